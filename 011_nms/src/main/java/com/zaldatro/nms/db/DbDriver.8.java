package com.zaldatro.nms.db;

import com.zaldatro.nms.corba.servant.NMSBatch;
import com.zaldatro.nms.corba.servant.NMSBatchImpl;
import com.zaldatro.nms.corba.servant.NMSBatchLineImpl;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.TimeHelper;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

public class DbDriver implements DbDrivable {
	private Properties procedures;

	// connection pool
	private Vector<Connection> vtConnections = new Vector<Connection>();
	private boolean isConnectionGetting;

	private class ThreadGetConnection extends Thread {
		private Connection connection = null;
		
		public void run() {
			this.setName(SysParam.ThreadConfig.THREAD_GetDbConnection.name());
			isConnectionGetting = true;
			try {
				connection = DriverManager.getConnection(url, username, password);
			} catch (SQLException e) {
				e.printStackTrace();
				System.err.println(Thread.currentThread().getName() + ": Create DB connection, " + TimeHelper.getCurrentTime() + " ... Failed.");
			}
			isConnectionGetting = false;
		}

		public Connection getConnection() {
			return connection;
		}
	}

	public int createTemplate(String worker_name, String name, int ppp, int prm) {
		int id = -1;
		// execute procedure
		String _query = procedureCall("createTemplate", 4);
		// get result
		ResultSet rs = executePreparedQuery(_query, worker_name, name, ppp, prm);
		if (rs == null) {
			return id;
		}
		// parse result
		try {
			while (rs.next()) {
				id = rs.getInt("id");
			}
			releaseConnection(rs);
			return id;
		} catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	public int removeTemplate(String worker_name, int template_id) {
		int id = -1;
		// execute procedure
		String _query = procedureCall("removeTemplate", 2);
		// get result
		ResultSet rs = executePreparedQuery(_query, worker_name, template_id);
		if (rs == null) {
			return id;
		}
		// parse result
		try {
			while (rs.next()) {
				id = rs.getInt("id");
			}
			releaseConnection(rs);
			return id;
		} catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	public int insertToTemplate(String worker_name, int template_id, String agent_id, String prop, String row, String val) {
		int id = -1;
		// execute procedure
		String _query = procedureCall("insertToTemplate", 6);
		// get result
		ResultSet rs = executePreparedQuery(_query, worker_name, template_id, agent_id, prop, row, val);
		if (rs == null) {
			return id;
		}
		// parse result
		try {
			while (rs.next()) {
				id = rs.getInt("id");
			}
			releaseConnection(rs);
			return id;
		} catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	public int removeFromTemplate(String worker_name, int id) {
		int id_ = -1;
		// execute procedure
		String _query = procedureCall("removeFromTemplate", 2);
		// get result
		ResultSet rs = executePreparedQuery(_query, worker_name, id);
		if (rs == null) {
			return id_;
		}
		// parse result
		try {
			while (rs.next()) {
				id_ = rs.getInt("id");
			}
			releaseConnection(rs);
			return id_;
		} catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	public NMSBatchLineImpl[] getTemplateLines(int template_id) {
		// execute procedure
		String _query = procedureCall("getTemplateLines", 1);
		// get result
		ResultSet rs = executePreparedQuery(_query, template_id);
		if (rs == null) {
			return new NMSBatchLineImpl[0];
		}
		// parse result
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
				lines[j] = (NMSBatchLineImpl) v.elementAt(j);
			}
			releaseConnection(rs);
			return lines;
		} catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return new NMSBatchLineImpl[0];
		}
	}

	public NMSBatch getTemplate(String worker_name, int template_id) {
		// execute procedure
		String _query = procedureCall("getTemplates", 2);
		// get result
		ResultSet rs = executePreparedQuery(_query, worker_name, template_id);
		if (rs == null) {
			return null;
		}
		// parse result
		try {
			NMSBatchImpl template = null;
			while (rs.next()) {
				int id = rs.getInt("id");
				String name = rs.getString("name");
				String client_name = rs.getString("worker_name");
				short acl = rs.getShort("acl");
				short ppp = rs.getShort("ppp");
				short prm = rs.getShort("prm");
				template = new NMSBatchImpl(id, name, client_name, acl, ppp, prm, (short) 0, null);
			}
			// append template lines
			if (template == null) {
				releaseConnection(rs);
				return null;
			}
			template.lines = getTemplateLines(template.id);
			releaseConnection(rs);
			return template;

		} catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return null;
		}
	}

