/*
 * Marshals the IDL exception FailureException: write sends the repository id string, then the
 * Exception_T kind through Exception_THelper, then the message string, and read consumes the same
 * three items in order. type builds an exception type code once, with the members type and
 * message, reusing Exception_THelper's type code for the first. insert and extract move a
 * FailureException through a CORBA Any.
 */
package com.zaldatro.nms.corba.ems;

abstract public class FailureExceptionHelper
{
  private static String  _id = "IDL:ems/FailureException:1.0";

  public static void insert (org.omg.CORBA.Any a, FailureException that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static FailureException extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // Same build-once pattern as the struct helpers: double-checked under the TypeCode class lock,
    // with __active turning a re-entrant call into a recursive type code by id.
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
          // The type member borrows Exception_THelper's type code, so the enum's labels also
          // define this exception's first member.
          _tcOf_members0 = Exception_THelper.type ();
          _members0[0] = new org.omg.CORBA.StructMember (
            "type",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "message",
            _tcOf_members0,
            null);
          // An exception type code, not a struct, so the repository id goes on the wire ahead of
          // the members.
          __typeCode = org.omg.CORBA.ORB.init ().create_exception_tc (FailureExceptionHelper.id (), "FailureException", _members0);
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

  public static FailureException read (org.omg.CORBA.portable.InputStream istream)
  {
    FailureException value = new FailureException ();
    // read and discard the repository ID
    istream.read_string ();
    // Members follow the id in definition order: kind, then message.
    value.type = Exception_THelper.read (istream);
    value.message = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, FailureException value)
  {
    // write the repository ID
    ostream.write_string (id ());
    Exception_THelper.write (ostream, value.type);
    ostream.write_string (value.message);
  }

}
