/*
 * Holds the names the data layer uses to reach the database: stored procedure names, table names,
 * column descriptors built as DbTableColumn instances, and the keys stored in the sysProperty
 * table. The static builders combine these names with caller arguments into SQL text. Some build
 * an EXEC call through formatProcedureSql; others write SELECT and UPDATE statements by hand, with
 * string values passed through escapeSqlValue. The methods keep no state of their own, so they can
 * be called in any order. The rest checks user-entered names against IllegalChar and turns client
 * action log entries into readable text, resolving location, message and model codes through
 * NMSAlarmEventImpl and NMSAgentImpl.
 */
package com.zaldatro.nms.db;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;

import java.sql.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * Holds the database names (procedures, tables, columns, system property keys) and the builders
 * that produce the SQL text sent for them. Column constants that share a name, such as the many
 * "id" columns, are separate instances and are distinguished by the constant they are referenced
 * through.
 */
public class DbSql {

	public static final int STRING_LEN_8 = 8;
	public static final int STRING_LEN_16 = 16;
	public static final int STRING_LEN_32 = 32;
	public static final int STRING_LEN_128 = 128;

	/**
	 * Stored procedure names. formatProcedureSql places the chosen name right after EXEC with no
	 * quoting or escaping, so each value must match the procedure's name on the server exactly.
	 */
	public static final String PROCEDURE_AddAdlink = "addAdlink";
	public static final String PROCEDURE_AddAgent = "addAgent";
	public static final String PROCEDURE_AddAgentsDriver = "addAgentsDriver";
	public static final String PROCEDURE_AddAlarm = "addAlarm";
	public static final String PROCEDURE_AddAlarmLog = "addAlarmLog";
	public static final String PROCEDURE_AddTrapLog = "addTrapLog";
	public static final String PROCEDURE_AddPmLog = "addPmLog";
	public static final String PROCEDURE_AddPmParameterLog = "addPmParameterLog";
	public static final String PROCEDURE_AddClientActionLog = "addClientActionLog";
	public static final String PROCEDURE_AddBroker = "addBroker";
	public static final String PROCEDURE_AddClient = "addClient";
	public static final String PROCEDURE_AddClientACL = "addClientACL";
	public static final String PROCEDURE_AddOIDMonitoredList = "addOIDMonitoredList";
	
	public static final String PROCEDURE_DeleteAdlink = "deleteAdlink";
	public static final String PROCEDURE_DeleteAdlinks = "deleteAdlinks";
	public static final String PROCEDURE_DeleteAgent = "deleteAgent";
	public static final String PROCEDURE_DeleteAlarm = "deleteAlarm";
	public static final String PROCEDURE_DeleteAlarm2 = "deleteAlarm2";
	public static final String PROCEDURE_DeleteBroker = "deleteBroker";
	public static final String PROCEDURE_DeleteBrokers = "deleteBrokers";
	public static final String PROCEDURE_DeleteClient = "deleteClient";
	public static final String PROCEDURE_DeleteClientACL = "deleteClientACL";
	public static final String PROCEDURE_DeleteAllClientACL = "deleteAllClientACL";
	public static final String PROCEDURE_DeleteInventoryList = "deleteInventoryList";
	public static final String PROCEDURE_DeleteOIDMonitoredList = "deleteOIDMonitoredList";
	public static final String PROCEDURE_DeletePmParameterLog = "deletePmParameterLog";
	public static final String PROCEDURE_DeletePmParameterLogByTime = "deletePmParameterLogByTime";

	public static final String PROCEDURE_EditAgent = "editAgent";
	public static final String PROCEDURE_EditAgentPmEnable = "editAgentPmEnable";
	public static final String PROCEDURE_EditAgentTimeSyncer = "editAgentTimeSyncer";
	public static final String PROCEDURE_EditAgentsDriver = "editAgentsDriver";
	public static final String PROCEDURE_EditAlarm = "editAlarm";
	public static final String PROCEDURE_EditAlarmLogAck = "editAlarmLogAck";
	public static final String PROCEDURE_EditAlarmLogEndTime = "editAlarmLogEndTime";
	public static final String PROCEDURE_EditBroker = "editBroker";
	public static final String PROCEDURE_EditClient = "editClient";
	public static final String PROCEDURE_EditClientACL = "editClientACL";
	public static final String PROCEDURE_EditInventoryList = "editInventoryList";
	public static final String PROCEDURE_EditPmParameterLog = "editPmParameterLog";
	public static final String PROCEDURE_EditTemplateAlarm = "editTemplateAlarm";
	public static final String PROCEDURE_EditTrapLog = "editTrapLog";
	public static final String PROCEDURE_EditOIDMonitoredList = "editOIDMonitoredList";


	public static final String PROCEDURE_GlobalEditAlarm = "globalEditAlarm";

	public static final String PROCEDURE_GetAgentById = "getAgentById";
	public static final String PROCEDURE_GetAgentByName = "getAgentByName";
	public static final String PROCEDURE_GetAgents = "getAgents";
	public static final String PROCEDURE_GetAgentsDriverAgents = "getAgentsDriverAgents";
	public static final String PROCEDURE_GetAlarms = "getAlarms";
	public static final String PROCEDURE_GetTemplateAlarms = "getTemplateAlarms";
	public static final String PROCEDURE_GetAlarmLogs = "getAlarmLogs";
	public static final String PROCEDURE_GetClients = "getClients";
	public static final String PROCEDURE_GetClientACL = "getClientACL";
	public static final String PROCEDURE_GetClientActionLog = "getClientActionLog";
	public static final String PROCEDURE_GetClientLogs = "getClientLogs";
	public static final String PROCEDURE_GetFirstAgentDeviceType = "getFirstAgentDeviceType";
	public static final String PROCEDURE_GetInventoryList = "getInventoryList";
	public static final String PROCEDURE_GetPollingAgents = "getPollingAgents";
	public static final String PROCEDURE_GetPmLogs = "getPmLogs";
	public static final String PROCEDURE_GetPmParameterLog = "getPmParameterLog";
	public static final String PROCEDURE_GetTrapLogs = "getTrapLogs";
	public static final String PROCEDURE_GetTreeCreator = "getTreeCreator";
	public static final String PROCEDURE_GetUserTrees = "getUserTrees";
	public static final String PROCEDURE_GetOIDMonitoredList = "getOIDMonitoredList";
	


