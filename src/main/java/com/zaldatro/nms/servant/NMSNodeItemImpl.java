package com.zaldatro.nms.servant;

import com.zaldatro.nms.util.Encoder;

public class NMSNodeItemImpl extends NMSNodeItem {
	public NMSNodeItemImpl() {
		this.nodeName = "";
	}
	
	public String toString() {
		return nodeName;
	}

	/*
	 * Decodes unicode escapes in the node name.
	 */
    public void unicodeFormat() {
    	// Replaces the name in place, so calling this twice decodes twice.
    	nodeName = Encoder.decodeUnicode(nodeName);
    }
}
