/*
 * Identifies a managed node by a name plus an OID built from a description prefix and a vector of
 * index segments. setOidIndex parses a dotted string into segments, getOidIndex turns the vector
 * back into dotted form, and getOid appends that to the description. equals compares the name and
 * then each segment in order.
 */
package com.ctc.nms.core;

import com.zaldatro.nms.tree.TreeNodeDescription;

import java.io.Serializable;
import java.util.Vector;

/**
 * <p>NmsIdentity类提供唯一表示一个NMS节点的方法；</p>
 */
public class NmsIdentity implements Serializable {

	private static final long serialVersionUID = 1L;

	String name;

	String description;

	Vector<Object> vtIndex;

	public NmsIdentity(String name, String description, Vector<Object> vt) {
		this.name = name;
		this.description = description;
		this.vtIndex = vt;
	}

	@Override
	public String toString() {
		return name + ", " + description + ", " + vtIndex;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * No dot is inserted between the parts, because getOidIndex output already begins with one;
	 * e.g. description "1.3.6" with segments [1, 2] gives "1.3.6.1.2".
	 */
	public String getOid() {
		return description + getOidIndex();
	}

	public void setOidIndex(String index) {
		// Any previous index is replaced, so an empty input leaves the vector empty.
		this.vtIndex = new Vector<Object>(1);
		if (index.length() == 0)
			return;
		String tmp = new String(index);
		// Leading dots are stripped so that the first segment is not empty; ".1.3" becomes "1.3",
		// which is stored as the Strings "1" and "3".
		while (tmp.substring(0, 1).equals(".")) {
			tmp = tmp.substring(1);
		}
		// each segment runs up to the next '.', the loop increment then skips the dot
		for (int j = 0; j < tmp.length(); j++) {
			vtIndex.add(tmp.substring(j, j = (tmp.indexOf(".", j) == -1 ? tmp.length() : (tmp.indexOf(".", j)))));
		}
	}

	public String getOidIndex() {
		String index = "";

		for (int i = 0; i < vtIndex.size(); i++) {
			// An Integer -1 ends the used part of the index; e.g. [1, 5, -1, 7] gives ".1.5".
			if ((vtIndex.elementAt(i) instanceof Integer) && ((Integer) vtIndex.elementAt(i)).intValue() == -1)
				break;

			index += ".";
			index += vtIndex.elementAt(i).toString();
		}
		return index;
	}

	/**
	 * <p>取得节点ID索引表</p>
	 */
	public Vector<Object> getIds() {
		return vtIndex;
	}

	/**
	 * <p>检查当前的树是否有该节点实例</p>
	 * <p>该方法在开发中</p>
	 * @param Description OID节点
	 * @return 目前始终返回null
	 */
	public TreeNodeDescription findTntTreeNodeDescriptionInstance(int Description){
		int i = 0;
		return null;
	}

	public boolean equals(NmsIdentity other) {
		if (other == null)
			return false;
		if (other.getName() == null || this.getName() == null || other.getIds() == null || this.getIds() == null)
			return false;

		if (!other.getName().equals(this.getName()) || other.getIds().size() != this.getIds().size()) {
			return false;
		}

		for (int i = 0; i < this.getIds().size(); i++) {
			// Segments are compared with equals, so a String segment does not match an Integer
			// with the same digits.
			if (((this.getIds().elementAt(i).equals(other.getIds().elementAt(i)))) == false) {
				return false;
			}
		}

		return true;
	}
}
