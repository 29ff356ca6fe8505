/*
 * Holds an NMSAlarm array for CORBA out and inout parameters, handing reading, writing and the
 * type code to NMSAlarmListHelper; _read replaces value with the array decoded from the stream.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
* CORBA holder for the NMSAlarmList sequence.
*/
public final class NMSAlarmListHolder
	implements Streamable	 {
	/**
	 * Null until set by the constructor or by _read.
	 */
	public NMSAlarm[] value = null;

	public NMSAlarmListHolder()	 {
	} // ctor

	public NMSAlarmListHolder(NMSAlarm[] initial) {
		value = initial;
	} // ctor

	public void _read(InputStream i) {
		value = NMSAlarmListHelper.read(i);
	}

	public void _write(OutputStream o) {
		NMSAlarmListHelper.write(o,value);
	}

	public TypeCode _type() {
		return NMSAlarmListHelper.type();
	}

}
