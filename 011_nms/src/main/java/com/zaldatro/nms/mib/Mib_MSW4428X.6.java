package com.zaldatro.nms.mib;

/**
 * Holds the MIB object definitions for the MSW4428X module. Each init method builds one feature
 * group and registers it through add.
 */
public class Mib_MSW4428X extends Mib {
	/**
	 * Every row registered by this class is tagged with this module.
	 */
	private static final Module MODULE = Module.MSW4428X;

	/**
	 * ctcLacpConfig[Port|Globals], ctcLacpStatus[System|Port],
	 * ctcLacpControlPortStats, ctcLacpStatisticsPort
	 */
	private static void initLacp_1_003(String mibSubNumber, String oidBase) {
		// Each row holds the object name, its full dotted OID and a type code kept as a string, in
		// that order. The whole array goes to add unchanged, so every row needs exactly three
		// entries. Columns of one table share a prefix and differ only in the last arc. For
		// example, ctcLacpConfigPort uses ...35.1.2.1.1.1 through .1.3, and its first column is
		// the interface number. The globals row is a scalar and so lacks the two entry arcs.
		String[][] arr = {
				// ctcLacpConfigPort
				{ "ctcLacpConfigPortInterfaceNo", ".1.3.6.1.4.1.4756.171.35.1.2.1.1.1", "2" },
				{ "ctcLacpConfigPortDot3adAggrTimeout", ".1.3.6.1.4.1.4756.171.35.1.2.1.1.2", "2" },
				{ "ctcLacpConfigPortDot3adAggrPortPriority", ".1.3.6.1.4.1.4756.171.35.1.2.1.1.3", "66" },
				// ctcLacpConfigGlobals
				{ "ctcLacpConfigGlobalsDot3adAggrSystemPriority", ".1.3.6.1.4.1.4756.171.35.1.2.2.1", "66" },
				// ctcLacpStatusSystem
				{ "ctcLacpStatusSystemInterfaceNo", ".1.3.6.1.4.1.4756.171.35.1.3.1.1.1", "2" },
				{ "ctcLacpStatusSystemDot3adAggrID", ".1.3.6.1.4.1.4756.171.35.1.3.1.1.2", "66" },
				{ "ctcLacpStatusSystemDot3adAggrPartnerSystemID", ".1.3.6.1.4.1.4756.171.35.1.3.1.1.3", "4" },
				{ "ctcLacpStatusSystemDot3adAggrPartnerOperKey", ".1.3.6.1.4.1.4756.171.35.1.3.1.1.4", "66" },
				{ "ctcLacpStatusSystemDot3adAggrPartnerOperSystemPriority", ".1.3.6.1.4.1.4756.171.35.1.3.1.1.5", "66" },
				{ "ctcLacpStatusSystemDot3adAggrPartnerStateLastChanged", ".1.3.6.1.4.1.4756.171.35.1.3.1.1.6", "66" },
				{ "ctcLacpStatusSystemDot3adAggrLocalPorts", ".1.3.6.1.4.1.4756.171.35.1.3.1.1.7", "4" },
				// ctcLacpStatusPort
				{ "ctcLacpStatusPortInterfaceNo", ".1.3.6.1.4.1.4756.171.35.1.3.2.1.1", "2" },
				{ "ctcLacpStatusPortDot3adAggrActorAdminMode", ".1.3.6.1.4.1.4756.171.35.1.3.2.1.2", "2" },
				{ "ctcLacpStatusPortDot3adAggrActorAdminKey", ".1.3.6.1.4.1.4756.171.35.1.3.2.1.3", "66" },
				{ "ctcLacpStatusPortDot3adAggrPartnerOperPortIndex", ".1.3.6.1.4.1.4756.171.35.1.3.2.1.4", "66" },
				{ "ctcLacpStatusPortDot3adAggrPartnerOperPortPriority", ".1.3.6.1.4.1.4756.171.35.1.3.2.1.5", "66" },
				{ "ctcLacpStatusPortDot3adActorAggrPortPriority", ".1.3.6.1.4.1.4756.171.35.1.3.2.1.6", "66" },
				{ "ctcLacpStatusPortDot3adAggrPortOperState", ".1.3.6.1.4.1.4756.171.35.1.3.2.1.7", "4" },
				{ "ctcLacpStatusPortDot3adAggrPartnerKey", ".1.3.6.1.4.1.4756.171.35.1.3.2.1.8", "66" },
				{ "ctcLacpStatusPortDot3adAggrPartnerOperState", ".1.3.6.1.4.1.4756.171.35.1.3.2.1.9", "4" },
				// ctcLacpControlPortStats
				{ "ctcLacpControlPortStatsClearInterfaceNo", ".1.3.6.1.4.1.4756.171.35.1.4.1.1.1", "2" },
				{ "ctcLacpControlPortStatsClearPortStatisticsClear", ".1.3.6.1.4.1.4756.171.35.1.4.1.1.2", "2" },
				// ctcLacpStatisticsPort
				{ "ctcLacpStatisticsPortInterfaceNo", ".1.3.6.1.4.1.4756.171.35.1.5.3.1.1", "2" },
				{ "ctcLacpStatisticsPortDot3adAggrRxFrames", ".1.3.6.1.4.1.4756.171.35.1.5.3.1.2", "70" },
				{ "ctcLacpStatisticsPortDot3adAggrTxFrames", ".1.3.6.1.4.1.4756.171.35.1.5.3.1.3", "70" },
				{ "ctcLacpStatisticsPortDot3adAggrRxIllegalFrames", ".1.3.6.1.4.1.4756.171.35.1.5.3.1.4", "70" },
				{ "ctcLacpStatisticsPortDot3adAggrRxUnknownFrames", ".1.3.6.1.4.1.4756.171.35.1.5.3.1.5", "70" }, };
		// mibSubNumber and oidBase are passed through as received, even though each row above
		// already carries its full OID.
		add(arr, MODULE, mibSubNumber, oidBase);
	}

