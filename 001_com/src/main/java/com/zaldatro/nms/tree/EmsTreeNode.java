package com.zaldatro.nms.tree;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * TreeNode interface marks the class as part of a tree model, it has
 * all the small, generic tree functions in it that will be usuable
 * by the renderer when drawing lines through the tree, or the
 * tree model when creating an enumeration for the tree and other
 * similar, generic functions unrelated to the actual function of the
 * object.
 * These classes represent LOGICAL nodes for displaying, implementing
 * <code> MutableTreeNode </code> directly.
 */
public abstract class EmsTreeNode implements MutableTreeNode
{
	/**
	 * Holds children directly; insert and remove keep each child's parent link in step with this
	 * list.
	 */
	private EmsTreeNode parentNode;
	private Vector<EmsTreeNode> vtChildrenNodes = new Vector<EmsTreeNode>();
	// tree node description icons
	private TreeNodeDescription description ;

	public EmsTreeNode()
	{
		super();
	}
	@Override
	public String toString()
	{
		TreeNodeDescription nodeDescription = getDescription();
		String objString = null;
		if (nodeDescription == null)
		{
			objString = super.toString();
		}
		else
		{
			objString = nodeDescription.getNodeText();
		}
		return objString;
	}

	/**
	 * @param pTreeNodeDescription the description to set
	 */
	public void setDescription(TreeNodeDescription pTreeNodeDescription)
	{
		this.description = pTreeNodeDescription;
	}
	public TreeNodeDescription getDescription(){
		return this.description;
	}
	/**
	* Return the node DB Id. Subclasses reimplement this; in this class it returns a 0 value.
	*/
	public int getNodeDbId()
	{
		return 0;
	}

	public abstract JPanel getNodeToolPanel();

	@Override
	public EmsTreeNode getParent()
	{
		return parentNode;
	}
	@Override
	public void setParent(MutableTreeNode parent)
	{
		this.parentNode = (EmsTreeNode) parent;
	}
	@Override
	public boolean getAllowsChildren()
	{
		return true;
	}
	@Override
	public int getChildCount()
	{
		return vtChildrenNodes.size();
	}
	@Override
	public int getIndex(TreeNode node)
	{
		// Returns -1 for a node that is not a child, as TreeNode requires.
		if (!vtChildrenNodes.contains(node))
			return -1;
		return vtChildrenNodes.indexOf(node);
	}
	@Override
	public EmsTreeNode getChildAt(int childIndex)
	{
		return vtChildrenNodes.elementAt(childIndex);
	}
	public EmsTreeNode[] getChildren(){
		Vector<EmsTreeNode> vtNodes = new Vector<EmsTreeNode>();
		for(int i=0;i<getChildCount();i++)
		{
			vtNodes.add(getChildAt(i));
		}
		return vtNodes.toArray(new EmsTreeNode[0]);
	}
	/**
	 * Walks breadth first, level by level: vtNodes grows while the loop runs, so the grandchildren
	 * appended later are visited too.
	 */
	public EmsTreeNode[] getDescendants(){
		Vector<EmsTreeNode> vtNodes = new Vector<EmsTreeNode>();
		for(EmsTreeNode node: getChildren())
		{
			vtNodes.add(node);
		}
		for(int i=0;i<vtNodes.size();i++)
		{
			EmsTreeNode node = vtNodes.get(i);
			for(EmsTreeNode child: node.getChildren() )
			{
				vtNodes.add(child);
			}
		}
		return vtNodes.toArray(new EmsTreeNode[0]);
	}

	@Override
	public void insert(MutableTreeNode child, int index)
	{
		if (child == null)
			return;
		// The index must be between 0 and getChildCount(), or the Vector throws; the child is not
		// taken from any earlier parent.
		vtChildrenNodes.add(index, (EmsTreeNode) child);
		child.setParent(this);
	}
	@Override
	public void remove(MutableTreeNode aChild)
	{
		if (aChild == null)
			return;
		vtChildrenNodes.remove(aChild);
		// The parent link is set to null even when the node was not a child of this node.
		aChild.setParent(null);
	}
	@Override
	public void remove(int index)
	{
		EmsTreeNode childNode = getChildAt(index);
		remove(childNode);
	}
	@Override
	public void removeFromParent()
	{
		// Throws a NullPointerException on a node that has no parent.
		getParent().remove(this);
	}
	@Override
	public boolean isLeaf()
	{
		if (getChildCount() == 0)
			return true;
		return false;
	}
	public void moveIndexForward(EmsTreeNode child)
	{
		if (!vtChildrenNodes.contains(child))
			return;
		int index = getIndex(child);
		if (index == 0) // first node can't move forward again
			return;
		// Removes the child, then adds it again one slot earlier; this is how it swaps places with
		// the sibling before it.
		vtChildrenNodes.remove(index);
		vtChildrenNodes.add(index - 1, child);
	}
	public void moveIndexBackWard(EmsTreeNode child)
	{
		if (!vtChildrenNodes.contains(child))
			return;
		int index = getIndex(child);
		if (index == this.getChildCount() - 1) // last node can't move backward again
			return;
		vtChildrenNodes.remove(index);
		vtChildrenNodes.add(index + 1, child);
	}
	@Override
	public void setUserObject(Object object)
	{
	// ignored
	}
	@Override
	public Enumeration<EmsTreeNode> children(){
		// Enumerates a copy, so changes to the children during enumeration do not affect it.
		return new Vector<EmsTreeNode>(Arrays.asList(getChildren())).elements();
	}
}
