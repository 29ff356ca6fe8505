package com.adventnet.snmp.snmp2.usm;

import com.adventnet.snmp.snmp2.ASN1Parser;
import com.adventnet.snmp.snmp2.SecurityModelEntry;
import com.adventnet.snmp.snmp2.Snmp3Message;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpCounter;
import com.adventnet.snmp.snmp2.SnmpEngineEntry;
import com.adventnet.snmp.snmp2.SnmpEngineTable;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.Random;

/**
 * This class implements the get/set methods for <b>SNMP: User-based Security Model - 
 * User Table., RFC2574, RFC2575 </b>. Its the entry of the USMTable to store/retrieve 
 * user credentials in an SnmpSession. It has methods available to process a received
 * message secured with User-based-Security Model
 */

public class USMUserEntry extends SecurityModelEntry implements Serializable {
    public static final byte USM_SECURITY_MODEL = 3;
    public static final int NO_AUTH = 20;
    public static final int MD5_AUTH = 21;
    public static final int SHA_AUTH = 22;
    public static final int NO_PRIV = 51;
    public static final int CBC_DES = 50;
    
    /**
     * Failure codes are negative and callers test `< SUCCESS`, so any new failure code must stay
     * below zero.
     */
    private static final int SUCCESS_ENQ = 0;
    private static final int SUCCESS_NO_ENQ = 1;
    private static final int SUCCESS = 0; 
    private static final int FAILURE = -1; 
    private static final int DIGEST_FAIL = -1;
    private static final int TIME_SYNC_FAIL = -2;
    private static final int SEC_LEVEL_FAIL = -3;
    /**
     * These OIDs both build outgoing reports and recognise incoming ones, by string equality with
     * SnmpOID.toString(), so their text form matters.
     */
    static String  UNSUPP_SEC_LEVEL_OID = ".1.3.6.1.6.3.15.1.1.1.0";
    static String  NOT_TIME_WINDOWS_OID = ".1.3.6.1.6.3.15.1.1.2.0";
    static String  UKN_USERNAMES_OID	= ".1.3.6.1.6.3.15.1.1.3.0";
    static String  UKN_ENGINEID_OID		= ".1.3.6.1.6.3.15.1.1.4.0";
    static String  WRONG_DIGEST_OID		= ".1.3.6.1.6.3.15.1.1.5.0";
    static String  DECRYPT_ERROR_OID	= ".1.3.6.1.6.3.15.1.1.6.0";
    byte[] engineID;
    byte[] userName;
    byte[] securityName;
    int authProtocol = NO_AUTH;
    byte[] authPassword;
    byte[] authKey;
    int privProtocol = NO_PRIV;
    byte[] privKey;
    byte[] privPassword;
    /**
     * The two low bits are used as msgFlags: 0 means no auth, 1 auth, 3 auth and privacy.
     */
    byte securityLevel = (byte)0x00;
    int engineBoots;
    int engineTime;
    byte[] authParams;
    int authPos;
    byte[] privParams= new byte[0];
    SnmpEngineEntry engineEntry;
    int[] userCloneFrom = null;
    byte[] userPublic = new String("userPublic").getBytes();
    static final int OTHER=1;
    static final int VOLATILE=2;
    static final int NONVOLATILE=3;
    static final int PERMANENT=4;
    static final int READONLY=5;
    int storageType=PERMANENT;
    static final int ACTIVE=1;
    static final int NOTINSERVICE=2;
    static final int NOTREADY=3;
    static final int CREATEANDGO=4;
    static final int CREATEANDWAIT=5;
    static final int DESTROY=6;
    int userStatus=ACTIVE;
    USMUserEntry tempEntry = null;
    boolean ownKeyChange = false;
    Object utils;
    static Random rand = new SecureRandom();
    boolean respondToDiscovery = false;
    
    /**
     * Constructor for Snmp User Entry
     * Defaults : securityName - initial, userName - initial, engineID - initial,
     * authProtocol - NO_AUTH, privProtocol - NO_PRIV, securityLevel - 0 
     */
    public USMUserEntry()
    {
	    this(new String("initial").getBytes(), new String("initial").getBytes());
    }
    /**
     * Constructor for Snmp User Entry.
     * @param securityName name used to setup this user (same as userName, for RFC2574) 
     * @param engineID engineID associated with this user (for RFC2574)
     */
    public USMUserEntry(byte[] securityName, byte[] engineID) 
    {
	this.securityName = securityName;
	this.userName = securityName;
	this.engineID = engineID;
	// authKey starts non-empty, so the lazy derivation in authenticateMessageToSend runs only
	// after it has been set to an empty array.
	authKey = ((new String("AuthKey")).getBytes());
    }
    
    /**
     * Authenticates a message received from the remote entity.
     * @param message the Snmp3Message
     */
    public int authenticate(Snmp3Message message)
    {
	USMUserEntry security = (USMUserEntry)message.getSecurity();
	// msgFlags bit 0x01 is authentication and 0x02 is privacy. The two low bits are compared
	// numerically with this entry's level, so an entry at level 1 rejects a message flagged 3.
	if( ((message.getMsgFlags()) & 0x03) > securityLevel)
	{
	    USMStats.unsupportedSecLevels++;
	    return SEC_LEVEL_FAIL; //return a usmStatsUnsupportedSecLevels report
	}
	if(!(((message.getMsgFlags()) & 0x03) == 0x00))
	{
	    if( !USMUtils.checkDigest(authProtocol, 
				     authKey,
				     message.getASNParser().getReceivedData(), 
				     security.authPos,
				     security.authParams) )
	    {
		 USMStats.wrongDigests++;
		 return DIGEST_FAIL;     //return a usmStatsWrongDigests report
	    }
	    // Time-sync probes carry boots and time both zero and skip the time check. A probe that
	    // passes the digest therefore returns SUCCESS here.
	    if(security.getEngineBoots() != 0 || security.getEngineTime() != 0)
	    {
                int retVal;
		// The entry is authoritative when its engineID equals the local engine ID. In that case
		// the received clock is checked against the local one. Otherwise the remote clock is
		// tracked in engineEntry.
		if(isAuthoritative(this.engineID, message.getAPI())) //get msg to be processed
		    retVal =  checkAuthTimes(
				     security.getEngineBoots(),  //get received engineBoot
				     security.getEngineTime(),
				     message.getAPI());
		else //send msg to be processed
		    retVal = checkNonAuthTimes( 
					 security.getEngineBoots(), 
					 security.getEngineTime());
                if (retVal < 0)
                    return retVal;
	    }
	}
        return SUCCESS;
    }
    
