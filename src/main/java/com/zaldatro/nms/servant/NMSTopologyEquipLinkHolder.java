/*
 * Holds one NMSTopologyEquipLink for out and inout CORBA arguments, handing each stream and
 * TypeCode operation to NMSTopologyEquipLinkHelper with the current value.
 */
package com.zaldatro.nms.servant;

public final class NMSTopologyEquipLinkHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.servant.NMSTopologyEquipLink value = null;

  public NMSTopologyEquipLinkHolder ()
  {
  }

  public NMSTopologyEquipLinkHolder (com.zaldatro.nms.servant.NMSTopologyEquipLink initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.servant.NMSTopologyEquipLinkHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    // Writes value as it stands, null included, because no check is made here.
    com.zaldatro.nms.servant.NMSTopologyEquipLinkHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.servant.NMSTopologyEquipLinkHelper.type ();
  }

}
