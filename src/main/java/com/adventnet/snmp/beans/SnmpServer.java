package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibException;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.ProtocolOptions;
import com.adventnet.snmp.snmp2.SASClient;
import com.adventnet.snmp.snmp2.SecurityProvider;
import com.adventnet.snmp.snmp2.Snmp3Message;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpEngineEntry;
import com.adventnet.snmp.snmp2.SnmpEngineTable;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpGroup;
import com.adventnet.snmp.snmp2.SnmpInt;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.usm.USMUserEntry;
import com.adventnet.snmp.snmp2.usm.USMUserTable;
import com.adventnet.snmp.snmp2.usm.USMUtils;

import java.applet.Applet;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import java.nio.charset.Charset;

/**
 * Base bean of the SNMP beans. The communication to the remote agent is
 * initiated from this bean. It supports SNMPv1, v2c and v3 protocol messages.
 * The user normally sets the "targetHost" property indicating the address of
 * the remote agent and the OIDs whose values are wanted. Responses are
 * delivered to the ResultListener(s) registered by the user.<br>
 * API, session and MIB objects are shared between all SnmpServer instances
 * through a static store.
 */

public class SnmpServer implements Serializable {
	
	int reqid = 0;
	int protocol = 1;
	ProtocolOptions options = null;
	boolean isSendPDUByGroup = false;
	boolean isNotSet = true;
	int count;

	int sentreqid = 0;
	Hashtable matchtable = null;
	Vector matchServ = null;
	String group_oidList[] = null;

	/**
	 * List of shared references from all SnmpServer objects.
	 */
	static Hashtable snmpStore;

	/**
	 * One placeholder entry per instance, used as a reference count.
	 */
	transient Vector targets;

	transient Vector pollertargets;

	/**
	 * Reference to the api object, that sends messages.
	 */
	transient SnmpAPI api = null;

	/**
	 * Reference to the session, that sends messages.
	 */
	transient SnmpSession session = null;
	transient SnmpGroup group = null;

	/**
	 * Reference to the MibOperations object. Can be used to point to the
	 * MIB-database that has all the MIB definitions.
	 */
	transient MibOperations mibOps;

	/**
	 * Property listeners.
	 */
	Vector propertylisteners = new Vector();

	/**
	 * Result listeners.
	 */
	Vector listeners = new Vector();

	/**
	 * True indicates that timeout and error events are sent to the listeners.
	 */
	boolean sendTimeoutEvents = false;

	/**
	 * Remote system's address. This is of type String and can also be a name
	 * that is resolvable to an IP address.
	 */
	String targetHost = "";

	/**
	 * Indicates the port number on the remote system. Default value is 161
	 */
	int port = 161; // Default SNMP port

	/**
	 * Community String for V1/V2 requests
	 */
	String community = "public";

	/**
	 * Write Community String for V1/V2 set requests
	 */
	String writeCommunity = null;

	/**
	 * OIDs that are to be queried on the remote agent.
	 */
	public SnmpOID oidList[] = null;

	/**
	 * List of values, to be used when issuing set.
	 */
	SnmpVar varList[] = null;

	/**
	 * Time in milliseconds to wait for the response. Default value is 5000.
	 */
	int timeout = 5000;

	/**
	 * Number of successive retries to be tried if the first query times out.
	 * Default value is 0.
	 */
	int retries = 0;

	/**
	 * Max repetitions used in GET_BULK requests. Default value is 50.
	 */

	int maxRepetitions = 50;

	/**
	 * Non Repeaters defined in snmp v2c GET_BULK operation. Default value is 0.
	 */

	int nonRepeaters = 0;

	/**
	 * Maximum number of rows stored in the table
	 */
	int MAX_NUM_ROWS = 1000;

	/**
	 * Specifies which version of SNMP messages to be sent. Default value is 0.
	 * Recognized values are 0 (SNMPV1), 1(SNMPV2C) and 3(SNMPV3).
	 */
	int version = 0;

	/**
	 * SnmpSessions and other global vars are to be chosen with this LocalPort.
	 */
	boolean isName = false;
	int localPort = 0;
	String sessionName = null;

	/**
	 * PollInterval variable
	 */
	int pollInterval = 1000; // in milliseconds

	/**
	 * Security Level related variables.
	 */

	String principal = ""; // SnmpV3 tag.
	byte[] engineID = new byte[0];
	String contextName = "";
	byte[] contextID = new byte[0];
	String authPassword = "";
	String privPassword = "";
	byte[] authKey;
	int authProtocol = NO_AUTH;
	int privProtocol; // should be filled in if privPassword is set
	byte[] privKey;
	byte securityLevel = 0;
	int secModel = 3;
	SnmpEngineTable engineTable = null;
	USMUserTable usmTable = null;

	/**
	 * Applet used to open the session, if any.
	 */
	static Applet applet = null;

	/**
	 * The flag to indicate whether to attempt to get partial valid data in case
	 * of an error.
	 */
	boolean attemptPartialData = false; // disabled by default

	/**
	 * The flag used to indicate whether to attempt to get the complete dataset
	 * by splitting the request into smaller requests when needed.
	 */
	boolean attemptCompleteData = false;

	/**
	 * To specify the number of varbinds per request to be used for SNMP
	 * set/get/getnext operations in a SNMP request.
	 */
	int varbinds_per_request = 0; // if 0, the whole PDU is tried first

	private boolean isResourcesAllocated = false;

	String error = "No error"; // Contains any error codes
	int errorCode = -1; // Contains number for errors
	int errorIndex = 0; // error index of the last response with an error

	public static final byte SNMPGET = (byte) 0xa0;
	public static final byte SNMPGETNEXT = (byte) 0xa1;
	public static final byte SNMPRESPONSE = (byte) 0xa2;
	public static final byte SNMPSET = (byte) 0xa3;
	public static final byte SNMPTRAP = (byte) 0xa4;
	public static final byte SNMPGETBULK = (byte) 0xa5;
	public static final byte SNMPINFORM = (byte) 0xa6;
	public static final byte SNMPV2TRAP = (byte) 0xa7;
	public static final byte SNMPREPORT = (byte) 0xa8;

	public static final int VERSION1 = 0;
	public static final int VERSION2C = 1;
	public static final int VERSION3 = 3;

	public static final int NO_AUTH = 20;
	public static final int MD5_AUTH = 21;
	public static final int SHA_AUTH = 22;

	Hashtable v3ErrorTable = null;

	static String UNSUPP_SEC_LEVEL_OID = ".1.3.6.1.6.3.15.1.1.1.0";
	static String NOT_TIME_WINDOWS_OID = ".1.3.6.1.6.3.15.1.1.2.0";
	static String UKN_USERNAMES_OID = ".1.3.6.1.6.3.15.1.1.3.0";
	static String UKN_ENGINEID_OID = ".1.3.6.1.6.3.15.1.1.4.0";
	static String WRONG_DIGEST_OID = ".1.3.6.1.6.3.15.1.1.5.0";
	static String DECRYPT_ERROR_OID = ".1.3.6.1.6.3.15.1.1.6.0";
	static String ASN1_ERROR_OID = ".1.3.6.1.2.1.11.6.0";

	static String UNSUPP_SEC_LEVEL_ERR = "usmStatsUnsupportedSecurityLevel(.1.3.6.1.6.3.15.1.1.1.0) Counter value = ";
	static String NOT_TIME_WINDOWS_ERR = "usmStatsNotInTimeWindows(.1.3.6.1.6.3.15.1.1.2.0) Counter value = ";
	static String UKN_USERNAMES_ERR = "usmStatsUnknownUserNames(.1.3.6.1.6.3.15.1.1.3.0) Counter value = ";
	static String UKN_ENGINEID_ERR = "usmStatsUnknownEngineIDs(.1.3.6.1.6.3.15.1.1.4.0) Counter value = ";
	static String WRONG_DIGEST_ERR = "usmStatsWrongDigests(.1.3.6.1.6.3.15.1.1.5.0) Counter value = ";
	static String DECRYPT_ERROR_ERR = "usmStatsDecryptionErrors(.1.3.6.1.6.3.15.1.1.6.0) Counter value = ";
	static String ASN1_ERROR_ERR = "snmpInASNParseErrs(.1.3.6.1.2.1.11.6.0) Counter value = ";

	String enc = "ISO8859_1";

	/**
	 * Class default constructor.
	 */
	SnmpServer() {
		initSnmpStore(this);
	}

	/**
	 * Creates a server that uses the given transport protocol and protocol
	 * options for its session.
	 */
	SnmpServer(int prot, ProtocolOptions op) {
		protocol = prot;
		options = op;
		initSnmpStore(this);
	}
	
	/**
	 * Method to take the sessionName and localPort as parameters to the
	 * constructor.
	 * 
	 * @param localPort
	 *            the local port to be used for the SnmpSession
	 * @param sessionName
	 *            the name of the session to be used
	 */
	SnmpServer(int localPort, String sessionName) {
		this.localPort = localPort;
		this.sessionName = sessionName;
		initSnmpStore(this);
	}

	/**
	 * Class constructor used for creating an instance of this class in an
	 * Applet. The session is opened with the given applet.
	 */
	SnmpServer(final Applet app) {
		applet = app;
		initSnmpStore(this);
	}

	/**
	 * Class constructor used for creating an instance of this class in an
	 * Applet with localPort and a sessionName. Only one SnmpSession is opened
	 * for all the instances created with the same localPort and session name.
	 */
	SnmpServer(Applet app, int localPrt, String sessionNam) {
		applet = app;
		this.localPort = localPrt;
		this.sessionName = sessionNam;
		initSnmpStore(this);
	}

