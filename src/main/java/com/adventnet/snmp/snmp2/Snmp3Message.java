/*
 * Represents an SNMPv3 message on top of the version-neutral SnmpMessage, adding the header,
 * security-model and scoped-context fields that versions 0 and 1 lack. For received buffers it
 * decodes the header, creates a SecurityModelEntry by reflection from the class name at index 1 of
 * the provider's registry entry, lets that entry decode the security parameters, then reads the
 * context ID and name before the PDU header. For outgoing messages processMessage fills unset
 * fields from the session and asks the entry to authenticate. encode then writes the scoped
 * context, security parameters and header before handing off to the superclass. Versions 0 and 1
 * pass through these paths untouched.
 */
package com.adventnet.snmp.snmp2;

import java.io.Serializable;

/**
 * Encapsulates an SNMP-V3 message.
 */
public class Snmp3Message
	extends	SnmpMessage
	implements Serializable
	{
	/**
	 * Neither authentication nor encryption; this is also the starting value of msgFlags.
	 */
	public static final byte NO_AUTH_NO_PRIV = 0x00;
		/** Flag to indicate that authentication, but no encryption is used. */
	public static final byte AUTH_NO_PRIV = 0x01;
		/** Flag to indicate that both authentication and encryption are used. */
	public static final byte AUTH_PRIV = 0x03;


	/**
	 * Never stored in msgFlags; encodeMsgHeader ORs it into the outgoing flags byte whenever
	 * isReportable holds.
	 */
	public static final byte REPORT_FLAG = 0x04;        /* Used to indicate if the exception */
							    /* report to be generated in case of error */
	byte			msgFlags = NO_AUTH_NO_PRIV;
	/**
	 * Zero means unset: processMessage then draws a new ID from the API, and decoding also copies
	 * the value into the PDU's request ID.
	 */
	int			msgID;
	/**
	 * Default used until a received header or setMsgMaxSize replaces it.
	 */
	int			msgMaxSize = 8192;
	/**
	 * Created by reflection from the provider's registry; left null when the provider returns no
	 * class names for the model.
	 */
	SecurityModelEntry	security;
	byte[]			securityName;
	byte[]			contextID;
	byte[]			contextName;
	/**
	 * Defaults to 3; a decoded value must pass the provider's isSupportedSecurityModel check.
	 */
	int		securityModel = 3;
	SecurityProvider		provider;
	SnmpAPI			API;
	/**
	 * Set only by authenticate and never cleared in this class.
	 */
	boolean			authenticationFailed = false;

	public Snmp3Message()
		{
		// Empty context arrays let encodeMsgSecurityParams run without null checks on a fresh
		// message.
		init();
		}

	Snmp3Message(SnmpPDU pdu)
		{
		super(pdu);
		init();
		}

	/**
	 Creates an snmp message, by parsing the given buffer, which should 
	 contain a complete and valid SNMP message in the BER encoded format.
	 A V3 message is only processed further when the current thread
	 is an SnmpSession.
	 */
	public Snmp3Message(byte buffer[])
		throws SnmpException 
		{
		// The superclass parses the buffer and sets msgVersion, which selects the path below.
		super(buffer);
		switch (msgVersion)
			{
			case 0:
			case 1:
				break;
			case 3:
				// V3 decoding needs a session's API and provider, so it runs only on an
				// SnmpSession thread; on any other thread the V3 fields keep their defaults.
				Thread cur_thread = Thread.currentThread();
				SnmpSession session = null;
				if (cur_thread instanceof SnmpSession )
					{
					session =(SnmpSession)cur_thread;
					API = session.API;
					
					provider = API.getSecurityProvider();
					decodeMsgHeader();

					// Retrieve the class name from the registry.
					String registryEntries[] = API.securityProvider.getClassNames(securityModel);
					// The class named at index 1 needs a public no-argument constructor; any
					// reflection failure becomes an SnmpException.
					if (registryEntries == null) security = null;
					else
						{
						try {
						security = 
							(SecurityModelEntry) 
						         Class.forName(registryEntries[1]).newInstance();
						} catch (ClassNotFoundException e) {
								throw new SnmpException("could not create the entry "+e);
						} catch (InstantiationException e) {
								throw new SnmpException("could not create the entry "+e);
						} catch (IllegalAccessException e) {
								throw new SnmpException("could not create the entry "+e);
						}
						}
					// The header must be decoded first, because securityModel picks the entry
					// class and the parser must sit just past the header.
					decodeMsgSecurityParams(session);
					// The PDU header is decoded last, since the parser now sits after the context
					// name.
					pdu.decode_hdr();
					}
				break;
			default:
			       throw new SnmpException("Parse Error: Wrong SNMP Version: "+msgVersion);	   
			}
		 
		}

	/**
	 Creates an snmp message, by parsing the given buffer, which should 
	 contain a complete and valid SNMP message in the BER encoded format.
	 In order to process the message, the user should pass the security
	 provider.
	 */
	public Snmp3Message(byte buffer[], SecurityProvider securityProvider) 
		throws SnmpException
		{
		super(buffer);
		// Unlike the session-thread constructor, this path does not depend on the current thread;
		// the caller supplies the provider.
		init();
		switch (msgVersion)
			{
			case 0:
			case 1:
				break;
			case 3:
				provider = securityProvider;
				decodeMsgHeader();

				// Retrieve the class name from the registry.
				String registryEntries[] = provider.getClassNames(securityModel);  
				if (registryEntries == null) security = null;
				else
					{
					try {
					security = 
						(SecurityModelEntry) 
					         Class.forName(registryEntries[1]).newInstance();
					} catch (ClassNotFoundException e) {
							throw new SnmpException("could not create the entry "+e);
					} catch (InstantiationException e) {
							throw new SnmpException("could not create the entry "+e);
					} catch (IllegalAccessException e) {
							throw new SnmpException("could not create the entry "+e);
					}
					}
				// No session exists on this path, so the entry decodes with a null session.
				decodeMsgSecurityParams(null);
				pdu.decode_hdr();
				break;
			default:
			       throw new SnmpException("Parse Error: Wrong SNMP Version: "+msgVersion);	
			}
		}

	/**
	 * Returns -3 for versions 0 and 1 without touching authenticationFailed. For version 3 it
	 * returns the entry's result, and any negative result marks failure. Any other version fails
	 * with -1.
	 */
	int authenticate(SnmpSession session) 
		{
		int genError = -1;
		switch (msgVersion)
			{
			case 0:
			case 1:
					return -3;			
			case 3:
					int flag = security.authenticateReceivedMessage(this,session);
					if (flag < 0) authenticationFailed = true;
					return flag;
			default:
					authenticationFailed = true;
					return genError;

			}
		}
	
	/**
	 * Fills the given target field by field; byte arrays are cloned and the entry is duplicated
	 * through its own copy method, so the target shares neither. The provider, PDU and
	 * authenticationFailed are not copied.
	 */
	void copy(Snmp3Message copy)
		{
		copy.msgVersion = msgVersion;
		copy.community = community;
		copy.writeCommunity = writeCommunity;
		copy.communityEnc = communityEnc;
		copy.isDebug = isDebug;
		copy.alwaysEncode = alwaysEncode;
		copy.API = API;

		copy.msgFlags      = msgFlags;
		copy.msgID         = msgID;
		copy.msgMaxSize    = msgMaxSize;
		copy.securityModel    = securityModel;
		if (contextID!= null)
			copy.contextID     = contextID.clone();
		if (contextName!= null)
			copy.contextName   = contextName.clone();
		if (securityName != null)
			copy.securityName  = securityName.clone();
		
		if (security != null)
			copy.security = security.copy();
		}

	/* Functions deal with decoding the Message Header
	 msgHeader section has :
	 SEQ
	 msgID  (int)
	 msgMaxSize  (int)
	 msgFlags  (Bytes)
	 msgSecurity Model  (int)  
	 */

	private void decodeMsgHeader()
		throws SnmpException
		{
		try{
		// The header fields must appear in the fixed order ID, max size, flags, model; any type
		// mismatch throws at once.
		if (!asnParser.isMessageSequence())
			throw new SnmpException ("Parse Error: Incorrect HeaderData");
		asnParser.decodeLength();
		if (asnParser.isInteger())
			msgID = pdu.reqid = asnParser.decodeInteger();
	        else 
			throw new SnmpException ("Parse Error: Decoding message id.");    
		if (asnParser.isInteger())
			msgMaxSize = asnParser.decodeInteger();
		else 
			throw new SnmpException ("Parse Error: Decoding message max size.");
 		// Only the first byte of the flags string is kept; an empty string raises
 		// ArrayIndexOutOfBoundsException, which is reported as a parse error below.
 		if (asnParser.isOctetString())
               		msgFlags = asnParser.decodeOctetString()[0];
	        else 
			throw new SnmpException ("Parse Error: Decoding message Flags.");
		if (asnParser.isInteger()) 
			securityModel = asnParser.decodeInteger();
		else 
			throw new SnmpException ("Parse Error: Decoding message SecurityModel.");

		// The model is checked only after the whole header has been read.
		if (!provider.isSupportedSecurityModel(securityModel))
			throw new SnmpException(" Parse Error : Unsupported security model");
	 	
		}catch(ArrayIndexOutOfBoundsException e) {
			throw new SnmpException ("Parse Error: unrecognized : SNMP message");
			} 
		
		}

  
	private void decodeMsgSecurityParams(SnmpSession session)
		throws SnmpException
		{
		try {
		security.decodeMsgSecurityParams(this,session,asnParser);
		//decode the scoped pdu and parse contextID
		if (!asnParser.isMessageSequence())
			throw new SnmpException("Parse Header: Incorrect Scoped data");
		asnParser.decodeLength();
		if (!asnParser.isOctetString())
			throw new SnmpException("Parse Header: Incorrect Context Id"); 
		contextID = asnParser.decodeOctetString();
		if (!asnParser.isOctetString())
			throw new SnmpException("Parse Header: Incorrect Context Name"); 
		contextName = asnParser.decodeOctetString();
		}catch(ArrayIndexOutOfBoundsException e) {
			throw new SnmpException ("Parse Error: unrecognized SNMP message");
			} catch(SnmpException e1)
		{
		// Rethrown with the original exception's toString as its message.
		throw new SnmpException(e1.toString());
		}
	
		}

	boolean encode(SnmpSession session)
		{
		switch (msgVersion)
			{
			case 0:
			case 1:
				break;
			case 3:		 
				// The parser builds the message backwards, so the security parameters are written
				// before the header; a false result aborts the encode.
				if (!encodeMsgSecurityParams(session)) return false;
				encodeMsgHeader();
				break;
			default:
				System.err.println("Encode Error: Wrong SNMP Version: "+msgVersion);	
				return false;		
			}
		return super.encode(session);
		}

	private void encodeMsgHeader()
		{
//              msgHeader section has :
//              SEQ
//              msgID  (int)
//              msgMaxSize  (int)
//              msgFlags  (Bytes)
//              msgSecurity Model  (int)
//Encoded in reverse order.
		asnParser.setBookMark();
		asnParser.encodeInt(securityModel);
		byte tByte[] = new byte[1];
		tByte[0] = msgFlags;
		// Example: AUTH_PRIV (0x03) on a reportable PDU goes out as 0x07.
		if (isReportable()) tByte[0] |= REPORT_FLAG;
		asnParser.encodeOctets(tByte,1);
		asnParser.encodeInt(msgMaxSize);
		asnParser.encodeInt(msgID);           
		// Wraps everything encoded since the bookmark set above into the header sequence.
		asnParser.encodeSequence(asnParser.bookMark);
		}

	private boolean encodeMsgSecurityParams(SnmpSession session)
		{
		// An unset or empty context ID falls back to the engine ID supplied by the security entry.
		if (contextID == null || contextID.length == 0)
			contextID = security.getEngineID();
		if (contextName == null) contextName = new byte[0];
		// The name is written before the ID because encoding runs backwards, so on the wire the ID
		// comes first, matching the decode order.
		asnParser.encodeOctets(contextName,contextName.length);
		asnParser.encodeOctets(contextID,contextID.length);
		asnParser.encodeSequence();
		if (!security.encodeMsgSecurityParams(this,session.API,asnParser)) return false;
		return true;
		}

	void encodeMsgVersion()
		{
		super.encodeMsgVersion();
		// Runs only when bit 0x01 is set, which is true of both AUTH_NO_PRIV and AUTH_PRIV, and
		// only after the version has been encoded.
		if ((msgVersion == 3) && (msgFlags & 0x01) != 0)
			security.processEncodedMsg(this,asnParser);
		}

	public SnmpAPI getAPI() {
		return API;
	}

	public ASN1Parser getASNParser() {
		return asnParser;
	}

	byte[] getContextID() {
		return contextID.clone();
	}

	byte[] getContextName() {
		return contextName.clone();
	}

	public byte getMsgFlags() {
		return msgFlags;
	}

	public int getMsgID() {
		return msgID;
	}

	public int getMsgMaxSize() {
		return msgMaxSize;
	}

	public SecurityModelEntry getSecurity() {
		return security;
	}

	public int getSecurityModel() {
		return securityModel;
	}

	byte[] getSecurityName()
		{
		return securityName.clone();
		}

	public SecurityProvider getSecurityProvider() {
		return provider;
	}

	void init()
	{
	contextID = new byte[0];
	contextName = new byte[0];
	}

	/**
	 * Unlike the constructors, a missing registry entry is an error here; a known security name is
	 * then passed to the new entry.
	 */
	private void initSecurityClass(SnmpSession session)
		throws SnmpException
		{
		String[] whichSecurityClass;
		whichSecurityClass = session.API.securityProvider.getClassNames(securityModel);
		if (whichSecurityClass == null)
			{
			security = null;
			throw new SnmpException("could not create the entry ");
			}
		try{
		security = (SecurityModelEntry)(Class.forName(whichSecurityClass[1]).newInstance());
		} catch (ClassNotFoundException e) {
			throw new SnmpException("could not create the entry "+e);
		} catch (InstantiationException e) {
			throw new SnmpException("could not create the entry "+e);
		} catch (IllegalAccessException e) {
			throw new SnmpException("could not create the entry "+e);
		}
		if (securityName != null)
			security.setSecurityName(securityName.clone());
		}

	public boolean isAuthenticationFailed() {
		return authenticationFailed;
	}

	// Report, v1 trap, v2 trap and response PDUs are not reportable.
	private boolean isReportable()
		{
		// The four command codes listed here get no report flag.
		if ((pdu.command == -88) || 
		    (pdu.command == -92) ||
	            (pdu.command == -89) ||
		    (pdu.command == -94) ) return false;
		else return true;
		}

	void processMessage(SnmpSession session)
		throws SnmpException
		{
		//Set the value of the msgFields
		if (security == null) initSecurityClass(session);
		// Session values fill only fields that are still unset, so anything set explicitly on the
		// message wins.
		if (security.getSecurityName()  == null)
			security.setSecurityName(session.userName);
		if (contextName == null)
			contextName = session.contextName;
		// Treating 0 as unset means an explicit ID of 0 is also replaced.
		if (msgID == 0) msgID = session.API.genMsgID(); 
		API = session.API;
		try {
		security.authenticateMessageToSend(this,session);
		} catch (SnmpException e) { 
			// The user's security name is added to the entry's error message.
			throw new SnmpException("Failed to authenticate the SecurityParameters for user "+new String(security.getSecurityName())  +". "+e.getMessage());
		}
		}

	void setContextID(byte[] contextID) {
		this.contextID = contextID.clone();
	}

	void setContextName(byte[] contextName) {
		this.contextName = contextName.clone();
	}
				   

	public void setMsgFlags(byte msgFlags) {
		this.msgFlags = msgFlags;
	}

	public void setMsgID(int msgID) {
		this.msgID = msgID;
	}

	public void setMsgMaxSize(int msgMaxSize) {
		this.msgMaxSize = msgMaxSize;
	}

	public void setSecurity(SecurityModelEntry security,int secmodel) {
		this.security = security;
	}

	/**
	 * With a provider, the entry is rebuilt for the new model. If creation fails, a message is
	 * printed and the previous entry stays. Without a provider only the number changes.
	 */
	void setSecurityModel(int securityModel) {
		this.securityModel = securityModel;
		if (provider != null)
			{
			try {
			String registryEntries[] = provider.getClassNames(securityModel);  
			if (registryEntries == null) security = null;
			else
				{
				try {
				security = 
					(SecurityModelEntry) 
				         Class.forName(registryEntries[1]).newInstance();
				} catch (ClassNotFoundException e) {
						throw new SnmpException("could not create the entry "+e);
				} catch (InstantiationException e) {
						throw new SnmpException("could not create the entry "+e);
				} catch (IllegalAccessException e) {
						throw new SnmpException("could not create the entry "+e);
				}
				}
		   	 } catch (Exception e)
				{
				System.out.println("Exception in creating securityModel Entry");
				}
			}



		}

	void setSecurityName(byte[] secName)
		{
		// Cloned twice so the field and the entry each hold their own array.
		securityName = secName.clone();
		if (security != null) security.setSecurityName(secName.clone());
		}

	public void setSecurityProvider( SecurityProvider securityProvider) {
		provider = securityProvider;
	}

	}
