package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for <code>NMSMibProp</code>
 */
public final class NMSMibPropHolder implements Streamable {

	/**
     * MIB Property Data
     */
	public NMSMibProp value = null;

	/**
     * Default constructor
     */
	public NMSMibPropHolder() {
	}

	/**
     * constructor with value initialization
     * @param initial the initial value
     */

	public NMSMibPropHolder(NMSMibProp initial) {
		// Stores the reference as given; no copy is made.
		value = initial;
	}

	/**
     * _read unmarshals the value from the stream
     * @param istream the stream to read the value from
     */
	public void _read(InputStream istream) {

		// Unmarshals through the helper so the registered factory creates the concrete type.
		value = NMSMibPropHelper.read(istream);
	}

	/**
     * _write marshals the value to the stream
     * @param ostream the stream to write the value to
     */
	public void _write(OutputStream ostream) {

		// The value is passed through unchanged, so a null value reaches write_value as is.
		NMSMibPropHelper.write(ostream,value);
	}

	/**
     * _type returns the DynValue's type
     */
	public TypeCode _type() {
		// Reports the same TypeCode the helper uses for marshalling.
		return NMSMibPropHelper.type();
	}
}
