/*
 * Keeps every UI label and message as a public static String and builds two static tables from
 * them: per-device key-to-label maps and id-to-text dictionaries for alarms and client actions.
 * Constructing a Language sets RUNCODE from a "lang" argument or from the "language" property of
 * the system configuration file, and runs setLangCN only for code 2. It then runs setLangSystem,
 * which gives each still-null field a text made from its own name and registers every LangObject,
 * and last setLangDevice, which copies the current label texts into the device maps. All state is
 * static, so dictionary and client-action lookups need a constructed Language first.
 */
package com.zaldatro.nms.language;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.ArgumentTokenizer;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.UIMessage;
import java.io.FileReader;
import java.util.Properties;
import java.util.regex.Matcher;
/**
 * Language codes, dictionary keys, the per-language lookup maps and the static string
 * resources used for UI text.
 */
public class Language {
    /**
     * The code values 0, 1 and 2 double as indexes into CODE_NAMES, so CODE_EN picks "EN",
     * CODE_TCHINESE picks "CHT" and CODE_SCHINESE picks "CHS". A new language needs the next free
     * integer and a matching name appended at that same position.
     */
    public static final int CODE_EN = 0;
        //English
    public final static int CODE_TCHINESE = 1;
   //Traditional Chinese
    public final static int CODE_SCHINESE = 2;
   //Simplified Chinese
    /**
     * The order of this array must follow the numeric language codes above. Inserting a name
     * anywhere but the end shifts every later code onto the wrong name. An index outside 0..2
     * throws ArrayIndexOutOfBoundsException.
     */
    private  final static String[] CODE_NAMES = new String[]{"EN", "CHT", "CHS"};

    //for dictionary
    private final static int DICTIONARY_MIBOID = 1;
    /**
     * Dictionary ids start at 1, not 0, so they never collide with CODE_EN as an integer key. They
     * are a separate numbering from the language codes and key HM_DICTIONARY rather than
     * HM_LANGUAGE.
     */
    private final static int DICTIONARY_ALARM_MESSAGE   = 2;
    /**
     * newLangObject registers every AlarmSeverity LangObject under this category, with ids taken
     * from positions in ALARM_SEVERITIES counted from 1. getAlarmSeverity(2) therefore answers
     * with the text of AlarmSeverityMajor.
     */
    private final static int DICTIONARY_ALARM_SEVERITY  = 3;
    /**
     * AlarmLocation LangObjects land in this category. Positions in ALARM_LOCATIONS, counted from
     * 1, give the ids, so getAlarmLocation(10) gives the AlarmLocationAlias text and
     * getAlarmLocation(1) the AlarmLocationLocal text.
     */
    private final static int DICTIONARY_ALARM_LOCATION  = 4;
	
	//--------------------
	//Dictionary
	//--------------------
	private static int initCounter = 0;

    /**
     * This is public, static and mutable, and it starts as CODE_EN. It is meant to hold one of the
     * CODE_ values; any other number has no entry in CODE_NAMES. Changing it does not by itself
     * refill the text fields below; they keep whatever was last assigned to them.
     */
    public static int RUNCODE = CODE_EN;
    /**
     * The outer key is a language code (CODE_EN, CODE_TCHINESE, CODE_SCHINESE) and the inner map
     * goes from a text key to the display string. A plain HashMap is not synchronized, so
     * concurrent writes from several threads need outside locking. A get for a code that was never
     * put returns null, not an empty map.
     */
    private static HashMap<Integer, HashMap<String, String>> HM_LANGUAGE = new HashMap<Integer, HashMap<String, String>>();
    /**
     * The outer key is a DICTIONARY_ id, for example DICTIONARY_ALARM_SEVERITY = 3. The inner key
     * is typed Object, so lookups depend on the key's equals and hashCode: an Integer 3 and a
     * String "3" are different keys and will not find each other.
     */
    private static HashMap<Integer, HashMap<Object, String>> HM_DICTIONARY = new HashMap<Integer, HashMap<Object, String>>();

    /**
     * This field and the two after it start with fixed text. All other String fields without an
     * initializer stay null until they are assigned, so reading one before the language text is
     * filled in yields null rather than a label.
     */
    public static String test = "中国边防";
    /**
     * It already holds text when the constructor runs, so setLangSystem skips it, and setLangCN
     * does not assign it either. It reads the same in every run language, as does LangSCHINESE
     * below.
     */
    public static String LangEnglish = "English";
    public static String LangSCHINESE = "简体中文";
    /**
     * From here on, each UI label is a public static String. Its field name is the name code uses
     * to reach that text. Renaming a field breaks every caller that reads it by name. The fields
     * are not final, so any class can overwrite a label at runtime for everyone.
     */
    public static String About;
    /**
     * If it is still null when setLangSystem runs, a label gets a text made from its own name: a
     * space goes wherever a lower-case letter or digit meets a capital. This one becomes "Account
     * Name". FMUX01APLUS also registers it for its entSysUserAccountName key.
     */
    public static String AccountName;
    /**
     * A name-made text breaks only after a lower-case letter or digit, so the capitals of HW stay
     * joined to the next word and this reads "Accept Remote HWReset". FRM220100AS2 registers it
     * for its fhrMode key.
     */
    public static String AcceptRemoteHWReset;
    public static String AccessProtocol;
    public static String AccountPassword;
    public static String AccountGroup;
    public static String AccountStatus;
    public static String Ack;
    public static String Acked;
    public static String AckTime;
    /**
     * Being all capitals, it has no break point and is filled as "ACO" unchanged. FMUX01A, SML2000
     * and SML5000 register this same field for their ACO keys, so one text change shows on all
     * three devices.
     */
    public static String ACO;
    public static String Action;
    /**
     * A trailing digit, as in Action1 or Alarm1 to Alarm3, makes a separate field with its own
     * text. Callers must pick the exact variant; the numbered fields are not linked to the base
     * field.
     */
    public static String Action1;
    /**
     * A digit only causes a break when a capital follows it, so Action1 above fills as "Action1"
     * while this field fills as "Action Failed".
     */
    public static String ActionFailed;
    public static String ActionLog;
    public static String Active;
    public static String ActivePath;
    public static String ActiveRate;
    public static String Actor;
    public static String Add;
    /**
     * As a name-made text this reads "Add Agent Node", one space before each capital that follows
     * a lower-case letter.
     */
    public static String AddAgentNode;
    public static String AddAll;
    public static String AddNode;
    public static String Address;
    public static String Address1;
    public static String AddTo;
    public static String AddTree;
    public static String AddTreeNode;
    public static String Administrator;
    public static String AdminConsole;
    public static String AdvanceFunctions;
    public static String Agent;
    public static String Agent1;
    public static String AgentName;
    public static String AgentType;
    public static String Aggregate;
    /**
     * Filled as "Aggregate AIS". The break comes after the lower-case e, and the run of capitals
     * stays together. FMUX01APLUS passes it for entAggregateAIS.
     */
    public static String AggregateAIS;
    public static String AggregateConfig;
    public static String AggregateLOF;
    public static String AggregateRDI;
    public static String AIS;
    public static String Alarm;
    /**
     * Alarm1 to Alarm3 fill as "Alarm1", "Alarm2" and "Alarm3", because nothing after the digit is
     * a capital.
     */
    public static String Alarm1;
    public static String Alarm2;
    public static String Alarm3;
    public static String Alarms;
    public static String AlarmAudioSetting;
    public static String AlarmClear;
    /**
     * FMUX01APLUS passes this field for both the flash-saved and the trap-sent critical keys. Both
     * rows change together when its text changes.
     */
    public static String AlarmCritical;
    public static String AlarmList;
    public static String AlarmLog;
    public static String AlarmMajor;
    public static String AlarmMinor;
    public static String AlarmMode;
    /**
     * FMUX01A registers it for "Alarm-Relay", and both SML blocks register it for
     * "alarmRelayEnable". Its text therefore serves three device tables.
     */
    public static String AlarmRelay;
    public static String AlarmRelayConfig;
    public static String AlarmRelayStatus;
    public static String AlarmRecord;
    public static String AlarmSetting;
    /**
     * This is a String label. The AlarmSeverity LangObject fields declared further down are
     * separate fields, and only those LangObjects are entered into the severity dictionary.
     */
    public static String AlarmSeverity;
    public static String AlarmType;
    public static String AlarmWarning;
    public static String All;
    public static String AllEvent;
    public static String AllRacks;
    public static String AllRx;
    public static String AllSites;
    public static String AllSlots;
    public static String AllTx;
    /**
     * FMUX01A passes this for its "ALS" key and FMUX01APLUS for entAggregateConfigOeALS.
     * FRM220100AS2 maps its own "ALS" key to AutoLaserShutdownMode instead, so the same key shows
     * different text per device.
     */
    public static String ALS;
    public static String AppliedAgents;
    public static String Apply;
    public static String Apply1;
    public static String APS;
    public static String Audio;
    public static String AuthAccount;
    public static String AuthTrapConfig;
    public static String AuthPassword;
    public static String AutoAdjustTime;
    /**
     * A name-made text follows the field name letter for letter, so this reads "Auto Channel
     * Ajust". Changing the shown words without an explicit assignment means renaming the field and
     * every reader.
     */
    public static String AutoChannelAjust;
    public static String AutoLaserShutdown;
    /**
     * The numbered variants fill as "Auto Laser Shutdown1" and "Auto Laser Shutdown2". The digit
     * stays joined because no capital follows it.
     */
    public static String AutoLaserShutdown1;
    public static String AutoLaserShutdown2;
    public static String AutoLaserShutdownMode;
    public static String AutoLogoutSeconds;
    public static String AutoLightOffSeconds;
    public static String Automatic;
    public static String AutoNegotiation;
    public static String AutoSave;
    public static String AutoSaveInterval;
    public static String AutoSaveHistory;
    public static String AutoSelectClientMaster;
    public static String Back;
    public static String Back1;
    public static String Backup;
    public static String Backup1;
    public static String BackupNow;
    public static String BackupRule;
    public static String BackupType;
    public static String BaudRate;
    public static String BERT;
    /**
     * A capital followed by a capital is not a break point, so this fills as the single word
     * "BERTError".
     */
    public static String BERTError;
    public static String BERTClearCount;
    public static String BERTErrorBit;
    /**
     * Traced through the split: "r" before "B" and "t" before "R" are break points, while "T"
     * before "E" is not. The result is "BERTError Bit Rate".
     */
    public static String BERTErrorBitRate;
    public static String BERTErrorInsert;
    public static String BERTFunction;
    public static String BERTPatternStatus;
    public static String BERTRxBit;
    /**
     * BIAS and the later Bias field differ only by case. They are separate fields that fill as
     * "BIAS" and "Bias".
     */
    public static String BIAS;
    public static String BitError;
    public static String BitErrorRate;
    public static String Board;
    public static String BoardFailed;
    public static String BoardTemperature;
    /**
     * Filled as "Board Temperature Satus", spelled exactly as the name is.
     */
    public static String BoardTemperatureSatus;
    /**
     * ETU01A passes this for "perBPV" and FMUX04 passes it for "BPV", so both performance views
     * share one caption.
     */
    public static String BPV;
    public static String BPV1;
    public static String Bridge;
    public static String BridgeConfiguration;
    public static String BridgeID;
    public static String BridgeInformation;
    public static String BridgePort;
    public static String BridgePriority;
    public static String BriefMode;
    public static String BroadcastStormFilter;
    public static String Broker;
    public static String BrokerName;
    public static String Browser;
    public static String CableAdaptedStatus;
    public static String CallOut;
    public static String Cancel;
    public static String CardName;
    public static String CardUnsupported;
    public static String CardType;
    public static String CardStatus;
    public static String CardVersion;
    public static String Cascade;
    /**
     * All the capitals up to the lower-case "ock" stay together, so this fills as "CDRLock".
     */
    public static String CDRLock;
    public static String Center;
    public static String CH;
    public static String Chan;
    public static String Channel;
    /**
     * ETU01A registers Channel1, not Channel, for its "channel" key. That device therefore shows
     * the numbered variant's text.
     */
    public static String Channel1;
    /**
     * The digit before the capital C is a break point, giving "Channel1 Client".
     */
    public static String Channel1Client;
    public static String Channel1Line;
    public static String Channel2Client;
    public static String Channel2Line;
    public static String ChannelAOAMCounters;
    public static String ChannelBOAMCounters;
    public static String ChannelDefect;
    public static String ChannelOAMCounters;
    public static String Chassis;
    public static String ChassisID;
    public static String ChassisLink;
    /**
     * A field named Class does not affect the class literal Language.class used in setLangSystem,
     * because that is a type expression. java.lang.Class is also still reachable where a type is
     * expected.
     */
    public static String Class;
    public static String ClassAlarm;
    public static String ClassConfig;
    public static String ClassOfService;
    public static String ClassOperation;
    public static String Clear;
    /**
     * Worked split: "2D", "1Q" and "nT" are break points, giving "Clear802 Dot1 QVlan Table".
     * FRM220100AS2 passes it for clear1QvlanTable.
     */
    public static String Clear802Dot1QVlanTable;
    public static String ClearAlarmRecord;
    public static String ClearBitErrorRateAlarm;
    public static String ClearCount;
    public static String ClearErrorBitCounters;
    public static String ClearNow;
    public static String ClearOAMCounters;
    public static String ClearRMONCounters;
    public static String ClearRMONRx;
    public static String ClearRMONRx1;
    public static String ClearRMONTx;
    public static String ClearRMONTx1;
    /**
     * The common table maps "columnClearTime" to this field. getLang("columnClearTime") shows
     * whatever this held when setLangDevice ran.
     */
    public static String ClearTime;
    public static String ClearVlanTable;
    public static String Client;
    public static String ClientIPAddress;
    public static String ClientServicePort;
    public static String ClientSession;
    public static String ClientSideDDInfo;
    public static String ClientSideLinkStatus;
    public static String ClientSideLoopbackTest;
    public static String Clock;
    public static String ClockConfig;
    public static String ClockMonitor;
    public static String ClockSource;
    public static String ColdStartReboot;
    public static String CommunityString;
    public static String Completed;
    public static String ConfigActive;
    public static String ConfigExecute;
    public static String ConfigFileDownload;
    public static String ConfigFileUpload;
    public static String Connected;
    public static String ConnectFailed;
    public static String ConnectHttp;
    public static String Connection;
    public static String Connector;
    public static String ConnectorType;
    public static String ConnectTelnet;
    public static String ConsoleLogin;
    public static String Contact;
    public static String Contact1;
    public static String Control;
    public static String ControlCard;
    public static String ControlCardFans;
    /**
     * ETU01A's "speed" key takes this control port label, while its "dataPortSpeed" key takes
     * PortSpeed. The two speed rows are captioned independently.
     */
    public static String ControlPortSpeed;
    public static String Converter;
    public static String CORBAServer;
    /**
     * The lower-case o before S is a break point, so the name-made text is "Co S". CoS1 likewise
     * gives "Co S1".
     */
    public static String CoS;
    public static String CoS1;
    public static String Counters;
    /**
     * With only capitals before "ersion", this fills as "CPLDVersion". FRM220100AS2 passes it for
     * cardCPLDVer.
     */
    public static String CPLDVersion;
    public static String CPU;
    public static String CPU1;
    public static String CPUTemperature;
    public static String CPUTemperatureStatus;
    public static String CRC;
    public static String CRC4;
    public static String CreateVlanId;
    public static String Current;
    public static String CurrentActive;
    /**
     * The digits and the trailing lower-case "min" produce no break, so this reads "Current
     * Count15min".
     */
    public static String CurrentCount15min;
    public static String CurrentCRC4;
    public static String CurrentDay;
    public static String CurrentES;
    public static String CurrentSeconds;
    public static String CurrentStatus;
    public static String CurrentTime;
    public static String CurrentUAS;
    public static String CurrentValue;
    public static String CurrentWorkingOe;
    public static String CTCUnionTechnologies;
    /**
     * FMUX01A's "CTS" key and ETU01A's "cts" key become the same lowered string. The device code
     * keeps them apart: FMUX01A shows this field, and ETU01A shows CTSRTSMode.
     */
    public static String CTS;
    public static String CTSRTSMode;
    public static String CTSStatus;
    /**
     * FMUX01A passes this for "CV", and FMUX01APLUS passes it for the plural "CVs".
     */
    public static String CV;
    public static String Database;
    public static String DatabaseBackupPath;
    public static String DatabaseName;
    public static String DatabasePassword;
    public static String DatabaseServerIP;
    public static String DatabaseUsage;
    public static String DatabaseUser;
    /**
     * DatabaseUser and DatabaseUsername are separate fields. They fill as "Database User" and
     * "Database Username".
     */
    public static String DatabaseUsername;
    public static String DatabaseUpgradePath;
    public static String DataBit;
    public static String DataIn;
    public static String DataOut;
    public static String DataPort;
    public static String DataPort1;
    public static String DataPortMode;
    public static String DataPortInterface;
    public static String DataRate;
    public static String DataReadyDetect;
    /**
     * ETU01A passes Date for "dateSet", and FMUX01A and FMUX04 pass it for "Date". One text serves
     * all three devices.
     */
    public static String Date;
    public static String DateTime;
    public static String Day;
    /**
     * With no lower-case letters, this fills as "DCEDTE". The later DCEDTEMode field fills as
     * "DCEDTEMode".
     */
    public static String DCEDTE;
    public static String DCDSetting;
    public static String DCDStatus;
    /**
     * FRM220100AS2's "DD" key does not use this field; it maps to FiberFunction.
     */
    public static String DD;
    public static String DDInfo;
    public static String DDInfo1;
    public static String DDStatus;
    public static String DDTO;
    public static String Default;
    public static String DefaultPortCoS;
    public static String Defect;
    public static String Define;
    public static String Delete;
    public static String DeleteAll;
    public static String DeleteRecord;
    public static String DeleteRecordBefore;
    public static String DeleteNode;
    public static String DeleteTree;
    public static String DeleteVlanId;
    public static String Description;
    public static String Description1;
    public static String Description2;
    public static String DesignatedBridge;
    public static String DesignatedPort;
    public static String DesignatedRoot;
    public static String Detection;
    public static String DetectLevel;
    public static String Device;
    public static String DeviceList;
    public static String DeviceActive;
    public static String DeviceActiveMode;
    public static String DeviceDiscovered;
    public static String DeviceManaged;
    public static String DeviceNetworking;
    public static String DeviceNetworkingConfig;
    public static String DeviceReset;
    public static String DeviceAddress;
    public static String DeviceVersion;
    public static String DeviceView;
    public static String DHCPClient;
    public static String DigitalDiagnostic;
    /**
     * Filled as "DIPSwitch1" because the capitals before "witch" stay together. The SML blocks map
     * sw1 to sw4 onto DIPSwitch1 to DIPSwitch4 in order.
     */
    public static String DIPSwitch1;
    public static String DIPSwitch2;
    public static String DIPSwitch3;
    public static String DIPSwitch4;
    public static String DirectionMode;
    public static String DisableAlarmAudio;
    public static String Disconnect;
    public static String Division;
    /**
     * Unlike most labels, this field and the next one start with English text. A dialog that reads
     * them still shows a caption even when no language text has been applied.
     */
    public static String DlgLoadUser_Lab = "Choose Item:";
    /**
     * This field has text from the start, so setLangSystem never touches it. setLangCN is the
     * shown code that replaces it, and it does so only for run code 2.
     */
    public static String DlgLoadUser_Title = "Load Template";
    /**
     * The six time chooser labels run from largest to smallest unit: Lab1 is Year and Lab6 is
     * Second. Code that lays them out by suffix number relies on this order.
     */
    public static String DlgTimeChooser_Lab1 = "Year";
    public static String DlgTimeChooser_Lab2 = "Month";
    public static String DlgTimeChooser_Lab3 ="Day";
    public static String DlgTimeChooser_Lab4 = "Hour";
    public static String DlgTimeChooser_Lab5 = "Minute";
    public static String DlgTimeChooser_Lab6 = "Second";
    public static String DSRDTRMode;
    public static String DSRStatus;
    /**
     * The digit before the capital A is a break point, so this fills as "Dsx1 AIS". FMUX01APLUS
     * passes it for entDsx1AIS.
     */
    public static String Dsx1AIS;
    public static String Dsx1LOF;
    public static String Dsx1LOS;
    public static String DTR;
    public static String DTRStatus;
    public static String Duplex;
    public static String DuplexMode;
    public static String DuplexStatus;
    public static String DuplexType;
    public static String DuplicateEventRx;
    public static String E1;
    public static String E1Backup;
    public static String E1Channel;
    public static String E1FrameMode;
    public static String E1Impedance;
    public static String E1Mode;
    public static String E1Line;
    public static String E1Setting;
    /**
     * The digit before the capital T gives "E1 T1".
     */
    public static String E1T1;
    /**
     * Break points after both 1s give "E1 T1 Configuration".
     */
    public static String E1T1Configuration;
    public static String E1T1Select;
    public static String E1Timeslot;
    public static String EastFxTransceiver;
    public static String Ebit;
    public static String Edit;
    public static String EditAlias;
    public static String EditName;
    public static String EFS;
    public static String EgressMode;
    /**
     * FRM220100AS2's "EgressRateLimit" key maps to this Index field, not to EgressRateLimit, in
     * the same way that its "IRLIndex" key uses IngressRateLimitIndex.
     */
    public static String EgressRateLimitIndex;
    public static String EgressRateLimit;
    public static String EgressRateLimitMultiple;
    public static String ElementManagementConsole;
    public static String Empty;
    public static String Empty1;
    public static String EMSInstallPath;
    /**
     * This fills as "EMSServer", since capitals before "erver" give no break point.
     */
    public static String EMSServer;
    /**
     * These EMS node labels also carry English defaults. Column1 to Column3 are "Select", "Name"
     * and "IP", in that left-to-right order, so a table built from them by suffix number gets its
     * headers in that sequence.
     */
    public static String EMSNodes_Border = "EMS Managed Nodes";
    public static String EMSNodes_Column1 = "Select";
    public static String EMSNodes_Column2 = "Name";
    public static String EMSNodes_Column3 = "IP";
    public static String EMSNodes_NodeBorder ="Link Node";
    public static String EMSNodes_NodeTitle = "Get Monitor Node";
    public static String EMSNodes_Title ="Get Node";
    public static String Enable;
    public static String EnableAlarmAudio;
    public static String EnableAudio;
    public static String EnablePolling;
    public static String EnableRADIUSAuthentication;
    public static String EnableTrapForwarding;
    public static String EPLDVersion;
    public static String Error;
    public static String ErrorInsert;
    public static String ErrorSecond;
    public static String ErrorStatus;
    public static String ErrorType;
    public static String ES;
    public static String ES1;
    public static String ETCSetting;
    /**
     * FMUX01APLUS passes this for entEtherLinkDown. Filled, it reads "Ethernet Link Down".
     */
    public static String EthernetLinkDown;
    public static String EvaluationVersion;
    public static String Event;
    public static String EventSave;
    public static String EventSendTrap;
    public static String EventTx;
    public static String EveryDay;
    public static String EveryWeek;
    public static String EveryMonth;
    public static String Exit;
    public static String Export;
    public static String Export1;
    public static String ExternalClock;
    public static String ExternalClockLOS;
    public static String Facility;
    public static String Failover;
    public static String Fan;
    public static String Fans;
    public static String Fan1Fail;
    /**
     * This fills as "Fan1 RPM". Both SML blocks pass it for "fan1Rpm".
     */
    public static String Fan1RPM;
    public static String Fan1Status;
    public static String Fan2Fail;
    public static String Fan2RPM;
    public static String Fan2Status;
    public static String Fan3RPM;
    public static String Fan4RPM;
    public static String Fan5RPM;
    public static String FanMode;
    public static String FanModule;
    public static String FanFailed;
    /**
     * FMUX04's "FEF" key shows FarEndFault, while FRM220100AS2's "FEF" key shows
     * FarEndFaultStatus.
     */
    public static String FarEndFault;
    public static String FarEndFaultStatus;
    public static String FarEndFaultLOS;
    public static String Fault;
    public static String FCS;
    public static String FeedVoltage;
    public static String FEF;
    public static String Fiber;
    /**
     * FRM220100AS2 passes this both for its "Fiber1" key and as the first half of the X1LKDn
     * label. With name-made texts, that label reads "Fiber1 Link Down".
     */
    public static String Fiber1;
    public static String Fiber1DDInfo;
    public static String Fiber1ClientDDInfo;
    public static String Fiber1LineDDInfo;
    public static String Fiber2;
    public static String Fiber2DDInfo;
    public static String Fiber2ClientDDInfo;
    public static String Fiber2LineDDInfo;
    public static String Fiber3DDInfo;
    public static String FiberFail;
    public static String FiberFunction;
    public static String FiberLinkDown;
    public static String Fiber1LinkDown;
    public static String Fiber2LinkDown;
    public static String FiberRxLoss;
    public static String Fiber1RxLoss;
    /**
     * FRM220100AS2 passes this for LLFMode1, and Fiber2LinkLoss serves LLFMode2.
     */
    public static String Fiber1LinkLoss;
    public static String Fiber2RxLoss;
    public static String Fiber2LinkLoss;
    public static String FiberType;
    public static String FiberStatus;
    public static String FiberWorkingChannel;
    /**
     * This field named File sits in the same class that imports java.io.File. Inside this class
     * the simple name File in an expression refers to this String field. The type java.io.File is
     * still reached where a type is expected.
     */
    public static String File;
    /**
     * The upload and download extension keys under FMUX01APLUS both pass this field.
     */
    public static String FileNameExtension;
    public static String FileManagement;
    public static String Filename;
    public static String FilePath;
    public static String Filter;
    public static String FinalReceiveBytes;
    public static String FinalTransmitBytes;
    public static String Find;
    public static String FindNode;
    public static String First;
    public static String FlowControl;
    public static String ForwardCRCFrame;
    public static String ForwardDelayTime;
    public static String ForwardingIPAddress;
    public static String ForwardingLogic;
    public static String ForwardPauseFrame;
    /**
     * FMUX04 passes it for "FpgaVersion" and FRM220100AS2 for cardFPGAVer.
     */
    public static String FPGAVersion;
    public static String Frame;
    public static String FrameEgressType;
    public static String FrameFormat;
    public static String FrameMode;
    public static String FreeTimeslot;
    public static String From;
    public static String From1;
    public static String FromTime;
    public static String FTPServer;
    public static String FullFractionalE1T1;
    public static String Function;
    public static String FunctionKey;
    public static String FWVersion;
    /**
     * FMUX01A passes FWVersion1 for "Firmware51-Version", while FRM220100AS2 passes plain
     * FWVersion for cardFWVer.
     */
    public static String FWVersion1;
    public static String FX;
    public static String Fx1;
    public static String Fx2;
    /**
     * This fills as "FXOFXS", because there is no lower-case letter to break after.
     */
    public static String FXOFXS;
    public static String FXSHook;
    /**
     * The 3 before the capital E is a break point, giving "G703 External Clock".
     */
    public static String G703ExternalClock;
    public static String GFPAlarm;
    public static String Group;
    public static String HDLCFlowControl;
    public static String Help;
    public static String HelloTime;
    public static String Historical;
    /**
     * This fills as "History15 Min". The break falls between the digit and the capital M.
     */
    public static String History15Min;
    public static String HistoryDay;
    public static String HostAddress;
    public static String HostPort;
    public static String Hour;
    public static String HWReset;
    public static String HWVersion;
    public static String Id;
    public static String Identifier;
    public static String IdleCode;
    public static String Impedance;
    public static String Import;
    public static String ImportLicense;
    /**
     * FRM220100AS2 maps "RmonIn" to In and "RmonOut" to Out, so these short words head its RMON
     * columns.
     */
    public static String In;
    public static String InBandManagement;
    public static String Index;
    public static String Information;
    public static String InformationRx;
    public static String InformationTx;
    /**
     * FRM220100AS2 passes InformRom1 and InformRom2 for InfoROM1 and InfoROM2, and InformRomSN1
     * and InformRomSN2 for SN1 and SN2.
     */
    public static String InformRom1;
    public static String InformRom2;
    public static String InformRomSN1;
    public static String InformRomSN2;
    public static String IngressFilter;
    public static String IngressRateLimitIndex;
    public static String IngressRateLimit;
    public static String IngressRateLimitMultiple;
    public static String Install;
    public static String Installation;
    public static String InstallServerManagementTools;
    public static String InstallClientManagementTools;
    public static String InstallDB;
    public static String InstallOption;
    public static String InstallServerAndTools;
    public static String InsertErrorBit;
    public static String Interface;
    public static String Interval;
    /**
     * interval1 and intervalSecond start with a lower-case letter, unlike their neighbours.
     * Callers must use the exact case, because Java names are case-sensitive and Interval and
     * interval1 are distinct fields.
     */
    public static String interval1;
    /**
     * Filled as "Interval ES". ETU01A passes it for perLONG-Interval-CurrES.
     */
    public static String IntervalES;
    public static String IntervalIndex;
    /**
     * The name-made text keeps the lower-case start, giving "interval Second". IntervalSecond
     * further down is a separate field that fills as "Interval Second".
     */
    public static String intervalSecond;
    public static String IntervalUAS;
    public static String IOClockSlot;
    public static String IP;
    public static String IPAddress;
    public static String IPGateway;
    public static String IPNetworkMask;
    public static String Item;
    public static String Item1;
    /**
     * ITEM, Item and Item1 are three separate fields. They differ only by case or suffix, so each
     * needs its own text.
     */
    public static String ITEM;
    /**
     * This fills as "Java JREPATH". The break comes after the lower-case a, and the capitals stay
     * joined.
     */
    public static String JavaJREPATH;
    public static String JitterDirection;
    public static String Job;
    public static String JobItem;
    public static String JobType;
    public static String JumboFrameActive;
    /**
     * Filled as "Keey History File", spelled as the name is.
     */
    public static String KeeyHistoryFile;
    public static String KeeyRecord;
    public static String LAN;
    public static String LanguageSet;
    public static String LanPort;
    public static String Laser;
    public static String LaserOutput;
    public static String Last;
    public static String Last1;
    public static String LastBackupTime;
    public static String LastRestoreTime;
    public static String LB;
    /**
     * FMUX01APLUS passes this for entT1ConfigT1Lbo.
     */
    public static String LBO;
    public static String LBSelect;
    public static String LCDLogin;
    public static String LeasedLineMode;
    public static String LedStatus;
    public static String Left;
    public static String LeftReleaseSecond;
    public static String LFD;
    /**
     * LineCode serves ETU01A's "lineCode", FMUX01A's "Line-Code", FMUX04's "Linecode" and the
     * FMUX01APLUS E1 and T1 line coding keys. Its text changes all of them.
     */
    public static String LineCode;
    public static String LineCodeViolation;
    public static String LineCodeViolation1;
    public static String LineSideLinkStatus;
    public static String LineSideLoopbackTest;
    public static String LineSideDDInfo;
    public static String LineType;
    public static String LengthUnit;
    public static String Link;
    public static String Link1;
    public static String LinkAlarm;
    public static String LinkDown;
    public static String LinkFaultPassThrough;
    public static String LinkFaultPassThrough1;
    public static String LinkFaultPassThrough2;
    public static String LinkLength;
    public static String LinkLoss;
    public static String LinkLossForwarding;
    public static String LinkLossForwardingLogic;
    public static String LinkStatus;
    public static String LLB;
    public static String LLBStatus;
    public static String LOA;
    public static String Loading;
    public static String LoadDefaultSetting;
    public static String LoadSnmpDefault;
    public static String LoadTree;
    public static String LoadUserSetting;
    public static String Local;
    public static String LocalLoopback;
    public static String LocalSync;
    public static String Location;
    public static String LockReleaseAction;
    /**
     * Fields declared without an initializer hold null until something assigns them. Code that
     * concatenates one gets the text "null", and code that calls a method on one throws
     * NullPointerException.
     */
    public static String Login;
    public static String Logout;
    public static String LoginUserName1;
    public static String LoginPassword1;
    public static String Loop;
    public static String Loopback;
    public static String LoopbackAll;
    public static String LoopbackControlRx;
    public static String LoopbackControlTx;
    public static String LoopbackLLB;
    public static String LoopbackRLB;
    /**
     * LoopbackTest is passed for FMUX01A's "Loopback", FRM220100AS2's "RemoteLBTest" and the SML
     * "LBTest" keys.
     */
    public static String LoopbackTest;
    public static String LoopbackTestFunction;
    public static String LoopbackTestStatus;
    public static String LoopbackRRLB;
    /**
     * The line break inside this declaration has no effect; it is still an ordinary String field
     * with no initializer.
     */
    public static String
            LongCount24hr;
    public static String LoopbackStatus;
    public static String NoLicense;
    public static String MemoryUsage;
    public static String LoopDetection;
    public static String LongTermES;
    public static String LongTermSES;
    public static String LongTermUAS;
    public static String LongTermSeconds;
    public static String LOM;
    public static String LOMF;
    public static String LossOfSignal;
    public static String LossMultiFrame;
    public static String LossPropagation;
    /**
     * This fills as "MACAddress", because capitals before "ddress" give no break point.
     */
    public static String MACAddress;
    public static String MACLearning;
    /**
     * FMUX04 passes this for its "MainVersion" key, so the key and the label do not share a name.
     */
    public static String MainBoardVersion;
    public static String Major;
    public static String MajorAlarm;
    public static String MajorAlarmAudio;
    public static String MajorAlarmSetting;
    public static String Manage;
    public static String Management;
    public static String Management1;
    public static String Management2;
    /**
     * ManagementVID fills as "Management VID" and ManagementVLANID as "Management VLANID".
     * FRM220100AS2 uses the first, and FMUX01APLUS uses the second.
     */
    public static String ManagementVID;
    public static String ManagementVLANID;
    public static String Manual;
    public static String MasterTiming;
    public static String MaxAgeSetting;
    public static String Maximum;
    public static String MaximumAgeTime;
    public static String MaximumOAMPDUSize;
    /**
     * The common "columnMessage" key passes Message1, not this field, so the column header can be
     * worded apart from other uses of Message.
     */
    public static String Message;
    public static String Message1;
    public static String MessageKeyword;
    public static String Messenger;
    public static String MessengerName;
    public static String Min;
    public static String Minor;
    public static String MinorAlarm;
    public static String MinorAlarmAudio;
    public static String MinorAlarmSetting;
    /**
     * FRM220100AS2 passes Mode for both alarmMajorMode and alarmMinorMode, so both rows carry the
     * same caption.
     */
    public static String Mode;
    /**
     * Model is the second half of the three joined FRM220100AS2 model labels. A null here at that
     * time would make them end in "null".
     */
    public static String Model;
    public static String ModelID;
    public static String ModelType;
    public static String Multiplier;
    public static String Month;
    public static String Month1;
    public static String MoveNodeUp;
    public static String MoveNodeDown;
    public static String MulticastStormFilter;
    public static String MultiDeviceView;
    public static String Multiple;
    /**
     * Name is passed for "columnName" and for FMUX01APLUS's entSysInfoName. The common "Name" key
     * itself maps to AgentName.
     */
    public static String Name;
    public static String Name1;
    public static String Name2;
    public static String Name3;
    public static String NameServicePort;
    public static String NodeIP;
    public static String NodeName;
    public static String NodeNewName;
    public static String NodeType;
    public static String Negotiation;
    public static String NegotiationMode;
    public static String Network;
    public static String Networking;
    public static String NetworkingService;
    /**
     * FMUX01APLUS passes this for entTkEtherManagementMode. Filled, it reads "Network Management
     * Mode".
     */
    public static String NetworkManagementMode;
    public static String NMCChannel;
    public static String NMCChannelBit;
    public static String Next;
    public static String Next1;
    public static String No;

