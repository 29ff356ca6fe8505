// Stand-in for the SNMP beans' table listener interface (com.adventnet.snmp.beans.SnmpTableListener), written from its callers.
package com.adventnet.snmp.beans;

import java.util.EventListener;

/**
 * Told when the rows of a SnmpTable change.
 */
public interface SnmpTableListener extends EventListener
{
    void tableChanged(SnmpTableEvent e);
}
