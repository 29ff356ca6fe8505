package com.adventnet.snmp.snmp2;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class contains a SnmpPDU for the SnmpAPI. This class would be used by the user.
 *                                
 */
public class SnmpPDU implements Serializable
{
	/** 
     * Holds the SnmpMessage contained in the SnmpPDU.
	 */
    SnmpMessage msg;

	/**
	 * This variable is used to hold an instance of the ASN1Parser.
	 */
    ASN1Parser asnParser;
    
	/**
	 * This variable is used to hold an instance of InetAddress.
	 */
    InetAddress address; 

    /**
     * Holds the transport address associated with this SnmpPDU
     */
    TransportAddress transportAddress = null;

    /**
     * Holds the protocol options associated with this SnmpPDU
     */
    ProtocolOptions protocolOptions = null;
    /**
     * Holds the remote host associated with this SnmpPDU
     */
    String remoteHost; 
    /**
	 * This variable is used to hold an instance of the remoteport number.
	 */
    int remotePort = 0;	

    /**
	 * This variable is used to hold an instance of the command of the pdu.
	 */
    byte command;	

    /**
	 * This variable is used to hold an instance of the request id.
	 */
    int reqid = 0;

    /**
	 * This variable is used to hold an instance of the error status.
	 */
    int errstat = 0;

    /**
	 * This variable is used to hold an instance of the error index.
	 */
    int errindex = 0;

    /**
	 * This variable is used to hold an instance of the  enterprise generating the pdu.
	 */
    SnmpOID enterprise = null;		

    /**
	 * This variable is used to hold an instance of the agent_address.
	 */
    InetAddress agent_addr;		

    /**
	 * This variable is used to hold an instance of the trap_type.
	 */
    int trap_type = 0;

    /**
	 * This variable is used to hold an instance of the specific type.
	 */
    int specific_type = 0;

    /**
	 * This variable is used to hold the uptime carried by a trap.
	 */
    long time = 0;	
    
    /**
	 * Specifies the vectors from which the variable binding is obtained.
	 */
    Vector variables;	

    /**
     * Used to specify whether validation of a write community is always
     * needed for this PDU.
     */
    boolean useWriteValidate = false;

    /**
     * The SNMP timeout parameter in milliseconds.
	 * For getting the value of this timeout
	 * @see #getTimeout
	 */
    int timeout = 0;

    /**
     * The SNMP retry parameter.
	 * For getting the value of this retries
	 * @see #getRetries
	 */
    int retries = 0;

	/**
	 * Used to enable debugging at the PDU level
	 */
    boolean isDebug = false;

    /**
	 * Used to specify the time when the pdu was sent out.
	 */
    long time_sent;             

    /**
     * Time when the PDU request expires. 
     */
    long time_expires;

    /**
     * Time when the response was received.
     */
    long time_received;

    /**
     * Holds the encodeError, which is String format value returned
     * by Encode.
     */
    String encodeError = "";

    /**
     * The SnmpClient to be notified of receiving the response
     * asynchronously.
     */
    SnmpClient callBackClient = null;

	/**
	 * Constructs a new SnmpPDU.
     */
    public SnmpPDU()
    {
	// The default PDU is paired with a v3-capable message that owns its own parser, so setters
	// that cast msg to Snmp3Message only work on PDUs built this way.
	this.asnParser = new ASN1Parser();
	this.msg = new Snmp3Message(this);
	this.variables = new Vector();
	// A new PDU starts with the standard-prefix enterprise OID, which is used when it is encoded
	// as a v1 trap.
	this.enterprise = new SnmpOID(SnmpAPI.Standard_Prefix);
    }

	/**
	 * Constructs a new SnmpPDU with a SnmpClient. This SnmpClient
	 * will be informed if an asynchronous response for
	 * this PDU is received.
	 * @param client the SnmpClient
	 */
    SnmpPDU(SnmpClient client)
    {
	this();
	this.callBackClient = client;
    }

	/**
	 * Constructs a new SnmpPDU with a SnmpMessage msg.
	 * @param msg the SnmpMessage
     */
    SnmpPDU(SnmpMessage msg)
    {
	// This constructor is used by SnmpMessage. It does not create a parser of its own and instead
	// shares the message's, so msg.asnParser must be set before the call for the PDU to get one.
	this.variables = new Vector();
	this.enterprise = new SnmpOID(SnmpAPI.Standard_Prefix);
	this.msg = msg;
	this.asnParser = this.msg.asnParser;
    }

