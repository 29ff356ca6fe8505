/*
 * Marshals an array of NMSBatch values as an unbounded sequence aliased as NMSBatchList. type
 * wraps NMSBatchHelper.type in a sequence and an alias on first use. read and write carry a count
 * followed by each batch as a full valuetype, nested lines included.
 */
package com.zaldatro.nms.servant;

abstract public class NMSBatchListHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/servant/NMSBatchList:1.0";

  public static void insert (org.omg.CORBA.Any a, NMSBatch[] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NMSBatch[] extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = NMSBatchHelper.type ();
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (NMSBatchListHelper.id (), "NMSBatchList", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static NMSBatch[] read (org.omg.CORBA.portable.InputStream istream)
  {
    NMSBatch value[] = null;
    // Zero yields an empty array, and a negative count throws NegativeArraySizeException.
    int _len0 = istream.read_long ();
    value = new NMSBatch[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = NMSBatchHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NMSBatch[] value)
  {
    // A null array throws NullPointerException before any byte is written.
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      NMSBatchHelper.write (ostream, value[_i0]);
  }

}
