/*
 * Streamable holder for an array of NMSWebUpgradeDevice values, backed by
 * NMSWebUpgradeDeviceListHelper for reading, writing and its TypeCode.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSWebUpgradeDeviceListHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until assigned. _read replaces the whole array.
   */
  public NMSWebUpgradeDevice value[] = null;

  public NMSWebUpgradeDeviceListHolder ()
  {
  }

  public NMSWebUpgradeDeviceListHolder (NMSWebUpgradeDevice[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NMSWebUpgradeDeviceListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSWebUpgradeDeviceListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSWebUpgradeDeviceListHelper.type ();
  }

}
