/*
 * Holds one NMSTopology for out and inout CORBA arguments, delegating read, write and the TypeCode
 * to NMSTopologyHelper.
 */
package com.zaldatro.nms.servant;

public final class NMSTopologyHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.servant.NMSTopology value = null;

  public NMSTopologyHolder ()
  {
  }

  public NMSTopologyHolder (com.zaldatro.nms.servant.NMSTopology initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces value with the object decoded by NMSTopologyHelper.
    value = com.zaldatro.nms.servant.NMSTopologyHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.servant.NMSTopologyHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.servant.NMSTopologyHelper.type ();
  }

}
