/*
 * Marshals Ems_I references to and from CORBA streams and Any values, and narrows untyped
 * references to Ems_I. read decodes a reference and passes it through narrow, write sends it
 * unchanged, and insert and extract reuse both. The TypeCode is created once and cached in a
 * static field.
 */
package com.zaldatro.nms.corba.ems;

public abstract class Ems_IHelper
{
  private static String  _id = "IDL:ems/Ems_I:1.0";

  public static void insert (org.omg.CORBA.Any a, com.zaldatro.nms.corba.ems.Ems_I that)
  {
    // Encodes the reference through a stream from the Any itself, then loads it back so the Any
    // holds the value together with its TypeCode.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static com.zaldatro.nms.corba.ems.Ems_I extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // The method is synchronized, so the cached TypeCode is created only once.
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (com.zaldatro.nms.corba.ems.Ems_IHelper.id (), "Ems_I");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.zaldatro.nms.corba.ems.Ems_I read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_Ems_IStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.zaldatro.nms.corba.ems.Ems_I value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static com.zaldatro.nms.corba.ems.Ems_I narrow (org.omg.CORBA.Object obj)
  {
    // A null reference gives null, and an object that already implements Ems_I is cast directly.
    // Otherwise _is_a checks the repository id and BAD_PARAM is thrown on a mismatch; on a match,
    // a new stub sharing the delegate is returned.
    if (obj == null)
      return null;
    else if (obj instanceof com.zaldatro.nms.corba.ems.Ems_I)
      return (com.zaldatro.nms.corba.ems.Ems_I)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      com.zaldatro.nms.corba.ems._Ems_IStub stub = new com.zaldatro.nms.corba.ems._Ems_IStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static com.zaldatro.nms.corba.ems.Ems_I unchecked_narrow (org.omg.CORBA.Object obj)
  {
    // Skips the _is_a check, so no type verification takes place before the stub is built.
    if (obj == null)
      return null;
    else if (obj instanceof com.zaldatro.nms.corba.ems.Ems_I)
      return (com.zaldatro.nms.corba.ems.Ems_I)obj;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      com.zaldatro.nms.corba.ems._Ems_IStub stub = new com.zaldatro.nms.corba.ems._Ems_IStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
