package com.zaldatro.nms.corba.servant;

/**
 * Holder class : 事件基类 : NMSEventObjectHolder.java
 * 
 */
public final class NMSEventObjectHolder implements
		org.omg.CORBA.portable.Streamable {
	/**
	 * Internal NMSEventObject value
	 */
	public NMSEventObject value = null;

	/**
	 * Default constructor
	 */
	public NMSEventObjectHolder() {
	}

	/**
	 * Constructor with initial value
	 */
	public NMSEventObjectHolder(final NMSEventObject initial) {
		// Starts out null unless a value is given; _write then sends whatever value holds at that
		// moment.
		value = initial;
	}

	/**
	 * Read from input stream
	 */
	public void _read(final org.omg.CORBA.portable.InputStream istream) {
		value = NMSEventObjectHelper.read(istream);
	}

	/**
	 * Write into output stream
	 */
	public void _write(final org.omg.CORBA.portable.OutputStream ostream) {
		NMSEventObjectHelper.write(ostream, value);
	}

	/**
	 * Return type code
	 */
	public org.omg.CORBA.TypeCode _type() {
		return NMSEventObjectHelper.type();
	}
}
