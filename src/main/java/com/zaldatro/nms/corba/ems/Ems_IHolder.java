/*
 * Keeps one Ems_I reference in a mutable field for CORBA out or inout parameters, reading, writing
 * and typing it through Ems_IHelper.
 */
package com.zaldatro.nms.corba.ems;

public final class Ems_IHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.ems.Ems_I value = null;

  public Ems_IHolder ()
  {
  }

  public Ems_IHolder (com.zaldatro.nms.corba.ems.Ems_I initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.ems.Ems_IHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.ems.Ems_IHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.ems.Ems_IHelper.type ();
  }

}
