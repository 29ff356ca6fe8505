/*
 * Streamable holder that carries one NMSWebUpgradeDevice and defers all marshalling to
 * NMSWebUpgradeDeviceHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSWebUpgradeDeviceHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until it is assigned or filled by _read.
   */
  public NMSWebUpgradeDevice value = null;

  public NMSWebUpgradeDeviceHolder ()
  {
  }

  public NMSWebUpgradeDeviceHolder (NMSWebUpgradeDevice initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = (NMSWebUpgradeDevice)NMSWebUpgradeDeviceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSWebUpgradeDeviceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSWebUpgradeDeviceHelper.type ();
  }

}