    public static String NoData;
    public static String NoLimit;
    public static String NotAck;
    public static String NonAcked;
    public static String NonAckedEvent;
    /**
     * Filled as "Not Appied Agents", spelled exactly as the field name.
     */
    public static String NotAppiedAgents;

    public static String NotClear;
    public static String NotPolling;
    /**
     * From here on, fields start with built-in English text, so they show something readable even
     * if nothing else assigns them. Any replacement must keep the same leading or trailing spaces
     * and line breaks, because some of these texts are written to be joined with other text.
     */
    public static String NMSAdmin_BackupFail = "Backup failed" ;
    public static String NMSAdmin_BrokerServerStop = "Broker Server Stopping..." ;
    public static String NMSAdmin_Button_PerformanceDel = "Delete Performance Records" ;
    public static String NMSAdmin_Button_PollingAdd = "Add Polling Driver" ;
    public static String NMSAdmin_Button_PollingDel = "Delete Polling Driver" ;
    public static String NMSAdmin_Button_PollingEdit = "Edit Poling Driver" ;
    public static String NMSAdmin_Button_TrapDel = "Delete Trap Records" ;
    public static String NMSAdmin_CorbaServerStop = "CORBA Server Stopping..." ;
    public static String NMSAdmin_DeleteFail = "Delete failed" ;
    public static String NMSAdmin_LicenseMsg = "Import license file(SN.txt) already finished" ;
    public static String NMSAdmin_License_Error = "The MAC address is not valid for license!" ;
    public static String NMSAdmin_LoginFail = "Login Failed" ;
    public static String NMSAdmin_PerfDel_Title = "Delete Performance Records" ;
    public static String NMSAdmin_TabDiscovery = "Discovery" ;
    public static String NMSAdmin_TabMessengers = "Messengers" ;
    public static String NMSAdmin_TrapDel_DateTime = "Date & Time" ;
    public static String NMSAdmin_TrapDel_FromTime = "From system time:" ;
    public static String NMSAdmin_TrapDel_Title = "Delete Trap Records" ;
    public static String NMSAdmin_TrapDel_ToTime = "To system time:" ;
    public static String NMSAdminPanel_agent_Lab7 = "MIB File" ;
    public static String NMSAdminPanel_artist_actionlog_title = "ActionLogs" ;
    public static String NMSAdminPanel_artist_clientlog_title = "ClientLogs" ;
    public static String NMSAdminPanel_artist_clients_title = "Clients" ;
    /**
     * The trailing "\n" puts whatever is appended after this question on its own line. Dropping it
     * would run the two texts together.
     */
    public static String NMSAdminPanel_broker_delete_Msg = "Do you want delete selected broker ? \n" ;
    public static String NMSAdminPanel_broker_delete_Title = "Delete Borker" ;
    public static String NMSAdminPanel_broker_update_Title = "Update Broker" ;
    /**
     * Ends in "\n" for the same reason: the appended text goes on the next line.
     */
    public static String NMSAdminPanel_clientact_clear_Msg1 = "Do you want to delete action log ? \n" ;
    /**
     * Only Lab1, Lab3 and Lab6 are declared for this panel. The suffix is a position name, not a
     * count of labels.
     */
    public static String NMSAdminPanel_driver_Lab1 = "Broker Id" ;
    public static String NMSAdminPanel_driver_Lab3 = "Delay Read" ;
    public static String NMSAdminPanel_driver_Lab6 = "Driver Type" ;
    /**
     * The space before the colon is part of the text. setLangCN keeps the same " :" layout in its
     * replacements for Lab7 to Lab9.
     */
    public static String NMSAdminPanel_email_Lab7 = "Agent :" ;
    public static String NMSAdminPanel_email_Lab8 = "Filter Text :" ;
    public static String NMSAdminPanel_email_Lab9 = "Mask Text :" ;
    public static String NMSAdminPanel_email_update_Title = "Update Filter" ;
    /**
     * The escaped quotes show the word all in quotation marks. The "\n"-terminated variant on the
     * next line is the one meant to have text appended.
     */
    public static String NMSAdminPanel_threshold_clear_Msg = "Do you want to clear \"all\" performance records ?";
    public static String NMSAdminPanel_threshold_clear_Msg1 = "Do you want to clear performance records ? \n" ;
    public static String NMSAdminPanel_threshold_clear_Title = "Clear Performance" ;
    public static String NMSAdminPanel_traplist_clear_Msg = "Do you want to delete \"all\" alarm trap list ?" ;
    public static String NMSAdminPanel_traplist_clear_Msg1 = "Do you want to delete alarm trap list ? \n" ;
    public static String NMSAdminPanel_traplist_clear_Title = "Clear TrapList" ;
    /**
     * This is the first half of a message whose second half is the next field. Neither half has a
     * space at its joining end, so whatever is placed between them must provide the spacing.
     */
    public static String NMSClient_Error_NodeNotInsert_1 = "Copied node\'s children" ;
    public static String NMSClient_Error_NodeNotInsert_2 = "are existed in!" ;
    /**
     * The filter pane buttons are declared in text order (1, 10, 11, 2, ...), not numeric order.
     * Button5 to Button7 are not declared here.
     */
    public static String NMSClient_FilterPane_Button1 = "Date & Time" ;
    public static String NMSClient_FilterPane_Button10 = "Real-Time" ;
    public static String NMSClient_FilterPane_Button11 = "Set" ;
    public static String NMSClient_FilterPane_Button2 = "Body Filter Select" ;
    public static String NMSClient_FilterPane_Button3 = "Body Mask Select" ;
    /**
     * This is tooltip text, not a caption. setLangCN replaces it with Chinese text of the same
     * meaning.
     */
    public static String NMSClient_FilterPane_Button4_Tip = "Only First Page will refresh automatically" ;
    public static String NMSClient_FilterPane_Button8 = "Clear" ;
    public static String NMSClient_FilterPane_Button9 = "Agent Select" ;
    public static String NMSClient_FilterPane_Check1 = "Show not clear only" ;
    public static String NMSClient_FilterPane_Lab1 = "From Time:" ;
    public static String NMSClient_FilterPane_Lab2 = "To Time:" ;
    public static String NMSClient_FilterPane_Lab3 = "Agent\'s name:" ;
    public static String NMSClient_FilterPane_Lab4 = "Body\'s filter text:" ;
    public static String NMSClient_FilterPane_Lab5 = "Body\'s mask text:" ;
    /**
     * Holds the starting page indicator, first page of one. A page count that changes means this
     * text gets replaced at run time, not edited here.
     */
    public static String NMSClient_FilterPane_Lab6 = "Current Page: 1/1" ;
    public static String NMSClient_FilterPane_Radio1 = "Show ack only" ;
    public static String NMSClient_FilterPane_Radio2 = "Show not ack only" ;
    public static String NMSClient_FilterPane_Radio3 = "Show ack/not ack" ;
    public static String NMSClient_FilterPane_Title1 = "Filter / Masker" ;
    public static String NMSClient_FilterPane_Title2 = "Show Action" ;
    /**
     * The leading space separates this suffix from the text it is appended to, for example
     * "Console" + " ( logout )" gives "Console ( logout )".
     */
    public static String NMSClient_Frame_logout_Title = " ( logout )" ;
    public static String NMSClient_login_Msg1 = "Broker service unavailable" ;
    /**
     * The trailing space separates the user name appended after it, for example "Access denied for
     * user " + "admin" gives "Access denied for user admin".
     */
    public static String NMSClient_login_Msg2 = "Access denied for user " ;
    public static String NMSClient_login_Title1 = "Init Failed" ;
    public static String NMSClient_login_Title2 = "Login Failed" ;
    public static String NMSClient_NodeNoCopied = "No child node is selected to be copied" ;
    public static String NMSClient_OptionsEdit = "Edit Node" ;
    public static String NMSClient_OptionsHandle = "Show Handle" ;
    public static String NMSClient_OptionsRoot = "Show Root" ;
    public static String NMSClient_OptionsTitle = "Preferences" ;
    public static String NMSClient_PMTable_Title = "Performance List" ;
    public static String NMSClient_refresh_thrashold_table_Error = "Cannot get Performance data!" ;
    public static String NMSClient_refresh_traplist_table_Error = "Cannot get Traps data!" ;
    public static String NMSClient_RunUpAction_MsgTitle = "Toolkit" ;
    /**
     * This field and the next one frame a type name. This one ends with a space and the next one
     * starts with one, for example "Agent with type " + "X" + " can not be added".
     */
    public static String NMSClient_setTreeModel_Msg = "Agent with type " ;
    public static String NMSClient_setTreeModel_Msg1 = " can not be added" ;
    public static String NMSClient_setTreeModel_Tree_Root1 = "Console logout" ;
    public static String NMSClient_showLoginDialog_Title = "Login" ;
    public static String NMSClient_TableGraph = "PMGraph" ;
    public static String NMSClient_ToolSet_Button1 = "Show Rack" ;
    public static String NMSClient_ToolSet_RemoteRackMsg1 = "Remote Rack connection is lost!" ;
    /**
     * The static block below assigns "Type" again, and setLangCN may replace it later. Reading it
     * after construction with code 2 gives the Chinese text.
     */
    public static String NMSClient_ToolType = "Type" ;
    /**
     * This field and the next are the two captions of one start/stop toggle. Only this one has a
     * trailing space, so the two texts differ in length by one character.
     */
    public static String NMSClient_TrapReal_button1 = "Stop Trap " ;
    public static String NMSClient_TrapReal_button1_1 = "Start Trap" ;
    public static String NMSClient_TrapReal_button2 = "Clear Trap" ;
    /**
     * setLangCN replaces Column1, Column2, Column3 and Column5 but not Column4. The IP header
     * keeps its English text in every language.
     */
    public static String NMSClient_TrapReal_Column1 = "Index" ;
    public static String NMSClient_TrapReal_Column2 = "Timestamp" ;
    public static String NMSClient_TrapReal_Column3 = "Agent" ;
    public static String NMSClient_TrapReal_Column4 = "IP" ;
    public static String NMSClient_TrapReal_Column5 = "Message" ;
    public static String NMSClient_TrapReal_title = "Real-Time Traps List" ;
    public static String NMSClient_TreeDelSelect = "Select tree to delete" ;
    public static String NMSClient_TreeLoadName = "Please select the tree to load" ;
    public static String NMSDbAdapter_connectDB_Msg = "Cannot connect to database!" ;
    public static String NMSDbAdapter_executeQuery_Msg = "Cannot get Data from database!" ;
    /**
     * The trailing space leaves room for appended details such as a table name.
     */
    public static String NMSDbDriver_fuelingQueries_Msg = "SQL database table not intial or type incorrect " ;
    public static String NMSDbDriver_fuelingQueries_MsgTitle = "Table Error" ;
    /**
     * The trailing space separates the user name appended after it, the same as the client login
     * message.
     */
    public static String NMSDbDriver_login_Msg = "SQL access denied for user " ;
    public static String NMSDbDriver_login_Title = "Login Failed" ;
    public static String NmsMapDataBaseObjectTool_ButtonACO = "Stop alarm delivery" ;
    public static String NmsMapDataBaseObjectTool_ButtonClear = "Clear" ;
    public static String NmsMapDataBaseObjectTool_ButtonClear_Tip = "Erase map from server" ;
    public static String NmsMapDataBaseObjectTool_ButtonLoad = "Load" ;
    public static String NmsMapDataBaseObjectTool_ButtonLoad_Tip = "Load map from server" ;
    public static String NmsMapDataBaseObjectTool_ButtonNew = "New" ;
    public static String NmsMapDataBaseObjectTool_ButtonNew_Tip = "Create new map" ;
    public static String NmsMapDataBaseObjectTool_ButtonStore = "Store" ;
    public static String NmsMapDataBaseObjectTool_ButtonStore_Tip = "Store map on server" ;
    public static String NmsRepository_MsgAdd1 = "Input new node name" ;
    public static String NmsRepository_MsgAdd2 = "Choose node type" ;
    public static String NmsRepository_MsgAdd2Title = "Add Node" ;
    public static String NmsRepository_MsgDel = "Are you sure to delete node from Repository ?" ;
    public static String NmsRepository_MsgNew = "Input root name" ;
    public static String NMSServer_Error_AgentList = "Agents list is empty, no agents be added!" ;

    /**
     * Back to fields with no initializer. They stay null until assigned.
     */
    public static String NTP;
    public static String Number;
    public static String Number1;

