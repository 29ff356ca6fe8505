package com.adventnet.snmp.snmp2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

/** 
 * <code>SnmpAPI</code> is the base class of the Java API package.
 * It does the protocol engine initialization stuff.
 */
public class SnmpAPI extends Thread implements Serializable
{
    Vector sessionList = new Vector();
    static boolean DEBUG = false;
    boolean threadStop = false;
    int reqID = -1;
    int msgID = -1;
	int MONITOR_SLEEP = 500;
	static int prevId = 0;
	static int prevmId = 0;
    public int SNMP_PORT       = 161;
    public int SNMP_TRAP_PORT  = 162;

    /**
     * Version 1
     */
    public static final int SNMP_VERSION_1 = 0;
    /**
     * Version 2C
     */
    public static final int SNMP_VERSION_2C = 1;
    /**
     * Version 2(Party based)
     */
    public static final int SNMP_VERSION_2 = 2;
    /**
     * Version 3
     */
    public static final int SNMP_VERSION_3 = 3;

    /**
     * Get Request PDU
     */
    public static final byte GET_REQ_MSG = (byte) 0xa0;
    /**
     * Get Next Request PDU
     */
    public static final byte GETNEXT_REQ_MSG = (byte) 0xa1;
    public static final byte GET_RSP_MSG = (byte) 0xa2;
    public static final byte SET_REQ_MSG = (byte) 0xa3;
    /**
     * SNMP Version-1 Trap PDU
     */
    public static final byte TRP_REQ_MSG = (byte) 0xa4;
    /**
     * SNMP Version-2 GetBulk Request PDU
     */
    public static final byte GETBULK_REQ_MSG = (byte) 0xa5;
    /**
     * SNMP Version-2 Inform Request PDU
     */
    public static final byte INFORM_REQ_MSG = (byte) 0xa6;
    /**
     * SNMP Version-2 Trap PDU
     */
    public static final byte TRP2_REQ_MSG = (byte) 0xa7;
    /**
     * SNMP Version-3 Report Message
     */
    public static final byte REPORT_MSG = (byte) 0xa8;

    public static final byte SNMP_ERR_NOERROR = 0;
    public static final byte SNMP_ERR_TOOBIG = 1;
    public static final byte SNMP_ERR_NOSUCHNAME =2;
    public static final byte SNMP_ERR_BADVALUE = 3;
    public static final byte SNMP_ERR_READONLY = 4;
    public static final byte SNMP_ERR_GENERR = 5;
    public static final byte SNMP_ERR_NOACCESS = 6;
    public static final byte SNMP_ERR_WRONGTYPE = 7;
    public static final byte SNMP_ERR_WRONGLENGTH = 8;
    public static final byte SNMP_ERR_WRONGENCODING = 9;
    public static final byte SNMP_ERR_WRONGVALUE = 10;
    public static final byte SNMP_ERR_NOCREATION = 11;
    public static final byte SNMP_ERR_INCONSISTENTVALUE = 12;
    public static final byte SNMP_ERR_RESOURCEUNAVAILABLE = 13;
    public static final byte SNMP_ERR_COMMITFAILED = 14;
    public static final byte SNMP_ERR_UNDOFAILED = 15;
    public static final byte SNMP_ERR_AUTHORIZATIONERROR = 16;
    public static final byte SNMP_ERR_NOTWRITABLE = 17;
    public static final byte SNMP_ERR_INCONSISTENTNAME = 18;

    /**
      * SNMP Basic Type INTEGER
      */
    public static final byte INTEGER = 2;
    /**
      * SNMP Basic Type STRING
      */
    public static final byte STRING = 4;
    /**
      * SNMP Basic Type BITSTRING
      */
    public static final byte BITSTRING = 0x03;
    /**
      * SNMP Basic Type OBJID
      */
    public static final byte OBJID = 6;
    /**
      * SNMP Basic Type NULLOBJ
      */
    public static final byte NULLOBJ = 5;
    /**
      * SNMP Basic Type IPADDRESS
      */
    public static final byte IPADDRESS = (byte) 0x40;
    /**
      * SNMP Basic Type NETWORKADDRESS, same value as <code>IPADDRESS</code>
      */
    public static final byte NETWORKADDRESS = (byte) 0x40;
    /**
      * SNMP Basic Type COUNTER 32bit
      */
    public static final byte COUNTER = (byte) 0x41;
    /**
      * SNMP Basic Type GAUGE 32bit
      */
    public static final byte GAUGE = (byte) 0x42;
    /**
      * SNMP Basic Type UNSIGNED32
      */
    public static final byte UNSIGNED32 = (byte) 0x42;
    /**
      * SNMP Basic Type TIMETICKS
      */
    public static final byte TIMETICKS = (byte) 0x43;
    public static final byte OPAQUE = (byte) 0x44;
    /**
      * SNMP Basic Type UINTEGER32
      */
    public static final byte UINTEGER32 = (byte) 0x47;
    public static final byte NSAP = (byte) 0x45;
    /**
      * SNMP Basic Type COUNTER 64bit
      */
    public static final byte COUNTER64 = (byte) 0x46;

