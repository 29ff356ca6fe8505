/*
 * Wraps an NMSParamManageEvent for CORBA out and inout arguments. Reading, writing and the type
 * code are all delegated to NMSParamManageEventHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSParamManageEventHolder
        implements org.omg.CORBA.portable.Streamable
{
  public NMSParamManageEvent value = null;

  public NMSParamManageEventHolder()
  {
  }

  public NMSParamManageEventHolder(NMSParamManageEvent initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = NMSParamManageEventHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    NMSParamManageEventHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return NMSParamManageEventHelper.type();
  }

}
