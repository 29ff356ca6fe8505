/*
 * Wraps an NMSAlarmLog for CORBA out and inout parameters, with every stream and type call passed
 * to NMSAlarmLogHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSAlarmLogHolder implements org.omg.CORBA.portable.Streamable {

	public NMSAlarmLog value = null;

	public NMSAlarmLogHolder() {
	}

	public NMSAlarmLogHolder(NMSAlarmLog initialValue) {
		this.value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream) {
		this.value = NMSAlarmLogHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		NMSAlarmLogHelper.write(ostream, this.value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return NMSAlarmLogHelper.type();
	}

}
