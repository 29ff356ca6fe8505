/*
 * Registers four MIB-II system objects under Module.MIB2 at version "1". get looks names up under
 * that same module and version, so the two calls stay paired.
 */
package com.zaldatro.nms.mib;

/**
 * Mib-II(Management Information Base)
 *
 */
public class Mib_MIB2 extends Mib {

    private static void add(String name, String oid, int type) {
        // MIB2 has one version, "1", with no base version
        add(new String[][] { { name, oid, String.valueOf(type) } }, Module.MIB2, "1", null);
    }

    /**
     * The version "1" and the single-module array here must match the values the private add
     * passes for every row init registers.
     */
    public static MibOid get(String name) {
        return get(name, "1", new Module[] { Module.MIB2 });
    }

    protected static void init() {
        // system
        add("sysUpTime",                    ".1.3.6.1.2.1.1.3",         67); // TimeTicks

        add("sysContact",                   ".1.3.6.1.2.1.1.4",         4);  // OCTET STRING
        add("sysName",                      ".1.3.6.1.2.1.1.5",         4);
        add("sysLocation",                  ".1.3.6.1.2.1.1.6",         4);
    }
}
