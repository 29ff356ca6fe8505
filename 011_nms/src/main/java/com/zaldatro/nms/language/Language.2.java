package com.zaldatro.nms.language;

/**
 * Holds every user-visible text as a public static, non-final field, so any code can overwrite a
 * value at run time and readers see the new text from then on. Renaming or removing a field breaks
 * every class that reads it by name.
 */
public class Language
{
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
    public static String MACAddress;
    public static String MACLearning;
    public static String MainBoardVersion;
    public static String Major;
    public static String MajorAlarm;
    public static String MajorAlarmAudio;
    public static String MajorAlarmSetting;
    public static String Manage;
    public static String Management;
    public static String Management1;
    public static String Management2;
    public static String ManagementVID;
    public static String ManagementVLANID;
    public static String Manual;
    public static String MasterTiming;
    public static String MaxAgeSetting;
    public static String Maximum;
    public static String MaximumAgeTime;
    public static String MaximumOAMPDUSize;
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
    public static String Mode;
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
    public static String NMSAdminPanel_driver_Lab1 = "Broker Id" ;
    public static String NMSAdminPanel_driver_Lab3 = "Delay Read" ;
    public static String NMSAdminPanel_driver_Lab6 = "Driver Type" ;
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
    public static String NMSClient_FilterPane_Button1 = "Date & Time" ;
    public static String NMSClient_FilterPane_Button10 = "Real-Time" ;
    public static String NMSClient_FilterPane_Button11 = "Set" ;
    public static String NMSClient_FilterPane_Button2 = "Body Filter Select" ;
    public static String NMSClient_FilterPane_Button3 = "Body Mask Select" ;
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
    public static String NMSClient_ToolType = "Type" ;
    /**
     * This field and the next are the two captions of one start/stop toggle. Only this one has a
     * trailing space, so the two texts differ in length by one character.
     */
    public static String NMSClient_TrapReal_button1 = "Stop Trap " ;
    public static String NMSClient_TrapReal_button1_1 = "Start Trap" ;
    public static String NMSClient_TrapReal_button2 = "Clear Trap" ;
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
    public static String PowerOff;
    public static String PowerLoss;
    public static String RxPowerMargin;
    public static String PresentStatus;
    public static String Previous;
    public static String PrimaryStatus;
    public static String PrimaryRxPowerLevel;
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
    public static String QinQ;
    public static String QinQActive;
    public static String QinQSupport;
    public static String QoS;
    public static String QoSConfig;
    public static String QoSMode;
    public static String QoSPriority;
    public static String QoSPriorityMode;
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
}
