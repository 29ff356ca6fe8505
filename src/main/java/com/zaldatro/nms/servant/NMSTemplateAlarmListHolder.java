/*
 * Holder for an NMSTemplateAlarm array, streamed and typed through NMSTemplateAlarmListHelper; the
 * array is kept by reference as given.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NMSTemplateAlarmListHolder
	implements Streamable
{
	/**
	 * Null after the no-arg constructor until _read or the caller assigns it.
	 */
	public NMSTemplateAlarm[] value = null;

	public NMSTemplateAlarmListHolder()
	{
	}

	public NMSTemplateAlarmListHolder( NMSTemplateAlarm[] initialValue )
	{
		this.value = initialValue;
	}

	public void _read( InputStream i )
	{
		this.value = NMSTemplateAlarmListHelper.read( i );
	}

	public void _write( OutputStream o )
	{
		NMSTemplateAlarmListHelper.write( o, this.value );
	}

	public TypeCode _type()
	{
		return NMSTemplateAlarmListHelper.type();
	}

}
