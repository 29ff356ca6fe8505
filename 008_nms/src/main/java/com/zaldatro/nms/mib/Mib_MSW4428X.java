/*
 * Keeps the SNMP object table for the MSW4428X switch model and converts that device's raw values
 * to and from the strings the rest of the program uses. The init method fills the table by calling
 * one registration method per feature area. initAggr, initMstp and initNas pass name, OID and type
 * triples through the private add wrapper, which files each entry under MibModule.MSW4428X.
 * Lookups go through get, which puts the vendor prefix in front of a short name. The static
 * helpers share no state: port and VLAN lists become bit lists via BitHelper, VLAN lists are split
 * into four fixed-size bitmaps, and version strings and epoch seconds are reformatted for display.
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
 * Every member is static, so the class is used by name and never needs an instance.
 */
public class Mib_MSW4428X extends Mib {

    /**
     * Enterprise subtree prefix that initAggr appends column suffixes to. initMstp and initNas
     * write the same prefix out in full, so changing this constant moves only the aggregation
     * entries.
     */
    public static final String ROOT = ".1.3.6.1.4.1.4756.171";
    /**
     * Prefix that get puts in front of every lookup name. The registered names already start with
     * it, so callers pass the rest: get("AggrConfigGroupAggrMode") looks up
     * "ctcAggrConfigGroupAggrMode".
     */
    private static final String VENDOR = "ctc";

    /**
     * Binds each registration to MibModule.MSW4428X, so the registration methods only supply name,
     * OID and type.
     */
    private static void add(final String name, final String oid, final int type) {
        Mib.add(name, oid, type, MibModule.MSW4428X);
    }

    /**
     * Resolves a short name against this module's entries by handing the prefixed name and
     * MibModule.MSW4428X to get1.
     */
    public static MibOid get(final String name) {
        return get1(VENDOR + name, MibModule.MSW4428X);
    }

    /**
     * Turns a port bitmap into BitHelper's text list form.
     */
    public static String getCTCPortList(final byte[] value) {
        return BitHelper.toBitList(value);
    }

    /**
     * Inverse of getCTCPortList: builds the bitmap bytes for a textual port list.
     */
    public static byte[] toCTCPortList(final String value) {
        final byte[] bytes = BitHelper.bitBytes(value);
        // An empty list yields a one-byte zero bitmap rather than a zero-length array, so the
        // returned value always has at least one byte.
        if (bytes.length == 0) {
            return new byte[1];
        }
        return bytes;
    }

