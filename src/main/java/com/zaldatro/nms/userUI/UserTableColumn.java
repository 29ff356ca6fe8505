/*
 * Describes one table column by its header text, the class of its cell values and whether its
 * cells can be edited. It also offers a shared static instance for each column of the
 * application's tables, and tables are assembled from these instances, as GlobalAgentTable does
 * with its select, device and address columns. The class does not override equals, so columns
 * compare by identity: AlarmLog_device and PmParam_device share a header text yet remain distinct
 * columns. toString yields the header text.
 */
package com.zaldatro.nms.userUI;

import com.zaldatro.nms.language.Language;

public class UserTableColumn {
	
	/**
	 * Columns built with only a header keep the String default here and stay not editable.
	 */
	public Class<?> classType = String.class;
	public String langName;
	/**
	 * The fields are public and each constant is shared by every table that uses it, so changing
	 * one changes it everywhere.
	 */
	public boolean isEditable;
	
	/**
	 * This is the only Integer-typed column among these constants.
	 */
	public final static UserTableColumn COLUMN_rowNo = new UserTableColumn(Language.No, Integer.class, false);
	/**
	 * Its header is the literal selectItem rather than a Language text; together with TrapLog_ack
	 * it is one of only two editable, Boolean-valued columns.
	 */
	public final static UserTableColumn COLUMN_selectItem = new UserTableColumn("selectItem", Boolean.class, true);
	
	// Client Session columns
	public final static UserTableColumn ClientSession_username = new UserTableColumn(Language.Username);
	public final static UserTableColumn ClientSession_from = new UserTableColumn(Language.From1);
	/**
	 * The minutes suffix is joined into the header once, when this class initializes; like every
	 * header here, it keeps the Language values read at that moment.
	 */
	public final static UserTableColumn ClientSession_time = new UserTableColumn(Language.Time2 + " (" + Language.Min + ")");
	
	// Alarm Log columns
	public final static UserTableColumn AlarmLog_icon = new UserTableColumn(" ");
	public final static UserTableColumn AlarmLog_severity = new UserTableColumn(Language.Severity);
	public final static UserTableColumn AlarmLog_address = new UserTableColumn(Language.Address1);
	public final static UserTableColumn AlarmLog_location = new UserTableColumn(Language.Location);
	public final static UserTableColumn AlarmLog_device = new UserTableColumn(Language.Device);
	public final static UserTableColumn AlarmLog_time = new UserTableColumn(Language.Time2);
	public final static UserTableColumn AlarmLog_message = new UserTableColumn(Language.Message);
	public final static UserTableColumn AlarmLog_Model = new UserTableColumn(Language.Model);	
	
	// Performance Parameter columns
	public final static UserTableColumn PmParam_device = new UserTableColumn(Language.Device);
	public final static UserTableColumn PmParam_address = new UserTableColumn(Language.Address1);
	public final static UserTableColumn PmParam_type = new UserTableColumn(Language.Type1);
	public final static UserTableColumn PmParam_location = new UserTableColumn(Language.Location);
	public final static UserTableColumn PmParam_param = new UserTableColumn(Language.Parameter);
	public final static UserTableColumn PmParam_Interface = new UserTableColumn(Language.Interface);
	public final static UserTableColumn PmParam_value = new UserTableColumn(Language.Value);
	public final static UserTableColumn PmParam_time = new UserTableColumn(Language.Time2);	
	public final static UserTableColumn PmParam_sn = new UserTableColumn(Language.SerialNumber);
	public final static UserTableColumn PmParam_timeStamp = new UserTableColumn(Language.TimeStamp);
	
	// Sync Time columns
	public final static UserTableColumn SyncTime_address = new UserTableColumn(Language.Address1);
	public final static UserTableColumn SyncTime_device = new UserTableColumn(Language.Device);
	public final static UserTableColumn SyncTime_mode = new UserTableColumn(Language.Mode);

	// Time panel columns: device, address, device type, device time and apply status
	public final static UserTableColumn Time_device = new UserTableColumn(Language.Device);
	public final static UserTableColumn Time_address = new UserTableColumn(Language.Address1);
	public final static UserTableColumn Time_type = new UserTableColumn(Language.Type);
	public final static UserTableColumn Time_time = new UserTableColumn(Language.Time2);
	public final static UserTableColumn Time_apply = new UserTableColumn(Language.Apply);
	
	// Trap Log columns
	public final static UserTableColumn TrapLog_ack = new UserTableColumn(Language.Ack, Boolean.class, true);
	public final static UserTableColumn TrapLog_icon = new UserTableColumn(" ");
	public final static UserTableColumn TrapLog_address = new UserTableColumn(Language.Address1);
	public final static UserTableColumn TrapLog_device = new UserTableColumn(Language.Device);
	public final static UserTableColumn TrapLog_time = new UserTableColumn(Language.Time2);
	public final static UserTableColumn TrapLog_message = new UserTableColumn(Language.Message);

	// Inventory columns
	public final static UserTableColumn Inventory_Device = new UserTableColumn(Language.Device);
	public final static UserTableColumn Inventory_Type = new UserTableColumn(Language.Type3);
	public final static UserTableColumn Inventory_OnNum = new UserTableColumn(Language.Online);
	public final static UserTableColumn Inventory_OffNum = new UserTableColumn(Language.Offline);
	public final static UserTableColumn Inventory_TotalNum = new UserTableColumn(Language.Total);
	
	// Upgrade columns
	public final static UserTableColumn Upgrade_address = new UserTableColumn(Language.Address1);
	public final static UserTableColumn Upgrade_device = new UserTableColumn(Language.Device);
	public final static UserTableColumn Upgrade_version = new UserTableColumn(Language.Version);
	public final static UserTableColumn Upgrade_currentVersion = new UserTableColumn(Language.CurrentVersion);
	public final static UserTableColumn Upgrade_previousVersion = new UserTableColumn(Language.PreviousVersion);
	public final static UserTableColumn Upgrade_status = new UserTableColumn(Language.Status4);	
	public final static UserTableColumn Upgrade_type = new UserTableColumn(Language.Type1);
	public final static UserTableColumn Upgrade_location = new UserTableColumn(Language.Location);
	public final static UserTableColumn Upgrade_time = new UserTableColumn(Language.Time2);
	public final static UserTableColumn Upgrade_command = new UserTableColumn(Language.Command);


	/**
	 * Leaves langName null, so toString returns null until a caller sets it.
	 */
	public UserTableColumn() {
	}

	public UserTableColumn(String langName) {
		this.langName = langName;
	}
	
	/**
	 * classType is stored as given; nothing here checks it for null or against the actual cell
	 * values.
	 */
	public UserTableColumn(String langName, Class<?> classType, boolean isEditable) {
		this.classType = classType;
		this.langName = langName;
		this.isEditable = isEditable;
	}
	
	@Override
	public String toString() {
		return this.langName;
	}
}
