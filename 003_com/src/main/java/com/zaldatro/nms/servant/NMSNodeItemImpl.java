package com.zaldatro.nms.servant;

/**
 * This is the implementation of <code>NMSNodeItem</code>.
 */
public class NMSNodeItemImpl extends NMSNodeItem {
	private static final long serialVersionUID = 1L;

	public NMSNodeItemImpl() {

	}
	
	public String toString() {
		// Returns nodeName, which is null until it is set or read.
		return this.nodeName;
	}

}
