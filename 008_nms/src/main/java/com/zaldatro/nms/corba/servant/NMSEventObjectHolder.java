/*
 * Wraps one NMSEventData so it can be passed as a CORBA out or inout argument. Reading, writing
 * and the type code all go through NMSEventObjectHelper, and the holder only keeps the result in
 * value.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSEventObjectHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.servant.NMSEventData value = null;

  public NMSEventObjectHolder ()
  {
  }

  public NMSEventObjectHolder (com.zaldatro.nms.corba.servant.NMSEventData initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces value with what the helper decodes, so the previous reference is dropped.
    value = com.zaldatro.nms.corba.servant.NMSEventObjectHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSEventObjectHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSEventObjectHelper.type ();
  }

}
