/*
 * Value factory for devices: it gives the stream a blank NMSTopologyDeviceImpl to populate and
 * returns what the stream produces.
 */
package com.zaldatro.nms.corba.servant;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class NMSTopologyDeviceDefaultFactory
	implements ValueFactory
{

	public Serializable read_value( InputStream istream )
	{
		return istream.read_value( new NMSTopologyDeviceImpl() );
	}
}
