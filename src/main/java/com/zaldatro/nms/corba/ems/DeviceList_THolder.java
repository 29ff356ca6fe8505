/*
 * Carries an array of Device_T through a CORBA call as an out or inout value. It delegates
 * encoding, decoding and the TypeCode to DeviceList_THelper.
 */
package com.zaldatro.nms.corba.ems;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * 功能：用于返回值的设备列表数据类型
 *
 */

public final class DeviceList_THolder implements Streamable {

    // instance variables
    public Device_T[] value;

    public DeviceList_THolder() {
        // Stays null until a caller assigns an array or _read fills it.
        value = null;
    }

    public DeviceList_THolder(Device_T[] initialValue) {
        value = initialValue;
    }

    public void _read(InputStream i) {
        // Overwrites the reference with the helper's decoded array; the old array is not reused.
        value = DeviceList_THelper.read(i);
    }

    public void _write(OutputStream o) {
        DeviceList_THelper.write(o, value);
    }

    public TypeCode _type() {
        return DeviceList_THelper.type();
    }

}
