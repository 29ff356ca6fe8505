/*
 * Holds build-wide constants and switches: the version number shown in the upgrade title and
 * written to the config, and a mutable VERSION selector that the is* predicates compare against
 * the numbered variant constants.
 */
package com.zaldatro.nms.setup;

//! It's class which contains system version information
public final class Version
{

	public static final int 	VERSION_CTCU		= 1;
	public static final int 	VERSION_NONLOGO		= 2;
	public static final int		VERSION_ZELAX		= 4;
	public static final int		VERSION_NJ			= 5;
	public static final int		VERSION_CHT			= 6;

	/**
	 * The upgrade tool splits this on '.' and '_' and compares it part by part with the installed
	 * version.
	 */
	public static final String	VERSION_NUM			= "2.102";
	public static final int		VERSION_NUM_TEST	= 2;

	
	/**
	 * Defaults to VERSION_CTCU. Each is* method is true only when VERSION equals its constant, so
	 * at most one is true; a value such as 3 matches none.
	 */
	public static int VERSION				= VERSION_CTCU;

	public static final int	DEVICE_DUPLICATES	= 10;

	// it decided should do test or not
	public static final boolean TEST = false;

	// true : unicode default version
	public static final boolean UNICODE = true;
	
	public static final boolean PRINT_LOG = false;

	public static boolean debug = false;
	public static boolean log = false;

	public static boolean isCTCU()
	{
		if(VERSION == VERSION_CTCU)
			return true;

		return false;
	}

	public static boolean isNonLogo()
	{
		if(VERSION == VERSION_NONLOGO)
			return true;

		return false;
	}

	public static boolean isCHT()
	{
		if(VERSION == VERSION_CHT)
			return true;

		return false;
	}

	public static boolean isNJ()
	{
		if(VERSION == VERSION_NJ)
			return true;

		return false;
	}

	public static boolean isZelax()
	{
		if(VERSION == VERSION_ZELAX)
			return true;

		return false;
	}
}
