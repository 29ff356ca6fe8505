/*
 * Streamable holder wrapping one NMSTimeConfig for out or inout parameters. Reading, writing and
 * type lookup all go through NMSTimeConfigHelper, and value stays null until it is set.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NMSTimeConfigHolder
        implements Streamable {
    public NMSTimeConfig value = null;

    public NMSTimeConfigHolder() {
    }

    public NMSTimeConfigHolder(NMSTimeConfig initialValue) {
        value = initialValue;
    }

    public void _read(InputStream istream) {
        value = NMSTimeConfigHelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        NMSTimeConfigHelper.write(ostream, value);
    }

    public TypeCode _type() {
        return NMSTimeConfigHelper.type();
    }
}
