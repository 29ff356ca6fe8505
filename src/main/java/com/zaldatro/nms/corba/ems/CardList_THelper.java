/*
 * Marshals the IDL sequence CardList_T as a Java array of Card_T. write sends the element count as
 * a CORBA long and then each card through Card_THelper; read reads them back in that order. insert
 * and extract store such an array in a CORBA Any and take it out again, using the type code from
 * type.
 */
package com.zaldatro.nms.corba.ems;

abstract public class CardList_THelper
{
  private static String  _id = "IDL:ems/CardList_T:1.0";

  public static void insert (org.omg.CORBA.Any a, Card_T[] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static Card_T[] extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Built once: Card_T's type code is wrapped in an unbounded sequence (bound 0), then in an
      // alias carrying this repository id.
      __typeCode = Card_THelper.type ();
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (CardList_THelper.id (), "CardList_T", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static Card_T[] read (org.omg.CORBA.portable.InputStream istream)
  {
    Card_T value[] = null;
    int _len0 = istream.read_long ();
    // A zero count gives an empty array; no element is read in that case.
    value = new Card_T[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = Card_THelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Card_T[] value)
  {
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      Card_THelper.write (ostream, value[_i0]);
  }

}
