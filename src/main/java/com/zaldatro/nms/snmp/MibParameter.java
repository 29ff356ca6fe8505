package com.zaldatro.nms.snmp;

/**
 * One object of an SNMP get or set: its OID, its value as text, and its raw bytes. SnmpHelper
 * sends a parameter with bytes as an octet string, and one without bytes as its text converted
 * to the SNMP type given (an ASN.1 tag, e.g. 2 for an integer, 4 for an octet string).
 */
public class MibParameter
{
	public String oid;
	public String value;
	public byte[] bytes;
	public int type;

	public MibParameter(String oid, String value, int type)
	{
		// An empty array rather than null marks a parameter that has no raw bytes.
		this(oid, value, new byte[0], type);
	}

	public MibParameter(String oid, String value, byte[] bytes)
	{
		// Raw bytes always go as an octet string, type 4.
		this(oid, value, bytes, 4);
	}

	public MibParameter(String oid, String value, byte[] bytes, int type)
	{
		this.oid = oid;
		this.value = value;
		this.bytes = bytes;
		this.type = type;
	}
}
