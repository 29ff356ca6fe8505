/*
 * Builds SQL command text for the network management database and holds the names those commands
 * and the table views use: stored procedures, tables, labelled columns and system property keys.
 * Most table getters hand a procedure name and its arguments to formatProcedureSql, which produces
 * an "EXEC name 'arg', ..." string with every argument quoted through escapeSqlLiteral. Other
 * methods write SELECT or UPDATE text directly, joining table and column constants with quoted
 * values. Every method here returns a string and executes nothing, so running the command is up to
 * the caller.
 */
package com.zaldatro.nms.db;

import com.zaldatro.nms.language.Language;

import java.sql.Date;

/**
 * 此类用于设置sql语句,封装了部分sql语句
 */
public class DbSql {
	/**
	 * Procedure names are placed verbatim after EXEC by formatProcedureSql, so each value must
	 * match the stored procedure's name in the database; this class itself uses only the
	 * getAgents, getClients, getClientLogs, getClientActions, getAlarmLogs, getTrapLogs and
	 * getPollingAgents names.
	 */
	public final static String PROCEDURE_AddAdlink = "addAdlink";
	public final static String PROCEDURE_AddAgent = "addAgent";
	public final static String PROCEDURE_AddAgentsDriver = "addAgentsDriver";
	public final static String PROCEDURE_AddAlarmLog = "addAlarmLog";
	public final static String PROCEDURE_AddTrapLog = "addTrapLog";
	public final static String PROCEDURE_AddPMList = "addPMList";//PM
	public final static String PROCEDURE_AddBroker = "addBroker";
	public final static String PROCEDURE_AddClient = "addClient";
	public final static String PROCEDURE_AddClientAction = "addClientAction";
	public final static String PROCEDURE_AddClientLog = "addClientLog";
	public final static String PROCEDURE_DeleteAdlink = "deleteAdlink";
	public final static String PROCEDURE_DeleteAdlinks = "deleteAdlinks";
	public final static String PROCEDURE_DeleteAgent = "deleteAgent";
	public final static String PROCEDURE_DeleteBroker = "deleteBroker";
	public final static String PROCEDURE_DeleteBrokers = "deleteBrokers";
	public final static String PROCEDURE_DeleteNode = "deleteNode";
	public final static String PROCEDURE_DeleteClient = "deleteClient";
	public final static String PROCEDURE_EditAgent = "editAgent";
	public final static String PROCEDURE_EditAgentsDriver = "editAgentsDriver";
	public final static String PROCEDURE_EditAlarmLog = "editAlarmLog";
	public final static String PROCEDURE_EditBroker = "editBroker";
	public final static String PROCEDURE_EditClient = "editClient";
	public final static String PROCEDURE_EditTrapLog = "editTrapLog";
	public final static String PROCEDURE_GetAgentById = "getAgentById";
	public final static String PROCEDURE_GetAgentByName = "getAgentByName";
	public final static String PROCEDURE_GetAgents = "getAgents";
	public final static String PROCEDURE_GetAgentsDriverAgents = "getAgentsDriverAgents";
	public final static String PROCEDURE_GetAlarmLogs = "getAlarmLogs";
	public final static String PROCEDURE_GetClients = "getClients";
	public final static String PROCEDURE_GetClientLogs = "getClientLogs";
	public final static String PROCEDURE_GetClientActions = "getClientActions";
	public final static String PROCEDURE_GetFirstAgentDeviceType = "getFirstAgentDeviceType";
	public final static String PROCEDURE_GetPollingAgents = "getPollingAgents";
	public final static String PROCEDURE_GetTrapLogs = "getTrapLogs";
	public final static String PROCEDURE_SetActiveBroker = "setActiveBroker";

	/**
	 * Table names are joined into SQL text unquoted and unescaped; getTableBroker and
	 * getSysPropertyByCategory write "broker" and "sysProperty" as literals, so changing these
	 * constants does not change those two queries.
	 */
	public final static String TABLE_Agent ="agent";
	public final static String TABLE_AgentsDriver ="agentsdriver";
	public final static String TABLE_AlarmLog = "alarmLog";
	public final static String TABLE_Broker ="broker";
	public final static String TABLE_Nodes ="nodes";
	public final static String TABLE_Client ="client";
	public final static String TABLE_ClientLog ="clientLog";
	public final static String TABLE_ClientAction ="clientAction";
	public final static String TABLE_Params ="params";
	/**
	 * PMLIST,table can not be displayed in the client
	 *
	 */
	public final static String TABLE_PmList = "pmList";
	public final static String TABLE_Privilege = "Privilege";
	public final static String TABLE_SysFiles = "sysfiles";
	public final static String TABLE_SysProperty = "sysProperty";
	public final static String TABLE_TrapLog ="trapLog";

