/*
 * Holds an NMSTopologyEquip array for out and inout CORBA arguments, passing reading, writing and
 * the TypeCode lookup to NMSTopologyEquipListHelper.
 */
package com.zaldatro.nms.servant;

public final class NMSTopologyEquipListHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null by default, and _write passes it to the helper unchanged.
   */
  public com.zaldatro.nms.servant.NMSTopologyEquip value[] = null;

  public NMSTopologyEquipListHolder ()
  {
  }

  public NMSTopologyEquipListHolder (com.zaldatro.nms.servant.NMSTopologyEquip[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.servant.NMSTopologyEquipListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.servant.NMSTopologyEquipListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.servant.NMSTopologyEquipListHelper.type ();
  }

}
