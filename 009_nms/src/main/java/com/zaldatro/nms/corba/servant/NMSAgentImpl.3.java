/*
 * Turns a stored agent record into a live agent object and builds its MIB property template, the
 * catalogue of settable and readable values for the device. The private initMibTemplate picks MIB
 * files from the agent's mibName and device type and loads each through the shared SNMP target's
 * MibOperations. It turns every leaf node into an NMSMibPropImpl and adds read-only pseudo entries
 * per alias side. The protected overload fills two caller-owned lookup maps once, by OID and by
 * name. It then stores device-specific OIDs in static fields and vectors, and for device type 99
 * records per-type lists of OIDs whose values need translation.
 */
package com.zaldatro.nms.corba.servant;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.mibs.LeafSyntax;
import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.util.UIMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

public class NMSAgentImpl extends NMSAgent
{
    /**
     * Categories of values that need special formatting; each keys a list of numbered OIDs inside
     * hmTranslateOids.
     */
    private enum TranslateType
    {
        COUNTER64, DATEUNSIGNED64, DATEANDTIME, ETHERTYPE, INETADDRESSIPV6, MACADDRESS, PORTLIST
    }

    /**
     * The static OID fields below are shared by every agent instance and are assigned in
     * initMibTemplate when a device of the matching type builds its template.
     */
    private static String oidNumFmux01APlusEntSysInfoSystemDateAndTime;
    private static String oidNumFrm220AMacAddress;
    private static String oidNumFrm220AMacStaticMacAddress;
    private static String oidNumFrm220AMacDynamicMacAddress;
    private static String oidNumPHB200MacAddress;
    private static String oidNumFMUX160MacAddress;
    private static String oidNumIMC1000MMacAddressLocal;
    private static String oidNumIMC1000MMacAddressRemote;
    private static String oidNumIMC100MMacAddressLocal;
    private static String oidNumIMC100MMacAddressRemote;
    private static String oidNumMIB2ifPhysAddress;

    private static String[] oidNameGSW3208M2MAC;
    private static String[] oidNameGSW3208M2Float;
    private static String[] oidNameGSW3208M2Count64;
    private static String[] oidNameGSW3208M2AddDel;

    private static Vector<String> vtOidNumI1608MAC;

    private static Vector<String> vtOidNumIGS803MAC;

    private static Vector<String> vtOidNumIPS803MAC;

    private static Vector<String> vtOidNumIGS804MAC;

    private static Vector<String> vtOidNumIGS402MAC;

    private static Vector<String> vtOidNumIGS404MAC;

    private static Vector<String> vtOidNumIGS812MAC;

    private static Vector<String> vtOidNumMSW202MAC;

    private static Vector<String> vtOidNumMSW404MAC;

    private static Vector<String> vtOidNumMSW4424AMAC;

    private static Vector<String> vtOidNumMSW4424CMAC;

    private static Vector<String> vtOidNumITP800MAC;

    private static Vector<String> vtOidNumITP802MAC;

    private static Vector<String> vtOidNumICSG24S4XMAC;

    private static Vector<String> vtOidNumICSG24S2XMAC;

    private static Vector<String> vtOidNumIGS2804MAC;

    private static Vector<String> vtOidNumGSW1005MSMAC;
    private static Vector<String> vtOidNumGSW1005MSFloat;
    private static Vector<String> vtOidNumGSW1005MSCount64;
    private static Vector<String> vtOidNumGSW1005MSAddDel;

    private static Vector<String> vtOidNumGSW3208M2MAC;
    private static Vector<String> vtOidNumGSW3208M2Float;
    private static Vector<String> vtOidNumGSW3208M2Count64;
    private static Vector<String> vtOidNumGSW3208M2AddDel;

    /**
     * Maps a device type to, for each TranslateType, the numbered OIDs resolved from template
     * names; only device type 99 adds an entry in the code here.
     */
    private static final HashMap<Integer, HashMap<TranslateType, ArrayList<String>>> hmTranslateOids;

    /**
     * Shared target whose MibOperations loads and caches the MIB modules read by initMibTemplate
     * for every agent.
     */
    private static final SnmpTarget SNMP_TARGET;

    public short version;
    public int snmpPort;
    public int trapPort;
    public String readCommunity;
    public String writeCommunity;
    public String trapCommunity;
    public short repetition;

