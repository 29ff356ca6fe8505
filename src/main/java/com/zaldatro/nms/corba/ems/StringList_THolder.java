/*
 * Wraps a String array so a CORBA call can fill or send it by reference; StringList_THelper does
 * the marshalling and gives the type code, and value stays null until set or read.
 */
package com.zaldatro.nms.corba.ems;

public final class StringList_THolder implements org.omg.CORBA.portable.Streamable
{
  public String value[] = null;

  public StringList_THolder ()
  {
  }

  public StringList_THolder (String[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = StringList_THelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    StringList_THelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return StringList_THelper.type ();
  }

}
