/*
 * Streamable holder for a two-dimensional String array that delegates marshalling and its TypeCode
 * to String2ListHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class String2ListHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until assigned. _read replaces the whole array.
   */
  public String[][] value = null;

  public String2ListHolder ()
  {
  }

  public String2ListHolder (String[][] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = String2ListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    String2ListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return String2ListHelper.type ();
  }

}
