/*
 * Carries the interval, thread and agentDbIds settings as a CORBA valuetype. _read and _write move
 * them in one fixed order, with agentDbIds going through IntegerListHelper, and NMSPmConfigHelper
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
public abstract class NMSPmConfig
    implements StreamableValue
{
    public int interval = 0;
    public int thread = 0;
    public int[] agentDbIds = null;
    
    private static String[] _truncatable_ids =
    {
        NMSPmConfigHelper.id()
    };
    
    public String[] _truncatable_ids()
    {
        return _truncatable_ids;
    }
    
    /**
     * Reads interval, thread, then the id list, mirroring _write; the two must change together.
     */
    public void _read(InputStream istream)
    {
        interval = (int)istream.read_long();
        thread = (int)istream.read_long();
        agentDbIds = (int[])IntegerListHelper.read(istream);
    }
    
    public void _write(OutputStream ostream)
    {
        ostream.write_long(interval);
        ostream.write_long(thread);
        IntegerListHelper.write(ostream, agentDbIds);
    }
    
    public TypeCode _type()
    {
        return NMSPmConfigHelper.type();
    }
}
