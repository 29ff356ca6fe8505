/*
 * Wraps one NMSUpgrader so it can travel as a CORBA out or inout parameter. Each operation
 * delegates to NMSUpgraderHelper, so the value goes through the ORB's value-type marshalling.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSUpgraderHolder
        implements org.omg.CORBA.portable.Streamable
{
  public NMSUpgrader value = null;

  public NMSUpgraderHolder ()
  {
  }

  public NMSUpgraderHolder (NMSUpgrader initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NMSUpgraderHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSUpgraderHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSUpgraderHelper.type ();
  }

}
