/*
 * Wraps an NMSEvent array, the type getAgentMibProps returns, for out or inout arguments. _read
 * replaces value with an array decoded by NMSEventListHelper.
 */
package com.zaldatro.nms.servant;

public final class NMSEventListHolder
        implements org.omg.CORBA.portable.Streamable
{
    public NMSEvent[] value = null;


    public NMSEventListHolder ()
    {
    }

    public NMSEventListHolder (NMSEvent[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = NMSEventListHelper.read(i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        NMSEventListHelper.write(o,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return NMSEventListHelper.type();
    }

}
