/*
 * Base CORBA value type for topology nodes, holding tree and node ids plus an icon position and
 * size, and subclasses extend _read and _write by calling these first.
 */
package com.zaldatro.nms.servant;

public abstract class NMSTopologyNode implements org.omg.CORBA.portable.StreamableValue
{
  public int treeId = (int)0;
  public int nodeId = (int)0;
  public int locationX = (int)0;
  public int locationY = (int)0;
  public int width = (int)0;
  public int height = (int)0;
  /**
   * Lists only the node repository id, and every caller of _truncatable_ids receives this same
   * shared static array.
   */
  private static String[] _truncatable_ids = {
    com.zaldatro.nms.servant.NMSTopologyNodeHelper.id ()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    // Reads six 32-bit integers in the same order as _write and as the members in
    // NMSTopologyNodeHelper.type.
    treeId = istream.read_long ();
    nodeId = istream.read_long ();
    locationX = istream.read_long ();
    locationY = istream.read_long ();
    width = istream.read_long ();
    height = istream.read_long ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    ostream.write_long (treeId);
    ostream.write_long (nodeId);
    ostream.write_long (locationX);
    ostream.write_long (locationY);
    ostream.write_long (width);
    ostream.write_long (height);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.servant.NMSTopologyNodeHelper.type ();
  }
} // class NMSTopologyNode
