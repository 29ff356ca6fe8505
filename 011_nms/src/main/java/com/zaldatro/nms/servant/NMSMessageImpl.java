package com.zaldatro.nms.servant;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.TimeFormatter;

/**
 * NMS message for server/client communications.
 * The type of message is defined first, then the target device agent and agent MIB value are optionals.
 */
@SuppressWarnings("serial")
public class NMSMessageImpl extends NMSMessage {
  
  /**
   * super.type carries the ordinal of these constants, so inserting or reordering them changes the
   * integer for every later constant. New constants are only safe at the end.
   */
  public enum TYPE {
    UNKNOWN,
    SERVER_LOGIN_SUCCEED,
    SERVER_LOGIN_FAILED,
    SERVER_LOGIN_DBCONNECT_FAILED,
    SERVER_LOGIN_CLIENTNUM_OVER,
    SERVER_LICENSE_VALIDDATE_EXPIRED,
    SERVER_LICENSE_VALIDDATE_EXPIRED_EVALDATE,
    SERVER_SERVICE_STOP,
    SERVER_TRAPEVENT,
    SERVER_TRAPEVENT_ACKED,
    SERVER_ALARMEVENT_ACKED,
    SERVER_ALARMEVENT_SYNC,
    SERVER_ALARMEVENT_ON,
    SERVER_ALARMEVENT_OFF,
    SERVER_AGENT_PERFORMANCE,
    SERVER_AGENT_CONNECTED,
    SERVER_AGENT_DISCONNECTED,
    SERVER_AGENT_PROPERTY_CHANGED,
    SERVER_AGENT_PROPERTY_REMOVED,
    SERVER_SNMPSET_SUCCEED,
    SERVER_SNMPSET_FAILED,
    SERVER_POLLING_CHANGED,
    SERVER_TREE_CHANGED,
    CLIENT_ALARMEVENT_RECOVERACK,
    ADMIN_AGENT_EDITED,
    ADMIN_AGENT_DELETED,
    ADMIN_POLLEDAGENT_ENABLED,
    ADMIN_POLLEDAGENT_DISABLED,
    ADMIN_POLLINGDRIVER_ADDED,
    ADMIN_POLLINGDRIVER_EDITED,
    ADMIN_POLLINGDRIVER_DELETED,
    ADMIN_BROKER_CHANGED,
  };
  
  /**
   * The typed constructors keep this in step with super.type. When only super.type is set,
   * toMessageType rebuilds it.
   */
  public TYPE type;
  public String announcer;
  
  /**
   * Constructor.
   */
  public NMSMessageImpl() {
    this.time = TimeFormatter.getCurrentTime();
    // Starts as an empty array so that toString can read events.length without a null check.
    events = new NMSEvent[0];
  }
  
  /**
   * Constructor.
   * @param type Message type
   */
  public NMSMessageImpl(TYPE type) {
    // this() runs first so that the time stamp and the empty events array are set before the type.
    this();
    this.type = type;
    super.type = type.ordinal();
  }
  
  /**
   * Constructor.
   * @param type Message type
   * @param events NMS events
   */
  public NMSMessageImpl(TYPE type, NMSEvent events[]) {
    this();
    this.type = type;
    super.type = type.ordinal();
    this.events = (events != null) ? events : new NMSEvent[0];
  }

  /**
   * Constructor.
   * @param type Message type
   * @param agent NMS agent
   */
  public NMSMessageImpl(TYPE type, NMSAgentImpl agent) {
    this(type, agent, null);
  }
  
  /**
   * Constructor.
   * @param type Message type
   * @param agent NMS agent
   */
  public NMSMessageImpl(TYPE type, AgentNode agent) {
    this(type, agent, null);
  }
  
  /**
   * Constructor.
   * @param type Message type
   * @param agent NMS agent
   * @param events NMS events
   */
  public NMSMessageImpl(TYPE type, NMSAgentImpl agent, NMSEvent events[]) {
    this();
    this.type = type;
    super.type = type.ordinal();
    // A null agent is recorded as agentDbId 0.
    this.agentDbId = (agent == null) ? 0 : agent.dbId;
    this.events = (events == null) ? new NMSEvent[0] : events;
  }
  
  /**
   * Constructor.
   * @param type Message type
   * @param agentNode NMS agent node
   * @param events NMS events
   */
  public NMSMessageImpl(TYPE type, AgentNode agentNode, NMSEvent events[]) {
    this();
    this.type = type;
    super.type = type.ordinal();
    // A non-null agentNode must have a non-null serverAgent, or this throws NullPointerException.
    this.agentDbId = (agentNode == null) ? 0 : agentNode.serverAgent.dbId;
    this.events = (events == null) ? new NMSEvent[0] : events;
  }
  
  /**
   * Set the message type
   */
  public void toMessageType() {
    // If no constant has the received ordinal, type keeps its earlier value, which may be null.
    for (TYPE t : TYPE.values()) {
      if (t.ordinal() == super.type) this.type = t;
    }
  }
  
  /**
   * Get string.
   */
  public String toString() {
    // Falls back to the raw integer when type has not been resolved yet.
    String msg = (this.type != null ? this.type.name() : String.valueOf(super.type)) + ", agentId:" + agentDbId + ", " + events.length + " events:";
    for (int i = 0 ; i < events.length; i++) {
      if (events[i] != null) msg = msg + "[" + events[i] + "]";
    }
    return msg;
  }
}
