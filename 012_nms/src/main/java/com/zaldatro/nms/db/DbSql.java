/*
 * Holds the database identifiers the program uses (stored procedure names, table names, columns
 * with their display labels, and system property keys) and turns them into SQL text. Every method
 * only returns a string and executes nothing, so running it is up to the caller. Most reads go
 * through formatProcedureSql, which builds an EXEC call from a procedure name and its arguments.
 * The remaining builders write SELECT or UPDATE text inline. Where a value is placed inside
 * quotes, it goes through escapeSqlLiteral, except for int values, which are concatenated as
 * digits. The static fields are set up in the order they are written, and ColumnEditableByRole
 * reads fields declared above it.
 */
package com.zaldatro.nms.db;

import com.zaldatro.nms.language.Language;

import java.sql.Date;

/**
 * All members are static, so the class is used only through its fields and methods and never
 * through an instance.
 */
public class DbSql {
	/**
	 * Each value is the name the database knows the stored procedure by. It is passed as
	 * procedureName to formatProcedureSql and placed right after EXEC with no quoting, so it must
	 * be a bare identifier.
	 */
	public static final String PROCEDURE_AddAdlink = "addAdlink";
	public static final String PROCEDURE_AddAgent = "addAgent";
	public static final String PROCEDURE_AddAgentsDriver = "addAgentsDriver";
	public static final String PROCEDURE_AddAlarm = "addAlarm";
	public static final String PROCEDURE_AddAlarmLog = "addAlarmLog";
	public static final String PROCEDURE_AddTrapLog = "addTrapLog";
	public static final String PROCEDURE_AddPmLog = "addPmLog";
	public static final String PROCEDURE_AddPmParameterLog = "addPmParameterLog";
	public static final String PROCEDURE_AddBroker = "addBroker";
	public static final String PROCEDURE_AddClient = "addClient";
	public static final String PROCEDURE_AddClientAction = "addClientAction";
	public static final String PROCEDURE_AddClientLog = "addClientLog";
	public static final String PROCEDURE_AddOIDMonitoredList = "addOIDMonitoredList";
	public static final String PROCEDURE_AddUserRole = "addUserRole";
	public static final String PROCEDURE_DeleteAdlink = "deleteAdlink";
	public static final String PROCEDURE_DeleteAdlinks = "deleteAdlinks";
	public static final String PROCEDURE_DeleteAgent = "deleteAgent";
	public static final String PROCEDURE_DeleteAlarm = "deleteAlarm";
	public static final String PROCEDURE_DeleteAlarm2 = "deleteAlarm2";
	public static final String PROCEDURE_DeleteBroker = "deleteBroker";
	public static final String PROCEDURE_DeleteBrokers = "deleteBrokers";
	public static final String PROCEDURE_DeleteClient = "deleteClient";
	public static final String PROCEDURE_DeleteInventoryList = "deleteInventoryList";
	public static final String PROCEDURE_DeleteOIDMonitoredList = "deleteOIDMonitoredList";
	public static final String PROCEDURE_DeletePmParameterLog = "deletePmParameterLog";
	public static final String PROCEDURE_DeletePmParameterLogByTime = "deletePmParameterLogByTime";
	public static final String PROCEDURE_DeleteUserRole = "deleteUserRole";
	public static final String PROCEDURE_EditAgent = "editAgent";
	public static final String PROCEDURE_EditAgentPmEnable = "editAgentPmEnable";
	public static final String PROCEDURE_EditAgentTimeSyncer = "editAgentTimeSyncer";
	public static final String PROCEDURE_EditAgentsDriver = "editAgentsDriver";
	public static final String PROCEDURE_EditAlarm = "editAlarm";
	public static final String PROCEDURE_EditAlarmLogAck = "editAlarmLogAck";
	public static final String PROCEDURE_EditAlarmLogEndTime = "editAlarmLogEndTime";
	public static final String PROCEDURE_EditBroker = "editBroker";
	public static final String PROCEDURE_EditClient = "editClient";
	public static final String PROCEDURE_EditInventoryList = "editInventoryList";
	public static final String PROCEDURE_EditTemplateAlarm = "editTemplateAlarm";
	public static final String PROCEDURE_EditTrapLog = "editTrapLog";
	public static final String PROCEDURE_EditOIDMonitoredList = "editOIDMonitoredList";
	public static final String PROCEDURE_EditUserRole = "editUserRole";
	public static final String PROCEDURE_GlobalEditAlarm = "globalEditAlarm";
	public static final String PROCEDURE_GetAgentById = "getAgentById";
	public static final String PROCEDURE_GetAgentByName = "getAgentByName";
	public static final String PROCEDURE_GetAgents = "getAgents";
	public static final String PROCEDURE_GetAgentsDriverAgents = "getAgentsDriverAgents";
	public static final String PROCEDURE_GetAlarms = "getAlarms";
	/**
	 * The constant name and its value differ. "getTemplateAlarms" is the text that reaches the
	 * database.
	 */
	public static final String PROCEDURE_GetDBTemplateAlarms = "getTemplateAlarms";
	public static final String PROCEDURE_GetAlarmLogs = "getAlarmLogs";
	public static final String PROCEDURE_GetClients = "getClients";
	public static final String PROCEDURE_GetClientLogs = "getClientLogs";
	public static final String PROCEDURE_GetClientActions = "getClientActions";
	public static final String PROCEDURE_GetFirstAgentDeviceType = "getFirstAgentDeviceType";
	public static final String PROCEDURE_GetInventoryList = "getInventoryList";
	public static final String PROCEDURE_GetPollingAgents = "getPollingAgents";
	public static final String PROCEDURE_GetPmLogs = "getPmLogs";
	public static final String PROCEDURE_GetPmParameterLog = "getPmParameterLog";
	public static final String PROCEDURE_GetTrapLogs = "getTrapLogs";
	public static final String PROCEDURE_GetTreeCreator = "getTreeCreator";
	public static final String PROCEDURE_GetUserRoles = "getUserRoles";
	public static final String PROCEDURE_GetUserTrees = "getUserTrees";
	public static final String PROCEDURE_GetOIDMonitoredList = "getOIDMonitoredList";
	/**
	 * The getTable* methods below wrap these names in an EXEC statement.
	 */
	public static final String PROCEDURE_SetActiveBroker = "setActiveBroker";

