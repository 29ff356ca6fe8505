// Stand-in for the MIB parser (com.adventnet.snmp.mibs.mibparser.MIBParser), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Parses an SMI module into static tables (OIDs, textual conventions, traps, sequences and the
 * imported OIDs and TCs by module) that MibModule reads before free() clears them.
 */
public class MIBParser implements MIBConstants
{
    public static String moduleName;
    public static String preModuleComments = "";
    public static Hashtable oidList = new Hashtable();
    public static Vector phantomOidList = new Vector();
    static Hashtable tcTable = new Hashtable();
    static Hashtable trapTable = new Hashtable();
    static Hashtable sequenceTable = new Hashtable();
    static Hashtable importedOidTable = new Hashtable();
    static Hashtable importedTCTable = new Hashtable();
    static String importAsInMIB = "";
    static boolean moreModules;

    public static Hashtable getOIDTable() { return oidList; }

    public static Hashtable getTCTable() { return tcTable; }

    public static Hashtable getTrapTable() { return trapTable; }

    public static Hashtable getSequenceTable() { return sequenceTable; }

    public static Hashtable getImportedOidTable() { return importedOidTable; }

    public static Hashtable getImportedTCTable() { return importedTCTable; }

    public static String getImportAsInMIB() { return importAsInMIB; }

    public static boolean containsMultipleModules() { return moreModules; }

    public static void free()
    {
        oidList = new Hashtable();
        phantomOidList = new Vector();
        tcTable = new Hashtable();
        trapTable = new Hashtable();
        sequenceTable = new Hashtable();
        importedOidTable = new Hashtable();
        importedTCTable = new Hashtable();
        importAsInMIB = "";
        preModuleComments = "";
    }

    public static void parseMibModule(InputStream in, Vector userLabel) throws ParseException
    {
        throw new ParseException("no MIB parser");
    }

    public static String parseMibModule(String file, Vector userLabel) throws ParseException
    {
        throw new ParseException("no MIB parser");
    }

    public static String parseMibModule(String file, Vector userLabel, boolean compileOnly) throws ParseException
    {
        throw new ParseException("no MIB parser");
    }

    public static String parseMibModule(URL url, Vector userLabel) throws ParseException
    {
        throw new ParseException("no MIB parser");
    }
}
