/*
 * CORBA value type extending NMSEvent with an integer id and a key/value pair of wide strings.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class NMSSystemEvent extends NMSEvent {
    public int id = 0;
    public String key = null;
    public String value = null;
    private static String _truncatable_ids[]
            = {NMSSystemEventHelper.id()};

    public String[] _truncatable_ids() {
        return _truncatable_ids;
    }

    public void _read(InputStream istream) {
        // The NMSEvent fields come first on the wire, so the base part must be consumed before id,
        // key and value, matching the order _write uses.
        super._read(istream);

        this.id = istream.read_long();
        this.key = istream.read_wstring();
        this.value = istream.read_wstring();
    }

    public void _write(OutputStream ostream) {
        super._write(ostream);

        ostream.write_long(this.id);
        ostream.write_wstring(this.key);
        ostream.write_wstring(this.value);
    }

    public TypeCode _type() {
        return NMSSystemEventHelper.type();
    }
}
