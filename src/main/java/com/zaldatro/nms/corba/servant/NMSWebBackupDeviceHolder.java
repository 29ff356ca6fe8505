/*
 * Wraps one NMSWebBackupDevice so it can travel as a CORBA out or inout parameter. _read, _write
 * and _type delegate to NMSWebBackupDeviceHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSWebBackupDeviceHolder
        implements org.omg.CORBA.portable.Streamable
{
  public NMSWebBackupDevice value = null;

  public NMSWebBackupDeviceHolder ()
  {
  }

  public NMSWebBackupDeviceHolder (NMSWebBackupDevice initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NMSWebBackupDeviceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSWebBackupDeviceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSWebBackupDeviceHelper.type ();
  }

}
