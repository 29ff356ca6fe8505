/*
 * Builds a name-to-OID table for one device MIB: every registration pairs a name with a dotted OID
 * string made by appending a fixed suffix to ROOT, plus an integer base_type. init makes close to
 * a thousand such registrations. Each goes through the private three-argument add, which tags it
 * with MibModule.IWA_AR114 and passes it on to the inherited Mib registry. get reads back from
 * that registry through get1 using the same tag. The class keeps no state of its own apart from
 * the ROOT prefix, so init has to have run before get is asked for any name listed here.
 */
package com.zaldatro.nms.mib;

/**
 * Extends Mib to reach its static add and get1. Every member declared here is static, so the class
 * is used through its module tag and its static methods rather than through instances.
 */
public class Mib_IWA_AR114 extends Mib
{
	/**
	 * Prefix shared by every OID registered in init: each call concatenates it with a suffix that
	 * starts with a dot. For example, ROOT + ".1.1.1.1.2" gives ".1.3.6.1.4.1.4756.170.1.1.1.1.2".
	 * Editing this constant moves every entry of the module at once. Because it is public, code
	 * outside the class can read the same base.
	 */
	public static final String ROOT = ".1.3.6.1.4.1.4756.170";
	/**
	 * Narrows the inherited four-argument add to this module by always supplying
	 * MibModule.IWA_AR114. get passes the same tag to get1, so the tag used here and the tag in
	 * get must stay identical for lookups to query the module these entries were added under.
	 * Being private, it is reachable only from inside this class, and init is its caller.
	 */
	private static void add(String name, String oid, int base_type)
	{
		// Java resolves this call to Mib's four-argument add, not to this method, because the
		// argument counts differ. The call therefore forwards once and does not recurse.
		add(name, oid, base_type, MibModule.IWA_AR114);
	}
	/**
	 * Looks up a name within this module by delegating to get1 with the IWA_AR114 tag, for example
	 * get("dashboardSysInfoCPU") for the entry registered first under .1.1.1.1. What comes back
	 * for a name never added, or for null, is decided inside Mib, not here.
	 */
	public static MibOid get(String name)
	{
		// The parentheses around the call are redundant; the value of get1 is returned unchanged.
		return (get1(name, MibModule.IWA_AR114));
	}
	/**
	 * Protected static, so Mib, subclasses and classes in this package can call it. Each line
	 * hands one name, ROOT-based OID and base_type to add. The base_type values passed in this
	 * file are 2, 4 and 64, stored as given with no conversion here. Nothing in this method stops
	 * a second run, so calling it again resubmits every triple, and the outcome then depends on
	 * how the inherited add treats a name it already holds.
	 */
	protected static void init()
	{
		// The four dashboard values are sibling leaves 1 to 4 under .1.1.1.1. Like every OID in
		// this file, the strings end at the object itself: no .0 instance and no row index is
		// appended here, so a stored OID names an object, not one value of it.
		add("dashboardSysInfoDeviceUptime", ROOT + ".1.1.1.1.1", 4);
		add("dashboardSysInfoCPU", ROOT + ".1.1.1.1.2", 2);
		add("dashboardSysInfoMemory", ROOT + ".1.1.1.1.3", 2);
		add("dashboardSysInfoConnectionSessions", ROOT + ".1.1.1.1.4", 2);
		// These two are columns of a table whose row entry is .1.1.1.2.1.1, with the last number
		// giving the column. Column 1 carries the Index name. The same table.1.c shape recurs for
		// the lists below, so a column OID can be recognised by the trailing .1.c after its
		// table's own arc.
		add("dashboardNetworkInterfaceStatusIndex", ROOT + ".1.1.1.2.1.1.1", 2);
		add("dashboardNetworkInterfaceStatusInfo", ROOT + ".1.1.1.2.1.1.2", 4);
		// Four WAN slots share the single arc .1.4.1.1, not four sub-arcs. Each slot has eleven
		// fields in the order WANID, Interface, WANType, IPAddr, SubnetMask, Gateway, DNS x1, DNS
		// x2, MACAddress, ConnectStatus, ConnectAction. Field f of slot n therefore lands at
		// 11*(n-1)+f. For example, IPAddr is field 4, so slot 3 sits at 11*2+4 = 26, matching
		// statusIPv4IPAddr3.
		add("statusIPv4WANID1", ROOT + ".1.4.1.1.1", 4);
		add("statusIPv4Interface1", ROOT + ".1.4.1.1.2", 4);
		add("statusIPv4WANType1", ROOT + ".1.4.1.1.3", 2);
		add("statusIPv4IPAddr1", ROOT + ".1.4.1.1.4", 64);
		add("statusIPv4SubnetMask1", ROOT + ".1.4.1.1.5", 64);
		add("statusIPv4Gateway1", ROOT + ".1.4.1.1.6", 64);
		add("statusIPv4DNS11", ROOT + ".1.4.1.1.7", 64);
		add("statusIPv4DNS12", ROOT + ".1.4.1.1.8", 64);
		add("statusIPv4MACAddress1", ROOT + ".1.4.1.1.9", 4);
		add("statusIPv4ConnectStatus1", ROOT + ".1.4.1.1.10", 2);
		add("statusIPv4ConnectAction1", ROOT + ".1.4.1.1.11", 2);
		// Slot 2 starts at 11*1+1 = 12. The DNS names carry the slot number followed by 1 or 2, so
		// statusIPv4DNS21 is slot 2's first DNS entry at 18.
		add("statusIPv4WANID2", ROOT + ".1.4.1.1.12", 4);
		add("statusIPv4Interface2", ROOT + ".1.4.1.1.13", 4);
		add("statusIPv4WANType2", ROOT + ".1.4.1.1.14", 2);
		add("statusIPv4IPAddr2", ROOT + ".1.4.1.1.15", 64);
		add("statusIPv4SubnetMask2", ROOT + ".1.4.1.1.16", 64);
		add("statusIPv4Gateway2", ROOT + ".1.4.1.1.17", 64);
		add("statusIPv4DNS21", ROOT + ".1.4.1.1.18", 64);
		add("statusIPv4DNS22", ROOT + ".1.4.1.1.19", 64);
		add("statusIPv4MACAddress2", ROOT + ".1.4.1.1.20", 4);
		add("statusIPv4ConnectStatus2", ROOT + ".1.4.1.1.21", 2);
		add("statusIPv4ConnectAction2", ROOT + ".1.4.1.1.22", 2);
		// Slot 3 starts at 11*2+1 = 23 and ends at 33, just before slot 4's WANID at 34.
		add("statusIPv4WANID3", ROOT + ".1.4.1.1.23", 4);
		add("statusIPv4Interface3", ROOT + ".1.4.1.1.24", 4);
		add("statusIPv4WANType3", ROOT + ".1.4.1.1.25", 2);
		add("statusIPv4IPAddr3", ROOT + ".1.4.1.1.26", 64);
		add("statusIPv4SubnetMask3", ROOT + ".1.4.1.1.27", 64);
		add("statusIPv4Gateway3", ROOT + ".1.4.1.1.28", 64);
		add("statusIPv4DNS31", ROOT + ".1.4.1.1.29", 64);
		add("statusIPv4DNS32", ROOT + ".1.4.1.1.30", 64);
		add("statusIPv4MACAddress3", ROOT + ".1.4.1.1.31", 4);
		add("statusIPv4ConnectStatus3", ROOT + ".1.4.1.1.32", 2);
		add("statusIPv4ConnectAction3", ROOT + ".1.4.1.1.33", 2);
		// Slot 4 covers 34 to 44. 44 = 11*3+11 is the last leaf the eleven-field stride can
		// produce for four slots.
		add("statusIPv4WANID4", ROOT + ".1.4.1.1.34", 4);
		add("statusIPv4Interface4", ROOT + ".1.4.1.1.35", 4);
		add("statusIPv4WANType4", ROOT + ".1.4.1.1.36", 2);
		add("statusIPv4IPAddr4", ROOT + ".1.4.1.1.37", 64);
		add("statusIPv4SubnetMask4", ROOT + ".1.4.1.1.38", 64);
		add("statusIPv4Gateway4", ROOT + ".1.4.1.1.39", 64);
		add("statusIPv4DNS41", ROOT + ".1.4.1.1.40", 64);
		add("statusIPv4DNS42", ROOT + ".1.4.1.1.41", 64);
		add("statusIPv4MACAddress4", ROOT + ".1.4.1.1.42", 4);
		add("statusIPv4ConnectStatus4", ROOT + ".1.4.1.1.43", 2);
		add("statusIPv4ConnectAction4", ROOT + ".1.4.1.1.44", 2);
		// The per-slot NetworkType values do not belong to the strided runs. They follow all four
		// slots at 44+n, for example NetworkType3 at 47. This means the slot stride and these four
		// numbers are independent: inserting a field into the slots would collide with 45 to 48.
		add("statusIPv4NetworkType1", ROOT + ".1.4.1.1.45", 2);
		add("statusIPv4NetworkType2", ROOT + ".1.4.1.1.46", 2);
		add("statusIPv4NetworkType3", ROOT + ".1.4.1.1.47", 2);
		add("statusIPv4NetworkType4", ROOT + ".1.4.1.1.48", 2);
		// The IPv6 arc .1.4.1.2 holds one slot with seven fields 1 to 7, numbered directly, with
		// no stride formula, unlike the four-slot IPv4 arc above.
		add("statusIPv6WANID1", ROOT + ".1.4.1.2.1", 4);
		add("statusIPv6Interface1", ROOT + ".1.4.1.2.2", 4);
		add("statusIPv6WANType1", ROOT + ".1.4.1.2.3", 2);
		add("statusIPv6LinkLocalIPAddress1", ROOT + ".1.4.1.2.4", 4);
		add("statusIPv6GlobalIPAddress1", ROOT + ".1.4.1.2.5", 4);
		add("statusIPv6ConnectionStatus1", ROOT + ".1.4.1.2.6", 2);
		add("statusIPv6ConnectAction1", ROOT + ".1.4.1.2.7", 2);
		// These five LAN address leaves sit under .1.4.1.3. The next arc registered is .1.4.1.5,
		// and nothing is registered under .1.4.1.4 in this module.
		add("statusIPv4Address", ROOT + ".1.4.1.3.1", 64);
		add("statusIPv4SubnetMask", ROOT + ".1.4.1.3.2", 64);
		add("statusIPv6LinkLocalAddress", ROOT + ".1.4.1.3.3", 4);
		add("statusIPv6GlobalAddress", ROOT + ".1.4.1.3.4", 4);
		add("statusLANMACAddress", ROOT + ".1.4.1.3.5", 4);
		// Per-WAN counters use a four-field stride in the order WANID, PhysicalInterface,
		// ReceivedPackets, TransmitPackets, so field f of slot n is at 4*(n-1)+f. For example,
		// ReceivedPackets of slot 3 is 4*2+3 = 11. The TrafficAction values are appended after the
		// sixteen strided leaves at 16+n, so slot 3's is at 19.
		add("statusWANID1", ROOT + ".1.4.1.5.1", 4);
		add("statusPhysicalInterface1", ROOT + ".1.4.1.5.2", 4);
		add("statusReceivedPackets1", ROOT + ".1.4.1.5.3", 2);
		add("statusTransmitPackets1", ROOT + ".1.4.1.5.4", 2);
		add("statusWANID2", ROOT + ".1.4.1.5.5", 4);
		add("statusPhysicalInterface2", ROOT + ".1.4.1.5.6", 4);
		add("statusReceivedPackets2", ROOT + ".1.4.1.5.7", 2);
		add("statusTransmitPackets2", ROOT + ".1.4.1.5.8", 2);
		add("statusWANID3", ROOT + ".1.4.1.5.9", 4);
		add("statusPhysicalInterface3", ROOT + ".1.4.1.5.10", 4);
		add("statusReceivedPackets3", ROOT + ".1.4.1.5.11", 2);
		add("statusTransmitPackets3", ROOT + ".1.4.1.5.12", 2);
		add("statusWANID4", ROOT + ".1.4.1.5.13", 4);
		add("statusPhysicalInterface4", ROOT + ".1.4.1.5.14", 4);
		add("statusReceivedPackets4", ROOT + ".1.4.1.5.15", 2);
		add("statusTransmitPackets4", ROOT + ".1.4.1.5.16", 2);
		add("statusTrafficAction1", ROOT + ".1.4.1.5.17", 2);
		add("statusTrafficAction2", ROOT + ".1.4.1.5.18", 2);
		add("statusTrafficAction3", ROOT + ".1.4.1.5.19", 2);
		add("statusTrafficAction4", ROOT + ".1.4.1.5.20", 2);
		// Fifteen leaves 1 to 15 under .1.4.1.6, all scalar, with no index column. WaveLength and
		// WaveLength2 are distinct leaves 7 and 8, not a two-row table.
		add("sfpandDDInfoInterface", ROOT + ".1.4.1.6.1", 4);
		add("sfpandDDInfoVendorName", ROOT + ".1.4.1.6.2", 4);
		add("sfpandDDInfoVendorPartNumber", ROOT + ".1.4.1.6.3", 4);
		add("sfpandDDInfoVendorSerialNumber", ROOT + ".1.4.1.6.4", 4);
		add("sfpandDDInfoFiberType", ROOT + ".1.4.1.6.5", 2);
		add("sfpandDDInfoLinkStatus", ROOT + ".1.4.1.6.6", 2);
		add("sfpandDDInfoWaveLength", ROOT + ".1.4.1.6.7", 2);
		add("sfpandDDInfoWaveLength2", ROOT + ".1.4.1.6.8", 2);
		add("sfpandDDInfoLinkLength", ROOT + ".1.4.1.6.9", 2);
		add("sfpandDDInfoTXPower", ROOT + ".1.4.1.6.10", 4);
		add("sfpandDDInfoRXPower", ROOT + ".1.4.1.6.11", 4);
		add("sfpandDDInfoRXSensitivity", ROOT + ".1.4.1.6.12", 4);
		add("sfpandDDInfoTxBias", ROOT + ".1.4.1.6.13", 4);
		add("sfpandDDInfoSupplyVoltage", ROOT + ".1.4.1.6.14", 4);
		add("sfpandDDInfoTemperature", ROOT + ".1.4.1.6.15", 4);
		// Table under .1.4.2.1.1 with row entry .1 and columns 1 to 7. Column 1 is the index,
		// matching the table.1.c rule noted for the dashboard interface table.
		add("lanClientListStatusIdIndex", ROOT + ".1.4.2.1.1.1.1", 2);
		add("lanClientListStatusInterface", ROOT + ".1.4.2.1.1.1.2", 2);
		add("lanClientListStatusType", ROOT + ".1.4.2.1.1.1.3", 4);
		add("lanClientListStatusIPAddress", ROOT + ".1.4.2.1.1.1.4", 64);
		add("lanClientListStatusHostName", ROOT + ".1.4.2.1.1.1.5", 4);
		add("lanClientListStatusMACAddress", ROOT + ".1.4.2.1.1.1.6", 4);
		add("lanClientListStatusRemainingLeaseTime", ROOT + ".1.4.2.1.1.1.7", 2);
		// Table under .1.4.3.1.1 with twelve columns. Columns 2 and 3 come before the per-VAP
		// flags, so the VAP's band and identifier are the first non-index columns of each row.
		add("wifiModuleOneVirtualAPStatusIdIndex", ROOT + ".1.4.3.1.1.1.1", 2);
		add("wifiModuleOneVirtualAPStatusOPBand", ROOT + ".1.4.3.1.1.1.2", 4);
		add("wifiModuleOneVirtualAPStatusVAPID", ROOT + ".1.4.3.1.1.1.3", 4);
		add("wifiModuleOneVirtualAPStatusWiFiEnable", ROOT + ".1.4.3.1.1.1.4", 2);
		add("wifiModuleOneVirtualAPStatusOPMode", ROOT + ".1.4.3.1.1.1.5", 2);
		add("wifiModuleOneVirtualAPStatusSSID", ROOT + ".1.4.3.1.1.1.6", 4);
		add("wifiModuleOneVirtualAPStatusChannel", ROOT + ".1.4.3.1.1.1.7", 2);
		add("wifiModuleOneVirtualAPStatusWiFiSystem", ROOT + ".1.4.3.1.1.1.8", 2);
		add("wifiModuleOneVirtualAPStatusAuth", ROOT + ".1.4.3.1.1.1.9", 2);
		add("wifiModuleOneVirtualAPStatusSecurity", ROOT + ".1.4.3.1.1.1.10", 2);
		add("wifiModuleOneVirtualAPStatusMACAddress", ROOT + ".1.4.3.1.1.1.11", 4);
		add("wifiModuleOneVirtualAPStatusAutoChannel", ROOT + ".1.4.3.1.1.1.12", 2);
		// Under .1.4.3.2 scalars and small tables are interleaved. The SSID is scalar .1. The
		// remote AP MAC table is .2 with entry .1 and columns 1 and 2. Channel, Authmode and
		// Encryptype are scalars .3 to .5. Two RSSI tables follow at .6 and .7, each with an index
		// column 1 and a value column 2. Only the depth of the OID separates a scalar from a table
		// column here.
		add("wifiModuleOneWDSStatusSSID", ROOT + ".1.4.3.2.1", 4);
		add("wifiModuleOneWDSStatusRemoteAPMACIndex", ROOT + ".1.4.3.2.2.1.1", 2);
		add("wifiModuleOneWDSStatusRemoteAPMAC", ROOT + ".1.4.3.2.2.1.2", 4);
		add("wifiModuleOneWDSStatusChannel", ROOT + ".1.4.3.2.3", 2);
		add("wifiModuleOneWDSStatusAuthmode", ROOT + ".1.4.3.2.4", 2);
		add("wifiModuleOneWDSStatusEncryptype", ROOT + ".1.4.3.2.5", 2);
		// RSSI0 and RSSI1 are separate two-column tables (.6.1.c and .7.1.c), not two columns of
		// one table, so each has its own index column.
		add("wifiModuleOneWDSStatusRSSI0Index", ROOT + ".1.4.3.2.6.1.1", 2);
		add("wifiModuleOneWDSStatusRSSI0", ROOT + ".1.4.3.2.6.1.2", 2);
		add("wifiModuleOneWDSStatusRSSI1Index", ROOT + ".1.4.3.2.7.1.1", 2);
		add("wifiModuleOneWDSStatusRSSI1", ROOT + ".1.4.3.2.7.1.2", 2);
		// Nine scalar leaves under .1.4.3.3. Leaves 1 to 8 are frame-type counters and 9 is the
		// Action leaf, which comes last in the group.
		add("wifiModuleOneIDSStatusAuthenticationFrame", ROOT + ".1.4.3.3.1", 2);
		add("wifiModuleOneIDSStatusAssociationRequestFrame", ROOT + ".1.4.3.3.2", 2);
		add("wifiModuleOneIDSStatusReassociationRequestFrame", ROOT + ".1.4.3.3.3", 2);
		add("wifiModuleOneIDSStatusProbeRequestFrame", ROOT + ".1.4.3.3.4", 2);
		add("wifiModuleOneIDSStatusDisassociationFrame", ROOT + ".1.4.3.3.5", 2);
		add("wifiModuleOneIDSStatusDeauthenticationFrame", ROOT + ".1.4.3.3.6", 2);
		add("wifiModuleOneIDSStatusEAPRequestFrame", ROOT + ".1.4.3.3.7", 2);
		add("wifiModuleOneIDSStatusMaliciousDataFrame", ROOT + ".1.4.3.3.8", 2);
		add("wifiModuleOneIDSStatusAction", ROOT + ".1.4.3.3.9", 2);
		// Table .1.4.3.4.1 with six columns. Its columns 2 and 3 repeat the band and VAP
		// identifier positions used in the VAP status table above.
		add("wifiModuleOneTrafficStatisticIdIndex", ROOT + ".1.4.3.4.1.1.1", 2);
		add("wifiModuleOneTrafficStatisticOPBand", ROOT + ".1.4.3.4.1.1.2", 4);
		add("wifiModuleOneTrafficStatisticVAPID", ROOT + ".1.4.3.4.1.1.3", 4);
		add("wifiModuleOneTrafficStatisticRxPackets", ROOT + ".1.4.3.4.1.1.4", 2);
		add("wifiModuleOneTrafficStatisticTxPackets", ROOT + ".1.4.3.4.1.1.5", 2);
		add("wifiModuleOneTrafficStatisticAction", ROOT + ".1.4.3.4.1.1.6", 2);
		// Client counts for two modules sit at .1.4.3.11.1 and .2. No entry is registered under
		// .1.4.3.5 through .1.4.3.10 here.
		add("wifiModuleOneClientNumber", ROOT + ".1.4.3.11.1", 2);
		add("wifiModuleTwoClientNumber", ROOT + ".1.4.3.11.2", 2);
		// Five scalar leaves under .1.4.4.1 describing one DDNS status, not a table. There is no
		// index column.
		add("dDNSStatusListHostName", ROOT + ".1.4.4.1.1", 4);
		add("dDNSStatusListProvider", ROOT + ".1.4.4.1.2", 4);
		add("dDNSStatusListEffectiveIP", ROOT + ".1.4.4.1.3", 4);
		add("dDNSStatusListLastUpdateStatus", ROOT + ".1.4.4.1.4", 2);
		add("dDNSStatusListLastUpdateTime", ROOT + ".1.4.4.1.5", 4);
		// Eight status tables share the form .1.7.1.t.1.1.c, where t is 1 dynamic server, 2 IPSec,
		// 3 OpenVPN server, 4 OpenVPN client, 5 L2TP server, 6 L2TP client, 7 PPTP server and 8
		// PPTP client. Column 1 of each is the index. For example, the L2TP server's ConnStatus is
		// column 7 of table 5: .1.7.1.5.1.1.7.
		add("vpnDynamicServer1StatusIdIndex", ROOT + ".1.7.1.1.1.1.1", 2);
		add("vpnDynamicServer1StatusTunnelName", ROOT + ".1.7.1.1.1.1.2", 4);
		add("vpnDynamicServer1StatusInterface", ROOT + ".1.7.1.1.1.1.3", 2);
		add("vpnDynamicServer1StatusLocalSubnet", ROOT + ".1.7.1.1.1.1.4", 64);
		add("vpnDynamicServer1StatusLocalSubnetMask", ROOT + ".1.7.1.1.1.1.5", 64);
		add("vpnDynamicServer1StatusRemoteIPFQDN", ROOT + ".1.7.1.1.1.1.6", 64);
		add("vpnDynamicServer1StatusRemoteSubnet", ROOT + ".1.7.1.1.1.1.7", 64);
		add("vpnDynamicServer1StatusRemoteSubnetMask", ROOT + ".1.7.1.1.1.1.8", 64);
		add("vpnDynamicServer1StatusConnTime", ROOT + ".1.7.1.1.1.1.9", 4);
		add("vpnDynamicServer1StatusConnStatus", ROOT + ".1.7.1.1.1.1.10", 2);
		// Column counts differ per table (ten here, six for the OpenVPN server, twelve for the
		// OpenVPN client). A column number such as ConnStatus's therefore has to be looked up per
		// table: 10 here, 6 at t=3, 12 at t=4.
		add("vpnIPSecTunnelStatusIdIndex", ROOT + ".1.7.1.2.1.1.1", 2);
		add("vpnIPSecTunnelStatusTunnelName", ROOT + ".1.7.1.2.1.1.2", 4);
		add("vpnIPSecTunnelStatusTunnelScenario", ROOT + ".1.7.1.2.1.1.3", 2);
		add("vpnIPSecTunnelStatusLocalSubnet", ROOT + ".1.7.1.2.1.1.4", 64);
		add("vpnIPSecTunnelStatusLocalSubnetMask", ROOT + ".1.7.1.2.1.1.5", 64);
		add("vpnIPSecTunnelStatusRemoteIPFQDN", ROOT + ".1.7.1.2.1.1.6", 4);
		add("vpnIPSecTunnelStatusRemoteSubnet", ROOT + ".1.7.1.2.1.1.7", 64);
		add("vpnIPSecTunnelStatusRemoteSubnetMask", ROOT + ".1.7.1.2.1.1.8", 64);
		add("vpnIPSecTunnelStatusConnTime", ROOT + ".1.7.1.2.1.1.9", 4);
		add("vpnIPSecTunnelStatusConnStatus", ROOT + ".1.7.1.2.1.1.10", 2);
		add("vpnOpenVPNServerStatusIdIndex", ROOT + ".1.7.1.3.1.1.1", 2);
		add("vpnOpenVPNServerStatusUserName", ROOT + ".1.7.1.3.1.1.2", 4);
		add("vpnOpenVPNServerStatusRemoteIPFQDN", ROOT + ".1.7.1.3.1.1.3", 64);
		add("vpnOpenVPNServerStatusVirtualIPMac", ROOT + ".1.7.1.3.1.1.4", 4);
		add("vpnOpenVPNServerStatusConnTime", ROOT + ".1.7.1.3.1.1.5", 4);
		add("vpnOpenVPNServerStatusConnStatus", ROOT + ".1.7.1.3.1.1.6", 2);
		add("vpnOpenVPNClientStatusIdIndex", ROOT + ".1.7.1.4.1.1.1", 2);
		add("vpnOpenVPNClientStatusName", ROOT + ".1.7.1.4.1.1.2", 4);
		add("vpnOpenVPNClientStatusInterface", ROOT + ".1.7.1.4.1.1.3", 2);
		add("vpnOpenVPNClientStatusRemoteIPFQDN", ROOT + ".1.7.1.4.1.1.4", 4);
		add("vpnOpenVPNClientStatusRemoteSubnet", ROOT + ".1.7.1.4.1.1.5", 4);
		add("vpnOpenVPNClientStatusRemoteSubnetMask", ROOT + ".1.7.1.4.1.1.6", 4);
		add("vpnOpenVPNClientStatusTUNTAPRead", ROOT + ".1.7.1.4.1.1.7", 4);
		add("vpnOpenVPNClientStatusTUNTAPWrite", ROOT + ".1.7.1.4.1.1.8", 4);
		add("vpnOpenVPNClientStatusTCPUDPRead", ROOT + ".1.7.1.4.1.1.9", 4);
		add("vpnOpenVPNClientStatusTCPUDPWrite", ROOT + ".1.7.1.4.1.1.10", 4);
		add("vpnOpenVPNClientStatusConnTime", ROOT + ".1.7.1.4.1.1.11", 4);
		add("vpnOpenVPNClientStatusConnStatus", ROOT + ".1.7.1.4.1.1.12", 2);
		// Tables 5 and 7 have the same seven-column layout, and tables 6 and 8 the same
		// eight-column layout. A change to one of a pair leaves the other untouched.
		add("vpnL2TPServerStatusIdIndex", ROOT + ".1.7.1.5.1.1.1", 2);
		add("vpnL2TPServerStatusUserName", ROOT + ".1.7.1.5.1.1.2", 4);
		add("vpnL2TPServerStatusRemoteIP", ROOT + ".1.7.1.5.1.1.3", 64);
		add("vpnL2TPServerStatusVirtualIP", ROOT + ".1.7.1.5.1.1.4", 64);
		add("vpnL2TPServerStatusCallID", ROOT + ".1.7.1.5.1.1.5", 2);
		add("vpnL2TPServerStatusConnTime", ROOT + ".1.7.1.5.1.1.6", 4);
		add("vpnL2TPServerStatusConnStatus", ROOT + ".1.7.1.5.1.1.7", 2);
		add("vpnL2TPClientStatusIdIndex", ROOT + ".1.7.1.6.1.1.1", 2);
		add("vpnL2TPClientStatusClientName", ROOT + ".1.7.1.6.1.1.2", 4);
		add("vpnL2TPClientStatusInterface", ROOT + ".1.7.1.6.1.1.3", 2);
		add("vpnL2TPClientStatusVirtualIP", ROOT + ".1.7.1.6.1.1.4", 64);
		add("vpnL2TPClientStatusRemoteIPFQDN", ROOT + ".1.7.1.6.1.1.5", 4);
		add("vpnL2TPClientStatusDefaultGWRemoteSubnet", ROOT + ".1.7.1.6.1.1.6", 4);
		add("vpnL2TPClientStatusConnTime", ROOT + ".1.7.1.6.1.1.7", 4);
		add("vpnL2TPClientStatusConnStatus", ROOT + ".1.7.1.6.1.1.8", 2);
		add("vpnPPTPServerStatusIdIndex", ROOT + ".1.7.1.7.1.1.1", 2);
		add("vpnPPTPServerStatusUserName", ROOT + ".1.7.1.7.1.1.2", 4);
		add("vpnPPTPServerStatusRemoteIP", ROOT + ".1.7.1.7.1.1.3", 64);
		add("vpnPPTPServerStatusVirtualIP", ROOT + ".1.7.1.7.1.1.4", 64);
		add("vpnPPTPServerStatusCallID", ROOT + ".1.7.1.7.1.1.5", 2);
		add("vpnPPTPServerStatusConnTime", ROOT + ".1.7.1.7.1.1.6", 4);
		add("vpnPPTPServerStatusConnStatus", ROOT + ".1.7.1.7.1.1.7", 2);
		add("vpnPPTPClientStatusIdIndex", ROOT + ".1.7.1.8.1.1.1", 2);
		add("vpnPPTPClientStatusClientName", ROOT + ".1.7.1.8.1.1.2", 4);
		add("vpnPPTPClientStatusInterface", ROOT + ".1.7.1.8.1.1.3", 2);
		add("vpnPPTPClientStatusVirtualIP", ROOT + ".1.7.1.8.1.1.4", 64);
		add("vpnPPTPClientStatusRemoteIPFQDN", ROOT + ".1.7.1.8.1.1.5", 4);
		add("vpnPPTPClientStatusDefaultGWRemoteSubnet", ROOT + ".1.7.1.8.1.1.6", 4);
		add("vpnPPTPClientStatusConnTime", ROOT + ".1.7.1.8.1.1.7", 4);
		add("vpnPPTPClientStatusConnStatus", ROOT + ".1.7.1.8.1.1.8", 2);
		// Four two-column firewall status tables sit at .1.7.2.1, .2, .4 and .6, each with Index
		// at 1 and Information at 2. Arcs .1.7.2.3 and .5 have no entries.
		add("firewallPacketFiltersStatusIndex", ROOT + ".1.7.2.1.1.1.1", 2);
		add("firewallPacketFiltersStatusInformation", ROOT + ".1.7.2.1.1.1.2", 4);
		add("firewallURLBlockingStatusIndex", ROOT + ".1.7.2.2.1.1.1", 2);
		add("firewallURLBlockingStatusInformation", ROOT + ".1.7.2.2.1.1.2", 4);
		add("firewallMACControlStatusIndex", ROOT + ".1.7.2.4.1.1.1", 2);
		add("firewallMACControlStatusInformation", ROOT + ".1.7.2.4.1.1.2", 4);
		add("firewallIPSStatusIndex", ROOT + ".1.7.2.6.1.1.1", 2);
		add("firewallIPSStatusInformation", ROOT + ".1.7.2.6.1.1.2", 4);
		// Four scalar options at .1.7.2.7.1 to .4. They are distinct OIDs from the firewall
		// options under .4.4.5.1 even where the names differ only by the Status suffix.
		add("firewallOptionsStealthModeStatus", ROOT + ".1.7.2.7.1", 2);
		add("firewallOptionsSPIStatus", ROOT + ".1.7.2.7.2", 2);
		add("firewallOptionsDiscardPingfromWANStatus", ROOT + ".1.7.2.7.3", 2);
		add("firewallOptionsRemoteAdministratorManagementStatus", ROOT + ".1.7.2.7.4", 4);
		// SNMP linking table .1.10.1.1.1 with eight columns and trap information table .1.10.1.2.1
		// with four columns, each with index column 1. A single TR069 scalar follows at
		// .1.10.1.3.1.
		add("confManageSNMPLinkingStatusIndex", ROOT + ".1.10.1.1.1.1.1", 2);
		add("confManageSNMPLinkingStatusUserName", ROOT + ".1.10.1.1.1.1.2", 4);
		add("confManageSNMPLinkingStatusIPAddress", ROOT + ".1.10.1.1.1.1.3", 4);
		add("confManageSNMPLinkingStatusPort", ROOT + ".1.10.1.1.1.1.4", 2);
		add("confManageSNMPLinkingStatusCommunity", ROOT + ".1.10.1.1.1.1.5", 4);
		add("confManageSNMPLinkingStatusAuthMode", ROOT + ".1.10.1.1.1.1.6", 2);
		add("confManageSNMPLinkingStatusPrivacyMode", ROOT + ".1.10.1.1.1.1.7", 2);
		add("confManageSNMPLinkingStatusSNMPVersion", ROOT + ".1.10.1.1.1.1.8", 2);
		add("confManageSNMPTrapInformationIndex", ROOT + ".1.10.1.2.1.1.1", 2);
		add("confManageSNMPTrapInformationLevel", ROOT + ".1.10.1.2.1.1.2", 2);
		add("confManageSNMPTrapInformationTime", ROOT + ".1.10.1.2.1.1.3", 4);
		add("confManageSNMPTrapInformationEvent", ROOT + ".1.10.1.2.1.1.4", 4);
		add("confManageTR069LinkingStatus", ROOT + ".1.10.1.3.1", 2);
		// Five scalar leaves under .1.10.2.1, with no index, so they describe one storage entry.
		add("logStorageStorageInfoDeviceDescription", ROOT + ".1.10.2.1.1", 4);
		add("logStorageStorageInfoUsage", ROOT + ".1.10.2.1.2", 4);
		add("logStorageStorageInfoFileSystem", ROOT + ".1.10.2.1.3", 4);
		add("logStorageStorageInfoSpeed", ROOT + ".1.10.2.1.4", 4);
		add("logStorageStorageInfoStatus", ROOT + ".1.10.2.1.5", 2);
		// Session table .1.13.1.1.1 with seven columns. Right after it, the login statistics at
		// .1.13.2.1.1 to .5 are plain scalars, so they have no Index leaf, unlike the session
		// table.
		add("connSessionInternetSurfingListIndex", ROOT + ".1.13.1.1.1.1.1", 2);
		add("connSessionInternetSurfingListUserName", ROOT + ".1.13.1.1.1.1.2", 4);
		add("connSessionInternetSurfingListProtocol", ROOT + ".1.13.1.1.1.1.3", 4);
		add("connSessionInternetSurfingListInternalIPandPort", ROOT + ".1.13.1.1.1.1.4", 4);
		add("connSessionInternetSurfingListMAC", ROOT + ".1.13.1.1.1.1.5", 4);
		add("connSessionInternetSurfingListExternalIPandPort", ROOT + ".1.13.1.1.1.1.6", 4);
		add("connSessionInternetSurfingListDurationTime", ROOT + ".1.13.1.1.1.1.7", 4);
		add("devAdminDevManagerLoginStatisticsUserName", ROOT + ".1.13.2.1.1", 4);
		add("devAdminDevManagerLoginStatisticsProtocolType", ROOT + ".1.13.2.1.2", 4);
		add("devAdminDevManagerLoginStatisticsIPAddress", ROOT + ".1.13.2.1.3", 4);
		add("devAdminDevManagerLoginStatisticsUserLevel", ROOT + ".1.13.2.1.4", 4);
		add("devAdminDevManagerLoginStatisticsDurationTime", ROOT + ".1.13.2.1.5", 4);
		// Front-panel leaves are grouped per kind under .1.16.g.n: power g=1, two wireless bands
		// g=2, four ports g=3 with n 1 to 4, and one optical port g=4.
		add("panelLEDPower1", ROOT + ".1.16.1.1", 2);
		add("panelLEDWifi24G", ROOT + ".1.16.2.1", 2);
		add("panelLEDWifi5G", ROOT + ".1.16.2.2", 2);
		add("panelLEDWANandLANport1", ROOT + ".1.16.3.1", 2);
		add("panelLEDWANandLANport2", ROOT + ".1.16.3.2", 2);
		add("panelLEDWANandLANport3", ROOT + ".1.16.3.3", 2);
		add("panelLEDWANandLANport4", ROOT + ".1.16.3.4", 2);
		add("panelLEDSFP", ROOT + ".1.16.4.1", 2);
		// The .2 branch begins here. The branches under ROOT registered in this file are .1, .2,
		// .3, .4, .6 and .7, and .5 has none. WAN1 has six leaves under .2.1.1.1, while WAN2 has
		// nine under .2.1.1.2 because of its three extra failover leaves, so the two do not share
		// field numbers after 3. For example, VlanTagEnable is leaf 4 for WAN1 but 7 for WAN2.
		add("phyInterfacePhysicalInterfaceWAN1PhysicalInterface", ROOT + ".2.1.1.1.1", 2);
		add("phyInterfacePhysicalInterfaceWAN1OperationBand", ROOT + ".2.1.1.1.2", 2);
		add("phyInterfacePhysicalInterfaceWAN1OperationMode", ROOT + ".2.1.1.1.3", 2);
		add("phyInterfacePhysicalInterfaceWAN1VlanTagEnable", ROOT + ".2.1.1.1.4", 2);
		add("phyInterfacePhysicalInterfaceWAN1VlanTagvalue", ROOT + ".2.1.1.1.5", 2);
		add("phyInterfacePhysicalInterfaceWAN1Apply", ROOT + ".2.1.1.1.6", 2);
		add("phyInterfacePhysicalInterfaceWAN2PhysicalInterface", ROOT + ".2.1.1.2.1", 2);
		add("phyInterfacePhysicalInterfaceWAN2OperationBand", ROOT + ".2.1.1.2.2", 2);
		add("phyInterfacePhysicalInterfaceWAN2OperationMode", ROOT + ".2.1.1.2.3", 2);
		add("phyInterfacePhysicalInterfaceWAN2Failover", ROOT + ".2.1.1.2.4", 2);
		add("phyInterfacePhysicalInterfaceWAN2DisableFailover", ROOT + ".2.1.1.2.5", 2);
		add("phyInterfacePhysicalInterfaceWAN2Seamless", ROOT + ".2.1.1.2.6", 2);
		add("phyInterfacePhysicalInterfaceWAN2VlanTagEnable", ROOT + ".2.1.1.2.7", 2);
		add("phyInterfacePhysicalInterfaceWAN2VlanTagvalue", ROOT + ".2.1.1.2.8", 2);
		add("phyInterfacePhysicalInterfaceWAN2Apply", ROOT + ".2.1.1.2.9", 2);
		// Internet setup tables take the form .2.1.2.t.1.c with t = 1 to 6 for the connection-type
		// tables and 13 to 16 for the monitoring, IGMP, alias and apply tables. Nothing is
		// registered for t = 7 to 12. Each table starts with its own Index column.
		add("nwInternetSetupInternetConnConfIndex", ROOT + ".2.1.2.1.1.1.1", 2);
		add("nwInternetSetupInternetConnConfWANType", ROOT + ".2.1.2.1.1.1.2", 2);
		add("nwInternetSetupStaticIPWANTypeConfIndex", ROOT + ".2.1.2.2.1.1.1", 2);
		add("nwInternetSetupStaticIPWANTypeConfWANIPAddress", ROOT + ".2.1.2.2.1.1.2", 64);
		add("nwInternetSetupStaticIPWANTypeConfWANSubnetMask", ROOT + ".2.1.2.2.1.1.3", 64);
		add("nwInternetSetupStaticIPWANTypeConfWANGateway", ROOT + ".2.1.2.2.1.1.4", 64);
		add("nwInternetSetupStaticIPWANTypeConfPrimaryDNS", ROOT + ".2.1.2.2.1.1.5", 64);
		add("nwInternetSetupStaticIPWANTypeConfSecondaryDNS", ROOT + ".2.1.2.2.1.1.6", 64);
		add("nwInternetSetupStaticIPWANTypeConfMTU", ROOT + ".2.1.2.2.1.1.7", 2);
		add("nwInternetSetupStaticIPWANTypeConfNAT", ROOT + ".2.1.2.2.1.1.8", 2);
		add("nwInternetSetupDynamicIPWANTypeConfIndex", ROOT + ".2.1.2.3.1.1.1", 2);
		add("nwInternetSetupDynamicIPWANTypeConfHostName", ROOT + ".2.1.2.3.1.1.2", 4);
		add("nwInternetSetupDynamicIPWANTypeConfISPRegisteredMACAddress", ROOT + ".2.1.2.3.1.1.3", 4);
		add("nwInternetSetupDynamicIPWANTypeConfConnectionControl", ROOT + ".2.1.2.3.1.1.4", 2);
		add("nwInternetSetupDynamicIPWANTypeConfMaximumIdleTime", ROOT + ".2.1.2.3.1.1.5", 2);
		add("nwInternetSetupDynamicIPWANTypeConfMTU", ROOT + ".2.1.2.3.1.1.6", 2);
		add("nwInternetSetupDynamicIPWANTypeConfNAT", ROOT + ".2.1.2.3.1.1.7", 2);
		// The PPPoE table has twelve columns. MTU and NAT are its last two (11, 12), whereas in
		// the static-IP table they are 7 and 8 and in the dynamic-IP table 6 and 7.
		add("nwInternetSetupPPPoEWANTypeConfIndex", ROOT + ".2.1.2.4.1.1.1", 2);
		add("nwInternetSetupPPPoEWANTypeConfIPv6DualStack", ROOT + ".2.1.2.4.1.1.2", 2);
		add("nwInternetSetupPPPoEWANTypeConfAccount", ROOT + ".2.1.2.4.1.1.3", 4);
		add("nwInternetSetupPPPoEWANTypeConfPassword", ROOT + ".2.1.2.4.1.1.4", 4);
		add("nwInternetSetupPPPoEWANTypeConfPrimaryDNS", ROOT + ".2.1.2.4.1.1.5", 64);
		add("nwInternetSetupPPPoEWANTypeConfSecondaryDNS", ROOT + ".2.1.2.4.1.1.6", 64);
		add("nwInternetSetupPPPoEWANTypeConfConnectionControl", ROOT + ".2.1.2.4.1.1.7", 2);
		add("nwInternetSetupPPPoEWANTypeConfMaximumIdleTime", ROOT + ".2.1.2.4.1.1.8", 2);
		add("nwInternetSetupPPPoEWANTypeConfServiceName", ROOT + ".2.1.2.4.1.1.9", 4);
		add("nwInternetSetupPPPoEWANTypeConfAssignedIPAddress", ROOT + ".2.1.2.4.1.1.10", 64);
		add("nwInternetSetupPPPoEWANTypeConfMTU", ROOT + ".2.1.2.4.1.1.11", 2);
		add("nwInternetSetupPPPoEWANTypeConfNAT", ROOT + ".2.1.2.4.1.1.12", 2);
		// The PPTP and L2TP tables both have fourteen columns but differ from column 9 on: PPTP
		// has ConnectionID at 9, while L2TP has ServicePort at 12. MTU is therefore column 12 in
		// the PPTP table but column 11 in the L2TP table, and a column number cannot be carried
		// from one table to the other.
		add("nwInternetSetupPPTPWANTypeConfIndex", ROOT + ".2.1.2.5.1.1.1", 2);
		add("nwInternetSetupPPTPWANTypeConfIPMode", ROOT + ".2.1.2.5.1.1.2", 2);
		add("nwInternetSetupPPTPWANTypeConfStaticIPWANIPAddress", ROOT + ".2.1.2.5.1.1.3", 64);
		add("nwInternetSetupPPTPWANTypeConfStaticIPWANSubnetMask", ROOT + ".2.1.2.5.1.1.4", 64);
		add("nwInternetSetupPPTPWANTypeConfStaticIPWANGateway", ROOT + ".2.1.2.5.1.1.5", 64);
		add("nwInternetSetupPPTPWANTypeConfServerIPAddressName", ROOT + ".2.1.2.5.1.1.6", 4);
		add("nwInternetSetupPPTPWANTypeConfAccount", ROOT + ".2.1.2.5.1.1.7", 4);
		add("nwInternetSetupPPTPWANTypeConfPassword", ROOT + ".2.1.2.5.1.1.8", 4);
		add("nwInternetSetupPPTPWANTypeConfConnectionID", ROOT + ".2.1.2.5.1.1.9", 4);
		add("nwInternetSetupPPTPWANTypeConfConnectionControl", ROOT + ".2.1.2.5.1.1.10", 2);
		add("nwInternetSetupPPTPWANTypeConfMaximumIdleTime", ROOT + ".2.1.2.5.1.1.11", 2);
		add("nwInternetSetupPPTPWANTypeConfMTU", ROOT + ".2.1.2.5.1.1.12", 2);
		add("nwInternetSetupPPTPWANTypeConfMPPE", ROOT + ".2.1.2.5.1.1.13", 2);
		add("nwInternetSetupPPTPWANTypeConfNAT", ROOT + ".2.1.2.5.1.1.14", 2);
		add("nwInternetSetupL2TPWANTypeConfIndex", ROOT + ".2.1.2.6.1.1.1", 2);
		add("nwInternetSetupL2TPWANTypeConfIPMode", ROOT + ".2.1.2.6.1.1.2", 2);
		add("nwInternetSetupL2TPWANTypeConfStaticIPWANIPAddress", ROOT + ".2.1.2.6.1.1.3", 64);
		add("nwInternetSetupL2TPWANTypeConfStaticIPWANSubnetMask", ROOT + ".2.1.2.6.1.1.4", 64);
		add("nwInternetSetupL2TPWANTypeConfStaticIPWANGateway", ROOT + ".2.1.2.6.1.1.5", 64);
		add("nwInternetSetupL2TPWANTypeConfServerIPAddressName", ROOT + ".2.1.2.6.1.1.6", 4);
		add("nwInternetSetupL2TPWANTypeConfAccount", ROOT + ".2.1.2.6.1.1.7", 4);
		add("nwInternetSetupL2TPWANTypeConfPassword", ROOT + ".2.1.2.6.1.1.8", 4);
		add("nwInternetSetupL2TPWANTypeConfConnectionControl", ROOT + ".2.1.2.6.1.1.9", 2);
		add("nwInternetSetupL2TPWANTypeConfMaximumIdleTime", ROOT + ".2.1.2.6.1.1.10", 2);
		add("nwInternetSetupL2TPWANTypeConfMTU", ROOT + ".2.1.2.6.1.1.11", 2);
		add("nwInternetSetupL2TPWANTypeConfServicePort", ROOT + ".2.1.2.6.1.1.12", 2);
		add("nwInternetSetupL2TPWANTypeConfMPPE", ROOT + ".2.1.2.6.1.1.13", 2);
		add("nwInternetSetupL2TPWANTypeConfNAT", ROOT + ".2.1.2.6.1.1.14", 2);
		// Monitoring table t=13 with twelve columns. The two target/other-host pairs alternate at
		// 9/10 and 11/12, so target k is at 7+2k and its host at 8+2k, for example target 2 at 11.
		add("nwInternetSetupNetworkMonitoringIndex", ROOT + ".2.1.2.13.1.1.1", 2);
		add("nwInternetSetupNetworkMonitoringEnable", ROOT + ".2.1.2.13.1.1.2", 2);
		add("nwInternetSetupNetworkMonitoringMode", ROOT + ".2.1.2.13.1.1.3", 2);
		add("nwInternetSetupNetworkMonitoringLoadingCheck", ROOT + ".2.1.2.13.1.1.4", 2);
		add("nwInternetSetupNetworkMonitoringCheckInterval", ROOT + ".2.1.2.13.1.1.5", 2);
		add("nwInternetSetupNetworkMonitoringCheckTimeout", ROOT + ".2.1.2.13.1.1.6", 2);
		add("nwInternetSetupNetworkMonitoringLatencyThreshold", ROOT + ".2.1.2.13.1.1.7", 2);
		add("nwInternetSetupNetworkMonitoringFailThreshold", ROOT + ".2.1.2.13.1.1.8", 2);
		add("nwInternetSetupNetworkMonitoringTarget1", ROOT + ".2.1.2.13.1.1.9", 2);
		add("nwInternetSetupNetworkMonitoringOtherHost1", ROOT + ".2.1.2.13.1.1.10", 4);
		add("nwInternetSetupNetworkMonitoringTarget2", ROOT + ".2.1.2.13.1.1.11", 2);
		add("nwInternetSetupNetworkMonitoringOtherHost2", ROOT + ".2.1.2.13.1.1.12", 4);
		add("nwInternetSetupIGMPIndex", ROOT + ".2.1.2.14.1.1.1", 2);
		add("nwInternetSetupIGMPEnable", ROOT + ".2.1.2.14.1.1.2", 2);
		add("nwInternetSetupIGMPProxy", ROOT + ".2.1.2.14.1.1.3", 2);
		add("nwInternetSetupWANIPAliasIndex", ROOT + ".2.1.2.15.1.1.1", 2);
		add("nwInternetSetupWANIPAliasEnable", ROOT + ".2.1.2.15.1.1.2", 2);
		add("nwInternetSetupWANIPAliasIP", ROOT + ".2.1.2.15.1.1.3", 64);
		add("nwInternetSetupApplyIndex", ROOT + ".2.1.2.16.1.1.1", 2);
		add("nwInternetSetupApply", ROOT + ".2.1.2.16.1.1.2", 2);
		// Load balancing uses a strategy scalar at .2.1.3.1.1, a two-column weight table at
		// .2.1.3.2.1, and a nineteen-column policy table at .2.1.3.3.1. The source and destination
		// address groups each begin with a Type column (2 and 7) followed by their alternative
		// forms.
		add("loadBalanceConfigurationLoadBalanceStrategy", ROOT + ".2.1.3.1.1", 2);
		add("loadBalanceSpecificWeightWeightDefinitionIndex", ROOT + ".2.1.3.2.1.1.1", 2);
		add("loadBalanceSpecificWeightWeightDefinitionWeight", ROOT + ".2.1.3.2.1.1.2", 2);
		add("loadBalanceUserPolicyListIndex", ROOT + ".2.1.3.3.1.1.1", 2);
		add("loadBalanceUserPolicyListSourceIPAddressType", ROOT + ".2.1.3.3.1.1.2", 2);
		add("loadBalanceUserPolicyListSourceIPAddressSubnet", ROOT + ".2.1.3.3.1.1.3", 4);
		add("loadBalanceUserPolicyListSourceIPAddressIPStart", ROOT + ".2.1.3.3.1.1.4", 4);
		add("loadBalanceUserPolicyListSourceIPAddressIPEnd", ROOT + ".2.1.3.3.1.1.5", 4);
		add("loadBalanceUserPolicyListSourceIPAddressSingleIP", ROOT + ".2.1.3.3.1.1.6", 4);
		add("loadBalanceUserPolicyListDestinationIPAddressType", ROOT + ".2.1.3.3.1.1.7", 2);
		add("loadBalanceUserPolicyListDestinationIPAddressSubnet", ROOT + ".2.1.3.3.1.1.8", 4);
		add("loadBalanceUserPolicyListDestinationIPAddressIPStart", ROOT + ".2.1.3.3.1.1.9", 4);
		add("loadBalanceUserPolicyListDestinationIPAddressIPEnd", ROOT + ".2.1.3.3.1.1.10", 4);
		add("loadBalanceUserPolicyListDestinationIPAddressSingleIP", ROOT + ".2.1.3.3.1.1.11", 4);
		add("loadBalanceUserPolicyListDestinationIPAddressDomainName", ROOT + ".2.1.3.3.1.1.12", 4);
		add("loadBalanceUserPolicyListDestinationPortType", ROOT + ".2.1.3.3.1.1.13", 2);
		add("loadBalanceUserPolicyListDestinationPortStart", ROOT + ".2.1.3.3.1.1.14", 2);
		add("loadBalanceUserPolicyListDestinationPortEnd", ROOT + ".2.1.3.3.1.1.15", 2);
		add("loadBalanceUserPolicyListDestinationPortSingle", ROOT + ".2.1.3.3.1.1.16", 2);
		add("loadBalanceUserPolicyListProtocol", ROOT + ".2.1.3.3.1.1.17", 2);
		add("loadBalanceUserPolicyListWANInterface", ROOT + ".2.1.3.3.1.1.18", 2);
		add("loadBalanceUserPolicyListPolicy", ROOT + ".2.1.3.3.1.1.19", 2);
		// The TableDelete leaf sits at .2 beside the table's entry arc .1, so it is a sibling
		// scalar of the table, not one of its columns. Apply follows under the next arc,
		// .2.1.3.4.1. The same sibling placement recurs for the other TableDelete names below.
		add("loadBalanceUserPolicyListTableDelete", ROOT + ".2.1.3.3.2", 2);
		add("loadBalanceApply", ROOT + ".2.1.3.4.1", 2);
		// LAN settings: three scalars under .2.4.1.1, then a six-column table .2.4.1.2.1 whose
		// delete and apply leaves are .2.4.1.2.2 and .2.4.1.2.3.
		add("ethernetLANConfigurationLANIPAddress", ROOT + ".2.4.1.1.1", 64);
		add("ethernetLANConfigurationSubnetMask", ROOT + ".2.4.1.1.2", 64);
		add("ethernetLANConfigurationApply", ROOT + ".2.4.1.1.3", 2);
		add("ethernetLANAdditionalIPIndex", ROOT + ".2.4.1.2.1.1.1", 2);
		add("ethernetLANAdditionalIPName", ROOT + ".2.4.1.2.1.1.2", 4);
		add("ethernetLANAdditionalIPInterface", ROOT + ".2.4.1.2.1.1.3", 2);
		add("ethernetLANAdditionalIPIPAddress", ROOT + ".2.4.1.2.1.1.4", 64);
		add("ethernetLANAdditionalIPSubnetMask", ROOT + ".2.4.1.2.1.1.5", 64);
		add("ethernetLANAdditionalIPEnable", ROOT + ".2.4.1.2.1.1.6", 2);
		add("ethernetLANAdditionalIPTableDelete", ROOT + ".2.4.1.2.2", 2);
		add("ethernetLANAdditionalIPApply", ROOT + ".2.4.1.2.3", 2);
		// VLAN settings span .2.4.2.1 (two scalars), .2.4.2.2 (port-based table), .2.4.2.3
		// (per-rule mapping tables), .2.4.2.6 (tag-based table) and .2.4.2.9.1 (apply). No entries
		// are registered under .2.4.2.4, .5, .7 or .8.
		add("vlanConfigurationVLANTypes", ROOT + ".2.4.2.1.1", 2);
		add("vlanConfigurationSystemReservedVLANID", ROOT + ".2.4.2.1.2", 2);
		// Twenty-seven columns. Address-related columns 10 and 11 and 14 to 23 are interleaved
		// with the DHCP settings; columns 24 to 27 come after them.
		add("vlanPortbasedVLANListIndex", ROOT + ".2.4.2.2.1.1.1", 2);
		add("vlanPortbasedVLANListName", ROOT + ".2.4.2.2.1.1.2", 4);
		add("vlanPortbasedVLANListVLANID", ROOT + ".2.4.2.2.1.1.3", 2);
		add("vlanPortbasedVLANListVLANTagging", ROOT + ".2.4.2.2.1.1.4", 2);
		add("vlanPortbasedVLANListNATBridge", ROOT + ".2.4.2.2.1.1.5", 2);
		add("vlanPortbasedVLANListPortMembers", ROOT + ".2.4.2.2.1.1.6", 2);
		add("vlanPortbasedVLANListVAPMembers", ROOT + ".2.4.2.2.1.1.7", 2);
		add("vlanPortbasedVLANListWANtoJoin", ROOT + ".2.4.2.2.1.1.8", 4);
		add("vlanPortbasedVLANListWANVIDtoJoin", ROOT + ".2.4.2.2.1.1.9", 2);
		add("vlanPortbasedVLANListLANIPAddress", ROOT + ".2.4.2.2.1.1.10", 64);
		add("vlanPortbasedVLANListSubnetMask", ROOT + ".2.4.2.2.1.1.11", 64);
		add("vlanPortbasedVLANListDHCPServerRelay", ROOT + ".2.4.2.2.1.1.12", 2);
		add("vlanPortbasedVLANListDHCPServerName", ROOT + ".2.4.2.2.1.1.13", 4);
		add("vlanPortbasedVLANListIPPoolStartingAddress", ROOT + ".2.4.2.2.1.1.14", 64);
		add("vlanPortbasedVLANListIPPoolEndingAddress", ROOT + ".2.4.2.2.1.1.15", 64);
		add("vlanPortbasedVLANListLeaseTime", ROOT + ".2.4.2.2.1.1.16", 2);
		add("vlanPortbasedVLANListDomainName", ROOT + ".2.4.2.2.1.1.17", 4);
		add("vlanPortbasedVLANListPrimaryDNS", ROOT + ".2.4.2.2.1.1.18", 64);
		add("vlanPortbasedVLANListSecondaryDNS", ROOT + ".2.4.2.2.1.1.19", 64);
		add("vlanPortbasedVLANListPrimaryWINS", ROOT + ".2.4.2.2.1.1.20", 64);
		add("vlanPortbasedVLANListSecondaryWINS", ROOT + ".2.4.2.2.1.1.21", 64);
		add("vlanPortbasedVLANListGateway", ROOT + ".2.4.2.2.1.1.22", 64);
		add("vlanPortbasedVLANListDHCPServerIPAddress", ROOT + ".2.4.2.2.1.1.23", 64);
		add("vlanPortbasedVLANListEnable", ROOT + ".2.4.2.2.1.1.24", 2);
		add("vlanPortbasedVLANListLANtoJoinEnable", ROOT + ".2.4.2.2.1.1.25", 2);
		add("vlanPortbasedVLANListLANtoJoin", ROOT + ".2.4.2.2.1.1.26", 2);
		add("vlanPortbasedVLANListDHCPOPTION82", ROOT + ".2.4.2.2.1.1.27", 2);
		add("vlanPortbasedVLANListTableDelete", ROOT + ".2.4.2.2.2", 2);
		// Each rule k owns two arcs under .2.4.2.3: the four-column table at 2k-1 with entry .1,
		// and its TableDelete at 2k. For rule 3 this gives the table .2.4.2.3.5.1.c and the delete
		// .2.4.2.3.6. Rule 4 ends at .8, the last arc used here.
		add("vlanPortbasedRule1IPFixedMappingRuleListIndex", ROOT + ".2.4.2.3.1.1.1", 2);
		add("vlanPortbasedRule1IPFixedMappingRuleListMAC", ROOT + ".2.4.2.3.1.1.2", 4);
		add("vlanPortbasedRule1IPFixedMappingRuleListIP", ROOT + ".2.4.2.3.1.1.3", 64);
		add("vlanPortbasedRule1IPFixedMappingRuleListEnable", ROOT + ".2.4.2.3.1.1.4", 2);
		add("vlanPortbasedRule1IPFixedMappingRuleListTableDelete", ROOT + ".2.4.2.3.2", 2);
		add("vlanPortbasedRule2IPFixedMappingRuleListIndex", ROOT + ".2.4.2.3.3.1.1", 2);
		add("vlanPortbasedRule2IPFixedMappingRuleListMAC", ROOT + ".2.4.2.3.3.1.2", 4);
		add("vlanPortbasedRule2IPFixedMappingRuleListIP", ROOT + ".2.4.2.3.3.1.3", 64);
		add("vlanPortbasedRule2IPFixedMappingRuleListEnable", ROOT + ".2.4.2.3.3.1.4", 2);
		add("vlanPortbasedRule2IPFixedMappingRuleListTableDelete", ROOT + ".2.4.2.3.4", 2);
		add("vlanPortbasedRule3IPFixedMappingRuleListIndex", ROOT + ".2.4.2.3.5.1.1", 2);
		add("vlanPortbasedRule3IPFixedMappingRuleListMAC", ROOT + ".2.4.2.3.5.1.2", 4);
		add("vlanPortbasedRule3IPFixedMappingRuleListIP", ROOT + ".2.4.2.3.5.1.3", 64);
		add("vlanPortbasedRule3IPFixedMappingRuleListEnable", ROOT + ".2.4.2.3.5.1.4", 2);
		add("vlanPortbasedRule3IPFixedMappingRuleListTableDelete", ROOT + ".2.4.2.3.6", 2);
		add("vlanPortbasedRule4IPFixedMappingRuleListIndex", ROOT + ".2.4.2.3.7.1.1", 2);
		add("vlanPortbasedRule4IPFixedMappingRuleListMAC", ROOT + ".2.4.2.3.7.1.2", 4);
		add("vlanPortbasedRule4IPFixedMappingRuleListIP", ROOT + ".2.4.2.3.7.1.3", 64);
		add("vlanPortbasedRule4IPFixedMappingRuleListEnable", ROOT + ".2.4.2.3.7.1.4", 2);
		add("vlanPortbasedRule4IPFixedMappingRuleListTableDelete", ROOT + ".2.4.2.3.8", 2);
		// Tag-based table .2.4.2.6.1 with twelve columns and delete .2.4.2.6.2. Columns 7 to 12
		// are named NewBridge and follow the bridge choice at column 6.
		add("vlanTagbasedVLANListIndex", ROOT + ".2.4.2.6.1.1.1", 2);
		add("vlanTagbasedVLANListVLANID", ROOT + ".2.4.2.6.1.1.2", 2);
		add("vlanTagbasedVLANListInternetAccess", ROOT + ".2.4.2.6.1.1.3", 2);
		add("vlanTagbasedVLANListPortMembers", ROOT + ".2.4.2.6.1.1.4", 2);
		add("vlanTagbasedVLANListVAPMembers", ROOT + ".2.4.2.6.1.1.5", 2);
		add("vlanTagbasedVLANListBridgeInterface", ROOT + ".2.4.2.6.1.1.6", 2);
		add("vlanTagbasedVLANListNewBridgeIPAddress", ROOT + ".2.4.2.6.1.1.7", 64);
		add("vlanTagbasedVLANListNewBridgeSubnetMask", ROOT + ".2.4.2.6.1.1.8", 64);
		add("vlanTagbasedVLANListNewBridgeDHCPRelayEnable", ROOT + ".2.4.2.6.1.1.9", 2);
		add("vlanTagbasedVLANListNewBridgeDHCPRelayServerIP", ROOT + ".2.4.2.6.1.1.10", 64);
		add("vlanTagbasedVLANListNewBridgeWANInterface", ROOT + ".2.4.2.6.1.1.11", 2);
		add("vlanTagbasedVLANListNewBridgeDHCPRelayOption82", ROOT + ".2.4.2.6.1.1.12", 2);
		add("vlanTagbasedVLANListTableDelete", ROOT + ".2.4.2.6.2", 2);
		add("vlanApply", ROOT + ".2.4.2.9.1", 2);
		// DHCP server table .2.4.4.1.1 with fourteen columns and delete .2.4.4.1.2. Its columns 5
		// to 13 repeat, under different numbers, the pool and server addresses of the port-based
		// VLAN table's columns 14 to 22.
		add("dhcpServerDHCPServerListIndex", ROOT + ".2.4.4.1.1.1.1", 2);
		add("dhcpServerDHCPServerListName", ROOT + ".2.4.4.1.1.1.2", 4);
		add("dhcpServerDHCPServerListLANIPAddress", ROOT + ".2.4.4.1.1.1.3", 64);
		add("dhcpServerDHCPServerListSubnetMask", ROOT + ".2.4.4.1.1.1.4", 64);
		add("dhcpServerDHCPServerListIPPoolStartingAddress", ROOT + ".2.4.4.1.1.1.5", 64);
		add("dhcpServerDHCPServerListIPPoolEndingAddress", ROOT + ".2.4.4.1.1.1.6", 64);
		add("dhcpServerDHCPServerListLeaseTime", ROOT + ".2.4.4.1.1.1.7", 2);
		add("dhcpServerDHCPServerListDomainName", ROOT + ".2.4.4.1.1.1.8", 4);
		add("dhcpServerDHCPServerListPrimaryDNS", ROOT + ".2.4.4.1.1.1.9", 64);
		add("dhcpServerDHCPServerListSecondaryDNS", ROOT + ".2.4.4.1.1.1.10", 64);
		add("dhcpServerDHCPServerListPrimaryWINS", ROOT + ".2.4.4.1.1.1.11", 64);
		add("dhcpServerDHCPServerListSecondaryWINS", ROOT + ".2.4.4.1.1.1.12", 64);
		add("dhcpServerDHCPServerListGateway", ROOT + ".2.4.4.1.1.1.13", 64);
		add("dhcpServerDHCPServerListServerEnable", ROOT + ".2.4.4.1.1.1.14", 2);
		add("dhcpServerDHCPServerListTableDelete", ROOT + ".2.4.4.1.2", 2);
		// The same two-arcs-per-rule layout as the VLAN rules: server k's mapping table is
		// .2.4.4.2.(2k-1).1.c and its delete is .2.4.4.2.(2k). For example, server 2 has table .3
		// and delete .4. A single apply for all four is placed after them at .2.4.4.2.9.
		add("dhcpServerDHCPServer1FixedMappingRuleListIndex", ROOT + ".2.4.4.2.1.1.1", 2);
		add("dhcpServerDHCPServer1FixedMappingRuleListMAC", ROOT + ".2.4.4.2.1.1.2", 4);
		add("dhcpServerDHCPServer1FixedMappingRuleListIP", ROOT + ".2.4.4.2.1.1.3", 64);
		add("dhcpServerDHCPServer1FixedMappingRuleListEnable", ROOT + ".2.4.4.2.1.1.4", 2);
		add("dhcpServerDHCPServer1FixedMappingRuleListTableDelete", ROOT + ".2.4.4.2.2", 2);
		add("dhcpServerDHCPServer2FixedMappingRuleListIndex", ROOT + ".2.4.4.2.3.1.1", 2);
		add("dhcpServerDHCPServer2FixedMappingRuleListMAC", ROOT + ".2.4.4.2.3.1.2", 4);
		add("dhcpServerDHCPServer2FixedMappingRuleListIP", ROOT + ".2.4.4.2.3.1.3", 64);
		add("dhcpServerDHCPServer2FixedMappingRuleListEnable", ROOT + ".2.4.4.2.3.1.4", 2);
		add("dhcpServerDHCPServer2FixedMappingRuleListTableDelete", ROOT + ".2.4.4.2.4", 2);
		add("dhcpServerDHCPServer3FixedMappingRuleListIndex", ROOT + ".2.4.4.2.5.1.1", 2);
		add("dhcpServerDHCPServer3FixedMappingRuleListMAC", ROOT + ".2.4.4.2.5.1.2", 4);
		add("dhcpServerDHCPServer3FixedMappingRuleListIP", ROOT + ".2.4.4.2.5.1.3", 64);
		add("dhcpServerDHCPServer3FixedMappingRuleListEnable", ROOT + ".2.4.4.2.5.1.4", 2);
		add("dhcpServerDHCPServer3FixedMappingRuleListTableDelete", ROOT + ".2.4.4.2.6", 2);
		add("dhcpServerDHCPServer4FixedMappingRuleListIndex", ROOT + ".2.4.4.2.7.1.1", 2);
		add("dhcpServerDHCPServer4FixedMappingRuleListMAC", ROOT + ".2.4.4.2.7.1.2", 4);
		add("dhcpServerDHCPServer4FixedMappingRuleListIP", ROOT + ".2.4.4.2.7.1.3", 64);
		add("dhcpServerDHCPServer4FixedMappingRuleListEnable", ROOT + ".2.4.4.2.7.1.4", 2);
		add("dhcpServerDHCPServer4FixedMappingRuleListTableDelete", ROOT + ".2.4.4.2.8", 2);
		add("dhcpServerDHCPServerFixedMappingRuleListTableApply", ROOT + ".2.4.4.2.9", 2);
		// Options use an enable scalar .2.4.4.3.1, a seven-column table .2.4.4.3.2.1, and a delete
		// at .2.4.4.3.3, which is the next sibling after the table rather than .2 as in most
		// tables.
		add("dhcpServerDHCPServerOptionsEnable", ROOT + ".2.4.4.3.1", 2);
		add("dhcpServerDHCPServerOptionsListIndex", ROOT + ".2.4.4.3.2.1.1", 2);
		add("dhcpServerDHCPServerOptionsListOptionName", ROOT + ".2.4.4.3.2.1.2", 4);
		add("dhcpServerDHCPServerOptionsListDHCPSeverSelect", ROOT + ".2.4.4.3.2.1.3", 4);
		add("dhcpServerDHCPServerOptionsListOptionSelect", ROOT + ".2.4.4.3.2.1.4", 2);
		add("dhcpServerDHCPServerOptionsListType", ROOT + ".2.4.4.3.2.1.5", 2);
		add("dhcpServerDHCPServerOptionsListValue", ROOT + ".2.4.4.3.2.1.6", 4);
		add("dhcpServerDHCPServerOptionsListEnable", ROOT + ".2.4.4.3.2.1.7", 2);
		add("dhcpServerDHCPServerOptionsListTableDelete", ROOT + ".2.4.4.3.3", 2);
		// dhcpServerApply at .2.4.4.4.1 sits between the options and relay groups, so it is
		// registered before the relay table at .2.4.4.5, keeping the calls in ascending OID order.
		add("dhcpServerApply", ROOT + ".2.4.4.4.1", 2);
		add("dhcpServerDHCPRelayConfigurationListIndex", ROOT + ".2.4.4.5.1.1.1", 2);
		add("dhcpServerDHCPRelayConfigurationListAgentName", ROOT + ".2.4.4.5.1.1.2", 4);
		add("dhcpServerDHCPRelayConfigurationListLANinterface", ROOT + ".2.4.4.5.1.1.3", 2);
		add("dhcpServerDHCPRelayConfigurationListWANinterface", ROOT + ".2.4.4.5.1.1.4", 2);
		add("dhcpServerDHCPRelayConfigurationListServerIP", ROOT + ".2.4.4.5.1.1.5", 64);
		add("dhcpServerDHCPRelayConfigurationListDHCPOPTION82", ROOT + ".2.4.4.5.1.1.6", 2);
		add("dhcpServerDHCPRelayConfigurationListEnable", ROOT + ".2.4.4.5.1.1.7", 2);
		add("dhcpServerDHCPRelayConfigurationListTableDelete", ROOT + ".2.4.4.5.2", 2);
		// Module settings are fourteen scalars under .2.7.1.1. RemoteAPMAC n is at 10+n, for
		// example RemoteAPMAC3 at 13.
		add("wifiModuleOneConfOperationBand", ROOT + ".2.7.1.1.1", 2);
		add("wifiModuleOneConfWiFiModuleEnable", ROOT + ".2.7.1.1.2", 2);
		add("wifiModuleOneConfChannel", ROOT + ".2.7.1.1.3", 2);
		add("wifiModuleOneConfChannelSelect", ROOT + ".2.7.1.1.4", 2);
		add("wifiModuleOneConfWiFiSystem", ROOT + ".2.7.1.1.5", 2);
		add("wifiModuleOneConfWiFiOperationMode", ROOT + ".2.7.1.1.6", 2);
		add("wifiModuleOneConfLazyMode", ROOT + ".2.7.1.1.7", 2);
		add("wifiModuleOneConfGreenAP", ROOT + ".2.7.1.1.8", 2);
		add("wifiModuleOneConfVAPIsolation", ROOT + ".2.7.1.1.9", 2);
		add("wifiModuleOneConfTimeSchedule", ROOT + ".2.7.1.1.10", 2);
		add("wifiModuleOneConfRemoteAPMAC1", ROOT + ".2.7.1.1.11", 4);
		add("wifiModuleOneConfRemoteAPMAC2", ROOT + ".2.7.1.1.12", 4);
		add("wifiModuleOneConfRemoteAPMAC3", ROOT + ".2.7.1.1.13", 4);
		add("wifiModuleOneConfRemoteAPMAC4", ROOT + ".2.7.1.1.14", 4);
		// VAP table .2.7.1.2.1 with twenty-three columns. The four WEP keys interleave type and
		// key: key n's type is at 7+2n and the key at 8+2n. For example, key 3 has its type at 13
		// and the key at 14.
		add("wifiModuleOneVAPListIndex", ROOT + ".2.7.1.2.1.1.1", 2);
		add("wifiModuleOneVAPListSSID", ROOT + ".2.7.1.2.1.1.2", 4);
		add("wifiModuleOneVAPListMaxSTAEnable", ROOT + ".2.7.1.2.1.1.3", 2);
		add("wifiModuleOneVAPListMaxSTANumber", ROOT + ".2.7.1.2.1.1.4", 2);
		add("wifiModuleOneVAPListAuthentication", ROOT + ".2.7.1.2.1.1.5", 2);
		add("wifiModuleOneVAPList8021xEnable", ROOT + ".2.7.1.2.1.1.6", 2);
		add("wifiModuleOneVAPListEncryption", ROOT + ".2.7.1.2.1.1.7", 2);
		add("wifiModuleOneVAPListDefaultWEPKey", ROOT + ".2.7.1.2.1.1.8", 2);
		add("wifiModuleOneVAPListWEPKey1Type", ROOT + ".2.7.1.2.1.1.9", 2);
		add("wifiModuleOneVAPListWEPKey1", ROOT + ".2.7.1.2.1.1.10", 4);
		add("wifiModuleOneVAPListWEPKey2Type", ROOT + ".2.7.1.2.1.1.11", 2);
		add("wifiModuleOneVAPListWEPKey2", ROOT + ".2.7.1.2.1.1.12", 4);
		add("wifiModuleOneVAPListWEPKey3Type", ROOT + ".2.7.1.2.1.1.13", 2);
		add("wifiModuleOneVAPListWEPKey3", ROOT + ".2.7.1.2.1.1.14", 4);
		add("wifiModuleOneVAPListWEPKey4Type", ROOT + ".2.7.1.2.1.1.15", 2);
		add("wifiModuleOneVAPListWEPKey4", ROOT + ".2.7.1.2.1.1.16", 4);
		add("wifiModuleOneVAPListPresharedKey", ROOT + ".2.7.1.2.1.1.17", 4);
		add("wifiModuleOneVAPListRADIUSServerIP", ROOT + ".2.7.1.2.1.1.18", 64);
		add("wifiModuleOneVAPListRADIUSServerPort", ROOT + ".2.7.1.2.1.1.19", 2);
		add("wifiModuleOneVAPListRADIUSSharedKey", ROOT + ".2.7.1.2.1.1.20", 4);
		add("wifiModuleOneVAPListSTAIsolation", ROOT + ".2.7.1.2.1.1.21", 2);
		add("wifiModuleOneVAPListBroadcastSSID", ROOT + ".2.7.1.2.1.1.22", 2);
		add("wifiModuleOneVAPListEnable", ROOT + ".2.7.1.2.1.1.23", 2);
		add("wifiModuleOneVAPListTableDelete", ROOT + ".2.7.1.2.2", 2);
		// Client table .2.7.1.3.1 with eleven columns. It has no TableDelete leaf, unlike the VAP
		// table above.
		add("wifiModuleOneWirelessClientListIndex", ROOT + ".2.7.1.3.1.1.1", 2);
		add("wifiModuleOneWirelessClientListIPAddressConfiguration", ROOT + ".2.7.1.3.1.1.2", 2);
		add("wifiModuleOneWirelessClientListIPAddress", ROOT + ".2.7.1.3.1.1.3", 64);
		add("wifiModuleOneWirelessClientListHostName", ROOT + ".2.7.1.3.1.1.4", 4);
		add("wifiModuleOneWirelessClientListMACAddress", ROOT + ".2.7.1.3.1.1.5", 4);
		add("wifiModuleOneWirelessClientListMode", ROOT + ".2.7.1.3.1.1.6", 4);
		add("wifiModuleOneWirelessClientListRate", ROOT + ".2.7.1.3.1.1.7", 2);
		add("wifiModuleOneWirelessClientListRSSI0", ROOT + ".2.7.1.3.1.1.8", 2);
		add("wifiModuleOneWirelessClientListRSSI1", ROOT + ".2.7.1.3.1.1.9", 2);
		add("wifiModuleOneWirelessClientListSignal", ROOT + ".2.7.1.3.1.1.10", 2);
		add("wifiModuleOneWirelessClientListInterface", ROOT + ".2.7.1.3.1.1.11", 4);
		// Twelve advanced scalars under .2.7.1.4. The module-wide apply leaf is in a separate arc,
		// .2.7.1.5.1, after this group.
		add("wifiModuleOneAdvancedConfRegulatoryDomain", ROOT + ".2.7.1.4.1", 4);
		add("wifiModuleOneAdvancedConfBeaconInterval", ROOT + ".2.7.1.4.2", 2);
		add("wifiModuleOneAdvancedConfDTIMInterval", ROOT + ".2.7.1.4.3", 2);
		add("wifiModuleOneAdvancedConfRTSThreshold", ROOT + ".2.7.1.4.4", 2);
		add("wifiModuleOneAdvancedConfFragmentation", ROOT + ".2.7.1.4.5", 2);
		add("wifiModuleOneAdvancedConfWMM", ROOT + ".2.7.1.4.6", 2);
		add("wifiModuleOneAdvancedConfShortGI", ROOT + ".2.7.1.4.7", 2);
		add("wifiModuleOneAdvancedConfTXRate", ROOT + ".2.7.1.4.8", 2);
		add("wifiModuleOneAdvancedConfRFBandwidth", ROOT + ".2.7.1.4.9", 2);
		add("wifiModuleOneAdvancedConfTransmitPower", ROOT + ".2.7.1.4.10", 2);
		add("wifiModuleOneAdvancedConf5GBandSteering", ROOT + ".2.7.1.4.11", 2);
		add("wifiModuleOneAdvancedConfWIDS", ROOT + ".2.7.1.4.12", 2);
		add("wifiModuleOneApply", ROOT + ".2.7.1.5.1", 2);
		// IPv6 settings use .2.10.1.g for g = 1, 2, 3, 4, 7, 8, 9 and 10. Groups 5 and 6 have no
		// entries, and group 8 starts at leaf 4, with .8.1 to .8.3 unregistered here.
		add("ipv6ConfigurationEnable", ROOT + ".2.10.1.1.1", 2);
		add("ipv6ConfigurationWANConnectionType", ROOT + ".2.10.1.1.2", 2);
		add("ipv6ConfStaticIPv6WANTypeConfIPv6Address", ROOT + ".2.10.1.2.1", 4);
		add("ipv6ConfStaticIPv6WANTypeConfSubnetPrefixLength", ROOT + ".2.10.1.2.2", 4);
		add("ipv6ConfStaticIPv6WANTypeConfDefaultGateway", ROOT + ".2.10.1.2.3", 4);
		add("ipv6ConfStaticIPv6WANTypeConfPrimaryDNS", ROOT + ".2.10.1.2.4", 4);
		add("ipv6ConfStaticIPv6WANTypeConfSecondaryDNS", ROOT + ".2.10.1.2.5", 4);
		add("ipv6ConfStaticIPv6WANTypeConfGlobalAddress", ROOT + ".2.10.1.2.6", 4);
		add("ipv6ConfDHCPv6WANTypeConfDNS", ROOT + ".2.10.1.3.1", 2);
		add("ipv6ConfDHCPv6WANTypeConfPrimaryDNS", ROOT + ".2.10.1.3.2", 4);
		add("ipv6ConfDHCPv6WANTypeConfSecondaryDNS", ROOT + ".2.10.1.3.3", 4);
		add("ipv6ConfPPPoEv6WANTypeConfAccount", ROOT + ".2.10.1.4.1", 4);
		add("ipv6ConfPPPoEv6WANTypeConfPassword", ROOT + ".2.10.1.4.2", 4);
		add("ipv6ConfPPPoEv6WANTypeConfServiceName", ROOT + ".2.10.1.4.3", 4);
		add("ipv6ConfPPPoEv6WANTypeConfMTU", ROOT + ".2.10.1.4.4", 2);
		add("ipv6ConfPPPoEv6WANTypeConfConnectionControl", ROOT + ".2.10.1.4.5", 2);
		add("ipv6ConfPPPoEv6WANTypeConfMaximumIdleTime", ROOT + ".2.10.1.4.6", 2);
		add("ipv6ConfMLDSnoopingEnable", ROOT + ".2.10.1.7.1", 2);
		add("ipv6ConfWANConnectionOptionsDualStackMultisession", ROOT + ".2.10.1.8.4", 2);
		add("ipv6ConfWANConnectionOptionsWANPrefixOption", ROOT + ".2.10.1.8.5", 2);
		add("ipv6ConfAddressAutoconfigurationEnable", ROOT + ".2.10.1.9.1", 2);
		add("ipv6ConfAddressAutoconfigurationType", ROOT + ".2.10.1.9.2", 2);
		add("ipv6ConfAddressAutoconfigurationRouterAdvertisementLifetime", ROOT + ".2.10.1.9.3", 2);
		add("ipv6ConfAddressAutoconfigurationIPv6AddressRangeStart", ROOT + ".2.10.1.9.4", 4);
		add("ipv6ConfAddressAutoconfigurationIPv6AddressRangeEnd", ROOT + ".2.10.1.9.5", 4);
		add("ipv6ConfAddressAutoconfigurationIPv6AddressLifetime", ROOT + ".2.10.1.9.6", 2);
		add("ipv6ConfApply", ROOT + ".2.10.1.10.1", 2);
		// Port forwarding groups mostly pair an Enable leaf with an Apply leaf. The VS/VC group
		// holds two such pairs at 1/2 and 3/4, and the DMZ group holds seven leaves ending in its
		// apply at 7.
		add("portForwardingConfNATLoopbackEnable", ROOT + ".2.13.1.1.1", 2);
		add("portForwardingConfNATLoopbackApply", ROOT + ".2.13.1.1.2", 2);
		add("portForwardingVirtualServerandComputerVSEnable", ROOT + ".2.13.2.1.1", 2);
		add("portForwardingVirtualServerandComputerVSApply", ROOT + ".2.13.2.1.2", 2);
		add("portForwardingVirtualServerandComputerVCEnable", ROOT + ".2.13.2.1.3", 2);
		add("portForwardingVirtualServerandComputerVCApply", ROOT + ".2.13.2.1.4", 2);
		add("portForwardingIPTranslationEnable", ROOT + ".2.13.3.1.1", 2);
		add("portForwardingIPTranslationApply", ROOT + ".2.13.3.1.2", 2);
		add("portForwardingDMZandPassThroughDMZEnable", ROOT + ".2.13.4.1.1", 2);
		add("portForwardingDMZandPassThroughDMZInterface", ROOT + ".2.13.4.1.2", 2);
		add("portForwardingDMZandPassThroughDMZHost", ROOT + ".2.13.4.1.3", 64);
		add("portForwardingDMZandPassThroughIPSecEnable", ROOT + ".2.13.4.1.4", 2);
		add("portForwardingDMZandPassThroughPPTPEnable", ROOT + ".2.13.4.1.5", 2);
		add("portForwardingDMZandPassThroughL2TPEnable", ROOT + ".2.13.4.1.6", 2);
		add("portForwardingDMZandPassThroughApply", ROOT + ".2.13.4.1.7", 2);
		// Static routing combines an enable/apply pair at .2.16.1.1 with a seven-column rule table
		// at .2.16.1.2.1, whose delete and apply are .2.16.1.2.2 and .2.16.1.2.3.
		add("routingStaticRoutingEnable", ROOT + ".2.16.1.1.1", 2);
		add("routingStaticRoutingApply", ROOT + ".2.16.1.1.2", 2);
		add("routingIPv4StaticRoutingRuleListIndex", ROOT + ".2.16.1.2.1.1.1", 2);
		add("routingIPv4StaticRoutingRuleListDestinationIP", ROOT + ".2.16.1.2.1.1.2", 64);
		add("routingIPv4StaticRoutingRuleListSubnetMask", ROOT + ".2.16.1.2.1.1.3", 64);
		add("routingIPv4StaticRoutingRuleListGatewayIP", ROOT + ".2.16.1.2.1.1.4", 64);
		add("routingIPv4StaticRoutingRuleListInterface", ROOT + ".2.16.1.2.1.1.5", 2);
		add("routingIPv4StaticRoutingRuleListMetric", ROOT + ".2.16.1.2.1.1.6", 2);
		add("routingIPv4StaticRoutingRuleListEnable", ROOT + ".2.16.1.2.1.1.7", 2);
		add("routingIPv4StaticRoutingRuleListTableDelete", ROOT + ".2.16.1.2.2", 2);
		add("routingIPv4StaticRoutingRuleListApply", ROOT + ".2.16.1.2.3", 2);
		// Dynamic routing keeps RIP, OSPF and BGP leaves flat in one arc, .2.16.2.1, numbered 1 to
		// 10, with a shared apply at 11.
		add("routingDynamicRoutingRIPEnable", ROOT + ".2.16.2.1.1", 2);
		add("routingDynamicRoutingOSPFEnable", ROOT + ".2.16.2.1.2", 2);
		add("routingDynamicRoutingOSPFRouterID", ROOT + ".2.16.2.1.3", 64);
		add("routingDynamicRoutingOSPFAuthentication", ROOT + ".2.16.2.1.4", 2);
		add("routingDynamicRoutingOSPFAuthenticationID", ROOT + ".2.16.2.1.5", 2);
		add("routingDynamicRoutingOSPFAuthenticationKey", ROOT + ".2.16.2.1.6", 4);
		add("routingDynamicRoutingOSPFBackboneSubnet", ROOT + ".2.16.2.1.7", 4);
		add("routingDynamicRoutingBGPEnable", ROOT + ".2.16.2.1.8", 2);
		add("routingDynamicRoutingBGPASN", ROOT + ".2.16.2.1.9", 2);
		add("routingDynamicRoutingBGPRouterID", ROOT + ".2.16.2.1.10", 64);
		add("routingDynamicRoutingApply", ROOT + ".2.16.2.1.11", 2);
		// Routing information table .2.16.3.1.1 with six columns. It has no delete or apply leaf.
		add("routingRoutingInformationRoutingTableIndex", ROOT + ".2.16.3.1.1.1.1", 2);
		add("routingRoutingInformationRoutingTableDestinationIP", ROOT + ".2.16.3.1.1.1.2", 4);
		add("routingRoutingInformationRoutingTableSubnetMask", ROOT + ".2.16.3.1.1.1.3", 4);
		add("routingRoutingInformationRoutingTableGatewayIP", ROOT + ".2.16.3.1.1.1.4", 4);
		add("routingRoutingInformationRoutingTableMetric", ROOT + ".2.16.3.1.1.1.5", 2);
		add("routingRoutingInformationRoutingTableInterface", ROOT + ".2.16.3.1.1.1.6", 4);
		// Eight scalars under .2.19.1.1, with apply last at 8.
		add("dnsandDDNSConfDDNSEnable", ROOT + ".2.19.1.1.1", 2);
		add("dnsandDDNSConfDDNSWANInterface", ROOT + ".2.19.1.1.2", 2);
		add("dnsandDDNSConfDDNSProvider", ROOT + ".2.19.1.1.3", 2);
		add("dnsandDDNSConfDDNSHostName", ROOT + ".2.19.1.1.4", 4);
		add("dnsandDDNSConfDDNSUserNameEMail", ROOT + ".2.19.1.1.5", 4);
		add("dnsandDDNSConfDDNSPasswordKey", ROOT + ".2.19.1.1.6", 4);
		add("dnsandDDNSConfDNSRedirect", ROOT + ".2.19.1.1.7", 2);
		add("dnsandDDNSConfApply", ROOT + ".2.19.1.1.8", 2);
		// Ten QoS scalars under .2.22.1.1, with apply last at 10.
		add("qosConfQoSTypes", ROOT + ".2.22.1.1.1", 2);
		add("qosConfQoSEnable", ROOT + ".2.22.1.1.2", 2);
		add("qosConfFlexibleBandwidthManagement", ROOT + ".2.22.1.1.3", 2);
		add("qosConfTypeofSystemQueueType", ROOT + ".2.22.1.1.4", 2);
		add("qosConfTypeofSystemQueue", ROOT + ".2.22.1.1.5", 2);
		add("qosConfWANInterface", ROOT + ".2.22.1.1.6", 2);
		add("qosConfBandwidthofUpstream", ROOT + ".2.22.1.1.7", 2);
		add("qosConfBandwidthofDownstream", ROOT + ".2.22.1.1.8", 2);
		add("qosConfTotalConnectionSessions", ROOT + ".2.22.1.1.9", 2);
		add("qosConfApply", ROOT + ".2.22.1.1.10", 2);
		// The only registrations in the .3 branch are these three leaves under .3.10.1.2.
		add("certificateSCEPConfSCEPEnable", ROOT + ".3.10.1.2.1", 2);
		add("certificateSCEPConfAutoreenrollagingcertif", ROOT + ".3.10.1.2.2", 2);
		add("certificateSCEPConfSCEPApply", ROOT + ".3.10.1.2.3", 2);
		// VPN settings use .4.1.p: IPSec p=1, OpenVPN p=2, L2TP p=3, PPTP p=4 and GRE p=5. IPSec
		// and GRE are each one flat group ending with an apply leaf.
		add("vpnIPSecConfIPSecEnable", ROOT + ".4.1.1.1.1", 2);
		add("vpnIPSecConfNetBIOSoverIPSecEnable", ROOT + ".4.1.1.1.2", 2);
		add("vpnIPSecConfNATTraversalEnable", ROOT + ".4.1.1.1.3", 2);
		add("vpnIPSecConfMaxConcurrentIPSecTunnels", ROOT + ".4.1.1.1.4", 2);
		add("vpnIPSecConfApply", ROOT + ".4.1.1.1.5", 2);
		add("vpnOpenVPNConfOpenVPNEnable", ROOT + ".4.1.2.1.1", 2);
		add("vpnOpenVPNConfServerClientSelect", ROOT + ".4.1.2.1.2", 2);
		// OpenVPN server settings are thirty-three flat leaves .4.1.2.2.1 to .33. Leaves 24 to 33
		// carry the AdvConf names but stay in the same arc. The separate server and client apply
		// leaves are .4.1.2.3.1 and .2.
		add("vpnOpenVPNServerConfServerEnable", ROOT + ".4.1.2.2.1", 2);
		add("vpnOpenVPNServerConfProtocol", ROOT + ".4.1.2.2.2", 2);
		add("vpnOpenVPNServerConfPort", ROOT + ".4.1.2.2.3", 2);
		add("vpnOpenVPNServerConfTunnelScenario", ROOT + ".4.1.2.2.4", 2);
		add("vpnOpenVPNServerConfAuthorizationMode", ROOT + ".4.1.2.2.5", 2);
		add("vpnOpenVPNServerConfCACertName", ROOT + ".4.1.2.2.6", 4);
		add("vpnOpenVPNServerConfServerCertName", ROOT + ".4.1.2.2.7", 4);
		add("vpnOpenVPNServerConfLocalEndpointIPAddress", ROOT + ".4.1.2.2.8", 64);
		add("vpnOpenVPNServerConfRemoteEndpointIPAddress", ROOT + ".4.1.2.2.9", 64);
		add("vpnOpenVPNServerConfStaticKey", ROOT + ".4.1.2.2.10", 4);
		add("vpnOpenVPNServerConfServerVirtualIP", ROOT + ".4.1.2.2.11", 64);
		add("vpnOpenVPNServerConfDHCPProxyMode", ROOT + ".4.1.2.2.12", 2);
		add("vpnOpenVPNServerConfIPPoolStartingAddress", ROOT + ".4.1.2.2.13", 64);
		add("vpnOpenVPNServerConfIPPoolEndingAddress", ROOT + ".4.1.2.2.14", 64);
		add("vpnOpenVPNServerConfGateway", ROOT + ".4.1.2.2.15", 64);
		add("vpnOpenVPNServerConfNetmask", ROOT + ".4.1.2.2.16", 64);
		add("vpnOpenVPNServerConfRedirectDefaultGateway", ROOT + ".4.1.2.2.17", 2);
		add("vpnOpenVPNServerConfEncryptionCipher", ROOT + ".4.1.2.2.18", 2);
		add("vpnOpenVPNServerConfHashAlgorithm", ROOT + ".4.1.2.2.19", 2);
		add("vpnOpenVPNServerConfLZOCompression", ROOT + ".4.1.2.2.20", 2);
		add("vpnOpenVPNServerConfPersistKey", ROOT + ".4.1.2.2.21", 2);
		add("vpnOpenVPNServerConfPersistTun", ROOT + ".4.1.2.2.22", 2);
		add("vpnOpenVPNServerConfAdvancedConfiguration", ROOT + ".4.1.2.2.23", 2);
		add("vpnOpenVPNServerAdvConfTLSCipher", ROOT + ".4.1.2.2.24", 2);
		add("vpnOpenVPNServerAdvConfTLSAuthKey", ROOT + ".4.1.2.2.25", 4);
		add("vpnOpenVPNServerAdvConfClienttoClient", ROOT + ".4.1.2.2.26", 2);
		add("vpnOpenVPNServerAdvConfDuplicateCN", ROOT + ".4.1.2.2.27", 2);
		add("vpnOpenVPNServerAdvConfTunnelMTU", ROOT + ".4.1.2.2.28", 2);
		add("vpnOpenVPNServerAdvConfTunnelUDPFragment", ROOT + ".4.1.2.2.29", 2);
		add("vpnOpenVPNServerAdvConfTunnelUDPMSSFix", ROOT + ".4.1.2.2.30", 2);
		add("vpnOpenVPNServerAdvConfCCDDirDefaultFile", ROOT + ".4.1.2.2.31", 4);
		add("vpnOpenVPNServerAdvConfClientConnectionScript", ROOT + ".4.1.2.2.32", 4);
		add("vpnOpenVPNServerAdvConfAdditionalConfiguration", ROOT + ".4.1.2.2.33", 4);
		add("vpnOpenVPNServerApply", ROOT + ".4.1.2.3.1", 2);
		add("vpnOpenVPNClientApply", ROOT + ".4.1.2.3.2", 2);
		// L2TP uses an enable at .4.1.3.1.1, fourteen server leaves at .4.1.3.2, and a client
		// enable/apply pair at .4.1.3.3.
		add("vpnL2TPConfL2TPEnable", ROOT + ".4.1.3.1.1", 2);
		add("vpnL2TPServerConfServerEnable", ROOT + ".4.1.3.2.1", 2);
		add("vpnL2TPServerConfInterface", ROOT + ".4.1.3.2.2", 2);
		add("vpnL2TPServerConfL2TPoverIPsec", ROOT + ".4.1.3.2.3", 2);
		add("vpnL2TPServerConfServerVirtualIP", ROOT + ".4.1.3.2.4", 64);
		add("vpnL2TPServerConfIPPoolStartingAddress", ROOT + ".4.1.3.2.5", 64);
		add("vpnL2TPServerConfIPPoolEndingAddress", ROOT + ".4.1.3.2.6", 64);
		// The four authentication-protocol flags are leaves 7 to 10 here but 6 to 9 in the PPTP
		// server group, because L2TP has the extra L2TPoverIPsec leaf at 3. MPPE and apply shift
		// by one in the same way.
		add("vpnL2TPServerConfAuthenticationProtocolPAP", ROOT + ".4.1.3.2.7", 2);
		add("vpnL2TPServerConfAuthenticationProtocolCHAP", ROOT + ".4.1.3.2.8", 2);
		add("vpnL2TPServerConfAuthenticationProtocolMSCHAP", ROOT + ".4.1.3.2.9", 2);
		add("vpnL2TPServerConfAuthenticationProtocolMSCHAPv2", ROOT + ".4.1.3.2.10", 2);
		add("vpnL2TPServerConfMPPEEncryptionEnable", ROOT + ".4.1.3.2.11", 2);
		add("vpnL2TPServerConfMPPEEncryption", ROOT + ".4.1.3.2.12", 2);
		add("vpnL2TPServerConfServicePort", ROOT + ".4.1.3.2.13", 2);
		add("vpnL2TPServerConfApply", ROOT + ".4.1.3.2.14", 2);
		add("vpnL2TPClientConfClientEnable", ROOT + ".4.1.3.3.1", 2);
		add("vpnL2TPClientConfApply", ROOT + ".4.1.3.3.2", 2);
		// PPTP mirrors the L2TP arcs (.4.1.4.1 enable, .4.1.4.2 server, .4.1.4.3 client) but with
		// twelve server leaves and no service-port leaf.
		add("vpnPPTPConfPPTPEnable", ROOT + ".4.1.4.1.1", 2);
		add("vpnPPTPServerConfServerEnable", ROOT + ".4.1.4.2.1", 2);
		add("vpnPPTPServerConfInterface", ROOT + ".4.1.4.2.2", 2);
		add("vpnPPTPServerConfServerVirtualIP", ROOT + ".4.1.4.2.3", 64);
		add("vpnPPTPServerConfIPPoolStartingAddress", ROOT + ".4.1.4.2.4", 64);
		add("vpnPPTPServerConfIPPoolEndingAddress", ROOT + ".4.1.4.2.5", 64);
		add("vpnPPTPServerConfAuthenticationProtocolPAP", ROOT + ".4.1.4.2.6", 2);
		add("vpnPPTPServerConfAuthenticationProtocolCHAP", ROOT + ".4.1.4.2.7", 2);
		add("vpnPPTPServerConfAuthenticationProtocolMSCHAP", ROOT + ".4.1.4.2.8", 2);
		add("vpnPPTPServerConfAuthenticationProtocolMSCHAPv2", ROOT + ".4.1.4.2.9", 2);
		add("vpnPPTPServerConfMPPEEncryptionEnable", ROOT + ".4.1.4.2.10", 2);
		add("vpnPPTPServerConfMPPEEncryption", ROOT + ".4.1.4.2.11", 2);
		add("vpnPPTPServerConfApply", ROOT + ".4.1.4.2.12", 2);
		add("vpnPPTPClientConfClientEnable", ROOT + ".4.1.4.3.1", 2);
		add("vpnPPTPClientConfApply", ROOT + ".4.1.4.3.2", 2);
		add("vpnGREConfGREEnable", ROOT + ".4.1.5.1.1", 2);
		add("vpnGREConfMaxConcurrentGRETunnels", ROOT + ".4.1.5.1.2", 2);
		add("vpnGREConfApply", ROOT + ".4.1.5.1.3", 2);
		// Three firewall groups at .4.4.1, .4.4.2 and .4.4.3 share one four-leaf layout: enable,
		// list mode, log alert and apply at 1 to 4.
		add("firewallPacketFiltersConfPFEnable", ROOT + ".4.4.1.1.1", 2);
		add("firewallPacketFiltersConfBlackListorWhiteList", ROOT + ".4.4.1.1.2", 2);
		add("firewallPacketFiltersConfLogAlert", ROOT + ".4.4.1.1.3", 2);
		add("firewallPacketFiltersConfApply", ROOT + ".4.4.1.1.4", 2);
		add("firewallURLBlockingConfURLBLKEnable", ROOT + ".4.4.2.1.1", 2);
		add("firewallURLBlockingConfBlackListorWhiteList", ROOT + ".4.4.2.1.2", 2);
		add("firewallURLBlockingConfLogAlert", ROOT + ".4.4.2.1.3", 2);
		add("firewallURLBlockingConfApply", ROOT + ".4.4.2.1.4", 2);
		add("firewallMACControlConfMACCTRLEnable", ROOT + ".4.4.3.1.1", 2);
		add("firewallMACControlConfBlackListorWhiteList", ROOT + ".4.4.3.1.2", 2);
		add("firewallMACControlConfLogAlert", ROOT + ".4.4.3.1.3", 2);
		add("firewallMACControlConfApply", ROOT + ".4.4.3.1.4", 2);
		// IPS leaves form enable/value pairs for SYN (3/4), UDP (5/6), ICMP (7/8), port scan
		// (9/10) and ARP (18/19). The Block flags at 11 to 17 have no value leaf. The group's
		// apply is at 20.
		add("firewallIPSEnable", ROOT + ".4.4.4.1.1", 2);
		add("firewallIPSLogAlert", ROOT + ".4.4.4.1.2", 2);
		add("firewallIPSSYNFloodDefenseEnable", ROOT + ".4.4.4.1.3", 2);
		add("firewallIPSSYNFloodDefense", ROOT + ".4.4.4.1.4", 2);
		add("firewallIPSUDPFloodDefenseEnable", ROOT + ".4.4.4.1.5", 2);
		add("firewallIPSUDPFloodDefense", ROOT + ".4.4.4.1.6", 2);
		add("firewallIPSICMPFloodDefenseEnable", ROOT + ".4.4.4.1.7", 2);
		add("firewallIPSICMPFloodDefense", ROOT + ".4.4.4.1.8", 2);
		add("firewallIPSPortScanDetectionEnable", ROOT + ".4.4.4.1.9", 2);
		add("firewallIPSPortScanDetection", ROOT + ".4.4.4.1.10", 2);
		add("firewallIPSBlockLandAttackEnable", ROOT + ".4.4.4.1.11", 2);
		add("firewallIPSBlockPingofDeathEnable", ROOT + ".4.4.4.1.12", 2);
		add("firewallIPSBlockIPSpoofEnable", ROOT + ".4.4.4.1.13", 2);
		add("firewallIPSBlockTCPFlagScanEnable", ROOT + ".4.4.4.1.14", 2);
		add("firewallIPSBlockSmurfEnable", ROOT + ".4.4.4.1.15", 2);
		add("firewallIPSBlockTracerouteEnable", ROOT + ".4.4.4.1.16", 2);
		add("firewallIPSBlockFraggleAttackEnable", ROOT + ".4.4.4.1.17", 2);
		add("firewallIPSARPSpoofingDefenceEnable", ROOT + ".4.4.4.1.18", 2);
		add("firewallIPSARPSpoofingDefence", ROOT + ".4.4.4.1.19", 2);
		add("firewallIPSApply", ROOT + ".4.4.4.1.20", 2);
		// Options group .4.4.5.1 with apply at 4. The matching status leaves are under .1.7.2.7.
		add("firewallOptionsStealthMode", ROOT + ".4.4.5.1.1", 2);
		add("firewallOptionsSPI", ROOT + ".4.4.5.1.2", 2);
		add("firewallOptionsDiscardPingfromWAN", ROOT + ".4.4.5.1.3", 2);
		add("firewallOptionsApply", ROOT + ".4.4.5.1.4", 2);
		// The .6 branch starts here. The command script settings are six leaves under .6.1.1.1,
		// with apply at 6.
		add("commandScriptConfEnable", ROOT + ".6.1.1.1.1", 2);
		add("commandScriptConfScriptName", ROOT + ".6.1.1.1.2", 4);
		add("commandScriptConfVersion", ROOT + ".6.1.1.1.3", 4);
		add("commandScriptConfDescription", ROOT + ".6.1.1.1.4", 4);
		add("commandScriptConfUpdatetime", ROOT + ".6.1.1.1.5", 4);
		add("commandScriptConfApply", ROOT + ".6.1.1.1.6", 2);
		// Eighteen TR-069 settings under .6.1.2.1, with apply last at 18.
		add("tr069ConfEnable", ROOT + ".6.1.2.1.1", 2);
		add("tr069ConfInterface", ROOT + ".6.1.2.1.2", 2);
		add("tr069ConfDatamodel", ROOT + ".6.1.2.1.3", 2);
		add("tr069ConfACSURL", ROOT + ".6.1.2.1.4", 4);
		add("tr069ConfACSUserName", ROOT + ".6.1.2.1.5", 4);
		add("tr069ConfACSPassword", ROOT + ".6.1.2.1.6", 4);
		add("tr069ConfConnectionRequestPort", ROOT + ".6.1.2.1.7", 2);
		add("tr069ConfConnectionRequestUserName", ROOT + ".6.1.2.1.8", 4);
		add("tr069ConfConnectionRequestPassword", ROOT + ".6.1.2.1.9", 4);
		add("tr069ConfInform", ROOT + ".6.1.2.1.10", 2);
		add("tr069ConfInformInterval", ROOT + ".6.1.2.1.11", 2);
		add("tr069ConfCertificationSetup", ROOT + ".6.1.2.1.12", 2);
		add("tr069ConfCertificateName", ROOT + ".6.1.2.1.13", 4);
		add("tr069ConfSTUN", ROOT + ".6.1.2.1.14", 2);
		add("tr069ConfSTUNServerAddress", ROOT + ".6.1.2.1.15", 64);
		add("tr069ConfSTUNServerPort", ROOT + ".6.1.2.1.16", 2);
		add("tr069ConfSTUNKeepAlivePeriod", ROOT + ".6.1.2.1.17", 2);
		add("tr069ConfApply", ROOT + ".6.1.2.1.18", 2);
		// Sixteen SNMP agent settings under .6.1.3.1, with apply at 16.
		add("snmpConfLANEnable", ROOT + ".6.1.3.1.1", 2);
		add("snmpConfWANEnable", ROOT + ".6.1.3.1.2", 2);
		add("snmpConfWANInterface", ROOT + ".6.1.3.1.3", 2);
		add("snmpConfv1Enable", ROOT + ".6.1.3.1.4", 2);
		add("snmpConfv2cEnable", ROOT + ".6.1.3.1.5", 2);
		add("snmpConfv3Enable", ROOT + ".6.1.3.1.6", 2);
		add("snmpConfRemoteAccessIPType", ROOT + ".6.1.3.1.7", 2);
		add("snmpConfRemoteAccessIP", ROOT + ".6.1.3.1.8", 4);
		add("snmpConfPort", ROOT + ".6.1.3.1.9", 2);
		add("snmpConfTrapPeriod", ROOT + ".6.1.3.1.10", 2);
		add("snmpConfsysContact", ROOT + ".6.1.3.1.11", 4);
		add("snmpConfsysLocation", ROOT + ".6.1.3.1.12", 4);
		add("snmpConfEnterpriseName", ROOT + ".6.1.3.1.13", 4);
		add("snmpConfEnterpriseNumber", ROOT + ".6.1.3.1.14", 2);
		add("snmpConfEnterpriseOID", ROOT + ".6.1.3.1.15", 4);
		add("snmpConfApply", ROOT + ".6.1.3.1.16", 2);
		// Telnet uses leaves 1 to 3 and SSH 4 to 6 in the same order (LAN, WAN, port), so the SSH
		// leaf equals the Telnet leaf plus 3. Apply is at 7.
		add("telnetandSSHConfTelnetLANEnable", ROOT + ".6.1.4.1.1", 2);
		add("telnetandSSHConfTelnetWANEnable", ROOT + ".6.1.4.1.2", 2);
		add("telnetandSSHConfTelnetServicePort", ROOT + ".6.1.4.1.3", 2);
		add("telnetandSSHConfSSHLANEnable", ROOT + ".6.1.4.1.4", 2);
		add("telnetandSSHConfSSHWANEnable", ROOT + ".6.1.4.1.5", 2);
		add("telnetandSSHConfSSHServicePort", ROOT + ".6.1.4.1.6", 2);
		add("telnetandSSHConfApply", ROOT + ".6.1.4.1.7", 2);
		// Eighteen leaves under .6.4.1.1 holding several enable/apply sets: host name 1/2, login
		// settings 3 to 7, certificate 8 to 12, compression 13/14, and bindings 15 to 18. The
		// binding entries DHCPn sit at 13+n.
		add("passwordandMMIHostName", ROOT + ".6.4.1.1.1", 4);
		add("passwordandMMIHostNameApply", ROOT + ".6.4.1.1.2", 2);
		add("passwordandMMIMMILoginPasswordGuessingAttackMAX", ROOT + ".6.4.1.1.3", 2);
		add("passwordandMMIMMILoginTimeoutEnable", ROOT + ".6.4.1.1.4", 2);
		add("passwordandMMIMMILoginTimeout", ROOT + ".6.4.1.1.5", 2);
		add("passwordandMMIMMISystemBootMode", ROOT + ".6.4.1.1.6", 2);
		add("passwordandMMIMMIApply", ROOT + ".6.4.1.1.7", 2);
		add("passwordandMMICertificateGUIAccessProtocol", ROOT + ".6.4.1.1.8", 2);
		add("passwordandMMICertificateHTTPsCertificateSetup", ROOT + ".6.4.1.1.9", 2);
		add("passwordandMMICertificateName", ROOT + ".6.4.1.1.10", 4);
		add("passwordandMMICertificateKey", ROOT + ".6.4.1.1.11", 4);
		add("passwordandMMICertificateApply", ROOT + ".6.4.1.1.12", 2);
		add("passwordandMMIHTTPCompression", ROOT + ".6.4.1.1.13", 2);
		add("passwordandMMIHTTPCompressionApply", ROOT + ".6.4.1.1.14", 2);
		add("passwordandMMIHTTPBindingDHCP2", ROOT + ".6.4.1.1.15", 2);
		add("passwordandMMIHTTPBindingDHCP3", ROOT + ".6.4.1.1.16", 2);
		add("passwordandMMIHTTPBindingDHCP4", ROOT + ".6.4.1.1.17", 2);
		add("passwordandMMIHTTPBindingApply", ROOT + ".6.4.1.1.18", 2);
		// System information leaves .6.4.2.1.1 to .4 and .7 to .9. Nothing is registered at .5 or
		// .6.
		add("sysinfoSystemInformationModelName", ROOT + ".6.4.2.1.1", 4);
		add("sysinfoSystemInformationDeviceSerialNumber", ROOT + ".6.4.2.1.2", 4);
		add("sysinfoSystemInformationKernelVersion", ROOT + ".6.4.2.1.3", 4);
		add("sysinfoSystemInformationFWVersion", ROOT + ".6.4.2.1.4", 4);
		add("sysinfoSystemInformationSystemTime", ROOT + ".6.4.2.1.7", 4);
		add("sysinfoSystemInformationDeviceUpTime", ROOT + ".6.4.2.1.8", 4);
		add("sysinfoSystemInformationHWVersion", ROOT + ".6.4.2.1.9", 4);
		// Time settings are split into the method at .6.4.3.1, the time server with
		// daylight-saving leaves at .6.4.3.2, manual date and time at .6.4.3.3, and cellular sync
		// at .6.4.3.4.
		add("systimeSystemTimeConfSynchronizationmethod", ROOT + ".6.4.3.1.1", 2);
		add("systimeSystemTimeConfApply", ROOT + ".6.4.3.1.2", 2);
		add("systimeSystemTimeConfNTPService", ROOT + ".6.4.3.1.3", 2);
		add("systimeTimeServerTimeZone", ROOT + ".6.4.3.2.1", 2);
		add("systimeTimeServerServer", ROOT + ".6.4.3.2.2", 4);
		add("systimeTimeServerDaylightSavingTimeEnable", ROOT + ".6.4.3.2.3", 2);
		// The daylight-saving start fields are 4 to 6 and the end fields 7 to 9, in hour, day,
		// month order, so each end leaf is its start leaf plus 3.
		add("systimeTimeServerDaylightSavingTimeStartHour", ROOT + ".6.4.3.2.4", 2);
		add("systimeTimeServerDaylightSavingTimeStartDay", ROOT + ".6.4.3.2.5", 2);
		add("systimeTimeServerDaylightSavingTimeStartMonth", ROOT + ".6.4.3.2.6", 2);
		add("systimeTimeServerDaylightSavingTimeEndHour", ROOT + ".6.4.3.2.7", 2);
		add("systimeTimeServerDaylightSavingTimeEndDay", ROOT + ".6.4.3.2.8", 2);
		add("systimeTimeServerDaylightSavingTimeEndMonth", ROOT + ".6.4.3.2.9", 2);
		add("systimeTimeServerApply", ROOT + ".6.4.3.2.10", 2);
		add("systimeTimeServerSynchronizeimmediately", ROOT + ".6.4.3.2.11", 2);
		// Manual fields run from year to second at 1 to 6. Apply is at 7, but TimeZone comes after
		// it at 8, so this group does not end with its apply leaf.
		add("systimeSetDateTimeManuallyYear", ROOT + ".6.4.3.3.1", 4);
		add("systimeSetDateTimeManuallyMonth", ROOT + ".6.4.3.3.2", 4);
		add("systimeSetDateTimeManuallyDay", ROOT + ".6.4.3.3.3", 4);
		add("systimeSetDateTimeManuallyHour", ROOT + ".6.4.3.3.4", 4);
		add("systimeSetDateTimeManuallyMinute", ROOT + ".6.4.3.3.5", 4);
		add("systimeSetDateTimeManuallySecond", ROOT + ".6.4.3.3.6", 4);
		add("systimeSetDateTimeManuallyApply", ROOT + ".6.4.3.3.7", 2);
		add("systimeSetDateTimeManuallyTimeZone", ROOT + ".6.4.3.3.8", 4);
		add("systimeCellularModuleSync", ROOT + ".6.4.3.4.1", 2);
		// Logging has four groups: web log .1, email .2, syslogd .3 and storage .4. The category
		// enables sit at different leaves in each group. Email places DataUsage at 11 between
		// Attacks and Drop, so its Drop is 12, while syslogd's Drop is 6 and storage's is 9.
		add("syslogWebLogTypeCategorySystemEnable", ROOT + ".6.4.4.1.1", 2);
		add("syslogWebLogTypeCategoryAttacksEnable", ROOT + ".6.4.4.1.2", 2);
		add("syslogWebLogTypeCategoryDropEnable", ROOT + ".6.4.4.1.3", 2);
		add("syslogWebLogTypeCategoryLoginmessageEnable", ROOT + ".6.4.4.1.4", 2);
		add("syslogWebLogTypeCategoryDebugEnable", ROOT + ".6.4.4.1.5", 2);
		add("syslogEmailAlertEnable", ROOT + ".6.4.4.2.1", 2);
		add("syslogEmailAlertServerOption", ROOT + ".6.4.4.2.2", 2);
		add("syslogEmailAlertServerIPFQDN", ROOT + ".6.4.4.2.3", 4);
		add("syslogEmailAlertServerPort", ROOT + ".6.4.4.2.4", 2);
		add("syslogEmailAlertServerUserName", ROOT + ".6.4.4.2.5", 4);
		add("syslogEmailAlertServerPassword", ROOT + ".6.4.4.2.6", 4);
		add("syslogEmailAlertServerEmailAddresses", ROOT + ".6.4.4.2.7", 4);
		add("syslogEmailAlertServerSubject", ROOT + ".6.4.4.2.8", 4);
		add("syslogEmailAlertLogtypeCategorySystemEnable", ROOT + ".6.4.4.2.9", 2);
		add("syslogEmailAlertLogtypeCategoryAttacksEnable", ROOT + ".6.4.4.2.10", 2);
		add("syslogEmailAlertLogtypeCategoryDataUsageEnable", ROOT + ".6.4.4.2.11", 2);
		add("syslogEmailAlertLogtypeCategoryDropEnable", ROOT + ".6.4.4.2.12", 2);
		add("syslogEmailAlertLogtypeCategoryLoginmessageEnable", ROOT + ".6.4.4.2.13", 2);
		add("syslogEmailAlertLogtypeCategoryDebugEnable", ROOT + ".6.4.4.2.14", 2);
		add("syslogEmailAlertSendNow", ROOT + ".6.4.4.2.15", 2);
		add("syslogSyslogdEnable", ROOT + ".6.4.4.3.1", 2);
		add("syslogSyslogdServerOption", ROOT + ".6.4.4.3.2", 2);
		add("syslogSyslogdServerIPFQDN", ROOT + ".6.4.4.3.3", 4);
		add("syslogSyslogdLogtypeCategorySystemEnable", ROOT + ".6.4.4.3.4", 2);
		add("syslogSyslogdLogtypeCategoryAttacksEnable", ROOT + ".6.4.4.3.5", 2);
		add("syslogSyslogdLogtypeCategoryDropEnable", ROOT + ".6.4.4.3.6", 2);
		add("syslogSyslogdLogtypeCategoryLoginmessageEnable", ROOT + ".6.4.4.3.7", 2);
		add("syslogSyslogdLogtypeCategoryDebugEnable", ROOT + ".6.4.4.3.8", 2);
		add("syslogLogtoStorageEnable", ROOT + ".6.4.4.4.1", 2);
		add("syslogLogtoStorageSelectDevice", ROOT + ".6.4.4.4.2", 2);
		add("syslogLogtoStorageLogfilename", ROOT + ".6.4.4.4.3", 4);
		add("syslogLogtoStorageSplitfileEnable", ROOT + ".6.4.4.4.4", 2);
		add("syslogLogtoStorageSplitfileUnit", ROOT + ".6.4.4.4.5", 2);
		add("syslogLogtoStorageSplitfileSize", ROOT + ".6.4.4.4.6", 2);
		add("syslogLogtoStorageLogtypeCategorySystemEnable", ROOT + ".6.4.4.4.7", 2);
		add("syslogLogtoStorageLogtypeCategoryAttacksEnable", ROOT + ".6.4.4.4.8", 2);
		add("syslogLogtoStorageLogtypeCategoryDropEnable", ROOT + ".6.4.4.4.9", 2);
		add("syslogLogtoStorageLogtypeCategoryLoginmessageEnable", ROOT + ".6.4.4.4.10", 2);
		add("syslogLogtoStorageLogtypeCategoryDebugEnable", ROOT + ".6.4.4.4.11", 2);
		// Firmware and configuration transfer leaves .6.4.5.1.1 to .4. The status leaf at 2 sits
		// between the firmware upgrade and the restore leaves.
		add("fwBackupandRestoreFWUpgradetftp", ROOT + ".6.4.5.1.1", 4);
		add("fwBackupandRestoreFWUpgradeStatus", ROOT + ".6.4.5.1.2", 2);
		add("fwBackupandRestoreRestoreConfigurationtftp", ROOT + ".6.4.5.1.3", 4);
		add("fwBackupandRestoreBackupConfigurationtftp", ROOT + ".6.4.5.1.4", 4);
		// Four reboot and reset leaves under .6.4.6.1.
		add("systemOperationRebootType", ROOT + ".6.4.6.1.1", 2);
		add("systemOperationRebootTimeSchedule", ROOT + ".6.4.6.1.2", 2);
		add("systemOperationReboot", ROOT + ".6.4.6.1.3", 2);
		add("systemOperationReset", ROOT + ".6.4.6.1.4", 2);
		// FTP occupies leaves 1 to 11 with its apply at 11, and SFTP leaves 12 to 16 with its own
		// apply at 16, both in one arc.
		add("ftpandSFTPServerConfFTPEnable", ROOT + ".6.7.1.1.1", 2);
		add("ftpandSFTPServerConfFTPPort", ROOT + ".6.7.1.1.2", 2);
		add("ftpandSFTPServerConfFTPTimeout", ROOT + ".6.7.1.1.3", 2);
		add("ftpandSFTPServerConfFTPMaxConnectionsperIP", ROOT + ".6.7.1.1.4", 2);
		add("ftpandSFTPServerConfFTPMaxFTPClients", ROOT + ".6.7.1.1.5", 2);
		add("ftpandSFTPServerConfFTPPASVMode", ROOT + ".6.7.1.1.6", 2);
		add("ftpandSFTPServerConfFTPPortRangeofPASVMode", ROOT + ".6.7.1.1.7", 4);
		add("ftpandSFTPServerConfFTPAutoReportExternalIPinPASVMode", ROOT + ".6.7.1.1.8", 2);
		add("ftpandSFTPServerConfFTPASCIITransferMode", ROOT + ".6.7.1.1.9", 2);
		add("ftpandSFTPServerConfFTPS", ROOT + ".6.7.1.1.10", 2);
		add("ftpandSFTPServerConfFTPApply", ROOT + ".6.7.1.1.11", 2);
		add("ftpandSFTPServerConfSFTPEnable", ROOT + ".6.7.1.1.12", 2);
		add("ftpandSFTPServerConfSFTPviaLAN", ROOT + ".6.7.1.1.13", 2);
		add("ftpandSFTPServerConfSFTPviaWAN", ROOT + ".6.7.1.1.14", 2);
		add("ftpandSFTPServerConfSFTPPort", ROOT + ".6.7.1.1.15", 2);
		add("ftpandSFTPServerConfSFTPApply", ROOT + ".6.7.1.1.16", 2);
		// The capture interface flags follow fixed offsets: WAN n at 5+n, 2.4 GHz VAP n at 9+n,
		// and 5 GHz VAP n at 17+n. For example, 5GVAP3 is at 20. Filter leaves follow at 26 to 32,
		// and apply is last at 33.
		add("packetAnalyzerEnable", ROOT + ".6.10.1.1.1", 2);
		add("packetAnalyzerFileName", ROOT + ".6.10.1.1.2", 4);
		add("packetAnalyzerSplitFilesEnable", ROOT + ".6.10.1.1.3", 2);
		add("packetAnalyzerSplitFilesUnit", ROOT + ".6.10.1.1.4", 2);
		add("packetAnalyzerSplitFilesSize", ROOT + ".6.10.1.1.5", 2);
		add("packetAnalyzerPacketInterfacesWAN1", ROOT + ".6.10.1.1.6", 2);
		add("packetAnalyzerPacketInterfacesWAN2", ROOT + ".6.10.1.1.7", 2);
		add("packetAnalyzerPacketInterfacesWAN3", ROOT + ".6.10.1.1.8", 2);
		add("packetAnalyzerPacketInterfacesWAN4", ROOT + ".6.10.1.1.9", 2);
		add("packetAnalyzerPacketInterfaces24GVAP1", ROOT + ".6.10.1.1.10", 2);
		add("packetAnalyzerPacketInterfaces24GVAP2", ROOT + ".6.10.1.1.11", 2);
		add("packetAnalyzerPacketInterfaces24GVAP3", ROOT + ".6.10.1.1.12", 2);
		add("packetAnalyzerPacketInterfaces24GVAP4", ROOT + ".6.10.1.1.13", 2);
		add("packetAnalyzerPacketInterfaces24GVAP5", ROOT + ".6.10.1.1.14", 2);
		add("packetAnalyzerPacketInterfaces24GVAP6", ROOT + ".6.10.1.1.15", 2);
		add("packetAnalyzerPacketInterfaces24GVAP7", ROOT + ".6.10.1.1.16", 2);
		add("packetAnalyzerPacketInterfaces24GVAP8", ROOT + ".6.10.1.1.17", 2);
		add("packetAnalyzerPacketInterfaces5GVAP1", ROOT + ".6.10.1.1.18", 2);
		add("packetAnalyzerPacketInterfaces5GVAP2", ROOT + ".6.10.1.1.19", 2);
		add("packetAnalyzerPacketInterfaces5GVAP3", ROOT + ".6.10.1.1.20", 2);
		add("packetAnalyzerPacketInterfaces5GVAP4", ROOT + ".6.10.1.1.21", 2);
		add("packetAnalyzerPacketInterfaces5GVAP5", ROOT + ".6.10.1.1.22", 2);
		add("packetAnalyzerPacketInterfaces5GVAP6", ROOT + ".6.10.1.1.23", 2);
		add("packetAnalyzerPacketInterfaces5GVAP7", ROOT + ".6.10.1.1.24", 2);
		add("packetAnalyzerPacketInterfaces5GVAP8", ROOT + ".6.10.1.1.25", 2);
		// Source filters are 27 to 29 and destination filters 30 to 32 in the same MAC, IP, port
		// order, so each destination leaf equals its source leaf plus 3.
		add("packetAnalyzerCaptureFiltersFilterEnable", ROOT + ".6.10.1.1.26", 2);
		add("packetAnalyzerCaptureFiltersSourceMACs", ROOT + ".6.10.1.1.27", 4);
		add("packetAnalyzerCaptureFiltersSourceIPs", ROOT + ".6.10.1.1.28", 4);
		add("packetAnalyzerCaptureFiltersSourcePorts", ROOT + ".6.10.1.1.29", 4);
		add("packetAnalyzerCaptureFiltersDestinationMACs", ROOT + ".6.10.1.1.30", 4);
		add("packetAnalyzerCaptureFiltersDestinationIPs", ROOT + ".6.10.1.1.31", 4);
		add("packetAnalyzerCaptureFiltersDestinationPorts", ROOT + ".6.10.1.1.32", 4);
		add("packetAnalyzerApply", ROOT + ".6.10.1.1.33", 2);
		// Ping (1 to 4), traceroute (5 to 8) and wake-on-LAN (9, 10) share one flat arc,
		// .6.10.2.1. Each tool's Action leaf closes its run.
		add("diagnosticToolsPingTestHostIP", ROOT + ".6.10.2.1.1", 4);
		add("diagnosticToolsPingTestOuterInterface", ROOT + ".6.10.2.1.2", 2);
		add("diagnosticToolsPingTestLANSource", ROOT + ".6.10.2.1.3", 2);
		add("diagnosticToolsPingTestAction", ROOT + ".6.10.2.1.4", 2);
		add("diagnosticToolsTracertTestHostIP", ROOT + ".6.10.2.1.5", 4);
		add("diagnosticToolsTracertTestInterface", ROOT + ".6.10.2.1.6", 2);
		add("diagnosticToolsTracertTestProtocol", ROOT + ".6.10.2.1.7", 2);
		add("diagnosticToolsTracertTestAction", ROOT + ".6.10.2.1.8", 2);
		add("diagnosticToolsWakeonLANMAC", ROOT + ".6.10.2.1.9", 4);
		add("diagnosticToolsWakeonLANAction", ROOT + ".6.10.2.1.10", 2);
		// Port setup uses an enable scalar .6.10.3.1.1, a six-column table .6.10.3.2.1, and apply
		// .6.10.3.3.1, with no TableDelete leaf.
		add("ethernetPortSetupEnable", ROOT + ".6.10.3.1.1", 2);
		add("ethernetPortSetupListIndex", ROOT + ".6.10.3.2.1.1.1", 2);
		add("ethernetPortSetupListFlowControl", ROOT + ".6.10.3.2.1.1.2", 2);
		add("ethernetPortSetupListSpeed", ROOT + ".6.10.3.2.1.1.3", 2);
		add("ethernetPortSetupListDuplex", ROOT + ".6.10.3.2.1.1.4", 2);
		add("ethernetPortSetupListLink", ROOT + ".6.10.3.2.1.1.5", 2);
		add("ethernetPortSetupListEnable", ROOT + ".6.10.3.2.1.1.6", 2);
		add("ethernetPortSetupApply", ROOT + ".6.10.3.3.1", 2);
		// The last registrations form the .7 branch. Each of the three groups .7.4.g.1 holds a
		// setting leaf at 1 and an apply leaf at 2.
		add("smsandEventConfEventManagement", ROOT + ".7.4.1.1.1", 2);
		add("smsandEventConfApply", ROOT + ".7.4.1.1.2", 2);
		add("smsandEventManagingEventsEnable", ROOT + ".7.4.2.1.1", 2);
		add("smsandEventManagingEventsApply", ROOT + ".7.4.2.1.2", 2);
		add("smsandEventNotifyingEventsEnable", ROOT + ".7.4.3.1.1", 2);
		add("smsandEventNotifyingEventsApply", ROOT + ".7.4.3.1.2", 2);
	}
}
