/*
 * CORBA struct for one discovered entry, with its ip, type code, description, name and device
 * strings as public fields that start null or zero.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSDiscoveryDevice implements org.omg.CORBA.portable.IDLEntity
{        
    public String ip = null;
    public int type = (int)0;
    public String description = null;
    public String name = null;
    public String device = null;

    public NMSDiscoveryDevice()
    {
    } // ctor

    public NMSDiscoveryDevice(String _ip, int _type, String _description, String _name, String _device)
    {
        ip = _ip;
        type = _type;
        description = _description;
        name = _name;
        device = _device;
    } // ctor

} // class NMSDiscoveryDevice
