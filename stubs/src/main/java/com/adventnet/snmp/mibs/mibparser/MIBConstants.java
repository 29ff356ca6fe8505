// Stand-in for the MIB parser's constants (com.adventnet.snmp.mibs.mibparser.MIBConstants), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

/**
 * Names the parser and the MIB classes share. Numeric syntaxes have codes 0x40 | index into
 * numericStr, string-like ones 0x60 | index into alphaStr; accessStr and statusStr are indexed by
 * the access and status codes, macroStr by the low four bits of a macro type (32 OBJECT-TYPE ... 39 NOTIFICATION-GROUP).
 */
public interface MIBConstants
{
    String NullString = "";

    String[] numericStr = {"INTEGER", "Integer32", "Counter", "Gauge", "TimeTicks", "Counter32", "Gauge32",
        "Unsigned32", "Counter64"};

    String[] alphaStr = {"OCTET STRING", "IpAddress", "NetworkAddress", "Opaque", "NsapAddress", "BITS"};

    String[] accessStr = {"not-accessible", "read-only", "read-write", "write-only", "read-create",
        "accessible-for-notify", "not-implemented"};

    String[] statusStr = {"mandatory", "optional", "obsolete", "deprecated", "current"};

    String[] macroStr = {"OBJECT-TYPE", "AGENT-CAPABILITIES", "MODULE-IDENTITY", "OBJECT-IDENTITY",
        "NOTIFICATION-TYPE", "OBJECT-GROUP", "MODULE-COMPLIANCE", "NOTIFICATION-GROUP", "TRAP-TYPE",
        "TEXTUAL-CONVENTION", "", "", "", "", "", ""};
}
