/*
 * Carries one device record as a CORBA valuetype made of ten public fields. _read and _write
 * stream them in one fixed order: an IDL long, then eight wide strings, then a byte list through
 * ByteListHelper. _type and _truncatable_ids take their answers from NMSParameterDeviceHelper, so
 * the member list in that helper must follow the same order used here.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSParameterDevice implements org.omg.CORBA.portable.StreamableValue
{
  public int id = (int)0;
  public String name = null;
  public String address = null;
  public String type = null;
  public String mode = null;
  public String target = null;
  public String time = null;
  public String status = null;
  public String message = null;
  public byte file[] = null;

  /**
   * Holds a single entry, this type's own repository id.
   */
  private static String[] _truncatable_ids = {
    com.zaldatro.nms.corba.servant.NMSParameterDeviceHelper.id ()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    // Must mirror _write field for field, because moving one read shifts every later field on the
    // stream.
    id = istream.read_long ();
    name = istream.read_wstring ();
    address = istream.read_wstring ();
    type = istream.read_wstring ();
    mode = istream.read_wstring ();
    target = istream.read_wstring ();
    time = istream.read_wstring ();
    status = istream.read_wstring ();
    message = istream.read_wstring ();
    file = com.zaldatro.nms.corba.servant.ByteListHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    ostream.write_long (id);
    ostream.write_wstring (name);
    ostream.write_wstring (address);
    ostream.write_wstring (type);
    ostream.write_wstring (mode);
    ostream.write_wstring (target);
    ostream.write_wstring (time);
    ostream.write_wstring (status);
    ostream.write_wstring (message);
    com.zaldatro.nms.corba.servant.ByteListHelper.write (ostream, file);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSParameterDeviceHelper.type ();
  }
} // class NMSParameterDevice
