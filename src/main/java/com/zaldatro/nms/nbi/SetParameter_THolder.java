/*
 * Holds one SetParameter_T for CORBA streaming. _read overwrites value from the input stream,
 * _write marshals it and _type reports its type code, all through SetParameter_THelper.
 */
package com.zaldatro.nms.nbi;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class SetParameter_THolder
    implements Streamable
{
    public SetParameter_T value = null;

    public SetParameter_THolder() {
    }

    public SetParameter_THolder(SetParameter_T o_) {
	value = o_;
    }

    public void _read(InputStream input) {
	value = SetParameter_THelper.read(input);
    }

    public void _write(OutputStream output) {
	SetParameter_THelper.write(output, value);
    }

    public TypeCode _type() {
	return SetParameter_THelper.type();
    }
}
