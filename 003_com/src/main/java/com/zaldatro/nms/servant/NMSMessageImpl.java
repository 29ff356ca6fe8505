/*
 * Gives each kind of server and client message an integer type code, grouped by numeric range, and
 * builds messages that carry one of these codes along with the inherited time, agent id and event
 * array. Every constructor runs the no-argument one first, so the time is stamped with the current
 * time and the event array starts empty before the other arguments are applied. toString renders a
 * message as one line, taking the label for the type code from getName.
 */
package com.zaldatro.nms.servant;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.TimeFormatter;

/**
 * This is the implementation of <code>NMSMessage</code>.
 * This data item is used for message transfer between servant and client
 */
public class NMSMessageImpl extends NMSMessage {
	/**
	 * message type of SERVER_* will be sent from Server, including trap, alarm and performance
	 */
	final static public int MESSAGE_TYPE_BEGIN = 1000;											// begin of valid range for SERVER_* message
	// 1000-1999: for SERVER_* message type
	// server system event information
	final static public int SERVER_SYSTEM_VALIDDATE_EXPIRED = MESSAGE_TYPE_BEGIN+20;
	/**
	 * Codes in this group are MESSAGE_TYPE_BEGIN plus an offset, so this one is 1021 and the next
	 * ones are 1030, 1040, 1050 and 1060.
	 */
	final static public int SERVER_SYSTEM_VALIDDATE_EXPIRED_EVALDATE = MESSAGE_TYPE_BEGIN+21;
	final static public int SERVER_SYSTEM_CLIENTNUM_OVER = MESSAGE_TYPE_BEGIN+30;
	final static public int SERVER_SYSTEM_DBCONNECT_LOST = MESSAGE_TYPE_BEGIN+40;
	final static public int SERVER_SYSTEM_USERLOGIN_FAILED = MESSAGE_TYPE_BEGIN+50;
	final static public int SERVER_SYSTEM_SERVICE_STOP = MESSAGE_TYPE_BEGIN+60;
	
	// trap information
	final static public int SERVER_AGENT_TRAPEVENT = MESSAGE_TYPE_BEGIN+100;
	/**
	 * Trap codes start at offset 100, giving 1100 and 1101; alarm codes follow at 1110 to 1113 and
	 * performance at 1120.
	 */
	final static public int SERVER_AGENT_TRAPEVENT_ACKED = MESSAGE_TYPE_BEGIN+101;
	// alarm information
	final static public int SERVER_AGENT_ALARMEVENT_ACKED = MESSAGE_TYPE_BEGIN+110;
	final static public int SERVER_AGENT_ALARMEVENT_SYNC = MESSAGE_TYPE_BEGIN+111;
	final static public int SERVER_AGENT_ALARMEVENT_ON = MESSAGE_TYPE_BEGIN+112;
	final static public int SERVER_AGENT_ALARMEVENT_OFF = MESSAGE_TYPE_BEGIN+113;
	// performance instance data information
	final static public int SERVER_AGENT_PERFORMANCE = MESSAGE_TYPE_BEGIN+120;

	// agent connection Status polling changed
	final static public int SERVER_AGENT_POLLING_CONNECT = MESSAGE_TYPE_BEGIN+130;
	/**
	 * The polling codes are 1130 to 1132 and the property codes below are 1150 to 1153.
	 */
	final static public int SERVER_AGENT_POLLING_DISCONNECT = MESSAGE_TYPE_BEGIN+131;
	final static public int SERVER_AGENT_POLLING_CHANGED = MESSAGE_TYPE_BEGIN+132;
	// agent property information
	final static public int SERVER_AGENT_PROPERTY_CHANGED = MESSAGE_TYPE_BEGIN+150;
	final static public int SERVER_AGENT_PROPERTY_REMOVED = MESSAGE_TYPE_BEGIN+151;
	final static public int SERVER_AGENT_PROPERTY_SET_SUCCEED = MESSAGE_TYPE_BEGIN+152;
	final static public int SERVER_AGENT_PROPERTY_SET_FAILED = MESSAGE_TYPE_BEGIN+153;

	
	/**
	 * message type of CLIENT_*, it will be sent among clients
	 */
	// 5000-5999: for CLIENT_TREE_* message type
	final static public int CLIENT_TREE_CHANGED = 5010;
	/**
	 * Client codes are plain literals rather than offsets from MESSAGE_TYPE_BEGIN, so they stay
	 * outside the 1000-1999 server range.
	 */
	final static public int CLIENT_ALARMEVENT_REACKED = 5020;
	