	/**
	 * Performs the SNMPv3 discovery and time synchronization with the agent
	 * asynchronously. This method does not block until its completion.
	 */
	public void async_create_v3_tables() {
		AsyncV3HandShake thread = new AsyncV3HandShake(this);
		// The handshake object is registered as a session client, so it receives this session's
		// responses while discovery runs.
		session.addSnmpClient(thread);

		if (protocol == 1) {
			thread.setTargetHost(targetHost);
			thread.setTargetPort(port);
		} else {
			thread.setProtocolOptions(options);
		}

		thread.setPrincipal(principal);
		thread.setAuthPassword(authPassword);
		thread.setAuthProtocol(authProtocol);
		thread.setPrivPassword(privPassword);
		thread.setPrivProtocol(privProtocol);

		thread.performDiscoveryTimeSync();
	}

	/**
	 * Discovers the engine id of the agent so that the user details can be
	 * added, and then synchronizes the engine boots and time if the user is
	 * authenticated. Returns 1 on success, -1 if discovery failed, -2 if time
	 * synchronization failed and -3 if the user entry already exists.
	 */
	public int create_v3_tables() {
		int requestid = 0;
		int x = 0;
		SnmpPDU pdu = null;
		SnmpEngineEntry engineEntry = null;

		if (protocol == 1) {
			// Protocol 1 keys engine entries by host and port; other protocols key them by session
			// ID with port -1.
			engineEntry = engineTable.getEntry(targetHost, port);
		} else {
			engineEntry = engineTable.getEntry(options.getSessionId(), -1);
		}

		if (engineEntry == null || engineEntry.getEngineID().length <= 0) {
			if (engineEntry == null) {
				if (protocol == 1) {
					engineEntry = new SnmpEngineEntry(targetHost, port);
				} else {
					engineEntry = new SnmpEngineEntry(options.getSessionId());
				}

				engineTable.addEntry(engineEntry);
			}

			// Discovery runs only when no entry exists or its engineID is empty. An empty ID
			// afterwards means no reply, so the entry is removed and -1 returned.
			engineEntry.discoverEngineID(session);

			// if engineID is empty, the agent didn't respond
			if (engineEntry.getEngineID().length == 0) {
				// return with error
				if (protocol == 1) {
					engineTable.removeEntry(targetHost, port);
					System.err
							.println("Discovery failed for address "
									+ targetHost + " port " + port);
				} else {
					engineTable.removeEntry(options.getSessionId(), -1);
					System.err
							.println("Discovery failed for SessionId : "
									+ options.getSessionId());
				}

				errorCode = 51;
				return -1;
			}
		}

		if (engineEntry.getEngineID().length != 0) {
			// check whether a user entry already exists or not.
			USMUserEntry userEntry = usmTable.getEntry(principal
					.getBytes(), engineEntry.getEngineID());
			// An existing user for this principal and engine is not modified here. -3 is returned;
			// manage_v3_tables updates it instead.
			if (userEntry != null) {
				return -3;

			} else {
				// Set the user details into the user table
				userEntry = new USMUserEntry(principal.getBytes(), engineEntry
						.getEngineID());
				updateEntry(userEntry, engineEntry, authProtocol, authPassword,
						privPassword);
				usmTable.addEntry(userEntry); // add the new userEntry into the
											  // table

				if (securityLevel != 0) {
					// Syncing the engine boot and engine time for managed and
					// manager.
					// Now we just check if the SnmpEngine got updated with the
					// engine
					// boot and time.
					int boots = engineEntry.getEngineBoots();
					int time = engineEntry.getEngineTime();

					long curTime = System.currentTimeMillis();
					userEntry.sendTimeSync(session);

					// Wait for 4 seconds and check for updates.
					try {
						// The time sync reply is not awaited; the engine entry is checked after a
						// fixed 4 seconds.
						Thread.sleep(4000);
					} catch (InterruptedException e) {
						System.err.println("create_v3_tables: interrupted");
					}

					// Check for updation.
					int newTime = engineEntry.getEngineTime();
					// elapsed time in seconds since the time sync was sent
					int diff = (int) (System.currentTimeMillis() - curTime);
					// diff is the elapsed time in whole seconds. Sync counts as failed unless the
					// engine time now exceeds it; for example, 4 s elapsed with engine time 0
					// fails. Boots, time and the new user are then rolled back.
					diff /= 1000;
					if ((diff - newTime) >= 0) {
						errorCode = 52;

						// If the synchronization fails user will have to send
						// the same request again or re-create the tables.
						engineEntry.setEngineBoots(boots);
						engineEntry.setEngineTime(time);
						usmTable.removeEntry(principal.getBytes(), engineEntry
								.getEngineID());
						return -2;
					}
				}
			} // end of else

		}
		return 1;

	}

	/**
	 * Finalization releases this instance's share of the shared session and API.
	 */
	protected void finalize() throws Throwable {
		releaseResources();
	}

	/**
	 * Generates the result event. Sends it to all the result listener who are
	 * listening.
	 */
	protected void genEvent(SnmpPDU pdu) {
		String s = null;
		ResultEvent e;
		SnmpVar var = null;
		SnmpOID oid = null;

		if (listeners.size() == 0)
			return;

		Object value = null;
		if (pdu != null) {
			SnmpVarBind vb = pdu.getVariableBinding(0);
			if (vb != null && vb.getVariable() != null) {
				var = vb.getVariable();
				value = var.toValue();
				oid = vb.getObjectID();
			}
		}

		String str = null;
		if (pdu != null && pdu.getVersion() == 3
				&& pdu.getCommand() == -88) {
			str = (String) v3ErrorTable.get(oid.toString());
			if (str != null) {
				String msg = "SNMPV3 Error in Response. " + str + var.toString();
				setSnmpV3ErrorCode(str);
				e = new ResultEvent(this, pdu, msg);
			} else {
				e = new ResultEvent(this, pdu);
			}
		} else {
			e = new ResultEvent(this, pdu);
		}

		Enumeration elements = listeners.elements();
		while (elements.hasMoreElements()) {
			final ResultListener listener = (ResultListener) elements
					.nextElement();
			listener.setResult(e);
			if (value != null) {
				if (value instanceof Integer) {
					listener.setNumericResult(((Integer) value).intValue());
				} else if (value instanceof Long) {
					// Long values are cast to int, so values above Integer.MAX_VALUE wrap.
					listener.setNumericResult((int) (((Long) value)
							.longValue()));
				} else {
					// try converting it to a string using MIBs
					s = mibOps.toString(var, oid);
					listener.setStringResult(s);
				}

			}// end of if null
		}

		return;
	}

	/**
	 * Generates the result event. Sends it to all the result listeners of the
	 * given server.
	 */
	protected void genEvent(SnmpPDU pdu, SnmpServer serv) {
		String s = null;
		ResultEvent e;
		SnmpVar var = null;
		SnmpOID oid = null;

		if (listeners.size() == 0)
			return;

		Object value = null;
		if (pdu != null) {
			SnmpVarBind vb = pdu.getVariableBinding(0);
			if (vb != null && vb.getVariable() != null) {
				var = vb.getVariable();
				value = var.toValue();
				oid = vb.getObjectID();
			}
		}

		// The event source is this server, while the listeners come from serv. A null pdu gives an
		// event with no numeric or string result.
		e = new ResultEvent(this, pdu);

		Enumeration elements = serv.listeners.elements();
		while (elements.hasMoreElements()) {
			final ResultListener listener = (ResultListener) elements
					.nextElement();
			listener.setResult(e);
			if (value != null) {
				if (value instanceof Integer) {
					listener.setNumericResult(((Integer) value).intValue());
				} else if (value instanceof Long) {
					listener.setNumericResult((int) (((Long) value)
							.longValue()));
				} else {
					// try converting it to a string using MIBs
					s = mibOps.toString(var, oid);
					listener.setStringResult(s);
				}

			}// end of if null
		}

		return;
	}

	/**
	 * Generates the timeout/error event. Sends it to all the result listeners
	 * if timeout events are enabled.
	 */
	protected void genTimeoutEvent(SnmpPDU pdu) {

		if (sendTimeoutEvents == false)
			return;
		// genTimeoutEvent is skipped unless sendTimeoutEvents is set; a null error falls back to
		// code 22.
		if (error == null) {
			errorCode = 22;
			error = ErrorMessages.getErrorString(errorCode);
		}
		ResultEvent e = new ResultEvent(this, pdu, error, this.sentreqid);

		Enumeration elements = listeners.elements();
		while (elements.hasMoreElements()) {
			final ResultListener listener = (ResultListener) elements
					.nextElement();
			listener.setResult(e);

		}

		return;
	}

	/**
	 * Returns the character encoding used for the context name and ID. If it
	 * is null, the platform default converter's name is returned.
	 */
	public String getCharacterEncoding() {
		if (enc == null) {
			return Charset.defaultCharset().name();

		}
		return enc;

	}

