package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

//
//Valuetype NMSMessage
//
public abstract class NMSMessage extends NMSEventData {
	
	/**
	 * The wire value of the message kind is the ordinal of NMSMessageImpl.TYPE, so reordering that
	 * enum changes what every peer reads.
	 */
	public int type = 0;
	public String time = null;
	public String announcer = null;
	public int agentDbId = 0;
	public NMSEvent [] events = null;

	// 
	// Return the repository id for this value type
	// 
	private static String[] _truncatable_ids = { NMSMessageHelper.id() };
	public String[] _truncatable_ids() { return _truncatable_ids; }

	// 
	// Read value contents from CDR input stream
	// 
	public void _read(InputStream istream) {
		// Fields are read in the same order _write emits them, base valuetype first, and the two
		// methods must change together.
		super._read(istream);
		type = istream.read_long();
		time = istream.read_wstring();
		announcer = istream.read_wstring();
		agentDbId = istream.read_long();
		events = NMSEventListHelper.read(istream);
	}	    

	// 
	// Write value contents to CDR output stream
	// 
	public void _write(OutputStream ostream) {
		// The order here is the CDR layout, which is type, time, announcer, agentDbId, then
		// events, after the base fields.
		super._write(ostream);
		ostream.write_long(type);
		ostream.write_wstring(time);
		ostream.write_wstring(announcer);
		ostream.write_long(agentDbId);
		NMSEventListHelper.write(ostream, events);
	}

	// 
	// Return the valuetype's typecode
	// 
	public org.omg.CORBA.TypeCode _type() { return NMSMessageHelper.type(); }

}
