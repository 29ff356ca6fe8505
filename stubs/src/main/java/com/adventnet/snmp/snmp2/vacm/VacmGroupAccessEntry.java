// Stand-in for the SNMP API's VACM group access row set (com.adventnet.snmp.snmp2.vacm.VacmGroupAccessEntry), written from its callers.
package com.adventnet.snmp.snmp2.vacm;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The access entries of one group, kept in the order VacmGroupAccessTable sorts them into (best
 * match first); getMibView picks the first that fits a request (RFC 3415 vacmAccessTable).
 */
public class VacmGroupAccessEntry implements Serializable
{
    byte[] groupName;
    Vector accessEntryVector = new Vector();

    public VacmGroupAccessEntry(byte[] groupName)
    {
        this.groupName = groupName.clone();
    }

    public static Object getKey(byte[] groupName)
    {
        return new String(groupName);
    }

    void addElement(VacmAccessEntry entry)
    {
        accessEntryVector.addElement(entry);
    }

    /** The first entry of the model (or of any model, 0) whose level is met and whose context matches. */
    VacmAccessEntry getMibView(int securityModel, byte securityLevel, byte[] contextName)
    {
        String context = (contextName == null) ? "" : new String(contextName);
        for (Enumeration e = accessEntryVector.elements(); e.hasMoreElements();) {
            VacmAccessEntry a = (VacmAccessEntry) e.nextElement();
            if (a.securityModel != securityModel && a.securityModel != 0)
                continue;
            if (a.securityLevel > securityLevel)
                continue;
            String prefix = new String(a.contextPrefix);
            if (a.contextMatch == VacmAccessEntry.PREFIX_MATCH ? context.startsWith(prefix) : context.equals(prefix))
                return a;
        }
        return null;
    }
}
