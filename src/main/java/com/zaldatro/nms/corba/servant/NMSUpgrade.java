/*
 * Upgrade record value that marshals itself field by field. The order is a long agentDbId, five
 * wide strings (location, version, previousVersion, status, time), then a long command. _read and
 * _write use the same order, and _type and _truncatable_ids both come from NMSUpgradeHelper.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSUpgrade implements org.omg.CORBA.portable.StreamableValue
{
  public int agentDbId = (int)0;
  /**
   * The string fields start null and keep that value until assigned or read from a stream.
   */
  public String location = null;
  public String version = null;
  public String previousVersion = null;
  public String status = null;
  public String time = null;
  public int command = (int)0;

  /**
   * Holds only this type's repository id.
   */
  private static String[] _truncatable_ids = {
    com.zaldatro.nms.corba.servant.NMSUpgradeHelper.id ()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    // Must stay in step with _write and with the member list in NMSUpgradeHelper. A moved field
    // shifts every field read after it.
    agentDbId = istream.read_long ();
    location = istream.read_wstring ();
    version = istream.read_wstring ();
    previousVersion = istream.read_wstring ();
    status = istream.read_wstring ();
    time = istream.read_wstring ();
    command = istream.read_long ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    // Same order as _read: long, five wide strings, long.
    ostream.write_long (agentDbId);
    ostream.write_wstring (location);
    ostream.write_wstring (version);
    ostream.write_wstring (previousVersion);
    ostream.write_wstring (status);
    ostream.write_wstring (time);
    ostream.write_long (command);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSUpgradeHelper.type ();
  }
} // class NMSUpgrade
