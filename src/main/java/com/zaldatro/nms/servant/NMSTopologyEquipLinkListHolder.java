/*
 * Holds an NMSTopologyEquipLink array for out and inout CORBA arguments, with
 * NMSTopologyEquipLinkListHelper doing all marshalling and supplying the TypeCode.
 */
package com.zaldatro.nms.servant;

public final class NMSTopologyEquipLinkListHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.servant.NMSTopologyEquipLink value[] = null;

  public NMSTopologyEquipLinkListHolder ()
  {
  }

  public NMSTopologyEquipLinkListHolder (com.zaldatro.nms.servant.NMSTopologyEquipLink[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Assigns a new array read from the stream and discards whatever reference value held before.
    value = com.zaldatro.nms.servant.NMSTopologyEquipLinkListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.servant.NMSTopologyEquipLinkListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.servant.NMSTopologyEquipLinkListHelper.type ();
  }

}
