/*
 * Lets the ORB create an NMSOIDMonitoredEventImpl when this value arrives, then fill it from the
 * stream through its _read.
 */
package com.zaldatro.nms.corba.servant;

public class NMSOIDMonitoredEventDefaultFactory implements org.omg.CORBA.portable.ValueFactory {
	public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is) {
		return is.read_value(new NMSOIDMonitoredEventImpl());
	}
}
