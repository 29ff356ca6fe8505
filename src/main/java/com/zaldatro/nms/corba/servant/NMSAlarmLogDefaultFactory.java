/*
 * Lets the ORB unmarshal an alarm log by handing the stream a new empty NMSAlarmLogImpl to fill.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.portable.ValueFactory;

public class NMSAlarmLogDefaultFactory implements ValueFactory {

	public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream istream) {
		return istream.read_value(new NMSAlarmLogImpl());
	}

}
