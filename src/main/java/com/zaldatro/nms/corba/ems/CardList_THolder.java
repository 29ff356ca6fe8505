/*
 * Carries an array of Card_T through a CORBA call as an out or inout value. Streamable is
 * implemented by delegating to CardList_THelper for the stream format and the TypeCode.
 */
package com.zaldatro.nms.corba.ems;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * 功能：用于返回值的单板列表数据类型
 *
 */
public final class CardList_THolder implements Streamable {

    // instance variables
    public Card_T[] value;

    public CardList_THolder() {
        // Stays null until a caller assigns an array or _read decodes one.
        this.value = null;
    }

    public CardList_THolder(Card_T[] initialValue) {
        this.value = initialValue;
    }

    public void _read(InputStream istream) {
        // Overwrites the reference with the decoded result instead of filling the old array.
        this.value = CardList_THelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        CardList_THelper.write(ostream, this.value);
    }

    public TypeCode _type() {
        return CardList_THelper.type();
    }
}
