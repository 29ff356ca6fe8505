/*
 * Holds one NMSMibProp for out and inout parameters and sends stream reads, writes and typecode
 * lookups to NMSMibPropHelper.
 */
package com.zaldatro.nms.corba.servant;

//
//Holder class for : NMSMibProp
//
public final class NMSMibPropHolder implements org.omg.CORBA.portable.Streamable
{
	public NMSMibProp value = null;

	
	public NMSMibPropHolder() {}
	public NMSMibPropHolder(NMSMibProp initialValue) { value = initialValue; }

	
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = NMSMibPropHelper.read(i);
	}

	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		NMSMibPropHelper.write(o, value);
	}

	
	public org.omg.CORBA.TypeCode _type()
	{
		return NMSMibPropHelper.type();
	}

}
