/*
 * Holds one NMSMibParameter for out and inout parameters. Reads, writes and typecode queries go
 * through NMSMibParameterHelper, and value is null until it is set or read.
 */
package com.zaldatro.nms.corba.servant;

//
//Holder class for : NMSMibParameter
//
public final class NMSMibParameterHolder implements org.omg.CORBA.portable.Streamable
{
	public NMSMibParameter value = null;

	
	public NMSMibParameterHolder() {}
	public NMSMibParameterHolder(NMSMibParameter initialValue) { value = initialValue; }

	
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = NMSMibParameterHelper.read(i);
	}

	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		NMSMibParameterHelper.write(o, value);
	}

	
	public org.omg.CORBA.TypeCode _type()
	{
		return NMSMibParameterHelper.type();
	}

}
