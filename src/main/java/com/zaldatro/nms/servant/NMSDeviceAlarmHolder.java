/*
 * Streamable wrapper carrying one NMSDeviceAlarm through CORBA out and inout parameters; _read and
 * _write replace or send value through NMSDeviceAlarmHelper, which also supplies the TypeCode.
 */
package com.zaldatro.nms.servant;

public final class NMSDeviceAlarmHolder implements org.omg.CORBA.portable.Streamable {
    public NMSDeviceAlarm value = null;

    public NMSDeviceAlarmHolder() {
    }

    public NMSDeviceAlarmHolder (NMSDeviceAlarm initialValue) {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i) {
        value = NMSDeviceAlarmHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o) {
        NMSDeviceAlarmHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type () {
        return NMSDeviceAlarmHelper.type ();
    }

}
