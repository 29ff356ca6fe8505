package com.zaldatro.nms.servant;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.TimeFormatter;

public class NMSMessageImpl extends NMSMessage {

	
	/**
	 * Enumeration of all message types
	 *
	 */
	public static enum TYPE
	{
        /**
         * The wire carries only the ordinal of each constant, so inserting, removing or reordering
         * constants changes the meaning of every message exchanged with a peer built from the
         * older order.
         */
        UNKNOWN,
		SERVER_LOGIN_SUCCEED,
        SERVER_LOGIN_FAILED,
        SERVER_LOGIN_BICONNECTION_FAILED,
        SERVER_LOGIN_DBCONNECT_FAILED,
        SERVER_LOGIN_CLIENTNUM_OVER,
        SERVER_LICENSE_VALIDDATE_EXPIRED,
        SERVER_LICENSE_VALIDDATE_EXPIRED_EVALDATE,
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
        SERVER_SNMPSET_SUCCEED,
        SERVER_SNMPSET_SUCCEED_SEND_SYSLOG,
        SERVER_SNMPSET_FAILED,
        SERVER_POLLING_CHANGED,
        SERVER_INVENTORY_CHECK_SN_ON,
        SERVER_INVENTORY_CHECK_SN_OFF,
        SERVER_OIDMonitor_PROPERTY_CHANGED,
        SERVER_OIDMonitor_ON,
        SERVER_OIDMonitor_OFF,
		CLIENT_ALARMEVENT_RECOVERACK,
		CLIENT_INVENTORY_ENABLE_CHECK_SN,
		CLIENT_INVENTORY_DISABLE_CHECK_SN,
		CLIENT_INVENTORY_IF_CHECK_SN,
		CLIENT_OIDMONITOR_ENABLE,
		CLIENT_OIDMONITOR_DISABLE,
		CLIENT_OIDMONITOR_IF_ENABLE,
		CLIENT_UPGRADE_START,
		CLIENT_UPGRADE_STOP,

        ADMIN_AGENT_EDITED,

        ADMIN_AGENT_DELETED,

        ADMIN_INVENTORY_AGENT_REMOVED,
        ADMIN_INVENTORY_AGENT_EDITED,
        ADMIN_INVENTORY_STORAGE_DELETED,
        
        ADMIN_POLLEDAGENT_ENABLED,
        ADMIN_POLLEDAGENT_DISABLED,
        ADMIN_POLLINGDRIVER_ADDED,
        ADMIN_POLLINGDRIVER_EDITED,
        ADMIN_POLLINGDRIVER_DELETED,
 
        ADMIN_BROKER_CHANGED,

		ADMIN_SYSPROPERTY_CHANGED
	};
	
    public TYPE type;
    public String announcer;
    /**
     * Creates a new <code>NMSMessageImpl</code> instance with current timestamp.
     *
     */
    public NMSMessageImpl() {
    	// Every constructor chains here, so each message is stamped at creation and starts with an
    	// empty events array rather than null.
    	this.time = TimeFormatter.getCurrentTime();
    	this.events = new NMSEvent[0];
    };
    
    /**
     * Creates a new <code>NMSMessageImpl</code> instance with current timestamp
     * of given type.
     *
     * @param type message type
     */
    public NMSMessageImpl(TYPE type){
    	this();
    	// The base field carries the ordinal across the wire, while the enum field is kept only
    	// locally and must be restored after reading with toMessageType.
    	super.type = type.ordinal();
    	this.type = type;
    };
    
    public NMSMessageImpl(TYPE type, NMSEvent[] events) {
    	this();
    	super.type = type.ordinal();
    	this.type = type;
    	// A null events array is replaced by an empty one, so toString and callers can read
    	// events.length without a null check.
    	this.events = events != null ? events : new NMSEvent[0];
    }
    /**
     * Creates a new <code>NMSMessageImpl</code> instance with current timestamp,
     * of given type, with a given <code>NMSAgentImpl</code>
     *
     * @param type message type
     * @param agent associated <code>NMSAgentImpl</code>
     */
    public NMSMessageImpl(TYPE type, NMSAgentImpl agent)
    {
    	this(type, agent, null);
    }

    
    /**
     * Creates a new <code>NMSMessageImpl</code> instance with current timestamp,
     * of given type, with a given <code>AgentNode</code>
     *
     * @param type message type
     * @param agentNode associated <code>AgentNode</code>
     */
    public NMSMessageImpl(TYPE type, AgentNode agentNode)
    {
    	this(type, agentNode, null);
    }

    /**
     * Creates a new <code>NMSMessageImpl</code> instance.
     *
     * @param type message type
     * @param agent associated <code>NMSAgentImpl</code>
     * @param events <code>NMSEvent</code>s.
     */
    public NMSMessageImpl(TYPE type, NMSAgentImpl agent, NMSEvent[] events)
    {
    	this();
    	super.type = type.ordinal();
    	this.type = type;
    	// A null agent gives an agent id of 0.
    	this.agentDbId = agent == null ? 0 : agent.dbId;
    	this.events = events == null ? new NMSEvent[0] : events;
    }
    
    /**
     * Creates a new <code>NMSMessageImpl</code> instance.
     *
     * @param type message type
     * @param agentNode associated <code>AgentNode</code>
     * @param events <code>NMSEvent</code>s.
     */
    public NMSMessageImpl(TYPE type, AgentNode agentNode, NMSEvent[] events)
    {
    	this();
    	super.type = type.ordinal();
    	this.type = type;
    	// A null node gives an agent id of 0; a non-null node with no serverAgent throws a
    	// NullPointerException.
    	this.agentDbId = agentNode == null ? 0 : agentNode.serverAgent.dbId;
    	this.events = events == null ? new NMSEvent[0] : events;
    }
    
    /**
     * Bind base type message to internal extended type
     * 
     */
    public void toMessageType() {
    	// Restores the enum from the received ordinal; for example ordinal 2 becomes
    	// SERVER_LOGIN_FAILED. An ordinal with no matching constant leaves the current type
    	// unchanged, which is null for a message built with the no-argument constructor.
    	TYPE[] values = TYPE.values();
    	for (TYPE el : values) {
    		if (el.ordinal() == super.type) {
    			this.type = el;
    		}
    	}
    }
    
    
    public String toString() {
    	// Type is null if never set or restored, so the inherited int is shown then.
    	String msg = (type != null ? type.name() : String.valueOf(super.type)) + ", agentId:" + agentDbId + ", " + events.length + " events:";    	
    	for (int i = 0; i < events.length; i++) {
    		// Null slots are skipped in the listing but still counted in the event total.
    		if (events[i] != null)
    			msg += "[" + events[i] + "]";
    	}
    	return msg;
    }



}
