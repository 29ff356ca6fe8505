/*
 * Abstract CORBA valuetype for a whole topology: two boolean flags and five arrays of locations,
 * devices, equips, device links and equip links. _read and _write handle the booleans first, then
 * each array through its own list helper, in identical order. A new field must be added at the
 * same position in both methods, or every later part of the stream misaligns.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

public abstract class NMSTopology
	implements StreamableValue
{
	public boolean isLock = false;
	public boolean isName = false;
	/**
	 * All five arrays start null; _write passes them as they stand to their list helpers.
	 */
	public NMSTopologyLocation[] locations = null;
	public NMSTopologyDevice[] devices = null;
	public NMSTopologyEquip[] equips = null;
	public NMSTopologyDeviceLink[] deviceLinks = null;
	public NMSTopologyEquipLink[] equipLinks = null;

	private static String[] _truncatable_ids =
		{ NMSTopologyHelper.id() };

	public String[] _truncatable_ids()
	{
		return _truncatable_ids;
	}

	public void _read( InputStream istream )
	{
		isLock = (boolean) istream.read_boolean();
		isName = (boolean) istream.read_boolean();
		// Each list helper consumes its whole array before the next begins, so this sequence must
		// mirror _write exactly.
		locations = NMSTopologyLocationListHelper.read( istream );
		devices = NMSTopologyDeviceListHelper.read( istream );
		equips = NMSTopologyEquipListHelper.read( istream );
		deviceLinks = NMSTopologyDeviceLinkListHelper.read( istream );
		equipLinks = NMSTopologyEquipLinkListHelper.read( istream );
	}

	public void _write( OutputStream ostream )
	{
		ostream.write_boolean( isLock );
		ostream.write_boolean( isName );
		NMSTopologyLocationListHelper.write( ostream, locations );
		NMSTopologyDeviceListHelper.write( ostream, devices );
		NMSTopologyEquipListHelper.write( ostream, equips );
		NMSTopologyDeviceLinkListHelper.write( ostream, deviceLinks );
		NMSTopologyEquipLinkListHelper.write( ostream, equipLinks );
	}

	public TypeCode _type()
	{
		return NMSTopologyHelper.type();
	}

}
