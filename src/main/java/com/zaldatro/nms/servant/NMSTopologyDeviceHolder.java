/*
 * Holder for one NMSTopologyDevice. _read, _write and _type all go through
 * NMSTopologyDeviceHelper, so it uses that helper's wire format and type code.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NMSTopologyDeviceHolder
	implements Streamable
{
	/**
	 * Null until set by the constructor or by _read.
	 */
	public NMSTopologyDevice value = null;

	public NMSTopologyDeviceHolder()
	{
	}

	public NMSTopologyDeviceHolder( NMSTopologyDevice initialValue )
	{
		this.value = initialValue;
	}

	public void _read( InputStream i )
	{
		this.value = NMSTopologyDeviceHelper.read( i );
	}

	public void _write( OutputStream o )
	{
		NMSTopologyDeviceHelper.write( o, this.value );
	}

	public TypeCode _type()
	{
		return NMSTopologyDeviceHelper.type();
	}

}
