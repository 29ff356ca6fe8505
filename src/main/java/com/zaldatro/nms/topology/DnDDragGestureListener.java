/*
 * Starts a drag from a JTree. It takes the last component of the current selection path as an
 * EmsTreeNode, wraps it in a DnDTransferable and starts the drag with the move-drop cursor. If
 * nothing is selected, no drag starts.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.tree.EmsTreeNode;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.InvalidDnDOperationException;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class DnDDragGestureListener implements DragGestureListener {
	// 当选中某个节点被拖动时，该方法会被回调
	@Override
	public void dragGestureRecognized(DragGestureEvent e) {
		// The cast assumes this listener was registered for a JTree; any other component throws
		// ClassCastException here.
		JTree tree = (JTree) e.getComponent();

		// 获得被选中树节点的路径，若没有树节点被选中则退出方法
		TreePath path = tree.getSelectionPath();
		// Without a selection there is nothing to carry, so the gesture is ignored.
		if (path == null)
			return;

		// 获得被拖动的节点对象
		EmsTreeNode selectedNode = (EmsTreeNode) path.getLastPathComponent();

		// 创建Transferable数据对象，用选中的节点初始化该对象
		DnDTransferable dragAndDropTransferable = new DnDTransferable(
				selectedNode);

		// 启动被拖动节点的拖动行为
		try {
			// No DragSourceListener is passed here. If AWT refuses the drag, for example because
			// another drag is already in progress, the exception is printed and no drag takes
			// place.
			e.startDrag(DragSource.DefaultMoveDrop, // 定义拖动图标
					dragAndDropTransferable); // 要拖动的对象
		} catch (InvalidDnDOperationException ex) {
			ex.printStackTrace();
		}
	}
}
