/*
 * CORBA value type extending NMSAlarm with integer id, side, type, idx and severity, a wide-string
 * param and an enabled flag.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class NMSTemplateAlarm extends NMSAlarm {
    public int id = 0;
    public int side = 0;
    public int type = 0;
    public int idx = 0;
    public String param = null;
    public int severity = 0;
    public boolean isEnable = false;
    private static String _truncatable_ids[]
            = {NMSTemplateAlarmHelper.id()};

    public String[] _truncatable_ids() {
        return _truncatable_ids;
    }

    /**
     * After the NMSAlarm part, the stream holds four longs, a wide string, a long and a boolean.
     * This sequence must match _write and the member order built in NMSTemplateAlarmHelper.type().
     */
    public void _read(InputStream istream) {
        super._read(istream);

        this.id = istream.read_long();
        this.side = istream.read_long();
        this.type = istream.read_long();
        this.idx = istream.read_long();
        this.param = istream.read_wstring();
        this.severity = istream.read_long();
        this.isEnable = istream.read_boolean();
    }

    public void _write(OutputStream ostream) {
        super._write(ostream);

        ostream.write_long(this.id);
        ostream.write_long(this.side);
        ostream.write_long(this.type);
        ostream.write_long(this.idx);
        ostream.write_wstring(this.param);
        ostream.write_long(this.severity);
        ostream.write_boolean(this.isEnable);
    }

    public TypeCode _type() {
        return NMSTemplateAlarmHelper.type();
    }
}
