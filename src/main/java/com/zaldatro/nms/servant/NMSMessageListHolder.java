package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for <code>NMSMessageList</code>
 */
public final class NMSMessageListHolder implements Streamable  {

	/**
     * List of Message Data
     */
	public NMSMessage[] value = null;

	/**
     * Default constructor
     */
	public NMSMessageListHolder() {
	}

	/**
     * constructor with value initialization
     * @param initial the initial value
     */
	public NMSMessageListHolder(NMSMessage[] initial) {
		value = initial;
	}

	/**
     * _read unmarshals the value from the stream
     * @param istream the stream to read the value from
     */
	public void _read(InputStream istream) {

		// Unmarshals the whole sequence through the list helper, replacing any previous array.
		value = NMSMessageListHelper.read(istream);
	}

	/**
     * _write marshals the value to the stream
     * @param ostream the stream to write the value to
     */
	public void _write(OutputStream ostream) {

		// The array is written as one sequence; each element is marshalled as a valuetype.
		NMSMessageListHelper.write(ostream, value);
	}

	/**
     * _type returns the DynValue's type
     */
	public TypeCode _type() {
		// Reports the NMSMessageList TypeCode, which must match the helper used by _read and
		// _write.
		return NMSMessageListHelper.type();
	}
}
