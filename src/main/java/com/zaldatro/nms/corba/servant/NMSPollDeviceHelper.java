/*
 * Marshals the polled-device struct between CORBA streams and Any values, with a TypeCode that is
 * built lazily and cached statically. read and write handle the six fields in the fixed order id,
 * name, ip, type, pid, pname, and insert and extract are built on them.
 */
package com.zaldatro.nms.corba.servant;


/* NMSPollDevice */
public abstract class NMSPollDeviceHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSPollDevice:1.0";

  /**
   * Sets the Any's type, writes the struct into a stream from the Any, and then loads the Any's
   * value from that stream.
   */
  public static void insert (org.omg.CORBA.Any a, com.zaldatro.nms.corba.servant.NMSPollDevice that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static com.zaldatro.nms.corba.servant.NMSPollDevice extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * Checked again under the TypeCode class lock. While __active is set, a nested call gets a
   * recursive TypeCode for this id instead of starting a second build.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember [] _members0 = new org.omg.CORBA.StructMember [6];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // id, type and pid are 32-bit longs held in ints; name, ip and pname are unbounded wide
          // strings (bound 0).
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
            "ip",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[3] = new org.omg.CORBA.StructMember (
            "type",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[4] = new org.omg.CORBA.StructMember (
            "pid",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[5] = new org.omg.CORBA.StructMember (
            "pname",
            _tcOf_members0,
            null);
          // Members are listed in the same order that read and write use.
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (com.zaldatro.nms.corba.servant.NMSPollDeviceHelper.id (), "NMSPollDevice", _members0);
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

  public static com.zaldatro.nms.corba.servant.NMSPollDevice read (org.omg.CORBA.portable.InputStream istream)
  {
    // Starts from a default struct and overwrites each field in wire order. Swapping two reads
    // misplaces values; name and ip are both wide strings, so swapping them would exchange their
    // values without any error.
    com.zaldatro.nms.corba.servant.NMSPollDevice value = new com.zaldatro.nms.corba.servant.NMSPollDevice ();
    value.id = istream.read_long ();
    value.name = istream.read_wstring ();
    value.ip = istream.read_wstring ();
    value.type = istream.read_long ();
    value.pid = istream.read_long ();
    value.pname = istream.read_wstring ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.zaldatro.nms.corba.servant.NMSPollDevice value)
  {
    // Must mirror read field for field.
    ostream.write_long (value.id);
    ostream.write_wstring (value.name);
    ostream.write_wstring (value.ip);
    ostream.write_long (value.type);
    ostream.write_long (value.pid);
    ostream.write_wstring (value.pname);
  }

}
