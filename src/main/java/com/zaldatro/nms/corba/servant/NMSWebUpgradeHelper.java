/*
 * Maps NMSWebUpgrade values to and from CORBA streams and Any containers, and builds the value's
 * type code once under locks. The type code lists thirteen members in the same order NMSWebUpgrade
 * reads and writes them, so field changes there must be repeated here. read and write cast to the
 * CORBA_2_3 stream classes and pass the repository id, so the ORB marshals the object as a value
 * type.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSWebUpgradeHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSWebUpgrade:1.0";

  /**
   * Marshals the value into a fresh output stream and then reads it back into the Any under this
   * type code, so the Any holds the encoded value.
   */
  public static void insert (org.omg.CORBA.Any a, com.zaldatro.nms.corba.servant.NMSWebUpgrade that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  /**
   * Decodes the value from the Any's stream through read.
   */
  public static com.zaldatro.nms.corba.servant.NMSWebUpgrade extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * True only while the type code is being built, so that a nested request for the same type made
   * during construction can be detected.
   */
  private static boolean __active = false;
  /**
   * Returns the cached type code, building it on the first call. The method lock plus the inner
   * lock on TypeCode.class, with a second null check, keep construction to a single pass.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // A call that reaches here while a build is in progress gets a recursive type code for
          // this id instead of starting the build again.
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          // Thirteen slots, one per NMSWebUpgrade field, filled in wire order from index 0 for
          // agentIP to index 12 for isHTTPS.
          org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember[13];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // Bound 0 makes the wide string unbounded.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[0] = new org.omg.CORBA.ValueMember (
            "agentIP",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value
            );
          // CORBA long is a 32-bit integer, matching the Java int fields and the write_long calls.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[1] = new org.omg.CORBA.ValueMember (
            "deviceType",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value
            );
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[2] = new org.omg.CORBA.ValueMember (
            "webUserName",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value
            );
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[3] = new org.omg.CORBA.ValueMember (
            "webUserPwd",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value
            );
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[4] = new org.omg.CORBA.ValueMember (
            "rack",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value
            );
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[5] = new org.omg.CORBA.ValueMember (
            "slot",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value
            );
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[6] = new org.omg.CORBA.ValueMember (
            "side",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value
            );
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[7] = new org.omg.CORBA.ValueMember (
            "fwType",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value
            );
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[8] = new org.omg.CORBA.ValueMember (
            "cardType",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value
            );
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[9] = new org.omg.CORBA.ValueMember (
            "oldVersion",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value
            );
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[10] = new org.omg.CORBA.ValueMember (
            "newVersion",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value
            );
          // paramFile is built in three steps: an octet element, an unbounded sequence of it, then
          // an alias named ByteList under ByteListHelper's id.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (com.zaldatro.nms.corba.servant.ByteListHelper.id (), "ByteList", _tcOf_members0);
          // This is the only member that names its own type id and version, because its type is
          // the ByteList alias.
          _members0[11] = new org.omg.CORBA.ValueMember (
            "paramFile",
            ByteListHelper.id (),
            _id,
            "1.0",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value
            );
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members0[12] = new org.omg.CORBA.ValueMember (
            "isHTTPS",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value
            );
          // VM_NONE with a null base type makes a plain value type that declares no base.
          __typeCode = org.omg.CORBA.ORB.init ().create_value_tc (
            _id,
            "NMSWebUpgrade",
            org.omg.CORBA.VM_NONE.value,
            null,
            _members0
          );
          // Clears the guard once the code is cached, so later calls skip straight to the cached
          // value.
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

  /**
   * Requires a CORBA_2_3 input stream, otherwise the cast throws. The value is read by this
   * repository id and cast to NMSWebUpgrade.
   */
  public static com.zaldatro.nms.corba.servant.NMSWebUpgrade read (org.omg.CORBA.portable.InputStream istream)
  {
    return (com.zaldatro.nms.corba.servant.NMSWebUpgrade)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value ( id () );
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.zaldatro.nms.corba.servant.NMSWebUpgrade value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value (value, id ());
  }

}
