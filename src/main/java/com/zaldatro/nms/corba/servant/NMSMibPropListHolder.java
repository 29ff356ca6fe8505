/*
 * Holds an NMSMibProp array for out and inout parameters. _read replaces value with what
 * NMSMibPropListHelper decodes, and _write and _type pass through to the same helper.
 */
package com.zaldatro.nms.corba.servant;

//
//Holder class for : NMSMibPropList
//
public final class NMSMibPropListHolder implements org.omg.CORBA.portable.Streamable
{
	public NMSMibProp[] value = null;

	
	public NMSMibPropListHolder() {}
	public NMSMibPropListHolder(NMSMibProp[] initialValue) { value = initialValue; }

	
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = NMSMibPropListHelper.read(i);
	}

	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		NMSMibPropListHelper.write(o, value);
	}

	
	public org.omg.CORBA.TypeCode _type()
	{
		return NMSMibPropListHelper.type();
	}

}
