/*
 * Concrete NMSParamManageEvent that the event value factory instantiates while unmarshalling. It
 * also holds shared codes for slot selection, restore modes and copy modes, and the relative
 * directory for parameter backups.
 */
package com.zaldatro.nms.servant;

import java.io.File;

/**
 * 数据实现
 *
 */
public class NMSParamManageEventImpl
    extends NMSParamManageEvent
{
	public static final int SAVE_SLOTID_ALL = 100;//所有从板
	public static final int RESTORE_FILE = 0;//还原备份文件
	public static final int RESTORE_ONE_TO_ALL = 1;//某框从板还原到所有
	public static final int RESTORE_CHECKED = 2;//还原指定的机盘
	public static final int RESTORE_SWITCH = 3;//某框从板还原到另外一个框的相同从板
	public static final int RESTORE_SYSTEM = 4;//某框从板系统指定架还原
	/**
	 * Copy codes reuse the numbers 0 and 1 that the restore codes also use, so a code's meaning
	 * depends on which operation reads it.
	 */
	public static final int COPY_ALL_SAME = 0;//位置相同拷贝
	public static final int COPY_CHECKED = 1;//指定机盘拷贝
	/**
	 * Relative path "backup" then "parameter", joined with the platform's separator, so it
	 * resolves against the working directory.
	 */
	public static final String PATH_PARAM = "backup" + File.separator + "parameter";
	
	public NMSParamManageEventImpl() {
		super();
	}

	/**
	 * Besides the message, this constructor sets paramFile to an empty byte array and
	 * switchConfigType to an empty string.
	 */
	public NMSParamManageEventImpl(String msg) {
		this.message = msg;
		this.paramFile = new String("").getBytes();
		this.switchConfigType = "";
	}
}
