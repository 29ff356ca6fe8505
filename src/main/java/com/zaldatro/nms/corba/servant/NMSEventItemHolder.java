package com.zaldatro.nms.corba.servant;

/**
 * Holds one NMSEventItem for CORBA out and inout parameters. Reading, writing and the type code
 * are delegated to NMSEventItemHelper, and the holder just keeps the current value.
 */
public final class NMSEventItemHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor or _read assigns it.
   */
  public com.zaldatro.nms.corba.servant.NMSEventItem value = null;

  public NMSEventItemHolder ()
  {
  }

  public NMSEventItemHolder (com.zaldatro.nms.corba.servant.NMSEventItem initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.servant.NMSEventItemHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSEventItemHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSEventItemHelper.type ();
  }

}
