/*
 * Holds the state of a trap history value type: begin and end strings plus an array of trap log
 * entries. _read and _write move these fields through a CORBA stream in the same order, and the
 * array goes through its list helper.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.portable.StreamableValue;

abstract public class NMSTrapHistory implements StreamableValue
{

  public String begin = null;
  public String end = null;
  public com.zaldatro.nms.corba.servant.NMSTrapLog[] traps = null;


  /**
   * Lists this type's repository id as the only truncatable id, so a receiver can treat the value
   * as exactly this type.
   */
  private static String[] _truncatable_ids = 
  {
    NMSTrapHistoryHelper.id ()
  };

  public String[] _truncatable_ids ()
  {
    return _truncatable_ids;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    // The read order must match _write, because the stream carries no field names.
    this.begin = istream.read_wstring ();
    this.end = istream.read_wstring ();
    this.traps = NMSTrapLogListHelper.read (istream);

  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    ostream.write_wstring (this.begin);
    ostream.write_wstring (this.end);
    NMSTrapLogListHelper.write (ostream, this.traps);

  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSTrapHistoryHelper.type ();
  }
}
