/*
 * Abstract CORBA valuetype extending NMSAlarm with seven extra fields: id, side, type, idx, a
 * wide-string param, severity and an enable flag. _read and _write first hand the stream to
 * NMSAlarm, so the base part comes first on the wire. The seven fields then follow in one fixed
 * order, which NMSTemplateAlarmHelper's type code lists the same way.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class NMSTemplateAlarm
	extends NMSAlarm
{
	public int id = 0;
	
	public int side = 0;
	public int type = 0;
	public int idx = 0;
	public String param = null;

	public int severity = 0;
	public boolean isEnable = false;

	private static String[] _truncatable_ids =
		{ NMSTemplateAlarmHelper.id() };

	public String[] _truncatable_ids()
	{
		return _truncatable_ids;
	}

	public void _read( InputStream istream )
	{
		// The base part must be consumed before these fields because _write emits it first;
		// skipping this call would shift every field below.
		super._read( istream );
		id = istream.read_long();
		side = istream.read_long();
		type = istream.read_long();
		idx = istream.read_long();
		param = istream.read_wstring();
		severity = istream.read_long();
		isEnable = istream.read_boolean();
	}

	public void _write( OutputStream ostream )
	{
		super._write( ostream );
		ostream.write_long( id );
		ostream.write_long( side );
		ostream.write_long( type );
		ostream.write_long( idx );
		ostream.write_wstring( param );
		ostream.write_long( severity );
		ostream.write_boolean( isEnable );
	}

	public TypeCode _type()
	{
		return NMSTemplateAlarmHelper.type();
	}

}
