/*
 * Abstract CORBA valuetype carrying two wide-string bounds and an NMSPmParameter array. _read and
 * _write must keep the same field order (start, end, then parameters), because the stream carries
 * no field names.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

public abstract class NMSPmPeriod
	implements StreamableValue
{
	public String timeStart = null;
	public String timeEnd = null;
	public NMSPmParameter[] pmParameters = null;

	/**
	 * Holds only this type's repository id; _truncatable_ids returns this list to the ORB as the
	 * ids a receiver may truncate to.
	 */
	private static String[] _truncatable_ids =
		{ NMSPmPeriodHelper.id() };

	public String[] _truncatable_ids()
	{
		return _truncatable_ids;
	}

	public void _read( InputStream istream )
	{
		// The casts are no-ops, since read_wstring already returns a String; changing this order
		// without changing _write misaligns every later field.
		timeStart = (String) istream.read_wstring();
		timeEnd = (String) istream.read_wstring();
		pmParameters = NMSPmParameterListHelper.read( istream );
	}

	public void _write( OutputStream ostream )
	{
		ostream.write_wstring( timeStart );
		ostream.write_wstring( timeEnd );
		NMSPmParameterListHelper.write( ostream, pmParameters );
	}

	public TypeCode _type()
	{
		return NMSPmPeriodHelper.type();
	}

}