    /**
     * Called by the session before constructing a BER encoded message.
     * Sets the security name, engine id and security level.
     */
    public void authenticateMessageToSend(Snmp3Message message, SnmpSession session) throws SnmpException {
        SnmpPDU pdu = message.getPDU();
        byte cmd = pdu.getCommand();
	    // traps use the local engine id
	    if(cmd == (byte)0xA4 || cmd == (byte)0xA7)
		this.engineID = session.getSnmpAPI().getSnmpEngineID();
        // get, getnext, getbulk, set and inform use the remote engine id
        else if(cmd == (byte)0xA0 || cmd == (byte)0xA1	|| cmd == (byte)0xA5 ||
            cmd == (byte)0xA3 || cmd == (byte)0xA6)
	{
	    SnmpEngineTable localEngine = session.getSnmpAPI().getSnmpEngine();
	    SnmpEngineEntry em = null;
	    if(session.getProtocol() == 1)
		em = localEngine.getEntry(pdu.getRemoteHost(), pdu.getRemotePort());
	    else
	        em = localEngine.getEntry(pdu.getProtocolOptions().getSessionId(), -1);
		
	    // For an unknown peer, an engine entry is created, a discovery message is sent, and this
	    // send is aborted with an exception. The request has to be sent again once discovery has
	    // filled in the engine ID.
	    if (em == null)
	    {
	        if(session.getProtocol() == 1)
		    em = new SnmpEngineEntry( pdu.getRemoteHost(), pdu.getRemotePort() );
	        else
		    em = new SnmpEngineEntry( pdu.getProtocolOptions().getSessionId() );
                localEngine.addEntry(em);
		em.sendDiscoverMsg(session);
		throw new SnmpException("SnmpEngineEntry not found for address "+pdu.getRemoteHost()+" port "+pdu.getRemotePort() );
	    }
	    if (em.getEngineID() != null)
	         this.engineID = em.getEngineID();
        }
	USMUserTable userTable = ((USMUserTable)session.getSnmpAPI(). getSecurityProvider().getTable(USM_SECURITY_MODEL));
	USMUserEntry user = (USMUserEntry)(userTable.getEntry(getKey()));
	// With no table entry, sending is allowed only for user "initial" or an empty name at
	// noAuthNoPriv. For a report, respondToDiscovery also lets it through, because it is set when
	// an unknownUserNames report is being answered.
	if(user == null)
	{
	    if(cmd == (byte)0xA8) // report
	    {
	        String USER = new String(this.userName);
	        if(!(USER.compareTo("initial") == 0 || USER.length() == 0) || ((message.getMsgFlags()) & 0x03) != 0)
		{
		    if( !respondToDiscovery)
		    	throw new SnmpException(" USMUserEntry not found for this user");
		}
	    }
	    else
	    {
	        String USER = new String(this.userName);
	        if(!(USER.compareTo("initial") == 0 || USER.length() == 0) || ((message.getMsgFlags()) & 0x03) != 0)
	    	    throw new SnmpException("USMUserEntry not found for this user. TimeSynchronization failure could have occured");
	    }
	}
	else
	{
	    // An empty authKey is derived lazily from the password and this user's engineID. A
	    // non-empty key must be 16 bytes for MD5_AUTH and 20 for SHA_AUTH.
	    if(user.securityLevel > 0 && user.authKey.length == 0)
	    {
	        user.authKey = USMUtils.password_to_key(user.authProtocol,user.getAuthPassword(),user.getAuthPassword().length,user.engineID);
	    }
	    else if( user.securityLevel > 0 && user.authProtocol == MD5_AUTH && user.authKey.length != 16)
	    { 
		throw new SnmpException("authKey length has to be 16");
	    }
	    else if( user.securityLevel > 0 && user.authProtocol == SHA_AUTH && user.authKey.length != 20)
	    {
		throw new SnmpException("authKey length has to be 20");
	    }
	    // The derived privacy key is cut to its first 16 bytes, the length the CBC_DES check below
	    // requires.
	    if(user.privProtocol != NO_PRIV && user.privKey.length == 0)
	    {
	        user.privKey = USMUtils.password_to_key(user.authProtocol,user.getPrivPassword(),user.getPrivPassword().length,user.engineID);
		byte[] key = new byte[16];
		System.arraycopy(user.privKey,0,key, 0, 16);
		user.privKey = key;
	    }
	    else if(user.privProtocol == CBC_DES && user.privKey.length != 16)
	    {
	        throw new SnmpException("PrivacyKey length cannot be greater than 16");
	    }
	    byte msgLevel = this.securityLevel;
	    // The message gets its own copy, so the level changes below never touch the table entry.
	    message.setSecurity(user.copy(), USM_SECURITY_MODEL);     //a fresh copy of "user" is set as the message's security
			
            // A PDU with no varbinds and privacy requested goes out at auth-only. A response or
            // report keeps this entry's level, which is captured before the copy replaces the
            // message's security.
            if(user.securityLevel > 1 && pdu.getVariableBindings().size() == 0)
	    {
		((USMUserEntry)message.getSecurity()).setSecurityLevel((byte)0x01);
	    }
	    else if ((message.getPDU().getCommand() == (byte)0xA2) || 
		       (message.getPDU().getCommand() == (byte)0xA8))
	    {
	        ((USMUserEntry)message.getSecurity()).setSecurityLevel(msgLevel);
	    }
        }
    }
			
