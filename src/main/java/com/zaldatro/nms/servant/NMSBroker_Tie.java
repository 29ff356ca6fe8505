/*
 * Inherits the CORBA skeleton _NMSBrokerImplBase and forwards each broker operation to the
 * NMSBrokerOperations object held in _impl. Every method passes its arguments through unchanged
 * and returns the delegate's result as is. No method here validates input, catches exceptions or
 * keeps state beyond _impl. The delegate must be given through the one-argument constructor before
 * any call arrives, because nothing else in this class assigns it.
 */
package com.zaldatro.nms.servant;

import com.zaldatro.nms.nbi.EmsManager_I;

import org.omg.CORBA.IntHolder;

public class NMSBroker_Tie extends _NMSBrokerImplBase
{
	/**
	 * The only state. Every operation dereferences it, so while it is null each call throws
	 * NullPointerException.
	 */
	private NMSBrokerOperations _impl;

	/**
	 * Leaves _impl null, so an object built this way throws on every operation.
	 */
	public NMSBroker_Tie()
	{
	}

	/**
	 * Stores the reference, not a copy, so this tie and any other holder of impl share the same
	 * delegate state.
	 */
	public NMSBroker_Tie(NMSBrokerOperations impl)
	{
		this._impl = impl;
	}

	/**
	 * Returns nothing, so a caller learns of a failure only through an exception thrown by the
	 * delegate.
	 */
	public void addAgentView(String id, int type, NMSMibProp[] ents) {
		this._impl.addAgentView(id, type, ents);
	}

	/**
	 * The image bytes are handed on as the same array, and the boolean result is the delegate's
	 * own.
	 */
	public boolean addImage(String id, String name, int imageType, byte[] data)
	{
		return this._impl.addImage(id, name, imageType, data);
	}

	public void addMessage(NMSMessage msg)
	{
		this._impl.addMessage(msg);
	}

	public boolean addOIDMonitoredList(String id, int itemRecordID, String item, int type, int period, String host, String route, String comment)
	{
		return this._impl.addOIDMonitoredList(id, itemRecordID, item, type, period, host, route, comment);
	}

	public boolean addTopologyDeviceLink(String id, int parentId, int deviceId1, String portIndex1, int deviceId2, String portIndex2)
	{
		return this._impl.addTopologyDeviceLink(id, parentId, deviceId1, portIndex1, deviceId2, portIndex2);
	}

	public boolean addTopologyEquip(String id, int parentId, String name, int modelId, int locationX, int locationY)
	{
		return this._impl.addTopologyEquip(id, parentId, name, modelId, locationX, locationY);
	}

	public boolean addTopologyEquipLink(String id, int parentId, int deviceId, String portIndex, int equipId, String portName)
	{
		return this._impl.addTopologyEquipLink(id, parentId, deviceId, portIndex, equipId, portName);
	}

	public boolean addTree(String id, String name, int locationId)
	{
		return this._impl.addTree(id, name, locationId);
	}

	public boolean addTreeNode(String id, int parentNodeId, int childNodeId, String roleIds)
	{
		return this._impl.addTreeNode(id, parentNodeId, childNodeId, roleIds);
	}

	public boolean addTreeNodeFromProduct(String id, int parentId, int modelId, int deviceId, int relatedObjectId)
	{
		return this._impl.addTreeNodeFromProduct(id, parentId, modelId, deviceId, relatedObjectId);
	}

	/**
	 * copyParam, saveParam and restoreParam each take one request object and return the delegate's
	 * NMSMessage without inspecting it.
	 */
	public NMSMessage copyParam(NMSParamManageCopy cpy)
	{
		return this._impl.copyParam(cpy);
	}

	/**
	 * The SQL text goes through unchanged; this class neither inspects nor restricts the
	 * statement.
	 */
	public boolean dbExecute(String sql)
	{
		return this._impl.dbExecute(sql);
	}

	/**
	 * Rows come back as the delegate's two-dimensional array with no copy or null check here, so
	 * an empty or null result reaches the caller as is.
	 */
	public String[][] dbQuery(String sql)
	{
		return this._impl.dbQuery(sql);
	}

	public int dbQueryRowCount(String sql)
	{
		return this._impl.dbQueryRowCount(sql);
	}

	public int dbTableRowCount(String tableName)
	{
		return this._impl.dbTableRowCount(tableName);
	}

