/*
 * Carries an array of Alarm_T through a CORBA call as an out or inout value. It implements
 * Streamable by delegating encoding, decoding and the TypeCode to AlarmList_THelper.
 */
package com.zaldatro.nms.corba.ems;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * 功能：用于返回值的告警列表数据类型
 *
 */
public final class AlarmList_THolder implements Streamable {
    
    // instance variables
    public Alarm_T[] value;

    public AlarmList_THolder() {
        // Stays null until a caller assigns an array or _read fills it.
        this.value = null;
    }

    public AlarmList_THolder(Alarm_T[] initialValue) {
        this.value = initialValue;
    }

    public void _read(InputStream istream) {
        // Overwrites the reference with the decoded result; any previous array is dropped, not
        // reused.
        this.value = AlarmList_THelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        AlarmList_THelper.write(ostream, this.value);
    }

    public TypeCode _type() {
        return AlarmList_THelper.type();
    }
}
