/*
 * Maps integer error codes to message strings in one static Hashtable shared by every caller.
 * Codes 0 to 18 follow the error-status values of SNMP responses, 19 to 52 are errors raised by
 * the beans, and 128 to 130 are SNMPv2c exception values. The table is filled by a static
 * initializer and filled again by each constructor call. getErrorString reads it,
 * addNewErrorString appends to it, and printToFile writes it out in code order.
 */
package com.adventnet.snmp.beans;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/** 
 *	This class specifies the various error codes and strings used in the bean.
 */
public class ErrorMessages
{

    /**
     * Keys are Integer codes and values are message Strings; after initialization it holds 56
     * entries.
     */
    static Hashtable errString = new Hashtable();
    
    //Snmp Response Error Codes
    public final static int SNMP_ERR_NOERROR       = 0;
    /**
     * Each value equals the error-status an agent puts in a response, so a response's status can
     * be looked up directly.
     */
    public final static int SNMP_ERR_TOOBIG        = 1;
    public final static int SNMP_ERR_NOSUCHNAME    = 2;
    public final static int SNMP_ERR_BADVALUE      = 3;
    public final static int SNMP_ERR_READONLY      = 4;
    public final static int SNMP_ERR_GENERR        = 5;
    public final static int SNMP_ERR_NOACCESS      = 6;
    public final static int SNMP_ERR_WRONGTYPE     = 7;
    public final static int SNMP_ERR_WRONGLENGTH   = 8;
    public final static int SNMP_ERR_WRONGENCODING = 9;
    public final static int SNMP_ERR_WRONGVALUE    = 10;
    public final static int SNMP_ERR_NOCREATION    = 11;
    public final static int SNMP_ERR_INCONSISTENTVALUE = 12;
    public final static int SNMP_ERR_RESOURCEUNAVAILABLE = 13;
    public final static int SNMP_ERR_COMMITFAILED = 14;
    public final static int SNMP_ERR_UNDOFAILED = 15;
    public final static int SNMP_ERR_AUTHORIZATIONERROR = 16;
    public final static int SNMP_ERR_NOTWRITABLE = 17;
    public final static int SNMP_ERR_INCONSISTENTNAME = 18;
    
   
    //Error Codes in the bean
    public final static  int SNMP_NOT_INIT                     = 19;
    public final static  int INVALID_VERSION                   = 20;
    public final static  int OID_NOT_SPECIFIED                 = 21;
    public final static  int REQ_TIMEDOUT                      = 22;
    public final static  int INVALID_V1_REQ                    = 23;
    public final static  int EMPTY_VAR_BIND                    = 24;
    public final static  int INVALID_NON_REP                   = 25;
    public final static  int EMPTY_DATA                        = 26;
    public final static  int VAR_BIND_OUT_OF_RANGE             = 27;
    public final static  int EMPTY_VARIABLE                    = 28;
    public final static  int INVALID_NUMERIC_VAL               = 29;
    public final static  int MIB_NODE_UNAVAIL                  = 30;
    public final static  int OID_NOT_LEAF                      = 31;
    public final static  int ERR_CREATING_VARIABLE             = 32;
    public final static  int ILLEGAL_ARG                       = 33;
    public final static  int INVALID_GENERIC_TYPE              = 34;
    public final static  int IP_ADDR_NOT_SPECIFIED             = 35;
    public final static  int SESSION_REMOTE_HOST_UNKNOWN       = 36;
    public final static  int SECURITYEXP_CONNECTING_REMOTE_HOST= 37;
    public final static  int IO_ERROR                          = 38;
    public final static  int INVALID_TABLE_OID                 = 39;
    public final static  int EXT_INDEX_UNAVAIL                 = 40;
	public final static  int INVALID_CONTEXT_NAME              = 41;
	public final static  int INVALID_CONTEXT_ID                = 42;
	public final static  int UNKNOWN_ERR                       = 43;
    public final static  int UNSUPP_SECLEVEL_ERR               = 44; 
    public final static  int NOT_IN_TIME_WINDOWS_ERR           = 45;
	public final static  int UKNOWN_USERNAMES_ERR              = 46;
	public final static  int UKNOWN_ENGINEID_ERR               = 47;
	public final static  int WRONG_DIGEST_ERR                  = 48;
	public final static  int DECRYPT_ERROR_ERR                 = 49;
	public final static  int ASN1_ERROR_ERR		               = 50;
	public final static  int DISCOVERY_FAILED		           = 51;
	public final static  int TIME_SYNC_FAILED		           = 52;