    /**
     * Authenticates a message received from remote client. This happens after
     * decoding the message and before passing the message to the coresponding
     * listener.
     * @param message the Snmp3Message
     * @param session the SnmpSession which initiated the decoding of the message
     */
    public int authenticateReceivedMessage(Snmp3Message message, SnmpSession session)
    {
	SnmpPDU pdu = message.getPDU();
	SnmpAPI api = session.getSnmpAPI();
	// The checks run in order: empty engineID (discovery), time-sync probe, response or report,
	// trap, then everything else. A failure report is produced by turning the received pdu into a
	// report that holds a single counter varbind and sending it back, after which SUCCESS_NO_ENQ
	// is returned.
	if(isDiscoveryMsg(session, pdu))
	    return SUCCESS_NO_ENQ;
	else if(this.isTimeSyncMsg(message, session))
	{
	    USMUserTable userTable = ((USMUserTable)session.getSnmpAPI().getSecurityProvider().getTable(USM_SECURITY_MODEL));
            if (userTable == null) {
                return FAILURE;
            }
	    USMUserEntry user = (USMUserEntry)(userTable.getEntry(getKey()));
	    if(user == null)
	    {
		this.engineBoots = 0;
		this.engineTime = 0;
		this.respondToDiscovery = true;
	        this.securityLevel = (byte)0x00;
		this.authProtocol = USMUserEntry.NO_AUTH;
	        pdu.setCommand((byte)0xA8);
	        SnmpOID oid = null;
	        oid = new SnmpOID(UKN_USERNAMES_OID);
	        USMStats.unknownUserNames++;
	        SnmpCounter counter = new SnmpCounter(USMStats.unknownUserNames);
	        SnmpVarBind vb = new SnmpVarBind(oid, counter);
		this.removeVariableBindings(pdu);
	        pdu.getVariableBindings().addElement(vb);
	        try
	        {
	            session.send(pdu);
	            return SUCCESS_NO_ENQ; //return unknownUserName report
	        }
	        catch(SnmpException ee)
	        {
	            System.err.println("USMUserEntry : could not send a unknownUserNames report PDU"+ee);
	            return FAILURE;
	        }
	    }
	    else
	    {
		int check;
		if( (check = (user.authenticate(message))) == DIGEST_FAIL )
		{
		    this.engineBoots = 0;
		    this.engineTime = 0;
		    this.securityLevel = (byte)0x00;
		    this.authProtocol = USMUserEntry.NO_AUTH;
		    pdu.setCommand((byte)0xA8);
		    SnmpOID oid = null;
		    oid = new SnmpOID(WRONG_DIGEST_OID);
		    USMStats.wrongDigests++;
		    SnmpCounter counter = new SnmpCounter(USMStats.wrongDigests);
		    SnmpVarBind vb = new SnmpVarBind(oid, counter);
		    this.removeVariableBindings(pdu);
		    pdu.getVariableBindings().addElement(vb);
		    try
		    {
		         session.send(pdu);
		         return SUCCESS_NO_ENQ; //return wrongDigests report
		    }
		    catch(SnmpException ee)
		    {
		         System.err.println("USMUserEntry : could not send a wrongDigests report PDU");
		         return FAILURE;
		    }
		}
		else if( check == SEC_LEVEL_FAIL )
		{
		    this.engineBoots = 0;
		    this.engineTime = 0;
		    this.securityLevel = (byte)0x00;
		    this.authProtocol = USMUserEntry.NO_AUTH;
		    pdu.setCommand((byte)0xA8);
		    SnmpOID oid = null;
		    oid = new SnmpOID(UNSUPP_SEC_LEVEL_OID);
		    USMStats.unsupportedSecLevels++;
		    SnmpCounter counter = new SnmpCounter(USMStats.unsupportedSecLevels);
		    SnmpVarBind vb = new SnmpVarBind(oid, counter);
		    this.removeVariableBindings(pdu);
		    pdu.getVariableBindings().addElement(vb);
		    try
		    {
		        session.send(pdu);
		        return SUCCESS_NO_ENQ; //return unsupportedSecLevels report
		    }
		    catch(SnmpException ee)
		    {
		        System.err.println("USMUserEntry : could not send a unknownUserNames report PDU");
		        return FAILURE;
		    }
		}
		else // send a not in timeWindows report PDU to peer
		{
		    this.engineBoots = api.getSnmpEngineBoots();
		    this.engineTime = api.getSnmpEngineTime();
		    this.securityLevel = (byte)0x01;
		    this.authProtocol = user.getAuthProtocol();
		    pdu.setCommand((byte)0xA8);
		    SnmpOID oid = null;
		    oid = new SnmpOID(NOT_TIME_WINDOWS_OID);
		    USMStats.notInTimeWindows++;
		    SnmpCounter counter = new SnmpCounter(USMStats.notInTimeWindows);
		    SnmpVarBind vb = new SnmpVarBind(oid, counter);
		    this.removeVariableBindings(pdu);
		    pdu.getVariableBindings().addElement(vb);
		    try
		    {
		         session.send(pdu);
		         return SUCCESS_NO_ENQ; //return notInTimeWindows report
		    }
		    catch(SnmpException ee)
		    {
		         System.err.println("USMUserEntry : could not send a timeSync reply");
		         return FAILURE;
		    }
                }
	    }
	}
	else if(pdu.getCommand() == (byte)0xA2 || pdu.getCommand() == (byte)0xA8) // response or report
	{
	    return processReportMsg(message, session, pdu);
        }
	else if(pdu.getCommand() == (byte)0xA7) // SNMPv2 trap
	{
	    USMUserTable userTable = ((USMUserTable)session.getSnmpAPI().getSecurityProvider().getTable(USM_SECURITY_MODEL));

            if (userTable == null) {
                return FAILURE;
            }
	    USMUserEntry user = (USMUserEntry)(userTable.getEntry(getKey()));
	    if(user == null)
	        return FAILURE;
	    // A trap that fails authentication is dropped without any report.
	    int check = user.authenticate(message);
	    if( check < SUCCESS )
                return FAILURE;
            else
                return SUCCESS;
	}
	else
	{
	    USMUserTable userTable = ((USMUserTable)session.getSnmpAPI().getSecurityProvider().getTable(USM_SECURITY_MODEL));
            if (userTable == null) {
                return FAILURE;
            }
	    USMUserEntry user = (USMUserEntry)(userTable.getEntry(getKey()));
	    if(user == null)
	    {
		this.engineBoots = 0;
		this.engineTime = 0;
		this.respondToDiscovery = true;
	        this.securityLevel = (byte)0x00;
		this.authProtocol = USMUserEntry.NO_AUTH;
	        pdu.setCommand((byte)0xA8);
	        SnmpOID oid = null;
	        oid = new SnmpOID(UKN_USERNAMES_OID);
	        USMStats.unknownUserNames++;
	        SnmpCounter counter = new SnmpCounter(USMStats.unknownUserNames);
	        SnmpVarBind vb = new SnmpVarBind(oid, counter);
		this.removeVariableBindings(pdu);
	        pdu.getVariableBindings().addElement(vb);
	        try
	        {
	            session.send(pdu);
	            return SUCCESS_NO_ENQ; //return unknownUserName report
	        }
	        catch(SnmpException ee)
	        {
	            System.err.println("USMUserEntry : could not send a unknownUserNames report PDU");
	            return FAILURE;
	        }
	    }
	    else
	    {
	        int check;
		if( (check = user.authenticate(message)) == TIME_SYNC_FAIL )
		{
		    this.engineBoots = api.getSnmpEngineBoots();
		    this.engineTime = api.getSnmpEngineTime();
		    this.securityLevel = (byte)0x01;
		    this.authProtocol = user.authProtocol;
		    pdu.setCommand((byte)0xA8);
		    SnmpOID oid = null;
		    oid = new SnmpOID(NOT_TIME_WINDOWS_OID);
		    USMStats.notInTimeWindows++;
	            SnmpCounter counter = new SnmpCounter(USMStats.notInTimeWindows);
	            SnmpVarBind vb = new SnmpVarBind(oid, counter);
		    this.removeVariableBindings(pdu);
		    pdu.getVariableBindings().addElement(vb);
		    try
		    {
		        session.send(pdu);
			return SUCCESS_NO_ENQ; //return notInTimeWindows report
		    }
		    catch(SnmpException ee)
		    {
		        System.err.println("USMUserEntry : could not send a notInTimeWindow report PDU");
		        return FAILURE;
		    }
		}
		else if( check == DIGEST_FAIL )
		{
		    this.engineBoots = 0;
		    this.engineTime = 0;
		    this.securityLevel = (byte)0x00;
		    this.authProtocol = USMUserEntry.NO_AUTH;
		    pdu.setCommand((byte)0xA8);
		    SnmpOID oid = null;
		    oid = new SnmpOID(WRONG_DIGEST_OID);
		    USMStats.wrongDigests++;
		    SnmpCounter counter = new SnmpCounter(USMStats.wrongDigests);
		    SnmpVarBind vb = new SnmpVarBind(oid, counter);
		    this.removeVariableBindings(pdu);
		    pdu.getVariableBindings().addElement(vb);
		    try
		    {
		         session.send(pdu);
		         return SUCCESS_NO_ENQ; //return wrongDigests report
		    }
		    catch(SnmpException ee)
		    {
		         System.err.println("USMUserEntry : could not send a unknownUserNames report PDU");
		         return FAILURE;
		    }
		}
		else if( check == SEC_LEVEL_FAIL )
		{
		    this.engineBoots = 0;
		    this.engineTime = 0;
		    this.securityLevel = (byte)0x00;
	            this.authProtocol = USMUserEntry.NO_AUTH;
		    pdu.setCommand((byte)0xA8);
		    SnmpOID oid = null;
		    oid = new SnmpOID(UNSUPP_SEC_LEVEL_OID);
		    USMStats.unsupportedSecLevels++;
		    SnmpCounter counter = new SnmpCounter(USMStats.unsupportedSecLevels);
		    SnmpVarBind vb = new SnmpVarBind(oid, counter);
		    this.removeVariableBindings(pdu);
		    pdu.getVariableBindings().addElement(vb);
		    try
		    {
		        session.send(pdu);
		        return SUCCESS_NO_ENQ; //return unsupportedSecLevels report
		    }
		    catch(SnmpException ee)
		    {
		        System.err.println("USMUserEntry : could not send a unknownUserNames report PDU");
		        return FAILURE;
		    }
		}
		else
		    return SUCCESS;
	    }
	}
    }
	
