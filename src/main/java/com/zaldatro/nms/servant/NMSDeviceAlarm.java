/*
 * Extends the NMSAlarm valuetype with device location, alarm and model fields and marshals them
 * after the inherited state. _write calls the superclass first and then sends each field in
 * declaration order: mostly CORBA longs, param as a wide string and isEnable as a boolean. _read
 * mirrors that exact sequence, so a new field must go into both at the same position.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class NMSDeviceAlarm extends NMSAlarm {

    public int agentId = 0;
    public int rack = 0;
    public int slot = 0;
    public int side = 0;
    public int type = 0;
    public int idx = 0;
    public String param = null;
    public int severity = 0;
    public boolean isEnable = false;
    public int modelId = 0;

    /**
     * Only this type's own repository id is offered for truncation.
     */
    private static String _truncatable_ids[]
            = {NMSDeviceAlarmHelper.id()};

    public String[] _truncatable_ids() {
        return _truncatable_ids;
    }

    public void _read(InputStream istream) {
        // Superclass state comes before these fields on the wire.
        super._read(istream);
        this.agentId = istream.read_long();
        this.rack = istream.read_long();
        this.slot = istream.read_long();
        this.side = istream.read_long();
        this.type = istream.read_long();
        this.idx = istream.read_long();
        this.param = istream.read_wstring();
        this.severity = istream.read_long();
        this.isEnable = istream.read_boolean();
        this.modelId = istream.read_long();
    }

    public void _write(OutputStream ostream) {
        super._write(ostream);
        ostream.write_long(this.agentId);
        ostream.write_long(this.rack);
        ostream.write_long(this.slot);
        ostream.write_long(this.side);
        ostream.write_long(this.type);
        ostream.write_long(this.idx);
        ostream.write_wstring(this.param);
        ostream.write_long(this.severity);
        ostream.write_boolean(this.isEnable);
        ostream.write_long(this.modelId);
    }

    public TypeCode _type() {
        return NMSDeviceAlarmHelper.type();
    }
}
