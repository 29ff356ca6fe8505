// Stand-in for the SNMP API's UDP transport options (com.adventnet.snmp.snmp2.UDPProtocolOptions), written from its callers.
package com.adventnet.snmp.snmp2;

/**
 * UDP addressing: the remote host and port. A session given one sends to that host and port;
 * a PDU received over UDP reports its sender through one.
 */
public class UDPProtocolOptions implements ProtocolOptions
{
    String remoteHost;
    int remotePort;

    public UDPProtocolOptions(String remoteHost, int remotePort)
    {
        this.remoteHost = remoteHost;
        this.remotePort = remotePort;
    }

    public String getRemoteHost()
    {
        return remoteHost;
    }

    public int getRemotePort()
    {
        return remotePort;
    }

    public String getSessionId()
    {
        return remoteHost + remotePort;
    }
}
