/*
 * Concrete image whose fields start as empty strings and an empty byte array rather than null.
 */
package com.zaldatro.nms.servant;

public class NMSImageImpl extends NMSImage {
	public NMSImageImpl() {
		name = "";
		date = "";
		data = new byte[0];
	}
}
