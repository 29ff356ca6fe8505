/*
 * Gives static CORBA support for the NMSWebBackupDevice value type: its repository id, a cached
 * TypeCode, and stream and Any conversions. read and write pass the id to the CORBA 2.3 value
 * stream calls, which call the value's own _read and _write. insert and extract carry a value into
 * and out of an Any through those calls. The TypeCode lists the ten members in the order the value
 * marshals them.
 */
package com.zaldatro.nms.corba.servant;

abstract public class NMSWebBackupDeviceHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSWebBackupDevice:1.0";

  public static void insert (org.omg.CORBA.Any a, NMSWebBackupDevice that)
  {
    // Encodes the value into a stream created from the Any, then loads that encoding back into the
    // Any under this TypeCode.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NMSWebBackupDevice extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * Builds the TypeCode on first use and caches it. Locking both the method and TypeCode.class,
   * with a second null check inside, stops concurrent builds. __active makes a re-entrant call
   * during the build return a recursive TypeCode for this id.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          // Holds ten public members ((short)1 is PUBLIC_MEMBER) in the order _read and _write
          // use. String members use wstring TypeCodes with bound 0, meaning unbounded.
          org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember[10];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[0] = new org.omg.CORBA.ValueMember (
            "agentId",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[1] = new org.omg.CORBA.ValueMember (
            "agentIP",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[2] = new org.omg.CORBA.ValueMember (
            "deviceType",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[3] = new org.omg.CORBA.ValueMember (
            "webUserName",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[4] = new org.omg.CORBA.ValueMember (
            "webUserPwd",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[5] = new org.omg.CORBA.ValueMember (
            "rack",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[6] = new org.omg.CORBA.ValueMember (
            "slot",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[7] = new org.omg.CORBA.ValueMember (
            "side",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[8] = new org.omg.CORBA.ValueMember (
            "switchConfigType",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          // isHTTPS is the last member, matching its last place in the stream.
          _members0[9] = new org.omg.CORBA.ValueMember (
              "isHTTPS",
              "",
              _id,
              "",
              _tcOf_members0,
              null,
              (short)1);
          // Modifier 0 is VM_NONE and there is no concrete base. Resetting __active after the
          // cache is set ends the build.
          __typeCode = org.omg.CORBA.ORB.init ().create_value_tc (
            _id,
            "NMSWebBackupDevice",
            (short)0,
            null,
            _members0);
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

  public static NMSWebBackupDevice read (org.omg.CORBA.portable.InputStream istream)
  {
    // The cast requires a CORBA 2.3 stream. The stream resolves the value factory from this
    // repository id.
    return (NMSWebBackupDevice)((org.omg.CORBA_2_3.portable.InputStream) istream).read_value (id ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NMSWebBackupDevice value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream) ostream).write_value (value, id ());
  }
}
