/*
 * Carries one NMSParamManageCopy for CORBA out and inout parameters, delegating reading, writing
 * and the TypeCode to NMSParamManageCopyHelper so the value goes with its repository ID.
 */
package com.zaldatro.nms.servant;

final public class NMSParamManageCopyHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor, the caller or _read sets it.
   */
  public com.zaldatro.nms.servant.NMSParamManageCopy value = null;

  public NMSParamManageCopyHolder ()
  {
  }

  public NMSParamManageCopyHolder (com.zaldatro.nms.servant.NMSParamManageCopy initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.servant.NMSParamManageCopyHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.servant.NMSParamManageCopyHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.servant.NMSParamManageCopyHelper.type ();
  }

} // class NMSParamManageCopyHolder