	public static final String PROCEDURE_SetActiveBroker = "setActiveBroker";


	/**
	 * Table names. Builders such as getTableBroker and updateSysProperty concatenate them unquoted
	 * into the statement text, so each must be usable in SQL exactly as written.
	 */
	public static final String TABLE_Agent = "agent";
	public static final String TABLE_AgentsDriver = "agentsdriver";
	public static final String TABLE_AlarmLog = "alarmLog";
	public static final String TABLE_Broker = "broker";
	public static final String TABLE_Client = "client";
	public static final String TABLE_ClientACL = "clientACL";
	public static final String TABLE_ClientActionLog = "clientActionLog";
	public static final String TABLE_ClientLog = "clientLog";
	public static final String TABLE_ClientRole = "clientRole";
	public static final String TABLE_InventoryListByServer = "inventoryListByServer";
	public static final String TABLE_Nodes = "nodes";
	public static final String TABLE_OIDMonitor = "oidMonitor";
	public static final String TABLE_Params = "params";
	public static final String TABLE_PmLog = "pmLog";
	public static final String TABLE_PmParameterLog = "pmParameterLog";
	public static final String TABLE_TreeLinks = "treelinks";
	public static final String TABLE_Trees = "trees";
	public static final String TABLE_RoleAccess = "roleAccess";
	public static final String TABLE_SysFiles = "sysfiles";
	public static final String TABLE_SysProperty = "sysProperty";



	public static final String TABLE_TrapLog = "trapLog";
	public static final String TABLE_UserRole = "userRole";
	/**
	 * Neither join name is used as a FROM target in this class. They appear as the table argument
	 * of the PollingAgent_ and UserTree_ columns further down.
	 */
	public static final String TABLE_JOIN_PollingAgent = "pollingAgent";
	public static final String TABLE_JOIN_UserTree = "UserAccessTree";

	/**
	 * The row-number column passes "No." where the others pass a database name, together with a
	 * null table and Integer as the value class.
	 */
	public static final DbTableColumn COLUMN_rowNo = new DbTableColumn("No.", Language.No, Integer.class, false, false, null);
	public static final DbTableColumn COLUMN_id = new DbTableColumn("id");

	/**
	 * Columns built from a name alone, such as Agent_id, Agent_pm_enable and Agent_syncTime, get
	 * no Language label or table argument, unlike the labelled columns in the same group.
	 */
	public static final DbTableColumn Agent_id = new DbTableColumn("id");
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
	public static final DbTableColumn Agent_pm_enable = new DbTableColumn("pm_enable");
	public static final DbTableColumn Agent_syncTime = new DbTableColumn("syncTime");

	public static final DbTableColumn AgentsDriver_id = new DbTableColumn("id");
	public static final DbTableColumn AgentsDriver_broker_id = new DbTableColumn("broker_id");
	public static final DbTableColumn AgentsDriver_name = new DbTableColumn("name", Language.Name, TABLE_AgentsDriver);
	public static final DbTableColumn AgentsDriver_interval = new DbTableColumn("interval", Language.Interval3, TABLE_AgentsDriver);
	public static final DbTableColumn AgentsDriver_timeout = new DbTableColumn("timeout", Language.Timeout, TABLE_AgentsDriver);
	public static final DbTableColumn AgentsDriver_thread = new DbTableColumn("thread", Language.Thread, TABLE_AgentsDriver);

	public static final DbTableColumn Alarm_agent_id = new DbTableColumn("agent_id");
	public static final DbTableColumn Alarm_rack = new DbTableColumn("rack");
	public static final DbTableColumn Alarm_slot = new DbTableColumn("slot");
	public static final DbTableColumn Alarm_side = new DbTableColumn("side");
	public static final DbTableColumn Alarm_type = new DbTableColumn("type");
	public static final DbTableColumn Alarm_idx = new DbTableColumn("idx");
	public static final DbTableColumn Alarm_param = new DbTableColumn("param");
	public static final DbTableColumn Alarm_severity = new DbTableColumn("severity");
	public static final DbTableColumn Alarm_enable = new DbTableColumn("enable");
	public static final DbTableColumn Alarm_model_id = new DbTableColumn("model_id");

	public static final DbTableColumn AlarmTemplate_id = new DbTableColumn("id");

	public static final DbTableColumn AlarmLog_id = new DbTableColumn("id");
	public static final DbTableColumn AlarmLog_agent_id = new DbTableColumn("agent_id");
	public static final DbTableColumn AlarmLog_time_begin = new DbTableColumn("time_begin", Language.StartTime, Date.class, false, TABLE_AlarmLog);
	public static final DbTableColumn AlarmLog_time_end = new DbTableColumn("time_end", Language.EndTime, Date.class, false, TABLE_AlarmLog);
	/**
	 * The join_ columns reuse the names device and ip_address, which also appear under other
	 * tables. They belong to the alarm log group only because TABLE_AlarmLog is passed as their
	 * table.
	 */
	public static final DbTableColumn AlarmLog_join_device = new DbTableColumn("device", Language.Device, String.class, false, false, TABLE_AlarmLog);
	public static final DbTableColumn AlarmLog_join_ip_address = new DbTableColumn("ip_address", Language.Address1, String.class, false, false, TABLE_AlarmLog);
	public static final DbTableColumn AlarmLog_location = new DbTableColumn("location", Language.Location, TABLE_AlarmLog);
	public static final DbTableColumn AlarmLog_message = new DbTableColumn("message", Language.Message, TABLE_AlarmLog);
	public static final DbTableColumn AlarmLog_severity = new DbTableColumn("severity", Language.Severity, TABLE_AlarmLog);
	public static final DbTableColumn AlarmLog_ack = new DbTableColumn("ack", Language.Ack, Boolean.class, false, TABLE_AlarmLog);
	public static final DbTableColumn AlarmLog_join_actor = new DbTableColumn("actor", Language.Actor, TABLE_AlarmLog);
	public static final DbTableColumn AlarmLog_time_ack = new DbTableColumn("time_ack", Language.AckTime, Date.class, false, TABLE_AlarmLog);

