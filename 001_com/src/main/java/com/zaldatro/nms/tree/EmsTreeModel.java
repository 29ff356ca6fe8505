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

/**
 * Swing tree model over EmsTreeNode objects; a node counts as part of the model only while its
 * parent chain reaches rootNode, and the query methods answer null or -1 for any other node.
 */
public class EmsTreeModel implements Serializable, TreeModel
{
	private EmsTreeNode rootNode;
	//property for swing tree model
	private List<TreeModelListener> treeModelListeners = Collections.synchronizedList(new Vector<TreeModelListener>());

	@Override
	public boolean isLeaf(Object parent)
	{
		// A detached node gets -1 from getChildCount, so it is not reported as a leaf either.
		if(getChildCount(parent) == 0)
			return true;
		return false;
	}

	@Override
	public void addTreeModelListener(TreeModelListener listener)
	{
		treeModelListeners.add(listener);
	}

	@Override
	public void removeTreeModelListener(TreeModelListener listener)
	{
		treeModelListeners.remove(listener);
	}
	public void removeAllTreeModelListener()
	{
		treeModelListeners.clear();
	}
	/**
	 * Returns the path from the root (first element) to the specified node (last element)of a leaf node.<br/>
	 * Returns the path from the root (first element) to the specified node (last element)
	 * <strong>NOT Leaf NODE</strong>.
	 * @param node The specified leaf or not leaf node whose path is wanted
	 * @return null if the specified node or root node is null,or there is error when find reference node for the specified node
	 */
	public Object[] getPathToRoot(EmsTreeNode node)
	{
		//traverse for depthLength firstly
		Object[] path = getPathToRoot(node,0);
		return path;
	}
	/**
	 * Recursively finds reference node firstly,then formats path is a callback way.<p/>
	 * @param node      leaf node
	 * @param depthLength current leaf depth to root node(depth length from root)
	 * @return null if the specified node or root node is null,or there is error when find reference node for the specified node
	 */
	private Object[] getPathToRoot(EmsTreeNode node,int depthLength){
        // The path array is sized on the way back up the recursion: depthLength counts the nodes
        // from the starting node up to the current one, and the slot is filled once the deeper
        // calls return.
        Object[] nodePath;
        if(null== node){
            // A null start node gives null; a null met higher up gives an array with a null in the
            // first slot.
            if(0 == depthLength) return null;
            else nodePath = new Object[depthLength];
        }
        else{
        	depthLength++;
            // Node may not in root branch but is root child,its parent is NULL
            if(node.equals(rootNode)){
            	// Reaching the root fixes the path length; e.g. a node two levels below the root
            	// ends here with depthLength 3 and an array of 3.
            	nodePath = new Object[depthLength];
            }
            else{
            	// A chain that ends in a null parent without reaching rootNode means the node is
            	// detached from this model, so the whole path is null.
            	if(null== node.getParent()) return null;
            	else nodePath = getPathToRoot(node.getParent(),depthLength);

            }
            if(nodePath != null){
            	// Index length - depthLength puts the root at 0 and the starting node last; for a
            	// path of 3 the start node (depthLength 1) goes to index 2.
            	nodePath[nodePath.length-depthLength]= node;
            }
        }
        return nodePath;
	}
	/**
	 * If specified node is well formated at tree model(formated successfully),the it's obtained.
	 * @param node the node to be checked
	 * @return  false if the specified node can't be formated as path;otherwise true.
	 */
	private boolean isNodeObtainable(EmsTreeNode node)
	{
		// Every query method calls this, so each call walks the full parent chain up to the root.
		if(getPathToRoot(node) == null) return false;
		return true;
	}

