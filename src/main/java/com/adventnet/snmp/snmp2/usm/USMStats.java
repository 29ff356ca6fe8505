/*
 * Six static long counters, each starting at zero, shared across the package; any class in the
 * package can read or change them directly.
 */
package com.adventnet.snmp.snmp2.usm;

class USMStats {
    static long unsupportedSecLevels=0;

    static long notInTimeWindows=0;

    static long unknownUserNames=0;

    static long unknownEngineIDs=0;

    static long wrongDigests=0;

    static long decryptionErrors=0;

}
