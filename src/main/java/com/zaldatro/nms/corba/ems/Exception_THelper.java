/*
 * Marshals the IDL enum Exception_T as a CORBA long that holds the value's ordinal. type builds
 * the enum type code once, and read and write convert between the ordinal and the Java enum
 * object.
 */
package com.zaldatro.nms.corba.ems;

abstract public class Exception_THelper
{
  private static String  _id = "IDL:ems/Exception_T:1.0";

  public static void insert (org.omg.CORBA.Any a, Exception_T that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static Exception_T extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The label order fixes the ordinals: the first label is 0 and EXCEPTION_OPERATION_FAILED is
      // 3, so the order must stay in step with Exception_T.
      __typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (Exception_THelper.id (), "Exception_T", new String[] { "EXCEPTION_ACCESS_DEINED", "EXCEPTION_ENTITY_NOT_FOUND", "EXCEPTION_INVALID_INPUT", "EXCEPTION_OPERATION_FAILED"} );
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static Exception_T read (org.omg.CORBA.portable.InputStream istream)
  {
    return Exception_T.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Exception_T value)
  {
    // Only the ordinal goes on the wire; read maps it back through Exception_T.from_int.
    ostream.write_long (value.value ());
  }

}
