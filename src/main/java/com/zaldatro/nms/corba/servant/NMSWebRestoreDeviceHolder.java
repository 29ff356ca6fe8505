/*
 * Streamable holder that carries one NMSWebRestoreDevice, for use as an out or inout parameter,
 * and delegates all marshalling to NMSWebRestoreDeviceHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSWebRestoreDeviceHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until it is set by the constructor or filled by _read.
   */
  public NMSWebRestoreDevice value = null;

  public NMSWebRestoreDeviceHolder ()
  {
  }

  public NMSWebRestoreDeviceHolder (NMSWebRestoreDevice initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NMSWebRestoreDeviceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSWebRestoreDeviceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSWebRestoreDeviceHelper.type ();
  }

}
