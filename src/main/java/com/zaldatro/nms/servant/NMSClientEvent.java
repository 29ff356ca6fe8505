/*
 * Carries an integer event kind and an attached NMSEventObject as a CORBA valuetype. _write sends
 * the kind as a CORBA long and then the object through NMSEventObjectHelper, and _read consumes
 * them in the same order, so the two must change together.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

public abstract class NMSClientEvent implements StreamableValue
{
    public int type;
    public NMSEventObject data;
    private static String[] _truncatable_ids;
    public String[] _truncatable_ids() {
        return NMSClientEvent._truncatable_ids;
    }
    
    public NMSClientEvent() {
        this.type = 0;
        this.data = null;
    }
    
    public void _read(final InputStream istream) {
        this.type = istream.read_long();
        this.data = NMSEventObjectHelper.read(istream);
    }
    
    public void _write(final OutputStream ostream) {
        ostream.write_long(this.type);
        NMSEventObjectHelper.write(ostream, this.data);
    }
    
    public TypeCode _type() {
        return NMSClientEventHelper.type();
    }
    
    static {
        // The truncatable id list holds only this type's own repository id.
        NMSClientEvent._truncatable_ids = new String[] { NMSClientEventHelper.id() };
    }
}
