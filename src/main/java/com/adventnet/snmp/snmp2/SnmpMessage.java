package com.adventnet.snmp.snmp2;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;

/**
 * This class contains the SNMP Message for the SnmpAPI. 
 * This class would not be used directly by the user.
 */
public class SnmpMessage implements Serializable
{
	/**
	 * This variable is set to a value of the version of the SnmpPDU.
	 */
	int  msgVersion = 0;

	/**
	 * Holds the Community name of the SnmpPDU.
	 */
	String       community;    // community name
	/**
	 * Holds the Community name for a Write operation.
	 */
	String       writeCommunity;    // community name
	/**
	 * Holds the Community name encoding.
	 */
	String       communityEnc = null; // community name locale encoding

	/**
	 * Used to set debug at SnmpMessage.
	 */
	boolean isDebug = false;

	/**
	 * Used to indicate if encoding should be done always
	 */
	boolean alwaysEncode = true;

	/**
	 * This variable is used to hold an instance of a SnmpPDU object.
	 */
	SnmpPDU pdu;

	/**
	 * This variable is used to hold an instance of the ASN1Parser.
	 */
	ASN1Parser asnParser;

	/**
	 * Constructs a message with a new parser and an empty PDU.
	 */
    SnmpMessage()	
    {
	// The message owns a fresh parser, and the PDU created next shares it through its own
	// constructor, so the parser has to exist first.
	this.asnParser = new ASN1Parser();
	// SnmpPDU(SnmpMessage) reads msg.asnParser, so this line must come after the parser is
	// assigned.
	this.pdu = new SnmpPDU(this);
    }

	/**
	 * Constructs a message containing the specified PDU object.
	 * @param pdu the SnmpPDU object to be set
	 */
    SnmpMessage(SnmpPDU pdu)
    {
	// The message takes over the parser of the given PDU, so both keep encoding into and decoding
	// from the same buffer.
	this.pdu = pdu;
	this.asnParser = pdu.asnParser;
    }

	/**
	 * Constructs a message by decoding the ASN.1 encoded byte[].
	 * @param data the ASN.1 encoded network message
	 * @exception SnmpException thrown when the message cannot be decoded
	 */
    public SnmpMessage(byte data[]) throws SnmpException
    {
	// The PDU is built before the parser exists, so its parser field is set on the next line
	// rather than inside its constructor.
	this.pdu = new SnmpPDU(this);
	// The message and its PDU must read from the same parser, because the PDU header decode goes
	// on from where the community decode stops.
	this.pdu.asnParser = this.asnParser = new ASN1Parser(data);
	try {
	    // The outer sequence and the version integer are consumed here, which leaves the parser at
	    // the community string for v1 and v2c.
	    decodeMsgVersion();

	    // The version number on the wire is 0 for SNMPv1, 1 for SNMPv2c and 3 for SNMPv3. Any
	    // other value is rejected.
	    switch (msgVersion) {

	    case 0: // SNMPv1
	    case 1: // SNMPv2c
		decodeCommunity();
		// Only the command tag and the request id are read here. The caller has to call
		// pdu.decode() afterwards for the rest of the PDU.
		pdu.decode_hdr();
		break;

	    // Nothing past the version is consumed for v3, so the parser is left just after the
	    // version integer.
	    case 3: // SNMPv3
		// let the Snmp3Message decode it
		break;

	    default:
		SnmpAPI.debugPrintHigh("Parse Error: Wrong SNMP Version: "+msgVersion);
		throw new SnmpException("Parse Error: Wrong SNMP Version: "+msgVersion);
	    }
	} catch (SnmpException e) {
	    throw e;
	} catch (RuntimeException e) {
	    SnmpAPI.debugPrintHigh("Parse Error: unrecognized SNMP message");
	    throw new SnmpException("Parse Error: unrecognized SNMP message");
	}
    }

	/**
	 * This method authenticates the SnmpPDU to a SnmpSession.
	 * @param session the session used to check the pdu against
	 * @return int 0 if authenticated, negative value
	 * otherwise
	 */
    int authenticate(SnmpSession session)
    {
	// A non-zero value selects the session's write community instead of its read community for the
	// check.
	int isWrite = 0;
	Enumeration clients;

	// Only v1 and v2c are handled by community checks here. A v3 message or an unknown version is
	// always rejected with -1.
	switch (msgVersion) {
	case 0: // SNMPv1
	case 1: // SNMPv2c
	    // check if its write
	    if (pdu.command == (byte) 0xa3 && session.writeCommunity != null)
		isWrite = 1;

	    // This flag forces write validation whatever the command is.
	    if (pdu.useWriteValidate) {
		isWrite = 1;
	    }
	    // A session with no read community accepts every read without consulting its clients.
	    if (session.community == null && isWrite == 0)
		return 0;  // accept the packet
	    // When no clients are registered, nothing can reject the packet, so it is accepted.
	    if (session.clients == null)
		return 0;

	    // every client must accept the community
	    clients = session.clients.elements();
	    while (clients.hasMoreElements()) {
		SnmpClient client = (SnmpClient) clients.nextElement();
		if (!client.authenticate(pdu,
		     isWrite != 0 ? session.writeCommunity : session.community)){
		    return -1;
                }
	        }
	    return 0;

	case 3: // SNMPv3
	    return -1;

	default:
	    return -1;
	}
    }

