/*
 * Builds the event messages passed between the server and its clients, filling the CORBA fields it
 * inherits with defaults and a message TYPE. Each constructor first stamps the current time, an
 * empty announcer and an empty event array. It then stores the TYPE twice: as the enum field, and
 * as its ordinal in the inherited int that is marshalled. After unmarshalling only the int is set,
 * so toMessageType must be called to rebuild the enum before code reads this.type.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.TimeHelper;

public class NMSMessageImpl extends NMSMessage {
	
	/**
	 * This field hides the inherited int `type`. Only super.type is marshalled, so this one is
	 * local and stays null until a constructor or toMessageType sets it.
	 */
	public NMSMessageImpl.TYPE type;

    /**
     * Only the ordinal travels on the wire, so declaration order defines the numbers peers see:
     * UNKNOWN is 0 and SERVER_LOGIN_SUCCEED is 1. Inserting or reordering constants shifts every
     * later number, while appending at the end keeps them.
     */
    public enum TYPE  {

        UNKNOWN ,

        // 核心用户(Server)登入类型事件 
        SERVER_LOGIN_SUCCEED ,
        SERVER_LOGIN_FAILED ,
        SERVER_LOGIN_BICONNECTION_TEST ,						  //双向连接测试（Debug)
        SERVER_LOGIN_DBCONNECT_FAILED ,              
        SERVER_LOGIN_CLIENTNUM_OVER ,
        SERVER_ACL_DENIED ,
        SERVER_LICENSE_VALIDDATE_EXPIRED ,
        SERVER_LICENSE_VALIDDATE_EXPIRED_EVALDATE ,
        SERVER_SERVICE_STOP ,

        // 核心Treap更新类型事件
        SERVER_TRAPEVENT ,
        SERVER_TRAPEVENT_ACKED ,
        SERVER_INVENTORY_ADDED ,    
        SERVER_INVENTORY_EDITED ,    
        SERVER_INVENTORY_DELETED ,
        SERVER_OIDMonitored_ADDED ,
        SERVER_OIDMonitored_EDITED ,
        SERVER_OIDMonitored_DELETED ,
        SERVER_OIDMonitored_INTERVAL_CHANGED ,
        
        SERVER_ALARMEVENT_ACKED ,
        SERVER_ALARMEVENT_ON ,
        SERVER_ALARMEVENT_OFF ,
       
        SERVER_AGENT_PERFORMANCE ,
        SERVER_AGENT_CONNECTED ,
        SERVER_AGENT_DISCONNECTED ,
        SERVER_AGENT_PROPERTY_CHANGED ,
        SERVER_AGENT_PROPERTY_REMOVED ,
        SERVER_SNMPSET_SUCCEED ,
        SERVER_SNMPSET_FAILED ,
        SERVER_POLLING_CHANGED ,

        SERVER_INVENTORY_CHECK_SN_ON ,
        SERVER_INVENTORY_CHECK_SN_OFF ,
        		
        SERVER_OIDMonitor_PROPERTY_CHANGED ,
        SERVER_OIDMonitor_ON ,
        SERVER_OIDMonitor_OFF ,
        
        SERVER_USERIDLE_CHANGED ,

        
        //客户端发给核心事件
        CLIENT_ALARMEVENT_RECOVERACK ,					//恢复报警确认
        CLIENT_INVENTORY_ENABLE_CHECK_SN ,
        CLIENT_INVENTORY_DISABLE_CHECK_SN ,
        CLIENT_INVENTORY_IF_CHECK_SN ,
        CLIENT_OIDMONITOR_ENABLE ,
        CLIENT_OIDMONITOR_DISABLE ,
        CLIENT_OIDMONITOR_IF_ENABLE ,
        CLIENT_UPGRADE_START ,
        CLIENT_UPGRADE_STOP ,
        
        // ADMIN 修改通知
        ADMIN_ACL_ADDED ,
        ADMIN_ACL_EDITED ,
        ADMIN_ACL_DELETED ,
        ADMIN_AGENT_EDITED ,
        ADMIN_AGENT_DELETED ,					
        ADMIN_INVENTORY_AGENT_REMOVED ,
        ADMIN_INVENTORY_AGENT_EDITED ,
        ADMIN_INVENTORY_STORAGE_DELETED ,
        ADMIN_POLLEDAGENT_ENABLED ,
        ADMIN_POLLEDAGENT_DISABLED ,
        ADMIN_POLLINGDRIVER_ADDED ,
        ADMIN_POLLINGDRIVER_EDITED ,
        ADMIN_POLLINGDRIVER_DELETED ,
        ADMIN_BROKER_CHANGED , 
        ADMIN_SYSPROPERTY_CHANGED;
    }


	/**
	 * Leaves agentDbId at 0 and the inherited int at 0, which is UNKNOWN's ordinal, but leaves the
	 * enum field null. The factory uses this constructor before the stream overwrites the fields.
	 */
	public NMSMessageImpl() {
		time = TimeHelper.getCurrentTime();
		events = new NMSEvent[0];
		announcer = "";
	}
	
	public NMSMessageImpl(TYPE type) {
		this();
		super.type = type.ordinal();
		this.type = type;
	}
	
	public NMSMessageImpl(TYPE type, NMSEvent[] events) {
		this();
		super.type = type.ordinal();
		this.type = type;
		// A null array is swapped for an empty one because toString reads events.length.
		this.events = events != null ? events : new NMSEvent[0];
	}
	
	public NMSMessageImpl(TYPE type, NMSAgentImpl agent) {
		this(type, agent, null);
	}
	
	public NMSMessageImpl(TYPE type, AgentNode agent) {
		this(type, agent, null);
	}
	
	public NMSMessageImpl(TYPE type, NMSAgentImpl agent, NMSEvent[] events) {
		this();
		super.type = type.ordinal();
		this.type = type;
		// A missing agent is recorded as database id 0.
		agentDbId = agent == null ? 0 : agent.dbId;
		this.events = events == null ? new NMSEvent[0] : events;
	}
	
	public NMSMessageImpl(TYPE type, AgentNode agentNode, NMSEvent[] events) {
		this();
		super.type = type.ordinal();
		this.type = type;
		// A non-null node must carry a non-null serverAgent, or this line throws.
		agentDbId = agentNode == null ? 0 : agentNode.serverAgent.dbId;
		this.events = events == null ? new NMSEvent[0] : events;
	}
	
	/**
	 * Scans every constant for one whose ordinal equals the received int. If none matches (for
	 * example 999 or -1), this.type keeps its previous value, which is null after a read.
	 */
	public void toMessageType() {
		for(TYPE type : TYPE.values()) {
			if(type.ordinal() == super.type)
				this.type = type;
		}
	}
	
	public String toString() {
		// Type is null after a read without a toMessageType call, so the inherited int is shown.
		String msg = (type != null ? type.name() : String.valueOf(super.type)) + ", agentId:" + agentDbId + ", " + events.length + " events:";
		// Null entries are skipped but still counted. Two events with one null give "TYPE,
		// agentId:5, 2 events:[e]".
		for(int i = 0; i < events.length; i++) {
			if(events[i] != null)
				msg += "[" + events[i] + "]";
		}
		return msg;
	}
}
