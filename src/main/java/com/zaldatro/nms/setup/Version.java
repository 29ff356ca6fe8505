/*
 * Holds build-wide settings as static fields: numeric edition codes, a version-number string pair,
 * and on/off flags, some final and some reassignable at run time. Each is… method compares the
 * mutable VERSION field with one edition code, so its answer follows whatever VERSION holds at the
 * moment of the call.
 */
package com.zaldatro.nms.setup;

public final class Version {
	
	final public static int VERSION_CTCU = 1;
	final public static int VERSION_NONLOGO = 2;
	final public static int VERSION_ZELAX = 4;
	final public static int VERSION_NJ = 5;
	final public static int VERSION_CHT = 6;
	final public static int VERSION_TELETECHNO = 7;
	
	final public static String VERSION_NUM = "3.036";
	final public static String VERSION_DEBUG = "02";
	
	/**
	 * Starts as the CTCU code but is not final, so any code may reassign it; assign it before the
	 * is… checks run, since they read the current value.
	 */
	public static int VERSION = VERSION_CTCU;

	//
	// Debug flag.
	//
	public static boolean DEBUG = false;

	//
	// Test flag will enable some extra functions.
	//
	public static boolean TEST = false;

	//
	// Test flag of power.
	//
	public static boolean TEST_PM = false;

	//
	// Log flag.
	//
	public static boolean LOG = false;

	//
	// Print log to screen.
	//
	final public static boolean PRINT_LOG = false;
	
	//
	// Support unicode.
	//
	final public static boolean UNICODE = true;
	
	//
	// Support trial version.
	//
	final public static boolean TRIAL = false;
	
	//
	// Enable administrator account for developer.
	//	
	public static boolean DEVELOP_ADMIN = false;
	
	/**
	 * The six edition codes are all distinct and each check tests one of them, so at most one is…
	 * method returns true.
	 */
	public static boolean isCTCU()
	{
		if(VERSION == VERSION_CTCU) return true;
		return false;
	}
	
	public static boolean isNonLogo()
	{
		if(VERSION == VERSION_NONLOGO) return true;
		return false;
	}
	
	public static boolean isCHT()
	{
		if(VERSION == VERSION_CHT) return true;
		return false;
	}
	
	public static boolean isNJ()
	{
		if(VERSION == VERSION_NJ) return true;
		return false;		
	}
	
	public static boolean isZelax()
	{
		if(VERSION == VERSION_ZELAX) return true;
		return false;		
	}
	
	public static boolean isTeletechno()
	{
		if(VERSION == VERSION_TELETECHNO) return true;
		return false;		
	}
	
}
