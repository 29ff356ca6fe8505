/*
 * Debug output entry points with per-topic boolean switches. The message-only overload and the
 * flag-gated overload forward to print(String, int) with a stack depth of 1; the gated one
 * forwards only when its flag is true. getMethodName builds a caller tag from the current stack
 * trace.
 */
package com.zaldatro.nms.util;

public class Debugger 
{
	public static final boolean ISPRINT_RECEIVE_ORBMESSAGE = false;
	public static final boolean ISPRINT_MIBPROPERTY_GETERROR = false;
	public static final boolean ISPRINT_SERVER_OID_CHANGED = false;
	public static final boolean ISPRINT_SERVER_OID_REMOVED = false;
	public static final boolean ISPRINT_SERVER_OIDNUMBER_REDUCED = true;
	public static final boolean ISPRINT_SERVER_POLLING_RESULT = true;
	public static final boolean ISPRINT_SERVER_POLLING_TIMEOUT = true;
	
	public static void print(String debugMessage)
	{
		Debugger.print(debugMessage, 1);
	}

	
	public static void print(String debugMessage, boolean isPrintMessage)
	{
		if (isPrintMessage)
			Debugger.print(debugMessage, 1);
	}

	
	public static void print(Exception e)
	{
	}
	

	public static void print(String msg, Exception e)
	{
	}

	
	public static void print(String msg, int stackIndex)
	{
		stackIndex++;
	}
	
	
	public static void printLog(String msg)
	{
	}
	
	
	public static String getMethodName(int stackIndex)
	{
		stackIndex++;

		Exception e = new Exception();
		
		StackTraceElement[] elements = e.getStackTrace();
		String className = elements[stackIndex].getClassName();
		if (className.contains("."))
			className = className.substring(className.lastIndexOf(".") +1);
		
		String methodName = elements[stackIndex].getMethodName();    
		int lineNum = elements[stackIndex].getLineNumber();

		return "["+className +":"+lineNum +" "+ methodName +"()]: ";
	}

}
