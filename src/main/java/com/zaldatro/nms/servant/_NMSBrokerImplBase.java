/*
 * Routes incoming CORBA requests for the NMSBroker interface to the abstract operations that a
 * concrete subclass supplies. A static table maps each operation name the ORB passes to _invoke
 * onto a switch label. Each case then reads the arguments from the request stream in a fixed
 * order, calls the matching operation, asks the ResponseHandler for a reply stream and writes any
 * result or out parameters into it. The only shared state is that table and the repository-id
 * array returned by _ids; both are filled when the class loads and are only read afterwards. The
 * argument and result order on the wire must match the order in which the calling side marshals
 * these calls.
 */
package com.zaldatro.nms.servant;

import com.zaldatro.nms.nbi.EmsManager_I;
import com.zaldatro.nms.nbi.EmsManager_IHelper;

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
 * Extending ObjectImpl makes each instance a CORBA object, and implementing InvokeHandler lets the
 * ORB send every request through _invoke. The class implements none of the NMSBroker operations
 * itself, so a concrete subclass must provide all of them; _invoke calls them directly by name.
 */
public abstract class _NMSBrokerImplBase extends ObjectImpl implements NMSBroker, InvokeHandler {
	  /** the \u3010key\u3011 is the operation name, \u3010value\u3011 is its NO in _invoke */
	  private static Hashtable methods = new Hashtable();
	  static {
	    // Each number must equal the case label in _invoke that handles the same name. For
	    // example, "moveTreeNode" maps to 23, and case 23 reads clientId, treeId and
	    // replaceNodeId. The numbers are only switch keys, so the listing order means nothing. A
	    // repeated number would send two names to one case, and a repeated name would keep only
	    // the later put.
	    methods.put ("addAgentView", new java.lang.Integer(0));
	    methods.put ("addImage", new java.lang.Integer(1));
	    methods.put ("addMessage", new java.lang.Integer(2));
	    methods.put ("addOIDMonitoredList", new java.lang.Integer(3));
	    methods.put ("addTopologyDeviceLink", new java.lang.Integer(4));
	    methods.put ("addTopologyEquip", new java.lang.Integer(5));
	    methods.put ("addTopologyEquipLink", new java.lang.Integer(6));
	    methods.put ("addTree", new java.lang.Integer(7));
	    methods.put ("addTreeNode", new java.lang.Integer(8));
	    methods.put ("addTreeNodeFromProduct", new java.lang.Integer(9));
	    methods.put ("copyParam", new java.lang.Integer(10));
	    methods.put ("dbExecute", new java.lang.Integer(11));
	    methods.put ("dbQuery", new java.lang.Integer(12));
	    methods.put ("dbQueryRowCount", new java.lang.Integer(13));
	    methods.put ("dbTableRowCount", new java.lang.Integer(14));
	    methods.put ("deleteImage", new java.lang.Integer(15));
	    methods.put ("deleteInventoryList", new java.lang.Integer(16));
	    methods.put ("deleteOIDMonitoredList", new java.lang.Integer(17));
	    methods.put ("deleteTopologyDeviceLink", new java.lang.Integer(18));
	    methods.put ("deleteTopologyEquip", new java.lang.Integer(19));
	    methods.put ("deleteTopologyEquipLink", new java.lang.Integer(20));
	    methods.put ("deleteTree", new java.lang.Integer(21));
	    methods.put ("deleteTreeNode", new java.lang.Integer(22));
	    methods.put ("moveTreeNode", new java.lang.Integer(23));
	    methods.put ("editAlarmLog", new java.lang.Integer(24));
	    methods.put ("editDeviceAlarms", new java.lang.Integer(25));
	    methods.put ("editTemplateAlarms", new java.lang.Integer(26));
	    methods.put ("globalEditAlarms", new java.lang.Integer(27));
	    methods.put ("editInventoryList", new java.lang.Integer(28));
	    methods.put ("editOIDMonitoredList", new java.lang.Integer(29));
	    methods.put ("editTimeSyncer", new java.lang.Integer(30));
	    methods.put ("editTopology", new java.lang.Integer(31));
	    methods.put ("editTopologyDevice", new java.lang.Integer(32));
	    methods.put ("editTopologyEquip", new java.lang.Integer(33));
	    methods.put ("editTopologyLocation", new java.lang.Integer(34));
	    methods.put ("editTrapLog", new java.lang.Integer(35));
	    methods.put ("editTreeNode", new java.lang.Integer(36));
	    methods.put ("editTreeNodeRole", new java.lang.Integer(37));
	    methods.put ("editUpgrader", new java.lang.Integer(38));
	    methods.put ("getAgentMibProps", new java.lang.Integer(39));
	    methods.put ("getAgents", new java.lang.Integer(40));
	    methods.put ("getAgentIdsByUsername", new java.lang.Integer(41));
	    methods.put ("getAgentTemplateMibProps", new java.lang.Integer(42));
	    methods.put ("getClientEvent", new java.lang.Integer(43));
	    methods.put ("getDeviceAlarms", new java.lang.Integer(44));
	    methods.put ("getDeviceDefaultAlarms", new java.lang.Integer(45));
	    methods.put ("getImage", new java.lang.Integer(46));
	    methods.put ("getImageInfos", new java.lang.Integer(47));
	    methods.put ("getPmConfig", new java.lang.Integer(48));
	    methods.put ("getPmPeriod", new java.lang.Integer(49));
	    methods.put ("getTimeSyncConfig", new java.lang.Integer(50));
	    methods.put ("getTemplateAlarms", new java.lang.Integer(51));
	    methods.put ("getTemplateDefaultAlarms", new java.lang.Integer(52));
	    methods.put ("getTimeSyncer", new java.lang.Integer(53));
	    methods.put ("getTopology", new java.lang.Integer(54));
	    methods.put ("getTopologyLocation", new java.lang.Integer(55));
	    methods.put ("getTreeLinks", new java.lang.Integer(56));
	    methods.put ("getTreeNodes", new java.lang.Integer(57));
	    methods.put ("getUpgrader", new java.lang.Integer(58));
	    methods.put ("getUpgrades", new java.lang.Integer(59));
	    methods.put ("isTreeCreator", new java.lang.Integer(60));
	    methods.put ("login", new java.lang.Integer(61));
	    methods.put ("logout", new java.lang.Integer(62));
	    methods.put ("ping", new java.lang.Integer(63));
	    methods.put ("removeAgentView", new java.lang.Integer(64));
	    methods.put ("resetServer", new java.lang.Integer(65));
	    methods.put ("restoreParam", new java.lang.Integer(66));
	    methods.put ("saveParam", new java.lang.Integer(67));
	    methods.put ("selectNodes", new java.lang.Integer(68));
	    methods.put ("selectNodeLinks", new java.lang.Integer(69));
	    methods.put ("setPmConfig", new java.lang.Integer(70));
	    methods.put ("setTimeSyncNTPAddress", new java.lang.Integer(71));
	    methods.put ("setTimeSyncAgent", new java.lang.Integer(72));
	    methods.put ("syncTimeAction", new java.lang.Integer(73));
	    methods.put ("updateAgentConfig", new java.lang.Integer(74));
	    // This entry returns an object reference from the nbi package instead of an NMS data
	    // structure; see case 75.
	    methods.put ("getEmsManager", new java.lang.Integer(75));
	    methods.put ("createBatch", new java.lang.Integer(76));
	    methods.put ("insertToBatch", new java.lang.Integer(77));
	    methods.put ("getBatch", new java.lang.Integer(78));
	    methods.put ("getBatchResult", new java.lang.Integer(79));
	    methods.put ("getBatches", new java.lang.Integer(80));
	    methods.put ("executeBatch", new java.lang.Integer(81));
	    methods.put ("putObject", new java.lang.Integer(82));
	    methods.put ("getObject", new java.lang.Integer(83));
	    methods.put ("clrObject", new java.lang.Integer(84));
	    methods.put ("createTemplate", new java.lang.Integer(85));
	    methods.put ("removeTemplate", new java.lang.Integer(86));
	    methods.put ("insertToTemplate", new java.lang.Integer(87));
	    methods.put ("removeFromTemplate", new java.lang.Integer(88));
	    methods.put ("getTemplate", new java.lang.Integer(89));
	    methods.put ("getTemplates", new java.lang.Integer(90));
	    methods.put ("editAlias", new java.lang.Integer(91));
	  }

