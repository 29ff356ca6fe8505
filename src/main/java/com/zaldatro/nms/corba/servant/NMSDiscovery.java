/*
 * CORBA struct carrying the settings of a device discovery between firstIp and lastIp (port,
 * community, timeout), along with the discovered devices, a discovering flag and the process
 * value. The full constructor stores the given array itself, without copying.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSDiscovery implements org.omg.CORBA.portable.IDLEntity
{        
    public String firstIp = null;
    public String lastIp = null;
    public int port = (int)0;
    public String community = null;
    public int timeout = (int)0;
    public NMSDiscoveryDevice[] devices = null;
    public boolean discovering = false;
    public int process = (int)0;

    public NMSDiscovery()
    {
    } // ctor

    public NMSDiscovery(String _firstIp, String _lastIp, int _port, String _community, int _timeout, NMSDiscoveryDevice[] _devices, boolean _discovering, int _process)
    {
        firstIp = _firstIp;
        lastIp = _lastIp;
        port = _port;
        community = _community;
        timeout = _timeout;
        devices = _devices;
        discovering = _discovering;
        process = _process;
    } // ctor

} // class NMSDiscovery
