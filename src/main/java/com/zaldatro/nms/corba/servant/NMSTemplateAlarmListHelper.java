/*
 * Converts an NMSTemplateAlarm array to and from CORBA form as an unbounded sequence aliased under
 * its own repository id. insert and extract carry the array through an Any. read and write handle
 * the raw stream: a 32-bit count, then each element through NMSTemplateAlarmHelper. type() builds
 * the TypeCode once and caches it.
 */
package com.zaldatro.nms.corba.servant;

abstract public class NMSTemplateAlarmListHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSTemplateAlarmList:1.0";

  public static void insert (org.omg.CORBA.Any a, NMSTemplateAlarm[] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    // The Any's TypeCode is set first, then the encoded bytes are read back into it under that
    // same TypeCode.
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NMSTemplateAlarm[] extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = NMSTemplateAlarmHelper.type ();
      // A bound of 0 means the sequence is unbounded.
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (NMSTemplateAlarmListHelper.id (), "NMSTemplateAlarmList", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static NMSTemplateAlarm[] read (org.omg.CORBA.portable.InputStream istream)
  {
    NMSTemplateAlarm value[] = null;
    // A count of 0 yields an empty array and no element reads.
    int _len0 = istream.read_long ();
    value = new NMSTemplateAlarm[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = NMSTemplateAlarmHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NMSTemplateAlarm[] value)
  {
    // value must not be null, because its length is written first.
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      NMSTemplateAlarmHelper.write (ostream, value[_i0]);
  }

}
