/*
 * Defines the CORBA value type for one device in a web-based backup. It carries the agent id and
 * IP, device type, web login name and password, rack, slot and side, a switch configuration type,
 * and whether HTTPS is used. _read and _write marshal the ten fields in one fixed order, and that
 * order must match the member list in NMSWebBackupDeviceHelper.type.
 */
package com.zaldatro.nms.corba.servant;

abstract public class NMSWebBackupDevice implements org.omg.CORBA.portable.StreamableValue
{
  public int agentId = (int)0;
  public String agentIP = null;
  public int deviceType = (int)0;
  public String webUserName = null;
  public String webUserPwd = null;
  public int rack = (int)0;
  public int slot = (int)0;
  public int side = (int)0;
  public String  switchConfigType = null;
  public boolean isHTTPS = false;
  private static String _truncatable_ids[] = {
    com.zaldatro.nms.corba.servant.NMSWebBackupDeviceHelper.id()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  /**
   * Reads in the same order _write writes, with isHTTPS last after switchConfigType. A peer must
   * put the field at that same position.
   */
  public void _read(org.omg.CORBA.portable.InputStream istream)
  {
    agentId = istream.read_long ();
    agentIP = istream.read_wstring ();
    deviceType = istream.read_long ();
    webUserName = istream.read_wstring ();
    webUserPwd = istream.read_wstring ();
    rack = istream.read_long ();
    slot = istream.read_long ();
    side = istream.read_long ();
    switchConfigType = istream.read_wstring ();
    isHTTPS = istream.read_boolean();
  }

  public void _write(org.omg.CORBA.portable.OutputStream ostream)
  {
    ostream.write_long (agentId);
    ostream.write_wstring (agentIP);
    ostream.write_long (deviceType);
    ostream.write_wstring (webUserName);
    ostream.write_wstring (webUserPwd);
    ostream.write_long (rack);
    ostream.write_long (slot);
    ostream.write_long (side);
    ostream.write_wstring (switchConfigType);
    ostream.write_boolean(isHTTPS);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSWebBackupDeviceHelper.type ();
  }
} // class NMSWebBackupDevice
