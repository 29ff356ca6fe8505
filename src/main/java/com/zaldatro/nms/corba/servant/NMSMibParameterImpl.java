/*
 * A concrete MIB parameter whose constructors default the fields so that toString can read
 * bytes.length.
 */
package com.zaldatro.nms.corba.servant;

public class NMSMibParameterImpl extends NMSMibParameter
{	
	public NMSMibParameterImpl() {
		name = "";
		index = "";
		value = "";
		bytes = new byte[0];
	}
	
	public NMSMibParameterImpl(String name, String index, String value, byte[] bytes) {
		this.name = name;
		this.index = index;
		this.value = value;
		// Only bytes gets a null guard here; the three strings are stored as given, even when
		// null.
		this.bytes = bytes == null ? new byte[0] : bytes;	
	}
	
	public NMSMibParameterImpl(String name, String index) {
		this();
		this.name = name;
		this.index = index;
	}
	
	public String toString() {
		// Name "a", index "2", value "x" and 3 bytes give "a.2, x, 3 bytes".
		return String.format("%s.%s, %s, %d bytes", name, index, value, bytes.length);
	}
}