    /*
     * Compares the value of the engineBoot and engineTime received in 
     * the message with that of locally saved entry.
     */
    int checkAuthTimes(int mgsEngineBoot, int msgEngineTime, SnmpAPI api)
    {
        int engineBoot = api.getSnmpEngineBoots();
        if(engineBoot == Integer.MAX_VALUE || engineBoot != mgsEngineBoot)
            return TIME_SYNC_FAIL;
        else
        {
            // The difference is taken as absolute and compared strictly. Example: with a window of
            // 150, local time 1000 and message time 860 give 140 and pass, while 850 gives 150 and
            // fails. Local boots at Integer.MAX_VALUE always fail.
            int diff = api.getSnmpEngineTime() - msgEngineTime;
            if(diff < 0)
                diff = -diff;
            if( diff < api.getTimeWindow())
                return SUCCESS;
            else
                return TIME_SYNC_FAIL;
        }
    }

    /*
     * Compares the value of the engineBoot and engineTime received in 
     * the message with that of locally saved entry.
     */
    int checkNonAuthTimes(int msgEngineBoot, int msgEngineTime)
    {
	    // engineEntry must be set before this runs; decodeMsgSecurityParams creates one per
	    // received message. A boots value at Integer.MAX_VALUE on either side always fails.
	    int engineBoot = engineEntry.getEngineBoots();
	    boolean max = (engineBoot == Integer.MAX_VALUE);
	    if (msgEngineBoot < engineBoot && max == false)
	        return TIME_SYNC_FAIL;
		
	    if(msgEngineBoot > engineBoot || max == true)
	    {
	        this.updateTimes(msgEngineBoot , msgEngineTime);
	    }
	    
        if(msgEngineBoot == engineBoot)
        {
            if (engineEntry.getLatestReceived() < msgEngineTime)
            {
	            this.updateTimes(msgEngineBoot , msgEngineTime);
            }
        }
	    
	    // engineBoot holds the value read before any update above, whereas getEngineTime is read
	    // after it. When the boots are equal and the message time is later, the update makes the
	    // difference 0. Example: boots equal, stored time 1000, latest received 1000, message time
	    // 800 gives no update and 1000 - 800 = 200 > 150, so it fails. Message time 900 gives 100
	    // and succeeds.
	    if(engineBoot == Integer.MAX_VALUE)
	        return TIME_SYNC_FAIL;
	    else if(msgEngineBoot == Integer.MAX_VALUE)
	        return TIME_SYNC_FAIL;
	    else if(msgEngineBoot == engineBoot	&& (engineEntry.getEngineTime() - msgEngineTime) > 150)
	        return TIME_SYNC_FAIL;
	    else
	        return SUCCESS;
    }
    
    /**
     * compares the contents of 2 bytearrays. Used to authenticate the messages
     * received. This method also helps in determining an authoritative engine.
     *
     * @param a the 1st byte array
     * @param b the 2nd byte array
     */
    boolean compare(byte a[], byte b[])
    {
	// A null argument throws NullPointerException. Arrays of different lengths are unequal without
	// comparing their contents.
	int length = a.length;
	if(length != b.length)
	    return false;
	else
	{
	    for(int i = 0; i < length; i++)
		if(a[i] != b[i])
		    return false;
	}
	return true;
    }
	
    
    /**
     * Returns a copy of this entry.
     */
    public SecurityModelEntry copy()
    {
	USMUserEntry user = new USMUserEntry();
	
	// Arrays and engineEntry are copied. tempEntry is shared by reference, and storageType,
	// userStatus, userPublic, userCloneFrom, respondToDiscovery and utils keep the defaults of a
	// new entry.
	if(engineID != null)
	    user.engineID = engineID.clone();
	if(userName != null)
	    user.userName = userName.clone();
	if(securityName != null)
	    user.securityName = securityName.clone();
	
	user.authProtocol = authProtocol;
	if(authPassword != null)
	    user.authPassword =authPassword.clone();
	if(authKey != null)
	    user.authKey = authKey.clone();
	
	user.privProtocol = privProtocol;
	if(privPassword != null)
	    user.privPassword = privPassword.clone();
	if(privKey != null)
	    user.privKey = privKey.clone();
	
	user.securityLevel = securityLevel;
	user.engineBoots = engineBoots;
	user.engineTime = engineTime;
	if(authParams != null)
	    user.authParams = authParams.clone();
	if(privParams != null)
	    user.privParams = privParams.clone();
	if(engineEntry != null)
	    user.engineEntry = engineEntry.copy();
        
	user.authPos = this.authPos;
	user.ownKeyChange = ownKeyChange;
	user.tempEntry = tempEntry;
	return user;
    }
	
    /**
     * Copies this entry for the userName and engineID.
     * @param engineID the engine id of the clone
     * @param userName the name of the user
     */
    public SecurityModelEntry copy(byte[] engineID, byte[] userName)
    {
	USMUserEntry user = (USMUserEntry)copy();

	// Both arguments must be non-null. The user name and the security name end up as the same
	// array.
	user.setUserName(userName.clone());
	user.engineID = engineID.clone();
	return user;
    }
    
