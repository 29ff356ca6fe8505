/*
 * Carries an NMSUserSecurity as a Streamable for CORBA out and inout parameters, delegating
 * marshalling and the TypeCode to NMSUserSecurityHelper.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * java holder class.
 */
public final class NMSUserSecurityHolder implements Streamable {
    public NMSUserSecurity value = null;

    public NMSUserSecurityHolder() {
    }

    public NMSUserSecurityHolder(NMSUserSecurity initial) {
        value = initial;
    }

    public void _read(InputStream i) {
        value = NMSUserSecurityHelper.read(i);
    }

    /**
     * value must be set first, because NMSUserSecurityHelper.write reads its fields directly and
     * fails on null.
     */
    public void _write(OutputStream o) {
        NMSUserSecurityHelper.write(o, value);
    }

    public TypeCode _type() {
        return NMSUserSecurityHelper.type();
    }

}
