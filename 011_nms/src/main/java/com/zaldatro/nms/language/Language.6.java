package com.zaldatro.nms.language;

/**
 * Holds the display labels for the management screens and the table that ties each device code and
 * key to one of them. The labels are static fields, so there is one set per class loader, shared
 * by every instance, and it has to be filled before setLangDevice runs.
 */
public class Language {
	/**
	 * Each field holds the text of one label in the current language. The field name is the
	 * label's identity in code, and setLangDevice reads these fields by name, so renaming a field
	 * means updating every addLang call that passes it. A field nobody has assigned stays null.
	 */
	public static String AccountName;
	public static String AcceptRemoteHWReset;
	public static String AccessProtocol;
	public static String AccountPassword;
	public static String AccountGroup;
	public static String AccountStatus;
	public static String Ack;
	public static String ACO;
	public static String Action;
	public static String Action1;
	public static String Administrator;
	public static String AdvanceFunctions;
	public static String AgentName;
	public static String AggregateAIS;
	public static String AggregateLOF;
	public static String AggregateRDI;
	public static String AlarmClear;
	public static String AlarmCritical;
	public static String AlarmMajor;
	public static String AlarmMinor;
	public static String AlarmRelay;
	public static String AlarmRelayConfig;
	public static String AlarmRelayStatus;
	public static String AlarmWarning;
	public static String AllRx;
	public static String AllTx;
	public static String ALS;
	public static String APS;
	public static String AuthTrapConfig;
	public static String AutoAdjustTime;
	public static String AutoLaserShutdownMode;
	public static String AutoLogoutSeconds;
	public static String AutoLightOffSeconds;
	public static String AutoNegotiation;
	public static String AutoSave;
	public static String AutoSaveInterval;
	public static String BaudRate;
	public static String BERTClearCount;
	public static String BERTErrorBit;
	public static String BERTErrorBitRate;
	public static String BERTErrorInsert;
	public static String BERTFunction;
	public static String BERTPatternStatus;
	public static String BERTRxBit;
	public static String BitError;
	public static String BitErrorRate;
	public static String BPV;
	public static String BridgeID;
	public static String CardName;
	public static String CardType;
	public static String CardStatus;
	public static String CardVersion;
	public static String Cascade;
	public static String Center;
	public static String Channel1;
	public static String ChassisLink;
	public static String ClassAlarm;
	public static String ClassConfig;
	public static String ClassOperation;
	public static String Clear;
	public static String Clear802Dot1QVlanTable;
	public static String ClearAlarmRecord;
	public static String ClearBitErrorRateAlarm;
	public static String ClearCount;
	public static String ClearOAMCounters;
	public static String ClearRMONCounters;
	public static String ClearTime;
	public static String ClockConfig;
	public static String ClockMonitor;
	public static String ClockSource;
	public static String ConfigActive;
	public static String ConfigExecute;
	public static String Connection;
	public static String Contact;
	public static String ControlPortSpeed;
	public static String CPLDVersion;
	public static String CRC4;
	public static String CreateVlanId;
	public static String CurrentActive;
	public static String CurrentStatus;
	public static String CurrentTime;
	public static String CurrentWorkingOe;
	public static String CTS;
	public static String CTSRTSMode;
	public static String CV;
	public static String DataBit;
	public static String DataPort;
	public static String DataRate;
	public static String DataReadyDetect;
	public static String Date;
	public static String DDStatus;
	public static String DeleteVlanId;
	public static String DesignatedBridge;
	public static String DesignatedPort;
	public static String DesignatedRoot;
	public static String DetectLevel;
	public static String DeviceNetworkingConfig;
	public static String DeviceReset;
	public static String DIPSwitch1;
	public static String DIPSwitch2;
	public static String DIPSwitch3;
	public static String DIPSwitch4;
	public static String Dsx1AIS;
	public static String Dsx1LOF;
	public static String Dsx1LOS;
	public static String DuplexMode;
	public static String DuplexStatus;
	public static String DuplexType;
	public static String DuplicateEventRx;
	public static String E1Impedance;
	public static String E1Line;
	public static String Ebit;
	public static String EgressMode;
	public static String EgressRateLimitIndex;
	public static String ErrorInsert;
	public static String ErrorStatus;
	public static String ES;
	public static String EthernetLinkDown;
	public static String EventTx;
	public static String ExternalClock;
	public static String ExternalClockLOS;
	public static String Fan1RPM;
	public static String Fan2RPM;
	public static String Fan3RPM;
	public static String Fan4RPM;
	public static String Fan5RPM;
	public static String FanMode;
	public static String FanFailed;
	public static String FarEndFault;
	public static String FarEndFaultStatus;
	public static String FarEndFaultLOS;
	public static String Fiber1;
	public static String Fiber2;
	public static String FiberFunction;
	public static String Fiber1LinkLoss;
	public static String Fiber2LinkLoss;
	public static String FiberType;
	public static String FiberStatus;
	public static String FileNameExtension;
	public static String Filename;
	public static String FlowControl;
	public static String ForwardDelayTime;
	public static String FPGAVersion;
	public static String Frame;
	public static String From1;
	public static String FTPServer;
	public static String Function;
	public static String FWVersion;
	public static String FWVersion1;
	public static String HelloTime;
	public static String HWVersion;
	public static String Id;
	public static String Identifier;
	public static String IdleCode;
	public static String Impedance;
	public static String In;
	public static String Index;
	public static String InformationRx;
	public static String InformationTx;
	public static String InformRom1;
	public static String InformRom2;
	public static String InformRomSN1;
	public static String IngressFilter;

