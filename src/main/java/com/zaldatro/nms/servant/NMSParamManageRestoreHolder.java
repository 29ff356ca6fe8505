/*
 * Boxes an NMSParamManageRestore for out or inout CORBA arguments. Every stream and type operation
 * delegates to NMSParamManageRestoreHelper.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder类
 *
 */
public final class NMSParamManageRestoreHolder
    implements Streamable
{
    /**
     * Null until a constructor or _read assigns it.
     */
    public NMSParamManageRestore value = null;
    
    public NMSParamManageRestoreHolder(){}
    
    public NMSParamManageRestoreHolder(NMSParamManageRestore initialValue)
    {
        value = initialValue;
    }
    
    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = NMSParamManageRestoreHelper.read(i);
    }
    
    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        NMSParamManageRestoreHelper.write(o, value);
    }
    
    public TypeCode _type()
    {
        return NMSParamManageRestoreHelper.type();
    }
}
