/*
 * Image valuetype holding a name, a size, a date string and raw bytes. These are streamed in
 * exactly that order: wide string, long, wide string, then a byte sequence through ByteListHelper.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSImage implements org.omg.CORBA.portable.StreamableValue
{

  public String name = null;
  public int size = (int)0;
  public String date = null;
  public byte data[] = null;

  private static String[] _truncatable_ids = {
    com.zaldatro.nms.corba.servant.NMSImageHelper.id ()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    name = istream.read_wstring ();
    // size is sent as its own field and is not derived from data.length here, so the two match
    // only if callers keep them equal.
    size = istream.read_long ();
    date = istream.read_wstring ();
    data = com.zaldatro.nms.corba.servant.ByteListHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    ostream.write_wstring (name);
    ostream.write_long (size);
    ostream.write_wstring (date);
    com.zaldatro.nms.corba.servant.ByteListHelper.write (ostream, data);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSImageHelper.type ();
  }

} // class NMSImage
