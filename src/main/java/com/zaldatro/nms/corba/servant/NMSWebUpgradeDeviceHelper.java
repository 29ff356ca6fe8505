/*
 * Describes and marshals the NMSWebUpgradeDevice value type for CORBA streams and Any containers.
 * type() builds a value TypeCode with fourteen members on first use and caches it in _tc. insert()
 * and extract() use it with write() and read(). Those two methods hand the field encoding to the
 * ORB's value-type support, keyed by the repository id in _id.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSWebUpgradeDeviceHelper
{
  /**
   * Repository id used for the TypeCode and as the key for read_value and write_value.
   */
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSWebUpgradeDevice:1.0";

  public static void insert (org.omg.CORBA.Any a, NMSWebUpgradeDevice that)
  {
    // The Any gets this TypeCode before the write. It is then reloaded from the written bytes, so
    // it holds the encoded value.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NMSWebUpgradeDevice extract (org.omg.CORBA.Any a)
  {
    // Works only when the Any holds a value written under this repository id.
    return read (a.create_input_stream ());
  }

  /**
   * Cached TypeCode. It is null until a build completes and is then reused on every call.
   */
  private static org.omg.CORBA.TypeCode _tc = null;
  /**
   * Guards against a re-entrant call during the build, which then gets a recursive placeholder for
   * _id.
   */
  private static boolean active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // The first test avoids taking the TypeCode.class lock once the cache is filled. The second
    // test repeats it under the lock.
    if (_tc == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (_tc == null)
        {
          if (active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          active = true;
          // Member order by index: agentId, agentIP, deviceType, webUserName, webUserPwd, rack,
          // slot, side, fwType, cardType, oldVersion, newVersion, isHTTPS, paramFile, which is the
          // order NMSWebUpgradeDevice reads and writes.
          org.omg.CORBA.ValueMember[] _members = new org.omg.CORBA.ValueMember[14];

          org.omg.CORBA.TypeCode _tcOf_members = null;
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[0] = new org.omg.CORBA.ValueMember (
            "agentId",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          // Length bound 0 means an unbounded wide string.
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
            "slot",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[7] = new org.omg.CORBA.ValueMember (
            "side",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[8] = new org.omg.CORBA.ValueMember (
            "fwType",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[9] = new org.omg.CORBA.ValueMember (
            "cardType",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[10] = new org.omg.CORBA.ValueMember (
            "oldVersion",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[11] = new org.omg.CORBA.ValueMember (
            "newVersion",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members[12] = new org.omg.CORBA.ValueMember (
            "isHTTPS",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          // The last member is the ByteList alias over an unbounded octet sequence, which maps to
          // the byte array paramFile.
          org.omg.CORBA.TypeCode _tcOf_paramFile = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
          _tcOf_paramFile = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_paramFile);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_alias_tc (com.zaldatro.nms.corba.servant.ByteListHelper.id (), "ByteList", _tcOf_paramFile);
          _members[13] = new org.omg.CORBA.ValueMember (
            "paramFile",
            com.zaldatro.nms.corba.servant.ByteListHelper.id (),
            _id,
            "1.0",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          // VM_NONE and the null base make this a plain value type with no modifiers and no parent
          // value type.
          _tc = org.omg.CORBA.ORB.init ().create_value_tc ( 
            _id, 
            "NMSWebUpgradeDevice", 
            org.omg.CORBA.VM_NONE.value, 
            null,
            _members
            );
          // Cleared after _tc is assigned, so the outer check returns the cache from then on.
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
   * Requires a CORBA_2_3 InputStream because of the cast. The repository id tells read_value which
   * type to build.
   */
  public static NMSWebUpgradeDevice read (org.omg.CORBA.portable.InputStream istream)
  {
    return (NMSWebUpgradeDevice)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value (
                                                                                              id ()
                                                                                              );
  }

  /**
   * Requires a CORBA_2_3 OutputStream. The value is written under the repository id that read()
   * expects.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, NMSWebUpgradeDevice value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value (
                                                                    value,
                                                                    id ()
                                                                    );
  }

}
