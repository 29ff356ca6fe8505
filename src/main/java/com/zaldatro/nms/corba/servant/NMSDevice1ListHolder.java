/*
 * Wraps an NMSDevice1 array for CORBA out and inout parameters. _read swaps in a newly read array,
 * while _write and _type delegate to NMSDevice1ListHelper for marshalling and the type code.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSDevice1ListHolder implements org.omg.CORBA.portable.Streamable
{
    public NMSDevice1 value[] = null;

    public NMSDevice1ListHolder ()
    {
    }

    public NMSDevice1ListHolder (NMSDevice1[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = NMSDevice1ListHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        NMSDevice1ListHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return NMSDevice1ListHelper.type ();
    }

}
