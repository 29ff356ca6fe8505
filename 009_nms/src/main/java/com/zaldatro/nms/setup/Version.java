/*
 * Holds the numeric codes for the build variants, the product version string and the logging
 * switches shared by the setup code. VERSION is a mutable static set to one of the VERSION_*
 * codes; Vendor and the is* predicates below compare against it on each call.
 */
package com.zaldatro.nms.setup;

public final class Version
{
	public static final int    VERSION_CTCU    = 1;
	public static final int    VERSION_NONLOGO = 2;
	public static final int    VERSION_ZELAX   = 4;
	public static final int    VERSION_NJ      = 5;
	public static final int    VERSION_CHT     = 6;
	public static final int    VERSION_TELETECHNO = 7;
	
	/**
	 * Written into system.conf after a successful upgrade and compared part by part with the
	 * installed version before an upgrade starts.
	 */
	public static final String VERSION_NUM     = "3.005";
	public static final String VERSION_RELEASE = "0";

	// 期望的版本号
	public static int          VERSION         = VERSION_CTCU;	
	
	// 产品约束，OID重复次数
	public static final int    DEVICE_DUPLICATES = 100;

	//================ 以下基本是不变的，除非特别需要 ===============
	//是否支持unicode编码
	public static final boolean UNICODE        = true;

	//是否为测试版本
	public static final boolean TEST           = false;

	//是否输出log
	public static final boolean PRINT_LOG      = false;
	public static boolean       DEBUG          = false;
	/**
	 * Computed once at class initialization, so setting DEBUG afterwards does not change LOG.
	 */
	public static boolean       LOG            = PRINT_LOG || DEBUG;

	public static boolean isCTCU()
	{
		if (Version.VERSION == VERSION_CTCU) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isNonLogo()
	{
		if (Version.VERSION == VERSION_NONLOGO) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isCHT()
	{
		if (Version.VERSION == VERSION_CHT) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isNJ()
	{
		if (Version.VERSION == VERSION_NJ) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isZelax()
	{
		if (Version.VERSION == VERSION_ZELAX) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isTeletechno()
	{
		if (Version.VERSION == VERSION_TELETECHNO) {
			return true;
		} else {
			return false;
		}
	}
	
}
