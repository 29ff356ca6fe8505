/*
 * Marshals NMSTopology values through CORBA streams and Any containers, and builds their value
 * TypeCode. read and write pass the whole object to the ORB's value marshalling under this
 * repository id. type() assembles, once, a TypeCode with no base type and eight public members:
 * three booleans followed by five lists for locations, devices, equips, device links and equip
 * links. Building it calls each list helper's type(), which in turn builds the element TypeCodes,
 * so the first call here initialises that whole chain.
 */
package com.zaldatro.nms.servant;

abstract public class NMSTopologyHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/servant/NMSTopology:1.0";

  public static void insert (org.omg.CORBA.Any a, NMSTopology that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NMSTopology extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // If a TypeCode built in this chain leads back to NMSTopology, the nested call returns a
          // recursive reference by id. That reference is not cached, so later calls still get the
          // full TypeCode.
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember [8];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // tk_boolean members; access flag 1 marks every member public.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members0[0] = new org.omg.CORBA.ValueMember (
            "isLock",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members0[1] = new org.omg.CORBA.ValueMember (
            "isName",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members0[2] = new org.omg.CORBA.ValueMember (
            "isDynamic",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          // Each list helper caches its own alias TypeCode, so these calls build the sequence and
          // element TypeCodes only the first time.
          _tcOf_members0 = NMSTopologyLocationListHelper.type ();
          _members0[3] = new org.omg.CORBA.ValueMember (
            "locations",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = NMSTopologyDeviceListHelper.type ();
          _members0[4] = new org.omg.CORBA.ValueMember (
            "devices",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = NMSTopologyEquipListHelper.type ();
          _members0[5] = new org.omg.CORBA.ValueMember (
            "equips",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = NMSTopologyDeviceLinkListHelper.type ();
          _members0[6] = new org.omg.CORBA.ValueMember (
            "deviceLinks",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          _tcOf_members0 = NMSTopologyEquipLinkListHelper.type ();
          _members0[7] = new org.omg.CORBA.ValueMember (
            "equipLinks",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
          // The null base TypeCode means NMSTopology derives from no other value type here;
          // modifier 0 is the ordinary, non-custom value kind.
          __typeCode = org.omg.CORBA.ORB.init ().create_value_tc (
            NMSTopologyHelper.id (),
            "NMSTopology",
            (short)0,
            null,
            _members0);
          // Cleared only after the finished TypeCode is stored, so every nested call during
          // construction sees the build in progress.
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

  public static NMSTopology read (org.omg.CORBA.portable.InputStream istream)
  {
    return (NMSTopology)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value (id ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NMSTopology value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value (value, id ());
  }

}
