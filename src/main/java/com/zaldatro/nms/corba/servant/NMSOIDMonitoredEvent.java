/*
 * Extends NMSEvent with the fields of a monitored-OID event and marshals them as a CORBA value.
 * _read and _write first handle the inherited NMSEvent state through super, then these twelve
 * fields in one fixed order of 32-bit longs and wide strings. _type links the object to the type
 * code built in NMSOIDMonitoredEventHelper.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSOIDMonitoredEvent extends com.zaldatro.nms.corba.servant.NMSEvent {
	public int dbId = 0;
	public int profileId = 0;
	public String profileName = null;
	public int interval = 0;
	public int agentDbId = 0;
	public String agentName = null;
	public String agentIP = null;
	public String oidNum = null;
	public String oidName = null;
	public String remark = null;
	public String oidValue = null;
	public int timestamp = 0;

	/**
	 * Holds only this type's own repository id, and the same array instance is returned on every
	 * call.
	 */
	private static String[] _truncatable_ids = { NMSOIDMonitoredEventHelper.id() };

	public String[] _truncatable_ids() {
		return _truncatable_ids;
	}

	/**
	 * The read order must mirror _write and the member order in NMSOIDMonitoredEventHelper.type().
	 * Swapping two wstring fields would silently exchange their values, and swapping a long with a
	 * wstring would misread everything that follows.
	 */
	public void _read(org.omg.CORBA.portable.InputStream istream) {
		super._read(istream);
		dbId = istream.read_long();
		profileId = istream.read_long();
		profileName = istream.read_wstring();
		interval = istream.read_long();
		agentDbId = istream.read_long();
		agentName = istream.read_wstring();
		agentIP = istream.read_wstring();
		oidNum = istream.read_wstring();
		oidName = istream.read_wstring();
		remark = istream.read_wstring();
		oidValue = istream.read_wstring();
		timestamp = istream.read_long();
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		super._write(ostream);
		ostream.write_long(dbId);
		ostream.write_long(profileId);
		ostream.write_wstring(profileName);
		ostream.write_long(interval);
		ostream.write_long(agentDbId);
		ostream.write_wstring(agentName);
		ostream.write_wstring(agentIP);
		ostream.write_wstring(oidNum);
		ostream.write_wstring(oidName);
		ostream.write_wstring(remark);
		ostream.write_wstring(oidValue);
		ostream.write_long(timestamp);
	}

	public org.omg.CORBA.TypeCode _type() {
		return NMSOIDMonitoredEventHelper.type();
	}

}
