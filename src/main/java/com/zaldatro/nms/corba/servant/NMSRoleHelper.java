/*
 * Moves NMSRole valuetypes between CORBA streams and Any values, and builds the role's TypeCode
 * once. Unlike a struct helper, read and write hand the whole value to the ORB's value machinery
 * under the role's repository id, and that machinery calls the value's own _read and _write.
 * type() lists ten members in the same order those methods use. insert writes to an Any's output
 * stream and reads the data back with the type code set.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSRoleHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSRole:1.0";

  public static void insert (org.omg.CORBA.Any a, com.zaldatro.nms.corba.servant.NMSRole that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // Loading the written data back is what stores the value in the Any.
    a.read_value (out.create_input_stream (), type ());
  }

  public static com.zaldatro.nms.corba.servant.NMSRole extract (org.omg.CORBA.Any a)
  {
    // The Any's type code is not checked before reading.
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // The build is lazy and checked twice: once under the method's class lock and again under a
    // lock on TypeCode.class.
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // A call that re-enters while the members are built, as through a member type that leads
          // back to NMSRole, gets a recursive type code for this id instead of recursing forever.
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember [10];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          // Each member records its name, its own repository id (empty for primitives and
          // strings), the defining type's id, a version, its type code and public access.
          _members0[0] = new org.omg.CORBA.ValueMember (
            "id",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          // Bound 0 gives an unbounded wide string, and description below uses the same bound.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[1] = new org.omg.CORBA.ValueMember (
            "name",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[2] = new org.omg.CORBA.ValueMember (
            "description",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[3] = new org.omg.CORBA.ValueMember (
            "privilege",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[4] = new org.omg.CORBA.ValueMember (
            "user",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[5] = new org.omg.CORBA.ValueMember (
            "device",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[6] = new org.omg.CORBA.ValueMember (
            "tree",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members0 = com.zaldatro.nms.corba.servant.NMSUser1Helper.type ();
          // Each list member is an unbounded sequence wrapped in its list alias, so the member's
          // id and version 1.0 refer to that alias.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (com.zaldatro.nms.corba.servant.NMSUser1ListHelper.id (), "NMSUser1List", _tcOf_members0);
          _members0[7] = new org.omg.CORBA.ValueMember (
            "users",
            com.zaldatro.nms.corba.servant.NMSUser1ListHelper.id (),
            _id,
            "1.0",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members0 = com.zaldatro.nms.corba.servant.NMSDevice1Helper.type ();
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (com.zaldatro.nms.corba.servant.NMSDevice1ListHelper.id (), "NMSDevice1List", _tcOf_members0);
          _members0[8] = new org.omg.CORBA.ValueMember (
            "devices",
            com.zaldatro.nms.corba.servant.NMSDevice1ListHelper.id (),
            _id,
            "1.0",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members0 = com.zaldatro.nms.corba.servant.NMSRoleNodeHelper.type ();
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (com.zaldatro.nms.corba.servant.NMSRoleNodeListHelper.id (), "NMSRoleNodeList", _tcOf_members0);
          _members0[9] = new org.omg.CORBA.ValueMember (
            "nodes",
            com.zaldatro.nms.corba.servant.NMSRoleNodeListHelper.id (),
            _id,
            "1.0",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          // VM_NONE marks a plain value with no custom marshalling, and the null concrete base
          // means no base valuetype is declared.
          __typeCode = org.omg.CORBA.ORB.init ().create_value_tc (com.zaldatro.nms.corba.servant.NMSRoleHelper.id (), "NMSRole", org.omg.CORBA.VM_NONE.value, null, _members0);
          // Cleared only after __typeCode is stored, so later calls return the cached code.
          __active = false;
        }
      }
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.zaldatro.nms.corba.servant.NMSRole read (org.omg.CORBA.portable.InputStream istream)
  {
    // The stream must be a CORBA 2.3 stream, or the cast throws ClassCastException; the ORB
    // creates the value from this repository id, for example through NMSRoleDefaultFactory, and
    // then calls its _read.
    return (com.zaldatro.nms.corba.servant.NMSRole)((org.omg.CORBA_2_3.portable.InputStream )istream).read_value (id ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.zaldatro.nms.corba.servant.NMSRole value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream )ostream).write_value (value, id ());
  }

}
