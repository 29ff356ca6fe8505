package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

//
//Valuetype NMSMibParameter
//

public abstract class NMSMibParameter implements StreamableValue {
	
	public String name = null;
	public String index = null;
	public String value = null;
	public byte [] bytes = null;

	// 
	// Return the repository id for this value type
	// 
	private static String[] _truncatable_ids = { NMSMibParameterHelper.id() };
	public String[] _truncatable_ids() { return _truncatable_ids; }

	// 
	// Read value contents from CDR input stream
	// 
	public void _read(InputStream istream) {
		// Wire order is name, index, value, bytes, and _write must match it exactly.
		name = istream.read_wstring();
		index = istream.read_wstring();
		value = istream.read_wstring();
		// The byte list is read last, so any new field must go after it in both methods.
		bytes = ByteListHelper.read(istream);
	}	    

	// 
	// Write value contents to CDR output stream
	// 
	public void _write(OutputStream ostream) {
		// The wstring order mirrors _read.
		ostream.write_wstring(name);
		ostream.write_wstring(index);
		ostream.write_wstring(value);
		ByteListHelper.write(ostream, bytes);
	}

	// 
	// Return the valuetype's typecode
	// 
	public org.omg.CORBA.TypeCode _type() { return NMSMibParameterHelper.type(); }

}