    //SNMPv2c Exception Codes
    public final static int NOSUCHOBJECTEXP  = 128;
    public final static int NOSUCHINSTANCEEXP= 129;
    public final static int ENDOFMIBVIEWEXP  = 130;
    
	/**
	 * Runs once at class load, so the static lookups work without constructing an instance.
	 */
	static
	{
		initialize();
	}


	/** 
	 * default Constructor
	 */  
    public ErrorMessages ()
    {   
        // Writes the same keys again, so the size is unchanged and built-in messages are reset to
        // their default text.
        initialize();
    }

    static int addNewErrorString(String errStr)
    {
        // The key is the current entry count, so the first call after initialization stores its
        // text under 56.
        errString.put (new Integer(errString.size()),errStr);    
	    // Returns the key just used, which the caller passes to getErrorString later.
	    return (errString.size()-1);
    }

    static void modifyExistingString(String Errstr,int errno)
    {
    }

    public static String getErrorString(int errorNum)
    {
        // -1 gets a fixed message; any other unregistered code, such as 60, returns null.
        if( errorNum == -1 )
        {
            return "No Error code registered";
        }
        return (String)(errString.get(new Integer(errorNum)));
    }

    private static void initialize ()
    {
        // Literal keys 0 to 18 match the SNMP_ERR_ constants above.
        errString.put (new Integer(0),"No error");    
        errString.put (new Integer(1),"Response message too large");
        errString.put (new Integer(2),"There is no such variable name in this mib.");
        errString.put (new Integer(3),"The value given has wrong type or length.");
        errString.put (new Integer(4),"The variable is read only");
        errString.put (new Integer(5),"A general failure occured");
        errString.put (new Integer(6),"A no access error occured");
        errString.put (new Integer(7),"A wrong type error occured");
        errString.put (new Integer(8),"A wrong length error occured.");
        errString.put (new Integer(9),"A wrong encoding error occured.");
        errString.put (new Integer(10),"A wrong value error occured.");
        errString.put (new Integer(11),"A no creation error occured.");
        errString.put (new Integer(12),"An incosistent value error occured.");
        errString.put (new Integer(13),"A resource unavailable error occured.");
        errString.put (new Integer(14),"A commit failed error occured.");
        errString.put (new Integer(15),"A undo failed error occured.");
        errString.put (new Integer(16),"A authorization failed  error occured.");
        errString.put (new Integer(17),"A not writable error occured.");
        errString.put (new Integer(18),"An inconsistent name error occured.");
        
        errString.put (new Integer(SNMP_NOT_INIT),"Error: SNMP not initialized");
        errString.put (new Integer(INVALID_VERSION),"Error: Invalid Version");
        errString.put (new Integer(OID_NOT_SPECIFIED),"Error: OID Not Specified");
        errString.put (new Integer(REQ_TIMEDOUT),"Error: Request Timed Out");
        errString.put (new Integer(INVALID_V1_REQ),"Error: Invalid Request for V1");
        errString.put (new Integer(EMPTY_VAR_BIND),"Error: Agent Returned Empty Varbind(s)");
        errString.put (new Integer(INVALID_NON_REP),"Error: Invalid Non-repeaters Value");
        errString.put (new Integer(EMPTY_DATA),"Error: Agent Returned Empty Data");
        errString.put (new Integer(VAR_BIND_OUT_OF_RANGE),"Error: VariableBindings Index out of Range");
        errString.put (new Integer(EMPTY_VARIABLE),"Error: Agent Returned Empty Variable");
        errString.put (new Integer(INVALID_NUMERIC_VAL),"Error: Agent Returned Non-Numeric Value");
        errString.put (new Integer(MIB_NODE_UNAVAIL),"Error: MIB node unavailable for OID.");
        errString.put (new Integer(OID_NOT_LEAF),"Error: OID not a leaf node.");
        errString.put (new Integer(ERR_CREATING_VARIABLE),"Error: Error creating variable.");
        errString.put (new Integer(ILLEGAL_ARG),"Error: Illegal Argument(s)");
        errString.put (new Integer(INVALID_GENERIC_TYPE),"Error: Invalid generic type for trap");
        errString.put (new Integer(IP_ADDR_NOT_SPECIFIED),"Error: IP address Not specified.");
        errString.put (new Integer(SESSION_REMOTE_HOST_UNKNOWN),"Error: Session Remote Host Unknown.");
        errString.put (new Integer(SECURITYEXP_CONNECTING_REMOTE_HOST),"Error: Security Exception connecting to remote host");
        errString.put (new Integer(IO_ERROR),"Error: IO Error");
        errString.put (new Integer(INVALID_TABLE_OID),"Error: Invalid Table OID");
        errString.put (new Integer(EXT_INDEX_UNAVAIL),"Error: External Index for table not found");
        errString.put (new Integer(INVALID_CONTEXT_NAME),"Error: Invalid Context Name");
        errString.put (new Integer(INVALID_CONTEXT_ID),"Error: Invalid Context ID");
        errString.put (new Integer(UNKNOWN_ERR),"Unknown Error");
        // These messages are the names of the USM statistics counters the report codes refer to.
        errString.put (new Integer(UNSUPP_SECLEVEL_ERR),"usmStatsUnsupportedSecurityLevel");
        errString.put (new Integer(NOT_IN_TIME_WINDOWS_ERR),"usmStatsNotInTimeWindows");
        errString.put (new Integer(UKNOWN_USERNAMES_ERR),"usmStatsUnknownUserNames");
        errString.put (new Integer(UKNOWN_ENGINEID_ERR),"usmStatsUnknownEngineIDs");
        errString.put (new Integer(WRONG_DIGEST_ERR),"usmStatsWrongDigests");
        errString.put (new Integer(DECRYPT_ERROR_ERR),"usmStatsDecryptionErrors");
        errString.put (new Integer(ASN1_ERROR_ERR),"SNMP ASN1Error encountered due to Illegal SNMP packet received");
        errString.put (new Integer(DISCOVERY_FAILED),"Error:Discovery Failed");
        errString.put (new Integer(TIME_SYNC_FAILED),"Error:Time Synchronization Failed");
        
        //SNMPv2c Exception Strings
        errString.put (new Integer(NOSUCHOBJECTEXP),"There is no such object in this MIB.");
        errString.put (new Integer(NOSUCHINSTANCEEXP),"There is no such instance in this MIB.");
        errString.put (new Integer(ENDOFMIBVIEWEXP),"This is a end of Mib View.");
    }

    public static void printToFile (String fileName)
    {
         File outFile = new File (fileName);
         try
         {
             // An existing file at this path is truncated and replaced.
             FileOutputStream stream = new FileOutputStream (outFile);
             StringBuffer str = new StringBuffer();
             // i walks keys upward while n counts hits, so gaps such as 53 to 127 are skipped
             // without ending the loop; with 56 entries it stops after finding key 130.
             for ( int i=0, n=0; n<errString.size(); i++ )
             {
                 Object msg = errString.get(new Integer(i));
                 if ( msg == null )
                 {
                     continue;
                 }
                 n++;
                 // Each line holds the code, two tabs, then the message.
                 str.append(i + "\t\t" + msg+"\n");
             }
             // The text is encoded with the platform default charset.
             stream.write (str.toString().getBytes());
             stream.close();
         }
         catch (IOException e)
         {
             // Write failures are printed to standard output, not thrown.
             System.out.println ("Error writing to: "+fileName+":"+e);
         }

    }
}
