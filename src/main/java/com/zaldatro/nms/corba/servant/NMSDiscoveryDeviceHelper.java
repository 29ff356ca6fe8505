/*
 * Converts the discovered-device struct to and from CORBA streams and Any values, and builds its
 * TypeCode once, on demand. insert and extract go through write and read, which handle the five
 * fields in one fixed order: ip, type, description, name, device. type() caches the TypeCode in a
 * static field that every caller shares.
 */
package com.zaldatro.nms.corba.servant;


/* NMSDiscoveryDevice */
public abstract class NMSDiscoveryDeviceHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSDiscoveryDevice:1.0";

  /**
   * Sets the Any's type first, writes the struct into a scratch stream taken from the Any, then
   * loads the Any's value back from that stream.
   */
  public static void insert (org.omg.CORBA.Any a, com.zaldatro.nms.corba.servant.NMSDiscoveryDevice that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static com.zaldatro.nms.corba.servant.NMSDiscoveryDevice extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * Checks the cache, then checks again while holding the TypeCode class lock, so one thread
   * builds it. __active marks a build in progress; a nested call during that build gets a
   * recursive TypeCode for this id instead of starting another build.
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
          org.omg.CORBA.StructMember [] _members0 = new org.omg.CORBA.StructMember [5];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // A bound of 0 gives an unbounded wide string; the long kind below is a 32-bit value
          // held in an int.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "ip",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[1] = new org.omg.CORBA.StructMember (
            "type",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[2] = new org.omg.CORBA.StructMember (
            "description",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[3] = new org.omg.CORBA.StructMember (
            "name",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[4] = new org.omg.CORBA.StructMember (
            "device",
            _tcOf_members0,
            null);
          // The member order here must match the order that read and write use.
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (com.zaldatro.nms.corba.servant.NMSDiscoveryDeviceHelper.id (), "NMSDiscoveryDevice", _members0);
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

  public static com.zaldatro.nms.corba.servant.NMSDiscoveryDevice read (org.omg.CORBA.portable.InputStream istream)
  {
    // Fields come off the stream in the same order that write puts them on. Changing one method
    // without the other misreads every field that follows.
    com.zaldatro.nms.corba.servant.NMSDiscoveryDevice value = new com.zaldatro.nms.corba.servant.NMSDiscoveryDevice ();
    value.ip = istream.read_wstring ();
    value.type = istream.read_long ();
    value.description = istream.read_wstring ();
    value.name = istream.read_wstring ();
    value.device = istream.read_wstring ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.zaldatro.nms.corba.servant.NMSDiscoveryDevice value)
  {
    ostream.write_wstring (value.ip);
    ostream.write_long (value.type);
    ostream.write_wstring (value.description);
    ostream.write_wstring (value.name);
    ostream.write_wstring (value.device);
  }

}
