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
	private static final Module MODULE = Module.MSW4428X;
	private static final String VENDOR = "ctc";
	//product root
	public static final String OID_PRODUCT = ".1.3.6.1.4.1.4756.171";
	//firmware version
	public static final String OID_VERSION = OID_PRODUCT + ".28.1.3.3.1.4.1";
	
	public static String getOidName(String name) {
		return VENDOR + name;
	}
	
	public static String getMibVersion(String firmware) {
		// The firmware argument is ignored, which matches the single "1.003" set registered in
		// init.
		return "1.003";
	}
	
	public static String getCTCPortList(byte[] value) {
		return BitHelper.toBitList(value);
	}
	
	public static byte[] toCTCPortList(String value) {
		byte[] bs = BitHelper.bitBytes(value);
		// An empty list yields one zero byte, never a zero-length array.
		if (bs.length == 0)
			return new byte[1];
		return bs;
	}
	
	public static String getCTCVlanListQuarter(byte[] value0, byte[] value1, byte[] value2, byte[] value3) {
		ArrayList<Integer> lsVlans = new ArrayList<Integer>();
		byte[][] lists = new byte[][] {value0, value1, value2, value3};
		// each quarter holds 1024 VLAN ids
		for (int i = 0; i < lists.length; i++) {
			for (int x : BitHelper.toBitArray(lists[i])) {
				// Bit 5 of quarter 2 becomes VLAN 2053.
				lsVlans.add(1024 * i + x);
			}
		}
		return BitHelper.toBitList(lsVlans.toArray(new Integer[0]));
	}
	
	public static byte[][] toCTCVlanListQuarters(String value) {
		ArrayList<ArrayList<Integer>> lsVlans = new ArrayList<ArrayList<Integer>>();
		for (int i = 0; i < 4; i++)
			lsVlans.add(new ArrayList<Integer>());
		for (int vid : BitHelper.toBitArray(value)) {
			// Each quarter holds 1024 VLAN ids, so VLAN 4095 becomes bit 1023 of quarter 3. An id
			// of 4096 or more has no quarter and throws.
			lsVlans.get(vid / 1024).add(vid % 1024);
		}
		byte[][] bytes = new byte[4][];
		for (int i = 0; i < 4; i++) {
			String list = BitHelper.toBitList(lsVlans.get(i).toArray(new Integer[0]));
			// Every quarter is forced to 128 bytes (1024 bits), so an empty quarter is sent as 128
			// zero bytes.
			bytes[i] = Arrays.copyOf(BitHelper.bitBytes(list), 128);
		}
		return bytes;
	}
	
	public static String getCTCUnsigned64(byte[] value) {
		// The bytes are read big-endian as two's complement.
		return new BigInteger(value).toString();
	}
	
	public static String getVersion(String value) {
		return value.replace("Ver ", "");
	}
	
	public static String getHWVersion(String value) {
		return value.replace("V", "");
	}
	
	public static String getTime(long time, int offset) {
		Calendar cal = Calendar.getInstance();
		// The offset is in minutes and time is in seconds, so both become milliseconds before
		// formatting in UTC. For example, time 0 with offset 480 gives "1970-01-01 08:00:00".
		cal.setTimeInMillis((time + offset * 60) * 1000);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		return df.format(cal.getTime());
	}

	
	/**
	 * Module registration, if module has new update, add a new entry will be ok.
	 * */
	protected static void init() {
		initAcl_1_003("1.003", null);
		initAggr_1_003("1.003", null);
		initDaylightSaving_1_003("1.003", null);
		initDdmi_1_003("1.003", null);
		initDhcp6Client_1_003("1.003", null);
		initDns_1_003("1.003", null);
		initFirmware_1_003("1.003", null);
		initGvrp_1_003("1.003", null);
		initIcfg_1_003("1.003", null);
		initIp_1_003("1.003", null);
		initLacp_1_003("1.003", null);
		initLoopProtection_1_003("1.003", null);
		initMac_1_003("1.003", null);
		initMstp_1_003("1.003", null);
		initNas_1_003("1.003", null);
		initNtp_1_003("1.003", null);
		initPort_1_003("1.003", null);
		initPsec_1_003("1.003", null);
		initSyslog_1_003("1.003", null);
		initSysutil_1_003("1.003", null);
		initUpnp_1_003("1.003", null);
		initVcl_1_003("1.003", null);
		initVlan_1_003("1.003", null);
	}
}
