/*
 * Wraps an NMSAlarmHistory so it can travel as a CORBA out or inout parameter. Reading, writing
 * and the type code all go through NMSAlarmHistoryHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSAlarmHistoryHolder implements org.omg.CORBA.portable.Streamable {

	public NMSAlarmHistory value = null;

	public NMSAlarmHistoryHolder() {
	}

	public NMSAlarmHistoryHolder(NMSAlarmHistory initialValue) {
		this.value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream) {
		this.value = NMSAlarmHistoryHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		NMSAlarmHistoryHelper.write(ostream, this.value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return NMSAlarmHistoryHelper.type();
	}

}
