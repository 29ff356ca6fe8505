/*
 * Wraps an NMSWebCopyDevice array for out or inout CORBA parameters and delegates marshalling and
 * the TypeCode to NMSWebCopyDeviceListHelper; value stays null until it is set or read.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : NMSWebCopyDeviceList
 */
final public class NMSWebCopyDeviceListHolder implements Streamable {
	public NMSWebCopyDevice[] value = null;

	public NMSWebCopyDeviceListHolder() {
	}

	public NMSWebCopyDeviceListHolder(NMSWebCopyDevice[] initialValue) {
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream i) {
		value = NMSWebCopyDeviceListHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o) {
		NMSWebCopyDeviceListHelper.write(o, value);
	}

	public TypeCode _type() {
		return NMSWebCopyDeviceListHelper.type();
	}

}
