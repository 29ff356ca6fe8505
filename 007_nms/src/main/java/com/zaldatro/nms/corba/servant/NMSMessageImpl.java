/*
 * Wraps the inherited message fields with a Java enum that names each message kind, and keeps that
 * enum and the inherited int type code in step through the enum's ordinal. Every constructor first
 * runs the no-argument one, which stamps the current time and sets an empty event array and an
 * empty announcer. The typed constructors then store both the enum and its ordinal and, when given
 * an agent, its database id. When only the int is set, toMessageType recovers the enum, and
 * toString prints whichever of the two is available.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.TimeHelper;

/** 消息 - 管理客户端定义的消息类型 */
public class NMSMessageImpl extends NMSMessage {
  // 消息类型
  public static enum TYPE {
    /**
     * Each constant is carried as its ordinal, so UNKNOWN is 0, SERVER_LOGIN_SUCCEED is 1 and
     * SERVER_LOGIN_FAILED is 2. Inserting or reordering constants shifts every later number that
     * toMessageType maps back.
     */
    UNKNOWN,
    // 用户登录连接
    SERVER_LOGIN_SUCCEED, 
    SERVER_LOGIN_FAILED, 
    SERVER_LOGIN_BICONNECTION_TEST,
    SERVER_LOGIN_DBCONNECT_FAILED, 
    SERVER_LOGIN_CLIENTNUM_OVER, 
    SERVER_LOGIN_EXPIRED, 
    SERVER_LOGIN_CHANGE_NEXT, 
    SERVER_LOGIN_CHANGE_FIRST, 
    SERVER_LOGIN_LOCKOUT, 
    SERVER_LOGIN_ACL_DENIED, 
    // 授权信息
    SERVER_LICENSE_VALIDDATE_EXPIRED, 
    SERVER_LICENSE_VALIDDATE_EXPIRED_EVALDATE,
    SERVER_SERVICE_STOP,

    // 事件: SNMPTrap, 告警Alarm, SNMPPerf, 代理信息Inventory, 其他:
    // SNMPSet成功Succeed, 失败Failed, 信息changed-警告
    SERVER_TRAPEVENT, 
    SERVER_TRAPEVENT_ACKED, 
    SERVER_OIDMonitored_ADDED, 
    SERVER_OIDMonitored_EDITED, 
    SERVER_OIDMonitored_DELETED, 
    SERVER_OIDMonitored_INTERVAL_CHANGED,
    SERVER_ALARMEVENT_ACKED, 
    SERVER_ALARMEVENT_ON, 
    SERVER_ALARMEVENT_OFF, 
    SERVER_AGENT_PERFORMANCE,
    SERVER_AGENT_CONNECTED, 
    SERVER_AGENT_DISCONNECTED, 
    SERVER_AGENT_PROPERTY_CHANGED, 
    SERVER_AGENT_PROPERTY_REMOVED, 
    SERVER_INVENTORY_CHANGED,
    SERVER_SNMPSET_SUCCEED, 
    SERVER_SNMPSET_FAILED, 
    SERVER_POLLING_CHANGED, 
    SERVER_OIDMonitor_PROPERTY_CHANGED,
    SERVER_OIDMonitor_ON, 
    SERVER_OIDMonitor_OFF, 
    SERVER_USERIDLE_CHANGED, 
    // 客户端发出请求恢复报警清除通知
    CLIENT_ALARMEVENT_RECOVERACK, 
    CLIENT_OIDMONITOR_ENABLE, 
    CLIENT_OIDMONITOR_DISABLE, 
    CLIENT_OIDMONITOR_IF_ENABLE, 
    CLIENT_UPGRADE_START, 
    CLIENT_UPGRADE_STOP,

    // ADMIN MENU 发送的消息，送服务器端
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

  // 消息类型
  public TYPE type;

  /**
   * Leaves the enum field null, so toString shows the inherited int until a typed constructor or
   * toMessageType sets it.
   */
  public NMSMessageImpl() {
    this.time = TimeHelper.getCurrentTime();
    this.events = new NMSEvent[0];
    this.announcer = "";
  }

  // 构造函数
  public NMSMessageImpl(TYPE type) {
    this();
    // The enum field of this class hides the inherited int of the same name, so super.type is
    // needed to reach the int copy.
    super.type = type.ordinal();
    this.type = type;
  }

  public NMSMessageImpl(TYPE type, NMSEvent[] events) {
    this();
    super.type = type.ordinal();
    this.type = type;
    // A null array becomes an empty one, so toString can always read events.length.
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
    // With no agent, agentDbId is 0.
    this.agentDbId = agent == null ? 0 : agent.dbId;
    this.events = events == null ? new NMSEvent[0] : events;
  }

  public NMSMessageImpl(TYPE type, AgentNode agentNode, NMSEvent[] events) {
    this();
    super.type = type.ordinal();
    this.type = type;
    this.agentDbId = agentNode == null ? 0 : agentNode.serverAgent.dbId;
    this.events = events == null ? new NMSEvent[0] : events;
  }

  /**
   * Scans every constant and keeps the one whose ordinal equals the int, so 3 gives
   * SERVER_LOGIN_BICONNECTION_TEST. An int with no matching constant leaves the enum field
   * unchanged.
   */
  public void toMessageType() {
    for (TYPE t : NMSMessageImpl.TYPE.values()) {
      if (t.ordinal() == super.type)
        this.type = t;
    }
  }

  public String toString() {
    // Type is set by a typed constructor or by toMessageType; until then the inherited int is shown.
    String msg = (type != null ? type.name() : String.valueOf(super.type)) + ", agentId:" + agentDbId + ", "
        + events.length + " events:";
    for (int i = 0; i < events.length; i++) {
      // Null entries are left out of the list but still counted in the length printed before it.
      // For example, two slots with one null print "2 events:" followed by one bracketed event.
      if (events[i] != null)
        msg += "[" + events[i] + "]";
    }
    return msg;
  }

}
