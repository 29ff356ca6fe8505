/*
 * Holds a Trap_T array for CORBA out and inout parameters, passing reading, writing and the type
 * code to TrapList_THelper; _read replaces value with whatever array that helper returns.
 */
package com.zaldatro.nms.corba.ems;

/**
 * *
 * Array of Trap
 */
public final class TrapList_THolder implements org.omg.CORBA.portable.Streamable
{
  public Trap_T value[] = null;

  public TrapList_THolder ()
  {
  }

  public TrapList_THolder (Trap_T[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = TrapList_THelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    TrapList_THelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return TrapList_THelper.type ();
  }

}