	/**
	 * This method is used to add a var to the varbind list in the PDU.
	 * @param var the object identifier of the SnmpVar that has to be added
	 */
    public void addNull(SnmpOID var) 
    {
 	SnmpVarBind varbind = new SnmpVarBind();
	varbind.oid = var;
	varbind.variable = new SnmpNull();
	variables.addElement(varbind);
    }

	/**
	 * This method is used to insert a variable binding at the specified index.
	 * @param index the index at which the vari has to be inserted
	 * @param vari the S varBind object to be inserted
	 */
    public void addVariableBinding(int index, SnmpVarBind vari)
    {
 	// This uses Vector.insertElementAt, so an index larger than the current size throws and an
 	// index equal to the size appends.
 	this.variables.insertElementAt(vari, index);
    }

	/**
	 * This method is used to add a variable binding to the SnmpPDU. 
	 * @param varbind the variable binding to be added
	 */
    public void addVariableBinding(SnmpVarBind varbind)
    {
	this.variables.addElement(varbind);
    }

	/**
	 * Returns a copy of the current PDU object. All the values
	 * concerning the administrative settings and variable bindings
	 * (the pdu) is copied into a new PDU object.
	 * @return SnmpPDU The copied SnmpPDU.
	 */
    public SnmpPDU copy()		
    {
	// The copy is built with the no-argument constructor, so the cast to Snmp3Message below relies
	// on this PDU's message also being an Snmp3Message.
	SnmpPDU pdu = new SnmpPDU();
	pdu.remoteHost = this.remoteHost;
	pdu.remotePort = this.remotePort;
	pdu.time_sent = this.time_sent;
	pdu.time_expires = this.time_expires;
	pdu.time_received = this.time_received;
	pdu.timeout = this.timeout;
	pdu.retries = this.retries;
        pdu.address = this.address;
	
	pdu.transportAddress = this.transportAddress;
	pdu.protocolOptions = this.protocolOptions;
	pdu.agent_addr = this.agent_addr;
	
	((Snmp3Message) this.msg).copy((Snmp3Message) pdu.msg);
	// The encoded bytes are deep-copied so that later encoding into either PDU does not change the
	// other.
	if (asnParser.data != null) {

	    pdu.asnParser.data = new byte[asnParser.data.length];
	    System.arraycopy(asnParser.data, 0, 
			     pdu.asnParser.data, 0, asnParser.data.length);

	} 
	pdu.command = this.command;
	pdu.reqid = this.reqid;
	pdu.errstat = this.errstat;
	pdu.errindex = this.errindex;
	// The enterprise OID object is shared between the two PDUs, not cloned.
	pdu.enterprise = this.enterprise;
	pdu.trap_type = this.trap_type;
	pdu.specific_type = this.specific_type;
	pdu.time = this.time;

	Enumeration Evars = variables.elements();
	while (Evars.hasMoreElements()) {
	    Object Obj = Evars.nextElement();
	    SnmpVarBind var = (SnmpVarBind) Obj;
	    // Each binding is a new SnmpVarBind built from the same OID and value objects, so the two
	    // lists can be changed independently.
	    pdu.addVariableBinding(new SnmpVarBind(var.getObjectID(),var.getVariable()));
	}

	return (pdu);
    }

