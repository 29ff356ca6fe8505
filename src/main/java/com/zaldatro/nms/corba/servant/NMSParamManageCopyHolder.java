/*
 * Wraps an NMSParamManageCopy for CORBA out and inout arguments. Decoding, encoding and the type
 * code are delegated to NMSParamManageCopyHelper, and _read replaces value with the decoded
 * object.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSParamManageCopyHolder
        implements org.omg.CORBA.portable.Streamable
{
  public NMSParamManageCopy value = null;

  public NMSParamManageCopyHolder()
  {
  }

  public NMSParamManageCopyHolder(NMSParamManageCopy initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = NMSParamManageCopyHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    NMSParamManageCopyHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return NMSParamManageCopyHelper.type();
  }

}
