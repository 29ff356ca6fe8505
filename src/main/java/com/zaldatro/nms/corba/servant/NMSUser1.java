/*
 * A two-field CORBA struct pairing an int id with a name, with public fields and no logic.
 */
package com.zaldatro.nms.corba.servant;

/**
 * java structure class.
 */
public final class NMSUser1 implements org.omg.CORBA.portable.IDLEntity{
    public int id = (int)0;
    public String name = null;

    public NMSUser1() {
    }

    public NMSUser1(int _id, String _name) {
        id = _id;
        name = _name;
    }

}
