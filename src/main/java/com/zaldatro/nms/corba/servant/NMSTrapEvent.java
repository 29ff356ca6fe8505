/*
 * Streamable value that extends NMSEvent with eight trap fields: two database ids, a wide-string
 * time and message, an integer timestamp, generic and specific type codes, and an acknowledgement
 * flag. _read and _write handle the NMSEvent part first and then these eight fields in one fixed
 * order.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSTrapEvent extends com.zaldatro.nms.corba.servant.NMSEvent
{
  public int dbId = 0;
  public int agentDbId = 0;
  /**
   * Null until set; NMSTrapEventImpl's no-argument constructor replaces time and message with
   * empty strings.
   */
  public String time = null;
  public int timestamp = 0;
  public int genericType = 0;
  public int specificType = 0;
  public String message = null;
  public boolean isAck = false;

  public NMSTrapEvent ()
  {
  } // ctor


  private static String[] _truncatable_ids = {
      NMSTrapEventHelper.id ()
  };

  public String[] _truncatable_ids() { return _truncatable_ids; }

  /**
   * Field order must mirror _write exactly, since the stream carries no field names.
   */
  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    super._read (istream);
    dbId = istream.read_long ();
    agentDbId = istream.read_long ();
    time = istream.read_wstring ();
    timestamp = istream.read_long ();
    genericType = istream.read_long ();
    specificType = istream.read_long ();
    message = istream.read_wstring ();
    isAck = istream.read_boolean ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    super._write (ostream);
    ostream.write_long (dbId);
    ostream.write_long (agentDbId);
    ostream.write_wstring (time);
    ostream.write_long (timestamp);
    ostream.write_long (genericType);
    ostream.write_long (specificType);
    ostream.write_wstring (message);
    ostream.write_boolean (isAck);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSTrapEventHelper.type ();
  }

} // class NMSTrapEvent