	// "pollingAgent" is a virtual table, not a real database table
	public final static String TABLE_VirtualTable_PollingAgent = "pollingAgent";
	/**
	 * Row-number column headed "No." and labelled by Language.No, declared with an Integer type
	 * and a null table, unlike the other labelled columns that name their source table.
	 */
	public final static DbTableColumn COLUMN_rowNo = new DbTableColumn("No.", Language.No, Integer.class, false, false, null);
	/**
	 * The one-argument constructor gives a column with only its database name and no language
	 * label, as used for ids, foreign keys and password fields.
	 */
	public final static DbTableColumn COLUMN_id = new DbTableColumn("id");
	public final static DbTableColumn Agent_id = new DbTableColumn("id");
	// name of virtual db columns, which is from other Tables fields, the fields must be not null
	public final static DbTableColumn Agent_as_type = new DbTableColumn("type", Language.Type1, TABLE_Agent);
    public final static DbTableColumn Agent_join_name = new DbTableColumn("name", Language.Name3, TABLE_Agent);
	public final static DbTableColumn Agent_ipAddress = new DbTableColumn("ip_address", Language.IPAddress, TABLE_Agent);
	public final static DbTableColumn Agent_mib = new DbTableColumn("mib");
	public final static DbTableColumn Agent_port = new DbTableColumn("port", Language.Port1, TABLE_Agent);
	public final static DbTableColumn Agent_portTrap = new DbTableColumn("port_trap", Language.TrapPort, TABLE_Agent);
	public final static DbTableColumn Agent_readCommunity = new DbTableColumn("read_community", Language.ReadCommunity1, TABLE_Agent);
	public final static DbTableColumn Agent_writeCommunity = new DbTableColumn("write_community", Language.WriteCommunity1, TABLE_Agent);
	public final static DbTableColumn Agent_trapCommunity = new DbTableColumn("trap_community", Language.TrapCommunity1, TABLE_Agent);
	
	public final static DbTableColumn AgentsDriver_id = new DbTableColumn("id");
	public final static DbTableColumn AgentsDriver_brokerId = new DbTableColumn("broker_id");
	// name of virtual db columns, which is from other Tables fields, the fields must be not null
	public final static DbTableColumn AgentsDriver_name = new DbTableColumn("name", Language.Name, TABLE_AgentsDriver);
	public final static DbTableColumn AgentsDriver_pollInterval = new DbTableColumn("poll_interval", Language.intervalSecond, TABLE_AgentsDriver);
	public final static DbTableColumn AgentsDriver_pollTimeout = new DbTableColumn("poll_timeout", Language.TimeoutSecond, TABLE_AgentsDriver);
	
	public final static DbTableColumn AlarmLog_id = new DbTableColumn("id");
	public final static DbTableColumn AlarmLog_agent_id = new DbTableColumn("agent_id");
	// name of virtual db columns, which is from other Tables fields, the fields must be not null
	public final static DbTableColumn AlarmLog_timeBegin = new DbTableColumn("time_begin", Language.Time2, Date.class, false, TABLE_AlarmLog);
	/**
	 * Join columns for alarm and trap logs name String explicitly and pass two false flags, the
	 * same constructor shape as COLUMN_rowNo.
	 */
	public final static DbTableColumn AlarmLog_join_device = new DbTableColumn("device", Language.Device, String.class, false, false, TABLE_AlarmLog);
	public final static DbTableColumn AlarmLog_join_ipAddress = new DbTableColumn("ip_address", Language.Address1, String.class, false, false, TABLE_AlarmLog);
	public final static DbTableColumn AlarmLog_locaion = new DbTableColumn("location", Language.Location, TABLE_AlarmLog);
	public final static DbTableColumn AlarmLog_message = new DbTableColumn("message", Language.Message, TABLE_AlarmLog);
	public final static DbTableColumn AlarmLog_severity = new DbTableColumn("severity", Language.Severity, TABLE_AlarmLog);
	/**
	 * Acknowledge and enable flags are typed Boolean and pass true as the fourth argument, as
	 * PollingAgent_pollingStatus also does.
	 */
	public final static DbTableColumn AlarmLog_ack = new DbTableColumn("ack", Language.Ack, Boolean.class, true, TABLE_AlarmLog);
	public final static DbTableColumn AlarmLog_join_actor = new DbTableColumn("actor", Language.Actor, TABLE_AlarmLog);
	public final static DbTableColumn AlarmLog_timeAck = new DbTableColumn("time_ack", Language.AckTime, Date.class, false, TABLE_AlarmLog);

