/*
 * Holds the web response fields of a CORBA value type and marshals them after the NMSEventObject
 * base fields. _read and _write must keep the same order (agentId, message, paramFile,
 * switchConfigType), or the receiving side decodes shifted data.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Java type definition of the IDL value type NMSWebResponse.
 */

public abstract class NMSWebResponse extends com.zaldatro.nms.corba.servant.NMSEventObject {
	public int agentId = (int)0;
	public String message = null;
	public byte paramFile[] = null;
	public String switchConfigType = null;

	//
	// Truncatable stuff
	//
	private static String[] _truncatable_ids = { NMSWebResponseHelper.id() };

	/**
	 * Returns the shared static array, which lists this type's repository id taken from the
	 * helper.
	 */
	public String[] _truncatable_ids() { 
		return _truncatable_ids;
	}

	public void _read(InputStream istream) {
		super._read(istream);
		agentId = istream.read_long();
		message = istream.read_wstring();
		paramFile = ByteListHelper.read(istream);
		switchConfigType = istream.read_wstring();
	}

	public void _write(OutputStream ostream) {
		super._write(ostream);
		ostream.write_long(agentId);
		ostream.write_wstring(message);
		ByteListHelper.write(ostream, paramFile);
		ostream.write_wstring(switchConfigType);
	}

	public TypeCode _type() {
		return NMSWebResponseHelper.type();
	}
}