    public static String OAMChannelAMode;
    public static String OAMChannelBMode;
    public static String OAMChannelMode;
    public static String OAMCounters;
    /**
     * FRM220100AS2's "oamRxDupEvent" key uses DuplicateEventRx, not this field. This Oam-prefixed
     * label is not among the device entries shown.
     */
    public static String OamDupEventRx;
    public static String OamEventTx;
    public static String OamInfoRx;
    public static String OamInfoTx;
    public static String OamLoopbackRx;
    public static String OamLoopbackTx;
    public static String OAMLooped;
    public static String OAMRLBStatus;
    public static String OamRx;
    public static String OamTx;
    public static String OamUniEventRx;
    public static String OamVarRequestRx;
    public static String OamVarRequestTx;
    public static String OamVarResponsetRx;
    public static String OamVarResponsetTx;
    public static String OamVarOuiRx;
    public static String OamVarOuiTx;
    public static String OamVarunknowRx;
    public static String OeLock;
    /**
     * This is the only field in its group starting in lower case. Filled, it reads "oe Lock Auto
     * Relese Second", and FMUX01APLUS passes it for entAggregateConfigoeLockAutoRelSec.
     */
    public static String oeLockAutoReleseSecond;
    public static String OeLockedStatus;
    public static String OeLockRuleInterval;
    public static String OeLockRuleSwitch;
    public static String OeLockSwitch;
    public static String OeRevertive;
    public static String OffHook;
    public static String OIDDescription;
    public static String OK;
    public static String OldES;
    public static String OldUAS;
    public static String OnHook;
    public static String ONOFF;
    public static String OP;
    public static String OPRx;
    public static String OpenFail;
    public static String OpenTool;
    public static String OperationMode;
    public static String OperationTarget;
    public static String Operator;
    /**
     * The common table uses Operator for "operator" and Operator1 for "columnOperator", so each
     * place can be worded on its own.
     */
    public static String Operator1;
    public static String Optical;
    public static String Optical1;
    public static String Optical1Enable;
    public static String Optical2Enable;
    public static String OpticalChannel;
    public static String OpticFiberProtection;
    public static String Options;
    public static String OrDeleteAll;
    public static String OriginVesion;
    public static String OUIRx;
    public static String OUITx;
    public static String Out;
    public static String Output;
    public static String Owner;
    public static String Page;
    public static String Param;
    public static String ParameterSetting;
    public static String Parity;
    /**
     * SML blocks pass PartNo for both "cardPartNo" and "controlPartNo", so card and control rows
     * share this caption.
     */
    public static String PartNo;
    public static String PassKey;
    public static String Password;
    public static String Pattern;
    public static String PathCost;
    public static String PauseFrame;
    public static String PauseFrameMode;
    public static String PayloadScramble;
    public static String PCMMode;
    public static String Performance;
    public static String PerformanceLog;
    /**
     * This fills as "Performance TCA". FMUX01APLUS passes it for entPmTCA.
     */
    public static String PerformanceTCA;
    public static String PhoneNumber;
    public static String Phone;
    public static String Phone1;
    public static String PhoneConfig;
    public static String PhoneModule;
    public static String PhoneStatus;
    public static String Poll;
    public static String PollAll;
    /**
     * These chart texts carry built-in English defaults, unlike the uninitialized fields around
     * them.
     */
    public static String PMGraphs_Button = "Launch Graphs";
    /**
     * The 2 in this text is only part of the message. Editing it here changes what the user reads
     * and nothing else.
     */
    public static String PMGraphs_setChart_Msg = "No enough data, need 2 data records at least!";
    /**
     * The 1000 here is likewise only text. Keep it in step with whatever limit the message
     * describes.
     */
    public static String PMGraphs_setChart_Msg1 = "Data overflow, the data limit is 1000 records!";
    public static String PMGraphs_setPansel_Lab8 = "By Period:";
    public static String PMGraphs_setPansel_Title = "Time";
    public static String PMGraphs_setPansel_Title2 = "Graphics";
    /**
     * Uninitialized fields resume here. They read as null until assigned.
     */
    public static String Polling;
    public static String PollingAgent;
    public static String PollingName;
    public static String PollName;
    /**
     * FMUX01APLUS passes the general Port label for entSnmpTrapPortNo. Changing Port's text also
     * retitles the trap port row.
     */
    public static String Port;
    public static String Port1;
    public static String Port2;
    public static String PortActive;
    public static String PortConfig;
    public static String PortConfiguration;
    public static String PortID;
    public static String PortInformationAndConfiguration;
    public static String PortMode;
    public static String PortPriority;
    public static String PortRateEgress;
    public static String PortRateIngress;
    public static String PortReset;
    public static String PortSpeed;
    public static String PortState;
    public static String PortType;
    /**
     * This fills as "Port VID". The capitals of VID stay together because no lower-case letter
     * precedes the break.
     */
    public static String PortVID;
    public static String PortVLAN;
    public static String PortVLANMode;
    public static String PortRedundancyMode;
    public static String Power;
    public static String Power1Fail;
    public static String Power1Status;
    public static String Power1Type;
    public static String Power2Fail;
    public static String Power2Status;
    public static String Power2Type;
    public static String PowerFailed;
    public static String PowerFailure;
    public static String PowerMonitor;
    /**
     * PowerOff is the shared suffix of the FRM220100AS2 RemoPWROFF labels. With name-made texts,
     * "RemoAPWROFF" reads "Remote A Power Off", since RemoteA fills as "Remote A".
     */
    public static String PowerOff;
    public static String PowerLoss;
    public static String RxPowerMargin;
    public static String PresentStatus;
    public static String Previous;
    public static String PrimaryStatus;
    public static String PrimaryRxPowerLevel;
    /**
     * FRM220100AS2 passes Priority for both bridgePrioritySetting and portPrioritySetting, and
     * FMUX01APLUS passes it for entTkEtherPortQosPriority.
     */
    public static String Priority;
    public static String PriorityForTag;
    public static String PriorityRemark;
    public static String Privilege;
    public static String Protection;
    public static String ProtectMode;
    public static String Private;
    public static String ProtectCardNumber;
    public static String Products;
    public static String ProfileOperation;
    public static String ProfileFactoryDefault;
    public static String Public;
    public static String PVID;
    /**
     * The lower-case n before Q is a break point, so this fills as "Qin Q".
     */
    public static String QinQ;
    public static String QinQActive;
    public static String QinQSupport;
    /**
     * The lower-case o before S gives "Qo S" as the name-made text. Only an explicit assignment
     * shows the acronym whole.
     */
    public static String QoS;
    public static String QoSConfig;
    public static String QoSMode;
    public static String QoSPriority;
    public static String QoSPriorityMode;
    /**
     * Worked split: "oS" and "yR" are break points, while "SP" is not. The result is "Qo SPriority
     * Rate". FRM220100AS2 passes it for QosPriRate.
     */
    public static String QoSPriorityRate;
    public static String QoSPortPriority;
    public static String Question;
    public static String Queue;
    public static String QueueConfig;
    public static String Rack;
    public static String RAI;
    public static String RADIUSAuthentication;
    public static String RADIUSServerIPAddress;
    public static String Rate;
    public static String RateConfig;
    public static String RateLimit;
    public static String RCSetting;
    public static String RD;
    public static String ReadCommunity;
    public static String ReadCommunity1;
    public static String ReceiveAIS;
    public static String ReceiveBytes;
    public static String ReceiveDataRateGroup;
    public static String ReceiveDataRate;
    public static String ReceiveMessage;
    public static String ReceiveTime;
    public static String ReceiveTimingSource;
    public static String ReceiverEmail;
    public static String RecordNumber;
    public static String RecordDeletion;
    public static String RecordReservation;
    public static String Recount;
    public static String RecreateConfig;
    public static String RedundancyMode;
    public static String Refresh;
    public static String Remark;
    public static String Remote;
    /**
     * RemoteA starts the FRM220100AS2 remoteAModel and RemoAPWROFF labels, joined with a space to
     * Model and PowerOff.
     */
    public static String RemoteA;
    public static String RemoteAHWReset;
    public static String RemoteB;
    public static String RemoteBHWReset;
    public static String RemoteC;
    public static String RemoteConfig;
    public static String RemoteD;
    public static String RemoteDevice;
    public static String RemoteFiberLinkDown;
    public static String RemoteHWReset;
    public static String RemoteLoopback;
    public static String RemoteLoopbackTest;
    public static String RemoteLoss;
    public static String RemotePower;
    public static String RemotePowerFail;
    /**
     * Traced: "eA" and "rO" are break points and "AP" is not, giving "Remote APower Off".
     * FRM220100AS2's own power-off label is built from RemoteA and PowerOff instead.
     */
    public static String RemoteAPowerOff;
    public static String RemoteBPowerOff;
    public static String RemotePowerStatus;
    public static String RemoteTLPT;
    public static String RemoteUTPLinkDown;
    public static String RemoteUntoRemoteLoopback;
    public static String RemoteSync;
    public static String Remove;
    public static String RemoveAll;
    public static String RemoveAll1;
    /**
     * Break points "2D", "1Q", "nT" and "oD" give "Reset802 Dot1 QVlan To Default". FRM220100AS2
     * passes it for reset1QvlanParameters.
     */
    public static String Reset802Dot1QVlanToDefault;
    public static String ResetAction;
    public static String ResetCounter;
    public static String ResetRemoteAHardware;
    public static String ResetRemoteBHardware;
    public static String ResetStpParameter;
    public static String ResetStpToDefault;
    public static String ResetToDefault;
    public static String ResetVlanParameter;
    public static String Restart;
    public static String RestartAction;
    public static String RestartServer;
    public static String RestartTestAction;

    /**
     * Fields with no initializer stay null until something assigns them, so code that reads one
     * before the labels are loaded gets null, not text. Every field is public, static and not
     * final, so any class can overwrite it, and the change is seen across the whole JVM.
     */
    static public String Restore;
    static public String RestoreNow;
    static public String Right;
    static public String Ring;
    static public String RingFrequency;
    static public String RingRing;
    static public String RLB;
    static public String RLBStatus;
    static public String RMON;
    static public String RMON1;
    static public String RMONFunction;
    static public String RMONCounters;
    static public String RMONIn;
    static public String RMONInOutCounters;
    static public String RMONInCounters;
    static public String RMONOut;
    static public String RMONOutCounters;
    static public String RMONRx;
    static public String RMONTx;
    static public String RootPathCost;
    static public String RootPort;
    static public String Rows;
    static public String RPM;
    /**
     * This fills as "RS232". Nothing after the digits is a capital.
     */
    static public String RS232;
    /**
     * The 2 before the capital L is a break point, so this fills as "RS232 LOS".
     */
    static public String RS232LOS;
    static public String RTS;
    static public String RTSStatus;
    static public String RunStatus;
    static public String Rx;
    static public String RxActive;
    static public String RxDrop;
    static public String RxCRC;
    static public String RxFragment;
    static public String RxClock;
    static public String RxLevel;
    static public String RxLOS;
    static public String RxLoss;
    static public String RxPower;
    static public String RxSensitivity;
    static public String RxWaveLength;

    static public String SaveUserSetting;
    static public String ScheduleConfig;
    static public String Search;
    static public String Searching;
    static public String SearchRange;
    static public String SearchStopping;
    /**
     * ETU01A passes Second for "perCURR-SEC". Filled, it simply reads "Second".
     */
    static public String Second;
    static public String SecondaryStatus;
    static public String SecondaryRxPowerLevel;
    static public String SendTimeslotMapping;
    static public String SendAIS;
    static public String SenderEmail;
    static public String Sensitivity;
    static public String Serial;
    static public String SerialNumber;
    static public String SerialPortMode;
    static public String SerialType;
    static public String Series;
    static public String Server;
    static public String Server1;
    static public String ServerConsole;
    static public String ServerIpAddress;
    static public String ServerServicePort;
    static public String ServerTesting;
    static public String Service;
    static public String ServiceEnable;
    static public String ServiceMode;
    static public String ServiceStatus;
    static public String SES;
    static public String Set;
    static public String Select;
    static public String Setting;
    static public String SetToDefault;
    static public String SetupTool;
    static public String Severity;
    static public String SFP;
    static public String SFPInfo;
    static public String ShareSecret;
    static public String Signal;
    static public String SignalAppear;
    static public String SignalLoss;
    static public String Site;
    static public String Slot;
    static public String SlotChan;
    static public String SlotID;
    static public String SMS;
    static public String SMS1;
    static public String SMTP;
    static public String SMTP1;
    static public String SMTPSMS;
    static public String SNMPAgent;
    /**
     * Traced: only "tN" is a break point, giving "SNMPPort No". FMUX01APLUS passes it for
     * entSysNetworkingServiceSnmpPortNo.
     */
    static public String SNMPPortNo;
    static public String SNMPPortVLAN;
    /**
     * The digit before V is a break point, giving "SNMPPort1 VLAN".
     */
    static public String SNMPPort1VLAN;
    static public String SnmpSetting;
    /**
     * The lower-case start is kept, and the name fills as "soft Ware Date".
     */
    static public String softWareDate;
    static public String SoftwareSource;
    static public String SQM;
    static public String SpanningTreeProtocol;
    static public String Speed;
    static public String SpeedMode;
    static public String SpeedStatus;
    static public String SpeedLimit;
    static public String SQLError;
    static public String Standby;
    static public String StandbyOeService;
    static public String StandbyOELOS;
    static public String Start;
    static public String StartSearch;
    static public String StartTimeslot;
    static public String StopBit;
    static public String Static;
    static public String StaticVLANTable;
    static public String Static802dot1QVLAN;
    static public String Status;
    static public String Status1;
    static public String Status2;
    /**
     * Status4 captions the FRM220100AS2 alarm status rows and the SML power-present and fan-status
     * rows alike, so one text covers them all.
     */
    static public String Status4;
    static public String Status5;
    static public String Stop;
    static public String StopSearch;
    static public String Storage;
    static public String StorageStatus;
    static public String StrictPriority;
    static public String SWVersion;
    static public String Sync;
    static public String SyncStatus;
    static public String SyncWithNTP;
    static public String SysDescr;
    static public String SysInfo;
    static public String SysLocation;
    static public String SysLog;
    static public String SysLogDefault;
    static public String SysName;
    static public String System1;
    static public String SystemProfile;
    static public String SystemPath;
    static public String SystemTime;
    static public String SystemUpgradePath;
    /**
     * Filled as "T1 Mode", with the break after the digit.
     */
    static public String T1Mode;
    static public String Tag;
    static public String TagAware;
    static public String TaggedOnly;
    static public String TagPriority;
    static public String TagPriorityConfig;
    static public String TagType;
    static public String TagType1;
    static public String TCSetting;
    static public String TD;
    static public String TELNETServer;
    static public String TelnetLogin;
    static public String Temperature;
    static public String Temperature1;
    static public String Temperature2;
    static public String Temperature3;
    static public String TerminationType;
    static public String Test;
    static public String Testing;
    static public String TestingANA;
    static public String TestingDIG;
    static public String TestingREM;
    static public String TestingStatus;
    static public String TestMode;
    static public String TestPing;
    static public String Thread;
    static public String Threshold;
    static public String Threshold1;
    static public String ThresholdES;
    static public String ThresholdTrap;
    static public String ThresholdUAS;
    /**
     * Time serves ETU01A's "timeSet" and the "Time" keys of FMUX01A and FMUX04. The common
     * "columnTime" key uses Time2 instead.
     */
    static public String Time;
    static public String Time1;
    static public String Time2;
    static public String Timeout;
    static public String TimeoutSecond;
    /**
     * Filled as "Time Server IP". FMUX01APLUS and FRM220100AS2 both pass it for their time server
     * keys.
     */
    static public String TimeServerIP;
    static public String Timeslot;
    static public String Timeslot16;
    static public String TimeslotCross;
    static public String TimeType;
    static public String TimeZone;
    static public String TimingMode;
    static public String TimingSource;
    static public String To;
    static public String Tool;
    static public String TopologyView;
    /**
     * From here the Topo_ fields have English values built in, so the topology screens show
     * readable text even if nothing reassigns them. A loader that sets these fields replaces the
     * default only for the fields it actually sets.
     */
    static public String Topo_buildMenuBar_MenuEdit = "Edit";
    static public String Topo_buildMenuBar_MenuEdit_0 = "Get Node";
    static public String Topo_buildMenuBar_MenuEdit_1 = "Add Node";
    static public String Topo_buildMenuBar_MenuEdit_2 = "Edit Node";
    static public String Topo_buildMenuBar_MenuEdit_3 = "Delete Node";
    static public String Topo_buildMenuBar_MenuEdit_4 = "Enter Group";
    static public String Topo_buildMenuBar_MenuEdit_5 = "Exit Group";
    static public String Topo_buildMenuBar_MenuFile = "Files";
    static public String Topo_buildMenuBar_MenuFile_1 = "New";
    static public String Topo_buildMenuBar_MenuFile_2 = "Open";
    static public String Topo_buildMenuBar_MenuFile_3 = "Save";
    static public String Topo_buildMenuBar_MenuFile_4 = "Lock Map";
    static public String Topo_buildMenuBar_MenuFile_6 = "Import Map";
    static public String Topo_buildMenuBar_MenuFile_7 = "Print";
    static public String Topo_buildMenuBar_MenuFile_8 = "Exit";
    static public String Topo_buildMenuBar_MenuHelp = "Help";
    static public String Topo_buildMenuBar_MenuHelp_1 = "About";
    static public String Topo_buildMenuBar_MenuHelp_Soft = "Topology Management";
    static public String Topo_buildMenuBar_MenuSelectLink = "Select/Link";
    /**
     * The trailing space is part of the value and shows in the menu item. Removing it changes the
     * text shown and any comparison made against this string.
     */
    static public String Topo_buildMenuBar_MenuSelectLink_1 = "Select 2-node Mode ";
    static public String Topo_buildMenuBar_MenuSelectLink_2 = "Unselect 2-node Mode";
    static public String Topo_buildMenuBar_MenuSelectLink_3 = "Link Node";
    static public String Topo_buildMenuBar_MenuSelectLink_4 = "Unlink Node";
    static public String Topo_buildMenuBar_MenuTools = "Tools";
    static public String Topo_buildMenuBar_MenuTools_1 = "Find Nodes";
    static public String Topo_buildMenuBar_MenuTools_2 = "Show Label";
    static public String Topo_buildMenuBar_MenuTools_3 = "Show Key-Node";
    static public String Topo_buildToolBar_1 = "Get";
    static public String Topo_buildToolBar_10 = "Enter Group";
    static public String Topo_buildToolBar_11 = "Exit Group";
    static public String Topo_buildToolBar_2 = "Add";
    static public String Topo_buildToolBar_3 = "Delete";
    static public String Topo_buildToolBar_4 = "Edit";
    static public String Topo_buildToolBar_5 = "Find";
    static public String Topo_buildToolBar_6 = "Select2";
    static public String Topo_buildToolBar_7 = "Unselect2";
    static public String Topo_buildToolBar_8 = "Link";
    static public String Topo_buildToolBar_9 = "Unlink";
    static public String Topo_doFind_Button1 = "Find";
    static public String Topo_doFind_Button2 = "Cancel";
    /**
     * Labels ending in ": " carry their own separator, so code that appends a value after them
     * should not add another.
     */
    static public String Topo_doFind_Lab1 = "Find: ";
    static public String Topo_doFind_Msg = "Not Found more!";
    static public String Topo_doFind_Radio1 = "Group";
    static public String Topo_doFind_Radio2 = "Node";
    static public String Topo_doFind_Radio3 = "Name";
    static public String Topo_doFind_Radio4 = "IP";
    static public String Topo_doFind_Title = "Search";
    static public String Topo_doFind_Title1 = "Type";
    static public String Topo_doFind_Title2 = "By";
    static public String Topo_doLink_MSg = "Please choose 2 nodes to monitor!";
    static public String Topo_drawLayer_Lab1 = "Temp Nodes";
    /**
     * The trailing space lets a value be appended directly, for example "Current: " followed by a
     * group name.
     */
    static public String Topo_drawLayer_Lab2 = "Current: ";
    static public String Topo_FramTab1 = "Topology";
    static public String Topo_FramTab2 = "Group Summary";
    static public String Topo_FramTab3 = "Node Summary";
    /**
     * The trailing space is part of the title, so text appended to it is already separated.
     */
    static public String Topo_FramTitle = "Topology Management ";
    static public String Topo_menuNew_Lab1 = "Root Group Name: ";
    static public String Topo_menuNew_Lab2 = "Root Group Map: ";
    static public String Topo_menuNew_Lab3 = "New Config to: ";
    /**
     * A single message is used for empty input in the New Topology dialog, so it does not say
     * which field was left empty.
     */
    static public String Topo_menuNew_Msg = "Input is Empty!";
    static public String Topo_menuNew_Title = "New Topology";
    static public String Topo_nodeAdd_Lab1 = "Type: ";
    static public String Topo_nodeAdd_Lab2 = "Group Name: ";
    static public String Topo_nodeAdd_Lab4 = "Group Map: ";
    /**
     * Unlike its neighbours ending in ": ", this label ends in a bare colon. setLangCN's
     * replacement adds a trailing space.
     */
    static public String Topo_nodeAdd_Lab5 = "Managed:";
    static public String Topo_nodeAdd_Radio1 = "Group";
    static public String Topo_nodeAdd_Radio2 = "Node";
    static public String Topo_nodeAdd_Radio3 = "Enable";
    static public String Topo_nodeAdd_Radio4 = "Disable";
    static public String Topo_nodeAdd_Title = "Add";
    static public String Topo_nodeDel_MSg = "Cannot delete Root Group!";
    /**
     * The trailing space allows a name to follow directly, for example "Delete " followed by the
     * node name.
     */
    static public String Topo_nodeDel_Title = "Delete ";
    static public String Topo_nodeEdit_Lab1 = "Group Name: ";
    static public String Topo_nodeEdit_Lab2 = "Node Name: ";
    static public String Topo_nodeEdit_Lab3 = "IP Address: ";
    static public String Topo_nodeEdit_Radio1 = "Enable";
    static public String Topo_nodeEdit_Radio2 = "Disable";
    static public String Topo_nodeEdit_Title = "Edit";
    /**
     * The text states a limit of 16 characters. If the length check on node names changes, this
     * message has to be changed to match, or users will be told the wrong limit.
     */
    static public String Topo_NodeNameOverflow = "Node name cannot be greater than 16 characters!";
    static public String Topo_saveFile2_Msg1 = "Save system configuration file error";
    static public String Topo_saveFile2_Msg2 = "Save nodes configuration file error";
    /**
     * Msg1 to Msg3 separate a data error, a load error and a missing file, so the listener can
     * report each failure on its own.
     */
    static public String Topo_TempListener_actionPerformed_Msg1 = "Node configuration file data error!";
    static public String Topo_TempListener_actionPerformed_Msg2 = "Load node configuration file error";
    static public String Topo_TempListener_actionPerformed_Msg3 = "File not found!";
    static public String ToTime;
    static public String TP;
    static public String TransceiverStatus;
    static public String TransmitBytes;
    static public String TransmitDataRate;
    static public String TransmitDataRateGroup;
    static public String TransmitTimingSource;
    static public String TransponderCardNumber;
    static public String Trap;
    static public String TrapCommunity;
    static public String TrapCommunity1;
    static public String TrapForwarding;
    static public String TrapIPAddress;
    static public String TrapList;
    static public String TrapLog;
    static public String TrapPort;
    static public String TreeList;
    static public String TreeOption;
    static public String Trunk;
    static public String TryToLogin;
    static public String Tx;
    static public String TxActive;
    static public String TxActiveStatus;
    static public String TxClock;
    static public String TxFail;
    static public String TxFault;
    static public String TxEnable;
    static public String TxLevel;
    static public String TxPower;
    static public String TxStatus;
    static public String TxWaveLength;
    /**
     * Type captions the SML power and fan id keys and the common "columnType" key.
     */
    static public String Type;
    static public String Type1;
    static public String Type2;
    static public String UAS;
    static public String UniqueEventRx;
    static public String Unlink;
    static public String Unknown;
    static public String UnknownDAStormFilter;
    static public String Unlimited;
    static public String Unsupport;
    static public String UnsupportedRx;
    static public String User;
    static public String User1;
    static public String User2;
    static public String Users;
    static public String UserManual;
    static public String Username;
    static public String UserLog;
    static public String UTP;
    static public String UTP1;
    static public String UTP2;
    static public String UTP3;
    static public String UTP4;
    static public String UTPFail;
    static public String UTPLinkDown;
    static public String UTP3LinkDown;
    static public String UTP4LinkDown;
    static public String UTPLinkLoss;
    static public String UTP2LinkLoss;
    static public String UTP3LinkLoss;
    static public String UTP4LinkLoss;
    static public String Upgrade;
    static public String Upgrade1;
    static public String UpgradeChannel;
    static public String UpgradeClientManagementTools;
    static public String UpgradeOption;
    static public String UpgradePath;
    static public String UpgradeServerMangementTools;
    static public String UpgradeTool;
    static public String UpgradeVersion;
    static public String UpTime;
    /**
     * This fills as "V35 LOS". FMUX01APLUS passes it for entV35LOS.
     */
    static public String V35LOS;
    /**
     * The digit before L gives "V54 Loop". ETU01A passes it for "v54Loop".
     */
    static public String V54Loop;
    static public String VariableRequestRx;
    static public String VariableRequestTx;
    static public String VariableResponseRx;
    static public String VariableResponseTx;
    static public String VCAT;
    static public String VCATMember;
    static public String VendorName;
    static public String VendorPartNumber;
    static public String Version;
    static public String VID;
    static public String VIDNumber;
    static public String VIDTag;
    static public String VLAN;
    static public String VLANAware;
    static public String VLANConfig;
    static public String VLANID;
    static public String VLANFunction;
    static public String VLANGroup;
    static public String VLANGroupNumber;
    static public String VLANGroupTable;
    static public String VLANTable;
    static public String VLANTableOperation;
    static public String VLANTag;
    static public String Voltage;
    static public String Warning;
    static public String Warning1;
    static public String WarningAlarmAudio;
    static public String WaveLength;
    static public String WaveLength2;
    static public String Weight;
    static public String Website;
    static public String WebLogin;
    static public String WebPortNo;
    static public String WebServer;
    static public String Week;
    static public String WestFxTransceiver;
    static public String Working;
    static public String WorkingOeModule;
    static public String WorkingOELOS;
    static public String WorkingPath;
    static public String WorkMode;
    static public String WorkState;
    static public String WorkTime;
    static public String WriteCommunity;
    static public String WriteCommunity1;


