/*
 * Value factory that unmarshals an NMSSystemEvent by giving the stream a fresh NMSSystemEventImpl
 * to populate.
 */
package com.zaldatro.nms.corba.servant;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;

public class NMSSystemEventDefaultFactory
        implements ValueFactory {
    public Serializable read_value(org.omg.CORBA_2_3.portable.InputStream istream) {
        return (Serializable) istream.read_value(new NMSSystemEventImpl());
    }
}
