/*
 * Gives the NMS code its database access. It builds SQL text from stored templates or passed
 * strings, runs it over pooled JDBC connections, and turns the results into batch objects,
 * Properties or string tables. Connections are taken from vtConnections by getConnection, which
 * opens a new one on a ThreadGetConnection worker when the pool has none. After success the
 * statement is closed and the connection goes back to the pool through releaseConnection; after an
 * SQLException closeConnection closes it instead. Methods that return a ResultSet keep the
 * connection checked out until that ResultSet is released or closed. Errors are shown to the user
 * through showDbAcessErrorMsg rather than thrown.
 */
package com.zaldatro.nms.db;
import com.zaldatro.nms.corba.servant.NMSBatch;
import com.zaldatro.nms.corba.servant.NMSBatchImpl;
import com.zaldatro.nms.corba.servant.NMSBatchLineImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIMessage;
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

import javax.swing.JFrame;

public class DbDriver implements DbDrivable {

	/**
	 * Read by ThreadGetConnection to open connections; the checker thread does nothing while any
	 * of these three fields is null.
	 */
	public String url;
	public String username;
	public String password;
	/**
	 * Maps procedure names to SQL templates whose '?' placeholders are filled by string splicing,
	 * not by JDBC parameters.
	 */
	private Properties procedures;
	/**
	 * Set true while a worker thread is opening a connection; getConnection returns null rather
	 * than start a second worker while it is set.
	 */
	private boolean isConnectionGetting;

