package com.zaldatro.nms.mib;

import com.zaldatro.nms.util.BitHelper;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

public class Mib_IGS402CSW extends Mib {

	public static final String OID_PRODUCT = ".1.3.6.1.4.1.4756.188.1";
	public static final String OID_VERSION = ".1.3.6.1.4.1.4756.188.1.28.1.3.3.1.6.1";
	
	private static final Module MODULE = Module.IGS402CSW;
	private static final String VENDOR = "ctc";
	
	public static String getOidName(String name) {
		StringBuilder oidBuilder = new StringBuilder();
		oidBuilder.append(VENDOR);
		oidBuilder.append(name);
		return oidBuilder.toString();
	}
	
	public static String getMibVersion(String firmware) {
		return "1.001";
	}
	
	public static String getVersion(String value) {
		return value.replace("V", "");
	}
	
	public static String getCTCPortList(byte[] value) {
		return BitHelper.toBitList(value);
	}
	
	public static byte[] toCTCPortList(String value) {
		byte[] bytes = BitHelper.bitBytes(value);

		// An empty port list is sent as one zero byte rather than an empty array.
		if (bytes.length == 0) {
			return new byte[1];
		}

		return bytes;
	}
	
	/**
	 * Joins four 1024-VLAN bitmaps into one VLAN list; the quarter index
	 * gives the offset of each bitmap.
	 */
	public static String getCTCVlanListQuarter(
			byte[] value0, byte[] value1, byte[] value2, byte[] value3) {
		ArrayList<Integer> lsVlans = new ArrayList<>();
		byte[][] lists = new byte[][] {value0, value1, value2, value3};
		for (int i = 0; i < lists.length; ++i) {
			for (int id : BitHelper.toBitArray(lists[i])) {
				// Bit positions in bitmap i are shifted by 1024*i to give the absolute VLAN id.
				lsVlans.add(1024*i+id);
			}
		}
		return BitHelper.toBitList(lsVlans.toArray(new Integer[0]));
	}
	
	/**
	 * Splits a VLAN list into four 128-byte bitmaps of 1024 VLANs each.
	 */
	public static byte[][] toCTCVlanListQuarters(String value) {
		ArrayList<ArrayList<Integer>>  ll = new ArrayList<>();
		for ( int i = 0; i < 4; ++i ) {
			ll.add(new ArrayList<>());
		}
		for (Integer id : BitHelper.toBitArray(value)) {
			// Ids are split into quarters of 1024, so id 1500 goes to bitmap 1 as bit 476; an id
			// of 4096 or more indexes past the four lists.
			ll.get(id / 1024).add(id % 1024);
		}
		byte[][] lists = new byte[4][];
		for ( int i = 0; i < 4; ++i ) {
			String s = BitHelper.toBitList(ll.get(i).toArray(new Integer[0]));
			// Each quarter is padded or cut to 128 bytes, so an empty quarter still yields a full
			// all-zero bitmap.
			lists[i] = Arrays.copyOf(BitHelper.bitBytes(s), 128);
		}
		return lists;
	}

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
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis((time + offset * 60) * 1000);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		return df.format(cal.getTime());
	}
	
	protected static void init() {
		init_1_01_1("1.001", null);
		init_1_01_2("1.001", null);
	}


}