	public static final DbTableColumn Broker_id = new DbTableColumn("id");
	public static final DbTableColumn Broker_name = new DbTableColumn("name", Language.Name, TABLE_Broker);
	public static final DbTableColumn Broker_ip_address = new DbTableColumn("ip_address", Language.IPAddress, TABLE_Broker);
	public static final DbTableColumn Broker_enable = new DbTableColumn("enable", Language.Enable, Boolean.class, true, TABLE_Broker);

	public static final DbTableColumn Client_id = new DbTableColumn("id");
	public static final DbTableColumn Client_name = new DbTableColumn("name", Language.Name, TABLE_Client);
	public static final DbTableColumn Client_password = new DbTableColumn("password");
	/**
	 * The label is Language.Role with "# " added in front when the class loads, so it differs from
	 * the plain Language text. UserRole_user builds its label the same way.
	 */
	public static final DbTableColumn Client_role = new DbTableColumn("role", "# "+Language.Role, TABLE_Client);
	public static final DbTableColumn Client_phone = new DbTableColumn("phone", Language.Phone, TABLE_Client);
	public static final DbTableColumn Client_division = new DbTableColumn("division", Language.Division, TABLE_Client);
	public static final DbTableColumn Client_address = new DbTableColumn("address", Language.Address, TABLE_Client);
	public static final DbTableColumn Client_description = new DbTableColumn("description", Language.Description1, TABLE_Client);

	public static final DbTableColumn ClientACL_client_id = new DbTableColumn("client_id");
	public static final DbTableColumn ClientACL_join_name = new DbTableColumn("name", Language.Username, TABLE_ClientACL);
	public static final DbTableColumn ClientACL_ip = new DbTableColumn("ip", Language.IPAddress, TABLE_ClientACL);
	public static final DbTableColumn ClientACL_mac = new DbTableColumn("mac", Language.MACAddress, TABLE_ClientACL);

	public static final DbTableColumn ClientLog_id = new DbTableColumn("id");
	public static final DbTableColumn ClientLog_timestamp = new DbTableColumn("timestamp", Language.Time2, Date.class, false, TABLE_ClientLog);
	public static final DbTableColumn ClientLog_client_id = new DbTableColumn("client_id");
	public static final DbTableColumn ClientLog_join_name = new DbTableColumn("name", Language.Username, TABLE_ClientLog);
	public static final DbTableColumn ClientLog_join_action = new DbTableColumn("action", Language.Action1, TABLE_ClientLog);
	public static final DbTableColumn ClientLog_client_ip = new DbTableColumn("client_ip", Language.From1, TABLE_ClientLog);

	public static final DbTableColumn ClientActionLog_id = new DbTableColumn("id");	
	public static final DbTableColumn ClientActionLog_time = new DbTableColumn("time", Language.Time2, Date.class, false, true, TABLE_ClientActionLog);
	public static final DbTableColumn ClientActionLog_client_id = new DbTableColumn("client_id");
	public static final DbTableColumn ClientActionLog_join_client_name = new DbTableColumn("client_name", Language.Username, String.class, false, true, TABLE_ClientActionLog);
	public static final DbTableColumn ClientActionLog_classify_id = new DbTableColumn("classify_id");
	public static final DbTableColumn ClientActionLog_action_id = new DbTableColumn("action_id", Language.Action2, String.class, false, true, TABLE_ClientActionLog);
	public static final DbTableColumn ClientActionLog_content = new DbTableColumn("content", Language.Content, String.class, false, true, TABLE_ClientActionLog);

	public static final DbTableColumn ClientRole_clientId = new DbTableColumn("client_id");
	public static final DbTableColumn ClientRole_roleId = new DbTableColumn("role_id");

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
	 * The constant is called identity, but the database column it names is userId.
	 */
	public static final DbTableColumn Inventory_identity = new DbTableColumn("userId", Language.Identity, TABLE_InventoryListByServer);
	public static final DbTableColumn Inventory_remark1 = new DbTableColumn("remark1", Language.Remark, TABLE_InventoryListByServer);

	public static final DbTableColumn Nodes_id = new DbTableColumn("id");
	public static final DbTableColumn Nodes_name = new DbTableColumn("name");
	public static final DbTableColumn Nodes_type_id = new DbTableColumn("type_id");

	public static final DbTableColumn OIDMonitor_id = new DbTableColumn("id");
	public static final DbTableColumn OIDMonitor_profile_id = new DbTableColumn("profile_id", Language.ProfileID, String.class, false, true, TABLE_OIDMonitor);
	public static final DbTableColumn OIDMonitor_profile_name = new DbTableColumn("profile_name", Language.ProfileName, String.class, false, true, TABLE_OIDMonitor);
	public static final DbTableColumn OIDMonitor_interval = new DbTableColumn("interval", Language.RefreshCycleSec, String.class, false, true, TABLE_OIDMonitor);
	public static final DbTableColumn OIDMonitor_agent_id = new DbTableColumn("agent_id");
	public static final DbTableColumn OIDMonitor_device = new DbTableColumn("device", Language.Device, String.class, false, false, TABLE_OIDMonitor);
	public static final DbTableColumn OIDMonitor_ip = new DbTableColumn("ip", Language.Address1, String.class, false, false, TABLE_OIDMonitor);
	public static final DbTableColumn OIDMonitor_oidNum = new DbTableColumn("oidNum", Language.OIDNumber, String.class, false, true, TABLE_OIDMonitor);
	public static final DbTableColumn OIDMonitor_oidName = new DbTableColumn("oidName", Language.OIDName, String.class, false, true, TABLE_OIDMonitor);
	public static final DbTableColumn OIDMonitor_remark = new DbTableColumn("remark", Language.Remark, TABLE_OIDMonitor);

	public static final DbTableColumn Params_id = new DbTableColumn("id");
	public static final DbTableColumn Params_val = new DbTableColumn("val");

	public static final DbTableColumn PmLog_id = new DbTableColumn("id");
	public static final DbTableColumn PmLog_agent_id = new DbTableColumn("agent_id");
	public static final DbTableColumn PmLog_time = new DbTableColumn("time", Language.Time2, Date.class, false, TABLE_PmLog);
	public static final DbTableColumn PmLog_join_device = new DbTableColumn("device", Language.Device, String.class, false, false, TABLE_PmLog);
	public static final DbTableColumn PmLog_join_ip_address = new DbTableColumn("ip_address", Language.Address1, String.class, false, false, TABLE_PmLog);
	/**
	 * The constant is called message, but the database column it names is body. Only its label
	 * comes from Language.Message.
	 */
	public static final DbTableColumn PmLog_message = new DbTableColumn("body", Language.Message, String.class, false, false, TABLE_PmLog);

