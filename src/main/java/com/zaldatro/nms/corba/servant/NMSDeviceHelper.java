/*
 * Marshals NMSDevice structs over CORBA. write and read move its eleven fields as longs and wide
 * strings in one fixed order, and type builds and caches the matching struct TypeCode. insert and
 * extract move a value into and out of an Any. Holder classes call read, write and type, so all
 * three must keep the same member order. Reordering one without the others breaks every peer that
 * uses this layout.
 */
package com.zaldatro.nms.corba.servant;

abstract public class NMSDeviceHelper
{
  /**
   * Repository id naming the IDL type, used both for the struct TypeCode and for the recursive
   * placeholder.
   */
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSDevice:1.0";

  /**
   * Writes the struct into a fresh stream created from the Any and sets the Any's type. It then
   * loads the written data back into the Any with read_value, so the Any holds the value.
   */
  public static void insert (org.omg.CORBA.Any a, NMSDevice that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  /**
   * Reads straight from the Any's stream without checking its TypeCode, so the Any must already
   * hold an NMSDevice.
   */
  public static NMSDevice extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  /**
   * Cached TypeCode, built on the first call to type; __active marks that a build is under way.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * Builds the TypeCode lazily. A null check, a lock on TypeCode.class and a second null check
   * ensure that only one build stores the result.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // Re-entry during a build, as from a self-referencing member, gets a recursive TypeCode
          // by id instead of recursing forever.
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [11];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[0] = new org.omg.CORBA.StructMember (
            "id",
            _tcOf_members0,
            null);
          // A bound of 0 makes the wide string unbounded.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "name",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[2] = new org.omg.CORBA.StructMember (
            "type",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[3] = new org.omg.CORBA.StructMember (
            "ip",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[4] = new org.omg.CORBA.StructMember (
            "version",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[5] = new org.omg.CORBA.StructMember (
            "snmpPort",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[6] = new org.omg.CORBA.StructMember (
            "trapPort",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[7] = new org.omg.CORBA.StructMember (
            "readComm",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[8] = new org.omg.CORBA.StructMember (
            "writeComm",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[9] = new org.omg.CORBA.StructMember (
            "trapComm",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[10] = new org.omg.CORBA.StructMember (
            "repetition",
            _tcOf_members0,
            null);
          // The eleven members follow the same order as read and write.
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (NMSDeviceHelper.id (), "NMSDevice", _members0);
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
   * Reads fields in the exact order write sends them; data written in another order would land in
   * the wrong fields.
   */
  public static NMSDevice read (org.omg.CORBA.portable.InputStream istream)
  {
    NMSDevice value = new NMSDevice ();
    value.id = istream.read_long ();
    value.name = istream.read_wstring ();
    value.type = istream.read_long ();
    value.ip = istream.read_wstring ();
    value.version = istream.read_long ();
    value.snmpPort = istream.read_long ();
    value.trapPort = istream.read_long ();
    value.readComm = istream.read_wstring ();
    value.writeComm = istream.read_wstring ();
    value.trapComm = istream.read_wstring ();
    value.repetition = istream.read_long ();
    return value;
  }

  /**
   * This field order is the wire format and must match read and the TypeCode members.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, NMSDevice value)
  {
    ostream.write_long (value.id);
    ostream.write_wstring (value.name);
    ostream.write_long (value.type);
    ostream.write_wstring (value.ip);
    ostream.write_long (value.version);
    ostream.write_long (value.snmpPort);
    ostream.write_long (value.trapPort);
    ostream.write_wstring (value.readComm);
    ostream.write_wstring (value.writeComm);
    ostream.write_wstring (value.trapComm);
    ostream.write_long (value.repetition);
  }

}