	/**
	 * This method returns the fields of a PDU that are decoded from a
	 * received byte array.  It is used when you want to
	 * decode the PDU yourself.  It is usually called shortly after
	 * decode_hdr().
	 * @return If decode was successful returns true; if false
	 * exception occured
	 * @exception SnmpException This can occur during a Parse Error
	 */
    public boolean decode() throws SnmpException		
    {
    	try 
    	{			// for the ArrayIndexOutOfBoundsException

    		// v1 traps have no error-status or error-index fields. They carry the enterprise,
    		// agent address, generic and specific trap types and uptime, in that order.
    		if (command != (byte) 0xa4)    // not a v1 trap
    		{	

    			// decode_hdr() must already have consumed the tag and request id, leaving the
    			// parser at the error status.
    			if (!asnParser.isInteger()) {
    				return (error("Parse Error: Decoding errstat."));
    			}
    			errstat = asnParser.decodeInteger();

    			if (!asnParser.isInteger()) {
    				return (error("Parse Error: Decoding errindex."));
    			}
    			errindex = asnParser.decodeInteger();
    		} 
    		else {

    			if (!asnParser.isOID()) {
    				return (error("Parse Error: Decoding enterprise."));
    			}
    			enterprise = SnmpOID.newInstance(asnParser.decodeOID());

    			if (!asnParser.isIPAddress()) {
    				return (error("Parse Error: Decoding agent_address."));
    			}

                // The agent address is the raw 4-byte IP octet string, turned into dotted text
                // before it is resolved.
                String host = SnmpIpAddress.netbToString(asnParser.decodeOctetString());
                // A failure to resolve is ignored and leaves agent_addr as it was, so the trap is
                // still decoded.
                try
    			{
    				this.agent_addr = InetAddress.getByName(host);
    			}
    			catch (UnknownHostException | SecurityException e)
    			{}

                if (!asnParser.isInteger()) {
    				return (error("Parse Error: Decoding trap_type."));
    			}
    			trap_type = asnParser.decodeInteger();

    			if (!asnParser.isInteger()) {
    				return (error("Parse Error: Decoding specific_type."));
    			}
    			specific_type = asnParser.decodeInteger();

    			if (!asnParser.isTimeTicks()) {
    				return (error("Parse Error: Decoding uptime."));
    			}
    			// uptime is an unsigned 32-bit value
    			time = asnParser.decodeInteger() & 0xffffffffL;

    		}

    		// The variable bindings must follow as a SEQUENCE. Unlike the field errors above, this
    		// case throws instead of returning false.
    		if (!asnParser.isMessageSequence()) {
    			SnmpAPI.debugPrintMedium(" Incorrect VarBindList");
    			throw new SnmpException("Parse Auth: Incorrect VarBindList");
    		}

    		// The decoded bindings are appended to the existing list, which is not cleared first.
    		asnParser.decodeVarBindList(variables);
    	}
    	catch (ArrayIndexOutOfBoundsException en) {
    		SnmpAPI.debugPrintMedium("Parse Error: unrecognized SNMP message");
    		throw new SnmpException("Parse Error: unrecognized SNMP message");
    	}
		return(true);
    }

	/**
	 * This method fills in the PDU commands and request id from a received
	 * byte array.  It is used when you want to
	 * decode the PDU yourself.  After using this method to decode the
	 * header, the decode() method must be used to decode the remaining
	 * PDU.
	 * @exception SnmpException if the received byte stream cannot be parsed
	 */
    void decode_hdr() throws SnmpException
    {
	try {

	    // The tag byte is the PDU command. For v1 traps the request id is not present, so reqid
	    // keeps its previous value.
	    command = asnParser.getTag();
	    asnParser.decodeLength();
	    if (command != (byte) 0xa4) {    // not a v1 trap

        		if (!asnParser.isInteger()) {
        		    SnmpAPI.debugPrintHigh("Parse Error: Decoding reqid.");
        		    throw new SnmpException("Parse Error: Decoding reqid.");
        		}

        		reqid = asnParser.decodeInteger();
	    }
	} catch (ArrayIndexOutOfBoundsException e) {
	    SnmpAPI.debugPrintHigh("Parse Error: unrecognized SNMP message");
	    throw new SnmpException("Parse Error: unrecognized SNMP message");
	}
    }

