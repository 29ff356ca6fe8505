/*
 * Tree node backed by database ids. The constructor stores the tree and node ids, builds an
 * NmsIdentity from the name, a fixed type string and the index list [treeId, nodeId], and attaches
 * an NmsDBNodeDescription. Through setDescription, that description also becomes an alarm listener
 * of the node.
 */
package com.zaldatro.nms.tree;

import com.ctc.nms.core.NmsIdentity;
import com.zaldatro.nms.language.Language;

import java.util.Vector;

import javax.swing.JPanel;

public class DbNode extends AlarmNode implements DbNodeable {
	private Integer treeDBId;
	private Integer nodeDBId;

	public DbNode(int treeDBId, int nodeDBId, int typeDBId, String nodeName) {
		super();
		this.treeDBId   = treeDBId;
		this.nodeDBId   = nodeDBId;
		// For node ids of 10 or less, "Products" and "Series" in the name are replaced with the
		// Language texts before the name goes into the identity and the description.
		if(nodeDBId<=10){
			nodeName = nodeName.replace("Products", Language.Products);
			nodeName = nodeName.replace("Series", Language.Series);
		}
		
		Vector<Object> indices = new Vector<Object>();
        indices.add(treeDBId);
        indices.add(nodeDBId);
        identity = new NmsIdentity(nodeName, "TntNodeDataBaseObject", indices);

		NmsDBNodeDescription description = new NmsDBNodeDescription(this, nodeName, nodeDBId, typeDBId);
		setDescription(description);
	}

	public void setTreeDBId(int treeDBId) {
		this.treeDBId = treeDBId;
	}

	public int getTreeDbId() {
		return treeDBId;
	}

	public int getNodeDbId() {
		return nodeDBId;
	}

	// The tree panels and the worker ask these ids as EmsTreeNode's getId and getTree.
	public int getId() {
		return nodeDBId;
	}

	public int getTree() {
		return treeDBId;
	}

	// A tree folder has no tool panel of its own.
	public JPanel getNodeToolPanel() {
		return null;
	}
}
