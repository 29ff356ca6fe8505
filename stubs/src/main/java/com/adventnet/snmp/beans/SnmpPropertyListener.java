// Stand-in for the SNMP beans' property listener interface (com.adventnet.snmp.beans.SnmpPropertyListener), written from its callers.
package com.adventnet.snmp.beans;

import java.util.EventListener;

/**
 * Told when a bean's SNMP property (host, port, community, OID, ...) changes.
 */
public interface SnmpPropertyListener extends EventListener
{
    void snmpPropertyChanged(SnmpPropertyChangeEvent e);
}
