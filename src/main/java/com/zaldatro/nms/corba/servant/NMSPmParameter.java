/*
 * Carries one parameter record as a CORBA value: an agent id, hardware position numbers, model,
 * type, index, a string value, a serial number and two time strings. _read and _write move these
 * eleven fields in one fixed order of 32-bit longs and wide strings. _type returns the type code
 * cached by NMSPmParameterHelper.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSPmParameter implements org.omg.CORBA.portable.StreamableValue {
	public int agentDbId = (int) 0;
	public String time = null;
	public int rack = (int) 0;
	public int slot = (int) 0;
	public int side = (int) 0;
	public int modelId = (int) 0;
	public int type = (int) 0;
	public int index = (int) 0;
	public String value = null;
	public int sn = (int) 0;
	public String timeStamp = null;

	/**
	 * Holds only this type's repository id, and the same array is returned on every call.
	 */
	private static String[] _truncatable_ids = { NMSPmParameterHelper.id() };

	public String[] _truncatable_ids() {
		return _truncatable_ids;
	}

	/**
	 * The order must mirror _write and the member list in NMSPmParameterHelper.type(); swapping a
	 * long with a wstring would misread every field after it.
	 */
	public void _read(org.omg.CORBA.portable.InputStream istream) {
		agentDbId = istream.read_long();
		time = istream.read_wstring();
		rack = istream.read_long();
		slot = istream.read_long();
		side = istream.read_long();
		modelId = istream.read_long();
		type = istream.read_long();
		index = istream.read_long();
		value = istream.read_wstring();
		sn = istream.read_long();
		timeStamp = istream.read_wstring();
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		ostream.write_long(agentDbId);
		ostream.write_wstring(time);
		ostream.write_long(rack);
		ostream.write_long(slot);
		ostream.write_long(side);
		ostream.write_long(modelId);
		ostream.write_long(type);
		ostream.write_long(index);
		ostream.write_wstring(value);
		ostream.write_long(sn);
		ostream.write_wstring(timeStamp);
	}

	public org.omg.CORBA.TypeCode _type() {
		return NMSPmParameterHelper.type();
	}

}
