/*
 * Holds an array of NMSWebBackupDevice values as a CORBA Streamable, so the list can be an out or
 * inout parameter. The constructor stores the given array as is, and reading, writing and the
 * TypeCode come from NMSWebBackupDeviceListHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSWebBackupDeviceListHolder
        implements org.omg.CORBA.portable.Streamable
{
  public NMSWebBackupDevice value[] = null;

  public NMSWebBackupDeviceListHolder ()
  {
  }

  public NMSWebBackupDeviceListHolder (NMSWebBackupDevice[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NMSWebBackupDeviceListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSWebBackupDeviceListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSWebBackupDeviceListHelper.type ();
  }

}