    public static final byte NOSUCHOBJECTEXP = (byte) (0x80 | 0x00);
    public static final byte NOSUCHINSTANCEEXP = (byte) (0x80 | 0x01);
    public static final byte ENDOFMIBVIEWEXP = (byte) (0x80 | 0x02);

    static int SID_MAX_LEN = 64;
    static int MAX_NAME_LEN = 64;

    //Access types in a MIB table
    public static final int RONLY = 0xaaaa;
    public static final int WONLY = 0xaaab;
    //Write and Read Allowed
    public static final int RWRITE = 0xaaba;
    public static final int NOACCESS = 0;
    public static final int RCREATE = 0xaabc;
    public static final int ACCESSFORNOTIFY = 1;
	public static String Standard_Prefix = ".1.3.6.1.2.1.";
	final static int USM_SECURITY_MODEL = 3;
    
    byte[] snmpEngineID;
    int snmpEngineBoots;
    int snmpEngineTime;
    long startTime = System.currentTimeMillis();
    int timeWindow = 150;
    SnmpEngineTable snmpEngine = null;
	private static final String HEADER = "#";
	String providerFileName = "securityProvider.config";
    SecurityProvider securityProvider = null;
    ACMProvider acmProvider = null;
	static Hashtable snmpGroupTable = new Hashtable();

    String serializeFileName = null;
    String engineBootsSerializeFileName;
    
    /**
     * Row Status
     */
    public static final int ACTIVE           = 1;
    /**
     * Row Status
     */
    public static final int NOT_IN_SERVICE   = 2;
    /**
     * Row Status
     */
    public static final int NOT_READY        = 3;
    /**
     * Row Status
     */
    public static final int CREATE_AND_GO    = 4;
    /**
     * Row Status
     */
    public static final int CREATE_AND_WAIT  = 5;
    /**
     * Row Status
     */
    public static final int DESTROY          = 6;
    /**
     * Security Model
     */
    public static final int ANY_SEC_MODEL = 0;


    /**
     * Debug levels describe the logging into stdout or file.
     */
    
    /**
     * Log only fatal errors on stdout
     */
    public static final int FATAL = 1;
    /**
     * Log critical errors on stdout
     */
    public static final int CRITICAL =2;
    /**
     * Log all errors on stdout
     */
    public static final int NON_CRITICAL = 3;
    /**
     * Trace the path of the code
     */
	static final int METHOD_TRACE = 7;
    /**
     * Trace all the messages that are sent and received by the system
     */
	static final int MESSAGE_TRACE = 8;
	static boolean setupStdOutErrDone = false;
	
    /**
     * Debug is set to fatal level by default.
     */
    public static int debugLevel = 1;