	/**
	 * These are literal table names, spliced unquoted into the SELECT and UPDATE text below and
	 * passed as the table argument of the column constants.
	 */
	public static final String TABLE_Agent = "agent";
	public static final String TABLE_AgentsDriver = "agentsdriver";
	public static final String TABLE_AlarmLog = "alarmLog";
	public static final String TABLE_Broker = "broker";
	public static final String TABLE_Nodes = "nodes";
	public static final String TABLE_Client = "client";
	public static final String TABLE_ClientLog = "clientLog";
	public static final String TABLE_ClientAction = "clientAction";
	public static final String TABLE_ClientRole = "clientRole";
	public static final String TABLE_InventoryListByServer = "inventoryListByServer";
	public static final String TABLE_OIDMonitor = "oidMonitor";
	public static final String TABLE_Params = "params";
	public static final String TABLE_PmLog = "pmLog";
	public static final String TABLE_PmParameterLog = "pmParameterLog";
	public static final String TABLE_RoleAccess = "roleAccess";
	/**
	 * Used only by column constants and is not read by any builder method in this class.
	 */
	public static final String TABLE_SysFiles = "sysfiles";
	/**
	 * This table holds name/value rows. updateSysProperty, getSysProperty and
	 * getSysPropertyByCategory read and write it.
	 */
	public static final String TABLE_SysProperty = "sysProperty";
	public static final String TABLE_TrapLog = "trapLog";
	public static final String TABLE_UserRole = "userRole";
	
	//Join Table
	public static final String TABLE_JOIN_PollingAgent = "pollingAgent";
	public static final String TABLE_JOIN_UserTree = "UserAccessTree";

