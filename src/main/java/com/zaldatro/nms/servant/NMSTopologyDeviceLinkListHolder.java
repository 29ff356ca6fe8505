/*
 * Holds an NMSTopologyDeviceLink array as an out or inout CORBA argument, passing all marshalling
 * and the TypeCode lookup to NMSTopologyDeviceLinkListHelper.
 */
package com.zaldatro.nms.servant;

public final class NMSTopologyDeviceLinkListHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null, and _read replaces the whole array reference rather than filling the existing
   * array.
   */
  public com.zaldatro.nms.servant.NMSTopologyDeviceLink value[] = null;

  public NMSTopologyDeviceLinkListHolder ()
  {
  }

  public NMSTopologyDeviceLinkListHolder (com.zaldatro.nms.servant.NMSTopologyDeviceLink[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.servant.NMSTopologyDeviceLinkListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.servant.NMSTopologyDeviceLinkListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.servant.NMSTopologyDeviceLinkListHelper.type ();
  }

}
