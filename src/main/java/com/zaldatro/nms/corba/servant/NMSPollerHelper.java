/*
 * Converts an NMSPoller struct to and from CORBA streams and Any values, and builds its TypeCode
 * once. read and write walk the seven fields in the same order, and the device list goes through
 * NMSDevice1ListHelper. type() describes the same seven members in that order, so read, write and
 * type() must change together. insert fills an Any by writing to its output stream and reading
 * that data back with the type code set.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSPollerHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSPoller:1.0";

  public static void insert (org.omg.CORBA.Any a, com.zaldatro.nms.corba.servant.NMSPoller that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // Reading the written data back is what stores the value inside the Any; writing alone leaves
    // it empty.
    a.read_value (out.create_input_stream (), type ());
  }

  public static com.zaldatro.nms.corba.servant.NMSPoller extract (org.omg.CORBA.Any a)
  {
    // The Any's type code is not checked, so an Any holding another type is read as if it were an
    // NMSPoller.
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // The TypeCode is built lazily and checked twice: the method is synchronized on the class, and
    // the build also locks TypeCode.class.
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // __active is true while the members are built, so a call that re-enters during that
          // time, as from a type that refers back to NMSPoller, gets a recursive placeholder
          // instead of looping.
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [7];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[0] = new org.omg.CORBA.StructMember (
            "id",
            _tcOf_members0,
            null);
          // Bound 0 makes the name member an unbounded wide string.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "name",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[2] = new org.omg.CORBA.StructMember (
            "interval",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[3] = new org.omg.CORBA.StructMember (
            "timeout",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[4] = new org.omg.CORBA.StructMember (
            "thread",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[5] = new org.omg.CORBA.StructMember (
            "device",
            _tcOf_members0,
            null);
          _tcOf_members0 = com.zaldatro.nms.corba.servant.NMSDevice1Helper.type ();
          // devices is an unbounded sequence of NMSDevice1, wrapped in the NMSDevice1List alias so
          // its id matches the list helper's.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (com.zaldatro.nms.corba.servant.NMSDevice1ListHelper.id (), "NMSDevice1List", _tcOf_members0);
          _members0[6] = new org.omg.CORBA.StructMember (
            "devices",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (com.zaldatro.nms.corba.servant.NMSPollerHelper.id (), "NMSPoller", _members0);
          // The flag is cleared only after __typeCode is set, so later calls return the cached
          // code directly.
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

  public static com.zaldatro.nms.corba.servant.NMSPoller read (org.omg.CORBA.portable.InputStream istream)
  {
    // Fields are filled in wire order, and each call returns a new instance.
    com.zaldatro.nms.corba.servant.NMSPoller value = new com.zaldatro.nms.corba.servant.NMSPoller ();
    value.id = istream.read_long ();
    value.name = istream.read_wstring ();
    value.interval = istream.read_long ();
    value.timeout = istream.read_long ();
    value.thread = istream.read_long ();
    value.device = istream.read_long ();
    value.devices = com.zaldatro.nms.corba.servant.NMSDevice1ListHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.zaldatro.nms.corba.servant.NMSPoller value)
  {
    ostream.write_long (value.id);
    ostream.write_wstring (value.name);
    ostream.write_long (value.interval);
    ostream.write_long (value.timeout);
    ostream.write_long (value.thread);
    ostream.write_long (value.device);
    com.zaldatro.nms.corba.servant.NMSDevice1ListHelper.write (ostream, value.devices);
  }

}
