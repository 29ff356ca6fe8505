// Stand-in for the MIB parser's NOTIFICATION-TYPE definition (com.adventnet.snmp.mibs.mibparser.SyntaxNotification), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

import java.util.Vector;

/**
 * A parsed NOTIFICATION-TYPE: status, description and reference, and its objects.
 */
public class SyntaxNotification extends SyntaxOID
{
    public int status = 4;
    public String description = "";
    public String reference = "";
    public Vector objects = new Vector();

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
        return 36;
    }
}
