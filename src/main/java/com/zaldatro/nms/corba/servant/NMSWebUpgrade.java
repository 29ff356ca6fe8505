/*
 * Defines the CORBA value type for a web-based upgrade request. It carries the agent address, web
 * login, rack/slot/side position, firmware and card types, old and new versions, a parameter file
 * and an HTTPS flag. _read and _write move the thirteen fields in one fixed order, which must
 * match the member list built in NMSWebUpgradeHelper.type.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSWebUpgrade implements org.omg.CORBA.portable.StreamableValue{
	
	
	public String agentIP = null;
	public int deviceType = 0;
	public String webUserName = null;
	public String webUserPwd = null;
	public int rack = 0;
	public int slot = 0;
	public int side = 0;
	public int fwType = 0;
	public int cardType = 0;
	public String oldVersion = null;
	public String newVersion = null;
	public byte[] paramFile = null;
	
	public boolean isHTTPS = false;
	
	
public NMSWebUpgrade ()
{
}
/**
 * Lists only this type's repository id, taken from the helper, as the id a receiver may truncate
 * to.
 */
private static String[] _truncatable_ids = {
    NMSWebUpgradeHelper.id ()
  };

public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

/**
 * Reads fields in exactly the order _write sends them. Adding or reordering a field means changing
 * both methods and the helper's member list together.
 */
public void _read (org.omg.CORBA.portable.InputStream istream)
{
  agentIP = istream.read_wstring ();
  deviceType = istream.read_long ();
  webUserName = istream.read_wstring ();
  webUserPwd = istream.read_wstring ();
  rack = istream.read_long ();
  slot = istream.read_long ();
  side = istream.read_long ();
  fwType = istream.read_long ();
  cardType = istream.read_long ();
  oldVersion = istream.read_wstring ();
  newVersion = istream.read_wstring ();
  // The parameter file travels as the ByteList octet sequence.
  paramFile = ByteListHelper.read (istream);
  isHTTPS = istream.read_boolean ();
}

public void _write (org.omg.CORBA.portable.OutputStream ostream)
{
  ostream.write_wstring (agentIP);
  ostream.write_long (deviceType);
  ostream.write_wstring (webUserName);
  ostream.write_wstring (webUserPwd);
  ostream.write_long (rack);
  ostream.write_long (slot);
  ostream.write_long (side);
  ostream.write_long (fwType);
  ostream.write_long (cardType);
  ostream.write_wstring (oldVersion);
  ostream.write_wstring (newVersion);
  ByteListHelper.write(ostream, paramFile);
  ostream.write_boolean (isHTTPS);
}

public org.omg.CORBA.TypeCode _type ()
{
  return NMSWebUpgradeHelper.type ();
}

} // class NMSWebUpgrade
