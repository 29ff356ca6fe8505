/*
 * Holds an NMSDevice array for CORBA out and inout parameters. _read replaces the whole array with
 * one decoded by NMSDeviceListHelper, which also writes it and supplies its type code.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSDeviceListHolder implements org.omg.CORBA.portable.Streamable
{
  public NMSDevice value[] = null;

  public NMSDeviceListHolder ()
  {
  }

  public NMSDeviceListHolder (NMSDevice[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NMSDeviceListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSDeviceListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSDeviceListHelper.type ();
  }

}
