// Stand-in for the SNMP API's client callback interface (com.adventnet.snmp.snmp2.SnmpClient), written from its callers.
package com.adventnet.snmp.snmp2;

/**
 * Registered with an SnmpSession: asked to authenticate received PDUs, called back with each
 * response (a null PDU on time-out) and given the session's debug lines.
 */
public interface SnmpClient
{
    boolean authenticate(SnmpPDU pdu, String community);

    boolean callback(SnmpSession session, SnmpPDU pdu, int reqid);

    void debugPrint(String s);
}
