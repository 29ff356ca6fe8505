/*
 * Listens for SNMP traps on every distinct trap port used by the broker's polled agents, keeping
 * one receiver per port in a shared synchronized list. receive() opens ports that have no receiver
 * yet, reset() closes receivers whose port is no longer used and opens new ones, and stop() closes
 * them all. Each trap is matched to a polled agent by source address, community and port, and
 * unmatched traps are dropped. For a match the agent is marked urgent and a text message is built,
 * preferring the agent's own decoding and otherwise composing one from MIB-labelled varbinds. The
 * message then produces a client event, mail/SMS notices, a broker trap event and a database log
 * entry.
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
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSEventItemImpl;
import com.zaldatro.nms.corba.servant.NMSTrapEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.util.MibHelper;
import com.zaldatro.nms.util.TimeHelper;
import com.zaldatro.nms.util.UIMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TrapReceiver
{
	/** Fields*/
	private final List<Receiver> lsReceivers;
	
	/** Constructs*/
	public TrapReceiver()
	{
		// A synchronized list makes single add calls thread-safe, but iteration still needs an
		// explicit lock on the list, which reset, stop and getReceiver take.
		lsReceivers = Collections.synchronizedList(new ArrayList<Receiver>());
	}
	
	/** Public methods*/
	public void receive()
	{
		// Collects distinct ports in agent order; agents on 162, 162 and 1162 give [162, 1162].
		ArrayList<Integer> lsPorts = new ArrayList<Integer>();
		
		/* Create port list*/
		for (NMSAgentImpl agent: ServerFrame.getBroker().getPolledAgents())
		{
			int port = agent.trapPort;
			
			//Don't add twice
			if (!lsPorts.contains(port))
				lsPorts.add(port);
		}
		
		/* Add ports*/
		for (int port: lsPorts)
		{
			// Ports that already have a receiver are skipped, so repeated calls only open newly
			// needed ports.
			if (getReceiver(port) == null)
			{
				try
				{
					// If the Receiver constructor throws, nothing is added, so a later call
					// retries the port.
					lsReceivers.add(new Receiver(port));
					
					Debug.print("Add trap port %s.", port);
				}
				catch (Exception e)
				{
					String msg = Language.getMessage(Language.Msg111, "" + port);
					
					// On failure the user chooses: cancel exits the server, while OK continues
					// with this port left unopened and logs the failure.
					if (!UIMessage.showWarningMsgOkCancle(ServerFrame.getFrame(), msg))
					{
						ServerFrame.getFrame().exit();
					}
					
					ServerFrame.getFrame().println(String.format("\tFail to add trap port %s.", port));
					Debug.print("Fail to add trap port %s.", port);
				}
			}
		}
	}
	
	public void reset()
	{
		// Same port collection as receive, but failures here only print a stack trace and show no
		// dialog.
		NMSAgentImpl[] agents = ServerFrame.getBroker().getPolledAgents();
		ArrayList<Integer> lsPorts = new ArrayList<Integer>();
		
		/* Create port list*/
		for (NMSAgentImpl agent: agents)
		{
			int port = agent.trapPort;
			
			//Don't add twice
			if (!lsPorts.contains(port))
				lsPorts.add(port);
		}
		
		/* Delete*/
		synchronized (lsReceivers)
		{
			Iterator<Receiver> itReceivers = lsReceivers.iterator();
			
			while (itReceivers.hasNext())
			{
				Receiver r = itReceivers.next();
				int port = r.getPort();
				
				if (!lsPorts.contains(port))
				{
					// The receiver is stopped before it leaves the list so its port is released.
					r.stop();
					itReceivers.remove();
				}
			}
		}

		/* Add ports*/
		for (int port: lsPorts)
		{
			if (getReceiver(port) == null)
			{
				try
				{
					lsReceivers.add(new Receiver(port));
					
					Debug.print("Add trap port %s.", port);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	public void stop()
	{
		// After stopping and clearing, a later receive() opens every needed port afresh.
		synchronized (lsReceivers)
		{
			for (Receiver r: lsReceivers)
			{
				r.stop();
			}
			
			lsReceivers.clear();
		}
	}
	
	/** Private methods*/
	private Receiver getReceiver(int port)
	{
		// Returns the first receiver on the port, or null when none listens there.
		synchronized (lsReceivers)
		{
			for (Receiver r: lsReceivers)
			{
				if (r.getPort() == port)
					return r;
			}
		}
		
		return null;
	}
	
	/** Private classes*/
	private class Receiver extends SnmpTrapReceiver implements TrapListener
	{
		/** Constructs*/
		public Receiver(int port) throws Exception
		{
			// Any exception from binding the port leaves the constructor, so the caller never
			// stores a receiver for it.
			setPortWithExceptionMsg(port);
			// Registers itself so receivedTrap runs for each trap arriving on this port.
			addTrapListener(this);
		}
		
		/** Override*/
		@Override
		public boolean authenticate(SnmpPDU pdu, String community)
		{
			// Accepts every community here; the community is checked later in receivedTrap against
			// the matched agent's trapCommunity.
			return true;
		}

		@Override
		public void receivedTrap(TrapEvent e)
		{
			try
			{
				/* Parse*/
				SnmpPDU pdu = e.getTrapPDU();
				// The source address taken from the UDP options is the key for finding the agent.
				String remoteHost = ((UDPProtocolOptions)pdu.getProtocolOptions()).getRemoteHost();
				int version = pdu.getVersion();
				String community = pdu.getCommunity();
				long timestamp = pdu.getUpTime();
				int genericType = pdu.getTrapType();
				int specificType = pdu.getSpecificType();
				
				Debug.print("Receive Trap from %s, port:%s, version:%s, community:%s", remoteHost, getPort(), toVersionName(version), community);
				
				// 0 = SNMP v1
				if (version == 0)
					Debug.print("type:%s, specific:%s", genericType, specificType);
				
				for (Object o: pdu.getVariableBindings())
				{
					SnmpVarBind vb = (SnmpVarBind)o;
					
					Debug.print("%s: %s", vb.getObjectID().toString(), vb.getVariable().toString());
				}

				/* Find Agent*/
				NMSAgentImpl agent = null;
				
				for (NMSAgentImpl a: ServerFrame.getBroker().getPolledAgents())
				{
					// The first agent with the source IP decides: if its community or port differ,
					// the loop still stops and the trap is dropped.
					if (a.ipAddress.equals(remoteHost))
					{
						if (a.trapCommunity.equals(community) && a.trapPort == getPort())
							agent = a;
						
						break;
					}
				}
				
				if (agent == null)
					return;
				
				/* Change to urgent*/
				ServerFrame.getBroker().addUrgentPolledAgent(agent);
				
				/* Get message*/
				String message = null;
				
				// 0 = SNMP v1, 1 = SNMP v2c
				if (version == 0)
				{
					// The agent's own decoding wins; the generic composer is used only when it
					// returns null. Version codes other than 0 and 1 leave message null.
					String msg = agent.getSnmpTrap(pdu);
					
					message = (msg == null) ? toMessageV1(agent.deviceType, pdu) : msg;
				}
				else if (version == 1)
				{
					String msg = agent.getSnmpNotification(pdu);
					
					message = (msg == null) ? toMessageV2(agent.deviceType, pdu) : msg;
				}
				
				// With no message, no event, notice or log entry is produced.
				if (message == null)
					return;
				
				Debug.print("Trap message: " + message);
				
				/* Create event*/
				String time = TimeHelper.getCurrentTime();
				// The PDU uptime is narrowed from long to int for the event.
				NMSTrapEventImpl event = new NMSTrapEventImpl(agent.dbId, time, (int)timestamp, genericType, specificType, message);
				
				/* Add to Clients event*/
				ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.TRAP, new NMSEventItemImpl("id", "" + agent.dbId), null);
				
				/* Send notifications*/
				sentMessageEvent(event);
				// The broker receives the original PDU, not the composed text.
				ServerFrame.getBroker().sendTrapEvent(agent, e.getTrapPDU());
				
				/* Update log*/
				ServerFrame.getDbDriver().addTrapLog(event);
			}
			catch (Exception e1)
			{
				// Any failure while handling a trap is only logged and stops the remaining steps
				// for that trap.
				Debug.print(e1);
			}
		}
		
		/** Privates*/
		private String toVersionName(int version)
		{
			// Version codes follow the SNMP PDU encoding; the name is only used in the debug line.
			switch (version)
			{
			case 0:
				return "V1";
			case 1:
				return "V2C";
			case 2:
				return "V2";
			case 3:
				return "V3";
			
			default:
				return "unknown";
			}
		}
		
		/**
		 * Composes "typeText,bindings". With type text T and varbinds ifIndex=3, ifDescr=eth0 the
		 * result is "T,ifIndex:3, ifDescr:eth0"; with one varbind and a nonzero device it is
		 * "T,3".
		 */
		private String toMessageV1(int device, SnmpPDU pdu)
		{
			int type = pdu.getTrapType();
			String typeText = MibHelper.getTrapTypeString(type);
			Variable[] variables = toVariables(pdu);
			String message = null;
			
			/* IMC-1000M*/
			if (device == 71 || device == 74)
			{
				// Device codes 71 and 74 get the IMC1000M wording first; a null result falls back
				// to the generic composition below.
				message = toMessageV1_IMC1000M(type, variables);
			}
			
			/* Compose*/
			if (message == null)
			{
				String varBindText = "";
				
				if (variables.length == 1 && device != 0)
				{
					varBindText = variables[0].value;
				}
				else
				{
					for (Variable v: variables)
					{
						String name = v.name;
						String value = v.value;
						String text = null;
						
						/* Filter out snmpTrapOID*/
						if (name.equals("snmpTrapOID"))
						{
							// The snmpTrapOID value is shown only when no other varbind already
							// carries that name, so the same label is not repeated.
							if (getVariable(variables, value) == null)
								text = value;
						}
						else
						{
							text = name + ":" + value;
						}
						
						if (text != null)
							varBindText += String.format("%s%s", varBindText.length() == 0 ? "" : ", ", text);
					}
				}
				
				// Type text and bindings are joined by a comma without a space; when typeText is
				// null, both the text and the comma are left out.
				message = String.format("%s%s", (typeText == null ? "" : typeText), (typeText == null ? "" : ",") + varBindText);
			}
			
			return message;
		}
		
		/**
		 * For types 2 and 3, ifIndex "1" gives "UTP ...", "2" gives "Fiber ..." and 5 gives "Port
		 * 5 ..."; without ifIndex, or with an unmatched single name, null lets the caller fall
		 * back.
		 */
		private String toMessageV1_IMC1000M(int type, Variable[] variables)
		{
			if (type == 2 || type == 3)
			{
				Variable ifIndex = getVariable(variables, "ifIndex");
				
				if (ifIndex != null)
				{
					String value = ifIndex.value;
					String text = null;
					
					if (value.equals("1"))
						text = "UTP";
					else if (value.equals("2"))
						text = "Fiber";
					else
						text = "Port " + value;

					return text + " " + MibHelper.getTrapTypeString(type) + ".";
				}
			}
			else if (variables.length == 1)
			{
				String name = variables[0].name;
				String text = null;
				
				if (name.equals("power1ON"))
					text = "Power 1 ON.";
				else if (name.equals("power1OFF"))
					text = "Power 1 OFF.";
				else if (name.equals("power2ON"))
					text = "Power 2 ON.";
				else if (name.equals("power2OFF"))
					text = "Power 2 OFF.";
				else if (name.equals("dyingGasp"))
					text = "Remote Dying Gasp.";
				
				return text;
			}
			
			return null;
		}
		
		/**
		 * Joins varbinds as "name:value" separated by ", "; an empty result becomes null, so the
		 * trap is dropped.
		 */
		private String toMessageV2(int device, SnmpPDU pdu)
		{
			Variable[] variables = toVariables(pdu);
			String message = "";
			
			for (Variable v: variables)
			{
				String name = v.name;
				String value = v.value;
				String text = null;
				
				// Both the label and the dotted OID are checked because toVariables keeps the raw
				// OID string when no MIB node is found.
				if (name.equals("sysUpTime") || name.equals(".1.3.6.1.2.1.1.3.0"))
				{
					continue;
				}
				else if (name.equals("snmpTrapOID") || name.equals(".1.3.6.1.6.3.1.1.4.1.0"))
				{
					if (getVariable(variables, value) == null)
						text = value;
				}
				else
				{
					text = name + ":" + value;
				}
				
				if (text != null)
					message += String.format("%s%s", message.length() == 0 ? "" : ", ", text);
			}
			
			return message.length() == 0 ? null : message;
		}
		
		private Variable[] toVariables(SnmpPDU pdu)
		{
			// Names are resolved through this receiver's MibOperations; an OID with no node keeps
			// its dotted string as its name.
			MibOperations op = getMibOperations();
			ArrayList<Variable> list = new ArrayList<Variable>();
			
			for (int i = 0; i < pdu.getVariableBindings().size(); i++)
			{
				SnmpOID oid = pdu.getObjectID(i);
				SnmpVar var = pdu.getVariable(i);
				MibNode node = op.getMibNode(oid);
				String name = (node == null) ? oid.toString() : node.getLabel();
				String value = var.toString();
				int varType = var.getType();
				
				/* Convert enumeration value to string (type 2 = INTEGER)*/
				if (varType == 2)
				{
					if (node != null)
					{
						LeafSyntax syntax = node.getSyntax();
						
						if (syntax != null && syntax.isEnumerated())
						{
							// The INTEGER's text is parsed back to a number to look up its
							// enumeration label; an undefined label keeps the number.
							String label = syntax.getLabel(Integer.parseInt(value));
							
							if (label != null)
								value = label;
						}
					}
				}
				/* Put the string of Enterprise OID to event (type 6 = OBJECT IDENTIFIER)*/
				else if (varType == 6)
				{
					// An OID-valued variable is shown as the label of the node it points to when
					// one is known.
					MibNode varNode = op.getMibNode(value);
					
					if (varNode != null)
						value = varNode.getLabel();
				}
				
				list.add(new Variable(name, value));
			}
			
			return list.toArray(new Variable[0]);
		}
		
		/**
		 * Linear search by name; returns the first match or null.
		 */
		private Variable getVariable(Variable[] variables, String name)
		{
			for (Variable v: variables)
			{
				if (v.name.equals(name))
					return v;
			}
			
			return null;
		}
		
		/** Messenger*/
		private void sentMessageEvent(NMSTrapEventImpl trapEvent) 
		{
			// Recipients configured for the trap's agent; null means no notices are sent.
			MessengerPanel.MessengerInfo messengerInfo = new MessengerPanel().new MessengerInfo();
			MessengerPanel.MessengerInfo[] messengerInfos = messengerInfo.getMessengerInfo(trapEvent.agentDbId);
			
			if (messengerInfos == null)
				return ;
			for (int i=0;i<messengerInfos.length;i++){
				try {
				// Work time must be "HH:MM-HH:MM"; any other shape throws here and skips only
				// this recipient.
				String[] tokens = messengerInfos[i].workTime.split("-");
				String[] tokenFromTime = tokens[0].split(":");
				String[] tokenToTime = tokens[1].split(":");
				int timeFrom = Integer.parseInt(tokenFromTime[0])*60+Integer.parseInt(tokenFromTime[1]);
				int timeTo = Integer.parseInt(tokenToTime[0])*60+Integer.parseInt(tokenToTime[1]);
				final Calendar calendar = Calendar.getInstance();
				// Times are compared as minutes since midnight. For 22:00-06:00, from=1320 and
				// to=360, so the window wraps midnight: 23:00 (1380) sends and 12:00 (720) is
				// skipped.
				int timeCurrent = (calendar.get(Calendar.HOUR_OF_DAY))*60 + calendar.get(Calendar.MINUTE);
				if(timeFrom > timeTo){
					if(timeTo < timeCurrent && timeCurrent < timeFrom)
						continue;	
				}else{
					// A window that does not wrap is inclusive at both ends.
					if(!(timeFrom <= timeCurrent && timeCurrent <= timeTo))
						continue;	
				}
				String keyword = messengerInfos[i].keyword;
				// An empty keyword matches every trap; otherwise it must appear in the message,
				// ignoring case.
				if(!keyword.equalsIgnoreCase("") && !trapEvent.message.toLowerCase().contains(keyword.toLowerCase()))
					continue;
				// The type "SMTP/SMS" takes both this branch and the SMS branch below.
				if(messengerInfos[i].type.equals("SMTP")||messengerInfos[i].type.equals("SMTP/SMS")){
					MessengerPanel.SMTPServerInfo smtpInfo = new MessengerPanel(ServerFrame.getDbDriver()).new SMTPServerInfo();		
					if (smtpInfo.initActiveServerInfo()){
						final NmsMail mail = new NmsMail(smtpInfo);
						mail.sendMail(messengerInfos[i], trapEvent);	
					}
				}
				if(messengerInfos[i].type.equals("SMS")||messengerInfos[i].type.equals("SMTP/SMS")){
					MessengerPanel.SMSServerInfo smsServerInfo = new MessengerPanel().new SMSServerInfo();
					if(smsServerInfo.getSMSServerInfo()){
						final Sock2air sock2air = new Sock2air();
						sock2air.sendMessage(messengerInfos[i], trapEvent);		
					}
				}				
				} catch (Exception ex) {
					// Exceptions are caught for each recipient, so one bad entry does not stop the
					// others.
					Debug.print(ex);
				}
			}
		}
	}
	
	/**
	 * Holds a resolved varbind: name is a MIB label or dotted OID, and value is its display text.
	 */
	private class Variable
	{
		/** Fields*/
		private final String name;
		private final String value;
		
		/** Constructs*/
		public Variable(String name, String value)
		{
			this.name = name;
			this.value = value;
		}
	}
}
