/*
 * Listens for SNMP traps on each distinct trap port used by the broker's polled agents and turns
 * accepted traps into text messages. receive() and reset() build the port set from the polled
 * agents and open one Receiver per port; reset() also stops receivers whose port no agent uses any
 * more, and stop() closes them all. On each trap a Receiver matches the sender to a polled agent
 * by address, community and port. It then gets a message from the device-specific agent, or builds
 * a generic one from decoded variable bindings. Finally it publishes a trap event to clients,
 * mail/SMS recipients, the trap forwarder and the database log.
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
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_N;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IACCESS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IWA_AR114;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW4428X;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSEvent;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSTrapEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.util.TimeHelper;
import com.zaldatro.nms.util.UIMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TrapReceiver {

	/**
	 * Holds at most one Receiver per port. The synchronized list guards single add and remove
	 * calls, but iteration must hold the list's lock, as getReceiver, reset and stop do.
	 */
	private final List<Receiver> lsReceivers = Collections
			.synchronizedList(new ArrayList<Receiver>());

	public void receive() {
		// Duplicate ports collapse, so three agents all using 162 produce a single receiver.
		ArrayList<Integer> lsPorts = new ArrayList<Integer>();
		for (NMSAgentImpl agent : ServerFrame.getBroker().getPolledAgents()) {
			int port = agent.trapPort;
			if (!lsPorts.contains(port)) {
				lsPorts.add(port);
			}
		}

		for (int port : lsPorts) {
			// Ports that already have a receiver are skipped, so calling receive again opens only
			// ports not yet open.
			if (getReceiver(port) == null) {
				try {
					lsReceivers.add(new Receiver(port));
					Debug.print("Add trap port %s.", port);
				} catch (Exception e) {
					String msg = Language.getMessage(Language.Msg111,
							new StringBuilder(String.valueOf(port)).toString());
					// The user is warned when a port cannot be opened. Cancelling exits the server
					// frame, while confirming carries on without that port.
					if (!UIMessage.showWarningMsgOkCancle(ServerFrame.getFrame(), msg)) {
						ServerFrame.getFrame().exit();
					}
					ServerFrame.getFrame().println(
							String.format("\tFail to add trap port %s.", port));

					Debug.print("Fail to add trap port %s.", port);
				}
			}
		}
	}

	/**
	 * Unlike receive, failures to open a port here are only printed and raise no dialog.
	 */
	public void reset() {
		NMSAgentImpl[] agents = ServerFrame.getBroker().getPolledAgents();
		ArrayList<Integer> lsPorts = new ArrayList<Integer>();
		for (NMSAgentImpl agent : agents) {
			int port = agent.trapPort;
			if (!lsPorts.contains(port)) {
				lsPorts.add(port);
			}
		}

		// The lock is held for the whole loop because iterating a synchronized list and removing
		// through its iterator are not guarded by the list itself.
		synchronized (lsReceivers) {
			for (Iterator<Receiver> itReceivers = lsReceivers.iterator(); itReceivers
					.hasNext();) {
				Receiver r = itReceivers.next();
				int port = r.getPort();
				if (!lsPorts.contains(port)) {
					// The receiver is stopped before it is dropped from the list, so no listener
					// is left running on a port the list no longer tracks.
					r.stop();
					itReceivers.remove();
				}
			}
		}

		// Ports that are still in use keep their existing receiver; only newly needed ports are
		// opened.
		for (int port : lsPorts) {
			if (getReceiver(port) == null) {
				try {
					lsReceivers.add(new Receiver(port));
					Debug.print("Add trap port %s.", port);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Stops every receiver and then empties the list, so a later receive() reopens all ports from
	 * scratch.
	 */
	public void stop() {
		synchronized (lsReceivers) {
			for (Receiver r : lsReceivers) {
				r.stop();
			}
			lsReceivers.clear();
		}
	}

	/**
	 * Does a linear scan and returns the first receiver on the port, or null if none is listening
	 * there.
	 */
	private Receiver getReceiver(int port) {
		synchronized (lsReceivers) {
			for (Iterator it = lsReceivers.iterator(); it
					.hasNext();) {
				Receiver r = (Receiver) it.next();
				if (r.getPort() == port) {
					return r;
				}
			}
			return null;
		}
	}

	/**
	 * Holds one decoded variable binding. name is a MIB label or a dotted OID, and value is either
	 * an enum or OID label or the raw text.
	 */
	private class Variable {
		private final String name;
		private final String value;

		public Variable(String aname, String avalue) {
			this.name = aname;
			this.value = avalue;
		}
	}

	private class Receiver extends SnmpTrapReceiver implements TrapListener {
		/**
		 * setPortWithExceptionMsg throws if the port cannot be used, so construction fails and the
		 * caller's catch handles it. The receiver then registers itself as its own trap listener.
		 */
		public Receiver(int port) throws Exception {
			setPortWithExceptionMsg(port);
			addTrapListener(this);
		}

		/**
		 * Accepts every community at this layer; the community is checked in receivedTrap against
		 * the matching agent instead.
		 */
		public boolean authenticate(SnmpPDU pdu, String community) {
			return true;
		}

		public void receivedTrap(TrapEvent e) {
			try {
				SnmpPDU pdu = e.getTrapPDU();
				String ipAddress = ((UDPProtocolOptions) pdu.getProtocolOptions())
						.getRemoteHost();
				int version = pdu.getVersion();
				String community = pdu.getCommunity();
				long timestamp = pdu.getUpTime();
				int type = pdu.getTrapType();
				int specific = pdu.getSpecificType();

				// trace log
				Debug.print("Receive Trap from %s, port:%s, version:%s, community:%s",
						ipAddress, getPort(), toVersionName(version), community);
				// version 0 is SNMPv1
				if (version == 0) {
					Debug.print("type:%s, specific:%s", type, specific);
				}
				for (Object o : pdu.getVariableBindings()) {
					SnmpVarBind vb = (SnmpVarBind) o;
					Debug.print("%s: %s", vb.getObjectID().toString(), vb.getVariable().toString());
				}

				// check receiving trap is valid
				NMSAgentImpl agent = null;
				// Only the first polled agent with the sender's address is considered. The break
				// runs whether or not the community and port match, so a mismatch drops the trap
				// even if a later agent with the same address would match.
				for (NMSAgentImpl polled : ServerFrame.getBroker().getPolledAgents()) {
					if (!polled.ipAddress.equals(ipAddress)) {
						continue;
					}
					if (polled.trapCommunity.equals(community)
							&& polled.trapPort == getPort()) {
						agent = polled;
					}
					break;
				}

				// ignore invalid trap
				if (agent == null) {
					return;
				}

				// A valid trap marks the agent for urgent polling before any message is built.
				ServerFrame.getBroker().addUrgentPolledAgent(agent);

				String message = null;

				// parse service dependent MIB
				if (version == 0) {
					// Device-specific parsers are chosen by deviceType code, and the cast relies
					// on that code matching the agent's class. A null result falls back to the
					// generic v1 formatter; code 41 has a parser only for v2c.
					if (agent.deviceType == 103) {
						message = ((EmsAgent_FRM220A_N) agent).getTrap(pdu);
					} else if (agent.deviceType == 102) {
						message = ((EmsAgent_IACCESS) agent).getTrap(pdu);
					} else if (agent.deviceType == 101) {
						message = ((EmsAgent_IWA_AR114) agent).getTrap(pdu);
					} else if (agent.deviceType == 100) {
						message = ((EmsAgent_MSW4428X) agent).getTrap(pdu);
					}
					if (message == null) {
						message = toMessageV1(agent.deviceType, pdu);
					}
				} else if (version == 1) {
					// version 1 is SNMPv2c
					if (agent.deviceType == 41) {
						message = ((EmsAgent_FRM220A) agent).getNotification(pdu);
					} else if (agent.deviceType == 103) {
						message = ((EmsAgent_FRM220A_N) agent).getNotification(pdu);
					} else if (agent.deviceType == 102) {
						message = ((EmsAgent_IACCESS) agent).getNotification(pdu);
					} else if (agent.deviceType == 101) {
						message = ((EmsAgent_IWA_AR114) agent).getNotification(pdu);
					} else if (agent.deviceType == 100) {
						message = ((EmsAgent_MSW4428X) agent).getNotification(pdu);
					}
					if (message == null) {
						message = toMessageV2(agent.deviceType, toVariables(pdu));
					}
				}

				// Versions other than 0 and 1 arrive here with no message and are dropped. So are
				// v2c traps whose only bindings are sysUpTime and a suppressed trap OID.
				if (message == null) {
					return;
				}

				// create trap event
				Debug.print(new StringBuilder("Trap message: ").append(message).toString());
				String time = TimeHelper.getCurrentTime();
				NMSTrapEventImpl event = new NMSTrapEventImpl(agent.dbId, time,
						(int) timestamp, type, specific, message);

				// add client event
				NMSMessageImpl clientMessage = new NMSMessageImpl(
						NMSMessageImpl.TYPE.SERVER_TRAPEVENT, agent, new NMSEvent[] {
							event });
				// The client event goes out first, then mail/SMS, forwarding and the database log.
				// All of these share one try block, so an exception in any step skips the steps
				// after it.
				ServerFrame.getBroker().addClientEvent(
						NMSClientEventImpl.TYPE.LEGACY_MESSAGE, clientMessage, null);

				// mail and sms
				sentMessageEvent(event);

				// trap forwarder
				ServerFrame.getBroker().sendTrapEvent(agent, e.getTrapPDU());

				// trap log to db server
				ServerFrame.getDbDriver().addTrapLog(event);
			} catch (Exception ex) {
				Debug.print(ex);
			}
		}

		/**
		 * Converts the PDU version code to text for the log; only codes 0 and 1 are processed
		 * further.
		 */
		private String toVersionName(int version) {
			switch (version) {
			case 0:
				return "V1";
			case 1:
				return "V2C";
			case 2:
				return "V2";
			case 3:
				return "V3";
			default:
				break;
			}
			return "unknown";
		}

		/**
		 * Names the six generic SNMPv1 trap types 0 to 5. Any other type returns null, and callers
		 * then leave out the type prefix.
		 */
		private String toStandardTypeText(int type) {
			switch (type) {
			case 0:
				return "Cold Start";
			case 1:
				return "Warm Start";
			case 2:
				return "Link Down";
			case 3:
				return "Link Up";
			case 4:
				return "Authentication Failure";
			case 5:
				return "EGP Neighbor Loss";
			default:
				break;
			}
			return null;
		}

		private String toMessageV1(int device, SnmpPDU pdu) {
			final int type = pdu.getTrapType();
			String typeText = toStandardTypeText(type);

			Variable[] variables = toVariables(pdu);
			String message = null;

			// Vendor define Trap message
			if (device == 71 || device == 74) {
				message = toMessageV1_IMC1000M(type, variables);
			}

			// vendor trap message not found
			if (message == null) {
				String varBindText = "";
				// With exactly one binding on a nonzero device, only that binding's value is
				// shown. For example, a type 2 trap with one binding valued "down" gives "Link
				// Down, down".
				if (variables.length == 1 && device != 0) {
					varBindText = variables[0].value;
				} else {
					for (Variable v : variables) {
						String name = v.name;
						String value = v.value;
						String text = null;
						// An snmpTrapOID whose value names another binding in the same trap is
						// left out, because that binding's own name already appears in the
						// message.
						if (name.equals("snmpTrapOID")) {
							// for reducing message string size
							if (getVariable(variables, value) != null) {
								continue;
							}
							text = value;
						} else {
							text = name + ":" + value;
						}
						varBindText = new StringBuilder(varBindText).append(
								String.format("%s%s",
										varBindText.length() == 0 ? "" : ", ", text))
								.toString();
					}
				}
				// For example, type 0 with bindings a=1 and b=2 gives "Cold Start, a:1, b:2",
				// while an enterprise trap (type 6) gives just "a:1, b:2".
				message = String.format(
						"%s%s",
						typeText == null ? "" : new StringBuilder(typeText).append(", ")
								.toString(), varBindText);

			}
			return message;
		}

		private String toMessageV1_IMC1000M(int type, Variable[] variables) {
			// For link down or up, ifIndex 1 gives "UTP Link Down.", 2 gives "Fiber ...", and 5
			// gives "Port 5 Link Up.". Without an ifIndex binding the method returns null.
			if (type == 2 || type == 3) {
				// link down / link up: name the port from ifIndex
				Variable ifIndex = getVariable(variables, "ifIndex");
				if (ifIndex != null) {
					String value = ifIndex.value;
					String text = null;
					if (value.equals("1")) {
						text = "UTP";
					} else if (value.equals("2")) {
						text = "Fiber";
					} else {
						text = "Port " + value;
					}
					return text + " " + toStandardTypeText(type) + ".";
				}
			} else {
				// Other trap types are recognised only with exactly one binding whose label is a
				// known power or dying-gasp name. An unknown name yields null, which leads to
				// generic formatting.
				if (variables.length == 1) {
					String name = variables[0].name;
					String text = null;
					if (name.equals("power1ON")) {
						text = "Power 1 ON.";
					} else if (name.equals("power1OFF")) {
						text = "Power 1 OFF.";
					} else if (name.equals("power2ON")) {
						text = "Power 2 ON.";
					} else if (name.equals("power2OFF")) {
						text = "Power 2 OFF.";
					} else if (name.equals("dyingGasp")) {
						text = "Remote Dying Gasp.";
					}
					return text;
				}
			}
			return null;
		}

		/**
		 * sysUpTime is skipped whether it arrives as a label or as a numeric OID, which happens
		 * when no MIB resolves it. For example, sysUpTime, snmpTrapOID=linkDown and ifIndex=3 give
		 * "linkDown, ifIndex:3". An empty result returns null.
		 */
		private String toMessageV2(int device, Variable[] variables) {
			String message = "";
			for (Variable v : variables) {
				String name = v.name;
				String value = v.value;
				if (name.equals("sysUpTime") || name.equals(".1.3.6.1.2.1.1.3.0")) {
					continue;
				}
				String text = null;
				if (name.equals("snmpTrapOID") || name.equals(".1.3.6.1.6.3.1.1.4.1.0")) {
					// for reducing message string size
					if (getVariable(variables, value) != null) {
						continue;
					}
					text = value;
				} else {
					text = name + ":" + value;
				}
				message = new StringBuilder(message).append(
						String.format("%s%s", message.length() == 0 ? "" : ", ", text))
						.toString();
			}
			return message.length() == 0 ? null : message;
		}

		/**
		 * Resolves each binding through the receiver's loaded MIBs; bindings whose OID is not
		 * found keep the dotted OID as their name.
		 */
		private Variable[] toVariables(SnmpPDU pdu) {
			MibOperations op = getMibOperations();

			ArrayList<Variable> list = new ArrayList<Variable>();
			for (int i = 0; i < pdu.getVariableBindings().size(); i++) {
				SnmpOID oid = pdu.getObjectID(i);
				SnmpVar var = pdu.getVariable(i);
				MibNode node = op.getMibNode(oid);
				String name = node == null ? oid.toString() : node.getLabel();
				String value = var.toString();
				int varType = var.getType();
				// 2 = INTEGER, 6 = OBJECT IDENTIFIER
				if (varType == 2) {
					if (node != null) {
						LeafSyntax syntax = node.getSyntax();
						if (syntax != null && syntax.isEnumerated()) {
							// An enumerated INTEGER is replaced by its label when the MIB defines
							// one, for example 2 becomes "down". parseInt relies on the value text
							// being the plain integer.
							String label = syntax.getLabel(Integer.parseInt(value));
							if (label != null) {
								value = label;
							}
						}
					}
				} else if (varType == 6) {
					// OID values are replaced by their node label, which lets snmpTrapOID values
					// match binding names in getVariable.
					MibNode varNode = op.getMibNode(value);
					if (varNode != null) {
						value = varNode.getLabel();
					}
				}

				list.add(new Variable(name, value));
			}
			return (Variable[]) list.toArray(new Variable[0]);
		}

		/**
		 * Returns the first binding whose name matches exactly, or null if none does.
		 */
		private Variable getVariable(Variable[] variables, String name) {
			for (Variable v : variables) {
				if (v.name.equals(name)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Loads the recipients configured for the event's agent; if there are none, nothing is
		 * sent.
		 */
		private void sentMessageEvent(NMSTrapEventImpl trapEvent) {
			MessengerPanel consolePanel = new MessengerPanel();
			MessengerPanel.MessengerInfo field = consolePanel.new MessengerInfo();
			MessengerPanel.MessengerInfo[] recversInfos = field
					.getMessengerInfo(trapEvent.agentDbId);
			if (recversInfos == null) {
				return;
			}
			for (int i = 0; i < recversInfos.length; i++) {
				try {
				// work time filter
				String[] token = recversInfos[i].workTime.split("-");
				String[] fromHH_MM = token[0].split(":");
				String[] toHH_MM = token[1].split(":");
				// Times are converted to minutes since midnight, so "08:30" becomes 510.
				int fromTimeValue = Integer.parseInt(fromHH_MM[0]) * 60
						+ Integer.parseInt(fromHH_MM[1]);
				int toTimeValue = Integer.parseInt(toHH_MM[0]) * 60
						+ Integer.parseInt(toHH_MM[1]);

				Calendar cal = Calendar.getInstance();
				int currentTimeValue = cal.get(Calendar.HOUR_OF_DAY) * 60
						+ cal.get(Calendar.MINUTE);

				boolean timeMatched = false;
				// Here the range crosses midnight: 23:10-07:00 is 1390 to 420, so 1400 and 300
				// match but 600 does not. Both ends are inclusive.
				if (fromTimeValue > toTimeValue) // for example, 23:10-07:00
				{
					if ((currentTimeValue <= toTimeValue)
							|| (fromTimeValue <= currentTimeValue)) {
						timeMatched = true;
					}
				} else if ((fromTimeValue <= currentTimeValue)
						&& (currentTimeValue <= toTimeValue)) {
					timeMatched = true;
				}
				if (!timeMatched) {
					continue;
				}

				String keyword = recversInfos[i].keyword;
				// An empty keyword matches every message; otherwise the keyword must appear in the
				// message, ignoring case.
				if (keyword.equalsIgnoreCase("")
						|| trapEvent.message.toLowerCase().contains(
								keyword.toLowerCase())) {
					// SMTP/SMS recipients get both channels. Each channel sends only when its
					// server settings load, that is, when the init or get call returns true.
					if ((recversInfos[i].type.equals("SMTP"))
							|| (recversInfos[i].type.equals("SMTP/SMS"))) {
						MessengerPanel.SMTPServerInfo smpt = (new MessengerPanel(
								ServerFrame.getDbDriver())).new SMTPServerInfo();
						if (smpt.initActiveServerInfo()) {
							NmsMail mail = new NmsMail(smpt);
							mail.sendMail(recversInfos[i], trapEvent);
						}
					}
					if ((recversInfos[i].type.equals("SMS"))
							|| (recversInfos[i].type.equals("SMTP/SMS"))) {
						MessengerPanel.SMSServerInfo sms = (new MessengerPanel()).new SMSServerInfo();
						if (sms.getSMSServerInfo()) {
							Sock2air sock2air = new Sock2air();
							sock2air.sendMessage(recversInfos[i], trapEvent);
						}
					}
				}
				} catch (Exception ex) {
					Debug.print(ex);
				}
			}
		}
	}
}
