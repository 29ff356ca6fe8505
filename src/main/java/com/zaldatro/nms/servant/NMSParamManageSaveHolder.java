/*
 * Boxes an NMSParamManageSave for out or inout CORBA arguments, with every operation delegating to
 * NMSParamManageSaveHelper.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder类
 *
 */
public final class NMSParamManageSaveHolder
    implements Streamable
{
    /**
     * Null until a constructor or _read assigns it.
     */
    public NMSParamManageSave value = null;
    
    public NMSParamManageSaveHolder(){}
    
    public NMSParamManageSaveHolder(NMSParamManageSave initialValue)
    {
        value = initialValue;
    }
    
    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = NMSParamManageSaveHelper.read(i);
    }
    
    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        NMSParamManageSaveHelper.write(o, value);
    }
    
    public TypeCode _type()
    {
        return NMSParamManageSaveHelper.type();
    }
}
