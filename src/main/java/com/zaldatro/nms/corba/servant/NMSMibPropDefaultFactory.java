/*
 * Gives the ORB a blank NMSMibPropImpl to fill when it unmarshals an NMSMibProp.
 */
package com.zaldatro.nms.corba.servant;

public class NMSMibPropDefaultFactory
	implements org.omg.CORBA.portable.ValueFactory {
	
	public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream
					is	)	{
		return is.read_value(new NMSMibPropImpl());
	}
}
