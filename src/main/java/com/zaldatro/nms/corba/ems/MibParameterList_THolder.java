/*
 * Holds a MibParameter_T array as a single CORBA out or inout argument. _read replaces the whole
 * array with what MibParameterList_THelper decodes, and _write sends the current array.
 */
package com.zaldatro.nms.corba.ems;

public final class MibParameterList_THolder implements org.omg.CORBA.portable.Streamable
{
  public MibParameter_T value[] = null;

  public MibParameterList_THolder ()
  {
  }

  public MibParameterList_THolder (MibParameter_T[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = MibParameterList_THelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    MibParameterList_THelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return MibParameterList_THelper.type ();
  }

}
