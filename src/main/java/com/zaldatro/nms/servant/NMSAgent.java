/*
 * Holds one agent record as a CORBA valuetype whose six fields travel in a fixed order. _read and
 * _write must list the fields in the same order as each other and as the members in
 * NMSAgentHelper.type, because the stream carries no field names.
 */
package com.zaldatro.nms.servant;

public abstract class NMSAgent implements org.omg.CORBA.portable.StreamableValue
{
  public int dbId = 0;
  public String name = null;
  public String ipAddress = null;
  public int deviceType = 0;
  public int rackSlots = 0;
  public String mibName = null;

  public NMSAgent ()
  {
  } // ctor


  /**
   * Holds only this type's own repository id, so no base id is offered for truncation.
   */
  private static String[] _truncatable_ids = {
      NMSAgentHelper.id ()
  };

  public String[] _truncatable_ids() { return _truncatable_ids; }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    dbId = istream.read_long ();
    name = istream.read_wstring ();
    ipAddress = istream.read_wstring ();
    deviceType = istream.read_long ();
    rackSlots = istream.read_long ();
    mibName = istream.read_wstring ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    ostream.write_long (dbId);
    ostream.write_wstring (name);
    ostream.write_wstring (ipAddress);
    ostream.write_long (deviceType);
    ostream.write_long (rackSlots);
    ostream.write_wstring (mibName);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSAgentHelper.type ();
  }

} // class NMSAgent
