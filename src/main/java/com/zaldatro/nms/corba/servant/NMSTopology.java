/*
 * Topology data crosses CORBA as this valuetype, which marshals itself instead of letting the ORB
 * walk its fields. Subclasses supply the concrete type, and NMSTopologyHelper provides the
 * repository id and the type code. Because isLink comes after all five lists on the wire, a
 * receiver must read every list before it reaches that flag.
 */
package com.zaldatro.nms.corba.servant;

/**
 * Topology valuetype: three flags, five lists and the link flag, marshalled in declaration order.
 */
public abstract class NMSTopology implements org.omg.CORBA.portable.StreamableValue
{
  /**
   * Each flag travels as a single CORBA boolean.
   */
  public boolean isLock = false;
  public boolean isName = false;
  public boolean isDynamic = false;
  public com.zaldatro.nms.corba.servant.NMSTopologyLocation locations[] = null;
  public com.zaldatro.nms.corba.servant.NMSTopologyDevice devices[] = null;
  public com.zaldatro.nms.corba.servant.NMSTopologyEquip equips[] = null;
  public com.zaldatro.nms.corba.servant.NMSTopologyDeviceLink deviceLinks[] = null;
  public com.zaldatro.nms.corba.servant.NMSTopologyEquipLink equipLinks[] = null;
  public boolean isLink = false;

  /**
   * Holds only this type's repository id, taken from NMSTopologyHelper when the class loads.
   */
  private static String [] __truncatable_ids = {
    com.zaldatro.nms.corba.servant.NMSTopologyHelper.id ()
  };

  public String[] _truncatable_ids() {
    return __truncatable_ids;
  }

  /**
   * Three booleans, then locations, devices, equips, deviceLinks, equipLinks and isLink; _write must keep
   * this order.
   */
  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    isLock = istream.read_boolean ();
    isName = istream.read_boolean ();
    isDynamic = istream.read_boolean ();
    // Everything after the flags depends on each earlier read ending in the right place, so a
    // change to one list helper shifts every later field, isLink included.
    locations = com.zaldatro.nms.corba.servant.NMSTopologyLocationListHelper.read (istream);
    devices = com.zaldatro.nms.corba.servant.NMSTopologyDeviceListHelper.read (istream);
    equips = com.zaldatro.nms.corba.servant.NMSTopologyEquipListHelper.read (istream);
    deviceLinks = com.zaldatro.nms.corba.servant.NMSTopologyDeviceLinkListHelper.read (istream);
    equipLinks = com.zaldatro.nms.corba.servant.NMSTopologyEquipLinkListHelper.read (istream);
    isLink = istream.read_boolean ();
  }

  /**
   * Writes the same sequence that _read expects; moving isLink earlier would break every peer that
   * reads the current order.
   */
  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    ostream.write_boolean (isLock);
    ostream.write_boolean (isName);
    ostream.write_boolean (isDynamic);
    com.zaldatro.nms.corba.servant.NMSTopologyLocationListHelper.write (ostream, locations);
    com.zaldatro.nms.corba.servant.NMSTopologyDeviceListHelper.write (ostream, devices);
    com.zaldatro.nms.corba.servant.NMSTopologyEquipListHelper.write (ostream, equips);
    com.zaldatro.nms.corba.servant.NMSTopologyDeviceLinkListHelper.write (ostream, deviceLinks);
    com.zaldatro.nms.corba.servant.NMSTopologyEquipLinkListHelper.write (ostream, equipLinks);
    ostream.write_boolean (isLink);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSTopologyHelper.type ();
  }
} // class NMSTopology