	/**
	 * Its name "No." is not a database identifier. It is built with the Integer type, two false
	 * flags and a null table argument, unlike the other columns here, which all pass a table name
	 * or use a shorter constructor.
	 */
	public static final DbTableColumn COLUMN_rowNo = new DbTableColumn("No.", Language.No, Integer.class, false, false, null);
	/**
	 * The one-argument constructor used here and for many id and foreign key columns below
	 * attaches no Language label and no table.
	 */
	public static final DbTableColumn COLUMN_id = new DbTableColumn("id");
	//Agent(agent)
	public static final DbTableColumn Agent_id = new DbTableColumn("id");
	/**
	 * Columns built from a name, a Language label and TABLE_Agent. Agent_id and Agent_pm_enable
	 * use the bare one-argument form, so they carry no label.
	 */
	public static final DbTableColumn Agent_type_id = new DbTableColumn("type_id", Language.Type1, TABLE_Agent);
	public static final DbTableColumn Agent_name = new DbTableColumn("name", Language.Name3, TABLE_Agent);
	public static final DbTableColumn Agent_ip_address = new DbTableColumn("ip_address", Language.IPAddress, TABLE_Agent);
	public static final DbTableColumn Agent_version = new DbTableColumn("version", Language.SNMPVersion, TABLE_Agent);
	public static final DbTableColumn Agent_port = new DbTableColumn("port", Language.SNMPPort, TABLE_Agent);
	public static final DbTableColumn Agent_port_trap = new DbTableColumn("port_trap", Language.TrapPort, TABLE_Agent);
	public static final DbTableColumn Agent_repetition = new DbTableColumn("repetition", Language.MaxRepetitions, TABLE_Agent);
	public static final DbTableColumn Agent_read_community = new DbTableColumn("read_community", Language.ReadCommunity1, TABLE_Agent);
	public static final DbTableColumn Agent_write_community = new DbTableColumn("write_community", Language.WriteCommunity1, TABLE_Agent);
	public static final DbTableColumn Agent_trap_community = new DbTableColumn("trap_community", Language.TrapCommunity1, TABLE_Agent);
	/**
	 * Its database name is what PROCEDURE_EditAgentPmEnable's table works with. The column itself
	 * has no label.
	 */
	public static final DbTableColumn Agent_pm_enable = new DbTableColumn("pm_enable");
	//AgentsDriver(agentsdriver)
	public static final DbTableColumn AgentsDriver_id = new DbTableColumn("id");
	/**
	 * Holds the broker id that getTablePollingDriver filters on.
	 */
	public static final DbTableColumn AgentsDriver_broker_id = new DbTableColumn("broker_id");
	public static final DbTableColumn AgentsDriver_name = new DbTableColumn("name", Language.Name, TABLE_AgentsDriver);
	/**
	 * The database column is literally named "interval". The label comes from
	 * Language.IntervalSecond.
	 */
	public static final DbTableColumn AgentsDriver_interval = new DbTableColumn("interval", Language.IntervalSecond, TABLE_AgentsDriver);
	public static final DbTableColumn AgentsDriver_timeout = new DbTableColumn("timeout", Language.TimeoutSecond, TABLE_AgentsDriver);
	public static final DbTableColumn AgentsDriver_thread = new DbTableColumn("thread", Language.Thread, TABLE_AgentsDriver);
	//Alarm
	public static final DbTableColumn Alarm_agent_id = new DbTableColumn("agent_id");
	/**
	 * Every Alarm column uses the one-argument form, so none of them has a label or a table
	 * argument.
	 */
	public static final DbTableColumn Alarm_rack = new DbTableColumn("rack");
	public static final DbTableColumn Alarm_slot = new DbTableColumn("slot");
	public static final DbTableColumn Alarm_side = new DbTableColumn("side");
	public static final DbTableColumn Alarm_type = new DbTableColumn("type");
	public static final DbTableColumn Alarm_idx = new DbTableColumn("idx");
	public static final DbTableColumn Alarm_param = new DbTableColumn("param");
	public static final DbTableColumn Alarm_severity = new DbTableColumn("severity");
	public static final DbTableColumn Alarm_enable = new DbTableColumn("enable");
	public static final DbTableColumn Alarm_model_id = new DbTableColumn("model_id");
	//Template alarm
	public static final DbTableColumn AlarmTemplate_id = new DbTableColumn("id");
	//AlarmLog(alarmLog)
	public static final DbTableColumn AlarmLog_id = new DbTableColumn("id");
	public static final DbTableColumn AlarmLog_agent_id = new DbTableColumn("agent_id");
	/**
	 * The time columns are built with Date.class, which is java.sql.Date from the import and not
	 * java.util.Date, a false flag and the alarmLog table.
	 */
	public static final DbTableColumn AlarmLog_time_begin = new DbTableColumn("time_begin", Language.StartTime, Date.class, false, TABLE_AlarmLog);
	public static final DbTableColumn AlarmLog_time_end = new DbTableColumn("time_end", Language.EndTime, Date.class, false, TABLE_AlarmLog);
	/**
	 * The device and ip_address columns use the six-argument form with both flags false. Their
	 * database names are the same as columns of other tables, so only the table argument tells
	 * them apart.
	 */
	public static final DbTableColumn AlarmLog_join_device = new DbTableColumn("device", Language.Device, String.class, false, false, TABLE_AlarmLog);
	public static final DbTableColumn AlarmLog_join_ip_address = new DbTableColumn("ip_address", Language.Address1, String.class, false, false, TABLE_AlarmLog);
	public static final DbTableColumn AlarmLog_location = new DbTableColumn("location", Language.Location, TABLE_AlarmLog);
	public static final DbTableColumn AlarmLog_message = new DbTableColumn("message", Language.Message, TABLE_AlarmLog);
	public static final DbTableColumn AlarmLog_severity = new DbTableColumn("severity", Language.Severity, TABLE_AlarmLog);
	/**
	 * Its dbName is read by ColumnEditableByRole, so it must be declared above that array.
	 */
	public static final DbTableColumn AlarmLog_ack = new DbTableColumn("ack", Language.Ack, Boolean.class, false, TABLE_AlarmLog);
	public static final DbTableColumn AlarmLog_join_actor = new DbTableColumn("actor", Language.Actor, TABLE_AlarmLog);
	public static final DbTableColumn AlarmLog_time_ack = new DbTableColumn("time_ack", Language.AckTime, Date.class, false, TABLE_AlarmLog);
	//Broker(broker)
	public static final DbTableColumn Broker_id = new DbTableColumn("id");
	public static final DbTableColumn Broker_name = new DbTableColumn("name", Language.Name, TABLE_Broker);
	public static final DbTableColumn Broker_ip_address = new DbTableColumn("ip_address", Language.IPAddress, TABLE_Broker);
	/**
	 * Broker_enable and PollingAgent_polling_status are the only Boolean columns here that pass
	 * true as the first flag. The ack columns pass false.
	 */
	public static final DbTableColumn Broker_enable = new DbTableColumn("enable", Language.Enable, Boolean.class, true, TABLE_Broker);
	//Client(client)
	public static final DbTableColumn Client_id = new DbTableColumn("id");
	public static final DbTableColumn Client_name = new DbTableColumn("name", Language.Name, TABLE_Client);
	/**
	 * Unlike the other client columns, the password column gets no label and no table argument.
	 */
	public static final DbTableColumn Client_password = new DbTableColumn("password");
	public static final DbTableColumn Client_role = new DbTableColumn("role", Language.Role, TABLE_Client);
	public static final DbTableColumn Client_phone = new DbTableColumn("phone", Language.Phone, TABLE_Client);
	public static final DbTableColumn Client_division = new DbTableColumn("division", Language.Division, TABLE_Client);
	public static final DbTableColumn Client_address = new DbTableColumn("address", Language.Address, TABLE_Client);
	public static final DbTableColumn Client_description = new DbTableColumn("description", Language.Description1, TABLE_Client);
	//ClientLog(clientLog)
	public static final DbTableColumn ClientLog_id = new DbTableColumn("id");
	/**
	 * The Time2 label is shared with the ClientAction, PmLog and TrapLog time columns.
	 */
	public static final DbTableColumn ClientLog_timestamp = new DbTableColumn("timestamp", Language.Time2, Date.class, false, TABLE_ClientLog);
	public static final DbTableColumn ClientLog_client_id = new DbTableColumn("client_id");
	public static final DbTableColumn ClientLog_join_name = new DbTableColumn("name", Language.Username, TABLE_ClientLog);
	public static final DbTableColumn ClientLog_join_action = new DbTableColumn("action", Language.Action1, TABLE_ClientLog);
	/**
	 * The database column is client_ip, and its label comes from Language.From1.
	 */
	public static final DbTableColumn ClientLog_client_ip = new DbTableColumn("client_ip", Language.From1, TABLE_ClientLog);	
	//ClientAction(clientAction)
	public static final DbTableColumn ClientAction_timestamp = new DbTableColumn("timestamp", Language.Time2, Date.class, false, TABLE_ClientAction);
	public static final DbTableColumn ClientAction_client_id = new DbTableColumn("client_id");
	public static final DbTableColumn ClientAction_join_client_name = new DbTableColumn("client_name", Language.Username, TABLE_ClientAction);
	public static final DbTableColumn ClientAction_agent_id = new DbTableColumn("agent_id");
	public static final DbTableColumn ClientAction_join_agent_name = new DbTableColumn("agent_name", Language.AgentName, TABLE_ClientAction);
	public static final DbTableColumn ClientAction_action = new DbTableColumn("action", Language.Action1, TABLE_ClientAction);	
	//Role(clientRole)
	public static final DbTableColumn ClientRole_clientId = new DbTableColumn("client_id");
	public static final DbTableColumn ClientRole_roleId = new DbTableColumn("role_id");

