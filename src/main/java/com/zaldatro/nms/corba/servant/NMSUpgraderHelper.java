/*
 * Gives static CORBA support for the NMSUpgrader value type: its repository id, a lazily built
 * TypeCode, and read, write, insert and extract. read and write use the CORBA 2.3 value stream
 * calls keyed by the repository id, and the stream then calls NMSUpgrader._read or _write. insert
 * and extract move a value into and out of an Any through those same calls. The TypeCode lists the
 * nine members in the same order the value marshals them.
 */
package com.zaldatro.nms.corba.servant;

abstract public class NMSUpgraderHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSUpgrader:1.0";

  public static void insert (org.omg.CORBA.Any a, NMSUpgrader that)
  {
    // Marshals the value into a stream made by the Any, then has the Any read it back under this
    // TypeCode, so the Any holds the encoded value.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NMSUpgrader extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * Builds the TypeCode once and caches it. The method lock, the lock on TypeCode.class and the
   * second null test keep two threads from building it at the same time. __active marks a build in
   * progress, so a nested call for the same id gets a recursive TypeCode instead of looping.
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
          // Holds one ValueMember per field in marshal order. Access (short)1 is PUBLIC_MEMBER,
          // and a wstring bound of 0 means unbounded.
          org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember[9];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[0] = new org.omg.CORBA.ValueMember (
            "type",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[1] = new org.omg.CORBA.ValueMember (
            "location",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[2] = new org.omg.CORBA.ValueMember (
            "interval",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[3] = new org.omg.CORBA.ValueMember (
            "tftpIp",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[4] = new org.omg.CORBA.ValueMember (
            "tftpFile",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[5] = new org.omg.CORBA.ValueMember (
            "status",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          // agentDbIds is described as an alias named IntegerList over an unbounded sequence of
          // longs.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (com.zaldatro.nms.corba.servant.IntegerListHelper.id (), "IntegerList", _tcOf_members0);
          // Unlike the other members, this one carries the IntegerList repository id and version
          // "1.0", because its type is a named alias.
          _members0[6] = new org.omg.CORBA.ValueMember (
            "agentDbIds",
            com.zaldatro.nms.corba.servant.IntegerListHelper.id (),
            _id,
            "1.0",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members0[7] = new org.omg.CORBA.ValueMember (
            "schedulerEnable",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_longlong);
          _members0[8] = new org.omg.CORBA.ValueMember (
            "schedulerTime",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          // Modifier 0 is VM_NONE, and the null concrete base means no value base type. Clearing
          // __active after caching ends the build.
          __typeCode = org.omg.CORBA.ORB.init ().create_value_tc (
            _id,
            "NMSUpgrader",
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

  public static NMSUpgrader read (org.omg.CORBA.portable.InputStream istream)
  {
    // The stream finds the value factory by this id. A stream that is not a CORBA 2.3 stream fails
    // the cast with ClassCastException.
    return (NMSUpgrader)((org.omg.CORBA_2_3.portable.InputStream) istream).read_value (id ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NMSUpgrader value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream) ostream).write_value (value, id ());
  }
}
