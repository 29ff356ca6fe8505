package com.zaldatro.nms.corba.servant;

/**
 * Holds one NMSEventItems for CORBA out and inout arguments. NMSEventItemsHelper does all reading,
 * writing and type-code work, and the holder only stores the value.
 */
public final class NMSEventItemsHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor or _read sets it.
   */
  public com.zaldatro.nms.corba.servant.NMSEventItems value = null;

  public NMSEventItemsHolder ()
  {
  }

  public NMSEventItemsHolder (com.zaldatro.nms.corba.servant.NMSEventItems initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.servant.NMSEventItemsHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSEventItemsHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSEventItemsHelper.type ();
  }

}