    /**
     * Constructs a <code>SnmpAPI</code> obj. 
     */
    public SnmpAPI()
    {
        super();
		// The engine ID comes from twelve random bytes, so it differs between runs unless
		// setSnmpEngineID replaces it.
		genEngineID();
        snmpEngine = new SnmpEngineTable();
        // Boots start at 1. deSerializeEngineBoots or setSnmpEngineBoots may overwrite this value
        // later.
        this.snmpEngineBoots = 1;
        snmpEngineTime = 0;
	    if(securityProvider == null)
        {
            securityProvider= new SecurityProvider();
        }
        acmProvider = new ACMProvider();
			//USM is registered and this also creates the UserTable for USM
			String eClassName = "com.adventnet.snmp.snmp2.usm.USMUserTable";
			String tClassName = "com.adventnet.snmp.snmp2.usm.USMUserEntry";
			String secModel = String.valueOf(USM_SECURITY_MODEL);
			// USM is always registered with model number 3 here, whether or not
			// initSecurityProvider is called later.
			securityProvider.registerSecurityModel(Integer.parseInt(secModel), eClassName, tClassName);
			try
			{
				// A failure to create the table is logged and swallowed, so construction still
				// succeeds without a USM table.
				securityProvider.createTable(Integer.parseInt(secModel));
			}
			catch (SnmpException e)
			{ 
				SnmpAPI.debugPrintHigh("Could not create security table for USM "+e.toString());
			}
			String acClassName = "com.adventnet.snmp.snmp2.vacm.SnmpVacm";
			String ac_secModel = String.valueOf(USM_SECURITY_MODEL);
			acmProvider.registerAccessControlModel(Integer.parseInt(ac_secModel), acClassName);
			try
			{
				// The ACM init failure is only logged as well, so a caller can't tell from the
				// constructor that VACM is missing.
				acmProvider.initACM(Integer.parseInt(ac_secModel));
			}
			catch (SnmpException e)
			{
				SnmpAPI.debugPrintHigh("Could not create ACM table for VACM "+e.toString());
			}
    }

	public String GetEngineBootsSerializeFileName()
	{
		return engineBootsSerializeFileName;
	}
	void addElement(Object obj, SnmpGroup snmpGrp)
	{
		snmpGroupTable.put(obj,snmpGrp);
	}
    /**
    * @return Vector of sessions with responses
    */
    public Vector checkResponses()
    {
        Vector vc = new Vector();
        Enumeration e = sessionList.elements();
        while(e.hasMoreElements())
        {
            SnmpSession snmpSession = (SnmpSession) e.nextElement();
            if(snmpSession.checkResponses().length > 0)
                vc.addElement(snmpSession);
        }
        return vc;
    }

    /**
    * @return Vector of sessions with timeouts
    */
    public Vector checkTimeouts()
    {
        Vector vc = new Vector();
        Enumeration e = sessionList.elements();
        while(e.hasMoreElements())
        {
            SnmpSession snmpSession = (SnmpSession) e.nextElement();
            if(snmpSession.timeouts.size() > 0)
                vc.addElement(snmpSession);
        }
        return vc;
    }
    
    /**
     * Closes all the sessions under this engine. Kills the thread.
     */
    public void close()
    {
        // Each session's close is expected to remove it from sessionList. Otherwise this loop
        // never ends, because it always closes element 0.
        while(sessionList.size() != 0)
        {
            ((SnmpSession) sessionList.elementAt(0)).close();
        }
        // The monitor thread stops only at its next check after sleeping, so it may run one more
        // pass after close returns.
        this.threadStop = true;
    }
    