	/**
	 * Method to retrieve the complete PDU by splitting the request when
	 * needed.
	 * 
	 * @return the combined response, or null on error.
	 */
	SnmpPDU getCompletePDU(SnmpPDU request) {
		SnmpPDU pdu = null;
		int oid_count = 0;
		int batch_size = 0;
		int counter = 0;
		int beg = 0;
		int end = 0;
		int num_varbind = 0;
		boolean ping_ok = false;
		SnmpPDU ping_pdu = null;
		int max_num_varbind = 0;
		boolean need_to_halve = false;
		int max_def_vbs_per_req = 5;

		// When varbinds per request is not set, probe the agent with a single
		// get first so that the counter value can be compared after a timeout.

		oid_count = request.getVariableBindings().size();
		beg = 0;
		if (varbinds_per_request != 0) {
			max_num_varbind = varbinds_per_request;
		} else {
			max_num_varbind = oid_count;
			// The probe is a plain GET of one counter OID, reusing the request's version, target,
			// timeout and community. Its value is read again after a timeout so the two readings
			// can be compared.
			ping_pdu = new SnmpPDU();
			ping_pdu.setVersion(request.getVersion());
			ping_pdu.setRemoteHost(request.getRemoteHost());
			ping_pdu.setRemotePort(request.getRemotePort());
			ping_pdu.setTimeout(request.getTimeout());
			ping_pdu.setCommunity(request.getCommunity());
			ping_pdu.setCommand(SNMPGET);
			ping_pdu.addNull(new SnmpOID(".1.3.6.1.2.1.11.31.0"));

			SnmpPDU Response = null;
			try {
				Response = session.syncSend(ping_pdu);
			} catch (SnmpException snmp) {
				return null;
			}

			if (Response == null)
				return null;

			int response_version = Response.getVersion();
			if (response_version == VERSION1) {
				if (Response.getErrstat() == 0) {
					ping_ok = true;
					// The probe's value becomes the baseline num_varbind. ping_ok is set only when
					// the probe got an error-free answer; without it, a later timeout ends the
					// whole call with null.
					num_varbind = ((Number) Response.getVariable(0).toValue()).intValue();
				}
			} else if (response_version >= VERSION2C) {
				if (Response.getErrstat() == 0
						&& Response.getVariableBinding(0).getErrindex() == 0) { // v2
																				// only
					ping_ok = true;
					num_varbind = ((Number) Response.getVariable(0).toValue()).intValue();
				}
			}

		}

		Vector vec = request.getVariableBindings();

		Vector collected_vbs = new Vector();

		// Exits only by return: on send failure, on timeout, on an unsplittable tooBig, on any other
		// error, or once all batches are answered.
		while (true) {
			pdu = new SnmpPDU();
			if (request.getVersion() == 3) {
				pdu.setUserName(request.getUserName());
			}
			pdu.setRemoteHost(request.getRemoteHost());
			pdu.setRemotePort(request.getRemotePort());
			pdu.setRetries(request.getRetries());
			pdu.setTimeout(request.getTimeout());
			pdu.setVersion(request.getVersion());
			pdu.setCommunity(request.getCommunity());
			pdu.setCommand(request.getCommand());
			pdu.setReqid(request.getReqid());
			pdu.setErrstat(request.getErrstat());
			pdu.setErrindex(request.getErrindex());

			if (need_to_halve) {
				// Halving rounds half up, so 7 becomes 4 and 1 stays 1. The loop therefore never
				// reaches 0 varbinds; the one-varbind tooBig case is handled further down instead.
				max_num_varbind = Math.round(max_num_varbind / 2f);
			}

			// Each round sends varbinds [beg, end). end is clipped to oid_count, so the last batch
			// may be shorter than max_num_varbind.
			end = beg + max_num_varbind;
			if (end > oid_count) {
				end = oid_count;
			}
			counter = 0;
			for (int i = beg; i < end; i++) {
				pdu.addVariableBinding((SnmpVarBind) vec.elementAt(i));
			}

			SnmpPDU Response = null;
			try {
				Response = session.syncSend(pdu);
			} catch (SnmpException snmp) {
				String str = snmp.getMessage();
				if (str.equals("No remote IP address specified.")) {
					errorCode = 35;
				} else if (str.equals("Session Remote Host Unknown.")) {
					errorCode = 36;
				} else if (str
						.equals("Security Exception connecting to remote host")) {
					errorCode = 37;
				} else {
					errorCode = 43;
				}
				error = "Sending PDU: " + str;
				return null;
			}

			if (Response == null) { // either timed out or no response pdu
									// recd.
				if (!ping_ok) {
					return null;
				} else {
					try {
						Response = session.syncSend(ping_pdu);
					} catch (SnmpException snmp) {
						return null;
					}

					if (Response == null)
						return null;

					// After the first timeout in auto mode, batches are capped at 5 varbinds. This
					// also sets the varbinds_per_request field, so later calls on this server
					// start at 5 and skip the probe. A later timeout halves the batch; one of a
					// one-varbind batch ends the call.
					if (varbinds_per_request == 0
							&& max_num_varbind > max_def_vbs_per_req) {
						varbinds_per_request = 5;
						max_num_varbind = 5; // do not ask for more than 5.
					} else if (end - beg > 1) {
						need_to_halve = true;
					} else {
						return null;
					}

					int response_version = Response.getVersion();
					if (response_version == VERSION1) {
						if (Response.getErrstat() == 0) {
							// The comparison reads the fresh probe Response. Only if its value
							// exceeds the baseline does the batch get sent again; every other
							// path ends with null.
							if (num_varbind < ((Number) Response.getVariable(0).toValue()).intValue()) {
								continue; // try original pdu
							}
						} else {
							return null;
						}
					} else if (response_version >= VERSION2C) {
						if (Response.getErrstat() == 0) {
							if (Response.getVariableBinding(0).getErrindex() == 0) {
								if (num_varbind < ((Number) Response.getVariable(0)
										.toValue()).intValue()) {
									continue; // try original pdu
								}
							} else {
								return null;
							}
						} else {
							return null;
						}
					}
					return null;
				}

			}

			// Errstat 1 is tooBig. The batch is halved and resent without advancing beg, so
			// varbinds already collected are kept.
			if ((byte) Response.getErrstat() == 1) { // if error stat is too big
				if (end - beg == 1) { // if it is
																  // already
																  // varbinds
																  // ==1, we
																  // cannot
																  // halve it
																  // more
					// need to make it complete as we have one pdu as a
					// response.
					pdu = request.copy();
					pdu.setRemoteHost(Response.getRemoteHost());
					pdu.setRemotePort(Response.getRemotePort());
					pdu.setCommand(Response.getCommand());
					pdu.setErrstat(Response.getErrstat());
					pdu.setErrindex(Response.getErrindex());
					return pdu;
				} else {
					need_to_halve = true;
					continue; // form a smaller request.
				}
			} else if (Response.getErrstat() == 0) {
				// Only an error-free response advances beg and appends its varbinds, so
				// collected_vbs stays in request order.
				beg = end;
				need_to_halve = false;
				Enumeration enum1 = Response.getVariableBindings().elements();
				while (enum1.hasMoreElements()) {
					collected_vbs.addElement((SnmpVarBind) enum1
							.nextElement());
				}
			} else {
				request.setCommand(Response.getCommand());
				request.setErrstat(Response.getErrstat());
				// The agent's errindex counts within the batch; adding beg maps it onto the
				// full request. For example, a batch starting at varbind 10 with errindex 2
				// reports 12.
				request.setErrindex(beg + Response.getErrindex());
				return request;
			}

			// The merged response is built only once every batch has been answered; a GETBULK
			// answer holds more varbinds than its request. Until then the loop keeps sending batches.
			if (beg == oid_count) {
				SnmpPDU new_resp = new SnmpPDU();
				if (Response.getVersion() == 3) {
					new_resp.setUserName(Response.getUserName());
				}
				new_resp.setRemoteHost(Response.getRemoteHost());
				new_resp.setRemotePort(Response.getRemotePort());
				new_resp.setRetries(Response.getRetries());
				new_resp.setTimeout(Response.getTimeout());
				new_resp.setVersion(Response.getVersion());
				new_resp.setCommunity(Response.getCommunity());
				new_resp.setCommand(Response.getCommand());
				new_resp.setReqid(Response.getReqid());
				new_resp.setErrstat(Response.getErrstat());

				// When the last batch ended the request, the errindex is copied as is; otherwise
				// it is offset by beg. Both branches only run with errstat 0 here.
				if (end == oid_count) {
					new_resp.setErrindex(Response.getErrindex());
				} else {
					new_resp.setErrindex(beg + Response.getErrindex());
				}

				Enumeration enum1 = collected_vbs.elements();
				while (enum1.hasMoreElements()) {
					new_resp
							.addVariableBinding((SnmpVarBind) enum1
									.nextElement());
				}

				return new_resp;
			}

		} // end of while(true)

	}

