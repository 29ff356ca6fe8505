/*
 * Value factory for NMSTemplateAlarm that gives the ORB an empty NMSTemplateAlarmImpl to fill,
 * since the abstract class cannot be instantiated.
 */
package com.zaldatro.nms.servant;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class NMSTemplateAlarmDefaultFactory
	implements ValueFactory
{

	public Serializable read_value( InputStream istream )
	{
		return istream.read_value( new NMSTemplateAlarmImpl() );
	}
}
