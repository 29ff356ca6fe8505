/*
 * Builds the catalogue of named SNMP objects for the FRM220A_GSW_N module. init calls the private
 * add once per object. Each call passes a name, the string ROOT plus a relative OID suffix, and a
 * numeric type code to the inherited Mib.add, together with this module's tag. get is the read
 * side: it passes a name and the same module tag to the inherited get1. The class keeps no state
 * of its own beyond the ROOT constant, so every registered entry lives in the parent Mib.
 */
package com.zaldatro.nms.mib;

/**
 * Every member is static, so callers use Mib_FRM220A_GSW_N.get and init directly and nothing here
 * needs an instance.
 */
public class Mib_FRM220A_GSW_N extends Mib {
	/**
	 * Every OID registered in init is this prefix followed by a suffix that starts with a dot,
	 * because ROOT has no trailing dot. Changing ROOT moves every entry at once, while the
	 * suffixes stay relative to it.
	 */
	public final static String ROOT = ".1.3.6.1.4.1.4756.176";
	
	/**
	 * Fixes the module argument to FRM220A_GSW_N, so every call in init is tagged with the same
	 * module and cannot register an entry under another module by mistake. The type code is passed
	 * on unchanged, so whatever later reads the entry sees exactly the number written in init.
	 */
	private static void add(String name, String oid, int type){
		add(name, oid, type, Mib.MibModule.FRM220A_GSW_N);
	}
	
	/**
	 * Looks an entry up by the exact name given in init, scoped to this module's tag, so two
	 * modules can register the same name without meeting here. Any missing-name behaviour comes
	 * from get1, not from this method.
	 */
	public static MibOid get(String name){
		return get1(name, MibModule.FRM220A_GSW_N);
	}
	
