/*
 * Abstract CORBA value type holding a start time, an end time and a sequence of parameters. _read
 * and _write stream these three fields in the same fixed order. NMSPmPeriodHelper supplies the
 * repository id and TypeCode.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

public abstract class NMSPmPeriod
        implements StreamableValue {
    public String timeStart = null;
    public String timeEnd = null;
    public NMSPmParameter pmParameters[] = null;
    private static String _truncatable_ids[]
            = {NMSPmPeriodHelper.id()};

    public String[] _truncatable_ids() {
        return _truncatable_ids;
    }

    /**
     * Fields must be read in exactly the order _write emits them; changing one order without the
     * other misaligns every later field in the stream.
     */
    public void _read(InputStream istream) {
        this.timeStart = istream.read_wstring();
        this.timeEnd = istream.read_wstring();
        this.pmParameters = NMSPmParameterListHelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        ostream.write_wstring(this.timeStart);
        ostream.write_wstring(this.timeEnd);
        NMSPmParameterListHelper.write(ostream, this.pmParameters);
    }

    public TypeCode _type() {
        return NMSPmPeriodHelper.type();
    }
}