	void getGROUPSNMPResponse(SnmpPDU pdu) {
		Vector vbVec = null;
		boolean flag = true;
		SnmpPDU partialResponse = null;

		try {
			setPduParams(pdu);
		} catch (Exception ex) {
			String str = ex.getMessage();
			if (str.equals("Invalid contextName")) {
				errorCode = 41;
			} else if (str.equals("Invalid contextID")) {
				errorCode = 42;
			} else {
				errorCode = 43;
			}
			error = "Error Sending PDU. " + str;
			return;
		}

		try {

			if (attemptCompleteData && pdu.getCommand() != SNMPSET) {
				partialResponse = getCompletePDU(pdu);
			} else {
				partialResponse = session.syncSend(pdu);
			}
			this.sentreqid = pdu.getReqid();
		} catch (Exception exs) {
			System.out.println("Error in SyncSend :" + exs.toString());
		}
		if (partialResponse == null) {
			return;
		}
		if (partialResponse.getErrstat() != 0) {
			partialResponse = this.getPartialPDUData(pdu, partialResponse,
					session);
		}

		if (partialResponse == null)
			return;

		// hand each matching server the varbinds for its own OIDs
		for (int m = 0; m < this.matchServ.size(); m++) {
			flag = true;
			SnmpServer tempServ = (SnmpServer) matchServ.elementAt(m);

			vbVec = partialResponse.getVariableBindings();
			SnmpPDU res = new SnmpPDU();
			for (int k = 0; k < vbVec.size(); k++) {

				for (int j = 0; j < tempServ.oidList.length; j++) {

					if (tempServ.oidList[j].toString().equals(
							((SnmpVarBind) vbVec.elementAt(k)).getObjectID()
									.toString())) {

						res.addVariableBinding(partialResponse
								.getVariableBinding(k));

						flag = false;
					}

				}

			}
			if (flag) {
				genEvent(null, tempServ);
			} else {
				res.setCommand(partialResponse.getCommand());
				res.setAgentAddress(partialResponse.getAgentAddress());
				res.setCommunity(partialResponse.getCommunity());
				res.setData(partialResponse.getData());
				res.setEnterprise(partialResponse.getEnterprise());
				res.setErrindex(partialResponse.getErrindex());
				res.setMaxRepetitions(partialResponse.getMaxRepetitions());
				res.setNonRepeaters(partialResponse.getNonRepeaters());
				res.setWriteCommunity(partialResponse.getWriteCommunity());
				res.setVersion(partialResponse.getVersion());
				res.setUpTime(partialResponse.getUpTime());
				res.setTimeout(partialResponse.getTimeout());
				res.setRetries(partialResponse.getRetries());
				res.setReqid(partialResponse.getReqid());
				res.setRemoteHost(partialResponse.getRemoteHost());
				res.setRemotePort(partialResponse.getRemotePort());

				genEvent(res, tempServ);
			}

		}

	}

	/**
	 * Gets the host address by using the hostname.
	 */
	public String getHostAddress(String hostname) {
		SASClient sasClient = session.getSASClient();
		if (sasClient == null) {
			String address = null;
			try {
				address = InetAddress.getByName(hostname).getHostAddress();
			} catch (Exception ex) {
				address = null;
			}
			return address;
		} else {
			try {
				return sasClient.getHostAddress(hostname, 2);
			} catch (Exception ex) {
				return null;
			}
		}
	}

	/**
	 * Tells if the MIB Loader should ignore certain specific control codes.
	 * 
	 * @return a boolean indicating whether certain specific control codes are
	 *         ignored.
	 */
	public boolean getIgnoreSpecificControlCodes() {
		return this.mibOps.getIgnoreSpecificControlCodes();
	}

	/**
	 * Returns the mib path.
	 * 
	 * @return String indicating the path of the directory which contains the
	 *         MIB files.
	 */
	public String getMibPath() {
		return this.mibOps.getMibPath();
	}

	/**
	 * Returns overwriteCMI setting.
	 * 
	 * @return the overwriteCMI setting of the MIB operations.
	 */
	public boolean getOverwriteCMI() {
		return this.mibOps.getOverwriteCMI();
	}

	/**
	 * Method to collect the partial valid data from agent.
	 * 
	 * @param request
	 *            the request that was sent
	 * @return the response with the failed varbinds re-inserted, or null on
	 *         error.
	 */
	SnmpPDU getPartialPDUData(SnmpPDU request, SnmpPDU partialResponse,
			SnmpSession session) {

		// Recursive: each level removes the varbind named by errindex from the request, resends,
		// and reinserts that varbind at its old position. The result has all varbinds, with the
		// failing ones returned unchanged from the request.
		SnmpPDU response = partialResponse;
		SnmpVarBind vb = null;
		int ind = 0;

		if (partialResponse.getErrstat() != 0
				&& partialResponse.getVariableBindings().size() > 1) {
			ind = partialResponse.getErrindex();
			// errindex is 1-based, hence ind - 1. Recursion stops once the response is error-free
			// or has one varbind left.
			vb = partialResponse.getVariableBinding(ind - 1);

			if (partialResponse.getVariableBindings().size() > 1
					&& partialResponse.getErrindex() != 0) { // v2 only
				request.setErrindex(partialResponse.getErrindex());
				// fix() is called with errindex set on the request. The reinsert at ind-1 further
				// down assumes the varbind at that position was taken out.
				request.fix();
			} else {
				errorCode = partialResponse.getErrstat();
				error = ErrorMessages.getErrorString(errorCode);
				return null;
			}

			try {
				response = session.syncSend(request);
				this.sentreqid = request.getReqid();
				if (response == null) {
					return null;
				}
			} catch (SnmpException snmp) {
				String str = snmp.getMessage();
				if (str.equals("No remote IP address specified.")) {
					errorCode = 35;
				} else if (str.equals("Session Remote Host Unknown.")) {
					errorCode = 36;
				} else if (str
						.equals("Security Exception connecting to remote host")) {
					errorCode = 37;
				}
				// In V3 agent communication ,time synchronization will be
				// present in
				// between the agents. So when the time synchronization fails we
				// may get
				// the error and we need to update the error message
				else if (str
						.endsWith("TimeSynchronization failure could have occured")) {
					errorCode = 52;
				} else {
					errorCode = 43;
				}
				error = "Sending PDU: " + str;
				return null; // Quick Return from here
			}

			response = getPartialPDUData(request, response, session);
			if (response == null) {
				return null;
			}
			response.getVariableBindings().insertElementAt(vb,
					ind - 1);

		}
		// Errstat and errindex are cleared on the request so it can be reused after fix() set
		// them.
		request.setErrstat(0);
		request.setErrindex(0);
		return response;

	}

	/**
	 * Sends a request of the given type for the predefined OIDs and returns
	 * the response. In group mode, the OIDs of all matching servers are sent
	 * in one request and the results are passed to their listeners.
	 */
	SnmpPDU getSNMPResponse(byte Op) {

		if (api == null) {
			errorCode = 19;
			error = ErrorMessages.getErrorString(errorCode);
			return null;
		}
		if (isSendPDUByGroup) {
			Vector vec = (Vector) pollertargets.clone();
			Vector vec1 = new Vector();
			for (int i = 0; i < vec.size(); i++) {
				if (((SnmpServer) vec.elementAt(i)).listeners.size() > 0) {
					vec1.addElement((SnmpServer) vec.elementAt(i));
				} else {
					// Pollers without result listeners are dropped from the shared list here. That
					// is why the loop iterates over a clone.
					pollertargets.removeElement((SnmpServer) vec.elementAt(i));
				}
			}
			matchtable = new Hashtable();
			String keymax = null;
			for (int i = 0; i < vec1.size(); i++) {

				final SnmpServer tempServ = (SnmpServer) vec1.elementAt(i);
				String key = "";

				// Servers are grouped when host, port, retries, timeout, contextID, contextName
				// and principal match. pollInterval is read from this server, not tempServ.
				// Numbers are concatenated without separators, so different field values can
				// produce the same key.
				key = tempServ.targetHost + tempServ.port + tempServ.retries
						+ tempServ.timeout + pollInterval
						+ new String(tempServ.contextID) + tempServ.contextName
						+ tempServ.principal;
				// count is this server's position number from initSnmpStore. keymax picks the
				// group this server belongs to.
				if (tempServ.count == this.count) {
					keymax = key;

				}

				if (matchtable.get(key) != null) {
					Vector vec2 = (Vector) matchtable.get(key);
					vec2.addElement(tempServ);
					matchtable.put(key, vec2);

				} else {
					Vector vec2 = new Vector();
					vec2.addElement(tempServ);
					matchtable.put(key, vec2);
				}

			}
			if (keymax != null) {
				matchServ = (Vector) matchtable.get(keymax);

				Vector vecc = new Vector();

				for (int i = 0; i < matchServ.size(); i++) {
					SnmpOID ob[] = ((SnmpServer) matchServ.elementAt(i)).oidList;
					final SnmpServer tservv = (SnmpServer) matchServ.elementAt(i);
					for (int j = 0; j < ob.length; j++) {
						// OIDs are compared as strings, so an OID wanted by several servers is
						// requested once.
						if (vecc.indexOf(ob[j].toString()) == -1) {
							vecc.addElement(ob[j].toString());
						}

					}

				}

				group_oidList = new String[vecc.size()];
				for (int i = 0; i < vecc.size(); i++) {
					group_oidList[i] = vecc.elementAt(i).toString();

				}

				SnmpPDU pdu = new SnmpPDU();
				pdu.setCommand(Op);
				for (int i = 0; i < group_oidList.length; i++) {
					pdu.addNull(mibOps.getSnmpOID(group_oidList[i]));

				}
				// Only the first server of the group sends the combined request; the others return
				// null without sending. Group mode always returns null, because results go to
				// listeners through getGROUPSNMPResponse.
				if(((SnmpServer) this.matchServ.elementAt(0)).count==this.count)
				{
					getGROUPSNMPResponse(pdu);
				}
				return null;
			}
			return null;

		} else {

			SnmpPDU pdu = new SnmpPDU();
			pdu.setCommand(Op);
			for (int i = 0; i < this.oidList.length; i++) {
				pdu.addNull(this.oidList[i]);
				if (((Op == SNMPSET) || (Op == SNMPTRAP))
						&& (varList != null && varList.length > i)) {
					pdu.getVariableBinding(i).setVariable(this.varList[i]);
				}
			}
			return getSNMPResponse(pdu);
		}
	}

