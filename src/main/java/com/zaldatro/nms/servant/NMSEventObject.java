/*
 * Base value type for events that carries no fields of its own: _read and _write do nothing, and
 * the truncatable id list names only this type's id.
 */
package com.zaldatro.nms.servant;

public abstract class NMSEventObject implements org.omg.CORBA.portable.StreamableValue {


    private static String[] _truncatable_ids = {
        NMSEventObjectHelper.id()
    };

    public String[] _truncatable_ids() {
        return _truncatable_ids;
    }

     public void _read (org.omg.CORBA.portable.InputStream istream) {

    }

     public void _write (org.omg.CORBA.portable.OutputStream ostream) {

    }

     public org.omg.CORBA.TypeCode _type () {
      return NMSEventObjectHelper.type ();
     }

}
