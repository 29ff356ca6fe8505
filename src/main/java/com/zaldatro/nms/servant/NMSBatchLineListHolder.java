/*
 * Wraps an array of NMSBatchLine for out or inout arguments, reading and writing it through
 * NMSBatchLineListHelper. value starts null, and _read replaces it rather than filling it.
 */
package com.zaldatro.nms.servant;

public final class NMSBatchLineListHolder
        implements org.omg.CORBA.portable.Streamable
{
    public NMSBatchLine[] value = null;


    public NMSBatchLineListHolder ()
    {
    }

    public NMSBatchLineListHolder (NMSBatchLine[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = NMSBatchLineListHelper.read(i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        NMSBatchLineListHelper.write(o,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return NMSBatchLineListHelper.type();
    }

}
