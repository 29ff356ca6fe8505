/*
 * Wraps one discovery struct in a mutable box for CORBA out and inout parameters, and hands
 * reading, writing and TypeCode lookup to NMSDiscoveryHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSDiscoveryHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.servant.NMSDiscovery value = null;

  public NMSDiscoveryHolder ()
  {
  }

  public NMSDiscoveryHolder (com.zaldatro.nms.corba.servant.NMSDiscovery initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces value with a new struct built from the stream.
    value = com.zaldatro.nms.corba.servant.NMSDiscoveryHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSDiscoveryHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSDiscoveryHelper.type ();
  }

}
