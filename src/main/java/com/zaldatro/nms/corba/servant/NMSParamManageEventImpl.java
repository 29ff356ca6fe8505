/*
 * Concrete NMSParamManageEvent that also holds the operation codes for save, restore, copy and
 * configuration save/restore, plus the relative folder for parameter backups. The code groups
 * overlap: RESTORE_FILE and COPY_ALL_SAME are both 0, so a code has meaning only once its
 * operation is known. The default factory uses the no-argument constructor before _read fills the
 * fields. The message constructor gives the three added fields non-null values.
 */
package com.zaldatro.nms.corba.servant;

import java.io.File;

public class NMSParamManageEventImpl extends NMSParamManageEvent {
	public static final int SAVE_SYSTEM = 98;
	public static final int SAVE_SWITCH = 99;
	public static final int SAVE_SLOTID_ALL = 100;

	public static final int RESTORE_FILE = 0;
	public static final int RESTORE_ONE_TO_ALL = 1;
	public static final int RESTORE_CHECKED = 2;
	public static final int RESTORE_SWITCH = 3;
	public static final int RESTORE_SYSTEM = 4;

	public static final int COPY_ALL_SAME = 0;
	public static final int COPY_CHECKED = 1;

	public static final int SAVE_CONFIG_RUNNING = 200;
	public static final int SAVE_CONFIG_DEFAULT = 201;
	public static final int SAVE_CONFIG_STARTUP = 202;
	public static final int RESTORE_CONFIG_RUNNING = 203;
	public static final int RESTORE_CONFIG_STARTUP = 204;
	public static final int RESTORE_CONFIG_NEW = 205;
	public static final int RESTORE_CONFIG_REPLACE = 206;
	public static final int RESTORE_CONFIG_MERGE = 207;
	/**
	 * Relative path built with the platform separator, for example backup\parameter on Windows.
	 */
	public static final String PATH_PARAM = "backup" + File.separator
			+ "parameter";

	public NMSParamManageEventImpl() {

	}

	public NMSParamManageEventImpl(String message) {
		super();
		this.message = message;
		// Encoding an empty string yields a zero-length array in any charset.
		this.paramFile = new String("").getBytes();
		this.switchConfigType = "";
	}
}
