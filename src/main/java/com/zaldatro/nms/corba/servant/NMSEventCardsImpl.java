/*
 * Concrete NMSEventCards, created empty by the default factory or built directly from a device and
 * cards.
 */
package com.zaldatro.nms.corba.servant;

public class NMSEventCardsImpl extends com.zaldatro.nms.corba.servant.NMSEventCards {

	public NMSEventCardsImpl() {
		super();
	}
	
	public NMSEventCardsImpl(int device, NMSCard[] cards) {
		this.device = device;
		this.cards = cards;
	}

}