	  /**
	   * The ORB calls this with the operation name, the request body and a handler that builds the
	   * reply. It returns the reply stream with the results already written, or throws
	   * BAD_OPERATION for an unknown name. Exceptions thrown by the broker operations are not
	   * caught here, so they leave this method before createReply runs and the ORB handles them.
	   */
	  public OutputStream _invoke (String $method, InputStream in, ResponseHandler rh) {
	    OutputStream out = null;
	    // A null lookup means the name is not in the table. Names match case-sensitively, so
	    // "ping" maps to 63 while "Ping" is rejected.
	    java.lang.Integer __method = (java.lang.Integer)methods.get ($method);
	    // Minor code 0 with COMPLETED_MAYBE is raised before any argument is read or any operation
	    // is called.
	    if (__method == null)
	      throw new BAD_OPERATION (0, CompletionStatus.COMPLETED_MAYBE);

	    // Every case follows the same order: read each in argument in its declared sequence, call
	    // the operation, then call createReply and write the result. All reads must finish before
	    // the call because the request stream is consumed in sequence. createReply comes after the
	    // call, so an operation that throws leaves no normal reply partly built.
	    switch (__method.intValue ())
	    {
	       case 0: // NMSBroker/addAgentView
	       {
	         // A wstring is a wide string, and a CORBA long is a 32-bit integer that maps to Java
	         // int. The client must send clientId, agentDbId and then the property sequence, in
	         // exactly this order.
	         String clientId = in.read_wstring ();
	         int agentDbId = in.read_long ();
					NMSMibProp [] mibProps = NMSMibPropListHelper.read (in);

	         // This is a void operation, so the reply has no body; it only confirms that the call
	         // returned.
	         addAgentView (clientId, agentDbId, mibProps);
	         out = rh.createReply();
	         break;
	       }

	       case 1: // NMSBroker/addImage
	       {
	         String clientId = in.read_wstring ();
	         String name = in.read_wstring ();
	         // size arrives as its own integer ahead of the byte sequence. Both are handed to
	         // addImage exactly as received, and this method does not compare size with
	         // image.length.
	         int size = in.read_long ();
					byte [] image = ByteListHelper.read (in);

	         // The false initialiser is overwritten by the call on the next line; it only gives
	         // the variable a definite value, and the same pattern repeats in later cases.
	         boolean $result = false;
	         $result = addImage (clientId, name, size, image);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 2: // NMSBroker/addMessage
	       {
	         // addMessage takes no clientId; its only argument is one NMSMessage structure decoded
	         // by its helper.
	         NMSMessage message = NMSMessageHelper.read (in);
	         addMessage (message);
	         out = rh.createReply();
	         break;
	       }

	       case 3: // NMSBroker/addOIDMonitoredList
	       {
	         String clientId = in.read_wstring ();
	         // This case reads eight arguments, with the longs profile_id, interval and agent_id
	         // placed between the wide strings. Moving any single read would shift every field
	         // after it and corrupt the whole call.
	         int profile_id = in.read_long ();
	         String profile_name = in.read_wstring ();
	         int interval = in.read_long ();
	         int agent_id = in.read_long ();
	         String oidNum = in.read_wstring ();
	         String oidName = in.read_wstring ();
	         String remark = in.read_wstring ();

	         boolean $result = false;
	         $result = addOIDMonitoredList (clientId, profile_id, profile_name, interval, agent_id, oidNum, oidName, remark);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 4: // NMSBroker/addTopologyDeviceLink
	       {
	         String clientId = in.read_wstring ();
	         int treeId = in.read_long ();
	         int nodeId1 = in.read_long ();
	         String interface1 = in.read_wstring ();
	         int nodeId2 = in.read_long ();
	         String interface2 = in.read_wstring ();

	         boolean $result = false;
	         $result = addTopologyDeviceLink (clientId, treeId, nodeId1, interface1, nodeId2, interface2);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 5: // NMSBroker/addTopologyEquip
	       {
	         String clientId = in.read_wstring ();
	         int treeId = in.read_long ();
	         String name = in.read_wstring ();
	         int nodeId = in.read_long ();
	         int locationX = in.read_long ();
	         int locationY = in.read_long ();

	         boolean $result = false;
	         $result = addTopologyEquip (clientId, treeId, name, nodeId, locationX, locationY);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 6: // NMSBroker/addTopologyEquipLink
	       {
	         String clientId = in.read_wstring ();
	         int treeId = in.read_long ();
	         int nodeId1 = in.read_long ();
	         String interface1 = in.read_wstring ();
	         int nodeId2 = in.read_long ();
	         // Unlike addTopologyDeviceLink, the sixth argument here names a piece of equipment
	         // instead of a second interface. Both cases still read the same wire types in the
	         // same order.
	         String equipName = in.read_wstring ();

	         boolean $result = false;
	         $result = addTopologyEquipLink (clientId, treeId, nodeId1, interface1, nodeId2, equipName);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 7: // NMSBroker/addTree
	       {
	         // addTree starts with workerName rather than the clientId used by the other add
	         // operations, and passes it through unchanged.
	         String workerName = in.read_wstring ();
	         String name = in.read_wstring ();
	         int type = in.read_long ();

	         boolean $result = false;
	         $result = addTree (workerName, name, type);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 8: // NMSBroker/addTreeNode
	       {
	         String clientId = in.read_wstring ();
	         int treeId = in.read_long ();
	         int parentId = in.read_long ();
	         String name = in.read_wstring ();

	         boolean $result = false;
	         $result = addTreeNode (clientId, treeId, parentId, name);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 9: // NMSBroker/addTreeNodeFromProduct
	       {
	         String clientId = in.read_wstring ();
	         int treeId = in.read_long ();
	         int nodeId = in.read_long ();
	         int productTreeId = in.read_long ();
	         int productNodeId = in.read_long ();

	         boolean $result = false;
	         $result = addTreeNodeFromProduct (clientId, treeId, nodeId, productTreeId, productNodeId);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 10: // NMSBroker/copyParam
	       {
	         // copyParam replies with an NMSMessage written by NMSMessageHelper, as restoreParam,
	         // saveParam and login also do.
	         NMSParamManageCopy copy = NMSParamManageCopyHelper.read (in);
					NMSMessage $result = null;
	         $result = copyParam (copy);
	         out = rh.createReply();
	         NMSMessageHelper.write (out, $result);
	         break;
	       }

	       case 11: // NMSBroker/dbExecute
	       {
	         // The query text is forwarded as a single wide string, and the boolean in the reply
	         // is whatever dbExecute returns.
	         String query = in.read_wstring ();
	         boolean $result = false;
	         $result = dbExecute (query);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 12: // NMSBroker/dbQuery
	       {
	         String query = in.read_wstring ();
					// String2ListHelper writes the two-dimensional array as a sequence of string
					// sequences. The number of rows and columns is set entirely by what dbQuery
					// returns.
					String [][] $result = null;
	         $result = dbQuery (query);
	         out = rh.createReply();
	         String2ListHelper.write (out, $result);
	         break;
	       }

	       case 13: // NMSBroker/dbQueryRowCount
	       {
	         String query = in.read_wstring ();
	         // The int count goes back as a 32-bit CORBA long, so it must fit in a Java int on
	         // both sides.
	         int $result = (int)0;
	         $result = dbQueryRowCount (query);
	         out = rh.createReply();
	         out.write_long ($result);
	         break;
	       }

	       case 14: // NMSBroker/dbTableRowCount
	       {
	         String tableName = in.read_wstring ();
	         int $result = (int)0;
	         $result = dbTableRowCount (tableName);
	         out = rh.createReply();
	         out.write_long ($result);
	         break;
	       }

	       case 15: // NMSBroker/deleteImage
	       {
	         String clientId = in.read_wstring ();
	         String name = in.read_wstring ();

	         boolean $result = false;
	         $result = deleteImage (clientId, name);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 16: // NMSBroker/deleteInventoryList
	       {
	         String clientId = in.read_wstring ();
	         int id = in.read_long ();
	         String location = in.read_wstring ();

	         boolean $result = false;
	         $result = deleteInventoryList (clientId, id, location);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 17: // NMSBroker/deleteOIDMonitoredList
	       {
	         String clientId = in.read_wstring ();
	         int id = in.read_long ();
	         int profile_id = in.read_long ();

	         boolean $result = false;
	         $result = deleteOIDMonitoredList (clientId, id, profile_id);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 18: // NMSBroker/deleteTopologyDeviceLink
	       {
	         String clientId = in.read_wstring ();
	         int treeId = in.read_long ();
	         int nodeId1 = in.read_long ();
	         String interface1 = in.read_wstring ();

	         boolean $result = false;
	         $result = deleteTopologyDeviceLink (clientId, treeId, nodeId1, interface1);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 19: // NMSBroker/deleteTopologyEquip
	       {
	         String clientId = in.read_wstring ();
	         int treeId = in.read_long ();
	         int nodeId = in.read_long ();
	         String name = in.read_wstring ();

	         boolean $result = false;
	         $result = deleteTopologyEquip (clientId, treeId, nodeId, name);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 20: // NMSBroker/deleteTopologyEquipLink
	       {
	         String clientId = in.read_wstring ();
	         int treeId = in.read_long ();
	         int nodeId1 = in.read_long ();
	         String interface1 = in.read_wstring ();

	         boolean $result = false;
	         $result = deleteTopologyEquipLink (clientId, treeId, nodeId1, interface1);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 21: // NMSBroker/deleteTree
	       {
	         String clientId = in.read_wstring ();
	         int treeId = in.read_long ();

	         boolean $result = false;
	         $result = deleteTree (clientId, treeId);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 22: // NMSBroker/deleteTreeNode
	       {
	         String clientId = in.read_wstring ();
	         int treeId = in.read_long ();
	         // deleteTreeNode needs both the parent id and the selected node id, and reads them in
	         // that order after treeId.
	         int parentId = in.read_long ();
	         int selectedNodeId = in.read_long ();

	         boolean $result = false;
	         $result = deleteTreeNode (clientId, treeId, parentId, selectedNodeId);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 23: // NMSBroker/moveTreeNode
	       {
	         String clientId = in.read_wstring ();
	         int treeId = in.read_long ();
	         int replaceNodeId = in.read_long ();

	         boolean $result = false;
	         $result = moveTreeNode (clientId, treeId, replaceNodeId);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 24: // NMSBroker/editAlarmLog
	       {
	         String clientId = in.read_wstring ();
	         int alarmDbId = in.read_long ();
	         // The acknowledgement flag is a CORBA boolean read after the alarm id; editTrapLog in
	         // case 35 uses the same layout.
	         boolean isAck = in.read_boolean ();

	         boolean $result = false;
	         $result = editAlarmLog (clientId, alarmDbId, isAck);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 25: // NMSBroker/editDeviceAlarms
	       {
	         NMSDeviceAlarm [] alarms = NMSDeviceAlarmListHelper.read (in);

	         boolean $result = false;
	         $result = editDeviceAlarms (alarms);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 26: // NMSBroker/editTemplateAlarms
	       {
	         NMSTemplateAlarm [] alarms = NMSTemplateAlarmListHelper.read (in);

	         boolean $result = false;
	         $result = editTemplateAlarms (alarms);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 27: // NMSBroker/globalEditAlarms
	       {
					// This case reads two sequences back to back: the agent id list first, then
					// the alarm list. globalEditAlarms receives both arrays in one call.
					int [] agentDbId = IntegerListHelper.read (in);
	         NMSDeviceAlarm [] alarms = NMSDeviceAlarmListHelper.read (in);


	         boolean $result = false;
	         $result = globalEditAlarms (agentDbId, alarms);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 28: // NMSBroker/editInventoryList
	       {
	         String clientId = in.read_wstring ();
	         int id = in.read_long ();
	         String location = in.read_wstring ();
	         String userId = in.read_wstring ();
	         String remark1 = in.read_wstring ();
	         String remark2 = in.read_wstring ();
	         String remark3 = in.read_wstring ();

	         boolean $result = false;
	         $result = editInventoryList (clientId, id, location, userId, remark1, remark2, remark3);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 29: // NMSBroker/editOIDMonitoredList
	       {
	         String clientId = in.read_wstring ();
	         int id = in.read_long ();
	         int profile_id = in.read_long ();
	         String profile_name = in.read_wstring ();
	         int interval = in.read_long ();
	         int agent_id = in.read_long ();
	         String oidNum = in.read_wstring ();
	         String oidName = in.read_wstring ();
	         String remark = in.read_wstring ();

	         boolean $result = false;
	         $result = editOIDMonitoredList (clientId, id, profile_id, profile_name, interval, agent_id, oidNum, oidName, remark);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 30: // NMSBroker/editTimeSyncer
	       {
	         NMSTimeSyncer syncer = NMSTimeSyncerHelper.read (in);

	         // Like editUpgrader, this is void: the reply body is empty once the call returns.
	         editTimeSyncer (syncer);
	         out = rh.createReply();
	         break;
	       }

	       case 31: // NMSBroker/editTopology
	       {
	         String clientId = in.read_wstring ();
	         NMSTopology topology = NMSTopologyHelper.read (in);

	         boolean $result = false;
	         $result = editTopology (clientId, topology);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 32: // NMSBroker/editTopologyDevice
	       {
	         String clientId = in.read_wstring ();
	         NMSTopologyDevice device = NMSTopologyDeviceHelper.read (in);

	         boolean $result = false;
	         $result = editTopologyDevice (clientId, device);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 33: // NMSBroker/editTopologyEquip
	       {
	         String clientId = in.read_wstring ();
	         NMSTopologyEquip equip = NMSTopologyEquipHelper.read (in);

	         boolean $result = false;
	         $result = editTopologyEquip (clientId, equip);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 34: // NMSBroker/editTopologyLocation
	       {
	         String clientId = in.read_wstring ();
	         NMSTopologyLocation location = NMSTopologyLocationHelper.read (in);

	         boolean $result = false;
	         $result = editTopologyLocation (clientId, location);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 35: // NMSBroker/editTrapLog
	       {
	         String clientId = in.read_wstring ();
	         int trapDbId = in.read_long ();
	         boolean isAck = in.read_boolean ();

	         boolean $result = false;
	         $result = editTrapLog (clientId, trapDbId, isAck);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 36: // NMSBroker/editTreeNode
	       {
	         String clientId = in.read_wstring ();
	         int treeId = in.read_long ();
	         int nodeId = in.read_long ();
	         String name = in.read_wstring ();

	         boolean $result = false;
	         $result = editTreeNode (clientId, treeId, nodeId, name);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 37: // NMSBroker/editTreeNodeRole
	       {
	         String clientId = in.read_wstring ();
	         int treeId = in.read_long ();
	         int nodeId = in.read_long ();
	         // roleIds arrives as one wide string rather than a sequence and is passed on
	         // unchanged.
	         String roleIds = in.read_wstring ();

	         boolean $result = false;
	         $result = editTreeNodeRole (clientId, treeId, nodeId, roleIds);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 38: // NMSBroker/editUpgrader
	       {
	         NMSUpgrader upgrader = NMSUpgraderHelper.read (in);

	         editUpgrader (upgrader);
	         out = rh.createReply();
	         break;
	       }

	       case 39: // NMSBroker/getAgentMibProps
	       {
	         int agentDbId = in.read_long ();
	         // getAgentMibProps replies with NMSEvent entries written by NMSEventListHelper.
	         // getAgentTemplateMibProps below replies with NMSMibProp entries through a different
	         // helper.
	         NMSEvent [] $result = null;
	         $result = getAgentMibProps (agentDbId);
	         out = rh.createReply();
	         NMSEventListHelper.write (out, $result);
	         break;
	       }

	       case 40: // NMSBroker/getAgents
	       {
	         // getAgents takes no arguments, so nothing is read from the request stream.
	         NMSAgent [] $result = null;
	         $result = getAgents ();
	         out = rh.createReply();
	         NMSAgentListHelper.write (out, $result);
	         break;
	       }

	       case 41: // NMSBroker/getAgentIdsByUsername
	       {
	         String name = in.read_wstring ();
	         String [] $result = null;
	         $result = getAgentIdsByUsername (name);
	         out = rh.createReply();
	         StringListHelper.write (out, $result);
	         break;
	       }

	       case 42: // NMSBroker/getAgentTemplateMibProps
	       {
	         int agentDbId = in.read_long ();
	         NMSMibProp [] $result = null;
	         $result = getAgentTemplateMibProps (agentDbId);
	         out = rh.createReply();
	         NMSMibPropListHelper.write (out, $result);
	         break;
	       }

	       case 43: // NMSBroker/getClientEvent
	       {
	         String clientId = in.read_wstring ();
	         NMSClientEvent [] $result = null;
	         $result = getClientEvent (clientId);
	         out = rh.createReply();
	         NMSClientEventListHelper.write (out, $result);
	         break;
	       }

	       case 44: // NMSBroker/getDeviceAlarms
	       {
	         // agentId, rack, slot and side select the alarms. getDeviceDefaultAlarms below reads
	         // the same four values in the same order and writes the same reply type.
	         int agentId = in.read_long ();
	         int rack = in.read_long ();
	         int slot = in.read_long ();
	         int side = in.read_long ();

	         NMSDeviceAlarm [] $result = null;
	         $result = getDeviceAlarms (agentId, rack, slot, side);
	         out = rh.createReply();
	         NMSDeviceAlarmListHelper.write (out, $result);
	         break;
	       }

	       case 45: // NMSBroker/getDeviceDefaultAlarms
	       {
	         int agentId = in.read_long ();
	         int rack = in.read_long ();
	         int slot = in.read_long ();
	         int side = in.read_long ();
	         NMSDeviceAlarm [] $result = null;
	         $result = getDeviceDefaultAlarms (agentId, rack, slot, side);
	         out = rh.createReply();
	         NMSDeviceAlarmListHelper.write (out, $result);
	         break;
	       }

	       case 46: // NMSBroker/getImage
	       {
	         String clientId = in.read_wstring ();
	         String name = in.read_wstring ();
	         // getImage returns a single NMSImage for one name, while getImageInfos returns an
	         // array for the client.
	         NMSImage $result = null;
	         $result = getImage (clientId, name);
	         out = rh.createReply();
	         NMSImageHelper.write (out, $result);
	         break;
	       }

	       case 47: // NMSBroker/getImageInfos
	       {
	         String clientId = in.read_wstring ();
	         NMSImage [] $result = null;
	         $result = getImageInfos (clientId);
	         out = rh.createReply();
	         NMSImageListHelper.write (out, $result);
	         break;
	       }

	       case 48: // NMSBroker/getPmConfig
	       {
	         NMSPmConfig $result = null;
	         $result = getPmConfig ();
	         out = rh.createReply();
	         NMSPmConfigHelper.write (out, $result);
	         break;
	       }

	       case 49: // NMSBroker/getPmPeriod
	       {
	         int agentDbId = in.read_long ();
	         int period = in.read_long ();
	         int page = in.read_long ();
	         int rack = in.read_long ();
	         int slot = in.read_long ();
	         int side = in.read_long ();
	         int modelId = in.read_long ();
	         int parameter = in.read_long ();
					// Eight scalar longs come before the interface index sequence. For example, a
					// request for agent 5 sends 5 first and the ifIndexs array last.
					int [] ifIndexs = IntegerListHelper.read (in);

	         NMSPmPeriod $result = null;
	         $result = getPmPeriod (agentDbId, period, page, rack, slot, side, modelId, parameter, ifIndexs);
	         out = rh.createReply();
	         NMSPmPeriodHelper.write (out, $result);
	         break;
	       }

	       case 50: // NMSBroker/getTimeSyncConfig
	       {
	         NMSTimeSyncer $result = null;
	         $result = getTimeSyncConfig ();
	         out = rh.createReply();
	         NMSTimeSyncerHelper.write (out, $result);
	         break;
	       }

	       case 51: // NMSBroker/getTemplateAlarms
	       {
	         int templateId = in.read_long ();
	         int side = in.read_long ();
	         NMSTemplateAlarm [] $result = null;
	         $result = getTemplateAlarms (templateId, side);
	         out = rh.createReply();
	         NMSTemplateAlarmListHelper.write (out, $result);
	         break;
	       }

	       case 52: // NMSBroker/getTemplateDefaultAlarms
	       {
	         int templateId = in.read_long ();
	         int side = in.read_long ();
	         NMSTemplateAlarm [] $result = null;
	         $result = getTemplateDefaultAlarms (templateId, side);
	         out = rh.createReply();
	         NMSTemplateAlarmListHelper.write (out, $result);
	         break;
	       }

	       case 53: // NMSBroker/getTimeSyncer
	       {
	         String name = in.read_wstring ();
	         NMSTimeSyncer $result = null;
	         $result = getTimeSyncer (name);
	         out = rh.createReply();
	         NMSTimeSyncerHelper.write (out, $result);
	         break;
	       }

	       case 54: // NMSBroker/getTopology
	       {
	         String clientId = in.read_wstring ();
	         int treeId = in.read_long ();
	         NMSTopology $result = null;
	         $result = getTopology (clientId, treeId);
	         out = rh.createReply();
	         NMSTopologyHelper.write (out, $result);
	         break;
	       }

	       case 55: // NMSBroker/getTopologyLocation
	       {
	         String clientId = in.read_wstring ();
	         int treeId = in.read_long ();
	         int nodeId = in.read_long ();
	         NMSTopologyLocation $result = null;
	         $result = getTopologyLocation (clientId, treeId, nodeId);
	         out = rh.createReply();
	         NMSTopologyLocationHelper.write (out, $result);
	         break;
	       }

	       case 56: // NMSBroker/getTreeLinks
	       {
	         // getTreeLinks reads the tree id before the user name, which is the reverse of the
	         // clientId-first order used by most edit operations.
	         int treeid = in.read_long ();
	         String userName = in.read_wstring ();
	         NMSTreeLink [] $result = null;
	         $result = getTreeLinks (treeid, userName);
	         out = rh.createReply();
	         NMSTreeLinkListHelper.write (out, $result);
	         break;
	       }

	       case 57: // NMSBroker/getTreeNodes
	       {
	         int treeId = in.read_long ();
	         String userName = in.read_wstring ();
	         NMSNodeItem [] $result = null;
	         $result = getTreeNodes (treeId, userName);
	         out = rh.createReply();
	         NMSNodeItemListHelper.write (out, $result);
	         break;
	       }

	       case 58: // NMSBroker/getUpgrader
	       {
	         NMSUpgrader $result = null;
	         $result = getUpgrader ();
	         out = rh.createReply();
	         NMSUpgraderHelper.write (out, $result);
	         break;
	       }

	       case 59: // NMSBroker/getUpgrades
	       {
	         // getUpgrades has two out parameters and no in arguments, so nothing is read from the
	         // request. Both holders start at 0, and the implementation must set their value
	         // fields.
	         IntHolder status = new IntHolder ();
	         IntHolder type = new IntHolder ();
	         NMSUpgrade [] $result = null;
	         $result = getUpgrades (status, type);
	         out = rh.createReply();
	         // The return value is written first, followed by each out parameter in declaration
	         // order. For example, if status is 2 and type is 1, the reply carries the upgrade
	         // list, then 2, then 1.
	         NMSUpgradeListHelper.write (out, $result);
	         out.write_long (status.value);
	         out.write_long (type.value);
	         break;
	       }

	       case 60: // NMSBroker/isTreeCreator
	       {
	         int rootId = in.read_long ();
	         String username = in.read_wstring ();

	         boolean $result = false;
	         $result = isTreeCreator (rootId, username);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 61: // NMSBroker/login
	       {
	         String username = in.read_wstring ();
	         // password is a wide string in the request body like the other arguments. isLast and
	         // the NMSWorker structure follow host.
	         String password = in.read_wstring ();
	         String id = in.read_wstring ();
	         String host = in.read_wstring ();
	         boolean isLast = in.read_boolean ();
	         NMSWorker worker = NMSWorkerHelper.read (in);
	         NMSMessage $result = null;
	         $result = login (username, password, id, host, isLast, worker);
	         out = rh.createReply();
	         NMSMessageHelper.write (out, $result);
	         break;
	       }

	       case 62: // NMSBroker/logout
	       {
	         String clientId = in.read_wstring ();
	         // logout has no result, so the reply only confirms that the call completed.
	         logout (clientId);
	         out = rh.createReply();
	         break;
	       }

	       case 63: // NMSBroker/ping
	       {
	         String clientId = in.read_wstring ();
	         boolean $result = false;
	         $result = ping (clientId);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 64: // NMSBroker/removeAgentView
	       {
	         String clientId = in.read_wstring ();
	         int agentDbId = in.read_long ();
					NMSMibProp [] mibProps = NMSMibPropListHelper.read (in);

	         removeAgentView (clientId, agentDbId, mibProps);
	         out = rh.createReply();
	         break;
	       }

	       case 65: // NMSBroker/resetServer
	       {
	         // resetServer takes no arguments, and its reply is empty.
	         resetServer ();
	         out = rh.createReply();
	         break;
	       }

	       case 66: // NMSBroker/restoreParam
	       {
	         NMSParamManageRestore restore = NMSParamManageRestoreHelper.read (in);
	         NMSMessage $result = null;
	         $result = restoreParam (restore);
	         out = rh.createReply();
	         NMSMessageHelper.write (out, $result);
	         break;
	       }

	       case 67: // NMSBroker/saveParam
	       {
	         NMSParamManageSave save = NMSParamManageSaveHelper.read (in);
	         NMSMessage $result = null;
	         $result = saveParam (save);
	         out = rh.createReply();
	         NMSMessageHelper.write (out, $result);
	         break;
	       }

	       case 68: // NMSBroker/selectNodes
	       {
	         // selectNodes and selectNodeLinks read the same three arguments and differ only in
	         // the result type written back.
	         int tree_id = in.read_long ();
	         int node_id = in.read_long ();
	         String userName = in.read_wstring ();
	         NMSNodeItem [] $result = null;
	         $result = selectNodes (tree_id, node_id, userName);
	         out = rh.createReply();
	         NMSNodeItemListHelper.write (out, $result);
	         break;
	       }

	       case 69: // NMSBroker/selectNodeLinks
	       {
	         int tree_id = in.read_long ();
	         int node_id = in.read_long ();
	         String userName = in.read_wstring ();
	         NMSTreeLink [] $result = null;
	         $result = selectNodeLinks (tree_id, node_id, userName);
	         out = rh.createReply();
	         NMSTreeLinkListHelper.write (out, $result);
	         break;
	       }

	       case 70: // NMSBroker/setPmConfig
	       {
	         NMSPmConfig config = NMSPmConfigHelper.read (in);
	         boolean $result = false;
	         $result = setPmConfig (config);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 71: // NMSBroker/setTimeSyncNTPAddress
	       {
	         String ip = in.read_wstring ();
	         boolean $result = false;
	         $result = setTimeSyncNTPAddress (ip);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 72: // NMSBroker/setTimeSyncAgent
	       {
	         // The agent id sequence is read before the type integer, the opposite of the
	         // scalar-first order used in most other cases.
	         int[] agentDbIds = IntegerListHelper.read (in);
					int type = in.read_long ();

	         boolean $result = false;
	         $result = setTimeSyncAgent (agentDbIds, type);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       case 73: // NMSBroker/syncTimeAction
	       {
	         String username = in.read_wstring ();
	         syncTimeAction (username);
	         out = rh.createReply();
	         break;
	       }

	       case 74: // NMSBroker/updateAgentConfig
	       {
	         int agentDbId = in.read_long ();
					// updateAgentConfig reads the property sequence between the agent id and the
					// username.
					NMSMibProp [] mibProps = NMSMibPropListHelper.read (in);
	         String username = in.read_wstring ();


	         updateAgentConfig (agentDbId, mibProps, username);
	         out = rh.createReply();
	         break;
	       }

	       case 75: // NMSBroker/getEmsManager
	       {
	         // This is the one operation that reads narrow strings with read_string instead of
	         // read_wstring. The client must therefore marshal username and password as string,
	         // not wstring, or decoding goes wrong.
	         String username = in.read_string ();
	         String password = in.read_string ();
	         EmsManager_I $result = null;
	         $result = getEmsManager (username, password);
	         out = rh.createReply();
	         // The result is an object reference. EmsManager_IHelper marshals the reference itself
	         // rather than the object's state, so the client receives a reference it can call
	         // through.
	         EmsManager_IHelper.write (out, $result);
	         break;
	       }

	       case 76: // NMSBroker/createBatch
	       {
	         String worker_name = in.read_wstring ();
	         String name = in.read_wstring ();
	         // ppp and prm are passed through as plain ints; createTemplate in case 85 reads the
	         // same four arguments in the same order.
	         int ppp = in.read_long ();
	         int prm = in.read_long ();
	         int $result = (int)0;
	         $result = createBatch (worker_name, name, ppp, prm);
	         out = rh.createReply();
	         out.write_long ($result);
	         break;
	       }

	       case 77: // NMSBroker/insertToBatch
	       {
	         String worker_name = in.read_wstring ();
	         int batch_id = in.read_long ();
	         // agent_id is a wide string here, unlike the integer agent ids read by most other
	         // operations; insertToTemplate does the same.
	         String agent_id = in.read_wstring ();
	         String prop = in.read_wstring ();
	         String row = in.read_wstring ();
	         String val = in.read_wstring ();
	         int $result = (int)0;
	         $result = insertToBatch (worker_name, batch_id, agent_id, prop, row, val);
	         out = rh.createReply();
	         out.write_long ($result);
	         break;
	       }

	       case 78: // NMSBroker/getBatch
	       {
	         String worker_name = in.read_wstring ();
	         int batch_id = in.read_long ();
					// getBatch and getBatchResult read the same two arguments and both reply with
					// one NMSBatch.
					NMSBatch $result = null;
	         $result = getBatch (worker_name, batch_id);
	         out = rh.createReply();
	         NMSBatchHelper.write (out, $result);
	         break;
	       }

	       case 79: // NMSBroker/getBatchResult
	       {
	         String worker_name = in.read_wstring ();
	         int batch_id = in.read_long ();
					NMSBatch $result = null;
	         $result = getBatchResult (worker_name, batch_id);
	         out = rh.createReply();
	         NMSBatchHelper.write (out, $result);
	         break;
	       }

	       case 80: // NMSBroker/getBatches
	       {
	         String worker_name = in.read_wstring ();
					NMSBatch [] $result = null;
	         $result = getBatches (worker_name);
	         out = rh.createReply();
	         NMSBatchListHelper.write (out, $result);
	         break;
	       }

	       case 81: // NMSBroker/executeBatch
	       {
	         String worker_name = in.read_wstring ();
	         int batch_id = in.read_long ();
	         int $result = (int)0;
	         // executeBatch returns an int status that is written back unchanged as a CORBA long.
	         $result = executeBatch (worker_name, batch_id);
	         out = rh.createReply();
	         out.write_long ($result);
	         break;
	       }

	       case 82: // NMSBroker/putObject
	       {
	         int tree_id = in.read_long ();
	         int node_id = in.read_long ();
					// The payload is an opaque byte sequence keyed by tree and node id. getObject
					// and clrObject take the same pair of ids to fetch or clear it.
					byte [] data = ByteListHelper.read (in);
	         int $result = (int)0;
	         $result = putObject (tree_id, node_id, data);
	         out = rh.createReply();
	         out.write_long ($result);
	         break;
	       }

	       case 83: // NMSBroker/getObject
	       {
	         int tree_id = in.read_long ();
	         int node_id = in.read_long ();
					byte [] $result = null;
	         $result = getObject (tree_id, node_id);
	         out = rh.createReply();
	         ByteListHelper.write (out, $result);
	         break;
	       }

	       case 84: // NMSBroker/clrObject
	       {
	         int tree_id = in.read_long ();
	         int node_id = in.read_long ();
	         int $result = (int)0;
	         $result = clrObject (tree_id, node_id);
	         out = rh.createReply();
	         out.write_long ($result);
	         break;
	       }

	       case 85: // NMSBroker/createTemplate
	       {
	         String worker_name = in.read_wstring ();
	         String name = in.read_wstring ();
	         int ppp = in.read_long ();
	         int prm = in.read_long ();
	         int $result = (int)0;
	         $result = createTemplate (worker_name, name, ppp, prm);
	         out = rh.createReply();
	         out.write_long ($result);
	         break;
	       }

	       case 86: // NMSBroker/removeTemplate
	       {
	         String worker_name = in.read_wstring ();
	         // removeTemplate identifies the template by worker name and template id, and returns
	         // an int that is written back as a long.
	         int template_id = in.read_long ();
	         int $result = (int)0;
	         $result = removeTemplate (worker_name, template_id);
	         out = rh.createReply();
	         out.write_long ($result);
	         break;
	       }

	       case 87: // NMSBroker/insertToTemplate
	       {
	         String worker_name = in.read_wstring ();
	         int template_id = in.read_long ();
	         String agent_id = in.read_wstring ();
	         String prop = in.read_wstring ();
	         String row = in.read_wstring ();
	         String val = in.read_wstring ();
	         int $result = (int)0;
	         $result = insertToTemplate (worker_name, template_id, agent_id, prop, row, val);
	         out = rh.createReply();
	         out.write_long ($result);
	         break;
	       }

	       case 88: // NMSBroker/removeFromTemplate
	       {
	         String worker_name = in.read_wstring ();
	         int id = in.read_long ();
	         int $result = (int)0;
	         $result = removeFromTemplate (worker_name, id);
	         out = rh.createReply();
	         out.write_long ($result);
	         break;
	       }

	       case 89: // NMSBroker/getTemplate
	       {
	         String worker_name = in.read_wstring ();
	         int template_id = in.read_long ();
					// Templates come back as the same NMSBatch type, written by the same helper as
					// batches; getTemplates likewise reuses NMSBatchListHelper.
					NMSBatch $result = null;
	         $result = getTemplate (worker_name, template_id);
	         out = rh.createReply();
	         NMSBatchHelper.write (out, $result);
	         break;
	       }

	       case 90: // NMSBroker/getTemplates
	       {
	         String worker_name = in.read_wstring ();
					NMSBatch [] $result = null;
	         $result = getTemplates (worker_name);
	         out = rh.createReply();
	         NMSBatchListHelper.write (out, $result);
	         break;
	       }

	       case 91: // NMSBroker/editAlias
	       {
	         String clientId = in.read_wstring ();
	         int agentId = in.read_long ();
	         // String3ListHelper decodes a three-level string array whose shape is whatever the
	         // client sent.
	         String alias[][][] = String3ListHelper.read (in);
	         boolean $result = false;
	         $result = editAlias (clientId, agentId, alias);
	         out = rh.createReply();
	         out.write_boolean ($result);
	         break;
	       }

	       // In the current table every number from 0 to 91 has a case. This branch is therefore
	       // reached only if an entry is added to the table without a matching case.
	       default:
	         throw new BAD_OPERATION (0, CompletionStatus.COMPLETED_MAYBE);
	    }

	    // out is non-null here because every case that breaks has assigned rh.createReply() first.
	    return out;
	  } // _invoke

	  // Type-specific CORBA::Object operations
	  private static String[] ids = {
	    "IDL:com/zaldatro/nms/servant/NMSBroker:1.0"};

	  /**
	   * Returns the repository ids this servant answers to; here that is only the single NMSBroker
	   * id.
	   */
	  public String[] _ids ()
	  { 
	    // Cloning gives each caller its own array, so changing an element in the returned copy
	    // cannot alter the shared static ids.
	    return (String[])ids.clone ();
	  }

	} // class _NMSBrokerImplBase