	/**
	 * This method encodes the PDU components into a byte array to be sent on the
	 * wire.  If the buffer runs out of space, more space is created and
	 * encoding is tried again.  A v1 trap can only be encoded for
	 * SNMPv1.
	 * @return boolean If encoding was successful.
	 */
	boolean encode(SnmpSession session)
	{
		// Encoding is retried from the start after the parser has grown its buffer, until it fits
		// or no more space can be created.
		boolean again = true;
		boolean rc = false;
	
		while (again) {
			try {
				// first encode the varbindlist
				asnParser.init();
				asnParser.encodeVarBindList(variables);

				asnParser.encodeSequence();

				if (command != (byte) 0xa4) {    // not a v1 trap

					// The fields are written in reverse wire order, so that the request id comes
					// first on the wire, then the error status, then the error index.
					asnParser.encodeInt(errindex); 
					asnParser.encodeInt(errstat);
					asnParser.encodeInt(reqid);
                        }
                else {

                    // A v1 trap can only be sent as version 0. Any later version fails without
                    // encoding the header.
                    if(getVersion() > 0 )
                    {
                        SnmpAPI.debugPrintLow("Invalid SNMP Version for sending a v1 trap");
                        return false;
                    }

                    // Uptime is cast down to 32 bits and encoded as unsigned, which reverses the
                    // mask applied during decode.
                    asnParser.encodeUInt((int)time);
                    asnParser.encodeInt(specific_type);
                    asnParser.encodeInt(trap_type);

                    SnmpIpAddress temp = null;
                    if ( agent_addr != null)
                        temp = new SnmpIpAddress(agent_addr.getAddress());
                    else
                        temp = new SnmpIpAddress("0.0.0.0");

                    asnParser.encodeIPAddress(temp);
  
                    asnParser.encodeEnterprise(enterprise);

                }
                // The command tag wraps everything written so far, and then the message adds its
                // header around it.
                asnParser.encodeCommand(command); 

                // msg is responsible for its Header also.
                if (!msg.encode(session)) {
    				return false;
    			}

                // we can stop now
                again = false;
                rc = true;
			}
			catch (IndexOutOfBoundsException iobe) {
				if (!asnParser.createSpace()) {
					again = false;
					rc = false;
				}
			}
			catch (NullPointerException me) {
				rc = error(me.getMessage());
				again = false;
			}
		}
		return(rc);
	}

	/**
	 * Prints the error message.
	 */
	private boolean error(String str)
	{
		SnmpAPI.debugPrintMedium(str);
		return (false);
	}

	/**
	 * This method removes the errored variable binding from this SnmpPDU.
	 */
	public void fix()	
	{
		// errindex is 1-based and 0 means no error, so the offending binding sits at errindex-1.
		// An index past the list end throws.
		if (errindex > 0)
			variables.removeElementAt(errindex-1);
	}

	/**
	 * This method gets the IP address of the machine specified in this SnmpPDU.
	 * @return The IP Address of the machine specified
	 */
	public InetAddress getAddress()
	{
	    if (transportAddress == null) {
		return null;
	    } else {
		try {
		    // The PDU has an InetAddress only when the transport's protocol address is one. For
		    // other transports null is returned.
		    return (InetAddress)transportAddress.getProtocolAddress();
		} catch (ClassCastException e) {
		    SnmpAPI.debugPrintMedium("ClassCastEcxeption while retriving "+
			    " address " + e);
		    return null;
		}
	    }
	}

	/**
	 * returns the Agent address associated with the SnmpPDU
	 * @return InetAddress The Agent Address.
	 * @see #setAgentAddress
	 */
	public InetAddress getAgentAddress()
	{
	    return(agent_addr);
	}

	/**
	 * This method returns the PDU command. 
	 * @return byte The command of the PDU
	 */
	public byte getCommand()
	{
	    return command;
	}

	/**
	 * This method returns the Community for a SnmpPDU
	 * @return String returns the community String for a SnmpPDU
	 */
	public String getCommunity()
	{
	    return(msg.community);
	}

	/**
	 * Gets the contextID value present in the PDU
	 * @return byte[] The contextID of the SnmpPDU
	 */
	public byte[] getContextID()
	{
	    return(((Snmp3Message)msg).getContextID());
	}

	/**
	 * Gets the ContextName value present in the PDU
	 * @return The ContextName of the SnmpPDU
	 */
	public byte[] getContextName()
	{
	    return(((Snmp3Message)msg).getContextName());
	}

    	/**
	 * This method returns the byte[] data or the encoded PDU.
	 * @return byte[] The byte[] encoded PDU data
	 */
	public byte[] getData()
	{
	    return (asnParser.data);
	}

	/**
	 * This method returns the Encoding error message of a 
	 * particular SnmpPDU. 
	 * @return String returns the Encoding error message of a 
	 * particular SnmpPDU. 
	 */
	String getEncodeError()
	{
	    return(encodeError);
	}

	/**
         * Encodes the PDU and returns its encoded data length.
	 * @return int the encoded data length of the PDU, or -1 if there
	 * is no encoded data
	 */
        public int getEncodedLength(SnmpSession session) {
	    // This always re-encodes into the parser buffer first, which replaces any data set
	    // earlier.
	    encode(session);

	    if (asnParser.data != null) {
		return asnParser.data.length;
	    }
	    return -1;
	}

	/**
	 * Provides the enterprise Identifier
	 * @return  SnmpOID Returns the enterprise Identifier <code>enterprise<code> data member
	 */
	public SnmpOID getEnterprise()
	{
	    return enterprise;
	}

