/*
 * Concrete NMSImage that starts with empty strings and bytes, not null.
 */
package com.zaldatro.nms.corba.servant;

public class NMSImageImpl extends com.zaldatro.nms.corba.servant.NMSImage {

	public NMSImageImpl() {
		super();
		this.name = "";
		this.date = "";
		this.data = new byte[0];
	}

}
