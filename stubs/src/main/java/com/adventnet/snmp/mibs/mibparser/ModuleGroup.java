// Stand-in for the MIB parser's GROUP or OBJECT refinement (com.adventnet.snmp.mibs.mibparser.ModuleGroup), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

/**
 * A GROUP (isException false) or OBJECT (isException true) refinement of a MODULE-COMPLIANCE.
 */
public class ModuleGroup
{
    public String name = "";
    public boolean isException;
    public String description = "";
    public int minAccess = -1;
    public BaseSyntax syntax;
    public BaseSyntax writeSyntax;

    public String getName() { return name; }

    public String getDescription() { return description; }

    public int getMinAccess() { return minAccess; }

    public BaseSyntax getSyntax() { return syntax; }

    public BaseSyntax getWriteSyntax() { return writeSyntax; }
}
