/*
 * Wraps an NMSMessage array so it can travel as a CORBA out or inout argument. _read replaces
 * value with the array decoded by NMSMessageListHelper, _write encodes whatever value currently
 * holds, and _type reports the helper's type code.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NMSMessageListHolder implements Streamable {
    public NMSMessage[] value = null;

    public NMSMessageListHolder() {
    }

    public NMSMessageListHolder(NMSMessage[] initialValue) {
        value = initialValue;
    }

    public void _read(InputStream i) {
        value = NMSMessageListHelper.read(i);
    }

    public void _write(OutputStream o) {
        NMSMessageListHelper.write(o, value);
    }

    public TypeCode _type() {
        return NMSMessageListHelper.type();
    }
}
