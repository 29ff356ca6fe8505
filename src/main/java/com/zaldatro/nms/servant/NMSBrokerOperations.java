/*
 * Declares the full set of calls the broker offers to clients: session handling, raw database
 * access, tree and node editing, images, agents and their logging and monitoring lists, time sync
 * and upgrades, performance and alarm configuration, topology editing, parameter save, restore and
 * copy, and batches and templates. Only signatures are declared, so any behaviour beyond the
 * parameter and result types lives in the implementing class. Most calls take the acting user's
 * name as their first argument. Many editing calls report their result as a boolean, while the
 * batch and template calls return an int.
 */
package com.zaldatro.nms.servant;

import com.zaldatro.nms.nbi.EmsManager_I;

import org.omg.CORBA.IntHolder;

public interface NMSBrokerOperations
{
  /**
   * No argument and no result, so the caller gets no confirmation back from this call.
   */
  void resetServer();
  void logout(String userName);
  boolean ping(String userName);
  void syncTimeAction(String userName);
  NMSClientEvent[] getClientEvent(String userName);
  void updateAgentConfig(int agentId, NMSMibProp[] mibProps, String userName);

  /**
   * Returns an NMSMessage rather than a flag, and passes the caller's NMSWorker along with the
   * credentials, host, version and a force option.
   */
  NMSMessage login(String userName, String password, String host, String version, boolean force, NMSWorker worker);

  /**
   * Takes the statement as text and returns the result grid as rows of strings.
   */
  String[][] dbQuery(String sql);

  int dbQueryRowCount(String sql);

  int dbTableRowCount(String tableName);

  /**
   * Reports success or failure only as a boolean, with no row count.
   */
  boolean dbExecute(String sql);

  boolean addTree(String userName, String treeName, int treeType);

  boolean deleteTree(String userName, int treeId);

  boolean addTreeNode(String userName, int treeId, int parentId, String nodeName);

  boolean addTreeNodeFromProduct(String userName, int treeId, int parentId, int productId, int nodeType);

  boolean deleteTreeNode(String userName, int treeId, int nodeId, int nodeType);

  boolean moveTreeNode(String userName, int nodeId, int parentId);

  boolean editTreeNode(String userName, int treeId, int nodeId, String nodeName);

  boolean editTreeNodeRole(String userName, int treeId, int nodeId, String role);

  /**
   * The selectNodes and selectNodeLinks pair and the getTreeNodes and getTreeLinks pair return
   * nodes and links as separate arrays, so a caller needs one call of each kind to build a full
   * view.
   */
  NMSNodeItem[] selectNodes(int treeId, int nodeId, String userName);

  NMSTreeLink[] selectNodeLinks(int treeId, int nodeId, String userName);

  NMSNodeItem[] getTreeNodes(int treeId, String userName);

  NMSTreeLink[] getTreeLinks(int treeId, String userName);

  NMSImage[] getImageInfos(String userName);

  /**
   * The image content travels as a raw byte array together with its name and a type code.
   */
  boolean addImage(String userName, String imageName, int imageType, byte[] data);

  boolean deleteImage(String userName, String imageName);

  NMSImage getImage(String userName, String imageName);

  NMSAgent[] getAgents();

  /**
   * Agent ids come back as strings here, while other calls take agent ids as int.
   */
  String[] getAgentIdsByUsername(String userName);

  void addAgentView(String userName, int agentId, NMSMibProp[] mibProps);

  void removeAgentView(String userName, int agentId, NMSMibProp[] mibProps);

  boolean isTreeCreator(int treeId, String userName);

  boolean editTrapLog(String userName, int agentId, boolean enabled);

  boolean editAlarmLog(String userName, int agentId, boolean enabled);

  /**
   * Takes five separate string values instead of a single record object.
   */
  boolean editInventoryList(String userName, int agentId, String value1, String value2, String value3, String value4, String value5);

  boolean deleteInventoryList(String userName, int agentId, String value);

  boolean addOIDMonitoredList(String userName, int agentId, String oid, int value1, int value2, String value3, String value4, String value5);

  boolean editOIDMonitoredList(String userName, int agentId, int id, String oid, int value1, int value2, String value3, String value4, String value5);

  boolean deleteOIDMonitoredList(String userName, int agentId, int id);

  void editTimeSyncer(NMSTimeSyncer timeSyncer);

  NMSTimeSyncer getTimeSyncer(String userName);

  void editUpgrader(NMSUpgrader upgrader);

  NMSUpgrader getUpgrader();

