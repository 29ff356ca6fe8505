/*
 * Lets the ORB unmarshal an NMSPmPeriod by giving read_value a fresh NMSPmPeriodImpl, whose _read
 * then fills in the fields.
 */
package com.zaldatro.nms.servant;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class NMSPmPeriodDefaultFactory
	implements ValueFactory
{

	public Serializable read_value( InputStream istream )
	{
		return istream.read_value( new NMSPmPeriodImpl() );
	}
}
