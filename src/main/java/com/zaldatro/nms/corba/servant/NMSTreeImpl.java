/*
 * Concrete tree value that can be created empty or with its inherited id already set.
 */
package com.zaldatro.nms.corba.servant;

public class NMSTreeImpl extends NMSTree {

	public NMSTreeImpl() {
	}

	public NMSTreeImpl(int id) {
		this.id = id;
	}
}
