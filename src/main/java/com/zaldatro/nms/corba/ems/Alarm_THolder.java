/*
 * Carries one Alarm_T through a CORBA call as an out or inout value, delegating all encoding and
 * the TypeCode to Alarm_THelper.
 */
package com.zaldatro.nms.corba.ems;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class Alarm_THolder implements Streamable {
    
    // instance variables
    public Alarm_T value;

    public Alarm_THolder() {
        // Null until set. A _write while it is still null fails in Alarm_THelper.write when the
        // value is dereferenced.
        this.value = null;
    }

    public Alarm_THolder(Alarm_T initialValue) {
        this.value = initialValue;
    }

    public void _read(InputStream istream) {
        // Replaces value with the new instance that the helper decodes.
        this.value = Alarm_THelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        Alarm_THelper.write(ostream, this.value);
    }

    public TypeCode _type() {
        return Alarm_THelper.type();
    }
}
