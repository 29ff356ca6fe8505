// Stand-in for the MIB parser's MODULE-IDENTITY definition (com.adventnet.snmp.mibs.mibparser.SyntaxModuleIdentity), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

import java.util.Vector;

/**
 * A parsed MODULE-IDENTITY: its clauses and its revisions, each a {revision, description} pair.
 */
public class SyntaxModuleIdentity extends SyntaxOID
{
    public String lastUpdated = "";
    public String organization = "";
    public String contactInfo = "";
    public String description = "";
    public Vector revisions = new Vector();

    public String getLastUpdated() { return lastUpdated; }

    public String getOrganization() { return organization; }

    public String getContactInfo() { return contactInfo; }

    public String getDescription() { return description; }

    public int getRevisionCount() { return revisions.size(); }

    public String[] getRevision(int i) { return (String[]) revisions.elementAt(i); }

    public int getType()
    {
        return 34;
    }
}
