/*
 * Builds the main application window around a ManagerPanel, sized to four fifths of the screen and
 * centred, with a title that marks testing mode. It also holds the program's settings in one
 * static Properties table filled from system.conf in the working directory when the frame is
 * built. Other code reads and changes settings through the static getConfig, setConfig and
 * removeConfig methods, and saveConfig writes the whole table back to the same file.
 */
package com.zaldatro.nms.manager;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Matcher;

import javax.swing.JFrame;

@SuppressWarnings("serial")
public class ManagerFrame extends JFrame {
    private static final String VERSION = "v1.00";

    public final static String CONFIG_SERVER_IPADDRESS = "server.ipAddress";
    public final static String CONFIG_SERVER_SERVICEPORT = "server.servicePort";
    public final static String CONFIG_SERVER_USERNAME = "server.username";
    public final static String CONFIG_SERVER_PASSWORD = "server.password";

    private static final String FILEPATH_CONFIG = "system.conf";

    /**
     * Shared by every caller through the static methods; it holds only what was loaded or set
     * since start-up.
     */
    private static final Properties CONFIGURATION = new Properties();

    public ManagerFrame() {
        UIFormatter.setLookAndFeelSystem();
        init();
    }

    private void init() {
        // Runs before the panel is built so settings from the file are already available to any
        // code that reads them during construction.
        loadConfig();

        final ManagerPanel panel = new ManagerPanel();
        getContentPane().add(panel);

        setIconImage(UIFormatter.getImageFromResource(UIFormatter.URL_ICON_Logo));

        final Rectangle rt = getGraphicsConfiguration().getBounds();
        // The cast applies before the arithmetic, so a 1920 by 1080 screen gives 1536 by 864.
        final int width = (int) rt.getWidth() * 4 / 5;
        final int height = (int) rt.getHeight() * 4 / 5;
        setSize(new Dimension(width, height));
        setLocationRelativeTo(null);

        setTitle(getTitleName());
        setVisible(true);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

    private void loadConfig() {
        final File file = new File(FILEPATH_CONFIG);
        // A missing file is not an error; the program starts with no settings.
        if (!file.exists()) {
            return;
        }

        try {
            CONFIGURATION.load(new FileReader(file));
        } catch (final Exception e) {
            UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg57, file.getName()));
        }
    }

    public static void saveConfig() {
        // Sorting the keys writes them in the same order on each save.
        final TreeSet<Object> tsKeys = new TreeSet<Object>(CONFIGURATION.keySet());
        final File file = new File(FILEPATH_CONFIG);

        // Properties.load treats a line starting with # as a comment, so this timestamp header is
        // skipped on the next load.
        final String comment = "### " + TimeFormatter.getCurrentTime();

        try {
            final PrintWriter pw = new PrintWriter(file);
            pw.println(comment);

            for (final Object key : tsKeys) {
                final String name = key.toString();
                String value = CONFIGURATION.getProperty(name);
                // Doubles backslashes and escapes dollar signs, so a backslash in a value loads
                // back as one backslash.
                value = Matcher.quoteReplacement(value);
                pw.println(name + "=" + value);
            }

            pw.close();
        } catch (final Exception e) {
            // Uses getFrame because this method is static; the dialog's parent is null if no frame
            // exists yet.
            UIMessage.showErrorMsg(getFrame(), Language.getMessage(Language.Msg58, file.getName()));
        }
    }

    public static String getConfig(final String key) {
        return CONFIGURATION.getProperty(key);
    }

    public static void setConfig(final String key, final String value) {
        CONFIGURATION.setProperty(key, value);
    }

    public static void removeConfig(final String key) {
        CONFIGURATION.remove(key);
    }

    protected String getTitleName() {
        String title = "Network Elemenet Manager " + VERSION;

        if (MakeVersion.isTestingMode()) {
            title += " ( Testing Mode )";
        }

        return (title);
    }

    public static ManagerFrame getFrame() {
        // Returns the first top-level frame of the application, or null before any frame is
        // created.
        if (getFrames().length == 0) {
            return null;
        }

        return ((ManagerFrame) getFrames()[0]);
    }
}
