// Stand-in for the MIB parser's MODULE clause of a MODULE-COMPLIANCE (com.adventnet.snmp.mibs.mibparser.MCModule), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

import java.util.Vector;

/**
 * One MODULE clause of a MODULE-COMPLIANCE: the module name, its MANDATORY-GROUPS and its GROUP
 * and OBJECT refinements (ModuleGroup).
 */
public class MCModule
{
    public String name = "";
    public Vector groups = new Vector();
    public Vector groupList = new Vector();

    public String getName() { return name; }

    public Vector getGroups() { return groups; }

    public Vector getGroupList() { return groupList; }
}
