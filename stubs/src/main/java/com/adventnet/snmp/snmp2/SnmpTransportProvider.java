// Stand-in for the SNMP API's pluggable transport interface (com.adventnet.snmp.snmp2.SnmpTransportProvider), written from its callers.
package com.adventnet.snmp.snmp2;

import java.io.IOException;

/**
 * A transport other than UDP (named in /snmpTransport.config), e.g. TcpTransportImpl.
 */
public interface SnmpTransportProvider
{
    void open(ProtocolOptions options) throws IOException;

    int read(SnmpTransportPacket packet) throws IOException;

    void write(SnmpTransportPacket packet) throws IOException;

    void close() throws IOException;
}
