/*
 * Marshals the NMSException user exception, whose only member is type, an ExceptionType encoded
 * and decoded by ExceptionTypeHelper. On the wire the exception starts with its repository ID
 * string, followed by that member. write emits both, and read skips the ID and fills a fresh
 * NMSException. type() builds an exception TypeCode with that single member and uses the same
 * re-entry guard as the value helpers.
 */
package com.zaldatro.nms.corba.servant;

abstract public class NMSExceptionHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSException:1.0";

  public static void insert (org.omg.CORBA.Any a, NMSException that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NMSException extract (org.omg.CORBA.Any a)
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
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = ExceptionTypeHelper.type ();
          _members0[0] = new org.omg.CORBA.StructMember (
            "type",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_exception_tc (NMSExceptionHelper.id (), "NMSException", _members0);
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

  public static NMSException read (org.omg.CORBA.portable.InputStream istream)
  {
    NMSException value = new NMSException ();
    // read and discard the repository ID
    istream.read_string ();
    value.type = ExceptionTypeHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NMSException value)
  {
    // write the repository ID
    ostream.write_string (id ());
    ExceptionTypeHelper.write (ostream, value.type);
  }

}
