/*
 * Serves the broker interface by delegation. Each public operation passes its arguments unchanged,
 * and in the same order, to the NMSBrokerOperations object held in _impl. It then returns that
 * object's result, or lets that object's exception propagate. No method here reads or keeps any
 * state other than _impl. All device, tree, topology, user, alarm, batch and template behaviour
 * therefore lives in the delegate. This class only fits that delegate under the _NMSBrokerImplBase
 * superclass.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.IntHolder;

public class NMSBroker_Tie extends _NMSBrokerImplBase
{
  /**
   * Every operation dereferences this field. Only the one-argument constructor assigns it, and no
   * method here reassigns it. It must be non-null before any call arrives, or the forwarding line
   * throws NullPointerException.
   */
  private NMSBrokerOperations _impl;

  /**
   * Leaves _impl null. Nothing in this class assigns it later, so every operation on an instance
   * built this way reaches a null delegate.
   */
  public NMSBroker_Tie()
  {
  }

  /**
   * Stores the given reference as is, without copying or wrapping it. Several ties could share one
   * delegate, and each would see the same state.
   */
  public NMSBroker_Tie(NMSBrokerOperations impl)
  {
    this._impl = impl;
  }

  /**
   * simulate and seq are both int. If they were swapped in the call, the code would still compile
   * and the delegate would silently get each value in the other's place, so the order here must
   * match the operations interface.
   */
  public void addDevice(String client, NMSDevice device, int simulate, int seq)
  {
    this._impl.addDevice(client, device, simulate, seq);
  }

  public void addDiscoveryDevices(String client, NMSDiscoveryDevice[] devices, int poller)
  {
    this._impl.addDiscoveryDevices(client, devices, poller);
  }

  /**
   * size is forwarded apart from image and is not checked against image.length here. For example,
   * a size of 1024 sent with a 512-byte array reaches the delegate exactly like that.
   */
  public boolean addImage(String clientId, String name, int size, byte[] image)
  {
    return this._impl.addImage(clientId, name, size, image);
  }

  public void addMessage(NMSMessage message)
  {
    this._impl.addMessage(message);
  }

  /**
   * Eight values are forwarded by position. profile_id, interval and agent_id are all int, and
   * oidNum, oidName and remark are all String, so only their order tells them apart.
   * editOIDMonitoredList uses the same order after its extra id.
   */
  public boolean addOIDMonitoredList(String clientId,int profile_id,String profile_name,int interval,int agent_id, String oidNum, String oidName,String remark)
  {
    return this._impl.addOIDMonitoredList(clientId,profile_id,profile_name, interval,agent_id,oidNum,oidName,remark);
  }

  public void addPoller(String client, NMSPoller poller)
  {
    this._impl.addPoller(client, poller);
  }

  public void addRole(String client, NMSRole role)
  {
    this._impl.addRole(client, role);
  }

  /**
   * nodeId1 with interface1 names one end and nodeId2 with interface2 the other. Keeping the pairs
   * in place means the delegate links the ends the caller named.
   */
  public boolean addTopologyDeviceLink(String clientId, int treeId, int nodeId1, String interface1, int nodeId2, String interface2)
  {
    return this._impl.addTopologyDeviceLink(clientId, treeId, nodeId1, interface1, nodeId2, interface2);
  }

  public boolean addTopologyEquip(String clientId, int treeId, String name, int nodeId, int locationX, int locationY)
  {
    return this._impl.addTopologyEquip(clientId, treeId, name, nodeId, locationX, locationY);
  }

  public boolean addTopologyEquipLink(String clientId, int treeId, int nodeId1, String interface1, int nodeId2, String equipName)
  {
    return this._impl.addTopologyEquipLink(clientId, treeId, nodeId1, interface1, nodeId2, equipName);
  }

  public boolean addTree(String workerName, String name, int type)
  {
    return this._impl.addTree(workerName, name, type);
  }

  /**
   * The int the delegate returns comes back untouched. No value of it is treated as an error or
   * remapped here.
   */
  public int addTreeNode(String clientId, int treeId, int parentId, String name)
  {
    return this._impl.addTreeNode(clientId, treeId, parentId, name);
  }

  public boolean addTreeNodeProduct(String clientId, int treeId, int nodeId, int productTreeId, int productNodeId)
  {
    return this._impl.addTreeNodeProduct(clientId, treeId, nodeId, productTreeId, productNodeId);
  }

  /**
   * Declaring NMSException lets the delegate's checked exception pass straight out of this method.
   * setUser, setUsers and setUserPassword do the same.
   */
  public void addUser(String client, NMSUser user)
    throws NMSException
  {
    this._impl.addUser(client, user);
  }

  public boolean addUserActionLog(String username, int actionId, String content)
  {
    return this._impl.addUserActionLog(username, actionId, content);
  }

  public void addView(String clientId, int agentId, String[] oids)
  {
    this._impl.addView(clientId, agentId, oids);
  }

  /**
   * The query text reaches the delegate without any inspection in this class. dbQuery,
   * dbQueryRowCount and dbTableRowCount likewise return exactly what the delegate produced.
   */
  public boolean dbExecute(String query)
  {
    return this._impl.dbExecute(query);
  }

  public String[][] dbQuery(String query)
  {
    return this._impl.dbQuery(query);
  }

  public int dbQueryRowCount(String query)
  {
    return this._impl.dbQueryRowCount(query);
  }

  public int dbTableRowCount(String tableName)
  {
    return this._impl.dbTableRowCount(tableName);
  }

  /**
   * The int array goes on as the same reference, so an empty or null array reaches the delegate as
   * it is. The same holds for deletePollers, deleteRoles and deleteUsers.
   */
  public void deleteDevices(String client, int[] devices)
  {
    this._impl.deleteDevices(client, devices);
  }

  public boolean deleteImage(String clientId, String name)
  {
    return this._impl.deleteImage(clientId, name);
  }

  public boolean deleteInventory(String client, int id, int device, String location)
  {
    return this._impl.deleteInventory(client, id, device, location);
  }
  public boolean deleteOIDMonitoredList(String clientId, int id,int profile_id)
  {
    return this._impl.deleteOIDMonitoredList(clientId,id,profile_id);
  }

  public void deletePollers(String client, int[] pollers)
  {
    this._impl.deletePollers(client, pollers);
  }

  public void deleteRoles(String client, int[] roles)
  {
    this._impl.deleteRoles(client, roles);
  }

  public boolean deleteTopologyDeviceLink(String clientId, int treeId, int nodeId1, String interface1)
  {
    return this._impl.deleteTopologyDeviceLink(clientId, treeId, nodeId1, interface1);
  }

  public boolean deleteTopologyEquip(String clientId, int treeId, int nodeId, String name)
  {
    return this._impl.deleteTopologyEquip(clientId, treeId, nodeId, name);
  }

  public boolean deleteTopologyEquipLink(String clientId, int treeId, int nodeId1, String interface1)
  {
    return this._impl.deleteTopologyEquipLink(clientId, treeId, nodeId1, interface1);
  }

  public boolean deleteTree(String clientId, int treeId)
  {
    return this._impl.deleteTree(clientId, treeId);
  }

  /**
   * parentId comes before selectedNodeId, and both are int. The call keeps that order, because a
   * swap would not be caught when compiling.
   */
  public boolean deleteTreeNode(String clientId, int treeId, int parentId ,int selectedNodeId)
  {
    return this._impl.deleteTreeNode(clientId, treeId, parentId ,selectedNodeId);
  }

  public void deleteUsers(String client, int[] users)
  {
    this._impl.deleteUsers(client, users);
  }

  public void deleteView(String clientId)
  {
    this._impl.deleteView(clientId);
  }

  /**
   * The three-level String array is passed as one reference, and its shape is not checked. A
   * caller's later change to it stays visible to the delegate only if the delegate keeps the
   * reference.
   */
  public boolean editAlias(String clientId, int treeId, int agentId, String[][][] parameters)
  {
    return this._impl.editAlias(clientId, treeId, agentId, parameters);
  }

  /**
   * ack is a boolean here and in editTrapLog, but an int in getAlarmHistory and getTrapHistory.
   * Each method passes its own type through with no conversion between them.
   */
  public boolean editAlarmLog(String clientId, int alarmDbId, boolean ack)
  {
    return this._impl.editAlarmLog(clientId, alarmDbId, ack);
  }

  public boolean editDeviceAlarms(NMSDeviceAlarm[] alarms, String username)
  {
    return this._impl.editDeviceAlarms(alarms, username);
  }

  public boolean editTemplateAlarms(NMSTemplateAlarm[] alarms, String username)
  {
    return this._impl.editTemplateAlarms(alarms, username);
  }

  public boolean editInventory(String client, int id, int device, String location, String identity, String remark)
  {
    return this._impl.editInventory(client, id, device, location, identity, remark);
  }

  public boolean editOIDMonitoredList(String clientId, int id,int profile_id, String profile_name, int interval, int agent_id, String oidNum, String oidName,String remark)
  {
    return this._impl.editOIDMonitoredList(clientId, id,profile_id,profile_name,interval,agent_id,oidNum,oidName,remark);
  }

  public boolean editTopology(String clientId, NMSTopology topology)
  {
    return this._impl.editTopology(clientId, topology);
  }

  public boolean editTopologyDevice(String clientId, NMSTopologyDevice device)
  {
    return this._impl.editTopologyDevice(clientId, device);
  }

  public boolean editTopologyEquip(String clientId, NMSTopologyEquip equip)
  {
    return this._impl.editTopologyEquip(clientId, equip);
  }

  public boolean editTopologyLocation(String clientId, NMSTopologyLocation location)
  {
    return this._impl.editTopologyLocation(clientId, location);
  }

  public boolean editTrapLog(String clientId, int trapDbId, boolean ack)
  {
    return this._impl.editTrapLog(clientId, trapDbId, ack);
  }

  public boolean editTreeNode(String client, int tree, int node, String name)
  {
    return this._impl.editTreeNode(client, tree, node, name);
  }

  public boolean editTreeNodeRole(String clientId, int treeId, int nodeId, String roleIds)
  {
    return this._impl.editTreeNodeRole(clientId, treeId, nodeId, roleIds);
  }

  public void editUpgrader(NMSUpgrader upgrader)
  {
    this._impl.editUpgrader(upgrader);
  }

  public NMSAgent[] getAgents()
  {
    return this._impl.getAgents();
  }

  public String[] getAgentIdsByUsername(String name)
  {
    return this._impl.getAgentIdsByUsername(name);
  }

  public NMSAlarmEvent[] getAgentAlarmEvents(int agentId)
  {
    return this._impl.getAgentAlarmEvents(agentId);
  }

  public NMSEvent[] getAgentMibProps(int id)
  {
    return this._impl.getAgentMibProps(id);
  }

  /**
   * After client, eight ints go through by position: device, rack, slot, side, severity, ack,
   * period, count. Any slip in that order would still compile, so the call must mirror the
   * signature one to one.
   */
  public NMSAlarmHistory getAlarmHistory(String client, int device, int rack, int slot, int side, int severity, int ack, int period, int count)
  {
    return this._impl.getAlarmHistory(client, device, rack, slot, side, severity, ack, period, count);
  }

  public NMSClientEvent[] getClientEvent(String clientId)
  {
    return this._impl.getClientEvent(clientId);
  }

  public NMSCard[] getCards(String client, int device)
  {
    return this._impl.getCards(client, device);
  }

  /**
   * getDeviceAlarms and getDeviceDefaultAlarms take identical arguments and differ only in which
   * delegate method they reach.
   */
  public NMSDeviceAlarm[] getDeviceAlarms(int agentId, int rack, int slot, int side)
  {
    return this._impl.getDeviceAlarms(agentId, rack, slot, side);
  }

  public NMSDeviceAlarm[] getDeviceDefaultAlarms(int agentId, int rack, int slot, int side)
  {
    return this._impl.getDeviceDefaultAlarms(agentId, rack, slot, side);
  }

  public NMSPmPeriod getDevicePmPeriod(int agentDbId, int periodId)
  {
    return this._impl.getDevicePmPeriod(agentDbId, periodId);
  }

  public NMSMibParameter[] getDeviceMibParameters(int agentId, String[] oids)
  {
    return this._impl.getDeviceMibParameters(agentId, oids);
  }

  public NMSDiscovery getDiscovery(String client)
  {
    return this._impl.getDiscovery(client);
  }

  public NMSImage getImage(String clientId, String name)
  {
    return this._impl.getImage(clientId, name);
  }

  public NMSImage[] getImageInfos(String clientId)
  {
    return this._impl.getImageInfos(clientId);
  }

  public NMSDevice1[] getDeviceList(String client)
  {
    return this._impl.getDeviceList(client);
  }

  public NMSDevice[] getDevices(String client)
  {
    return this._impl.getDevices(client);
  }

  public NMSMibProp[] getMibTemplates(int agentId)
  {
    return this._impl.getMibTemplates(agentId);
  }

  public NMSMibParameter[] getMibParameters(int device, String[] oids)
  {
    return this._impl.getMibParameters(device, oids);
  }

  public NMSMibParameter[] getMibTableParameters(int device, String[] columns, String index, int count)
  {
    return this._impl.getMibTableParameters(device, columns, index, count);
  }

  public NMSTreeLink[] getNodeLinks(int treeId, int nodeId, String userName)
  {
    return this._impl.getNodeLinks(treeId, nodeId, userName);
  }

  public NMSNodeItem[] getNodeNodes(int treeId, int nodeId, String userName)
  {
    return this._impl.getNodeNodes(treeId, nodeId, userName);
  }

  public NMSPmConfig getPmConfig()
  {
    return this._impl.getPmConfig();
  }

  public int getPmModel(int device, int rack, int slot, int side)
  {
    return this._impl.getPmModel(device, rack, slot, side);
  }

  /**
   * Nine ints are forwarded by position, from device through count. The same rule as
   * getAlarmHistory applies: only this order keeps rack, slot and side apart from model, parameter
   * and index.
   */
  public NMSPmPeriod getPmPeriod(int device, int rack, int slot, int side, int model, int parameter, int index, int period, int count)
  {
    return this._impl.getPmPeriod(device, rack, slot, side, model, parameter, index, period, count);
  }

  public NMSPollDevice[] getPollDevices(String client)
  {
    return this._impl.getPollDevices(client);
  }

  public NMSPoller getPoller(String client, int poller)
  {
    return this._impl.getPoller(client, poller);
  }

  public NMSPoller[] getPollers(String client)
  {
    return this._impl.getPollers(client);
  }

  public NMSRole getRole(String client, int role)
  {
    return this._impl.getRole(client, role);
  }

  public NMSRole[] getRoles(String client)
  {
    return this._impl.getRoles(client);
  }

  public NMSRole1[] getRoleList(String client)
  {
    return this._impl.getRoleList(client);
  }

  public NMSRoleNode[] getRoleNodes(String client)
  {
    return this._impl.getRoleNodes(client);
  }

  public NMSTemplateAlarm[] getTemplateAlarms(int templateId, int side)
  {
    return this._impl.getTemplateAlarms(templateId, side);
  }

  public NMSTemplateAlarm[] getTemplateDefaultAlarms(int templateId, int side)
  {
    return this._impl.getTemplateDefaultAlarms(templateId, side);
  }

  public NMSTimeConfig getTimeConfig(String id)
  {
    return this._impl.getTimeConfig(id);
  }

  public NMSTimeDevice[] getTimeDevice(String id)
  {
    return this._impl.getTimeDevice(id);
  }

  public void setParameterConfig(String id, NMSParameterConfig config)
  {
    this._impl.setParameterConfig(id, config);
  }

  public NMSParameterDevice[] getParameterDevices(String id)
  {
    return this._impl.getParameterDevices(id);
  }

  public NMSTopology getTopology(String clientId, int treeId)
  {
    return this._impl.getTopology(clientId, treeId);
  }

  public NMSTopologyLocation getTopologyLocation(String clientId, int treeId, int nodeId)
  {
    return this._impl.getTopologyLocation(clientId, treeId, nodeId);
  }

  public NMSTrapHistory getTrapHistory(String client, int device, int ack, int period, int count)
  {
    return this._impl.getTrapHistory(client, device, ack, period, count);
  }

  public NMSTreeLink[] getTreeLinks(int treeid, String userName)
  {
    return this._impl.getTreeLinks(treeid, userName);
  }

  public NMSNodeItem[] getTreeNodes(int treeId, String userName)
  {
    return this._impl.getTreeNodes(treeId, userName);
  }

  public NMSUpgrader getUpgrader()
  {
    return this._impl.getUpgrader();
  }

  /**
   * status and type are IntHolder out-parameters. The same holder objects reach the delegate, so
   * any value it stores in their value fields is what the caller reads once the array is returned.
   */
  public NMSUpgrade[] getUpgrades(IntHolder status, IntHolder type)
  {
    return this._impl.getUpgrades(status, type);
  }

  public NMSUser getUser(String client, int user)
  {
    return this._impl.getUser(client, user);
  }

  public NMSUser[] getUsers(String client)
  {
    return this._impl.getUsers(client);
  }

  public NMSUser1[] getUserList(String client)
  {
    return this._impl.getUserList(client);
  }

  public NMSUserSecurity getUserSecurity(String client)
  {
    return this._impl.getUserSecurity(client);
  }

  public int getUserTree(String username)
  {
    return this._impl.getUserTree(username);
  }

  public boolean globalEditAlarms(int[] agentDbIds, NMSDeviceAlarm[] alarms, String username)
  {
    return this._impl.globalEditAlarms(agentDbIds, alarms, username);
  }

  public boolean isConnected(String client, int device)
  {
    return this._impl.isConnected(client, device);
  }

  /**
   * All five login arguments, including password and host, are handed on as received. The returned
   * NMSMessage is the delegate's own; nothing here builds or changes it.
   */
  public NMSMessage login(String username, String password, String id, String host, boolean isLast)
  {
    return this._impl.login(username, password, id, host, isLast);
  }

  public void logout(String client, int action)
  {
    this._impl.logout(client, action);
  }

  /**
   * moveTreeNodeBackward and moveTreeNodeForward share the same first five arguments. They differ
   * only in the last one, previous here and next below, which is passed in the same final
   * position.
   */
  public boolean moveTreeNodeBackward(String clientId, int treeId, int parentId , int nodeId, int nodeIndex, int previous)
  {
    return this._impl.moveTreeNodeBackward(clientId, treeId, parentId , nodeId, nodeIndex, previous);
  }

  public boolean moveTreeNodeForward(String clientId, int treeId, int parentId , int nodeId, int nodeIndex, int next)
  {
    return this._impl.moveTreeNodeForward(clientId, treeId, parentId , nodeId, nodeIndex, next);
  }

  public boolean ping(String clientId)
  {
    return this._impl.ping(clientId);
  }

  public void pollDevices(String client, NMSPollDevice[] devices, int poller)
  {
    this._impl.pollDevices(client, devices, poller);
  }

  public void resetServer()
  {
    this._impl.resetServer();
  }

  public void setDiscovery(String client, NMSDiscovery discovery)
  {
    this._impl.setDiscovery(client, discovery);
  }

  public void setDevice(String client, NMSDevice device)
  {
    this._impl.setDevice(client, device);
  }

  public void setDevices(String client, NMSDevice[] devices)
  {
    this._impl.setDevices(client, devices);
  }

  /**
   * simultaneous and user follow the parameter array in this order. The boolean is forwarded as
   * given, so any grouping of the writes it may select is decided in the delegate.
   */
  public void setMibParameters(int device, String name, NMSMibParameter[] parameters, boolean simultaneous, String user)
  {
    this._impl.setMibParameters(device, name, parameters, simultaneous, user);
  }

  public boolean setPmConfig(NMSPmConfig config, String username)
  {
    return this._impl.setPmConfig(config, username);
  }

  public void setPoller(String client, NMSPoller poller)
  {
    this._impl.setPoller(client, poller);
  }

  public void setRole(String client, NMSRole role)
  {
    this._impl.setRole(client, role);
  }

  public void setTime()
  {
    this._impl.setTime();
  }

  public void setTimeConfig(NMSTimeConfig config)
  {
    this._impl.setTimeConfig(config);
  }

  public void setUser(String client, NMSUser user)
    throws NMSException
  {
    this._impl.setUser(client, user);
  }

  /**
   * The boolean password is the third argument, after the users array. It is forwarded with the
   * NMSException clause, so a failure in the delegate ends the call here too.
   */
  public void setUsers(String client, NMSUser[] users, boolean password)
    throws NMSException
  {
    this._impl.setUsers(client, users, password);
  }

  public void setUserPassword(String username, String password)
    throws NMSException
  {
    this._impl.setUserPassword(username, password);
  }

  public void setUserSecurity(String client, NMSUserSecurity security)
  {
    this._impl.setUserSecurity(client, security);
  }

  public void setUserTree(String username, int id)
  {
    this._impl.setUserTree(username, id);
  }

  public void unpollDevices(String client, NMSPollDevice[] devices)
  {
    this._impl.unpollDevices(client, devices);
  }

  public void updateAgentConfig(int agentDbId, NMSMibProp[] mibProps, String username)
  {
    this._impl.updateAgentConfig(agentDbId, mibProps, username);
  }

  public void webRequest(String clientId,NMSWebRequest request, int jobType)
  {
    this._impl.webRequest(clientId,request, jobType);
  }

  /**
   * createBatch and createTemplate take the same four parameters in the same order. Each returns
   * the delegate's int without reading it.
   */
  public int createBatch(String worker_name, String name, int ppp, int prm)
  {
    return this._impl.createBatch(worker_name, name, ppp, prm);
  }

  /**
   * insertToBatch and insertToTemplate forward the same six values by position. agent_id, prop,
   * row and val are all String here, so their order alone keeps them apart.
   */
  public int insertToBatch(String worker_name, int batch_id, String agent_id, String prop, String row, String val)
  {
    return this._impl.insertToBatch(worker_name, batch_id, agent_id, prop, row, val);
  }

  public NMSBatch getBatch(String worker_name, int batch_id)
  {
    return this._impl.getBatch(worker_name, batch_id);
  }

  public NMSBatch getBatchResult(String worker_name, int batch_id)
  {
    return this._impl.getBatchResult(worker_name, batch_id);
  }

  public NMSBatch[] getBatches(String worker_name)
  {
    return this._impl.getBatches(worker_name);
  }

  public int executeBatch(String worker_name, int batch_id)
  {
    return this._impl.executeBatch(worker_name, batch_id);
  }

  /**
   * The byte array is passed as the same reference, so the delegate works on the caller's bytes.
   * getObject likewise returns whichever array the delegate gives back.
   */
  public int putObject(int tree_id, int node_id, byte[] str)
  {
    return this._impl.putObject(tree_id, node_id, str);
  }
  
  public byte[] getObject(int tree_id, int node_id)
  {
    return this._impl.getObject(tree_id, node_id);
  }
  
  public int clrObject(int tree_id, int node_id)
  {
    return this._impl.clrObject(tree_id, node_id);
  }

  public int createTemplate(String worker_name, String name, int ppp, int prm)
  {
    return this._impl.createTemplate(worker_name, name, ppp, prm);
  }

  public int removeTemplate(String worker_name, int template_id)
  {
    return this._impl.removeTemplate(worker_name, template_id);
  }

  public int insertToTemplate(String worker_name, int template_id, String agent_id, String prop, String row, String val)
  {
    return this._impl.insertToTemplate(worker_name, template_id, agent_id, prop, row, val);
  }

  public int removeFromTemplate(String worker_name, int id)
  {
    return this._impl.removeFromTemplate(worker_name, id);
  }

  public NMSBatch getTemplate(String worker_name, int template_id)
  {
    return this._impl.getTemplate(worker_name, template_id);
  }

  /**
   * Like getBatches, this returns the delegate's array directly, so an empty or null result
   * reaches the caller unchanged.
   */
  public NMSBatch[] getTemplates(String worker_name)
  {
    return this._impl.getTemplates(worker_name);
  }
}
