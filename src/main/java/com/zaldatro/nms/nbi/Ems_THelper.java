/*
 * Converts the Ems_T system information to and from CORBA form. Its single member, the version,
 * travels as one wide string; type builds the one-member struct TypeCode once, and insert and
 * extract move the value through an Any.
 */
package com.zaldatro.nms.nbi;

abstract public class Ems_THelper
{
  private static String  _id = "IDL:com/zaldatro/nms/nbi/Ems_T:1.0";

  public static void insert (org.omg.CORBA.Any a, Ems_T that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static Ems_T extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Cached after the first call; synchronized so only one copy is built.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
      // Bound 0 leaves the version string unbounded.
      _members0[0] = new org.omg.CORBA.StructMember ("version", org.omg.CORBA.ORB.init ().create_wstring_tc (0), null);
      __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Ems_THelper.id (), "Ems_T", _members0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static Ems_T read (org.omg.CORBA.portable.InputStream istream)
  {
    Ems_T value = new Ems_T ();
    // The whole struct is this one wide string, matching write.
    value.version = istream.read_wstring ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Ems_T value)
  {
    ostream.write_wstring (value.version);
  }

}