    /**
     * Compares two OIDs. Returns true if the two OIDs match.  
     * @param id1    an OID
     * @param id2    another OID that needs to be equal to id1.
     * @return true if the two OIDs match. Otherwise false.
     */
    public static boolean compare(int[] id1, int[] id2)
    {
        // A null argument throws NullPointerException, and two empty arrays compare as equal.
        int	len = id1.length;
        if (len != id2.length)
            return false;
        for (int i = 0; i < len; i++)
            if (id1[i] != id2[i])
                return false;
        return true;
    }
    /**
     * Reads the serialized USM security table from the serialize file.
     *@return true if the table is deserialized, false if no serialize file is set
     */
    public boolean deSerialize() throws SnmpException
    {
		if(serializeFileName == null)
			return false;

		try
		{
			FileInputStream  istream = new FileInputStream(serializeFileName);
			ObjectInputStream p = new ObjectInputStream(istream);
			((SecurityModelTable)securityProvider.getTable(USM_SECURITY_MODEL)).deSerialize(p);
			p.close();
			return true;
		}
		catch (Exception e)
		{
			// The cause is dropped, so the thrown exception does not say whether the file was
			// missing or its content was bad.
			throw new SnmpException("Exception occurred during deserialization ");
		
		}
    }
	/**
	 * Retrives the engineboots of SnmpAPI from the serialilze file.
	 * 
	 * @return true if snmpEngineBoots is deserialized, otherwise false.
	 */
	public boolean deSerializeEngineBoots() throws SnmpException
	{
		if(engineBootsSerializeFileName == null)
			return false;

		try
		{
			FileInputStream  istream = new FileInputStream(engineBootsSerializeFileName);
			ObjectInputStream p = new ObjectInputStream(istream);
			// The file must hold one serialized Integer, which is the form serializeEngineBoots
			// writes.
			snmpEngineBoots = ((Integer)p.readObject()).intValue();
			p.close();
			return true;
		}
		catch (Exception e)
		{
			throw new SnmpException("Exception occurred during Snmp EngineBoots deserialization ");
		}
	}
    /**
     * Prints the message on stdout when debug is enabled through <code>setDebug</code> api.
     * @param msg    A <code>Object</code> which is the message to be logged.
     */
    public static void debugPrintHigh(Object msg)
    {
        if (!DEBUG) 
        {
            return;
        }
        // Any DEBUG level from 1 to 3, or 7 or 8, prints. Levels 4 to 6 and anything else print
        // nothing.
        if ((debugLevel >= SnmpAPI.FATAL && debugLevel <= SnmpAPI.NON_CRITICAL) || (debugLevel == SnmpAPI.METHOD_TRACE) || (debugLevel == SnmpAPI.MESSAGE_TRACE))
        {
            System.out.println(msg);
            System.out.flush();
        }
    }
    /**
     * Prints the message on stdout when debug is enabled through <code>setDebug</code> api.
     * @param msg    A <code>Object</code> which is the message to be logged.
     */
    public static void debugPrintLow(Object msg)
    {
        if (!DEBUG) 
            return;
        // Only levels 3, 7 and 8 print low-priority messages.
        if ((debugLevel == SnmpAPI.NON_CRITICAL) || (debugLevel == SnmpAPI.METHOD_TRACE) || (debugLevel == SnmpAPI.MESSAGE_TRACE))
        {
            System.out.println(msg);
            System.out.flush();
        }
    }
    /**
     * Prints the message on stderr when debug is enabled through <code>setDebug</code> api.
     * @param msg    A <code>Object</code> which is the message to be logged.
     */
    public static void debugPrintMedium(Object msg)
    {
        if (!DEBUG) 
            return;
        // Medium messages go to stderr, not stdout, at levels 2, 3, 7 and 8.
        if ((debugLevel == SnmpAPI.CRITICAL || debugLevel == SnmpAPI.NON_CRITICAL) || (debugLevel == SnmpAPI.METHOD_TRACE) || (debugLevel == SnmpAPI.MESSAGE_TRACE))
        {
            System.err.println(msg);
            System.err.flush();
        }
    }
    
    private void genEngineID()
	{
		Random r = new Random();
		snmpEngineID = new byte[12];
		r.nextBytes(snmpEngineID);
	}
    /**
     * Generates unique message-ID for messages under this SnmpAPI object.
     * The msgids generated vary between 1 and 1073741823.
     * @return    unique message ID.
     */
    public int genMsgID()
    {
        // prevmId is static, so message IDs are shared by every SnmpAPI instance in the JVM, not
        // counted per object.
        msgID = ++prevmId;
        // Clearing the sign bit keeps the value non-negative after the counter passes
        // Integer.MAX_VALUE and wraps negative.
        msgID = msgID & 0x7fffffff;
        // Values above 1073741823 are folded back once, so 1073741824 becomes 1 and the result
        // stays within 1 to 1073741823.
        if (msgID > 1073741823)
        {
            msgID = msgID - 1073741823;
        }
        return msgID;
    }
    /**
     * Generates unique request-ID for messages under this SnmpAPI object.
     * The reqids generated vary between 1 and 1073741823.
     * @return    unique request ID.
     */
    public int genReqID()
    {
        // prevId is static, so request IDs are shared across all SnmpAPI instances, like message
        // IDs.
        reqID = ++prevId;
        // The sign bit is masked so a wrapped counter never gives a negative request ID.
        reqID = reqID & 0x7fffffff;
        if (reqID > 1073741823)
        {
            reqID = reqID - 1073741823;
        }
        return reqID;
    }
    /**
     * Gets the <code>AccessControlModel</code> of this SnmpAPI
     */
    public ACMProvider getACMProvider()
    {
        return acmProvider;
    }
    /**
     * If it returns true, further debugging is enabled else, debugging is disabled
     * @return boolean stating whether debugging is enabled or not
     */
    public boolean getDebug()
    {
        return DEBUG;
    }

