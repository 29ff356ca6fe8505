/*
 * Declares the operations a broker exposes through CORBA, as the import of org.omg.CORBA.IntHolder
 * shows, grouped around alarms, MIB properties and parameters, devices, trees and topology, users
 * and roles, polling, batches and templates, stored byte objects, direct SQL access and a server
 * reset. It holds no state and fixes no call order, so sequencing such as logging in before
 * calling session-bound methods is left to implementations. Many methods take a sessionId string
 * first, but the user and role block takes a username string instead, and several methods take
 * neither.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.IntHolder;

/**
 * Only addUser, setUsers, setUser and setUserPassword declare the checked NMSException, so
 * implementations of the other methods can report failure only through return values or unchecked
 * exceptions, and callers of those four must handle it.
 */
public interface NMSBrokerOperations {
	/**
	 * 设置设备告警
	 */
	boolean editDeviceAlarms(NMSDeviceAlarm[] alarms, String sessionId);

	/**
	 * 设置模板告警
	 */
	boolean editTemplateAlarms(NMSTemplateAlarm[] alarms, String sessionId);

	/**
	 * 批量设置多个设备的告警
	 */
	boolean globalEditAlarms(int[] deviceIds, NMSDeviceAlarm[] alarms,
			String sessionId);

	/**
	 * 设置设备的静态MIB属性，包括系统信息，端口与接口信息，卡信息等
	 * 
	 * @param agentId
	 * @param agentProps
	 */
	void updateAgentConfig(int agentId, NMSMibProp[] agentProps,
			String sessionId);

	/**
	 * 得到设备的MIB属性
	 * 
	 * @param deviceId
	 */
	NMSEvent[] getAgentMibProps(int deviceId);

	/**
	 * 得到指定设备的卡信息
	 * 
	 * @param deviceId
	 *            设备id
	 * @return 该设备的卡信息
	 */
	NMSCard[] getCards(String sessionId, int deviceId);

	/**
	 * 获得全局可用设备的答复MIB值
	 * 
	 * @param sessionId
	 * @return
	 */
	NMSDevice[] getDevices(String sessionId);

	/**
	 * 获得所有区域的所有设备的答复MIB值
	 * 
	 * @param sessionId
	 * @return
	 */

	NMSDevice1[] getDeviceList(String sessionId);

	/**
	 * 设置设备的所有MIB答复值
	 * 
	 * @param sessionId
	 * @param devices
	 */
	void setDevices(String sessionId, NMSDevice[] devices);

	/**
	 * 设置区域设备的MIB第一个答复值
	 * 
	 * @param sessionId
	 * @param device
	 */
	void setDevice(String sessionId, NMSDevice device);

	/**
	 * Unlike getTimeConfig, which takes a sessionId, this setter and the parameterless setTime
	 * take no session argument, so nothing in these signatures carries a caller identity for them.
	 */
	void setTimeConfig(NMSTimeConfig timeConfig);

	/**
	 * 设置所有时间服务器的时间
	 */
	void setTime();

	/**
	 * 得到指定MIB的所有指定参数列表的值
	 * 
	 * @param mibId
	 * @param params
	 * @return
	 */
	NMSMibParameter[] getMibParameters(int mibId, String[] params);

	/**
	 * Takes the same mibId and parameter names as getMibParameters plus an index column name and
	 * an int index. Note the array parameter here is named param rather than params.
	 */
	NMSMibParameter[] getMibTableParameters(int mibId, String[] param, String indexName, int index);

	NMSMibParameter[] getDeviceMibParameters(int deviceId, String[] params);

	/**
	 * Both tableName and the isTable flag are passed, so an implementation has to treat the two
	 * together when deciding how to write params for deviceId.
	 */
	void setMibParameters(int deviceId, String tableName,
			NMSMibParameter[] params, boolean isTable, String sessionId);

	NMSMibProp[] getMibTemplates(int mibId);

	NMSTreeLink[] getTreeLinks(int deviceId, String treeName);

