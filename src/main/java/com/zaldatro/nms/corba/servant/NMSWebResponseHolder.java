/*
 * Wraps one NMSWebResponse for out or inout CORBA parameters; _read, _write and _type all delegate
 * to NMSWebResponseHelper.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : NMSWebResponse
 */
final public class NMSWebResponseHolder implements Streamable {
	public NMSWebResponse value = null;

	public NMSWebResponseHolder() {
	}

	public NMSWebResponseHolder(NMSWebResponse initialValue) {
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream i) {
		value = NMSWebResponseHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o) {
		NMSWebResponseHelper.write(o, value);
	}

	public TypeCode _type() {
		return NMSWebResponseHelper.type();
	}

}
