package com.zaldatro.nms.servant;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * This is the default ValueFactory.
 */
public class NMSMessageDefaultFactory implements ValueFactory {

	/**
	 * read_value is part of the ValueFactory. It unmarshals the value according to
	 * the algorithm described in the CORBA 2.3 specification.
	 * @return Serializable the value type instance
	 * @param an_input InputStream whose current position is the beginning of the value type
	 */
	public Serializable read_value(InputStream an_input) {
		// A fresh NMSMessageImpl is filled by read_value; its constructor's current time and empty
		// event array are then overwritten by the stream contents.
		return an_input.read_value(new NMSMessageImpl());
	}

}
