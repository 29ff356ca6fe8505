/*
 * Builds an NMSImageImpl with empty fields and lets the stream fill it from the wire through
 * _read.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class NMSImageDefaultFactory implements ValueFactory {

    public java.io.Serializable read_value (InputStream is) {
        return (java.io.Serializable) is.read_value (new NMSImageImpl ());
    }

}
