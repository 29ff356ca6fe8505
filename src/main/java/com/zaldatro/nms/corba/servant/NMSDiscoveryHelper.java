/*
 * Marshals the discovery struct between CORBA streams and Any values, with eight fields in the
 * order firstIp, lastIp, port, community, timeout, devices, discovering, process. The devices
 * field is handled by NMSDiscoveryDeviceListHelper, and its TypeCode is composed from the TypeCode
 * of NMSDiscoveryDeviceHelper. type() builds the struct TypeCode lazily and caches it in a static
 * field, and insert and extract reuse write and read.
 */
package com.zaldatro.nms.corba.servant;


/* NMSDiscovery */
public abstract class NMSDiscoveryHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSDiscovery:1.0";

  /**
   * Sets the Any's type, writes the struct into a stream taken from the Any, and then loads the
   * Any from that stream.
   */
  public static void insert (org.omg.CORBA.Any a, com.zaldatro.nms.corba.servant.NMSDiscovery that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  /**
   * Reads straight from the Any's input stream with read, so it expects the Any to hold the layout
   * that insert writes.
   */
  public static com.zaldatro.nms.corba.servant.NMSDiscovery extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * Checked again under the TypeCode class lock. While __active is set, a nested call returns a
   * recursive TypeCode for this id instead of rebuilding.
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
          org.omg.CORBA.StructMember [] _members0 = new org.omg.CORBA.StructMember [8];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "firstIp",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "lastIp",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[2] = new org.omg.CORBA.StructMember (
            "port",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[3] = new org.omg.CORBA.StructMember (
            "community",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[4] = new org.omg.CORBA.StructMember (
            "timeout",
            _tcOf_members0,
            null);
          // The devices member is the device struct's TypeCode, wrapped as an unbounded sequence
          // (bound 0) and then aliased under the list's repository id and the name
          // NMSDiscoveryDeviceList. Fetching the device TypeCode touches only that helper's own
          // cache and flag, so setting this class's __active does not make it recursive.
          _tcOf_members0 = com.zaldatro.nms.corba.servant.NMSDiscoveryDeviceHelper.type ();
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (com.zaldatro.nms.corba.servant.NMSDiscoveryDeviceListHelper.id (), "NMSDiscoveryDeviceList", _tcOf_members0);
          _members0[5] = new org.omg.CORBA.StructMember (
            "devices",
            _tcOf_members0,
            null);
          // discovering is a CORBA boolean; port, timeout and process are longs held in ints.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members0[6] = new org.omg.CORBA.StructMember (
            "discovering",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[7] = new org.omg.CORBA.StructMember (
            "process",
            _tcOf_members0,
            null);
          // The struct TypeCode is registered under this class's id, with members in the same
          // order as read and write.
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (com.zaldatro.nms.corba.servant.NMSDiscoveryHelper.id (), "NMSDiscovery", _members0);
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

  public static com.zaldatro.nms.corba.servant.NMSDiscovery read (org.omg.CORBA.portable.InputStream istream)
  {
    com.zaldatro.nms.corba.servant.NMSDiscovery value = new com.zaldatro.nms.corba.servant.NMSDiscovery ();
    value.firstIp = istream.read_wstring ();
    value.lastIp = istream.read_wstring ();
    value.port = istream.read_long ();
    value.community = istream.read_wstring ();
    value.timeout = istream.read_long ();
    // The device list sits in the middle of the struct, so discovering and process are read only
    // after every device entry.
    value.devices = com.zaldatro.nms.corba.servant.NMSDiscoveryDeviceListHelper.read (istream);
    value.discovering = istream.read_boolean ();
    value.process = istream.read_long ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.zaldatro.nms.corba.servant.NMSDiscovery value)
  {
    // Writes the fields in exactly the order that read expects them.
    ostream.write_wstring (value.firstIp);
    ostream.write_wstring (value.lastIp);
    ostream.write_long (value.port);
    ostream.write_wstring (value.community);
    ostream.write_long (value.timeout);
    com.zaldatro.nms.corba.servant.NMSDiscoveryDeviceListHelper.write (ostream, value.devices);
    ostream.write_boolean (value.discovering);
    ostream.write_long (value.process);
  }

}