	public static final DbTableColumn PollingAgent_id = new DbTableColumn("id");
	public static final DbTableColumn PollingAgent_name = new DbTableColumn("name", Language.Name, TABLE_JOIN_PollingAgent);
	public static final DbTableColumn PollingAgent_ip_address = new DbTableColumn("ip_address", Language.IPAddress, TABLE_JOIN_PollingAgent);
	public static final DbTableColumn PollingAgent_driver_id = new DbTableColumn("driver_id");
	public static final DbTableColumn PollingAgent_driver_name = new DbTableColumn("driver_name", Language.PollingName, TABLE_JOIN_PollingAgent);
	public static final DbTableColumn PollingAgent_polling_status = new DbTableColumn("polling_status", Language.Poll, Boolean.class, true, false, TABLE_JOIN_PollingAgent);

	public static final DbTableColumn RoleAccess_roleId = new DbTableColumn("role_id");
	public static final DbTableColumn RoleAccess_nodeId = new DbTableColumn("node_id");

	public static final DbTableColumn TrapLog_id = new DbTableColumn("id");
	public static final DbTableColumn TrapLog_agent_id = new DbTableColumn("agent_id");
	public static final DbTableColumn TrapLog_time = new DbTableColumn("time", Language.Time2, Date.class, false, TABLE_TrapLog);
	public static final DbTableColumn TrapLog_time_ack = new DbTableColumn("time_ack", Language.AckTime, Date.class, false, TABLE_TrapLog);
	public static final DbTableColumn TrapLog_ack = new DbTableColumn("ack", Language.Ack, Boolean.class, false, TABLE_TrapLog);
	public static final DbTableColumn TrapLog_join_device = new DbTableColumn("device", Language.Device, String.class, false, false, TABLE_TrapLog);
	public static final DbTableColumn TrapLog_join_ip_address = new DbTableColumn("ip_address", Language.Address1, String.class, false, false, TABLE_TrapLog);
	public static final DbTableColumn TrapLog_message = new DbTableColumn("message", Language.Message, TABLE_TrapLog);
	public static final DbTableColumn TrapLog_join_actor = new DbTableColumn("actor", Language.Actor, TABLE_TrapLog);

	public static final DbTableColumn TreeLinks_tree_id = new DbTableColumn("tree_id");
	public static final DbTableColumn TreeLinks_parent_id = new DbTableColumn("parent_id");
	public static final DbTableColumn TreeLinks_child_id = new DbTableColumn("child_id");

	public static final DbTableColumn Trees_id = new DbTableColumn("id");
	public static final DbTableColumn Trees_node_id = new DbTableColumn("node_id");

	public static final DbTableColumn SysFiles_name = new DbTableColumn("name");
	public static final DbTableColumn SysFiles_size = new DbTableColumn("size");
	public static final DbTableColumn SysFiles_filename = new DbTableColumn("filename");

	/**
	 * The name and value columns of sysProperty. updateSysProperty, getSysProperty and
	 * getSysPropertyByCategory concatenate these objects straight into SQL, so the text used there
	 * is whatever DbTableColumn's toString returns.
	 */
	public static final DbTableColumn SysPropery_name = new DbTableColumn("name");
	public static final DbTableColumn SysPropery_value = new DbTableColumn("value");

	public static final DbTableColumn UserRole_id = new DbTableColumn("id");
	public static final DbTableColumn UserRole_name = new DbTableColumn("name", Language.Name, TABLE_UserRole);
	public static final DbTableColumn UserRole_description = new DbTableColumn("description", Language.Description1, TABLE_UserRole);
	public static final DbTableColumn UserRole_function = new DbTableColumn("function", Language.Function, String.class, false, true, TABLE_UserRole);
	public static final DbTableColumn UserRole_user = new DbTableColumn("user", "# "+Language.User, String.class, false, true, TABLE_UserRole);

	public static final DbTableColumn UserTree_id = new DbTableColumn("id", TABLE_JOIN_UserTree);
	public static final DbTableColumn UserTree_name = new DbTableColumn("name", Language.Name, TABLE_JOIN_UserTree);
	public static final DbTableColumn UserTree_username = new DbTableColumn("username", Language.Creator, TABLE_JOIN_UserTree);

	/**
	 * Pairs of table name and column dbName. Each inner array must keep this table-then-column
	 * order, since each entry names one column in one table.
	 */
	public static final String ColumnEditableByRole[][] = {
			{TABLE_AlarmLog, AlarmLog_ack.dbName},
			{TABLE_TrapLog, TrapLog_ack.dbName}
	};

	/**
	 * Category prefixes for getSysPropertyByCategory. Each property name below begins with its
	 * category text. So "backup" matches backupAuto, backupStartTime, backupEndTime,
	 * backupRestoreTime and backupRule, "history" matches the three history keys, and
	 * "trapForward" matches trapForwarding.
	 */
	public static final String SysPropery_category_backup = "backup";
	public static final String SysPropery_category_history = "history";
	public static final String SysPropery_category_trapForward = "trapForward";

	/**
	 * Values held in the name column of sysProperty. getSysProperty and updateSysProperty compare
	 * them with exact equality, so the spelling must equal the stored rows, case included as far
	 * as the database compares case.
	 */
	public static final String SysPropery_name_backupAuto = "backupAuto";
	public static final String SysPropery_name_backupStartTime = "backupStartTime";
	public static final String SysPropery_name_backupEndTime = "backupEndTime";
	public static final String SysPropery_name_backupRestoreTime = "backupRestoreTime";
	public static final String SysPropery_name_backupRule = "backupRule";
	public static final String SysPropery_name_diskUsageWarn = "diskUsageWarn";
	public static final String SysPropery_name_diskUsageStop = "diskUsageStop";
	public static final String SysPropery_name_diskUsageStopAutoRestart = "diskUsageStopAutoRestart";
	public static final String SysPropery_name_historyPeriodRecord = "historyPeriodRecord";
	public static final String SysPropery_name_historyPeriodFile = "historyPeriodFile";
	public static final String SysPropery_name_historyAutoFile = "historyAutoFile";
	
