/*
 * Receives remote NMSBroker requests from a CORBA ORB and turns each one into a call on an
 * abstract Java operation that a subclass supplies. The ORB hands _invoke an operation name, a
 * stream holding the marshalled arguments and a response handler. The name is mapped through the
 * static methods table to a number that selects one switch case. Each case reads its arguments in
 * a fixed order, calls the operation, asks the handler for a normal reply stream and writes any
 * return value and out-parameters into it. The table and the case labels must stay in step: a name
 * with no table entry is rejected with BAD_OPERATION, and a case whose number is not in the table
 * can never be reached.
 */
package com.zaldatro.nms.servant;

import com.zaldatro.nms.nbi.EmsManager_I;
import com.zaldatro.nms.nbi.EmsManager_IHelper;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Server-side base for NMSBroker. It inherits ObjectImpl's object-reference support and, as an
 * InvokeHandler, is the entry point the ORB calls for each incoming request. It is abstract
 * because the NMSBroker operations called from _invoke are not defined here; this class only
 * unmarshals arguments and marshals results.
 */
public abstract class _NMSBrokerImplBase extends ObjectImpl implements NMSBroker, InvokeHandler {
    public _NMSBrokerImplBase() {
    }

    /**
     * Maps each IDL operation name to the switch label in _invoke that handles it: 84 entries
     * numbered 0 to 83 with no gaps. It is filled once in the static block and only read
     * afterwards, so concurrent requests can share it; Hashtable's own methods are synchronized as
     * well. Lookup uses the exact, case-sensitive name, so "Login" would not match "login".
     */
    private static Hashtable methods = new Hashtable();

    static {
        // Insertion order does not matter to the lookup, but every number must equal a case label
        // below. For example, "addTree" maps to 7, and case 7 reads a worker name, a name and a
        // type. To add an operation, pick an unused number, add the entry here and add a case with
        // the same number; otherwise requests for it fail with BAD_OPERATION.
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
        methods.put("copyParam", new Integer(10));
        methods.put("dbExecute", new Integer(11));
        methods.put("dbQuery", new Integer(12));
        methods.put("dbQueryRowCount", new Integer(13));
        methods.put("dbTableRowCount", new Integer(14));
        methods.put("deleteImage", new Integer(15));
        methods.put("deleteInventoryList", new Integer(16));
        methods.put("deleteOIDMonitoredList", new Integer(17));
        methods.put("deleteTopologyDeviceLink", new Integer(18));
        methods.put("deleteTopologyEquip", new Integer(19));
        methods.put("deleteTopologyEquipLink", new Integer(20));
        methods.put("deleteTree", new Integer(21));
        methods.put("deleteTreeNode", new Integer(22));
        methods.put("moveTreeNode", new Integer(23));
        methods.put("editAlarmLog", new Integer(24));
        methods.put("editDeviceAlarms", new Integer(25));
        methods.put("editTemplateAlarms", new Integer(26));
        methods.put("globalEditAlarms", new Integer(27));
        methods.put("editInventoryList", new Integer(28));
        methods.put("editOIDMonitoredList", new Integer(29));
        methods.put("editTopology", new Integer(30));
        methods.put("editTopologyDevice", new Integer(31));
        methods.put("editTopologyEquip", new Integer(32));
        methods.put("editTopologyLocation", new Integer(33));
        methods.put("editTrapLog", new Integer(34));
        methods.put("editTreeNode", new Integer(35));
        methods.put("editTreeNodeRole", new Integer(36));
        methods.put("editUpgrader", new Integer(37));
        methods.put("getAgentMibProps", new Integer(38));
        methods.put("getAgents", new Integer(39));
        methods.put("getAgentTemplateMibProps", new Integer(40));
        methods.put("getClientEvent", new Integer(41));
        methods.put("getDeviceAlarms", new Integer(42));
        methods.put("getDeviceDefaultAlarms", new Integer(43));
        methods.put("getImage", new Integer(44));
        methods.put("getImageInfos", new Integer(45));
        methods.put("getPmConfig", new Integer(46));
        methods.put("getPmPeriod", new Integer(47));
        methods.put("getTemplateAlarms", new Integer(48));
        methods.put("getTemplateDefaultAlarms", new Integer(49));
        methods.put("getTopology", new Integer(50));
        methods.put("getTopologyLocation", new Integer(51));
        methods.put("getTreeLinks", new Integer(52));
        methods.put("getTreeNodes", new Integer(53));
        methods.put("getUpgrader", new Integer(54));
        methods.put("getUpgrades", new Integer(55));
        methods.put("isTreeCreator", new Integer(56));
        methods.put("login", new Integer(57));
        methods.put("logout", new Integer(58));
        methods.put("ping", new Integer(59));
        methods.put("removeAgentView", new Integer(60));
        methods.put("resetServer", new Integer(61));
        methods.put("restoreParam", new Integer(62));
        methods.put("saveParam", new Integer(63));
        methods.put("selectNodes", new Integer(64));
        methods.put("selectNodeLinks", new Integer(65));
        methods.put("setPmConfig", new Integer(66));
        methods.put("updateAgentConfig", new Integer(67));
        // From 68 onward the entries fall into groups: the EMS manager lookup at 68, batch
        // handling at 69 to 74, per-node object data at 75 to 77 and templates at 78 to 83.
        methods.put("getEmsManager", new Integer(68));
        methods.put("createBatch", new Integer(69));
        methods.put("insertToBatch", new Integer(70));
        methods.put("getBatch", new Integer(71));
        methods.put("getBatchResult", new Integer(72));
        methods.put("getBatches", new Integer(73));
        methods.put("executeBatch", new Integer(74));
        methods.put("putObject", new Integer(75));
        methods.put("getObject", new Integer(76));
        methods.put("clrObject", new Integer(77));
        methods.put("createTemplate", new Integer(78));
        methods.put("removeTemplate", new Integer(79));
        methods.put("insertToTemplate", new Integer(80));
        methods.put("removeFromTemplate", new Integer(81));
        methods.put("getTemplate", new Integer(82));
        methods.put("getTemplates", new Integer(83));
    }