	/**
	 * Inventory columns belong to inventoryListByServer. Device, ip and location pass false as the
	 * second flag, while type through date pass true.
	 */
	public static final DbTableColumn Inventory_id = new DbTableColumn("id");
	public static final DbTableColumn Inventory_agent_id = new DbTableColumn("agent_id");
	public static final DbTableColumn Inventory_device = new DbTableColumn("device", Language.Device, String.class, false, false, TABLE_InventoryListByServer);
	public static final DbTableColumn Inventory_ip = new DbTableColumn("ip", Language.Address1, String.class, false, false, TABLE_InventoryListByServer);
	public static final DbTableColumn Inventory_location = new DbTableColumn("location", Language.Location, String.class, false, false, TABLE_InventoryListByServer);
	public static final DbTableColumn Inventory_type = new DbTableColumn("type", Language.Type1, String.class, false, true, TABLE_InventoryListByServer);
	public static final DbTableColumn Inventory_HW = new DbTableColumn("hw", Language.HWVersion, String.class, false, true, TABLE_InventoryListByServer);
	public static final DbTableColumn Inventory_FW = new DbTableColumn("fw", Language.FWVersion, String.class, false, true, TABLE_InventoryListByServer);
	public static final DbTableColumn Inventory_SN = new DbTableColumn("sn", Language.SerialNumber, String.class, false, true, TABLE_InventoryListByServer);
	public static final DbTableColumn Inventory_alias = new DbTableColumn("alias", Language.Alias, String.class, false, true, TABLE_InventoryListByServer);
	public static final DbTableColumn Inventory_status = new DbTableColumn("status", Language.Status4, String.class, false, true, TABLE_InventoryListByServer);
	public static final DbTableColumn Inventory_date = new DbTableColumn("date", Language.Date2, Date.class, false, true, TABLE_InventoryListByServer);
	/**
	 * The Java name says identity, but the database column is "userId".
	 */
	public static final DbTableColumn Inventory_identity = new DbTableColumn("userId", Language.Identity, TABLE_InventoryListByServer);
	public static final DbTableColumn Inventory_remark1 = new DbTableColumn("remark1", Language.Remark, TABLE_InventoryListByServer);

	public static final DbTableColumn Nodes_id = new DbTableColumn("id");
	public static final DbTableColumn Nodes_name = new DbTableColumn("name");
	public static final DbTableColumn Nodes_type_id = new DbTableColumn("type_id");

