/*
 * Carries one discovered-device struct by reference for CORBA out and inout parameters, and reads,
 * writes and types it through NMSDiscoveryDeviceHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSDiscoveryDeviceHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until the constructor or _read sets it.
   */
  public com.zaldatro.nms.corba.servant.NMSDiscoveryDevice value = null;

  public NMSDiscoveryDeviceHolder ()
  {
  }

  public NMSDiscoveryDeviceHolder (com.zaldatro.nms.corba.servant.NMSDiscoveryDevice initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.servant.NMSDiscoveryDeviceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSDiscoveryDeviceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSDiscoveryDeviceHelper.type ();
  }

}
