/*
 * The ORB calls read_value when it unmarshals this value type, and this factory supplies a fresh
 * NMSAlarmHistoryImpl for the stream to fill.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.portable.ValueFactory;

public class NMSAlarmHistoryDefaultFactory implements ValueFactory {

	public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream istream) {
		return istream.read_value(new NMSAlarmHistoryImpl());
	}

}