	public static final DbTableColumn OIDMonitor_id = new DbTableColumn("id");
	/**
	 * Every OIDMonitor column built with six arguments passes String.class, including interval.
	 * Device and ip pass false as the second flag, and the others pass true.
	 */
	public static final DbTableColumn OIDMonitor_profile_id = new DbTableColumn("profile_id", Language.ProfileID, String.class, false, true, TABLE_OIDMonitor);
	public static final DbTableColumn OIDMonitor_profile_name = new DbTableColumn("profile_name", Language.ProfileName, String.class, false, true, TABLE_OIDMonitor);
	public static final DbTableColumn OIDMonitor_interval = new DbTableColumn("interval", Language.RefreshCycleSec, String.class, false, true, TABLE_OIDMonitor);
	public static final DbTableColumn OIDMonitor_agent_id = new DbTableColumn("agent_id");
	public static final DbTableColumn OIDMonitor_device = new DbTableColumn("device", Language.Device, String.class, false, false, TABLE_OIDMonitor);
	public static final DbTableColumn OIDMonitor_ip = new DbTableColumn("ip", Language.Address1, String.class, false, false, TABLE_OIDMonitor);
	public static final DbTableColumn OIDMonitor_oidNum = new DbTableColumn("oidNum", Language.OIDNumber, String.class, false, true, TABLE_OIDMonitor);
	public static final DbTableColumn OIDMonitor_oidName = new DbTableColumn("oidName", Language.OIDName, String.class, false, true, TABLE_OIDMonitor);
	public static final DbTableColumn OIDMonitor_remark = new DbTableColumn("remark", Language.Remark, TABLE_OIDMonitor);

	/**
	 * These are key/value pairs with no labels. No builder method in this class reads them.
	 */
	public static final DbTableColumn Params_id = new DbTableColumn("id");
	public static final DbTableColumn Params_val = new DbTableColumn("val");

	public static final DbTableColumn PmLog_id = new DbTableColumn("id");
	public static final DbTableColumn PmLog_agent_id = new DbTableColumn("agent_id");
	public static final DbTableColumn PmLog_time = new DbTableColumn("time", Language.Time2, Date.class, false, TABLE_PmLog);
	public static final DbTableColumn PmLog_join_device = new DbTableColumn("device", Language.Device, String.class, false, false, TABLE_PmLog);
	public static final DbTableColumn PmLog_join_ip_address = new DbTableColumn("ip_address", Language.Address1, String.class, false, false, TABLE_PmLog);
	/**
	 * The Java name says message, but the database column is "body".
	 */
	public static final DbTableColumn PmLog_message = new DbTableColumn("body", Language.Message, String.class, false, false, TABLE_PmLog);

	public static final DbTableColumn PollingAgent_id = new DbTableColumn("id");
	/**
	 * These columns are grouped under the pollingAgent join name instead of a plain table. This
	 * matches the result of PROCEDURE_GetPollingAgents, which getTablePollingAgents calls.
	 */
	public static final DbTableColumn PollingAgent_name = new DbTableColumn("name", Language.Name, TABLE_JOIN_PollingAgent);
	public static final DbTableColumn PollingAgent_ip_address = new DbTableColumn("ip_address", Language.IPAddress, TABLE_JOIN_PollingAgent);
	public static final DbTableColumn PollingAgent_driver_id = new DbTableColumn("driver_id");
	public static final DbTableColumn PollingAgent_driver_name = new DbTableColumn("driver_name", Language.PollingName, TABLE_JOIN_PollingAgent);
	/**
	 * The six-argument form here has the first flag true and the second false.
	 */
	public static final DbTableColumn PollingAgent_polling_status = new DbTableColumn("polling_status", Language.Poll, Boolean.class, true, false, TABLE_JOIN_PollingAgent);

	/**
	 * These are key pairs only, with no labels, which links a role id to a node id.
	 */
	public static final DbTableColumn RoleAccess_roleId = new DbTableColumn("role_id");
	public static final DbTableColumn RoleAccess_nodeId = new DbTableColumn("node_id");

	public static final DbTableColumn TrapLog_id = new DbTableColumn("id");
	public static final DbTableColumn TrapLog_agent_id = new DbTableColumn("agent_id");
	public static final DbTableColumn TrapLog_time = new DbTableColumn("time", Language.Time2, Date.class, false, TABLE_TrapLog);
	/**
	 * The TrapLog columns mirror the AlarmLog ones: Date time columns, a Boolean ack and device
	 * and ip_address columns with both flags false.
	 */
	public static final DbTableColumn TrapLog_time_ack = new DbTableColumn("time_ack", Language.AckTime, Date.class, false, TABLE_TrapLog);
	/**
	 * ColumnEditableByRole reads its dbName, so it must stay above that array.
	 */
	public static final DbTableColumn TrapLog_ack = new DbTableColumn("ack", Language.Ack, Boolean.class, false, TABLE_TrapLog);
	public static final DbTableColumn TrapLog_join_device = new DbTableColumn("device", Language.Device, String.class, false, false, TABLE_TrapLog);
	public static final DbTableColumn TrapLog_join_ip_address = new DbTableColumn("ip_address", Language.Address1, String.class, false, false, TABLE_TrapLog);
	public static final DbTableColumn TrapLog_message = new DbTableColumn("message", Language.Message, TABLE_TrapLog);
	public static final DbTableColumn TrapLog_join_actor = new DbTableColumn("actor", Language.Actor, TABLE_TrapLog); 

	/**
	 * SysFiles_name_ems further down is a value for this name column.
	 */
	public static final DbTableColumn SysFiles_name = new DbTableColumn("name");
	public static final DbTableColumn SysFiles_size = new DbTableColumn("size");
	public static final DbTableColumn SysFiles_filename = new DbTableColumn("filename");

