/*
 * Streamable wrapper carrying one NMSImage through CORBA out and inout parameters, with
 * marshalling and the TypeCode taken from NMSImageHelper.
 */
package com.zaldatro.nms.servant;

public final class NMSImageHolder implements org.omg.CORBA.portable.Streamable {
    public NMSImage value = null;

    public NMSImageHolder() {
    }

    public NMSImageHolder (NMSImage initialValue) {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i) {
        value = NMSImageHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o) {
        NMSImageHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type () {
        return NMSImageHelper.type ();
    }

}