	public boolean deleteImage(String id, String name)
	{
		return this._impl.deleteImage(id, name);
	}

	public boolean deleteInventoryList(String id, int amount, String conditionStr)
	{
		return this._impl.deleteInventoryList(id, amount, conditionStr);
	}

	public boolean deleteOIDMonitoredList(String id, int route, int period)
	{
		return this._impl.deleteOIDMonitoredList(id, route, period);
	}

	public boolean deleteTopologyDeviceLink(String id, int parentId, int deviceId, String portIndex)
	{
		return this._impl.deleteTopologyDeviceLink(id, parentId, deviceId, portIndex);
	}

	public boolean deleteTopologyEquip(String id, int parentId, int equipId, String zeroParam)
	{
		return this._impl.deleteTopologyEquip(id, parentId, equipId, zeroParam);
	}

	public boolean deleteTopologyEquipLink(String id, int parentId, int deviceId, String portIndex)
	{
		return this._impl.deleteTopologyEquipLink(id, parentId, deviceId, portIndex);
	}

	public boolean deleteTree(String id, int treeId)
	{
		return this._impl.deleteTree(id, treeId);
	}

	public boolean deleteTreeNode(String id, int treeid, int nodeid, int parentid)
	{
		return this._impl.deleteTreeNode(id, treeid, nodeid, parentid);
	}

	/**
	 * Written without the this. qualifier, which still refers to the same _impl field.
	 */
	public boolean moveTreeNode(String id, int treeId, int nodeId)
	{
		return _impl.moveTreeNode(id, treeId, nodeId);
	}

	public boolean editAlias(String id, int route, String[][][] newAlias)
	{
		return this._impl.editAlias(id, route, newAlias);
	}

	public boolean editAlarmLog(String id, int xid, boolean ack)
	{
		return this._impl.editAlarmLog(id, xid, ack);
	}

	/**
	 * The array may hold NMSDeviceAlarmImpl instances, since that class extends NMSDeviceAlarm,
	 * and they reach the delegate unchanged.
	 */
	public boolean editDeviceAlarms(NMSDeviceAlarm[] alarms)
	{
		return this._impl.editDeviceAlarms(alarms);
	}

	public boolean editTemplateAlarms(NMSTemplateAlarm[] alarms)
	{
		return this._impl.editTemplateAlarms(alarms);
	}

	/**
	 * agents and alarms are passed as two separate arrays; this method does not check their
	 * lengths or how they line up.
	 */
	public boolean globalEditAlarms(int[] agents, NMSDeviceAlarm[] alarms)
	{
		return this._impl.globalEditAlarms(agents, alarms);
	}

	public boolean editInventoryList(String id, int itemRecordId, String name, String description, String columnStr1, String columnStr2, String columnStr3)
	{
		return this._impl.editInventoryList(id, itemRecordId, name, description, columnStr1, columnStr2, columnStr3);
	}

	public boolean editOIDMonitoredList(String id, int itemRecordID, int listID, String item, int type, int period, String host, String route, String comment)
	{
		return this._impl.editOIDMonitoredList(id, itemRecordID, listID, item, type, period, host, route, comment);
	}

	/**
	 * editTimeSyncer and editUpgrader are void, unlike most edit methods, so they give the caller
	 * no success flag.
	 */
	public void editTimeSyncer(NMSTimeSyncer syncer)
	{
		this._impl.editTimeSyncer(syncer);
	}

	public boolean editTopology(String id, NMSTopology topology)
	{
		return this._impl.editTopology(id, topology);
	}

	public boolean editTopologyDevice(String id, NMSTopologyDevice topologyDevice)
	{
		return this._impl.editTopologyDevice(id, topologyDevice);
	}

	public boolean editTopologyEquip(String id, NMSTopologyEquip topologyEquip)
	{
		return this._impl.editTopologyEquip(id, topologyEquip);
	}

	public boolean editTopologyLocation(String id, NMSTopologyLocation topologyLocation)
	{
		return this._impl.editTopologyLocation(id, topologyLocation);
	}

	public boolean editTrapLog(String id, int xid, boolean ack)
	{
		return this._impl.editTrapLog(id, xid, ack);
	}

	public boolean editTreeNode(String id, int treeid, int nodeid, String name)
	{
		return this._impl.editTreeNode(id, treeid, nodeid, name);
	}

	public boolean editTreeNodeRole(String id, int treeid, int nodeId, String roleId)
	{
		return this._impl.editTreeNodeRole(id, treeid, nodeId, roleId);
	}

