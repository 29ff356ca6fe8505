/*
 * Carries one ActiveAlarm_T through a CORBA call as an out or inout value; _read, _write and _type
 * all delegate to ActiveAlarm_THelper.
 */
package com.zaldatro.nms.corba.ems;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ActiveAlarm_THolder implements Streamable {
    
	// instance variables
    public ActiveAlarm_T value;

    public ActiveAlarm_THolder() {
        // Null until set. Calling _write while it is still null fails inside
        // ActiveAlarm_THelper.write, which dereferences the value.
        this.value = null;
    }

    public ActiveAlarm_THolder(ActiveAlarm_T initialValue) {
        this.value = initialValue;
    }

    public void _read(InputStream istream) {
        // Replaces value with the new instance that the helper builds from the stream.
        this.value = ActiveAlarm_THelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        ActiveAlarm_THelper.write(ostream, this.value);
    }

    public TypeCode _type() {
        return ActiveAlarm_THelper.type();
    }
}
