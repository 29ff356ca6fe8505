/*
 * Wraps a SetParameter_T array for use where CORBA passes a mutable holder. _read replaces value
 * from a stream and _write sends it, and these, like _type, go through SetParameterList_THelper.
 */
package com.zaldatro.nms.nbi;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class SetParameterList_THolder
    implements Streamable
{
    public SetParameter_T value[] = null;

    public SetParameterList_THolder() {
    }

    public SetParameterList_THolder(SetParameter_T[] o_) {
	value = o_;
    }

    public void _read(InputStream input) {
	value = SetParameterList_THelper.read(input);
    }

    public void _write(OutputStream output) {
	SetParameterList_THelper.write(output, value);
    }

    public TypeCode _type() {
	return SetParameterList_THelper.type();
    }
}
