/*
 * Stand-in for Microsoft's sqlcmd utility (run as stubs/bin/sqlcmd): "-U user -P password -S server
 * [-d database] -Q "query"" or "-i file". It runs the query, or the file's batches (ended by lines
 * "GO"), through the SQL Server stand-in (SQLServerDriver). As sqlcmd does without -b, it prints
 * result rows, "(n rows affected)" and error messages ("Msg n, Level 16, ...") on standard output
 * and exits with 0; it exits with 1 when it cannot connect or read the file.
 */
package com.microsoft.sqlserver.jdbc;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class Sqlcmd {

	public static void main(String[] args) throws Exception {
		String user = "sa", password = "", server = "127.0.0.1", db = null, query = null, file = null;
		for (int i = 0; i + 1 < args.length; i += 2) {
			switch (args[i]) {
				case "-U": user = args[i + 1]; break;
				case "-P": password = args[i + 1]; break;
				case "-S": server = args[i + 1]; break;
				case "-d": db = args[i + 1]; break;
				case "-Q": query = args[i + 1]; break;
				case "-i": file = args[i + 1]; break;
				default:
					System.out.println("Sqlcmd: '" + args[i] + "': Unknown Option. Enter '-?' for help.");
					System.exit(1);
			}
		}
		PrintStream out = System.out;
		List<String> batches = new ArrayList<>();
		try {
			if (query != null) {
				batches.add(query);
			} else if (file != null) {
				StringBuilder batch = new StringBuilder();
				for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
					if (line.trim().equalsIgnoreCase("GO")) {
						batches.add(batch.toString());
						batch.setLength(0);
					} else {
						batch.append(line).append('\n');
					}
				}
				batches.add(batch.toString());
			}
		} catch (Exception e) {
			out.println("Sqlcmd: '" + file + "': Invalid filename.");
			System.exit(1);
		}
		Connection connection;
		try {
			connection = DriverManager.getConnection("jdbc:sqlserver://" + server + (db == null ? "" : ";databaseName=" + db), user, password);
		} catch (SQLException e) {
			out.println("Sqlcmd: Error: SQL Server stand-in : " + e.getMessage());
			System.exit(1);
			return;
		}
		try (Statement st = connection.createStatement()) {
			for (String batch : batches) {
				if (batch.trim().isEmpty())
					continue;
				try {
					for (boolean rows = st.execute(batch);; rows = st.getMoreResults()) {
						if (rows) {
							print(st.getResultSet(), out);
						} else if (st.getUpdateCount() >= 0) {
							// Only batches starting with INSERT, UPDATE or DELETE print a count;
							// sqlcmd prints one per statement.
							if (batch.trim().matches("(?is)(INSERT|UPDATE|DELETE)\\b.*"))
								out.println("(" + st.getUpdateCount() + " rows affected)");
						} else {
							break;
						}
					}
				} catch (SQLException e) {
					out.println("Msg " + e.getErrorCode() + ", Level 16, State 1, Server " + server + ", Line 1");
					out.println(e.getMessage());
				}
			}
		}
		connection.close();
		out.flush();
		System.exit(0);
	}

	private static void print(ResultSet rs, PrintStream out) throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		StringBuilder head = new StringBuilder(), line = new StringBuilder();
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			// One space between columns, where sqlcmd pads each to its width.
			head.append(i > 1 ? " " : "").append(meta.getColumnLabel(i));
			line.append(i > 1 ? " " : "").append("-".repeat(Math.max(1, meta.getColumnLabel(i).length())));
		}
		out.println(head);
		out.println(line);
		int count = 0;
		while (rs.next()) {
			StringBuilder row = new StringBuilder();
			for (int i = 1; i <= meta.getColumnCount(); i++)
				row.append(i > 1 ? " " : "").append(rs.getString(i) == null ? "NULL" : rs.getString(i));
			out.println(row);
			count++;
		}
		out.println();
		out.println("(" + count + " rows affected)");
	}
}
