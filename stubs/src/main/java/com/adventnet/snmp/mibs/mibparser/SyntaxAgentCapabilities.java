// Stand-in for the MIB parser's AGENT-CAPABILITIES definition (com.adventnet.snmp.mibs.mibparser.SyntaxAgentCapabilities), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

import java.util.Vector;

/**
 * A parsed AGENT-CAPABILITIES: its clauses and its SUPPORTS modules (ACModule).
 */
public class SyntaxAgentCapabilities extends SyntaxOID
{
    public int status = 4;
    public String productRelease = "";
    public String description = "";
    public String reference = "";
    public Vector supportModule = new Vector();

    public int getStatus() { return status; }

    public String getProductRelease() { return productRelease; }

    public String getDescription() { return description; }

    public String getReference() { return reference; }

    public Vector getSupportModule() { return supportModule; }

    public int getType()
    {
        return 33;
    }
}
