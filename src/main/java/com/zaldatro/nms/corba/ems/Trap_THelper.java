/*
 * Converts Trap_T to and from CORBA streams and Any values, and builds its struct type code once.
 * insert and extract go through write and read. The struct travels as its six fields back to back
 * with no names, so read, write and the member list in type() must keep the same order.
 */
package com.zaldatro.nms.corba.ems;

/**
 * *
 * Struct Trap
 */
abstract public class Trap_THelper
{
  private static String  _id = "IDL:ems/Trap_T:1.0";

  /**
   * Sets the Any's type, marshals the struct into a fresh stream from that Any, then loads that
   * stream back into the Any as its value.
   */
  public static void insert (org.omg.CORBA.Any a, Trap_T that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  /**
   * Unmarshals from the Any's contents in the same field order as read.
   */
  public static Trap_T extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * Builds the type code on the first call and caches it; __active marks a build in progress, so a
   * reentrant call gets a recursive type code by id instead of looping.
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
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [6];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // A bound of zero gives an unbounded string type code.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "ip",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "time",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[2] = new org.omg.CORBA.StructMember (
            "description",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members0[3] = new org.omg.CORBA.StructMember (
            "acknowledged",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[4] = new org.omg.CORBA.StructMember (
            "ackTime",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[5] = new org.omg.CORBA.StructMember (
            "user",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Trap_THelper.id (), "Trap_T", _members0);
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
   * Creates a fresh Trap_T and fills each field in wire order, so the result never shares state
   * with the caller.
   */
  public static Trap_T read (org.omg.CORBA.portable.InputStream istream)
  {
    Trap_T value = new Trap_T ();
    value.ip = istream.read_string ();
    value.time = istream.read_string ();
    value.description = istream.read_string ();
    value.acknowledged = istream.read_boolean ();
    value.ackTime = istream.read_string ();
    value.user = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Trap_T value)
  {
    ostream.write_string (value.ip);
    ostream.write_string (value.time);
    ostream.write_string (value.description);
    ostream.write_boolean (value.acknowledged);
    ostream.write_string (value.ackTime);
    ostream.write_string (value.user);
  }

}