	/**
	 * This method returns an integer value-the errindex of this SnmpPDU. 
	 * @return int the errindex of this SnmpPDU
	 */
	public int getErrindex()
	{
	    return(errindex);
	}

	/**
	 * This method returns the errored object identifier and the error
	 * string if this SnmpPDU indicated an error.  If no error were
         * present, an empty String is returned
         * @return String This method returns the errored object identifier and the error
	 * string if this SnmpPDU indicated an error.  If no error were
         * present, an empty String is returned
	 */
	public String getError()
	{
	    StringBuffer buf = new StringBuffer();

        // 1) the error string.
        // 2) the object id in error.

        if (errstat != 0) {
            buf.append("Error in response.  ");
            // The status is cast to a byte before it is looked up, so only its low 8 bits are
            // used.
            buf.append(SnmpException.exceptionString((byte)errstat).toString());
            buf.append("\nIndex: " + errindex + "\n");

            // The 1-based errindex is turned into a 0-based offset. An index out of range prints
            // "null" instead of throwing.
            if (errindex > 0) 
            {
                buf.append("Errored Object ID: "
                    + getObjectID(errindex-1)+"\n");
            }
        }

    	return(buf.toString());
    }

	/**
	 * This method returns the errstat of this SnmpPDU. 
	 * @return int the errstat of this SnmpPDU
	 */
	public int getErrstat()
	{
	    return(errstat);
	}

    /**
     * Returns the max-repetitions value of the current SnmpPDU.
	 * @return int the max-repetitions value of the current SnmpPDU
     */
    public int getMaxRepetitions() {
		// GetBulk requests reuse the error-index field on the wire to hold max-repetitions, so
		// both names refer to the same value.
		return(getErrindex());
    }

    /**
     * Returns the message that contains this pdu.
     * @return SnmpMessage the message of this pdu.
     */
    public SnmpMessage getMsg() {
	return msg;
    }

    /**
     * Returns the non-repeaters value of the current SnmpPDU.
	 * @return int the non-repeaters value of the current SnmpPDU
     */
     public int getNonRepeaters() {
		// GetBulk requests reuse the error-status field to hold non-repeaters.
		return(getErrstat());
     }

	/**
	 * This method returns the Object ID of the current SnmpPDU. 
	 * @param offset the offset in the variable bindings vector
	 * @return SnmpOID the object identifier present at the specified
	 * portion of the specified index
	 */
	public SnmpOID getObjectID(int offset)
	{
	    if (variables != null && variables.size() > offset)
		return ((SnmpVarBind)variables.elementAt(offset)).oid;
	    return null;
	}

	/**
	 * This method returns the protocol specific options associated 
	 * with this SnmpPDU. Protocol options differ depending on the
	 * protocol being used for transport. The user would have to
	 * set ProtocolOptions using setProtocolOptions()
	 * @return ProtocolOptions Returns the ProtocolOptions associated with
         * this SnmpPDU. 
	 * @see #setProtocolOptions
	 */
    public ProtocolOptions getProtocolOptions() {
	// a PDU sent or received over UDP reports its peer as UDP options
	if (protocolOptions == null && remoteHost != null)
	    return new UDPProtocolOptions(remoteHost, remotePort);
	return protocolOptions;
    }

	/**
	 * Returns the receiver SNMP agent associated with this SnmpPDU.
	 * @return String returns the receiver SNMP agant of the SnmpPDU
	 */
	public String getRemoteHost()
	{
	    return(remoteHost);
	}

	/**
	 * Returns the remote port number associated with the SnmpPDU.
	 * @return int returns the remote port number associated with the SnmpPDU
	 */
	public int getRemotePort()
	{
	    return(remotePort);
	}

	/**
	 * This method gets the requestId for a SnmpPDU.
	 * @return int returns the requestId for a SnmpPDU. 
	 */
	public int getReqid()
	{
	    return (reqid);
	}

	/**
	 * This method retrieves the retry count associated with the pdu.
	 * @return int the retry count associated with the pdu.
	 */
	public int getRetries()
	{
	    return retries;
	}

	/**
	 * This method returns the time that elapsed between a request
	 * and a response.
	 * @return long the time that elapsed between a request
	 * and a response, or -1 if not known
	 */
	public long getRoundTripDelay()
	{
	    // The delay is only known once both timestamps are set. A value of 0 in either one gives
	    // -1.
	    if ((time_sent > 0) && (time_received > 0))
		return (time_received - time_sent);

	    return (-1);
	}

