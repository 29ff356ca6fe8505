/*
 * Gives the ORB a fresh NMSNodeItemImpl to fill when it unmarshals an NMSNodeItem.
 */
package com.zaldatro.nms.corba.servant;

public class NMSNodeItemDefaultFactory
	implements org.omg.CORBA.portable.ValueFactory {
	
	public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream
					is	)	{
		return is.read_value(new NMSNodeItemImpl());
	}
}
