/*
 * Keeps one SNMP trap listener for each distinct trap port used by the polled agents, and turns
 * each incoming trap into a server message. receive() adds listeners for ports that have none,
 * reset() also stops and drops listeners whose port no agent uses any more, and stop() closes them
 * all; all of them share the synchronized lsReceivers list. Each trap is matched to an agent by
 * sender address, community and port. Its bindings are rendered to text through MIB labels, then
 * the result is queued as a broker message, passed to matching mail/SMS messengers, forwarded and
 * logged to the database.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTrapReceiver;
import com.adventnet.snmp.beans.TrapEvent;
import com.adventnet.snmp.beans.TrapListener;
import com.adventnet.snmp.mibs.LeafSyntax;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;
import com.ctc.nms.util.NmsMail;
import com.ctc.nms.util.Sock2air;
import com.zaldatro.nms.admin.MessengerPanel;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSEvent;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSTrapEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TrapReceiver {
	
	/**
	 * Every add is preceded by a getReceiver lookup for that port; iteration runs inside
	 * synchronized(lsReceivers) because the synchronized wrapper only locks single calls.
	 */
	private final List<Receiver> lsReceivers = Collections.synchronizedList(new ArrayList<Receiver>());

	/**
	 * 收集所有被监视设备的TrapPort，对于没有加入的接收加入，被监视设备Apply到Server后调用该方法<br>
	 * 在MibBrowser中添加和删除设备不影响该处<br>
	 */
	public void receive()  {
		//获得所有被监视设备的TrapPort
		ArrayList<Integer> lsPorts = new ArrayList<Integer>();
		// Collects distinct ports, so two agents sharing port 162 produce one entry and one
		// listener.
		for (NMSAgentImpl agent : ServerFrame.getBroker().getPolledAgents()){
			int port = agent.trapPort;
			if (!lsPorts.contains(port)){
				lsPorts.add(port);
			}
		}	
		
		//检查该Port列表在LsReceiver是否已经存在，如果没有就是表示需要新添加
		for (int port: lsPorts){
			if (getReceiver(port) == null){
				try {
					lsReceivers.add(new Receiver(port));
					Debug.print("Add trap port %s.", port);
				} catch (Exception e) {
					String msg = Language.getMessage(Language.Msg111, Integer.toString(port));
					// If the listener cannot be created, the user is asked whether to go on:
					// Cancel exits the server frame, OK logs the failure and moves on to the next
					// port.
					boolean isContinue = UIMessage.showWarningMsgOkCancle(ServerFrame.getFrame(), msg);
					if (!isContinue)
						ServerFrame.getFrame().exit();
					ServerFrame.getFrame().println(String.format("\tFail to add trap port %s.", port));
					Debug.print("Fail to add trap port %s.", port);
				}
				
				
			}
		}     				
	}
	
	/**
	 * Unlike receive(), first stops listeners for ports no polled agent uses any more, then adds
	 * the missing ones without prompting the user.
	 */
	public void reset(){
		NMSAgentImpl[] agents = ServerFrame.getBroker().getPolledAgents();		
		ArrayList<Integer> lsPorts = new ArrayList<Integer>();
		for (NMSAgentImpl agent : agents){
			int port = agent.trapPort;
			if (!lsPorts.contains(port)){
				lsPorts.add(port);
			}
		}
		
		synchronized(lsReceivers)
		{
			Iterator<Receiver> itReceivers = lsReceivers.iterator();			
			while (itReceivers.hasNext()) {			
				Receiver r  = itReceivers.next();
				int port = r.getPort();
				if (!lsPorts.contains(port)){
					// The listener is stopped before it is dropped from the list, because once
					// removed nothing else holds it to stop it later.
					r.stop();				
					itReceivers.remove();
					Debug.print("remove trap port %s.", port);
				}	
			}
		}
			
		for (int port: lsPorts){			
			if (getReceiver(port) == null){					
				try {
					lsReceivers.add(new Receiver(port));		
					Debug.print("add trap port %s.", port);
				} catch (Exception e) {
					ServerFrame.getFrame().println(String.format("\tFail to add trap port %s.", port));
					Debug.print("Fail to add trap port %s.", port);
				}								
			}
		}
	}

	/**
	 * Afterwards the list is empty; a later receive() or reset() rebuilds listeners from the
	 * current agents.
	 */
	public void stop() {
		synchronized(lsReceivers)
		{
			for (Receiver r: lsReceivers)
			{				
				r.stop();
			}
			lsReceivers.clear();
		}
	}	
	
	/**
	 * Linear search by port; returns null when no listener uses that port.
	 */
	private Receiver getReceiver(int port){
		synchronized(lsReceivers)
		{
			for (Receiver r: lsReceivers)
			{			
				if (r.getPort() == port)
					return r;				
			}
			return null;
		}
	}
	
	//trap接收线程实现
	private class Receiver extends SnmpTrapReceiver implements TrapListener
	{
		/**
		 * Binds to the port, throwing if that fails, and registers itself as its own listener, so
		 * receivedTrap runs for each trap arriving on this port.
		 */
		public Receiver(int port) throws Exception
		{
			setPortWithExceptionMsg(port);
			addTrapListener(this);
		}

		@Override
		public boolean authenticate(SnmpPDU pdu, String community) {			
			// Accepts every community at this stage; the community is compared against the matched
			// agent in receivedTrap.
			return true;
		}

		//当收到Trap的处理
		@Override
		public void receivedTrap(TrapEvent e) {			
			try {
				SnmpPDU pdu = e.getTrapPDU();
				String remoteHost = ((UDPProtocolOptions)pdu.getProtocolOptions()).getRemoteHost();
				int version = pdu.getVersion();
				String community = pdu.getCommunity();
				long timestamp = pdu.getUpTime();
				int genericType = pdu.getTrapType();
				int specificType = pdu.getSpecificType();

				Debug.print("Receive Trap from %s, port:%s, version:%s, community:%s", remoteHost,getPort(), toVersionName(version), community);
				if (version == 0)
					Debug.print("type:%s, specific:%s", genericType, specificType);
				for (Object obj: pdu.getVariableBindings()){
					SnmpVarBind vb = (SnmpVarBind)obj;
					Debug.print("%s: %s", vb.getObjectID().toString(), vb.getVariable().toString());
				}

				NMSAgentImpl agent = null;
				// The first agent with the sender's IP decides: the loop breaks there even when
				// its community or trap port differ, which leaves agent null and drops the trap.
				for (NMSAgentImpl a: ServerFrame.getBroker().getPolledAgents()){
					if (a.ipAddress.equals(remoteHost)){
						if (a.trapCommunity.equals(community) && a.trapPort == getPort()){
							agent = a;
						}
						break;
					}
				}

				if (agent == null)
					return;

				// Queues the matched agent for urgent polling.
				ServerFrame.getBroker().addUrgentPolledAgent(agent);
				
				
				String message = null;
				// Version 0 is V1 and 1 is V2C (see toVersionName); any other version leaves
				// message null and the trap is dropped.
				if (version == 0){
					message = toMessageV1(agent.deviceType, pdu);
				}else if (version == 1){
					message = toMessageV2(agent.deviceType, toVariables(agent.deviceType, pdu));
				}
				if (message == null)
					return;
				
				Debug.print("Trap to message: " + message);

				String time = TimeFormatter.getCurrentTime();
				
				NMSTrapEventImpl event = new NMSTrapEventImpl(agent.dbId, time, (int)timestamp, genericType, specificType, message);
				
				NMSMessageImpl nmsMessage = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_TRAPEVENT, agent, new NMSEvent[]{event});
				ServerFrame.getBroker().newMessage(nmsMessage);
				
				// Steps run in this order: broker message, messengers, forwarding, database log;
				// an exception at any step skips the remaining ones and is only printed.
				sentMessageEvent(event);
				
				ServerFrame.getBroker().sendTrapEvent(agent, e.getTrapPDU());
				ServerFrame.getDbDriver().addTrapLog(event);
			} catch (Exception e1) {
				Debug.print(e1);
			}
		}
		
		private String toVersionName(int version){
			String versionName = "unknown";
			switch (version){
			case 0:
				versionName = "V1";
				break;
			case 1:
				versionName = "V2C";
				break;
			case 2:
				versionName = "V2";
				break;
			case 3:
				versionName = "V3";
				break;
			}
			return versionName;
		}
		
		/**
		 * Covers generic trap types 0 to 5; any other value, such as 6, returns null.
		 */
		private String toTypeText(int type){
			String text = null;
			switch (type){
			case 0:
				text = "Cold Start";
				break;
			case 1:
				text = "Warm Start";
				break;
			case 2:
				text = "Link Down";
				break;
			case 3:
				text = "Link Up";
				break;
			case 4:
				text = "Authentication Failure";
				break;
			case 5:
				text = "EGP Neighbor Loss";
				break;
			}
			return text;
		}
		
		private String toMessageV1(int device, SnmpPDU pdu){
			int type = pdu.getTrapType();			
			String typeText = toTypeText(type);
			String text = null;
			if (pdu.getVariableBindings().size() == 0){
				// String.valueOf(null) yields "null", so a generic type 6 trap with no bindings
				// reads "null.".
				text = new StringBuilder(String.valueOf(typeText)).append(".").toString();
			}else{
				//先显示自带的字符串信息
				Variable[] variables = toVariables(device, pdu);
				// For device types 71 and 74 a device-specific text is tried first; null falls
				// through to the generic format.
				if (device == 71 || device == 74){
					text = toMessageV1_IMC1000M(type, variables);
				}
				if (text == null){
					String variablesText = "";
					// A single binding on a nonzero device type shows only its value, e.g.
					// ifIndex=3 with type 2 gives "Link Down, 3".
					if (variables.length == 1 && device != 0){
						variablesText = variables[0].value;
					}else{
						for (Variable v: variables){
							String name = v.name;
							String value = v.value;
							String text2 = null;
							// An snmpTrapOID whose value names another binding in the same trap is
							// skipped; otherwise its label appears alone, without a name prefix.
							if (name.equals("snmpTrapOID")){
								Variable vv = getVariable(variables, value);
								if (vv == null){
									text2 = value;
								}else{
									continue;
								}
							}else{
								text2 = new StringBuilder(name).append(":").append(value).toString();
							}
							variablesText += String.format("%s%s", variablesText.length() == 0 ? "" : ", ", text2);
						}
					}
					// Example: type 2 on device 0 with ifIndex=3 and ifDescr=eth0 gives "Link
					// Down, ifIndex:3, ifDescr:eth0".
					text = String.format("%s%s", typeText == null ? "" : typeText + ", ", variablesText);
				}
			}
			return text;
		}
		
		private String toMessageV1_IMC1000M(int type, Variable[] variables){
			// For Link Down/Up, ifIndex 1 gives "UTP Link Down.", 2 gives "Fiber Link Down." and 7
			// gives "Port 7 Link Down."; without ifIndex the result is null.
			if (type == 2 || type == 3){
				Variable v = getVariable(variables, "ifIndex");
				if (v != null){
					String value = v.value;
					String text = null;
					if (value.equals("1")){
						text = "UTP";
					}else if (value.equals("2")){
						text = "Fiber";
					}else{
						text = "Port " + value;
					}
					return new StringBuilder(text).append(" ").append(toTypeText(type)).append(".").toString();
				}
			}else if (variables.length == 1){		
				
				// Single-binding traps are mapped by the binding's name; any other name returns
				// null.
				String name = variables[0].name;
				String text = null;
				if (name.equals("power1ON")){
					text = "Power 1 ON.";
				}else if (name.equals("power1OFF")){
					text = "Power 1 OFF.";
				}else if (name.equals("power2ON")){
					text = "Power 2 ON.";
				}else if (name.equals("power2OFF")){
					text = "Power 2 OFF.";
				}else if (name.equals("dyingGasp")){
					text = "Remote Dying Gasp.";
				}
				return text;
			}
			return null;
		}
		
		/**
		 * Skips sysUpTime, and shows snmpTrapOID only when it names no other binding and the
		 * device is not 41; returns null when nothing remains, so receivedTrap drops the trap.
		 */
		private String toMessageV2(int device, Variable[] variables){
			String text = "";
			for (Variable v: variables){
				String name = v.name;
				String value = v.value;
				if (name.equals("sysUpTime")){
					continue;
				}
				String text2 = null;
				if (name.equals("snmpTrapOID")){
					Variable vv = getVariable(variables, value);
					if (vv == null && device != 41){
						text2 = value;
					}else{
						continue;
					}
				}else{
					text2 = new StringBuilder(name).append(":").append(value).toString();
				}
				text += String.format("%s%s", text.length() == 0 ? "" : ", ", text2);				
			}
			return text.length() == 0 ? null : text;
		}
		
		/**
		 * The name is the MIB node label, or the dotted OID when no node is found; enumerated
		 * INTEGER values become their label (if the syntax lists 2 as down, "2" becomes "down")
		 * and OID values become their node label.
		 */
		private Variable[] toVariables(int device, SnmpPDU pdu){
			MibOperations op = getMibOperations();			
			ArrayList<Variable> list = new ArrayList<Variable>();
			for (int i = 0; i < pdu.getVariableBindings().size(); i++) {
				SnmpOID oid = pdu.getObjectID(i);
				SnmpVar snmpVar = pdu.getVariable(i);
				MibNode node = op.getMibNode(oid);
				String name = node == null ? oid.toString() : node.getLabel();
				String value = snmpVar.toString();
				int varType = snmpVar.getType();
				// 2: INTEGER, 6: OBJECT IDENTIFIER
				if (varType == 2){
					if (node != null){
						LeafSyntax syntax = node.getSyntax();
						if (syntax != null && syntax.isEnumerated()){
							String text = syntax.getLabel(Integer.parseInt(value));
							if (text != null){
								value = text;
							}
						}
					}
				}else if (varType == 6){
					MibNode varNode = op.getMibNode(value);
					if (varNode != null){
						value = varNode.getLabel();
					}
				}
				list.add(new Variable(name, value));
			}			
			return list.toArray(new Variable[0]);
		}
		
		/**
		 * Returns the first binding with this name, or null if there is none.
		 */
		private Variable getVariable(Variable[] variables, String name){
			for (Variable v: variables){
				if (v.name.equals(name)){
					return v;
				}
			}
			return null;
		}
		
		/**
		 * Each messenger set up for the agent is skipped outside its work window; otherwise it
		 * fires when its keyword is empty or appears case-insensitively in the message, sending
		 * mail and/or SMS if that server's settings load.
		 */
		private void sentMessageEvent(NMSTrapEventImpl trapEvent){
			MessengerPanel.MessengerInfo messengerInfo = (new MessengerPanel()).new MessengerInfo();			
			MessengerPanel.MessengerInfo[] messengerInfos = messengerInfo.getMessengerInfo(trapEvent.agentDbId);
			if(messengerInfos == null)
				return;
			int len = messengerInfos.length;
			//根据时间段判别
			for(int i = 0; i < len; i++){
				try{
				// workTime must be "HH:MM-HH:MM"; any other form throws and skips only this
				// messenger.
				String[] workTime = messengerInfos[i].workTime.split("-");
				String[] arrTimeFrom = workTime[0].split(":");
				String[] arrTimeTo = workTime[1].split(":");
				// Minutes since midnight, e.g. "08:30" gives 510.
				int timeFrom = Integer.parseInt(arrTimeFrom[0]) * 60 + Integer.parseInt(arrTimeFrom[1]);
				int timeTo = Integer.parseInt(arrTimeTo[0]) * 60 + Integer.parseInt(arrTimeTo[1]);
				Calendar c = Calendar.getInstance();
				int timeCurrent = c.get(Calendar.HOUR_OF_DAY)*60 + c.get(Calendar.MINUTE);				
				if(timeFrom > timeTo){	// work time spans midnight
					// For "22:00-06:00" (from 1320, to 360), 12:00 (720) lies strictly between and
					// is skipped; 06:00 and 22:00 themselves still send.
					if(timeTo < timeCurrent && timeCurrent < timeFrom){
						continue;
					}						
				}else{
					// For "08:00-18:00", sending happens from 480 to 1080 minutes inclusive.
					if(timeFrom > timeCurrent || timeCurrent > timeTo){
						continue;
					}								
				}	
				String keyword = messengerInfos[i].keyword;	
				if(keyword.equalsIgnoreCase("") || trapEvent.message.toLowerCase().contains(keyword.toLowerCase())){
					if(messengerInfos[i].type.equals("SMTP") || messengerInfos[i].type.equals("SMTP/SMS")){
						MessengerPanel.SMTPServerInfo smtpServerInfo = (new MessengerPanel(ServerFrame.getDbDriver())).new SMTPServerInfo();
						if(smtpServerInfo.initActiveServerInfo()){							
							new NmsMail(smtpServerInfo).sendMail(messengerInfos[i], trapEvent);
						}					
					}						
					if(messengerInfos[i].type.equals("SMS") || messengerInfos[i].type.equals("SMTP/SMS")){
						MessengerPanel.SMSServerInfo smsServerInfo = (new MessengerPanel()).new SMSServerInfo();
						if(smsServerInfo.getSMSServerInfo()){
							new Sock2air().sendMessage(messengerInfos[i], trapEvent);	
						}
						
					}
				}	
				}catch(Exception ex){
					Debug.print(ex);
				}
			}			
		}
	}
	
	/**
	 * Resolved name/value pair of one trap binding.
	 */
	private class Variable{
		private final String name;
		private final String value;
		
		public Variable(String name, String value){
			this.name = name;
			this.value = value;
		}
	}
}
