/*
 * Builds the SNMP name-to-OID tables for the FRM220A_GSW_N module and maps a firmware version
 * string to the table version that describes it. Every OID is a relative arc appended to one
 * product prefix, which is fixed once when the class is initialized from a flag returned by
 * Version. init registers four tables in a set order, 1.000, 1.101, 1.106 and 1.107. Each table
 * goes through the inherited add method together with the shared module constant and, as its base,
 * the name of the version before it. getMibVersion returns one of those same four version strings,
 * so its result always matches a name that init registers.
 */
package com.zaldatro.nms.mib;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_N;
import com.zaldatro.nms.setup.Version;

/**
 * Every member is static, so the class holds tables rather than per-instance state. OID_PRODUCT
 * and MODULE are the two values that every row and every add call depend on. The four init_
 * methods are independent of each other apart from the version and base strings that init passes
 * to them.
 */
public class Mib_FRM220A_GSW_N extends Mib
{

	/**
	 * Resolved exactly once, during class initialization, by calling getProductOid. If the Version
	 * flag changes after the class is loaded, neither this prefix nor any OID derived from it
	 * changes. It must stay declared above OID_MODEL and OID_VERSION, because Java rejects a
	 * forward reference by simple name inside a static field initializer.
	 */
	public static final String OID_PRODUCT = getProductOid();

	/**
	 * The iModelType OID from the 1.000 table (.1.10.1) with the scalar instance suffix .0
	 * appended. With the default prefix it reads .1.3.6.1.4.1.4756.176.1.10.1.0. It follows the
	 * 1.000 layout whatever version getMibVersion chooses.
	 */
	public static final String OID_MODEL = OID_PRODUCT + ".1.10.1.0";
	/**
	 * The iSoftWareVersion OID (.1.10.2.4) plus .0, again in the 1.000 layout. The 1.101 table
	 * registers i2000easSoftWareVersion at .2.2.2.10.1.1.1.2, and this constant does not follow
	 * that arc.
	 */
	public static final String OID_VERSION = OID_PRODUCT + ".1.10.2.4.0";

	/**
	 * Module key passed to every add call, so all four version tables are filed under the same
	 * module. Changing it moves all of them at once.
	 */
	private static final Module MODULE = Module.FRM220A_GSW_N;

	/**
	 * Picks one of two prefixes from the boolean flag returned by Version. Both prefixes share the
	 * leading arcs .1.3.6.1.4.1 and the trailing .176 and differ only in the arc between them. It
	 * runs during class initialization, through the OID_PRODUCT initializer.
	 */
	private static String getProductOid()
	{
		// The branch taken here sets the prefix of every OID the class produces, including
		// OID_MODEL, OID_VERSION and each table row built later.
		if (Version.isTeletechno())
		{
			// With this branch, for example, OID_MODEL becomes .1.3.6.1.4.1.53557.176.1.10.1.0.
			return ".1.3.6.1.4.1.53557.176"; // Teletechno product OID
		}
		else
		{
			// Default prefix, used whenever the flag is false. With it, iPortIndex resolves to
			// .1.3.6.1.4.1.4756.176.1.30.1.1.1.
			return ".1.3.6.1.4.1.4756.176";
		}
	}

	/**
	 * Tests thresholds from newest to oldest and returns at the first one met. The comparison is
	 * String.compareTo, which is lexicographic by character, not numeric. So "2.1" ranks above
	 * "2.009" because '1' beats '0' at the third character, and "10.000" ranks below "2.009"
	 * because '1' is less than '2' at the first. Version strings therefore order as intended only
	 * when they share the thresholds' width and zero padding. A null argument throws
	 * NullPointerException at the first comparison.
	 */
	public static String getMibVersion(String firmwareVersion)
	{
		// Newest threshold first: firmware at or above VERSION_2011a gets "1.107" without the
		// lower checks running. If the tests ran oldest-first, any firmware at or above "2.009"
		// would stop at the "1.101" branch, and this method would never return the two newer
		// versions.
		if (firmwareVersion.compareTo(EmsAgent_FRM220A_N.VERSION_2011a) >= 0)
		{
			// The same string init passes to init_1_107, so the result names the table that adds
			// i2000easVlanConfPopCount.
			return "1.107";
		}
		else
			if (firmwareVersion.compareTo(EmsAgent_FRM220A_N.VERSION_2011) >= 0)
			{
				// Reached when the firmware is below VERSION_2011a but at or above VERSION_2011.
				// The result names the version whose table shifts the port configuration columns
				// by one and adds the bridge and VLAN transmit-tag rows.
				return "1.106";
			}
			else
				if (firmwareVersion.compareTo("2.009") >= 0)
				{
					// Reached when the firmware is below both named thresholds; this threshold is
					// a literal rather than a constant. Example: "2.010" compares greater than
					// "2.009" (the first difference is at the fourth character, '1' against '0').
					// If "2.010" is also below VERSION_2011, the result is "1.101".
					return "1.101";
				}
				else
				{
					// Fallback for any string that reaches this point below "2.009". Examples are
					// "2.008" (last character '8' is below '9') or "1.999" ('1' is below '2'),
					// provided they meet neither named threshold. The result names the root table,
					// which is registered with a null base.
					return "1.000";
				}
	}

	// ///////////////////////////////////////////////////
	// //////// MIB initializations
	// ///////////////////////////////////////////////////

	protected static void init()
	{
		// Registers the original table with a null base; the next three calls build a chain on top
		// of it.
		init_1_000("1.000", null);
		// Each call names the version registered by the call just before it as its base, giving
		// 1.000, 1.101, 1.106, 1.107. In this order a base is registered before any version that
		// names it.
		init_1_101("1.101", "1.000");
		// 1.106 reuses several 1.101 names with new OIDs. For example, i2000easPortSpeedCurrent
		// moves from .2.2.2.20.2.1.3 to .2.2.2.20.2.1.4, and the freed .3 goes to
		// i2000easPortRemotePowerStatus.
		init_1_106("1.106", "1.101");
		// The last and smallest step, with a single row. Its version string must stay equal to the
		// one getMibVersion returns for VERSION_2011a and above; otherwise that result would name
		// no table registered here.
		init_1_107("1.107", "1.106");
	}

