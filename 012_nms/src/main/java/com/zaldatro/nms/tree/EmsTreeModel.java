/*
 * A Swing TreeModel over EmsTreeNode objects that answers tree queries only for nodes whose parent
 * chain leads back to rootNode, and relays change notifications to registered listeners as
 * TreeModelEvents. The reordering methods first rewrite the two siblings' positions in the
 * database through the client worker, then reorder the in-memory children and announce a structure
 * change on the parent. nodeStructureChanged also restores the network tree's selection after the
 * event when the selected node still lies under the changed node. Listeners sit in a synchronized
 * list that each fire method locks while delivering.
 */
package com.zaldatro.nms.tree;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.NetworkPanel;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.Generic.AgentGeneric;
import com.zaldatro.nms.util.UIMessage;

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
	 * Because the fire methods hold this list's lock while iterating, adding or removing a
	 * listener from another thread waits until delivery of the current event ends.
	 */
	private List<TreeModelListener> treeModelListeners = Collections
			.synchronizedList(new Vector<TreeModelListener>());

	private EmsTreeNode rootNode;

	/**
	 * getChildCount returns -1 for a node outside this model's tree, so such a node is reported as
	 * a non-leaf; only reachable nodes with zero children count as leaves.
	 */
	public boolean isLeaf(Object node) {
		if (this.getChildCount(node) == 0) {
			return true;
		} else {
			return false;
		}
	}

	public void addTreeModelListener(TreeModelListener l) {
		treeModelListeners.add(l);
	}

	public void removeTreeModelListener(TreeModelListener l) {
		treeModelListeners.remove(l);
	}

	public void removeAllTreeModelListener() {
		treeModelListeners.clear();
	}

	/**
	 * Returns the nodes from rootNode down to node, root first; null when node is null or its
	 * parent chain ends without meeting rootNode.
	 */
	public Object[] getPathToRoot(EmsTreeNode node) {
		Object[] path = getPathToRoot(node, 0);
		return path;
	}

	/**
	 * depth counts nodes walked upward from the requested node; the array is sized once the root
	 * is found, and each level writes itself at length - depth while the recursion unwinds.
	 * Example: root R, child A, grandchild B: B gets depth 1, A depth 2, R depth 3, so the array
	 * has length 3 with R at 0, A at 1 and B at 2.
	 */
	private Object[] getPathToRoot(EmsTreeNode node, int depth) {
		Object[] nodePath;

		// 如果node为空，则什么也不用做
		if (node == null) {
			if (depth == 0)
				return (Object[]) null;
			else
				nodePath = new Object[depth];
		} else {
			depth++;
			// 先找到根
			if (node.equals(rootNode))
				nodePath = new Object[depth];
			else {
				// A chain that runs out of parents before reaching rootNode marks a detached node;
				// null then propagates up to every caller.
				if (node.getParent() == null)
					return (Object[]) null;
				nodePath = getPathToRoot(node.getParent(), depth);
			}

			// 将本节点加入到要返回节点中
			if (nodePath != null)
				nodePath[nodePath.length - depth] = node;
		}
		return nodePath;
	}

	/**
	 * Each check walks the whole parent chain, so getParent, getChild, getChildCount and
	 * getIndexOfChild each cost time proportional to the node's depth.
	 */
	private boolean isNodeObtainable(EmsTreeNode node) {
		if (getPathToRoot(node) == null)
			return false;
		else
			return true;
	}

	public EmsTreeNode getRoot() {
		return rootNode;
	}

	/**
	 * The new root is announced as a structure change; with a null root nodeStructureChanged
	 * returns without firing.
	 */
	public void setRoot(EmsTreeNode rootNode) {
		this.rootNode = rootNode;

		nodeStructureChanged(rootNode);
	}

	public EmsTreeNode getParent(EmsTreeNode child) {
		// 如果child不可获得，则返回null
		if (!isNodeObtainable(child))
			return null;

		return child.getParent();
	}

	public EmsTreeNode getChild(Object parent, int n) {
		// 如果不可获得，则返回null
		if (!isNodeObtainable((EmsTreeNode) parent))
			return null;

		return ((EmsTreeNode) parent).getChildAt(n);
	}

	/**
	 * Returns -1 rather than throwing when the node is not reachable from rootNode.
	 */
	public int getChildCount(Object parent) {
		if (!isNodeObtainable((EmsTreeNode) parent))
			return -1;

		return ((EmsTreeNode) parent).getChildCount();
	}

	/**
	 * Both arguments are cast to EmsTreeNode, so callers must pass tree nodes of that type.
	 */
	public int getIndexOfChild(Object parent, Object child) {
		if (child == null || parent == null)
			return -1;

		if (!isNodeObtainable((EmsTreeNode) parent))
			return -1;

		return ((EmsTreeNode) parent).getIndex((EmsTreeNode) child);
	}

	/**
	 * Edits made through the view are not applied to the nodes.
	 */
	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	/**
	 * Moves child one place toward the start. Parent and child must both be DbNodeable; the first
	 * child gets warning Msg133 instead. Example: a child at index 2 has its previous sibling
	 * written with index 2 and itself with index 1.
	 */
	public void moveChildIndexForward(EmsTreeNode child) {
		EmsTreeNode parentNode = getParent(child);
		if (parentNode == null || parentNode instanceof DbNodeable == false
				|| child instanceof DbNodeable == false)
			return;

		int index = getIndexOfChild(parentNode, child);
		if (index == 0) {
			UIMessage.showWarningMsg(ClientFrame.getSelectedPanel(),
					Language.Msg133);
			return;
		}

		int parentTreeId = ((DbNodeable) parentNode).getTreeDbId();
		int parentNodeId = ((DbNodeable) parentNode).getNodeDbId();
		int childNodeId = ((DbNodeable) child).getNodeDbId();
		int previousChildNodeId = ((DbNodeable) parentNode.getChildAt(index - 1))
				.getNodeDbId();

		String sqlstr;
		sqlstr = DbSql.updateTreeLinkIndex(parentTreeId, parentNodeId,
				previousChildNodeId, index);
		// If a database update fails the method returns before the in-memory order or the view
		// changes.
		if (!ClientFrame.getWorker().dbExecute(sqlstr))
			return;
		sqlstr = DbSql.updateTreeLinkIndex(parentTreeId, parentNodeId,
				childNodeId, index - 1);
		if (!ClientFrame.getWorker().dbExecute(sqlstr))
			return;
		// Only after both updates succeed is the worker told about the parent, then the children
		// are reordered and the parent's structure change is fired.
		ClientFrame.getWorker().moveTreeNode(parentTreeId, parentNodeId);

		parentNode.moveIndexForward(child);

		nodeStructureChanged(parentNode);
	}

	/**
	 * Mirror of moveChildIndexForward toward the end; the last child gets warning Msg134. Example:
	 * child at index 1 of 3: next sibling is written with 1, child with 2.
	 */
	public void moveChildNodeBackward(EmsTreeNode childNode) {
		EmsTreeNode parentNode = getParent(childNode);
		if (parentNode == null || parentNode instanceof DbNodeable == false
				|| childNode instanceof DbNodeable == false)
			return;

		int index = getIndexOfChild(parentNode, childNode);
		if (index == parentNode.getChildCount() - 1) {
			UIMessage.showWarningMsg(ClientFrame.getSelectedPanel(),
					Language.Msg134);
			return;
		}

		int parentTreeId = ((DbNodeable) parentNode).getTreeDbId();
		int parentNodeId = ((DbNodeable) parentNode).getNodeDbId();
		int childNodeId = ((DbNodeable) childNode).getNodeDbId();
		int nextChildNodeId = ((DbNodeable) parentNode.getChildAt(index + 1))
				.getNodeDbId();

		String sqlstr;
		sqlstr = DbSql.updateTreeLinkIndex(parentTreeId, parentNodeId,
				nextChildNodeId, index);
		if (!ClientFrame.getWorker().dbExecute(sqlstr))
			return;
		sqlstr = DbSql.updateTreeLinkIndex(parentTreeId, parentNodeId,
				childNodeId, index + 1);
		if (!ClientFrame.getWorker().dbExecute(sqlstr))
			return;
		ClientFrame.getWorker().moveTreeNode(parentTreeId, parentNodeId);

		parentNode.moveIndexBackWard(childNode);

		nodeStructureChanged(parentNode);
	}

	public void nodesWereInserted(EmsTreeNode node, int[] childIndices) {
		// With no listeners the event is never built.
		if (this.treeModelListeners.size() == 0) // 如果本模型没有被监听，则不执行任何动作。
			return;

		if (node == null || childIndices == null || childIndices.length == 0)
			return;

		Object[] path = getPathToRoot(node);
		if (path == null)
			return;

		// Children are read back from node by index, so this must be called after they have been
		// inserted.
		Object[] children = new Object[childIndices.length];

		for (int i = 0; i < children.length; i++)
			children[i] = this.getChild(node, childIndices[i]);

		this.fireTreeNodesInserted(this, path, childIndices, children);
	}

	public void nodesWereRemoved(EmsTreeNode parentNode, int[] childIndices,
			Object[] removedChildren) {
		if (this.treeModelListeners.size() == 0) // 如果本模型没有被监听，则不执行任何动作。
			return;

		if (parentNode == null || childIndices == null
				|| childIndices.length == 0 || removedChildren == null
				|| removedChildren.length == 0)
			return;

		Object[] path = getPathToRoot(parentNode);
		if (path == null)
			return;

		// Removed children come from the caller because they are no longer reachable through the
		// parent.
		this.fireTreeNodesRemoved(this, path, childIndices, removedChildren);
	}

	public void nodeChanged(EmsTreeNode node) {
		if (node == null)
			return;
		// The root has no parent to report from, so it is announced with null indices.
		if (node.equals(getRoot())) {
			nodesChanged(node, (int[]) null);
			return;
		}

		EmsTreeNode parent = getParent(node);
		if (parent == null)
			return;
		int childIndex = getIndexOfChild(parent, node);
		if (childIndex != -1) {
			int[] changedIndexs = new int[1];
			changedIndexs[0] = childIndex;
			nodesChanged(parent, changedIndexs);
		}
	}

	public void nodesChanged(EmsTreeNode node, int[] childIndices) {
		if (this.treeModelListeners.size() == 0) // 如果本模型没有被监听，则不执行任何动作。
			return;
		if (node == null) {
			return;
		}

		Object[] path = getPathToRoot(node);
		if (path == null)
			return;

		// A path to the root with null indices and children is the TreeModelEvent form that means
		// the root itself changed.
		if (node.equals(getRoot()) && (childIndices == null || childIndices.length == 0)) {
			this.fireTreeNodesChanged(this, path, (int[]) null,
					(Object[]) null);
			return;
		}

		// A non-root node with no indices produces no event.
		if (childIndices == null || childIndices.length == 0)
			return;

		Object[] changedChildren = new Object[childIndices.length];

		for (int i = 0; i < childIndices.length; i++) {
			changedChildren[i] = this.getChild(node, childIndices[i]);
		}
		this.fireTreeNodesChanged(this, path, childIndices, changedChildren);

	}

	public void nodeStructureChanged(EmsTreeNode node) {
		if (node == null)
			return;

		Object[] nodePath = (Object[]) null;
		// AgentGeneric nodes are reported from their parent, so the parent's whole subtree
		// reloads.
		if (node instanceof AgentGeneric) {
			nodePath = this.getPathToRoot(node.getParent());
		} else {
			nodePath = this.getPathToRoot(node);
		}

		if (nodePath == null)
			return;

		EmsTree networkTree = ClientFrame.getNetworkTree();
		if (networkTree == null) {
			this.fireTreeStructureChanged(this, nodePath, (int[]) null,
					(Object[]) null);
			return;
		}

		// The selection is read before the event because listeners such as a JTree may drop
		// selections under the changed path.
		EmsTreeNode selectedNode = networkTree.getSelectedNode();

		this.fireTreeStructureChanged(this, nodePath, (int[]) null,
				(Object[]) null);

		// Selection is restored only when this model backs the network tree.
		if (networkTree.getModel().equals(this) == false)
			return;

		NetworkPanel networkPanel = ClientFrame.getNetworkPanel();
		if (networkPanel == null || selectedNode == null)
			return;

		// A selected node no longer reachable clears the selection; one whose path includes node
		// is reselected; any other selection is left alone.
		Object[] path = getPathToRoot(selectedNode);
		if (path == null) {
			networkPanel.setTreeSelectedNode(null);
			return;
		}
		for (Object pathNode : path) {
			if (pathNode.equals(node)) {
				networkPanel.setTreeSelectedNode(selectedNode);
				break;
			}
		}
	}

	protected void fireTreeNodesInserted(Object source, Object[] path,
			int[] childIndices, Object[] children) {
		// One event object is shared by every listener, each called in registration order.
		TreeModelEvent e = new TreeModelEvent(source, path, childIndices,
				children);
		synchronized (this.treeModelListeners) {
			for (TreeModelListener listener : this.treeModelListeners) {
				listener.treeNodesInserted(e);
			}
		}
	}

	protected void fireTreeNodesRemoved(Object source, Object[] path,
			int[] childIndices, Object[] children) {
		TreeModelEvent e = new TreeModelEvent(source, path, childIndices,
				children);
		synchronized (this.treeModelListeners) {
			for (TreeModelListener listener : this.treeModelListeners) {
				listener.treeNodesRemoved(e);
			}
		}
	}

	protected void fireTreeNodesChanged(Object source, Object[] path,
			int[] childIndices, Object[] children) {
		TreeModelEvent e = new TreeModelEvent(source, path, childIndices,
				children);
		synchronized (this.treeModelListeners) {
			for (TreeModelListener listener : this.treeModelListeners) {
				listener.treeNodesChanged(e);
			}
		}
	}

	protected void fireTreeStructureChanged(Object source, Object[] path,
			int[] childIndices, Object[] children) {
		TreeModelEvent e = new TreeModelEvent(source, path, childIndices,
				children);
		synchronized (this.treeModelListeners) {
			for (TreeModelListener listener : this.treeModelListeners) {
				listener.treeStructureChanged(e);
			}
		}
	}
}
