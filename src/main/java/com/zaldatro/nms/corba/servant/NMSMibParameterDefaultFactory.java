/*
 * Gives the ORB an NMSMibParameterImpl with empty defaults to fill when it unmarshals an
 * NMSMibParameter.
 */
package com.zaldatro.nms.corba.servant;

public class NMSMibParameterDefaultFactory
	implements org.omg.CORBA.portable.ValueFactory {
	
	public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream
					is	)	{
		return is.read_value(new NMSMibParameterImpl());
	}
}
