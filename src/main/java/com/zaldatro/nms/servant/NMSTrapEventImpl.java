/*
 * Wraps one received trap, keyed by agent database id, and renders it as a six-column table row or
 * a string identity key; the row is only built when the agent is currently polled.
 */
package com.zaldatro.nms.servant;

import com.zaldatro.nms.tree.device.AgentNode;

import java.util.Vector;

public class NMSTrapEventImpl extends NMSTrapEvent {
	/**
	 * Empty strings keep time and message non-null for the default case.
	 */
	public NMSTrapEventImpl() {
		this.time = "";
		this.message = "";
	}
	
	public NMSTrapEventImpl(int agentDbId, String receivedTime, int timestamp, int genericType, 
			int specificType, String message) {
		this();
		this.agentDbId = agentDbId;
		this.time = receivedTime;
		this.timestamp = timestamp;
		this.genericType = genericType;
		this.specificType = specificType;
		this.message = message;
	}
	
	public Vector<Object> toDataVector() {
		Vector<Object> vtItem = null;
		AgentNode agentNode = AgentNode.getPolledAgentNode(this.agentDbId);
		// Unpolled agents yield null, not an empty row.
		if (agentNode == null)
			return null;
		
		vtItem = new Vector<Object>();
		vtItem.add(Boolean.valueOf(this.isAck)); //0:是否确认
		vtItem.add(""); //1:消息图标
		vtItem.add(this.time); //2:时间
		vtItem.add(agentNode.serverAgent.name); //3:设备名
		vtItem.add(agentNode.serverAgent.ipAddress); //4:设备IP
		vtItem.add(this.message); //5:消息
		
		return vtItem;
	}
	
	public String getIdentityId() {
		return getIdentityId(this.agentDbId, this.time, this.message);
	}
	
	public static String getIdentityId(int agentDbId, String time, String message) {
		// Plain concatenation with no separator, e.g. 7, "t", "m" gives "7tm".
		return agentDbId + time + message;
	}
}
