/*
 * Carries one record as a CORBA valuetype. It is keyed by agent database id, time, rack, slot,
 * side, model id, type and index, and holds its value as a wide string. Six fields are IDL longs
 * and two are wide strings, moved by _read and _write in one fixed order, and NMSPmParameterHelper
 * supplies the id and type code.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

/**
 * 数据类
 *
 */
public abstract class NMSPmParameter
    implements StreamableValue
{
    public int agentDbId = 0;
    public String time = null;
    public int rack = 0;
    public int slot = 0;
    public int side = 0;
    public int modelId = 0;
    public int type = 0;
    public int index = 0;
    public String value = null;
    
    private static String[] _truncatable_ids =
    {
        NMSPmParameterHelper.id()
    };
    
    public String[] _truncatable_ids()
    {
        return _truncatable_ids;
    }
    
    /**
     * Field order must stay identical to _write: the stream has no tags, so a swap makes later
     * fields decode from the wrong bytes.
     */
    public void _read(InputStream istream)
    {
        agentDbId = (int)istream.read_long();
        time = (String)istream.read_wstring();
        rack = (int)istream.read_long();
        slot = (int)istream.read_long();
        side = (int)istream.read_long();
        modelId = (int)istream.read_long();
        type = (int)istream.read_long();
        index = (int)istream.read_long();
        value = (String)istream.read_wstring();
    }
    
    public void _write(OutputStream ostream)
    {
        ostream.write_long(agentDbId);
        ostream.write_wstring(time);
        ostream.write_long(rack);
        ostream.write_long(slot);
        ostream.write_long(side);
        ostream.write_long(modelId);
        ostream.write_long(type);
        ostream.write_long(index);
        ostream.write_wstring(value);
    }
    
    public TypeCode _type()
    {
        return NMSPmParameterHelper.type();
    }
}
