/*
 * Wraps one NMSPmConfig so it can serve as an out or inout CORBA argument. Reading, writing and
 * the type code all go to NMSPmConfigHelper, and value is null until it is assigned or read.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSPmConfigHolder implements org.omg.CORBA.portable.Streamable
{
  public NMSPmConfig value = null;

  public NMSPmConfigHolder ()
  {
  }

  public NMSPmConfigHolder (NMSPmConfig initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NMSPmConfigHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSPmConfigHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSPmConfigHelper.type ();
  }

}
