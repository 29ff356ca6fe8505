/*
 * Stand-in for the Microsoft SQL Server JDBC driver (com.microsoft.sqlserver.jdbc.SQLServerDriver) and
 * for the SQL Server it talks to. It takes "jdbc:sqlserver://<server>;databaseName=<db>" and
 * "jdbc:odbc:<dsn>" (the DSN recorded by stubs/bin/odbcconf.exe, else the DSN is the database name) and
 * hands on to H2 in MODE=MSSQLServer: one database file per database name in db/DATA under the working
 * folder (db: system property nms.db.dir; a backup to a relative file goes to db/Backup), opened with
 * AUTO_SERVER so the server, the admin console and the tools share it. Login and password become the
 * H2 user of each database.
 * It carries what SQL Server itself offers and the code calls: EXEC of a procedure (an H2 alias),
 * sp_spaceused, CREATE/DROP/ALTER DATABASE, sys.databases, BACKUP DATABASE ... TO DISK (an H2 script
 * file) and RESTORE DATABASE ... FROM DISK, DBCC SHRINKDATABASE, sysfiles, the master.dbo.sysprocesses
 * kill loop, serverproperty(...), CONNECTIONPROPERTY(...), @@identity, USE, a column named interval,
 * 0x... binary literals, batches that DECLARE variables and set them with "select @v=..." or SET (H2
 * session variables), statements of a batch that no semicolon separates (the batch's rows are its SELECT's,
 * wherever it stands), "IF EXISTS(...) SELECT a ELSE INSERT ... SELECT b" and the select-list alias
 * "name = expression" (name bare, [name] or 'name').
 */
