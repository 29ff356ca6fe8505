/*
 * Holds build-wide settings: the version string, a selectable product variant and several fixed
 * flags. The variant is held in the non-final static VERSION, which defaults to the first of six
 * variant codes (1 to 6). Each isVersion method compares VERSION with its own code, so the variant
 * that matches VERSION is the only one that reports true. The testing and print-log flags are
 * private and are read through their getters.
 */
package com.zaldatro.nms.setup;

public final class MakeVersion
{
    /**
     * The six variant codes are distinct ints from 1 to 6 and are compared only against VERSION.
     */
    public static final int VERSION_CTCU = 1;
    public static final int VERSION_NONLOGO = 2;
    public static final int VERSION_KEANDA = 3;
    public static final int VERSION_ZELAX = 4;
    public static final int VERSION_NJ = 5;
    public static final int VERSION_CHT = 6;
	
	
	 //====================================================================
    // Major adjust the version ID
    //====================================================================
    public static final String VERSION_ID = "v2.93_01";
    /**
     * Drops everything from the first underscore, so "v2.93_01" becomes "v2.93". An ID without an
     * underscore would make indexOf return -1 and substring throw during class initialization.
     */
    public static final String VERSION_MAINID = VERSION_ID.substring(0,VERSION_ID.indexOf("_"));
    
    //====================================================================
    // Adjust the version setting
    //====================================================================
    public static int VERSION = VERSION_CTCU;


    //====================================================================
    // Device Num setting
    //====================================================================
    public static final int DeviceDuplicateNum = 500;

    //====================================================================
    // Testing or Release
    //====================================================================
    private static final boolean IS_TESTING_MODE = false;
    /**
     * Private, so other code reads it only through isPrintLog.
     */
    private static final boolean IS_PRINT_LOG = false;

    //====================================================================
    // Unicode -> Database encoding
    //====================================================================
    public final static boolean IsUnicodeToDb = true;


    //====================================================================
    // Debug mode
    //====================================================================
    public final static boolean IsDebugMode = false;

    //====================================================================
    // Log Mode
    //====================================================================
    public final static boolean IsLogMode = false;


    /**
     * True only while VERSION still holds its default code. The methods below follow the same
     * pattern, each for its own code.
     */
    public static boolean isVersionCTCU()
    {
        if (VERSION == VERSION_CTCU)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static boolean isVersionNonLogo()
    {
        if(VERSION == VERSION_NONLOGO)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static boolean isVersionCHT()
    {
        if(VERSION == VERSION_CHT)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Compares VERSION against VERSION_KEANDA.
     */
    public static boolean isVersionKENDA()
    {
        if (VERSION == VERSION_KEANDA)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static boolean isVersionNJ()
    {
        if (VERSION == VERSION_NJ)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static boolean isVersionZelax()
    {
        if (VERSION == VERSION_ZELAX)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns a compile-time constant, so callers cannot change the mode at run time.
     */
    public static boolean isTestingMode()
    {
        return IS_TESTING_MODE;
    }

    public static boolean isPrintLog()
    {
        return IS_PRINT_LOG;
    }
}
