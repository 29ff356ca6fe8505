/*
 * Moves NMSParamManageCopy values in and out of CORBA streams and Any containers, and describes
 * them with a value TypeCode of eleven members. insert and extract go through write and read,
 * which hand the value to CORBA 2.3 streams under the repository id from id(). type() builds the
 * TypeCode on first use and caches it in static state that every caller shares. insert sets the
 * Any's type from type() before it loads the encoded bytes.
 */
package com.zaldatro.nms.servant;

abstract public class NMSParamManageCopyHelper
{
  /**
   * Repository id used by read, write and type(), and given as the defining type of every member.
   */
  private static String  _id = "IDL:com/zaldatro/nms/servant/NMSParamManageCopy:1.0";

  public static void insert (org.omg.CORBA.Any a, com.zaldatro.nms.servant.NMSParamManageCopy that)
  {
    // The scratch output stream comes from the Any itself, so the bytes written here can be read
    // straight back into it.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // Reads the encoded bytes back so the Any holds its own marshalled copy.
    a.read_value (out.create_input_stream (), type ());
  }

  /**
   * Decodes the Any's contents with read; if the Any holds a value of another Java type, the cast
   * in read throws ClassCastException.
   */
  public static com.zaldatro.nms.servant.NMSParamManageCopy extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  /**
   * Cached TypeCode, null until the first call to type() finishes its build.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * True while type() is building the TypeCode, so a nested call during the build can be detected.
   */
  private static boolean __active = false;
  /**
   * The synchronized method locks this helper's class, and the inner block also locks
   * TypeCode.class, so other code that locks TypeCode.class waits while the first build runs.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // Once built, the TypeCode is returned without entering the inner lock.
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // A nested call made during construction returns a recursive placeholder.
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          // The eleven members must follow the same order as _read and _write.
          org.omg.CORBA.ValueMember[] _members = new org.omg.CORBA.ValueMember[11];
          org.omg.CORBA.TypeCode _tcOf_members = null;

          // A bound of 0 makes an unbounded wide string; agentIP, webUserName, webUserPwd and
          // destCards all use this.
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[0] = new org.omg.CORBA.ValueMember (
            "agentIP",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          // tk_long is the 32-bit CORBA long, read and written as a Java int.
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[1] = new org.omg.CORBA.ValueMember (
            "deviceType",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[2] = new org.omg.CORBA.ValueMember (
            "webUserName",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);          
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[3] = new org.omg.CORBA.ValueMember (
            "webUserPwd",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[4] = new org.omg.CORBA.ValueMember (
            "srcRack",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[5] = new org.omg.CORBA.ValueMember (
            "srcSlot",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[6] = new org.omg.CORBA.ValueMember (
            "srcSide",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[7] = new org.omg.CORBA.ValueMember (
            "destRack",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[8] = new org.omg.CORBA.ValueMember (
            "destLocation",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          
          // The alias built here wraps an unbounded sequence of long.
          org.omg.CORBA.TypeCode _tcOf_members_inner = org.omg.CORBA.ORB.init().create_sequence_tc(0, org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
          // The alias takes IntegerListHelper's id and the name IntegerList, so this member is
          // described as that named type rather than as a bare sequence.
          _tcOf_members = org.omg.CORBA.ORB.init ().create_alias_tc (
            IntegerListHelper.id (),
            "IntegerList",
            _tcOf_members_inner);
          
          // Unlike the other members, this one names its own type id and gives a version of "1.0".
          _members[9] = new org.omg.CORBA.ValueMember (
            "destCheckedIds",
            com.zaldatro.nms.servant.IntegerListHelper.id(),
            _id,
            "1.0",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);    

          // destCards, the last member, is a wide string like agentIP.
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[10] = new org.omg.CORBA.ValueMember (
            "destCards",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          
          
          // A null base means this value has no concrete base type.
          __typeCode = org.omg.CORBA.ORB.init ().create_value_tc (
            _id,
            "NMSParamManageCopy",
            org.omg.CORBA.VM_NONE.value,
            null,
            _members);
          // Cleared only after success; an exception before this line leaves the flag set.
          __active = false;
        }
      }
    }
    // Returns the cached TypeCode, or the one just built on the first call.
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  /**
   * The stream must be a CORBA_2_3 InputStream, or the cast throws ClassCastException. read_value
   * is passed this helper's repository id, and its result is cast to NMSParamManageCopy.
   */
  public static com.zaldatro.nms.servant.NMSParamManageCopy read (org.omg.CORBA.portable.InputStream istream)
  {
    return (com.zaldatro.nms.servant.NMSParamManageCopy )(
      (org.omg.CORBA_2_3.portable.InputStream )istream).read_value (
      id ());
  }

  /**
   * Mirrors read: the stream must be a CORBA_2_3 OutputStream, and the value is written under the
   * same repository id.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.zaldatro.nms.servant.NMSParamManageCopy value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream )ostream).write_value (
      value,
      id ());
  }

} // class NMSParamManageCopyHelper
