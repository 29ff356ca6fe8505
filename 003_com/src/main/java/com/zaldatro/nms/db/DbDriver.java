/*
 * Provides the database access layer for the management server: it builds SQL text for brokers,
 * polling drivers, agents, users, logs, trees, batches, templates and stored objects, runs it over
 * JDBC, and turns the results into descriptor objects or string tables. Most queries are either
 * built from procedure templates that initConnection loads into procedures, or from DbSql helpers,
 * so initConnection (or testConnection for plain SQL) must set the connection parameters before
 * other calls. Idle connections wait in vtConnections: getConnection lends one out or opens a new
 * one on a helper thread with a bounded wait, releaseConnection puts it back, and closeConnection
 * discards it. Errors are not thrown to callers; they are reported through showDbAcessErrorMsg and
 * turned into null, false, -1 or empty arrays. An optional ThreadCheckConnection keeps the pool
 * warm by probing pooled connections periodically.
 */
package com.zaldatro.nms.db;

import com.zaldatro.nms.db.DbData.DbDataAgent;
import com.zaldatro.nms.db.DbData.DbDataAgentDriver;
import com.zaldatro.nms.db.DbData.DbDataBroker;
import com.zaldatro.nms.db.DbData.DbDataClient;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.NMSBrokerImpl;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.servant.NMSBatch;
import com.zaldatro.nms.servant.NMSBatchImpl;
import com.zaldatro.nms.servant.NMSBatchLineImpl;
import com.zaldatro.nms.servant.NMSEvent;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.servant.NMSNodeItem;
import com.zaldatro.nms.servant.NMSNodeItemImpl;
import com.zaldatro.nms.servant.NMSSystemEvent;
import com.zaldatro.nms.servant.NMSSystemEventImpl;
import com.zaldatro.nms.servant.NMSTrapEventImpl;
import com.zaldatro.nms.servant.NMSTreeLink;
import com.zaldatro.nms.servant.NMSTreeLinkImpl;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.Reporter;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class DbDriver implements DbDrivable {
	/**
	 * Returned by deleteNode when its statement fails; that method returns 0 on success.
	 */
	public static final int QUERY_FAILED = -1;
	
	/**
	 * Connection parameters read by ThreadGetConnection each time it opens a connection; while any
	 * of the three is null, the checker thread does nothing.
	 */
	public String url;
	public String username;
	public String password;
	/**
	 * Maps keystr to SQL template text, filled by initConnection; template-based methods call
	 * getProperty on it, so before initConnection it is null and those methods throw
	 * NullPointerException.
	 */
	private Properties procedures;
	/**
	 * Target for error reporting; when it is a ServerFrame, messages go to the server error
	 * printer instead of a dialog.
	 */
	private Component msgShownComponent;
	
	/**
	 * Idle connections ready for reuse; a connection that is lent out is not in this vector until
	 * released, and all access goes through the synchronized helpers below because the checker
	 * thread shares it.
	 */
	private Vector<Connection> vtConnections = new Vector<Connection>();
	/**
	 * True while a ThreadGetConnection is opening a connection; getConnection returns null rather
	 * than start a second opener while it is set.
	 */
	private boolean isConnectionGetting;
	/**
	 * The running checker thread, or null when none runs; startThread and stopThread use the null
	 * check to avoid starting two.
	 */
	private DaemonThread threadCheckConnection;
	
	
	/**
	 * @param msgShownComponent
	 * @param enableCheckConnection
	 */
	public DbDriver(Component msgShownComponent, boolean enableCheckConnection) {
		this.msgShownComponent = msgShownComponent;
		
		if (enableCheckConnection) {
			threadCheckConnection = new ThreadCheckConnection();
			threadCheckConnection.start();
		}
	}

	
	/**
	 * Returns the position of the column's dbName in the header row, or -1 when absent; for header
	 * {"id","name"} and dbName "name" it gives 1. A -1 makes the caller's row access throw, which
	 * the callers' catch blocks turn into a null result.
	 */
	private int getColumnIndex(String[] rowHeader, DbTableColumn columnName) {
		Vector<String> vtColumnNames = new Vector<String>();
		for (String name : rowHeader) {
			vtColumnNames.add(name);
		}
		return vtColumnNames.indexOf(columnName.dbName);
	}
	
	/**
	 * Doubles single quotes so a value fits inside a quoted SQL literal, for example O'Neil
	 * becomes O''Neil; null is passed through, and concatenating it yields the text null.
	 */
	private static String sqlText(String s) {
		return s == null ? null : s.replace("'", "''");
	}
	
	/******************************************************
     * Check Operation
     ******************************************************/
	public boolean isDbAlive() {
		Connection connection = getConnection();
		if (connection != null) {
			addConnection(connection);
			return true;
		}
		else {
			return false;
		}
	}
	
	
	
	/**
	 * Starts a new checker only when none is running.
	 */
	public void startThread() {
		if (threadCheckConnection == null) {
			threadCheckConnection = new ThreadCheckConnection();
			threadCheckConnection.start();
		}
	}
	
	/**
	 * Asks the checker to stop and drops the reference so a later startThread can create a fresh
	 * one.
	 */
	public void stopThread() {
		if (threadCheckConnection != null) {
			threadCheckConnection.stopThread();
			threadCheckConnection = null;
		}
	}
	
	/**
	 * Stores the parameters first, then opens and closes one direct connection outside the pool;
	 * on failure the fields are reset to null so the checker and later opens do not keep using
	 * rejected credentials.
	 */
	public boolean testConnection(String url, String username, String passwd) {
		this.url = url;
		this.username = username;
		this.password = passwd;
		
		try {
			Connection con = DriverManager.getConnection(url, username, passwd);
			con.close();
			return true;
		}
		catch (SQLException e) {
			this.url = null;
			this.username = null;
			this.password = null;
			
			showDbAcessErrorMsg(e);
			return false;
		}	
	}
	
	/**
	 * Decodes dbCode into database name, user and password at positions 0, 1 and 2, builds an ODBC
	 * URL from the name, and then loads the procedure templates; the fields must be set before the
	 * query because executeQuery opens its connection from them.
	 */
	public boolean initConnection(String dbCode) {
		if (dbCode == null) {
			UIMessage.showErrorMsg(msgShownComponent, Language.Msg44);
			return false;
		}
		
		String dbName = Encoder.getDbParamValue(dbCode, 0);
		String username = Encoder.getDbParamValue(dbCode, 1);
		String password = Encoder.getDbParamValue(dbCode, 2);
		if (dbName == null || username == null || password == null) {
			UIMessage.showErrorMsg(msgShownComponent, Language.Msg44);
			return false;
		}
		
		String url = "jdbc:odbc:"+dbName;
		this.url = url;
		this.username = username;
		this.password = password;
		
		// For an integer id column, id/1000 = 21 selects ids 21000 to 21999, the rows holding
		// procedure templates.
		String sqlstr = "SELECT keystr, name FROM params WHERE id/1000 = 21";
		ResultSet rs = executeQuery(sqlstr);
		if (rs == null) {
			return false;
		}
		
		try {
			procedures = new Properties();
			
			// A repeated keystr overwrites the earlier value, so the last row returned wins.
			while (rs.next()) {
				String key = rs.getString("keystr");
				String value = rs.getString("name");
				
				procedures.setProperty(key, value);
			}
			
			// The connection goes back to the pool only after every row has been read; on error
			// closeConnection closes it instead.
			releaseConnection(rs);
			return true;
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return false;
		}
	}
	
	public boolean doDbCompression() {
		// SQL Server command that shrinks the ems database, leaving 10 percent free space.
		String sqlstr = "DBCC SHRINKDATABASE (ems, 10)";
		
		return dBExecute(sqlstr);
	}

	/**
	 * Returns 0 on success and QUERY_FAILED on failure, unlike the boolean results of the other
	 * write methods.
	 */
	public int deleteNode(String workerName, int treeId, int parentId, int index) {
		Object[] params = {
				workerName, treeId, parentId, index
				};
		
		// The procedure call is built from the name and the params array, so the array order must
		// match the procedure's parameter order.
		String sqlstr = DbSql.formatProcedureSql("deleteNode", params);
		return dBExecute(sqlstr)?0:QUERY_FAILED;
	}

	/**
	 * A new broker has no database id yet, so only its descriptive fields are passed; editBroker
	 * adds dbId as the first parameter.
	 */
	public boolean addBroker(DbData.DbDataBroker brokerDescr) 
	{
		Object[] params = {
				brokerDescr.brokerName, brokerDescr.ipAddress,
				brokerDescr.scanPeriod, brokerDescr.servicePort
		};
		String sqlstr = DbSql.formatProcedureSql("addBroker", params);
		
		return dBExecute(sqlstr);
	}
	
	public boolean editBroker(DbData.DbDataBroker brokerDescr) {
		Object[] params = {
				brokerDescr.dbId, brokerDescr.brokerName, 
				brokerDescr.ipAddress, brokerDescr.scanPeriod, 
				brokerDescr.servicePort
		};
		String sqlstr = DbSql.formatProcedureSql("editBroker", params);
		
		return dBExecute(sqlstr);
	}
	
	public boolean deleteBroker(String brokerDbId) {
		// the broker with id 1 is never deleted
		if (brokerDbId.equals("1"))
			return true;
		else {
			Object[] params = {brokerDbId};
			String sqlstr = DbSql.formatProcedureSql("deleteBroker", params);
			
			return dBExecute(sqlstr);
		}
	}
	
	public boolean deleteBrokerAll() {
		// Passes null as the parameter list because the procedure takes no arguments.
		String sqlstr = DbSql.formatProcedureSql("deleteBrokers", null);
		return dBExecute(sqlstr);
	}
	
	/**
	 * Converts a broker query into descriptors; each broker then loads its polling drivers, which
	 * in turn load their agents, so one lookup issues a query per broker and per driver. Any
	 * failure at any level makes the whole result null.
	 */
	private DbDataBroker[] getBrokerDescriptors(String sqlstr)
	{
		String[][] result = dBQuery(sqlstr);
		// dBQuery returns an empty array only on failure; a header-only result means no matching
		// brokers and yields an empty array below.
		if (result.length == 0) {
			return null;
		}
		
		// One slot per data row, skipping the header: a result of header plus two brokers gives an
		// array of 2.
		DbDataBroker[] brokerDescrs = new DbDataBroker[result.length-1];
		try {
			String[] rowHeader = result[0];
			int indexId = getColumnIndex(rowHeader, DbSql.Broker_id);
			int indexName = getColumnIndex(rowHeader, DbSql.Broker_name);
			int indexIpAddress = getColumnIndex(rowHeader, DbSql.Broker_ipAddress);
			int indexEnable = getColumnIndex(rowHeader, DbSql.Broker_enable);
			
			for (int i = 0; i < brokerDescrs.length; i++) {
				DbDataBroker brokerDescr = new DbDataBroker();
				brokerDescrs[i] = brokerDescr;
				
				brokerDescr.dbId = Integer.parseInt(result[i + 1][indexId]);
				brokerDescr.brokerName = result[i + 1][indexName];
				brokerDescr.ipAddress = result[i + 1][indexIpAddress];
				// Only the value 1 counts as enabled; non-numeric text throws
				// NumberFormatException, which the catch below turns into null.
				brokerDescr.isEnable = Integer.parseInt(result[i + 1][indexEnable]) == 1;
				
				brokerDescr.agentsDriverDescrs = getPollingDrivers(""+brokerDescr.dbId);
				// A failed nested driver lookup abandons the whole list rather than returning a
				// partial one.
				if (brokerDescr.agentsDriverDescrs == null) {
					return null;
				}
			}
			
			return brokerDescrs;
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			return null;
		}
	}
	
	/**
	 * Returns the first broker matching the id, or null when none matches or the query fails.
	 */
	public DbDataBroker getBroker(String brokerDbId) {
		String sqlstr = "SELECT * FROM broker" 
							+ " WHERE " + DbSql.Broker_id 
							+ "='" + brokerDbId + "'";
		
		DbDataBroker[] brokerDescrs = getBrokerDescriptors(sqlstr);
		if (brokerDescrs == null || brokerDescrs.length == 0) {
			return null;
		}
		
		return brokerDescrs[0];
	}
	
	/**
	 * Returns the first broker whose enable column is 1; if several are enabled, whichever row the
	 * database returns first is used.
	 */
	public DbDataBroker getActiveBroker() {
		String sqlstr = "SELECT * FROM broker" 
								+ " WHERE " + DbSql.Broker_enable + "=1";
		DbDataBroker[] brokerDescrs = getBrokerDescriptors(sqlstr);
		if (brokerDescrs == null || brokerDescrs.length == 0) {
			return null;
		}
		
		return brokerDescrs[0];
	}
	
	public boolean setActiveBroker(String brokerDbId) {
		Object[] params = {brokerDbId};
		String sqlstr = DbSql.formatProcedureSql("setActiveBroker", params);
		
		return dBExecute(sqlstr);
	}
	
	/**
	 * Attaches the new driver to the broker by brokerDbId; editPollingDriver sends the driver's
	 * own dbId in that position instead.
	 */
	public boolean addPollingDriver(DbData.DbDataAgentDriver agentDriverDescr) 
	{
		Object[] params = {
				agentDriverDescr.brokerDbId, agentDriverDescr.driverName,
				agentDriverDescr.delayRead, agentDriverDescr.pollInterval,
				agentDriverDescr.pollTimeout, agentDriverDescr.type
		};
		String sqlstr = DbSql.formatProcedureSql("addAgentsDriver", params);
		return dBExecute(sqlstr);
	}
	
	public boolean editPollingDriver(DbData.DbDataAgentDriver agentDriverDescr) {
		Object[] params = {
				agentDriverDescr.dbId, agentDriverDescr.driverName,
				agentDriverDescr.delayRead, agentDriverDescr.pollInterval,
				agentDriverDescr.pollTimeout, agentDriverDescr.type
		};
		String sqlstr = DbSql.formatProcedureSql("editAgentsDriver", params);
		
		return dBExecute(sqlstr);
	}
	
	public boolean deletePollingDriver(String pollingDbId) {
		String sqlstr = "DELETE FROM agentsdriver"
				+ " WHERE " + DbSql.AgentsDriver_id
				+ "='" + pollingDbId + "'";
		return dBExecute(sqlstr);
	}
	
	/**
	 * Removes every polling driver belonging to the given broker in one statement.
	 */
	public boolean deletePollingDriverAll(String brokerDbId) {
		String sqlstr = "DELETE FROM agentsdriver"
				+ " WHERE " + DbSql.AgentsDriver_brokerId
				+ "='" + brokerDbId + "'";
		return dBExecute(sqlstr);
	}

	/**
	 * Builds driver descriptors from a query result and fills each with its agents; only id,
	 * broker id, name, poll interval and poll timeout are read from the row. Returns null on query
	 * failure or when any nested agent lookup fails.
	 */
	private DbDataAgentDriver[] getAgentDriverDescriptors(String sqlstr)
	{
		String[][] result = dBQuery(sqlstr);
		if (result.length == 0) {
			return null;
		}
		
		DbDataAgentDriver[] agentsDriverDescs = new DbDataAgentDriver[result.length-1];
		
		String[] rowHeader = result[0];
		int indexAgentId = getColumnIndex(rowHeader, DbSql.AgentsDriver_id);
		int indexBrokerId = getColumnIndex(rowHeader, DbSql.AgentsDriver_brokerId);
		int indexDriverName = getColumnIndex(rowHeader, DbSql.AgentsDriver_name);
		int indexPollInterval = getColumnIndex(rowHeader, DbSql.AgentsDriver_pollInterval);
		int indexPollTimeout = getColumnIndex(rowHeader, DbSql.AgentsDriver_pollTimeout);
		
		try {
			for (int i = 0; i < agentsDriverDescs.length; i++) {
				DbDataAgentDriver agentsDriverDesc = new DbDataAgentDriver();
				agentsDriverDescs[i] = agentsDriverDesc;
				
				agentsDriverDesc.dbId = Integer.parseInt(result[i + 1][indexAgentId]);
				agentsDriverDesc.brokerDbId = Integer.parseInt(result[i + 1][indexBrokerId]);
				agentsDriverDesc.driverName = result[i + 1][indexDriverName];
				agentsDriverDesc.pollInterval = Integer.parseInt(result[i + 1][indexPollInterval]);
				agentsDriverDesc.pollTimeout = Integer.parseInt(result[i + 1][indexPollTimeout]);
				
				// Second-level query per driver; its null result aborts the whole list below.
				agentsDriverDesc.agentDescrs = getPollingDriverAgents(""+agentsDriverDesc.dbId);
				if (agentsDriverDesc.agentDescrs == null) {
					return null;
				}
			}
			
			return agentsDriverDescs;
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			return null;
		}
	}
	
	public DbDataAgentDriver getPollingDriver(String PollingDbId) {
		String sqlstr = "SELECT * FROM agentsdriver"
							+ " WHERE " + DbSql.AgentsDriver_id
							+ "='" + PollingDbId + "'";
		
		DbDataAgentDriver[] agentDriverDescrs = getAgentDriverDescriptors(sqlstr);
		if (agentDriverDescrs == null || agentDriverDescrs.length == 0) {
			return null;
		}
		
		return agentDriverDescrs[0];
	}
	
	/**
	 * The query text comes from DbSql for the given broker, then goes through the same conversion
	 * as getPollingDriver.
	 */
	public DbDataAgentDriver[] getPollingDrivers(String brokerDbId) {
		String sqlstr = DbSql.getTablePollingDriver(brokerDbId);
		return getAgentDriverDescriptors(sqlstr);
	}

	/**
	 * Links an agent to a polling driver through the addAdlink procedure; disablePollingAgent
	 * removes that link with deleteAdlink.
	 */
	public boolean enablePollingAgent(String agentDbId, String agentDriverDbId) {
		Object[] params = {agentDbId, agentDriverDbId};
		String sqlstr = DbSql.formatProcedureSql("addAdlink", params);
		
		return dBExecute(sqlstr);
	}
	
	public boolean disablePollingAgent(String agentDbId, String agentDriverDbId) {
		Object[] params = {agentDbId, agentDriverDbId};
		String sqlstr = DbSql.formatProcedureSql("deleteAdlink", params);
		
		return dBExecute(sqlstr);
	}

	public boolean disablePollingAgentAll(String brokerDbId) {
		Object[] params = {brokerDbId};
		// Removes all agent-driver links for the broker through one procedure call.
		String sqlstr = DbSql.formatProcedureSql("deleteAdlinks", params);
		
		return dBExecute(sqlstr);
	}
	
	/******************************************************
     * Agent Table Operation
     ******************************************************/
	public boolean addAgent(DbDataAgent agentDescr) {
		// Parameter order must match the addAgent procedure; editAgent sends the same list with
		// dbId in front.
		Object[] params = {
				agentDescr.agentName, agentDescr.deviceType, 
				agentDescr.ipAddress, agentDescr.snmpPort, agentDescr.trapPort, 
				agentDescr.mibName, agentDescr.readCommunity, agentDescr.writeCommunity, agentDescr.trapCommunity, 
				agentDescr.opName
		};
		String sqlstr = DbSql.formatProcedureSql("addAgent", params);
		return dBExecute(sqlstr);
	}
	
	public boolean editAgent(DbDataAgent agentDescr) {
		Object[] params = {
				agentDescr.dbId, agentDescr.agentName, agentDescr.deviceType, 
				agentDescr.ipAddress, agentDescr.snmpPort, agentDescr.trapPort, 
				agentDescr.mibName, agentDescr.readCommunity, agentDescr.writeCommunity, agentDescr.trapCommunity, 
				agentDescr.opName
		};
		String sqlstr = DbSql.formatProcedureSql("editAgent", params);
		return dBExecute(sqlstr);
	}
	
	public boolean deleteAgent(String agentDbId) {
		Object[] params = {agentDbId};
		String sqlstr = DbSql.formatProcedureSql("deleteAgent", params);
		return dBExecute(sqlstr);
	}
	
	/**
	 * Converts an agent query into descriptors; the name comes from the joined name column and the
	 * type from the nodes typeId column, so the query must join agent with nodes. mibName and
	 * opName are not read from the row.
	 */
	private DbDataAgent[] getAgentDescriptors(String sqlstr)
	{
		String[][] result = dBQuery(sqlstr);
		if (result.length == 0) {
			return null;
		}
		
		DbDataAgent[] agentDescrs = new DbDataAgent[result.length-1];
		
		String[] rowHeader = result[0];
		int indexAgentId = getColumnIndex(rowHeader, DbSql.Agent_id);
		int indexAgentName = getColumnIndex(rowHeader, DbSql.Agent_join_name);
		int indexType = getColumnIndex(rowHeader, DbSql.Nodes_typeId);
		int indexIpAddr = getColumnIndex(rowHeader, DbSql.Agent_ipAddress);
		int indexSnmpPort = getColumnIndex(rowHeader, DbSql.Agent_port);
		int indexTrapPort = getColumnIndex(rowHeader, DbSql.Agent_portTrap);
		int indexReadComm = getColumnIndex(rowHeader, DbSql.Agent_readCommunity);
		int indexWriteComm = getColumnIndex(rowHeader, DbSql.Agent_writeCommunity);
		int indexTrapComm = getColumnIndex(rowHeader, DbSql.Agent_trapCommunity);
		
		try {
			for (int i = 0; i < agentDescrs.length; i++) {
				DbDataAgent agentDescr = new DbDataAgent();
				agentDescrs[i] = agentDescr;
				
				agentDescr.dbId = Integer.parseInt(result[i + 1][indexAgentId]);
				agentDescr.agentName = result[i + 1][indexAgentName];
				// A device type outside the short range (-32768 to 32767) or non-numeric text
				// throws, and the catch returns null for the whole list.
				agentDescr.deviceType = Short.parseShort(result[i + 1][indexType]);
				agentDescr.ipAddress = result[i + 1][indexIpAddr];
				agentDescr.snmpPort = Integer.parseInt(result[i + 1][indexSnmpPort]);
				agentDescr.trapPort = Integer.parseInt(result[i + 1][indexTrapPort]);
				agentDescr.readCommunity = result[i + 1][indexReadComm];
				agentDescr.writeCommunity = result[i + 1][indexWriteComm];
				agentDescr.trapCommunity = result[i + 1][indexTrapComm];
			}	
			
			return agentDescrs;
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			return null;
		}		
	}
	
	/**
	 * Returns the single agent produced by the getAgentById procedure, or null when it returns no
	 * row or fails.
	 */
	public DbDataAgent getAgentById(String agentDbId) {
		Object[] params = {agentDbId};
		String sqlstr = DbSql.formatProcedureSql("getAgentById", params);
		
		DbDataAgent[] agentDescrs = getAgentDescriptors(sqlstr);
		if (agentDescrs == null || agentDescrs.length == 0) {
			return null;
		}
		
		return agentDescrs[0];
	}
	
	public DbDataAgent getAgentByName(String agentName) {
		Object[] params = {agentName};
		String sqlstr = DbSql.formatProcedureSql("getAgentByName", params);
		
		DbDataAgent[] agentDescrs = getAgentDescriptors(sqlstr);
		if (agentDescrs == null || agentDescrs.length == 0) {
			return null;
		}
		
		return agentDescrs[0];
	}
	

	/**
	 * Joins agent with nodes on id to get names in sorted order; returns null on query failure and
	 * an empty array when there are no agents.
	 */
	public String[] getAgentNames() 
	{
		String sqlstr = "SELECT " + DbSql.Agent_join_name
							+ " FROM " + "agent"
							+ " a, " + "nodes"
							+ " n" 
							+ " WHERE " + "a.id=n.id"
							+ " ORDER BY " + DbSql.Agent_join_name;
		String[][] result = dBQuery(sqlstr);
		if (result.length == 0) {
			return null;
		}
		
		String[] agentNames = new String[result.length-1];
		for (int i = 0; i < agentNames.length; i++) {
			// Column 0 is the only selected column; i + 1 skips the header row.
			agentNames[i] = result[i + 1][0];
		}
		
		return agentNames;
	}
	
	/**
	 * Loads the agents linked to one polling driver; used while building driver descriptors.
	 */
	public DbDataAgent[] getPollingDriverAgents(String agentsDriverDbId) {
		Object[] params = {agentsDriverDbId};
		String sqlstr = DbSql.formatProcedureSql("getAgentsDriverAgents", params);
		
		return getAgentDescriptors(sqlstr);
	}
	
	/**
	 * Returns -1 when the query fails, 0 when the procedure returns no rows, otherwise the first
	 * cell parsed as int; a header plus a row holding 3 gives 3.
	 */
	public int getFirstAgentDeviceType() {
		String sqlstr = DbSql.formatProcedureSql("getFirstAgentDeviceType", null);
		String[][] result = dBQuery(sqlstr);
		if (result.length == 0) {
			return -1;
		}
		else if (result.length == 1) {
			return 0;
		}
		else {
			try {
				return Integer.parseInt(result[1][0]);
			}
			catch (Exception e) {
				showDbAcessErrorMsg(e);
				return -1;
			}
		}
	}
	
	/**
	 * Looks up the node name whose id equals deviceTypeId, quoted as text; returns null both when
	 * no row matches and when the query fails, because dBQueryTableData returns an empty array in
	 * both cases.
	 */
	public String getDeviceTypeName(String deviceTypeId) {
		deviceTypeId = "'" + deviceTypeId + "'";
		String sqlstr = "SELECt " + DbSql.Nodes_name
							+ " FROM " + "nodes"
							+ " WHERE " + DbSql.Nodes_id
							+ "=" + deviceTypeId;
		
		String[][] result = dBQueryTableData(sqlstr);
		if (result.length == 0) {
			return null;
		}
		
		return result[0][0];
	}
	
	/******************************************************
     * User Table Operation
     ******************************************************/
	public boolean addUser(DbDataClient description) {
		// Parameter order must match the addClient procedure; editClient sends the same list with
		// dbId in front.
		Object[] params = {
				description.name, description.password, description.acl, 
				description.phone, description.division, description.address, description.description
		};
		
		String sqlstr = DbSql.formatProcedureSql("addClient", params);
		return dBExecute(sqlstr);
	}

	public boolean editUser(DbDataClient description) {
		Object[] params = {
				description.dbId, description.name, description.password, description.acl, 
				description.phone, description.division, description.address, description.description
		};
		
		String sqlstr = DbSql.formatProcedureSql("editClient", params);
		return dBExecute(sqlstr);
	}

	/**
	 * Calls execute directly, which behaves the same as dBExecute.
	 */
	public boolean deleteUser(String clientDbId) {
		Object[] params = {clientDbId};
		String sqlstr = DbSql.formatProcedureSql("deleteClient", params);
		return execute(sqlstr);
	}
	
	/**
	 * Runs the query and hands the header-plus-rows table to the converter below.
	 */
	private DbDataClient[] getClientDescriptors(String sqlstr) {
		return getClientDescriptors(dBQuery(sqlstr));
	}
	
	/**
	 * Converts a header-plus-rows table into client descriptors; returns null when the table is
	 * empty (failed query) or a numeric column does not parse.
	 */
	private DbDataClient[] getClientDescriptors(String[][] result) {
		if (result.length == 0) {
			return null;
		}
		
		DbDataClient[] clientDescrs = new DbDataClient[result.length-1];
		
		String[] rowHeader = result[0];
		int indexId = getColumnIndex(rowHeader, DbSql.Client_id);
		int indexName = getColumnIndex(rowHeader, DbSql.Client_name);
		int indexPassword = getColumnIndex(rowHeader, DbSql.Client_password);
		int indexAcl = getColumnIndex(rowHeader, DbSql.Client_acl);
		
		int indexPhone = getColumnIndex(rowHeader, DbSql.Client_phone);
		int indexDivision = getColumnIndex(rowHeader, DbSql.Client_division);
		int indexAddress = getColumnIndex(rowHeader, DbSql.Client_address);
		int indexDescription = getColumnIndex(rowHeader, DbSql.Client_description);
		
		try {
			for (int i = 0; i < clientDescrs.length; i++) {
				DbDataClient clientDescr = new DbDataClient();
				clientDescrs[i] = clientDescr;
				
				clientDescr.dbId = Integer.parseInt(result[i + 1][indexId]);
				clientDescr.name = result[i + 1][indexName];
				clientDescr.password = result[i + 1][indexPassword];
				clientDescr.acl = Integer.parseInt(result[i + 1][indexAcl]);
				
				clientDescr.phone = result[i + 1][indexPhone];
				clientDescr.division = result[i + 1][indexDivision];
				clientDescr.address = result[i + 1][indexAddress];
				clientDescr.description = result[i + 1][indexDescription];
			}	
			
			return clientDescrs;
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			return null;
		}
	}
	
	/**
	 * Uses a prepared statement with one placeholder, so the id is bound as a string parameter
	 * rather than pasted into the SQL.
	 */
	public DbData.DbDataClient getUserById(String clientDbId) {
		String sqlstr = "SELECT * FROM client"
							+ " WHERE " + DbSql.Client_id
							+ "=?";
		
		DbDataClient[] clientDescrs = getClientDescriptors(readResult(executeQuery(sqlstr, clientDbId)));
		if (clientDescrs == null || clientDescrs.length == 0) {
			return null;
		}
		
		return clientDescrs[0];
	}
	
	/**
	 * Looks up by name through a bound parameter; returns the first matching row or null.
	 */
	public DbDataClient getUserByName(String username) {
		String sqlstr = "SELECT * FROM client"
							+ " WHERE " + DbSql.Client_name
							+ "=?";
		
		DbDataClient[] clientDescrs = getClientDescriptors(readResult(executeQuery(sqlstr, username)));
		if (clientDescrs == null || clientDescrs.length == 0) {
			return null;
		}
		
		return clientDescrs[0];
	}

	/**
	 * @param username
	 * @param password
	 * @return the user's acl, or -1 if the user is unknown or the password is wrong
	 */
	public int getUserAcl(String username, String password) {
		// The stored password comes from readResult, which turns NULL into an empty string, so
		// equals is not called on null; a null password argument simply fails the comparison and
		// yields -1.
		DbData.DbDataClient clientDescr = getUserByName(username);
		if (clientDescr == null) {
			return -1;
		}
		else {
			if (!clientDescr.password.equals(password)) {
				return -1;
			}
			else {
				return clientDescr.acl;
			}
		}

	}
	
	/**
	 * Returns names in sorted order; null both when there are no users and when the query fails,
	 * since both produce an empty data table.
	 */
	public String[] getUserNames() {
		String sqlstr = "SELECT " + DbSql.Client_name
							+ " FROM " + "client"
							+ "  ORDER BY " + DbSql.Client_name;
		
		String[][] result = dBQueryTableData(sqlstr);
		if (result.length == 0) {
			return null;
		}
		
		String[] userNames = new String[result.length];
		for (int i = 0; i < result.length; i++) {
			userNames[i] = result[i][0];
		}
		
		return userNames;
	}

	/**
	 * Returns privilege names ordered by privilege id, each passed through Language.getLang so the
	 * array holds display text; null when empty or on failure.
	 */
	public String[] getUserPrivilegeNames() {
		String sqlstr = "SELECT " + DbSql.Privilege_name
							+ " FROM " + "Privilege"
							+ "  ORDER BY " + DbSql.Privilege_id;
		
		String[][] result = dBQueryTableData(sqlstr);
		if (result.length == 0) {
			return null;
		}
		
		String[] privilegeNames = new String[result.length];
		for (int i = 0; i < result.length; i++) {
			privilegeNames[i] = Language.getLang(result[i][0]);
		}
		
		return privilegeNames;
	}


	
	/******************************************************
     * Log Table Operation
     ******************************************************/
	public boolean addUserLog(String workerName, int actionCode, String workerIP) {
		String time = TimeFormatter.getCurrentTime();	
		Object[] params = {time, workerName, actionCode, workerIP};
		
		String sqlstr = DbSql.formatProcedureSql("addClientLog", params);
		String[][] result = dBQuery(sqlstr);
		if (result.length != 2) {
			return false;
		}
		
		if (!isAutoSavetoFile()) {
			return true;
		}
		else {
			Reporter2 reporter = new Reporter2(msgShownComponent, result, "clientLog", 1);
			if (!reporter.createReport()) {
				return false;
			}
			else {
				return true;
			}
		}
	}
	
	/**
	 * Same flow as addUserLog for per-agent user actions, reported under the clientAction name.
	 */
	public boolean addUserActionLog(String workerName, int agentDbId, String actionMessage) {
		String time = TimeFormatter.getCurrentTime();	
		Object[] params = {time, workerName, agentDbId, actionMessage};
		
		String sqlstr = DbSql.formatProcedureSql("addClientAction", params);
		String[][] result = dBQuery(sqlstr);
		if (result.length != 2) {
			return false;
		}
		
		if (!isAutoSavetoFile()) {
			return true;
		}
		else {
			Reporter2 reporter = new Reporter2(msgShownComponent, result, "clientAction", 1);
			if (!reporter.createReport()) {
				return false;
			}
			else {
				return true;
			}
		}
	}
	
	/**
	 * Inserts alarms in array order, storing each new row id back into its event; it stops at the
	 * first failure, leaving earlier alarms inserted, and returns true for an empty array. In
	 * evaluation mode the table count is read once and then counted up locally so later alarms in
	 * the batch see the rows added by earlier ones.
	 */
	public boolean addAlarmLog(int agentDbId, NMSAlarmEventImpl[] alarmEvents) {
		int alarmCount = -1;
		if (ServerFrame.license.isEvaluation()) {
			alarmCount = dBQueryTableCount("alarmLog");
			if (alarmCount == -1) {
				return false;
			}
		}
		
		// alarms are inserted one by one
		try {
			for (NMSAlarmEventImpl alarmEvent : alarmEvents) {
				String timeBegin = alarmEvent.time;
				String location = alarmEvent.location;
				// Severity is compared as text against the id of SEVERITY_TESTING; a testing alarm
				// is stored with the warning id.
				String severity = alarmEvent.severity.equals(""+NMSAlarmEventImpl.SEVERITY_TESTING.id)?
						""+NMSAlarmEventImpl.SEVERITY_WARNING.id:alarmEvent.severity;
				String alarmMsg = alarmEvent.message;
				if (alarmCount != -1) 
				{
					int recordNum = License.getEvaluationRecordNum();
					int maskRowNum = License.getEvaluationMaskRowNum();
					
					// evaluation version: mask the message beyond the record limit and on every maskRowNum-th row
					if (recordNum != 0 && alarmCount+1 >= recordNum) {
						// The stored text is the language entry id in brackets, not the translated
						// message.
						alarmMsg = "[" + Language.AlarmMsg90.id + "]";
					}
					else if ((alarmCount+1) % maskRowNum == 0) {
						alarmMsg = "[" + Language.AlarmMsg44.id + "]";
					}
					
					alarmCount++;
				}
				
				Object[] params = {agentDbId, timeBegin, location, severity, alarmMsg};			
				String sqlstr = DbSql.formatProcedureSql("addAlarmLog", params);
				String[][] result = dBQuery(sqlstr);
				if (result.length != 2) {
					return false;
				}
				else {
					// The first column of the single returned row is taken as the new alarm's
					// database id.
					alarmEvent.dbId = Integer.parseInt(result[1][0]);
					
					if (isAutoSavetoFile()) {
						Reporter2 reporter = new Reporter2(msgShownComponent, result, "alarmLog", 1);
						if (!reporter.createReport()) {
							return false;
						}
					}
				}
			}
		
			return true;
		}
		catch (Exception e) {
			Debugger.print(e);
			return false;
		}
	}
	
	/**
	 * Updates the acknowledgement through the editAlarmLog procedure, then rebuilds a minimal
	 * event from the returned row by column name and passes it to the agent currently polled by
	 * the broker. Returns true when no such agent is polled, since the database update already
	 * happened; false when no data row comes back.
	 */
	public boolean editAlarmLog(String workerName, int dbId, boolean isAck) {
		String time = TimeFormatter.getCurrentTime();
		Object[] params = {workerName, dbId, isAck?1:0, time};

		String sql = DbSql.formatProcedureSql("editAlarmLog", params);
		String[][] rs = dBQuery(sql);
		if (rs.length <= 1) {
			return false;
		}
		else {
			try {
				NMSAlarmEventImpl alarmEvent = new NMSAlarmEventImpl();
				alarmEvent.dbId = Integer.parseInt(rs[1][getColumnIndex(rs[0], DbSql.AlarmLog_id)]);
				alarmEvent.agentDbId = Integer.parseInt(rs[1][getColumnIndex(rs[0], DbSql.AlarmLog_agent_id)]);
				// Acknowledged only when the column text is exactly "1".
				alarmEvent.isAck = rs[1][getColumnIndex(rs[0], DbSql.AlarmLog_ack)].equals("1");
					
				NMSAgentImpl agent = NMSBrokerImpl.getPolledAgent(alarmEvent.agentDbId);
				if (agent == null) {
					return true;
				}
				else {
					agent.ackAlarmEvent(alarmEvent);
					return true;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
	}
	
	/**
	 * Same insert flow as addAlarmLog for a single trap, but the evaluation count is read on every
	 * call and masked messages get translated text instead of bracketed ids.
	 */
	public boolean addTrapLog(NMSTrapEventImpl trapEvent) {
		try {
			if (ServerFrame.license.isEvaluation()) {
				int alarmCount = dBQueryTableCount("trapLog");
				if (alarmCount == -1) {
					return false;
				}
				
				int recordNum = License.getEvaluationRecordNum();
				int maskRowNum = License.getEvaluationMaskRowNum();
				
				if (recordNum != 0 && alarmCount+1 >= recordNum) {
					trapEvent.message = Language.MsgServer14;
				}
				else if ((alarmCount+1) % maskRowNum == 0) {
					trapEvent.message = Language.MsgServer13;
				}
			}
			
			// Order must match the addTrapLog procedure's parameters.
			Object[] params = {
					trapEvent.agentDbId, 
					trapEvent.time, 
					trapEvent.timestamp,
					trapEvent.specificType,
					trapEvent.message
			};			
			String sqlstr = DbSql.formatProcedureSql("addTrapLog", params);
			String[][] result = dBQuery(sqlstr);
			if (result.length != 2) {
				return false;
			}
			else {
				trapEvent.dbId = Integer.parseInt(result[1][0]);
				
				if (isAutoSavetoFile()) {
					Reporter2 reporter = new Reporter2(msgShownComponent, result, "trapLog", 1);
					if (!reporter.createReport()) {
						return false;
					}
				}
			}
		
			return true;
		}
		catch (Exception e) {
			Debugger.print(e);
			return false;
		}
	}
	
	/**
	 * Unlike editAlarmLog, it only runs the procedure and does not read a result or notify an
	 * agent.
	 */
	public boolean editTrapLog(String workerName, int dbId, boolean isAck) {
		String time = TimeFormatter.getCurrentTime();
		Object[] params = {workerName, dbId, isAck?1:0, time};

		String sql = DbSql.formatProcedureSql("editTrapLog", params);
		return execute(sql);
	}
	
	/**
	 * Inserts one row per event with a shared receive time, stopping at the first failed insert.
	 * Every event is cast to NMSSystemEvent and NMSSystemEventImpl, so message.events must hold
	 * only such objects; a ClassCastException is not caught here. When auto-save is on, each
	 * inserted row is read back and written through Reporter.
	 */
	public boolean addPMList(int agentDBId, NMSMessageImpl message) {
		String receiveTime = message.time;

		NMSEvent[] events = message.events;
		for (NMSEvent event : events) 
		{
			NMSSystemEvent systemEvent = (NMSSystemEvent)event;
			
			String value = null;
			// An empty key stores just the value; otherwise key and value are joined, so key cpu
			// and value 80 give cpu:80. A null key throws.
			if (systemEvent.key.equalsIgnoreCase(""))
				value = ((NMSSystemEventImpl)systemEvent).value;
			else 
				value = systemEvent.key + ":" + ((NMSSystemEventImpl)systemEvent).value;
			
			Object[] params = {agentDBId, receiveTime, value};
			
			String sqlstr = DbSql.formatProcedureSql("addPMList", params);
			if (!execute(sqlstr)) {
				return false;
			}
		}
				
		if (!isAutoSavetoFile()) {
			return true;
		}
		else 
		{
			// The body text is rebuilt exactly as in the insert loop so the lookup below can match
			// the stored row by body.
			for (NMSEvent event : events) 
			{
				NMSSystemEvent systemEvent = (NMSSystemEvent)event;
				
				String value = null;
				if (systemEvent.key.equalsIgnoreCase(""))
					value = ((NMSSystemEventImpl)systemEvent).value;
				else 
					value = systemEvent.key + ":" + ((NMSSystemEventImpl)systemEvent).value;
				
				// The appended conditions begin with AND, so the text from getTablePmList has to
				// end inside a WHERE clause over the alias q.
				String sqlstr = DbSql.getTablePmList()
									+ " AND q.agent_id=" + agentDBId 
									+ " AND q.timestamp_system='" + sqlText(message.time) + "' "
									+ " AND q.body='" + sqlText(value) + "'";
				String[][] result = dBQuery(sqlstr);
				// Length 0 means the query failed; a header-only result still goes to Reporter.
				if (result.length == 0) {
					return false;
				}
				
				if (!Reporter.createReport(msgShownComponent, result, "pmList", 1)) {
					return false;
				}
			}	

			return true;
		}
	}
	
	/**
	 * Runs the template text up to its first ? (searched from index 1), so any parameter part is
	 * cut off: exec x ? becomes exec x. The execute result is ignored and the method returns true.
	 */
	public boolean TrapListClear() {
		String buffer = procedures.getProperty("traplistclear");
		String _query = buffer.substring(0, buffer.indexOf("?", 1));
		execute(_query);
		
		return true;
	}
	
	/**
	 * Same truncation pattern as TrapListClear, using the thresholdclear template.
	 */
	public boolean ThresholdClear() {
		String buffer = procedures.getProperty("thresholdclear");
		String _query = buffer.substring(0, buffer.indexOf("?", 1));
		execute(_query);
		
		return true;
	}
	
	/**
	 * Same truncation pattern, using the clientlogclear template.
	 */
	public boolean ClientLogClear() {
		String buffer = procedures.getProperty("clientlogclear");
		String _query = buffer.substring(0, buffer.indexOf("?", 1));
		execute(_query);
		
		return true;
	}
	
	/**
	 * Same truncation pattern, using the clientactionclear template.
	 */
	public boolean ClientActClear() {
		String buffer = procedures.getProperty("clientactionclear");
		String _query = buffer.substring(0, buffer.indexOf("?", 1));
		execute(_query);
		
		return true;
	}
	
	/**
	 * 如果系统属性“historyAutoFile”大于0，则在相应的Log里，
	 * <br>在插入数据库的同时，还要将数据复制到文件中。
	 *
	 * @return
	 */
	private boolean isAutoSavetoFile() {
		String sqlstr = DbSql.getSysProperty("historyAutoFile");
		String[][] result = dBQueryTableData(sqlstr);
		if (result.length == 0) {
			return false;
		}
		else {
			if (Integer.parseInt(result[0][0]) > 0) {
				return true;
			}
			else {
				return false;
			}
		}
	}

	/**
	 * Fills the template's first three ? placeholders with the quoted name, delayread and
	 * scanningperiod; text after the third ? is dropped. For exec p ?,?,? with (a, 5, 10) the
	 * result is exec p 'a',5,10. A template with fewer than three placeholders makes indexOf
	 * return -1 and substring throw.
	 */
	public boolean setWorkerProperties(String name, int delayread, int scanningperiod) 
	{
		String buffer = procedures.getProperty("setWorkerProperties");
		int i = 0;
		// The assignment inside the call records each placeholder position so the next substring
		// starts just after it.
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'" + name + "'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += delayread;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += scanningperiod;
		execute(_query);	
		return true;
	}

	/**
	 * Builds exec treeLinkInsert 'w',1,2,3,0 for (w, 1, 2, 3, 0) from a fixed template; returns
	 * the id column of the last returned row, or -1 when no row comes back or the query fails.
	 */
	public int treeLinkInsert(String workName, int treeId, int parentId, int childId, int index) 
	{
		int id = -1;
		String buffer = "exec treeLinkInsert ?,?,?,?,?";
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'"+workName+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += treeId;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += parentId;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += childId;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += index;

		ResultSet rs = executeQuery(_query);
		if (rs == null) return id;
		try {
			while (rs.next()) {
				id = rs.getInt("id");
			}
			releaseConnection(rs);
			return id;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	/**
	 * Creates a tree and returns a node item built from the last returned row, or null when there
	 * is no row or the query fails.
	 */
	public NMSNodeItemImpl treeInsert(
		String workerName, 
		String treeName, 
		int treeType) {
		String buffer = "exec treeInsert ?,?,?";
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'"+workerName+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += "'"+sqlText(treeName)+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += treeType;

		ResultSet rs = executeQuery(_query);
		if (rs == null) return null;
		try {
			NMSNodeItemImpl item = null;
			while (rs.next()) {
				int nodeDBId = rs.getInt("DBId");
				int treeDBId = rs.getInt("treeId");
				String nodeName = rs.getString("name");
				short nodeTypeId = rs.getShort("typeId");
				
				item = new NMSNodeItemImpl();
				item.nodeDBId = nodeDBId;
				item.treeDBId = treeDBId;
				item.nodeName = nodeName;
				item.nodeTypeId = nodeTypeId;
			}
			releaseConnection(rs);
			return item;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return null;
		}
	}

	/**
	 * Returns null both on failure and when the procedure reports DBId -1; treeDBId is set to -1
	 * because the result carries no tree id.
	 */
	public NMSNodeItemImpl nodeInsert(
		String worker_name, 
		String node_name, 
		int type_id, 
		int tree_id) 
	{
		String buffer = "exec nodeInsert ?,?,?,?";
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'"+worker_name+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += "'"+sqlText(node_name)+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += type_id;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += tree_id;

		ResultSet rs = executeQuery(_query);
		if (rs == null) return null;
		try {
			NMSNodeItemImpl item = null;
			while (rs.next()) {
				int nodeDBId = rs.getInt("DBId");
				String nodeName = rs.getString("name");
				short nodeTypeId = rs.getShort("typeId");
				
				item = new NMSNodeItemImpl();
				item.nodeDBId = nodeDBId;
				item.treeDBId = -1;
				item.nodeName = nodeName;
				item.nodeTypeId = nodeTypeId;
			}
			if (item == null || item.nodeDBId == -1) {
				releaseConnection(rs);
				return null;
			}
			releaseConnection(rs);
			return item;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return null;
		}
	}
	
	/**
	 * Returns an empty array on failure as well as on an empty tree, so callers can tell the two
	 * apart only through the error message shown.
	 */
	public NMSNodeItem[] getTreeNodes(int treeDBId) 
	{
		ResultSet rs = executeQuery(DbSql.getTreeNodes(treeDBId));
		
		if (rs == null) {
			return new NMSNodeItem[0];
		}
		
		try {
			Vector<NMSNodeItemImpl> vtNodeItems = new Vector<NMSNodeItemImpl>();
			while (rs.next()) {
				int dBId = rs.getInt("dBId");
				String nodeName = rs.getString("name");
				short nodeTypeId = rs.getShort("typeId");
				
				NMSNodeItemImpl nodeItem = new NMSNodeItemImpl();
				nodeItem.nodeDBId = dBId;
				nodeItem.nodeName = nodeName;
				nodeItem.nodeTypeId = nodeTypeId;
				nodeItem.treeDBId = treeDBId;
				
				vtNodeItems.add(nodeItem);
			}
			
			// toArray fills the supplied array of exactly the right size, so no copy is made.
			NMSNodeItem[] nodeItems = new NMSNodeItem[vtNodeItems.size()];
			vtNodeItems.toArray(nodeItems);
			
			releaseConnection(rs);
			return nodeItems;
		}
		catch (SQLException e) {
			Debugger.print(e);
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return new NMSNodeItemImpl[0];
		}
	}
	
	/**
	 * Reads parent, child, level and index of every link in the tree; failure and no links both
	 * give an empty array.
	 */
	public NMSTreeLink[] getTreeLinks(int tree_id) 
	{
		ResultSet rs = executeQuery(DbSql.getTreeLinks(tree_id));
		
		if (rs == null) {
			return new NMSTreeLink[0];
		}
		
		try {
			Vector<NMSTreeLinkImpl> vtTreeLinks = new Vector<NMSTreeLinkImpl>();
			while (rs.next()) {
				int parentId = rs.getInt("parentId");
				int childId = rs.getInt("childId");
				int level = rs.getInt("level");
				int index = rs.getInt("index");
				
				NMSTreeLinkImpl treeLink = new NMSTreeLinkImpl();
				treeLink.parentId = parentId;
				treeLink.childId = childId;
				treeLink.level = level;
				treeLink.index = index;
				
				vtTreeLinks.add(treeLink);
			}
			
			if (vtTreeLinks.size() == 0) { 
				releaseConnection(rs);
				return new NMSTreeLinkImpl[0]; 
			}
			
			NMSTreeLinkImpl[] treeLinks = new NMSTreeLinkImpl[vtTreeLinks.size()];
			vtTreeLinks.toArray(treeLinks);
			
			releaseConnection(rs);
			return treeLinks;
		}
		catch (SQLException e) {
			Debugger.print(e);
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return new NMSTreeLink[0];
		}
	}

	/**
	 * Fills the createAgent10 template's first two placeholders with the quoted worker and agent
	 * names; returns the last returned id, or -1.
	 */
	public int createAgent10(String worker_name, String agent_name) {
		int id = -1;
		String buffer = procedures.getProperty("createAgent10");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'"+worker_name+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += "'"+sqlText(agent_name)+"'";

		ResultSet rs = executeQuery(_query);
		if (rs == null) return id;
		try {
			while (rs.next()) {
				id = rs.getInt("id");
			}
			releaseConnection(rs);
			return id;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	/**
	 * Fixed template without an exec prefix: (w, 1, 2, 3, 4, 0) gives nodeCopy 'w',1,2,3,4,0.
	 * Returns the id of the last returned row, or -1.
	 */
	public int copyDBTreeNode(
		String worker_name, 
		int from_tree_id, 
		int to_tree_id, 
		int parent_id, 
		int node_id, 
		int idx) 
	{
		int id = -1;
		String buffer = "nodeCopy ?,?,?,?,?,?";
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'"+worker_name+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += from_tree_id;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += to_tree_id;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += parent_id;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += node_id;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += idx;

		ResultSet rs = executeQuery(_query);
		if (rs == null) return id;
		try {
			while (rs.next()) {
				id = rs.getInt("id");
			}
			releaseConnection(rs);
			return id;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	/**
	 * Fills the selectNodes template with the two numeric ids; every returned item is tagged with
	 * tree_id, and failure or no rows give an empty array.
	 */
	public NMSNodeItemImpl[] selectNodes(int tree_id, int node_id) 
	{
		String buffer = procedures.getProperty("selectNodes");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += tree_id;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += node_id;

		ResultSet rs = executeQuery(_query);
		if (rs == null) {
			return new NMSNodeItemImpl[0];
		}
		
		try {
			Vector<NMSNodeItemImpl> v = new Vector<NMSNodeItemImpl>();
			while (rs.next()) {
				int nodeDBId = rs.getInt("dBId");
				String nodeName = rs.getString("name");
				short nodeTypeId = rs.getShort("typeId");
				
				NMSNodeItemImpl item = new NMSNodeItemImpl();
				item.nodeDBId = nodeDBId;
				item.treeDBId = tree_id;
				item.nodeName = nodeName;
				item.nodeTypeId = nodeTypeId;
				v.add(item);
			}
			if (v.size() == 0) {
				releaseConnection(rs);
				return new NMSNodeItemImpl[0];
			}
			else {
				NMSNodeItemImpl[] items = new NMSNodeItemImpl[v.size()];
				for (int j = 0; j < v.size(); j++) {
					items[j] = v.elementAt(j);
				}
				releaseConnection(rs);
				return items;
			}
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return new NMSNodeItemImpl[0];
		}
	}
	
	/**
	 * Same link conversion as getTreeLinks, limited to the links the DbSql query returns for one
	 * node.
	 */
	public NMSTreeLink[] selectNodeLinks(int tree_id, int node_id) 
	{
		ResultSet rs = executeQuery(DbSql.selectNodeLinks(tree_id, node_id));
		if (rs == null) { return new NMSTreeLink[0]; }
		
		try {
			Vector<NMSTreeLinkImpl> vtTreeLinks = new Vector<NMSTreeLinkImpl>();
			while (rs.next()) {
				int parentId = rs.getInt("parentId");
				int childId = rs.getInt("childId");
				int level = rs.getInt("level");
				int index = rs.getInt("index");
				
				NMSTreeLinkImpl treeLink = new NMSTreeLinkImpl();
				treeLink.parentId = parentId;
				treeLink.childId = childId;
				treeLink.level = level;
				treeLink.index = index;
				
				vtTreeLinks.add(treeLink);
			}
			
			if (vtTreeLinks.size() == 0) { 
				releaseConnection(rs);
				return new NMSTreeLinkImpl[0]; 
			}
			
			NMSTreeLinkImpl[] treeLinks = new NMSTreeLinkImpl[vtTreeLinks.size()];
			vtTreeLinks.toArray(treeLinks);
			
			releaseConnection(rs);
			return treeLinks;
		}
		catch (SQLException e) {
			Debugger.print(e);
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return new NMSTreeLink[0];
		}
	}

	/**
	 * Fixed template treeDelete 'w',5 for (w, 5); returns the last returned id, or -1.
	 */
	public int treeDelete(String worker_name, int tree_id) 
	{
		int id = -1;
		String buffer = "treeDelete ?,?";
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'"+worker_name+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += tree_id;

		ResultSet rs = executeQuery(_query);
		if (rs == null) return id;
		try {
			while (rs.next()) {
				id = rs.getInt("id");
			}
			releaseConnection(rs);
			return id;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	/**
	 * Fills four placeholders with the quoted worker and batch names and the two numbers; returns
	 * the new batch id or -1.
	 */
	public int createBatch(
		String worker_name, 
		String name, 
		int ppp, 
		int prm) 
	{
		int id = -1;
		String buffer = procedures.getProperty("createBatch");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'"+worker_name+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += "'"+name+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += ppp;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += prm;

		ResultSet rs = executeQuery(_query);
		if (rs == null) return id;
		try {
			while (rs.next()) {
				id = rs.getInt("id");
			}
			releaseConnection(rs);
			return id;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	/**
	 * Fills six placeholders in order; the four text values are quoted with sqlText, the batch id
	 * is inserted as a number.
	 */
	public int insertToBatch(
		String worker_name, 
		int batch_id, 
		String agent_id, 
		String prop, 
		String row, 
		String val) 
	{
		int id = -1;
		String buffer = procedures.getProperty("insertToBatch");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'"+worker_name+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += batch_id;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += "'"+sqlText(agent_id)+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += "'"+sqlText(prop)+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += "'"+sqlText(row)+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += "'"+sqlText(val)+"'";

		ResultSet rs = executeQuery(_query);
		if (rs == null) return id;
		try {
			while (rs.next()) {
				id = rs.getInt("id");
			}
			releaseConnection(rs);
			return id;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	/**
	 * One placeholder takes the batch id; any text after it in the template is dropped.
	 */
	public int runBatch(int id) 
	{
		int resultId = -1;
		String buffer = procedures.getProperty("runBatch");
		String _query = buffer.substring(0, buffer.indexOf("?", 1));
		_query += id;

		ResultSet rs = executeQuery(_query);
		if (rs == null) return resultId;
		try {
			while (rs.next()) {
				resultId = rs.getInt("id");
			}
			releaseConnection(rs);
			return resultId;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	/**
	 * Uses the getBatches template with a real batch id; the last returned row wins. getBatchLines
	 * is called while this result set is still open, so two connections are in use at once until
	 * both are released.
	 */
	public NMSBatchImpl getBatch(String worker_name, int batch_id) 
	{
		String buffer = procedures.getProperty("getBatches");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'"+worker_name+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += batch_id;

		ResultSet rs = executeQuery(_query);
		if (rs == null) return null;
		try {
			NMSBatchImpl batch = null;
			while (rs.next()) {
				int id = rs.getInt("id");
				String name = rs.getString("name");
				String client_name = rs.getString("worker_name");
				short acl = rs.getShort("acl");
				short ppp = rs.getShort("ppp");
				short prm = rs.getShort("prm");
				short doit = rs.getShort("doit");
				batch = new NMSBatchImpl(id, name, client_name, acl, ppp, prm, doit, null);
			}
			if (batch == null) {
				releaseConnection(rs);
				return null;
			}
			batch.lines = getBatchLines(batch.id);
			
			releaseConnection(rs);
			return batch;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return null;
		}
	}

	/**
	 * Reads every line of a batch including its result column; failure or no lines give an empty
	 * array.
	 */
	public NMSBatchLineImpl[] getBatchLines(int batch_id) 
	{
		String buffer = procedures.getProperty("getBatchLines");
		String _query = buffer.substring(0, buffer.indexOf("?", 1));
		_query += batch_id;

		ResultSet rs = executeQuery(_query);
		if (rs == null) return new NMSBatchLineImpl[0];
		try {
			Vector<Object> v = new Vector<Object>();
			while (rs.next()) {
				int id = rs.getInt("id");
				int ag_id = rs.getInt("ag_id");
				String agent_id = rs.getString("agent_id");
				String prop = rs.getString("prop");
				String row = rs.getString("row");
				String val = rs.getString("val");
				String result = rs.getString("result");
				v.add(new NMSBatchLineImpl(id, ag_id, agent_id, prop, row, val, result));
			}
			NMSBatchLineImpl[] lines = new NMSBatchLineImpl[v.size()];
			for (int j = 0; j < lines.length; j++) {
				lines[j] = (NMSBatchLineImpl)v.elementAt(j);
			}
			releaseConnection(rs);
			return lines;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return new NMSBatchLineImpl[0];
		}
	}

	public NMSBatchImpl getBatchResult(String worker_name, int batch_id) 
	{
		return null;
	}

	/**
	 * Passes -1 as the batch id to the same template getBatch uses; each batch is returned with
	 * doit 0 and no lines, so callers use getBatch to load lines.
	 */
	public NMSBatchImpl[] getBatches(String worker_name) 
	{
		String buffer = procedures.getProperty("getBatches");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'" + sqlText(worker_name) + "'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += -1;

		ResultSet rs = executeQuery(_query);
		if (rs == null) return new NMSBatchImpl[0];
		try {
			Vector<Object> v = new Vector<Object>();
			NMSBatchImpl batch = null;
			while (rs.next()) {
				int id = rs.getInt("id");
				String name = rs.getString("name");
				String client_name = rs.getString("worker_name");
				short acl = rs.getShort("acl");
				short ppp = rs.getShort("ppp");
				short prm = rs.getShort("prm");
				batch = new NMSBatchImpl(id, name, client_name, acl, ppp, prm, (short)0, new NMSBatchLineImpl[0]);
				v.add(batch);
			}
			NMSBatchImpl[] batches = new NMSBatchImpl[v.size()];
			for (int j = 0; j < v.size(); j++) {
				batches[j] = (NMSBatchImpl)v.get(j);
			}
			releaseConnection(rs);
			return batches;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return new NMSBatchImpl[0];
		}
	}

	/**
	 * count(*) returns one row, so the first next() positions on it; if it returned none, getInt
	 * would throw and the method would return -1.
	 */
	public int getAgentCount() 
	{
		int count = -1;
		String _query = "select count(*) from agent ";

		ResultSet rs = executeQuery(_query);
		if (rs == null) return count;
		try {
			rs.next();
			count = rs.getInt(1);
			releaseConnection(rs);
			return count;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	/**
	 * Reads the gzip-compressed obj column for a tree and node and returns it decompressed; the
	 * last row wins, and no row gives an empty array. A decompression error is printed and leaves
	 * the previous value, while an error reading the column returns null.
	 */
	public byte[] getObject(int tree,int node) 
	{
		byte[] object = (byte[])null;
		String buffer = procedures.getProperty("obj_get");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += tree;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += node;
		// Setting i to the template length keeps the text after the last placeholder, unlike most
		// builders here.
		_query += buffer.substring(i + 1, i = buffer.length());

		ResultSet rs = executeQuery(_query);
		if (rs == null) return new byte[0];
		try {
			while (rs.next()) {
				try {
					byte[] bytes = rs.getBytes("obj");
					try {
						// the stored object is gzip-compressed
						ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
						GZIPInputStream zis = new GZIPInputStream(bis);

						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						int byteRead;
						// Copies one byte per read until the stream reports end with -1.
						while ((byteRead=zis.read()) != -1)
							bos.write(byteRead);
						bos.flush();
						object = bos.toByteArray();
						zis.close();
					}catch (Exception e) {
						System.err.println(e);
					}
				}catch (Exception ex) {
					System.err.print("Failed get image!");
					System.err.println(ex.getMessage());
					return null;
				}
			}
			if (object == null) object = new byte[0];
			releaseConnection(rs);	
			return object;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return new byte[0];
		}
	}

	/**
	 * Compresses the bytes with gzip, writes them as a hex literal into the template's third
	 * placeholder after tree and node, and keeps any text after it. Returns 0 whatever the execute
	 * outcome.
	 */
	public int putObject(int tree, int node, byte[] unzipstr) 
	{
		int status = 0;
		byte[] gzipped = (byte[])null;
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			GZIPOutputStream zos = new GZIPOutputStream(os);
			zos.write(unzipstr);
			os.flush();
			// The byte array is taken after zos.close(), which writes the gzip trailer; reading os
			// before the close would give an incomplete stream.
			zos.close();
			gzipped = os.toByteArray();
		}
		catch (Exception e) {
			System.err.println(e);
		}
		
		String buffer = procedures.getProperty("obj_put");
		// the compressed bytes are written as a hex literal
		String body = "0x";
		// Two hex characters per byte: the masked high nibble shifted right by 4, then the low
		// nibble. For byte -1 (0xFF), 0xf0 & -1 is 0xf0, giving 15 and F, and 0xf & -1 gives 15
		// and F, so the sign of the byte does not matter.
		char[] hexChars = new char[gzipped.length * 2];
		for (int j = 0; j < gzipped.length; j++) {
			switch((0xf0 & gzipped[j])>>4) {
				case 0: hexChars[2*j] = '0'; break;
				case 1: hexChars[2*j] = '1'; break;
				case 2: hexChars[2*j] = '2'; break;
				case 3: hexChars[2*j] = '3'; break;
				case 4: hexChars[2*j] = '4'; break;
				case 5: hexChars[2*j] = '5'; break;
				case 6: hexChars[2*j] = '6'; break;
				case 7: hexChars[2*j] = '7'; break;
				case 8: hexChars[2*j] = '8'; break;
				case 9: hexChars[2*j] = '9'; break;
				case 10: hexChars[2*j] = 'A'; break;
				case 11: hexChars[2*j] = 'B'; break;
				case 12: hexChars[2*j] = 'C'; break;
				case 13: hexChars[2*j] = 'D'; break;
				case 14: hexChars[2*j] = 'E'; break;
				case 15: hexChars[2*j] = 'F'; break;
			}
			switch(0xf & gzipped[j]) {
				case 0: hexChars[2*j+1] = '0'; break;
				case 1: hexChars[2*j+1] = '1'; break;
				case 2: hexChars[2*j+1] = '2'; break;
				case 3: hexChars[2*j+1] = '3'; break;
				case 4: hexChars[2*j+1] = '4'; break;
				case 5: hexChars[2*j+1] = '5'; break;
				case 6: hexChars[2*j+1] = '6'; break;
				case 7: hexChars[2*j+1] = '7'; break;
				case 8: hexChars[2*j+1] = '8'; break;
				case 9: hexChars[2*j+1] = '9'; break;
				case 10: hexChars[2*j+1] = 'A'; break;
				case 11: hexChars[2*j+1] = 'B'; break;
				case 12: hexChars[2*j+1] = 'C'; break;
				case 13: hexChars[2*j+1] = 'D'; break;
				case 14: hexChars[2*j+1] = 'E'; break;
				case 15: hexChars[2*j+1] = 'F'; break;
			}
		}
		// Bytes 0x1F and 0x8B, the start of a gzip stream, become 0x1F8B.
		body += new String(hexChars);
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += tree;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += node;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += body;
		_query += buffer.substring(i + 1, i = buffer.length());

		execute(_query);	
		return status;
	}

	/**
	 * Clears the stored object for a tree and node, keeping the template's trailing text; returns
	 * 0 whatever the outcome.
	 */
	public int clrObject(int tree,int node) 
	{
		int status = 0;
		String buffer = procedures.getProperty("obj_clr");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += tree;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += node;
		_query += buffer.substring(i + 1, i = buffer.length());

		execute(_query);	
		return status;
	}

	/**
	 * Same four-placeholder pattern as createBatch, using the createTemplate procedure.
	 */
	public int createTemplate(String worker_name, String name, int ppp, int prm) 
	{
		int id = -1;
		String buffer = procedures.getProperty("createTemplate");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'"+worker_name+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += "'"+name+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += ppp;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += prm;

		ResultSet rs = executeQuery(_query);
		if (rs == null) return id;
		try {
			while (rs.next()) {
				id = rs.getInt("id");
			}
			releaseConnection(rs);
			return id;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	/**
	 * Fills the quoted worker name and the template id; returns the last returned id or -1.
	 */
	public int removeTemplate(String worker_name, int template_id) 
	{
		int id = -1;
		String buffer = procedures.getProperty("removeTemplate");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'"+worker_name+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += template_id;

		ResultSet rs = executeQuery(_query);
		if (rs == null) return id;
		try {
			while (rs.next()) {
				id = rs.getInt("id");
			}
			releaseConnection(rs);
			return id;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	/**
	 * Same six-placeholder pattern as insertToBatch, using the insertToTemplate procedure.
	 */
	public int insertToTemplate(
		String worker_name, 
		int template_id, 
		String agent_id, 
		String prop, 
		String row, 
		String val) 
	{
		int id = -1;
		String buffer = procedures.getProperty("insertToTemplate");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'"+worker_name+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += template_id;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += "'"+sqlText(agent_id)+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += "'"+sqlText(prop)+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += "'"+sqlText(row)+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += "'"+sqlText(val)+"'";

		ResultSet rs = executeQuery(_query);
		if (rs == null) return id;
		try {
			while (rs.next()) {
				id = rs.getInt("id");
			}
			releaseConnection(rs);
			return id;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	/**
	 * Removes one line from a template; returns the last returned id or -1.
	 */
	public int removeFromTemplate(String worker_name, int id) 
	{
		int resultId = -1;
		String buffer = procedures.getProperty("removeFromTemplate");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'"+worker_name+"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += id;

		ResultSet rs = executeQuery(_query);
		if (rs == null) return resultId;
		try {
			while (rs.next()) {
				resultId = rs.getInt("id");
			}
			releaseConnection(rs);
			return resultId;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	/**
	 * Like getBatchLines, but every line gets an empty result string because template lines have
	 * no result column read.
	 */
	public NMSBatchLineImpl[] getTemplateLines(int template_id) 
	{
		String buffer = procedures.getProperty("getTemplateLines");
		String _query = buffer.substring(0, buffer.indexOf("?", 1));
		_query += template_id;

		ResultSet rs = executeQuery(_query);
		if (rs == null) return new NMSBatchLineImpl[0];
		try {
			Vector<Object> v = new Vector<Object>();
			while (rs.next()) {
				int id = rs.getInt("id");
				int ag_id = rs.getInt("ag_id");
				String agent_id = rs.getString("agent_id");
				String prop = rs.getString("prop");
				String row = rs.getString("row");
				String val = rs.getString("val");
				v.add(new NMSBatchLineImpl(id, ag_id, agent_id, prop, row, val, ""));
			}
			NMSBatchLineImpl[] lines = new NMSBatchLineImpl[v.size()];
			for (int j = 0; j < lines.length; j++) {
				lines[j] = (NMSBatchLineImpl)v.elementAt(j);
			}
			releaseConnection(rs);
			return lines;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return new NMSBatchLineImpl[0];
		}
	}

	/**
	 * Returns the last row of the getTemplates query for one template and loads its lines while
	 * this result set is still open, so two connections are lent out at once.
	 */
	public NMSBatch getTemplate(String worker_name, int template_id) 
	{
		String buffer = procedures.getProperty("getTemplates");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'" + worker_name + "'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += template_id;

		ResultSet rs = executeQuery(_query);
		if (rs == null) return null;
		try {
			NMSBatchImpl template = null;
			while (rs.next()) {
				int id = rs.getInt("id");
				String name = rs.getString("name");
				String client_name = rs.getString("worker_name");
				short acl = rs.getShort("acl");
				short ppp = rs.getShort("ppp");
				short prm = rs.getShort("prm");
				template = new NMSBatchImpl(id, name, client_name, acl, ppp, prm, (short)0, null);
			}
			if (template == null) {
				releaseConnection(rs);
				return null;
			}
			template.lines = getTemplateLines(template.id);
			releaseConnection(rs);
			return template;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return null;
		}
	}

	/**
	 * Passes -1 as the template id; each returned template has doit 0 and no lines.
	 */
	public NMSBatch[] getTemplates(String worker_name) 
	{
		String buffer = procedures.getProperty("getTemplates");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'" + worker_name +"'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += -1;

		ResultSet rs = executeQuery(_query);
		if (rs == null) return new NMSBatch[0];
		try {
			Vector<Object> v = new Vector<Object>();
			NMSBatchImpl template = null;
			while (rs.next()) {
				int id = rs.getInt("id");
				String name = rs.getString("name");
				String client_name = rs.getString("worker_name");
				short acl = rs.getShort("acl");
				short ppp = rs.getShort("ppp");
				short prm = rs.getShort("prm");
				template = new NMSBatchImpl(id, name, client_name, acl, ppp, prm, (short)0, new NMSBatchLineImpl[0]);
				v.add(template);
			}
			NMSBatchImpl[] templates = new NMSBatchImpl[v.size()];
			for (int j = 0; j < v.size(); j++) {
				templates[j] = (NMSBatchImpl)v.get(j);
			}
			releaseConnection(rs);
			return templates;
		}
		catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return new NMSBatch[0];
		}
	}
	
	/******************************************************
     * Database Operation
     ******************************************************/
	public void dbBackup() 
	{
		String time = TimeFormatter.getCurrentTime();	
		String sqlstr = DbSql.updateSysProperty("backupStartTime", time);
				
		dBExecute(sqlstr);
		sqlstr = "BACKUP DATABASE ems TO DISK='ems.emsbak' WITH FORMAT";
		dBExecute(sqlstr);
		
		time = TimeFormatter.getCurrentTime();
		sqlstr = DbSql.updateSysProperty("backupEndTime", time);
		dBExecute(sqlstr);
	}

	
	/******************************************************
     * JDBC Connection Operation
     ******************************************************/
	private ResultSet executeQuery(String query) {
		query = Encoder.encodeUnicode(query);
		
		Connection conn = getConnection();

		try {
			if (conn == null) {
				throw new Exception("Connection pool has no connections!");
			}
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(query);
			// don't close statement here; otherwise the ResultSet will be closed also
			return rs;
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
			return null;
		}
	}
	
	/**
	 * Like the single-argument version but prepared, with both the query text and the single
	 * parameter encoded; the parameter binds to the first ?.
	 */
	private ResultSet executeQuery(String query, String param) {
		query = Encoder.encodeUnicode(query);
		
		Connection conn = getConnection();

		try {
			if (conn == null) {
				throw new Exception("Connection pool has no connections!");
			}
			PreparedStatement stmt = conn.prepareStatement(query);
			stmt.setString(1, Encoder.encodeUnicode(param));
			// don't close statement here; otherwise the ResultSet will be closed also
			return stmt.executeQuery();
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
			return null;
		}
	}
	
	/**
	 * On success the statement is closed and its connection returns to the pool; on failure the
	 * connection is closed instead so a broken one is not reused.
	 */
	private boolean execute(String query) {
		query = Encoder.encodeUnicode(query);
		
		Connection conn = getConnection();
		
		try {
			if (conn == null) {
				throw new Exception("Connection pool has no connections!");
			}
			Statement stmt = conn.createStatement();
			stmt.execute(query);
			releaseConnection(stmt);
			return true;
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
			return false;
		}
	}
	
	/**
	 * Encodes the caller's array in place, so the array holds encoded text afterwards; all queries
	 * run as one JDBC batch on a single statement.
	 */
	private boolean execute(String[] queries) {
		for (int i = 0; i < queries.length; i++) {
			queries[i] = Encoder.encodeUnicode(queries[i]);
		}
		
		Connection conn = getConnection();
		
		try {
			if (conn == null) {
				throw new Exception("Connection pool has no connections!");
			}
			Statement stmt = conn.createStatement();
			for (String query : queries) {
				stmt.addBatch(query);
			}
			stmt.executeBatch();
			releaseConnection(stmt);
			return true;
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
			return false;
		}
	}
	
	
	/**
	 * Lends out the first pooled connection, discarding closed ones, or else opens a new one on a
	 * ThreadGetConnection and polls for it: 500 checks 1 ms apart, then 4 checks 1 s apart, about
	 * 4.5 s in all before giving up with null. Because this method holds the instance lock for the
	 * whole wait, isConnectionGetting is seen true only when an earlier opener outlived its
	 * caller's wait.
	 */
	private synchronized Connection getConnection() {
		synchronized (vtConnections) {
			if (getConnectionPoolSize() != 0) {
				Connection connection = vtConnections.get(0);

				// Taken out of the pool before the closed check, so a closed connection is simply
				// dropped.
				removeConnection(connection);
				try {
					if (connection.isClosed()) { 
						// empty here, re-new a connection
					}
					else {
						return connection;
					}
				}
				catch (SQLException e) {}
			}
		}
		
		// no connections or connection in pool has been closed, so re-create a connection
		
		// only one connection may be opened at a time; callers arriving meanwhile get none
		if (isConnectionGetting) {
			return null;
		}
		
		ThreadGetConnection thread = new ThreadGetConnection();
		thread.start();
		int init = 500;		// 500 * 1 ms
		int retry = 4;		// then 4 * 1 s
		
		while (retry > 0) {
			// A connection obtained here belongs to the caller and is not in the pool until
			// released.
			Connection connection = thread.getConnection();
			if (connection != null) {
				return connection;
			}
			
			if (init != 0) {
				--init;
				try {
					Thread.sleep(1);
				}
				catch(InterruptedException e) {
					e.printStackTrace();
				}
			}
			else {
				--retry;
				try {
					Thread.sleep(1000);
				}
				catch(InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Skips duplicates, so releasing the same connection twice leaves a single pool entry.
	 */
	private void addConnection(Connection connection) {
		synchronized (vtConnections) {
			if (!vtConnections.contains(connection)) {
				vtConnections.add(connection);
			}
		}
	}
	
	private void removeConnection(Connection connection) {
		synchronized (vtConnections) {
			vtConnections.remove(connection);
		}
	}

	private int getConnectionPoolSize() {
		synchronized (vtConnections) {
			return vtConnections.size();
		}
	}


	/**
	 * Closes the statement and returns its connection to the pool; the connection is fetched
	 * before the close because a closed statement may no longer report it.
	 */
	public void releaseConnection(Statement stmt) {
		Connection conn = null;
		
		if (stmt != null) {
			try {
				conn = stmt.getConnection();
				
				if (stmt != null) {
					stmt.close();
				}
				if (conn != null) {
					addConnection(conn);
				}
			}
			catch (SQLException e) {
				showDbAcessErrorMsg(e);
			}
		}
	}
	
	/**
	 * Gets the statement and connection before closing, since methods on a closed ResultSet or
	 * Statement throw SQLException; the connection then returns to the pool.
	 */
	public void releaseConnection(ResultSet rs) {
		Connection conn = null;
		Statement stmt = null;
		
		if (rs != null) {
			try {
				stmt = rs.getStatement();
				if (stmt != null) {
					conn = stmt.getConnection();
				}

				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
				if (conn != null) {
					addConnection(conn);
				}
			}
			catch (SQLException e) {
				showDbAcessErrorMsg(e);
			}
		}
	}
	
	/**
	 * Closes the connection without touching the pool; callers remove pooled connections first.
	 */
	public void closeConnection(Connection conn) {
		if (conn != null) {
			try {
				conn.close();
			}
			catch (SQLException e) {
				showDbAcessErrorMsg(e);
			}
		}
	}
	
	/**
	 * Same steps as releaseConnection(ResultSet) except the connection is closed rather than
	 * pooled; used after errors.
	 */
	public void closeConnection(ResultSet rs) {
		Connection conn = null;
		Statement stmt = null;
		
		if (rs != null) {
			try {
				stmt = rs.getStatement();
				if (stmt != null) {
					conn = stmt.getConnection();
				}

				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
				if (conn != null) {
					conn.close();
				}
			}
			catch (SQLException e) {
				showDbAcessErrorMsg(e);
			}
		}
	}
	
	public void closeConnections() {
		// Iterates over a copy so removing from vtConnections does not disturb the loop;
		// connections currently lent out are not in the pool and stay open.
		Vector<Connection> cloneConnections = (Vector<Connection>)vtConnections.clone();
		
		for (Connection conn : cloneConnections) {
			removeConnection(conn);
			closeConnection(conn);
		}
	}


	
	/***********************************************                       
	 * Abstract Operation For DbDriver Users
	 ***********************************************/
	public boolean dBExecute(String sqlstr) {
		return execute(sqlstr);
	}
	
	public boolean dBExecute(String[] sqlstrs) {
		return execute(sqlstrs);
	}
	
	/**
	 * 返回格式：结果集{<行>{<列>}}；这里包含列头信息
	 *
	 * @param sqlstr
	 * @return the column names in the first row, followed by the data rows
	 */
	@Override
	public String[][] dBQuery(String sqlstr) {
		return readResult(executeQuery(sqlstr));
	}
	
	/**
	 * Reads all rows into memory, turning NULL into an empty string before decoding, and releases
	 * the connection. On any exception the connection is closed and an empty array is returned
	 * even if some rows were read, and a null ResultSet shows the generic message without detail.
	 */
	private String[][] readResult(ResultSet rs) {
		String[][] result = new String[0][0];
		if (rs == null) {
			showDbAcessErrorMsg(null);
			return result;
		}

		try {
			ResultSetMetaData rsmd = rs.getMetaData();
			String[] columns = new String[rsmd.getColumnCount()];	
			for (int i = 0; i < columns.length; i++) {
				// JDBC columns are 1-based, hence i+1.
				columns[i] = new String(rsmd.getColumnName(i+1));
			}
			
			Vector<String[]> vtRows = new Vector<String[]>();
			while (rs.next()) {
				String[] rows = new String[columns.length];
				
				for (int i = 0; i < columns.length; i++) {
					rows[i] = rs.getString(i + 1);
					if (rows[i] == null) {
						rows[i] = "";
					}
					
					rows[i] = Encoder.decodeUnicode(rows[i]);
				}
				vtRows.add(rows);
			}
			
			// Two data rows of three columns give a 3-by-3 array with the header at index 0.
			result = new String[vtRows.size()+1][columns.length];
			result[0] = columns;
			for (int i = 0; i < vtRows.size(); i++) {
				result[i + 1] = vtRows.get(i);
			}
			
			releaseConnection(rs);
			return result; 
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
		}
		
		return result;
	}
	
	/**
	 * @param sqlstr
	 * @return the data rows without the column header
	 */
	public String[][] dBQueryTableData(String sqlstr) {
		String[][] result = dBQuery(sqlstr);
		if (result.length <= 1) {
			return new String[0][0];
		}
		
		// The preallocated rows are replaced by references to the rows of the dBQuery result, not
		// copies.
		String[][] records = new String[result.length - 1][result[0].length];
		for (int i = 0; i < records.length; i++) {
			records[i] = result[i+1];
		}
			
		return records;
	}
	
	/**
	 * @param sqlstr query with one ? for param
	 * @return the data rows without the column header
	 */
	public String[][] dBQueryTableData(String sqlstr, String param) {
		String[][] result = readResult(executeQuery(sqlstr, param));
		if (result.length <= 1) {
			return new String[0][0];
		}
		
		String[][] records = new String[result.length - 1][];
		System.arraycopy(result, 1, records, 0, records.length);
		return records;
	}
	
	@Override
	public int dBQueryTableCount(String fromSql) {
		fromSql = "SELECT count(*) FROM " + fromSql;
		String[][] result = dBQueryTableData(fromSql);
		if (result.length == 0) {
			return -1;
		}
		
		try {
			return Integer.parseInt(result[0][0]);
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			return -1;
		}
	}
	
	/**
	 * Returns the first cell of the first data row as an int, or -1 when there is none or it does
	 * not parse, so a stored -1 cannot be told apart from failure.
	 */
	public int dBQueryOneRecord(String sqlstr) {
		String[][] result = dBQueryTableData(sqlstr);
		if (result.length == 0) {
			return -1;
		}
		
		try {
			return Integer.parseInt(result[0][0]);
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			return -1;
		}
	}
	

	/**
	 * Appends the exception message on a new line; a null exception shows only the base text.
	 */
	private void showDbAcessErrorMsg(Exception e) {
		String msg = Language.MsgSystem_DB3;
		
		if (e != null) {
			msg += "\n" + e.getMessage();
		}
		if (msgShownComponent instanceof ServerFrame) {
			UIMessage.printServerErrorMsg(msg);
		}
		else {
			UIMessage.showErrorMsg(msgShownComponent, msg);
		}
	}
	
	
	/**
	 * Each cycle, once credentials are set, either borrows each pooled connection, runs the
	 * version query and returns it through releaseConnection, or, when the pool is empty, opens
	 * one connection and pools it so the next caller finds one ready. A probe that throws
	 * SQLException removes and closes that connection. Runs until isThreadEnabled turns false,
	 * sleeping the configured cycle time between rounds.
	 */
	private class ThreadCheckConnection extends DaemonThread {
		public ThreadCheckConnection() {
			super(SysParam.ThreadConfig.THREAD_DbConnectionChecker);
		}

		@Override
		public void run() {
			while (isThreadEnabled) {
				if (url == null || username == null || password == null) {
					// do nothing
				}
				else {
					int connectionCount = getConnectionPoolSize();
					if (connectionCount != 0) {
						// getConnection takes index 0 and release appends at the end, so with no
						// other users each pooled connection is probed once per cycle.
						for (int i = 0; i < connectionCount; i++) {
							Connection connection = null;

							try {
								// If other threads emptied the pool meanwhile, this opens a new
								// connection, which the probe then adds to the pool.
								connection = getConnection();
								if (connection != null) {
									Statement stmt = connection.createStatement();
									ResultSet rs = stmt.executeQuery(DbSql.getDbVersion());
									releaseConnection(rs);
								}
							}
							catch (SQLException e) {
								// The connection is already out of the pool after getConnection,
								// so this removal only guards against it having been re-added.
								removeConnection(connection);
								closeConnection(connection);
							}
						}
					}
					else {
						Connection connection = getConnection();
						if (connection != null) {
							addConnection(connection);
						}
					}
				}
				
				try {
					Thread.sleep(SysParam.ThreadConfig.THREAD_DbConnectionChecker.cycleSleepTime());
				}
				catch(InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}
	
	/**
	 * Opens one connection with the current parameters and leaves it in its field for
	 * getConnection to poll; a failure is printed and leaves the field null.
	 */
	private class ThreadGetConnection extends Thread {
		private Connection connection = null;
		
		@Override
		public void run() {
			setName(SysParam.ThreadConfig.THREAD_GetDbConnection.name());
			
			isConnectionGetting = true;
			try {
				connection = DriverManager.getConnection(url, username, password);
			}
			catch (SQLException e) {
				e.printStackTrace();
				System.err.println(Thread.currentThread().getName() + ": Create DB connection, " 
						+ TimeFormatter.getCurrentTime() + " ... Failed.");
			}
			// Cleared after success or failure alike, so the next getConnection may start a new
			// opener.
			isConnectionGetting = false;
		}
		
		/**
		 * @return the connection
		 */
		public Connection getConnection() {
			return connection;
		}
	
	}


}
