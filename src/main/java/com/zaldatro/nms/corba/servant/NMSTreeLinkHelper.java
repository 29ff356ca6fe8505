/*
 * Marshals tree-link values through CORBA streams and Any containers, and builds their value type
 * code once. The type code has four public long members, in the order parentId, childId, level,
 * index, and no concrete base. read and write hand the whole value to the CORBA 2.3 stream under
 * the repository id. insert encodes into the Any's own stream and loads it back, and extract
 * decodes through read.
 */
package com.zaldatro.nms.corba.servant;

abstract public class NMSTreeLinkHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSTreeLink:1.0";

  public static void insert (org.omg.CORBA.Any a, NMSTreeLink that)
  {
    // Order matters: the Any's type is set, the value is encoded, then the Any is loaded from the
    // encoded data under that type code.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NMSTreeLink extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  /**
   * Null until the first build completes; then shared by every caller, including the list helper.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Set only for the duration of a build, so that a same-thread re-entry returns a recursive
   * placeholder.
   */
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Second null check inside the TypeCode class lock; since the method is already
      // synchronized, a nested call from the same thread passes straight through to the __active
      // check.
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          // Four members, matching the four longs NMSTreeLink writes. Each uses the tk_long
          // primitive type code and access (short)1, the public-member value.
          org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember [4];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[0] = new org.omg.CORBA.ValueMember (
            "parentId",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[1] = new org.omg.CORBA.ValueMember (
            "childId",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[2] = new org.omg.CORBA.ValueMember (
            "level",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[3] = new org.omg.CORBA.ValueMember (
            "index",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          // No modifier ((short)0) and a null concrete base, so only the four members above
          // describe the type.
          __typeCode = org.omg.CORBA.ORB.init ().create_value_tc (
            NMSTreeLinkHelper.id (),
            "NMSTreeLink",
            (short)0,
            null,
            _members0);
          // Cleared only after __typeCode is set; if any step above throws, this line is skipped.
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

  public static NMSTreeLink read (org.omg.CORBA.portable.InputStream istream)
  {
    // The cast to the CORBA 2.3 stream is needed for read_value; a stream of another class fails
    // with ClassCastException.
    return (NMSTreeLink)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value (id ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NMSTreeLink value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value (value, id ());
  }

}