	/**
	 * Registers, for each device code, which label goes with each key that code uses. Java
	 * evaluates every argument at the moment of the call, so each addLang receives whatever text
	 * the label field holds right then. If the language changes later, this method has to run
	 * again, or the table keeps the old text. If it runs before the fields are filled, it passes
	 * null, and the joined labels further down become the literal word "null".
	 */
	public void setLangDevice() {
		// These codes are local copies, and only the numbers matter to addLang, not the variable
		// names. Changing a value here changes only what this method passes. The numbers must stay
		// the same as the codes used wherever the table is read, or entries land under a code that
		// is never asked for. Other, at -1, groups the entries that belong to no single device,
		// mostly column headings and user roles.
		int Other = -1;
		// Each device's block starts with its code, so the same key can show up under several
		// codes with different labels. "Service" is passed with ServiceEnable under FMUX01A and
		// with ServiceStatus under FMUX04. "LBStatus" is passed with OAMRLBStatus under
		// FRM220100AS2 and with LoopbackStatus under SML2000. The code has to stay part of
		// whatever tells these entries apart.
		int ETU01A = 21;
		int FMUX01A = 30;
		int FMUX01APLUS = 31;
		int FMUX04 = 32;
		int FRM220100AS2 = 43;
		int SML2000 = 50;
		int SML5000 = 51;

		// Keys for this device use lower camel case, and some contain a hyphen, as in "crc-4".
		// They are passed exactly as written, so a change in case or punctuation makes a different
		// key.
		addLang(ETU01A, "dateSet", Date);
		addLang(ETU01A, "timeSet", Time);
		addLang(ETU01A, "masterTiming", MasterTiming);
		addLang(ETU01A, "sendTimeslotMapping", SendTimeslotMapping);
		addLang(ETU01A, "remoteConfig", RemoteConfig);
		addLang(ETU01A, "speed", ControlPortSpeed);
		addLang(ETU01A, "resetToDefault", ResetToDefault);
		addLang(ETU01A, "frame", Frame);
		// "crc-4" and "perCRC4" both point to CRC4. If either screen needs its own wording, it
		// needs its own field.
		addLang(ETU01A, "crc-4", CRC4);
		addLang(ETU01A, "cascade", Cascade);
		addLang(ETU01A, "idleCode", IdleCode);
		addLang(ETU01A, "rai", RAI);
		addLang(ETU01A, "lineCode", LineCode);
		addLang(ETU01A, "impedance", Impedance);
		addLang(ETU01A, "ebit", Ebit);
		addLang(ETU01A, "multiplier", Multiplier);
		addLang(ETU01A, "cts", CTSRTSMode);
		addLang(ETU01A, "v54Loop", V54Loop);
		addLang(ETU01A, "portType", PortType);
		addLang(ETU01A, "dataPortSpeed", PortSpeed);
		addLang(ETU01A, "e1Line", E1Line);
		addLang(ETU01A, "dataPort", DataPort);
		addLang(ETU01A, "function", Function);
		addLang(ETU01A, "channel", Channel1);
		addLang(ETU01A, "pattern", Pattern);
		addLang(ETU01A, "errIns", ErrorInsert);
		addLang(ETU01A, "bitErr", BitError);
		addLang(ETU01A, "bitErrRate", BitErrorRate);
		addLang(ETU01A, "bitErrRateRecount", Recount);

		// Performance counter keys. ES and UAS each appear under both the current and the long
		// prefix, so both views show the same text. The SEC entries use different fields from each
		// other.
		addLang(ETU01A, "perBPV", BPV);
		addLang(ETU01A, "perCRC4", CRC4);
		addLang(ETU01A, "perCURR-ES", ES);
		addLang(ETU01A, "perCURR-UAS", UAS);
		addLang(ETU01A, "perCURR-SEC", Second);
		addLang(ETU01A, "perLong-ES", ES);
		addLang(ETU01A, "perLong-UAS", UAS);
		addLang(ETU01A, "perLong-SEC", interval1);
		addLang(ETU01A, "perLONG-Interval-Index", IntervalIndex);
		addLang(ETU01A, "perLONG-Interval-CurrES", IntervalES);
		addLang(ETU01A, "perLONG-Interval-CurrUAS", IntervalUAS);
		addLang(ETU01A, "perThreshold-ES", ThresholdES);
		addLang(ETU01A, "perThreshold-UAS", ThresholdUAS);
		addLang(ETU01A, "perALL-CLEAR", ClearCount);

		// Keys for this device are mostly capitalised and joined with hyphens or underscores.
		// "SNMP-Version" takes the SWVersion text, the same field FMUX04 and the SML blocks use
		// for their SNMP version keys.
		addLang(FMUX01A, "Date", Date);
		addLang(FMUX01A, "Time", Time);
		addLang(FMUX01A, "System-External-Clock", ExternalClock);
		addLang(FMUX01A, "Alarm-Relay", AlarmRelay);
		addLang(FMUX01A, "ACO", ACO);
		addLang(FMUX01A, "Clear-Alarm", AlarmClear);
		addLang(FMUX01A, "Active", ConfigActive);
		addLang(FMUX01A, "SNMP-Version", SWVersion);
		addLang(FMUX01A, "Firmware51-Version", FWVersion1);
		addLang(FMUX01A, "Optical_Active", CurrentActive);
		addLang(FMUX01A, "Optical-1", Optical1Enable);
		addLang(FMUX01A, "Optical-2", Optical2Enable);
		addLang(FMUX01A, "ALS", ALS);
		addLang(FMUX01A, "BERT_Function", BERTFunction);
		addLang(FMUX01A, "BERT_ClearCounter", BERTClearCount);
		addLang(FMUX01A, "BERT_ErrorInsert", BERTErrorInsert);
		addLang(FMUX01A, "BERT_PatternStatus", BERTPatternStatus);
		addLang(FMUX01A, "BERT_RxBit", BERTRxBit);
		addLang(FMUX01A, "BERT_ErrorBit", BERTErrorBit);
		addLang(FMUX01A, "BERT_ErrorBitRate", BERTErrorBitRate);
		addLang(FMUX01A, "Service", ServiceEnable);
		addLang(FMUX01A, "Line-Code", LineCode);
		addLang(FMUX01A, "Loopback", LoopbackTest);
		addLang(FMUX01A, "LED-Status", LedStatus);
		addLang(FMUX01A, "Data-Rate", DataRate);
		addLang(FMUX01A, "Timing", TimingMode);
		addLang(FMUX01A, "CTS", CTS);
		addLang(FMUX01A, "CV", CV);
		addLang(FMUX01A, "ES", ES);
		addLang(FMUX01A, "SES", SES);
		addLang(FMUX01A, "UAS", UAS);
		addLang(FMUX01A, "Threshold_conf", ThresholdTrap);

		// The longest block. Many keys share one label. Identifier is passed for every circuit ID
		// key, ServiceMode for every service mode key, and ResetAction for every table reset key.
		// Changing one of those fields relabels all of the matching rows.
		addLang(FMUX01APLUS, "entSysInfoName", Name);
		addLang(FMUX01APLUS, "entSysInfoLocation", Location);
		addLang(FMUX01APLUS, "entSysInfoContact", Contact);
		addLang(FMUX01APLUS, "entSysInfoSystemDateAndTime", SystemTime);
		addLang(FMUX01APLUS, "entSysInfoUpTime", UpTime);
		addLang(FMUX01APLUS, "entSysNtpSynchronizationClockServerIpAddress", TimeServerIP);
		addLang(FMUX01APLUS, "entSysNtpSynchronizationTimeZone", TimeZone);
		addLang(FMUX01APLUS, "entSysNtpSynchronizationAction", SyncWithNTP);
		addLang(FMUX01APLUS, "entSysNtpSynchronizationRunStatus", RunStatus);
		addLang(FMUX01APLUS, "entSysNtpSynchronizationErrorStatus", ErrorStatus);
		addLang(FMUX01APLUS, "entExternalClockConfig", ClockConfig);
		addLang(FMUX01APLUS, "entExternalClockMonitoring", ClockMonitor);
		addLang(FMUX01APLUS, "entSysNetworkingIpAddress", IPAddress);
		addLang(FMUX01APLUS, "entSysNetworkingIpNetMask", IPNetworkMask);
		addLang(FMUX01APLUS, "entSysNetworkingIpGateway", IPGateway);
		addLang(FMUX01APLUS, "entSysNetworkingConfigExecute", ConfigExecute);
		addLang(FMUX01APLUS, "entSnmpTrapIpAddress", TrapIPAddress);
		addLang(FMUX01APLUS, "entSnmpTrapPortNo", Port);
		addLang(FMUX01APLUS, "entSysAgentReadCommunity", ReadCommunity);
		addLang(FMUX01APLUS, "entSysAgentWriteCommunity", WriteCommunity);
		addLang(FMUX01APLUS, "entSysAgentTrapCommunity", TrapCommunity);
		addLang(FMUX01APLUS, "entSysAgentAuthenTrapsConfig", AuthTrapConfig);
		addLang(FMUX01APLUS, "entSysProfileAutoSave", AutoSave);
		addLang(FMUX01APLUS, "entSysProfileAutoSaveInterval", AutoSaveInterval);
		addLang(FMUX01APLUS, "entSysProfileOperation", ProfileOperation);
		addLang(FMUX01APLUS, "entSysLcdAutoLogoutSeconds", AutoLogoutSeconds);
		addLang(FMUX01APLUS, "entSysLcdAutoBackLightOffSeconds", AutoLightOffSeconds);
		addLang(FMUX01APLUS, "entLcdPassKey", PassKey);
		addLang(FMUX01APLUS, "entDataPortBaudRate", BaudRate);
		addLang(FMUX01APLUS, "entDataPortDataBit", DataBit);
		addLang(FMUX01APLUS, "entDataPortParity", Parity);
		addLang(FMUX01APLUS, "entDataPortStopBit", StopBit);
		addLang(FMUX01APLUS, "entSysUserAccountName", AccountName);
		addLang(FMUX01APLUS, "entSysUserAccountPassword", AccountPassword);
		addLang(FMUX01APLUS, "entSysUserAccountGroup", AccountGroup);
		addLang(FMUX01APLUS, "entSysUserAccountAutoLogoutSec", AutoLogoutSeconds);
		addLang(FMUX01APLUS, "entSysUserAccountStatus", AccountStatus);
		// The flash-saved and trap-sent keys pass the same class field, and the alarm keys below
		// do the same. Only the key tells the two columns apart.
		addLang(FMUX01APLUS, "entSysEventClassConfigFlashSaved", ClassConfig);
		addLang(FMUX01APLUS, "entSysEventClassAlarmFlashSaved", ClassAlarm);
		addLang(FMUX01APLUS, "entSysEventClassOperationFlashSaved", ClassOperation);
		addLang(FMUX01APLUS, "entSysEventClassConfigTrapSent", ClassConfig);
		addLang(FMUX01APLUS, "entSysEventClassAlarmTrapSent", ClassAlarm);
		addLang(FMUX01APLUS, "entSysEventClassOperationTrapSent", ClassOperation);
		addLang(FMUX01APLUS, "entSysEventAlarmCriticalFlashSaved", AlarmCritical);
		addLang(FMUX01APLUS, "entSysEventAlarmMajorFlashSaved", AlarmMajor);
		addLang(FMUX01APLUS, "entSysEventAlarmMinorFlashSaved", AlarmMinor);
		addLang(FMUX01APLUS, "entSysEventAlarmWarningFlashSaved", AlarmWarning);
		addLang(FMUX01APLUS, "entSysEventAlarmCriticalTrapSent", AlarmCritical);
		addLang(FMUX01APLUS, "entSysEventAlarmMajorTrapSent", AlarmMajor);
		addLang(FMUX01APLUS, "entSysEventAlarmMinorTrapSent", AlarmMinor);
		addLang(FMUX01APLUS, "entSysEventAlarmWarningTrapSent", AlarmWarning);
		addLang(FMUX01APLUS, "entPowerFailureMonitoring", PowerFailure);
		addLang(FMUX01APLUS, "entWorkingOeLOS", WorkingOELOS);
		addLang(FMUX01APLUS, "entStandbyOeLOS", StandbyOELOS);
		addLang(FMUX01APLUS, "entAggregateLOF", AggregateLOF);
		addLang(FMUX01APLUS, "entAggregateAIS", AggregateAIS);
		addLang(FMUX01APLUS, "entAggregateRDI", AggregateRDI);
		addLang(FMUX01APLUS, "entDsx1LOS", Dsx1LOS);
		addLang(FMUX01APLUS, "entDsx1LOF", Dsx1LOF);
		addLang(FMUX01APLUS, "entDsx1AIS", Dsx1AIS);
		addLang(FMUX01APLUS, "entV35LOS", V35LOS);
		addLang(FMUX01APLUS, "entEtherLinkDown", EthernetLinkDown);
		addLang(FMUX01APLUS, "entPmTCA", PerformanceTCA);
		addLang(FMUX01APLUS, "entPowerFailed", PowerFailed);
		addLang(FMUX01APLUS, "entFanFailed", FanFailed);
		addLang(FMUX01APLUS, "entExternalClockLOS", ExternalClockLOS);
		addLang(FMUX01APLUS, "entRS232LOS", RS232LOS);
		addLang(FMUX01APLUS, "entAggregateConfigCircuitIdentifier", Identifier);
		addLang(FMUX01APLUS, "entAggregateConfigWorkingOeModule", WorkingOeModule);
		addLang(FMUX01APLUS, "entAggregateConfigStandbyOeService", StandbyOeService);
		addLang(FMUX01APLUS, "entAggregateConfigOeALS", ALS);
		addLang(FMUX01APLUS, "entAggregateConfigAPS", APS);
		addLang(FMUX01APLUS, "entAggregateConfigOeRevertive", OeRevertive);
		addLang(FMUX01APLUS, "entAggregateConfigOeLock", OeLock);
		addLang(FMUX01APLUS, "entAggregateConfigOeLockRuleChkInt", OeLockRuleInterval);
		addLang(FMUX01APLUS, "entAggregateConfigOeLockRuleSwNo", OeLockRuleSwitch);
		addLang(FMUX01APLUS, "entAggregateConfigoeLockAutoRelSec", oeLockAutoReleseSecond);
		addLang(FMUX01APLUS, "entAggregateLoopbackStatus", LoopbackTestStatus);
		addLang(FMUX01APLUS, "entAggregateLocalLoopback", LocalLoopback);
		addLang(FMUX01APLUS, "entAggregateRemoteLoopback", RemoteLoopback);
		addLang(FMUX01APLUS, "entAggregateUndoRemoteSiteRemoteLoopback", RemoteUntoRemoteLoopback);
		addLang(FMUX01APLUS, "entOeProtectionSwithcCurrentWorkingOe", CurrentWorkingOe);
		addLang(FMUX01APLUS, "entOeProtectionSwithcOeLockedStatus", OeLockedStatus);
		addLang(FMUX01APLUS, "entOeProtectionSwithcOeLockRuleSwNo", OeLockSwitch);
		addLang(FMUX01APLUS, "entOeProtectionSwithcLeftReleaseSecond", LeftReleaseSecond);
		addLang(FMUX01APLUS, "entOeLockRelease-Action", LockReleaseAction);
		addLang(FMUX01APLUS, "entOeModuleCircuitIdentifier", Identifier);
		addLang(FMUX01APLUS, "entOeRestart-Action", RestartAction);
		addLang(FMUX01APLUS, "entOeRestart-test-Action", RestartTestAction);
		addLang(FMUX01APLUS, "entTkEtherManagementMode", NetworkManagementMode);
		addLang(FMUX01APLUS, "entTkEtherVlanFunction", VLANFunction);
		addLang(FMUX01APLUS, "entTkEtherManagementVlanId", ManagementVLANID);
		addLang(FMUX01APLUS, "entTkEtherVlanTagAware", TagAware);
		addLang(FMUX01APLUS, "entTkEtherVlanTaggedOnly", TaggedOnly);
		addLang(FMUX01APLUS, "entTkEtherVlanIngressFilter", IngressFilter);
		addLang(FMUX01APLUS, "entTkEtherCircuitId", Identifier);
		addLang(FMUX01APLUS, "entTkEtherServiceMode", ServiceMode);
		addLang(FMUX01APLUS, "entTkEtherAutoNegotiation", AutoNegotiation);
		addLang(FMUX01APLUS, "entTkEtherDuplexType", DuplexType);
		addLang(FMUX01APLUS, "entTkEtherEtherSpeed", SpeedMode);
		addLang(FMUX01APLUS, "entTkEtherFlowControl", FlowControl);
		addLang(FMUX01APLUS, "entTkEtherPortRateIngress", PortRateIngress);
		addLang(FMUX01APLUS, "entTkEtherPortRateEgress", PortRateEgress);
		addLang(FMUX01APLUS, "entE1ConfigCircuitIdentifier", Identifier);
		addLang(FMUX01APLUS, "entE1ConfigServiceMode", ServiceMode);
		addLang(FMUX01APLUS, "entE1ConfigLineType", LineType);
		addLang(FMUX01APLUS, "entE1ConfigLineCoding", LineCode);
		addLang(FMUX01APLUS, "entT1ConfigCircuitId", Identifier);
		addLang(FMUX01APLUS, "entT1ConfigServiceMode", ServiceMode);
		addLang(FMUX01APLUS, "entT1ConfigLineType", LineType);
		addLang(FMUX01APLUS, "entT1ConfigLineCoding", LineCode);
		addLang(FMUX01APLUS, "entT1ConfigT1Lbo", LBO);
		addLang(FMUX01APLUS, "entV35ConfigCircuitIdentifier", Identifier);
		addLang(FMUX01APLUS, "entV35ConfigServiceMode", ServiceMode);
		addLang(FMUX01APLUS, "entV35ClockSource", ClockSource);
		addLang(FMUX01APLUS, "entV35TxClock", TxClock);
		addLang(FMUX01APLUS, "entV35RxClock", RxClock);
		addLang(FMUX01APLUS, "entV35DateRate", DataRate);
		addLang(FMUX01APLUS, "entV35PcmMode", PCMMode);
		addLang(FMUX01APLUS, "entRs232CircuitId", Identifier);
		addLang(FMUX01APLUS, "entRs232ServiceMode", ServiceMode);
		addLang(FMUX01APLUS, "entRs232DataReadyDetect", DataReadyDetect);
		addLang(FMUX01APLUS, "entFxoFxsCircuitId", Identifier);
		addLang(FMUX01APLUS, "entFxoFxsServiceMode", ServiceMode);
		addLang(FMUX01APLUS, "entFxoFxsStateStatus", CurrentStatus);
		// These short plural keys pass the same counter labels that FMUX01A passes for its
		// singular keys.
		addLang(FMUX01APLUS, "CVs", CV);
		addLang(FMUX01APLUS, "ESs", ES);
		addLang(FMUX01APLUS, "SESs", SES);
		addLang(FMUX01APLUS, "UASs", UAS);
		addLang(FMUX01APLUS, "entAggregateTableResetAction", ResetAction);
		addLang(FMUX01APLUS, "entPmDsx1TableResetAction", ResetAction);
		addLang(FMUX01APLUS, "entTributaryE1Impedance", E1Impedance);
		addLang(FMUX01APLUS, "entV54TestingANA", TestingANA);
		addLang(FMUX01APLUS, "entV54TestingDIG", TestingDIG);
		addLang(FMUX01APLUS, "entV54TestingREM", TestingREM);
		addLang(FMUX01APLUS, "entV54TestingStatus", TestingStatus);
		addLang(FMUX01APLUS, "dsx1LoopbackConfig", Loopback);
		addLang(FMUX01APLUS, "dsx1LoopbackStatus", LoopbackTestStatus);
		addLang(FMUX01APLUS, "entRs232LbkTestingLoLbk", LocalLoopback);
		addLang(FMUX01APLUS, "entRs232LbkTestingReLbk", RemoteLoopback);
		addLang(FMUX01APLUS, "entRs232LbkTestingStatus", TestingStatus);
		addLang(FMUX01APLUS, "entTkEtherPortVlanPvid", PVID);
		addLang(FMUX01APLUS, "entTkEtherPortVlanEgressMode", EgressMode);
		addLang(FMUX01APLUS, "entTkEtherPortVlanPriorityRemark", PriorityRemark);
		addLang(FMUX01APLUS, "entTkEtherPortQosMode", QoSMode);
		addLang(FMUX01APLUS, "entTkEtherPortQosPriority", Priority);
		addLang(FMUX01APLUS, "entTkEtherQosQueueWeight", Weight);
		addLang(FMUX01APLUS, "entTkEtherQosQueueStrictPriority", StrictPriority);
		addLang(FMUX01APLUS, "entTkEtherQosPriority", TagPriority);
		addLang(FMUX01APLUS, "entTkEtherQosTagPriorityMark", TagPriority);
		addLang(FMUX01APLUS, "entTKEthernetPmTx", Tx);
		addLang(FMUX01APLUS, "entTKEthernetPmRx", Rx);
		addLang(FMUX01APLUS, "entTKEthernetPmRxDrop", RxDrop);
		addLang(FMUX01APLUS, "entTKEthernetPmRxCRC", RxCRC);
		addLang(FMUX01APLUS, "entTKEthernetPmRxFragment", RxFragment);
		addLang(FMUX01APLUS, "entTKEtherPmTableResetAction", ResetAction);
		addLang(FMUX01APLUS, "entSysNetworkingServiceSnmp", SNMPAgent);
		addLang(FMUX01APLUS, "entSysNetworkingServiceFtp", FTPServer);
		addLang(FMUX01APLUS, "entSysNetworkingServiceTelnet", TELNETServer);
		addLang(FMUX01APLUS, "entSysNetworkingServiceWeb", WebServer);
		addLang(FMUX01APLUS, "entSysNetworkingServiceSnmpPortNo", SNMPPortNo);
		addLang(FMUX01APLUS, "entSysNetworkingServiceWebPortNo", WebPortNo);
		addLang(FMUX01APLUS, "entSysConfigUploadAccessProtocol", AccessProtocol);
		addLang(FMUX01APLUS, "entSysConfigUploadFileName", Filename);
		// Upload and download share ServerIpAddress, LoginUserName1, LoginPassword1,
		// AccessProtocol, Filename, FileNameExtension, RunStatus and ErrorStatus, so each pair
		// always shows the same text.
		addLang(FMUX01APLUS, "entSysConfigUploadRemoteServerIpAddress", ServerIpAddress);
		addLang(FMUX01APLUS, "entSysConfigUploadFtpUserName", LoginUserName1);
		addLang(FMUX01APLUS, "entSysConfigUploadFtpUserPassword", LoginPassword1);
		addLang(FMUX01APLUS, "entSysConfigUploadFileNameExtension", FileNameExtension);
		addLang(FMUX01APLUS, "entSysConfigUploadDeviceIpConfig", DeviceNetworkingConfig);
		addLang(FMUX01APLUS, "entSysConfigUploadAction", Action);
		addLang(FMUX01APLUS, "entSysConfigUploadRunStauts", RunStatus);
		addLang(FMUX01APLUS, "entSysConfigUploadErrStatus", ErrorStatus);
		addLang(FMUX01APLUS, "entSysConfigDownloadSource", SoftwareSource);
		addLang(FMUX01APLUS, "entSysConfigDownloadAccessProtocol", AccessProtocol);
		addLang(FMUX01APLUS, "entSysConfigDownloadRemoteFileName", Filename);
		addLang(FMUX01APLUS, "entSysConfigDownloadRemoteServerIpAddress", ServerIpAddress);
		addLang(FMUX01APLUS, "entSysConfigDownloadFtpUserName", LoginUserName1);
		addLang(FMUX01APLUS, "entSysConfigDownloadFtpUserPassword", LoginPassword1);
		addLang(FMUX01APLUS, "entSysConfigDownloadFileNameExtension", FileNameExtension);
		addLang(FMUX01APLUS, "entSysConfigDownloadDeviceIpConfig", DeviceNetworkingConfig);
		addLang(FMUX01APLUS, "entSysConfigDownloadAction", Action);
		addLang(FMUX01APLUS, "entSysConfigDownloadRunStauts", RunStatus);
		addLang(FMUX01APLUS, "entSysConfigDownloadErrStatus", ErrorStatus);

		// FMUX04 keys are in Pascal case. "Loopback" passes LoopbackStatus here, while under
		// FMUX01A the same key passes LoopbackTest.
		addLang(FMUX04, "SaveUserSetting", SaveUserSetting);
		addLang(FMUX04, "LoadUserSetting", LoadUserSetting);
		addLang(FMUX04, "LoadDefaultSetting", LoadDefaultSetting);
		addLang(FMUX04, "LoadSnmpDefault", LoadSnmpDefault);
		addLang(FMUX04, "ClearAlarmRecord", ClearAlarmRecord);
		addLang(FMUX04, "Loopback", LoopbackStatus);
		addLang(FMUX04, "FEF", FarEndFault);
		addLang(FMUX04, "ClearBitError", ClearBitErrorRateAlarm);
		addLang(FMUX04, "InsertErrorBit", InsertErrorBit);
		addLang(FMUX04, "LOS", LossOfSignal);
		addLang(FMUX04, "FEFLOS", FarEndFaultLOS);
		addLang(FMUX04, "Service", ServiceStatus);
		addLang(FMUX04, "Linecode", LineCode);
		addLang(FMUX04, "BPV", BPV);
		addLang(FMUX04, "TerminationType", TerminationType);
		addLang(FMUX04, "PhoneConfig", PhoneConfig);
		addLang(FMUX04, "PhoneStatus", PhoneStatus);
		addLang(FMUX04, "AlarmRelayConfig", AlarmRelayConfig);
		addLang(FMUX04, "AlarmRelayStatus", AlarmRelayStatus);
		addLang(FMUX04, "Date", Date);
		addLang(FMUX04, "Time", Time);
		addLang(FMUX04, "PhoneModule", PhoneModule);
		addLang(FMUX04, "MainVersion", MainBoardVersion);
		addLang(FMUX04, "FpgaVersion", FPGAVersion);
		addLang(FMUX04, "SnmpVersion", SWVersion);

		// These labels are joined from two fields with a space between them. With Local set to
		// "Local" and Model set to "Model", the label reads "Local Model". The word order is fixed
		// here and does not come from the language data, and a null field shows up as the text
		// "null".
		addLang(FRM220100AS2, "localModel", Local + " " + Model);
		addLang(FRM220100AS2, "remoteAModel", RemoteA + " " + Model);
		addLang(FRM220100AS2, "remoteBModel", RemoteB + " " + Model);
		addLang(FRM220100AS2, "alarmMajorMode", Mode);
		addLang(FRM220100AS2, "alarmMinorMode", Mode);
		addLang(FRM220100AS2, "alarmMajorStatus", Status4);
		addLang(FRM220100AS2, "alarmMinorStatus", Status4);
		addLang(FRM220100AS2, "timeServerIP", TimeServerIP);
		addLang(FRM220100AS2, "timeZone", TimeZone);
		addLang(FRM220100AS2, "syncTime", SyncWithNTP);
		addLang(FRM220100AS2, "autoRecvTime", AutoAdjustTime);
		addLang(FRM220100AS2, "curDateTime", CurrentTime);
		// The link-down and power-off labels combine a port or site name with a shared suffix, so
		// changing LinkDown or PowerOff changes every one of these labels at once. Check the
		// pairing of key to port field before editing, because the digits in the key do not always
		// match the digits in the field name.
		addLang(FRM220100AS2, "X1LKDn", Fiber1 + " " + LinkDown);
		addLang(FRM220100AS2, "X2LkDn", Fiber2 + " " + LinkDown);
		addLang(FRM220100AS2, "UTP1LkDn_UTP2", UTP2 + " " + LinkDown);
		addLang(FRM220100AS2, "UTP1LkDn", UTP3 + " " + LinkDown);
		addLang(FRM220100AS2, "UTP2LkDn", UTP4 + " " + LinkDown);
		addLang(FRM220100AS2, "RemoPWROFF", Remote + " " + PowerOff);
		addLang(FRM220100AS2, "RemoAPWROFF", RemoteA + " " + PowerOff);
		addLang(FRM220100AS2, "RemoBPWROFF", RemoteB + " " + PowerOff);
		addLang(FRM220100AS2, "cardHWVer", HWVersion);
		addLang(FRM220100AS2, "cardFWVer", FWVersion);
		addLang(FRM220100AS2, "cardCPLDVer", CPLDVersion);
		addLang(FRM220100AS2, "cardFPGAVer", FPGAVersion);
		addLang(FRM220100AS2, "Fiber1", Fiber1);
		addLang(FRM220100AS2, "Fiber2", Fiber2);
		addLang(FRM220100AS2, "Utp2", UTP2);
		addLang(FRM220100AS2, "Utp3", UTP3);
		addLang(FRM220100AS2, "Utp4", UTP4);
		addLang(FRM220100AS2, "power1Failure", Power1Status);
		addLang(FRM220100AS2, "power2Failure", Power2Status);
		addLang(FRM220100AS2, "sendFHR", RemoteHWReset);
		addLang(FRM220100AS2, "x1SendFHR", ResetRemoteAHardware);
		addLang(FRM220100AS2, "x2SendFHR", ResetRemoteBHardware);
		addLang(FRM220100AS2, "deviceReset", DeviceReset);
		addLang(FRM220100AS2, "clrRMON", ClearRMONCounters);
		addLang(FRM220100AS2, "clrOAM", ClearOAMCounters);
		addLang(FRM220100AS2, "pauseFrame", PauseFrameMode);
		addLang(FRM220100AS2, "advanceFunctions", AdvanceFunctions);
		addLang(FRM220100AS2, "fhrMode", AcceptRemoteHWReset);
		addLang(FRM220100AS2, "oamMaxSize", MaximumOAMPDUSize);
		addLang(FRM220100AS2, "Active", PortActive);
		addLang(FRM220100AS2, "Link", LinkStatus);
		addLang(FRM220100AS2, "Looped", OAMLooped);
		addLang(FRM220100AS2, "RemoteLBTest", LoopbackTest);
		addLang(FRM220100AS2, "LBStatus", OAMRLBStatus);
		addLang(FRM220100AS2, "RemoPWRAb", RemotePowerStatus);
		addLang(FRM220100AS2, "QosPriRate", QoSPriorityRate);
		addLang(FRM220100AS2, "QosDefaultPortPri", QoSPortPriority);
		addLang(FRM220100AS2, "IRLIndex", IngressRateLimitIndex);
		addLang(FRM220100AS2, "EgressRateLimit", EgressRateLimitIndex);
		addLang(FRM220100AS2, "ALS", AutoLaserShutdownMode);
		addLang(FRM220100AS2, "OamMode", OAMChannelMode);
		addLang(FRM220100AS2, "oamChAMode", OAMChannelAMode);
		addLang(FRM220100AS2, "oamChBMode", OAMChannelBMode);
		addLang(FRM220100AS2, "InfoROM1", InformRom1);
		addLang(FRM220100AS2, "InfoROM2", InformRom2);
		addLang(FRM220100AS2, "SN1", InformRomSN1);
		addLang(FRM220100AS2, "SN2", InformRomSN2);
		addLang(FRM220100AS2, "FEF", FarEndFaultStatus);
		addLang(FRM220100AS2, "LLFLogic", LinkLossForwardingLogic);
		addLang(FRM220100AS2, "LLFMode1", Fiber1LinkLoss);
		addLang(FRM220100AS2, "LLFMode2", Fiber2LinkLoss);
		addLang(FRM220100AS2, "LLFMode2_UTP2", UTP2LinkLoss);
		addLang(FRM220100AS2, "LLFMode3", UTP3LinkLoss);
		addLang(FRM220100AS2, "LLFMode4", UTP4LinkLoss);
		addLang(FRM220100AS2, "Nego", NegotiationMode);
		addLang(FRM220100AS2, "Speed", SpeedMode);
		addLang(FRM220100AS2, "Duplex", DuplexMode);
		addLang(FRM220100AS2, "SpeedStatus", SpeedStatus);
		addLang(FRM220100AS2, "DuplexStatus", DuplexStatus);
		addLang(FRM220100AS2, "DD", FiberFunction);
		addLang(FRM220100AS2, "ddVendor", VendorName);
		addLang(FRM220100AS2, "ddPartNo", VendorPartNumber);
		addLang(FRM220100AS2, "ddFiberType", FiberType);
		addLang(FRM220100AS2, "ddTxWaveLen", TxWaveLength);
		addLang(FRM220100AS2, "ddRxWaveLen", RxWaveLength);
		addLang(FRM220100AS2, "ddLinkLen", LinkLength);
		addLang(FRM220100AS2, "ddLenUnit", LengthUnit);
		addLang(FRM220100AS2, "ddStatus", DDStatus);
		addLang(FRM220100AS2, "ddRxSens", RxSensitivity);
		addLang(FRM220100AS2, "ddTxPWR", TxPower);
		addLang(FRM220100AS2, "ddRxPWR", RxPower);
		addLang(FRM220100AS2, "ddTemp", Temperature);
		addLang(FRM220100AS2, "oamTx", AllTx);
		addLang(FRM220100AS2, "oamRx", AllRx);
		addLang(FRM220100AS2, "oamTxInfo", InformationTx);
		addLang(FRM220100AS2, "oamRxInfo", InformationRx);
		addLang(FRM220100AS2, "oamTxEvent", EventTx);
		addLang(FRM220100AS2, "oamRxUniEvent", UniqueEventRx);
		addLang(FRM220100AS2, "oamRxDupEvent", DuplicateEventRx);
		addLang(FRM220100AS2, "oamTxLbCtrl", LoopbackControlTx);
		addLang(FRM220100AS2, "oamRxLbCtrl", LoopbackControlRx);
		addLang(FRM220100AS2, "oamTxVarReq", VariableRequestTx);
		addLang(FRM220100AS2, "oamRxVarReq", VariableRequestRx);
		addLang(FRM220100AS2, "oamTxVarRsp", VariableResponseTx);
		addLang(FRM220100AS2, "oamRxVarRsp", VariableResponseRx);
		addLang(FRM220100AS2, "oamTxOUI", OUITx);
		addLang(FRM220100AS2, "oamRxOUI", OUIRx);
		addLang(FRM220100AS2, "oamUnknown", UnsupportedRx);
		addLang(FRM220100AS2, "RmonIn", In);
		addLang(FRM220100AS2, "RmonOut", Out);
		addLang(FRM220100AS2, "bridgeID", BridgeID);
		addLang(FRM220100AS2, "designatedRootID", DesignatedRoot);
		addLang(FRM220100AS2, "rootPort", RootPort);
		addLang(FRM220100AS2, "rootPathCost", RootPathCost);
		addLang(FRM220100AS2, "maxAge", MaximumAgeTime);
		addLang(FRM220100AS2, "helloTime", HelloTime);
		addLang(FRM220100AS2, "forwardDelayTime", ForwardDelayTime);
		addLang(FRM220100AS2, "bridgePrioritySetting", Priority);
		addLang(FRM220100AS2, "bridgeMaxAgeSetting", MaximumAgeTime);
		addLang(FRM220100AS2, "bridgeHelloTimeSetting", HelloTime);
		addLang(FRM220100AS2, "bridgeForwardDelaySetting", ForwardDelayTime);
		addLang(FRM220100AS2, "portID", PortID);
		addLang(FRM220100AS2, "portState", PortState);
		addLang(FRM220100AS2, "pathCost", PathCost);
		addLang(FRM220100AS2, "designatedBridge", DesignatedBridge);
		addLang(FRM220100AS2, "designatedPort", DesignatedPort);
		addLang(FRM220100AS2, "portPrioritySetting", Priority);
		addLang(FRM220100AS2, "portPathCostSetting", PathCost);
		addLang(FRM220100AS2, "resetStpParameters", ResetStpToDefault);
		addLang(FRM220100AS2, "managementVid", ManagementVID);
		addLang(FRM220100AS2, "dot1QvlanPortIndex", Index);
		addLang(FRM220100AS2, "portVid", VLANID);
		addLang(FRM220100AS2, "portQinQ", QinQSupport);
		addLang(FRM220100AS2, "portPriorityForTag", PriorityForTag);
		addLang(FRM220100AS2, "static1QvlanItemCreate", CreateVlanId);
		addLang(FRM220100AS2, "static1QvlanItemDelete", DeleteVlanId);
		addLang(FRM220100AS2, "reset1QvlanParameters", Reset802Dot1QVlanToDefault);
		addLang(FRM220100AS2, "clear1QvlanTable", Clear802Dot1QVlanTable);

		// SML2000 and SML5000 pass identical keys and labels, apart from the extra entries SML5000
		// adds. A change meant for both has to be made in both blocks.
		addLang(SML2000, "cardType", CardType);
		addLang(SML2000, "cardPartNo", PartNo);
		addLang(SML2000, "cardName", CardName);
		addLang(SML2000, "cardVersion", CardVersion);
		addLang(SML2000, "snmpVersion", SWVersion);
		addLang(SML2000, "snmpActive", CardStatus);
		// West and east fibre keys pass the same fields, so both sides show identical captions.
		// Power 1 and power 2 are handled the same way.
		addLang(SML2000, "westFxPresent", FiberStatus);
		addLang(SML2000, "westFxTxEnable", TxEnable);
		addLang(SML2000, "westFxTxFault", TxFault);
		addLang(SML2000, "westFxRxLOS", RxLOS);
		addLang(SML2000, "eastFxPresent", FiberStatus);
		addLang(SML2000, "eastFxTxEnable", TxEnable);
		addLang(SML2000, "eastFxTxFault", TxFault);
		addLang(SML2000, "eastFxRxLOS", RxLOS);
		addLang(SML2000, "controlPartNo", PartNo);
		addLang(SML2000, "controlName", CardName);
		addLang(SML2000, "controlVersion", CardVersion);
		addLang(SML2000, "power1Exist", Status4);
		addLang(SML2000, "power1Vdet", Output);
		addLang(SML2000, "power1ID", Type);
		addLang(SML2000, "power1FanRpm", RPM);
		addLang(SML2000, "power2Exist", Status4);
		addLang(SML2000, "power2Vdet", Output);
		addLang(SML2000, "power2ID", Type);
		addLang(SML2000, "power2FanRpm", RPM);
		addLang(SML2000, "chassisLink", ChassisLink);
		addLang(SML2000, "temperatureLeft", Left);
		addLang(SML2000, "temperatureRight", Right);
		addLang(SML2000, "majorAlarm", Major);
		addLang(SML2000, "minorAlarm", Minor);
		addLang(SML2000, "alarmRelayEnable", AlarmRelay);
		addLang(SML2000, "aco", ACO);
		addLang(SML2000, "fanID", Type);
		addLang(SML2000, "fanStatus", Status4);
		addLang(SML2000, "fan1Rpm", Fan1RPM);
		addLang(SML2000, "fan2Rpm", Fan2RPM);
		addLang(SML2000, "fanMode", FanMode);
		addLang(SML2000, "protectCardNo", ProtectCardNumber);
		addLang(SML2000, "transpCardNo", TransponderCardNumber);
		addLang(SML2000, "cardStatus", CardStatus);
		addLang(SML2000, "path", WorkingPath);
		addLang(SML2000, "mode", ProtectMode);
		addLang(SML2000, "priLink", PrimaryStatus);
		addLang(SML2000, "secLink", SecondaryStatus);
		addLang(SML2000, "sw1", DIPSwitch1);
		addLang(SML2000, "sw2", DIPSwitch2);
		addLang(SML2000, "sw3", DIPSwitch3);
		addLang(SML2000, "sw4", DIPSwitch4);
		addLang(SML2000, "priPower", PrimaryRxPowerLevel);
		addLang(SML2000, "secPower", SecondaryRxPowerLevel);
		addLang(SML2000, "detectLevel", DetectLevel);
		addLang(SML2000, "Transceiver", TransceiverStatus);
		addLang(SML2000, "VendorName", VendorName);
		addLang(SML2000, "VendorPartNo", VendorPartNumber);
		addLang(SML2000, "WaveLength", WaveLength);
		addLang(SML2000, "Rate", Rate);
		addLang(SML2000, "Func", FiberFunction);
		addLang(SML2000, "Link", Link);
		addLang(SML2000, "Temp", Temperature);
		addLang(SML2000, "TxPower", TxPower);
		addLang(SML2000, "RxPower", RxPower);
		addLang(SML2000, "TxACTStatus", TxActiveStatus);
		addLang(SML2000, "TxEnable", TxActive);
		addLang(SML2000, "LBStatus", LoopbackStatus);
		addLang(SML2000, "LBTest", LoopbackTest);

		addLang(SML5000, "cardType", CardType);
		addLang(SML5000, "cardPartNo", PartNo);
		addLang(SML5000, "cardName", CardName);
		addLang(SML5000, "cardVersion", CardVersion);
		addLang(SML5000, "snmpVersion", SWVersion);
		addLang(SML5000, "snmpActive", CardStatus);
		addLang(SML5000, "westFxPresent", FiberStatus);
		addLang(SML5000, "westFxTxEnable", TxEnable);
		addLang(SML5000, "westFxTxFault", TxFault);
		addLang(SML5000, "westFxRxLOS", RxLOS);
		addLang(SML5000, "eastFxPresent", FiberStatus);
		addLang(SML5000, "eastFxTxEnable", TxEnable);
		addLang(SML5000, "eastFxTxFault", TxFault);
		addLang(SML5000, "eastFxRxLOS", RxLOS);
		addLang(SML5000, "controlPartNo", PartNo);
		addLang(SML5000, "controlName", CardName);
		addLang(SML5000, "controlVersion", CardVersion);
		addLang(SML5000, "power1Exist", Status4);
		addLang(SML5000, "power1Vdet", Output);
		addLang(SML5000, "power1ID", Type);
		addLang(SML5000, "power1FanRpm", RPM);
		addLang(SML5000, "power2Exist", Status4);
		addLang(SML5000, "power2Vdet", Output);
		addLang(SML5000, "power2ID", Type);
		addLang(SML5000, "power2FanRpm", RPM);
		addLang(SML5000, "chassisLink", ChassisLink);
		addLang(SML5000, "temperatureLeft", Left);
		// This entry exists only for SML5000, which has a centre temperature reading on top of the
		// left and right ones.
		addLang(SML5000, "temperatureCenter", Center);
		addLang(SML5000, "temperatureRight", Right);
		addLang(SML5000, "majorAlarm", Major);
		addLang(SML5000, "minorAlarm", Minor);
		addLang(SML5000, "alarmRelayEnable", AlarmRelay);
		addLang(SML5000, "aco", ACO);
		addLang(SML5000, "fanID", Type);
		addLang(SML5000, "fanStatus", Status4);
		addLang(SML5000, "fan1Rpm", Fan1RPM);
		addLang(SML5000, "fan2Rpm", Fan2RPM);
		// Fans 3 to 5 are passed only for SML5000. SML2000 stops at fan 2.
		addLang(SML5000, "fan3Rpm", Fan3RPM);
		addLang(SML5000, "fan4Rpm", Fan4RPM);
		addLang(SML5000, "fan5Rpm", Fan5RPM);
		addLang(SML5000, "fanMode", FanMode);
		addLang(SML5000, "protectCardNo", ProtectCardNumber);
		addLang(SML5000, "transpCardNo", TransponderCardNumber);
		addLang(SML5000, "cardStatus", CardStatus);
		addLang(SML5000, "path", WorkingPath);
		addLang(SML5000, "mode", ProtectMode);
		addLang(SML5000, "priLink", PrimaryStatus);
		addLang(SML5000, "secLink", SecondaryStatus);
		addLang(SML5000, "sw1", DIPSwitch1);
		addLang(SML5000, "sw2", DIPSwitch2);
		addLang(SML5000, "sw3", DIPSwitch3);
		addLang(SML5000, "sw4", DIPSwitch4);
		addLang(SML5000, "priPower", PrimaryRxPowerLevel);
		addLang(SML5000, "secPower", SecondaryRxPowerLevel);
		addLang(SML5000, "detectLevel", DetectLevel);
		addLang(SML5000, "Transceiver", TransceiverStatus);
		addLang(SML5000, "VendorName", VendorName);
		addLang(SML5000, "VendorPartNo", VendorPartNumber);
		addLang(SML5000, "WaveLength", WaveLength);
		addLang(SML5000, "Rate", Rate);
		addLang(SML5000, "Func", FiberFunction);
		addLang(SML5000, "Link", Link);
		addLang(SML5000, "Temp", Temperature);
		addLang(SML5000, "TxPower", TxPower);
		addLang(SML5000, "RxPower", RxPower);
		addLang(SML5000, "TxACTStatus", TxActiveStatus);
		addLang(SML5000, "TxEnable", TxActive);
		addLang(SML5000, "LBStatus", LoopbackStatus);
		addLang(SML5000, "LBTest", LoopbackTest);

		// General labels that belong to no device. The "column" keys look like table column
		// headings. Two index keys, and two id keys, pass the same field.
		addLang(Other, "Name", AgentName);
		addLang(Other, "Connect", Connection);
		addLang(Other, "administrator", Administrator);
		addLang(Other, "operator", Operator);
		// "user" passes User1 and "columnUser" passes User, and the operator keys are split the
		// same way with Operator and Operator1. These are separate fields, so the two places can
		// be worded differently.
		addLang(Other, "user", User1);
		addLang(Other, "columnUser", User);
		addLang(Other, "columnTime", Time2);
		addLang(Other, "columnAction", Action1);
		addLang(Other, "columnFROM", From1);
		addLang(Other, "columnIndex", Index);
		addLang(Other, "columnIdx", Index);
		addLang(Other, "columnName", Name);
		addLang(Other, "columnType", Type);
		addLang(Other, "columnOwner", Owner);
		addLang(Other, "columnTree_id", Id);
		addLang(Other, "columnId", Id);
		addLang(Other, "columnReceiveTime", ReceiveTime);
		addLang(Other, "columnAgent", AgentName);
		addLang(Other, "columnMessage", Message1);
		addLang(Other, "columnAck", Ack);
		addLang(Other, "columnClear", Clear);
		addLang(Other, "columnOperator", Operator1);
		addLang(Other, "columnClearTime", ClearTime);
		addLang(Other, "columnRemark", Remark);
	}
}