    /**
     * The numbered messages are referenced by number alone, and the numbers are not contiguous.
     * Adding or renaming a field here means every place that reads it must change too.
     */
    static public String Msg1;
    static public String Msg2;
    static public String Msg3;
    static public String Msg4;
    static public String Msg5;
    static public String Msg6;
    static public String Msg7;
    static public String Msg8;
    static public String Msg9;
    static public String Msg10;
    static public String Msg11;
    static public String Msg12;
    static public String Msg13;
    static public String Msg14;
    static public String Msg15;
    static public String Msg16;
    static public String Msg17;
    static public String Msg18;
    static public String Msg19;
    static public String Msg20;
    static public String Msg21;
    static public String Msg22;
    static public String Msg23;
    static public String Msg24;
    static public String Msg25;
    static public String Msg26;
    static public String Msg27;
    static public String Msg28;
    static public String Msg29;
    static public String Msg30;
    static public String Msg31;
    static public String Msg32;
    static public String Msg33;
    static public String Msg34;
    static public String Msg35;
    static public String Msg36;
    static public String Msg37;
    static public String Msg38;
    static public String Msg39;
    static public String Msg40;
    static public String Msg41;
    static public String Msg42;
    static public String Msg43;
    static public String Msg44;
    static public String Msg45;
    static public String Msg46;
    static public String Msg47;
    static public String Msg48;
    static public String Msg49;
    static public String Msg50;
    static public String Msg51;
    static public String Msg52;
    static public String Msg53;
    static public String Msg54;
    static public String Msg55;
    static public String Msg56;
    static public String Msg57;
    static public String Msg58;
    static public String Msg59;
    static public String Msg60;
    static public String Msg61;
    static public String Msg62;
    static public String Msg64;
    static public String Msg65;
    static public String Msg66;
    static public String Msg67;
    static public String Msg68;
    static public String Msg69;
    static public String Msg70;
    static public String Msg71;
    static public String Msg72;
    static public String Msg73;
    static public String Msg74;
    static public String Msg75;
    static public String Msg76;
    static public String Msg77;
    static public String Msg78;
    static public String Msg79;
    static public String Msg80;
    static public String Msg81;
    static public String Msg82;
    static public String Msg83;
    static public String Msg84;
    static public String Msg85;
    static public String Msg86;
    static public String Msg87;
    static public String Msg88;
    static public String Msg89;
    static public String Msg90;
    static public String Msg91;
    static public String Msg92;
    static public String Msg93;
    static public String Msg95;
    static public String Msg96;
    static public String Msg97;
    static public String Msg98;
    static public String Msg99;
    static public String Msg101;
    static public String Msg102;
    static public String Msg103;
    static public String Msg104;
    static public String Msg105;
    static public String Msg106;
    static public String Msg107;
    static public String Msg108;
    static public String Msg109;
    static public String Msg110;
    static public String Msg111;
    static public String Msg112;
    static public String Msg113;
    static public String Msg114;
    static public String Msg115;
    static public String Msg116;
    static public String Msg117;
    static public String Msg118;
    static public String Msg119;
    static public String Msg120;
    static public String Msg121;
    static public String Msg122;
    static public String Msg123;
    static public String Msg124;
    static public String Msg125;
    static public String Msg126;
    static public String Msg127;
    static public String Msg128;
    static public String Msg129;
    static public String Msg130;
    static public String Msg131;
    static public String Msg132;
    static public String Msg133;
    static public String Msg134;
    static public String Msg135;
    static public String Msg136;
    static public String Msg137;
    static public String Msg138;
    static public String Msg139;
    static public String Msg140;
    static public String Msg141;
    static public String Msg142;
    static public String Msg143;
    static public String Msg144;
    static public String Msg145;
    static public String Msg146;
    static public String Msg147;

    /**
     * Like the general fields above, the MsgSystem_ fields have no default and are null until
     * assigned.
     */
    static public String MsgSystem_AboutInfo1;
    /**
     * The underscore turns into a space after splitting, so this fills as "Msg System About
     * Info2".
     */
    static public String MsgSystem_AboutInfo2;
    static public String MsgSystem_AboutInfo3;

    /**
     * The numbered CheckIP, CheckName and CheckNum fields are separate strings, so each check can
     * report its own message.
     */
    static public String MsgSystem_CheckIP1;
    static public String MsgSystem_CheckIP2;
    static public String MsgSystem_CheckIP3;
    static public String MsgSystem_CheckIP4;
    static public String MsgSystem_CheckName1;
    /**
     * Both underscores become spaces, giving "Msg System Check Name1 1".
     */
    static public String MsgSystem_CheckName1_1;
    static public String MsgSystem_CheckNum1;
    static public String MsgSystem_CheckNum2;

    /**
     * Filled as "Msg System CORBA". The break comes after the lower-case g, then the underscore
     * becomes a space.
     */
    static public String MsgSystem_CORBA;
    static public String MsgSystem_DB2;
    static public String MsgSystem_File;
    static public String MsgSystem_File3;
    static public String MsgSystem_RunExec;
    static public String MsgSystem_Time;

    /**
     * MsgSetup3 and MsgSetup4 have no default and are null until assigned.
     */
    static public String MsgSetup3;
    static public String MsgSetup4;
	public static String MsgInputMail;
	public static String MsgInputPhone;
	public static String MsgInputMailPhone;

	/**
	 * This reads "Msg Admin Agent" when filled from its name.
	 */
	public static String MsgAdmin_Agent;
	public static String MsgAdmin_Agent1;
	public static String MsgAdmin_Agent2;
	public static String MsgAdmin_Broker4;
	public static String MsgAdmin_Broker8;
	public static String MsgAdmin_Broker9;
	public static String MsgAdmin_Broker10;
	public static String MsgAdmin_Broker11;
	public static String MsgAdmin_Broker12;
	public static String MsgAdmin_Broker13;
	public static String MsgAdmin_User;
	public static String MsgAdmin_User1;
	public static String MsgAdmin_User2;
	public static String MsgAdmin_User3;
	public static String MsgAdmin_Import2;
	public static String MsgAdmin_Restart;
	public static String MsgAdmin_Storage1;
	public static String MsgAdmin_Storage2;
	public static String MsgAdmin_Storage3;
	public static String MsgAdmin_Storage4;
	public static String MsgAdmin_Storage5;
	public static String MsgAdmin_Storage6;
	public static String MsgAdmin_Storage7;
	public static String MsgAdmin_Storage8;
	public static String MsgAdmin_Storage9;
	public static String MsgSetup6;
	public static String MsgSetup7;
	public static String MsgServer1;
	public static String MsgServer2;
	public static String MsgServer10;
	public static String MsgServer13;
	public static String MsgServer14;
	public static String MsgServer19;
	public static String MsgClient4;
	public static String MsgClient5;
	public static String MsgClient6;
	public static String MsgClient7;
	public static String MsgClient13;
	public static String MsgClient14;
	public static String MsgClient18;
	public static String MsgClient19;
	public static String MsgClient20;
	public static String MsgUpgrade3;
	public static String MsgUpgrade4;
	public static String MsgUpgrade5;
	public static String MsgUpgrade6;
	public static String MsgUpgrade7;
	public static String MsgLicense2;
	public static String MsgLicense3;
	public static String MsgLicense4;
	public static String MsgLicense7;
	public static String MsgLicenseEval;
	public static String MsgLicenseEval2;
	public static String MsgLicenseEval3;
	public static String MsgAdminOnly1;
	public static String MsgCheck1;
	public static String MsgCheck2;
	public static String MsgCheck3;
	public static String MsgCheck4;
	public static String MsgCheck5;
	public static String MsgWorkTime;
	public static String MsgWorkTime1;

	public static String MsgNotSupport;
	public static String MsgNoProperty;
	public static String MsgFolderNotFound;
	public static String MsgTypeInformation;
	public static String MsgInput;
	public static String MsgWrongDigit;
	/**
	 * Traced: "gL", "dM" and "iB" are break points and "BF" is not, giving "Msg Load Mi BFail".
	 */
	public static String MsgLoadMiBFail;
	public static String MsgOptionSet;
	public static String MsgSelect;

	public static String MsgNoTrees;
	/**
	 * A long name produces a long text: "Msg Tree Node Topology Management Not Support".
	 */
	public static String MsgTreeNodeTopologyManagementNotSupport;

	/**
	 * Reads RUNCODE at call time, so after a later construction picks another language, it reports
	 * the new name.
	 */
	public static String getLangCodeName()
	{
		// RUNCODE indexes CODE_NAMES, so it must stay between 0 and 2; the constructor only ever
		// assigns a matched index or 0.
		return CODE_NAMES[RUNCODE];
	}

	/**
	 * Has no range check: getLangCodeName(1) gives "CHT", while 3 or -1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getLangCodeName(int runCode)
	{
		return CODE_NAMES[runCode];
	}

	/**
	 * Uses -1, the code setLangDevice files its device-independent entries under, so
	 * getLang("columnAck") reads the common table directly.
	 */
	public static String getLang(String key)
	{
		return getLang(key, -1);
	}

	/**
	 * Looks up the device table first, then the common table under device type -1. When the device
	 * type has no table at all, the common table is not consulted and the key itself comes back.
	 */
	public static String getLang(String key, int deviceType)
	{
		String value = null;
		// deviceType is boxed to Integer for the lookup. getLang("frame", 21) finds the table
		// filled under ETU01A's code and returns whatever the Frame field held when setLangDevice
		// ran.
		HashMap<String, String> hmDeviceLang = HM_LANGUAGE.get(deviceType);
		if (hmDeviceLang != null) {
			// Keys are stored lowercased by addLang, so lookups must lower too; a null key throws
			// here.
			value = hmDeviceLang.get(key.toLowerCase());
			// A key missing for the device falls back to the common table. When deviceType is
			// already -1, the fallback reads the same table again and gives the same miss.
			if (value == null) {
				// Read by common dictionary
				hmDeviceLang = HM_LANGUAGE.get(-1);
				// A device table exists but the common table does not when nothing was ever added
				// under -1; value then stays null and the key is returned.
				if (hmDeviceLang != null) {
					value = hmDeviceLang.get(key.toLowerCase());
				}
			}
		}
		if (value == null) {
			// Each call that misses prints a line, so a screen asking for the same untranslated
			// key repeatedly prints it each time.
			Debugger.print("[Language]: [key:" + key + "] is not set to language translation!");
			// Never returns null: an untranslated key is logged and returned as the display text.
			value = key;
		}
		return value;
	}
	
	/**
	 * Wraps the single value in a one-element array, so getMessage("Slot %s", "3") gives "Slot 3",
	 * and a second "%s" stays as written.
	 */
	public static String getMessage(String langMessage, String msgPattern)
	{
		return getMessage(langMessage, new String[]{msgPattern});
	}
	
	/**
	 * Fills each "%s" in order, one per pattern. Extra patterns leave no trace; too few leave the
	 * remaining "%s" in place. For example, "%s of %s" with {"3"} gives "3 of %s".
	 */
	public static String getMessage(String langMessage, String[] msgPattern)
	{
		// Each pass works on the output of the one before. A value that itself contains "%s"
		// becomes the next pass's target: "%s of %s" with {"%s", "x"} gives "x of %s".
		String message = langMessage;
		// A null array throws NullPointerException before any replacement. An empty array returns
		// langMessage exactly as it came.
		for (String pattern : msgPattern) {
			// quoteReplacement keeps "$" and "\" in a value literal; without it "$1" would be read
			// as a group reference and fail. A null pattern throws.
			message = message.replaceFirst("%s", Matcher.quoteReplacement(pattern));
		}
		// A null langMessage is returned as null only when the array is empty; otherwise the first
		// replaceFirst throws.
		return message;
	}

	/**
	 * Construct one before calling the dictionary getters, the client-action methods or any
	 * LangObject field, because setLangSystem creates and registers those during construction.
	 */
	public Language(String[] argv)
	{
		//Use command line argument "lang" to 0:EN, 1:CHT, 2:CHS.
		RUNCODE = 0;
		// Counts constructions so addDictionary can limit its duplicate check to the first load.
		initCounter++;
		// Only "lang" is asked for. A null result means the argument was absent, which sends the
		// code to the configuration file.
		ArgumentTokenizer at = new ArgumentTokenizer(argv);
		String lang = at.getParamValue("lang");
		// The command line wins over the system configuration file; the file is read only when no
		// "lang" argument was given.
		if (lang == null) {
			// Read by system setting
			Properties propConfig = new Properties();
			// If loading fails for any reason, the exception is dropped, the Properties stay
			// empty, lang stays null and RUNCODE remains 0.
			File file = new File(SysParam.FILEPATH_SystemConf);
			try {
				propConfig.load(new FileReader(file));
			}
			catch(Exception e){}
			// Only the "language" property is read. The name matching below treats it exactly like
			// the command-line value.
			lang = propConfig.getProperty("language");
		}
		// A value matching none of CODE_NAMES, such as "FR" or the digit "2", leaves RUNCODE at 0.
		// Only "EN", "CHT" or "CHS" in any letter case select a language.
		if (lang != null) {
			for (int i = 0; i < CODE_NAMES.length; i++) {
				// Matching is case-insensitive against CODE_NAMES, so the position in that array
				// is the run code; reordering it changes which language each stored code selects.
				if (lang.equalsIgnoreCase(CODE_NAMES[i])) {
					RUNCODE = i;
					break;
				}
			}
		}
		
		// Simplified Chinese overrides
		if (RUNCODE == 2)
		{
			// Only code 2 has overrides. With code 1 every label keeps its built-in English text
			// or the text setLangSystem makes from its name.
			setLangCN();
		}
		
		// Set common dictionary of languages.
		System.out.println("[Language]: Set Language to " + CODE_NAMES[RUNCODE]);
		// Must run before setLangDevice, which reads the label fields as call arguments. Before
		// this step most of them are still null, so the device tables would get null texts and
		// joined labels such as "null Model".
		setLangSystem();
		// Runs on every construction. addLang's put replaces existing entries, so a second
		// Language refreshes the device tables with the current field texts instead of adding
		// duplicates.
		setLangDevice();
	}
	
	    	
    //------------------
    //Alarm Message
    //------------------
	public static LangObject AlarmMsg1;
	/**
	 * If still null at construction, setLangSystem creates each AlarmMsgN with id N taken from the
	 * digits after "AlarmMsg". AlarmMsg2 gets id 2 and text "Alarm Msg2", and getAlarmMessage(2)
	 * returns that text.
	 */
	public static LangObject AlarmMsg2;
	public static LangObject AlarmMsg3;
	public static LangObject AlarmMsg4;
	public static LangObject AlarmMsg5;
	public static LangObject AlarmMsg6;
	public static LangObject AlarmMsg7;
	public static LangObject AlarmMsg8;
	public static LangObject AlarmMsg9;
	/**
	 * A multi-digit suffix is parsed whole, so AlarmMsg10 gets id 10, not 1, and its text is
	 * "Alarm Msg10".
	 */
	public static LangObject AlarmMsg10;
	public static LangObject AlarmMsg11;
	public static LangObject AlarmMsg12;
	public static LangObject AlarmMsg13;
	public static LangObject AlarmMsg14;
	public static LangObject AlarmMsg15;
	public static LangObject AlarmMsg16;
	public static LangObject AlarmMsg17;
	public static LangObject AlarmMsg18;
	public static LangObject AlarmMsg19;
	public static LangObject AlarmMsg20;
	public static LangObject AlarmMsg21;
	public static LangObject AlarmMsg22;
	public static LangObject AlarmMsg23;
	public static LangObject AlarmMsg24;
	public static LangObject AlarmMsg25;
	public static LangObject AlarmMsg26;
	public static LangObject AlarmMsg27;
	public static LangObject AlarmMsg28;
	public static LangObject AlarmMsg29;
	public static LangObject AlarmMsg30;
	public static LangObject AlarmMsg31;
	public static LangObject AlarmMsg32;
	public static LangObject AlarmMsg33;
	public static LangObject AlarmMsg34;
	public static LangObject AlarmMsg35;
	public static LangObject AlarmMsg36;
	public static LangObject AlarmMsg37;
	public static LangObject AlarmMsg38;
	public static LangObject AlarmMsg39;
	public static LangObject AlarmMsg40;
	public static LangObject AlarmMsg41;
	public static LangObject AlarmMsg42;
	public static LangObject AlarmMsg43;
	public static LangObject AlarmMsg44;
	public static LangObject AlarmMsg45;
	public static LangObject AlarmMsg46;
	public static LangObject AlarmMsg47;
	public static LangObject AlarmMsg48;
	public static LangObject AlarmMsg49;
	public static LangObject AlarmMsg50;
	public static LangObject AlarmMsg51;
	public static LangObject AlarmMsg52;
	public static LangObject AlarmMsg53;
	public static LangObject AlarmMsg54;
	public static LangObject AlarmMsg55;
	public static LangObject AlarmMsg56;
	public static LangObject AlarmMsg57;
	public static LangObject AlarmMsg58;
	public static LangObject AlarmMsg59;
	public static LangObject AlarmMsg60;
	public static LangObject AlarmMsg61;
	public static LangObject AlarmMsg62;
	public static LangObject AlarmMsg63;
	public static LangObject AlarmMsg64;
	public static LangObject AlarmMsg65;
	public static LangObject AlarmMsg66;
	public static LangObject AlarmMsg67;
	public static LangObject AlarmMsg68;
	public static LangObject AlarmMsg69;
	public static LangObject AlarmMsg70;
	public static LangObject AlarmMsg71;
	public static LangObject AlarmMsg72;
	public static LangObject AlarmMsg73;
	public static LangObject AlarmMsg74;
	public static LangObject AlarmMsg75;
	public static LangObject AlarmMsg76;
	public static LangObject AlarmMsg77;
	public static LangObject AlarmMsg78;
	public static LangObject AlarmMsg79;
	public static LangObject AlarmMsg80;
	public static LangObject AlarmMsg81;
	public static LangObject AlarmMsg82;
	public static LangObject AlarmMsg83;
	public static LangObject AlarmMsg84;
	public static LangObject AlarmMsg85;
	public static LangObject AlarmMsg86;
	public static LangObject AlarmMsg87;
	public static LangObject AlarmMsg88;
	public static LangObject AlarmMsg89;
	/**
	 * Numbering carries on in the later block from AlarmMsg91. Ids must stay unique within the
	 * alarm message category, or the first construction shows a duplicated-definition error.
	 */
	public static LangObject AlarmMsg90;
	
	/**
	 * The part after "AlarmSeverity", here "Major", is looked up in ALARM_SEVERITIES, which gives
	 * id 2. The text becomes "Alarm Severity Major".
	 */
	public static LangObject AlarmSeverityMajor;
	public static LangObject AlarmSeverityMinor;
	public static LangObject AlarmSeverityWarning;
	/**
	 * "Testing" is the fifth entry of ALARM_SEVERITIES, so this LangObject gets id 5.
	 */
	public static LangObject AlarmSeverityTesting;

	/**
	 * "Local" is first in ALARM_LOCATIONS, so getAlarmLocation(1) returns this LangObject's text.
	 */
	public static LangObject AlarmLocationLocal;
	public static LangObject AlarmLocationRemote;
	public static LangObject AlarmLocationDevice;
	public static LangObject AlarmLocationRack;
	public static LangObject AlarmLocationSlot;
	/**
	 * "RemoteA" is sixth in ALARM_LOCATIONS, giving id 6. The name-made text is "Alarm Location
	 * Remote A", because the e before A is a break point.
	 */
	public static LangObject AlarmLocationRemoteA;
	public static LangObject AlarmLocationRemoteB;
	public static LangObject AlarmLocationRemoteC;
	/**
	 * "RemoteD" is ninth, so this gets id 9. Alias, declared much further down, takes 10.
	 */
	public static LangObject AlarmLocationRemoteD;
	
	/**
	 * These MsgAlarm fields are Strings, not LangObjects, so setLangSystem gives them text such as
	 * "Msg Alarm3 A" and registers nothing in a dictionary.
	 */
	public static String MsgAlarm3A;
	public static String MsgAlarm6A;
	public static String MsgAlarm8A;
	public static String MsgAlarm9A;
	public static String MsgAlarm10A;
	public static String MsgAlarm36A;
	public static String MsgAlarm37A;
	public static String MsgAlarm38A;
	public static String MsgAlarm39A;
	public static String MsgAlarm40A;
	public static String MsgAlarm41A;
	public static String MsgAlarm42A;
	public static String MsgAlarm43A;
	public static String MsgAlarm44A;
	public static String MsgAlarm45A;
	public static String MsgAlarm46A;
	public static String MsgAlarm47A;
	public static String MsgAlarm48A;
	public static String MsgAlarm49A;
	public static String MsgAlarm50A;
	public static String MsgAlarm51A;
	public static String MsgAlarm52A;
	public static String MsgAlarm53A;

	/* ETU01A Alarm message */
	public static String AlarmMsg1_ETU01A;
	/**
	 * As Strings, the device alarm texts are filled but not registered. AlarmMsg2_ETU01A reads
	 * "Alarm Msg2 ETU01A", and no getAlarmMessage id reaches it.
	 */
	public static String AlarmMsg2_ETU01A;
	public static String AlarmMsg3_ETU01A;
	public static String AlarmMsg4_ETU01A;
	public static String AlarmMsg5_ETU01A;
	
	/**
	 * Non-static inner class, so each instance needs an enclosing Language instance, and
	 * addDictionary runs against the shared static maps.
	 */
	public class LangObject {
		/**
		 * The key under which the text sits in its dictionary category. It is 0 when the name part
		 * was not found in the matching list.
		 */
		public int id;
		/**
		 * Holds the same text that was put into the dictionary. Reassigning it later does not
		 * change the dictionary entry.
		 */
		public String langName;

		/**
		 * The category decides which dictionary receives the entry, so the same id can exist in
		 * several categories without clashing. AlarmMsg1 and AlarmSeverityCRITICAL both have id 1.
		 */
		public LangObject(int id, String langName, int category) {
			this.id = id;
			this.langName = langName;
			// LangObject is an inner class, so it needs an enclosing Language instance.
			addDictionary(Integer.valueOf(id), langName, category);
		}
		/**
		 * Returning the text lets a LangObject go straight into string concatenation or a list
		 * model and show its wording.
		 */
		public String toString() { return langName; }
}

	/* FMUX01A Alarm message */
	public static String AlarmMsg2_FMUX01A;
	/**
	 * Only numbers 2 to 10 and 13 are declared for this device. The suffix comes from the
	 * declaration, not from a count.
	 */
	public static String AlarmMsg3_FMUX01A;
	public static String AlarmMsg4_FMUX01A;
	public static String AlarmMsg5_FMUX01A;
	public static String AlarmMsg6_FMUX01A;
	public static String AlarmMsg7_FMUX01A;
	public static String AlarmMsg8_FMUX01A;
	public static String AlarmMsg9_FMUX01A;
	public static String AlarmMsg10_FMUX01A;
	public static String AlarmMsg13_FMUX01A;

	/* New FMUX01A Alarm message */
	public static String AlarmMsg1_FMUX01APlus;
	/**
	 * The digit before "APlus" is a break point, so this fills as "Alarm Msg2 FMUX01 APlus".
	 */
	public static String AlarmMsg2_FMUX01APlus;
	public static String AlarmMsg3_FMUX01APlus;
	public static String AlarmMsg4_FMUX01APlus;
	public static String AlarmMsg5_FMUX01APlus;
	public static String AlarmMsg6_FMUX01APlus;
	public static String AlarmMsg7_FMUX01APlus;
	public static String AlarmMsg8_FMUX01APlus;
	public static String AlarmMsg9_FMUX01APlus;
	public static String AlarmMsg10_FMUX01APlus;
	public static String AlarmMsg11_FMUX01APlus;
	
	/**
	 * After 11, this device's numbering resumes at 21. The gap needs no placeholder, because each
	 * field stands alone.
	 */
	public static String AlarmMsg21_FMUX01APlus;
	public static String AlarmMsg22_FMUX01APlus;
	public static String AlarmMsg23_FMUX01APlus;
	public static String AlarmMsg24_FMUX01APlus;
	public static String AlarmMsg25_FMUX01APlus;
	public static String AlarmMsg26_FMUX01APlus;

