/*
 * Carries an NMSUser as a Streamable for CORBA out and inout parameters, delegating marshalling
 * and the TypeCode to NMSUserHelper.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * java holder class.
 */
public final class NMSUserHolder implements Streamable {
    public NMSUser value = null;

    public NMSUserHolder() {
    }

    public NMSUserHolder(NMSUser initial) {
        value = initial;
    }

    public void _read(InputStream i) {
        value = NMSUserHelper.read(i);
    }

    /**
     * value must be set first, because NMSUserHelper.write reads its fields directly and fails on
     * null.
     */
    public void _write(OutputStream o) {
        NMSUserHelper.write(o, value);
    }

    public TypeCode _type() {
        return NMSUserHelper.type();
    }

}