    // Type-specific CORBA::Object operations
    private static String[] ids = {"IDL:com/zaldatro/nms/servant/NMSBroker:1.0"};

    /**
     * Returns the CORBA repository ID this servant supports, here the single NMSBroker ID. A clone
     * is returned so that a caller who changes the array cannot change the shared static ids seen
     * by every instance.
     */
    public String[] _ids() {
        return (String[]) ids.clone();
    }

    /**
     * Called by the ORB once per request. Each case must read from in exactly the types and order
     * the client stub wrote, because the stream carries no field names; one mismatch misreads
     * every later argument. The reply stream is requested from handler.createReply() only after
     * the operation returns. If the operation throws, no reply has been started and the exception
     * leaves this method instead. Returns the stream holding the reply.
     */
    @Override
    public OutputStream _invoke(String method, InputStream in, ResponseHandler handler) {
        // Stays null only on paths that throw; every case assigns it before its break.
        OutputStream out = null;
        // A null here means the name is not in the table.
        java.lang.Integer __method = (java.lang.Integer) methods.get(method);
        // Unknown operation names are rejected before any argument is read from the stream. The
        // exception carries minor code 0 and completion status COMPLETED_MAYBE.
        if (__method == null) {
            throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        }

        // Each case body sits in its own braces so later cases can declare the same local names
        // again, such as clientId and _result.
        switch ( __method.intValue() ) {
            // addAgentView reads a client id as a wide string, a 32-bit agent database id and a
            // MibProp sequence. It sends back an empty reply because the operation returns
            // nothing.
            case 0: // addAgentView
            {
                String clientId = in.read_wstring();
                int agentDbId = in.read_long();
                NMSMibProp[] mibProps = NMSMibPropListHelper.read(in);
                addAgentView(clientId, agentDbId, mibProps);
                // For void operations the reply carries no body, but the stream is still created
                // so the ORB has a normal reply to send.
                out = handler.createReply();
            }
            break;
            // addImage reads the client id, the image name, a size as an IDL long and then the
            // byte sequence. The size and the bytes are passed on as separate arguments and are
            // not compared here. The reply is one boolean.
            case 1: // addImage
            {
                String clientId = in.read_wstring();
                String name = in.read_wstring();
                int size = in.read_long();
                byte[] image = ByteListHelper.read(in);
                boolean _result = false;
                _result = addImage(clientId, name, size, image);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // addMessage takes a single NMSMessage struct, decoded by its helper, and returns no
            // value.
            case 2: // addMessage
            {
                NMSMessage message = NMSMessageHelper.read(in);
                addMessage(message);
                out = handler.createReply();
            }
            break;
            // addOIDMonitoredList reads eight arguments in this order: client id, profile id,
            // profile name, interval, agent id, OID number, OID name, remark. The strings are wide
            // strings and the four numbers are IDL longs.
            case 3: // addOIDMonitoredList
            {
                String clientId = in.read_wstring();
                int profile_id = in.read_long();
                String profile_name = in.read_wstring();
                int interval = in.read_long();
                int agent_id = in.read_long();
                String oidNum = in.read_wstring();
                String oidName = in.read_wstring();
                String remark = in.read_wstring();
                boolean _result = false;
                _result = addOIDMonitoredList(clientId, profile_id, profile_name, interval, agent_id, oidNum, oidName, remark);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // addTopologyDeviceLink and addTopologyEquipLink (case 6) share the layout client id,
            // tree id, node id, interface name, second node id. They differ only in the last
            // string: an interface name here, an equipment name there.
            case 4: // addTopologyDeviceLink
            {
                String clientId = in.read_wstring();
                int treeId = in.read_long();
                int nodeId1 = in.read_long();
                String interface1 = in.read_wstring();
                int nodeId2 = in.read_long();
                String interface2 = in.read_wstring();
                boolean _result = false;
                _result = addTopologyDeviceLink(clientId, treeId, nodeId1, interface1, nodeId2, interface2);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // addTopologyEquip sends the location as two separate longs, x before y, after the
            // node id.
            case 5: // addTopologyEquip
            {
                String clientId = in.read_wstring();
                int treeId = in.read_long();
                String name = in.read_wstring();
                int nodeId = in.read_long();
                int locationX = in.read_long();
                int locationY = in.read_long();
                boolean _result = false;
                _result = addTopologyEquip(clientId, treeId, name, nodeId, locationX, locationY);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            case 6: // addTopologyEquipLink
            {
                String clientId = in.read_wstring();
                int treeId = in.read_long();
                int nodeId1 = in.read_long();
                String interface1 = in.read_wstring();
                int nodeId2 = in.read_long();
                String equipName = in.read_wstring();
                boolean _result = false;
                _result = addTopologyEquipLink(clientId, treeId, nodeId1, interface1, nodeId2, equipName);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // addTree is the only add operation here whose first string is a worker name rather
            // than a client id. The tree type is a long.
            case 7: // addTree
            {
                String workerName = in.read_wstring();
                String name = in.read_wstring();
                int type = in.read_long();
                boolean _result = false;
                _result = addTree(workerName, name, type);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // addTreeNode reads the client id, the tree id, the parent node id and then the name.
            case 8: // addTreeNode
            {
                String clientId = in.read_wstring();
                int treeId = in.read_long();
                int parentId = in.read_long();
                String name = in.read_wstring();
                boolean _result = false;
                _result = addTreeNode(clientId, treeId, parentId, name);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // addTreeNodeFromProduct reads four longs after the client id: the target tree and
            // node first, then the product tree and product node.
            case 9: // addTreeNodeFromProduct
            {
                String clientId = in.read_wstring();
                int treeId = in.read_long();
                int nodeId = in.read_long();
                int productTreeId = in.read_long();
                int productNodeId = in.read_long();
                boolean _result = false;
                _result = addTreeNodeFromProduct(clientId, treeId, nodeId, productTreeId, productNodeId);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // copyParam, restoreParam (62) and saveParam (63) each take one struct and reply with
            // an NMSMessage struct rather than a boolean.
            case 10: // copyParam
            {
                NMSParamManageCopy copy = NMSParamManageCopyHelper.read(in);
                NMSMessage _result = null;
                _result = copyParam(copy);
                out = handler.createReply();
                NMSMessageHelper.write(out, _result);
            }
            break;
            // dbExecute, dbQuery, dbQueryRowCount and dbTableRowCount each take a single wide
            // string. They differ in what they send back: a boolean, a two-dimensional string
            // array, or a 32-bit count.
            case 11: // dbExecute
            {
                String query = in.read_wstring();
                boolean _result = false;
                _result = dbExecute(query);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            case 12: // dbQuery
            {
                String query = in.read_wstring();
                String[][] _result = null;
                _result = dbQuery(query);
                out = handler.createReply();
                String2ListHelper.write(out, _result);
            }
            break;
            case 13: // dbQueryRowCount
            {
                String query = in.read_wstring();
                int _result = 0;
                _result = dbQueryRowCount(query);
                out = handler.createReply();
                // write_long sends a 32-bit value, matching Java int, so a count above
                // Integer.MAX_VALUE cannot be returned through this operation.
                out.write_long(_result);
            }
            break;
            case 14: // dbTableRowCount
            {
                String tableName = in.read_wstring();
                int _result = 0;
                _result = dbTableRowCount(tableName);
                out = handler.createReply();
                out.write_long(_result);
            }
            break;
            // deleteImage is keyed by client id plus image name, the same pair that getImage (44)
            // reads.
            case 15: // deleteImage
            {
                String clientId = in.read_wstring();
                String name = in.read_wstring();
                boolean _result = false;
                _result = deleteImage(clientId, name);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // deleteInventoryList reads the client id, a numeric id and a location, which travels
            // as a wide string.
            case 16: // deleteInventoryList
            {
                String clientId = in.read_wstring();
                int id = in.read_long();
                String location = in.read_wstring();
                boolean _result = false;
                _result = deleteInventoryList(clientId, id, location);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // deleteOIDMonitoredList takes the entry id and then its profile id, both after the
            // client id.
            case 17: // deleteOIDMonitoredList
            {
                String clientId = in.read_wstring();
                int id = in.read_long();
                int profile_id = in.read_long();
                boolean _result = false;
                _result = deleteOIDMonitoredList(clientId, id, profile_id);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // deleteTopologyDeviceLink and deleteTopologyEquipLink (20) read the same four fields:
            // client id, tree id, one node id and one interface. Their add counterparts also carry
            // a second node id.
            case 18: // deleteTopologyDeviceLink
            {
                String clientId = in.read_wstring();
                int treeId = in.read_long();
                int nodeId1 = in.read_long();
                String interface1 = in.read_wstring();
                boolean _result = false;
                _result = deleteTopologyDeviceLink(clientId, treeId, nodeId1, interface1);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            case 19: // deleteTopologyEquip
            {
                String clientId = in.read_wstring();
                int treeId = in.read_long();
                int nodeId = in.read_long();
                String name = in.read_wstring();
                boolean _result = false;
                _result = deleteTopologyEquip(clientId, treeId, nodeId, name);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            case 20: // deleteTopologyEquipLink
            {
                String clientId = in.read_wstring();
                int treeId = in.read_long();
                int nodeId1 = in.read_long();
                String interface1 = in.read_wstring();
                boolean _result = false;
                _result = deleteTopologyEquipLink(clientId, treeId, nodeId1, interface1);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // deleteTree needs only the client id and the tree id.
            case 21: // deleteTree
            {
                String clientId = in.read_wstring();
                int treeId = in.read_long();
                boolean _result = false;
                _result = deleteTree(clientId, treeId);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // deleteTreeNode sends the parent id before the selected node id. If either side
            // swapped them, nothing would detect it, because both are plain longs.
            case 22: // deleteTreeNode
            {
                String clientId = in.read_wstring();
                int treeId = in.read_long();
                int parentId = in.read_long();
                int selectedNodeId = in.read_long();
                boolean _result = false;
                _result = deleteTreeNode(clientId, treeId, parentId, selectedNodeId);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // moveTreeNode carries a single node id, replaceNodeId, after the tree id.
            case 23: // moveTreeNode
            {
                String clientId = in.read_wstring();
                int treeId = in.read_long();
                int replaceNodeId = in.read_long();
                boolean _result = false;
                _result = moveTreeNode(clientId, treeId, replaceNodeId);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // editAlarmLog and editTrapLog (34) share one layout: client id, a log entry id, then
            // an acknowledge flag read as an IDL boolean.
            case 24: // editAlarmLog
            {
                String clientId = in.read_wstring();
                int alarmDbId = in.read_long();
                boolean isAck = in.read_boolean();
                boolean _result = false;
                _result = editAlarmLog(clientId, alarmDbId, isAck);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // editDeviceAlarms and editTemplateAlarms (26) take only an alarm sequence, with no
            // client id in front.
            case 25: // editDeviceAlarms
            {
                NMSDeviceAlarm[] alarms = NMSDeviceAlarmListHelper.read(in);
                boolean _result = false;
                _result = editDeviceAlarms(alarms);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            case 26: // editTemplateAlarms
            {
                NMSTemplateAlarm[] alarms = NMSTemplateAlarmListHelper.read(in);
                boolean _result = false;
                _result = editTemplateAlarms(alarms);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // globalEditAlarms reads an agent id sequence first and the alarm sequence second.
            // Both are sequences, so their order must match the stub exactly.
            case 27: // globalEditAlarms
            {
                int[] agentDbId = IntegerListHelper.read(in);
                NMSDeviceAlarm[] alarms = NMSDeviceAlarmListHelper.read(in);
                boolean _result = false;
                _result = globalEditAlarms(agentDbId, alarms);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // editInventoryList reads seven arguments: client id, id and location, then the user
            // id and three remark strings.
            case 28: // editInventoryList
            {
                String clientId = in.read_wstring();
                int id = in.read_long();
                String location = in.read_wstring();
                String userId = in.read_wstring();
                String remark1 = in.read_wstring();
                String remark2 = in.read_wstring();
                String remark3 = in.read_wstring();
                boolean _result = false;
                _result = editInventoryList(clientId, id, location, userId, remark1, remark2, remark3);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // editOIDMonitoredList uses the addOIDMonitoredList layout with the entry id inserted
            // after the client id, nine arguments in all.
            case 29: // editOIDMonitoredList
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
                boolean _result = false;
                _result = editOIDMonitoredList(clientId, id, profile_id, profile_name, interval, agent_id, oidNum, oidName, remark);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // Cases 30 to 33 share one pattern: a client id, then one topology struct decoded by
            // the helper for its type, then a boolean reply.
            case 30: // editTopology
            {
                String clientId = in.read_wstring();
                NMSTopology topology = NMSTopologyHelper.read(in);
                boolean _result = false;
                _result = editTopology(clientId, topology);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            case 31: // editTopologyDevice
            {
                String clientId = in.read_wstring();
                NMSTopologyDevice device = NMSTopologyDeviceHelper.read(in);
                boolean _result = false;
                _result = editTopologyDevice(clientId, device);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            case 32: // editTopologyEquip
            {
                String clientId = in.read_wstring();
                NMSTopologyEquip equip = NMSTopologyEquipHelper.read(in);
                boolean _result = false;
                _result = editTopologyEquip(clientId, equip);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            case 33: // editTopologyLocation
            {
                String clientId = in.read_wstring();
                NMSTopologyLocation location = NMSTopologyLocationHelper.read(in);
                boolean _result = false;
                _result = editTopologyLocation(clientId, location);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            case 34: // editTrapLog
            {
                String clientId = in.read_wstring();
                int trapDbId = in.read_long();
                boolean isAck = in.read_boolean();
                boolean _result = false;
                _result = editTrapLog(clientId, trapDbId, isAck);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // editTreeNode identifies the node by tree id and node id and supplies the name as a
            // wide string.
            case 35: // editTreeNode
            {
                String clientId = in.read_wstring();
                int treeId = in.read_long();
                int nodeId = in.read_long();
                String name = in.read_wstring();
                boolean _result = false;
                _result = editTreeNode(clientId, treeId, nodeId, name);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // editTreeNodeRole passes the role ids as one wide string, not as a sequence, so any
            // splitting is up to the operation.
            case 36: // editTreeNodeRole
            {
                String clientId = in.read_wstring();
                int treeId = in.read_long();
                int nodeId = in.read_long();
                String roleIds = in.read_wstring();
                boolean _result = false;
                _result = editTreeNodeRole(clientId, treeId, nodeId, roleIds);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // editUpgrader takes an NMSUpgrader struct and, being void, sends an empty reply.
            // getUpgrader (54) sends the same struct type back.
            case 37: // editUpgrader
            {
                NMSUpgrader upgrader = NMSUpgraderHelper.read(in);
                editUpgrader(upgrader);
                out = handler.createReply();
            }
            break;
            // getAgentMibProps replies with an NMSEvent sequence. getAgentTemplateMibProps (40)
            // takes the same kind of agent id but replies with an NMSMibProp sequence.
            case 38: // getAgentMibProps
            {
                int agentDbId = in.read_long();
                NMSEvent[] _result = null;
                _result = getAgentMibProps(agentDbId);
                out = handler.createReply();
                NMSEventListHelper.write(out, _result);
            }
            break;
            // getAgents, getPmConfig (46) and getUpgrader (54) read nothing from the input stream
            // before calling the operation.
            case 39: // getAgents
            {
                NMSAgent[] _result = null;
                _result = getAgents();
                out = handler.createReply();
                NMSAgentListHelper.write(out, _result);
            }
            break;
            case 40: // getAgentTemplateMibProps
            {
                int agentDbId = in.read_long();
                NMSMibProp[] _result = null;
                _result = getAgentTemplateMibProps(agentDbId);
                out = handler.createReply();
                NMSMibPropListHelper.write(out, _result);
            }
            break;
            case 41: // getClientEvent
            {
                String clientId = in.read_wstring();
                NMSClientEvent[] _result = null;
                _result = getClientEvent(clientId);
                out = handler.createReply();
                NMSClientEventListHelper.write(out, _result);
            }
            break;
            // getDeviceAlarms and getDeviceDefaultAlarms (43) take the same four longs in the same
            // order: agent id, rack, slot, side. Both return a device alarm sequence.
            case 42: // getDeviceAlarms
            {
                int agentId = in.read_long();
                int rack = in.read_long();
                int slot = in.read_long();
                int side = in.read_long();
                NMSDeviceAlarm[] _result = null;
                _result = getDeviceAlarms(agentId, rack, slot, side);
                out = handler.createReply();
                NMSDeviceAlarmListHelper.write(out, _result);
            }
            break;
            case 43: // getDeviceDefaultAlarms
            {
                int agentId = in.read_long();
                int rack = in.read_long();
                int slot = in.read_long();
                int side = in.read_long();
                NMSDeviceAlarm[] _result = null;
                _result = getDeviceDefaultAlarms(agentId, rack, slot, side);
                out = handler.createReply();
                NMSDeviceAlarmListHelper.write(out, _result);
            }
            break;
            // getImage returns one NMSImage; getImageInfos (45) returns a sequence of them for a
            // client id.
            case 44: // getImage
            {
                String clientId = in.read_wstring();
                String name = in.read_wstring();
                NMSImage _result = null;
                _result = getImage(clientId, name);
                out = handler.createReply();
                NMSImageHelper.write(out, _result);
            }
            break;
            case 45: // getImageInfos
            {
                String clientId = in.read_wstring();
                NMSImage[] _result = null;
                _result = getImageInfos(clientId);
                out = handler.createReply();
                NMSImageListHelper.write(out, _result);
            }
            break;
            case 46: // getPmConfig
            {
                NMSPmConfig _result = null;
                _result = getPmConfig();
                out = handler.createReply();
                NMSPmConfigHelper.write(out, _result);
            }
            break;
            // getPmPeriod reads eight longs (agentDbId, period, page, rack, slot, side, modelId,
            // parameter) and then the ifIndexs sequence last. The reply is a single NMSPmPeriod
            // struct.
            case 47: // getPmPeriod
            {
                int agentDbId = in.read_long();
                int period = in.read_long();
                int page = in.read_long();
                int rack = in.read_long();
                int slot = in.read_long();
                int side = in.read_long();
                int modelId = in.read_long();
                int parameter = in.read_long();
                int[] ifIndexs = IntegerListHelper.read(in);
                NMSPmPeriod _result = null;
                _result = getPmPeriod(agentDbId, period, page, rack, slot, side, modelId, parameter, ifIndexs);
                out = handler.createReply();
                NMSPmPeriodHelper.write(out, _result);
            }
            break;
            // getTemplateAlarms and getTemplateDefaultAlarms (49) take a template id and a side,
            // both as longs.
            case 48: // getTemplateAlarms
            {
                int templateId = in.read_long();
                int side = in.read_long();
                NMSTemplateAlarm[] _result = null;
                _result = getTemplateAlarms(templateId, side);
                out = handler.createReply();
                NMSTemplateAlarmListHelper.write(out, _result);
            }
            break;
            case 49: // getTemplateDefaultAlarms
            {
                int templateId = in.read_long();
                int side = in.read_long();
                NMSTemplateAlarm[] _result = null;
                _result = getTemplateDefaultAlarms(templateId, side);
                out = handler.createReply();
                NMSTemplateAlarmListHelper.write(out, _result);
            }
            break;
            // getTopology and getTopologyLocation (51) put the client id first; the location call
            // also reads a node id.
            case 50: // getTopology
            {
                String clientId = in.read_wstring();
                int treeId = in.read_long();
                NMSTopology _result = null;
                _result = getTopology(clientId, treeId);
                out = handler.createReply();
                NMSTopologyHelper.write(out, _result);
            }
            break;
            case 51: // getTopologyLocation
            {
                String clientId = in.read_wstring();
                int treeId = in.read_long();
                int nodeId = in.read_long();
                NMSTopologyLocation _result = null;
                _result = getTopologyLocation(clientId, treeId, nodeId);
                out = handler.createReply();
                NMSTopologyLocationHelper.write(out, _result);
            }
            break;
            // getTreeLinks and getTreeNodes (53) read the tree id before the user name. That is
            // the reverse of most cases here, where the string comes first.
            case 52: // getTreeLinks
            {
                int treeid = in.read_long();
                String userName = in.read_wstring();
                NMSTreeLink[] _result = null;
                _result = getTreeLinks(treeid, userName);
                out = handler.createReply();
                NMSTreeLinkListHelper.write(out, _result);
            }
            break;
            case 53: // getTreeNodes
            {
                int treeId = in.read_long();
                String userName = in.read_wstring();
                NMSNodeItem[] _result = null;
                _result = getTreeNodes(treeId, userName);
                out = handler.createReply();
                NMSNodeItemListHelper.write(out, _result);
            }
            break;
            case 54: // getUpgrader
            {
                NMSUpgrader _result = null;
                _result = getUpgrader();
                out = handler.createReply();
                NMSUpgraderHelper.write(out, _result);
            }
            break;
            // getUpgrades has no in-parameters. Its status and type are IDL out-parameters,
            // modelled as IntHolder objects that the operation fills.
            case 55: // getUpgrades
            {
                // Holders start at 0, so a value the operation leaves unset goes back as 0.
                org.omg.CORBA.IntHolder status = new org.omg.CORBA.IntHolder();
                org.omg.CORBA.IntHolder type = new org.omg.CORBA.IntHolder();
                NMSUpgrade[] _result = null;
                _result = getUpgrades(status, type);
                out = handler.createReply();
                // The reply holds the return value first, then status, then type, and the client
                // stub must read them in that order.
                NMSUpgradeListHelper.write(out, _result);
                out.write_long(status.value);
                out.write_long(type.value);
            }
            break;
            // isTreeCreator reads a root id and then a user name, and replies with a boolean.
            case 56: // isTreeCreator
            {
                int rootId = in.read_long();
                String username = in.read_wstring();
                boolean _result = false;
                _result = isTreeCreator(rootId, username);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // login reads six arguments (four wide strings, a boolean and an NMSWorker struct) and
            // replies with an NMSMessage struct rather than a boolean.
            case 57: // login
            {
                String username = in.read_wstring();
                String password = in.read_wstring();
                String id = in.read_wstring();
                String host = in.read_wstring();
                boolean isLast = in.read_boolean();
                NMSWorker worker = NMSWorkerHelper.read(in);
                NMSMessage _result = null;
                _result = login(username, password, id, host, isLast, worker);
                out = handler.createReply();
                NMSMessageHelper.write(out, _result);
            }
            break;
            // logout takes only the client id and returns nothing.
            case 58: // logout
            {
                String clientId = in.read_wstring();
                logout(clientId);
                out = handler.createReply();
            }
            break;
            // ping takes the client id, and its reply holds only the boolean the operation
            // returns.
            case 59: // ping
            {
                String clientId = in.read_wstring();
                boolean _result = false;
                _result = ping(clientId);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // removeAgentView mirrors addAgentView (case 0): the same three arguments and the same
            // empty reply.
            case 60: // removeAgentView
            {
                String clientId = in.read_wstring();
                int agentDbId = in.read_long();
                NMSMibProp[] mibProps = NMSMibPropListHelper.read(in);
                removeAgentView(clientId, agentDbId, mibProps);
                out = handler.createReply();
            }
            break;
            // resetServer has neither arguments nor a result, so the reply carries nothing beyond
            // what createReply itself writes.
            case 61: // resetServer
            {
                resetServer();
                out = handler.createReply();
            }
            break;
            case 62: // restoreParam
            {
                NMSParamManageRestore restore = NMSParamManageRestoreHelper.read(in);
                NMSMessage _result = null;
                _result = restoreParam(restore);
                out = handler.createReply();
                NMSMessageHelper.write(out, _result);
            }
            break;
            case 63: // saveParam
            {
                NMSParamManageSave save = NMSParamManageSaveHelper.read(in);
                NMSMessage _result = null;
                _result = saveParam(save);
                out = handler.createReply();
                NMSMessageHelper.write(out, _result);
            }
            break;
            // selectNodes and selectNodeLinks (65) take a tree id, a node id and a user name. They
            // return the same list types as getTreeNodes and getTreeLinks.
            case 64: // selectNodes
            {
                int tree_id = in.read_long();
                int node_id = in.read_long();
                String userName = in.read_wstring();
                NMSNodeItem[] _result = null;
                _result = selectNodes(tree_id, node_id, userName);
                out = handler.createReply();
                NMSNodeItemListHelper.write(out, _result);
            }
            break;
            case 65: // selectNodeLinks
            {
                int tree_id = in.read_long();
                int node_id = in.read_long();
                String userName = in.read_wstring();
                NMSTreeLink[] _result = null;
                _result = selectNodeLinks(tree_id, node_id, userName);
                out = handler.createReply();
                NMSTreeLinkListHelper.write(out, _result);
            }
            break;
            // setPmConfig takes an NMSPmConfig struct, the same type getPmConfig (46) returns, and
            // sends back a boolean.
            case 66: // setPmConfig
            {
                NMSPmConfig config = NMSPmConfigHelper.read(in);
                boolean _result = false;
                _result = setPmConfig(config);
                out = handler.createReply();
                out.write_boolean(_result);
            }
            break;
            // updateAgentConfig puts the user name last, after the MibProp sequence, and returns
            // nothing.
            case 67: // updateAgentConfig
            {
                int agentDbId = in.read_long();
                NMSMibProp[] mibProps = NMSMibPropListHelper.read(in);
                String username = in.read_wstring();
                updateAgentConfig(agentDbId, mibProps, username);
                out = handler.createReply();
            }
            break;
            // getEmsManager replies with an object reference instead of data. EmsManager_IHelper
            // writes the reference so the client can call the returned EmsManager_I directly.
            case 68: // getEmsManager
            {
                // Unlike every other case, these two strings are read with read_string, so the
                // client must send them as narrow IDL strings. Wide strings here would misread the
                // stream.
                String username = in.read_string();
                String password = in.read_string();
                EmsManager_I _result = null;
                _result = getEmsManager(username, password);
                out = handler.createReply();
                EmsManager_IHelper.write(out, _result);
            }
            break;
            // createBatch and createTemplate (78) share one layout: worker name, name, then the
            // two longs ppp and prm. Both reply with a 32-bit integer.
            case 69: // createBatch
            {
                String worker_name = in.read_wstring();
                String name = in.read_wstring();
                int ppp = in.read_long();
                int prm = in.read_long();
                int _result = 0;
                _result = createBatch(worker_name, name, ppp, prm);
                out = handler.createReply();
                out.write_long(_result);
            }
            break;
            // insertToBatch and insertToTemplate (80) send the agent id as a wide string, unlike
            // cases such as getDeviceAlarms that read it as a long. prop, row and val are wide
            // strings as well.
            case 70: // insertToBatch
            {
                String worker_name = in.read_wstring();
                int batch_id = in.read_long();
                String agent_id = in.read_wstring();
                String prop = in.read_wstring();
                String row = in.read_wstring();
                String val = in.read_wstring();
                int _result = 0;
                _result = insertToBatch(worker_name, batch_id, agent_id, prop, row, val);
                out = handler.createReply();
                out.write_long(_result);
            }
            break;
            // getBatch and getBatchResult (72) have identical requests, a worker name and a batch
            // id, and both reply with an NMSBatch struct; only the operation called differs.
            case 71: // getBatch
            {
                String worker_name = in.read_wstring();
                int batch_id = in.read_long();
                NMSBatch _result = null;
                _result = getBatch(worker_name, batch_id);
                out = handler.createReply();
                NMSBatchHelper.write(out, _result);
            }
            break;
            case 72: // getBatchResult
            {
                String worker_name = in.read_wstring();
                int batch_id = in.read_long();
                NMSBatch _result = null;
                _result = getBatchResult(worker_name, batch_id);
                out = handler.createReply();
                NMSBatchHelper.write(out, _result);
            }
            break;
            // getBatches returns a batch sequence for one worker name.
            case 73: // getBatches
            {
                String worker_name = in.read_wstring();
                NMSBatch[] _result = null;
                _result = getBatches(worker_name);
                out = handler.createReply();
                NMSBatchListHelper.write(out, _result);
            }
            break;
            // executeBatch replies with a 32-bit integer rather than a boolean.
            case 74: // executeBatch
            {
                String worker_name = in.read_wstring();
                int batch_id = in.read_long();
                int _result = 0;
                _result = executeBatch(worker_name, batch_id);
                out = handler.createReply();
                out.write_long(_result);
            }
            break;
            // putObject, getObject (76) and clrObject (77) all address data by tree id and node
            // id. Only putObject carries bytes in the request, and only getObject returns bytes.
            case 75: // putObject
            {
                int tree_id = in.read_long();
                int node_id = in.read_long();
                byte[] data = ByteListHelper.read(in);
                int _result = 0;
                _result = putObject(tree_id, node_id, data);
                out = handler.createReply();
                out.write_long(_result);
            }
            break;
            case 76: // getObject
            {
                int tree_id = in.read_long();
                int node_id = in.read_long();
                byte[] _result = null;
                _result = getObject(tree_id, node_id);
                out = handler.createReply();
                ByteListHelper.write(out, _result);
            }
            break;
            // clrObject sends back only an integer.
            case 77: // clrObject
            {
                int tree_id = in.read_long();
                int node_id = in.read_long();
                int _result = 0;
                _result = clrObject(tree_id, node_id);
                out = handler.createReply();
                out.write_long(_result);
            }
            break;
            case 78: // createTemplate
            {
                String worker_name = in.read_wstring();
                String name = in.read_wstring();
                int ppp = in.read_long();
                int prm = in.read_long();
                int _result = 0;
                _result = createTemplate(worker_name, name, ppp, prm);
                out = handler.createReply();
                out.write_long(_result);
            }
            break;
            // removeTemplate and removeFromTemplate (81) each take a worker name and one long id,
            // and reply with an integer.
            case 79: // removeTemplate
            {
                String worker_name = in.read_wstring();
                int template_id = in.read_long();
                int _result = 0;
                _result = removeTemplate(worker_name, template_id);
                out = handler.createReply();
                out.write_long(_result);
            }
            break;
            case 80: // insertToTemplate
            {
                String worker_name = in.read_wstring();
                int template_id = in.read_long();
                String agent_id = in.read_wstring();
                String prop = in.read_wstring();
                String row = in.read_wstring();
                String val = in.read_wstring();
                int _result = 0;
                _result = insertToTemplate(worker_name, template_id, agent_id, prop, row, val);
                out = handler.createReply();
                out.write_long(_result);
            }
            break;
            case 81: // removeFromTemplate
            {
                String worker_name = in.read_wstring();
                int id = in.read_long();
                int _result = 0;
                _result = removeFromTemplate(worker_name, id);
                out = handler.createReply();
                out.write_long(_result);
            }
            break;
            // getTemplate returns an NMSBatch, the same struct type as getBatch, and getTemplates
            // (83) returns a batch sequence, so templates and batches share one wire type.
            case 82: // getTemplate
            {
                String worker_name = in.read_wstring();
                int template_id = in.read_long();
                NMSBatch _result = null;
                _result = getTemplate(worker_name, template_id);
                out = handler.createReply();
                NMSBatchHelper.write(out, _result);
            }
            break;
            case 83: // getTemplates
            {
                String worker_name = in.read_wstring();
                NMSBatch[] _result = null;
                _result = getTemplates(worker_name);
                out = handler.createReply();
                NMSBatchListHelper.write(out, _result);
            }
            break;
            // Reached only if the table holds a number with no case here. With entries 0 to 83 all
            // covered, this guards against later edits to the table.
            default:
                throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        }
        // The ORB sends whatever was written to out as the reply.
        return out;
    }
}