	public void editUpgrader(NMSUpgrader upgrader)
	{
		this._impl.editUpgrader(upgrader);
	}

	/**
	 * Declared to return NMSEvent[] even though the name speaks of MIB properties; the array is
	 * whatever the delegate returns.
	 */
	public NMSEvent[] getAgentMibProps(int agentId)
	{
		return this._impl.getAgentMibProps(agentId);
	}

	public NMSAgent[] getAgents()
	{
		return this._impl.getAgents();
	}

	public String[] getAgentIdsByUsername(String name)
	{
		return this._impl.getAgentIdsByUsername(name);
	}

	public NMSMibProp[] getAgentTemplateMibProps(int template)
	{
		return this._impl.getAgentTemplateMibProps(template);
	}

    public NMSClientEvent[] getClientEvent(String clientId) {
	return _impl.getClientEvent(clientId);
    }
    public NMSDeviceAlarm[] getDeviceAlarms(int id, int rack, int slot, int portType)
	{
		return this._impl.getDeviceAlarms(id, rack, slot, portType);
	}

	public NMSDeviceAlarm[] getDeviceDefaultAlarms(int id, int rack, int slot, int portType)
	{
		return this._impl.getDeviceDefaultAlarms(id, rack, slot, portType);
	}

	public NMSImage getImage(String id, String imagId)
	{
		return this._impl.getImage(id, imagId);
	}

	public NMSImage[] getImageInfos(String id)
	{
		return this._impl.getImageInfos(id);
	}

	public NMSPmConfig getPmConfig()
	{
		return this._impl.getPmConfig();
	}

	public NMSPmPeriod getPmPeriod(int device, int rack, int slot, int portNo, int portType, int modelId, int period, int dataIndex, int[] direction)
	{
		return this._impl.getPmPeriod(device, rack, slot, portNo, portType, modelId, period, dataIndex, direction);
	}

	public NMSTimeSyncer getTimeSyncConfig()
	{
		return this._impl.getTimeSyncConfig();
	}

	public NMSTemplateAlarm[] getTemplateAlarms(int template, int portType)
	{
		return this._impl.getTemplateAlarms(template, portType);
	}

	public NMSTemplateAlarm[] getTemplateDefaultAlarms(int template, int portType)
	{
		return this._impl.getTemplateDefaultAlarms(template, portType);
	}

	public NMSTimeSyncer getTimeSyncer(String name)
	{
		return this._impl.getTimeSyncer(name);
	}

	public NMSTopology getTopology(String id, int locationId)
	{
		return this._impl.getTopology(id, locationId);
	}

	public NMSTopologyLocation getTopologyLocation(String id, int treeId, int idx)
	{
		return this._impl.getTopologyLocation(id, treeId, idx);
	}

	/**
	 * The userId travels with the tree id to the delegate, which alone decides how it affects the
	 * links returned.
	 */
	public NMSTreeLink[] getTreeLinks(int treeid, String userId)
	{
		return this._impl.getTreeLinks(treeid, userId);
	}

	public NMSNodeItem[] getTreeNodes(int treeid, String userId)
	{
		return this._impl.getTreeNodes(treeid, userId);
	}

	public NMSUpgrader getUpgrader()
	{
		return this._impl.getUpgrader();
	}

	/**
	 * The IntHolder arguments are CORBA out parameters. The same holder objects go to the
	 * delegate, so whatever it stores in their value fields is what the caller reads after the
	 * call.
	 */
	public NMSUpgrade[] getUpgrades(IntHolder totalCount, IntHolder actualCount)
	{
		return this._impl.getUpgrades(totalCount, actualCount);
	}

	public boolean isTreeCreator(int treeId, String userId)
	{
		return this._impl.isTreeCreator(treeId, userId);
	}

	/**
	 * The credentials, host text, remark, isLast flag and the caller's NMSWorker reference are
	 * forwarded as given, and the NMSMessage result comes straight from the delegate.
	 */
	public NMSMessage login(String name, String pwd, String host, String remark, boolean isLast, NMSWorker worker)
	{
		return this._impl.login(name, pwd, host, remark, isLast, worker);
	}

	public void logout(String id)
	{
		this._impl.logout(id);
	}

	public boolean ping(String id)
	{
		return this._impl.ping(id);
	}

