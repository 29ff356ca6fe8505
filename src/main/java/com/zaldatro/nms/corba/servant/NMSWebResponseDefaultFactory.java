package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.portable.ValueFactory;

/**
 * Use the ValueFactory for the NMSWebResponse value type.
 */
public class NMSWebResponseDefaultFactory implements ValueFactory {

	public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is)
	{
		// The response is unmarshalled into a new NMSWebResponseImpl.
		return is.read_value(new NMSWebResponseImpl());
	}

}
