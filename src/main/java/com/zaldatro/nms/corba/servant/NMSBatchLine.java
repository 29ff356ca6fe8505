/*
 * Holds one line of a batch as a CORBA value type: two ints and five wide strings. _read and
 * _write stream them in a fixed order, and NMSBatchLineHelper supplies the id and the TypeCode.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSBatchLine implements org.omg.CORBA.portable.StreamableValue
{
    public int id = (int)0;
    public int ag_id = (int)0;
    public String agent_id = null;
    public String prop = null;
    public String row = null;
    public String val = null;
    public String result = null;
    /**
     * Holds only this type's own id, so no truncatable base is advertised.
     */
    private static String[] _truncatable_ids = {
        NMSBatchLineHelper.id ()
    };

    public String[] _truncatable_ids() {
        return _truncatable_ids;
    }

    /**
     * Two longs and then five wide strings. The order must match _write and the member list in
     * NMSBatchLineHelper.type().
     */
    public void _read (org.omg.CORBA.portable.InputStream istream)
    {
        id = istream.read_long ();
        ag_id = istream.read_long ();
        agent_id = istream.read_wstring ();
        prop = istream.read_wstring ();
        row = istream.read_wstring ();
        val = istream.read_wstring ();
        result = istream.read_wstring ();
    }

    public void _write (org.omg.CORBA.portable.OutputStream ostream)
    {
        ostream.write_long (id);
        ostream.write_long (ag_id);
        ostream.write_wstring (agent_id);
        ostream.write_wstring (prop);
        ostream.write_wstring (row);
        ostream.write_wstring (val);
        ostream.write_wstring (result);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return NMSBatchLineHelper.type ();
    }
}
