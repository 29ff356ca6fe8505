/*
 * Streamable holder for an array of NMSWebRestoreDevice values that delegates reading, writing and
 * its TypeCode to NMSWebRestoreDeviceListHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSWebRestoreDeviceListHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until it is set. _read replaces the whole array rather than filling the existing one.
   */
  public NMSWebRestoreDevice value[] = null;

  public NMSWebRestoreDeviceListHolder ()
  {
  }

  public NMSWebRestoreDeviceListHolder (NMSWebRestoreDevice[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NMSWebRestoreDeviceListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSWebRestoreDeviceListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSWebRestoreDeviceListHelper.type ();
  }

}
