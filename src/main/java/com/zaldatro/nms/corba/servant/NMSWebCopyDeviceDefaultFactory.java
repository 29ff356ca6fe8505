package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.portable.ValueFactory;

/**
 * Use the ValueFactory for the NMSWebCopyDevice value type.
 */
public class NMSWebCopyDeviceDefaultFactory implements ValueFactory {

	/**
	 * Unmarshalling fills a fresh NMSWebCopyDeviceImpl, because the base type is abstract and
	 * cannot be created directly.
	 */
	public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is)
	{
		return is.read_value(new NMSWebCopyDeviceImpl());
	}

}
