/*
 * Queues outgoing SNMP traps and syslog messages from caller threads and sends them from one
 * background worker. Each add method checks broker config flags, builds a complete event (a trap
 * PDU, or a facility, severity and message triple), appends it to the shared lsEvents list and
 * then notifies on it. runTask blocks on that list until an event arrives or the thread is
 * disabled. It then drains the list in insertion order and dispatches each event by its class to
 * sendTrap or sendSysLog. Receiver addresses, ports and the community are read from config at send
 * time, not at queue time.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpTimeticks;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.TimeFormatter;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.ice.syslog.Syslog;

public class ThreadEventSender extends DaemonThread{
	/**
	 * Queued syslog request whose facility and severity were already resolved from config when it
	 * was built.
	 */
	private class SysLogEvent
	{
		private int facility;
		private int severity;
		private String message;
		public SysLogEvent(int facility, int severity, String message)
		{
			this.facility = facility;
			this.severity = severity;
			this.message = message;
		}
	}
	
	/**
	 * Queued trap whose PDU was fully built by an add method and is sent as is.
	 */
	private class TrapEvent
	{
		private SnmpPDU pdu;
		public TrapEvent(SnmpPDU pdu)
		{
			this.pdu = pdu;
		}
	}
	
	/**
	 * Queue shared by the caller threads and the worker. Collections.synchronizedList locks on the
	 * wrapper itself, so the explicit synchronized(lsEvents) blocks use the same lock as the
	 * list's own methods. wait and notify need that monitor to be held.
	 */
	private final List<Object> lsEvents = Collections.synchronizedList(new ArrayList<Object>());

	public ThreadEventSender() {
		super(SysParam.ThreadConfig.THREAD_EventSender);
	}
	
	protected void runTask() {
		synchronized(lsEvents)
		{
			try {
				// The wait ends when an add method queues an event or when stopThread notifies
				// after disabling the thread. The loop rechecks the condition, so a wakeup with
				// nothing queued while still enabled goes back to waiting.
				while(lsEvents.isEmpty() && isThreadEnabled)
					lsEvents.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		// Items are removed one at a time outside the lock, so producers can keep adding while a
		// slow send runs. remove(event) drops that exact instance because the event classes use
		// identity equality. An object that is neither event class is discarded without any
		// action.
		while(!lsEvents.isEmpty())
		{
			Object event = lsEvents.get(0);
			lsEvents.remove(event);
			
			if(event instanceof TrapEvent)
				sendTrap((TrapEvent)event);
			else if(event instanceof SysLogEvent)
				sendSysLog((SysLogEvent)event);
		}
	}
	
	public void stopThread()
	{
		super.stopThread();
		
		// Runs after super.stopThread, so a worker blocked in wait wakes up and rechecks
		// isThreadEnabled.
		synchronized(lsEvents)
		{
			lsEvents.notify();
		}
	}
	
	
	/**
	 * addTrapEvent(agent, Type) acts only on the connect and disconnect values. addSysLogEvent
	 * maps the three syslog values to their facility and severity settings.
	 */
	public enum Type
	{
		TRAP_FORWARDING,
		TRAP_DEVICE_CONNECT,
		TRAP_DEVICE_DISCONNECT,
		TRAP_DEVICE_ALARM,
		
		SYSLOG_LOGIN,
		SYSLOG_LOGOUT,
		SYSLOG_CONFIGPARAM
	}
	
	
	/**
	 * Forwards a trap received from a device, but only when both trapEnable and trapForwarding are
	 * on. Versions other than 0 and 1 are dropped. The copy keeps the original varbinds and
	 * appends the EMS time, plus the device name when trapDeviceName is on, so a trap with 3
	 * varbinds goes out with 4 or 5.
	 */
	public void addTrapEvent(NMSAgentImpl agent, SnmpPDU pdu)
	{
		boolean enable = ServerFrame.getBroker().isConfigEnabled("trapEnable");
		boolean deviceName = ServerFrame.getBroker().isConfigEnabled("trapDeviceName");
		boolean forwarding = ServerFrame.getBroker().isConfigEnabled("trapForwarding");
		if(!enable || !forwarding)
			return;
		
	    // SNMP trap oid
		String oidEmsTime = NMSAgentImpl.MIBROOT_EMS + ".990.1.0";
		String oidDeviceName = NMSAgentImpl.MIBROOT_EMS + ".990.3.0";
        
		int version = pdu.getVersion();
		SnmpPDU data = new SnmpPDU();
		// version 0 is SNMPv1, version 1 is SNMPv2c
		if(version == 0)
		{
        	// SNMPv1 traps carry their header in PDU fields rather than in varbinds, so
        	// enterprise, agent address, generic and specific type, and uptime are copied over.
        	data.setCommand((byte) -92);
        	data.setVersion(version);
        	data.setEnterprise(pdu.getEnterprise());
	        data.setAgentAddress(pdu.getAgentAddress());
	        data.setTrapType(pdu.getTrapType());
	        data.setSpecificType(pdu.getSpecificType());
	        data.setUpTime(pdu.getUpTime());
		}
		else if(version == 1)
		{
        	// For v2c the agent address is set to the managed device's configured address. If that
        	// address cannot be resolved, the trap is still queued without it.
        	data.setCommand((byte) -89);
        	data.setVersion(version);
        	try 
        	{
				data.setAgentAddress(InetAddress.getByName(agent.ipAddress));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else
			return;


		for(Object varbind : pdu.getVariableBindings())
		{
			data.addVariableBinding((SnmpVarBind)varbind);
		}

		data.addVariableBinding(new SnmpVarBind(new SnmpOID(oidEmsTime), new SnmpString(TimeFormatter.getCurrentTime())));
		if(deviceName)
			data.addVariableBinding(new SnmpVarBind(new SnmpOID(oidDeviceName), new SnmpString(Encoder.encodeUnicode(agent.name))));		
		
		synchronized(lsEvents)
		{
			lsEvents.add(new TrapEvent(data));
			lsEvents.notify();
		}
	}
	
	/**
	 * Builds a v2c connect or disconnect trap. The single trapDeviceDisconnect flag gates both
	 * kinds, and any other Type returns without queuing anything.
	 */
	public void addTrapEvent(NMSAgentImpl agent, Type type)
	{
		boolean enable = ServerFrame.getBroker().isConfigEnabled("trapEnable");
		boolean deviceName = ServerFrame.getBroker().isConfigEnabled("trapDeviceName");
		boolean deviceDisconnect = ServerFrame.getBroker().isConfigEnabled("trapDeviceDisconnect");
		if(!enable)
			return;
		
		switch(type)
		{
		case TRAP_DEVICE_CONNECT:
		case TRAP_DEVICE_DISCONNECT:
			if(!deviceDisconnect)
				return;
			break;
		default:
			return;
		}
		

	    // SNMP trap oid
        String oidSysUpTime = ".1.3.6.1.2.1.1.3.0";
		String oidSnmpTrapOID = ".1.3.6.1.6.3.1.1.4.1.0";
		String oidEmsTime = NMSAgentImpl.MIBROOT_EMS + ".990.1.0";
		String oidDeviceAddress = NMSAgentImpl.MIBROOT_EMS + ".990.2.0";
		String oidDeviceName = NMSAgentImpl.MIBROOT_EMS + ".990.3.0";
        
        String oidDeviceConnect = NMSAgentImpl.MIBROOT_EMS + ".1000.10";
        String oidDeviceDisconnect = NMSAgentImpl.MIBROOT_EMS + ".1000.11";
        
        String trapOid = null;
        switch(type)
        {
        case TRAP_DEVICE_CONNECT:
        	trapOid = oidDeviceConnect;
        	break;
        case TRAP_DEVICE_DISCONNECT:
        	trapOid = oidDeviceDisconnect;
        	break;
        default:
        	return;
        }
        
		// In the SNMPv2 trap format, sysUpTime.0 and snmpTrapOID.0 must be the first two varbinds,
		// so every later binding has to follow them. The result has 4 varbinds, or 5 when
		// trapDeviceName is on.
		SnmpPDU pdu = new SnmpPDU();
		pdu.setCommand((byte) -89);
		pdu.setVersion(1);
		pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(oidSysUpTime), new SnmpTimeticks(ServerFrame.getBroker().getSysUpTime())));
		pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(oidSnmpTrapOID), new SnmpOID(trapOid)));
		pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(oidEmsTime), new SnmpString(TimeFormatter.getCurrentTime())));
		pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(oidDeviceAddress), new SnmpString(agent.ipAddress)));
		if(deviceName)
			pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(oidDeviceName), new SnmpString(Encoder.encodeUnicode(agent.name))));
		
		synchronized(lsEvents)
		{
			lsEvents.add(new TrapEvent(pdu));
			lsEvents.notify();
		}
	}

	// Only use it when device alarm, regardless of severity(clear/normal)
	public void addTrapEvent(NMSAgentImpl agent, NMSAlarmEventImpl[] alarms, String clearTime)
	{
		// Gated by trapEnable and trapDeviceAlarm. A non-null clearTime turns every alarm into a
		// Cleared report stamped with that time. A null clearTime uses each alarm's own time and
		// severity.
		boolean enable = ServerFrame.getBroker().isConfigEnabled("trapEnable");
		boolean deviceName = ServerFrame.getBroker().isConfigEnabled("trapDeviceName");
		boolean deviceAlarm = ServerFrame.getBroker().isConfigEnabled("trapDeviceAlarm");
		if(!enable || !deviceAlarm)
			return;
		
		
	    // SNMP trap oid
        String oidSysUpTime = ".1.3.6.1.2.1.1.3.0";
		String oidSnmpTrapOID = ".1.3.6.1.6.3.1.1.4.1.0";
		String oidEmsTime = NMSAgentImpl.MIBROOT_EMS + ".990.1.0";
		String oidDeviceAddress = NMSAgentImpl.MIBROOT_EMS + ".990.2.0";
		String oidDeviceName = NMSAgentImpl.MIBROOT_EMS + ".990.3.0";
		String oidAlarmLocation = NMSAgentImpl.MIBROOT_EMS + ".990.4.0";
		String oidAlarmMessage = NMSAgentImpl.MIBROOT_EMS + ".990.5.0";
		String oidAlarmSeverity = NMSAgentImpl.MIBROOT_EMS + ".990.6.0";
        
        String oidDeviceAlarm = NMSAgentImpl.MIBROOT_EMS + ".1000.20";
        
		// All PDUs are built first and then queued together under one lock, so the alarms from one
		// call sit next to each other in the queue. An empty array queues nothing, and after the
		// notify the worker simply waits again.
		ArrayList<TrapEvent> lsTrapEvents = new ArrayList<TrapEvent>();
		for(NMSAlarmEventImpl alarm : alarms)
		{
			String time = clearTime == null ? alarm.time : clearTime;
			
			String severity = null;
			if(clearTime == null)
			{
				// The testing severity is reported under the warning label. The severity field
				// must hold a decimal integer string, or parseInt throws before anything is
				// queued.
				String id = (alarm.severity.equals(NMSAlarmEventImpl.SEVERITY_TESTING.id + ""))
							? (NMSAlarmEventImpl.SEVERITY_WARNING.id + "") : alarm.severity;
				severity = Language.getAlarmSeverity(Integer.parseInt(id));
			}
			else
				severity = "Cleared";
			
			// Each alarm becomes one PDU with 7 varbinds, or 8 when trapDeviceName is on, so 3
			// alarms queue 3 traps.
			SnmpPDU pdu = new SnmpPDU();
			pdu.setCommand((byte) -89);
			pdu.setVersion(1);
			pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(oidSysUpTime), new SnmpTimeticks(ServerFrame.getBroker().getSysUpTime())));
			pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(oidSnmpTrapOID), new SnmpOID(oidDeviceAlarm)));
			pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(oidEmsTime), new SnmpString(time)));
			pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(oidDeviceAddress), new SnmpString(agent.ipAddress)));
			pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(oidAlarmLocation), new SnmpString(NMSAlarmEventImpl.getLocationDescription(alarm.location))));
			pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(oidAlarmMessage), new SnmpString(NMSAlarmEventImpl.getMessageDescription(alarm.message))));
			pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(oidAlarmSeverity), new SnmpString(severity)));
			if(deviceName)
				pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(oidDeviceName), new SnmpString(Encoder.encodeUnicode(agent.name))));
			
			lsTrapEvents.add(new TrapEvent(pdu));
		}
		
		synchronized(lsEvents)
		{
			lsEvents.addAll(lsTrapEvents);
			lsEvents.notify();
		}
	}
	
	/**
	 * Filters by syslogEnable and the per-type flag, then stamps the event with the facility and
	 * severity configured for that type.
	 */
	public void addSysLogEvent(String msg, Type type)
	{
		boolean enable = ServerFrame.getBroker().isConfigEnabled("syslogEnable");
		boolean login = ServerFrame.getBroker().isConfigEnabled("syslogLogin");
		boolean logout = ServerFrame.getBroker().isConfigEnabled("syslogLogout");
		boolean configParam = ServerFrame.getBroker().isConfigEnabled("syslogConfigParam");
		
		// All six facility and severity settings are parsed before the enable check. Each must
		// therefore be an integer string even while syslog is off, or parseInt throws.
		int facLogin = Integer.parseInt(ServerFrame.getBroker().getConfig("syslogFacLogin"));
		int facLogout = Integer.parseInt(ServerFrame.getBroker().getConfig("syslogFacLogout"));
		int facConfigParam = Integer.parseInt(ServerFrame.getBroker().getConfig("syslogFacConfigParam"));
		
		int sevLogin = Integer.parseInt(ServerFrame.getBroker().getConfig("syslogSevLogin"));
		int sevLogout = Integer.parseInt(ServerFrame.getBroker().getConfig("syslogSevLogout"));
		int sevConfigParam = Integer.parseInt(ServerFrame.getBroker().getConfig("syslogSevConfigParam"));
		
		if(!enable)
			return;
		
		// Types outside the three syslog values pass through the switch untouched and are queued
		// with facility 0 and severity 0.
		int fac=0, sev=0;
		switch(type)
		{
		case SYSLOG_LOGIN:
			if(!login)
				return;
			fac = facLogin;
			sev = sevLogin;
			break;
		case SYSLOG_LOGOUT:
			if(!logout)
				return;
			fac = facLogout;
			sev = sevLogout;
			break;
		case SYSLOG_CONFIGPARAM:
			if(!configParam)
				return;
			fac = facConfigParam;
			sev = sevConfigParam;
			break;
		}
		
		synchronized(lsEvents)
		{
			lsEvents.add(new SysLogEvent(fac, sev, msg));
			lsEvents.notify();
		}
	}
	
	/**
	 * Runs on the worker thread and creates a fresh SnmpAPI and session for each trap. Both are
	 * closed after the try whether or not open or send failed. A failed trap is printed to stderr
	 * and is not retried.
	 */
	private void sendTrap(TrapEvent event)
	{
	    // SNMP Trap Manager
        String ipaddr = ServerFrame.getBroker().getConfig("trapReceiverIP");
        int port = Integer.parseInt(ServerFrame.getBroker().getConfig("trapPort"));
        String community = ServerFrame.getBroker().getConfig("trapCommunity");
        
		SnmpAPI api = new SnmpAPI();
        SnmpSession session = new SnmpSession(api);
        session.setProtocolOptions(new UDPProtocolOptions(ipaddr, port));
        session.setCommunity(community);
		
        try 
        {
			session.open();
			session.send(event.pdu);
		} catch (Exception e) {
			e.printStackTrace();
		}
		session.close();
		api.close();
	}
	
	private void sendSysLog(SysLogEvent event)
	{
		// The receiver address is resolved on every send, so a config change applies to the next
		// message. A failure to resolve or send is printed, and the message is dropped.
		String ipAddr = ServerFrame.getBroker().getConfig("syslogAddress");
		int port = Integer.parseInt(ServerFrame.getBroker().getConfig("syslogPort"));
  
		String msg;
		try {
			// The message goes through Encoder.encodeUnicode before sending, the same encoding
			// traps use for the device name.
			msg = Encoder.encodeUnicode(event.message);
			Syslog syslog = new Syslog("EMS", 2);
			syslog.syslog(InetAddress.getByName(ipAddr), port, event.facility, event.severity, msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
