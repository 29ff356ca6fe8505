/*
 * Carries one NameValue_T through a CORBA out or inout parameter: _read and _write pass the stream
 * to NameValue_THelper, and _type reports that helper's type code, while value stays null until
 * assigned.
 */
package com.zaldatro.nms.corba.ems;

/**
 * *
 * Struct Name Value
 */
public final class NameValue_THolder implements org.omg.CORBA.portable.Streamable
{
  public NameValue_T value = null;

  public NameValue_THolder ()
  {
  }

  public NameValue_THolder (NameValue_T initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NameValue_THelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NameValue_THelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NameValue_THelper.type ();
  }

}
