/*
 * Listens for SNMP traps on one configured port and matches each one to a polled agent by its
 * source host, receiving port and trap community. It turns the trap into a readable message and
 * hands it on to the broker, the messenger notifications, the trap log table and an optional
 * forwarding target. startReceive must succeed before any trap is handled, because it binds the
 * port and only then registers the listener. All shared state is reached through ServerFrame's
 * static accessors. Any exception while a trap is handled is printed and drops only that trap.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.beans.SnmpTrapReceiver;
import com.adventnet.snmp.beans.TrapEvent;
import com.adventnet.snmp.beans.TrapListener;
import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.ctc.nms.util.NmsMail;
import com.ctc.nms.util.Sock2air;
import com.zaldatro.nms.admin.MessengerPanel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSEvent;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.servant.NMSTrapEventImpl;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.util.Calendar;
import java.util.Properties;
import java.util.Vector;

public class TrapReceiver extends SnmpTrapReceiver
{
	/**
	 * Port to bind, fixed at construction and used both for binding and in the bind-failure
	 * warning text.
	 */
	private int port;

	public TrapReceiver(int Port)
	{
		this.port = Port;
	}

	public int getConfigPort()
	{
		return port;
	}

	/**
	 * If binding fails, the user gets an OK/Cancel warning. Cancel exits the whole frame, and OK
	 * returns false with no listener registered, so no traps are received.
	 */
	public boolean startReceive()
	{
		try
		{
			this.setPortWithExceptionMsg(port);
		}
		catch (SnmpException e)
		{
			String msg = Language.getMessage(Language.Msg111, port + "");
			if(!UIMessage.showWarningMsgOkCancle(ServerFrame.getFrame_2(), msg))
			{
				ServerFrame.getFrame_2().exit();
			}
			return false;
		}

		// The listener is added only after a successful bind, so a failed start never leaves a
		// listener attached to an unbound receiver.
		this.addTrapListener(new TrapPortListener());
		return true;
	}

	public void stopReceive()
	{
		this.stop();
	}

	private class TrapPortListener implements TrapListener
	{
		public void receivedTrap(TrapEvent e)
		{
			try
			{
				// Traps from hosts that are not polled agents are dropped before any logging or
				// notification.
				NMSAgentImpl agent = getPolledAgent(e);
				if (agent == null)
					return;

				ServerFrame.getBorker().addUrgentPolledAgent(agent);

				String receiveTime = TimeFormatter.getCurrentTime();
				// Can be -1 when no uptime is found. It is cast to int when the event is built.
				long timeStamp = getTimeStamp(e);
				int genericType = e.getTrapType();
				int specificType = e.getSpecificType();
				String trapMsg = getTrapMessage(e, agent);
				// A null message means the trap could not be described, so it is silently
				// discarded.
				if (trapMsg == null)
					return;

				if (ServerFrame.getLicense().isEvaluation())
				{
					int trapCount = ServerFrame.getDbDriver().dbQueryRowCount("trapLog");
					// A -1 row count is treated as a failed query, and the trap is dropped rather
					// than logged unmasked.
					if (trapCount == -1)
						return;

					int recordNum = License.getEvaluationRecordNum();
					int maskRowNum = License.getEvaluationMaskRowNum();
					// Worked example: with maskRowNum 10 and 9 logged rows, 10 % 10 == 0 masks
					// this trap. With recordNum 100 and 99 rows, 100 >= 100 masks it and every
					// later one too. A recordNum of 0 turns off that cap.
					if ((recordNum != 0 && trapCount + 1 >= recordNum) || ((trapCount + 1) % (maskRowNum) == 0))
					{
						// Evaluation licence: mask the trap message
						trapMsg = Language.MsgServer13;
					}
				}

				NMSTrapEventImpl trapEvent = new NMSTrapEventImpl(agent.dbId,
						receiveTime, (int) timeStamp, genericType, specificType,
						trapMsg);

				NMSMessageImpl message = new NMSMessageImpl(
						NMSMessageImpl.TYPE.SERVER_TRAPEVENT, agent,
						new NMSEvent[] { trapEvent });

				// Order per trap: broker message, messenger notifications, database log, then
				// forwarding. A failed log insert is only printed and does not stop the forward.
				ServerFrame.getBorker().newMessage(message);
				this.sentEventMessage(trapEvent);
				if (!ServerFrame.getDbDriver().addTrapLog(trapEvent))
				{
					Debugger.print("insert trap " + message.toString() + " failed!");
				}

				forwardAgentTrap(agent, e);

			}
			catch (Exception e2)
			{
				Debugger.print(e2);
			}
		}

		/**
		 * Returns the first polled agent whose IP equals the sender exactly, whose trap port
		 * equals this receiver's port and whose trap community matches ignoring case. Otherwise it
		 * returns null.
		 */
		private NMSAgentImpl getPolledAgent(TrapEvent event)
		{
			String remoteHost = event.getRemoteHost();
			String community = event.getCommunity();
			// The port comes from the receiver that raised the event, so agents configured for
			// another trap port never match.
			int servicePort = ((SnmpTrapReceiver) event.getSource()).getPort();
			if (remoteHost == null || community == null)
				return null;

			NMSAgentImpl[] polledAgents = ServerFrame.getBorker().getPolledAgents();
			for (int i = 0; i < polledAgents.length; i++)
			{
				NMSAgentImpl agent = polledAgents[i];
				if (agent.ipAddress.equals(remoteHost) && agent.trapPort == servicePort
						&& agent.trapCommunity.equalsIgnoreCase(community))
					return agent;
			}
			return null;
		}

		private long getTimeStamp(TrapEvent event)
		{
			// Version 0 reads the uptime straight from the event. Version 1 parses it from the
			// first varbind. Any other version, an empty varbind list or a non-integer value gives
			// -1.
			int version = event.getVersion();
			switch (version)
			{
				case 0:
					return event.getUpTime();
				case 1:
					// the first varbind carries the sysUpTime value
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
					break;
				default:
					break;
			}
			return -1L;
		}

		private String getTrapMessage(TrapEvent event, NMSAgentImpl agent)
		{
			int genericType = event.getTrapType();
			// A negative generic type yields null, which makes the caller discard the trap.
			if (genericType < 0)
				return null;

			// Generic types 0 to 5 always map to their standard trap names, whatever the agent
			// type.
			switch (genericType)
			{
				case 0:
					return "coldStart";
				case 1:
					return "warmStart";
				case 2:
					return "linkDown";
				case 3:
					return "linkUp";
				case 4:
					return "authenticationFailure";
				case 5:
					return "egpNeighborLoss";
			}

			int version = event.getVersion();
			switch (version)
			{
				default:
					return null;
				case 0:
					// For version 0 the message is the first varbind's value as text. With no
					// varbinds it falls through to the device-type check below.
					if (event.getTrapPDU().getVariableBindings().size() > 0)
						return event.getVariable(0);
					break;
				case 1:
					break;
			}

			// Only device type 31 gets a composed message from the varbinds. Every other type with
			// no earlier match returns null and the trap is dropped.
			if (agent.deviceType != 31)
				return null;
			{
				String message = "";
				Vector<?> vtVarbinds = event.getTrapPDU().getVariableBindings();
				for (int i = 0; i < vtVarbinds.size(); i++)
				{
					// Varbind 0 is skipped. Varbind 1 contributes only the notification label, and
					// from index 2 on each varbind adds "Label:Value".
					if (i == 0)
						continue;

					SnmpVarBind varBind = (SnmpVarBind) vtVarbinds.get(i);
					if (i == 1)
					{
						// Capitalises the first letter, for example "alarmRaised" becomes "[
						// AlarmRaised ]".
						String notification = event.getNotificationDefinition().getLabel();
						if (notification.length() > 1)
						{
							notification = notification.substring(0, 1).toUpperCase()
									+ notification.substring(1);
						}
						message += "[ " + notification + " ]";
					}
					else
					{
						String oid = varBind.getObjectID().toString();
						SnmpTrapReceiver receiver = (SnmpTrapReceiver) event.getSource();
						MibNode oidNode = receiver.getMibOperations().getMibNode(new SnmpOID(oid));
						// Falls back to the raw numeric OID when the receiver's loaded MIBs have
						// no node for it.
						String oidLabel = oidNode == null ? oid : oidNode.getLabel();
						if (oidLabel.startsWith("trap"))
						{
							// replace removes every "trap" in the label, not just the prefix, for
							// example "trapSeverity" becomes "Severity".
							oidLabel = oidLabel.replace("trap", "");
						}
						if (oidLabel.length() > 1)
						{
							oidLabel = oidLabel.substring(0, 1).toUpperCase() + oidLabel.substring(1);
						}

						String var = event.getVariable(i);

						// Trims an enumerated value such as "3-critical(3)": the part after the
						// first dash gives "critical(3)", the text before "(" gives "critical",
						// and capitalising gives "Critical".
						if (var.contains("-") && var.indexOf("-") + 1 < var.length())
							var = var.substring(var.indexOf("-") + 1);

						if (var.contains("("))
							var = var.substring(0, var.indexOf("("));

						if (var.length() > 1)
						{
							var = var.substring(0, 1).toUpperCase() + var.substring(1);
						}

						// The first field follows the bracketed notification with ": " and later
						// fields are joined by ", ". For example, "[ AlarmRaised ]:
						// Severity:Critical, Port:Eth1".
						if (i == 2)
							message += ": ";
						else
							message += ", ";

						message += oidLabel + ":" + var;
					}
				}
				return message;
			}
		}

		/**
		 * Sends e-mail and/or SMS to each messenger configured for the trap's agent, when the
		 * current time is inside its work window and its keyword matches.
		 */
		private void sentEventMessage(NMSTrapEventImpl trapEvent)
		{
			MessengerPanel.MessengerInfo messengerInfo = new MessengerPanel().new MessengerInfo();
			// A null list means no messengers for this agent, so nothing is sent.
			MessengerPanel.MessengerInfo messengers[] = messengerInfo.getMessengerInfo(trapEvent.agentDbId);
			if (messengers == null)
				return;

			for (int j = 0; j < messengers.length; j++)
			{
				try
				{
				// workTime is expected as "HH:MM-HH:MM". A malformed value throws inside the
				// per-messenger try, so only that messenger is skipped.
				String workTimes[] = messengers[j].workTime.split("-");
				String workTimeFrom[] = workTimes[0].split(":");
				String workTimeTo[] = workTimes[1].split(":");
				int timeFrom = Integer.parseInt(workTimeFrom[0]) * 60
						+ Integer.parseInt(workTimeFrom[1]);
				int timeTo = Integer.parseInt(workTimeTo[0]) * 60
						+ Integer.parseInt(workTimeTo[1]);
				Calendar calendar = Calendar.getInstance();
				int timeCurrent = calendar.get(Calendar.HOUR_OF_DAY) * 60
						+ calendar.get(Calendar.MINUTE);
				// A window like "22:00-06:00" gives timeFrom 1320 and timeTo 360, so it spans
				// midnight. At 23:30 (1410), 1410 >= 1320 puts it inside the window.
				if (timeFrom > timeTo)
				{
					// work time spans midnight
					if (timeTo >= timeCurrent || timeCurrent >= timeFrom)
					{
						String keyword = messengers[j].keyword;
						// An empty keyword matches every trap, and otherwise the match is a
						// case-insensitive substring test on the stored message.
						if (keyword.equalsIgnoreCase("")
								|| trapEvent.message.toLowerCase().contains(
										keyword.toLowerCase()))
						{
							// "SMTP/SMS" passes both type checks, so such a messenger receives
							// both an e-mail and an SMS.
							if (messengers[j].type.equals("SMTP")
									|| messengers[j].type.equals("SMTP/SMS"))
							{
								MessengerPanel.SMTPServerInfo smtpInfo = new MessengerPanel(
										ServerFrame.getDbDriver()).new SMTPServerInfo();
								// Mail is sent only when an active SMTP server is found, and it is
								// looked up again for every messenger.
								if (smtpInfo.initActiveServerInfo())
									new NmsMail(smtpInfo).sendMail(messengers[j],
											trapEvent);
							}
							if (messengers[j].type.equals("SMS")
									|| messengers[j].type.equals("SMTP/SMS"))
							{
								MessengerPanel.SMSServerInfo smsInfo = new MessengerPanel().new SMSServerInfo();
								if (smsInfo.getSMSServerInfo())
									new Sock2air().sendMessage(messengers[j],
											trapEvent);
							}
						}
					}
				}
				else if (timeFrom <= timeCurrent && timeCurrent <= timeTo)
				{
					String keyword = messengers[j].keyword;
					if (keyword.equalsIgnoreCase("")
							|| trapEvent.message.toLowerCase().contains(
									keyword.toLowerCase()))
					{
						if (messengers[j].type.equals("SMTP")
								|| messengers[j].type.equals("SMTP/SMS"))
						{
							MessengerPanel.SMTPServerInfo smtpInfo = new MessengerPanel(
									ServerFrame.getDbDriver()).new SMTPServerInfo();
							if (smtpInfo.initActiveServerInfo())
								new NmsMail(smtpInfo).sendMail(messengers[j],
										trapEvent);
						}
						if (messengers[j].type.equals("SMS")
								|| messengers[j].type.equals("SMTP/SMS"))
						{
							MessengerPanel.SMSServerInfo smsInfo = new MessengerPanel().new SMSServerInfo();
							if (smsInfo.getSMSServerInfo())
								new Sock2air().sendMessage(messengers[j],
										trapEvent);
						}
					}
				}
				}
				catch (Exception ex)
				{
					Debugger.print(ex);
				}
			}
		}

		/**
		 * Re-sends the trap to the system-wide forward address, using a leaf OID from the agent's
		 * own MIB module.
		 */
		public void forwardAgentTrap(NMSAgentImpl agent, TrapEvent event)
		{
			try
			{
				switch (agent.deviceType)
				{
					// Device types 0 and 31 are never forwarded.
					case 0:
					case 31:
						break;
					default:
						Properties property = ServerFrame.getDbDriver().getSysProperty();
						if (property == null)
							return;

						// Forwarding is on for any trapForwardEnable value other than "0". The
						// address, port and community are read before that check.
						boolean isEnable = !property.getProperty("trapForwardEnable").equals("0");

						String ipaddr = property.getProperty("trapForwardAddress");
						int port = Integer.parseInt(property.getProperty("trapForwardPort"));
						String community = property.getProperty("trapForwardCommunity");

						if (!isEnable)
							return;

						// Only the first varbind's OID and value are forwarded.
						String[] oids = new String[] { event.getObjectID(0) };
						String[] values = new String[] { event.getVariable(0) };

						SnmpTarget snmpTarget = new SnmpTarget();
						String mibFilePath = agent.getMibFile().getPath();
						String moduleName = snmpTarget.getMibOperations().getModuleNameDefinition(
								mibFilePath);
						MibModule module = snmpTarget.getMibOperations().getMibModule(moduleName);

						MibNode mibNode = module.getMibNode(oids[0]);
						// Missing or non-leaf OIDs are replaced by a fixed object name chosen per
						// device type and resolved in the agent's MIB module.
						if (mibNode == null || !mibNode.isLeaf())
						{
							// fall back to a known leaf object of the device's MIB
							String oidName = null;
							switch (agent.deviceType)
							{
								case 21:
								case 24:
									oidName = "deveiceName";
									break;
								case 25:
									oidName = "device_address";
									break;
								case 30:
									oidName = "local_SNMP-Version";
									break;
								case 32:
									oidName = "localSnmpVersion";
									break;
								case 33:
									oidName = "cardFWVerLocal";
									break;
								case 40:
									oidName = "serialNo";
									break;
								case 41:
									oidName = "macAddress";
									break;
								case 42:
									oidName = "cardFWVerLocal";
									break;
								case 43:
									oidName = "cardFWVerLocal";
									break;
								case 50:
								case 51:
									oidName = "snmpVersion";
									break;
							}
							oids[0] = module.getMibNode(oidName).getNumberedOIDString();
						}

						String agentName = Encoder.encodeUnicode(agent.name);
						//Not unicode, we return English name + value
						if (!agentName.contains("%u"))
						{
							values[0] = agentName + ", " + values[0];
						}

						String enterpise = event.getEnterprise();
						String remoteHost = event.getRemoteHost();
						int genericType = event.getTrapType();
						int specificType = event.getSpecificType();
						long uptime = event.getUpTime();

						snmpTarget.setTargetHost(ipaddr);
						snmpTarget.setObjectIDList(oids);
						snmpTarget.setTargetPort(port);
						snmpTarget.setCommunity(community);
						// The original enterprise, sender host, generic and specific types and
						// uptime are kept in the forwarded trap.
						snmpTarget.snmpSendTrap(enterpise, remoteHost, genericType, specificType, uptime, values);
						break;
				}
			}
			catch (Exception e1)
			{
				Debugger.print(e1);
			}
		}

	}

}
