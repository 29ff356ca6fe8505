/*
 * Holds a NameValue_T array as one CORBA out or inout argument; _read and _write replace and send
 * the whole array through NameValueList_THelper.
 */
package com.zaldatro.nms.corba.ems;

public final class NameValueList_THolder implements org.omg.CORBA.portable.Streamable
{
  public NameValue_T value[] = null;

  public NameValueList_THolder ()
  {
  }

  public NameValueList_THolder (NameValue_T[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NameValueList_THelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NameValueList_THelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NameValueList_THelper.type ();
  }

}
