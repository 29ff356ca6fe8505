/*
 * Streamable holder for a three-dimensional String array that delegates marshalling and its
 * TypeCode to String3ListHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class String3ListHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until assigned. _read replaces the whole array.
   */
  public String[][][] value = null;

  public String3ListHolder ()
  {
  }

  public String3ListHolder (String[][][] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = String3ListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    String3ListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return String3ListHelper.type ();
  }

}
