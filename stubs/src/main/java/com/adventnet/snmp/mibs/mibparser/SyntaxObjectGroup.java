// Stand-in for the MIB parser's OBJECT-GROUP definition (com.adventnet.snmp.mibs.mibparser.SyntaxObjectGroup), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

import java.util.Vector;

/**
 * A parsed OBJECT-GROUP: status, description and reference, and its objects.
 */
public class SyntaxObjectGroup extends SyntaxOID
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
        return 37;
    }
}
