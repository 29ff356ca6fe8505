/*
 * Writes timestamped debug lines, tagged with the calling class and line, to standard output when
 * Version.DEBUG is set and to a daily log file when Version.LOG is set. Every public print method
 * except print(Exception) funnels into print1, some gated by one of the category flags below. The
 * log writer and its date are static state shared by all callers.
 */
package com.zaldatro.nms.setup;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Debug {

	private static PrintWriter pwLog;
	private static long date;
	
	private static void print1(boolean threadName, String format, Object ... args) {
		if (!Version.DEBUG && !Version.LOG)
			return;
		// Stack index 0 is print1 and 1 is the public wrapper, so 2 is the code that called Debug;
		// calling print1 from anywhere else would tag the wrong line.
		int caller = 2;
		StackTraceElement[] elements = (new Exception()).getStackTrace();
		String className = elements[caller].getClassName();
		// Package prefix is stripped; a nested class keeps its outer name and the $ separator.
		if (className.contains("."))
			className = className.substring(className.lastIndexOf(".") + 1);
		int lineNum = elements[caller].getLineNumber();
		
		String msg = "[";
		msg += new SimpleDateFormat("HH:mm:ss").format(new Date());
		msg += " " + className + ":" + lineNum;
		msg += threadName ? " " + Thread.currentThread().getName() : "";
		msg += "]: ";
		// Output looks like [14:05:09 ViewPoller:169]: followed by the formatted text, with any
		// newline turned into a space.
		msg += String.format(format, args).replace("\n", " ");
		
		if (Version.DEBUG)
			System.out.println(msg);
		
		if (Version.LOG) {
			// Day as a yyyyMMdd number; the first call or a change of day rolls over to a new
			// file.
			long date = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
			if (date != Debug.date)  {
				if (pwLog != null)
					pwLog.close();
				
				try {
					File file = null;
					// Picks the first unused name, debug_<day>.log, then debug_<day>_1.log and so
					// on, so a restart never overwrites an earlier file.
					for (int i = 0; ; ++i) {
						file = new File("scripts/log/debug_" + date + (i == 0 ? "" : "_" + i) + ".log");
						if (!file.exists())
							break;
					}
					pwLog = new PrintWriter(file);
					Debug.date = date;
				}
				catch (FileNotFoundException e) {
					// On failure the stored date stays unchanged, so the next call tries to open a
					// file again and this message is dropped.
					return;
				}
			}
			pwLog.println(msg);
			// Flushing each line keeps the file current if the process stops.
			pwLog.flush();
		}
	}
	
	public static void print(String format, Object ... args) {
		print1(false, format, args);
	}
	
	public static void print(boolean category, String format, Object ... args) {
		if (category)
			print1(false, format, args);
	}
	
	public static void print(Exception e) {
		if (Version.DEBUG)
			e.printStackTrace();
		// Stack traces reach the log only after an earlier print call has opened the file.
		if (Version.LOG && pwLog != null)
			e.printStackTrace(pwLog);
	}
	
	public static void printThread(String format, Object ... args) {
		print1(true, format, args);
	}
	
	public static void printThread(boolean category, String format, Object ... args) {
		if (category)
			print1(true, format, args);
	}
	
	/**
	 * Compile-time switches passed as the category argument to turn groups of messages on or off.
	 */
	public static final boolean ALARMEVENT = false;
	public static final boolean DISCOVERY = false;
	public static final boolean MESSAGE_RECEIVED = false;
	public static final boolean CLIENT_EVENT = false;
	public static final boolean CLIENT_LOSE = false;
	public static final boolean POLLING_RESULT = true;
	public static final boolean PROPERTY_ADDED = false;
	public static final boolean PROPERTY_CHANGED = false;
	public static final boolean PROPERTY_REMOVED = false;
	public static final boolean TRAP_RECEIVED = true;
	public static final boolean TIME_SET = true;
	public static final boolean TIME_GET = false;
	public static final boolean CLI_EVENT = false;
}
