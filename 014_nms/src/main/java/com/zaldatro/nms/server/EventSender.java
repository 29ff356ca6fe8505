/*
 * Queues trap and syslog events from caller threads and delivers them on a background daemon
 * thread, so callers never wait on network I/O. addTrapEvent and addSysLogEvent append an
 * EventTrapMessage or EventSysLogMessage to the shared synchronized list vtEvents and notify it.
 * runTask waits on that same list, then drains it in arrival order and hands each entry to
 * sendTrap or sendSysLog. Both senders read their settings from sysProperty at send time, so
 * updateProperty must have been called before the first event is processed, and a later call
 * applies from the next event sent.
 */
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
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Encoder;

import java.net.InetAddress;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.ice.syslog.Syslog;

/**
 * Send event message via trap or syslog message.
 * <p>
 *	Use background thread to send message, not blocking main thread.
 * 
 *
 */
public class EventSender extends DaemonThread{
	
	/**
	 * Event kinds stored in each queued message's type field; the syslog kinds are public because
	 * callers pass them as the type argument of addSysLogEvent.
	 */
	private static final int EVENT_UNKNOWN				= -1;
	private static final int EVENT_TRAP_FORWARDING		= 1;
	private static final int EVENT_TRAP_DEVICE_DISCONNECT = 2;
	public static final int EVENT_SYSLOG_USERLOG		= 3;
	public static final int EVENT_SYSLOG_ACTIONLOG		= 4;
	
	private Properties sysProperty;	// system parameter
	/**
	 * Shared first-in, first-out queue of pending messages; it is also the monitor for wait/notify
	 * between the producers and runTask, so each add and notify happens while holding its lock.
	 */
	private List<Object> vtEvents = Collections.synchronizedList(new Vector<Object>());
	
	/**
	 * Class constructor.
	 */
	public EventSender(){
		super(SysParam.ThreadConfig.THREAD_EventSender);
	}
	
	/**
	 * Main thread method processing task.
	 */
	protected void runTask(){
		
		// wait for message
		synchronized(vtEvents){
			// Blocks while the queue is empty and the thread is still enabled; both conditions are
			// re-checked after every wake-up, so a notify from updateProperty with nothing queued
			// just waits again, and stopThread's notify ends the wait once isThreadEnabled is
			// false.
			try{
				while(vtEvents.isEmpty() && isThreadEnabled)
					vtEvents.wait();
			}catch (InterruptedException e){
				e.printStackTrace();
			}
		}
		
		// Drains the queue outside the lock, so producers can keep adding during a slow send;
		// events added while draining are picked up by this same loop.
		while(vtEvents.isEmpty() == false){
			
			Object event_obj = vtEvents.get(0);
			// Always taking element 0 keeps first-in, first-out order.
			vtEvents.remove(event_obj);
			
			// Entries of any other type are dropped without action.
			if (event_obj instanceof EventTrapMessage)
				sendTrap((EventTrapMessage)event_obj);
			else if (event_obj instanceof EventSysLogMessage)
				sendSysLog((EventSysLogMessage)event_obj);
		}
	}
	
	/**
	 * Stop the thread.
	 */
	public void stopThread(){
		super.stopThread();
		// Wakes runTask if it is blocked on the empty queue, so it can see the disabled flag and
		// return instead of waiting forever.
		synchronized(vtEvents){
			vtEvents.notify();
		}
	}
	
	/**
	 * Update system parameter property to send trap message, most of all.
	 */
	public void updateProperty(Properties property){
		// Replacing the reference is enough because both senders re-read every setting for each
		// event; the notify only wakes a waiting runTask, which waits again if the queue is still
		// empty.
		this.sysProperty = property;
		synchronized(vtEvents){
			vtEvents.notify();
		}
	}
	
	/**
	 * Add trap message (NMSAlarmEventImpl) which means device connected/disconnected.
	 */
	public void addTrapEvent(NMSAlarmEventImpl[] events, boolean isCleared){
		
		// Each event yields at most one trap message; events whose agent is not among the broker's
		// polled agents are skipped.
		for(NMSAlarmEventImpl event : events){
			NMSAgentImpl agent_impl = ServerFrame.getBorker().getPolledAgent(event.agentDbId);
			if (agent_impl == null)
				continue;

			String msg		= null;
			int msg_type	= EVENT_UNKNOWN;
			
			// Only message id 1 maps to a trap; for any other id msg stays null and nothing is
			// queued. isCleared picks the text, e.g. a cleared alarm becomes "Device connected.".
			switch(event.getMessageId()){
				// device connected/disconnected
			case 1:
				msg_type = EVENT_TRAP_DEVICE_DISCONNECT;
				msg		= (isCleared ? "Device connected." : "Device disconnected.");
				break;
			}
			
			if (msg != null){
				synchronized(vtEvents){
					vtEvents.add(new EventTrapMessage(msg_type, agent_impl, msg));
					vtEvents.notify();
				}
			}
		}
	}
	
