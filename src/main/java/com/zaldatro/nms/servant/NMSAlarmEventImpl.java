/*
 * Models one alarm event on top of the fields inherited from NMSAlarmEvent (dbId, agentDbId, time,
 * location, message, severity, isAck). Messages and locations are kept as bracketed id strings
 * such as "[12][eth1]" and are turned into readable text by Language lookups only when displayed.
 * Equality uses a concatenated identity string, while the nested Comparator orders events by
 * parsed time and then by agent node, location and message. Agent details are not stored here but
 * are looked up by agentDbId from the polled AgentNode registry each time they are needed.
 */
package com.zaldatro.nms.servant;

import com.zaldatro.nms.util.ComparatorHelper;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.language.Language.LangObject;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.TimeFormatter;

import java.util.Date;
import java.util.Vector;

public class NMSAlarmEventImpl extends NMSAlarmEvent implements Cloneable {

	public final static int HOST_SERVER = 1;
	public final static int HOST_CLIENT = 2;

	/**
	 * Ties are broken stage by stage: time, then agent node, then location, then message. A null
	 * event, time, parsed date, agent node, location or message at any stage stops the comparison
	 * and returns 0, because reaching that stage means every earlier key tied.
	 */
	public static class Comparator implements java.util.Comparator<NMSAlarmEventImpl> {
		@Override
		public int compare(NMSAlarmEventImpl eventA, NMSAlarmEventImpl eventB) {
			int compare = 0;
			if (eventA == null || eventB == null) {
				return compare;
			}
			if (eventA.time == null || eventB.time == null) {
				return compare;
			}
			Date ta = TimeFormatter.getTime(eventA.time);
			Date tb = TimeFormatter.getTime(eventB.time);
			if (ta == null || tb == null) {
				return compare;
			}
			compare = ta.compareTo(tb);
			if (compare == 0) {
				AgentNode nodeA = AgentNode.getPolledAgentNode(eventA.agentDbId);
				AgentNode nodeB = AgentNode.getPolledAgentNode(eventB.agentDbId);
				if (nodeA == null || nodeB == null) {
					return compare;
				}
				compare = new ComparatorHelper.AgentNodeComparator().compare(nodeA, nodeB);
				if (compare == 0) {
					if (eventA.location == null || eventB.location == null) {
						return compare;
					}
					compare = eventA.location.compareTo(eventB.location);
					if (compare == 0) {
						if (eventA.message == null || eventB.message == null) {
							return compare;
						}
						compare = eventA.message.compareTo(eventB.message);
					}
				}
			}
			return compare;
		}
	}

	// 严重级别
	public final static LangObject SEVERITY_MAJOR = Language.AlarmSeverityMajor;
	public final static LangObject SEVERITY_MINOR = Language.AlarmSeverityMinor;
	public final static LangObject SEVERITY_WARNING = Language.AlarmSeverityWarning;
	public final static LangObject SEVERITY_TESTING = Language.AlarmSeverityTesting;

	/**
	 * Empty strings rather than nulls keep toString's startsWith call and the identity string
	 * working on a freshly built event.
	 */
	public NMSAlarmEventImpl() {
		time = TimeFormatter.getCurrentTime();
		location = "";
		message = "";
		severity = "";
	}

	/**
	 * Builds the bracketed message form; for example a message id of 12 with pattern "eth1" gives
	 * "[12][eth1]", and a null pattern gives just "[12]". Severity is stored as the decimal id
	 * string, not as display text.
	 */
	public NMSAlarmEventImpl(int agentDbId, LangObject severity, String location, LangObject message, Object pattern) {
		this();

		String strMessage = "[" + message.id + "]";
		if (pattern != null) {
			strMessage += "[" + pattern + "]";
		}

		this.severity = severity.id + "";
		this.location = location;
		this.agentDbId = agentDbId;
		this.message = strMessage;
	}

	/**
	 * Unlike the bracketed constructor, this one stores severity as its display name and the
	 * message verbatim, so getMessageId returns -1 for such events. The node must have an agent
	 * node with a serverAgent.
	 */
	public NMSAlarmEventImpl(LangObject severity, String message, String location, DeviceNode node) {
		this.severity = severity.langName;
		this.agentDbId = node.getAgentNode().serverAgent.dbId;
		time = TimeFormatter.getCurrentTime();
		this.location = location;
		this.message = message;
	}

