/*
 * Keeps the client's settings as a Properties table tied to one file on disk. The constructor
 * loads that file if it exists, then fills in a default for each known key the file did not
 * supply. saveFile writes the whole table back to the same path. Load and save errors are not
 * thrown; they are shown as messages over the component passed to the constructor.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Matcher;

public class ClientProperties extends Properties {
    private Component msgShownComponent;

    public ClientProperties(Component msgShownComponent) {
        this.msgShownComponent = msgShownComponent;
        init();
    }

    private void init() {
        File file = new File(SysParam.FILEPATH_ClientProperties);
        if (file.exists()) {
            try {
                load(new InputStreamReader(new FileInputStream(file)));
            } catch (Exception e) {
                // A failed load is only reported, so the defaults below still fill the table and
                // the client keeps working.
                UIMessage.showErrorMsg(msgShownComponent, Language.getMessage(Language.Msg57, file.getName()));
            }
        }

        // Defaults are set only when a key is absent, so any value read from the file wins over
        // the built-in one.
        if (getProperty("Log.RecordsPerPage") == null) {
            setProperty("Log.RecordsPerPage", Integer.toString(30));
        }

        if (getProperty("NetworkPan.LeftWidth") == null) {
            setProperty("NetworkPan.LeftWidth", Integer.toString(454));
        }
        if (getProperty("NetworkPan.TreePanHeight") == null) {
            setProperty("NetworkPan.TreePanHeight", Integer.toString(463));
        }

        if (getProperty("AlarmMonitor.EnableAudio") == null) {
            setProperty("AlarmMonitor.EnableAudio", Boolean.FALSE.toString());
        }
        if (getProperty("AlarmMonitor.BeepMajor") == null) {
            setProperty("AlarmMonitor.BeepMajor", Boolean.TRUE.toString());
        }
        if (getProperty("AlarmMonitor.BeepMinor") == null) {
            setProperty("AlarmMonitor.BeepMinor", Boolean.TRUE.toString());
        }
        if (getProperty("AlarmMonitor.BeepWarning") == null) {
            setProperty("AlarmMonitor.BeepWarning", Boolean.TRUE.toString());
        }
        if (getProperty("AlarmMonitor.FileMajor") == null) {
            setProperty("AlarmMonitor.FileMajor", "audio/alarm1.wav");
        }
        if (getProperty("AlarmMonitor.FileMinor") == null) {
            setProperty("AlarmMonitor.FileMinor", "audio/alarm2.wav");
        }
        if (getProperty("AlarmMonitor.FileWarning") == null) {
            setProperty("AlarmMonitor.FileWarning", "audio/alarm3.wav");
        }
        if (getProperty("Tree.BriefMode") == null) {
            setProperty("Tree.BriefMode", Boolean.TRUE.toString());
        }
    }

    public void saveFile() {
        // Copying the keys into a TreeSet writes them in sorted order, so the saved file lists the
        // keys alphabetically.
        TreeSet<Object> tsKeys = new TreeSet<Object>(keySet());

        File file = new File(SysParam.FILEPATH_ClientProperties);
        // The first line begins with "#", so a later load treats this timestamp as a comment and
        // skips it.
        String comment = "### " + TimeFormatter.getCurrentTime() + " updated.";
        try {
            PrintWriter pw = new PrintWriter(file);
            pw.println(comment);
            for (Object objkey : tsKeys) {
                String key = objkey.toString();
                String value = getProperty(key);
                // A backslash before each "\" and "$" lets load read the value back unchanged,
                // e.g. C:\a is written as C:\\a and read as C:\a.
                value = Matcher.quoteReplacement(value);
                pw.println(key + "=" + value);
            }
            pw.close();
        } catch (IOException e) {
            UIMessage.showErrorMsg(msgShownComponent, Language.getMessage(Language.Msg58, file.getName()));
        }
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case, so a missing key or any
     * other text reads as false.
     */
    public boolean getPropertyBoolean(String key) {
        return Boolean.parseBoolean(getProperty(key));
    }
}
