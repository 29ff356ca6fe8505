/*
 * Streamable holder for a String array that delegates reading, writing and its TypeCode to
 * StringListHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class StringListHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until assigned. _read replaces the whole array.
   */
  public String[] value = null;

  public StringListHolder ()
  {
  }

  public StringListHolder (String[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = StringListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    StringListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return StringListHelper.type ();
  }

}
