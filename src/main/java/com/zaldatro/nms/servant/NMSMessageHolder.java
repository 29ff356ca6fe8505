package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for <code>NMSMessage</code>
 */
public final class NMSMessageHolder implements Streamable {

	/**
     * Message Data
     */
	public NMSMessage value = null;

	/**
     * Default constructor
     */
	public NMSMessageHolder() {
	}

	/**
     * constructor with value initialization
     * @param initial the initial value
     */
	public NMSMessageHolder(NMSMessage initial) {
		value = initial;
	}

	/**
     * _read unmarshals the value from the stream
     * @param istream the stream to read the value from
     */
	public void _read(InputStream istream) {

		// Reading goes through the helper so the ORB resolves the concrete valuetype via its
		// registered factory.
		value = NMSMessageHelper.read(istream);
	}

	/**
     * _write marshals the value to the stream
     * @param ostream the stream to write the value to
     */
	public void _write(OutputStream ostream) {

		// A null value is passed to the helper unchanged; how it is encoded is up to the ORB's
		// write_value.
		NMSMessageHelper.write(ostream,value);
	}

	/**
     * _type returns the DynValue's type
     */
	public TypeCode _type() {
		// Reports the NMSMessage TypeCode, matching what _read and _write transfer.
		return NMSMessageHelper.type();
	}
}
