package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

/**
 * This is a generic data item for communication between server and client
 */
abstract public class NMSNodeItem implements StreamableValue {
	public int nodeDBId = 0;
	public int treeDBId = 0;
	public String nodeName = null;
	public int nodeTypeId = 0;
	
	/**
	 * Holds a single repository ID, so the value cannot be truncated.
	 */
	private static String[] _truncatable_ids = {
		NMSNodeItemHelper.id()
	};

	/**
     * This method must be overriden in all subclasses.
     * It returns an array of the repository IDs, with the most-derived
     * first. The subclass returns its own ID in entry 0, followed
     * by the IDs of any ancestor classes.
     * <P> If truncation is not supported, the array contains one ID. </P>
     * @return An array of repository IDs ordered from most-derived to
     * least-derived.
     */
	public String[] _truncatable_ids() {
		return _truncatable_ids;
	}

	/**
     * _read unmarshals this typed valuetype from CDR
     */
	public void _read(InputStream istream) {

		// Order nodeDBId, treeDBId, nodeName, nodeTypeId must match _write and the helper's four
		// members.
		nodeDBId = istream.read_long();
		treeDBId = istream.read_long();
		nodeName = istream.read_wstring();
		nodeTypeId = istream.read_long();

	}

	/**
     * write marshals this typed valuetype to CDR
     */
	public void _write(OutputStream ostream) {

		// Keep in step with _read; each long is a 32-bit CDR long.
		ostream.write_long(nodeDBId);
		ostream.write_long(treeDBId);
		ostream.write_wstring(nodeName);
		ostream.write_long(nodeTypeId);
		

	}

	/**
     * _type returns the TypeCode for this Java class.
     * @return TypeCode the TypeCode for this Java class.
     */
	public TypeCode _type() {
		// Reports the TypeCode built lazily in NMSNodeItemHelper.
		return NMSNodeItemHelper.type();
	}

}