    /**
     * Copied from the database record by both record-based constructors.
     */
    private boolean isPmEnabled;

    /**
     * Copies every connection and identity field from the record, then derives mibName through
     * getMibName() after deviceType has been set; init() runs last, so alarm setup sees fully
     * filled fields.
     */
    public NMSAgentImpl(DbData.DbDataAgent dataAgent)
    {
        this();
        this.dbId = dataAgent.dbId;
        this.name = dataAgent.agentName;
        this.ipAddress = dataAgent.ipAddress;
        this.deviceType = dataAgent.deviceType;
        this.mibName = getMibName();
        this.version = dataAgent.version;
        this.snmpPort = dataAgent.snmpPort;
        this.trapPort = dataAgent.trapPort;
        this.readCommunity = dataAgent.readCommunity;
        this.writeCommunity = dataAgent.writeCommunity;
        this.trapCommunity = dataAgent.trapCommunity;
        this.repetition = dataAgent.repetition;
        this.isPmEnabled = dataAgent.isPmEnabled;
        init();
    }

    public NMSAgentImpl(DbData.DbDataAgent dataAgent, String mibFile)
    {
        this();
        this.dbId = dataAgent.dbId;
        this.name = dataAgent.agentName;
        this.ipAddress = dataAgent.ipAddress;
        this.deviceType = dataAgent.deviceType;
        // Unlike the other constructor, the MIB name comes from the argument with ".MIB" appended,
        // so "X" becomes "X.MIB".
        this.mibName = mibFile + ".MIB";
        this.version = dataAgent.version;
        this.snmpPort = dataAgent.snmpPort;
        this.trapPort = dataAgent.trapPort;
        this.readCommunity = dataAgent.readCommunity;
        this.writeCommunity = dataAgent.writeCommunity;
        this.trapCommunity = dataAgent.trapCommunity;
        this.repetition = dataAgent.repetition;
        this.isPmEnabled = dataAgent.isPmEnabled;
        init();
    }

    /**
     * Copies only identity fields, rack slots and the MIB name; it neither calls this() nor
     * init(), so version, ports, communities, repetition and isPmEnabled keep Java defaults (0,
     * null, false).
     */
    public NMSAgentImpl(NMSAgentImpl agent)
    {
        this.dbId = agent.dbId;
        this.name = agent.name;
        this.ipAddress = agent.ipAddress;
        this.deviceType = agent.deviceType;
        this.rackSlots = agent.rackSlots;
        this.mibName = agent.mibName;
    }

    @Override
    public String toString()
    {
        // Produces text such as "[name(5)]: deviceType:31, Connected", using isConnected() for the
        // last part.
        return new StringBuilder("[").append(this.name).append("(").append(this.dbId).append(")]: deviceType:")
                .append(this.deviceType).append(", ").append(isConnected() ? "Connected" : "Disconnected")
                .toString();
    }

    /**
     * Order matters only as written: initAlarm() runs before checkAlarmEvent().
     */
    private void init()
    {
        initAlarm();
        checkAlarmEvent();
    }