    /**
     * Called by the session receiving a byte stream from the remote Snmp entity.
     * This method will initialize all the Snmp Message parameters.
     */
    public void decodeMsgSecurityParams(Snmp3Message message, SnmpSession session, ASN1Parser ap) throws SnmpException,ArrayIndexOutOfBoundsException
    {
	// A fresh engine entry is built for each received message and filled from its header;
	// checkNonAuthTimes and sendTimeSync rely on it.
	engineEntry = new SnmpEngineEntry(message.getPDU().getRemoteHost(), message.getPDU().getRemotePort());
	try
	{
	    if( !ap.isOctetString() )
                throw new SnmpException(" Parse Error : Expected Security param string");		

	    ap.decodeLength();
        
    	    if( !ap.isMessageSequence() )
                throw new SnmpException("Parse Header: Incorrect Paramdata");
		
            ap.decodeLength();          

	    if( !ap.isOctetString() )
                throw new SnmpException(" Parse Error : Expected engine id string");
		
	    this.engineID = ap.decodeOctetString();
	    engineEntry.setEngineID(engineID);
	    
	    if( !ap.isInteger() )
                throw new SnmpException(" Parse Error : Expected engine boots");
		
	    this.engineBoots = ap.decodeInteger();
	    engineEntry.setEngineBoots(engineBoots);
	    if( !ap.isInteger() )
                throw new SnmpException(" Parse Error : Expected engine time");
		
	    this.engineTime = ap.decodeInteger();
	    engineEntry.setEngineTime(engineTime);
	    if( !ap.isOctetString() )
                throw new SnmpException(" Parse Error : Expected user name");
		
	    this.securityName = ap.decodeOctetString();
	    this.userName = this.securityName;
	    this.securityLevel = (byte)(message.getMsgFlags() & 0x3);
	    // Flags 2 (privacy without authentication) reach the default case and are rejected.
	    // authPos is recorded only when authentication is present, one byte past where the
	    // auth-params octet string starts; checkDigest uses it to find the digest in the received
	    // bytes.
	    switch((message.getMsgFlags()) & 0x3)
	    {
		case 0:
		    if( !ap.isOctetString() )
	                throw new SnmpException(" Parse Error : Expected auth string");	
	               
	            this.authParams = ap.decodeOctetString();
		    if( !ap.isOctetString() )
                        throw new SnmpException(" Parse Error : Expected priv string");
	          
		    this.privParams = ap.decodeOctetString();
		    break;
		case 1:
		case 3:
		    if( !ap.isOctetString() )
	                throw new SnmpException(" Parse Error : Expected auth string");
		     
		     this.authPos = ap.getIndex();
		     this.authPos = this.authPos + 1;
		     this.authParams = ap.decodeOctetString();
		     if( !ap.isOctetString() )
                         throw new SnmpException(" Parse Error : Expected priv string");
		         
		     this.privParams = ap.decodeOctetString();
		     break;
		default:
		    throw new SnmpException(" Unknown Error in security level");				
	    }
	    
	    USMUserTable userTable = ((USMUserTable)message.getSecurityProvider().getTable(USM_SECURITY_MODEL));
	    USMUserEntry user = (USMUserEntry)(userTable.getEntry(getKey()));
	
	    // Decryption needs the matching table user's privKey. With no such user nothing is
	    // decrypted.
	    if(user != null)
	    if((message.getMsgFlags() & 0x02) != 0)  //do the decrypting
	    {
                if (!ap.isOctetString())
                    throw new SnmpException("Parse Header: Incorrect Encrypted Scoped PDU Header");

                ap.decodeLength();

                int privProto = CBC_DES;
                try
                {
                    ap.decrypt(user.privKey, this.privParams, privProto,this);
                }
                catch (Exception ae) {
                    throw new SnmpException("Decryption failed: "+ae.getMessage());
                }
            }
        }
	catch( ArrayIndexOutOfBoundsException ae )
	{
            throw new SnmpException("Parse Error: unrecognized SNMP message");
        }
    }

    /**
     * Decrypts the data using the CBC-DES protocol.
     * @param encryptBuf   the input buffer
     * @param offset  the offset of the buffer
     * @param privKey  the privacy key used for decryption
     * @param PrivacyKey the length of the privacy key
     * @param privParams  the Privacy key used for encryption
     * @return the decrypted byte buffer	
     */
    public byte[] decrypt(byte[] encryptBuf, int offset, byte[] privKey,int PrivacyKey,byte[] privParams)
    {
	return USMUtils.decrypt(encryptBuf, offset, privKey,PrivacyKey,privParams);
    }
	