	public static final String SysPropery_name_timeMode = "timeMode";
	public static final String SysPropery_name_timeNtpAddress = "timeNtpAddress";
	public static final String SysPropery_name_timeZone = "timeZone";
	
	public static final String SysPropery_name_pmInterval = "pmInterval";
	public static final String SysPropery_name_pmThread = "pmThread";
	
	public static final String SysPropery_name_radiusEnable = "radiusEnable";
	public static final String SysPropery_name_radiusAddress = "radiusAddress";
	public static final String SysPropery_name_radiusPort = "radiusPort";
	public static final String SysPropery_name_radiusSecret = "radiusSecret";
	
	public static final String SysPropery_name_topologyLock = "topologyLock";
	public static final String SysPropery_name_topologyName = "topologyName";
	public static final String SysPropery_name_topologyDiscoverLink = "topologyDiscoverLink";
	

	public static final String SysPropery_name_trapEnable = "trapEnable";
	public static final String SysPropery_name_trapReceiverIP = "trapReceiverIP";
	public static final String SysPropery_name_trapPort = "trapPort";
	public static final String SysPropery_name_trapCommunity = "trapCommunity";
	public static final String SysPropery_name_trapForwarding = "trapForwarding";
	public static final String SysPropery_name_trapDeviceAlarm = "trapDeviceAlarm";
	public static final String SysPropery_name_trapDeviceName = "trapDeviceName";
	public static final String SysPropery_name_trapDeviceDisconnect = "trapDeviceDisconnect";

	/**
	 * The login, logout and config-param events each have three keys: a plain key, a Fac key and a
	 * Sev key.
	 */
	public static final String SysPropery_name_syslogEnable = "syslogEnable";
	public static final String SysPropery_name_syslogAddress = "syslogAddress";
	public static final String SysPropery_name_syslogPort = "syslogPort";
	public static final String SysPropery_name_syslogLogin = "syslogLogin";
	public static final String SysPropery_name_syslogLogout = "syslogLogout";
	public static final String SysPropery_name_syslogConfigParam = "syslogConfigParam";
	public static final String SysPropery_name_syslogFacLogin = "syslogFacLogin";
	public static final String SysPropery_name_syslogFacLogout = "syslogFacLogout";
	public static final String SysPropery_name_syslogFacConfigParam = "syslogFacConfigParam";
	public static final String SysPropery_name_syslogSevLogin = "syslogSevLogin";
	public static final String SysPropery_name_syslogSevLogout = "syslogSevLogout";
	public static final String SysPropery_name_syslogSevConfigParam = "syslogSevConfigParam";
	
	public static final String SysPropery_name_upgradeDeviceType = "upgradeDeviceType";
	public static final String SysPropery_name_upgradeInterval= "upgradeInterval";
	public static final String SysPropery_name_upgradeTftpAddress = "upgradeTftpAddress";
	public static final String SysPropery_name_upgradeTftpFile = "upgradeTftpFile";
	public static final String SysPropery_name_upgradeSchedulerEnable = "upgradeSchedulerEnable";
	public static final String SysPropery_name_upgradeSchedulerTime = "upgradeSchedulerTime";
	
	public static final String SysPropery_name_userAttempt = "userAttempt";
	public static final String SysPropery_name_userExpire = "userExpire";
	public static final String SysPropery_name_userIdle = "userIdle";
	public static final String SysPropery_name_userIdleEnable = "userIdleEnable";
	public static final String SysPropery_name_userLockout = "userLockout";
	public static final String SysPropery_name_userPassword = "userPassword";
	public static final String SysPropery_name_userSecure = "userSecure";

	// characters a user may not put in a name that the database stores (user, role, device, ...)
	public static final String IllegalChar[] = new String[]{",", "'", "\"", "[", "]", "(", ")", "%", "@", "#", "?"};

	/**
	 * Returns true as soon as any IllegalChar entry occurs anywhere in text. For example, "ab(c"
	 * is caught by the "(" entry, while an empty string returns false. A null text throws
	 * NullPointerException from contains.
	 */
	public static boolean isHasIllegalChar(String text) {
		for (String c : IllegalChar)
			if (text.contains(c))
				return true;
		return false;
	}


	
	/**
	 * Builds an EXEC statement for a stored procedure. A null array gives the bare "EXEC name".
	 * Every non-null argument is sent as a quoted string literal, numbers included, and each
	 * single quote inside it is doubled. A null element becomes an unquoted NULL. Example:
	 * ("addClient", {"O'Neil", null, 5}) gives EXEC addClient 'O''Neil', NULL, '5'.
	 */
	public static String formatProcedureSql(String procedureName, Object[] parameters) {
		// Starts as "EXEC " plus the name. An empty parameters array leaves this unchanged, which
		// gives the same text as a null array.
		String sql = "EXEC "+procedureName;
		if(parameters != null) {
			// Arguments are appended in array order with no parameter names, so the order must
			// match the procedure's declared parameter order.
			for(int i = 0; i < parameters.length; i++) {
				// Uses toString(), so what the procedure receives is whatever text the argument's
				// class produces.
				String element = parameters[i] == null ? "NULL" : "'"+parameters[i].toString().replace("'", "''") + "'";
				// The first argument follows the name after a single space; later ones are joined
				// with ", ".
				sql += (i == 0 ? " " : ", ") + element;
			}
		}
		return sql;
	}

	// Doubles single quotes so the value stays inside its SQL string literal
	private static String escapeSqlValue(Object value) {
		// String.valueOf turns null into the four letters null and turns numbers or booleans into
		// their text. For example, 15 gives 15, true gives true and O'Neil gives O''Neil.
		return String.valueOf(value).replace("'", "''");
	}

	public static String getDbVersion() {
		// Asks the server for its product version string via SERVERPROPERTY.
		String sqlstr = "select serverproperty('productversion')";
		return sqlstr;
	}

	public static String getDbMachineName() {
		// Like getDbVersion, this is a one-value SELECT with no FROM clause.
		return "select serverproperty('MachineName')";
	}



