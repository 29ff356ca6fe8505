/*
 * Builds and caches the CORBA type code for the NMSNodeItem value type, and moves such values
 * between Java objects, CDR streams and Any containers. read and write pass the whole value to the
 * ORB's valuetype marshalling under the repository id in _id. insert and extract reuse them, so an
 * Any carries the same encoding as a plain stream. The type code is built lazily once and then
 * shared by every caller, including NMSNodeItemHolder.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSNodeItemHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSNodeItem:1.0";

  public static void insert (org.omg.CORBA.Any a, NMSNodeItem that)
  {
    // The value is marshalled into a scratch stream first, and then read_value loads that encoding
    // into the Any together with the type code set just before.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NMSNodeItem extract (org.omg.CORBA.Any a)
  {
    // Goes through read, so the Any's contents are decoded exactly as a value read from a stream
    // would be.
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode _type = null;
  /**
   * True only while the build block below is running; it is cleared again once _type has been
   * assigned.
   */
  private static boolean __active = false;
  public static synchronized org.omg.CORBA.TypeCode type ()
  {
    // The null check is repeated inside a lock on TypeCode.class, so the type code is built at
    // most once and later calls return the cached instance.
    if (_type == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (_type == null)
        {
          // a nested request while the type code is being built refers back to it recursively
          if (__active)
          {
          return org.omg.CORBA.ORB.init ().create_recursive_tc ( _id);
          }
          __active = true;
          org.omg.CORBA.ValueMember[] _members = null;
          org.omg.CORBA.TypeCode _tcOf_members = null;
          _members = new org.omg.CORBA.ValueMember [4];
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          // Each member is either tk_long (32-bit, matching Java int and read_long) or an
          // unbounded wstring, is defined in this type's id, and uses access 1, the public-member
          // value.
          _members[0] = new org.omg.CORBA.ValueMember (
            "nodeDBId",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            (short)1);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[1] = new org.omg.CORBA.ValueMember (
            "treeDBId",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            (short)1);
          // A bound of 0 means the wide string has no length limit.
          _tcOf_members = org.omg.CORBA.ORB.init ().create_wstring_tc (0);

          _members[2] = new org.omg.CORBA.ValueMember (
            "nodeName",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            (short)1);
          _tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members[3] = new org.omg.CORBA.ValueMember (
            "nodeTypeId",
            "",
            _id,
            "",
            _tcOf_members,
            null,
            (short)1);
          // VM_NONE marks a plain value type, neither custom nor abstract nor truncatable, and the
          // null base means it has no concrete base type.
          _type = org.omg.CORBA.ORB.init ().create_value_tc ( _id, "NMSNodeItem", (short)(org.omg.CORBA.VM_NONE.value), null, _members);
          __active = false;
        }
      }
    }
    return _type;
  }

  public static String id ()
  {
    return _id;
  }

  public static NMSNodeItem read (org.omg.CORBA.portable.InputStream istream)
  {
    // The cast needs a CORBA 2.3 stream, and any other stream type throws ClassCastException;
    // passing id() tells the ORB which value type to expect.
    return (NMSNodeItem)((org.omg.CORBA_2_3.portable.InputStream) istream ).read_value ( id());
  }

  /**
   * Writes through the same repository id that read expects, so the two stay symmetric.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, NMSNodeItem value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream) ostream ).write_value (value, id());
  }

}
