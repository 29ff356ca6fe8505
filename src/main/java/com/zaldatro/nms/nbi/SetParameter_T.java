/*
 * A name and value pair, one per card parameter, sent to setCardParameters to change that
 * parameter.
 */
package com.zaldatro.nms.nbi;

import org.omg.CORBA.portable.IDLEntity;

public final class SetParameter_T
    implements IDLEntity
{
    public String name = null;
    public String value = null;

    public SetParameter_T() {
    }

    public SetParameter_T(String _name, String _value) {
	name = _name;
	value = _value;
    }
}
