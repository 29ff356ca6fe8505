/*
 * Boxes an NMSPmConfig for out or inout CORBA arguments, with every operation delegating to
 * NMSPmConfigHelper.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder类
 *
 */
public final class NMSPmConfigHolder
    implements Streamable
{
    /**
     * Null until a constructor or _read sets it.
     */
    public NMSPmConfig value = null;
    
    public NMSPmConfigHolder(){}
    
    public NMSPmConfigHolder(NMSPmConfig initialValue)
    {
        value = initialValue;
    }
    
    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = NMSPmConfigHelper.read(i);
    }
    
    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        NMSPmConfigHelper.write(o, value);
    }
    
    public TypeCode _type()
    {
        return NMSPmConfigHelper.type();
    }
}
