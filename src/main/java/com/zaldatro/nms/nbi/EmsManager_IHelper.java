/*
 * Turns CORBA object references into EmsManager_I references and back. narrow checks the target's
 * type before wrapping it, unchecked_narrow wraps without asking, read takes a reference off a
 * stream and narrows it, and write puts one on a stream. type is an interface TypeCode, and insert
 * and extract move references through an Any.
 */
package com.zaldatro.nms.nbi;

public abstract class EmsManager_IHelper
{
  private static String  _id = "IDL:com/zaldatro/nms/nbi/EmsManager_I:1.0";

  public static void insert (org.omg.CORBA.Any a, com.zaldatro.nms.nbi.EmsManager_I that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static com.zaldatro.nms.nbi.EmsManager_I extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (com.zaldatro.nms.nbi.EmsManager_IHelper.id (), "EmsManager_I");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.zaldatro.nms.nbi.EmsManager_I read (org.omg.CORBA.portable.InputStream istream)
  {
    // The stub class is passed so the reference is read as a _EmsManager_IStub, which narrow then
    // returns unchanged because the stub implements EmsManager_I.
    return narrow (istream.read_Object (_EmsManager_IStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.zaldatro.nms.nbi.EmsManager_I value)
  {
    // The cast is possible because EmsManager_I extends org.omg.CORBA.Object.
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * Checks run in order: null stays null, an object already implementing the interface is returned
   * as is, one whose _is_a denies this repository id raises BAD_PARAM, and any other gets a new
   * stub.
   */
  public static com.zaldatro.nms.nbi.EmsManager_I narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof com.zaldatro.nms.nbi.EmsManager_I)
      return (com.zaldatro.nms.nbi.EmsManager_I)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The new stub takes the delegate of the given reference, so both reach the same target
      // object.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      com.zaldatro.nms.nbi._EmsManager_IStub stub = new com.zaldatro.nms.nbi._EmsManager_IStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  /**
   * Same as narrow without the _is_a query, so a reference of any type is wrapped in a stub.
   */
  public static com.zaldatro.nms.nbi.EmsManager_I unchecked_narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof com.zaldatro.nms.nbi.EmsManager_I)
      return (com.zaldatro.nms.nbi.EmsManager_I)obj;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      com.zaldatro.nms.nbi._EmsManager_IStub stub = new com.zaldatro.nms.nbi._EmsManager_IStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