	@Override
	public String toString() {
		// Bracketed messages are decoded into readable text; plain messages are printed as stored.
		if (message.startsWith("[")) {
			return "[" + dbId + "]: " + agentDbId + ", "
					+ time + ", "
					+ location + ", "
					+ getMessageDescription(message) + ", "
					+ severity;
		} else {
			return "[" + dbId + "]: " + agentDbId + ", "
					+ time + ", "
					+ location + ", "
					+ message + ", "
					+ severity;
		}
	}

	@Override
	public boolean equals(Object object) {
		NMSAlarmEventImpl event = (NMSAlarmEventImpl) object;
		// Two events are equal when agent id, location, message and severity all match; dbId and
		// time play no part.
		if (event.getIdentityId().equals(getIdentityId())) {
			return true;
		}
		return false;
	}

	@Override
	public NMSAlarmEventImpl clone() throws CloneNotSupportedException {
		return (NMSAlarmEventImpl) super.clone();
	}

	/**
	 * Returns an empty vector when the agent is not currently polled, so callers must handle a row
	 * with no columns. Column order is ack flag, blank, time, node name, IP, location, message,
	 * severity.
	 */
	public Vector<Object> toDataVector() {
		Vector<Object> vtEvent = new Vector<Object>();

		AgentNode agentNode = AgentNode.getPolledAgentNode(agentDbId);
		if (agentNode == null) {
			return vtEvent;
		}

		// 是否已确认
		vtEvent.add(this.isAck);
		vtEvent.add("");
		// 日期/时间
		vtEvent.add(time);
		// 节点名
		vtEvent.add(agentNode.serverAgent.name);
		// IP
		vtEvent.add(agentNode.serverAgent.ipAddress);
		// 位置
		vtEvent.add(location);
		// 消息
		vtEvent.add(message);
		// 等级
		vtEvent.add(severity);
		return vtEvent;
	}

	public String getIdentityId() {
		return getIdentityId(agentDbId, location, message, severity);
	}

	public static String getIdentityId(int agentDbId, String location, String message, String severity) {
		// Plain concatenation with no separator; for example agent 5, location "[3]", message
		// "[12]" and severity "1" give "5[3][12]1".
		return agentDbId + location + message + severity;
	}

	public AgentNode getAgentNode() {
		return AgentNode.getPolledAgentNode(agentDbId);
	}

	/**
	 * Splitting "[3][7:eth1]" on "]" gives "[3" and "[7:eth1"; the first becomes the location name
	 * for id 3 and the second becomes "name7:eth1", joined by a space. For the alias id only the
	 * value is shown. Any parse failure is logged and yields "".
	 */
	public static String getLocationDescription(String location) {
		try {
			String txt = "";
			for (String element : location.split("]")) {
				if (!txt.equals("")) {
					txt += " ";
				}
				String[] elements = element.replace("[", "").split(":");
				int id = Integer.parseInt(elements[0]);
				String value = elements.length == 1 ? null : elements[1];
				if (value == null) {
					txt += Language.getAlarmLocation(id);
				} else if (id == Language.AlarmLocationAlias.id) {
					txt += value;
				} else {
					txt += String.format("%s:%s", Language.getAlarmLocation(id), value);
				}
			}
			return txt;
		} catch (Exception e) {
			Debugger.print(e);
		}
		return "";
	}

	/**
	 * For "[12][eth1]" the text for message id 12 is fetched and every "%s" in it is replaced with
	 * "eth1", then a period is appended. Text after a second bracket is ignored, and a parse
	 * failure is logged and yields "".
	 */
	public static String getMessageDescription(String message) {
		try {
			String[] elements = message.split("]");
			for (int i = 0; i < elements.length; ++i) {
				elements[i] = elements[i].replace("[", "");
			}
			String description = Language.getAlarmMessage(Integer.parseInt(elements[0]));
			if (elements.length >= 2) {
				description = description.replaceAll("%s", elements[1]);
			}
			return description + ".";
		} catch (Exception e) {
			Debugger.print(e);
		}
		return "";
	}

	/**
	 * Reads only the leading bracketed id; a message that does not start with a number returns -1
	 * without logging.
	 */
	public int getMessageId() {
		try {
			String[] elements = message.split("]");
			for (int i = 0; i < elements.length; ++i) {
				elements[i] = elements[i].replace("[", "");
			}
			return Integer.parseInt(elements[0]);
		} catch (Exception e) {
			// Ignore
		}
		return -1;
	}

}
