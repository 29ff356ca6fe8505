/*
 * Gives static marshalling support for NMSTopologyEquipLink. read and write pass values through
 * CORBA 2.3 value streams tagged with the repository id, and insert and extract move them in and
 * out of an Any. type builds the matching TypeCode once and caches it. Its member list mirrors the
 * field order of NMSTopologyEquipLink._write, so the two must change together.
 */
package com.zaldatro.nms.servant;

abstract public class NMSTopologyEquipLinkHelper
{
  /**
   * Repository id that tags each written value and names the TypeCode, and it must agree on both
   * ends for read to accept a value.
   */
  private static String  _id = "IDL:com/zaldatro/nms/servant/NMSTopologyEquipLink:1.0";

  public static void insert (org.omg.CORBA.Any a, com.zaldatro.nms.servant.NMSTopologyEquipLink that)
  {
    // Marshals the value into a scratch stream and then reads it back into the Any with the
    // TypeCode, so the Any is filled from the encoded bytes rather than from the object itself.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static com.zaldatro.nms.servant.NMSTopologyEquipLink extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode typeCode = null;
  /**
   * Set while the TypeCode is being built, so a reentrant call on the same thread gets a recursive
   * TypeCode instead of recursing forever.
   */
  private static boolean active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (typeCode == null)
    {
      // The class-level lock is also taken by NMSTopologyNodeHelper, so TypeCodes from the two
      // helpers are never built at the same time.
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (typeCode == null)
        {
          if (active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          active = true;
          org.omg.CORBA.ValueMember[] _members = new org.omg.CORBA.ValueMember[6];
          org.omg.CORBA.TypeCode _tcOf_members = null;
          // IDL long maps to a 32-bit Java int, which matches read_long and write_long on the int
          // fields.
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
            "nodeId1",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          // A bound of 0 gives an unbounded wide string, which matches read_wstring for
          // interface1.
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[2] = new org.omg.CORBA.ValueMember (
            "interface1",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[3] = new org.omg.CORBA.ValueMember (
            "status1",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[4] = new org.omg.CORBA.ValueMember (
            "nodeId2",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[5] = new org.omg.CORBA.ValueMember (
            "name2",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          // VM_NONE marks an ordinary value type and the null base means no inherited members, so
          // these six members fully describe the layout.
          typeCode = org.omg.CORBA.ORB.init ().create_value_tc (
            _id,
            "NMSTopologyEquipLink",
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

  public static com.zaldatro.nms.servant.NMSTopologyEquipLink read (org.omg.CORBA.portable.InputStream istream)
  {
    // The stream must be a CORBA 2.3 InputStream or the cast throws ClassCastException, and the id
    // tells it which value type to expect.
    return (com.zaldatro.nms.servant.NMSTopologyEquipLink)((org.omg.CORBA_2_3.portable.InputStream )istream).read_value(id());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.zaldatro.nms.servant.NMSTopologyEquipLink value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream )ostream).write_value(value, id());
  }

}
