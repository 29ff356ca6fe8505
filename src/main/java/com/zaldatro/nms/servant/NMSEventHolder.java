/*
 * Wraps an NMSEvent for out or inout arguments; _read, _write and _type all go through
 * NMSEventHelper.
 */
package com.zaldatro.nms.servant;

public final class NMSEventHolder
        implements org.omg.CORBA.portable.Streamable
{
    public NMSEvent value = null;


    public NMSEventHolder ()
    {
    }

    public NMSEventHolder (NMSEvent initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = NMSEventHelper.read(i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        NMSEventHelper.write(o,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return NMSEventHelper.type();
    }

}
