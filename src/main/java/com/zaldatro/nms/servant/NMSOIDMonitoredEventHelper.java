/*
 * Static marshalling support for NMSOIDMonitoredEvent. It writes and reads the value by repository
 * ID through CORBA 2.3 streams and wraps it in an Any. It also builds, once and on first use, the
 * TypeCode that describes the twelve members on top of the NMSEvent TypeCode. The Holder and the
 * event's _type() both delegate here, so the member order in type() has to match _read and _write.
 */
package com.zaldatro.nms.servant;

abstract public class NMSOIDMonitoredEventHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/servant/NMSOIDMonitoredEvent:1.0";

  /**
   * Sets the Any's type and marshals the value into a scratch stream, then loads the Any from that
   * stream's input side so the Any holds the encoded value.
   */
  public static void insert (org.omg.CORBA.Any a, com.zaldatro.nms.servant.NMSOIDMonitoredEvent that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  /**
   * Reads the value back from the Any's encoded contents through read.
   */
  public static com.zaldatro.nms.servant.NMSOIDMonitoredEvent extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  /**
   * Cached TypeCode, built on the first call to type().
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * True only while type() is building the TypeCode, so a nested call during that build can be
   * detected.
   */
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // A nested call that reaches here while the build is under way gets a recursive TypeCode
          // referring to the ID, instead of recursing without end.
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          // Twelve members, in the same order as NMSOIDMonitoredEvent streams its fields.
          org.omg.CORBA.ValueMember[] _members = new org.omg.CORBA.ValueMember[12];
          org.omg.CORBA.TypeCode _tcOf_members = null;
          // Each int field is described as a CORBA long.
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[0] = new org.omg.CORBA.ValueMember (
            "dbId",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[1] = new org.omg.CORBA.ValueMember (
            "profileId",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          // A bound of 0 marks the wide string as unbounded.
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[2] = new org.omg.CORBA.ValueMember (
            "profileName",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[3] = new org.omg.CORBA.ValueMember (
            "interval",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc ( org.omg.CORBA.TCKind.tk_long );
          _members[4] = new org.omg.CORBA.ValueMember (
            "agentDbId",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[5] = new org.omg.CORBA.ValueMember (
            "agentName",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[6] = new org.omg.CORBA.ValueMember (
            "agentIP",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[7] = new org.omg.CORBA.ValueMember (
            "oidNum",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[8] = new org.omg.CORBA.ValueMember (
            "oidName",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[9] = new org.omg.CORBA.ValueMember (
            "remark",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members[10] = new org.omg.CORBA.ValueMember (
            "oidValue",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[11] = new org.omg.CORBA.ValueMember (
            "timestamp",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            org.omg.CORBA.PUBLIC_MEMBER.value);
          // The value TypeCode has no modifier (VM_NONE) and names the NMSEvent TypeCode as its
          // concrete base, matching the super._read and super._write calls.
          __typeCode = org.omg.CORBA.ORB.init ().create_value_tc (
            _id,
            "NMSOIDMonitoredEvent",
            org.omg.CORBA.VM_NONE.value,
            com.zaldatro.nms.servant.NMSEventHelper.type(),
            _members);
          // Cleared once the cache is set, so later calls return the cached TypeCode from the
          // outer check.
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
   * The stream must be a CORBA 2.3 stream or the cast throws ClassCastException; the value is read
   * against this type's repository ID and cast back to NMSOIDMonitoredEvent.
   */
  public static com.zaldatro.nms.servant.NMSOIDMonitoredEvent read (org.omg.CORBA.portable.InputStream istream)
  {
    return (com.zaldatro.nms.servant.NMSOIDMonitoredEvent )(
      (org.omg.CORBA_2_3.portable.InputStream )istream).read_value (
      id ());
  }

  /**
   * Writes the value tagged with the repository ID; the same CORBA 2.3 cast requirement applies as
   * in read.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.zaldatro.nms.servant.NMSOIDMonitoredEvent value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream )ostream).write_value (
      value,
      id ());
  }

} // class NMSOIDMonitoredEventHelper