    /**
     * Called by the session to encode BER format byte stream before sending out on wire.
     * This method will encode engineID, engineBoots, userName, authParam, priv-Params and 
     * also the encode the securityParams
     */
    public boolean encodeMsgSecurityParams(Snmp3Message message, SnmpAPI api, ASN1Parser ap)
    {
	// While a key change of this user is pending, the message is encoded with the snapshot taken
	// in setOwnKeyChange(true). processEncodedMsg then signs with that same snapshot and clears
	// the flag, so exactly one message goes out under the previous keys.
	if(this.ownKeyChange == true && this.tempEntry != null)
	{
	    return this.tempEntry.encodeMsgSecurityParams(message, api, ap);
	}
	else
	{
	SnmpPDU pdu = message.getPDU();
	boolean ignoreEngine = false;

	byte msgLevel = this.securityLevel;
	String USER = new String(this.userName);
	// getVariableBinding(0) requires a report to carry at least one varbind. Later matches
	// override earlier ones. A report whose first OID matches none of these keeps msgLevel and
	// leaves the message flags as they were.
	if( pdu.getCommand() == (byte)0xA8) // report
	{
		if( (USER.equals("initial") || USER.equals(""))
		    && pdu.getVariableBinding(0).getObjectID().toString().equals(this.UKN_ENGINEID_OID))
		{
		    //set the Authentication and Privacy to noAuthNoPriv
		    msgLevel = (byte)0x0;
		    message.setMsgFlags(msgLevel);	
		    ignoreEngine = true;
		}
		if( pdu.getVariableBinding(0).getObjectID().toString().equals(this.NOT_TIME_WINDOWS_OID))
		{
		    msgLevel = (byte)1;
		    message.setMsgFlags(msgLevel);	
		}
		if( pdu.getVariableBinding(0).getObjectID().toString().equals(this.UKN_USERNAMES_OID))
		{
		    msgLevel = (byte)0;
		    message.setMsgFlags(msgLevel);	
		}
		if( pdu.getVariableBinding(0).getObjectID().toString().equals(this.WRONG_DIGEST_OID))
		{
		    msgLevel = (byte)0;
		    message.setMsgFlags(msgLevel);	
		}
		if( pdu.getVariableBinding(0).getObjectID().toString().equals(this.UNSUPP_SEC_LEVEL_OID))
		{
		    msgLevel = (byte)0;
		    message.setMsgFlags(msgLevel);	
		}
	}
	else
	    message.setMsgFlags(msgLevel);
	
	// Encryption runs before setBookMark, so the security-parameter sequence bounded by the
	// bookmark excludes the encrypted data. privParams is replaced by a fresh 8-byte array that
	// encrypt fills with the salt, and it is encoded right after.
	if((msgLevel & 0x02) != 0)        // do the encrypting
	{
	    privParams = new byte[8];
	    //using CBC-DES protocol for both encryption and decryption.
            int privProto = CBC_DES;   
	    try
	    {
		ap.encrypt(this.privKey, this.privParams, privProto,this); 
	    }
	    catch (SnmpException ae)
	    {
		return false;
	    }
	}
	ap.setBookMark();
	            
	ap.encodeOctets(this.privParams, privParams.length);
	if((msgLevel & 0x01) != 0)        //do the authentication
        {
	    if(authProtocol == MD5_AUTH)
	    {
	        byte signature[] = new byte[12];
		ap.encodeOctets(signature, 12);
		// This position feeds the offset formula in processEncodedMsg. The 12 zero bytes reserve
		// the room that the signature is computed for after the whole message is encoded.
		authPos = ap.getPosition();
	    }
	    else if(authProtocol == SHA_AUTH)
	    {
		byte signature[] = new byte[12];
		ap.encodeOctets(signature, 12);
		authPos = ap.getPosition();
	    }
	}
	else
	    ap.encodeOctets(null, 0);
	
	// Fields are written in the reverse of the order decodeMsgSecurityParams reads them
	// (privParams first, engineID last), so the two methods must stay in step.
	ap.encodeOctets(this.securityName, this.securityName.length);
        // ignoreEngine writes zero boots and time for discovery reports. A reportable PDU carries
        // the peer's boots and time from engineEntry, and other PDUs carry the local clock.
        if((this.engineEntry != null && ignoreEngine == false) || (pdu.getCommand() == (byte)0xA7))
        { 
	    if( isReportable( pdu ))
	    {
	        ap.encodeInt(this.engineEntry.getEngineTime());
		ap.encodeInt(this.engineEntry.getEngineBoots());
	    }
	    else
	    {
		ap.encodeInt(api.getSnmpEngineTime());
                ap.encodeInt(api.getSnmpEngineBoots());
	    }
	}
        else
        {
            ap.encodeInt(0);
            ap.encodeInt(0);
        }
	ap.encodeOctets(this.engineID, this.engineID.length);
	ap.encodeSequence(ap.getBookMark());
	ap.encodeSequence(ap.getBookMark(), (byte)0x04);
	return true;
	}
    }
	
    /**
     * encrypts data using the CBC-DES algorithm.
     * @param encryptBuf   the output buffer
     * @param offset  the offset of the buffer
     * @param privKey  the privacy key used for encryption
     * @param PrivacyKey  the Privacy key length used for encryption
     * @param privParams  the byte array to store the salt value
     * @return   the length of the encrypted byte array
     */
    public int encrypt(byte[] encryptBuf, int offset, byte[] privKey,int PrivacyKey, byte[] privParams) throws  SnmpException
    {
	return USMUtils.encrypt(encryptBuf, offset, privKey,PrivacyKey,privParams);
    }
    
    /**
     * returns authKey.
     *@return authKey 
     */
    public byte[] getAuthKey(){ return this.authKey; }
	
    /**
     * returns authParams.
     * @return authParams.
     */
    public byte[] getAuthParams(){ return this.authParams; }

    /**
     * return authPassword.
     * @return authPassword.
     */
    public byte[] getAuthPassword() {
        return USMUtils.getStoredPassword(authPassword);
    }
    
    /**
     * returns authProtocol.
     * @return authProtocol.
     */
    public int getAuthProtocol(){ return this.authProtocol; }
    
    /*
     * returns engineBoots.
     * @return engineBoots.
     */
    int getEngineBoots(){ return this.engineBoots; }
    
    public SnmpEngineEntry getEngineEntry() { return engineEntry; }

    /*
     * returns engineID.
     * @return engineID.
     */
    public byte[] getEngineID(){ return this.engineID; }
    
    /*
     * returns engineTime.
     * @return engineTime.
     */
    int getEngineTime(){ return this.engineTime; }
    
    public Object getKey() {
        return getKey(userName,engineID);
    }

    public static Object getKey(byte[] userName,byte[] engineID) {
        StringBuffer keyBuf = new StringBuffer(new String(userName,0));
        keyBuf.append("##");
        keyBuf.append(new String(engineID,0));
        return keyBuf.toString();
    }

    /**
     * returns privKey.
     * @return privKey.
     */
    public byte[] getPrivKey(){ return this.privKey; }
    
    /**
     * returns privParams.
     * @return privParams.
     */
    public byte[] getPrivParams(){ return this.privParams;}
    
    /**
     * returns privPassword.
     * @return privPassword.
     */
    public byte[] getPrivPassword() {
        return USMUtils.getStoredPassword(privPassword);
    }
    
    /**
     * returns privProtocol.
     * @return privProtocol.
     */
    public int getPrivProtocol(){ return this.privProtocol; }
    
    public byte[] getSecurityID(byte[] engineID) {
        return this.userName.clone();
    }
	
    
    /**
     * return security level.
     * @return security level.
     */
    public byte getSecurityLevel(){ return this.securityLevel; }
    
    public int getSecurityModel() {
        return (int)USM_SECURITY_MODEL;
    }
	
    /**
     * return securityName.
     * @return securityName.
     */
    public byte[] getSecurityName(){ return this.securityName; }
    
    public byte[] getSecurityName(byte[] engineID) {
        return this.securityName.clone();
    }
    
    /**
     * return storageType.
     * @return storage Type.
     */
    public int getStorageType(){return this.storageType;}
    
    /**
     * return userCloneFrom.
     * @return userCloneFrom.
     */
    public int[] getUserCloneFrom(){ return this.userCloneFrom;}
    
    /**
     * return USMUserName.
     * @return USMUserName.
     */
    public byte[] getUserName(){ return this.userName;}
    
    /**
     * get userPublic.
     * @return userPublic.
     */
    public byte[] getUserPublic(){ return this.userPublic; }
    
    /**
     * get userStatus.
     * @return userStatus.
     */
    public int getUserStatus(){ return this.userStatus; }
	
