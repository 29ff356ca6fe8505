/*
 * Concrete NMSTemplateAlarm adding constructors, a comma-separated toString, and display-name and
 * severity lookups delegated to NMSDeviceAlarmImpl by type and severity code.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.language.Language;

public class NMSTemplateAlarmImpl
        extends NMSTemplateAlarm {
    /**
     * Leaves param null and isEnable false; the value factory uses this form before _read fills
     * the fields.
     */
    public NMSTemplateAlarmImpl() {
    }

    /**
     * Both field-setting constructors enable the alarm; this one sets param to an empty string.
     */
    public NMSTemplateAlarmImpl(int id, int side, int type, int idx, int severity) {
        this.id = id;
        this.side = side;
        this.type = type;
        this.idx = idx;
        this.param = "";
        this.severity = severity;
        this.isEnable = true;
    }

    public NMSTemplateAlarmImpl(int id, int side, int type, int idx, String param, int severity) {
        this.id = id;
        this.side = side;
        this.type = type;
        this.idx = idx;
        this.param = param;
        this.severity = severity;
        this.isEnable = true;
    }


    /**
     * param is omitted, so id 1, side 0, type 2, idx 3, severity 4, enabled prints as
     * "1,0,2,3,4,true".
     */
    public String toString() {
        return id + "," + side + "," + type + "," + idx + "," + severity + "," + isEnable;
    }

    public String getName() {
        return NMSDeviceAlarmImpl.getName(this.type);
    }

    public Language.LangObject getServerityObject() {
        return NMSDeviceAlarmImpl.getServerityObject(this.severity);
    }

}
