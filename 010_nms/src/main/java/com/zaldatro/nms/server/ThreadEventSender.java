/*
 * Collects outgoing notifications in a shared synchronized list and delivers them from runTask, so
 * producers never wait on network sends. addTrapEvent builds an internal TrapEvent from alarm
 * events or from a received SNMP trap to forward. addSysLogEvent wraps login, logout and
 * configuration messages. Each adder appends under the list's lock and notifies runTask, which
 * drains the list in insertion order through sendTrap or sendSysLog; both read switches,
 * destinations and levels from the Properties last passed to updateProperty, so that call must
 * come before the first event is handled.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpVar;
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

public class ThreadEventSender extends DaemonThread {
	
	/**
	 * sendTrap checks EVENT_TRAP_FORWARDING against trapForwarding and
	 * EVENT_TRAP_DEVICE_DISCONNECT against trapDeviceDisconnect; EVENT_UNKNOWN is only a default
	 * and neither switch filters it.
	 */
	private static final int EVENT_UNKNOWN = -1;
	private static final int EVENT_TRAP_FORWARDING = 1;
	private static final int EVENT_TRAP_DEVICE_DISCONNECT = 2;
						
	/**
	 * Public so callers can pass them as the type argument of addSysLogEvent; sendSysLog maps each
	 * one to its own enable, facility and severity keys.
	 */
	public static final int EVENT_SYSLOG_LOGIN = 3;
	public static final int EVENT_SYSLOG_LOGOUT = 4;
	public static final int EVENT_SYSLOG_CONFIGPARAM = 5;
	
	/**
	 * Replaced wholesale by updateProperty and read on every send, so a new configuration applies
	 * from the next event on.
	 */
	private Properties sysProperty;
	
	/**
	 * Queue of TrapEvent and SysLogEvent objects that also serves as the monitor producers notify
	 * and runTask waits on.
	 */
	private List<Object> vtEvents = Collections.synchronizedList(new Vector<Object>());
	
	public ThreadEventSender() {
		super(SysParam.ThreadConfig.THREAD_EventSender);
	}
	
	protected void runTask() {
		synchronized(vtEvents) {
			try {
				// The condition is re-checked after each wake-up, so a notify with nothing queued,
				// as from updateProperty, puts the thread back to sleep; the wait ends only once
				// an event is queued or isThreadEnabled is false.
				while(vtEvents.isEmpty() && isThreadEnabled) {
					vtEvents.wait();
				}
			} catch(InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		// Draining happens outside the lock so producers can keep adding while sends run; each get
		// and remove is still synchronized by the list wrapper, and remove takes out the head
		// because the event classes keep identity equality.
		while(!vtEvents.isEmpty()) {
			Object event = vtEvents.get(0);
			vtEvents.remove(event);
			
			// Objects of any other class are dropped without sending.
			if(event instanceof TrapEvent) {
				sendTrap((TrapEvent)event);
			} else if(event instanceof SysLogEvent) {
				sendSysLog((SysLogEvent)event);
			}
		}
	}

	public void stopThread() {
		super.stopThread();
		
		synchronized(vtEvents) {
			vtEvents.notify();
		}
	}

	public void updateProperty(Properties property) {
		sysProperty = property;
		
		synchronized(vtEvents) {
			vtEvents.notify();
		}
	}

	public void addTrapEvent(NMSAlarmEventImpl[] events, boolean isCleared) {
		for(NMSAlarmEventImpl event : events) {
			// Alarms for agents that getPolledAgent does not return are skipped.
			NMSAgentImpl agent = ServerFrame.getBorker().getPolledAgent(event.agentDbId);
			if(agent != null) {
				String msg = null;
				int msgType = EVENT_UNKNOWN;
				
				// Only message id 1 yields a trap; any other id leaves msg null and nothing is
				// queued. isCleared picks the wording, e.g. a cleared alarm gives "Device
				// connected.".
				switch(event.getMessageId()) {
				case 1: // device connection
					msgType = EVENT_TRAP_DEVICE_DISCONNECT;
					msg = isCleared ? "Device connected." : "Device disconnected.";
					break;
				}
				
				if(msg != null) {
					synchronized(vtEvents) {
						vtEvents.add(new TrapEvent(msgType, agent, msg));
						vtEvents.notify();
					}
				}
			}
		}
	}
	
	public void addTrapEvent(NMSAgentImpl agent, com.adventnet.snmp.beans.TrapEvent trapEvent) {
		synchronized(vtEvents) {
			vtEvents.add(new TrapEvent(agent, trapEvent));
			vtEvents.notify();
		}
	}
	
	public void addSysLogEvent(String msg, int type) {
		SysLogEvent message = new SysLogEvent();
		message.type = type;
		message.message = msg;
		
		synchronized(vtEvents) {
			vtEvents.add(message);
			vtEvents.notify();
		}		
	}
	
	private void sendTrap(TrapEvent event) {
		// A switch is off only when its value is exactly "0"; values are not defaulted, so every
		// key read here must be present and trapPort must be numeric.
		boolean enable = !sysProperty.getProperty("trapEnable").equals("0");
		boolean deviceName = !sysProperty.getProperty("trapDeviceName").equals("0");
		boolean forwarding = !sysProperty.getProperty("trapForwarding").equals("0");
		boolean disconnect = !sysProperty.getProperty("trapDeviceDisconnect").equals("0");
		String ipaddr = sysProperty.getProperty("trapReceiverIP");
		int port = Integer.parseInt(sysProperty.getProperty("trapPort"));
		String community = sysProperty.getProperty("trapCommunity");

		// Turning off trapEnable suppresses every trap; the other two switches suppress only their
		// own event type.
		if(!enable || (event.type == EVENT_TRAP_FORWARDING && !forwarding) || (event.type == EVENT_TRAP_DEVICE_DISCONNECT && !disconnect)) {
			return;
		}
		
		SnmpAPI api = new SnmpAPI();
		SnmpSession session = new SnmpSession(api);
		session.setProtocolOptions(new UDPProtocolOptions(ipaddr, port));
		session.setCommunity(community);
		
		SnmpPDU pdu = new SnmpPDU();		
		try {
			// Alarm-built events keep version 0, so they take the first branch with the default
			// enterprise and generic type.
			switch(event.version) {
			case 0: // SNMPv1 trap
				pdu.setCommand((byte) -92);
				pdu.setVersion(event.version);
				pdu.setEnterprise(new SnmpOID(event.enterprise));
				pdu.setAgentAddress(InetAddress.getByName(event.agentHost));
				pdu.setTrapType(event.genericType);
				pdu.setSpecificType(event.specificType);
				pdu.setUpTime(event.uptime);

				for(SnmpVarBind varbind : event.vtVarbinds) {
					pdu.addVariableBinding(varbind);
				}
								
				// Example: an alarm event carries one string varbind, so with trapDeviceName on,
				// agent "sw1" turns "Device disconnected." into "sw1, Device disconnected.". A
				// forwarded trap with no varbinds gets one holding only the name; a non-string
				// first varbind is left as is. setVariable changes the varbind object the queued
				// event also holds.
				if(deviceName) {
					String name = Encoder.encodeUnicode(event.agentName);
					if(pdu.getVariableBindings().size() == 0) {
						pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(event.enterprise), new SnmpString(name)));
					} else {
						SnmpVarBind varbind = pdu.getVariableBinding(0);
						SnmpVar var = varbind.getVariable();
						if(var instanceof SnmpString) {
							String value = name + ", " + var.toString();
							varbind.setVariable(new SnmpString(value));
						}
					}
				}
				break;
				
			case 1: // SNMPv2c trap
				pdu.setCommand((byte) -89);
				pdu.setVersion(event.version);
				pdu.setAgentAddress(InetAddress.getByName(event.agentHost));
				
				for(SnmpVarBind varbind : event.vtVarbinds) {
					pdu.addVariableBinding(varbind);
				}

				// Here the name goes into an extra varbind rather than being merged into an
				// existing one.
				if(deviceName) {
					String name = Encoder.encodeUnicode(event.agentName);
					pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.2.1.1.5.0"), new SnmpString(name)));
				}
				break;
				
			default: // other versions are not forwarded
				return;
			}

			// The session opens only after the PDU is built, so a failed address lookup skips
			// sending, and the close calls after the catch still release the session when send
			// throws.
			session.open();
			session.send(pdu);
		} catch(Exception e) {
			e.printStackTrace();
		}
						
		session.close();
		api.close();
	}

	private void sendSysLog(SysLogEvent message) {
		// All syslog keys, facility and severity included, must be present and numeric, since they
		// are parsed before the type is checked.
		boolean isSysLogEnable = !sysProperty.getProperty("syslogEnable").equals("0");
		if(!isSysLogEnable) { //don't send log
			return;
		}
		
		String serverIp = sysProperty.getProperty("syslogAddress");
		int port = Integer.parseInt(sysProperty.getProperty("syslogPort"));

		boolean isLogin = !sysProperty.getProperty("syslogLogin").equals("0");
		boolean isLogout = !sysProperty.getProperty("syslogLogout").equals("0");
		boolean isConfigParam = !sysProperty.getProperty("syslogConfigParam").equals("0");

		int facLogin = Integer.parseInt(sysProperty.getProperty("syslogFacLogin"));
		int facLogout = Integer.parseInt(sysProperty.getProperty("syslogFacLogout"));
		int facConfigParam = Integer.parseInt(sysProperty.getProperty("syslogFacConfigParam"));

		int sevLogin = Integer.parseInt(sysProperty.getProperty("syslogSevLogin"));
		int sevLogout = Integer.parseInt(sysProperty.getProperty("syslogSevLogout"));
		int sevConfigParam = Integer.parseInt(sysProperty.getProperty("syslogSevConfigParam"));

		// A type outside the three constants matches no case and is sent with facility 0 and
		// severity 0.
		int fac = 0, sev = 0;
		switch(message.type) {
		case EVENT_SYSLOG_LOGIN:
			if(!isLogin) { //don't send log
				return;
			}
			
			fac = facLogin;
			sev = sevLogin;
			break;

		case EVENT_SYSLOG_LOGOUT:
			if(!isLogout) { //don't send log
				return;
			}
			
			fac = facLogout;
			sev = sevLogout;
			break;
			
		case EVENT_SYSLOG_CONFIGPARAM:
			if(!isConfigParam) { //don't send log
				return;
			}
			
			fac = facConfigParam;
			sev = sevConfigParam;
			break;
		}
			
		try {
			Syslog syslog = new Syslog("EMS", 2);
			// The message text, like the agent name in sendTrap, passes through
			// Encoder.encodeUnicode before being sent.
			String msg = Encoder.encodeUnicode(message.message);
			syslog.syslog(InetAddress.getByName(serverIp), port, fac, sev, msg);
		} catch(Exception e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Snapshot of one trap to send; alarm-built events keep the enterprise and genericType
	 * defaults, while forwarded version 0 events overwrite them.
	 */
	private class TrapEvent {
		private int type = EVENT_UNKNOWN;
		private String agentName;

		private int version;
		private String enterprise = ".1.3.6.1.4.1.4756";
		private String agentHost;		
		private int genericType = 6;
		private int specificType;
		private long uptime;
		private Vector<SnmpVarBind> vtVarbinds;
		
		private TrapEvent() {
			// MakeVersion.VERSION 4 selects a different default enterprise OID.
			if(MakeVersion.VERSION == 4) {
				enterprise = ".1.3.6.1.4.1.7840";
			}
		}
		
		private TrapEvent(int type, NMSAgentImpl agent, String message) {
			this();
			
			this.type = type;
			agentName = agent.name;
			agentHost = agent.ipAddress;
			
			vtVarbinds = new Vector<SnmpVarBind>();
			vtVarbinds.add(new SnmpVarBind(new SnmpOID(enterprise), new SnmpString(message)));
		}
		
		private TrapEvent(NMSAgentImpl agent, com.adventnet.snmp.beans.TrapEvent trapEvent) {
			this();
			
			type = EVENT_TRAP_FORWARDING;
			agentName = agent.name;
			version = trapEvent.getVersion();
			agentHost = trapEvent.getRemoteHost();
			
			// For version 0 the enterprise is resolved through the MIB to its numbered form,
			// falling back to the raw string when no node is found; other versions keep the
			// default, which the version 1 branch of sendTrap does not use.
			if(version == 0) {
				SnmpTarget target = new SnmpTarget();
				MibNode node = target.getMibOperations().getMibNode(trapEvent.getEnterprise());
				enterprise = node == null ? trapEvent.getEnterprise() : node.getNumberedOIDString();

				genericType = trapEvent.getTrapType();
				specificType = trapEvent.getSpecificType();
				uptime = trapEvent.getUpTime();
			}
			
			vtVarbinds = new Vector<SnmpVarBind>();
			// Varbinds are gathered into a new Vector, so the queued event keeps its own list
			// apart from the received PDU's.
			for(Object varbind : trapEvent.getTrapPDU().getVariableBindings()) {
				vtVarbinds.add((SnmpVarBind)varbind);
			}
		}
	}
	
	/**
	 * type holds the value given to addSysLogEvent, normally one of the EVENT_SYSLOG constants.
	 */
	private class SysLogEvent {
		private int type = EVENT_UNKNOWN;
		private String message;
	}
}
