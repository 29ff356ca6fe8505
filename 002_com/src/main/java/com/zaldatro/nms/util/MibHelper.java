/*
 * Converts raw SNMP variable bytes into display strings and maps generic trap numbers to their
 * names.
 */
package com.zaldatro.nms.util;

import java.math.BigInteger;

public class MibHelper {
	public static String getUpTime(byte[] value) {
		// The value is in hundredths of a second, so 12345 becomes 123 whole seconds.
		int sec = IntegerHelper.toInteger(value) / 100;
		return TimeHelper.toDuration(sec);
	}

	public static String getCounter64(byte[] value) {
		// The bytes are read as a signed big-endian number, so a first byte of 0x80 or above gives
		// a negative result.
		return new BigInteger(value).toString();
	}

	public static String getInetAddressIPv6(byte[] value) {
		return IpHelper.toAddress(value);
	}
	
	public static String getMacAddress(byte[] value) {
		return MacHelper.toAddress(value);
	}

	public static String getTrapTypeString(int type) {
		switch (type) {
		case 0:
			return "Cold Start";
		case 1:
			return "Warm Start";
		case 2:
			return "Link Down";
		case 3:
			return "Link Up";
		case 4:
			return "Authentication Failure";
		case 5:
			return "EGP Neighbor Loss";
		default:
			break;
		}
		// Numbers outside 0 to 5 return null.
		return null;
	}
}
