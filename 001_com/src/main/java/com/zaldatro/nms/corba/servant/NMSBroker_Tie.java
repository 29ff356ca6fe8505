/*
 * Exposes the NMSBroker remote operations by forwarding each one to the NMSBrokerOperations
 * delegate held in _impl, so all of the servant's behavior comes from that delegate. Every
 * overridden method passes its arguments to the delegate method of the same name, in the same
 * order. It returns that method's result unchanged, or returns nothing for void operations. The
 * tie keeps no state besides the delegate reference and adds no checks, locking, logging or
 * translation of arguments, results or exceptions. Only the one-argument constructor assigns the
 * delegate, and no method here reassigns it.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.IntHolder;

public class NMSBroker_Tie extends _NMSBrokerImplBase
{
    /**
     * Every method below dereferences this field directly with no null check, so it must hold a
     * delegate before any operation is invoked.
     */
    private NMSBrokerOperations _impl;

    /**
     * Leaves _impl null, and no method here assigns it afterwards, so the operations below depend
     * on the one-argument constructor having been used.
     */
    public NMSBroker_Tie() {
    }

    /**
     * Binds the tie to one delegate for its whole life; that same object then handles every
     * incoming operation, so any shared state or concurrency handling lives in it rather than
     * here.
     */
    public NMSBroker_Tie(final NMSBrokerOperations impl) {
        super();
        this._impl = impl;
    }

    @Override
    public void addAgentView(final String clientId, final int agentDbId, final NMSMibProp[] mibPropList) {
        this._impl.addAgentView(clientId, agentDbId, mibPropList);
    }

    @Override
    public boolean addImage(final String clientId, final String name, final int size, final byte[] data) {
        return this._impl.addImage(clientId, name, size, data);
    }

    @Override
    public void addMessage(final NMSMessage msg) {
        this._impl.addMessage(msg);
    }

    @Override
	public boolean addOIDMonitoredList(String clientId, int profile_id,
						String profile_name, int interval, int agent_id,
						String oid, String interface_id, String conditions) {
		return this._impl.addOIDMonitoredList(clientId, profile_id, profile_name, interval, agent_id, oid, interface_id, conditions);
	}
    
    @Override
    public boolean addTopologyDeviceLink(final String clientId, final int treeId, final int nodeId1, final String iface1, final int nodeId2, final String iface2) {
        return this._impl.addTopologyDeviceLink(clientId, treeId, nodeId1, iface1, nodeId2, iface2);
    }

    @Override
    public boolean addTopologyEquip(final String clientId, final int treeId, final String equipName, final int nodeId, final int x, final int y) {
        return this._impl.addTopologyEquip(clientId, treeId, equipName, nodeId, x, y);
    }

    @Override
    public boolean addTopologyEquipLink(final String clientId, final int treeId, final int nodeId1, final String iface1, final int nodeId2, final String iface2) {
        return this._impl.addTopologyEquipLink(clientId, treeId, nodeId1, iface1, nodeId2, iface2);
    }

    @Override
    public boolean addTree(final String clientId, final String treeName, final int treeId) {
        return this._impl.addTree(clientId, treeName, treeId);
    }

    @Override
    public boolean addTreeNode(final String clientId, final int treeId, final int nodeId, final String name) {
        return this._impl.addTreeNode(clientId, treeId, nodeId, name);
    }

    @Override
    public boolean addTreeNodeFromProduct(final String clientId, final int treeId, final int nodeId, final int productTreeId, final int productNodeId) {
        return this._impl.addTreeNodeFromProduct(clientId, treeId, nodeId, productTreeId, productNodeId);
    }

    @Override
    public boolean addUserActionLog(final String clientId, final int note_type, final String text) {
        return this._impl.addUserActionLog(clientId, note_type, text);
    }

    @Override
    public NMSMessage copyParam(final NMSParamManageCopy copy) {
        return this._impl.copyParam(copy);
    }

    @Override
    public boolean dbExecute(final String query) {
        return this._impl.dbExecute(query);
    }

    @Override
    public String[][] dbQuery(final String query) {
        return this._impl.dbQuery(query);
    }

    @Override
    public int dbQueryRowCount(final String query) {
        return this._impl.dbQueryRowCount(query);
    }

    @Override
    public int dbTableRowCount(final String tableName) {
        return this._impl.dbTableRowCount(tableName);
    }

    @Override
    public boolean deleteImage(final String clientId, final String pid) {
        return this._impl.deleteImage(clientId, pid);
    }

    @Override
    public boolean deleteInventoryList(final String clientId, final int row_id, final String type) {
        return this._impl.deleteInventoryList(clientId, row_id, type);
    }

    @Override
	public boolean deleteOIDMonitoredList(String clientId, int rowid, int profile_id) {
		return this._impl.deleteOIDMonitoredList(clientId, rowid, profile_id);
	}

    @Override
    public boolean deleteTopologyDeviceLink(final String clientId, final int treeId, final int nodeId, final String iface1) {
        return this._impl.deleteTopologyDeviceLink(clientId, treeId, nodeId, iface1);
    }

    @Override
    public boolean deleteTopologyEquip(final String clientId, final int treeId, final int nodeId, final String equipName) {
        return this._impl.deleteTopologyEquip(clientId, treeId, nodeId, equipName);
    }

    @Override
    public boolean deleteTopologyEquipLink(final String clientId, final int treeId, final int nodeId, final String iface1) {
        return this._impl.deleteTopologyEquipLink(clientId, treeId, nodeId, iface1);
    }

    @Override
    public boolean deleteTree(final String clientId, final int treeId) {
        return this._impl.deleteTree(clientId, treeId);
    }

    @Override
    public boolean deleteTreeNode(final String clientId, final int treeId, final int refNode, final int nodeId) {
        // refNode comes before nodeId, and both are ints, so an edit that swaps them compiles but
        // sends the wrong node to the delegate.
        return this._impl.deleteTreeNode(clientId, treeId, refNode, nodeId);
    }

   
      @Override
      public boolean moveTreeNode(String clientId, int treeId, int refNode) {
          // Takes a tree and a reference node only, with no separate node id, and forwards exactly
          // those three values.
          return this._impl.moveTreeNode(clientId, treeId, refNode);
      }

    @Override
    public boolean editAlias(final String clientId, final int agentId, final int portNumber, final String[][][] alias) {
        return this._impl.editAlias(clientId, agentId, portNumber, alias);
    }

    @Override
    public boolean editAlarmLog(final String clientId, final int db_id, final boolean cleared) {
        return this._impl.editAlarmLog(clientId, db_id, cleared);
    }

    @Override
    public boolean editDeviceAlarms(final NMSDeviceAlarm[] alarms, final String username) {
        return this._impl.editDeviceAlarms(alarms, username);
    }

    @Override
    public boolean editTemplateAlarms(final NMSTemplateAlarm[] alarms, final String username) {
        return this._impl.editTemplateAlarms(alarms, username);
    }

    @Override
    public boolean globalEditAlarms(final int[] list, final NMSDeviceAlarm[] alarms, final String username) {
        return this._impl.globalEditAlarms(list, alarms, username);
    }

    @Override
    public boolean editInventoryList(final String clientId, final int row_id, final String pid, final String vid, final String sn, final String desc, final String type) {
        return this._impl.editInventoryList(clientId, row_id, pid, vid, sn, desc, type);
    }

    @Override
	public boolean editOIDMonitoredList(String clientId, int rowid,
						int profile_id, String profile_name, int interval,
						int agent_id, String oid, String interface_id,
						String conditions) {
		return this._impl.editOIDMonitoredList(clientId, rowid, profile_id, profile_name, interval, agent_id, oid, interface_id, conditions);
	}

    @Override
    public void editTimeSyncer(final NMSTimeSyncer syncer) {
        this._impl.editTimeSyncer(syncer);
    }

    @Override
    public boolean editTopology(final String clientId, final NMSTopology t) {
        return this._impl.editTopology(clientId, t);
    }

    @Override
    public boolean editTopologyDevice(final String clientId, final NMSTopologyDevice device) {
        return this._impl.editTopologyDevice(clientId, device);
    }

    @Override
    public boolean editTopologyEquip(final String clientId, final NMSTopologyEquip equip) {
        return this._impl.editTopologyEquip(clientId, equip);
    }

    @Override
    public boolean editTopologyLocation(final String clientId, final NMSTopologyLocation location) {
        return this._impl.editTopologyLocation(clientId, location);
    }

    @Override
    public boolean editTrapLog(final String clientId, final int db_id, final boolean cleared) {
        return this._impl.editTrapLog(clientId, db_id, cleared);
    }

    @Override
    public boolean editTreeNode(final String clientId, final int treeId, final int nodeId, final String name) {
        return this._impl.editTreeNode(clientId, treeId, nodeId, name);
    }

    @Override
    public boolean editTreeNodeRole(final String clientId, final int treeId, final int nodeId, final String roleId) {
        return this._impl.editTreeNodeRole(clientId, treeId, nodeId, roleId);
    }

    @Override
    public void editUpgrader(final NMSUpgrader upgrader) {
        this._impl.editUpgrader(upgrader);
    }

    @Override
    public NMSAgent[] getAgents() {
        return this._impl.getAgents();
    }

    @Override
    public String[] getAgentIdsByUsername(final String username) {
        return this._impl.getAgentIdsByUsername(username);
    }

    @Override
    public NMSAlarmEvent[] getAgentAlarmEvents(final int agentId) {
        return this._impl.getAgentAlarmEvents(agentId);
    }

    @Override
    public NMSEvent[] getAgentMibProps(final int agentDbId) {
        return this._impl.getAgentMibProps(agentDbId);
    }

    @Override
    public NMSMibProp[] getAgentTemplateMibProps(final int templateId) {
        return this._impl.getAgentTemplateMibProps(templateId);
    }

    @Override
    public NMSClientEvent[] getClientEvent(final String clientId) {
        return this._impl.getClientEvent(clientId);
    }

    @Override
    public NMSDeviceAlarm[] getDeviceAlarms(final int item_type, final int agent_id, final int rack, final int shelf) {
        // The second int is agent_id here but row_id in getDeviceDefaultAlarms; both forward their
        // four ints in declaration order.
        return this._impl.getDeviceAlarms(item_type, agent_id, rack, shelf);
    }

    @Override
    public NMSDeviceAlarm[] getDeviceDefaultAlarms(final int item_type, final int row_id, final int rack, final int shelf) {
        return this._impl.getDeviceDefaultAlarms(item_type, row_id, rack, shelf);
    }

    @Override
    public NMSImage getImage(final String clientId, final String pid) {
        return this._impl.getImage(clientId, pid);
    }

    @Override
    public NMSImage[] getImageInfos(final String clientId) {
        return this._impl.getImageInfos(clientId);
    }

    @Override
    public NMSPmConfig getPmConfig() {
        return this._impl.getPmConfig();
    }

    @Override
    public NMSPmPeriod getPmPeriod(final int agentDbId, final int cardRow, final int port, final int type, final int param, final int slot, final int cage_id, final int timerange, final int[] data1) {
        // Nine positional arguments, eight ints and then an int array, forwarded in declaration
        // order; the compiler cannot catch two swapped ints here, so edits must keep this order
        // exactly.
        return this._impl.getPmPeriod(agentDbId, cardRow, port, type, param, slot, cage_id, timerange, data1);
    }

    @Override
    public NMSTimeSyncer getTimeSyncConfig() {
        return this._impl.getTimeSyncConfig();
    }

    @Override
    public NMSPmPeriod getDevicePmPeriod(final int agentDbId, final int timerange) {
        return this._impl.getDevicePmPeriod(agentDbId, timerange);
    }

    @Override
    public NMSTemplateAlarm[] getTemplateAlarms(final int templateId, final int type) {
        return this._impl.getTemplateAlarms(templateId, type);
    }

    @Override
    public NMSTemplateAlarm[] getTemplateDefaultAlarms(final int templateId, final int cardDbId) {
        return this._impl.getTemplateDefaultAlarms(templateId, cardDbId);
    }

    @Override
    public NMSTimeSyncer getTimeSyncer(final String clientId) {
        return this._impl.getTimeSyncer(clientId);
    }

    @Override
    public NMSTopology getTopology(final String clientId, final int treeId) {
        return this._impl.getTopology(clientId, treeId);
    }

    @Override
    public NMSTopologyLocation getTopologyLocation(final String clientId, final int treeId, final int locationId) {
        return this._impl.getTopologyLocation(clientId, treeId, locationId);
    }

    @Override
    public NMSTreeLink[] getTreeLinks(final int treeId, final String clientId) {
        // Unlike most operations, treeId comes before clientId; getTreeNodes, isTreeCreator,
        // selectNodes, selectNodeLinks, setPmConfig and updateAgentConfig also put clientId last,
        // and each call keeps its own order.
        return this._impl.getTreeLinks(treeId, clientId);
    }

    @Override
    public NMSNodeItem[] getTreeNodes(final int treeId, final String clientId) {
        return this._impl.getTreeNodes(treeId, clientId);
    }

    @Override
    public NMSUpgrader getUpgrader() {
        return this._impl.getUpgrader();
    }

    @Override
    public NMSUpgrade[] getUpgrades(final IntHolder status, final IntHolder type) {
        // status and type are CORBA IntHolder parameters; the same holder objects go to the
        // delegate, so values it stores in their value fields are what the caller reads back
        // alongside the returned array.
        return this._impl.getUpgrades(status, type);
    }

    @Override
    public boolean isTreeCreator(final int treeId, final String clientId) {
        return this._impl.isTreeCreator(treeId, clientId);
    }

    @Override
    public NMSMessage login(final String username, final String password, final String clientId, final String ip, final boolean lastEvent, final NMSWorker worker) {
        // Forwards the credentials, client id, ip, lastEvent flag and the caller's NMSWorker
        // reference in one call; the returned NMSMessage is the only reply, and this tie keeps no
        // record of logged-in clients.
        return this._impl.login(username, password, clientId, ip, lastEvent, worker);
    }

    @Override
    public void logout(final String clientId, final int event_offset) {
        // event_offset is forwarded as given; there is no session state at this layer to clear.
        this._impl.logout(clientId, event_offset);
    }

    @Override
    public boolean ping(final String clientId) {
        return this._impl.ping(clientId);
    }

    @Override
    public void removeAgentView(final String clientId, final int agentDbId, final NMSMibProp[] mibPropList) {
        this._impl.removeAgentView(clientId, agentDbId, mibPropList);
    }

    @Override
    public void resetServer() {
        // No arguments and no result; the whole effect is whatever the delegate does.
        this._impl.resetServer();
    }

    @Override
    public NMSMessage restoreParam(final NMSParamManageRestore restore) {
        return this._impl.restoreParam(restore);
    }

    @Override
    public NMSMessage saveParam(final NMSParamManageSave save) {
        return this._impl.saveParam(save);
    }

    @Override
    public NMSNodeItem[] selectNodes(final int root_row, final int parent_row, final String clientId) {
        return this._impl.selectNodes(root_row, parent_row, clientId);
    }

    @Override
    public NMSTreeLink[] selectNodeLinks(final int root_row, final int node_id, final String clientId) {
        return this._impl.selectNodeLinks(root_row, node_id, clientId);
    }

    @Override
    public boolean setPmConfig(final NMSPmConfig config, final String clientId) {
        return this._impl.setPmConfig(config, clientId);
    }

    @Override
    public boolean setTimeSyncNTPAddress(final String ntpAddr) {
        return this._impl.setTimeSyncNTPAddress(ntpAddr);
    }

    @Override
    public boolean setTimeSyncAgent(final int[] agentDbIds, final int interval) {
        // The id array and interval are forwarded unchanged; an empty array also reaches the
        // delegate, since nothing here checks its length.
        return this._impl.setTimeSyncAgent(agentDbIds, interval);
    }

    @Override
    public void syncTimeAction(final String clientId) {
        this._impl.syncTimeAction(clientId);
    }

    @Override
    public void updateAgentConfig(final int agentDbId, final NMSMibProp[] mibPropList, final String clientId) {
        this._impl.updateAgentConfig(agentDbId, mibPropList, clientId);
    }

    @Override
    public NMSMessage webUpgrade(final NMSWebUpgrade web) {
        return this._impl.webUpgrade(web);
    }
    
    /*
     * Worker Support
     */
    @Override
    public int createBatch(String worker_name, String agent_id, int first, int last) {
        // Batch calls are keyed by worker_name and a batch_id; the tie keeps nothing between
        // calls, so any link between the int createBatch returns and the batch_id later given to
        // insertToBatch, getBatch, getBatchResult or executeBatch is kept by the delegate.
        return this._impl.createBatch(worker_name, agent_id, first, last);
    }
    
    @Override
    public int insertToBatch(String worker_name, int batch_id, String target_agent_id, String mib_prop, String row, String value) {
        return this._impl.insertToBatch(worker_name, batch_id, target_agent_id, mib_prop, row, value);
    }
    
    @Override
    public NMSBatch getBatch(String worker_name, int batch_id) {
        return this._impl.getBatch(worker_name, batch_id);
    }
    
    @Override
    public NMSBatch getBatchResult(String worker_name, int batch_id) {
        return this._impl.getBatchResult(worker_name, batch_id);
    }
    
    @Override
    public NMSBatch[] getBatches(String worker_name) {
        return this._impl.getBatches(worker_name);
    }
    
    @Override
    public int executeBatch(String worker_name, int batch_id) {
        return this._impl.executeBatch(worker_name, batch_id);
    }
    

    @Override
    public int putObject(final int tree_id, final int node_id, final byte[] data) {
        // putObject, getObject and clrObject address a stored byte array by tree_id and node_id
        // alone; writing _impl without the this prefix refers to the same field.
        return _impl.putObject(tree_id, node_id, data);
    }

    @Override
    public byte[] getObject(final int tree_id, final int node_id) {
        return _impl.getObject(tree_id, node_id);
    }

    @Override
    public int clrObject(final int tree_id, final int node_id) {
        return _impl.clrObject(tree_id, node_id);
    }

    @Override
    public int createTemplate(String worker_name, String name, int row_id, int type) {
        // Template calls mirror the batch ones, keyed by worker_name, and getTemplate and
        // getTemplates return the same NMSBatch type used for batches.
        return _impl.createTemplate(worker_name, name, row_id, type);
    }

    @Override
    public int removeTemplate(String worker_name, int row_id) {
        return _impl.removeTemplate(worker_name, row_id);
    }

    @Override
    public int insertToTemplate(String worker_name, int template_id,
            String target_agent_id, String mib_prop, String row, String value) {
        // Same six-argument shape as insertToBatch, with template_id in the id position.
        return _impl.insertToTemplate(worker_name, template_id,
                target_agent_id, mib_prop, row, value);
    }

    @Override
    public int removeFromTemplate(String worker_name, int id) {
        return _impl.removeFromTemplate(worker_name, id);
    }

    @Override
    public NMSBatch getTemplate(String worker_name, int template_id) {
        return _impl.getTemplate(worker_name, template_id);
    }

    @Override
    public NMSBatch[] getTemplates(String worker_name) {
        return _impl.getTemplates(worker_name);
    }

    
}
