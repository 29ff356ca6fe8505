package com.zaldatro.nms.mib;

/**
 * Mib-II(Management Information Base)
 *
 */
public class Mib_MIB2 extends Mib {

    private static void add(String name, String oid, int type) {
        add(name, oid, type, Mib.MibModule.MIB2);
    }

    public static MibOid get(String name) {
        return get1(name, Mib.MibModule.MIB2);
    }

    protected static void init() {
        // system
        add("sysUpTime",                    ".1.3.6.1.2.1.1.3",         67); // TimeTicks

        add("sysContact",                   ".1.3.6.1.2.1.1.4",         4);  // OCTET STRING
        add("sysName",                      ".1.3.6.1.2.1.1.5",         4);
        add("sysLocation",                  ".1.3.6.1.2.1.1.6",         4);
    }
}