	/**
	 * updateSysProperty, getSysProperty and getSysPropertyByCategory concatenate these two column
	 * objects directly into SQL. The text they add is whatever DbTableColumn's toString returns,
	 * not necessarily its dbName.
	 */
	public static final DbTableColumn SysPropery_name = new DbTableColumn("name");
	public static final DbTableColumn SysPropery_value = new DbTableColumn("value");

	//ROLE:userRole
	public static final DbTableColumn UserRole_id = new DbTableColumn("id", "Radius " + Language.Id, TABLE_UserRole);
	public static final DbTableColumn UserRole_name = new DbTableColumn("name", Language.Name, TABLE_UserRole);
	public static final DbTableColumn UserRole_description = new DbTableColumn("description", Language.Description1, TABLE_UserRole);
	/**
	 * Function and user pass String.class with the second flag true, like the editable-looking
	 * inventory columns.
	 */
	public static final DbTableColumn UserRole_function = new DbTableColumn("function", Language.Function, String.class, false, true, TABLE_UserRole);
	public static final DbTableColumn UserRole_user = new DbTableColumn("user", Language.User, String.class, false, true, TABLE_UserRole);

	/**
	 * Uses the two-argument name-and-table constructor, so it has a table but no label.
	 */
	public static final DbTableColumn UserTree_id = new DbTableColumn("id", TABLE_JOIN_UserTree);
	public static final DbTableColumn UserTree_name = new DbTableColumn("name", Language.Name, TABLE_JOIN_UserTree);
	public static final DbTableColumn UserTree_username = new DbTableColumn("username", Language.Creator, TABLE_JOIN_UserTree);

	/**
	 * Each row is a pair {table name, column dbName}, and there are two rows, for alarmLog.ack and
	 * trapLog.ack. The dbName fields are read while the class initialises, and static fields are
	 * set in the order they are written. If the AlarmLog_ack or TrapLog_ack declaration were moved
	 * below this array, the read would find null and class initialisation would fail with a
	 * NullPointerException.
	 */
	public static final String ColumnEditableByRole[][] = {
			{TABLE_AlarmLog, AlarmLog_ack.dbName},
			{TABLE_TrapLog, TrapLog_ack.dbName}
	};

	/**
	 * These are plain limit values. Nothing in this class compares any string against them.
	 */
	public static final int DEFAULT_NAME_MAX_LEN = 16;
	public static final int AGENT_NAME_MAX_LEN = 128;
	public static final int AGENT_ALIAS_MAX_LEN = 128;
	
	/**
	 * A value for SysFiles_name, not a column or key name.
	 */
	public static final String SysFiles_name_ems = "ems";
	/**
	 * The category values are prefixes of the key names below, which is how
	 * getSysPropertyByCategory selects them. "backup" matches the five backup* keys, "history" the
	 * three history* keys, and "trapForward" matches trapForwarding.
	 */
	public static final String SysPropery_category_backup = "backup";
	public static final String SysPropery_category_history = "history";
	public static final String SysPropery_category_trapForward = "trapForward";
	/**
	 * Each SysPropery_name_ value is a row key in sysProperty, passed as the key to getSysProperty
	 * and updateSysProperty.
	 */
	public static final String SysPropery_name_backupAuto = "backupAuto";
	public static final String SysPropery_name_backupStartTime = "backupStartTime";
	public static final String SysPropery_name_backupEndTime = "backupEndTime";
	public static final String SysPropery_name_backupRestoreTime = "backupRestoreTime";
	public static final String SysPropery_name_backupRule = "backupRule";
	public static final String SysPropery_name_historyPeriodRecord = "historyPeriodRecord";
	public static final String SysPropery_name_historyPeriodFile = "historyPeriodFile";
	public static final String SysPropery_name_historyAutoFile = "historyAutoFile";
	public static final String SysPropery_name_ntpServerAddress = "ntpServerAddress";
	public static final String SysPropery_name_pmInterval = "pmInterval";
	public static final String SysPropery_name_pmThread = "pmThread";

	/**
	 * With the prefix "radius", getSysPropertyByCategory matches all four of these keys.
	 */
	public static final String SysPropery_name_radiusEnable = "radiusEnable";
	public static final String SysPropery_name_radiusAddress = "radiusAddress";
	public static final String SysPropery_name_radiusPort = "radiusPort";
	public static final String SysPropery_name_radiusSecret = "radiusSecret";

	public static final String SysPropery_name_topologyLock = "topologyLock";
	public static final String SysPropery_name_topologyName = "topologyName";

	/**
	 * The prefix "trap" matches these four keys and also trapForwarding, trapDeviceName and
	 * trapDeviceDisconnect, seven constants in all. Only the "trapForward" prefix narrows the
	 * result to the forwarding key.
	 */
	public static final String SysPropery_name_trapEnable = "trapEnable";
	public static final String SysPropery_name_trapReceiverIP = "trapReceiverIP";
	public static final String SysPropery_name_trapPort = "trapPort";
	public static final String SysPropery_name_trapCommunity = "trapCommunity";

	public static final String SysPropery_name_trapForwarding = "trapForwarding";

	public static final String SysPropery_name_trapDeviceName = "trapDeviceName";
	public static final String SysPropery_name_trapDeviceDisconnect = "trapDeviceDisconnect";

