// Stand-in for the SNMP beans' trap listener interface (com.adventnet.snmp.beans.TrapListener), written from its callers.
package com.adventnet.snmp.beans;

import java.util.EventListener;

/**
 * Told of each trap or notification a SnmpTrapReceiver takes in.
 */
public interface TrapListener extends EventListener
{
    void receivedTrap(TrapEvent trap);
}
