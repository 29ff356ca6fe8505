/*
 * Concrete tree-link value whose constructor only runs the base initialiser, leaving all four
 * fields at 0.
 */
package com.zaldatro.nms.corba.servant;

public class NMSTreeLinkImpl extends NMSTreeLink {

	public NMSTreeLinkImpl() {
		super();
	}
}
