/*
 * Carries one monitored OID reading as a CORBA value type that extends NMSEvent. _write puts the
 * base event fields first and then these twelve fields, and _read takes them back in the same
 * order, so both methods and the member list in NMSOIDMonitoredEventHelper.type() must change
 * together.
 */
package com.zaldatro.nms.servant;

abstract public class NMSOIDMonitoredEvent extends com.zaldatro.nms.servant.NMSEvent
{
  /**
   * Each int field travels as a CORBA long (32 bits) and each String as a wstring.
   */
  public int dbId = 0;
  public int profileId = 0;
  public String profileName = null;
  public int interval = 0;

  public int agentDbId = 0;
  public String agentName = null;
  public String agentIP = null;

  public String oidNum = null;
  public String oidName = null;
  public String remark = null;
  public String oidValue = null;

  public int timestamp = 0;

  /**
   * Holds only this type's own repository ID, which _truncatable_ids returns.
   */
  private static String[] _truncatable_ids = {
    NMSOIDMonitoredEventHelper.id ()
  };

  public NMSOIDMonitoredEvent ()
  {
  } // ctor

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  public void _read (org.omg.CORBA.portable.InputStream _input)
  {
    // The base class reads its fields first because _write wrote them first; skipping this would
    // shift every later field.
    super._read(_input);
    dbId = _input.read_long();
    profileId = _input.read_long();
    profileName = _input.read_wstring();
    interval = _input.read_long();
    agentDbId = _input.read_long();
    agentName = _input.read_wstring();
    agentIP = _input.read_wstring();
    oidNum = _input.read_wstring();
    oidName = _input.read_wstring();
    remark = _input.read_wstring();
    oidValue = _input.read_wstring();
    timestamp = _input.read_long();
  }

  public void _write (org.omg.CORBA.portable.OutputStream _output)
  {
    super._write(_output);
    _output.write_long(dbId);
    _output.write_long(profileId);
    _output.write_wstring(profileName);
    _output.write_long(interval);
    _output.write_long(agentDbId);
    _output.write_wstring(agentName);
    _output.write_wstring(agentIP);
    _output.write_wstring(oidNum);
    _output.write_wstring(oidName);
    _output.write_wstring(remark);
    _output.write_wstring(oidValue);
    _output.write_long(timestamp);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSOIDMonitoredEventHelper.type ();
  }

} // class NMSOIDMonitoredEvent