	/**
	 * Sends the given PDU and returns the response. Request types without a
	 * response are only sent, and null is returned.
	 */
	SnmpPDU getSNMPResponse(SnmpPDU pdu) {

		SnmpPDU Response = null;

		long b4_asnerrs = 0;
		long after_asnerrs = 0;

		while (true) {

			try {
				setPduParams(pdu);
			} catch (Exception ex) {
				String str = ex.getMessage();
				if (str.equals("Invalid contextName")) {
					errorCode = 41;
				} else if (str.equals("Invalid contextID")) {
					errorCode = 42;
				} else {
					errorCode = 43;
				}
				error = "Error Sending PDU. " + str;
				return null;
			}
			try {

				// Commands other than get, set, getnext, getbulk and inform expect no reply. They
				// are only sent, and null is returned.
				if (pdu.getCommand() != SNMPGET
						&& pdu.getCommand() != SNMPSET
						&& pdu.getCommand() != SNMPGETNEXT
						&& pdu.getCommand() != SNMPGETBULK
						&& pdu.getCommand() != SNMPINFORM) {
					session.send(pdu);
					return null;
				}
				// The ASN parse error counter is sampled before sending. A change after a null
				// response is reported as a parse error (50) rather than a timeout (22).
				if (group != null)
					b4_asnerrs = group.getSnmpInASNParseErrs();

				if (attemptCompleteData && pdu.getCommand() != SNMPSET) {
					Response = getCompletePDU(pdu);
				} else {
					Response = session.syncSend(pdu);
				}
				this.sentreqid = pdu.getReqid();
			} catch (SnmpException snmp) {
				String str = snmp.getMessage();
				if (str.equals("No remote IP address specified.")) {
					errorCode = 35;
				} else if (str.equals("Session Remote Host Unknown.")) {
					errorCode = 36;
				} else if (str
						.equals("Security Exception connecting to remote host")) {
					errorCode = 37;
				} else if (str
						.endsWith("TimeSynchronization failure could have occured")) {
					errorCode = 52;
				} else {
					errorCode = 43;
				}
				// Compares the 25 characters starting at offset 14 of the message with
				// "SnmpEngineEntry not found". Only that case skips the error event. For v3 the
				// loop then resends; for other versions Response stays null and is treated as a
				// timeout.
				if (!snmp.getMessage().regionMatches(14,
						"SnmpEngineEntry not found", 0, 25)) {
					error = "Error Sending PDU. " + str;
					genTimeoutEvent(pdu);
					return null; // Quick Return from here
				}
				// v3 engine entry not found yet: send the request again
				if (pdu.getVersion() == SnmpServer.VERSION3) {
					continue;
				}
			}
			if (Response == null) {
				if (group != null)
					after_asnerrs = group.getSnmpInASNParseErrs();

				if (after_asnerrs != b4_asnerrs) {
					errorCode = 50;
					error = ErrorMessages.getErrorString(errorCode)
							+ " from " + this.targetHost;
				} else {
					errorCode = 22;
					error = ErrorMessages.getErrorString(errorCode) + "to "
							+ this.targetHost;
				}
				genTimeoutEvent(Response);
				return null;
			}

			String hostName = "";
			if (pdu.getAddress() != null)
				hostName = ((pdu.getAddress()).getHostAddress());
			else
				hostName = pdu.getRemoteHost();

			error = "Response PDU received from " + hostName;

			if (Response.getVersion() != VERSION1) {
				// check for higher version and error
				if (Response.getVersion() < VERSION2C) {
					errorCode = 20;
					error = ErrorMessages.getErrorString(errorCode);
					genTimeoutEvent(Response);
					return null;
				}

				if (Response.getErrstat() != 0) {
					// Checking whether partial data is needed or not
					if (attemptPartialData && Response.getErrindex() != 0) { // v2
																			 // only
						return getPartialPDUData(pdu, Response, session);
					} else {
						errorCode = Response.getErrstat();
						errorIndex = Response.getErrindex();
						error += "\nError Indication in response: \n"
								+ ErrorMessages.getErrorString(errorCode)
								+ "\nErrindex: " + Response.getErrindex();
						genTimeoutEvent(Response);
						return null;
					}
				} else {
					Enumeration enum1 = Response.getVariableBindings()
							.elements();
					while (enum1.hasMoreElements()) {
						int v2ErrCode = 0;
						SnmpVarBind vb = (SnmpVarBind) enum1.nextElement();
						// A nonzero per-varbind error index in a clean v2 response only updates
						// errorCode and error. The response is still returned.
						if ((v2ErrCode = vb.getErrindex()) != 0) {
							errorCode = vb.getErrindex();
							error = "\nError Indication in response:"
									+ ErrorMessages.getErrorString(errorCode)
									+ "\n" + vb.toTagString();

						}

					}
				}
			} else {
				if ((Response.getErrstat()) != 0) {
					errorCode = Response.getErrstat();
					errorIndex = Response.getErrindex();
					error += "\nError Indication in response: \n"
							+ ErrorMessages.getErrorString(errorCode)
							+ "\nErrindex: " + Response.getErrindex();
					// Checking whether partial data is needed or not
					if (attemptPartialData && Response.getErrindex() != 0) { // v2
																			 // only
						return getPartialPDUData(pdu, Response, session);
					} else {
						genTimeoutEvent(Response);
						return null;
					}
				}
			}
			// Command -88 is the signed value of SNMPREPORT (0xa8). The first varbind's OID
			// selects the text in v3ErrorTable.
			if (Response != null && Response.getVersion() == 3
					&& Response.getCommand() == -88) {
				SnmpOID v3Error = Response.getVariableBinding(0).getObjectID();
				// send errorMsg and code for snmpv3 report
				String str = (String) v3ErrorTable.get(v3Error.toString());
				if (str != null) {
					error = error + " SNMPV3 Error in Response. " + str
							+ Response.getVariable(0).toString();
					setSnmpV3ErrorCode(str);
				}
			}

			return Response;
		}
	}

	/**
	 * Sends a request of the given type for the given OIDs and values and
	 * returns the response.
	 */
	SnmpPDU getSNMPResponse(SnmpOID[] oidarray, SnmpVar[] varray, byte Op) {

		SnmpPDU pdu;
		if (api == null) {
			errorCode = 19;
			error = ErrorMessages.getErrorString(errorCode);
			return null;
		}

		pdu = new SnmpPDU();
		pdu.setCommand(Op);
		for (int i = 0; i < oidarray.length; i++) {
			pdu.addNull(oidarray[i]);
			if (varray != null && varray.length > i) {
				pdu.setVariable(i, varray[i]);
			}
		}

		return getSNMPResponse(pdu);
	}

	/**
	 * Method to get the SecurityProvider from the API object.
	 */
	public SecurityProvider getSecurityProvider() {
		return api.getSecurityProvider();
	}

	/**
	 * Convenience method to get the table from the security provider.
	 */
	public Object getSecurityTable(int secModel) {
		return api.getSecurityProvider().getTable(secModel);
	}

	/**
	 * Returns the serializedMibFileName. Contains information on which
	 * serialized filename is used.
	 */
	public String getSerializedMibFileName() {
		return this.mibOps.getSerializedMibFileName();
	}

	// ***********
	// begin Snmpv3 methods
	// ***********

	public byte[] getSnmpEngineID() {
		return api.getSnmpEngineID();
	}

	public SnmpEngineTable getSnmpEngineTable() {
		return engineTable;
	}

	public USMUserTable getUSMTable() {
		return usmTable;
	}

	/**
	 * Converts a "0x"-prefixed hex string into bytes.
	 */
	private static byte[] gethexValue(String s) {
		// Expects a "0x" or "0X" prefix followed by an even number of hex digits. The length is
		// half the string minus one byte for the prefix, so "0x0a1b" (6 chars) gives 6/2-1 = 2
		// bytes. Any non-hex pair throws NumberFormatException, which setPduParams turns into
		// "Invalid contextName" or "Invalid contextID".
		byte[] result = new byte[s.length() / 2 - 1];
		byte conv = 0;
		int j, len;
		String digits;
		digits = s.substring(2);
		len = digits.length();
		// Walks two digits at a time, so byte j/2 is written from digit pair j. An odd digit count
		// makes the last substring run past the end and throw.
		for (j = 0; j < len; j += 2) {
			conv = (byte) Integer.parseInt(digits.substring(j, j + 2),
					16);
			result[j / 2] = conv;
		}
		return result;
	}

	/**
	 * Method to registers the security provider with API object.
	 */
	public void initSecurityProvider() throws SnmpException {
		try {
			api.initSecurityProvider();
		} catch (SnmpException e) {
			System.out.println("error while registering securityProvider "
					+ e.toString());
			throw (new SnmpException(
					"error while registering  securityProvider " + e.toString()));
		}
	}

