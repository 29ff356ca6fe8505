/*
 * Lets the ORB create an NMSPmConfigImpl and fill it from the stream when this value arrives.
 */
package com.zaldatro.nms.corba.servant;

public class NMSPmConfigDefaultFactory implements org.omg.CORBA.portable.ValueFactory {
	public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is) {
		return is.read_value(new NMSPmConfigImpl());
	}
}
