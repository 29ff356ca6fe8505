/*
 * Gives static marshalling support for NMSTopologyNode. write and read send and receive it as a
 * CORBA value tagged with the node repository id, and insert and extract wrap that for an Any.
 * type lazily builds and caches a value TypeCode whose six long members follow the field order of
 * NMSTopologyNode._write. Subclass helpers such as those for locations and equipment are not
 * involved here.
 */
package com.zaldatro.nms.servant;

abstract public class NMSTopologyNodeHelper
{
  /**
   * Tags each marshalled node and names its TypeCode, and it is also the sole entry in the node's
   * truncatable ids.
   */
  private static String  _id = "IDL:com/zaldatro/nms/servant/NMSTopologyNode:1.0";

  public static void insert (org.omg.CORBA.Any a, com.zaldatro.nms.servant.NMSTopologyNode that)
  {
    // Encodes the node into a scratch stream, then loads those bytes into the Any under this
    // TypeCode.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static com.zaldatro.nms.servant.NMSTopologyNode extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode typeCode = null;
  /**
   * Guards against reentry: if building the TypeCode calls type again on the same thread, that
   * call returns a recursive placeholder built from the id.
   */
  private static boolean active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (typeCode == null)
        {
          // Reached only on a nested call made while this same thread is still building the
          // TypeCode, because the locks keep other threads out.
          if (active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          active = true;
          org.omg.CORBA.ValueMember[] _members = new org.omg.CORBA.ValueMember[6];
          org.omg.CORBA.TypeCode _tcOf_members = null;
          // Every member is an IDL long, matching the Java int fields that are read and written
          // with read_long and write_long.
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[0] = new org.omg.CORBA.ValueMember (
            "treeId",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[1] = new org.omg.CORBA.ValueMember (
            "nodeId",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[2] = new org.omg.CORBA.ValueMember (
            "locationX",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[3] = new org.omg.CORBA.ValueMember (
            "locationY",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[4] = new org.omg.CORBA.ValueMember (
            "width",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[5] = new org.omg.CORBA.ValueMember (
            "height",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          // With VM_NONE and no concrete base, the TypeCode lists just these six members, in the
          // order treeId, nodeId, locationX, locationY, width, height.
          typeCode = org.omg.CORBA.ORB.init ().create_value_tc (
            _id,
            "NMSTopologyNode",
            org.omg.CORBA.VM_NONE.value,
            null,
            _members);
          active = false;
        }
      }
    }
    return typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.zaldatro.nms.servant.NMSTopologyNode read (org.omg.CORBA.portable.InputStream istream)
  {
    // Requires a CORBA 2.3 InputStream, since any other stream fails the cast with
    // ClassCastException.
    return (com.zaldatro.nms.servant.NMSTopologyNode)((org.omg.CORBA_2_3.portable.InputStream )istream).read_value(id());
  }

  /**
   * Requires a CORBA 2.3 OutputStream for the same reason, and the id is written with the value so
   * the receiver can find the node factory.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.zaldatro.nms.servant.NMSTopologyNode value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream )ostream).write_value(value, id());
  }

}
