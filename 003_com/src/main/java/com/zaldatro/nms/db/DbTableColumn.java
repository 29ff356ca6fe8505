/*
 * Describes one database column by its DB name, display name and flags, and keeps a static
 * registry of columns per category table so a column can be found later from its DB name. The
 * three-, five- and six-argument constructors add the new instance to that registry, and lookups
 * lowercase the key, so matching ignores case. DbTableModel looks up each fetched DB column name
 * here and shows only the columns it finds.
 */
package com.zaldatro.nms.db;

import com.zaldatro.nms.UserTableColumn;

import java.util.HashMap;

/**
 * DbTable column information</br>
 * DbName, classType, editable, sortable, language;</br>
 */
@SuppressWarnings("serial")
public class DbTableColumn extends UserTableColumn{
	/**
	 * Category table name to (lowercased DB column name to column). A later column registered
	 * under the same pair replaces the earlier one.
	 */
	private static HashMap<String, HashMap<String, DbTableColumn>> HM_LANGUAGE_COLUMN =
		new HashMap<String, HashMap<String, DbTableColumn>>();
	public String dbName;
	
	/**
	 * Defaults to true. Only the six-argument constructor takes it as a parameter.
	 */
	public boolean isSortable = true;
	
	public DbTableColumn(String dbName){
		this.dbName = dbName;
	}
	public DbTableColumn(String dbName, String langName){
		this.dbName = dbName;
		this.langName = langName;
	}
	/**
	 * 
	 * @param dbName
	 * @param langName
	 * @param categoryTableName:
	 *  table name, to categorize;
	 *  otherwise, there may be same column if more tables.
	 */
	public DbTableColumn(String dbName, String langName, String categoryTableName){
		this.dbName = dbName;
		this.langName = langName;
		addLangTableColumn(categoryTableName, dbName);
	}
	public DbTableColumn(String dbName, String langName, Class<?> classType, boolean isEditable,
			String categoryTableName){
		this(dbName, langName, categoryTableName);
		this.classType = classType;
		this.isEditable = isEditable;
	}
	public DbTableColumn(String dbName, String langName, Class<?> classType, boolean isEditable,
			boolean isSortable, String categoryTableName){
		this(dbName, langName, categoryTableName);
		this.classType = classType;
		this.isEditable = isEditable;
		this.isSortable = isSortable;
	}
	public String toString(){
		return "["+dbName+"]";
	}
	
	private void addLangTableColumn(String categoryTableName, String key){
		HashMap<String, DbTableColumn> hmTableColumns =
			HM_LANGUAGE_COLUMN.get(categoryTableName);
		
		if(hmTableColumns == null){
			hmTableColumns = new HashMap<String, DbTableColumn>();	
			HM_LANGUAGE_COLUMN.put(categoryTableName, hmTableColumns);
		}
		// This must match the lowercasing in getLangTableColumn: "UserName" is stored as
		// "username" and is found by "USERNAME".
		key = key.toLowerCase();
		hmTableColumns.put(key, this);
	}
	public static DbTableColumn getLangTableColumn(String categoryTableName, String key){
		HashMap<String, DbTableColumn> hmTableColumns =
			HM_LANGUAGE_COLUMN.get(categoryTableName);
		// An unknown category gives null, the same as an unknown column.
		if(hmTableColumns != null){
			return hmTableColumns.get(key.toLowerCase());
		}
		return null;
	}
}
