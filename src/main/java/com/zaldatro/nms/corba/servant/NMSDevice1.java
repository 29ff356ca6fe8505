/*
 * Plain CORBA struct for a short device record, holding id, name, type and ip as public fields;
 * the no-argument constructor leaves them at zero or null.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSDevice1 implements org.omg.CORBA.portable.IDLEntity
{        
    public int id = (int)0;
    public String name = null;
    public int type = (int)0;
    public String ip = null;

    public NMSDevice1()
    {
    } // ctor

    public NMSDevice1(int _id, String _name, int _type, String _ip)
    {
        id = _id;
        name = _name;
        type = _type;
        ip = _ip;
    } // ctor

} // class NMSDevice1
