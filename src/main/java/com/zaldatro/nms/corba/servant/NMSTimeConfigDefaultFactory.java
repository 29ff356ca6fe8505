/*
 * Value factory that unmarshals an NMSTimeConfig by giving the stream a fresh NMSTimeConfigImpl to
 * populate.
 */
package com.zaldatro.nms.corba.servant;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;

public class NMSTimeConfigDefaultFactory
        implements ValueFactory {
    public Serializable read_value(org.omg.CORBA_2_3.portable.InputStream istream) {
        return (Serializable) istream.read_value(new NMSTimeConfigImpl());
    }
}
