package com.zaldatro.nms.tree;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.NetworkPanel;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.Generic.AgentGeneric;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Swing tree model over EmsTreeNode objects. A node counts only while its parent chain reaches
 * rootNode; for any other node the queries answer null or -1 and no events are sent.
 */
public class EmsTreeModel implements TreeModel, Serializable
{
	private EmsTreeNode rootNode;
	// a list of TreeModelListeners that listen to the changes to this tree model
	private List<TreeModelListener> treeModelListeners = Collections.synchronizedList(new Vector<TreeModelListener>());

	/** Returns true if node is a leaf. It is possible for this method to return false even if node has no children. 
	 * A directory in a filesystem, for example, may contain no files; the node representing the directory is not a leaf, 
	 * but it also has no children. */
	@Override
	public boolean isLeaf(Object node)
	{
		// the model itself does not store the isLeaf value, rather it is judged by the node's number of children
		if(getChildCount(node) == 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/** Adds a listener for the TreeModelEvent posted after the tree changes. */
	@Override
	public void addTreeModelListener(TreeModelListener listener)
	{
		treeModelListeners.add(listener);
	}

	/** Removes a listener previously added with addTreeModelListener(). */
	@Override
	public void removeTreeModelListener(TreeModelListener listener)
	{
		treeModelListeners.remove(listener);
	}

	/** Clears treeModelListeners. */
	public void removeAllTreeModelListener()
	{
		treeModelListeners.clear();
	}

	/**
	 * Get the path from a EmsTreeNode to the root node of tree.
	 * @param node, the tree node to find its path to root
	 * @return, return an object array contains the path objects, First is root, last is node
	 * Return null if there is any tree error happen.
	 */
	public Object[] getPathToRoot(EmsTreeNode node)
	{
		// Returns null for a null node or a node whose parent chain ends before rootNode.
		Object[] arrNodePath = getPathToRoot(node, 0);
		return arrNodePath;
	}
	
	/**
	 * depth counts the nodes already visited below this one. The array is sized once the root is
	 * reached, and each frame fills its slot while unwinding. For root > A > B, starting at B: B
	 * depth 1, A depth 2, root depth 3, so the array has length 3 and root goes to 0, A to 1, B to
	 * 2.
	 */
	private Object[] getPathToRoot(EmsTreeNode node, int depth)
	{
		Object[] arrNodePath = null;
		if (node == null)
		{
			if (depth == 0)
			{
				return null;
			}
			else
			{
				arrNodePath = new Object[depth];
			}
		}
		else
		{
			depth++;
			// Compared to rootNode, not to a null parent, so a detached subtree is never taken as
			// rooted.
			if (node.equals(rootNode))
			{
				arrNodePath = new Object[depth];
			}
			else
			{
				if (node.getParent() == null)
				{
					return null;
				}
				arrNodePath = getPathToRoot(node.getParent(), depth);
			}

			if (arrNodePath != null)
			{
				arrNodePath[arrNodePath.length - depth] = node;
			}
		}
		
		return arrNodePath;
	}
	
	/**
	 * True only when the node's parent chain reaches the current rootNode.
	 */
	private boolean isNodeObtainable(EmsTreeNode node)
	{
		if(getPathToRoot(node) == null)
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public EmsTreeNode getRoot()
	{
		return rootNode;
	}

	public void setRoot(EmsTreeNode rootNode)
	{
		this.rootNode = rootNode;
		// Listeners get a structure change for the new root. If the new root is null, no event is
		// sent.
		nodeStructureChanged(rootNode);
	}
	
	/** Returns the parent of the node if the node is obtainable, otherwise null. */
	public EmsTreeNode getParent(EmsTreeNode child)
	{
		if(!isNodeObtainable(child))
		{
			return null;
		}
		
		return child.getParent();
	}
	
	/** Returns the indexed child of parent if the parent is obtainable. Otherwise null. */
	@Override
	public EmsTreeNode getChild(Object parent, int index)
	{
		if(!isNodeObtainable((EmsTreeNode)parent))
		{
			return null;
		}
		
		return ((EmsTreeNode)parent).getChildAt(index);
	}

	/** Returns the number of children of parent if the parent is obtainable. Otherwise -1.
	  * If isLeaf() returns the parent is a leaf, then the count is 0. But if the parent is not a leaf node, it may have 0 children. */
	@Override
	public int getChildCount(Object parent)
	{
		// A null parent also gives -1, because getPathToRoot(null) is null.
		if(!isNodeObtainable((EmsTreeNode)parent))
		{
			return -1;
		}
		
		return ((EmsTreeNode)parent).getChildCount();
	}

	/** Returns the index of child in parent, if the parent is obtainable, -1 otherwise. 
	 * If either parent or child is null, returns -1. */
	@Override
	public int getIndexOfChild(Object parent, Object child)
	{
		if((parent == null) || (child == null))
		{
			return -1;
		}
		
		if(!isNodeObtainable((EmsTreeNode)parent))
		{
			return -1;
		}
		
		return ((EmsTreeNode)parent).getIndex((EmsTreeNode)child);
	}
	
	/**
	 * Move a mutable tree node one position back
	 * @param parent, the parent of the move mutable node.
	 * @param child, the move mutable node
	 */
	public void moveChildBackward(EmsTreeNode parent, EmsTreeNode child)
	{
		// -------------无法执行的情况-------------
		if(!parent.isDbable() || !child.isDbable())
		{
			return;
		}

		// 获取当前节点的编号
		int nodeindex = getIndexOfChild(parent, child);
		// Stops for the first child (0) and for a child not found (-1).
		if(nodeindex <= 0)
		{
			return;
		}
		// -------------获取更改参数-------------
		// 所在树的编号
		int nTreeId = parent.getTreeId();
		// 父节点的编号
		int nParentId = parent.getId();
		// 当前节点的编号
		int nMoveNodeId = child.getId();
		// 上一个兄弟节点编号
		int nPrevNodeId = parent.getChildAt(nodeindex - 1).getId();
		
		// -------------开始执行更改-------------
		if(!ClientFrame.getWorker().dbExecute(DbSql.updateTreeLinkIndex(nTreeId, nParentId, nPrevNodeId, nodeindex)))
		{
			return;
		}
		if(!ClientFrame.getWorker().dbExecute(DbSql.updateTreeLinkIndex(nTreeId, nParentId, nMoveNodeId, nodeindex - 1)))
		{
			return;
		}

		// 通知其它在线用户刷新树
		ClientFrame.getWorker().moveTreeNode(nTreeId, nParentId);
		
		// 记录客户端用户操作
		int nOperatCode = Language.ClientActCodeMoveNodeUp.id;
		String actionTarget = Language.ClientActContentCodeNode.id + ":" + nMoveNodeId + "," + 
								Language.ClientActContentCodeTree.id + ":" + nTreeId;
		ClientFrame.getWorker().addUserActionLog(nOperatCode, actionTarget);
		
		// -------------更改本地树显示-------------
		parent.moveChildBackward(child);
		this.nodeStructureChanged(parent);
	}

	/**
	 * Move a mutable tree node one position forward
	 * @param parent, the parent of the move mutable node.
	 * @param child, the move mutable node
	 */
	public void moveChildForward(EmsTreeNode parent, EmsTreeNode child)
	{
		// -------------无法执行的情况-------------
		if(!parent.isDbable() || !child.isDbable())
		{
			return;
		}

		// 获取当前节点的编号
		int nodeindex = getIndexOfChild(parent, child);

		// Stops for the last child and for a child not found (-1).
		if((nodeindex < 0) || (nodeindex == (parent.getChildCount() - 1)))
		{
			return;
		}
		// -------------获取更改参数-------------
		// 所在树的编号
		int nTreeId = parent.getTreeId();
		// 父节点的编号
		int nParentId = parent.getId();
		// 当前节点的编号
		int nMoveNodeId = child.getId();
		// 下一个兄弟节点编号
		int nNextNodeId = parent.getChildAt(nodeindex + 1).getId();
		
		// -------------开始执行更改------------
		if(!ClientFrame.getWorker().dbExecute(DbSql.updateTreeLinkIndex(nTreeId, nParentId, nNextNodeId, nodeindex)))
		{
			return;
		}
		if(!ClientFrame.getWorker().dbExecute(DbSql.updateTreeLinkIndex(nTreeId, nParentId, nMoveNodeId, nodeindex + 1)))
		{
			return;
		}

		// 通知其它在线用户刷新树
		ClientFrame.getWorker().moveTreeNode(nTreeId, nParentId);
		
		// 记录客户端用户操作
		int nOperatCode = Language.ClientActCodeMoveNodeDown.id;
		String actionTarget = Language.ClientActContentCodeNode.id + ":" + nMoveNodeId + "," + 
								Language.ClientActContentCodeTree.id + ":" + nTreeId;
		ClientFrame.getWorker().addUserActionLog(nOperatCode, actionTarget);

		// -------------更改本地树显示------------
		parent.moveChildForward(child);
		this.nodeStructureChanged(parent);
	}

	/**
	 * Tells the model that nodes have been inserted into the tree. Nothing is
	 * sent if the parent node is not obtainable according to the isNodeObtainable method.
	 * The parentNode and array of childIndices should be the location of the parent of the
	 * affected nodes. The indices should be in increasing order.
	 * @param parentNode the parent node of the inserted nodes
	 * @param childIndices the indices of the inserted children
	 * @see isNodeObtainable
	 */
	public void nodesWereInserted(EmsTreeNode parentNode, int childIndices[])
	{
		// this branch will filter all invalid model listener firing request
		if (treeModelListeners.size() == 0)
		{
			return;
		}
		
		// this branch will filter all invalid required parameter
		if ((parentNode == null) || (childIndices == null) || (childIndices.length == 0))
		{
			return;
		}
		
		Object[] nodePath = getPathToRoot(parentNode);
		if (nodePath == null)
		{
			return;
		}
		
		// Children are looked up by index after insertion, so childIndices must already match the
		// parent's current child list.
		Object[] children = new Object[childIndices.length];
		for (int i = 0; i < children.length; i++)
		{
			children[i] = getChild(parentNode, childIndices[i]);
		}
		
		fireTreeNodesInserted(this, nodePath, childIndices, children);
	}

	/**
	 * Tells the model that nodes have been removed from the tree. Nothing is
	 * sent if the parent node is not obtainable according to the isNodeObtainable method.
	 * The parentNode and array of childIndices should be the location of the former parent of the
	 * affected nodes. The indices should be in increasing order.
	 * @param parentNode the parent node of the deleted nodes
	 * @param childIndices the indices of the deleted children
	 * @param removedChildren a list of the children children being removed
	 * @see isNodeObtainable
	 */
	public void nodesWereRemoved(EmsTreeNode parentNode, int[] childIndices, Object[] removedChildren)
	{
		// this branch will filter all invalid model listener firing request
		if (treeModelListeners.size() == 0)
		{
			return;
		}
		
		// this branch will filter all invalid required parameter
		if ((parentNode == null)|| (childIndices == null) || (childIndices.length == 0) || 
			(removedChildren == null) || (removedChildren.length == 0))
		{
			return;
		}

		// get obsolete node's path
		Object[] nodePath = getPathToRoot(parentNode);
		if (nodePath == null)
		{
			return;
		}

		// Removed children cannot be looked up any more, so the caller passes them in.
		fireTreeNodesRemoved(this, nodePath, childIndices, removedChildren);
	}

	/**
	 * Invoke this method if you've modified the EmsTreeNodes upon which
	 * this model depends. The model will notify all of its listeners that the
	 * model has changed.
	 */
	public void nodeChanged(EmsTreeNode node)
	{
		if (node == null)
		{
			return;
		}
		
		// The root has no parent index, so it is reported with null indices.
		if (node.equals(getRoot()))
		{
			nodesChanged(node, null);
		}
		else
		{
			EmsTreeNode parentNode = getParent(node);
			if (parentNode == null)
			{
				return;
			}

			int index = getIndexOfChild(parentNode, node);
			if (index != -1)
			{
				int[] childIndices = new int[1];
				childIndices[0] = index;
				nodesChanged(parentNode, childIndices);
			}
		}
	}

	/**
	 * Tells the model that nodes have been changed in the tree. Nothing is
	 * sent if the node is not obtainable according to the isNodeObtainable method.
	 * The parentNode and array of childIndices should be the location of the parent of the
	 * affected nodes. The indices should be in increasing order.
	 * @param parentNode the parent node of the changed nodes
	 * @param childIndices the indices of the changed children
	 * @see isNodeObtainable
	 */
	public void nodesChanged(EmsTreeNode node, int childIndices[])
	{
		// this branch will filter all invalid model listener firing request
		if (treeModelListeners.size() == 0)
		{
			return;
		}
		
		// this branch will filter all invalid required parameter
		if (node == null)
		{
			return;
		}
		
		Object[] nodePath = getPathToRoot(node);
		if (nodePath == null)
		{
			return;
		}
		
		// A root change is sent with null indices and children, which tells listeners the root
		// itself changed.
		if (node.equals(getRoot()) && ((childIndices == null) || (childIndices.length == 0)))
		{
			fireTreeNodesChanged(this, nodePath, null, null);
			return;
		}

		if ((childIndices == null) || (childIndices.length == 0))
		{
			return;
		}
		
		Object[] children = new Object[childIndices.length];
		
		for (int i = 0; i < childIndices.length; i++)
		{
			children[i] = getChild(node, childIndices[i]);
		}
		fireTreeNodesChanged(this, nodePath, childIndices, children);
	}

	/**
	 * Invoke this method after you've changed how EmsTreeNodes are
	 * connected in the tree and need to notify the JTree of these changes. The
	 * given node specifies the subtree that should be considered changed.
 	 */
	public void nodeStructureChanged(EmsTreeNode node)
	{
		// this branch will filter all invalid required parameter
		if (node == null)
		{
			return;
		}

		Object[] nodePath = null;
		// For an AgentGeneric the event path is its parent's path, so the parent is reported as
		// structurally changed.
		if(node instanceof AgentGeneric)
		{
			nodePath = getPathToRoot(node.getParent());
		}
		else
		{
			nodePath = getPathToRoot(node);
		}
		
		// this branch will filter all invalid model listener firing request
		if (nodePath == null)
		{
			return;
		}

		EmsTree emsNetworkTree = ClientFrame.getNetworkTree();
		// this branch will forbid all and abort all the other requests during client building
		if (emsNetworkTree == null)
		{
			// The network tree is not built yet, so the event is fired with no selection handling.
			fireTreeStructureChanged(this, nodePath, null, null);
			return;
		}

		// The selection is read before firing, because the structure event can clear the tree's
		// selection.
		EmsTreeNode treeSelectedNode = emsNetworkTree.getSelectedNode();
		fireTreeStructureChanged(this, nodePath, null, null);
		// the selection is only restored when this model belongs to the network tree
		if (!emsNetworkTree.getModel().equals(this))
		{
			return;
		}

		// update selection path, this will notice tree lisenter
		NetworkPanel networkPanel = ClientFrame.getNetworkPanel();
		if (networkPanel == null) return;
		// note that reset selection path will causes impact to tree selection path change lisenter, 
		// lisenter will know whether change tree tool panel by judging selection path and tract option pane name
		if (treeSelectedNode == null)
		{
			return;
		}
		
		// A selected node that is no longer reachable is deselected. It is restored only if it
		// lies inside the changed subtree, meaning its path contains node.
		Object[] oldPathNodes = getPathToRoot(treeSelectedNode);
		if (oldPathNodes == null)
		{
			networkPanel.setTreeSelectedNode(null);
		}
		else
		{
			for (Object obPath : oldPathNodes)
			{
				if (obPath.equals(node))
				{
					networkPanel.setTreeSelectedNode(treeSelectedNode);
					break;
				}
			}
		}
	}

	/** Messaged when the user has altered the value for the item identified by path to newValue.
	 * If newValue signifies a truly new value the model should post a treeNodesChanged event. */
	@Override
	public void valueForPathChanged(TreePath path, Object newValue)
	{
		// not in use for now
	}

	// this branch will call listeners to handle tree model change
	protected void fireTreeNodesInserted(Object source, Object[] nodePath, int[] childIndices, Object[] children)
	{
		TreeModelEvent treeModelEvent = new TreeModelEvent(source, nodePath, childIndices, children);
		// Iterating a synchronized list needs the list's own lock. Listeners run while this lock
		// is held.
		synchronized (treeModelListeners)
		{
			for (TreeModelListener listener : treeModelListeners)
			{
				listener.treeNodesInserted(treeModelEvent);
			}
		}
	}

	// this branch will call listeners to handle tree model change
	protected void fireTreeNodesRemoved(Object source, Object[] nodePath, int[] childIndices, Object[] children)
	{
		TreeModelEvent treeModelEvent = new TreeModelEvent(source, nodePath, childIndices, children);
		synchronized (treeModelListeners)
		{
			for (TreeModelListener listener : treeModelListeners)
			{
				listener.treeNodesRemoved(treeModelEvent);
			}
		}
	}

	// this branch will call listeners to handle tree model change
	protected void fireTreeNodesChanged(Object source, Object[] nodePath, int[] childIndices, Object[] children)
	{
		TreeModelEvent treeModelEvent = new TreeModelEvent(source, nodePath, childIndices, children);
		synchronized (treeModelListeners)
		{
			for (TreeModelListener listener : treeModelListeners)
			{
				listener.treeNodesChanged(treeModelEvent);
			}
		}
	}

	// this branch will call listeners to handle tree model change
	protected void fireTreeStructureChanged(Object source, Object[] nodePath, int[] childIndices, Object[] children)
	{
		TreeModelEvent treeModelEvent = new TreeModelEvent(source, nodePath, childIndices, children);
		synchronized (treeModelListeners)
		{
			for (TreeModelListener listener : treeModelListeners)
			{
				listener.treeStructureChanged(treeModelEvent);
			}
		}
	}
}