	/**
	 * The prefix "syslog" matches all nine syslog* keys in this and the next group.
	 */
	public static final String SysPropery_name_syslogEnable = "syslogEnable";
	public static final String SysPropery_name_syslogAddress = "syslogAddress";
	public static final String SysPropery_name_syslogPort = "syslogPort";

	public static final String SysPropery_name_syslogUserLog = "syslogUserLog";
	public static final String SysPropery_name_syslogActionLog = "syslogActionLog";
	public static final String SysPropery_name_syslogFacUser = "syslogFacUser";
	public static final String SysPropery_name_syslogFacAction = "syslogFacAction";
	public static final String SysPropery_name_syslogSevUser = "syslogSevUser";
	public static final String SysPropery_name_syslogSevAction = "syslogSevAction";

	/**
	 * The prefix "upgrade" matches these six keys.
	 */
	public static final String SysPropery_name_upgradeDeviceType = "upgradeDeviceType";
	public static final String SysPropery_name_upgradeInterval = "upgradeInterval";
	public static final String SysPropery_name_upgradeTftpAddress = "upgradeTftpAddress";
	public static final String SysPropery_name_upgradeTftpFile = "upgradeTftpFile";
	public static final String SysPropery_name_upgradeSchedulerEnable = "upgradeSchedulerEnable";
	public static final String SysPropery_name_upgradeSchedulerTime = "upgradeSchedulerTime";
	
	/**
	 * The eleven one-character strings include the single quote, double quote, brackets,
	 * parentheses, percent and question mark. Nothing in this class reads the array.
	 */
	public static final String IllegalChar[] = new String[]{",", "'", "\"", "[", "]", "(", ")", "%", "@", "#", "?"};

