package com.zaldatro.nms.db;

/**
 * Database access as seen by this package. Every query is a raw SQL string, such as one built by
 * DbSql.
 */
public interface DbDrivable {
	/**
	 * Returns a count for the given SQL. How that count is worked out belongs to the
	 * implementation.
	 */
	default int dBQueryTableCount(String sql) {
		return dbQueryRowCount(sql);
	}
	/**
	 * Returns the result as rows of string cells, so callers parse numbers and dates themselves.
	 */
	default String[][] dBQuery(String sql) {
		return dbQuery(sql);
	}
	/** Rows of string cells, the column header first; null when nothing is found. */
	String[][] dbQuery(String sql);
	/** Row count of "SELECT count(*) FROM " + fromSql. */
	int dbQueryRowCount(String fromSql);
	/** Row count of the whole table. */
	int dbTableRowCount(String tableName);
}