	/* FMUX04 Alarm message */
	public static String AlarmMsg1_FMUX04;
	/**
	 * These fill as, for example, "Alarm Msg2 FMUX04", with the underscore turned into a space.
	 */
	public static String AlarmMsg2_FMUX04;
	public static String AlarmMsg3_FMUX04;
	public static String AlarmMsg4_FMUX04;
	public static String AlarmMsg5_FMUX04;
	public static String AlarmMsg6_FMUX04;
	public static String AlarmMsg7_FMUX04;
	public static String AlarmMsg8_FMUX04;
	public static String AlarmMsg9_FMUX04;
	public static String AlarmMsg10_FMUX04;
	public static String AlarmMsg11_FMUX04;

	/* FRM220 Alarm message */
	public static String AlarmMsg0_FRM220;
	public static String AlarmMsg1_FRM220;
	/**
	 * Underscores become spaces, so this reads "Alarm Msg5 1 FRM220". AlarmMsg51_FRM220 below
	 * reads "Alarm Msg51 FRM220" even though its digits are the same.
	 */
	public static String AlarmMsg5_1_FRM220;
	public static String AlarmMsg5_2_FRM220;
	public static String AlarmMsg5_3_FRM220;
	public static String AlarmMsg5_4_FRM220;
	public static String AlarmMsg51_FRM220;
	public static String AlarmMsg52_FRM220;
	public static String AlarmMsg53_FRM220;
	public static String AlarmMsg54_FRM220;
	public static String AlarmMsg55_FRM220;
	public static String AlarmMsg56_FRM220;
	public static String AlarmMsg6_FRM220;
	public static String AlarmMsg6_1_FRM220;
	public static String AlarmMsg6_2_FRM220;
	public static String AlarmMsg61_FRM220;
	public static String AlarmMsg62_FRM220;
	public static String AlarmMsg7_FRM220;
	public static String AlarmMsg71_FRM220;
	public static String AlarmMsg72_FRM220;
	public static String AlarmMsg9_FRM220;
	public static String AlarmMsg91_FRM220;
	public static String AlarmMsg10_FRM220;
	public static String AlarmMsg10_1_FRM220;
	public static String AlarmMsg10_2_FRM220;
	public static String AlarmMsg10_3_FRM220;
	public static String AlarmMsg11_FRM220;
	public static String AlarmMsg11_1_FRM220;
	public static String AlarmMsg11_2_FRM220;
	public static String AlarmMsg11_3_FRM220;
	public static String AlarmMsg11_4_FRM220;
	public static String AlarmMsg12_FRM220;
	public static String AlarmMsg13_FRM220;
	public static String AlarmMsg13_1_FRM220;
	public static String AlarmMsg13_2_FRM220;
	public static String AlarmMsg13_3_FRM220;
	public static String AlarmMsg13_4_FRM220;
	public static String AlarmMsg14_FRM220;
	public static String AlarmMsg15_FRM220;
	public static String AlarmMsg16_FRM220;
	public static String AlarmMsg17_FRM220;
	public static String AlarmMsg18_FRM220;
	public static String AlarmMsg19_FRM220;
	public static String AlarmMsg20_FRM220;
	public static String AlarmMsg21_FRM220;
	/**
	 * This fills as "Alarm Msg211 FRM220". The suffix is one number, not 21 followed by 1.
	 */
	public static String AlarmMsg211_FRM220;
	public static String AlarmMsg22_FRM220;
	public static String AlarmMsg23_FRM220;
	public static String AlarmMsg24_FRM220;
	public static String AlarmMsg25_FRM220;
	public static String AlarmMsg251_FRM220;
	public static String AlarmMsg26_FRM220;
	public static String AlarmMsg27_FRM220;
	public static String AlarmMsg29_FRM220;
	public static String AlarmMsg30_FRM220;
	public static String AlarmMsg31_FRM220;
	public static String AlarmMsg32_FRM220;
	public static String AlarmMsg32_1_FRM220;
	public static String AlarmMsg32_2_FRM220;
	public static String AlarmMsg32_3_FRM220;
	public static String AlarmMsg33_FRM220;
	public static String AlarmMsg34_FRM220;
	
	/* Sigma-links Alarm Message */
	public static String AlarmMsg0_SigmaLinks;
	/**
	 * The lower-case a before L is a break point, so these read, for example, "Alarm Msg1 Sigma
	 * Links".
	 */
	public static String AlarmMsg1_SigmaLinks;
	public static String AlarmMsg2_SigmaLinks;
	public static String AlarmMsg3_SigmaLinks;
	public static String AlarmMsg4_SigmaLinks;
	public static String AlarmMsg5_SigmaLinks;
	public static String AlarmMsg6_SigmaLinks;
	public static String AlarmMsg7_SigmaLinks;
	public static String AlarmMsg8_SigmaLinks;
	public static String AlarmMsg9_SigmaLinks;
	public static String AlarmMsg10_SigmaLinks;
	public static String AlarmMsg11_SigmaLinks;
	public static String AlarmMsg12_SigmaLinks;
	public static String AlarmMsg13_SigmaLinks;
	public static String AlarmMsg14_SigmaLinks;
	public static String AlarmMsg15_SigmaLinks;
	public static String AlarmMsg16_SigmaLinks;
	
