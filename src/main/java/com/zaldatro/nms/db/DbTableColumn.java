/*
 * Describes a table column by database name and display language name. It keeps a static registry
 * of columns per category table, keyed by lowercased database name. Constructors given a category
 * table register the column themselves. getLangTableColumn looks a column up and, for pairs listed
 * in DbSql.ColumnEditableByRole, resets its editability from the current user's alarm privilege.
 */
package com.zaldatro.nms.db;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.userUI.UserTableColumn;

import java.util.HashMap;

public class DbTableColumn extends UserTableColumn
{
	/**
	 * The outer key is the category table name, matched case-sensitively, and the inner key is the
	 * lowercased dbName. A later column with the same table and name replaces the earlier one.
	 */
	private static HashMap<String, HashMap<String, DbTableColumn>> HM_LANGUAGE_COLUMN = 
																							new HashMap<String, HashMap<String, DbTableColumn>>();
	public String dbName;
	public boolean isSortable = true;
	
	public DbTableColumn(String dbName)
	{
		this.dbName = dbName;
	}
	
	public DbTableColumn(String dbName, String langName)
	{
		this.dbName = dbName;
		this.langName = langName;
	}
	
	public DbTableColumn(String dbName, String langName, String categoryTableName)
	{
		this.dbName = dbName;
		this.langName = langName;
		
		addLangTableColumn(categoryTableName, dbName);
	}
	
	public DbTableColumn(String dbName, String langName, Class<?> classType, boolean isEditable,
																												String categoryTableName)
	{
		// classType and isEditable are set after the delegated constructor has registered this
		// object, so the registry sees the final values.
		this(dbName, langName, categoryTableName);
		
		this.classType = classType;
		this.isEditable = isEditable;
	}
	
	public DbTableColumn(String dbName, String langName, Class<?> classType, boolean isEditable,
																	boolean isSortable, String categoryTableName)
	{
		this(dbName, langName, categoryTableName);
		
		this.classType = classType;
		this.isEditable = isEditable;
		this.isSortable = isSortable;
	}
	
	@Override
	public String toString()
	{
		return "[" + dbName + "]";
	}
	
	private void addLangTableColumn(String categoryTableName, String key)
	{
		HashMap<String, DbTableColumn> hmTableColumns = HM_LANGUAGE_COLUMN.get(categoryTableName);
		if(hmTableColumns == null)
		{
			hmTableColumns = new HashMap<String, DbTableColumn>();
			HM_LANGUAGE_COLUMN.put(categoryTableName, hmTableColumns);
		}
		
		key = key.toLowerCase();
		hmTableColumns.put(key, this);
	}
	
	public static DbTableColumn getLangTableColumn(String categoryTableName, String key)
	{
		HashMap<String, DbTableColumn> hmTableColumns = HM_LANGUAGE_COLUMN.get(categoryTableName);
		if(hmTableColumns != null)
		{
			// When the table is registered but the key is not, column is null.
			DbTableColumn column = hmTableColumns.get(key.toLowerCase());
			// For columns listed in ColumnEditableByRole, editability is reset on every
			// lookup from the current user's alarm role.
			for(String[] pair : DbSql.ColumnEditableByRole)
			{
				if(pair[0].equals(categoryTableName) && pair[1].equalsIgnoreCase(key))
				{
					column.isEditable = ClientFrame.getWorker().isPrivilegeAlarm();
					break;
				}
			}
			
			return column;
		}
		
		// Returns null when nothing is registered under categoryTableName.
		return null;
	}
}
