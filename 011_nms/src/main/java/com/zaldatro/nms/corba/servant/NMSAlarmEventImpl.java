/*
 * Represents one alarm event and renders its coded fields as text. The varargs constructor packs a
 * Language message id and its parameters into a bracketed code string, while the device
 * constructor stores free text; toString expands coded messages through getMessageDescription. The
 * identity id joins agent id, location, message and severity, and equals compares only that.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.TimeHelper;

public class NMSAlarmEventImpl extends NMSAlarmEvent implements Cloneable
{
	public static final Language.LangObject SEVERITY_CRITICAL = Language.AlarmSeverityCRITICAL;
	public static final Language.LangObject SEVERITY_MAJOR = Language.AlarmSeverityMajor;
	public static final Language.LangObject SEVERITY_MINOR = Language.AlarmSeverityMinor;
	public static final Language.LangObject SEVERITY_WARNING = Language.AlarmSeverityWarning;
	public static final Language.LangObject SEVERITY_TESTING = Language.AlarmSeverityTesting;
	
	public NMSAlarmEventImpl()
	{
		this.time = TimeHelper.getCurrentTime();
		this.timestamp = System.currentTimeMillis();
		this.location = "";
		this.message = "";
		this.severity = "";
	}
	
	/**
	 * 构造函数
	 * 
	 * @param deviceDbId 设备ID
	 * @param severity 告警级别
	 * @param location 故障定位
	 * @param message 语言索引
	 * @param params 参数列表
	 */
	public NMSAlarmEventImpl(int deviceDbId, Language.LangObject severity,
			final String location, Language.LangObject message, Object ... params)
	{
		this();
		
		// Example: id 12 with params "eth0" and 5 gives "[12][eth0][5]", the form
		// getMessageDescription splits apart again.
		String msgCodes = String.format("[%s]", message.id);
		if (params != null)
		{
			for (int i = 0; i < params.length; i++)
				msgCodes += String.format("[%s]", params[i]);
		}
		
		// Stores the severity id, whereas the device constructor stores langName, so the two paths
		// give different identity ids for the same severity.
		this.severity = String.format("%s", severity.id);
		this.location = location;
		this.agentDbId = deviceDbId;
		this.message = msgCodes;
	}
	
	/**
	 * 构造函数
	 * 
	 * @param severity 告警级别
	 * @param msg 告警说明
	 * @param position 告警定位
	 * @param device 发送告警的设备
	 */
	public NMSAlarmEventImpl(Language.LangObject severity, final String msg,
			final String position, final DeviceNode device)
	{
		// Does not call this(), so it sets time and timestamp itself; the message here is plain
		// text, not a code string.
		this.severity = severity.langName;
		this.agentDbId = device.getAgentNode().serverAgent.dbId;
		this.time = TimeHelper.getCurrentTime();
		this.timestamp = System.currentTimeMillis();
		this.location = position;
		this.message = msg;
	}
	
	@Override
	public String toString()
	{
		if (this.message.startsWith("["))
		{
			return String.format("[%s]: %s, %s, %s, %s, %s", this.dbId,
					this.agentDbId, this.time, this.location, getMessageDescription(this.message), this.severity);
		}
		else
			return String.format("[%s]: %s, %s, %s, %s, %s", this.dbId,
					this.agentDbId, this.time, this.location, this.message, this.severity);
	}
	
	@Override
    public boolean equals(Object obj)
	{
		// Events with a different dbId or time still compare equal when their identity ids match.
		if (((NMSAlarmEventImpl) obj).getIdentityId().equals(this.getIdentityId()))
			return true;
		else
			return false;
    }
	
	@Override
	public NMSAlarmEventImpl clone() throws CloneNotSupportedException
	{
		// Object.clone makes a field-by-field copy.
		return (NMSAlarmEventImpl) super.clone();
	}
	
	/**
	 * 获取告警标识ID：告警发生所在的服务器代理ID + 故障定位点 + 故障原因 + 故障级别
	 * @return 返回告警标识ID
	 */
	public String getIdentityId()
	{
		return getIdentityId(this.agentDbId, this.location, this.message, this.severity);
	}
	
	/**
	 * 获取告警标识ID：告警发生所在的服务器代理ID + 故障定位点 + 故障原因 + 故障级别
	 * @param agentDbId 告警发生所在的服务器代理ID
	 * @param location 故障定位点
	 * @param message 故障原因
	 * @param severity 故障级别
	 * @return 返回告警标识ID
	 */
	public static String getIdentityId(int agentDbId, String location, String message, String severity)
	{
		// No separator is inserted: agent 5, location "[3]", message "[12]" and severity "2" give
		// "5[3][12]2".
		return String.format("%s%s%s%s", agentDbId, location, message, severity);
	}
	
	/**
	 * 获取有序告警定位说明
	 * <p>将"[数字]"文本替换为具体的描述</p>
	 * <p>定位格式为"[pos1:value][pos2:value][pos3][aliasId:alias]"，含有value部分表示特别标记，结果各部分以空格分隔</p>
	 * @param location 定位数据
	 * @return 返回定位文本
	 */
	public static String getLocationDescription(String location)
	{
		try
		{
			final String alias = String.format("[%s:", Language.AlarmLocationAlias.id);
			String pos = null;
			String aliasName = null;
			
			int index = location.indexOf(alias);
			if (index == -1)
				pos = location;
			else
			{
				pos = location.substring(0, index);
				// The alias text runs from just after the marker to just before the last
				// character, which is taken to be the closing bracket.
				aliasName = location.substring(index + alias.length(), location.length() - 1);
			}
			
			String txt = "";
			
			// Example: "[3][7:2]" splits into "[3" and "[7:2" (split drops the trailing empty
			// piece), rendered as the name of position 3, a space, then the name of position 7
			// followed by ":2".
			for (String str : pos.split("]"))
			{
				if (!txt.equals(""))
					txt += " ";
				
				String[] posInfo = str.replace("[", "").split(":");
				String posValue = null;
				
				final int posIndex = Integer.parseInt(posInfo[0]);
				if (posInfo.length != 1)
					posValue = posInfo[1];
				
				if (posValue == null)
					txt += Language.getAlarmLocation(posIndex);
				else
					txt += String.format("%s:%s", Language.getAlarmLocation(posIndex), posValue);
			}
			
			if (aliasName != null)
				txt += String.format(" %s", aliasName);
			
			return txt;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Any exception from parsing or lookup ends here with an empty string.
		return "";
	}
	
	/**
	 * 获取无序告警说明
	 * <p>将"[数字]"文本替换为具体的描述</p>
	 * <p>描述格式为"[msgCode][param1][param2][param3]...</p>
	 * @param message 报文数据
	 * @return 返回描述文本
	 */
	public static String getMessageDescription(String message)
	{
		try
		{
			String elements[] = message.split("]");
			
			for (int i = 0; i < elements.length; i++)
				elements[i] = elements[i].replace("[", "");
			
			final int msgCode = Integer.parseInt(elements[0]);
			String description = Language.getAlarmMessage(msgCode);
			
			if (elements.length >= 2)
			{
				if (msgCode != Language.AlarmMsg165.id)
				{
					// Each parameter fills the next "%s" from left to right; surplus parameters
					// find no placeholder and are ignored.
					for (int i = 1; i < elements.length; i++)
						description = description.replaceFirst("%s", elements[i]);
				}
				else
				{
					// For this message the first parameter is an agent id; every "%s" takes that
					// agent's name if it is polled, else the raw id.
					final AgentNode agent = AgentNode.getPolledAgentNode(Integer.parseInt(elements[1]));
					if (agent == null)
						description = description.replaceAll("%s", elements[1]);
					else
						description = description.replaceAll("%s", agent.serverAgent.name);
				}
			}
			
			// A period is appended to every description returned.
			return String.format("%s.", description);
		}
		catch (Exception e)
		{
			Debug.print(e);
		}
		
		return "";
	}
}
