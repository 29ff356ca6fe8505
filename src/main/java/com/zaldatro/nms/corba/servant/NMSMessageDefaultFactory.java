/*
 * Gives the ORB a fresh NMSMessageImpl to fill when it unmarshals an NMSMessage value.
 */
package com.zaldatro.nms.corba.servant;

public class NMSMessageDefaultFactory
	implements org.omg.CORBA.portable.ValueFactory {
	
	public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream
					is	)	{
		return is.read_value(new NMSMessageImpl());
	}
}
