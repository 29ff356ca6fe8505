// Stand-in for the SNMP API's datagram holder (com.adventnet.snmp.snmp2.TransportPacket), written from its callers.
package com.adventnet.snmp.snmp2;

import java.net.DatagramPacket;
import java.net.InetAddress;

/**
 * A packet of a transport domain; for the IP domain it wraps a DatagramPacket, which IpTSocket
 * sends and receives.
 */
class TransportPacket
{
    DatagramPacket packet;

    private TransportPacket(DatagramPacket packet)
    {
        this.packet = packet;
    }

    static TransportPacket getInstance(int domain, byte[] data, int length)
    {
        return new TransportPacket(new DatagramPacket(data, length));
    }

    static TransportPacket getInstance(int domain, byte[] data, int length, TransportAddress addr, int port)
    {
        return new TransportPacket(new DatagramPacket(data, length, (InetAddress) addr.getProtocolAddress(), port));
    }

    Object getProtocolPacket()
    {
        return packet;
    }

    byte[] getData()
    {
        return packet.getData();
    }

    void setData(byte[] data)
    {
        packet.setData(data);
    }

    int getLength()
    {
        return packet.getLength();
    }

    void setLength(int length)
    {
        packet.setLength(length);
    }

    int getPort()
    {
        return packet.getPort();
    }

    TransportAddress getAddress()
    {
        InetAddress a = packet.getAddress();
        return (a == null) ? null : new IpTAddress(a);
    }

    void setAddress(TransportAddress addr)
    {
        // A DatagramPacket cannot forget its address; the next receive overwrites it.
    }
}