	/**
	 * Add trap message (TrapEvent) received from outside device.
	 */
	public void addTrapEvent(NMSAgentImpl agent_impl, TrapEvent event){

		// these device types are not forwarded
		switch(agent_impl.deviceType){
		// Traps from agents of device type 0 or 31 are dropped here, before queuing.
		case 0:
		case 31:
			return;
		}
		
		synchronized(vtEvents){
			vtEvents.add(new EventTrapMessage(agent_impl, event));	// forward trap message
			vtEvents.notify();
		}
	}
	
	/**
	 * Add syslog message.
	 */
	public void addSysLogEvent(String msg, int type){
		// type should be EVENT_SYSLOG_USERLOG or EVENT_SYSLOG_ACTIONLOG; sendSysLog sends any
		// other value unfiltered with facility and severity 0.
		EventSysLogMessage event = new EventSysLogMessage();
		event.type		= type;
		event.message	= msg;
		
		synchronized(vtEvents){
			vtEvents.add(event);
			vtEvents.notify();
		}
	}
	
	/**
	 * Send SNMP trap message.
	 */
	private void sendTrap(EventTrapMessage event){
		
		// Each flag is true for any value other than "0"; all seven properties are read before the
		// enable check, so they must all be present and trapPort must be numeric even when traps
		// are off.
		boolean isTrapEnable		= ((sysProperty.getProperty("trapEnable").equals("0") == false) ? true : false);
		boolean isDeviceName		= ((sysProperty.getProperty("trapDeviceName").equals("0") == false) ? true : false);
		boolean isForwarding 		= ((sysProperty.getProperty("trapForwarding").equals("0") == false) ? true : false);
		boolean isDeviceDisconnect	= ((sysProperty.getProperty("trapDeviceDisconnect").equals("0") == false) ? true : false);
		String receiver				= sysProperty.getProperty("trapReceiverIP");
		int port					= Integer.parseInt(sysProperty.getProperty("trapPort"));
		String community			= sysProperty.getProperty("trapCommunity");
		
		if (isTrapEnable == false)
			return;
		
		// Each trap kind has its own switch: forwarded traps need trapForwarding,
		// connect/disconnect traps need trapDeviceDisconnect.
		if (event.type == EVENT_TRAP_FORWARDING && isForwarding == false)
			return;
		if (event.type == EVENT_TRAP_DEVICE_DISCONNECT && isDeviceDisconnect == false)
			return;
		
		String enterprise		= event.enterprise;
		String agentAddress		= event.agentHost;
		int gtype				= event.getnericType;
		int stype				= event.specificType;
		long timestamp			= event.uptime;
		// Used only to turn the enterprise OID string into an SnmpOID for the PDU.
		MibOperations mib_opt	= new SnmpTarget().getMibOperations();
		
		// A new API and session are created for each trap and closed at the end, so no SNMP
		// resources are kept between events.
		SnmpAPI api 		= new SnmpAPI();
		SnmpSession sess 	= new SnmpSession(api);
		sess.setProtocolOptions(new UDPProtocolOptions(receiver, port));
		sess.setCommunity(community);
		SnmpPDU pdu = new SnmpPDU();
		pdu.setCommand((byte) -92);	// SNMPv1 trap PDU
		
		try{
			pdu.setEnterprise(mib_opt.getSnmpOID(enterprise));
			pdu.setAgentAddress(InetAddress.getByName(agentAddress));
			pdu.setTrapType(gtype);
			pdu.setSpecificType(stype);
			pdu.setUpTime(timestamp);
			
			// With trapDeviceName on, every string varbind is rewritten as the encoded agent name,
			// a comma and a space, then the text, e.g. "Device disconnected." becomes "<encoded
			// name>, Device disconnected."; non-string varbinds are added unchanged.
			for(SnmpVarBind varbind : event.vtVarbinds){
				if (varbind.getVariable() instanceof SnmpString){
					String msg = varbind.getVariable().toString();
					if (isDeviceName){
						msg = new StringBuilder().append(Encoder.encodeUnicode(event.agentName)).append(", ").append(msg).toString();
						varbind.setVariable(new SnmpString(msg));
					}
				}
					
				pdu.addVariableBinding(varbind);
			}
			
			// The session opens only after the PDU is fully built; any failure in building or
			// sending is printed and that trap is lost, but the session and API are still closed
			// below.
			sess.open();
			sess.send(pdu);
		}catch(Exception e){
			e.printStackTrace();
		}
		sess.close();
		api.close();
	}
	
