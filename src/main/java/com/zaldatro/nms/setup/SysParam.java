/*
 * Defines the shared names for the setup and runtime code: property keys, CORBA service names,
 * defaults, thread timings and install-relative file paths. Nearly every member is a static
 * constant. Composite paths are joined with File.separator when the class initializes, so they use
 * the separator of the running platform. The nested ThreadConfig enum turns a per-thread interval
 * given in seconds into the millisecond value that callers read back.
 */
package com.zaldatro.nms.setup;

import java.io.File;

/**
 * No instance state exists, so callers use the constants and the enum through the class name
 * alone.
 */
public class SysParam
{
	/**
	 * Keys in this group are bare camelCase names with no dotted prefix, unlike the
	 * PROPERTY_CLIENT_ group, which uses Group.Item names.
	 */
	public static final String PROPERTY_CONFIG_DbPara = "dbPara";
	public static final String PROPERTY_CONFIG_DbServer = "dbServer";
	public static final String PROPERTY_CONFIG_InstallDate = "installDate";
	public static final String PROPERTY_CONFIG_InstallPath = "installPath";
	public static final String PROPERTY_CONFIG_JavaPath = "javaPath";
	public static final String PROPERTY_CONFIG_Language = "language";
	/**
	 * Server and client each have their own host, initial host, initial port and port keys, so the
	 * two sides can be set independently.
	 */
	public static final String PROPERTY_CONFIG_ServerOrbHost = "serverORBHost";
	public static final String PROPERTY_CONFIG_ServerOrbInitialHost = "serverORBInitialHost";
	public static final String PROPERTY_CONFIG_ServerOrbInitialPort = "serverORBInitialPort";
	public static final String PROPERTY_CONFIG_ServerOrbPort = "serverORBPort";
	public static final String PROPERTY_CONFIG_ServerXmx = "serverXmx";
	public static final String PROPERTY_CONFIG_ClientOrbHost = "clientORBHost";
	public static final String PROPERTY_CONFIG_ClientOrbInitialHost = "clientORBInitialHost";
	public static final String PROPERTY_CONFIG_ClientOrbInitialPort = "clientORBInitialPort";
	public static final String PROPERTY_CONFIG_ClientOrbPort = "clientORBPort";
	public static final String PROPERTY_CONFIG_ClientXmx = "clientXmx";
	public static final String PROPERTY_CONFIG_Sys1 = "sys1";
	public static final String PROPERTY_CONFIG_Sys2 = "sys2";
	public static final String PROPERTY_CONFIG_Version = "version";
	/**
	 * The same idea appears as a client key at the end of the next group, spelled
	 * "Inventory.CheckDuplicatedSN", so the two key strings do not match each other.
	 */
	public static final String PROPERTY_CONFIG_CheckDuplicatedSN = "checkDuplicatedSN";
	/**
	 * Also has a client counterpart, "OIDMonitor.EnableOIDMonitor", with a different string.
	 */
	public static final String PROPERTY_CONFIG_EnableOIDMonitor = "enableOIDMonitor";
	
