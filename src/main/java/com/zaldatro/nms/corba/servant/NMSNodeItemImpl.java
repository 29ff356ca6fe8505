/*
 * A concrete NMSNodeItem whose text form is its nodeName, which starts as an empty string instead
 * of null.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.util.Encoder;

public class NMSNodeItemImpl extends NMSNodeItem {
	
	public NMSNodeItemImpl() {
		nodeName = "";
	}
	
	public String toString() {
		return nodeName;
	}

	public void unicodeFormat() {
		nodeName = Encoder.decodeUnicode(nodeName);
	}
}
