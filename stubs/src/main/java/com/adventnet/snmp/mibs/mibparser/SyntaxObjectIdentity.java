// Stand-in for the MIB parser's OBJECT-IDENTITY definition (com.adventnet.snmp.mibs.mibparser.SyntaxObjectIdentity), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;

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

    /** The compiled form, in the order the MIB loader reads it back (numbers to outp, texts to stream). */
    void writeSyntaxRelated(DataOutputStream outp, DataOutputStream stream) throws IOException
    {
        outp.writeInt(status);
        stream.writeUTF(description);
        stream.writeUTF(reference);
        stream.writeUTF(commentObj.node);
        stream.writeUTF(commentObj.objType);
        stream.writeUTF(commentObj.status);
        stream.writeUTF(commentObj.description);
        stream.writeUTF(commentObj.reference);
        stream.writeUTF(commentObj.commentStr);
    }
}