	NMSNodeItem[] getTreeNodes(int deviceId, String treeName);

	NMSTreeLink[] getNodeLinks(int deviceId, int treeType, String treeName);

	/**
	 * 得到节点的子节点
	 * 
	 * @param deviceId
	 * @param treeType
	 * @param treeName
	 * @return
	 */
	NMSNodeItem[] getNodeNodes(int deviceId, int treeType, String treeName);

	/**
	 * The int time argument is passed alongside the request object; its unit is not fixed by this
	 * signature.
	 */
	void webRequest(String sessionId, NMSWebRequest param, int time);

	int executeBatch(String sessionId, int batchId);

	/**
	 * Returns an int and takes no session argument.
	 */
	int clrObject(int objectId, int param);

	NMSAgent[] getAgents();

	boolean isConnected(String sessionId, int userId);

	boolean ping(String sessionId);

	String[] getAgentIdsByUsername(String sessionId);

	/**
	 * The five arguments arrive in this fixed order, with forceLogin last. The result is an
	 * NMSMessage rather than a plain string.
	 */
	NMSMessage login(String username, String password, String clientIp,
			String clientType, boolean forceLogin);

	void logout(String sessionId, int msgType);

	void addMessage(NMSMessage msg);

	/**
	 * The trailing int is named i and its meaning is not stated by the interface.
	 */
	void addDiscoveryDevices(String sessionId, NMSDiscoveryDevice[] devices,
			int i);

	void addUser(String sessionId, NMSUser user) throws NMSException;

	void deleteUsers(String sessionId, int[] userIds);

	void editUpgrader(NMSUpgrader upgrader);

	NMSUpgrader getUpgrader();

	/**
	 * Under the standard CORBA mapping, IntHolder is an out or inout parameter: the implementation
	 * writes count.value and type.value, and the caller reads them after the call returns,
	 * alongside the NMSUpgrade array.
	 */
	NMSUpgrade[] getUpgrades(IntHolder count, IntHolder type);

	int getUserTree(String sessionId);

	void setUserSecurity(String sessionId, NMSUserSecurity security);

	void setUserTree(String sessionId, int treeType);

	NMSPollDevice[] getPollDevices(String sessionId);

	NMSPmPeriod getDevicePmPeriod(int pollerId, int userId);

	NMSDeviceAlarm[] getDeviceAlarms(int deviceId, int userId,
			int groupId, int viewId);

	NMSTopology getTopology(String sessionId, int groupId);

	NMSPoller getPoller(String sessionId, int pollerId);

	NMSPoller[] getPollers(String sessionId);

	void addDevice(String sessionId, NMSDevice device, int userId,
			int level);

	/**
	 * Six of the nine ints are named i, j, k, l, m and n. Callers must match them by position
	 * only, so reordering them would silently change results without a compile error.
	 */
	NMSPmPeriod getPmPeriod(int deviceId, int periodId,
			int i, int j, int k, int l, int m, int n,
			int slotId);

	NMSImage getImage(String sessionId, String imageName);

	int getPmModel(int groupId, int inventory,
			int deviceId, int slotId);

	NMSTemplateAlarm[] getTemplateAlarms(int deviceId, int groupId);

	NMSTemplateAlarm[] getTemplateDefaultAlarms(
			int deviceId, int groupId);

	NMSDeviceAlarm[] getDeviceDefaultAlarms(int deviceId, int percentage,
			int groupId, int pollerId);

	void deletePollers(String sessionId, int[] pollerId);

	boolean deleteOIDMonitoredList(String sessionId, int agentId, int OIDtState);

	boolean addUserActionLog(String sessionId, int logId, String roleId);

	NMSAlarmEvent[] getAgentAlarmEvents(int userId);

	NMSUser getUser(String sessionId, int userId);

	void addPoller(String sessionId, NMSPoller poller);

	void setDiscovery(String sessionId, NMSDiscovery discovery);

