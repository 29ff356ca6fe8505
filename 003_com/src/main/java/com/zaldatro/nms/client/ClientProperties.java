/*
 * Keeps the user's client settings as a Properties table. It loads them from the settings file on
 * construction if the file exists and adds defaults for audio alarms and tree brief mode. saveFile
 * rewrites the whole file as sorted key=value lines under a timestamp header. Load and save errors
 * are shown as dialogs on the given component rather than thrown.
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
		// With no file the table starts empty and only the defaults below apply. A failed load
		// shows Msg57 and keeps the defaults too.
		if (file.exists()) {
		try {
			load(new InputStreamReader(new FileInputStream(file)));
		} catch (Exception e) {
			UIMessage.showErrorMsg(msgShownComponent, Language.getMessage(Language.Msg57, file.getName()));
		}}
		// defaults for settings missing from the file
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
		//sort properties
		TreeSet<Object> tsKeys = new TreeSet<Object>(keySet());
		
		File file = new File(SysParam.FILEPATH_ClientProperties);
		String comment = new StringBuilder("### ").append(TimeFormatter.getCurrentTime()).append(" updated.").toString();
		try {
			// PrintWriter creates or truncates the file. Its FileNotFoundException is an
			// IOException, so it reaches the catch below.
			PrintWriter pw = new PrintWriter(file);
			pw.println(comment);
			for (Object objkey : tsKeys) {
				String key = objkey.toString();
				String value = getProperty(key);
				// quoteReplacement puts a backslash before each backslash and dollar sign.
				// Properties.load reads a backslash as an escape, so such values load back
				// unchanged.
				value = Matcher.quoteReplacement(value);
				pw.println(new StringBuilder(key).append("=").append(value));
			}
			pw.close();
		} catch (IOException e) {
			UIMessage.showErrorMsg(msgShownComponent, Language.getMessage(Language.Msg58, file.getName()));
		}
	}
	
	/**
	 * parseBoolean is true only for "true" in any case. For example, "TRUE" gives true, while
	 * "yes" or a missing key give false.
	 */
	public boolean getPropertyBoolean(String key) {
		return Boolean.parseBoolean(getProperty(key));
	}
}
