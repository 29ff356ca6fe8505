/*
 * Root CORBA value type carrying a mode, a timezone, an ntp string, a sequence of NMSTimeDevice
 * values, and two integer sequences. _read and _write stream these in one fixed order.
 * NMSTimeConfigHelper supplies the id and TypeCode.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

public abstract class NMSTimeConfig
        implements StreamableValue {
    public int mode = 0;
    public int timezone = 0;
    public String ntp = null;
    public NMSTimeDevice[] devices = null;
    /**
     * ntpDevices and emsDevices are streamed as int sequences through IntegerListHelper.
     */
    public int[] ntpDevices = null;
    public int[] emsDevices = null;
    private static String[] _truncatable_ids =
            {NMSTimeConfigHelper.id()};

    public String[] _truncatable_ids() {
        return _truncatable_ids;
    }

    /**
     * No superclass part precedes these fields. The order here must match _write and the six
     * members declared in NMSTimeConfigHelper.type(), or every later field is misread.
     */
    public void _read(InputStream istream) {
        mode = istream.read_long();
        timezone = istream.read_long();
        ntp = istream.read_wstring();
        devices = NMSTimeDeviceListHelper.read(istream);
        ntpDevices = IntegerListHelper.read(istream);
        emsDevices = IntegerListHelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        ostream.write_long(mode);
        ostream.write_long(timezone);
        ostream.write_wstring(ntp);
        NMSTimeDeviceListHelper.write(ostream, devices);
        IntegerListHelper.write(ostream, ntpDevices);
        IntegerListHelper.write(ostream, emsDevices);
    }

    public TypeCode _type() {
        return NMSTimeConfigHelper.type();
    }
}