	public final static DbTableColumn Broker_id = new DbTableColumn("id");
	public final static DbTableColumn Broker_name = new DbTableColumn("name", Language.Name, TABLE_Broker);
	// name of virtual db columns, which is from other Tables fields, the fields must be not null
	public final static DbTableColumn Broker_ipAddress = new DbTableColumn("ip_address", Language.IPAddress, TABLE_Broker);
	public final static DbTableColumn Broker_enable = new DbTableColumn("enable", Language.Enable, Boolean.class, true, TABLE_Broker);

	public final static DbTableColumn Client_id = new DbTableColumn("id");
	public final static DbTableColumn Client_name = new DbTableColumn("name", Language.Name, TABLE_Client);
	public final static DbTableColumn Client_password = new DbTableColumn("password");
	public final static DbTableColumn Client_join_privilege = new DbTableColumn("privilege", Language.Privilege, TABLE_Client);
	public final static DbTableColumn Client_acl = new DbTableColumn("acl");
	public final static DbTableColumn Client_phone = new DbTableColumn("phone", Language.Phone, TABLE_Client);
	public final static DbTableColumn Client_division = new DbTableColumn("division", Language.Division, TABLE_Client);
	public final static DbTableColumn Client_address = new DbTableColumn("address", Language.Address, TABLE_Client);
	public final static DbTableColumn Client_description = new DbTableColumn("description", Language.Description1, TABLE_Client);

	public final static DbTableColumn ClientLog_id = new DbTableColumn("id");
	public final static DbTableColumn ClientLog_timestamp = new DbTableColumn("timestamp", Language.Time2, Date.class, false, TABLE_ClientLog);
	public final static DbTableColumn ClientLog_client_id = new DbTableColumn("client_id");
	public final static DbTableColumn ClientLog_join_name = new DbTableColumn("name", Language.Username, TABLE_ClientLog);
	public final static DbTableColumn ClientLog_join_action = new DbTableColumn("action", Language.Action1, TABLE_ClientLog);
	public final static DbTableColumn ClientLog_client_ip = new DbTableColumn("client_ip", Language.From1, TABLE_ClientLog);

	public final static DbTableColumn ClientAction_timestamp = new DbTableColumn("timestamp", Language.Time2, Date.class, false, TABLE_ClientAction);
	public final static DbTableColumn ClientAction_client_id = new DbTableColumn("client_id");
	public final static DbTableColumn ClientAction_join_clientName = new DbTableColumn("client_name", Language.Username, TABLE_ClientAction);
	public final static DbTableColumn ClientAction_agent_id = new DbTableColumn("agent_id");
	public final static DbTableColumn ClientAction_join_agentName = new DbTableColumn("agent_name", Language.AgentName, TABLE_ClientAction);
	public final static DbTableColumn ClientAction_action = new DbTableColumn("action", Language.Action1, TABLE_ClientAction);

	public final static DbTableColumn Params_id = new DbTableColumn("id");
	public final static DbTableColumn Params_val = new DbTableColumn("val");

