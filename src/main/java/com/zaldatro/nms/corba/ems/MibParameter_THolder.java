/*
 * Holds one MibParameter_T for CORBA out or inout parameters. _read overwrites value with the
 * struct decoded by MibParameter_THelper, and _write encodes the current one.
 */
package com.zaldatro.nms.corba.ems;

public final class MibParameter_THolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.ems.MibParameter_T value = null;

  public MibParameter_THolder ()
  {
  }

  public MibParameter_THolder (com.zaldatro.nms.corba.ems.MibParameter_T initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.ems.MibParameter_THelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.ems.MibParameter_THelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.ems.MibParameter_THelper.type ();
  }

}
