/*
 * Adapts a broker operations object to the CORBA skeleton. The class extends the implementation
 * base, and each operation that the inherited skeleton dispatches lands in a method here. That
 * method forwards its arguments, in the same order, to the held NMSBrokerOperations object and
 * returns that object's result unchanged. No method transforms, validates or caches anything, so
 * all behaviour lives in the delegate. The delegate must be supplied through the one-argument
 * constructor before the servant receives any call.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.IntHolder;

public class NMSBroker_Tie extends _NMSBrokerImplBase {
    
	/**
	 * The only state of the servant. It is set once by a constructor and never reassigned here, so
	 * every call goes to the same delegate. After the no-argument constructor it stays null, and
	 * calling any method on that instance throws NullPointerException at the dereference.
	 */
	private NMSBrokerOperations _impl;
    
	/**
	 * Leaves _impl null, so an instance built this way can be used only if no operation is ever
	 * invoked on it.
	 */
	public NMSBroker_Tie() {
    }
    
	/**
	 * Stores the caller's reference itself, so any state the delegate keeps is shared with whoever
	 * else holds that object.
	 */
	public NMSBroker_Tie(NMSBrokerOperations impl) {
    	this._impl = impl;
    }
    
	/**
	 * The size argument travels separately from the array and is forwarded as given; nothing here
	 * compares it with image.length.
	 */
	public boolean addImage(String clientId, String name, int size, byte[] image) {
		return this._impl.addImage(clientId, name, size, image);
	}

	/**
	 * Void operations like this one give the caller no result, and any exception thrown by the
	 * delegate propagates straight out of this method.
	 */
	public void addMessage(NMSMessage message) {
    	this._impl.addMessage(message);
    }

	public boolean addOIDMonitoredList(String clientId, int profile_id, String profile_name, int interval, int agent_id, String oidNum, String oidName, String remark) {
		return this._impl.addOIDMonitoredList(clientId, profile_id, profile_name, interval, agent_id, oidNum, oidName, remark);
	}

	public boolean addTopologyDeviceLink(String clientId,int treeId, int nodeId1, String interface1, int nodeId2, String interface2) {
		return this._impl.addTopologyDeviceLink(clientId,treeId, nodeId1, interface1, nodeId2, interface2);
	}

	public boolean addTopologyEquip(String clientId,int treeId,String name,int nodeId,int locationX,int locationY) {
		return this._impl.addTopologyEquip(clientId,treeId,name,nodeId,locationX,locationY);
	}

	public boolean addTopologyEquipLink(String clientId,int treeId, int nodeId1, String interface1, int nodeId2, String equipName) {
		return this._impl.addTopologyEquipLink(clientId,treeId, nodeId1, interface1, nodeId2, equipName);
	}

	/**
	 * Unlike the neighbouring tree methods, the first argument here is a worker name rather than a
	 * client id, and it is forwarded under whatever meaning the delegate gives it.
	 */
	public boolean addTree(String workerName, String name, int type) {
		return this._impl.addTree(workerName, name, type);
	}

	public boolean addTreeNode(String clientId, int treeId, int parentId, String name) {
		return this._impl.addTreeNode(clientId, treeId, parentId, name);
	}

	public boolean addTreeNodeFromProduct(String clientId,int treeId , int nodeId, int productTreeId, int productNodeId) {
		return this._impl.addTreeNodeFromProduct(clientId,treeId , nodeId, productTreeId, productNodeId);
	}

	public boolean addUserActionLog(String username, int actionId, String content) {
		return this._impl.addUserActionLog(username, actionId, content);
	}

	/**
	 * The oids array reference is passed straight through, so the delegate sees the same array
	 * object this method received.
	 */
	public void addView(String clientId, int agentId, String[] oids) {
		this._impl.addView(clientId, agentId, oids);
	}

	/**
	 * Query strings and the table name for this and the next three methods reach the delegate
	 * exactly as received; all parsing and execution is decided there.
	 */
	public boolean dbExecute(String query) {
		return this._impl.dbExecute(query);
	}

	public String[][] dbQuery(String query) {
		return this._impl.dbQuery(query);
	}

	public int dbQueryRowCount(String query) {
		return this._impl.dbQueryRowCount(query);
	}

	public int dbTableRowCount(String tableName) {
		return this._impl.dbTableRowCount(tableName);
	}

	public boolean deleteImage(String clientId, String name) {
		return this._impl.deleteImage(clientId, name);
	}

	public boolean deleteInventoryList(String clientId, int id, String location) {
		return this._impl.deleteInventoryList(clientId, id, location);
	}

	public boolean deleteOIDMonitoredList(String clientId, int id, int profile_id) {
		return this._impl.deleteOIDMonitoredList(clientId, id, profile_id);
	}

	public boolean deleteTopologyDeviceLink(String clientId,int treeId, int nodeId1, String interface1) {
		return this._impl.deleteTopologyDeviceLink(clientId,treeId, nodeId1, interface1);
	}

	public boolean deleteTopologyEquip(String clientId,int treeId,int nodeId,String name) {
		return this._impl.deleteTopologyEquip(clientId,treeId,nodeId,name);
	}

	public boolean deleteTopologyEquipLink(String clientId,int treeId, int nodeId1, String interface1) {
		return this._impl.deleteTopologyEquipLink(clientId,treeId, nodeId1, interface1);
	}

	public boolean deleteTree(String clientId, int treeId) {
		return this._impl.deleteTree(clientId, treeId);
	}

	public boolean deleteTreeNode(String clientId, int treeId, int parentId, int selectedNodeId) {
		return this._impl.deleteTreeNode(clientId, treeId, parentId, selectedNodeId);
	}

	public void deleteView(String clientId) {
		this._impl.deleteView(clientId);
	}

	public boolean moveTreeNode(String clientId, int treeId, int replaceNodeId) {
		return this._impl.moveTreeNode(clientId, treeId, replaceNodeId);
	}

	/**
	 * The three-level alias array is forwarded by reference, with no check of its shape or of null
	 * inner arrays.
	 */
	public boolean editAlias(String clientId, int treeId, int agentId, String[][][] alias) {
		return this._impl.editAlias(clientId, treeId, agentId, alias);
	}

	public boolean editAlarmLog(String clientId, int alarmDbId, boolean isAck) {
		return this._impl.editAlarmLog(clientId, alarmDbId, isAck);
	}

	/**
	 * The alarm array and the username are passed together, and empty arrays are forwarded as
	 * well, leaving their handling to the delegate.
	 */
	public boolean editDeviceAlarms(NMSDeviceAlarm[] alarms, String username) {
		return this._impl.editDeviceAlarms(alarms, username);
	}

	public boolean editTemplateAlarms(NMSTemplateAlarm[] alarms, String username) {
		return this._impl.editTemplateAlarms(alarms, username);
	}

	/**
	 * agentDbId and alarms are independent arrays; nothing here checks that their lengths
	 * correspond.
	 */
	public boolean globalEditAlarms(int[] agentDbId, NMSDeviceAlarm[] alarms, String username) {
		return this._impl.globalEditAlarms(agentDbId, alarms, username);
	}

	public boolean editInventoryList(String clientId, int id, String location, String userId, String remark1, String remark2, String remark3) {
		return this._impl.editInventoryList(clientId, id, location, userId, remark1, remark2, remark3);
	}

	public boolean editOIDMonitoredList(String clientId, int id, int profile_id, String profile_name, int interval, int agent_id, String oidNum, String oidName, String remark) {
		return this._impl.editOIDMonitoredList(clientId, id, profile_id, profile_name, interval, agent_id, oidNum, oidName, remark);
	}

	public void editTimeSyncer(NMSTimeSyncer syncer) {
		this._impl.editTimeSyncer(syncer);
	}

	public boolean editTopology(String clientId, NMSTopology topology) {
		return this._impl.editTopology(clientId, topology);
	}

	public boolean editTopologyDevice(String clientId, NMSTopologyDevice device) {
		return this._impl.editTopologyDevice(clientId, device);
	}

	public boolean editTopologyEquip(String clientId,NMSTopologyEquip equip) {
		return this._impl.editTopologyEquip(clientId,equip);
	}

	public boolean editTopologyLocation(String clientId,NMSTopologyLocation location) {
		return this._impl.editTopologyLocation(clientId,location);
	}

	public boolean editTrapLog(String clientId, int trapDbId, boolean isAck) {
		return this._impl.editTrapLog(clientId, trapDbId, isAck);
	}

	public boolean editTreeNode(String clientId, int treeId, int nodeId, String name) {
		return this._impl.editTreeNode(clientId, treeId, nodeId, name);
	}

	public boolean editTreeNodeRole(String clientId, int treeId, int nodeId, String roleIds) {
		return this._impl.editTreeNodeRole(clientId, treeId, nodeId, roleIds);
	}

	public void editUpgrader(NMSUpgrader upgrader) {
		this._impl.editUpgrader(upgrader);
	}

	public NMSAgent[] getAgents() {
		return this._impl.getAgents();
	}

	/**
	 * The returned array is whatever the delegate produced, null included; nothing here replaces a
	 * null with an empty array.
	 */
	public String[] getAgentIdsByUsername(String name) {
		return this._impl.getAgentIdsByUsername(name);
	}

	public NMSAlarmEvent[] getAgentAlarmEvents(int id) {
		return this._impl.getAgentAlarmEvents(id);
	}

	public NMSEvent[] getAgentMibProps(int id) {
		return this._impl.getAgentMibProps(id);
	}

	public NMSClientEvent[] getClientEvent(String clientId) {
		return this._impl.getClientEvent(clientId);
	}

	public NMSDeviceAlarm[] getDeviceAlarms(int agentId, int rack, int slot, int side) {
		return this._impl.getDeviceAlarms(agentId, rack, slot, side);
	}

	public NMSDeviceAlarm[] getDeviceDefaultAlarms(int agentId,int rack,int slot,int side) {
		return this._impl.getDeviceDefaultAlarms(agentId,rack,slot,side);
	}

	public NMSPmPeriod getDevicePmPeriod(int agentDbId, int period) {
		return this._impl.getDevicePmPeriod(agentDbId, period);
	}

	public NMSImage getImage(String clientId, String name) {
		return this._impl.getImage(clientId, name);
	}

	public NMSImage[] getImageInfos(String clientId) {
		return this._impl.getImageInfos(clientId);
	}

	public NMSMibProp[] getMibTemplates(int id) {
		return this._impl.getMibTemplates(id);
	}

	public NMSPmConfig getPmConfig() {
		return this._impl.getPmConfig();
	}

	/**
	 * All nine filter arguments, including the ifIndexs array, are forwarded in declaration order
	 * with no range checks on page, rack, slot or side.
	 */
	public NMSPmPeriod getPmPeriod(int agentDbId,int period, int page, int rack, int slot, int side, int modelId, int parameter, int[] ifIndexs) {
		return this._impl.getPmPeriod(agentDbId,period, page, rack, slot, side, modelId, parameter, ifIndexs);
	}

	public NMSTimeSyncer getTimeSyncConfig() {
		return this._impl.getTimeSyncConfig();
	}
	
	public NMSTemplateAlarm[] getTemplateAlarms(int templateId, int side) {
		return this._impl.getTemplateAlarms(templateId, side);
	}

	public NMSTemplateAlarm[] getTemplateDefaultAlarms(int templateId, int side) {
		return this._impl.getTemplateDefaultAlarms(templateId, side);
	}

	public NMSTimeSyncer getTimeSyncer(String name) {
		return this._impl.getTimeSyncer(name);
	}

	public NMSTopology getTopology(String clientId,int treeId) {
		return this._impl.getTopology(clientId,treeId);
	}

	public NMSTopologyLocation getTopologyLocation(String clientId,int treeId, int nodeId) {
		return this._impl.getTopologyLocation(clientId,treeId, nodeId);
	}

	public NMSTreeLink[] getTreeLinks(int treeid, String userName) {
		return this._impl.getTreeLinks(treeid, userName);
	}

	public NMSNodeItem[] getTreeNodes(int treeId, String userName) {
		return this._impl.getTreeNodes(treeId, userName);
	}

	public NMSUpgrader getUpgrader() {
		return this._impl.getUpgrader();
	}

	/**
	 * status and type are CORBA IntHolder parameters, and the same holder objects reach the
	 * delegate. Any value it stores in their value fields is therefore what the skeleton can send
	 * back alongside the returned array.
	 */
	public NMSUpgrade[] getUpgrades(IntHolder status, IntHolder type) {
		return this._impl.getUpgrades(status, type);
	}

	public int getUserTree(String username) {
		return this._impl.getUserTree(username);
	}

	public boolean isTreeCreator(int rootId, String username) {
		return this._impl.isTreeCreator(rootId, username);
	}

	/**
	 * The password and the NMSWorker reference go to the delegate untouched, and the NMSMessage it
	 * returns becomes this call's result without change.
	 */
	public NMSMessage login(String username, String password, String id, String host, boolean isLast, NMSWorker worker) {
		return this._impl.login(username, password, id, host, isLast, worker);
	}

	public void logout(String clientId, int actionId) {
		this._impl.logout(clientId, actionId);
	}

	public boolean ping(String clientId) {
		return this._impl.ping(clientId);
	}

	public void resetServer() {
		this._impl.resetServer();
	}

	public NMSNodeItem[] selectNodes(int tree_id, int node_id, String userName) {
		return this._impl.selectNodes(tree_id, node_id, userName);
	}

	public NMSTreeLink[] selectNodeLinks(int tree_id, int node_id, String userName) {
		return this._impl.selectNodeLinks(tree_id, node_id, userName);
	}

	public boolean setPmConfig(NMSPmConfig config , String username) {
		return this._impl.setPmConfig(config, username);
	}

	public boolean setTimeSyncNTPAddress(String ip) {
		return this._impl.setTimeSyncNTPAddress(ip);
	}

	public boolean setTimeSyncAgent(int[] agentDbIds, int type) {
		return this._impl.setTimeSyncAgent(agentDbIds, type);
	}

	public void setUserTree(String username, int id) {
		this._impl.setUserTree(username, id);
	}

	public void syncTimeAction(String username) {
		this._impl.syncTimeAction(username);
	}

	public void updateAgentConfig(int agentDbId,NMSMibProp[] mibProps , String username) {
		this._impl.updateAgentConfig(agentDbId,mibProps , username);
	}

	/**
	 * jobType is forwarded as a raw int, and this class defines no mapping for its values.
	 */
	public void webRequest(String clientId, NMSWebRequest request,int jobType) {
		this._impl.webRequest(clientId, request, jobType);
	}

	/**
	 * The batch methods through executeBatch all take worker_name first. Int results such as the
	 * one returned here are handed back unchanged, and later calls take the batch_id that the
	 * caller supplies.
	 */
	public int createBatch(String worker_name, String name, int ppp, int prm) {
		return this._impl.createBatch(worker_name,name,ppp,prm);
	}

	public int insertToBatch(String worker_name, int batch_id, String agent_id, String prop, String row, String val) {
		return this._impl.insertToBatch(worker_name, batch_id, agent_id, prop, row, val);
	}

	public NMSBatch getBatch(String worker_name, int batch_id) {
		return this._impl.getBatch(worker_name, batch_id);
	}
	public NMSBatch getBatchResult(String worker_name, int batch_id) {
		return this._impl.getBatchResult(worker_name, batch_id);
	}

	public NMSBatch[] getBatches(String worker_name) {
		return this._impl.getBatches(worker_name);
	}

	public int executeBatch(String worker_name, int batch_id) {
		return this._impl.executeBatch(worker_name, batch_id);
	}

	/**
	 * putObject, getObject and clrObject address storage by the pair tree_id and node_id. The byte
	 * array goes in and comes out by reference, with no copy made here.
	 */
	public int putObject(int tree_id,int node_id,byte[] str) {
		return this._impl.putObject( tree_id, node_id, str);
	}

	public byte[] getObject(int tree_id,int node_id) {
		return this._impl.getObject( tree_id, node_id);
	}

	public int clrObject(int tree_id,int node_id) {
		return this._impl.clrObject( tree_id, node_id);
	}
	
	/**
	 * The template methods take the same parameters as the batch ones, and getTemplate and
	 * getTemplates return NMSBatch values.
	 */
	public int createTemplate(String worker_name, String name, int ppp, int prm) {
		return this._impl.createTemplate(worker_name,name,ppp,prm);
	}
		
	public int removeTemplate(String worker_name, int template_id) {
		return this._impl.removeTemplate(worker_name, template_id);
	}
	
	public int insertToTemplate(String worker_name, int template_id, String agent_id, String prop, String row, String val) {
		return this._impl.insertToTemplate(worker_name, template_id, agent_id, prop, row, val);
	}
	
	public int removeFromTemplate(String worker_name, int id) {
		return this._impl.removeFromTemplate(worker_name, id);
	}
	
	public NMSBatch getTemplate(String worker_name, int template_id) {
		return this._impl.getTemplate(worker_name, template_id);
	}
	
	public NMSBatch[] getTemplates(String worker_name) {
		return this._impl.getTemplates(worker_name);
	}

}
