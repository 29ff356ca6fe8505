/*
 * Wraps an NMSBroker reference for out or inout arguments. _read, _write and _type all delegate to
 * NMSBrokerHelper, so a reference that is read arrives already narrowed.
 */
package com.zaldatro.nms.servant;

public final class NMSBrokerHolder
        implements org.omg.CORBA.portable.Streamable
{
    public NMSBroker value = null;


    public NMSBrokerHolder ()
    {
    }

    public NMSBrokerHolder (NMSBroker initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = NMSBrokerHelper.read(i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        NMSBrokerHelper.write(o,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return NMSBrokerHelper.type();
    }

}
