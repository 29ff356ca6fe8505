/*
 * Represents one alarm event with its agent id, time, location, message and severity, and turns
 * coded text into readable descriptions. The first two constructors store the message as bracketed
 * codes such as "[12][eth0]", which toString and getMessageDescription expand through Language
 * tables. The third stores plain text. Equality compares the string built by getIdentityId, so
 * time and timestamp do not matter. getLocationDescription expands location codes in a similar
 * way.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.TimeHelper;

public class NMSAlarmEventImpl extends NMSAlarmEvent implements Cloneable {
	public static final Language.LangObject SEVERITY_CRITICAL = Language.AlarmSeverityCRITICAL;//紧急
	public static final Language.LangObject SEVERITY_MAJOR = Language.AlarmSeverityMajor;//严重
	public static final Language.LangObject SEVERITY_MINOR = Language.AlarmSeverityMinor;//重要
	public static final Language.LangObject SEVERITY_WARNING = Language.AlarmSeverityWarning;//普通
	public static final Language.LangObject SEVERITY_TESTING = Language.AlarmSeverityTesting;//测试
	public NMSAlarmEventImpl() {
		// The no-argument constructor fills in the current time and empty strings, so toString and
		// getIdentityId never see null text from a default instance.
		time = TimeHelper.getCurrentTime();
		timestamp = System.currentTimeMillis();
		location = "";
		message = "";		
		severity = "";
	}

	/**
	 * Builds the message from codes rather than text: message id 12 with pattern "eth0" gives
	 * "[12][eth0]", and a null pattern gives just "[12]". Severity is stored as its numeric id in
	 * string form.
	 */
	public NMSAlarmEventImpl(int agentDbId,Language.LangObject severity,String location,Language.LangObject message,Object pattern) {
		this();
		String msgCodes = "[" + message.id + "]";
		if (pattern != null) {
			msgCodes += String.format("[%s]", pattern);
		}
		this.severity = severity.id + "";
		this.location = location;
		this.agentDbId = agentDbId;
		this.message = msgCodes;
	}
	
	/**
	 * This constructor does not call this(), so it sets time and timestamp itself. It stores
	 * severity as langName rather than the id, so its identity string differs from the coded
	 * constructor's for the same severity. deviceNode is dereferenced with no null check.
	 */
	public NMSAlarmEventImpl(Language.LangObject severity,String message,String location,DeviceNode deviceNode) {
		this.severity = severity.langName;
		this.agentDbId = deviceNode.getAgentNode().serverAgent.dbId;
		this.time = TimeHelper.getCurrentTime();
		this.timestamp = System.currentTimeMillis();
		this.location = location;
		this.message = message;
	}
	public String toString() {
		// Only coded messages, which start with "[", are expanded; plain text is printed as it is.
		if (message.startsWith("[")) {
			return "[" + dbId + "]: " + agentDbId + ", " + time + ", " + location + ", " + getMessageDescription(message) + ", " + severity;
		}
		return "[" + dbId + "]: " + agentDbId + ", " + time + ", " + location + ", " + message + ", " + severity;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Two events are equal when agent id, location, message and severity all match, whatever
		// their times.
		if (((NMSAlarmEventImpl)obj).getIdentityId().equals(getIdentityId())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Shallow field copy through Object.clone, allowed because the class implements Cloneable.
	 */
	public NMSAlarmEventImpl clone() throws CloneNotSupportedException {
		return (NMSAlarmEventImpl) super.clone();
	}
	public String getIdentityId(){
		return getIdentityId(this.agentDbId, this.location, this.message, this.severity);
	}
	public static String getIdentityId(int agentDbId,String location,String message,String severity) {
		// Plain concatenation with no separator: agent 1, location "[3]", message "[12]" and
		// severity "2" give "1[3][12]2".
		return agentDbId+location+message+severity;
	}
	public static String getLocationDescription(String location){
		try {
			String txt = "",element;
			// Each "]"-ended chunk is one location element. "[4][9:eth0]" becomes the name for 4,
			// a space, then the name for 9 followed by ":eth0".
			for (String firstString : location.split("]")) {
				element = firstString;
				if(!txt.equals("")){
					txt += " ";
				}
				String[] elements2 = element.replace("[", "").split(":");
				int id = Integer.parseInt(elements2[0]);
				// Only the text between the first and second colon is kept as the value.
				String value = elements2.length == 1 ? null : elements2[1];
				if(value == null){
					txt += Language.getAlarmLocation(id);
				}
				else if(id == Language.AlarmLocationAlias.id){
					txt += value;
				}
				else{
					txt += String.format("%s:%s", Language.getAlarmLocation(id), value);
				}
			}
			return txt;
		}
		catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	public static String getMessageDescription(String message){
		try {
			String[] elements = message.split("]");
			for(int i=0;i<elements.length;i++){
				elements[i] = elements[i].replace("[", "");
			}
			// The first bracketed element is the message code; only the second is used for
			// substitution, and later elements are ignored.
			int msgCode = Integer.parseInt(elements[0]);
			String description = Language.getAlarmMessage(msgCode);
			if(elements.length >= 2){
				// For this code, the argument is an agent id that is replaced by the polled
				// agent's name, or left as the raw id if that agent is not found.
				if(msgCode == Language.AlarmMsg165.id){
					AgentNode agent = AgentNode.getPolledAgentNode(Integer.parseInt(elements[1]));
					if (agent == null) {
						// replaceAll substitutes every "%s" in the template with the same
						// argument.
						description = description.replaceAll("%s", elements[1]);
					}
					else {
						description = description.replaceAll("%s", agent.serverAgent.name);
					}
				}
				else{
					description = description.replaceAll("%s", elements[1]);
				}
			}
			
			// A trailing period is always added to a successful description.
			return description + ".";
		}
		catch (Exception e) {
			Debug.print(e);
			return "";
		}
	}
}
