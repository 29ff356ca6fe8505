/*
 * Builds server and client notifications that carry a message kind, the database id of the related
 * agent, and an array of events. Each constructor records the kind twice: as the enum field here
 * and as the inherited int ordinal. Only the int lives in the base class, so toMessageType
 * rebuilds the enum from that int when it is needed. Every constructor first runs the no-argument
 * one, which stamps the current time and makes sure events is never null.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.TimeHelper;

public class NMSMessageImpl extends NMSMessage
{
  /**
   * The ordinal of each constant is the int placed in the base class, so both ends must share this
   * exact constant order. Inserting a constant anywhere but the end renumbers every constant after
   * it.
   */
  public enum TYPE
  {
    UNKNOWN,
    /* 客户端登录结果 */
    SERVER_LOGIN_SUCCEED, SERVER_LOGIN_FAILED,
    SERVER_LOGIN_BICONNECTION_TEST, SERVER_LOGIN_DBCONNECT_FAILED, SERVER_LOGIN_CLIENTNUM_OVER,
    SERVER_LOGIN_EXPIRED, SERVER_LOGIN_CHANGE_NEXT, SERVER_LOGIN_CHANGE_FIRST, SERVER_LOGIN_LOCKOUT, SERVER_LOGIN_ACL_DENIED,
    SERVER_LICENSE_VALIDDATE_EXPIRED, SERVER_LICENSE_VALIDDATE_EXPIRED_EVALDATE,

    /* 服务器停止服务 */
    SERVER_SERVICE_STOP,

    /* Trap事件提醒 */
    SERVER_TRAPEVENT,
    SERVER_TRAPEVENT_ACKED,

    /* IP层OID监视－自定义 */
    SERVER_OIDMonitored_ADDED, SERVER_OIDMonitored_EDITED, SERVER_OIDMonitored_DELETED, SERVER_OIDMonitored_INTERVAL_CHANGED,

    /* 软件告警事件提醒 */
    SERVER_ALARMEVENT_ACKED,
    SERVER_ALARMEVENT_ON,
    SERVER_ALARMEVENT_OFF,

    /* agent相关信息 */
    SERVER_AGENT_PERFORMANCE,
    SERVER_AGENT_CONNECTED,
    SERVER_AGENT_DISCONNECTED,
    SERVER_AGENT_PROPERTY_CHANGED,
    SERVER_AGENT_PROPERTY_REMOVED,
    SERVER_INVENTORY_CHANGED,
    SERVER_SNMPSET_SUCCEED,
    SERVER_SNMPSET_FAILED,

    /* OID 监视信息 */
    SERVER_OIDMonitor_PROPERTY_CHANGED,
    SERVER_OIDMonitor_ON,
    SERVER_OIDMonitor_OFF,

    /* 用户空闲情况 */
    SERVER_USERIDLE_CHANGED,

    /* Client事件 */
    CLIENT_ALARMEVENT_RECOVERACK,
    CLIENT_OIDMONITOR_ENABLE,
    CLIENT_OIDMONITOR_DISABLE,
    CLIENT_OIDMONITOR_IF_ENABLE,
    CLIENT_UPGRADE_START,
    CLIENT_UPGRADE_STOP,

    /* Admin消息 */
    ADMIN_ACL_ADDED,
    ADMIN_ACL_EDITED,
    ADMIN_ACL_DELETED,
    ADMIN_AGENT_EDITED,
    ADMIN_AGENT_DELETED,
    ADMIN_INVENTORY_CHANGED,
    ADMIN_POLLEDAGENT_ENABLED,
    ADMIN_POLLEDAGENT_DISABLED,
    ADMIN_POLLINGDRIVER_ADDED,
    ADMIN_POLLINGDRIVER_EDITED,
    ADMIN_POLLINGDRIVER_DELETED,
    ADMIN_BROKER_CHANGED,
    ADMIN_SYSPROPERTY_CHANGED
  }

  /**
   * This field hides the inherited int of the same name; super.type refers to the int.
   */
  public TYPE type;

  public NMSMessageImpl()
  {
    // Starting with an empty array rather than null lets toString read events.length without a
    // null check.
    time = TimeHelper.getCurrentTime();
    events = new NMSEvent[0];
    announcer = "";
  }

  public NMSMessageImpl(TYPE type)
  {
    this();
    super.type = type.ordinal();
    this.type = type;
  }

  public NMSMessageImpl(TYPE type, NMSEvent[] events)
  {
    this();
    super.type = type.ordinal();
    this.type = type;
    this.events = events != null ? events : new NMSEvent[0];
  }

  public NMSMessageImpl(TYPE type, NMSAgentImpl agent)
  {
    // The cast-free null is resolved by the NMSEvent[] overload, which turns it into an empty
    // array.
    this(type, agent, null);
  }

  public NMSMessageImpl(TYPE type, AgentNode agent)
  {
    this(type, agent, null);
  }

  public NMSMessageImpl(TYPE type, NMSAgentImpl agent, NMSEvent[] events)
  {
    this();
    super.type = type.ordinal();
    this.type = type;
    // A null agent is recorded as agent id 0.
    agentDbId = agent == null ? 0 : agent.dbId;
    this.events = events == null ? new NMSEvent[0] : events;
  }

  public NMSMessageImpl(TYPE type, AgentNode agentNode, NMSEvent[] events)
  {
    this();
    super.type = type.ordinal();
    this.type = type;
    // A null node gives id 0. A non-null node must have a non-null serverAgent.
    agentDbId = agentNode == null ? 0 : agentNode.serverAgent.dbId;
    this.events = events == null ? new NMSEvent[0] : events;
  }

  /**
   * Sets the enum to the constant whose ordinal equals the inherited int. If nothing matches, the
   * enum keeps its previous value, which may be null.
   */
  public void toMessageType()
  {
    TYPE[] types = TYPE.values();
    for (TYPE type : types)
    {
      if (type.ordinal() == super.type)
        this.type = type;
    }
  }

  @Override
  public String toString()
  {
    // Type is null until toMessageType restores it, so the inherited int is shown then.
    String msg = (type != null ? type.name() : String.valueOf(super.type)) + ", " + "agentId:" + agentDbId + ", " + events.length + " events:";
    // Null slots in the array are counted in the total but not printed. An agent with id 5 and two
    // events, one of them null, prints as "NAME, agentId:5, 2 events:[e]".
    for (int i = 0; i < events.length; i++)
    {
      if (events[i] != null)
        msg += "[" + events[i] + "]";
    }
    return msg;
  }

}
