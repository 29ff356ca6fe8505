/*
 * Converts NMSAlarmEvent values to and from CORBA streams and Any values. An NMSAlarmEvent is the
 * NMSEvent value type extended with eight members. type() creates one ValueMember for each field
 * in a fixed order, then builds the value TypeCode with NMSEventHelper's type as its base and
 * caches it. read and write hand the value to the CORBA 2.3 valuetype stream methods keyed by the
 * repository ID, so callers must pass CORBA_2_3 streams. The double null check under both locks
 * makes only the first call pay the building cost.
 */
package com.zaldatro.nms.corba.servant;

abstract public class NMSAlarmEventHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSAlarmEvent:1.0";

  public static void insert (org.omg.CORBA.Any a, NMSAlarmEvent that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NMSAlarmEvent extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // While the TypeCode is being built, __active is true, so a nested call to type() gets a
          // recursive TypeCode for this ID and does not start a second build.
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          // The array length of 8 matches the slots filled below, indexes 0 to 7, each set exactly
          // once and in this order.
          org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember [8];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // tk_long is a 32-bit CORBA long, so dbId and agentDbId map to Java int.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[0] = new org.omg.CORBA.ValueMember (
            "dbId",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[1] = new org.omg.CORBA.ValueMember (
            "agentDbId",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          // time is carried as an unbounded wide string, separate from the numeric timestamp that
          // follows.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[2] = new org.omg.CORBA.ValueMember (
            "time",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          // tk_longlong is 64 bits wide and maps to a Java long.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_longlong);
          _members0[3] = new org.omg.CORBA.ValueMember (
            "timestamp",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[4] = new org.omg.CORBA.ValueMember (
            "location",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[5] = new org.omg.CORBA.ValueMember (
            "message",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[6] = new org.omg.CORBA.ValueMember (
            "severity",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          // isAck is a CORBA boolean and maps to a Java boolean.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members0[7] = new org.omg.CORBA.ValueMember (
            "isAck",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          // This TypeCode is built only after all eight members are in place, so a partly filled
          // member list is never cached.
          __typeCode = org.omg.CORBA.ORB.init ().create_value_tc (
            NMSAlarmEventHelper.id (),
            "NMSAlarmEvent",
            (short)0,
            NMSEventHelper.type (),
            _members0);
          // Clearing the flag keeps later calls from being treated as recursive, and those calls
          // find __typeCode set and return the cached TypeCode.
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

  public static NMSAlarmEvent read (org.omg.CORBA.portable.InputStream istream)
  {
    // The value is read through the CORBA 2.3 valuetype call with this repository ID, and the
    // resulting Object is cast back to NMSAlarmEvent.
    return (NMSAlarmEvent)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value (id ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NMSAlarmEvent value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value (value, id ());
  }

}