	/**
	 * Polling agent columns refer to the "pollingAgent" name, which getTablePollingAgent serves
	 * through the getPollingAgents procedure rather than a SELECT on a table.
	 */
	public final static DbTableColumn PollingAgent_id = new DbTableColumn("id");
	// name of virtual db columns, which is from other Tables fields, the fields must be not null
    public final static DbTableColumn PollingAgent_name = new DbTableColumn("name", Language.Name, TABLE_VirtualTable_PollingAgent);
	public final static DbTableColumn PollingAgent_ipAddress = new DbTableColumn("ip_address", Language.IPAddress, TABLE_VirtualTable_PollingAgent);
	public final static DbTableColumn PollingAgent_driverId = new DbTableColumn("driver_id");
	public final static DbTableColumn PollingAgent_driverName = new DbTableColumn("driver_name", Language.PollingName, TABLE_VirtualTable_PollingAgent);
	// name of virtual db columns, which is from other Tables fields, but the field is can be null
	public final static DbTableColumn PollingAgent_pollingStatus = new DbTableColumn("polling_status", Language.Poll, Boolean.class, true, false, TABLE_VirtualTable_PollingAgent);

	public final static DbTableColumn Privilege_id = new DbTableColumn("id");
	public final static DbTableColumn Privilege_name = new DbTableColumn("name");

	public final static DbTableColumn Nodes_id = new DbTableColumn("id");
	public final static DbTableColumn Nodes_name = new DbTableColumn("name");
	public final static DbTableColumn Nodes_typeId = new DbTableColumn("type_id");

	public final static DbTableColumn TrapLog_id = new DbTableColumn("id");
	public final static DbTableColumn TrapLog_agent_id = new DbTableColumn("agent_id");
	// name of virtual db columns, which is from other Tables fields, the fields must be not null
	public final static DbTableColumn TrapLog_time = new DbTableColumn("time", Language.Time2, Date.class, false, TABLE_TrapLog);
	public final static DbTableColumn TrapLog_timeAck = new DbTableColumn("time_ack", Language.AckTime, Date.class, false, TABLE_TrapLog);
	public final static DbTableColumn TrapLog_ack = new DbTableColumn("ack", Language.Ack, Boolean.class, true, TABLE_TrapLog);
	public final static DbTableColumn TrapLog_join_device = new DbTableColumn("device", Language.Device, String.class, false, false, TABLE_TrapLog);
	public final static DbTableColumn TrapLog_join_ipAddress = new DbTableColumn("ip_address", Language.Address1, String.class, false, false, TABLE_TrapLog);
	public final static DbTableColumn TrapLog_message = new DbTableColumn("message", Language.Message, TABLE_TrapLog);
	public final static DbTableColumn TrapLog_join_actor = new DbTableColumn("actor", Language.Actor, TABLE_TrapLog);

	/**
	 * System file columns carry names only; SysFiles_name_ems below is a value for the name
	 * column, not a column itself.
	 */
	public final static DbTableColumn SysFiles_name = new DbTableColumn("name");
	public final static DbTableColumn SysFiles_size = new DbTableColumn("size");
	public final static DbTableColumn SysFiles_filename = new DbTableColumn("filename");

	/**
	 * These two columns are concatenated into the sysProperty queries below, so the text that
	 * DbTableColumn's toString yields goes straight into the SQL and must be the bare column name.
	 */
	public final static DbTableColumn SysPropery_name = new DbTableColumn("name");
	public final static DbTableColumn SysPropery_value = new DbTableColumn("value");

	//--------------------------ems files
	public final static String SysFiles_name_ems = "ems";
	
    //--------------------------sysProperty entries
    public final static String SysPropery_category_backup = "backup";
    /**
     * Category strings serve as name prefixes for getSysPropertyByCategory; for example "history"
     * matches historyPeriodRecord, historyPeriodFile and historyAutoFile.
     */
    public final static String SysPropery_category_history = "history";
	public final static String SysPropery_category_trapForward = "trapForward";
    
    /**
     * Every property name below starts with its category string, which is what lets a prefix query
     * collect a whole group such as the five backup entries.
     */
    public final static String SysPropery_name_backupAuto = "backupAuto";
    public final static String SysPropery_name_backupStartTime = "backupStartTime";
    public final static String SysPropery_name_backupEndTime = "backupEndTime";
    public final static String SysPropery_name_backupRestoreTime = "backupRestoreTime";
    public final static String SysPropery_name_backupRule = "backupRule";

    public final static String SysPropery_name_historyPeriodRecord = "historyPeriodRecord";
    public final static String SysPropery_name_historyPeriodFile = "historyPeriodFile";
    public final static String SysPropery_name_historyAutoFile = "historyAutoFile";
    