	// Doubles single quotes so the value stays inside its SQL string literal
	private static String escapeSqlLiteral(final Object value) {
		// String.valueOf turns a null into the text null, so a null argument ends up as 'null'
		// inside quotes, not as SQL NULL. For example it's becomes it''s, which the database reads
		// back as it's.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Builds a T-SQL style call such as EXEC name 'a', NULL, 'b'. A null or empty params array
	 * gives just "EXEC name" with no arguments. Every non-null argument, numbers included, is
	 * written as a quoted string literal. For example getX with {"x", null, 5} becomes EXEC getX
	 * 'x', NULL, '5'.
	 */
	public static String formatProcedureSql(final String procedureName, final Object[] params)
	{
		// The procedure name is added as is, with no escaping, so only the PROCEDURE_ constants or
		// other fixed names belong here.
		String sqlstr = "EXEC " + procedureName;
		if (params != null) {
			for (int i=0; i<params.length; i++) {
				// A null element becomes the keyword NULL without quotes. This is the only place
				// in the class where a Java null turns into SQL NULL.
				String element = params[i] == null ? "NULL" : ("'" + escapeSqlLiteral(params[i]) + "'");
				// The first argument follows a single space, and every later one follows a comma
				// and a space. Argument order must match the procedure's parameter order.
				sqlstr += (i == 0 ? " " : ", ") + element;
			}
		}
		return sqlstr;
	}
	
	public static String getDbVersion()
	{
		// Returns only the query text. The serverproperty function reports the database server's
		// own product version.
		String sqlstr = "select serverproperty('productversion')";
		return sqlstr;	
	}
	
	public static String getDbMachineName()
	{
		// Returns only the query text, which asks the server for the machine name it runs on.
		final String sqlstr = "select serverproperty('MachineName')";
		return sqlstr;	
	}

	public static String updateSysProperty(final String key, final Object value) {
		// The value and the key are both escaped and quoted, so a numeric value is written as a
		// string, for example pmInterval set to 60 gives SET ...='60' WHERE ...='pmInterval'. A
		// null value is stored as the text null.
		String sqlstr = "UPDATE " + TABLE_SysProperty + " SET " + SysPropery_value + "='" + escapeSqlLiteral(value) + "' "
				+ "WHERE " + SysPropery_name + "='" + escapeSqlLiteral(key) + "'";
		return sqlstr;
	}

	public static String getSysProperty(final String key) {
		// Returns the text of a single-column SELECT. The caller reads the value column from the
		// result.
		String sqlstr = "SELECT " + SysPropery_value + " FROM " + TABLE_SysProperty + " "
				+ "WHERE " + SysPropery_name + "='" + escapeSqlLiteral(key) + "'";
		return sqlstr;
	}
	
	public static String getSysPropertyByCategory(final String categoryName) {
		// Filters with LIKE and a trailing %, so every key that begins with categoryName matches.
		// For example "backup" yields backupAuto, backupStartTime, backupEndTime,
		// backupRestoreTime and backupRule.
		String sqlstr = "SELECT * FROM " + TABLE_SysProperty + " " + "WHERE " + SysPropery_name + " like '" + escapeSqlLiteral(categoryName) + "%'";
		return sqlstr;
	}
	
	public static String getTableBroker() {
		// No filter, so every broker row is selected.
		String sqlstr = "SELECT * FROM "+ TABLE_Broker;
		return sqlstr;	
	}
	
	public static String getTablePollingDriver(final String brokerDbId) {
		// A null broker id is replaced by "-1", so the query stays well formed and only rows whose
		// broker_id is -1 are selected.
		final String id = brokerDbId == null ? "-1" : brokerDbId;
		// The id is compared as a quoted string, even though it is an id.
		String sqlstr = "SELECT * FROM "+ TABLE_AgentsDriver 
				+ " WHERE "+ AgentsDriver_broker_id + "='" + escapeSqlLiteral(id) + "'";
		return sqlstr;	
	}

	public static String getTablePollingAgents(final String brokerDbId) {
		// Uses the same null-to-"-1" substitution as getTablePollingDriver, but passes the id as
		// the single argument of getPollingAgents.
		final String id = brokerDbId == null ? "-1" : brokerDbId;
		Object[] params = new Object[]{id};
		return formatProcedureSql(PROCEDURE_GetPollingAgents, params);
	}
	
	public static String getTableAgent() {
		// Passes no arguments, so the text is just "EXEC getAgents". The other no-argument
		// getTable* methods below follow the same pattern.
		return formatProcedureSql(PROCEDURE_GetAgents, null);
	}
	
	public static String getTableUser() {
		return formatProcedureSql(PROCEDURE_GetClients, null);
	}
	
	public static String getTableUserRole() {
		return formatProcedureSql(PROCEDURE_GetUserRoles, null);
	}
	
	public static String getTableUserLog() {
		return formatProcedureSql(PROCEDURE_GetClientLogs, null);
	}
	
	public static String getTableUserActionLog() {
		return formatProcedureSql(PROCEDURE_GetClientActions, null);
	}
	
	public static String getTableUserTrees(final String username) {
		// The username is the only argument. A null username gives "EXEC getUserTrees NULL".
		Object[] params = new Object[]{username};
		return formatProcedureSql(PROCEDURE_GetUserTrees, params);
	}
	
	public static String getTableAlarmLog() {
		return formatProcedureSql(PROCEDURE_GetAlarmLogs, null);
	}
	
	public static String getTableTrapLog() {
		return formatProcedureSql(PROCEDURE_GetTrapLogs, null);
	}
	
	public static String getTableInventoryList() {
		return formatProcedureSql(PROCEDURE_GetInventoryList, null);
	}
	
	public static String getTableOIDMonitoredList() {
		return formatProcedureSql(PROCEDURE_GetOIDMonitoredList, null);
	}
	
	public static String getTablePmLog() {
		return formatProcedureSql(PROCEDURE_GetPmLogs, null);
	}
	
	public static String updateTreeLinkIndex(final int parentDbTreeId, final int parentDbId, final int childDbId, final int index)
	{
		// All four arguments are ints and are concatenated as digits without quotes. The table
		// treelinks and its columns are written literally here, not taken from the TABLE_
		// constants. One row is matched by tree, parent and child together, and its idx is set.
		String sqlstr = "UPDATE treelinks SET idx="+ index + " Where tree_id="+ parentDbTreeId
				+ " AND parent_id="+ parentDbId
				+ " AND child_id=" + childDbId;
		return sqlstr;			
	}

	public static String getUserDefaultTree(final String username) {
		// The username is escaped and quoted. The procedure name is written in place instead of
		// coming from a PROCEDURE_ constant.
		String sqlstr = "exec loadUserTree '" + escapeSqlLiteral(username) + "'";
		return sqlstr;	
	}

	public static String setUserDefaultTree(final int treeDBId, final String username) {
		// Sets the client row's default_tree to the int id. The row is matched by the escaped
		// username, so every client row with that name is updated.
		String sqlstr = "update client set default_tree=" + treeDBId + " where name='" + escapeSqlLiteral(username) + "'";
		return sqlstr;	
	}
	
	//Stored Procedure
	protected static String getAgentIds(final String userName) {
		// The double space after EXEC has no effect on the statement. This is visible to the
		// package and to subclasses, unlike the public builders above.
		String sqlstr = "EXEC  getAgentIds '" + escapeSqlLiteral(userName) + "'";
		return sqlstr;
	}

	protected static String getAgentTimeSyncer(final String userName) {
		// Same shape as getAgentIds: one escaped, quoted username as the only argument.
		String sqlstr = "EXEC  getAgentTimeSyncer '" + escapeSqlLiteral(userName) + "'";
		return sqlstr;
	}
	
	protected static String getTreeNodes(final int treeDBId, final String userName) {
		// The int tree id is quoted like a string here, unlike in updateTreeLinkIndex. The
		// username follows as the second argument.
		String sqlstr = "EXEC getTreeNodes '" + treeDBId + "', '" + escapeSqlLiteral(userName) + "'";
		return sqlstr;
	}
	
	protected static String getTreeLinks(final int treeDBId, final String userName) {
		// Takes the same two arguments in the same order as getTreeNodes, but calls getTreeLinks.
		String sqlstr = "EXEC getTreeLinks '" + treeDBId + "', '" + escapeSqlLiteral(userName) + "'";
		return sqlstr;			
	}
	
	protected static String selectNodeLinks(final int treeDBId, final int nodeDBId, final String userName) {
		// The argument order is tree id, then node id, then username. The two int ids are quoted
		// as strings, and only the username needs escaping.
		String sqlstr = "EXEC selectNodeLinks '" + treeDBId + "', '" + nodeDBId + "', '" + escapeSqlLiteral(userName) + "'";
		return sqlstr;			
	}
}
