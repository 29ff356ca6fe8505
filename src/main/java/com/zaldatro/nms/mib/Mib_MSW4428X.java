/*
 * Holds the OID tables for one switch model, plus the helpers that convert that model's values.
 * init calls twenty-three per-group initializers. Each builds a fresh name/OID/type-code array and
 * passes it, with MODULE, the version "1.003" and a null base, to the static add inherited from
 * Mib. The converters keep no state: port and VLAN lists move between BitHelper list strings and
 * byte arrays, and a VLAN list is split into four 1024-bit quarters of 128 bytes each. The other
 * helpers strip version prefixes, read big-endian integers and format second-based times in UTC.
 * getMibVersion returns the same "1.003" that init registers under.
 */
package com.zaldatro.nms.mib;

import com.zaldatro.nms.util.BitHelper;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;
/**
 * MIB definitions for the MSW4428X: OID constants, value converters for port and VLAN
 * lists, time and version helpers, and the registration of the per-module initializers.
 */
public class Mib_MSW4428X extends Mib {
	/**
	 * Every initializer passes this constant to add, so all rows in this class register under one
	 * module. Changing it moves the whole table set at once, not a single group.
	 */
	private static final Module MODULE = Module.MSW4428X;
	/**
	 * getOidName puts this prefix in front of short names. It matches the "ctc" written out at the
	 * start of every registered name below, so changing one without the other breaks that match.
	 */
	private static final String VENDOR = "ctc";
	//product root
	public static final String OID_PRODUCT = ".1.3.6.1.4.1.4756.171";
	//firmware version
	public static final String OID_VERSION = OID_PRODUCT + ".28.1.3.3.1.4.1";
	
	/**
	 * Builds a full registered name from its short form. For example, "AclConfigAceAction" becomes
	 * "ctcAclConfigAceAction", which initAcl_1_003 registers. No separator is added, so the short
	 * form must begin with the capital letter that follows the prefix. A null name gives "ctcnull"
	 * through string concatenation rather than an exception.
	 */
	public static String getOidName(String name) {
		return VENDOR + name;
	}
	
	/**
	 * Since the result is fixed, a null or empty firmware string also gives "1.003" and throws
	 * nothing. Callers can pass the result straight to lookups keyed by the version under which
	 * init registered every group.
	 */
	public static String getMibVersion(String firmware) {
		// The firmware argument is ignored, which matches the single "1.003" set registered in
		// init.
		return "1.003";
	}
	
	/**
	 * Decodes a port-list value with BitHelper.toBitList and returns the result unchanged.
	 * toCTCPortList goes the other way through BitHelper.bitBytes. Neither helper reads or writes
	 * any field, so calls in any order or from several threads share no data in this class.
	 */
	public static String getCTCPortList(byte[] value) {
		return BitHelper.toBitList(value);
	}
	
	/**
	 * Encodes a port-list string into bytes. Together with getCTCPortList it pairs
	 * BitHelper.bitBytes with BitHelper.toBitList for the port-list direction.
	 */
	public static byte[] toCTCPortList(String value) {
		// bitBytes does all the parsing. The length check below only shapes the result and does
		// not validate the input.
		byte[] bs = BitHelper.bitBytes(value);
		// An empty list yields one zero byte, never a zero-length array.
		if (bs.length == 0)
			return new byte[1];
		// A non-empty result is returned as bitBytes built it, with no padding to a fixed length.
		// The VLAN quarters below are handled differently and forced to 128 bytes.
		return bs;
	}
	
	/**
	 * Joins four quarter bitmaps into one VLAN list string. value0 covers ids 0 to 1023, value1
	 * covers 1024 to 2047, value2 covers 2048 to 3071 and value3 covers 3072 to 4095. This is the
	 * same four-way split as the 0To1K through 3KTo4K objects registered in the MSTP and VLAN
	 * groups. The arguments are taken in quarter order, so passing them shuffled shifts every id
	 * by a multiple of 1024.
	 */
	public static String getCTCVlanListQuarter(byte[] value0, byte[] value1, byte[] value2, byte[] value3) {
		// Absolute ids from all four quarters are collected first, so a single toBitList call at
		// the end produces one list rather than four joined strings.
		ArrayList<Integer> lsVlans = new ArrayList<Integer>();
		// Putting the parameters in an array lets one loop apply the offset 1024 * i by position,
		// with i running from 0 to 3.
		byte[][] lists = new byte[][] {value0, value1, value2, value3};
		// each quarter holds 1024 VLAN ids
		for (int i = 0; i < lists.length; i++) {
			// Each bit number toBitArray returns for this quarter is treated as an offset inside
			// it. Adding 1024 * i turns it into an absolute VLAN id.
			for (int x : BitHelper.toBitArray(lists[i])) {
				// Bit 5 of quarter 2 becomes VLAN 2053.
				lsVlans.add(1024 * i + x);
			}
		}
		// The Integer[] overload of toBitList is used here rather than the byte[] one, because the
		// values are already absolute ids, not bitmap bytes.
		return BitHelper.toBitList(lsVlans.toArray(new Integer[0]));
	}
	
	/**
	 * Splits a VLAN list string into four 128-byte bitmaps, the opposite direction to
	 * getCTCVlanListQuarter. Element 0 holds ids 0 to 1023 and element 3 holds 3072 to 4095. For
	 * example, id 1500 lands in quarter 1 as bit 476, because 1500 / 1024 = 1 and 1500 % 1024 =
	 * 476.
	 */
	public static byte[][] toCTCVlanListQuarters(String value) {
		// Four empty buckets are created before any id is routed, so a quarter with no ids still
		// yields a zero-filled array rather than null.
		ArrayList<ArrayList<Integer>> lsVlans = new ArrayList<ArrayList<Integer>>();
		for (int i = 0; i < 4; i++)
			lsVlans.add(new ArrayList<Integer>());
		// Here toBitArray takes the String overload and parses the whole list into ids. Integer
		// division and remainder then route each id to its quarter and its bit within that
		// quarter.
		for (int vid : BitHelper.toBitArray(value)) {
			// Each quarter holds 1024 VLAN ids, so VLAN 4095 becomes bit 1023 of quarter 3. An id
			// of 4096 or more has no quarter and throws.
			lsVlans.get(vid / 1024).add(vid % 1024);
		}
		// Sized to four from the start. Every slot is filled by the loop below, whether or not its
		// bucket received any ids.
		byte[][] bytes = new byte[4][];
		// Quarters are handled in index order, so bytes[i] always comes from bucket i and lines up
		// with the value-i argument order of getCTCVlanListQuarter.
		for (int i = 0; i < 4; i++) {
			// Each bucket is turned back into a list string only so that bitBytes can build its
			// bitmap. The numbers in it are now offsets within the quarter, not absolute ids.
			String list = BitHelper.toBitList(lsVlans.get(i).toArray(new Integer[0]));
			// Every quarter is forced to 128 bytes (1024 bits), so an empty quarter is sent as 128
			// zero bytes.
			bytes[i] = Arrays.copyOf(BitHelper.bitBytes(list), 128);
		}
		// Arrays.copyOf always returns a new array, padding with zeros or cutting at 128. No
		// element of the result is an array that BitHelper returned.
		return bytes;
	}
	
	/**
	 * Converts a raw counter value to a decimal string. For example, the bytes {0x01, 0x00} read
	 * as 256. An empty array makes the BigInteger constructor throw NumberFormatException, and a
	 * null array throws NullPointerException.
	 */
	public static String getCTCUnsigned64(byte[] value) {
		// The bytes are read big-endian as two's complement.
		return new BigInteger(value).toString();
	}
	
	/**
	 * Removes every occurrence of "Ver ", not just a leading one, so "Ver 1.2.3" becomes "1.2.3".
	 * Only that exact case with the trailing space matches, so "ver 1.2" and "Ver1.2" come back
	 * unchanged. A null value throws NullPointerException.
	 */
	public static String getVersion(String value) {
		return value.replace("Ver ", "");
	}
	
	/**
	 * Removes every capital V anywhere in the string. For example, "V1.0" gives "1.0" and "V2.1V"
	 * gives "2.1". A lower-case v is kept, and a null value throws NullPointerException.
	 */
	public static String getHWVersion(String value) {
		return value.replace("V", "");
	}
	
	/**
	 * Returns a "yyyy-MM-dd HH:mm:ss" string. The offset is applied by shifting the instant itself
	 * rather than by choosing a time zone. A negative offset shifts backwards: time 3600 with
	 * offset -60 gives 3600 - 3600 = 0 seconds, which is "1970-01-01 00:00:00".
	 */
	public static String getTime(long time, int offset) {
		// The Calendar only carries the instant. Its default zone does not affect the text,
		// because the formatter below is given its own zone before formatting.
		Calendar cal = Calendar.getInstance();
		// The offset is in minutes and time is in seconds, so both become milliseconds before
		// formatting in UTC. For example, time 0 with offset 480 gives "1970-01-01 08:00:00".
		cal.setTimeInMillis((time + offset * 60) * 1000);
		// A new formatter is built on every call, so no SimpleDateFormat instance is shared
		// between calls or threads.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Formatting in UTC is what makes the manual offset shift come out right. With the JVM
		// default zone, that zone's own offset would be added on top of the shift already applied.
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		// The shifted instant is printed as UTC wall-clock text. For example, time 1 with offset 0
		// gives "1970-01-01 00:00:01".
		return df.format(cal.getTime());
	}

	
	/**
	 * Module registration, if module has new update, add a new entry will be ok.
	 * */
	protected static void init() {
		// Every call below passes the literal "1.003", the same string getMibVersion returns, and
		// a null base. Each initializer builds its own local array and returns after one add call,
		// so no call depends on state left by another. The ACL group, registered first, lives
		// under .171.17.1 with capabilities at .1.1, config at .1.2, status at .1.3 and control at
		// .1.4. Its config branch holds an interface table (.2.2.1), a rate-limiter table
		// (.2.3.1), the ACE table (.2.4.1), the ACE row editor (.2.4.2) and an ACE precedence
		// table (.2.4.3).
		initAcl_1_003("1.003", null);
		// The aggregation group under .171.19.1 has 13 rows: four hash-mode globals, a
		// three-column config group table and a six-column status group table. Both tables carry
		// AggrMode, but at different arcs, column 3 in config and column 5 in status, so that
		// column number cannot be reused between them. PortMembers, ConfiguredPorts and
		// AggregatedPorts use code "4". The four hash-mode globals and the AggrIndexNo columns use
		// "2".
		initAggr_1_003("1.003", null);
		// The daylight-saving group under .171.97.1.2.1 has 18 scalar rows and no tables, so no
		// row has an index column. TimeZoneAcronym is the only row with code "4". TimeZoneOffset,
		// SummerTimeMode and SummerTimeOffset use "2", and the fourteen summer-time start and end
		// fields use "66".
		initDaylightSaving_1_003("1.003", null);
		// The DDMI group under .171.121.1 has one global mode scalar at .2.1.1 and a single status
		// interface table at .3.2.1, 40 rows in all. The table holds both the A0 identity columns
		// and the A2 measurement columns, keyed by IfIndex at column 1. A new A0 field would go
		// after column 13 without reaching the 1002 block.
		initDdmi_1_003("1.003", null);
		// The DHCPv6 client group under .171.126.1 has one capability scalar, a config interface
		// table with its row editor, two status tables and one restart control. The status tables
		// are information at .3.1.1.1 and statistics at .3.1.2.1. PreferredLifetime,
		// ValidLifetime, T1 and T2 use code "70", and every statistics counter uses "66". Both
		// status tables put IfIndex at column 1 with code "2".
		initDhcp6Client_1_003("1.003", null);
		// The DNS group under .171.53.1 has 18 rows: five capability flags, four global config
		// leaves, a four-column config servers table, one status global and a four-column status
		// servers table. The IfIndex column is at different arcs in the two server tables, column
		// 4 in config and column 3 in status. Precedence is the only column with code "66" in
		// either table. The status globals hold one scalar, DefaultDomainNameSuffix, at .3.1.1.1.
		initDns_1_003("1.003", null);
		// The firmware group under .171.28.1 has 16 rows. OID_VERSION is OID_PRODUCT plus
		// .28.1.3.3.1.4.1, which is the ctcFirmwareStatusSwitchVersion column (.171.28.1.3.3.1.4)
		// with .1 added at the end. That constant is built by concatenation, so it follows any
		// change to OID_PRODUCT. The literal OIDs in this table do not follow such a change and
		// would have to be edited separately.
		initFirmware_1_003("1.003", null);
		// The GVRP group under .171.89.1.2 has seven rows: five globals and a two-column interface
		// table. All seven use code "2", including JoinTime, LeaveTime, LeaveAllTime and MaxVlans.
		// The group has no status, control or statistics branch, so every OID sits under the
		// config arc .2.
		initGvrp_1_003("1.003", null);
		// The configuration-file group under .171.101.1 has 18 rows and no config branch: status
		// is at .3 and control is at .4. The control branch holds two global scalars,
		// ReloadDefault and DeleteFile, and six copy-config scalars at .4.2.1 to .4.2.6. In that
		// copy block, the source and the destination each take a type field with code "2" followed
		// by a file field with code "4" on the next arc.
		initIcfg_1_003("1.003", null);
		// The IP group under .171.102.1 has five branches: capabilities .1, config .2, status .3,
		// control .4 and statistics .5. Config holds an interface table with its row editor,
		// per-interface IPv4 and IPv6 tables, and IPv4 and IPv6 static route tables, each route
		// table with its own editor. IPv4 addresses, masks and next hops use code "64", and the
		// IPv6 ones use "4". The three statistics and ACD clear controls use "66", while the two
		// neighbour-table clears use "2".
		initIp_1_003("1.003", null);
		// The LACP group under .171.35.1 has 27 rows. Every table in it puts InterfaceNo at column
		// 1 with code "2", and the globals branch holds one scalar, SystemPriority. The four
		// statistics counters use "70". PartnerSystemID, LocalPorts and both OperState columns use
		// "4". Statistics sit at .5.3, not .5.1, so the branch number cannot be inferred from a
		// table's position in the list.
		initLacp_1_003("1.003", null);
		// The loop-protection group under .171.91.1 has 12 rows: three global scalars, a
		// four-column interface config table and a five-column interface status table.
		// TransmitInterval, ShutdownPeriod and LoopCount use code "66", LastLoop uses "4", and
		// every other row uses "2". Both interface tables start with IfIndex at column 1.
		initLoopProtection_1_003("1.003", null);
		// The MAC group under .171.12.1 has one capability scalar at .1.1, config at .2, status at
		// .3 and a single control scalar, FlushAll, at .4.1. Every VlanId column across the FDB
		// and VLAN-learn tables uses code "66", while the two IfIndex columns, in port learning
		// and port statistics, use "2".
		initMac_1_003("1.003", null);
		// The MSTP group under .171.20.1 covers config at .2 and status at .3, with no control
		// branch. The MSTI aggregation table at .2.7.1 has columns 1, 3 and 4 but no column 2.
		// This keeps AdminPathCost and AdminPortPriority on the same arcs as in the MSTI interface
		// table at .2.6.1, where column 2 is Instance. The four VlanBitmap AccessVlans columns use
		// "4" and split VLANs 0-1K through 3K-4K, the same four-way split the quarter helpers
		// above work with.
		initMstp_1_003("1.003", null);
		// The NAS group under .171.21.1 has twelve globals at .2.1.1 to .2.1.12. The re-auth
		// config table, the status table, the last-supplicant table, both control tables and both
		// statistics tables all key on InterfaceNo at column 1 with code "2". GuestVlanId,
		// QosClass and the VlanId columns use "66", while LastSupplicantMac and
		// LastSupplicantIdentity use "4".
		initNas_1_003("1.003", null);
		// The NTP group under .171.57.1.2 has three rows only: a global Mode scalar and a
		// two-column server table keyed by Index. There is no status, control or statistics
		// branch. The parameters are named version and size, but they receive the same "1.003" and
		// null as every other initializer and pass them to add in the same positions.
		initNtp_1_003("1.003", null);
		// The port group under .171.11.1 has config at .2, status at .3, control at .4 and
		// statistics at .5. The status branch skips .3.2, going straight from information at .3.1
		// to VeriPhy results at .3.3. Every statistics counter uses code "70". The only "66" rows
		// are AdvertiseDisabled, MTU and PFC in the config table, and the four VeriPhy length
		// columns.
		initPort_1_003("1.003", null);
		// The port-security group under .171.66.1 has capabilities at .1, config at .2, status at
		// .3 and control at .4. The ten capability scalars are Users and PoolSize, followed by
		// min/max pairs for Limit, ViolateLimit, AgeTime and HoldTime on consecutive arcs. The
		// control globals at .4.1.1 alternate a Specific selector with code "2" and the value that
		// follows it: Ifindex, VlanId and MacAddress.
		initPsec_1_003("1.003", null);
		// The syslog group under .171.37.1 has 11 rows: three server scalars, a five-column
		// history status table and a three-column history control table. There are no capabilities
		// or statistics branches.
		initSyslog_1_003("1.003", null);
		// The system-utility group under .171.24.1 holds capabilities; config for system info,
		// system time, a temperature-monitor table and fan control; status for CPU load, power
		// supply, fan and temperature readings, uptime, board info and a second
		// temperature-monitor table; and reboot and LED controls. It has 43 rows in all, and
		// BoardInfoHWVersion is registered with code "4".
		initSysutil_1_003("1.003", null);
		// The UPnP group under .171.52.1 has six rows. Only Ttl uses code "66".
		// AdvertisingDuration and StaticIpInterfaceId use "2", like the mode scalars.
		initUpnp_1_003("1.003", null);
		// The VCL group under .171.79.1.2 has 32 rows in four tables (MAC, IP subnet, protocol and
		// protocol group), each followed by its row editor. The protocol branch nests one level
		// deeper, at .2.3.1 and .2.3.2, so its table columns end in .1.1.N and its editors in .2.N
		// below those arcs. IpSubnetAddress uses "64" where MacAddress uses "4".
		initVcl_1_003("1.003", null);
		// The VLAN group under .171.13.1 is registered last, with capabilities, config and status
		// branches. The global access-VLAN objects sit at .2.1.1.2 to .2.1.1.5, and the
		// per-interface Trunk, Hybrid and Forbidden sets each take four "4" columns named by 1K
		// range. VLAN ids and filter ids use "66", while IfIndex, mode and type columns use "2".
		// The membership table's PortList uses "4", as do the other port-list columns in this
		// class.
		initVlan_1_003("1.003", null);
	}
	
