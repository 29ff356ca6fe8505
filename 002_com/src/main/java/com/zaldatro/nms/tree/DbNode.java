/*
 * Wraps a database object as an alarm-aware tree node. The constructor stores tree, id and type,
 * localizes names in tree 1, builds an identity indexed by tree and id, and attaches a
 * DbNodeDescription that receives alarm updates.
 */
package com.zaldatro.nms.tree;

import com.ctc.nms.core.NmsIdentity;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;

import java.util.ArrayList;
import java.util.Vector;

@SuppressWarnings("serial")
public class DbNode extends AlarmNode{

	private int id;
	private int treeId;
	private int type;

	public DbNode(int treeId, int id, int type, String name) {
		this.id = id;
		this.treeId = treeId;
		this.type = type;
		// Only names in tree 1 have the "Products" and "Series" substrings replaced with localized
		// text.
		if(treeId == 1) {
			name = name.replace("Products", Language.Products);
			name = name.replace("Series", Language.Series);
		}
		Vector<Object> indices = new Vector<Object>();
		indices.add(treeId);
		indices.add(id);
		identity = new NmsIdentity(name, "TntNodeDataBaseObject", indices);
		setDescription(new DbNodeDescription(treeId));
	}

	public int getId() {
		return id;
	}
	
	public int getTree() {
		return treeId;
	}
	
	public int getType() { // this type is the object type in database TNT
		return type;
	}
	
	public boolean isNormalColor() {
		ArrayList<EmsTreeNode> ls = new ArrayList<EmsTreeNode>();
		ls.add(this);
		// The list grows while it is walked, which gives a breadth-first search; it returns true
		// at the first AgentNode anywhere below this node and false if the subtree has none.
		for(int i=0; i<ls.size(); i++) {
			EmsTreeNode node = ls.get(i);
			for(int x=0; x<node.getChildCount(); x++) {
				EmsTreeNode child = node.getChildAt(x);
				if(child instanceof AgentNode) {
					return true;
				}
				ls.add(child);
			}
		}
		return false;
	}

}