    /**
     * Builds the template list: collects MIB file names, loads each module, converts its leaf
     * nodes into props, then appends alias-side pseudo entries.
     */
    private NMSMibPropImpl[] initMibTemplate()
    {
        // A directory under mibs/ contributes every file it contains; a plain path contributes
        // only its own name.
        File file = new File("mibs/" + this.mibName);
        ArrayList<String> lsFiles = new ArrayList<String>();
        if (file.isDirectory())
        {
            for (File f : file.listFiles())
                lsFiles.add(f.getName());
        }
        else
            lsFiles.add(file.getName());
        // for common mib
        switch (this.deviceType)
        {
            // Device type 0 also loads IF-MIB, the listed switch types add RFC1213-MIB and
            // SNMPv2-MIB, and type 31 adds DS1-MIB; other types load only their own files.
            case 0:
                lsFiles.add("IF-MIB");
                break;
            case 48:
            case 49:
            case 72:
            case 73:
            case 75:
            case 76:
            case 77:
            case 78:
            case 82:
            case 84:
            case 85:
            case 86:
            case 87:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
            case 98:
            case 99:
                lsFiles.add("RFC1213-MIB");
                lsFiles.add("SNMPv2-MIB");
                break;
            case 31:
                lsFiles.add("DS1-MIB");
                break;

        }
        MibOperations op = SNMP_TARGET.getMibOperations();
        MibModule module;
        ArrayList<NMSMibPropImpl> lsProps = new ArrayList<NMSMibPropImpl>();
        for (String name : lsFiles)
        {
            try
            {
                // The file path from getMibFile gives the module definition name, which then
                // selects the loaded module whose defined nodes are walked.
                module = op.getMibModule(op.getModuleNameDefinition(getMibFile(name).getPath()));
                for (Enumeration<?> nodes = module.getDefinedNodes(); nodes.hasMoreElements();)
                {
                    MibNode node = (MibNode) nodes.nextElement();
                    // Only leaf nodes become props; table and group nodes are skipped.
                    if (!node.isLeaf())
                        continue;
                    ArrayList<NMSSystemEventImpl> lsOptions = new ArrayList<NMSSystemEventImpl>();
                    LeafSyntax syntax = node.getSyntax();
                    // For enumerated syntaxes each integer becomes an option labelled by the
                    // syntax, with an empty second argument; a null array leaves the options
                    // empty.
                    int[] integers = syntax.getEnumint();
                    if (integers != null)
                    {
                        for (int i = 0; i < integers.length; i++)
                            lsOptions.add(new NMSSystemEventImpl(integers[i], "", syntax.getLabel(integers[i])));
                    }
                    NMSMibPropImpl prop = new NMSMibPropImpl();
                    prop.oid = node.getNumberedOIDString();
                    prop.oidName = node.getLabel();
                    // Nodes whose access code equals 43690 are flagged read-only; every other
                    // access value is treated as writable.
                    prop.isReadOnly = (node.getAccess() == 43690);
                    // Tab characters are stripped from the MIB description before it is stored.
                    prop.description = node.getDescription().replaceAll("\\t", "");
                    prop.valueOptions = lsOptions.toArray(new NMSSystemEventImpl[] {});
                    lsProps.add(prop);
                }
            }
            catch (Exception e)
            {
                // Any failure while loading or walking a module prints the trace, shows a message
                // naming the file and calls the server frame's exit.
                e.printStackTrace();
                UIMessage.showErrorMsg(ServerFrame.getFrame().getRootPane(), Language.getMessage(Language.Msg240, name));
                ServerFrame.getFrame().exit();
            }
        }
        // add one read-only entry per alias side of the device
        int siteNum = 0;
        // siteNum is how many alias sides the device type has; unlisted types keep 0 and get no
        // pseudo entries, while type 83 gets sides 0 through 4.
        switch (this.deviceType)
        {
            case 0:
            case 46:
            case 48:
            case 49:
            case 72:
            case 73:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 84:
            case 85:
            case 86:
            case 87:
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
                siteNum = 1;
                break;
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 43:
            case 45:
            case 50:
            case 51:
            case 71:
            case 74:
            case 80:
            case 82:
                siteNum = 2;
                break;
            case 40:
            case 42:
            case 44:
            case 47:
            case 81:
                siteNum = 3;
                break;
            case 83:
                siteNum = 5;
                break;
        }
        for (int side = 0; side < siteNum; side++)
        {
            // Sides without an alias name are skipped, so fewer than siteNum entries may be added.
            String name = getAliasSide(side);
            if (name == null)
                continue;
            NMSMibPropImpl prop = new NMSMibPropImpl();
            // The pseudo OID is "Addition-" plus the alias name, e.g. alias "A" gives OID
            // "Addition-A" and name "A"; description and options are left unset.
            prop.oid = "Addition-" + name;
            prop.oidName = name;
            prop.isReadOnly = true;
            lsProps.add(prop);
        }
        return lsProps.toArray(new NMSMibPropImpl[] {});
    }

