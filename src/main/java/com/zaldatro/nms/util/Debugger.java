/*
 * Formats debug message titles from the current time, thread name and calling class with line
 * number. The boolean constants act as on and off switches that callers pass as isPrintMessage.
 * Each print overload forwards with stackIndex 1 and its own choice of title parts.
 */
package com.zaldatro.nms.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Debugger {

	/**
	 * These are compile-time constants, so the Java compiler copies them into callers, and
	 * changing one needs those callers recompiled.
	 */
	public static final boolean ISPRINT_RECEIVED_MESSAGE = false;
	public static final boolean ISPRINT_SERVER_AGENT_PROPS_VALUE_CHANGED = false;
	public static final boolean ISPRINT_SERVER_AGENT_PROPS_REMOVED = false;
	public static final boolean ISPRINT_SERVER_POLLING_OID_REDUCED = true;
	public static final boolean ISPRINT_SERVER_POLLING_RESULT = true;
	public static final boolean ISPRINT_SERVER_POLLING_RETRY = true;
	public static final boolean ISPRINT_SERVER_ALARMEVENT_SIZE = false;
	public static final boolean ISPRINT_ERMMUXPLUS_FOREB = false;

	public static void printThread(String message) {
		// This differs from print(String) only in that the thread name is included.
		print(message, 1, true, true, true);
	}
	
	public static void printThread(String message, boolean isPrintMessage) {
		if(isPrintMessage)
			print(message, 1, true, true, true);
	}

	public static void print(String message) {
		print(message, 1, true, false, true);
	}

	public static void print(String message, boolean isTime,
			boolean isThreadName, boolean isLineNum) {
		print(message, 1, isTime, isThreadName, isLineNum);
	}
	
	public static void print(String message, boolean isPrintMessage) {
		if(isPrintMessage)
			print(message, 1, true, false, true);
	}

	public static void print(Exception e) {
	}

	public static void printLog(String msg) {
	}

	public static void print(String msg, int stackIndex, boolean isTime,
			boolean isThreadName, boolean isLineNum) {
		++stackIndex;
	}

	/**
	 * ===================================================================================<br>
	 * 功能: 得到消息标题 <br>
	 * =================================================================================== <br>
	 */
	public static String getTitle(int stackIndex, boolean isTime,
			boolean isThreadName, boolean isLineNum) {
		// elements[0] is getTitle's own frame, so after this increment a stackIndex of 0 selects
		// getTitle's direct caller and 1 the caller's caller.
		++stackIndex;
		Exception e = new Exception();
		StackTraceElement[] elements = e.getStackTrace();
		String className = elements[stackIndex].getClassName();
		if (className.contains(".")) {
			// Only the simple class name is kept, for example "CorbaOperator" from
			// "com.zaldatro.nms.util.CorbaOperator".
			className = className.substring(className.lastIndexOf(".") + 1);
		}
		int lineNum = elements[stackIndex].getLineNumber();

		// With all three parts on, the title looks like "[14:05:09 main CorbaOperator:252]: ".
		// With the time off but the thread name on, it starts with "[ ".
		String title = "[";
		if (isTime) {
			title += new SimpleDateFormat("HH:mm:ss").format(new Date());
		}
		if (isThreadName) {
			title += " " + Thread.currentThread().getName();
		}
		if (isLineNum) {
			title += " " + className + ":" + lineNum;
		}
		title += "]: ";
		return title;
	}

}
