/*
 * Concrete NMSEventItems whose no-arg form starts with an empty array rather than null.
 */
package com.zaldatro.nms.corba.servant;

public class NMSEventItemsImpl extends com.zaldatro.nms.corba.servant.NMSEventItems {

	public NMSEventItemsImpl() {
		super();
		this.items = new NMSEventItem[0];
	}
	
	public NMSEventItemsImpl(NMSEventItem[] items) {
		this.items = items;
	}

}
