/*
 * Wraps an NMSPmParameter array in a CORBA holder so it can be passed as an out or inout argument.
 * Reading, writing and the type code all delegate to NMSPmParameterListHelper. The array is stored
 * by reference exactly as given.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NMSPmParameterListHolder
	implements Streamable
{
	/**
	 * Null after the no-arg constructor, so a _write before any assignment passes null to the
	 * helper.
	 */
	public NMSPmParameter[] value = null;

	public NMSPmParameterListHolder()
	{
	}

	public NMSPmParameterListHolder( NMSPmParameter[] initialValue )
	{
		this.value = initialValue;
	}

	public void _read( InputStream i )
	{
		this.value = NMSPmParameterListHelper.read( i );
	}

	public void _write( OutputStream o )
	{
		NMSPmParameterListHelper.write( o, this.value );
	}

	public TypeCode _type()
	{
		return NMSPmParameterListHelper.type();
	}

}
