/*
 * Registers the IGS402CSW object table in the shared static registry kept by Mib, and converts
 * this device's raw SNMP values to and from display text. Mib.initModule(Module.IGS402CSW) calls
 * init, which passes one array of name, OID and type rows to Mib.add under version "1.001" with no
 * base. Lookups go through Mib.get, which sends the caller's name through getOidName for this
 * module, so a caller asks for "PortConfigSpeed" and the registry is searched for
 * "ctcPortConfigSpeed". The converters are plain static functions with no shared state. They
 * handle port lists, VLAN bitmaps split into four 1024-entry quarters, unsigned 64-bit counters,
 * and epoch times with a minute offset.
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
 * Every member is static. Extending Mib gives access to the protected Mib.add and the Module enum,
 * and Mib reaches init and getOidName by class name from the same package. The class keeps no data
 * of its own: the registered rows live in Mib's static map and stay there for the life of the
 * program once init has run.
 */
public class Mib_IGS402CSW extends Mib {

	/**
	 * Prefix shared by every OID in the table below: each registered OID is this string followed
	 * by more arcs. It is a plain constant, not a table row, so Mib.get, which searches by name,
	 * never returns it.
	 */
	public static final String OID_PRODUCT = ".1.3.6.1.4.1.4756.188.1";
	/**
	 * Equals the registered ctcFirmwareStatusSwitchVersion column OID with the instance index .1
	 * appended, so it names one concrete cell (row 1 of that table) rather than the column. Like
	 * OID_PRODUCT, it is a constant outside the registry.
	 */
	public static final String OID_VERSION = ".1.3.6.1.4.1.4756.188.1.28.1.3.3.1.6.1";
	
	/**
	 * Key under which Mib.add files init's rows. Mib.get applies getOidName's prefix only for
	 * Module.IGS402CSW, and Mib.initModule calls init only for that value, so filing the rows
	 * under another key would mean they could no longer be found by their short names.
	 */
	private static final Module MODULE = Module.IGS402CSW;
	/**
	 * Prefix that getOidName adds to caller names. Every name in the table below starts with these
	 * three letters, so changing it here without renaming the rows would make every lookup for
	 * this module miss and return null.
	 */
	private static final String VENDOR = "ctc";
	
	/**
	 * Maps the short name a caller uses to the registered table name by putting VENDOR in front,
	 * e.g. "MacControlFlushAll" becomes "ctcMacControlFlushAll". Mib.get calls this on every
	 * lookup in this module, so a name that already carries the prefix becomes "ctcctc..." and is
	 * not found. A null name is appended by StringBuilder as the text "null", giving "ctcnull",
	 * which also finds nothing.
	 */
	public static String getOidName(String name) {
		// A fresh builder is made per call and translated names are not cached, so the prefix is
		// rebuilt on every lookup.
		StringBuilder oidBuilder = new StringBuilder();
		oidBuilder.append(VENDOR);
		// The name is appended as given, with no trimming or case change, so lookups stay
		// case-sensitive, as HashMap keys are.
		oidBuilder.append(name);
		return oidBuilder.toString();
	}
	
	/**
	 * Returns "1.001" whatever firmware text is passed, which is the only version init registers.
	 * Passing this result as the version to Mib.get makes the lookup hit the 1.001 map directly.
	 * Any other version string finds no map for this module, and Mib.get then returns null for
	 * every name.
	 */
	public static String getMibVersion(String firmware) {
		return "1.001";
	}
	
	/**
	 * Removes every capital V anywhere in the text, not only a leading one: "V1.2.3" gives "1.2.3"
	 * and "1.0V2" gives "1.02". A lowercase v is kept because String.replace matches exactly, and
	 * a null value throws NullPointerException.
	 */
	public static String getVersion(String value) {
		return value.replace("V", "");
	}
	
	/**
	 * Read side of the port-list pair: turns a raw octet value into text by passing it straight to
	 * BitHelper.toBitList(byte[]). No length check or padding happens here, so the text reflects
	 * whatever bytes the device returned.
	 */
	public static String getCTCPortList(byte[] value) {
		// Empty or null input behaves as BitHelper.toBitList defines, since this method adds no
		// check of its own.
		return BitHelper.toBitList(value);
	}
	
	/**
	 * Write side of the port-list pair: parses the text with BitHelper.bitBytes and returns bytes
	 * ready to send. Unlike toCTCVlanListQuarters, no fixed length is enforced; only the empty
	 * result is replaced.
	 */
	public static byte[] toCTCPortList(String value) {
		byte[] bytes = BitHelper.bitBytes(value);

		// An empty port list is sent as one zero byte rather than an empty array.
		if (bytes.length == 0) {
			return new byte[1];
		}

		// A non-empty result is returned exactly as bitBytes produced it, so its length depends
		// only on that helper and may be shorter than the device's full port bitmap.
		return bytes;
	}
	
	/**
	 * Joins four 1024-VLAN bitmaps into one VLAN list; the quarter index
	 * gives the offset of each bitmap.
	 */
	public static String getCTCVlanListQuarter(
			byte[] value0, byte[] value1, byte[] value2, byte[] value3) {
		// Collects absolute VLAN ids from all four quarters before one call to toBitList, so the
		// caller gets a single list rather than four lists with overlapping ids.
		ArrayList<Integer> lsVlans = new ArrayList<>();
		// Argument order fixes the offset: value0 covers ids from 0, value1 from 1024, value2 from
		// 2048 and value3 from 3072. Passing the columns out of order shifts every VLAN by a
		// multiple of 1024; for example, bit 10 reads as VLAN 1034 when given as value1 but as
		// 2058 when given as value2.
		byte[][] lists = new byte[][] {value0, value1, value2, value3};
		for (int i = 0; i < lists.length; ++i) {
			// BitHelper.toBitArray(byte[]) yields the set bit positions of one bitmap as ints,
			// relative to that bitmap. Ids are gathered quarter by quarter, and within a quarter
			// they follow the order that helper returns.
			for (int id : BitHelper.toBitArray(lists[i])) {
				// Bit positions in bitmap i are shifted by 1024*i to give the absolute VLAN id.
				lsVlans.add(1024*i+id);
			}
		}
		// toArray(new Integer[0]) lets the list allocate an Integer[] of the right size, which
		// selects the toBitList(Integer[]) overload rather than the byte[] one used by
		// getCTCPortList. If all four bitmaps are empty, an empty array is passed.
		return BitHelper.toBitList(lsVlans.toArray(new Integer[0]));
	}
	
	/**
	 * Splits a VLAN list into four 128-byte bitmaps of 1024 VLANs each.
	 */
	public static byte[][] toCTCVlanListQuarters(String value) {
		// One bucket per quarter, holding ids already reduced to their position inside that
		// quarter.
		ArrayList<ArrayList<Integer>>  ll = new ArrayList<>();
		// All four buckets must exist before the loop below, because ll.get(id / 1024) on a
		// shorter list would throw. Creating all four also means a quarter with no VLANs still
		// produces a bitmap later.
		for ( int i = 0; i < 4; ++i ) {
			// Each bucket is a separate list instance; sharing one instance would mix the quarters
			// together.
			ll.add(new ArrayList<>());
		}
		// BitHelper.toBitArray(String) parses the textual list into Integer ids, which are unboxed
		// for the division and remainder below. Example: text naming ids 1 and 1025 puts 1 into
		// bucket 0 and 1 into bucket 1.
		for (Integer id : BitHelper.toBitArray(value)) {
			// Ids are split into quarters of 1024, so id 1500 goes to bitmap 1 as bit 476; an id
			// of 4096 or more indexes past the four lists.
			ll.get(id / 1024).add(id % 1024);
		}
		// Each row starts as null and is filled exactly once in the loop below, so no row is null
		// when the method returns.
		byte[][] lists = new byte[4][];
		for ( int i = 0; i < 4; ++i ) {
			// Each bucket is turned back into text and then passed through bitBytes, reusing the
			// same text-to-bytes conversion that toCTCPortList relies on instead of setting bits
			// directly.
			String s = BitHelper.toBitList(ll.get(i).toArray(new Integer[0]));
			// Each quarter is padded or cut to 128 bytes, so an empty quarter still yields a full
			// all-zero bitmap.
			lists[i] = Arrays.copyOf(BitHelper.bitBytes(s), 128);
		}
		// Returns four arrays of exactly 128 bytes in quarter order: element 0 holds ids 0 to 1023
		// and element 3 holds ids 3072 to 4095. This is the same split as the four octet columns
		// named 0KTo1K through 3KTo4K in the table below.
		return lists;
	}

	/**
	 * Formats a 64-bit counter value as unsigned decimal. Example: eight bytes of 0xFF give
	 * 18446744073709551615, where Mib.getCounter64 prints -1 for the same bytes. An empty array
	 * gives "0", because BigInteger reads a zero-length magnitude as zero. Bytes beyond eight are
	 * kept, as BigInteger has no fixed width.
	 */
	public static String getCTCUnsigned64(byte[] value) {
		// Signum 1 reads the bytes as unsigned, so a leading high bit never gives a negative
		// value.
		return new BigInteger(1, value).toString();
	}
	
	/**
	 * Converts seconds since the epoch plus an offset in minutes to a UTC timestamp; e.g. time 0
	 * and offset 60 give 1970-01-01 01:00:00.
	 */
	public static String getTime(long time, int offset) {
		// Calendar.getInstance() uses the default time zone, but that zone never reaches the text.
		// The Calendar only carries the instant to getTime(), and the formatter below applies its
		// own zone.
		Calendar cal = Calendar.getInstance();
		// The offset is in minutes and is added to the seconds before the conversion to
		// milliseconds. For example, time 1000 with offset -30 gives (1000 - 1800) * 1000 =
		// -800000 ms, which prints as 1969-12-31 23:46:40. offset * 60 is computed as an int and
		// widened to long when added to time.
		cal.setTimeInMillis((time + offset * 60) * 1000);
		// A new SimpleDateFormat is made on each call. HH gives a 24-hour clock, and the pattern
		// has no zone marker, so the text does not show which offset was applied.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Formatting in UTC after adding the offset gives the wall-clock time at that offset on
		// any machine. Formatting in the default zone would shift the result a second time by the
		// machine's own offset.
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		return df.format(cal.getTime());
	}
	
	/**
	 * Entry point used by Mib.initModule(Module.IGS402CSW). It must run before any Mib.get for
	 * this module, or Mib.get returns null because no map exists for the module yet. It cannot be
	 * run twice: a second call reaches Mib.add with a 1.001 map that already holds the first row's
	 * name, so Mib.add shows its warning dialog and calls System.exit(0). Mib.containsModule
	 * reports whether it has already run.
	 */
	protected static void init() {
		// A null base gives the 1.001 map no parent. The version walk in Mib.get reads this map,
		// then looks up a null version, finds no map and stops. Because Mib.add fixes a version's
		// base on its first call, any later block added under 1.001 keeps this null base whatever
		// base it passes.
		init_1_01_1("1.001", null);
		// the second block of 1.001 OIDs (init_1_01_2) is in no part; only the first is registered
	}

