/*
 * Holds one NMSMessage for out and inout parameters and sends reads, writes and typecode requests
 * to NMSMessageHelper. value stays null until it is assigned or read.
 */
package com.zaldatro.nms.corba.servant;

//
//Holder class for : NMSMessage
//
public final class NMSMessageHolder implements org.omg.CORBA.portable.Streamable
{
	public NMSMessage value = null;

	
	public NMSMessageHolder() {}
	public NMSMessageHolder(NMSMessage initialValue) { value = initialValue; }

	
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = NMSMessageHelper.read(i);
	}

	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		NMSMessageHelper.write(o, value);
	}

	
	public org.omg.CORBA.TypeCode _type()
	{
		return NMSMessageHelper.type();
	}

}