	/**
	 * Used to manage the global information across the SnmpServer objects in
	 * single virtual machine.
	 */
	synchronized void initSnmpStore(final SnmpServer server) {
		if (snmpStore == null) {
			snmpStore = new Hashtable();
		}

		// snmpStore is static to this implementation. It is used as a shared
		// store by all SnmpServer objects in the current virtual machine.
		synchronized (snmpStore) {

			mibOps = (MibOperations) snmpStore.get("MIBS");
			if (mibOps == null) {
				mibOps = new MibOperations();
				snmpStore.put("MIBS", mibOps);
			}

			pollertargets = (Vector) snmpStore.get("POLLERTARGETS");
			if (pollertargets == null) {
				pollertargets = new Vector();
				snmpStore.put("POLLERTARGETS", pollertargets);
			}

			targets = (Vector) snmpStore.get("TARGETS");
			if (targets == null) {
				targets = new Vector();
				snmpStore.put("TARGETS", targets);
			}

			// The session is chosen by sessionName plus localPort, sessionName alone, localPort
			// alone, or a default. Each has its own "_TARGETS" Integer reference count in
			// snmpStore; only the default also counts API users.
			if (sessionName != null && this.localPort != 0) {
				// shared instance with sessionName
				session = (SnmpSession) snmpStore.get("SESSION" + sessionName
						+ localPort);
				if (session != null) {
					snmpStore.put("SESSION" + sessionName + localPort
							+ "_TARGETS",
							new Integer(((Integer) snmpStore.get("SESSION"
									+ sessionName + localPort + "_TARGETS"))
									.intValue() + 1));
				}

				// shared instance with sessionName
				api = (SnmpAPI) snmpStore.get("API" + sessionName + localPort);
			} else if (sessionName != null) {

				// shared instance with sessionName
				session = (SnmpSession) snmpStore.get("SESSION" + sessionName);
				if (session != null) {
					snmpStore.put("SESSION" + sessionName + "_TARGETS",
							new Integer(((Integer) snmpStore.get("SESSION"
									+ sessionName + "_TARGETS")).intValue() + 1));
				}

				// shared instance with sessionName
				api = (SnmpAPI) snmpStore.get("API" + sessionName);

			} else if (this.localPort != 0) {

				// shared instance with localPort
				session = (SnmpSession) snmpStore.get("SESSION" + localPort);
				if (session != null) {
					snmpStore.put("SESSION" + localPort + "_TARGETS",
							new Integer(((Integer) snmpStore.get("SESSION"
									+ localPort + "_TARGETS")).intValue() + 1));
				}

				// shared instance with localPort
				api = (SnmpAPI) snmpStore.get("API" + localPort);

			} else if (sessionName == null) {

				// shared instance without sessionName
				session = (SnmpSession) snmpStore.get("SESSION");
				if (session != null) {
					snmpStore.put("SESSION_TARGETS", new Integer(
							((Integer) snmpStore.get("SESSION_TARGETS"))
									.intValue() + 1));
				}

				// shared api instance
				api = (SnmpAPI) snmpStore.get("API");
				if (api != null) {
					snmpStore.put("API_TARGETS",
							new Integer(((Integer) snmpStore.get("API_TARGETS"))
									.intValue() + 1));
				}

			}

			// A stored API or session that is no longer alive is dropped. Both are then recreated
			// and the store entries replaced with a count of 1.
			if ((api != null) && (api.isAlive() == false)) {
				api = null;
			}
			if ((session != null) && (session.isAlive() == false)) {
				session = null;
			}

			if ((api == null) || (session == null)) {
				try {
					api = new SnmpAPI();
					// The API is started before the session is created on it.
					api.start(); // Start the SnmpAPI before opening session
					session = new SnmpSession(api);
					if (localPort != 0) {
						session.setLocalPort(localPort);
					}

					if (applet != null) {
						session.open(applet);
					} else {
						// Protocol 2 sessions take the ProtocolOptions; protocol 1 sessions use
						// targetHost and port per PDU instead.
						if (protocol == 2) {
							session.setProtocol(protocol);
							session.setProtocolOptions(options);
						}
						session.open();
					}

					session.setCommunity(null);

					if (sessionName != null && this.localPort != 0) {
						snmpStore.put("SESSION" + sessionName + localPort,
								session);
						snmpStore.put("SESSION" + sessionName + localPort
								+ "_TARGETS", new Integer(1));
						snmpStore.put("API" + sessionName + localPort, api);

					} else if (sessionName != null) {
						snmpStore.put("SESSION" + sessionName, session);
						snmpStore.put("SESSION" + sessionName + "_TARGETS",
								new Integer(1));
						snmpStore.put("API" + sessionName, api);

					} else if (localPort != 0) {
						snmpStore.put("SESSION" + localPort, session);
						snmpStore.put("SESSION" + localPort + "_TARGETS",
								new Integer(1));
						snmpStore.put("API" + localPort, api);

					} else if (sessionName == null) {
						snmpStore.put("SESSION", session);
						snmpStore.put("SESSION_TARGETS", new Integer(1));
						snmpStore.put("API", api);
						snmpStore.put("API_TARGETS", new Integer(1));
					}

				} catch (SnmpException ex) {
					errorCode = ErrorMessages.addNewErrorString(ex.getMessage());
					System.err.println("SNMP error: " + ex);
					ex.printStackTrace();
				}
			}

			// V3 security tables
			usmTable = (USMUserTable) api.getSecurityProvider().getTable(
					secModel);
			engineTable = api.getSnmpEngine();
			initializeV3Errors();

			// Every instance adds one "" to the shared targets. count is the vector size just
			// after adding, so it differs between instances created while the store lives.
			targets.addElement("");
			count = targets.size();
			isResourcesAllocated = true;
		}
		// Runs outside the store lock. If session creation failed above, session and api are still
		// null here.
		String Adrs[] = session.getLocalAddresses();
		int port = session.getLocalPort();

		// The SNMP group counters are taken for the last local address of the session and its
		// local port.
		group = api.getSnmpGroup(Adrs[Adrs.length - 1], port);
	}

	/**
	 * This is to map the error oid's to corresponding errors.
	 */
	private void initializeV3Errors() {
		v3ErrorTable = new Hashtable();
		v3ErrorTable.put(UNSUPP_SEC_LEVEL_OID, UNSUPP_SEC_LEVEL_ERR);
		v3ErrorTable.put(NOT_TIME_WINDOWS_OID, NOT_TIME_WINDOWS_ERR);
		v3ErrorTable.put(UKN_USERNAMES_OID, UKN_USERNAMES_ERR);
		v3ErrorTable.put(UKN_ENGINEID_OID, UKN_ENGINEID_ERR);
		v3ErrorTable.put(WRONG_DIGEST_OID, WRONG_DIGEST_ERR);
		v3ErrorTable.put(DECRYPT_ERROR_OID, DECRYPT_ERROR_ERR);
		v3ErrorTable.put(ASN1_ERROR_OID, ASN1_ERROR_ERR);
	}

	/**
	 * Returns the status of the loadFromCompiledMibs property of the MIB
	 * operations.
	 */
	public boolean isLoadFromCompiledMibs() {
		return this.mibOps.isLoadFromCompiledMibs();
	}

	/**
	 * Tells if the MIB loader should try loading the serialized MIB module
	 * files.
	 */
	public boolean isLoadFromSerializedMibs() {
		return this.mibOps.isLoadFromSerializedMibs();

	}

	/**
	 * returns boolean to indicate if descriptions are read when loading mib
	 * files.
	 */
	public boolean isReadDesc() {
		return this.mibOps.isReadDesc();
	}

	/**
	 * tells whether requests of this server are combined with those of other
	 * servers having the same target, retries, timeout and security
	 * parameters.
	 */

	public boolean isSendPDUByGroup() {
		return isSendPDUByGroup;
	}

	/**
	 * Returns boolean indicating whether or not serialized MibOperations are
	 * stored.
	 * 
	 * @return a boolean value indicating if the serialized MibOperations are
	 *         stored or not.
	 */
	public boolean isSerializeMibs() {
		return this.mibOps.isSerializeMibs();

	}

	/**
	 * Returns the autoInformResponse property of the SnmpSession associated
	 * with this object.
	 * 
	 * @return a boolean indicating whether an automatic INFORM response is sent
	 *         or not; true if there is no session.
	 */
	public boolean isSetAutoInformResponse() {
		if (session != null) {
			return session.isSetAutoInformResponse();
		} else {
			return true;
		}
	}

	public boolean isSupportedSecurityModel(int model) {
		return api.getSecurityProvider().isSupportedSecurityModel(model);
	}

	void loadMibs(String dir) throws MibException, IOException,
			FileNotFoundException {
		if (applet != null) {
			mibOps.loadMibModules(applet, dir);
		} else {
			mibOps.loadMibModules(dir);
		}
	}

	/**
	 * Adds or modifies the user entry in the user table.
	 */
	public void manage_v3_tables() {
		int oldAuth = NO_AUTH;
		String oldAuthPswd = null;
		String oldPrivPswd = null;

		int requestid = 0;
		int x = 0;
		SnmpPDU pdu = null;
		SnmpEngineEntry engineEntry = null;
		boolean bAdd = false;

		if (protocol == 1) {
			engineEntry = engineTable.getEntry(targetHost, port);
		} else {
			engineEntry = engineTable.getEntry(options.getSessionId(), -1);
		}

		if (engineEntry == null || engineEntry.getEngineID().length <= 0) {

			if (engineEntry == null) {
				if (protocol == 1) {
					engineEntry = new SnmpEngineEntry(targetHost, port);
				} else {
					engineEntry = new SnmpEngineEntry(options.getSessionId());
				}

				engineTable.addEntry(engineEntry);
			}

			engineEntry.discoverEngineID(session);
		}

		// if engineID is empty, the agent didn't respond
		if (engineEntry.getEngineID().length == 0) {
			// return with error
			if (protocol == 1) {
				engineTable.removeEntry(targetHost, port);
				System.err.println("Discovery failed for address " + targetHost
						+ " port " + port);
			} else {
				engineTable.removeEntry(options.getSessionId(), -1);
				System.err.println("Discovery failed for SessionId : "
						+ options.getSessionId());
			}
			errorCode = 51;
		} else { // we have an engine id
				 // check whether a user entry already exists or not.
			USMUserEntry userEntry = usmTable.getEntry(principal
					.getBytes(), engineEntry.getEngineID());

			if (userEntry != null) { // if we have updated information
				oldAuth = userEntry.getAuthProtocol();
				// The previous auth settings are saved so a failed time sync can restore them
				// instead of deleting the user.
				oldAuthPswd = new String(userEntry.getAuthPassword());
				oldPrivPswd = new String(userEntry.getPrivPassword());
				updateEntry(userEntry, engineEntry, authProtocol, authPassword,
						privPassword);
			} else { // this is a new entry
				bAdd = true;
				userEntry = new USMUserEntry(principal.getBytes(), engineEntry
						.getEngineID());
				updateEntry(userEntry, engineEntry, authProtocol, authPassword,
						privPassword);
				usmTable.addEntry(userEntry); // add the new userEntry into the
											  // table
			}

			if (securityLevel != 0) {
				// Syncing the engine boot and engine time for managed and
				// manager.
				// Now we just check if the SnmpEngine got updated with the
				// engine
				// boot and time.
				int boots = engineEntry.getEngineBoots();
				int time = engineEntry.getEngineTime();

				long curTime = System.currentTimeMillis();
				userEntry.sendTimeSync(session);

				// Wait for 4 seconds and check for updates.
				try {
					Thread.sleep(4000);
				} catch (InterruptedException e) {
					System.err.println("create_v3_tables: interrupted");
				}

				// Check for updation.
				int newTime = engineEntry.getEngineTime();

				// elapsed time in seconds since the time sync was sent
				int diff = (int) (System.currentTimeMillis() - curTime);
				diff /= 1000;
				if ((diff - newTime) >= 0) {
					// If the synchronization fails user will have to send
					// the same request again or re-create the tables.
					errorCode = 52;

					engineEntry.setEngineBoots(boots);
					engineEntry.setEngineTime(time);
					// A user added by this call is removed on sync failure; an existing one is
					// restored with its old settings.
					if (bAdd) {
						usmTable.removeEntry(principal.getBytes(), engineEntry
								.getEngineID());
					} else {
						updateEntry(userEntry, engineEntry, oldAuth,
								oldAuthPswd, oldPrivPswd);
					}
				}
			}
		}
	}

