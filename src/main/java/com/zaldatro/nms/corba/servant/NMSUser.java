/*
 * Holds one user record as a plain CORBA struct with public mutable fields, which NMSUserHelper
 * reads and writes in declaration order.
 */
package com.zaldatro.nms.corba.servant;

/**
 * java structure class.
 */
public final class NMSUser implements org.omg.CORBA.portable.IDLEntity{
    /**
     * Int fields start at 0, and String and array fields start as null; the no-argument
     * constructor keeps these defaults for NMSUserHelper.read to fill.
     */
    public int id = (int)0;
    public String name = null;
    public String password = null;
    public String phone = null;
    public String division = null;
    public String address = null;
    public String description = null;
    public String modify = null;
    public int next = (int)0;
    public int unlock = (int)0;
    public int first = (int)0;
    public int attempt = (int)0;
    public String lock = null;
    public int role = (int)0;
    public NMSRole1[] roles = null;
    public int strong = (int)0;

    public NMSUser() {
    }

    /**
     * Stores each argument as given; roles keeps the caller's array reference, so later changes to
     * that array show through this object.
     */
    public NMSUser(int _id, String _name, String _password, String _phone, String _division, String _address, String _description, String _modify, int _next, int _unlock, int _first, int _attempt, String _lock, int _role, NMSRole1[] _roles, int _strong) {
        id = _id;
        name = _name;
        password = _password;
        phone = _phone;
        division = _division;
        address = _address;
        description = _description;
        modify = _modify;
        next = _next;
        unlock = _unlock;
        first = _first;
        attempt = _attempt;
        lock = _lock;
        role = _role;
        roles = _roles;
        strong = _strong;
    }

}
