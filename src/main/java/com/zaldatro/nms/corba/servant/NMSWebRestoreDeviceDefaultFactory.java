package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.portable.ValueFactory;

/**
 * Use the ValueFactory for the NMSWebRestoreDevice value type.
 */
public class NMSWebRestoreDeviceDefaultFactory implements ValueFactory {

	public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is)
	{
		// A new NMSWebRestoreDeviceImpl is the target object that the stream fills in.
		return is.read_value(new NMSWebRestoreDeviceImpl());
	}

}
