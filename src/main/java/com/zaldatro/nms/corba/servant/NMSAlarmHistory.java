/*
 * Carries a time range and an array of alarm log records as a CORBA value type. _read and _write
 * handle fields in the same order: begin, end, then the alarm list through the list helper.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSAlarmHistory implements org.omg.CORBA.portable.StreamableValue {

	public String begin = null;
	public String end = null;
	public NMSAlarmLog[] alarms = null;
	
	/**
	 * A single truncatable id, taken from the helper's repository id.
	 */
	private static String[] _truncatable_ids = { NMSAlarmHistoryHelper.id() };

	public String[] _truncatable_ids() {
		return _truncatable_ids;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream) {
		this.begin = istream.read_wstring();
		this.end = istream.read_wstring();
		// Must mirror the order in _write, or the fields would be read from the wrong stream
		// positions.
		this.alarms = NMSAlarmLogListHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		ostream.write_wstring(this.begin);
		ostream.write_wstring(this.end);
		NMSAlarmLogListHelper.write(ostream, this.alarms);
	}

	public org.omg.CORBA.TypeCode _type() {
		return NMSAlarmHistoryHelper.type();
	}

}
