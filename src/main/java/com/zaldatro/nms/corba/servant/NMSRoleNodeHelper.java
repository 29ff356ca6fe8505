/*
 * Marshals NMSRoleNode as a plain IDL struct of three fields: id as a long, and name and path as
 * unbounded wide strings. read and write stream them in that fixed order. type() builds a struct
 * TypeCode with the same three members once, under a reentrancy guard and two locks.
 */
package com.zaldatro.nms.corba.servant;

abstract public class NMSRoleNodeHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSRoleNode:1.0";

  public static void insert (org.omg.CORBA.Any a, NMSRoleNode that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NMSRoleNode extract (org.omg.CORBA.Any a)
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
          // A same-thread call back into type() while the struct TypeCode is being built gets a
          // recursive TypeCode by id.
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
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
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[2] = new org.omg.CORBA.StructMember (
            "path",
            _tcOf_members0,
            null);
          // The member order id, name, path must match the order used in read and write.
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (NMSRoleNodeHelper.id (), "NMSRoleNode", _members0);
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

  /**
   * Builds a new NMSRoleNode and fills it straight from the stream, so adding a field means
   * changing read, write and the member array together.
   */
  public static NMSRoleNode read (org.omg.CORBA.portable.InputStream istream)
  {
    NMSRoleNode value = new NMSRoleNode ();
    value.id = istream.read_long ();
    value.name = istream.read_wstring ();
    value.path = istream.read_wstring ();
    return value;
  }

  /**
   * Writes the fields in the order read expects.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, NMSRoleNode value)
  {
    ostream.write_long (value.id);
    ostream.write_wstring (value.name);
    ostream.write_wstring (value.path);
  }

}
