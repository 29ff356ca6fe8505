package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.portable.ValueFactory;

/**
 * Use the ValueFactory for the NMSWebRequest value type.
 */
public class NMSWebRequestDefaultFactory implements ValueFactory {

	public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is)
	{
		// A new NMSWebRequestImpl is the target, so fields not present on the stream keep that
		// constructor's empty defaults.
		return is.read_value(new NMSWebRequestImpl());
	}

}