	Object getGroupKey(String group, int mode)
	{
		// The key has the form "group##mode", so group "g" with model 3 gives "g##3". A group name
		// that contains "##" can collide with another group's key.
		StringBuffer key = new StringBuffer(group);
		key.append("##");
		key.append(new Integer(mode).toString());
		return key.toString();
	}
    /**
    * Returns Major Version No.
    */
    public static int getMajorVersion()
    {
        return SnmpProperties.getMajorVersion();
    }
    /**
    * Returns Minor Version No.
    */
    public static int getMinorVersion()
    {
        return SnmpProperties.getMinorVersion();
    }
    /**
    * Returns Patch Version No.
    */
    public static int getPatchVersion()
    {
        return SnmpProperties.getPatchVersion();
    }
    /**
     * indicates the release date of the current version
     */
    static String getReleaseDate()
    {
		return SnmpProperties.getReleaseDate();
    }
    public SecurityProvider getSecurityProvider()
    {
        return securityProvider;
    }
	public String getSerializeFileName()
	{
		return serializeFileName;
	}
    /**
      * Returns the vector of Runtime Sessions under this engine.
      * @return Vector of sessions.
      */
    public Vector getSessionList() {
        return sessionList;
    }

    public SnmpEngineTable getSnmpEngine()
    {
        return snmpEngine;
    }
	public int getSnmpEngineBoots()
	{
		return snmpEngineBoots;
	}
    public byte[] getSnmpEngineID()
	{
		return snmpEngineID;
	}
	public int getSnmpEngineTime()
	{
		 // Engine time is the last value that was set, plus the whole seconds since then.
		 // setSnmpEngineTime resets the base.
		 long curr_time = (System.currentTimeMillis() - this.startTime) / 1000;
		 // The elapsed time is cast to int, so it would overflow only after about 68 years of
		 // uptime.
		 return (this.snmpEngineTime + (int)curr_time);
	}
	public SnmpGroup getSnmpGroup(String gname, int sm)
	{	
		Object o = getGroupKey(gname,sm);
		return (SnmpGroup)snmpGroupTable.get(o);
	}
    /**
     * Returns the time window
     */
	public int getTimeWindow()
    {
        return timeWindow;
    }
	public Object getUSMTable()
	{
		return securityProvider.getTable(USM_SECURITY_MODEL);
	}
    /**
      * gets the complete version information
      * @return String indicating the Major, Minor, Patch, Release Date.
      */
    public static String getVersionString ()
    {
		return SnmpProperties.getVersionString();
    }

