/*
 * Boxes an NMSParamManageEvent so it can travel as a CORBA out or inout argument. _read, _write
 * and _type all delegate to NMSParamManageEventHelper, so the wire format lives only in the
 * helper.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder类
 *
 */
public final class NMSParamManageEventHolder
    implements Streamable
{
    /**
     * Null until a constructor or _read sets it; _read replaces it with the decoded instance.
     */
    public NMSParamManageEvent value = null;
    
    public NMSParamManageEventHolder(){}
    
    public NMSParamManageEventHolder(NMSParamManageEvent initialValue)
    {
        value = initialValue;
    }
    
    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = NMSParamManageEventHelper.read(i);
    }
    
    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        NMSParamManageEventHelper.write(o, value);
    }
    
    public TypeCode _type()
    {
        return NMSParamManageEventHelper.type();
    }
}
