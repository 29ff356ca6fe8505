/*
 * Streamable holder for an array of NMSTemplateAlarm, used as an out or inout sequence parameter.
 * It reads, writes and describes the array through NMSTemplateAlarmListHelper, and value stays
 * null until it is set.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class NMSTemplateAlarmListHolder
        implements Streamable {
    public NMSTemplateAlarm value[] = null;

    public NMSTemplateAlarmListHolder() {
    }

    public NMSTemplateAlarmListHolder(NMSTemplateAlarm[] initialValue) {
        this.value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream) {
        this.value = NMSTemplateAlarmListHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        NMSTemplateAlarmListHelper.write(ostream, this.value);
    }

    public TypeCode _type() {
        return NMSTemplateAlarmListHelper.type();
    }
}
