package com.adventnet.snmp.beans;

import com.adventnet.management.transport.TransportException;
import com.adventnet.snmp.mibs.MibException;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.ProtocolOptions;
import com.adventnet.snmp.snmp2.SASClient;
import com.adventnet.snmp.snmp2.Snmp3Message;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpEngineEntry;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.usm.USMUserEntry;
import com.adventnet.snmp.snmp2.usm.USMUserTable;
import com.adventnet.snmp.snmp2.usm.USMUtils;

import java.applet.Applet;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Provides Trap Receiver capability. Trap receiver class enables us to receive
 * and fire events. Once an event is received, registered trap listeners are
 * notified and can get the trap details.
 */

public class SnmpTrapReceiver
implements SnmpClient, Serializable
{
	/**
	 * Transport choice handed to the session. A value of 1 binds a UDP socket on port. Any other
	 * value makes openSession switch the session to protocol 2 with options.
	 */
	int protocol = 1;
	ProtocolOptions options = null;
	String mibModules = "";
	boolean isTrapAuthEnabled = false;
	boolean isAutoInformResponseEnabled = true;
	/**
	 * True while this receiver holds references in SnmpServer.snmpStore. releaseResources does
	 * nothing while it is false.
	 */
	private boolean isResourcesAllocated = false;
	/**
	 * False only while this receiver is counted in a SESSION<port>_TARGETS entry. stop and
	 * releaseResources use it so that count is taken back at most once.
	 */
	private boolean isReceiverStopped = true;
	/**
	 * This is the shared Vector stored under "TARGETS". Each receiver adds one empty-string entry,
	 * so its size counts live receivers. When it reaches 0, the shared MibOperations is dropped
	 * from the store.
	 */
	Vector targets; //stores the trap-receivers addrs
	SnmpAPI api = null;
	SnmpSession session = null;
	MibOperations mibOps;
	Vector listeners = new Vector(); //TrapListeners of this trap receiver
	String localAddresses[] = null;
	int port = 0;
	String community = null;
	int version = 0;
	boolean isCallbackthreadEnabled = false;
	USMUserTable usmTable = null;
	int secModel = 3;
	String principal = "";
	String contextName = "";
	byte[] contextID = new byte[] {};
	String authPassword = "";
	String privPassword = "";
	int authProtocol = 20;
	int privProtocol = 50;
	/**
	 * Static, so it is shared by every receiver in the JVM. Any constructor that assigns it
	 * changes it for all of them.
	 */
	static Applet applet = null;
	String error = "No error.";

    /**
     * Creates a Trap Receiver with default parameters.
     */
	public SnmpTrapReceiver()
	{
		this(null);
	}

    /**
     * Constructor for creating SnmpTrapReceiver, to support secure traps.
     * 
     * @param securityProtocol
     *            Protocol Type
     * @param options
     *            ProtocolOption object to initialize the security parameters
     */
	public SnmpTrapReceiver(int securityProtocol, ProtocolOptions options)
	{
		this.protocol = securityProtocol;
		this.options = options;
		// This clears the shared applet for every receiver, not only this one.
		this.applet = null;
		initSnmpStore(this);
		// port is still 0 here, so this succeeds only for protocol 2. For protocol 1, openSession
		// throws, the error is dropped, and the receiver stays stopped until setPort.
		try
		{
			/*
			 * this call is required because, the TLS listener port must be
			 * available before the request message is sent for dynamic (port 0)
			 * case
			 */
			initSnmp();
		}
		catch (SnmpException se)
		{
			// do nothing
		}
	}
    
	/**
	 * Creates a Trap Receiver to be used from an applet.
	 *
	 * @param applet Applet object using the Trap Receiver.
	 */
	public SnmpTrapReceiver(Applet applet)
	{
		this.applet = applet;
		initSnmpStore(this);
	}

    /**
     * Adds a trap listener to this trap receiver. Refer TrapListener.
     * 
     * @param listener
     *            TrapLister to be associated with this trap receiver.
     */
	public void addTrapListener(TrapListener listener)
	{
		listeners.addElement(listener);
		// Attach to the session only for the first listener, since later listeners share the same
		// registration. The contains check avoids a second registration when updateParams has
		// already added this receiver.
		if((listeners.size() == 1) && (session != null) &&
			((session.getSnmpClients() == null) || 
			!session.getSnmpClients().contains(this)))
		{
			session.addSnmpClient(this);
		}
	}

    /**
     * Checks a received PDU against the SNMPv3 authentication result and the
     * configured community.
     */
	public boolean authenticate(SnmpPDU pdu, String communityString)
	{
		if(pdu ==  null)
		{
			// A null PDU is accepted rather than filtered here.
			return true;
		}
		
		Snmp3Message msg = (pdu.getMsg() instanceof Snmp3Message) ?
			(Snmp3Message) pdu.getMsg() : null;
		if((msg != null) && msg.isAuthenticationFailed())
		{
			if (api.getDebug())
			{
				System.err.println("SNMPV3 Authentication failure occured");
			}
			// A failed SNMPv3 authentication drops the trap only when trap authentication is on.
			// Otherwise the trap is accepted without looking at the community.
			if (isTrapAuthEnable() == true)
			{
				if (api.getDebug())
				{
					System.err.println("Dropping this trap");
				}
				return false;
			}
			return true;
		}
		
		// With no community configured, everything that reaches this point is accepted. With one
		// configured, the match is exact and case-sensitive.
		if (community == null)
		{
			return true;
		}

		if(community.equals(pdu.getCommunity()))
		{
			return true;
		}
	
		return false;
	}

    // ------------
    // Inherited from snmpClient
    // ------------
	public boolean callback(SnmpSession session, SnmpPDU pdu, int reqid)
	{
		// Returning false lets the session offer the PDU to its other clients and then queue it on
		// responseList. monitorRequests trims that list once it is past its size limit.
		genEvent(pdu); // an Trap arrived
		return false;
	}

    /**
     * Closes this receiver. This should be called when the receiver is no
     * longer needed.
     */
	public void cleanup()
	{
		stop();
	}

	/**
	 * Creates the USM Table.(for SNMPv3)
	 */
	public void createUserEntry(byte[] engineid, byte secLevel)
	{
		// Table type 3 is the same table that getUSMTable returns.
		usmTable = (USMUserTable) api.getSecurityProvider().getTable(3);
		// With a blank principal, no entry is created and the API engine ID is left unchanged.
		if(principal.trim().length() > 0)
		{
			USMUserEntry usme = new USMUserEntry(principal.getBytes(), engineid);
			USMUserEntry userEntry = usme;
			// Bit 0 of secLevel requests authentication. The key is localized to engineid, so the
			// entry is tied to that engine.
			if ((secLevel & 0x1) == 1)
			{
				userEntry.setAuthProtocol(authProtocol);
				userEntry.setAuthPassword(authPassword.getBytes());
				userEntry.setAuthKey(USMUtils.password_to_key(authProtocol,
					authPassword.getBytes(), authPassword.getBytes().length,
					engineid));
				// auth and priv
				if (secLevel == 3)
				{
					// Only secLevel 3 adds privacy. A level with bit 0 clear never gets a priv
					// key.
					userEntry.setPrivProtocol(privProtocol);
					userEntry.setPrivPassword(privPassword.getBytes());
					byte[] privKey = USMUtils.password_to_key(authProtocol,
						privPassword.getBytes(), privPassword.getBytes().length,
						engineid);
					// calculate 16 bytes for priv Key
					byte[] tempKey = new byte[16];
					// Only the first 16 bytes of the localized key are kept. A key shorter than 16
					// bytes makes this arraycopy throw.
					System.arraycopy(privKey, 0, tempKey, 0, 16);
					userEntry.setPrivKey(tempKey);
				}
			}
			userEntry.setSecurityLevel(secLevel);
			usmTable.addEntry(userEntry);
			// Uses the port held at call time. A later setPort does not update this engine entry.
			SnmpEngineEntry entry = new SnmpEngineEntry("localhost",port);
			entry.setEngineID(engineid);
			userEntry.setEngineEntry(entry);
			// The engine ID is set on the shared SnmpAPI, so it applies to every receiver and
			// session that uses it.
			api.setSnmpEngineID(engineid);
		}
	}    

    /**
     * Prints the given message to stderr.
     * 
     * @param string
     *            the message to print
     */
	public void debugPrint(String string)
	{
		System.err.println(string);
	}

    protected void finalize() throws Throwable
    {
    	// Returns the shared references of a receiver that was never cleaned up. If they were
    	// already released, releaseResources returns at once.
    	releaseResources();
    }

    /**
     * This method is for internal use only.
     */    
	void genEvent(SnmpPDU pdu)
	{

		if (listeners.size() == 0) // none interested
			return;

		// One event object is shared by all listeners. Listeners run on the session's receive
		// thread, or on its callback thread, and an exception from one skips the rest.
		TrapEvent ev = new TrapEvent(this, pdu);

		for (Enumeration e = listeners.elements(); e.hasMoreElements();)
		{
			TrapListener lis = (TrapListener) e.nextElement();
			lis.receivedTrap(ev);
		}
	}

    /**
     * Returns the AuthPassword.
     */
	public String getAuthPassword()
	{
		return authPassword;
	}

    /**
     * Returns the AuthProtocol.
     */
	public int getAuthProtocol()
	{
		return authProtocol;
	}

    /**
     * Returns the Community name.
     */
	public String getCommunity()
	{
		return community;
	}

    /**
     * Returns the ContextID.
     */
    public String getContextID() {return new String(contextID);}
    
    /**
     * Returns the context Name.
     */
    public String getContextName() {return contextName;}
	
	public String[] getLocalAddresses()
	{
		return localAddresses;
	}
	/**
	 * Returns the module names for which the MIB need to be loaded.
	 *
	 * @return String module names for which the MIB need to be loaded
	 */
	public String getMibModules()
	{
		return mibModules;
	}

    /**
     * Get an handle to the MIB operations object. The MIB operations can enable
     * all MIB operations like reading a MIB file, getting the OIDs, format
     * values etc.
     * 
     * @return MibOperations Handle to the MIB operations object
     */
	public MibOperations getMibOperations()
	{
		return mibOps;
	}

    /**
     * Returns the port number on which the trap receiver in started.
     * 
     * @return int port number on which the trap receiver is started
     */
	public int getPort()
	{
		return port;
	}
    
    /**
     * Returns the port number on which the trap receiver in started.
     * 
     * @return int port number on which the trap receiver is started
     */
    public int getPortWithExceptionMsg() {
        return port;
    }    
    /**
     * Returns the USM principal.(SNMPv3)
     */
	public String getPrincipal()
	{
		return principal;
	}

    /**
     * Returns the PrivPassword.
     */
	public String getPrivPassword()
	{
		return privPassword;
	}

    /**
     * Returns the SecurityModel.
     */
	public int getSecurityModel()
	{
		return secModel;
	}
	/**
	 * Gives access to the security tables.
	 *
	 * @param table the type of the security table.
	 * @return Object the corresponding security table.
	 */
	public Object getSecurityTable(int table)
	{
		return api.getSecurityProvider().getTable(table);
	}

    /**         
     * Returns the protocol version.      
     */     
        
	public int getSnmpVersion()
	{
		return version;
	}

    /**
     * Returns USM Table.(for SNMPv3)
     */
	public USMUserTable getUSMTable()
	{
		return ((USMUserTable) api.getSecurityProvider().getTable(3));
	}    

    /**
     * Returns the context ID.(SNMPv3)
     */
	public String getcontextID()
	{
		return new String(contextID);
	}

	/**
	 * Configure the Security Provider, so that the SnmpAPI will take care
	 * of the V3 authentication and decryption etc.
	 */
	public void initSecurityProvider() throws SnmpException
	{
		try
		{
			api.initSecurityProvider();
		}
		catch (SnmpException e)
		{
			if (api.getDebug())
			{
				System.out.println("error while registering securityProvider "
					+ e.getMessage());
			}
			throw new SnmpException("error while registering  securityProvider "+ e.getMessage());
		}
	}
    
    /**
     * Starts this Snmp receiver and enables the reception of events.
     * 
     * @throws SnmpException
     *             if there is an exception while creating the receiver
     */
	private void initSnmp() throws SnmpException
	{
		Integer snmpTargets;
		// Every shared entry in snmpStore is read and updated under this lock, so the reference
		// counts stay consistent across receivers.
		synchronized (SnmpServer.snmpStore)
		{
			// An alive API obtained in initSnmpStore is kept as is. A new API is created only when
			// none alive exists, and API_TARGETS then restarts at 1.
			if ((api == null) || (!api.isAlive()))
			{
				//Get SnmpAPI
				api = (SnmpAPI) SnmpServer.snmpStore.get("API");
				//Store it
				if ((api == null) || (!api.isAlive()))
				{
					api = new SnmpAPI();
					api.start(); // needs to start api and session threads
					SnmpServer.snmpStore.put("API", api);
					SnmpServer.snmpStore.put("API_TARGETS", new Integer(1));
				}
			}
			// Receivers on the same port share one session, stored under "SESSION"+port, with its
			// user count under "SESSION"+port+"_TARGETS".
			session = (SnmpSession)SnmpServer.snmpStore.get("SESSION" + 
					port);
			if ((session != null) && (session.isAlive()))		
			{
				snmpTargets = (Integer)SnmpServer.snmpStore.get("SESSION"
					+ port + "_TARGETS");
				if (snmpTargets != null)
				{
					SnmpServer.snmpStore.put("SESSION" + port
						+ "_TARGETS", new Integer(snmpTargets.intValue() + 1));
				}
			}
			else
			{
				try
				{
					// The session is stored only after it opens, so a failed open leaves no store
					// entry and no count.
					openSession();
					SnmpServer.snmpStore.put("SESSION" + port, session);
					SnmpServer.snmpStore.put("SESSION" + port
						+ "_TARGETS", new Integer(1));
				}
				catch (SnmpException se)
				{
					throw new SnmpException(se.toString());
				}
			}
			// Settings made while stopped are applied here. On a shared session they overwrite
			// what other receivers on the same port have set.
			updateParams(session);
			isResourcesAllocated = true;
			isReceiverStopped = false;			
		}
	}
    
	/**
	 * Runs from every constructor. Creates the shared store on first use and takes one reference
	 * each on the shared MibOperations, the TARGETS vector and the SnmpAPI.
	 */
	synchronized void initSnmpStore(SnmpTrapReceiver client)
	{
		if (SnmpServer.snmpStore == null)
		{
			SnmpServer.snmpStore = new Hashtable();
		}

		Integer snmpTargets;
		synchronized (SnmpServer.snmpStore)
		{
			//Get MibOps
			String key = "MIBS";
			mibOps = (MibOperations) SnmpServer.snmpStore.get(key);
			//Store it
			if (mibOps == null)
			{
				mibOps = new MibOperations();
				SnmpServer.snmpStore.put(key, mibOps);
			}

			//Get Snmp targets to hold the targets of the snmpServer
			key = "TARGETS";
			targets = (Vector) SnmpServer.snmpStore.get(key);
			if (targets == null)
			{
				targets = new Vector();
				SnmpServer.snmpStore.put(key, targets);
			}

			//Add this instance to targets
			targets.addElement("");

			//Get SnmpAPI
			key = "API";
			api = (SnmpAPI) SnmpServer.snmpStore.get(key);
			// Each receiver adds one to API_TARGETS. releaseResources closes the API only when
			// that count is 1.
			if ((api != null) && api.isAlive())
			{
				snmpTargets = (Integer) SnmpServer.snmpStore.get("API_TARGETS");
				if (snmpTargets != null)
				{
					SnmpServer.snmpStore.put("API_TARGETS", new Integer(
						snmpTargets.intValue() + 1));
				}
			}
			else
			{
				api = new SnmpAPI();
				api.start(); //needs to start api threads
				SnmpServer.snmpStore.put(key, api);
				SnmpServer.snmpStore.put("API_TARGETS", new Integer(1));
			}

			isResourcesAllocated = true;			
		}
	}

    /**
     * Returns boolean value of setSetAutoInformResponse.The response is sent
     * back for inform PDU.
     */
	public boolean isSetAutoInformResponse()
	{
		return isAutoInformResponseEnabled;
	}
	
	/**
	 * to check whether the gives Security model is 
	 * supported by the system.
	 * @param secModel security model to be checked.
	 * @return boolean true if it is supported else false.
	 */
	public boolean isSupportedSecurityModel(int secModel)
	{
		return api.getSecurityProvider().isSupportedSecurityModel(secModel);
	}
	
    /**
     * Returns boolean value of enableTrapAuth Return true if TrapAuth is enabled
     */
	public boolean isTrapAuthEnable()
	{
		// Once a session exists, its flag wins. On a shared session this may be a value set by
		// another receiver.
		if (session != null)
		{
			return session.isTrapAuthEnable();
		}
		else
		{
			return isTrapAuthEnabled;
		}
	}

	/**
	 * Load the MIB modules specified.
	 */
	public void loadMibs(String mibModules) throws MibException, IOException,FileNotFoundException
	{
		// The shared static applet decides whether MIBs are loaded through the applet.
		if (applet != null)
		{
			mibOps.loadMibModules(applet, mibModules);
		}
		else
		{
			mibOps.loadMibModules(mibModules);
		}
	}
    
    void openSession() throws SnmpException
    {
    	// The old session is closed first, so its port is released before the new session binds.
    	if (session != null)
    	{
        	session.close();
			SnmpServer.snmpStore.remove(session);
    	}
		session = new SnmpSession(api);
		// set user/contect name
		if (version == 3) // V3
		{
			// An empty principal or context name leaves the session's defaults.
			if (principal.length() > 0)
				session.setUserName(principal.getBytes());
			if (contextName.length() > 0)
				session.setContextName(contextName.getBytes());
		}
		if (community != null)
			session.setCommunity(community);
    	if (localAddresses != null)
			session.setLocalAddresses(localAddresses);
			
    	// Only the transport provider (protocol 2) may start on port 0. A UDP receiver needs a
    	// fixed port.
    	if((this.port == 0) && (protocol != 2))
		{
	    	throw new SnmpException("Port 0 cannot be used for receiving traps.");
		}
		if (applet != null) //applet
		{
			session.open(applet);
			SASClient sas = session.getSASClient();
			// Without SAS, the session is closed and its thread is waited out in 25 ms steps. A
			// fresh session then binds the trap port locally.
			if (sas == null)// no sas
			{
				session.close();
				while (session.isAlive())
				{
					try
					{
						Thread.sleep(25);
					}
					catch (Exception e)
					{
						System.err.println("Error: " + e.getMessage());
					}
				}

				session = new SnmpSession(api);
				session.setLocalPort(this.port);
				session.open(applet);
				return;
			}
			try
			{
				// With SAS, the server side is asked to forward traps for this port.
				sas.reqTraps(port);
			}
			catch (IOException ie)
			{
				throw new SnmpException("Error sending req for Traps "+ ie);
			}
			catch (TransportException te)
			{
				throw new SnmpException("Error sending req for Traps "+ te);
			}
		}
		else
		// application
		{
			if (protocol == 1)
				session.setLocalPort(port);
			else
			{
				session.setProtocol(2);
				session.setProtocolOptions(options);
			}
				
			session.open();
		}

    }

    /**
     * Releases all the resources that are held by this trap receiver. After this
     * operation, to use the receiver again the client needs to call setPort().
     */
    
	public void releaseResources()
	{
		// Gives back every reference this receiver took: its TARGETS entry, its session count if
		// still running, and its API count. The session and the API are closed only by their last
		// user.
		int snmpTargets = 0;
		int apiTargets;
		if (!isResourcesAllocated)
		{
			return;
		}
		synchronized (SnmpServer.snmpStore)
		{
			if (targets != null)
			{
				targets.removeElement("");
				if (targets.size() == 0)
				{
					SnmpServer.snmpStore.remove("MIBS");
				}
			}

			// Skipped after stop, which has already given back the session count.
			if (!isReceiverStopped)
			{
				snmpTargets = ((Integer) SnmpServer.snmpStore.remove("SESSION"
					+ port + "_TARGETS")).intValue();
				if (snmpTargets == 1)
				{
					session = (SnmpSession) SnmpServer.snmpStore.remove("SESSION"
						+ port);
				}
				else
				{
					SnmpServer.snmpStore.put("SESSION" + port + "_TARGETS",
						new Integer(snmpTargets - 1));
				}

			}
			// The API count is taken back even after stop, because stop leaves it held.
			apiTargets = ((Integer) SnmpServer.snmpStore.remove("API_TARGETS"))
					.intValue();

			if (apiTargets == 1)
			{
				api = (SnmpAPI) SnmpServer.snmpStore.remove("API");
			}
			else
			{
				SnmpServer.snmpStore.put("API_TARGETS", new Integer(
					apiTargets - 1));
			}

			// session and api hold the objects just removed from the store only when this receiver
			// was the last user, so only then are the shared ones closed.
			if ((snmpTargets == 1) && (session != null))
			{
				session.close();
				session = null;
			}

			if ((apiTargets == 1) && (api != null))
			{
				api.close();
				api = null;
			}

			isResourcesAllocated = false;
			isReceiverStopped = true;			
		}
	}

    /**
     * Removes the trap listener to be associated with this trap receiver.
     * 
     * @param listener
     *            TrapLister to be removed from the trap receiver
     */
	public void removeTrapListener(TrapListener listener)
	{
		listeners.removeElement(listener);
		// The session stays open and only stops calling this receiver.
		if((listeners.size() == 0) && (session != null))
		{
			session.removeSnmpClient(this);
		}
	}

    /**
     * Sets the AuthPassword.
     */
	public void setAuthPassword(String string)
	{
		authPassword = string;
	}

    /**
     * Sets the AuthProtocol.
     */
	public void setAuthProtocol(int val)
	{
		this.authProtocol = val;
	}

    /**
     * Sets the autoInformResponse for inform Pdu.
     * 
     * @param autoInformResponse whether a response is sent back for inform PDUs
     */
	public void setAutoInformResponse(boolean autoInformResponse)
	{
		isAutoInformResponseEnabled = autoInformResponse;
		// Applies at once to a running session. updateParams applies it again on the next start.
		if (session != null)
		{
			session.setAutoInformResponse(autoInformResponse);
		}
	}

    /**
     * Used to speicifed a thread has to be created in callback.
     * <code>SnmpTrapReceiver</code> after received a trap.
     * @param isCallbackThread specify to create thread while callback
     */
	public void setCallbackthread(boolean isCallbackThread)
	{
		// Only stored here. It reaches the session through updateParams, so it takes effect on the
		// next start.
		this.isCallbackthreadEnabled = isCallbackThread;
	}

    /**
     * Sets the Community.
     */
	public void setCommunity(String string)
	{
		community = string;
	}

    /**
     * Sets the ContextID.
     */
    public void setContextID(byte[] contextId) {contextID=contextId;}

    /**
     * Sets the context Name.
     */
    public void setContextName(String context) {contextName=context;}
	/**
	 * Turns debug output of the API on or off.
	 *
	 * @param requestedLevel true to turn debug on, false otherwise.
	 */
	public void setDebug(boolean requestedLevel)
	{
		// Changes debug output of the shared SnmpAPI, which affects every receiver and session
		// using it.
		api.setDebug(requestedLevel);
	}

 	/**
 	 * @param localAddresses The localAddresses
 	 */
	public void setLocalAddresses(String[] localAddresses)
	{
		// Read only when a session is opened, so it takes effect on the next start.
		this.localAddresses = localAddresses;
	}
	/**
	 * Set the MIB modules to be loaded to the specified modules.
	 *
	 * @param mibModules the MIBs to be loaded
	 */
	public void setMibModules(String mibModules)
	{
		this.mibModules = mibModules;
		updateMibs();
	}

    /**
     * Set the port to be used for reception of traps.
     */
	public void setPort(int port)
	{
		// Setting the current port again does nothing. Any other value stops the old session
		// before starting on the new port.
		if (this.port != port)
		{
			stop();
			this.port = port;
			try
			{
				initSnmp();
			}
			catch (Exception se)
			{
				// After a failed start getPort reports 0, and the error is only printed.
				this.port = 0;
				System.err.println("Error: " + se.getMessage());
			}
		}
	}
    
    /**
     * Set the port to be used for reception of traps.
     * The exception will be throw if there is a problem in
     * starting the receiver on the port.
     */
    
    public void setPortWithExceptionMsg(int port) throws SnmpException {
        // Same steps as setPort, but a failure is rethrown instead of printed.
        if (this.port != port) {
            stop();
            this.port = port;
            try {
                initSnmp();
            } catch (Exception se) {
                this.port = 0;
                throw new SnmpException(se.toString());
            }
        }
    }    

    /**
     * Sets the USM principal.(SNMPv3)
     */
	public void setPrincipal(String string)
	{
		principal = string;
	}

    /**
     * Sets the PrivPassword.
     */
	public void setPrivPassword(String string)
	{
		privPassword = string;
	}

    /**         
     * Sets SecurityModel.
     *
     * @param secModel security model to be used.
     **/       

	public void setSecurityModel(int secModel)
	{
		this.secModel= secModel;
	}
        
    /**         
     * Sets the SNMP protocol version.
     */
        
	public void setSnmpVersion(int val)
	{
		this.version = val;
	}
    
    /**
     * Enables or disables trap authentication. If enabled, traps that fail
     * authentication are dropped; otherwise the authentication failure is
     * ignored and the trap is not dropped.
     */
	public void setTrapAuthEnable(boolean enableTrapAuth)
	{
		this.isTrapAuthEnabled = enableTrapAuth;
		// Applies at once to a running session. updateParams applies it again on the next start.
		if (session != null)
		{
			session.setTrapAuthEnable(enableTrapAuth);
		}
	}

    public void setcontextID(byte[] cID) {contextID=cID;}
	/**
     * Closes the receiver port and releases the resources. This will not have
     * any effect if the listener is not running.
     */
	public void stop()
	{
		int snmpTargets = 0;
		if(isReceiverStopped)
		{
			return;
		}
		
		synchronized (SnmpServer.snmpStore)
		{
			// A missing count means this receiver holds no session entry. It returns with
			// isReceiverStopped still false.
			Integer sessionTargets = (Integer) SnmpServer.snmpStore.remove("SESSION"
				+ port + "_TARGETS");
			if (sessionTargets == null)
			{
				return;
			}
			// The last user removes the session from the store and closes it below. Other users
			// only detach this receiver from the shared session.
			if ((snmpTargets = sessionTargets.intValue()) == 1)
			{
				session = (SnmpSession) SnmpServer.snmpStore.remove("SESSION"
					+ port);
			}
			else
			{
				SnmpServer.snmpStore.put("SESSION" + port + "_TARGETS",
					new Integer(snmpTargets - 1));
				if (session != null)
				{
					session.removeSnmpClient(this);
					session = null;
				}
			}

			// Cleared so that a later setPort with the old number restarts the receiver instead of
			// doing nothing.
			port = 0;

			if ((snmpTargets == 1) && (session != null))
			{
				session.close();
				session = null;
			}
			isReceiverStopped = true;			
		}
	}
	
    /**
     * This method loads all the MIBs specified in the mibModules property.
     */
	void updateMibs()
	{
		try
		{
			// An IOException is ignored silently, and other failures are only printed.
			loadMibs(mibModules);
		}
		catch (IOException e)
		{
		}
		catch (Exception e)
		{
			System.err.println("MIB loading failed: " + e);
		}
	}

	/**
	 * Once the receiver is started, set various parameters if set from last
	 * time interface was stopped
	 */
	private void updateParams(SnmpSession session)
	{
		// Registers with the session only when listeners were added while stopped and the session
		// does not already hold this receiver.
		if ((listeners.size() > 0) &&
			((session.getSnmpClients() == null) ||
			!session.getSnmpClients().contains(this)))
		{
			session.addSnmpClient(this);
		}
		session.setCallbackthread(isCallbackthreadEnabled);
		session.setAutoInformResponse(isAutoInformResponseEnabled);
		session.setTrapAuthEnable(isTrapAuthEnabled);
	}
}