	/**
	 * Each add call is an independent registration; nothing is computed or returned. The OID
	 * strings end at the object or table column and carry no instance suffix such as .0 or a row
	 * index, so a caller must add one before addressing a value on a device.
	 */
	protected static void init() {
		// General parameters
		add("iModelType",		ROOT+".1.10.1", 2);
		// Arc .1.10.2 holds objects 1 to 5, and each of them takes code 4, while the lone object
		// at .1.10.1 takes 2. The code comes only from each call, never from the arc it sits
		// under.
		add("iBaseMacAddress", 	    ROOT+".1.10.2.1", 4);
		add("iHardWareVersion", 	ROOT+".1.10.2.2", 4);
		add("iSystemDate",       	ROOT+".1.10.2.3", 4);
		add("iSoftWareVersion", 	ROOT+".1.10.2.4", 4);
		add("iSoftWareDate", 		ROOT+".1.10.2.5", 4);
		
		// DNS configuration parameters
		add("iDNSServerType",		ROOT+".1.10.3.1", 2);
		// Objects .1.10.3.1 to .1.10.3.3 are single values directly under the arc. The tables that
		// follow sit deeper under the same .1.10.3 arc.
		add("iDNSServerSetting",	ROOT+".1.10.3.2", 4);
		add("iDNSproxy",            ROOT+".1.10.3.3", 2);

		// These two single objects at .3.4 and .3.5 come just before the table at .3.6. The route
		// group at .3.7 to .3.9 repeats the same pair-then-table layout.
		add("iAddInterface",    ROOT+".1.10.3.4", 4);		
		add("iDeleteInterface",    ROOT+".1.10.3.5", 4);
		
		// Table column OIDs have the form arc, entry .1, column number. Here the table arc is
		// .1.10.3.6, and columns 1 to 8 run without gaps, so iIPinterfaceVLAN at column 1 is
		// ROOT+".1.10.3.6.1.1".
		add("iIPinterfaceVLAN",		ROOT+".1.10.3.6.1.1", 2);
		add("iIPinterfaceDHCP",		ROOT+".1.10.3.6.1.2", 2);
		add("iIPv4Address",     	ROOT+".1.10.3.6.1.3", 4);
		add("iIPv4MaskLenth",	    ROOT+".1.10.3.6.1.4", 2);
		add("iIPv4CurrentLease", 	ROOT+".1.10.3.6.1.5", 4);
		add("iIPv6Address", 		ROOT+".1.10.3.6.1.6", 4);
		add("iIPv6MaskLenth", 		ROOT+".1.10.3.6.1.7", 2);
		add("iFallbackTimeout", 		ROOT+".1.10.3.6.1.8", 2);
		
		// Same layout as .3.4 to .3.6: two single objects at .3.7 and .3.8, then the table
		// .1.10.3.9.1 with columns 1 to 5, first column iIProuteIndex.
		add("iAddRoutes",		ROOT+".1.10.3.7", 4);
		add("iDeleteRoutes",		ROOT+".1.10.3.8", 4);
		add("iIProuteIndex",		ROOT+".1.10.3.9.1.1", 2);
		add("iNetwork", 	ROOT+".1.10.3.9.1.2", 4);
		add("iMaskLenth", 	ROOT+".1.10.3.9.1.3", 2);
		add("iGateway", 	ROOT+".1.10.3.9.1.4", 4);
		add("iNextHopVlan", 	ROOT+".1.10.3.9.1.5", 2);
		
		// NTP configuration parameters
		add("iNtpMode",				ROOT+".1.10.4.1", 2);
		// Table .1.10.4.2.1 has two columns under the single mode object at .1.10.4.1. Column 1 is
		// the one named as the index.
		add("iNtpServerIndex",		ROOT+".1.10.4.2.1.1", 2);
		add("iNtpServerAddress",	ROOT+".1.10.4.2.1.2", 4);
		
		// Daylight Saving Time (DST) configuration parameters
		add("iTimezone",							ROOT+".1.10.5.1",  2);
		// Objects 1 to 18 under .1.10.5 are contiguous. The first three are general settings, 4 to
		// 10 are the starting fields and 11 to 17 are the ending fields.
		add("iTimezoneAcronym",						ROOT+".1.10.5.2",  4);
		add("iDaylightSavingTimeMode",              ROOT+".1.10.5.3",  2);
		add("iDaylightSavingStartingWeek",          ROOT+".1.10.5.4",  2);
		add("iDaylightSavingStartingDay", 		    ROOT+".1.10.5.5",  2);
		add("iDaylightSavingStartingMonth", 		ROOT+".1.10.5.6",  2);
		add("iDaylightSavingStartingDate", 			ROOT+".1.10.5.7",  2);
		add("iDaylightSavingStartingYear", 			ROOT+".1.10.5.8",  2);
		add("iDaylightSavingStartingHour", 			ROOT+".1.10.5.9",  2);
		add("iDaylightSavingStartingMinute", 		ROOT+".1.10.5.10", 2);
		// Each ending field repeats a starting field in the same order, seven positions later. For
		// example, iDaylightSavingEndingHour at .16 pairs with iDaylightSavingStartingHour at .9,
		// since 9 + 7 = 16.
		add("iDaylightSavingEndingWeek",            ROOT+".1.10.5.11", 2);
		add("iDaylightSavingEndingDay", 		    ROOT+".1.10.5.12", 2);
		add("iDaylightSavingEndingMonth", 		    ROOT+".1.10.5.13", 2);
		add("iDaylightSavingEndingDate", 			ROOT+".1.10.5.14", 2);
		add("iDaylightSavingEndingYear", 			ROOT+".1.10.5.15", 2);
		add("iDaylightSavingEndingHour", 			ROOT+".1.10.5.16", 2);
		add("iDaylightSavingEndingMinute", 			ROOT+".1.10.5.17", 2);
		add("iDaylightSavingTimeOffset", 			ROOT+".1.10.5.18", 2);

		// Bulk parameters
		add("iRestartDevice", 				ROOT+".1.10.6.1", 2);
		// Objects 1 to 6 under .1.10.6 are all single values. The two load entries take code 4,
		// while the restart, status, save and default entries take 2.
		add("iIPv4LoadFirmware", 			ROOT+".1.10.6.2", 4);
		add("iIPv6LoadFirmware", 			ROOT+".1.10.6.3", 4);
		add("iFirmwareUpgradeStatus",       ROOT+".1.10.6.4", 2);
		add("iSaveStartupConfig",           ROOT+".1.10.6.5", 2);
		add("iSetToDefault",                ROOT+".1.10.6.6", 2);

	    //-------------------interface 
		add("iPortIndex",		ROOT+".1.30.1.1.1",  2);
		// Table .1.30.1.1 has columns 1 to 9, all with code 2. iPortIndex, registered just above,
		// is column 1.
		add("iPortLink",		ROOT+".1.30.1.1.2",  2);
		add("iPortSpeedCurrent",		ROOT+".1.30.1.1.3",  2);
		add("iPortSpeedMode",		ROOT+".1.30.1.1.4",  2);
		add("iPortFlowCtrlCurrentRx",		ROOT+".1.30.1.1.5",  2);
		add("iPortFlowCtrlCurrentTx",		ROOT+".1.30.1.1.6",  2);
		add("iPortFlowCtrlEnabled",		ROOT+".1.30.1.1.7",  2);
		add("iPortMaxFrameSize",		ROOT+".1.30.1.1.8",  2);
		add("iPortExcCollMode",		ROOT+".1.30.1.1.9",  2);
	
		// This single object sits at .1.30.2, between the table at .1.30.1 and the table at
		// .1.30.3. It is not a column, so its suffix has no entry arc.
		add("iPortsTrafficClear",		ROOT+".1.30.2",  2);
		
		// Table .1.30.3.1 has columns 1 to 9, each registered with code 4 rather than the 65 used
		// by the counter columns under .1.50 and .1.60.
		add("iReceivedPackets",		ROOT+".1.30.3.1.1",  4);
		add("iTransmittedPackets",		ROOT+".1.30.3.1.2",  4);
		add("iReceivedBytes",		ROOT+".1.30.3.1.3",  4);
		add("iTransmittedBytes",		ROOT+".1.30.3.1.4",  4);
		add("iReceivedErrors",		ROOT+".1.30.3.1.5",  4);
		add("iTransmittedErrors",		ROOT+".1.30.3.1.6",  4);
		add("iReceivedDrops",		ROOT+".1.30.3.1.7",  4);
		add("iTransmittedDrops",		ROOT+".1.30.3.1.8",  4);
		add("iReceivedFiltered",		ROOT+".1.30.3.1.9",  4);
		
		add("iPortsQosStatisticsClear",		ROOT+".1.30.4",  2);
		
		// Table .1.30.5.1 has three columns, with iQueueIndex at column 1. It follows the single
		// object at .1.30.4, the same object-then-table pattern as .1.30.2 and .1.30.3.
		add("iQueueIndex",		ROOT+".1.30.5.1.1",  2);
		add("iQueueRxPackets",		ROOT+".1.30.5.1.2",  4);
		add("iQueueTxPackets",		ROOT+".1.30.5.1.3",  4);
		
		add("iPortsQclResolveConflict",		ROOT+".1.30.6",  2);
		
		// Table .1.30.7.1 has columns 1 to 9. Only column 5, iQclPort, takes code 4; the rest take
		// 2.
		add("iQclStatusIndex",		ROOT+".1.30.7.1.1",  2);
		add("iQclUser",		ROOT+".1.30.7.1.2",  2);
		add("iQCEntryNumber",		ROOT+".1.30.7.1.3",  2);
		add("iQclFrameType",		ROOT+".1.30.7.1.4",  2);
		add("iQclPort",		ROOT+".1.30.7.1.5",  4);
		add("iQclActionClass",		ROOT+".1.30.7.1.6",  2);
		add("iQclActionDPL",		ROOT+".1.30.7.1.7",  2);
		add("iQclActionDSCP",		ROOT+".1.30.7.1.8",  2);
		add("iQclConflict",		ROOT+".1.30.7.1.9",  2);
		
		// The arc jumps from .1.30.7 to .1.30.20, so suffixes cannot be inferred from their
		// neighbours and must be copied exactly. This SFP table has columns 1 to 13; iSFPIndex is
		// column 1 and every column from 3 on except 5 takes code 4.
		add("iSFPIndex",		ROOT+".1.30.20.1.1",  2);	
		add("iSfpModule",		ROOT+".1.30.20.1.2",  2);
		add("iSfpVendorName",		ROOT+".1.30.20.1.3",  4);
		add("iSfpVendorPartNumber",		ROOT+".1.30.20.1.4",  4);
		add("iSfpType",		ROOT+".1.30.20.1.5",  2);
		add("iSfpWaveLength",		ROOT+".1.30.20.1.6",  4);
		add("iSfpWaveLength2",		ROOT+".1.30.20.1.7",  4);
		add("iSfpLinkLength",		ROOT+".1.30.20.1.8",  4);		
		add("iSfpTXPower",		ROOT+".1.30.20.1.9",  4);
		add("iSfpRXPower",		ROOT+".1.30.20.1.10",  4);	
		add("iSfpRXSensitivity",		ROOT+".1.30.20.1.11",  4);
		add("iSfpTemperature",		ROOT+".1.30.20.1.12",  4);
		add("iSfpVendorSerialNumber",		ROOT+".1.30.20.1.13",  4);

		// Objects 1 to 4 under .1.50.10 are single values. The table .1.50.10.5.1, with two
		// columns, sits under the same arc as object 5.
		add("iAggrHashSA",		ROOT+".1.50.10.1",  2);
		add("iAggrHashDA",		ROOT+".1.50.10.2",  2);
		add("iAggrHashIP",		ROOT+".1.50.10.3",  2);
		add("iAggrHashPortNumber",		ROOT+".1.50.10.4",  2);
	
		add("iAggrGroupID",		ROOT+".1.50.10.5.1.1",  2);
		add("iAggrMemberPort",		ROOT+".1.50.10.5.1.2",  4);	
		
		// Arc .1.50.20 holds three tables (.1, .2 and .3), then a single object at .4 and a fourth
		// table at .5. This first table, .1.50.20.1.1, has columns 1 to 5.
		add("iLacpPortEnabled",		ROOT+".1.50.20.1.1.1",  2);
		add("iLacpKey",		ROOT+".1.50.20.1.1.2",  2);
		add("iLacpRole",		ROOT+".1.50.20.1.1.3",  2);
		add("iLacpTimeout",		ROOT+".1.50.20.1.1.4",  2);
		add("iLacpPriority",		ROOT+".1.50.20.1.1.5",  2);
		
		
		// Table .1.50.20.2.1 has columns 1 to 6. The partner system ID, changed time and local
		// ports columns take code 4; the rest take 2.
		add("iLacpAggrID",		ROOT+".1.50.20.2.1.1",  2);
		add("iLacpPartnerSystemID",		ROOT+".1.50.20.2.1.2",  4);
		add("iLacpPartnerKey",		ROOT+".1.50.20.2.1.3",  2);
		add("iLacpPartnerSystemPrio",		ROOT+".1.50.20.2.1.4",  2);
		add("iLacpLastChangedTime",		ROOT+".1.50.20.2.1.5",  4);
		add("iLacpLocalPorts",		ROOT+".1.50.20.2.1.6",  4);
		
		// Table .1.50.20.3.1 has columns 1 to 6. Only the partner system ID in column 4 takes code
		// 4.
		add("iLacpPortEnabledState",		ROOT+".1.50.20.3.1.1",  2);
		add("iLacpPortKeyState",		ROOT+".1.50.20.3.1.2",  2);
		add("iLacpPortAggrID",		ROOT+".1.50.20.3.1.3",  2);
		add("iLacpPortPartnerSystemID",		ROOT+".1.50.20.3.1.4",  4);
		add("iLacpPortPartnerPort",		ROOT+".1.50.20.3.1.5",  2);
		add("iLacpPortPartnerPriority",		ROOT+".1.50.20.3.1.6",  2);
		
		// The clear object sits at the sibling arc .1.50.20.4, directly before the table
		// .1.50.20.5 it is named for, not inside that table's arc.
		add("iLacpPortStatisticsClear",		ROOT+".1.50.20.4",  2);
		
		
		// Code 65 first appears here. All four columns of table .1.50.20.5.1 take it, unlike the
		// code-4 statistics columns under .1.30.3.
		add("iLacpPortReceived",		ROOT+".1.50.20.5.1.1",  65);
		add("iLacpPortTransmitted",		ROOT+".1.50.20.5.1.2",  65);
		add("iLacpPortUnknownDiscarded",		ROOT+".1.50.20.5.1.3",  65);
		add("iLacpPortIllegalDiscarded",		ROOT+".1.50.20.5.1.4",  65);
	
		
		//---------------------------------------spanning tree--------------------------------------------
		add("iProtocolVersion",     ROOT+".1.60.1.1",2);
		// Objects 1 to 11 under .1.60.1 are contiguous single values, each with code 2.
		// iProtocolVersion, registered just above, is object 1.
		add("iBridgePriority",      ROOT+".1.60.1.2",2);
		add("iHelloTime",           ROOT+".1.60.1.3",2);
		add("iForwardDelay",        ROOT+".1.60.1.4", 2);
		add("iMaxAge",              ROOT+".1.60.1.5", 2);		
		add("iMaximumHopCount",     ROOT+".1.60.1.6", 2);
		add("iTransmitHoldCount",   ROOT+".1.60.1.7",2);
		add("iEdgePortBPDUFiltering",     ROOT+".1.60.1.8",2);
		add("iEdgePortBPDUGuard",            ROOT+".1.60.1.9",2);
		add("iPortErrorRecovery",            ROOT+".1.60.1.10",2);
		add("iPortErrorRecoveryTimeout",        ROOT+".1.60.1.11", 2);
		
		
		// .1.60.2 and .1.60.3 are single objects placed between the group at .1.60.1 and the
		// tables from .1.60.4 on. The name takes code 4 and the revision takes 2.
		add("iMSTIConfigurationName",             ROOT+".1.60.2", 4);
		add("iMSTIConfigurationRevision",            ROOT+".1.60.3",2);

		// Table .1.60.4.1 has two columns: column 1 is the index and column 2 takes code 4.
		add("iMSTIIndex",     ROOT+".1.60.4.1.1",2);
		add("iVLANsMapped",            ROOT+".1.60.4.1.2",4);
		
		// Table .1.60.5.1 has three columns. Its index is column 1, just as in the .1.60.4.1 table
		// above.
		add("iMSTIPrioritiesIndex",     ROOT+".1.60.5.1.1",2);
		add("iMSTIName",            ROOT+".1.60.5.1.2",4);
		add("iMSTIPriorities",      ROOT+".1.60.5.1.3",2);
		// Arc .1.60.6 holds single objects 1 to 10 and a table nested at .1.60.6.11. The table's
		// column numbers start again at 1 rather than following on from 10.
		add("iCISTAggregatedPort",      ROOT+".1.60.6.1",4);
		add("iCISTAggregatedSTPEnabled",      ROOT+".1.60.6.2",2);
		add("iCISTAggregatedPathCost",            ROOT+".1.60.6.3",2);
		add("iCISTAggregatedPriority",     ROOT+".1.60.6.4", 2);
		add("iCISTAggregatedAdminEdge",         ROOT+".1.60.6.5",2);
		add("iCISTAggregatedAutoEdge",             ROOT+".1.60.6.6",2);
		
		add("iCISTAggregatedRestrictedRole",             ROOT+".1.60.6.7",2);
		add("iCISTAggregatedRestrictedTCN",            ROOT+".1.60.6.8",2);
		 add("iCISTAggregatedBPDUGuard",     ROOT+".1.60.6.9", 2);
		 add("iCISTAggregatedPointToPoint",           ROOT+".1.60.6.10",2);
		 
		 // Each nested column n matches the single object n+1 under .1.60.6 with the same name
		 // ending. For example, iCISTPortBPDUGuard is column 8 and iCISTAggregatedBPDUGuard is
		 // object .9.
		 add("iCISTPortSTPEnabled",      ROOT+".1.60.6.11.1.1",2);
		 add("iCISTPortPathCost",            ROOT+".1.60.6.11.1.2",2);
		 add("iCISTPortPriority",     ROOT+".1.60.6.11.1.3", 2);
		 add("iCISTPortAdminEdge",         ROOT+".1.60.6.11.1.4",2);
		 
		 add("iCISTPortAutoEdge",             ROOT+".1.60.6.11.1.5",2);
		 add("iCISTPortRestrictedRole",             ROOT+".1.60.6.11.1.6",2);
		 add("iCISTPortRestrictedTCN",            ROOT+".1.60.6.11.1.7",2);
		 
		 add("iCISTPortBPDUGuard",     ROOT+".1.60.6.11.1.8", 2);
		 add("iCISTPortPointToPoint",           ROOT+".1.60.6.11.1.9",2);
		 
		 // Table .1.60.7.1 starts with columns 1 to 3 for the aggregated values, then 28 path-cost
		 // and priority pairs for each port.
		 add("iMSTIAggregatedPorts",      ROOT+".1.60.7.1.1",4);
		 add("iMSTIAggregatedPathCost",            ROOT+".1.60.7.1.2",2);
		 add("iMSTIAggregatedPriority",     ROOT+".1.60.7.1.3", 2);
		 // Port N's path cost is column 2N+2 and its priority is column 2N+3. Port 1 gives 4 and
		 // 5, and port 28 gives 58 and 59, the table's last column.
		 add("iMSTIPort1PathCost",         ROOT+".1.60.7.1.4",2);
		 add("iMSTIPort1Priority",             ROOT+".1.60.7.1.5",2);
		 add("iMSTIPort2PathCost",             ROOT+".1.60.7.1.6",2);
		 add("iMSTIPort2Priority",            ROOT+".1.60.7.1.7",2);
		 add("iMSTIPort3PathCost",     ROOT+".1.60.7.1.8", 2);
		 add("iMSTIPort3Priority",           ROOT+".1.60.7.1.9",2);
		 
		 add("iMSTIPort4PathCost",             ROOT+".1.60.7.1.10",2);
		 add("iMSTIPort4Priority",             ROOT+".1.60.7.1.11",2);
		 add("iMSTIPort5PathCost",            ROOT+".1.60.7.1.12",2);
		 add("iMSTIPort5Priority",     ROOT+".1.60.7.1.13", 2);
		 add("iMSTIPort6PathCost",         ROOT+".1.60.7.1.14",2);
		 add("iMSTIPort6Priority",             ROOT+".1.60.7.1.15",2);
		 add("iMSTIPort7PathCost",             ROOT+".1.60.7.1.16",2);
		 add("iMSTIPort7Priority",            ROOT+".1.60.7.1.17",2);
		 add("iMSTIPort8PathCost",     ROOT+".1.60.7.1.18", 2);
		 add("iMSTIPort8Priority",           ROOT+".1.60.7.1.19",2);
		 
		 // The same rule gives port 9 columns 20 and 21, and port 10 columns 22 and 23.
		 add("iMSTIPort9PathCost",             ROOT+".1.60.7.1.20",2);
		 add("iMSTIPort9Priority",             ROOT+".1.60.7.1.21",2);
		 add("iMSTIPort10PathCost",            ROOT+".1.60.7.1.22",2);
		 add("iMSTIPort10Priority",     ROOT+".1.60.7.1.23", 2);
		 add("iMSTIPort11PathCost", ROOT+".1.60.7.1.24",2);
		 add("iMSTIPort11Priority",             ROOT+".1.60.7.1.25",2);
		 add("iMSTIPort12PathCost",             ROOT+".1.60.7.1.26",2);
		 add("iMSTIPort12Priority",            ROOT+".1.60.7.1.27",2);
		 add("iMSTIPort13PathCost",     ROOT+".1.60.7.1.28", 2);
		 add("iMSTIPort13Priority",           ROOT+".1.60.7.1.29",2);
		 
		 add("iMSTIPort14PathCost",             ROOT+".1.60.7.1.30",2);
		 add("iMSTIPort14Priority",             ROOT+".1.60.7.1.31",2);
		 add("iMSTIPort15PathCost",            ROOT+".1.60.7.1.32",2);
		 add("iMSTIPort15Priority",     ROOT+".1.60.7.1.33", 2);
		 add("iMSTIPort16PathCost",         ROOT+".1.60.7.1.34",2);
		 add("iMSTIPort16Priority",             ROOT+".1.60.7.1.35",2);
		 add("iMSTIPort17PathCost", ROOT+".1.60.7.1.36",2);
		 add("iMSTIPort17Priority",            ROOT+".1.60.7.1.37",2);
		 add("iMSTIPort18PathCost",     ROOT+".1.60.7.1.38", 2);
		 add("iMSTIPort18Priority",           ROOT+".1.60.7.1.39",2);
		 
		 add("iMSTIPort19PathCost",             ROOT+".1.60.7.1.40",2);
		 add("iMSTIPort19Priority",             ROOT+".1.60.7.1.41",2);
		 add("iMSTIPort20PathCost",            ROOT+".1.60.7.1.42",2);
		 add("iMSTIPort20Priority",     ROOT+".1.60.7.1.43", 2);
		 add("iMSTIPort21PathCost",         ROOT+".1.60.7.1.44",2);
		 add("iMSTIPort21Priority",             ROOT+".1.60.7.1.45",2);
		 add("iMSTIPort22PathCost",             ROOT+".1.60.7.1.46",2);
		 add("iMSTIPort22Priority",            ROOT+".1.60.7.1.47",2);
		 add("iMSTIPort23PathCost",     ROOT+".1.60.7.1.48", 2);
		 add("iMSTIPort23Priority",           ROOT+".1.60.7.1.49",2);
		 
		 // Ports 24 to 28 fill columns 50 to 59, which closes the .1.60.7.1 table.
		 add("iMSTIPort24PathCost",             ROOT+".1.60.7.1.50",2);
		 add("iMSTIPort24Priority",             ROOT+".1.60.7.1.51",2);
		 add("iMSTIPort25PathCost",            ROOT+".1.60.7.1.52",2);
		 add("iMSTIPort25Priority",     ROOT+".1.60.7.1.53", 2);
		 add("iMSTIPort26PathCost",         ROOT+".1.60.7.1.54",2);
		 add("iMSTIPort26Priority",             ROOT+".1.60.7.1.55",2);
		 add("iMSTIPort27PathCost",             ROOT+".1.60.7.1.56",2);
		 add("iMSTIPort27Priority",            ROOT+".1.60.7.1.57",2);
		 add("iMSTIPort28PathCost",     ROOT+".1.60.7.1.58", 2);
		 add("iMSTIPort28Priority",           ROOT+".1.60.7.1.59",2);
		 
		 // Table .1.60.8.1 has columns 1 to 10. The cost and change-count columns (4, 7 and 9)
		 // take code 2; the others take 4.
		 add("iBridgeStatusMSTIName",        ROOT+".1.60.8.1.1",4);
		 add("iBridgeID",            ROOT+".1.60.8.1.2",4);
		 add("iRootID",     ROOT+".1.60.8.1.3",4);
		 add("iRootCost",            ROOT+".1.60.8.1.4",2);
		 add("iRootPort",      ROOT+".1.60.8.1.5",4);
		 add("iRegionalRoot",      ROOT+".1.60.8.1.6",4);
		 add("iInternalRootCost",      ROOT+".1.60.8.1.7",2);
		 add("iTopologyFlag",        ROOT+".1.60.8.1.8", 4);		
		 add("iTopologyChangeCount",     ROOT+".1.60.8.1.9",2);
		 add("iTopologyChangeLast",     ROOT+".1.60.8.1.10",4);
	
		 // Table .1.60.9.1 has columns 1 to 8, and every one takes code 4, including the path
		 // cost, whose .1.60.8.1 counterpart takes 2.
		 add("iPortMSTIName",     ROOT+".1.60.9.1.1",4);
		 add("iPortID",     ROOT+".1.60.9.1.2",4);
		 add("iPortRole",     ROOT+".1.60.9.1.3",4);
		 add("iPortState",     ROOT+".1.60.9.1.4",4);
		 add("iPortPathCost",     ROOT+".1.60.9.1.5",4);
		 add("iPortEdge",     ROOT+".1.60.9.1.6",4);
		 add("iPortPointToPoint",     ROOT+".1.60.9.1.7",4);
		 add("iPortUpTime",     ROOT+".1.60.9.1.8",4);
		    
		 // Table .1.60.10.1 has three columns, all with code 4.
		 add("iPortCISTRole",     ROOT+".1.60.10.1.1",4);
		 add("iPortCISTState",     ROOT+".1.60.10.1.2",4);
		 add("iPortCISTUptime",     ROOT+".1.60.10.1.3",4);

		 // Unlike the .1.50.20 layout, the clear object and its counter table share one arc here.
		 // The object is .1.60.11.1 and the table is .1.60.11.2.1.
		 add("iSTPStatisticsClear",     ROOT+".1.60.11.1",2);

		 
		 // All ten columns take code 65. The transmit columns 1 to 4 and the receive columns 5 to
		 // 8 list the same four kinds in the same order, so receive = transmit + 4; for example,
		 // iReceivedTCN is column 8 and iTransmittedTCN is column 4.
		 add("iTransmittedMSTP",     ROOT+".1.60.11.2.1.1",65);
		 add("iTransmittedRSTP",     ROOT+".1.60.11.2.1.2",65);
		 add("iTransmittedSTP",     ROOT+".1.60.11.2.1.3",65);
		 add("iTransmittedTCN",     ROOT+".1.60.11.2.1.4",65);
			 
		 add("iReceivedMSTP",     ROOT+".1.60.11.2.1.5",65);
		 add("iReceivedRSTP",     ROOT+".1.60.11.2.1.6",65);
		 add("iReceivedSTP",     ROOT+".1.60.11.2.1.7",65);
		 add("iReceivedTCN",     ROOT+".1.60.11.2.1.8",65);
		 
		 // The two discard counters close the table at columns 9 and 10.
		 add("iDiscardedUnknown",     ROOT+".1.60.11.2.1.9",65);
		 add("iDiscardedIllegal",     ROOT+".1.60.11.2.1.10",65);
			
		  //------------------------------------------MAC aging-----------------------------------------
		add("iDisableAutoAging",       ROOT+".1.120.1",2);
		// Arc .1.120 starts with single objects 1 and 2. Tables and further single objects then
		// alternate down to .1.120.8.
		add("iAgingTime",            ROOT+".1.120.2", 2);

		 
		// Table .1.120.3.1 has a single column.
		add("iPortLearningMode",     ROOT+".1.120.3.1.1",2);
		// Another pair of single objects, at .4 and .5, comes just before the table at .6.1. Both
		// take code 4, like the interface and route pairs under .1.10.3.
		add("iAddStaticMAC",            ROOT+".1.120.4",4);
		add("iDeleteStaticMAC",      ROOT+".1.120.5",4);
	    
		// Table .1.120.6.1 has three columns. The VLAN ID takes code 2, and the address and port
		// members take code 4.
		add("iStaticMacVlanID",     ROOT+".1.120.6.1.1",2);
		add("iStaticMacAddress",            ROOT+".1.120.6.1.2",4);
		add("iStaticMacPortMembers",     ROOT+".1.120.6.1.3",4);
	    
		// The single object at .1.120.7 is followed by table .1.120.8.1, which has four columns
		// and the same code order as the .6.1 table plus a type column 3 with code 2.
		add("iFlushDynamicMacEntries",     ROOT+".1.120.7",2);
		 
		 add("iMacAddressVlanID",     ROOT+".1.120.8.1.1",2);
		 add("iMacAddress",            ROOT+".1.120.8.1.2",4);
		 add("iMacAddressType",     ROOT+".1.120.8.1.3",2);
		 add("iMacAddressPortMembers",     ROOT+".1.120.8.1.4",4);
		 
		 
		 // Arc .1.140 starts with single objects 1 and 2, then table .1.140.3.1 with columns 1 to
		 // 8. Only the allowed and forbidden columns, 7 and 8, take code 4.
		 add("iVlanAllowedAccessVLANs",     ROOT+".1.140.1",4);
		 add("iVlanEthertype",            ROOT+".1.140.2",4); 
		 add("iVlanConfMode",     ROOT+".1.140.3.1.1",2);
		 add("iVlanConfVlanID",            ROOT+".1.140.3.1.2",2);
		 add("iVlanConfPortType",     ROOT+".1.140.3.1.3",2); 
		 add("iVlanConfRxFiltering",     ROOT+".1.140.3.1.4",2);
		 add("iVlanConfRxAccept",      ROOT+".1.140.3.1.5",2);
		 add("iVlanConfTxtag",            ROOT+".1.140.3.1.6",2);
		 add("iVlanConfAllowVLANs",     ROOT+".1.140.3.1.7",4); 
		 add("iVlanConfForbidVLANs",     ROOT+".1.140.3.1.8",4);
		 
		 // Single objects at .4 and .6 each come just before a table: .1.140.5.1 with one column,
		 // and .1.140.7.1 with columns 1 to 7.
		 add("iVlanMembershipTableUser",      ROOT+".1.140.4",2);
		 add("iVlanMember",            ROOT+".1.140.5.1.1",2);
		 
		 add("iVlanPortTableUser",            ROOT+".1.140.6",2);
		 add("iVlanPortType",            ROOT+".1.140.7.1.1",2);
		 add("iVlanPortIngressFiltering",      ROOT+".1.140.7.1.2",2);
		 add("iVlanPortFrameType",      ROOT+".1.140.7.1.3",2);
		 add("iVlanPortVlanID",      ROOT+".1.140.7.1.4",2);
		 add("iVlanPortTxTag",     ROOT+".1.140.7.1.5",2);
		 add("iVlanPortUntagVlanID",     ROOT+".1.140.7.1.6",2);
		 add("iVlanPortConflicts",            ROOT+".1.140.7.1.7",2);
		 
		 
		 // Arc .1.150 holds a pair of single objects at .1 and .2, table .1.150.3.1 with two
		 // columns, and a single object at .4.
		 add("iAddPrivateVlanID",            ROOT+".1.150.1",4);
		 add("iDeletePrivateVlanID",      ROOT+".1.150.2",4);
		 add("iPrivateVlanID",            ROOT+".1.150.3.1.1",2);
		 add("iPrivateVlanPortMembers",      ROOT+".1.150.3.1.2",4);
		 add("iIsolationPorts",           ROOT+".1.150.4",4);
		 
		 // Arc .1.180 holds one single object and table .1.180.2.1 with one column.
		 add("iPortToMirrorOn",            ROOT+".1.180.1",2);
		 add("iPortMirrorMode",      ROOT+".1.180.2.1.1",2);
		 
		 // Arc .1.190 holds three single objects, 1 to 3, all with code 2.
		 add("iUpnpMode",     ROOT+".1.190.1",2);
		 add("iUpnpTTL",            ROOT+".1.190.2",2);		
		 add("iUpnpAdvertisingDuration",     ROOT+".1.190.3",2);
		  
		 //-----------------------nms-----------------------------------
		 
		 add("chassisID",             ROOT+".2.1.1.1.1",2);
		 // Entries from here on sit under ROOT.2 rather than ROOT.1. Table .2.1.1.1 has columns 1
		 // to 16, all with code 2, and chassisID, registered just above, is column 1.
		 add("alarmIndex",     ROOT+".2.1.1.1.2",2);
		 add("alarmSts",           ROOT+".2.1.1.1.3",2);
		 add("alarmMode",   ROOT+".2.1.1.1.4", 2);
		 add("chPower1",      ROOT+".2.1.1.1.5",2);
		 add("chPower2",             ROOT+".2.1.1.1.6",2);
		 add("chFan1",ROOT+".2.1.1.1.7",2);
		 add("chFan2", ROOT+".2.1.1.1.8",2);
		 
		 add("localUtpLD",             ROOT+".2.1.1.1.9",2);
		 add("localFxLD",     ROOT+".2.1.1.1.10",2);
		 add("localFEF",   ROOT+".2.1.1.1.11", 2);
		 
		 add("localRmPWRfail",     ROOT+".2.1.1.1.12",2);
		 add("localSignalLoss",     ROOT+".2.1.1.1.13",2);
		 add("remoteUtpLD",     ROOT+".2.1.1.1.14",2);
		 add("remoteFxLD",     ROOT+".2.1.1.1.15",2);
		 add("remoteSignalLoss", ROOT+".2.1.1.1.16", 2);
		 
		 // The single object .2.1.2 takes code 4. Table .2.1.3.1 that follows has columns 1 to 3,
		 // with itemIndex first.
		 add("syslogServerIP",     ROOT+".2.1.2",4);
		 add("itemIndex",     ROOT+".2.1.3.1.1",2);
		 add("facility",         ROOT+".2.1.3.1.2",2);	
		 add("severity",           ROOT+".2.1.3.1.3",2);
		 
		 // Table .2.1.4.1 has columns 1 to 9. Columns 6 to 9 take code 4, and columns 1 to 5 take
		 // 2.
		 add("chassisType",   ROOT+".2.1.4.1.1", 2);
		 add("fanRPM1",     ROOT+".2.1.4.1.2",2);
		 
		 add("fanRPM2",           ROOT+".2.1.4.1.3",2);
		 add("pwrSts1",   ROOT+".2.1.4.1.4", 2);
		 add("pwrSts2",    ROOT+".2.1.4.1.5", 2);
		 add("pwrType1",         ROOT+".2.1.4.1.6",4);
		 
		 add("pwrType2",   ROOT+".2.1.4.1.7", 4);
		 add("cpuTemperature",        ROOT+".2.1.4.1.8",4);
		 add("boardTemperature", ROOT+".2.1.4.1.9", 4);
		 
		 // Table .2.1.5.1 has columns 1 to 5. Its first three columns repeat the chassis, slot and
		 // side index names that also open the three .2.2.1 tables below.
		 add("chassisIndex",             ROOT+".2.1.5.1.1",2);
		 add("slotIndex",     ROOT+".2.1.5.1.2",2);
		 add("sideIndex",            ROOT+".2.1.5.1.3",2);	
		 
		 add("cardType",             ROOT+".2.1.5.1.4",2);
		 add("cardName",     ROOT+".2.1.5.1.5",4);
		 // The single object at .2.1.6 comes just before table .2.1.7.1, which has columns 1 to 4,
		 // the same clear-then-table pattern used under .1.30 and .1.50.20.
		 add("nmcSystemLogClear",            ROOT+".2.1.6",2);	
		 
		 add("nmcSystemLogMessageID",             ROOT+".2.1.7.1.1",2);
		 add("nmcSystemLogMessageLevel",     ROOT+".2.1.7.1.2",2);
		 add("nmcSystemLogMessageTime",            ROOT+".2.1.7.1.3",4);	
		 
		 add("nmcSystemLogMessage",             ROOT+".2.1.7.1.4",4);
		 // Table .2.1.8.1 has a single column, with code 4.
		 add("cardAlias",     ROOT+".2.1.8.1.1",4);
		 // Info table
		 
		  add("fa1000easxChassisIndex",           ROOT+".2.2.1.1.1.1", 2);
		  // Table .2.2.1.1.1 has columns 1 to 205 in the order listed, with no gaps. Columns 1 to
		  // 3 hold the chassis, slot and side index names.
		  add("fa1000easxSlotIndex",              ROOT+".2.2.1.1.1.2", 2);
		  add("fa1000easxSideIndex",              ROOT+".2.2.1.1.1.3", 2);
		  add("fa1000easxCardHWVer",              ROOT+".2.2.1.1.1.4", 4);
		  add("fa1000easxCardFWVer",              ROOT+".2.2.1.1.1.5", 4);
		  add("fa1000easxCardCPLDVer",               ROOT+".2.2.1.1.1.6", 4);
		  add("fa1000easxCardFPGAVer",               ROOT+".2.2.1.1.1.7", 4);
		  
		  // Several groups below list X1 and X2 as adjacent columns. For example, the link columns
		  // are 8 and 9, the loopback test columns 12 and 13, and the test result columns 14 and
		  // 15.
		  add("fa1000easxX1Link",                 ROOT+".2.2.1.1.1.8", 2);
		  add("fa1000easxX2Link",                 ROOT+".2.2.1.1.1.9", 2);
		  add("fa1000easxX1SysLoop",              ROOT+".2.2.1.1.1.10", 2);
		  add("fa1000easxX2SysLoop",              ROOT+".2.2.1.1.1.11", 2);
		  add("fa1000easxX1LBKTest",              ROOT+".2.2.1.1.1.12", 2);
		  add("fa1000easxX2LBKTest",              ROOT+".2.2.1.1.1.13", 2);
		  add("fa1000easxX1LBKTestResult",           ROOT+".2.2.1.1.1.14", 2);
		  add("fa1000easxX2LBKTestResult",           ROOT+".2.2.1.1.1.15", 2);
		  
		  add("fa1000easxX1Pwr",                  ROOT+".2.2.1.1.1.16", 2);
		  add("fa1000easxX2Pwr",                  ROOT+".2.2.1.1.1.17", 2);
		  add("fa1000easxX1DD",                   ROOT+".2.2.1.1.1.18", 2);
		  add("fa1000easxX2DD",                   ROOT+".2.2.1.1.1.19", 2);
		  add("fa1000easxU3Link",                 ROOT+".2.2.1.1.1.20", 2);
		  add("fa1000easxU4Link",                 ROOT+".2.2.1.1.1.21", 2);
		  add("fa1000easxU3Negotiation",          ROOT+".2.2.1.1.1.22", 2);
		  add("fa1000easxU4Negotiation",          ROOT+".2.2.1.1.1.23", 2);
		  add("fa1000easxU3Speed",                ROOT+".2.2.1.1.1.24", 2);
		  add("fa1000easxU4Speed",                ROOT+".2.2.1.1.1.25", 2);
		  
		  add("fa1000easxU3Duplex",               ROOT+".2.2.1.1.1.26", 2);
		  add("fa1000easxU4Duplex",               ROOT+".2.2.1.1.1.27", 2);
		  add("fa1000easxX1IRL",                  ROOT+".2.2.1.1.1.28", 4);
		  add("fa1000easxX2IRL",                  ROOT+".2.2.1.1.1.29", 4);
		  add("fa1000easxU3IRL",                  ROOT+".2.2.1.1.1.30", 4);
		  add("fa1000easxU4IRL",                  ROOT+".2.2.1.1.1.31", 4);
		  add("fa1000easxX1ERL",                  ROOT+".2.2.1.1.1.32", 4);
		  add("fa1000easxX2ERL",                  ROOT+".2.2.1.1.1.33", 4);
		  add("fa1000easxU3ERL",                  ROOT+".2.2.1.1.1.34", 4);
		  add("fa1000easxU4ERL",                  ROOT+".2.2.1.1.1.35", 4);
		  add("fa1000easxDeviceActive",           ROOT+".2.2.1.1.1.36", 2);
		  add("fa1000easxDeviceReset",            ROOT+".2.2.1.1.1.37", 2);
		  add("fa1000easxX1Active",               ROOT+".2.2.1.1.1.38", 2);
		  add("fa1000easxX2Active",               ROOT+".2.2.1.1.1.39", 2);
		  
		  add("fa1000easxU3Active",               ROOT+".2.2.1.1.1.40", 2);
		  add("fa1000easxU4Active",               ROOT+".2.2.1.1.1.41", 2);
		  add("fa1000easxFHR",                    ROOT+".2.2.1.1.1.42", 2);
		  add("fa1000easxOAMChA",                 ROOT+".2.2.1.1.1.43", 2);
		  add("fa1000easxOAMChB",                 ROOT+".2.2.1.1.1.44", 2);
		  add("fa1000easxPortVLAN",               ROOT+".2.2.1.1.1.45", 2);
		  add("fa1000easxX1ALS",                  ROOT+".2.2.1.1.1.46", 2);
		  add("fa1000easxX2ALS",                  ROOT+".2.2.1.1.1.47", 2);
		  
		  add("fa1000easxPauseFrame",             ROOT+".2.2.1.1.1.48", 2);
		  add("fa1000easxClrRMONCnt",             ROOT+".2.2.1.1.1.49", 2);
		  add("fa1000easxClrOAMCnt",              ROOT+".2.2.1.1.1.50", 2);
		  add("fa1000easxFHRChA",                 ROOT+".2.2.1.1.1.51", 2);
		  add("fa1000easxFHRChB",                 ROOT+".2.2.1.1.1.52", 2);
		  
		  add("fa1000easxIPMode",                 ROOT+".2.2.1.1.1.53", 2);

		  add("fa1000easxX1InfoRom1",             ROOT+".2.2.1.1.1.54", 2);
		  add("fa1000easxX1InfoRom2",             ROOT+".2.2.1.1.1.55", 2);
		  add("fa1000easxX2InfoRom1",             ROOT+".2.2.1.1.1.56", 2);
		  add("fa1000easxX2InfoRom2",             ROOT+".2.2.1.1.1.57", 2);
		  
		  // Column 58 is a lone code-65 column amid code-2 columns. The block of columns that all
		  // take 65 begins at 113.
		  add("fa1000easxMaxOAM",                 ROOT+".2.2.1.1.1.58", 65);
		  add("fa1000easxX1LLFLogic",             ROOT+".2.2.1.1.1.59", 2);
		  add("fa1000easxX1LLFPort2",             ROOT+".2.2.1.1.1.60", 2);
		  add("fa1000easxX1LLFPort3",             ROOT+".2.2.1.1.1.61", 2);
		  add("fa1000easxX1LLFPort4",             ROOT+".2.2.1.1.1.62", 2);
		  
		  add("fa1000easxX2LLFLogic",             ROOT+".2.2.1.1.1.63", 2);
		  add("fa1000easxX2LLFPort1",             ROOT+".2.2.1.1.1.64", 2);
		  add("fa1000easxX2LLFPort3",             ROOT+".2.2.1.1.1.65", 2);
		  add("fa1000easxX2LLFPort4",             ROOT+".2.2.1.1.1.66", 2);
		  
		  add("fa1000easxU3LLFLogic",             ROOT+".2.2.1.1.1.67", 2);
		  add("fa1000easxU3LLFPort1",             ROOT+".2.2.1.1.1.68", 2);
		  add("fa1000easxU3LLFPort2",             ROOT+".2.2.1.1.1.69", 2);
		  add("fa1000easxU4LLFLogic",             ROOT+".2.2.1.1.1.70", 2);
		  add("fa1000easxU4LLFPort1",             ROOT+".2.2.1.1.1.71", 2);
		  add("fa1000easxU4LLFPort2",             ROOT+".2.2.1.1.1.72", 2);

		  add("fa1000easxX1VLANSts",              ROOT+".2.2.1.1.1.73", 2);
		  add("fa1000easxX2VLANSts",              ROOT+".2.2.1.1.1.74", 2);
		  add("fa1000easxU3VLANSts",              ROOT+".2.2.1.1.1.75", 2);
		  add("fa1000easxU4VLANSts",              ROOT+".2.2.1.1.1.76", 2);
		  add("fa1000easxU5VLANSts",              ROOT+".2.2.1.1.1.77", 2);
		  add("fa1000easxCPUPortSts",             ROOT+".2.2.1.1.1.78", 2);

		  add("fa1000easxSWFeatures",             ROOT+".2.2.1.1.1.79", 2);
		  add("fa1000easxX1LinkUp",               ROOT+".2.2.1.1.1.80", 2);
		  add("fa1000easxX1LinkDown",             ROOT+".2.2.1.1.1.81", 2);
		  add("fa1000easxRemoteAPwrUp",           ROOT+".2.2.1.1.1.82", 2);
		  add("fa1000easxRemoteAPwrDown",         ROOT+".2.2.1.1.1.83", 2);
		  
		  add("fa1000easxRemoteALBKUp",           ROOT+".2.2.1.1.1.84", 2);
		  add("fa1000easxRemoteALBKDown",         ROOT+".2.2.1.1.1.85", 2);
		  add("fa1000easxX2LinkUp",               ROOT+".2.2.1.1.1.86", 2);
		  add("fa1000easxX2LinkDown",             ROOT+".2.2.1.1.1.87", 2);
		  add("fa1000easxRemoteBPwrUp",           ROOT+".2.2.1.1.1.88", 2);
		  
		  add("fa1000easxRemoteBPwrDown",         ROOT+".2.2.1.1.1.89", 2);
		  add("fa1000easxRemoteBLBKUp",           ROOT+".2.2.1.1.1.90", 2);
		  add("fa1000easxRemoteBLBKDown",         ROOT+".2.2.1.1.1.91", 2);
		  add("fa1000easxU3LinkUp",               ROOT+".2.2.1.1.1.92", 2);
		  add("fa1000easxU4LinkUp",               ROOT+".2.2.1.1.1.93", 2);
		  add("fa1000easxU3LinkDown",             ROOT+".2.2.1.1.1.94", 2);		  
		  add("fa1000easxU4LinkDown",             ROOT+".2.2.1.1.1.95", 2);
		  add("fa1000easxMAC",                    ROOT+".2.2.1.1.1.96", 2);
		  add("fa1000easxTLPT",                   ROOT+".2.2.1.1.1.97", 2);
		  add("fa1000easxX1Speed",                ROOT+".2.2.1.1.1.98", 2);
		  
		  add("fa1000easxX2Speed",                ROOT+".2.2.1.1.1.99", 2);
		  add("fa1000easxU3SpeedStatus",          ROOT+".2.2.1.1.1.100", 2);
		  add("fa1000easxU4SpeedStatus",          ROOT+".2.2.1.1.1.101", 2);
		  add("fa1000easxU3DuplexStatus",         ROOT+".2.2.1.1.1.102", 2);
		  add("fa1000easxU4DuplexStatus",         ROOT+".2.2.1.1.1.103", 2);
		  
		  add("fa1000easxSetToDefault",           ROOT+".2.2.1.1.1.104", 2);

		  // Inputs for X1, X2, U3 and U4 take columns 105 to 108, and outputs take 109 to 112 in
		  // the same order, so output = input + 4. For example, fa1000easxRMONU3Out is 107 + 4 =
		  // 111.
		  add("fa1000easxRMONX1In",               ROOT+".2.2.1.1.1.105", 4);
		  add("fa1000easxRMONX2In",               ROOT+".2.2.1.1.1.106", 4);
		  add("fa1000easxRMONU3In",               ROOT+".2.2.1.1.1.107", 4);
		  add("fa1000easxRMONU4In",               ROOT+".2.2.1.1.1.108", 4);
		  add("fa1000easxRMONX1Out",              ROOT+".2.2.1.1.1.109", 4);
		  add("fa1000easxRMONX2Out",              ROOT+".2.2.1.1.1.110", 4);
		  add("fa1000easxRMONU3Out",              ROOT+".2.2.1.1.1.111", 4);
		  add("fa1000easxRMONU4Out",              ROOT+".2.2.1.1.1.112", 4);

		  // Columns 113 to 144 all take code 65. Channel A uses 113 to 128 and channel B repeats
		  // the same 16 names from 129 to 144, so channel B = channel A + 16. For example, the
		  // Unknown counter is 128 for A and 144 for B.
		  add("fa1000easxChAOamCntTx",            ROOT+".2.2.1.1.1.113", 65);
		  add("fa1000easxChAOamCntRx",            ROOT+".2.2.1.1.1.114", 65);
		  add("fa1000easxChAOamCntTxInfo",        ROOT+".2.2.1.1.1.115", 65);
		  add("fa1000easxChAOamCntRxInfo",        ROOT+".2.2.1.1.1.116", 65);
		  add("fa1000easxChAOamCntTxEvent",       ROOT+".2.2.1.1.1.117", 65);
		  add("fa1000easxChAOamCntRxUniEvent",    ROOT+".2.2.1.1.1.118", 65);
		  add("fa1000easxChAOamCntRxDupEvent",    ROOT+".2.2.1.1.1.119", 65);
		  add("fa1000easxChAOamCntTxLp",          ROOT+".2.2.1.1.1.120", 65);
		  add("fa1000easxChAOamCntRxLp",          ROOT+".2.2.1.1.1.121", 65);
		  add("fa1000easxChAOamCntTxVarReq",      ROOT+".2.2.1.1.1.122", 65);
		  add("fa1000easxChAOamCntRxVarReq",      ROOT+".2.2.1.1.1.123", 65);
		  add("fa1000easxChAOamCntTxVarRsp",      ROOT+".2.2.1.1.1.124", 65);
		  add("fa1000easxChAOamCntRxVarRsp",      ROOT+".2.2.1.1.1.125", 65);
		  add("fa1000easxChAOamCntTxOui",         ROOT+".2.2.1.1.1.126", 65);
		  add("fa1000easxChAOamCntRxOui",         ROOT+".2.2.1.1.1.127", 65);
		  add("fa1000easxChAOamCntUnknown",       ROOT+".2.2.1.1.1.128", 65);
		  add("fa1000easxChBOamCntTx",            ROOT+".2.2.1.1.1.129", 65);
		  add("fa1000easxChBOamCntRx",            ROOT+".2.2.1.1.1.130", 65);
		  add("fa1000easxChBOamCntTxInfo",        ROOT+".2.2.1.1.1.131", 65);
		  add("fa1000easxChBOamCntRxInfo",        ROOT+".2.2.1.1.1.132", 65);
		  add("fa1000easxChBOamCntTxEvent",       ROOT+".2.2.1.1.1.133", 65);
		  add("fa1000easxChBOamCntRxUniEvent",    ROOT+".2.2.1.1.1.134", 65);
		  add("fa1000easxChBOamCntRxDupEvent",    ROOT+".2.2.1.1.1.135", 65);
		  add("fa1000easxChBOamCntTxLp",          ROOT+".2.2.1.1.1.136", 65);
		  add("fa1000easxChBOamCntRxLp",          ROOT+".2.2.1.1.1.137", 65);
		  add("fa1000easxChBOamCntTxVarReq",      ROOT+".2.2.1.1.1.138", 65);
		  add("fa1000easxChBOamCntRxVarReq",      ROOT+".2.2.1.1.1.139", 65);
		  add("fa1000easxChBOamCntTxVarRsp",      ROOT+".2.2.1.1.1.140", 65);
		  add("fa1000easxChBOamCntRxVarRsp",      ROOT+".2.2.1.1.1.141", 65);
		  add("fa1000easxChBOamCntTxOui",         ROOT+".2.2.1.1.1.142", 65);
		  add("fa1000easxChBOamCntRxOui",         ROOT+".2.2.1.1.1.143", 65);
		  add("fa1000easxChBOamCntUnknown",       ROOT+".2.2.1.1.1.144", 65);

		  // The X1 module block is columns 145 to 156, and X2 repeats the same 12 names from 157
		  // to 168, so X2 = X1 + 12. For example, fa1000easxX1Temp is 156 and fa1000easxX2Temp is
		  // 168.
		  add("fa1000easxX1VendorName",           ROOT+".2.2.1.1.1.145", 4);
		  add("fa1000easxX1VendorPartNo",         ROOT+".2.2.1.1.1.146", 4);
		  add("fa1000easxX1TxWaveLength",         ROOT+".2.2.1.1.1.147", 65);
		  add("fa1000easxX1RxWaveLength",         ROOT+".2.2.1.1.1.148", 65);
		  add("fa1000easxX1LinkLength",           ROOT+".2.2.1.1.1.149", 65);
		  add("fa1000easxX1FiberType",            ROOT+".2.2.1.1.1.150", 2);
		  add("fa1000easxX1LengthUnit",           ROOT+".2.2.1.1.1.151", 2);
		  add("fa1000easxX1DDStatus",             ROOT+".2.2.1.1.1.152", 2);
		  add("fa1000easxX1TxPwr",                ROOT+".2.2.1.1.1.153", 2);
		  add("fa1000easxX1RxPwr",                ROOT+".2.2.1.1.1.154", 2);
		  add("fa1000easxX1RxSens",               ROOT+".2.2.1.1.1.155", 2);
		  add("fa1000easxX1Temp",                 ROOT+".2.2.1.1.1.156", 2);
		  add("fa1000easxX2VendorName",           ROOT+".2.2.1.1.1.157", 4);
		  add("fa1000easxX2VendorPartNo",         ROOT+".2.2.1.1.1.158", 4);
		  add("fa1000easxX2TxWaveLength",         ROOT+".2.2.1.1.1.159", 65);
		  add("fa1000easxX2RxWaveLength",         ROOT+".2.2.1.1.1.160", 65);
		  add("fa1000easxX2LinkLength",           ROOT+".2.2.1.1.1.161", 65);
		  add("fa1000easxX2FiberType",            ROOT+".2.2.1.1.1.162", 2);
		  add("fa1000easxX2LengthUnit",           ROOT+".2.2.1.1.1.163", 2);
		  add("fa1000easxX2DDStatus",             ROOT+".2.2.1.1.1.164", 2);
		  add("fa1000easxX2TxPwr",                ROOT+".2.2.1.1.1.165", 2);
		  add("fa1000easxX2RxPwr",                ROOT+".2.2.1.1.1.166", 2);
		  add("fa1000easxX2RxSens",               ROOT+".2.2.1.1.1.167", 2);
		  add("fa1000easxX2Temp",                 ROOT+".2.2.1.1.1.168", 2);
		  add("fa1000easxIpAddr",                 ROOT+".2.2.1.1.1.169", 4);
		  add("fa1000easxNetmask",                ROOT+".2.2.1.1.1.170", 4);
		  add("fa1000easxGateway",                ROOT+".2.2.1.1.1.171", 4);
		  add("fa1000easxRedundancyMode",         ROOT+".2.2.1.1.1.172", 2);
		  add("fa1000easxThreshold",              ROOT+".2.2.1.1.1.173", 2);
		  add("fa1000easxSensitivity",            ROOT+".2.2.1.1.1.174", 2);

		  // The default-CoS columns for X1, X2, U3, U4 and U5 are 175 to 179. Tag CoS k is column
		  // 180 + k, so fa1000easxTagCoS5 is 185.
		  add("fa1000easxX1DefPortCoS",           ROOT+".2.2.1.1.1.175", 2);
		  add("fa1000easxX2DefPortCoS",           ROOT+".2.2.1.1.1.176", 2);
		  add("fa1000easxU3DefPortCoS",           ROOT+".2.2.1.1.1.177", 2);
		  add("fa1000easxU4DefPortCoS",           ROOT+".2.2.1.1.1.178", 2);
		  add("fa1000easxU5DefPortCoS",           ROOT+".2.2.1.1.1.179", 2);
		  add("fa1000easxTagCoS0",                ROOT+".2.2.1.1.1.180", 2);
		  add("fa1000easxTagCoS1",                ROOT+".2.2.1.1.1.181", 2);
		  add("fa1000easxTagCoS2",                ROOT+".2.2.1.1.1.182", 2);
		  add("fa1000easxTagCoS3",                ROOT+".2.2.1.1.1.183", 2);
		  add("fa1000easxTagCoS4",                ROOT+".2.2.1.1.1.184", 2);
		  add("fa1000easxTagCoS5",                ROOT+".2.2.1.1.1.185", 2);
		  add("fa1000easxTagCoS6",                ROOT+".2.2.1.1.1.186", 2);
		  add("fa1000easxTagCoS7",                ROOT+".2.2.1.1.1.187", 2);
		  add("fa1000easxBStrmCtrl",              ROOT+".2.2.1.1.1.188", 4);
		  add("fa1000easxMStrmCtrl",              ROOT+".2.2.1.1.1.189", 4);
		  add("fa1000easxUStrmCtrl",              ROOT+".2.2.1.1.1.190", 4);
		  
		  // Per-port loop columns follow fixed offsets: port n's mode is 193 + n, its action is
		  // 197 + n and its status is 201 + n. For example, port 3 gives 196, 200 and 204. The two
		  // time columns, 192 and 193, take code 65.
		  add("fa1000easxLoopGlobalMode",         ROOT+".2.2.1.1.1.191", 2);
		  add("fa1000easxLoopTransTime",          ROOT+".2.2.1.1.1.192", 65);
		  add("fa1000easxLoopShutdownTime",       ROOT+".2.2.1.1.1.193", 65);
		  add("fa1000easxLoopP1Mode",             ROOT+".2.2.1.1.1.194", 2);
		  add("fa1000easxLoopP2Mode",             ROOT+".2.2.1.1.1.195", 2);
		  add("fa1000easxLoopP3Mode",             ROOT+".2.2.1.1.1.196", 2);
		  add("fa1000easxLoopP4Mode",             ROOT+".2.2.1.1.1.197", 2);
		  add("fa1000easxLoopP1Action",           ROOT+".2.2.1.1.1.198", 2);
		  add("fa1000easxLoopP2Action",           ROOT+".2.2.1.1.1.199", 2);
		  add("fa1000easxLoopP3Action",           ROOT+".2.2.1.1.1.200", 2);
		  add("fa1000easxLoopP4Action",           ROOT+".2.2.1.1.1.201", 2);
		  add("fa1000easxLoopP1Status",           ROOT+".2.2.1.1.1.202", 4);
		  add("fa1000easxLoopP2Status",           ROOT+".2.2.1.1.1.203", 4);
		  add("fa1000easxLoopP3Status",           ROOT+".2.2.1.1.1.204", 4);
		  add("fa1000easxLoopP4Status",           ROOT+".2.2.1.1.1.205", 4);
		  
		// VLAN Table
		add("fa1000easxVLANChassisIndex",           ROOT+".2.2.1.2.1.1", 2);
		// Table .2.2.1.2.1 has columns 1 to 19, with index names in 1 to 3 and the management VID
		// in 4. Port n's VID is column 4 + n and its QinQ column is 9 + n, so P5 gives 9 and 14.
		add("fa1000easxVLANSlotIndex",              ROOT+".2.2.1.2.1.2", 2);
		add("fa1000easxVLANSideIndex",              ROOT+".2.2.1.2.1.3", 2);
		add("fa1000easxMgmtVID",                ROOT+".2.2.1.2.1.4", 2);
		add("fa1000easxP1VID",                  ROOT+".2.2.1.2.1.5", 2);
		add("fa1000easxP2VID",                  ROOT+".2.2.1.2.1.6", 2);
		add("fa1000easxP3VID",                  ROOT+".2.2.1.2.1.7", 2);
		add("fa1000easxP4VID",                  ROOT+".2.2.1.2.1.8", 2);
		add("fa1000easxP5VID",                  ROOT+".2.2.1.2.1.9", 2);
		add("fa1000easxP1QinQ",					ROOT+".2.2.1.2.1.10",2);
		add("fa1000easxP2QinQ",					ROOT+".2.2.1.2.1.11",2);
		add("fa1000easxP3QinQ",					ROOT+".2.2.1.2.1.12",2);
		add("fa1000easxP4QinQ",					ROOT+".2.2.1.2.1.13",2);
		add("fa1000easxP5QinQ",					ROOT+".2.2.1.2.1.14",2);
		// Column 15 is the only code-4 column in this table.
		add("fa1000easxTagType",                ROOT+".2.2.1.2.1.15",4);
		// The create, delete, clear and reset columns, 16 to 19, close the table.
		add("fa1000easx1QVlanCreate",           ROOT+".2.2.1.2.1.16",2);
		add("fa1000easx1QVlanDelete",           ROOT+".2.2.1.2.1.17",2);
		add("fa1000easx1QVlanClear",            ROOT+".2.2.1.2.1.18",2);
		add("fa1000easx1QVlanReset",            ROOT+".2.2.1.2.1.19",2);

		// Static VLAN Table
		add("fa1000easxStaticVLANTableChassisIndex",    ROOT+".2.2.1.3.1.1", 2);
		// Table .2.2.1.3.1 has columns 1 to 6, all with code 2, and opens with the same three
		// index names as the two tables above.
		add("fa1000easxStaticVLANTableSlotIndex",       ROOT+".2.2.1.3.1.2", 2);
		add("fa1000easxStaticVLANTableSideIndex",       ROOT+".2.2.1.3.1.3", 2);
		// Columns 4 to 6 follow the index columns, with the VLAN ID in column 4.
		add("fa1000easxVlanID",                         ROOT+".2.2.1.3.1.4", 2);
		add("fa1000easxVlanPortIndex",                  ROOT+".2.2.1.3.1.5", 2);
		add("fa1000easxVlanPortStatus",                 ROOT+".2.2.1.3.1.6", 2);

	}

}
