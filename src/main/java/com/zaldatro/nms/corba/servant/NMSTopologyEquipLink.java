/*
 * Value type for a link from a piece of equipment to another node. It carries a tree id, the first
 * node's id, interface and status, and the second node's id and name. _read and _write stream the
 * six fields in a fixed order, and the id and TypeCode come from NMSTopologyEquipLinkHelper.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSTopologyEquipLink implements org.omg.CORBA.portable.StreamableValue
{
  public int treeId = (int)0;
  public int nodeId1 = (int)0;
  public String interface1 = null;
  public int status1 = (int)0;
  public int nodeId2 = (int)0;
  public String name2 = null;
  private static String[] _truncatable_ids = {
    com.zaldatro.nms.corba.servant.NMSTopologyEquipLinkHelper.id ()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  /**
   * The order differs from NMSTopologyDeviceLink. It must match _write and the member order in
   * NMSTopologyEquipLinkHelper.type(): long, long, wstring, long, long, wstring.
   */
  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    treeId = istream.read_long ();
    nodeId1 = istream.read_long ();
    interface1 = istream.read_wstring ();
    status1 = istream.read_long ();
    nodeId2 = istream.read_long ();
    name2 = istream.read_wstring ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    ostream.write_long (treeId);
    ostream.write_long (nodeId1);
    ostream.write_wstring (interface1);
    ostream.write_long (status1);
    ostream.write_long (nodeId2);
    ostream.write_wstring (name2);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSTopologyEquipLinkHelper.type ();
  }
} // class NMSTopologyEquipLink
