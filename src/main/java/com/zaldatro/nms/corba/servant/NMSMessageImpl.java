/*
 * Adds a typed view to NMSMessage. The TYPE enum names each kind of message, and its ordinal is
 * the int that travels in the inherited type field. Each constructor stamps the current time, sets
 * an empty announcer and a non-null events array, and then sets both type fields together. The
 * agent variants also store the agent's database id, or 0 when no agent is given. _read fills only
 * the inherited int, so toMessageType must run before the enum is read.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.TimeFormatter;

public class NMSMessageImpl extends NMSMessage {

	/**
	 * The wire code is the ordinal, so the order of the constants is part of the protocol: UNKNOWN
	 * is 0 and SERVER_LOGIN_SUCCEED is 1. Inserting or reordering a constant shifts the code of
	 * every constant after it, so new constants belong at the end.
	 */
	public enum TYPE {
		UNKNOWN, 
		
		// 以下Message属于登录结果类型
		SERVER_LOGIN_SUCCEED,
		SERVER_LOGIN_FAILED,
		SERVER_LOGIN_BICONNECTION_FAILED,
		SERVER_LOGIN_DBCONNECT_FAILED,
		SERVER_LOGIN_CLIENTNUM_OVER,
		SERVER_ACL_MATCH_FAILED,
		SERVER_LICENSE_VALIDDATE_EXPIRED,
		SERVER_LICENSE_VALIDDATE_EXPIRED_EVALDATE,

		// 以下Message为通知消息类型
		SERVER_SERVICE_STOP,
		SERVER_TRAPEVENT,
		SERVER_TRAPEVENT_ACKED,
		SERVER_INVENTORY_ADDED,
		SERVER_INVENTORY_EDITED,
		SERVER_INVENTORY_DELETED,
		SERVER_OIDMonitored_ADDED,
		SERVER_OIDMonitored_EDITED,
		SERVER_OIDMonitored_DELETED,
		SERVER_OIDMonitored_INTERVAL_CHANGED,
		SERVER_ALARMEVENT_ACKED, 
		SERVER_ALARMEVENT_SYNC, 
		SERVER_ALARMEVENT_ON, 
		SERVER_ALARMEVENT_OFF, 
		SERVER_AGENT_PERFORMANCE,
		SERVER_AGENT_CONNECTED,
		SERVER_AGENT_DISCONNECTED,
		SERVER_AGENT_PROPERTY_CHANGED,
		SERVER_AGENT_PROPERTY_REMOVED,
		SERVER_PARAM_SAVE_SUCCEED,
		SERVER_PARAM_SAVE_FAILED,
		SERVER_PARAM_RESTORE_SUCCEED,
		SERVER_PARAM_RESTORE_FAILED,
		SERVER_PARAM_COPY_SUCCEED,
		SERVER_PARAM_COPY_FAILED,
		SERVER_PARAM_UPGRADE_SUCCEED,
		SERVER_PARAM_UPGRADE_FAILED,
		SERVER_SNMPSET_SUCCEED,
		SERVER_SNMPSET_SUCCEED_SEND_SYSLOG,
		SERVER_SNMPSET_FAILED,
		// 轮询配置变更
		SERVER_POLLING_CHANGED,
		SERVER_INVENTORY_CHECK_SN_ON,
		SERVER_INVENTORY_CHECK_SN_OFF,
		SERVER_OIDMonitor_PROPERTY_CHANGED,
		SERVER_OIDMonitor_ON,
		SERVER_OIDMonitor_OFF,
		// 用户空闲变更
		SERVER_USERIDLE_CHANGED,

		// 以下Message是客户端请求到服务器类型
		// Recovery Alarm
		CLIENT_ALARMEVENT_RECOVERACK, 
		CLIENT_INVENTORY_ENABLE_CHECK_SN,
		CLIENT_INVENTORY_DISABLE_CHECK_SN,
		CLIENT_INVENTORY_IF_CHECK_SN,
		CLIENT_OIDMONITOR_ENABLE,
		CLIENT_OIDMONITOR_DISABLE,
		CLIENT_OIDMONITOR_IF_ENABLE,
		CLIENT_UPGRADE_START,
		CLIENT_UPGRADE_STOP,

		// 以下Message是仅发给admin的消息
		
		// ACL变更
		ADMIN_ACL_ADDED,
		ADMIN_ACL_EDITED,
		ADMIN_ACL_DELETED,
		// Agent变更
		ADMIN_AGENT_EDITED,
		ADMIN_AGENT_DELETED,
		ADMIN_INVENTORY_AGENT_REMOVED,
		ADMIN_INVENTORY_AGENT_EDITED,
		ADMIN_INVENTORY_STORAGE_DELETED,
		
		// 轮询Agent变更
		ADMIN_POLLEDAGENT_ENABLED,
		ADMIN_POLLEDAGENT_DISABLED,
		// 轮询Driver变更
		ADMIN_POLLINGDRIVER_ADDED,
		ADMIN_POLLINGDRIVER_EDITED,
		ADMIN_POLLINGDRIVER_DELETED,
		
		// 消息总线更新
		ADMIN_BROKER_CHANGED,

		// 系统参数变更
		ADMIN_SYSPROPERTY_CHANGED,

		// added at the end (see above): login results and inventory changes of the broker
		SERVER_INVENTORY_CHANGED,
		SERVER_LOGIN_EXPIRED,
		SERVER_LOGIN_CHANGE_NEXT,
		SERVER_LOGIN_CHANGE_FIRST,
		SERVER_LOGIN_LOCKOUT,
		SERVER_LOGIN_ACL_DENIED,
		SERVER_LOGIN_BICONNECTION_TEST,
		ADMIN_INVENTORY_CHANGED,
	}

	/**
	 * Hides the inherited int of the same name. In this class super.type is the wire code and
	 * this.type is the enum. The enum stays null until a typed constructor or toMessageType sets
	 * it.
	 */
	public TYPE type;
	
	/**
	 * Leaves both type fields at their defaults, int 0 and enum null. This is the state a message
	 * has after being read.
	 */
	public NMSMessageImpl() {
		time = TimeFormatter.getCurrentTime();
		events = new NMSEvent[0];
		announcer = "";
	}

	public NMSMessageImpl(TYPE type) {
		this();
		super.type = this.toValueType(type);
		this.type = type;
	}
	
	/**
	 * A null origEvents is replaced by an empty array, so events.length in toString cannot fail.
	 */
	public NMSMessageImpl(TYPE type, NMSEvent[] origEvents) {
		this();
		super.type = this.toValueType(type);
		this.type = type;
		events = origEvents==null? new NMSEvent[0] : origEvents;
	}
	
	public NMSMessageImpl(TYPE type, NMSAgentImpl agent) {
		this(type, agent, null);
	}
	
	public NMSMessageImpl(TYPE type, AgentNode agentNode) {
		this(type, agentNode, null);
	}

	public NMSMessageImpl(TYPE type, NMSAgentImpl agent, NMSEvent[] origEvents) {
		this();
		super.type = this.toValueType(type);
		this.type = type;
		this.agentDbId = agent==null ? 0 : agent.dbId;
		this.events = origEvents==null? new NMSEvent[0] : origEvents;
	}
	
	/**
	 * Takes the database id from the node's serverAgent.
	 */
	public NMSMessageImpl(TYPE type, AgentNode agentNode, NMSEvent[] origEvents) {
		this();
		super.type = this.toValueType(type);
		this.type = type;
		this.agentDbId = agentNode==null ? 0 : agentNode.serverAgent.dbId;
		this.events = origEvents==null? new NMSEvent[0] : origEvents;
	}
	
	/**
	 * Matches super.type against each constant's ordinal. A code with no match, such as a negative
	 * value or one past the last constant, leaves this.type unchanged.
	 */
	public void toMessageType() {
		for( TYPE type : TYPE.values() ) {
			if(type.ordinal() == super.type) {
				this.type = type;
			}
		}	
	}

	private int toValueType(TYPE type) {
		return type.ordinal();
	}
	
	public String toString() {
		// Type is null after a read without a toMessageType call, so the inherited int is shown; null
		// entries in events are skipped.
		String msg = (type != null ? type.name() : String.valueOf(super.type)) + ", agentId:" + agentDbId + ", " + events.length + " events:";
		for( int i=0; i<events.length; i++) {
			if( events[i] ==null ) {
				continue;
			}
			msg += "[" + events[i] + "]";
		}
		return msg;
	}
}
