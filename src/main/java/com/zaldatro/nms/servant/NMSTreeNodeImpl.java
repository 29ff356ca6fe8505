/*
 * Concrete NMSTreeNode whose constructor starts name as an empty string rather than null.
 */
package com.zaldatro.nms.servant;

public class NMSTreeNodeImpl extends NMSTreeNode {

	public NMSTreeNodeImpl() {
		this.name = "";
	}
}
