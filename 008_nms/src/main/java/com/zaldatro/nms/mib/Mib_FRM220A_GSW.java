/*
 * Builds this module's name-to-OID registry. init passes a long run of (name, OID string, type
 * code) triples to the private three-argument add, which attaches the MibModule.FRM220A_GSW tag
 * and forwards each triple to the inherited four-argument add. get hands a name and the same tag
 * to the inherited get1. Every OID is ROOT followed by a relative path, so changing ROOT moves the
 * whole table at once. Entries fall into switch-level subtrees under ROOT+".1" and per-card
 * subtrees from ROOT+".2700" to ROOT+".7400". Because add and get both pass MibModule.FRM220A_GSW,
 * changing the tag in one of them but not the other would pair registration and lookup with
 * different module tags.
 */
package com.zaldatro.nms.mib;

/**
 * Declares no instance fields or constructors, and every member shown is static. Callers therefore
 * use the class through its static get and init, not through an instance, and the registered
 * entries are held by the inherited add, not by fields declared here.
 */
public class Mib_FRM220A_GSW extends Mib {
	/**
	 * Prefix shared by every OID in init; its leading arcs .1.3.6.1.4.1 are the standard SNMP
	 * private-enterprises subtree. Because ROOT is a static final String set from a literal, each
	 * ROOT+"..." in init is a compile-time constant, so ROOT+".1.2.1.1.3" is the fixed string
	 * ".1.3.6.1.4.1.4756.42.1.2.1.1.3". As a public constant, its value is inlined into any other
	 * class that reads it, so those classes must be recompiled if it changes.
	 */
	public static final String ROOT = ".1.3.6.1.4.1.4756.42";

	/**
	 * Three-argument shorthand used only by init. It supplies MibModule.FRM220A_GSW as the fourth
	 * argument, so no entry in this table can be sent under another module by mistake. It is
	 * private and overloads the inherited add by arity: three-argument calls inside this class
	 * resolve here, and four-argument calls reach the inherited version.
	 */
	private static void add(String sName, String sOID, int nType) {
		add(sName, sOID, nType, MibModule.FRM220A_GSW);
	}

	/**
	 * Public lookup by name for this module. It forwards the name unchanged, together with
	 * MibModule.FRM220A_GSW, to get1 and returns whatever MibOid that yields. Nothing here trims
	 * or normalises the name. The strings to pass are the first arguments in init, spelled as
	 * written there, for example "lacpSysLoaclPorts" or "fa5e1et100E1Ch1Singal".
	 */
	public static MibOid get(String sName) {
		return get1(sName, MibModule.FRM220A_GSW);
	}
	
