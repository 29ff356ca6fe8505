/*
 * Wraps an array of alarm logs for CORBA out and inout parameters, reading, writing and typing it
 * through NMSAlarmLogListHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSAlarmLogListHolder implements org.omg.CORBA.portable.Streamable {

	public NMSAlarmLog[] value = null;

	public NMSAlarmLogListHolder() {
	}

	public NMSAlarmLogListHolder(NMSAlarmLog[] initialValue) {
		this.value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream) {
		this.value = NMSAlarmLogListHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		NMSAlarmLogListHelper.write(ostream, this.value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return NMSAlarmLogListHelper.type();
	}

}
