/*
 * Wraps an array of NMSBatch for out or inout arguments. _read replaces value with an array
 * decoded by NMSBatchListHelper, and _write encodes the current one.
 */
package com.zaldatro.nms.servant;

public final class NMSBatchListHolder
        implements org.omg.CORBA.portable.Streamable
{
    public NMSBatch[] value = null;


    public NMSBatchListHolder ()
    {
    }

    public NMSBatchListHolder (NMSBatch[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = NMSBatchListHelper.read(i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        NMSBatchListHelper.write(o,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return NMSBatchListHelper.type();
    }

}