	/**
	 * The text before the dot groups the client keys, for example AlarmMonitor, Connection, Login,
	 * Trap, Tree, Log, NetworkPan and AlarmColor.
	 */
	public static final String PROPERTY_CLIENT_AlarmMonitorBeepCritical = "AlarmMonitor.BeepCritical";
	public static final String PROPERTY_CLIENT_AlarmMonitorBeepMajor = "AlarmMonitor.BeepMajor";
	public static final String PROPERTY_CLIENT_AlarmMonitorBeepMinor = "AlarmMonitor.BeepMinor";
	public static final String PROPERTY_CLIENT_AlarmMonitorBeepWarning = "AlarmMonitor.BeepWarning";
	public static final String PROPERTY_CLIENT_AlarmMonitorEnableAudio = "AlarmMonitor.EnableAudio";
	public static final String PROPERTY_CLIENT_AlarmMonitorFileCritical = "AlarmMonitor.FileCritical";
	public static final String PROPERTY_CLIENT_AlarmMonitorFileMajor = "AlarmMonitor.FileMajor";
	public static final String PROPERTY_CLIENT_AlarmMonitorFileMinor = "AlarmMonitor.FileMinor";
	public static final String PROPERTY_CLIENT_AlarmMonitorFileWarning = "AlarmMonitor.FileWarning";
	public static final String PROPERTY_CLIENT_ConnectionAlarmAudio = "Connection.AlarmAudio";
	public static final String PROPERTY_CLIENT_ConnectionAutoReconnect = "Connection.AutoReconnect";
	public static final String PROPERTY_CLIENT_ConnectionEnableAudio = "Connection.EnableAudio";
	public static final String PROPERTY_CLIENT_LoginNameServerHost = "Login.NameServerHost";
	public static final String PROPERTY_CLIENT_LoginNameServerPort = "Login.NameServerPort";
	public static final String PROPERTY_CLIENT_LoginUsername = "Login.Username";
	public static final String PROPERTY_CLIENT_TrapAlarmAudio = "Trap.AlarmAudio";
	public static final String PROPERTY_CLIENT_TrapEnableAudio = "Trap.EnableAudio";
	public static final String PROPERTY_CLIENT_TreeBriefMode = "Tree.BriefMode";
	public static final String PROPERTY_CLIENT_TreeAlarmMode = "Tree.AlarmMode";
	public static final String PROPERTY_CLIENT_LogRecordsPerPage = "Log.RecordsPerPage";
	/**
	 * The default values 454 and 353 for these two size keys are defined further down as
	 * PARA_NetWorkPan_LeftWidth and PARA_NetWorkPan_TreePanHeight.
	 */
	public static final String PROPERTY_CLIENT_NetworkPanLeftWidth = "NetworkPan.LeftWidth";
	public static final String PROPERTY_CLIENT_NetworkPanTreePanHeight = "NetworkPan.TreePanHeight";
	public static final String PROPERTY_CLIENT_AlarmColorCritical = "AlarmColor.Critical";
	public static final String PROPERTY_CLIENT_AlarmColorMajor = "AlarmColor.Major";
	public static final String PROPERTY_CLIENT_AlarmColorMinor = "AlarmColor.Minor";
	public static final String PROPERTY_CLIENT_AlarmColorWarning = "AlarmColor.Warning";
	public static final String PROPERTY_CLIENT_AlarmColorTesting = "AlarmColor.Testing";
	public static final String PROPERTY_CLIENT_AlarmColorBorder = "AlarmColor.Border";
	/**
	 * IsDefault keys exist only for Major, Minor, Warning and Testing, not Critical, and each has
	 * a matching "true" default further down.
	 */
	public static final String PROPERTY_CLIENT_AlarmColorMajorIsDefault = "AlarmColor.MajorIsDefault";
	public static final String PROPERTY_CLIENT_AlarmColorMinorIsDefault = "AlarmColor.MinorIsDefault";
	public static final String PROPERTY_CLIENT_AlarmColorWarningIsDefault = "AlarmColor.WarningIsDefault";
	public static final String PROPERTY_CLIENT_AlarmColorTestingIsDefault = "AlarmColor.TestingIsDefault";
	public static final String PROPERTY_CLIENT_CHECKDUPLICATEDSN = "Inventory.CheckDuplicatedSN";
	public static final String PROPERTY_CLIENT_EnableOIDMonitor = "OIDMonitor.EnableOIDMonitor";

	//==================================================================================
	//Thread
	public enum ThreadConfig
	{
		/**
		 * A constant written without an argument keeps the 1000 ms default, and one written with
		 * an argument n gets n*1000 ms. For example, THREAD_AgentPoller gives 1000,
		 * THREAD_EvaluationPopper(600) gives 600000 (ten minutes), and ThreadTimeSyncer(3600)
		 * gives 3600000 (one hour).
		 */
		THREAD_AdminMessageSender, THREAD_AgentPoller,
		THREAD_AgentViewPoller, THREAD_AlarmAudioMaker(2),
		THREAD_AlarmEventRefresher(2), THREAD_AudioMaker(2), //音频控制器
		THREAD_BrokerKeepAliveCherker(5),THREAD_ConnectionLossAudioMaker(2),THREAD_ConnectionLossReconnector(
				1),THREAD_DbConnectionChecker(10),THREAD_EvaluationPopper(600)
		,THREAD_ClientEventRefresher(1),THREAD_EventSender,THREAD_InventoryStatusChecker(
				3), THREAD_InventoryRefresher(5), THREAD_MessegeProcessor(1),THREAD_OIDMonitorPoller, THREAD_PmPoller,
		THREAD_RegularTaskChecker(60),THREAD_SelectedNodeEventRefresher(2),THREAD_ServerMessageSender, 
		ThreadTimeSyncer(3600), THREAD_UnmanagedRefresher(2), THREAD_UpgradeRefresher(5),
		THREAD_BackupDb, THREAD_CheckBiConnection, THREAD_CheckTextField,
		THREAD_CompressDb, THREAD_CountDownTimer, THREAD_CorbaOperator, THREAD_GetDbConnection,
		THREAD_GetUpgradeInfo, THREAD_InserDbProgress, THREAD_LedRepaint, THREAD_RestoreDb,
		THREAD_SendUpgrade, THREAD_SetSnmpValue, THREAD_ShowProccessBar, THREAD_StartServerService, THREAD_UpdateUserConfig,
		THREAD_UpgradeSender, THREAD_KeepAlive(2), THREAD_TopoAlarmStatus, THREAD_ProcessMessege,
		THREAD_SendWebUpgrade, THREAD_SendWebBackup, THREAD_SendWebRestore, THREAD_SendWebCopy,
		THREAD_CheckMessageUpdate, THREAD_DoSNMPSet;
		
