/*
 * Holds shared constants for the setup code: property key names for the system config and client
 * properties, fixed parameter defaults, and working-directory-relative paths. It also holds
 * ThreadConfig, which gives named threads their sleep intervals. Directory constants are composed
 * into the file paths, so changing a directory also moves every file built on it. SetupFrame reads
 * these paths to find the config, log, marker and launch files, and reads the key names when it
 * fills propConfig.
 */
package com.zaldatro.nms.setup;

public class SysParam {

    // System - Config File
    public static final String PROPERTY_CONFIG_DbPara = "dbPara";
    /**
     * System config keys use single camelCase words. SetupFrame writes installDate, installPath,
     * language, version, sys1 and sys2 into propConfig before saving it to FILEPATH_SystemConf.
     */
    public static final String PROPERTY_CONFIG_DbServer = "dbServer";
    public static final String PROPERTY_CONFIG_InstallDate = "installDate";
    public static final String PROPERTY_CONFIG_InstallPath = "installPath";
    public static final String PROPERTY_CONFIG_Language = "language";
    public static final String PROPERTY_CONFIG_ServerOrbHost = "serverORBHost";
    public static final String PROPERTY_CONFIG_ServerOrbInitialHost = "serverORBInitialHost";
    public static final String PROPERTY_CONFIG_ServerOrbInitialPort = "serverORBInitialPort";
    public static final String PROPERTY_CONFIG_ServerOrbPort = "serverORBPort";
    public static final String PROPERTY_CONFIG_ServerXmx = "serverXmx";
    public static final String PROPERTY_CONFIG_ClientOrbInitialHost = "clientORBInitialHost";
    public static final String PROPERTY_CONFIG_ClientOrbInitialPort = "clientORBInitialPort";
    public static final String PROPERTY_CONFIG_ClientXmx = "clientXmx";
    /**
     * sys1 and sys2 receive the encoded strings that doInstallServer builds, not readable text.
     */
    public static final String PROPERTY_CONFIG_Sys1 = "sys1";
    public static final String PROPERTY_CONFIG_Sys2 = "sys2";
    public static final String PROPERTY_CONFIG_Version = "version";
    public static final String PROPERTY_CONFIG_CheckDuplicatedSN = "checkDuplicatedSN";
    public static final String PROPERTY_CONFIG_EnableOIDMonitor = "enableOIDMonitor";

    // System - Client Properties File
    public static final String PROPERTY_CLIENT_AlarmMonitorBeepCritical = "AlarmMonitor.BeepCritical";
    /**
     * Client property keys use a dotted Section.Name form. They are separate from the config keys
     * even for the same setting: checkDuplicatedSN versus Inventory.CheckDuplicatedSN.
     */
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

    public static final String PROPERTY_CLIENT_LoginLocalIP = "Login.LocalIP";
    public static final String PROPERTY_CLIENT_LoginNameServerHost = "Login.NameServerHost";
    public static final String PROPERTY_CLIENT_LoginNameServerPort = "Login.NameServerPort";
    public static final String PROPERTY_CLIENT_LoginUsername = "Login.Username";

    public static final String PROPERTY_CLIENT_TrapAlarmAudio = "Trap.AlarmAudio";
    public static final String PROPERTY_CLIENT_TrapEnableAudio = "Trap.EnableAudio";

    public static final String PROPERTY_CLIENT_TreeBriefMode = "Tree.BriefMode";
    public static final String PROPERTY_CLIENT_TreeAlarmMode = "Tree.AlarmMode";

    public static final String PROPERTY_CLIENT_LogRecordsPerPage = "Log.RecordsPerPage";

    public static final String PROPERTY_CLIENT_NetworkPanLeftWidth = "NetworkPan.LeftWidth";
    public static final String PROPERTY_CLIENT_NetworkPanTreePanHeight = "NetworkPan.TreePanHeight";

