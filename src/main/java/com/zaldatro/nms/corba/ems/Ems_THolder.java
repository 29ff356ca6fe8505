/*
 * Holds one Ems_T so it can be an out or inout CORBA parameter; reading, writing and typing go
 * through Ems_THelper, and value stays null until it is set or read.
 */
package com.zaldatro.nms.corba.ems;

public final class Ems_THolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.ems.Ems_T value = null;

  public Ems_THolder ()
  {
  }

  public Ems_THolder (com.zaldatro.nms.corba.ems.Ems_T initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.ems.Ems_THelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.ems.Ems_THelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.ems.Ems_THelper.type ();
  }

}
