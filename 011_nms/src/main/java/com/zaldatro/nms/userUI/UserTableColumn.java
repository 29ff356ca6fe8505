/*
 * Describes one table column: its header text, value class and whether it is editable, with
 * predefined static instances for the row-number, client-session, alarm-log and trap-log tables.
 * These instances are shared constants with public non-final fields, so a change to a field is
 * seen by every table that uses it. toString returns the header text, and UserTable compares
 * column names against COLUMN_rowNo's text to spot a row-number column.
 */
package com.zaldatro.nms.userUI;

import com.zaldatro.nms.language.Language;

public class UserTableColumn {
	/**
	 * Columns built with only a name default to String values, and isEditable defaults to false.
	 */
	public Class<?> classType = String.class;
	public String langName;
	public boolean isEditable;
	
	/* CONFIGURE--:用于表格首列的行号列名 */
	public static final UserTableColumn COLUMN_rowNo = new UserTableColumn(Language.No, Integer.class, false);
	/* *CLIENTSESSION--:客户端会话的表格 */
	public static final UserTableColumn ClientSession_username = new UserTableColumn(Language.Username);
	public static final UserTableColumn ClientSession_from = new UserTableColumn(Language.From1);
	/**
	 * The header text is joined once, when the class initializes, as Time2 + " (" + Min + ")".
	 */
	public static final UserTableColumn ClientSession_time = new UserTableColumn(Language.Time2 + " (" + Language.Min + ")");
	/* *ALARMLOG--:告警日志信息的表格 */
	public static final UserTableColumn AlarmLog_ack = new UserTableColumn(Language.Ack, Boolean.class, true);
	public static final UserTableColumn AlarmLog_address = new UserTableColumn(Language.Address1);
	public static final UserTableColumn AlarmLog_device = new UserTableColumn(Language.Device);
	/**
	 * A single space gives a header that looks empty.
	 */
	public static final UserTableColumn AlarmLog_icon = new UserTableColumn(" ");
	public static final UserTableColumn AlarmLog_location = new UserTableColumn(Language.Location);
	public static final UserTableColumn AlarmLog_message = new UserTableColumn(Language.Message);
	public static final UserTableColumn AlarmLog_severity = new UserTableColumn(Language.Severity);
	public static final UserTableColumn AlarmLog_time = new UserTableColumn(Language.Time2);
	/* *TRAPLOG--:Trap日志信息的表格 */
	public static final UserTableColumn TrapLog_ack = new UserTableColumn(Language.Ack, Boolean.class, true);
	public static final UserTableColumn TrapLog_address = new UserTableColumn(Language.Address1);
	public static final UserTableColumn TrapLog_device = new UserTableColumn(Language.Device);
	public static final UserTableColumn TrapLog_icon = new UserTableColumn(" ");
	public static final UserTableColumn TrapLog_message = new UserTableColumn(Language.Message);
	public static final UserTableColumn TrapLog_time = new UserTableColumn(Language.Time2);
	
	/**
	 * Leaves langName null, so toString returns null.
	 */
	public UserTableColumn() {
	}
	
	public UserTableColumn(String langName) {
		this.langName = langName;
	}

	public UserTableColumn(String langName, Class<?> classType, boolean isEditable) {
		this.classType = classType;
		this.langName = langName;
		this.isEditable = isEditable;
	}
	
	public String toString() {
		return langName;
	}
}
