/*
 * Alarm value type extending NMSEvent. _read and _write first handle the inherited fields through
 * the superclass, then the eight alarm fields in one fixed order that both sides must share; the
 * type code comes from NMSAlarmEventHelper.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSAlarmEvent extends com.zaldatro.nms.corba.servant.NMSEvent
{
  public int dbId = 0;
  public int agentDbId = 0;
  public String time = null;
  /**
   * Sent as an IDL long long, a 64-bit integer, unlike the 32-bit ids above.
   */
  public long timestamp = (long)0;
  public String location = null;
  public String message = null;
  public String severity = null;
  public boolean isAck = false;

  public NMSAlarmEvent ()
  {
  } // ctor


  private static String[] _truncatable_ids = {
      NMSAlarmEventHelper.id ()
  };

  public String[] _truncatable_ids() { return _truncatable_ids; }

  /**
   * super._read must come first because the superclass's fields come before these on the stream;
   * calling it later would misalign every field.
   */
  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    super._read (istream);
    dbId = istream.read_long ();
    agentDbId = istream.read_long ();
    time = istream.read_wstring ();
    timestamp = istream.read_longlong ();
    location = istream.read_wstring ();
    message = istream.read_wstring ();
    severity = istream.read_wstring ();
    isAck = istream.read_boolean ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    super._write (ostream);
    ostream.write_long (dbId);
    ostream.write_long (agentDbId);
    ostream.write_wstring (time);
    ostream.write_longlong (timestamp);
    ostream.write_wstring (location);
    ostream.write_wstring (message);
    ostream.write_wstring (severity);
    ostream.write_boolean (isAck);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSAlarmEventHelper.type ();
  }

} // class NMSAlarmEvent