    /**
     * Fills the caller's two maps from the template list, then records device-specific OIDs and
     * translation lists.
     */
    protected void initMibTemplate(HashMap<String, NMSMibPropImpl> hmOidTemplate,
            HashMap<String, NMSMibPropImpl> hmNameTemplate)
    {
        // A non-empty OID map means the template already exists, so the whole method returns at
        // once and later calls repeat none of the work.
        if (hmOidTemplate.size() != 0)
            return;
        // initMib() runs before the template is built, so any setup it performs is in place for
        // the module loading that follows.
        initMib();
        for (NMSMibPropImpl prop : initMibTemplate())
        {
            // Props sharing an OID or a name overwrite earlier ones in the respective map, so the
            // two maps can differ in size.
            hmOidTemplate.put(prop.oid, prop);
            hmNameTemplate.put(prop.oidName, prop);
        }
        Debug.print("Create mib template, %s, size:%s", new Object[] { ipAddress, hmOidTemplate.size() });

        // Each device type resolves its MAC or date OIDs by template name into the static fields
        // or vectors; types not listed store nothing here.
        switch (this.deviceType)
        {
            case 34:
            case 35:
            case 36:
            case 37:
                oidNumFMUX160MacAddress = getMibTemplateByName("macAddress").oid;
                break;
            case 31:
                oidNumFmux01APlusEntSysInfoSystemDateAndTime = getMibTemplateByName("entSysInfoSystemDateAndTime").oid;
                break;
            case 0:
                oidNumMIB2ifPhysAddress = getMibTemplateByName("ifPhysAddress").oid;
                break;
            case 41:
                oidNumFrm220AMacAddress = getMibTemplateByName("macAddress").oid;
                oidNumFrm220AMacStaticMacAddress = getMibTemplateByName("macStaticMacAddress").oid;
                oidNumFrm220AMacDynamicMacAddress = getMibTemplateByName("macDynamicMacAddress").oid;
                break;
            case 46:
                oidNumPHB200MacAddress = getMibTemplateByName("macAddress").oid;
                break;
            case 74:
                oidNumIMC100MMacAddressLocal = getMibTemplateByName("macAddrLocal").oid;
                oidNumIMC100MMacAddressRemote = getMibTemplateByName("macAddrRemote").oid;
                break;
            case 72:
                // Device types that share hardware families pass the same vector, e.g. 48 and 49
                // both fill vtOidNumMSW202MAC and 75 and 76 both fill vtOidNumIGS812MAC.
                getOidMac_IGS(vtOidNumIGS803MAC);
                break;
            case 73:
                getOidMac_IGS(vtOidNumIGS402MAC);
                break;
            case 75:
            case 76:
                getOidMac_IGS(vtOidNumIGS812MAC);
                break;
            case 78:
                getOidMac_IGS(vtOidNumIPS803MAC);
                break;
            case 79:
                getOidMac_IGS(vtOidNumIGS804MAC);
                break;
            case 77:
                getOidMac_IGS(vtOidNumIGS404MAC);
                break;
            case 48:
            case 49:
                getOidMac_IGS(vtOidNumMSW202MAC);
                break;
            case 84:
                getOidMac_IGS(vtOidNumMSW404MAC);
                break;
            case 85:
                getOidMac_IGS(vtOidNumMSW4424AMAC);
                break;
            case 82:
                getOidMac_IGS(vtOidNumMSW4424CMAC);
                break;
            case 90:
                getOidMac_IGS(vtOidNumITP800MAC);
                break;
            case 91:
            case 92:
                getOidMac_IGS(vtOidNumITP802MAC);
                break;
            case 93:
                getOidMac_IGS(vtOidNumICSG24S4XMAC);
                break;
            case 94:
                getOidMac_IGS(vtOidNumICSG24S2XMAC);
                break;
            case 95:
                getOidMac_IGS(vtOidNumIGS2804MAC);
                break;
            case 96:
            case 97:
            case 98:
                getOidMac_IGS(vtOidNumI1608MAC);
                break;
            case 71:
                oidNumIMC1000MMacAddressLocal = getMibTemplateByName("macAddrLocal").oid;
                oidNumIMC1000MMacAddressRemote = getMibTemplateByName("macAddrRemote").oid;
                break;
            case 87:
                // Type 87 uses the same name arrays as type 86 but fills its own GSW1005MS
                // vectors, once each for MAC, float, 64-bit counter and add/delete values.
                getOid_GSW3208M2(vtOidNumGSW1005MSMAC, oidNameGSW3208M2MAC);
                getOid_GSW3208M2(vtOidNumGSW1005MSFloat, oidNameGSW3208M2Float);
                getOid_GSW3208M2(vtOidNumGSW1005MSCount64, oidNameGSW3208M2Count64);
                getOid_GSW3208M2(vtOidNumGSW1005MSAddDel, oidNameGSW3208M2AddDel);
                break;
            case 86:
                getOid_GSW3208M2(vtOidNumGSW3208M2MAC, oidNameGSW3208M2MAC);
                getOid_GSW3208M2(vtOidNumGSW3208M2Float, oidNameGSW3208M2Float);
                getOid_GSW3208M2(vtOidNumGSW3208M2Count64, oidNameGSW3208M2Count64);
                getOid_GSW3208M2(vtOidNumGSW3208M2AddDel, oidNameGSW3208M2AddDel);
                break;
        }

        // Gathers object names per translation category; only device type 99 has lists in this
        // switch.
        HashMap<TranslateType, String[]> hmOids = new HashMap<TranslateType, String[]>();
        // Each name is the device's OID prefix plus a fixed suffix, e.g. prefix "p" with
        // "MacStatusFdbPortList" gives "pMacStatusFdbPortList".
        final String prefix = getMibOidPrefix();
        switch (this.deviceType)
        {
            case 99:
            {
                hmOids.put(TranslateType.COUNTER64,
                        new String[] { prefix + "PortStatisticsRmonStatisticsRxPkts",
                                prefix + "PortStatisticsRmonStatisticsTxPkts",
                                prefix + "PortStatisticsIfGroupStatisticsRxOctets",
                                prefix + "PortStatisticsIfGroupStatisticsTxOctets",
                                prefix + "PortStatisticsIfGroupStatisticsRxErrors",
                                prefix + "PortStatisticsIfGroupStatisticsTxErrorPkts",
                                prefix + "PortStatisticsIfGroupStatisticsRxDiscards",
                                prefix + "PortStatisticsIfGroupStatisticsTxDiscardPkts",
                                prefix + "PortStatisticsBridgeStatisticsRxBridgeDiscard",
                                prefix + "PortStatisticsQueuesStatisticsRxPrio",
                                prefix + "PortStatisticsQueuesStatisticsTxPrio",
                                prefix + "LacpStatisticsPortDot3adAggrRxFrames",
                                prefix + "LacpStatisticsPortDot3adAggrTxFrames",
                                prefix + "LacpStatisticsPortDot3adAggrRxUnknownFrames",
                                prefix + "LacpStatisticsPortDot3adAggrRxIllegalFrames" });
                hmOids.put(TranslateType.DATEANDTIME, new String[] { prefix + "SyslogStatusHistoryMsgTimeStamp" });
                hmOids.put(TranslateType.ETHERTYPE,
                        new String[] { prefix + "VlanConfigGlobalsMainCustomSPortEtherType" });
                hmOids.put(TranslateType.DATEUNSIGNED64,
                        new String[] { prefix + "LoopProtectionStatusInterfaceLastLoop" });
                hmOids.put(TranslateType.INETADDRESSIPV6, new String[] { prefix + "IpConfigInterfacesIpv6Ipv6Address",
                        prefix + "IpConfigRoutesIpv6RowEditorNetworkAddress",
                        prefix + "IpConfigRoutesIpv6RowEditorNextHop" });
                hmOids.put(TranslateType.MACADDRESS, new String[] { prefix + "NasStatusLastSupplicantMac",
                        prefix + "IpStatusInterfacesLinkMacAddress",
                        prefix + "LacpStatusSystemDot3adAggrPartnerSystemID" });
                hmOids.put(TranslateType.PORTLIST,
                        new String[] { prefix + "LacpStatusSystemDot3adAggrLocalPorts",
                                prefix + "MacConfigFdbPortList", prefix + "MacConfigFdbTableRowEditorPortList",
                                prefix + "MacStatusFdbPortList" });
                break;
            }
        }
        // With no names gathered, no entry is added to hmTranslateOids for this device type.
        if (hmOids.size() == 0)
            return;
        HashMap<TranslateType, ArrayList<String>> translateOids = new HashMap<TranslateType, ArrayList<String>>();
        for (TranslateType type : hmOids.keySet())
        {
            ArrayList<String> lsOids = new ArrayList<String>();
            for (String name : hmOids.get(type))
            {
                // Names absent from the template are skipped, so a category can end up with an
                // empty list while its key is still stored.
                NMSMibPropImpl prop = getMibTemplateByName(name);
                if (prop == null)
                    continue;
                lsOids.add(prop.oid);
            }
            translateOids.put(type, lsOids);
        }
        // Stored under the device type, replacing any earlier lists for that type.
        hmTranslateOids.put(this.deviceType, translateOids);
    }

}
