/*
 * Value factory that hands the ORB a fresh NMSTopologyImpl to fill when an NMSTopology arrives on
 * a stream.
 */
package com.zaldatro.nms.servant;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class NMSTopologyDefaultFactory
	implements ValueFactory
{

	public Serializable read_value( InputStream istream )
	{
		return istream.read_value( new NMSTopologyImpl() );
	}
}