	/**
	 * Registers the complete ACL object set in one call. version and base are not read here. They
	 * go to add unchanged, together with MODULE, so their accepted values are whatever add
	 * requires.
	 */
	private static void initAcl_1_003(String version, String base)
	{
		// The ACE table's final arcs are grouped in hundreds by field family, as the names show:
		// 1xx hit actions, 2xx ingress and policy, 3xx VLAN, 4xx frame type, 5xx Ethernet, 6xx
		// ARP, 7xx IPv4, 8xx IPv6, with Action alone at 10000. The row editor at .2.4.2 uses
		// exactly the same final arcs. The interface config table also uses 101 to 107, but
		// numbers them its own way: RateLimiterId is 103 there and 105 in the ACE table.
		add(new String[][] {{ "ctcAclCapabilitiesAceIdMax", ".1.3.6.1.4.1.4756.171.17.1.1.1", "66" },
							{ "ctcAclCapabilitiesPolicyIdMax", ".1.3.6.1.4.1.4756.171.17.1.1.2", "66" },
							{ "ctcAclCapabilitiesRateLimiterIdMax", ".1.3.6.1.4.1.4756.171.17.1.1.3", "66" },
							{ "ctcAclCapabilitiesEvcPolicerIdMax", ".1.3.6.1.4.1.4756.171.17.1.1.4", "66" },
							{ "ctcAclCapabilitiesRateLimiterBitRateSupported", ".1.3.6.1.4.1.4756.171.17.1.1.5", "2" },
							{ "ctcAclCapabilitiesEvcPolicerSupported", ".1.3.6.1.4.1.4756.171.17.1.1.6", "2" },
							{ "ctcAclCapabilitiesMirrorSupported", ".1.3.6.1.4.1.4756.171.17.1.1.7", "2" },
							{ "ctcAclCapabilitiesMultipleRedirectPortsSupported", ".1.3.6.1.4.1.4756.171.17.1.1.8", "2" },
							{ "ctcAclCapabilitiesSecondLookupSupported", ".1.3.6.1.4.1.4756.171.17.1.1.9", "2" },
							{ "ctcAclCapabilitiesMultipleIngressPortsSupported", ".1.3.6.1.4.1.4756.171.17.1.1.10", "2" },
							{ "ctcAclCapabilitiesEgressPortSupported", ".1.3.6.1.4.1.4756.171.17.1.1.11", "2" },
							{ "ctcAclCapabilitiesVlanTaggedSupported", ".1.3.6.1.4.1.4756.171.17.1.1.12", "2" },
							{ "ctcAclCapabilitiesStackableAceSupported", ".1.3.6.1.4.1.4756.171.17.1.1.13", "2" },
							{ "ctcAclConfigInterfaceConfigIfIndex", ".1.3.6.1.4.1.4756.171.17.1.2.2.1.1.1", "2" },
							{ "ctcAclConfigInterfaceConfigPolicyId", ".1.3.6.1.4.1.4756.171.17.1.2.2.1.1.2", "66" },
							{ "ctcAclConfigInterfaceConfigHitAction", ".1.3.6.1.4.1.4756.171.17.1.2.2.1.1.101", "2" },
							{ "ctcAclConfigInterfaceConfigRedirectPortList", ".1.3.6.1.4.1.4756.171.17.1.2.2.1.1.102", "4" },
							{ "ctcAclConfigInterfaceConfigRateLimiterId", ".1.3.6.1.4.1.4756.171.17.1.2.2.1.1.103", "66" },
							{ "ctcAclConfigInterfaceConfigEvcPolicerId", ".1.3.6.1.4.1.4756.171.17.1.2.2.1.1.104", "66" },
							{ "ctcAclConfigInterfaceConfigMirror", ".1.3.6.1.4.1.4756.171.17.1.2.2.1.1.105", "2" },
							{ "ctcAclConfigInterfaceConfigLogging", ".1.3.6.1.4.1.4756.171.17.1.2.2.1.1.106", "2" },
							{ "ctcAclConfigInterfaceConfigShutdown", ".1.3.6.1.4.1.4756.171.17.1.2.2.1.1.107", "2" },
							{ "ctcAclConfigRateLimiterRateLimiterId", ".1.3.6.1.4.1.4756.171.17.1.2.3.1.1", "2" },
							{ "ctcAclConfigRateLimiterBitRateEnable", ".1.3.6.1.4.1.4756.171.17.1.2.3.1.2", "2" },
							{ "ctcAclConfigRateLimiterBitRate", ".1.3.6.1.4.1.4756.171.17.1.2.3.1.3", "66" },
							{ "ctcAclConfigRateLimiterPacketRate", ".1.3.6.1.4.1.4756.171.17.1.2.3.1.4", "66" },
							{ "ctcAclConfigAceAceId", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.1", "2" },
							{ "ctcAclConfigAceNextAceId", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.2", "66" },
							{ "ctcAclConfigAceHitAction", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.101", "2" },
							{ "ctcAclConfigAceRedirectPortList", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.102", "4" },
							{ "ctcAclConfigAceRedirectPortListSwitchPort", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.103", "66" },
							{ "ctcAclConfigAceEgressPortList", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.104", "4" },
							{ "ctcAclConfigAceRateLimiterId", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.105", "66" },
							{ "ctcAclConfigAceEvcPolicerId", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.106", "66" },
							{ "ctcAclConfigAceMirror", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.107", "2" },
							{ "ctcAclConfigAceLogging", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.108", "2" },
							{ "ctcAclConfigAceShutdown", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.109", "2" },
							{ "ctcAclConfigAceIngressPortListMode", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.201", "2" },
							{ "ctcAclConfigAceIngressPortList", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.202", "4" },
							{ "ctcAclConfigAceIngressPortListSwitch", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.203", "66" },
							{ "ctcAclConfigAceIngressPortListSwitchPort", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.204", "66" },
							{ "ctcAclConfigAcePolicyValue", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.205", "66" },
							{ "ctcAclConfigAcePolicyMask", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.206", "66" },
							{ "ctcAclConfigAceSecondLookup", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.207", "2" },
							{ "ctcAclConfigAceVlanId", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.301", "66" },
							{ "ctcAclConfigAceVlanTagPriority", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.302", "2" },
							{ "ctcAclConfigAceVlanTagged", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.303", "2" },
							{ "ctcAclConfigAceFrameType", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.401", "2" },
							{ "ctcAclConfigAceDestMacOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.402", "2" },
							{ "ctcAclConfigAceEtherSrcMacOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.501", "2" },
							{ "ctcAclConfigAceEtherSrcMac", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.502", "4" },
							{ "ctcAclConfigAceEtherDestMac", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.503", "4" },
							{ "ctcAclConfigAceEtherType", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.504", "66" },
							{ "ctcAclConfigAceArpSrcMacOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.601", "2" },
							{ "ctcAclConfigAceArpSrcMac", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.602", "4" },
							{ "ctcAclConfigAceArpSenderIp", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.603", "64" },
							{ "ctcAclConfigAceArpSenderIpMask", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.604", "64" },
							{ "ctcAclConfigAceArpTargetIp", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.605", "64" },
							{ "ctcAclConfigAceArpTargetIpMask", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.606", "64" },
							{ "ctcAclConfigAceArpOpcode", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.607", "2" },
							{ "ctcAclConfigAceArpFlagReq", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.608", "2" },
							{ "ctcAclConfigAceArpFlagSha", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.609", "2" },
							{ "ctcAclConfigAceArpFlagTha", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.610", "2" },
							{ "ctcAclConfigAceArpFlagHln", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.611", "2" },
							{ "ctcAclConfigAceArpFlagHrd", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.612", "2" },
							{ "ctcAclConfigAceArpFlagPro", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.613", "2" },
							{ "ctcAclConfigAceIpv4ProtocolOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.701", "2" },
							{ "ctcAclConfigAceIpv4Protocol", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.702", "66" },
							{ "ctcAclConfigAceIpv4SrcIp", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.703", "64" },
							{ "ctcAclConfigAceIpv4SrcIpMask", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.704", "64" },
							{ "ctcAclConfigAceIpv4DestIp", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.705", "64" },
							{ "ctcAclConfigAceIpv4DestIpMask", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.706", "64" },
							{ "ctcAclConfigAceIpv4IcmpTypeOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.707", "2" },
							{ "ctcAclConfigAceIpv4IcmpType", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.708", "66" },
							{ "ctcAclConfigAceIpv4IcmpCodeOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.709", "2" },
							{ "ctcAclConfigAceIpv4IcmpCode", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.710", "66" },
							{ "ctcAclConfigAceIpv4SrcPortOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.711", "2" },
							{ "ctcAclConfigAceIpv4SrcPort", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.712", "66" },
							{ "ctcAclConfigAceIpv4SrcPortRange", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.713", "66" },
							{ "ctcAclConfigAceIpv4DestPortOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.714", "2" },
							{ "ctcAclConfigAceIpv4DestPort", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.715", "66" },
							{ "ctcAclConfigAceIpv4DestPortRange", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.716", "66" },
							{ "ctcAclConfigAceIpv4FlagTtl", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.717", "2" },
							{ "ctcAclConfigAceIpv4FlagFragment", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.718", "2" },
							{ "ctcAclConfigAceIpv4FlagIpOption", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.719", "2" },
							{ "ctcAclConfigAceIpv4TcpFlagFin", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.720", "2" },
							{ "ctcAclConfigAceIpv4TcpFlagSyn", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.721", "2" },
							{ "ctcAclConfigAceIpv4TcpFlagRst", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.722", "2" },
							{ "ctcAclConfigAceIpv4TcpFlagPsh", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.723", "2" },
							{ "ctcAclConfigAceIpv4TcpFlagAck", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.724", "2" },
							{ "ctcAclConfigAceIpv4TcpFlagUrg", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.725", "2" },
							{ "ctcAclConfigAceIpv6NextHeaderOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.801", "2" },
							{ "ctcAclConfigAceIpv6NextHeader", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.802", "66" },
							{ "ctcAclConfigAceIpv6Icmpv6TypeOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.803", "2" },
							{ "ctcAclConfigAceIpv6Icmpv6Type", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.804", "66" },
							{ "ctcAclConfigAceIpv6Icmpv6CodeOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.805", "2" },
							{ "ctcAclConfigAceIpv6Icmpv6Code", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.806", "66" },
							{ "ctcAclConfigAceIpv6SrcIp", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.807", "4" },
							{ "ctcAclConfigAceIpv6SrcIpMask", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.808", "4" },
							{ "ctcAclConfigAceIpv6SrcPortOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.809", "2" },
							{ "ctcAclConfigAceIpv6SrcPort", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.810", "66" },
							{ "ctcAclConfigAceIpv6SrcPortRange", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.811", "66" },
							{ "ctcAclConfigAceIpv6DestPortOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.812", "2" },
							{ "ctcAclConfigAceIpv6DestPort", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.813", "66" },
							{ "ctcAclConfigAceIpv6DestPortRange", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.814", "66" },
							{ "ctcAclConfigAceIpv6FlagTtl", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.815", "2" },
							{ "ctcAclConfigAceIpv6TcpFlagFin", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.816", "2" },
							{ "ctcAclConfigAceIpv6TcpFlagSyn", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.817", "2" },
							{ "ctcAclConfigAceIpv6TcpFlagRst", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.818", "2" },
							{ "ctcAclConfigAceIpv6TcpFlagPsh", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.819", "2" },
							{ "ctcAclConfigAceIpv6TcpFlagAck", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.820", "2" },
							{ "ctcAclConfigAceIpv6TcpFlagUrg", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.821", "2" },
							{ "ctcAclConfigAceAction", ".1.3.6.1.4.1.4756.171.17.1.2.4.1.1.10000", "66" },
							{ "ctcAclConfigAceRowEditorAceId", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.1", "2" },
							{ "ctcAclConfigAceRowEditorNextAceId", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.2", "66" },
							{ "ctcAclConfigAceRowEditorHitAction", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.101", "2" },
							{ "ctcAclConfigAceRowEditorRedirectPortList", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.102", "4" },
							{ "ctcAclConfigAceRowEditorRedirectPortListSwitchPort", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.103", "66" },
							{ "ctcAclConfigAceRowEditorEgressPortList", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.104", "4" },
							{ "ctcAclConfigAceRowEditorRateLimiterId", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.105", "66" },
							{ "ctcAclConfigAceRowEditorEvcPolicerId", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.106", "66" },
							{ "ctcAclConfigAceRowEditorMirror", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.107", "2" },
							{ "ctcAclConfigAceRowEditorLogging", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.108", "2" },
							{ "ctcAclConfigAceRowEditorShutdown", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.109", "2" },
							{ "ctcAclConfigAceRowEditorIngressPortListMode", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.201", "2" },
							{ "ctcAclConfigAceRowEditorIngressPortList", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.202", "4" },
							{ "ctcAclConfigAceRowEditorIngressPortListSwitch", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.203", "66" },
							{ "ctcAclConfigAceRowEditorIngressPortListSwitchPort", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.204", "66" },
							{ "ctcAclConfigAceRowEditorPolicyValue", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.205", "66" },
							{ "ctcAclConfigAceRowEditorPolicyMask", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.206", "66" },
							{ "ctcAclConfigAceRowEditorSecondLookup", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.207", "2" },
							{ "ctcAclConfigAceRowEditorVlanId", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.301", "66" },
							{ "ctcAclConfigAceRowEditorVlanTagPriority", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.302", "2" },
							{ "ctcAclConfigAceRowEditorVlanTagged", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.303", "2" },
							{ "ctcAclConfigAceRowEditorFrameType", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.401", "2" },
							{ "ctcAclConfigAceRowEditorDestMacOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.402", "2" },
							{ "ctcAclConfigAceRowEditorEtherSrcMacOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.501", "2" },
							{ "ctcAclConfigAceRowEditorEtherSrcMac", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.502", "4" },
							{ "ctcAclConfigAceRowEditorEtherDestMac", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.503", "4" },
							{ "ctcAclConfigAceRowEditorEtherType", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.504", "66" },
							{ "ctcAclConfigAceRowEditorArpSrcMacOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.601", "2" },
							{ "ctcAclConfigAceRowEditorArpSrcMac", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.602", "4" },
							{ "ctcAclConfigAceRowEditorArpSenderIp", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.603", "64" },
							{ "ctcAclConfigAceRowEditorArpSenderIpMask", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.604", "64" },
							{ "ctcAclConfigAceRowEditorArpTargetIp", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.605", "64" },
							{ "ctcAclConfigAceRowEditorArpTargetIpMask", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.606", "64" },
							{ "ctcAclConfigAceRowEditorArpOpcode", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.607", "2" },
							{ "ctcAclConfigAceRowEditorArpFlagReq", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.608", "2" },
							{ "ctcAclConfigAceRowEditorArpFlagSha", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.609", "2" },
							{ "ctcAclConfigAceRowEditorArpFlagTha", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.610", "2" },
							{ "ctcAclConfigAceRowEditorArpFlagHln", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.611", "2" },
							{ "ctcAclConfigAceRowEditorArpFlagHrd", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.612", "2" },
							{ "ctcAclConfigAceRowEditorArpFlagPro", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.613", "2" },
							{ "ctcAclConfigAceRowEditorIpv4ProtocolOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.701", "2" },
							{ "ctcAclConfigAceRowEditorIpv4Protocol", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.702", "66" },
							{ "ctcAclConfigAceRowEditorIpv4SrcIp", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.703", "64" },
							{ "ctcAclConfigAceRowEditorIpv4SrcIpMask", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.704", "64" },
							{ "ctcAclConfigAceRowEditorIpv4DestIp", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.705", "64" },
							{ "ctcAclConfigAceRowEditorIpv4DestIpMask", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.706", "64" },
							{ "ctcAclConfigAceRowEditorIpv4IcmpTypeOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.707", "2" },
							{ "ctcAclConfigAceRowEditorIpv4IcmpType", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.708", "66" },
							{ "ctcAclConfigAceRowEditorIpv4IcmpCodeOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.709", "2" },
							{ "ctcAclConfigAceRowEditorIpv4IcmpCode", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.710", "66" },
							{ "ctcAclConfigAceRowEditorIpv4SrcPortOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.711", "2" },
							{ "ctcAclConfigAceRowEditorIpv4SrcPort", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.712", "66" },
							{ "ctcAclConfigAceRowEditorIpv4SrcPortRange", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.713", "66" },
							{ "ctcAclConfigAceRowEditorIpv4DestPortOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.714", "2" },
							{ "ctcAclConfigAceRowEditorIpv4DestPort", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.715", "66" },
							{ "ctcAclConfigAceRowEditorIpv4DestPortRange", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.716", "66" },
							{ "ctcAclConfigAceRowEditorIpv4FlagTtl", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.717", "2" },
							{ "ctcAclConfigAceRowEditorIpv4FlagFragment", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.718", "2" },
							{ "ctcAclConfigAceRowEditorIpv4FlagIpOption", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.719", "2" },
							{ "ctcAclConfigAceRowEditorIpv4TcpFlagFin", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.720", "2" },
							{ "ctcAclConfigAceRowEditorIpv4TcpFlagSyn", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.721", "2" },
							{ "ctcAclConfigAceRowEditorIpv4TcpFlagRst", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.722", "2" },
							{ "ctcAclConfigAceRowEditorIpv4TcpFlagPsh", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.723", "2" },
							{ "ctcAclConfigAceRowEditorIpv4TcpFlagAck", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.724", "2" },
							{ "ctcAclConfigAceRowEditorIpv4TcpFlagUrg", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.725", "2" },
							{ "ctcAclConfigAceRowEditorIpv6NextHeaderOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.801", "2" },
							{ "ctcAclConfigAceRowEditorIpv6NextHeader", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.802", "66" },
							{ "ctcAclConfigAceRowEditorIpv6Icmpv6TypeOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.803", "2" },
							{ "ctcAclConfigAceRowEditorIpv6Icmpv6Type", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.804", "66" },
							{ "ctcAclConfigAceRowEditorIpv6Icmpv6CodeOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.805", "2" },
							{ "ctcAclConfigAceRowEditorIpv6Icmpv6Code", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.806", "66" },
							{ "ctcAclConfigAceRowEditorIpv6SrcIp", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.807", "4" },
							{ "ctcAclConfigAceRowEditorIpv6SrcIpMask", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.808", "4" },
							{ "ctcAclConfigAceRowEditorIpv6SrcPortOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.809", "2" },
							{ "ctcAclConfigAceRowEditorIpv6SrcPort", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.810", "66" },
							{ "ctcAclConfigAceRowEditorIpv6SrcPortRange", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.811", "66" },
							{ "ctcAclConfigAceRowEditorIpv6DestPortOp", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.812", "2" },
							{ "ctcAclConfigAceRowEditorIpv6DestPort", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.813", "66" },
							{ "ctcAclConfigAceRowEditorIpv6DestPortRange", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.814", "66" },
							{ "ctcAclConfigAceRowEditorIpv6FlagTtl", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.815", "2" },
							{ "ctcAclConfigAceRowEditorIpv6TcpFlagFin", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.816", "2" },
							{ "ctcAclConfigAceRowEditorIpv6TcpFlagSyn", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.817", "2" },
							{ "ctcAclConfigAceRowEditorIpv6TcpFlagRst", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.818", "2" },
							{ "ctcAclConfigAceRowEditorIpv6TcpFlagPsh", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.819", "2" },
							{ "ctcAclConfigAceRowEditorIpv6TcpFlagAck", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.820", "2" },
							{ "ctcAclConfigAceRowEditorIpv6TcpFlagUrg", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.821", "2" },
							{ "ctcAclConfigAceRowEditorAction", ".1.3.6.1.4.1.4756.171.17.1.2.4.2.10000", "66" },
							{ "ctcAclConfigAcePrecedencePrecedence", ".1.3.6.1.4.1.4756.171.17.1.2.4.3.1.1", "2" },
							{ "ctcAclConfigAcePrecedenceAceId", ".1.3.6.1.4.1.4756.171.17.1.2.4.3.1.2", "66" },
							{ "ctcAclStatusInterfaceHitCountIfIndex", ".1.3.6.1.4.1.4756.171.17.1.3.2.1.1.1", "2" },
							{ "ctcAclStatusInterfaceHitCountCounter", ".1.3.6.1.4.1.4756.171.17.1.3.2.1.1.2", "66" },
							{ "ctcAclStatusAceSwitchId", ".1.3.6.1.4.1.4756.171.17.1.3.3.1.1.1", "2" },
							{ "ctcAclStatusAcePrecedence", ".1.3.6.1.4.1.4756.171.17.1.3.3.1.1.2", "2" },
							{ "ctcAclStatusAceAclUser", ".1.3.6.1.4.1.4756.171.17.1.3.3.1.1.3", "4" },
							{ "ctcAclStatusAceAceId", ".1.3.6.1.4.1.4756.171.17.1.3.3.1.1.4", "66" },
							{ "ctcAclStatusAceConflict", ".1.3.6.1.4.1.4756.171.17.1.3.3.1.1.5", "2" },
							{ "ctcAclStatusAceHitCountAceId", ".1.3.6.1.4.1.4756.171.17.1.3.3.2.1.1", "2" },
							{ "ctcAclStatusAceHitCountCounter", ".1.3.6.1.4.1.4756.171.17.1.3.3.2.1.2", "66" },
							{ "ctcAclControlGlobalsClearAllHitCount", ".1.3.6.1.4.1.4756.171.17.1.4.1.1", "2" },
							{ "ctcAclControlInterfaceControlIfIndex", ".1.3.6.1.4.1.4756.171.17.1.4.2.1.1.1", "2" },
							{ "ctcAclControlInterfaceControlState", ".1.3.6.1.4.1.4756.171.17.1.4.2.1.1.2", "2" },
							}, MODULE, version, base);
	}

    /**
     * The globals are leaves 1 to 4 under .19.1.2.1. The config group table sits at .2.2.1 and the
     * status group table at .3.3.1, and each table's column 1 is its index.
     */
    private static void initAggr_1_003(String version, String base) {
        // Each row must keep exactly three strings, in the order name, OID, type code. The type
        // code is kept as a string, not a number.
        String[][] oids = {
                {"ctcAggrConfigModeGlobalsSmacAddr", ".1.3.6.1.4.1.4756.171.19.1.2.1.1", "2"},
                {"ctcAggrConfigModeGlobalsDmacAddr", ".1.3.6.1.4.1.4756.171.19.1.2.1.2", "2"},
                {"ctcAggrConfigModeGlobalsSourceAndDestinationIpAddr", ".1.3.6.1.4.1.4756.171.19.1.2.1.3", "2"},
                {"ctcAggrConfigModeGlobalsTcpOrUdpSportAndDportNo", ".1.3.6.1.4.1.4756.171.19.1.2.1.4", "2"},
                {"ctcAggrConfigGroupAggrIndexNo", ".1.3.6.1.4.1.4756.171.19.1.2.2.1.1", "2"},
                {"ctcAggrConfigGroupPortMembers", ".1.3.6.1.4.1.4756.171.19.1.2.2.1.2", "4"},
                {"ctcAggrConfigGroupAggrMode", ".1.3.6.1.4.1.4756.171.19.1.2.2.1.3", "2"},
                {"ctcAggrStatusGroupAggrIndexNo", ".1.3.6.1.4.1.4756.171.19.1.3.3.1.1", "2"},
                {"ctcAggrStatusGroupConfiguredPorts", ".1.3.6.1.4.1.4756.171.19.1.3.3.1.2", "4"},
                {"ctcAggrStatusGroupAggregatedPorts", ".1.3.6.1.4.1.4756.171.19.1.3.3.1.3", "4"},
                {"ctcAggrStatusGroupSpeed", ".1.3.6.1.4.1.4756.171.19.1.3.3.1.4", "2"},
                {"ctcAggrStatusGroupAggrMode", ".1.3.6.1.4.1.4756.171.19.1.3.3.1.5", "2"},
                {"ctcAggrStatusGroupType", ".1.3.6.1.4.1.4756.171.19.1.3.3.1.6", "4"}};
        // The caller's version and base are passed on unchanged, and the rows go over in the order
        // listed.
        Mib.add(oids, MODULE, version, base);
    }

    /**
     * All eighteen leaves sit under .97.1.2.1, numbered 1 to 18 with no gaps. The start fields are
     * 4 to 10 and the end fields are 11 to 17, so each end field is its start field plus 7. For
     * example, WeekStart is .4 and WeekEnd is .11.
     */
    private static void initDaylightSaving_1_003(String version, String base) {
        // A new start or end field has to keep the plus-7 pairing, or the two sets stop lining up.
        String[][] oids = {
                {"ctcDaylightSavingConfigGlobalsTimeZoneAcronym", ".1.3.6.1.4.1.4756.171.97.1.2.1.1", "4"},
                {"ctcDaylightSavingConfigGlobalsTimeZoneOffset", ".1.3.6.1.4.1.4756.171.97.1.2.1.2", "2"},
                {"ctcDaylightSavingConfigGlobalsSummerTimeMode", ".1.3.6.1.4.1.4756.171.97.1.2.1.3", "2"},
                {"ctcDaylightSavingConfigGlobalsSummerTimeWeekStart", ".1.3.6.1.4.1.4756.171.97.1.2.1.4", "66"},
                {"ctcDaylightSavingConfigGlobalsSummerTimeDayStart", ".1.3.6.1.4.1.4756.171.97.1.2.1.5", "66"},
                {"ctcDaylightSavingConfigGlobalsSummerTimeMonthStart", ".1.3.6.1.4.1.4756.171.97.1.2.1.6", "66"},
                {"ctcDaylightSavingConfigGlobalsSummerTimeDateStart", ".1.3.6.1.4.1.4756.171.97.1.2.1.7", "66"},
                {"ctcDaylightSavingConfigGlobalsSummerTimeYearStart", ".1.3.6.1.4.1.4756.171.97.1.2.1.8", "66"},
                {"ctcDaylightSavingConfigGlobalsSummerTimeHourStart", ".1.3.6.1.4.1.4756.171.97.1.2.1.9", "66"},
                {"ctcDaylightSavingConfigGlobalsSummerTimeMinuteStart", ".1.3.6.1.4.1.4756.171.97.1.2.1.10", "66"},
                {"ctcDaylightSavingConfigGlobalsSummerTimeWeekEnd", ".1.3.6.1.4.1.4756.171.97.1.2.1.11", "66"},
                {"ctcDaylightSavingConfigGlobalsSummerTimeDayEnd", ".1.3.6.1.4.1.4756.171.97.1.2.1.12", "66"},
                {"ctcDaylightSavingConfigGlobalsSummerTimeMonthEnd", ".1.3.6.1.4.1.4756.171.97.1.2.1.13", "66"},
                {"ctcDaylightSavingConfigGlobalsSummerTimeDateEnd", ".1.3.6.1.4.1.4756.171.97.1.2.1.14", "66"},
                {"ctcDaylightSavingConfigGlobalsSummerTimeYearEnd", ".1.3.6.1.4.1.4756.171.97.1.2.1.15", "66"},
                {"ctcDaylightSavingConfigGlobalsSummerTimeHourEnd", ".1.3.6.1.4.1.4756.171.97.1.2.1.16", "66"},
                {"ctcDaylightSavingConfigGlobalsSummerTimeMinuteEnd", ".1.3.6.1.4.1.4756.171.97.1.2.1.17", "66"},
                {"ctcDaylightSavingConfigGlobalsSummerTimeOffset", ".1.3.6.1.4.1.4756.171.97.1.2.1.18", "2"}};
        // Mib.add is named by its class here, while initAcl and others call add unqualified. This
        // class declares no add of its own, so both forms reach the same static method inherited
        // from Mib. The array goes over as built, so the 18 rows arrive in OID order.
        Mib.add(oids, MODULE, version, base);
    }

    /**
     * The interface table has its index at column 1 and the A0 columns at 2 to 13. The A2 columns
     * start again at 1002, so the jump from 13 to 1002 is part of the OIDs and must not be closed
     * up.
     */
    private static void initDdmi_1_003(String version, String base) {
        // Each A2 measurement takes five consecutive ids: current value, high alarm, low alarm,
        // high warn, low warn. Temperature uses 1003 to 1007 and voltage 1008 to 1012. TxBias,
        // TxPower and RxPower follow in the same way, ending at 1027.
        String[][] oids = {
                {"ctcDdmiConfigGlobalsMode", ".1.3.6.1.4.1.4756.171.121.1.2.1.1", "2"},
                {"ctcDdmiStatusInterfaceIfIndex", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1", "2"},
                {"ctcDdmiStatusInterfaceA0Supported", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.2", "2"},
                {"ctcDdmiStatusInterfaceA0SfpDetected", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.3", "2"},
                {"ctcDdmiStatusInterfaceA0Vendor", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.4", "4"},
                {"ctcDdmiStatusInterfaceA0PartNumber", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.5", "4"},
                {"ctcDdmiStatusInterfaceA0SerialNumber", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.6", "4"},
                {"ctcDdmiStatusInterfaceA0Revision", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.7", "4"},
                {"ctcDdmiStatusInterfaceA0DateCode", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.8", "4"},
                {"ctcDdmiStatusInterfaceA0SfpType", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.9", "2"},
                {"ctcDdmiStatusInterfaceA0SFPMode", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.10", "4"},
                {"ctcDdmiStatusInterfaceA0TXWaveLength", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.11", "4"},
                {"ctcDdmiStatusInterfaceA0RXWaveLength", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.12", "4"},
                {"ctcDdmiStatusInterfaceA0RXLinkLength", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.13", "4"},
                {"ctcDdmiStatusInterfaceA2Supported", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1002", "2"},
                {"ctcDdmiStatusInterfaceA2CurrentTemperature", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1003", "4"},
                {"ctcDdmiStatusInterfaceA2TemperatureHighAlarmThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1004", "4"},
                {"ctcDdmiStatusInterfaceA2TemperatureLowAlarmThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1005", "4"},
                {"ctcDdmiStatusInterfaceA2TemperatureHighWarnThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1006", "4"},
                {"ctcDdmiStatusInterfaceA2TemperatureLowWarnThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1007", "4"},
                {"ctcDdmiStatusInterfaceA2CurrentVoltage", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1008", "4"},
                {"ctcDdmiStatusInterfaceA2VoltageHighAlarmThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1009", "4"},
                {"ctcDdmiStatusInterfaceA2VoltageLowAlarmThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1010", "4"},
                {"ctcDdmiStatusInterfaceA2VoltageHighWarnThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1011", "4"},
                {"ctcDdmiStatusInterfaceA2VoltageLowWarnThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1012", "4"},
                {"ctcDdmiStatusInterfaceA2CurrentTxBias", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1013", "4"},
                {"ctcDdmiStatusInterfaceA2TxBiasHighAlarmThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1014", "4"},
                {"ctcDdmiStatusInterfaceA2TxBiasLowAlarmThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1015", "4"},
                {"ctcDdmiStatusInterfaceA2TxBiasHighWarnThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1016", "4"},
                {"ctcDdmiStatusInterfaceA2TxBiasLowWarnThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1017", "4"},
                {"ctcDdmiStatusInterfaceA2CurrentTxPower", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1018", "4"},
                {"ctcDdmiStatusInterfaceA2TxPowerHighAlarmThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1019", "4"},
                {"ctcDdmiStatusInterfaceA2TxPowerLowAlarmThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1020", "4"},
                {"ctcDdmiStatusInterfaceA2TxPowerHighWarnThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1021", "4"},
                {"ctcDdmiStatusInterfaceA2TxPowerLowWarnThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1022", "4"},
                {"ctcDdmiStatusInterfaceA2CurrentRxPower", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1023", "4"},
                {"ctcDdmiStatusInterfaceA2RxPowerHighAlarmThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1024", "4"},
                {"ctcDdmiStatusInterfaceA2RxPowerLowAlarmThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1025", "4"},
                {"ctcDdmiStatusInterfaceA2RxPowerHighWarnThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1026", "4"},
                {"ctcDdmiStatusInterfaceA2RxPowerLowWarnThreshold", ".1.3.6.1.4.1.4756.171.121.1.3.2.1.1027", "4"}};
        // The 40 rows reach add in OID order: the global mode first, then IfIndex, A0 columns 2 to
        // 13 and A2 columns 1002 to 1027. Every A2 reading and threshold uses code "4", the same
        // as A0 text columns such as Vendor and DateCode. The Supported, SfpDetected and SfpType
        // columns use "2".
        Mib.add(oids, MODULE, version, base);
    }

    /**
     * The config interface table (.2.1.1.1) and its row editor (.2.1.2) use the same column
     * numbers 1, 2 and 100. This lets an editor leaf be matched to the table column with the same
     * last number.
     */
    private static void initDhcp6Client_1_003(String version, String base) {
        // Action is column 100 in both the table and the editor, apart from the 1 and 2 columns.
        // Statistics columns 2 to 12 are Tx counters and 13 to 18 are Rx counters, so a new Tx
        // counter cannot be put after 12 without renumbering the Rx ones.
        String[][] oids = {
                {"ctcDhcp6ClientCapabilitiesMaxNumberOfInterfaces", ".1.3.6.1.4.1.4756.171.126.1.1.1", "66"},

                {"ctcDhcp6ClientConfigInterfaceIfIndex", ".1.3.6.1.4.1.4756.171.126.1.2.1.1.1.1", "2"},
                {"ctcDhcp6ClientConfigInterfaceRapidCommit", ".1.3.6.1.4.1.4756.171.126.1.2.1.1.1.2", "2"},
                {"ctcDhcp6ClientConfigInterfaceAction", ".1.3.6.1.4.1.4756.171.126.1.2.1.1.1.100", "66"},

                {"ctcDhcp6ClientConfigInterfaceTableRowEditorIfIndex", ".1.3.6.1.4.1.4756.171.126.1.2.1.2.1", "2"},
                {"ctcDhcp6ClientConfigInterfaceTableRowEditorRapidCommit", ".1.3.6.1.4.1.4756.171.126.1.2.1.2.2", "2"},
                {"ctcDhcp6ClientConfigInterfaceTableRowEditorAction", ".1.3.6.1.4.1.4756.171.126.1.2.1.2.100", "66"},

                {"ctcDhcp6ClientStatusInterfaceInformationIfIndex", ".1.3.6.1.4.1.4756.171.126.1.3.1.1.1.1", "2"},
                {"ctcDhcp6ClientStatusInterfaceInformationAddress", ".1.3.6.1.4.1.4756.171.126.1.3.1.1.1.2", "4"},
                {"ctcDhcp6ClientStatusInterfaceInformationServerAddress", ".1.3.6.1.4.1.4756.171.126.1.3.1.1.1.3", "4"},
                {"ctcDhcp6ClientStatusInterfaceInformationDnsServerAddress", ".1.3.6.1.4.1.4756.171.126.1.3.1.1.1.4", "4"},
                {"ctcDhcp6ClientStatusInterfaceInformationPreferredLifetime", ".1.3.6.1.4.1.4756.171.126.1.3.1.1.1.5", "70"},
                {"ctcDhcp6ClientStatusInterfaceInformationValidLifetime", ".1.3.6.1.4.1.4756.171.126.1.3.1.1.1.6", "70"},
                {"ctcDhcp6ClientStatusInterfaceInformationT1", ".1.3.6.1.4.1.4756.171.126.1.3.1.1.1.7", "70"},
                {"ctcDhcp6ClientStatusInterfaceInformationT2", ".1.3.6.1.4.1.4756.171.126.1.3.1.1.1.8", "70"},

                {"ctcDhcp6ClientStatusInterfaceStatisticsIfIndex", ".1.3.6.1.4.1.4756.171.126.1.3.1.2.1.1", "2"},
                {"ctcDhcp6ClientStatusInterfaceStatisticsTxSolicit", ".1.3.6.1.4.1.4756.171.126.1.3.1.2.1.2", "66"},
                {"ctcDhcp6ClientStatusInterfaceStatisticsTxRequest", ".1.3.6.1.4.1.4756.171.126.1.3.1.2.1.3", "66"},
                {"ctcDhcp6ClientStatusInterfaceStatisticsTxConfirm", ".1.3.6.1.4.1.4756.171.126.1.3.1.2.1.4", "66"},
                {"ctcDhcp6ClientStatusInterfaceStatisticsTxRenew", ".1.3.6.1.4.1.4756.171.126.1.3.1.2.1.5", "66"},
                {"ctcDhcp6ClientStatusInterfaceStatisticsTxRebind", ".1.3.6.1.4.1.4756.171.126.1.3.1.2.1.6", "66"},
                {"ctcDhcp6ClientStatusInterfaceStatisticsTxRelease", ".1.3.6.1.4.1.4756.171.126.1.3.1.2.1.7", "66"},
                {"ctcDhcp6ClientStatusInterfaceStatisticsTxDecline", ".1.3.6.1.4.1.4756.171.126.1.3.1.2.1.8", "66"},
                {"ctcDhcp6ClientStatusInterfaceStatisticsTxInfoRequest", ".1.3.6.1.4.1.4756.171.126.1.3.1.2.1.9", "66"},
                {"ctcDhcp6ClientStatusInterfaceStatisticsTxError", ".1.3.6.1.4.1.4756.171.126.1.3.1.2.1.10", "66"},
                {"ctcDhcp6ClientStatusInterfaceStatisticsTxDrop", ".1.3.6.1.4.1.4756.171.126.1.3.1.2.1.11", "66"},
                {"ctcDhcp6ClientStatusInterfaceStatisticsTxUnknown", ".1.3.6.1.4.1.4756.171.126.1.3.1.2.1.12", "66"},
                {"ctcDhcp6ClientStatusInterfaceStatisticsRxAdvertise", ".1.3.6.1.4.1.4756.171.126.1.3.1.2.1.13", "66"},
                {"ctcDhcp6ClientStatusInterfaceStatisticsRxReply", ".1.3.6.1.4.1.4756.171.126.1.3.1.2.1.14", "66"},
                {"ctcDhcp6ClientStatusInterfaceStatisticsRxReconfigure", ".1.3.6.1.4.1.4756.171.126.1.3.1.2.1.15", "66"},
                {"ctcDhcp6ClientStatusInterfaceStatisticsRxError", ".1.3.6.1.4.1.4756.171.126.1.3.1.2.1.16", "66"},
                {"ctcDhcp6ClientStatusInterfaceStatisticsRxDrop", ".1.3.6.1.4.1.4756.171.126.1.3.1.2.1.17", "66"},
                {"ctcDhcp6ClientStatusInterfaceStatisticsRxUnknown", ".1.3.6.1.4.1.4756.171.126.1.3.1.2.1.18", "66"},

                {"ctcDhcp6ClientControlInterfaceRestartIfIndex", ".1.3.6.1.4.1.4756.171.126.1.4.1.1.1", "2"}};
        // Only the restart control's index column is listed under .4. It goes through the same
        // call as the other groups.
        Mib.add(oids, MODULE, version, base);
    }

    /**
     * The config servers table (.2.2.1.1) and the status servers table (.3.2.1.1) both have
     * Precedence at column 1 with the same type code. A precedence value can therefore be used
     * against both tables.
     */
    private static void initDns_1_003(String version, String base) {
        // The five capability flags are leaves 1 to 5 directly under .53.1.1. The global config
        // leaves are split into two subtrees: proxy at .2.1.1 and the default domain name at
        // .2.1.2.
        String[][] oids = {
                {"ctcDnsCapabilitiesSupportDhcp4ConfigServer", ".1.3.6.1.4.1.4756.171.53.1.1.1", "2"},
                {"ctcDnsCapabilitiesSupportDhcp6ConfigServer", ".1.3.6.1.4.1.4756.171.53.1.1.2", "2"},
                {"ctcDnsCapabilitiesSupportDefaultDomainName", ".1.3.6.1.4.1.4756.171.53.1.1.3", "2"},
                {"ctcDnsCapabilitiesSupportDhcp4DomainName", ".1.3.6.1.4.1.4756.171.53.1.1.4", "2"},
                {"ctcDnsCapabilitiesSupportDhcp6DomainName", ".1.3.6.1.4.1.4756.171.53.1.1.5", "2"},

                {"ctcDnsConfigGlobalsProxyAdminState", ".1.3.6.1.4.1.4756.171.53.1.2.1.1.1", "2"},
                {"ctcDnsConfigGlobalsDefaultDomainNameSetting", ".1.3.6.1.4.1.4756.171.53.1.2.1.2.1", "2"},
                {"ctcDnsConfigGlobalsDefaultDomainNameStaticName", ".1.3.6.1.4.1.4756.171.53.1.2.1.2.2", "4"},
                {"ctcDnsConfigGlobalsDefaultDomainNameDhcpIfIndex", ".1.3.6.1.4.1.4756.171.53.1.2.1.2.3", "2"},

                {"ctcDnsConfigServersPrecedence", ".1.3.6.1.4.1.4756.171.53.1.2.2.1.1.1", "66"},
                {"ctcDnsConfigServersSetting", ".1.3.6.1.4.1.4756.171.53.1.2.2.1.1.2", "2"},
                {"ctcDnsConfigServersStaticIpAddress", ".1.3.6.1.4.1.4756.171.53.1.2.2.1.1.3", "4"},
                {"ctcDnsConfigServersStaticIfIndex", ".1.3.6.1.4.1.4756.171.53.1.2.2.1.1.4", "2"},

                {"ctcDnsStatusGlobalsDefaultDomainNameSuffix", ".1.3.6.1.4.1.4756.171.53.1.3.1.1.1", "4"},
                {"ctcDnsStatusServersPrecedence", ".1.3.6.1.4.1.4756.171.53.1.3.2.1.1.1", "66"},
                {"ctcDnsStatusServersConfiguredType", ".1.3.6.1.4.1.4756.171.53.1.3.2.1.1.2", "2"},
                {"ctcDnsStatusServersReferenceIfIndex", ".1.3.6.1.4.1.4756.171.53.1.3.2.1.1.3", "2"},
                {"ctcDnsStatusServersIpAddress", ".1.3.6.1.4.1.4756.171.53.1.3.2.1.1.4", "4"}};
        // Config and status rows go in one array, so they are registered together in a single
        // call.
        Mib.add(oids, MODULE, version, base);
    }

	/**
	 * Each row is a name, its full OID and a third code string, all handed to add together with
	 * MODULE and the caller's version and base. Rows under .1.3.6.1.4.1.4756.171.28.1.3 have
	 * status names and rows under .1.4 have control names. A new row belongs under the branch its
	 * name prefix matches. The same three-column shape holds in every table here, so a row with
	 * fewer columns breaks that pattern.
	 */
	private static void initFirmware_1_003(String version, String base) {
		//@formatter:off
		add(
				new String[][] { 
						     { "ctcFirmwareStatusImageNumber", ".1.3.6.1.4.1.4756.171.28.1.3.1.1.1", "2" }, //$NON-NLS-1$
		                     { "ctcFirmwareStatusImageType", ".1.3.6.1.4.1.4756.171.28.1.3.1.1.2", "2" }, //$NON-NLS-1$
		                     { "ctcFirmwareStatusImageName", ".1.3.6.1.4.1.4756.171.28.1.3.1.1.3", "4" }, //$NON-NLS-1$
		                     { "ctcFirmwareStatusImageVersion", ".1.3.6.1.4.1.4756.171.28.1.3.1.1.4", "4" }, //$NON-NLS-1$
		                     { "ctcFirmwareStatusImageBuiltDate", ".1.3.6.1.4.1.4756.171.28.1.3.1.1.5", "4" }, //$NON-NLS-1$
		                     { "ctcFirmwareStatusImageCodeRevision", ".1.3.6.1.4.1.4756.171.28.1.3.1.1.6", "4" }, //$NON-NLS-1$

		                     { "ctcFirmwareStatusImageUploadStatus", ".1.3.6.1.4.1.4756.171.28.1.3.2.1", "2" }, //$NON-NLS-1$

		                     { "ctcFirmwareStatusSwitchSwitchId", ".1.3.6.1.4.1.4756.171.28.1.3.3.1.1", "2" }, //$NON-NLS-1$
		                     { "ctcFirmwareStatusSwitchPortCnt", ".1.3.6.1.4.1.4756.171.28.1.3.3.1.2", "66" }, //$NON-NLS-1$
		                     { "ctcFirmwareStatusSwitchProduct", ".1.3.6.1.4.1.4756.171.28.1.3.3.1.3", "4" }, //$NON-NLS-1$
		                     { "ctcFirmwareStatusSwitchVersion", ".1.3.6.1.4.1.4756.171.28.1.3.3.1.4", "4" }, //$NON-NLS-1$
		                     { "ctcFirmwareStatusSwitchBuiltDate", ".1.3.6.1.4.1.4756.171.28.1.3.3.1.5", "4" }, //$NON-NLS-1$
		                    
		                     { "ctcFirmwareControlGlobalsSwapFirmware", ".1.3.6.1.4.1.4756.171.28.1.4.1.1", "2" }, //$NON-NLS-1$
		                     
		                     { "ctcFirmwareControlImageUploadDoUpload", ".1.3.6.1.4.1.4756.171.28.1.4.2.1", "2" }, //$NON-NLS-1$
		                     { "ctcFirmwareControlImageUploadImageType", ".1.3.6.1.4.1.4756.171.28.1.4.2.2", "2" }, //$NON-NLS-1$
		                     { "ctcFirmwareControlImageUploadUrl", ".1.3.6.1.4.1.4756.171.28.1.4.2.3", "4" }, //$NON-NLS-1$
		    }, //
		    MODULE, version, base);
	}
	
	/**
	 * The globals rows end in .1.2.1.n, with n running from 1 to 5. The interface rows sit deeper
	 * at .1.2.2.1.1.n, so the two groups cannot be told apart by trailing digits alone.
	 */
	private static void initGvrp_1_003(String version, String base) {
		//@formatter:off
		add(
				new String[][] { 
						     { "ctcGvrpConfigGlobalsMode", ".1.3.6.1.4.1.4756.171.89.1.2.1.1", "2" }, //$NON-NLS-1$
		                     { "ctcGvrpConfigGlobalsJoinTime", ".1.3.6.1.4.1.4756.171.89.1.2.1.2", "2" }, //$NON-NLS-1$
		                     { "ctcGvrpConfigGlobalsLeaveTime", ".1.3.6.1.4.1.4756.171.89.1.2.1.3", "2" }, //$NON-NLS-1$
		                     { "ctcGvrpConfigGlobalsLeaveAllTime", ".1.3.6.1.4.1.4756.171.89.1.2.1.4", "2" }, //$NON-NLS-1$
		                     { "ctcGvrpConfigGlobalsMaxVlans", ".1.3.6.1.4.1.4756.171.89.1.2.1.5", "2" }, //$NON-NLS-1$

		                     { "ctcGvrpConfigInterfaceIfIndex", ".1.3.6.1.4.1.4756.171.89.1.2.2.1.1.1", "2" }, //$NON-NLS-1$
		                     { "ctcGvrpConfigInterfaceMode", ".1.3.6.1.4.1.4756.171.89.1.2.2.1.1.2", "2" }, //$NON-NLS-1$
		    }, //
		    MODULE, version, base);
	}

	/**
	 * The statistics rows (.1.3.1.n) and the per-file rows (.1.3.2.1.n) use separate branches. The
	 * per-file FileNo row carries code "2" while the byte-count rows carry "66", so copying a code
	 * from a neighbouring row can give it the wrong one.
	 */
	private static void initIcfg_1_003(String version, String base) {
		//@formatter:off
		add(
				new String[][] { 
						     { "ctcIcfgStatusFileStatisticsNumberOfFiles", ".1.3.6.1.4.1.4756.171.101.1.3.1.1", "66" }, //$NON-NLS-1$
		                     { "ctcIcfgStatusFileStatisticsTotalBytes", ".1.3.6.1.4.1.4756.171.101.1.3.1.2", "66" }, //$NON-NLS-1$
		                     { "ctcIcfgStatusFileStatisticsFlashSizeBytes", ".1.3.6.1.4.1.4756.171.101.1.3.1.3", "66" }, //$NON-NLS-1$
		                     { "ctcIcfgStatusFileStatisticsFlashFreeBytes", ".1.3.6.1.4.1.4756.171.101.1.3.1.4", "66" }, //$NON-NLS-1$

		                     { "ctcIcfgStatusFileFileNo", ".1.3.6.1.4.1.4756.171.101.1.3.2.1.1", "2" }, //$NON-NLS-1$
		                     { "ctcIcfgStatusFileFileName", ".1.3.6.1.4.1.4756.171.101.1.3.2.1.2", "4" }, //$NON-NLS-1$
		                     { "ctcIcfgStatusFileBytes", ".1.3.6.1.4.1.4756.171.101.1.3.2.1.3", "66" }, //$NON-NLS-1$
		                     { "ctcIcfgStatusFileModifiedTime", ".1.3.6.1.4.1.4756.171.101.1.3.2.1.4", "4" }, //$NON-NLS-1$
		                     { "ctcIcfgStatusFileAttribute", ".1.3.6.1.4.1.4756.171.101.1.3.2.1.5", "4" }, //$NON-NLS-1$

		                     { "ctcIcfgStatusCopyConfigStatus", ".1.3.6.1.4.1.4756.171.101.1.3.3.1", "2" }, //$NON-NLS-1$

		                     { "ctcIcfgControlGlobalsReloadDefault", ".1.3.6.1.4.1.4756.171.101.1.4.1.1", "2" }, //$NON-NLS-1$
		                     { "ctcIcfgControlGlobalsDeleteFile", ".1.3.6.1.4.1.4756.171.101.1.4.1.2", "4" }, //$NON-NLS-1$

		                     { "ctcIcfgControlCopyConfigCopy", ".1.3.6.1.4.1.4756.171.101.1.4.2.1", "2" }, //$NON-NLS-1$
		                     { "ctcIcfgControlCopyConfigSourceConfigType", ".1.3.6.1.4.1.4756.171.101.1.4.2.2", "2" }, //$NON-NLS-1$
		                     { "ctcIcfgControlCopyConfigSourceConfigFile", ".1.3.6.1.4.1.4756.171.101.1.4.2.3", "4" }, //$NON-NLS-1$
		                     { "ctcIcfgControlCopyConfigDestinationConfigType", ".1.3.6.1.4.1.4756.171.101.1.4.2.4", "2" }, //$NON-NLS-1$
		                     { "ctcIcfgControlCopyConfigDestinationConfigFile", ".1.3.6.1.4.1.4756.171.101.1.4.2.5", "4" }, //$NON-NLS-1$
		                     { "ctcIcfgControlCopyConfigMerge", ".1.3.6.1.4.1.4756.171.101.1.4.2.6", "2" }, //$NON-NLS-1$

		    }, //
		    MODULE, version, base);
	}

    /**
     * Registers the IP capabilities, configuration, status, control and statistics objects for
     * this module. version and base are not read or checked here, only forwarded to Mib.add.
     */
    private static void initIp_1_003(String version, String base) {
        // String oids[][] is the C-style form of String[][] oids. In the statistics branch, each
        // 32-bit counter ("66") is followed by its HC counterpart ("70") where one exists.
        // Interface statistics columns sit one arc later than the matching global ones, because
        // arc 1 is IfIndex: InReceives is .5.1.1.1 globally but .5.2.2.1.2 per interface. Route
        // flags also differ: FlagUp is 35 in the IPv4 status route table and 36 in the IPv6 one,
        // and the Owner columns shift by one the same way.
        String oids[][] = {

                /*
                 * IP capabilities
                 */
                {"ctcIpCapabilitiesHasIpv4HostCapabilities", ".1.3.6.1.4.1.4756.171.102.1.1.1", "2"},
                {"ctcIpCapabilitiesHasIpv6HostCapabilities", ".1.3.6.1.4.1.4756.171.102.1.1.2", "2"},
                {"ctcIpCapabilitiesHasIpv4UnicastRoutingCapabilities", ".1.3.6.1.4.1.4756.171.102.1.1.3", "2"},
                {"ctcIpCapabilitiesHasIpv4UnicastHwRoutingCapabilities", ".1.3.6.1.4.1.4756.171.102.1.1.4", "2"},
                {"ctcIpCapabilitiesHasIpv6UnicastRoutingCapabilities", ".1.3.6.1.4.1.4756.171.102.1.1.5", "2"},
                {"ctcIpCapabilitiesHasIpv6UnicastHwRoutingCapabilities", ".1.3.6.1.4.1.4756.171.102.1.1.6", "2"},
                {"ctcIpCapabilitiesMaxNumberOfIpInterfaces", ".1.3.6.1.4.1.4756.171.102.1.1.7", "66"},
                {"ctcIpCapabilitiesMaxNumberOfStaticRoutes", ".1.3.6.1.4.1.4756.171.102.1.1.8", "66"},
                {"ctcIpCapabilitiesNumberOfLpmHardwareEntries", ".1.3.6.1.4.1.4756.171.102.1.1.9", "66"},
                {"ctcIpCapabilitiesHasPerInterfaceIpv4Statistics", ".1.3.6.1.4.1.4756.171.102.1.1.10", "2"},
                {"ctcIpCapabilitiesHasPerInterfaceIpv6Statistics", ".1.3.6.1.4.1.4756.171.102.1.1.11", "2"},

                /*
                 * IP configuration
                 */
                {"ctcIpConfigGlobalsMainEnableRouting", ".1.3.6.1.4.1.4756.171.102.1.2.1.1.1", "2"},

                {"ctcIpConfigInterfacesIfIndex", ".1.3.6.1.4.1.4756.171.102.1.2.2.1.1.1", "2"},
                {"ctcIpConfigInterfacesAction", ".1.3.6.1.4.1.4756.171.102.1.2.2.1.1.100", "66"},

                {"ctcIpConfigInterfacesTableRowEditorIfIndex", ".1.3.6.1.4.1.4756.171.102.1.2.2.2.1", "2"},
                {"ctcIpConfigInterfacesTableRowEditorAction", ".1.3.6.1.4.1.4756.171.102.1.2.2.2.100", "66"},

                {"ctcIpConfigInterfacesIpv4IfIndex", ".1.3.6.1.4.1.4756.171.102.1.2.2.3.1.1", "2"},
                {"ctcIpConfigInterfacesIpv4Active", ".1.3.6.1.4.1.4756.171.102.1.2.2.3.1.2", "2"},
                {"ctcIpConfigInterfacesIpv4EnableDhcpClient", ".1.3.6.1.4.1.4756.171.102.1.2.2.3.1.3", "2"},
                {"ctcIpConfigInterfacesIpv4Ipv4Address", ".1.3.6.1.4.1.4756.171.102.1.2.2.3.1.4", "64"},
                {"ctcIpConfigInterfacesIpv4PrefixSize", ".1.3.6.1.4.1.4756.171.102.1.2.2.3.1.5", "66"},
                {"ctcIpConfigInterfacesIpv4DhcpClientFallbackTimeout", ".1.3.6.1.4.1.4756.171.102.1.2.2.3.1.6", "66"},
                {"ctcIpConfigInterfacesIpv4DhcpClientHostname", ".1.3.6.1.4.1.4756.171.102.1.2.2.3.1.7", "4"},
                {"ctcIpConfigInterfacesIpv4DhcpClientIdType", ".1.3.6.1.4.1.4756.171.102.1.2.2.3.1.8", "2"},
                {"ctcIpConfigInterfacesIpv4DhcpClientIdIfMac", ".1.3.6.1.4.1.4756.171.102.1.2.2.3.1.9", "2"},
                {"ctcIpConfigInterfacesIpv4DhcpClientIdAscii", ".1.3.6.1.4.1.4756.171.102.1.2.2.3.1.10", "4"},
                {"ctcIpConfigInterfacesIpv4DhcpClientIdHex", ".1.3.6.1.4.1.4756.171.102.1.2.2.3.1.11", "4"},

                {"ctcIpConfigInterfacesIpv6IfIndex", ".1.3.6.1.4.1.4756.171.102.1.2.2.4.1.1", "2"},
                {"ctcIpConfigInterfacesIpv6Active", ".1.3.6.1.4.1.4756.171.102.1.2.2.4.1.2", "2"},
                {"ctcIpConfigInterfacesIpv6Ipv6Address", ".1.3.6.1.4.1.4756.171.102.1.2.2.4.1.3", "4"},
                {"ctcIpConfigInterfacesIpv6PrefixSize", ".1.3.6.1.4.1.4756.171.102.1.2.2.4.1.4", "66"},

                {"ctcIpConfigRoutesIpv4NetworkAddress", ".1.3.6.1.4.1.4756.171.102.1.2.3.1.1.1", "64"},
                {"ctcIpConfigRoutesIpv4NetworkPrefixSize", ".1.3.6.1.4.1.4756.171.102.1.2.3.1.1.2", "2"},
                {"ctcIpConfigRoutesIpv4NextHop", ".1.3.6.1.4.1.4756.171.102.1.2.3.1.1.3", "64"},
                {"ctcIpConfigRoutesIpv4Action", ".1.3.6.1.4.1.4756.171.102.1.2.3.1.1.100", "66"},
                {"ctcIpConfigRoutesIpv4RowEditorNetworkAddress", ".1.3.6.1.4.1.4756.171.102.1.2.3.2.1", "64"},
                {"ctcIpConfigRoutesIpv4RowEditorNetworkPrefixSize", ".1.3.6.1.4.1.4756.171.102.1.2.3.2.2", "2"},
                {"ctcIpConfigRoutesIpv4RowEditorNextHop", ".1.3.6.1.4.1.4756.171.102.1.2.3.2.3", "64"},
                {"ctcIpConfigRoutesIpv4RowEditorAction", ".1.3.6.1.4.1.4756.171.102.1.2.3.2.100", "66"},

                {"ctcIpConfigRoutesIpv6NetworkAddress", ".1.3.6.1.4.1.4756.171.102.1.2.3.3.1.1", "4"},
                {"ctcIpConfigRoutesIpv6NetworkPrefixSize", ".1.3.6.1.4.1.4756.171.102.1.2.3.3.1.2", "2"},
                {"ctcIpConfigRoutesIpv6NextHop", ".1.3.6.1.4.1.4756.171.102.1.2.3.3.1.3", "4"},
                {"ctcIpConfigRoutesIpv6NextHopInterface", ".1.3.6.1.4.1.4756.171.102.1.2.3.3.1.4", "2"},
                {"ctcIpConfigRoutesIpv6Action", ".1.3.6.1.4.1.4756.171.102.1.2.3.3.1.100", "66"},

                {"ctcIpConfigRoutesIpv6RowEditorNetworkAddress", ".1.3.6.1.4.1.4756.171.102.1.2.3.4.1", "4"},
                {"ctcIpConfigRoutesIpv6RowEditorNetworkPrefixSize", ".1.3.6.1.4.1.4756.171.102.1.2.3.4.2", "2"},
                {"ctcIpConfigRoutesIpv6RowEditorNextHop", ".1.3.6.1.4.1.4756.171.102.1.2.3.4.3", "4"},
                {"ctcIpConfigRoutesIpv6RowEditorNextHopInterface", ".1.3.6.1.4.1.4756.171.102.1.2.3.4.4", "2"},
                {"ctcIpConfigRoutesIpv6RowEditorAction", ".1.3.6.1.4.1.4756.171.102.1.2.3.4.100", "66"},

                /*
                 *  IP status
                 */
                {"ctcIpStatusGlobalsIpv4NeighbourIpv4", ".1.3.6.1.4.1.4756.171.102.1.3.1.1.1.1", "64"},
                {"ctcIpStatusGlobalsIpv4NeighbourMacAddress", ".1.3.6.1.4.1.4756.171.102.1.3.1.1.1.2", "4"},
                {"ctcIpStatusGlobalsIpv4NeighbourInterface", ".1.3.6.1.4.1.4756.171.102.1.3.1.1.1.3", "2"},

                {"ctcIpStatusGlobalsIpv6NeighbourIpAddress", ".1.3.6.1.4.1.4756.171.102.1.3.1.2.1.1", "4"},
                {"ctcIpStatusGlobalsIpv6NeighbourInterfaceQuery", ".1.3.6.1.4.1.4756.171.102.1.3.1.2.1.2", "2"},
                {"ctcIpStatusGlobalsIpv6NeighbourMacAddress", ".1.3.6.1.4.1.4756.171.102.1.3.1.2.1.3", "4"},
                {"ctcIpStatusGlobalsIpv6NeighbourInterface", ".1.3.6.1.4.1.4756.171.102.1.3.1.2.1.4", "2"},

                {"ctcIpStatusInterfacesLinkIfIndex", ".1.3.6.1.4.1.4756.171.102.1.3.2.1.1.1", "2"},
                {"ctcIpStatusInterfacesLinkOsInterfaceIndex", ".1.3.6.1.4.1.4756.171.102.1.3.2.1.1.2", "66"},
                {"ctcIpStatusInterfacesLinkMtu", ".1.3.6.1.4.1.4756.171.102.1.3.2.1.1.3", "66"},
                {"ctcIpStatusInterfacesLinkMacAddress", ".1.3.6.1.4.1.4756.171.102.1.3.2.1.1.4", "4"},
                {"ctcIpStatusInterfacesLinkUp", ".1.3.6.1.4.1.4756.171.102.1.3.2.1.1.5", "2"},
                {"ctcIpStatusInterfacesLinkBroadcast", ".1.3.6.1.4.1.4756.171.102.1.3.2.1.1.6", "2"},
                {"ctcIpStatusInterfacesLinkLoopback", ".1.3.6.1.4.1.4756.171.102.1.3.2.1.1.7", "2"},
                {"ctcIpStatusInterfacesLinkRunning", ".1.3.6.1.4.1.4756.171.102.1.3.2.1.1.8", "2"},
                {"ctcIpStatusInterfacesLinkNoarp", ".1.3.6.1.4.1.4756.171.102.1.3.2.1.1.9", "2"},
                {"ctcIpStatusInterfacesLinkPromisc", ".1.3.6.1.4.1.4756.171.102.1.3.2.1.1.10", "2"},
                {"ctcIpStatusInterfacesLinkMulticast", ".1.3.6.1.4.1.4756.171.102.1.3.2.1.1.11", "2"},

                {"ctcIpStatusInterfacesIpv4IfIndex", ".1.3.6.1.4.1.4756.171.102.1.3.2.2.1.1", "2"},
                {"ctcIpStatusInterfacesIpv4NetworkAddress", ".1.3.6.1.4.1.4756.171.102.1.3.2.2.1.2", "64"},
                {"ctcIpStatusInterfacesIpv4NetworkMaskLength", ".1.3.6.1.4.1.4756.171.102.1.3.2.2.1.3", "2"},
                {"ctcIpStatusInterfacesIpv4Broadcast", ".1.3.6.1.4.1.4756.171.102.1.3.2.2.1.4", "64"},

                {"ctcIpStatusInterfacesDhcpClientV4IfIndex", ".1.3.6.1.4.1.4756.171.102.1.3.2.3.1.1", "2"},
                {"ctcIpStatusInterfacesDhcpClientV4State", ".1.3.6.1.4.1.4756.171.102.1.3.2.3.1.2", "2"},
                {"ctcIpStatusInterfacesDhcpClientV4ServerIp", ".1.3.6.1.4.1.4756.171.102.1.3.2.3.1.3", "64"},

                {"ctcIpStatusInterfacesIpv6IfIndex", ".1.3.6.1.4.1.4756.171.102.1.3.2.4.1.1", "2"},
                {"ctcIpStatusInterfacesIpv6NetworkAddress", ".1.3.6.1.4.1.4756.171.102.1.3.2.4.1.2", "4"},
                {"ctcIpStatusInterfacesIpv6NetworkMaskLength", ".1.3.6.1.4.1.4756.171.102.1.3.2.4.1.3", "2"},
                {"ctcIpStatusInterfacesIpv6Tentative", ".1.3.6.1.4.1.4756.171.102.1.3.2.4.1.4", "2"},
                {"ctcIpStatusInterfacesIpv6Duplicated", ".1.3.6.1.4.1.4756.171.102.1.3.2.4.1.5", "2"},
                {"ctcIpStatusInterfacesIpv6Detached", ".1.3.6.1.4.1.4756.171.102.1.3.2.4.1.6", "2"},
                {"ctcIpStatusInterfacesIpv6Nodad", ".1.3.6.1.4.1.4756.171.102.1.3.2.4.1.7", "2"},
                {"ctcIpStatusInterfacesIpv6Autoconf", ".1.3.6.1.4.1.4756.171.102.1.3.2.4.1.8", "2"},

                {"ctcIpStatusRoutesIpv4NetworkAddress", ".1.3.6.1.4.1.4756.171.102.1.3.3.1.1.1", "64"},
                {"ctcIpStatusRoutesIpv4NetworkPrefixSize", ".1.3.6.1.4.1.4756.171.102.1.3.3.1.1.2", "2"},
                {"ctcIpStatusRoutesIpv4NextHop", ".1.3.6.1.4.1.4756.171.102.1.3.3.1.1.3", "64"},
                {"ctcIpStatusRoutesIpv4DerivedNextHopInterface", ".1.3.6.1.4.1.4756.171.102.1.3.3.1.1.4", "2"},
                {"ctcIpStatusRoutesIpv4FlagUp", ".1.3.6.1.4.1.4756.171.102.1.3.3.1.1.35", "2"},
                {"ctcIpStatusRoutesIpv4FlagHost", ".1.3.6.1.4.1.4756.171.102.1.3.3.1.1.36", "2"},
                {"ctcIpStatusRoutesIpv4FlagGateway", ".1.3.6.1.4.1.4756.171.102.1.3.3.1.1.37", "2"},
                {"ctcIpStatusRoutesIpv4OwnerConf", ".1.3.6.1.4.1.4756.171.102.1.3.3.1.1.67", "2"},
                {"ctcIpStatusRoutesIpv4OwnerDhcp", ".1.3.6.1.4.1.4756.171.102.1.3.3.1.1.68", "2"},
                {"ctcIpStatusRoutesIpv4OwnerDynamic", ".1.3.6.1.4.1.4756.171.102.1.3.3.1.1.69", "2"},

                {"ctcIpStatusRoutesIpv6NetworkAddress", ".1.3.6.1.4.1.4756.171.102.1.3.3.2.1.1", "4"},
                {"ctcIpStatusRoutesIpv6NetworkPrefixSize", ".1.3.6.1.4.1.4756.171.102.1.3.3.2.1.2", "2"},
                {"ctcIpStatusRoutesIpv6NextHop", ".1.3.6.1.4.1.4756.171.102.1.3.3.2.1.3", "4"},
                {"ctcIpStatusRoutesIpv6NextHopInterface", ".1.3.6.1.4.1.4756.171.102.1.3.3.2.1.4", "2"},
                {"ctcIpStatusRoutesIpv6DerivedNextHopInterface", ".1.3.6.1.4.1.4756.171.102.1.3.3.2.1.5", "2"},
                {"ctcIpStatusRoutesIpv6FlagUp", ".1.3.6.1.4.1.4756.171.102.1.3.3.2.1.36", "2"},
                {"ctcIpStatusRoutesIpv6FlagHost", ".1.3.6.1.4.1.4756.171.102.1.3.3.2.1.37", "2"},
                {"ctcIpStatusRoutesIpv6FlagGateway", ".1.3.6.1.4.1.4756.171.102.1.3.3.2.1.38", "2"},
                {"ctcIpStatusRoutesIpv6OwnerConf", ".1.3.6.1.4.1.4756.171.102.1.3.3.2.1.68", "2"},
                {"ctcIpStatusRoutesIpv6OwnerDhcp", ".1.3.6.1.4.1.4756.171.102.1.3.3.2.1.69", "2"},
                {"ctcIpStatusRoutesIpv6OwnerDynamic", ".1.3.6.1.4.1.4756.171.102.1.3.3.2.1.70", "2"},

                /*
                 *  Control
                 */
                {"ctcIpControlGlobalsIpv4NeighbourTableClear", ".1.3.6.1.4.1.4756.171.102.1.4.1.1", "2"},
                {"ctcIpControlGlobalsIpv6NeighbourTableClear", ".1.3.6.1.4.1.4756.171.102.1.4.1.2", "2"},
                {"ctcIpControlGlobalsIpv4SystemStatisticsClear", ".1.3.6.1.4.1.4756.171.102.1.4.1.3", "66"},
                {"ctcIpControlGlobalsIpv6SystemStatisticsClear", ".1.3.6.1.4.1.4756.171.102.1.4.1.4", "66"},
                {"ctcIpControlGlobalsIpv4AcdStatusClear", ".1.3.6.1.4.1.4756.171.102.1.4.1.5", "66"},

                {"ctcIpControlInterfaceDhcpClientIfIndex", ".1.3.6.1.4.1.4756.171.102.1.4.2.1.1.1", "2"},
                {"ctcIpControlInterfaceDhcpClientRestart", ".1.3.6.1.4.1.4756.171.102.1.4.2.1.1.2", "2"},

                /*
                 * Statistics
                 */
                {"ctcIpStatisticsGlobalsIpv4InReceives", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.1", "66"},
                {"ctcIpStatisticsGlobalsIpv4HCInReceives", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.2", "70"},
                {"ctcIpStatisticsGlobalsIpv4InOctets", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.3", "66"},
                {"ctcIpStatisticsGlobalsIpv4HCInOctets", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.4", "70"},

                {"ctcIpStatisticsGlobalsIpv4InHdrErrors", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.5", "66"},
                {"ctcIpStatisticsGlobalsIpv4InNoRoutes", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.6", "66"},
                {"ctcIpStatisticsGlobalsIpv4InAddrErrors", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.7", "66"},
                {"ctcIpStatisticsGlobalsIpv4InUnknownProtos", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.8", "66"},
                {"ctcIpStatisticsGlobalsIpv4InTruncatedPkts", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.9", "66"},
                {"ctcIpStatisticsGlobalsIpv4InForwDatagrams", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.10", "66"},
                {"ctcIpStatisticsGlobalsIpv4HCInForwDatagrams", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.11", "70"},
                {"ctcIpStatisticsGlobalsIpv4ReasmReqds", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.12", "66"},
                {"ctcIpStatisticsGlobalsIpv4ReasmOKs", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.13", "66"},
                {"ctcIpStatisticsGlobalsIpv4ReasmFails", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.14", "66"},
                {"ctcIpStatisticsGlobalsIpv4InDiscards", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.15", "66"},
                {"ctcIpStatisticsGlobalsIpv4InDelivers", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.16", "66"},
                {"ctcIpStatisticsGlobalsIpv4HCInDelivers", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.17", "70"},
                {"ctcIpStatisticsGlobalsIpv4OutRequests", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.18", "66"},
                {"ctcIpStatisticsGlobalsIpv4HCOutRequests", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.19", "70"},
                {"ctcIpStatisticsGlobalsIpv4OutNoRoutes", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.20", "66"},
                {"ctcIpStatisticsGlobalsIpv4OutForwDatagrams", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.21", "66"},
                {"ctcIpStatisticsGlobalsIpv4HCOutForwDatagrams", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.22", "70"},
                {"ctcIpStatisticsGlobalsIpv4OutDiscards", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.23", "66"},
                {"ctcIpStatisticsGlobalsIpv4OutFragReqds", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.24", "66"},
                {"ctcIpStatisticsGlobalsIpv4OutFragOKs", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.25", "66"},
                {"ctcIpStatisticsGlobalsIpv4OutFragFails", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.26", "66"},
                {"ctcIpStatisticsGlobalsIpv4OutFragCreates", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.27", "66"},
                {"ctcIpStatisticsGlobalsIpv4OutTransmits", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.28", "66"},
                {"ctcIpStatisticsGlobalsIpv4HCOutTransmits", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.29", "70"},
                {"ctcIpStatisticsGlobalsIpv4OutOctets", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.30", "66"},
                {"ctcIpStatisticsGlobalsIpv4HCOutOctets", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.31", "70"},
                {"ctcIpStatisticsGlobalsIpv4InMcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.32", "66"},
                {"ctcIpStatisticsGlobalsIpv4HCInMcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.33", "70"},
                {"ctcIpStatisticsGlobalsIpv4InMcastOctets", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.34", "66"},
                {"ctcIpStatisticsGlobalsIpv4HCInMcastOctets", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.35", "70"},
                {"ctcIpStatisticsGlobalsIpv4OutMcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.36", "66"},
                {"ctcIpStatisticsGlobalsIpv4HCOutMcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.37", "70"},
                {"ctcIpStatisticsGlobalsIpv4OutMcastOctets", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.38", "66"},
                {"ctcIpStatisticsGlobalsIpv4HCOutMcastOctets", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.39", "70"},
                {"ctcIpStatisticsGlobalsIpv4InBcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.40", "66"},
                {"ctcIpStatisticsGlobalsIpv4HCInBcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.41", "70"},
                {"ctcIpStatisticsGlobalsIpv4OutBcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.42", "66"},
                {"ctcIpStatisticsGlobalsIpv4HCOutBcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.43", "70"},
                {"ctcIpStatisticsGlobalsIpv4DiscontinuityTime", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.44", "70"},
                {"ctcIpStatisticsGlobalsIpv4RefreshRate", ".1.3.6.1.4.1.4756.171.102.1.5.1.1.45", "66"},

                {"ctcIpStatisticsGlobalsIpv6InReceives", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.1", "66"},
                {"ctcIpStatisticsGlobalsIpv6HCInReceives", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.2", "70"},
                {"ctcIpStatisticsGlobalsIpv6InOctets", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.3", "66"},
                {"ctcIpStatisticsGlobalsIpv6HCInOctets", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.4", "70"},
                {"ctcIpStatisticsGlobalsIpv6InHdrErrors", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.5", "66"},
                {"ctcIpStatisticsGlobalsIpv6InNoRoutes", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.6", "66"},
                {"ctcIpStatisticsGlobalsIpv6InAddrErrors", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.7", "66"},
                {"ctcIpStatisticsGlobalsIpv6InUnknownProtos", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.8", "66"},
                {"ctcIpStatisticsGlobalsIpv6InTruncatedPkts", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.9", "66"},
                {"ctcIpStatisticsGlobalsIpv6InForwDatagrams", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.10", "66"},
                {"ctcIpStatisticsGlobalsIpv6HCInForwDatagrams", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.11", "70"},
                {"ctcIpStatisticsGlobalsIpv6ReasmReqds", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.12", "66"},
                {"ctcIpStatisticsGlobalsIpv6ReasmOKs", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.13", "66"},
                {"ctcIpStatisticsGlobalsIpv6ReasmFails", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.14", "66"},
                {"ctcIpStatisticsGlobalsIpv6InDiscards", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.15", "66"},
                {"ctcIpStatisticsGlobalsIpv6InDelivers", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.16", "66"},
                {"ctcIpStatisticsGlobalsIpv6HCInDelivers", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.17", "70"},
                {"ctcIpStatisticsGlobalsIpv6OutRequests", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.18", "66"},
                {"ctcIpStatisticsGlobalsIpv6HCOutRequests", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.19", "70"},
                {"ctcIpStatisticsGlobalsIpv6OutNoRoutes", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.20", "66"},
                {"ctcIpStatisticsGlobalsIpv6OutForwDatagrams", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.21", "66"},
                {"ctcIpStatisticsGlobalsIpv6HCOutForwDatagrams", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.22", "70"},
                {"ctcIpStatisticsGlobalsIpv6OutDiscards", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.23", "66"},
                {"ctcIpStatisticsGlobalsIpv6OutFragReqds", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.24", "66"},
                {"ctcIpStatisticsGlobalsIpv6OutFragOKs", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.25", "66"},
                {"ctcIpStatisticsGlobalsIpv6OutFragFails", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.26", "66"},
                {"ctcIpStatisticsGlobalsIpv6OutFragCreates", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.27", "66"},
                {"ctcIpStatisticsGlobalsIpv6OutTransmits", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.28", "66"},
                {"ctcIpStatisticsGlobalsIpv6HCOutTransmits", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.29", "70"},
                {"ctcIpStatisticsGlobalsIpv6OutOctets", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.30", "66"},
                {"ctcIpStatisticsGlobalsIpv6HCOutOctets", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.31", "70"},
                {"ctcIpStatisticsGlobalsIpv6InMcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.32", "66"},
                {"ctcIpStatisticsGlobalsIpv6HCInMcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.33", "70"},
                {"ctcIpStatisticsGlobalsIpv6InMcastOctets", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.34", "66"},
                {"ctcIpStatisticsGlobalsIpv6HCInMcastOctets", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.35", "70"},
                {"ctcIpStatisticsGlobalsIpv6OutMcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.36", "66"},
                {"ctcIpStatisticsGlobalsIpv6HCOutMcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.37", "70"},
                {"ctcIpStatisticsGlobalsIpv6OutMcastOctets", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.38", "66"},
                {"ctcIpStatisticsGlobalsIpv6HCOutMcastOctets", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.39", "70"},
                {"ctcIpStatisticsGlobalsIpv6InBcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.40", "66"},
                {"ctcIpStatisticsGlobalsIpv6HCInBcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.41", "70"},
                {"ctcIpStatisticsGlobalsIpv6OutBcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.42", "66"},
                {"ctcIpStatisticsGlobalsIpv6HCOutBcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.43", "70"},
                {"ctcIpStatisticsGlobalsIpv6DiscontinuityTime", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.44", "70"},
                {"ctcIpStatisticsGlobalsIpv6RefreshRate", ".1.3.6.1.4.1.4756.171.102.1.5.1.2.45", "66"},

                {"ctcIpStatisticsInterfacesLinkIfIndex", ".1.3.6.1.4.1.4756.171.102.1.5.2.1.1.1", "2"},
                {"ctcIpStatisticsInterfacesLinkInPackets", ".1.3.6.1.4.1.4756.171.102.1.5.2.1.1.2", "70"},
                {"ctcIpStatisticsInterfacesLinkOutPackets", ".1.3.6.1.4.1.4756.171.102.1.5.2.1.1.3", "70"},
                {"ctcIpStatisticsInterfacesLinkInBytes", ".1.3.6.1.4.1.4756.171.102.1.5.2.1.1.4", "70"},
                {"ctcIpStatisticsInterfacesLinkOutBytes", ".1.3.6.1.4.1.4756.171.102.1.5.2.1.1.5", "70"},
                {"ctcIpStatisticsInterfacesLinkInMulticasts", ".1.3.6.1.4.1.4756.171.102.1.5.2.1.1.6", "70"},
                {"ctcIpStatisticsInterfacesLinkOutMulticasts", ".1.3.6.1.4.1.4756.171.102.1.5.2.1.1.7", "70"},
                {"ctcIpStatisticsInterfacesLinkInBroadcasts", ".1.3.6.1.4.1.4756.171.102.1.5.2.1.1.8", "70"},
                {"ctcIpStatisticsInterfacesLinkOutBroadcasts", ".1.3.6.1.4.1.4756.171.102.1.5.2.1.1.9", "70"},

                {"ctcIpStatisticsInterfacesIpv4IfIndex", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.1", "2"},
                {"ctcIpStatisticsInterfacesIpv4InReceives", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.2", "66"},
                {"ctcIpStatisticsInterfacesIpv4HCInReceives", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.3", "70"},
                {"ctcIpStatisticsInterfacesIpv4InOctets", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.4", "66"},
                {"ctcIpStatisticsInterfacesIpv4HCInOctets", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.5", "70"},
                {"ctcIpStatisticsInterfacesIpv4InHdrErrors", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.6", "66"},
                {"ctcIpStatisticsInterfacesIpv4InNoRoutes", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.7", "66"},
                {"ctcIpStatisticsInterfacesIpv4InAddrErrors", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.8", "66"},
                {"ctcIpStatisticsInterfacesIpv4InUnknownProtos", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.9", "66"},
                {"ctcIpStatisticsInterfacesIpv4InTruncatedPkts", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.10", "66"},
                {"ctcIpStatisticsInterfacesIpv4InForwDatagrams", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.11", "66"},
                {"ctcIpStatisticsInterfacesIpv4HCInForwDatagrams", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.12", "70"},
                {"ctcIpStatisticsInterfacesIpv4ReasmReqds", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.13", "66"},
                {"ctcIpStatisticsInterfacesIpv4ReasmOKs", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.14", "66"},
                {"ctcIpStatisticsInterfacesIpv4ReasmFails", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.15", "66"},
                {"ctcIpStatisticsInterfacesIpv4InDiscards", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.16", "66"},
                {"ctcIpStatisticsInterfacesIpv4InDelivers", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.17", "66"},
                {"ctcIpStatisticsInterfacesIpv4HCInDelivers", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.18", "70"},
                {"ctcIpStatisticsInterfacesIpv4OutRequests", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.19", "66"},
                {"ctcIpStatisticsInterfacesIpv4HCOutRequests", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.20", "70"},
                {"ctcIpStatisticsInterfacesIpv4OutNoRoutes", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.21", "66"},
                {"ctcIpStatisticsInterfacesIpv4OutForwDatagrams", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.22", "66"},
                {"ctcIpStatisticsInterfacesIpv4HCOutForwDatagrams", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.23", "70"},
                {"ctcIpStatisticsInterfacesIpv4OutDiscards", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.24", "66"},
                {"ctcIpStatisticsInterfacesIpv4OutFragReqds", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.25", "66"},
                {"ctcIpStatisticsInterfacesIpv4OutFragOKs", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.26", "66"},
                {"ctcIpStatisticsInterfacesIpv4OutFragFails", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.27", "66"},
                {"ctcIpStatisticsInterfacesIpv4OutFragCreates", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.28", "66"},
                {"ctcIpStatisticsInterfacesIpv4OutTransmits", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.29", "66"},
                {"ctcIpStatisticsInterfacesIpv4HCOutTransmits", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.30", "70"},
                {"ctcIpStatisticsInterfacesIpv4OutOctets", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.31", "66"},
                {"ctcIpStatisticsInterfacesIpv4HCOutOctets", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.32", "70"},
                {"ctcIpStatisticsInterfacesIpv4InMcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.33", "66"},
                {"ctcIpStatisticsInterfacesIpv4HCInMcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.34", "70"},
                {"ctcIpStatisticsInterfacesIpv4InMcastOctets", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.35", "66"},
                {"ctcIpStatisticsInterfacesIpv4HCInMcastOctets", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.36", "70"},
                {"ctcIpStatisticsInterfacesIpv4OutMcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.37", "66"},
                {"ctcIpStatisticsInterfacesIpv4HCOutMcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.38", "70"},
                {"ctcIpStatisticsInterfacesIpv4OutMcastOctets", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.39", "66"},
                {"ctcIpStatisticsInterfacesIpv4HCOutMcastOctets", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.40", "70"},
                {"ctcIpStatisticsInterfacesIpv4InBcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.41", "66"},
                {"ctcIpStatisticsInterfacesIpv4HCInBcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.42", "70"},
                {"ctcIpStatisticsInterfacesIpv4OutBcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.43", "66"},
                {"ctcIpStatisticsInterfacesIpv4HCOutBcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.44", "70"},
                {"ctcIpStatisticsInterfacesIpv4DiscontinuityTime", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.45", "70"},
                {"ctcIpStatisticsInterfacesIpv4RefreshRate", ".1.3.6.1.4.1.4756.171.102.1.5.2.2.1.46", "66"},

                {"ctcIpStatisticsInterfacesIpv6IfIndex", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.1", "2"},
                {"ctcIpStatisticsInterfacesIpv6InReceives", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.2", "66"},
                {"ctcIpStatisticsInterfacesIpv6HCInReceives", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.3", "70"},
                {"ctcIpStatisticsInterfacesIpv6InOctets", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.4", "66"},
                {"ctcIpStatisticsInterfacesIpv6HCInOctets", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.5", "70"},
                {"ctcIpStatisticsInterfacesIpv6InHdrErrors", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.6", "66"},
                {"ctcIpStatisticsInterfacesIpv6InNoRoutes", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.7", "66"},
                {"ctcIpStatisticsInterfacesIpv6InAddrErrors", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.8", "66"},
                {"ctcIpStatisticsInterfacesIpv6InUnknownProtos", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.9", "66"},
                {"ctcIpStatisticsInterfacesIpv6InTruncatedPkts", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.10", "66"},
                {"ctcIpStatisticsInterfacesIpv6InForwDatagrams", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.11", "66"},
                {"ctcIpStatisticsInterfacesIpv6HCInForwDatagrams", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.12", "70"},
                {"ctcIpStatisticsInterfacesIpv6ReasmReqds", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.13", "66"},
                {"ctcIpStatisticsInterfacesIpv6ReasmOKs", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.14", "66"},
                {"ctcIpStatisticsInterfacesIpv6ReasmFails", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.15", "66"},
                {"ctcIpStatisticsInterfacesIpv6InDiscards", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.16", "66"},
                {"ctcIpStatisticsInterfacesIpv6InDelivers", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.17", "66"},
                {"ctcIpStatisticsInterfacesIpv6HCInDelivers", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.18", "70"},
                {"ctcIpStatisticsInterfacesIpv6OutRequests", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.19", "66"},
                {"ctcIpStatisticsInterfacesIpv6HCOutRequests", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.20", "70"},
                {"ctcIpStatisticsInterfacesIpv6OutNoRoutes", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.21", "66"},
                {"ctcIpStatisticsInterfacesIpv6OutForwDatagrams", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.22", "66"},
                {"ctcIpStatisticsInterfacesIpv6HCOutForwDatagrams", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.23", "70"},
                {"ctcIpStatisticsInterfacesIpv6OutDiscards", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.24", "66"},
                {"ctcIpStatisticsInterfacesIpv6OutFragReqds", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.25", "66"},
                {"ctcIpStatisticsInterfacesIpv6OutFragOKs", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.26", "66"},
                {"ctcIpStatisticsInterfacesIpv6OutFragFails", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.27", "66"},
                {"ctcIpStatisticsInterfacesIpv6OutFragCreates", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.28", "66"},
                {"ctcIpStatisticsInterfacesIpv6OutTransmits", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.29", "66"},
                {"ctcIpStatisticsInterfacesIpv6HCOutTransmits", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.30", "70"},
                {"ctcIpStatisticsInterfacesIpv6OutOctets", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.31", "66"},
                {"ctcIpStatisticsInterfacesIpv6HCOutOctets", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.32", "70"},
                {"ctcIpStatisticsInterfacesIpv6InMcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.33", "66"},
                {"ctcIpStatisticsInterfacesIpv6HCInMcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.34", "70"},
                {"ctcIpStatisticsInterfacesIpv6InMcastOctets", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.35", "66"},
                {"ctcIpStatisticsInterfacesIpv6HCInMcastOctets", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.36", "70"},
                {"ctcIpStatisticsInterfacesIpv6OutMcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.37", "66"},
                {"ctcIpStatisticsInterfacesIpv6HCOutMcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.38", "70"},
                {"ctcIpStatisticsInterfacesIpv6OutMcastOctets", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.39", "66"},
                {"ctcIpStatisticsInterfacesIpv6HCOutMcastOctets", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.40", "70"},
                {"ctcIpStatisticsInterfacesIpv6InBcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.41", "66"},
                {"ctcIpStatisticsInterfacesIpv6HCInBcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.42", "70"},
                {"ctcIpStatisticsInterfacesIpv6OutBcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.43", "66"},
                {"ctcIpStatisticsInterfacesIpv6HCOutBcastPkts", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.44", "70"},
                {"ctcIpStatisticsInterfacesIpv6DiscontinuityTime", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.45", "70"},
                {"ctcIpStatisticsInterfacesIpv6RefreshRate", ".1.3.6.1.4.1.4756.171.102.1.5.2.3.1.46", "66"},
        };

        // The whole table is passed in one call, together with this class's module constant and
        // the caller's version and base, unchanged. The array is a local built fresh on each call
        // of this method, so no rows carry over from a previous call.
        Mib.add(oids, MODULE, version, base);
    }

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
		// The dynamic FDB status table at .3.1.1 and the static one at .3.2.1 list the same five
		// columns in the same order (VlanId, MacAddress, PortList, Dynamic and CopyToCpu), so an
		// arc means the same thing in both. The config FDB table at .2.2.1 and its row editor at
		// .2.3 share arcs 1 to 5 and Action at 100. Every PortList column uses code "4".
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
		// The unqualified add is the static one inherited from Mib. Module, version and base reach
		// it in the same positions as in every other initializer, even though the parameters here
		// are named mibSubNumber and oidBase.
		add(arr, MODULE, mibSubNumber, oidBase);
	}

    /**
     * Builds the MSTP name/OID/type table and hands it to the inherited add(). The caller's mIndex
     * and oid pass through unchanged, so whatever they mean is set by the caller, not here. The
     * table is rebuilt on every call.
     */
    private static void initMstp_1_003(String mIndex, String oid)
    {
        // Each row is {object name, OID, type code}, and every row in this class keeps exactly
        // that three-entry order. The type codes are passed through as strings and only the values
        // 2, 4 and 66 occur here, so a new row should reuse one of the codes already used for a
        // similar object rather than a new number. The rows run in ascending OID order, grouped by
        // table: bridge config (.2.1), MSTI params (.2.2), config-id and VLAN mapping (.2.3), CIST
        // interface (.2.4), aggregation (.2.5 and .2.7), MSTI interface (.2.6), bridge status
        // (.3.1), interface status (.3.2) and interface statistics (.3.3).
        String[][] value = {
                {"ctcMstpConfigBridgeParamsBridgeMaxAge", ".1.3.6.1.4.1.4756.171.20.1.2.1.1", "66"},
                {"ctcMstpConfigBridgeParamsBridgeHelloTime", ".1.3.6.1.4.1.4756.171.20.1.2.1.2", "66"},
                {"ctcMstpConfigBridgeParamsBridgeForwardDelay", ".1.3.6.1.4.1.4756.171.20.1.2.1.3", "66"},
                {"ctcMstpConfigBridgeParamsForceVersion", ".1.3.6.1.4.1.4756.171.20.1.2.1.4", "2"},
                {"ctcMstpConfigBridgeParamsTxHoldCount", ".1.3.6.1.4.1.4756.171.20.1.2.1.5", "66"},
                {"ctcMstpConfigBridgeParamsMaxHops", ".1.3.6.1.4.1.4756.171.20.1.2.1.6", "66"},
                {"ctcMstpConfigBridgeParamsBpduFiltering", ".1.3.6.1.4.1.4756.171.20.1.2.1.7", "2"},
                {"ctcMstpConfigBridgeParamsBpduGuard", ".1.3.6.1.4.1.4756.171.20.1.2.1.8", "2"},
                {"ctcMstpConfigBridgeParamsErrorRecoveryDelay", ".1.3.6.1.4.1.4756.171.20.1.2.1.9", "66"},
                {"ctcMstpConfigMstiParamInstance", ".1.3.6.1.4.1.4756.171.20.1.2.2.1.1", "2"},
                {"ctcMstpConfigMstiParamPriority", ".1.3.6.1.4.1.4756.171.20.1.2.2.1.2", "66"},
                {"ctcMstpConfigMstiConfigIdName", ".1.3.6.1.4.1.4756.171.20.1.2.3.1.1", "4"},
                {"ctcMstpConfigMstiConfigIdRevision", ".1.3.6.1.4.1.4756.171.20.1.2.3.1.2", "66"},
                {"ctcMstpConfigMstiConfigVid", ".1.3.6.1.4.1.4756.171.20.1.2.3.2.1.1", "2"},
                {"ctcMstpConfigMstiConfigMstid", ".1.3.6.1.4.1.4756.171.20.1.2.3.2.1.2", "66"},
                {"ctcMstpConfigMstiConfigVlanBitmapMstiValue", ".1.3.6.1.4.1.4756.171.20.1.2.3.3.1.1", "2"},
                {"ctcMstpConfigMstiConfigVlanBitmapAccessVlans0To1K", ".1.3.6.1.4.1.4756.171.20.1.2.3.3.1.2", "4"},
                {"ctcMstpConfigMstiConfigVlanBitmapAccessVlans1KTo2K", ".1.3.6.1.4.1.4756.171.20.1.2.3.3.1.3", "4"},
                {"ctcMstpConfigMstiConfigVlanBitmapAccessVlans2KTo3K", ".1.3.6.1.4.1.4756.171.20.1.2.3.3.1.4", "4"},
                {"ctcMstpConfigMstiConfigVlanBitmapAccessVlans3KTo4K", ".1.3.6.1.4.1.4756.171.20.1.2.3.3.1.5", "4"},
                {"ctcMstpConfigCistInterfaceParamInterfaceNo", ".1.3.6.1.4.1.4756.171.20.1.2.4.1.1", "2"},
                {"ctcMstpConfigCistInterfaceParamEnable", ".1.3.6.1.4.1.4756.171.20.1.2.4.1.2", "2"},
                {"ctcMstpConfigCistInterfaceParamAdminEdgePort", ".1.3.6.1.4.1.4756.171.20.1.2.4.1.3", "2"},
                {"ctcMstpConfigCistInterfaceParamAdminAutoEdgePort", ".1.3.6.1.4.1.4756.171.20.1.2.4.1.4", "2"},
                {"ctcMstpConfigCistInterfaceParamAdminPointToPointMAC", ".1.3.6.1.4.1.4756.171.20.1.2.4.1.5", "2"},
                {"ctcMstpConfigCistInterfaceParamRestrictedRole", ".1.3.6.1.4.1.4756.171.20.1.2.4.1.6", "2"},
                {"ctcMstpConfigCistInterfaceParamRestrictedTcn", ".1.3.6.1.4.1.4756.171.20.1.2.4.1.7", "2"},
                {"ctcMstpConfigCistInterfaceParamBpduGuard", ".1.3.6.1.4.1.4756.171.20.1.2.4.1.8", "2"},
                {"ctcMstpConfigAggrParamsEnable", ".1.3.6.1.4.1.4756.171.20.1.2.5.1", "2"},
                {"ctcMstpConfigAggrParamsAdminEdgePort", ".1.3.6.1.4.1.4756.171.20.1.2.5.2", "2"},
                {"ctcMstpConfigAggrParamsAdminAutoEdgePort", ".1.3.6.1.4.1.4756.171.20.1.2.5.3", "2"},
                {"ctcMstpConfigAggrParamsAdminPointToPointMAC", ".1.3.6.1.4.1.4756.171.20.1.2.5.4", "2"},
                {"ctcMstpConfigAggrParamsRestrictedRole", ".1.3.6.1.4.1.4756.171.20.1.2.5.5", "2"},
                {"ctcMstpConfigAggrParamsRestrictedTcn", ".1.3.6.1.4.1.4756.171.20.1.2.5.6", "2"},
                {"ctcMstpConfigAggrParamsBpduGuard", ".1.3.6.1.4.1.4756.171.20.1.2.5.7", "2"},
                {"ctcMstpConfigMstiInterfaceParamInterfaceNo", ".1.3.6.1.4.1.4756.171.20.1.2.6.1.1", "2"},
                {"ctcMstpConfigMstiInterfaceParamInstance", ".1.3.6.1.4.1.4756.171.20.1.2.6.1.2", "2"},
                {"ctcMstpConfigMstiInterfaceParamAdminPathCost", ".1.3.6.1.4.1.4756.171.20.1.2.6.1.3", "66"},
                {"ctcMstpConfigMstiInterfaceParamAdminPortPriority", ".1.3.6.1.4.1.4756.171.20.1.2.6.1.4", "66"},
                {"ctcMstpConfigMstiAggrParamInstance", ".1.3.6.1.4.1.4756.171.20.1.2.7.1.1", "2"},
                {"ctcMstpConfigMstiAggrParamAdminPathCost", ".1.3.6.1.4.1.4756.171.20.1.2.7.1.3", "66"},
                {"ctcMstpConfigMstiAggrParamAdminPortPriority", ".1.3.6.1.4.1.4756.171.20.1.2.7.1.4", "66"},
                {"ctcMstpStatusBridgeInstance", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.1", "2"},
                {"ctcMstpStatusBridgeBridgeId", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.2", "4"},
                {"ctcMstpStatusBridgeTimeSinceTopologyChange", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.3", "66"},
                {"ctcMstpStatusBridgeTopologyChangeCount", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.4", "66"},
                {"ctcMstpStatusBridgeTopologyChange", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.5", "2"},
                {"ctcMstpStatusBridgeDesignatedRoot", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.6", "4"},
                {"ctcMstpStatusBridgeRootPathCost", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.7", "66"},
                {"ctcMstpStatusBridgeRootPort", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.8", "66"},
                {"ctcMstpStatusBridgeMaxAge", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.9", "66"},
                {"ctcMstpStatusBridgeForwardDelay", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.10", "66"},
                {"ctcMstpStatusBridgeBridgeMaxAge", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.11", "66"},
                {"ctcMstpStatusBridgeBridgeHelloTime", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.12", "66"},
                {"ctcMstpStatusBridgeBridgeForwardDelay", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.13", "66"},
                {"ctcMstpStatusBridgeTxHoldCount", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.14", "66"},
                {"ctcMstpStatusBridgeForceVersion", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.15", "2"},
                {"ctcMstpStatusBridgeCistRegionalRoot", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.16", "4"},
                {"ctcMstpStatusBridgeCistInternalPathCost", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.17", "66"},
                {"ctcMstpStatusBridgeMaxHops", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.18", "66"},
                {"ctcMstpStatusInterfaceInterfaceNo", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.1", "2"},
                {"ctcMstpStatusInterfaceInstance", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.2", "2"},
                {"ctcMstpStatusInterfaceEnabled", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.3", "2"},
                {"ctcMstpStatusInterfaceActive", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.4", "2"},
                {"ctcMstpStatusInterfaceParentPort", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.5", "66"},
                {"ctcMstpStatusInterfaceUpTime", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.6", "66"},
                {"ctcMstpStatusInterfacePortState", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.7", "2"},
                {"ctcMstpStatusInterfacePortId", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.8", "4"},
                {"ctcMstpStatusInterfacePathCost", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.9", "66"},
                {"ctcMstpStatusInterfaceDesignatedRoot", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.10", "4"},
                {"ctcMstpStatusInterfaceDesignatedCost", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.11", "66"},
                {"ctcMstpStatusInterfaceDesignatedBridge", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.12", "4"},
                {"ctcMstpStatusInterfaceDesignatedPort", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.13", "4"},
                {"ctcMstpStatusInterfaceTcAck", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.14", "2"},
                {"ctcMstpStatusInterfaceHelloTime", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.15", "66"},
                {"ctcMstpStatusInterfaceAdminEdgePort", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.16", "2"},
                {"ctcMstpStatusInterfaceOperEdgePort", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.17", "2"},
                {"ctcMstpStatusInterfaceAutoEdgePort", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.18", "2"},
                {"ctcMstpStatusInterfaceMacOperational", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.19", "2"},
                {"ctcMstpStatusInterfaceAdminPointToPointMAC", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.20", "2"},
                {"ctcMstpStatusInterfaceOperPointToPointMAC", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.21", "2"},
                {"ctcMstpStatusInterfaceRestrictedRole", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.22", "2"},
                {"ctcMstpStatusInterfaceRestrictedTcn", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.23", "2"},
                {"ctcMstpStatusInterfacePortRole", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.24", "4"},
                {"ctcMstpStatusInterfaceDisputed", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.25", "2"},
                {"ctcMstpStatusInterfaceStatisticsInterfaceNo", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.1", "2"},
                {"ctcMstpStatusInterfaceStatisticsStpFrameXmits", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.2", "66"},
                {"ctcMstpStatusInterfaceStatisticsStpFrameReceived", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.3", "66"},
                {"ctcMstpStatusInterfaceStatisticsRstpFrameXmits", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.4", "66"},
                {"ctcMstpStatusInterfaceStatisticsRstpFrameReceived", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.5", "66"},
                {"ctcMstpStatusInterfaceStatisticsMstpFrameXmits", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.6", "66"},
                {"ctcMstpStatusInterfaceStatisticsMstpFrameReceived", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.7", "66"},
                {"ctcMstpStatusInterfaceStatisticsUnknownFramesReceived", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.8", "66"},
                {"ctcMstpStatusInterfaceStatisticsIllegalFrameReceived", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.9", "66"},
                {"ctcMstpStatusInterfaceStatisticsTcnFrameXmits", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.10", "66"},
                {"ctcMstpStatusInterfaceStatisticsTcnFrameReceived", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.11", "66"},
        };
        // Registration happens only after the whole table is built, so every row in value is
        // passed in one call under MODULE. The order of rows in the array is the order add()
        // receives them.
        add(value, MODULE, mIndex, oid);
    }

    /**
     * Builds the NAS name/OID/type table and registers it with the inherited add(). It works the
     * same way as initMstp_1_003: mIndex and oid are forwarded as received, and the array is
     * recreated on each call.
     */
    private static void initNas_1_003(String mIndex, String oid)
    {
        // Same three-entry row layout as the MSTP table, covering NAS config (.2), status (.3),
        // control (.4) and statistics (.5). The OID strings are kept exactly as listed, so the
        // jumps in column numbers stay as they are. Examples are .1 to .5 in the statistics-clear
        // row, and .1 to .5 in the EAPOL and RADIUS statistics rows. Closing those gaps would
        // point a name at a different object.
        String[][] value = {
                {"ctcNasConfigGlobalNasMode", ".1.3.6.1.4.1.4756.171.21.1.2.1.1", "2"},
                {"ctcNasConfigGlobalReauthenticationMode", ".1.3.6.1.4.1.4756.171.21.1.2.1.2", "2"},
                {"ctcNasConfigGlobalReauthenticationPeriod", ".1.3.6.1.4.1.4756.171.21.1.2.1.3", "66"},
                {"ctcNasConfigGlobalEapolTimeout", ".1.3.6.1.4.1.4756.171.21.1.2.1.4", "66"},
                {"ctcNasConfigGlobalAgingPeriod", ".1.3.6.1.4.1.4756.171.21.1.2.1.5", "66"},
                {"ctcNasConfigGlobalAuthFailureHoldTime", ".1.3.6.1.4.1.4756.171.21.1.2.1.6", "66"},
                {"ctcNasConfigGlobalRadiusAssignedQosMode", ".1.3.6.1.4.1.4756.171.21.1.2.1.7", "2"},
                {"ctcNasConfigGlobalRadiusAssignedVlanMode", ".1.3.6.1.4.1.4756.171.21.1.2.1.8", "2"},
                {"ctcNasConfigGlobalGuestVlanMode", ".1.3.6.1.4.1.4756.171.21.1.2.1.9", "2"},
                {"ctcNasConfigGlobalGuestVlanId", ".1.3.6.1.4.1.4756.171.21.1.2.1.10", "66"},
                {"ctcNasConfigGlobalMaxReauthrequestsCount", ".1.3.6.1.4.1.4756.171.21.1.2.1.11", "66"},
                {"ctcNasConfigGlobalGuestVlanAllowEapols", ".1.3.6.1.4.1.4756.171.21.1.2.1.12", "2"},
                {"ctcNasConfigReAuthInterfaceNo", ".1.3.6.1.4.1.4756.171.21.1.2.2.1.1", "2"},
                {"ctcNasConfigReAuthAdminState", ".1.3.6.1.4.1.4756.171.21.1.2.2.1.2", "2"},
                {"ctcNasConfigReAuthRadiusAssignedQosState", ".1.3.6.1.4.1.4756.171.21.1.2.2.1.3", "2"},
                {"ctcNasConfigReAuthRadiusAssignedVlanState", ".1.3.6.1.4.1.4756.171.21.1.2.2.1.4", "2"},
                {"ctcNasConfigReAuthGuestVlanState", ".1.3.6.1.4.1.4756.171.21.1.2.2.1.5", "2"},
                {"ctcNasStatusInterfaceNo", ".1.3.6.1.4.1.4756.171.21.1.3.1.1.1", "2"},
                {"ctcNasStatusStatus", ".1.3.6.1.4.1.4756.171.21.1.3.1.1.2", "2"},
                {"ctcNasStatusQosClass", ".1.3.6.1.4.1.4756.171.21.1.3.1.1.3", "66"},
                {"ctcNasStatusVlanType", ".1.3.6.1.4.1.4756.171.21.1.3.1.1.4", "2"},
                {"ctcNasStatusVlanId", ".1.3.6.1.4.1.4756.171.21.1.3.1.1.5", "66"},
                {"ctcNasStatusLastSupplicantInterfaceNo", ".1.3.6.1.4.1.4756.171.21.1.3.2.1.1", "2"},
                {"ctcNasStatusLastSupplicantVlanId", ".1.3.6.1.4.1.4756.171.21.1.3.2.1.2", "66"},
                {"ctcNasStatusLastSupplicantMac", ".1.3.6.1.4.1.4756.171.21.1.3.2.1.3", "4"},
                {"ctcNasStatusLastSupplicantIdentity", ".1.3.6.1.4.1.4756.171.21.1.3.2.1.4", "4"},
                {"ctcNasControlPortInterfaceNo", ".1.3.6.1.4.1.4756.171.21.1.4.1.1.1", "2"},
                {"ctcNasControlPortNow", ".1.3.6.1.4.1.4756.171.21.1.4.1.1.2", "2"},
                {"ctcNasControlStatisticsClearInterfaceNo", ".1.3.6.1.4.1.4756.171.21.1.4.2.1.1", "2"},
                {"ctcNasControlStatisticsClearClear", ".1.3.6.1.4.1.4756.171.21.1.4.2.1.5", "2"},
                {"ctcNasStatisticsEapolInterfaceNo", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.1", "2"},
                {"ctcNasStatisticsEapolDot1xAuthEapolFramesRx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.5", "66"},
                {"ctcNasStatisticsEapolDot1xAuthEapolFramesTx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.6", "66"},
                {"ctcNasStatisticsEapolDot1xAuthEapolStartFramesRx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.7", "66"},
                {"ctcNasStatisticsEapolDot1xAuthEapolLogoffFramesRx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.8", "66"},
                {"ctcNasStatisticsEapolDot1xAuthEapolRespIdFramesRx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.9", "66"},
                {"ctcNasStatisticsEapolDot1xAuthEapolRespFramesRx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.10", "66"},
                {"ctcNasStatisticsEapolDot1xAuthEapolReqIdFramesTx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.11", "66"},
                {"ctcNasStatisticsEapolDot1xAuthEapolReqFramesTx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.12", "66"},
                {"ctcNasStatisticsEapolDot1xAuthInvalidEapolFramesRx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.13", "66"},
                {"ctcNasStatisticsEapolDot1xAuthEapLengthErrorFramesRx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.14", "66"},
                {"ctcNasStatisticsRadiusInterfaceNo", ".1.3.6.1.4.1.4756.171.21.1.5.2.1.1", "2"},
                {"ctcNasStatisticsRadiusBackendResponses", ".1.3.6.1.4.1.4756.171.21.1.5.2.1.5", "66"},
                {"ctcNasStatisticsRadiusBackendAccessChallenges", ".1.3.6.1.4.1.4756.171.21.1.5.2.1.6", "66"},
                {"ctcNasStatisticsRadiusBackendOtherRequestsToSupplicant", ".1.3.6.1.4.1.4756.171.21.1.5.2.1.7", "66"},
                {"ctcNasStatisticsRadiusBackendAuthSuccesses", ".1.3.6.1.4.1.4756.171.21.1.5.2.1.8", "66"},
                {"ctcNasStatisticsRadiusBackendAuthFails", ".1.3.6.1.4.1.4756.171.21.1.5.2.1.9", "66"},
        };
        // Registers the whole NAS table under the same MODULE constant as the MSTP table, so both
        // tables end up attached to one module.
        add(value, MODULE, mIndex, oid);
    }

    /**
     * Registers the three NTP configuration columns. version and size are neither checked nor
     * changed here; they reach add exactly as given, so the caller decides which variant these
     * rows belong to.
     */
    private static void initNtp_1_003(String version, String size) {
        // Each row is {object name, dotted OID with a leading dot, type code}, all three kept as
        // strings. Add cannot tell the fields apart by type, so swapping the name and OID, or
        // adding a fourth element, changes what it receives without a compile error. The two
        // server columns share the prefix ...57.1.2.2.1 and differ only in the last arc.
        String[][] mapItem = { //-ctcNtpMibModule-//
                {"ctcNtpConfigGlobalsMode", ".1.3.6.1.4.1.4756.171.57.1.2.1.1", "2"},
                {"ctcNtpConfigServerIndex", ".1.3.6.1.4.1.4756.171.57.1.2.2.1.1", "2"},
                {"ctcNtpConfigServerAddress", ".1.3.6.1.4.1.4756.171.57.1.2.2.1.2", "4"}
        };
        // Each call passes the same three rows again, with whatever version and size the caller
        // gives.
        add(mapItem, MODULE, version, size);
    }

    /**
     * Registers the port configuration, status, control and statistics columns in one batch, under
     * the same MODULE as the NTP rows.
     */
    private static void initPort_1_003(String version, String size) {
        // Rows are grouped by table, and within each group the last arc counts up from 1, with the
        // IfIndex column always at arc 1. For example, the RMON statistics group runs from
        // ...5.1.1.1 (IfIndex) to ...5.1.1.30 (Tx1519PktsToMax), which is 30 columns. Prefix depth
        // is not uniform: the VeriPhy result and control groups carry one more arc (...3.3.1.1.x,
        // ...4.1.1.1.x) than the other groups (...5.1.1.x), so a new OID cannot be built from a
        // fixed prefix length. Add a new column at the next free arc of its own group, and take
        // its type code from a row of the same kind in that group. In the queues group, Queue sits
        // at arc 2, directly after IfIndex. Most source lines hold two independent rows, so an
        // edit must keep each row's three elements together.
        String[][] mapItem = { //-ctcPortMibModule-//
                {"ctcPortConfigIfIndex", ".1.3.6.1.4.1.4756.171.11.1.2.1.1.1", "2"}, {"ctcPortConfigShutdown", ".1.3.6.1.4.1.4756.171.11.1.2.1.1.2", "2"},
                {"ctcPortConfigSpeed", ".1.3.6.1.4.1.4756.171.11.1.2.1.1.3", "2"}, {"ctcPortConfigAdvertiseDisabled", ".1.3.6.1.4.1.4756.171.11.1.2.1.1.4", "66"},
                {"ctcPortConfigMediaType", ".1.3.6.1.4.1.4756.171.11.1.2.1.1.5", "2"}, {"ctcPortConfigFC", ".1.3.6.1.4.1.4756.171.11.1.2.1.1.6", "2"},
                {"ctcPortConfigMTU", ".1.3.6.1.4.1.4756.171.11.1.2.1.1.7", "66"}, {"ctcPortConfigExcessiveRestart", ".1.3.6.1.4.1.4756.171.11.1.2.1.1.8", "2"},
                {"ctcPortConfigPFC", ".1.3.6.1.4.1.4756.171.11.1.2.1.1.9", "66"}, {"ctcPortConfigFrameLengthCheck", ".1.3.6.1.4.1.4756.171.11.1.2.1.1.10", "2"},
                {"ctcPortStatusInformationIfIndex", ".1.3.6.1.4.1.4756.171.11.1.3.1.1.1", "2"}, {"ctcPortStatusInformationLink", ".1.3.6.1.4.1.4756.171.11.1.3.1.1.2", "2"},
                {"ctcPortStatusInformationFdx", ".1.3.6.1.4.1.4756.171.11.1.3.1.1.3", "2"}, {"ctcPortStatusInformationFiber", ".1.3.6.1.4.1.4756.171.11.1.3.1.1.4", "2"},
                {"ctcPortStatusInformationSpeed", ".1.3.6.1.4.1.4756.171.11.1.3.1.1.5", "2"}, {"ctcPortStatusInformationSFPType", ".1.3.6.1.4.1.4756.171.11.1.3.1.1.6", "2"},
                {"ctcPortStatusInformationSFPVendorName", ".1.3.6.1.4.1.4756.171.11.1.3.1.1.7", "4"}, {"ctcPortStatusInformationSFPVendorPN", ".1.3.6.1.4.1.4756.171.11.1.3.1.1.8", "4"},
                {"ctcPortStatusInformationSFPVendorRev", ".1.3.6.1.4.1.4756.171.11.1.3.1.1.9", "4"}, {"ctcPortStatusInformationSFPVendorSN", ".1.3.6.1.4.1.4756.171.11.1.3.1.1.10", "4"},
                {"ctcPortStatusVeriPhyResultIfIndex", ".1.3.6.1.4.1.4756.171.11.1.3.3.1.1.1", "2"}, {"ctcPortStatusVeriPhyResultVeriPhyStatusPairA", ".1.3.6.1.4.1.4756.171.11.1.3.3.1.1.2", "2"},
                {"ctcPortStatusVeriPhyResultVeriPhyStatusPairB", ".1.3.6.1.4.1.4756.171.11.1.3.3.1.1.3", "2"}, {"ctcPortStatusVeriPhyResultVeriPhyStatusPairC", ".1.3.6.1.4.1.4756.171.11.1.3.3.1.1.4", "2"},
                {"ctcPortStatusVeriPhyResultVeriPhyStatusPairD", ".1.3.6.1.4.1.4756.171.11.1.3.3.1.1.5", "2"}, {"ctcPortStatusVeriPhyResultVeriPhyLengthStatusPairA", ".1.3.6.1.4.1.4756.171.11.1.3.3.1.1.6", "66"},
                {"ctcPortStatusVeriPhyResultVeriPhyLengthStatusPairB", ".1.3.6.1.4.1.4756.171.11.1.3.3.1.1.7", "66"}, {"ctcPortStatusVeriPhyResultVeriPhyLengthStatusPairC", ".1.3.6.1.4.1.4756.171.11.1.3.3.1.1.8", "66"},
                {"ctcPortStatusVeriPhyResultVeriPhyLengthStatusPairD", ".1.3.6.1.4.1.4756.171.11.1.3.3.1.1.9", "66"}, {"ctcPortControlStatisticsClearIfIndex", ".1.3.6.1.4.1.4756.171.11.1.4.1.1.1.1", "2"},
                {"ctcPortControlStatisticsClearStatisticsClear", ".1.3.6.1.4.1.4756.171.11.1.4.1.1.1.2", "2"}, {"ctcPortControlVeriPhyStartIfIndex", ".1.3.6.1.4.1.4756.171.11.1.4.2.1.1.1", "2"},
                {"ctcPortControlVeriPhyStartStart", ".1.3.6.1.4.1.4756.171.11.1.4.2.1.1.2", "2"}, {"ctcPortStatisticsRmonStatisticsIfIndex", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.1", "2"},
                {"ctcPortStatisticsRmonStatisticsRxDropEvents", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.2", "70"}, {"ctcPortStatisticsRmonStatisticsRxOctets", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.3", "70"},
                {"ctcPortStatisticsRmonStatisticsRxPkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.4", "70"}, {"ctcPortStatisticsRmonStatisticsRxBroadcastPkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.5", "70"},
                {"ctcPortStatisticsRmonStatisticsRxMulticastPkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.6", "70"}, {"ctcPortStatisticsRmonStatisticsRxCrcAlignErrPkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.7", "70"},
                {"ctcPortStatisticsRmonStatisticsRxUndersizePkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.8", "70"}, {"ctcPortStatisticsRmonStatisticsRxOversizePkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.9", "70"},
                {"ctcPortStatisticsRmonStatisticsRxFragmentsPkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.10", "70"}, {"ctcPortStatisticsRmonStatisticsRxJabbersPkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.11", "70"},
                {"ctcPortStatisticsRmonStatisticsRx64Pkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.12", "70"}, {"ctcPortStatisticsRmonStatisticsRx65to127Pkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.13", "70"},
                {"ctcPortStatisticsRmonStatisticsRx128to255Pkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.14", "70"}, {"ctcPortStatisticsRmonStatisticsRx256to511Pkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.15", "70"},
                {"ctcPortStatisticsRmonStatisticsRx512to1023Pkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.16", "70"}, {"ctcPortStatisticsRmonStatisticsRx1024to1518Pkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.17", "70"},
                {"ctcPortStatisticsRmonStatisticsRx1519PktsToMax", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.18", "70"}, {"ctcPortStatisticsRmonStatisticsTxDropEvents", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.19", "70"},
                {"ctcPortStatisticsRmonStatisticsTxOctets", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.20", "70"}, {"ctcPortStatisticsRmonStatisticsTxPkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.21", "70"},
                {"ctcPortStatisticsRmonStatisticsTxBroadcastPkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.22", "70"}, {"ctcPortStatisticsRmonStatisticsTxMulticastPkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.23", "70"},
                {"ctcPortStatisticsRmonStatisticsTx64Pkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.24", "70"}, {"ctcPortStatisticsRmonStatisticsTx65to127Pkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.25", "70"},
                {"ctcPortStatisticsRmonStatisticsTx128to255Pkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.26", "70"}, {"ctcPortStatisticsRmonStatisticsTx256to511Pkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.27", "70"},
                {"ctcPortStatisticsRmonStatisticsTx512to1023Pkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.28", "70"}, {"ctcPortStatisticsRmonStatisticsTx1024to1518Pkts", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.29", "70"},
                {"ctcPortStatisticsRmonStatisticsTx1519PktsToMax", ".1.3.6.1.4.1.4756.171.11.1.5.1.1.30", "70"}, {"ctcPortStatisticsIfGroupStatisticsIfIndex", ".1.3.6.1.4.1.4756.171.11.1.5.2.1.1", "2"},
                {"ctcPortStatisticsIfGroupStatisticsRxOctets", ".1.3.6.1.4.1.4756.171.11.1.5.2.1.2", "70"}, {"ctcPortStatisticsIfGroupStatisticsRxUnicastPkts", ".1.3.6.1.4.1.4756.171.11.1.5.2.1.3", "70"},
                {"ctcPortStatisticsIfGroupStatisticsRxMulticastPkts", ".1.3.6.1.4.1.4756.171.11.1.5.2.1.4", "70"}, {"ctcPortStatisticsIfGroupStatisticsRxBroadcastPkts", ".1.3.6.1.4.1.4756.171.11.1.5.2.1.5", "70"},
                {"ctcPortStatisticsIfGroupStatisticsRxNonUnicastPkts", ".1.3.6.1.4.1.4756.171.11.1.5.2.1.6", "70"}, {"ctcPortStatisticsIfGroupStatisticsRxDiscards", ".1.3.6.1.4.1.4756.171.11.1.5.2.1.7", "70"},
                {"ctcPortStatisticsIfGroupStatisticsRxErrors", ".1.3.6.1.4.1.4756.171.11.1.5.2.1.8", "70"}, {"ctcPortStatisticsIfGroupStatisticsTxOctets", ".1.3.6.1.4.1.4756.171.11.1.5.2.1.9", "70"},
                {"ctcPortStatisticsIfGroupStatisticsTxUnicastPkts", ".1.3.6.1.4.1.4756.171.11.1.5.2.1.10", "70"}, {"ctcPortStatisticsIfGroupStatisticsTxMulticastPkts", ".1.3.6.1.4.1.4756.171.11.1.5.2.1.11", "70"},
                {"ctcPortStatisticsIfGroupStatisticsTxBroadcastPkts", ".1.3.6.1.4.1.4756.171.11.1.5.2.1.12", "70"}, {"ctcPortStatisticsIfGroupStatisticsTxNonUnicastPkts", ".1.3.6.1.4.1.4756.171.11.1.5.2.1.13", "70"},
                {"ctcPortStatisticsIfGroupStatisticsTxDiscardPkts", ".1.3.6.1.4.1.4756.171.11.1.5.2.1.14", "70"}, {"ctcPortStatisticsIfGroupStatisticsTxErrorPkts", ".1.3.6.1.4.1.4756.171.11.1.5.2.1.15", "70"},
                {"ctcPortStatisticsEthernetLikeStatisticsIfIndex", ".1.3.6.1.4.1.4756.171.11.1.5.3.1.1", "2"}, {"ctcPortStatisticsEthernetLikeStatisticsRxPauseFrames", ".1.3.6.1.4.1.4756.171.11.1.5.3.1.2", "70"},
                {"ctcPortStatisticsEthernetLikeStatisticsTxPauseFrames", ".1.3.6.1.4.1.4756.171.11.1.5.3.1.3", "70"}, {"ctcPortStatisticsQueuesStatisticsIfIndex", ".1.3.6.1.4.1.4756.171.11.1.5.4.1.1", "2"},
                {"ctcPortStatisticsQueuesStatisticsQueue", ".1.3.6.1.4.1.4756.171.11.1.5.4.1.2", "2"}, {"ctcPortStatisticsQueuesStatisticsRxPrio", ".1.3.6.1.4.1.4756.171.11.1.5.4.1.3", "70"},
                {"ctcPortStatisticsQueuesStatisticsTxPrio", ".1.3.6.1.4.1.4756.171.11.1.5.4.1.4", "70"}, {"ctcPortStatisticsBridgeStatisticsIfIndex", ".1.3.6.1.4.1.4756.171.11.1.5.5.1.1", "2"},
                {"ctcPortStatisticsBridgeStatisticsRxBridgeDiscard", ".1.3.6.1.4.1.4756.171.11.1.5.5.1.2", "70"}, {"ctcPortStatisticsDot3brStatisticsIfIndex", ".1.3.6.1.4.1.4756.171.11.1.5.6.1.1", "2"},
                {"ctcPortStatisticsDot3brStatisticsAMACMergeFrameAssErrorCount", ".1.3.6.1.4.1.4756.171.11.1.5.6.1.2", "70"}, {"ctcPortStatisticsDot3brStatisticsAMACMergeFrameSmdErrorCount", ".1.3.6.1.4.1.4756.171.11.1.5.6.1.3", "70"},
                {"ctcPortStatisticsDot3brStatisticsAMACMergeFrameAssOkCount", ".1.3.6.1.4.1.4756.171.11.1.5.6.1.4", "70"}, {"ctcPortStatisticsDot3brStatisticsAMACMergeFragCountRx", ".1.3.6.1.4.1.4756.171.11.1.5.6.1.5", "70"},
                {"ctcPortStatisticsDot3brStatisticsAMACMergeFragCountTx", ".1.3.6.1.4.1.4756.171.11.1.5.6.1.6", "70"}, {"ctcPortStatisticsDot3brStatisticsAMACMergeHoldCount", ".1.3.6.1.4.1.4756.171.11.1.5.6.1.7", "70"}
        };

        // Called once, after the whole table has been built, so the port rows are handed over with
        // the caller's version and size in the same way as the NTP rows.
        add(mapItem, MODULE, version, size);

    }

	/**
	 * static private is equivalent to private static. ver and con receive "1.003" and null from
	 * init and are passed on without being read. The MAC status table at .3.2.3.1 uses "66" for
	 * its eight columns from Violating to UsersKeepBlocked. The interface status table at .3.2.1.1
	 * uses "2" for flags such as LimitReached and LinkIsUp, so the code for a new flag depends on
	 * which table it joins.
	 */
	static private void initPsec_1_003(String ver, String con) {
	       // All OIDs sit under the private enterprises arc .1.3.6.1.4.1, here in the .171.66
	       // subtree. They are grouped as .1 capabilities, .2 config, .3 status and .4 control.
	       // Rows are kept in ascending OID order, so a new row goes in its numeric slot, with its
	       // third column taken from the codes already used by similar objects.
	       String[][] psec = {
	       		{"ctcPsecCapabilitiesUsers", ".1.3.6.1.4.1.4756.171.66.1.1.1", "66"},
	       		{"ctcPsecCapabilitiesPoolSize", ".1.3.6.1.4.1.4756.171.66.1.1.2", "66"},
	       		{"ctcPsecCapabilitiesLimitMin", ".1.3.6.1.4.1.4756.171.66.1.1.3", "66"},
	       		{"ctcPsecCapabilitiesLimitMax", ".1.3.6.1.4.1.4756.171.66.1.1.4", "66"},
	       		{"ctcPsecCapabilitiesViolateLimitMin", ".1.3.6.1.4.1.4756.171.66.1.1.5", "66"},
	       		{"ctcPsecCapabilitiesViolateLimitMax", ".1.3.6.1.4.1.4756.171.66.1.1.6", "66"},
	       		{"ctcPsecCapabilitiesAgeTimeMin", ".1.3.6.1.4.1.4756.171.66.1.1.7", "66"},
	       		{"ctcPsecCapabilitiesAgeTimeMax", ".1.3.6.1.4.1.4756.171.66.1.1.8", "66"},
	       		{"ctcPsecCapabilitiesHoldTimeMin", ".1.3.6.1.4.1.4756.171.66.1.1.9", "66"},
	       		{"ctcPsecCapabilitiesHoldTimeMax", ".1.3.6.1.4.1.4756.171.66.1.1.10", "66"},
	       		{"ctcPsecConfigGlobalsMainEnableAging", ".1.3.6.1.4.1.4756.171.66.1.2.1.1.1", "2"},
	       		{"ctcPsecConfigGlobalsMainAgingPeriodSecs", ".1.3.6.1.4.1.4756.171.66.1.2.1.1.2", "66"},
	       		{"ctcPsecConfigGlobalsMainHoldTimeSecs", ".1.3.6.1.4.1.4756.171.66.1.2.1.1.3", "66"},
	       		{"ctcPsecConfigInterfacesIfIndex", ".1.3.6.1.4.1.4756.171.66.1.2.2.1.1.1", "2"},
	       		{"ctcPsecConfigInterfacesEnabled", ".1.3.6.1.4.1.4756.171.66.1.2.2.1.1.2", "2"},
	       		{"ctcPsecConfigInterfacesLimit", ".1.3.6.1.4.1.4756.171.66.1.2.2.1.1.3", "66"},
	       		{"ctcPsecConfigInterfacesViolateLimit", ".1.3.6.1.4.1.4756.171.66.1.2.2.1.1.4", "66"},
	       		{"ctcPsecConfigInterfacesViolationMode", ".1.3.6.1.4.1.4756.171.66.1.2.2.1.1.5", "2"},
	       		{"ctcPsecStatusGlobalsMainTotalMacCnt", ".1.3.6.1.4.1.4756.171.66.1.3.1.1.1", "66"},
	       		{"ctcPsecStatusGlobalsMainCurMacCnt", ".1.3.6.1.4.1.4756.171.66.1.3.1.1.2", "66"},
	       		{"ctcPsecStatusGlobalsNotificationPoolDepleted", ".1.3.6.1.4.1.4756.171.66.1.3.1.2.1", "2"},
	       		{"ctcPsecStatusInterfacesIfIndex", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.1", "2"},
	       		{"ctcPsecStatusInterfacesUsers", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.2", "66"},
	       		{"ctcPsecStatusInterfacesMacCount", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.3", "66"},
	       		{"ctcPsecStatusInterfacesViolateCount", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.4", "66"},
	       		{"ctcPsecStatusInterfacesLimitReached", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.5", "2"},
	       		{"ctcPsecStatusInterfacesSecLearning", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.6", "2"},
	       		{"ctcPsecStatusInterfacesCpuCopying", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.7", "2"},
	       		{"ctcPsecStatusInterfacesLinkIsUp", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.8", "2"},
	       		{"ctcPsecStatusInterfacesStpDiscarding", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.9", "2"},
	       		{"ctcPsecStatusInterfacesHwAddFailed", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.10", "2"},
	       		{"ctcPsecStatusInterfacesSwAddFailed", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.11", "2"},
	       		{"ctcPsecStatusInterfacesNotificationIfIndex", ".1.3.6.1.4.1.4756.171.66.1.3.2.2.1.1", "2"},
	       		{"ctcPsecStatusInterfacesNotificationTotalViolateCount", ".1.3.6.1.4.1.4756.171.66.1.3.2.2.1.2", "66"},
	       		{"ctcPsecStatusInterfacesNotificationShutDown", ".1.3.6.1.4.1.4756.171.66.1.3.2.2.1.3", "2"},
	       		{"ctcPsecStatusInterfacesNotificationLatestViolatingVlan", ".1.3.6.1.4.1.4756.171.66.1.3.2.2.1.4", "66"},
	       		{"ctcPsecStatusInterfacesNotificationLatestViolatingMac", ".1.3.6.1.4.1.4756.171.66.1.3.2.2.1.5", "4"},
	       		{"ctcPsecStatusInterfacesMacIfIndex", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.1", "2"},
	       		{"ctcPsecStatusInterfacesMacVlanId", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.2", "66"},
	       		{"ctcPsecStatusInterfacesMacMacAddress", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.3", "4"},
	       		{"ctcPsecStatusInterfacesMacPort", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.4", "2"},
	       		{"ctcPsecStatusInterfacesMacCreationTime", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.5", "4"},
	       		{"ctcPsecStatusInterfacesMacChangedTime", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.6", "4"},
	       		{"ctcPsecStatusInterfacesMacAgeHoldTime", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.7", "66"},
	       		{"ctcPsecStatusInterfacesMacViolating", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.8", "66"},
	       		{"ctcPsecStatusInterfacesMacBlocked", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.9", "66"},
	       		{"ctcPsecStatusInterfacesMacKeptBlocked", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.10", "66"},
	       		{"ctcPsecStatusInterfacesMacCpuCopying", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.11", "66"},
	       		{"ctcPsecStatusInterfacesMacAgeFrameSeen", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.12", "66"},
	       		{"ctcPsecStatusInterfacesMacUsersForward", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.13", "66"},
	       		{"ctcPsecStatusInterfacesMacUsersBlock", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.14", "66"},
	       		{"ctcPsecStatusInterfacesMacUsersKeepBlocked", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.15", "66"},
	       		{"ctcPsecControlGlobalsMacClearSpecificIfindex", ".1.3.6.1.4.1.4756.171.66.1.4.1.1.1", "2"},
	       		{"ctcPsecControlGlobalsMacClearIfindex", ".1.3.6.1.4.1.4756.171.66.1.4.1.1.2", "2"},
	       		{"ctcPsecControlGlobalsMacClearSpecificVlan", ".1.3.6.1.4.1.4756.171.66.1.4.1.1.3", "2"},
	       		{"ctcPsecControlGlobalsMacClearVlanId", ".1.3.6.1.4.1.4756.171.66.1.4.1.1.4", "66"},
	       		{"ctcPsecControlGlobalsMacClearSpecificMac", ".1.3.6.1.4.1.4756.171.66.1.4.1.1.5", "2"},
	       		{"ctcPsecControlGlobalsMacClearMacAddress", ".1.3.6.1.4.1.4756.171.66.1.4.1.1.6", "4"},
	       };
	       // The array is passed as built. No row is checked here for a duplicate name or OID, so
	       // any clash is left to Mib.add.
	       Mib.add(psec, MODULE, ver, con);
    }
    
	/**
	 * Declared static private like initPsec, and ver and con are passed to Mib.add without being
	 * read. Only ServerAddress, MsgTimeStamp and MsgText use code "4". Every other syslog row,
	 * MsgId included, uses "2".
	 */
	static private void initSyslog_1_003(String ver, String con) {
	       // This is the syslog subtree .171.37. Server settings are scalars under .1.2.1, history
	       // status rows are under .1.3.1.1.N, and clear controls are under .1.4.1.1.N. Both
	       // history groups start with a SwitchId column at N = 1.
	       String[][] syslog = {
	       		{"ctcSyslogConfigServerMode", ".1.3.6.1.4.1.4756.171.37.1.2.1.1", "2"},
	       		{"ctcSyslogConfigServerAddress", ".1.3.6.1.4.1.4756.171.37.1.2.1.2", "4"},
	       		{"ctcSyslogConfigServerLevel", ".1.3.6.1.4.1.4756.171.37.1.2.1.3", "2"},
	       		{"ctcSyslogStatusHistorySwitchId", ".1.3.6.1.4.1.4756.171.37.1.3.1.1.1", "2"},
	       		{"ctcSyslogStatusHistoryMsgId", ".1.3.6.1.4.1.4756.171.37.1.3.1.1.2", "2"},
	       		{"ctcSyslogStatusHistoryMsgLevel", ".1.3.6.1.4.1.4756.171.37.1.3.1.1.3", "2"},
	       		{"ctcSyslogStatusHistoryMsgTimeStamp", ".1.3.6.1.4.1.4756.171.37.1.3.1.1.4", "4"},
	       		{"ctcSyslogStatusHistoryMsgText", ".1.3.6.1.4.1.4756.171.37.1.3.1.1.5", "4"},
	       		{"ctcSyslogControlHistorySwitchId", ".1.3.6.1.4.1.4756.171.37.1.4.1.1.1", "2"},
	       		{"ctcSyslogControlHistoryClearLevel", ".1.3.6.1.4.1.4756.171.37.1.4.1.1.2", "2"},
	       		{"ctcSyslogControlHistoryClear", ".1.3.6.1.4.1.4756.171.37.1.4.1.1.3", "2"},
	       };
	       // All 11 rows go in one call under MODULE. The array is a fresh local, so nothing from
	       // an earlier call is reused.
	       Mib.add(syslog, MODULE, ver, con);
	}

	/**
	 * ver and con are passed through without being read, as in the other static private
	 * initializers. The config and status temperature-monitor tables, at .2.3.1 and .3.6.1, both
	 * key on SensorId at column 1. They use code "2" for thresholds, alarms and the temperature
	 * reading, while the fan and board readings under .3.3 use "66".
	 */
	static private void initSysutil_1_003(String ver, String con) {
	       // This is the sysutil subtree .171.24. Under .1.3.3 the fan and temperature readings
	       // share one numbering. Fan1..Fan3 take sub-ids 1..3 and Temp0..Temp3 take 4..7, so
	       // Temp0 is .1.3.3.4. The digit in a name is not its sub-id, and the next reading here
	       // would take 8.
	       String[][] sysutil = {
	       		{"ctcSysutilCapabilitiesWarmRebootSupported", ".1.3.6.1.4.1.4756.171.24.1.1.1", "2"},
	       		{"ctcSysutilCapabilitiesPostSupported", ".1.3.6.1.4.1.4756.171.24.1.1.2", "2"},
	       		{"ctcSysutilCapabilitiesZtpSupported", ".1.3.6.1.4.1.4756.171.24.1.1.3", "2"},
	       		{"ctcSysutilCapabilitiesStackFwChkSupported", ".1.3.6.1.4.1.4756.171.24.1.1.4", "2"},
	       		{"ctcSysutilConfigSystemInfoHostname", ".1.3.6.1.4.1.4756.171.24.1.2.1.1", "4"},
	       		{"ctcSysutilConfigSystemInfoContact", ".1.3.6.1.4.1.4756.171.24.1.2.1.2", "4"},
	       		{"ctcSysutilConfigSystemInfoLocation", ".1.3.6.1.4.1.4756.171.24.1.2.1.3", "4"},
	       		{"ctcSysutilConfigSystemTimeSystemCurTime", ".1.3.6.1.4.1.4756.171.24.1.2.2.1", "4"},
	       		{"ctcSysutilConfigSystemTimeSystemCurTimeFormat", ".1.3.6.1.4.1.4756.171.24.1.2.2.2", "4"},
	       		{"ctcSysutilConfigTemperatureMonitorSensorId", ".1.3.6.1.4.1.4756.171.24.1.2.3.1.1", "2"},
	       		{"ctcSysutilConfigTemperatureMonitorLowThreshold", ".1.3.6.1.4.1.4756.171.24.1.2.3.1.2", "2"},
	       		{"ctcSysutilConfigTemperatureMonitorHighThreshold", ".1.3.6.1.4.1.4756.171.24.1.2.3.1.3", "2"},
	       		{"ctcSysutilConfigTemperatureMonitorCriticalThreshold", ".1.3.6.1.4.1.4756.171.24.1.2.3.1.4", "2"},
	       		{"ctcSysutilConfigTemperatureMonitorHysteresis", ".1.3.6.1.4.1.4756.171.24.1.2.3.1.5", "2"},
	       		{"ctcSysutilConfigSystemfanFANControl", ".1.3.6.1.4.1.4756.171.24.1.2.4.1", "2"},
	       		{"ctcSysutilStatusCpuLoadAverage100msec", ".1.3.6.1.4.1.4756.171.24.1.3.1.1", "66"},
	       		{"ctcSysutilStatusCpuLoadAverage1sec", ".1.3.6.1.4.1.4756.171.24.1.3.1.2", "66"},
	       		{"ctcSysutilStatusCpuLoadAverage10sec", ".1.3.6.1.4.1.4756.171.24.1.3.1.3", "66"},
	       		{"ctcSysutilStatusPowerSupplySwitchId", ".1.3.6.1.4.1.4756.171.24.1.3.2.1.1", "2"},
	       		{"ctcSysutilStatusPowerSupplyPsuId", ".1.3.6.1.4.1.4756.171.24.1.3.2.1.2", "2"},
	       		{"ctcSysutilStatusPowerSupplyState", ".1.3.6.1.4.1.4756.171.24.1.3.2.1.3", "2"},
	       		{"ctcSysutilStatusPowerSupplyDescription", ".1.3.6.1.4.1.4756.171.24.1.3.2.1.4", "4"},
	       		{"ctcSysutilStatusFanTempInfoBoardFan1", ".1.3.6.1.4.1.4756.171.24.1.3.3.1", "66"},
	       		{"ctcSysutilStatusFanTempInfoBoardFan2", ".1.3.6.1.4.1.4756.171.24.1.3.3.2", "66"},
	       		{"ctcSysutilStatusFanTempInfoBoardFan3", ".1.3.6.1.4.1.4756.171.24.1.3.3.3", "66"},
	       		{"ctcSysutilStatusFanTempInfoBoardTemp0", ".1.3.6.1.4.1.4756.171.24.1.3.3.4", "66"},
	       		{"ctcSysutilStatusFanTempInfoBoardTemp1", ".1.3.6.1.4.1.4756.171.24.1.3.3.5", "66"},
	       		{"ctcSysutilStatusFanTempInfoBoardTemp2", ".1.3.6.1.4.1.4756.171.24.1.3.3.6", "66"},
	       		{"ctcSysutilStatusFanTempInfoBoardTemp3", ".1.3.6.1.4.1.4756.171.24.1.3.3.7", "66"},
	       		{"ctcSysutilStatusSystemUptimeSystemUptime", ".1.3.6.1.4.1.4756.171.24.1.3.4.1", "4"},
	       		{"ctcSysutilStatusBoardInfoBoardMacAddress", ".1.3.6.1.4.1.4756.171.24.1.3.5.1", "4"},
	       		{"ctcSysutilStatusBoardInfoBoardID", ".1.3.6.1.4.1.4756.171.24.1.3.5.2", "66"},
	       		{"ctcSysutilStatusBoardInfoBoardSerial", ".1.3.6.1.4.1.4756.171.24.1.3.5.3", "4"},
	       		{"ctcSysutilStatusBoardInfoHWVersion", ".1.3.6.1.4.1.4756.171.24.1.3.5.4", "4"},
	       		{"ctcSysutilStatusTemperatureMonitorSensorId", ".1.3.6.1.4.1.4756.171.24.1.3.6.1.1", "2"},
	       		{"ctcSysutilStatusTemperatureMonitorLowAlarm", ".1.3.6.1.4.1.4756.171.24.1.3.6.1.2", "2"},
	       		{"ctcSysutilStatusTemperatureMonitorHighAlarm", ".1.3.6.1.4.1.4756.171.24.1.3.6.1.3", "2"},
	       		{"ctcSysutilStatusTemperatureMonitorCriticalAlarm", ".1.3.6.1.4.1.4756.171.24.1.3.6.1.4", "2"},
	       		{"ctcSysutilStatusTemperatureMonitorTemperature", ".1.3.6.1.4.1.4756.171.24.1.3.6.1.5", "2"},
	       		{"ctcSysutilControlRebootSwitchId", ".1.3.6.1.4.1.4756.171.24.1.4.1.1.1", "2"},
	       		{"ctcSysutilControlRebootType", ".1.3.6.1.4.1.4756.171.24.1.4.1.1.2", "2"},
	       		{"ctcSysutilControlSystemLedSwitchId", ".1.3.6.1.4.1.4756.171.24.1.4.2.1.1", "2"},
	       		{"ctcSysutilControlSystemLedClearStatus", ".1.3.6.1.4.1.4756.171.24.1.4.2.1.2", "2"},
	       };
	       // All 43 sysutil rows go over in one call, in the order listed.
	       Mib.add(sysutil, MODULE, ver, con);   	
	}

	/**
	 * ver and con pass through without being read, like in the other static private initializers
	 * here.
	 */
	static private void initUpnp_1_003(String ver, String con) {
	       // This is the UPnP subtree .171.52. It has one capability scalar at .1.1.1, plus five
	       // global config scalars numbered .1.2.1.1 through .1.2.1.5 in row order.
	       String[][] upnp = {
	       		{"ctcUpnpCapabilitiesSupportTtlWrite", ".1.3.6.1.4.1.4756.171.52.1.1.1", "2"},
	       		{"ctcUpnpConfigGlobalsMode", ".1.3.6.1.4.1.4756.171.52.1.2.1.1", "2"},
	       		{"ctcUpnpConfigGlobalsTtl", ".1.3.6.1.4.1.4756.171.52.1.2.1.2", "66"},
	       		{"ctcUpnpConfigGlobalsAdvertisingDuration", ".1.3.6.1.4.1.4756.171.52.1.2.1.3", "2"},
	       		{"ctcUpnpConfigGlobalsIpAddressingMode", ".1.3.6.1.4.1.4756.171.52.1.2.1.4", "2"},
	       		{"ctcUpnpConfigGlobalsStaticIpInterfaceId", ".1.3.6.1.4.1.4756.171.52.1.2.1.5", "2"},
	       };
	       // The six UPnP rows are registered in a single call under MODULE.
	       Mib.add(upnp, MODULE, ver, con);
	}

	// Registers the OIDs of the VCL MIB group.
	private static void initVcl_1_003(String version, String base) {
		// Each row holds three strings in a fixed order: object name, dotted OID, and a numeric
		// type code. Swapping columns would hand add a mismatched row. Every OID lies under the
		// SNMP enterprises arc .1.3.6.1.4.1. In this group, table columns sit one level deeper
		// than their RowEditor counterparts, and each pair shares the same final arc. For example,
		// MacAction is ...1.2.1.1.1.100 and RowEditorAction is ...1.2.1.2.100. A new column
		// therefore needs a RowEditor row with a matching last number. Action is arc 100 in every
		// table here.
		final String[][] oids = {
			{"ctcVclConfigMacMacAddress", ".1.3.6.1.4.1.4756.171.79.1.2.1.1.1.1", "4"},
			{"ctcVclConfigMacVlanId", ".1.3.6.1.4.1.4756.171.79.1.2.1.1.1.2", "2"},
			{"ctcVclConfigMacPortList", ".1.3.6.1.4.1.4756.171.79.1.2.1.1.1.3", "4"},
			{"ctcVclConfigMacAction", ".1.3.6.1.4.1.4756.171.79.1.2.1.1.1.100", "66"},
			{"ctcVclConfigMacRowEditorMacAddress", ".1.3.6.1.4.1.4756.171.79.1.2.1.2.1", "4"},
			{"ctcVclConfigMacRowEditorVlanId", ".1.3.6.1.4.1.4756.171.79.1.2.1.2.2", "2"},
			{"ctcVclConfigMacRowEditorPortList", ".1.3.6.1.4.1.4756.171.79.1.2.1.2.3", "4"},
			{"ctcVclConfigMacRowEditorAction", ".1.3.6.1.4.1.4756.171.79.1.2.1.2.100", "66"},
			{"ctcVclConfigIpIpSubnetAddress", ".1.3.6.1.4.1.4756.171.79.1.2.2.1.1.1", "64"},
			{"ctcVclConfigIpIpSubnetMaskLength", ".1.3.6.1.4.1.4756.171.79.1.2.2.1.1.2", "2"},
			{"ctcVclConfigIpVlanId", ".1.3.6.1.4.1.4756.171.79.1.2.2.1.1.3", "2"},
			{"ctcVclConfigIpPortList", ".1.3.6.1.4.1.4756.171.79.1.2.2.1.1.4", "4"},
			{"ctcVclConfigIpAction", ".1.3.6.1.4.1.4756.171.79.1.2.2.1.1.100", "66"},
			{"ctcVclConfigIpRowEditorIpSubnetAddress", ".1.3.6.1.4.1.4756.171.79.1.2.2.2.1", "64"},
			{"ctcVclConfigIpRowEditorIpSubnetMaskLength", ".1.3.6.1.4.1.4756.171.79.1.2.2.2.2", "2"},
			{"ctcVclConfigIpRowEditorVlanId", ".1.3.6.1.4.1.4756.171.79.1.2.2.2.3", "2"},
			{"ctcVclConfigIpRowEditorPortList", ".1.3.6.1.4.1.4756.171.79.1.2.2.2.4", "4"},
			{"ctcVclConfigIpRowEditorAction", ".1.3.6.1.4.1.4756.171.79.1.2.2.2.100", "66"},
			{"ctcVclConfigProtocolProtoProtocolEncapsulation", ".1.3.6.1.4.1.4756.171.79.1.2.3.1.1.1.1", "4"},
			{"ctcVclConfigProtocolProtoProtocolGroupName", ".1.3.6.1.4.1.4756.171.79.1.2.3.1.1.1.2", "4"},
			{"ctcVclConfigProtocolProtoAction", ".1.3.6.1.4.1.4756.171.79.1.2.3.1.1.1.100", "66"},
			{"ctcVclConfigProtocolProtoRowEditorProtocolEncapsulation", ".1.3.6.1.4.1.4756.171.79.1.2.3.1.2.1", "4"},
			{"ctcVclConfigProtocolProtoRowEditorProtocolGroupName", ".1.3.6.1.4.1.4756.171.79.1.2.3.1.2.2", "4"},
			{"ctcVclConfigProtocolProtoRowEditorAction", ".1.3.6.1.4.1.4756.171.79.1.2.3.1.2.100", "66"},
			{"ctcVclConfigProtocolGroupProtocolGroupName", ".1.3.6.1.4.1.4756.171.79.1.2.3.2.1.1.1", "4"},
			{"ctcVclConfigProtocolGroupVlanId", ".1.3.6.1.4.1.4756.171.79.1.2.3.2.1.1.2", "2"},
			{"ctcVclConfigProtocolGroupPortList", ".1.3.6.1.4.1.4756.171.79.1.2.3.2.1.1.3", "4"},
			{"ctcVclConfigProtocolGroupAction", ".1.3.6.1.4.1.4756.171.79.1.2.3.2.1.1.100", "66"},
			{"ctcVclConfigProtocolGroupRowEditorProtocolGroupName", ".1.3.6.1.4.1.4756.171.79.1.2.3.2.2.1", "4"},
			{"ctcVclConfigProtocolGroupRowEditorVlanId", ".1.3.6.1.4.1.4756.171.79.1.2.3.2.2.2", "2"},
			{"ctcVclConfigProtocolGroupRowEditorPortList", ".1.3.6.1.4.1.4756.171.79.1.2.3.2.2.3", "4"},
			{"ctcVclConfigProtocolGroupRowEditorAction", ".1.3.6.1.4.1.4756.171.79.1.2.3.2.2.100", "66"}
		};
		// The whole table is handed over in one call, with version and base passed through
		// unchanged.
		add(oids, MODULE, version, base);
	}

	// Registers the OIDs of the VLAN MIB group.
	private static void initVlan_1_003(String version, String base) {
		// Same three-column row layout as the VCL table. The VLAN ranges are split into four
		// objects, 0-1K up to 3K-4K, on consecutive arcs. Trunk uses 6 to 9, Hybrid 15 to 18 and
		// Forbidden 19 to 22. The trailing comma after the last row is legal Java and adds no
		// empty row.
		final String[][] oids = {
			{"ctcVlanCapabilitiesVlanIdMin", ".1.3.6.1.4.1.4756.171.13.1.1.1", "66"},
			{"ctcVlanCapabilitiesVlanIdMax", ".1.3.6.1.4.1.4756.171.13.1.1.2", "66"},
			{"ctcVlanCapabilitiesFidCnt", ".1.3.6.1.4.1.4756.171.13.1.1.3", "66"},
			{"ctcVlanConfigGlobalsMainCustomSPortEtherType", ".1.3.6.1.4.1.4756.171.13.1.2.1.1.1", "66"},
			{"ctcVlanConfigGlobalsMainAccessVlans0To1K", ".1.3.6.1.4.1.4756.171.13.1.2.1.1.2", "4"},
			{"ctcVlanConfigGlobalsMainAccessVlans1KTo2K", ".1.3.6.1.4.1.4756.171.13.1.2.1.1.3", "4"},
			{"ctcVlanConfigGlobalsMainAccessVlans2KTo3K", ".1.3.6.1.4.1.4756.171.13.1.2.1.1.4", "4"},
			{"ctcVlanConfigGlobalsMainAccessVlans3KTo4K", ".1.3.6.1.4.1.4756.171.13.1.2.1.1.5", "4"},
			{"ctcVlanConfigGlobalsNameVlanId", ".1.3.6.1.4.1.4756.171.13.1.2.1.2.1.1", "66"},
			{"ctcVlanConfigGlobalsNameName", ".1.3.6.1.4.1.4756.171.13.1.2.1.2.1.2", "4"},
			{"ctcVlanConfigInterfacesIfIndex", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.1", "2"},
			{"ctcVlanConfigInterfacesMode", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.2", "2"},
			{"ctcVlanConfigInterfacesAccessVlan", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.3", "66"},
			{"ctcVlanConfigInterfacesTrunkNativeVlan", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.4", "66"},
			{"ctcVlanConfigInterfacesTrunkTagNativeVlan", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.5", "2"},
			{"ctcVlanConfigInterfacesTrunkVlans0KTo1K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.6", "4"},
			{"ctcVlanConfigInterfacesTrunkVlans1KTo2K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.7", "4"},
			{"ctcVlanConfigInterfacesTrunkVlans2KTo3K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.8", "4"},
			{"ctcVlanConfigInterfacesTrunkVlans3KTo4K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.9", "4"},
			{"ctcVlanConfigInterfacesHybridNativeVlan", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.10", "66"},
			{"ctcVlanConfigInterfacesHybridPortType", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.11", "2"},
			{"ctcVlanConfigInterfacesHybridIngressFiltering", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.12", "2"},
			{"ctcVlanConfigInterfacesHybridIngressAcceptance", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.13", "2"},
			{"ctcVlanConfigInterfacesHybridEgressTagging", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.14", "2"},
			{"ctcVlanConfigInterfacesHybridVlans0KTo1K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.15", "4"},
			{"ctcVlanConfigInterfacesHybridVlans1KTo2K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.16", "4"},
			{"ctcVlanConfigInterfacesHybridVlans2KTo3K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.17", "4"},
			{"ctcVlanConfigInterfacesHybridVlans3KTo4K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.18", "4"},
			{"ctcVlanConfigInterfacesForbiddenVlans0KTo1K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.19", "4"},
			{"ctcVlanConfigInterfacesForbiddenVlans1KTo2K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.20", "4"},
			{"ctcVlanConfigInterfacesForbiddenVlans2KTo3K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.21", "4"},
			{"ctcVlanConfigInterfacesForbiddenVlans3KTo4K", ".1.3.6.1.4.1.4756.171.13.1.2.2.1.1.22", "4"},
			{"ctcVlanConfigInterfacesSvlVlanId", ".1.3.6.1.4.1.4756.171.13.1.2.2.2.1.1", "66"},
			{"ctcVlanConfigInterfacesSvlFilterId", ".1.3.6.1.4.1.4756.171.13.1.2.2.2.1.2", "66"},
			{"ctcVlanConfigInterfacesSvlAction", ".1.3.6.1.4.1.4756.171.13.1.2.2.2.1.100", "66"},
			{"ctcVlanConfigInterfacesSvlTableRowEditorVlanId", ".1.3.6.1.4.1.4756.171.13.1.2.2.3.1", "66"},
			{"ctcVlanConfigInterfacesSvlTableRowEditorFilterId", ".1.3.6.1.4.1.4756.171.13.1.2.2.3.2", "66"},
			{"ctcVlanConfigInterfacesSvlTableRowEditorAction", ".1.3.6.1.4.1.4756.171.13.1.2.2.3.100", "66"},
			{"ctcVlanStatusInterfacesIfIndex", ".1.3.6.1.4.1.4756.171.13.1.3.1.1.1.1", "2"},
			{"ctcVlanStatusInterfacesVlanUser", ".1.3.6.1.4.1.4756.171.13.1.3.1.1.1.2", "2"},
			{"ctcVlanStatusInterfacesPvid", ".1.3.6.1.4.1.4756.171.13.1.3.1.1.1.3", "66"},
			{"ctcVlanStatusInterfacesUvid", ".1.3.6.1.4.1.4756.171.13.1.3.1.1.1.4", "66"},
			{"ctcVlanStatusInterfacesPortType", ".1.3.6.1.4.1.4756.171.13.1.3.1.1.1.5", "2"},
			{"ctcVlanStatusInterfacesIngressFiltering", ".1.3.6.1.4.1.4756.171.13.1.3.1.1.1.6", "2"},
			{"ctcVlanStatusInterfacesIngressAcceptance", ".1.3.6.1.4.1.4756.171.13.1.3.1.1.1.7", "2"},
			{"ctcVlanStatusInterfacesEgressTagging", ".1.3.6.1.4.1.4756.171.13.1.3.1.1.1.8", "2"},
			{"ctcVlanStatusMembershipsVlanVlanId", ".1.3.6.1.4.1.4756.171.13.1.3.2.1.1.1", "66"},
			{"ctcVlanStatusMembershipsVlanVlanUser", ".1.3.6.1.4.1.4756.171.13.1.3.2.1.1.2", "2"},
			{"ctcVlanStatusMembershipsVlanPortList", ".1.3.6.1.4.1.4756.171.13.1.3.2.1.1.3", "4"},
		};
		// Called once with the complete VLAN table, like the VCL group.
		add(oids, MODULE, version, base);
	}
}