	@Override
	public EmsTreeNode getRoot()
	{
		return rootNode;
	}
	/**
	 * @param rootNode the rootNode to set
	 */
	public void setRoot(EmsTreeNode rootNode)
	{
		this.rootNode = rootNode;
		// Listeners rebuild the whole tree; a null root sends no event.
		nodeStructureChanged(rootNode);
	}
	/**
	 * Returns the parent node of the specified child node.
	 * @param child The child which parent is wanted
	 * @return null if specified child node is not well formated in this tree,or specified child is root node.
	 */
	public EmsTreeNode getParent(EmsTreeNode child)
	{
		if (!isNodeObtainable(child))
			return null;
		return child.getParent();
	}
	/**
	 * Returns the child of parent at index index in the parent's child array.
	 * @param parent The parent whose child at specified index is wanted
	 * @param index  The index of specified child
	 * @return null if the specified parent is not well formated
	 */
	@Override
	public EmsTreeNode getChild(Object parent, int index)
	{
		if (!isNodeObtainable((EmsTreeNode) parent))
			return null;
		return (EmsTreeNode) (((EmsTreeNode) parent).getChildAt(index));
	}
	/**
	 * Returns the number of children of parent.
	 * @param parent The parent whose children count is wanted
	 * @return -1 if the specified parent is not well formated
	 */
	@Override
	public int getChildCount(Object parent)
	{
		if (!isNodeObtainable((EmsTreeNode) parent))
			return -1;
		return (((EmsTreeNode) parent).getChildCount());
	}
	/**
	 * Returns the index of child in parent.
	 * @param parent child's parent which index of child is wanted
	 * @param child the child whose index is wanted
	 * @return  -1 in the following cases:<p/>
	 * 1 specified parent or child(or both) is null;<p/>
	 * 2 specified parent is not well formated;<p/>
	 * 3 specified child is not parent's children
	 */
	@Override
	public int getIndexOfChild(Object parent, Object child)
	{
		if (parent == null || child == null)
			return -1;
		if (!isNodeObtainable((EmsTreeNode) parent))
			return -1;
		return ((EmsTreeNode) parent).getIndex((EmsTreeNode) child);
	}
	/**
	 * Moves the specified child one position forward, both in the DB tree link index and in the display.
	 * @param child existing child node to be moved
	 */
	public void moveChildIndexForward(EmsTreeNode child)
	{
		// Null both for a detached child and for the root, so neither can be moved.
		EmsTreeNode parentNode = getParent(child);
		if (parentNode == null)
			return;
		if (!(parentNode instanceof DbNodeable) || !(child instanceof DbNodeable))
			return;
		String sqlstr;
		int index = getIndexOfChild(parentNode, child);
		// Index 0 is already first; -1 cannot occur because getParent has checked the chain.
		if (index == 0)
		{
			UIMessage.showWarningMsg(ClientFrame.getSelectedPanel(), Language.Msg133);
			return;
		}
		int parentTreeId = ((DbNodeable) parentNode).getTreeDbId();
		int parentNodeId = ((DbNodeable) parentNode).getNodeDbId();
		int childNodeId = ((DbNodeable) child).getNodeDbId();
		// The sibling just above swaps places with the child: it takes the child's index and the
		// child takes index - 1.
		int oldChildNodeId = ((DbNodeable) parentNode.getChildAt(index - 1)).getNodeDbId();

		//update 1 number in database
		sqlstr = DbSql.updateTreeLinkIndex(parentTreeId, parentNodeId, oldChildNodeId, index);
		// The two rows are written one after the other; if the second write fails the first is not
		// undone and the in-memory order is left as it was.
		if (!ClientFrame.getWorker().dbExecute(sqlstr))
			return;

		//update 2 number in database
		sqlstr = DbSql.updateTreeLinkIndex(parentTreeId, parentNodeId, childNodeId, index - 1);
		if (!ClientFrame.getWorker().dbExecute(sqlstr))
			return;
		//update tree node object in Worker Object
		ClientFrame.getWorker().moveTreeNode(parentTreeId, parentNodeId);
		// write log
		int code = Language.ClientActCodeMoveNodeUp.id;
		String content = Language.ClientActContentCodeNode.id + ":" + childNodeId + "," + Language.ClientActContentCodeTree.id + ":"
				+ parentTreeId;
		ClientFrame.getWorker().addUserActionLog(code, content);
		//update tree model
		parentNode.moveIndexForward(child);
		// The node order is changed only after both database writes have succeeded, so display and
		// database stay in step.
		nodeStructureChanged(parentNode);
	}
	/**
	 * Moves the specified child one position backward, both in the DB tree link index and in the display.
	 * @param childNode existing child node to be moved
	 */
	public void moveChildNodeBackward(EmsTreeNode childNode)
	{
		EmsTreeNode parentNode = getParent(childNode);
		if (parentNode == null)
			return;

		if (!(parentNode instanceof DbNodeable) || !(childNode instanceof DbNodeable))
			return;
		String sqlstr;

		int index = getIndexOfChild(parentNode, childNode);
		// Shows a warning only for the last child; other index values go on to the swap.
		if (index == parentNode.getChildCount() - 1)// last one cann't move backward again
		{
			UIMessage.showWarningMsg(ClientFrame.getSelectedPanel(), Language.Msg134);
			return;
		}
		int parentTreeId = ((DbNodeable) parentNode).getTreeDbId();
		int parentNodeId = ((DbNodeable) parentNode).getNodeDbId();
		int childNodeId = ((DbNodeable) childNode).getNodeDbId();
		// The sibling just below swaps places with the child: it takes the child's index and the
		// child takes index + 1.
		int oldChildNodeId = ((DbNodeable) parentNode.getChildAt(index + 1)).getNodeDbId();

		//update 1 number in database
		sqlstr = DbSql.updateTreeLinkIndex(parentTreeId, parentNodeId, oldChildNodeId, index);
		if (!ClientFrame.getWorker().dbExecute(sqlstr))
			return;

		//update 2 number in database
		sqlstr = DbSql.updateTreeLinkIndex(parentTreeId, parentNodeId, childNodeId, index + 1);
		if (!ClientFrame.getWorker().dbExecute(sqlstr))
			return;
		//update tree node object in Worker Object
		ClientFrame.getWorker().moveTreeNode(parentTreeId, parentNodeId);
		// write log
		int code = Language.ClientActCodeMoveNodeDown.id;
		String content = Language.ClientActContentCodeNode.id + ":" + childNodeId + "," + Language.ClientActContentCodeTree.id + ":"
				+ parentTreeId;
		ClientFrame.getWorker().addUserActionLog(code, content);
		//update tree model
		parentNode.moveIndexBackWard(childNode);
		nodeStructureChanged(parentNode);
	}
	/**
	 *	Calling this method must be subsequent to add specified nodes to it's parent node.<p/>
	 *	Invoked this to insert newly added nodes.
	 * @param childIdxes index of newly added nodes
	 * @param parentNode newly added nodes' parent
	 */
	public void nodesWereInserted(EmsTreeNode parentNode, int[] childIdxes)
	{
		// With no listeners nothing is fired, so the path is not computed.
		if (treeModelListeners.size() == 0)
			return;
		if (parentNode == null || childIdxes == null || childIdxes.length == 0)
			return;
		// Node may not in root branch but is root child,its parent is NULL
		Object[] path = getPathToRoot(parentNode);
		if (path == null)
			return;
		EmsTreeNode node;
		Object[] newNodes = new Object[childIdxes.length];
		for (int i = 0; i < newNodes.length; i++)
		{
			// The children must already have been inserted; indexes that are out of range make
			// getChildAt throw.
			node = (EmsTreeNode) getChild(parentNode, childIdxes[i]);
			newNodes[i] = node;
		}
		fireTreeNodesInserted(this, path, childIdxes, newNodes);
	}
	 /**
	 *	Calling this method must be subsequent to remove children nodes from it's parent node.<p/>
	 *	Invoked this to notify it's listeners to remove specified nodes.
	 * @param childIdxes the index of parentNode's children which to be removed
	 * @param children the parentNode's children which to be removed.
	 */
	public void nodesWereRemoved(EmsTreeNode parentNode, int[] childIdxes, Object[] children)
	{
		if (treeModelListeners.size() == 0)
			return;
		// The removed children are passed in, because after removal they can no longer be read
		// from the parent.
		if (parentNode == null || childIdxes == null || childIdxes.length == 0 || children == null || children.length == 0)
			return;
		// Node may not in root branch but is root child,its parent is NULL
		Object[] path = getPathToRoot(parentNode);
		if (path == null)
			return;
		fireTreeNodesRemoved(this, path, childIdxes, children);
	}
	/**
	 * Invoked this to notify tree model whenever node changes,and node has changed itself in some way.
	 * @param node the changed node
	 */
	public void nodeChanged(EmsTreeNode node)
	{
		if (node == null)
			return;
		// The root has no parent to index within, so it is reported as changed with null child
		// indexes.
		if (node.equals(getRoot())) // root node,should use rootNode
		{
			nodesChanged(node, null);
			return;
		}
		EmsTreeNode parent = getParent(node);
		if (parent == null)
			return;
		int index = getIndexOfChild(parent, node);
		if (index != -1)
		{
			int[] idx = { index };
			nodesChanged(parent, idx);
		}
	}
	public void nodesChanged(EmsTreeNode node, int[] childIndices)
	{
		if (treeModelListeners.size() == 0)
			return;
		if (node == null)
			return;
		Object[] path = getPathToRoot(node);
		if (path == null)
			return;
		// For the root, Swing expects null child indexes and a path made of the root alone.
		if (node.equals(getRoot()) && (childIndices == null || childIndices.length == 0)) // root node
		{
			fireTreeNodesChanged(this, path, null, null);
			return;
		}
		if (childIndices == null || childIndices.length == 0)
			return;
		Object[] children = new Object[childIndices.length];
		for (int i = 0; i < childIndices.length; i++)
		{
			children[i] = getChild(node, childIndices[i]);
		}
		fireTreeNodesChanged(this, path, childIndices, children);
	}
	/**
	 * Notification that the structure of the tree has changed,and notify tree model's listeners to fire change event
	 * @param node The root node of the changed subtree or to the parent node after some nodes inserted/removed from it
	 */
	public void nodeStructureChanged(EmsTreeNode node)
	{
		if (node == null)
			return;
		Object[] path = null;
		// For an AgentGeneric the event is sent for its parent's path, so the whole branch under
		// that parent is rebuilt.
		if(node instanceof AgentGeneric)
		{
			path = getPathToRoot(node.getParent());
		}
		else
		{
			path = getPathToRoot(node);
		}
		if (path == null)
			return;
		EmsTree tree = ClientFrame.getNetworkTree();
		if(tree == null)
		{
			fireTreeStructureChanged(this,path,null,null);
			return;
		}
		// The selection is read before firing, because a structure change event makes JTree clear
		// its selection.
		EmsTreeNode selTreeNode = tree.getSelectedNode();
		fireTreeStructureChanged(this,path,null,null);
		// Reselection is attempted only when the network tree is showing this model.
		if(!tree.getModel().equals(this)) // network tree shows another model
			return;
		NetworkPanel nPanel = ClientFrame.getNetworkPanel();
		if(nPanel == null || selTreeNode == null)
			return;
		Object[] selPath = getPathToRoot(selTreeNode);
		// The selected node is no longer attached under the root, so the panel selection is
		// cleared.
		if(selPath == null) // selected node changed
		{
			nPanel.setTreeSelectedNode(null);
			return;
		}
		for(Object pn:selPath)
		{
			// The selection is restored only when the changed node lies on the selected node's
			// path.
			if(pn.equals(node)) // node at selected path, need to reselect node and alter it's properties
			{
				nPanel.setTreeSelectedNode(selTreeNode);
				break;
			}
		}
	}
	@Override
	public void valueForPathChanged(TreePath path, Object obj)
	{
		// Ignore this
	}
	protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children)
	{
		TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
		// Firing holds the list lock; a listener that adds or removes a listener from another
		// thread waits until the loop ends.
		synchronized (treeModelListeners)
		{
			for (TreeModelListener listener : treeModelListeners)
			{
				listener.treeNodesInserted(e);
			}
		}
	}
	protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children)
	{
		TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
		synchronized (treeModelListeners)
		{
			for (TreeModelListener listener : treeModelListeners)
			{
				listener.treeNodesRemoved(e);
			}
		}
	}
	protected void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children)
	{
		TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
		synchronized (treeModelListeners)
		{
			for (TreeModelListener listener : treeModelListeners)
			{
				listener.treeNodesChanged(e);
			}
		}
	}
	protected void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children)
	{
		TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
		synchronized (treeModelListeners)
		{
			for (TreeModelListener listener : treeModelListeners)
			{
				listener.treeStructureChanged(e);
			}
		}
	}

}
