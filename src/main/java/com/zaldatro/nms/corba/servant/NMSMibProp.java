/*
 * An abstract valuetype for one MIB object's property, marshalled as six scalar fields followed by
 * a list of value options. CDR carries no field names, so _read and _write must keep one field
 * order. That order must also match the members declared in NMSMibPropHelper.type.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

public abstract class NMSMibProp implements StreamableValue {
	 
	public String oidName = null;
	public String oid = null;
	public boolean isReadOnly = false;
	public String description = null;
	public String newValue = null;
	public String oldValue = null;
	/**
	 * Each option is carried as an NMSEvent. NMSMibPropImpl casts every entry to NMSSystemEvent
	 * and matches on its id.
	 */
	public NMSEvent [] valueOptions = null;


	private static String[] _truncatable_ids = { NMSMibPropHelper.id() };
	public String[] _truncatable_ids() { return _truncatable_ids; }

	
	public void _read(InputStream istream) {
		oidName = istream.read_wstring();
		oid = istream.read_wstring();
		// The boolean sits between two strings on the wire, so moving it breaks decoding for
		// peers.
		isReadOnly = istream.read_boolean();
		description = istream.read_wstring();
		newValue = istream.read_wstring();
		oldValue = istream.read_wstring();
		valueOptions = NMSEventListHelper.read(istream);
	}	    

	
	public void _write(OutputStream ostream) {
		ostream.write_wstring(oidName);
		ostream.write_wstring(oid);
		ostream.write_boolean(isReadOnly);
		ostream.write_wstring(description);
		ostream.write_wstring(newValue);
		ostream.write_wstring(oldValue);
		NMSEventListHelper.write(ostream, valueOptions);
	}

	
	public org.omg.CORBA.TypeCode _type() { return NMSMibPropHelper.type(); }

}
