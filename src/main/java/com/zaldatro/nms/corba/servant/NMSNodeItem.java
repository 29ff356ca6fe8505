package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

//
//Valuetype NMSNodeItem
//
public abstract class NMSNodeItem implements StreamableValue {
	
	/**
	 * Wire order is nodeDBId, treeDBId, nodeName, nodeTypeId, and both methods follow it.
	 */
	public int nodeDBId = 0;
	public int treeDBId = 0;
	public String nodeName = null;
	public int nodeTypeId = 0;

	// 
	// Return the repository id for this value type
	// 
	private static String[] _truncatable_ids = { NMSNodeItemHelper.id() };
	public String[] _truncatable_ids() { return _truncatable_ids; }

	// 
	// Read value contents from CDR input stream
	// 
	public void _read(InputStream istream) {
		// Must mirror _write field for field.
		nodeDBId = istream.read_long();
		treeDBId = istream.read_long();
		nodeName = istream.read_wstring();
		nodeTypeId = istream.read_long();
	}	    

	// 
	// Write value contents to CDR output stream
	// 
	public void _write(OutputStream ostream) {
		ostream.write_long(nodeDBId);
		ostream.write_long(treeDBId);
		ostream.write_wstring(nodeName);
		ostream.write_long(nodeTypeId);
	}

	// 
	// Return the valuetype's typecode
	// 
	public org.omg.CORBA.TypeCode _type() { return NMSNodeItemHelper.type(); }

}
