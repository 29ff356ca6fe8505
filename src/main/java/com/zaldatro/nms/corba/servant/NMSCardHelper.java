/*
 * Marshals the NMSCard value type for CORBA. It wraps the value in an Any, reads and writes it by
 * repository id through CORBA 2.3 streams, and builds the TypeCode that describes its eight
 * members. The TypeCode is built once and cached. The member order set here is chassis, slot,
 * side, type, name, alias, model, firmware. read and write assume the streams are CORBA_2_3
 * subclasses; any other stream fails the cast.
 */
package com.zaldatro.nms.corba.servant;

abstract public class NMSCardHelper
{
  /**
   * This repository id is what read_value and write_value use to pick the value factory, and it
   * names the TypeCode.
   */
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSCard:1.0";

  /**
   * Serializes the value into a fresh output stream, then loads that data into the Any together
   * with the TypeCode, so the Any holds a marshalled copy.
   */
  public static void insert (org.omg.CORBA.Any a, NMSCard that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NMSCard extract(org.omg.CORBA.Any a)
  {
    return read(a.create_input_stream());
  }

  /**
   * __typeCode caches the built TypeCode, and __active marks that a build is running so that a
   * re-entrant call can be detected.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * The outer synchronized and the inner lock on TypeCode.class both guard the null check, so only
   * one thread builds the TypeCode.
   */
  synchronized public static org.omg.CORBA.TypeCode type (){
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // A call made while the build is still running returns a recursive placeholder that
          // refers to the type by id, instead of starting a second build.
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          // tk_long is a 32-bit integer, and a wstring bound of 0 means unbounded. The last
          // ValueMember argument, 1, is PUBLIC_MEMBER.
          org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember[ 8 ];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[ 0 ] = new org.omg.CORBA.ValueMember (
            "chassis",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short) 1);
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[ 1 ] = new org.omg.CORBA.ValueMember (
            "slot",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short) 1);
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[ 2 ] = new org.omg.CORBA.ValueMember (
            "side",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short) 1);
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[ 3 ] = new org.omg.CORBA.ValueMember (
            "type",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short) 1);
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc (0);
          _members0[ 4 ] = new org.omg.CORBA.ValueMember (
            "name",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short) 1);
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc (0);
          _members0[ 5 ] = new org.omg.CORBA.ValueMember (
            "alias",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short) 1);
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[ 6 ] = new org.omg.CORBA.ValueMember (
            "model",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short) 1);
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc (0);
          _members0[ 7 ] = new org.omg.CORBA.ValueMember (
            "firmware",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short) 1);
          // Value modifier 0 means no modifier, and the null argument means there is no concrete
          // base value type.
          __typeCode = org.omg.CORBA.ORB.init().create_value_tc (
            NMSCardHelper.id (),
            "NMSCard",
            (short) 0, null, _members0);
          // Clearing the flag lets any later recursive request go back to the cached TypeCode.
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

  public static NMSCard read (org.omg.CORBA.portable.InputStream istream)
  {
    // The cast to the CORBA 2.3 stream gives access to read_value by repository id, which finds
    // the registered factory for NMSCard.
    return (NMSCard)((org.omg.CORBA_2_3.portable.InputStream) istream).read_value ( id () );
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NMSCard value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream) ostream).write_value(value, id ());
  }
}
