// Stand-in for the MIB parser's MODULE-IDENTITY definition (com.adventnet.snmp.mibs.mibparser.SyntaxModuleIdentity), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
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

    /** The compiled form, in the order the MIB loader reads it back (numbers to outp, texts to stream). */
    void writeSyntaxRelated(DataOutputStream outp, DataOutputStream stream) throws IOException
    {
        stream.writeUTF(description);
        outp.writeUTF(lastUpdated);
        outp.writeUTF(organization);
        stream.writeUTF(contactInfo);
        outp.write(revisions.size());
        for (int i = 0; i < revisions.size(); i++)
            stream.writeUTF(getRevision(i)[0]);
        outp.write(revisions.size());
        for (int i = 0; i < revisions.size(); i++)
            stream.writeUTF(getRevision(i)[1]);
        stream.writeUTF(commentObj.node);
        stream.writeUTF(commentObj.objType);
        stream.writeUTF(commentObj.lastUpd);
        stream.writeUTF(commentObj.org);
        stream.writeUTF(commentObj.conInfo);
        stream.writeUTF(commentObj.description);
        stream.writeUTF(commentObj.commentStr);
    }
}
