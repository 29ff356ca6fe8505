package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.beans.TrapEvent;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Encoder;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.ice.syslog.Syslog;

/**
 * A ThreadEventSender object is responsible to send traps to a trap receiver and syslog messages 
 * to a syslog server. 
 * 
 * It forwards agent traps, sends traps for device disconnection and sends syslog messages generated 
 * by the server. 
 */
public class ThreadEventSender extends DaemonThread{
	
	/**
	 * Types of events having the respective IDs for order handling.
	 *  
	 *  EVENT_UNKNOWN: unknown event,
	 *  EVENT_TRAP_FORWARDING: a trap to be sent,
	 *  EVENT_TRAP_DEVICE_DISCONNECT: a device is detected disconnection,
	 *  EVENT_SYSLOG_LOGIN: a syslog for LOGIN purpose,
	 *  EVENT_SYSLOG_LOGOUT: a syslog for LOGOUT purpose,
	 *  EVENT_SYSLOG_CONFIGPARAM: a syslog for CONFIGPARAM purpose
	 */
	private static final int EVENT_UNKNOWN = -1;
	private static final int EVENT_TRAP_FORWARDING = 1;
    private static final int EVENT_TRAP_DEVICE_DISCONNECT = 2;
    
    public static final int EVENT_SYSLOG_LOGIN = 3;
    public static final int EVENT_SYSLOG_LOGOUT = 4;
    public static final int EVENT_SYSLOG_CONFIGPARAM = 5;
    
    /**
     * Properties holding the trap and syslog configuration
     */
    private Properties sysProperty; 
	private List<Object> vtEvents = Collections.synchronizedList(new Vector<Object>());
    
    public ThreadEventSender(){
    	super(SysParam.ThreadConfig.THREAD_EventSender);
    }

    @Override
	protected void runTask(){
    	// wait until an event is queued or the thread is stopped
    	synchronized(vtEvents){
    		try {
				// The loop guards against spurious wakeups; stopThread and updateProperty use
				// notify to wake it.
				while(vtEvents.isEmpty() && isThreadEnabled){
					vtEvents.wait();
				}
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}
    	}
    	
    	// as soon as an event is queued, it will execute below statements and   
    	// check whether if there's any more.
    	while(!vtEvents.isEmpty()){
    		Object event = vtEvents.get(0);
    		// Removes by reference, so an equal event queued elsewhere is not taken by mistake.
    		vtEvents.remove(event);
    		if (event instanceof EventTrapMessage){
    			sendTrap((EventTrapMessage)event);	
			} else if(event instanceof EventSysLogMessage) {
				sendSysLog((EventSysLogMessage)event);
			}
    	}
    }
    
    @Override
	public void stopThread(){
    	super.stopThread();
    	synchronized(vtEvents){
    		this.vtEvents.notify();
    	}
    }
    
    /**
     * Update environment variables
     * 
     * @param property environment variables
     */
    public void updateProperty(Properties property){
    	this.sysProperty = property;
    	synchronized(vtEvents){
    		this.vtEvents.notify();
    	}
    }
    
    /**
     * Add a trap event
     * 
     * @param events trap event
     * @param isCleared indicates whether event is cleared
     */
    public void addTrapEvent(NMSAlarmEventImpl[] events, boolean isCleared){
    	NMSAgentImpl agent;
    	String msg;
    	int msgType;
    	for(NMSAlarmEventImpl event : events){
    		agent = ServerFrame.getBorker().getPolledAgent(event.agentDbId);
    		if (agent == null)continue;
    		
    		msg = null;
    		msgType = EVENT_UNKNOWN;
    		/* 
    		 * Encode message
    		 */
    		switch(event.getMessageId()){
	    		// Only message id 1 produces a trap; every other alarm is ignored.
	    		case 1:
	    			msgType = EVENT_TRAP_DEVICE_DISCONNECT;
	    			msg = isCleared ? "Device connected." : "Device disconnected.";
	    			break;
	    	}
    		if (msg != null){
	    		synchronized(vtEvents){
	    			vtEvents.add(new EventTrapMessage(msgType, agent, msg));
	    			vtEvents.notify();
	    		}
    		}
    	}
    }