	// *************
	// end Snmpv3 methods
	// *************

	public void releaseResources() {
		if (isResourcesAllocated == false) {
			return;
		}
		isResourcesAllocated = false;

		// Reference counts are lowered under the store lock. The session and API are closed only
		// when this was the last user. isResourcesAllocated is cleared first (a shared release
		// returns early), so a second call, such as finalize's, lowers no count again.
		synchronized (snmpStore) {

			if (targets != null) {
				// Removing one "" suffices because all entries are equal. MIBS is dropped when no
				// instance remains.
				targets.removeElement("");
				if (targets.size() == 0) {
					snmpStore.remove("MIBS");
				}
			}

			if (sessionName != null && localPort != 0) {
				int num = ((Integer) snmpStore.remove("SESSION" + sessionName
						+ localPort + "_TARGETS")).intValue();
				if (num != 1) { // If this is a shared instance
					snmpStore.put("SESSION" + sessionName + localPort
							+ "_TARGETS", new Integer(num - 1));
					return;
				} else {
					session = (SnmpSession) snmpStore.remove("SESSION"
							+ sessionName + localPort);
					api = (SnmpAPI) snmpStore.remove("API" + sessionName
							+ localPort);
				}

			} else if (sessionName != null) {
				int num = ((Integer) snmpStore.remove("SESSION" + sessionName
						+ "_TARGETS")).intValue();
				if (num != 1) { // If this is a shared instance
					snmpStore.put("SESSION" + sessionName + "_TARGETS",
							new Integer(num - 1));
					return;
				} else {
					session = (SnmpSession) snmpStore.remove("SESSION"
							+ sessionName);
					api = (SnmpAPI) snmpStore.remove("API" + sessionName);
				}

			} else if (localPort != 0) {
				int num = ((Integer) snmpStore.remove("SESSION" + localPort
						+ "_TARGETS")).intValue();
				if (num != 1) { // If this is a shared instance
					snmpStore.put("SESSION" + localPort + "_TARGETS",
							new Integer(num - 1));
					return;
				} else {
					session = (SnmpSession) snmpStore.remove("SESSION"
							+ localPort);
					api = (SnmpAPI) snmpStore.remove("API" + localPort);
				}

			} else if (sessionName == null) {
				int num = ((Integer) snmpStore.remove("SESSION_TARGETS"))
						.intValue();
				if (num == 1) { // If this is the only instance
					session = (SnmpSession) snmpStore.remove("SESSION");
					session.close();
					session = null;
				} else {
					snmpStore.put("SESSION_TARGETS", new Integer(num - 1));
				}

				num = ((Integer) snmpStore.remove("API_TARGETS")).intValue();
				if (num == 1) { // If this is the only instance
					api = (SnmpAPI) snmpStore.remove("API");
					api.close();
					api = null;
				} else {
					snmpStore.put("API_TARGETS", new Integer(num - 1));
				}

				return;

			}

			if (session != null) {
				session.close();
				session = null;
			}
			if (api != null) {
				api.close();
				api = null;
			}

			isResourcesAllocated = false;
		}
	}

	/**
	 * Sends an SNMP request of type "Op" for the predefined OIDs. The request
	 * is sent by session.send, so the response is got asynchronously.
	 */
	int sendSNMPRequest(byte Op) {

		int requestid = -1;
		SnmpPDU pdu;

		if (api == null) {
			errorCode = 19;
			error = ErrorMessages.getErrorString(errorCode);
			return -1;
		}
		pdu = new SnmpPDU();
		pdu.setCommand(Op);
		// A preset reqid is used as the v3 message ID, or as the PDU request ID for other
		// versions. 0 leaves numbering to the session.
		if (reqid != 0) {
			if (version == 3)
				((Snmp3Message) pdu.getMsg()).setMsgID(reqid);
			else
				pdu.setReqid(reqid);
		}

		for (int i = 0; i < oidList.length; i++) {
			pdu.addNull(oidList[i]);
			if (((Op == SNMPSET) || (Op == SNMPTRAP))
					&& (varList != null && varList.length > i)) {
				pdu.getVariableBinding(i).setVariable(varList[i]);
			}
		}
		// For GETBULK, errstat holds nonRepeaters and errindex holds maxRepetitions. setPduParams
		// sets them again.
		if (pdu.getCommand() == SNMPGETBULK) {
			pdu.setErrstat(nonRepeaters);
			pdu.setErrindex(maxRepetitions);
		}

		requestid = sendSNMPRequest(pdu);

		return requestid;

	}

	/**
	 * Sends an SNMP request based on the data in "pdu" to the remote agent.
	 * The request is sent by session.send, so the response is got
	 * asynchronously.
	 */
	int sendSNMPRequest(SnmpPDU pdu) {

		int requestid = -1;

		try {
			setPduParams(pdu);

		} catch (Exception ex) {
			String str = ex.getMessage();
			if (str.equals("Invalid contextName")) {
				errorCode = 41;
			} else if (str.equals("Invalid contextID")) {
				errorCode = 42;
			} else {
				errorCode = 43;
			}
			error = "Error Sending PDU. " + str;
			return -1;
		}

		while (true) {
			boolean signal = false;
			try {
				requestid = session.send(pdu);
			} catch (SnmpException snmp) {
				String str = snmp.getMessage();
				if (str.equals("No remote IP address specified.")) {
					errorCode = 35;
				} else if (str.equals("Session Remote Host Unknown.")) {
					errorCode = 36;
				} else if (str
						.equals("Security Exception connecting to remote host")) {
					errorCode = 37;
				} else {
					errorCode = 43;
				}
				error = "Error Sending PDU" + str;
				// Send failures whose message mentions "Discovery" or "Time Sync" are retried
				// after one second, with no retry limit. Any other failure returns -1.
				if ((str.indexOf("Discovery")) != -1)
					signal = true;

				if ((str.indexOf("Time Sync")) != -1)
					signal = true;

				if (signal == false) {
					error = str;
					return -1;
				}

				// Time buffer to allow expiry of request queue
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ex) {
				}
			}

			if (signal == true) {
				continue;
			} else {
				break;
			}
		}