    /**
     * Gets the security model field present in the PDU
	 * @return int The security model of the SnmpPDU
     */
    public int getSecurityModel()
    {
		return(((Snmp3Message)msg).getSecurityModel());
    }

	/**
	 * specific_type is used only with traps.
	 * @return int the specific_type associated with the trap.
	 */
	public int getSpecificType()
	{
		return (specific_type);
	}

	/**
	 * This method gets the timeout value of this SnmpPDU.
	 * @return int Returns the timeout value of this SnmpPDU.
	 */
	public int getTimeout()
	{
	    return timeout;
	}

	/**
	 * This method returns the TransportAddress of the incoming packet
	 * @return TransportAddress The transportAddress of the SnmpPDU
	 */
	TransportAddress getTransportAddress()
	{
	    return transportAddress;
	}

	/**
	 * trap_type is used only with traps.  It specifies
	 * the type of the trap.
	 * @return int the trap_type associated with the trap.
	 */
	public int getTrapType()
	{
		return (trap_type);
	}

	/**
	 * time is used only with traps.  It specifies
	 * how long ago the agent has had its snmp module
	 * reinitialized.
	 * @return long the uptime associated with the trap.
	 */
	public long getUpTime()
	{
		return (time);
	}

	/**
	 * Gets the userName value present in the PDU
	 * @return the userName of the SnmpPDU
	 */
	public byte[] getUserName()
	{
	    return(((Snmp3Message)msg).getSecurityName());
	}

	/**
	 * Returns the SnmpVar (i.e. data member of a SnmpVarBind) of the 
	 * current SnmpPDU.
	 * @param i offset in the variable bindings vector
	 * @return SnmpVar The SnmpVar at the specified offset in variable
	 * bindings vector.
	 */
	public SnmpVar getVariable(int i)
	{
	    if (variables != null && variables.size() > i)
		return ((SnmpVarBind)variables.elementAt(i)).variable;
	    return null;
	}
    
	/**
	 * Returns the variable binding from the specified index in the variable
	 * bindings vector.
 	 * @param i offset in the variable bindings vector
 	 * @return SnmpVarBind returns the variable binding at the specified offset in variable
    	 */
	public SnmpVarBind getVariableBinding(int i) {
	    if (variables != null && variables.size() > i)
		return ((SnmpVarBind)variables.elementAt(i));
	    return null;
	}
    
	/**
	 * Returns the Vector of variable binding in the 
	 * current SnmpPDU.
	 * @return Vector returns the variableBindings of the SnmpPDU.
	 */
	public Vector getVariableBindings() {
	    return variables;
	}
    /**
	 * This method retrieves the version of this SnmpPDU.
	 * @return int Returns the version of the SnmpPDU
	 */
	public int getVersion()
	{
	    return(msg.msgVersion);
	}
    
	/**
	 * This method returns the write community string associated
	 * with this SnmpPDU
	 * @return String returns the write community string of the SnmpPDU
	 */
	public String getWriteCommunity()
	{
	    return(msg.writeCommunity);
	}

	/**
	 * This method returns the variables of the current PDU.
	 * Use it only after the decode() method is performed.  
	 * @return String returns the variables of the current PDU
	 */
    public String printVarBinds()
    {
	int index;
	StringBuffer str = new StringBuffer();

	// v1 prints plain bindings. v3 falls through to the v2c case, where per-binding exception
	// codes are printed as well.
	switch (msg.msgVersion) {
	case 0: // SNMPv1
	    Enumeration enum1 = variables.elements();
	    while (enum1.hasMoreElements()) {
		Object obj = enum1.nextElement();
		SnmpVarBind var = (SnmpVarBind) obj;
		str.append(var.toTagString());
		str.append("\n");
	    }
	    break;

	case 3: // SNMPv3

	case 1: // SNMPv2c
	    enum1 = variables.elements();
	    while (enum1.hasMoreElements())
	    {
		Object obj = enum1.nextElement();
		SnmpVarBind var = (SnmpVarBind) obj;
		// For v2c and v3 a non-zero varbind error marks an exception value, which is printed
		// before the binding.
		if ((index = var.getErrindex()) != 0)
		    str.append("Error Indication in response: "
			+ SnmpException.exceptionString((byte)index));

		str.append(var.toTagString());
		str.append("\n");
	    }

	    break;
	default:
	    str.append("Invalid SNMP Version Number");
	    break;
	}

	return str.toString();
    }
	/**
	 * This method removes the variable binding of this current PDU at the specified offset.
	 * @param offset the offset at which the variable has to be removed
	 */
	public void removeVariableBinding(int offset)
	{
	    variables.removeElementAt(offset);
	}

