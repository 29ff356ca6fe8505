/*
 * Server-side CORBA skeleton for the NMSBroker interface. An ORB hands each incoming request to
 * _invoke with the operation name, an input stream holding the marshalled arguments and a response
 * handler. The name is looked up in a static table, built once when the class loads, to get a case
 * number. The matching case reads the arguments from the stream in a fixed order and calls the
 * abstract NMSBroker method that a concrete subclass supplies. It then writes any return value and
 * out parameters into a reply stream obtained from the handler. The class keeps no per-instance
 * state of its own; the lookup table and the repository ID array are static and are only read
 * after class initialization.
 */
package com.zaldatro.nms.corba.servant;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Extends ObjectImpl so the servant carries the delegate an ORB attaches to it, and implements
 * InvokeHandler so the ORB dispatches requests through _invoke. The NMSBroker methods stay
 * abstract here. Each case below calls one of them, so a subclass supplies the behaviour while
 * this class only converts between stream data and Java values.
 */
public abstract class _NMSBrokerImplBase extends ObjectImpl implements NMSBroker, InvokeHandler{
	
	/**
	 * Maps each operation name, exactly as it arrives in _invoke, to the case number of the switch
	 * there. Keys are compared as exact strings, so a client that spells an operation differently
	 * gets BAD_OPERATION rather than a near match. The table is filled only in the static block
	 * below and never changed afterwards, so concurrent requests only ever read it.
	 */
	private static Hashtable methods;
	static {
		// The numbers 0 through 93 are unique and run without gaps. Each one must equal the case
		// label that decodes that operation's arguments, so renaming, inserting or renumbering an
		// entry needs the same change in the switch. If two names shared a number, both would run
		// one case and read the wrong argument layout for one of them.
		methods = new Hashtable();
        // Values are boxed Integer objects because the raw Hashtable stores objects; _invoke
        // unboxes them with intValue before switching.
        methods.put("addAgentView", new Integer(0));
        methods.put("addImage", new Integer(1));
        methods.put("addMessage", new Integer(2));
        methods.put("addOIDMonitoredList", new Integer(3));
        methods.put("addTopologyDeviceLink", new Integer(4));
        methods.put("addTopologyEquip", new Integer(5));
        methods.put("addTopologyEquipLink", new Integer(6));
        methods.put("addTree", new Integer(7));
        methods.put("addTreeNode", new Integer(8));
        methods.put("addTreeNodeFromProduct", new Integer(9));
        methods.put("addUserActionLog", new Integer(10));
        methods.put("copyParam", new Integer(11));
        methods.put("dbExecute", new Integer(12));
        methods.put("dbQuery", new Integer(13));
        methods.put("dbQueryRowCount", new Integer(14));
        methods.put("dbTableRowCount", new Integer(15));
        methods.put("deleteImage", new Integer(16));
        methods.put("deleteInventoryList", new Integer(17));
        methods.put("deleteOIDMonitoredList", new Integer(18));
        methods.put("deleteTopologyDeviceLink", new Integer(19));
        methods.put("deleteTopologyEquip", new Integer(20));
        methods.put("deleteTopologyEquipLink", new Integer(21));
        methods.put("deleteTree", new Integer(22));
        methods.put("deleteTreeNode", new Integer(23));
        methods.put("moveTreeNode", new Integer(24));
        methods.put("editAlarmLog", new Integer(25));
        methods.put("editDeviceAlarms", new Integer(26));
        methods.put("editTemplateAlarms", new Integer(27));
        methods.put("globalEditAlarms", new Integer(28));
        methods.put("editInventoryList", new Integer(29));
        methods.put("editOIDMonitoredList", new Integer(30));
        methods.put("editTimeSyncer", new Integer(31));
        methods.put("editTopology", new Integer(32));
        methods.put("editTopologyDevice", new Integer(33));
        methods.put("editTopologyEquip", new Integer(34));
        methods.put("editTopologyLocation", new Integer(35));
        methods.put("editTrapLog", new Integer(36));
        methods.put("editTreeNode", new Integer(37));
        methods.put("editTreeNodeRole", new Integer(38));
        methods.put("editUpgrader", new Integer(39));
        methods.put("getAgents", new Integer(40));
        methods.put("getAgentIdsByUsername", new Integer(41));
        methods.put("getAgentAlarmEvents", new Integer(42));
        methods.put("getAgentMibProps", new Integer(43));
        methods.put("getAgentTemplateMibProps", new Integer(44));
        methods.put("getClientEvent", new Integer(45));
        methods.put("getDeviceAlarms", new Integer(46));
        methods.put("getDeviceDefaultAlarms", new Integer(47));
        methods.put("getImage", new Integer(48));
        methods.put("getImageInfos", new Integer(49));
        methods.put("getPmConfig", new Integer(50));
        methods.put("getPmPeriod", new Integer(51));
        methods.put("getTimeSyncConfig", new Integer(52));
        methods.put("getDevicePmPeriod", new Integer(53));
        methods.put("getTemplateAlarms", new Integer(54));
        methods.put("getTemplateDefaultAlarms", new Integer(55));
        methods.put("getTimeSyncer", new Integer(56));
        methods.put("getTopology", new Integer(57));
        methods.put("getTopologyLocation", new Integer(58));
        methods.put("getTreeLinks", new Integer(59));
        methods.put("getTreeNodes", new Integer(60));
        methods.put("getUpgrader", new Integer(61));
        methods.put("getUpgrades", new Integer(62));
        methods.put("isTreeCreator", new Integer(63));
        methods.put("login", new Integer(64));
        methods.put("logout", new Integer(65));
        methods.put("ping", new Integer(66));
        methods.put("removeAgentView", new Integer(67));
        methods.put("resetServer", new Integer(68));
        methods.put("restoreParam", new Integer(69));
        methods.put("saveParam", new Integer(70));
        methods.put("selectNodes", new Integer(71));
        methods.put("selectNodeLinks", new Integer(72));
        methods.put("setPmConfig", new Integer(73));
        methods.put("setTimeSyncNTPAddress", new Integer(74));
        methods.put("setTimeSyncAgent", new Integer(75));
        methods.put("syncTimeAction", new Integer(76));
        methods.put("updateAgentConfig", new Integer(77));
        methods.put("webUpgrade", new Integer(78));
        // Entries are not sorted by name and lookup is by hash, so the order of the put calls does
        // not matter; only the number paired with each name does.
        methods.put("createBatch", new Integer(79));
        methods.put("insertToBatch", new Integer(80));
        methods.put("getBatch", new Integer(81));
        methods.put("getBatchResult", new Integer(82));
        methods.put("getBatches", new Integer(83));
        methods.put("executeBatch", new Integer(84));
        methods.put("putObject", new Integer(85));
        methods.put("getObject", new Integer(86));
        methods.put("clrObject", new Integer(87));
        methods.put("createTemplate", new Integer(88));
        methods.put("removeTemplate", new Integer(89));
        methods.put("insertToTemplate", new Integer(90));
        methods.put("removeFromTemplate", new Integer(91));
        methods.put("getTemplate", new Integer(92));
        methods.put("getTemplates", new Integer(93));
	}
	/**
	 * Called by the ORB for each request on this servant, and returns the reply stream the ORB
	 * sends back. For example, a request named ping looks up 66. Case 66 reads one wide string as
	 * the client id, calls ping, creates the reply and writes the boolean result as the whole
	 * reply body.
	 */
	@Override
	public OutputStream _invoke(String method, InputStream _is,ResponseHandler rh) {
	     // Stays null only on the paths that throw; every case assigns it from rh.createReply()
	     // before its break.
	     OutputStream _os = null;
	     // Unchecked cast of the raw table value; a null result means the operation name is not in
	     // the table.
	     Integer opsIndex = (Integer)methods.get(method);
	     if(null == opsIndex){
	         // An unknown operation is rejected before anything is read from the stream, with
	         // minor code 0 and COMPLETED_MAYBE as the completion status.
	         throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
	     }
	     // Each case follows one pattern: read the arguments in the exact order the caller
	     // marshalled them, call the servant method, then create the reply and write the results.
	     // The stream is sequential and carries no field names, so reading one field out of order
	     // or with the wrong type shifts every later read. The reply is created only after the
	     // servant method returns, so if that method throws, the exception leaves _invoke before
	     // any reply stream exists here.
	     switch(opsIndex.intValue()){
	     case 0:{
	     	//public void addAgentView(String clientId, int agentId, NMSMibProp[] mibProps)
	     	String clientId = _is.read_wstring();
	     	// An IDL long is 32 bits and maps to Java int, which is why read_long fills an int
	     	// here and in every case below.
	     	int agentId = _is.read_long();
	     	// The property array is decoded by its list helper after the two scalar fields,
	     	// matching the parameter order of the call.
	     	NMSMibProp[] mibProps = NMSMibPropListHelper.read(_is);
	     	addAgentView(clientId, agentId, mibProps);
	     	// A void operation still needs a reply; createReply with nothing written gives the
	     	// caller an empty successful response.
	     	_os = rh.createReply();
	     	break;
	     }
	     case 1:{
	     	//public boolean addImage(String clientId, String image_name, int size, byte[] data)
	     	String clientId = _is.read_wstring();
	     	String image_name = _is.read_wstring();
	     	int size = _is.read_long();
	     	// The size arrives as its own long ahead of the byte sequence, and both are passed
	     	// through unchanged to addImage.
	     	byte[] data = ByteListHelper.read(_is);
	     	// The false start value is always replaced by the call on the next line; it only gives
	     	// the local a value before assignment, and the same pattern holds in every case with a
	     	// result.
	     	boolean result = false;
	     	result = addImage(clientId, image_name, size, data);
	     	_os = rh.createReply();
	     	// Results are written only after createReply, because the reply stream exists only
	     	// once the handler has created it.
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 2:{
	     	//public void addMessage(NMSMessage message)
	     	NMSMessage message = NMSMessageHelper.read(_is);
	     	addMessage(message);
	     	_os = rh.createReply();
	     	break;
	     }
	     case 3:{
	     	//public boolean addOIDMonitoredList(String clientId, int id, String profile_name, int interval, int agent_id, String oidNum, String oidName, String remark)
	     	String clientId = _is.read_wstring();
	     	// The second value on the wire is read as profile_id and passed as the second
	     	// argument. The eight reads must stay in step with the caller's argument order.
	     	int profile_id = _is.read_long();
	     	String profile_name = _is.read_wstring();
	     	int interval = _is.read_long();
	     	int agent_id = _is.read_long();
	     	String oidNum = _is.read_wstring();
	     	String oidName = _is.read_wstring();
	     	String remark = _is.read_wstring();
	     	boolean result = false;
	     	result = addOIDMonitoredList(clientId, profile_id, profile_name, interval, agent_id, oidNum, oidName, remark);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 4:{
	     	//public boolean addTopologyDeviceLink(String clientId, int tree_id, int node_id1, String if_id1, int node_id2, String if_id2)
	     	String clientId = _is.read_wstring();
	     	int tree_id = _is.read_long();
	     	int node_id1 = _is.read_long();
	     	// The link is described by two node-and-interface pairs read in turn: node_id1 and
	     	// if_id1 first, then node_id2 and if_id2.
	     	String if_id1 = _is.read_wstring();
	     	int node_id2 = _is.read_long();
	     	String if_id2 = _is.read_wstring();
	     	boolean result = false;
	     	result = addTopologyDeviceLink(clientId, tree_id, node_id1, if_id1, node_id2, if_id2);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 5:{
	     	//public boolean addTopologyEquip(String clientId, int tree_id, String name, int imageId, int locationX, int locationY)
	     	String clientId = _is.read_wstring();
	     	int tree_id = _is.read_long();
	     	String name = _is.read_wstring();
	     	int imageId = _is.read_long();
	     	// locationX is read before locationY. Both are longs, so swapping these two reads
	     	// would swap the coordinates without any stream error.
	     	int locationX = _is.read_long();
	     	int locationY = _is.read_long();
	     	boolean result = false;
	     	result = addTopologyEquip(clientId, tree_id, name, imageId, locationX, locationY);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 6:{
	     	//public boolean addTopologyEquipLink(String clientId, int tree_id, int node_id, String oid, int node_dst_id, String equip_name)
	     	String clientId = _is.read_wstring();
	     	int tree_id = _is.read_long();
	     	int node_id = _is.read_long();
	     	String oid = _is.read_wstring();
	     	int node_dst_id = _is.read_long();
	     	String equip_name = _is.read_wstring();
	     	boolean result = false;
	     	result = addTopologyEquipLink(clientId, tree_id, node_id, oid, node_dst_id, equip_name);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 7:{
	     	//public boolean addTree(String clientId, String name, int type)
	     	String clientId = _is.read_wstring();
	     	String name = _is.read_wstring();
	     	// The type is read last, after the two wide strings, to match the order of addTree's
	     	// parameters.
	     	int type = _is.read_long();
	     	boolean result = false;
	     	result = addTree(clientId, name, type);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 8:{
	     	//public boolean addTreeNode(String clientId, int tree_id, int node_id, String name)
	     	String clientId = _is.read_wstring();
	     	int tree_id = _is.read_long();
	     	int node_id = _is.read_long();
	     	String name = _is.read_wstring();
	     	boolean result = false;
	     	result = addTreeNode(clientId, tree_id, node_id, name);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 9:{
	     	//public boolean addTreeNodeFromProduct(String clientId, int tree_id, int node_id, int product_id, int product_node_id)
	     	String clientId = _is.read_wstring();
	     	int tree_id = _is.read_long();
	     	int node_id = _is.read_long();
	     	int product_id = _is.read_long();
	     	int product_node_id = _is.read_long();
	     	boolean result = false;
	     	result = addTreeNodeFromProduct(clientId, tree_id, node_id, product_id, product_node_id);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 10:{
	     	//public boolean addUserActionLog(String username, int type, String remark)
	     	String username = _is.read_wstring();
	     	int type = _is.read_long();
	     	String remark = _is.read_wstring();
	     	boolean result = false;
	     	result = addUserActionLog(username, type, remark);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 11:{
	     	//public NMSMessage copyParam(NMSParamManageCopy param)
	     	NMSParamManageCopy param = NMSParamManageCopyHelper.read(_is);
	     	// Struct arguments and results go through the type's helper class rather than a
	     	// primitive read or write call.
	     	NMSMessage result = null;
	     	result = copyParam(param);
	     	_os = rh.createReply();
	     	NMSMessageHelper.write(_os, result);
	     	break;
	     }
	     case 12:{
	     	//public boolean dbExecute(String sql)
	     	String sql = _is.read_wstring();
	     	boolean result = false;
	     	result = dbExecute(sql);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 13:{
	     	//public String[][] dbQuery(String sql)
	     	String sql = _is.read_wstring();
	     	String[][] result = null;
	     	result = dbQuery(sql);
	     	_os = rh.createReply();
	     	// The two-dimensional result is written by String2ListHelper as one value after the
	     	// reply is created.
	     	String2ListHelper.write(_os, result);
	     	break;
	     }
	     case 14:{
	     	//public int dbQueryRowCount(String sql)
	     	String sql = _is.read_wstring();
	     	int result = 0;
	     	result = dbQueryRowCount(sql);
	     	_os = rh.createReply();
	     	// Row counts go back as a 32-bit long through write_long.
	     	_os.write_long(result);
	     	break;
	     }
	     case 15:{
	     	//public int dbTableRowCount(String tableName)
	     	String tableName = _is.read_wstring();
	     	int result = 0;
	     	result = dbTableRowCount(tableName);
	     	_os = rh.createReply();
	     	_os.write_long(result);
	     	break;
	     }
	     case 16:{
	     	//public boolean deleteImage(String clientId, String image_name)
	     	String clientId = _is.read_wstring();
	     	String image_name = _is.read_wstring();
	     	boolean result = false;
	     	result = deleteImage(clientId, image_name);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 17:{
	     	//public boolean deleteInventoryList(String clientId, int nodeId, String oid)
	     	String clientId = _is.read_wstring();
	     	int id = _is.read_long();
	     	String if_id = _is.read_wstring();
	     	boolean result = false;
	     	result = deleteInventoryList(clientId, id, if_id);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 18:{
	     	//public boolean deleteOIDMonitoredList(String clientId, int id, int profileId)
	     	String clientId = _is.read_wstring();
	     	int id = _is.read_long();
	     	int profile_id = _is.read_long();
	     	boolean result = false;
	     	result = deleteOIDMonitoredList(clientId, id, profile_id);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 19:{
	     	//public boolean deleteTopologyDeviceLink(String clientId, int tree_id, int node_id1, String if_id1)
	     	String clientId = _is.read_wstring();
	     	int tree_id = _is.read_long();
	     	int node_id1 = _is.read_long();
	     	String if_id1 = _is.read_wstring();
	     	boolean result = false;
	     	result = deleteTopologyDeviceLink(clientId, tree_id, node_id1, if_id1);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 20:{
	     	//public boolean deleteTopologyEquip(String clientId, int tree_id, int nodeId, String name)
	     	String clientId = _is.read_wstring();
	     	int tree_id = _is.read_long();
	     	int nodeId = _is.read_long();
	     	String name = _is.read_wstring();
	     	boolean result = false;
	     	result = deleteTopologyEquip(clientId, tree_id, nodeId, name);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 21:{
	     	//public boolean deleteTopologyEquipLink(String clientId, int tree_id, int sourceId, String oid)
	     	String clientId = _is.read_wstring();
	     	int tree_id = _is.read_long();
	     	int sourceId = _is.read_long();
	     	String oid = _is.read_wstring();
	     	boolean result = false;
	     	result = deleteTopologyEquipLink(clientId, tree_id, sourceId, oid);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 22:{
	     	//public boolean deleteTree(String clientId, int treeId)
	     	String clientId = _is.read_wstring();
	     	int treeId = _is.read_long();
	     	boolean result = false;
	     	result = deleteTree(clientId, treeId);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 23:{
	     	//public boolean deleteTreeNode(String clientId, int treeId, int node_id, int selectedNodeId)
	     	String clientId = _is.read_wstring();
	     	int treeId = _is.read_long();
	     	int node_id = _is.read_long();
	     	int selectedNodeId = _is.read_long();
	     	boolean result = false;
	     	result = deleteTreeNode(clientId, treeId, node_id, selectedNodeId);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 24:{
	     	//public boolean moveTreeNode(String clientId, int destTreeId, int destNodeId)
	     	String clientId = _is.read_wstring();
	     	int destTreeId = _is.read_long();
	     	int destNodeId = _is.read_long();
	     	boolean result = false;
	     	// Only the destination tree and node ids travel with this request, after the client
	     	// id.
	     	result = moveTreeNode(clientId, destTreeId, destNodeId);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 25:{
	     	//public boolean editAlarmLog(String clientId, int id, boolean confirmed)
	     	String clientId = _is.read_wstring();
	     	int id = _is.read_long();
	     	// The confirmed flag is read with read_boolean after the id. editTrapLog in case 36
	     	// uses the same three-field layout.
	     	boolean confirmed = _is.read_boolean();
	     	boolean result = false;
	     	result = editAlarmLog(clientId, id, confirmed);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 26:{
	     	//public boolean editDeviceAlarms(NMSDeviceAlarm[] alarmGetSets, String username)
	     	NMSDeviceAlarm[] alarmGetSets = NMSDeviceAlarmListHelper.read(_is);
	     	String username = _is.read_wstring();
	     	boolean result = false;
	     	result = editDeviceAlarms(alarmGetSets, username);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 27:{
	     	//public boolean editTemplateAlarms(NMSTemplateAlarm[] alarms, String username)
	     	NMSTemplateAlarm[] alarms = NMSTemplateAlarmListHelper.read(_is);
	     	String username = _is.read_wstring();
	     	boolean result = false;
	     	result = editTemplateAlarms(alarms, username);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 28:{
	     	//public boolean globalEditAlarms(int[] model_ids, NMSDeviceAlarm[] alarmGetSets, String username)
	     	int[] model_ids = IntegerListHelper.read(_is);
	     	NMSDeviceAlarm[] alarmGetSets = NMSDeviceAlarmListHelper.read(_is);
	     	String username = _is.read_wstring();
	     	boolean result = false;
	     	result = globalEditAlarms(model_ids, alarmGetSets, username);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 29:{
	     	//public boolean editInventoryList(String clientId, int id, String location, String userId, String remark1, String remark2, String remark3)
	     	String clientId = _is.read_wstring();
	     	int id = _is.read_long();
	     	String location = _is.read_wstring();
	     	String userId = _is.read_wstring();
	     	String remark1 = _is.read_wstring();
	     	String remark2 = _is.read_wstring();
	     	String remark3 = _is.read_wstring();
	     	boolean result = false;
	     	result = editInventoryList(clientId, id, location, userId, remark1, remark2, remark3);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 30:{
	     	//public boolean editOIDMonitoredList(String clientId, int id, int profile_id, String profile_name, int interval, int agent_id, String oidNum, String oidName, String remark)
	     	String clientId = _is.read_wstring();
	     	int id = _is.read_long();
	     	int profile_id = _is.read_long();
	     	String profile_name = _is.read_wstring();
	     	int interval = _is.read_long();
	     	int agent_id = _is.read_long();
	     	String oidNum = _is.read_wstring();
	     	String oidName = _is.read_wstring();
	     	String remark = _is.read_wstring();
	     	boolean result = false;
	     	result = editOIDMonitoredList(clientId, id, profile_id, profile_name, interval, agent_id, oidNum, oidName, remark);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 31:{
	     	//public void editTimeSyncer(NMSTimeSyncer syncer)
	     	NMSTimeSyncer syncer = NMSTimeSyncerHelper.read(_is);
	     	editTimeSyncer(syncer);
	     	_os = rh.createReply();
	     	break;
	     }
	     case 32:{
	     	//public boolean editTopology(String clientId, NMSTopology topology)
	     	String clientId = _is.read_wstring();
	     	// The whole topology struct is decoded by NMSTopologyHelper after the client id.
	     	NMSTopology topology = NMSTopologyHelper.read(_is);
	     	boolean result = false;
	     	result = editTopology(clientId, topology);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 33:{
	     	//public boolean editTopologyDevice(String clientId, NMSTopologyDevice device)
	     	String clientId = _is.read_wstring();
	     	NMSTopologyDevice device = NMSTopologyDeviceHelper.read(_is);
	     	boolean result = false;
	     	result = editTopologyDevice(clientId, device);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 34:{
	     	//public boolean editTopologyEquip(String clientId, NMSTopologyEquip equip)
	     	String clientId = _is.read_wstring();
	     	NMSTopologyEquip equip = NMSTopologyEquipHelper.read(_is);
	     	boolean result = false;
	     	result = editTopologyEquip(clientId, equip);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 35:{
	     	//public boolean editTopologyLocation(String clientId, NMSTopologyLocation locate)
	     	String clientId = _is.read_wstring();
	     	NMSTopologyLocation locate = NMSTopologyLocationHelper.read(_is);
	     	boolean result = false;
	     	result = editTopologyLocation(clientId, locate);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 36:{
	     	//public boolean editTrapLog(String clientId, int id, boolean confirmed)
	     	String clientId = _is.read_wstring();
	     	int id = _is.read_long();
	     	boolean confirmed = _is.read_boolean();
	     	boolean result = false;
	     	result = editTrapLog(clientId, id, confirmed);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 37:{
	     	//public boolean editTreeNode(String clientId, int treeId, int nodeId, String name)
	     	String clientId = _is.read_wstring();
	     	int treeId = _is.read_long();
	     	int nodeId = _is.read_long();
	     	String name = _is.read_wstring();
	     	boolean result = false;
	     	result = editTreeNode(clientId, treeId, nodeId, name);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 38:{
	     	//public boolean editTreeNodeRole(String clientId, int treeId, int nodeId, String roles)
	     	String clientId = _is.read_wstring();
	     	int treeId = _is.read_long();
	     	int nodeId = _is.read_long();
	     	String roles = _is.read_wstring();
	     	boolean result = false;
	     	result = editTreeNodeRole(clientId, treeId, nodeId, roles);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 39:{
	     	//public void editUpgrader(NMSUpgrader upgrader)
	     	NMSUpgrader upgrader = NMSUpgraderHelper.read(_is);
	     	editUpgrader(upgrader);
	     	_os = rh.createReply();
	     	break;
	     }
	     case 40:{
	     	//public NMSAgent[] getAgents()
	     	NMSAgent[] result = null;
	     	result = getAgents();
	     	_os = rh.createReply();
	     	// The agent array, written by its list helper, is the entire reply body.
	     	NMSAgentListHelper.write(_os, result);
	     	break;
	     }
	     case 41:{
	     	//public String[] getAgentIdsByUsername(String username)
	     	String username = _is.read_wstring();
	     	String[] result = null;
	     	result = getAgentIdsByUsername(username);
	     	_os = rh.createReply();
	     	StringListHelper.write(_os, result);
	     	break;
	     }
	     case 42:{
	     	//public NMSAlarmEvent[] getAgentAlarmEvents(int agentId)
	     	int agentId = _is.read_long();
	     	NMSAlarmEvent[] result = null;
	     	result = getAgentAlarmEvents(agentId);
	     	_os = rh.createReply();
	     	NMSAlarmEventListHelper.write(_os, result);
	     	break;
	     }
	     case 43:{
	     	//public NMSEvent[] getAgentMibProps(int agentId)
	     	int agentId = _is.read_long();
	     	NMSEvent[] result = null;
	     	result = getAgentMibProps(agentId);
	     	_os = rh.createReply();
	     	NMSEventListHelper.write(_os, result);
	     	break;
	     }
	     case 44:{
	     	//public NMSMibProp[] getAgentTemplateMibProps(int agentId)
	     	int agentId = _is.read_long();
	     	NMSMibProp[] result = null;
	     	result = getAgentTemplateMibProps(agentId);
	     	_os = rh.createReply();
	     	NMSMibPropListHelper.write(_os, result);
	     	break;
	     }
	     case 45:{
	     	//public NMSClientEvent[] getClientEvent(String clientId)
	     	String clientId = _is.read_wstring();
	     	NMSClientEvent[] result = null;
	     	result = getClientEvent(clientId);
	     	_os = rh.createReply();
	     	NMSClientEventListHelper.write(_os, result);
	     	break;
	     }
	     case 46:{
	     	//public NMSDeviceAlarm[] getDeviceAlarms(int agentId, int rack, int slot, int side)
	     	int agentId = _is.read_long();
	     	int rack = _is.read_long();
	     	int slot = _is.read_long();
	     	int side = _is.read_long();
	     	NMSDeviceAlarm[] result = null;
	     	// The four values are read in the order agentId, rack, slot, side. Case 47 uses the
	     	// same layout and differs only in the method it calls.
	     	result = getDeviceAlarms(agentId, rack, slot, side);
	     	_os = rh.createReply();
	     	NMSDeviceAlarmListHelper.write(_os, result);
	     	break;
	     }
	     case 47:{
	     	//public NMSDeviceAlarm[] getDeviceDefaultAlarms(int agentId, int rack, int slot, int side)
	     	int agentId = _is.read_long();
	     	int rack = _is.read_long();
	     	int slot = _is.read_long();
	     	int side = _is.read_long();
	     	NMSDeviceAlarm[] result = null;
	     	result = getDeviceDefaultAlarms(agentId, rack, slot, side);
	     	_os = rh.createReply();
	     	NMSDeviceAlarmListHelper.write(_os, result);
	     	break;
	     }
	     case 48:{
	     	//public NMSImage getImage(String clientId, String image_name)
	     	String clientId = _is.read_wstring();
	     	String image_name = _is.read_wstring();
	     	NMSImage result = null;
	     	result = getImage(clientId, image_name);
	     	_os = rh.createReply();
	     	NMSImageHelper.write(_os, result);
	     	break;
	     }
	     case 49:{
	     	//public NMSImage[] getImageInfos(String clientId)
	     	String clientId = _is.read_wstring();
	     	NMSImage[] result = null;
	     	result = getImageInfos(clientId);
	     	_os = rh.createReply();
	     	NMSImageListHelper.write(_os, result);
	     	break;
	     }
	     case 50:{
	     	//public NMSPmConfig getPmConfig()
	     	NMSPmConfig result = null;
	     	result = getPmConfig();
	     	_os = rh.createReply();
	     	NMSPmConfigHelper.write(_os, result);
	     	break;
	     }
	     case 51:{
	     	//public NMSPmPeriod getPmPeriod(int agentId, int period, int page, int rack, int slot, int side, int modelId, int parameter, int[] iids)
	     	int agentId = _is.read_long();
	     	int period = _is.read_long();
	     	int page = _is.read_long();
	     	int rack = _is.read_long();
	     	int slot = _is.read_long();
	     	int side = _is.read_long();
	     	int modelId = _is.read_long();
	     	int parameter = _is.read_long();
	     	// Eight longs come before the iids sequence, and all nine values are passed in the
	     	// order read.
	     	int[] iids = IntegerListHelper.read(_is);
	     	NMSPmPeriod result = null;
	     	result = getPmPeriod(agentId, period, page, rack, slot, side, modelId, parameter, iids);
	     	_os = rh.createReply();
	     	NMSPmPeriodHelper.write(_os, result);
	     	break;
	     }
	     case 52:{
	     	//public NMSTimeSyncer getTimeSyncConfig()
	     	NMSTimeSyncer result = null;
	     	result = getTimeSyncConfig();
	     	_os = rh.createReply();
	     	NMSTimeSyncerHelper.write(_os, result);
	     	break;
	     }
	     case 53:{
	     	//public NMSPmPeriod getDevicePmPeriod(int agentId, int period)
	     	int agentId = _is.read_long();
	     	int period = _is.read_long();
	     	NMSPmPeriod result = null;
	     	result = getDevicePmPeriod(agentId, period);
	     	_os = rh.createReply();
	     	NMSPmPeriodHelper.write(_os, result);
	     	break;
	     }
	     case 54:{
	     	//public NMSTemplateAlarm[] getTemplateAlarms(int templateId, int side)
	     	int templateId = _is.read_long();
	     	int side = _is.read_long();
	     	NMSTemplateAlarm[] result = null;
	     	result = getTemplateAlarms(templateId, side);
	     	_os = rh.createReply();
	     	NMSTemplateAlarmListHelper.write(_os, result);
	     	break;
	     }
	     case 55:{
	     	//public NMSTemplateAlarm[] getTemplateDefaultAlarms(int templateId, int side)
	     	int templateId = _is.read_long();
	     	int side = _is.read_long();
	     	NMSTemplateAlarm[] result = null;
	     	result = getTemplateDefaultAlarms(templateId, side);
	     	_os = rh.createReply();
	     	NMSTemplateAlarmListHelper.write(_os, result);
	     	break;
	     }
	     case 56:{
	     	//public NMSTimeSyncer getTimeSyncer(String syncerName)
	     	String syncerName = _is.read_wstring();
	     	NMSTimeSyncer result = null;
	     	result = getTimeSyncer(syncerName);
	     	_os = rh.createReply();
	     	NMSTimeSyncerHelper.write(_os, result);
	     	break;
	     }
	     case 57:{
	     	//public NMSTopology getTopology(String clientId, int toponodeId)
	     	String clientId = _is.read_wstring();
	     	int treeId = _is.read_long();
	     	NMSTopology result = null;
	     	result = getTopology(clientId, treeId);
	     	_os = rh.createReply();
	     	NMSTopologyHelper.write(_os, result);
	     	break;
	     }
	     case 58:{
	     	//public NMSTopologyLocation getTopologyLocation(String clientId, int toponodeId, int locateId)
	     	String clientId = _is.read_wstring();
	     	int treeId = _is.read_long();
	     	int nodeId = _is.read_long();
	     	NMSTopologyLocation result = null;
	     	result = getTopologyLocation(clientId, treeId, nodeId);
	     	_os = rh.createReply();
	     	NMSTopologyLocationHelper.write(_os, result);
	     	break;
	     }
	     case 59:{
	     	//public NMSTreeLink[] getTreeLinks(int treeid, String userName)
	     	int treeid = _is.read_long();
	     	String userName = _is.read_wstring();
	     	NMSTreeLink[] result = null;
	     	result = getTreeLinks(treeid, userName);
	     	_os = rh.createReply();
	     	NMSTreeLinkListHelper.write(_os, result);
	     	break;
	     }
	     case 60:{
	     	//public NMSNodeItem[] getTreeNodes(int treeId, String userName)
	     	int treeId = _is.read_long();
	     	String userName = _is.read_wstring();
	     	NMSNodeItem[] result = null;
	     	result = getTreeNodes(treeId, userName);
	     	_os = rh.createReply();
	     	NMSNodeItemListHelper.write(_os, result);
	     	break;
	     }
	     case 61:{
	     	//public NMSUpgrader getUpgrader()
	     	NMSUpgrader result = null;
	     	result = getUpgrader();
	     	_os = rh.createReply();
	     	NMSUpgraderHelper.write(_os, result);
	     	break;
	     }
	     case 62:{
	     	//public NMSUpgrade[] getUpgrades(IntHolder status, IntHolder type)
	     	IntHolder statusHolder = new IntHolder();
	     	IntHolder typeHolder = new IntHolder();
	     	NMSUpgrade[] result = null;
	     	result = getUpgrades(statusHolder, typeHolder);
	     	_os = rh.createReply();
	     	NMSUpgradeListHelper.write(_os, result);
	     	// Out values follow the return value in the reply, status before type, so a caller
	     	// reads the upgrade list first and then two longs in that order. For example, if
	     	// getUpgrades sets status to 2 and type to 1, the reply body is the encoded list
	     	// followed by the longs 2 and 1.
	     	_os.write_long(statusHolder.value);
	     	_os.write_long(typeHolder.value);
	     	break;
	     }
	     case 63:{
	     	//public boolean isTreeCreator(int treeId, String username)
	     	int treeId = _is.read_long();
	     	String username = _is.read_wstring();
	     	boolean result = false;
	     	result = isTreeCreator(treeId, username);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 64:{
	     	//public NMSMessage login(String username, String password, String id, String host, boolean isLast, NMSWorker worker)
	     	String username = _is.read_wstring();
	     	String password = _is.read_wstring();
	     	// After username and password come the id and host strings, then the isLast flag, then
	     	// the worker decoded by NMSWorkerHelper: six reads in all, in the order the call takes
	     	// them.
	     	String id = _is.read_wstring();
	     	String host = _is.read_wstring();
	     	boolean isLast = _is.read_boolean();
	     	NMSWorker worker = NMSWorkerHelper.read(_is);
	     	NMSMessage result = null;
	     	result = login(username, password, id, host, isLast, worker);
	     	_os = rh.createReply();
	     	// The login outcome goes back as an NMSMessage struct rather than as a boolean.
	     	NMSMessageHelper.write(_os, result);
	     	break;
	     }
	     case 65:{
	     	//public void logout(String clientId, int userId)
	     	String clientId = _is.read_wstring();
	     	int userId = _is.read_long();
	     	logout(clientId, userId);
	     	_os = rh.createReply();
	     	break;
	     }
	     case 66:{
	     	//public boolean ping(String clientId)
	     	String clientId = _is.read_wstring();
	     	boolean result = false;
	     	result = ping(clientId);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 67:{
	     	//public void removeAgentView(String clientId, int agentId, NMSMibProp[] mibProps)
	     	String clientId = _is.read_wstring();
	     	int agentId = _is.read_long();
	     	NMSMibProp[] mibProps = NMSMibPropListHelper.read(_is);
	     	removeAgentView(clientId, agentId, mibProps);
	     	_os = rh.createReply();
	     	break;
	     }
	     case 68:{
	     	//public void resetServer()
	     	resetServer();
	     	_os = rh.createReply();
	     	break;
	     }
	     case 69:{
	     	//public NMSMessage restoreParam(NMSParamManageRestore param)
	     	NMSParamManageRestore param = NMSParamManageRestoreHelper.read(_is);
	     	NMSMessage result = null;
	     	result = restoreParam(param);
	     	_os = rh.createReply();
	     	NMSMessageHelper.write(_os, result);
	     	break;
	     }
	     case 70:{
	     	//public NMSMessage saveParam(NMSParamManageSave param)
	     	NMSParamManageSave param = NMSParamManageSaveHelper.read(_is);
	     	NMSMessage result = null;
	     	result = saveParam(param);
	     	_os = rh.createReply();
	     	NMSMessageHelper.write(_os, result);
	     	break;
	     }
	     case 71:{
	     	//public NMSNodeItem[] selectNodes(int treeId, int nodeId, String username)
	     	int tree_id = _is.read_long();
	     	int node_id = _is.read_long();
	     	String userName = _is.read_wstring();
	     	NMSNodeItem[] result = null;
	     	result = selectNodes(tree_id, node_id, userName);
	     	_os = rh.createReply();
	     	NMSNodeItemListHelper.write(_os, result);
	     	break;
	     }
	     case 72:{
	     	//public NMSTreeLink[] selectNodeLinks(int treeId, int nodeId, String username)
	     	int tree_id = _is.read_long();
	     	int node_id = _is.read_long();
	     	String userName = _is.read_wstring();
	     	NMSTreeLink[] result = null;
	     	result = selectNodeLinks(tree_id, node_id, userName);
	     	_os = rh.createReply();
	     	NMSTreeLinkListHelper.write(_os, result);
	     	break;
	     }
	     case 73:{
	     	//public boolean setPmConfig(NMSPmConfig config, String username)
	     	NMSPmConfig config = NMSPmConfigHelper.read(_is);
	     	String username = _is.read_wstring();
	     	boolean result = false;
	     	result = setPmConfig(config, username);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 74:{
	     	//public boolean setTimeSyncNTPAddress(String ip)
	     	String ip = _is.read_wstring();
	     	boolean result = false;
	     	result = setTimeSyncNTPAddress(ip);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 75:{
	     	//public boolean setTimeSyncAgent(int[] iids, int n)
	     	int[] agentDbIds = IntegerListHelper.read(_is);
	     	int type = _is.read_long();
	     	boolean result = false;
	     	result = setTimeSyncAgent(agentDbIds, type);
	     	_os = rh.createReply();
	     	_os.write_boolean(result);
	     	break;
	     }
	     case 76:{
	     	//public void syncTimeAction(String username)
	     	String username = _is.read_wstring();
	     	syncTimeAction(username);
	     	_os = rh.createReply();
	     	break;
	     }
	     case 77:{
	     	//public void updateAgentConfig(int agentId, NMSMibProp[] mibProps, String username)
	     	int agentId = _is.read_long();
	     	NMSMibProp[] props = NMSMibPropListHelper.read(_is);
	     	String username = _is.read_wstring();
	     	updateAgentConfig(agentId, props, username);
	     	_os = rh.createReply();
	     	break;
	     }
	     case 78:{
	     	//public NMSMessage webUpgrade(NMSWebUpgrade upg)
	     	NMSWebUpgrade upg = NMSWebUpgradeHelper.read(_is);
	     	NMSMessage result = null;
	     	result = webUpgrade(upg);
	     	_os = rh.createReply();
	     	NMSMessageHelper.write(_os, result);
	     	break;
	     }
	     case 79:{
	     	//public int createBatch(String worker_name, String batch_name, int flags, int tree_id)
	     	String worker_name = _is.read_wstring();
	     	String name = _is.read_wstring();
	     	// The two longs after the names are read as ppp and prm and passed third and fourth.
	     	// createTemplate in case 88 has the same layout.
	     	int ppp = _is.read_long();
	     	int prm = _is.read_long();
	     	// Int results start from 0, are replaced by the call, and are sent with write_long.
	     	int result = (int)0;
	     	result = createBatch(worker_name, name, ppp, prm);
	     	_os = rh.createReply();
	     	_os.write_long(result);
	     	break;
	     }
	     case 80:{
	     	//public int insertToBatch(String worker_name, int batch_id, String agent_id, String prop, String row, String val)
	     	String worker_name = _is.read_wstring();
	     	int batch_id = _is.read_long();
	     	// agent_id, prop, row and val all travel as wide strings, not numbers, after the long
	     	// batch_id. insertToTemplate in case 90 reads the same six fields.
	     	String agent_id = _is.read_wstring();
	     	String prop = _is.read_wstring();
	     	String row = _is.read_wstring();
	     	String val = _is.read_wstring();
	     	int result = (int)0;
	     	result = insertToBatch(worker_name, batch_id, agent_id, prop, row, val);
	     	_os = rh.createReply();
	     	_os.write_long(result);
	     	break;
	     }
	     case 81:{
	     	//public NMSBatch getBatch(String worker_name, int batch_id)
	     	String worker_name = _is.read_wstring();
	     	int batch_id = _is.read_long();
	     	NMSBatch result = null;
	     	result = getBatch(worker_name, batch_id);
	     	_os = rh.createReply();
	     	// getBatch and getBatchResult in case 82 share the same request and reply layout and
	     	// differ only in the method called.
	     	NMSBatchHelper.write(_os, result);
	     	break;
	     }
	     case 82:{
	     	//public NMSBatch getBatchResult(String worker_name, int batch_id)
	     	String worker_name = _is.read_wstring();
	     	int batch_id = _is.read_long();
	     	NMSBatch result = null;
	     	result = getBatchResult(worker_name, batch_id);
	     	_os = rh.createReply();
	     	NMSBatchHelper.write(_os, result);
	     	break;
	     }
	     case 83:{
	     	//public NMSBatch[] getBatches(String worker_name)
	     	String worker_name = _is.read_wstring();
	     	NMSBatch[] result = null;
	     	result = getBatches(worker_name);
	     	_os = rh.createReply();
	     	NMSBatchListHelper.write(_os, result);
	     	break;
	     }
	     case 84:{
	     	//public int executeBatch(String worker_name, int batch_id)
	     	String worker_name = _is.read_wstring();
	     	int batch_id = _is.read_long();
	     	int result = (int)0;
	     	// The int returned by executeBatch is sent back unchanged as a long; what its values
	     	// mean is set by the subclass.
	     	result = executeBatch(worker_name, batch_id);
	     	_os = rh.createReply();
	     	_os.write_long(result);
	     	break;
	     }
	     case 85:{
	     	//public int putObject(int tree_id, int node_id, byte[] data)
	     	int tree_id = _is.read_long();
	     	int node_id = _is.read_long();
	     	// The byte sequence is read last, after the tree and node ids.
	     	byte[] data = ByteListHelper.read(_is);
	     	int result = (int)0;
	     	result = putObject(tree_id, node_id, data);
	     	_os = rh.createReply();
	     	_os.write_long(result);
	     	break;
	     }
	     case 86:{
	     	//public byte[] getObject(int tree_id, int node_id)
	     	int tree_id = _is.read_long();
	     	int node_id = _is.read_long();
	     	byte[] result = null;
	     	result = getObject(tree_id, node_id);
	     	_os = rh.createReply();
	     	// The byte array result goes back through ByteListHelper, the same helper that decodes
	     	// byte input in cases 1 and 85.
	     	ByteListHelper.write(_os, result);
	     	break;
	     }
	     case 87:{
	     	//public int clrObject(int tree_id, int node_id)
	     	int tree_id = _is.read_long();
	     	int node_id = _is.read_long();
	     	int result = (int)0;
	     	result = clrObject(tree_id, node_id);
	     	_os = rh.createReply();
	     	_os.write_long(result);
	     	break;
	     }
	     case 88:{
	     	//public int createTemplate(String worker_name, String template_name, int flags, int tree_id)
	     	String worker_name = _is.read_wstring();
	     	String name = _is.read_wstring();
	     	int ppp = _is.read_long();
	     	int prm = _is.read_long();
	     	int result = (int)0;
	     	result = createTemplate(worker_name, name, ppp, prm);
	     	_os = rh.createReply();
	     	_os.write_long(result);
	     	break;
	     }
	     case 89:{
	     	//public int removeTemplate(String worker_name, int id)
	     	String worker_name = _is.read_wstring();
	     	int template_id = _is.read_long();
	     	int result = (int)0;
	     	result = removeTemplate(worker_name, template_id);
	     	_os = rh.createReply();
	     	_os.write_long(result);
	     	break;
	     }
	     case 90:{
	     	//public int insertToTemplate(String worker_name, int template_id, String agent_id, String prop, String row, String val)
	     	String worker_name = _is.read_wstring();
	     	int template_id = _is.read_long();
	     	String agent_id = _is.read_wstring();
	     	String prop = _is.read_wstring();
	     	String row = _is.read_wstring();
	     	String val = _is.read_wstring();
	     	int result = (int)0;
	     	result = insertToTemplate(worker_name, template_id, agent_id, prop, row, val);
	     	_os = rh.createReply();
	     	_os.write_long(result);
	     	break;
	     }
	     case 91:{
	     	//public int removeFromTemplate(String worker_name, int id)
	     	String worker_name = _is.read_wstring();
	     	int id = _is.read_long();
	     	int result = (int)0;
	     	result = removeFromTemplate(worker_name, id);
	     	_os = rh.createReply();
	     	_os.write_long(result);
	     	break;
	     }
	     case 92:{
	     	//public NMSBatch getTemplate(String worker_name, int template_id)
	     	String worker_name = _is.read_wstring();
	     	int template_id = _is.read_long();
	     	NMSBatch result = null;
	     	result = getTemplate(worker_name, template_id);
	     	_os = rh.createReply();
	     	// Templates are returned as NMSBatch values, the same struct and helper used for
	     	// batches in cases 81 and 82.
	     	NMSBatchHelper.write(_os, result);
	     	break;
	     }
	     case 93:{
	     	//public NMSBatch[] getTemplates(String worker_name)
	     	String worker_name = _is.read_wstring();
	     	NMSBatch[] result = null;
	     	result = getTemplates(worker_name);
	     	_os = rh.createReply();
	     	// The template list reuses NMSBatchListHelper, as getBatches does in case 83.
	     	NMSBatchListHelper.write(_os, result);
	     	break;
	     }
	     default:{
	       // Every number in the table has its own case, so this branch runs only if an entry is
	       // added to the table without a matching case. It rejects the request the same way as an
	       // unknown name.
	       throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
	     }
	     }
	     // Handed back to the ORB, which sends this stream to the caller as the reply.
	     return _os;
	}
	/**
	 * Repository ID list reported through _ids. It holds one entry in the standard IDL repository
	 * ID form and is shared by all instances.
	 */
	private static String [] ids = {"IDL:com/zaldatro/nms/corba/servant/NMSBroker:1.0"};
	@Override
	public String[] _ids(){
		// Returns a copy made by clone, so a caller that writes into the returned array does not
		// change the IDs seen by later calls.
		return (String[])ids.clone();
	}
}
