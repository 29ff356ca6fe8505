/*
 * Concrete NMSEvent without fields, used by NMSEventDefaultFactory when unmarshalling.
 */
package com.zaldatro.nms.corba.servant;

public class NMSEventImpl extends com.zaldatro.nms.corba.servant.NMSEvent {

	public NMSEventImpl() {
		super();
	}

}
