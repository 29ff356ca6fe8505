/*
 * Abstract CORBA value type with no data members; _read and _write do nothing, so an NMSEvent
 * carries only its type on the wire.
 */
package com.zaldatro.nms.servant;

abstract public class NMSEvent
        implements org.omg.CORBA.portable.StreamableValue
{

    private static String[] _truncatable_ids = {
        NMSEventHelper.id ()
    };

    public String[] _truncatable_ids() {
        return _truncatable_ids;
    }

    public void _read (org.omg.CORBA.portable.InputStream istream)
    {
    }

    public void _write (org.omg.CORBA.portable.OutputStream ostream)
    {
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return NMSEventHelper.type ();
    }

}
