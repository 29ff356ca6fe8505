// Stand-in for the MIB parser's MODULE-COMPLIANCE definition (com.adventnet.snmp.mibs.mibparser.SyntaxModuleCompliance), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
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

    /** The compiled form, in the order the MIB loader reads it back (numbers to outp, texts to stream). */
    void writeSyntaxRelated(DataOutputStream outp, DataOutputStream stream) throws IOException
    {
        outp.writeInt(status);
        stream.writeUTF(description);
        stream.writeUTF(reference);
        outp.writeInt(moduleList.size());
        for (int m = 0; m < moduleList.size(); m++) {
            MCModule mod = (MCModule) moduleList.elementAt(m);
            outp.writeUTF(mod.name);
            outp.writeInt(mod.groups.size());
            for (int i = 0; i < mod.groups.size(); i++)
                outp.writeUTF((String) mod.groups.elementAt(i));
            outp.writeInt(mod.groupList.size());
            for (int i = 0; i < mod.groupList.size(); i++) {
                ModuleGroup g = (ModuleGroup) mod.groupList.elementAt(i);
                outp.writeUTF(g.name);
                outp.writeBoolean(g.isException);
                stream.writeUTF(g.description);
                outp.writeInt(g.minAccess);
                outp.writeBoolean(g.syntax != null);
                if (g.syntax != null)
                    SyntaxTextualConvention.writeType(g.syntax.getSyntax(), outp, stream);
                outp.writeBoolean(g.writeSyntax != null);
                if (g.writeSyntax != null)
                    SyntaxTextualConvention.writeType(g.writeSyntax.getSyntax(), outp, stream);
            }
        }
        stream.writeUTF(commentObj.node);
        stream.writeUTF(commentObj.objType);
        stream.writeUTF(commentObj.status);
        stream.writeUTF(commentObj.description);
        stream.writeUTF(commentObj.reference);
        stream.writeUTF(commentObj.commentStr);
    }
}