    /*
     * Checks if the received msg is authoritative or not.
     */
    private boolean isAuthoritative(byte[] engineID, SnmpAPI api)
    {
        return compare(api.getSnmpEngineID(), engineID);
    }

    
    /*
     * Check if the message is a Discovery Message.
     */
    private boolean isDiscoveryMsg(SnmpSession session, SnmpPDU pdu)
    {
	    //check for an engineID;
	    SnmpAPI api = session.getSnmpAPI();
	    // An empty engineID marks discovery: the reply is an unknownEngineID report. This entry's
	    // engineID is replaced by the local one first, and stays replaced even if the send fails
	    // and false is returned.
	    if(engineID.length == 0)
	    {
	        this.engineID = api.getSnmpEngineID();
	        pdu.setCommand((byte)0xA8);  //send a unknownEngineID report
	        SnmpOID oid = null;
		oid = new SnmpOID(UKN_ENGINEID_OID);
		USMStats.unknownEngineIDs++;
		SnmpCounter counter = new SnmpCounter(USMStats.unknownEngineIDs);
		SnmpVarBind vb = new SnmpVarBind(oid, counter);
		this.removeVariableBindings(pdu);
		pdu.getVariableBindings().addElement(vb);
	        try
	        {
		    session.send(pdu);
		    return true; //return unknownEngineID report
		}
		catch (SnmpException ee)
		{
		    System.err.println("USMUserEntry : could not send a Discovery reply");
		    return false;
		}
	    }
	    else
	        return false;
    }
    
    /*
     * Checks if the pdu passed in the parameter can be sent as a Report PDU.
     * Returns true only if PDU is not a report, response or trap
     */
    private boolean isReportable( SnmpPDU pdu )
    {
        if( pdu.getCommand() == (byte)0xA8 ||
	    pdu.getCommand() == (byte)0xA4 ||
	    pdu.getCommand() == (byte)0xA7 ||
	    pdu.getCommand() == (byte)0xA2 )
	{
            return false;
        }
        return true;
    }
		
    /*
     * Determine if the message is a Time Sync message.
     * (auth flag set && engineBoot == 0 && engineTime == 0)
     */
    private boolean isTimeSyncMsg(Snmp3Message message, SnmpSession session)
    {
	int flag = (message.getMsgFlags()) & 0x03;
	if(flag == 1 || flag == 3)
	{
	    if(getEngineBoots() == 0 && getEngineTime() == 0)
	        return true;
	    else
		return false;
	}
	else
	    return false;
    }
	
    
    /**
     * Called once an encoded byte stream is created. This function is used to sign
     * the outgoing message.
     * @param message the Snmp3Message 
     */
    public void processEncodedMsg(Snmp3Message message, ASN1Parser ap)
    {
	// Signing uses the snapshot that encoded the message. Afterwards the pending state is cleared
	// both here and on the table entry for this key, so later messages use the current keys.
	if(this.ownKeyChange == true && this.tempEntry != null)
	{
	    tempEntry.processEncodedMsg(message, ap);
	    this.ownKeyChange = false;
	    this.tempEntry = null;
	    USMUserTable userTable = (USMUserTable)((message.getAPI()).getSecurityProvider().getTable(USM_SECURITY_MODEL));
            if (userTable == null) {
                return;
            }
	    USMUserEntry user = (USMUserEntry)(userTable.getEntry(getKey()));
	    if(user != null)
	    {
	        user.ownKeyChange = false;
		user.tempEntry = null;
	    }
	}
	else
	    USMUtils.signPdu(this.authProtocol, this.authKey, ap.getData(), ap.getData().length - authPos + 2);
    }
	
    /*
     * Process a received report or response message.
     */
    private int processReportMsg(Snmp3Message message, SnmpSession session, SnmpPDU pdu)
    {
	if(pdu.getCommand() == (byte)0xA8) //modify Engine ID in table
	{
	     SnmpOID oid = pdu.getVariableBinding(0).getObjectID();
	
	     String USER = new String(this.userName);
	     // The else branch handles only discovery replies, meaning user "initial" or empty, or an
	     // unknownEngineID report, with flags 0. In every other case, only an auth-only
	     // notInTimeWindows report is re-authenticated. On the non-authoritative path that updates
	     // the stored remote boots and time.
	     if(!(USER.equals("") || USER.compareTo("initial") == 0 || UKN_ENGINEID_OID.equals(oid.toString())) || ((message.getMsgFlags()) & 0x03) != 0)
	     {
	         if(NOT_TIME_WINDOWS_OID.equals(oid.toString()) && ((message.getMsgFlags()) & 0x03)==1)
		 {
		     // With report mode on, as timeSync sets it, the report is handed back unprocessed,
		     // and the caller reads boots and time from the result itself.
		     if(session.getReport())
		         return SUCCESS;
		     //msg has been decoded and authenticated. Send it to be processed again
		     USMUserTable userTable = ((USMUserTable)((session.getSnmpAPI()).getSecurityProvider().getTable(USM_SECURITY_MODEL)));
                     if (userTable == null) {
                         return FAILURE;
                     }
		     USMUserEntry user = (USMUserEntry)(userTable.getEntry(getKey()));
		     if(user == null)
	                 return FAILURE;
		     int check;
		     if((check = user.authenticate(message)) < SUCCESS)
	                 return check;
		     else
	                 return SUCCESS;
		 }
		 else
	             return SUCCESS;
	     }
	     else
	     {
		 if(UKN_USERNAMES_OID.equals(oid.toString()))
		     return FAILURE;
		 if(session.getReport())
		     return SUCCESS;
		 //Changing the engineID
	
		 SnmpEngineTable engine = session.getSnmpAPI().getSnmpEngine();
                 SnmpEngineEntry entry = null;
		 if(session.getProtocol() == 1)
		     entry = engine.getEntry(pdu.getRemoteHost(), pdu.getRemotePort());
		 else
		     entry = engine.getEntry(pdu.getProtocolOptions().getSessionId() ,-1);

                 if (entry == null)
                     return FAILURE;
		 // The engine ID learned from the discovery report is stored against the peer. Peers are
		 // keyed by host and port when protocol is 1, otherwise by session id with port -1.
		 entry.setEngineID(this.engineID);
		 return SUCCESS;
	     }
        }
	else
        {
	    USMUserTable userTable = ((USMUserTable)(session.getSnmpAPI().getSecurityProvider().getTable(USM_SECURITY_MODEL)));
	    if(userTable == null)
            {
	        System.err.println("USMTable = null");
	        return FAILURE;
            }

	    USMUserEntry user = (USMUserEntry)(userTable.getEntry(getKey()));
	    if(user == null)
	        return FAILURE;
	    int check;
	    if((check = user.authenticate(message)) < SUCCESS)
		return check;
	    else
		return SUCCESS;
        }
    }

    /**
     * remove all the varbinds from the pdu for reporting purposes.
     * @param pdu the SnmpPdu
     */
    private void removeVariableBindings(SnmpPDU pdu)
    {
	// The size is read once because each removal at index 0 shrinks the list.
	int length = pdu.getVariableBindings().size();
	for(int i=0;i<length;i++)
	{
	    pdu.removeVariableBinding(0);
	}
    }
	
