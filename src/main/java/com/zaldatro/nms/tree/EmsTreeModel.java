/*
 * Adapts a tree of EmsTreeNode objects to Swing's TreeModel, so a JTree can read structure from
 * the nodes and hear about changes through TreeModelEvents. Queries cast the opaque Object
 * arguments to EmsTreeNode and delegate to the node's child list. Callers change nodes directly
 * and then call nodesWereInserted, nodesWereRemoved, nodeChanged, nodesChanged or
 * nodeStructureChanged. These build the path from the root to the node and fire the matching event
 * to every registered listener. A node whose parent chain does not reach the current root gets no
 * path, so no event is sent for it.
 */
package com.zaldatro.nms.tree;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class EmsTreeModel implements Serializable, TreeModel {
	/**
	 * 根节点
	 */
	private EmsTreeNode rootNode;
	/**
	 * 事件监听者
	 */
	private List<TreeModelListener> treeModelListeners = Collections.synchronizedList(new Vector<TreeModelListener>());

	/**
	 * 根据给定节点判断该节点是否为树叶节点
	 * 
	 * @param parent
	 *            需要判断的节点
	 * @return 如果是返回true,否则false
	 */
	public boolean isLeaf(Object parent) {
		// A node counts as a leaf exactly when it has no children, even though nodes report that
		// they allow children.
		if (this.getChildCount(parent) == 0) {// 若该节点没子节点数,则为叶节点
			return true;
		}

		return false;
	}

	public void addTreeModelListener(TreeModelListener listener) {
		treeModelListeners.add(listener);
	}

	public void removeTreeModelListener(TreeModelListener listener) {
		treeModelListeners.remove(listener);
	}

	public void removeAllTreeModelListener() {
		treeModelListeners.clear();
	}

	public Object[] getPathToRoot(EmsTreeNode node) {
		return getPathToRoot(node, 0);
	}

	/**
	 * Walks up the parent chain, counting depth, and allocates the array at the root, then fills
	 * it on the way back. For root A with child B with child C, the call on C reaches A at depth
	 * 3, so A goes to slot 0, B to slot 1 and C to slot 2.
	 */
	private Object[] getPathToRoot(EmsTreeNode node, int depth) {
		Object[] nodePath = null;

		if (node == null) {
			if (depth == 0) {
				return null;
			} else {
				nodePath = new Object[depth];
			}
		} else {
			depth++;

			// The root is matched with equals, so the walk ends at the first node equal to
			// rootNode.
			if (node.equals(rootNode)) {
				nodePath = new Object[depth];
			} else {
				// A node with no parent that is not the root is detached, so null is returned and
				// the callers send no event.
				if (node.getParent() == null) {
					return null;
				} else {
					nodePath = getPathToRoot(node.getParent(), depth);
				}
			}

			if (nodePath != null) {
				// Slot length minus depth places each node at its distance from the root.
				nodePath[nodePath.length - depth] = node;
			}
		}
		return nodePath;
	}

	public EmsTreeNode getRoot() {
		return rootNode;
	}

	/**
	 * Listeners are told the whole tree changed from the new root; with a null root nothing is
	 * fired.
	 */
	public void setRoot(EmsTreeNode root) {
		rootNode = root;
		nodeStructureChanged(root);
	}

	public EmsTreeNode getChild(Object parent, int index) {
		return ((EmsTreeNode) parent).getChildAt(index);
	}

	public int getChildCount(Object parent) {
		return ((EmsTreeNode) parent).getChildCount();
	}

	public int getIndexOfChild(Object parent, Object child) {
		return ((EmsTreeNode) parent).getIndex((EmsTreeNode) child);
	}

	/**
	 * Call after the children are already in the node, since the child objects are read back at
	 * the given indices.
	 */
	public void nodesWereInserted(EmsTreeNode node, int[] childIndices) {
		if (treeModelListeners.size() == 0) {
			return;
		}

		if (node == null || childIndices == null || childIndices.length == 0) {
			return;
		}
		Object[] path = this.getPathToRoot(node);
		if (path == null) {
			return;
		}

		Object[] children = new Object[childIndices.length];
		for (int i = 0; i < children.length; i++) {
			children[i] = this.getChild(node, childIndices[i]);
		}

		this.fireTreeNodesInserted(this, path, childIndices, children);
	}

	/**
	 * The removed children must be passed in because they are no longer reachable from the parent.
	 */
	public void nodesWereRemoved(EmsTreeNode parentNode, int[] childIndices,
			Object[] removedChildren) {
		if (treeModelListeners.size() == 0) {
			return;
		}

		if (parentNode == null || childIndices == null
				|| childIndices.length == 0 || removedChildren == null
				|| removedChildren.length == 0) {
			return;
		}

		Object[] path = this.getPathToRoot(parentNode);
		if (path == null) {
			return;
		}

		this.fireTreeNodesRemoved(this, path, childIndices, removedChildren);
	}

	/**
	 * The root has no parent, so it is reported through nodesChanged with null indices. Any other
	 * node is reported to its parent with its single index, and nothing is sent if the parent's
	 * list does not hold it.
	 */
	public void nodeChanged(EmsTreeNode node) {
		if (node == null) {
			return;
		}

		if (node.equals(this.getRoot())) {
			nodesChanged(node, null);
			return;
		}

		EmsTreeNode parent = node.getParent();
		if (parent == null) {
			return;
		}

		int childIndex = this.getIndexOfChild(parent, node);

		if (childIndex != -1) {
			int childIndices[] = { childIndex };
			nodesChanged(parent, childIndices);
		}
	}

	public void nodesChanged(EmsTreeNode node, int[] childIndices) {
		if (treeModelListeners.size() == 0) {
			return;
		}

		if (node == null) {
			return;
		}
		Object[] nodePath = getPathToRoot(node);
		if (nodePath == null) {
			return;
		}

		// An event with null indices and children here tells listeners that the root itself
		// changed.
		if (node.equals(this.getRoot()) && (childIndices == null || childIndices.length == 0)) {
			fireTreeNodesChanged(this, nodePath, null, null);
			return;
		}

		// A non-root node with no indices produces no event.
		if (childIndices != null && childIndices.length != 0) {
			Object[] children = new Object[childIndices.length];
			for (int i = 0; i < childIndices.length; i++) {
				children[i] = this.getChild(node, childIndices[i]);
			}
			this.fireTreeNodesChanged(this, nodePath, childIndices,
					children);
		}
	}

	public void nodeStructureChanged(EmsTreeNode node) {
		if (node == null) {
			return;
		}

		Object[] path = this.getPathToRoot(node);
		if (path == null) {
			return;
		}

		fireTreeStructureChanged(this, this.getPathToRoot(node), null, null);
	}

	public void valueForPathChanged(TreePath path, Object newValue) {

	}

	protected void fireTreeNodesInserted(Object source, Object[] path,
			int[] childIndices, Object[] children) {
		TreeModelEvent e = new TreeModelEvent(source, path, childIndices,
				children);

		synchronized (treeModelListeners) {
			for (TreeModelListener listener : treeModelListeners) {
				listener.treeNodesInserted(e);
			}
		}
	}

	protected void fireTreeNodesRemoved(Object source, Object[] path,
			int[] childIndices, Object[] children) {
		TreeModelEvent e = new TreeModelEvent(source, path, childIndices,
				children);

		synchronized (treeModelListeners) {
			for (TreeModelListener listener : treeModelListeners) {
				listener.treeNodesRemoved(e);
			}
		}
	}

	protected void fireTreeNodesChanged(Object source, Object[] path,
			int[] childIndices, Object[] children) {
		TreeModelEvent e = new TreeModelEvent(source, path, childIndices,
				children);

		synchronized (treeModelListeners) {
			for (TreeModelListener listener : treeModelListeners) {
				listener.treeNodesChanged(e);
			}
		}
	}

	protected void fireTreeStructureChanged(Object source, Object[] path,
			int[] childIndices, Object[] children) {
		TreeModelEvent e = new TreeModelEvent(source, path, childIndices,
				children);

		synchronized (treeModelListeners) {
			for (TreeModelListener listener : treeModelListeners) {
				listener.treeStructureChanged(e);
			}
		}
	}
}