		return requestid;
	}

	/**
	 * Send a request to the predefined OIDs and varBinds.The request is send by
	 * session.send method,so the response is got asynchronously.
	 */
	int sendSNMPRequest(SnmpOID[] oidarray, SnmpVar[] varray, byte Op) {

		int requestid = -1;
		SnmpPDU pdu;
		if (api == null) {
			errorCode = 19;
			error = ErrorMessages.getErrorString(errorCode);
			return -1;
		}

		pdu = new SnmpPDU();
		pdu.setCommand(Op);
		if (reqid != 0) {
			if (version == 3)
				((Snmp3Message) pdu.getMsg()).setMsgID(reqid);
			else
				pdu.setReqid(reqid);
		}

		for (int i = 0; i < oidarray.length; i++) {
			pdu.addNull(oidarray[i]);
			if (varray != null && varray.length > i) {
				pdu.setVariable(i, varray[i]);
			}
		}

		requestid = sendSNMPRequest(pdu);

		return requestid;
	}

	/**
	 * Send a list of set requests. This method expects the OIDs to be set
	 * (oidList) and their respective values (given as function arguments).
	 * 
	 * @param values
	 *            values for the OIDs in oidList, in string format
	 */
	int sendSetRequestList(final String values[]) throws DataException {
		if (values == null) {
			errorCode = 33;
			error = ErrorMessages.getErrorString(errorCode);
			throw new DataException("Illegal Argument Exception");
		}
		SnmpVar[] sv = new SnmpVar[values.length];
		for (int i = 0; i < values.length; i++) {
			final SnmpOID o;
			if (oidList != null && oidList[i] != null) {
				o = oidList[i];
				MibNode node = mibOps.getMibNode(o);
				if (node == null) {
					errorCode = 30;
					error = ErrorMessages.getErrorString(errorCode);
					throw new DataException(
							"Error. MIB node unavailable for OID." + o);
				}
				if (node.getSyntax() == null) {
					errorCode = 31;
					error = ErrorMessages.getErrorString(errorCode);
					throw new DataException("Error. OID not a leaf node." + o);
				}
				try {
					sv[i] = node.getSyntax().createVariable(values[i]);
				} catch (SnmpException exception) {
					errorCode = 32;
					error = ErrorMessages.getErrorString(errorCode);
					throw new DataException("Error. Creating variable.");
				}
			} else {
				errorCode = 21;
				error = ErrorMessages.getErrorString(errorCode);
				throw new DataException("OID Not Specified");
			}
		}
		varList = sv;
		if (oidList != null && oidList.length > 0) {
			return sendSNMPRequest(SNMPSET);
		} else {
			errorCode = 21;
			error = ErrorMessages.getErrorString(errorCode);
			return -1;
		}
	}

	/**
	 * Sets whether an automatic response is sent to a received INFORM
	 * request. Has no effect if there is no session.
	 * 
	 * @param auto
	 *            The parameter to decide whether to send an automatic inform
	 *            response or not.
	 */
	public void setAutoInformResponse(boolean auto) {
		if (session != null) {
			session.setAutoInformResponse(auto);
		}
	}

	/**
	 * Sets the character encoding used for the context name and ID.
	 */
	public void setCharacterEncoding(String enc) {
		this.enc = enc;
	}

	/**
	 * Tells the MIB Loader if certain specific control codes have to be ignored
	 * or not.
	 * 
	 * @param applyControlCodes
	 *            a boolean indicating whether certain specific control codes
	 *            should be ignored while parsing or not.
	 */
	public void setIgnoreSpecificControlCodes(boolean applyControlCodes) {
		this.mibOps.setIgnoreSpecificControlCodes(applyControlCodes);
	}

	/**
	 * Method to set the flag which will enable the
	 * <code>MibOperations</code> object to load pre-compiled MIB modules.
	 * 
	 * @param value
	 *            <code>true</code> to load the pre-compiled MIBs, otherwise
	 *            <code>false</code>.
	 */
	public void setLoadFromCompiledMibs(boolean value) {
		this.mibOps.setLoadFromCompiledMibs(value);
	}

	/**
	 * Tells the MIB Loader whether to try loading the serialized MIB module
	 * files.
	 * 
	 * @param loadSerializedMibs
	 *            a boolean value indicating whether to load the serialized MIBs
	 *            or not.
	 */
	public void setLoadFromSerializedMibs(boolean loadSerializedMibs) {
		this.mibOps.setLoadFromSerializedMibs(loadSerializedMibs);
	}

	/**
	 * Sets the path from where the MIB files have to be read.
	 * 
	 * @param mibPath
	 *            a String indicating the the MIB path.
	 */
	public void setMibPath(String mibPath) {
		this.mibOps.setMibPath(mibPath);
	}

	/**
	 * Sets the overwriteCMI property of the MIB operations.
	 * 
	 * @param overwriteCMI
	 *            the new overwriteCMI setting.
	 */
	public void setOverwriteCMI(boolean overwriteCMI) {

		this.mibOps.setOverwriteCMI(overwriteCMI);
	}

	/**
	 * Method to Set PDU parameters like remote host, Community and security
	 * parameters before sending the PDU.
	 */
	void setPduParams(SnmpPDU pdu) throws Exception {

		pdu.setRemoteHost(this.targetHost);
		pdu.setCommunity(this.community);
		pdu.setTimeout(timeout);
		pdu.setRetries(retries);
		pdu.setRemotePort(port);
		pdu.setVersion(version);

		if (pdu.getVersion() == 3) {
			pdu.setSecurityModel(secModel);
			pdu.setUserName(principal.getBytes());

			if (contextName.startsWith("0x") || contextName.startsWith("0X")) {
				try {
					pdu.setContextName(gethexValue(contextName));
				} catch (Exception e) {
					throw new Exception("Invalid contextName");
				}
			} else {
				try {
					// An unsupported encoding falls back to the platform default bytes. The
					// contextID is decoded in the same way before its "0x" test.
					pdu.setContextName(contextName.getBytes(enc));
				} catch (Exception e) {
					pdu.setContextName(contextName.getBytes());
				}
			}

			String str = null;

			try {
				str = new String(contextID, enc);
			} catch (Exception e) {
				str = new String(contextID);
			}

			if (str.startsWith("0x") || str.startsWith("0X")) {
				try {
					pdu.setContextID(gethexValue(str));
				} catch (Exception e) {
					throw new Exception("Invalid contextID");
				}
			} else {
				// Without the prefix, the raw contextID bytes are sent as stored.
				pdu.setContextID(contextID);
			}
		}
		// writeCommunity replaces the community only for SET. GETBULK gets its repetition fields
		// instead.
		if (pdu.getCommand() == SNMPSET && writeCommunity != null) {
			pdu.setWriteCommunity(writeCommunity);
		} else if (pdu.getCommand() == SNMPGETBULK) {
			pdu.setErrstat(this.nonRepeaters);
			pdu.setErrindex(this.maxRepetitions);
		}

	}

	/**
	 * sets whether descriptions are read from mib files
	 */
	public void setReadDesc(boolean value) {
		this.mibOps.setReadDesc(value);

	}

	/**
	 * sets isSendPDUByGroup property to the value specifed by the parameter
	 * "val" for this SnmpServer object.
	 */
	public void setSendPDUByGroup(boolean val) {

		if(pollertargets==null) return;
		if (val) {
			if (isNotSet) {
				isNotSet = false;
				pollertargets.addElement((Object) this);
				isSendPDUByGroup = true;
			}
		} else {
			if (!isNotSet) {
				isNotSet = true;
				pollertargets.removeElement((Object) this);
				isSendPDUByGroup = false;
			}

		}
	}

	/**
	 * Sets the boolean variable ie. serializeMibs value. Whether to use the
	 * serialized MibOperations file or not.
	 * 
	 * @param serialize
	 *            a boolean indicating whether to have serialized MibOperations
	 *            in memory or not.
	 */
	public void setSerializeMibs(boolean serialize) {
		this.mibOps.setSerializeMibs(serialize);
	}

	/**
	 * Sets the name of the serialized file from which the MibOperations are to
	 * be loaded.
	 * 
	 * @param mibfilename
	 *            a String indicating the file name where the serialized
	 *            MibOperations are stored.
	 */
	public void setSerializedMibFileName(String mibfilename) {
		this.mibOps.setSerializedMibFileName(mibfilename);
	}

	/**
	 * Sets the snmpEngineID of the API.
	 * 
	 * @param srcEngineID
	 *            the engineID to be used for all requests/responses on that
	 *            session
	 */
	public void setSnmpEngineID(byte[] srcEngineID) {
		api.setSnmpEngineID(srcEngineID);
	}

	/**
	 * Set the error code depending on the errMsg string. This function is used
	 * only for SNMPV3.
	 */
	private void setSnmpV3ErrorCode(String errMsg) {
		if (errMsg != null) {
			// These prefixes match the texts built in initializeV3Errors. "Uns" and
			// "UnknownU"/"UnknownE" separate three messages that share "usmStatsUn".
			if (errMsg.startsWith("usmStatsUns"))
				errorCode = 44;
			else if (errMsg.startsWith("usmStatsN"))
				errorCode = 45;
			else if (errMsg.startsWith("usmStatsUnknownU"))
				errorCode = 46;
			else if (errMsg.startsWith("usmStatsUnknownE"))
				errorCode = 47;
			else if (errMsg.startsWith("usmStatsW"))
				errorCode = 48;
			else if (errMsg.startsWith("usmStatsD"))
				errorCode = 49;
			else if (errMsg.startsWith("snmp"))
				errorCode = 50;
		}// end of if (errMsg != null)
	}

	/**
	 * Updates the user entry with the given user details. Recomputes the
	 * authKey and privKey to set into the user entry object; the first 16
	 * bytes of the computed privacy key are used. Sets the securityLevel
	 * property depending on the presence of "authPassword" and "privPassword".
	 * The privPassword is only used if an authPassword is also supplied.
	 */
	void updateEntry(USMUserEntry userEntry, SnmpEngineEntry engineEntry,
			int authProtocol, String authPassword, String privPassword) {

		userEntry.setAuthProtocol(authProtocol);
		userEntry.setAuthPassword((authPassword.getBytes()));
		userEntry.setPrivPassword(privPassword.getBytes());
		securityLevel = 0;

		if (authPassword != null) {
			if (authPassword.length() != 0) {
				// compute authKey from the password
				authKey = USMUtils.password_to_key(authProtocol, authPassword
						.getBytes(), authPassword.getBytes().length,
						engineEntry.getEngineID());
				userEntry.setAuthKey(authKey);
				// Level 1 means auth only and 3 means auth with privacy. Without an authPassword
				// the level stays 0, and privPassword is ignored.
				securityLevel = 1;

				if (privPassword != null) {
					if (privPassword.length() != 0) {
						byte[] tempKey = USMUtils.password_to_key(authProtocol,
								privPassword.getBytes(), privPassword
										.getBytes().length, engineEntry
										.getEngineID());
						// Only the first 16 bytes of the derived key are kept, so tempKey must be
						// at least 16 bytes long. The privacy protocol is always set to 50.
						privKey = new byte[16]; // the first 16 bytes will be
												// used for key
						System.arraycopy(tempKey, 0, privKey, 0, privKey.length);
						userEntry
								.setPrivProtocol(50);
						userEntry.setPrivKey(privKey);
						securityLevel = 3;
					}
				}
			}

		}
		userEntry.setSecurityLevel(securityLevel);
		userEntry.setEngineEntry(engineEntry);
	}

}
