/*
 * Carries one NMSACLEvent through a CORBA out or inout parameter; NMSACLEventHelper does the
 * marshalling and gives the type code, and value stays null until assigned or read.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSACLEventHolder implements org.omg.CORBA.portable.Streamable
{
  public NMSACLEvent value = null;

  public NMSACLEventHolder ()
  {
  }

  public NMSACLEventHolder (NMSACLEvent initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NMSACLEventHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSACLEventHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSACLEventHelper.type ();
  }

}
