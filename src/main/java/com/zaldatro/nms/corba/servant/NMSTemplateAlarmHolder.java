/*
 * Streamable holder wrapping one NMSTemplateAlarm for out or inout parameters. _read, _write and
 * _type all delegate to NMSTemplateAlarmHelper, and value stays null until assigned or read.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NMSTemplateAlarmHolder
        implements Streamable {
    public NMSTemplateAlarm value = null;

    public NMSTemplateAlarmHolder() {
    }

    public NMSTemplateAlarmHolder(NMSTemplateAlarm initialValue) {
        this.value = initialValue;
    }

    public void _read(InputStream istream) {
        this.value = NMSTemplateAlarmHelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        NMSTemplateAlarmHelper.write(ostream, this.value);
    }

    public TypeCode _type() {
        return NMSTemplateAlarmHelper.type();
    }
}
