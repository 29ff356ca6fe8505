/*
 * Collects the fixed names this program shares: the keys of the install configuration (`*.conf`)
 * and of the client properties, the per-thread sleep cycles, system constants, and relative
 * directory and file paths. Every path is relative, so `new File(...)` on it resolves against the
 * process working directory. Composite paths are joined with `File.separator` when the class is
 * loaded, giving `scripts\config` on Windows and `scripts/config` elsewhere. The setup tool writes
 * several of these keys, for example `installPath`, `language`, `version`, `installDate`, `sys1`
 * and `sys2`, into the configuration it saves.
 */
package com.zaldatro.nms.setup;

import java.io.File;

/**
 * 系统参数。
 * 用于统一引用配置属性的关键字
 */
public class SysParam
{
	// Configuration属性(*.conf)
	public static final String PROPERTY_CONFIG_DbPara = "dbPara";
	/**
	 * Keys of the install configuration file. `SetupTool` sets `installPath`, `language`,
	 * `version` and `installDate` through `propConfig.setProperty` under these exact strings, so
	 * renaming a value changes the key written to the file.
	 */
	public static final String PROPERTY_CONFIG_DbServer = "dbServer";
	public static final String PROPERTY_CONFIG_InstallDate = "installDate";
	public static final String PROPERTY_CONFIG_InstallPath = "installPath";
	public static final String PROPERTY_CONFIG_JavaPath = "javaPath";
	public static final String PROPERTY_CONFIG_Language = "language";
	// server
	public static final String PROPERTY_CONFIG_ServerOrbHost = "serverORBHost";
	public static final String PROPERTY_CONFIG_ServerOrbInitialHost = "serverORBInitialHost";
	public static final String PROPERTY_CONFIG_ServerOrbInitialPort = "serverORBInitialPort";
	public static final String PROPERTY_CONFIG_ServerOrbPort = "serverORBPort";
	public static final String PROPERTY_CONFIG_ServerXmx = "serverXmx";
	// client
	public static final String PROPERTY_CONFIG_ClientOrbHost = "clientORBHost";
	/**
	 * Client-side counterparts of the server ORB keys; each server key has a matching client key
	 * with the same suffix.
	 */
	public static final String PROPERTY_CONFIG_ClientOrbInitialHost = "clientORBInitialHost";
	public static final String PROPERTY_CONFIG_ClientOrbInitialPort = "clientORBInitialPort";
	public static final String PROPERTY_CONFIG_ClientOrbPort = "clientORBPort";
	public static final String PROPERTY_CONFIG_ClientXmx = "clientXmx";
	
	// 系统配置属性
	public static final String PROPERTY_CONFIG_Sys1 = "sys1";
	/**
	 * `sys1` and `sys2` hold only strings already passed through `Encoder.getEncryption` by the
	 * server installation.
	 */
	public static final String PROPERTY_CONFIG_Sys2 = "sys2";
	public static final String PROPERTY_CONFIG_Version = "version";

	// 客户端配置属性
	public static final String PROPERTY_CLIENT_AlarmMonitorBeepMajor = "AlarmMonitor.BeepMajor";
	/**
	 * Keys of the client properties file use dotted `Group.Name` form, and the group prefix is
	 * part of the key.
	 */
	public static final String PROPERTY_CLIENT_AlarmMonitorBeepMinor = "AlarmMonitor.BeepMinor";
	public static final String PROPERTY_CLIENT_AlarmMonitorBeepWarning = "AlarmMonitor.BeepWarning";
	public static final String PROPERTY_CLIENT_AlarmMonitorEnableAudio = "AlarmMonitor.EnableAudio";
	public static final String PROPERTY_CLIENT_AlarmMonitorFileMajor = "AlarmMonitor.FileMajor";
	public static final String PROPERTY_CLIENT_AlarmMonitorFileMinor = "AlarmMonitor.FileMinor";
	public static final String PROPERTY_CLIENT_AlarmMonitorFileWarning = "AlarmMonitor.FileWarning";
	public static final String PROPERTY_CLIENT_LoginNameServerHost = "Login.NameServerHost";
	public static final String PROPERTY_CLIENT_LoginNameServerPort = "Login.NameServerPort";
	public static final String PROPERTY_CLIENT_LoginUsername = "Login.Username";
	public static final String PROPERTY_CLIENT_TreeBriefMode = "Tree.BriefMode";
	