	/**
	 * Send SysLog message.
	 */
	private void sendSysLog(EventSysLogMessage event){
		
		// As in sendTrap, every setting is parsed before the enable check, so the port, facility
		// and severity properties must all hold integers.
		boolean isSysLogEnable	= ((sysProperty.getProperty("syslogEnable").equals("0") == false) ? true : false);
		String server			= sysProperty.getProperty("syslogAddress");
		int port				= Integer.parseInt(sysProperty.getProperty("syslogPort"));
		boolean isUserLog		= ((sysProperty.getProperty("syslogUserLog").equals("0") == false) ? true : false);
		boolean isActionLog		= ((sysProperty.getProperty("syslogActionLog").equals("0") == false) ? true : false);
		int fac_user			= Integer.parseInt(sysProperty.getProperty("syslogFacUser"));
		int fac_action			= Integer.parseInt(sysProperty.getProperty("syslogFacAction"));
		int sev_user			= Integer.parseInt(sysProperty.getProperty("syslogSevUser"));
		int sev_action			= Integer.parseInt(sysProperty.getProperty("syslogSevAction"));
		
		if (isSysLogEnable == false)
			return;
		
		if (event.type == EVENT_SYSLOG_USERLOG && isUserLog == false)
			return;
		if (event.type == EVENT_SYSLOG_ACTIONLOG && isActionLog == false)
			return;
		
		int facility	= 0;
		int severity	= 0;
		
		// Picks the facility and severity configured for the event's kind; e.g. an action log
		// event with syslogFacAction 16 and syslogSevAction 6 is sent with facility 16 and
		// severity 6.
		switch(event.type){
		case EVENT_SYSLOG_USERLOG:
			facility = fac_user;
			severity = sev_user;
			break;
		case EVENT_SYSLOG_ACTIONLOG:
			facility = fac_action;
			severity = sev_action;
		}
		
		try{
			// A fresh Syslog sender is built for each message, and the text is passed through
			// Encoder.encodeUnicode before going to the configured server and port.
			Syslog syslog 		= new Syslog("EMS", 2);
			String msg			= Encoder.encodeUnicode(event.message);
			syslog.syslog(InetAddress.getByName(server), port, facility, severity, msg);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * SNMP Trap message data include from trap.
	 */
	private class EventTrapMessage{
		private int type			= EVENT_UNKNOWN;
		
		private String agentName;
		private String enterprise;
		private String agentHost;
		private int getnericType;
		private int specificType;
		private long uptime;
		
		private Vector<SnmpVarBind> vtVarbinds;
		
		/**
		 * Base constructor run first by both others: it sets generic type 6, specific type 0 and
		 * an enterprise OID chosen by MakeVersion.VERSION; the forwarding constructor then
		 * overwrites all of these from the received trap.
		 */
		private EventTrapMessage(){
			getnericType	= 6;	// enterprise specific
			specificType	= 0;
			
			if (MakeVersion.VERSION == 4)
				enterprise	= ".1.3.6.1.4.1.7840";	
			else
				enterprise	= ".1.3.6.1.4.1.4756";	
		}
		
		/**
		 * Builds a locally generated trap: uptime stays 0 and the single varbind pairs the
		 * enterprise OID with the message text.
		 */
		private EventTrapMessage(int type, NMSAgentImpl agent, String msg){
			this();
			
			this.type		= type;
			this.agentName	= agent.name;
			this.agentHost	= agent.ipAddress;
			
			vtVarbinds		= new Vector<SnmpVarBind>();
			vtVarbinds.add(new SnmpVarBind(new SnmpOID(enterprise), new SnmpString(msg)));
		}
		
		private EventTrapMessage(NMSAgentImpl agent, TrapEvent event){
			this();
			
			this.type		= EVENT_TRAP_FORWARDING;
			this.agentName	= agent.name;
			this.enterprise	= event.getEnterprise();
			this.agentHost	= event.getRemoteHost();
			this.getnericType	= event.getTrapType();
			this.specificType	= event.getSpecificType();
			this.uptime			= event.getUpTime();
			
			vtVarbinds		= new Vector<SnmpVarBind>();
			// Copies references to each varbind of the received trap, in order, into this
			// message's own vector.
			Iterator it		= event.getTrapPDU().getVariableBindings().iterator();
			while(it.hasNext())
				vtVarbinds.add((SnmpVarBind)it.next());
		}
	}
	
	/**
	 * SysLog message data include from syslog.
	 */
	private class EventSysLogMessage{
		private int type				= EVENT_UNKNOWN;
		private String message;
	}
}
