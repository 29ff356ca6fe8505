/*
 * Concrete, stateless event object that the default factory creates when reading values.
 */
package com.zaldatro.nms.corba.servant;

public class NMSEventObjectImpl extends NMSEventObject {

	public NMSEventObjectImpl() {
	}

}