	/**
	 * ctcLoopProtectionConfig[Globals|InterfaceParam],
	 * ctcLoopProtectionStatusInterface
	 */
	private static void initLoopProtection_1_003(String mibSubNumber, String oidBase) {
		// The interface tables sit one arc deeper than the globals. For example, ...91.1.2.2.1.1.x
		// is an interface column and ...91.1.2.1.x is a global. Copy each OID exactly rather than
		// deriving it from a neighbouring row.
		String[][] arr = {
				// ctcLoopProtectionConfigGlobals
				{ "ctcLoopProtectionConfigGlobalsEnabled", ".1.3.6.1.4.1.4756.171.91.1.2.1.1", "2" },
				{ "ctcLoopProtectionConfigGlobalsTransmitInterval", ".1.3.6.1.4.1.4756.171.91.1.2.1.2", "66" },
				{ "ctcLoopProtectionConfigGlobalsShutdownPeriod", ".1.3.6.1.4.1.4756.171.91.1.2.1.3", "66" },
				// ctcLoopProtectionConfigInterfaceParam
				{ "ctcLoopProtectionConfigInterfaceParamIfIndex", ".1.3.6.1.4.1.4756.171.91.1.2.2.1.1.1", "2" },
				{ "ctcLoopProtectionConfigInterfaceParamEnabled", ".1.3.6.1.4.1.4756.171.91.1.2.2.1.1.2", "2" },
				{ "ctcLoopProtectionConfigInterfaceParamAction", ".1.3.6.1.4.1.4756.171.91.1.2.2.1.1.3", "2" },
				{ "ctcLoopProtectionConfigInterfaceParamTransmit", ".1.3.6.1.4.1.4756.171.91.1.2.2.1.1.4", "2" },
				// ctcLoopProtectionStatusInterface
				{ "ctcLoopProtectionStatusInterfaceIfIndex", ".1.3.6.1.4.1.4756.171.91.1.3.2.1.1.1", "2" },
				{ "ctcLoopProtectionStatusInterfaceDisabled", ".1.3.6.1.4.1.4756.171.91.1.3.2.1.1.2", "2" },
				{ "ctcLoopProtectionStatusInterfaceLoopDetected", ".1.3.6.1.4.1.4756.171.91.1.3.2.1.1.3", "2" },
				{ "ctcLoopProtectionStatusInterfaceLoopCount", ".1.3.6.1.4.1.4756.171.91.1.3.2.1.1.4", "66" },
				{ "ctcLoopProtectionStatusInterfaceLastLoop", ".1.3.6.1.4.1.4756.171.91.1.3.2.1.1.5", "4" }, };
		// Registered under the same module as the other groups.
		add(arr, MODULE, mibSubNumber, oidBase);
	}

