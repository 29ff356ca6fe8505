// Stand-in for the MIB loader's MODULE-COMPLIANCE module entry (com.adventnet.snmp.mibs.MibModuleCompliance), written from its callers.
package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.util.Vector;

/**
 * One MODULE clause of a MODULE-COMPLIANCE node: the module, its mandatory groups, its GROUP
 * refinements and its OBJECT refinements (the object vectors share one index).
 */
public class MibModuleCompliance implements Serializable
{
    String module;
    String mandatoryGroups;
    Vector group = new Vector();
    Vector groupDescription = new Vector();
    Vector object = new Vector();
    Vector objectDescription = new Vector();
    Vector objectAccess = new Vector();
    Vector objectSyntax = new Vector();
    Vector objectWriteSyntax = new Vector();

    public String getModule() { return module; }

    public String getMandatoryGroups() { return mandatoryGroups; }

    public Vector getGroups() { return group; }

    public Vector getObjects() { return object; }
}
