/*
 * Shows one network tree in a scroll pane and keeps an id-to-node map in step with the tree model.
 * refresh builds a new tree for a tree id and loads its root from the client worker. Other code
 * then edits it only through addNode, removeNode, setNode, setRoot and the move methods, which
 * change the nodes, tell the model which indices changed and update the map. Most edits remember
 * the selection first and select the node with the same id again if the edit dropped it. A mouse
 * listener forwards single clicks to the network panel and opens a context menu.
 */
package com.zaldatro.nms.client.network;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.EmsTreeCellRenderer;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.PopupMenu;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.ComparatorHelper;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class TreePanel extends JPanel {

	private EmsTree tree;

	/**
	 * Maps node id to node for every node under the current root; ids must be unique across the
	 * tree, since a repeated id overwrites the earlier entry.
	 */
	private Map<Integer, EmsTreeNode> hmNodes = Collections.synchronizedMap(new HashMap<Integer, EmsTreeNode>());

	/** 新建树,刷新面板 */
	public void refresh(int treeId) {
		// Every call discards the old tree and listeners and builds a fresh one; if the worker has
		// no root for treeId, the tree stays empty and isValidTree returns false.
		removeAll();
		tree = new EmsTree(new EmsTreeModel());
		tree.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setCellRenderer(new EmsTreeCellRenderer());
		// The menu of this panel replaces the EmsTree's own one, so a right-click shows one menu.
		for (MouseListener l : tree.getMouseListeners())
			if (l.getClass().getEnclosingClass() == EmsTree.class)
				tree.removeMouseListener(l);
		tree.addMouseListener(new TreeListener());

		setLayout(new BorderLayout());
		add(new JScrollPane(tree));

		EmsTreeNode root = ClientFrame.getWorker().getTreeRoot(treeId);
		if (root != null) {
			setRoot(root);
		}
		validate();
		repaint();
	}

	/** 返回树的数据模型 */
	private EmsTreeModel getModel() {
		return tree.getModel();
	}

	/** 返回树ID */
	public EmsTree getTree() {
		return tree;
	}

	/**
	 * Returns -1 when no root is loaded.
	 */
	public int getTreeId() {
		EmsTreeNode root = getModel().getRoot();
		if (root == null) {
			return -1;
		}
		return root.getTree();
	}

	/** 返回树名称 */
	public String getTreeName() {
		EmsTreeNode root = getModel().getRoot();
		if (root == null) {
			return null;
		}
		return ((AlarmNode) root).getIdentity().getName();
	}
	
	/** 树是否是有效树 */
	public boolean isValidTree(){
		if(getModel().getRoot()!=null){
			return true;
		}
		return false;
	}

	/** 返回树的根节点 */
	public EmsTreeNode getRoot() {
		return getModel().getRoot();
	}

	/** 设置树的根节点 */
	public void setRoot(EmsTreeNode root) {
		// Selection and its expansion are read before the root is swapped, because the old nodes
		// drop out of the model.
		EmsTreeNode select = getSelectedNode();
		boolean expand = select == null ? false : isExpanded(select);

		addRoot(root);

		if (select != null) {
			// Looked up by id in the freshly rebuilt map, so the matching node of the new tree is
			// selected; a null result clears the selection.
			EmsTreeNode node = getNode(select.getId());
			setSelectedNode(node);
			if (expand) {
				expandNode(node);
			}
		}
	}

	/** 判断节点是否为根节点 */
	public boolean isRoot(EmsTreeNode node) {
		return node.equals(getModel().getRoot());
	}

	/**
	 * Clears the map and refills it from the new root and all its descendants.
	 */
	private void addRoot(EmsTreeNode root) {
		getModel().setRoot(root);
		hmNodes.clear();
		hmNodes.put(root.getId(), root);
		for (EmsTreeNode n : root.getDescendants()) {
			hmNodes.put(n.getId(), n);
		}
	}

	/** 添加子节点 */
	public void addNode(EmsTreeNode parent, EmsTreeNode child, int index) {
		// The model is told after the insert, and the child's whole subtree is added to the map so
		// getNode finds nested nodes too.
		parent.insert(child, index);
		getModel().nodesWereInserted(parent, new int[] { index });
		hmNodes.put(child.getId(), child);
		for (EmsTreeNode n : child.getDescendants()) {
			hmNodes.put(n.getId(), n);
		}
	}

	/** 删除节点 */
	public void removeNode(EmsTreeNode node) {
		// Detached nodes (no parent, including the root) are ignored; otherwise the subtree's ids
		// leave the map after the model event.
		EmsTreeNode parent = node.getParent();
		if (parent == null) {
			return;
		}
		int index = parent.getIndex(node);
		parent.remove(index);
		getModel().nodesWereRemoved(parent, new int[] { index }, new Object[] { node });
		hmNodes.remove(Integer.valueOf(node.getId()));
		for (EmsTreeNode n : node.getDescendants()) {
			hmNodes.remove(Integer.valueOf(n.getId()));
		}
	}

	/** 返回节点 */
	public EmsTreeNode getNode(int node) {
		return hmNodes.get(node);
	}

	/**
	 * 替换节点
	 * <p>
	 * 将node节点替换为newNode
	 * </p>
	 */
	public void setNode(EmsTreeNode node, EmsTreeNode newNode) {
		EmsTreeNode parent = node.getParent();
		if (parent == null) {
			return;
		}

		EmsTreeNode select = getSelectedNode();
		// expand records whether the replaced node was open, and only when something is selected;
		// expandParent is kept so a parent whose only child was swapped stays open.
		boolean expand = select == null ? false : isExpanded(node);
		boolean expandParent = isExpanded(parent);

		int index = parent.getIndex(node);
		// The new node goes in at the old node's index, so sibling order is kept.
		removeNode(node);
		addNode(parent, newNode, index);
		if (parent.getChildCount() == 1 && expandParent) {
			expandNode(parent);
		}

		if ((select != null) && (getSelectedNode() == null)) {
			EmsTreeNode aNode = getNode(select.getId());
			setSelectedNode(aNode);
			if (expand) {
				expandNode(aNode);
			}
		}
	}

	/** 结构更改时调用 */
	public void changeNode(EmsTreeNode node) {
		// A structure change can clear the selection, so it is set again by the path to the
		// previously selected node object.
		EmsTreeNode select = getSelectedNode();
		getModel().nodeStructureChanged(node);
		if ((select != null) && (getSelectedNode() == null)) {
			Object[] path = getModel().getPathToRoot(select);
			if (path != null) {
				tree.setSelectionPath(new TreePath(path));
			}
		}
	}

	/** 内容更改时调用 */
	public void updateNode(EmsTreeNode node) {
		getModel().nodeChanged(node);
	}

	/** 向后移动节点 */
	public void moveNodeBackward(EmsTreeNode node) {
		EmsTreeNode parent = node.getParent();
		if (parent == null) {
			return;
		}
		EmsTreeNode select = getSelectedNode();
		// The node must not be the first child. E.g. a node at index 2 swaps with index 1: index 2
		// is removed before 1 so the lower index stays valid, then the node goes in at 1 and the
		// former neighbour at 2.
		int index = parent.getIndex(node);
		EmsTreeNode previous = parent.getChildAt(index - 1);
		parent.remove(index);
		parent.remove(index - 1);
		getModel().nodesWereRemoved(parent, new int[] { index - 1, index }, new Object[] { previous, node });
		parent.insert(node, index - 1);
		parent.insert(previous, index);
		getModel().nodesWereInserted(parent, new int[] { index - 1, index });
		if (select != null && getSelectedNode() == null) {
			EmsTreeNode aNode = getNode(select.getId());
			setSelectedNode(aNode);
		}
	}

	/** 向前移动节点 */
	public void moveNodeForward(EmsTreeNode node) {
		EmsTreeNode parent = node.getParent();
		if (parent == null) {
			return;
		}
		EmsTreeNode select = getSelectedNode();
		// The node must not be the last child; e.g. at index 2 the next node (index 3) is removed
		// first, then the two are inserted back as next at 2 and node at 3.
		int index = parent.getIndex(node);
		EmsTreeNode next = parent.getChildAt(index + 1);
		parent.remove(index + 1);
		parent.remove(index);
		getModel().nodesWereRemoved(parent, new int[] { index, index + 1 }, new Object[] { node, next });
		parent.insert(next, index);
		parent.insert(node, index + 1);
		getModel().nodesWereInserted(parent, new int[] { index, index + 1 });
		if (select != null && getSelectedNode() == null) {
			EmsTreeNode aNode = getNode(select.getId());
			setSelectedNode(aNode);
		}
	}

	/** 编辑节点 */
	public void editNode(EmsTreeNode node, String name) {
		((AlarmNode) node).getIdentity().setName(name);
		((AlarmNode) node).getDescription().updateAlarmStatus((AlarmNode) node);
		// The name and the description's alarm text are updated before nodeChanged so the repaint
		// shows the new text.
		getModel().nodeChanged(node);
	}

	/** 展开树节点 */
	public void expandNode(EmsTreeNode node) {
		Object[] path = getModel().getPathToRoot(node);
		if (path == null) {
			return;
		}
		tree.expandPath(new TreePath(path));
	}

	/** 树节点是否展开 */
	private boolean isExpanded(EmsTreeNode node) {
		Object[] path = getModel().getPathToRoot(node);
		if (path == null) {
			return false;
		}
		return tree.isExpanded(new TreePath(path));
	}

	/** 返回树中所有设备节点 */
	public AgentNode[] getAgents() {
		// Copies the map values first so the synchronized map is not iterated directly; the
		// TreeSet sorts with the comparator and keeps one node per comparator-equal key.
		TreeSet<AgentNode> ts = new TreeSet<AgentNode>(new ComparatorHelper.AgentNodeComparator());
		for (EmsTreeNode node : hmNodes.values().toArray(new EmsTreeNode[0])) {
			if (node instanceof AgentNode) {
				ts.add((AgentNode) node);
			}
		}
		return ts.toArray(new AgentNode[0]);
	}

	/** 返回当前选中的树节点 */
	public EmsTreeNode getSelectedNode() {
		return (EmsTreeNode) tree.getLastSelectedPathComponent();
	}

	/** 设置当前选中的树节点 */
	public void setSelectedNode(EmsTreeNode node) {
		if (node == null) {
			tree.clearSelection();
			return;
		}

		EmsTreeNode select = getSelectedNode();
		if ((select != null) && select.equals(node)) {
			return;
		}
		Object[] path = getModel().getPathToRoot(node);
		if (path == null) {
			return;
		}
		TreePath treePath = new TreePath(path);
		tree.setSelectionPath(treePath);

		// Scrolls only when the row lies outside the visible band; e.g. row height 20, view top
		// 100, view height 200 gives h2 = 280, so row 15 at y = 15 × 20 + 5 = 305 moves the view
		// top to 285.
		int height = tree.getRowHeight();
		int h1 = ((JViewport) tree.getParent()).getViewPosition().y;
		int h2 = h1 + ((JViewport) tree.getParent()).getSize().height - height;
		// The casts rely on refresh putting the tree in a scroll pane (parent is a JViewport) and
		// giving it an empty border.
		final int y = tree.getRowForPath(treePath) * height + ((EmptyBorder) tree.getBorder()).getBorderInsets().top;
		if (y < h1 || y > h2) {
			// The view position is set on a later event-queue turn, after the selection change.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					((JViewport) tree.getParent()).setViewPosition(new Point(0, y - height));
				}
			});
		}
	}

	private class TreeListener implements MouseListener {

		public void mouseClicked(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		/** 单击了树 */
		public void mousePressed(MouseEvent e) {
			// Popup triggers are checked on both press and release because platforms differ in
			// which event carries them.
			if (e.isPopupTrigger()) {
				popupMenu(e);
				return;
			}
			int row = tree.getRowForLocation(e.getX(), e.getY());
			int click = e.getClickCount();
			// Only single clicks on a row are forwarded; clicks in empty space and double clicks
			// are not.
			if (row != -1 && click <= 1) {
				EmsTreeNode node = ClientFrame.getTreePanel().getSelectedNode();
				ClientFrame.getNetworkPanel().setSelectedNode(node);
			}
		}

		/** 释放了鼠标 */
		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				popupMenu(e);
			}
		}

		private void popupMenu(MouseEvent e) {
			int row = tree.getRowForLocation(e.getX(), e.getY());
			if (row == -1) {
				return;
			}
			// The row under the pointer is selected before the menu is built, and a menu with no
			// items is not shown.
			tree.setSelectionRow(row);
			PopupMenu menu = new PopupMenu();
			if (menu.getComponentCount() == 0) {
				return;
			}
			menu.show(tree, e.getX(), e.getY());
		}
	}
}
