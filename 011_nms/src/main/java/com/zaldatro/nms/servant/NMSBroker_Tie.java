/*
 * Forwards each broker call to one delegate held in a field and returns the delegate's result
 * unchanged, adding no checks, logic or conversion of its own. The base type comes from
 * _NMSBrokerImplBase, and the behaviour comes from whichever NMSBrokerOperations object is passed
 * to the one-argument constructor. The delegate must be in place before any method is called.
 */
package com.zaldatro.nms.servant;

/**
 * NMSBroker Tie
 */
public class NMSBroker_Tie extends _NMSBrokerImplBase {
  /**
   * Every forwarding method calls this field. Only the one-argument constructor sets it, and
   * nothing in this class reassigns it.
   */
  private NMSBrokerOperations _impl;

  // Constructors
  public NMSBroker_Tie() {
    // Leaves _impl null, so each method below throws NullPointerException on an instance built
    // this way.
    super();
  }

  public NMSBroker_Tie(NMSBrokerOperations delegate) {
    super();
    // Stored as given, with no null check. A null delegate fails only later, at the first
    // forwarded call.
    _impl = delegate;
  }

  // Methods
  public NMSMessage login(String username, String password, String address, String clientName, NMSWorker worker) {
    // The credentials and the worker pass straight through, and success or failure is whatever
    // NMSMessage the delegate builds.
    return _impl.login(username, password, address, clientName, worker);
  }

  public void logout(String clientName) {
    _impl.logout(clientName);
  }

  public void resetServer() {
    _impl.resetServer();
  }

  public void addMessage(NMSMessage message) {
    _impl.addMessage(message);
  }

  public boolean ping(String clientName) {
    return _impl.ping(clientName);
  }

  public NMSAgent[] getAgents() {
    return _impl.getAgents();
  }

  public NMSMibProp[] getAgentTemplateMibProps(int agentId) {
    return _impl.getAgentTemplateMibProps(agentId);
  }

  /**
   * Returns NMSEvent[], not NMSMibProp[] like the method above, exactly as the delegate's
   * signature declares.
   */
  public com.zaldatro.nms.servant.NMSEvent[] getAgentMibProps(int agentId) {
    return _impl.getAgentMibProps(agentId);
  }

  public void updateAgentConfig(int agentId, NMSMibProp[] mibItems, String message) {
    _impl.updateAgentConfig(agentId, mibItems, message);
  }

  /**
   * The SQL string is passed on exactly as received, and the boolean result is the delegate's.
   */
  public boolean dBExecute(String sql) {
    return _impl.dBExecute(sql);
  }

  public String[][] dBQuery(String sql) {
    return _impl.dBQuery(sql);
  }

  public int dBQueryTableCount(String sql) {
    return _impl.dBQueryTableCount(sql);
  }

  public int dBQueryOneRecord(String sql) {
    return _impl.dBQueryOneRecord(sql);
  }

  public com.zaldatro.nms.servant.NMSNodeItem[] getTreeNodes(int treeId) {
    return _impl.getTreeNodes(treeId);
  }

  public com.zaldatro.nms.servant.NMSTreeLink[] getTreeLinks(int treeId) {
    return _impl.getTreeLinks(treeId);
  }

  public NMSNodeItem[] selectNodes(int treeId, int nodeId) {
    return _impl.selectNodes(treeId, nodeId);
  }

  public com.zaldatro.nms.servant.NMSTreeLink[] selectNodeLinks(int treeId, int nodeId) {
    return _impl.selectNodeLinks(treeId, nodeId);
  }

  public boolean editTreeNode(String clientName, int treeId, int index, String title) {
    return _impl.editTreeNode(clientName, treeId, index, title);
  }

  public NMSNodeItem addDBNode(String workerName, String nodeName, int nodeTypeId, int treeId) {
    return _impl.addDBNode(workerName, nodeName, nodeTypeId, treeId);
  }

