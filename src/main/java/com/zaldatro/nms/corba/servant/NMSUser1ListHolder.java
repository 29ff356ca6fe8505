/*
 * Carries an NMSUser1 array as a Streamable for CORBA out and inout parameters; NMSUser1ListHelper
 * does the marshalling and supplies the TypeCode.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * java holder class.
 */
public final class NMSUser1ListHolder implements Streamable {
    public NMSUser1[] value = null;

    public NMSUser1ListHolder() {
    }

    public NMSUser1ListHolder(NMSUser1[] initial) {
        value = initial;
    }

    /**
     * Assigns the freshly read array, replacing any array held before.
     */
    public void _read(InputStream i) {
        value = NMSUser1ListHelper.read(i);
    }

    public void _write(OutputStream o) {
        NMSUser1ListHelper.write(o, value);
    }

    public TypeCode _type() {
        return NMSUser1ListHelper.type();
    }

}
