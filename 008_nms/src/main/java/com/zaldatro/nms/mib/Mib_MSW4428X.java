package com.zaldatro.nms.mib;

import com.zaldatro.nms.util.BitHelper;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

public class Mib_MSW4428X extends Mib {

    public static final String ROOT = ".1.3.6.1.4.1.4756.171";
    private static final String VENDOR = "ctc";

    private static void add(final String name, final String oid, final int type) {
        Mib.add(name, oid, type, MibModule.MSW4428X);
    }

    public static MibOid get(final String name) {
        return get1(VENDOR + name, MibModule.MSW4428X);
    }

    public static String getCTCPortList(final byte[] value) {
        return BitHelper.toBitList(value);
    }

    public static byte[] toCTCPortList(final String value) {
        final byte[] bytes = BitHelper.bitBytes(value);
        if (bytes.length == 0) {
            return new byte[1];
        }
        return bytes;
    }

    // Each quarter holds 1024 VLANs; quarter i covers VLAN ids i*1024 .. i*1024+1023.
    public static String getCTCVlanListQuarter(final byte[] value00, final byte[] value01, final byte[] value11, final byte[] value21) {
        final ArrayList<Integer> lsVlans = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            final byte[] bytes = (i == 0) ? value00 : (i == 1) ? value01 : (i == 2) ? value11 : value21;
            for (final Integer x : BitHelper.toBitArray(bytes)) {
                lsVlans.add((i * 1024) + x);
            }
        }
        return BitHelper.toBitList(lsVlans.toArray(new Integer[0]));
    }

    // Splits a VLAN list into four 128-byte bitmaps of 1024 VLANs each.
    public static byte[][] toCTCVlanListQuarters(final String value) {
        final ArrayList<ArrayList<Integer>> lsVlans = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            lsVlans.add(new ArrayList<>());
        }
        for (final Integer vlan : BitHelper.toBitArray(value)) {
            lsVlans.get(vlan / 1024).add(vlan % 1024);
        }
        final byte[][] bytes = new byte[4][];
        for (int i = 0; i < 4; i++) {
            final String list = BitHelper.toBitList(lsVlans.get(i).toArray(new Integer[0]));
            bytes[i] = Arrays.copyOf(BitHelper.bitBytes(list), 128);
        }
        return bytes;
    }

    public static String getCTCUnsigned64(final byte[] value) {
        return new BigInteger(value).toString();
    }

    public static String getVersion(final String value) {
        return value.replace("Ver ", "");
    }

    public static String getHWVersion(final String value) {
        return value.replace("V", "");
    }

    public static String getTime(final long time, final int offset) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis((time + (offset * 60)) * 1000L);
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(cal.getTime());
    }

    protected static void init() {
        initAggr();
        initAcl();
        initDaylightSaving();
        initDdmi();
        initDhcp6Client();
        initDns();
        initFirmware();
        initGvrp();
        initIcfg();
        initIp();
        initLacp();
        initLoopProtection();
        initMac();
        initMstp();
        initNas();
        initNtp();
        initPort();
        initPsec();
        initSyslog();
        initSysutil();
        initUpnp();
        initVlan();
        initVcl();
    }

    private static void initAggr() {
        add("ctcAggrConfigModeGlobalsSmacAddr", ROOT + ".19.1.2.1.1", 2);
        add("ctcAggrConfigModeGlobalsDmacAddr", ROOT + ".19.1.2.1.2", 2);
        add("ctcAggrConfigModeGlobalsSourceAndDestinationIpAddr", ROOT + ".19.1.2.1.3", 2);
        add("ctcAggrConfigModeGlobalsTcpOrUdpSportAndDportNo", ROOT + ".19.1.2.1.4", 2);

        add("ctcAggrConfigGroupAggrIndexNo", ROOT + ".19.1.2.2.1.1", 2);
        add("ctcAggrConfigGroupPortMembers", ROOT + ".19.1.2.2.1.2", 4);
        add("ctcAggrConfigGroupAggrMode", ROOT + ".19.1.2.2.1.3", 2);

        add("ctcAggrStatusGroupAggrIndexNo", ROOT + ".19.1.3.3.1.1", 2);
        add("ctcAggrStatusGroupConfiguredPorts", ROOT + ".19.1.3.3.1.2", 4);
        add("ctcAggrStatusGroupAggregatedPorts", ROOT + ".19.1.3.3.1.3", 4);
        add("ctcAggrStatusGroupSpeed", ROOT + ".19.1.3.3.1.4", 2);
        add("ctcAggrStatusGroupAggrMode", ROOT + ".19.1.3.3.1.5", 2);
        add("ctcAggrStatusGroupType", ROOT + ".19.1.3.3.1.6", 4);
    }

}
