package com.zaldatro.nms.mib;

// Private helpers that register the MSTP and NAS object identifier tables with the module.
public class Mib_MSW4428X extends Mib
{
    
    /**
     * Both tables in this class are registered under this single module constant. A table meant
     * for another module needs its own class or constant rather than a change here.
     */
    private static final Module MODULE = Module.MSW4428X;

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
}
