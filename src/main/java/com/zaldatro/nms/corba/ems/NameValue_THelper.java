/*
 * Marshals the NameValue_T struct as two strings, name then value, and builds its struct TypeCode
 * once; insert and extract wrap that same stream layout in an Any.
 */
package com.zaldatro.nms.corba.ems;

abstract public class NameValue_THelper
{
  private static String  _id = "IDL:ems/NameValue_T:1.0";

  public static void insert (org.omg.CORBA.Any a, NameValue_T that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NameValue_T extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * Built lazily and cached. __active marks that construction is under way, so a re-entrant call
   * made while building returns a recursive TypeCode for this id instead of looping.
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
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // Bound 0 makes each member an unbounded string.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "name",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "value",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (NameValue_THelper.id (), "NameValue_T", _members0);
          // Cleared only after __typeCode is set, so later calls take the cached value.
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

  public static NameValue_T read (org.omg.CORBA.portable.InputStream istream)
  {
    NameValue_T value = new NameValue_T ();
    // Field order must match write, name first and then value, or the two strings swap.
    value.name = istream.read_string ();
    value.value = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NameValue_T value)
  {
    ostream.write_string (value.name);
    ostream.write_string (value.value);
  }

}