	/**
	 * This method removes the specified variable binding from the current SnmpPDU.
	 * @param varbind The variable binding to be removed
	 */
	public void removeVariableBinding(SnmpVarBind varbind)
	{
	    variables.removeElement(varbind);
	}

	/**
	 * This method sets the IP address of the destination of this
	 * SnmpPDU and updates its transport address accordingly.
	 * @param addr The IP Address to be set for this SnmpPDU
	 */
	public void setAddress(InetAddress addr)
	{
	    this.address = addr;

	    // A null address clears the transport as well, so the PDU has no destination.
	    if (addr == null) {

		this.transportAddress = null;

	    } else {
	
		try {
		    // domain 1: IP transport
		    this.transportAddress = 
			TransportAddress.getByName(
				1,
				addr.getHostAddress());
		} catch (Exception e) {
		    SnmpAPI.debugPrintMedium("Couldn't mask into " +
			    "transportAddress");
		}
	    }
	}

	/**
 	 * This method sets the agent address carried in a v1 trap.
	 * @param addr the InetAddress of the agent_address to be set
	 */
    public void setAgentAddress(InetAddress addr)
    {
	agent_addr = addr;
    }

	/**
	 * This method sets the PDU command for this SnmpPDU.
	 * @param command The PDU command to be set for this SnmpPDU
	 */
	public void setCommand(byte command)
	{
	    this.command = command;
	}

	/**
	 * This method sets the Community for a SnmpPDU.
	 * @param community The community to be set
	 */
	public void setCommunity(String community)
	{
	    msg.community = community;
	}
 
	/**
	 * Set the encoding for the community name.  The encoding will be
	 * used to encode as well as decode the community name.
	 * @param enc java.lang.String encoding
	 */
	public void setCommunityEncoding(String enc)
	{
	    msg.communityEnc = enc;
	}

	/**
 	 * Sets the contextID present in the PDU
	 */
	public void setContextID(byte[] contextID)
	{
	    ((Snmp3Message)msg).setContextID(contextID);
	}

	/**
 	 * Sets the contextName present in the PDU
	 */
	public void setContextName(byte[] contextName)
	{
	    ((Snmp3Message)msg).setContextName(contextName);
	}

	/**
	 * This method sets the byte data to that specified
	 * @param data the byte[] to be set
	 */
	public void setData(byte[] data)
	{
		asnParser.data = data;
	}

	/**
	 * This method enables debugging at SnmpPDU level for this
	 * message.
	 * @param isDebugging true if debugging has to be enabled,
	 * false otherwise
	 */
	void setDebug(boolean isDebugging)
	{
	    isDebug = isDebugging;
	    msg.setDebug(isDebugging);
	    asnParser.setDebug(isDebugging);
	}

	/**
	 * This method sets the Error string.
	 * @param error The error string to be set
	 */
	void setEncodeError(String error) 
	{
		encodeError = error;
	}

	/**
	 * This method sets the enterprise identifier for this SnmpPDU.
	 * @param enterprise The enterprise identifier to be set 
	 */
	public void setEnterprise(SnmpOID enterprise)
	{
	    this.enterprise = enterprise;
	}

	/**
	 * This method sets the error index that specifies the one-based offset of the
	 * variable binding that has encountered the error in the incoming PDU.
	 * @param errindex The errindex for the SnmpPDU
	 */
	public void setErrindex(int errindex)
	{
	    this.errindex = errindex;
	}

	/**
	 * This method sets the error status. 
	 * @param errstat The error status to be set
	 */
	public void setErrstat(int errstat)
	{
	    this.errstat = errstat;
	}

    /**
     * Sets the max-repetitions value to the currents SnmpPDU.
     */
    public void setMaxRepetitions(int maxRepetitions) {
		setErrindex(maxRepetitions);
    }

    /**
     * Sets the non-repeaters value to the current SnmpPDU.
     */
    public void setNonRepeaters(int nonRepeaters) {
		setErrstat(nonRepeaters);
    }

