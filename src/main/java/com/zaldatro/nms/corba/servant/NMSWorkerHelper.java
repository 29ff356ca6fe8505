/*
 * Converts NMSWorker object references to and from streams and Any containers, and narrows generic
 * CORBA references to NMSWorker. Narrowing returns the object itself when it already implements
 * NMSWorker. Otherwise it wraps the object's delegate in a new _NMSWorkerStub, so calls travel
 * through the ORB.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSWorkerHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSWorker:1.0";

  public static void insert (org.omg.CORBA.Any a, com.zaldatro.nms.corba.servant.NMSWorker that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static com.zaldatro.nms.corba.servant.NMSWorker extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Interface type code built once and cached under the method lock.
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (com.zaldatro.nms.corba.servant.NMSWorkerHelper.id (), "NMSWorker");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.zaldatro.nms.corba.servant.NMSWorker read (org.omg.CORBA.portable.InputStream istream)
  {
    // Reads a reference, creating a _NMSWorkerStub for it, then narrows it.
    return narrow (istream.read_Object (_NMSWorkerStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.zaldatro.nms.corba.servant.NMSWorker value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * Null gives null. A reference that fails the _is_a check for this repository id raises
   * BAD_PARAM rather than returning a stub.
   */
  public static NMSWorker narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof NMSWorker)
      return (NMSWorker)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      com.zaldatro.nms.corba.servant._NMSWorkerStub stub = new com.zaldatro.nms.corba.servant._NMSWorkerStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  /**
   * Same as narrow but skips the _is_a check, so a reference of the wrong type is only found when
   * a call on it fails.
   */
  public static NMSWorker unchecked_narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof NMSWorker)
      return (NMSWorker)obj;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      com.zaldatro.nms.corba.servant._NMSWorkerStub stub = new com.zaldatro.nms.corba.servant._NMSWorkerStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
