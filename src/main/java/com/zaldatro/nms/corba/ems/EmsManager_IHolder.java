/*
 * Keeps one EmsManager_I reference in a public mutable field so it can be passed as a CORBA out or
 * inout parameter. _read, _write and _type all delegate to EmsManager_IHelper.
 */
package com.zaldatro.nms.corba.ems;

public final class EmsManager_IHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.ems.EmsManager_I value = null;

  public EmsManager_IHolder ()
  {
  }

  public EmsManager_IHolder (com.zaldatro.nms.corba.ems.EmsManager_I initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.ems.EmsManager_IHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.ems.EmsManager_IHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.ems.EmsManager_IHelper.type ();
  }

}