	public static String updateSysProperty(String targetName, Object targetValue) {		
						
		// Both the value and the name go through escapeSqlValue. A null value is written as the
		// text 'null', not as SQL NULL, because escapeSqlValue uses String.valueOf.
		String sqlstr = "UPDATE "+TABLE_SysProperty+" SET "+SysPropery_value+"='"+escapeSqlValue(targetValue)+"' "+
						"WHERE "+SysPropery_name+"='"+escapeSqlValue(targetName)+"'";
		return sqlstr;			
	}


	public static String getSysProperty(String name) {
		// Exact match on the name. It selects only the value column, whereas
		// getSysPropertyByCategory selects every column of each matching row.
		String sqlstr = "SELECT "+SysPropery_value+" FROM "+TABLE_SysProperty+" "+"WHERE "+SysPropery_name+"='"+escapeSqlValue(name)+"'";
		return sqlstr;
	}
	
	public static String getSysPropertyByCategory(String categoryName) {
		// Matches by prefix. The escaping only doubles quotes, so % or _ in categoryName still act
		// as LIKE wildcards.
		String sqlstr = "SELECT * FROM "+TABLE_SysProperty+" WHERE "+SysPropery_name+" like '"+escapeSqlValue(categoryName)+"%'";
		return sqlstr;
	}

	public static String getTableBroker() {
		String sqlstr = "SELECT * FROM "+TABLE_Broker;
		return sqlstr;
	}
	/**
	 * A null broker id becomes -1. The id is concatenated unquoted, so it must be numeric text.
	 */
	public static String getTablePollingDriver(String brokerDbId) {
		if(brokerDbId == null) {
			brokerDbId = "-1";
		}		
		// Example: "3" gives a WHERE clause ending in =3, and a null id gives =-1. Non-numeric
		// text would be read as SQL rather than as a value.
		String sqlstr = "SELECT * FROM "+TABLE_AgentsDriver +" WHERE "+ AgentsDriver_broker_id+"="+brokerDbId;
		return sqlstr;
	}

	/**
	 * A null broker id is replaced by "-1" before it is passed to the procedure, where it is
	 * quoted like every other argument.
	 */
	public static String getTablePollingAgents(String brokerDbId) {
		if(brokerDbId == null) {
			brokerDbId = "-1";
		}
		Object[] params = { brokerDbId };
		// Example: "7" is sent as EXEC getPollingAgents '7', and null is sent as EXEC
		// getPollingAgents '-1'.
		return formatProcedureSql(PROCEDURE_GetPollingAgents, params);
	}

	public static String getTableAgent() {
		// Each parameterless getTable builder yields the bare EXEC form through
		// formatProcedureSql, here EXEC getAgents.
		return formatProcedureSql(PROCEDURE_GetAgents, null);
	}

	public static String getTableUser() {
		return formatProcedureSql(PROCEDURE_GetClients, null);
	}

	public static String getTableUserACL() {
		return formatProcedureSql(PROCEDURE_GetClientACL, null);
	}

	public static String getTableUserActionLog() {
		return formatProcedureSql(PROCEDURE_GetClientActionLog, null);
	}

	public static String getTableUserLog() {
		return formatProcedureSql(PROCEDURE_GetClientLogs, null);
	}

