/*
 * Holds an NMSPmParameter array for out or inout CORBA arguments and hands reading, writing and
 * the type code to NMSPmParameterListHelper. value is null until it is assigned, and each _read
 * replaces the whole array.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSPmParameterListHolder implements org.omg.CORBA.portable.Streamable
{
  public NMSPmParameter value[] = null;

  public NMSPmParameterListHolder ()
  {
  }

  public NMSPmParameterListHolder (NMSPmParameter[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NMSPmParameterListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSPmParameterListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSPmParameterListHelper.type ();
  }

}
