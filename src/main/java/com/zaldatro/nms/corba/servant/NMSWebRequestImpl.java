/*
 * Concrete NMSWebRequest whose constructor fills every field with empty, non-null values; it also
 * holds shared int codes and a backup path. The code groups overlap in value: RESTORE_FILE,
 * COPY_ALL_SAME and WEB_UPGRADE are all 0, so a code means something only together with the group
 * it came from. PATH_PARAM joins backup and parameter with the platform separator, giving
 * backup/parameter on Linux.
 */
package com.zaldatro.nms.corba.servant;

import java.io.File;

/**
 * Web设备请求数据的缺省实现类。
 */
public class NMSWebRequestImpl extends NMSWebRequest {

	/** 保存到flash */
	public static final int SAVE_SYSTEM = 98;
	/** 交换机 */
	public static final int SAVE_SWITCH = 99;
	/** 保存到flash的slotID */
	public static final int SAVE_SLOTID_ALL = 100;

	/** 恢复文件 */
	public static final int RESTORE_FILE = 0;
	/** 恢复一改多 */
	public static final int RESTORE_ONE_TO_ALL = 1;
	/** 恢复checked所选 */
	public static final int RESTORE_CHECKED = 2;
	/** 交换机 */
	public static final int RESTORE_SWITCH = 3;
	/** 恢复到flash */
	public static final int RESTORE_SYSTEM = 4;

	/** 从一个机框copy到所有相同型号机框 */
	public static final int COPY_ALL_SAME = 0;
	/** checked所选中的copy板卡 */
	public static final int COPY_CHECKED = 1;

	/** 保存交换机running-config */
	public static final int SAVE_CONFIG_RUNNING = 200;
	/** 回到默认配置 */
	public static final int SAVE_CONFIG_DEFAULT = 201;
	/** 写入startup-config  */
	public static final int SAVE_CONFIG_STARTUP = 202;
	
	/** 恢复交换机running-config */
	public static final int RESTORE_CONFIG_RUNNING = 203;
	/** 恢复交换机startup-config */
	public static final int RESTORE_CONFIG_STARTUP = 204;
	
	/** 覆盖(全部新配置) */
	public static final int RESTORE_CONFIG_NEW = 205;
	/** 取代(一对一) */
	public static final int RESTORE_CONFIG_REPLACE = 206;
	/** 合并(普通替换) */
	public static final int RESTORE_CONFIG_MERGE = 207;

	/** 备份参数文件的路径 */
	public static final String PATH_PARAM = new StringBuilder(
			"backup").append(File.separator).append("parameter")
			.toString();
	
	/** Web升级 */
	public static final int WEB_UPGRADE = 0;
	/** Web备份 */
	public static final int WEB_BACKUP = 1;
	/** Web恢复 */
	public static final int WEB_RESTORE = 2;
	/** Web复制 */
	public static final int WEB_COPY = 3;

	public NMSWebRequestImpl() {
		// new String("").getBytes() yields a zero-length byte array whatever the default charset
		// is.
		this.paramFile = new String("").getBytes();
		this.isAtOnce = false;
	
		// Zero-length arrays rather than null let _write send empty sequences for a request that
		// was never filled.
		devicesUpgrade = new NMSWebUpgradeDevice[0];
		devicesBackup = new NMSWebBackupDevice[0];
		devicesRestore = new NMSWebRestoreDevice[0];
		devicesCopy = new NMSWebCopyDevice[0];
	}
}
