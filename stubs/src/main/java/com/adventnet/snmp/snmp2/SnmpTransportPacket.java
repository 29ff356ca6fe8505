// Stand-in for the SNMP API's transport packet (com.adventnet.snmp.snmp2.SnmpTransportPacket), written from its callers.
package com.adventnet.snmp.snmp2;

/**
 * The data of one message and the options naming its remote end, for an SnmpTransportProvider.
 */
public class SnmpTransportPacket
{
    byte[] protocolData;
    ProtocolOptions protocolOptions;

    public SnmpTransportPacket()
    {
    }

    public SnmpTransportPacket(ProtocolOptions options, byte[] data)
    {
        protocolOptions = options;
        protocolData = data;
    }

    public byte[] getProtocolData()
    {
        return protocolData;
    }

    public void setProtocolData(byte[] data)
    {
        protocolData = data;
    }

    public ProtocolOptions getProtocolOptions()
    {
        return protocolOptions;
    }

    public void setProtocolOptions(ProtocolOptions options)
    {
        protocolOptions = options;
    }
}