	// 8000-8999: for CLIENT_ADMIN_* message type
	final static public int CLIENT_ADMIN_AGENT_EDITED = 8020;
	final static public int CLIENT_ADMIN_AGENT_DELETED = 8021;
	final static public int CLIENT_ADMIN_POLLEDAGENT_ENABLED = 8030;
	final static public int CLIENT_ADMIN_POLLEDAGENT_DISABLED = 8031;
	final static public int CLIENT_ADMIN_POLLINGDRIVER_ADDED = 8040;
	final static public int CLIENT_ADMIN_POLLINGDRIVER_EDITED = 8041;
	final static public int CLIENT_ADMIN_POLLINGDRIVER_DELETED = 8042;
	final static public int CLIENT_ADMIN_BROKER_CHANGED = 8050;

	/**
	 * Stamps the creation time and sets an empty event array, so events is not null after
	 * construction and toString can read its length without a check.
	 */
	public NMSMessageImpl() {
		this.time = TimeFormatter.getCurrentTime();
		this.events = new NMSEvent[0];	// default for no events
	}
	
	public NMSMessageImpl(int msgType) {
		this();
		this.type = msgType;
	}
	
	/**
	 * A null events argument is replaced by an empty array, keeping the non-null rule set up by
	 * the no-argument constructor.
	 */
	public NMSMessageImpl(int msgType, NMSEvent[] events) {
		this();
		this.type = msgType;
		this.events = (events!=null)?events:new NMSEvent[0];	// default for no events
	}
	
	public NMSMessageImpl(int msgType, NMSEvent[] events, NMSAgentImpl agent) {
		this();
		this.type = msgType;
		// With a null agent the database id stays 0; otherwise it is copied from the agent's dbId.
		this.agentDbId = (agent!=null)?agent.dbId:0;
		this.events = (events!=null)?events:new NMSEvent[0];	// default for no events
	}
	
	public NMSMessageImpl(int msgType, NMSEvent[] events, AgentNode agent) {
		this();
		this.type = msgType;
		// A non-null agent must carry a non-null serverAgent, since the id is read through it with
		// no check; a null agent leaves the id at 0.
		this.agentDbId = (agent!=null)?agent.serverAgent.dbId:0;
		this.events = (events!=null)?events:new NMSEvent[0];	// default for no events
	}
	
	/**
	 * Builds the text from the type label, the numeric type, the agent id and the array length,
	 * then appends each non-null event in brackets; null entries count in the length but print
	 * nothing. For example, type 1112, agent id 7 and events {e, null} give
	 * "SERVER_AGENT_ALARMEVENT_ON(1112): agentId:7, 2 events:[e]" where e is the first event's own
	 * text.
	 */
	public String toString() {
		String msg = this.getName()+"("+this.type+"):"
						+ " agentId:"+this.agentDbId+", "+this.events.length+" events:";
		for(int i=0; i<this.events.length; i++) {
			if(this.events[i]!=null) {
				msg += "["+this.events[i]+"]";
			}
		}
		
		return msg;
	}
	
