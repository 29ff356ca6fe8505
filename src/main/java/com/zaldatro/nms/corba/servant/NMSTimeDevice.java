/*
 * Root CORBA value type describing a device with an integer id and five wide-string fields. _read
 * and _write stream these in one fixed order. NMSTimeDeviceHelper supplies the repository id and
 * TypeCode.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

public abstract class NMSTimeDevice
        implements StreamableValue {
    public int id = 0;
    public String name = null;
    public String address = null;
    public String type = null;
    public String time = null;
    public String status = null;
    private static String[] _truncatable_ids =
            {NMSTimeDeviceHelper.id()};

    public String[] _truncatable_ids() {
        return _truncatable_ids;
    }

    /**
     * The id comes first as a long, followed by name, address, type, time and status as wide
     * strings. This order must match _write exactly, or each string lands in the wrong field.
     */
    public void _read(InputStream istream) {
        id = istream.read_long();
        name = istream.read_wstring();
        address = istream.read_wstring();
        type = istream.read_wstring();
        time = istream.read_wstring();
        status = istream.read_wstring();
    }

    public void _write(OutputStream ostream) {
        ostream.write_long(id);
        ostream.write_wstring(name);
        ostream.write_wstring(address);
        ostream.write_wstring(type);
        ostream.write_wstring(time);
        ostream.write_wstring(status);
    }

    public TypeCode _type() {
        return NMSTimeDeviceHelper.type();
    }
}