  public int copyDBNode(String workerName, int fromTreeId, int toTreeId, int parentId, int nodeId, int index) {
    // All six int arguments are forwarded in the same order, and the returned int carries whatever
    // meaning the delegate gives it.
    return _impl.copyDBNode(workerName, fromTreeId, toTreeId, parentId, nodeId, index);
  }

  public int removeDBNode(String workerName, int treeId, int parentId, int index) {
    return _impl.removeDBNode(workerName, treeId, parentId, index);
  }

  public NMSNodeItem addDBTree(String workerName, String treeName, int treeType) {
    return _impl.addDBTree(workerName, treeName, treeType);
  }

  public int removeDBTree(String workerName, int treeId) {
    return _impl.removeDBTree(workerName, treeId);
  }

  public int addDBTreeLink(String workerName, int treeId, int parentId, int childId, int index) {
    return _impl.addDBTreeLink(workerName, treeId, parentId, childId, index);
  }

  public boolean editAlarmLog(String clientName, int index, boolean clear) {
    return _impl.editAlarmLog(clientName, index, clear);
  }

  public boolean editTrapLog(String clientName, int index, boolean clear) {
    return _impl.editTrapLog(clientName, index, clear);
  }

  /**
   * isTemplate is an int here, not a boolean, and reaches the delegate as is. The agent ids travel
   * as a single String.
   */
  public int createBatch(String clientName, String agentIds, int isTemplate, int id) {
    return _impl.createBatch(clientName, agentIds, isTemplate, id);
  }

  public int insertToBatch(String clientName, int agentId, String oid, String mibValue, String mibClassName, String mibPropName) {
    return _impl.insertToBatch(clientName, agentId, oid, mibValue, mibClassName, mibPropName);
  }

  public com.zaldatro.nms.servant.NMSBatch getBatch(String username, int batchId) {
    return _impl.getBatch(username, batchId);
  }

  public NMSBatch getBatchResult(String username, int batchId) {
    return _impl.getBatchResult(username, batchId);
  }

  public com.zaldatro.nms.servant.NMSBatch[] getBatches(java.lang.String username) {
    return _impl.getBatches(username);
  }

  public int executeBatch(String clientName, int batchId) {
    return _impl.executeBatch(clientName, batchId);
  }

  public int putObject(int agentId, int templateId, byte[] data) {
    return _impl.putObject(agentId, templateId, data);
  }

  public byte[] getObject(int id, int isTemplate) {
    return _impl.getObject(id, isTemplate);
  }

  public int clrObject(int agentId, int templateId) {
    return _impl.clrObject(agentId, templateId);
  }

  /**
   * Parameter names in this and the following template methods differ from those in
   * NMSBrokerOperations, for example changeNumber and cancelNumber here versus agentId and
   * deviceType there. Java passes arguments by position, so the third and fourth values land in
   * the delegate's agentId and deviceType.
   */
  public int createTemplate(String clientName, String agentIds, int changeNumber, int cancelNumber) {
    return _impl.createTemplate(clientName, agentIds, changeNumber, cancelNumber);
  }

  public int removeTemplate(String clientName, int changeNumber) {
    return _impl.removeTemplate(clientName, changeNumber);
  }

  /**
   * This call is also positional: showOids, mibPropId, changevalueoid and cancelvalueoid become
   * the delegate's oid, mibValue, mibClassName and mibPropName, in that order.
   */
  public int insertToTemplate(String clientName, int changeNumber, String showOids, String mibPropId, String changevalueoid, String cancelvalueoid) {
    return _impl.insertToTemplate(clientName, changeNumber, showOids, mibPropId, changevalueoid, cancelvalueoid);
  }

  public int removeFromTemplate(String clientName, int changeNumber) {
    return _impl.removeFromTemplate(clientName, changeNumber);
  }

  public NMSBatch getTemplate(String clientName, int changeNumber) {
    return _impl.getTemplate(clientName, changeNumber);
  }

  public NMSBatch[] getTemplates(String clientName) {
    // No method here catches anything, so an exception thrown by the delegate reaches the caller
    // untouched.
    return _impl.getTemplates(clientName);
  }
}
