/*
 * Wraps one NMSTopologyEquip so it can be passed as an out or inout CORBA argument, with
 * NMSTopologyEquipHelper doing the reading, writing and TypeCode lookup.
 */
package com.zaldatro.nms.servant;

public final class NMSTopologyEquipHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until it is set by a constructor or by _read.
   */
  public com.zaldatro.nms.servant.NMSTopologyEquip value = null;

  public NMSTopologyEquipHolder ()
  {
  }

  public NMSTopologyEquipHolder (com.zaldatro.nms.servant.NMSTopologyEquip initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.servant.NMSTopologyEquipHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.servant.NMSTopologyEquipHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.servant.NMSTopologyEquipHelper.type ();
  }

}
