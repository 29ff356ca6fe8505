package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

/**
 * This class is for the transfer of MIB properties of an agent between servant and client
 */
abstract public class NMSMibProp implements StreamableValue {
	public String oidName = null;
	public String oid = null;
	public boolean isReadOnly = false;
	public String description = null;
	public String newValue = null;
	public String oldValue = null;
	/**
	 * Options are an index-to-text table: setNewValue casts each entry to NMSSystemEvent and
	 * NMSSystemEventImpl, so every entry must be of that kind.
	 */
	public NMSEvent[] valueOptions = null;
	
	/**
	 * Holds one repository ID only, so no truncation to a base type is offered.
	 */
	private static String[] _truncatable_ids = {
		NMSMibPropHelper.id()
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

		// Read order must mirror _write and the members built in NMSMibPropHelper.type(); a
		// mismatch shifts every following field.
		oidName = istream.read_wstring();
		oid = istream.read_wstring();
		isReadOnly = istream.read_boolean();
		description = istream.read_wstring();
		newValue = istream.read_wstring();
		oldValue = istream.read_wstring();
		valueOptions = NMSEventListHelper.read(istream);

	}

	/**
     * write marshals this typed valuetype to CDR
     */
	public void _write(OutputStream ostream) {
		
		// Seven fields in a fixed order; adding one means changing _read and the helper's
		// ValueMember array together.
		ostream.write_wstring(oidName);
		ostream.write_wstring(oid);
		ostream.write_boolean(isReadOnly);
		ostream.write_wstring(description);
		ostream.write_wstring(newValue);
		ostream.write_wstring(oldValue);
		NMSEventListHelper.write(ostream, valueOptions);

	}

	/**
     * _type returns the TypeCode for this Java class.
     * @return TypeCode the TypeCode for this Java class.
     */
	public TypeCode _type() {
		// Reports the NMSMibProp TypeCode built by the helper.
		return NMSMibPropHelper.type();
	}

}