    public static final String PROPERTY_CLIENT_AlarmColorCritical = "AlarmColor.Critical";
    public static final String PROPERTY_CLIENT_AlarmColorMajor = "AlarmColor.Major";
    public static final String PROPERTY_CLIENT_AlarmColorMinor = "AlarmColor.Minor";
    public static final String PROPERTY_CLIENT_AlarmColorWarning = "AlarmColor.Warning";
    public static final String PROPERTY_CLIENT_AlarmColorTesting = "AlarmColor.Testing";
    public static final String PROPERTY_CLIENT_AlarmColorBorder = "AlarmColor.Border";
    public static final String PROPERTY_CLIENT_AlarmColorMajorIsDefault = "AlarmColor.MajorIsDefault";
    public static final String PROPERTY_CLIENT_AlarmColorMinorIsDefault = "AlarmColor.MinorIsDefault";
    public static final String PROPERTY_CLIENT_AlarmColorWarningIsDefault = "AlarmColor.WarningIsDefault";
    public static final String PROPERTY_CLIENT_AlarmColorTestingIsDefault = "AlarmColor.TestingIsDefault";

    public static final String PROPERTY_CLIENT_CHECKDUPLICATEDSN = "Inventory.CheckDuplicatedSN";
    public static final String PROPERTY_CLIENT_EnableOIDMonitor = "OIDMonitor.EnableOIDMonitor";

    // Parameter - CORBA
    public static final String PARA_CORBA_BrokerServiceName = "NMSBroker";
    /**
     * Service names for CORBA, kept as fixed strings.
     */
    public static final String PARA_CORBA_WorkerServiceName = "NMSWorker";
    public static final String PARA_CORBA_NameServiceName = "NameService";

    // Parameter - Database
    public static final int PARA_DB_DbPara0 = 0;
    public static final int PARA_DB_DbPara1 = 1;
    public static final int PARA_DB_DbPara2 = 2;

    // Parameter - EMS
    public static final String PARA_NAME_Default = "default";
    public static final String PARA_NAME_ORBServerHost = "ORBServerHost";
    public static final String PARA_NAME_ORBServerPort = "ORBServerPort";
    public static final String PARA_NAME_ORBInitialHost = "ORBInitialHost";
    public static final String PARA_NAME_ORBInitialPort = "ORBInitialPort";

    public static final String PARA_LocalHostLoopIP = "127.0.0.1";
    /**
     * These numbers are plain ints with no unit attached in this class.
     */
    public static final int PARA_RAM_CLIENT = 512;
    public static final int PARA_RAM_SERVER = 512;
    public static final String PARA_REGISTRY_InstallPath = "installPath";
    public static final int PARA_TablePageRows = 30;
    public static final int PARA_TRAP_LastRows = 100;
    public static final String PARA_DefaultAdmin = "admin";

    /**
     * Kept as the text "true", not as booleans, so they can be written directly as property
     * values.
     */
    public static final String PARA_IsMajorColorDefault = "true";
    public static final String PARA_IsMinorColorDefault = "true";
    public static final String PARA_IsWarningColorDefault = "true";
    public static final String PARA_IsTestingColorDefault = "true";

    public static final int PARA_NetWorkPan_LeftWidth = 454;
    public static final int PARA_NetWorkPan_TreePanHeight = 353;

    // Directory
    public static final String DIRPATH_Backup = "backup";
    /**
     * Every path here is relative and resolves against the process working directory. SetupFrame
     * relies on this when it takes the parent of the absolute "lib" directory as the install home.
     */
    public static final String DIRPATH_History = "history";
    public static final String DIRPATH_IMAGE = "image";
    public static final String DIRPATH_Lib = "lib";
    public static final String DIRPATH_Report = "report";
    public static final String DIRPATH_Scripts = "scripts";
    /**
     * The private directories exist only to build the public paths below them.
     */
    private static final String DIRPATH_Config = "scripts/config";
    public static final String DIRPATH_Log = "scripts/log";
    private static final String DIRPATH_Upgrade = "scripts/upgrade";
    /**
     * Resolves to scripts/upgrade/database.
     */
    private static final String DIRPATH_Database = DIRPATH_Upgrade + "/database";

