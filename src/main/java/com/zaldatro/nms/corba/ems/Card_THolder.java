/*
 * Carries one Card_T through a CORBA call as an out or inout value, delegating all stream work and
 * the TypeCode to Card_THelper.
 */
package com.zaldatro.nms.corba.ems;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class Card_THolder implements Streamable {
    
	// instance variables
    public Card_T value;

    public Card_THolder() {
        // Null until set. A _write while still null fails in Card_THelper.write when the value is
        // dereferenced.
        this.value = null;
    }

    public Card_THolder(Card_T initialValue) {
        this.value = initialValue;
    }

    public void _read(InputStream istream) {
        // Replaces value with the newly decoded instance.
        this.value = Card_THelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        Card_THelper.write(ostream, this.value);
    }

    public TypeCode _type() {
        return Card_THelper.type();
    }
}