	/**
	 * Builds the base table in one array and hands it to add in one call. Its OIDs fall into three
	 * regions below OID_PRODUCT. The first is .1.x for switch settings and status: system, IP,
	 * NTP, time, device, ports, aggregation, LACP, STP, MAC, VLAN, private VLAN, mirror and UPnP.
	 * The second is .2.1.x for alarm, syslog, chassis, card, system log and alias objects. The
	 * third is .2.2.1.x for the fa1000easx card tables. mibBase is null when this is called from
	 * init.
	 */
	private static void init_1_000(String mibVersion, String mibBase)
	{

		// Every row is three strings: the name, the OID built from OID_PRODUCT, and a type-code
		// string that is handed to add unchanged. The codes used here include "2", "4" and "65".
		// Scalars sit one arc below their group, such as .1.10.5.1 to .1.10.5.18 for the time
		// settings. Table columns end in .t.1.c and share everything but c; for example,
		// iPortIndex to iPortExcCollMode use .1.30.1.1.1 to .9. The MSTI port rows put port N's
		// path cost at .1.60.7.1.(2N+2) and its priority at .(2N+3), so port 10 gives .22 and .23,
		// and port 28 gives .58 and .59.
		String[][] iso = { {
		// GSW
				"iModelType",
				OID_PRODUCT + ".1.10.1",
				"2" }, {
				// System
				"iBaseMacAddress",
				OID_PRODUCT + ".1.10.2.1",
				"4" }, {
				"iHardWareVersion",
				OID_PRODUCT + ".1.10.2.2",
				"4" }, {
				"iSystemDate",
				OID_PRODUCT + ".1.10.2.3",
				"4" }, {
				"iSoftWareVersion",
				OID_PRODUCT + ".1.10.2.4",
				"4" }, {
				"iSoftWareDate",
				OID_PRODUCT + ".1.10.2.5",
				"4" }, {
				// IP
				"iDNSServerType",
				OID_PRODUCT + ".1.10.3.1",
				"2" }, {
				"iDNSServerSetting",
				OID_PRODUCT + ".1.10.3.2",
				"4" }, {
				"iDNSproxy",
				OID_PRODUCT + ".1.10.3.3",
				"2" }, {
				"iAddInterface",
				OID_PRODUCT + ".1.10.3.4",
				"4" }, {
				"iDeleteInterface",
				OID_PRODUCT + ".1.10.3.5",
				"4" }, {
				"iIPinterfaceVLAN",
				OID_PRODUCT + ".1.10.3.6.1.1",
				"2" }, {
				"iIPinterfaceDHCP",
				OID_PRODUCT + ".1.10.3.6.1.2",
				"2" }, {
				"iIPv4Address",
				OID_PRODUCT + ".1.10.3.6.1.3",
				"4" }, {
				"iIPv4MaskLenth",
				OID_PRODUCT + ".1.10.3.6.1.4",
				"2" }, {
				"iIPv4CurrentLease",
				OID_PRODUCT + ".1.10.3.6.1.5",
				"4" }, {
				"iIPv6Address",
				OID_PRODUCT + ".1.10.3.6.1.6",
				"4" }, {
				"iIPv6MaskLenth",
				OID_PRODUCT + ".1.10.3.6.1.7",
				"2" }, {
				"iFallbackTimeout",
				OID_PRODUCT + ".1.10.3.6.1.8",
				"2" }, {
				"iAddRoutes",
				OID_PRODUCT + ".1.10.3.7",
				"4" }, {
				"iDeleteRoutes",
				OID_PRODUCT + ".1.10.3.8",
				"4" }, {
				"iIProuteIndex",
				OID_PRODUCT + ".1.10.3.9.1.1",
				"2" }, {
				"iNetwork",
				OID_PRODUCT + ".1.10.3.9.1.2",
				"4" }, {
				"iMaskLenth",
				OID_PRODUCT + ".1.10.3.9.1.3",
				"2" }, {
				"iGateway",
				OID_PRODUCT + ".1.10.3.9.1.4",
				"4" }, {
				"iNextHopVlan",
				OID_PRODUCT + ".1.10.3.9.1.5",
				"2" }, {
				// NTP
				"iNtpMode",
				OID_PRODUCT + ".1.10.4.1",
				"2" }, {
				"iNtpServerIndex",
				OID_PRODUCT + ".1.10.4.2.1.1",
				"2" }, {
				"iNtpServerAddress",
				OID_PRODUCT + ".1.10.4.2.1.2",
				"4" }, {
				// TIME
				"iTimezone",
				OID_PRODUCT + ".1.10.5.1",
				"2" }, {
				"iTimezoneAcronym",
				OID_PRODUCT + ".1.10.5.2",
				"4" }, {
				"iDaylightSavingTimeMode",
				OID_PRODUCT + ".1.10.5.3",
				"2" }, {
				"iDaylightSavingStartingWeek",
				OID_PRODUCT + ".1.10.5.4",
				"2" }, {
				"iDaylightSavingStartingDay",
				OID_PRODUCT + ".1.10.5.5",
				"2" }, {
				"iDaylightSavingStartingMonth",
				OID_PRODUCT + ".1.10.5.6",
				"2" }, {
				"iDaylightSavingStartingDate",
				OID_PRODUCT + ".1.10.5.7",
				"2" }, {
				"iDaylightSavingStartingYear",
				OID_PRODUCT + ".1.10.5.8",
				"2" }, {
				"iDaylightSavingStartingHour",
				OID_PRODUCT + ".1.10.5.9",
				"2" }, {
				"iDaylightSavingStartingMinute",
				OID_PRODUCT + ".1.10.5.10",
				"2" }, {
				"iDaylightSavingEndingWeek",
				OID_PRODUCT + ".1.10.5.11",
				"2" }, {
				"iDaylightSavingEndingDay",
				OID_PRODUCT + ".1.10.5.12",
				"2" }, {
				"iDaylightSavingEndingMonth",
				OID_PRODUCT + ".1.10.5.13",
				"2" }, {
				"iDaylightSavingEndingDate",
				OID_PRODUCT + ".1.10.5.14",
				"2" }, {
				"iDaylightSavingEndingYear",
				OID_PRODUCT + ".1.10.5.15",
				"2" }, {
				"iDaylightSavingEndingHour",
				OID_PRODUCT + ".1.10.5.16",
				"2" }, {
				"iDaylightSavingEndingMinute",
				OID_PRODUCT + ".1.10.5.17",
				"2" }, {
				"iDaylightSavingTimeOffset",
				OID_PRODUCT + ".1.10.5.18",
				"2" }, {
				// Device
				"iRestartDevice",
				OID_PRODUCT + ".1.10.6.1",
				"2" }, {
				"iIPv4LoadFirmware",
				OID_PRODUCT + ".1.10.6.2",
				"4" }, {
				"iIPv6LoadFirmware",
				OID_PRODUCT + ".1.10.6.3",
				"4" }, {
				"iFirmwareUpgradeStatus",
				OID_PRODUCT + ".1.10.6.4",
				"2" }, {
				"iSaveStartupConfig",
				OID_PRODUCT + ".1.10.6.5",
				"2" }, {
				"iSetToDefault",
				OID_PRODUCT + ".1.10.6.6",
				"2" },

		//
		// Port table
		//

				{
						"iPortIndex",
						OID_PRODUCT + ".1.30.1.1.1",
						"2" }, {
						"iPortLink",
						OID_PRODUCT + ".1.30.1.1.2",
						"2" }, {
						"iPortSpeedCurrent",
						OID_PRODUCT + ".1.30.1.1.3",
						"2" }, {
						"iPortSpeedMode",
						OID_PRODUCT + ".1.30.1.1.4",
						"2" }, {
						"iPortFlowCtrlCurrentRx",
						OID_PRODUCT + ".1.30.1.1.5",
						"2" }, {
						"iPortFlowCtrlCurrentTx",
						OID_PRODUCT + ".1.30.1.1.6",
						"2" }, {
						"iPortFlowCtrlEnabled",
						OID_PRODUCT + ".1.30.1.1.7",
						"2" }, {
						"iPortMaxFrameSize",
						OID_PRODUCT + ".1.30.1.1.8",
						"2" }, {
						"iPortExcCollMode",
						OID_PRODUCT + ".1.30.1.1.9",
						"2" }, {

						// Port Statistics
						"iPortsTrafficClear",
						OID_PRODUCT + ".1.30.2",
						"2" }, {

						// Port Statistics Table
						"iReceivedPackets",
						OID_PRODUCT + ".1.30.3.1.1",
						"4" }, {
						"iTransmittedPackets",
						OID_PRODUCT + ".1.30.3.1.2",
						"4" }, {
						"iReceivedBytes",
						OID_PRODUCT + ".1.30.3.1.3",
						"4" }, {
						"iTransmittedBytes",
						OID_PRODUCT + ".1.30.3.1.4",
						"4" }, {
						"iReceivedErrors",
						OID_PRODUCT + ".1.30.3.1.5",
						"4" }, {
						"iTransmittedErrors",
						OID_PRODUCT + ".1.30.3.1.6",
						"4" }, {
						"iReceivedDrops",
						OID_PRODUCT + ".1.30.3.1.7",
						"4" }, {
						"iTransmittedDrops",
						OID_PRODUCT + ".1.30.3.1.8",
						"4" }, {
						"iReceivedFiltered",
						OID_PRODUCT + ".1.30.3.1.9",
						"4" }, {

						// Port QoS statistics
						"iPortsQosStatisticsClear",
						OID_PRODUCT + ".1.30.4",
						"2" }, {

						// Port QoS statistics table
						"iQueueIndex",
						OID_PRODUCT + ".1.30.5.1.1",
						"2" }, {
						"iQueueRxPackets",
						OID_PRODUCT + ".1.30.5.1.2",
						"4" }, {
						"iQueueTxPackets",
						OID_PRODUCT + ".1.30.5.1.3",
						"4" }, {

						// Port QCL
						"iPortsQclResolveConflict",
						OID_PRODUCT + ".1.30.6",
						"2" }, {

						// Port QCL Status table
						"iQclStatusIndex",
						OID_PRODUCT + ".1.30.7.1.1",
						"2" }, {
						"iQclUser",
						OID_PRODUCT + ".1.30.7.1.2",
						"2" }, {
						"iQCEntryNumber",
						OID_PRODUCT + ".1.30.7.1.3",
						"2" }, {
						"iQclFrameType",
						OID_PRODUCT + ".1.30.7.1.4",
						"2" }, {
						"iQclPort",
						OID_PRODUCT + ".1.30.7.1.5",
						"4" }, {
						"iQclActionClass",
						OID_PRODUCT + ".1.30.7.1.6",
						"2" }, {
						"iQclActionDPL",
						OID_PRODUCT + ".1.30.7.1.7",
						"2" }, {
						"iQclActionDSCP",
						OID_PRODUCT + ".1.30.7.1.8",
						"2" }, {
						"iQclConflict",
						OID_PRODUCT + ".1.30.7.1.9",
						"2" },

				{
						// Port SFP Table
						"iSFPIndex",
						OID_PRODUCT + ".1.30.20.1.1",
						"2" }, {
						"iSfpModule",
						OID_PRODUCT + ".1.30.20.1.2",
						"2" }, {
						"iSfpVendorName",
						OID_PRODUCT + ".1.30.20.1.3",
						"4" }, {
						"iSfpVendorPartNumber",
						OID_PRODUCT + ".1.30.20.1.4",
						"4" }, {
						"iSfpType",
						OID_PRODUCT + ".1.30.20.1.5",
						"2" }, {
						"iSfpWaveLength",
						OID_PRODUCT + ".1.30.20.1.6",
						"4" }, {
						"iSfpWaveLength2",
						OID_PRODUCT + ".1.30.20.1.7",
						"4" }, {
						"iSfpLinkLength",
						OID_PRODUCT + ".1.30.20.1.8",
						"4" }, {
						"iSfpTXPower",
						OID_PRODUCT + ".1.30.20.1.9",
						"4" }, {
						"iSfpRXPower",
						OID_PRODUCT + ".1.30.20.1.10",
						"4" }, {
						"iSfpRXSensitivity",
						OID_PRODUCT + ".1.30.20.1.11",
						"4" }, {
						"iSfpTemperature",
						OID_PRODUCT + ".1.30.20.1.12",
						"4" }, {
						"iSfpVendorSerialNumber",
						OID_PRODUCT + ".1.30.20.1.13",
						"4" },

				{

						// Agregation group Branch
						"iAggrHashSA",
						OID_PRODUCT + ".1.50.10.1",
						"2" }, {
						"iAggrHashDA",
						OID_PRODUCT + ".1.50.10.2",
						"2" }, {
						"iAggrHashIP",
						OID_PRODUCT + ".1.50.10.3",
						"2" }, {
						"iAggrHashPortNumber",
						OID_PRODUCT + ".1.50.10.4",
						"2" }, {

						// Agregation group Table
						"iAggrGroupID",
						OID_PRODUCT + ".1.50.10.5.1.1",
						"2" }, {
						"iAggrMemberPort",
						OID_PRODUCT + ".1.50.10.5.1.2",
						"4" },

				{

						// LACP Port Configuration Table
						"iLacpPortEnabled",
						OID_PRODUCT + ".1.50.20.1.1.1",
						"2" }, {
						"iLacpKey",
						OID_PRODUCT + ".1.50.20.1.1.2",
						"2" }, {
						"iLacpRole",
						OID_PRODUCT + ".1.50.20.1.1.3",
						"2" }, {
						"iLacpTimeout",
						OID_PRODUCT + ".1.50.20.1.1.4",
						"2" }, {
						"iLacpPriority",
						OID_PRODUCT + ".1.50.20.1.1.5",
						"2" }, {

						// Lacp port status table
						"iLacpAggrID",
						OID_PRODUCT + ".1.50.20.2.1.1",
						"2" }, {
						"iLacpPartnerSystemID",
						OID_PRODUCT + ".1.50.20.2.1.2",
						"4" }, {
						"iLacpPartnerKey",
						OID_PRODUCT + ".1.50.20.2.1.3",
						"2" }, {
						"iLacpPartnerSystemPrio",
						OID_PRODUCT + ".1.50.20.2.1.4",
						"2" }, {
						"iLacpLastChangedTime",
						OID_PRODUCT + ".1.50.20.2.1.5",
						"4" }, {
						"iLacpLocalPorts",
						OID_PRODUCT + ".1.50.20.2.1.6",
						"4" }, {

						// LACP Status table
						"iLacpPortEnabledState",
						OID_PRODUCT + ".1.50.20.3.1.1",
						"2" }, {
						"iLacpPortKeyState",
						OID_PRODUCT + ".1.50.20.3.1.2",
						"2" }, {
						"iLacpPortAggrID",
						OID_PRODUCT + ".1.50.20.3.1.3",
						"2" }, {
						"iLacpPortPartnerSystemID",
						OID_PRODUCT + ".1.50.20.3.1.4",
						"4" }, {
						"iLacpPortPartnerPort",
						OID_PRODUCT + ".1.50.20.3.1.5",
						"2" }, {
						"iLacpPortPartnerPriority",
						OID_PRODUCT + ".1.50.20.3.1.6",
						"2" }, {

						// LACP Statistics Table
						"iLacpPortStatisticsClear",
						OID_PRODUCT + ".1.50.20.4",
						"2" }, {
						"iLacpPortReceived",
						OID_PRODUCT + ".1.50.20.5.1.1",
						"65" }, {
						"iLacpPortTransmitted",
						OID_PRODUCT + ".1.50.20.5.1.2",
						"65" }, {
						"iLacpPortUnknownDiscarded",
						OID_PRODUCT + ".1.50.20.5.1.3",
						"65" }, {
						"iLacpPortIllegalDiscarded",
						OID_PRODUCT + ".1.50.20.5.1.4",
						"65" },

				{
						// STP Config branch
						"iProtocolVersion",
						OID_PRODUCT + ".1.60.1.1",
						"2" }, {
						"iBridgePriority",
						OID_PRODUCT + ".1.60.1.2",
						"2" }, {
						"iHelloTime",
						OID_PRODUCT + ".1.60.1.3",
						"2" }, {
						"iForwardDelay",
						OID_PRODUCT + ".1.60.1.4",
						"2" }, {
						"iMaxAge",
						OID_PRODUCT + ".1.60.1.5",
						"2" }, {
						"iMaximumHopCount",
						OID_PRODUCT + ".1.60.1.6",
						"2" }, {
						"iTransmitHoldCount",
						OID_PRODUCT + ".1.60.1.7",
						"2" }, {
						"iEdgePortBPDUFiltering",
						OID_PRODUCT + ".1.60.1.8",
						"2" }, {
						"iEdgePortBPDUGuard",
						OID_PRODUCT + ".1.60.1.9",
						"2" }, {
						"iPortErrorRecovery",
						OID_PRODUCT + ".1.60.1.10",
						"2" }, {
						"iPortErrorRecoveryTimeout",
						OID_PRODUCT + ".1.60.1.11",
						"2" }, {

						// Table MSTI Configuration
						"iMSTIConfigurationName",
						OID_PRODUCT + ".1.60.2",
						"4" }, {
						"iMSTIConfigurationRevision",
						OID_PRODUCT + ".1.60.3",
						"2" }, {

						// MSTI Mapping Table
						"iMSTIIndex",
						OID_PRODUCT + ".1.60.4.1.1",
						"2" }, {
						"iVLANsMapped",
						OID_PRODUCT + ".1.60.4.1.2",
						"4" }, {

						// MSTI Priority Table
						"iMSTIPrioritiesIndex",
						OID_PRODUCT + ".1.60.5.1.1",
						"2" }, {
						"iMSTIName",
						OID_PRODUCT + ".1.60.5.1.2",
						"4" }, {
						"iMSTIPriorities",
						OID_PRODUCT + ".1.60.5.1.3",
						"2" }, {

						// CIST Aggregated Port Config BRANCH D
						"iCISTAggregatedPort",
						OID_PRODUCT + ".1.60.6.1",
						"4" }, {
						"iCISTAggregatedSTPEnabled",
						OID_PRODUCT + ".1.60.6.2",
						"2" }, {
						"iCISTAggregatedPathCost",
						OID_PRODUCT + ".1.60.6.3",
						"2" }, {
						"iCISTAggregatedPriority",
						OID_PRODUCT + ".1.60.6.4",
						"2" }, {
						"iCISTAggregatedAdminEdge",
						OID_PRODUCT + ".1.60.6.5",
						"2" }, {
						"iCISTAggregatedAutoEdge",
						OID_PRODUCT + ".1.60.6.6",
						"2" }, {
						"iCISTAggregatedRestrictedRole",
						OID_PRODUCT + ".1.60.6.7",
						"2" }, {
						"iCISTAggregatedRestrictedTCN",
						OID_PRODUCT + ".1.60.6.8",
						"2" }, {
						"iCISTAggregatedBPDUGuard",
						OID_PRODUCT + ".1.60.6.9",
						"2" }, {
						"iCISTAggregatedPointToPoint",
						OID_PRODUCT + ".1.60.6.10",
						"2" }, {

						// CIST Normal Port Config Table E
						"iCISTPortSTPEnabled",
						OID_PRODUCT + ".1.60.6.11.1.1",
						"2" }, {
						"iCISTPortPathCost",
						OID_PRODUCT + ".1.60.6.11.1.2",
						"2" }, {
						"iCISTPortPriority",
						OID_PRODUCT + ".1.60.6.11.1.3",
						"2" }, {
						"iCISTPortAdminEdge",
						OID_PRODUCT + ".1.60.6.11.1.4",
						"2" }, {
						"iCISTPortAutoEdge",
						OID_PRODUCT + ".1.60.6.11.1.5",
						"2" }, {
						"iCISTPortRestrictedRole",
						OID_PRODUCT + ".1.60.6.11.1.6",
						"2" }, {
						"iCISTPortRestrictedTCN",
						OID_PRODUCT + ".1.60.6.11.1.7",
						"2" }, {
						"iCISTPortBPDUGuard",
						OID_PRODUCT + ".1.60.6.11.1.8",
						"2" }, {
						"iCISTPortPointToPoint",
						OID_PRODUCT + ".1.60.6.11.1.9",
						"2" }, {

						// MSTI Aggregated Port Configuration F
						"iMSTIAggregatedPorts",
						OID_PRODUCT + ".1.60.7.1.1",
						"4" }, {
						"iMSTIAggregatedPathCost",
						OID_PRODUCT + ".1.60.7.1.2",
						"2" }, {
						"iMSTIAggregatedPriority",
						OID_PRODUCT + ".1.60.7.1.3",
						"2" }, {

						// MSTI Port Configuration
						"iMSTIPort1PathCost",
						OID_PRODUCT + ".1.60.7.1.4",
						"2" }, {
						"iMSTIPort1Priority",
						OID_PRODUCT + ".1.60.7.1.5",
						"2" }, {
						"iMSTIPort2PathCost",
						OID_PRODUCT + ".1.60.7.1.6",
						"2" }, {
						"iMSTIPort2Priority",
						OID_PRODUCT + ".1.60.7.1.7",
						"2" }, {
						"iMSTIPort3PathCost",
						OID_PRODUCT + ".1.60.7.1.8",
						"2" }, {
						"iMSTIPort3Priority",
						OID_PRODUCT + ".1.60.7.1.9",
						"2" }, {
						"iMSTIPort4PathCost",
						OID_PRODUCT + ".1.60.7.1.10",
						"2" }, {
						"iMSTIPort4Priority",
						OID_PRODUCT + ".1.60.7.1.11",
						"2" }, {
						"iMSTIPort5PathCost",
						OID_PRODUCT + ".1.60.7.1.12",
						"2" }, {
						"iMSTIPort5Priority",
						OID_PRODUCT + ".1.60.7.1.13",
						"2" }, {
						"iMSTIPort6PathCost",
						OID_PRODUCT + ".1.60.7.1.14",
						"2" }, {
						"iMSTIPort6Priority",
						OID_PRODUCT + ".1.60.7.1.15",
						"2" }, {
						"iMSTIPort7PathCost",
						OID_PRODUCT + ".1.60.7.1.16",
						"2" }, {
						"iMSTIPort7Priority",
						OID_PRODUCT + ".1.60.7.1.17",
						"2" }, {
						"iMSTIPort8PathCost",
						OID_PRODUCT + ".1.60.7.1.18",
						"2" }, {
						"iMSTIPort8Priority",
						OID_PRODUCT + ".1.60.7.1.19",
						"2" }, {
						"iMSTIPort9PathCost",
						OID_PRODUCT + ".1.60.7.1.20",
						"2" }, {
						"iMSTIPort9Priority",
						OID_PRODUCT + ".1.60.7.1.21",
						"2" }, {
						"iMSTIPort10PathCost",
						OID_PRODUCT + ".1.60.7.1.22",
						"2" }, {
						"iMSTIPort10Priority",
						OID_PRODUCT + ".1.60.7.1.23",
						"2" }, {
						"iMSTIPort11PathCost",
						OID_PRODUCT + ".1.60.7.1.24",
						"2" }, {
						"iMSTIPort11Priority",
						OID_PRODUCT + ".1.60.7.1.25",
						"2" }, {
						"iMSTIPort12PathCost",
						OID_PRODUCT + ".1.60.7.1.26",
						"2" }, {
						"iMSTIPort12Priority",
						OID_PRODUCT + ".1.60.7.1.27",
						"2" }, {
						"iMSTIPort13PathCost",
						OID_PRODUCT + ".1.60.7.1.28",
						"2" }, {
						"iMSTIPort13Priority",
						OID_PRODUCT + ".1.60.7.1.29",
						"2" }, {
						"iMSTIPort14PathCost",
						OID_PRODUCT + ".1.60.7.1.30",
						"2" }, {
						"iMSTIPort14Priority",
						OID_PRODUCT + ".1.60.7.1.31",
						"2" }, {
						"iMSTIPort15PathCost",
						OID_PRODUCT + ".1.60.7.1.32",
						"2" }, {
						"iMSTIPort15Priority",
						OID_PRODUCT + ".1.60.7.1.33",
						"2" }, {
						"iMSTIPort16PathCost",
						OID_PRODUCT + ".1.60.7.1.34",
						"2" }, {
						"iMSTIPort16Priority",
						OID_PRODUCT + ".1.60.7.1.35",
						"2" }, {
						"iMSTIPort17PathCost",
						OID_PRODUCT + ".1.60.7.1.36",
						"2" }, {
						"iMSTIPort17Priority",
						OID_PRODUCT + ".1.60.7.1.37",
						"2" }, {
						"iMSTIPort18PathCost",
						OID_PRODUCT + ".1.60.7.1.38",
						"2" }, {
						"iMSTIPort18Priority",
						OID_PRODUCT + ".1.60.7.1.39",
						"2" }, {
						"iMSTIPort19PathCost",
						OID_PRODUCT + ".1.60.7.1.40",
						"2" }, {
						"iMSTIPort19Priority",
						OID_PRODUCT + ".1.60.7.1.41",
						"2" }, {
						"iMSTIPort20PathCost",
						OID_PRODUCT + ".1.60.7.1.42",
						"2" }, {
						"iMSTIPort20Priority",
						OID_PRODUCT + ".1.60.7.1.43",
						"2" }, {
						"iMSTIPort21PathCost",
						OID_PRODUCT + ".1.60.7.1.44",
						"2" }, {
						"iMSTIPort21Priority",
						OID_PRODUCT + ".1.60.7.1.45",
						"2" }, {
						"iMSTIPort22PathCost",
						OID_PRODUCT + ".1.60.7.1.46",
						"2" }, {
						"iMSTIPort22Priority",
						OID_PRODUCT + ".1.60.7.1.47",
						"2" }, {
						"iMSTIPort23PathCost",
						OID_PRODUCT + ".1.60.7.1.48",
						"2" }, {
						"iMSTIPort23Priority",
						OID_PRODUCT + ".1.60.7.1.49",
						"2" }, {
						"iMSTIPort24PathCost",
						OID_PRODUCT + ".1.60.7.1.50",
						"2" }, {
						"iMSTIPort24Priority",
						OID_PRODUCT + ".1.60.7.1.51",
						"2" }, {
						"iMSTIPort25PathCost",
						OID_PRODUCT + ".1.60.7.1.52",
						"2" }, {
						"iMSTIPort25Priority",
						OID_PRODUCT + ".1.60.7.1.53",
						"2" }, {
						"iMSTIPort26PathCost",
						OID_PRODUCT + ".1.60.7.1.54",
						"2" }, {
						"iMSTIPort26Priority",
						OID_PRODUCT + ".1.60.7.1.55",
						"2" }, {
						"iMSTIPort27PathCost",
						OID_PRODUCT + ".1.60.7.1.56",
						"2" }, {
						"iMSTIPort27Priority",
						OID_PRODUCT + ".1.60.7.1.57",
						"2" }, {
						"iMSTIPort28PathCost",
						OID_PRODUCT + ".1.60.7.1.58",
						"2" }, {
						"iMSTIPort28Priority",
						OID_PRODUCT + ".1.60.7.1.59",
						"2" }, {

						// STP bridge status branch H
						"iBridgeStatusMSTIName",
						OID_PRODUCT + ".1.60.8.1.1",
						"4" }, {
						"iBridgeID",
						OID_PRODUCT + ".1.60.8.1.2",
						"4" }, {
						"iRootID",
						OID_PRODUCT + ".1.60.8.1.3",
						"4" }, {
						"iRootCost",
						OID_PRODUCT + ".1.60.8.1.4",
						"2" }, {
						"iRootPort",
						OID_PRODUCT + ".1.60.8.1.5",
						"4" }, {
						"iRegionalRoot",
						OID_PRODUCT + ".1.60.8.1.6",
						"4" }, {
						"iInternalRootCost",
						OID_PRODUCT + ".1.60.8.1.7",
						"2" }, {
						"iTopologyFlag",
						OID_PRODUCT + ".1.60.8.1.8",
						"4" }, {
						"iTopologyChangeCount",
						OID_PRODUCT + ".1.60.8.1.9",
						"2" }, {
						"iTopologyChangeLast",
						OID_PRODUCT + ".1.60.8.1.10",
						"4" }, {

						// STP port status branch I
						"iPortMSTIName",
						OID_PRODUCT + ".1.60.9.1.1",
						"4" }, {
						"iPortID",
						OID_PRODUCT + ".1.60.9.1.2",
						"4" }, {
						"iPortRole",
						OID_PRODUCT + ".1.60.9.1.3",
						"4" }, {
						"iPortState",
						OID_PRODUCT + ".1.60.9.1.4",
						"4" }, {
						"iPortPathCost",
						OID_PRODUCT + ".1.60.9.1.5",
						"4" }, {
						"iPortEdge",
						OID_PRODUCT + ".1.60.9.1.6",
						"4" }, {
						"iPortPointToPoint",
						OID_PRODUCT + ".1.60.9.1.7",
						"4" }, {
						"iPortUpTime",
						OID_PRODUCT + ".1.60.9.1.8",
						"4" }, {

						// CIST Port Status Table J
						"iPortCISTRole",
						OID_PRODUCT + ".1.60.10.1.1",
						"4" }, {
						"iPortCISTState",
						OID_PRODUCT + ".1.60.10.1.2",
						"4" }, {
						"iPortCISTUptime",
						OID_PRODUCT + ".1.60.10.1.3",
						"4" }, {

						// STP Statistic
						"iSTPStatisticsClear",
						OID_PRODUCT + ".1.60.11.1",
						"2" }, {

						// STP Port statistics Table
						"iTransmittedMSTP",
						OID_PRODUCT + ".1.60.11.2.1.1",
						"65" }, {
						"iTransmittedRSTP",
						OID_PRODUCT + ".1.60.11.2.1.2",
						"65" }, {
						"iTransmittedSTP",
						OID_PRODUCT + ".1.60.11.2.1.3",
						"65" }, {
						"iTransmittedTCN",
						OID_PRODUCT + ".1.60.11.2.1.4",
						"65" }, {
						"iReceivedMSTP",
						OID_PRODUCT + ".1.60.11.2.1.5",
						"65" }, {
						"iReceivedRSTP",
						OID_PRODUCT + ".1.60.11.2.1.6",
						"65" }, {
						"iReceivedSTP",
						OID_PRODUCT + ".1.60.11.2.1.7",
						"65" }, {
						"iReceivedTCN",
						OID_PRODUCT + ".1.60.11.2.1.8",
						"65" }, {
						"iDiscardedUnknown",
						OID_PRODUCT + ".1.60.11.2.1.9",
						"65" }, {
						"iDiscardedIllegal",
						OID_PRODUCT + ".1.60.11.2.1.10",
						"65" },

				{

						// MAC Address configuration
						"iDisableAutoAging",
						OID_PRODUCT + ".1.120.1",
						"2" }, {
						"iAgingTime",
						OID_PRODUCT + ".1.120.2",
						"2" }, {
						"iPortLearningMode",
						OID_PRODUCT + ".1.120.3.1.1",
						"2" }, {
						"iAddStaticMAC",
						OID_PRODUCT + ".1.120.4",
						"4" }, {
						"iDeleteStaticMAC",
						OID_PRODUCT + ".1.120.5",
						"4" }, {
						"iStaticMacVlanID",
						OID_PRODUCT + ".1.120.6.1.1",
						"2" }, {
						"iStaticMacAddress",
						OID_PRODUCT + ".1.120.6.1.2",
						"4" }, {
						"iStaticMacPortMembers",
						OID_PRODUCT + ".1.120.6.1.3",
						"4" }, {

						// MAC Address Table Configuration
						"iFlushDynamicMacEntries",
						OID_PRODUCT + ".1.120.7",
						"2" }, {
						"iMacAddressVlanID",
						OID_PRODUCT + ".1.120.8.1.1",
						"2" }, {
						"iMacAddress",
						OID_PRODUCT + ".1.120.8.1.2",
						"4" }, {
						"iMacAddressType",
						OID_PRODUCT + ".1.120.8.1.3",
						"2" }, {
						"iMacAddressPortMembers",
						OID_PRODUCT + ".1.120.8.1.4",
						"4" }, {

						// VLAN
						// Configuration
						"iVlanAllowedAccessVLANs",
						OID_PRODUCT + ".1.140.1",
						"4" }, {
						"iVlanEthertype",
						OID_PRODUCT + ".1.140.2",
						"4" }, {

						// VLAN Port Configuration Table
						"iVlanConfMode",
						OID_PRODUCT + ".1.140.3.1.1",
						"2" }, {
						"iVlanConfVlanID",
						OID_PRODUCT + ".1.140.3.1.2",
						"2" }, {
						"iVlanConfPortType",
						OID_PRODUCT + ".1.140.3.1.3",
						"2" }, {
						"iVlanConfRxFiltering",
						OID_PRODUCT + ".1.140.3.1.4",
						"2" }, {
						"iVlanConfRxAccept",
						OID_PRODUCT + ".1.140.3.1.5",
						"2" }, {
						"iVlanConfTxtag",
						OID_PRODUCT + ".1.140.3.1.6",
						"2" }, {
						"iVlanConfAllowVLANs",
						OID_PRODUCT + ".1.140.3.1.7",
						"4" }, {
						"iVlanConfForbidVLANs",
						OID_PRODUCT + ".1.140.3.1.8",
						"4" }, {

						// VLAN membership table
						"iVlanMembershipTableUser",
						OID_PRODUCT + ".1.140.4",
						"2" }, {
						"iVlanMember",
						OID_PRODUCT + ".1.140.5.1.1",
						"2" }, {

						// VLAN Port Table
						"iVlanPortTableUser",
						OID_PRODUCT + ".1.140.6",
						"2" }, {
						"iVlanPortType",
						OID_PRODUCT + ".1.140.7.1.1",
						"2" }, {
						"iVlanPortIngressFiltering",
						OID_PRODUCT + ".1.140.7.1.2",
						"2" }, {
						"iVlanPortFrameType",
						OID_PRODUCT + ".1.140.7.1.3",
						"2" }, {
						"iVlanPortVlanID",
						OID_PRODUCT + ".1.140.7.1.4",
						"2" }, {
						"iVlanPortTxTag",
						OID_PRODUCT + ".1.140.7.1.5",
						"2" }, {
						"iVlanPortUntagVlanID",
						OID_PRODUCT + ".1.140.7.1.6",
						"2" }, {
						"iVlanPortConflicts",
						OID_PRODUCT + ".1.140.7.1.7",
						"2" }, {

						// Private VLAN set
						"iAddPrivateVlanID",
						OID_PRODUCT + ".1.150.1",
						"4" }, {
						"iDeletePrivateVlanID",
						OID_PRODUCT + ".1.150.2",
						"4" }, {
						"iPrivateVlanID",
						OID_PRODUCT + ".1.150.3.1.1",
						"2" }, {
						"iPrivateVlanPortMembers",
						OID_PRODUCT + ".1.150.3.1.2",
						"4" }, {
						"iIsolationPorts",
						OID_PRODUCT + ".1.150.4",
						"4" }, {

						// Mirror
						"iPortToMirrorOn",
						OID_PRODUCT + ".1.180.1",
						"2" }, {
						"iPortMirrorMode",
						OID_PRODUCT + ".1.180.2.1.1",
						"2" }, {

						// UPnP
						"iUpnpMode",
						OID_PRODUCT + ".1.190.1",
						"2" }, {
						"iUpnpTTL",
						OID_PRODUCT + ".1.190.2",
						"2" }, {
						"iUpnpAdvertisingDuration",
						OID_PRODUCT + ".1.190.3",
						"2" },

				{
						// ALARM
						"chassisID",
						OID_PRODUCT + ".2.1.1.1.1",
						"2" }, {
						"alarmIndex",
						OID_PRODUCT + ".2.1.1.1.2",
						"2" }, {
						"alarmSts",
						OID_PRODUCT + ".2.1.1.1.3",
						"2" }, {
						"alarmMode",
						OID_PRODUCT + ".2.1.1.1.4",
						"2" }, {
						"chPower1",
						OID_PRODUCT + ".2.1.1.1.5",
						"2" }, {
						"chPower2",
						OID_PRODUCT + ".2.1.1.1.6",
						"2" }, {
						"chFan1",
						OID_PRODUCT + ".2.1.1.1.7",
						"2" }, {
						"chFan2",
						OID_PRODUCT + ".2.1.1.1.8",
						"2" }, {
						"localUtpLD",
						OID_PRODUCT + ".2.1.1.1.9",
						"2" }, {
						"localFxLD",
						OID_PRODUCT + ".2.1.1.1.10",
						"2" }, {
						"localFEF",
						OID_PRODUCT + ".2.1.1.1.11",
						"2" }, {
						"localRmPWRfail",
						OID_PRODUCT + ".2.1.1.1.12",
						"2" }, {
						"localSignalLoss",
						OID_PRODUCT + ".2.1.1.1.13",
						"2" }, {
						"remoteUtpLD",
						OID_PRODUCT + ".2.1.1.1.14",
						"2" }, {
						"remoteFxLD",
						OID_PRODUCT + ".2.1.1.1.15",
						"2" }, {
						"remoteSignalLoss",
						OID_PRODUCT + ".2.1.1.1.16",
						"2" }, {
						"syslogServerIP",
						OID_PRODUCT + ".2.1.2",
						"4" }, {
						"itemIndex",
						OID_PRODUCT + ".2.1.3.1.1",
						"2" }, {
						"facility",
						OID_PRODUCT + ".2.1.3.1.2",
						"2" }, {
						"severity",
						OID_PRODUCT + ".2.1.3.1.3",
						"2" }, {

						// Chassis
						"chassisType",
						OID_PRODUCT + ".2.1.4.1.1",
						"2" }, {
						"fanRPM1",
						OID_PRODUCT + ".2.1.4.1.2",
						"2" }, {
						"fanRPM2",
						OID_PRODUCT + ".2.1.4.1.3",
						"2" }, {
						"pwrSts1",
						OID_PRODUCT + ".2.1.4.1.4",
						"2" }, {
						"pwrSts2",
						OID_PRODUCT + ".2.1.4.1.5",
						"2" }, {
						"pwrType1",
						OID_PRODUCT + ".2.1.4.1.6",
						"4" }, {
						"pwrType2",
						OID_PRODUCT + ".2.1.4.1.7",
						"4" }, {
						"cpuTemperature",
						OID_PRODUCT + ".2.1.4.1.8",
						"4" }, {
						"boardTemperature",
						OID_PRODUCT + ".2.1.4.1.9",
						"4" }, {

						// Cards
						"chassisIndex",
						OID_PRODUCT + ".2.1.5.1.1",
						"2" }, {
						"slotIndex",
						OID_PRODUCT + ".2.1.5.1.2",
						"2" }, {
						"sideIndex",
						OID_PRODUCT + ".2.1.5.1.3",
						"2" }, {
						"cardType",
						OID_PRODUCT + ".2.1.5.1.4",
						"2" }, {
						"cardName",
						OID_PRODUCT + ".2.1.5.1.5",
						"4" }, {

						// System Log
						"nmcSystemLogClear",
						OID_PRODUCT + ".2.1.6",
						"2" }, {
						"nmcSystemLogMessageID",
						OID_PRODUCT + ".2.1.7.1.1",
						"2" }, {
						"nmcSystemLogMessageLevel",
						OID_PRODUCT + ".2.1.7.1.2",
						"2" }, {
						"nmcSystemLogMessageTime",
						OID_PRODUCT + ".2.1.7.1.3",
						"4" }, {
						"nmcSystemLogMessage",
						OID_PRODUCT + ".2.1.7.1.4",
						"4" },

				{
						// alias table
						"cardAlias",
						OID_PRODUCT + ".2.1.8.1.1",
						"4" }, {

						// CARD (branch 2)
						"fa1000easxChassisIndex",
						OID_PRODUCT + ".2.2.1.1.1.1",
						"2" }, {
						"fa1000easxSlotIndex",
						OID_PRODUCT + ".2.2.1.1.1.2",
						"2" }, {
						"fa1000easxSideIndex",
						OID_PRODUCT + ".2.2.1.1.1.3",
						"2" }, {

						// static
						"fa1000easxCardHWVer",
						OID_PRODUCT + ".2.2.1.1.1.4",
						"4" }, {
						"fa1000easxCardFWVer",
						OID_PRODUCT + ".2.2.1.1.1.5",
						"4" }, {
						"fa1000easxCardCPLDVer",
						OID_PRODUCT + ".2.2.1.1.1.6",
						"4" }, {
						"fa1000easxCardFPGAVer",
						OID_PRODUCT + ".2.2.1.1.1.7",
						"4" }, {

						// dynamic
						"fa1000easxX1Link",
						OID_PRODUCT + ".2.2.1.1.1.8",
						"2" }, {
						"fa1000easxX2Link",
						OID_PRODUCT + ".2.2.1.1.1.9",
						"2" }, {
						"fa1000easxX1SysLoop",
						OID_PRODUCT + ".2.2.1.1.1.10",
						"2" }, {
						"fa1000easxX2SysLoop",
						OID_PRODUCT + ".2.2.1.1.1.11",
						"2" }, {
						"fa1000easxX1LBKTest",
						OID_PRODUCT + ".2.2.1.1.1.12",
						"2" }, {
						"fa1000easxX2LBKTest",
						OID_PRODUCT + ".2.2.1.1.1.13",
						"2" }, {
						"fa1000easxX1LBKTestResult",
						OID_PRODUCT + ".2.2.1.1.1.14",
						"2" }, {
						"fa1000easxX2LBKTestResult",
						OID_PRODUCT + ".2.2.1.1.1.15",
						"2" }, {
						"fa1000easxX1Pwr",
						OID_PRODUCT + ".2.2.1.1.1.16",
						"2" }, {
						"fa1000easxX2Pwr",
						OID_PRODUCT + ".2.2.1.1.1.17",
						"2" }, {
						"fa1000easxX1DD",
						OID_PRODUCT + ".2.2.1.1.1.18",
						"2" }, {
						"fa1000easxX2DD",
						OID_PRODUCT + ".2.2.1.1.1.19",
						"2" }, {
						"fa1000easxU3Link",
						OID_PRODUCT + ".2.2.1.1.1.20",
						"2" }, {
						"fa1000easxU4Link",
						OID_PRODUCT + ".2.2.1.1.1.21",
						"2" }, {
						"fa1000easxU3Negotiation",
						OID_PRODUCT + ".2.2.1.1.1.22",
						"2" }, {
						"fa1000easxU4Negotiation",
						OID_PRODUCT + ".2.2.1.1.1.23",
						"2" }, {
						"fa1000easxU3Speed",
						OID_PRODUCT + ".2.2.1.1.1.24",
						"2" }, {
						"fa1000easxU4Speed",
						OID_PRODUCT + ".2.2.1.1.1.25",
						"2" }, {
						"fa1000easxU3Duplex",
						OID_PRODUCT + ".2.2.1.1.1.26",
						"2" }, {
						"fa1000easxU4Duplex",
						OID_PRODUCT + ".2.2.1.1.1.27",
						"2" }, {

						// set
						"fa1000easxX1IRL",
						OID_PRODUCT + ".2.2.1.1.1.28",
						"4" }, {
						"fa1000easxX2IRL",
						OID_PRODUCT + ".2.2.1.1.1.29",
						"4" }, {
						"fa1000easxU3IRL",
						OID_PRODUCT + ".2.2.1.1.1.30",
						"4" }, {
						"fa1000easxU4IRL",
						OID_PRODUCT + ".2.2.1.1.1.31",
						"4" }, {
						"fa1000easxX1ERL",
						OID_PRODUCT + ".2.2.1.1.1.32",
						"4" }, {
						"fa1000easxX2ERL",
						OID_PRODUCT + ".2.2.1.1.1.33",
						"4" }, {
						"fa1000easxU3ERL",
						OID_PRODUCT + ".2.2.1.1.1.34",
						"4" }, {
						"fa1000easxU4ERL",
						OID_PRODUCT + ".2.2.1.1.1.35",
						"4" }, {
						"fa1000easxDeviceActive",
						OID_PRODUCT + ".2.2.1.1.1.36",
						"2" }, {
						"fa1000easxDeviceReset",
						OID_PRODUCT + ".2.2.1.1.1.37",
						"2" }, {
						"fa1000easxX1Active",
						OID_PRODUCT + ".2.2.1.1.1.38",
						"2" }, {
						"fa1000easxX2Active",
						OID_PRODUCT + ".2.2.1.1.1.39",
						"2" }, {
						"fa1000easxU3Active",
						OID_PRODUCT + ".2.2.1.1.1.40",
						"2" }, {
						"fa1000easxU4Active",
						OID_PRODUCT + ".2.2.1.1.1.41",
						"2" }, {
						"fa1000easxFHR",
						OID_PRODUCT + ".2.2.1.1.1.42",
						"2" }, {
						"fa1000easxOAMChA",
						OID_PRODUCT + ".2.2.1.1.1.43",
						"2" }, {
						"fa1000easxOAMChB",
						OID_PRODUCT + ".2.2.1.1.1.44",
						"2" }, {
						"fa1000easxPortVLAN",
						OID_PRODUCT + ".2.2.1.1.1.45",
						"2" }, {
						"fa1000easxX1ALS",
						OID_PRODUCT + ".2.2.1.1.1.46",
						"2" }, {
						"fa1000easxX2ALS",
						OID_PRODUCT + ".2.2.1.1.1.47",
						"2" }, {
						"fa1000easxPauseFrame",
						OID_PRODUCT + ".2.2.1.1.1.48",
						"2" }, {
						"fa1000easxClrRMONCnt",
						OID_PRODUCT + ".2.2.1.1.1.49",
						"2" }, {
						"fa1000easxClrOAMCnt",
						OID_PRODUCT + ".2.2.1.1.1.50",
						"2" }, {
						"fa1000easxFHRChA",
						OID_PRODUCT + ".2.2.1.1.1.51",
						"2" }, {
						"fa1000easxFHRChB",
						OID_PRODUCT + ".2.2.1.1.1.52",
						"2" }, {
						"fa1000easxIPMode",
						OID_PRODUCT + ".2.2.1.1.1.53",
						"2" }, {
						"fa1000easxX1InfoRom1",
						OID_PRODUCT + ".2.2.1.1.1.54",
						"2" }, {
						"fa1000easxX1InfoRom2",
						OID_PRODUCT + ".2.2.1.1.1.55",
						"2" }, {
						"fa1000easxX2InfoRom1",
						OID_PRODUCT + ".2.2.1.1.1.56",
						"2" }, {
						"fa1000easxX2InfoRom2",
						OID_PRODUCT + ".2.2.1.1.1.57",
						"2" }, {

						// get
						"fa1000easxMaxOAM",
						OID_PRODUCT + ".2.2.1.1.1.58",
						"65" }, {
						"fa1000easxX1LLFLogic",
						OID_PRODUCT + ".2.2.1.1.1.59",
						"2" }, {
						"fa1000easxX1LLFPort2",
						OID_PRODUCT + ".2.2.1.1.1.60",
						"2" }, {
						"fa1000easxX1LLFPort3",
						OID_PRODUCT + ".2.2.1.1.1.61",
						"2" }, {
						"fa1000easxX1LLFPort4",
						OID_PRODUCT + ".2.2.1.1.1.62",
						"2" }, {
						"fa1000easxX2LLFLogic",
						OID_PRODUCT + ".2.2.1.1.1.63",
						"2" }, {
						"fa1000easxX2LLFPort1",
						OID_PRODUCT + ".2.2.1.1.1.64",
						"2" }, {
						"fa1000easxX2LLFPort3",
						OID_PRODUCT + ".2.2.1.1.1.65",
						"2" }, {
						"fa1000easxX2LLFPort4",
						OID_PRODUCT + ".2.2.1.1.1.66",
						"2" }, {
						"fa1000easxU3LLFLogic",
						OID_PRODUCT + ".2.2.1.1.1.67",
						"2" }, {
						"fa1000easxU3LLFPort1",
						OID_PRODUCT + ".2.2.1.1.1.68",
						"2" }, {
						"fa1000easxU3LLFPort2",
						OID_PRODUCT + ".2.2.1.1.1.69",
						"2" }, {
						"fa1000easxU4LLFLogic",
						OID_PRODUCT + ".2.2.1.1.1.70",
						"2" }, {
						"fa1000easxU4LLFPort1",
						OID_PRODUCT + ".2.2.1.1.1.71",
						"2" }, {
						"fa1000easxU4LLFPort2",
						OID_PRODUCT + ".2.2.1.1.1.72",
						"2" }, {
						"fa1000easxX1VLANSts",
						OID_PRODUCT + ".2.2.1.1.1.73",
						"2" }, {
						"fa1000easxX2VLANSts",
						OID_PRODUCT + ".2.2.1.1.1.74",
						"2" }, {
						"fa1000easxU3VLANSts",
						OID_PRODUCT + ".2.2.1.1.1.75",
						"2" }, {
						"fa1000easxU4VLANSts",
						OID_PRODUCT + ".2.2.1.1.1.76",
						"2" }, {
						"fa1000easxU5VLANSts",
						OID_PRODUCT + ".2.2.1.1.1.77",
						"2" }, {
						"fa1000easxCPUPortSts",
						OID_PRODUCT + ".2.2.1.1.1.78",
						"2" }, {
						"fa1000easxSWFeatures",
						OID_PRODUCT + ".2.2.1.1.1.79",
						"2" }, {

						// trap
						"fa1000easxX1LinkUp",
						OID_PRODUCT + ".2.2.1.1.1.80",
						"2" }, {
						"fa1000easxX1LinkDown",
						OID_PRODUCT + ".2.2.1.1.1.81",
						"2" }, {
						"fa1000easxRemoteAPwrUp",
						OID_PRODUCT + ".2.2.1.1.1.82",
						"2" }, {
						"fa1000easxRemoteAPwrDown",
						OID_PRODUCT + ".2.2.1.1.1.83",
						"2" }, {
						"fa1000easxRemoteALBKUp",
						OID_PRODUCT + ".2.2.1.1.1.84",
						"2" }, {
						"fa1000easxRemoteALBKDown",
						OID_PRODUCT + ".2.2.1.1.1.85",
						"2" }, {
						"fa1000easxX2LinkUp",
						OID_PRODUCT + ".2.2.1.1.1.86",
						"2" }, {
						"fa1000easxX2LinkDown",
						OID_PRODUCT + ".2.2.1.1.1.87",
						"2" }, {
						"fa1000easxRemoteBPwrUp",
						OID_PRODUCT + ".2.2.1.1.1.88",
						"2" }, {
						"fa1000easxRemoteBPwrDown",
						OID_PRODUCT + ".2.2.1.1.1.89",
						"2" }, {
						"fa1000easxRemoteBLBKUp",
						OID_PRODUCT + ".2.2.1.1.1.90",
						"2" }, {
						"fa1000easxRemoteBLBKDown",
						OID_PRODUCT + ".2.2.1.1.1.91",
						"2" }, {
						"fa1000easxU3LinkUp",
						OID_PRODUCT + ".2.2.1.1.1.92",
						"2" }, {
						"fa1000easxU4LinkUp",
						OID_PRODUCT + ".2.2.1.1.1.93",
						"2" }, {
						"fa1000easxU3LinkDown",
						OID_PRODUCT + ".2.2.1.1.1.94",
						"2" }, {
						"fa1000easxU4LinkDown",
						OID_PRODUCT + ".2.2.1.1.1.95",
						"2" }, {

						"fa1000easxMAC",
						OID_PRODUCT + ".2.2.1.1.1.96",
						"2" }, {
						"fa1000easxTLPT",
						OID_PRODUCT + ".2.2.1.1.1.97",
						"2" }, {
						"fa1000easxX1Speed",
						OID_PRODUCT + ".2.2.1.1.1.98",
						"2" }, {
						"fa1000easxX2Speed",
						OID_PRODUCT + ".2.2.1.1.1.99",
						"2" }, {
						"fa1000easxU3SpeedStatus",
						OID_PRODUCT + ".2.2.1.1.1.100",
						"2" }, {
						"fa1000easxU4SpeedStatus",
						OID_PRODUCT + ".2.2.1.1.1.101",
						"2" }, {
						"fa1000easxU3DuplexStatus",
						OID_PRODUCT + ".2.2.1.1.1.102",
						"2" }, {
						"fa1000easxU4DuplexStatus",
						OID_PRODUCT + ".2.2.1.1.1.103",
						"2" }, {
						"fa1000easxSetToDefault",
						OID_PRODUCT + ".2.2.1.1.1.104",
						"2" }, {

						// RMON
						"fa1000easxRMONX1In",
						OID_PRODUCT + ".2.2.1.1.1.105",
						"4" }, {
						"fa1000easxRMONX2In",
						OID_PRODUCT + ".2.2.1.1.1.106",
						"4" }, {
						"fa1000easxRMONU3In",
						OID_PRODUCT + ".2.2.1.1.1.107",
						"4" }, {
						"fa1000easxRMONU4In",
						OID_PRODUCT + ".2.2.1.1.1.108",
						"4" }, {
						"fa1000easxRMONX1Out",
						OID_PRODUCT + ".2.2.1.1.1.109",
						"4" }, {
						"fa1000easxRMONX2Out",
						OID_PRODUCT + ".2.2.1.1.1.110",
						"4" }, {
						"fa1000easxRMONU3Out",
						OID_PRODUCT + ".2.2.1.1.1.111",
						"4" }, {
						"fa1000easxRMONU4Out",
						OID_PRODUCT + ".2.2.1.1.1.112",
						"4" }, {

						// OAM channel A
						"fa1000easxChAOamCntTx",
						OID_PRODUCT + ".2.2.1.1.1.113",
						"65" }, {
						"fa1000easxChAOamCntRx",
						OID_PRODUCT + ".2.2.1.1.1.114",
						"65" }, {
						"fa1000easxChAOamCntTxInfo",
						OID_PRODUCT + ".2.2.1.1.1.115",
						"65" }, {
						"fa1000easxChAOamCntRxInfo",
						OID_PRODUCT + ".2.2.1.1.1.116",
						"65" }, {
						"fa1000easxChAOamCntTxEvent",
						OID_PRODUCT + ".2.2.1.1.1.117",
						"65" }, {
						"fa1000easxChAOamCntRxUniEvent",
						OID_PRODUCT + ".2.2.1.1.1.118",
						"65" }, {
						"fa1000easxChAOamCntRxDupEvent",
						OID_PRODUCT + ".2.2.1.1.1.119",
						"65" }, {
						"fa1000easxChAOamCntTxLp",
						OID_PRODUCT + ".2.2.1.1.1.120",
						"65" }, {
						"fa1000easxChAOamCntRxLp",
						OID_PRODUCT + ".2.2.1.1.1.121",
						"65" }, {
						"fa1000easxChAOamCntTxVarReq",
						OID_PRODUCT + ".2.2.1.1.1.122",
						"65" }, {
						"fa1000easxChAOamCntRxVarReq",
						OID_PRODUCT + ".2.2.1.1.1.123",
						"65" }, {
						"fa1000easxChAOamCntTxVarRsp",
						OID_PRODUCT + ".2.2.1.1.1.124",
						"65" }, {
						"fa1000easxChAOamCntRxVarRsp",
						OID_PRODUCT + ".2.2.1.1.1.125",
						"65" }, {
						"fa1000easxChAOamCntTxOui",
						OID_PRODUCT + ".2.2.1.1.1.126",
						"65" }, {
						"fa1000easxChAOamCntRxOui",
						OID_PRODUCT + ".2.2.1.1.1.127",
						"65" }, {
						"fa1000easxChAOamCntUnknown",
						OID_PRODUCT + ".2.2.1.1.1.128",
						"65" }, {

						// OAM channel B
						"fa1000easxChBOamCntTx",
						OID_PRODUCT + ".2.2.1.1.1.129",
						"65" }, {
						"fa1000easxChBOamCntRx",
						OID_PRODUCT + ".2.2.1.1.1.130",
						"65" }, {
						"fa1000easxChBOamCntTxInfo",
						OID_PRODUCT + ".2.2.1.1.1.131",
						"65" }, {
						"fa1000easxChBOamCntRxInfo",
						OID_PRODUCT + ".2.2.1.1.1.132",
						"65" }, {
						"fa1000easxChBOamCntTxEvent",
						OID_PRODUCT + ".2.2.1.1.1.133",
						"65" }, {
						"fa1000easxChBOamCntRxUniEvent",
						OID_PRODUCT + ".2.2.1.1.1.134",
						"65" }, {
						"fa1000easxChBOamCntRxDupEvent",
						OID_PRODUCT + ".2.2.1.1.1.135",
						"65" }, {
						"fa1000easxChBOamCntTxLp",
						OID_PRODUCT + ".2.2.1.1.1.136",
						"65" }, {
						"fa1000easxChBOamCntRxLp",
						OID_PRODUCT + ".2.2.1.1.1.137",
						"65" }, {
						"fa1000easxChBOamCntTxVarReq",
						OID_PRODUCT + ".2.2.1.1.1.138",
						"65" }, {
						"fa1000easxChBOamCntRxVarReq",
						OID_PRODUCT + ".2.2.1.1.1.139",
						"65" }, {
						"fa1000easxChBOamCntTxVarRsp",
						OID_PRODUCT + ".2.2.1.1.1.140",
						"65" }, {
						"fa1000easxChBOamCntRxVarRsp",
						OID_PRODUCT + ".2.2.1.1.1.141",
						"65" }, {
						"fa1000easxChBOamCntTxOui",
						OID_PRODUCT + ".2.2.1.1.1.142",
						"65" }, {
						"fa1000easxChBOamCntRxOui",
						OID_PRODUCT + ".2.2.1.1.1.143",
						"65" }, {
						"fa1000easxChBOamCntUnknown",
						OID_PRODUCT + ".2.2.1.1.1.144",
						"65" }, {

						// transceiver port1
						"fa1000easxX1VendorName",
						OID_PRODUCT + ".2.2.1.1.1.145",
						"4" }, {
						"fa1000easxX1VendorPartNo",
						OID_PRODUCT + ".2.2.1.1.1.146",
						"4" }, {
						"fa1000easxX1TxWaveLength",
						OID_PRODUCT + ".2.2.1.1.1.147",
						"65" }, {
						"fa1000easxX1RxWaveLength",
						OID_PRODUCT + ".2.2.1.1.1.148",
						"65" }, {
						"fa1000easxX1LinkLength",
						OID_PRODUCT + ".2.2.1.1.1.149",
						"65" }, {
						"fa1000easxX1FiberType",
						OID_PRODUCT + ".2.2.1.1.1.150",
						"2" }, {
						"fa1000easxX1LengthUnit",
						OID_PRODUCT + ".2.2.1.1.1.151",
						"2" }, {
						"fa1000easxX1DDStatus",
						OID_PRODUCT + ".2.2.1.1.1.152",
						"2" }, {
						"fa1000easxX1TxPwr",
						OID_PRODUCT + ".2.2.1.1.1.153",
						"2" }, {
						"fa1000easxX1RxPwr",
						OID_PRODUCT + ".2.2.1.1.1.154",
						"2" }, {
						"fa1000easxX1RxSens",
						OID_PRODUCT + ".2.2.1.1.1.155",
						"2" }, {
						"fa1000easxX1Temp",
						OID_PRODUCT + ".2.2.1.1.1.156",
						"2" }, {

						// transceiver port2
						"fa1000easxX2VendorName",
						OID_PRODUCT + ".2.2.1.1.1.157",
						"4" }, {
						"fa1000easxX2VendorPartNo",
						OID_PRODUCT + ".2.2.1.1.1.158",
						"4" }, {
						"fa1000easxX2TxWaveLength",
						OID_PRODUCT + ".2.2.1.1.1.159",
						"65" }, {
						"fa1000easxX2RxWaveLength",
						OID_PRODUCT + ".2.2.1.1.1.160",
						"65" }, {
						"fa1000easxX2LinkLength",
						OID_PRODUCT + ".2.2.1.1.1.161",
						"65" }, {
						"fa1000easxX2FiberType",
						OID_PRODUCT + ".2.2.1.1.1.162",
						"2" }, {
						"fa1000easxX2LengthUnit",
						OID_PRODUCT + ".2.2.1.1.1.163",
						"2" }, {
						"fa1000easxX2DDStatus",
						OID_PRODUCT + ".2.2.1.1.1.164",
						"2" }, {
						"fa1000easxX2TxPwr",
						OID_PRODUCT + ".2.2.1.1.1.165",
						"2" }, {
						"fa1000easxX2RxPwr",
						OID_PRODUCT + ".2.2.1.1.1.166",
						"2" }, {
						"fa1000easxX2RxSens",
						OID_PRODUCT + ".2.2.1.1.1.167",
						"2" }, {
						"fa1000easxX2Temp",
						OID_PRODUCT + ".2.2.1.1.1.168",
						"2" }, {

						// IP
						"fa1000easxIpAddr",
						OID_PRODUCT + ".2.2.1.1.1.169",
						"4" }, {
						"fa1000easxNetmask",
						OID_PRODUCT + ".2.2.1.1.1.170",
						"4" }, {
						"fa1000easxGateway",
						OID_PRODUCT + ".2.2.1.1.1.171",
						"4" }, {

						// POWER MODULE
						"fa1000easxRedundancyMode",
						OID_PRODUCT + ".2.2.1.1.1.172",
						"2" }, {

						// alarm module
						"fa1000easxThreshold",
						OID_PRODUCT + ".2.2.1.1.1.173",
						"2" }, {
						"fa1000easxSensitivity",
						OID_PRODUCT + ".2.2.1.1.1.174",
						"2" }, {

						// qos module
						"fa1000easxX1DefPortCoS",
						OID_PRODUCT + ".2.2.1.1.1.175",
						"2" }, {
						"fa1000easxX2DefPortCoS",
						OID_PRODUCT + ".2.2.1.1.1.176",
						"2" }, {
						"fa1000easxU3DefPortCoS",
						OID_PRODUCT + ".2.2.1.1.1.177",
						"2" }, {
						"fa1000easxU4DefPortCoS",
						OID_PRODUCT + ".2.2.1.1.1.178",
						"2" }, {
						"fa1000easxU5DefPortCoS",
						OID_PRODUCT + ".2.2.1.1.1.179",
						"2" }, {
						"fa1000easxTagCoS0",
						OID_PRODUCT + ".2.2.1.1.1.180",
						"2" }, {
						"fa1000easxTagCoS1",
						OID_PRODUCT + ".2.2.1.1.1.181",
						"2" }, {
						"fa1000easxTagCoS2",
						OID_PRODUCT + ".2.2.1.1.1.182",
						"2" }, {
						"fa1000easxTagCoS3",
						OID_PRODUCT + ".2.2.1.1.1.183",
						"2" }, {
						"fa1000easxTagCoS4",
						OID_PRODUCT + ".2.2.1.1.1.184",
						"2" }, {
						"fa1000easxTagCoS5",
						OID_PRODUCT + ".2.2.1.1.1.185",
						"2" }, {
						"fa1000easxTagCoS6",
						OID_PRODUCT + ".2.2.1.1.1.186",
						"2" }, {
						"fa1000easxTagCoS7",
						OID_PRODUCT + ".2.2.1.1.1.187",
						"2" }, {
						"fa1000easxBStrmCtrl",
						OID_PRODUCT + ".2.2.1.1.1.188",
						"4" }, {
						"fa1000easxMStrmCtrl",
						OID_PRODUCT + ".2.2.1.1.1.189",
						"4" }, {
						"fa1000easxUStrmCtrl",
						OID_PRODUCT + ".2.2.1.1.1.190",
						"4" }, {
						"fa1000easxLoopGlobalMode",
						OID_PRODUCT + ".2.2.1.1.1.191",
						"2" }, {
						"fa1000easxLoopTransTime",
						OID_PRODUCT + ".2.2.1.1.1.192",
						"65" }, {
						"fa1000easxLoopShutdownTime",
						OID_PRODUCT + ".2.2.1.1.1.193",
						"65" }, {
						"fa1000easxLoopP1Mode",
						OID_PRODUCT + ".2.2.1.1.1.194",
						"2" }, {
						"fa1000easxLoopP2Mode",
						OID_PRODUCT + ".2.2.1.1.1.195",
						"2" }, {
						"fa1000easxLoopP3Mode",
						OID_PRODUCT + ".2.2.1.1.1.196",
						"2" }, {
						"fa1000easxLoopP4Mode",
						OID_PRODUCT + ".2.2.1.1.1.197",
						"2" }, {
						"fa1000easxLoopP1Action",
						OID_PRODUCT + ".2.2.1.1.1.198",
						"2" }, {
						"fa1000easxLoopP2Action",
						OID_PRODUCT + ".2.2.1.1.1.199",
						"2" }, {
						"fa1000easxLoopP3Action",
						OID_PRODUCT + ".2.2.1.1.1.200",
						"2" }, {
						"fa1000easxLoopP4Action",
						OID_PRODUCT + ".2.2.1.1.1.201",
						"2" }, {
						"fa1000easxLoopP1Status",
						OID_PRODUCT + ".2.2.1.1.1.202",
						"4" }, {
						"fa1000easxLoopP2Status",
						OID_PRODUCT + ".2.2.1.1.1.203",
						"4" }, {
						"fa1000easxLoopP3Status",
						OID_PRODUCT + ".2.2.1.1.1.204",
						"4" }, {
						"fa1000easxLoopP4Status",
						OID_PRODUCT + ".2.2.1.1.1.205",
						"4" },

				{

						// vlan cards table
						"fa1000easxVLANChassisIndex",
						OID_PRODUCT + ".2.2.1.2.1.1",
						"2" }, {
						"fa1000easxVLANSlotIndex",
						OID_PRODUCT + ".2.2.1.2.1.2",
						"2" }, {
						"fa1000easxVLANSideIndex",
						OID_PRODUCT + ".2.2.1.2.1.3",
						"2" }, {
						"fa1000easxMgmtVID",
						OID_PRODUCT + ".2.2.1.2.1.4",
						"2" }, {
						"fa1000easxP1VID",
						OID_PRODUCT + ".2.2.1.2.1.5",
						"2" }, {
						"fa1000easxP2VID",
						OID_PRODUCT + ".2.2.1.2.1.6",
						"2" }, {
						"fa1000easxP3VID",
						OID_PRODUCT + ".2.2.1.2.1.7",
						"2" }, {
						"fa1000easxP4VID",
						OID_PRODUCT + ".2.2.1.2.1.8",
						"2" }, {
						"fa1000easxP5VID",
						OID_PRODUCT + ".2.2.1.2.1.9",
						"2" }, {
						"fa1000easxP1QinQ",
						OID_PRODUCT + ".2.2.1.2.1.10",
						"2" }, {
						"fa1000easxP2QinQ",
						OID_PRODUCT + ".2.2.1.2.1.11",
						"2" }, {
						"fa1000easxP3QinQ",
						OID_PRODUCT + ".2.2.1.2.1.12",
						"2" }, {
						"fa1000easxP4QinQ",
						OID_PRODUCT + ".2.2.1.2.1.13",
						"2" }, {
						"fa1000easxP5QinQ",
						OID_PRODUCT + ".2.2.1.2.1.14",
						"2" }, {
						"fa1000easxTagType",
						OID_PRODUCT + ".2.2.1.2.1.15",
						"4" }, {
						"fa1000easx1QVlanCreate",
						OID_PRODUCT + ".2.2.1.2.1.16",
						"2" }, {
						"fa1000easx1QVlanDelete",
						OID_PRODUCT + ".2.2.1.2.1.17",
						"2" }, {
						"fa1000easx1QVlanClear",
						OID_PRODUCT + ".2.2.1.2.1.18",
						"2" }, {
						"fa1000easx1QVlanReset",
						OID_PRODUCT + ".2.2.1.2.1.19",
						"2" }, {

						// static vlan table
						"fa1000easxStaticVLANTableChassisIndex",
						OID_PRODUCT + ".2.2.1.3.1.1",
						"2" }, {
						"fa1000easxStaticVLANTableSlotIndex",
						OID_PRODUCT + ".2.2.1.3.1.2",
						"2" }, {
						"fa1000easxStaticVLANTableSideIndex",
						OID_PRODUCT + ".2.2.1.3.1.3",
						"2" }, {
						"fa1000easxVlanID",
						OID_PRODUCT + ".2.2.1.3.1.4",
						"2" }, {
						"fa1000easxVlanPortIndex",
						OID_PRODUCT + ".2.2.1.3.1.5",
						"2" }, {
						"fa1000easxVlanPortStatus",
						OID_PRODUCT + ".2.2.1.3.1.6",
						"2" } };

		// Registers the whole 1.000 table in one call under MODULE, with the base init passed
		// (null). Calling a static method first completes class initialization, so OID_PRODUCT is
		// already set and every OID in the array carries the chosen prefix. The card tables at
		// .2.2.1.1.1, .2.2.1.2.1 and .2.2.1.3.1 each begin with chassis, slot and side index
		// columns at 1 to 3, as the cards table at .2.1.5.1 does. The first card table runs from
		// column 1 to 205.
		add(iso, MODULE, mibVersion, mibBase);
	}

