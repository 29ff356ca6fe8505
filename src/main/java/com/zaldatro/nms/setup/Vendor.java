/*
 * Maps the build constant Version.VERSION to branding (name, web address, logo, frame and toolbar
 * icons), optional features and the manual path, each through its own switch statement. Each
 * method lists only the values it recognizes; any other value falls through to null or false,
 * except for the two icon methods. getLogo then returns the no-logo icon, and getFrameIcon reuses
 * getLogo.
 */
package com.zaldatro.nms.setup;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.UIFormatter;

import javax.swing.ImageIcon;

public class Vendor {
    /**
     * Only values 1 and 6 give a name; callers must handle null for every other value.
     */
    public static String getName() {
        switch (Version.VERSION) {
            case 1:
            case 6:
                return Language.CTCUnionTechnologies;
        }

        return null;
    }

    public static String getWeb() {
        switch (Version.VERSION) {
            case 1:
            case 6:
                return "http://www.vendor.example";
        }

        return null;
    }

    /**
     * Values 1, 6, 4 and 7 each have a logo; for example, value 5 gets the no-logo icon.
     */
    public static ImageIcon getLogo() {
        switch (Version.VERSION) {
            case 1:
            case 6:
                return UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LOGO_CTCU);
            case 4:
                return UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LOGO_ZELAX);
            case 7:
                return UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LOGO_TELETECHNO);
        }

        return UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LOGO_NONLOGO);
    }

    /**
     * 1 and 6 use a separate icon and 7 the no-logo icon. Anything else delegates to getLogo, so 4
     * gets its own logo and unknown values the no-logo icon.
     */
    public static ImageIcon getFrameIcon() {
        switch (Version.VERSION) {
            case 1:
            case 6:
                return UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LOGO_CTCU1);
            case 7:
                return UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LOGO_NONLOGO);
            default: {
                return getLogo();
            }
        }
    }

    public static ImageIcon getToolBarIcon() {
        switch (Version.VERSION) {
            case 1:
            case 6:
                return getLogo();
        }

        return null;
    }

    /**
     * Case labels listed together share one return, so their order (6 before 5) has no effect.
     */
    public static boolean isFunctionInventory() {
        switch (Version.VERSION) {
            case 1:
            case 2:
            case 6:
            case 5:
            case 7:
                return true;
        }

        return false;
    }

    public static boolean isFunctionPerformance() {
        switch (Version.VERSION) {
            case 1:
            case 2:
            case 6:
                return true;
        }

        return false;
    }

    public static boolean isFunctionUpgrade() {
        switch (Version.VERSION) {
            case 1:
            case 2:
            case 6:
            case 5:
            case 7:
                return true;
        }

        return false;
    }

    public static boolean isFunctionTimeSync() {
        switch (Version.VERSION) {
            case 1:
            case 2:
            case 6:
            case 5:
                return true;
        }

        return false;
    }

    public static boolean isMultiLanguage() {
        switch (Version.VERSION) {
            case 1:
            case 2:
            case 6:
            case 5:
                return true;
        }

        return false;
    }

    public static boolean hasGenericDevice() {
        switch (Version.VERSION) {
            case 1:
            case 2:
            case 6:
            case 5:
            case 7:
                return true;
        }

        return false;
    }

    public static boolean hasManual() {
        switch (Version.VERSION) {
            case 1:
            case 2:
            case 6:
                return true;
        }

        return false;
    }

    /**
     * Returns a path exactly for the values where hasManual is true: 1 and 6 share one file, 2 has
     * its own. For example, 5 gives null, matching hasManual's false.
     */
    public static String getManual() {
        switch (Version.VERSION) {
            case 1:
            case 6:
                return "manual/ems.pdf";
            case 2:
                return "manual/manual.pdf";
        }

        return null;
    }
}
