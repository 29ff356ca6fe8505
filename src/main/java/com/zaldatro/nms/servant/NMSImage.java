/*
 * Value type holding a named image made of a name, a declared size, a date string and raw bytes.
 */
package com.zaldatro.nms.servant;

public abstract class NMSImage implements org.omg.CORBA.portable.StreamableValue {

    public String name = null;
    public int size = (int)0;
    public String date = null;
    public byte[] data = null;

    private static String[] _truncatable_ids = {
        NMSImageHelper.id()
    };

    public String[] _truncatable_ids() {
        return _truncatable_ids;
    }

     /**
      * Fields are read in the order name, size, date, data, which must match _write exactly or
      * every later field is misread.
      */
     public void _read (org.omg.CORBA.portable.InputStream istream) {
        name = istream.read_wstring ();
        // size travels as its own 32-bit long and is not checked against data.length here.
        size = istream.read_long ();
        date = istream.read_wstring ();
        data = ByteListHelper.read (istream);
    }

     public void _write (org.omg.CORBA.portable.OutputStream ostream) {
        ostream.write_wstring (name);
        ostream.write_long (size);
        ostream.write_wstring (date);
        ByteListHelper.write (ostream, data);
    }

     public org.omg.CORBA.TypeCode _type () {
      return NMSImageHelper.type ();
     }

}
