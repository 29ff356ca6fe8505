package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for <code>NMSMibPropList</code>
 */
public final class NMSMibPropListHolder implements Streamable {

	/**
     * List of MIB Property Data
     */
	public NMSMibProp[] value = null;

	/**
     * Default constructor
     */
	public NMSMibPropListHolder() {
	}

	/**
     * constructor with value initialization
     * @param initial the initial value
     */
	public NMSMibPropListHolder(NMSMibProp[] initial) {
		// Keeps the caller's array reference.
		value = initial;
	}

	/**
     * _read unmarshals the value from the stream
     * @param istream the stream to read the value from
     */
	public void _read(InputStream istream) {

		// Replaces value with a newly read array.
		value = NMSMibPropListHelper.read(istream);
	}

	/**
     * _write marshals the value to the stream
     * @param ostream the stream to write the value to
     */
	public void _write(OutputStream ostream) {

		// Writes the whole array as one NMSMibPropList sequence.
		NMSMibPropListHelper.write(ostream, value);
	}

	/**
     * _type returns the DynValue's type
     */
	public TypeCode _type() {
		// Must match the TypeCode of the sequence read and written above.
		return NMSMibPropListHelper.type();
	}
}
