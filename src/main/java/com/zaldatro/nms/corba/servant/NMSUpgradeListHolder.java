/*
 * Holds an array of NMSUpgrade values as a CORBA Streamable, so the list can be passed as an out
 * or inout parameter. Reading, writing and the TypeCode are delegated to NMSUpgradeListHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSUpgradeListHolder
        implements org.omg.CORBA.portable.Streamable
{
  public NMSUpgrade value[] = null;

  public NMSUpgradeListHolder ()
  {
  }

  public NMSUpgradeListHolder (NMSUpgrade[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NMSUpgradeListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSUpgradeListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSUpgradeListHelper.type ();
  }

}