  /**
   * The two IntHolder arguments are CORBA holders, whose value fields can be set by the call
   * alongside the returned array.
   */
  NMSUpgrade[] getUpgrades(IntHolder holder1, IntHolder holder2);

  NMSPmConfig getPmConfig();

  /**
   * Takes eight int arguments plus an int array, with no record type grouping them.
   */
  NMSPmPeriod getPmPeriod(int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8, int[] values);

  NMSTimeSyncer getTimeSyncConfig();

  boolean setTimeSyncNTPAddress(String address);

  boolean setTimeSyncAgent(int[] agentIds, int value);

  boolean setPmConfig(NMSPmConfig pmConfig);

  boolean editDeviceAlarms(NMSDeviceAlarm[] alarms);
  void addMessage(NMSMessage message);

  /**
   * Aliases are passed as a three-level string array for a single agent.
   */
  boolean editAlias(String userName, int agentId, String[][][] aliases);

  /**
   * Applies one set of alarm settings to every agent id in the array, unlike editDeviceAlarms,
   * which takes no agent list.
   */
  boolean globalEditAlarms(int[] agentIds, NMSDeviceAlarm[] alarms);

  boolean editTemplateAlarms(NMSTemplateAlarm[] alarms);

  NMSDeviceAlarm[] getDeviceAlarms(int id, int tool, int function, int ability);

  NMSTemplateAlarm[] getTemplateAlarms(int id, int tool);

  NMSDeviceAlarm[] getDeviceDefaultAlarms(int id, int tool, int function, int ability);

  NMSTemplateAlarm[] getTemplateDefaultAlarms(int id, int tool);

  NMSEvent[] getAgentMibProps(int id);

  NMSMibProp[] getAgentTemplateMibProps(int id);

  /**
   * Device links and equipment links both identify an endpoint by id, link or equipment number, a
   * MAC id string and a layer name.
   */
  boolean addTopologyDeviceLink(String userName, int id, int link, String macId, int x, String layer);

  boolean deleteTopologyDeviceLink(String userName, int id, int link, String macId);

  boolean addTopologyEquip(String userName, int equipId, String equipSort, int boardSlot, int boardPort, int value);

  boolean editTopologyEquip(String userName, NMSTopologyEquip equip);
  boolean deleteTopologyEquip(String userName, int topologyId, int equipId, String layer);

  boolean addTopologyEquipLink(String userName, int topologyId, int id, String macId, int x, String layer);

  boolean deleteTopologyEquipLink(String userName, int topologyId, int equipId, String layer);

  boolean editTopologyDevice(String userName, NMSTopologyDevice device);

  boolean editTopologyLocation(String userName, NMSTopologyLocation location);

  boolean editTopology(String userName, NMSTopology topology);

  /**
   * The three parameter calls each take their own request type and return an NMSMessage.
   */
  NMSMessage saveParam(NMSParamManageSave param);

  NMSMessage restoreParam(NMSParamManageRestore param);

  NMSMessage copyParam(NMSParamManageCopy param);

  NMSTopology getTopology(String userName, int topologyId);

  NMSTopologyLocation getTopologyLocation(String userName, int topologyId, int locationId);

  /**
   * Hands back an EmsManager_I for the given credentials.
   */
  EmsManager_I getEmsManager(String username, String password);

	/**
	 * Returns an int that later calls such as insertToBatch, getBatch and executeBatch take as
	 * batchId.
	 */
	int createBatch(String userName, String batchName, int batchType, int groupId);

	int insertToBatch(String userName, int batchId, String unit, String imagePath, String snNew, String imagePathNew);

	NMSBatch getBatch(String userName, int batchId);

	NMSBatch getBatchResult(String userName, int batchId);

	NMSBatch[] getBatches(String userName);

	int executeBatch(String userName, int batchId);

	/**
	 * putObject stores bytes under a batch id and object id, and getObject reads them back by the
	 * same pair.
	 */
	int putObject(int batchId, int objectId, byte[] data);

	byte[] getObject(int batchId, int objectId);

	int clrObject(int batchId, int templateId);

	/**
	 * Returns an int that later calls such as insertToTemplate, getTemplate and removeTemplate
	 * take as templateId.
	 */
	int createTemplate(String userName, String templateName, int templateType, int chassisId);

	int removeTemplate(String userName, int templateId);

	int insertToTemplate(String userName, int templateId, String unit, String imagePath, String oldSn, String newSn);

	int removeFromTemplate(String userName, int templateId);

	/**
	 * Templates are returned as NMSBatch records, the same type the batch calls use.
	 */
	NMSBatch getTemplate(String userName, int templateId);

	NMSBatch[] getTemplates(String userName);
}
