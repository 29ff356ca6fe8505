/*
 * Concrete NMSInventoryEvent whose no-arg constructor sets all five strings to empty rather than
 * null.
 */
package com.zaldatro.nms.corba.servant;

public class NMSInventoryEventImpl extends com.zaldatro.nms.corba.servant.NMSInventoryEvent {

	public NMSInventoryEventImpl() {
		super();
		this.dbId = "";
		this.time = "";
		this.userId = "";
		this.remark = "";
		this.message = "";
	}

}