	/**
	 * Fills the two placeholders of the "removeFromTemplate" template and returns the id column of
	 * the last row returned. It returns the passed id when the query could not run, and -1 when
	 * there are no rows or reading fails.
	 */
	public int removeFromTemplate(String worker_name, int id) {
		int id_ = -1;
		String buffer = procedures.getProperty("removeFromTemplate");
		int i = 0;
		// The '?' search starts at index 1, and i keeps the placeholder position so the next
		// substring resumes after it. Example: "EXEC p ?, ?" gives the prefix "EXEC p ", then ", "
		// from index 8 to 10, then the id. Any text after the second '?' is dropped.
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		// single quotes are doubled so the name stays inside the SQL string literal
		_query += "'" + String.valueOf(worker_name).replace("'", "''") + "'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += id;
		// The ResultSet keeps its connection checked out, so every exit below must release or
		// close it.
		ResultSet rs = executeQuery(_query);
		if (rs == null) {
			return id;
		}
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

	/**
	 * Uses only the template text before its first placeholder and appends the id. Each row
	 * becomes one line object with an empty last argument. Both failure paths return an empty
	 * array, not null.
	 */
	public NMSBatchLineImpl[] getTemplateLines(int template_id) {
		String buffer = procedures.getProperty("getTemplateLines");
		String _query = buffer.substring(0, buffer.indexOf("?", 1));
		_query += template_id;
		ResultSet rs = executeQuery(_query);
		if (rs == null) {
			return new NMSBatchLineImpl[0];
		}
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
			// Releasing returns the connection to the pool; the catch closes it instead, so a
			// connection that failed is not reused.
			releaseConnection(rs);
			return lines;
		} catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return new NMSBatchLineImpl[0];
		}
	}

	/**
	 * Uses the "getTemplates" template with a specific id; if several rows come back, the last one
	 * wins.
	 */
	public NMSBatch getTemplate(String worker_name, int template_id) {
		String buffer = procedures.getProperty("getTemplates");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'" + String.valueOf(worker_name).replace("'", "''") + "'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += template_id;
		ResultSet rs = executeQuery(_query);
		if (rs == null) {
			return null;
		}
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
			if (template == null) {
				releaseConnection(rs);
				return null;
			}
			// Runs while rs is still open, so this nested query takes a second connection from the
			// pool or opens a new one.
			template.lines = getTemplateLines(template.id);
			releaseConnection(rs);
			return template;
		} catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return null;
		}
	}

	/**
	 * Passes -1 as the id, so which rows return is decided by the stored SQL. The templates get
	 * empty line arrays and their lines are not loaded.
	 */
	public NMSBatch[] getTemplates(String worker_name) {
		String buffer = procedures.getProperty("getTemplates");
		int i = 0;
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		_query += "'" + String.valueOf(worker_name).replace("'", "''") + "'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += -1;
		ResultSet rs = executeQuery(_query);
		if (rs == null) {
			return new NMSBatch[0];
		}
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
			for (int j = 0; j < templates.length; j++) {
				templates[j] = (NMSBatchImpl) v.get(j);
			}
			releaseConnection(rs);
			return templates;
		} catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return new NMSBatch[0];
		}

	}

	/**
	 * Row 0 of the dbQuery result is the column header, used only to find the name and value
	 * column indexes. Returns null when the query fails or the table has no data rows.
	 */
	public Properties getSysProperty() {
		String sqlstr = "SELECT * FROM sysProperty";
		String[][] result = this.dbQuery(sqlstr);

		if (result == null)
			return null;

		int i, indexName, indexValue;
		Properties property;

		indexName = getColumnIndex(result[0], DbSql.SysPropery_name);
		indexValue = getColumnIndex(result[0], DbSql.SysPropery_value);

		property = new Properties();
		for (i = 0; i < result.length; i++) {
			if (i == 0) // 跳过标题行
				continue;
			// If a name repeats, the later row overwrites the earlier value.
			property.setProperty(result[i][indexName], result[i][indexValue]);
		}

		if (property.size() == 0)
			return null;

		return property;
	}

	/**
	 * Runs one UPDATE per key and stops at the first failure with false; earlier updates stay
	 * applied because each runs on its own. An empty Properties returns true.
	 */
	public boolean updateSysProperty(Properties sysProps) {
		String sqlstr;
		Object key, value;
		for (Iterator iterator = sysProps.keySet().iterator(); iterator
				.hasNext();) {
			key = iterator.next();
			value = sysProps.get(key);
			sqlstr = DbSql.updateSysProperty(key.toString(), value);
			if (!dbExecute(sqlstr))
				return false;
		}
		return true;
	}

	/**
	 * Same loop as updateSysProperty but inserts literal rows with single quotes doubled, and
	 * echoes each statement to standard output.
	 */
	public boolean insertSysLogSysProperty(Properties sysProps) {
		String sqlstr;
		Object key, value;
		for (Iterator iterator = sysProps.keySet().iterator(); iterator
				.hasNext();) {
			key = iterator.next();
			value = sysProps.get(key);
			sqlstr = "INSERT INTO sysProperty VALUES ('" + key.toString().replace("'", "''")
					+ "','" + String.valueOf(value).replace("'", "''") + "')";
			System.out.println(sqlstr);
			if (!dbExecute(sqlstr))
				return false;
		}
		return true;
	}

	private boolean isAutoSavetoFile() {
		int value;
		String sqlstr = DbSql.getSysProperty("historyAutoFile");
		// Without a header row, result[0][0] is the first column of the first data row; a
		// non-numeric value makes parseInt throw out of this method.
		String result[][] = this.dbQuery(sqlstr, false);

		if (result == null || result.length == 0)
			return false;

		value = Integer.parseInt(result[0][0]);

		if (value > 0) // 系统参数 historyAutoFile表示是否自动缓存到文件，值为0表示不自动缓存到文件
			return true;
		else
			return false;
	}

	/**
	 * Writes the start time, runs the BACKUP statement, then writes the end time. All three
	 * results are ignored, so the end time is written even when the backup fails.
	 */
	public void dbBackup() {
		String time;
		String sqlstr;

		time = TimeFormatter.getCurrentTime();
		sqlstr = DbSql.updateSysProperty("backupStartTime", time);
		dbExecute(sqlstr);

		sqlstr = "BACKUP DATABASE ems TO DISK='ems.emsbak' WITH FORMAT";
		dbExecute(sqlstr);

		time = TimeFormatter.getCurrentTime();
		sqlstr = DbSql.updateSysProperty("backupEndTime", time);
		dbExecute(sqlstr);
	}

	/**
	 * Idle connections; each access goes through synchronized(vtConnections).
	 */
	private Vector<Connection> vtConnections = new Vector<Connection>();

	/**
	 * Takes the head of the pool and removes it; a closed one is dropped and the method goes on to
	 * open a new one. The wait loop polls the worker 500 times with 1 ms sleeps, then up to 4
	 * times with 1 s sleeps, which is about 4.5 s in all before it returns null.
	 */
	private synchronized Connection getConnection() {
		synchronized (vtConnections) {
			if (getConnectionPoolSize() != 0) {
				Connection connection = vtConnections.get(0);
				removeConnection(connection);
				try {
					if (!connection.isClosed())
						return connection;
				} catch (SQLException e) {
				}
			}
		}
		// While another worker is still opening a connection, this returns null at once instead of
		// waiting.
		if (isConnectionGetting)
			return null;

		ThreadGetConnection thread = new ThreadGetConnection();
		thread.start();
		int init = 500;
		int retry = 4;
		while (retry > 0) {
			Connection connection = thread.getConnection();
			if (connection != null)
				return connection;
			if (init != 0) {
				init--;
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				retry--;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * The contains check keeps a connection from being pooled twice when it is released twice.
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
	 * The connection is read before the statement is closed, then pooled; the connection itself
	 * stays open.
	 */
	public void releaseConnection(Statement stmt) {
		Connection conn = null;
		if (stmt != null) {
			try {
				conn = stmt.getConnection();
				if (stmt != null)
					stmt.close();
				if (conn != null)
					addConnection(conn);
			} catch (SQLException e) {
				showDbAcessErrorMsg(e);
			}
		}
	}

	/**
	 * Walks from the ResultSet to its statement and connection, closes the first two, and puts the
	 * connection back in the pool.
	 */
	public void releaseConnection(ResultSet rs) {
		Connection conn = null;
		Statement stmt = null;
		if (rs != null) {
			try {
				stmt = rs.getStatement();
				if (stmt != null)
					conn = stmt.getConnection();

				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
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

	/**
	 * Same walk as releaseConnection(ResultSet), but it closes the connection instead of pooling
	 * it; callers use it after an SQLException.
	 */
	public void closeConnection(ResultSet rs) {
		Connection conn = null;
		Statement stmt = null;
		if (rs != null) {
			try {
				stmt = rs.getStatement();
				if (stmt != null)
					conn = stmt.getConnection();

				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				showDbAcessErrorMsg(e);
			}
		}
	}

	public void closeConnections() {
		// Iterates over a clone so that removing from vtConnections inside the loop does not
		// disturb the iteration.
		Vector<Connection> cloneConnections = (Vector) vtConnections.clone();
		for (Connection conn : cloneConnections) {
			removeConnection(conn);
			closeConnection(conn);
		}
	}

	/**
	 * Any exception, including an empty pool, leads to the error message and false;
	 * closeConnection does nothing for a null connection.
	 */
	private boolean execute(String query) {
		query = Encoder.encodeUnicode(query);

		Connection conn = getConnection();
		try {
			if (conn == null)
				throw new Exception("Connection pool has no connections!");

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
			// The elements are replaced in place, so the caller's array holds the encoded strings
			// afterwards.
			queries[i] = Encoder.encodeUnicode(queries[i]);
		}

		Connection conn = getConnection();
		try {
			if (conn == null)
				throw new Exception("Connection pool has no connections!");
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

	/**
	 * Does not release anything: the caller owns the returned ResultSet and must pass it to
	 * releaseConnection or closeConnection.
	 */
	private ResultSet executeQuery(String query) {
		query = Encoder.encodeUnicode(query);

		Connection conn = getConnection();
		try {
			if (conn == null)
				throw new Exception("Connection pool has no connections!");
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(query);
			return rs;
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
			return null;
		}
	}

	private ResultSet executeQuery(String query, String parameter) {
		query = Encoder.encodeUnicode(query);

		Connection conn = getConnection();
		try {
			if (conn == null)
				throw new Exception("Connection pool has no connections!");
			// The single parameter is bound through a PreparedStatement and passed through the
			// same encoder as the query text.
			PreparedStatement stmt = conn.prepareStatement(query);
			stmt.setString(1, Encoder.encodeUnicode(parameter));
			ResultSet rs = stmt.executeQuery();
			return rs;
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
			return null;
		}
	}

	public boolean dbExecute(String sqlstr) {
		return execute(sqlstr);
	}

	public boolean dbExecute(String[] sqlstrs) {
		return execute(sqlstrs);
	}

	@Override
	public String[][] dbQuery(String sqlstr) {
		return dbQuery(sqlstr, true);
	}

	/**
	 * Each cell is read as a string, null becomes "", and the value is decoded. With
	 * hasColumnHeader the column names become row 0. Example: 2 rows of 3 columns give a 3x3 array
	 * with the header or 2x3 without; no rows and no header give an empty array, not null.
	 */
	public String[][] dbQuery(String sqlstr, boolean hasColumnHeader) {
		ResultSet rs = executeQuery(sqlstr);
		if (rs == null)
			return null;
		try {
			ResultSetMetaData rsmd = rs.getMetaData();
			// 取得查询的返回结果集的列数。
			int numColumns = rsmd.getColumnCount();
			String[] columns = new String[numColumns];
			for (int i = 0; i < columns.length; i++) {
				columns[i] = new String(rsmd.getColumnName(i + 1));
			}
			Vector<String[]> vtRows = new Vector<String[]>();
			while (rs.next()) {
				String[] rows = new String[numColumns];

				for (int i = 0; i < rows.length; i++) {
					rows[i] = rs.getString(i + 1);
					if (rows[i] == null)
						rows[i] = "";
					rows[i] = Encoder.decodeUnicode(rows[i]);
				}
				vtRows.add(rows);
			}

			String[][] result = new String[0][0];
			if (hasColumnHeader) {
				// With a header requested, a result with no columns yields null.
				if (columns.length == 0)
					return null;
				vtRows.add(0, columns);
			}
			result = vtRows.toArray(new String[0][0]);
			releaseConnection(rs);
			return result;
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return null;
		}
	}

	/**
	 * 执行查询，并返回String型数组
	 */
	public String[][] dbQueryRow(String sqlstr) {
		String[][] result;
		result = dbQuery(sqlstr, true);
		if (result == null || result.length < 2) {
			return null;
		}
		return result;
	}

	@Override
	public int dbTableRowCount(String tableName) {
		// SQL Server's sp_spaceused with the table name bound as a parameter; count comes from the
		// "rows" column of the last row, and stays -1 when the query or read fails.
		String sql = "EXEC sp_spaceused ?";
		int count = -1;
		ResultSet rs = executeQuery(sql, tableName);
		if (rs != null) {
			try {
				while (rs.next()) {
					count = rs.getInt("rows");
				}
				releaseConnection(rs);
			} catch (Exception e) {
				showDbAcessErrorMsg(e);
				closeConnection(rs);
			}
		}
		return count;
	}

	@Override
	public int dbQueryRowCount(String fromSql) {
		// The argument is appended after FROM, so it may be a table name plus clauses, for example
		// "t WHERE x > 2" gives "SELECT count(*) FROM t WHERE x > 2".
		fromSql = "SELECT count(*) FROM " + fromSql;
		String[][] result = dbQuery(fromSql, false);

		if (result == null || result.length == 0)
			return -1;
		int count = -1;
		try {
			count = Integer.parseInt(result[0][0]);
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
		}

		return count;
	}

	/**
	 * Adds the exception message under the Language.Msg110 text. It prints to the server log view
	 * when the login frame is a ServerFrame, and otherwise shows a dialog on that frame.
	 */
	private void showDbAcessErrorMsg(Exception e) {
		String msg = Language.Msg110;
		if (e != null) {
			msg += "\n" + e.getMessage();
		}
		JFrame frame = LoginFrame.getFrame();
		if (frame instanceof ServerFrame) {
			UIMessage.printServerErrorMsg(msg);
		} else {
			UIMessage.showErrorMsg(frame, msg);
		}
	}

	/**
	 * 生成管理DbConnection的线程.
	 * <p>
	 * 主要生成用户所有的未被使用的DbConnection. 并关闭无效的DbConnection.
	 * <p>
	 */
	private class ThreadCheckConnection extends DaemonThread {
		public ThreadCheckConnection() {
			super(SysParam.ThreadConfig.THREAD_DbConnectionChecker);
		}

		/**
		 * 线程体.
		 */
		public void run() {
			// Each cycle either opens one connection when the pool is empty, or probes
			// connectionCount connections in turn. getConnection takes from the head and release
			// appends to the tail, so each pooled connection is probed once. A connection whose
			// probe fails is dropped and closed.
			while (this.isThreadEnabled) {
				if (url != null && username != null && password != null) {
					int connectionCount = getConnectionPoolSize();
					if (connectionCount == 0) {
						// 假如连接池中的数据库连接都失效的话重新创建一个连接
						Connection connection = getConnection();
						if (connection != null) {
							addConnection(connection);
						}
					} else {
						Connection connection = null;
						for (int i = 0; i < connectionCount; i++) {
							try {
								connection = getConnection();
								if (connection != null) {
									Statement stmt = connection.createStatement();
									ResultSet rs = stmt.executeQuery(DbSql
											.getDbVersion());
									// Releasing puts the probed connection back at the tail of the
									// pool.
									releaseConnection(rs);
								}
							} catch (SQLException e) {
								removeConnection(connection);
								closeConnection(connection);
							}
						}
					}
				}
				// 睡眠一段时间，间隔循环时间
				try {
					sleep(SysParam.ThreadConfig.THREAD_DbConnectionChecker
							.getCycleSleepTime());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Opens a single connection with DriverManager, bracketed by the isConnectionGetting flag; on
	 * failure the connection stays null and a message goes to standard error.
	 */
	private class ThreadGetConnection extends Thread {
		private Connection connection = null;

		public void run() {
			setName(SysParam.ThreadConfig.THREAD_GetDbConnection.name());
			isConnectionGetting = true;
			try {
				connection = DriverManager.getConnection(url, username,
						password);
			} catch (SQLException e) {
				e.printStackTrace();
				System.err.println(Thread.currentThread().getName()
						+ ": Create DB connection, "
						+ TimeFormatter.getCurrentTime() + " ... Failed.");
			}
			isConnectionGetting = false;
		}

		/**
		 * Returns null until run has stored a connection; getConnection polls this.
		 */
		public Connection getConnection() {
			return connection;
		}
	}
}
