/*
 * Describes and marshals the NMSWebRestoreDevice value type for CORBA streams and Any containers.
 * type() builds one value TypeCode with fourteen members on first use, caches it in _tc, and
 * insert() stamps it onto an Any. read() and write() pass the field-level work to the ORB's
 * value-type support, keyed by the repository id in _id. insert() and extract() are built on
 * write() and read(), so an Any round trip uses the same path as a direct stream call.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSWebRestoreDeviceHelper
{
  /**
   * Repository id used both as the TypeCode id and as the key given to read_value and write_value,
   * so both sides must use the same string.
   */
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSWebRestoreDevice:1.0";

  public static void insert (org.omg.CORBA.Any a, NMSWebRestoreDevice that)
  {
    // The TypeCode is set before the value is written. read_value then loads the Any from an input
    // stream over those bytes, so the Any holds the value as written under this TypeCode.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NMSWebRestoreDevice extract (org.omg.CORBA.Any a)
  {
    // Decodes through read(), so the Any must hold a value written under this repository id, as
    // insert() does.
    return read (a.create_input_stream ());
  }

  /**
   * Cached TypeCode. It stays null until a build completes, and after that type() returns it
   * without rebuilding.
   */
  private static org.omg.CORBA.TypeCode _tc = null;
  /**
   * True while the TypeCode is being built. A call to type() that re-enters on the same thread
   * gets a recursive placeholder instead of starting a second build.
   */
  private static boolean active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // The outer check skips the lock on TypeCode.class once the cache is filled. The inner check
    // repeats the test while holding that lock.
    if (_tc == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (_tc == null)
        {
          if (active)
          {
            // Reached only when type() is re-entered during construction. The placeholder refers
            // back to _id, and _tc is left null on this path.
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          active = true;
          // The array index gives the member order in the TypeCode: agentId, agentIP, deviceType,
          // webUserName, webUserPwd, rack, location, checkedIds, cards, paramFile,
          // switchConfigType, isMerge, isReplaceIP, isHTTPS.
          org.omg.CORBA.ValueMember[] _members = new org.omg.CORBA.ValueMember[14];

          org.omg.CORBA.TypeCode _tcOf_members = null;
          // Integer members use the primitive tk_long kind, which maps to a Java int.
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[0] = new org.omg.CORBA.ValueMember (
            "agentId",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          // A bound of 0 gives an unbounded wide string.
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[1] = new org.omg.CORBA.ValueMember (
            "agentIP",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[2] = new org.omg.CORBA.ValueMember (
            "deviceType",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[3] = new org.omg.CORBA.ValueMember (
            "webUserName",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[4] = new org.omg.CORBA.ValueMember (
            "webUserPwd",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[5] = new org.omg.CORBA.ValueMember (
            "rack",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[6] = new org.omg.CORBA.ValueMember (
            "location",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          // checkedIds is described as an IntegerList alias over an unbounded sequence of
          // longs.
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_alias_tc (com.zaldatro.nms.corba.servant.IntegerListHelper.id (), "IntegerList", _tcOf_members);
          _members[7] = new org.omg.CORBA.ValueMember (
            "checkedIds",
            com.zaldatro.nms.corba.servant.IntegerListHelper.id (),
            _id,
            "1.0",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[8] = new org.omg.CORBA.ValueMember (
            "cards",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          // paramFile is typed as the ByteList alias over an unbounded octet sequence, which maps
          // to a Java byte array.
          org.omg.CORBA.TypeCode _tcOf_paramFile = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
          _tcOf_paramFile = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_paramFile);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_alias_tc (com.zaldatro.nms.corba.servant.ByteListHelper.id (), "ByteList", _tcOf_paramFile);
          _members[9] = new org.omg.CORBA.ValueMember (
            "paramFile",
            com.zaldatro.nms.corba.servant.ByteListHelper.id (),
            _id,
            "1.0",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[10] = new org.omg.CORBA.ValueMember (
            "switchConfigType",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members[11] = new org.omg.CORBA.ValueMember (
            "isMerge",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members[12] = new org.omg.CORBA.ValueMember (
            "isReplaceIP",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members[13] = new org.omg.CORBA.ValueMember (
            "isHTTPS",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          // VM_NONE marks the type as not custom, abstract or truncatable. The null concrete base
          // means it derives from no other value type.
          _tc = org.omg.CORBA.ORB.init ().create_value_tc ( 
            _id, 
            "NMSWebRestoreDevice", 
            org.omg.CORBA.VM_NONE.value, 
            null,
            _members
            );
          // Cleared after _tc is set, so later calls return the cached TypeCode from the outer
          // check.
          active = false;
        }
      }
    }
    return _tc;
  }

  public static String id ()
  {
    return _id;
  }

  /**
   * The stream must be a CORBA_2_3 InputStream, otherwise the cast throws ClassCastException.
   * read_value uses the repository id to find how to create the value.
   */
  public static NMSWebRestoreDevice read (org.omg.CORBA.portable.InputStream istream)
  {
    return (NMSWebRestoreDevice)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value (
                                                                                              id ()
                                                                                              );
  }

  /**
   * Has the same cast requirement as read(). The value is written under the repository id so that
   * read() can match it.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, NMSWebRestoreDevice value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value (
                                                                    value,
                                                                    id ()
                                                                    );
  }

}
