package com.zaldatro.nms.corba.servant;

/**
 * Holds one NMSInventoryEvent for CORBA out and inout parameters. Reading, writing and the type
 * code are delegated to NMSInventoryEventHelper, and the holder keeps only the current value.
 */
public final class NMSInventoryEventHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor or _read assigns it.
   */
  public com.zaldatro.nms.corba.servant.NMSInventoryEvent value = null;

  public NMSInventoryEventHolder ()
  {
  }

  public NMSInventoryEventHolder (com.zaldatro.nms.corba.servant.NMSInventoryEvent initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.servant.NMSInventoryEventHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSInventoryEventHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSInventoryEventHelper.type ();
  }

}
