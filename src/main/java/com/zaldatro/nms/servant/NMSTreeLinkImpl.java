/*
 * Concrete NMSTreeLink that can be created directly, with all four fields starting at zero.
 */
package com.zaldatro.nms.servant;

public class NMSTreeLinkImpl extends NMSTreeLink {

	public NMSTreeLinkImpl() {
		super();
	}
}
