/*
 * Holds one NMSTopologyNode for out and inout CORBA arguments, with NMSTopologyNodeHelper doing
 * the reading, writing and TypeCode lookup.
 */
package com.zaldatro.nms.servant;

public final class NMSTopologyNodeHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.servant.NMSTopologyNode value = null;

  public NMSTopologyNodeHolder ()
  {
  }

  public NMSTopologyNodeHolder (com.zaldatro.nms.servant.NMSTopologyNode initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces value with the node decoded by NMSTopologyNodeHelper.
    value = com.zaldatro.nms.servant.NMSTopologyNodeHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.servant.NMSTopologyNodeHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.servant.NMSTopologyNodeHelper.type ();
  }

}
