// Stand-in for the MIB parser's NOTIFICATION-GROUP definition (com.adventnet.snmp.mibs.mibparser.SyntaxNotificationGroup), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

import java.util.Vector;

/**
 * A parsed NOTIFICATION-GROUP: status, description and reference, and its notifications.
 */
public class SyntaxNotificationGroup extends SyntaxOID
{
    public int status = 4;
    public String description = "";
    public String reference = "";
    public Vector notifications = new Vector();

    public int getStatus()
    {
        return status;
    }

    public String getDescription()
    {
        return description;
    }

    public String getReference()
    {
        return reference;
    }

    public int getType()
    {
        return 39;
    }
}