	public static String getTableUserTrees(String username) {
		// A null username is sent as an unquoted NULL through formatProcedureSql.
		// getUserDefaultTree, by contrast, sends the quoted text 'null' for the same input.
		Object[] params = { username };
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



	/**
	 * All four values are ints, so they are concatenated without quoting. Only the row matching
	 * the tree, parent and child triple is updated.
	 */
	public static String updateTreeLinkIndex(int parentDbTreeId, int parentDbId, int childDbId, int index) {						
		// Example: updateTreeLinkIndex(2, 5, 9, 0) gives UPDATE treelinks SET idx=0 Where
		// tree_id=2 AND parent_id=5 AND child_id=9. The table and column names here are literals,
		// not the constants above.
		String sqlstr = "UPDATE treelinks SET idx="+index+" Where tree_id="+parentDbTreeId+" AND parent_id="+parentDbId+" AND child_id="+childDbId;			
		return sqlstr;			
	}

	public static String getUserDefaultTree(final String username) {
		// Calls loadUserTree directly rather than through formatProcedureSql. Because
		// escapeSqlValue uses String.valueOf, a null username becomes the quoted text 'null', not
		// SQL NULL.
		String sqlstr = "exec loadUserTree '" + escapeSqlValue(username) + "'";
		return sqlstr;
	}

	public static String setUserDefaultTree(final int treeDBId, final String username) {
		// The tree id is an int and goes in unquoted. The row is chosen by client name, so every
		// client row with that name receives the new default_tree.
		String sqlstr = "update client set default_tree=" + treeDBId + " where name='" + escapeSqlValue(username) + "'";
		return sqlstr;
	}



	protected static String getAgentIds(String userName) {
		String sqlstr = "EXEC  getAgentIds"+ "'"+escapeSqlValue(userName)+"'";
		return sqlstr;
	}

	protected static String getAgentTimeSyncer(String userName) {
		// The single argument is the escaped user name, so O'Neil is sent as 'O''Neil'.
		String sqlstr = "EXEC  getAgentTimeSyncer "+ "'"+escapeSqlValue(userName)+"'";
		return sqlstr;
	}

	/**
	 * The tree id is sent quoted, as a string literal, even though it is an int.
	 */
	protected static String getTreeNodes(int treeDBId, String userName) {
		// Example: getTreeNodes(4, "admin") gives EXEC getTreeNodes '4', 'admin'.
		String sqlstr = "EXEC getTreeNodes '"+treeDBId+"', '"+escapeSqlValue(userName)+"'";
		return sqlstr;
	}

	protected static String getTreeLinks(int treeDBId, String userName) {
		// Uses the same argument layout as getTreeNodes: the quoted tree id first, then the
		// escaped user name.
		String sqlstr = "EXEC getTreeLinks '"+treeDBId+"', '"+escapeSqlValue(userName)+"'";
		return sqlstr;
	}
	
	


	// Turns the stored content of a client action log entry into a readable description
	public static String parseUserActionLogContent(int actionId, String objString) {
		// Only the map-setting branch fills parse. Every other branch returns its own string
		// directly.
		String parse = "";
		// The two inventory action ids are gathered into a Vector on every call so that one
		// contains check covers both. actionId is boxed to Integer for that comparison.
		Vector<Integer> vtLocation = new Vector<Integer>();
		vtLocation.add(Language.ClientActCodeEdtInventory.id);
		vtLocation.add(Language.ClientActCodeDelInventory.id);
		// For inventory edits and deletes, the last ", "-separated field is taken as a location
		// code. replace() swaps every occurrence of that text in the entry, not only the last one,
		// and puts a leading space before the description.
		if(vtLocation.contains(actionId)) {				
			// Example: "A, B, L1" takes L1 as the location and gives "A, B," followed by two
			// spaces and L1's description. An entry with no ", " is taken whole as the location.
			String spContent[] = objString.split(", ");
			String location = spContent[spContent.length-1];	
			String pLocation = NMSAlarmEventImpl.getLocationDescription(location);
			return objString.replace(location, " "+pLocation);
		}else if(actionId == Language.ClientActCodeCheckSN.id) {
			// This compares case-sensitively against "true", so any other text, "TRUE" included,
			// reads as Disable. The map-setting branch further down ignores case instead.
			return objString.equals(Boolean.TRUE.toString()) ? Language.Enable : Language.Disable ;
		}else if(actionId == Language.ClientActCodePMSetting.id) {
			// Only the text between the first and second colon is kept. An entry with no colon
			// throws.
			String min = objString.split(":")[1];
			// Example: "pm:15:x" keeps 15 and gives Language.Interval followed by ": 15".
			return Language.Interval+": "+min;
		}else if(actionId == Language.ClientActCodeAddNode.id) {
			// Needs at least three comma-separated fields: new node, parent and tree. This branch
			// catches nothing, so a shorter entry throws ArrayIndexOutOfBoundsException.
			// "N1,P1,T1" gives the New1, Parent and Tree labels followed by N1, P1 and T1.
			String spContent[] = objString.split(",");
			return Language.New1 +":"+spContent[0]+", "+Language.Parent+":"+spContent[1]+", "+Language.Tree+":"+spContent[2];
		}else if(actionId == Language.ClientActCodeDelNode.id) {
			// Splits on "," followed by the parent content code and a colon. substring(3) then
			// drops the first three characters of the deleted-node part.
			String spContent[] = objString.split(","+Language.ClientActContentCodeParent.id+":");
			// Any exception, for example a missing parent part or a node part shorter than three
			// characters, falls back to the raw entry.
			try {
				return Language.Delete+":"+spContent[0].substring(3)+", "+Language.Parent+":"+spContent[1];
			}catch (Exception e) {
				return objString;
			}			
		}else if(actionId == Language.ClientActCodeMoveNodeUp.id ||
				actionId == Language.ClientActCodeMoveNodeDown.id ||	
				actionId == Language.ClientActCodeEdtRoleAcc.id	) {
			// Shared by node moves and role-access edits. Field 0 is the node and field 1 the
			// tree, and an entry with fewer than two fields throws.
			String spContent[] = objString.split(",");		
			return Language.Node +":"+spContent[0]+", "+Language.Tree+":"+spContent[1];
		}else if(actionId == Language.ClientActCodeTopoAddDvcLink.id) {
			// Example: "T1,DevA,3,x,DevB,4,y" gives [DevA, name]<-->[DevB, name],Tree:T1, where
			// each name is the getName of the DeviceInterface built from that number and text. Any
			// failure returns the raw entry.
			String spContent[] = objString.split(",");
			try {
				// The field layout is tree, device, interface number, interface text, then the
				// same three fields for the second device. Both interface numbers must parse as
				// int.
				NMSAgentImpl.DeviceInterface inf1 = new NMSAgentImpl.DeviceInterface(Integer.parseInt(spContent[2]), spContent[3]);
				NMSAgentImpl.DeviceInterface inf2 = new NMSAgentImpl.DeviceInterface(Integer.parseInt(spContent[5]), spContent[6]);
				return "[" +spContent[1]+","+inf1.getName() +"]<-->"+ "["+spContent[4]+","+inf2.getName()+"]"+","
				+Language.Tree+":"+spContent[0];
			}catch (Exception e) {
				return objString;
			}			
		}else if(actionId == Language.ClientActCodeTopoAddEqpLink.id) {
			String spContent[] = objString.split(",");
			try {
				NMSAgentImpl.DeviceInterface inf1 = new NMSAgentImpl.DeviceInterface(Integer.parseInt(spContent[2]), spContent[3]);
				// Field 6 is read as the far equipment's name, so fields 4 and 5 are skipped,
				// although the entry must still have at least seven fields.
				return "[" +spContent[1]+","+inf1.getName() +"]<-->"+ "["+spContent[6]+"]"+","
				+Language.Tree+":"+spContent[0];
			}catch (Exception e) {
				return objString;
			}			
		}else if(actionId == Language.ClientActCodeTopoDelDvcLink.id ||
				actionId == Language.ClientActCodeTopoDelEqpLink.id) {
			String spContent[] = objString.split(",");
			try {
				NMSAgentImpl.DeviceInterface inf1 = new NMSAgentImpl.DeviceInterface(Integer.parseInt(spContent[2]), spContent[3]);
				// Delete entries share the layout of the first link end: tree, device, interface
				// number, interface text.
				return "[" +spContent[1]+","+inf1.getName() +"], "+Language.Tree+":"+spContent[0];
			}catch (Exception e) {
				return objString;
			}			
		}else if(actionId == Language.ClientActCodeTopoMapSetting.id) {
			// Example: "true,FALSE" gives ShowName:Enable, LockPosition:Disable in Language text.
			// Nothing catches here, so an entry with fewer than two fields throws.
			String spContent[] = objString.split(",");		
			parse = Language.ShowName+":";
			// Fields 0 and 1 are booleans compared without regard to case. Any text other than
			// "true" shows as Disable.
			parse += spContent[0].equalsIgnoreCase(Boolean.TRUE.toString()) ? Language.Enable : Language.Disable;
			parse += ", "+Language.LockPosition+":";
			parse += spContent[1].equalsIgnoreCase(Boolean.TRUE.toString()) ? Language.Enable : Language.Disable;
			return parse;
		}else if(actionId == Language.ClientActCodeTopoMapScale.id) {
			// Unlike most branches, this one splits on ", " with the space. An entry joined by
			// bare commas therefore gives a single field and throws at spContent[1].
			String spContent[] = objString.split(", ");
			return Language.Location+":"+spContent[0]+", "+Language.Scale+":"+spContent[1]+", "+Language.Tree+":"+spContent[2];			
		} else if(actionId == Language.ClientActCodeTopoImportImg.id) {
			// Uses the same ", " separator as the scale branch, with fields for location, image
			// and tree.
			String spContent[] = objString.split(", ");
			return Language.Location+":"+spContent[0]+", "+Language.Image+":"+spContent[1]+", "+Language.Tree+":"+spContent[2];						
		}else if(actionId == Language.ClientActCodeTopoAddNode.id) {
			// The topology node add and delete branches share a node, location and tree layout
			// split on a bare comma. Fewer than three fields throw.
			String spContent[] = objString.split(",");
			return Language.New1 +":"+spContent[0]+", "+Language.Location+":"+spContent[1]+", "+Language.Tree+":"+spContent[2];
		}else if(actionId == Language.ClientActCodeTopoDelNode.id) {
			String spContent[] = objString.split(",");
			return Language.Delete+":"+spContent[0]+", "+Language.Location+":"+spContent[1]+", "+Language.Tree+":"+spContent[2];
		}else if(actionId == Language.ClientActCodeTopoDragLocNode.id ||
				actionId == Language.ClientActCodeTopoDragDvcNode.id ||
				actionId == Language.ClientActCodeTopoDragEqpNode.id) {
			String spContent[] = objString.split(",");
			// The layout is node, x, y, location, tree. The icon branch below reads the same five
			// positions as a width and height instead.
			return Language.Node+":"+spContent[0]+", "+Language.Position+":("+spContent[1]+","+spContent[2]+"), "
					+Language.Location+":"+spContent[3]+", "+Language.Tree+":"+spContent[4];	
		}else if(actionId == Language.ClientActCodeTopoLocNodeIcon.id ||
				actionId == Language.ClientActCodeTopoDvcNodeIcon.id ||
				actionId == Language.ClientActCodeTopoEqpNodeIcon.id) {
			String spContent[] = objString.split(",");
			// Example: "N,40,30,L,T" gives the Node, Size, Location and Tree labels followed by N,
			// (40,30), L and T.
			return Language.Node+":"+spContent[0]+", "+Language.Size+":("+spContent[1]+","+spContent[2]+"), "
					+Language.Location+":"+spContent[3]+", "+Language.Tree+":"+spContent[4];						
		}else if(actionId == Language.ClientActCodeAckAlarm.id) {
			String spContent[] = objString.split(",");
			// Field 0 is the ack flag and is upper-cased for display. Field 1 is shown as stored.
			// Fields 2 and 3 are resolved as location and message codes.
			String ack = Language.Ack+":"+spContent[0].toUpperCase();
			// Needs four fields, and nothing catches in this branch, so a shorter entry throws
			// ArrayIndexOutOfBoundsException.
			String location = NMSAlarmEventImpl.getLocationDescription(spContent[2]);
			String msg = NMSAlarmEventImpl.getMessageDescription(spContent[3]);		
			return ack+", "+spContent[1]+", "+location+", "+msg;
		}else if(actionId == Language.ClientActCodeAckTrap.id) { 
			String spContent[] = objString.split(",");			
			// Example: "true,link down" gives Language.Ack followed by ":TRUE,link down".
			String ack = Language.Ack+":"+spContent[0].toUpperCase();			
			// replace() swaps every occurrence of field 0's text, so the same text appearing later
			// in the entry is also replaced.
			return objString.replace(spContent[0], ack);
		}else if(actionId == Language.ClientActCodeEdtDeviceAlarm.id) {
			String spContent[] = objString.split(", ");
			// Field 1 holds either the alarm-model content code with an id, resolved to a model
			// name, or a location code after the first colon.
			if(spContent[1].contains(Language.ClientActContentCodeAlarmModel.id+":")) {
				// The model id is the text between the first and second colon of field 1. A
				// non-numeric id throws NumberFormatException, since this branch does not catch.
				int modelId = Integer.parseInt(spContent[1].split(":")[1]);
				return spContent[0]+", "+getModelName(modelId);
			}else {
				// When field 1 has no colon, indexOf returns -1 and substring(0) passes the whole
				// field as the location code.
				String location = NMSAlarmEventImpl.getLocationDescription(spContent[1].substring(spContent[1].indexOf(":")+1));
				return spContent[0]+", "+location;
			}		
		}else if(actionId == Language.ClientActCodeEdtTemplateAlarm.id) {
			// The entry must contain "something:modelId". The id must parse as int, or
			// NumberFormatException is thrown.
			return getModelName(Integer.parseInt(objString.split(":")[1]));		
		}else {
			// Any action id not handled above is returned exactly as stored.
			return objString;
		}
	}

	/**
	 * Model ids above 1000 are first looked up among the card types, and the "CARD_" prefix is
	 * stripped from the match. Ids of 1000 or less, and ids above 1000 with no matching card type,
	 * are resolved as device type names.
	 */
	private static String getModelName(int modelId) {
		String name;
		// Example: 1005 is checked against the template card types first, while 1000 skips the
		// loop and goes straight to getDeviceTypeName.
		if(modelId > 1000) {
			// A linear scan of the card types; the first id equal to modelId wins and ends the
			// method.
			Iterator iterator = NMSAgentImpl.getTemplateCardTypes().iterator();
			while(iterator.hasNext()) {
				// The unboxing cast assumes getCardTypes() holds Integer elements. Any other
				// element type throws ClassCastException.
				int i = (Integer) iterator.next();
				if(i == modelId) {
					// replace removes every occurrence of "CARD_" in the name, not just a leading
					// one.
					name = NMSAgentImpl.getTemplateCardTypeName(i).replace("CARD_", "");
					return name;
				}
			}	
		}
		// Reached when modelId is 1000 or less or no card type matched. The result is whatever
		// getDeviceTypeName returns for that id.
		name = NMSAgentImpl.getDeviceTypeName(modelId);
		return name;		
	}







}