	/** 
	 * @param session the SnmpPDU may be sent over to this session to authenticate itself
	 * @param client the SnmpPDU will try to find a match to this SnmpClient
	 * @return boolean True if the SnmpPDU was successfully authenticated
	 */
    boolean authenticate(SnmpSession session, SnmpClient client)
    {
	int isWrite = 0;

 	// Messages newer than v2c bypass the read/write selection and always pass the session's read
 	// community to the client.
 	if (msgVersion > 1)
 	    return client.authenticate(pdu, session.community);
 
	// check if request is a write request and a SnmpSession
	// was specified
	if (pdu.command == (byte) 0xa3 && session.writeCommunity != null)
	    isWrite = 1;

	if (pdu.useWriteValidate)
	    isWrite = 1;

	// As in the other overload, a session with no read community accepts reads without asking the
	// client.
	if (session.community == null && isWrite == 0)
	    return true;

	// first check if community is allowed
	return client.authenticate(pdu,
          isWrite != 0 ? session.writeCommunity : session.community);
    }

	/**
	 * copy the current contents of the message into the new msg
	 * The parser must be set after calling this
	 */
    void copy(SnmpMessage msg)
    {
	// Only the header settings are copied. The parser and the PDU are not, so the caller has to
	// set the parser on the target afterwards.
	msg.msgVersion = msgVersion;
	msg.community = community;
	msg.writeCommunity = writeCommunity;
	msg.communityEnc = communityEnc;

	msg.isDebug = isDebug;
	msg.alwaysEncode = alwaysEncode;
    }

	/**
	 * This method assigns the Community name value of the PDU to the field. 
	 * @exception SnmpException thrown when the SnmpPDU does not start with the appropriate 
	 * ASN value
	 */
    private void decodeCommunity() throws SnmpException 		// extract the community String
    {
	// The community must be an OCTET STRING. Any other tag means the packet cannot be a v1 or v2c
	// message.
	if (!asnParser.isOctetString()) {
	    SnmpAPI.debugPrintHigh("Parse Version: Incorrect ASN header");
	    throw new SnmpException("Parse Version: Incorrect ASN header");
	}
	try {
	    // The two-argument String(byte[], int) constructor is used when no encoding is set; it
	    // puts the given high byte into every character.
	    community = (communityEnc == null)
                 ? new String(asnParser.decodeOctetString(), 0)
                 : new String(asnParser.decodeOctetString(), communityEnc);
	} catch (UnsupportedEncodingException e) {
	    // if the encoding specified is not valid, use default encoding
	    community = new String(asnParser.decodeOctetString());
	}
    }

	/**
	 * This method assigns the Version value of the PDU to the field.
	 * @exception SnmpException thrown when the SnmpPDU does not start with the appropriate 
	 * ASN value 
	 */
    private void decodeMsgVersion() throws SnmpException
    {						
	try {

	    // Every SNMP message starts with an outer SEQUENCE. Its length is read and then discarded,
	    // because decoding simply goes on into its contents.
	    if (!asnParser.isMessageSequence()) {
		SnmpAPI.debugPrintHigh("Parse Auth: Incorrect ASN header");
		throw new SnmpException("Parse Auth: Incorrect ASN header");
	    }

	    asnParser.decodeLength();

	    if (!asnParser.isInteger()) {			// extract Snmp String
		SnmpAPI.debugPrintHigh("Parse Auth: Incorrect ASN header");
		throw new SnmpException("Parse Version: Incorrect ASN header");
	    }

	    msgVersion = asnParser.decodeInteger();

	} catch (ArrayIndexOutOfBoundsException e) {
	    SnmpAPI.debugPrintHigh("Parse Error: unrecognized SNMP message");
	    throw new SnmpException("Parse Error: unrecognized SNMP message");
	}
    }

