package com.zaldatro.nms.mib;

// Static helpers that register the OID tables for the aggregation, daylight saving, DDMI,
// DHCPv6 client and DNS modules. Each row holds the OID name, the OID and its type code.
public class Mib_MSW4428X extends Mib {

    /**
     * Every table in this class is registered under this one module, so moving a method to another
     * module's class means changing this value too.
     */
    private static final Module MODULE = Module.MSW4428X;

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
}
