/*
 * Carries a byte array through a CORBA out or inout parameter, with ByteListHelper doing the
 * marshalling and giving the type code; value stays null until assigned or read.
 */
package com.zaldatro.nms.corba.servant;

public final class ByteListHolder implements org.omg.CORBA.portable.Streamable
{
  public byte value[] = null;

  public ByteListHolder ()
  {
  }

  public ByteListHolder (byte[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ByteListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ByteListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ByteListHelper.type ();
  }

}