	/**
	 * This method sets the protocol specific options for this
	 * message.
	 * @param protocolOpt The ProtocolOption object to be set
	 * for this SnmpPDU.
	 */
    public void setProtocolOptions(ProtocolOptions protocolOpt) {
	this.protocolOptions = protocolOpt;
    }

 	/**
  	 * Enables re-encoding any number of times over a Snmp
	 * session.
	 * @param allow A boolean value is passed
 	 */
	public void setReEncode(boolean allow)
	{
	    msg.alwaysEncode = allow;
	}

	/**
	 * Sets the receiver SNMP agent associated with this SnmpPDU.
	 * @param remoteHost the receiver SNMP agent associated with this SnmpPDU to be set
	 */
	public void setRemoteHost(String remoteHost)
	{
	    this.remoteHost = remoteHost;
	    // Setting a host name drops any address already resolved, so the destination is looked up
	    // again from the new name.
	    this.address = null;
	    this.transportAddress = null;
	}

	/**
	 * Sets the remote port number associated with the SnmpPDU.
	 * @param remotePort the remote port number associated with the SnmpPDU to be set
	 */
	public void setRemotePort(int remotePort)
	{
	    this.remotePort = remotePort;
	}

	/**
	 * This method sets requestid for a SnmpPDU.
	 * @param reqid The requestid to be set for a SnmpPDU
	 */
	public void setReqid(int reqid)
	{
	    this.reqid = reqid;
	}

	/**
	 * This method sets the retry count for this SnmpPDU.
	 * @param retries the retry count to be set for this SnmpPDU
	 */
	public void setRetries(int retries)
	{
	    this.retries = retries;
	}

	/**
	 * This method sets the securityModel for this SnmpPDU.  
	 * @param securityModel the securityModel to be set for this SnmpPDU
	 */
	public void setSecurityModel(int securityModel)
	{
	    ((Snmp3Message)msg).setSecurityModel(securityModel);
	}

	/**
	 * This method sets the specific type of this SnmpPDU.
	 * @param specific_type the specific type to set for this SnmpPDU
	 */
	public void setSpecificType(int specific_type)
	{
		this.specific_type = specific_type;
	}

	/**
	 * This method sets the timeout value of this SnmpPDU to a specified value.
	 * @param timeout the timeout parameter in milliseconds to
	 * be set
	 */
	public void setTimeout(int timeout)
	{
	    this.timeout = timeout;
	}

	/**
	 * Sets the address of the incoming SnmpPDU
	 */
	void setTransportAddress(TransportAddress addr)
	{
	    // Only IP transports set address. Other domains leave it null, which keeps
	    // getAddress-style callers from treating the transport as IP.
	    if (addr.getDomainId() == 1) {    // IP transport
		address = (InetAddress)addr.getProtocolAddress();
	    } else {
		address = null;
	    }
	    this.transportAddress = addr;
	}

	/**
	 * This method sets the trap type of this SnmpPDU.
	 * @param trap_type the trap type to set for this SnmpPDU
	 */
	public void setTrapType(int trap_type)
	{
		this.trap_type = trap_type;
	}

	/**
	 * This method sets the time up for this SnmpPDU.
	 * @param time the time up to be set for this SnmpPDU
	 */
	public void setUpTime(long time)
	{
		this.time = time;
	}

	/**
 	 * Sets the userName present in the PDU
	 * @param userName The userName of the SnmpPDU
 	 */
	public void setUserName(byte[] userName)
	{
	    ((Snmp3Message)msg).setSecurityName(userName);
	}

	/**
	 * Sets the SnmpVarBind value to the SnmpVar 
	 * @param i offset in the variable bindings vector
	 * @param variable The variable that has to be set
	 */
	public void setVariable(int i, SnmpVar variable)
	{
	    ((SnmpVarBind)variables.elementAt(i)).variable = variable;
	}

	/**
 	 * This method sets the versionnumber for a SnmpPDU.
 	 * @param version version number to be set 
 	 */
     	public void setVersion(int version)
     	{
	    // The version lives on the message, so changing it also changes how the header is encoded
	    // and whether a v1 trap can be sent.
	    msg.msgVersion = version;
     	}
    
	/**
 	 * This method sets the writecommunity for a SnmpPDU. 
 	 * @param writecommunity writecommunity string to be set
 	 */
     	public void setWriteCommunity(String writecommunity)
     	{
	    msg.writeCommunity = writecommunity;
     	}



}