package com.microsoft.sqlserver.jdbc;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLServerDriver implements Driver {

	static {
		try {
			DriverManager.registerDriver(new SQLServerDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private static final String NAME = "(\\[[^\\]]+\\]|[\\w$#@]+)";
	private static final String LITERAL = "N?'((?:[^']|'')*)'";
	private static final Pattern DATABASE_COMMAND = Pattern.compile(
			"(?is)\\b(CREATE|DROP|ALTER|BACKUP|RESTORE)\\s+DATABASE\\s+" + NAME + "(.*)");
	private static final Pattern DISK = Pattern.compile("(?is)\\bDISK\\s*=\\s*" + LITERAL);
	private static final Pattern IF_EXISTS = Pattern.compile("(?is)^\\s*IF\\s+EXISTS\\s*\\(.*\\)\\s*DROP\\b.*");
	private static final Pattern SHRINK = Pattern.compile("(?is)^\\s*DBCC\\s+SHRINKDATABASE\\s*\\(\\s*" + NAME + ".*");
	private static final Pattern USE = Pattern.compile("(?is)(?:^|(?<=;))\\s*USE\\s+" + NAME + "\\s*;?");
	private static final Pattern EXEC = Pattern.compile("(?ism)(?:^|(?<=;))(\\s*)EXEC(?:UTE)?\\s+" + NAME + "((?:[^;']++|'(?:[^']|'')*+')*+)");
	private static final Pattern IF_EXISTS_INSERT = Pattern.compile("(?is)^\\s*IF\\s+EXISTS\\s*(\\(.*\\))\\s*SELECT\\s+(-?\\d+)\\s+ELSE\\s+"
			+ "INSERT\\s+INTO\\s+(\\w+\\s*\\([^)]*\\))\\s*VALUES\\s*\\((.*?)\\)\\s*;?\\s*SELECT\\s+(-?\\d+)\\s*;?\\s*$");
	private static final Pattern SELECT_ALIAS = Pattern.compile("(?is)(\\s*)(\\[[^\\]]+\\]|'[^']+'|[a-z_]\\w*)\\s*=(?!=)(.*?)\\s*");
	private static final Pattern SELECT_LIST_END = Pattern.compile("(?i)(?:FROM|INTO|WHERE|GROUP|ORDER|HAVING|UNION)\\b");
	private static final Pattern BARE_WORD = Pattern.compile("(?i)^[a-z_][\\w.]*$");

	public static File databaseFolder() {
		return new File(System.getProperty("nms.db.dir", "db")).getAbsoluteFile();
	}

	/** The files of the databases, as SQL Server keeps them in DATA, and relative backup files in Backup beside it. */
	private static File data(String file) {
		return new File(databaseFolder(), "DATA" + File.separator + file);
	}

	private static File backup(String path) {
		File file = new File(path);
		return file.isAbsolute() ? file : new File(databaseFolder(), "Backup" + File.separator + path);
	}

	public boolean acceptsURL(String url) {
		// URLs starting jdbc:odbc: are taken too; the Microsoft driver accepts only
		// jdbc:sqlserver: ones.
		return url != null && (url.startsWith("jdbc:sqlserver:") || url.startsWith("jdbc:odbc:"));
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		// Without databaseName this opens master, where SQL Server would use the login's default
		// database.
		String db = "master";
		if (url.startsWith("jdbc:odbc:")) {
			db = dsnDatabase(url.substring("jdbc:odbc:".length()).split(";")[0]);
		} else {
			for (String part : url.split(";")) {
				String[] kv = part.split("=", 2);
				if (kv.length == 2 && (kv[0].trim().equalsIgnoreCase("databaseName") || kv[0].trim().equalsIgnoreCase("database")))
					db = kv[1].trim();
			}
		}
		String user = info.getProperty("user", "sa");
		String password = info.getProperty("password", "");
		return wrap(open(db, user, password, !db.equalsIgnoreCase("master")), db, user, password);
	}

	/** The database a DSN names, as stubs/bin/odbcconf.exe recorded it in db/odbc.properties. */
	private static String dsnDatabase(String dsn) {
		Properties dsns = new Properties();
		File file = new File(databaseFolder(), "odbc.properties");
		if (file.exists()) {
			try (FileInputStream in = new FileInputStream(file)) {
				dsns.load(in);
			} catch (Exception e) {
			}
		}
		return dsns.getProperty(dsn + ".Database", dsn);
	}

	private static Connection open(String db, String user, String password, boolean mustExist) throws SQLException {
		if (!db.matches("[\\w$#@ -]+"))
			throw new SQLException("Invalid database name '" + db + "'.");
		data("").mkdirs();
		String url = "jdbc:h2:file:" + data(db).getPath()
				+ ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE;IGNORECASE=TRUE"
				+ ";NON_KEYWORDS=VALUE,USER,INTERVAL,KEY,TIME,DATE,TYPE,ROW,ROWS,FUNCTION;AUTO_SERVER=TRUE"
				+ (mustExist ? ";IFEXISTS=TRUE" : "");
		Connection connection;
		try {
			connection = DriverManager.getConnection(url, user, password);
		} catch (SQLException e) {
			if (mustExist && !exists(db))
				throw new SQLException("Cannot open database \"" + db + "\" requested by the login. The login failed.", "S0001", 4060, e);
			throw e;
		}
		try (Statement st = connection.createStatement()) {
			st.execute("CREATE SCHEMA IF NOT EXISTS dbo");
			st.execute("SET SCHEMA dbo");
			st.execute("CREATE ALIAS IF NOT EXISTS sp_spaceused FOR '" + SQLServerDriver.class.getName() + ".spSpaceused'");
		}
		return connection;
	}

	private static boolean exists(String db) {
		return data(db + ".mv.db").isFile();
	}

	/** The Connection the program gets: its statements run through {@link #command} or {@link #translate}. */
	private static Connection wrap(Connection h2, String db, String user, String password) {
		Connection[] self = new Connection[1];
		self[0] = (Connection) Proxy.newProxyInstance(SQLServerDriver.class.getClassLoader(), new Class<?>[] { Connection.class },
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("equals"))
						return proxy == args[0];
					if (name.equals("hashCode"))
						return System.identityHashCode(proxy);
					if ((name.equals("prepareStatement") || name.equals("prepareCall") || name.equals("nativeSQL")) && args[0] instanceof String)
						args[0] = translate((String) args[0], db);
					if (name.equals("prepareCall"))
						return call(h2, h2.getClass().getMethod("prepareStatement", String.class), new Object[] { args[0] });
					Object result = call(h2, method, args);
					if (result instanceof Statement)
						return wrap((Statement) result, self[0], db, user, password);
					return result;
				});
		return self[0];
	}

	private static Statement wrap(Statement h2, Connection connection, String db, String user, String password) {
		InvocationHandler handler = (proxy, method, args) -> {
			String name = method.getName();
			List<String> after = new ArrayList<>();
			if (name.equals("getConnection"))
				return connection;
			if (args != null && args.length > 0 && args[0] instanceof String && (name.startsWith("execute") || name.equals("addBatch"))) {
				String sql = (String) args[0];
				if (command(sql, db, user, password, h2.getConnection())) {
					// An empty result set here; the Microsoft driver throws when executeQuery runs
					// a statement that returns none.
					if (name.equals("executeQuery"))
						return wrap(h2.executeQuery("SELECT 0 WHERE 1=0"), (Statement) proxy);
					return name.equals("execute") ? Boolean.FALSE : name.equals("executeLargeUpdate") ? (Object) 0L : (Object) 0;
				}
				args[0] = translate(sql, db);
				List<String> parts = split((String) args[0]);
				if (name.equals("executeQuery") && parts.size() > 1) {
					// as SQL Server's driver does, the rows come from the batch's SELECT (else its last statement)
					int select = 0;
					while (select < parts.size() - 1 && !parts.get(select).trim().matches("(?is)SELECT\\b.*"))
						select++;
					try (Statement before = h2.getConnection().createStatement()) {
						for (String part : parts.subList(0, select))
							before.execute(part);
					}
					args[0] = parts.get(select);
					after = parts.subList(select + 1, parts.size());
				}
			}
			Object result = call(h2, method, args);
			if (!after.isEmpty())
				try (Statement rest = h2.getConnection().createStatement()) {
					for (String part : after)
						rest.execute(part);
				}
			return result instanceof ResultSet ? wrap((ResultSet) result, (Statement) proxy) : result;
		};
		Class<?> type = h2 instanceof PreparedStatement ? PreparedStatement.class : Statement.class;
		return (Statement) Proxy.newProxyInstance(SQLServerDriver.class.getClassLoader(), new Class<?>[] { type }, handler);
	}

	/** Rows as SQL Server's driver gives them: a datetime as text is "2020-05-01 10:00:00.0" (milliseconds). */
	private static ResultSet wrap(ResultSet h2, Statement statement) {
		return (ResultSet) Proxy.newProxyInstance(SQLServerDriver.class.getClassLoader(), new Class<?>[] { ResultSet.class },
				(proxy, method, args) -> {
					if (method.getName().equals("getStatement"))
						return statement;
					if (method.getName().equals("getString")) {
						int column = args[0] instanceof Integer ? (Integer) args[0] : h2.findColumn((String) args[0]);
						if (h2.getMetaData().getColumnType(column) == Types.TIMESTAMP) {
							Timestamp time = h2.getTimestamp(column);
							return time == null ? null : new Timestamp(time.getTime()).toString();
						}
					}
					return call(h2, method, args);
				});
	}

	private static Object call(Object target, Method method, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/**
	 * Runs a statement that works on whole databases, and then returns true: CREATE, DROP, ALTER,
	 * BACKUP and RESTORE DATABASE, DBCC SHRINKDATABASE and the loop that kills the sessions of a
	 * database through master.dbo.sysprocesses (RESTORE and DROP end those sessions themselves).
	 */
	static boolean command(String sql, String current, String user, String password, Connection caller) throws SQLException {
		// The kill loop is skipped whole, so no session ends here; SQL Server runs it.
		if (sql.toLowerCase().contains("master.dbo.sysprocesses"))
			return true;
		Matcher shrink = SHRINK.matcher(sql);
		if (shrink.matches()) {
			if (!exists(unquote(shrink.group(1))))
				throw new SQLException("Could not locate entry in sysdatabases for database '" + unquote(shrink.group(1)) + "'.");
			// Nothing is shrunk, unlike SQL Server; only a missing database is reported.
			return true;
		}
		Matcher m = DATABASE_COMMAND.matcher(sql);
		if (!m.find())
			return false;
		String verb = m.group(1).toUpperCase(), db = unquote(m.group(2));
		Matcher disk = DISK.matcher(m.group(3));
		switch (verb) {
			case "CREATE":
				if (exists(db))
					throw new SQLException("Database '" + db + "' already exists. Choose a different database name.", "S0001", 1801);
				open(db, user, password, false).close();
				break;
			case "DROP":
				if (!exists(db)) {
					if (IF_EXISTS.matcher(sql).matches())
						break;
					throw new SQLException("Cannot drop the database '" + db + "', because it does not exist or you do not have permission.", "S0001", 3701);
				}
				try (Connection c = open(db, user, password, true); Statement st = c.createStatement()) {
					endOtherSessions(st);
					st.execute("DROP ALL OBJECTS DELETE FILES");
				}
				break;
			case "ALTER":
				if (!exists(db))
					throw new SQLException("Database '" + db + "' does not exist.", "S0001", 911);
				// Only existence is checked; the options of ALTER DATABASE are ignored, unlike SQL
				// Server.
				break;
			case "BACKUP":
				if (!disk.find())
					throw new SQLException("BACKUP DATABASE needs TO DISK='file'.");
				// The backup is an H2 script, not a SQL Server backup file, so SQL Server cannot
				// restore it.
				try (Connection c = open(db, user, password, true); PreparedStatement st = c.prepareStatement("SCRIPT TO ?")) {
					File file = backup(disk.group(1).replace("''", "'"));
					file.getAbsoluteFile().getParentFile().mkdirs();
					st.setString(1, file.getAbsolutePath());
					st.execute();
				}
				break;
			case "RESTORE":
				if (!disk.find())
					throw new SQLException("RESTORE DATABASE needs FROM DISK='file'.");
				File file = backup(disk.group(1).replace("''", "'")).getAbsoluteFile();
				if (!file.isFile())
					throw new SQLException("Cannot open backup device '" + file + "'.", "S0001", 3201);
				restore(db.equalsIgnoreCase(current) ? caller : open(db, user, password, false), !db.equalsIgnoreCase(current), file);
				break;
		}
		return true;
	}

	/**
	 * RESTORE: the database replaced whole by the backup, or left as it was when the backup does not run. The other
	 * sessions are ended and no new one gets in until it is done (H2's exclusive mode), so none re-creates objects
	 * in between; the database as it was is kept in a script that is run again when the backup fails.
	 */
	private static void restore(Connection c, boolean close, File file) throws SQLException {
		File before = data("restore" + System.nanoTime() + ".sql");
		try (Statement st = c.createStatement()) {
			st.execute("SET EXCLUSIVE 2");
			try {
				runScript(c, "SCRIPT TO ?", before);
				try {
					st.execute("DROP ALL OBJECTS");
					runScript(c, "RUNSCRIPT FROM ?", file);
				} catch (SQLException e) {
					st.execute("DROP ALL OBJECTS");
					runScript(c, "RUNSCRIPT FROM ?", before);
					throw e;
				}
			} finally {
				st.execute("SET EXCLUSIVE 0");
				before.delete();
				st.execute("SET SCHEMA dbo");
			}
		} finally {
			if (close)
				c.close();
		}
	}

	private static void runScript(Connection c, String sql, File file) throws SQLException {
		try (PreparedStatement st = c.prepareStatement(sql)) {
			st.setString(1, file.getPath());
			st.execute();
		}
	}

	/** Ends every other session on the database, as the kill loop over sysprocesses does. */
	private static void endOtherSessions(Statement st) throws SQLException {
		st.execute("SELECT ABORT_SESSION(SESSION_ID) FROM INFORMATION_SCHEMA.SESSIONS WHERE SESSION_ID <> SESSION_ID()");
	}

	/** Rewrites Transact-SQL that H2 does not take into H2's form; the rest goes through as it is. */
	static String translate(String sql, String db) throws SQLException {
		// USE statements are dropped, so the connection stays on its database where SQL Server
		// would switch.
		sql = USE.matcher(sql).replaceAll("");
		sql = outsideLiterals(sql, "(?i)(?<![\\[.\\w\"])interval\\b(?!\\s*\\()", "[interval]");
		sql = outsideLiterals(sql, "(?i)(?<![\\w.])0x([0-9a-f]*)\\b", "X'$1'");
		sql = sql.replaceAll("(?i)@@identity", "SCOPE_IDENTITY()");
		sql = sql.replaceAll("(?i)\\bdeclare\\s+@\\w+\\s+\\w+(?:\\s*,\\s*@\\w+\\s+\\w+)*\\s*;?", "");
		sql = sql.replaceAll("(?i)\\bselect\\s+(@\\w+)\\s*=\\s*([^;]*)", "SET $1 = (SELECT $2)");
		for (String aliased = selectAlias(sql); aliased != null; aliased = selectAlias(sql))
			sql = aliased;
		sql = IF_EXISTS_INSERT.matcher(sql).replaceAll(
				"SET @if_exists = EXISTS$1; INSERT INTO $3 SELECT $4 WHERE NOT @if_exists; SELECT CASE WHEN @if_exists THEN $2 ELSE $5 END");
		sql = outsideLiterals(sql, "(?i)\\)\\s+(?=SELECT\\s+(?:SCOPE_IDENTITY\\(\\)|-?\\d+)\\s*(?:$|;)|SET\\s+@|INSERT\\s+INTO\\s+\\w+\\s*\\([^)]*\\)\\s*VALUES)", "); ");
		sql = outsideLiterals(sql, "(?i)\\)[ \\t]*\\n(?=SELECT\\s)", ");\n");
		sql = outsideLiterals(sql, "(?i)(?<=\\w)\\s+(?=DELETE\\s+\\w+\\s+WHERE\\b)", "; ");
		// A fixed loopback address, where SQL Server gives the server address of the connection.
		sql = sql.replaceAll("(?i)CONNECTIONPROPERTY\\s*\\(\\s*'local_net_address'\\s*\\)", "'127.0.0.1'");
		sql = sql.replaceAll("(?i)serverproperty\\s*\\(\\s*'productversion'\\s*\\)", "'10.50.1600.1'");
		if (sql.toLowerCase().matches("(?s).*serverproperty\\s*\\(\\s*'machinename'\\s*\\).*")) {
			String host;
			try {
				host = InetAddress.getLocalHost().getHostName();
			} catch (Exception e) {
				host = "localhost";
			}
			sql = sql.replaceAll("(?i)serverproperty\\s*\\(\\s*'MachineName'\\s*\\)", Matcher.quoteReplacement(quote(host)));
		}
		if (sql.toLowerCase().contains("sys.databases")) {
			StringBuilder values = new StringBuilder("('master')");
			File[] files = data("").listFiles((d, n) -> n.endsWith(".mv.db") && !n.equals("master.mv.db"));
			for (File f : files == null ? new File[0] : files)
				values.append(", (").append(quote(f.getName().substring(0, f.getName().length() - 6))).append(")");
			// Only a name column, for master and each database file; SQL Server's sys.databases
			// has many more.
			sql = sql.replaceAll("(?i)\\bsys\\.databases\\b", Matcher.quoteReplacement("(SELECT * FROM (VALUES " + values + ") d(name))"));
		}
		if (sql.toLowerCase().matches("(?s).*(?<![.\\w])sysfiles\\b.*")) {
			String data = data(db + ".mv.db").getPath(), log = data(db + "_log.ldf").getPath();
			String rows = "(" + quote(db) + ", " + quote(data) + ", " + (new File(data).length() / 8192) + "), ("
					+ quote(db + "_log") + ", " + quote(log) + ", " + (new File(log).length() / 8192) + ")";
			sql = sql.replaceAll("(?i)(?<![.\\w])sysfiles\\b", Matcher.quoteReplacement("(SELECT * FROM (VALUES " + rows + ") f(name, filename, size))"));
		}
		Matcher m = EXEC.matcher(sql);
		StringBuilder out = new StringBuilder();
		while (m.find()) {
			List<String> args = new ArrayList<>();
			for (String arg : splitArguments(m.group(3)))
				args.add(BARE_WORD.matcher(arg).matches() && !arg.equalsIgnoreCase("NULL") ? quote(arg) : arg);
			m.appendReplacement(out, Matcher.quoteReplacement(m.group(1) + "CALL " + m.group(2) + "(" + String.join(", ", args) + ")"));
		}
		m.appendTail(out);
		return out.toString();
	}

	/**
	 * The first select-list item written "name = expression" (SQL Server's alias form, e.g.
	 * [user]=(SELECT COUNT(*) ...)) rewritten as "expression AS name"; null when there is none.
	 */
	private static String selectAlias(String sql) {
		Matcher select = Pattern.compile("(?i)(?<![\\w@])SELECT\\b").matcher(sql);
		int n = sql.length();
		for (int from = 0; select.find(from); from = select.end()) {
			if (insideLiteral(sql, select.start()))
				continue;
			int item = select.end(), depth = 0;
			for (int i = item; i <= n; i++) {
				char c = i < n ? sql.charAt(i) : ';';
				boolean end = c == ';' || (c == ')' && depth == 0) || (depth == 0 && !Character.isLetterOrDigit(sql.charAt(i - 1))
						&& SELECT_LIST_END.matcher(sql).region(i, n).lookingAt());
				if (end || (c == ',' && depth == 0)) {
					Matcher alias = SELECT_ALIAS.matcher(sql).region(item, i);
					if (alias.matches())
						return sql.substring(0, item) + alias.group(1) + alias.group(3).trim() + " AS " + alias.group(2).replaceAll("^'(.*)'$", "[$1]")
								+ (end ? " " : "") + sql.substring(i);
					if (end)
						break;
					item = i + 1;
				} else if (c == '(') {
					depth++;
				} else if (c == ')') {
					depth--;
				} else if (c == '\'' || c == '[') {
					int close = sql.indexOf(c == '[' ? ']' : '\'', i + 1);
					while (c == '\'' && close >= 0 && close + 1 < n && sql.charAt(close + 1) == '\'')
						close = sql.indexOf('\'', close + 2);
					i = close < 0 ? n - 1 : close;
				}
			}
		}
		return null;
	}

	private static boolean insideLiteral(String sql, int at) {
		boolean inside = false;
		for (int i = 0; i < at; i++)
			if (sql.charAt(i) == '\'')
				inside = !inside;
		return inside;
	}

	/** Replaces regex by replacement in the text outside the '...' literals of sql. */
	private static String outsideLiterals(String sql, String regex, String replacement) {
		StringBuilder out = new StringBuilder();
		Matcher literal = Pattern.compile("'(?:[^']|'')*+'").matcher(sql);
		int from = 0;
		while (literal.find()) {
			out.append(sql.substring(from, literal.start()).replaceAll(regex, replacement)).append(literal.group());
			from = literal.end();
		}
		return out.append(sql.substring(from).replaceAll(regex, replacement)).toString();
	}

	/** The statements of a batch: its text cut at the semicolons outside '...' literals. */
	private static List<String> split(String sql) {
		List<String> parts = new ArrayList<>();
		Matcher m = Pattern.compile("(?:[^;']++|'(?:[^']|'')*+')++").matcher(sql);
		while (m.find())
			if (!m.group().trim().isEmpty())
				parts.add(m.group());
		return parts;
	}

	/** The comma-separated arguments of an EXEC, commas inside quotes kept. */
	private static List<String> splitArguments(String text) {
		List<String> args = new ArrayList<>();
		StringBuilder arg = new StringBuilder();
		boolean quoted = false;
		for (char c : text.toCharArray()) {
			if (c == '\'')
				quoted = !quoted;
			if (c == ',' && !quoted) {
				args.add(arg.toString().trim());
				arg.setLength(0);
			} else {
				arg.append(c);
			}
		}
		if (!arg.toString().trim().isEmpty() || !args.isEmpty())
			args.add(arg.toString().trim());
		return args;
	}

	private static String unquote(String name) {
		return name.startsWith("[") ? name.substring(1, name.length() - 1) : name;
	}

	private static String quote(String value) {
		return "'" + value.replace("'", "''") + "'";
	}

	/** sp_spaceused: the size of the database. */
	public static ResultSet spSpaceused(Connection c) throws SQLException {
		PreparedStatement st = c.prepareStatement("SELECT DATABASE() database_name, ? database_size, '0.00 MB' [unallocated space]");
		st.setString(1, String.format("%.2f MB", data(c.getCatalog() + ".mv.db").length() / 1048576.0));
		return st.executeQuery();
	}

	/** sp_spaceused 'table': the rows of one table. */
	public static ResultSet spSpaceused(Connection c, String table) throws SQLException {
		if (table == null) // H2 asking for the columns only
			table = "(SELECT 1 x) t WHERE 1=0";
		else if (!table.matches("\\[?[\\w.]+\\]?"))
			throw new SQLException("The object '" + table + "' does not exist in database.");
		// The sizes are always '0 KB', unlike SQL Server, which reports the table's space.
		PreparedStatement st = c.prepareStatement("SELECT ? name, CAST(COUNT(*) AS VARCHAR) [rows], '0 KB' reserved, '0 KB' data,"
				+ " '0 KB' index_size, '0 KB' unused FROM " + table);
		st.setString(1, unquote(table));
		return st.executeQuery();
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		// No properties are described, unlike the Microsoft driver.
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		// A fixed number here; the Microsoft driver reports its own release.
		return 10;
	}

	public int getMinorVersion() {
		return 50;
	}

	public boolean jdbcCompliant() {
		// False here; the Microsoft driver reports true.
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		// The Microsoft driver returns its logger; this stub throws.
		throw new SQLFeatureNotSupportedException();
	}
}
