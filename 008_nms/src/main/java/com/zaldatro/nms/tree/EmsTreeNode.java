package com.zaldatro.nms.tree;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * EmsTreeNode is tree node for JTree
*/
public abstract class EmsTreeNode implements MutableTreeNode
{
	// -------------------------Instance Fields-------------------------
	private EmsTreeNode parentNode;
	/**
	 * Child order here is the display order and the order used for the stored link indices.
	 */
	private java.util.Vector<EmsTreeNode> vtChildrenNodes = new Vector<EmsTreeNode>();
	
	/**
	 * The description is used for describe the node for UI present
	 * It contains node name, status and etc. 
	*/
	private TreeNodeDescription description;

	// ---------------------------- Non working method ----------------------------
	// has no use for EMS, it is only implement this method for MutableTreeNode super class
	@Override
	public void setUserObject(Object uobj)
	{
	}

	// ---------------------------- Business method ----------------------------
	/** Returns the String representation of this object. It is called by like JTree component getText() */
	public String toString()
	{
		TreeNodeDescription description = getDescription();
		String strText = null;
		if (description == null)
		{
			strText = super.toString();
		}
		else
		{
			strText = description.getText();
		}
		
		return strText;
	}
	
	public int getId()
	{
		// -1 means the node has no database row. isDbable depends on this value.
		return -1;
	}

	/**
	 *  return the tree id that the node belong
	 */
	public int getTreeId()
	{
		return -1;
	}
	
	/**
	 *  return the tree node type
	 */
	public int getType()
	{
		return -1;
	}
	