	//--------------------
	//Labels and codes that setLangSystem fills
	//--------------------
	public static String ACLWhiteList;
	/**
	 * This fills as "ARPInspection". ACLWhiteList just above splits only once, giving "ACLWhite
	 * List".
	 */
	public static String ARPInspection;
	public static String ARPInspectionConfig;
	public static String AccessControlList;
	public static String AccessLog;
	public static String AccessManagement;
	public static String AccountLockout;
	public static String AccountingServer;
	public static String AccountingServerStatus;
	/**
	 * Acl fills as "Acl" and AccessControlList as "Access Control List". They are separate fields
	 * with separate texts.
	 */
	public static String Acl;
	public static String Action2;
	public static String ActionLog1;
	public static String Active2;
	public static String Active3;
	public static String ActivePort;
	public static String AddDevice;
	public static String AddIPv4Interface;
	public static String AddIPv6Interface;
	public static String AddInterface;
	public static String AddLocation;
	/**
	 * Traced: "dN", "wP" and "rM" are break points, giving "Add New Peer MEP".
	 */
	public static String AddNewPeerMEP;
	public static String AddRoute;
	public static String AddStaticMAC;
	public static String AddVLANID;
	public static String Administration;
	public static String AdvancedSettings;
	public static String AgeTime;
	public static String AggrID;
	public static String AggregatePort;
	public static String AggregatedPort;
	public static String Aggregation;
	public static String Alarm4;
	public static String AlarmColor;
	public static String AlarmOn;
	public static String AlarmSelection;
	public static String AlarmTemplate;
	public static String AlarmTrigger;
	public static String Alias;
	public static String AllCards;
	public static String AllPorts;
	public static String AllRemoteRRULOS;
	public static String AllSameType;
	public static String AllocatedMemory;
	public static String Allow;
	public static String Allowed;
	public static String ApplyTo;
	public static String AudioAlarm;
	public static String Authentication;
	public static String AuthenticationServer;
	public static String AuthenticationServerStatus;
	public static String Auto;
	public static String AutoReconnect;
	public static String AutoRestart;
	public static String BackToOverView;
	public static String BackupRestore;
	public static String BackupTime;
	public static String BandwidthSpeed;
	public static String BasicSettings;
	public static String Begin;
	public static String BelongTo;
	public static String Bias;
	public static String BoardTemperatureAbnormal;
	public static String BorderColor;
	public static String BridgeStatus;
	public static String Broadcast;
	public static String BroadcastPackets;
	public static String Bytes;
	/**
	 * All capitals before "orts" keep this as one word, "CISTPorts".
	 */
	public static String CISTPorts;
	public static String CPUTemperatureAbnormal;
	public static String CTSRTSOutput;
	public static String CV1;
	public static String Cable;
	public static String Card;
	public static String CardError;
	public static String CardLog;
	public static String CardPlug;
	public static String CardUnplug;
	public static String CardWithFile;
	public static String Change;
	public static String Check;
	public static String CheckDuplicatedSN;
	public static String CheckInterval;
	public static String Checked;
	public static String Classification;
	public static String Classify;
	public static String ClearCounters;
	public static String ClearPerformance;
	public static String ClockCurrentDataSet;
	public static String ClockDefaultDataSet;
	public static String ClockId;
	public static String ClockInstance;
	public static String ClockParentDataSet;
	public static String ClockTimePropertiesDataSet;
	public static String Coax;
	public static String CollisionMode;
	public static String CollisionPackets;
	public static String Command;
	public static String Common;
	public static String CommonServer;
	public static String Community;
	public static String Completed1;
	public static String Condition;
	public static String Configuration;
	public static String ConfigurationIdentification;
	public static String ConfirmPassword;
	public static String Conflict;
	/**
	 * ConnectHTTP and the older ConnectHttp differ only by case, so they are separate fields. They
	 * fill as "Connect HTTP" and "Connect Http".
	 */
	public static String ConnectHTTP;
	public static String ConnectionFailed;
	public static String ConnectionLoss;
	public static String Content;
	public static String ControlList;
	public static String Copy;
	public static String CopyOneCardToAll;
	public static String Count;
	public static String Creator;
	public static String Critical;
	public static String CriticalAlarm;
	public static String CurrentLease;
	public static String CurrentPM;
	public static String CurrentUsage;
	public static String CurrentVersion;
	public static String Cycles;
	/**
	 * No lower-case letter precedes a capital, so this fills as the single word "DCEDTEMode".
	 */
	public static String DCEDTEMode;
	public static String DD1;
	public static String DDM;
	public static String DSCPBased;
	/**
	 * Traced: only "oS" is a break point, giving "DSCPbased Qo S". DSCPBased above fills as
	 * "DSCPBased".
	 */
	public static String DSCPbasedQoS;
	public static String DSRDTROutput;
	public static String Data;
	public static String DataOrVoice;
	public static String DataPort2;
	public static String DataPortLLB1;
	public static String DataRateChannel1;
	public static String DataRateChannel2;
	public static String DatabaseUsed;
	public static String Date2;
	public static String DaylightSavingTimeConfiguration;
	public static String Days1;
	public static String DeadTime;
	public static String DefaultClass;
	public static String DefaultConfig;
	public static String DeleteInterface;
	public static String DeleteRoute;
	public static String DeleteStaticMAC;
	public static String Deny;
	public static String Destination;
	public static String DestinationMACAddr;
	public static String Detail;
	public static String DeviceAlarm;
	public static String DeviceDisconnect;
	public static String Direction;
	public static String Disable;
	public static String DisableAutomaticAging;
	public static String Disconnected;
	public static String DiscoverNetworkLink;
	public static String Discovery;
	public static String Discovery1;
	public static String DiscoveryInformation;
	public static String Disk;
	public static String DiskUsage;
	public static String DoubleVLAN;
	public static String Down;
	public static String Down1;
	public static String Download;
	public static String DownloadFile;
	/**
	 * This fills as "Dying Gasp1". The digit at the end causes no break.
	 */
	public static String DyingGasp1;
	public static String DynamicTable;
	/**
	 * The digit before the capital A gives "E1 AISOn". E1T1AISOn gives "E1 T1 AISOn".
	 */
	public static String E1AISOn;
	public static String E1AlarmOn;
	public static String E1BERTTest;
	public static String E1BERTTestHasError;
	public static String E1BPVOn;
	public static String E1CRCOn;
	public static String E1Defected;
	public static String E1LOMFOn;
	public static String E1LoopbackTest;
	public static String E1RAIOn;
	public static String E1SignalLoss;
	public static String E1SyncLoss;
	public static String E1T1AISOn;
	public static String E1T1LoopbackTest;
	public static String E1T1RxLoss;
	public static String E1T1SignalLoss;
	public static String E1T1SyncLoss;
	public static String E1T1TxFail;
	public static String ERPSConfig;
	public static String ETCPolarity;
	public static String East;
	public static String Edge;
	public static String Edge2;
	public static String EditRoleAccess;
	public static String Egress;
	public static String EgressPort;
	public static String EgressPortPolicers;
	public static String EgressRateLimit2;
	public static String EgressRewrite;
	public static String EnableLoopProtection;
	public static String EnableSyslogEvent;
	public static String EnableTrapEvent;
	public static String End;
	public static String EndTime;
	public static String EndTimeSetting;
	public static String Erasing;
	public static String ErrorPackets;
	public static String ErrorThreshold;
	public static String ErrorWindow;
	public static String EthernetRingProtectionSwitching;
	public static String Evaluation;
	public static String Event1;
	public static String EventConfiguration;
	public static String EventName;
	public static String EventType;
	public static String ExcessiveBandwidth;
	public static String ExcessiveCollision;
	public static String FWDate;
	/**
	 * The digit before D gives "FX1 Down". FX2Down gives "FX2 Down".
	 */
	public static String FX1Down;
	public static String FX2Down;
	public static String FactoryDefault;
	public static String Failed;
	public static String Fallback;
	public static String Fan1Type;
	public static String Fan2Type;
	public static String FanOff;
	public static String FanRPM;
	public static String FaultOn;
	public static String Fiber1LinkUp;
	public static String Fiber2LinkUp;
	public static String FiberAccessControl;
	public static String FiberBiasCurrent;
	public static String FiberBitError;
	public static String FiberCDRUnlock;
	public static String FiberCVAbnormal;
	public static String FiberESAbnormal;
	public static String FiberFEFOn;
	public static String FiberHasNoOpticalSignal;
	public static String FiberLinkLossAlarm;
	public static String FiberLoopbackTest;
	public static String FiberOAMRx;
	public static String FiberOAMTx;
	public static String FiberPowerRx;
	public static String FiberPowerTx;
	public static String FiberRMONIn;
	public static String FiberRMONOut;
	public static String FiberRxBERTTest;
	public static String FiberRxPowerAlarm;
	public static String FiberRxPowerError;
	public static String FiberRxPowerLow;
	public static String FiberRxPowerWarning;
	public static String FiberSESAbnormal;
	public static String FiberSignalLoss;
	public static String FiberTemperature;
	public static String FiberTemperatureAbnormal;
	public static String FiberTxBERTTest;
	public static String FiberTxFail;
	public static String FiberUASAbnormal;
	public static String FiberWaveLengthAbnormal;
	public static String FileNotFound;
	public static String FileType;
	public static String FilterParameter;
	public static String FirmwareUpgrade;
	public static String Flush;
	public static String ForwardDelay;
	public static String FrameLossCounter;
	public static String FrameRate;
	public static String FrameSize;
	public static String FrameType;
	public static String FramerMode;
	public static String Friday;
	public static String FrontLoopbackTest;
	public static String FunctionConfig;
	public static String FunctionDescription;
	public static String Global;
	public static String GlobalApply;
	public static String GlobalConfig;
	public static String GlobalConfiguration;
	public static String GlobalVLANConfiguration;
	public static String GoLocal;
	public static String GoRemote;
	public static String Graph;
	public static String GreenEthernet;
	public static String GroupBackup;
	public static String GroupConfiguration;
	public static String GroupCopy;
	public static String GroupID;
	public static String GroupName;
	public static String GroupRestore;
	public static String GroupUpgrade;
	public static String Groups;
	public static String GrouptoVLAN;
	public static String HashCodeContributors;
	public static String Healthy;
	public static String Height;
	public static String High;
	public static String HostName;
	public static String Hours;
	public static String IPConfiguration;
	public static String IPInterfaces;
	public static String IPRoutes;
	public static String IPSourceGuard;
	public static String IPSourceGuardConfig;
	public static String IPSubnetBased;
	/**
	 * Traced: "tB" and "dV" are break points, giving "IPSubnet Based VLAN".
	 */
	public static String IPSubnetBasedVLAN;
	public static String Icon;
	public static String Identity;
	public static String IdleLogout;
	public static String Illegal;
	public static String Image;
	public static String InformationTLV;
	public static String Ingress;
	public static String IngressClassification;
	public static String IngressPort;
	public static String IngressPortPolicers;
	public static String IngressRateLimit2;
	public static String Insert;
	public static String Instance;
	public static String InstanceConfiguration;
	public static String InstanceData;
	public static String InstanceState;
	public static String Internal;
	/**
	 * Interval1 and the earlier interval1 differ only in case, so they are separate fields. They
	 * fill as "Interval1" and "interval1".
	 */
	public static String Interval1;
	public static String Interval2;
	public static String Interval3;
	public static String Interval4;
	/**
	 * IntervalSecond fills as "Interval Second", and the earlier intervalSecond fills as "interval
	 * Second".
	 */
	public static String IntervalSecond;
	public static String InvalidFile;
	public static String InvalidTime;
	public static String Inventory;
	public static String JumboFrame;
	public static String KeepIp;
	public static String KeepRecord;
	public static String Key;
	public static String LACP;
	public static String LANLinkDown;
	public static String LEDIntensityTimers;
	public static String LOSPropagation;
	public static String LearningMode;
	public static String Level;
	public static String License1;
	public static String LimitControl;
	public static String LimitControl1;
	public static String LineCard;
	public static String LinkDetection;
	public static String LinkMonitor;
	public static String LinkOAM;
	public static String LinkRxLossPort;
	public static String List;
	public static String LoadDefault;
	public static String LoadFirmware;
	public static String LoadTemplate;
	public static String LocalClockCurrentTime;
	public static String LockPosition;
	public static String Log;
	public static String LogConfiguration;
	public static String LogInformation;
	public static String Logic;
	public static String LoginAttempts;
	public static String LoopProtection;
	public static String LoopProtection1;
	public static String LoopbackOperation;
	public static String LoopbackSelect;
	public static String LoopbackSupport;
	public static String Loops;
	public static String LosAssert;
	public static String Low;
	public static String MACTable;
	public static String MACbased;
	public static String MEPConfig;
	public static String MIBRetrieval;
	public static String MSTIMapping;
	public static String MSTIPorts;
	public static String MSTIPriorities;
	public static String Maintenance;
	public static String MaintenanceEntityPoint;
	public static String MajorAlarmCondition;
	public static String ManagementVLAN;
	public static String Map;
	public static String MaskLength;
	public static String MaxRepetitions;
	public static String MaximumAge;
	public static String MaximumFrame;
	public static String Medium;
	public static String Member;
	public static String Membership;
	public static String MembershipConfig;
	public static String MembershipStatus;
	public static String Memory;
	public static String MemoryAllocation;
	public static String MemoryUsage2;
	public static String Merge;
	public static String Method;
	public static String Minimum;
	public static String MinorAlarmCondition;
	public static String Minutes;
	public static String Minutes1;
	public static String Minutes1To30;
	public static String Mirror;
	public static String MirrorPortConfig;
	public static String MirrorPortConfiguration;
	public static String MirrorToPort;
	public static String ModelDifferent;
	public static String Monday;
	public static String Monitor;
	public static String Monitor1;
	public static String MoveACEDown;
	public static String MoveDown;
	public static String MoveItemDown;
	/**
	 * Continues the Msg numbering from Msg147 above. Left unset, it is filled as "Msg148".
	 */
	public static String Msg148;
	public static String Msg149;
	public static String Msg150;
	public static String Msg151;
	public static String Msg152;
	public static String Msg153;
	public static String Msg154;
	public static String Msg155;
	public static String Msg156;
	public static String Msg157;
	public static String Msg158;
	public static String Msg159;
	public static String Msg160;
	public static String Msg161;
	public static String Msg162;
	public static String Msg163;
	public static String Msg164;
	public static String Msg165;
	public static String Msg166;
	public static String Msg167;
	public static String Msg168;
	public static String Msg171;
	public static String Msg172;
	public static String Msg173;
	public static String Msg174;
	public static String Msg175;
	public static String Msg176;
	public static String Msg178;
	public static String Msg179;
	public static String Msg180;
	public static String Msg181;
	public static String Msg182;
	public static String Msg183;
	public static String Msg184;
	public static String Msg185;
	public static String Msg186;
	public static String Msg187;
	public static String Msg188;
	public static String Msg189;
	public static String Msg190;
	public static String Msg191;
	public static String Msg192;
	public static String Msg193;
	public static String Msg194;
	public static String Msg195;
	public static String Msg196;
	public static String Msg197;
	public static String Msg198;
	public static String Msg199;
	/**
	 * The underscore becomes a space, so this reads "Msg1 Default". It is a separate field from
	 * Msg1.
	 */
	public static String Msg1_Default;
	public static String Msg200;
	public static String Msg201;
	public static String Msg202;
	public static String Msg203;
	public static String Msg204;
	public static String Msg206;
	public static String Msg207;
	public static String Msg208;
	public static String Msg209;
	public static String Msg210;
	public static String Msg211;
	public static String Msg212;
	public static String Msg213;
	public static String Msg214;
	public static String Msg215;
	public static String Msg216;
	public static String Msg217;
	public static String Msg218;
	public static String Msg221;
	public static String Msg222;
	public static String Msg223;
	public static String Msg224;
	public static String Msg225;
	public static String Msg226;
	public static String Msg227;
	public static String Msg228;
	public static String Msg229;
	public static String Msg230;
	public static String Msg231;
	public static String Msg232;
	public static String Msg233;
	public static String Msg234;
	public static String Msg236;
	public static String Msg237;
	public static String Msg238;
	public static String Msg239;
	public static String Msg240;
	public static String Msg241;
	public static String Msg242;
	public static String Msg243;
	public static String Msg244;
	public static String Msg245;
	public static String Msg246;
	public static String Msg247;
	public static String Msg248;
	public static String Msg249;
	public static String Msg250;
	public static String Msg251;
	public static String Msg252;
	public static String Msg253;
	public static String Msg254;
	public static String Msg255;
	public static String Msg256;
	public static String Msg257;
	public static String Msg258;
	public static String Msg259;
	public static String Msg260;
	public static String Msg261;
	public static String Msg262;
	public static String Msg263;
	public static String Msg264;
	public static String Msg265;
	public static String Msg266;
	public static String Msg267;
	public static String Msg268;
	public static String Msg269;
	public static String Msg270;
	public static String Msg271;
	public static String Msg272;
	public static String Msg273;
	public static String Msg274;
	public static String Msg275;
	public static String Msg277;
	public static String Msg288;
	public static String Msg289;
	public static String Msg290;
	public static String Msg291;
	public static String Msg292;
	public static String Msg293;
	public static String Msg295;
	public static String Msg296;
	public static String Msg297;
	public static String Msg298;
	public static String Msg299;
	public static String Msg300;
	public static String Msg301;
	public static String Msg302;
	public static String Msg303;
	public static String Msg305;
	public static String Msg307;
	public static String Msg308;
	public static String Msg309;
	public static String Msg310;
	public static String Msg311;
	public static String Msg312;
	public static String Msg313;
	public static String Msg314;
	public static String Msg315;
	public static String Msg316;
	public static String Msg317;
	public static String Msg318;
	public static String Msg319;
	public static String Msg320;
	public static String Msg321;
	public static String Msg322;
	public static String Msg323;
	public static String Msg324;
	public static String Msg325;
	public static String Msg326;
	public static String Msg327;
	public static String Msg328;
	public static String MsgAdmin_Broker;
	public static String MsgAdmin_Broker1;
	public static String MsgAdmin_Broker2;
	/**
	 * Both underscores turn into spaces, giving "Msg Admin Broker2 1".
	 */
	public static String MsgAdmin_Broker2_1;
	public static String MsgAdmin_Broker3;
	public static String MsgAdmin_Broker5;
	public static String MsgAdmin_Broker6;
	public static String MsgAdmin_Broker7;
	public static String MsgAdmin_Import1;
	public static String MsgAdmin_Login;
	public static String MsgAdmin_UserACL1;
	public static String MsgAdmin_UserACL2;
	public static String MsgAdmin_UserACL3;
	public static String MsgAdmin_UserRole;
	public static String MsgAdmin_UserRole1;
	public static String MsgAdmin_UserRole2;
	public static String MsgAdmin_UserRole3;
	public static String MsgAdmin_UserRole4_1;
	public static String MsgAdmin_UserRole4_2;
	public static String MsgAdmin_UserRole4_3;
	public static String MsgAdmin_UserRole5_1;
	public static String MsgAdmin_UserRole5_2;
	public static String MsgAdmin_UserRole6_1;
	public static String MsgAdmin_UserRole6_2;
	public static String MsgAdmin_UserRole6_3;
	public static String MsgAdmin_UserRole6_4;
	public static String MsgAdmin_UserRole7;
	public static String MsgClient10;
	public static String MsgClient11;
	public static String MsgClient15;
	public static String MsgClient3;
	public static String MsgClient8;
	public static String MsgClient9;
	public static String MsgLicense1;
	public static String MsgLicense6;
	public static String MsgLicenseEval1;
	public static String MsgNameExist;
	public static String MsgServer3;
	public static String MsgSystem_CheckName2;
	public static String MsgSystem_DB3;
	public static String MsgSystem_DB4;
	public static String MsgSystem_File2;
	public static String MsgSystem_Login;
	public static String MsgSystem_Login1;
	public static String MsgSystem_Page1;
	public static String MsgSystem_Page2;
	public static String MsgTrapPort;
	public static String MultiConfigurations;
	public static String MultiEdit;
	public static String MultiSelect;
	public static String Multicast;
	public static String MulticastPackets;
	public static String NMC;
	/**
	 * Traced: the capitals of NMS run straight into "Client", and "eD", "lN" and "oP" are break
	 * points. The result is "NMSClient Node Del No Privilege".
	 */
	public static String NMSClient_NodeDelNoPrivilege;
	public static String NMSClient_NodeNotEdit;
	public static String NTPServer;
	public static String NTPServerIP;
	public static String NTPSync;
	public static String Neighbor;
	public static String Network1;
	public static String New1;
	public static String NewPassword;
	public static String NoData1;
	public static String NoResponseAction;
	public static String NoResponseTimeOut;
	public static String Node;
	public static String Nodes;
	public static String NonMember;
	public static String None;
	public static String Normal;
	public static String NormalPort;
	public static String NotBelongTo;
	public static String OFF;
	public static String OIDName;
	public static String OIDNumber;
	public static String OK2;
	public static String ON;
	/**
	 * OffLine fills as "Off Line", Offline as "Offline", OnLine as "On Line" and Online as
	 * "Online". Each pair is two distinct fields.
	 */
	public static String OffLine;
	public static String OffSetSetting;
	public static String Offline;
	public static String OnLine;
	public static String OneCard;
	public static String Online;
	public static String OpticalBitError;
	public static String OpticalFault;
	public static String OpticalLightLoss;
	public static String OpticalLinkDown;
	public static String OpticalPower;
	public static String OpticalRxPowerLow;
	public static String OpticalTemperatureAbnormal;
	public static String OrderWire;
	public static String OutOfServiceLoopBack;
	public static String OutputPower;
	public static String OutputPower1;
	public static String Overview;
	/**
	 * Underscores become spaces and "oS", "sD" and "lM" are break points, giving "PCP DEI Qo
	 * SClass DPLevel Mapping".
	 */
	public static String PCP_DEI_QoSClassDPLevelMapping;
	public static String PTPClockConfiguration;
	public static String PTPClockStatus;
	public static String PacketLength;
	public static String PacketNumber;
	public static String Packets;
	public static String Panel;
	public static String Parameter;
	public static String ParameterManagement;
	public static String Parameters;
	public static String Parent;
	public static String PartnerID;
	public static String PartnerPort;
	public static String PartnerPriority;
	public static String PasswordExpiration;
	public static String Path;
	public static String PausePackets;
	public static String Peer;
	public static String Percent;
	public static String PerformanceView;
	public static String Period;
	public static String PleaseSelAtLeastOneSlot;
	/**
	 * Traced: "oE" and "tE" are break points, giving "Po EBuget Exceed".
	 */
	public static String PoEBugetExceed;
	public static String PoEPDOverload;
	public static String PointToPoint;
	public static String Polled;
	public static String Poller;
	public static String Pollers;
	public static String PollingInterval;
	public static String PortClassification;
	public static String PortFrom;
	public static String PortInformation;
	public static String PortIsolation;
	public static String PortLinkDown;
	public static String PortMember;
	public static String PortNumber;
	public static String PortPolicing;
	public static String PortScheduler;
	public static String PortSecurity;
	public static String PortSetting;
	public static String PortShaper;
	public static String PortShaping;
	public static String PortStatistics;
	public static String PortStatus;
	public static String PortTagRemarking;
	public static String PortTo;
	public static String PortToGroupMapping;
	public static String PortVLANConfiguration;
	public static String Ports;
	public static String PortsConfiguration;
	public static String PortsMonitor;
	public static String Position;
	public static String PowerConfiguration;
	public static String PowerControl;
	public static String PowerLossAlarm;
	public static String PowerReduction;
	public static String PreviousVersion;
	public static String Primary;
	public static String PrimaryDetectLevel;
	public static String PrimaryLinkAlarm;
	public static String Private2;
	public static String Privilege1;
	public static String Processing;
	public static String ProfileID;
	public static String ProfileName;
	public static String Programming;
	public static String Progress;
	public static String ProtectionMode;
	public static String ProtectionState;
	public static String Protocol;
	public static String ProtocolBased;
	public static String ProtocolBasedVLAN;
	public static String ProtocolVersion;
	public static String ProtocoltoGroup;
	public static String PumpCurrent;
	public static String PumpInactive;
	public static String PumpPower;
	public static String QSFPPCDRUnlock;
	public static String QSFPPPowerRx;
	public static String QSFPPPowerTx;
	public static String QSFPPSignalLoss;
	public static String QSFPPTemperature;
	public static String QSFPPTemperatureAbnormal;
	public static String QSFPPTxFail;
	/**
	 * The same parts as the mapping field above, in a different order, give "Qo SClass DPLevel PCP
	 * DEI Mapping".
	 */
	public static String QoSClassDPLevel_PCP_DEI_Mapping;
	public static String QoSControlList;
	public static String QueueScheduler;
	public static String QueueShaper;
	public static String QueuingCounter;
	public static String QueuingMode;
	public static String RADIUSClient;
	public static String RADIUSServer;
	public static String RCPolarity;
	public static String RSTPSetting;
	public static String Range;
	public static String RateLimiterID;
	public static String RateLimiters;
	public static String ReOpen;
	public static String ReadOnly;
	public static String Reboot;
	public static String RebootTime;
	public static String Rebooting;
	public static String ReceiveLight;
	public static String ReceivePackets;
	public static String ReceiveTotal;
	public static String Record;
	public static String Records;
	public static String RecordsBefore;
	public static String Redundency;
	public static String RefreshCycleSec;
	public static String RelayConfiguration;
	public static String RelayStatistics;
	public static String Remap;
	public static String Remark1;
	public static String Remark2;
	public static String Remark3;
	public static String RemoteAPowerOn;
	public static String RemoteBPowerOn;
	public static String RemoteDevicePolling;
	public static String RemoteDyingGasp;
	public static String RemotePowerOff;
	public static String RemotePowerOff1;
	public static String Replace;
	public static String ReplaceIP;
	public static String Report;
	public static String Reset;
	public static String RestoreTime;
	public static String Ring2;
	public static String RingFault;
	public static String Role;
	public static String RoleAccess;
	public static String Roles;
	public static String RootID;
	public static String RunningConfig;
	public static String RxAIS;
	public static String RxBytes;
	public static String RxDrops;
	public static String RxErrors;
	public static String RxFilters;
	public static String RxPackets;
	public static String RxPause;
	public static String RxPower2;
	public static String SFPPCDRUnlock;
	public static String SFPPPowerRx;
	public static String SFPPPowerTx;
	public static String SFPPRxPowerError;
	public static String SFPPRxPowerLow;
	public static String SFPPSignalLoss;
	public static String SFPPTemperature;
	public static String SFPPTemperatureAbnormal;
	public static String SFPPTxFail;
	public static String SNMPPort;
	public static String SNMPVersion;
	/**
	 * The capitals SP stay together, and this fills as "SPanning Tree".
	 */
	public static String SPanningTree;
	public static String Saturday;
	public static String Save;
	public static String SaveRestore;
	public static String SaveStartupConfiguration;
	public static String Scale;
	public static String Schedule;
	public static String Scheduler;
	public static String SchedulerAndShaper;
	public static String SchedulerMode;
	public static String Search1;
	public static String Secondary;
	public static String SecondaryDetectLevel;
	public static String SecondaryLinkAlarm;
	public static String Seconds;
	public static String Seconds1;
	public static String Secret;
	public static String Secure;
	public static String Security;
	public static String SelectAll;
	public static String SelectDevice;
	public static String SendPacket;
	public static String Sending;
	public static String Sent;
	public static String ServerConfig;
	public static String ServerIp;
	public static String ServerPort;
	public static String ServiceStopUsage;
	public static String Setup;
	public static String Shaper;
	public static String ShowAlarmEvent;
	public static String ShowName;
	public static String ShowRecordsPerPage;
	public static String ShutdownTime;
	public static String Side;
	public static String Simultaneously;
	public static String SingleDeviceBackup;
	public static String SingleDeviceCopy;
	public static String SingleDeviceRestore;
	public static String SingleDeviceUpgrade;
	public static String Size;
	public static String SnoopingConfiguration;
	public static String SoftwareVersion;
	public static String Source;
	public static String SourceE1TimeSlot;
	public static String SourceMACAddr;
	public static String Standalone;
	public static String Start2;
	public static String StartTime;
	public static String StartTimeSetting;
	public static String Startup;
	public static String StartupConfig;
	public static String State;
	public static String Static1;
	public static String StaticMAC;
	public static String StaticTable;
	public static String Statistics;
	public static String Storage2;
	public static String StormControl;
	public static String StrongPassword;
	public static String Succeed;
	public static String Summary;
	public static String Sunday;
	public static String Switch;
	public static String SwitchStatus;
	public static String Sync1;
	public static String SyncTime;
	public static String SyslogEvent;
	public static String SyslogServerIP;
	public static String SystemConfiguration;
	public static String SystemLog;
	public static String SystemPriority;
	public static String SystemStatus;
	public static String T1;
	public static String T1AISOn;
	public static String T1AlarmOn;
	public static String T1LoopbackTest;
	public static String T1SignalLoss;
	public static String T1SyncLoss;
	public static String TCPolarity;
	public static String TFTPFilename;
	public static String TFTPServerIp;
	public static String TFTPServerTimeout;
	public static String TLLFConfiguration;
	public static String TagClassification;
	public static String TagInsert;
	public static String TagRemarking;
	public static String Template;
	public static String TestCounter;
	public static String TestResult;
	public static String TestingAlarm;
	public static String ThermalProtection;
	public static String Thursday;
	public static String TimeMode;
	public static String TimeSource;
	public static String TimeStamp;
	public static String TimeZone2;
	public static String TimeZoneConfiguration;
	public static String TimeofLastLoop;
	public static String Timeout1;
	public static String Times;
	public static String Timeslot1;
	public static String TimeslotClearAll;
	public static String TimeslotSetAll;
	public static String Topology;
	public static String TopologyFlag;
	public static String Total;
	public static String Traffic;
	public static String TrafficClass;
	public static String Translate;
	public static String Translation;
	public static String Transmit;
	public static String TransmitAIS;
	public static String TransmitPackets;
	public static String TransmitTotal;
	public static String TrapEvent;
	public static String TrapReceiverIP;
	public static String Tree;
	public static String TreeName;
	public static String TreeType;
	public static String Trigger;
	public static String Trust;
	public static String Tuesday;
	/**
	 * The e before X is a break point, giving "Tunable XFP".
	 */
	public static String TunableXFP;
	public static String TxBytes;
	public static String TxDrops;
	public static String TxErrors;
	public static String TxMode;
	public static String TxPackets;
	public static String TxPause;
	public static String TxTag;
	public static String TxTime;
	public static String Type3;
	public static String UAS1;
	public static String UTP3Down;
	public static String UTP3LinkUp;
	public static String UTP4Down;
	public static String UTP4LinkUp;
	public static String UTPAccessControl;
	public static String UTPLinkLossAlarm;
	public static String UTPRMONIn;
	public static String UTPRMONOut;
	public static String UTPStatus;
	public static String Unicast;
	public static String UnicastPackets;
	public static String UnicastSlaveConfiguration;
	public static String Unit;
	public static String Unit2;
	public static String Unmanaged;
	public static String Unpoll;
	public static String Unpolled;
	public static String Unselect;
	public static String Unsupported;
	public static String UnusedTimeslotCode;
	public static String Unzoom;
	public static String Up;
	public static String Up1;
	public static String Up2;
	public static String UpgradeStatus;
	public static String UpgradeView;
	public static String Upload;
	public static String Usage;
	public static String UsedMemory;
	public static String UserIdleTimeout;
	public static String UserSecurity;
	public static String VIDTranslationMapping;
	public static String VLAN1;
	public static String VLANClass;
	public static String VLANConfiguration;
	public static String Value;
	public static String VendorSerialNumber;
	/**
	 * The underscore becomes a space, giving "Version 2", whereas Version fills as "Version".
	 */
	public static String Version_2;
	public static String Violation;
	public static String Voice;
	public static String WarningAlarm;
	public static String WarningUsage;
	public static String WaveLength1;
	public static String WaveLength3;
	public static String Wednesday;
	public static String West;
	public static String Width;
	public static String WithFile;
	public static String WrongType;
	public static String WrongUsernameOrPwd;
	public static String Zoom;
	/**
	 * "Alias" is tenth and last in ALARM_LOCATIONS, so this gets id 10 although it is declared
	 * apart from the other locations.
	 */
	public static LangObject AlarmLocationAlias;
	/**
	 * The digits after "AlarmMsg" give id 100 and the text "Alarm Msg100".
	 */
	public static LangObject AlarmMsg100;
	public static LangObject AlarmMsg101;
	public static LangObject AlarmMsg102;
	public static LangObject AlarmMsg103;
	public static LangObject AlarmMsg104;
	public static LangObject AlarmMsg105;
	public static LangObject AlarmMsg106;
	public static LangObject AlarmMsg107;
	public static LangObject AlarmMsg108;
	public static LangObject AlarmMsg109;
	public static LangObject AlarmMsg117;
	public static LangObject AlarmMsg118;
	public static LangObject AlarmMsg119;
	public static LangObject AlarmMsg120;
	public static LangObject AlarmMsg121;
	public static LangObject AlarmMsg122;
	public static LangObject AlarmMsg123;
	public static LangObject AlarmMsg126;
	public static LangObject AlarmMsg127;
	public static LangObject AlarmMsg128;
	public static LangObject AlarmMsg129;
	public static LangObject AlarmMsg130;
	public static LangObject AlarmMsg131;
	public static LangObject AlarmMsg132;
	public static LangObject AlarmMsg133;
	public static LangObject AlarmMsg134;
	public static LangObject AlarmMsg135;
	public static LangObject AlarmMsg136;
	public static LangObject AlarmMsg137;
	public static LangObject AlarmMsg138;
	public static LangObject AlarmMsg139;
	public static LangObject AlarmMsg140;
	public static LangObject AlarmMsg141;
	public static LangObject AlarmMsg142;
	public static LangObject AlarmMsg143;
	public static LangObject AlarmMsg144;
	public static LangObject AlarmMsg145;
	public static LangObject AlarmMsg146;
	public static LangObject AlarmMsg147;
	public static LangObject AlarmMsg148;
	public static LangObject AlarmMsg149;
	public static LangObject AlarmMsg150;
	public static LangObject AlarmMsg151;
	public static LangObject AlarmMsg152;
	public static LangObject AlarmMsg153;
	public static LangObject AlarmMsg154;
	public static LangObject AlarmMsg155;
	public static LangObject AlarmMsg156;
	public static LangObject AlarmMsg157;
	public static LangObject AlarmMsg158;
	public static LangObject AlarmMsg159;
	public static LangObject AlarmMsg160;
	public static LangObject AlarmMsg161;
	public static LangObject AlarmMsg162;
	public static LangObject AlarmMsg163;
	public static LangObject AlarmMsg164;
	public static LangObject AlarmMsg165;
	public static LangObject AlarmMsg167;
	public static LangObject AlarmMsg168;
	public static LangObject AlarmMsg169;
	public static LangObject AlarmMsg170;
	public static LangObject AlarmMsg172;
	public static LangObject AlarmMsg173;
	public static LangObject AlarmMsg174;
	public static LangObject AlarmMsg175;
	public static LangObject AlarmMsg176;
	public static LangObject AlarmMsg177;
	public static LangObject AlarmMsg178;
	public static LangObject AlarmMsg179;
	public static LangObject AlarmMsg180;
	public static LangObject AlarmMsg181;
	public static LangObject AlarmMsg182;
	public static LangObject AlarmMsg183;
	public static LangObject AlarmMsg184;
	public static LangObject AlarmMsg185;
	public static LangObject AlarmMsg186;
	public static LangObject AlarmMsg187;
	public static LangObject AlarmMsg188;
	public static LangObject AlarmMsg189;
	public static LangObject AlarmMsg190;
	public static LangObject AlarmMsg191;
	public static LangObject AlarmMsg192;
	public static LangObject AlarmMsg193;
	public static LangObject AlarmMsg194;
	public static LangObject AlarmMsg195;
	public static LangObject AlarmMsg196;
	public static LangObject AlarmMsg197;
	public static LangObject AlarmMsg198;
	public static LangObject AlarmMsg199;
	public static LangObject AlarmMsg200;
	public static LangObject AlarmMsg201;
	public static LangObject AlarmMsg202;
	public static LangObject AlarmMsg203;
	public static LangObject AlarmMsg204;
	public static LangObject AlarmMsg205;
	public static LangObject AlarmMsg206;
	public static LangObject AlarmMsg207;
	public static LangObject AlarmMsg208;
	public static LangObject AlarmMsg209;
	public static LangObject AlarmMsg210;
	/**
	 * Declared after AlarmMsg210, but the id still comes from the name. Declaration order does not
	 * affect ids, so AlarmMsg91 keeps id 91.
	 */
	public static LangObject AlarmMsg91;
	public static LangObject AlarmMsg92;
	public static LangObject AlarmMsg93;
	public static LangObject AlarmMsg94;
	public static LangObject AlarmMsg95;
	public static LangObject AlarmMsg96;
	public static LangObject AlarmMsg97;
	/**
	 * "CRITICAL" is first in ALARM_SEVERITIES, giving id 1. The text is "Alarm Severity CRITICAL",
	 * with no break inside the capitals.
	 */
	public static LangObject AlarmSeverityCRITICAL;
	/**
	 * The part after "ClientActClassify" is "Login", first in CLIENT_ACT_CLASSIFIES, so this gets
	 * id 1. getClientActClassifyByActCode returns that id for login codes.
	 */
	public static LangObject ClientActClassifyLogin;
	public static LangObject ClientActClassifyLogout;
	/**
	 * "AckAlarm" is first in CLIENT_ACT_CODES, giving action id 1 and the text "Client Act Code
	 * Ack Alarm".
	 */
	public static LangObject ClientActCodeAckAlarm;
	public static LangObject ClientActCodeAckTrap;
	public static LangObject ClientActCodeAddNode;
	public static LangObject ClientActCodeAddTree;
	public static LangObject ClientActCodeBackupParam;
	public static LangObject ClientActCodeCheckSN;
	public static LangObject ClientActCodeConfigParam;
	public static LangObject ClientActCodeCopyParam;
	public static LangObject ClientActCodeDelInventory;
	public static LangObject ClientActCodeDelNode;
	public static LangObject ClientActCodeDisableDevicePM;
	public static LangObject ClientActCodeEdtAlias;
	public static LangObject ClientActCodeEdtDeviceAlarm;
	public static LangObject ClientActCodeEdtInventory;
	public static LangObject ClientActCodeEdtName;
	public static LangObject ClientActCodeEdtRoleAcc;
	public static LangObject ClientActCodeEdtTemplateAlarm;
	public static LangObject ClientActCodeEnableDevicePM;
	/**
	 * "Login" is the nineteenth action code, so this gets id 19, the first of the ids counted as
	 * login.
	 */
	public static LangObject ClientActCodeLogin;
	public static LangObject ClientActCodeLoginACLFailed;
	public static LangObject ClientActCodeLoginAclDenied;
	public static LangObject ClientActCodeLoginWrongNamePwd;
	public static LangObject ClientActCodeLogout;
	public static LangObject ClientActCodeLogoutACLFailed;
	public static LangObject ClientActCodeLogoutAClDenied;
	public static LangObject ClientActCodeLogoutIdle;
	/**
	 * "LossConnection" is code 27. getClientActClassifyByActCode counts it with the logout codes.
	 */
	public static LangObject ClientActCodeLossConnection;
	public static LangObject ClientActCodeMoveNodeDown;
	public static LangObject ClientActCodeMoveNodeUp;
	public static LangObject ClientActCodePMSetting;
	public static LangObject ClientActCodeRestoreParam;
	public static LangObject ClientActCodeTopoAddDvcLink;
	public static LangObject ClientActCodeTopoAddEqpLink;
	public static LangObject ClientActCodeTopoAddImg;
	public static LangObject ClientActCodeTopoAddNode;
	public static LangObject ClientActCodeTopoDelDvcLink;
	public static LangObject ClientActCodeTopoDelEqpLink;
	public static LangObject ClientActCodeTopoDelImg;
	public static LangObject ClientActCodeTopoDelNode;
	public static LangObject ClientActCodeTopoDragDvcNode;
	public static LangObject ClientActCodeTopoDragEqpNode;
	public static LangObject ClientActCodeTopoDragLocNode;
	public static LangObject ClientActCodeTopoDvcNodeIcon;
	public static LangObject ClientActCodeTopoEdtDvcLink;
	public static LangObject ClientActCodeTopoEdtEqpLink;
	public static LangObject ClientActCodeTopoEqpNodeIcon;
	public static LangObject ClientActCodeTopoImportImg;
	public static LangObject ClientActCodeTopoLocNodeIcon;
	public static LangObject ClientActCodeTopoMapScale;
	public static LangObject ClientActCodeTopoMapSetting;
	/**
	 * "Upgrade" is last of the 51 action codes, so this gets id 51.
	 */
	public static LangObject ClientActCodeUpgrade;
	/**
	 * Content codes are numbered separately from action codes. "AlarmLog" is first in
	 * CLIENT_ACT_CONTENT_CODES, so this gets id 1 in category 7.
	 */
	public static LangObject ClientActContentCodeAlarmLog;
	public static LangObject ClientActContentCodeAlarmModel;
	public static LangObject ClientActContentCodeChild;
	public static LangObject ClientActContentCodeHeight;
	public static LangObject ClientActContentCodeIntervalMinutes;
	public static LangObject ClientActContentCodeLocation;
	public static LangObject ClientActContentCodeMapImage;
	public static LangObject ClientActContentCodeMapScale;
	public static LangObject ClientActContentCodeNode;
	public static LangObject ClientActContentCodeParent;
	/**
	 * "PosX" is eleventh, giving id 11 and the text "Client Act Content Code Pos X".
	 */
	public static LangObject ClientActContentCodePosX;
	public static LangObject ClientActContentCodePosY;
	public static LangObject ClientActContentCodeTopoDvcLink;
	public static LangObject ClientActContentCodeTopoEqpLink;
	public static LangObject ClientActContentCodeTrapLog;
	public static LangObject ClientActContentCodeTree;
	/**
	 * "Width" is last of the 17 content codes, giving id 17.
	 */
	public static LangObject ClientActContentCodeWidth;
	/**
	 * Declared last of its group, but its id comes from CLIENT_ACT_CLASSIFIES: "Operation" is
	 * third, so the id is 3.
	 */
	public static LangObject ClientActClassifyOperation;
	/**
	 * The categories continue after the alarm location category 4. Each value must differ from the
	 * others, or two dictionaries would merge into one map.
	 */
	private final static int DICTIONARY_CLIENT_ACTION_CLASSIFY = 5;
	private final static int DICTIONARY_CLIENT_ACTION = 6;
	private final static int DICTIONARY_CLIENT_ACTION_CONTENT = 7;
	/** The position in each list, counted from 1, is the id stored in the logs. */
	private final static String[] ALARM_SEVERITIES = {"CRITICAL", "Major", "Minor", "Warning", "Testing"};
	/**
	 * The position of each name, counted from 1, is its location id. Inserting a name shifts every
	 * later id, and getAlarmLocation answers by id.
	 */
	private final static String[] ALARM_LOCATIONS = {"Local", "Remote", "Device", "Rack", "Slot",
		"RemoteA", "RemoteB", "RemoteC", "RemoteD", "Alias"};
	/**
	 * Classify ids 1 to 3 come from this order. getClientActClassifyHM builds its map by walking
	 * exactly these positions.
	 */
	private final static String[] CLIENT_ACT_CLASSIFIES = {"Login", "Logout", "Operation"};
	/**
	 * The position of each name decides its stored action code. Inserting anywhere but the end
	 * shifts every later id, and getClientActClassifyByActCode reads names from here by code.
	 */
	private final static String[] CLIENT_ACT_CODES = {
		"AckAlarm", "AckTrap", "AddNode", "AddTree", "BackupParam", "CheckSN", "ConfigParam",
		"CopyParam", "DelInventory", "DelNode", "DisableDevicePM", "EdtAlias", "EdtDeviceAlarm",
		"EdtInventory", "EdtName", "EdtRoleAcc", "EdtTemplateAlarm", "EnableDevicePM", "Login",
		"LoginACLFailed", "LoginAclDenied", "LoginWrongNamePwd", "Logout", "LogoutACLFailed",
		"LogoutAClDenied", "LogoutIdle", "LossConnection", "MoveNodeDown", "MoveNodeUp", "PMSetting",
		"RestoreParam", "TopoAddDvcLink", "TopoAddEqpLink", "TopoAddImg", "TopoAddNode",
		"TopoDelDvcLink", "TopoDelEqpLink", "TopoDelImg", "TopoDelNode", "TopoDragDvcNode",
		"TopoDragEqpNode", "TopoDragLocNode", "TopoDvcNodeIcon", "TopoEdtDvcLink", "TopoEdtEqpLink",
		"TopoEqpNodeIcon", "TopoImportImg", "TopoLocNodeIcon", "TopoMapScale", "TopoMapSetting", "Upgrade"};
	/**
	 * Content ids come from positions here. A field whose name part is not listed gets id 0.
	 */
	private final static String[] CLIENT_ACT_CONTENT_CODES = {
		"AlarmLog", "AlarmModel", "Child", "Height", "IntervalMinutes", "Location", "MapImage",
		"MapScale", "Node", "Parent", "PosX", "PosY", "TopoDvcLink", "TopoEqpLink", "TrapLog", "Tree",
		"Width"};

