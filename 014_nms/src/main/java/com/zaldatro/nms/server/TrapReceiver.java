/*
 * Receives SNMP traps on one port, matches each to a polled agent by sender address, port and
 * community, and turns the trap into a readable message. TrapReceiver configures the port and
 * community, and its inner listener does the per-trap work. For each trap the listener queues the
 * agent for urgent polling, builds the text from the generic type or the variable bindings
 * according to the agent's device type, and applies the evaluation-license masking. It then
 * publishes the event through the broker, notifies messengers whose work time and keyword match,
 * logs the trap to the database and forwards the raw trap.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTrapReceiver;
import com.adventnet.snmp.beans.TrapEvent;
import com.adventnet.snmp.beans.TrapListener;
import com.adventnet.snmp.mibs.LeafSyntax;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.ctc.nms.util.NmsMail;
import com.ctc.nms.util.Sock2air;
import com.zaldatro.nms.admin.MessengerPanel;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSEvent;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.corba.servant.NMSTrapEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.TimeFormatter;

import java.util.Calendar;
import java.util.Vector;

public class TrapReceiver extends SnmpTrapReceiver
{
	/**
	 * Port bound by startReceive; it is set once in the constructor.
	 */
	private int port;

	public TrapReceiver(int Port, String community)
	{
		port = Port;
		setCommunity(community);
	}

	/**
	 * Returns false, and registers no listener, when binding the port throws SnmpException; on
	 * success one new listener is added per call.
	 */
	public boolean startReceive()
	{
		try
		{
			setPortWithExceptionMsg(port);
		}
		catch (SnmpException e)
		{
			return false;
		}
		addTrapListener(new TrapPortListener());
		return true;
	}

	public void stopReceive()
	{
		// Clears the community before stopping.
		setCommunity(null);
		stop();
	}

	private class TrapPortListener implements TrapListener
	{
		@Override
		public void receivedTrap(TrapEvent e)
		{
			// Any exception thrown while handling the trap is logged and the trap is dropped, so
			// one bad trap does not stop the listener.
			try
			{
				NMSAgentImpl agent = getPolledAgent(e);
				if (null == agent)
					return;
				// The agent is queued for urgent polling before the message is built, so this
				// happens even when a null message later drops the trap.
				ServerFrame.getBorker().addUrgentPolledAgent(agent);

				String receiveTime = TimeFormatter.getCurrentTime();
				long timeStamp = getTimeStamp(e);
				int genericType = e.getTrapType();
				int specificType = e.getSpecificType();
				String trapMsg = getTrapMessage(e, agent);
				if (trapMsg == null)
					return;

				// license check
				if (ServerFrame.getLicense().isEvaluation())
				{
					int trapCount = ServerFrame.getDbDriver().dbTableRowCount("trapLog");
					if (trapCount == -1)
						return;

					int recordNum = License.getEvaluationRecordNum();
					int maskRowNum = License.getEvaluationMaskRowNum();
					int totalCount = trapCount + 1;

					// A limit of zero disables that check. With recordNum 100 and 99 stored rows,
					// totalCount is 100 and the text is replaced. With maskRowNum 10, every tenth
					// stored trap is replaced.
					if ((recordNum != 0 && totalCount >= recordNum)
							|| (maskRowNum != 0 && totalCount % maskRowNum == 0))
					{
						trapMsg = Language.MsgServer13;
					}
				}

				// The timestamp is cast to int, and -1 from getTimeStamp passes through unchanged.
				NMSTrapEventImpl trapEvent = new NMSTrapEventImpl(agent.dbId, receiveTime, (int) timeStamp, genericType,
						specificType, trapMsg);

				NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_TRAPEVENT, agent,
						new NMSEvent[] { trapEvent });
				ServerFrame.getBorker().newMessage(message);

				// send message according to the settings
				sentEventMessage(trapEvent);

				// log this trap
				if (!ServerFrame.getDbDriver().addTrapLog(trapEvent))
					Debugger.print("insert trap " + message.toString() + " failed!");
				ServerFrame.getBorker().sendTrapEvent(agent, e);
			}
			catch (Exception e2)
			{
				Debugger.print(e2);
			}
		}

		/**
		 * Returns the first polled agent whose IP, trap port and trap community all equal the
		 * trap's. It returns null for a missing host or community, or when no agent matches.
		 */
		private NMSAgentImpl getPolledAgent(TrapEvent event)
		{
			String remoteHost = event.getRemoteHost();
			String community = event.getCommunity();
			int servicePort = ((SnmpTrapReceiver) event.getSource()).getPort();
			if (remoteHost == null || community == null)
				return null;

			for (NMSAgentImpl agent : ServerFrame.getBorker().getPolledAgents())
			{
				if (agent.ipAddress.equals(remoteHost) && agent.trapPort == servicePort
						&& agent.trapCommunity.equals(community))
					return agent;
			}
			return null;
		}

		private long getTimeStamp(TrapEvent event)
		{
			// v1 uses the PDU's up-time field. v2 takes the first variable binding as the up time.
			// Any other version, an empty binding list or a non-numeric value gives -1.
			switch (event.getVersion())
			{
			case 0: // v1
				return event.getUpTime();
			case 1: // v2
			{
				Vector<?> vtVarbinds = event.getTrapPDU().getVariableBindings();
				if (vtVarbinds.size() != 0)
				{
					SnmpVarBind varBind = (SnmpVarBind) vtVarbinds.get(0);
					try
					{
						return Integer.parseInt(varBind.getVariable().toValue().toString());
					}
					catch (NumberFormatException e)
					{
						Debugger.print(e);
					}
				}
			}
				break;
			}
			return -1;
		}

		/**
		 * A null result makes receivedTrap drop the trap. This happens for a negative v1 generic
		 * type, a generic type above 6 with no bindings, and v2 traps from device types not listed
		 * below other than 31.
		 */
		private String getTrapMessage(TrapEvent event, NMSAgentImpl agent)
		{
			Vector<?> vtVarbinds = event.getTrapPDU().getVariableBindings();
			SnmpTrapReceiver receiver = ((SnmpTrapReceiver) event.getSource());
			String message = null;
			switch (event.getVersion())
			{
			case 0: // v1
			{
				int genericType = event.getTrapType();
				if (genericType < 0)
				{
					return null;
				}
				switch (genericType)
				{
				case 0:
					message = "Cold Start";
					break;
				case 1:
					message = "Warm Start";
					break;
				case 2:
					message = "Link Down";
					break;
				case 3:
					message = "Link Up";
					break;
				case 4:
					message = "Authentication Failure";
					break;
				case 5:
					message = "EGP Neighbor Loss";
					break;
				case 6:
					// Type 6 is enterprise-specific, so its text comes from the bindings below.
					message = "";
					break;
				}

				if (vtVarbinds.size() == 0)
					return message;
				SnmpVarBind vBind = (SnmpVarBind) vtVarbinds.get(0);
				SnmpOID vBindOID = vBind.getObjectID();
				String vBindVar = vBind.getVariable().toString();

				switch (agent.deviceType)
				{
				case 0:
					switch (genericType)
					{
					case 2:
					case 3:
						// Standard link traps carry ifIndex as the first binding; its value is
						// appended, e.g. "Link Down, ifIndex:3".
						if (vBindOID.toString().startsWith(".1.3.6.1.2.1.2.2.1.1"))
							message += ", ifIndex:" + vBindVar;
						break;
					case 6:
						message = catVarBindAsMsg(1, vtVarbinds, receiver, event, agent);
						break;
					}
					break;
				case 48:
				case 49:
				case 72:
				case 73:
				case 75:
				case 76:
				case 77:
				case 78:
				case 79:
				case 83:
				case 84:
				case 85:
				case 90:
				case 91:
				case 92:
				case 93:
				case 94:
				case 95:
					message = catVarBindAsMsg(1, vtVarbinds, receiver, event, agent);
					break;
				case 71:
				case 74:
					switch (genericType)
					{
					case 2:
					case 3:
						if (vBindOID.toString().startsWith(".1.3.6.1.2.1.2.2.1.1"))
						{
							// E.g. generic type 2 with value "2" yields "Fiber Link Down.".
							if (vBindVar.equals("1")) // UTP
								message = "UTP ";
							else if (vBindVar.equals("2"))
								message = "Fiber ";
							else
								// other type
								message = "Unknown ";
							message += genericType == 2 ? "Link Down." : "Link UP.";
						}
						break;
					case 6:
						// The enterprise trap is identified by the MIB label of its first
						// binding's OID. An unknown label leaves the message as the empty string
						// set for type 6.
						MibNode ois = receiver.getMibOperations().getMibNode(vBindOID);
						String oidLabel = ois == null ? "" : ois.getLabel();
						if (oidLabel.equals("power1ON"))
							message = "Power 1 ON.";
						else if (oidLabel.equals("power1OFF"))
							message = "Power 1 OFF.";
						else if (oidLabel.equals("power2ON"))
							message = "Power 2 ON.";
						else if (oidLabel.equals("power2OFF"))
							message = "Power 2 OFF.";
						else if (oidLabel.equals("dyingGasp"))
							message = "Remote Dying Gasp.";
						break;
					}
					break;
				default:
					message = (String) event.getVariable(0);
					break;
				}
			}
				break;
			case 1: // v2
			{
				switch (agent.deviceType)
				{
				case 0:
				case 48:
				case 49:
				case 72:
				case 73:
				case 75:
				case 76:
				case 77:
				case 78:
				case 79:
				case 83:
				case 84:
				case 85:
				case 90:
				case 91:
				case 92:
				case 93:
				case 94:
				case 95:
					message = catVarBindAsMsg(2, vtVarbinds, receiver, event, agent);
					break;
				default:
					// Builds "[ Notification ]: Label:Value, Label:Value". The first label is the
					// capitalized notification name, and later labels come from the MIB with any
					// "trap" text removed.
					if (agent.deviceType == 31)
					{
						message = "";
						for (int i = 0; i < vtVarbinds.size(); i++)
						{
							if (i == 0) // system up time
								continue;
							SnmpVarBind varBind = (SnmpVarBind) vtVarbinds.get(i);
							String oid = "";
							if (i == 1) // trap definition
							{
								String notification = event.getNotificationDefinition().getLabel();
								if (notification.length() > 1)
									notification = notification.substring(0, 1).toUpperCase()
											+ notification.substring(1);
								message += "[ " + notification + " ]";
							}
							else
							{
								oid = varBind.getObjectID().toString();
								MibNode oidNode = receiver.getMibOperations().getMibNode(new SnmpOID(oid));
								String oidLabel = oidNode == null ? oid : oidNode.getLabel();
								if (oidLabel.startsWith("trap"))
									oidLabel = oidLabel.replace("trap", "");
								if (oidLabel.length() > 1)
									oidLabel = oidLabel.substring(0, 1).toUpperCase() + oidLabel.substring(1);

								// The value keeps only the text after the first "-" and before
								// "(". E.g. "port-up(1)" becomes "up" and then "Up".
								String var = (String) event.getVariable(i);
								if (var.contains("-"))
									if (var.indexOf("-") + 1 < var.length())
										var = var.substring(var.indexOf("-") + 1);
								if (var.contains("("))
									var = var.substring(0, var.indexOf("("));
								if (var.length() > 1)
									var = var.substring(0, 1).toUpperCase() + var.substring(1);

								if (i == 2)
									message += ": ";
								else
									message += ", ";
								message += oidLabel + ":" + var;
							}
						}
					}
					break;
				}
			}
				break;
			}
			return message;
		}

		/**
		 * Joins bindings as "label:value, " and skips any binding whose OID has no MIB node or
		 * label. v1 starts at index 0; v2 starts at 1 to skip the up-time binding.
		 */
		private String catVarBindAsMsg(int version, Vector<?> vtVarbinds, SnmpTrapReceiver receiver, TrapEvent event,
				NMSAgentImpl agent)
		{
			int startIndex = version == 1 ? 0 : 1;
			int endIndex = vtVarbinds.size();
			String message = "";
			for (int i = startIndex; i < endIndex; i++)
			{
				SnmpVarBind varBind = (SnmpVarBind) vtVarbinds.get(i);
				SnmpOID oid = varBind.getObjectID();
				String varIGS = varBind.getVariable().toString();

				MibNode node = receiver.getMibOperations().getMibNode(oid);
				if (node == null)
					continue;
				String oidLabel = node.getLabel();
				if (oidLabel == null)
					continue;
				String value = event.getVariable(i);

				// special case for .1.3.6.1.6.3.1.1.4.1.0 and
				// .1.3.6.1.6.3.1.1.4.3.0
				if (oidLabel.equalsIgnoreCase("snmpTrapOID") || oidLabel.equalsIgnoreCase("snmpTrapEnterprise"))
				{
					// For the trap OID and enterprise bindings, the value is itself an OID, so it
					// is replaced by that OID's MIB label when one exists.
					MibNode tmpNode = receiver.getMibOperations().getMibNode(event.getVariable(i));
					if (tmpNode != null)
					{
						String replace = tmpNode.getLabel();
						if (replace != null)
							value = replace;
					}
				}

				// A template property of the agent takes precedence over the MIB. Otherwise an
				// enumerated syntax maps the numeric value to its label, e.g. 2 to the label
				// registered for 2.
				NMSMibPropImpl prop = agent.getTemplateMibPropByName(oidLabel);
				if (prop != null)
				{
					value = prop.getValueString(varIGS);
				}
				else
				{
					LeafSyntax syntax = node.getSyntax();
					if (syntax != null && syntax.isEnumerated())
					{
						int enumInt[] = syntax.getEnumint();
						for (int j = 0; j < enumInt.length; j++)
						{
							if (enumInt[j] == Integer.parseInt(varIGS))
							{
								value = syntax.getLabel(enumInt[j]);
							}
						}
					}
				}

				// Bindings under this subtree contribute only their value, without the label
				// prefix.
				if (oid.toString().startsWith(".1.3.6.1.4.1.4756.148"))
					message += value + ", ";
				else
					message += oidLabel + ":" + value + ", ";
			}

			// strip the trailing separator, if any
			int lastSeparator = message.lastIndexOf(",");
			// Cuts at the last comma, so "a:1, b:2, " becomes "a:1, b:2". An empty result stays
			// empty.
			if (lastSeparator >= 0)
				message = message.substring(0, lastSeparator);
			return message;
		}

		/**
		 * Sends the event to each messenger configured for the agent whose work time covers the
		 * current local minute and whose keyword matches. A failure for one messenger is logged
		 * and does not stop the rest.
		 */
		private void sentEventMessage(NMSTrapEventImpl trapEvent)
		{
			MessengerPanel.MessengerInfo messengerInfo = (new MessengerPanel()).new MessengerInfo();
			MessengerPanel.MessengerInfo[] messengerInfos = messengerInfo.getMessengerInfo(trapEvent.agentDbId);
			if (messengerInfos == null)
				return;

			for (int i = 0; i < messengerInfos.length; i++)
			{
				try
				{
				// workTime is read as "HH:MM-HH:MM" and converted to minutes since midnight, and
				// both ends are inclusive.
				String[] tokens = messengerInfos[i].workTime.split("-");
				String[] tokenFromTime = tokens[0].split(":");
				String[] tokenToTime = tokens[1].split(":");
				int timeFrom = Integer.parseInt(tokenFromTime[0]) * 60 + Integer.parseInt(tokenFromTime[1]);
				int timeTo = Integer.parseInt(tokenToTime[0]) * 60 + Integer.parseInt(tokenToTime[1]);
				Calendar calendar = Calendar.getInstance();
				int timeCurrent = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
				// The window crosses midnight. For 20:00-10:00, from is 1200 and to is 600, so
				// 12:00 (720) lies strictly between them and is skipped.
				if (timeFrom > timeTo) // eg: from:20:00 to 10:00
				{
					if (timeTo < timeCurrent && timeCurrent < timeFrom)
						continue;
				}
				else // eg: from:10:00 to 20:00
				{
					if (timeFrom > timeCurrent || timeCurrent > timeTo)
						continue;
				}

				String keyword = messengerInfos[i].keyword;
				// An empty keyword matches every event. Otherwise the keyword must occur in the
				// message, ignoring case.
				if (!keyword.equalsIgnoreCase(""))
					if (!trapEvent.message.toLowerCase().contains(keyword.toLowerCase()))
						continue;
				// "SMTP/SMS" passes both checks, so the event is sent by mail and by SMS.
				if (messengerInfos[i].type.equals("SMTP")
						|| messengerInfos[i].type.equals("SMTP/SMS"))
				{
					MessengerPanel.SMTPServerInfo smtpInfo = (new MessengerPanel(ServerFrame.getDbDriver())).new SMTPServerInfo();
					// Mail is sent only when an active SMTP server could be loaded.
					if (smtpInfo.initActiveServerInfo())
						(new NmsMail(smtpInfo)).sendMail(messengerInfos[i], trapEvent);
				}
				if (messengerInfos[i].type.equals("SMS")
						|| messengerInfos[i].type.equals("SMTP/SMS"))
				{
					MessengerPanel.SMSServerInfo smsInfo = (new MessengerPanel()).new SMSServerInfo();
					if (smsInfo.getSMSServerInfo())
						(new Sock2air()).sendMessage(messengerInfos[i], trapEvent);
				}
				}
				catch (Exception e2)
				{
					Debugger.print(e2);
				}
			}
		}
	}
}
