/*
 * Wraps an NMSBatchLine for use as an out or inout argument. _read and _write go through
 * NMSBatchLineHelper, so the line travels as a CORBA value type, and _type returns its value
 * TypeCode.
 */
package com.zaldatro.nms.servant;

public final class NMSBatchLineHolder
        implements org.omg.CORBA.portable.Streamable
{
    public NMSBatchLine value = null;


    public NMSBatchLineHolder ()
    {
    }

    public NMSBatchLineHolder (NMSBatchLine initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = NMSBatchLineHelper.read(i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        NMSBatchLineHelper.write(o,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return NMSBatchLineHelper.type();
    }

}
