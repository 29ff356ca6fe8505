package com.zaldatro.nms.mib;

/**
 * OID tables for the MSW4428X module, each registered through the shared
 * Mib.add helper.
 */
public class Mib_MSW4428X extends Mib {
	/**
	 * Every table in this class registers under this one module, so changing it moves all the
	 * entries below at once.
	 */
	private static final Module MODULE = Module.MSW4428X;

	/**
	 * Each row is a name, its full OID and a third code string, all handed to add together with
	 * MODULE and the caller's version and base. Rows under .1.3.6.1.4.1.4756.171.28.1.3 have
	 * status names and rows under .1.4 have control names. A new row belongs under the branch its
	 * name prefix matches. The same three-column shape holds in every table here, so a row with
	 * fewer columns breaks that pattern.
	 */
	private static void initFirmware_1_003(String version, String base) {
		//@formatter:off
		add(
				new String[][] { 
						     { "ctcFirmwareStatusImageNumber", ".1.3.6.1.4.1.4756.171.28.1.3.1.1.1", "2" }, //$NON-NLS-1$
		                     { "ctcFirmwareStatusImageType", ".1.3.6.1.4.1.4756.171.28.1.3.1.1.2", "2" }, //$NON-NLS-1$
		                     { "ctcFirmwareStatusImageName", ".1.3.6.1.4.1.4756.171.28.1.3.1.1.3", "4" }, //$NON-NLS-1$
		                     { "ctcFirmwareStatusImageVersion", ".1.3.6.1.4.1.4756.171.28.1.3.1.1.4", "4" }, //$NON-NLS-1$
		                     { "ctcFirmwareStatusImageBuiltDate", ".1.3.6.1.4.1.4756.171.28.1.3.1.1.5", "4" }, //$NON-NLS-1$
		                     { "ctcFirmwareStatusImageCodeRevision", ".1.3.6.1.4.1.4756.171.28.1.3.1.1.6", "4" }, //$NON-NLS-1$

		                     { "ctcFirmwareStatusImageUploadStatus", ".1.3.6.1.4.1.4756.171.28.1.3.2.1", "2" }, //$NON-NLS-1$

		                     { "ctcFirmwareStatusSwitchSwitchId", ".1.3.6.1.4.1.4756.171.28.1.3.3.1.1", "2" }, //$NON-NLS-1$
		                     { "ctcFirmwareStatusSwitchPortCnt", ".1.3.6.1.4.1.4756.171.28.1.3.3.1.2", "66" }, //$NON-NLS-1$
		                     { "ctcFirmwareStatusSwitchProduct", ".1.3.6.1.4.1.4756.171.28.1.3.3.1.3", "4" }, //$NON-NLS-1$
		                     { "ctcFirmwareStatusSwitchVersion", ".1.3.6.1.4.1.4756.171.28.1.3.3.1.4", "4" }, //$NON-NLS-1$
		                     { "ctcFirmwareStatusSwitchBuiltDate", ".1.3.6.1.4.1.4756.171.28.1.3.3.1.5", "4" }, //$NON-NLS-1$
		                    
		                     { "ctcFirmwareControlGlobalsSwapFirmware", ".1.3.6.1.4.1.4756.171.28.1.4.1.1", "2" }, //$NON-NLS-1$
		                     
		                     { "ctcFirmwareControlImageUploadDoUpload", ".1.3.6.1.4.1.4756.171.28.1.4.2.1", "2" }, //$NON-NLS-1$
		                     { "ctcFirmwareControlImageUploadImageType", ".1.3.6.1.4.1.4756.171.28.1.4.2.2", "2" }, //$NON-NLS-1$
		                     { "ctcFirmwareControlImageUploadUrl", ".1.3.6.1.4.1.4756.171.28.1.4.2.3", "4" }, //$NON-NLS-1$
		    }, //
		    MODULE, version, base);
	}
	
