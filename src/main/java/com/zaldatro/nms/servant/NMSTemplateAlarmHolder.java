/*
 * Holder for one NMSTemplateAlarm. Streaming and the type code delegate to NMSTemplateAlarmHelper,
 * so the value travels as a valuetype tagged with its repository id.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NMSTemplateAlarmHolder
	implements Streamable
{
	/**
	 * Null until set by the constructor or by _read.
	 */
	public NMSTemplateAlarm value = null;

	public NMSTemplateAlarmHolder()
	{
	}

	public NMSTemplateAlarmHolder( NMSTemplateAlarm initialValue )
	{
		this.value = initialValue;
	}

	public void _read( InputStream i )
	{
		this.value = NMSTemplateAlarmHelper.read( i );
	}

	public void _write( OutputStream o )
	{
		NMSTemplateAlarmHelper.write( o, this.value );
	}

	public TypeCode _type()
	{
		return NMSTemplateAlarmHelper.type();
	}

}