	public final static String SysPropery_name_trapForwardEnable = "trapForwardEnable";
	public final static String SysPropery_name_trapForwardAddress = "trapForwardAddress";
	public final static String SysPropery_name_trapForwardPort = "trapForwardPort";
	public final static String SysPropery_name_trapForwardCommunity = "trapForwardCommunity";

	// Doubles single quotes so a value cannot end its SQL string literal
	private static String escapeSqlLiteral(Object value) {
		// Example: O'Brien becomes O''Brien. String.valueOf turns a null value into the four
		// letters null, so a null argument is sent as the string 'null', not as SQL NULL.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Example: procedure "getPollingAgents" with params {"3"} gives EXEC getPollingAgents '3';
	 * with {"a", 5} it gives EXEC name 'a', '5'. Numbers are quoted like text, and a null array or
	 * an empty array gives just "EXEC name".
	 */
	public static String formatProcedureSql(String procedureName, Object[] params) {
		String sqlstr = "EXEC " + procedureName;//存储过程前有"EXEC"开始关键字
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				// The first argument follows the procedure name after a space; each later one is
				// preceded by a comma and a space, which is the argument list form EXEC expects.
				if (i == 0) {
					sqlstr = sqlstr + " '" + escapeSqlLiteral(params[i]) + "'";
				} else {
					sqlstr = sqlstr + ", '" + escapeSqlLiteral(params[i]) + "'";
				}
			}
			// Both return paths give the same string, so a null params array and an empty one
			// differ in nothing.
			return sqlstr;
		}
		return sqlstr;
	}

	/**
	 * SERVERPROPERTY is a SQL Server function; the result is one row holding the product version
	 * text.
	 */
	public static String getDbVersion() {
		String sqlstr = "select serverproperty('productversion')";
		return sqlstr;
	}

	/**
	 * Same single-row SERVERPROPERTY query, here for the name of the machine running the database
	 * server.
	 */
	public static String getDbMachineName() {
		return "select serverproperty('MachineName')";
	}

	/**
	 * Example: key "backupAuto", value true gives UPDATE sysProperty SET value='true' WHERE
	 * name='backupAuto'. An UPDATE on a key that has no row changes zero rows and adds nothing.
	 */
	public static String updateSysProperty(String key, Object value) {
		String sqlstr = "UPDATE " + TABLE_SysProperty + " SET "
                + SysPropery_value + "='" + escapeSqlLiteral(value) + "' "
				+ "WHERE " + SysPropery_name + "='" + escapeSqlLiteral(key) + "'";
		return sqlstr;
	}

	/**
	 * Selects just the value column for the exact property name, so the result is one cell per
	 * matching row.
	 */
	public static String getSysProperty(String key) {
		String sqlstr = "SELECT " + SysPropery_value + " "
				+ "FROM " + TABLE_SysProperty + " "
				+ "WHERE "+ SysPropery_name + "='" + escapeSqlLiteral(key) + "'";
		return sqlstr;
	}
	
	/**
	 * The trailing % makes LIKE a prefix match; escapeSqlLiteral doubles quotes only, so a % or _
	 * inside nameCategory still acts as a LIKE wildcard.
	 */
	public static String getSysPropertyByCategory(String nameCategory) {
		String sqlstr = "SELECT * FROM sysProperty WHERE "
				+ SysPropery_name + " like '" + escapeSqlLiteral(nameCategory) + "%'";
		return sqlstr;
	}

	public static String getTableBroker() {
		String sqlstr = "SELECT * FROM broker";
		return sqlstr;
	}

	/**
	 * A null broker id becomes "-1", giving WHERE broker_id='-1'; the id is compared as a quoted
	 * literal, never as a bare number.
	 */
	public static String getTablePollingDriver(String brokerDbId) {
	    if (brokerDbId == null) 
	        brokerDbId = "-1";
	    String sqlstr = "SELECT * FROM " + TABLE_AgentsDriver + " WHERE " +
	            AgentsDriver_brokerId + "='" + escapeSqlLiteral(brokerDbId) + "'";
	    return sqlstr;
	}
	
	/**
	 * Same null default as getTablePollingDriver, so a null id gives EXEC getPollingAgents '-1'.
	 */
	public static String getTablePollingAgent(String brokerDbId) {
        if (brokerDbId == null) 
            brokerDbId = "-1";
        
        Object[] params = { brokerDbId };
        String cmd = DbSql.formatProcedureSql(DbSql.PROCEDURE_GetPollingAgents, params);
        return cmd;
	}

	/**
	 * Returns the SQL command that fetches the data of the agent table.
	 */
	public static String getTableAgent() {
		// With null params the command is simply EXEC getAgents.
		return DbSql.formatProcedureSql(DbSql.PROCEDURE_GetAgents, null);
	}

	/**
	 * The client table is read through getClients with no arguments, like the other
	 * procedure-based getters below.
	 */
	public static String getTableUser() {
		return DbSql.formatProcedureSql(DbSql.PROCEDURE_GetClients, null);
	}

	public static String getTableUserLog() {
		return DbSql.formatProcedureSql(DbSql.PROCEDURE_GetClientLogs, null);
	}

	public static String getTableUserActionLog() {
		return DbSql.formatProcedureSql(DbSql.PROCEDURE_GetClientActions, null);
	}

	public static String getTableAlarmLog() {
		return DbSql.formatProcedureSql(DbSql.PROCEDURE_GetAlarmLogs, null);
	}

	public static String getTableTrapLog() {
		return DbSql.formatProcedureSql(DbSql.PROCEDURE_GetTrapLogs, null);
	}

	/**
	 * Reads the standard pmList table with no ordering.
	 */
	public static String getTablePmList() {
		return getTablePmList(TABLE_PmList, false);
	}

	/**
	 * sqlQueryTable goes into the FROM clause unescaped, so it must be a table name. Rows join
	 * q.agent_id to nodes.id and are renamed with T-SQL 'alias'=expression columns ReceiveTime,
	 * Agent and Message. With isSort true, ORDER BY q.id DESC lists the highest ids first; the
	 * space ending the WHERE line keeps ORDER BY apart from n.id.
	 */
	public static String getTablePmList(String sqlQueryTable, boolean isSort) {
		String sqlstr = "SELECT 'ReceiveTime'=q.timestamp_system, 'Agent'=n.name, 'Message'=body FROM " + sqlQueryTable + " q, nodes n "
		        + "WHERE q.agent_id=n.id "
				+ (isSort ? "ORDER BY q.id DESC" : "");
		return sqlstr;
	}

	// Return string of SQL Command
	public static String updateTreeLinkIndex(int parentDbTreeId, int parentDbId, int childDbId, int index) {
		// All four values are ints and go in unquoted; the WHERE clause picks out one link by
		// tree, parent and child, and sets its idx to the given position.
		String sqlstr = "UPDATE treelinks SET idx=" + index + " Where tree_id=" + parentDbTreeId + " AND parent_id="+parentDbId+" AND child_id="+childDbId;
		return sqlstr;
	}

	/**
	 * Written directly rather than through formatProcedureSql, but with the same quoting, giving
	 * exec loadUserTree 'name'.
	 */
	public static String getUserDefaultTree(String username) {
		String sqlstr = "exec loadUserTree '" + escapeSqlLiteral(username) + "'";
		return sqlstr;
	}

	/**
	 * Matches clients by name, so every row with that name gets the same default_tree; the tree id
	 * goes in as a bare integer.
	 */
	public static String setUserDefaultTree(int treeDBId, String username) {
		String sqlstr = "update client set default_tree=" + treeDBId + " where name='" + escapeSqlLiteral(username) + "'";
		return sqlstr;
	}

	/**
	 * The tree id is passed unquoted, unlike formatProcedureSql, which quotes every argument.
	 */
	protected static String getTreeNodes(int treeDBId) {
		String sqlstr = "EXEC getTreeNodes " + treeDBId;
		return sqlstr;
	}

	/**
	 * Same unquoted form as getTreeNodes, calling the getTreeLinks procedure for one tree.
	 */
	protected static String getTreeLinks(int treeDBId) {
		String sqlstr = "EXEC getTreeLinks " + treeDBId;
		return sqlstr;
	}

	/**
	 * Two integer arguments, tree id then node id, joined by a comma in EXEC argument order.
	 */
	protected static String selectNodeLinks(int treeDBId, int nodeDBId) {
		String sqlstr = "EXEC selectNodeLinks " + treeDBId + ", " + nodeDBId;
		return sqlstr;
	}
	
}