	/**
	 * Builds the 1.101 table. Apart from six chassis index rows at .3.1 to .3.6, its names carry
	 * the i2000eas prefix and its OIDs sit under .2.2.2.x. They are grouped by the next arc: 10
	 * info, IP and device; 20 ports; 30 aggregation and LACP; 50 OAM; 60 loop protection; 80 STP;
	 * 160 VLAN; 200 QoS. None of its names appear in the 1.000 table.
	 */
	private static void init_1_101(String mibVersion, String mibBase)
	{
		// Same row layout as the 1.000 table. MSTI port rows follow the same numbering but stop at
		// port 5: path cost at .2.2.2.80.7.1.(2N+2) and priority at .(2N+3), so port 5 gives .12
		// and .13. The OAM threshold rows use the code "66" alongside "2", "4" and "65". The array
		// ends with a trailing comma, which Java array initializers accept.
		String[][] iso = { {
		// INFO
				"i2000easHardWareVersion",
				OID_PRODUCT + ".2.2.2.10.1.1.1.1",
				"4" }, {
				"i2000easSoftWareVersion",
				OID_PRODUCT + ".2.2.2.10.1.1.1.2",
				"4" }, {
				// IP
				"i2000easIPMode",
				OID_PRODUCT + ".2.2.2.10.2.1.1.1",
				"2" }, {
				"i2000easDNSproxy",
				OID_PRODUCT + ".2.2.2.10.2.1.1.2",
				"2" }, {
				"i2000easDNSServerType",
				OID_PRODUCT + ".2.2.2.10.2.1.1.3",
				"2" }, {
				"i2000easDNSServerSetting",
				OID_PRODUCT + ".2.2.2.10.2.1.1.4",
				"4" }, {
				"i2000easIPinterfaceIndex",
				OID_PRODUCT + ".2.2.2.10.2.2.1.1",
				"2" }, {
				"i2000easIPinterfaceVLAN",
				OID_PRODUCT + ".2.2.2.10.2.2.1.2",
				"2" }, {
				"i2000easIPinterfaceDHCPv4",
				OID_PRODUCT + ".2.2.2.10.2.2.1.3",
				"2" }, {
				"i2000easIPinterfaceDHCPv6",
				OID_PRODUCT + ".2.2.2.10.2.2.1.4",
				"2" }, {
				"i2000easIPv4Address",
				OID_PRODUCT + ".2.2.2.10.2.2.1.5",
				"4" }, {
				"i2000easIPv4MaskLength",
				OID_PRODUCT + ".2.2.2.10.2.2.1.6",
				"2" }, {
				"i2000easIPv4CurrentLease",
				OID_PRODUCT + ".2.2.2.10.2.2.1.7",
				"4" }, {
				"i2000easIPv6Address",
				OID_PRODUCT + ".2.2.2.10.2.2.1.8",
				"4" }, {
				"i2000easIPv6MaskLength",
				OID_PRODUCT + ".2.2.2.10.2.2.1.9",
				"2" }, {
				"i2000easFallbackTimeout",
				OID_PRODUCT + ".2.2.2.10.2.2.1.10",
				"2" }, {
				"i2000easRapidCommit",
				OID_PRODUCT + ".2.2.2.10.2.2.1.11",
				"2" }, {
				"i2000easIPv6CurrentLease",
				OID_PRODUCT + ".2.2.2.10.2.2.1.12",
				"4" }, {
				"i2000easIProuteIndex",
				OID_PRODUCT + ".2.2.2.10.2.3.1.1",
				"2" }, {
				"i2000easNetwork",
				OID_PRODUCT + ".2.2.2.10.2.3.1.2",
				"4" }, {
				"i2000easMaskLength",
				OID_PRODUCT + ".2.2.2.10.2.3.1.3",
				"2" }, {
				"i2000easGateway",
				OID_PRODUCT + ".2.2.2.10.2.3.1.4",
				"4" }, {
				"i2000easNextHopVLAN",
				OID_PRODUCT + ".2.2.2.10.2.3.1.5",
				"2" }, {
				// DEV
				"i2000easRestartDevice",
				OID_PRODUCT + ".2.2.2.10.3.1.1.1",
				"2" }, {
				"i2000easFactoryDefault",
				OID_PRODUCT + ".2.2.2.10.3.1.1.2",
				"2" }, {
				"i2000easFactoryDefaultWithoutOAM",
				OID_PRODUCT + ".2.2.2.10.3.1.1.3",
				"2" }, {
				"i2000easSaveStartupConfig",
				OID_PRODUCT + ".2.2.2.10.3.1.1.4",
				"2" }, {
				// Port dev
				"i2000easPortsTrafficClear",
				OID_PRODUCT + ".2.2.2.20.1.1.1",
				"2" }, {
				"i2000easPortsTestLedStatus",
				OID_PRODUCT + ".2.2.2.20.1.1.2",
				"2" }, {
				"i2000easDeviceActive",
				OID_PRODUCT + ".2.2.2.20.1.1.3",
				"2" }, {
				// Port config
				"i2000easPortIndex",
				OID_PRODUCT + ".2.2.2.20.2.1.1",
				"2" }, {
				"i2000easPortLink",
				OID_PRODUCT + ".2.2.2.20.2.1.2",
				"2" }, {
				"i2000easPortSpeedCurrent",
				OID_PRODUCT + ".2.2.2.20.2.1.3",
				"2" }, {
				"i2000easPortSpeedMode",
				OID_PRODUCT + ".2.2.2.20.2.1.4",
				"2" }, {
				"i2000easPortAdvDuplex",
				OID_PRODUCT + ".2.2.2.20.2.1.5",
				"2" }, {
				"i2000easPortAdvSpeed",
				OID_PRODUCT + ".2.2.2.20.2.1.6",
				"2" }, {
				"i2000easPortFlowCtrlCurrentRx",
				OID_PRODUCT + ".2.2.2.20.2.1.7",
				"2" }, {
				"i2000easPortFlowCtrlCurrentTx",
				OID_PRODUCT + ".2.2.2.20.2.1.8",
				"2" }, {
				"i2000easPortFlowCtrlEnabled",
				OID_PRODUCT + ".2.2.2.20.2.1.9",
				"2" }, {
				"i2000easPortMaxFrameSize",
				OID_PRODUCT + ".2.2.2.20.2.1.10",
				"2" }, {
				"i2000easPortExcCollMode",
				OID_PRODUCT + ".2.2.2.20.2.1.11",
				"2" }, {
				"i2000easPortALS",
				OID_PRODUCT + ".2.2.2.20.2.1.12",
				"2" }, {
				"i2000easPortFrameLengthCheck",
				OID_PRODUCT + ".2.2.2.20.2.1.13",
				"2" }, {
				"i2000easPortLLFLogic",
				OID_PRODUCT + ".2.2.2.20.2.1.14",
				"2" }, {
				"i2000easPortLLFP1",
				OID_PRODUCT + ".2.2.2.20.2.1.15",
				"2" }, {
				"i2000easPortLLFP2",
				OID_PRODUCT + ".2.2.2.20.2.1.16",
				"2" }, {
				"i2000easPortLLFP3",
				OID_PRODUCT + ".2.2.2.20.2.1.17",
				"2" }, {
				"i2000easPortLLFP4",
				OID_PRODUCT + ".2.2.2.20.2.1.18",
				"2" }, {
				"i2000easPortLLFP5",
				OID_PRODUCT + ".2.2.2.20.2.1.19",
				"2" },

				{
						// Port statistics
						"i2000easReceivedPackets",
						OID_PRODUCT + ".2.2.2.20.3.1.1",
						"4" }, {
						"i2000easTransmittedPackets",
						OID_PRODUCT + ".2.2.2.20.3.1.2",
						"4" }, {
						"i2000easReceivedBytes",
						OID_PRODUCT + ".2.2.2.20.3.1.3",
						"4" }, {
						"i2000easTransmittedBytes",
						OID_PRODUCT + ".2.2.2.20.3.1.4",
						"4" }, {
						"i2000easReceivedErrors",
						OID_PRODUCT + ".2.2.2.20.3.1.5",
						"4" }, {
						"i2000easTransmittedErrors",
						OID_PRODUCT + ".2.2.2.20.3.1.6",
						"4" }, {
						"i2000easReceivedDrops",
						OID_PRODUCT + ".2.2.2.20.3.1.7",
						"4" }, {
						"i2000easTransmittedDrops",
						OID_PRODUCT + ".2.2.2.20.3.1.8",
						"4" }, {
						"i2000easReceivedFiltered",
						OID_PRODUCT + ".2.2.2.20.3.1.9",
						"4" },

				{
						// SFP
						"i2000easSFPIndex",
						OID_PRODUCT + ".2.2.2.20.4.1.1",
						"2" }, {
						"i2000easSfpModule",
						OID_PRODUCT + ".2.2.2.20.4.1.2",
						"2" }, {
						"i2000easSfpVendorName",
						OID_PRODUCT + ".2.2.2.20.4.1.3",
						"4" }, {
						"i2000easSfpVendorPartNumber",
						OID_PRODUCT + ".2.2.2.20.4.1.4",
						"4" }, {
						"i2000easSfpType",
						OID_PRODUCT + ".2.2.2.20.4.1.5",
						"2" }, {
						"i2000easSfpWaveLength",
						OID_PRODUCT + ".2.2.2.20.4.1.6",
						"4" }, {
						"i2000easSfpWaveLength2",
						OID_PRODUCT + ".2.2.2.20.4.1.7",
						"4" }, {
						"i2000easSfpLinkLength",
						OID_PRODUCT + ".2.2.2.20.4.1.8",
						"4" }, {
						"i2000easSfpTXPower",
						OID_PRODUCT + ".2.2.2.20.4.1.9",
						"4" }, {
						"i2000easSfpRXPower",
						OID_PRODUCT + ".2.2.2.20.4.1.10",
						"4" }, {
						"i2000easSfpRXSensitivity",
						OID_PRODUCT + ".2.2.2.20.4.1.11",
						"4" }, {
						"i2000easSfpTemperature",
						OID_PRODUCT + ".2.2.2.20.4.1.12",
						"4" }, {
						// Aggrigation
						"i2000easAggrHashSA",
						OID_PRODUCT + ".2.2.2.30.1.1.1.1",
						"2" }, {
						"i2000easAggrHashDA",
						OID_PRODUCT + ".2.2.2.30.1.1.1.2",
						"2" }, {
						"i2000easAggrHashIP",
						OID_PRODUCT + ".2.2.2.30.1.1.1.3",
						"2" }, {
						"i2000easAggrHashPortNumber",
						OID_PRODUCT + ".2.2.2.30.1.1.1.4",
						"2" }, {
						"i2000easAggrGroupID",
						OID_PRODUCT + ".2.2.2.30.1.2.1.1",
						"2" }, {
						"i2000easAggrMemberPort",
						OID_PRODUCT + ".2.2.2.30.1.2.1.2",
						"4" },

				{
						// LACP
						"i2000easLacpPortEnabled",
						OID_PRODUCT + ".2.2.2.30.2.1.1.1",
						"2" }, {
						"i2000easLacpKey",
						OID_PRODUCT + ".2.2.2.30.2.1.1.2",
						"2" }, {
						"i2000easLacpRole",
						OID_PRODUCT + ".2.2.2.30.2.1.1.3",
						"2" }, {
						"i2000easLacpTimeout",
						OID_PRODUCT + ".2.2.2.30.2.1.1.4",
						"2" }, {
						"i2000easLacpPriority",
						OID_PRODUCT + ".2.2.2.30.2.1.1.5",
						"2" }, {
						"i2000easLacpPortEnabledState",
						OID_PRODUCT + ".2.2.2.30.2.2.1.1",
						"2" }, {
						"i2000easLacpPortKeyState",
						OID_PRODUCT + ".2.2.2.30.2.2.1.2",
						"2" }, {
						"i2000easLacpPortAggrID",
						OID_PRODUCT + ".2.2.2.30.2.2.1.3",
						"2" }, {
						"i2000easLacpPortPartnerSystemID",
						OID_PRODUCT + ".2.2.2.30.2.2.1.4",
						"4" }, {
						"i2000easLacpPortPartnerPort",
						OID_PRODUCT + ".2.2.2.30.2.2.1.5",
						"2" }, {
						"i2000easLacpPortPartnerPriority",
						OID_PRODUCT + ".2.2.2.30.2.2.1.6",
						"2" }, {
						// OAM
						"i2000easOAMEnable",
						OID_PRODUCT + ".2.2.2.50.1.1.1",
						"2" }, {
						"i2000easOAMMode",
						OID_PRODUCT + ".2.2.2.50.1.1.2",
						"2" }, {
						"i2000easLoopback",
						OID_PRODUCT + ".2.2.2.50.1.1.3",
						"2" }, {
						"i2000easLinkMonitor",
						OID_PRODUCT + ".2.2.2.50.1.1.4",
						"2" }, {
						"i2000easMIBRetrieval",
						OID_PRODUCT + ".2.2.2.50.1.1.5",
						"2" }, {
						"i2000easLoopbackOp",
						OID_PRODUCT + ".2.2.2.50.1.1.6",
						"2" },

				{
						// Thresholds
						"i2000easOAMEFEWindow",
						OID_PRODUCT + ".2.2.2.50.2.1.1",
						"2" }, {
						"i2000easOAMEFEThreshold",
						OID_PRODUCT + ".2.2.2.50.2.1.2",
						"66" }, {
						"i2000easOAMSPEEWindow",
						OID_PRODUCT + ".2.2.2.50.2.1.3",
						"2" }, {
						"i2000easOAMSPEEThreshold",
						OID_PRODUCT + ".2.2.2.50.2.1.4",
						"66" }, {
						"i2000easOAMSSEWindow",
						OID_PRODUCT + ".2.2.2.50.2.1.5",
						"2" }, {
						"i2000easOAMSSEThreshold",
						OID_PRODUCT + ".2.2.2.50.2.1.6",
						"2" }, {
						// Configuration
						"i2000easOAMPDUPermission",
						OID_PRODUCT + ".2.2.2.50.3.1.1",
						"2" }, {
						"i2000easOAMDiscoveryState",
						OID_PRODUCT + ".2.2.2.50.3.1.2",
						"2" }, {
						"i2000easOAMPeerMac",
						OID_PRODUCT + ".2.2.2.50.3.1.3",
						"4" }, {
						"i2000easOAMLocalMode",
						OID_PRODUCT + ".2.2.2.50.3.1.4",
						"2" }, {
						"i2000easOAMLocalUOS",
						OID_PRODUCT + ".2.2.2.50.3.1.5",
						"2" }, {
						"i2000easOAMLocalRLS",
						OID_PRODUCT + ".2.2.2.50.3.1.6",
						"2" }, {
						"i2000easOAMLocalLMS",
						OID_PRODUCT + ".2.2.2.50.3.1.7",
						"2" }, {
						"i2000easOAMLocalMIBRS",
						OID_PRODUCT + ".2.2.2.50.3.1.8",
						"2" }, {
						"i2000easOAMLocalMTU",
						OID_PRODUCT + ".2.2.2.50.3.1.9",
						"2" }, {
						"i2000easOAMLocalMultiplexer",
						OID_PRODUCT + ".2.2.2.50.3.1.10",
						"2" }, {
						"i2000easOAMLocalParser",
						OID_PRODUCT + ".2.2.2.50.3.1.11",
						"2" }, {
						"i2000easOAMLocalOUI",
						OID_PRODUCT + ".2.2.2.50.3.1.12",
						"4" }, {
						"i2000easOAMLocalPDURevision",
						OID_PRODUCT + ".2.2.2.50.3.1.13",
						"2" }, {
						"i2000easOAMPeerMode",
						OID_PRODUCT + ".2.2.2.50.3.1.14",
						"2" }, {
						"i2000easOAMPeerUOS",
						OID_PRODUCT + ".2.2.2.50.3.1.15",
						"2" }, {
						"i2000easOAMPeerRLS",
						OID_PRODUCT + ".2.2.2.50.3.1.16",
						"2" }, {
						"i2000easOAMPeerLMS",
						OID_PRODUCT + ".2.2.2.50.3.1.17",
						"2" }, {
						"i2000easOAMPeerMIBRS",
						OID_PRODUCT + ".2.2.2.50.3.1.18",
						"2" }, {
						"i2000easOAMPeerMTU",
						OID_PRODUCT + ".2.2.2.50.3.1.19",
						"2" }, {
						"i2000easOAMPeerMultiplexer",
						OID_PRODUCT + ".2.2.2.50.3.1.20",
						"2" }, {
						"i2000easOAMPeerParser",
						OID_PRODUCT + ".2.2.2.50.3.1.21",
						"2" }, {
						"i2000easOAMPeerOUI",
						OID_PRODUCT + ".2.2.2.50.3.1.22",
						"4" }, {
						"i2000easOAMPeerPDURevision",
						OID_PRODUCT + ".2.2.2.50.3.1.23",
						"2" }, {
						// Statistic
						"i2000easOAMClearStatistics",
						OID_PRODUCT + ".2.2.2.50.4.1.1",
						"2" },

				{
						// Port Traffic
						"i2000easRxInformation",
						OID_PRODUCT + ".2.2.2.50.5.1.1",
						"2" }, {
						"i2000easRxUniqueEvent",
						OID_PRODUCT + ".2.2.2.50.5.1.2",
						"2" }, {
						"i2000easRxDuplicateEvent",
						OID_PRODUCT + ".2.2.2.50.5.1.3",
						"2" }, {
						"i2000easRxLBControl",
						OID_PRODUCT + ".2.2.2.50.5.1.4",
						"2" }, {
						"i2000easRxVarRequest",
						OID_PRODUCT + ".2.2.2.50.5.1.5",
						"2" }, {
						"i2000easRxVarResponse",
						OID_PRODUCT + ".2.2.2.50.5.1.6",
						"2" }, {
						"i2000easRxOrg",
						OID_PRODUCT + ".2.2.2.50.5.1.7",
						"2" }, {
						"i2000easRxUnsupported",
						OID_PRODUCT + ".2.2.2.50.5.1.8",
						"2" }, {
						"i2000easRxLinkFault",
						OID_PRODUCT + ".2.2.2.50.5.1.9",
						"2" }, {
						"i2000easRxDyingGasp",
						OID_PRODUCT + ".2.2.2.50.5.1.10",
						"2" }, {
						"i2000easRxCritical",
						OID_PRODUCT + ".2.2.2.50.5.1.11",
						"2" }, {
						"i2000easTxInformation",
						OID_PRODUCT + ".2.2.2.50.5.1.12",
						"2" }, {
						"i2000easTxUniqueEvent",
						OID_PRODUCT + ".2.2.2.50.5.1.13",
						"2" }, {
						"i2000easTxDuplicateEvent",
						OID_PRODUCT + ".2.2.2.50.5.1.14",
						"2" }, {
						"i2000easTxLBControl",
						OID_PRODUCT + ".2.2.2.50.5.1.15",
						"2" }, {
						"i2000easTxVarRequest",
						OID_PRODUCT + ".2.2.2.50.5.1.16",
						"2" }, {
						"i2000easTxVarResponse",
						OID_PRODUCT + ".2.2.2.50.5.1.17",
						"2" }, {
						"i2000easTxOrg",
						OID_PRODUCT + ".2.2.2.50.5.1.18",
						"2" }, {

						"i2000easTxUnsupported",
						OID_PRODUCT + ".2.2.2.50.5.1.19",
						"2" }, {
						"i2000easTxLinkFault",
						OID_PRODUCT + ".2.2.2.50.5.1.20",
						"2" }, {
						"i2000easTxDyingGasp",
						OID_PRODUCT + ".2.2.2.50.5.1.21",
						"2" }, {
						"i2000easTxCritical",
						OID_PRODUCT + ".2.2.2.50.5.1.22",
						"2" }, {
						// LoopProtection
						"i2000easLoopProtectionEnable",
						OID_PRODUCT + ".2.2.2.60.1.1.1",
						"2" }, {
						"i2000easLoopProtectionTxTime",
						OID_PRODUCT + ".2.2.2.60.1.1.2",
						"2" }, {
						"i2000easLoopProtectionShutdownTime",
						OID_PRODUCT + ".2.2.2.60.1.1.3",
						"2" }, {
						"i2000easLoopProtectionPortEnabled",
						OID_PRODUCT + ".2.2.2.60.2.1.1",
						"2" }, {
						"i2000easLoopProtectionPortAction",
						OID_PRODUCT + ".2.2.2.60.2.1.2",
						"2" }, {
						"i2000easLoopProtectionPortTxMode",
						OID_PRODUCT + ".2.2.2.60.2.1.3",
						"2" }, {
						"i2000easLoopProtectionPortActionState",
						OID_PRODUCT + ".2.2.2.60.3.1.1",
						"2" }, {
						"i2000easLoopProtectionPortTransmit",
						OID_PRODUCT + ".2.2.2.60.3.1.2",
						"2" }, {
						"i2000easLoopProtectionPortLoops",
						OID_PRODUCT + ".2.2.2.60.3.1.3",
						"2" }, {
						"i2000easLoopProtectionPortStatus",
						OID_PRODUCT + ".2.2.2.60.3.1.4",
						"2" }, {
						"i2000easLoopProtectionPortLoop",
						OID_PRODUCT + ".2.2.2.60.3.1.5",
						"2" }, {
						"i2000easLoopProtectionPortLastLoop",
						OID_PRODUCT + ".2.2.2.60.3.1.6",
						"4" }, {
						// STP
						"i2000easProtocolVersion",
						OID_PRODUCT + ".2.2.2.80.1.1.1",
						"2" }, {
						"i2000easBridgePriority",
						OID_PRODUCT + ".2.2.2.80.1.1.2",
						"2" }, {
						"i2000easHelloTime",
						OID_PRODUCT + ".2.2.2.80.1.1.3",
						"2" }, {
						"i2000easForwardDelay",
						OID_PRODUCT + ".2.2.2.80.1.1.4",
						"2" },

				{
						// STP basic
						"i2000easMaxAge",
						OID_PRODUCT + ".2.2.2.80.1.1.5",
						"2" }, {
						"i2000easMaximumHopCount",
						OID_PRODUCT + ".2.2.2.80.1.1.6",
						"2" }, {
						"i2000easTransmitHoldCount",
						OID_PRODUCT + ".2.2.2.80.1.1.7",
						"2" }, {
						"i2000easEdgePortBPDUFiltering",
						OID_PRODUCT + ".2.2.2.80.1.1.8",
						"2" }, {
						"i2000easEdgePortBPDUGuard",
						OID_PRODUCT + ".2.2.2.80.1.1.9",
						"2" }, {
						"i2000easPortErrorRecovery",
						OID_PRODUCT + ".2.2.2.80.1.1.10",
						"2" }, {
						"i2000easPortErrorRecoveryTimeout",
						OID_PRODUCT + ".2.2.2.80.1.1.11",
						"2" }, {
						// MSTI
						"i2000easMSTIConfigurationName",
						OID_PRODUCT + ".2.2.2.80.2.1.1",
						"4" }, {
						"i2000easMSTIConfigurationRevision",
						OID_PRODUCT + ".2.2.2.80.2.1.2",
						"2" }, {
						"i2000easMSTIIndex",
						OID_PRODUCT + ".2.2.2.80.3.1.1",
						"2" }, {
						"i2000easVLANsMapped",
						OID_PRODUCT + ".2.2.2.80.3.1.2",
						"4" }, {
						"i2000easMSTIPrioritiesIndex",
						OID_PRODUCT + ".2.2.2.80.4.1.1",
						"2" }, {
						"i2000easMSTIName",
						OID_PRODUCT + ".2.2.2.80.4.1.2",
						"4" }, {
						"i2000easMSTIPriorities",
						OID_PRODUCT + ".2.2.2.80.4.1.3",
						"2" }, {
						// CIST Port config
						"i2000easCISTAggregatedPort",
						OID_PRODUCT + ".2.2.2.80.5.1.1",
						"4" }, {
						"i2000easCISTAggregatedSTPEnabled",
						OID_PRODUCT + ".2.2.2.80.5.1.2",
						"2" }, {
						"i2000easCISTAggregatedPathCost",
						OID_PRODUCT + ".2.2.2.80.5.1.3",
						"2" }, {
						"i2000easCISTAggregatedPriority",
						OID_PRODUCT + ".2.2.2.80.5.1.4",
						"2" }, {
						"i2000easCISTAggregatedAdminEdge",
						OID_PRODUCT + ".2.2.2.80.5.1.5",
						"2" }, {
						"i2000easCISTAggregatedAutoEdge",
						OID_PRODUCT + ".2.2.2.80.5.1.6",
						"2" }, {
						"i2000easCISTAggregatedRestrictedRole",
						OID_PRODUCT + ".2.2.2.80.5.1.7",
						"2" }, {
						"i2000easCISTAggregatedRestrictedTCN",
						OID_PRODUCT + ".2.2.2.80.5.1.8",
						"2" }, {
						"i2000easCISTAggregatedBPDUGuard",
						OID_PRODUCT + ".2.2.2.80.5.1.9",
						"2" }, {
						"i2000easCISTAggregatedPointToPoint",
						OID_PRODUCT + ".2.2.2.80.5.1.10",
						"2" },

				{

						"i2000easCISTNormalSTPEnabled",
						OID_PRODUCT + ".2.2.2.80.6.1.1",
						"2" }, {
						"i2000easCISTNormalPathCost",
						OID_PRODUCT + ".2.2.2.80.6.1.2",
						"2" }, {
						"i2000easCISTNormalPriority",
						OID_PRODUCT + ".2.2.2.80.6.1.3",
						"2" }, {
						"i2000easCISTNormalAdminEdge",
						OID_PRODUCT + ".2.2.2.80.6.1.4",
						"2" }, {
						"i2000easCISTNormalAutoEdge",
						OID_PRODUCT + ".2.2.2.80.6.1.5",
						"2" }, {
						"i2000easCISTNormalRestrictedRole",
						OID_PRODUCT + ".2.2.2.80.6.1.6",
						"2" }, {
						"i2000easCISTNormalRestrictedTCN",
						OID_PRODUCT + ".2.2.2.80.6.1.7",
						"2" }, {
						"i2000easCISTNormalBPDUGuard",
						OID_PRODUCT + ".2.2.2.80.6.1.8",
						"2" }, {
						"i2000easCISTNormalPointToPoint",
						OID_PRODUCT + ".2.2.2.80.6.1.9",
						"2" }, {
						// MSTI Port config
						"i2000easMSTIAggregatedPorts",
						OID_PRODUCT + ".2.2.2.80.7.1.1",
						"4" }, {
						"i2000easMSTIAggregatedPathCost",
						OID_PRODUCT + ".2.2.2.80.7.1.2",
						"2" }, {
						"i2000easMSTIAggregatedPriority",
						OID_PRODUCT + ".2.2.2.80.7.1.3",
						"2" }, {
						"i2000easMSTIPort1PathCost",
						OID_PRODUCT + ".2.2.2.80.7.1.4",
						"2" }, {
						"i2000easMSTIPort1Priority",
						OID_PRODUCT + ".2.2.2.80.7.1.5",
						"2" }, {
						"i2000easMSTIPort2PathCost",
						OID_PRODUCT + ".2.2.2.80.7.1.6",
						"2" }, {
						"i2000easMSTIPort2Priority",
						OID_PRODUCT + ".2.2.2.80.7.1.7",
						"2" }, {
						"i2000easMSTIPort3PathCost",
						OID_PRODUCT + ".2.2.2.80.7.1.8",
						"2" }, {
						"i2000easMSTIPort3Priority",
						OID_PRODUCT + ".2.2.2.80.7.1.9",
						"2" }, {
						"i2000easMSTIPort4PathCost",
						OID_PRODUCT + ".2.2.2.80.7.1.10",
						"2" }, {
						"i2000easMSTIPort4Priority",
						OID_PRODUCT + ".2.2.2.80.7.1.11",
						"2" }, {
						"i2000easMSTIPort5PathCost",
						OID_PRODUCT + ".2.2.2.80.7.1.12",
						"2" }, {
						"i2000easMSTIPort5Priority",
						OID_PRODUCT + ".2.2.2.80.7.1.13",
						"2" }, {
						// Info
						"i2000easBridgeStatusMSTIName",
						OID_PRODUCT + ".2.2.2.80.8.1.1",
						"4" }, {
						"i2000easBridgeID",
						OID_PRODUCT + ".2.2.2.80.8.1.2",
						"4" }, {
						"i2000easRootID",
						OID_PRODUCT + ".2.2.2.80.8.1.3",
						"4" }, {
						"i2000easRootCost",
						OID_PRODUCT + ".2.2.2.80.8.1.4",
						"2" }, {
						"i2000easRootPort",
						OID_PRODUCT + ".2.2.2.80.8.1.5",
						"4" }, {
						"i2000easTopologyFlag",
						OID_PRODUCT + ".2.2.2.80.8.1.6",
						"4" }, {
						"i2000easTopologyChangeLast",
						OID_PRODUCT + ".2.2.2.80.8.1.7",
						"4" }, {
						// Statusport
						"i2000easPortCISTRole",
						OID_PRODUCT + ".2.2.2.80.9.1.1",
						"4" }, {
						"i2000easPortCISTState",
						OID_PRODUCT + ".2.2.2.80.9.1.2",
						"4" }, {
						"i2000easPortCISTUptime",
						OID_PRODUCT + ".2.2.2.80.9.1.3",
						"4" }, {
						// STP Port statistics
						"i2000easTransmittedMSTP",
						OID_PRODUCT + ".2.2.2.80.10.1.1",
						"65" }, {
						"i2000easTransmittedRSTP",
						OID_PRODUCT + ".2.2.2.80.10.1.2",
						"65" }, {
						"i2000easTransmittedSTP",
						OID_PRODUCT + ".2.2.2.80.10.1.3",
						"65" }, {
						"i2000easTransmittedTCN",
						OID_PRODUCT + ".2.2.2.80.10.1.4",
						"65" }, {
						"i2000easReceivedMSTP",
						OID_PRODUCT + ".2.2.2.80.10.1.5",
						"65" }, {
						"i2000easReceivedRSTP",
						OID_PRODUCT + ".2.2.2.80.10.1.6",
						"65" }, {
						"i2000easReceivedSTP",
						OID_PRODUCT + ".2.2.2.80.10.1.7",
						"65" }, {
						"i2000easReceivedTCN",
						OID_PRODUCT + ".2.2.2.80.10.1.8",
						"65" }, {
						"i2000easDiscardedUnknown",
						OID_PRODUCT + ".2.2.2.80.10.1.9",
						"65" }, {
						"i2000easDiscardedIllegal",
						OID_PRODUCT + ".2.2.2.80.10.1.10",
						"65" },

				{
						// STP clear
						"i2000easSTPClearStatistics",
						OID_PRODUCT + ".2.2.2.80.11.1.1",
						"2" }, {
						// VLAN
						"i2000easVlanAllowedAccessVLANs",
						OID_PRODUCT + ".2.2.2.160.1.1.1",
						"4" }, {
						"i2000easVlanEthertype",
						OID_PRODUCT + ".2.2.2.160.1.1.2",
						"4" }, {
						"i2000easVlanConfMode",
						OID_PRODUCT + ".2.2.2.160.2.1.1",
						"2" }, {
						"i2000easVlanConfVlanID",
						OID_PRODUCT + ".2.2.2.160.2.1.2",
						"2" }, {
						"i2000easVlanConfPortType",
						OID_PRODUCT + ".2.2.2.160.2.1.3",
						"2" }, {
						"i2000easVlanConfRxFiltering",
						OID_PRODUCT + ".2.2.2.160.2.1.4",
						"2" }, {
						"i2000easVlanConfRxAccept",
						OID_PRODUCT + ".2.2.2.160.2.1.5",
						"2" }, {
						"i2000easVlanConfTxtag",
						OID_PRODUCT + ".2.2.2.160.2.1.6",
						"2" }, {
						"i2000easVlanConfAllowVLANs",
						OID_PRODUCT + ".2.2.2.160.2.1.7",
						"4" }, {
						"i2000easVlanConfForbidVLANs",
						OID_PRODUCT + ".2.2.2.160.2.1.8",
						"4" },

				{
						// QoS RX Shapers
						"i2000easQosRxPortShapersEnabled",
						OID_PRODUCT + ".2.2.2.200.1.1.1",
						"2" }, {
						"i2000easQosRxPortShapersRate",
						OID_PRODUCT + ".2.2.2.200.1.1.2",
						"2" }, {
						"i2000easQosRxPortShapersUnit",
						OID_PRODUCT + ".2.2.2.200.1.1.3",
						"2" }, {
						"i2000easQosRxPortShapersBurst",
						OID_PRODUCT + ".2.2.2.200.1.1.4",
						"2" }, {
						// QoS Tx Shapers
						"i2000easQosTxPortShaperEnabled",
						OID_PRODUCT + ".2.2.2.200.2.1.1",
						"2" }, {
						"i2000easQosTxPortShaperRate",
						OID_PRODUCT + ".2.2.2.200.2.1.2",
						"2" }, {
						"i2000easQosTxPortShaperUnit",
						OID_PRODUCT + ".2.2.2.200.2.1.3",
						"2" }, {
						// QoS storm
						"i2000easStormControlFrameType",
						OID_PRODUCT + ".2.2.2.200.3.1.1",
						"2" }, {
						"i2000easStormControlEnabled",
						OID_PRODUCT + ".2.2.2.200.3.1.2",
						"2" }, {
						"i2000easStormControlRate",
						OID_PRODUCT + ".2.2.2.200.3.1.3",
						"2" }, {
						"i2000easStormControlUnit",
						OID_PRODUCT + ".2.2.2.200.3.1.4",
						"2" }, {

						// chassis
						// ALARM
						"chassisIdx",
						OID_PRODUCT + ".3.1",
						"2" }, {
						"slotIdx",
						OID_PRODUCT + ".3.2",
						"2" }, {
						"sideIdx",
						OID_PRODUCT + ".3.3",
						"2" }, {
						"portIdx",
						OID_PRODUCT + ".3.4",
						"2" }, {
						"powerIdx",
						OID_PRODUCT + ".3.5",
						"2" }, {
						"fanIdx",
						OID_PRODUCT + ".3.6",
						"2" },

		};

		// Registers 1.101 with the base "1.000" passed from init. Several rows here are given
		// other names or OIDs in the 1.106 table: the port configuration columns from
		// .2.2.2.20.2.1.3 upward, and the VLAN columns .2.2.2.160.2.1.6 to .8. An edit to one of
		// those rows usually calls for a matching look at init_1_106.
		add(iso, MODULE, mibVersion, mibBase);
	}

