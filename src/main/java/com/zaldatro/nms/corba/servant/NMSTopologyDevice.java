/*
 * Value type for a topology device that adds no fields of its own. Its read and write pass
 * straight to NMSTopologyNode, and it reports NMSTopologyDeviceHelper's id and TypeCode.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class NMSTopologyDevice
	extends NMSTopologyNode
{
	private static String[] _truncatable_ids =
		{ NMSTopologyDeviceHelper.id() };

	public String[] _truncatable_ids()
	{
		return _truncatable_ids;
	}

	public void _read( InputStream istream )
	{
		super._read( istream );
	}

	public void _write( OutputStream ostream )
	{
		super._write( ostream );
	}

	public TypeCode _type()
	{
		return NMSTopologyDeviceHelper.type();
	}

}