	/**
	 * ctcMacControl, ctcMacCapabilities, ctcMacConfig, ctcMacStatus
	 */
	private static void initMac_1_003(String mibSubNumber, String oidBase) {
		String[][] arr = {
				// Capabilities
				{ "ctcMacCapabilitiesNonVolatileMax", ".1.3.6.1.4.1.4756.171.12.1.1.1", "66" },
				// Config
				{ "ctcMacConfigFdbGlobalAgeTime", ".1.3.6.1.4.1.4756.171.12.1.2.1.1", "66" },
				{ "ctcMacConfigFdbVlanId", ".1.3.6.1.4.1.4756.171.12.1.2.2.1.1", "66" },
				{ "ctcMacConfigFdbMacAddress", ".1.3.6.1.4.1.4756.171.12.1.2.2.1.2", "4" },
				{ "ctcMacConfigFdbPortList", ".1.3.6.1.4.1.4756.171.12.1.2.2.1.3", "4" },
				{ "ctcMacConfigFdbSr", ".1.3.6.1.4.1.4756.171.12.1.2.2.1.4", "2" },
				{ "ctcMacConfigFdbPsfp", ".1.3.6.1.4.1.4756.171.12.1.2.2.1.5", "2" },
				{ "ctcMacConfigFdbAction", ".1.3.6.1.4.1.4756.171.12.1.2.2.1.100", "66" },
				{ "ctcMacConfigFdbTableRowEditorVlanId", ".1.3.6.1.4.1.4756.171.12.1.2.3.1", "66" },
				{ "ctcMacConfigFdbTableRowEditorMacAddress", ".1.3.6.1.4.1.4756.171.12.1.2.3.2", "4" },
				{ "ctcMacConfigFdbTableRowEditorPortList", ".1.3.6.1.4.1.4756.171.12.1.2.3.3", "4" },
				{ "ctcMacConfigFdbTableRowEditorSr", ".1.3.6.1.4.1.4756.171.12.1.2.3.4", "2" },
				{ "ctcMacConfigFdbTableRowEditorPsfp", ".1.3.6.1.4.1.4756.171.12.1.2.3.5", "2" },
				{ "ctcMacConfigFdbTableRowEditorAction", ".1.3.6.1.4.1.4756.171.12.1.2.3.100", "66" },
				{ "ctcMacConfigPortLearnIfIndex", ".1.3.6.1.4.1.4756.171.12.1.2.4.1.1", "2" },
				{ "ctcMacConfigPortLearnLearnMode", ".1.3.6.1.4.1.4756.171.12.1.2.4.1.2", "2" },
				{ "ctcMacConfigPortLearnChangeAllowed", ".1.3.6.1.4.1.4756.171.12.1.2.4.1.3", "2" },
				{ "ctcMacConfigVlanLearnVlanId", ".1.3.6.1.4.1.4756.171.12.1.2.5.1.1", "66" },
				{ "ctcMacConfigVlanLearnMode", ".1.3.6.1.4.1.4756.171.12.1.2.5.1.2", "2" },
				// Status
				{ "ctcMacStatusFdbVlanId", ".1.3.6.1.4.1.4756.171.12.1.3.1.1.1", "66" },
				{ "ctcMacStatusFdbMacAddress", ".1.3.6.1.4.1.4756.171.12.1.3.1.1.2", "4" },
				{ "ctcMacStatusFdbPortList", ".1.3.6.1.4.1.4756.171.12.1.3.1.1.3", "4" },
				{ "ctcMacStatusFdbDynamic", ".1.3.6.1.4.1.4756.171.12.1.3.1.1.4", "66" },
				{ "ctcMacStatusFdbCopyToCpu", ".1.3.6.1.4.1.4756.171.12.1.3.1.1.5", "66" },
				{ "ctcMacStatusFdbStaticVlanId", ".1.3.6.1.4.1.4756.171.12.1.3.2.1.1", "66" },
				{ "ctcMacStatusFdbStaticMacAddress", ".1.3.6.1.4.1.4756.171.12.1.3.2.1.2", "4" },
				{ "ctcMacStatusFdbStaticPortList", ".1.3.6.1.4.1.4756.171.12.1.3.2.1.3", "4" },
				{ "ctcMacStatusFdbStaticDynamic", ".1.3.6.1.4.1.4756.171.12.1.3.2.1.4", "66" },
				{ "ctcMacStatusFdbStaticCopyToCpu", ".1.3.6.1.4.1.4756.171.12.1.3.2.1.5", "66" },
				{ "ctcMacStatusFdbPortStatisticsIfIndex", ".1.3.6.1.4.1.4756.171.12.1.3.3.1.1", "2" },
				{ "ctcMacStatusFdbPortStatisticsDynamic", ".1.3.6.1.4.1.4756.171.12.1.3.3.1.2", "66" },
				{ "ctcMacStatusFdbStatisticsTotalDynamic", ".1.3.6.1.4.1.4756.171.12.1.3.4.1", "66" },
				{ "ctcMacStatusFdbStatisticsTotalStatic", ".1.3.6.1.4.1.4756.171.12.1.3.4.2", "66" },
				// Control
				{ "ctcMacControlFlushAll", ".1.3.6.1.4.1.4756.171.12.1.4.1", "2" }, };
		add(arr, MODULE, mibSubNumber, oidBase);
	}
}
