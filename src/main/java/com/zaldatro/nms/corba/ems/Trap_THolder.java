/*
 * Carries one Trap_T through a CORBA out or inout parameter; Trap_THelper does all marshalling and
 * supplies the type code, and value stays null until assigned or read.
 */
package com.zaldatro.nms.corba.ems;

/**
 * *
 * Struct Trap
 */
public final class Trap_THolder implements org.omg.CORBA.portable.Streamable
{
  public Trap_T value = null;

  public Trap_THolder ()
  {
  }

  public Trap_THolder (Trap_T initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = Trap_THelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    Trap_THelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return Trap_THelper.type ();
  }

}
