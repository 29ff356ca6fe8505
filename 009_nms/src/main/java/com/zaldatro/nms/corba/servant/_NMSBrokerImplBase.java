/*
 * Dispatches incoming CORBA requests for the NMSBroker interface to abstract methods that a
 * concrete subclass implements. The ORB calls _invoke with an operation name, and the static
 * _methods table turns that name into an integer index. The switch on that index then reads the
 * arguments from the request stream in the order the client wrote them, calls the matching method,
 * asks the response handler for a reply stream, and writes the return value and any out parameters
 * into it. The table is filled once when the class loads and is only read after that, so every
 * instance shares it. _ids reports the single repository ID this servant answers to.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.CompletionStatus;

/**
 * Left abstract so the NMSBroker operations can be supplied by a subclass. ObjectImpl provides the
 * object-reference behaviour, and InvokeHandler is the hook through which the ORB hands each
 * request to _invoke.
 */
public abstract class _NMSBrokerImplBase extends org.omg.CORBA.portable.ObjectImpl
	implements NMSBroker, org.omg.CORBA.portable.InvokeHandler
{

	/**
	 * Maps each operation name a client can send to the case label that handles it in _invoke.
	 * Lookup is an exact string match, case included, so a key must be spelled exactly as the
	 * client sends the operation name. Each index must be unique and must have its own case.
	 * Nothing writes to the table after the static block, and Hashtable synchronizes its reads, so
	 * concurrent requests all read the same fixed contents.
	 */
	private static java.util.Hashtable _methods = new java.util.Hashtable();
	/**
	 * Runs once at class load, before any request can be dispatched. To add an operation, put its
	 * name here with the next free index (94 after getTemplates) and add a case with that number
	 * in _invoke. An entry with no case falls to the default branch and throws BAD_OPERATION, just
	 * like an unknown name.
	 */
	static
	{
		_methods.put("addImage", new Integer(0));
		_methods.put("addMessage", new Integer(1));
		_methods.put("addOIDMonitoredList", new Integer(2));
		_methods.put("addTopologyDeviceLink", new Integer(3));
		_methods.put("addTopologyEquip", new Integer(4));
		_methods.put("addTopologyEquipLink", new Integer(5));
		_methods.put("addTree", new Integer(6));
		_methods.put("addTreeNode", new Integer(7));
		_methods.put("addTreeNodeFromProduct", new Integer(8));
		_methods.put("addUserActionLog", new Integer(9));
		_methods.put("addView", new Integer(10));
		_methods.put("dbExecute", new Integer(11));
		_methods.put("dbQuery", new Integer(12));
		_methods.put("dbQueryRowCount", new Integer(13));
		_methods.put("dbTableRowCount", new Integer(14));
		_methods.put("deleteImage", new Integer(15));
		_methods.put("deleteInventoryList", new Integer(16));
		_methods.put("deleteOIDMonitoredList", new Integer(17));
		_methods.put("deleteTopologyDeviceLink", new Integer(18));
		_methods.put("deleteTopologyEquip", new Integer(19));
		_methods.put("deleteTopologyEquipLink", new Integer(20));
		_methods.put("deleteTree", new Integer(21));
		_methods.put("deleteTreeNode", new Integer(22));
		_methods.put("deleteView", new Integer(23));
		_methods.put("moveTreeNode", new Integer(24));
		_methods.put("editAlias", new Integer(25));
		_methods.put("editAlarmLog", new Integer(26));
		_methods.put("editDeviceAlarms", new Integer(27));
		_methods.put("editTemplateAlarms", new Integer(28));
		_methods.put("globalEditAlarms", new Integer(29));
		_methods.put("editInventoryList", new Integer(30));
		_methods.put("editOIDMonitoredList", new Integer(31));
		_methods.put("editTimeSyncer", new Integer(32));
		_methods.put("editTopology", new Integer(33));
		_methods.put("editTopologyDevice", new Integer(34));
		_methods.put("editTopologyEquip", new Integer(35));
		_methods.put("editTopologyLocation", new Integer(36));
		_methods.put("editTrapLog", new Integer(37));
		_methods.put("editTreeNode", new Integer(38));
		_methods.put("editTreeNodeRole", new Integer(39));
		_methods.put("editUpgrader", new Integer(40));
		_methods.put("getAgents", new Integer(41));
		_methods.put("getAgentIdsByUsername", new Integer(42));
		_methods.put("getAgentAlarmEvents", new Integer(43));
		_methods.put("getAgentMibProps", new Integer(44));
		_methods.put("getClientEvent", new Integer(45));
		_methods.put("getDeviceAlarms", new Integer(46));
		_methods.put("getDeviceDefaultAlarms", new Integer(47));
		_methods.put("getDevicePmPeriod", new Integer(48));
		_methods.put("getImage", new Integer(49));
		_methods.put("getImageInfos", new Integer(50));
		_methods.put("getMibTemplates", new Integer(51));
		_methods.put("getPmConfig", new Integer(52));
		_methods.put("getPmPeriod", new Integer(53));
		_methods.put("getTimeSyncConfig", new Integer(54));
		_methods.put("getTemplateAlarms", new Integer(55));
		_methods.put("getTemplateDefaultAlarms", new Integer(56));
		_methods.put("getTimeSyncer", new Integer(57));
		_methods.put("getTopology", new Integer(58));
		_methods.put("getTopologyLocation", new Integer(59));
		_methods.put("getTreeLinks", new Integer(60));
		_methods.put("getTreeNodes", new Integer(61));
		_methods.put("getUpgrader", new Integer(62));
		_methods.put("getUpgrades", new Integer(63));
		_methods.put("getUserTree", new Integer(64));
		_methods.put("isTreeCreator", new Integer(65));
		_methods.put("login", new Integer(66));
		_methods.put("logout", new Integer(67));
		_methods.put("ping", new Integer(68));
		_methods.put("resetServer", new Integer(69));
		_methods.put("selectNodes", new Integer(70));
		_methods.put("selectNodeLinks", new Integer(71));
		_methods.put("setPmConfig", new Integer(72));
		_methods.put("setTimeSyncNTPAddress", new Integer(73));
		_methods.put("setTimeSyncAgent", new Integer(74));
		_methods.put("setUserTree", new Integer(75));
		_methods.put("syncTimeAction", new Integer(76));
		_methods.put("updateAgentConfig", new Integer(77));
		_methods.put("webRequest", new Integer(78));
		
		// Indices 79 to 84 cover the batch operations. Their case labels below carry only the
		// short operation name, unlike the full interface path on earlier labels.
		_methods.put("createBatch", new Integer(79));
		_methods.put("insertToBatch", new Integer(80));
		_methods.put("getBatch", new Integer(81));
		_methods.put("getBatchResult", new Integer(82));
		_methods.put("getBatches", new Integer(83));
		_methods.put("executeBatch", new Integer(84));
		
		// Indices 85 to 87 cover putObject, getObject and clrObject, and each is addressed by a
		// tree id and a node id.
		_methods.put("putObject", new Integer(85));
		_methods.put("getObject", new Integer(86));
		_methods.put("clrObject", new Integer(87));
		
		// Indices 88 to 93 cover the template operations. Their argument layouts mirror the batch
		// operations, and their fetches also reply with NMSBatch values.
		_methods.put("createTemplate", new Integer(88));
		_methods.put("removeTemplate", new Integer(89));
		_methods.put("insertToTemplate", new Integer(90));
		_methods.put("removeFromTemplate", new Integer(91));
		_methods.put("getTemplate", new Integer(92));
		_methods.put("getTemplates", new Integer(93));
	}

	/**
	 * Called by the ORB once per request. $method is the operation name, in holds the marshalled
	 * arguments, and $rh creates the reply stream. The method returns that stream with the results
	 * already written, and the ORB sends it back to the caller. An exception thrown by a servant
	 * method is not caught here, so it leaves _invoke before any reply is created.
	 */
	public org.omg.CORBA.portable.OutputStream _invoke(String $method,
			org.omg.CORBA.portable.InputStream in,
			org.omg.CORBA.portable.ResponseHandler $rh)
	{
		// Stays null only on paths that throw; every case assigns it from $rh.createReply() before
		// its break.
		org.omg.CORBA.portable.OutputStream out = null;
		// Worked example: the name "ping" yields 68, which selects the case that reads one wstring
		// and writes one boolean back.
		java.lang.Integer __method = (java.lang.Integer) _methods
				.get($method);
		// A name that is not in the table throws here, before any argument is read or any servant
		// method runs. The exception carries minor code 0 and COMPLETED_MAYBE.
		if (__method == null)
			throw new org.omg.CORBA.BAD_OPERATION(0,
					CompletionStatus.COMPLETED_MAYBE);

		// Every case keeps the same order: read each argument from in, call the servant method,
		// call createReply, then write the result. The arguments must be read in exactly the order
		// and with exactly the types the client wrote, because the stream carries no field names.
		// Swapping two read_long calls would not fail; it would silently pass nodeId where treeId
		// is expected.
		switch (__method.intValue())
		{
			case 0: // com/zaldatro/nms/corba/servant/NMSBroker/addImage
			{
				// An IDL wstring arrives as a Java String and an IDL long as a 32-bit int. size is
				// read as a separate long just before the byte sequence, so the client must send
				// it in that position.
				String clientId = in.read_wstring();
				String name = in.read_wstring();
				int size = in.read_long();
				byte image[] = ByteListHelper.read(in);
				boolean $result = false;
				$result = addImage(clientId, name, size, image);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 1: // com/zaldatro/nms/corba/servant/NMSBroker/addMessage
			{
				// Takes a single NMSMessage struct and returns nothing. The empty reply still
				// tells the client that the call finished.
				NMSMessage message = NMSMessageHelper.read(in);
				addMessage(message);
				out = $rh.createReply();
				break;
			}

			case 2: // com/zaldatro/nms/corba/servant/NMSBroker/addOIDMonitoredList
			{
				// Reads eight values: client id, profile id, profile name, interval, agent id,
				// then three strings. Case 31 uses the same sequence after one extra leading id,
				// so a change to one layout usually needs the same change in the other.
				String clientId = in.read_wstring();
			    int profile_id = in.read_long();
			    String profile_name = in.read_wstring();
			    int interval = in.read_long();
			    int agent_id = in.read_long();
			    String oidNum = in.read_wstring();
			    String oidName = in.read_wstring();
			    String remark = in.read_wstring();
				boolean $result = false;
				$result = addOIDMonitoredList(clientId, profile_id, profile_name, interval, agent_id, oidNum, oidName, remark);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 3: // com/zaldatro/nms/corba/servant/NMSBroker/addTopologyDeviceLink
			{
				// Two endpoints are sent as a node id plus an interface string each, with the tree
				// id placed before both.
				String clientId = in.read_wstring();
				int treeId = in.read_long();
				int nodeId1 = in.read_long();
				String interface1 = in.read_wstring();
				int nodeId2 = in.read_long();
				String interface2 = in.read_wstring();
				boolean $result = false;
				$result = addTopologyDeviceLink(clientId, treeId, nodeId1, interface1, nodeId2, interface2);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 4: // com/zaldatro/nms/corba/servant/NMSBroker/addTopologyEquip
			{
				// The two coordinates come last, x before y, after the equipment name and node id.
				String clientId = in.read_wstring();
				int treeId = in.read_long();
				String name = in.read_wstring();
				int nodeId = in.read_long();
				int locationX = in.read_long();
				int locationY = in.read_long();
				boolean $result = false;
				$result = addTopologyEquip(clientId, treeId, name, nodeId, locationX, locationY);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 5: // com/zaldatro/nms/corba/servant/NMSBroker/addTopologyEquipLink
			{
				String clientId = in.read_wstring();
				int treeId = in.read_long();
				int nodeId1 = in.read_long();
				String interface1 = in.read_wstring();
				int nodeId2 = in.read_long();
				// Same wire layout as case 3, except that the final string names the equipment
				// instead of a second interface.
				String equipName = in.read_wstring();
				boolean $result = false;
				$result = addTopologyEquipLink(clientId, treeId, nodeId1, interface1, nodeId2, equipName);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 6: // com/zaldatro/nms/corba/servant/NMSBroker/addTree
			{
				// Leads with a worker name where most operations lead with a client id. type is a
				// plain long passed through unchanged.
				String workerName = in.read_wstring();
				String name = in.read_wstring();
				int type = in.read_long();
				boolean $result = false;
				$result = addTree(workerName, name, type);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 7: // com/zaldatro/nms/corba/servant/NMSBroker/addTreeNode
			{
				// parentId is read before the new node's name.
				String clientId = in.read_wstring();
				int treeId = in.read_long();
				int parentId = in.read_long();
				String name = in.read_wstring();
				boolean $result = false;
				$result = addTreeNode(clientId, treeId, parentId, name);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 8: // com/zaldatro/nms/corba/servant/NMSBroker/addTreeNodeFromProduct
			{
				// Reads four ids after the client id: the target tree and node first, then the
				// product tree and node.
				String clientId = in.read_wstring();
				int treeId = in.read_long();
				int nodeId = in.read_long();
				int productTreeId = in.read_long();
				int productNodeId = in.read_long();
				boolean $result = false;
				$result = addTreeNodeFromProduct(clientId, treeId, nodeId, productTreeId, productNodeId);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 9: // com/zaldatro/nms/corba/servant/NMSBroker/addUserActionLog
			{
				// Identifies the caller by username, followed by an action id and a free-text
				// content string.
				String username = in.read_wstring();
				int actionId = in.read_long();
				String content = in.read_wstring();
				boolean $result = false;
				$result = addUserActionLog(username, actionId, content);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 10: // com/zaldatro/nms/corba/servant/NMSBroker/addView
			{
				// oids is read as a string sequence with StringListHelper. addView returns
				// nothing, so no result is written.
				String clientId = in.read_wstring();
				int agentId = in.read_long();
				String oids[] = StringListHelper.read(in);
				addView(clientId, agentId, oids);
				out = $rh.createReply();
				break;
			}

			case 11: // com/zaldatro/nms/corba/servant/NMSBroker/dbExecute
			{
				// The query string is the only argument, and the reply carries only dbExecute's
				// boolean outcome.
				String query = in.read_wstring();
				boolean $result = false;
				$result = dbExecute(query);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 12: // com/zaldatro/nms/corba/servant/NMSBroker/dbQuery
			{
				// The result is a two-dimensional string array, written as a nested sequence by
				// String2ListHelper.
				String query = in.read_wstring();
				String $result[][] = null;
				$result = dbQuery(query);
				out = $rh.createReply();
				String2ListHelper.write(out, $result);
				break;
			}

			case 13: // com/zaldatro/nms/corba/servant/NMSBroker/dbQueryRowCount
			{
				// Both row-count operations reply with a single long: this one from a query
				// string, the next from a table name.
				String query = in.read_wstring();
				int $result = 0;
				$result = dbQueryRowCount(query);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}

			case 14: // com/zaldatro/nms/corba/servant/NMSBroker/dbTableRowCount
			{
				String tableName = in.read_wstring();
				int $result = 0;
				$result = dbTableRowCount(tableName);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}

			case 15: // com/zaldatro/nms/corba/servant/NMSBroker/deleteImage
			{
				// Images are addressed by client id and name, the same pair that getImage in case
				// 49 uses.
				String clientId = in.read_wstring();
				String name = in.read_wstring();
				boolean $result = false;
				$result = deleteImage(clientId, name);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 16: // com/zaldatro/nms/corba/servant/NMSBroker/deleteInventoryList
			{
				// The inventory entry is identified by id and location together; case 30 edits it
				// using the same pair followed by more strings.
				String clientId = in.read_wstring();
				int id = in.read_long();
				String location = in.read_wstring();
				boolean $result = false;
				$result = deleteInventoryList(clientId, id, location);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 17: // com/zaldatro/nms/corba/servant/NMSBroker/deleteOIDMonitoredList
			{
				String clientId = in.read_wstring();
			    // Deletion takes both the row id and profile_id, in that order.
			    int id = in.read_long();
			    int profile_id = in.read_long();
				boolean $result = false;
				$result = deleteOIDMonitoredList(clientId, id, profile_id);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 18: // com/zaldatro/nms/corba/servant/NMSBroker/deleteTopologyDeviceLink
			{
				// Device-link and equip-link deletions share one layout: tree id, then one node id
				// and its interface. Only the first endpoint is sent.
				String clientId = in.read_wstring();
				int treeId = in.read_long();
				int nodeId1 = in.read_long();
				String interface1 = in.read_wstring();
				boolean $result = false;
				$result = deleteTopologyDeviceLink(clientId, treeId, nodeId1, interface1);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 19: // com/zaldatro/nms/corba/servant/NMSBroker/deleteTopologyEquip
			{
				// Here the node id comes before the equipment name, which is the reverse of
				// addTopologyEquip in case 4.
				String clientId = in.read_wstring();
				int treeId = in.read_long();
				int nodeId = in.read_long();
				String name = in.read_wstring();
				boolean $result = false;
				$result = deleteTopologyEquip(clientId, treeId, nodeId, name);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 20: // com/zaldatro/nms/corba/servant/NMSBroker/deleteTopologyEquipLink
			{
				String clientId = in.read_wstring();
				int treeId = in.read_long();
				int nodeId1 = in.read_long();
				String interface1 = in.read_wstring();
				boolean $result = false;
				$result = deleteTopologyEquipLink(clientId, treeId, nodeId1, interface1);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 21: // com/zaldatro/nms/corba/servant/NMSBroker/deleteTree
			{
				// Only the client id and tree id are needed; the boolean reply reports the
				// outcome.
				String clientId = in.read_wstring();
				int treeId = in.read_long();
				boolean $result = false;
				$result = deleteTree(clientId, treeId);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 22: // com/zaldatro/nms/corba/servant/NMSBroker/deleteTreeNode
			{
				// Sends the parent id and the selected node id, both after the tree id.
				String clientId = in.read_wstring();
				int treeId = in.read_long();
				int parentId = in.read_long();
				int selectedNodeId = in.read_long();
				boolean $result = false;
				$result = deleteTreeNode(clientId, treeId, parentId, selectedNodeId);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 23: // com/zaldatro/nms/corba/servant/NMSBroker/deleteView
			{
				// Returns nothing; the empty reply only confirms that the call ran.
				String clientId = in.read_wstring();
				deleteView(clientId);
				out = $rh.createReply();
				break;
			}

			case 24: // com/zaldatro/nms/corba/servant/NMSBroker/moveTreeNode
			{
				// Takes a single replaceNodeId, with no separate source or target id.
				String clientId = in.read_wstring();
				int treeId = in.read_long();
				int replaceNodeId = in.read_long();
				boolean $result = false;
				$result = moveTreeNode(clientId, treeId, replaceNodeId);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 25: // com/zaldatro/nms/corba/servant/NMSBroker/editAlias
			{
				String clientId = in.read_wstring();
				int treeId = in.read_long();
				int agentId = in.read_long();
				// alias is read as a string array nested three levels deep, after the tree and
				// agent ids.
				String alias[][][] = String3ListHelper.read(in);
				boolean $result = false;
				$result = editAlias(clientId, treeId, agentId, alias);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 26: // com/zaldatro/nms/corba/servant/NMSBroker/editAlarmLog
			{
				String clientId = in.read_wstring();
				int alarmDbId = in.read_long();
				// isAck is an IDL boolean read after the alarm's database id. Case 37 uses the
				// same layout for trap records.
				boolean isAck = in.read_boolean();
				boolean $result = false;
				$result = editAlarmLog(clientId, alarmDbId, isAck);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 27: // com/zaldatro/nms/corba/servant/NMSBroker/editDeviceAlarms
			{
				// The alarm sequence comes first and the username last, the reverse of operations
				// that lead with an identifier.
				NMSDeviceAlarm alarms[] = NMSDeviceAlarmListHelper.read(in);
				String username = in.read_wstring();
				boolean $result = false;
				$result = editDeviceAlarms(alarms, username);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 28: // com/zaldatro/nms/corba/servant/NMSBroker/editTemplateAlarms
			{
				NMSTemplateAlarm alarms[] = NMSTemplateAlarmListHelper.read(in);
				String username = in.read_wstring();
				boolean $result = false;
				$result = editTemplateAlarms(alarms, username);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 29: // com/zaldatro/nms/corba/servant/NMSBroker/globalEditAlarms
			{
				// Two sequences are read back to back, agent ids and then alarms, before the
				// trailing username.
				int agentDbId[] = IntegerListHelper.read(in);
				NMSDeviceAlarm alarms[] = NMSDeviceAlarmListHelper.read(in);
				String username = in.read_wstring();
				boolean $result = false;
				$result = globalEditAlarms(agentDbId, alarms, username);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 30: // com/zaldatro/nms/corba/servant/NMSBroker/editInventoryList
			{
				// After the id and location come four more strings: a user id and three remarks,
				// in that order.
				String clientId = in.read_wstring();
				int id = in.read_long();
				String location = in.read_wstring();
				String userId = in.read_wstring();
				String remark1 = in.read_wstring();
				String remark2 = in.read_wstring();
				String remark3 = in.read_wstring();
				boolean $result = false;
				$result = editInventoryList(clientId, id, location, userId, remark1, remark2, remark3);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 31: // com/zaldatro/nms/corba/servant/NMSBroker/editOIDMonitoredList
			{
				String clientId = in.read_wstring();
			    int id = in.read_long();
			    int profile_id = in.read_long();
			    String profile_name = in.read_wstring();
			    int interval = in.read_long();
			    int agent_id = in.read_long();
			    String oidNum = in.read_wstring();
			    String oidName = in.read_wstring();
			    String remark = in.read_wstring();
				boolean $result = false;
				$result = editOIDMonitoredList(clientId, id, profile_id, profile_name, interval, agent_id, oidNum, oidName, remark);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 32: // com/zaldatro/nms/corba/servant/NMSBroker/editTimeSyncer
			{
				// Takes one NMSTimeSyncer struct and replies with nothing.
				NMSTimeSyncer syncer = NMSTimeSyncerHelper.read(in);
				editTimeSyncer(syncer);
				out = $rh.createReply();
				break;
			}

			case 33: // com/zaldatro/nms/corba/servant/NMSBroker/editTopology
			{
				// Each editTopology* case reads a client id followed by one struct, and writes
				// back a boolean.
				String clientId = in.read_wstring();
				NMSTopology topology = NMSTopologyHelper.read(in);
				boolean $result = false;
				$result = editTopology(clientId, topology);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 34: // com/zaldatro/nms/corba/servant/NMSBroker/editTopologyDevice
			{
				String clientId = in.read_wstring();
				NMSTopologyDevice device = NMSTopologyDeviceHelper.read(in);
				boolean $result = false;
				$result = editTopologyDevice(clientId, device);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 35: // com/zaldatro/nms/corba/servant/NMSBroker/editTopologyEquip
			{
				String clientId = in.read_wstring();
				NMSTopologyEquip equip = NMSTopologyEquipHelper.read(in);
				boolean $result = false;
				$result = editTopologyEquip(clientId, equip);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 36: // com/zaldatro/nms/corba/servant/NMSBroker/editTopologyLocation
			{
				String clientId = in.read_wstring();
				NMSTopologyLocation location = NMSTopologyLocationHelper.read(in);
				boolean $result = false;
				$result = editTopologyLocation(clientId, location);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 37: // com/zaldatro/nms/corba/servant/NMSBroker/editTrapLog
			{
				String clientId = in.read_wstring();
				int trapDbId = in.read_long();
				boolean isAck = in.read_boolean();
				boolean $result = false;
				$result = editTrapLog(clientId, trapDbId, isAck);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 38: // com/zaldatro/nms/corba/servant/NMSBroker/editTreeNode
			{
				// Renaming a node sends the tree id and node id before the new name.
				String clientId = in.read_wstring();
				int treeId = in.read_long();
				int nodeId = in.read_long();
				String name = in.read_wstring();
				boolean $result = false;
				$result = editTreeNode(clientId, treeId, nodeId, name);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 39: // com/zaldatro/nms/corba/servant/NMSBroker/editTreeNodeRole
			{
				String clientId = in.read_wstring();
				int treeId = in.read_long();
				int nodeId = in.read_long();
				// roleIds travels as a single wstring rather than as a sequence.
				String roleIds = in.read_wstring();
				boolean $result = false;
				$result = editTreeNodeRole(clientId, treeId, nodeId, roleIds);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 40: // com/zaldatro/nms/corba/servant/NMSBroker/editUpgrader
			{
				// Takes one NMSUpgrader struct and replies with nothing, like case 32.
				NMSUpgrader upgrader = NMSUpgraderHelper.read(in);
				editUpgrader(upgrader);
				out = $rh.createReply();
				break;
			}

			case 41: // com/zaldatro/nms/corba/servant/NMSBroker/getAgents
			{
				// Takes no arguments, so the request stream is not read. The reply is a sequence
				// of NMSAgent values.
				NMSAgent $result[] = null;
				$result = getAgents();
				out = $rh.createReply();
				NMSAgentListHelper.write(out, $result);
				break;
			}

			case 42: // com/zaldatro/nms/corba/servant/NMSBroker/getAgentIdsByUsername
			{
				// The result is a string sequence, even though the values are agent ids.
				String name = in.read_wstring();
				String $result[] = null;
				$result = getAgentIdsByUsername(name);
				out = $rh.createReply();
				StringListHelper.write(out, $result);
				break;
			}

			case 43: // com/zaldatro/nms/corba/servant/NMSBroker/getAgentAlarmEvents
			{
				// Cases 43 and 44 each take one agent id, but they reply with different struct
				// sequences through different list helpers.
				int id = in.read_long();
				NMSAlarmEvent $result[] = null;
				$result = getAgentAlarmEvents(id);
				out = $rh.createReply();
				NMSAlarmEventListHelper.write(out, $result);
				break;
			}

			case 44: // com/zaldatro/nms/corba/servant/NMSBroker/getAgentMibProps
			{
				int id = in.read_long();
				NMSEvent $result[] = null;
				$result = getAgentMibProps(id);
				out = $rh.createReply();
				NMSEventListHelper.write(out, $result);
				break;
			}

			case 45: // com/zaldatro/nms/corba/servant/NMSBroker/getClientEvent
			{
				// Returns the NMSClientEvent sequence for one client id.
				String clientId = in.read_wstring();
				NMSClientEvent $result[] = null;
				$result = getClientEvent(clientId);
				out = $rh.createReply();
				NMSClientEventListHelper.write(out, $result);
				break;
			}

			case 46: // com/zaldatro/nms/corba/servant/NMSBroker/getDeviceAlarms
			{
				// Cases 46 and 47 share the layout of agent id, rack, slot and side, and both
				// reply with NMSDeviceAlarm sequences.
				int agentId = in.read_long();
				int rack = in.read_long();
				int slot = in.read_long();
				int side = in.read_long();
				NMSDeviceAlarm $result[] = null;
				$result = getDeviceAlarms(agentId, rack, slot, side);
				out = $rh.createReply();
				NMSDeviceAlarmListHelper.write(out, $result);
				break;
			}

			case 47: // com/zaldatro/nms/corba/servant/NMSBroker/getDeviceDefaultAlarms
			{
				int agentId = in.read_long();
				int rack = in.read_long();
				int slot = in.read_long();
				int side = in.read_long();
				NMSDeviceAlarm $result[] = null;
				$result = getDeviceDefaultAlarms(agentId, rack, slot, side);
				out = $rh.createReply();
				NMSDeviceAlarmListHelper.write(out, $result);
				break;
			}

			case 48: // com/zaldatro/nms/corba/servant/NMSBroker/getDevicePmPeriod
			{
				// Takes an agent database id and a period, and replies with a single NMSPmPeriod
				// struct.
				int agentDbId = in.read_long();
				int period = in.read_long();
				NMSPmPeriod $result = null;
				$result = getDevicePmPeriod(agentDbId, period);
				out = $rh.createReply();
				NMSPmPeriodHelper.write(out, $result);
				break;
			}

			case 49: // com/zaldatro/nms/corba/servant/NMSBroker/getImage
			{
				// Replies with one NMSImage, while case 50 replies with a sequence of them for the
				// same client id.
				String clientId = in.read_wstring();
				String name = in.read_wstring();
				NMSImage $result = null;
				$result = getImage(clientId, name);
				out = $rh.createReply();
				NMSImageHelper.write(out, $result);
				break;
			}

			case 50: // com/zaldatro/nms/corba/servant/NMSBroker/getImageInfos
			{
				String clientId = in.read_wstring();
				NMSImage $result[] = null;
				$result = getImageInfos(clientId);
				out = $rh.createReply();
				NMSImageListHelper.write(out, $result);
				break;
			}

			case 51: // com/zaldatro/nms/corba/servant/NMSBroker/getMibTemplates
			{
				// Takes one id and replies with an NMSMibProp sequence.
				int id = in.read_long();
				NMSMibProp $result[] = null;
				$result = getMibTemplates(id);
				out = $rh.createReply();
				NMSMibPropListHelper.write(out, $result);
				break;
			}

			case 52: // com/zaldatro/nms/corba/servant/NMSBroker/getPmConfig
			{
				// Takes no arguments and replies with the whole NMSPmConfig struct.
				NMSPmConfig $result = null;
				$result = getPmConfig();
				out = $rh.createReply();
				NMSPmConfigHelper.write(out, $result);
				break;
			}

			case 53: // com/zaldatro/nms/corba/servant/NMSBroker/getPmPeriod
			{
				// Reads nine values: eight longs and then a sequence of interface indexes. If a
				// client left out any of the longs, every later value would shift into the wrong
				// parameter.
				int agentDbId = in.read_long();
				int period = in.read_long();
				int page = in.read_long();
				int rack = in.read_long();
				int slot = in.read_long();
				int side = in.read_long();
				int modelId = in.read_long();
				int parameter = in.read_long();
				int ifIndexs[] = IntegerListHelper.read(in);
				NMSPmPeriod $result = null;
				$result = getPmPeriod(agentDbId, period, page, rack, slot, side, modelId, parameter, ifIndexs);
				out = $rh.createReply();
				NMSPmPeriodHelper.write(out, $result);
				break;
			}

			case 54: // com/zaldatro/nms/corba/servant/NMSBroker/getTimeSyncConfig
			{
				// Takes no arguments and replies with an NMSTimeSyncer, the same struct that case
				// 57 returns by name.
				NMSTimeSyncer $result = null;
				$result = getTimeSyncConfig();
				out = $rh.createReply();
				NMSTimeSyncerHelper.write(out, $result);
				break;
			}

			case 55: // com/zaldatro/nms/corba/servant/NMSBroker/getTemplateAlarms
			{
				// The template alarm reads take a template id and a side; cases 55 and 56 differ
				// only in which method they call.
				int templateId = in.read_long();
				int side = in.read_long();
				NMSTemplateAlarm $result[] = null;
				$result = getTemplateAlarms(templateId, side);
				out = $rh.createReply();
				NMSTemplateAlarmListHelper.write(out, $result);
				break;
			}

			case 56: // com/zaldatro/nms/corba/servant/NMSBroker/getTemplateDefaultAlarms
			{
				int templateId = in.read_long();
				int side = in.read_long();
				NMSTemplateAlarm $result[] = null;
				$result = getTemplateDefaultAlarms(templateId, side);
				out = $rh.createReply();
				NMSTemplateAlarmListHelper.write(out, $result);
				break;
			}

			case 57: // com/zaldatro/nms/corba/servant/NMSBroker/getTimeSyncer
			{
				String name = in.read_wstring();
				NMSTimeSyncer $result = null;
				$result = getTimeSyncer(name);
				out = $rh.createReply();
				NMSTimeSyncerHelper.write(out, $result);
				break;
			}

			case 58: // com/zaldatro/nms/corba/servant/NMSBroker/getTopology
			{
				// getTopology takes a client id and tree id, and case 59 adds a node id to fetch a
				// single location.
				String clientId = in.read_wstring();
				int treeId = in.read_long();
				NMSTopology $result = null;
				$result = getTopology(clientId, treeId);
				out = $rh.createReply();
				NMSTopologyHelper.write(out, $result);
				break;
			}
			case 59: // com/zaldatro/nms/corba/servant/NMSBroker/getTopologyLocation
			{
				String clientId = in.read_wstring();
				int treeId = in.read_long();
				int nodeId = in.read_long();
				NMSTopologyLocation $result = null;
				$result = getTopologyLocation(clientId, treeId, nodeId);
				out = $rh.createReply();
				NMSTopologyLocationHelper.write(out, $result);
				break;
			}

			case 60: // com/zaldatro/nms/corba/servant/NMSBroker/getTreeLinks
			{
				// Tree links and tree nodes both take the tree id before the user name.
				int treeid = in.read_long();
				String userName = in.read_wstring();
				NMSTreeLink $result[] = null;
				$result = getTreeLinks(treeid, userName);
				out = $rh.createReply();
				NMSTreeLinkListHelper.write(out, $result);
				break;
			}

			case 61: // com/zaldatro/nms/corba/servant/NMSBroker/getTreeNodes
			{
				int treeId = in.read_long();
				String userName = in.read_wstring();
				NMSNodeItem $result[] = null;
				$result = getTreeNodes(treeId, userName);
				out = $rh.createReply();
				NMSNodeItemListHelper.write(out, $result);
				break;
			}

			case 62: // com/zaldatro/nms/corba/servant/NMSBroker/getUpgrader
			{
				// Takes no arguments and replies with the NMSUpgrader struct.
				NMSUpgrader $result = null;
				$result = getUpgrader();
				out = $rh.createReply();
				NMSUpgraderHelper.write(out, $result);
				break;
			}

			case 63: // com/zaldatro/nms/corba/servant/NMSBroker/getUpgrades
			{
				// status and type are IDL out parameters. The holders start empty here,
				// getUpgrades fills their value fields, and they are written after the return
				// sequence, status before type, which is the order the client reads them back.
				org.omg.CORBA.IntHolder status = new org.omg.CORBA.IntHolder();
				org.omg.CORBA.IntHolder type = new org.omg.CORBA.IntHolder();
				NMSUpgrade $result[] = null;
				$result = getUpgrades(status, type);
				out = $rh.createReply();
				NMSUpgradeListHelper.write(out, $result);
				out.write_long(status.value);
				out.write_long(type.value);
				break;
			}

			case 64: // com/zaldatro/nms/corba/servant/NMSBroker/getUserTree
			{
				// Replies with a single long tree id for the given user; case 75 stores that
				// value.
				String username = in.read_wstring();
				int $result = 0;
				$result = getUserTree(username);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}

			case 65: // com/zaldatro/nms/corba/servant/NMSBroker/isTreeCreator
			{
				// Takes the root id first and the username second, and replies with a boolean.
				int rootId = in.read_long();
				String username = in.read_wstring();
				boolean $result = false;
				$result = isTreeCreator(rootId, username);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 66: // com/zaldatro/nms/corba/servant/NMSBroker/login
			{
				// Reads four strings, a boolean and an NMSWorker struct, and replies with an
				// NMSMessage rather than a boolean.
				String username = in.read_wstring();
				String password = in.read_wstring();
				String id = in.read_wstring();
				String host = in.read_wstring();
				boolean isLast = in.read_boolean();
				NMSWorker worker = NMSWorkerHelper.read(in);
				NMSMessage $result = null;
				$result = login(username, password, id, host, isLast, worker);
				out = $rh.createReply();
				NMSMessageHelper.write(out, $result);
				break;
			}

			case 67: // com/zaldatro/nms/corba/servant/NMSBroker/logout
			{
				// Returns nothing; the action id is sent along with the client id.
				String clientId = in.read_wstring();
				int actionId = in.read_long();
				logout(clientId, actionId);
				out = $rh.createReply();
				break;
			}

			case 68: // com/zaldatro/nms/corba/servant/NMSBroker/ping
			{
				// Replies with a boolean for the given client id.
				String clientId = in.read_wstring();
				boolean $result = false;
				$result = ping(clientId);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 69: // com/zaldatro/nms/corba/servant/NMSBroker/resetServer
			{
				// Takes no arguments and returns nothing; the empty reply confirms completion.
				resetServer();
				out = $rh.createReply();
				break;
			}

			case 70: // com/zaldatro/nms/corba/servant/NMSBroker/selectNodes
			{
				// Cases 70 and 71 take the tree id, node id and user name in that order, and reply
				// with node items and links respectively.
				int tree_id = in.read_long();
				int node_id = in.read_long();
				String userName = in.read_wstring();
				NMSNodeItem $result[] = null;
				$result = selectNodes(tree_id, node_id, userName);
				out = $rh.createReply();
				NMSNodeItemListHelper.write(out, $result);
				break;
			}

			case 71: // com/zaldatro/nms/corba/servant/NMSBroker/selectNodeLinks
			{
				int tree_id = in.read_long();
				int node_id = in.read_long();
				String userName = in.read_wstring();
				NMSTreeLink $result[] = null;
				$result = selectNodeLinks(tree_id, node_id, userName);
				out = $rh.createReply();
				NMSTreeLinkListHelper.write(out, $result);
				break;
			}

			case 72: // com/zaldatro/nms/corba/servant/NMSBroker/setPmConfig
			{
				// The config struct is read before the username.
				NMSPmConfig config = NMSPmConfigHelper.read(in);
				String username = in.read_wstring();
				boolean $result = false;
				$result = setPmConfig(config, username);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 73: // com/zaldatro/nms/corba/servant/NMSBroker/setTimeSyncNTPAddress
			{
				// Takes a single address string and replies with a boolean.
				String ip = in.read_wstring();
				boolean $result = false;
				$result = setTimeSyncNTPAddress(ip);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 74: // com/zaldatro/nms/corba/servant/NMSBroker/setTimeSyncAgent
			{
				// Reads a sequence of agent database ids followed by a type long.
				int agentDbIds[] = IntegerListHelper.read(in);
				int type = in.read_long();
				boolean $result = false;
				$result = setTimeSyncAgent(agentDbIds, type);
				out = $rh.createReply();
				out.write_boolean($result);
				break;
			}

			case 75: // com/zaldatro/nms/corba/servant/NMSBroker/setUserTree
			{
				// Stores a tree id for a username and returns nothing.
				String username = in.read_wstring();
				int id = in.read_long();
				setUserTree(username, id);
				out = $rh.createReply();
				break;
			}

			case 76: // com/zaldatro/nms/corba/servant/NMSBroker/syncTimeAction
			{
				// Takes only a username and returns nothing.
				String username = in.read_wstring();
				syncTimeAction(username);
				out = $rh.createReply();
				break;
			}

			case 77: // com/zaldatro/nms/corba/servant/NMSBroker/updateAgentConfig
			{
				// Reads the agent id, then an NMSMibProp sequence, then the username, and returns
				// nothing.
				int agentDbId = in.read_long();
				NMSMibProp mibProps[] = NMSMibPropListHelper.read(in);
				String username = in.read_wstring();
				updateAgentConfig(agentDbId, mibProps, username);
				out = $rh.createReply();
				break;
			}

			case 78: // com/zaldatro/nms/corba/servant/NMSBroker/webRequest
			{
				// jobType is read after the request struct, so NMSWebRequestHelper must consume
				// exactly the struct's fields for this read to line up.
				String clientId = in.read_wstring();
				NMSWebRequest request = NMSWebRequestHelper.read(in);
				int jobType = in.read_long();
				webRequest(clientId, request, jobType);
				out = $rh.createReply();
				break;
			}
			
			case 79: // createBatch
			{
				// ppp and prm are passed through exactly as read. The int returned by createBatch
				// is written back as an IDL long.
				String worker_name = in.read_wstring();
				String name = in.read_wstring();
				int ppp = in.read_long();
				int prm = in.read_long();
				int $result = 0;
				$result = createBatch(worker_name, name, ppp, prm);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}
			case 80: // insertToBatch
			{
				String worker_name = in.read_wstring();
				int batch_id = in.read_long();
				// agent_id arrives as a wstring here, unlike the long agent ids in earlier cases,
				// and prop, row and val follow as strings as well.
				String agent_id = in.read_wstring();
				String prop = in.read_wstring();
				String row = in.read_wstring();
				String val = in.read_wstring();
				int $result = 0;
				$result = insertToBatch(worker_name, batch_id, agent_id, prop, row, val);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}
			case 81: // getBatch
			{
				// getBatch and getBatchResult share an identical wire layout and both reply with a
				// single NMSBatch.
				String worker_name = in.read_wstring();
				int batch_id = in.read_long();
				NMSBatch $result = null;
				$result = getBatch(worker_name, batch_id);
				out = $rh.createReply();
				NMSBatchHelper.write(out, $result);
				break;
			}
			case 82: // getBatchResult
			{
				String worker_name = in.read_wstring();
				int batch_id = in.read_long();
				NMSBatch $result = null;
				$result = getBatchResult(worker_name, batch_id);
				out = $rh.createReply();
				NMSBatchHelper.write(out, $result);
				break;
			}
			case 83: // getBatches
			{
				// Replies with every batch for the worker as an NMSBatch sequence.
				String worker_name = in.read_wstring();
				NMSBatch $result[] = null;
				$result = getBatches(worker_name);
				out = $rh.createReply();
				NMSBatchListHelper.write(out, $result);
				break;
			}
			case 84: // executeBatch
			{
				// Takes the worker name and batch id, and replies with executeBatch's int result.
				String worker_name = in.read_wstring();
				int batch_id = in.read_long();
				int $result = 0;
				$result = executeBatch(worker_name, batch_id);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}
			
			case 85: // putObject
			{
				// The byte payload is read after the two ids, and putObject's int result goes back
				// as a long.
				int tree_id = in.read_long();
		        int node_id = in.read_long();
		        byte str[] = ByteListHelper.read(in);
		        int $result = 0;
		        $result = putObject(tree_id, node_id, str);
				out = $rh.createReply();
				out.write_long($result);
				break; 
			}
			case 86: // getObject
			{
				// The reply is the byte array written with ByteListHelper, the same helper case 85
				// uses to read it.
				int tree_id = in.read_long();
		        int node_id = in.read_long();
		        byte $result[] = null;
		        $result = getObject(tree_id, node_id);
				out = $rh.createReply();
				ByteListHelper.write(out, $result);
				break; 
			}
			case 87: // clrObject
			{
				// Takes the same tree id and node id pair as cases 85 and 86, and replies with an
				// int result.
				int tree_id = in.read_long();
                int node_id = in.read_long();
                int $result = 0;
                $result = clrObject(tree_id, node_id);
				out = $rh.createReply();
				out.write_long($result);
				break; 
			}
			
			case 88: // createTemplate
			{
				// Uses the same argument layout as createBatch in case 79.
				String worker_name = in.read_wstring();
				String name = in.read_wstring();
				int ppp = in.read_long();
				int prm = in.read_long();
				int $result = 0;
				$result = createTemplate(worker_name, name, ppp, prm);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}
			case 89: // removeTemplate
			{
				// Takes the worker name and template id, and replies with an int result.
				String worker_name = in.read_wstring();
				int template_id = in.read_long();
				int $result = 0;
				$result = removeTemplate(worker_name, template_id);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}
			case 90: // insertToTemplate
			{
				// Uses the same six-value layout as insertToBatch in case 80, with a template id
				// in place of the batch id.
				String worker_name = in.read_wstring();
				int template_id = in.read_long();
				String agent_id = in.read_wstring();
				String prop = in.read_wstring();
				String row = in.read_wstring();
				String val = in.read_wstring();
				int $result = 0;
				$result = insertToTemplate(worker_name, template_id, agent_id, prop, row, val);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}
			case 91: // removeFromTemplate
			{
				// Removes an entry by a single id, with no template id sent.
				String worker_name = in.read_wstring();
				int id = in.read_long();
				int $result = 0;
				$result = removeFromTemplate(worker_name, id);
				out = $rh.createReply();
				out.write_long($result);
				break;
			}
			case 92: // getTemplate
			{
				// Templates come back as NMSBatch values, written with the same helper getBatch
				// uses.
				String worker_name = in.read_wstring();
				int template_id = in.read_long();
				NMSBatch $result = null;
				$result = getTemplate(worker_name, template_id);
				out = $rh.createReply();
				NMSBatchHelper.write(out, $result);
				break;
			}
			case 93: // getTemplates
			{
				// Replies with the worker's templates as an NMSBatch sequence.
				String worker_name = in.read_wstring();
				NMSBatch $result[] = null;
				$result = getTemplates(worker_name);
				out = $rh.createReply();
				NMSBatchListHelper.write(out, $result);
				break;
			}
			
			// Reached only if _methods holds an index that has no case here; it throws the same
			// exception as an unknown name does.
			default:
				throw new org.omg.CORBA.BAD_OPERATION(0,
						CompletionStatus.COMPLETED_MAYBE);
		}

		// Handed back to the ORB, which sends it to the caller as the reply.
		return out;
	}

	/**
	 * The repository ID that identifies the NMSBroker interface, version 1.0, to the ORB.
	 */
	private static String[] __ids = { "IDL:com/zaldatro/nms/corba/servant/NMSBroker:1.0"
	};

	/**
	 * Returns a copy of __ids, so a caller that changes the returned array cannot change the
	 * shared static one.
	 */
	public String[] _ids()
	{
		return (String[]) __ids.clone();
	}

}
