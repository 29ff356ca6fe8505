/*
 * Wraps one NMSPmParameter so it can be passed as a CORBA out or inout argument, handing reading,
 * writing and the TypeCode to NMSPmParameterHelper.
 */
package com.zaldatro.nms.servant;

final public class NMSPmParameterHolder implements org.omg.CORBA.portable.Streamable {
	public NMSPmParameter value = null;

	public NMSPmParameterHolder() {
	}

	public NMSPmParameterHolder(NMSPmParameter initialValue) {
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream) {
		value = NMSPmParameterHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		NMSPmParameterHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return NMSPmParameterHelper.type();
	}
}