    // File
    public static final String FILEPATH_AdminBat = "admin.bat";
    /**
     * Resolves to scripts/config/CD_Install_System.properties, the marker file written in
     * SetupFrame.exitSystem.
     */
    public static final String FILEPATH_CDInstallProperties = DIRPATH_Config
                    + "/CD_Install_System.properties";
    /**
     * The launch scripts sit at the working-directory root. checkEmsSite tests server.bat and
     * client.bat here to choose the default option.
     */
    public static final String FILEPATH_ClientBat = "client.bat";
    public static final String FILEPATH_ClientProperties = DIRPATH_Config + "/client.properties";
    public static final String FILEPATH_EmsJar = DIRPATH_Lib + "/ems.jar";
    public static final String FILEPATH_EmsServerBat = "ems_server.bat";
    public static final String FILEPATH_InitDbSql = DIRPATH_Scripts + "/initDb.sql";
    public static final String FILEPATH_InitDbDataSql = DIRPATH_Scripts + "/initDbData.sql";
    public static final String FILEPATH_initDbLog = DIRPATH_Log + "/initDB.log";
    public static final String FILEPATH_InstallLog = DIRPATH_Log + "/install.log";
    public static final String FILEPATH_JenvBat = DIRPATH_Scripts + "/jenv.bat";
    public static final String FILEPATH_OdbcDsnLog = DIRPATH_Log + "/odbcDSN.log";
    public static final String FILEPATH_ServerBat = "server.bat";
    public static final String FILEPATH_SNTxt = "SN.txt";
    /**
     * Resolves to scripts/config/system.conf, which is loaded in SetupFrame.init and saved after a
     * successful install.
     */
    public static final String FILEPATH_SystemConf = DIRPATH_Config + "/system.conf";
    public static final String FILEPATH_UpgradeLog = DIRPATH_Log + "/upgrade.log";
    public static final String FILEPATH_UpgradeSql = DIRPATH_Database + "/upgrade.sql";

    /**
     * Gives each named thread a loop sleep time. Constants with an argument state it in seconds,
     * and constants without one use the default.
     */
    public enum ThreadConfig {
        THREAD_AlarmAudioMaker(2),
        THREAD_AlarmEventRefresher(2),
        THREAD_AudioMaker(2),
        THREAD_KeepAlive(2),
        THREAD_ConnectionLossAudioMaker(2),
        THREAD_ConnectionLossReconnector(1),
        THREAD_DbConnectionChecker(10),
        THREAD_EvaluationPopper(600),
        THREAD_EventRefresher(2),
        /**
         * With no argument, the no-arg constructor leaves the 1000 ms default in place.
         */
        THREAD_EventSender,
        THREAD_InventoryStatusChecker(3),
        THREAD_InventoryRefresher(5),
        THREAD_MessegeProcessor(1),
        THREAD_OIDMonitorPoller,
        THREAD_RegularTaskChecker(60),
        THREAD_SelectedNodeEventRefresher(2),
        /**
         * The largest value here is 3600 seconds, which becomes 3600000 ms.
         */
        ThreadTimeSyncer(3600),
        THREAD_UnmanagedRefresher(2),
        THREAD_UpgradeRefresher(5),

        /**
         * Every constant from here to the end uses the default interval.
         */
        THREAD_BackupDb,
        THREAD_CheckBiConnection,
        THREAD_CheckTextField,
        THREAD_CompressDb,
        THREAD_CountDownTimer,
        THREAD_CorbaOperator,
        THREAD_GetDbConnection,
        THREAD_GetUpgradeInfo,
        THREAD_InserDbProgress,
        THREAD_LedRepaint,
        THREAD_ProgressBar,
        THREAD_RestoreDb,
        THREAD_SendUpgrade,
        THREAD_SendWebUpgrade,
        THREAD_SendWebBackup,
        THREAD_SendWebRestore,
        THREAD_SendWebCopy,
        THREAD_SetSnmpValue,
        THREAD_ShowProccessBar,
        THREAD_StartServerService,
        THREAD_UpdateUserConfig,
        THREAD_UpgradeSender;

        /**
         * The default applies when the no-arg constructor runs; the int constructor overwrites it.
         */
        private int     cycleSleepTime = 1000;

        ThreadConfig() {}

        private ThreadConfig(int cycleSleepTime) {
            // Seconds become milliseconds; THREAD_EvaluationPopper(600) gives 600000. An argument
            // above 2147483 would overflow int.
            this.cycleSleepTime = cycleSleepTime * 1000;
        }

        /**
         * Returns milliseconds, not the seconds given in the constant's declaration.
         */
        public int getCycleSleepTime() {
            return cycleSleepTime;
        }
    }
}
