/*
 * Carries an int array through a CORBA out or inout parameter, with IntegerListHelper doing the
 * marshalling and giving the type code; value stays null until assigned or read.
 */
package com.zaldatro.nms.corba.servant;

public final class IntegerListHolder implements org.omg.CORBA.portable.Streamable
{
  public int value[] = null;

  public IntegerListHolder ()
  {
  }

  public IntegerListHolder (int[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = IntegerListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    IntegerListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return IntegerListHelper.type ();
  }

}
