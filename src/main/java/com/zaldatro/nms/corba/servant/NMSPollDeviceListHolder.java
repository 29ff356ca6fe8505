/*
 * Boxes an array of polled-device structs for CORBA out and inout parameters;
 * NMSPollDeviceListHelper reads, writes and types the whole array.
 */
package com.zaldatro.nms.corba.servant;


/* NMSPollDeviceList */
public final class NMSPollDeviceListHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.servant.NMSPollDevice value[] = null;

  public NMSPollDeviceListHolder ()
  {
  }

  public NMSPollDeviceListHolder (com.zaldatro.nms.corba.servant.NMSPollDevice[] initialValue)
  {
    // Keeps the caller's array reference, not a copy.
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.servant.NMSPollDeviceListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSPollDeviceListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSPollDeviceListHelper.type ();
  }

}
