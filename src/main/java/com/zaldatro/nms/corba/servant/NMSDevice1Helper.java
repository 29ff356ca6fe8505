/*
 * Encodes and decodes the NMSDevice1 struct over CORBA streams and Any values. write emits id,
 * name, type and ip in that fixed order, as a long, a wide string, a long and a wide string. read
 * consumes the same order into a new NMSDevice1. type() describes the same four members, so an Any
 * built by insert carries a matching TypeCode.
 */
package com.zaldatro.nms.corba.servant;

abstract public class NMSDevice1Helper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSDevice1:1.0";

  public static void insert (org.omg.CORBA.Any a, NMSDevice1 that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NMSDevice1 extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Set while type() is building the TypeCode. A re-entrant call from the same thread during that
   * build gets a recursive TypeCode by repository id instead of looping.
   */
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
          // Member order here must match the order that read and write use, or Any consumers would
          // decode fields under the wrong names.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[0] = new org.omg.CORBA.StructMember (
            "id",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "name",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[2] = new org.omg.CORBA.StructMember (
            "type",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[3] = new org.omg.CORBA.StructMember (
            "ip",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (NMSDevice1Helper.id (), "NMSDevice1", _members0);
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

  public static NMSDevice1 read (org.omg.CORBA.portable.InputStream istream)
  {
    // Fields are read in exactly the order write sends them; reordering either side alone
    // misaligns the stream.
    NMSDevice1 value = new NMSDevice1 ();
    value.id = istream.read_long ();
    value.name = istream.read_wstring ();
    value.type = istream.read_long ();
    value.ip = istream.read_wstring ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NMSDevice1 value)
  {
    ostream.write_long (value.id);
    ostream.write_wstring (value.name);
    ostream.write_long (value.type);
    ostream.write_wstring (value.ip);
  }

}
