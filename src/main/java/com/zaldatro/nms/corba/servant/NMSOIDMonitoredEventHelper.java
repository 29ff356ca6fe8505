/*
 * Builds and caches the CORBA type code for NMSOIDMonitoredEvent, a value type derived from
 * NMSEvent, and moves its values between Java objects, CDR streams and Any containers. read and
 * write pass the whole value to the ORB's valuetype marshalling under the repository id in _id.
 * insert and extract are built on them, so an Any carries the same encoding as a plain stream.
 * type() builds the type code once, including NMSEvent's type code as its base, and
 * NMSOIDMonitoredEventHolder and NMSOIDMonitoredEvent._type both return that cached instance.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSOIDMonitoredEventHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSOIDMonitoredEvent:1.0";

  public static void insert (org.omg.CORBA.Any a, NMSOIDMonitoredEvent that)
  {
    // The value is first written into a scratch stream created by the Any, then read_value loads
    // that encoding into the Any under the type code set just before.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NMSOIDMonitoredEvent extract (org.omg.CORBA.Any a)
  {
    // Decodes the Any's contents through read, exactly as for a value taken from a stream.
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode _type = null;
  /**
   * True only while the build block below is running; it is reset once _type has been assigned.
   */
  private static boolean __active = false;
  public static synchronized org.omg.CORBA.TypeCode type ()
  {
    // The null check is repeated inside a lock on TypeCode.class, so the type code is built at
    // most once and every later call returns the cached instance.
    if (_type == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (_type == null)
        {
          // a nested request while the type code is being built refers back to it recursively
          if (__active)
          {
          return org.omg.CORBA.ORB.init ().create_recursive_tc ( _id);
          }
          __active = true;
          org.omg.CORBA.ValueMember[] _members = null;
          org.omg.CORBA.TypeCode _tcOf_members = null;
          // There are twelve entries, one per field declared in NMSOIDMonitoredEvent and in the
          // same order as its _read and _write; only this subclass's own fields are listed,
          // because inherited ones come from the base type code.
          _members = new org.omg.CORBA.ValueMember [12];
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          // Each member uses access 1, the public-member value, and names this type's id as the
          // place where it is defined.
          _members[0] = new org.omg.CORBA.ValueMember (
            "dbId",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            (short)1);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[1] = new org.omg.CORBA.ValueMember (
            "profileId",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            (short)1);
          // A bound of 0 makes the wide string unbounded, which matches the read_wstring and
          // write_wstring calls in the value class.
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);

          _members[2] = new org.omg.CORBA.ValueMember (
            "profileName",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            (short)1);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[3] = new org.omg.CORBA.ValueMember (
            "interval",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            (short)1);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[4] = new org.omg.CORBA.ValueMember (
            "agentDbId",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            (short)1);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);

          _members[5] = new org.omg.CORBA.ValueMember (
            "agentName",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            (short)1);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);

          _members[6] = new org.omg.CORBA.ValueMember (
            "agentIP",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            (short)1);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);

          _members[7] = new org.omg.CORBA.ValueMember (
            "oidNum",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            (short)1);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);

          _members[8] = new org.omg.CORBA.ValueMember (
            "oidName",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            (short)1);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);

          _members[9] = new org.omg.CORBA.ValueMember (
            "remark",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            (short)1);
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);

          _members[10] = new org.omg.CORBA.ValueMember (
            "oidValue",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            (short)1);
          // timestamp is a 32-bit long here, the same as the int field it describes.
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[11] = new org.omg.CORBA.ValueMember (
            "timestamp",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            (short)1);
          // Using NMSEventHelper.type() as the concrete base records the inheritance; it is
          // fetched while this thread still holds the lock on TypeCode.class, which Java monitors
          // allow to be re-entered.
          _type = org.omg.CORBA.ORB.init ().create_value_tc ( _id, "NMSOIDMonitoredEvent", (short)(org.omg.CORBA.VM_NONE.value), NMSEventHelper.type(), _members);
          __active = false;
        }
      }
    }
    return _type;
  }

  public static String id ()
  {
    return _id;
  }

  public static NMSOIDMonitoredEvent read (org.omg.CORBA.portable.InputStream istream)
  {
    // The cast needs a CORBA 2.3 stream, and any other stream type throws ClassCastException; id()
    // names the value type the ORB should expect.
    return (NMSOIDMonitoredEvent)((org.omg.CORBA_2_3.portable.InputStream) istream ).read_value ( id());
  }

  /**
   * Uses the same repository id as read, so a value written here reads back through read.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, NMSOIDMonitoredEvent value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream) ostream ).write_value (value, id());
  }

}
