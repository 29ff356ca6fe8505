/*
 * Static converters that turn raw SNMP value bytes and generic trap numbers into display strings,
 * delegating address and duration formatting to sibling helpers.
 */
package com.zaldatro.nms.util;

import java.math.BigInteger;

public class MibHelper {
    public static String getUpTime(byte[] data) {
        // Divides TimeTicks, which count hundredths of a second, by 100 to get whole seconds, e.g.
        // 360000 becomes 3600.
        int value = IntegerHelper.toInteger(data) / 100;
        return TimeHelper.toDuration(value);
    }

    public static String getCounter64(byte[] data) {
        return new BigInteger(data).toString();
    }

    public static String getInetAddressIPv6(byte[] data) {
        return IpHelper.toAddress(data);
    }

    public static String getMacAddress(byte[] data) {
        return MacHelper.toAddress(data);
    }

    public static String getTrapTypeString(int type) {
        switch (type) {
        case 0:
            return "Cold start";
        case 1:
            return "Warm start";
        case 2:
            return "Link down";
        case 3:
            return "Link up";
        case 4:
            return "Authentication failure";
        case 5:
            return "EGP neighbor loss";
        // Any value outside 0 to 5 yields null.
        default:
            return null;
        }
    }
}
