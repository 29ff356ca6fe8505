/*
 * Holds one alarm raised against an agent as CORBA struct fields, with location, message and
 * severity kept as strings. The id-based constructor encodes the message as bracketed codes such
 * as "[7][12]", and toString and getMessageDescription turn those codes back into language text
 * through Language. Two events are equal when agentDbId, location, message and severity
 * concatenate to the same identity string. The nested Comparator orders events by timestamp, then
 * by agent, location and message.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.TimeFormatter;

import java.util.Vector;

public class NMSAlarmEventImpl extends NMSAlarmEvent implements Cloneable {

	/**
	 * Stamps both a formatted time and epoch millis, because the Comparator orders by timestamp.
	 * It also sets the string fields to empty rather than leaving them null.
	 */
	public NMSAlarmEventImpl() {
		this.time = TimeFormatter.getCurrentTime();
		this.timestamp = System.currentTimeMillis();
		this.location = "";
		this.message = "";
		this.severity = "";
	}

	/**
	 * Stores ids, not text. A message id of 7 with pattern 12 becomes "[7][12]", and the severity
	 * is kept as its id rendered as a string.
	 */
	public NMSAlarmEventImpl(int agentDbId, Language.LangObject severity, String location, Language.LangObject message, Object messaggePattern) {
		this();
		String msgCodes = "";
		msgCodes = String.format("[%s]", message.id);
		if (messaggePattern != null) {
			msgCodes += String.format("[%s]", messaggePattern);
		}

		this.severity = String.format("%s", severity.id);
		this.location = location;

		this.agentDbId = agentDbId;
		this.message = msgCodes;
	}

	/**
	 * Unlike the id-based constructor, this one stores the severity's langName and the plain
	 * alarmDesc text. It reads agentDbId through the node's agent and does not chain to this().
	 */
	public NMSAlarmEventImpl(Language.LangObject severity, String alarmDesc, String location, DeviceNode node) {
		this.severity = severity.langName;
		this.agentDbId = node.getAgentNode().serverAgent.dbId;
		this.time = TimeFormatter.getCurrentTime();
		this.timestamp = System.currentTimeMillis();
		this.location = location;
		this.message = alarmDesc;
	}

	public String toString() {
		// A leading bracket marks a coded message, which is decoded for display; any other message
		// prints as stored.
		if (this.message.startsWith("[")) {
			return String.format("[%s]: %s, %s, %s, %s, %s", this.dbId, this.agentDbId, this.time, this.location, NMSAlarmEventImpl.getMessageDescription(this.message),
					this.severity);
		}
		return String.format("[%s]: %s, %s, %s, %s, %s", this.dbId, this.agentDbId, this.time, this.location, this.message, this.severity);

	}

	public boolean equals(Object obj) {
		if (((NMSAlarmEventImpl) obj).getIdentityId().equals(getIdentityId())) {
			return true;
		}
		return false;
	}

	public NMSAlarmEventImpl clone() throws CloneNotSupportedException {
		return (NMSAlarmEventImpl) super.clone();
	}

	/**
	 * Returns an empty vector when the agent is not polled. Otherwise it returns eight columns:
	 * ack flag, a blank column, time, agent name, IP address, location, raw message and severity.
	 */
	public Vector<Object> toDataVector() {
		Vector<Object> vtEvent = new Vector<Object>();
		AgentNode agentNode = AgentNode.getPolledAgentNode(this.agentDbId);
		if (agentNode == null) {
			return vtEvent;
		}
		vtEvent.add(Boolean.valueOf(this.isAck));
		vtEvent.add("");
		vtEvent.add(this.time);
		vtEvent.add(agentNode.serverAgent.name);
		vtEvent.add(agentNode.serverAgent.ipAddress);
		vtEvent.add(this.location);
		vtEvent.add(this.message);
		vtEvent.add(this.severity);

		return vtEvent;
	}

	public String getIdentityId() {
		return NMSAlarmEventImpl.getIdentityId(this.agentDbId, this.location, this.message, this.severity);
	}

	public static String getIdentityId(int agentDbId, String location, String message, String severity) {
		// Concatenates with no separators. For example, agent 4, location "[3]", message "[7]" and
		// severity "2" give "4[3][7]2".
		return String.valueOf(agentDbId) + location + message + severity;
	}

	public AgentNode getAgentNode() {
		return AgentNode.getPolledAgentNode(this.agentDbId);
	}

	public static String getLocationDescription(String location) {
		try {
			String text = "";
			// Splits on ']' and strips '[', so "[3][5:fan]" yields "3" and "5:fan". A part with no
			// colon becomes its location name, the alias id keeps only its text, and any other id
			// shows as "name:text". Parts are joined by spaces.
			for (String rel : location.split("]")) {
				if (!text.equals("")) {
					text += " ";
				}
				rel = rel.replace("[", "");

				String[] temp = rel.split(":");
				int locationId = Integer.parseInt(temp[0]);

				String locationDesc = temp.length == 1 ? null : temp[1];
				if (locationDesc == null) {
					text += Language.getAlarmLocation(locationId);
				} else if (locationId == Language.AlarmLocationAlias.id) {
					text += locationDesc;
				} else {
					text += String.format("%s:%s", Language.getAlarmLocation(locationId), locationDesc);
				}
			}
			return text;
		} catch (Exception e) {
			Debugger.print(e);
		}
		return "";
	}

	public static String getMessageDescription(String message) {
		try {
			// For "[7][12]" the parts are "7" and "12". The first selects the message template and
			// the second fills each %s in it.
			String[] msgParts = message.split("]");
			int i = 0;
			while (i < msgParts.length) {
				msgParts[i] = msgParts[i].replace("[", "");
				i++;
			}

			int msgCode = Integer.parseInt(msgParts[0]);
			String description = Language.getAlarmMessage(msgCode);
			if (msgParts.length >= 2) {
				// For this message the second part is an agent dbId. It is shown as the agent's
				// name while that agent is polled, and as the raw number otherwise.
				if (msgCode == Language.AlarmMsg165.id) {
					AgentNode agent = AgentNode.getPolledAgentNode(Integer.parseInt(msgParts[1]));
					if (agent == null) {
						description = description.replaceAll("%s", msgParts[1]);
					} else {
						description = description.replaceAll("%s", agent.serverAgent.name);
					}
				} else {
					description = description.replaceAll("%s", msgParts[1]);
				}
			}

			description += ".";

			return description;
		} catch (Exception e) {
			Debugger.print(e);
		}
		return "";
	}

	public int getMessageId() {
		try {
			// Uses the same bracket parsing as getMessageDescription but keeps only the first
			// code. A plain-text or null message fails to parse and yields -1.
			int msgId = -1;
			String[] msgParts = message.split("]");
			for (int i = 0; i < msgParts.length; i++) {
				msgParts[i] = msgParts[i].replace("[", "");
			}
			msgId = Integer.parseInt(msgParts[0]);
			return msgId;
		} catch (Exception e) {
			return -1;
		}
	}

	public static final Language.LangObject SEVERITY_CRITICAL = Language.AlarmSeverityCRITICAL;
	public static final Language.LangObject SEVERITY_MAJOR = Language.AlarmSeverityMajor;
	public static final Language.LangObject SEVERITY_MINOR = Language.AlarmSeverityMinor;
	public static final Language.LangObject SEVERITY_WARNING = Language.AlarmSeverityWarning;
	public static final Language.LangObject SEVERITY_TESTING = Language.AlarmSeverityTesting;
	public static final int HOST_SERVER = 1;
	public static final int HOST_CLIENT = 2;

	public static class Comparator implements java.util.Comparator<NMSAlarmEventImpl> {
		public int compare(NMSAlarmEventImpl a, NMSAlarmEventImpl b) {
			int rel = 0;
			// A null on either side compares as equal rather than throwing.
			if (a == null || b == null) {
				return rel;
			}
			rel = new Long(a.timestamp).compareTo(new Long(b.timestamp));
			if (rel == 0) {
				AgentNode agentA = AgentNode.getPolledAgentNode(a.agentDbId);
				AgentNode agentB = AgentNode.getPolledAgentNode(b.agentDbId);
				// When either agent is not polled, events with equal timestamps tie at 0 instead
				// of being compared further.
				if ((agentA == null) || (agentB == null)) {
					return rel;
				}

				rel = NMSAgentImpl.Comparator.compareObject(agentA.serverAgent, agentB.serverAgent);

				if (rel == 0) {
					if ((a.location == null) || (b.location == null)) {
						return rel;
					}

					rel = a.location.compareTo(b.location);

					if (rel == 0) {
						if ((a.message == null) || (b.message == null)) {
							return rel;
						}

						rel = a.message.compareTo(b.message);
					}
				}
			}
			return rel;
		}
	}
}