		/**
		 * Field initializers run before the constructor body, so the one-argument constructor
		 * always overwrites this default.
		 */
		private int cycleSleepTime = 1000; // 默认延时1000（1秒）

		ThreadConfig()
		{
		}

		/**
		 * The argument is in seconds. The multiplication is in int, so values above 2147483
		 * seconds would overflow, while the largest value used here, 3600, fits easily.
		 */
		ThreadConfig(int time) //修改监听时间（秒）
		{
			cycleSleepTime = time * 1000;
		}

		/**
		 * Returns milliseconds, the unit that Thread.sleep takes.
		 */
		public int getCycleSleepTime()
		{
			return cycleSleepTime;
		}
	}
	
	//==================================================================================
	//Corba
	public static final String PARA_CORBA_BrokerServiceName = "NMSBroker";
	public static final String PARA_CORBA_WorkerServiceName = "NMSWorker";
	/**
	 * "NameService" is the standard CORBA name for the naming service's initial reference.
	 */
	public static final String PARA_CORBA_NameServiceName = "NameService"; 
	
	//DB
	public static final int PARA_DB_DbPara0 = 0;
	public static final int PARA_DB_DbPara1 = 1;
	public static final int PARA_DB_DbPara2 = 2;
	public static final String PARA_DB_DbSchema = "ems";
	/**
	 * This is the URL prefix of the JDBC-ODBC bridge, and a data source name follows it in a full
	 * connection URL.
	 */
	public static final String PARA_DB_JdbcDriverName = "jdbc:odbc:";
	
	//Env
	public static final String PARA_NAME_Default = "default";
	
	/**
	 * These names mirror the ORB host and port keys above, but they are spelled with "ORB" first
	 * and without the server or client prefix.
	 */
	public static final String PARA_NAME_ORBServerHost = "ORBServerHost";
	public static final String PARA_NAME_ORBServerPort = "ORBServerPort";
	public static final String PARA_NAME_ORBInitialHost = "ORBInitialHost";
	public static final String PARA_NAME_ORBInitialPort = "ORBInitialPort";
	/**
	 * This is the IPv4 loopback address, so it always refers to the local machine.
	 */
	public static final String PARA_LocalHostLoopIP = "127.0.0.1";
	
	/**
	 * The client and server share the same value of 512.
	 */
	public static final int PARA_RAM_CLIENT = 512;
	public static final int PARA_RAM_SERVER = 512;
	
	//Registry
	public static final String PARA_REGISTRY_EmsNode = "com.zaldatro.ems";
	public static final String PARA_REGISTRY_InstallPath = "installPath";
	
	//Trap
	public static final int PARA_TablePageRows = 30;
	public static final int PARA_TRAP_LastRows = 100;
	public static final String PARA_WebLink = "http://www.vendor.example";
	
	//User
	public static final String PARA_DefaultAdmin = "admin"; // 默认账号
	
	/**
	 * Kept as String rather than boolean, matching the text form of a property value, and
	 * Boolean.parseBoolean turns "true" into true.
	 */
	public static final String PARA_IsMajorColorDefault = "true";
	public static final String PARA_IsMinorColorDefault = "true";
	public static final String PARA_IsWarningColorDefault = "true";
	public static final String PARA_IsTestingColorDefault = "true";
	
	//Size
	public static final int PARA_NetWorkPan_LeftWidth = 454;
	public static final int PARA_NetWorkPan_TreePanHeight = 353;
	
	//==================================================================================
	//FileDir
	//Dir
	public static final String DIRPATH_Backup = "backup";
	public static final String DIRPATH_History = "history";
	public static final String DIRPATH_IMAGE = "image";
	public static final String DIRPATH_Lib = "lib";
	public static final String DIRPATH_Log = "log";
	public static final String DIRPATH_Manual = "manual";
	/**
	 * Resolves to "backup/radius" on Unix-like systems and "backup\radius" on Windows.
	 */
	public static final String DIRPATH_Radius = DIRPATH_Backup + File.separator
			+ "radius";
	public static final String DIRPATH_Report = "report";
	public static final String DIRPATH_Scripts = "scripts";
	/**
	 * Because File.separator is read at run time, these are not compile-time constants, so each
	 * one is set by the static initializer in textual order.
	 */
	public static final String DIRPATH_ScriptsConfig = DIRPATH_Scripts
			+ File.separator + "config";
	public static final String DIRPATH_ScriptsTool = DIRPATH_Scripts
			+ File.separator + "tool";
	public static final String DIRPATH_ScriptsUpgrade = DIRPATH_Scripts
			+ File.separator + "upgrade";
	/**
	 * This depends on DIRPATH_ScriptsUpgrade being declared above it, since Java rejects a forward
	 * reference to a static field in an initializer. It resolves to scripts/upgrade/database.
	 */
	public static final String DIRPATH_ScriptsUpgradeDatabase = DIRPATH_ScriptsUpgrade
			+ File.separator + "database";
	
