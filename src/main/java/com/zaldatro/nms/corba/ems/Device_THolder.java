/*
 * Carries one Device_T through a CORBA call as an out or inout value, delegating stream work and
 * the TypeCode to Device_THelper.
 */
package com.zaldatro.nms.corba.ems;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class Device_THolder implements Streamable {
	
	// instance variables
    public Device_T value;

    public Device_THolder() {
        // Null until set. A _write while still null fails in Device_THelper.write when the value
        // is dereferenced.
        value = null;
    }

    public Device_THolder(Device_T initialValue) {
        value = initialValue;
    }

    public void _read(InputStream i) {
        // Replaces value with the newly decoded instance.
        value = Device_THelper.read(i);
    }

    public void _write(OutputStream o) {
        Device_THelper.write(o, value);
    }

    public TypeCode _type() {
        return Device_THelper.type();
    }
}
