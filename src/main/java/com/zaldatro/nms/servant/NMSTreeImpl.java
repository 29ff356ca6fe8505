/*
 * Concrete NMSTree that can be created directly, optionally with id preset.
 */
package com.zaldatro.nms.servant;

public class NMSTreeImpl extends NMSTree {

	public NMSTreeImpl() {
	}

	public NMSTreeImpl(int id) {
		this.id = id;
	}
}
