// Stand-in for the MIB loader's AGENT-CAPABILITIES module entry (com.adventnet.snmp.mibs.AgentCapabilitiesModule), written from its callers.
package com.adventnet.snmp.mibs;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

import com.adventnet.snmp.mibs.mibparser.ACModule;

/**
 * One SUPPORTS clause of an AGENT-CAPABILITIES node: the module, its included groups and its
 * variations, whose fields ACVariation appends to the vectors here (one index per variation).
 */
public class AgentCapabilitiesModule implements Serializable
{
    String module;
    Vector includes = new Vector();
    Vector variations = new Vector();
    Vector variationDescription = new Vector();
    Vector acAccess = new Vector();
    Vector acSyntax = new Vector();
    Vector acWriteSyntax = new Vector();
    Vector creationRequires = new Vector();
    Vector acDefval = new Vector();

    void readElements(ACModule ac, MibNode node, MibModule mib)
    {
        module = ac.getName();
        includes = (Vector) ac.getIncludes().clone();
        for (int i = 0; i < ac.getVariations().size(); i++) {
            ACVariation v = new ACVariation();
            v.readElements((com.adventnet.snmp.mibs.mibparser.ACVariation) ac.getVariations().elementAt(i), node, mib, this);
            variations.addElement(v);
        }
    }

    /** The compiled form: module, include count and names, variation count and variations. */
    void readElements(DataInputStream dis, MibNode node, MibModule mib) throws IOException
    {
        module = dis.readUTF();
        int n = dis.readInt();
        for (int i = 0; i < n; i++)
            includes.addElement(dis.readUTF());
        n = dis.readInt();
        for (int i = 0; i < n; i++) {
            ACVariation v = new ACVariation();
            v.readElements(dis, node, mib, this);
            variations.addElement(v);
        }
    }

    public String getModule() { return module; }

    public Vector getIncludes() { return includes; }

    public Vector getVariations() { return variations; }
}