	/**
	 * Upper-case names kept apart from the lower-case install directories above.
	 */
	public static final String DIRPATH_Sql_Data = "DATA";
	public static final String DIRPATH_Sql_Backup = "BACKUP";
	
	//FILE
	public static final String FILEPATH_AdminBat = "admin.bat";
	public static final String FILEPATH_AdminConf = DIRPATH_ScriptsTool
			+ File.separator + "admin.conf";
	public static final String FILEPATH_CDInstallProperties = DIRPATH_ScriptsConfig
			+ File.separator + "CD_Install_System.properties";
	public static final String FILEPATH_ClientBat = "client.bat";
	public static final String FILEPATH_ClientConf = DIRPATH_ScriptsTool
			+ File.separator + "client.conf";
	public static final String FILEPATH_ClientProperties = DIRPATH_ScriptsConfig
			+ File.separator + "client.properties";
	public static final String FILEPATH_CorbaBat = "corba.bat";
	public static final String FILEPATH_CorbaConf = DIRPATH_ScriptsTool
			+ File.separator + "corba.conf";
	/**
	 * The .emsbak files are named after the file they pair with, for example SN.txt and
	 * SN.txt.emsbak.
	 */
	public static final String FILEPATH_EmsEmsbak = "ems.emsbak";
	public static final String FILEPATH_EmsJar = DIRPATH_Lib + File.separator
			+ "ems.jar";
	public static final String FILEPATH_EMSPdf = DIRPATH_Manual + File.separator
			+ "SmartView_EMS.pdf";
	
	public static final String FILEPATH_EmsServerBat = "ems_server.bat";
	public static final String FILEPATH_EmsServerConf = DIRPATH_ScriptsTool
			+ File.separator + "ems_server.conf";

	public static final String FILEPATH_InitDbSql = DIRPATH_Scripts
			+ File.separator + "initDb.sql";
	public static final String FILEPATH_InitDbDataSql = DIRPATH_Scripts
			+ File.separator + "initDbData.sql";
	/**
	 * Setup logs reuse DIRPATH_Log under scripts, giving scripts/log/initDB.log rather than the
	 * top-level log directory.
	 */
	public static final String FILEPATH_initDbLog = DIRPATH_Scripts
			+ File.separator + DIRPATH_Log + File.separator + "initDB.log";

	public static final String FILEPATH_InstallLog = DIRPATH_Scripts
			+ File.separator + DIRPATH_Log + File.separator + "install.log";
	public static final String FILEPATH_JenvBat = DIRPATH_Scripts
			+ File.separator + "jenv.bat";
	public static final String FILEPATH_JenvConf = DIRPATH_ScriptsTool
			+ File.separator + "jenv.conf";
	public static final String FILEPATH_OdbcDsnLog = DIRPATH_Scripts
			+ File.separator + DIRPATH_Log + File.separator + "odbcDSN.log";
	/**
	 * Nested under backup, so it resolves to backup/radius/userRole.txt.
	 */
	public static final String FILEPATH_RadiusUserRole = DIRPATH_Radius
			+ File.separator + "userRole.txt";
	public static final String FILEPATH_SeutupConf = DIRPATH_ScriptsTool
			+ File.separator + "setup.conf";
	public static final String FILEPATH_ServerBat = "server.bat";
	public static final String FILEPATH_ServerConf = DIRPATH_ScriptsTool
			+ File.separator + "server.conf";
	public static final String FILEPATH_SNTxt = "SN.txt";
	public static final String FILEPATH_SNTxtEmsbak = "SN.txt.emsbak";
	/**
	 * Lives beside client.properties and CD_Install_System.properties in scripts/config.
	 */
	public static final String FILEPATH_SystemConf = DIRPATH_ScriptsConfig
			+ File.separator + "system.conf";
	public static final String FILEPATH_UpgradeLog = DIRPATH_Scripts
			+ File.separator + DIRPATH_Log + File.separator + "upgrade.log";

	/**
	 * Resolves to scripts/upgrade/database/upgrade.sql, three levels below the install base.
	 */
	public static final String FILEPATH_UpgradeSql = DIRPATH_ScriptsUpgradeDatabase
			+ File.separator + "upgrade.sql";

}
