/*
 * Declares the operations the broker servant offers its clients: tree and topology editing, alarm
 * lookup and editing, images, time sync, performance data, upgrades, raw database access,
 * sessions, batches, stored objects and templates. Most edit calls take a leading comments string
 * and report their outcome as a boolean. Batch, object and template calls answer with ints or
 * NMSBatch values instead. All methods are abstract, so every behaviour comes from the
 * implementing class.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.IntHolder;

public interface NMSBrokerOperations 
{

  /**
   * None of these methods declare a checked exception, so for the boolean calls the return value
   * is the result a caller checks. Tree nodes are named by linkedAgentDbId together with parent,
   * child or document ids.
   */
  public boolean addTree (String comments, String name, int type);

  public boolean addTreeNode (String comments, int linkedAgentDbId, int parentId, String name);

  public boolean addTreeNodeFromProduct (String comments, int linkedAgentDbId, int parentId, int categoryId, int productId);

  public boolean deleteTree (String comments, int treeId);

  public boolean deleteTreeNode (String comments, int linkedAgentDbId, int parentId, int childId);

  public boolean editTreeNode (String comments, int linkedAgentDbId, int documentId, String linkedAlias);

  /**
   * aliases is a three-dimensional String array, which CORBA carries as nested sequences.
   */
  public boolean editAlias (String comments, int linkedAgentDbId, int type, String[][][] aliases);

  /**
   * Device alarms and template alarms use separate struct types, and each kind has its own edit,
   * get and default-get calls below.
   */
  public boolean editDeviceAlarms (NMSDeviceAlarm[] alarms, String comments);

  public boolean editTemplateAlarms (NMSTemplateAlarm[] alarms, String comments);

  public void addAgentView (String comments, int agentDbId, NMSMibProp[] mibProps);

  public void removeAgentView (String comments, int agentDbId, NMSMibProp[] mibProps);

  public boolean editTrapLog (String comments, int logId, boolean active);

  public boolean editAlarmLog (String comments, int logId, boolean acked);

  /**
   * Takes an array of template ids next to a single array of device alarms, whereas
   * editTemplateAlarms takes only template alarm structs.
   */
  public boolean globalEditAlarms (int[] templateIds, NMSDeviceAlarm[] alarms, String comments);

  /**
   * The Default variants have the same argument lists as their plain counterparts. In both, a
   * device alarm is chosen by agentDbId, slot, port and type, and a template alarm by templateId
   * and type.
   */
  public NMSDeviceAlarm[] getDeviceAlarms (int agentDbId, int slot, int port, int type);

  public NMSDeviceAlarm[] getDeviceDefaultAlarms (int agentDbId, int slot, int port, int type);

  public NMSTemplateAlarm[] getTemplateAlarms (int templateId, int type);

  public NMSTemplateAlarm[] getTemplateDefaultAlarms (int templateId, int type);

  /**
   * The topology calls identify equipment and links by linkedAgentDbId plus a linkId, and add a
   * host and channel when a device is on the far end.
   */
  public boolean addTopologyEquip (String comments, int linkedAgentDbId, String equipType, int linkedLocationId, int linkedPid, int position);

  public boolean addTopologyEquipLink (String comments, int linkedAgentDbId, int linkId, String deviceHost, int channel, String fromEquip);

  public boolean addTopologyDeviceLink (String comments, int linkedAgentDbId, int linkId, String deviceHost, int channel, String fromEquip);

  public boolean addOIDMonitoredList (String comments, int linkedAgentDbId, String oid, int interval, int type, String dataType, String unit, String mibProp);

  public boolean editOIDMonitoredList (String comments, int linkedAgentDbId, int documentId, String oid, int interval, int type, String dataType, String unit, String mibProp);

  public boolean editInventoryList (String comments, int linkedAgentDbId, String objectName, String oid, String fieldType, String fieldName, String mibProp);

  public boolean deleteTopologyEquipLink (String comments, int linkedAgentDbId, int linkId, String fromEquip);

  public boolean deleteTopologyDeviceLink (String comments, int linkedAgentDbId, int linkId, String fromEquip);

  public boolean deleteTopologyEquip (String comments, int linkedAgentDbId, int linkId, String mibProp);

  public boolean deleteOIDMonitoredList (String comments, int agentId, int documentId);

  public boolean deleteInventoryList (String comments, int linkedAgentDbId, String objectName);

  /**
   * Location, equipment, device and whole-topology edits each take one complete struct rather than
   * separate fields.
   */
  public boolean editTopologyLocation (String comments, NMSTopologyLocation topologyLocation);

  public boolean editTopologyEquip (String comments, NMSTopologyEquip topologyEquip);

  public boolean editTopologyDevice (String comments, NMSTopologyDevice topologyDevice);

  public boolean editTopology (String comments, NMSTopology topology);

  public boolean editTreeNodeRole (String comments, int linkedAgentDbId, int linkId, String role);

  public boolean moveTreeNode (String comments, int linkId, int toPid);

  public boolean addUserActionLog (String comments, int userId, String action);

  public String[] getAgentIdsByUsername (String username);
  public boolean addImage (String comments, String imageTitle, int imageType, byte[] data);
  public boolean deleteImage (String comments, String imageTitle);
  public NMSImage getImage (String comments, String imageTitle);
  public NMSImage[] getImageInfos (String comments);
  public NMSTimeSyncer getTimeSyncer (String comments);
  public void editTimeSyncer (NMSTimeSyncer timeSyncer);
  public NMSTopology getTopology (String comments, int position);
  public NMSTopologyLocation getTopologyLocation (String comments, int linkedAgentDbId, int linkId);
  /**
   * The tree query calls take mibProps as a single String, unlike addAgentView and
   * removeAgentView, which take NMSMibProp arrays.
   */
  public NMSTreeLink[] getTreeLinks (int linkId, String mibProps);
  public NMSNodeItem[] getTreeNodes (int linkId, String mibProps);
  public NMSNodeItem[] selectNodes (int treeId, int limit, String mibProps);
  public NMSTreeLink[] selectNodeLinks (int treeId, int nodeId, String mibProps);
  public boolean isTreeCreator (int treeId, String mibProps);

  public NMSAgent[] getAgents ();
  public NMSEvent[] getAgentMibProps (int agentDbId);
  public NMSAlarmEvent[] getAgentAlarmEvents (int agentDbId);

  /**
   * The database calls take only a comments string and return raw results: a boolean, a
   * two-dimensional String table, or an int count.
   */
  public boolean dbExecute (String comments);
  public String[][] dbQuery (String comments);
  public int dbTableRowCount (String comments);
  public int dbQueryRowCount (String comments);

  /**
   * The parameter management calls each take one request struct and answer with an NMSMessage
   * rather than a boolean.
   */
  public NMSMessage saveParam (NMSParamManageSave paramSave);
  public NMSMessage restoreParam (NMSParamManageRestore paramRestore);
  public NMSMessage copyParam (NMSParamManageCopy paramCopy);

  public NMSMibProp[] getAgentTemplateMibProps (int agentDbId);
  public NMSMessage webUpgrade (NMSWebUpgrade upgradeData);
  public NMSUpgrader getUpgrader ();
  public void editUpgrader (NMSUpgrader upgrader);
  /**
   * total and finished are CORBA IntHolder out-parameters. The callee can write back through their
   * value fields, which gives the caller two ints on top of the returned array.
   */
  public NMSUpgrade[] getUpgrades (IntHolder total, IntHolder finished);
  public NMSPmConfig getPmConfig ();
  public boolean setPmConfig (NMSPmConfig pmConfig, String parentId);
  /**
   * The range is given as separate year, month and day ints for the start and the end, followed by
   * a period type and an ids array.
   */
  public NMSPmPeriod getPmPeriod (int agentDbId, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay, int periodType, int[] ids);
  public NMSPmPeriod getDevicePmPeriod (int agentDbId, int periodType);
  public NMSTimeSyncer getTimeSyncConfig ();
  public boolean setTimeSyncAgent (int[] agentDbIds, int type);
  public boolean setTimeSyncNTPAddress (String address);
  public void syncTimeAction (String comments);
  public void updateAgentConfig (int serverId, NMSMibProp[] mibProps, String documentId);
  public void resetServer ();

  // CORBA connection access
  public NMSMessage login (String agentId, String username, String treeId, String password, boolean isCorbaws, NMSWorker client);
  public void addMessage (NMSMessage msg);
  public boolean ping (String agentId);
  public void logout (String agentId, int sessionId);

  // Event Exchange
  public NMSClientEvent[] getClientEvent (String treeName);

  /**
   * createBatch answers with an int and takes a query plus a startPos and endPos range. The later
   * batch calls all take an int batchId.
   */
  public int createBatch(String comments, String queryXML, int startPos, int endPos);
  public int insertToBatch(String comments, int batchId, String dataXML, String oid, String value, String valueType);
  public NMSBatch getBatch(String comments, int batchId);
  public NMSBatch getBatchResult(String comments, int batchId);
  public NMSBatch[] getBatches(String comments);

  public int executeBatch(String comments, int batchId);


  /**
   * Stored objects are keyed by the pair objectType and objectId. putObject takes raw bytes,
   * getObject returns them, and putObject and clrObject each return an int.
   */
  public int putObject(int objectType, int objectId, byte dataXML[]);

  public byte[] getObject(int objectType,int objectId);

  public int clrObject(int objectType,int objectId);


  //Template
  public int createTemplate(String comments,String templateName, int tplDeviceId, int status);
  public int removeTemplate(String comments,int rootPathId);
  public int insertToTemplate(String comments,int rootPathId,String dataXML,String oid,String value,String valueType);
  public int removeFromTemplate(String comments,int rootPathId);
  public NMSBatch getTemplate(String comments,int templateId);
  public NMSBatch[] getTemplates(String comments);
}
