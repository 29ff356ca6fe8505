/*
 * Streamable wrapper for an NMSImage array in CORBA out and inout parameters; NMSImageListHelper
 * does the reading, writing and TypeCode, and value is null until set.
 */
package com.zaldatro.nms.servant;

public final class NMSImageListHolder implements org.omg.CORBA.portable.Streamable {
    public NMSImage[] value = null;

    public NMSImageListHolder() {
    }

    public NMSImageListHolder (NMSImage[] initialValue) {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i) {
        value = NMSImageListHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o) {
        NMSImageListHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type () {
        return NMSImageListHelper.type ();
    }

}
