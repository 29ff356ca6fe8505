/*
 * Concrete NMSEventData without fields, instantiated by the default factories when unmarshalling.
 */
package com.zaldatro.nms.corba.servant;

public class NMSEventDataImpl extends com.zaldatro.nms.corba.servant.NMSEventData {

	public NMSEventDataImpl() {
		super();
	}

}