	/**
	 * This method encodes the message header.
	 * @return boolean Returns true, if encode is successful, false otherwise
	 */
    boolean encode(SnmpSession session)
    {
	// The ASN.1 buffer is filled from the back, so the community is written before the version,
	// and both come after the PDU body has already been encoded.
	switch (msgVersion) {

	case 0: // SNMPv1
	case 1: // SNMPv2c
	    // encode the community string
	    encodeCommunity();
	    break;

	case 3: // SNMPv3
	    // let the Snmp3Message encode it
	    break;

	default:
	    // For an unknown version nothing is encoded and false is returned, so the caller stops
	    // encoding.
	    return false;
	}

	// encode the msgVersion
	encodeMsgVersion();

	return true;
    }

	/**
	 * This method encodes the Community String by calling the encode method of the asnparser.
	 */
    void encodeCommunity() 		// encode the community string 
    {
	// A SetRequest (0xa3) carries the write community when one is set. Every other command, and a
	// set with no write community, uses the read community.
	if ((pdu.getCommand() == (byte) 0xa3)
	    && (writeCommunity != null)) {
		asnParser.encodeString(writeCommunity);
	}
	else {
		asnParser.encodeString(community); 
	}
    }

	/**
	 * This method encodes the version number. 
	 */
    void encodeMsgVersion()
    {
	// The order here is fixed: the version is written last so that it ends up first on the wire,
	// then it is wrapped in the outer SEQUENCE, and only then is the buffer finalised for sending.
	asnParser.encodeInt(msgVersion); 
	asnParser.encodeSequence();
	asnParser.prepareToSend();
    }

	/**
	 * This method returns an instance of the community String.
	 * @return String  Returns the community String of this SnmpMessage  
	 */
    String getCommunity() 
    {
	return community;
    }

	/**
	 * Returns the encoding of the community name.
     * 	
	 * @return java.lang.String encoding of the community name
	 **/
    String getCommunityEncoding()
    {
	return communityEnc;
    }

	/**
	 * This method returns the version of this message. 
	 */
    int getMsgVersion()
    {
	return msgVersion;
    }

	/**
	 * This method returns an instance of the SnmpPDU of this version.  
	 * @return SnmpPDU  Returns the SnmpPDU of this SnmpMessage
	 */
    public SnmpPDU getPDU()
    {
	return pdu;
    }

	/**
	 * This method returns an instance of the write community String for this SnmpMessage. 
	 * @return String returns the community String of this SnmpMessage
	 */
    String getWriteCommunity() 
    {
	return writeCommunity;
    }

	/**
     * Checks if the SnmpSession should send some response for this SnmpPDU.
	 * @return boolean returns false, if the PDU is a response, report,
	 * v1 trap or v2 trap pdu. otherwise returns true
	 */
    private boolean isReportable()
    {
	// Response (0xa2), v1 trap (0xa4), v2 trap (0xa7) and report (0xa8) PDUs never get a reply.
	if ((pdu.command == (byte) 0xa4) || (pdu.command == (byte) 0xa8) ||
	    (pdu.command == (byte) 0xa7) || (pdu.command == (byte) 0xa2))
	    return (false);
	return (true);
    }

 	/**
 	 * This method sets the community name for this SnmpMessage.  
 	 * @param community The community String value to set the community string of this SnmpMessage
 	 */
     void setCommunity(String community) 
     {
 	this.community = community;
     }
 
 	/**
 	 * Sets the encoding of the community name.  Also used for decoding
 	 * incoming messages.
 	 * @param enc the java.lang.String encoding name
 	 */
     void setCommunityEncoding(String enc)
     {
	 // This encoding is used both when the community is encoded and when it is decoded. A null
	 // value selects the byte-per-character path in decodeCommunity.
	 this.communityEnc = enc;
     }
 
	/**
	 * Sets debugging for this SnmpMessage.
	 * @param isDebugging true if debugging has to be set on,
	 * false otherwise
	 */
    void setDebug(boolean isDebugging)
    {
	this.isDebug = isDebugging;
    }

 	/**
 	 * Sets the version of the SnmpMessage to the integer value sent.
 	 * @param version The integer value to set the version to
 	 */
     public void setMsgVersion(int version)
     {
 	msgVersion = version;
     }

    /**
     * Enables re-encoding any number of times over a Snmp
     * session.
     * @param allow A boolean value is passed
     */
     void setReEncode(boolean allow)
     {
	// When this is false, a message that has already been encoded may be sent again without being
	// re-encoded.
	alwaysEncode = allow;
     }

 	/**
 	 * This method sets the value of the write community String for the SnmpMessage.
 	 * @param writecommunity The write community String value to set the write community
 	 * String of this SnmpMessage
 	 */
     void setWriteCommunity(String writecommunity) 
     {
 	this.writeCommunity = writecommunity;
     }
}
