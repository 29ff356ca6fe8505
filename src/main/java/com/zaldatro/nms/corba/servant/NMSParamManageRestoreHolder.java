/*
 * Wraps an NMSParamManageRestore for CORBA out and inout arguments. _read and _write delegate to
 * NMSParamManageRestoreHelper, and _type returns the helper's type code.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSParamManageRestoreHolder
        implements org.omg.CORBA.portable.Streamable
{
  public NMSParamManageRestore value = null;

  public NMSParamManageRestoreHolder()
  {
  }

  public NMSParamManageRestoreHolder(NMSParamManageRestore initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = NMSParamManageRestoreHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    NMSParamManageRestoreHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return NMSParamManageRestoreHelper.type();
  }

}
