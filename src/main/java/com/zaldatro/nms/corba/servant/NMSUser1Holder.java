/*
 * Carries an NMSUser1 as a Streamable for CORBA out and inout parameters, passing all reading,
 * writing and type lookup to NMSUser1Helper.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * java holder class.
 */
public final class NMSUser1Holder implements Streamable {
    public NMSUser1 value = null;

    public NMSUser1Holder() {
    }

    public NMSUser1Holder(NMSUser1 initial) {
        value = initial;
    }

    /**
     * Replaces value with a newly read object instead of updating the old one.
     */
    public void _read(InputStream i) {
        value = NMSUser1Helper.read(i);
    }

    public void _write(OutputStream o) {
        NMSUser1Helper.write(o, value);
    }

    public TypeCode _type() {
        return NMSUser1Helper.type();
    }

}
