/*
 * Holds one Exception_T for CORBA out or inout use; reads and writes go through Exception_THelper,
 * and value stays null until it is set.
 */
package com.zaldatro.nms.corba.ems;

public final class Exception_THolder implements org.omg.CORBA.portable.Streamable
{
  public Exception_T value = null;

  public Exception_THolder ()
  {
  }

  public Exception_THolder (Exception_T initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = Exception_THelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    Exception_THelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return Exception_THelper.type ();
  }

}
