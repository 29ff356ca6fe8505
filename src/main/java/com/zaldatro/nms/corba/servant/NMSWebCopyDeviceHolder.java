/*
 * Wraps one NMSWebCopyDevice so it can be passed as an out or inout CORBA parameter; _read
 * replaces value and _write sends it, both through NMSWebCopyDeviceHelper.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : NMSWebCopyDevice
 */
final public class NMSWebCopyDeviceHolder implements Streamable {
	public NMSWebCopyDevice value = null;

	public NMSWebCopyDeviceHolder() {
	}

	public NMSWebCopyDeviceHolder(NMSWebCopyDevice initialValue) {
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream i) {
		value = NMSWebCopyDeviceHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o) {
		NMSWebCopyDeviceHelper.write(o, value);
	}

	public TypeCode _type() {
		return NMSWebCopyDeviceHelper.type();
	}

}
