/*
 * Wraps one NMSWebRequest for out or inout CORBA parameters; _read, _write and _type all delegate
 * to NMSWebRequestHelper.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : NMSWebRequest
 */
final public class NMSWebRequestHolder implements Streamable {
	public NMSWebRequest value = null;

	public NMSWebRequestHolder() {
	}

	public NMSWebRequestHolder(NMSWebRequest initialValue) {
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream i) {
		value = NMSWebRequestHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o) {
		NMSWebRequestHelper.write(o, value);
	}

	public TypeCode _type() {
		return NMSWebRequestHelper.type();
	}

}
