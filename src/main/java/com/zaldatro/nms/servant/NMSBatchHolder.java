/*
 * Wraps an NMSBatch so it can travel as a CORBA out or inout argument: the callee or stub sets
 * value, and _read, _write and _type hand the work to NMSBatchHelper.
 */
package com.zaldatro.nms.servant;

public final class NMSBatchHolder
        implements org.omg.CORBA.portable.Streamable
{
    public NMSBatch value = null;


    public NMSBatchHolder ()
    {
    }

    public NMSBatchHolder (NMSBatch initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = NMSBatchHelper.read(i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        NMSBatchHelper.write(o,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return NMSBatchHelper.type();
    }

}
