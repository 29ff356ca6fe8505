/*
 * Converts the Equipment_T device struct to and from CORBA form. Name, address and type name
 * travel as three wide strings and the alarm status as a 32-bit long. type builds the matching
 * struct TypeCode once; read and write must keep the same member order, since the stream carries
 * no field names.
 */
package com.zaldatro.nms.nbi;

abstract public class Equipment_THelper
{
  private static String  _id = "IDL:com/zaldatro/nms/nbi/Equipment_T:1.0";

  public static void insert (org.omg.CORBA.Any a, Equipment_T that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static Equipment_T extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // Built lazily and cached; the synchronized method keeps concurrent first calls from each
    // building one.
    if (__typeCode == null)
    {
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
      // Each wide string uses bound 0, meaning no length limit.
      _members0[0] = new org.omg.CORBA.StructMember ("name", org.omg.CORBA.ORB.init ().create_wstring_tc (0), null);
      _members0[1] = new org.omg.CORBA.StructMember ("ipAddress", org.omg.CORBA.ORB.init ().create_wstring_tc (0), null);
      _members0[2] = new org.omg.CORBA.StructMember ("typeName", org.omg.CORBA.ORB.init ().create_wstring_tc (0), null);
      _members0[3] = new org.omg.CORBA.StructMember ("alarmStatus", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
      __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Equipment_THelper.id (), "Equipment_T", _members0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static Equipment_T read (org.omg.CORBA.portable.InputStream istream)
  {
    Equipment_T value = new Equipment_T ();
    // Fields are read in exactly the order write emits them.
    value.name = istream.read_wstring ();
    value.ipAddress = istream.read_wstring ();
    value.typeName = istream.read_wstring ();
    value.alarmStatus = istream.read_long ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Equipment_T value)
  {
    // Changing this order would make read put values into the wrong fields.
    ostream.write_wstring (value.name);
    ostream.write_wstring (value.ipAddress);
    ostream.write_wstring (value.typeName);
    ostream.write_long (value.alarmStatus);
  }

}
