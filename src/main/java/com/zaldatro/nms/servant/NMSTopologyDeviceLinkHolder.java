/*
 * Holder for one NMSTopologyDeviceLink. Streaming and the type code delegate to
 * NMSTopologyDeviceLinkHelper, so the value travels as a valuetype tagged with its repository id.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NMSTopologyDeviceLinkHolder
	implements Streamable
{
	/**
	 * Null until set by the constructor or by _read.
	 */
	public NMSTopologyDeviceLink value = null;

	public NMSTopologyDeviceLinkHolder()
	{
	}

	public NMSTopologyDeviceLinkHolder( NMSTopologyDeviceLink initialValue )
	{
		this.value = initialValue;
	}

	public void _read( InputStream i )
	{
		this.value = NMSTopologyDeviceLinkHelper.read( i );
	}

	public void _write( OutputStream o )
	{
		NMSTopologyDeviceLinkHelper.write( o, this.value );
	}

	public TypeCode _type()
	{
		return NMSTopologyDeviceLinkHelper.type();
	}

}
