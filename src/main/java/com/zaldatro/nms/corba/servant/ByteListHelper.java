/*
 * Marshals a byte array as an IDL sequence of octets. write sends a 32-bit length and then the
 * bytes in one bulk call, and read mirrors it. type caches the unbounded octet-sequence alias that
 * insert and extract use for Any values.
 */
package com.zaldatro.nms.corba.servant;

abstract public class ByteListHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/ByteList:1.0";

  public static void insert (org.omg.CORBA.Any a, byte[] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static byte[] extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (ByteListHelper.id (), "ByteList", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static byte[] read (org.omg.CORBA.portable.InputStream istream)
  {
    byte value[] = null;
    // A negative length makes the allocation throw NegativeArraySizeException; a zero length gives
    // an empty array and reads no bytes.
    int _len0 = istream.read_long ();
    value = new byte[_len0];
    istream.read_octet_array (value, 0, _len0);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, byte[] value)
  {
    // A null array throws NullPointerException here, before any bytes are written.
    ostream.write_long (value.length);
    ostream.write_octet_array (value, 0, value.length);
  }

}
