/*
 * Value factory that unmarshals an NMSTimeDevice by giving the stream a fresh NMSTimeDeviceImpl to
 * fill.
 */
package com.zaldatro.nms.corba.servant;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;

public class NMSTimeDeviceDefaultFactory
        implements ValueFactory {
    public Serializable read_value(org.omg.CORBA_2_3.portable.InputStream istream) {
        return (Serializable) istream.read_value(new NMSTimeDeviceImpl());
    }
}