	/**
	 * return the node has a database mapping data, 
	 * 		  otherwise false invalid and can not be stored in database
	 * This method is mainly used for addition, move, delete operations.
	 */
	public boolean isDbable()
	{
		if (getId() != -1)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean isDevice()
	{
		// Only types greater than 1 count as devices. The base class gives -1, which is never a
		// device.
		if(getType() > 1)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	* Set this node's description. Note that description should be set in the constructor.
	*/
	public void setDescription(TreeNodeDescription description)
	{
		this.description = description;
	}
	
	/** node's description describe the node status that presents to user by the way of object color, icon, text font and etc */
	public TreeNodeDescription getDescription()
	{
		return description;
	}

	// the abstract method which might be presented by sub class
	abstract public JPanel getNodeToolPanel();
	
	// ---------------------------- Implement MutableTreeNode method ----------------------------
	/** Returns the parent of the receiver, or null if the receiver has no parent. */
	@Override
	public EmsTreeNode getParent()
	{
		return parentNode;
	}
	
	/** Tells the receiver to set its parent to newParent. */
	@Override
	public void setParent(MutableTreeNode newParent)
	{
		parentNode = (EmsTreeNode)newParent;
	}
	
	/** Returns true if receiver is allows children. */
	@Override
	public boolean getAllowsChildren()
	{
		// EMS's nodes all allow children
		return true;
	}
	
	/** Returns the number of children in the receiver. */
	@Override
	public int getChildCount()
	{
		return vtChildrenNodes.size();
	}
	
	/** Returns the index of node in the receivers children. If the receiver does not contain node, -1 will be returned. */
	@Override
	public int getIndex(TreeNode node)
	{
		// Returns -1 for a node that is not a child.
		if(!vtChildrenNodes.contains(node))
		{
			return -1;
		}
		
		return vtChildrenNodes.indexOf(node);
	}

	/** Returns the child TreeNode at index childIndex. */
	@Override
	public EmsTreeNode getChildAt(int index)
	{
		return vtChildrenNodes.elementAt(index);
	}

	/** Returns the direct child nodes as an array */
	public EmsTreeNode[] getChildren()
	{
		Vector<EmsTreeNode> vtNodes = new Vector<>();
		for (int i = 0; i < this.getChildCount(); i++)
		{
			vtNodes.add(this.getChildAt(i));
		}
		
		return vtNodes.toArray(new EmsTreeNode[0]);
	}

	/** Returns the direct child nodes and all indirect sub-child nodes as an array */
	public EmsTreeNode[] getDescendants()
	{
		// Breadth-first: all direct children come first, then each later level. For A with
		// children B and C, where B has child D, the result is B, C, D. Nodes appended inside the
		// loop are visited in turn.
		Vector<EmsTreeNode> vtNodes = new Vector<EmsTreeNode>();
		
		// first, add direct child node
		for (EmsTreeNode node : this.getChildren())
		{
			vtNodes.add(node);
		}
		
		// then, add indirect sub-child nodes breadth-first
		int nCursorIndex = 0;
		while (nCursorIndex < vtNodes.size())
		{
			EmsTreeNode node = vtNodes.get(nCursorIndex);
			for (EmsTreeNode sNode : node.getChildren())
			{
				vtNodes.add(sNode);
			}
			
			nCursorIndex++;
		}
		
		return vtNodes.toArray(new EmsTreeNode[0]);
	}

	/**
	 * Adds child to the receiver at index. child will be messaged with setParent()
	 * Does nothing if child is null.
	 */
	@Override
	public void insert(MutableTreeNode child, int index)
	{
		if (child == null)
		{
			return;
		}
		
		// The parent link is set after the node is added, so both sides agree. An index outside
		// 0..size makes Vector throw.
		vtChildrenNodes.add(index, (EmsTreeNode)child);
		child.setParent(this);
	}

	/**
	 * Removes child from the receiver and clears the child's parent.
	 * Does nothing if child is null.
	 */
	@Override
	public void remove(MutableTreeNode child)
	{
		if (child == null)
		{
			return;
		}
		
		vtChildrenNodes.remove(child);
		// The parent is cleared even when child was not in this node's list.
		child.setParent(null);
	}

	/** Removes the child at index from the receiver. */
	@Override
	public void remove(int index)
	{
		EmsTreeNode childNode = this.getChildAt(index);
		this.remove(childNode);
	}

	/** Removes the receiver from its parent. */
	@Override
	public void removeFromParent()
	{
		this.getParent().remove(this);
	}

	/**
	* Move a child node one position back
	* @param childNode, the move child node
	*/
	public void moveChildBackward(EmsTreeNode childNode)
	{
		// if childNode is not in the child node vector, no need to do operation
		if(!vtChildrenNodes.contains(childNode))
		{
			return;
		}

		// get current position index
		int nodeindex = this.getIndex(childNode);
		
		// The first child cannot move back. A node that is not a child was already rejected above.
		if(nodeindex == 0)
		{
			return;
		}
		
		// remove child node from current index
		this.vtChildrenNodes.remove(nodeindex);
		// add child node to new index
		this.vtChildrenNodes.add(nodeindex - 1, childNode);
	}

	/**
	* Move a child node one position forward
	* @param childNode, the move child node
	*/
	public void moveChildForward(EmsTreeNode childNode)
	{
		// if childNode is not in the child node vector, no need to do operation
		if(!vtChildrenNodes.contains(childNode))
		{
			return;
		}

		// get current position index
		int nodeindex = this.getIndex(childNode);
		
		if(nodeindex == (this.getChildCount() - 1))
		{
			return;
		}
		
		// remove child node from current index
		this.vtChildrenNodes.remove(nodeindex);
		// add child node to new index
		this.vtChildrenNodes.add(nodeindex + 1, childNode);
	}
	
	/** Returns true if receiver is a leaf. */
	@Override
	public boolean isLeaf()
	{
		if (getChildCount() == 0)
		{
			return true;
		}
		
		return false;
	}

	/** Returns the children of the receiver as an Enumeration. */
	@Override
	public Enumeration<EmsTreeNode> children()
	{
		// wrap the children array into a list
		List<EmsTreeNode> childrenNodes = Arrays.asList(this.getChildren());
		// copy the list into a vector
        Vector<EmsTreeNode> children = new Vector<EmsTreeNode>(childrenNodes);
        
        return children.elements();
	}
}
