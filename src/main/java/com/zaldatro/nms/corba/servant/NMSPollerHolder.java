/*
 * Streamable holder that carries one NMSPoller and passes reading, writing and the type code to
 * NMSPollerHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSPollerHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; _read replaces it with a new poller, and _write reads its fields through
   * NMSPollerHelper.write.
   */
  public com.zaldatro.nms.corba.servant.NMSPoller value = null;

  public NMSPollerHolder ()
  {
  }

  public NMSPollerHolder (com.zaldatro.nms.corba.servant.NMSPoller initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.servant.NMSPollerHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSPollerHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSPollerHelper.type ();
  }

}
