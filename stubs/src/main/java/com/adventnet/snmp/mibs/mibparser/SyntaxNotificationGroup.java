// Stand-in for the MIB parser's NOTIFICATION-GROUP definition (com.adventnet.snmp.mibs.mibparser.SyntaxNotificationGroup), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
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

    /** The compiled form, in the order the MIB loader reads it back (numbers to outp, texts to stream). */
    void writeSyntaxRelated(DataOutputStream outp, DataOutputStream stream) throws IOException
    {
        outp.writeInt(status);
        stream.writeUTF(description);
        stream.writeUTF(reference);
        outp.writeInt(notifications.size());
        for (int i = 0; i < notifications.size(); i++)
            outp.writeUTF((String) notifications.elementAt(i));
        stream.writeUTF(commentObj.node);
        stream.writeUTF(commentObj.objType);
        stream.writeUTF(commentObj.objects);
        stream.writeUTF(commentObj.status);
        stream.writeUTF(commentObj.description);
        stream.writeUTF(commentObj.reference);
        stream.writeUTF(commentObj.commentStr);
    }
}
