/*
 * Value factory for device links: it passes a new NMSTopologyDeviceLinkImpl to the stream to fill
 * and returns the unmarshalled value.
 */
package com.zaldatro.nms.corba.servant;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class NMSTopologyDeviceLinkDefaultFactory
	implements ValueFactory
{

	public Serializable read_value( InputStream istream )
	{
		return istream.read_value( new NMSTopologyDeviceLinkImpl() );
	}
}
