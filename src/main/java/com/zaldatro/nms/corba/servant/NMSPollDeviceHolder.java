/*
 * Holds one polled-device struct in a mutable box for CORBA out and inout parameters, with
 * NMSPollDeviceHelper doing the reading, writing and TypeCode lookup.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSPollDeviceHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.servant.NMSPollDevice value = null;

  public NMSPollDeviceHolder ()
  {
  }

  public NMSPollDeviceHolder (com.zaldatro.nms.corba.servant.NMSPollDevice initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces value with a new struct read from the stream.
    value = com.zaldatro.nms.corba.servant.NMSPollDeviceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSPollDeviceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSPollDeviceHelper.type ();
  }

}
