/*
 * Holds one NMSEvent so it can be returned through a CORBA out or inout parameter. NMSEventHelper
 * does the reading, writing and type-code lookup, and the holder only stores the value between
 * those calls.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSEventHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.servant.NMSEvent value = null;

  public NMSEventHolder ()
  {
  }

  public NMSEventHolder (com.zaldatro.nms.corba.servant.NMSEvent initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.servant.NMSEventHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSEventHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSEventHelper.type ();
  }

}
