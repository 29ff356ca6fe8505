/*
 * Holds build-wide switches. VERSION selects one of six customer builds, and each isVersion method
 * tests it by plain equality. Other code branches on these tests; for example, License fixes the
 * client count for the CHT build. Testing, log and debug flags are exposed here as well, the two
 * private ones through their own getters.
 */
package com.zaldatro.nms.setup;

public final class MakeVersion {
    public static final int VERSION_CTCU = 1;
    public static final int VERSION_NONLOGO = 2;
    public static final int VERSION_KEANDA = 3;
    public static final int VERSION_ZELAX = 4;
    public static final int VERSION_NJ = 5;
    public static final int VERSION_CHT = 6;

    public static final String VERSION_ID = "v2.90_01"; //軟體版本
    /**
     * The main id is the text of VERSION_ID before its first underscore. An id without an
     * underscore would make indexOf return -1 and substring throw while the class initialises.
     */
    public static final String VERSION_MAINID = VERSION_ID.substring(0, VERSION_ID.indexOf("_"));

    //設定產品版本
    public static int VERSION = VERSION_CTCU;

    public static final int DeviceDuplicateNum = 500;

    /**
     * Both flags are private constants, so isTestingMode and isPrintLog always return the values
     * set here.
     */
    private static final boolean IS_TESTING_MODE = false;  //鑑測模式
    private static final boolean IS_PRINT_LOG = false; //是否打印 Log

    public static final boolean IsUnicodeToDb = true;
    public static final boolean IsDebugMode = false; //儲存是否打印 Debug
    public static final boolean IsLogMode = false; //Log紀錄產生

    /**
     * 判斷是否為 CTCU 版
     *
     * @return true for 是 CTCU, false for 否
     */
    public static boolean isVersionCTCU() {
        if (VERSION == VERSION_CTCU) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判斷是否為 Non-logo 版
     *
     * @return true for 是 Non-logo版, false for 否
     */
    public static boolean isVersionNonLogo() {
        if (VERSION == VERSION_NONLOGO) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判斷是否為 CHT 版
     *
     * @return
     */
    public static boolean isVersionCHT() {
        if (VERSION == VERSION_CHT) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isVersionKENDA() {
        if (VERSION == VERSION_KEANDA) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isVersionNJ() {
        if (VERSION == VERSION_NJ) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isVersionZelax() {
        if (VERSION == VERSION_ZELAX) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isTestingMode() {
        return IS_TESTING_MODE;
    }

    public static boolean isPrintLog() {
        return IS_PRINT_LOG;
    }
}