	/**
	 * Builds the 1.106 table; each entry is either a name absent from 1.101 or a 1.101 name placed
	 * at a new OID. The port configuration table gains i2000easPortRemotePowerStatus at column 3,
	 * which pushes the 1.101 columns 3 to 19 up to 4 to 20. i2000easPortIndex and i2000easPortLink
	 * (columns 1 and 2) are not listed. New rows add i2000easTLPTMode at .2.2.2.20.1.1.4 and a
	 * bridge group at .2.2.2.21.1.1.1 to .3.
	 */
	private static void init_1_106(String mibVersion, String mibBase)
	{
		// Worked example of the shift: i2000easPortLLFP5 was at .2.2.2.20.2.1.19 in 1.101 and is
		// at .2.2.2.20.2.1.20 here. In the VLAN table, .160.2.1.6 to .8 now carry
		// i2000easVlanConfTxTagging, i2000easVlanConfTxUntagged and i2000easVlanConfTxCtagged, .9
		// and .10 are new, and i2000easVlanConfAllowVLANs moves from .7 to .11.
		// i2000easVlanConfTxtag and i2000easVlanConfForbidVLANs from 1.101 are not listed here,
		// although their former OIDs now sit under other names.
		String[][] iso = { {

				// Port Config
				"i2000easTLPTMode",
				OID_PRODUCT + ".2.2.2.20.1.1.4",
				"2" }, {
				// Port
				"i2000easPortRemotePowerStatus",
				OID_PRODUCT + ".2.2.2.20.2.1.3",
				"2" }, {
				"i2000easPortSpeedCurrent",
				OID_PRODUCT + ".2.2.2.20.2.1.4",
				"2" }, {
				"i2000easPortSpeedMode",
				OID_PRODUCT + ".2.2.2.20.2.1.5",
				"2" }, {
				"i2000easPortAdvDuplex",
				OID_PRODUCT + ".2.2.2.20.2.1.6",
				"2" }, {
				"i2000easPortAdvSpeed",
				OID_PRODUCT + ".2.2.2.20.2.1.7",
				"2" }, {
				"i2000easPortFlowCtrlCurrentRx",
				OID_PRODUCT + ".2.2.2.20.2.1.8",
				"2" }, {
				"i2000easPortFlowCtrlCurrentTx",
				OID_PRODUCT + ".2.2.2.20.2.1.9",
				"2" }, {
				"i2000easPortFlowCtrlEnabled",
				OID_PRODUCT + ".2.2.2.20.2.1.10",
				"2" }, {
				"i2000easPortMaxFrameSize",
				OID_PRODUCT + ".2.2.2.20.2.1.11",
				"2" }, {
				"i2000easPortExcCollMode",
				OID_PRODUCT + ".2.2.2.20.2.1.12",
				"2" }, {
				"i2000easPortALS",
				OID_PRODUCT + ".2.2.2.20.2.1.13",
				"2" }, {
				"i2000easPortFrameLengthCheck",
				OID_PRODUCT + ".2.2.2.20.2.1.14",
				"2" }, {
				"i2000easPortLLFLogic",
				OID_PRODUCT + ".2.2.2.20.2.1.15",
				"2" }, {
				"i2000easPortLLFP1",
				OID_PRODUCT + ".2.2.2.20.2.1.16",
				"2" }, {
				"i2000easPortLLFP2",
				OID_PRODUCT + ".2.2.2.20.2.1.17",
				"2" }, {
				"i2000easPortLLFP3",
				OID_PRODUCT + ".2.2.2.20.2.1.18",
				"2" }, {
				"i2000easPortLLFP4",
				OID_PRODUCT + ".2.2.2.20.2.1.19",
				"2" }, {
				"i2000easPortLLFP5",
				OID_PRODUCT + ".2.2.2.20.2.1.20",
				"2" }, {

				// Bridge
				"i2000easMACLearning",
				OID_PRODUCT + ".2.2.2.21.1.1.1",
				"2" }, {
				"i2000easAccessPing",
				OID_PRODUCT + ".2.2.2.21.1.1.2",
				"2" }, {
				"i2000easAccessMgmt",
				OID_PRODUCT + ".2.2.2.21.1.1.3",
				"2" }, {

				// Vlan
				"i2000easVlanConfTxTagging",
				OID_PRODUCT + ".2.2.2.160.2.1.6",
				"2" }, {
				"i2000easVlanConfTxUntagged",
				OID_PRODUCT + ".2.2.2.160.2.1.7",
				"4" }, {
				"i2000easVlanConfTxCtagged",
				OID_PRODUCT + ".2.2.2.160.2.1.8",
				"4" }, {
				"i2000easVlanConfTxStagged",
				OID_PRODUCT + ".2.2.2.160.2.1.9",
				"4" }, {
				"i2000easVlanConfTxSCustomtagged",
				OID_PRODUCT + ".2.2.2.160.2.1.10",
				"4" }, {
				"i2000easVlanConfAllowVLANs",
				OID_PRODUCT + ".2.2.2.160.2.1.11",
				"4" }, };

		// Registers 1.106 with the base "1.101" passed from init. getMibVersion returns this
		// version string for firmware at or above VERSION_2011 and below VERSION_2011a.
		add(iso, MODULE, mibVersion, mibBase);
	}

	/**
	 * Adds a single row, i2000easVlanConfPopCount, at column 12 of the VLAN configuration table.
	 * That is the column right after .11, which 1.106 gave to i2000easVlanConfAllowVLANs.
	 */
	private static void init_1_107(String mibVersion, String mibBase)
	{
		// A one-row array with the same three-string row shape as the larger tables, so a new
		// 1.107 entry goes in as another {name, OID, code} element here.
		String[][] iso = { {

				// Vlan
				"i2000easVlanConfPopCount",
				OID_PRODUCT + ".2.2.2.160.2.1.12",
				"2" }

		};

		// Registers 1.107 with the base "1.106". getMibVersion returns "1.107" for any firmware at
		// or above VERSION_2011a, so this registration has to remain reachable from init for that
		// result to match a registered version.
		add(iso, MODULE, mibVersion, mibBase);
	}
}
