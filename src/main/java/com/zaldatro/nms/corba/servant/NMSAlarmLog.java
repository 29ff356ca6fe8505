/*
 * Holds one alarm log record, made of ids, time strings, location, message, severity,
 * acknowledgement state and user, as a CORBA value type. _read and _write handle the ten fields in
 * the same fixed order. NMSAlarmLogHelper.type() declares its members in that same order, so a
 * field added or moved must change in all three places.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSAlarmLog implements org.omg.CORBA.portable.StreamableValue {

	public int id = 0;
	public int device = 0;
	public String begin = null;
	public String end = null;
	public String location = null;
	public String message = null;
	public int severity = 0;
	public int ack = 0;
	public String user = null;
	public String acked = null;
	
	private static String[] _truncatable_ids = { NMSAlarmLogHelper.id() };

	public String[] _truncatable_ids() {
		return _truncatable_ids;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream) {
		// read_long and write_long carry the 32-bit IDL long, matching the Java int fields.
		this.id = istream.read_long();
		this.device = istream.read_long();
		this.begin = istream.read_wstring();
		this.end = istream.read_wstring();
		this.location = istream.read_wstring();
		this.message = istream.read_wstring();
		this.severity = istream.read_long();
		this.ack = istream.read_long();
		this.user = istream.read_wstring();
		this.acked = istream.read_wstring();
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		ostream.write_long(this.id);
		ostream.write_long(this.device);
		ostream.write_wstring(this.begin);
		ostream.write_wstring(this.end);
		ostream.write_wstring(this.location);
		ostream.write_wstring(this.message);
		ostream.write_long(this.severity);
		ostream.write_long(this.ack);
		ostream.write_wstring(this.user);
		ostream.write_wstring(this.acked);
	}

	public org.omg.CORBA.TypeCode _type() {
		return NMSAlarmLogHelper.type();
	}

}
