/*
 * Holder that streams one NMSPmPeriod as a unit. _read, _write and _type all go through
 * NMSPmPeriodHelper, so its wire format and type code are the helper's.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NMSPmPeriodHolder
	implements Streamable
{
	/**
	 * Null until set by the constructor or by _read.
	 */
	public NMSPmPeriod value = null;

	public NMSPmPeriodHolder()
	{
	}

	public NMSPmPeriodHolder( NMSPmPeriod initialValue )
	{
		this.value = initialValue;
	}

	public void _read( InputStream i )
	{
		this.value = NMSPmPeriodHelper.read( i );
	}

	public void _write( OutputStream o )
	{
		NMSPmPeriodHelper.write( o, this.value );
	}

	public TypeCode _type()
	{
		return NMSPmPeriodHelper.type();
	}

}