	void setPoller(String sessionId, NMSPoller poller);

	boolean addImage(String sessionId, String userData, int deviceId,
			byte[] iconData);

	/**
	 * Nine arguments, all ints after sessionId, including one named username. A swapped argument
	 * compiles, so callers must keep this exact order.
	 */
	NMSAlarmHistory getAlarmHistory(String sessionId, int userId,
			int startTimestamp, int endTimestamp, int roleHasPerm,
			int groupId, int username, int currentIndex, int numPerpage);

	NMSPmConfig getPmConfig();

	void pollDevices(String sessionId, NMSPollDevice[] pollDevices,
			int userId);

	void unpollDevices(String sessionId, NMSPollDevice[] polledDevices);

	NMSTopologyLocation getTopologyLocation(String sessionId,
			int topologyId, int pollerId);

	boolean deleteTopologyDeviceLink(String sessionId, int treeId,
			int nodeId, String token);

	boolean deleteTopologyEquipLink(String sessionId, int treeId, int nodeId,
			String token);

	boolean deleteTopologyEquip(String sessionId, int treeId, int nodeId,
			String token);

	boolean deleteTree(String sessionId, int treeId);

	boolean deleteTreeNode(String sessionId, int topologyId, int treeType,
			int nodeId);

	boolean addTopologyDeviceLink(String sessionId, int treeId, int nodeId,
			String name, int deviceNum, String endDevice);

	boolean addTopologyEquipLink(String sessionId, int treeId, int nodeId,
			String name, int stuffNum, String turnLink);

	/**
	 * Here nodeId is a String, while the sibling addTopologyDeviceLink and addTopologyEquipLink
	 * take it as an int.
	 */
	boolean addTopologyEquip(String sessionId, int treeId, String nodeId,
			int equipId, int level, int stuffNum);

	boolean addTree(String sessionId, String name, int topologyId);

	int addTreeNode(String sessionId, int treeId, int nodeId, String groupId);

	boolean setPmConfig(NMSPmConfig pmConfig, String sessionId);

	NMSTimeDevice[] getTimeDevice(String sessionId);

	void setParameterConfig(String sessionId, NMSParameterConfig config);

	NMSParameterDevice[] getParameterDevices(String sessionId);

	NMSTimeConfig getTimeConfig(String sessionId);

	NMSRoleNode[] getRoleNodes(String sessionId);

	/**
	 * The parameter named treeName is an int, unlike the String treeName in getTreeLinks and
	 * getTreeNodes.
	 */
	boolean addTreeNodeProduct(String sessionId, int treeName, int nodeId,
			int quantity, int parentNodeId);

	boolean deleteInventory(String sessionId, int userId, int itemId,
			String value);

	boolean addOIDMonitoredList(String sessionId, int userId, String value,
			int updateTime, int itemId, String itemType, String itemName,
			String label);

	boolean editOIDMonitoredList(String sessionId, int userId, int itemId,
			String value, int updateTime, int interval, String itemType,
			String itemName, String label);

	boolean editTreeNodeRole(String sessionId, int treeId, int nodeId,
			String newItemGroup);

	/**
	 * Shares its exact parameter list with moveTreeNodeForward, so switching the two calls still
	 * compiles.
	 */
	boolean moveTreeNodeBackward(String sessionId, int treeId, int nodeId,
			int nodeIndex, int i, int treeType);

	boolean moveTreeNodeForward(String sessionId, int treeId, int nodeId,
			int nodeIndex, int i, int treeType);

	/**
	 * The boolean hasOldConfigTable is passed with the whole user array in one call.
	 */
	void setUsers(String sessionId, NMSUser[] users, boolean hasOldConfigTable) throws NMSException;

	/**
	 * From here to editTopologyEquip, the first parameter is named username rather than sessionId,
	 * though both are plain strings.
	 */
	void setRole(String username, NMSRole role);

	void setUser(String username, NMSUser user) throws NMSException;

	NMSRole1[] getRoleList(String username);

