/*
 * Converts the Card_T card struct to and from CORBA form. Its first member is a nested
 * CardIndex_T, which is marshalled inline by CardIndex_THelper before the name, the remote count
 * and the alarm status. type reuses CardIndex_THelper's TypeCode for that member, so both helpers
 * describe the index the same way.
 */
package com.zaldatro.nms.nbi;

abstract public class Card_THelper
{
  private static String  _id = "IDL:com/zaldatro/nms/nbi/Card_T:1.0";

  public static void insert (org.omg.CORBA.Any a, Card_T that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static Card_T extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
      // Taking the nested type code from CardIndex_THelper keeps this description in step with the
      // index layout.
      _members0[0] = new org.omg.CORBA.StructMember ("index", CardIndex_THelper.type (), null);
      _members0[1] = new org.omg.CORBA.StructMember ("name", org.omg.CORBA.ORB.init ().create_wstring_tc (0), null);
      _members0[2] = new org.omg.CORBA.StructMember ("remoteNumber", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
      _members0[3] = new org.omg.CORBA.StructMember ("alarmStaus", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
      __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Card_THelper.id (), "Card_T", _members0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static Card_T read (org.omg.CORBA.portable.InputStream istream)
  {
    Card_T value = new Card_T ();
    // The index comes first and consumes a wide string and three longs before the card name is
    // read.
    value.index = CardIndex_THelper.read (istream);
    value.name = istream.read_wstring ();
    value.remoteNumber = istream.read_long ();
    value.alarmStaus = istream.read_long ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Card_T value)
  {
    // Mirrors read exactly: index, name, remote count, alarm status.
    CardIndex_THelper.write (ostream, value.index);
    ostream.write_wstring (value.name);
    ostream.write_long (value.remoteNumber);
    ostream.write_long (value.alarmStaus);
  }

}
