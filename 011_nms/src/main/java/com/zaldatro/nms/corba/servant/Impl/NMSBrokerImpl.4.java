package com.zaldatro.nms.corba.servant.Impl;

import com.adventnet.snmp.snmp2.SnmpPDU;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSBroker_Tie;
import com.zaldatro.nms.corba.servant.NMSCard;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarm;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSInventoryEventImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSMibParameter;
import com.zaldatro.nms.corba.servant.NMSMibParameterImpl;
import com.zaldatro.nms.corba.servant.NMSOIDMonitoredEventImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarm;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.mib.MibOid;
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.server.PollingDriver;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.server.ThreadEventSender;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.snmp.MibParameter;
import com.zaldatro.nms.snmp.SnmpHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import org.rrd4j.core.Util;

public class NMSBrokerImpl extends NMSBroker_Tie
{
  private ThreadEventSender threadEventSender;

  public NMSMibParameter[] getMibParameters(int device, String[] oids)
  {
    NMSAgentImpl agent = getPolledAgent(device);
    if (agent == null) {
      return new NMSMibParameter[0];
    }
    PollingDriver poller = ServerFrame.getBroker().getPollingDriver(agent);
    if (poller == null) {
      return new NMSMibParameter[0];
    }
    HashMap<String, String> hmNames = new HashMap<>();
    ArrayList<String> lsOids = new ArrayList<>();
    ArrayList<String> lsColumns = new ArrayList<>();
    for (String oid : oids)
    {
      String[] items = oid.split("\\.");
      String name = items[0];
      String mobjoid = agent.getMibOid(name);
      if (mobjoid != null)
      {
        if (!hmNames.containsKey(mobjoid))
          hmNames.put(mobjoid, name);
        if (oid.endsWith("*"))
          lsColumns.add(oid.replace(name, mobjoid).replace("*", ""));
        else if (items.length == 1)
          lsColumns.add(mobjoid);
        else
          lsOids.add(oid.replace(name, mobjoid));
      }
    }
    long tminitial = System.currentTimeMillis();
    SnmpHelper snmp = new SnmpHelper(agent.ipAddress, agent.snmpPort, agent.snmp - 1, agent.readCommunity, agent.writeCommunity, poller.getTimeout());

    ArrayList<MibParameter> lsMibParameters = new ArrayList<>();

    if (lsOids.size() != 0)
    {
      MibParameter[] params = snmp.getOids((String[])lsOids.toArray(new String[0]), agent.isSnmpMultiVariableBinding());
      if (params == null) {
        return new NMSMibParameter[0];
      }
      for (Object p : params)
        if (((MibParameter)p).value != null)
          lsMibParameters.add((MibParameter)p);
    }
    if (lsColumns.size() != 0)
    {
      MibParameter[] params2 = snmp.getTable((String[])lsColumns.toArray(new String[0]), agent.isSnmpMultiVariableBinding());
      if (params2 == null) {
        return new NMSMibParameter[0];
      }
      for (Object p2 : params2)
        lsMibParameters.add((MibParameter)p2);
    }
    for (MibParameter param : lsMibParameters) {
      agent.setMibParameter(param.oid, param.value);
    }
    agent.checkCard();
    agent.checkAlarmEvent();

    // map each returned oid back to its MIB object name and instance index
    ArrayList<NMSMibParameter> lsParameters = new ArrayList<>();
    for (MibParameter param : lsMibParameters) {
      for (String key : hmNames.keySet()) {
        if (param.oid.startsWith(key + ".")) {
          String name = (String)hmNames.get(key);
          String index = param.oid.substring(key.length() + 1);
          lsParameters.add(new NMSMibParameterImpl(name, index, param.value, param.bytes));
          break;
        }
      }
    }
    Debug.print(String.format("Get oid, %s:%s, oid:%d, column:%d, oids:%d, time:%d", new Object[] { agent.name, agent.ipAddress, Integer.valueOf(lsOids.size()), Integer.valueOf(lsColumns.size()), Integer.valueOf(lsParameters.size()), Long.valueOf(System.currentTimeMillis() - tminitial) }));
    return (NMSMibParameter[])lsParameters.toArray(new NMSMibParameterImpl[0]);
  }

