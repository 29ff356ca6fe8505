/*
 * Streamable holder wrapping one NMSSystemEvent for out or inout parameters. _read, _write and
 * _type all delegate to NMSSystemEventHelper, and value stays null until it is assigned or read.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NMSSystemEventHolder
        implements Streamable {
    public NMSSystemEvent value = null;

    public NMSSystemEventHolder() {
    }

    public NMSSystemEventHolder(NMSSystemEvent initialValue) {
        this.value = initialValue;
    }

    public void _read(InputStream istream) {
        this.value = NMSSystemEventHelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        NMSSystemEventHelper.write(ostream, this.value);
    }

    public TypeCode _type() {
        return NMSSystemEventHelper.type();
    }
}
