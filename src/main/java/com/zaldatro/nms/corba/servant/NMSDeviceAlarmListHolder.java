/*
 * Carries an NMSDeviceAlarm array as a CORBA out or inout argument. Marshalling of the whole array
 * and its type code are left to NMSDeviceAlarmListHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSDeviceAlarmListHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor or _read sets it; _read swaps in a new array reference rather than
   * filling the existing one.
   */
  public com.zaldatro.nms.corba.servant.NMSDeviceAlarm value[] = null;

  public NMSDeviceAlarmListHolder ()
  {
  }

  public NMSDeviceAlarmListHolder (com.zaldatro.nms.corba.servant.NMSDeviceAlarm[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.servant.NMSDeviceAlarmListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSDeviceAlarmListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSDeviceAlarmListHelper.type ();
  }

}