  public NMSMibParameter[] getMibTableParameters(int device, String[] columns, String index, int count)
  {
    NMSAgentImpl agent = getPolledAgent(device);
    if (agent == null) {
      return new NMSMibParameter[0];
    }
    PollingDriver poller = ServerFrame.getBroker().getPollingDriver(agent);
    if (poller == null) {
      return new NMSMibParameter[0];
    }
    ArrayList<String> lsOids = new ArrayList<>();
    HashMap<String, String> hmNames = new HashMap<>();
    for (String oid : columns)
    {
      String[] items = oid.split("\\.");
      String name = items[0];
      String mobjoid = agent.getMibOid(name);
      if (mobjoid != null)
      {
        lsOids.add(oid.replace(name, mobjoid));
        hmNames.put(mobjoid, name);
      }
    }
    long tminitial = System.currentTimeMillis();
    SnmpHelper snmp = new SnmpHelper(agent.ipAddress, agent.snmpPort, agent.snmp - 1, agent.readCommunity, agent.writeCommunity, poller.getTimeout());

    MibParameter[] params = snmp.getTable((String[])lsOids.toArray(new String[0]), index, count);
    if (params == null) {
      return new NMSMibParameter[0];
    }
    for (MibParameter param : params) {
      agent.setMibParameter(param.oid, param.value);
    }
    agent.checkCard();
    agent.checkAlarmEvent();

    ArrayList<NMSMibParameter> lsParameters = new ArrayList<>();
    for (MibParameter param : params) {
      for (String key : hmNames.keySet()) {
        if (param.oid.startsWith(key + ".")) {
          String name = (String)hmNames.get(key);
          String idx = param.oid.substring(key.length() + 1);
          lsParameters.add(new NMSMibParameterImpl(name, idx, param.value, param.bytes));
          break;
        }
      }
    }
    Debug.print(String.format("Get oid, %s:%s, column:%d, oids:%d, time:%d", new Object[] { agent.name, agent.ipAddress, Integer.valueOf(columns.length), Integer.valueOf(lsParameters.size()), Long.valueOf(System.currentTimeMillis() - tminitial) }));
    return (NMSMibParameter[])lsParameters.toArray(new NMSMibParameterImpl[0]);
  }

  public void setMibParameters(int device, String name, NMSMibParameter[] parameters, boolean simultaneous, String user)
  {
    NMSAgentImpl agent = getPolledAgent(device);
    if (agent == null) {
      return;
    }
    PollingDriver poller = ServerFrame.getBroker().getPollingDriver(agent);
    if (poller == null) {
      return;
    }
    ArrayList<MibParameter> lsParams = new ArrayList<>();
    for (NMSMibParameter param : parameters) {
      MibOid oid = agent.getMibOidObject(param.name);
      if (oid != null) {
        lsParams.add(new MibParameter(oid.oid + "." + param.index, param.value, param.bytes, oid.type));
      }
    }
    long tminitial = System.currentTimeMillis();
    SnmpHelper snmp = new SnmpHelper(agent.ipAddress, agent.snmpPort, agent.snmp - 1, agent.readCommunity, agent.writeCommunity, poller.getTimeout());

    if (!simultaneous)
    {
      for (MibParameter param : lsParams)
      {
        if (!snmp.setMibOid(param))
          return;
      }
    }
    else
    {
      if (!snmp.setMibOids((MibParameter[])lsParams.toArray(new MibParameter[0]), agent.isSnmpMultiVariableBinding()))
        return;
    }
    Debug.print(String.format("Set oid, %s:%s, oid:%d, time:%d", new Object[] { agent.name, agent.ipAddress, Integer.valueOf(parameters.length), Long.valueOf(System.currentTimeMillis() - tminitial) }));

    for (MibParameter param : lsParams) {
      agent.setMibParameter(param.oid, param.value);
    }
    agent.checkCard();
    agent.checkAlarmEvent();
    poller.addUrgentAgent(agent);

    ServerFrame.getDbDriver().addLog_ConfigParam(user, agent.dbId, name);
    String msg = agent.name + ", User " + user + " configures " + name + ".";
    ServerFrame.getBroker().sendSyslogEvent(msg, ThreadEventSender.Type.SYSLOG_CONFIGPARAM);
  }

  public boolean isConnected(String client, int device) {
    if (!hasClient(client)) {
      return false;
    }
    NMSAgentImpl agent = getPolledAgent(device);
    if (agent == null) {
      return false;
    }
    return agent.isConnected();
  }

