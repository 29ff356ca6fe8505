package com.zaldatro.nms.mib;

/**
 * Holds the OID tables for the MSW4428X module. Each table is a String[][] whose rows are {object
 * name, numeric OID, type code}. Each one is handed to Mib.add with this module and the caller's
 * ver and con strings, unchanged.
 */
public class Mib_MSW4428X extends Mib {

    /**
     * Every table in this class is registered under this one module, so a row added here is tied
     * to MSW4428X only.
     */
    static private final Module MODULE = Module.MSW4428X;

	static private void initPsec_1_003(String ver, String con) {
	       // All OIDs sit under the private enterprises arc .1.3.6.1.4.1, here in the .171.66
	       // subtree. They are grouped as .1 capabilities, .2 config, .3 status and .4 control.
	       // Rows are kept in ascending OID order, so a new row goes in its numeric slot, with its
	       // third column taken from the codes already used by similar objects.
	       String[][] psec = {
	       		{"ctcPsecCapabilitiesUsers", ".1.3.6.1.4.1.4756.171.66.1.1.1", "66"},
	       		{"ctcPsecCapabilitiesPoolSize", ".1.3.6.1.4.1.4756.171.66.1.1.2", "66"},
	       		{"ctcPsecCapabilitiesLimitMin", ".1.3.6.1.4.1.4756.171.66.1.1.3", "66"},
	       		{"ctcPsecCapabilitiesLimitMax", ".1.3.6.1.4.1.4756.171.66.1.1.4", "66"},
	       		{"ctcPsecCapabilitiesViolateLimitMin", ".1.3.6.1.4.1.4756.171.66.1.1.5", "66"},
	       		{"ctcPsecCapabilitiesViolateLimitMax", ".1.3.6.1.4.1.4756.171.66.1.1.6", "66"},
	       		{"ctcPsecCapabilitiesAgeTimeMin", ".1.3.6.1.4.1.4756.171.66.1.1.7", "66"},
	       		{"ctcPsecCapabilitiesAgeTimeMax", ".1.3.6.1.4.1.4756.171.66.1.1.8", "66"},
	       		{"ctcPsecCapabilitiesHoldTimeMin", ".1.3.6.1.4.1.4756.171.66.1.1.9", "66"},
	       		{"ctcPsecCapabilitiesHoldTimeMax", ".1.3.6.1.4.1.4756.171.66.1.1.10", "66"},
	       		{"ctcPsecConfigGlobalsMainEnableAging", ".1.3.6.1.4.1.4756.171.66.1.2.1.1.1", "2"},
	       		{"ctcPsecConfigGlobalsMainAgingPeriodSecs", ".1.3.6.1.4.1.4756.171.66.1.2.1.1.2", "66"},
	       		{"ctcPsecConfigGlobalsMainHoldTimeSecs", ".1.3.6.1.4.1.4756.171.66.1.2.1.1.3", "66"},
	       		{"ctcPsecConfigInterfacesIfIndex", ".1.3.6.1.4.1.4756.171.66.1.2.2.1.1.1", "2"},
	       		{"ctcPsecConfigInterfacesEnabled", ".1.3.6.1.4.1.4756.171.66.1.2.2.1.1.2", "2"},
	       		{"ctcPsecConfigInterfacesLimit", ".1.3.6.1.4.1.4756.171.66.1.2.2.1.1.3", "66"},
	       		{"ctcPsecConfigInterfacesViolateLimit", ".1.3.6.1.4.1.4756.171.66.1.2.2.1.1.4", "66"},
	       		{"ctcPsecConfigInterfacesViolationMode", ".1.3.6.1.4.1.4756.171.66.1.2.2.1.1.5", "2"},
	       		{"ctcPsecStatusGlobalsMainTotalMacCnt", ".1.3.6.1.4.1.4756.171.66.1.3.1.1.1", "66"},
	       		{"ctcPsecStatusGlobalsMainCurMacCnt", ".1.3.6.1.4.1.4756.171.66.1.3.1.1.2", "66"},
	       		{"ctcPsecStatusGlobalsNotificationPoolDepleted", ".1.3.6.1.4.1.4756.171.66.1.3.1.2.1", "2"},
	       		{"ctcPsecStatusInterfacesIfIndex", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.1", "2"},
	       		{"ctcPsecStatusInterfacesUsers", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.2", "66"},
	       		{"ctcPsecStatusInterfacesMacCount", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.3", "66"},
	       		{"ctcPsecStatusInterfacesViolateCount", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.4", "66"},
	       		{"ctcPsecStatusInterfacesLimitReached", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.5", "2"},
	       		{"ctcPsecStatusInterfacesSecLearning", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.6", "2"},
	       		{"ctcPsecStatusInterfacesCpuCopying", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.7", "2"},
	       		{"ctcPsecStatusInterfacesLinkIsUp", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.8", "2"},
	       		{"ctcPsecStatusInterfacesStpDiscarding", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.9", "2"},
	       		{"ctcPsecStatusInterfacesHwAddFailed", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.10", "2"},
	       		{"ctcPsecStatusInterfacesSwAddFailed", ".1.3.6.1.4.1.4756.171.66.1.3.2.1.1.11", "2"},
	       		{"ctcPsecStatusInterfacesNotificationIfIndex", ".1.3.6.1.4.1.4756.171.66.1.3.2.2.1.1", "2"},
	       		{"ctcPsecStatusInterfacesNotificationTotalViolateCount", ".1.3.6.1.4.1.4756.171.66.1.3.2.2.1.2", "66"},
	       		{"ctcPsecStatusInterfacesNotificationShutDown", ".1.3.6.1.4.1.4756.171.66.1.3.2.2.1.3", "2"},
	       		{"ctcPsecStatusInterfacesNotificationLatestViolatingVlan", ".1.3.6.1.4.1.4756.171.66.1.3.2.2.1.4", "66"},
	       		{"ctcPsecStatusInterfacesNotificationLatestViolatingMac", ".1.3.6.1.4.1.4756.171.66.1.3.2.2.1.5", "4"},
	       		{"ctcPsecStatusInterfacesMacIfIndex", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.1", "2"},
	       		{"ctcPsecStatusInterfacesMacVlanId", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.2", "66"},
	       		{"ctcPsecStatusInterfacesMacMacAddress", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.3", "4"},
	       		{"ctcPsecStatusInterfacesMacPort", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.4", "2"},
	       		{"ctcPsecStatusInterfacesMacCreationTime", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.5", "4"},
	       		{"ctcPsecStatusInterfacesMacChangedTime", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.6", "4"},
	       		{"ctcPsecStatusInterfacesMacAgeHoldTime", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.7", "66"},
	       		{"ctcPsecStatusInterfacesMacViolating", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.8", "66"},
	       		{"ctcPsecStatusInterfacesMacBlocked", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.9", "66"},
	       		{"ctcPsecStatusInterfacesMacKeptBlocked", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.10", "66"},
	       		{"ctcPsecStatusInterfacesMacCpuCopying", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.11", "66"},
	       		{"ctcPsecStatusInterfacesMacAgeFrameSeen", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.12", "66"},
	       		{"ctcPsecStatusInterfacesMacUsersForward", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.13", "66"},
	       		{"ctcPsecStatusInterfacesMacUsersBlock", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.14", "66"},
	       		{"ctcPsecStatusInterfacesMacUsersKeepBlocked", ".1.3.6.1.4.1.4756.171.66.1.3.2.3.1.15", "66"},
	       		{"ctcPsecControlGlobalsMacClearSpecificIfindex", ".1.3.6.1.4.1.4756.171.66.1.4.1.1.1", "2"},
	       		{"ctcPsecControlGlobalsMacClearIfindex", ".1.3.6.1.4.1.4756.171.66.1.4.1.1.2", "2"},
	       		{"ctcPsecControlGlobalsMacClearSpecificVlan", ".1.3.6.1.4.1.4756.171.66.1.4.1.1.3", "2"},
	       		{"ctcPsecControlGlobalsMacClearVlanId", ".1.3.6.1.4.1.4756.171.66.1.4.1.1.4", "66"},
	       		{"ctcPsecControlGlobalsMacClearSpecificMac", ".1.3.6.1.4.1.4756.171.66.1.4.1.1.5", "2"},
	       		{"ctcPsecControlGlobalsMacClearMacAddress", ".1.3.6.1.4.1.4756.171.66.1.4.1.1.6", "4"},
	       };
	       // The array is passed as built. No row is checked here for a duplicate name or OID, so
	       // any clash is left to Mib.add.
	       Mib.add(psec, MODULE, ver, con);
    }
    
	static private void initSyslog_1_003(String ver, String con) {
	       // This is the syslog subtree .171.37. Server settings are scalars under .1.2.1, history
	       // status rows are under .1.3.1.1.N, and clear controls are under .1.4.1.1.N. Both
	       // history groups start with a SwitchId column at N = 1.
	       String[][] syslog = {
	       		{"ctcSyslogConfigServerMode", ".1.3.6.1.4.1.4756.171.37.1.2.1.1", "2"},
	       		{"ctcSyslogConfigServerAddress", ".1.3.6.1.4.1.4756.171.37.1.2.1.2", "4"},
	       		{"ctcSyslogConfigServerLevel", ".1.3.6.1.4.1.4756.171.37.1.2.1.3", "2"},
	       		{"ctcSyslogStatusHistorySwitchId", ".1.3.6.1.4.1.4756.171.37.1.3.1.1.1", "2"},
	       		{"ctcSyslogStatusHistoryMsgId", ".1.3.6.1.4.1.4756.171.37.1.3.1.1.2", "2"},
	       		{"ctcSyslogStatusHistoryMsgLevel", ".1.3.6.1.4.1.4756.171.37.1.3.1.1.3", "2"},
	       		{"ctcSyslogStatusHistoryMsgTimeStamp", ".1.3.6.1.4.1.4756.171.37.1.3.1.1.4", "4"},
	       		{"ctcSyslogStatusHistoryMsgText", ".1.3.6.1.4.1.4756.171.37.1.3.1.1.5", "4"},
	       		{"ctcSyslogControlHistorySwitchId", ".1.3.6.1.4.1.4756.171.37.1.4.1.1.1", "2"},
	       		{"ctcSyslogControlHistoryClearLevel", ".1.3.6.1.4.1.4756.171.37.1.4.1.1.2", "2"},
	       		{"ctcSyslogControlHistoryClear", ".1.3.6.1.4.1.4756.171.37.1.4.1.1.3", "2"},
	       };
	       Mib.add(syslog, MODULE, ver, con);
	}

	static private void initSysutil_1_003(String ver, String con) {
	       // This is the sysutil subtree .171.24. Under .1.3.3 the fan and temperature readings
	       // share one numbering. Fan1..Fan3 take sub-ids 1..3 and Temp0..Temp3 take 4..7, so
	       // Temp0 is .1.3.3.4. The digit in a name is not its sub-id, and the next reading here
	       // would take 8.
	       String[][] sysutil = {
	       		{"ctcSysutilCapabilitiesWarmRebootSupported", ".1.3.6.1.4.1.4756.171.24.1.1.1", "2"},
	       		{"ctcSysutilCapabilitiesPostSupported", ".1.3.6.1.4.1.4756.171.24.1.1.2", "2"},
	       		{"ctcSysutilCapabilitiesZtpSupported", ".1.3.6.1.4.1.4756.171.24.1.1.3", "2"},
	       		{"ctcSysutilCapabilitiesStackFwChkSupported", ".1.3.6.1.4.1.4756.171.24.1.1.4", "2"},
	       		{"ctcSysutilConfigSystemInfoHostname", ".1.3.6.1.4.1.4756.171.24.1.2.1.1", "4"},
	       		{"ctcSysutilConfigSystemInfoContact", ".1.3.6.1.4.1.4756.171.24.1.2.1.2", "4"},
	       		{"ctcSysutilConfigSystemInfoLocation", ".1.3.6.1.4.1.4756.171.24.1.2.1.3", "4"},
	       		{"ctcSysutilConfigSystemTimeSystemCurTime", ".1.3.6.1.4.1.4756.171.24.1.2.2.1", "4"},
	       		{"ctcSysutilConfigSystemTimeSystemCurTimeFormat", ".1.3.6.1.4.1.4756.171.24.1.2.2.2", "4"},
	       		{"ctcSysutilConfigTemperatureMonitorSensorId", ".1.3.6.1.4.1.4756.171.24.1.2.3.1.1", "2"},
	       		{"ctcSysutilConfigTemperatureMonitorLowThreshold", ".1.3.6.1.4.1.4756.171.24.1.2.3.1.2", "2"},
	       		{"ctcSysutilConfigTemperatureMonitorHighThreshold", ".1.3.6.1.4.1.4756.171.24.1.2.3.1.3", "2"},
	       		{"ctcSysutilConfigTemperatureMonitorCriticalThreshold", ".1.3.6.1.4.1.4756.171.24.1.2.3.1.4", "2"},
	       		{"ctcSysutilConfigTemperatureMonitorHysteresis", ".1.3.6.1.4.1.4756.171.24.1.2.3.1.5", "2"},
	       		{"ctcSysutilConfigSystemfanFANControl", ".1.3.6.1.4.1.4756.171.24.1.2.4.1", "2"},
	       		{"ctcSysutilStatusCpuLoadAverage100msec", ".1.3.6.1.4.1.4756.171.24.1.3.1.1", "66"},
	       		{"ctcSysutilStatusCpuLoadAverage1sec", ".1.3.6.1.4.1.4756.171.24.1.3.1.2", "66"},
	       		{"ctcSysutilStatusCpuLoadAverage10sec", ".1.3.6.1.4.1.4756.171.24.1.3.1.3", "66"},
	       		{"ctcSysutilStatusPowerSupplySwitchId", ".1.3.6.1.4.1.4756.171.24.1.3.2.1.1", "2"},
	       		{"ctcSysutilStatusPowerSupplyPsuId", ".1.3.6.1.4.1.4756.171.24.1.3.2.1.2", "2"},
	       		{"ctcSysutilStatusPowerSupplyState", ".1.3.6.1.4.1.4756.171.24.1.3.2.1.3", "2"},
	       		{"ctcSysutilStatusPowerSupplyDescription", ".1.3.6.1.4.1.4756.171.24.1.3.2.1.4", "4"},
	       		{"ctcSysutilStatusFanTempInfoBoardFan1", ".1.3.6.1.4.1.4756.171.24.1.3.3.1", "66"},
	       		{"ctcSysutilStatusFanTempInfoBoardFan2", ".1.3.6.1.4.1.4756.171.24.1.3.3.2", "66"},
	       		{"ctcSysutilStatusFanTempInfoBoardFan3", ".1.3.6.1.4.1.4756.171.24.1.3.3.3", "66"},
	       		{"ctcSysutilStatusFanTempInfoBoardTemp0", ".1.3.6.1.4.1.4756.171.24.1.3.3.4", "66"},
	       		{"ctcSysutilStatusFanTempInfoBoardTemp1", ".1.3.6.1.4.1.4756.171.24.1.3.3.5", "66"},
	       		{"ctcSysutilStatusFanTempInfoBoardTemp2", ".1.3.6.1.4.1.4756.171.24.1.3.3.6", "66"},
	       		{"ctcSysutilStatusFanTempInfoBoardTemp3", ".1.3.6.1.4.1.4756.171.24.1.3.3.7", "66"},
	       		{"ctcSysutilStatusSystemUptimeSystemUptime", ".1.3.6.1.4.1.4756.171.24.1.3.4.1", "4"},
	       		{"ctcSysutilStatusBoardInfoBoardMacAddress", ".1.3.6.1.4.1.4756.171.24.1.3.5.1", "4"},
	       		{"ctcSysutilStatusBoardInfoBoardID", ".1.3.6.1.4.1.4756.171.24.1.3.5.2", "66"},
	       		{"ctcSysutilStatusBoardInfoBoardSerial", ".1.3.6.1.4.1.4756.171.24.1.3.5.3", "4"},
	       		{"ctcSysutilStatusBoardInfoHWVersion", ".1.3.6.1.4.1.4756.171.24.1.3.5.4", "4"},
	       		{"ctcSysutilStatusTemperatureMonitorSensorId", ".1.3.6.1.4.1.4756.171.24.1.3.6.1.1", "2"},
	       		{"ctcSysutilStatusTemperatureMonitorLowAlarm", ".1.3.6.1.4.1.4756.171.24.1.3.6.1.2", "2"},
	       		{"ctcSysutilStatusTemperatureMonitorHighAlarm", ".1.3.6.1.4.1.4756.171.24.1.3.6.1.3", "2"},
	       		{"ctcSysutilStatusTemperatureMonitorCriticalAlarm", ".1.3.6.1.4.1.4756.171.24.1.3.6.1.4", "2"},
	       		{"ctcSysutilStatusTemperatureMonitorTemperature", ".1.3.6.1.4.1.4756.171.24.1.3.6.1.5", "2"},
	       		{"ctcSysutilControlRebootSwitchId", ".1.3.6.1.4.1.4756.171.24.1.4.1.1.1", "2"},
	       		{"ctcSysutilControlRebootType", ".1.3.6.1.4.1.4756.171.24.1.4.1.1.2", "2"},
	       		{"ctcSysutilControlSystemLedSwitchId", ".1.3.6.1.4.1.4756.171.24.1.4.2.1.1", "2"},
	       		{"ctcSysutilControlSystemLedClearStatus", ".1.3.6.1.4.1.4756.171.24.1.4.2.1.2", "2"},
	       };
	       Mib.add(sysutil, MODULE, ver, con);   	
	}

	static private void initUpnp_1_003(String ver, String con) {
	       // This is the UPnP subtree .171.52. It has one capability scalar at .1.1.1, plus five
	       // global config scalars numbered .1.2.1.1 through .1.2.1.5 in row order.
	       String[][] upnp = {
	       		{"ctcUpnpCapabilitiesSupportTtlWrite", ".1.3.6.1.4.1.4756.171.52.1.1.1", "2"},
	       		{"ctcUpnpConfigGlobalsMode", ".1.3.6.1.4.1.4756.171.52.1.2.1.1", "2"},
	       		{"ctcUpnpConfigGlobalsTtl", ".1.3.6.1.4.1.4756.171.52.1.2.1.2", "66"},
	       		{"ctcUpnpConfigGlobalsAdvertisingDuration", ".1.3.6.1.4.1.4756.171.52.1.2.1.3", "2"},
	       		{"ctcUpnpConfigGlobalsIpAddressingMode", ".1.3.6.1.4.1.4756.171.52.1.2.1.4", "2"},
	       		{"ctcUpnpConfigGlobalsStaticIpInterfaceId", ".1.3.6.1.4.1.4756.171.52.1.2.1.5", "2"},
	       };
	       Mib.add(upnp, MODULE, ver, con);
	}

}
