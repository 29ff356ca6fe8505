/*
 * Streamable holder wrapping one NMSPmPeriod so it can travel as an out or inout parameter. _read,
 * _write and _type all delegate to NMSPmPeriodHelper, and value stays null until assigned or read.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NMSPmPeriodHolder
        implements Streamable {
    public NMSPmPeriod value = null;

    public NMSPmPeriodHolder() {
    }

    public NMSPmPeriodHolder(NMSPmPeriod initialValue) {
        this.value = initialValue;
    }

    public void _read(InputStream istream) {
        this.value = NMSPmPeriodHelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        NMSPmPeriodHelper.write(ostream, this.value);
    }

    public TypeCode _type() {
        return NMSPmPeriodHelper.type();
    }
}
