/*
 * Base node for the management tree: each node keeps its parent, an ordered child list and an
 * optional description used as its display text. Child indices come from the list order and are
 * what EmsTreeModel reports in its events. Changes made here fire no events, so callers must tell
 * the model afterwards. Subclasses override the id, type and panel getters, which return -1 or
 * null here.
 */
package com.zaldatro.nms.tree;

import com.zaldatro.nms.client.network.TrapPanel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public abstract class EmsTreeNode implements MutableTreeNode {
	private EmsTreeNode parent;
	/**
	 * The position in this list is the child index used by getIndex, getChildAt and the model's
	 * events.
	 */
	private Vector<EmsTreeNode> vtChildren = new Vector<EmsTreeNode>();
	private TreeNodeDescription description;

	public EmsTreeNode() {
		super();
	}

	public String toString() {
		TreeNodeDescription descr = getDescription();
		return descr == null ? super.toString() : descr.getText();
	}

	public int getId() {
		return -1;
	}

	public int getTree() {
		return -1;
	}

	public int getType() {
		return -1;
	}

	public boolean isDbable() {
		// With the base getId, which returns -1, this is false unless a subclass supplies a real
		// id.
		return getId() != -1 ? true : false;
	}

	public void setDescription(TreeNodeDescription description) {
		this.description = description;
	}

	public TreeNodeDescription getDescription() {
		return this.description;
	}

	public EmsTreeNode getParent() {
		return parent;
	}

	/**
	 * Throws ClassCastException for a parent that is not an EmsTreeNode.
	 */
	public void setParent(MutableTreeNode parent) {
		this.parent = (EmsTreeNode) parent;
	}

	public boolean getAllowsChildren() {
		return true;
	}

	public int getChildCount() {
		return vtChildren.size();
	}

	public int getIndex(TreeNode child) {
		return vtChildren.indexOf(child);
	}

	public EmsTreeNode getChildAt(int index) {
		return vtChildren.elementAt(index);
	}

	public EmsTreeNode[] getChildren() {
		return vtChildren.toArray(new EmsTreeNode[0]);
	}

	/**
	 * Collects descendants level by level: the list grows while it is scanned by index. For A with
	 * children B and C, where B has child D, the result is B, C, D.
	 */
	public EmsTreeNode[] getDescendants() {
		Vector<EmsTreeNode> vtNodes = new Vector<EmsTreeNode>();

		for (EmsTreeNode node : getChildren()) {
			vtNodes.add(node);
		}
		for (int i = 0; i < vtNodes.size(); i++) {
			EmsTreeNode node = vtNodes.get(i);
			for (EmsTreeNode child : node.getChildren()) {
				vtNodes.add(child);
			}
		}

		return vtNodes.toArray(new EmsTreeNode[0]);
	}

	/**
	 * Vector.add throws ArrayIndexOutOfBoundsException when index is below 0 or above the child
	 * count.
	 */
	public void insert(MutableTreeNode child, int index) {
		if (child == null) {
			return;
		}
		vtChildren.add(index, (EmsTreeNode) child);
		child.setParent(this);
	}

	/**
	 * Removes the first equal child. The child's parent is cleared whether or not it was found.
	 */
	public void remove(MutableTreeNode child) {
		if (child == null) {
			return;
		}
		vtChildren.remove(child);
		child.setParent(null);
	}

	public void remove(int index) {
		remove(getChildAt(index));
	}

	public void removeFromParent() {

	}

	/**
	 * Moves the child one place toward index 0. In X, Y, Z, moving Z back gives X, Z, Y; a first
	 * child stays put.
	 */
	public void moveChildBackward(EmsTreeNode childNode) {
		if (!vtChildren.contains(childNode)) {
			return;
		}

		int index = this.getIndex(childNode);
		if (index == 0) {
			return;
		}
		vtChildren.remove(index);
		vtChildren.add(index - 1, childNode);
	}

	/**
	 * Moves the child one place toward the end; a last child stays put.
	 */
	public void moveChildForward(EmsTreeNode childNode) {
		if (!vtChildren.contains(childNode)) {
			return;
		}

		int index = this.getIndex(childNode);
		if (index == getChildCount() - 1) {
			return;
		}
		vtChildren.remove(index);
		vtChildren.add(index + 1, childNode);
	}

	public boolean isLeaf() {
		if (this.getChildCount() == 0) {// 若该节点没子节点数,则为叶节点
			return true;
		}

		return false;
	}

	public void setUserObject(Object object) {

	}

	/**
	 * Enumerates a copy of the child list, so later changes to the children do not affect it.
	 */
	public Enumeration<EmsTreeNode> children() {
		return new Vector<EmsTreeNode>(Arrays.asList(getChildren())).elements();
	}

	public JPanel getConfigurationPanel() {
		return null;
	}

	public JPanel getPerformancePanel() {
		return null;
	}

	public JPanel getAlarmActivePanel() {
		return null;
	}

	public JPanel getAlarmPanel() {
		return null;
	}

	public JPanel getParameterPanel() {
		return null;
	}

	/**
	 * Only AgentNode instances get a panel, built from this node; every other node returns null.
	 */
	public JPanel getTrapPanel() {
		if (this instanceof AgentNode)
			return new TrapPanel((DeviceNode) this);

		return null;
	}
}
