/*
 * Dispatches incoming CORBA requests for the broker interface to the abstract broker methods that
 * a concrete subclass supplies. A static table turns each operation name into an index, and
 * _invoke switches on that index: it reads the arguments from the request stream in a fixed order,
 * calls the matching method on this object, asks the response handler for a reply stream and
 * writes any return value or out parameters into it. The order of reads and writes in each case
 * must equal the order the client stub writes and reads, because the stream carries no field names
 * or tags. _ids reports the single repository ID this servant answers to.
 */
package com.zaldatro.nms.corba.servant;

/**
 * Declared abstract because every broker operation stays unimplemented here, so a subclass must
 * provide them all before it can be instantiated. Extending ObjectImpl and implementing
 * InvokeHandler is what lets the ORB pass each request to _invoke.
 */
public abstract class _NMSBrokerImplBase extends org.omg.CORBA.portable.ObjectImpl
		implements com.zaldatro.nms.corba.servant.NMSBroker, org.omg.CORBA.portable.InvokeHandler {

	/**
	 * Maps each operation name, as it arrives in a request, to the case label in _invoke that
	 * handles it. Being static, it is shared by every servant instance and filled once during
	 * class initialisation; lookups go through Hashtable's synchronized get. Names are
	 * case-sensitive and must match the IDL operation names exactly, or the request is refused
	 * with BAD_OPERATION.
	 */
	private static java.util.Hashtable _methods = new java.util.Hashtable();
	static {
		// Indices run without gaps from 0 to 94, one per name, 95 entries in all, and each must
		// equal a case label in _invoke. Adding an operation means adding both a new index here
		// and a case with the same number; reusing an index would route two names to one handler,
		// and an index with no case ends in the default BAD_OPERATION.
		_methods.put("addAgentView", new java.lang.Integer(0));
		_methods.put("addImage", new java.lang.Integer(1));
		_methods.put("addMessage", new java.lang.Integer(2));
		_methods.put("addOIDMonitoredList", new java.lang.Integer(3));
		_methods.put("addTopologyDeviceLink", new java.lang.Integer(4));
		_methods.put("addTopologyEquip", new java.lang.Integer(5));
		_methods.put("addTopologyEquipLink", new java.lang.Integer(6));
		_methods.put("addTree", new java.lang.Integer(7));
		_methods.put("addTreeNode", new java.lang.Integer(8));
		_methods.put("addTreeNodeFromProduct", new java.lang.Integer(9));
		_methods.put("addUserActionLog", new java.lang.Integer(10));
		_methods.put("copyParam", new java.lang.Integer(11));
		_methods.put("dbExecute", new java.lang.Integer(12));
		_methods.put("dbQuery", new java.lang.Integer(13));
		_methods.put("dbQueryRowCount", new java.lang.Integer(14));
		_methods.put("dbTableRowCount", new java.lang.Integer(15));
		_methods.put("deleteImage", new java.lang.Integer(16));
		_methods.put("deleteInventoryList", new java.lang.Integer(17));
		_methods.put("deleteOIDMonitoredList", new java.lang.Integer(18));
		_methods.put("deleteTopologyDeviceLink", new java.lang.Integer(19));
		_methods.put("deleteTopologyEquip", new java.lang.Integer(20));
		_methods.put("deleteTopologyEquipLink", new java.lang.Integer(21));
		_methods.put("deleteTree", new java.lang.Integer(22));
		_methods.put("deleteTreeNode", new java.lang.Integer(23));
		// Indices follow insertion order, not alphabetical order: moveTreeNode takes 24 between
		// deleteTreeNode and editAlias, so a name's number says nothing about where it falls
		// alphabetically.
		_methods.put("moveTreeNode", new java.lang.Integer(24));
		_methods.put("editAlias", new java.lang.Integer(25));
		_methods.put("editAlarmLog", new java.lang.Integer(26));
		_methods.put("editDeviceAlarms", new java.lang.Integer(27));
		_methods.put("editTemplateAlarms", new java.lang.Integer(28));
		_methods.put("globalEditAlarms", new java.lang.Integer(29));
		_methods.put("editInventoryList", new java.lang.Integer(30));
		_methods.put("editOIDMonitoredList", new java.lang.Integer(31));
		_methods.put("editTimeSyncer", new java.lang.Integer(32));
		_methods.put("editTopology", new java.lang.Integer(33));
		_methods.put("editTopologyDevice", new java.lang.Integer(34));
		_methods.put("editTopologyEquip", new java.lang.Integer(35));
		_methods.put("editTopologyLocation", new java.lang.Integer(36));
		_methods.put("editTrapLog", new java.lang.Integer(37));
		_methods.put("editTreeNode", new java.lang.Integer(38));
		_methods.put("editTreeNodeRole", new java.lang.Integer(39));
		_methods.put("editUpgrader", new java.lang.Integer(40));
		_methods.put("getAgents", new java.lang.Integer(41));
		_methods.put("getAgentIdsByUsername", new java.lang.Integer(42));
		_methods.put("getAgentAlarmEvents", new java.lang.Integer(43));
		_methods.put("getAgentMibProps", new java.lang.Integer(44));
		_methods.put("getAgentTemplateMibProps", new java.lang.Integer(45));
		_methods.put("getClientEvent", new java.lang.Integer(46));
		_methods.put("getDeviceAlarms", new java.lang.Integer(47));
		_methods.put("getDeviceDefaultAlarms", new java.lang.Integer(48));
		_methods.put("getImage", new java.lang.Integer(49));
		_methods.put("getImageInfos", new java.lang.Integer(50));
		_methods.put("getPmConfig", new java.lang.Integer(51));
		_methods.put("getPmPeriod", new java.lang.Integer(52));
		_methods.put("getTimeSyncConfig", new java.lang.Integer(53));
		_methods.put("getDevicePmPeriod", new java.lang.Integer(54));
		_methods.put("getTemplateAlarms", new java.lang.Integer(55));
		_methods.put("getTemplateDefaultAlarms", new java.lang.Integer(56));
		_methods.put("getTimeSyncer", new java.lang.Integer(57));
		_methods.put("getTopology", new java.lang.Integer(58));
		_methods.put("getTopologyLocation", new java.lang.Integer(59));
		_methods.put("getTreeLinks", new java.lang.Integer(60));
		_methods.put("getTreeNodes", new java.lang.Integer(61));
		_methods.put("getUpgrader", new java.lang.Integer(62));
		_methods.put("getUpgrades", new java.lang.Integer(63));
		_methods.put("isTreeCreator", new java.lang.Integer(64));
		_methods.put("login", new java.lang.Integer(65));
		_methods.put("logout", new java.lang.Integer(66));
		_methods.put("ping", new java.lang.Integer(67));
		_methods.put("removeAgentView", new java.lang.Integer(68));
		_methods.put("resetServer", new java.lang.Integer(69));
		_methods.put("restoreParam", new java.lang.Integer(70));
		_methods.put("saveParam", new java.lang.Integer(71));
		_methods.put("selectNodes", new java.lang.Integer(72));
		_methods.put("selectNodeLinks", new java.lang.Integer(73));
		_methods.put("setPmConfig", new java.lang.Integer(74));
		_methods.put("setTimeSyncNTPAddress", new java.lang.Integer(75));
		_methods.put("setTimeSyncAgent", new java.lang.Integer(76));
		_methods.put("syncTimeAction", new java.lang.Integer(77));
		_methods.put("updateAgentConfig", new java.lang.Integer(78));
		_methods.put("webUpgrade", new java.lang.Integer(79));
		// The batch, stored-object and template operations take indices 80 to 94 at the end of the
		// table, and their cases sit at the end of the switch under the same numbers.
		_methods.put("createBatch", new java.lang.Integer(80));
		_methods.put("insertToBatch", new java.lang.Integer(81));
		_methods.put("getBatch", new java.lang.Integer(82));
		_methods.put("getBatchResult", new java.lang.Integer(83));
		_methods.put("getBatches", new java.lang.Integer(84));
		_methods.put("executeBatch", new java.lang.Integer(85));
		_methods.put("putObject", new java.lang.Integer(86));
		_methods.put("getObject", new java.lang.Integer(87));
		_methods.put("clrObject", new java.lang.Integer(88));
		_methods.put("createTemplate", new java.lang.Integer(89));
		_methods.put("removeTemplate", new java.lang.Integer(90));
		_methods.put("insertToTemplate", new java.lang.Integer(91));
		_methods.put("removeFromTemplate", new java.lang.Integer(92));
		_methods.put("getTemplate", new java.lang.Integer(93));
		_methods.put("getTemplates", new java.lang.Integer(94));
	}

	/**
	 * Returns the reply stream that the ORB sends back to the caller. Each case creates its reply
	 * only after the implementation call returns, so if that method throws, no reply is created
	 * here and the exception goes up to the ORB instead. Every matched case assigns out before
	 * breaking, so a recognised operation never leaves this method returning null.
	 */
	@Override
	public org.omg.CORBA.portable.OutputStream _invoke(String $method,
			org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler $rh) {
		org.omg.CORBA.portable.OutputStream out = null;
		// A name absent from the table yields null here and the request is refused with
		// BAD_OPERATION, minor code 0, reporting COMPLETED_MAYBE even though no argument has been
		// read and no method called yet.
		java.lang.Integer __method = (java.lang.Integer) _methods.get($method);
		if (__method == null)
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Cases read with read_wstring for IDL wide strings, read_long for 32-bit integers,
		// read_boolean for flags, and the generated Helper classes for structs and sequences;
		// reading in any other order would misalign every later argument in the same request.
		switch (__method.intValue()) {
			// client_id, agent_id, addProperties
			case 0: {
				// An addAgentView request carries a wide string, an int and an NMSMibProp sequence
				// in that order; the method returns nothing, so the reply is created empty once it
				// finishes.
				String clientid = in.read_wstring();
				int agentid = in.read_long();
				NMSMibProp addProperties[] = NMSMibPropListHelper.read(in);
				this.addAgentView(clientid, agentid, addProperties);
				out = $rh.createReply();
				break;
			}
			// client_id, name, size, data
			case 1: {
				// size travels as its own integer beside the byte sequence and is passed through
				// unchanged; nothing here compares it with the length of data.
				String clientid = in.read_wstring();
				String name = in.read_wstring();
				int size = in.read_long();
				byte data[] = ByteListHelper.read(in);
				// Boolean-returning operations share one pattern: the default false is overwritten
				// by the call, and the value is written with write_boolean only after createReply,
				// since the reply stream exists only once createReply has been called.
				boolean $result = false;
				$result = this.addImage(clientid, name, size, data);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// msg
			case 2: {
				// addMessage returns void, so the reply carries no body and the caller only learns
				// that the call completed.
				NMSMessage msg = NMSMessageHelper.read(in);
				this.addMessage(msg);
				out = $rh.createReply();
				break;
			}
			// client_id, p_id, p_name, interval, agent_id, nms_oid, oid_name, remark
			case 3: {
				// Eight arguments arrive in this exact sequence: wide string, int, wide string,
				// two ints, three wide strings; because the p_id and interval integers sit between
				// strings, swapping any pair of reads would shift every later value.
				String clientid = in.read_wstring();
				int p_id = in.read_long();
				String p_name = in.read_wstring();
				int interval = in.read_long();
				int agentid = in.read_long();
				String nms_oid = in.read_wstring();
				String oid_name = in.read_wstring();
				String remark = in.read_wstring();
				boolean $result = false;
				$result = this.addOIDMonitoredList(clientid, p_id, p_name, interval, agentid, nms_oid, oid_name,
						remark);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, tree_id, node1_id, source_port, node2_id, target_port
			case 4: {
				// The wire comment calls the string fields source and target ports; here they land
				// in endpoint1 and endpoint2 and are passed in those same positions to
				// addTopologyDeviceLink.
				String clientid = in.read_wstring();
				int treeid = in.read_long();
				int node1id = in.read_long();
				String endpoint1 = in.read_wstring();
				int node2id = in.read_long();
				String endpoint2 = in.read_wstring();
				boolean $result = false;
				$result = this.addTopologyDeviceLink(clientid, treeid, node1id, endpoint1, node2id, endpoint2);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, tree_id, name, node_id, x, y
			case 5: {
				String clientid = in.read_wstring();
				int treeid = in.read_long();
				String name = in.read_wstring();
				int nodeid = in.read_long();
				int x = in.read_long();
				int y = in.read_long();
				boolean $result = false;
				$result = this.addTopologyEquip(clientid, treeid, name, nodeid, x, y);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, tree_id, node1_id, source_port, node2_id, equip_name
			case 6: {
				// Same layout as the device-link case except that the final string is an equipment
				// name rather than a second endpoint.
				String clientid = in.read_wstring();
				int treeid = in.read_long();
				int node1id = in.read_long();
				String endpoint1 = in.read_wstring();
				int node2id = in.read_long();
				String equipName = in.read_wstring();
				boolean $result = false;
				$result = this.addTopologyEquipLink(clientid, treeid, node1id, endpoint1, node2id, equipName);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// worker_name, name, type
			case 7: {
				// addTree takes a worker name as its first argument where most tree operations
				// take a client id.
				String worker_name = in.read_wstring();
				String name = in.read_wstring();
				int type = in.read_long();
				boolean $result = false;
				$result = this.addTree(worker_name, name, type);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, tree_id, parent_id, name
			case 8: {
				String clientid = in.read_wstring();
				int treeid = in.read_long();
				int parent_id = in.read_long();
				String name = in.read_wstring();
				boolean $result = false;
				$result = this.addTreeNode(clientid, treeid, parent_id, name);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, tree_id, node_id, source_tree_id, source_node_id
			case 9: {
				// The last two ints name the source tree and source node, read into productTreeId
				// and productNodeId, from which the new node is added under the given tree and
				// node.
				String clientid = in.read_wstring();
				int treeid = in.read_long();
				int nodeid = in.read_long();
				int productTreeId = in.read_long();
				int productNodeId = in.read_long();
				boolean $result = false;
				$result = this.addTreeNodeFromProduct(clientid, treeid, nodeid, productTreeId, productNodeId);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// username, action_id, content
			case 10: {
				String username = in.read_wstring();
				int actionid = in.read_long();
				String content = in.read_wstring();
				boolean $result = false;
				$result = this.addUserActionLog(username, actionid, content);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// copy
			case 11: {
				// Parameter copy, restore and save requests each arrive as one struct read by its
				// Helper and are answered with an NMSMessage struct written by NMSMessageHelper.
				NMSParamManageCopy copy = NMSParamManageCopyHelper.read(in);
				NMSMessage $result = null;
				$result = this.copyParam(copy);
				out = $rh.createReply();
				NMSMessageHelper.write(out, $result);
				break;
			}
			// sql
			case 12: {
				// The SQL text is read as one wide string and handed to dbExecute as it arrived;
				// only the boolean outcome goes back to the caller.
				String sql = in.read_wstring();
				boolean $result = false;
				$result = this.dbExecute(sql);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// sql
			case 13: {
				String sql = in.read_wstring();
				// dbQuery yields a two-dimensional string array, written as a sequence of string
				// sequences by String2ListHelper.
				String $result[][] = null;
				$result = this.dbQuery(sql);
				out = $rh.createReply();
				String2ListHelper.write(out, $result);
				break;
			}
			// sql
			case 14: {
				String sql = in.read_wstring();
				// Integer results go out with write_long, which writes a 32-bit CORBA long, the
				// same width as a Java int.
				int $result = (int) 0;
				$result = this.dbQueryRowCount(sql);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}
			// table_name
			case 15: {
				// Only the table name travels in the request; the count written back is whatever
				// dbTableRowCount returns.
				String tableName = in.read_wstring();
				int $result = (int) 0;
				$result = this.dbTableRowCount(tableName);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}
			// client_id, name
			case 16: {
				String client_id = in.read_wstring();
				String name = in.read_wstring();
				boolean $result = false;
				$result = this.deleteImage(client_id, name);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, listID, location
			case 17: {
				String clientid = in.read_wstring();
				int listID = in.read_long();
				String location = in.read_wstring();
				boolean $result = false;
				$result = this.deleteInventoryList(clientid, listID, location);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, listID, nms_profile_id
			case 18: {
				// The second int is named nms_profile_id on the wire and is passed as the third
				// argument after listID.
				String clientid = in.read_wstring();
				int listID = in.read_long();
				int nms_profile_id = in.read_long();
				boolean $result = false;
				$result = this.deleteOIDMonitoredList(clientid, listID, nms_profile_id);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, tree_id, node1_id, source_port
			case 19: {
				// A device link is identified by the tree, the first node and its endpoint string
				// only; no second node or endpoint is read for deletion.
				String clientid = in.read_wstring();
				int treeid = in.read_long();
				int node1id = in.read_long();
				String endpoint1 = in.read_wstring();
				boolean $result = false;
				$result = this.deleteTopologyDeviceLink(clientid, treeid, node1id, endpoint1);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, tree_id, node_id, name
			case 20: {
				String clientid = in.read_wstring();
				int treeid = in.read_long();
				int node1id = in.read_long();
				String name = in.read_wstring();
				boolean $result = false;
				$result = this.deleteTopologyEquip(clientid, treeid, node1id, name);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, tree_id, node1_id, source_port
			case 21: {
				// Deleting an equipment link reads the same four fields as deleting a device link
				// but dispatches to deleteTopologyEquipLink.
				String clientid = in.read_wstring();
				int treeid = in.read_long();
				int node1id = in.read_long();
				String endpoint1 = in.read_wstring();
				boolean $result = false;
				$result = this.deleteTopologyEquipLink(clientid, treeid, node1id, endpoint1);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, tree_id
			case 22: {
				String clientid = in.read_wstring();
				int treeid = in.read_long();
				boolean $result = false;
				$result = this.deleteTree(clientid, treeid);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, tree_id, parent_node_id, selected_node_id
			case 23: {
				// Both the parent node id and the selected node id are read and passed in that
				// order after the tree id.
				String clientid = in.read_wstring();
				int treeid = in.read_long();
				int parentnodeid = in.read_long();
				int selectednodeid = in.read_long();
				boolean $result = false;
				$result = this.deleteTreeNode(clientid, treeid, parentnodeid, selectednodeid);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, tree_id, replace_node_id
			case 24: {
				// Besides the client and tree, moveTreeNode receives a single node id,
				// replaceNodeId.
				String clientid = in.read_wstring();
				int treeid = in.read_long();
				int replaceNodeId = in.read_long();
				boolean $result = false;
				$result = this.moveTreeNode(clientid, treeid, replaceNodeId);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, tree_id, agent_id, alias
			case 25: {
				// alias arrives as a three-level nested string sequence that String3ListHelper
				// decodes into String[][][].
				String client_id = in.read_wstring();
				int tree_id = in.read_long();
				int agent_id = in.read_long();
				String alias[][][] = String3ListHelper.read(in);
				boolean $result = false;
				$result = this.editAlias(client_id, tree_id, agent_id, alias);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, alarm_id, ack
			case 26: {
				// The ack flag is read with read_boolean, a single octet in CORBA's encoding,
				// after the alarm id.
				String client_id = in.read_wstring();
				int alarm_id = in.read_long();
				boolean ack = in.read_boolean();
				boolean $result = false;
				$result = this.editAlarmLog(client_id, alarm_id, ack);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// alarms, username
			case 27: {
				// Here the alarm sequence comes first and the username after it, the reverse of
				// most cases where an identifier leads.
				NMSDeviceAlarm alarms[] = NMSDeviceAlarmListHelper.read(in);
				String username = in.read_wstring();
				boolean $result = false;
				$result = this.editDeviceAlarms(alarms, username);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// alarms, username
			case 28: {
				NMSTemplateAlarm alarms[] = NMSTemplateAlarmListHelper.read(in);
				String username = in.read_wstring();
				boolean $result = false;
				$result = this.editTemplateAlarms(alarms, username);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// agent_ids, alarms, username
			case 29: {
				// Two sequences are read back to back, the agent ids and then the alarms, before
				// the username.
				int agentid[] = IntegerListHelper.read(in);
				NMSDeviceAlarm alarms[] = NMSDeviceAlarmListHelper.read(in);
				String username = in.read_wstring();
				boolean $result = false;
				$result = this.globalEditAlarms(agentid, alarms, username);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, listID, location, userId, remark1, remark2, remark3
			case 30: {
				// Seven arguments: client id, list id, then five wide strings in the order
				// location, userId, remark1, remark2, remark3.
				String clientid = in.read_wstring();
				int listID = in.read_long();
				String location = in.read_wstring();
				String userId = in.read_wstring();
				String remark1 = in.read_wstring();
				String remark2 = in.read_wstring();
				String remark3 = in.read_wstring();
				boolean $result = false;
				$result = this.editInventoryList(clientid, listID, location, userId, remark1, remark2, remark3);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, listID, p_id, p_name, interval, agent_id, nms_oid, oid_name, remark
			case 31: {
				// Same layout as the add request with listid inserted as the second field, giving
				// nine reads in all.
				String clientid = in.read_wstring();
				int listid = in.read_long();
				int p_id = in.read_long();
				String p_name = in.read_wstring();
				int interval = in.read_long();
				int agentid = in.read_long();
				String nms_oid = in.read_wstring();
				String oid_name = in.read_wstring();
				String remark = in.read_wstring();
				boolean $result = false;
				$result = this.editOIDMonitoredList(clientid, listid, p_id, p_name, interval, agentid, nms_oid,
						oid_name, remark);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// syncer
			case 32: {
				// editTimeSyncer returns nothing, so only completion is signalled back.
				NMSTimeSyncer syncer = NMSTimeSyncerHelper.read(in);
				this.editTimeSyncer(syncer);
				out = $rh.createReply();
				break;
			}
			case 33: // com/zaldatro/nms/corba/servant/NMSBroker/editTopology
			{
				// The whole topology is decoded as one struct by NMSTopologyHelper after the
				// client id.
				String clientid = in.read_wstring();
				NMSTopology topology = NMSTopologyHelper.read(in);
				boolean $result = false;
				$result = this.editTopology(clientid, topology);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, device
			case 34: {
				String clientid = in.read_wstring();
				NMSTopologyDevice device = NMSTopologyDeviceHelper.read(in);
				boolean $result = false;
				$result = this.editTopologyDevice(clientid, device);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, equip
			case 35: {
				String clientid = in.read_wstring();
				NMSTopologyEquip equip = NMSTopologyEquipHelper.read(in);
				boolean $result = false;
				$result = this.editTopologyEquip(clientid, equip);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, location
			case 36: {
				String clientid = in.read_wstring();
				NMSTopologyLocation location = NMSTopologyLocationHelper.read(in);
				boolean $result = false;
				$result = this.editTopologyLocation(clientid, location);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, trap_id, ack
			case 37: {
				String clientid = in.read_wstring();
				int id = in.read_long();
				boolean ack = in.read_boolean();
				boolean $result = false;
				$result = this.editTrapLog(clientid, id, ack);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			case 38: // com/zaldatro/nms/corba/servant/NMSBroker/editTreeNode
			{
				String client_id = in.read_wstring();
				int tree_id = in.read_long();
				int node_id = in.read_long();
				String name = in.read_wstring();
				boolean $result = false;
				$result = this.editTreeNode(client_id, tree_id, node_id, name);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, tree_id, node_id, role_ids
			case 39: {
				// Role ids arrive as one wide string, not an integer sequence, and are passed
				// through as a single value.
				String clientid = in.read_wstring();
				int tree_id = in.read_long();
				int node_id = in.read_long();
				String roleIds = in.read_wstring();
				boolean $result = false;
				$result = this.editTreeNodeRole(clientid, tree_id, node_id, roleIds);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// upgrader
			case 40: {
				NMSUpgrader upgrader = NMSUpgraderHelper.read(in);
				this.editUpgrader(upgrader);
				out = $rh.createReply();
				break;
			}
			case 41: // com/zaldatro/nms/corba/servant/NMSBroker/getAgents
			{
				// getAgents reads nothing from the request; the only reply content is the agent
				// sequence.
				NMSAgent $result[] = null;
				$result = this.getAgents();
				out = $rh.createReply();
				NMSAgentListHelper.write(out, $result);
				break;
			}
			case 42: // com/zaldatro/nms/corba/servant/NMSBroker/getAgentIdsByUsername
			{
				// Agent ids come back as strings, written by StringListHelper, even though other
				// operations take agent ids as ints.
				String username = in.read_wstring();
				String $result[] = null;
				$result = this.getAgentIdsByUsername(username);
				out = $rh.createReply();
				StringListHelper.write(out, $result);
				break;
			}
			// agent_id
			case 43: {
				int agentid = in.read_long();
				NMSAlarmEvent $result[] = null;
				$result = this.getAgentAlarmEvents(agentid);
				out = $rh.createReply();
				NMSAlarmEventListHelper.write(out, $result);
				break;
			}
			// agent_id
			case 44: {
				// getAgentMibProps answers with NMSEvent elements, while getAgentTemplateMibProps
				// in the next case answers with NMSMibProp elements.
				int agentid = in.read_long();
				NMSEvent $result[] = null;
				$result = this.getAgentMibProps(agentid);
				out = $rh.createReply();
				NMSEventListHelper.write(out, $result);
				break;
			}
			// agent_id
			case 45: {
				int agentid = in.read_long();
				NMSMibProp $result[] = null;
				$result = this.getAgentTemplateMibProps(agentid);
				out = $rh.createReply();
				NMSMibPropListHelper.write(out, $result);
				break;
			}
			// client_id
			case 46: {
				String clientid = in.read_wstring();
				NMSClientEvent $result[] = null;
				$result = this.getClientEvent(clientid);
				out = $rh.createReply();
				NMSClientEventListHelper.write(out, $result);
				break;
			}
			// agentid rack slot side
			case 47: {
				// A device alarm request names an agent and a rack, slot and side, four ints in
				// that order; the default-alarm case that follows reads the same four.
				int agentid = in.read_long();
				int rack = in.read_long();
				int slot = in.read_long();
				int side = in.read_long();
				NMSDeviceAlarm $result[] = null;
				$result = this.getDeviceAlarms(agentid, rack, slot, side);
				out = $rh.createReply();
				NMSDeviceAlarmListHelper.write(out, $result);
				break;
			}
			// agentid rack slot side
			case 48: {
				int agentid = in.read_long();
				int rack = in.read_long();
				int slot = in.read_long();
				int side = in.read_long();
				NMSDeviceAlarm $result[] = null;
				$result = this.getDeviceDefaultAlarms(agentid, rack, slot, side);
				out = $rh.createReply();
				NMSDeviceAlarmListHelper.write(out, $result);
				break;
			}
			// client_id, name
			case 49: {
				// A single NMSImage struct is returned, written by NMSImageHelper.
				String clientid = in.read_wstring();
				String name = in.read_wstring();
				NMSImage $result = null;
				$result = this.getImage(clientid, name);
				out = $rh.createReply();
				NMSImageHelper.write(out, $result);
				break;
			}
			// client_id
			case 50: {
				// getImageInfos returns the same element type as getImage, but as a sequence.
				String clientid = in.read_wstring();
				NMSImage $result[] = null;
				$result = this.getImageInfos(clientid);
				out = $rh.createReply();
				NMSImageListHelper.write(out, $result);
				break;
			}
			case 51: // com/zaldatro/nms/corba/servant/NMSBroker/getPmConfig
			{
				NMSPmConfig $result = null;
				$result = this.getPmConfig();
				out = $rh.createReply();
				NMSPmConfigHelper.write(out, $result);
				break;
			}
			// agent_id, period, page, rack, slot, side, model_id, parameter, if_indexes
			case 52: {
				// Eight ints come first and the interface index sequence last; reads consume
				// fields strictly left to right, so the stub must write agent, period, page, rack,
				// slot, side, model and parameter before the index list.
				int agentid = in.read_long();
				int period = in.read_long();
				int page = in.read_long();
				int rack = in.read_long();
				int slot = in.read_long();
				int side = in.read_long();
				int modelid = in.read_long();
				int parameter = in.read_long();
				int ifIndex[] = IntegerListHelper.read(in);
				NMSPmPeriod $result = null;
				$result = this.getPmPeriod(agentid, period, page, rack, slot, side, modelid, parameter, ifIndex);
				out = $rh.createReply();
				NMSPmPeriodHelper.write(out, $result);
				break;
			}
			case 53: // com/zaldatro/nms/corba/servant/NMSBroker/getTimeSyncConfig
			{
				NMSTimeSyncer $result = null;
				$result = this.getTimeSyncConfig();
				out = $rh.createReply();
				NMSTimeSyncerHelper.write(out, $result);
				break;
			}
			// agent_id, period
			case 54: {
				// getDevicePmPeriod takes only the agent and period, yet returns the same
				// NMSPmPeriod struct as getPmPeriod.
				int agentid = in.read_long();
				int period = in.read_long();
				NMSPmPeriod $result = null;
				$result = this.getDevicePmPeriod(agentid, period);
				out = $rh.createReply();
				NMSPmPeriodHelper.write(out, $result);
				break;
			}
			// template_id, side
			case 55: {
				// Template alarm lookups take a template id and a side; the default-template case
				// below reads the same two ints.
				int templateid = in.read_long();
				int side = in.read_long();
				NMSTemplateAlarm $result[] = null;
				$result = this.getTemplateAlarms(templateid, side);
				out = $rh.createReply();
				NMSTemplateAlarmListHelper.write(out, $result);
				break;
			}
			// template_id, side
			case 56: {
				int templateid = in.read_long();
				int side = in.read_long();
				NMSTemplateAlarm $result[] = null;
				$result = this.getTemplateDefaultAlarms(templateid, side);
				out = $rh.createReply();
				NMSTemplateAlarmListHelper.write(out, $result);
				break;
			}
			case 57: // com/zaldatro/nms/corba/servant/NMSBroker/getTimeSyncer
			{
				// getTimeSyncer takes one string argument, while getTimeSyncConfig before it takes
				// none; both answer with an NMSTimeSyncer.
				String name = in.read_wstring();
				NMSTimeSyncer $result = null;
				$result = this.getTimeSyncer(name);
				out = $rh.createReply();
				NMSTimeSyncerHelper.write(out, $result);
				break;
			}
			// client_id, tree_id
			case 58: {
				String client_id = in.read_wstring();
				int tree_id = in.read_long();
				NMSTopology $result = null;
				$result = this.getTopology(client_id, tree_id);
				out = $rh.createReply();
				NMSTopologyHelper.write(out, $result);
				break;
			}
			// client_id, tree_id, node_id
			case 59: {
				String client_id = in.read_wstring();
				int tree_id = in.read_long();
				int node_id = in.read_long();
				NMSTopologyLocation $result = null;
				$result = this.getTopologyLocation(client_id, tree_id, node_id);
				out = $rh.createReply();
				NMSTopologyLocationHelper.write(out, $result);
				break;
			}
			// tree_id, username
			case 60: {
				// Unlike most tree operations, the tree id comes first here and a username stands
				// where a client id would be.
				int treeid = in.read_long();
				String username = in.read_wstring();
				NMSTreeLink $result[] = null;
				$result = this.getTreeLinks(treeid, username);
				out = $rh.createReply();
				NMSTreeLinkListHelper.write(out, $result);
				break;
			}
			// tree_id, username
			case 61: {
				int treeid = in.read_long();
				String username = in.read_wstring();
				NMSNodeItem $result[] = null;
				$result = this.getTreeNodes(treeid, username);
				out = $rh.createReply();
				NMSNodeItemListHelper.write(out, $result);
				break;
			}
			case 62: // com/zaldatro/nms/corba/servant/NMSBroker/getUpgrader
			{
				NMSUpgrader $result = null;
				$result = this.getUpgrader();
				out = $rh.createReply();
				NMSUpgraderHelper.write(out, $result);
				break;
			}
			case 63: // com/zaldatro/nms/corba/servant/NMSBroker/getUpgrades
			{
				// getUpgrades has two IDL out parameters, so the skeleton creates IntHolder
				// objects whose value starts at 0, lets the implementation fill them and then
				// marshals them. The reply holds the upgrade sequence first, then status, then
				// type, and the stub must read them in that order; a holder the implementation
				// leaves untouched is sent as 0.
				org.omg.CORBA.IntHolder status = new org.omg.CORBA.IntHolder();
				org.omg.CORBA.IntHolder type = new org.omg.CORBA.IntHolder();
				NMSUpgrade $result[] = null;
				$result = this.getUpgrades(status, type);
				out = $rh.createReply();
				NMSUpgradeListHelper.write(out, $result);
				out.write_long(status.value);
				out.write_long(type.value);
				break;
			}
			// root_id, username
			case 64: {
				// The root id is read before the username and both go to isTreeCreator in that
				// order.
				int root_id = in.read_long();
				String username = in.read_wstring();
				boolean $result = false;
				$result = this.isTreeCreator(root_id, username);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// username, password, id, host, is_last, worker
			case 65: {
				// login reads four wide strings, a boolean and a worker struct in that order; the
				// password is the second string and is passed straight to login with the rest.
				String username = in.read_wstring();
				String password = in.read_wstring();
				String id = in.read_wstring();
				String host = in.read_wstring();
				boolean islast = in.read_boolean();
				NMSWorker worker = NMSWorkerHelper.read(in);
				NMSMessage $result = null;
				$result = this.login(username, password, id, host, islast, worker);
				out = $rh.createReply();
				NMSMessageHelper.write(out, $result);
				break;
			}
			// client_id, action_id
			case 66: {
				// logout returns void, so its reply is empty.
				String clientid = in.read_wstring();
				int actionid = in.read_long();
				this.logout(clientid, actionid);
				out = $rh.createReply();
				break;
			}
			// client_id
			case 67: {
				String clientid = in.read_wstring();
				boolean $result = false;
				$result = this.ping(clientid);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// client_id, agent_id, removeProperties
			case 68: {
				// Mirror of the addAgentView case: the same three arguments in the same order,
				// forwarded to removeAgentView.
				String clientid = in.read_wstring();
				int agentid = in.read_long();
				NMSMibProp removeProperties[] = NMSMibPropListHelper.read(in);
				this.removeAgentView(clientid, agentid, removeProperties);
				out = $rh.createReply();
				break;
			}
			case 69: // com/zaldatro/nms/corba/servant/NMSBroker/resetServer
			{
				// resetServer takes no arguments; because the reply is created only after it
				// returns, the client is not answered until the call finishes.
				this.resetServer();
				out = $rh.createReply();
				break;
			}
			// restore
			case 70: {
				NMSParamManageRestore restore = NMSParamManageRestoreHelper.read(in);
				NMSMessage $result = null;
				$result = this.restoreParam(restore);
				out = $rh.createReply();
				NMSMessageHelper.write(out, $result);
				break;
			}
			// save
			case 71: {
				NMSParamManageSave save = NMSParamManageSaveHelper.read(in);
				NMSMessage $result = null;
				$result = this.saveParam(save);
				out = $rh.createReply();
				NMSMessageHelper.write(out, $result);
				break;
			}
			// tree_id, node_id, username
			case 72: {
				// selectNodes and selectNodeLinks read the same three fields but return node items
				// and tree links respectively.
				int treeid = in.read_long();
				int nodeid = in.read_long();
				String username = in.read_wstring();
				NMSNodeItem $result[] = null;
				$result = this.selectNodes(treeid, nodeid, username);
				out = $rh.createReply();
				NMSNodeItemListHelper.write(out, $result);
				break;
			}
			// tree_id, node_id, username
			case 73: {
				int treeid = in.read_long();
				int nodeid = in.read_long();
				String username = in.read_wstring();
				NMSTreeLink $result[] = null;
				$result = this.selectNodeLinks(treeid, nodeid, username);
				out = $rh.createReply();
				NMSTreeLinkListHelper.write(out, $result);
				break;
			}
			// pm_config, username
			case 74: {
				// The configuration struct is read before the username.
				NMSPmConfig config = NMSPmConfigHelper.read(in);
				String username = in.read_wstring();
				boolean $result = false;
				$result = this.setPmConfig(config, username);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// ntp_address
			case 75: {
				String ntp_address = in.read_wstring();
				boolean $result = false;
				$result = this.setTimeSyncNTPAddress(ntp_address);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// agents_id type
			case 76: {
				// The agent id sequence is read first, then a single type int.
				int agents_id[] = IntegerListHelper.read(in);
				int type = in.read_long();
				boolean $result = false;
				$result = this.setTimeSyncAgent(agents_id, type);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}
			// username
			case 77: {
				// syncTimeAction returns nothing; only the username travels.
				String username = in.read_wstring();
				this.syncTimeAction(username);
				out = $rh.createReply();
				break;
			}
			// agent_id, mib_props, username
			case 78: {
				// The agent id is an int here, followed by the property sequence and the username;
				// the method returns void.
				int agentid = in.read_long();
				NMSMibProp mibprops[] = NMSMibPropListHelper.read(in);
				String username = in.read_wstring();
				this.updateAgentConfig(agentid, mibprops, username);
				out = $rh.createReply();
				break;
			}
			// upg
			case 79: {
				NMSWebUpgrade upg = NMSWebUpgradeHelper.read(in);
				NMSMessage $result = null;
				$result = this.webUpgrade(upg);
				out = $rh.createReply();
				NMSMessageHelper.write(out, $result);
				break;
			}
			// worker_name, name, ppp, prm
			case 80: {
				// ppp and prm are two ints passed straight to createBatch; the int it returns is
				// written back with write_long.
				String worker_name = in.read_wstring();
				String name = in.read_wstring();
				int ppp = in.read_long();
				int prm = in.read_long();
				int $result = (int) 0;
				$result = this.createBatch(worker_name, name, ppp, prm);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}
			// worker_name, batch_id, agent_id, prop, row, val
			case 81: {
				String worker_name = in.read_wstring();
				int batchid = in.read_long();
				// agentid is read as a wide string here, unlike the integer agent ids of most
				// other cases, so the client must send it as a string; prop, row and val are
				// strings as well.
				String agentid = in.read_wstring();
				String prop = in.read_wstring();
				String row = in.read_wstring();
				String val = in.read_wstring();
				int $result = (int) 0;
				$result = this.insertToBatch(worker_name, batchid, agentid, prop, row, val);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}
			// worker_name Batch_ID
			case 82: {
				// getBatch and getBatchResult read the same two arguments and both return a single
				// NMSBatch.
				String worker_name = in.read_wstring();
				int batch_id = in.read_long();
				NMSBatch $result = null;
				$result = this.getBatch(worker_name, batch_id);
				out = $rh.createReply();
				NMSBatchHelper.write(out, $result);
				break;
			}
			// worker_name batch_id
			case 83: {
				String worker_name = in.read_wstring();
				int batchid = in.read_long();
				NMSBatch $result = null;
				$result = this.getBatchResult(worker_name, batchid);
				out = $rh.createReply();
				NMSBatchHelper.write(out, $result);
				break;
			}
			// worker_name
			case 84: {
				// All batches for a worker come back as one NMSBatch sequence.
				String worker_name = in.read_wstring();
				NMSBatch $result[] = null;
				$result = this.getBatches(worker_name);
				out = $rh.createReply();
				NMSBatchListHelper.write(out, $result);
				break;
			}
			// worker_name batch_id
			case 85: {
				// executeBatch takes the worker and batch id and its int result goes back with
				// write_long.
				String worker_name = in.read_wstring();
				int batchid = in.read_long();
				int $result = (int) 0;
				$result = this.executeBatch(worker_name, batchid);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}
			// tree_id node_id object
			case 86: {
				// putObject takes an opaque byte sequence keyed by tree and node ids; the bytes
				// are passed on without interpretation here.
				int tree_id = in.read_long();
				int node_id = in.read_long();
				byte obj[] = ByteListHelper.read(in);
				int $result = (int) 0;
				$result = this.putObject(tree_id, node_id, obj);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}
			// tree_id node_id
			case 87: {
				int tree_id = in.read_long();
				int node_id = in.read_long();
				byte $result[] = null;
				// getObject returns a byte sequence keyed the same way, written as the reply body
				// by ByteListHelper.
				$result = this.getObject(tree_id, node_id);
				out = $rh.createReply();
				ByteListHelper.write(out, $result);
				break;
			}
			// tree_id node_id
			case 88: {
				int tree_id = in.read_long();
				int node_id = in.read_long();
				int $result = (int) 0;
				$result = this.clrObject(tree_id, node_id);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}
			case 89: // com/zaldatro/nms/corba/servant/NMSBroker/createTemplate
			{
				// createTemplate reads the same four fields as createBatch and also returns an
				// int.
				String worker_name = in.read_wstring();
				String name = in.read_wstring();
				int ppp = in.read_long();
				int prm = in.read_long();
				int $result = (int) 0;
				$result = this.createTemplate(worker_name, name, ppp, prm);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}
			case 90: // com/zaldatro/nms/corba/servant/NMSBroker/removeTemplate
			{
				String worker_name = in.read_wstring();
				int template_id = in.read_long();
				int $result = (int) 0;
				$result = this.removeTemplate(worker_name, template_id);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}
			case 91: // com/zaldatro/nms/corba/servant/NMSBroker/insertToTemplate
			{
				String worker_name = in.read_wstring();
				// Same six-field layout as insertToBatch, with agentid again read as a wide
				// string.
				int id = in.read_long();
				String agentid = in.read_wstring();
				String prop = in.read_wstring();
				String row = in.read_wstring();
				String val = in.read_wstring();

				int $result = (int) 0;
				$result = this.insertToTemplate(worker_name, id, agentid, prop, row, val);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}
			case 92: // com/zaldatro/nms/corba/servant/NMSBroker/removeFromTemplate
			{
				String worker_name = in.read_wstring();
				int id = in.read_long();

				int $result = (int) 0;
				$result = this.removeFromTemplate(worker_name, id);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}
			case 93: // com/zaldatro/nms/corba/servant/NMSBroker/getTemplate
			{
				String worker_name = in.read_wstring();
				int template_id = in.read_long();
				NMSBatch $result = null;
				// Templates are returned as NMSBatch structs, the same type the batch operations
				// return.
				$result = this.getTemplate(worker_name, template_id);
				out = $rh.createReply();
				NMSBatchHelper.write(out, $result);
				break;
			}
			case 94: // com/zaldatro/nms/corba/servant/NMSBroker/getTemplates
			{
				String worker_name = in.read_wstring();
				NMSBatch $result[] = null;
				$result = this.getTemplates(worker_name);
				out = $rh.createReply();
				NMSBatchListHelper.write(out, $result);
				break;
			}

			// Reached only when the table holds an index with no matching case; with indices 0 to
			// 94 all handled, it catches a table entry added without its case.
			default:
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}

		// For void operations out is an empty reply; for the rest it already holds the marshalled
		// result and any out parameters.
		return out;
	} // _invoke

	// Type-specific CORBA::Object operations
	private static String[] __ids = { "IDL:com/zaldatro/nms/corba/servant/NMSBroker:1.0" };

	/**
	 * Returns a copy of the repository ID array, so callers cannot change the shared static array.
	 */
	@Override
	public String[] _ids() {
		return (String[]) __ids.clone();
	}

} // class _NMSBrokerImplBase
