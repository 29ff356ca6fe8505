package com.zaldatro.nms;

import com.zaldatro.nms.language.Language;

/**
 * Column descriptors for the user tables: each holds a display name, the value class a JTable uses
 * to pick its renderer, and whether cells can be edited. The static constants are shared instances
 * for the alarm-log and trap-log tables. Because equals is not overridden, they are matched by
 * identity.
 */
public class UserTableColumn {
	public static final UserTableColumn COLUMN_rowNo = new UserTableColumn(Language.No, Integer.class, false);
	
	public static final UserTableColumn AlarmLog_ack = new UserTableColumn(Language.Ack, Boolean.class, true);
	/**
	 * The blank header keeps the icon column untitled.
	 */
	public static final UserTableColumn AlarmLog_icon = new UserTableColumn(" ");
	public static final UserTableColumn AlarmLog_time = new UserTableColumn(Language.Time2);
	public static final UserTableColumn AlarmLog_device = new UserTableColumn(Language.Device);
	public static final UserTableColumn AlarmLog_address = new UserTableColumn(Language.Address1);
	public static final UserTableColumn AlarmLog_location = new UserTableColumn(Language.Location);
	public static final UserTableColumn AlarmLog_severity = new UserTableColumn(Language.Severity);
	public static final UserTableColumn AlarmLog_message = new UserTableColumn(Language.Message);
	
	
	public static final UserTableColumn TrapLog_ack = new UserTableColumn(Language.Ack, Boolean.class, true);
	public static final UserTableColumn TrapLog_icon = new UserTableColumn(" ");
	public static final UserTableColumn TrapLog_time = new UserTableColumn(Language.Time2);
	public static final UserTableColumn TrapLog_device = new UserTableColumn(Language.Device);
	public static final UserTableColumn TrapLog_address = new UserTableColumn(Language.Address1);
	public static final UserTableColumn TrapLog_message = new UserTableColumn(Language.Message);
	

	/**
	 * New columns default to String values and are not editable.
	 */
	public Class<?> classType =String.class;
	public String langName;
	public boolean isEditable;
	
	/**
	 * Leaves langName null, so toString and the column header are null until it is set.
	 */
	public UserTableColumn() {}
	public UserTableColumn(String langName) {
		this.langName =langName;
	}
	public UserTableColumn(String langName,  Class<?> classType, boolean isEditable) {
		this.classType =classType;
		this.langName =langName;
		this.isEditable= isEditable;
	}
	
   @Override
   public String toString() {
      return langName;
   }
}