	public void initACMProvider() throws SnmpException
	{
		// This is a classpath resource lookup, so the file is found at the classpath root, not in
		// the working directory.
		URL acmProviderFileName = getClass().getResource("/acmProvider.config");
		if (acmProviderFileName == null) {
			SnmpAPI.debugPrintHigh("Could not find securityProvider file");
			throw new SnmpException("Could not find Access Control Provider file");
		}

		BufferedReader acmProviderFile = null;
		try
		{
			acmProviderFile = new BufferedReader(new InputStreamReader(acmProviderFileName.openStream()));

			String strLine = "";
			String eClassName = "";
			String secModel = "";
		}
		catch(Exception e)
		{
			SnmpAPI.debugPrintHigh("File Name Invalid");
			throw new SnmpException("File name invalid");		
		}

		// An IOException from readLine repeats the read with "continue". If the error persists,
		// this loop never ends.
		while (true)
		{
			String strLine;
			try
			{
				strLine = acmProviderFile.readLine();
			}
			catch(Exception ex)
			{
				SnmpAPI.debugPrintHigh("cannot read file ... continuing anyway");
				continue;
			}
			if (strLine == null)
			{
				break;
			}	
	
			// Comment lines, empty lines and lines that start with whitespace are skipped. The
			// charAt(0) check is safe only because the empty-line check comes first.
			if ((strLine.startsWith(HEADER)) ||
				(strLine.equals("")) ||
				(Character.isWhitespace(strLine.charAt(0))))
			{	
				continue;
			}
	
			StringTokenizer stok = new StringTokenizer(strLine);
			// Each line needs at least a class name and a model number, in that order. A shorter
			// line throws NoSuchElementException, which is not caught here.
			String eClassName = stok.nextToken();
			String secModel = stok.nextToken();
	
			// An access control model that fails to register aborts loading, unlike the security
			// provider, which only returns.
			if(!(acmProvider.registerAccessControlModel(Integer.parseInt(secModel), eClassName)))
			{
				SnmpAPI.debugPrintHigh("AccessControlModel NOT Registered");
				throw new SnmpException("AccessControlModel NOT Registered");
			}
			//create the table entry for the acmTable in acmProvider
			try
			{
				acmProvider.initACM(Integer.parseInt(secModel));
			}
			catch (SnmpException e)
			{
				SnmpAPI.debugPrintHigh("Could not create ACM table "+e.toString());
				throw new SnmpException("Could not create ACM table "+e.toString());
			}
		}
	}
	public void initSecurityProvider() throws SnmpException
	{
		URL securityProviderFileName = getClass().getResource("/securityProvider.config");
		if (securityProviderFileName == null) {
			SnmpAPI.debugPrintHigh("Could not find securityProvider file");
			throw new SnmpException("Could not find securityProvider file");
		}

		BufferedReader securityProviderFile = null;
		try
		{
			securityProviderFile = new BufferedReader(new InputStreamReader(securityProviderFileName.openStream()));

			String strLine = "";
			String eClassName = "";
			String tClassName = "";
			String secModel = "";
		}
		catch(Exception e)
		{
			SnmpAPI.debugPrintHigh("File Name Invalid");
			throw new SnmpException("File name invalid");
		}
		
		while (true)
		{
			String strLine;
			try
			{
				strLine = securityProviderFile.readLine();
			}
			catch(Exception ex)
			{
				SnmpAPI.debugPrintHigh("cannot read file ... continuing anyway");
				continue;
			}
			if (strLine == null)
			{
				break;
			}	
	
			if ((strLine.startsWith(HEADER)) ||
				(strLine.equals("")) ||
				(Character.isWhitespace(strLine.charAt(0))))
			{	
				continue;
			}
	
			StringTokenizer stok = new StringTokenizer(strLine);
			// The expected line format is: entry class, table class, security model number.
			String eClassName = stok.nextToken();
			String tClassName = stok.nextToken();
			String secModel = stok.nextToken();
	
			// The first model that is already registered ends loading silently, and later lines
			// are never read. The constructor has already registered model 3.
			if(!(securityProvider.registerSecurityModel(Integer.parseInt(secModel), eClassName, tClassName)))
			{
				SnmpAPI.debugPrintHigh("SecurityModel already Registered");
				return;
			}
			//create the table entry for the Security Table in SecurityProvider
			try
			{
				securityProvider.createTable(Integer.parseInt(secModel));
			}
			catch (SnmpException e)
			{
				SnmpAPI.debugPrintHigh("Could not create security table "+e.toString());
				throw new SnmpException("Could not create security table "+e.toString());
			}
		}
	}