    /**
     * Registers one block of OIDs for the given version and base, both passed through unchanged to
     * Mib.add. Further init_ methods for other versions would follow the same name pattern and
     * make their own Mib.add call.
     */
    private static void init_1_01_1(String version, String base) {
        {
            // Each row is {symbolic name, dotted OID with a leading dot, SNMP type tag as a
            // decimal string}. The tags are the ASN.1/BER values SNMP uses: 2 is INTEGER, 4 is
            // OCTET STRING, 64 is IpAddress, 66 is Gauge32/Unsigned32 and 70 is Counter64. The
            // trailing comments only give a rough label for each tag.
            String[][] oids = {
                {"ctcPortCapabilitiesLastFrameLenThreshold", ".1.3.6.1.4.1.4756.188.1.11.1.1.1", "66"},  // Integer
                {"ctcPortConfigIfIndex", ".1.3.6.1.4.1.4756.188.1.11.1.2.1.1.1", "2"},  // Integer
                {"ctcPortConfigShutdown", ".1.3.6.1.4.1.4756.188.1.11.1.2.1.1.2", "2"},  // Integer
                {"ctcPortConfigSpeed", ".1.3.6.1.4.1.4756.188.1.11.1.2.1.1.3", "2"},  // Integer
                {"ctcPortConfigAdvertiseDisabled", ".1.3.6.1.4.1.4756.188.1.11.1.2.1.1.4", "66"},  // Integer
                {"ctcPortConfigMediaType", ".1.3.6.1.4.1.4756.188.1.11.1.2.1.1.5", "2"},  // Integer
                {"ctcPortConfigFC", ".1.3.6.1.4.1.4756.188.1.11.1.2.1.1.6", "2"},  // Integer
                {"ctcPortConfigMTU", ".1.3.6.1.4.1.4756.188.1.11.1.2.1.1.7", "66"},  // Integer
                {"ctcPortConfigExcessiveRestart", ".1.3.6.1.4.1.4756.188.1.11.1.2.1.1.8", "2"},  // Integer
                {"ctcPortConfigPFC", ".1.3.6.1.4.1.4756.188.1.11.1.2.1.1.9", "66"},  // Integer
                {"ctcPortConfigFrameLengthCheck", ".1.3.6.1.4.1.4756.188.1.11.1.2.1.1.10", "2"},  // Integer
                {"ctcPortStatusInformationIfIndex", ".1.3.6.1.4.1.4756.188.1.11.1.3.1.1.1", "2"},  // Integer
                {"ctcPortStatusInformationLink", ".1.3.6.1.4.1.4756.188.1.11.1.3.1.1.2", "2"},  // Integer
                {"ctcPortStatusInformationFdx", ".1.3.6.1.4.1.4756.188.1.11.1.3.1.1.3", "2"},  // Integer
                {"ctcPortStatusInformationFiber", ".1.3.6.1.4.1.4756.188.1.11.1.3.1.1.4", "2"},  // Integer
                {"ctcPortStatusInformationSpeed", ".1.3.6.1.4.1.4756.188.1.11.1.3.1.1.5", "2"},  // Integer
                {"ctcPortStatusInformationSFPType", ".1.3.6.1.4.1.4756.188.1.11.1.3.1.1.6", "2"},  // Integer
                {"ctcPortStatusInformationSFPVendorName", ".1.3.6.1.4.1.4756.188.1.11.1.3.1.1.7", "4"},  // Octets
                {"ctcPortStatusInformationSFPVendorPN", ".1.3.6.1.4.1.4756.188.1.11.1.3.1.1.8", "4"},  // Octets
                {"ctcPortStatusInformationSFPVendorRev", ".1.3.6.1.4.1.4756.188.1.11.1.3.1.1.9", "4"},  // Octets
                {"ctcPortStatusInformationSFPVendorSN", ".1.3.6.1.4.1.4756.188.1.11.1.3.1.1.10", "4"},  // Octets
                {"ctcPortControlStatisticsClearIfIndex", ".1.3.6.1.4.1.4756.188.1.11.1.4.1.1.1.1", "2"},  // Integer
                {"ctcPortControlStatisticsClearStatisticsClear", ".1.3.6.1.4.1.4756.188.1.11.1.4.1.1.1.2", "2"},  // Integer
                {"ctcPortStatisticsRmonStatisticsIfIndex", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.1", "2"},  // Integer
                {"ctcPortStatisticsRmonStatisticsRxDropEvents", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.2", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsRxOctets", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.3", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsRxPkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.4", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsRxBroadcastPkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.5", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsRxMulticastPkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.6", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsRxCrcAlignErrPkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.7", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsRxUndersizePkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.8", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsRxOversizePkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.9", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsRxFragmentsPkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.10", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsRxJabbersPkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.11", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsRx64Pkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.12", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsRx65to127Pkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.13", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsRx128to255Pkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.14", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsRx256to511Pkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.15", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsRx512to1023Pkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.16", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsRx1024to1518Pkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.17", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsRx1519PktsToMax", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.18", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsTxDropEvents", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.19", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsTxOctets", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.20", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsTxPkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.21", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsTxBroadcastPkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.22", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsTxMulticastPkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.23", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsTx64Pkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.24", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsTx65to127Pkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.25", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsTx128to255Pkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.26", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsTx256to511Pkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.27", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsTx512to1023Pkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.28", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsTx1024to1518Pkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.29", "70"},  // Counter64
                {"ctcPortStatisticsRmonStatisticsTx1519PktsToMax", ".1.3.6.1.4.1.4756.188.1.11.1.5.1.1.30", "70"},  // Counter64
                {"ctcPortStatisticsIfGroupStatisticsIfIndex", ".1.3.6.1.4.1.4756.188.1.11.1.5.2.1.1", "2"},  // Integer
                {"ctcPortStatisticsIfGroupStatisticsRxOctets", ".1.3.6.1.4.1.4756.188.1.11.1.5.2.1.2", "70"},  // Counter64
                {"ctcPortStatisticsIfGroupStatisticsRxUnicastPkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.2.1.3", "70"},  // Counter64
                {"ctcPortStatisticsIfGroupStatisticsRxMulticastPkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.2.1.4", "70"},  // Counter64
                {"ctcPortStatisticsIfGroupStatisticsRxBroadcastPkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.2.1.5", "70"},  // Counter64
                {"ctcPortStatisticsIfGroupStatisticsRxNonUnicastPkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.2.1.6", "70"},  // Counter64
                {"ctcPortStatisticsIfGroupStatisticsRxDiscards", ".1.3.6.1.4.1.4756.188.1.11.1.5.2.1.7", "70"},  // Counter64
                {"ctcPortStatisticsIfGroupStatisticsRxErrors", ".1.3.6.1.4.1.4756.188.1.11.1.5.2.1.8", "70"},  // Counter64
                {"ctcPortStatisticsIfGroupStatisticsTxOctets", ".1.3.6.1.4.1.4756.188.1.11.1.5.2.1.9", "70"},  // Counter64
                {"ctcPortStatisticsIfGroupStatisticsTxUnicastPkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.2.1.10", "70"},  // Counter64
                {"ctcPortStatisticsIfGroupStatisticsTxMulticastPkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.2.1.11", "70"},  // Counter64
                {"ctcPortStatisticsIfGroupStatisticsTxBroadcastPkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.2.1.12", "70"},  // Counter64
                {"ctcPortStatisticsIfGroupStatisticsTxNonUnicastPkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.2.1.13", "70"},  // Counter64
                {"ctcPortStatisticsIfGroupStatisticsTxDiscardPkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.2.1.14", "70"},  // Counter64
                {"ctcPortStatisticsIfGroupStatisticsTxErrorPkts", ".1.3.6.1.4.1.4756.188.1.11.1.5.2.1.15", "70"},  // Counter64
                {"ctcPortStatisticsEthernetLikeStatisticsIfIndex", ".1.3.6.1.4.1.4756.188.1.11.1.5.3.1.1", "2"},  // Integer
                {"ctcPortStatisticsEthernetLikeStatisticsRxPauseFrames", ".1.3.6.1.4.1.4756.188.1.11.1.5.3.1.2", "70"},  // Counter64
                {"ctcPortStatisticsEthernetLikeStatisticsTxPauseFrames", ".1.3.6.1.4.1.4756.188.1.11.1.5.3.1.3", "70"},  // Counter64
                {"ctcPortStatisticsQueuesStatisticsIfIndex", ".1.3.6.1.4.1.4756.188.1.11.1.5.4.1.1", "2"},  // Integer
                {"ctcPortStatisticsQueuesStatisticsQueue", ".1.3.6.1.4.1.4756.188.1.11.1.5.4.1.2", "2"},  // Integer
                {"ctcPortStatisticsQueuesStatisticsRxPrio", ".1.3.6.1.4.1.4756.188.1.11.1.5.4.1.3", "70"},  // Counter64
                {"ctcPortStatisticsQueuesStatisticsTxPrio", ".1.3.6.1.4.1.4756.188.1.11.1.5.4.1.4", "70"},  // Counter64
                {"ctcPortStatisticsBridgeStatisticsIfIndex", ".1.3.6.1.4.1.4756.188.1.11.1.5.5.1.1", "2"},  // Integer
                {"ctcPortStatisticsBridgeStatisticsRxBridgeDiscard", ".1.3.6.1.4.1.4756.188.1.11.1.5.5.1.2", "70"},  // Counter64
                {"ctcPortStatisticsDot3brStatisticsIfIndex", ".1.3.6.1.4.1.4756.188.1.11.1.5.6.1.1", "2"},  // Integer
                {"ctcPortStatisticsDot3brStatisticsAMACMergeFrameAssErrorCount", ".1.3.6.1.4.1.4756.188.1.11.1.5.6.1.2", "70"},  // Counter64
                {"ctcPortStatisticsDot3brStatisticsAMACMergeFrameSmdErrorCount", ".1.3.6.1.4.1.4756.188.1.11.1.5.6.1.3", "70"},  // Counter64
                {"ctcPortStatisticsDot3brStatisticsAMACMergeFrameAssOkCount", ".1.3.6.1.4.1.4756.188.1.11.1.5.6.1.4", "70"},  // Counter64
                {"ctcPortStatisticsDot3brStatisticsAMACMergeFragCountRx", ".1.3.6.1.4.1.4756.188.1.11.1.5.6.1.5", "70"},  // Counter64
                {"ctcPortStatisticsDot3brStatisticsAMACMergeFragCountTx", ".1.3.6.1.4.1.4756.188.1.11.1.5.6.1.6", "70"},  // Counter64
                {"ctcPortStatisticsDot3brStatisticsAMACMergeHoldCount", ".1.3.6.1.4.1.4756.188.1.11.1.5.6.1.7", "70"},  // Counter64
                {"ctcPortStatisticsCrcErrorNotificationIfIndex", ".1.3.6.1.4.1.4756.188.1.11.1.5.7.1.1", "2"},  // Integer
                {"ctcPortStatisticsCrcErrorNotificationRxCrcError", ".1.3.6.1.4.1.4756.188.1.11.1.5.7.1.2", "70"},  // Counter64
                {"ctcMacCapabilitiesNonVolatileMax", ".1.3.6.1.4.1.4756.188.1.12.1.1.1", "66"},  // Integer
                {"ctcMacConfigFdbGlobalAgeTime", ".1.3.6.1.4.1.4756.188.1.12.1.2.1.1", "66"},  // Integer
                {"ctcMacConfigFdbVlanId", ".1.3.6.1.4.1.4756.188.1.12.1.2.2.1.1", "66"},  // Integer
                {"ctcMacConfigFdbMacAddress", ".1.3.6.1.4.1.4756.188.1.12.1.2.2.1.2", "4"},  // Octets
                {"ctcMacConfigFdbPortList", ".1.3.6.1.4.1.4756.188.1.12.1.2.2.1.3", "4"},  // Octets
                {"ctcMacConfigFdbAction", ".1.3.6.1.4.1.4756.188.1.12.1.2.2.1.100", "66"},  // Integer
                {"ctcMacConfigFdbTableRowEditorVlanId", ".1.3.6.1.4.1.4756.188.1.12.1.2.3.1", "66"},  // Integer
                {"ctcMacConfigFdbTableRowEditorMacAddress", ".1.3.6.1.4.1.4756.188.1.12.1.2.3.2", "4"},  // Octets
                {"ctcMacConfigFdbTableRowEditorPortList", ".1.3.6.1.4.1.4756.188.1.12.1.2.3.3", "4"},  // Octets
                {"ctcMacConfigFdbTableRowEditorAction", ".1.3.6.1.4.1.4756.188.1.12.1.2.3.100", "66"},  // Integer
                {"ctcMacConfigPortLearnIfIndex", ".1.3.6.1.4.1.4756.188.1.12.1.2.4.1.1", "2"},  // Integer
                {"ctcMacConfigPortLearnLearnMode", ".1.3.6.1.4.1.4756.188.1.12.1.2.4.1.2", "2"},  // Integer
                {"ctcMacConfigPortLearnChangeAllowed", ".1.3.6.1.4.1.4756.188.1.12.1.2.4.1.3", "2"},  // Integer
                {"ctcMacConfigVlanLearnVlanId", ".1.3.6.1.4.1.4756.188.1.12.1.2.5.1.1", "66"},  // Integer
                {"ctcMacConfigVlanLearnMode", ".1.3.6.1.4.1.4756.188.1.12.1.2.5.1.2", "2"},  // Integer
                {"ctcMacStatusFdbVlanId", ".1.3.6.1.4.1.4756.188.1.12.1.3.1.1.1", "66"},  // Integer
                {"ctcMacStatusFdbMacAddress", ".1.3.6.1.4.1.4756.188.1.12.1.3.1.1.2", "4"},  // Octets
                {"ctcMacStatusFdbPortList", ".1.3.6.1.4.1.4756.188.1.12.1.3.1.1.3", "4"},  // Octets
                {"ctcMacStatusFdbDynamic", ".1.3.6.1.4.1.4756.188.1.12.1.3.1.1.4", "66"},  // Integer
                {"ctcMacStatusFdbCopyToCpu", ".1.3.6.1.4.1.4756.188.1.12.1.3.1.1.5", "66"},  // Integer
                {"ctcMacStatusFdbStaticVlanId", ".1.3.6.1.4.1.4756.188.1.12.1.3.2.1.1", "66"},  // Integer
                {"ctcMacStatusFdbStaticMacAddress", ".1.3.6.1.4.1.4756.188.1.12.1.3.2.1.2", "4"},  // Octets
                {"ctcMacStatusFdbStaticPortList", ".1.3.6.1.4.1.4756.188.1.12.1.3.2.1.3", "4"},  // Octets
                {"ctcMacStatusFdbStaticDynamic", ".1.3.6.1.4.1.4756.188.1.12.1.3.2.1.4", "66"},  // Integer
                {"ctcMacStatusFdbStaticCopyToCpu", ".1.3.6.1.4.1.4756.188.1.12.1.3.2.1.5", "66"},  // Integer
                {"ctcMacStatusFdbPortStatisticsIfIndex", ".1.3.6.1.4.1.4756.188.1.12.1.3.3.1.1", "2"},  // Integer
                {"ctcMacStatusFdbPortStatisticsDynamic", ".1.3.6.1.4.1.4756.188.1.12.1.3.3.1.2", "66"},  // Integer
                {"ctcMacStatusFdbStatisticsTotalDynamic", ".1.3.6.1.4.1.4756.188.1.12.1.3.4.1", "66"},  // Integer
                {"ctcMacStatusFdbStatisticsTotalStatic", ".1.3.6.1.4.1.4756.188.1.12.1.3.4.2", "66"},  // Integer
                {"ctcMacControlFlushAll", ".1.3.6.1.4.1.4756.188.1.12.1.4.1", "2"},  // Integer
                {"ctcVlanCapabilitiesVlanIdMin", ".1.3.6.1.4.1.4756.188.1.13.1.1.1", "66"},  // Integer
                {"ctcVlanCapabilitiesVlanIdMax", ".1.3.6.1.4.1.4756.188.1.13.1.1.2", "66"},  // Integer
                {"ctcVlanCapabilitiesFidCnt", ".1.3.6.1.4.1.4756.188.1.13.1.1.3", "66"},  // Integer
                {"ctcVlanConfigGlobalsMainCustomSPortEtherType", ".1.3.6.1.4.1.4756.188.1.13.1.2.1.1.1", "66"},  // Integer
                {"ctcVlanConfigGlobalsMainAccessVlans0To1K", ".1.3.6.1.4.1.4756.188.1.13.1.2.1.1.2", "4"},  // Octets
                {"ctcVlanConfigGlobalsMainAccessVlans1KTo2K", ".1.3.6.1.4.1.4756.188.1.13.1.2.1.1.3", "4"},  // Octets
                {"ctcVlanConfigGlobalsMainAccessVlans2KTo3K", ".1.3.6.1.4.1.4756.188.1.13.1.2.1.1.4", "4"},  // Octets
                {"ctcVlanConfigGlobalsMainAccessVlans3KTo4K", ".1.3.6.1.4.1.4756.188.1.13.1.2.1.1.5", "4"},  // Octets
                {"ctcVlanConfigGlobalsNameVlanId", ".1.3.6.1.4.1.4756.188.1.13.1.2.1.2.1.1", "66"},  // Integer
                {"ctcVlanConfigGlobalsNameName", ".1.3.6.1.4.1.4756.188.1.13.1.2.1.2.1.2", "4"},  // Octets
                {"ctcVlanConfigInterfacesIfIndex", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.1", "2"},  // Integer
                {"ctcVlanConfigInterfacesMode", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.2", "2"},  // Integer
                {"ctcVlanConfigInterfacesAccessVlan", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.3", "66"},  // Integer
                {"ctcVlanConfigInterfacesTrunkNativeVlan", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.4", "66"},  // Integer
                {"ctcVlanConfigInterfacesTrunkTagNativeVlan", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.5", "2"},  // Integer
                {"ctcVlanConfigInterfacesTrunkVlans0KTo1K", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.6", "4"},  // Octets
                {"ctcVlanConfigInterfacesTrunkVlans1KTo2K", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.7", "4"},  // Octets
                {"ctcVlanConfigInterfacesTrunkVlans2KTo3K", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.8", "4"},  // Octets
                {"ctcVlanConfigInterfacesTrunkVlans3KTo4K", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.9", "4"},  // Octets
                {"ctcVlanConfigInterfacesHybridNativeVlan", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.10", "66"},  // Integer
                {"ctcVlanConfigInterfacesHybridPortType", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.11", "2"},  // Integer
                {"ctcVlanConfigInterfacesHybridIngressFiltering", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.12", "2"},  // Integer
                {"ctcVlanConfigInterfacesHybridIngressAcceptance", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.13", "2"},  // Integer
                {"ctcVlanConfigInterfacesHybridEgressTagging", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.14", "2"},  // Integer
                {"ctcVlanConfigInterfacesHybridVlans0KTo1K", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.15", "4"},  // Octets
                {"ctcVlanConfigInterfacesHybridVlans1KTo2K", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.16", "4"},  // Octets
                {"ctcVlanConfigInterfacesHybridVlans2KTo3K", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.17", "4"},  // Octets
                {"ctcVlanConfigInterfacesHybridVlans3KTo4K", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.18", "4"},  // Octets
                {"ctcVlanConfigInterfacesForbiddenVlans0KTo1K", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.19", "4"},  // Octets
                {"ctcVlanConfigInterfacesForbiddenVlans1KTo2K", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.20", "4"},  // Octets
                {"ctcVlanConfigInterfacesForbiddenVlans2KTo3K", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.21", "4"},  // Octets
                {"ctcVlanConfigInterfacesForbiddenVlans3KTo4K", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.1.1.22", "4"},  // Octets
                {"ctcVlanConfigInterfacesSvlVlanId", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.2.1.1", "66"},  // Integer
                {"ctcVlanConfigInterfacesSvlFilterId", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.2.1.2", "66"},  // Integer
                {"ctcVlanConfigInterfacesSvlAction", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.2.1.100", "66"},  // Integer
                {"ctcVlanConfigInterfacesSvlTableRowEditorVlanId", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.3.1", "66"},  // Integer
                {"ctcVlanConfigInterfacesSvlTableRowEditorFilterId", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.3.2", "66"},  // Integer
                {"ctcVlanConfigInterfacesSvlTableRowEditorAction", ".1.3.6.1.4.1.4756.188.1.13.1.2.2.3.100", "66"},  // Integer
                {"ctcVlanStatusInterfacesIfIndex", ".1.3.6.1.4.1.4756.188.1.13.1.3.1.1.1.1", "2"},  // Integer
                {"ctcVlanStatusInterfacesVlanUser", ".1.3.6.1.4.1.4756.188.1.13.1.3.1.1.1.2", "2"},  // Integer
                {"ctcVlanStatusInterfacesPvid", ".1.3.6.1.4.1.4756.188.1.13.1.3.1.1.1.3", "66"},  // Integer
                {"ctcVlanStatusInterfacesUvid", ".1.3.6.1.4.1.4756.188.1.13.1.3.1.1.1.4", "66"},  // Integer
                {"ctcVlanStatusInterfacesPortType", ".1.3.6.1.4.1.4756.188.1.13.1.3.1.1.1.5", "2"},  // Integer
                {"ctcVlanStatusInterfacesIngressFiltering", ".1.3.6.1.4.1.4756.188.1.13.1.3.1.1.1.6", "2"},  // Integer
                {"ctcVlanStatusInterfacesIngressAcceptance", ".1.3.6.1.4.1.4756.188.1.13.1.3.1.1.1.7", "2"},  // Integer
                {"ctcVlanStatusInterfacesEgressTagging", ".1.3.6.1.4.1.4756.188.1.13.1.3.1.1.1.8", "2"},  // Integer
                {"ctcVlanStatusMembershipsVlanVlanId", ".1.3.6.1.4.1.4756.188.1.13.1.3.2.1.1.1", "66"},  // Integer
                {"ctcVlanStatusMembershipsVlanVlanUser", ".1.3.6.1.4.1.4756.188.1.13.1.3.2.1.1.2", "2"},  // Integer
                {"ctcVlanStatusMembershipsVlanPortList", ".1.3.6.1.4.1.4756.188.1.13.1.3.2.1.1.3", "4"},  // Octets
                {"ctcQosCapabilitiesClassMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.1", "66"},  // Integer
                {"ctcQosCapabilitiesClassMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.2", "66"},  // Integer
                {"ctcQosCapabilitiesDplMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.3", "66"},  // Integer
                {"ctcQosCapabilitiesDplMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.4", "66"},  // Integer
                {"ctcQosCapabilitiesWredGroupMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.5", "66"},  // Integer
                {"ctcQosCapabilitiesWredGroupMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.6", "66"},  // Integer
                {"ctcQosCapabilitiesWredDplMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.7", "66"},  // Integer
                {"ctcQosCapabilitiesWredDplMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.8", "66"},  // Integer
                {"ctcQosCapabilitiesQceIdMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.9", "66"},  // Integer
                {"ctcQosCapabilitiesQceIdMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.10", "66"},  // Integer
                {"ctcQosCapabilitiesPortPolicerBitRateMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.11", "66"},  // Integer
                {"ctcQosCapabilitiesPortPolicerBitRateMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.12", "66"},  // Integer
                {"ctcQosCapabilitiesPortPolicerBitBurstMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.13", "66"},  // Integer
                {"ctcQosCapabilitiesPortPolicerBitBurstMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.14", "66"},  // Integer
                {"ctcQosCapabilitiesPortPolicerFrameRateMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.15", "66"},  // Integer
                {"ctcQosCapabilitiesPortPolicerFrameRateMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.16", "66"},  // Integer
                {"ctcQosCapabilitiesPortPolicerFrameBurstMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.17", "66"},  // Integer
                {"ctcQosCapabilitiesPortPolicerFrameBurstMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.18", "66"},  // Integer
                {"ctcQosCapabilitiesQueuePolicerBitRateMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.19", "66"},  // Integer
                {"ctcQosCapabilitiesQueuePolicerBitRateMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.20", "66"},  // Integer
                {"ctcQosCapabilitiesQueuePolicerBitBurstMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.21", "66"},  // Integer
                {"ctcQosCapabilitiesQueuePolicerBitBurstMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.22", "66"},  // Integer
                {"ctcQosCapabilitiesQueuePolicerFrameRateMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.23", "66"},  // Integer
                {"ctcQosCapabilitiesQueuePolicerFrameRateMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.24", "66"},  // Integer
                {"ctcQosCapabilitiesQueuePolicerFrameBurstMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.25", "66"},  // Integer
                {"ctcQosCapabilitiesQueuePolicerFrameBurstMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.26", "66"},  // Integer
                {"ctcQosCapabilitiesPortShaperBitRateMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.27", "66"},  // Integer
                {"ctcQosCapabilitiesPortShaperBitRateMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.28", "66"},  // Integer
                {"ctcQosCapabilitiesPortShaperBitBurstMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.29", "66"},  // Integer
                {"ctcQosCapabilitiesPortShaperBitBurstMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.30", "66"},  // Integer
                {"ctcQosCapabilitiesPortShaperFrameRateMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.31", "66"},  // Integer
                {"ctcQosCapabilitiesPortShaperFrameRateMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.32", "66"},  // Integer
                {"ctcQosCapabilitiesPortShaperFrameBurstMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.33", "66"},  // Integer
                {"ctcQosCapabilitiesPortShaperFrameBurstMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.34", "66"},  // Integer
                {"ctcQosCapabilitiesQueueShaperBitRateMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.35", "66"},  // Integer
                {"ctcQosCapabilitiesQueueShaperBitRateMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.36", "66"},  // Integer
                {"ctcQosCapabilitiesQueueShaperBitBurstMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.37", "66"},  // Integer
                {"ctcQosCapabilitiesQueueShaperBitBurstMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.38", "66"},  // Integer
                {"ctcQosCapabilitiesQueueShaperFrameRateMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.39", "66"},  // Integer
                {"ctcQosCapabilitiesQueueShaperFrameRateMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.40", "66"},  // Integer
                {"ctcQosCapabilitiesQueueShaperFrameBurstMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.41", "66"},  // Integer
                {"ctcQosCapabilitiesQueueShaperFrameBurstMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.42", "66"},  // Integer
                {"ctcQosCapabilitiesGlobalStormBitRateMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.43", "66"},  // Integer
                {"ctcQosCapabilitiesGlobalStormBitRateMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.44", "66"},  // Integer
                {"ctcQosCapabilitiesGlobalStormBitBurstMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.45", "66"},  // Integer
                {"ctcQosCapabilitiesGlobalStormBitBurstMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.46", "66"},  // Integer
                {"ctcQosCapabilitiesGlobalStormFrameRateMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.47", "66"},  // Integer
                {"ctcQosCapabilitiesGlobalStormFrameRateMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.48", "66"},  // Integer
                {"ctcQosCapabilitiesGlobalStormFrameBurstMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.49", "66"},  // Integer
                {"ctcQosCapabilitiesGlobalStormFrameBurstMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.50", "66"},  // Integer
                {"ctcQosCapabilitiesPortStormBitRateMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.51", "66"},  // Integer
                {"ctcQosCapabilitiesPortStormBitRateMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.52", "66"},  // Integer
                {"ctcQosCapabilitiesPortStormBitBurstMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.53", "66"},  // Integer
                {"ctcQosCapabilitiesPortStormBitBurstMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.54", "66"},  // Integer
                {"ctcQosCapabilitiesPortStormFrameRateMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.55", "66"},  // Integer
                {"ctcQosCapabilitiesPortStormFrameRateMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.56", "66"},  // Integer
                {"ctcQosCapabilitiesPortStormFrameBurstMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.57", "66"},  // Integer
                {"ctcQosCapabilitiesPortStormFrameBurstMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.58", "66"},  // Integer
                {"ctcQosCapabilitiesIngressMapIdMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.59", "66"},  // Integer
                {"ctcQosCapabilitiesIngressMapIdMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.60", "66"},  // Integer
                {"ctcQosCapabilitiesEgressMapIdMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.61", "66"},  // Integer
                {"ctcQosCapabilitiesEgressMapIdMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.62", "66"},  // Integer
                {"ctcQosCapabilitiesCosIdMin", ".1.3.6.1.4.1.4756.188.1.14.1.1.63", "66"},  // Integer
                {"ctcQosCapabilitiesCosIdMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.64", "66"},  // Integer
                {"ctcQosCapabilitiesQbvGclLenMax", ".1.3.6.1.4.1.4756.188.1.14.1.1.65", "66"},  // Integer
                {"ctcQosCapabilitiesDwrrCountMask", ".1.3.6.1.4.1.4756.188.1.14.1.1.101", "66"},  // Integer
                {"ctcQosCapabilitiesHasGlobalStormPolicers", ".1.3.6.1.4.1.4756.188.1.14.1.1.201", "2"},  // Integer
                {"ctcQosCapabilitiesHasPortStormPolicers", ".1.3.6.1.4.1.4756.188.1.14.1.1.202", "2"},  // Integer
                {"ctcQosCapabilitiesHasPortQueuePolicers", ".1.3.6.1.4.1.4756.188.1.14.1.1.203", "2"},  // Integer
                {"ctcQosCapabilitiesHasWredV1", ".1.3.6.1.4.1.4756.188.1.14.1.1.204", "2"},  // Integer
                {"ctcQosCapabilitiesHasWredV2", ".1.3.6.1.4.1.4756.188.1.14.1.1.205", "2"},  // Integer
                {"ctcQosCapabilitiesHasFixedTagCosMap", ".1.3.6.1.4.1.4756.188.1.14.1.1.206", "2"},  // Integer
                {"ctcQosCapabilitiesHasTagClassification", ".1.3.6.1.4.1.4756.188.1.14.1.1.207", "2"},  // Integer
                {"ctcQosCapabilitiesHasTagRemarking", ".1.3.6.1.4.1.4756.188.1.14.1.1.208", "2"},  // Integer
                {"ctcQosCapabilitiesHasDscp", ".1.3.6.1.4.1.4756.188.1.14.1.1.209", "2"},  // Integer
                {"ctcQosCapabilitiesHasDscpDplClassification", ".1.3.6.1.4.1.4756.188.1.14.1.1.210", "2"},  // Integer
                {"ctcQosCapabilitiesHasDscpDplRemarking", ".1.3.6.1.4.1.4756.188.1.14.1.1.211", "2"},  // Integer
                {"ctcQosCapabilitiesHasPortPolicersFc", ".1.3.6.1.4.1.4756.188.1.14.1.1.212", "2"},  // Integer
                {"ctcQosCapabilitiesHasQueuePolicersFc", ".1.3.6.1.4.1.4756.188.1.14.1.1.213", "2"},  // Integer
                {"ctcQosCapabilitiesHasPortShapersDlb", ".1.3.6.1.4.1.4756.188.1.14.1.1.214", "2"},  // Integer
                {"ctcQosCapabilitiesHasQueueShapersDlb", ".1.3.6.1.4.1.4756.188.1.14.1.1.215", "2"},  // Integer
                {"ctcQosCapabilitiesHasQueueShapersExcess", ".1.3.6.1.4.1.4756.188.1.14.1.1.216", "2"},  // Integer
                {"ctcQosCapabilitiesHasWredV3", ".1.3.6.1.4.1.4756.188.1.14.1.1.217", "2"},  // Integer
                {"ctcQosCapabilitiesHasQueueShapersCredit", ".1.3.6.1.4.1.4756.188.1.14.1.1.218", "2"},  // Integer
                {"ctcQosCapabilitiesHasQueueCutThrough", ".1.3.6.1.4.1.4756.188.1.14.1.1.219", "2"},  // Integer
                {"ctcQosCapabilitiesHasQueueFramePreemption", ".1.3.6.1.4.1.4756.188.1.14.1.1.220", "2"},  // Integer
                {"ctcQosCapabilitiesHasQce", ".1.3.6.1.4.1.4756.188.1.14.1.1.301", "2"},  // Integer
                {"ctcQosCapabilitiesHasQceAddressMode", ".1.3.6.1.4.1.4756.188.1.14.1.1.302", "2"},  // Integer
                {"ctcQosCapabilitiesHasQceKeyType", ".1.3.6.1.4.1.4756.188.1.14.1.1.303", "2"},  // Integer
                {"ctcQosCapabilitiesHasQceMacOui", ".1.3.6.1.4.1.4756.188.1.14.1.1.304", "2"},  // Integer
                {"ctcQosCapabilitiesHasQceDmac", ".1.3.6.1.4.1.4756.188.1.14.1.1.305", "2"},  // Integer
                {"ctcQosCapabilitiesHasQceDip", ".1.3.6.1.4.1.4756.188.1.14.1.1.306", "2"},  // Integer
                {"ctcQosCapabilitiesHasQceCTag", ".1.3.6.1.4.1.4756.188.1.14.1.1.307", "2"},  // Integer
                {"ctcQosCapabilitiesHasQceSTag", ".1.3.6.1.4.1.4756.188.1.14.1.1.308", "2"},  // Integer
                {"ctcQosCapabilitiesHasQceInnerTag", ".1.3.6.1.4.1.4756.188.1.14.1.1.309", "2"},  // Integer
                {"ctcQosCapabilitiesHasQceActionPcpDei", ".1.3.6.1.4.1.4756.188.1.14.1.1.310", "2"},  // Integer
                {"ctcQosCapabilitiesHasQceActionPolicy", ".1.3.6.1.4.1.4756.188.1.14.1.1.311", "2"},  // Integer
                {"ctcQosCapabilitiesHasShapersRt", ".1.3.6.1.4.1.4756.188.1.14.1.1.312", "2"},  // Integer
                {"ctcQosCapabilitiesHasQceActionMap", ".1.3.6.1.4.1.4756.188.1.14.1.1.313", "2"},  // Integer
                {"ctcQosCapabilitiesHasIngressMap", ".1.3.6.1.4.1.4756.188.1.14.1.1.314", "2"},  // Integer
                {"ctcQosCapabilitiesHasEgressMap", ".1.3.6.1.4.1.4756.188.1.14.1.1.315", "2"},  // Integer
                {"ctcQosCapabilitiesHasWred2orWredw3", ".1.3.6.1.4.1.4756.188.1.14.1.1.316", "2"},  // Integer
                {"ctcQosCapabilitiesHasDscpDp2", ".1.3.6.1.4.1.4756.188.1.14.1.1.317", "2"},  // Integer
                {"ctcQosCapabilitiesHasDscpDp3", ".1.3.6.1.4.1.4756.188.1.14.1.1.318", "2"},  // Integer
                {"ctcQosCapabilitiesHasDefaultPcpAndDei", ".1.3.6.1.4.1.4756.188.1.14.1.1.319", "2"},  // Integer
                {"ctcQosCapabilitiesHasTrustTag", ".1.3.6.1.4.1.4756.188.1.14.1.1.320", "2"},  // Integer
                {"ctcQosCapabilitiesHasCosIdClassification", ".1.3.6.1.4.1.4756.188.1.14.1.1.321", "2"},  // Integer
                {"ctcQosCapabilitiesHasQbv", ".1.3.6.1.4.1.4756.188.1.14.1.1.322", "2"},  // Integer
                {"ctcQosCapabilitiesHasWred", ".1.3.6.1.4.1.4756.188.1.14.1.1.323", "2"},  // Integer
                {"ctcQosCapabilitiesHasPsfp", ".1.3.6.1.4.1.4756.188.1.14.1.1.324", "2"},  // Integer
                {"ctcQosCapabilitiesHasTc", ".1.3.6.1.4.1.4756.188.1.14.1.1.325", "2"},  // Integer
                {"ctcQosConfigGlobalsStormPolicersUnicastEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.1.1.1", "2"},  // Integer
                {"ctcQosConfigGlobalsStormPolicersUnicastRate", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.1.1.2", "66"},  // Integer
                {"ctcQosConfigGlobalsStormPolicersUnicastFrameRate", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.1.1.3", "2"},  // Integer
                {"ctcQosConfigGlobalsStormPolicersMulticastEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.1.2.1", "2"},  // Integer
                {"ctcQosConfigGlobalsStormPolicersMulticastRate", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.1.2.2", "66"},  // Integer
                {"ctcQosConfigGlobalsStormPolicersMulticastFrameRate", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.1.2.3", "2"},  // Integer
                {"ctcQosConfigGlobalsStormPolicersBroadcastEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.1.3.1", "2"},  // Integer
                {"ctcQosConfigGlobalsStormPolicersBroadcastRate", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.1.3.2", "66"},  // Integer
                {"ctcQosConfigGlobalsStormPolicersBroadcastFrameRate", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.1.3.3", "2"},  // Integer
                {"ctcQosConfigGlobalsWredGroup", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.2.1.1", "2"},  // Integer
                {"ctcQosConfigGlobalsWredQueue", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.2.1.2", "2"},  // Integer
                {"ctcQosConfigGlobalsWredDpl", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.2.1.3", "2"},  // Integer
                {"ctcQosConfigGlobalsWredEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.2.1.4", "2"},  // Integer
                {"ctcQosConfigGlobalsWredMinimumFillLevel", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.2.1.5", "66"},  // Integer
                {"ctcQosConfigGlobalsWredMaximum", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.2.1.6", "66"},  // Integer
                {"ctcQosConfigGlobalsWredMaxSelector", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.2.1.7", "2"},  // Integer
                {"ctcQosConfigGlobalsWredMaximumDp1", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.2.1.8", "66"},  // Integer
                {"ctcQosConfigGlobalsWredMaximumDp2", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.2.1.9", "66"},  // Integer
                {"ctcQosConfigGlobalsWredMaximumDp3", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.2.1.10", "66"},  // Integer
                {"ctcQosConfigGlobalsDscpDscp", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.3.1.1", "2"},  // Integer
                {"ctcQosConfigGlobalsDscpTrust", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.3.1.2", "2"},  // Integer
                {"ctcQosConfigGlobalsDscpCos", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.3.1.3", "66"},  // Integer
                {"ctcQosConfigGlobalsDscpDpl", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.3.1.4", "66"},  // Integer
                {"ctcQosConfigGlobalsDscpIngressTranslation", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.3.1.5", "2"},  // Integer
                {"ctcQosConfigGlobalsDscpClassify", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.3.1.6", "2"},  // Integer
                {"ctcQosConfigGlobalsDscpEgressTranslation", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.3.1.7", "2"},  // Integer
                {"ctcQosConfigGlobalsDscpEgressTranslationDp1", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.3.1.8", "2"},  // Integer
                {"ctcQosConfigGlobalsCosToDscpCos", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.4.1.1", "2"},  // Integer
                {"ctcQosConfigGlobalsCosToDscpDscp", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.4.1.2", "2"},  // Integer
                {"ctcQosConfigGlobalsCosToDscpDscpDp1", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.4.1.3", "2"},  // Integer
                {"ctcQosConfigGlobalsCosToDscpDscpDp2", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.4.1.4", "2"},  // Integer
                {"ctcQosConfigGlobalsCosToDscpDscpDp3", ".1.3.6.1.4.1.4756.188.1.14.1.2.1.4.1.5", "2"},  // Integer
                {"ctcQosConfigInterfaceIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.1", "2"},  // Integer
                {"ctcQosConfigInterfaceCos", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.2", "66"},  // Integer
                {"ctcQosConfigInterfaceDpl", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.3", "66"},  // Integer
                {"ctcQosConfigInterfacePcp", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.4", "66"},  // Integer
                {"ctcQosConfigInterfaceDei", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.5", "66"},  // Integer
                {"ctcQosConfigInterfaceTrustTag", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.6", "2"},  // Integer
                {"ctcQosConfigInterfaceTrustDscp", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.7", "2"},  // Integer
                {"ctcQosConfigInterfaceDwrrCount", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.8", "66"},  // Integer
                {"ctcQosConfigInterfaceTagRemarkingMode", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.9", "2"},  // Integer
                {"ctcQosConfigInterfaceTagPcp", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.10", "66"},  // Integer
                {"ctcQosConfigInterfaceTagDei", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.11", "66"},  // Integer
                {"ctcQosConfigInterfaceDscpTranslate", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.12", "2"},  // Integer
                {"ctcQosConfigInterfaceDscpClassify", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.13", "2"},  // Integer
                {"ctcQosConfigInterfaceDscpRemark", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.14", "2"},  // Integer
                {"ctcQosConfigInterfaceQceAddressMode", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.15", "2"},  // Integer
                {"ctcQosConfigInterfaceQceKeyType", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.16", "2"},  // Integer
                {"ctcQosConfigInterfaceWredGroup", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.17", "66"},  // Integer
                {"ctcQosConfigInterfaceIngressMap", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.18", "66"},  // Integer
                {"ctcQosConfigInterfaceEgressMap", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.19", "66"},  // Integer
                {"ctcQosConfigInterfaceCosId", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.1.1.20", "66"},  // Integer
                {"ctcQosConfigInterfaceTagToCosIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.2.1.1", "2"},  // Integer
                {"ctcQosConfigInterfaceTagToCosPcp", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.2.1.2", "2"},  // Integer
                {"ctcQosConfigInterfaceTagToCosDei", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.2.1.3", "2"},  // Integer
                {"ctcQosConfigInterfaceTagToCosCos", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.2.1.4", "66"},  // Integer
                {"ctcQosConfigInterfaceTagToCosDpl", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.2.1.5", "66"},  // Integer
                {"ctcQosConfigInterfaceCosToTagIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.3.1.1", "2"},  // Integer
                {"ctcQosConfigInterfaceCosToTagCos", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.3.1.2", "2"},  // Integer
                {"ctcQosConfigInterfaceCosToTagDpl", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.3.1.3", "2"},  // Integer
                {"ctcQosConfigInterfaceCosToTagPcp", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.3.1.4", "66"},  // Integer
                {"ctcQosConfigInterfaceCosToTagDei", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.3.1.5", "66"},  // Integer
                {"ctcQosConfigInterfacePolicerIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.4.1.1", "2"},  // Integer
                {"ctcQosConfigInterfacePolicerEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.4.1.2", "2"},  // Integer
                {"ctcQosConfigInterfacePolicerFrameRate", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.4.1.3", "2"},  // Integer
                {"ctcQosConfigInterfacePolicerFlowControl", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.4.1.4", "2"},  // Integer
                {"ctcQosConfigInterfacePolicerCir", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.4.1.5", "66"},  // Integer
                {"ctcQosConfigInterfaceQueuePolicerIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.5.1.1", "2"},  // Integer
                {"ctcQosConfigInterfaceQueuePolicerQueue", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.5.1.2", "2"},  // Integer
                {"ctcQosConfigInterfaceQueuePolicerEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.5.1.3", "2"},  // Integer
                {"ctcQosConfigInterfaceQueuePolicerCir", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.5.1.6", "66"},  // Integer
                {"ctcQosConfigInterfaceShaperIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.6.1.1", "2"},  // Integer
                {"ctcQosConfigInterfaceShaperEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.6.1.2", "2"},  // Integer
                {"ctcQosConfigInterfaceShaperCir", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.6.1.3", "66"},  // Integer
                {"ctcQosConfigInterfaceShaperRateType", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.6.1.4", "2"},  // Integer
                {"ctcQosConfigInterfaceQueueShaperIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.7.1.1", "2"},  // Integer
                {"ctcQosConfigInterfaceQueueShaperQueue", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.7.1.2", "2"},  // Integer
                {"ctcQosConfigInterfaceQueueShaperEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.7.1.3", "2"},  // Integer
                {"ctcQosConfigInterfaceQueueShaperExcess", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.7.1.4", "2"},  // Integer
                {"ctcQosConfigInterfaceQueueShaperCir", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.7.1.5", "66"},  // Integer
                {"ctcQosConfigInterfaceQueueShaperRateType", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.7.1.6", "2"},  // Integer
                {"ctcQosConfigInterfaceQueueShaperCredit", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.7.1.7", "2"},  // Integer
                {"ctcQosConfigInterfaceSchedulerIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.8.1.1", "2"},  // Integer
                {"ctcQosConfigInterfaceSchedulerQueue", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.8.1.2", "2"},  // Integer
                {"ctcQosConfigInterfaceSchedulerWeight", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.8.1.3", "66"},  // Integer
                {"ctcQosConfigInterfaceSchedulerCutThrough", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.8.1.4", "2"},  // Integer
                {"ctcQosConfigInterfaceSchedulerFramePreemption", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.8.1.5", "2"},  // Integer
                {"ctcQosConfigInterfaceStormPolicerUnicastIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.9.1.1", "2"},  // Integer
                {"ctcQosConfigInterfaceStormPolicerUnicastEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.9.1.2", "2"},  // Integer
                {"ctcQosConfigInterfaceStormPolicerUnicastFrameRate", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.9.1.3", "2"},  // Integer
                {"ctcQosConfigInterfaceStormPolicerUnicastCir", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.9.1.4", "66"},  // Integer
                {"ctcQosConfigInterfaceStormPolicerBroadcastIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.10.1.1", "2"},  // Integer
                {"ctcQosConfigInterfaceStormPolicerBroadcastEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.10.1.2", "2"},  // Integer
                {"ctcQosConfigInterfaceStormPolicerBroadcastFrameRate", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.10.1.3", "2"},  // Integer
                {"ctcQosConfigInterfaceStormPolicerBroadcastCir", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.10.1.4", "66"},  // Integer
                {"ctcQosConfigInterfaceStormPolicerUnknownIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.11.1.1", "2"},  // Integer
                {"ctcQosConfigInterfaceStormPolicerUnknownEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.11.1.2", "2"},  // Integer
                {"ctcQosConfigInterfaceStormPolicerUnknownFrameRate", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.11.1.3", "2"},  // Integer
                {"ctcQosConfigInterfaceStormPolicerUnknownCir", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.11.1.4", "66"},  // Integer
                {"ctcQosConfigInterfaceQbvMaxSduIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.12.1.1", "2"},  // Integer
                {"ctcQosConfigInterfaceQbvMaxSduQueue", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.12.1.2", "2"},  // Integer
                {"ctcQosConfigInterfaceQbvMaxSduMaxSDU", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.12.1.3", "66"},  // Integer
                {"ctcQosConfigInterfaceQbvGclAdminIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.13.1.1", "2"},  // Integer
                {"ctcQosConfigInterfaceQbvGclAdminGclIndex", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.13.1.2", "2"},  // Integer
                {"ctcQosConfigInterfaceQbvGclAdminGateState", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.13.1.3", "4"},  // Octets
                {"ctcQosConfigInterfaceQbvGclAdminTimeInterval", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.13.1.4", "66"},  // Integer
                {"ctcQosConfigInterfaceQbvParamsIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.14.1.1", "2"},  // Integer
                {"ctcQosConfigInterfaceQbvParamsGateEnabled", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.14.1.2", "2"},  // Integer
                {"ctcQosConfigInterfaceQbvParamsAdminGateStates", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.14.1.3", "4"},  // Octets
                {"ctcQosConfigInterfaceQbvParamsAdminControlListLength", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.14.1.4", "66"},  // Integer
                {"ctcQosConfigInterfaceQbvParamsAdminCycleTimeNumerator", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.14.1.5", "66"},  // Integer
                {"ctcQosConfigInterfaceQbvParamsAdminCycleTimeDenominator", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.14.1.6", "66"},  // Integer
                {"ctcQosConfigInterfaceQbvParamsAdminCycleTimeExtension", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.14.1.7", "66"},  // Integer
                {"ctcQosConfigInterfaceQbvParamsAdminBaseTimeSecs", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.14.1.8", "66"},  // Integer
                {"ctcQosConfigInterfaceQbvParamsAdminBaseTimeNanoSecs", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.14.1.9", "66"},  // Integer
                {"ctcQosConfigInterfaceQbvParamsConfigChange", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.14.1.10", "2"},  // Integer
                {"ctcQosConfigInterfaceFpIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.15.1.1", "2"},  // Integer
                {"ctcQosConfigInterfaceFpEnableTx", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.15.1.2", "2"},  // Integer
                {"ctcQosConfigInterfaceFpVerifyDisable", ".1.3.6.1.4.1.4756.188.1.14.1.2.2.15.1.3", "2"},  // Integer
                {"ctcQosConfigQceQceId", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.1", "2"},  // Integer
                {"ctcQosConfigQceNextQceId", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.2", "66"},  // Integer
                {"ctcQosConfigQceSwitchId", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.3", "66"},  // Integer
                {"ctcQosConfigQcePortList", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.4", "4"},  // Octets
                {"ctcQosConfigQceDestMacType", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.5", "2"},  // Integer
                {"ctcQosConfigQceDestMac", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.6", "4"},  // Octets
                {"ctcQosConfigQceDestMacMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.7", "4"},  // Octets
                {"ctcQosConfigQceSrcMac", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.8", "4"},  // Octets
                {"ctcQosConfigQceSrcMacMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.9", "4"},  // Octets
                {"ctcQosConfigQceVlanTagType", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.10", "2"},  // Integer
                {"ctcQosConfigQceVlanIdOp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.11", "2"},  // Integer
                {"ctcQosConfigQceVlanId", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.12", "66"},  // Integer
                {"ctcQosConfigQceVlanIdRange", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.13", "66"},  // Integer
                {"ctcQosConfigQcePcp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.14", "2"},  // Integer
                {"ctcQosConfigQceDei", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.15", "2"},  // Integer
                {"ctcQosConfigQceInnerVlanTagType", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.16", "2"},  // Integer
                {"ctcQosConfigQceInnerVlanIdOp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.17", "2"},  // Integer
                {"ctcQosConfigQceInnerVlanId", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.18", "66"},  // Integer
                {"ctcQosConfigQceInnerVlanIdRange", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.19", "66"},  // Integer
                {"ctcQosConfigQceInnerPcp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.20", "2"},  // Integer
                {"ctcQosConfigQceInnerDei", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.21", "2"},  // Integer
                {"ctcQosConfigQceFrameType", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.100", "2"},  // Integer
                {"ctcQosConfigQceEtype", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.101", "66"},  // Integer
                {"ctcQosConfigQceLlcDsap", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.200", "66"},  // Integer
                {"ctcQosConfigQceLlcDsapMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.201", "66"},  // Integer
                {"ctcQosConfigQceLlcSsap", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.202", "66"},  // Integer
                {"ctcQosConfigQceLlcSsapMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.203", "66"},  // Integer
                {"ctcQosConfigQceLlcControl", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.204", "66"},  // Integer
                {"ctcQosConfigQceLlcControlMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.205", "66"},  // Integer
                {"ctcQosConfigQceSnapPid", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.302", "66"},  // Integer
                {"ctcQosConfigQceSnapPidMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.303", "66"},  // Integer
                {"ctcQosConfigQceIpv4Fragment", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.400", "2"},  // Integer
                {"ctcQosConfigQceIpv4DscpOp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.401", "2"},  // Integer
                {"ctcQosConfigQceIpv4Dscp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.402", "2"},  // Integer
                {"ctcQosConfigQceIpv4DscpRange", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.403", "2"},  // Integer
                {"ctcQosConfigQceIpv4Protocol", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.404", "66"},  // Integer
                {"ctcQosConfigQceIpv4ProtocolMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.405", "66"},  // Integer
                {"ctcQosConfigQceIpv4SrcIp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.406", "64"},  // IPv4 address
                {"ctcQosConfigQceIpv4SrcIpMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.407", "64"},  // IPv4 address
                {"ctcQosConfigQceIpv4DestIp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.408", "64"},  // IPv4 address
                {"ctcQosConfigQceIpv4DestIpMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.409", "64"},  // IPv4 address
                {"ctcQosConfigQceIpv4SrcPortOp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.410", "2"},  // Integer
                {"ctcQosConfigQceIpv4SrcPort", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.411", "66"},  // Integer
                {"ctcQosConfigQceIpv4SrcPortRange", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.412", "66"},  // Integer
                {"ctcQosConfigQceIpv4DestPortOp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.413", "2"},  // Integer
                {"ctcQosConfigQceIpv4DestPort", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.414", "66"},  // Integer
                {"ctcQosConfigQceIpv4DestPortRange", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.415", "66"},  // Integer
                {"ctcQosConfigQceIpv6DscpOp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.500", "2"},  // Integer
                {"ctcQosConfigQceIpv6Dscp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.501", "2"},  // Integer
                {"ctcQosConfigQceIpv6DscpRange", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.502", "2"},  // Integer
                {"ctcQosConfigQceIpv6Protocol", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.503", "66"},  // Integer
                {"ctcQosConfigQceIpv6ProtocolMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.504", "66"},  // Integer
                {"ctcQosConfigQceIpv6SrcIp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.506", "4"},  // Octets
                {"ctcQosConfigQceIpv6SrcIpMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.508", "4"},  // Octets
                {"ctcQosConfigQceIpv6DestIp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.510", "4"},  // Octets
                {"ctcQosConfigQceIpv6DestIpMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.512", "4"},  // Octets
                {"ctcQosConfigQceIpv6SrcPortOp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.513", "2"},  // Integer
                {"ctcQosConfigQceIpv6SrcPort", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.514", "66"},  // Integer
                {"ctcQosConfigQceIpv6SrcPortRange", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.515", "66"},  // Integer
                {"ctcQosConfigQceIpv6DestPortOp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.516", "2"},  // Integer
                {"ctcQosConfigQceIpv6DestPort", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.517", "66"},  // Integer
                {"ctcQosConfigQceIpv6DestPortRange", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.518", "66"},  // Integer
                {"ctcQosConfigQceActionCosEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.1000", "2"},  // Integer
                {"ctcQosConfigQceActionCos", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.1001", "66"},  // Integer
                {"ctcQosConfigQceActionDplEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.1002", "2"},  // Integer
                {"ctcQosConfigQceActionDpl", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.1003", "66"},  // Integer
                {"ctcQosConfigQceActionDscpEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.1004", "2"},  // Integer
                {"ctcQosConfigQceActionDscp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.1005", "66"},  // Integer
                {"ctcQosConfigQceActionPcpDeiEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.1006", "2"},  // Integer
                {"ctcQosConfigQceActionPcp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.1007", "66"},  // Integer
                {"ctcQosConfigQceActionDei", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.1008", "66"},  // Integer
                {"ctcQosConfigQceActionPolicyEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.1009", "2"},  // Integer
                {"ctcQosConfigQceActionPolicy", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.1010", "66"},  // Integer
                {"ctcQosConfigQceActionMapEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.1011", "2"},  // Integer
                {"ctcQosConfigQceActionMap", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.1012", "66"},  // Integer
                {"ctcQosConfigQceAction", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.1.1.10000", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorQceId", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.1", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorNextQceId", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.2", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorSwitchId", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.3", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorPortList", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.4", "4"},  // Octets
                {"ctcQosConfigQceTableRowEditorDestMacType", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.5", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorDestMac", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.6", "4"},  // Octets
                {"ctcQosConfigQceTableRowEditorDestMacMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.7", "4"},  // Octets
                {"ctcQosConfigQceTableRowEditorSrcMac", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.8", "4"},  // Octets
                {"ctcQosConfigQceTableRowEditorSrcMacMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.9", "4"},  // Octets
                {"ctcQosConfigQceTableRowEditorVlanTagType", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.10", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorVlanIdOp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.11", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorVlanId", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.12", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorVlanIdRange", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.13", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorPcp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.14", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorDei", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.15", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorInnerVlanTagType", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.16", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorInnerVlanIdOp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.17", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorInnerVlanId", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.18", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorInnerVlanIdRange", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.19", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorInnerPcp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.20", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorInnerDei", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.21", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorFrameType", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.100", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorEtype", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.101", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorLlcDsap", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.200", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorLlcDsapMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.201", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorLlcSsap", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.202", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorLlcSsapMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.203", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorLlcControl", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.204", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorLlcControlMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.205", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorSnapPid", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.302", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorSnapPidMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.303", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv4Fragment", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.400", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv4DscpOp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.401", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv4Dscp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.402", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv4DscpRange", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.403", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv4Protocol", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.404", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv4ProtocolMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.405", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv4SrcIp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.406", "64"},  // IPv4 address
                {"ctcQosConfigQceTableRowEditorIpv4SrcIpMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.407", "64"},  // IPv4 address
                {"ctcQosConfigQceTableRowEditorIpv4DestIp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.408", "64"},  // IPv4 address
                {"ctcQosConfigQceTableRowEditorIpv4DestIpMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.409", "64"},  // IPv4 address
                {"ctcQosConfigQceTableRowEditorIpv4SrcPortOp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.410", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv4SrcPort", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.411", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv4SrcPortRange", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.412", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv4DestPortOp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.413", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv4DestPort", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.414", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv4DestPortRange", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.415", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv6DscpOp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.500", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv6Dscp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.501", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv6DscpRange", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.502", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv6Protocol", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.503", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv6ProtocolMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.504", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv6SrcIp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.506", "4"},  // Octets
                {"ctcQosConfigQceTableRowEditorIpv6SrcIpMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.508", "4"},  // Octets
                {"ctcQosConfigQceTableRowEditorIpv6DestIp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.510", "4"},  // Octets
                {"ctcQosConfigQceTableRowEditorIpv6DestIpMask", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.512", "4"},  // Octets
                {"ctcQosConfigQceTableRowEditorIpv6SrcPortOp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.513", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv6SrcPort", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.514", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv6SrcPortRange", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.515", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv6DestPortOp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.516", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv6DestPort", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.517", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorIpv6DestPortRange", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.518", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorActionCosEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.1000", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorActionCos", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.1001", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorActionDplEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.1002", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorActionDpl", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.1003", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorActionDscpEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.1004", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorActionDscp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.1005", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorActionPcpDeiEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.1006", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorActionPcp", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.1007", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorActionDei", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.1008", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorActionPolicyEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.1009", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorActionPolicy", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.1010", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorActionMapEnable", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.1011", "2"},  // Integer
                {"ctcQosConfigQceTableRowEditorActionMap", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.1012", "66"},  // Integer
                {"ctcQosConfigQceTableRowEditorAction", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.2.10000", "66"},  // Integer
                {"ctcQosConfigQcePrecedenceIndex", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.3.1.1", "2"},  // Integer
                {"ctcQosConfigQcePrecedenceQceId", ".1.3.6.1.4.1.4756.188.1.14.1.2.3.3.1.2", "66"},  // Integer
                {"ctcQosConfigIngressMapIngressMapId", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.1.1.1", "2"},  // Integer
                {"ctcQosConfigIngressMapKey", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.1.1.2", "2"},  // Integer
                {"ctcQosConfigIngressMapActionCos", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.1.1.3", "2"},  // Integer
                {"ctcQosConfigIngressMapActionDpl", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.1.1.4", "2"},  // Integer
                {"ctcQosConfigIngressMapActionPcp", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.1.1.5", "2"},  // Integer
                {"ctcQosConfigIngressMapActionDei", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.1.1.6", "2"},  // Integer
                {"ctcQosConfigIngressMapActionDscp", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.1.1.7", "2"},  // Integer
                {"ctcQosConfigIngressMapActionCosid", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.1.1.8", "2"},  // Integer
                {"ctcQosConfigIngressMapActionPath", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.1.1.9", "2"},  // Integer
                {"ctcQosConfigIngressMapAction", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.1.1.10000", "66"},  // Integer
                {"ctcQosConfigIngressMapTableRowEditorIngressMapId", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.2.1", "2"},  // Integer
                {"ctcQosConfigIngressMapTableRowEditorKey", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.2.2", "2"},  // Integer
                {"ctcQosConfigIngressMapTableRowEditorActionCos", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.2.3", "2"},  // Integer
                {"ctcQosConfigIngressMapTableRowEditorActionDpl", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.2.4", "2"},  // Integer
                {"ctcQosConfigIngressMapTableRowEditorActionPcp", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.2.5", "2"},  // Integer
                {"ctcQosConfigIngressMapTableRowEditorActionDei", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.2.6", "2"},  // Integer
                {"ctcQosConfigIngressMapTableRowEditorActionDscp", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.2.7", "2"},  // Integer
                {"ctcQosConfigIngressMapTableRowEditorActionCosid", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.2.8", "2"},  // Integer
                {"ctcQosConfigIngressMapTableRowEditorActionPath", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.2.9", "2"},  // Integer
                {"ctcQosConfigIngressMapTableRowEditorAction", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.2.10000", "66"},  // Integer
                {"ctcQosConfigIngressMapPcpIngressMapId", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.3.1.1", "2"},  // Integer
                {"ctcQosConfigIngressMapPcpPcp", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.3.1.2", "2"},  // Integer
                {"ctcQosConfigIngressMapPcpDei", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.3.1.3", "2"},  // Integer
                {"ctcQosConfigIngressMapPcpToCos", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.3.1.4", "66"},  // Integer
                {"ctcQosConfigIngressMapPcpToDpl", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.3.1.5", "66"},  // Integer
                {"ctcQosConfigIngressMapPcpToPcp", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.3.1.6", "66"},  // Integer
                {"ctcQosConfigIngressMapPcpToDei", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.3.1.7", "66"},  // Integer
                {"ctcQosConfigIngressMapPcpToDscp", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.3.1.8", "2"},  // Integer
                {"ctcQosConfigIngressMapPcpToCosid", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.3.1.9", "66"},  // Integer
                {"ctcQosConfigIngressMapPcpToPathCosid", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.3.1.10", "66"},  // Integer
                {"ctcQosConfigIngressMapDscpIngressMapId", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.4.1.1", "2"},  // Integer
                {"ctcQosConfigIngressMapDscpDscp", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.4.1.2", "2"},  // Integer
                {"ctcQosConfigIngressMapDscpToCos", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.4.1.3", "66"},  // Integer
                {"ctcQosConfigIngressMapDscpToDpl", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.4.1.4", "66"},  // Integer
                {"ctcQosConfigIngressMapDscpToPcp", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.4.1.5", "66"},  // Integer
                {"ctcQosConfigIngressMapDscpToDei", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.4.1.6", "66"},  // Integer
                {"ctcQosConfigIngressMapDscpToDscp", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.4.1.7", "2"},  // Integer
                {"ctcQosConfigIngressMapDscpToCosid", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.4.1.8", "66"},  // Integer
                {"ctcQosConfigIngressMapDscpToPathCosid", ".1.3.6.1.4.1.4756.188.1.14.1.2.4.4.1.9", "66"},  // Integer
                {"ctcQosConfigEgressMapEgressMapId", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.1.1.1", "2"},  // Integer
                {"ctcQosConfigEgressMapKey", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.1.1.2", "2"},  // Integer
                {"ctcQosConfigEgressMapActionPcp", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.1.1.3", "2"},  // Integer
                {"ctcQosConfigEgressMapActionDei", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.1.1.4", "2"},  // Integer
                {"ctcQosConfigEgressMapActionDscp", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.1.1.5", "2"},  // Integer
                {"ctcQosConfigEgressMapActionPath", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.1.1.6", "2"},  // Integer
                {"ctcQosConfigEgressMapAction", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.1.1.10000", "66"},  // Integer
                {"ctcQosConfigEgressMapTableRowEditorEgressMapId", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.2.1", "2"},  // Integer
                {"ctcQosConfigEgressMapTableRowEditorKey", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.2.2", "2"},  // Integer
                {"ctcQosConfigEgressMapTableRowEditorActionPcp", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.2.3", "2"},  // Integer
                {"ctcQosConfigEgressMapTableRowEditorActionDei", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.2.4", "2"},  // Integer
                {"ctcQosConfigEgressMapTableRowEditorActionDscp", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.2.5", "2"},  // Integer
                {"ctcQosConfigEgressMapTableRowEditorActionPath", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.2.6", "2"},  // Integer
                {"ctcQosConfigEgressMapTableRowEditorAction", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.2.10000", "66"},  // Integer
                {"ctcQosConfigEgressMapCosidEgressMapId", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.3.1.1", "2"},  // Integer
                {"ctcQosConfigEgressMapCosidCosid", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.3.1.2", "2"},  // Integer
                {"ctcQosConfigEgressMapCosidDpl", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.3.1.3", "2"},  // Integer
                {"ctcQosConfigEgressMapCosidToPcp", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.3.1.4", "66"},  // Integer
                {"ctcQosConfigEgressMapCosidToDei", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.3.1.5", "66"},  // Integer
                {"ctcQosConfigEgressMapCosidToDscp", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.3.1.6", "2"},  // Integer
                {"ctcQosConfigEgressMapCosidToPathCosid", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.3.1.7", "66"},  // Integer
                {"ctcQosConfigEgressMapDscpEgressMapId", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.4.1.1", "2"},  // Integer
                {"ctcQosConfigEgressMapDscpDscp", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.4.1.2", "2"},  // Integer
                {"ctcQosConfigEgressMapDscpDpl", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.4.1.3", "2"},  // Integer
                {"ctcQosConfigEgressMapDscpToPcp", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.4.1.4", "66"},  // Integer
                {"ctcQosConfigEgressMapDscpToDei", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.4.1.5", "66"},  // Integer
                {"ctcQosConfigEgressMapDscpToDscp", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.4.1.6", "2"},  // Integer
                {"ctcQosConfigEgressMapDscpToPathCosid", ".1.3.6.1.4.1.4756.188.1.14.1.2.5.4.1.7", "66"},  // Integer
                {"ctcQosStatusInterfaceIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.1.1.1", "2"},  // Integer
                {"ctcQosStatusInterfaceCos", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.1.1.2", "66"},  // Integer
                {"ctcQosStatusInterfaceSchedulerIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.2.1.1", "2"},  // Integer
                {"ctcQosStatusInterfaceSchedulerQueue", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.2.1.2", "2"},  // Integer
                {"ctcQosStatusInterfaceSchedulerWeight", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.2.1.3", "66"},  // Integer
                {"ctcQosStatusInterfaceQbvGclOprIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.3.1.1", "2"},  // Integer
                {"ctcQosStatusInterfaceQbvGclOprGclIndex", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.3.1.2", "2"},  // Integer
                {"ctcQosStatusInterfaceQbvGclOprGateState", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.3.1.3", "4"},  // Octets
                {"ctcQosStatusInterfaceQbvGclOprTimeInterval", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.3.1.4", "66"},  // Integer
                {"ctcQosStatusInterfaceQbvOprStatusIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.4.1.1", "2"},  // Integer
                {"ctcQosStatusInterfaceQbvOprStatusOperGateStates", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.4.1.2", "4"},  // Octets
                {"ctcQosStatusInterfaceQbvOprStatusOperControlListLength", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.4.1.3", "66"},  // Integer
                {"ctcQosStatusInterfaceQbvOprStatusOperCycleTimeNumerator", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.4.1.4", "66"},  // Integer
                {"ctcQosStatusInterfaceQbvOprStatusOperCycleTimeDenominator", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.4.1.5", "66"},  // Integer
                {"ctcQosStatusInterfaceQbvOprStatusOperCycleTimeExtension", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.4.1.6", "66"},  // Integer
                {"ctcQosStatusInterfaceQbvOprStatusOperBaseTimeSecs", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.4.1.7", "66"},  // Integer
                {"ctcQosStatusInterfaceQbvOprStatusOperBaseTimeNanoSecs", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.4.1.8", "66"},  // Integer
                {"ctcQosStatusInterfaceQbvOprStatusConfigChangeTime", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.4.1.9", "4"},  // Octets
                {"ctcQosStatusInterfaceQbvOprStatusTickGranularity", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.4.1.10", "66"},  // Integer
                {"ctcQosStatusInterfaceQbvOprStatusCurrentTime", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.4.1.11", "4"},  // Octets
                {"ctcQosStatusInterfaceQbvOprStatusConfigPending", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.4.1.12", "2"},  // Integer
                {"ctcQosStatusInterfaceQbvOprStatusConfigChangeError", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.4.1.13", "70"},  // Counter64
                {"ctcQosStatusInterfaceQbvOprStatusSupportedListMax", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.4.1.14", "66"},  // Integer
                {"ctcQosStatusInterfaceFpStatusIfIndex", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.5.1.1", "2"},  // Integer
                {"ctcQosStatusInterfaceFpStatusHoldAdvance", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.5.1.2", "66"},  // Integer
                {"ctcQosStatusInterfaceFpStatusReleaseAdvance", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.5.1.3", "66"},  // Integer
                {"ctcQosStatusInterfaceFpStatusPreemptionActive", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.5.1.4", "2"},  // Integer
                {"ctcQosStatusInterfaceFpStatusHoldRequest", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.5.1.5", "2"},  // Integer
                {"ctcQosStatusInterfaceFpStatusStatusVerify", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.5.1.6", "2"},  // Integer
                {"ctcQosStatusInterfaceFpStatusLocPreemptSupported", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.5.1.7", "2"},  // Integer
                {"ctcQosStatusInterfaceFpStatusLocPreemptEnabled", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.5.1.8", "2"},  // Integer
                {"ctcQosStatusInterfaceFpStatusLocPreemptActive", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.5.1.9", "2"},  // Integer
                {"ctcQosStatusInterfaceFpStatusLocAddFragSize", ".1.3.6.1.4.1.4756.188.1.14.1.3.2.5.1.10", "66"},  // Integer
                {"ctcQosStatusQceSwitchId", ".1.3.6.1.4.1.4756.188.1.14.1.3.3.1.1.1", "66"},  // Integer
                {"ctcQosStatusQceIndex", ".1.3.6.1.4.1.4756.188.1.14.1.3.3.1.1.2", "2"},  // Integer
                {"ctcQosStatusQceUserId", ".1.3.6.1.4.1.4756.188.1.14.1.3.3.1.1.3", "2"},  // Integer
                {"ctcQosStatusQceQceId", ".1.3.6.1.4.1.4756.188.1.14.1.3.3.1.1.4", "66"},  // Integer
                {"ctcQosStatusQceConflict", ".1.3.6.1.4.1.4756.188.1.14.1.3.3.1.1.100", "2"},  // Integer
                {"ctcQosControlQceConflictResolve", ".1.3.6.1.4.1.4756.188.1.14.1.4.3.1", "2"},  // Integer
                {"ctcMirrorCapabilitiesSessionCountMax", ".1.3.6.1.4.1.4756.188.1.15.1.1.1", "2"},  // Integer
                {"ctcMirrorCapabilitiesSessionSourceCountMax", ".1.3.6.1.4.1.4756.188.1.15.1.1.2", "2"},  // Integer
                {"ctcMirrorCapabilitiesRMirrorSuport", ".1.3.6.1.4.1.4756.188.1.15.1.1.3", "2"},  // Integer
                {"ctcMirrorCapabilitiesInternalReflectorPortSupport", ".1.3.6.1.4.1.4756.188.1.15.1.1.4", "2"},  // Integer
                {"ctcMirrorCapabilitiesCpuMirrorSupport", ".1.3.6.1.4.1.4756.188.1.15.1.1.5", "2"},  // Integer
                {"ctcMirrorConfigSessionSessionId", ".1.3.6.1.4.1.4756.188.1.15.1.2.1.1.1", "2"},  // Integer
                {"ctcMirrorConfigSessionMode", ".1.3.6.1.4.1.4756.188.1.15.1.2.1.1.2", "2"},  // Integer
                {"ctcMirrorConfigSessionType", ".1.3.6.1.4.1.4756.188.1.15.1.2.1.1.3", "2"},  // Integer
                {"ctcMirrorConfigSessionRMirrorVlan", ".1.3.6.1.4.1.4756.188.1.15.1.2.1.1.4", "66"},  // Integer
                {"ctcMirrorConfigSessionReflectorPort", ".1.3.6.1.4.1.4756.188.1.15.1.2.1.1.5", "2"},  // Integer
                {"ctcMirrorConfigSessionStripInnerTag", ".1.3.6.1.4.1.4756.188.1.15.1.2.1.1.6", "2"},  // Integer
                {"ctcMirrorConfigSessionSourceVlans0KTo1K", ".1.3.6.1.4.1.4756.188.1.15.1.2.1.1.7", "4"},  // Octets
                {"ctcMirrorConfigSessionSourceVlans1KTo2K", ".1.3.6.1.4.1.4756.188.1.15.1.2.1.1.8", "4"},  // Octets
                {"ctcMirrorConfigSessionSourceVlans2KTo3K", ".1.3.6.1.4.1.4756.188.1.15.1.2.1.1.9", "4"},  // Octets
                {"ctcMirrorConfigSessionSourceVlans3KTo4K", ".1.3.6.1.4.1.4756.188.1.15.1.2.1.1.10", "4"},  // Octets
                {"ctcMirrorConfigSessionSourcePortListRx", ".1.3.6.1.4.1.4756.188.1.15.1.2.1.1.11", "4"},  // Octets
                {"ctcMirrorConfigSessionSourcePortListTx", ".1.3.6.1.4.1.4756.188.1.15.1.2.1.1.12", "4"},  // Octets
                {"ctcMirrorConfigSessionCpuRx", ".1.3.6.1.4.1.4756.188.1.15.1.2.1.1.13", "2"},  // Integer
                {"ctcMirrorConfigSessionCpuTx", ".1.3.6.1.4.1.4756.188.1.15.1.2.1.1.14", "2"},  // Integer
                {"ctcMirrorConfigSessionDestinationPortList", ".1.3.6.1.4.1.4756.188.1.15.1.2.1.1.15", "4"},  // Octets
                {"ctcAclCapabilitiesAceIdMax", ".1.3.6.1.4.1.4756.188.1.17.1.1.1", "66"},  // Integer
                {"ctcAclCapabilitiesPolicyIdMax", ".1.3.6.1.4.1.4756.188.1.17.1.1.2", "66"},  // Integer
                {"ctcAclCapabilitiesRateLimiterIdMax", ".1.3.6.1.4.1.4756.188.1.17.1.1.3", "66"},  // Integer
                {"ctcAclCapabilitiesEvcPolicerIdMax", ".1.3.6.1.4.1.4756.188.1.17.1.1.4", "66"},  // Integer
                {"ctcAclCapabilitiesRateLimiterBitRateSupported", ".1.3.6.1.4.1.4756.188.1.17.1.1.5", "2"},  // Integer
                {"ctcAclCapabilitiesEvcPolicerSupported", ".1.3.6.1.4.1.4756.188.1.17.1.1.6", "2"},  // Integer
                {"ctcAclCapabilitiesMirrorSupported", ".1.3.6.1.4.1.4756.188.1.17.1.1.7", "2"},  // Integer
                {"ctcAclCapabilitiesMultipleRedirectPortsSupported", ".1.3.6.1.4.1.4756.188.1.17.1.1.8", "2"},  // Integer
                {"ctcAclCapabilitiesSecondLookupSupported", ".1.3.6.1.4.1.4756.188.1.17.1.1.9", "2"},  // Integer
                {"ctcAclCapabilitiesMultipleIngressPortsSupported", ".1.3.6.1.4.1.4756.188.1.17.1.1.10", "2"},  // Integer
                {"ctcAclCapabilitiesEgressPortSupported", ".1.3.6.1.4.1.4756.188.1.17.1.1.11", "2"},  // Integer
                {"ctcAclCapabilitiesVlanTaggedSupported", ".1.3.6.1.4.1.4756.188.1.17.1.1.12", "2"},  // Integer
                {"ctcAclCapabilitiesStackableAceSupported", ".1.3.6.1.4.1.4756.188.1.17.1.1.13", "2"},  // Integer
                {"ctcAclConfigInterfaceConfigIfIndex", ".1.3.6.1.4.1.4756.188.1.17.1.2.2.1.1.1", "2"},  // Integer
                {"ctcAclConfigInterfaceConfigPolicyId", ".1.3.6.1.4.1.4756.188.1.17.1.2.2.1.1.2", "66"},  // Integer
                {"ctcAclConfigInterfaceConfigHitAction", ".1.3.6.1.4.1.4756.188.1.17.1.2.2.1.1.101", "2"},  // Integer
                {"ctcAclConfigInterfaceConfigRedirectPortList", ".1.3.6.1.4.1.4756.188.1.17.1.2.2.1.1.102", "4"},  // Octets
                {"ctcAclConfigInterfaceConfigRateLimiterId", ".1.3.6.1.4.1.4756.188.1.17.1.2.2.1.1.103", "66"},  // Integer
                {"ctcAclConfigInterfaceConfigEvcPolicerId", ".1.3.6.1.4.1.4756.188.1.17.1.2.2.1.1.104", "66"},  // Integer
                {"ctcAclConfigInterfaceConfigMirror", ".1.3.6.1.4.1.4756.188.1.17.1.2.2.1.1.105", "2"},  // Integer
                {"ctcAclConfigInterfaceConfigLogging", ".1.3.6.1.4.1.4756.188.1.17.1.2.2.1.1.106", "2"},  // Integer
                {"ctcAclConfigInterfaceConfigShutdown", ".1.3.6.1.4.1.4756.188.1.17.1.2.2.1.1.107", "2"},  // Integer
                {"ctcAclConfigRateLimiterRateLimiterId", ".1.3.6.1.4.1.4756.188.1.17.1.2.3.1.1", "2"},  // Integer
                {"ctcAclConfigRateLimiterBitRateEnable", ".1.3.6.1.4.1.4756.188.1.17.1.2.3.1.2", "2"},  // Integer
                {"ctcAclConfigRateLimiterBitRate", ".1.3.6.1.4.1.4756.188.1.17.1.2.3.1.3", "66"},  // Integer
                {"ctcAclConfigRateLimiterPacketRate", ".1.3.6.1.4.1.4756.188.1.17.1.2.3.1.4", "66"},  // Integer
                {"ctcAclConfigAceAceId", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.1", "2"},  // Integer
                {"ctcAclConfigAceNextAceId", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.2", "66"},  // Integer
                {"ctcAclConfigAceHitAction", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.101", "2"},  // Integer
                {"ctcAclConfigAceRedirectPortList", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.102", "4"},  // Octets
                {"ctcAclConfigAceRedirectPortListSwitchPort", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.103", "66"},  // Integer
                {"ctcAclConfigAceEgressPortList", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.104", "4"},  // Octets
                {"ctcAclConfigAceRateLimiterId", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.105", "66"},  // Integer
                {"ctcAclConfigAceEvcPolicerId", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.106", "66"},  // Integer
                {"ctcAclConfigAceMirror", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.107", "2"},  // Integer
                {"ctcAclConfigAceLogging", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.108", "2"},  // Integer
                {"ctcAclConfigAceShutdown", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.109", "2"},  // Integer
                {"ctcAclConfigAceIngressPortListMode", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.201", "2"},  // Integer
                {"ctcAclConfigAceIngressPortList", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.202", "4"},  // Octets
                {"ctcAclConfigAceIngressPortListSwitch", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.203", "66"},  // Integer
                {"ctcAclConfigAceIngressPortListSwitchPort", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.204", "66"},  // Integer
                {"ctcAclConfigAcePolicyValue", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.205", "66"},  // Integer
                {"ctcAclConfigAcePolicyMask", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.206", "66"},  // Integer
                {"ctcAclConfigAceSecondLookup", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.207", "2"},  // Integer
                {"ctcAclConfigAceVlanId", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.301", "66"},  // Integer
                {"ctcAclConfigAceVlanTagPriority", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.302", "2"},  // Integer
                {"ctcAclConfigAceVlanTagged", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.303", "2"},  // Integer
                {"ctcAclConfigAceFrameType", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.401", "2"},  // Integer
                {"ctcAclConfigAceDestMacOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.402", "2"},  // Integer
                {"ctcAclConfigAceEtherSrcMacOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.501", "2"},  // Integer
                {"ctcAclConfigAceEtherSrcMac", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.502", "4"},  // Octets
                {"ctcAclConfigAceEtherDestMac", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.503", "4"},  // Octets
                {"ctcAclConfigAceEtherType", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.504", "66"},  // Integer
                {"ctcAclConfigAceArpSrcMacOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.601", "2"},  // Integer
                {"ctcAclConfigAceArpSrcMac", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.602", "4"},  // Octets
                {"ctcAclConfigAceArpSenderIp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.603", "64"},  // IPv4 address
                {"ctcAclConfigAceArpSenderIpMask", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.604", "64"},  // IPv4 address
                {"ctcAclConfigAceArpTargetIp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.605", "64"},  // IPv4 address
                {"ctcAclConfigAceArpTargetIpMask", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.606", "64"},  // IPv4 address
                {"ctcAclConfigAceArpOpcode", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.607", "2"},  // Integer
                {"ctcAclConfigAceArpFlagReq", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.608", "2"},  // Integer
                {"ctcAclConfigAceArpFlagSha", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.609", "2"},  // Integer
                {"ctcAclConfigAceArpFlagTha", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.610", "2"},  // Integer
                {"ctcAclConfigAceArpFlagHln", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.611", "2"},  // Integer
                {"ctcAclConfigAceArpFlagHrd", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.612", "2"},  // Integer
                {"ctcAclConfigAceArpFlagPro", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.613", "2"},  // Integer
                {"ctcAclConfigAceIpv4ProtocolOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.701", "2"},  // Integer
                {"ctcAclConfigAceIpv4Protocol", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.702", "66"},  // Integer
                {"ctcAclConfigAceIpv4SrcIp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.703", "64"},  // IPv4 address
                {"ctcAclConfigAceIpv4SrcIpMask", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.704", "64"},  // IPv4 address
                {"ctcAclConfigAceIpv4DestIp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.705", "64"},  // IPv4 address
                {"ctcAclConfigAceIpv4DestIpMask", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.706", "64"},  // IPv4 address
                {"ctcAclConfigAceIpv4IcmpTypeOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.707", "2"},  // Integer
                {"ctcAclConfigAceIpv4IcmpType", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.708", "66"},  // Integer
                {"ctcAclConfigAceIpv4IcmpCodeOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.709", "2"},  // Integer
                {"ctcAclConfigAceIpv4IcmpCode", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.710", "66"},  // Integer
                {"ctcAclConfigAceIpv4SrcPortOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.711", "2"},  // Integer
                {"ctcAclConfigAceIpv4SrcPort", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.712", "66"},  // Integer
                {"ctcAclConfigAceIpv4SrcPortRange", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.713", "66"},  // Integer
                {"ctcAclConfigAceIpv4DestPortOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.714", "2"},  // Integer
                {"ctcAclConfigAceIpv4DestPort", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.715", "66"},  // Integer
                {"ctcAclConfigAceIpv4DestPortRange", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.716", "66"},  // Integer
                {"ctcAclConfigAceIpv4FlagTtl", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.717", "2"},  // Integer
                {"ctcAclConfigAceIpv4FlagFragment", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.718", "2"},  // Integer
                {"ctcAclConfigAceIpv4FlagIpOption", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.719", "2"},  // Integer
                {"ctcAclConfigAceIpv4TcpFlagFin", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.720", "2"},  // Integer
                {"ctcAclConfigAceIpv4TcpFlagSyn", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.721", "2"},  // Integer
                {"ctcAclConfigAceIpv4TcpFlagRst", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.722", "2"},  // Integer
                {"ctcAclConfigAceIpv4TcpFlagPsh", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.723", "2"},  // Integer
                {"ctcAclConfigAceIpv4TcpFlagAck", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.724", "2"},  // Integer
                {"ctcAclConfigAceIpv4TcpFlagUrg", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.725", "2"},  // Integer
                {"ctcAclConfigAceIpv6NextHeaderOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.801", "2"},  // Integer
                {"ctcAclConfigAceIpv6NextHeader", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.802", "66"},  // Integer
                {"ctcAclConfigAceIpv6Icmpv6TypeOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.803", "2"},  // Integer
                {"ctcAclConfigAceIpv6Icmpv6Type", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.804", "66"},  // Integer
                {"ctcAclConfigAceIpv6Icmpv6CodeOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.805", "2"},  // Integer
                {"ctcAclConfigAceIpv6Icmpv6Code", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.806", "66"},  // Integer
                {"ctcAclConfigAceIpv6SrcIp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.807", "4"},  // Octets
                {"ctcAclConfigAceIpv6SrcIpMask", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.808", "4"},  // Octets
                {"ctcAclConfigAceIpv6SrcPortOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.809", "2"},  // Integer
                {"ctcAclConfigAceIpv6SrcPort", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.810", "66"},  // Integer
                {"ctcAclConfigAceIpv6SrcPortRange", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.811", "66"},  // Integer
                {"ctcAclConfigAceIpv6DestPortOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.812", "2"},  // Integer
                {"ctcAclConfigAceIpv6DestPort", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.813", "66"},  // Integer
                {"ctcAclConfigAceIpv6DestPortRange", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.814", "66"},  // Integer
                {"ctcAclConfigAceIpv6FlagTtl", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.815", "2"},  // Integer
                {"ctcAclConfigAceIpv6TcpFlagFin", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.816", "2"},  // Integer
                {"ctcAclConfigAceIpv6TcpFlagSyn", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.817", "2"},  // Integer
                {"ctcAclConfigAceIpv6TcpFlagRst", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.818", "2"},  // Integer
                {"ctcAclConfigAceIpv6TcpFlagPsh", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.819", "2"},  // Integer
                {"ctcAclConfigAceIpv6TcpFlagAck", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.820", "2"},  // Integer
                {"ctcAclConfigAceIpv6TcpFlagUrg", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.821", "2"},  // Integer
                {"ctcAclConfigAceAction", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.1.1.10000", "66"},  // Integer
                {"ctcAclConfigAceRowEditorAceId", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.1", "2"},  // Integer
                {"ctcAclConfigAceRowEditorNextAceId", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.2", "66"},  // Integer
                {"ctcAclConfigAceRowEditorHitAction", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.101", "2"},  // Integer
                {"ctcAclConfigAceRowEditorRedirectPortList", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.102", "4"},  // Octets
                {"ctcAclConfigAceRowEditorRedirectPortListSwitchPort", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.103", "66"},  // Integer
                {"ctcAclConfigAceRowEditorEgressPortList", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.104", "4"},  // Octets
                {"ctcAclConfigAceRowEditorRateLimiterId", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.105", "66"},  // Integer
                {"ctcAclConfigAceRowEditorEvcPolicerId", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.106", "66"},  // Integer
                {"ctcAclConfigAceRowEditorMirror", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.107", "2"},  // Integer
                {"ctcAclConfigAceRowEditorLogging", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.108", "2"},  // Integer
                {"ctcAclConfigAceRowEditorShutdown", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.109", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIngressPortListMode", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.201", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIngressPortList", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.202", "4"},  // Octets
                {"ctcAclConfigAceRowEditorIngressPortListSwitch", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.203", "66"},  // Integer
                {"ctcAclConfigAceRowEditorIngressPortListSwitchPort", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.204", "66"},  // Integer
                {"ctcAclConfigAceRowEditorPolicyValue", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.205", "66"},  // Integer
                {"ctcAclConfigAceRowEditorPolicyMask", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.206", "66"},  // Integer
                {"ctcAclConfigAceRowEditorSecondLookup", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.207", "2"},  // Integer
                {"ctcAclConfigAceRowEditorVlanId", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.301", "66"},  // Integer
                {"ctcAclConfigAceRowEditorVlanTagPriority", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.302", "2"},  // Integer
                {"ctcAclConfigAceRowEditorVlanTagged", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.303", "2"},  // Integer
                {"ctcAclConfigAceRowEditorFrameType", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.401", "2"},  // Integer
                {"ctcAclConfigAceRowEditorDestMacOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.402", "2"},  // Integer
                {"ctcAclConfigAceRowEditorEtherSrcMacOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.501", "2"},  // Integer
                {"ctcAclConfigAceRowEditorEtherSrcMac", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.502", "4"},  // Octets
                {"ctcAclConfigAceRowEditorEtherDestMac", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.503", "4"},  // Octets
                {"ctcAclConfigAceRowEditorEtherType", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.504", "66"},  // Integer
                {"ctcAclConfigAceRowEditorArpSrcMacOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.601", "2"},  // Integer
                {"ctcAclConfigAceRowEditorArpSrcMac", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.602", "4"},  // Octets
                {"ctcAclConfigAceRowEditorArpSenderIp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.603", "64"},  // IPv4 address
                {"ctcAclConfigAceRowEditorArpSenderIpMask", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.604", "64"},  // IPv4 address
                {"ctcAclConfigAceRowEditorArpTargetIp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.605", "64"},  // IPv4 address
                {"ctcAclConfigAceRowEditorArpTargetIpMask", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.606", "64"},  // IPv4 address
                {"ctcAclConfigAceRowEditorArpOpcode", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.607", "2"},  // Integer
                {"ctcAclConfigAceRowEditorArpFlagReq", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.608", "2"},  // Integer
                {"ctcAclConfigAceRowEditorArpFlagSha", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.609", "2"},  // Integer
                {"ctcAclConfigAceRowEditorArpFlagTha", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.610", "2"},  // Integer
                {"ctcAclConfigAceRowEditorArpFlagHln", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.611", "2"},  // Integer
                {"ctcAclConfigAceRowEditorArpFlagHrd", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.612", "2"},  // Integer
                {"ctcAclConfigAceRowEditorArpFlagPro", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.613", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4ProtocolOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.701", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4Protocol", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.702", "66"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4SrcIp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.703", "64"},  // IPv4 address
                {"ctcAclConfigAceRowEditorIpv4SrcIpMask", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.704", "64"},  // IPv4 address
                {"ctcAclConfigAceRowEditorIpv4DestIp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.705", "64"},  // IPv4 address
                {"ctcAclConfigAceRowEditorIpv4DestIpMask", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.706", "64"},  // IPv4 address
                {"ctcAclConfigAceRowEditorIpv4IcmpTypeOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.707", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4IcmpType", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.708", "66"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4IcmpCodeOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.709", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4IcmpCode", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.710", "66"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4SrcPortOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.711", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4SrcPort", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.712", "66"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4SrcPortRange", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.713", "66"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4DestPortOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.714", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4DestPort", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.715", "66"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4DestPortRange", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.716", "66"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4FlagTtl", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.717", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4FlagFragment", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.718", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4FlagIpOption", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.719", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4TcpFlagFin", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.720", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4TcpFlagSyn", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.721", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4TcpFlagRst", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.722", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4TcpFlagPsh", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.723", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4TcpFlagAck", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.724", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv4TcpFlagUrg", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.725", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv6NextHeaderOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.801", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv6NextHeader", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.802", "66"},  // Integer
                {"ctcAclConfigAceRowEditorIpv6Icmpv6TypeOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.803", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv6Icmpv6Type", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.804", "66"},  // Integer
                {"ctcAclConfigAceRowEditorIpv6Icmpv6CodeOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.805", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv6Icmpv6Code", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.806", "66"},  // Integer
                {"ctcAclConfigAceRowEditorIpv6SrcIp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.807", "4"},  // Octets
                {"ctcAclConfigAceRowEditorIpv6SrcIpMask", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.808", "4"},  // Octets
                {"ctcAclConfigAceRowEditorIpv6SrcPortOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.809", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv6SrcPort", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.810", "66"},  // Integer
                {"ctcAclConfigAceRowEditorIpv6SrcPortRange", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.811", "66"},  // Integer
                {"ctcAclConfigAceRowEditorIpv6DestPortOp", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.812", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv6DestPort", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.813", "66"},  // Integer
                {"ctcAclConfigAceRowEditorIpv6DestPortRange", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.814", "66"},  // Integer
                {"ctcAclConfigAceRowEditorIpv6FlagTtl", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.815", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv6TcpFlagFin", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.816", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv6TcpFlagSyn", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.817", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv6TcpFlagRst", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.818", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv6TcpFlagPsh", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.819", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv6TcpFlagAck", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.820", "2"},  // Integer
                {"ctcAclConfigAceRowEditorIpv6TcpFlagUrg", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.821", "2"},  // Integer
                {"ctcAclConfigAceRowEditorAction", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.2.10000", "66"},  // Integer
                {"ctcAclConfigAcePrecedencePrecedence", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.3.1.1", "2"},  // Integer
                {"ctcAclConfigAcePrecedenceAceId", ".1.3.6.1.4.1.4756.188.1.17.1.2.4.3.1.2", "66"},  // Integer
                {"ctcAclStatusInterfaceHitCountIfIndex", ".1.3.6.1.4.1.4756.188.1.17.1.3.2.1.1.1", "2"},  // Integer
                {"ctcAclStatusInterfaceHitCountCounter", ".1.3.6.1.4.1.4756.188.1.17.1.3.2.1.1.2", "66"},  // Integer
                {"ctcAclStatusAceSwitchId", ".1.3.6.1.4.1.4756.188.1.17.1.3.3.1.1.1", "2"},  // Integer
                {"ctcAclStatusAcePrecedence", ".1.3.6.1.4.1.4756.188.1.17.1.3.3.1.1.2", "2"},  // Integer
                {"ctcAclStatusAceAclUser", ".1.3.6.1.4.1.4756.188.1.17.1.3.3.1.1.3", "4"},  // Octets
                {"ctcAclStatusAceAceId", ".1.3.6.1.4.1.4756.188.1.17.1.3.3.1.1.4", "66"},  // Integer
                {"ctcAclStatusAceConflict", ".1.3.6.1.4.1.4756.188.1.17.1.3.3.1.1.5", "2"},  // Integer
                {"ctcAclStatusAceHitCountAceId", ".1.3.6.1.4.1.4756.188.1.17.1.3.3.2.1.1", "2"},  // Integer
                {"ctcAclStatusAceHitCountCounter", ".1.3.6.1.4.1.4756.188.1.17.1.3.3.2.1.2", "66"},  // Integer
                {"ctcAclControlGlobalsClearAllHitCount", ".1.3.6.1.4.1.4756.188.1.17.1.4.1.1", "2"},  // Integer
                {"ctcAclControlInterfaceControlIfIndex", ".1.3.6.1.4.1.4756.188.1.17.1.4.2.1.1.1", "2"},  // Integer
                {"ctcAclControlInterfaceControlState", ".1.3.6.1.4.1.4756.188.1.17.1.4.2.1.1.2", "2"},  // Integer
                {"ctcAggrConfigModeGlobalsSmacAddr", ".1.3.6.1.4.1.4756.188.1.19.1.2.1.1", "2"},  // Integer
                {"ctcAggrConfigModeGlobalsDmacAddr", ".1.3.6.1.4.1.4756.188.1.19.1.2.1.2", "2"},  // Integer
                {"ctcAggrConfigModeGlobalsSourceAndDestinationIpAddr", ".1.3.6.1.4.1.4756.188.1.19.1.2.1.3", "2"},  // Integer
                {"ctcAggrConfigModeGlobalsTcpOrUdpSportAndDportNo", ".1.3.6.1.4.1.4756.188.1.19.1.2.1.4", "2"},  // Integer
                {"ctcAggrConfigGroupAggrIndexNo", ".1.3.6.1.4.1.4756.188.1.19.1.2.2.1.1", "2"},  // Integer
                {"ctcAggrConfigGroupPortMembers", ".1.3.6.1.4.1.4756.188.1.19.1.2.2.1.2", "4"},  // Octets
                {"ctcAggrConfigGroupAggrMode", ".1.3.6.1.4.1.4756.188.1.19.1.2.2.1.3", "2"},  // Integer
                {"ctcAggrStatusGroupAggrIndexNo", ".1.3.6.1.4.1.4756.188.1.19.1.3.3.1.1", "2"},  // Integer
                {"ctcAggrStatusGroupConfiguredPorts", ".1.3.6.1.4.1.4756.188.1.19.1.3.3.1.2", "4"},  // Octets
                {"ctcAggrStatusGroupAggregatedPorts", ".1.3.6.1.4.1.4756.188.1.19.1.3.3.1.3", "4"},  // Octets
                {"ctcAggrStatusGroupSpeed", ".1.3.6.1.4.1.4756.188.1.19.1.3.3.1.4", "2"},  // Integer
                {"ctcAggrStatusGroupAggrMode", ".1.3.6.1.4.1.4756.188.1.19.1.3.3.1.5", "2"},  // Integer
                {"ctcAggrStatusGroupType", ".1.3.6.1.4.1.4756.188.1.19.1.3.3.1.6", "4"},  // Octets
                {"ctcMstpConfigBridgeParamsBridgeMaxAge", ".1.3.6.1.4.1.4756.188.1.20.1.2.1.1", "66"},  // Integer
                {"ctcMstpConfigBridgeParamsBridgeHelloTime", ".1.3.6.1.4.1.4756.188.1.20.1.2.1.2", "66"},  // Integer
                {"ctcMstpConfigBridgeParamsBridgeForwardDelay", ".1.3.6.1.4.1.4756.188.1.20.1.2.1.3", "66"},  // Integer
                {"ctcMstpConfigBridgeParamsForceVersion", ".1.3.6.1.4.1.4756.188.1.20.1.2.1.4", "2"},  // Integer
                {"ctcMstpConfigBridgeParamsTxHoldCount", ".1.3.6.1.4.1.4756.188.1.20.1.2.1.5", "66"},  // Integer
                {"ctcMstpConfigBridgeParamsMaxHops", ".1.3.6.1.4.1.4756.188.1.20.1.2.1.6", "66"},  // Integer
                {"ctcMstpConfigBridgeParamsBpduFiltering", ".1.3.6.1.4.1.4756.188.1.20.1.2.1.7", "2"},  // Integer
                {"ctcMstpConfigBridgeParamsBpduGuard", ".1.3.6.1.4.1.4756.188.1.20.1.2.1.8", "2"},  // Integer
                {"ctcMstpConfigBridgeParamsErrorRecoveryDelay", ".1.3.6.1.4.1.4756.188.1.20.1.2.1.9", "66"},  // Integer
                {"ctcMstpConfigMstiParamInstance", ".1.3.6.1.4.1.4756.188.1.20.1.2.2.1.1", "2"},  // Integer
                {"ctcMstpConfigMstiParamPriority", ".1.3.6.1.4.1.4756.188.1.20.1.2.2.1.2", "66"},  // Integer
                {"ctcMstpConfigMstiConfigIdName", ".1.3.6.1.4.1.4756.188.1.20.1.2.3.1.1", "4"},  // Octets
                {"ctcMstpConfigMstiConfigIdRevision", ".1.3.6.1.4.1.4756.188.1.20.1.2.3.1.2", "66"},  // Integer
                {"ctcMstpConfigMstiConfigVid", ".1.3.6.1.4.1.4756.188.1.20.1.2.3.2.1.1", "2"},  // Integer
                {"ctcMstpConfigMstiConfigMstid", ".1.3.6.1.4.1.4756.188.1.20.1.2.3.2.1.2", "66"},  // Integer
                {"ctcMstpConfigMstiConfigVlanBitmapMstiValue", ".1.3.6.1.4.1.4756.188.1.20.1.2.3.3.1.1", "2"},  // Integer
                {"ctcMstpConfigMstiConfigVlanBitmapAccessVlans0To1K", ".1.3.6.1.4.1.4756.188.1.20.1.2.3.3.1.2", "4"},  // Octets
                {"ctcMstpConfigMstiConfigVlanBitmapAccessVlans1KTo2K", ".1.3.6.1.4.1.4756.188.1.20.1.2.3.3.1.3", "4"},  // Octets
                {"ctcMstpConfigMstiConfigVlanBitmapAccessVlans2KTo3K", ".1.3.6.1.4.1.4756.188.1.20.1.2.3.3.1.4", "4"},  // Octets
                {"ctcMstpConfigMstiConfigVlanBitmapAccessVlans3KTo4K", ".1.3.6.1.4.1.4756.188.1.20.1.2.3.3.1.5", "4"},  // Octets
                {"ctcMstpConfigCistInterfaceParamInterfaceNo", ".1.3.6.1.4.1.4756.188.1.20.1.2.4.1.1", "2"},  // Integer
                {"ctcMstpConfigCistInterfaceParamEnable", ".1.3.6.1.4.1.4756.188.1.20.1.2.4.1.2", "2"},  // Integer
                {"ctcMstpConfigCistInterfaceParamAdminEdgePort", ".1.3.6.1.4.1.4756.188.1.20.1.2.4.1.3", "2"},  // Integer
                {"ctcMstpConfigCistInterfaceParamAdminAutoEdgePort", ".1.3.6.1.4.1.4756.188.1.20.1.2.4.1.4", "2"},  // Integer
                {"ctcMstpConfigCistInterfaceParamAdminPointToPointMAC", ".1.3.6.1.4.1.4756.188.1.20.1.2.4.1.5", "2"},  // Integer
                {"ctcMstpConfigCistInterfaceParamRestrictedRole", ".1.3.6.1.4.1.4756.188.1.20.1.2.4.1.6", "2"},  // Integer
                {"ctcMstpConfigCistInterfaceParamRestrictedTcn", ".1.3.6.1.4.1.4756.188.1.20.1.2.4.1.7", "2"},  // Integer
                {"ctcMstpConfigCistInterfaceParamBpduGuard", ".1.3.6.1.4.1.4756.188.1.20.1.2.4.1.8", "2"},  // Integer
                {"ctcMstpConfigAggrParamsEnable", ".1.3.6.1.4.1.4756.188.1.20.1.2.5.1", "2"},  // Integer
                {"ctcMstpConfigAggrParamsAdminEdgePort", ".1.3.6.1.4.1.4756.188.1.20.1.2.5.2", "2"},  // Integer
                {"ctcMstpConfigAggrParamsAdminAutoEdgePort", ".1.3.6.1.4.1.4756.188.1.20.1.2.5.3", "2"},  // Integer
                {"ctcMstpConfigAggrParamsAdminPointToPointMAC", ".1.3.6.1.4.1.4756.188.1.20.1.2.5.4", "2"},  // Integer
                {"ctcMstpConfigAggrParamsRestrictedRole", ".1.3.6.1.4.1.4756.188.1.20.1.2.5.5", "2"},  // Integer
                {"ctcMstpConfigAggrParamsRestrictedTcn", ".1.3.6.1.4.1.4756.188.1.20.1.2.5.6", "2"},  // Integer
                {"ctcMstpConfigAggrParamsBpduGuard", ".1.3.6.1.4.1.4756.188.1.20.1.2.5.7", "2"},  // Integer
                {"ctcMstpConfigMstiInterfaceParamInterfaceNo", ".1.3.6.1.4.1.4756.188.1.20.1.2.6.1.1", "2"},  // Integer
                {"ctcMstpConfigMstiInterfaceParamInstance", ".1.3.6.1.4.1.4756.188.1.20.1.2.6.1.2", "2"},  // Integer
                {"ctcMstpConfigMstiInterfaceParamAdminPathCost", ".1.3.6.1.4.1.4756.188.1.20.1.2.6.1.3", "66"},  // Integer
                {"ctcMstpConfigMstiInterfaceParamAdminPortPriority", ".1.3.6.1.4.1.4756.188.1.20.1.2.6.1.4", "66"},  // Integer
                {"ctcMstpConfigMstiAggrParamInstance", ".1.3.6.1.4.1.4756.188.1.20.1.2.7.1.1", "2"},  // Integer
                {"ctcMstpConfigMstiAggrParamAdminPathCost", ".1.3.6.1.4.1.4756.188.1.20.1.2.7.1.3", "66"},  // Integer
                {"ctcMstpConfigMstiAggrParamAdminPortPriority", ".1.3.6.1.4.1.4756.188.1.20.1.2.7.1.4", "66"},  // Integer
                {"ctcMstpStatusBridgeInstance", ".1.3.6.1.4.1.4756.188.1.20.1.3.1.1.1", "2"},  // Integer
                {"ctcMstpStatusBridgeBridgeId", ".1.3.6.1.4.1.4756.188.1.20.1.3.1.1.2", "4"},  // Octets
                {"ctcMstpStatusBridgeTimeSinceTopologyChange", ".1.3.6.1.4.1.4756.188.1.20.1.3.1.1.3", "66"},  // Integer
                {"ctcMstpStatusBridgeTopologyChangeCount", ".1.3.6.1.4.1.4756.188.1.20.1.3.1.1.4", "66"},  // Integer
                {"ctcMstpStatusBridgeTopologyChange", ".1.3.6.1.4.1.4756.188.1.20.1.3.1.1.5", "2"},  // Integer
                {"ctcMstpStatusBridgeDesignatedRoot", ".1.3.6.1.4.1.4756.188.1.20.1.3.1.1.6", "4"},  // Octets
                {"ctcMstpStatusBridgeRootPathCost", ".1.3.6.1.4.1.4756.188.1.20.1.3.1.1.7", "66"},  // Integer
                {"ctcMstpStatusBridgeRootPort", ".1.3.6.1.4.1.4756.188.1.20.1.3.1.1.8", "66"},  // Integer
                {"ctcMstpStatusBridgeMaxAge", ".1.3.6.1.4.1.4756.188.1.20.1.3.1.1.9", "66"},  // Integer
                {"ctcMstpStatusBridgeForwardDelay", ".1.3.6.1.4.1.4756.188.1.20.1.3.1.1.10", "66"},  // Integer
                {"ctcMstpStatusBridgeBridgeMaxAge", ".1.3.6.1.4.1.4756.188.1.20.1.3.1.1.11", "66"},  // Integer
                {"ctcMstpStatusBridgeBridgeHelloTime", ".1.3.6.1.4.1.4756.188.1.20.1.3.1.1.12", "66"},  // Integer
                {"ctcMstpStatusBridgeBridgeForwardDelay", ".1.3.6.1.4.1.4756.188.1.20.1.3.1.1.13", "66"},  // Integer
                {"ctcMstpStatusBridgeTxHoldCount", ".1.3.6.1.4.1.4756.188.1.20.1.3.1.1.14", "66"},  // Integer
                {"ctcMstpStatusBridgeForceVersion", ".1.3.6.1.4.1.4756.188.1.20.1.3.1.1.15", "2"},  // Integer
                {"ctcMstpStatusBridgeCistRegionalRoot", ".1.3.6.1.4.1.4756.188.1.20.1.3.1.1.16", "4"},  // Octets
                {"ctcMstpStatusBridgeCistInternalPathCost", ".1.3.6.1.4.1.4756.188.1.20.1.3.1.1.17", "66"},  // Integer
                {"ctcMstpStatusBridgeMaxHops", ".1.3.6.1.4.1.4756.188.1.20.1.3.1.1.18", "66"},  // Integer
                {"ctcMstpStatusInterfaceInterfaceNo", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.1", "2"},  // Integer
                {"ctcMstpStatusInterfaceInstance", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.2", "2"},  // Integer
                {"ctcMstpStatusInterfaceEnabled", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.3", "2"},  // Integer
                {"ctcMstpStatusInterfaceActive", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.4", "2"},  // Integer
                {"ctcMstpStatusInterfaceParentPort", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.5", "66"},  // Integer
                {"ctcMstpStatusInterfaceUpTime", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.6", "66"},  // Integer
                {"ctcMstpStatusInterfacePortState", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.7", "2"},  // Integer
                {"ctcMstpStatusInterfacePortId", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.8", "4"},  // Octets
                {"ctcMstpStatusInterfacePathCost", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.9", "66"},  // Integer
                {"ctcMstpStatusInterfaceDesignatedRoot", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.10", "4"},  // Octets
                {"ctcMstpStatusInterfaceDesignatedCost", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.11", "66"},  // Integer
                {"ctcMstpStatusInterfaceDesignatedBridge", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.12", "4"},  // Octets
                {"ctcMstpStatusInterfaceDesignatedPort", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.13", "4"},  // Octets
                {"ctcMstpStatusInterfaceTcAck", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.14", "2"},  // Integer
                {"ctcMstpStatusInterfaceHelloTime", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.15", "66"},  // Integer
                {"ctcMstpStatusInterfaceAdminEdgePort", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.16", "2"},  // Integer
                {"ctcMstpStatusInterfaceOperEdgePort", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.17", "2"},  // Integer
                {"ctcMstpStatusInterfaceAutoEdgePort", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.18", "2"},  // Integer
                {"ctcMstpStatusInterfaceMacOperational", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.19", "2"},  // Integer
                {"ctcMstpStatusInterfaceAdminPointToPointMAC", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.20", "2"},  // Integer
                {"ctcMstpStatusInterfaceOperPointToPointMAC", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.21", "2"},  // Integer
                {"ctcMstpStatusInterfaceRestrictedRole", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.22", "2"},  // Integer
                {"ctcMstpStatusInterfaceRestrictedTcn", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.23", "2"},  // Integer
                {"ctcMstpStatusInterfacePortRole", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.24", "4"},  // Octets
                {"ctcMstpStatusInterfaceDisputed", ".1.3.6.1.4.1.4756.188.1.20.1.3.2.1.25", "2"},  // Integer
                {"ctcMstpStatusInterfaceStatisticsInterfaceNo", ".1.3.6.1.4.1.4756.188.1.20.1.3.3.1.1", "2"},  // Integer
                {"ctcMstpStatusInterfaceStatisticsStpFrameXmits", ".1.3.6.1.4.1.4756.188.1.20.1.3.3.1.2", "66"},  // Integer
                {"ctcMstpStatusInterfaceStatisticsStpFrameReceived", ".1.3.6.1.4.1.4756.188.1.20.1.3.3.1.3", "66"},  // Integer
                {"ctcMstpStatusInterfaceStatisticsRstpFrameXmits", ".1.3.6.1.4.1.4756.188.1.20.1.3.3.1.4", "66"},  // Integer
                {"ctcMstpStatusInterfaceStatisticsRstpFrameReceived", ".1.3.6.1.4.1.4756.188.1.20.1.3.3.1.5", "66"},  // Integer
                {"ctcMstpStatusInterfaceStatisticsMstpFrameXmits", ".1.3.6.1.4.1.4756.188.1.20.1.3.3.1.6", "66"},  // Integer
                {"ctcMstpStatusInterfaceStatisticsMstpFrameReceived", ".1.3.6.1.4.1.4756.188.1.20.1.3.3.1.7", "66"},  // Integer
                {"ctcMstpStatusInterfaceStatisticsUnknownFramesReceived", ".1.3.6.1.4.1.4756.188.1.20.1.3.3.1.8", "66"},  // Integer
                {"ctcMstpStatusInterfaceStatisticsIllegalFrameReceived", ".1.3.6.1.4.1.4756.188.1.20.1.3.3.1.9", "66"},  // Integer
                {"ctcMstpStatusInterfaceStatisticsTcnFrameXmits", ".1.3.6.1.4.1.4756.188.1.20.1.3.3.1.10", "66"},  // Integer
                {"ctcMstpStatusInterfaceStatisticsTcnFrameReceived", ".1.3.6.1.4.1.4756.188.1.20.1.3.3.1.11", "66"},  // Integer
                {"ctcNasConfigGlobalNasMode", ".1.3.6.1.4.1.4756.188.1.21.1.2.1.1", "2"},  // Integer
                {"ctcNasConfigGlobalReauthenticationMode", ".1.3.6.1.4.1.4756.188.1.21.1.2.1.2", "2"},  // Integer
                {"ctcNasConfigGlobalReauthenticationPeriod", ".1.3.6.1.4.1.4756.188.1.21.1.2.1.3", "66"},  // Integer
                {"ctcNasConfigGlobalEapolTimeout", ".1.3.6.1.4.1.4756.188.1.21.1.2.1.4", "66"},  // Integer
                {"ctcNasConfigGlobalAgingPeriod", ".1.3.6.1.4.1.4756.188.1.21.1.2.1.5", "66"},  // Integer
                {"ctcNasConfigGlobalAuthFailureHoldTime", ".1.3.6.1.4.1.4756.188.1.21.1.2.1.6", "66"},  // Integer
                {"ctcNasConfigGlobalRadiusAssignedQosMode", ".1.3.6.1.4.1.4756.188.1.21.1.2.1.7", "2"},  // Integer
                {"ctcNasConfigGlobalRadiusAssignedVlanMode", ".1.3.6.1.4.1.4756.188.1.21.1.2.1.8", "2"},  // Integer
                {"ctcNasConfigGlobalGuestVlanMode", ".1.3.6.1.4.1.4756.188.1.21.1.2.1.9", "2"},  // Integer
                {"ctcNasConfigGlobalGuestVlanId", ".1.3.6.1.4.1.4756.188.1.21.1.2.1.10", "66"},  // Integer
                {"ctcNasConfigGlobalMaxReauthrequestsCount", ".1.3.6.1.4.1.4756.188.1.21.1.2.1.11", "66"},  // Integer
                {"ctcNasConfigGlobalGuestVlanAllowEapols", ".1.3.6.1.4.1.4756.188.1.21.1.2.1.12", "2"},  // Integer
                {"ctcNasConfigReAuthInterfaceNo", ".1.3.6.1.4.1.4756.188.1.21.1.2.2.1.1", "2"},  // Integer
                {"ctcNasConfigReAuthAdminState", ".1.3.6.1.4.1.4756.188.1.21.1.2.2.1.2", "2"},  // Integer
                {"ctcNasConfigReAuthRadiusAssignedQosState", ".1.3.6.1.4.1.4756.188.1.21.1.2.2.1.3", "2"},  // Integer
                {"ctcNasConfigReAuthRadiusAssignedVlanState", ".1.3.6.1.4.1.4756.188.1.21.1.2.2.1.4", "2"},  // Integer
                {"ctcNasConfigReAuthGuestVlanState", ".1.3.6.1.4.1.4756.188.1.21.1.2.2.1.5", "2"},  // Integer
                {"ctcNasStatusInterfaceNo", ".1.3.6.1.4.1.4756.188.1.21.1.3.1.1.1", "2"},  // Integer
                {"ctcNasStatusStatus", ".1.3.6.1.4.1.4756.188.1.21.1.3.1.1.2", "2"},  // Integer
                {"ctcNasStatusQosClass", ".1.3.6.1.4.1.4756.188.1.21.1.3.1.1.3", "66"},  // Integer
                {"ctcNasStatusVlanType", ".1.3.6.1.4.1.4756.188.1.21.1.3.1.1.4", "2"},  // Integer
                {"ctcNasStatusVlanId", ".1.3.6.1.4.1.4756.188.1.21.1.3.1.1.5", "66"},  // Integer
                {"ctcNasStatusAuthCnt", ".1.3.6.1.4.1.4756.188.1.21.1.3.1.1.6", "66"},  // Integer
                {"ctcNasStatusUnauthCnt", ".1.3.6.1.4.1.4756.188.1.21.1.3.1.1.7", "66"},  // Integer
                {"ctcNasStatusLastSupplicantInterfaceNo", ".1.3.6.1.4.1.4756.188.1.21.1.3.2.1.1", "2"},  // Integer
                {"ctcNasStatusLastSupplicantVlanId", ".1.3.6.1.4.1.4756.188.1.21.1.3.2.1.2", "66"},  // Integer
                {"ctcNasStatusLastSupplicantMac", ".1.3.6.1.4.1.4756.188.1.21.1.3.2.1.3", "4"},  // Octets
                {"ctcNasStatusLastSupplicantIdentity", ".1.3.6.1.4.1.4756.188.1.21.1.3.2.1.4", "4"},  // Octets
                {"ctcNasControlPortInterfaceNo", ".1.3.6.1.4.1.4756.188.1.21.1.4.1.1.1", "2"},  // Integer
                {"ctcNasControlPortNow", ".1.3.6.1.4.1.4756.188.1.21.1.4.1.1.2", "2"},  // Integer
                {"ctcNasControlStatisticsClearInterfaceNo", ".1.3.6.1.4.1.4756.188.1.21.1.4.2.1.1", "2"},  // Integer
                {"ctcNasControlStatisticsClearClear", ".1.3.6.1.4.1.4756.188.1.21.1.4.2.1.5", "2"},  // Integer
                {"ctcNasStatisticsEapolInterfaceNo", ".1.3.6.1.4.1.4756.188.1.21.1.5.1.1.1", "2"},  // Integer
                {"ctcNasStatisticsEapolDot1xAuthEapolFramesRx", ".1.3.6.1.4.1.4756.188.1.21.1.5.1.1.5", "66"},  // Integer
                {"ctcNasStatisticsEapolDot1xAuthEapolFramesTx", ".1.3.6.1.4.1.4756.188.1.21.1.5.1.1.6", "66"},  // Integer
                {"ctcNasStatisticsEapolDot1xAuthEapolStartFramesRx", ".1.3.6.1.4.1.4756.188.1.21.1.5.1.1.7", "66"},  // Integer
                {"ctcNasStatisticsEapolDot1xAuthEapolLogoffFramesRx", ".1.3.6.1.4.1.4756.188.1.21.1.5.1.1.8", "66"},  // Integer
                {"ctcNasStatisticsEapolDot1xAuthEapolRespIdFramesRx", ".1.3.6.1.4.1.4756.188.1.21.1.5.1.1.9", "66"},  // Integer
                {"ctcNasStatisticsEapolDot1xAuthEapolRespFramesRx", ".1.3.6.1.4.1.4756.188.1.21.1.5.1.1.10", "66"},  // Integer
                {"ctcNasStatisticsEapolDot1xAuthEapolReqIdFramesTx", ".1.3.6.1.4.1.4756.188.1.21.1.5.1.1.11", "66"},  // Integer
                {"ctcNasStatisticsEapolDot1xAuthEapolReqFramesTx", ".1.3.6.1.4.1.4756.188.1.21.1.5.1.1.12", "66"},  // Integer
                {"ctcNasStatisticsEapolDot1xAuthInvalidEapolFramesRx", ".1.3.6.1.4.1.4756.188.1.21.1.5.1.1.13", "66"},  // Integer
                {"ctcNasStatisticsEapolDot1xAuthEapLengthErrorFramesRx", ".1.3.6.1.4.1.4756.188.1.21.1.5.1.1.14", "66"},  // Integer
                {"ctcNasStatisticsRadiusInterfaceNo", ".1.3.6.1.4.1.4756.188.1.21.1.5.2.1.1", "2"},  // Integer
                {"ctcNasStatisticsRadiusBackendResponses", ".1.3.6.1.4.1.4756.188.1.21.1.5.2.1.5", "66"},  // Integer
                {"ctcNasStatisticsRadiusBackendAccessChallenges", ".1.3.6.1.4.1.4756.188.1.21.1.5.2.1.6", "66"},  // Integer
                {"ctcNasStatisticsRadiusBackendOtherRequestsToSupplicant", ".1.3.6.1.4.1.4756.188.1.21.1.5.2.1.7", "66"},  // Integer
                {"ctcNasStatisticsRadiusBackendAuthSuccesses", ".1.3.6.1.4.1.4756.188.1.21.1.5.2.1.8", "66"},  // Integer
                {"ctcNasStatisticsRadiusBackendAuthFails", ".1.3.6.1.4.1.4756.188.1.21.1.5.2.1.9", "66"},  // Integer
                {"ctcPvlanCapabilitiesHasVlanMembershipMgmt", ".1.3.6.1.4.1.4756.188.1.23.1.1.1", "2"},  // Integer
                {"ctcPvlanCapabilitiesVlanIdMax", ".1.3.6.1.4.1.4756.188.1.23.1.1.2", "66"},  // Integer
                {"ctcPvlanCapabilitiesVlanIdMin", ".1.3.6.1.4.1.4756.188.1.23.1.1.3", "66"},  // Integer
                {"ctcPvlanConfigInterfaceVlanMembershipPvlanIndex", ".1.3.6.1.4.1.4756.188.1.23.1.2.1.1.1.1", "66"},  // Integer
                {"ctcPvlanConfigInterfaceVlanMembershipPortList", ".1.3.6.1.4.1.4756.188.1.23.1.2.1.1.1.2", "4"},  // Octets
                {"ctcPvlanConfigInterfaceVlanMembershipAction", ".1.3.6.1.4.1.4756.188.1.23.1.2.1.1.1.100", "66"},  // Integer
                {"ctcPvlanConfigInterfaceVlanMembershipTableRowEditorPvlanIndex", ".1.3.6.1.4.1.4756.188.1.23.1.2.1.2.1", "66"},  // Integer
                {"ctcPvlanConfigInterfaceVlanMembershipTableRowEditorPortList", ".1.3.6.1.4.1.4756.188.1.23.1.2.1.2.2", "4"},  // Octets
                {"ctcPvlanConfigInterfaceVlanMembershipTableRowEditorAction", ".1.3.6.1.4.1.4756.188.1.23.1.2.1.2.100", "66"},  // Integer
                {"ctcPvlanConfigInterfacePortIsolatationPortIndex", ".1.3.6.1.4.1.4756.188.1.23.1.2.1.3.1.1", "2"},  // Integer
                {"ctcPvlanConfigInterfacePortIsolatationEnabled", ".1.3.6.1.4.1.4756.188.1.23.1.2.1.3.1.2", "2"},  // Integer
                {"ctcSysutilCapabilitiesWarmRebootSupported", ".1.3.6.1.4.1.4756.188.1.24.1.1.1", "2"},  // Integer
                {"ctcSysutilCapabilitiesPostSupported", ".1.3.6.1.4.1.4756.188.1.24.1.1.2", "2"},  // Integer
                {"ctcSysutilCapabilitiesZtpSupported", ".1.3.6.1.4.1.4756.188.1.24.1.1.3", "2"},  // Integer
                {"ctcSysutilCapabilitiesStackFwChkSupported", ".1.3.6.1.4.1.4756.188.1.24.1.1.4", "2"},  // Integer
                {"ctcSysutilConfigSystemInfoHostname", ".1.3.6.1.4.1.4756.188.1.24.1.2.1.1", "4"},  // Octets
                {"ctcSysutilConfigSystemInfoContact", ".1.3.6.1.4.1.4756.188.1.24.1.2.1.2", "4"},  // Octets
                {"ctcSysutilConfigSystemInfoLocation", ".1.3.6.1.4.1.4756.188.1.24.1.2.1.3", "4"},  // Octets
                {"ctcSysutilConfigSystemTimeSystemCurTime", ".1.3.6.1.4.1.4756.188.1.24.1.2.2.1", "4"},  // Octets
                {"ctcSysutilConfigSystemTimeSystemCurTimeFormat", ".1.3.6.1.4.1.4756.188.1.24.1.2.2.2", "4"},  // Octets
                {"ctcSysutilStatusCpuLoadAverage100msec", ".1.3.6.1.4.1.4756.188.1.24.1.3.1.1", "66"},  // Integer
                {"ctcSysutilStatusCpuLoadAverage1sec", ".1.3.6.1.4.1.4756.188.1.24.1.3.1.2", "66"},  // Integer
                {"ctcSysutilStatusCpuLoadAverage10sec", ".1.3.6.1.4.1.4756.188.1.24.1.3.1.3", "66"},  // Integer
                {"ctcSysutilStatusPowerSupplySwitchId", ".1.3.6.1.4.1.4756.188.1.24.1.3.2.1.1", "2"},  // Integer
                {"ctcSysutilStatusPowerSupplyPsuId", ".1.3.6.1.4.1.4756.188.1.24.1.3.2.1.2", "2"},  // Integer
                {"ctcSysutilStatusPowerSupplyState", ".1.3.6.1.4.1.4756.188.1.24.1.3.2.1.3", "2"},  // Integer
                {"ctcSysutilStatusPowerSupplyDescription", ".1.3.6.1.4.1.4756.188.1.24.1.3.2.1.4", "4"},  // Octets
                {"ctcSysutilStatusSystemLedSwitchId", ".1.3.6.1.4.1.4756.188.1.24.1.3.3.1.1", "2"},  // Integer
                {"ctcSysutilStatusSystemLedDescription", ".1.3.6.1.4.1.4756.188.1.24.1.3.3.1.2", "4"},  // Octets
                {"ctcSysutilStatusSystemUptimeSystemUptime", ".1.3.6.1.4.1.4756.188.1.24.1.3.4.1", "4"},  // Octets
                {"ctcSysutilStatusBoardInfoBoardMacAddress", ".1.3.6.1.4.1.4756.188.1.24.1.3.5.1", "4"},  // Octets
                {"ctcSysutilStatusBoardInfoBoardID", ".1.3.6.1.4.1.4756.188.1.24.1.3.5.2", "66"},  // Integer
                {"ctcSysutilStatusBoardInfoBoardSerial", ".1.3.6.1.4.1.4756.188.1.24.1.3.5.3", "4"},  // Octets
                {"ctcSysutilStatusBoardInfoBoardType", ".1.3.6.1.4.1.4756.188.1.24.1.3.5.4", "4"},  // Octets
                {"ctcSysutilControlRebootSwitchId", ".1.3.6.1.4.1.4756.188.1.24.1.4.1.1.1", "2"},  // Integer
                {"ctcSysutilControlRebootType", ".1.3.6.1.4.1.4756.188.1.24.1.4.1.1.2", "2"},  // Integer
                {"ctcSysutilControlSystemLedSwitchId", ".1.3.6.1.4.1.4756.188.1.24.1.4.2.1.1", "2"},  // Integer
                {"ctcSysutilControlSystemLedClearStatus", ".1.3.6.1.4.1.4756.188.1.24.1.4.2.1.2", "2"},  // Integer
                {"ctcFirmwareStatusImageNumber", ".1.3.6.1.4.1.4756.188.1.28.1.3.1.1.1", "2"},  // Integer
                {"ctcFirmwareStatusImageType", ".1.3.6.1.4.1.4756.188.1.28.1.3.1.1.2", "2"},  // Integer
                {"ctcFirmwareStatusImageName", ".1.3.6.1.4.1.4756.188.1.28.1.3.1.1.3", "4"},  // Octets
                {"ctcFirmwareStatusImageVersion", ".1.3.6.1.4.1.4756.188.1.28.1.3.1.1.4", "4"},  // Octets
                {"ctcFirmwareStatusImageBuiltDate", ".1.3.6.1.4.1.4756.188.1.28.1.3.1.1.5", "4"},  // Octets
                {"ctcFirmwareStatusImageUploadStatus", ".1.3.6.1.4.1.4756.188.1.28.1.3.2.1", "2"},  // Integer
                {"ctcFirmwareStatusSwitchSwitchId", ".1.3.6.1.4.1.4756.188.1.28.1.3.3.1.1", "2"},  // Integer
                {"ctcFirmwareStatusSwitchChipId", ".1.3.6.1.4.1.4756.188.1.28.1.3.3.1.2", "4"},  // Octets
                {"ctcFirmwareStatusSwitchBoardType", ".1.3.6.1.4.1.4756.188.1.28.1.3.3.1.3", "4"},  // Octets
                {"ctcFirmwareStatusSwitchPortCnt", ".1.3.6.1.4.1.4756.188.1.28.1.3.3.1.4", "66"},  // Integer
                {"ctcFirmwareStatusSwitchProduct", ".1.3.6.1.4.1.4756.188.1.28.1.3.3.1.5", "4"},  // Octets
                {"ctcFirmwareStatusSwitchVersion", ".1.3.6.1.4.1.4756.188.1.28.1.3.3.1.6", "4"},  // Octets
                {"ctcFirmwareStatusSwitchBuiltDate", ".1.3.6.1.4.1.4756.188.1.28.1.3.3.1.7", "4"},  // Octets
                {"ctcFirmwareStatusUpdateNotificationFilename", ".1.3.6.1.4.1.4756.188.1.28.1.3.4.1", "4"},  // Octets
                {"ctcFirmwareControlGlobalsSwapFirmware", ".1.3.6.1.4.1.4756.188.1.28.1.4.1.1", "2"},  // Integer
                {"ctcFirmwareControlImageUploadDoUpload", ".1.3.6.1.4.1.4756.188.1.28.1.4.2.1", "2"},  // Integer
                {"ctcFirmwareControlImageUploadImageType", ".1.3.6.1.4.1.4756.188.1.28.1.4.2.2", "2"},  // Integer
                {"ctcFirmwareControlImageUploadUrl", ".1.3.6.1.4.1.4756.188.1.28.1.4.2.3", "4"},  // Octets
                {"ctcFirmwareControlImageUploadSaveSshHostKeys", ".1.3.6.1.4.1.4756.188.1.28.1.4.2.4", "2"},  // Integer
                {"ctcFirmwareControlImageUploadFtpActiveMode", ".1.3.6.1.4.1.4756.188.1.28.1.4.2.5", "2"}  // Integer
            };
            // The whole array is handed over in one call, tagged with this module and the caller's
            // version and base. Rows added after this line in the same block would not be
            // registered.
            Mib.add(oids, MODULE, version, base);
        }

    }
}