  public NMSCard[] getCards(String client, int device) {
    if (!hasClient(client)) {
      return new NMSCard[0];
    }
    NMSAgentImpl agent = getPolledAgent(device);
    if ((agent != null) && (agent.isConnected())) {
      return agent.getCards();
    }
    return new NMSCard[0];
  }

  public NMSDeviceAlarm[] getDeviceAlarms(int agentId, int rack, int slot, int side)
  {
    NMSAgentImpl agent = getPolledAgent(agentId);
    if (agent == null) {
      return new NMSDeviceAlarm[0];
    }
    return agent.getAlarms(rack, slot, side);
  }

  public NMSTemplateAlarm[] getTemplateAlarms(int tpId, int side)
  {
    return ServerFrame.getDbDriver().getTemplateAlarms(tpId, side);
  }

  public NMSDeviceAlarm[] getDeviceDefaultAlarms(int agentId, int rack, int slot, int side)
  {
    NMSAgentImpl agent = getPolledAgent(agentId);
    if (agent == null) {
      return new NMSDeviceAlarm[0];
    }
    Vector vtDefaultAlarms = agent.getDefaultAlarms(rack, slot, side);
    return (NMSDeviceAlarm[])vtDefaultAlarms.toArray(new NMSDeviceAlarmImpl[vtDefaultAlarms.size()]);
  }

  public NMSTemplateAlarm[] getTemplateDefaultAlarms(int templateId, int side)
  {
    Vector vtDefaultAlarms = ServerFrame.getDbDriver().getFactoryAlarms(templateId, side);
    return (NMSTemplateAlarm[])vtDefaultAlarms.toArray(new NMSTemplateAlarmImpl[vtDefaultAlarms.size()]);
  }

  public boolean editDeviceAlarms(NMSDeviceAlarm[] alarms, String username)
  {
    if (alarms.length == 0) {
      return true;
    }
    NMSAgentImpl agent = getPolledAgent(alarms[0].agentId);
    if (agent != null) {
      agent.editAlarms(alarms, username);
    }
    return true;
  }

  public boolean editTemplateAlarms(NMSTemplateAlarm[] alarms, String username)
  {
    if (alarms.length == 0) {
      return true;
    }
    for (NMSTemplateAlarm alarm : alarms) {
      if (!ServerFrame.getDbDriver().editTemplateAlarm(alarm)) {
        return false;
      }
    }
    int act_id = Language.ClientActCodeEdtTemplateAlarm.id;
    String act_content = "" + Language.ClientActContentCodeAlarmModel.id + ":" + alarms[0].id + "";
    addUserActionLog(username, act_id, act_content);

    return true;
  }

  public boolean globalEditAlarms(int[] agtIds, NMSDeviceAlarm[] alarms, String username)
  {
    if (alarms.length == 0) {
      return true;
    }
    for (NMSDeviceAlarm alarm : alarms) {
      for (int id : agtIds) {
        ServerFrame.getDbDriver().globalEditAlarm(id, alarm);
      }
    }
    for (int id : agtIds) {
      int act_id = Language.ClientActCodeEdtDeviceAlarm.id;
      String act_content = "" + Language.ClientActContentCodeNode.id + ":" + 
        id + "," + 
        Language.ClientActContentCodeAlarmModel.id + ":" + alarms[0].modelId + "";
      addUserActionLog(username, act_id, act_content);
    }
    for (int id : agtIds) {
      NMSAgentImpl agent = getPolledAgent(id);
      if (agent != null) {
        agent.updateAlarms_Global(alarms);
      }
    }
    return true;
  }

  public boolean editAlarmLog(String clientId, int dbId, boolean isAck) {
    ClientSession cs = getClient(clientId);
    if (cs == null) {
      return false;
    }
    return ServerFrame.getDbDriver().editAlarmLog(cs, dbId, isAck);
  }

  public boolean editTrapLog(String clientId, int dbId, boolean isAck)
  {
    ClientSession cs = getClient(clientId);
    if (cs == null) {
      return false;
    }
    if (!ServerFrame.getDbDriver().editTrapLog(cs.username, dbId, isAck)) {
      return false;
    }
    return true;
  }

  public void sendTrapEvent(NMSAgentImpl agent, NMSAlarmEventImpl[] alarms, String clearTime) {
    if (this.threadEventSender != null)
      this.threadEventSender.addTrapEvent(agent, alarms, clearTime);
  }