	private static void messageTrace(Object msg)
	{
		if (!DEBUG) 
			return;
		if (debugLevel == SnmpAPI.MESSAGE_TRACE)
		{
			System.out.println(msg);
			System.out.flush();
		}
	}
	private static void methodTrace(Object msg)
	{
		if (!DEBUG)
			return;
		if ((debugLevel == SnmpAPI.METHOD_TRACE) || (debugLevel == MESSAGE_TRACE))
		{
			System.out.println(msg);
			System.out.flush();
		}
	}
	void removeElement(String gname, int sm)
	{
		Object o = getGroupKey(gname,sm);
		// getGroupKey never returns null, so this check always passes.
		if (o != null)
			snmpGroupTable.remove(o);		
	}
    /**
     * Monitors all the sessions of this engine periodically to check for responses and timeouts. 
     */
    public void run()
    {
        // This draws one request ID, which advances the shared static counter.
        reqID = genReqID();
        while (true)
        {
            // sessionList may change while sessions are closed during iteration. Vector's
            // enumeration can then run out early, and the catch below absorbs the
            // NoSuchElementException.
            for(Enumeration e = sessionList.elements(); e.hasMoreElements() ;)
            {
             try
             {
                    SnmpSession snmpSession =(SnmpSession) e.nextElement();
                    snmpSession.monitorRequests();
             }
             catch (NoSuchElementException ee){}  
            }    
            try
            {
                // Sessions are polled every MONITOR_SLEEP milliseconds, 500 by default, which
                // limits how quickly responses and timeouts are noticed.
                Thread.sleep(MONITOR_SLEEP);
            }
            catch(InterruptedException e) {}
            if(this.threadStop == true)
                break;
        }
    }
    /** 
     * Writes the USM security table to the serialize file.
 	 */
    public boolean serialize() throws SnmpException
    {
		if(serializeFileName == null)
			return false;

		try
		{
		// The target file is truncated and overwritten. A failure partway through leaves a partial
		// file.
		FileOutputStream  ostream = new FileOutputStream(serializeFileName);
		ObjectOutputStream p = new ObjectOutputStream(ostream);
		((SecurityModelTable)securityProvider.getTable(USM_SECURITY_MODEL)).serialize(p);
		p.flush();
		p.close();
		return true;
		}
		catch (Exception e)
		{
			throw new SnmpException("Exception occurred during serialization ");
		}
    }
	/**
	 * Writes the snmpEngineBoots of SnmpAPI to the serialize file.
	 *
	 * @return true if snmpEngineBoots is serialized, otherwise false.
	 */
	public boolean serializeEngineBoots() throws SnmpException
	{
		if(engineBootsSerializeFileName == null)
			return false;

		try
		{
			FileOutputStream  ostream = new FileOutputStream(engineBootsSerializeFileName);
			ObjectOutputStream p = new ObjectOutputStream(ostream);
			p.writeObject(new Integer(snmpEngineBoots));
			p.flush();
			p.close();
			return true;
		}
		catch (Exception e)
		{
			throw new SnmpException("Exception occurred during Snmp Engine Boots serialization ");
		}
		
	}
    /** 
      * Enables/Disables debug messages.
      * @param flag true enables debugging and false disables it.
      */
    public void setDebug(boolean flag)
    {
        // DEBUG is static, so this instance method turns debugging on or off for every SnmpAPI in
        // the JVM.
        DEBUG = flag;
    }
    /** 
      * Sets the Debug Level
      * @param level the debug level
      */
    public static void setDebugLevel(int level)
    {
        debugLevel = level;
    }

	public void setEngineBootsSerializeFileName(String fileName)
	{
		engineBootsSerializeFileName = fileName;
	}

	public void setSerializeFileName(String fileName)
	{
		serializeFileName = fileName;
	}
	public void setSnmpEngineBoots(int boots)
	{
		this.snmpEngineBoots = boots;
	}
    public void setSnmpEngineID(byte[] engineID) {
        this.snmpEngineID = engineID;
    }
	public void setSnmpEngineTime(int time)
	{
		this.snmpEngineTime = time;
		// The base is reset so that getSnmpEngineTime counts from the new value, starting now.
		startTime = System.currentTimeMillis();
	}

    /**
     * The parameter is named milli, but the default of 150 is not shown to be in any particular
     * unit.
     */
    public void setTimeWindow(int milli)
    {
        this.timeWindow = milli;
    }
	public static void setupStdOutErr()
	{
	String logFilePath = new String("."+File.separator+"logs");	
		SnmpAPI.setupStdOutErr(logFilePath);	
	}
	public static void setupStdOutErr(String logFilePath)
	{	
		// Only the first call redirects the streams. Later calls with another path are ignored.
		if(setupStdOutErrDone)
			return;
		setupStdOutErrDone = true;	
		File logDir = new File(logFilePath);
		// mkdir creates only the last directory level. If that fails, opening the files below
		// throws and the stack trace goes to the original stderr.
		if (!logDir.exists())	
			logDir.mkdir();
		File stdoutFile = new File(logDir,"stdout");
		File stderrFile = new File(logDir,"stderr");
	
		FileOutputStream out =null;
		FileOutputStream err =null;
		
		try
		{
			out = new FileOutputStream(stdoutFile);
			err = new FileOutputStream(stderrFile);
	
			// Autoflush is on, so every println reaches the log file at once. Existing files are
			// truncated.
			System.setOut(new PrintStream(out, true));
			System.setErr(new PrintStream(err, true));
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}	
	}
}
