/*
 * Holds one NMSEventData for CORBA out and inout arguments, and hands reading, writing and the
 * type code to NMSEventDataHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSEventDataHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor or _read sets it; _write passes it to the helper unchanged.
   */
  public com.zaldatro.nms.corba.servant.NMSEventData value = null;

  public NMSEventDataHolder ()
  {
  }

  public NMSEventDataHolder (com.zaldatro.nms.corba.servant.NMSEventData initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.servant.NMSEventDataHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSEventDataHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSEventDataHelper.type ();
  }

}