	/**
	 * The globals rows end in .1.2.1.n, with n running from 1 to 5. The interface rows sit deeper
	 * at .1.2.2.1.1.n, so the two groups cannot be told apart by trailing digits alone.
	 */
	private static void initGvrp_1_003(String version, String base) {
		//@formatter:off
		add(
				new String[][] { 
						     { "ctcGvrpConfigGlobalsMode", ".1.3.6.1.4.1.4756.171.89.1.2.1.1", "2" }, //$NON-NLS-1$
		                     { "ctcGvrpConfigGlobalsJoinTime", ".1.3.6.1.4.1.4756.171.89.1.2.1.2", "2" }, //$NON-NLS-1$
		                     { "ctcGvrpConfigGlobalsLeaveTime", ".1.3.6.1.4.1.4756.171.89.1.2.1.3", "2" }, //$NON-NLS-1$
		                     { "ctcGvrpConfigGlobalsLeaveAllTime", ".1.3.6.1.4.1.4756.171.89.1.2.1.4", "2" }, //$NON-NLS-1$
		                     { "ctcGvrpConfigGlobalsMaxVlans", ".1.3.6.1.4.1.4756.171.89.1.2.1.5", "2" }, //$NON-NLS-1$

		                     { "ctcGvrpConfigInterfaceIfIndex", ".1.3.6.1.4.1.4756.171.89.1.2.2.1.1.1", "2" }, //$NON-NLS-1$
		                     { "ctcGvrpConfigInterfaceMode", ".1.3.6.1.4.1.4756.171.89.1.2.2.1.1.2", "2" }, //$NON-NLS-1$
		    }, //
		    MODULE, version, base);
	}

	/**
	 * The statistics rows (.1.3.1.n) and the per-file rows (.1.3.2.1.n) use separate branches. The
	 * per-file FileNo row carries code "2" while the byte-count rows carry "66", so copying a code
	 * from a neighbouring row can give it the wrong one.
	 */
	private static void initIcfg_1_003(String version, String base) {
		//@formatter:off
		add(
				new String[][] { 
						     { "ctcIcfgStatusFileStatisticsNumberOfFiles", ".1.3.6.1.4.1.4756.171.101.1.3.1.1", "66" }, //$NON-NLS-1$
		                     { "ctcIcfgStatusFileStatisticsTotalBytes", ".1.3.6.1.4.1.4756.171.101.1.3.1.2", "66" }, //$NON-NLS-1$
		                     { "ctcIcfgStatusFileStatisticsFlashSizeBytes", ".1.3.6.1.4.1.4756.171.101.1.3.1.3", "66" }, //$NON-NLS-1$
		                     { "ctcIcfgStatusFileStatisticsFlashFreeBytes", ".1.3.6.1.4.1.4756.171.101.1.3.1.4", "66" }, //$NON-NLS-1$

		                     { "ctcIcfgStatusFileFileNo", ".1.3.6.1.4.1.4756.171.101.1.3.2.1.1", "2" }, //$NON-NLS-1$
		                     { "ctcIcfgStatusFileFileName", ".1.3.6.1.4.1.4756.171.101.1.3.2.1.2", "4" }, //$NON-NLS-1$
		                     { "ctcIcfgStatusFileBytes", ".1.3.6.1.4.1.4756.171.101.1.3.2.1.3", "66" }, //$NON-NLS-1$
		                     { "ctcIcfgStatusFileModifiedTime", ".1.3.6.1.4.1.4756.171.101.1.3.2.1.4", "4" }, //$NON-NLS-1$
		                     { "ctcIcfgStatusFileAttribute", ".1.3.6.1.4.1.4756.171.101.1.3.2.1.5", "4" }, //$NON-NLS-1$

		                     { "ctcIcfgStatusCopyConfigStatus", ".1.3.6.1.4.1.4756.171.101.1.3.3.1", "2" }, //$NON-NLS-1$

		                     { "ctcIcfgControlGlobalsReloadDefault", ".1.3.6.1.4.1.4756.171.101.1.4.1.1", "2" }, //$NON-NLS-1$
		                     { "ctcIcfgControlGlobalsDeleteFile", ".1.3.6.1.4.1.4756.171.101.1.4.1.2", "4" }, //$NON-NLS-1$

		                     { "ctcIcfgControlCopyConfigCopy", ".1.3.6.1.4.1.4756.171.101.1.4.2.1", "2" }, //$NON-NLS-1$
		                     { "ctcIcfgControlCopyConfigSourceConfigType", ".1.3.6.1.4.1.4756.171.101.1.4.2.2", "2" }, //$NON-NLS-1$
		                     { "ctcIcfgControlCopyConfigSourceConfigFile", ".1.3.6.1.4.1.4756.171.101.1.4.2.3", "4" }, //$NON-NLS-1$
		                     { "ctcIcfgControlCopyConfigDestinationConfigType", ".1.3.6.1.4.1.4756.171.101.1.4.2.4", "2" }, //$NON-NLS-1$
		                     { "ctcIcfgControlCopyConfigDestinationConfigFile", ".1.3.6.1.4.1.4756.171.101.1.4.2.5", "4" }, //$NON-NLS-1$
		                     { "ctcIcfgControlCopyConfigMerge", ".1.3.6.1.4.1.4756.171.101.1.4.2.6", "2" }, //$NON-NLS-1$

		    }, //
		    MODULE, version, base);
	}
}
