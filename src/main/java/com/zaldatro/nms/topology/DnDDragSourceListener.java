/*
 * Tracks the drag on the source side. dragEnter sets the cursor to copy, move or no-drop according
 * to the current action. dragDropEnd only logs a successful move and leaves the source unchanged.
 * The other callbacks print trace lines only.
 */
package com.zaldatro.nms.topology;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

public class DnDDragSourceListener implements DragSourceListener {

	//拖放操作结束时该方法会被回调
	public void dragDropEnd(DragSourceDropEvent e)
	{
		System.out.println("===== dragDropEnd");
		// Nothing is removed from the source even for a successful move; the move is only logged.
		if (e.getDropSuccess()) {
			//获得放置释放时的Action
			int dropAction = e.getDropAction();
			if (dropAction == DnDConstants.ACTION_MOVE) {
				System.out.println("DnDConstants.ACTION_MOVE");
			}
		}
	}
	//当拖动手势进入放置目标的拖动过程中该方法被回调
	public void dragEnter(DragSourceDragEvent e)
	{
		System.out.println("===== dragEnter");
   		//获得DragSourceContext对象
		DragSourceContext context = e.getDragSourceContext();
		//获得当前放置动作
		int dropAction = e.getDropAction();
		// The copy bit is tested first, so an action that allows both copy and move gets the copy
		// cursor; ACTION_COPY_OR_MOVE is one example.
		if ((dropAction & DnDConstants.ACTION_COPY) != 0) {
			//改变拖动手势时鼠标光标形状
			context.setCursor(DragSource.DefaultCopyDrop);
		} else if ((dropAction & DnDConstants.ACTION_MOVE) !=0) {
			context.setCursor(DragSource.DefaultMoveDrop);
		} else {
			// Shown when the action contains neither the copy bit nor the move bit.
			context.setCursor(DragSource.DefaultCopyNoDrop);
		}
	}
	public void dragExit(DragSourceEvent e) {
		System.out.println("===== dragExit");
	}

	//当拖动手势处于放置目标上当前位置时该方法被回调
	public void dragOver(DragSourceDragEvent e) {
		System.out.println("===== dragOver");
	}

	//当拖动手势期间，如果用户修改了放置Action，该方法被回调
	public void dropActionChanged(DragSourceDragEvent e) {
		System.out.println("===== dropActionChanged");
	}

}
