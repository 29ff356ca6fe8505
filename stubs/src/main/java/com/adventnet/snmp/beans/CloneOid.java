// Stand-in for the SNMP beans' OID list helper (com.adventnet.snmp.beans.CloneOid), written from its callers.
package com.adventnet.snmp.beans;

import com.adventnet.snmp.snmp2.SnmpOID;

/**
 * Keeps a table's OID list as strings (for its page stacks) and makes it an OID list again.
 */
class CloneOid
{
    static String[] cloneArrayOid(SnmpOID[] oids)
    {
        if (oids == null)
            return null;
        String[] s = new String[oids.length];
        for (int i = 0; i < oids.length; i++)
            s[i] = (oids[i] == null) ? null : oids[i].toString();
        return s;
    }

    static SnmpOID[] getOidList(String[] s)
    {
        if (s == null)
            return null;
        SnmpOID[] oids = new SnmpOID[s.length];
        for (int i = 0; i < s.length; i++)
            oids[i] = (s[i] == null) ? null : new SnmpOID(s[i]);
        return oids;
    }
}
