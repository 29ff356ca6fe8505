// Stand-in for the MIB parser's SUPPORTS clause of an AGENT-CAPABILITIES (com.adventnet.snmp.mibs.mibparser.ACModule), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

import java.util.Vector;

/**
 * One SUPPORTS clause of an AGENT-CAPABILITIES: the module, its INCLUDES groups and its
 * VARIATIONs (ACVariation).
 */
public class ACModule
{
    public String name = "";
    public Vector includes = new Vector();
    public Vector variations = new Vector();

    public String getName() { return name; }

    public Vector getIncludes() { return includes; }

    public Vector getVariations() { return variations; }
}
