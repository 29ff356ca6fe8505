/*
 * Marshals and converts object references for the NMSBroker interface. read unmarshals a reference
 * as an _NMSBrokerStub and passes it through narrow, and write sends the reference as a plain
 * CORBA Object. narrow checks the remote type with _is_a before wrapping the reference's delegate
 * in a new stub, while unchecked_narrow wraps it without that check. The interface TypeCode
 * carries only the repository id and the name.
 */
package com.zaldatro.nms.corba.servant;

abstract public class NMSBrokerHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSBroker:1.0";

  public static void insert (org.omg.CORBA.Any a, com.zaldatro.nms.corba.servant.NMSBroker that)
  {
    // Writes the reference into the Any's scratch stream and reads it back, so the Any holds it
    // with the interface TypeCode.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static com.zaldatro.nms.corba.servant.NMSBroker extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // An interface TypeCode needs only the repository id and the name; it has no members.
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (com.zaldatro.nms.corba.servant.NMSBrokerHelper.id (), "NMSBroker");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.zaldatro.nms.corba.servant.NMSBroker read (org.omg.CORBA.portable.InputStream istream)
  {
    // read_Object builds an _NMSBrokerStub, which already passes the instanceof test in narrow and
    // is returned unchanged.
    return narrow (istream.read_Object (_NMSBrokerStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.zaldatro.nms.corba.servant.NMSBroker value)
  {
    // The value is cast so the stream writes it as a generic object reference.
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * null gives null. An NMSBroker is returned as is. An object whose _is_a(id()) is false makes
   * this throw BAD_PARAM. Otherwise the object is wrapped in a stub.
   */
  public static com.zaldatro.nms.corba.servant.NMSBroker narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof com.zaldatro.nms.corba.servant.NMSBroker)
      return (com.zaldatro.nms.corba.servant.NMSBroker)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // obj must be an ObjectImpl. The new stub shares its delegate, so calls go through the same
      // reference.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      com.zaldatro.nms.corba.servant._NMSBrokerStub stub = new com.zaldatro.nms.corba.servant._NMSBrokerStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  /**
   * Same as narrow but without the _is_a check, so any non-null reference that is not already an
   * NMSBroker is wrapped in a stub.
   */
  public static com.zaldatro.nms.corba.servant.NMSBroker unchecked_narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof com.zaldatro.nms.corba.servant.NMSBroker)
      return (com.zaldatro.nms.corba.servant.NMSBroker)obj;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      com.zaldatro.nms.corba.servant._NMSBrokerStub stub = new com.zaldatro.nms.corba.servant._NMSBrokerStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
