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
	int dBQueryTableCount(String sql);
	/**
	 * Returns the result as rows of string cells, so callers parse numbers and dates themselves.
	 */
	String[][] dBQuery(String sql);
}
