/*
 * Represents a serializable link between two topology nodes and works out the colour it is drawn
 * in from the alarm state of two monitor nodes. getLinkColor uses one of two schemes. The first is
 * a fixed precedence over the monitor nodes' no-status, major, minor and test flags. The second is
 * a per-end condition scheme installed by setAlarmConfig, where each condition string lists
 * ";"-separated "name@@value" entries that are checked against the polled agent for that end. The
 * constructor does not set the monitor nodes, so they must be assigned before getLinkColor is
 * called.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

class TopoLink implements Serializable
{
	protected TopoNode linkNode1;
	protected TopoNode linkNode2;
	protected TopoNode linkMonitorNode1;
	protected TopoNode linkMonitorNode2;
	/**
	 * Holds the two endpoints in constructor order; these are the same objects as linkNode1 and
	 * linkNode2.
	 */
	protected Vector<TopoNode> nodes = new Vector<TopoNode>();
	
	/**
	 * Chooses the condition-based colour scheme; it stays false until setAlarmConfig turns it on.
	 */
	protected boolean isAlarmByOID;
	
	protected String majorAlarmOID1;
	protected String majorAlarmOID2;
	protected String minorAlarmOID1;
	protected String minorAlarmOID2;
	
	TopoLink(TopoNode n1, TopoNode n2)
	{
		linkNode1 = n1;
		linkNode2 = n2;
		nodes.add(n1);
		nodes.add(n2);	
		
		isAlarmByOID = false;
		majorAlarmOID1 = "";
		majorAlarmOID2 = "";
		minorAlarmOID1 = "";
		minorAlarmOID2 = "";
	}
	
	public TopoNode getLinkNode1()
	{
		return linkNode1;
	}
	
	public TopoNode getLinkNode2()
	{
		return linkNode2;
	}
	
	public TopoNode getMonNode1()
	{
		return linkMonitorNode1;
	}
	
	public TopoNode getMonNode2()
	{
		return linkMonitorNode2;
	}
	
	/**
	 * 链路根据主机状态改变颜色，有两种方式：1、配置页面按(所有MIB)属性取值。2、按系统已有默认方案
	 * 
	 */
	public Color getLinkColor()
	{
		Color color = null;
		if(isAlarmByOID)
			color = this.getUserDefinedColor();
		else
			color = this.getDefaultColor();
		
		return color;
	}
	
	private Color getDefaultColor()
	{
		// The precedence is gray if either end has no status, red if either end is major, orange
		// if either end is minor, and cyan only when both ends are test. Everything else is green.
		// For example, a minor end with a major end gives red, and a test end with a normal end
		// gives green.
		if (linkMonitorNode1.isNoStatus || linkMonitorNode2.isNoStatus)
			return Color.LIGHT_GRAY; // 没有状态
		else if (linkMonitorNode1.isMajor)
		{
			if (linkMonitorNode2.isMajor)
				return Color.RED; // 红色
			else if (linkMonitorNode2.isMinor)
				return Color.RED; // 红色
			else
				return Color.RED; // 红色
		}
		else if (linkMonitorNode1.isMinor)
		{
			if (linkMonitorNode2.isMajor)
				return Color.RED; // 红色
			else if (linkMonitorNode2.isMinor)
				return Color.ORANGE; // 黄色
			else
				return Color.ORANGE; // 黄色
		}
		else if (linkMonitorNode1.isTest)
		{
			if (linkMonitorNode2.isMajor)
				return Color.RED; // 红色
			else if (linkMonitorNode2.isMinor)
				return Color.ORANGE; // 黄色
			else if (linkMonitorNode2.isTest)
				return Color.CYAN; // 蓝色
		}
		else if (linkMonitorNode2.isMajor)
			return Color.RED; // 红色
		else if (linkMonitorNode2.isMinor)
			return Color.ORANGE; // 黄色

		return Color.GREEN;// 正常，绿色
	}
	
	/**
	 * 按配置的两端主机属性(OID)条件计算链路颜色
	 * 
	 */
	private Color getUserDefinedColor()
	{
		if (linkMonitorNode1.isNoStatus || linkMonitorNode2.isNoStatus)
			return Color.LIGHT_GRAY; // 没有状态
		
		// Agents are looked up by database id; null means the device is not currently polled.
		AgentNode agt1 = AgentNode.getPolledAgentNode(linkMonitorNode1.dbId);
		AgentNode agt2 = AgentNode.getPolledAgentNode(linkMonitorNode2.dbId);
		
		// 非组节点未被监控或未连接时显示红色
		if(!linkMonitorNode1.type.contains("group") && agt1 == null)
		{
			return Color.RED;
		}
		else if(!linkMonitorNode2.type.contains("group") && agt2 == null)
		{
			return Color.RED;
		}
		else if(!linkMonitorNode1.type.contains("group") && !agt1.isConnected())
		{
			return Color.RED;
		}
		else if(!linkMonitorNode2.type.contains("group") && !agt2.isConnected())
		{
			return Color.RED;
		}
		else if(isMajorStatus(agt1, agt2))
			return Color.RED;
		else if(isMinorStatus(agt1, agt2))
			return Color.ORANGE;
		else if(linkMonitorNode1.isTest)
		{
			if(checkAlarmStatus(agt2, majorAlarmOID2))
				return Color.RED;
			else if(checkAlarmStatus(agt2, minorAlarmOID2))
				return Color.ORANGE;
			else if(linkMonitorNode2.isTest)
				return Color.CYAN;
		}
		
		return Color.GREEN;
	}
	
	/**
	 * conditionOID must be at least 2x2. Row 0 holds the major conditions and row 1 the minor
	 * ones; column 0 is the first end and column 1 the second. A null entry would make a later
	 * length() call throw.
	 */
	public void setAlarmConfig(boolean isAlmByOID, String[][] conditionOID)
	{
		this.isAlarmByOID = isAlmByOID;
		
		majorAlarmOID1 = conditionOID[0][0];
		majorAlarmOID2 = conditionOID[0][1];
		minorAlarmOID1 = conditionOID[1][0];
		minorAlarmOID2 = conditionOID[1][1];
	}
	
	/**
	 * Either end matching its major condition makes the whole link major.
	 */
	public boolean isMajorStatus(AgentNode agt1, AgentNode agt2)
	{
		if(checkAlarmStatus(agt1, majorAlarmOID1))
			return true;
		else if(checkAlarmStatus(agt2, majorAlarmOID2))
			return true;
		
		return false;
	}
	
	public boolean isMinorStatus(AgentNode agt1, AgentNode agt2)
	{
		if(checkAlarmStatus(agt1, minorAlarmOID1))
			return true;
		else if(checkAlarmStatus(agt2, minorAlarmOID2))
			return true;
		
		return false;
	}
	
	/**
	 * 符合某一属性则返回true
	 * 
	 */
	private boolean checkAlarmStatus(AgentNode agt, String condition)
	{
		if(agt == null)
			return false;
		if(condition.length() == 0)
			return false;
		
		// For "a@@1;b@@2" the entries are checked in turn, and the first match returns true. An
		// entry without "@@" ends the scan with false, even if a later entry would match.
		String spt[] = condition.split(";");
		if(spt.length == 0)
			return false;
		
		for (int i = 0; i < spt.length; i++)
		{
			String prop[] = spt[i].split("@@");
			if(prop.length < 2)
				return false;
			
			if(agt.isMibPropertyInCondition(prop[0], prop[1]))
				return true;
		}
		
		return false;
	}
	
	/**
	 * Compares only the name part before "@@", ignoring case; a null string gives false.
	 */
	public boolean isContainOIDName(String catOID, String name)
	{
		if(catOID == null)
			return false;
		
		String spt[] = catOID.split(";");
		if(spt != null)
		{
			for (int i = 0; i < spt.length; i++)
			{
				if(spt[i].split("@@")[0].equalsIgnoreCase(name))
					return true;
			}
		}
		else
		{
			return false;
		}
		
		return false;
	}
	
	public boolean isAlmTypeOID()
	{
		return isAlarmByOID;
	}
	
	public Vector<String> getMajorAlmOID_1()
	{
		return getOID(majorAlarmOID1);
	}
	
	public Vector<String> getMajorAlmOID_2()
	{
		return getOID(majorAlarmOID2);
	}
	
	public Vector<String> getMinorAlmOID_1()
	{
		return getOID(minorAlarmOID1);
	}
	
	public Vector<String> getMinorAlmOID_2()
	{
		return getOID(minorAlarmOID2);
	}
	
	private Vector<String> getOID(String catOID)
	{
		Vector<String> vtName = new Vector<String>();
		
		if(catOID.length() < 1)
		{
			return vtName;
		}
		
		String spt[] = catOID.split(";");
		if(spt != null)
		{
			for (int i = 0; i < spt.length; i++)
			{
				vtName.add(spt[i]);
			}
		}
		
		return vtName;
	}
}