	NMSRole getRole(String username, int roleType);

	NMSRole[] getRoles(String username);

	void deleteRoles(String username, int[] roleId);

	void setUserPassword(String username, String password) throws NMSException;

	void addRole(String username, NMSRole role);

	NMSUser[] getUsers(String username);

	NMSUser1[] getUserList(String username);
	
	NMSUserSecurity getUserSecurity(String username);

	boolean editAlarmLog(String username, int operatorName, boolean locked);

	boolean editTopologyLocation(String username, NMSTopologyLocation location);

	boolean editTopology(String username, NMSTopology tree);

	boolean editTopologyDevice(String username, NMSTopologyDevice device);

	boolean editTopologyEquip(String username, NMSTopologyEquip equip);

	/**
	 * The second parameter is named password even though the operation deletes an image.
	 */
	boolean deleteImage(String username, String password);

	NMSImage[] getImageInfos(String username);

	boolean editTreeNode(String sessionId, int devUpgrade, int treeId,
			String treeName);

	/**
	 * nodeAlias is a three-dimensional String array, which under the CORBA mapping corresponds to
	 * nested sequences. Each level may have its own length.
	 */
	boolean editAlias(String sessionId, int poller,
			int treeId, String[][][] nodeAlias);

	void addView(String sessionId, int msgCreationTime, String[] param);

	NMSTrapHistory getTrapHistory(String sessionId, int userId,
			int currentIndex, int numPerpage, int order);

	void deleteView(String viewId);

	NMSClientEvent[] getClientEvent(String sessionId);

	boolean editTrapLog(String username, int operatorName, boolean locked);

	NMSDiscovery getDiscovery(String sessionId);

	/**
	 * createBatch returns an int, while executeBatch, getBatch and getBatchResult take an int
	 * batchId. Nothing in these signatures itself ties the returned value to those ids.
	 */
	int createBatch(String username, String type, int id, int count);
	
	int insertToBatch(String id, int index, String name, String type,
			String param, String value);

	NMSBatch getBatch(String id, int batchId);

	NMSBatch getBatchResult(String id, int batchId);

	NMSBatch[] getBatches(String id);

	/**
	 * Five of the six parameters are named id through id5, so callers must match them by position
	 * only.
	 */
	boolean editInventory(String id, int id1, int id2, String id3, String id4, String id5);
	
	/**
	 * These template operations return templates as NMSBatch values, reusing the batch type, and
	 * several report their outcome as an int rather than a boolean.
	 */
	public int createTemplate(String sessionId,String operatorName,int type, int templateSize) ;
	public NMSBatch getTemplate(String sessionId, int templateId) ;
	public NMSBatch[] getTemplates(String operatorName) ;
	public int removeTemplate(String operatorName, int templateId) ;
	public int removeFromTemplate(String operatorName,int templateId) ;
	/**
	 * Takes an array of device ids, so a single call can remove several devices at once.
	 */
	public void deleteDevices(String sessionId, int[] deviceId) ;
	
	
	/**
	 * The template is identified by templateID together with four strings, all passed in this
	 * order.
	 */
	public int insertToTemplate(String sessionId, int templateID,String eqName, String machineSubName, String machineSubId, String cardName);
	
	/**
	 * Stores raw bytes under an int reportId and a second int; getObject takes the same pair of
	 * ints to read them back.
	 */
	public int putObject(int reportId,int r, byte[] data);

	public byte[] getObject(int reportId, int s);

	/**
	 * 执行SQL语句(根据返回值判断status)
	 */
	public boolean dbExecute(String sql);

	/**
	 * 执行查询SQL语句
	 */
	public String[][] dbQuery(String sql);

	/**
	 * 查询某表的记录个数
	 */
	public int dbTableRowCount(String tableName);

	/**
	 * 查询某查询结果的记录个数
	 */
	public int dbQueryRowCount(String sql) ;
	/**
	 * 重启服务器
	 */
	public void resetServer() ;
	
}
