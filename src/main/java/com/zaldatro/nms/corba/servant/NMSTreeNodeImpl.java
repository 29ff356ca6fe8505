/*
 * Concrete tree-node value whose constructor starts each new node with an empty name string.
 */
package com.zaldatro.nms.corba.servant;

public class NMSTreeNodeImpl extends NMSTreeNode {

	public NMSTreeNodeImpl() {
		this.name = "";
	}
}
