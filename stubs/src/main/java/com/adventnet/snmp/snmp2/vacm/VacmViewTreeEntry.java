// Stand-in for the SNMP API's VACM view (com.adventnet.snmp.snmp2.vacm.VacmViewTreeEntry), written from its callers.
package com.adventnet.snmp.snmp2.vacm;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The families of one MIB view, most specific first as VacmViewTreeTable sorts them; the first
 * family whose subtree covers an OID decides whether it is in the view (RFC 3415).
 */
public class VacmViewTreeEntry implements Serializable
{
    byte[] viewName;
    Vector familyVector = new Vector();

    public VacmViewTreeEntry(byte[] viewName)
    {
        this.viewName = viewName.clone();
    }

    public static Object getKey(byte[] viewName)
    {
        return new String(viewName);
    }

    void addElement(VacmFamilyEntry entry)
    {
        familyVector.addElement(entry);
    }

    boolean isInMibView(int[] oid)
    {
        for (Enumeration e = familyVector.elements(); e.hasMoreElements();) {
            VacmFamilyEntry f = (VacmFamilyEntry) e.nextElement();
            boolean in = f.viewStatus(oid);
            if (in || f.subTreeCheck)
                return in;
        }
        return false;
    }
}
