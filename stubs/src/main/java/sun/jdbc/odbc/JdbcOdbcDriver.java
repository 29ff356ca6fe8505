/*
 * Stand-in for the JDK's JDBC-ODBC bridge driver (sun.jdbc.odbc.JdbcOdbcDriver), which the code loads
 * by name for "jdbc:odbc:<dsn>": it is the SQL Server stand-in, which takes both URL forms.
 */
package sun.jdbc.odbc;

import com.microsoft.sqlserver.jdbc.SQLServerDriver;

public class JdbcOdbcDriver extends SQLServerDriver {
}
