/*
 * Carries an NMSUser array as a Streamable for CORBA out and inout parameters; NMSUserListHelper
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
public final class NMSUserListHolder implements Streamable {
    public NMSUser[] value = null;

    public NMSUserListHolder() {
    }

    public NMSUserListHolder(NMSUser[] initial) {
        value = initial;
    }

    /**
     * Replaces value with the array just read instead of filling the old one.
     */
    public void _read(InputStream i) {
        value = NMSUserListHelper.read(i);
    }

    public void _write(OutputStream o) {
        NMSUserListHelper.write(o, value);
    }

    public TypeCode _type() {
        return NMSUserListHelper.type();
    }

}
