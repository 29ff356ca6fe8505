/*
 * Wraps one NMSPmParameter so it can serve as an out or inout CORBA argument. Reading, writing and
 * the type code all go to NMSPmParameterHelper, and value is null until it is assigned or read.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSPmParameterHolder implements org.omg.CORBA.portable.Streamable
{
  public NMSPmParameter value = null;

  public NMSPmParameterHolder ()
  {
  }

  public NMSPmParameterHolder (NMSPmParameter initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NMSPmParameterHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSPmParameterHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSPmParameterHelper.type ();
  }

}
