/*
 * Loads the client settings from a fixed properties file when constructed, then fills every absent
 * key with a built-in default, and on save writes all keys back in sorted order. Load and save
 * failures are shown as an error dialog on the component given to the constructor, not thrown.
 * Values are read through the inherited getProperty or through getPropertyBoolean.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIFormatter;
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

	/**
	 * The constructor of Properties()
	 */
	public ClientProperties(Component msgShownComponent) {
		this.msgShownComponent = msgShownComponent;
		// init runs inside the constructor, so the defaults are in place before any caller reads a
		// key.
		init();
	}

	private void init() {

		// the file name of Properties
		File file = new File("scripts/config/client.properties");

		// load file from the disk.
		if (file.exists()) {
			// A missing file is not an error; every key then takes its default below.
			try {
				this.load(new InputStreamReader(new FileInputStream(file)));
			}
			catch (Exception e) {
				// If load fails partway, keys read before the failure stay set and the rest get
				// defaults below.
				String command = Language.getMessage(Language.Msg57, file.getName());
				UIMessage.showErrorMsg(msgShownComponent, command);
			}
		}

		// fix missed property.
		if (getProperty("Tree.BriefMode") == null) {
			setProperty("Tree.BriefMode", Boolean.TRUE.toString());
		}

		if (getProperty("Connection.EnableAudio") == null) {
			setProperty("Connection.EnableAudio", Boolean.FALSE.toString());
		}

		if (getProperty("Connection.AlarmAudio") == null) {
			setProperty("Connection.AlarmAudio", "audio/alarm1.wav");
		}

		if (getProperty("Connection.AutoReconnect") == null) {
			setProperty("Connection.AutoReconnect", Boolean.FALSE.toString());
		}

		// Colors are kept as the text made by UIFormatter.ColorParseToRGB;
		// ClientFrame.getPropSettingColor turns them back with RGBParseToColor.
		if (getProperty("AlarmColor.Border") == null) {
			setProperty("AlarmColor.Border", UIFormatter.ColorParseToRGB(UserColor.DefaultJTableBorderClicked));
		}

		if (getProperty("Tree.AlarmMode") == null) {
			setProperty("Tree.AlarmMode", Boolean.TRUE.toString());
		}

		if (getProperty("AlarmColor.Critical") == null) {
			setProperty("AlarmColor.Critical", UIFormatter.ColorParseToRGB(UserColor.DefaultCriticalAlmColor));
		}

		if (this.getProperty("AlarmColor.Major") == null) {
			setProperty("AlarmColor.Major", UIFormatter.ColorParseToRGB(UserColor.DefaultMajorAlmColor));
		}

		if (this.getProperty("AlarmColor.Minor") == null) {
			setProperty("AlarmColor.Minor", UIFormatter.ColorParseToRGB(UserColor.DefaultMinorAlmColor));
		}

		if (this.getProperty("AlarmColor.Warning") == null) {
			setProperty("AlarmColor.Warning", UIFormatter.ColorParseToRGB(UserColor.DefaultWarningAlmColor));
		}

		if (this.getProperty("AlarmColor.Testing") == null) {
			setProperty("AlarmColor.Testing", UIFormatter.ColorParseToRGB(UserColor.DefaultTestingAlmColor));
		}

		// Numbers are kept as text; ClientFrame.getPropSettingInt parses them with
		// Integer.parseInt, which throws on a value that is not a plain integer.
		if (getProperty("Log.RecordsPerPage") == null) {
			setProperty("Log.RecordsPerPage", Integer.toString(30));
		}
		
		if (getProperty("NetworkPan.LeftWidth") == null) {
			setProperty("NetworkPan.LeftWidth", Integer.toString(454));
		}

		if (getProperty("NetworkPan.TreePanHeight") == null) {
			setProperty("NetworkPan.TreePanHeight", Integer.toString(353));
		}

		if (getProperty("AlarmMonitor.EnableAudio") == null) {
			setProperty("AlarmMonitor.EnableAudio", Boolean.FALSE.toString());
		}

		if (getProperty("AlarmMonitor.BeepCritical") == null) {
			setProperty("AlarmMonitor.BeepCritical", Boolean.TRUE.toString());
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

		if (getProperty("AlarmMonitor.FileCritical") == null) {
			setProperty("AlarmMonitor.FileCritical", "audio/alarm1.wav");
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

		if (getProperty("Trap.AlarmAudio") == null) {
			setProperty("Trap.AlarmAudio", "audio/alarm3.wav");
		}

		if (getProperty("Trap.EnableAudio") == null) {
			setProperty("Trap.EnableAudio", Boolean.FALSE.toString());
		}

		if (getProperty("Login.LocalIP") == null) {
			setProperty("Login.LocalIP", "");
		}

	}

	/**
	 * save properties.
	 */
	public void saveFile() {

		// sort keys.
		TreeSet<Object> tsKeys = new TreeSet<Object>(keySet());

		// created a file for output
		File file = new File("scripts/config/client.properties");

		// date information.
		String comment = "### " + TimeFormatter.getCurrentTime() + " updated.";
		
		PrintWriter pw;
		try {
			// PrintWriter(File) creates or truncates the file; if it cannot be opened it throws
			// FileNotFoundException, an IOException caught below.
			pw = new PrintWriter(file);
			// The first line starts with #, so Properties.load skips it as a comment on the next
			// load.
			pw.println(comment);

			// Iterating the TreeSet writes keys in natural string order.
			for (Object objkey : tsKeys) {

				// get key value.
				String key = objkey.toString();
				String value = getProperty(key);

				// Quote the string so that it may be used as a literal replacement
		        //  in the replacement string passed to one of the replace methods in Matcher
				value = Matcher.quoteReplacement(value);
				// The quoting above doubles each backslash and escapes each dollar sign, which
				// Properties.load undoes on reading, so a value such as C:\audio is written as
				// C:\\audio and read back as C:\audio.
				pw.println(key + "=" + value);
			}

			pw.close();
		}
		catch (IOException e) {
			String command = Language.getMessage(Language.Msg58, file.getName());
			UIMessage.showErrorMsg(msgShownComponent, command);
		}
	}
	
	public boolean getPropertyBoolean(String key) {
		// Boolean.parseBoolean gives true only for "true" in any letter case and false for null,
		// so an absent key reads as false.
		return Boolean.parseBoolean(getProperty(key));
	}
}
