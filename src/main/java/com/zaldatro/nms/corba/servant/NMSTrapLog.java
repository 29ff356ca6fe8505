/*
 * Holds the state of one trap log value type: ids, time and message text, an ack number, and user
 * fields. _read and _write move them through a CORBA stream in matching order, so any field added
 * must go into both at the same position.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.portable.StreamableValue;

abstract public class NMSTrapLog implements StreamableValue
{

  public int id = 0;
  public int device = 0;
  public String time = null;
  public String message = null;
  public int ack = 0;
  public String user = null;
  public String acked = null;


  private static String[] _truncatable_ids = 
  {
    NMSTrapLogHelper.id ()
  };

  public String[] _truncatable_ids ()
  {
    return _truncatable_ids;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    // read_long and write_long carry 32-bit ints, and read_wstring and write_wstring carry the
    // wide strings. Their order must match _write exactly.
    this.id = istream.read_long ();
    this.device = istream.read_long ();
    this.time = istream.read_wstring ();
    this.message = istream.read_wstring ();
    this.ack = istream.read_long ();
    this.user = istream.read_wstring ();
    this.acked = istream.read_wstring ();

  }

  /**
   * The write order mirrors _read field for field; reordering either one corrupts every field
   * after the change.
   */
  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    ostream.write_long (this.id);
    ostream.write_long (this.device);
    ostream.write_wstring (this.time);
    ostream.write_wstring (this.message);
    ostream.write_long (this.ack);
    ostream.write_wstring (this.user);
    ostream.write_wstring (this.acked);

  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSTrapLogHelper.type ();
  }
}
