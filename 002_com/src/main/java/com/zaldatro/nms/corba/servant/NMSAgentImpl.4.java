package com.zaldatro.nms.corba.servant;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.mibs.MibOperations;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.util.FileReaderWriter;
import com.zaldatro.nms.util.UIMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class NMSAgentImpl extends NMSAgent{
	private static String oidNumFmux01APlusEntSysInfoSystemDateAndTime;
	private static String oidNumPHB200MacAddress;
	private static String oidNumFMUX160MacAddress;
	private static String oidNumIMC1000MMacAddressLocal, oidNumIMC1000MMacAddressRemote, oidNumIMC100MMacAddressLocal, oidNumIMC100MMacAddressRemote;
	private static String oidNumMIB2ifPhysAddress;
	private static String[] oidNameGSW3208M2MAC;
	private static String[] oidNameGSW3208M2Float, oidNameGSW3208M2Count64, oidNameGSW3208M2AddDel;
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
	private static enum TranslateType{
		COUNTER64, DATEUNSIGNED64, DATEANDTIME, ETHERTYPE, INETADDRESSIPV6, MACADDRESS, OCTER, PORTLIST, STPBRIDGE, VLANLIST};
	private static final HashMap<Integer, HashMap<TranslateType, ArrayList<String>>> hmTranslateOids;

	private static final SnmpTarget SNMP_TARGET;

	public short snmp;
	public int snmpPort, trapPort;
	public String readCommunity, writeCommunity, trapCommunity;
	public short repetition;
	private G821PM pmG821;

	protected void initMibTemplate(HashMap<String, NMSMibPropImpl> hmOidTemplate, HashMap<String, NMSMibPropImpl> hmNameTemplate){
		// The template maps are filled only once; a non-empty map means the MIBs are already
		// loaded and the per-model OIDs already resolved, so the whole method returns early.
		if (hmOidTemplate.size() != 0) {
			//Initialized
			return;
		}
		// MIB modules must be loaded before the template is built, because the template and every
		// later name-to-OID lookup come from the loaded modules.
		initMib();
		for (NMSMibPropImpl prop : initMibTemplate()) {
			hmOidTemplate.put(prop.oid, prop);
			hmNameTemplate.put(prop.oidName, prop);
		}
		Debug.print("Create mib template, %s, size:%s", ipAddress, hmOidTemplate.size());

		//for model specific
		switch (deviceType) {
			case 0:
				oidNumMIB2ifPhysAddress = getMibTemplateByName("ifPhysAddress").oid;
				break;
			case 31:
				oidNumFmux01APlusEntSysInfoSystemDateAndTime = getMibTemplateByName("entSysInfoSystemDateAndTime").oid;
				break;
			case 34:
			case 35:
			case 36:
			case 37:
				// Device types 34 to 37 share one MAC OID field.
				oidNumFMUX160MacAddress = getMibTemplateByName("macAddress").oid;
				break;
			case 46: oidNumPHB200MacAddress = getMibTemplateByName("macAddress").oid; break;
			case 48:
			case 49: getOidMac_IGS(vtOidNumMSW202MAC); break;
			case 71:
				oidNumIMC1000MMacAddressLocal = getMibTemplateByName("macAddrLocal").oid;
				oidNumIMC1000MMacAddressRemote = getMibTemplateByName("macAddrRemote").oid;
				break;
			case 72: getOidMac_IGS(vtOidNumIGS803MAC); break;
			case 73: getOidMac_IGS(vtOidNumIGS402MAC); break;
			case 74:
				oidNumIMC100MMacAddressLocal = getMibTemplateByName("macAddrLocal").oid;
				oidNumIMC100MMacAddressRemote = getMibTemplateByName("macAddrRemote").oid;
				break;
			case 75:
			case 76: getOidMac_IGS(vtOidNumIGS812MAC); break;
			case 77: getOidMac_IGS(vtOidNumIGS404MAC); break;
			case 78: getOidMac_IGS(vtOidNumIPS803MAC); break;
			case 79: getOidMac_IGS(vtOidNumIGS804MAC); break;
			case 82: getOidMac_IGS(vtOidNumMSW4424CMAC); break;
			case 84: getOidMac_IGS(vtOidNumMSW404MAC); break;
			case 85: getOidMac_IGS(vtOidNumMSW4424AMAC); break;
			case 86:
				getOid_GSW3208M2(vtOidNumGSW3208M2MAC, oidNameGSW3208M2MAC);
				getOid_GSW3208M2(vtOidNumGSW3208M2Float, oidNameGSW3208M2Float);
				getOid_GSW3208M2(vtOidNumGSW3208M2Count64, oidNameGSW3208M2Count64);
				getOid_GSW3208M2(vtOidNumGSW3208M2AddDel, oidNameGSW3208M2AddDel);
				break;
			case 87:
				// Type 87 reuses the GSW3208M2 name lists but stores the resolved OIDs in its own
				// vectors.
				getOid_GSW3208M2(vtOidNumGSW1005MSMAC, oidNameGSW3208M2MAC);
				getOid_GSW3208M2(vtOidNumGSW1005MSFloat, oidNameGSW3208M2Float);
				getOid_GSW3208M2(vtOidNumGSW1005MSCount64, oidNameGSW3208M2Count64);
				getOid_GSW3208M2(vtOidNumGSW1005MSAddDel, oidNameGSW3208M2AddDel);
				break;
			case 90: getOidMac_IGS(vtOidNumITP800MAC); break;
			case 91:
			case 92: getOidMac_IGS(vtOidNumITP802MAC); break;
			case 93: getOidMac_IGS(vtOidNumICSG24S4XMAC); break;
			case 94: getOidMac_IGS(vtOidNumICSG24S2XMAC); break;
			case 95: getOidMac_IGS(vtOidNumIGS2804MAC); break;
			case 96:
			case 97:
			case 98: getOidMac_IGS(vtOidNumI1608MAC); break;
		}

		//for enterprise specific
		HashMap<TranslateType, String[]> hmOids = new HashMap<>();
		// Enterprise object names are built from the MIB's name prefix, so they only resolve if
		// the loaded module uses that prefix.
		String prefix = getMibOidPrefix();
		// Only type 99 has an enterprise translation table; for any other type hmOids stays empty
		// and nothing is added to hmTranslateOids.
		switch (deviceType) {
			case 99:
				hmOids.put(TranslateType.COUNTER64, new String[]{
					prefix + "PortStatisticsRmonStatisticsRxPkts",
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
					prefix + "LacpStatisticsPortDot3adAggrRxIllegalFrames"
				});
				hmOids.put(TranslateType.DATEANDTIME, new String[]{
					prefix + "SyslogStatusHistoryMsgTimeStamp"
				});
				hmOids.put(TranslateType.ETHERTYPE, new String[]{
					prefix + "VlanConfigGlobalsMainCustomSPortEtherType"
				});
				hmOids.put(TranslateType.DATEUNSIGNED64, new String[]{
					prefix + "LoopProtectionStatusInterfaceLastLoop"
				});
				hmOids.put(TranslateType.INETADDRESSIPV6, new String[]{
					prefix + "IpConfigInterfacesIpv6Ipv6Address",
					prefix + "IpConfigRoutesIpv6RowEditorNetworkAddress", 
					prefix + "IpConfigRoutesIpv6RowEditorNextHop"
				});
				hmOids.put(TranslateType.MACADDRESS, new String[]{
					prefix + "NasStatusLastSupplicantMac",
					prefix + "IpStatusInterfacesLinkMacAddress",
					prefix + "LacpStatusSystemDot3adAggrPartnerSystemID",
					prefix + "MacConfigFdbTableRowEditorMacAddress",
					prefix + "VclConfigMacRowEditorMacAddress"
				});
				hmOids.put(TranslateType.OCTER, new String[]{
					prefix + "VclConfigProtocolProtoRowEditorProtocolEncapsulation"
				});
				hmOids.put(TranslateType.PORTLIST, new String[]{
					prefix + "AggrConfigGroupPortMembers",
					prefix + "AggrConfigGroupTableRowEditorPortMembers",
					prefix + "AggrStatusGroupConfiguredPorts",
					prefix + "AggrStatusGroupAggregatedPorts",
					prefix + "LacpStatusSystemDot3adAggrLocalPorts",
					prefix + "AclConfigInterfaceConfigRedirectPortList",
					prefix + "MacConfigFdbPortList",
					prefix + "MacConfigFdbTableRowEditorPortList",
					prefix + "MacStatusFdbPortList",
					prefix + "VlanStatusMembershipsVlanPortList",
					prefix + "VclConfigMacPortList",
					prefix + "VclConfigMacRowEditorPortList",
					prefix + "VclConfigProtocolGroupPortList",
					prefix + "VclConfigProtocolGroupRowEditorPortList",
					prefix + "VclConfigIpPortList",
					prefix + "VclConfigIpRowEditorPortList"
				});
				// Each VLAN list object covers one block of about 1K VLAN IDs, from 0 to 4K, for
				// access, trunk, hybrid and forbidden membership.
				hmOids.put(TranslateType.VLANLIST, new String[]{
					prefix + "VlanConfigGlobalsMainAccessVlans0To1K",
					prefix + "VlanConfigGlobalsMainAccessVlans1KTo2K",
					prefix + "VlanConfigGlobalsMainAccessVlans2KTo3K",
					prefix + "VlanConfigGlobalsMainAccessVlans3KTo4K",
					prefix + "VlanConfigInterfacesTrunkVlans0KTo1K",
					prefix + "VlanConfigInterfacesTrunkVlans1KTo2K",
					prefix + "VlanConfigInterfacesTrunkVlans2KTo3K",
					prefix + "VlanConfigInterfacesTrunkVlans3KTo4K",
					prefix + "VlanConfigInterfacesHybridVlans0KTo1K",
					prefix + "VlanConfigInterfacesHybridVlans1KTo2K",
					prefix + "VlanConfigInterfacesHybridVlans2KTo3K",
					prefix + "VlanConfigInterfacesHybridVlans3KTo4K",
					prefix + "VlanConfigInterfacesForbiddenVlans0KTo1K",
					prefix + "VlanConfigInterfacesForbiddenVlans1KTo2K",
					prefix + "VlanConfigInterfacesForbiddenVlans2KTo3K",
					prefix + "VlanConfigInterfacesForbiddenVlans3KTo4K"
				});
				hmOids.put(TranslateType.STPBRIDGE, new String[]{
					prefix + "MstpStatusBridgeBridgeId",
					prefix + "MstpStatusBridgeDesignatedRoot"
				});
				break;
		}
		// Each list of names becomes a list of OIDs keyed by how the value must be translated for
		// display.
		if (hmOids.size() != 0) {
			HashMap<TranslateType, ArrayList<String>> hmOids2 = new HashMap<>();
			for (TranslateType type : hmOids.keySet()) {
				ArrayList<String> lsOids = new ArrayList<>();
				for (String name : hmOids.get(type)) {
					NMSMibPropImpl prop = getMibTemplateByName(name);
					// A name the loaded MIB does not define is skipped, so a type can map to an
					// empty list without an error.
					if (prop != null) {
						lsOids.add(prop.oid);
					}
				}
				hmOids2.put(type, lsOids);
			}
			// Tables are kept per device type, so a second agent of the same type overwrites the
			// entry with the same content.
			hmTranslateOids.put(deviceType, hmOids2);
		}
	}

	private void initMib() {
		// mibName may name one MIB file or a directory; for a directory, every file in it is
		// queued for loading by name.
		File file = new File("mibs/" + mibName);
		ArrayList<String> lsFiles = new ArrayList<>();
		if (file.isDirectory()) {
			for (File f : file.listFiles()) {
				lsFiles.add(f.getName());
			}
		}
		else
			lsFiles.add(file.getName());

		//for model specific
		switch (deviceType) {
			case 48:
			case 49:
			case 72:
			case 73:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 82:
			case 83:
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
				// These switch models load RFC1213-MIB and then fall through into case 0, so they
				// also get the standard MIB set below; a break added here would drop those
				// modules.
				lsFiles.add("RFC1213-MIB");
			case 0:
				lsFiles.add("SNMPv2-MIB");
				lsFiles.add("IF-MIB");
				lsFiles.add("LLDP-MIB");
                lsFiles.add("LLDP-EXT-MED-MIB");
				lsFiles.add("BRIDGE-MIB");
				lsFiles.add("RMON-MIB");
				lsFiles.add("ENTITY-MIB");
				lsFiles.add("FLOAT-TC-MIB");
				break;
			case 31: lsFiles.add("FMUX01APlus_trap.MIB"); break;
			case 96:
			case 97:
			case 98:
			case 99:
				lsFiles.add("RFC1213-MIB");
				lsFiles.add("SNMPv2-MIB");
				break;
		}

		MibOperations op = SNMP_TARGET.getMibOperations();
		// The search path is always mibs and mibs/common; when mibName is a directory, that
		// directory is added so its own files resolve, e.g. "mibs|mibs/common|mibs/MSW1604C".
		op.setMibPath("mibs|mibs/common" + (file.isDirectory()? ("|" + file.getPath()) : ""));//mibs/MSW1604C|mibs/common
		for (String name : lsFiles) {
			try {
				op.loadMibModule(name);
			} catch (Exception e) {
				e.printStackTrace();
				UIMessage.showErrorMsg(ServerFrame.getFrame().getRootPane(), 
					Language.getMessage((e instanceof FileNotFoundException)? Language.Msg241 : Language.Msg240, name));
				ServerFrame.getFrame().exit();
			}
		}
	}

	public boolean update(String name, String ip, int version, int snmpPort, int trapPort, String readComm, String writeComm, String trapComm, int repetition) {
		// Only a change of trap port is reported, so the caller knows whether the trap listener
		// must be rebound; other fields change silently.
		boolean changed = this.trapPort != trapPort;
		this.name = name;
		this.ipAddress = ip;
		// The version and the repetition count are narrowed to short; values outside the short
		// range wrap.
		this.snmp = (short)version;
		this.snmpPort = snmpPort;
		this.trapPort = trapPort;
		this.readCommunity = readComm;
		this.writeCommunity = writeComm;
		this.trapCommunity = trapComm;
		this.repetition = (short)repetition;
		return changed;
	}

	public NMSCard[] getCards() {
		// This agent type has no cards and always returns an empty array, never null.
		return new NMSCard[0];
	}

	public String getG821_INIT_SN() {
		return pmG821.G821_INIT_SN;
	}
	public String getPM15MinNextSN(int rackId, int slotId) {
		// Slot numbers start at 1 while the array starts at 0, so slot 1 is index 0; the first
		// index is 0 for the 15-minute period.
		return pmG821.sn[0][rackId][slotId-1];
	}
	public void setPM15MinNextSN(int rackId, int slotId, String n) {
		// Same indexing as the getter: period 0 is 15 minutes, slot 1 maps to index 0.
		pmG821.sn[0][rackId][slotId-1] = n;
	}

	public boolean isInsertPM_24Hr(int rackId, int slotId, String sn24Hr, int roundCur, int snmpErrLastRound) {
		// Period index 1 is the 24-hour period, matching the argument passed to isInsertPM below.
		FileReaderWriter.log("NMSAgentImpl isInsertPM24Hr(), slot"+slotId+" 24Hr SN:"+pmG821.sn[1][rackId][slotId-1]);
		return isInsertPM(1, rackId, slotId, sn24Hr, roundCur, snmpErrLastRound);
	}

}
