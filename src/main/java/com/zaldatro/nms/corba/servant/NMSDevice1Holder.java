/*
 * Holds one NMSDevice1 so it can serve as a CORBA out or inout parameter. _read replaces value
 * from the stream and _write sends it, both through NMSDevice1Helper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSDevice1Holder implements org.omg.CORBA.portable.Streamable
{
    public NMSDevice1 value = null;

    public NMSDevice1Holder ()
    {
    }

    public NMSDevice1Holder (NMSDevice1 initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = NMSDevice1Helper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        NMSDevice1Helper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return NMSDevice1Helper.type ();
    }

}
