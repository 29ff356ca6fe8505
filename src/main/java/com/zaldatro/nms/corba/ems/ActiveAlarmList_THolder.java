/*
 * Carries an array of ActiveAlarm_T through a CORBA call as an out or inout value. It implements
 * Streamable by handing encoding, decoding and the TypeCode to ActiveAlarmList_THelper.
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
public final class ActiveAlarmList_THolder implements Streamable {
    
    // instance variables
    public ActiveAlarm_T[] value;

    public ActiveAlarmList_THolder() {
        // Stays null until a caller assigns an array or _read fills it from a stream.
        this.value = null;
    }

    public ActiveAlarmList_THolder(ActiveAlarm_T[] initialValue) {
        this.value = initialValue;
    }

    public void _read(InputStream istream) {
        // Overwrites the reference with whatever the helper decodes, so any earlier array is
        // dropped rather than filled in place.
        this.value = ActiveAlarmList_THelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        ActiveAlarmList_THelper.write(ostream, this.value);
    }

    public TypeCode _type() {
        return ActiveAlarmList_THelper.type();
    }
}
