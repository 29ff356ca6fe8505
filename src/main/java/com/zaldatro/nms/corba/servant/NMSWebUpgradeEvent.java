/*
 * Defines an event value that extends NMSEvent with a text message, parameter file bytes and a
 * firmware type carried as a string. _read and _write call the parent first, so NMSEvent's fields
 * precede these three on the wire, and both sides must keep that order.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSWebUpgradeEvent extends NMSEvent {
	public String message = null;
	
	public byte[] paramFile = null;
	
	// fw type
	public String fwType =null;
	
	  private static String[] _truncatable_ids = {
	    NMSWebUpgradeEventHelper.id ()
	  };

public NMSWebUpgradeEvent ()
{
}

public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

public void _read (org.omg.CORBA.portable.InputStream istream)
{
  super._read(istream);
  message = istream.read_wstring ();
  paramFile = ByteListHelper.read(istream);  // read byte from corba
  fwType = istream.read_wstring();
}

public void _write (org.omg.CORBA.portable.OutputStream ostream)
{
  super._write(ostream);
  ostream.write_wstring (message);
  ByteListHelper.write(ostream,paramFile);  // write byte to corba
  ostream.write_wstring(fwType);
}

public org.omg.CORBA.TypeCode _type ()
{
  return NMSWebUpgradeEventHelper.type ();
}

} // class NMSWebUpgradeEvent
