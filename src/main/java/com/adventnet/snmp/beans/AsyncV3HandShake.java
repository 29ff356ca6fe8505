/*
 * Runs SNMPv3 engine discovery and time synchronization for one user asynchronously, as an
 * SnmpClient on the server's session. After the setters, performDiscoveryTimeSync sends a
 * discovery message when no engine entry with an engine ID is known; the callback for that reply
 * calls performTimeSync. performTimeSync installs the given credentials in the USM user table,
 * saving the old ones, and sends a time-sync message whose reply may roll those changes back. On
 * completion, timeout or security level 0, the object drops its references and unregisters itself
 * from the session.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.snmp2.ProtocolOptions;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpEngineEntry;
import com.adventnet.snmp.snmp2.SnmpEngineTable;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.usm.USMUserEntry;
import com.adventnet.snmp.snmp2.usm.USMUserTable;

class AsyncV3HandShake implements SnmpClient
{
	SnmpServer server = null;
	SnmpSession session = null;
	String targetHost = null;
	int targetPort = 161;
	ProtocolOptions options = null;
	String principal = "";
	byte [] engineID = new byte[0];
	String authPassword = "";
	String privPassword = "";
	int authProtocol = 20;
	int privProtocol;
	long time1 = 0;
	int oldboots = 0;
	int oldtime = 0;
	int oldauthProtocol = 20;
	String oldauthPassword = null;
	String oldprivPassword = null;
	boolean newEntry = false;
	SnmpEngineTable engineTable = null;
	USMUserTable usmTable = null;
	SnmpEngineEntry engineEntry = null;
	USMUserEntry userEntry = null;
	int discovMsgID = 0;
	int timeSyncMsgID = 0;	
	
	AsyncV3HandShake( SnmpServer server)
	{
		this.server=server;
		engineTable = server.getSnmpEngineTable();
		usmTable = server.getUSMTable();
		session = server.session;
	}

	public boolean authenticate(SnmpPDU pdu, String community){
		return true;
	}

	public boolean callback(SnmpSession session, SnmpPDU response, int sendID){
		// A null response for one of this object's own requests ends the handshake and is
		// consumed; a null for any other ID returns false.
		if( response == null && (sendID == discovMsgID || sendID == timeSyncMsgID))
		{
			engineTable = null;
			usmTable = null;
			engineEntry = null;
			userEntry = null;
			server = null;
			session.removeSnmpClient(this);
			session = null;
			return true;
		}
		if( response == null )
			return false;
		if( sendID == discovMsgID)
		{
			performTimeSync();
			return true;
		}
		if( sendID == timeSyncMsgID)
		{
//****************************************************************************
//			This Portion is to handle time change in the snmp engine.
//			If the engine time has changed after sending usmstats report to 
//			it,modify the user entry to the old entry.
//****************************************************************************
			int engineTime = engineEntry.getEngineTime();
			// Compares seconds elapsed since the time-sync request with the engine time now
			// stored: sent 3 seconds ago with engine time 2 gives 1, so the old boots, time and
			// user entry are restored, while engine time 500 gives a negative value and keeps the
			// new state.
			if( (((int)(((System.currentTimeMillis() - time1))))/1000 - engineTime) >= 0)
			{
				engineEntry.setEngineBoots(oldboots);
				engineEntry.setEngineTime(oldtime);
				if(newEntry == true)
					usmTable.removeEntry(principal.getBytes(),engineEntry.getEngineID());
				else
					server.updateEntry(userEntry, engineEntry, oldauthProtocol,oldauthPassword,oldprivPassword);
			}
			engineTable = null;
			usmTable = null;
			engineEntry = null;
			userEntry = null;
			server = null;
			session.removeSnmpClient(this);
			session = null;
			return true;
		}
		return false;
	}

	public void debugPrint(String str){
		System.out.println(str);
	}

	/**sends discovery pdu if engine entry for that host is not found
	 *or has no engine ID, otherwise sends time synchronization message
	 */
	void performDiscoveryTimeSync()
	{

		if ( server.protocol == 1 )
			engineEntry = engineTable.getEntry(targetHost,targetPort);
	 	else
			engineEntry = engineTable.getEntry(options.getSessionId(), -1);
		if (engineEntry != null && engineEntry.getEngineID().length > 0) 
		{
			performTimeSync();
		}
		else
		{
			if (engineEntry == null) 
			{
				if ( server.protocol == 1 )
					engineEntry = new SnmpEngineEntry(targetHost,targetPort);
	     		else
					engineEntry = new SnmpEngineEntry(options.getSessionId());
				engineTable.addEntry(engineEntry);
			}
			// Sends are made while holding the session's lock.
			synchronized(session)
			{
		     discovMsgID = engineEntry.sendDiscoverMsg(session);
			}
		}
	}
	
	/**
	 *updates the user entry and sends time synchronization message,
	 *unless the security level is noAuthNoPriv
	 */
	void performTimeSync()
	{
		// Looks the user up by principal bytes, in the platform default charset, and the engine ID
		// from the discovered entry.
		userEntry = usmTable.getEntry(principal.getBytes(),engineEntry.getEngineID());

		if(userEntry == null)
		{
			userEntry = new USMUserEntry(principal.getBytes(),engineEntry.getEngineID());							
			
			server.updateEntry(userEntry, engineEntry, authProtocol, authPassword, privPassword);
			usmTable.addEntry(userEntry);
			// Marks the entry as created here so a rollback removes it instead of restoring old
			// credentials.
			newEntry = true;
		}
		else
		{
			oldauthProtocol = userEntry.getAuthProtocol();
			oldauthPassword = new String(userEntry.getAuthPassword());
			oldprivPassword = new String(userEntry.getPrivPassword());
			//**********************************************************
			//			overwritting the temp values into the entry
			//**********************************************************
			server.updateEntry(userEntry, engineEntry, authProtocol, authPassword, privPassword);
		}
		if (server.securityLevel != 0)
		{
			// Engine boots, engine time and the send time are captured just before sending, so the
			// callback can roll back and measure elapsed seconds.
			oldboots = engineEntry.getEngineBoots();
			oldtime = engineEntry.getEngineTime();
			time1 = System.currentTimeMillis();
			synchronized (session) 
			{			
		  	  timeSyncMsgID = userEntry.sendTimeSync(session);
			}
		}
		else
		{
			// Same teardown as the callback; with server cleared, the object cannot be run again.
			engineTable = null;
			usmTable = null;
			engineEntry = null;
			userEntry = null;
			server = null;
			session.removeSnmpClient(this);
			session = null;
		}
	}

	void setAuthPassword( String authPassword){
		this.authPassword = authPassword;
	}
	
	void setAuthProtocol( int authProtocol){
		this.authProtocol = authProtocol;
	}

	void setPrincipal( String principal){
		this.principal = principal;
	}

	void setPrivPassword( String privPassword){
		this.privPassword = privPassword;
	}

	void setPrivProtocol( int privProtocol){
		this.privProtocol = privProtocol;
	}

	void setProtocolOptions(ProtocolOptions options){
		this.options  = options;
	}

	void setTargetHost( String targetHost){
		this.targetHost = targetHost;
	}

	void setTargetPort( int targetPort){
		this.targetPort = targetPort;
	}

}
