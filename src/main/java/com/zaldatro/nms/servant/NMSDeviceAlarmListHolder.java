/*
 * Streamable wrapper carrying an NMSDeviceAlarm array through CORBA out and inout parameters;
 * reading, writing and the TypeCode are delegated to NMSDeviceAlarmListHelper, and value stays
 * null until set or read.
 */
package com.zaldatro.nms.servant;

public final class NMSDeviceAlarmListHolder implements org.omg.CORBA.portable.Streamable {
    public NMSDeviceAlarm[] value = null;

    public NMSDeviceAlarmListHolder() {
    }

    public NMSDeviceAlarmListHolder (NMSDeviceAlarm[] initialValue) {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i) {
        value = NMSDeviceAlarmListHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o) {
        NMSDeviceAlarmListHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type () {
        return NMSDeviceAlarmListHelper.type ();
    }

}
