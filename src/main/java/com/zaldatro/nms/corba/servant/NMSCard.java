/*
 * Holds the data of one card as a CORBA value type and marshals it field by field. _read and
 * _write must keep the same order as each other and as the members listed in NMSCardHelper.type,
 * or values land in the wrong fields.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSCard implements org.omg.CORBA.portable.StreamableValue
{
	/**
	 * Numbers start at zero and strings at null; NMSCardImpl's constructors set the strings they
	 * fill to "" when the source value is null.
	 */
	public NMSCard()
	{
		chassis = 0;
		slot = 0;
		side = 0;
		type = 0;
		name = null;
		alias = null;
		model = 0;
		firmware = null;
		hardware = null;
		cpld = null;
		fpga = null;
	}

	public int chassis;
	public int slot;
	public int side;
	public int type;
	public String name;
	public String alias;
	public int model;
	public String firmware;
	public String hardware;
	public String cpld;
	public String fpga;

	/**
	 * Lists just this type's own repository id.
	 */
	private static String _truncatable_ids[] =
	{ NMSCardHelper.id() };

	@Override
	public String[] _truncatable_ids()
	{
		return _truncatable_ids;
	}

	@Override
	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		this.chassis = istream.read_long();
		this.slot = istream.read_long();
		this.side = istream.read_long();
		this.type = istream.read_long();
		this.name = istream.read_wstring();
		this.alias = istream.read_wstring();
		this.model = istream.read_long();
		this.firmware = istream.read_wstring();
		this.hardware = istream.read_wstring();
		this.cpld = istream.read_wstring();
		this.fpga = istream.read_wstring();
	}

	@Override
	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		ostream.write_long(this.chassis);
		ostream.write_long(this.slot);
		ostream.write_long(this.side);
		ostream.write_long(this.type);
		ostream.write_wstring(this.name);
		ostream.write_wstring(this.alias);
		ostream.write_long(this.model);
		ostream.write_wstring(this.firmware);
		ostream.write_wstring(this.hardware);
		ostream.write_wstring(this.cpld);
		ostream.write_wstring(this.fpga);
	}

	@Override
	public org.omg.CORBA.TypeCode _type()
	{
		// The TypeCode is built once by the helper and shared.
		return NMSCardHelper.type();
	}
}
