/*
 * Marshals ExceptionType as a 32-bit int and builds its enum TypeCode once; insert and extract
 * carry the same encoding inside an Any.
 */
package com.zaldatro.nms.corba.servant;

abstract public class ExceptionTypeHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/ExceptionType:1.0";

  public static void insert (org.omg.CORBA.Any a, ExceptionType that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static ExceptionType extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Member names must stay in the same order as the int values 0 to 3, because the enum
      // TypeCode ties each name to its position.
      __typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (ExceptionTypeHelper.id (), "ExceptionType", new String[] { "ACCESS_DENIED", "ENTITY_NOT_FOUND", "INVALID_INPUT", "OPERATION_FAILED"} );
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static ExceptionType read (org.omg.CORBA.portable.InputStream istream)
  {
    // An out-of-range value from the stream surfaces as BAD_PARAM from from_int.
    return ExceptionType.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ExceptionType value)
  {
    ostream.write_long (value.value ());
  }

}