  public void sendTrapEvent(NMSAgentImpl agent, SnmpPDU pdu)
  {
    if (this.threadEventSender != null)
      this.threadEventSender.addTrapEvent(agent, pdu);
  }

  public void sendTrapEvent(NMSAgentImpl agent, ThreadEventSender.Type type)
  {
    if (this.threadEventSender != null)
      this.threadEventSender.addTrapEvent(agent, type);
  }

  public void sendSyslogEvent(String message, ThreadEventSender.Type type)
  {
    if (this.threadEventSender != null)
      this.threadEventSender.addSysLogEvent(message, type);
  }

  private void messageSysPropertyChanged()
  {
    loadConfig();
  }

  public boolean editInventory(String client, int id, int device, String location, String identity, String remark)
  {
    ClientSession cs = getClient(client);
    if (cs == null) {
      return false;
    }
    if (!ServerFrame.getDbDriver().setInventory(id, identity, remark)) {
      return false;
    }
    ServerFrame.getDbDriver().addLog_EdtDelInventory(cs.username, Language.ClientActCodeEdtInventory.id, device, location);
    NMSMessageImpl msg = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_CHANGED, new NMSInventoryEventImpl[] { new NMSInventoryEventImpl() });

    addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, msg, null);
    return true;
  }

  public boolean deleteInventory(String client, int id, int device, String location) {
    ClientSession cs = getClient(client);
    if (cs == null) {
      return false;
    }
    if (!ServerFrame.getDbDriver().deleteInventory(id)) {
      return false;
    }
    NMSAgentImpl agent = getPolledAgent(device);
    if (agent != null) {
      agent.removeInventory(location);
    }
    ServerFrame.getDbDriver().addLog_EdtDelInventory(cs.username, Language.ClientActCodeDelInventory.id, device, location);
    NMSMessageImpl msg = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_CHANGED, new NMSInventoryEventImpl[] { new NMSInventoryEventImpl() });
    msg.announcer = client;
    addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, msg, null);
    return true;
  }

  public boolean addOIDMonitoredList(String clientId, int profileId, String profileName, int interval, int agentId, String oidNum, String oidName, String remark)
  {
    ClientSession cs = getClient(clientId);
    if (cs == null) {
      return false;
    }
    int addedid = ServerFrame.getDbDriver().addOIDMonitoredList(profileId, profileName, interval, agentId, oidNum, oidName, remark);

    if (addedid < 1) {
      return false;
    }
    int timestamp = (int)Util.getTime();
    NMSOIDMonitoredEventImpl emsg = new NMSOIDMonitoredEventImpl();
    emsg.dbId = addedid;
    emsg.profileId = profileId;
    emsg.interval = interval;
    emsg.timestamp = timestamp;

    NMSMessageImpl omsg = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitored_ADDED, new NMSOIDMonitoredEventImpl[] { emsg });

    omsg.announcer = "";
    addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, omsg, null);
    resetOIDMonitor();

    return true;
  }

  public boolean editOIDMonitoredList(String clientId, int dbId, int profileId, String profileName, int interval, int agentId, String oidNum, String oidName, String remark)
  {
    ClientSession cs = getClient(clientId);
    if (cs == null) {
      return false;
    }
    // the stored interval before the edit, or below 1 on failure
    int ret = ServerFrame.getDbDriver().editOIDMonitoredList(dbId, profileId, profileName, interval, agentId, oidNum, oidName, remark);

    if (ret < 1) {
      return false;
    }
    if (interval != ret) {
      int timestamp = (int)Util.getTime();
      NMSOIDMonitoredEventImpl emsg = new NMSOIDMonitoredEventImpl();
      emsg.profileId = profileId;
      emsg.interval = interval;
      emsg.timestamp = timestamp;

      NMSMessageImpl omsg = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitored_INTERVAL_CHANGED, new NMSOIDMonitoredEventImpl[] { emsg });

      omsg.announcer = "";
      addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, omsg, null);
    }
    NMSMessageImpl omsg = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitored_EDITED, new NMSOIDMonitoredEventImpl[] { new NMSOIDMonitoredEventImpl() });

    omsg.announcer = "";
    addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, omsg, null);
    resetOIDMonitor();

    return true;
  }
}
