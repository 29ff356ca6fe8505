package com.zaldatro.nms.servant;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * This is the default ValueFactory.
 */
public class NMSNodeItemDefaultFactory implements ValueFactory {

	/**
	 * read_value is part of the ValueFactory. It unmarshals the value according to
	 * the algorithm described in the CORBA 2.3 specification.
	 * @return Serializable the value type instance
	 * @param an_input InputStream whose current position is the beginning of the value type
	 */
	public Serializable read_value(InputStream an_input) {
		// The new NMSNodeItemImpl starts with zero ids and a null name until the stream fills it.
		return an_input.read_value(new NMSNodeItemImpl());
	}

}
