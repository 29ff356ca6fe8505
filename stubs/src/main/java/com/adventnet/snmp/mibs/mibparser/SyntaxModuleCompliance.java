// Stand-in for the MIB parser's MODULE-COMPLIANCE definition (com.adventnet.snmp.mibs.mibparser.SyntaxModuleCompliance), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

import java.util.Vector;

/**
 * A parsed MODULE-COMPLIANCE: status, description, reference and its MODULE clauses (MCModule).
 */
public class SyntaxModuleCompliance extends SyntaxOID
{
    public int status = 4;
    public String description = "";
    public String reference = "";
    public Vector moduleList = new Vector();

    public int getStatus() { return status; }

    public String getDescription() { return description; }

    public String getReference() { return reference; }

    public Vector getModuleList() { return moduleList; }

    public int getType()
    {
        return 38;
    }
}