	public void removeAgentView(String id, int agentId, NMSMibProp[] mibprop)
	{
		this._impl.removeAgentView(id, agentId, mibprop);
	}

	/**
	 * Takes no arguments and returns nothing; any effect belongs to the delegate alone.
	 */
	public void resetServer()
	{
		this._impl.resetServer();
	}

	public NMSMessage restoreParam(NMSParamManageRestore rst)
	{
		return this._impl.restoreParam(rst);
	}

	public NMSMessage saveParam(NMSParamManageSave sav)
	{
		return this._impl.saveParam(sav);
	}

	public NMSNodeItem[] selectNodes(int treeId, int parentId, String userId)
	{
		return this._impl.selectNodes(treeId, parentId, userId);
	}

	public NMSTreeLink[] selectNodeLinks(int nodesId, int linesId, String userId)
	{
		return this._impl.selectNodeLinks(nodesId, linesId, userId);
	}

	/**
	 * Configuration setters return the delegate's boolean. Nothing is cached here, so getPmConfig
	 * and getTimeSyncConfig always ask the delegate again.
	 */
	public boolean setPmConfig(NMSPmConfig cfg)
	{
		return this._impl.setPmConfig(cfg);
	}

	public boolean setTimeSyncNTPAddress(String ntp)
	{
		return this._impl.setTimeSyncNTPAddress(ntp);
	}

	public boolean setTimeSyncAgent(int[] agents, int enable)
	{
		return this._impl.setTimeSyncAgent(agents, enable);
	}

	public void syncTimeAction(String id)
	{
		this._impl.syncTimeAction(id);
	}

	public void updateAgentConfig(int agentId, NMSMibProp[] props, String id)
	{
		this._impl.updateAgentConfig(agentId, props, id);
	}

	/**
	 * Hands back the EmsManager_I object the delegate supplies for this session id and agent id,
	 * unchanged.
	 */
	public EmsManager_I getEmsManager(String id, String agentId)
	{
		return this._impl.getEmsManager(id, agentId);
	}

	/**
	 * The batch methods return the delegate's int codes untouched. This class gives them no
	 * meaning and enforces no order between creating, filling, executing and reading a batch.
	 */
	public int createBatch(String id, String xid, int batchNo, int masterId) {
		return _impl.createBatch(id, xid, batchNo, masterId);
	}

	public int insertToBatch(String id, int batchId, String agentName, String clientId, String prop, String property) {
		return _impl.insertToBatch(id, batchId, agentName, clientId, prop, property);
	}

	public NMSBatch getBatch(String id, int batchId) {
		return _impl.getBatch(id, batchId);
	}

	public NMSBatch getBatchResult(String id, int batchId) {
		return _impl.getBatchResult(id, batchId);
	}

	public NMSBatch[] getBatches(String userId) {
		return _impl.getBatches(userId);
	}

	public int executeBatch(String id, int batchId) {
		return _impl.executeBatch(id, batchId);
	}

	/**
	 * putObject, getObject and clrObject pass tree and link ids with raw bytes. The byte array
	 * goes in and out by reference, with no copy made here.
	 */
	public int putObject(int treeId, int linkId, byte[] data) {
		return _impl.putObject(treeId, linkId, data);
	}

	public byte[] getObject(int treeId, int linkId) {
		return _impl.getObject(treeId, linkId);
	}
	
	public int clrObject(int treeId, int linkId) {
		return _impl.clrObject(treeId, linkId);
	}

	/**
	 * The template methods forward like the batch ones and return the delegate's int result
	 * unchanged.
	 */
	public int createTemplate(String id, String template_name, int template_id, int type) {
		return _impl.createTemplate(id, template_name, template_id, type);
	}

	public int removeTemplate(String id, int template_id) {
		return _impl.removeTemplate(id, template_id);
	}

	public int insertToTemplate(String id, int template_id, String agent_name, String property_name, String device_name, String device_id) {
		return _impl.insertToTemplate(id, template_id, agent_name, property_name, device_name, device_id);
	}	

	public int removeFromTemplate(String id, int node_id) {
		return _impl.removeFromTemplate(id, node_id);
	}

	/**
	 * Templates are returned as NMSBatch objects, the same type the batch queries use.
	 */
	public NMSBatch getTemplate(String userId, int templateId)
	{
		return _impl.getTemplate(userId, templateId);
	}

	public NMSBatch[] getTemplates(String userId)
	{
		return _impl.getTemplates(userId);
	}

}