	// 定义服务线程对象
	public enum ThreadConfig 
	{
		/**
		 * Constants declared without an argument keep the default cycle of 1000 ms. Constants
		 * given a number pass it through the `int` constructor, which reads it as seconds.
		 */
		THREAD_AdminMessageSender, 
		THREAD_AgentPoller,
		THREAD_AlarmAudioMaker(2), 
		THREAD_AlarmEventRefresher(2), 
		THREAD_BrokerKeepAliveCherker(5), 
		THREAD_DbConnectionChecker(10), 
		/**
		 * `10*60` is 600 seconds, which the constructor stores as 600000 ms.
		 */
		THREAD_EvaluationPopper(10*60),
		THREAD_MessegeProcessor(1), 
		THREAD_RegularTaskChecker(60),
		THREAD_ServerMessageSender,
		
		THREAD_BackupDb,
		THREAD_CheckTextField,
		THREAD_CompressDb,
		THREAD_CountDownTimer,
		THREAD_CorbaOperator,
		THREAD_SetSnmpValue,
		THREAD_GetDbConnection,
		THREAD_InserDbProgress,
		THREAD_LedRepaint,
		THREAD_RestoreDb,
		THREAD_ShowProccessBar,
		THREAD_StartServerService,
		THREAD_TopoAlarmStatus,
		THREAD_UpdateUserConfig;
		
		/**
		 * Sleep cycle in milliseconds, defaulting to 1000 (one second).
		 */
		private int cycleSleepTime = 1000;
		
		private ThreadConfig()
		{}
		
		private ThreadConfig(int cycleSleepTime)
		{
			// Converts seconds to milliseconds, for example 5 becomes 5000. Any argument above
			// 2147483 would overflow `int`.
			this.cycleSleepTime = cycleSleepTime * 1000;
		}
		
		public int getCycleSleepTime()
		{
			// Always in milliseconds, whichever constructor built the constant.
			return cycleSleepTime;
		}
	}
			
	// 系统常量
	public static final String PARA_CORBA_BrokerServiceName = "NMSBroker";
	/**
	 * Service names used for the CORBA broker, worker and naming service.
	 */
	public static final String PARA_CORBA_WorkerServiceName = "NMSWorker";
	public static final String PARA_CORBA_NameServiceName = "NameService";
	
	public static final int PARA_DB_DbPara0 = 0;
	public static final int PARA_DB_DbPara1 = 1;
	public static final int PARA_DB_DbPara2 = 2;
	public static final String PARA_DB_DbSchema = "ems";
	
	/**
	 * URL prefix of the JDBC-ODBC bridge scheme; a complete URL has more text after the colon.
	 */
	public static final String PARA_DB_JdbcDriverName = "jdbc:odbc:";
	
	public static final String PARA_NAME_Default = "default";
	public static final String PARA_NAME_ORBServerHost = "ORBServerHost";
	public static final String PARA_NAME_ORBServerPort = "ORBServerPort";
	public static final String PARA_NAME_ORBInitialHost = "ORBInitialHost";
	public static final String PARA_NAME_ORBInitialPort = "ORBInitialPort";
	
	public static final String PARA_LocalHostLoopIP = "127.0.0.1";
	
	public static final String PARA_REGISTRY_EmsNode = "com.zaldatro.ems";
	/**
	 * Already lower case, and `SetupTool` calls `toLowerCase()` on it anyway before using it as a
	 * `Preferences` key.
	 */
	public static final String PARA_REGISTRY_InstallPath = "installPath";
	
	/**
	 * Rows shown per page of a table.
	 */
	public static final int PARA_TablePageRows = 30;
	
	/**
	 * Count of most recent trap rows kept for display.
	 */
	public static final int PARA_TRAP_LastRows = 100;
	
	public static final String PARA_WebLink = "http://www.vendor.example";				
	
	public static final String PARA_DefaultAdmin = "admin";
	
