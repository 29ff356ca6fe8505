package com.zaldatro.nms.mib;

// Static initializers that register the NTP and port-related OID tables with the
// shared Mib registry.
public class Mib_MSW4428X extends Mib {
    /**
     * Both tables in this class register under this one module, so NTP rows and port rows share
     * the same MODULE key.
     */
    private static final Mib.Module MODULE = Mib.Module.MSW4428X;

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
}
