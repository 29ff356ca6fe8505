/*
 * Holds the client's settings as a Properties map: the constructor loads them from the client
 * properties file, then fills in a default for each expected key the file did not supply. Defaults
 * cover the network tree, connection and alarm audio, alarm colours, log paging, panel sizes and
 * trap audio. saveFile writes the whole map back to the same path, and getPropertyBoolean reads a
 * stored flag. Load and save failures are reported in an error dialog over the component passed to
 * the constructor.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.SysParam;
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

/*******************************************************************************
       class Definition:
             ClientProperties 
	   Encapsulates a set of client properties

 ******************************************************************************/
public class ClientProperties extends Properties {
	/**
	 * Parent component for the load and save error dialogs; null is passed straight through to
	 * UIMessage.
	 */
	private Component msgShownComponent;

	/*=============================================================================
	 	Constructor
	 =============================================================================*/
	public ClientProperties(Component msgShownComponent){
		// Must be assigned before init runs, because a failed load inside init already shows a
		// dialog over this component.
		this.msgShownComponent = msgShownComponent;
		init();
	}
	/*=============================================================================
	 	init( )
	 =============================================================================*/
	private void init() {
		// (1) load from file
		File file = new File(SysParam.FILEPATH_ClientProperties);
		// With no file, nothing is loaded and every key below takes its default.
		if (file.exists()) {
			// A read or parse failure is only reported; execution continues so the defaults still
			// produce a complete property set.
			try {
				load(new InputStreamReader(new FileInputStream(file)));
			} catch (Exception e) {
				String errmsg = Language.getMessage(Language.Msg57, file.getName());
				UIMessage.showErrorMsg(msgShownComponent, errmsg);
			}
		}
		// (2) init network tree options
		if (getProperty("Tree.BriefMode") == null)
			setProperty("Tree.BriefMode", Boolean.TRUE.toString());
		// (3) init audio options
		if (getProperty("Connection.EnableAudio") == null)
			setProperty("Connection.EnableAudio", Boolean.FALSE.toString());
		// Each default is applied only when the key is still absent after loading, so a value
		// saved in the file always wins over the built-in one.
		if (getProperty("Connection.AlarmAudio") == null)
			setProperty("Connection.AlarmAudio", "audio/alarm1.wav");

		// whether to auto-reconnect on connection lost, and alarm colors
		if (getProperty("Connection.AutoReconnect") == null)
			setProperty("Connection.AutoReconnect", Boolean.FALSE.toString());
		// Colour defaults are stored as the text form produced by UIFormatter.ColorParseToRGB, so
		// readers must parse them back the same way.
		if (getProperty("AlarmColor.Border") == null)
			setProperty("AlarmColor.Border", UIFormatter
					.ColorParseToRGB(UserColor.DefaultJTableBorderClicked));
		if (getProperty("Tree.AlarmMode") == null)
			setProperty("Tree.AlarmMode", Boolean.TRUE.toString());
		if (getProperty("AlarmColor.Critical") == null)
			setProperty("AlarmColor.Critical", UIFormatter
					.ColorParseToRGB(UserColor.DefaultCriticalAlmColor));
		if (getProperty("AlarmColor.Major") == null)
			setProperty("AlarmColor.Major", UIFormatter
					.ColorParseToRGB(UserColor.DefaultMajorAlmColor));
		if (getProperty("AlarmColor.Minor") == null)
			setProperty("AlarmColor.Minor", UIFormatter
					.ColorParseToRGB(UserColor.DefaultMinorAlmColor));
		if (getProperty("AlarmColor.Warning") == null)
			setProperty("AlarmColor.Warning", UIFormatter
					.ColorParseToRGB(UserColor.DefaultWarningAlmColor));
		if (getProperty("AlarmColor.Testing") == null)
			setProperty("AlarmColor.Testing", UIFormatter
					.ColorParseToRGB(UserColor.DefaultTestingAlmColor));
		// Numeric defaults are stored as decimal strings, for example "30", and callers must
		// convert them when reading.
		if (getProperty("Log.RecordsPerPage") == null)
			setProperty("Log.RecordsPerPage", Integer.toString(30));
		if (getProperty("NetworkPan.LeftWidth") == null)
			setProperty("NetworkPan.LeftWidth", Integer.toString(454));
		if (getProperty("NetworkPan.TreePanHeight") == null)
			setProperty("NetworkPan.TreePanHeight", Integer.toString(353));
		if (getProperty("AlarmMonitor.EnableAudio") == null)
			setProperty("AlarmMonitor.EnableAudio", Boolean.FALSE.toString());

		// The per-severity beep flags all default to true, while AlarmMonitor.EnableAudio defaults
		// to false.
		if (getProperty("AlarmMonitor.BeepCritical") == null)
			setProperty("AlarmMonitor.BeepCritical", Boolean.TRUE.toString());
		if (getProperty("AlarmMonitor.BeepMajor") == null)
			setProperty("AlarmMonitor.BeepMajor", Boolean.TRUE.toString());
		if (getProperty("AlarmMonitor.BeepMinor") == null)
			setProperty("AlarmMonitor.BeepMinor", Boolean.TRUE.toString());
		if (getProperty("AlarmMonitor.BeepWarning") == null)
			setProperty("AlarmMonitor.BeepWarning", Boolean.TRUE.toString());

		// Critical and Major share the same default sound file; Minor and Warning each get their
		// own.
		if (getProperty("AlarmMonitor.FileCritical") == null)
			setProperty("AlarmMonitor.FileCritical", "audio/alarm1.wav");
		if (getProperty("AlarmMonitor.FileMajor") == null)
			setProperty("AlarmMonitor.FileMajor", "audio/alarm1.wav");
		if (getProperty("AlarmMonitor.FileMinor") == null)
			setProperty("AlarmMonitor.FileMinor", "audio/alarm2.wav");
		if (getProperty("AlarmMonitor.FileWarning") == null)
			setProperty("AlarmMonitor.FileWarning", "audio/alarm3.wav");

		// trap audio options
		if (getProperty("Trap.AlarmAudio") == null) // 警报声音 "alarm3.wav"
			setProperty("Trap.AlarmAudio", "audio/alarm3.wav");
		if (getProperty("Trap.EnableAudio") == null) // 有无安全警报
			setProperty("Trap.EnableAudio", Boolean.FALSE.toString());
	}

