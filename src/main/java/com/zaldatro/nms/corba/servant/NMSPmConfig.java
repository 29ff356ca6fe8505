/*
 * Carries one configuration record as a CORBA value: an interval, a thread count and a list of
 * agent database ids. _read and _write handle the two 32-bit longs first and then the list through
 * IntegerListHelper, always in that order.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSPmConfig implements org.omg.CORBA.portable.StreamableValue {
	public int interval = (int) 0;
	public int thread = (int) 0;
	public int[] agentDbIds = null;

	/**
	 * Holds only this type's repository id, and the same array is returned on every call.
	 */
	private static String[] _truncatable_ids = { NMSPmConfigHelper.id() };

	public String[] _truncatable_ids() {
		return _truncatable_ids;
	}

	/**
	 * This order must match _write; a change on one side only would make the list read the wrong
	 * bytes.
	 */
	public void _read(org.omg.CORBA.portable.InputStream istream) {
		interval = istream.read_long();
		thread = istream.read_long();
		agentDbIds = com.zaldatro.nms.corba.servant.IntegerListHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		ostream.write_long(interval);
		ostream.write_long(thread);
		com.zaldatro.nms.corba.servant.IntegerListHelper.write(ostream, agentDbIds);
	}

	public org.omg.CORBA.TypeCode _type() {
		return NMSPmConfigHelper.type();
	}

}