	private String getName() {
		String header;
		
		// Each case label must be a compile-time constant, which the static final int initialisers
		// above are; two constants with the same value would stop this switch compiling.
		switch(this.type) {

			// 1000-1999: for SERVER_* message type
			case SERVER_SYSTEM_VALIDDATE_EXPIRED:
				header="SERVER_SYSTEM_VALIDDATE_EXPIRED";
				break;
			case SERVER_SYSTEM_VALIDDATE_EXPIRED_EVALDATE:
				header="SERVER_SYSTEM_VALIDDATE_EXPIRED_EVALDATE";
				break;
			case SERVER_SYSTEM_CLIENTNUM_OVER:
				header="SERVER_SYSTEM_CLIENTNUM_OVER";
				break;
			case SERVER_SYSTEM_DBCONNECT_LOST:
				header="SERVER_SYSTEM_DBCONNECT_LOST";
				break;
			case SERVER_SYSTEM_USERLOGIN_FAILED:
				header="SERVER_SYSTEM_USERLOGIN_FAILED";
				break;
			case SERVER_SYSTEM_SERVICE_STOP:
				header="SERVER_SYSTEM_SERVICE_STOP";
				break;
			
			case SERVER_AGENT_TRAPEVENT:
				header="SERVER_AGENT_TRAP";
				break;
			case SERVER_AGENT_ALARMEVENT_SYNC:
				header="SERVER_AGENT_ALARMEVENT_SYNC";
				break;
			case SERVER_AGENT_ALARMEVENT_ON:
				header="SERVER_AGENT_ALARMEVENT_ON";
				break;
			case SERVER_AGENT_ALARMEVENT_OFF:
				header="SERVER_AGENT_ALARMEVENT_OFF";
				break;
			case SERVER_AGENT_PERFORMANCE:
				header="SERVER_AGENT_PERFORMANCE";
				break;
			case SERVER_AGENT_POLLING_CONNECT:
				header="SERVER_AGENT_POLLING_CONNECT";
				break;
			case SERVER_AGENT_POLLING_DISCONNECT:
				header="SERVER_AGENT_POLLING_DISCONNECT";
				break;
			case SERVER_AGENT_POLLING_CHANGED:
				header="SERVER_AGENT_POLLING_CHANGED";
				break;
			case SERVER_AGENT_PROPERTY_CHANGED:
				header="SERVER_AGENT_PROPERTY_CHANGED";
				break;
			case SERVER_AGENT_PROPERTY_REMOVED:
				header="SERVER_AGENT_PROPERTY_REMOVED";
				break;
			case SERVER_AGENT_PROPERTY_SET_SUCCEED:
				header="SERVER_AGENT_PROPERTY_SET_SUCCEED";
				break;
			case SERVER_AGENT_PROPERTY_SET_FAILED:
				header="SERVER_AGENT_PROPERTY_SET_FAILED";
				break;		
			
			// 5000-5999: for CLIENT_* message type
			case CLIENT_TREE_CHANGED:
				header="CLIENT_TREE_CHANGED";
				break;			
			
			// 8000-8999: for CLIENT_ADMIN_* message type
			case CLIENT_ADMIN_AGENT_EDITED:
				header="CLIENT_ADMIN_AGENT_EDITED";
				break;
			case CLIENT_ADMIN_AGENT_DELETED:
				header="CLIENT_ADMIN_AGENT_DELETED";
				break;
			case CLIENT_ADMIN_POLLEDAGENT_ENABLED:
				header="CLIENT_ADMIN_POLLINGAGENT_ENABLED";
				break;
			case CLIENT_ADMIN_POLLEDAGENT_DISABLED:
				header="CLIENT_ADMIN_POLLINGAGENT_DISABLED";
				break;
			case CLIENT_ADMIN_POLLINGDRIVER_ADDED:
				header="CLIENT_ADMIN_POLLINGDRIVER_ADDED";
				break;			
			case CLIENT_ADMIN_POLLINGDRIVER_EDITED:
				header="CLIENT_ADMIN_POLLINGDRIVER_EDITED";
				break;
			case CLIENT_ADMIN_POLLINGDRIVER_DELETED:
				header="CLIENT_ADMIN_POLLINGDRIVER_DELETED";
				break;
			case CLIENT_ADMIN_BROKER_CHANGED:
				header="CLIENT_ADMIN_BROKER_CHANGED";
				break;
				
			// Any code without a case here gets its number in the label, so type 42 makes toString
			// start with "UNKNOWN(42)(42):".
			default:
				header="UNKNOWN("+this.type+")";
				break;
		}
		
		return header;
	}

}
