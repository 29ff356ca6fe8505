/*
 * Queues outgoing SNMP trap and syslog notifications and sends them from a background daemon
 * thread. Producers call addTrapEvent or addSysLogEvent, which wrap the data in a private message
 * object, append it to the shared synchronized list and notify the waiting thread. runTask blocks
 * on that list until something arrives or the thread is disabled, then drains it in arrival order,
 * passing each message to sendTrap or sendSysLog. Both senders read their settings from the
 * Properties given by updateProperty, so that call must happen before the first event is
 * processed.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.beans.TrapEvent;
import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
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

public class EventSender extends DaemonThread {

	private final static int EVENT_UNKNOWN = -1;

	private final static int EVENT_TRAP_FORWARDING = 1;
	private final static int EVENT_TRAP_DEVICE_DISCONNECT = 2;

	public final static int EVENT_SYSLOG_USERLOG = 3;
	public final static int EVENT_SYSLOG_ACTIONLOG = 4;

	private Properties sysProperty;
	/**
	 * Shared FIFO of EventTrapMessage and EventSysLogMessage objects; it is also the monitor used
	 * for wait and notify between producers and runTask.
	 */
	private List<Object> vtEvents = Collections.synchronizedList(new Vector<Object>());

	public EventSender() {

		super(SysParam.ThreadConfig.THREAD_EventSender);
	}

	/**
	 * One pass of the daemon loop: wait for work, then send everything queued.
	 */
	protected void runTask() {

		synchronized (this.vtEvents) {
			try {
				// The loop guards against spurious wakeups; a notify from updateProperty with an
				// empty queue just loops back into wait, while a disabled thread falls through.
				while (this.vtEvents.isEmpty() && this.isThreadEnabled) {
					this.vtEvents.wait();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Draining happens outside the lock so producers can keep adding during a slow network
		// send; items added meanwhile are picked up by this same loop.
		while (!this.vtEvents.isEmpty()) {
			Object event = this.vtEvents.get(0);
			this.vtEvents.remove(event);

			if (event instanceof EventTrapMessage) {
				sendTrap((EventTrapMessage) event);
			} else if (event instanceof EventSysLogMessage) {
				sendSysLog((EventSysLogMessage) event);
			}
		}
	}

	/**
	 * Wakes the thread blocked in runTask so it can recheck isThreadEnabled after the base class
	 * stops it.
	 */
	public void stopThread() {

		super.stopThread();

		synchronized (this.vtEvents) {
			this.vtEvents.notify();
		}
	}

	public void updateProperty(Properties property) {

		// Replaces the settings that sendTrap and sendSysLog read on their next message.
		this.sysProperty = property;

		synchronized (this.vtEvents) {
			this.vtEvents.notify();
		}
	}

	/**
	 * Only agents the broker still polls and message id 1 produce a trap, whose text depends on
	 * isCleared; every other alarm is dropped.
	 */
	public void addTrapEvent(NMSAlarmEventImpl[] alarmEvents, boolean isCleared) {

		for (NMSAlarmEventImpl alarmEvent : alarmEvents) {
			NMSAgentImpl agent = ServerFrame.getBorker().getPolledAgent(alarmEvent.agentDbId);
			if (agent != null) {
				String trapDescription = null;
				int trapType = EVENT_UNKNOWN;
				switch (alarmEvent.getMessageId()) {
				case 1:
					trapType = EVENT_TRAP_DEVICE_DISCONNECT;
					trapDescription = isCleared ? "Device connected." : "Device disconnected.";
					break;

				default:
					break;
				}

				if (trapDescription != null) {
					EventTrapMessage trapMessage = new EventTrapMessage();
					trapMessage.type = trapType;
					trapMessage.agentName = agent.name;
					trapMessage.agentHost = agent.ipAddress;
					trapMessage.objectValue = trapDescription;

					this.vtEvents.add(trapMessage);

					synchronized (this.vtEvents) {
						this.vtEvents.notify();
					}
				}
			}
		}
	}

	/**
	 * Forwards a received trap, keeping its enterprise, remote host, generic and specific types,
	 * uptime and first variable.
	 */
	public void addTrapEvent(NMSAgentImpl agent, TrapEvent trapEvent) {

		switch (agent.deviceType) {
		case 0:
		case 31:
			return;    // traps of these device types are not forwarded
		}

		// Stays null unless the trap's first OID resolves to a leaf in the agent's MIB module; any
		// lookup failure falls back to the message's default OID.
		String objectOID = null;
		try {

			SnmpTarget snmpTarget = new SnmpTarget();
			String moduleName = snmpTarget.getMibOperations().getModuleNameDefinition(agent.getMibFile().getPath());
			MibModule module = snmpTarget.getMibOperations().getMibModule(moduleName);
			MibNode mibNode = module.getMibNode(trapEvent.getObjectID(0));
			if (mibNode != null && mibNode.isLeaf()) {
				objectOID = trapEvent.getObjectID(0);
			}
		} catch (Exception e) {
			// keep the default object OID
		}

		EventTrapMessage trapMessage = new EventTrapMessage();
		trapMessage.type = EVENT_TRAP_FORWARDING;
		trapMessage.agentName = agent.name;
		trapMessage.enterprise = trapEvent.getEnterprise();
		trapMessage.agentHost = trapEvent.getRemoteHost();
		trapMessage.getnericType = trapEvent.getTrapType();
		trapMessage.specificType = trapEvent.getSpecificType();
		trapMessage.uptime = trapEvent.getUpTime();
		if (objectOID != null) {
			trapMessage.objectOID = objectOID;
		}
		trapMessage.objectValue = trapEvent.getVariable(0);

		synchronized (this.vtEvents) {
			this.vtEvents.add(trapMessage);
			this.vtEvents.notify();
		}
	}

	/**
	 * Values other than EVENT_SYSLOG_USERLOG or EVENT_SYSLOG_ACTIONLOG pass the filters in
	 * sendSysLog and are sent with facility and severity 0.
	 */
	public void addSysLogEvent(String log, int type) {

		EventSysLogMessage sysLogMessage = new EventSysLogMessage();
		sysLogMessage.type = type;
		sysLogMessage.message = log;

		synchronized (this.vtEvents) {
			this.vtEvents.add(sysLogMessage);
			this.vtEvents.notify();
		}
	}

	private void sendTrap(EventTrapMessage message) {

		// Each flag is the string "0" for off and any other value for on; every key read here must
		// be present and the port must parse, or the call throws before anything is sent.
		boolean enable = !this.sysProperty.getProperty("trapEnable").equals("0");
		boolean appendHost = !this.sysProperty.getProperty("trapDeviceName").equals("0");
		boolean forwardingEvent = !this.sysProperty.getProperty("trapForwarding").equals("0");
		boolean disconnectEvent = !this.sysProperty.getProperty("trapDeviceDisconnect").equals("0");
		String host = this.sysProperty.getProperty("trapReceiverIP");
		int port = Integer.parseInt(this.sysProperty.getProperty("trapPort"));
		String community = this.sysProperty.getProperty("trapCommunity");

		// check enable
		if (!enable) {
			return;
		}
		// check forwarding event
		if (message.type == EVENT_TRAP_FORWARDING && !forwardingEvent) {
			return;
		}
		// check disconnect event
		if (message.type == EVENT_TRAP_DEVICE_DISCONNECT && !disconnectEvent) {
			return;
		}

		SnmpTarget target = new SnmpTarget();

		String enterprise = message.enterprise;
		String agentHost = message.agentHost;
		int getnericType = message.getnericType;
		int specificType = message.specificType;
		long uptime = message.uptime;

		String objectValue = message.objectValue;
		// With trapDeviceName on, a disconnect on agent "sw1" is sent as "sw1, Device
		// disconnected.".
		if (appendHost) {
			objectValue = message.agentName + ", " + objectValue;
		}

		// The single varbind pairs the message OID with the encoded text value.
		String[] objectOIDs = { message.objectOID };
		String[] objectVariables = { Encoder.encodeUnicode(objectValue) };

		target.setTargetHost(host);
		target.setTargetPort(port);
		target.setCommunity(community);
		target.setObjectIDList(objectOIDs);
		try {
			// Send failures are only printed, so a lost trap is not retried.
			target.snmpSendTrap(enterprise, agentHost, getnericType, specificType, uptime, objectVariables);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sendSysLog(EventSysLogMessage message) {
		// Uses the same on/off convention as sendTrap; the port, facilities and severities for
		// both log kinds are parsed up front, even when syslog is disabled.
		boolean enable = !this.sysProperty.getProperty("syslogEnable").equals("0");
		String host = this.sysProperty.getProperty("syslogAddress");
		int port = Integer.parseInt(this.sysProperty.getProperty("syslogPort"));
		boolean userLogEvent = !this.sysProperty.getProperty("syslogUserLog").equals("0");
		boolean actionLogEvent = !this.sysProperty.getProperty("syslogActionLog").equals("0");
		int userLogFacility = Integer.parseInt(this.sysProperty.getProperty("syslogFacUser"));
		int actionLogFacility = Integer.parseInt(this.sysProperty.getProperty("syslogFacAction"));
		int userLogSeverity = Integer.parseInt(this.sysProperty.getProperty("syslogSevUser"));
		int actionLogSeverity = Integer.parseInt(this.sysProperty.getProperty("syslogSevAction"));

		// check enable
		if (!enable) {
			return;
		}
		// check user log event
		if (message.type == EVENT_SYSLOG_USERLOG && !userLogEvent) {
			return;
		}
		// check action log event
		if (message.type == EVENT_SYSLOG_ACTIONLOG && !actionLogEvent) {
			return;
		}

		// retrieve the facility and severity
		int facility = 0;
		int severity = 0;
		switch (message.type) {
		case EVENT_SYSLOG_USERLOG:
			facility = userLogFacility;
			severity = userLogSeverity;
			break;
		case EVENT_SYSLOG_ACTIONLOG:
			facility = actionLogFacility;
			severity = actionLogSeverity;
			break;
		}

		try {
			// A new Syslog instance is created for each message, and the text is encoded with
			// Encoder.encodeUnicode before it goes to the configured host and port.
			Syslog syslog = new Syslog("EMS", 2);

			String strMsg = Encoder.encodeUnicode(message.message);
			syslog.syslog(InetAddress.getByName(host), port, facility, severity, strMsg);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the forwarding path overwrites enterprise, types and uptime; traps built from alarms
	 * keep these defaults and an uptime of 0.
	 */
	private class EventTrapMessage {

		private int type = EVENT_UNKNOWN;

		private String agentName;

		private String objectOID = ".1.3.6.1.2.1.1.1";
		private String objectValue;

		private String enterprise = MakeVersion.VERSION == 4 ? ".1.3.6.1.4.1.7840" : ".1.3.6.1.4.1.4756";
		private String agentHost;
		private int getnericType = 6;
		private int specificType = 0;
		private long uptime;

	}

	/**
	 * Carries the caller's log kind and text to sendSysLog, which picks facility and severity from
	 * the kind.
	 */
	private class EventSysLogMessage {

		private int type = EVENT_UNKNOWN;
		private String message;
	}
}
