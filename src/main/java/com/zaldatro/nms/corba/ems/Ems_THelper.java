/*
 * Marshals the IDL struct Ems_T, whose single member is the version string. write sends that
 * string and read builds a new Ems_T from it. insert and extract use these together with the
 * struct type code that type builds once.
 */
package com.zaldatro.nms.corba.ems;

abstract public class Ems_THelper
{
  private static String  _id = "IDL:ems/Ems_T:1.0";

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
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // The outer check skips locking once the code is built; the inner lock on the TypeCode class
    // is taken again for the second check. __active marks a build in progress, and a call that
    // re-enters during the build gets a recursive type code by id instead of starting a second
    // build.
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
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // Bound 0 makes the version an unbounded string.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "version",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Ems_THelper.id (), "Ems_T", _members0);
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

  public static Ems_T read (org.omg.CORBA.portable.InputStream istream)
  {
    Ems_T value = new Ems_T ();
    // Members are read in the order of the struct definition, which is the order write uses.
    value.version = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Ems_T value)
  {
    ostream.write_string (value.version);
  }

}