	/**
	 * Registers the full table in one straight-line sequence with no branches, so every call
	 * submits the same triples in the same order. The first argument is the name later given to
	 * get, the second the complete OID string, and the third an integer type code passed through
	 * unchanged; only the codes 2, 4 and 65 occur. A second call would submit every triple again,
	 * and what that does depends on the inherited add.
	 */
	protected static void init() {
		// Switch-level objects directly under ROOT+".1.1", numbered 1 to 8, all with type code 2.
		// These strings end at the object number with no instance suffix, as does every OID in
		// this method.
		add("chassisID",				 ROOT+".1.1.1",				2);
		add("stackIn",				 ROOT+".1.1.2",				2);
		add("stackInCounter",		 ROOT+".1.1.3",				2);
		add("alarm1Status",			 ROOT+".1.1.4",				2);
		add("alarm2Status",			 ROOT+".1.1.5",				2);
		add("alarm1Mode",			 ROOT+".1.1.6",				2);
		add("alarm2Mode",			 ROOT+".1.1.7",				2);
		add("resetDevice",			 ROOT+".1.1.8",				2);
					
		// Table at ROOT+".1.1.20.1" with eleven columns numbered 1 to 11 in order, opening with
		// the index-named column; every column uses type code 2.
		add("userDefineIndex",		 ROOT+".1.1.20.1.1",		2);
		add("userDefinePower1",		 ROOT+".1.1.20.1.2",		2);
		add("userDefinePower2",		 ROOT+".1.1.20.1.3",		2);
		add("userDefineFan1",		 ROOT+".1.1.20.1.4",		2);
		add("userDefineFan2",		 ROOT+".1.1.20.1.5",		2);
		add("userDefineUtpLocal",	 ROOT+".1.1.20.1.6",		2);
		add("userDefineFxLocal",	 ROOT+".1.1.20.1.7",		2);
		add("userDefineFefLocal",	 ROOT+".1.1.20.1.8",		2);
		add("userDefineRemotePwrLocal", ROOT+".1.1.20.1.9",		2);
		add("userDefineUtpRemote",	 ROOT+".1.1.20.1.10",		2);
		add("userDefineFxRemote",	 ROOT+".1.1.20.1.11",		2);
					
		// Table at ROOT+".1.1.30.1" with columns 1 to 19. Column 1 uses type code 2, columns 2 to
		// 7 use 4, and columns 8 to 19 use 2 again.
		add("chassisChassisIndex",	 ROOT+".1.1.30.1.1",		2);
		add("snmpHWVer",			 ROOT+".1.1.30.1.2",		4);
		add("snmpFWVer",			 ROOT+".1.1.30.1.3",		4);
		add("snmpEPLDVer",			 ROOT+".1.1.30.1.4",		4);
		add("snmpFPGAVer",			 ROOT+".1.1.30.1.5",		4);
		add("macAddress",			 ROOT+".1.1.30.1.6",		4);
		add("softWareDate",			 ROOT+".1.1.30.1.7",		4);
		// Power and fan columns come in pairs: power1 at 8 and 9, power2 at 10 and 11, fan1 at 12
		// and 13, and fan2 at 14 and 15. The second unit of each pair sits two columns after the
		// first.
		add("power1Type",			 ROOT+".1.1.30.1.8",		2);
		add("power1Status",			 ROOT+".1.1.30.1.9",		2);
		add("power2Type",			 ROOT+".1.1.30.1.10",		2);
		add("power2Status",			 ROOT+".1.1.30.1.11",		2);
		add("fan1RPM",				 ROOT+".1.1.30.1.12",		2);
		add("fan1Status",			 ROOT+".1.1.30.1.13",		2);
		add("fan2RPM",				 ROOT+".1.1.30.1.14",		2);
		add("fan2Status",			 ROOT+".1.1.30.1.15",		2);
		// Columns 16 to 19 alternate a temperature name and its status name, cpu first and then
		// board, all with type code 2.
		add("cpuTemperature",		 ROOT+".1.1.30.1.16",		2);
		add("cpuTempStatus",		 ROOT+".1.1.30.1.17",		2);
		add("boardTemperature",		 ROOT+".1.1.30.1.18",		2);
		add("boardTempStatus",		 ROOT+".1.1.30.1.19",		2);
		
		// Slot table at ROOT+".1.1.40.1": three index-named columns at 1 to 3, then cardType with
		// type code 2 and cardName with type code 4.
		add("slotChassisIndex",		 ROOT+".1.1.40.1.1",		2);
		add("slotSlotIndex",		 ROOT+".1.1.40.1.2",		2);
		add("slotSideIndex",		 ROOT+".1.1.40.1.3",		2);
		add("cardType",				 ROOT+".1.1.40.1.4",		2);
		add("cardName",				 ROOT+".1.1.40.1.5",		4);

		// A separate one-column table at ROOT+".1.1.41.1". Its OID differs from the slot table's
		// in the third arc after ROOT, 41 instead of 40.
		add("cardAlias",			 ROOT+".1.1.41.1.1",		4);

		// Port table at ROOT+".1.2.1.1", columns 1 to 11, with the first two columns named as
		// indexes. portsMaxFrame, column 9, is the only column in this group with type code 65;
		// the rest use 2.
		add("gswChassisIndex",		 ROOT+".1.2.1.1.1",			2);
		add("gswPortIndex",			 ROOT+".1.2.1.1.2",			2);
		add("portsLink",			 ROOT+".1.2.1.1.3",			2);
		add("portsSpeedConf",		 ROOT+".1.2.1.1.4",			2);
		add("portsSpeedStatus",		 ROOT+".1.2.1.1.5",			2);
		add("portsFlowCtrl",		 ROOT+".1.2.1.1.6",			2);
		add("portsRxPause",			 ROOT+".1.2.1.1.7",			2);
		add("portsTxPause",			 ROOT+".1.2.1.1.8",			2);
		add("portsMaxFrame",		 ROOT+".1.2.1.1.9",			65);
		add("portsExceCol",			 ROOT+".1.2.1.1.10",		2);
		add("portsPwrCtrl",			 ROOT+".1.2.1.1.11",		2);	
				
		// Table at ROOT+".1.2.2.1", columns 1 to 9, every one with type code 4. Type codes are
		// given per entry and are not derived from the name, so similar Rx/Tx-style names
		// elsewhere, such as in the auth and lacp tables, carry a different code.
		add("portsPacketsRx",		 ROOT+".1.2.2.1.1",			4);
		add("portsPacketsTx",		 ROOT+".1.2.2.1.2",			4);
		add("portsBytesRx",			 ROOT+".1.2.2.1.3",			4);
		add("portsBytesTx",			 ROOT+".1.2.2.1.4",			4);
		add("portsErrorsRx",		 ROOT+".1.2.2.1.5",			4);
		add("portsErrorsTx",		 ROOT+".1.2.2.1.6",			4);
		add("portsDropsRx",			 ROOT+".1.2.2.1.7",			4);
		add("portsDropsTx",			 ROOT+".1.2.2.1.8",			4);
		add("portsFilterRx",		 ROOT+".1.2.2.1.9",			4);
				
		// Single object at ROOT+".1.2.3", placed between the tables at .1.2.2 and .1.2.4, which
		// keeps the .1.2 entries in ascending OID order.
		add("gswPortsClrCnt",		 ROOT+".1.2.3",				2);
				
		// SFP-named table at ROOT+".1.2.4.1", columns 1 to 12. Columns 2, 3, 5, 6, 7 and 9 to 12
		// use type code 4; columns 1, 4 and 8 use 2.
		add("portsSFPIndex",		 ROOT+".1.2.4.1.1",			2);
		add("portsVendor",			 ROOT+".1.2.4.1.2",			4);
		add("portsPartNo",			 ROOT+".1.2.4.1.3",			4);
		add("portsFiberType",		 ROOT+".1.2.4.1.4",			2);
		add("portsWaveLen",			 ROOT+".1.2.4.1.5",			4);
		add("portsWaveLen2",		 ROOT+".1.2.4.1.6",			4);
		add("portsLinkLen",			 ROOT+".1.2.4.1.7",			4);
		add("portsDDStatus",		 ROOT+".1.2.4.1.8",			2);
		add("portsDDTxPWR",			 ROOT+".1.2.4.1.9",			4);
		add("portsDDRxPWR",			 ROOT+".1.2.4.1.10",		4);
		add("portsDDRxSens",		 ROOT+".1.2.4.1.11",		4);
		add("portsDDTemp",			 ROOT+".1.2.4.1.12",		4);
				
		// Objects 1 to 6 directly under ROOT+".1.3": the first four use type code 2, and the two
		// at 5 and 6 use 65.
		add("gswTelnetAuth",		 ROOT+".1.3.1",				2);
		add("gswWebAuth",			 ROOT+".1.3.2",				2);
		add("gswTelnetFallback",	 ROOT+".1.3.3",				2);
		add("gswWebFallback",		 ROOT+".1.3.4",				2);
		add("gswServTimeout",		 ROOT+".1.3.5",				65);
		add("gswDeadTime",			 ROOT+".1.3.6",				65);
				
		// Table at ROOT+".1.3.7.1", columns 1 to 18. Columns 1 to 3 and 18 use type code 2,
		// columns 4 and 6 use 4, and columns 5 and 7 to 17 use 65.
		add("authChassisIndex",		 ROOT+".1.3.7.1.1",			2);
		add("authServIndex",		 ROOT+".1.3.7.1.2",			2);
		add("authEnable",			 ROOT+".1.3.7.1.3",			2);
		add("authIPAddr",			 ROOT+".1.3.7.1.4",			4);
		add("authPort",				 ROOT+".1.3.7.1.5",			65);
		add("authSecret",			 ROOT+".1.3.7.1.6",			4);
		// Columns 7 to 13 carry the Rx-prefixed names and 14 to 17 the Tx-prefixed names: eleven
		// consecutive columns, all with type code 65.
		add("authRxAccepts",		 ROOT+".1.3.7.1.7",			65);
		add("authRxRejects",		 ROOT+".1.3.7.1.8",			65);
		add("authRxChallenges",		 ROOT+".1.3.7.1.9",			65);
		add("authRxMalfor",			 ROOT+".1.3.7.1.10",		65);
		add("authRxBadAuth",		 ROOT+".1.3.7.1.11",		65);
		add("authRxUnknown",		 ROOT+".1.3.7.1.12",		65);
		add("authRxDrops",			 ROOT+".1.3.7.1.13",		65);
		add("authTxRequests",		 ROOT+".1.3.7.1.14",		65);
		add("authTxRetran",			 ROOT+".1.3.7.1.15",		65);
		add("authTxPending",		 ROOT+".1.3.7.1.16",		65);
		add("authTxTimeouts",		 ROOT+".1.3.7.1.17",		65);
		add("authClrCnt",			 ROOT+".1.3.7.1.18",		2);
				
		// First table under ROOT+".1.4", .1.4.1.1, with two columns; the second column uses type
		// code 4.
		add("aggrGroupID",			 ROOT+".1.4.1.1.1",			2);
		add("aggrMemberPort",		 ROOT+".1.4.1.1.2",			4);
				
		// Table .1.4.2.1 with six columns. Column 1 uses type code 2, column 4 uses 65, and
		// columns 2, 3, 5 and 6 use 4.
		add("lacpAggrIndex",		 ROOT+".1.4.2.1.1",			2);
		add("lacpSysAggrID",		 ROOT+".1.4.2.1.2",			4);
		add("lacpSysPartnerID",		 ROOT+".1.4.2.1.3",			4);
		add("lacpSysPartnerKey",	 ROOT+".1.4.2.1.4",			65);
		add("lacpSysLastChanged",	 ROOT+".1.4.2.1.5",			4);
		add("lacpSysLoaclPorts",	 ROOT+".1.4.2.1.6",			4);
				
		// Table .1.4.3.1, columns 1 to 12. Columns 1, 3 and 4 use type code 2, columns 6 and 7 use
		// 4, and columns 2, 5 and 8 to 12 use 65.
		add("lacpEnabledConf",		 ROOT+".1.4.3.1.1",			2);
		add("lacpKeyConf",			 ROOT+".1.4.3.1.2",			65);
		add("lacpRoleConf",			 ROOT+".1.4.3.1.3",			2);
		add("lacpEnabledStatus",	 ROOT+".1.4.3.1.4",			2);
		add("lacpKeyStatus",		 ROOT+".1.4.3.1.5",			65);
		add("lacpAggrID",			 ROOT+".1.4.3.1.6",			4);
		add("lacpPartnerID",		 ROOT+".1.4.3.1.7",			4);
		add("lacpPartnerPort",		 ROOT+".1.4.3.1.8",			65);
		add("lacpRx",				 ROOT+".1.4.3.1.9",			65);
		add("lacpTx",				 ROOT+".1.4.3.1.10",		65);
		add("lacpUnknown",			 ROOT+".1.4.3.1.11",		65);
		add("lacpIllegal",			 ROOT+".1.4.3.1.12",		65);	
				
		// Single object at ROOT+".1.4.4", registered after the whole .1.4.3.1 table, which keeps
		// the .1.4 subtree in ascending OID order.
		add("gswLACPClrCnt",		 ROOT+".1.4.4",				2);
				
		// Objects 1 to 13 under ROOT+".1.5", with no gaps. Their type codes follow no single
		// pattern: 65 at 2, 3, 6, 8 and 12; 4 at 9, 10 and 11; 2 for the rest.
		add("gswSysProirity",		 ROOT+".1.5.1",				2);
		add("gswMaxAge",			 ROOT+".1.5.2",				65);
		add("gswForwardDelay",		 ROOT+".1.5.3",				65);
		add("gswVersion",			 ROOT+".1.5.4",				2);	
		add("gswAggrPortEnable",	 ROOT+".1.5.5",				2);
		add("gswAggrPortPathCost",	 ROOT+".1.5.6",				65);
		add("gswAggrPortPriority",	 ROOT+".1.5.7",				2);
		add("gswActivePorts",		 ROOT+".1.5.8",				65);
		add("gswBridgeID",			 ROOT+".1.5.9",				4);
		add("gswRootID",			 ROOT+".1.5.10",			4);
		add("gswRootPort",			 ROOT+".1.5.11",			4);
		add("gswRootCost",			 ROOT+".1.5.12",			65);
		add("gswTopologyFlag",		 ROOT+".1.5.13",			2);
				
		// Per-port table at ROOT+".1.5.14.1", columns 1 to 17, under object 14, one past the last
		// single object at 13. Columns 1 to 3 and 5 to 9 use type code 2; column 4 and the eight
		// columns 10 to 17 use 65.
		add("stpChassisIndex",		 ROOT+".1.5.14.1.1",		2);
		add("stpPortIndex",			 ROOT+".1.5.14.1.2",		2);
		add("stpEnable",			 ROOT+".1.5.14.1.3",		2);
		add("stpPathCostConf",		 ROOT+".1.5.14.1.4",		65);
		add("stpPriorityConf",		 ROOT+".1.5.14.1.5",		2);
		add("stpEdgeConf",			 ROOT+".1.5.14.1.6",		2);
		add("stpP2PConf",			 ROOT+".1.5.14.1.7",		2);
		add("stpRole",				 ROOT+".1.5.14.1.8",		2);
		add("stpState",				 ROOT+".1.5.14.1.9",		2);
		add("stpTxRSTP",			 ROOT+".1.5.14.1.10",		65);
		add("stpTxSTP",				 ROOT+".1.5.14.1.11",		65);
		add("stpTxTCN",				 ROOT+".1.5.14.1.12",		65);
		add("stpRxRSTP",			 ROOT+".1.5.14.1.13",		65);
		add("stpRxSTP",				 ROOT+".1.5.14.1.14",		65);
		add("stpRxTCN",				 ROOT+".1.5.14.1.15",		65);
		add("stpUnknown",			 ROOT+".1.5.14.1.16",		65);
		add("stpIllegal",			 ROOT+".1.5.14.1.17",		65);

		// The .1.6 subtree mixes single objects and tables. Objects 1, 2, 4, 5, 8 and 9 are
		// registered as one OID each, while 3, 6 and 7 go through an entry arc of 1 and then a
		// column number, so macStaticMacAddress is ROOT+".1.6"+".6.1.3".
		add("gswDisableAutoAging",	 ROOT+".1.6.1",				2);
		add("gswAgingTime",			 ROOT+".1.6.2",				65);
		// Object 3 has just one registered column, .1.6.3.1.1.
		add("macPortLearningMode",	 ROOT+".1.6.3.1.1",			2);
		add("gswAddStaticMAC",		 ROOT+".1.6.4",				4);
		add("gswDeleteStaticMAC",	 ROOT+".1.6.5",				4);
		// Table .1.6.6.1 has four columns and table .1.6.7.1 has six. In both, the Address and
		// PortMembers columns use type code 4 and the rest use 2.
		add("macStaticMacIndex",	 ROOT+".1.6.6.1.1",			2);
		add("macStaticMacVlanID",	 ROOT+".1.6.6.1.2",			2);
		add("macStaticMacAddress",	 ROOT+".1.6.6.1.3",			4);
		add("macStaticMacPortMembers",ROOT+".1.6.6.1.4",		4);
		add("macDynamicMacIndex",	 ROOT+".1.6.7.1.1",			2);
		add("macDynamicMacType",	 ROOT+".1.6.7.1.2",			2);
		add("macDynamicMacVlanID",	 ROOT+".1.6.7.1.3",			2);
		add("macDynamicMacAddress",	 ROOT+".1.6.7.1.4",			4);
		add("macDynamicCopyToCPU",	 ROOT+".1.6.7.1.5",			2);
		add("macDynamicMacPortMembers",ROOT+".1.6.7.1.6",		4);
		// Objects 8 and 9 come after the .1.6.7.1 table, which keeps ascending OID order; both use
		// type code 2.
		add("gswFlushDynamicMacEntries",ROOT+".1.6.8",			2);
		add("gswMacAddressCounter",	 ROOT+".1.6.9",				2);
				
		// Subtree .1.7: objects 1 and 2, a two-column table at .1.7.3.1 whose second column uses
		// type code 4, and a three-column table at .1.7.4.1 that uses 2 throughout.
		add("gswAddVlanID",			 ROOT+".1.7.1",				2);
		add("gswDeleteVlanByID",	 ROOT+".1.7.2",				2);
		add("gswVlanID",			 ROOT+".1.7.3.1.1",			2);
		add("gswVlanMembershipPorts",ROOT+".1.7.3.1.2",			4);
		add("gswVlanPortRxFiltering",ROOT+".1.7.4.1.1",			2);
		add("gswVlanPortFrameType",	 ROOT+".1.7.4.1.2",			2);
		add("gswVlanPortVlanID",	 ROOT+".1.7.4.1.3",			2);
				
		// Six objects at ROOT+".1.8", numbered 1 to 6, in two runs of three ordered Uc, Mc, Bc:
		// the Status names at 1 to 3 and the Rate names at 4 to 6, all with type code 2.
		add("gswStormUcStatus",		 ROOT+".1.8.1",				2);
		add("gswStormMcStatus",		 ROOT+".1.8.2",				2);
		add("gswStormBcStatus",		 ROOT+".1.8.3",				2);
		add("gswStormUcRate",		 ROOT+".1.8.4",				2);
		add("gswStormMcRate",		 ROOT+".1.8.5",				2);
		add("gswStormBcRate",		 ROOT+".1.8.6",				2);
				
		// Table .1.8.7.1 with eight columns, all type code 2. The four qosWeighted columns occupy
		// 5 to 8 in the order Low, Normal, Medium, High.
		add("qosDefClass",			 ROOT+".1.8.7.1.1",			2);
		add("qosQCL",				 ROOT+".1.8.7.1.2",			2);
		add("qosPriority",			 ROOT+".1.8.7.1.3",			2);
		add("qosQueuingMode",		 ROOT+".1.8.7.1.4",			2);
		add("qosWeightedLow",		 ROOT+".1.8.7.1.5",			2);
		add("qosWeightedNormal",	 ROOT+".1.8.7.1.6",			2);
		add("qosWeightedMedium",	 ROOT+".1.8.7.1.7",			2);
		add("qosWeightedHigh",		 ROOT+".1.8.7.1.8",			2);
				
		// Table .1.8.8.1 has four columns, all type code 2. It is separate from the larger table
		// at .1.8.9.1, whose first two columns are gswQceIndex and gswQceId.
		add("gswQclIndex",			 ROOT+".1.8.8.1.1",			2);
		add("qosInsertQCE",			 ROOT+".1.8.8.1.2",			2);
		add("qosDeleteQCE",			 ROOT+".1.8.8.1.3",			2);
		add("qosMoveQceDown",		 ROOT+".1.8.8.1.4",			2);
				
		// Table .1.8.9.1, columns 1 to 30. All use type code 2 except qosEthernetValue at column
		// 4, which uses 4. Columns 4 to 14 are grouped by name prefix (Ethernet, VLAN, Port,
		// DSCP); columns 15 to 30 are two runs of eight numbered names.
		add("gswQceIndex",			 ROOT+".1.8.9.1.1",			2);
		add("gswQceId",				 ROOT+".1.8.9.1.2",			2);
		add("qosQceType",			 ROOT+".1.8.9.1.3",			2);
		add("qosEthernetValue",		 ROOT+".1.8.9.1.4",			4);
		add("qosEthernetClass",		 ROOT+".1.8.9.1.5",			2);
		add("qosVLANID",			 ROOT+".1.8.9.1.6",			2);
		add("qosVLANClass",			 ROOT+".1.8.9.1.7",			2);
		add("qosPortMode",			 ROOT+".1.8.9.1.8",			2);
		add("qosPortSpecific",		 ROOT+".1.8.9.1.9",			2);
		add("qosPortStart",			 ROOT+".1.8.9.1.10",		2);
		add("qosPortEnd",			 ROOT+".1.8.9.1.11",		2);
		add("qosPortClass",			 ROOT+".1.8.9.1.12",		2);
		add("qosDSCPValue",			 ROOT+".1.8.9.1.13",		2);
		add("qosDSCPClass",			 ROOT+".1.8.9.1.14",		2);
		// Eight qosToSP columns, numbered 0 to 7 in the name. Name number n sits at column 15 + n,
		// so qosToSP0Class is column 15 and qosToSP7Class is column 22.
		add("qosToSP0Class",		 ROOT+".1.8.9.1.15",		2);
		add("qosToSP1Class",		 ROOT+".1.8.9.1.16",		2);
		add("qosToSP2Class",		 ROOT+".1.8.9.1.17",		2);
		add("qosToSP3Class",		 ROOT+".1.8.9.1.18",		2);
		add("qosToSP4Class",		 ROOT+".1.8.9.1.19",		2);
		add("qosToSP5Class",		 ROOT+".1.8.9.1.20",		2);
		add("qosToSP6Class",		 ROOT+".1.8.9.1.21",		2);
		add("qosToSP7Class",		 ROOT+".1.8.9.1.22",		2);
		// The qosTagP names follow immediately at column 23 + n: qosTagP0Class at 23 and
		// qosTagP7Class at 30, the last column of this table.
		add("qosTagP0Class",		 ROOT+".1.8.9.1.23",		2);
		add("qosTagP1Class",		 ROOT+".1.8.9.1.24",		2);
		add("qosTagP2Class",		 ROOT+".1.8.9.1.25",		2);
		add("qosTagP3Class",		 ROOT+".1.8.9.1.26",		2);
		add("qosTagP4Class",		 ROOT+".1.8.9.1.27",		2);
		add("qosTagP5Class",		 ROOT+".1.8.9.1.28",		2);
		add("qosTagP6Class",		 ROOT+".1.8.9.1.29",		2);
		add("qosTagP7Class",		 ROOT+".1.8.9.1.30",		2);

		// Table .1.8.10.1 with four columns, alternating an Enabled name (type code 2) and a Rate
		// name (type code 4): policer at 1 and 2, shaper at 3 and 4.
		add("qosPolicerEnabled",	 ROOT+".1.8.10.1.1",		2);
		add("qosPolicerRate",		 ROOT+".1.8.10.1.2",		4);
		add("qosShaperEnabled",		 ROOT+".1.8.10.1.3",		2);
		add("qosShaperRate",		 ROOT+".1.8.10.1.4",		4);
				
		// Table .1.8.11.1 with eight columns, all type code 4. The four Rx names sit at 1 to 4 and
		// the matching Tx names at 5 to 8, so each Tx column is its Rx column plus 4; for example,
		// qosMediumRx is 3 and qosMediumTx is 7.
		add("qosLowRx",				 ROOT+".1.8.11.1.1",		4);
		add("qosNormalRx",			 ROOT+".1.8.11.1.2",		4);
		add("qosMediumRx",			 ROOT+".1.8.11.1.3",		4);
		add("qosHighRx",			 ROOT+".1.8.11.1.4",		4);
		add("qosLowTx",				 ROOT+".1.8.11.1.5",		4);
		add("qosNormalTx",			 ROOT+".1.8.11.1.6",		4);
		add("qosMediumTx",			 ROOT+".1.8.11.1.7",		4);
		add("qosHighTx",			 ROOT+".1.8.11.1.8",		4);

		// Single object .1.8.12, placed after the .1.8.11 table in ascending OID order.
		add("gswQosCntClear",		 ROOT+".1.8.12",			2);
				
		// Objects under ROOT+".1.9": one single object at 1 and a one-column table at .1.9.2.1,
		// both type code 2. These are the last ROOT+".1" entries; everything after them is under
		// card-numbered arcs.
		add("gswPortToMirrorOn",	 ROOT+".1.9.1",				2);
				
		add("mirrPortMirrorMode",	 ROOT+".1.9.2.1.1",			2);
		
		// First card block, ROOT+".2700.1.1.1". Like most card blocks below, it opens with columns
		// 1 to 3 named ChassisIndex, SlotIndex and SideIndex (type code 2), then columns 4 to 7
		// named CardHWVer, CardFWVer, CardCPLDVer and CardFPGAVer (type code 4). With this shared
		// layout, column 5 is the CardFWVer name in every such block. The ROOT+".4600" block is
		// the exception.
		add("f10GChassisIndex",		 ROOT+".2700.1.1.1.1",		2);
		add("f10GSlotIndex",		 ROOT+".2700.1.1.1.2",		2);
		add("f10GSideIndex",		 ROOT+".2700.1.1.1.3",		2);
		add("f10GCardHWVer",		 ROOT+".2700.1.1.1.4",		4);
		add("f10GCardFWVer",		 ROOT+".2700.1.1.1.5",		4);
		add("f10GCardCPLDVer",		 ROOT+".2700.1.1.1.6",		4);
		add("f10GCardFPGAVer",		 ROOT+".2700.1.1.1.7",		4);
		
		// Columns 8 and 9 are single names that come before the numbered-port groups.
		add("f10GModel",			 ROOT+".2700.1.1.1.8",		2);		
		add("f10GDeviceActive",		 ROOT+".2700.1.1.1.9",		2);
		// Ports Fx1 to Fx3 appear in groups of three consecutive columns. For port n, Link is at 9
		// + n, CRDLocked at 12 + n, LossPropagation at 15 + n and AlsMode at 18 + n. For example,
		// f10GFx2AlsMode is 18 + 2 = 20.
		add("f10GFx1Link",			 ROOT+".2700.1.1.1.10",		2);
		add("f10GFx2Link",			 ROOT+".2700.1.1.1.11",		2);
		add("f10GFx3Link",			 ROOT+".2700.1.1.1.12",		2);
		add("f10GFx1CRDLocked",		 ROOT+".2700.1.1.1.13",		2);
		add("f10GFx2CRDLocked",		 ROOT+".2700.1.1.1.14",		2);
		add("f10GFx3CRDLocked",		 ROOT+".2700.1.1.1.15",		2);
		add("f10GFx1LossPropagation",ROOT+".2700.1.1.1.16",		2);
		add("f10GFx2LossPropagation",ROOT+".2700.1.1.1.17",		2);
		add("f10GFx3LossPropagation",ROOT+".2700.1.1.1.18",		2);
		add("f10GFx1AlsMode",		 ROOT+".2700.1.1.1.19",		2);
		add("f10GFx2AlsMode",		 ROOT+".2700.1.1.1.20",		2);
		add("f10GFx3AlsMode",		 ROOT+".2700.1.1.1.21",		2);
		// Columns 22 to 24 are single names between the AlsMode and Lbsetting groups.
		add("f10GPortReset",		 ROOT+".2700.1.1.1.22",		2);
		add("f10GSetDefault",		 ROOT+".2700.1.1.1.23",		2);
		add("f10GSystemOK",			 ROOT+".2700.1.1.1.24",		2);
		// Lbsetting for port n is column 24 + n (25 to 27), followed by single names at 28 to 31.
		// LinkAlarm for port n is 31 + n, so Fx3 is column 34.
		add("f10GFx1Lbsetting",		 ROOT+".2700.1.1.1.25",		2);
		add("f10GFx2Lbsetting",		 ROOT+".2700.1.1.1.26",		2);
		add("f10GFx3Lbsetting",		 ROOT+".2700.1.1.1.27",		2);
		add("f10GLbEnable",			 ROOT+".2700.1.1.1.28",		2);
		add("f10GBaudRate",			 ROOT+".2700.1.1.1.29",		2);
		add("f10GOpticFxPro",		 ROOT+".2700.1.1.1.30",		2);
		add("f10GActivePath",		 ROOT+".2700.1.1.1.31",		2);
		add("f10GFx1LinkAlarm",		 ROOT+".2700.1.1.1.32",		2);
		add("f10GFx2LinkAlarm",		 ROOT+".2700.1.1.1.33",		2);
		add("f10GFx3LinkAlarm",		 ROOT+".2700.1.1.1.34",		2);
		
		// Each port's DD group spans fourteen columns in the same suffix order, starting at 35 +
		// 14 × (n − 1): Fx1 at 35, Fx2 at 49, Fx3 at 63. The offset within a group selects the
		// suffix; offset 10 is DDTxPWR, so f10GFx2DDTxPWR is 49 + 10 = 59. Offsets 0, 3, 7, 8 and
		// 13 use type code 2, and the others use 4.
		add("f10GFx1DD",			 ROOT+".2700.1.1.1.35",		2);
		add("f10GFx1DDVendor",		 ROOT+".2700.1.1.1.36",		4);
		add("f10GFx1DDPartNo",		 ROOT+".2700.1.1.1.37",		4);
		add("f10GFx1DDFiberType",	 ROOT+".2700.1.1.1.38",		2);
		add("f10GFx1DDWaveLen",		 ROOT+".2700.1.1.1.39",		4);
		add("f10GFx1DDWaveLen2",	 ROOT+".2700.1.1.1.40",		4);
		add("f10GFx1DDLinkLen",		 ROOT+".2700.1.1.1.41",		4);
		add("f10GFx1DDLenUnit",		 ROOT+".2700.1.1.1.42",		2);
		add("f10GFx1DDStatus",		 ROOT+".2700.1.1.1.43",		2);		
		add("f10GFx1DDRxSens",		 ROOT+".2700.1.1.1.44",		4);
		add("f10GFx1DDTxPWR",		 ROOT+".2700.1.1.1.45",		4);
		add("f10GFx1DDRxPWR",		 ROOT+".2700.1.1.1.46",		4);		
		add("f10GFx1DDTemp",		 ROOT+".2700.1.1.1.47",		4);		
		add("f10GFx1DDPWRMargin",	 ROOT+".2700.1.1.1.48",		2);
		
		// Fx2 group: the same fourteen suffixes and type codes as Fx1, shifted up by 14 columns
		// and ending at 62.
		add("f10GFx2DD",			 ROOT+".2700.1.1.1.49",		2);
		add("f10GFx2DDVendor",		 ROOT+".2700.1.1.1.50",		4);
		add("f10GFx2DDPartNo",		 ROOT+".2700.1.1.1.51",		4);
		add("f10GFx2DDFiberType",	 ROOT+".2700.1.1.1.52",		2);
		add("f10GFx2DDWaveLen",		 ROOT+".2700.1.1.1.53",		4);
		add("f10GFx2DDWaveLen2",	 ROOT+".2700.1.1.1.54",		4);
		add("f10GFx2DDLinkLen",		 ROOT+".2700.1.1.1.55",		4);
		add("f10GFx2DDLenUnit",		 ROOT+".2700.1.1.1.56",		2);
		add("f10GFx2DDStatus",		 ROOT+".2700.1.1.1.57",		2);		
		add("f10GFx2DDRxSens",		 ROOT+".2700.1.1.1.58",		4);
		add("f10GFx2DDTxPWR",		 ROOT+".2700.1.1.1.59",		4);
		add("f10GFx2DDRxPWR",		 ROOT+".2700.1.1.1.60",		4);		
		add("f10GFx2DDTemp",		 ROOT+".2700.1.1.1.61",		4);		
		add("f10GFx2DDPWRMargin",	 ROOT+".2700.1.1.1.62",		2);
		
		// Fx3 group, shifted by a further 14 to columns 63 to 76. Column 76 is the last one
		// registered for this card.
		add("f10GFx3DD",			 ROOT+".2700.1.1.1.63",		2);
		add("f10GFx3DDVendor",		 ROOT+".2700.1.1.1.64",		4);
		add("f10GFx3DDPartNo",		 ROOT+".2700.1.1.1.65",		4);
		add("f10GFx3DDFiberType",	 ROOT+".2700.1.1.1.66",		2);
		add("f10GFx3DDWaveLen",		 ROOT+".2700.1.1.1.67",		4);
		add("f10GFx3DDWaveLen2",	 ROOT+".2700.1.1.1.68",		4);
		add("f10GFx3DDLinkLen",		 ROOT+".2700.1.1.1.69",		4);
		add("f10GFx3DDLenUnit",		 ROOT+".2700.1.1.1.70",		2);
		add("f10GFx3DDStatus",		 ROOT+".2700.1.1.1.71",		2);		
		add("f10GFx3DDRxSens",		 ROOT+".2700.1.1.1.72",		4);
		add("f10GFx3DDTxPWR",		 ROOT+".2700.1.1.1.73",		4);
		add("f10GFx3DDRxPWR",		 ROOT+".2700.1.1.1.74",		4);		
		add("f10GFx3DDTemp",		 ROOT+".2700.1.1.1.75",		4);		
		add("f10GFx3DDPWRMargin",	 ROOT+".2700.1.1.1.76",		2);

		// Card block ROOT+".3000.1.1.1", columns 1 to 78 with no gaps. After the shared header at
		// 1 to 7, every column uses type code 2.
		add("fE1DATAChassisIndex",	 ROOT+".3000.1.1.1.1",		2);
		add("fE1DATASlotIndex",		 ROOT+".3000.1.1.1.2",		2);
		add("fE1DATASideIndex",		 ROOT+".3000.1.1.1.3",		2);
		add("fE1DATACardHWVer",		 ROOT+".3000.1.1.1.4",		4);
		add("fE1DATACardFWVer",		 ROOT+".3000.1.1.1.5",		4);
		add("fE1DATACardCPLDVer",	 ROOT+".3000.1.1.1.6",		4);
		add("fE1DATACardFPGAVer",	 ROOT+".3000.1.1.1.7",		4);
		add("fE1DATAPortActive",	 ROOT+".3000.1.1.1.8",		2);
		add("fE1DATAPortReset",		 ROOT+".3000.1.1.1.9",		2);
		add("fE1DATASettoDefault",	 ROOT+".3000.1.1.1.10",		2);
		// Columns 11 to 27 are single names, one per column, ahead of the time-slot run.
		add("fE1DATASignal",		 ROOT+".3000.1.1.1.11",		2);
		add("fE1DATASync",			 ROOT+".3000.1.1.1.12",		2);
		add("fE1DATAReAis",			 ROOT+".3000.1.1.1.13",		2);
		add("fE1DATAE1Alarm",		 ROOT+".3000.1.1.1.14",		2);
		add("fE1DATALOMF",			 ROOT+".3000.1.1.1.15",		2);
		add("fE1DATALinecodeViolation",	ROOT+".3000.1.1.1.16",	2);
		add("fE1DATAConnector",		 ROOT+".3000.1.1.1.17",		2);
		add("fE1DATARdSTS",			 ROOT+".3000.1.1.1.18",		2);
		add("fE1DATATdSTS",			 ROOT+".3000.1.1.1.19",		2);
		add("fE1DATARtsSTS",		 ROOT+".3000.1.1.1.20",		2);
		add("fE1DATACtsSTS",		 ROOT+".3000.1.1.1.21",		2);
		add("fE1DATADcdSTS",		 ROOT+".3000.1.1.1.22",		2);
		add("fE1DATADsrSTS",		 ROOT+".3000.1.1.1.23",		2);
		add("fE1DATADtrSTS",		 ROOT+".3000.1.1.1.24",		2);
		add("fE1DATARemoPwAb",		 ROOT+".3000.1.1.1.25",		2);
		add("fE1DATABertErr",		 ROOT+".3000.1.1.1.26",		2);
		add("fE1DATACableAdaptedSTS",ROOT+".3000.1.1.1.27",		2);
		add("fE1DATAFrame",			 ROOT+".3000.1.1.1.28",		2);
		// Time slots 1 to 31 take one column each, with slot n at column 28 + n, so
		// fE1DATATimeSlot1 is 29 and fE1DATATimeSlot31 is 59. Each OID is written out literally,
		// so the 28 + n relation is a property of the list, not computed anywhere; editing one
		// entry does not move the others.
		add("fE1DATATimeSlot1",		 ROOT+".3000.1.1.1.29",		2);
		add("fE1DATATimeSlot2",		 ROOT+".3000.1.1.1.30",		2);
		add("fE1DATATimeSlot3",		 ROOT+".3000.1.1.1.31",		2);
		add("fE1DATATimeSlot4",		 ROOT+".3000.1.1.1.32",		2);
		add("fE1DATATimeSlot5",		 ROOT+".3000.1.1.1.33",		2);
		add("fE1DATATimeSlot6",		 ROOT+".3000.1.1.1.34",		2);
		add("fE1DATATimeSlot7",		 ROOT+".3000.1.1.1.35",		2);
		add("fE1DATATimeSlot8",		 ROOT+".3000.1.1.1.36",		2);
		add("fE1DATATimeSlot9",		 ROOT+".3000.1.1.1.37",		2);
		add("fE1DATATimeSlot10",	 ROOT+".3000.1.1.1.38",		2);
		add("fE1DATATimeSlot11",	 ROOT+".3000.1.1.1.39",		2);
		add("fE1DATATimeSlot12",	 ROOT+".3000.1.1.1.40",		2);
		add("fE1DATATimeSlot13",	 ROOT+".3000.1.1.1.41",		2);
		add("fE1DATATimeSlot14",	 ROOT+".3000.1.1.1.42",		2);
		add("fE1DATATimeSlot15",	 ROOT+".3000.1.1.1.43",		2);
		add("fE1DATATimeSlot16",	 ROOT+".3000.1.1.1.44",		2);
		add("fE1DATATimeSlot17",	 ROOT+".3000.1.1.1.45",		2);
		add("fE1DATATimeSlot18",	 ROOT+".3000.1.1.1.46",		2);
		add("fE1DATATimeSlot19",	 ROOT+".3000.1.1.1.47",		2);
		add("fE1DATATimeSlot20",	 ROOT+".3000.1.1.1.48",		2);
		add("fE1DATATimeSlot21",	 ROOT+".3000.1.1.1.49",		2);
		add("fE1DATATimeSlot22",	 ROOT+".3000.1.1.1.50",		2);
		add("fE1DATATimeSlot23",	 ROOT+".3000.1.1.1.51",		2);
		add("fE1DATATimeSlot24",	 ROOT+".3000.1.1.1.52",		2);
		add("fE1DATATimeSlot25",	 ROOT+".3000.1.1.1.53",		2);
		add("fE1DATATimeSlot26",	 ROOT+".3000.1.1.1.54",		2);
		add("fE1DATATimeSlot27",	 ROOT+".3000.1.1.1.55",		2);
		add("fE1DATATimeSlot28",	 ROOT+".3000.1.1.1.56",		2);
		add("fE1DATATimeSlot29",	 ROOT+".3000.1.1.1.57",		2);
		add("fE1DATATimeSlot30",	 ROOT+".3000.1.1.1.58",		2);
		add("fE1DATATimeSlot31",	 ROOT+".3000.1.1.1.59",		2);		
		// After the time slots, columns 60 to 78 are single names; column 78 is the last one
		// registered for this card.
		add("fE1DATATimeSource",	 ROOT+".3000.1.1.1.60",		2);
		add("fE1DATARcPolarity",	 ROOT+".3000.1.1.1.61",		2);
		add("fE1DATATcPolarity",	 ROOT+".3000.1.1.1.62",		2);
		add("fE1DATAEtcPolarity",	 ROOT+".3000.1.1.1.63",		2);
		add("fE1DATALinecode",		 ROOT+".3000.1.1.1.64",		2);
		add("fE1DATAFramer",		 ROOT+".3000.1.1.1.65",		2);
		add("fE1DATAAis",			 ROOT+".3000.1.1.1.66",		2);
		add("fE1DATADataPortType",	 ROOT+".3000.1.1.1.67",		2);
		add("fE1DATADteDce",		 ROOT+".3000.1.1.1.68",		2);
		add("fE1DATADataPortService",ROOT+".3000.1.1.1.69",		2);
		add("fE1DATALbsetting",		 ROOT+".3000.1.1.1.70",		2);
		add("fE1DATALbsettingSel",	 ROOT+".3000.1.1.1.71",		2);
		add("fE1DATABert",			 ROOT+".3000.1.1.1.72",		2);
		add("fE1DATAUnusedTimeslot", ROOT+".3000.1.1.1.73",		2);
		add("fE1DATACtsRts",		 ROOT+".3000.1.1.1.74",		2);
		add("fE1DATADsrDtr",		 ROOT+".3000.1.1.1.75",		2);
		add("fE1DATATestSTS",		 ROOT+".3000.1.1.1.76",		2);
		add("fE1DATADataportLLB",	 ROOT+".3000.1.1.1.77",		2);
		add("fE1DATARate",			 ROOT+".3000.1.1.1.78",		2);
			
		// Card block ROOT+".3100.1.1.1", columns 1 to 72 with no gaps, starting with the shared
		// header at 1 to 7.
		add("faeoe1ChassisIndex",	 ROOT+".3100.1.1.1.1",		2);
		add("faeoe1SlotIndex",		 ROOT+".3100.1.1.1.2",		2);
		add("faeoe1SideIndex",		 ROOT+".3100.1.1.1.3",		2);
		add("faeoe1CardHWVer",		 ROOT+".3100.1.1.1.4",		4);
		add("faeoe1CardFWVer",		 ROOT+".3100.1.1.1.5",		4);
		add("faeoe1CardCPLDVer",	 ROOT+".3100.1.1.1.6",		4);
		add("faeoe1CardFPGAVer",	 ROOT+".3100.1.1.1.7",		4);
		add("faeoe1PortActive",		 ROOT+".3100.1.1.1.8",		2);
		add("faeoe1PortReset",		 ROOT+".3100.1.1.1.9",		2);
		add("faeoe1SettoDefault",	 ROOT+".3100.1.1.1.10",		2);
		
		// Columns 11 to 21 are single names, in a different order from the ROOT+".3000" block.
		// Sync is column 12 in both, but RdSTS is 13 here and 18 there, so column numbers cannot
		// be carried between the two blocks by name.
		add("faeoe1Signal",			 ROOT+".3100.1.1.1.11",		2);
		add("faeoe1Sync",			 ROOT+".3100.1.1.1.12",		2);
		add("faeoe1RdSTS",			 ROOT+".3100.1.1.1.13",		2);
		add("faeoe1TdSTS",			 ROOT+".3100.1.1.1.14",		2);
		add("faeoe1ReAis",			 ROOT+".3100.1.1.1.15",		2);
		add("faeoe1LOMF",			 ROOT+".3100.1.1.1.16",		2);
		add("faeoe1LinecodeViolation",	ROOT+".3100.1.1.1.17",	2);
		add("faeoe1BertErr",		 ROOT+".3100.1.1.1.18",		2);
		add("faeoe1RemoPwAb",		 ROOT+".3100.1.1.1.19",		2);
		add("faeoe1Test",			 ROOT+".3100.1.1.1.20",		2);
		add("faeoe1E1Alarm",		 ROOT+".3100.1.1.1.21",		2);
		
		// One UTP-named group at columns 22 to 26.
		add("faeoe1Utp1Link",		 ROOT+".3100.1.1.1.22",		2);
		add("faeoe1Utp1SpeedSTS",	 ROOT+".3100.1.1.1.23",		2);
		add("faeoe1Utp1DuplexSTS",	 ROOT+".3100.1.1.1.24",		2);
		add("faeoe1Utp1Mode",		 ROOT+".3100.1.1.1.25",		2);
		add("faeoe1Utp1FlowCrl",	 ROOT+".3100.1.1.1.26",		2);
		
		// Frame is at 27, then time slots 1 to 31 sit at column 27 + n, one lower than in the
		// ROOT+".3000" block: faeoe1TimeSlot1 is 28 and faeoe1TimeSlot31 is 58.
		add("faeoe1Frame",			 ROOT+".3100.1.1.1.27",		2);
		add("faeoe1TimeSlot1",		 ROOT+".3100.1.1.1.28",		2);
		add("faeoe1TimeSlot2",		 ROOT+".3100.1.1.1.29",		2);
		add("faeoe1TimeSlot3",		 ROOT+".3100.1.1.1.30",		2);
		add("faeoe1TimeSlot4",		 ROOT+".3100.1.1.1.31",		2);
		add("faeoe1TimeSlot5",		 ROOT+".3100.1.1.1.32",		2);
		add("faeoe1TimeSlot6",		 ROOT+".3100.1.1.1.33",		2);
		add("faeoe1TimeSlot7",		 ROOT+".3100.1.1.1.34",		2);
		add("faeoe1TimeSlot8",		 ROOT+".3100.1.1.1.35",		2);
		add("faeoe1TimeSlot9",		 ROOT+".3100.1.1.1.36",		2);
		add("faeoe1TimeSlot10",		 ROOT+".3100.1.1.1.37",		2);
		add("faeoe1TimeSlot11",		 ROOT+".3100.1.1.1.38",		2);
		add("faeoe1TimeSlot12",		 ROOT+".3100.1.1.1.39",		2);
		add("faeoe1TimeSlot13",		 ROOT+".3100.1.1.1.40",		2);
		add("faeoe1TimeSlot14",		 ROOT+".3100.1.1.1.41",		2);
		add("faeoe1TimeSlot15",		 ROOT+".3100.1.1.1.42",		2);
		add("faeoe1TimeSlot16",		 ROOT+".3100.1.1.1.43",		2);
		add("faeoe1TimeSlot17",		 ROOT+".3100.1.1.1.44",		2);
		add("faeoe1TimeSlot18",		 ROOT+".3100.1.1.1.45",		2);
		add("faeoe1TimeSlot19",		 ROOT+".3100.1.1.1.46",		2);
		add("faeoe1TimeSlot20",		 ROOT+".3100.1.1.1.47",		2);
		add("faeoe1TimeSlot21",		 ROOT+".3100.1.1.1.48",		2);
		add("faeoe1TimeSlot22",		 ROOT+".3100.1.1.1.49",		2);
		add("faeoe1TimeSlot23",		 ROOT+".3100.1.1.1.50",		2);
		add("faeoe1TimeSlot24",		 ROOT+".3100.1.1.1.51",		2);
		add("faeoe1TimeSlot25",		 ROOT+".3100.1.1.1.52",		2);
		add("faeoe1TimeSlot26",		 ROOT+".3100.1.1.1.53",		2);
		add("faeoe1TimeSlot27",		 ROOT+".3100.1.1.1.54",		2);
		add("faeoe1TimeSlot28",		 ROOT+".3100.1.1.1.55",		2);
		add("faeoe1TimeSlot29",		 ROOT+".3100.1.1.1.56",		2);
		add("faeoe1TimeSlot30",		 ROOT+".3100.1.1.1.57",		2);
		add("faeoe1TimeSlot31",		 ROOT+".3100.1.1.1.58",		2);
		// Single names from 59 to 72 follow the time slots.
		add("faeoe1TimeSource",		 ROOT+".3100.1.1.1.59",		2);
		add("faeoe1Framer",			 ROOT+".3100.1.1.1.60",		2);
		add("faeoe1Linecode",	 	 ROOT+".3100.1.1.1.61",		2);
		add("faeoe1LineImpedance",	 ROOT+".3100.1.1.1.62",		2);
		add("faeoe1IdelCode",		 ROOT+".3100.1.1.1.63",		2);
		add("faeoe1Ais",			 ROOT+".3100.1.1.1.64",		2);
		add("faeoe1RLB",			 ROOT+".3100.1.1.1.65",		2);
		add("faeoe1RRLB",			 ROOT+".3100.1.1.1.66",		2);
		add("faeoe1Bert",			 ROOT+".3100.1.1.1.67",		2);
		add("faeoe1CounterCrl",		 ROOT+".3100.1.1.1.68",		2);
		// RmonIn and RmonOut at 69 and 70 are the only columns past the header in this block with
		// type code 4. The two Crl-prefixed columns after them use 2.
		add("faeoe1RmonIn",	 	 	 ROOT+".3100.1.1.1.69",		4);
		add("faeoe1RmonOut",	 ROOT+".3100.1.1.1.70",		4);
		add("faeoe1CrlRmonCntsRx",	 ROOT+".3100.1.1.1.71",		2);
		add("faeoe1CrlRmonCntsTx",	 ROOT+".3100.1.1.1.72",		2);
		
		
		// Card block ROOT+".4200.1.1.1", columns 1 to 48 with no gaps: the shared header at 1 to 7
		// and three single names at 8 to 10.
		add("fFSWChassisIndex",		 ROOT+".4200.1.1.1.1",		2);
		add("fFSWSlotIndex",		 ROOT+".4200.1.1.1.2",		2);
		add("fFSWSideIndex",		 ROOT+".4200.1.1.1.3",		2);		
		add("fFSWCardHWVer",		 ROOT+".4200.1.1.1.4",		4);
		add("fFSWCardFWVer",		 ROOT+".4200.1.1.1.5",		4);
		add("fFSWCardCPLDVer",		 ROOT+".4200.1.1.1.6",		4);
		add("fFSWCardFPGAVer",		 ROOT+".4200.1.1.1.7",		4);
		add("fFSWPortActive",		 ROOT+".4200.1.1.1.8",		2);
		add("fFSWPortReset",		 ROOT+".4200.1.1.1.9",		2);
		add("fFSWSettoDefault",		 ROOT+".4200.1.1.1.10",		2);
		
		// Single names containing Als, FxLink and RxLoss sit at 11 to 13, before the U-port
		// groups.
		add("fFSWAls",				 ROOT+".4200.1.1.1.11",		2);
		add("fFSWFxLink",			 ROOT+".4200.1.1.1.12",		2);
		add("fFSWRxLoss",			 ROOT+".4200.1.1.1.13",		2);
		// Ports U1 to U3 appear in seven groups of three consecutive columns. For port n: Active
		// at 13 + n, Nego at 16 + n, Speed at 19 + n, Duplex at 22 + n, LinkSts at 25 + n,
		// SpeedSts at 28 + n and DuplexSts at 31 + n. So fFSWU2Speed is 21 and fFSWU3DuplexSts is
		// 34.
		add("fFSWU1Active",			 ROOT+".4200.1.1.1.14",		2);
		add("fFSWU2Active",			 ROOT+".4200.1.1.1.15",		2);
		add("fFSWU3Active",			 ROOT+".4200.1.1.1.16",		2);
		add("fFSWU1Nego",			 ROOT+".4200.1.1.1.17",		2);
		add("fFSWU2Nego",			 ROOT+".4200.1.1.1.18",		2);
		add("fFSWU3Nego",			 ROOT+".4200.1.1.1.19",		2);
		add("fFSWU1Speed",			 ROOT+".4200.1.1.1.20",		2);
		add("fFSWU2Speed",			 ROOT+".4200.1.1.1.21",		2);
		add("fFSWU3Speed",			 ROOT+".4200.1.1.1.22",		2);
		add("fFSWU1Duplex",			 ROOT+".4200.1.1.1.23",		2);
		add("fFSWU2Duplex",			 ROOT+".4200.1.1.1.24",		2);
		add("fFSWU3Duplex",			 ROOT+".4200.1.1.1.25",		2);
		
		// Groups at 26 to 34 carry the Sts suffix. fFSWU1SpeedSts at 29 and fFSWU1Speed at 20 are
		// separate names with separate OIDs.
		add("fFSWU1LinkSts",		 ROOT+".4200.1.1.1.26",		2);
		add("fFSWU2LinkSts",		 ROOT+".4200.1.1.1.27",		2);
		add("fFSWU3LinkSts",		 ROOT+".4200.1.1.1.28",		2);
		add("fFSWU1SpeedSts",		 ROOT+".4200.1.1.1.29",		2);
		add("fFSWU2SpeedSts",		 ROOT+".4200.1.1.1.30",		2);
		add("fFSWU3SpeedSts",		 ROOT+".4200.1.1.1.31",		2);
		add("fFSWU1DuplexSts",		 ROOT+".4200.1.1.1.32",		2);
		add("fFSWU2DuplexSts",		 ROOT+".4200.1.1.1.33",		2);
		add("fFSWU3DuplexSts",		 ROOT+".4200.1.1.1.34",		2);
										
		// One DD group at 35 to 48, with the same fourteen-suffix order as each f10G port group
		// but no port number in the name. The offset from 35 selects the suffix the same way, so
		// DDTxPWR is at 35 + 10 = 45.
		add("fFSWFxDD",				 ROOT+".4200.1.1.1.35",		2);
		add("fFSWDDVendor",			 ROOT+".4200.1.1.1.36",		4);
		add("fFSWDDPartNo",			 ROOT+".4200.1.1.1.37",		4);
		add("fFSWDDFiberType",		 ROOT+".4200.1.1.1.38",		2);
		add("fFSWDDWaveLen",		 ROOT+".4200.1.1.1.39",		4);
		add("fFSWDDWaveLen2",		 ROOT+".4200.1.1.1.40",		4);
		add("fFSWDDLinkLen",		 ROOT+".4200.1.1.1.41",		4);
		add("fFSWDDLenUnit",		 ROOT+".4200.1.1.1.42",		2);
		add("fFSWDDStatus",			 ROOT+".4200.1.1.1.43",		2);
		add("fFSWDDRxSens",			 ROOT+".4200.1.1.1.44",		4);
		add("fFSWDDTxPWR",			 ROOT+".4200.1.1.1.45",		4);
		add("fFSWDDRxPWR",			 ROOT+".4200.1.1.1.46",		4);
		add("fFSWDDTemp",			 ROOT+".4200.1.1.1.47",		4);
		// Column 48 has type code 4, while the column at the same offset in each f10G group uses
		// 2. Type codes are written per entry, and nothing keeps them aligned across blocks.
		add("fFSWDDPWRMargin",		 ROOT+".4200.1.1.1.48",		4);
		
		
		// Card block ROOT+".4300.1.1.1", columns 1 to 205 with no gaps. After the shared header it
		// interleaves two X ports and two U ports (X1, X2, U3, U4). In most paired groups the two
		// names sit on adjacent columns, X1 or U3 first.
		add("fa1000easxChassisIndex",ROOT+".4300.1.1.1.1",		2);
		add("fa1000easxSlotIndex",	 ROOT+".4300.1.1.1.2",		2);
		add("fa1000easxSideIndex",	 ROOT+".4300.1.1.1.3",		2);
		add("fa1000easxCardHWVer",	 ROOT+".4300.1.1.1.4",		4);
		add("fa1000easxCardFWVer",	 ROOT+".4300.1.1.1.5",		4);
		add("fa1000easxCardCPLDVer", ROOT+".4300.1.1.1.6",		4);
		add("fa1000easxCardFPGAVer", ROOT+".4300.1.1.1.7",		4);
		// X1/X2 pairs at 8 to 17, each X2 entry one column after its X1 entry: Link, SysLoop,
		// LBKTest, LBKTestResult, Pwr.
		add("fa1000easxX1Link",		 ROOT+".4300.1.1.1.8",		2);
		add("fa1000easxX2Link",		 ROOT+".4300.1.1.1.9",		2);
		add("fa1000easxX1SysLoop",	 ROOT+".4300.1.1.1.10",		2);
		add("fa1000easxX2SysLoop",	 ROOT+".4300.1.1.1.11",		2);
		add("fa1000easxX1LBKTest",	 ROOT+".4300.1.1.1.12",		2);
		add("fa1000easxX2LBKTest",	 ROOT+".4300.1.1.1.13",		2);
		add("fa1000easxX1LBKTestResult",ROOT+".4300.1.1.1.14",	2);
		add("fa1000easxX2LBKTestResult",ROOT+".4300.1.1.1.15",	2);
		add("fa1000easxX1Pwr",		 ROOT+".4300.1.1.1.16",		2);
		add("fa1000easxX2Pwr",		 ROOT+".4300.1.1.1.17",		2);
		// X1 and X2 DD at 18 and 19, then U3/U4 pairs at 20 to 27, with U4 one column after U3.
		add("fa1000easxX1DD",		 ROOT+".4300.1.1.1.18",		2);
		add("fa1000easxX2DD",		 ROOT+".4300.1.1.1.19",		2);
		add("fa1000easxU3Link",		 ROOT+".4300.1.1.1.20",		2);
		add("fa1000easxU4Link",		 ROOT+".4300.1.1.1.21",		2);
		add("fa1000easxU3Negotiation",ROOT+".4300.1.1.1.22",	2);
		add("fa1000easxU4Negotiation",ROOT+".4300.1.1.1.23",	2);
		add("fa1000easxU3Speed",	 ROOT+".4300.1.1.1.24",		2);
		add("fa1000easxU4Speed",	 ROOT+".4300.1.1.1.25",		2);
		add("fa1000easxU3Duplex",	 ROOT+".4300.1.1.1.26",		2);
		add("fa1000easxU4Duplex",	 ROOT+".4300.1.1.1.27",		2);
		// The IRL and ERL runs each cover four ports in the order X1, X2, U3, U4: IRL at 28 to 31
		// and ERL at 32 to 35. Each port's ERL column is its IRL column plus 4, and all eight use
		// type code 4.
		add("fa1000easxX1IRL",		 ROOT+".4300.1.1.1.28",		4);
		add("fa1000easxX2IRL",		 ROOT+".4300.1.1.1.29",		4);	
		add("fa1000easxU3IRL",		 ROOT+".4300.1.1.1.30",		4);
		add("fa1000easxU4IRL",		 ROOT+".4300.1.1.1.31",		4);
		add("fa1000easxX1ERL",		 ROOT+".4300.1.1.1.32",		4);
		add("fa1000easxX2ERL",		 ROOT+".4300.1.1.1.33",		4); 
		add("fa1000easxU3ERL",		 ROOT+".4300.1.1.1.34",		4);
		add("fa1000easxU4ERL",		 ROOT+".4300.1.1.1.35",		4); 
		// Single names at 36 and 37, then the Active names for X1, X2, U3 and U4 at 38 to 41.
		add("fa1000easxDeviceActive",ROOT+".4300.1.1.1.36",		2);
		add("fa1000easxDeviceReset", ROOT+".4300.1.1.1.37",		2);
		add("fa1000easxX1Active",	 ROOT+".4300.1.1.1.38",		2);
		add("fa1000easxX2Active",	 ROOT+".4300.1.1.1.39",		2);
		add("fa1000easxU3Active",	 ROOT+".4300.1.1.1.40",		2);
		add("fa1000easxU4Active",	 ROOT+".4300.1.1.1.41",		2);
		// Single names from 42 to 53, including the ChA/ChB-style pairs at 43–44 and 51–52 and the
		// X1/X2 ALS pair at 46–47.
		add("fa1000easxFHR",		 ROOT+".4300.1.1.1.42",		2);
		add("fa1000easxOAMChA",		 ROOT+".4300.1.1.1.43",		2);
		add("fa1000easxOAMChB",		 ROOT+".4300.1.1.1.44",		2);
		add("fa1000easxPortVLAN",	 ROOT+".4300.1.1.1.45",		2);
		add("fa1000easxX1ALS",		 ROOT+".4300.1.1.1.46",		2);
		add("fa1000easxX2ALS",		 ROOT+".4300.1.1.1.47",		2);
		add("fa1000easxPauseFrame",  ROOT+".4300.1.1.1.48",		2);
		add("fa1000easxClrRMONCnt",	 ROOT+".4300.1.1.1.49",		2);
		add("fa1000easxClrOAMCnt",	 ROOT+".4300.1.1.1.50",		2);
		add("fa1000easxFHRChA",		 ROOT+".4300.1.1.1.51",		2);
		add("fa1000easxFHRChB",		 ROOT+".4300.1.1.1.52",		2);
		add("fa1000easxIPMode",		 ROOT+".4300.1.1.1.53",		2);
		// Four InfoRom names at 54 to 57, two per X port, then column 58. Column 58 is the only
		// entry with type code 65 between the header and the OAM counter run.
		add("fa1000easxX1InfoRom1",	 ROOT+".4300.1.1.1.54",		2);
		add("fa1000easxX1InfoRom2",	 ROOT+".4300.1.1.1.55",		2);
		add("fa1000easxX2InfoRom1",	 ROOT+".4300.1.1.1.56",		2);
		add("fa1000easxX2InfoRom2",	 ROOT+".4300.1.1.1.57",		2);
		add("fa1000easxMaxOAM",	     ROOT+".4300.1.1.1.58",		65);
		// LLF groups at 59 to 72, each a Logic column followed by Port-numbered columns. X1 and X2
		// list three Port names each and U3 and U4 two, so the groups are 4, 4, 3 and 3 wide: 4 +
		// 4 + 3 + 3 = 14 columns.
		add("fa1000easxX1LLFLogic",	 ROOT+".4300.1.1.1.59",		2);
		add("fa1000easxX1LLFPort2",	 ROOT+".4300.1.1.1.60",		2);
		add("fa1000easxX1LLFPort3",	 ROOT+".4300.1.1.1.61",		2);
		add("fa1000easxX1LLFPort4",	 ROOT+".4300.1.1.1.62",		2);
		add("fa1000easxX2LLFLogic",	 ROOT+".4300.1.1.1.63",		2);
		add("fa1000easxX2LLFPort1",	 ROOT+".4300.1.1.1.64",		2);
		add("fa1000easxX2LLFPort3",	 ROOT+".4300.1.1.1.65",		2);
		add("fa1000easxX2LLFPort4",	 ROOT+".4300.1.1.1.66",		2);
		add("fa1000easxU3LLFLogic",	 ROOT+".4300.1.1.1.67",		2);
		add("fa1000easxU3LLFPort1",	 ROOT+".4300.1.1.1.68",		2);
		add("fa1000easxU3LLFPort2",	 ROOT+".4300.1.1.1.69",		2);
		add("fa1000easxU4LLFLogic",	 ROOT+".4300.1.1.1.70",		2);
		add("fa1000easxU4LLFPort1",	 ROOT+".4300.1.1.1.71",		2);
		add("fa1000easxU4LLFPort2",	 ROOT+".4300.1.1.1.72",		2);
		// VLANSts for X1, X2, U3, U4 and U5 at 73 to 77, then CPUPortSts and SWFeatures at 78 and
		// 79. U5-named entries appear only in this run and in the DefPortCoS run.
		add("fa1000easxX1VLANSts",	 ROOT+".4300.1.1.1.73",		2);
		add("fa1000easxX2VLANSts",	 ROOT+".4300.1.1.1.74",		2);
		add("fa1000easxU3VLANSts",	 ROOT+".4300.1.1.1.75",		2);
		add("fa1000easxU4VLANSts",	 ROOT+".4300.1.1.1.76",		2);
		add("fa1000easxU5VLANSts",	 ROOT+".4300.1.1.1.77",		2);
		add("fa1000easxCPUPortSts",	 ROOT+".4300.1.1.1.78",		2);
		add("fa1000easxSWFeatures",	 ROOT+".4300.1.1.1.79",		2);
		// Up/Down-named pairs from 80 to 95: X1 link at 80–81, remote A power and LBK at 82–85, X2
		// link at 86–87, remote B at 88–91. The U3/U4 names are grouped by LinkUp at 92–93 and
		// then LinkDown at 94–95, not by port.
		add("fa1000easxX1LinkUp",	 ROOT+".4300.1.1.1.80",		2);
		add("fa1000easxX1LinkDown",	 ROOT+".4300.1.1.1.81",		2);
		add("fa1000easxRemoteAPwrUp",ROOT+".4300.1.1.1.82",		2);
		add("fa1000easxRemoteAPwrDown",	ROOT+".4300.1.1.1.83",	2);
		add("fa1000easxRemoteALBKUp",	ROOT+".4300.1.1.1.84",	2);
		add("fa1000easxRemoteALBKDown",	ROOT+".4300.1.1.1.85",	2);
		add("fa1000easxX2LinkUp",		ROOT+".4300.1.1.1.86",	2);
		add("fa1000easxX2LinkDown",		ROOT+".4300.1.1.1.87",	2);
		add("fa1000easxRemoteBPwrUp",	ROOT+".4300.1.1.1.88",	2);
		add("fa1000easxRemoteBPwrDown",	ROOT+".4300.1.1.1.89",	2);
		add("fa1000easxRemoteBLBKUp",	ROOT+".4300.1.1.1.90",	2);
		add("fa1000easxRemoteBLBKDown",	ROOT+".4300.1.1.1.91",	2);
		add("fa1000easxU3LinkUp",		ROOT+".4300.1.1.1.92",	2);
		add("fa1000easxU4LinkUp",		ROOT+".4300.1.1.1.93",	2);
		add("fa1000easxU3LinkDown",		ROOT+".4300.1.1.1.94",	2);
		add("fa1000easxU4LinkDown",		ROOT+".4300.1.1.1.95",	2);
		// Columns 96 to 104 are single names and per-port speed and duplex names, ending with
		// SetToDefault at 104.
		add("fa1000easxMAC",	 		ROOT+".4300.1.1.1.96",	2);
		add("fa1000easxTLPT",	 		ROOT+".4300.1.1.1.97",	2);
		add("fa1000easxX1Speed",	 	ROOT+".4300.1.1.1.98",	2);
		add("fa1000easxX2Speed",	 	ROOT+".4300.1.1.1.99",	2);
		add("fa1000easxU3SpeedStatus",	ROOT+".4300.1.1.1.100",	2);
		add("fa1000easxU4SpeedStatus",	ROOT+".4300.1.1.1.101",	2);
		add("fa1000easxU3DuplexStatus",	ROOT+".4300.1.1.1.102",	2);
		add("fa1000easxU4DuplexStatus",	ROOT+".4300.1.1.1.103",	2);
		add("fa1000easxSetToDefault",	ROOT+".4300.1.1.1.104",	2);		
		// RMON runs at 105 to 112, all type code 4: In for X1, X2, U3, U4 at 105 to 108, and Out
		// in the same port order at 109 to 112. Each port's Out column is its In column plus 4.
		add("fa1000easxRMONX1In",	 ROOT+".4300.1.1.1.105",	4);
		add("fa1000easxRMONX2In",	 ROOT+".4300.1.1.1.106",	4);
		add("fa1000easxRMONU3In",	 ROOT+".4300.1.1.1.107",	4);
		add("fa1000easxRMONU4In",	 ROOT+".4300.1.1.1.108",	4);
		add("fa1000easxRMONX1Out",	 ROOT+".4300.1.1.1.109",	4);
		add("fa1000easxRMONX2Out",	 ROOT+".4300.1.1.1.110",	4);
		add("fa1000easxRMONU3Out",	 ROOT+".4300.1.1.1.111",	4);
		add("fa1000easxRMONU4Out",	 ROOT+".4300.1.1.1.112",	4);
		// Sixteen ChA-prefixed counter-named columns at 113 to 128, all type code 65, ending with
		// fa1000easxChAOamCntUnknown.
		add("fa1000easxChAOamCntTx",	ROOT+".4300.1.1.1.113",	65);
		add("fa1000easxChAOamCntRx",	ROOT+".4300.1.1.1.114",	65);
		add("fa1000easxChAOamCntTxInfo",ROOT+".4300.1.1.1.115",	65);
		add("fa1000easxChAOamCntRxInfo",ROOT+".4300.1.1.1.116",	65);
		add("fa1000easxChAOamCntTxEvent",			ROOT+".4300.1.1.1.117",	65);
		add("fa1000easxChAOamCntRxUniEvent",		ROOT+".4300.1.1.1.118",	65);
		add("fa1000easxChAOamCntRxDupEvent",		ROOT+".4300.1.1.1.119",	65);
		add("fa1000easxChAOamCntTxLp",				ROOT+".4300.1.1.1.120",	65);
		add("fa1000easxChAOamCntRxLp",				ROOT+".4300.1.1.1.121",	65);
		add("fa1000easxChAOamCntTxVarReq",			ROOT+".4300.1.1.1.122",	65);
		add("fa1000easxChAOamCntRxVarReq",			ROOT+".4300.1.1.1.123",	65);
		add("fa1000easxChAOamCntTxVarRsp",			ROOT+".4300.1.1.1.124",	65);
		add("fa1000easxChAOamCntRxVarRsp",			ROOT+".4300.1.1.1.125",	65);
		add("fa1000easxChAOamCntTxOui",				ROOT+".4300.1.1.1.126",	65);
		add("fa1000easxChAOamCntRxOui",				ROOT+".4300.1.1.1.127",	65);
		add("fa1000easxChAOamCntUnknown",			ROOT+".4300.1.1.1.128",	65);
		// ChB repeats the ChA suffix order sixteen columns later, at 129 to 144, also all type
		// code 65. For any suffix, the ChB column is the ChA column plus 16; for example, CntTxLp
		// is 120 for A and 136 for B.
		add("fa1000easxChBOamCntTx",				ROOT+".4300.1.1.1.129",	65);
		add("fa1000easxChBOamCntRx",				ROOT+".4300.1.1.1.130",	65);
		add("fa1000easxChBOamCntTxInfo",			ROOT+".4300.1.1.1.131",	65);
		add("fa1000easxChBOamCntRxInfo",			ROOT+".4300.1.1.1.132",	65);
		add("fa1000easxChBOamCntTxEvent",			ROOT+".4300.1.1.1.133",	65);
		add("fa1000easxChBOamCntRxUniEvent",		ROOT+".4300.1.1.1.134",	65);
		add("fa1000easxChBOamCntRxDupEvent",		ROOT+".4300.1.1.1.135",	65);
		add("fa1000easxChBOamCntTxLp",				ROOT+".4300.1.1.1.136",	65);
		add("fa1000easxChBOamCntRxLp",				ROOT+".4300.1.1.1.137",	65);
		add("fa1000easxChBOamCntTxVarReq",			ROOT+".4300.1.1.1.138",	65);
		add("fa1000easxChBOamCntRxVarReq",			ROOT+".4300.1.1.1.139",	65);
		add("fa1000easxChBOamCntTxVarRsp",			ROOT+".4300.1.1.1.140",	65);
		add("fa1000easxChBOamCntRxVarRsp",			ROOT+".4300.1.1.1.141",	65);
		add("fa1000easxChBOamCntTxOui",				ROOT+".4300.1.1.1.142",	65);
		add("fa1000easxChBOamCntRxOui",				ROOT+".4300.1.1.1.143",	65);
		add("fa1000easxChBOamCntUnknown",			ROOT+".4300.1.1.1.144",	65);
		// X1 SFP run at 145 to 156. VendorName and VendorPartNo use type code 4, the two
		// wavelengths and LinkLength use 65, and the seven columns from FiberType to Temp use 2.
		add("fa1000easxX1VendorName",				ROOT+".4300.1.1.1.145",	4);
		add("fa1000easxX1VendorPartNo",				ROOT+".4300.1.1.1.146",	4);
		add("fa1000easxX1TxWaveLength",				ROOT+".4300.1.1.1.147",	65);
		add("fa1000easxX1RxWaveLength",				ROOT+".4300.1.1.1.148",	65);
		add("fa1000easxX1LinkLength",				ROOT+".4300.1.1.1.149",	65);
		add("fa1000easxX1FiberType",				ROOT+".4300.1.1.1.150",	2);
		add("fa1000easxX1LengthUnit",				ROOT+".4300.1.1.1.151",	2);
		add("fa1000easxX1DDStatus",					ROOT+".4300.1.1.1.152",	2);
		add("fa1000easxX1TxPwr",					ROOT+".4300.1.1.1.153",	2);
		add("fa1000easxX1RxPwr",					ROOT+".4300.1.1.1.154",	2);
		add("fa1000easxX1RxSens",					ROOT+".4300.1.1.1.155",	2);
		add("fa1000easxX1Temp",						ROOT+".4300.1.1.1.156",	2);
		// X2 SFP run with the same twelve suffixes and type codes as X1, shifted by 12: the X2
		// column is the X1 column plus 12, so TxPwr 153 becomes 165.
		add("fa1000easxX2VendorName",				ROOT+".4300.1.1.1.157",	4);
		add("fa1000easxX2VendorPartNo",				ROOT+".4300.1.1.1.158",	4);
		add("fa1000easxX2TxWaveLength",				ROOT+".4300.1.1.1.159",	65);
		add("fa1000easxX2RxWaveLength",				ROOT+".4300.1.1.1.160",	65);
		add("fa1000easxX2LinkLength",				ROOT+".4300.1.1.1.161",	65);
		add("fa1000easxX2FiberType",				ROOT+".4300.1.1.1.162",	2);
		add("fa1000easxX2LengthUnit",				ROOT+".4300.1.1.1.163",	2);
		add("fa1000easxX2DDStatus",					ROOT+".4300.1.1.1.164",	2);
		add("fa1000easxX2TxPwr",					ROOT+".4300.1.1.1.165",	2);
		add("fa1000easxX2RxPwr",					ROOT+".4300.1.1.1.166",	2);
		add("fa1000easxX2RxSens",					ROOT+".4300.1.1.1.167",	2);
		add("fa1000easxX2Temp",						ROOT+".4300.1.1.1.168",	2);
		// IpAddr, Netmask and Gateway at 169 to 171 use type code 4; the three single names at 172
		// to 174 use 2.
		add("fa1000easxIpAddr",						ROOT+".4300.1.1.1.169",	4);
		add("fa1000easxNetmask",					ROOT+".4300.1.1.1.170",	4);
		add("fa1000easxGateway",					ROOT+".4300.1.1.1.171",	4);
		add("fa1000easxRedundancyMode",				ROOT+".4300.1.1.1.172",	2);
		add("fa1000easxThreshold",					ROOT+".4300.1.1.1.173",	2);
		add("fa1000easxSensitivity",				ROOT+".4300.1.1.1.174",	2);
		// DefPortCoS for X1, X2, U3, U4 and U5 at 175 to 179. TagCoS0 to TagCoS7 follow, with
		// TagCoS n at column 180 + n, so TagCoS7 is 187.
		add("fa1000easxX1DefPortCoS",				ROOT+".4300.1.1.1.175",	2);
		add("fa1000easxX2DefPortCoS",				ROOT+".4300.1.1.1.176",	2);
		add("fa1000easxU3DefPortCoS",				ROOT+".4300.1.1.1.177",	2);
		add("fa1000easxU4DefPortCoS",				ROOT+".4300.1.1.1.178",	2);
		add("fa1000easxU5DefPortCoS",				ROOT+".4300.1.1.1.179",	2);
		add("fa1000easxTagCoS0",					ROOT+".4300.1.1.1.180",	2);
		add("fa1000easxTagCoS1",					ROOT+".4300.1.1.1.181",	2);
		add("fa1000easxTagCoS2",					ROOT+".4300.1.1.1.182",	2);
		add("fa1000easxTagCoS3",					ROOT+".4300.1.1.1.183",	2);
		add("fa1000easxTagCoS4",					ROOT+".4300.1.1.1.184",	2);
		add("fa1000easxTagCoS5",					ROOT+".4300.1.1.1.185",	2);
		add("fa1000easxTagCoS6",					ROOT+".4300.1.1.1.186",	2);
		add("fa1000easxTagCoS7",					ROOT+".4300.1.1.1.187",	2);
		// Three StrmCtrl names at 188 to 190, each with type code 4.
		add("fa1000easxBStrmCtrl",					ROOT+".4300.1.1.1.188",	4);
		add("fa1000easxMStrmCtrl",					ROOT+".4300.1.1.1.189",	4);
		add("fa1000easxUStrmCtrl",					ROOT+".4300.1.1.1.190",	4);
		// Loop settings at 191 to 205. A global mode and two time names (type code 65) sit at 191
		// to 193. Mode, Action and Status runs for ports P1 to P4 follow, with Pn at 193 + n, 197
		// + n and 201 + n. Only the Status run uses type code 4.
		add("fa1000easxLoopGlobalMode",				ROOT+".4300.1.1.1.191",	2);
		add("fa1000easxLoopTransTime",				ROOT+".4300.1.1.1.192",	65);
		add("fa1000easxLoopShutdownTime",			ROOT+".4300.1.1.1.193",	65);
		add("fa1000easxLoopP1Mode",					ROOT+".4300.1.1.1.194",	2);
		add("fa1000easxLoopP2Mode",					ROOT+".4300.1.1.1.195",	2);
		add("fa1000easxLoopP3Mode",					ROOT+".4300.1.1.1.196",	2);
		add("fa1000easxLoopP4Mode",					ROOT+".4300.1.1.1.197",	2);
		add("fa1000easxLoopP1Action",				ROOT+".4300.1.1.1.198",	2);
		add("fa1000easxLoopP2Action",				ROOT+".4300.1.1.1.199",	2);
		add("fa1000easxLoopP3Action",				ROOT+".4300.1.1.1.200",	2);
		add("fa1000easxLoopP4Action",				ROOT+".4300.1.1.1.201",	2);
		add("fa1000easxLoopP1Status",				ROOT+".4300.1.1.1.202",	4);
		add("fa1000easxLoopP2Status",				ROOT+".4300.1.1.1.203",	4);
		add("fa1000easxLoopP3Status",				ROOT+".4300.1.1.1.204",	4);
		add("fa1000easxLoopP4Status",				ROOT+".4300.1.1.1.205",	4);
		
		
		// Second table for this card, at ROOT+".4300.1.2.1", columns 1 to 19, with its own
		// index-named columns 1 to 3 that are distinct from the first table's. Only
		// fa1000easxTagType at 15 uses type code 4.
		add("fa1000easxVLANChassisIndex",			ROOT+".4300.1.2.1.1",	2);
		add("fa1000easxVLANSlotIndex",				ROOT+".4300.1.2.1.2",	2);
		add("fa1000easxVLANSideIndex",				ROOT+".4300.1.2.1.3",	2);
		add("fa1000easxMgmtVID",					ROOT+".4300.1.2.1.4",	2);
		// The management VID is at 4, then VID names for P1 to P5 at 4 + n and QinQ names at 9 +
		// n, so fa1000easxP3QinQ is 12.
		add("fa1000easxP1VID",						ROOT+".4300.1.2.1.5",	2);
		add("fa1000easxP2VID",						ROOT+".4300.1.2.1.6",	2);
		add("fa1000easxP3VID",						ROOT+".4300.1.2.1.7",	2);
		add("fa1000easxP4VID",						ROOT+".4300.1.2.1.8",	2);
		add("fa1000easxP5VID",						ROOT+".4300.1.2.1.9",	2);
		add("fa1000easxP1QinQ",						ROOT+".4300.1.2.1.10",	2);
		add("fa1000easxP2QinQ",						ROOT+".4300.1.2.1.11",	2);
		add("fa1000easxP3QinQ",						ROOT+".4300.1.2.1.12",	2);
		add("fa1000easxP4QinQ",						ROOT+".4300.1.2.1.13",	2);
		add("fa1000easxP5QinQ",						ROOT+".4300.1.2.1.14",	2);
		add("fa1000easxTagType",					ROOT+".4300.1.2.1.15",	4);
		// Four 1QVlan names at 16 to 19 close this table.
		add("fa1000easx1QVlanCreate",				ROOT+".4300.1.2.1.16",	2);
		add("fa1000easx1QVlanDelete",				ROOT+".4300.1.2.1.17",	2);
		add("fa1000easx1QVlanClear",				ROOT+".4300.1.2.1.18",	2);
		add("fa1000easx1QVlanReset",				ROOT+".4300.1.2.1.19",	2);
		

		// Third table, at ROOT+".4300.1.3.1": six columns, all type code 2, again with its own
		// index-named columns 1 to 3.
		add("fa1000easxStaticVLANTableChassisIndex",ROOT+".4300.1.3.1.1",	2);
		add("fa1000easxStaticVLANTableSlotIndex",	ROOT+".4300.1.3.1.2",	2);
		add("fa1000easxStaticVLANTableSideIndex",	ROOT+".4300.1.3.1.3",	2);
		add("fa1000easxVlanID",						ROOT+".4300.1.3.1.4",	2);
		add("fa1000easxVlanPortIndex",				ROOT+".4300.1.3.1.5",	2);
		add("fa1000easxVlanPortStatus",				ROOT+".4300.1.3.1.6",	2);
		

		// Card block ROOT+".4600.1.1.1" departs from the shared header. It has no chassis-index
		// column, its two index names at 1 and 2 carry the gsw prefix, and its four version names
		// sit at 3 to 6, one column lower than in the other card blocks. Columns run from 1 to 100
		// with no gaps.
		add("gswSlotIndex",							ROOT+".4600.1.1.1.1",	2);
		add("gswSideIndex",							ROOT+".4600.1.1.1.2",	2);
		add("fa1002esCardHWVer",					ROOT+".4600.1.1.1.3",	4);
		add("fa1002esCardFWVer",					ROOT+".4600.1.1.1.4",	4);
		add("fa1002esCardCPLDVer",					ROOT+".4600.1.1.1.5",	4);
		add("fa1002esCardFPGAVer",					ROOT+".4600.1.1.1.6",	4);
		// X1/X2 pairs from 7 to 20, each X2 entry one column after X1: Link, Active, ALS, LBKTest,
		// Speed, SFP, DD. The ROOT+".4300" block orders these differently, so the same suffix has
		// different columns; for example, X1ALS is 11 here and 46 there.
		add("fa1002esX1Link",						ROOT+".4600.1.1.1.7",	2);
		add("fa1002esX2Link",						ROOT+".4600.1.1.1.8",	2);
		add("fa1002esX1Active",						ROOT+".4600.1.1.1.9",	2);
		add("fa1002esX2Active",						ROOT+".4600.1.1.1.10",	2);
		add("fa1002esX1ALS",						ROOT+".4600.1.1.1.11",	2);
		add("fa1002esX2ALS",						ROOT+".4600.1.1.1.12",	2);
		add("fa1002esX1LBKTest",					ROOT+".4600.1.1.1.13",	2);
		add("fa1002esX2LBKTest",					ROOT+".4600.1.1.1.14",	2);
		add("fa1002esX1Speed",						ROOT+".4600.1.1.1.15",	2);
		add("fa1002esX2Speed",						ROOT+".4600.1.1.1.16",	2);
		add("fa1002esX1SFP",						ROOT+".4600.1.1.1.17",	2);
		add("fa1002esX2SFP",						ROOT+".4600.1.1.1.18",	2);
		add("fa1002esX1DD",							ROOT+".4600.1.1.1.19",	2);
		add("fa1002esX2DD",							ROOT+".4600.1.1.1.20",	2);
		// U3/U4 pairs at 21 to 34, U4 one column after U3: Link, Active, Negotiation, Speed,
		// Duplex, SpeedStatus, DuplexStatus.
		add("fa1002esU3Link",						ROOT+".4600.1.1.1.21",	2);
		add("fa1002esU4Link",						ROOT+".4600.1.1.1.22",	2);
		add("fa1002esU3Active",						ROOT+".4600.1.1.1.23",	2);
		add("fa1002esU4Active",						ROOT+".4600.1.1.1.24",	2);
		add("fa1002esU3Negotiation",				ROOT+".4600.1.1.1.25",	2);
		add("fa1002esU4Negotiation",				ROOT+".4600.1.1.1.26",	2);
		add("fa1002esU3Speed",						ROOT+".4600.1.1.1.27",	2);
		add("fa1002esU4Speed",						ROOT+".4600.1.1.1.28",	2);
		add("fa1002esU3Duplex",						ROOT+".4600.1.1.1.29",	2);
		add("fa1002esU4Duplex",						ROOT+".4600.1.1.1.30",	2);
		add("fa1002esU3SpeedStatus",				ROOT+".4600.1.1.1.31",	2);
		add("fa1002esU4SpeedStatus",				ROOT+".4600.1.1.1.32",	2);
		add("fa1002esU3DuplexStatus",				ROOT+".4600.1.1.1.33",	2);
		add("fa1002esU4DuplexStatus",				ROOT+".4600.1.1.1.34",	2);
		// IRL at 35 to 38 and ERL at 39 to 42 in X1, X2, U3, U4 order, all type code 4. ERL is IRL
		// plus 4 for each port, the same relation as in the ROOT+".4300" block.
		add("fa1002esX1IRL",						ROOT+".4600.1.1.1.35",	4);
		add("fa1002esX2IRL",						ROOT+".4600.1.1.1.36",	4);	
		add("fa1002esU3IRL",						ROOT+".4600.1.1.1.37",	4);
		add("fa1002esU4IRL",						ROOT+".4600.1.1.1.38",	4);
		add("fa1002esX1ERL",						ROOT+".4600.1.1.1.39",	4);
		add("fa1002esX2ERL",						ROOT+".4600.1.1.1.40",	4); 
		add("fa1002esU3ERL",						ROOT+".4600.1.1.1.41",	4);
		add("fa1002esU4ERL",						ROOT+".4600.1.1.1.42",	4); 
		// LLF groups at 43 to 58. Here every port has a Logic column and three Port columns, so
		// the groups are four wide. Taking X1, X2, U3, U4 as k = 1 to 4, group k starts at 43 + 4
		// × (k − 1), so U4's group runs from 55 to 58.
		add("fa1002esX1LLFLogic",					ROOT+".4600.1.1.1.43",	2);
		add("fa1002esX1LLFPort2",					ROOT+".4600.1.1.1.44",	2);
		add("fa1002esX1LLFPort3",					ROOT+".4600.1.1.1.45",	2);
		add("fa1002esX1LLFPort4",					ROOT+".4600.1.1.1.46",	2);
		add("fa1002esX2LLFLogic",					ROOT+".4600.1.1.1.47",	2);
		add("fa1002esX2LLFPort1",					ROOT+".4600.1.1.1.48",	2);
		add("fa1002esX2LLFPort3",					ROOT+".4600.1.1.1.49",	2);
		add("fa1002esX2LLFPort4",					ROOT+".4600.1.1.1.50",	2);
		add("fa1002esU3LLFLogic",					ROOT+".4600.1.1.1.51",	2);
		add("fa1002esU3LLFPort1",					ROOT+".4600.1.1.1.52",	2);
		add("fa1002esU3LLFPort2",					ROOT+".4600.1.1.1.53",	2);
		add("fa1002esU3LLFPort4",					ROOT+".4600.1.1.1.54",	2);
		add("fa1002esU4LLFLogic",					ROOT+".4600.1.1.1.55",	2);
		add("fa1002esU4LLFPort1",					ROOT+".4600.1.1.1.56",	2);
		add("fa1002esU4LLFPort2",					ROOT+".4600.1.1.1.57",	2);
		add("fa1002esU4LLFPort3",					ROOT+".4600.1.1.1.58",	2);
		// Single names at 59 to 68, including VLANSts for X1, X2, U3 and U4 at 62 to 65, with no
		// U5 entry.
		add("fa1002esDeviceActive",					ROOT+".4600.1.1.1.59",	2);
		add("fa1002esFlowCtrl",						ROOT+".4600.1.1.1.60",	2);
		add("fa1002esPortVLAN",						ROOT+".4600.1.1.1.61",	2);
		add("fa1002esX1VLANSts",					ROOT+".4600.1.1.1.62",	2);
		add("fa1002esX2VLANSts",					ROOT+".4600.1.1.1.63",	2);
		add("fa1002esU3VLANSts",					ROOT+".4600.1.1.1.64",	2);
		add("fa1002esU4VLANSts",					ROOT+".4600.1.1.1.65",	2);
		add("fa1002esSetToDefault",					ROOT+".4600.1.1.1.66",	2);
		add("fa1002esDeviceReset",					ROOT+".4600.1.1.1.67",	2);
		add("fa1002esClrRMONCnt",					ROOT+".4600.1.1.1.68",	2);
		// RMON In at 69 to 72 and Out at 73 to 76, in X1, X2, U3, U4 order, all type code 4. Out
		// is In plus 4 for each port.
		add("fa1002esRMONX1In",						ROOT+".4600.1.1.1.69",	4);
		add("fa1002esRMONX2In",						ROOT+".4600.1.1.1.70",	4);
		add("fa1002esRMONU3In",						ROOT+".4600.1.1.1.71",	4);
		add("fa1002esRMONU4In",						ROOT+".4600.1.1.1.72",	4);	
		add("fa1002esRMONX1Out",					ROOT+".4600.1.1.1.73",	4);
		add("fa1002esRMONX2Out",					ROOT+".4600.1.1.1.74",	4);
		add("fa1002esRMONU3Out",					ROOT+".4600.1.1.1.75",	4);
		add("fa1002esRMONU4Out",					ROOT+".4600.1.1.1.76",	4);
		// X1 SFP run at 77 to 88 and X2 run at 89 to 100: twelve columns each, with the same
		// suffix order and type codes as the ROOT+".4300" SFP runs. The X2 column is the X1 column
		// plus 12, so Temp is 88 and 100.
		add("fa1002esX1VendorName",					ROOT+".4600.1.1.1.77",	4);
		add("fa1002esX1VendorPartNo",				ROOT+".4600.1.1.1.78",	4);
		add("fa1002esX1TxWaveLength",				ROOT+".4600.1.1.1.79",	65);
		add("fa1002esX1RxWaveLength",				ROOT+".4600.1.1.1.80",	65);
		add("fa1002esX1LinkLength",					ROOT+".4600.1.1.1.81",	65);
		add("fa1002esX1FiberType",					ROOT+".4600.1.1.1.82",	2);
		add("fa1002esX1LengthUnit",					ROOT+".4600.1.1.1.83",	2);
		add("fa1002esX1DDStatus",					ROOT+".4600.1.1.1.84",	2);
		add("fa1002esX1TxPwr",						ROOT+".4600.1.1.1.85",	2);
		add("fa1002esX1RxPwr",						ROOT+".4600.1.1.1.86",	2);
		add("fa1002esX1RxSens",						ROOT+".4600.1.1.1.87",	2);
		add("fa1002esX1Temp",						ROOT+".4600.1.1.1.88",	2);
		add("fa1002esX2VendorName",					ROOT+".4600.1.1.1.89",	4);
		add("fa1002esX2VendorPartNo",				ROOT+".4600.1.1.1.90",	4);
		add("fa1002esX2TxWaveLength",				ROOT+".4600.1.1.1.91",	65);
		add("fa1002esX2RxWaveLength",				ROOT+".4600.1.1.1.92",	65);
		add("fa1002esX2LinkLength",					ROOT+".4600.1.1.1.93",	65);
		add("fa1002esX2FiberType",					ROOT+".4600.1.1.1.94",	2);
		add("fa1002esX2LengthUnit",					ROOT+".4600.1.1.1.95",	2);
		add("fa1002esX2DDStatus",					ROOT+".4600.1.1.1.96",	2);
		add("fa1002esX2TxPwr",						ROOT+".4600.1.1.1.97",	2);
		add("fa1002esX2RxPwr",						ROOT+".4600.1.1.1.98",	2);
		add("fa1002esX2RxSens",						ROOT+".4600.1.1.1.99",	2);
		add("fa1002esX2Temp",						ROOT+".4600.1.1.1.100",	2);	
		
		// Second table for this card, at ROOT+".4600.1.2.1", columns 1 to 94 with no gaps and no
		// index-named columns. Only fa1002esTagType at 2 uses type code 4.
		add("fa1002es1QVLAN",						ROOT+".4600.1.2.1.1",	2);
		add("fa1002esTagType",						ROOT+".4600.1.2.1.2",	4);		
		// VID names for P1 to P4 at 2 + n and QinQ names at 6 + n, so fa1002esP4QinQ is 10.
		add("fa1002esP1VID",						ROOT+".4600.1.2.1.3",	2);
		add("fa1002esP2VID",						ROOT+".4600.1.2.1.4",	2);
		add("fa1002esP3VID",						ROOT+".4600.1.2.1.5",	2);
		add("fa1002esP4VID",						ROOT+".4600.1.2.1.6",	2);
		add("fa1002esP1QinQ",						ROOT+".4600.1.2.1.7",	2);
		add("fa1002esP2QinQ",						ROOT+".4600.1.2.1.8",	2);
		add("fa1002esP3QinQ",						ROOT+".4600.1.2.1.9",	2);
		add("fa1002esP4QinQ",						ROOT+".4600.1.2.1.10",	2);
		// Four 1QVLAN names at 11 to 14, followed by sixteen numbered Table groups.
		add("fa1002es1QVLANCreate",					ROOT+".4600.1.2.1.11",	2);
		add("fa1002es1QVLANDelete",					ROOT+".4600.1.2.1.12",	2);
		add("fa1002es1QVLANClear",					ROOT+".4600.1.2.1.13",	2);
		add("fa1002es1QVLANReset",					ROOT+".4600.1.2.1.14",	2);
		// Sixteen numbered groups of five columns, each a VID name followed by P1 to P4 Status.
		// Group k starts at 10 + 5k, and its Pm Status is at 10 + 5k + m. For k = 7 and m = 3 that
		// gives 10 + 35 + 3 = 48, which is fa1002esTable7P3Status.
		add("fa1002esTable1VID",					ROOT+".4600.1.2.1.15",	2);
		add("fa1002esTable1P1Status",				ROOT+".4600.1.2.1.16",	2);
		add("fa1002esTable1P2Status",				ROOT+".4600.1.2.1.17",	2);
		add("fa1002esTable1P3Status",				ROOT+".4600.1.2.1.18",	2);
		add("fa1002esTable1P4Status",				ROOT+".4600.1.2.1.19",	2);		
		add("fa1002esTable2VID",					ROOT+".4600.1.2.1.20",	2);
		add("fa1002esTable2P1Status",				ROOT+".4600.1.2.1.21",	2);
		add("fa1002esTable2P2Status",				ROOT+".4600.1.2.1.22",	2);
		add("fa1002esTable2P3Status",				ROOT+".4600.1.2.1.23",	2);
		add("fa1002esTable2P4Status",				ROOT+".4600.1.2.1.24",	2);
		add("fa1002esTable3VID",					ROOT+".4600.1.2.1.25",	2);
		add("fa1002esTable3P1Status",				ROOT+".4600.1.2.1.26",	2);
		add("fa1002esTable3P2Status",				ROOT+".4600.1.2.1.27",	2);
		add("fa1002esTable3P3Status",				ROOT+".4600.1.2.1.28",	2);
		add("fa1002esTable3P4Status",				ROOT+".4600.1.2.1.29",	2);
		add("fa1002esTable4VID",					ROOT+".4600.1.2.1.30",	2);
		add("fa1002esTable4P1Status",				ROOT+".4600.1.2.1.31",	2);
		add("fa1002esTable4P2Status",				ROOT+".4600.1.2.1.32",	2);
		add("fa1002esTable4P3Status",				ROOT+".4600.1.2.1.33",	2);
		add("fa1002esTable4P4Status",				ROOT+".4600.1.2.1.34",	2);
		add("fa1002esTable5VID",					ROOT+".4600.1.2.1.35",	2);
		add("fa1002esTable5P1Status",				ROOT+".4600.1.2.1.36",	2);
		add("fa1002esTable5P2Status",				ROOT+".4600.1.2.1.37",	2);
		add("fa1002esTable5P3Status",				ROOT+".4600.1.2.1.38",	2);
		add("fa1002esTable5P4Status",				ROOT+".4600.1.2.1.39",	2);
		add("fa1002esTable6VID",					ROOT+".4600.1.2.1.40",	2);
		add("fa1002esTable6P1Status",				ROOT+".4600.1.2.1.41",	2);
		add("fa1002esTable6P2Status",				ROOT+".4600.1.2.1.42",	2);
		add("fa1002esTable6P3Status",				ROOT+".4600.1.2.1.43",	2);
		add("fa1002esTable6P4Status",				ROOT+".4600.1.2.1.44",	2);
		add("fa1002esTable7VID",					ROOT+".4600.1.2.1.45",	2);
		add("fa1002esTable7P1Status",				ROOT+".4600.1.2.1.46",	2);
		add("fa1002esTable7P2Status",				ROOT+".4600.1.2.1.47",	2);
		add("fa1002esTable7P3Status",				ROOT+".4600.1.2.1.48",	2);
		add("fa1002esTable7P4Status",				ROOT+".4600.1.2.1.49",	2);
		add("fa1002esTable8VID",					ROOT+".4600.1.2.1.50",	2);
		add("fa1002esTable8P1Status",				ROOT+".4600.1.2.1.51",	2);
		add("fa1002esTable8P2Status",				ROOT+".4600.1.2.1.52",	2);
		add("fa1002esTable8P3Status",				ROOT+".4600.1.2.1.53",	2);
		add("fa1002esTable8P4Status",				ROOT+".4600.1.2.1.54",	2);
		add("fa1002esTable9VID",					ROOT+".4600.1.2.1.55",	2);
		add("fa1002esTable9P1Status",				ROOT+".4600.1.2.1.56",	2);
		add("fa1002esTable9P2Status",				ROOT+".4600.1.2.1.57",	2);
		add("fa1002esTable9P3Status",				ROOT+".4600.1.2.1.58",	2);
		add("fa1002esTable9P4Status",				ROOT+".4600.1.2.1.59",	2);
		// Groups 10 to 16 keep the same five-column stride. Group 16 starts at 10 + 80 = 90 and
		// ends with fa1002esTable16P4Status at 94, the last column of this table.
		add("fa1002esTable10VID",					ROOT+".4600.1.2.1.60",	2);
		add("fa1002esTable10P1Status",				ROOT+".4600.1.2.1.61",	2);
		add("fa1002esTable10P2Status",				ROOT+".4600.1.2.1.62",	2);
		add("fa1002esTable10P3Status",				ROOT+".4600.1.2.1.63",	2);
		add("fa1002esTable10P4Status",				ROOT+".4600.1.2.1.64",	2);
		add("fa1002esTable11VID",					ROOT+".4600.1.2.1.65",	2);
		add("fa1002esTable11P1Status",				ROOT+".4600.1.2.1.66",	2);
		add("fa1002esTable11P2Status",				ROOT+".4600.1.2.1.67",	2);
		add("fa1002esTable11P3Status",				ROOT+".4600.1.2.1.68",	2);
		add("fa1002esTable11P4Status",				ROOT+".4600.1.2.1.69",	2);
		add("fa1002esTable12VID",					ROOT+".4600.1.2.1.70",	2);
		add("fa1002esTable12P1Status",				ROOT+".4600.1.2.1.71",	2);
		add("fa1002esTable12P2Status",				ROOT+".4600.1.2.1.72",	2);
		add("fa1002esTable12P3Status",				ROOT+".4600.1.2.1.73",	2);
		add("fa1002esTable12P4Status",				ROOT+".4600.1.2.1.74",	2);
		add("fa1002esTable13VID",					ROOT+".4600.1.2.1.75",	2);
		add("fa1002esTable13P1Status",				ROOT+".4600.1.2.1.76",	2);
		add("fa1002esTable13P2Status",				ROOT+".4600.1.2.1.77",	2);
		add("fa1002esTable13P3Status",				ROOT+".4600.1.2.1.78",	2);
		add("fa1002esTable13P4Status",				ROOT+".4600.1.2.1.79",	2);
		add("fa1002esTable14VID",					ROOT+".4600.1.2.1.80",	2);
		add("fa1002esTable14P1Status",				ROOT+".4600.1.2.1.81",	2);
		add("fa1002esTable14P2Status",				ROOT+".4600.1.2.1.82",	2);
		add("fa1002esTable14P3Status",				ROOT+".4600.1.2.1.83",	2);
		add("fa1002esTable14P4Status",				ROOT+".4600.1.2.1.84",	2);
		add("fa1002esTable15VID",					ROOT+".4600.1.2.1.85",	2);
		add("fa1002esTable15P1Status",				ROOT+".4600.1.2.1.86",	2);
		add("fa1002esTable15P2Status",				ROOT+".4600.1.2.1.87",	2);
		add("fa1002esTable15P3Status",				ROOT+".4600.1.2.1.88",	2);
		add("fa1002esTable15P4Status",				ROOT+".4600.1.2.1.89",	2);
		add("fa1002esTable16VID",					ROOT+".4600.1.2.1.90",	2);
		add("fa1002esTable16P1Status",				ROOT+".4600.1.2.1.91",	2);
		add("fa1002esTable16P2Status",				ROOT+".4600.1.2.1.92",	2);
		add("fa1002esTable16P3Status",				ROOT+".4600.1.2.1.93",	2);
		add("fa1002esTable16P4Status",				ROOT+".4600.1.2.1.94",	2);
		
		
		
		
		// Card block ROOT+".6400.1.1.1", with channel-numbered names for Ch1 to Ch5. The blocks at
		// ROOT+".6600", ".6800" and ".7400" follow the same outline. They differ in how many
		// channels each group holds, which shifts every later column.
		add("fa5e1et100ChassisIndex",				ROOT+".6400.1.1.1.1",	2);	
		add("fa5e1et100SlotIndex",					ROOT+".6400.1.1.1.2",	2);
		add("fa5e1et100SideIndex",					ROOT+".6400.1.1.1.3",	2);
		add("fa5e1et100CardHWVer",					ROOT+".6400.1.1.1.4",	4);
		add("fa5e1et100CardFWVer",					ROOT+".6400.1.1.1.5",	4);
		add("fa5e1et100CardCPLDVer",				ROOT+".6400.1.1.1.6",	4);
		add("fa5e1et100CardFPGAVer",				ROOT+".6400.1.1.1.7",	4);
		add("fa5e1et100Model",						ROOT+".6400.1.1.1.8",	2);
		add("fa5e1et100SystemStatus",				ROOT+".6400.1.1.1.9",	2);
		add("fa5e1et100DeviceActive",				ROOT+".6400.1.1.1.10",	2);
		// Column 10 is followed directly by 12, and no entry uses column 11. This holds in all
		// four channel-numbered blocks, so SetToDefault is at 12 in each.
		add("fa5e1et100SetToDefault",				ROOT+".6400.1.1.1.12",	2);
		// Per-channel groups of five columns, each in channel order 1 to 5: Singal at 12 + n, Sync
		// at 17 + n, RecvAIS at 22 + n, ConnType at 27 + n, RAI at 32 + n, LOMF at 37 + n, Active
		// at 42 + n and LoopBack at 47 + n. For example, fa5e1et100E1Ch4RAI is 32 + 4 = 36.
		add("fa5e1et100E1Ch1Singal",				ROOT+".6400.1.1.1.13",	2);
		add("fa5e1et100E1Ch2Singal",				ROOT+".6400.1.1.1.14",	2);
		add("fa5e1et100E1Ch3Singal",				ROOT+".6400.1.1.1.15",	2);
		add("fa5e1et100E1Ch4Singal",				ROOT+".6400.1.1.1.16",	2);
		add("fa5e1et100E1Ch5Singal",				ROOT+".6400.1.1.1.17",	2);
		add("fa5e1et100E1Ch1Sync",					ROOT+".6400.1.1.1.18",	2);
		add("fa5e1et100E1Ch2Sync",					ROOT+".6400.1.1.1.19",	2);
		add("fa5e1et100E1Ch3Sync",					ROOT+".6400.1.1.1.20",	2);
		add("fa5e1et100E1Ch4Sync",					ROOT+".6400.1.1.1.21",	2);
		add("fa5e1et100E1Ch5Sync",					ROOT+".6400.1.1.1.22",	2);
		add("fa5e1et100E1Ch1RecvAIS",				ROOT+".6400.1.1.1.23",	2);
		add("fa5e1et100E1Ch2RecvAIS",				ROOT+".6400.1.1.1.24",	2);
		add("fa5e1et100E1Ch3RecvAIS",				ROOT+".6400.1.1.1.25",	2);
		add("fa5e1et100E1Ch4RecvAIS",				ROOT+".6400.1.1.1.26",	2);
		add("fa5e1et100E1Ch5RecvAIS",				ROOT+".6400.1.1.1.27",	2);
		add("fa5e1et100E1Ch1ConnType",				ROOT+".6400.1.1.1.28",	2);
		add("fa5e1et100E1Ch2ConnType",				ROOT+".6400.1.1.1.29",	2);
		add("fa5e1et100E1Ch3ConnType",				ROOT+".6400.1.1.1.30",	2);
		add("fa5e1et100E1Ch4ConnType",				ROOT+".6400.1.1.1.31",	2);
		add("fa5e1et100E1Ch5ConnType",				ROOT+".6400.1.1.1.32",	2);
		add("fa5e1et100E1Ch1RAI",					ROOT+".6400.1.1.1.33",	2);
		add("fa5e1et100E1Ch2RAI",					ROOT+".6400.1.1.1.34",	2);
		add("fa5e1et100E1Ch3RAI",					ROOT+".6400.1.1.1.35",	2);
		add("fa5e1et100E1Ch4RAI",					ROOT+".6400.1.1.1.36",	2);
		add("fa5e1et100E1Ch5RAI",					ROOT+".6400.1.1.1.37",	2);
		add("fa5e1et100E1Ch1LOMF",					ROOT+".6400.1.1.1.38",	2);
		add("fa5e1et100E1Ch2LOMF",					ROOT+".6400.1.1.1.39",	2);
		add("fa5e1et100E1Ch3LOMF",					ROOT+".6400.1.1.1.40",	2);
		add("fa5e1et100E1Ch4LOMF",					ROOT+".6400.1.1.1.41",	2);
		add("fa5e1et100E1Ch5LOMF",					ROOT+".6400.1.1.1.42",	2);
		add("fa5e1et100E1Ch1Active",				ROOT+".6400.1.1.1.43",	2);
		add("fa5e1et100E1Ch2Active",				ROOT+".6400.1.1.1.44",	2);
		add("fa5e1et100E1Ch3Active",				ROOT+".6400.1.1.1.45",	2);
		add("fa5e1et100E1Ch4Active",				ROOT+".6400.1.1.1.46",	2);
		add("fa5e1et100E1Ch5Active",				ROOT+".6400.1.1.1.47",	2);
		add("fa5e1et100E1Ch1LoopBack",				ROOT+".6400.1.1.1.48",	2);
		add("fa5e1et100E1Ch2LoopBack",				ROOT+".6400.1.1.1.49",	2);
		add("fa5e1et100E1Ch3LoopBack",				ROOT+".6400.1.1.1.50",	2);
		add("fa5e1et100E1Ch4LoopBack",				ROOT+".6400.1.1.1.51",	2);
		add("fa5e1et100E1Ch5LoopBack",				ROOT+".6400.1.1.1.52",	2);
		// Single names from 53 to 78 sit between the channel groups and the VcatMember run. These
		// column numbers match the ROOT+".7400" block entry for entry.
		add("fa5e1et100FxLink",						ROOT+".6400.1.1.1.53",	2);
		add("fa5e1et100FxLaser",					ROOT+".6400.1.1.1.54",	2);
		add("fa5e1et100FxActive",					ROOT+".6400.1.1.1.55",	2);
		add("fa5e1et100FxLaserOutput",				ROOT+".6400.1.1.1.56",	2);
		add("fa5e1et100FxOpMode",					ROOT+".6400.1.1.1.57",	2);
		add("fa5e1et100UtpLink",					ROOT+".6400.1.1.1.58",	2);
		add("fa5e1et100UtpStatus",					ROOT+".6400.1.1.1.59",	2);
		add("fa5e1et100UtpFlowCtrlSts",				ROOT+".6400.1.1.1.60",	2);
		add("fa5e1et100UtpMode",					ROOT+".6400.1.1.1.61",	2);
		add("fa5e1et100UtpFlowCtrl",				ROOT+".6400.1.1.1.62",	2);
		add("fa5e1et100SpeedLimit",					ROOT+".6400.1.1.1.63",	2);
		add("fa5e1et100VlanAware",					ROOT+".6400.1.1.1.64",	2);
		add("fa5e1et100VlanID",						ROOT+".6400.1.1.1.65",	2);
		add("fa5e1et100RemoteDevice",				ROOT+".6400.1.1.1.66",	2);
		add("fa5e1et100RemotePower",				ROOT+".6400.1.1.1.67",	2);
		add("fa5e1et100TimingSource",				ROOT+".6400.1.1.1.68",	2);
		add("fa5e1et100FCSofGFP",					ROOT+".6400.1.1.1.69",	2);
		add("fa5e1et100AutoChAdjust",				ROOT+".6400.1.1.1.70",	2);
		add("fa5e1et100PayloadScramble",			ROOT+".6400.1.1.1.71",	2);
		add("fa5e1et100Failover",					ROOT+".6400.1.1.1.72",	2);
		add("fa5e1et100LOM",						ROOT+".6400.1.1.1.73",	2);
		add("fa5e1et100SQM",						ROOT+".6400.1.1.1.74",	2);
		add("fa5e1et100CRC",						ROOT+".6400.1.1.1.75",	2);
		add("fa5e1et100LOA",						ROOT+".6400.1.1.1.76",	2);
		add("fa5e1et100LFD",						ROOT+".6400.1.1.1.77",	2);
		add("fa5e1et100DDTO",						ROOT+".6400.1.1.1.78",	2);
		// VcatMember n is at 78 + n for n = 1 to 5. The four SnmpChannel names at 84 to 87 follow;
		// their count does not change with the number of channels, since every channel-numbered
		// block has exactly four.
		add("fa5e1et100VcatMember1",				ROOT+".6400.1.1.1.79",	2);
		add("fa5e1et100VcatMember2",				ROOT+".6400.1.1.1.80",	2);
		add("fa5e1et100VcatMember3",				ROOT+".6400.1.1.1.81",	2);
		add("fa5e1et100VcatMember4",				ROOT+".6400.1.1.1.82",	2);
		add("fa5e1et100VcatMember5",				ROOT+".6400.1.1.1.83",	2);
		add("fa5e1et100SnmpChannel1",				ROOT+".6400.1.1.1.84",	2);
		add("fa5e1et100SnmpChannel2",				ROOT+".6400.1.1.1.85",	2);
		add("fa5e1et100SnmpChannel3",				ROOT+".6400.1.1.1.86",	2);
		add("fa5e1et100SnmpChannel4",				ROOT+".6400.1.1.1.87",	2);
		// Column 88 is not registered, so the three type code 65 entries start at 89. Every
		// channel-numbered block skips one column after SnmpChannel4 in the same way.
		add("fa5e1et100ErrSec",						ROOT+".6400.1.1.1.89",	65);
		add("fa5e1et100ErrFreeSec",					ROOT+".6400.1.1.1.90",	65);
		add("fa5e1et100ServErrSec",					ROOT+".6400.1.1.1.91",	65);
		// BERT- and RMON-named entries at 92 to 99; only RmonTx and RmonRx, at 96 and 97, use type
		// code 4.
		add("fa5e1et100BertFunction",				ROOT+".6400.1.1.1.92",	2);
		add("fa5e1et100ClrBertData",				ROOT+".6400.1.1.1.93",	2);
		add("fa5e1et100BertE1Channel",				ROOT+".6400.1.1.1.94",	2);
		add("fa5e1et100RmonFunction",				ROOT+".6400.1.1.1.95",	2);
		add("fa5e1et100RmonTx",						ROOT+".6400.1.1.1.96",	4);
		add("fa5e1et100RmonRx",						ROOT+".6400.1.1.1.97",	4);
		add("fa5e1et100ClrRmonTx",					ROOT+".6400.1.1.1.98",	2);
		add("fa5e1et100ClrRmonRx",					ROOT+".6400.1.1.1.99",	2);
		// SFP run at 100 to 109. Sfp and SfpFiberType use type code 2, and the other eight use 4.
		add("fa5e1et100Sfp",						ROOT+".6400.1.1.1.100",	2);
		add("fa5e1et100SfpVendor",					ROOT+".6400.1.1.1.101",	4);
		add("fa5e1et100SfpPartNo",					ROOT+".6400.1.1.1.102",	4);
		add("fa5e1et100SfpFiberType",				ROOT+".6400.1.1.1.103",	2);
		add("fa5e1et100SfpTxWaveLen",				ROOT+".6400.1.1.1.104",	4);
		add("fa5e1et100SfpRxWaveLen",				ROOT+".6400.1.1.1.105",	4);
		add("fa5e1et100SfpLinkLen",					ROOT+".6400.1.1.1.106",	4);
		add("fa5e1et100SfpModelID",					ROOT+".6400.1.1.1.107",	4);
		add("fa5e1et100SfpVersion",					ROOT+".6400.1.1.1.108",	4);
		add("fa5e1et100SfpModelType",				ROOT+".6400.1.1.1.109",	4);
		// DD run at 110 to 116: DDInformation uses type code 2, and the six following entries use
		// 4.
		add("fa5e1et100DDInformation",				ROOT+".6400.1.1.1.110",	2);
		add("fa5e1et100DDTxPower",					ROOT+".6400.1.1.1.111",	4);
		add("fa5e1et100DDRxPower",					ROOT+".6400.1.1.1.112",	4);
		add("fa5e1et100DDRxSens",					ROOT+".6400.1.1.1.113",	4);
		add("fa5e1et100DDTemp",						ROOT+".6400.1.1.1.114",	4);
		add("fa5e1et100DDBias",						ROOT+".6400.1.1.1.115",	4);
		add("fa5e1et100DDVoltage",					ROOT+".6400.1.1.1.116",	4);
		// ChannelDefect and LoopDetection at 117 and 118, then LoopCh n at 118 + n and DefectCh n
		// at 123 + n for channels 1 to 5. The block ends with FxSignal at 129 and VlanMode at 130.
		add("fa5e1et100ChannelDefect",				ROOT+".6400.1.1.1.117",	2);
		add("fa5e1et100LoopDetection",				ROOT+".6400.1.1.1.118",	2);
		add("fa5e1et100LoopCh1",					ROOT+".6400.1.1.1.119",	2);
		add("fa5e1et100LoopCh2",					ROOT+".6400.1.1.1.120",	2);
		add("fa5e1et100LoopCh3",					ROOT+".6400.1.1.1.121",	2);
		add("fa5e1et100LoopCh4",					ROOT+".6400.1.1.1.122",	2);
		add("fa5e1et100LoopCh5",					ROOT+".6400.1.1.1.123",	2);
		add("fa5e1et100DefectCh1",					ROOT+".6400.1.1.1.124",	2);
		add("fa5e1et100DefectCh2",					ROOT+".6400.1.1.1.125",	2);
		add("fa5e1et100DefectCh3",					ROOT+".6400.1.1.1.126",	2);
		add("fa5e1et100DefectCh4",					ROOT+".6400.1.1.1.127",	2);
		add("fa5e1et100DefectCh5",					ROOT+".6400.1.1.1.128",	2);
		add("fa5e1et100FxSignal",					ROOT+".6400.1.1.1.129",	2);
		add("fa5e1et100VlanMode",					ROOT+".6400.1.1.1.130",	2);

		// VLAN table at ROOT+".6400.1.2.1" with 21 columns: five index and tag names at 1 to 5,
		// then sixteen Vlan names numbered 0 to 15. Vlan n is at column 6 + n, so fa5e1et100Vlan15
		// is 21. The same layout repeats under ROOT+".6600", ".6800" and ".7400".
		add("fa5e1et100VlanChassisIndex",			ROOT+".6400.1.2.1.1",	2);	
		add("fa5e1et100VlanSlotIndex",				ROOT+".6400.1.2.1.2",	2);
		add("fa5e1et100VlanSideIndex",				ROOT+".6400.1.2.1.3",	2);
		add("fa5e1et100VlanEntryIndex",				ROOT+".6400.1.2.1.4",	2);
		add("fa5e1et100VlanTag",					ROOT+".6400.1.2.1.5",	2);
		add("fa5e1et100Vlan0",						ROOT+".6400.1.2.1.6",	2);
		add("fa5e1et100Vlan1",						ROOT+".6400.1.2.1.7",	2);
		add("fa5e1et100Vlan2",						ROOT+".6400.1.2.1.8",	2);
		add("fa5e1et100Vlan3",						ROOT+".6400.1.2.1.9",	2);
		add("fa5e1et100Vlan4",						ROOT+".6400.1.2.1.10",	2);
		add("fa5e1et100Vlan5",						ROOT+".6400.1.2.1.11",	2);
		add("fa5e1et100Vlan6",						ROOT+".6400.1.2.1.12",	2);
		add("fa5e1et100Vlan7",						ROOT+".6400.1.2.1.13",	2);
		add("fa5e1et100Vlan8",						ROOT+".6400.1.2.1.14",	2);
		add("fa5e1et100Vlan9",						ROOT+".6400.1.2.1.15",	2);
		add("fa5e1et100Vlan10",						ROOT+".6400.1.2.1.16",	2);
		add("fa5e1et100Vlan11",						ROOT+".6400.1.2.1.17",	2);
		add("fa5e1et100Vlan12",						ROOT+".6400.1.2.1.18",	2);
		add("fa5e1et100Vlan13",						ROOT+".6400.1.2.1.19",	2);
		add("fa5e1et100Vlan14",						ROOT+".6400.1.2.1.20",	2);
		add("fa5e1et100Vlan15",						ROOT+".6400.1.2.1.21",	2);
		
		
		// Card block ROOT+".6600.1.1.1", with Ch1 to Ch8. It follows the ROOT+".6400" order, but
		// each per-channel group is eight columns wide, so columns after the groups move up
		// accordingly.
		add("fa8e1et100ChassisIndex",				ROOT+".6600.1.1.1.1",	2);	
		add("fa8e1et100SlotIndex",					ROOT+".6600.1.1.1.2",	2);
		add("fa8e1et100SideIndex",					ROOT+".6600.1.1.1.3",	2);
		add("fa8e1et100CardHWVer",					ROOT+".6600.1.1.1.4",	4);
		add("fa8e1et100CardFWVer",					ROOT+".6600.1.1.1.5",	4);
		add("fa8e1et100CardCPLDVer",				ROOT+".6600.1.1.1.6",	4);
		add("fa8e1et100CardFPGAVer",				ROOT+".6600.1.1.1.7",	4);
		add("fa8e1et100Model",						ROOT+".6600.1.1.1.8",	2);
		add("fa8e1et100SystemStatus",				ROOT+".6600.1.1.1.9",	2);
		add("fa8e1et100DeviceActive",				ROOT+".6600.1.1.1.10",	2);
		add("fa8e1et100SetToDefault",				ROOT+".6600.1.1.1.12",	2);
		// Per-channel groups of eight, channels 1 to 8 in order: Singal at 12 + n, Sync at 20 + n,
		// RecvAIS at 28 + n, ConnType at 36 + n, RAI at 44 + n, LOMF at 52 + n, Active at 60 + n
		// and LoopBack at 68 + n. For example, fa8e1et100E1Ch6LOMF is 52 + 6 = 58.
		add("fa8e1et100E1Ch1Singal",				ROOT+".6600.1.1.1.13",	2);
		add("fa8e1et100E1Ch2Singal",				ROOT+".6600.1.1.1.14",	2);
		add("fa8e1et100E1Ch3Singal",				ROOT+".6600.1.1.1.15",	2);
		add("fa8e1et100E1Ch4Singal",				ROOT+".6600.1.1.1.16",	2);
		add("fa8e1et100E1Ch5Singal",				ROOT+".6600.1.1.1.17",	2);
		add("fa8e1et100E1Ch6Singal",				ROOT+".6600.1.1.1.18",	2);
		add("fa8e1et100E1Ch7Singal",				ROOT+".6600.1.1.1.19",	2);
		add("fa8e1et100E1Ch8Singal",				ROOT+".6600.1.1.1.20",	2);
		add("fa8e1et100E1Ch1Sync",					ROOT+".6600.1.1.1.21",	2);
		add("fa8e1et100E1Ch2Sync",					ROOT+".6600.1.1.1.22",	2);
		add("fa8e1et100E1Ch3Sync",					ROOT+".6600.1.1.1.23",	2);
		add("fa8e1et100E1Ch4Sync",					ROOT+".6600.1.1.1.24",	2);
		add("fa8e1et100E1Ch5Sync",					ROOT+".6600.1.1.1.25",	2);
		add("fa8e1et100E1Ch6Sync",					ROOT+".6600.1.1.1.26",	2);
		add("fa8e1et100E1Ch7Sync",					ROOT+".6600.1.1.1.27",	2);
		add("fa8e1et100E1Ch8Sync",					ROOT+".6600.1.1.1.28",	2);
		add("fa8e1et100E1Ch1RecvAIS",				ROOT+".6600.1.1.1.29",	2);
		add("fa8e1et100E1Ch2RecvAIS",				ROOT+".6600.1.1.1.30",	2);
		add("fa8e1et100E1Ch3RecvAIS",				ROOT+".6600.1.1.1.31",	2);
		add("fa8e1et100E1Ch4RecvAIS",				ROOT+".6600.1.1.1.32",	2);
		add("fa8e1et100E1Ch5RecvAIS",				ROOT+".6600.1.1.1.33",	2);
		add("fa8e1et100E1Ch6RecvAIS",				ROOT+".6600.1.1.1.34",	2);
		add("fa8e1et100E1Ch7RecvAIS",				ROOT+".6600.1.1.1.35",	2);
		add("fa8e1et100E1Ch8RecvAIS",				ROOT+".6600.1.1.1.36",	2);
		add("fa8e1et100E1Ch1ConnType",				ROOT+".6600.1.1.1.37",	2);
		add("fa8e1et100E1Ch2ConnType",				ROOT+".6600.1.1.1.38",	2);
		add("fa8e1et100E1Ch3ConnType",				ROOT+".6600.1.1.1.39",	2);
		add("fa8e1et100E1Ch4ConnType",				ROOT+".6600.1.1.1.40",	2);
		add("fa8e1et100E1Ch5ConnType",				ROOT+".6600.1.1.1.41",	2);
		add("fa8e1et100E1Ch6ConnType",				ROOT+".6600.1.1.1.42",	2);
		add("fa8e1et100E1Ch7ConnType",				ROOT+".6600.1.1.1.43",	2);
		add("fa8e1et100E1Ch8ConnType",				ROOT+".6600.1.1.1.44",	2);
		add("fa8e1et100E1Ch1RAI",					ROOT+".6600.1.1.1.45",	2);
		add("fa8e1et100E1Ch2RAI",					ROOT+".6600.1.1.1.46",	2);
		add("fa8e1et100E1Ch3RAI",					ROOT+".6600.1.1.1.47",	2);
		add("fa8e1et100E1Ch4RAI",					ROOT+".6600.1.1.1.48",	2);
		add("fa8e1et100E1Ch5RAI",					ROOT+".6600.1.1.1.49",	2);
		add("fa8e1et100E1Ch6RAI",					ROOT+".6600.1.1.1.50",	2);
		add("fa8e1et100E1Ch7RAI",					ROOT+".6600.1.1.1.51",	2);
		add("fa8e1et100E1Ch8RAI",					ROOT+".6600.1.1.1.52",	2);
		add("fa8e1et100E1Ch1LOMF",					ROOT+".6600.1.1.1.53",	2);
		add("fa8e1et100E1Ch2LOMF",					ROOT+".6600.1.1.1.54",	2);
		add("fa8e1et100E1Ch3LOMF",					ROOT+".6600.1.1.1.55",	2);
		add("fa8e1et100E1Ch4LOMF",					ROOT+".6600.1.1.1.56",	2);
		add("fa8e1et100E1Ch5LOMF",					ROOT+".6600.1.1.1.57",	2);
		add("fa8e1et100E1Ch6LOMF",					ROOT+".6600.1.1.1.58",	2);
		add("fa8e1et100E1Ch7LOMF",					ROOT+".6600.1.1.1.59",	2);
		add("fa8e1et100E1Ch8LOMF",					ROOT+".6600.1.1.1.60",	2);
		add("fa8e1et100E1Ch1Active",				ROOT+".6600.1.1.1.61",	2);
		add("fa8e1et100E1Ch2Active",				ROOT+".6600.1.1.1.62",	2);
		add("fa8e1et100E1Ch3Active",				ROOT+".6600.1.1.1.63",	2);
		add("fa8e1et100E1Ch4Active",				ROOT+".6600.1.1.1.64",	2);
		add("fa8e1et100E1Ch5Active",				ROOT+".6600.1.1.1.65",	2);
		add("fa8e1et100E1Ch6Active",				ROOT+".6600.1.1.1.66",	2);
		add("fa8e1et100E1Ch7Active",				ROOT+".6600.1.1.1.67",	2);
		add("fa8e1et100E1Ch8Active",				ROOT+".6600.1.1.1.68",	2);
		add("fa8e1et100E1Ch1LoopBack",				ROOT+".6600.1.1.1.69",	2);
		add("fa8e1et100E1Ch2LoopBack",				ROOT+".6600.1.1.1.70",	2);
		add("fa8e1et100E1Ch3LoopBack",				ROOT+".6600.1.1.1.71",	2);
		add("fa8e1et100E1Ch4LoopBack",				ROOT+".6600.1.1.1.72",	2);
		add("fa8e1et100E1Ch5LoopBack",				ROOT+".6600.1.1.1.73",	2);
		add("fa8e1et100E1Ch6LoopBack",				ROOT+".6600.1.1.1.74",	2);
		add("fa8e1et100E1Ch7LoopBack",				ROOT+".6600.1.1.1.75",	2);
		add("fa8e1et100E1Ch8LoopBack",				ROOT+".6600.1.1.1.76",	2);
		// Single names from 77 to 102 repeat the ROOT+".6400" block's 53 to 78, shifted by 24,
		// because each of the eight groups holds three more columns: 8 × 3 = 24.
		add("fa8e1et100FxLink",						ROOT+".6600.1.1.1.77",	2);
		add("fa8e1et100FxLaser",					ROOT+".6600.1.1.1.78",	2);
		add("fa8e1et100FxActive",					ROOT+".6600.1.1.1.79",	2);
		add("fa8e1et100FxLaserOutput",				ROOT+".6600.1.1.1.80",	2);
		add("fa8e1et100FxOpMode",					ROOT+".6600.1.1.1.81",	2);
		add("fa8e1et100UtpLink",					ROOT+".6600.1.1.1.82",	2);
		add("fa8e1et100UtpStatus",					ROOT+".6600.1.1.1.83",	2);
		add("fa8e1et100UtpFlowCtrlSts",				ROOT+".6600.1.1.1.84",	2);
		add("fa8e1et100UtpMode",					ROOT+".6600.1.1.1.85",	2);
		add("fa8e1et100UtpFlowCtrl",				ROOT+".6600.1.1.1.86",	2);
		add("fa8e1et100SpeedLimit",					ROOT+".6600.1.1.1.87",	2);
		add("fa8e1et100VlanAware",					ROOT+".6600.1.1.1.88",	2);
		add("fa8e1et100VlanID",						ROOT+".6600.1.1.1.89",	2);
		add("fa8e1et100RemoteDevice",				ROOT+".6600.1.1.1.90",	2);
		add("fa8e1et100RemotePower",				ROOT+".6600.1.1.1.91",	2);
		add("fa8e1et100TimingSource",				ROOT+".6600.1.1.1.92",	2);
		add("fa8e1et100FCSofGFP",					ROOT+".6600.1.1.1.93",	2);
		add("fa8e1et100AutoChAdjust",				ROOT+".6600.1.1.1.94",	2);
		add("fa8e1et100PayloadScramble",			ROOT+".6600.1.1.1.95",	2);
		add("fa8e1et100Failover",					ROOT+".6600.1.1.1.96",	2);
		add("fa8e1et100LOM",						ROOT+".6600.1.1.1.97",	2);
		add("fa8e1et100SQM",						ROOT+".6600.1.1.1.98",	2);
		add("fa8e1et100CRC",						ROOT+".6600.1.1.1.99",	2);
		add("fa8e1et100LOA",						ROOT+".6600.1.1.1.100",	2);
		add("fa8e1et100LFD",						ROOT+".6600.1.1.1.101",	2);
		add("fa8e1et100DDTO",						ROOT+".6600.1.1.1.102",	2);
		// VcatMember n is at 102 + n for eight members (103 to 110), followed by the four
		// SnmpChannel names at 111 to 114.
		add("fa8e1et100VcatMember1",				ROOT+".6600.1.1.1.103",	2);
		add("fa8e1et100VcatMember2",				ROOT+".6600.1.1.1.104",	2);
		add("fa8e1et100VcatMember3",				ROOT+".6600.1.1.1.105",	2);
		add("fa8e1et100VcatMember4",				ROOT+".6600.1.1.1.106",	2);
		add("fa8e1et100VcatMember5",				ROOT+".6600.1.1.1.107",	2);
		add("fa8e1et100VcatMember6",				ROOT+".6600.1.1.1.108",	2);
		add("fa8e1et100VcatMember7",				ROOT+".6600.1.1.1.109",	2);
		add("fa8e1et100VcatMember8",				ROOT+".6600.1.1.1.110",	2);
		add("fa8e1et100SnmpChannel1",				ROOT+".6600.1.1.1.111",	2);
		add("fa8e1et100SnmpChannel2",				ROOT+".6600.1.1.1.112",	2);
		add("fa8e1et100SnmpChannel3",				ROOT+".6600.1.1.1.113",	2);
		add("fa8e1et100SnmpChannel4",				ROOT+".6600.1.1.1.114",	2);
		// Column 115 is skipped, so ErrSec lands at 116. From ErrSec to LoopDetection, each column
		// is the ROOT+".6400" block's column plus 27: 24 from the channel groups plus 3 more
		// VcatMember columns. For example, ErrSec 89 becomes 116.
		add("fa8e1et100ErrSec",						ROOT+".6600.1.1.1.116",	65);
		add("fa8e1et100ErrFreeSec",					ROOT+".6600.1.1.1.117",	65);
		add("fa8e1et100ServErrSec",					ROOT+".6600.1.1.1.118",	65);
		add("fa8e1et100BertFunction",				ROOT+".6600.1.1.1.119",	2);
		add("fa8e1et100ClrBertData",				ROOT+".6600.1.1.1.120",	2);
		add("fa8e1et100BertE1Channel",				ROOT+".6600.1.1.1.121",	2);
		add("fa8e1et100RmonFunction",				ROOT+".6600.1.1.1.122",	2);
		add("fa8e1et100RmonTx",						ROOT+".6600.1.1.1.123",	4);
		add("fa8e1et100RmonRx",						ROOT+".6600.1.1.1.124",	4);
		add("fa8e1et100ClrRmonTx",					ROOT+".6600.1.1.1.125",	2);
		add("fa8e1et100ClrRmonRx",					ROOT+".6600.1.1.1.126",	2);
		add("fa8e1et100Sfp",						ROOT+".6600.1.1.1.127",	2);
		add("fa8e1et100SfpVendor",					ROOT+".6600.1.1.1.128",	4);
		add("fa8e1et100SfpPartNo",					ROOT+".6600.1.1.1.129",	4);
		add("fa8e1et100SfpFiberType",				ROOT+".6600.1.1.1.130",	2);
		add("fa8e1et100SfpTxWaveLen",				ROOT+".6600.1.1.1.131",	4);
		add("fa8e1et100SfpRxWaveLen",				ROOT+".6600.1.1.1.132",	4);
		add("fa8e1et100SfpLinkLen",					ROOT+".6600.1.1.1.133",	4);
		add("fa8e1et100SfpModelID",					ROOT+".6600.1.1.1.134",	4);
		add("fa8e1et100SfpVersion",					ROOT+".6600.1.1.1.135",	4);
		add("fa8e1et100SfpModelType",				ROOT+".6600.1.1.1.136",	4);
		add("fa8e1et100DDInformation",				ROOT+".6600.1.1.1.137",	2);
		add("fa8e1et100DDTxPower",					ROOT+".6600.1.1.1.138",	4);
		add("fa8e1et100DDRxPower",					ROOT+".6600.1.1.1.139",	4);
		add("fa8e1et100DDRxSens",					ROOT+".6600.1.1.1.140",	4);
		add("fa8e1et100DDTemp",						ROOT+".6600.1.1.1.141",	4);
		add("fa8e1et100DDBias",						ROOT+".6600.1.1.1.142",	4);
		add("fa8e1et100DDVoltage",					ROOT+".6600.1.1.1.143",	4);
		add("fa8e1et100ChannelDefect",				ROOT+".6600.1.1.1.144",	2);
		add("fa8e1et100LoopDetection",				ROOT+".6600.1.1.1.145",	2);
		// LoopCh n at 145 + n and DefectCh n at 153 + n for channels 1 to 8, then FxSignal at 162
		// and VlanMode at 163, the last column of this table.
		add("fa8e1et100LoopCh1",					ROOT+".6600.1.1.1.146",	2);
		add("fa8e1et100LoopCh2",					ROOT+".6600.1.1.1.147",	2);
		add("fa8e1et100LoopCh3",					ROOT+".6600.1.1.1.148",	2);
		add("fa8e1et100LoopCh4",					ROOT+".6600.1.1.1.149",	2);
		add("fa8e1et100LoopCh5",					ROOT+".6600.1.1.1.150",	2);
		add("fa8e1et100LoopCh6",					ROOT+".6600.1.1.1.151",	2);
		add("fa8e1et100LoopCh7",					ROOT+".6600.1.1.1.152",	2);
		add("fa8e1et100LoopCh8",					ROOT+".6600.1.1.1.153",	2);
		add("fa8e1et100DefectCh1",					ROOT+".6600.1.1.1.154",	2);
		add("fa8e1et100DefectCh2",					ROOT+".6600.1.1.1.155",	2);
		add("fa8e1et100DefectCh3",					ROOT+".6600.1.1.1.156",	2);
		add("fa8e1et100DefectCh4",					ROOT+".6600.1.1.1.157",	2);
		add("fa8e1et100DefectCh5",					ROOT+".6600.1.1.1.158",	2);
		add("fa8e1et100DefectCh6",					ROOT+".6600.1.1.1.159",	2);
		add("fa8e1et100DefectCh7",					ROOT+".6600.1.1.1.160",	2);
		add("fa8e1et100DefectCh8",					ROOT+".6600.1.1.1.161",	2);
		add("fa8e1et100FxSignal",					ROOT+".6600.1.1.1.162",	2);
		add("fa8e1et100VlanMode",					ROOT+".6600.1.1.1.163",	2);
		
		
		// VLAN table for this card, with the same 21-column layout as the ROOT+".6400" one: Vlan n
		// at 6 + n.
		add("fa8e1et100VlanChassisIndex",			ROOT+".6600.1.2.1.1",	2);	
		add("fa8e1et100VlanSlotIndex",				ROOT+".6600.1.2.1.2",	2);
		add("fa8e1et100VlanSideIndex",				ROOT+".6600.1.2.1.3",	2);
		add("fa8e1et100VlanEntryIndex",				ROOT+".6600.1.2.1.4",	2);
		add("fa8e1et100VlanTag",					ROOT+".6600.1.2.1.5",	2);
		add("fa8e1et100Vlan0",						ROOT+".6600.1.2.1.6",	2);
		add("fa8e1et100Vlan1",						ROOT+".6600.1.2.1.7",	2);
		add("fa8e1et100Vlan2",						ROOT+".6600.1.2.1.8",	2);
		add("fa8e1et100Vlan3",						ROOT+".6600.1.2.1.9",	2);
		add("fa8e1et100Vlan4",						ROOT+".6600.1.2.1.10",	2);
		add("fa8e1et100Vlan5",						ROOT+".6600.1.2.1.11",	2);
		add("fa8e1et100Vlan6",						ROOT+".6600.1.2.1.12",	2);
		add("fa8e1et100Vlan7",						ROOT+".6600.1.2.1.13",	2);
		add("fa8e1et100Vlan8",						ROOT+".6600.1.2.1.14",	2);
		add("fa8e1et100Vlan9",						ROOT+".6600.1.2.1.15",	2);
		add("fa8e1et100Vlan10",						ROOT+".6600.1.2.1.16",	2);
		add("fa8e1et100Vlan11",						ROOT+".6600.1.2.1.17",	2);
		add("fa8e1et100Vlan12",						ROOT+".6600.1.2.1.18",	2);
		add("fa8e1et100Vlan13",						ROOT+".6600.1.2.1.19",	2);
		add("fa8e1et100Vlan14",						ROOT+".6600.1.2.1.20",	2);
		add("fa8e1et100Vlan15",						ROOT+".6600.1.2.1.21",	2);

		
		
		// Card block ROOT+".6800.1.1.1", with Ch1 to Ch16 and the same outline again. Its columns
		// reach 251, the highest column number in init.
		add("fa16e1et100ChassisIndex",				ROOT+".6800.1.1.1.1",	2);	
		add("fa16e1et100SlotIndex",					ROOT+".6800.1.1.1.2",	2);
		add("fa16e1et100SideIndex",					ROOT+".6800.1.1.1.3",	2);
		add("fa16e1et100CardHWVer",					ROOT+".6800.1.1.1.4",	4);
		add("fa16e1et100CardFWVer",					ROOT+".6800.1.1.1.5",	4);
		add("fa16e1et100CardCPLDVer",				ROOT+".6800.1.1.1.6",	4);
		add("fa16e1et100CardFPGAVer",				ROOT+".6800.1.1.1.7",	4);
		add("fa16e1et100Model",						ROOT+".6800.1.1.1.8",	2);
		add("fa16e1et100SystemStatus",				ROOT+".6800.1.1.1.9",	2);
		add("fa16e1et100DeviceActive",				ROOT+".6800.1.1.1.10",	2);
		add("fa16e1et100SetToDefault",				ROOT+".6800.1.1.1.12",	2);
		// Per-channel groups of sixteen: Singal at 12 + n, Sync at 28 + n, RecvAIS at 44 + n,
		// ConnType at 60 + n, RAI at 76 + n, LOMF at 92 + n, Active at 108 + n and LoopBack at 124
		// + n. For example, fa16e1et100E1Ch11RecvAIS is 44 + 11 = 55.
		add("fa16e1et100E1Ch1Singal",				ROOT+".6800.1.1.1.13",	2);
		add("fa16e1et100E1Ch2Singal",				ROOT+".6800.1.1.1.14",	2);
		add("fa16e1et100E1Ch3Singal",				ROOT+".6800.1.1.1.15",	2);
		add("fa16e1et100E1Ch4Singal",				ROOT+".6800.1.1.1.16",	2);
		add("fa16e1et100E1Ch5Singal",				ROOT+".6800.1.1.1.17",	2);
		add("fa16e1et100E1Ch6Singal",				ROOT+".6800.1.1.1.18",	2);
		add("fa16e1et100E1Ch7Singal",				ROOT+".6800.1.1.1.19",	2);
		add("fa16e1et100E1Ch8Singal",				ROOT+".6800.1.1.1.20",	2);
		add("fa16e1et100E1Ch9Singal",				ROOT+".6800.1.1.1.21",	2);
		add("fa16e1et100E1Ch10Singal",				ROOT+".6800.1.1.1.22",	2);
		add("fa16e1et100E1Ch11Singal",				ROOT+".6800.1.1.1.23",	2);
		add("fa16e1et100E1Ch12Singal",				ROOT+".6800.1.1.1.24",	2);
		add("fa16e1et100E1Ch13Singal",				ROOT+".6800.1.1.1.25",	2);
		add("fa16e1et100E1Ch14Singal",				ROOT+".6800.1.1.1.26",	2);
		add("fa16e1et100E1Ch15Singal",				ROOT+".6800.1.1.1.27",	2);
		add("fa16e1et100E1Ch16Singal",				ROOT+".6800.1.1.1.28",	2);
		add("fa16e1et100E1Ch1Sync",					ROOT+".6800.1.1.1.29",	2);
		add("fa16e1et100E1Ch2Sync",					ROOT+".6800.1.1.1.30",	2);
		add("fa16e1et100E1Ch3Sync",					ROOT+".6800.1.1.1.31",	2);
		add("fa16e1et100E1Ch4Sync",					ROOT+".6800.1.1.1.32",	2);
		add("fa16e1et100E1Ch5Sync",					ROOT+".6800.1.1.1.33",	2);
		add("fa16e1et100E1Ch6Sync",					ROOT+".6800.1.1.1.34",	2);
		add("fa16e1et100E1Ch7Sync",					ROOT+".6800.1.1.1.35",	2);
		add("fa16e1et100E1Ch8Sync",					ROOT+".6800.1.1.1.36",	2);
		add("fa16e1et100E1Ch9Sync",					ROOT+".6800.1.1.1.37",	2);
		add("fa16e1et100E1Ch10Sync",				ROOT+".6800.1.1.1.38",	2);
		add("fa16e1et100E1Ch11Sync",				ROOT+".6800.1.1.1.39",	2);
		add("fa16e1et100E1Ch12Sync",				ROOT+".6800.1.1.1.40",	2);
		add("fa16e1et100E1Ch13Sync",				ROOT+".6800.1.1.1.41",	2);
		add("fa16e1et100E1Ch14Sync",				ROOT+".6800.1.1.1.42",	2);
		add("fa16e1et100E1Ch15Sync",				ROOT+".6800.1.1.1.43",	2);
		add("fa16e1et100E1Ch16Sync",				ROOT+".6800.1.1.1.44",	2);
		add("fa16e1et100E1Ch1RecvAIS",				ROOT+".6800.1.1.1.45",	2);
		add("fa16e1et100E1Ch2RecvAIS",				ROOT+".6800.1.1.1.46",	2);
		add("fa16e1et100E1Ch3RecvAIS",				ROOT+".6800.1.1.1.47",	2);
		add("fa16e1et100E1Ch4RecvAIS",				ROOT+".6800.1.1.1.48",	2);
		add("fa16e1et100E1Ch5RecvAIS",				ROOT+".6800.1.1.1.49",	2);
		add("fa16e1et100E1Ch6RecvAIS",				ROOT+".6800.1.1.1.50",	2);
		add("fa16e1et100E1Ch7RecvAIS",				ROOT+".6800.1.1.1.51",	2);
		add("fa16e1et100E1Ch8RecvAIS",				ROOT+".6800.1.1.1.52",	2);
		add("fa16e1et100E1Ch9RecvAIS",				ROOT+".6800.1.1.1.53",	2);
		add("fa16e1et100E1Ch10RecvAIS",				ROOT+".6800.1.1.1.54",	2);
		add("fa16e1et100E1Ch11RecvAIS",				ROOT+".6800.1.1.1.55",	2);
		add("fa16e1et100E1Ch12RecvAIS",				ROOT+".6800.1.1.1.56",	2);
		add("fa16e1et100E1Ch13RecvAIS",				ROOT+".6800.1.1.1.57",	2);
		add("fa16e1et100E1Ch14RecvAIS",				ROOT+".6800.1.1.1.58",	2);
		add("fa16e1et100E1Ch15RecvAIS",				ROOT+".6800.1.1.1.59",	2);
		add("fa16e1et100E1Ch16RecvAIS",				ROOT+".6800.1.1.1.60",	2);
		add("fa16e1et100E1Ch1ConnType",				ROOT+".6800.1.1.1.61",	2);
		add("fa16e1et100E1Ch2ConnType",				ROOT+".6800.1.1.1.62",	2);
		add("fa16e1et100E1Ch3ConnType",				ROOT+".6800.1.1.1.63",	2);
		add("fa16e1et100E1Ch4ConnType",				ROOT+".6800.1.1.1.64",	2);
		add("fa16e1et100E1Ch5ConnType",				ROOT+".6800.1.1.1.65",	2);
		add("fa16e1et100E1Ch6ConnType",				ROOT+".6800.1.1.1.66",	2);
		add("fa16e1et100E1Ch7ConnType",				ROOT+".6800.1.1.1.67",	2);
		add("fa16e1et100E1Ch8ConnType",				ROOT+".6800.1.1.1.68",	2);
		add("fa16e1et100E1Ch9ConnType",				ROOT+".6800.1.1.1.69",	2);
		add("fa16e1et100E1Ch10ConnType",			ROOT+".6800.1.1.1.70",	2);
		add("fa16e1et100E1Ch11ConnType",			ROOT+".6800.1.1.1.71",	2);
		add("fa16e1et100E1Ch12ConnType",			ROOT+".6800.1.1.1.72",	2);
		add("fa16e1et100E1Ch13ConnType",			ROOT+".6800.1.1.1.73",	2);
		add("fa16e1et100E1Ch14ConnType",			ROOT+".6800.1.1.1.74",	2);
		add("fa16e1et100E1Ch15ConnType",			ROOT+".6800.1.1.1.75",	2);
		add("fa16e1et100E1Ch16ConnType",			ROOT+".6800.1.1.1.76",	2);
		add("fa16e1et100E1Ch1RAI",					ROOT+".6800.1.1.1.77",	2);
		add("fa16e1et100E1Ch2RAI",					ROOT+".6800.1.1.1.78",	2);
		add("fa16e1et100E1Ch3RAI",					ROOT+".6800.1.1.1.79",	2);
		add("fa16e1et100E1Ch4RAI",					ROOT+".6800.1.1.1.80",	2);
		add("fa16e1et100E1Ch5RAI",					ROOT+".6800.1.1.1.81",	2);
		add("fa16e1et100E1Ch6RAI",					ROOT+".6800.1.1.1.82",	2);
		add("fa16e1et100E1Ch7RAI",					ROOT+".6800.1.1.1.83",	2);
		add("fa16e1et100E1Ch8RAI",					ROOT+".6800.1.1.1.84",	2);
		add("fa16e1et100E1Ch9RAI",					ROOT+".6800.1.1.1.85",	2);
		add("fa16e1et100E1Ch10RAI",					ROOT+".6800.1.1.1.86",	2);
		add("fa16e1et100E1Ch11RAI",					ROOT+".6800.1.1.1.87",	2);
		add("fa16e1et100E1Ch12RAI",					ROOT+".6800.1.1.1.88",	2);
		add("fa16e1et100E1Ch13RAI",					ROOT+".6800.1.1.1.89",	2);
		add("fa16e1et100E1Ch14RAI",					ROOT+".6800.1.1.1.90",	2);
		add("fa16e1et100E1Ch15RAI",					ROOT+".6800.1.1.1.91",	2);
		add("fa16e1et100E1Ch16RAI",					ROOT+".6800.1.1.1.92",	2);
		// For group g (0 for Singal up to 7 for LoopBack) and channel n, the column here is 12 +
		// 16g + n. LOMF is g = 5, so channel 16 gives 12 + 80 + 16 = 108. With a group width of 5
		// or 8 in place of 16, the same formula gives the columns of the ROOT+".6400" and
		// ROOT+".6600" blocks.
		add("fa16e1et100E1Ch1LOMF",					ROOT+".6800.1.1.1.93",	2);
		add("fa16e1et100E1Ch2LOMF",					ROOT+".6800.1.1.1.94",	2);
		add("fa16e1et100E1Ch3LOMF",					ROOT+".6800.1.1.1.95",	2);
		add("fa16e1et100E1Ch4LOMF",					ROOT+".6800.1.1.1.96",	2);
		add("fa16e1et100E1Ch5LOMF",					ROOT+".6800.1.1.1.97",	2);
		add("fa16e1et100E1Ch6LOMF",					ROOT+".6800.1.1.1.98",	2);
		add("fa16e1et100E1Ch7LOMF",					ROOT+".6800.1.1.1.99",	2);
		add("fa16e1et100E1Ch8LOMF",					ROOT+".6800.1.1.1.100",	2);
		add("fa16e1et100E1Ch9LOMF",					ROOT+".6800.1.1.1.101",	2);
		add("fa16e1et100E1Ch10LOMF",				ROOT+".6800.1.1.1.102",	2);
		add("fa16e1et100E1Ch11LOMF",				ROOT+".6800.1.1.1.103",	2);
		add("fa16e1et100E1Ch12LOMF",				ROOT+".6800.1.1.1.104",	2);
		add("fa16e1et100E1Ch13LOMF",				ROOT+".6800.1.1.1.105",	2);
		add("fa16e1et100E1Ch14LOMF",				ROOT+".6800.1.1.1.106",	2);
		add("fa16e1et100E1Ch15LOMF",				ROOT+".6800.1.1.1.107",	2);
		add("fa16e1et100E1Ch16LOMF",				ROOT+".6800.1.1.1.108",	2);
		add("fa16e1et100E1Ch1Active",				ROOT+".6800.1.1.1.109",	2);
		add("fa16e1et100E1Ch2Active",				ROOT+".6800.1.1.1.110",	2);
		add("fa16e1et100E1Ch3Active",				ROOT+".6800.1.1.1.111",	2);
		add("fa16e1et100E1Ch4Active",				ROOT+".6800.1.1.1.112",	2);
		add("fa16e1et100E1Ch5Active",				ROOT+".6800.1.1.1.113",	2);
		add("fa16e1et100E1Ch6Active",				ROOT+".6800.1.1.1.114",	2);
		add("fa16e1et100E1Ch7Active",				ROOT+".6800.1.1.1.115",	2);
		add("fa16e1et100E1Ch8Active",				ROOT+".6800.1.1.1.116",	2);
		add("fa16e1et100E1Ch9Active",				ROOT+".6800.1.1.1.117",	2);
		add("fa16e1et100E1Ch10Active",				ROOT+".6800.1.1.1.118",	2);
		add("fa16e1et100E1Ch11Active",				ROOT+".6800.1.1.1.119",	2);
		add("fa16e1et100E1Ch12Active",				ROOT+".6800.1.1.1.120",	2);
		add("fa16e1et100E1Ch13Active",				ROOT+".6800.1.1.1.121",	2);
		add("fa16e1et100E1Ch14Active",				ROOT+".6800.1.1.1.122",	2);
		add("fa16e1et100E1Ch15Active",				ROOT+".6800.1.1.1.123",	2);
		add("fa16e1et100E1Ch16Active",				ROOT+".6800.1.1.1.124",	2);
		add("fa16e1et100E1Ch1LoopBack",				ROOT+".6800.1.1.1.125",	2);
		add("fa16e1et100E1Ch2LoopBack",				ROOT+".6800.1.1.1.126",	2);
		add("fa16e1et100E1Ch3LoopBack",				ROOT+".6800.1.1.1.127",	2);
		add("fa16e1et100E1Ch4LoopBack",				ROOT+".6800.1.1.1.128",	2);
		add("fa16e1et100E1Ch5LoopBack",				ROOT+".6800.1.1.1.129",	2);
		add("fa16e1et100E1Ch6LoopBack",				ROOT+".6800.1.1.1.130",	2);
		add("fa16e1et100E1Ch7LoopBack",				ROOT+".6800.1.1.1.131",	2);
		add("fa16e1et100E1Ch8LoopBack",				ROOT+".6800.1.1.1.132",	2);
		add("fa16e1et100E1Ch9LoopBack",				ROOT+".6800.1.1.1.133",	2);
		add("fa16e1et100E1Ch10LoopBack",			ROOT+".6800.1.1.1.134",	2);
		add("fa16e1et100E1Ch11LoopBack",			ROOT+".6800.1.1.1.135",	2);
		add("fa16e1et100E1Ch12LoopBack",			ROOT+".6800.1.1.1.136",	2);
		add("fa16e1et100E1Ch13LoopBack",			ROOT+".6800.1.1.1.137",	2);
		add("fa16e1et100E1Ch14LoopBack",			ROOT+".6800.1.1.1.138",	2);
		add("fa16e1et100E1Ch15LoopBack",			ROOT+".6800.1.1.1.139",	2);
		add("fa16e1et100E1Ch16LoopBack",			ROOT+".6800.1.1.1.140",	2);
		// Single names from 141 to 166 repeat the ROOT+".6400" block's 53 to 78, shifted by 88,
		// because each of the eight groups holds eleven more columns: 8 × 11 = 88.
		add("fa16e1et100FxLink",					ROOT+".6800.1.1.1.141",	2);
		add("fa16e1et100FxLaser",					ROOT+".6800.1.1.1.142",	2);
		add("fa16e1et100FxActive",					ROOT+".6800.1.1.1.143",	2);
		add("fa16e1et100FxLaserOutput",				ROOT+".6800.1.1.1.144",	2);
		add("fa16e1et100FxOpMode",					ROOT+".6800.1.1.1.145",	2);
		add("fa16e1et100UtpLink",					ROOT+".6800.1.1.1.146",	2);
		add("fa16e1et100UtpStatus",					ROOT+".6800.1.1.1.147",	2);
		add("fa16e1et100UtpFlowCtrlSts",			ROOT+".6800.1.1.1.148",	2);
		add("fa16e1et100UtpMode",					ROOT+".6800.1.1.1.149",	2);
		add("fa16e1et100UtpFlowCtrl",				ROOT+".6800.1.1.1.150",	2);
		add("fa16e1et100SpeedLimit",				ROOT+".6800.1.1.1.151",	2);
		add("fa16e1et100VlanAware",					ROOT+".6800.1.1.1.152",	2);
		add("fa16e1et100VlanID",					ROOT+".6800.1.1.1.153",	2);
		add("fa16e1et100RemoteDevice",				ROOT+".6800.1.1.1.154",	2);
		add("fa16e1et100RemotePower",				ROOT+".6800.1.1.1.155",	2);
		add("fa16e1et100TimingSource",				ROOT+".6800.1.1.1.156",	2);
		add("fa16e1et100FCSofGFP",					ROOT+".6800.1.1.1.157",	2);
		add("fa16e1et100AutoChAdjust",				ROOT+".6800.1.1.1.158",	2);
		add("fa16e1et100PayloadScramble",			ROOT+".6800.1.1.1.159",	2);
		add("fa16e1et100Failover",					ROOT+".6800.1.1.1.160",	2);
		add("fa16e1et100LOM",						ROOT+".6800.1.1.1.161",	2);
		add("fa16e1et100SQM",						ROOT+".6800.1.1.1.162",	2);
		add("fa16e1et100CRC",						ROOT+".6800.1.1.1.163",	2);
		add("fa16e1et100LOA",						ROOT+".6800.1.1.1.164",	2);
		add("fa16e1et100LFD",						ROOT+".6800.1.1.1.165",	2);
		add("fa16e1et100DDTO",						ROOT+".6800.1.1.1.166",	2);
		// VcatMember n is at 166 + n for sixteen members (167 to 182), followed by SnmpChannel1 to
		// SnmpChannel4 at 183 to 186.
		add("fa16e1et100VcatMember1",				ROOT+".6800.1.1.1.167",	2);
		add("fa16e1et100VcatMember2",				ROOT+".6800.1.1.1.168",	2);
		add("fa16e1et100VcatMember3",				ROOT+".6800.1.1.1.169",	2);
		add("fa16e1et100VcatMember4",				ROOT+".6800.1.1.1.170",	2);
		add("fa16e1et100VcatMember5",				ROOT+".6800.1.1.1.171",	2);
		add("fa16e1et100VcatMember6",				ROOT+".6800.1.1.1.172",	2);
		add("fa16e1et100VcatMember7",				ROOT+".6800.1.1.1.173",	2);
		add("fa16e1et100VcatMember8",				ROOT+".6800.1.1.1.174",	2);
		add("fa16e1et100VcatMember9",				ROOT+".6800.1.1.1.175",	2);
		add("fa16e1et100VcatMember10",				ROOT+".6800.1.1.1.176",	2);
		add("fa16e1et100VcatMember11",				ROOT+".6800.1.1.1.177",	2);
		add("fa16e1et100VcatMember12",				ROOT+".6800.1.1.1.178",	2);
		add("fa16e1et100VcatMember13",				ROOT+".6800.1.1.1.179",	2);
		add("fa16e1et100VcatMember14",				ROOT+".6800.1.1.1.180",	2);
		add("fa16e1et100VcatMember15",				ROOT+".6800.1.1.1.181",	2);
		add("fa16e1et100VcatMember16",				ROOT+".6800.1.1.1.182",	2);
		add("fa16e1et100SnmpChannel1",				ROOT+".6800.1.1.1.183",	2);
		add("fa16e1et100SnmpChannel2",				ROOT+".6800.1.1.1.184",	2);
		add("fa16e1et100SnmpChannel3",				ROOT+".6800.1.1.1.185",	2);
		add("fa16e1et100SnmpChannel4",				ROOT+".6800.1.1.1.186",	2);
		// Column 187 is skipped, so ErrSec lands at 188. From ErrSec to LoopDetection, each column
		// is the ROOT+".6400" block's column plus 99: 88 plus 11 more VcatMember columns.
		add("fa16e1et100ErrSec",					ROOT+".6800.1.1.1.188",	65);
		add("fa16e1et100ErrFreeSec",				ROOT+".6800.1.1.1.189",	65);
		add("fa16e1et100ServErrSec",				ROOT+".6800.1.1.1.190",	65);
		add("fa16e1et100BertFunction",				ROOT+".6800.1.1.1.191",	2);
		add("fa16e1et100ClrBertData",				ROOT+".6800.1.1.1.192",	2);
		add("fa16e1et100BertE1Channel",				ROOT+".6800.1.1.1.193",	2);
		add("fa16e1et100RmonFunction",				ROOT+".6800.1.1.1.194",	2);
		add("fa16e1et100RmonTx",					ROOT+".6800.1.1.1.195",	4);
		add("fa16e1et100RmonRx",					ROOT+".6800.1.1.1.196",	4);
		add("fa16e1et100ClrRmonTx",					ROOT+".6800.1.1.1.197",	2);
		add("fa16e1et100ClrRmonRx",					ROOT+".6800.1.1.1.198",	2);
		add("fa16e1et100Sfp",						ROOT+".6800.1.1.1.199",	2);
		add("fa16e1et100SfpVendor",					ROOT+".6800.1.1.1.200",	4);
		add("fa16e1et100SfpPartNo",					ROOT+".6800.1.1.1.201",	4);
		add("fa16e1et100SfpFiberType",				ROOT+".6800.1.1.1.202",	2);
		add("fa16e1et100SfpTxWaveLen",				ROOT+".6800.1.1.1.203",	4);
		add("fa16e1et100SfpRxWaveLen",				ROOT+".6800.1.1.1.204",	4);
		add("fa16e1et100SfpLinkLen",				ROOT+".6800.1.1.1.205",	4);
		add("fa16e1et100SfpModelID",				ROOT+".6800.1.1.1.206",	4);
		add("fa16e1et100SfpVersion",				ROOT+".6800.1.1.1.207",	4);
		add("fa16e1et100SfpModelType",				ROOT+".6800.1.1.1.208",	4);
		add("fa16e1et100DDInformation",				ROOT+".6800.1.1.1.209",	2);
		add("fa16e1et100DDTxPower",					ROOT+".6800.1.1.1.210",	4);
		add("fa16e1et100DDRxPower",					ROOT+".6800.1.1.1.211",	4);
		add("fa16e1et100DDRxSens",					ROOT+".6800.1.1.1.212",	4);
		add("fa16e1et100DDTemp",					ROOT+".6800.1.1.1.213",	4);
		add("fa16e1et100DDBias",					ROOT+".6800.1.1.1.214",	4);
		add("fa16e1et100DDVoltage",					ROOT+".6800.1.1.1.215",	4);
		add("fa16e1et100ChannelDefect",				ROOT+".6800.1.1.1.216",	2);
		add("fa16e1et100LoopDetection",				ROOT+".6800.1.1.1.217",	2);
		// LoopCh n is at 217 + n for channels 1 to 16, covering 218 to 233.
		add("fa16e1et100LoopCh1",					ROOT+".6800.1.1.1.218",	2);
		add("fa16e1et100LoopCh2",					ROOT+".6800.1.1.1.219",	2);
		add("fa16e1et100LoopCh3",					ROOT+".6800.1.1.1.220",	2);
		add("fa16e1et100LoopCh4",					ROOT+".6800.1.1.1.221",	2);
		add("fa16e1et100LoopCh5",					ROOT+".6800.1.1.1.222",	2);
		add("fa16e1et100LoopCh6",					ROOT+".6800.1.1.1.223",	2);
		add("fa16e1et100LoopCh7",					ROOT+".6800.1.1.1.224",	2);
		add("fa16e1et100LoopCh8",					ROOT+".6800.1.1.1.225",	2);
		add("fa16e1et100LoopCh9",					ROOT+".6800.1.1.1.226",	2);
		add("fa16e1et100LoopCh10",					ROOT+".6800.1.1.1.227",	2);
		add("fa16e1et100LoopCh11",					ROOT+".6800.1.1.1.228",	2);
		add("fa16e1et100LoopCh12",					ROOT+".6800.1.1.1.229",	2);
		add("fa16e1et100LoopCh13",					ROOT+".6800.1.1.1.230",	2);
		add("fa16e1et100LoopCh14",					ROOT+".6800.1.1.1.231",	2);
		add("fa16e1et100LoopCh15",					ROOT+".6800.1.1.1.232",	2);
		add("fa16e1et100LoopCh16",					ROOT+".6800.1.1.1.233",	2);

		// DefectCh n is at 233 + n (234 to 249), followed by FxSignal at 250 and VlanMode at 251.
		add("fa16e1et100DefectCh1",					ROOT+".6800.1.1.1.234",	2);
		add("fa16e1et100DefectCh2",					ROOT+".6800.1.1.1.235",	2);
		add("fa16e1et100DefectCh3",					ROOT+".6800.1.1.1.236",	2);
		add("fa16e1et100DefectCh4",					ROOT+".6800.1.1.1.237",	2);
		add("fa16e1et100DefectCh5",					ROOT+".6800.1.1.1.238",	2);
		add("fa16e1et100DefectCh6",					ROOT+".6800.1.1.1.239",	2);
		add("fa16e1et100DefectCh7",					ROOT+".6800.1.1.1.240",	2);
		add("fa16e1et100DefectCh8",					ROOT+".6800.1.1.1.241",	2);
		add("fa16e1et100DefectCh9",					ROOT+".6800.1.1.1.242",	2);
		add("fa16e1et100DefectCh10",				ROOT+".6800.1.1.1.243",	2);
		add("fa16e1et100DefectCh11",				ROOT+".6800.1.1.1.244",	2);
		add("fa16e1et100DefectCh12",				ROOT+".6800.1.1.1.245",	2);
		add("fa16e1et100DefectCh13",				ROOT+".6800.1.1.1.246",	2);
		add("fa16e1et100DefectCh14",				ROOT+".6800.1.1.1.247",	2);
		add("fa16e1et100DefectCh15",				ROOT+".6800.1.1.1.248",	2);
		add("fa16e1et100DefectCh16",				ROOT+".6800.1.1.1.249",	2);
		add("fa16e1et100FxSignal",					ROOT+".6800.1.1.1.250",	2);
		add("fa16e1et100VlanMode",					ROOT+".6800.1.1.1.251",	2);
		
		
		
		// VLAN table with the shared 21-column layout: Vlan n at 6 + n.
		add("fa16e1et100VlanChassisIndex",			ROOT+".6800.1.2.1.1",	2);	
		add("fa16e1et100VlanSlotIndex",				ROOT+".6800.1.2.1.2",	2);
		add("fa16e1et100VlanSideIndex",				ROOT+".6800.1.2.1.3",	2);
		add("fa16e1et100VlanEntryIndex",			ROOT+".6800.1.2.1.4",	2);
		add("fa16e1et100VlanTag",					ROOT+".6800.1.2.1.5",	2);
		add("fa16e1et100Vlan0",						ROOT+".6800.1.2.1.6",	2);
		add("fa16e1et100Vlan1",						ROOT+".6800.1.2.1.7",	2);
		add("fa16e1et100Vlan2",						ROOT+".6800.1.2.1.8",	2);
		add("fa16e1et100Vlan3",						ROOT+".6800.1.2.1.9",	2);
		add("fa16e1et100Vlan4",						ROOT+".6800.1.2.1.10",	2);
		add("fa16e1et100Vlan5",						ROOT+".6800.1.2.1.11",	2);
		add("fa16e1et100Vlan6",						ROOT+".6800.1.2.1.12",	2);
		add("fa16e1et100Vlan7",						ROOT+".6800.1.2.1.13",	2);
		add("fa16e1et100Vlan8",						ROOT+".6800.1.2.1.14",	2);
		add("fa16e1et100Vlan9",						ROOT+".6800.1.2.1.15",	2);
		add("fa16e1et100Vlan10",					ROOT+".6800.1.2.1.16",	2);
		add("fa16e1et100Vlan11",					ROOT+".6800.1.2.1.17",	2);
		add("fa16e1et100Vlan12",					ROOT+".6800.1.2.1.18",	2);
		add("fa16e1et100Vlan13",					ROOT+".6800.1.2.1.19",	2);
		add("fa16e1et100Vlan14",					ROOT+".6800.1.2.1.20",	2);
		add("fa16e1et100Vlan15",					ROOT+".6800.1.2.1.21",	2);
		
		
		
		
		// Card block ROOT+".7000.1.1.1", columns 1 to 53 with no gaps. After the shared header,
		// the names are single entries with no channel numbering. Type code 65 appears at 35, 43
		// and 44, type code 4 at 48 and 49, and 2 everywhere else.
		add("faeoe1gChassisIndex",					ROOT+".7000.1.1.1.1",	2);	
		add("faeoe1gSlotIndex",						ROOT+".7000.1.1.1.2",	2);
		add("faeoe1gSideIndex",						ROOT+".7000.1.1.1.3",	2);
		add("faeoe1gCardHWVer",						ROOT+".7000.1.1.1.4",	4);
		add("faeoe1gCardFWVer",						ROOT+".7000.1.1.1.5",	4);
		add("faeoe1gCardCPLDVer",					ROOT+".7000.1.1.1.6",	4);
		add("faeoe1gCardFPGAVer",					ROOT+".7000.1.1.1.7",	4);
		add("faeoe1gLos",							ROOT+".7000.1.1.1.8",	2);
		add("faeoe1gLof",							ROOT+".7000.1.1.1.9",	2);
		add("faeoe1gAIS",							ROOT+".7000.1.1.1.10",	2);
		add("faeoe1gRAI",							ROOT+".7000.1.1.1.11",	2);
		add("faeoe1gCRC",							ROOT+".7000.1.1.1.12",	2);
		add("faeoe1gBPV",							ROOT+".7000.1.1.1.13",	2);
		add("faeoe1gLoopSts",						ROOT+".7000.1.1.1.14",	2);
		add("faeoe1gE1Mode",						ROOT+".7000.1.1.1.15",	2);
		add("faeoe1gE1LoopBack",					ROOT+".7000.1.1.1.16",	2);
		add("faeoe1gE1Loopdetection",				ROOT+".7000.1.1.1.17",	2);
		add("faeoe1gHdlcCrc",						ROOT+".7000.1.1.1.18",	2);
		// UTP names come in two runs: six Sts-suffixed columns at 19 to 24 and five Conf-suffixed
		// columns at 25 to 29. Active, Nego, Speed, Duplex and FlowCtrl appear in both runs at
		// different columns; for example, Speed is 21 and 27.
		add("faeoe1gUtpLinkSts",					ROOT+".7000.1.1.1.19",	2);
		add("faeoe1gUtpNegoSts",					ROOT+".7000.1.1.1.20",	2);
		add("faeoe1gUtpSpeedSts",					ROOT+".7000.1.1.1.21",	2);
		add("faeoe1gUtpDuplexSts",					ROOT+".7000.1.1.1.22",	2);
		add("faeoe1gUtpFlowCtrlSts",				ROOT+".7000.1.1.1.23",	2);
		add("faeoe1gUtpActiveSts",					ROOT+".7000.1.1.1.24",	2);
		add("faeoe1gUtpActiveConf",					ROOT+".7000.1.1.1.25",	2);
		add("faeoe1gUtpNegoConf",					ROOT+".7000.1.1.1.26",	2);
		add("faeoe1gUtpSpeedConf",					ROOT+".7000.1.1.1.27",	2);
		add("faeoe1gUtpDuplexConf",					ROOT+".7000.1.1.1.28",	2);
		add("faeoe1gUtpFlowCtrlConf",				ROOT+".7000.1.1.1.29",	2);
		add("faeoe1gVlanConf",						ROOT+".7000.1.1.1.30",	2);
		add("faeoe1gVlanID",						ROOT+".7000.1.1.1.31",	2);
		add("faeoe1gTagConf",						ROOT+".7000.1.1.1.32",	2);
		add("faeoe1gTagInsert",						ROOT+".7000.1.1.1.33",	2);
		// Three Bandwidth-named entries at 34 to 36: BandwidthFun and BandwidthIndex use type code
		// 2, and Bandwidth itself uses 65.
		add("faeoe1gBandwidthFun",					ROOT+".7000.1.1.1.34",	2);
		add("faeoe1gBandwidth",						ROOT+".7000.1.1.1.35",	65);
		add("faeoe1gBandwidthIndex",				ROOT+".7000.1.1.1.36",	2);
		add("faeoe1gE1TimingSource",				ROOT+".7000.1.1.1.37",	2);
		add("faeoe1gFailover",						ROOT+".7000.1.1.1.38",	2);
		add("faeoe1gEncapsulation",					ROOT+".7000.1.1.1.39",	2);
		add("faeoe1gNetManageChannel",				ROOT+".7000.1.1.1.40",	2);
		add("faeoe1gDeviceReset",					ROOT+".7000.1.1.1.41",	2);
		add("faeoe1gSetToDefault",					ROOT+".7000.1.1.1.42",	2);
		// ErrSec and ServErrSec at 43 and 44, with type code 65. Unlike the channel-numbered
		// blocks, this block has no ErrFreeSec entry.
		add("faeoe1gErrSec",						ROOT+".7000.1.1.1.43",	65);
		add("faeoe1gServErrSec",					ROOT+".7000.1.1.1.44",	65);
		add("faeoe1gBertFun",						ROOT+".7000.1.1.1.45",	2);
		add("faeoe1gClrBertData",					ROOT+".7000.1.1.1.46",	2);
		add("faeoe1gRmonFunction",					ROOT+".7000.1.1.1.47",	2);
		// RxPacket and RxByte at 48 and 49 use type code 4, while their Clr-prefixed counterparts
		// at 50 and 51 use 2. RemoteDevice and RemotePower close the block at 52 and 53.
		add("faeoe1gRxPacket",						ROOT+".7000.1.1.1.48",	4);
		add("faeoe1gRxByte",						ROOT+".7000.1.1.1.49",	4);
		add("faeoe1gClrRxPacket",					ROOT+".7000.1.1.1.50",	2);
		add("faeoe1gClrRxByte",						ROOT+".7000.1.1.1.51",	2);
		add("faeoe1gRemoteDevice",					ROOT+".7000.1.1.1.52",	2);
		add("faeoe1gRemotePower",					ROOT+".7000.1.1.1.53",	2);

		
		
		// Card block ROOT+".7400.1.1.1", with Ch1 to Ch4. It keeps the ROOT+".6400" block's column
		// numbers rather than packing the channels: each five-wide group leaves its fifth column
		// unregistered. Ch1 to Ch4 occupy 12 + 5g + n for n = 1 to 4, and 12 + 5g + 5 stays
		// unused.
		add("fa4e1et100ChassisIndex",				ROOT+".7400.1.1.1.1",	2);	
		add("fa4e1et100SlotIndex",					ROOT+".7400.1.1.1.2",	2);
		add("fa4e1et100SideIndex",					ROOT+".7400.1.1.1.3",	2);
		add("fa4e1et100CardHWVer",					ROOT+".7400.1.1.1.4",	4);
		add("fa4e1et100CardFWVer",					ROOT+".7400.1.1.1.5",	4);
		add("fa4e1et100CardCPLDVer",				ROOT+".7400.1.1.1.6",	4);
		add("fa4e1et100CardFPGAVer",				ROOT+".7400.1.1.1.7",	4);
		add("fa4e1et100Model",						ROOT+".7400.1.1.1.8",	2);
		add("fa4e1et100SystemStatus",				ROOT+".7400.1.1.1.9",	2);
		add("fa4e1et100DeviceActive",				ROOT+".7400.1.1.1.10",	2);
		// As in the other channel-numbered blocks, column 11 is not used and SetToDefault sits at
		// 12.
		add("fa4e1et100SetToDefault",				ROOT+".7400.1.1.1.12",	2);
		// Example of the five-wide rule: Active is group g = 6, so fa4e1et100E1Ch2Active is 12 +
		// 30 + 2 = 44, the same column as fa5e1et100E1Ch2Active.
		add("fa4e1et100E1Ch1Singal",				ROOT+".7400.1.1.1.13",	2);
		add("fa4e1et100E1Ch2Singal",				ROOT+".7400.1.1.1.14",	2);
		add("fa4e1et100E1Ch3Singal",				ROOT+".7400.1.1.1.15",	2);
		add("fa4e1et100E1Ch4Singal",				ROOT+".7400.1.1.1.16",	2);
		add("fa4e1et100E1Ch1Sync",					ROOT+".7400.1.1.1.18",	2);
		add("fa4e1et100E1Ch2Sync",					ROOT+".7400.1.1.1.19",	2);
		add("fa4e1et100E1Ch3Sync",					ROOT+".7400.1.1.1.20",	2);
		add("fa4e1et100E1Ch4Sync",					ROOT+".7400.1.1.1.21",	2);
		add("fa4e1et100E1Ch1RecvAIS",				ROOT+".7400.1.1.1.23",	2);
		add("fa4e1et100E1Ch2RecvAIS",				ROOT+".7400.1.1.1.24",	2);
		add("fa4e1et100E1Ch3RecvAIS",				ROOT+".7400.1.1.1.25",	2);
		add("fa4e1et100E1Ch4RecvAIS",				ROOT+".7400.1.1.1.26",	2);
		add("fa4e1et100E1Ch1ConnType",				ROOT+".7400.1.1.1.28",	2);
		add("fa4e1et100E1Ch2ConnType",				ROOT+".7400.1.1.1.29",	2);
		add("fa4e1et100E1Ch3ConnType",				ROOT+".7400.1.1.1.30",	2);
		add("fa4e1et100E1Ch4ConnType",				ROOT+".7400.1.1.1.31",	2);
		add("fa4e1et100E1Ch1RAI",					ROOT+".7400.1.1.1.33",	2);
		add("fa4e1et100E1Ch2RAI",					ROOT+".7400.1.1.1.34",	2);
		add("fa4e1et100E1Ch3RAI",					ROOT+".7400.1.1.1.35",	2);
		add("fa4e1et100E1Ch4RAI",					ROOT+".7400.1.1.1.36",	2);
		add("fa4e1et100E1Ch1LOMF",					ROOT+".7400.1.1.1.38",	2);
		add("fa4e1et100E1Ch2LOMF",					ROOT+".7400.1.1.1.39",	2);
		add("fa4e1et100E1Ch3LOMF",					ROOT+".7400.1.1.1.40",	2);
		add("fa4e1et100E1Ch4LOMF",					ROOT+".7400.1.1.1.41",	2);
		add("fa4e1et100E1Ch1Active",				ROOT+".7400.1.1.1.43",	2);
		add("fa4e1et100E1Ch2Active",				ROOT+".7400.1.1.1.44",	2);
		add("fa4e1et100E1Ch3Active",				ROOT+".7400.1.1.1.45",	2);
		add("fa4e1et100E1Ch4Active",				ROOT+".7400.1.1.1.46",	2);
		add("fa4e1et100E1Ch1LoopBack",				ROOT+".7400.1.1.1.48",	2);
		add("fa4e1et100E1Ch2LoopBack",				ROOT+".7400.1.1.1.49",	2);
		add("fa4e1et100E1Ch3LoopBack",				ROOT+".7400.1.1.1.50",	2);
		add("fa4e1et100E1Ch4LoopBack",				ROOT+".7400.1.1.1.51",	2);
		// Single names at 53 to 78 match the ROOT+".6400" block column for column; the unused
		// fifth column in each channel group keeps them aligned.
		add("fa4e1et100FxLink",						ROOT+".7400.1.1.1.53",	2);
		add("fa4e1et100FxLaser",					ROOT+".7400.1.1.1.54",	2);
		add("fa4e1et100FxActive",					ROOT+".7400.1.1.1.55",	2);
		add("fa4e1et100FxLaserOutput",				ROOT+".7400.1.1.1.56",	2);
		add("fa4e1et100FxOpMode",					ROOT+".7400.1.1.1.57",	2);
		add("fa4e1et100UtpLink",					ROOT+".7400.1.1.1.58",	2);
		add("fa4e1et100UtpStatus",					ROOT+".7400.1.1.1.59",	2);
		add("fa4e1et100UtpFlowCtrlSts",				ROOT+".7400.1.1.1.60",	2);
		add("fa4e1et100UtpMode",					ROOT+".7400.1.1.1.61",	2);
		add("fa4e1et100UtpFlowCtrl",				ROOT+".7400.1.1.1.62",	2);
		add("fa4e1et100SpeedLimit",					ROOT+".7400.1.1.1.63",	2);
		add("fa4e1et100VlanAware",					ROOT+".7400.1.1.1.64",	2);
		add("fa4e1et100VlanID",						ROOT+".7400.1.1.1.65",	2);
		add("fa4e1et100RemoteDevice",				ROOT+".7400.1.1.1.66",	2);
		add("fa4e1et100RemotePower",				ROOT+".7400.1.1.1.67",	2);
		add("fa4e1et100TimingSource",				ROOT+".7400.1.1.1.68",	2);
		add("fa4e1et100FCSofGFP",					ROOT+".7400.1.1.1.69",	2);
		add("fa4e1et100AutoChAdjust",				ROOT+".7400.1.1.1.70",	2);
		add("fa4e1et100PayloadScramble",			ROOT+".7400.1.1.1.71",	2);
		add("fa4e1et100Failover",					ROOT+".7400.1.1.1.72",	2);
		add("fa4e1et100LOM",						ROOT+".7400.1.1.1.73",	2);
		add("fa4e1et100SQM",						ROOT+".7400.1.1.1.74",	2);
		add("fa4e1et100CRC",						ROOT+".7400.1.1.1.75",	2);
		add("fa4e1et100LOA",						ROOT+".7400.1.1.1.76",	2);
		add("fa4e1et100LFD",						ROOT+".7400.1.1.1.77",	2);
		add("fa4e1et100DDTO",						ROOT+".7400.1.1.1.78",	2);
		// VcatMember1 to VcatMember4 are at 79 to 82. Column 83, which holds VcatMember5 in the
		// ROOT+".6400" block, is not registered, and SnmpChannel1 to SnmpChannel4 stay at 84 to
		// 87.
		add("fa4e1et100VcatMember1",				ROOT+".7400.1.1.1.79",	2);
		add("fa4e1et100VcatMember2",				ROOT+".7400.1.1.1.80",	2);
		add("fa4e1et100VcatMember3",				ROOT+".7400.1.1.1.81",	2);
		add("fa4e1et100VcatMember4",				ROOT+".7400.1.1.1.82",	2);
		add("fa4e1et100SnmpChannel1",				ROOT+".7400.1.1.1.84",	2);
		add("fa4e1et100SnmpChannel2",				ROOT+".7400.1.1.1.85",	2);
		add("fa4e1et100SnmpChannel3",				ROOT+".7400.1.1.1.86",	2);
		add("fa4e1et100SnmpChannel4",				ROOT+".7400.1.1.1.87",	2);
		// Column 88 is skipped as in the ROOT+".6400" block, so ErrSec through LoopDetection use
		// the same numbers there, 89 to 118.
		add("fa4e1et100ErrSec",						ROOT+".7400.1.1.1.89",	65);
		add("fa4e1et100ErrFreeSec",					ROOT+".7400.1.1.1.90",	65);
		add("fa4e1et100ServErrSec",					ROOT+".7400.1.1.1.91",	65);
		add("fa4e1et100BertFunction",				ROOT+".7400.1.1.1.92",	2);
		add("fa4e1et100ClrBertData",				ROOT+".7400.1.1.1.93",	2);
		add("fa4e1et100BertE1Channel",				ROOT+".7400.1.1.1.94",	2);
		add("fa4e1et100RmonFunction",				ROOT+".7400.1.1.1.95",	2);
		add("fa4e1et100RmonTx",						ROOT+".7400.1.1.1.96",	4);
		add("fa4e1et100RmonRx",						ROOT+".7400.1.1.1.97",	4);
		add("fa4e1et100ClrRmonTx",					ROOT+".7400.1.1.1.98",	2);
		add("fa4e1et100ClrRmonRx",					ROOT+".7400.1.1.1.99",	2);
		add("fa4e1et100Sfp",						ROOT+".7400.1.1.1.100",	2);
		add("fa4e1et100SfpVendor",					ROOT+".7400.1.1.1.101",	4);
		add("fa4e1et100SfpPartNo",					ROOT+".7400.1.1.1.102",	4);
		add("fa4e1et100SfpFiberType",				ROOT+".7400.1.1.1.103",	2);
		add("fa4e1et100SfpTxWaveLen",				ROOT+".7400.1.1.1.104",	4);
		add("fa4e1et100SfpRxWaveLen",				ROOT+".7400.1.1.1.105",	4);
		add("fa4e1et100SfpLinkLen",					ROOT+".7400.1.1.1.106",	4);
		add("fa4e1et100SfpModelID",					ROOT+".7400.1.1.1.107",	4);
		add("fa4e1et100SfpVersion",					ROOT+".7400.1.1.1.108",	4);
		add("fa4e1et100SfpModelType",				ROOT+".7400.1.1.1.109",	4);
		// From DDInformation to LoopDetection, the column numbers and type codes equal those of
		// the ROOT+".6400" block; for example, DDTemp is at 114 with type code 4 in both.
		add("fa4e1et100DDInformation",				ROOT+".7400.1.1.1.110", 	2);
		add("fa4e1et100DDTxPower",					ROOT+".7400.1.1.1.111", 	4);
		add("fa4e1et100DDRxPower",					ROOT+".7400.1.1.1.112", 	4);
		add("fa4e1et100DDRxSens",					ROOT+".7400.1.1.1.113", 	4);
		add("fa4e1et100DDTemp",						ROOT+".7400.1.1.1.114", 	4);
		add("fa4e1et100DDBias",						ROOT+".7400.1.1.1.115", 	4);
		add("fa4e1et100DDVoltage",					ROOT+".7400.1.1.1.116", 	4);
		add("fa4e1et100ChannelDefect",				ROOT+".7400.1.1.1.117", 	2);
		add("fa4e1et100LoopDetection",				ROOT+".7400.1.1.1.118", 	2);
		// LoopCh n is at 118 + n for n = 1 to 4. Column 123, which is LoopCh5 in the ROOT+".6400"
		// block, is not registered.
		add("fa4e1et100LoopCh1",					ROOT+".7400.1.1.1.119", 	2);
		add("fa4e1et100LoopCh2",					ROOT+".7400.1.1.1.120", 	2);
		add("fa4e1et100LoopCh3",					ROOT+".7400.1.1.1.121", 	2);
		add("fa4e1et100LoopCh4",					ROOT+".7400.1.1.1.122", 	2);
		// DefectCh n is at 123 + n for n = 1 to 4. Column 128 is skipped, so FxSignal and VlanMode
		// stay at 129 and 130, as in the ROOT+".6400" block.
		add("fa4e1et100DefectCh1",					ROOT+".7400.1.1.1.124",	2);
		add("fa4e1et100DefectCh2",					ROOT+".7400.1.1.1.125",	2);
		add("fa4e1et100DefectCh3",					ROOT+".7400.1.1.1.126",	2);
		add("fa4e1et100DefectCh4",					ROOT+".7400.1.1.1.127",	2);
		add("fa4e1et100FxSignal",					ROOT+".7400.1.1.1.129",	2);
		add("fa4e1et100VlanMode",					ROOT+".7400.1.1.1.130",	2);

		// VLAN table with the shared 21-column layout, Vlan n at 6 + n. Unlike this card's main
		// table, it has no unused columns even though the card has fewer channels. It is the last
		// group registered by init.
		add("fa4e1et100VlanChassisIndex",			ROOT+".7400.1.2.1.1",	2);	
		add("fa4e1et100VlanSlotIndex",				ROOT+".7400.1.2.1.2",	2);
		add("fa4e1et100VlanSideIndex",				ROOT+".7400.1.2.1.3",	2);
		add("fa4e1et100VlanEntryIndex",				ROOT+".7400.1.2.1.4",	2);
		add("fa4e1et100VlanTag",					ROOT+".7400.1.2.1.5",	2);
		add("fa4e1et100Vlan0",						ROOT+".7400.1.2.1.6",	2);
		add("fa4e1et100Vlan1",						ROOT+".7400.1.2.1.7",	2);
		add("fa4e1et100Vlan2",						ROOT+".7400.1.2.1.8",	2);
		add("fa4e1et100Vlan3",						ROOT+".7400.1.2.1.9",	2);
		add("fa4e1et100Vlan4",						ROOT+".7400.1.2.1.10",	2);
		add("fa4e1et100Vlan5",						ROOT+".7400.1.2.1.11",	2);
		add("fa4e1et100Vlan6",						ROOT+".7400.1.2.1.12",	2);
		add("fa4e1et100Vlan7",						ROOT+".7400.1.2.1.13",	2);
		add("fa4e1et100Vlan8",						ROOT+".7400.1.2.1.14",	2);
		add("fa4e1et100Vlan9",						ROOT+".7400.1.2.1.15",	2);
		add("fa4e1et100Vlan10",						ROOT+".7400.1.2.1.16",	2);
		add("fa4e1et100Vlan11",						ROOT+".7400.1.2.1.17",	2);
		add("fa4e1et100Vlan12",						ROOT+".7400.1.2.1.18",	2);
		add("fa4e1et100Vlan13",						ROOT+".7400.1.2.1.19",	2);
		add("fa4e1et100Vlan14",						ROOT+".7400.1.2.1.20",	2);
		add("fa4e1et100Vlan15",						ROOT+".7400.1.2.1.21",	2);



	}
}