	/*=============================================================================
	 	saveFile( )
	 =============================================================================*/
	public void saveFile() {
		// Copying the keys into a TreeSet writes the file in sorted key order; this relies on
		// every key being a String so that they compare.
		TreeSet<Object> tsKeys = new TreeSet<Object>(this.keySet());

		// statement to update
		File file = new File(SysParam.FILEPATH_ClientProperties);
		// A line starting with '#' is a comment in properties format, so this timestamp header is
		// skipped on the next load.
		String comment = "### " + TimeFormatter.getCurrentTime() + " updated.";
		try {
			// Opening a PrintWriter on the file truncates it, so keys removed from the map
			// disappear from the file.
			PrintWriter pw = new PrintWriter(file);
			pw.println(comment);
			for (Object objkey : tsKeys) {
				String key = objkey.toString();
				String value = getProperty(key);
				// quoteReplacement puts a backslash before each backslash and '$'. Because
				// Properties.load treats a backslash as an escape, a value such as a Windows path
				// with single backslashes reads back unchanged.
				value = Matcher.quoteReplacement(value);
				pw.println(key + "=" + value);
			}
			pw.close();
		} catch (IOException e) {
			// Only the IOException from opening the file is reported here.
			String errmsg = Language.getMessage(Language.Msg58, file.getName());
			UIMessage.showErrorMsg(msgShownComponent, errmsg);
		}
	}

	/*=============================================================================
	 	getPropertyBoolean( )
	 =============================================================================*/
	public boolean getPropertyBoolean(String key) {
		// Returns true only for the text "true" in any letter case; a missing key (null) or any
		// other text yields false.
		return Boolean.parseBoolean(getProperty(key));
	}
}