    // Each quarter holds 1024 VLANs; quarter i covers VLAN ids i*1024 .. i*1024+1023.
    public static String getCTCVlanListQuarter(final byte[] value00, final byte[] value01, final byte[] value11, final byte[] value21) {
        // Collects absolute VLAN ids from all four quarters before building a single list.
        final ArrayList<Integer> lsVlans = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // The quarter is picked by loop index, so the parameter order value00, value01,
            // value11, value21 fixes which 1024 range each array stands for. Swapping arguments
            // shifts VLANs by multiples of 1024.
            final byte[] bytes = (i == 0) ? value00 : (i == 1) ? value01 : (i == 2) ? value11 : value21;
            for (final Integer x : BitHelper.toBitArray(bytes)) {
                // A bit at position x in quarter i becomes VLAN i*1024+x. For example, bit 5 in
                // value11 (i = 2) gives 2048+5 = 2053.
                lsVlans.add((i * 1024) + x);
            }
        }
        // Ids are added in quarter order and, within a quarter, in the order toBitArray returns
        // them. They are then encoded back into one list string.
        return BitHelper.toBitList(lsVlans.toArray(new Integer[0]));
    }

    // Splits a VLAN list into four 128-byte bitmaps of 1024 VLANs each.
    public static byte[][] toCTCVlanListQuarters(final String value) {
        // One bucket per quarter is created up front, so all four exist even when no VLAN falls in
        // one of them.
        final ArrayList<ArrayList<Integer>> lsVlans = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            lsVlans.add(new ArrayList<>());
        }
        for (final Integer vlan : BitHelper.toBitArray(value)) {
            // The quarter is the integer quotient and the offset inside it the remainder, so VLAN
            // 2053 goes to bucket 2 as offset 5. Ids must stay below 4096: a higher id asks for a
            // fifth bucket, and get throws IndexOutOfBoundsException.
            lsVlans.get(vlan / 1024).add(vlan % 1024);
        }
        final byte[][] bytes = new byte[4][];
        for (int i = 0; i < 4; i++) {
            final String list = BitHelper.toBitList(lsVlans.get(i).toArray(new Integer[0]));
            // Each bucket is encoded as a list string, turned into bitmap bytes, then resized to
            // 128 bytes (1024 bits). Arrays.copyOf pads shorter bitmaps with zeros, so an empty or
            // sparse quarter still comes out at full length.
            bytes[i] = Arrays.copyOf(BitHelper.bitBytes(list), 128);
        }
        return bytes;
    }

    /**
     * Reads the bytes as a big-endian BigInteger and prints it in decimal. A zero-length array
     * makes the BigInteger constructor throw NumberFormatException.
     */
    public static String getCTCUnsigned64(final byte[] value) {
        return new BigInteger(value).toString();
    }

    /**
     * Removes every occurrence of "Ver ", not only a leading one, so "Ver 2.1" becomes "2.1".
     */
    public static String getVersion(final String value) {
        return value.replace("Ver ", "");
    }

    /**
     * Removes every capital V anywhere in the string, so "V1.0" becomes "1.0". A lowercase v is
     * kept.
     */
    public static String getHWVersion(final String value) {
        return value.replace("V", "");
    }

    /**
     * time is in seconds and offset in minutes. Both are turned into seconds, summed, then scaled
     * to milliseconds.
     */
    public static String getTime(final long time, final int offset) {
        final Calendar cal = Calendar.getInstance();
        // offset*60 is computed in int and widened when added to the long time. With time 0 and
        // offset 120 this gives 7200 s, that is 7,200,000 ms.
        cal.setTimeInMillis((time + (offset * 60)) * 1000L);
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting in UTC stops the JVM's default zone from shifting the result again, so the
        // offset alone decides the wall-clock time. The example above prints "1970-01-01
        // 02:00:00".
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(cal.getTime());
    }

    /**
     * Fills this model's table by running one registration method per feature area, in the listed
     * order.
     */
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

    /**
     * Registers link aggregation entries: the global hash-mode switches, the per-group config
     * table and the per-group status table, each under ROOT plus its column suffix.
     */
    private static void initAggr() {
        add("ctcAggrConfigModeGlobalsSmacAddr", ROOT + ".19.1.2.1.1", 2);
        add("ctcAggrConfigModeGlobalsDmacAddr", ROOT + ".19.1.2.1.2", 2);
        add("ctcAggrConfigModeGlobalsSourceAndDestinationIpAddr", ROOT + ".19.1.2.1.3", 2);
        add("ctcAggrConfigModeGlobalsTcpOrUdpSportAndDportNo", ROOT + ".19.1.2.1.4", 2);

        add("ctcAggrConfigGroupAggrIndexNo", ROOT + ".19.1.2.2.1.1", 2);
        // Type codes here are written in decimal; 2 and 4 are the same values the other areas
        // write as 0x02 and 0x04.
        add("ctcAggrConfigGroupPortMembers", ROOT + ".19.1.2.2.1.2", 4);
        add("ctcAggrConfigGroupAggrMode", ROOT + ".19.1.2.2.1.3", 2);

        add("ctcAggrStatusGroupAggrIndexNo", ROOT + ".19.1.3.3.1.1", 2);
        add("ctcAggrStatusGroupConfiguredPorts", ROOT + ".19.1.3.3.1.2", 4);
        add("ctcAggrStatusGroupAggregatedPorts", ROOT + ".19.1.3.3.1.3", 4);
        add("ctcAggrStatusGroupSpeed", ROOT + ".19.1.3.3.1.4", 2);
        add("ctcAggrStatusGroupAggrMode", ROOT + ".19.1.3.3.1.5", 2);
        add("ctcAggrStatusGroupType", ROOT + ".19.1.3.3.1.6", 4);
    }
	
	/**
	 * Registers spanning-tree entries, grouped as bridge parameters, MSTI and CIST settings,
	 * aggregation settings, bridge and interface status, and per-interface BPDU counters. The OIDs
	 * are spelled out as full strings equal to ROOT + ".20..." rather than built from ROOT.
	 */
	private static void initMstp(){

		//MSTP info:

		add("ctcMstpConfigBridgeParamsBridgeMaxAge", ".1.3.6.1.4.1.4756.171.20.1.2.1.1", 0x42);
		
		add("ctcMstpConfigBridgeParamsBridgeHelloTime", ".1.3.6.1.4.1.4756.171.20.1.2.1.2", 0x42);

		add("ctcMstpConfigBridgeParamsBridgeForwardDelay", ".1.3.6.1.4.1.4756.171.20.1.2.1.3", 0x42);

		add("ctcMstpConfigBridgeParamsForceVersion", ".1.3.6.1.4.1.4756.171.20.1.2.1.4", 0x02);

		add("ctcMstpConfigBridgeParamsTxHoldCount", ".1.3.6.1.4.1.4756.171.20.1.2.1.5", 0x42);

		add("ctcMstpConfigBridgeParamsMaxHops", ".1.3.6.1.4.1.4756.171.20.1.2.1.6", 0x42);

		add("ctcMstpConfigBridgeParamsBpduFiltering", ".1.3.6.1.4.1.4756.171.20.1.2.1.7", 0x02);

		add("ctcMstpConfigBridgeParamsBpduGuard", ".1.3.6.1.4.1.4756.171.20.1.2.1.8", 0x02);

		add("ctcMstpConfigBridgeParamsErrorRecoveryDelay", ".1.3.6.1.4.1.4756.171.20.1.2.1.9", 0x42);

		add("ctcMstpConfigMstiParamInstance", ".1.3.6.1.4.1.4756.171.20.1.2.2.1.1", 0x02);

		add("ctcMstpConfigMstiParamPriority", ".1.3.6.1.4.1.4756.171.20.1.2.2.1.2", 0x42);

		add("ctcMstpConfigMstiConfigIdName", ".1.3.6.1.4.1.4756.171.20.1.2.3.1.1", 0x04);

		add("ctcMstpConfigMstiConfigIdRevision", ".1.3.6.1.4.1.4756.171.20.1.2.3.1.2", 0x42);

		add("ctcMstpConfigMstiConfigVid", ".1.3.6.1.4.1.4756.171.20.1.2.3.2.1.1", 0x02);

		add("ctcMstpConfigMstiConfigMstid", ".1.3.6.1.4.1.4756.171.20.1.2.3.2.1.2", 0x42);

		add("ctcMstpConfigMstiConfigVlanBitmapMstiValue", ".1.3.6.1.4.1.4756.171.20.1.2.3.3.1.1", 0x02);

		// Columns .2 to .5 are named for ascending 1K VLAN ranges, the same order as the four
		// arrays taken by getCTCVlanListQuarter and returned by toCTCVlanListQuarters.
		add("ctcMstpConfigMstiConfigVlanBitmapAccessVlans0To1K", ".1.3.6.1.4.1.4756.171.20.1.2.3.3.1.2", 0x04);

		add("ctcMstpConfigMstiConfigVlanBitmapAccessVlans1KTo2K", ".1.3.6.1.4.1.4756.171.20.1.2.3.3.1.3", 0x04);

		add("ctcMstpConfigMstiConfigVlanBitmapAccessVlans2KTo3K", ".1.3.6.1.4.1.4756.171.20.1.2.3.3.1.4", 0x04);

		add("ctcMstpConfigMstiConfigVlanBitmapAccessVlans3KTo4K", ".1.3.6.1.4.1.4756.171.20.1.2.3.3.1.5", 0x04);

		// CIST settings come as two parallel groups: per interface under .4.1.x, and for
		// aggregations under .5.x, which has no interface-number column.
		add("ctcMstpConfigCistInterfaceParamInterfaceNo", ".1.3.6.1.4.1.4756.171.20.1.2.4.1.1", 0x02);

		add("ctcMstpConfigCistInterfaceParamEnable", ".1.3.6.1.4.1.4756.171.20.1.2.4.1.2", 0x02);

		add("ctcMstpConfigCistInterfaceParamAdminEdgePort", ".1.3.6.1.4.1.4756.171.20.1.2.4.1.3", 0x02);

		add("ctcMstpConfigCistInterfaceParamAdminAutoEdgePort", ".1.3.6.1.4.1.4756.171.20.1.2.4.1.4", 0x02);

		add("ctcMstpConfigCistInterfaceParamAdminPointToPointMAC", ".1.3.6.1.4.1.4756.171.20.1.2.4.1.5", 0x02);

		add("ctcMstpConfigCistInterfaceParamRestrictedRole", ".1.3.6.1.4.1.4756.171.20.1.2.4.1.6", 0x02);

		add("ctcMstpConfigCistInterfaceParamRestrictedTcn", ".1.3.6.1.4.1.4756.171.20.1.2.4.1.7", 0x02);

		add("ctcMstpConfigCistInterfaceParamBpduGuard", ".1.3.6.1.4.1.4756.171.20.1.2.4.1.8", 0x02);
		
		add("ctcMstpConfigAggrParamsEnable", ".1.3.6.1.4.1.4756.171.20.1.2.5.1", 0x02);
		
		add("ctcMstpConfigAggrParamsAdminEdgePort", ".1.3.6.1.4.1.4756.171.20.1.2.5.2", 0x02);
		
		add("ctcMstpConfigAggrParamsAdminAutoEdgePort", ".1.3.6.1.4.1.4756.171.20.1.2.5.3", 0x02);
		
		add("ctcMstpConfigAggrParamsAdminPointToPointMAC", ".1.3.6.1.4.1.4756.171.20.1.2.5.4", 0x02);
		
		add("ctcMstpConfigAggrParamsRestrictedRole", ".1.3.6.1.4.1.4756.171.20.1.2.5.5", 0x02);
		
		add("ctcMstpConfigAggrParamsRestrictedTcn", ".1.3.6.1.4.1.4756.171.20.1.2.5.6", 0x02);
		
		add("ctcMstpConfigAggrParamsBpduGuard", ".1.3.6.1.4.1.4756.171.20.1.2.5.7", 0x02);		

		add("ctcMstpConfigMstiInterfaceParamInterfaceNo", ".1.3.6.1.4.1.4756.171.20.1.2.6.1.1", 0x02);

		add("ctcMstpConfigMstiInterfaceParamInstance", ".1.3.6.1.4.1.4756.171.20.1.2.6.1.2", 0x02);

		add("ctcMstpConfigMstiInterfaceParamAdminPathCost", ".1.3.6.1.4.1.4756.171.20.1.2.6.1.3", 0x42);

		add("ctcMstpConfigMstiInterfaceParamAdminPortPriority", ".1.3.6.1.4.1.4756.171.20.1.2.6.1.4", 0x42);
		
		// The aggregation MSTI entries use column numbers .1, .3 and .4; no .2 column is
		// registered for this table.
		add("ctcMstpConfigMstiAggrParamInstance", ".1.3.6.1.4.1.4756.171.20.1.2.7.1.1", 0x02);
		
		add("ctcMstpConfigMstiAggrParamAdminPathCost", ".1.3.6.1.4.1.4756.171.20.1.2.7.1.3", 0x42);
		
		add("ctcMstpConfigMstiAggrParamAdminPortPriority", ".1.3.6.1.4.1.4756.171.20.1.2.7.1.4", 0x42);

		//ctcMstpStatus

		add("ctcMstpStatusBridgeInstance", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.1", 0x02);

		add("ctcMstpStatusBridgeBridgeId", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.2", 0x04);

		add("ctcMstpStatusBridgeTimeSinceTopologyChange", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.3", 0x42);

		add("ctcMstpStatusBridgeTopologyChangeCount", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.4", 0x42);

		add("ctcMstpStatusBridgeTopologyChange", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.5", 0x02);

		add("ctcMstpStatusBridgeDesignatedRoot", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.6", 0x04);

		add("ctcMstpStatusBridgeRootPathCost", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.7", 0x42);

		add("ctcMstpStatusBridgeRootPort", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.8", 0x42);

		add("ctcMstpStatusBridgeMaxAge", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.9", 0x42);

		add("ctcMstpStatusBridgeForwardDelay", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.10", 0x42);

		add("ctcMstpStatusBridgeBridgeMaxAge", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.11", 0x42);

		add("ctcMstpStatusBridgeBridgeHelloTime", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.12", 0x42);

		add("ctcMstpStatusBridgeBridgeForwardDelay", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.13", 0x42);

		add("ctcMstpStatusBridgeTxHoldCount", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.14", 0x42);

		add("ctcMstpStatusBridgeForceVersion", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.15", 0x02);

		add("ctcMstpStatusBridgeCistRegionalRoot", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.16", 0x04);

		add("ctcMstpStatusBridgeCistInternalPathCost", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.17", 0x42);

		add("ctcMstpStatusBridgeMaxHops", ".1.3.6.1.4.1.4756.171.20.1.3.1.1.18", 0x42);

		// The interface status table is indexed by interface number and instance, the two leading
		// columns registered here.
		add("ctcMstpStatusInterfaceInterfaceNo", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.1", 0x02);

		add("ctcMstpStatusInterfaceInstance", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.2", 0x02);

		add("ctcMstpStatusInterfaceEnabled", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.3", 0x02);

		add("ctcMstpStatusInterfaceActive", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.4", 0x02);

		add("ctcMstpStatusInterfaceParentPort", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.5", 0x42);

		add("ctcMstpStatusInterfaceUpTime", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.6", 0x42);

		add("ctcMstpStatusInterfacePortState", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.7", 0x02);

		add("ctcMstpStatusInterfacePortId", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.8", 0x04);

		add("ctcMstpStatusInterfacePathCost", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.9", 0x42);

		add("ctcMstpStatusInterfaceDesignatedRoot", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.10", 0x04);

		add("ctcMstpStatusInterfaceDesignatedCost", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.11", 0x42);

		add("ctcMstpStatusInterfaceDesignatedBridge", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.12", 0x04);

		add("ctcMstpStatusInterfaceDesignatedPort", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.13", 0x04);

		add("ctcMstpStatusInterfaceTcAck", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.14", 0x02);

		add("ctcMstpStatusInterfaceHelloTime", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.15", 0x42);

		add("ctcMstpStatusInterfaceAdminEdgePort", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.16", 0x02);

		add("ctcMstpStatusInterfaceOperEdgePort", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.17", 0x02);

		add("ctcMstpStatusInterfaceAutoEdgePort", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.18", 0x02);

		add("ctcMstpStatusInterfaceMacOperational", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.19", 0x02);

		add("ctcMstpStatusInterfaceAdminPointToPointMAC", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.20", 0x02);

		add("ctcMstpStatusInterfaceOperPointToPointMAC", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.21", 0x02);

		add("ctcMstpStatusInterfaceRestrictedRole", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.22", 0x02);

		add("ctcMstpStatusInterfaceRestrictedTcn", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.23", 0x02);

		add("ctcMstpStatusInterfacePortRole", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.24", 0x04);

		add("ctcMstpStatusInterfaceDisputed", ".1.3.6.1.4.1.4756.171.20.1.3.2.1.25", 0x02);

		add("ctcMstpStatusInterfaceStatisticsInterfaceNo", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.1", 0x02);

		add("ctcMstpStatusInterfaceStatisticsStpFrameXmits", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.2", 0x42);

		add("ctcMstpStatusInterfaceStatisticsStpFrameReceived", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.3", 0x42);

		add("ctcMstpStatusInterfaceStatisticsRstpFrameXmits", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.4", 0x42);

		add("ctcMstpStatusInterfaceStatisticsRstpFrameReceived", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.5", 0x42);

		add("ctcMstpStatusInterfaceStatisticsMstpFrameXmits", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.6", 0x42);

		add("ctcMstpStatusInterfaceStatisticsMstpFrameReceived", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.7", 0x42);

		add("ctcMstpStatusInterfaceStatisticsUnknownFramesReceived", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.8", 0x42);

		add("ctcMstpStatusInterfaceStatisticsIllegalFrameReceived", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.9", 0x42);

		add("ctcMstpStatusInterfaceStatisticsTcnFrameXmits", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.10", 0x42);

		add("ctcMstpStatusInterfaceStatisticsTcnFrameReceived", ".1.3.6.1.4.1.4756.171.20.1.3.3.1.11", 0x42);
	}
	
	
	/**
	 * Registers 802.1X network access entries in four groups: config (global and per interface),
	 * status (per interface and last supplicant), control actions, and EAPOL and RADIUS counters.
	 * All sit under ROOT + ".21", written as full strings.
	 */
	private static void initNas() {
		//			config
		add("ctcNasConfigGlobalNasMode", ".1.3.6.1.4.1.4756.171.21.1.2.1.1", 0x02);

		add("ctcNasConfigGlobalReauthenticationMode", ".1.3.6.1.4.1.4756.171.21.1.2.1.2", 0x02);

		add("ctcNasConfigGlobalReauthenticationPeriod", ".1.3.6.1.4.1.4756.171.21.1.2.1.3", 0x42);

		add("ctcNasConfigGlobalEapolTimeout", ".1.3.6.1.4.1.4756.171.21.1.2.1.4", 0x42);

		add("ctcNasConfigGlobalAgingPeriod", ".1.3.6.1.4.1.4756.171.21.1.2.1.5", 0x42);

		add("ctcNasConfigGlobalAuthFailureHoldTime", ".1.3.6.1.4.1.4756.171.21.1.2.1.6", 0x42);

		add("ctcNasConfigGlobalRadiusAssignedQosMode", ".1.3.6.1.4.1.4756.171.21.1.2.1.7", 0x02);

		add("ctcNasConfigGlobalRadiusAssignedVlanMode", ".1.3.6.1.4.1.4756.171.21.1.2.1.8", 0x02);

		add("ctcNasConfigGlobalGuestVlanMode", ".1.3.6.1.4.1.4756.171.21.1.2.1.9", 0x02);

		add("ctcNasConfigGlobalGuestVlanId", ".1.3.6.1.4.1.4756.171.21.1.2.1.10", 0x42);

		add("ctcNasConfigGlobalMaxReauthrequestsCount", ".1.3.6.1.4.1.4756.171.21.1.2.1.11", 0x42);

		add("ctcNasConfigGlobalGuestVlanAllowEapols", ".1.3.6.1.4.1.4756.171.21.1.2.1.12", 0x02);

		add("ctcNasConfigReAuthInterfaceNo", ".1.3.6.1.4.1.4756.171.21.1.2.2.1.1", 0x02);

		add("ctcNasConfigReAuthAdminState", ".1.3.6.1.4.1.4756.171.21.1.2.2.1.2", 0x02);

		add("ctcNasConfigReAuthRadiusAssignedQosState", ".1.3.6.1.4.1.4756.171.21.1.2.2.1.3", 0x02);

		add("ctcNasConfigReAuthRadiusAssignedVlanState", ".1.3.6.1.4.1.4756.171.21.1.2.2.1.4", 0x02);

		add("ctcNasConfigReAuthGuestVlanState", ".1.3.6.1.4.1.4756.171.21.1.2.2.1.5", 0x02);

		//status
		add("ctcNasStatusInterfaceNo", ".1.3.6.1.4.1.4756.171.21.1.3.1.1.1", 0x02);

		add("ctcNasStatusStatus", ".1.3.6.1.4.1.4756.171.21.1.3.1.1.2", 0x02);

		add("ctcNasStatusQosClass", ".1.3.6.1.4.1.4756.171.21.1.3.1.1.3", 0x42);

		add("ctcNasStatusVlanType", ".1.3.6.1.4.1.4756.171.21.1.3.1.1.4", 0x02);

		add("ctcNasStatusVlanId", ".1.3.6.1.4.1.4756.171.21.1.3.1.1.5", 0x42);

		add("ctcNasStatusLastSupplicantInterfaceNo", ".1.3.6.1.4.1.4756.171.21.1.3.2.1.1", 0x02);

		add("ctcNasStatusLastSupplicantVlanId", ".1.3.6.1.4.1.4756.171.21.1.3.2.1.2", 0x42);

		add("ctcNasStatusLastSupplicantMac", ".1.3.6.1.4.1.4756.171.21.1.3.2.1.3", 0x04);

		add("ctcNasStatusLastSupplicantIdentity", ".1.3.6.1.4.1.4756.171.21.1.3.2.1.4", 0x04);

		//control
		add("ctcNasControlPortInterfaceNo", ".1.3.6.1.4.1.4756.171.21.1.4.1.1.1", 0x02);

		add("ctcNasControlPortNow", ".1.3.6.1.4.1.4756.171.21.1.4.1.1.2", 0x02);

		add("ctcNasControlStatisticsClearInterfaceNo", ".1.3.6.1.4.1.4756.171.21.1.4.2.1.1", 0x02);
		
		// Column numbers jump from .1 to .5 here and in both statistics tables, so each name is
		// tied to an exact column. A new entry needs its real column number, not the next free
		// one.
		add("ctcNasControlStatisticsClearClear", ".1.3.6.1.4.1.4756.171.21.1.4.2.1.5", 0x02);

		//statistics
		add("ctcNasStatisticsEapolInterfaceNo", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.1", 0x02);

		add("ctcNasStatisticsEapolDot1xAuthEapolFramesRx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.5", 0x42);

		add("ctcNasStatisticsEapolDot1xAuthEapolFramesTx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.6", 0x42);

		add("ctcNasStatisticsEapolDot1xAuthEapolStartFramesRx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.7", 0x42);

		add("ctcNasStatisticsEapolDot1xAuthEapolLogoffFramesRx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.8", 0x42);

		add("ctcNasStatisticsEapolDot1xAuthEapolRespIdFramesRx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.9", 0x42);

		add("ctcNasStatisticsEapolDot1xAuthEapolRespFramesRx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.10", 0x42);

		add("ctcNasStatisticsEapolDot1xAuthEapolReqIdFramesTx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.11", 0x42);

		add("ctcNasStatisticsEapolDot1xAuthEapolReqFramesTx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.12", 0x42);

		add("ctcNasStatisticsEapolDot1xAuthInvalidEapolFramesRx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.13", 0x42);

		add("ctcNasStatisticsEapolDot1xAuthEapLengthErrorFramesRx", ".1.3.6.1.4.1.4756.171.21.1.5.1.1.14", 0x42);

		add("ctcNasStatisticsRadiusInterfaceNo", ".1.3.6.1.4.1.4756.171.21.1.5.2.1.1", 0x02);

		// The RADIUS counters follow the same .1 then .5 onward layout as the EAPOL table above.
		add("ctcNasStatisticsRadiusBackendResponses", ".1.3.6.1.4.1.4756.171.21.1.5.2.1.5", 0x42);

		add("ctcNasStatisticsRadiusBackendAccessChallenges", ".1.3.6.1.4.1.4756.171.21.1.5.2.1.6", 0x42);

		add("ctcNasStatisticsRadiusBackendOtherRequestsToSupplicant", ".1.3.6.1.4.1.4756.171.21.1.5.2.1.7", 0x42);

		add("ctcNasStatisticsRadiusBackendAuthSuccesses", ".1.3.6.1.4.1.4756.171.21.1.5.2.1.8", 0x42);

		add("ctcNasStatisticsRadiusBackendAuthFails", ".1.3.6.1.4.1.4756.171.21.1.5.2.1.9", 0x42);
	}
}
