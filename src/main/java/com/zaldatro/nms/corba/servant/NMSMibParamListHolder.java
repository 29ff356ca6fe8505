/*
 * Holds an NMSMibParameter array for out and inout arguments. _read replaces value with the array
 * that NMSMibParamListHelper decodes, and _write and _type pass through to the same helper.
 */
package com.zaldatro.nms.corba.servant;

//
//Holder class for : NMSMibParamList
//
public final class NMSMibParamListHolder implements org.omg.CORBA.portable.Streamable
{
	public NMSMibParameter[] value = null;

	
	public NMSMibParamListHolder() {}
	public NMSMibParamListHolder(NMSMibParameter[] initialValue) { value = initialValue; }

	
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = NMSMibParamListHelper.read(i);
	}

	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		NMSMibParamListHelper.write(o, value);
	}

	
	public org.omg.CORBA.TypeCode _type()
	{
		return NMSMibParamListHelper.type();
	}

}
