package com.zaldatro.nms.language;

/*
 * Holder of static String fields for the user-interface labels and messages.
 */
public class Language {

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
    static public String RS232;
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
    static public String SNMPPortNo;
    static public String SNMPPortVLAN;
    static public String SNMPPort1VLAN;
    static public String SnmpSetting;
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
    static public String Time;
    static public String Time1;
    static public String Time2;
    static public String Timeout;
    static public String TimeoutSecond;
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
    static public String V35LOS;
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
    static public String MsgSystem_CheckName1_1;
    static public String MsgSystem_CheckNum1;
    static public String MsgSystem_CheckNum2;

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

}
