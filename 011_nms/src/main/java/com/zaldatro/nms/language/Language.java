package com.zaldatro.nms.language;

import java.io.File;
import java.util.HashMap;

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
    public static final int CODE_EN = 0;        //English
    public final static int CODE_TCHINESE = 1;   //Traditional Chinese
    public final static int CODE_SCHINESE = 2;   //Simplified Chinese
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
    private final static int DICTIONARY_ALARM_SEVERITY  = 3;
    private final static int DICTIONARY_ALARM_LOCATION  = 4;

    /**
     * This is static and so shared by every user of the class in one class loader. Its value
     * carries across all lookups and is never tied to one instance.
     */
    private static int initCounter;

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
    public static String LangEnglish = "English";
    public static String LangSCHINESE = "简体中文";
    /**
     * From here on, each UI label is a public static String. Its field name is the name code uses
     * to reach that text. Renaming a field breaks every caller that reads it by name. The fields
     * are not final, so any class can overwrite a label at runtime for everyone.
     */
    public static String About;
    public static String AccountName;
    public static String AcceptRemoteHWReset;
    public static String AccessProtocol;
    public static String AccountPassword;
    public static String AccountGroup;
    public static String AccountStatus;
    public static String Ack;
    public static String Acked;
    public static String AckTime;
    public static String ACO;
    public static String Action;
    /**
     * A trailing digit, as in Action1 or Alarm1 to Alarm3, makes a separate field with its own
     * text. Callers must pick the exact variant; the numbered fields are not linked to the base
     * field.
     */
    public static String Action1;
    public static String ActionFailed;
    public static String ActionLog;
    public static String Active;
    public static String ActivePath;
    public static String ActiveRate;
    public static String Actor;
    public static String Add;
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
    public static String AggregateAIS;
    public static String AggregateConfig;
    public static String AggregateLOF;
    public static String AggregateRDI;
    public static String AIS;
    public static String Alarm;
    public static String Alarm1;
    public static String Alarm2;
    public static String Alarm3;
    public static String Alarms;
    public static String AlarmAudioSetting;
    public static String AlarmClear;
    public static String AlarmCritical;
    public static String AlarmList;
    public static String AlarmLog;
    public static String AlarmMajor;
    public static String AlarmMinor;
    public static String AlarmMode;
    public static String AlarmRelay;
    public static String AlarmRelayConfig;
    public static String AlarmRelayStatus;
    public static String AlarmRecord;
    public static String AlarmSetting;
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
    public static String AutoChannelAjust;
    public static String AutoLaserShutdown;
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
    public static String BERTError;
    public static String BERTClearCount;
    public static String BERTErrorBit;
    public static String BERTErrorBitRate;
    public static String BERTErrorInsert;
    public static String BERTFunction;
    public static String BERTPatternStatus;
    public static String BERTRxBit;
    public static String BIAS;
    public static String BitError;
    public static String BitErrorRate;
    public static String Board;
    public static String BoardFailed;
    public static String BoardTemperature;
    public static String BoardTemperatureSatus;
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
    public static String CDRLock;
    public static String Center;
    public static String CH;
    public static String Chan;
    public static String Channel;
    public static String Channel1;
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
    public static String Class;
    public static String ClassAlarm;
    public static String ClassConfig;
    public static String ClassOfService;
    public static String ClassOperation;
    public static String Clear;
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
    public static String ControlPortSpeed;
    public static String Converter;
    public static String CORBAServer;
    public static String CoS;
    public static String CoS1;
    public static String Counters;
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
    public static String CTS;
    public static String CTSRTSMode;
    public static String CTSStatus;
    public static String CV;
    public static String Database;
    public static String DatabaseBackupPath;
    public static String DatabaseName;
    public static String DatabasePassword;
    public static String DatabaseServerIP;
    public static String DatabaseUsage;
    public static String DatabaseUser;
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
    public static String Date;
    public static String DateTime;
    public static String Day;
    public static String DCEDTE;
    public static String DCDSetting;
    public static String DCDStatus;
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
    public static String E1T1;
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
    public static String EgressRateLimitIndex;
    public static String EgressRateLimit;
    public static String EgressRateLimitMultiple;
    public static String ElementManagementConsole;
    public static String Empty;
    public static String Empty1;
    public static String EMSInstallPath;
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
    public static String FarEndFault;
    public static String FarEndFaultStatus;
    public static String FarEndFaultLOS;
    public static String Fault;
    public static String FCS;
    public static String FeedVoltage;
    public static String FEF;
    public static String Fiber;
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
    public static String FWVersion1;
    public static String FX;
    public static String Fx1;
    public static String Fx2;
    public static String FXOFXS;
    public static String FXSHook;
    public static String G703ExternalClock;
    public static String GFPAlarm;
    public static String Group;
    public static String HDLCFlowControl;
    public static String Help;
    public static String HelloTime;
    public static String Historical;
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
    public static String In;
    public static String InBandManagement;
    public static String Index;
    public static String Information;
    public static String InformationRx;
    public static String InformationTx;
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
    public static String IntervalES;
    public static String IntervalIndex;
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
    public static String JavaJREPATH;
    public static String JitterDirection;
    public static String Job;
    public static String JobItem;
    public static String JobType;
    public static String JumboFrameActive;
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
    public static String LBO;
    public static String LBSelect;
    public static String LCDLogin;
    public static String LeasedLineMode;
    public static String LedStatus;
    public static String Left;
    public static String LeftReleaseSecond;
    public static String LFD;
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
    
}
