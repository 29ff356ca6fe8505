package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for <code>NMSNodeItem</code>
 */
public final class NMSNodeItemHolder implements Streamable {

	/**
     * Node Item Data
     */
	public NMSNodeItem value = null;

	/**
     * Default constructor
     */
	public NMSNodeItemHolder() {
	}

	/**
     * constructor with value initialization
     * @param initial the initial value
     */

	public NMSNodeItemHolder(NMSNodeItem initial) {
		// The initial value is stored by reference.
		value = initial;
	}

	/**
     * _read unmarshals the value from the stream
     * @param istream the stream to read the value from
     */
	public void _read(InputStream istream) {

		// Unmarshals the valuetype via its helper.
		value = NMSNodeItemHelper.read(istream);
	}

	/**
     * _write marshals the value to the stream
     * @param ostream the stream to write the value to
     */
	public void _write(OutputStream ostream) {

		// The helper writes the value together with its repository ID.
		NMSNodeItemHelper.write(ostream,value);
	}

	/**
     * _type returns the DynValue's type
     */
	public TypeCode _type() {
		// Reports the NMSNodeItem TypeCode.
		return NMSNodeItemHelper.type();
	}
}
