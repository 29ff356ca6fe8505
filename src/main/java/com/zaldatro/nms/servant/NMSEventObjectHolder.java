/*
 * Streamable wrapper carrying one NMSEventObject through CORBA out and inout parameters,
 * delegating marshalling and the TypeCode to NMSEventObjectHelper; value is null until set or
 * read.
 */
package com.zaldatro.nms.servant;

public final class NMSEventObjectHolder implements org.omg.CORBA.portable.Streamable {
    public NMSEventObject value = null;

    public NMSEventObjectHolder() {
    }

    public NMSEventObjectHolder (NMSEventObject initialValue) {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i) {
        value = NMSEventObjectHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o) {
        NMSEventObjectHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type () {
        return NMSEventObjectHelper.type ();
    }

}
