/*
 * Holds an array of discovered-device structs for CORBA out and inout parameters. The whole array
 * goes to NMSDiscoveryDeviceListHelper for reading, writing and its TypeCode.
 */
package com.zaldatro.nms.corba.servant;


/* NMSDiscoveryDeviceList */
public final class NMSDiscoveryDeviceListHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.servant.NMSDiscoveryDevice value[] = null;

  public NMSDiscoveryDeviceListHolder ()
  {
  }

  public NMSDiscoveryDeviceListHolder (com.zaldatro.nms.corba.servant.NMSDiscoveryDevice[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces the array reference with a freshly read array, not with the old elements refilled.
    value = com.zaldatro.nms.corba.servant.NMSDiscoveryDeviceListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSDiscoveryDeviceListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSDiscoveryDeviceListHelper.type ();
  }

}
