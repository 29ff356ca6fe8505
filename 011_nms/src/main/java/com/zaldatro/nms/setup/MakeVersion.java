package com.zaldatro.nms.setup;

/**
 * Define the version number associated agency information.
 */
public final class MakeVersion
{

    public static final int       VERSION_TESTING     = 0;
    public static final int       VERSION_CTCU        = 1;
    public static final int       VERSION_NONLOGO     = 2;
    public static final int       VERSION_KEANDA      = 3;

    public static final String    VERSION_ID          = "v2.45_06";
    /**
     * Everything before the first "_" in VERSION_ID, e.g. "v2.45_06" gives "v2.45". VERSION_ID
     * must keep an underscore, or indexOf returns -1 and substring throws while the class loads.
     */
    public static final String    VERSION_MAINID      = VERSION_ID.substring(0,
                                                                      VERSION_ID.indexOf("_"));

    /**
     * Not final, so it can be changed at run time; keep it to one of the VERSION_* codes above.
     */
    public static int             VERSION            = VERSION_CTCU;          

    /**
     * Indicates the number of repetitive equipment.
     */
    public static final int       DeviceDuplicateNum = 10;
    
    /**
     * saved in the unicode in database. 
     */
    public static final boolean   IsUnicodeToDb      = true;
    
    /**
     * In development mode, whether to print a lot of information to the control panel. 
     * Using system.out.println in the code is not in compliance with the specification. 
     * IsDebugMode variable use controls whether output in the development, 
     * If can be controlled here.
     */
    public static final boolean   IsDebugMode        = false;
    
    /**
     * Does the log record all system information, that is, show the data in the log board.
     */
    public static final boolean   IsLogMode          = false;

}
