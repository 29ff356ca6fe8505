/*
 * Holds one NMSDevice for CORBA out and inout parameters, reading, writing and describing it
 * through NMSDeviceHelper; value stays null until set or read.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSDeviceHolder implements org.omg.CORBA.portable.Streamable
{
  public NMSDevice value = null;

  public NMSDeviceHolder ()
  {
  }

  public NMSDeviceHolder (NMSDevice initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NMSDeviceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSDeviceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSDeviceHelper.type ();
  }

}
