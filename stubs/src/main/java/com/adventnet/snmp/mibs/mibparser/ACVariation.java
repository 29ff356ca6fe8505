// Stand-in for the MIB parser's VARIATION clause (com.adventnet.snmp.mibs.mibparser.ACVariation), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

import java.util.Vector;

/**
 * One VARIATION of a SUPPORTS clause: the object, its access (-1 when not given), syntaxes,
 * CREATION-REQUIRES objects, DEFVAL and description.
 */
public class ACVariation
{
    public String name = "";
    public String description = "";
    public int access = -1;
    public BaseSyntax syntax;
    public BaseSyntax writeSyntax;
    public Vector creationObjects = new Vector();
    public String defVal = "";

    public String getName() { return name; }

    public String getDescription() { return description; }

    public BaseSyntax getSyntax() { return syntax; }

    public BaseSyntax getWriteSyntax() { return writeSyntax; }

    public Vector getCreationObjects() { return creationObjects; }
}