	/**
	 * Fills what no language set has given a text: a label reads as its own name split into
	 * words ("AddAgentNode" reads "Add Agent Node"), and each alarm message, severity, location
	 * and client action is registered in its dictionary under its id.
	 */
	private void setLangSystem()
	{
		// getFields returns the public fields, these static ones included. Their order is
		// unspecified, which only decides which of two duplicate ids is reported first.
		for (Field field : Language.class.getFields()) {
			try {
				// Fields that already hold text, from an initializer, from setLangCN or from an
				// earlier construction, are skipped. A second construction therefore creates and
				// registers nothing again.
				if (!Modifier.isStatic(field.getModifiers()) || field.get(null) != null)
					continue;
				String name = field.getName();
				// Examples: "BERTErrorBitRate" becomes "BERTError Bit Rate", and
				// "AlarmMsg5_1_FRM220" becomes "Alarm Msg5 1 FRM220". The space goes only where a
				// lower-case letter or digit meets a capital, then underscores become spaces.
				String text = name.replaceAll("([a-z0-9])([A-Z])", "$1 $2").replace('_', ' ');
				// Only String and LangObject fields are set. RUNCODE reads back as a boxed
				// non-null int, so it was already skipped above.
				if (field.getType() == String.class)
					field.set(null, text);
				else if (field.getType() == LangObject.class)
					field.set(null, newLangObject(name, text));
			}
			catch (IllegalAccessException e) {}
		}
	}

	/**
	 * Must be an instance method, because LangObject is an inner class and needs this Language as
	 * its enclosing instance. Prefixes are tested in order, and any LangObject name that matches
	 * none of the first five is handled as a content code.
	 */
	private LangObject newLangObject(String name, String text)
	{
		// The pattern needs "AlarmMsg" followed only by digits. substring(8) drops the prefix, so
		// "AlarmMsg137" gives id 137.
		if (name.matches("AlarmMsg\\d+"))
			return new LangObject(Integer.parseInt(name.substring(8)), text, DICTIONARY_ALARM_MESSAGE);
		// substring(13) drops the 13 letters of "AlarmSeverity", leaving for example "CRITICAL",
		// which is id 1.
		if (name.startsWith("AlarmSeverity"))
			return new LangObject(idOf(ALARM_SEVERITIES, name.substring(13)), text, DICTIONARY_ALARM_SEVERITY);
		// "AlarmLocation" is also 13 letters, so the same cut leaves for example "RemoteB", which
		// is id 7.
		if (name.startsWith("AlarmLocation"))
			return new LangObject(idOf(ALARM_LOCATIONS, name.substring(13)), text, DICTIONARY_ALARM_LOCATION);
		// The 17 letters of "ClientActClassify" are dropped, so "ClientActClassifyLogout" gives
		// "Logout" and id 2.
		if (name.startsWith("ClientActClassify"))
			return new LangObject(idOf(CLIENT_ACT_CLASSIFIES, name.substring(17)), text, DICTIONARY_CLIENT_ACTION_CLASSIFY);
		// ClientActContent fields do not start with "ClientActCode", so they fall through to the
		// last line. "ClientActCodeTopoAddImg" gives "TopoAddImg", which is id 34.
		if (name.startsWith("ClientActCode"))
			return new LangObject(idOf(CLIENT_ACT_CODES, name.substring(13)), text, DICTIONARY_CLIENT_ACTION);
		// substring(20) drops "ClientActContentCode", so "ClientActContentCodeTree" gives "Tree",
		// which is id 16.
		return new LangObject(idOf(CLIENT_ACT_CONTENT_CODES, name.substring(20)), text, DICTIONARY_CLIENT_ACTION_CONTENT);
	}

	/**
	 * Counts positions from 1, so a name missing from the list gives -1 + 1 = 0. The match is
	 * exact and case-sensitive.
	 */
	private static int idOf(String[] names, String name)
	{
		return Arrays.asList(names).indexOf(name) + 1;
	}

	/**
	 * actCode is a position in CLIENT_ACT_CODES counted from 1. 23 gives the text of
	 * ClientActCodeLogout, and a code with no entry returns null.
	 */
	public static String getClientActCodeName(int actCode)
	{
		return getDictionary(DICTIONARY_CLIENT_ACTION, actCode);
	}

	/** Login and logout codes, the lost connection among them, have their own classify. */
	public static int getClientActClassifyByActCode(int actCode)
	{
		// actCode below 1 or above 51 throws ArrayIndexOutOfBoundsException. Code 1 reads the
		// first name.
		String code = CLIENT_ACT_CODES[actCode - 1];
		// Matches Login, LoginACLFailed, LoginAclDenied and LoginWrongNamePwd, which are codes 19
		// to 22.
		if (code.startsWith("Login"))
			return ClientActClassifyLogin.id;
		// Matches the four Logout names and LossConnection, codes 23 to 27. Every other code falls
		// through as an operation.
		if (code.startsWith("Logout") || code.equals("LossConnection"))
			return ClientActClassifyLogout.id;
		// Needs the LangObject fields set during construction. Before that,
		// ClientActClassifyOperation is null and this line throws NullPointerException.
		return ClientActClassifyOperation.id;
	}

	/**
	 * Builds a new map on each call, so callers may change the result without affecting the
	 * dictionary.
	 */
	public static HashMap<Integer, String> getClientActClassifyHM()
	{
		HashMap<Integer, String> hm = new HashMap<Integer, String>();
		// Walks ids 1 to 3 to match CLIENT_ACT_CLASSIFIES, so getClientActClassifyHM().get(1) is
		// the Login classify text.
		for (int id = 1; id <= CLIENT_ACT_CLASSIFIES.length; id++)
			hm.put(id, getDictionary(DICTIONARY_CLIENT_ACTION_CLASSIFY, id));
		return hm;
	}

	/** The actions of one classify; classify 0 gives every action. */
	public static HashMap<Integer, String> getClientActActionHM(int classifyId)
	{
		HashMap<Integer, String> hm = new HashMap<Integer, String>();
		// classifyId 0 keeps all 51 codes; 1 keeps 19 to 22, 2 keeps 23 to 27 and 3 keeps the
		// rest. Any other value matches none and returns an empty map.
		for (int id = 1; id <= CLIENT_ACT_CODES.length; id++)
			if (classifyId == 0 || getClientActClassifyByActCode(id) == classifyId)
				hm.put(id, getClientActCodeName(id));
		return hm;
	}

	/**
	 * Callers pass an int, which is boxed to Integer and matches the Integer keys that LangObject
	 * registers.
	 */
	private static String getDictionary(int category, Object key)
	{
		// Throws NullPointerException when nothing was ever registered for this category; a
		// missing key inside an existing category returns null instead.
		return HM_DICTIONARY.get(category).get(key);
	}
	
	/**
	 * Category 1 uses lowercased String keys. Categories 2 to 4 below use int keys, which are
	 * boxed to Integer, so a String key stored there would never match.
	 */
	public static String getMibOID(String key)
	{
		// Returns null when category 1 was never created, unlike getDictionary, which would throw
		// there.
		HashMap<Object, String> dictionary = HM_DICTIONARY.get(DICTIONARY_MIBOID);
		// A key absent from the map also gives null. A null key throws on toLowerCase.
		return dictionary == null ? null : dictionary.get(key.toLowerCase());
	}

	/**
	 * getAlarmMessage(137) returns the text registered by AlarmMsg137. An id with no declared
	 * field, such as 98, returns null.
	 */
	public static String getAlarmMessage(int key)
	{
		return getDictionary(DICTIONARY_ALARM_MESSAGE, key);
	}

	/**
	 * Ids 1 to 5 follow ALARM_SEVERITIES, from 1 for CRITICAL to 5 for Testing.
	 */
	public static String getAlarmSeverity(int key)
	{
		return getDictionary(DICTIONARY_ALARM_SEVERITY, key);
	}
	
	/**
	 * Ids 1 to 10 follow ALARM_LOCATIONS, from 1 for Local to 10 for Alias.
	 */
	public static String getAlarmLocation(int key)
	{
		return getDictionary(DICTIONARY_ALARM_LOCATION, key);
	}
	
	/**
	 * Creates the per-device table on first use. Keys are lowercased to match getLang, and a
	 * repeated key silently replaces the earlier text.
	 */
	private void addLang(Integer deviceType, String key, String values)
	{
		// The int codes from setLangDevice arrive boxed and compare by value, so equal numbers
		// always reach the same table.
		HashMap<String, String> deviceLang = HM_LANGUAGE.get(deviceType);
		if (deviceLang == null) {
			deviceLang = new HashMap<String, String>();
			HM_LANGUAGE.put(deviceType, deviceLang);
		}
		// Lowering here makes "Service" and "service" one key. getLang lowers its key the same way
		// to find it.
		key = key.toLowerCase();
		// values is null when its field was still null. getLang then treats the key as missing and
		// falls back to the common table.
		deviceLang.put(key, values);
	}
	
	//register for alarm messages and alarm MiB.
	private void addDictionary(Object key, String language, int category)
	{
		// String keys are lowered so getMibOID can match regardless of case; Integer keys for
		// alarm, severity and location are stored as they are.
		if (key instanceof String) {
			// Only String keys are lowered. The Integer ids used by every LangObject pass through
			// unchanged.
			key = ((String)key).toLowerCase();
		}
		// Each category gets its own map on first use. Lookups through getDictionary assume the
		// category map already exists, so a category with no entries yet makes a getter fail
		// rather than return null.
		HashMap<Object, String> dictionary = HM_DICTIONARY.get(category);
		// The map is created lazily, so a category appears in HM_DICTIONARY only once its first
		// entry is registered.
		if (dictionary == null) {
			dictionary = new HashMap<Object, String>();
			HM_DICTIONARY.put(category, dictionary);
		}
		// Duplicates are reported only during the first construction; a later construction
		// re-registers every entry into the same static maps, so every key would look duplicated.
		// The later put still overwrites the earlier value.
		if (initCounter == 1 && dictionary.containsKey(key)) {
			// For an Integer key the message shows the id, so a repeated alarm id 3 produces a
			// line beginning "3: " and then the new text.
			String msg = "Duplicated definition!! \n" + key + ": " + language;
			// Shown with no parent component. Registration continues after the dialog returns, and
			// the new value still replaces the old one.
			UIMessage.showErrorMsg(null, msg);
		}
		dictionary.put(key, language);
	}

    /**
     * setLangCN is an instance method but every field it writes is static, so calling it on any
     * instance switches the strings for the whole class and every later reader. It has no way
     * back: once called, only restarting the class loader restores the English values. Labels
     * already built from the old values keep their English text, so this has to run before any UI
     * reads these fields.
     */
    public void setLangCN() {

        // Writing through this reaches the static fields. Every field assigned here has an English
        // initializer, so it is not null and setLangSystem leaves the Chinese texts in place.
        this.NMSAdmin_TabMessengers = "信息传送";
        this.NMSAdmin_TabDiscovery = "设备搜寻";
        this.NMSAdmin_BackupFail = "备份失败";
        this.NMSAdmin_BrokerServerStop = "代理服务器停止中...";
        this.NMSAdmin_Button_PollingAdd = "新建轮询";
        this.NMSAdmin_Button_PollingEdit = "编辑轮询";
        this.NMSAdmin_Button_PollingDel = "删除轮询";
        // Trap stays in Latin letters inside the Chinese text, with spaces on both sides, as in
        // the English default.
        this.NMSAdmin_Button_TrapDel = "清除 Trap 信息";
        this.NMSAdmin_Button_PerformanceDel = "清除性能监测记录";
        this.NMSAdmin_CorbaServerStop = "CORBA 服务器停止中...";
        this.NMSAdmin_DeleteFail = "删除失败";
        this.NMSAdminPanel_artist_clients_title = "用户端列表";
        this.NMSAdminPanel_artist_clientlog_title = "用户登录日志列表";
        this.NMSAdminPanel_artist_actionlog_title = "用户活动日志列表";
        this.NMSAdmin_LoginFail = "登入失败";
        this.NMSAdmin_LicenseMsg = "许可文件(SN.txt)已载入完成";
        this.NMSAdmin_License_Error = "MAC 地址未经许可";
        this.NMSAdminPanel_agent_Lab7 = "MIB 库文件";
        // Several targets assigned here, such as this one, have no English default in this class;
        // if one is not declared as a static field of Language, the class does not compile, so
        // adding a key here means declaring it above as well.
        this.NMSDbDriver_login_Msg = "数据库拒绝该用户登入, 用户 ";
        this.NMSDbDriver_login_Title = "登入错误";
        // Unlike the English default, this text has no trailing space, so anything appended joins
        // straight onto it.
        this.NMSDbDriver_fuelingQueries_Msg = "数据库表格错误或格式不正确";
        this.NMSDbDriver_fuelingQueries_MsgTitle = "表格错误";
        this.NMSAdminPanel_broker_update_Title = "更新代理服务器";
        // Keeps the trailing newline of the English default, so appended details still start on a
        // new line.
        this.NMSAdminPanel_broker_delete_Msg = "您想删除此代理服务器吗 ? \n";
        this.NMSAdminPanel_broker_delete_Title = "删除代理服务器";
        this.NMSAdminPanel_driver_Lab1 = "代理服务器标识号";
        this.NMSAdminPanel_driver_Lab3 = "延迟时间";
        this.NMSAdminPanel_driver_Lab6 = "驱动器类型";
        // Keeps the space before the colon, matching the English " :" layout of Lab7 to Lab9.
        this.NMSAdminPanel_email_Lab7 = "代理端名称 :";
        this.NMSAdminPanel_email_Lab8 = "过滤字串 :";
        this.NMSAdminPanel_email_Lab9 = "屏蔽字串 :";
        this.NMSAdminPanel_email_update_Title = "更新过滤器";
        this.NMSAdminPanel_clientact_clear_Msg1 = "您想清除用户端活动日志吗 ? \n";
        this.NMSAdminPanel_traplist_clear_Title = "清除 Trap 信息";
        // The escaped quotation marks are kept around the word for all, as in the English version.
        this.NMSAdminPanel_traplist_clear_Msg = "您想清除\"全部\" Trap 信息吗 ?";
        this.NMSAdminPanel_traplist_clear_Msg1 = "您想清除 Trap 信息吗 ? \n";
        this.NMSAdminPanel_threshold_clear_Title = "清除性能监测记录";
        this.NMSAdminPanel_threshold_clear_Msg = "您想清除\"全部\"性能监测记录吗 ?";
        this.NMSAdminPanel_threshold_clear_Msg1 = "您想清除性能监测记录吗 ? \n";
        this.NMSAdmin_TrapDel_Title = "清除 Trap 信息";
        this.NMSAdmin_PerfDel_Title = "清除性能监测记录";
        this.NMSAdmin_TrapDel_FromTime = "从系统时间:";
        this.NMSAdmin_TrapDel_ToTime = "至系统时间:";
        this.NMSAdmin_TrapDel_DateTime = "日期和时间";
        this.NMSDbAdapter_connectDB_Msg = "数据库连接错误 !!";
        this.NMSDbAdapter_executeQuery_Msg = "无法取得数据库数据 !!";
        // The six time chooser units are replaced in the same Lab1 to Lab6 order as the English
        // defaults, from year down to second.
        this.DlgTimeChooser_Lab1 = "年";
        this.DlgTimeChooser_Lab2 = "月";
        this.DlgTimeChooser_Lab3 = "日";
        this.DlgTimeChooser_Lab4 = "时";
        this.DlgTimeChooser_Lab5 = "分";
        this.DlgTimeChooser_Lab6 = "秒";
        this.NMSServer_Error_AgentList = "SNMP 轮询未加入任何代理端设备 !!";

        this.NMSClient_ToolType = "型号";
        // The leading space is kept so the text can be appended straight after a window title.
        this.NMSClient_Frame_logout_Title = " ( 已登出 )";
        this.NMSClient_showLoginDialog_Title = "登入";
        this.NMSClient_login_Title1 = "初始错误";
        this.NMSClient_login_Title2 = "登入错误";
        this.NMSClient_login_Msg1 = "无法取得代理器服务";
        // The message ends with the user label and a space, so the user name is appended directly
        // after it.
        this.NMSClient_login_Msg2 = "拒绝该用户登入, 用户 ";
        this.NMSClient_setTreeModel_Tree_Root1 = "已登出控制台";
        // Ends with a space, and Msg1 on the next line starts with one, so the type name placed
        // between them stays separated as in English.
        this.NMSClient_setTreeModel_Msg = "代理端设备类型 ";
        this.NMSClient_setTreeModel_Msg1 = " 无法加入控制台";
        this.NMSClient_OptionsTitle = "选项设置";
        this.NMSClient_OptionsHandle = "显示操作图柄";
        this.NMSClient_OptionsRoot = "显示根节点";
        this.NMSClient_OptionsEdit = "编辑节点名称";
        this.NMSClient_TreeDelSelect = "请选择欲删除的管理树";
        this.NMSClient_TreeLoadName = "请选择欲载入的管理树";
        // Both halves are assigned together, so a message built from _1, a value and _2 stays in
        // one language.
        this.NMSClient_Error_NodeNotInsert_1 = "被复制节点";
        this.NMSClient_Error_NodeNotInsert_2 = "的子节点已存在 !!";
        this.NMSClient_NodeNoCopied = "没有选择被复制的子节点";
        this.NMSClient_RunUpAction_MsgTitle = "工具包";
        this.NMSClient_ToolSet_Button1 = "面板信息";
        this.NMSClient_ToolSet_RemoteRackMsg1 = "远端设备已失去联系 !!";
        this.NMSClient_PMTable_Title = "性能监测列表";
        this.NMSClient_TableGraph = "性能图表";
        this.NMSClient_FilterPane_Lab1 = "从时间:";
        this.NMSClient_FilterPane_Lab2 = "至时间:";
        this.NMSClient_FilterPane_Lab3 = "代理端名称:";
        this.NMSClient_FilterPane_Lab4 = "信息过滤字段:";
        this.NMSClient_FilterPane_Lab5 = "信息屏蔽字段:";
        // This label carries fixed page numbers; any code that updates the page count replaces the
        // whole text rather than using this value as a template.
        this.NMSClient_FilterPane_Lab6 = "目前页面: 1/1";
        this.NMSClient_FilterPane_Button1 = "日期和时间";
        this.NMSClient_FilterPane_Button2 = "选择信息过滤字段";
        this.NMSClient_FilterPane_Button3 = "选择信息屏蔽字段";
        this.NMSClient_FilterPane_Button4_Tip = "只有第一页能自动更新信息";
        this.NMSClient_FilterPane_Button8 = "清除";
        this.NMSClient_FilterPane_Button11 = "设置";
        this.NMSClient_FilterPane_Button9 = "选择代理端";
        this.NMSClient_FilterPane_Button10 = "实时信息";
        this.NMSClient_FilterPane_Radio1 = "显示确认信息";
        this.NMSClient_FilterPane_Radio2 = "显示未确认信息";
        this.NMSClient_FilterPane_Radio3 = "显示确认和未确认信息";
        this.NMSClient_FilterPane_Check1 = "显示未清除信息";
        this.NMSClient_FilterPane_Title1 = "信息过滤 / 屏蔽设置";
        this.NMSClient_FilterPane_Title2 = "显示确认设置";
        this.NMSClient_TrapReal_title = "Trap实时信息";
        this.NMSClient_TrapReal_Column1 = "编号";
        // This header and Column3 gain a trailing space that the English headers lack. Column4 is
        // not assigned, so the IP header keeps its English text.
        this.NMSClient_TrapReal_Column2 = "时间 ";
        this.NMSClient_TrapReal_Column3 = "代理端 ";
        this.NMSClient_TrapReal_Column5 = "信息";
        // Unlike the English "Stop Trap ", this caption has no trailing space, and the two toggle
        // captions are the same length.
        this.NMSClient_TrapReal_button1 = "停止信息";
        this.NMSClient_TrapReal_button1_1 = "启动信息";
        this.NMSClient_TrapReal_button2 = "清除信息";

        this.NMSClient_refresh_traplist_table_Error = "无法取得 Traps 信息 !!";
        this.NMSClient_refresh_thrashold_table_Error = "无法取得性能监测信息 !!";
        this.NmsRepository_MsgNew = "请输入根节点名称";
        this.NmsRepository_MsgAdd1 = "请输入新建节点名称";
        this.NmsRepository_MsgAdd2 = "选择节点种类";
        this.NmsRepository_MsgAdd2Title = "新建节点";
        this.NmsRepository_MsgDel = "您想从管理库中删除此节点吗 ?";
        // Both load dialog texts are replaced, so the dialog shows no English once code 2 is
        // chosen.
        this.DlgLoadUser_Title = "载入";
        this.DlgLoadUser_Lab = "选择项目:";
        this.PMGraphs_Button = "制作图表";
        this.PMGraphs_setPansel_Title = "时段设置";
        this.PMGraphs_setPansel_Title2 = "性能设置";
        this.PMGraphs_setPansel_Lab8 = "由时段:";
        // The limits of 2 and 1000 records in these two messages are only text here; if the chart
        // code changes its limits, these strings must be changed to match.
        this.PMGraphs_setChart_Msg = "该时段数据不足, 至少需要 2 笔以上纪录 !!";
        this.PMGraphs_setChart_Msg1 = "该时段数据过多, 数据限制为 1000 笔纪录 !!";
        this.NmsMapDataBaseObjectTool_ButtonNew = "新建";
        this.NmsMapDataBaseObjectTool_ButtonNew_Tip = "新建地图";
        this.NmsMapDataBaseObjectTool_ButtonLoad = "载入";
        this.NmsMapDataBaseObjectTool_ButtonLoad_Tip = "从代理服务器载入地图";
        this.NmsMapDataBaseObjectTool_ButtonStore = "回存";
        this.NmsMapDataBaseObjectTool_ButtonStore_Tip = "回存地图至代理服务器";
        this.NmsMapDataBaseObjectTool_ButtonClear = "删除";
        this.NmsMapDataBaseObjectTool_ButtonClear_Tip = "从代理服务器删除地图";
        this.NmsMapDataBaseObjectTool_ButtonACO = "停止告警传送";
        // Keeps the trailing space of the English title, so appended text stays separated.
        this.Topo_FramTitle = "网络拓扑管理台 ";
        this.Topo_FramTab1 = "网络拓扑";
        this.Topo_FramTab2 = "群组概要";
        this.Topo_FramTab3 = "节点概要";
        this.Topo_buildMenuBar_MenuFile = "文件";
        this.Topo_buildMenuBar_MenuFile_1 = "新建";
        this.Topo_buildMenuBar_MenuFile_2 = "开启";
        this.Topo_buildMenuBar_MenuFile_3 = "保存";
        this.Topo_buildMenuBar_MenuFile_4 = "锁定地图";
        this.Topo_buildMenuBar_MenuFile_6 = "载入地图";
        this.Topo_buildMenuBar_MenuFile_7 = "打印";
        this.Topo_buildMenuBar_MenuFile_8 = "离开";
        this.Topo_buildMenuBar_MenuEdit = "编辑";
        this.Topo_buildMenuBar_MenuEdit_0 = "取得节点";
        this.Topo_buildMenuBar_MenuEdit_1 = "添加节点";
        this.Topo_buildMenuBar_MenuEdit_2 = "修改节点";
        this.Topo_buildMenuBar_MenuEdit_3 = "删除节点";
        this.Topo_buildMenuBar_MenuEdit_4 = "进入群组";
        this.Topo_buildMenuBar_MenuEdit_5 = "离开群组";
        this.Topo_buildMenuBar_MenuSelectLink = "选择/连接";
        this.Topo_buildMenuBar_MenuSelectLink_1 = "选择两节点模式";
        this.Topo_buildMenuBar_MenuSelectLink_2 = "取消两节点模式";
        this.Topo_buildMenuBar_MenuSelectLink_3 = "连接两节点";
        this.Topo_buildMenuBar_MenuSelectLink_4 = "取消两节点连接";
        this.Topo_buildMenuBar_MenuTools = "工具";
        this.Topo_buildMenuBar_MenuTools_1 = "寻找节点";
        this.Topo_buildMenuBar_MenuTools_2 = "显示节点标签";
        this.Topo_buildMenuBar_MenuTools_3 = "显示问题关键节点";
        this.Topo_buildMenuBar_MenuHelp = "帮助";
        this.Topo_buildMenuBar_MenuHelp_1 = "关于";
        this.Topo_buildMenuBar_MenuHelp_Soft = "网络拓扑管理台";
        this.Topo_buildToolBar_1 = "取得";
        this.Topo_buildToolBar_2 = "添加";
        this.Topo_buildToolBar_3 = "删除";
        this.Topo_buildToolBar_4 = "修改";
        this.Topo_buildToolBar_5 = "寻找";
        this.Topo_buildToolBar_6 = "选择两节点";
        this.Topo_buildToolBar_7 = "取消两节点";
        this.Topo_buildToolBar_8 = "连接两节点";
        this.Topo_buildToolBar_9 = "取消两节点连接";
        this.Topo_buildToolBar_10 = "进入群组";
        this.Topo_buildToolBar_11 = "离开群组";
        this.Topo_drawLayer_Lab1 = "临时节点";
        // Keeps the trailing ": " so a group name can follow directly.
        this.Topo_drawLayer_Lab2 = "目前群组: ";
        this.Topo_menuNew_Lab1 = "根群组名称: ";
        this.Topo_menuNew_Lab2 = "根群组地图: ";
        this.Topo_menuNew_Lab3 = "保存设置至: ";
        this.Topo_menuNew_Title = "新拓扑设置";
        this.Topo_menuNew_Msg = "没有输入设置值 !!";
        this.Topo_saveFile2_Msg1 = "系统设置文件保存错误";
        this.Topo_saveFile2_Msg2 = "节点设置文件保存错误";
        this.Topo_nodeAdd_Title = "添加";
        this.Topo_nodeAdd_Radio1 = "群组";
        this.Topo_nodeAdd_Radio2 = "节点";
        this.Topo_nodeAdd_Radio3 = "启用";
        this.Topo_nodeAdd_Radio4 = "禁用";
        this.Topo_nodeAdd_Lab1 = "类型: ";
        this.Topo_nodeAdd_Lab2 = "群组名称: ";
        this.Topo_nodeAdd_Lab4 = "群组地图: ";
        // Gains a trailing space after the colon, which the English "Managed:" does not have.
        this.Topo_nodeAdd_Lab5 = "管理: ";
        this.Topo_nodeEdit_Title = "修改";
        this.Topo_nodeEdit_Lab1 = "群组名称: ";
        this.Topo_nodeEdit_Lab2 = "节点名称: ";
        this.Topo_nodeEdit_Lab3 = "IP 位置: ";
        this.Topo_nodeEdit_Radio1 = "启用";
        this.Topo_nodeEdit_Radio2 = "禁用";
        // Keeps the trailing space for the node name that follows.
        this.Topo_nodeDel_Title = "删除 ";
        this.Topo_nodeDel_MSg = "不可删除根群组 !!";
        this.Topo_doLink_MSg = "请选取两监测节点 !!";
        this.Topo_doFind_Title = "搜寻";
        this.Topo_doFind_Title1 = "类型";
        this.Topo_doFind_Title2 = "依据";
        this.Topo_doFind_Lab1 = "寻找: ";
        this.Topo_doFind_Radio1 = "群组";
        this.Topo_doFind_Radio2 = "节点";
        this.Topo_doFind_Radio3 = "名称";
        this.Topo_doFind_Radio4 = "IP 位置";
        this.Topo_doFind_Button1 = "寻找";
        this.Topo_doFind_Button2 = "取消";
        this.Topo_doFind_Msg = "寻找不到更多数据 !!";
        this.Topo_TempListener_actionPerformed_Msg1 = "节点设置文件格式错误 !!";
        this.Topo_TempListener_actionPerformed_Msg2 = "节点设置文件读取错误";
        this.Topo_TempListener_actionPerformed_Msg3 = "该文件不存在 !!";
        // The 16-character limit is only stated in this text; the check that enforces it lives
        // with the code that uses this message.
        this.Topo_NodeNameOverflow = "节点名称不可超过 16 个字符 !!";
        // Column headers are replaced in the same left-to-right order as the English ones.
        this.EMSNodes_Column1 = "选取";
        this.EMSNodes_Column2 = "名称";
        this.EMSNodes_Column3 = "IP 地址";
        this.EMSNodes_Title = "选取代理端";
        this.EMSNodes_Border = "EMS 管理中代理端列表";
        this.EMSNodes_NodeTitle = "选取监测节点";
        this.EMSNodes_NodeBorder = "连接节点";
    }


