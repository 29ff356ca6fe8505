// Stand-in for the SNMP API's transport options interface (com.adventnet.snmp.snmp2.ProtocolOptions), written from its callers.
package com.adventnet.snmp.snmp2;

/**
 * The addressing of one transport: a session, a PDU or a transport packet carries one.
 */
public interface ProtocolOptions
{
    /** A key naming the remote end (host and port). */
    String getSessionId();
}