    /**
     * Append a trap event to the list of events
     * 
     * @param agent object NMSAgentImpl
     * @param trapEvent object TrapEvent
     */
    public void addTrapEvent(NMSAgentImpl agent, TrapEvent trapEvent){
    	switch(agent.deviceType){
    		// Traps from agents of device type 0 or 31 are never forwarded.
    		case 0:
    		case 31:
    			return;
    	}
    	
    	synchronized(vtEvents){
    		vtEvents.add(new EventTrapMessage(agent, trapEvent));
    		vtEvents.notify();
    	}
    }
    
    /**
     * Add a syslog event
     * 
     * @param msg syslog message
     * @param type type of the message
     */
    public void addSysLogEvent(String msg, int type){
    	EventSysLogMessage message = new EventSysLogMessage();
    	message.type = type;
    	message.message = msg;
    	
    	synchronized(vtEvents){
    		vtEvents.add(message);
    		vtEvents.notify();
    	}
    }
    
    /**
     * Send a trap to managers
     * 
     * @param message object EventTrapMessage
     */
	private void sendTrap(EventTrapMessage message){
    	// determine whether to send a trap according to the configured properties
    	boolean isTrapEnable = !this.sysProperty.getProperty("trapEnable").equals("0");
    	boolean isDeviceName = !this.sysProperty.getProperty("trapDeviceName").equals("0");
    	boolean isForwarding = !this.sysProperty.getProperty("trapForwarding").equals("0");
    	boolean isDeviceDisconnect = !this.sysProperty.getProperty("trapDeviceDisconnect").equals("0");
    	String receiverIp = this.sysProperty.getProperty("trapReceiverIP");
    	int port = Integer.parseInt(this.sysProperty.getProperty("trapPort"));
    	String community = this.sysProperty.getProperty("trapCommunity");
    	
    	if (!isTrapEnable)return;
		if (message.type == EVENT_TRAP_FORWARDING && !isForwarding)return;
		if (message.type == EVENT_TRAP_DEVICE_DISCONNECT && !isDeviceDisconnect)return;
    	
    	/*
    	 * Build the final trap to be sent to receiver
    	 */
    	String enterpise = message.enterprise;
    	String agentHost = message.agentHost;
    	// Generic type 6 is the SNMPv1 enterprise-specific trap.
    	int genericType = message.getnericType;
    	int specificType = message.specificType;
    	long uptime = message.uptime;
    	
    	MibOperations mibOp = new SnmpTarget().getMibOperations();
    	SnmpAPI api = new SnmpAPI();
    	SnmpSession session = new SnmpSession(api);
    	session.setProtocolOptions(new UDPProtocolOptions(receiverIp, port));
    	session.setCommunity(community);
    	
    	SnmpPDU pdu = new SnmpPDU();
    	// SNMPv1 trap PDU type (0xA4)
    	pdu.setCommand((byte)0xa4);
    	try {
    		pdu.setEnterprise(mibOp.getSnmpOID(enterpise));
    		pdu.setAgentAddress(InetAddress.getByName(agentHost));
    		pdu.setTrapType(genericType);
    		pdu.setSpecificType(specificType);
    		pdu.setUpTime(uptime);

    		String objValue;
    		for(SnmpVarBind varBind: message.vtVarbinds){
    			if(varBind.getVariable() instanceof SnmpString){
    				objValue = varBind.getVariable().toString();	
	    			if (isDeviceName){
	    				// Prefixes only string bindings with the agent name and changes the
	    				// binding object in place.
	    				objValue = Encoder.encodeUnicode(message.agentName) + ", " + objValue;
						varBind.setVariable(new SnmpString(objValue));
	    			}
    			}
    			pdu.addVariableBinding(varBind);
    		}
    		
			session.open();
			session.send(pdu);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The session and API are closed even when sending fails, because the exception is caught
		// above.
		session.close();
		api.close();
    }
    
    /**
     * Send a syslog message to the syslog server
     * 
     * @param message object EventSysLogMessage
     */
	private void sendSysLog(EventSysLogMessage message){
    	boolean isSysLogEnable = !this.sysProperty.getProperty("syslogEnable").equals("0");
    	if (!isSysLogEnable)return;
    	
    	String serverIp = this.sysProperty.getProperty("syslogAddress");
    	int port = Integer.parseInt(this.sysProperty.getProperty("syslogPort"));
    	boolean isLogin = !this.sysProperty.getProperty("syslogLogin").equals("0"); // convert to boolean type
    	boolean isLogout = !this.sysProperty.getProperty("syslogLogout").equals("0");
    	boolean isConfigParam = !this.sysProperty.getProperty("syslogConfigParam").equals("0");
    	int facLogin = Integer.parseInt(this.sysProperty.getProperty("syslogFacLogin"));
    	int facLogout = Integer.parseInt(this.sysProperty.getProperty("syslogFacLogout"));
    	int facConfigParam = Integer.parseInt(this.sysProperty.getProperty("syslogFacConfigParam"));
    	int sevLogin = Integer.parseInt(this.sysProperty.getProperty("syslogSevLogin"));
    	int sevLogout = Integer.parseInt(this.sysProperty.getProperty("syslogSevLogout"));
    	int sevConfigParam = Integer.parseInt(this.sysProperty.getProperty("syslogSevConfigParam"));
    	
    	// A type that matches no case is sent with facility 0 and severity 0.
    	int fac = 0;
		int sev = 0;
    	switch (message.type){
    		case EVENT_SYSLOG_LOGIN:
    			if (!isLogin)return;
    			fac = facLogin;
    			sev = sevLogin;
    			break;
    		case EVENT_SYSLOG_LOGOUT:
    			if (!isLogout)return;
    			fac = facLogout;
    			sev = sevLogout;
    			break;
    		case EVENT_SYSLOG_CONFIGPARAM:
    			if (!isConfigParam)return;
    			fac = facConfigParam;
    			sev = sevConfigParam;
    			break;
    	}

    	try{
    		Syslog logger = new Syslog("EMS", 2);
			String msg = Encoder.encodeUnicode(message.message);
			logger.syslog(InetAddress.getByName(serverIp), port, fac, sev, msg);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    /**
     * The class EventTrapMesage composes the associated information of a trap for later being able to 
     * process and sent to Manager's TrapListener.
     */
    private class EventTrapMessage{
    	private int type = EVENT_UNKNOWN;
    	private String agentName;
    	private String enterprise = ".1.3.6.1.4.1.4756";
    	private String agentHost;
    	private int getnericType = 6;
    	private int specificType = 0;
    	private long uptime;
    	private Vector<SnmpVarBind> vtVarbinds;
    	 
 
    	/**
    	 * Constructor
    	 */
    	private EventTrapMessage(){
    		// Build version 4 uses a different enterprise OID; the two-argument constructor then
    		// uses it for its varbind OID.
    		if (MakeVersion.VERSION == 4){
        		this.enterprise = ".1.3.6.1.4.1.7840";
        	}
    	}
    	
    	/**
    	 * Constructor for an event trap generated by the server
    	 * 
    	 * @param type the trap type 
    	 * @param agent object NMSAgentImpl
    	 * @param message text of the trap
    	 */
    	private EventTrapMessage(int type, NMSAgentImpl agent, String message){
    		// call No-args constructor above to read enterprise from MakeVersion
    		this();
    		this.type = type;
    		this.agentName = agent.name;
    		this.agentHost = agent.ipAddress;
    		
    		this.vtVarbinds = new Vector<SnmpVarBind>();
    		this.vtVarbinds.add(new SnmpVarBind(new SnmpOID(this.enterprise), new SnmpString(message)));
    	}
    	
    	/**
    	 * Constructor for event trap detected by the agent
    	 * 
    	 * @param agent object NMSAgentImpl
    	 * @param trapEvent TrapEvent sent by notifier
    	 */
    	private EventTrapMessage(NMSAgentImpl agent, TrapEvent trapEvent){
    		// call No-args constructor above to read enterprise from MakeVersion
    		this();
    		this.type = EVENT_TRAP_FORWARDING;
    		this.agentName = agent.name;
    		// filter trap infomation from trapEvent and populate to the object
    		this.enterprise = trapEvent.getEnterprise();
    		this.agentHost = trapEvent.getRemoteHost();
    		
			this.getnericType = trapEvent.getTrapType();
			this.specificType = trapEvent.getSpecificType();
			this.uptime = trapEvent.getUpTime();
				
			this.vtVarbinds = new Vector<SnmpVarBind>();
			// add to vector
			for(Object obj : trapEvent.getTrapPDU().getVariableBindings()){
				this.vtVarbinds.add((SnmpVarBind)obj);
			}
		}
    }
    
    /**
     * The EventSysLogMessage class composes the associated information of a syslog for 
     * later being able to process and send to syslog's monitor.	
     */
    private class EventSysLogMessage{
    	private int type = EVENT_UNKNOWN;
    	private String message;
    }
}
