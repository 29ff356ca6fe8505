// Stand-in for the MIB parser's OBJECT-IDENTITY definition (com.adventnet.snmp.mibs.mibparser.SyntaxObjectIdentity), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

/**
 * A parsed OBJECT-IDENTITY: status, description and reference.
 */
public class SyntaxObjectIdentity extends SyntaxOID
{
    public int status = 4;
    public String description = "";
    public String reference = "";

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
        return 35;
    }
}