	public NMSBatch[] getTemplates(String worker_name) {
		// execute procedure
		String _query = procedureCall("getTemplates", 2);
		// get result
		ResultSet rs = executePreparedQuery(_query, worker_name, -1);
		if (rs == null) {
			return new NMSBatch[0];
		}
		// parse result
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
				template = new NMSBatchImpl(id, name, client_name, acl, ppp, prm, (short) 0, new NMSBatchLineImpl[0]);
				v.add(template);
			}
			NMSBatchImpl[] templates = new NMSBatchImpl[v.size()];
			for (int j = 0; j < v.size(); j++) {
				templates[j] = ((NMSBatchImpl) v.get(j));
			}
			releaseConnection(rs);
			return templates;
		} catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return new NMSBatch[0];
		}
	}

	///////////////////////////
	// get sysProperty
	///////////////////////////
	public Properties getSysProperty() {
		String sqlstr = "SELECT * FROM sysProperty";
		String[][] result = dbQuery(sqlstr);
		if (result == null) {
			return null;
		}
		int indexName = getColumnIndex(result[0],
				DbSql.SysPropery_name);
		int indexValue = getColumnIndex(result[0],
				DbSql.SysPropery_value);
		Properties property = new Properties();
		for (int i = 0; i < result.length; i++) {
			if (i == 0) {
				continue;
			}
			property.setProperty(result[i][indexName], result[i][indexValue]);
		}
		if (property.size() == 0) {
			return null;
		}
		return property;
	}

	public String getSysProperty(String name) {
		String sql = DbSql.getSysProperty(name);
		String[][] rs = dbQuery(sql, false);
		if (rs == null || rs.length == 0) {
			return null;
		}
		return rs[0][0];
	}

	public int getSysPropertyInt(String name) {
		try {
			return Integer.parseInt(getSysProperty(name));
		} catch (Exception e) {
			return -1;
		}
	}

	public boolean getSysPropertyBoolean(String name) {
		String value = getSysProperty(name);
		if (value == null) {
			return false;
		}
		return !value.equals("0");
	}

	////////////////////////////////
	// modify sysProperty
	////////////////////////////////
	public boolean updateSysProperty(Properties sysProps) {
		Iterator iterator = sysProps.keySet().iterator();
		String sqlstr;
		while (iterator.hasNext()) {
			Object key = iterator.next();
			Object value = sysProps.get(key);

			sqlstr = DbSql.updateSysProperty(key.toString(), value);
			if (!dbExecute(sqlstr)) {
				return false;
			}
		}
		return true;
	}

	public boolean setSysProperty(String name, String value) {
		String sql = "UPDATE sysProperty SET value=? WHERE name=?";
		return executePrepared(sql, value, name);
	}

	public boolean insertSysLogSysProperty(Properties sysProps) {
		Iterator iterator = sysProps.keySet().iterator();
		String sqlstr;
		while (iterator.hasNext()) {
			Object key = iterator.next();
			Object value = sysProps.get(key);
			sqlstr = "INSERT INTO sysProperty VALUES ('" + key.toString() + "','" + value + "')";
			System.out.println(sqlstr);
			if (!executePrepared("INSERT INTO sysProperty VALUES (?,?)", key.toString(), String.valueOf(value))) {
				return false;
			}
		}
		return true;
	}

	///////////////////////////////////////////
	// Connection configuration and status
	///////////////////////////////////////////
	private synchronized Connection getConnection() {
		synchronized (vtConnections) {
			if (getConnectionPoolSize() != 0) {
				Connection connection = vtConnections.get(0);
				removeConnection(connection);
				try {
					if (!connection.isClosed()) {
						return connection;
					}
				} catch (SQLException e) {
				}
			}
		}
		if (isConnectionGetting) {
			return null;
		}
		// create a new connection
		ThreadGetConnection thread = new ThreadGetConnection();
		thread.start();
		int init = 500;
		int retry = 4;
		while (retry > 0) {
			Connection connection = thread.getConnection();
			if (connection != null) {
				return connection;
			}
			if (init != 0) {
				init--;
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}
			retry--;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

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
			} catch (SQLException e) {
				showDbAcessErrorMsg(e);
			}
		}
	}
	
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
			} catch (SQLException e) {
				showDbAcessErrorMsg(e);
			}
		}
	}

	public void closeConnection(Connection conn) {
		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException e) {
				showDbAcessErrorMsg(e);
			}
		}
	}
	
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
			} catch (SQLException e) {
				showDbAcessErrorMsg(e);
			}
		}
	}

	private boolean execute(String query) {
		query = Encoder.encodeUnicode(query);
		Connection conn = getConnection();
		try {
			if (conn == null) {
				throw new Exception("Connection pool has no connections!");// getConnection
																			// failed
			}
			Statement stmt = conn.createStatement();
			stmt.execute(query);
			releaseConnection(stmt);
			return true;
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
			return false;
		}
	}

	private boolean execute(String[] queries) {
		for (int i = 0; i < queries.length; i++) {
			queries[i] = Encoder.encodeUnicode(queries[i]);
		}
		Connection conn = getConnection();
		try {
			if (conn == null) {
				throw new Exception("Connection pool has no connections!");// getConnection
																			// failed
			}
			Statement stmt = conn.createStatement();

			for (String query : queries) {
				stmt.addBatch(query);
			}
			stmt.executeBatch();
			releaseConnection(stmt);
			return true;
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
			return false;
		}
	}

	private ResultSet executeQuery(String query) {
		query = Encoder.encodeUnicode(query);
		Connection conn = getConnection();
		try {
			if (conn == null) {
				throw new Exception("Connection pool has no connections!");// getConnection
																			// failed
			}
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(query);
			return rs;
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
			return null;
		}
	}

	private String procedureCall(String name, int paramCount) {
		String buffer = procedures.getProperty(name);
		int i = buffer.indexOf("?", 1);
		for (int n = 1; n < paramCount; n++) {
			i = buffer.indexOf("?", i + 1);
		}
		return buffer.substring(0, i + 1);
	}

	private void bindParameters(PreparedStatement stmt, Object... params) throws SQLException {
		for (int i = 0; i < params.length; i++) {
			if (params[i] instanceof String) {
				stmt.setString(i + 1, Encoder.encodeUnicode((String) params[i]));
			} else {
				stmt.setObject(i + 1, params[i]);
			}
		}
	}

	private ResultSet executePreparedQuery(String query, Object... params) {
		Connection conn = getConnection();
		try {
			if (conn == null) {
				throw new Exception("Connection pool has no connections!");// getConnection
																			// failed
			}
			PreparedStatement stmt = conn.prepareStatement(query);
			bindParameters(stmt, params);
			return stmt.executeQuery();
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
			return null;
		}
	}

	private boolean executePrepared(String query, Object... params) {
		Connection conn = getConnection();
		try {
			if (conn == null) {
				throw new Exception("Connection pool has no connections!");// getConnection
																			// failed
			}
			PreparedStatement stmt = conn.prepareStatement(query);
			bindParameters(stmt, params);
			stmt.execute();
			releaseConnection(stmt);
			return true;
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
			return false;
		}
	}

	public boolean dbExecute(String sqlstr) {
		return execute(sqlstr);
	}

	public boolean dbExecute(String[] sqlstrs) {
		return execute(sqlstrs);
	}

	public String[][] dbQuery(String sql) {
		return dbQuery(sql, true);
	}

	public String[][] dbQuery(String sqlstr, boolean hasColumnHeader) {
		ResultSet rs = executeQuery(sqlstr);
		if (rs == null) {
			return null;
		}
		try {
			ResultSetMetaData rsmd = rs.getMetaData();

			String[] columns = new String[rsmd.getColumnCount()];
			for (int i = 0; i < columns.length; i++) {
				columns[i] = new String(rsmd.getColumnName(i + 1));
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

			String[][] result = new String[0][0];
			if (hasColumnHeader) {// add title if needed
				if (columns.length == 0) {
					return null;
				}
				vtRows.add(0, columns);
			}
			result = vtRows.toArray(result);

			releaseConnection(rs);
			return result;
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return null;
		}
	}

	public String[][] dbQueryRow(String sqlstr) {
		String[][] result = dbQuery(sqlstr, true);
		if (result != null) {
			if (result.length >= 2) {
				return result;
			}
		}
		return null;
	}

	/*
	 * get row count in table
	 */
	public int dbTableRowCount(String tableName) {
		String sql = "EXEC sp_spaceused " + tableName;
		int count = -1;
		ResultSet rs = executeQuery(sql);
		if (rs != null) {
			try {
				while (rs.next()) {
					count = rs.getInt("rows");
				}
				releaseConnection(rs);
				return count;
			} catch (Exception e) {
				showDbAcessErrorMsg(e);
				closeConnection(rs);
			}
		}
		return count;
	}

	public int dbQueryRowCount(String fromSql) {
		fromSql = "SELECT count(*) FROM " + fromSql;
		String[][] result = dbQuery(fromSql, false);
		if (result == null || result.length == 0) {
			return -1;
		}
		int count = -1;
		try {
			count = Integer.parseInt(result[0][0]);
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
		}
		return count;
	}
}