    /**
     * This method is used send a timeSync message to a remote engine. It does not
     * wait for the response; it returns the result of the send, or FAILURE if the
     * send fails.
     * @param session the SnmpSession
     */
    public int sendTimeSync(SnmpSession session)
    {
        session.getReport();
	session.setReport(false);
	SnmpPDU newPDU = new SnmpPDU();
	newPDU.setSecurityModel(USM_SECURITY_MODEL);
	newPDU.setVersion(3);
	newPDU.setUserName(userName);
	
	if(session.getProtocol() == 1)
	{
	    newPDU.setRemoteHost(engineEntry.getRemoteHost());
	    newPDU.setRemotePort(engineEntry.getRemotePort());
	}
	else
	{
	    newPDU.setProtocolOptions(session.getProtocolOptions());
	}
	newPDU.setCommand((byte)0xA0); // get request
	// The stored remote clock is zeroed so the probe goes out as a time-sync message, and the next
	// accepted reply sets it afresh. engineEntry must be non-null.
	engineEntry.setEngineTime(0);
	engineEntry.setEngineBoots(0);
	engineEntry.setLatestReceived(0);
	try
	{
	 return session.send(newPDU);
	}
	catch(SnmpException ae)
	{
	    return FAILURE;
	}
    }
	
    /**
     * set authKey
     * @param authKey byte array of authentication key
     */ 
    public void setAuthKey(byte[] authKey){ this.authKey = authKey.clone(); }
	
    /**
     * set authParams
     * @param authParams 
     */
    public void setAuthParams(byte[] authParams){ this.authParams = authParams; }

    /**
     * set authPassword
     * @param authPassword byte array of the password.
     */
    public void setAuthPassword(byte[] authPassword)
    {
        // The stored value is what USMUtils.storePassword returns for a fresh random salt, not the
        // raw bytes. getAuthPassword reads it back through getStoredPassword.
        byte[] salt = new byte [USMUtils.PASS_KEY_LENGTH];
        rand.nextBytes(salt);
	this.authPassword = USMUtils.storePassword(authPassword,salt,false);
    }
	
    /**
     * set authProtocol
     * @param authProtocol  authProtocol
     */
    public void setAuthProtocol(int authProtocol){ this.authProtocol = authProtocol; }
	
    /**
     * set engineBoot
     * @param engineBoots  engine boot
     */
    void setEngineBoots(int engineBoots){ this.engineBoots = engineBoots; }

    public void setEngineEntry(SnmpEngineEntry engineEntry) { this.engineEntry = engineEntry;}
	
    /**
     * set engine time
     * @param engineTime  engine time
     */
    void setEngineTime(int engineTime){ this.engineTime = engineTime; }
        
    public void setOwnKeyChange(boolean ownKeyChangeStatus)
    {
        this.ownKeyChange = ownKeyChangeStatus;
	if(ownKeyChangeStatus == true)
	{
	    // The snapshot holds the keys as they are at this call, so it must be taken before new
	    // keys are set. Clearing its own flag and link keeps delegation to one level.
	    tempEntry = (USMUserEntry)copy();
	    this.tempEntry.ownKeyChange = false;
	    this.tempEntry.tempEntry = null;
	}
    }
	
    /**
     * set privKey
     * @param privKey  byte array of privacy key.
     */
    public void setPrivKey(byte[] privKey){ this.privKey = privKey; }
	

    /**
     * set privParams
     * @param privParams  privParams
     */
    public void setPrivParams(byte[] privParams){this.privParams = privParams;}
	
    /**
     * set privPassword
     * @param privPassword  byte array of the password.
     */
    public void setPrivPassword(byte[] privPassword)
    {
        byte[] salt = new byte [USMUtils.PASS_KEY_LENGTH];
        rand.nextBytes(salt);
	this.privPassword = USMUtils.storePassword(privPassword,salt,false);
    }
	
    /**
     * set privProtocol
     * @param privProtocol  privProtocol
     */
    public void setPrivProtocol(int privProtocol){ this.privProtocol = privProtocol; }
	
    /**
     * set securityLevel
     * @param securityLevel  securityLevel
     */
    public void setSecurityLevel(byte securityLevel){this.securityLevel = securityLevel;}
	
    /**
     * set securityName
     * @param securityName  byte array of securityName.
     */
    public void setSecurityName(byte[] securityName)
    {
        this.userName = securityName.clone();
        this.securityName = this.userName;
    }
    
    /**
     * set storageType
     * @param storageType  storageType
     */
    public void setStorageType(int storageType){ this.storageType = storageType; }
    
    public void setUSMUtils(Object utils) { this.utils = utils; }
	
    /**
     * set userCloneFrom
     * @param cloneFrom userCloneFrom
     */
    public void setUserCloneFrom(int[] cloneFrom)
    {
        this.userCloneFrom = cloneFrom.clone();
    }
    
    /**
     * set userName
     * @param securityName byte array of securityName
     */
    void setUserName(byte[] securityName)
    {
        this.securityName = securityName.clone();
        this.userName = this.securityName;
    }

    /**
     * set userPublic
     * @param userPublic user public.
     */
    public void setUserPublic(byte[] userPublic){ this.userPublic = userPublic.clone(); }
    
    /**
     * set userStatus
     * @param userStatus userStatus
     */
    public void setUserStatus(int userStatus){ this.userStatus = userStatus; }
	

    /**
     * This method is used send a timeSync message to a remote engine. This method returns
     * after getting a response to the "TIMESYNC" message.
     * @param session the SnmpSession
     */
    public void timeSync(SnmpSession session)
    {
	// Report mode makes processReportMsg hand the reply back without processing it. The caller's
	// setting is restored on both the error and the normal path.
	boolean report = session.getReport();
	session.setReport(true);
	SnmpPDU result = null;
	SnmpPDU newPDU = null;
	newPDU = new SnmpPDU();
	newPDU.setSecurityModel(USM_SECURITY_MODEL);
	newPDU.setVersion(3);
	newPDU.setUserName(userName);
	
	if(session.getProtocol() == 1)
	{
	    newPDU.setRemoteHost(engineEntry.getRemoteHost());
	    newPDU.setRemotePort(engineEntry.getRemotePort());
	}
	else
        {
	    newPDU.setProtocolOptions(session.getProtocolOptions());
        }
	
        newPDU.setCommand((byte)0xA0); // get request
	try
	    {
	       result = session.syncSend(newPDU);
	    }
	catch(SnmpException ae)
	    {
	    session.setReport(report);
	    return;
	}
	if( result != null )
	{
	    engineEntry.setEngineTime( ((USMUserEntry)((Snmp3Message)result.getMsg()).getSecurity()).getEngineTime() );
	    engineEntry.setEngineBoots( ((USMUserEntry)((Snmp3Message)result.getMsg()).getSecurity()).getEngineBoots() );
	}
	session.setReport(report);
    }
	
    /*
     * updates the engine time
     */
    void updateTimes(int engineBoot, int engineTime)
    {
        engineEntry.setLatestReceived(engineTime);
	engineEntry.setEngineBoots(engineBoot);
	engineEntry.setEngineTime(engineTime);
    }
}
