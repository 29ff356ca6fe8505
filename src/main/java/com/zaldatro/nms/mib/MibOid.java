/*
 * Pairs a MIB object's name with its dotted OID string and its SNMP value type code.
 */
package com.zaldatro.nms.mib;

public class MibOid {
    public String name;
    public String oid;
    public int type; // SNMP value type (ASN.1 tag)
    public MibOid(String name, String oid, int type) {
        this.name = name;
        this.oid = oid;
        this.type = type;
    }
}