    static {
        // Runs once when the class is initialized, after the field initializers above, so
        // NMSClient_ToolType reads "Type" until setLangCN overwrites it.
        NMSClient_ToolType = "Type";

    }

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
		// The values follow no range rule. Each only has to differ from the others and from -1,
		// because two devices given the same number would share one table and overwrite each
		// other's keys.
		int FMUX01A = 30;
		// FMUX01APLUS has its own code, so none of its long "ent..." keys can collide with
		// FMUX01A's short keys even where the lowered strings match.
		int FMUX01APLUS = 31;
		int FMUX04 = 32;
		// FRM220100AS2's code is also the table key that getLang needs as deviceType to reach its
		// joined labels.
		int FRM220100AS2 = 43;
		int SML2000 = 50;
		// SML5000's code differs from SML2000's, so each keeps a full table of its own.
		int SML5000 = 51;

		// Keys for this device use lower camel case, and some contain a hyphen, as in "crc-4".
		// They are passed exactly as written, so a change in case or punctuation makes a different
		// key.
		addLang(ETU01A, "dateSet", Date);
		// After lowering, ETU01A's key is "timeset", while FMUX01A and FMUX04 use "time". All
		// three show the Time text.
		addLang(ETU01A, "timeSet", Time);
		addLang(ETU01A, "masterTiming", MasterTiming);
		addLang(ETU01A, "sendTimeslotMapping", SendTimeslotMapping);
		addLang(ETU01A, "remoteConfig", RemoteConfig);
		// Lowered to "speed", the same as FRM220100AS2's "Speed". Each sits in its own device
		// table, so here it shows ControlPortSpeed and there it shows SpeedMode.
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
		// Lowered to "cts", the same string as FMUX01A's "CTS". The device code decides the
		// caption, so here it is CTSRTSMode and there CTS.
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
		// The bit error count, its rate and the recount key take BitError, BitErrorRate and
		// Recount, so each counter row has its own label.
		addLang(ETU01A, "bitErrRateRecount", Recount);

		// Performance counter keys. ES and UAS each appear under both the current and the long
		// prefix, so both views show the same text. The SEC entries use different fields from each
		// other.
		addLang(ETU01A, "perBPV", BPV);
		addLang(ETU01A, "perCRC4", CRC4);
		addLang(ETU01A, "perCURR-ES", ES);
		addLang(ETU01A, "perCURR-UAS", UAS);
		// With name-made texts, the two SEC rows read "Second" for the current view and
		// "interval1" for the long view.
		addLang(ETU01A, "perCURR-SEC", Second);
		addLang(ETU01A, "perLong-ES", ES);
		addLang(ETU01A, "perLong-UAS", UAS);
		addLang(ETU01A, "perLong-SEC", interval1);
		// "perLONG" and "perLong" both lower to "perlong". Only the rest of each key tells these
		// rows apart.
		addLang(ETU01A, "perLONG-Interval-Index", IntervalIndex);
		addLang(ETU01A, "perLONG-Interval-CurrES", IntervalES);
		addLang(ETU01A, "perLONG-Interval-CurrUAS", IntervalUAS);
		addLang(ETU01A, "perThreshold-ES", ThresholdES);
		addLang(ETU01A, "perThreshold-UAS", ThresholdUAS);
		// The clear-all key shares ClearCount with no other ETU01A row.
		addLang(ETU01A, "perALL-CLEAR", ClearCount);

		// Keys for this device are mostly capitalised and joined with hyphens or underscores.
		// "SNMP-Version" takes the SWVersion text, the same field FMUX04 and the SML blocks use
		// for their SNMP version keys.
		addLang(FMUX01A, "Date", Date);
		addLang(FMUX01A, "Time", Time);
		// Hyphens are part of the key, so "System-External-Clock" must be requested with its
		// hyphens, in any letter case.
		addLang(FMUX01A, "System-External-Clock", ExternalClock);
		addLang(FMUX01A, "Alarm-Relay", AlarmRelay);
		addLang(FMUX01A, "ACO", ACO);
		addLang(FMUX01A, "Clear-Alarm", AlarmClear);
		// FMUX01A's "Active" key shows ConfigActive, while FRM220100AS2's "Active" key shows
		// PortActive.
		addLang(FMUX01A, "Active", ConfigActive);
		addLang(FMUX01A, "SNMP-Version", SWVersion);
		addLang(FMUX01A, "Firmware51-Version", FWVersion1);
		// This key uses an underscore where the next two use hyphens. A lookup must match the
		// punctuation exactly, since only case is ignored.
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
		// FRM220100AS2's "timeServerIP" key also passes TimeServerIP, so both devices show the
		// same caption.
		addLang(FMUX01APLUS, "entSysNtpSynchronizationClockServerIpAddress", TimeServerIP);
		addLang(FMUX01APLUS, "entSysNtpSynchronizationTimeZone", TimeZone);
		// SyncWithNTP also serves FRM220100AS2's "syncTime" key.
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
		// The trap port key takes the general Port label, so changing Port's text also retitles
		// this row.
		addLang(FMUX01APLUS, "entSnmpTrapPortNo", Port);
		addLang(FMUX01APLUS, "entSysAgentReadCommunity", ReadCommunity);
		addLang(FMUX01APLUS, "entSysAgentWriteCommunity", WriteCommunity);
		addLang(FMUX01APLUS, "entSysAgentTrapCommunity", TrapCommunity);
		addLang(FMUX01APLUS, "entSysAgentAuthenTrapsConfig", AuthTrapConfig);
		addLang(FMUX01APLUS, "entSysProfileAutoSave", AutoSave);
		addLang(FMUX01APLUS, "entSysProfileAutoSaveInterval", AutoSaveInterval);
		addLang(FMUX01APLUS, "entSysProfileOperation", ProfileOperation);
		// AutoLogoutSeconds is passed for the LCD logout key here and again for the user account
		// logout key below.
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
		// The power failure monitoring key passes PowerFailure, while entPowerFailed a little
		// further on passes PowerFailed. These are two separate captions.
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
		// This key has a lower-case "oe" after "Config", unlike its neighbours. Lowering makes the
		// difference irrelevant to the lookup.
		addLang(FMUX01APLUS, "entAggregateConfigoeLockAutoRelSec", oeLockAutoReleseSecond);
		addLang(FMUX01APLUS, "entAggregateLoopbackStatus", LoopbackTestStatus);
		addLang(FMUX01APLUS, "entAggregateLocalLoopback", LocalLoopback);
		addLang(FMUX01APLUS, "entAggregateRemoteLoopback", RemoteLoopback);
		addLang(FMUX01APLUS, "entAggregateUndoRemoteSiteRemoteLoopback", RemoteUntoRemoteLoopback);
		// These keys are spelled "Swithc" as written. A caller must use the same spelling, since
		// only case is ignored.
		addLang(FMUX01APLUS, "entOeProtectionSwithcCurrentWorkingOe", CurrentWorkingOe);
		addLang(FMUX01APLUS, "entOeProtectionSwithcOeLockedStatus", OeLockedStatus);
		addLang(FMUX01APLUS, "entOeProtectionSwithcOeLockRuleSwNo", OeLockSwitch);
		addLang(FMUX01APLUS, "entOeProtectionSwithcLeftReleaseSecond", LeftReleaseSecond);
		// The hyphen before "Action" is part of the key, as it is in the two restart keys below.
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
		// SpeedMode also serves FRM220100AS2's "Speed" key.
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
		// The key reads "DateRate" while the label is DataRate. Callers must ask for the key as
		// spelled.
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
		// These two keys start with "dsx1" and not with the "ent" prefix of their neighbours.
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
		// The QoS priority key and the tag priority mark key on the next line both pass
		// TagPriority, so they show the same caption.
		addLang(FMUX01APLUS, "entTkEtherQosPriority", TagPriority);
		addLang(FMUX01APLUS, "entTkEtherQosTagPriorityMark", TagPriority);
		// Tx and Rx are the plain direction labels, shared with any other reader of those fields.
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
		// Upload takes Filename here and download takes it for its remote file name key, so both
		// show one caption.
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
		// The key is spelled "RunStauts", as is its download twin. Only case is ignored in
		// lookups.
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
		// This key and several after it equal their field names, so getLang("LoadUserSetting", 32)
		// returns that field's text as captured at construction.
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
		// This key has no hyphen, unlike FMUX01A's "Line-Code". Both map to LineCode, but each
		// device finds only its own form.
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
		// With name-made texts, this label reads "Remote A Model", because RemoteA fills as
		// "Remote A".
		addLang(FRM220100AS2, "remoteAModel", RemoteA + " " + Model);
		addLang(FRM220100AS2, "remoteBModel", RemoteB + " " + Model);
		// Major and minor alarm modes share Mode, and their statuses share Status4, so both rows
		// of each pair carry the same caption.
		addLang(FRM220100AS2, "alarmMajorMode", Mode);
		addLang(FRM220100AS2, "alarmMinorMode", Mode);
		addLang(FRM220100AS2, "alarmMajorStatus", Status4);
		addLang(FRM220100AS2, "alarmMinorStatus", Status4);
		addLang(FRM220100AS2, "timeServerIP", TimeServerIP);
		addLang(FRM220100AS2, "timeZone", TimeZone);
		addLang(FRM220100AS2, "syncTime", SyncWithNTP);
		// AutoAdjustTime captions the automatic time key. Filled, it reads "Auto Adjust Time".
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
		// Remote alone heads the plain RemoPWROFF label. With name-made texts it reads "Remote
		// Power Off".
		addLang(FRM220100AS2, "RemoPWROFF", Remote + " " + PowerOff);
		addLang(FRM220100AS2, "RemoAPWROFF", RemoteA + " " + PowerOff);
		addLang(FRM220100AS2, "RemoBPWROFF", RemoteB + " " + PowerOff);
		addLang(FRM220100AS2, "cardHWVer", HWVersion);
		addLang(FRM220100AS2, "cardFWVer", FWVersion);
		addLang(FRM220100AS2, "cardCPLDVer", CPLDVersion);
		addLang(FRM220100AS2, "cardFPGAVer", FPGAVersion);
		// Fiber1 is passed both alone here and inside the X1LKDn label above, so its text shows in
		// both rows.
		addLang(FRM220100AS2, "Fiber1", Fiber1);
		addLang(FRM220100AS2, "Fiber2", Fiber2);
		addLang(FRM220100AS2, "Utp2", UTP2);
		addLang(FRM220100AS2, "Utp3", UTP3);
		addLang(FRM220100AS2, "Utp4", UTP4);
		// The failure keys show Power1Status and Power2Status, not the PowerFailure label used by
		// FMUX01APLUS.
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
		// FRM220100AS2's "Active" shows PortActive, and its "Link" key below shows LinkStatus.
		addLang(FRM220100AS2, "Active", PortActive);
		addLang(FRM220100AS2, "Link", LinkStatus);
		addLang(FRM220100AS2, "Looped", OAMLooped);
		addLang(FRM220100AS2, "RemoteLBTest", LoopbackTest);
		addLang(FRM220100AS2, "LBStatus", OAMRLBStatus);
		addLang(FRM220100AS2, "RemoPWRAb", RemotePowerStatus);
		addLang(FRM220100AS2, "QosPriRate", QoSPriorityRate);
		addLang(FRM220100AS2, "QosDefaultPortPri", QoSPortPriority);
		addLang(FRM220100AS2, "IRLIndex", IngressRateLimitIndex);
		// The key is "EgressRateLimit", but the label passed is EgressRateLimitIndex, matching
		// IRLIndex's use of IngressRateLimitIndex.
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
		// The "DD" key gets FiberFunction, the same label the SML blocks use for their "Func" key.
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
		// The OAM counter keys pair Tx and Rx labels one to one, so each counter row has its own
		// field.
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
		// maxAge and bridgeMaxAgeSetting share MaximumAgeTime, and the hello and forward delay
		// pairs share their fields the same way.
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
		// Index is also passed for the common "columnIndex" and "columnIdx" keys, so these all
		// change together.
		addLang(FRM220100AS2, "dot1QvlanPortIndex", Index);
		addLang(FRM220100AS2, "portVid", VLANID);
		addLang(FRM220100AS2, "portQinQ", QinQSupport);
		addLang(FRM220100AS2, "portPriorityForTag", PriorityForTag);
		// The create and delete VLAN keys take separate fields, so each button can be worded on
		// its own.
		addLang(FRM220100AS2, "static1QvlanItemCreate", CreateVlanId);
		addLang(FRM220100AS2, "static1QvlanItemDelete", DeleteVlanId);
		addLang(FRM220100AS2, "reset1QvlanParameters", Reset802Dot1QVlanToDefault);
		addLang(FRM220100AS2, "clear1QvlanTable", Clear802Dot1QVlanTable);

		// SML2000 and SML5000 pass identical keys and labels, apart from the extra entries SML5000
		// adds. A change meant for both has to be made in both blocks.
		addLang(SML2000, "cardType", CardType);
		// SML keys mostly start in lower case, with a few capitalised ones near the end of the
		// block. Lowering makes that difference irrelevant to the lookup.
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
		// The control card keys reuse the card part, name and version labels, so card and control
		// rows read alike.
		addLang(SML2000, "controlPartNo", PartNo);
		addLang(SML2000, "controlName", CardName);
		addLang(SML2000, "controlVersion", CardVersion);
		// Status4, Output, Type and RPM serve both power supplies, and Status4 and Type also serve
		// the fan keys below.
		addLang(SML2000, "power1Exist", Status4);
		addLang(SML2000, "power1Vdet", Output);
		addLang(SML2000, "power1ID", Type);
		addLang(SML2000, "power1FanRpm", RPM);
		addLang(SML2000, "power2Exist", Status4);
		addLang(SML2000, "power2Vdet", Output);
		addLang(SML2000, "power2ID", Type);
		addLang(SML2000, "power2FanRpm", RPM);
		addLang(SML2000, "chassisLink", ChassisLink);
		// The left and right temperature keys take the plain Left and Right labels, not a
		// temperature caption.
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
		// The "mode" key shows ProtectMode, and "path" just above shows WorkingPath.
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
		// The capitalised transceiver keys map to plain labels such as VendorName, which
		// FRM220100AS2 also uses for ddVendor.
		addLang(SML2000, "Transceiver", TransceiverStatus);
		addLang(SML2000, "VendorName", VendorName);
		addLang(SML2000, "VendorPartNo", VendorPartNumber);
		addLang(SML2000, "WaveLength", WaveLength);
		addLang(SML2000, "Rate", Rate);
		addLang(SML2000, "Func", FiberFunction);
		// The "Link" key shows Link here and LinkStatus under FRM220100AS2.
		addLang(SML2000, "Link", Link);
		addLang(SML2000, "Temp", Temperature);
		addLang(SML2000, "TxPower", TxPower);
		addLang(SML2000, "RxPower", RxPower);
		// TxACTStatus and TxEnable map to TxActiveStatus and TxActive. The west and east fibre
		// enable keys use TxEnable.
		addLang(SML2000, "TxACTStatus", TxActiveStatus);
		addLang(SML2000, "TxEnable", TxActive);
		addLang(SML2000, "LBStatus", LoopbackStatus);
		addLang(SML2000, "LBTest", LoopbackTest);

		// Every SML2000 key is repeated under code 51. A key missing here falls back to the common
		// table, never to the SML2000 table.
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
		// The common "Name" key shows AgentName while "columnName" shows Name, and "columnAgent"
		// also shows AgentName.
		addLang(Other, "Connect", Connection);
		// The role keys are lowered again anyway, so getLang("Administrator") finds this entry
		// too.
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
		// The receive time column takes ReceiveTime, a field no device block above uses.
		addLang(Other, "columnReceiveTime", ReceiveTime);
		addLang(Other, "columnAgent", AgentName);
		addLang(Other, "columnMessage", Message1);
		addLang(Other, "columnAck", Ack);
		addLang(Other, "columnClear", Clear);
		addLang(Other, "columnOperator", Operator1);
		addLang(Other, "columnClearTime", ClearTime);
		// Remark is the last common column label. Any key added after it must also fall under code
		// -1 to be found by getLang(key).
		addLang(Other, "columnRemark", Remark);
	}

	/**
	 * replaceType 0 ignores strMsg and returns only the port term; types 1-4 insert the index
	 * after every occurrence of the term, e.g. "FX Link Down" with "2" becomes "FX 2 Link Down".
	 */
	public static String getReplaceAlarmDisplayString(String strMsg, int replaceType, String strAdditionIndexChar){
		// Starts empty, so a RUNCODE outside 0 to 2 or a replaceType outside 0 to 4 returns ""
		// rather than strMsg.
		String strReplace = "";
		// The term set follows the run language at call time, so strMsg must use that language's
		// term for any insertion to happen.
		switch (RUNCODE) {
			case 0: // 預設英文
				switch (replaceType) {
					case 0:
						// Type 0 returns only the English port word. strMsg and the index are not
						// used.
						strReplace = "Fx";
						break;
					case 1:
						// English terms are case-sensitive here, so type 1 matches "FX" but not
						// the "Fx" returned by type 0.
						strReplace = strMsg.replace("FX", "FX"+ " " + strAdditionIndexChar );
						break;
					case 2:
						// String.replace is literal and covers every occurrence: "UTP Link Down,
						// UTP Loss" with "2" gives "UTP 2 Link Down, UTP 2 Loss".
						strReplace = strMsg.replace("UTP", "UTP"+ " " + strAdditionIndexChar );
						break;
					case 3:
						// The match also hits the term inside a longer word, so "FiberLink" with
						// "1" gives "Fiber 1Link".
						strReplace = strMsg.replace("Fiber", "Fiber"+ " " + strAdditionIndexChar );
						break;
					case 4:
						// A null index is concatenated as the text "null", giving for example
						// "Channel null".
						strReplace =strMsg.replace("Channel", "Channel"+ " " + strAdditionIndexChar );
						break;
				}
				break;
			case 1: //繁體中文用語
				switch (replaceType) {
					case 0:
						// Type 0 for code 1 returns only the port term, with strMsg and the index
						// unused.
						strReplace = "光纖";
						break;
					case 1:
						// Chinese forms append the index without a space, except the channel term.
						strReplace = strMsg.replace("光纖","光纖"+ strAdditionIndexChar );
						break;
					case 2:
						strReplace = strMsg.replace("電口","電口"+ strAdditionIndexChar );
						break;
					case 3:
						// Types 1 and 3 use the same term for code 1, so both insert the index at
						// the same place.
						strReplace = strMsg.replace("光纖","光纖"+ strAdditionIndexChar );
						break;
					case 4:
						strReplace = strMsg.replace("通道", "通道" + " " + strAdditionIndexChar);
						break;
				}
				break;
			case 2: //中國大陸用語
				switch (replaceType) {
					case 0:
						// Type 0 for code 2 returns only that language's port term.
						strReplace = "光口";
						break;
					case 1:
						// Types 1 and 3 again share one term for code 2. The index follows it with
						// no space.
						strReplace = strMsg.replace("光口","光口"+ strAdditionIndexChar );
						break;
					case 2:
						strReplace = strMsg.replace("电口","电口"+ strAdditionIndexChar );
						break;
					case 3:
						strReplace = strMsg.replace("光口","光口"+ strAdditionIndexChar );
						break;
					case 4:
						strReplace = strMsg.replace("通道", "通道" + " " + strAdditionIndexChar);
						break;
				}
				break;
		}
		// A null strMsg throws for types 1 to 4, but is ignored for type 0.
		return strReplace;
	}
}
