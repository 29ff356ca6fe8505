/*
 * Formats log lines and sends them to standard output, a daily log file, or both, depending on the
 * Version.DEBUG and Version.LOG flags. The public print and printThread overloads all funnel into
 * print1, which tags each message with the time and the caller's simple class name and line
 * number, and optionally the thread name. The boolean constants are category switches for the
 * overloads that take a category flag. The shared pwLog and date fields hold the open log file and
 * the day it was opened for.
 */
package com.zaldatro.nms.setup;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Debug {
	
	public static final boolean TRAP_RECEIVED = true;
	public static final boolean POLLING_RESULT = true;
	
	public static final boolean MESSAGE_SEND = false;
	public static final boolean MESSAGE_RECEIVED = false;
	public static final boolean PROPERTY_ADDED = false;
	public static final boolean PROPERTY_REMOVED = false;
	public static final boolean PROPERTY_CHANGED = false;	
	public static final boolean ALARMEVENT = false;
	
	private static PrintWriter pwLog = null;
	private static long date = 0;

	private static void print1(boolean threadName, String format, Object...args) {
		if (Version.DEBUG || Version.LOG) {
			// Index 2 of the stack trace is the code that called print or printThread: index 0 is
			// print1 and index 1 is the public overload. This only holds while every overload
			// calls print1 directly.
			int caller = Version.DEBUG ? 2 : 2;
			StackTraceElement[] elements = new Exception().getStackTrace();
			String className = elements[caller].getClassName();
			if(className.contains(".")) className = className.substring(className.lastIndexOf(".")+1);
			int lineNum = elements[caller].getLineNumber();
			String msg = "[";
			msg += new SimpleDateFormat("HH:mm:ss").format(new Date());
			msg += " " + className + ":" + lineNum;
			msg += (threadName?	" "+Thread.currentThread().getName():"");
			msg += "]: ";
			msg += String.format(format, args).replace("\n", " ");
			if (Version.DEBUG)
				System.out.println(msg);
			if (Version.LOG) {
				// The day is held as an int built from yyyyMMdd digits, so a change of calendar
				// day is enough to close the current file and open a new one.
				long date = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
				if (date != Debug.date) {
					if (pwLog != null) pwLog.close();
					try {
						File file = null;
						// Picks the first name that does not exist yet: debug_D.log, then
						// debug_D_1.log, debug_D_2.log and so on, so a restart on the same day
						// never overwrites an earlier log.
						for (int i=0; (file = new File("scripts/log/debug_"+date+(i==0?"":"_"+i)+".log")).exists(); i++);
						pwLog = new PrintWriter(file);
						Debug.date = date;
					}
					catch (FileNotFoundException e) {
						// Debug.date is left unchanged here, so the next call tries to open a file
						// again.
						return;
					}
				}
				pwLog.println(msg);
				pwLog.flush();
			}
		}
	}

	public static void print(String format, Object...args) {
		print1((boolean)false, format, args);
	}

	public static void print(boolean category, String format, Object... args) {
		if (category)
			print1((boolean)false, format, args);
	}

	/**
	 * Writes to the log only if a file has already been opened by an earlier print1 call.
	 */
	public static void print(Exception e) {
		if (Version.DEBUG)
			e.printStackTrace();
		if (Version.LOG)
			if (pwLog != null)
				e.printStackTrace(pwLog);
	}

	public static void printThread(String format, Object...args) {
		print1((boolean)true, format, args);
	}

	public static void printThread(boolean category, String format, Object... args) {
		if (category)
			print1((boolean)true, format, args);
	}
}