	// 目录路径
	public static final String DIRPATH_History = "history";
	public static final String DIRPATH_Lib = "lib";
	public static final String DIRPATH_Log = "log";
	public static final String DIRPATH_Manual = "manual";
	public static final String DIRPATH_Scripts = "scripts";
	/**
	 * Becomes `scripts` plus separator plus `config`. Several paths below are built on top of it.
	 */
	public static final String DIRPATH_ScriptsConfig = DIRPATH_Scripts + File.separator + "config";
	public static final String DIRPATH_ScriptsTool = DIRPATH_Scripts + File.separator + "tool";
	public static final String DIRPATH_ScriptsUpgrade = DIRPATH_Scripts + File.separator + "upgrade";
	/**
	 * Four levels deep: scripts, upgrade, then database.
	 */
	public static final String DIRPATH_ScriptsUpgradeDatabase = DIRPATH_ScriptsUpgrade + File.separator + "database";
	public static final String DIRPATH_Sql_Data = "DATA";
	public static final String DIRPATH_Sql_Backup = "BACKUP";
	/**
	 * `DATA` and `BACKUP` are upper case, unlike the other directory names.
	 */
	public static final String DIRPATH_Report = "report";
	
	// 文件路径
	public static final String FILEPATH_AdminBat = "admin.bat";
	/**
	 * `.conf` templates live under `scripts/tool`, while the `.bat` names are bare file names
	 * relative to the working directory.
	 */
	public static final String FILEPATH_AdminConf = DIRPATH_ScriptsTool + File.separator + "admin.conf";
	public static final String FILEPATH_CDInstallProperties = DIRPATH_ScriptsConfig + File.separator + "CD_Install_System.properties";
	public static final String FILEPATH_ClientBat = "client.bat";
	public static final String FILEPATH_ClientConf = DIRPATH_ScriptsTool + File.separator + "client.conf";
	public static final String FILEPATH_ClientProperties = DIRPATH_ScriptsConfig + File.separator + "client.properties";
	public static final String FILEPATH_CorbaBat = "corba.bat";
	public static final String FILEPATH_CorbaConf = DIRPATH_ScriptsTool + File.separator + "corba.conf";
	public static final String FILEPATH_EmsEmsbak = "ems.emsbak";
	public static final String FILEPATH_EmsJar = DIRPATH_Lib + File.separator + "ems.jar";
	public static final String FILEPATH_EMSPdf = DIRPATH_Manual + File.separator + "SmartView_EMS.pdf";
	public static final String FILEPATH_EmsServerBat = "ems_server.bat";
	public static final String FILEPATH_EmsServerConf = DIRPATH_ScriptsTool + File.separator + "ems_server.conf";
	public static final String FILEPATH_InitDbSql = DIRPATH_Scripts + File.separator + "initDb.sql";
	public static final String FILEPATH_InitDbDataSql = DIRPATH_Scripts + File.separator + "initDbData.sql";
	/**
	 * Log files sit in `scripts/log`, reusing `DIRPATH_Log` as a subdirectory of scripts.
	 */
	public static final String FILEPATH_initDbLog = DIRPATH_Scripts + File.separator + DIRPATH_Log + File.separator + "initDB.log";
	public static final String FILEPATH_InstallLog = DIRPATH_Scripts + File.separator + DIRPATH_Log + File.separator + "install.log";
	public static final String FILEPATH_JenvBat = DIRPATH_Scripts + File.separator + "jenv.bat";
	public static final String FILEPATH_JenvConf = DIRPATH_ScriptsTool + File.separator + "jenv.conf";
	public static final String FILEPATH_OdbcDsnLog = DIRPATH_Scripts + File.separator + DIRPATH_Log + File.separator + "odbcDSN.log";
	public static final String FILEPATH_SeutupConf = DIRPATH_ScriptsTool + File.separator + "setup.conf";
	/**
	 * `SetupTool.checkEmsSite` tests whether this file exists to pick the default install option.
	 */
	public static final String FILEPATH_ServerBat = "server.bat";
	public static final String FILEPATH_ServerConf = DIRPATH_ScriptsTool + File.separator + "server.conf";
	public static final String FILEPATH_SNTxt = "SN.txt";
	public static final String FILEPATH_SNTxtEmsbak = "SN.txt.emsbak";
	/**
	 * The setup tool loads this file at startup and saves it again after a successful
	 * installation.
	 */
	public static final String FILEPATH_SystemConf = DIRPATH_ScriptsConfig + File.separator + "system.conf";
	public static final String FILEPATH_UpgradeLog = DIRPATH_Scripts + File.separator + DIRPATH_Log + File.separator + "upgrade.log";
	public static final String FILEPATH_UpgradeSql = DIRPATH_ScriptsUpgradeDatabase + File.separator + "upgrade.sql";
}
