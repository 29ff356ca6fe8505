/*
 * Abstract CORBA valuetype for a link inside one tree: a tree id, two node ids, two wide-string
 * interface names and two status codes. It has no valuetype base, so _read and _write cover all
 * seven fields themselves. They use the same fixed order as the members listed in
 * NMSTopologyDeviceLinkHelper.type().
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

public abstract class NMSTopologyDeviceLink
	implements StreamableValue
{
	public int treeId = 0;
	public int nodeId1 = 0;
	public int nodeId2 = 0;
	public String interface1 = null;
	public String interface2 = null;
	public int status1 = 0;
	public int status2 = 0;

	private static String[] _truncatable_ids =
		{ NMSTopologyDeviceLinkHelper.id() };

	public String[] _truncatable_ids()
	{
		return _truncatable_ids;
	}

	public void _read( InputStream istream )
	{
		// These casts are no-ops, because read_long already returns int and read_wstring a String;
		// the read order must match _write field for field.
		treeId = (int) istream.read_long();
		nodeId1 = (int) istream.read_long();
		nodeId2 = (int) istream.read_long();
		interface1 = (String) istream.read_wstring();
		interface2 = (String) istream.read_wstring();
		status1 = (int) istream.read_long();
		status2 = (int) istream.read_long();
	}

	public void _write( OutputStream ostream )
	{
		ostream.write_long( treeId );
		ostream.write_long( nodeId1 );
		ostream.write_long( nodeId2 );
		ostream.write_wstring( interface1 );
		ostream.write_wstring( interface2 );
		ostream.write_long( status1 );
		ostream.write_long( status2 );
	}

	public TypeCode _type()
	{
		return NMSTopologyDeviceLinkHelper.type();
	}

}
