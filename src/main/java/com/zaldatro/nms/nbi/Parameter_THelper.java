/*
 * Converts the Parameter_T card parameter to and from CORBA form. Name and value are wide strings,
 * options is a nested StringList_T handled by StringList_THelper, and the read-only flag is a
 * boolean. type builds the struct TypeCode once and takes the options member type from
 * StringList_THelper so both agree.
 */
package com.zaldatro.nms.nbi;

abstract public class Parameter_THelper
{
  private static String  _id = "IDL:com/zaldatro/nms/nbi/Parameter_T:1.0";

  public static void insert (org.omg.CORBA.Any a, Parameter_T that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static Parameter_T extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
      _members0[0] = new org.omg.CORBA.StructMember ("name", org.omg.CORBA.ORB.init ().create_wstring_tc (0), null);
      _members0[1] = new org.omg.CORBA.StructMember ("value", org.omg.CORBA.ORB.init ().create_wstring_tc (0), null);
      // The options member type is shared with StringList_THelper rather than built here.
      _members0[2] = new org.omg.CORBA.StructMember ("options", StringList_THelper.type (), null);
      _members0[3] = new org.omg.CORBA.StructMember ("isReadOnly", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean), null);
      __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Parameter_THelper.id (), "Parameter_T", _members0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static Parameter_T read (org.omg.CORBA.portable.InputStream istream)
  {
    Parameter_T value = new Parameter_T ();
    value.name = istream.read_wstring ();
    value.value = istream.read_wstring ();
    // Options arrive as a count then that many wide strings; options {"on","off"} come as count 2
    // followed by "on" and "off".
    value.options = StringList_THelper.read (istream);
    value.isReadOnly = istream.read_boolean ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Parameter_T value)
  {
    ostream.write_wstring (value.name);
    ostream.write_wstring (value.value);
    // Written between the value and the flag, the same position read expects.
    StringList_THelper.write (ostream, value.options);
    ostream.write_boolean (value.isReadOnly);
  }

}
