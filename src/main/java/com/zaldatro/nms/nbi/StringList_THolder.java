/*
 * Holds a String array for CORBA streaming. _read, _write and _type delegate to
 * StringList_THelper, and _read replaces value with the array it reads.
 */
package com.zaldatro.nms.nbi;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class StringList_THolder
    implements Streamable
{
    public String value[] = null;

    public StringList_THolder() {
    }

    public StringList_THolder(String[] o_) {
	value = o_;
    }

    public void _read(InputStream input) {
	value = StringList_THelper.read(input);
    }

    public void _write(OutputStream output) {
	StringList_THelper.write(output, value);
    }

    public TypeCode _type() {
	return StringList_THelper.type();
    }
}
