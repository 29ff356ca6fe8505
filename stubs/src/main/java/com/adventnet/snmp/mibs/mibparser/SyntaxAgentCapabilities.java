// Stand-in for the MIB parser's AGENT-CAPABILITIES definition (com.adventnet.snmp.mibs.mibparser.SyntaxAgentCapabilities), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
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

    /** The compiled form, in the order the MIB loader reads it back (numbers to outp, texts to stream). */
    void writeSyntaxRelated(DataOutputStream outp, DataOutputStream stream) throws IOException
    {
        outp.writeInt(status);
        outp.writeUTF(productRelease);
        stream.writeUTF(description);
        stream.writeUTF(reference);
        outp.writeInt(supportModule.size());
        for (int m = 0; m < supportModule.size(); m++) {
            ACModule mod = (ACModule) supportModule.elementAt(m);
            outp.writeUTF(mod.name);
            outp.writeInt(mod.includes.size());
            for (int i = 0; i < mod.includes.size(); i++)
                outp.writeUTF((String) mod.includes.elementAt(i));
            outp.writeInt(mod.variations.size());
            for (int i = 0; i < mod.variations.size(); i++) {
                ACVariation v = (ACVariation) mod.variations.elementAt(i);
                outp.writeUTF(v.name);
                stream.writeUTF(v.description);
                outp.writeBoolean(v.access != -1);
                if (v.access != -1)
                    outp.writeInt(v.access);
                outp.writeBoolean(v.syntax != null);
                if (v.syntax != null)
                    SyntaxTextualConvention.writeType(v.syntax.getSyntax(), outp, stream);
                outp.writeBoolean(v.writeSyntax != null);
                if (v.writeSyntax != null)
                    SyntaxTextualConvention.writeType(v.writeSyntax.getSyntax(), outp, stream);
                outp.writeInt(v.creationObjects.size());
                for (int k = 0; k < v.creationObjects.size(); k++)
                    outp.writeUTF((String) v.creationObjects.elementAt(k));
                outp.writeUTF(v.defVal);
            }
        }
        stream.writeUTF(commentObj.node);
        stream.writeUTF(commentObj.objType);
        stream.writeUTF(commentObj.prodRel);
        stream.writeUTF(commentObj.status);
        stream.writeUTF(commentObj.description);
        stream.writeUTF(commentObj.reference);
        stream.writeUTF(commentObj.commentStr);
    }
}
