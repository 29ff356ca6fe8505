/*
 * Name and value pair carried as an NMSEventData payload. It is marshalled as two wide strings
 * after the superclass part, which moves nothing, and reads and writes must keep name before
 * value.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSEventItem extends com.zaldatro.nms.corba.servant.NMSEventData
{

  public String name = null;
  public String value = null;

  private static String[] _truncatable_ids = {
    com.zaldatro.nms.corba.servant.NMSEventItemHelper.id ()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    super._read (istream);


    // Both fields are wide strings, matching the write_wstring calls in _write in the same order.
    name = istream.read_wstring ();
    value = istream.read_wstring ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    super._write (ostream);


    ostream.write_wstring (name);
    ostream.write_wstring (value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSEventItemHelper.type ();
  }

} // class NMSEventItem
