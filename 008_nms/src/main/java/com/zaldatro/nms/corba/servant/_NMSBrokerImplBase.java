/*
 * Receives remote calls for the broker interface and turns each one into a call on the servant's
 * own methods. The ORB passes _invoke three things: an operation name, an input stream of
 * marshalled arguments, and a response handler. The name is looked up in the shared static table
 * m_opsHash to get a case number. That case reads its arguments in a fixed order, calls the
 * matching abstract method that a concrete subclass must supply, then opens a reply stream and
 * writes the result and any out values. The table is filled once in the static initializer and is
 * only read afterwards. _ids reports the single repository id the ORB uses to match references to
 * this interface.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.CompletionStatus;

/** 
 * Interface definition: NMSBroker.
 */
public abstract class _NMSBrokerImplBase
       extends org.omg.CORBA.portable.ObjectImpl 
       implements com.zaldatro.nms.corba.servant.NMSBroker, org.omg.CORBA.portable.InvokeHandler
{


    /** Maps each operation name to its dispatch index in _invoke. */
    private static java.util.Hashtable m_opsHash = new java.util.Hashtable();
    static {
        // Each key must equal the operation name carried in the incoming request, because _invoke
        // looks names up exactly and case-sensitively. The Integer stored is the case label that
        // the switch in _invoke runs. For example, a request named "addImage" yields 0 and runs
        // case 0. Renaming a key on only one side makes that operation fail with BAD_OPERATION.
        m_opsHash.put("addImage", new java.lang.Integer(0));
        m_opsHash.put("addMessage", new java.lang.Integer(1));
        m_opsHash.put("addOIDMonitoredList", new java.lang.Integer(2));
        m_opsHash.put("addTopologyDeviceLink", new java.lang.Integer(3));
        m_opsHash.put("addTopologyEquip", new java.lang.Integer(4));
        m_opsHash.put("addTopologyEquipLink", new java.lang.Integer(5));
        m_opsHash.put("addTree", new java.lang.Integer(6));
        m_opsHash.put("addTreeNode", new java.lang.Integer(7));
        m_opsHash.put("addTreeNodeFromProduct", new java.lang.Integer(8));
        m_opsHash.put("addUserActionLog", new java.lang.Integer(9));
        m_opsHash.put("addView", new java.lang.Integer(10));
        // The database operations take indices 11 to 14. Their cases hand the received string
        // directly to the servant method and write back its boolean, string table or int count.
        m_opsHash.put("dbExecute", new java.lang.Integer(11));
        m_opsHash.put("dbQuery", new java.lang.Integer(12));
        m_opsHash.put("dbQueryRowCount", new java.lang.Integer(13));
        m_opsHash.put("dbTableRowCount", new java.lang.Integer(14));
        m_opsHash.put("deleteImage", new java.lang.Integer(15));
        m_opsHash.put("deleteInventoryList", new java.lang.Integer(16));
        m_opsHash.put("deleteOIDMonitoredList", new java.lang.Integer(17));
        m_opsHash.put("deleteTopologyDeviceLink", new java.lang.Integer(18));
        m_opsHash.put("deleteTopologyEquip", new java.lang.Integer(19));
        m_opsHash.put("deleteTopologyEquipLink", new java.lang.Integer(20));
        m_opsHash.put("deleteTree", new java.lang.Integer(21));
        m_opsHash.put("deleteTreeNode", new java.lang.Integer(22));
        m_opsHash.put("deleteView", new java.lang.Integer(23));
        // moveTreeNode sits at 24, between the delete entries. What decides the case is the
        // number, not the position in this list, so entries may appear in any order as long as
        // each number is used once.
        m_opsHash.put("moveTreeNode", new java.lang.Integer(24));
        m_opsHash.put("editAlias", new java.lang.Integer(25));
        // editAlias1 is a separate operation with its own argument list (case 26), not an overload
        // of editAlias. IDL has no overloading, so each operation needs its own distinct key.
        m_opsHash.put("editAlias1", new java.lang.Integer(26));
        m_opsHash.put("editAlarmLog", new java.lang.Integer(27));
        m_opsHash.put("editDeviceAlarms", new java.lang.Integer(28));
        m_opsHash.put("editTemplateAlarms", new java.lang.Integer(29));
        m_opsHash.put("globalEditAlarms", new java.lang.Integer(30));
        m_opsHash.put("editInventoryList", new java.lang.Integer(31));
        m_opsHash.put("editOIDMonitoredList", new java.lang.Integer(32));
        m_opsHash.put("editTopology", new java.lang.Integer(33));
        m_opsHash.put("editTopologyDevice", new java.lang.Integer(34));
        m_opsHash.put("editTopologyEquip", new java.lang.Integer(35));
        m_opsHash.put("editTopologyLocation", new java.lang.Integer(36));
        m_opsHash.put("editTrapLog", new java.lang.Integer(37));
        m_opsHash.put("editTreeNode", new java.lang.Integer(38));
        m_opsHash.put("editTreeNodeRole", new java.lang.Integer(39));
        m_opsHash.put("editUpgrader", new java.lang.Integer(40));
        // Entries 41 to 69 are read-only queries. Most of their cases write an array or struct
        // back through a list or struct helper rather than a single scalar.
        m_opsHash.put("getAgents", new java.lang.Integer(41));
        m_opsHash.put("getAgentIdsByUsername", new java.lang.Integer(42));
        m_opsHash.put("getAgentAlarmEvents", new java.lang.Integer(43));
        m_opsHash.put("getAgentMibProps", new java.lang.Integer(44));
        m_opsHash.put("getClientEvent", new java.lang.Integer(45));
        m_opsHash.put("getCards", new java.lang.Integer(46));
        m_opsHash.put("getDeviceAlarms", new java.lang.Integer(47));
        m_opsHash.put("getDeviceDefaultAlarms", new java.lang.Integer(48));
        m_opsHash.put("getDevicePmPeriod", new java.lang.Integer(49));
        m_opsHash.put("getDeviceMibParameters", new java.lang.Integer(50));
        m_opsHash.put("getImage", new java.lang.Integer(51));
        m_opsHash.put("getImageInfos", new java.lang.Integer(52));
        m_opsHash.put("getMibTemplates", new java.lang.Integer(53));
        m_opsHash.put("getMibParameters", new java.lang.Integer(54));
        m_opsHash.put("getMibTableParameters", new java.lang.Integer(55));
        m_opsHash.put("getMibTable5Parameters", new java.lang.Integer(56));
        m_opsHash.put("getPmConfig", new java.lang.Integer(57));
        m_opsHash.put("getPmPeriod", new java.lang.Integer(58));
        m_opsHash.put("getTemplateAlarms", new java.lang.Integer(59));
        m_opsHash.put("getTemplateDefaultAlarms", new java.lang.Integer(60));
        m_opsHash.put("getTimeConfig", new java.lang.Integer(61));
        m_opsHash.put("getTimeDevice", new java.lang.Integer(62));
        m_opsHash.put("getTopology", new java.lang.Integer(63));
        m_opsHash.put("getTopologyLocation", new java.lang.Integer(64));
        m_opsHash.put("getTreeLinks", new java.lang.Integer(65));
        m_opsHash.put("getTreeNodes", new java.lang.Integer(66));
        m_opsHash.put("getUpgrader", new java.lang.Integer(67));
        m_opsHash.put("getUpgrades", new java.lang.Integer(68));
        m_opsHash.put("getUserTree", new java.lang.Integer(69));
        m_opsHash.put("isTreeCreator", new java.lang.Integer(70));
        m_opsHash.put("isConnected", new java.lang.Integer(71));
        // login at 72 is the only case that reads a password string, and it returns a whole
        // message struct rather than a flag.
        m_opsHash.put("login", new java.lang.Integer(72));
        m_opsHash.put("logout", new java.lang.Integer(73));
        m_opsHash.put("ping", new java.lang.Integer(74));
        m_opsHash.put("resetServer", new java.lang.Integer(75));
        m_opsHash.put("selectNodes", new java.lang.Integer(76));
        m_opsHash.put("selectNodeLinks", new java.lang.Integer(77));
        m_opsHash.put("setMibParameters", new java.lang.Integer(78));
        m_opsHash.put("setPmConfig", new java.lang.Integer(79));
        m_opsHash.put("setUserTree", new java.lang.Integer(80));
        m_opsHash.put("setTime", new java.lang.Integer(81));
        m_opsHash.put("setTimeConfig", new java.lang.Integer(82));
        m_opsHash.put("updateAgentConfig", new java.lang.Integer(83));
        m_opsHash.put("webRequest", new java.lang.Integer(84));
        // The batch entries (85 to 90) and template entries (94 to 99) all send a worker name
        // string as the first wire argument in their cases below.
        m_opsHash.put("createBatch", new java.lang.Integer(85));
        m_opsHash.put("insertToBatch", new java.lang.Integer(86));
        m_opsHash.put("getBatch", new java.lang.Integer(87));
        m_opsHash.put("getBatchResult", new java.lang.Integer(88));
        m_opsHash.put("getBatches", new java.lang.Integer(89));
        m_opsHash.put("executeBatch", new java.lang.Integer(90));
        // putObject, getObject and clrObject (91 to 93) take no worker name. They identify their
        // data only by a tree id and a node id, both read as longs.
        m_opsHash.put("putObject", new java.lang.Integer(91));
        m_opsHash.put("getObject", new java.lang.Integer(92));
        m_opsHash.put("clrObject", new java.lang.Integer(93));
        m_opsHash.put("createTemplate", new java.lang.Integer(94));
        m_opsHash.put("removeTemplate", new java.lang.Integer(95));
        m_opsHash.put("insertToTemplate", new java.lang.Integer(96));
        m_opsHash.put("removeFromTemplate", new java.lang.Integer(97));
        m_opsHash.put("getTemplate", new java.lang.Integer(98));
        // The numbers run from 0 to 99 with no gaps. A new operation needs a fresh number here and
        // a case with that same number in the switch; otherwise a request for it falls into the
        // default branch.
        m_opsHash.put("getTemplates", new java.lang.Integer(99));
    }

    /** This method gets called when an incoming call arrives! */
    @Override
    public org.omg.CORBA.portable.OutputStream _invoke(
        java.lang.String method,
        org.omg.CORBA.portable.InputStream _input,
        org.omg.CORBA.portable.ResponseHandler responseHandler)
    {
        // Stays null until a case calls createReply. Every one of the 100 cases assigns it before
        // breaking, so _invoke never returns null for a name found in the table.
        org.omg.CORBA.portable.OutputStream _out = null;
        // A name that is not registered gives null here, including a misspelled name or one that
        // differs only in letter case.
        java.lang.Object method_marker = m_opsHash.get(method);
        // Unknown names are rejected before any argument is read from _input. The exception
        // carries minor code 0, and COMPLETED_MAYBE tells the caller that completion of the call
        // is not known.
        if (method_marker == null)
            throw new org.omg.CORBA.BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        // The cast cannot fail, because the static block stores only Integer values in the table.
        int method_number = ((Integer)method_marker).intValue();
        // Every case keeps the same order of steps. First it reads each in argument from _input in
        // the declared order, then it calls the servant method, then it creates the reply and
        // writes the return value. CDR carries no field names, so reading out of order or skipping
        // a read shifts every later value and corrupts the whole call.
        switch (method_number) {

            // operation: addImage
            case 0: {
                // The wire layout is two wide strings, an IDL long read into a Java int, then a
                // byte sequence. The sender must write them in exactly this order.
                String _id = _input.read_wstring();
                String _name = _input.read_wstring();
                int _size = _input.read_long();
                byte _image[] = ByteListHelper.read(_input);
                boolean _result = false;
                _result = this.addImage(_id, _name, _size, _image);
                // The reply stream is opened only after addImage returns. If the servant throws,
                // nothing has been written to a reply by this case.
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: addMessage
            case 1: {
                // The whole message struct is decoded by its helper in one step. addMessage
                // returns nothing, so the reply has no body, but it is still created and sent,
                // which lets the caller know the call finished.
                com.zaldatro.nms.corba.servant.NMSMessage _message = NMSMessageHelper.read(_input);
                this.addMessage(_message);
                _out = responseHandler.createReply();
                break;
            }

            // operation: addOIDMonitoredList
            case 2: {
                // Eight arguments mix wide strings and longs. There are two separate numeric ids:
                // _profile_id, read second, and _agent_id, read fifth. They must keep these
                // positions.
                String _id = _input.read_wstring();
                int _profile_id = _input.read_long();
                String _profile_name = _input.read_wstring();
                int _interval = _input.read_long();
                int _agent_id = _input.read_long();
                String _oidNum = _input.read_wstring();
                String _oidName = _input.read_wstring();
                String _remark = _input.read_wstring();
                boolean _result = false;
                _result = this.addOIDMonitoredList(_id, _profile_id, _profile_name, _interval, _agent_id, _oidNum, _oidName, _remark);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: addTopologyDeviceLink
            case 3: {
                // Describes a link inside one tree. Node 1 and its interface name are read before
                // node 2 and its interface, and they are passed to the servant in that same order.
                String _id = _input.read_wstring();
                int _treeId = _input.read_long();
                int _nodeId1 = _input.read_long();
                String _interface1 = _input.read_wstring();
                int _nodeId2 = _input.read_long();
                String _interface2 = _input.read_wstring();
                boolean _result = false;
                _result = this.addTopologyDeviceLink(_id, _treeId, _nodeId1, _interface1, _nodeId2, _interface2);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: addTopologyEquip
            case 4: {
                // After the id, tree id, name and node id come two longs, _locationX then
                // _locationY. These are passed through as received, with no range check here.
                String _id = _input.read_wstring();
                int _treeId = _input.read_long();
                String _name = _input.read_wstring();
                int _nodeId = _input.read_long();
                int _locationX = _input.read_long();
                int _locationY = _input.read_long();
                boolean _result = false;
                _result = this.addTopologyEquip(_id, _treeId, _name, _nodeId, _locationX, _locationY);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: addTopologyEquipLink
            case 5: {
                // Same wire shape as addTopologyDeviceLink, except that the last string is an
                // equipment name rather than a second interface name.
                String _id = _input.read_wstring();
                int _treeId = _input.read_long();
                int _nodeId1 = _input.read_long();
                String _interface1 = _input.read_wstring();
                int _nodeId2 = _input.read_long();
                String _equipName = _input.read_wstring();
                boolean _result = false;
                _result = this.addTopologyEquipLink(_id, _treeId, _nodeId1, _interface1, _nodeId2, _equipName);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: addTree
            case 6: {
                // The tree type is a plain long. This code does not restrict its value and passes
                // it unchanged to addTree.
                String _user = _input.read_wstring();
                String _name = _input.read_wstring();
                int _type = _input.read_long();
                boolean _result = false;
                _result = this.addTree(_user, _name, _type);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: addTreeNode
            case 7: {
                // The tree id is read before the parent id. Both are longs, so swapping them on
                // one side would not fail to decode but would hand addTreeNode the wrong numbers.
                String _id = _input.read_wstring();
                int _treeId = _input.read_long();
                int _parentId = _input.read_long();
                String _name = _input.read_wstring();
                boolean _result = false;
                _result = this.addTreeNode(_id, _treeId, _parentId, _name);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: addTreeNodeFromProduct
            case 8: {
                // After the user string come four longs: _proot, _pid, _troot and _tid. They are
                // passed positionally in that order.
                String _user = _input.read_wstring();
                int _proot = _input.read_long();
                int _pid = _input.read_long();
                int _troot = _input.read_long();
                int _tid = _input.read_long();
                boolean _result = false;
                _result = this.addTreeNodeFromProduct(_user, _proot, _pid, _troot, _tid);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: addUserActionLog
            case 9: {
                // The user name, a numeric _aid and free text content are read in that order for
                // addUserActionLog.
                String _user = _input.read_wstring();
                int _aid = _input.read_long();
                String _content = _input.read_wstring();
                boolean _result = false;
                _result = this.addUserActionLog(_user, _aid, _content);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: addView
            case 10: {
                String _id = _input.read_wstring();
                int _agentDbId = _input.read_long();
                // A string sequence is read after the id and the agent number. addView returns
                // nothing, so only an empty reply goes back.
                java.lang.String[] _item = StringListHelper.read(_input);
                this.addView(_id, _agentDbId, _item);
                _out = responseHandler.createReply();
                break;
            }

            // operation: dbExecute
            case 11: {
                // The query text goes to dbExecute exactly as received, and the boolean that
                // dbExecute returns is the whole reply.
                String _query = _input.read_wstring();
                boolean _result = false;
                _result = this.dbExecute(_query);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: dbQuery
            case 12: {
                String _query = _input.read_wstring();
                // The two-dimensional string result from dbQuery replaces the initial null and is
                // then marshalled by String2ListHelper as nested sequences.
                java.lang.String _result[][] = null;
                _result = this.dbQuery(_query);
                _out = responseHandler.createReply();
                String2ListHelper.write(_out, _result);
                break;
            }

            // operation: dbQueryRowCount
            case 13: {
                String _query = _input.read_wstring();
                // The int result is sent as an IDL long, which is four bytes on the wire, so
                // counts keep the full Java int range.
                int _result = (int)0;
                _result = this.dbQueryRowCount(_query);
                _out = responseHandler.createReply();
                _out.write_long(_result);
                break;
            }

            // operation: dbTableRowCount
            case 14: {
                // Takes a table name instead of query text. The reply shape is the same as
                // dbQueryRowCount: one long.
                String _tableName = _input.read_wstring();
                int _result = (int)0;
                _result = this.dbTableRowCount(_tableName);
                _out = responseHandler.createReply();
                _out.write_long(_result);
                break;
            }

            // operation: deleteImage
            case 15: {
                // Both the id and the image name are needed, matching the first two strings that
                // addImage reads.
                String _id = _input.read_wstring();
                String _name = _input.read_wstring();
                boolean _result = false;
                _result = this.deleteImage(_id, _name);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: deleteInventoryList
            case 16: {
                // The layout is a string, a long, then a string: _type sits between the id and
                // _key.
                String _id = _input.read_wstring();
                int _type = _input.read_long();
                String _key = _input.read_wstring();
                boolean _result = false;
                _result = this.deleteInventoryList(_id, _type, _key);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: deleteOIDMonitoredList
            case 17: {
                // Like deleteTopologyDeviceLink, this needs no name. The agent id is read before
                // the profile id.
                String _id = _input.read_wstring();
                int _agentId = _input.read_long();
                int _profile_id = _input.read_long();
                boolean _result = false;
                _result = this.deleteOIDMonitoredList(_id, _agentId, _profile_id);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: deleteTopologyDeviceLink
            case 18: {
                // A device link is removed by naming only its first node and interface. The second
                // end is not sent.
                String _id = _input.read_wstring();
                int _treeId = _input.read_long();
                int _nodeId1 = _input.read_long();
                String _interface1 = _input.read_wstring();
                boolean _result = false;
                _result = this.deleteTopologyDeviceLink(_id, _treeId, _nodeId1, _interface1);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: deleteTopologyEquip
            case 19: {
                // The node id is read before the equipment name, the reverse of addTopologyEquip,
                // where the name comes before the node id.
                String _id = _input.read_wstring();
                int _treeId = _input.read_long();
                int _nodeId = _input.read_long();
                String _name = _input.read_wstring();
                boolean _result = false;
                _result = this.deleteTopologyEquip(_id, _treeId, _nodeId, _name);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: deleteTopologyEquipLink
            case 20: {
                String _id = _input.read_wstring();
                int _treeId = _input.read_long();
                int _nodeId1 = _input.read_long();
                String _interface1 = _input.read_wstring();
                boolean _result = false;
                _result = this.deleteTopologyEquipLink(_id, _treeId, _nodeId1, _interface1);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: deleteTree
            case 21: {
                // The user string comes first and the tree id second. deleteTree needs no client
                // id.
                String _user = _input.read_wstring();
                int _treeId = _input.read_long();
                boolean _result = false;
                _result = this.deleteTree(_user, _treeId);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: deleteTreeNode
            case 22: {
                // Reads both a parent id and a node id, in that order. moveTreeNode in case 24
                // reads only a node id.
                String _id = _input.read_wstring();
                int _treeId = _input.read_long();
                int _parentId = _input.read_long();
                int _nodeId = _input.read_long();
                boolean _result = false;
                _result = this.deleteTreeNode(_id, _treeId, _parentId, _nodeId);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: deleteView
            case 23: {
                // Only the id is read. deleteView returns nothing, so the reply is empty.
                String _id = _input.read_wstring();
                this.deleteView(_id);
                _out = responseHandler.createReply();
                break;
            }

            // operation: moveTreeNode
            case 24: {
                // Only the tree and node ids are sent, with no destination argument, so any target
                // is decided inside moveTreeNode.
                String _id = _input.read_wstring();
                int _treeId = _input.read_long();
                int _nodeId = _input.read_long();
                boolean _result = false;
                _result = this.moveTreeNode(_id, _treeId, _nodeId);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: editAlias
            case 25: {
                String _id = _input.read_wstring();
                int _productRootId = _input.read_long();
                int _agent_id = _input.read_long();
                // A three-level string array is decoded by String3ListHelper after the three
                // scalar arguments. Its nesting depth must match what the sender wrote.
                java.lang.String[][][] _item = String3ListHelper.read(_input);
                boolean _result = false;
                _result = this.editAlias(_id, _productRootId, _agent_id, _item);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: editAlias1
            case 26: {
                // A position is given by four longs (_agentId, _rack, _slot and _side), followed
                // by the new alias. editAlias1 returns nothing, so the reply is empty.
                String _id = _input.read_wstring();
                int _agentId = _input.read_long();
                int _rack = _input.read_long();
                int _slot = _input.read_long();
                int _side = _input.read_long();
                String _alias = _input.read_wstring();
                this.editAlias1(_id, _agentId, _rack, _slot, _side, _alias);
                _out = responseHandler.createReply();
                break;
            }

            // operation: editAlarmLog
            case 27: {
                String _id = _input.read_wstring();
                int _alarmDbId = _input.read_long();
                // read_boolean takes one octet from the stream. The cleared flag follows the alarm
                // record number.
                boolean _cleared = _input.read_boolean();
                boolean _result = false;
                _result = this.editAlarmLog(_id, _alarmDbId, _cleared);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: editDeviceAlarms
            case 28: {
                // The alarm array comes first and the username last, unlike the id-first layout of
                // most cases.
                com.zaldatro.nms.corba.servant.NMSDeviceAlarm _item[] = NMSDeviceAlarmListHelper.read(_input);
                String _username = _input.read_wstring();
                boolean _result = false;
                _result = this.editDeviceAlarms(_item, _username);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: editTemplateAlarms
            case 29: {
                // Same layout as editDeviceAlarms, but with template alarm structs decoded by
                // their own list helper.
                com.zaldatro.nms.corba.servant.NMSTemplateAlarm _item[] = NMSTemplateAlarmListHelper.read(_input);
                String _username = _input.read_wstring();
                boolean _result = false;
                _result = this.editTemplateAlarms(_item, _username);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: globalEditAlarms
            case 30: {
                // Three values arrive in order: an int sequence of agent ids, a device alarm
                // sequence, then the username. All three go to globalEditAlarms unchanged.
                int _agentDbIds[] = IntegerListHelper.read(_input);
                com.zaldatro.nms.corba.servant.NMSDeviceAlarm _alarms[] = NMSDeviceAlarmListHelper.read(_input);
                String _username = _input.read_wstring();
                boolean _result = false;
                _result = this.globalEditAlarms(_agentDbIds, _alarms, _username);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: editInventoryList
            case 31: {
                // After the id and agent number come five strings: location, user id, then three
                // remarks. They are passed positionally, so their order is the only thing that
                // tells them apart.
                String _id = _input.read_wstring();
                int _agentId = _input.read_long();
                String _location = _input.read_wstring();
                String _userId = _input.read_wstring();
                String _remark1 = _input.read_wstring();
                String _remark2 = _input.read_wstring();
                String _remark3 = _input.read_wstring();
                boolean _result = false;
                _result = this.editInventoryList(_id, _agentId, _location, _userId, _remark1, _remark2, _remark3);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: editOIDMonitoredList
            case 32: {
                // Nine arguments, one more than addOIDMonitoredList. An _agentDbId long comes
                // right after _id, and the remaining seven fields follow in the same order that
                // addOIDMonitoredList uses.
                String _id = _input.read_wstring();
                int _agentDbId = _input.read_long();
                int _profile_id = _input.read_long();
                String _profile_name = _input.read_wstring();
                int _interval = _input.read_long();
                int _agent_id = _input.read_long();
                String _oidNum = _input.read_wstring();
                String _oidName = _input.read_wstring();
                String _remark = _input.read_wstring();
                boolean _result = false;
                _result = this.editOIDMonitoredList(_id, _agentDbId, _profile_id, _profile_name, _interval, _agent_id, _oidNum, _oidName, _remark);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: editTopology
            case 33: {
                String _id = _input.read_wstring();
                // Each editTopology case in 33 to 36 reads the id and then one struct through a
                // helper. The helper type must match the servant parameter type.
                com.zaldatro.nms.corba.servant.NMSTopology _topology = NMSTopologyHelper.read(_input);
                boolean _result = false;
                _result = this.editTopology(_id, _topology);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: editTopologyDevice
            case 34: {
                String _id = _input.read_wstring();
                // The device struct is read in one call. Its field layout is defined by
                // NMSTopologyDeviceHelper, not here.
                com.zaldatro.nms.corba.servant.NMSTopologyDevice _device = NMSTopologyDeviceHelper.read(_input);
                boolean _result = false;
                _result = this.editTopologyDevice(_id, _device);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: editTopologyEquip
            case 35: {
                String _id = _input.read_wstring();
                // Like case 34, but with an equipment struct.
                com.zaldatro.nms.corba.servant.NMSTopologyEquip _equip = NMSTopologyEquipHelper.read(_input);
                boolean _result = false;
                _result = this.editTopologyEquip(_id, _equip);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: editTopologyLocation
            case 36: {
                String _id = _input.read_wstring();
                // The location struct read here has the same type that getTopologyLocation returns
                // in case 64.
                com.zaldatro.nms.corba.servant.NMSTopologyLocation _location = NMSTopologyLocationHelper.read(_input);
                boolean _result = false;
                _result = this.editTopologyLocation(_id, _location);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: editTrapLog
            case 37: {
                // Same wire shape as editAlarmLog: an id, a trap record number, and a cleared
                // flag.
                String _id = _input.read_wstring();
                int _trapDbId = _input.read_long();
                boolean _cleared = _input.read_boolean();
                boolean _result = false;
                _result = this.editTrapLog(_id, _trapDbId, _cleared);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: editTreeNode
            case 38: {
                String _id = _input.read_wstring();
                // The tree id, node id and new name are read in that order. editTreeNodeRole in
                // the next case shares the first three positions.
                int _treeId = _input.read_long();
                int _nodeId = _input.read_long();
                String _name = _input.read_wstring();
                boolean _result = false;
                _result = this.editTreeNode(_id, _treeId, _nodeId, _name);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: editTreeNodeRole
            case 39: {
                String _id = _input.read_wstring();
                int _treeId = _input.read_long();
                int _nodeId = _input.read_long();
                // The role ids arrive as a single wide string, not a sequence. Any splitting of
                // that string happens inside the servant.
                String _roleIds = _input.read_wstring();
                boolean _result = false;
                _result = this.editTreeNodeRole(_id, _treeId, _nodeId, _roleIds);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: editUpgrader
            case 40: {
                // The upgrader struct is the only argument, with no id string before it. The
                // method is void, so the reply is empty.
                com.zaldatro.nms.corba.servant.NMSUpgrader _upgrader = NMSUpgraderHelper.read(_input);
                this.editUpgrader(_upgrader);
                _out = responseHandler.createReply();
                break;
            }

            // operation: getAgents
            case 41: {
                // getAgents reads nothing from _input. The array it returns is written as a
                // sequence by NMSAgentListHelper.
                com.zaldatro.nms.corba.servant.NMSAgent _result[] = null;
                _result = this.getAgents();
                _out = responseHandler.createReply();
                NMSAgentListHelper.write(_out, _result);
                break;
            }

            // operation: getAgentIdsByUsername
            case 42: {
                // Agent ids come back here as strings through StringListHelper, even though many
                // other cases send agent ids as longs.
                String _username = _input.read_wstring();
                java.lang.String _result[] = null;
                _result = this.getAgentIdsByUsername(_username);
                _out = responseHandler.createReply();
                StringListHelper.write(_out, _result);
                break;
            }

            // operation: getAgentAlarmEvents
            case 43: {
                // A single long selects the agent. The alarm event array is written through its
                // list helper.
                int _agentId = _input.read_long();
                com.zaldatro.nms.corba.servant.NMSAlarmEvent _result[] = null;
                _result = this.getAgentAlarmEvents(_agentId);
                _out = responseHandler.createReply();
                NMSAlarmEventListHelper.write(_out, _result);
                break;
            }

            // operation: getAgentMibProps
            case 44: {
                // Takes the same one-long argument as getAgentAlarmEvents, but the reply is a list
                // of NMSEvent structs.
                int _agentId = _input.read_long();
                com.zaldatro.nms.corba.servant.NMSEvent _result[] = null;
                _result = this.getAgentMibProps(_agentId);
                _out = responseHandler.createReply();
                NMSEventListHelper.write(_out, _result);
                break;
            }

            // operation: getClientEvent
            case 45: {
                // Takes only the id string. The reply is an array of client event structs.
                String _id = _input.read_wstring();
                com.zaldatro.nms.corba.servant.NMSClientEvent _result[] = null;
                _result = this.getClientEvent(_id);
                _out = responseHandler.createReply();
                NMSClientEventListHelper.write(_out, _result);
                break;
            }

            // operation: getCards
            case 46: {
                // The agent is named by an address string here rather than by a numeric id, and is
                // followed by a profile index long.
                String _agentIpAddress = _input.read_wstring();
                int _profileIndex = _input.read_long();
                com.zaldatro.nms.corba.servant.NMSCard _result[] = null;
                _result = this.getCards(_agentIpAddress, _profileIndex);
                _out = responseHandler.createReply();
                NMSCardListHelper.write(_out, _result);
                break;
            }

            // operation: getDeviceAlarms
            case 47: {
                // Four longs arrive in order: agent, product, alarm and type. All have the same
                // wire type, so a swap would decode cleanly and pass wrong values.
                int _agentId = _input.read_long();
                int _productId = _input.read_long();
                int _alarmId = _input.read_long();
                int _type = _input.read_long();
                com.zaldatro.nms.corba.servant.NMSDeviceAlarm _result[] = null;
                _result = this.getDeviceAlarms(_agentId, _productId, _alarmId, _type);
                _out = responseHandler.createReply();
                NMSDeviceAlarmListHelper.write(_out, _result);
                break;
            }

            // operation: getDeviceDefaultAlarms
            case 48: {
                // Same four-long layout as getDeviceAlarms. Only the servant method called is
                // different.
                int _agentId = _input.read_long();
                int _productId = _input.read_long();
                int _alarmId = _input.read_long();
                int _type = _input.read_long();
                com.zaldatro.nms.corba.servant.NMSDeviceAlarm _result[] = null;
                _result = this.getDeviceDefaultAlarms(_agentId, _productId, _alarmId, _type);
                _out = responseHandler.createReply();
                NMSDeviceAlarmListHelper.write(_out, _result);
                break;
            }

            // operation: getDevicePmPeriod
            case 49: {
                // The agent number is followed by a history count. The single period struct
                // returned is written by NMSPmPeriodHelper.
                int _agentDbId = _input.read_long();
                int _historyCount = _input.read_long();
                com.zaldatro.nms.corba.servant.NMSPmPeriod _result = null;
                _result = this.getDevicePmPeriod(_agentDbId, _historyCount);
                _out = responseHandler.createReply();
                NMSPmPeriodHelper.write(_out, _result);
                break;
            }

            // operation: getDeviceMibParameters
            case 50: {
                int _agentDbId = _input.read_long();
                // A string sequence follows the agent number. The result is written by
                // NMSMibParamListHelper, which setMibParameters in case 78 also uses to read
                // parameters.
                java.lang.String _item[] = StringListHelper.read(_input);
                com.zaldatro.nms.corba.servant.NMSMibParameter _result[] = null;
                _result = this.getDeviceMibParameters(_agentDbId, _item);
                _out = responseHandler.createReply();
                NMSMibParamListHelper.write(_out, _result);
                break;
            }

            // operation: getImage
            case 51: {
                String _id = _input.read_wstring();
                String _name = _input.read_wstring();
                com.zaldatro.nms.corba.servant.NMSImage _result = null;
                // Returns a single image struct, while getImageInfos in the next case returns a
                // list of the same type.
                _result = this.getImage(_id, _name);
                _out = responseHandler.createReply();
                NMSImageHelper.write(_out, _result);
                break;
            }

            // operation: getImageInfos
            case 52: {
                String _id = _input.read_wstring();
                com.zaldatro.nms.corba.servant.NMSImage _result[] = null;
                _result = this.getImageInfos(_id);
                _out = responseHandler.createReply();
                NMSImageListHelper.write(_out, _result);
                break;
            }

            // operation: getMibTemplates
            case 53: {
                // Takes one template id long and returns a list of MIB property structs. That is
                // the type updateAgentConfig reads in case 83.
                int _templateId = _input.read_long();
                com.zaldatro.nms.corba.servant.NMSMibProp _result[] = null;
                _result = this.getMibTemplates(_templateId);
                _out = responseHandler.createReply();
                NMSMibPropListHelper.write(_out, _result);
                break;
            }

            // operation: getMibParameters
            case 54: {
                int _agentDbId = _input.read_long();
                // Same layout as getDeviceMibParameters: an agent number followed by a string
                // sequence, here named _oid.
                java.lang.String _oid[] = StringListHelper.read(_input);
                com.zaldatro.nms.corba.servant.NMSMibParameter _result[] = null;
                _result = this.getMibParameters(_agentDbId, _oid);
                _out = responseHandler.createReply();
                NMSMibParamListHelper.write(_out, _result);
                break;
            }

            // operation: getMibTableParameters
            case 55: {
                // The column list is read between the agent number and the base index string, and
                // _listMax comes last. All four go to getMibTableParameters in that order.
                int _agentDbId = _input.read_long();
                java.lang.String _col[] = StringListHelper.read(_input);
                String _baseIndex = _input.read_wstring();
                int _listMax = _input.read_long();
                com.zaldatro.nms.corba.servant.NMSMibParameter _result[] = null;
                _result = this.getMibTableParameters(_agentDbId, _col, _baseIndex, _listMax);
                _out = responseHandler.createReply();
                NMSMibParamListHelper.write(_out, _result);
                break;
            }

            // operation: getMibTable5Parameters
            case 56: {
                // Only the agent number and the column list are read. There is no base index or
                // limit, unlike getMibTableParameters.
                int _agentDbId2 = _input.read_long();
                java.lang.String _col[] = StringListHelper.read(_input);
                com.zaldatro.nms.corba.servant.NMSMibParameter _result[] = null;
                _result = this.getMibTable5Parameters(_agentDbId2, _col);
                _out = responseHandler.createReply();
                NMSMibParamListHelper.write(_out, _result);
                break;
            }

            // operation: getPmConfig
            case 57: {
                // Takes no arguments. The config struct is written with NMSPmConfigHelper, the
                // same helper setPmConfig uses to read one in case 79.
                com.zaldatro.nms.corba.servant.NMSPmConfig _result = null;
                _result = this.getPmConfig();
                _out = responseHandler.createReply();
                NMSPmConfigHelper.write(_out, _result);
                break;
            }

            // operation: getPmPeriod
            case 58: {
                // Eight longs are followed by an int sequence, nine values in all. Since all eight
                // longs share one wire type, swapping any two of them would not fail at decode but
                // would pass wrong values.
                int _agentId = _input.read_long();
                int _skipCount = _input.read_long();
                int _periodCount = _input.read_long();
                int _productId = _input.read_long();
                int _productType = _input.read_long();
                int _poltId = _input.read_long();
                int _portType = _input.read_long();
                int _paramId = _input.read_long();
                int _ids[] = IntegerListHelper.read(_input);
                com.zaldatro.nms.corba.servant.NMSPmPeriod _result = null;
                _result = this.getPmPeriod(_agentId, _skipCount, _periodCount, _productId, _productType, _poltId, _portType, _paramId, _ids);
                _out = responseHandler.createReply();
                NMSPmPeriodHelper.write(_out, _result);
                break;
            }

            // operation: getTemplateAlarms
            case 59: {
                // The template id is read before the type.
                int _templateId = _input.read_long();
                int _type = _input.read_long();
                com.zaldatro.nms.corba.servant.NMSTemplateAlarm _result[] = null;
                _result = this.getTemplateAlarms(_templateId, _type);
                _out = responseHandler.createReply();
                NMSTemplateAlarmListHelper.write(_out, _result);
                break;
            }

            // operation: getTemplateDefaultAlarms
            case 60: {
                // Same two-long layout as getTemplateAlarms, but it calls the default alarm
                // lookup.
                int _templateId = _input.read_long();
                int _type = _input.read_long();
                com.zaldatro.nms.corba.servant.NMSTemplateAlarm _result[] = null;
                _result = this.getTemplateDefaultAlarms(_templateId, _type);
                _out = responseHandler.createReply();
                NMSTemplateAlarmListHelper.write(_out, _result);
                break;
            }

            // operation: getTimeConfig
            case 61: {
                // The client string is the only argument. The time config struct returned has the
                // same type that setTimeConfig reads in case 82.
                String _client = _input.read_wstring();
                com.zaldatro.nms.corba.servant.NMSTimeConfig _result = null;
                _result = this.getTimeConfig(_client);
                _out = responseHandler.createReply();
                NMSTimeConfigHelper.write(_out, _result);
                break;
            }

            // operation: getTimeDevice
            case 62: {
                // Same argument as getTimeConfig, but returns a list of time device structs.
                String _client = _input.read_wstring();
                com.zaldatro.nms.corba.servant.NMSTimeDevice _result[] = null;
                _result = this.getTimeDevice(_client);
                _out = responseHandler.createReply();
                NMSTimeDeviceListHelper.write(_out, _result);
                break;
            }

            // operation: getTopology
            case 63: {
                // The id is followed by a root id. The topology struct returned has the same type
                // that editTopology reads in case 33.
                String _id = _input.read_wstring();
                int _rootId = _input.read_long();
                com.zaldatro.nms.corba.servant.NMSTopology _result = null;
                _result = this.getTopology(_id, _rootId);
                _out = responseHandler.createReply();
                NMSTopologyHelper.write(_out, _result);
                break;
            }

            // operation: getTopologyLocation
            case 64: {
                // Adds a node id after the id and root id, which selects a single location struct.
                String _id = _input.read_wstring();
                int _rootId = _input.read_long();
                int _nodeId = _input.read_long();
                com.zaldatro.nms.corba.servant.NMSTopologyLocation _result = null;
                _result = this.getTopologyLocation(_id, _rootId, _nodeId);
                _out = responseHandler.createReply();
                NMSTopologyLocationHelper.write(_out, _result);
                break;
            }

            // operation: getTreeLinks
            case 65: {
                // The tree id is read before the user name. This is the reverse of the
                // string-first order in cases such as deleteTree, and the order is fixed for each
                // operation.
                int _treeid = _input.read_long();
                String _user = _input.read_wstring();
                com.zaldatro.nms.corba.servant.NMSTreeLink _result[] = null;
                _result = this.getTreeLinks(_treeid, _user);
                _out = responseHandler.createReply();
                NMSTreeLinkListHelper.write(_out, _result);
                break;
            }

            // operation: getTreeNodes
            case 66: {
                // Same tree-id-then-user layout as getTreeLinks, but returns node items rather
                // than links.
                int _treeId = _input.read_long();
                String _user = _input.read_wstring();
                com.zaldatro.nms.corba.servant.NMSNodeItem _result[] = null;
                _result = this.getTreeNodes(_treeId, _user);
                _out = responseHandler.createReply();
                NMSNodeItemListHelper.write(_out, _result);
                break;
            }

            // operation: getUpgrader
            case 67: {
                // Takes no arguments. The upgrader struct returned has the same type that
                // editUpgrader reads in case 40.
                com.zaldatro.nms.corba.servant.NMSUpgrader _result = null;
                _result = this.getUpgrader();
                _out = responseHandler.createReply();
                NMSUpgraderHelper.write(_out, _result);
                break;
            }

            // operation: getUpgrades
            case 68: {
                // getUpgrades has two out parameters and no in arguments. Each holder starts with
                // value 0, and the servant is expected to set them.
                org.omg.CORBA.IntHolder _status_holder = new org.omg.CORBA.IntHolder();
                org.omg.CORBA.IntHolder _type_holder = new org.omg.CORBA.IntHolder();
                com.zaldatro.nms.corba.servant.NMSUpgrade _result[] = null;
                _result = this.getUpgrades(_status_holder, _type_holder);
                _out = responseHandler.createReply();
                // CORBA reply order is the return value first, then out parameters in declared
                // order. So the upgrade list goes first, then status, then type. For example, a
                // servant that returns the list and sets status 2 and type 5 produces the list,
                // then 2, then 5.
                NMSUpgradeListHelper.write(_out, _result);
                _out.write_long(_status_holder.value);
                _out.write_long(_type_holder.value);
                break;
            }

            // operation: getUserTree
            case 69: {
                // The username is the only argument, and the int tree id returned is sent as a
                // long.
                String _username = _input.read_wstring();
                int _result = (int)0;
                _result = this.getUserTree(_username);
                _out = responseHandler.createReply();
                _out.write_long(_result);
                break;
            }

            // operation: isTreeCreator
            case 70: {
                // Sends the tree id and user, and gets back a boolean.
                int _treeId = _input.read_long();
                String _user = _input.read_wstring();
                boolean _result = false;
                _result = this.isTreeCreator(_treeId, _user);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: isConnected
            case 71: {
                // The id string comes before the agent number. The boolean result is the whole
                // reply.
                String _id = _input.read_wstring();
                int _agentDbId = _input.read_long();
                boolean _result = false;
                _result = this.isConnected(_id, _agentDbId);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: login
            case 72: {
                // Five values arrive: username, password, client id, host, then a boolean flag.
                // The returned NMSMessage struct is the entire reply.
                String _username = _input.read_wstring();
                String _password = _input.read_wstring();
                String _clientId = _input.read_wstring();
                String _host = _input.read_wstring();
                boolean _isLast = _input.read_boolean();
                com.zaldatro.nms.corba.servant.NMSMessage _result = null;
                _result = this.login(_username, _password, _clientId, _host, _isLast);
                _out = responseHandler.createReply();
                NMSMessageHelper.write(_out, _result);
                break;
            }

            // operation: logout
            case 73: {
                // The id is followed by a numeric action id. logout returns nothing, so the reply
                // is empty.
                String _id = _input.read_wstring();
                int _userActionAid = _input.read_long();
                this.logout(_id, _userActionAid);
                _out = responseHandler.createReply();
                break;
            }

            // operation: ping
            case 74: {
                // Takes only the id and returns a boolean.
                String _id = _input.read_wstring();
                boolean _result = false;
                _result = this.ping(_id);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: resetServer
            case 75: {
                // No arguments and no result. The empty reply tells the caller that resetServer
                // has returned.
                this.resetServer();
                _out = responseHandler.createReply();
                break;
            }

            // operation: selectNodes
            case 76: {
                // The tree id, node id and user are read in that order, then a list of node items
                // is returned.
                int _treeId = _input.read_long();
                int _nodeId = _input.read_long();
                String _user = _input.read_wstring();
                com.zaldatro.nms.corba.servant.NMSNodeItem _result[] = null;
                _result = this.selectNodes(_treeId, _nodeId, _user);
                _out = responseHandler.createReply();
                NMSNodeItemListHelper.write(_out, _result);
                break;
            }

            // operation: selectNodeLinks
            case 77: {
                // Same argument layout as selectNodes, but returns tree links.
                int _treeId = _input.read_long();
                int _nodeId = _input.read_long();
                String _user = _input.read_wstring();
                com.zaldatro.nms.corba.servant.NMSTreeLink _result[] = null;
                _result = this.selectNodeLinks(_treeId, _nodeId, _user);
                _out = responseHandler.createReply();
                NMSTreeLinkListHelper.write(_out, _result);
                break;
            }

            // operation: setMibParameters
            case 78: {
                // The agent number comes before the id string, unlike most cases. A parameter
                // sequence, a wait flag and the user follow. The operation is void, so _wait
                // cannot change the reply shape, only what the servant does.
                int _agentDbId = _input.read_long();
                String _id = _input.read_wstring();
                com.zaldatro.nms.corba.servant.NMSMibParameter _parameters[] = NMSMibParamListHelper.read(_input);
                boolean _wait = _input.read_boolean();
                String _user = _input.read_wstring();
                this.setMibParameters(_agentDbId, _id, _parameters, _wait, _user);
                _out = responseHandler.createReply();
                break;
            }

            // operation: setPmConfig
            case 79: {
                // The config struct comes first and the username last. The boolean result is sent
                // back.
                com.zaldatro.nms.corba.servant.NMSPmConfig _config = NMSPmConfigHelper.read(_input);
                String _username = _input.read_wstring();
                boolean _result = false;
                _result = this.setPmConfig(_config, _username);
                _out = responseHandler.createReply();
                _out.write_boolean(_result);
                break;
            }

            // operation: setUserTree
            case 80: {
                // The username is read before the tree id. The method is void, so the reply is
                // empty.
                String _username = _input.read_wstring();
                int _treeid = _input.read_long();
                this.setUserTree(_username, _treeid);
                _out = responseHandler.createReply();
                break;
            }

            // operation: setTime
            case 81: {
                // Takes no arguments and has no result. The reply only confirms that setTime
                // returned.
                this.setTime();
                _out = responseHandler.createReply();
                break;
            }

            // operation: setTimeConfig
            case 82: {
                // Reads one time config struct and sends an empty reply.
                com.zaldatro.nms.corba.servant.NMSTimeConfig _config = NMSTimeConfigHelper.read(_input);
                this.setTimeConfig(_config);
                _out = responseHandler.createReply();
                break;
            }

            // operation: updateAgentConfig
            case 83: {
                // The agent number, a MIB property sequence and the username are read in that
                // order. The reply is empty.
                int _agentDbId = _input.read_long();
                com.zaldatro.nms.corba.servant.NMSMibProp _item[] = NMSMibPropListHelper.read(_input);
                String _username = _input.read_wstring();
                this.updateAgentConfig(_agentDbId, _item, _username);
                _out = responseHandler.createReply();
                break;
            }

            // operation: webRequest
            case 84: {
                // _user_action comes after the request struct and is the last of three reads.
                String _id = _input.read_wstring();
                com.zaldatro.nms.corba.servant.NMSWebRequest _request = NMSWebRequestHelper.read(_input);
                int _user_action = _input.read_long();
                this.webRequest(_id, _request, _user_action);
                _out = responseHandler.createReply();
                break;
            }

            // operation: createBatch
            case 85: {
                // Returns an int sent as an IDL long. createTemplate in case 94 reads the same
                // four-value layout.
                String _worker_name = _input.read_wstring();
                String _name = _input.read_wstring();
                int _creator_privilege = _input.read_long();
                int _params_read_mode = _input.read_long();
                int _result = (int)0;
                _result = this.createBatch(_worker_name, _name, _creator_privilege, _params_read_mode);
                _out = responseHandler.createReply();
                _out.write_long(_result);
                break;
            }

            // operation: insertToBatch
            case 86: {
                // The agent id is a string here, while many other cases send agent ids as longs.
                // It is followed by alias, method and arguments strings.
                String _worker_name = _input.read_wstring();
                int _batch_id = _input.read_long();
                String _agent_id = _input.read_wstring();
                String _alias = _input.read_wstring();
                String _method = _input.read_wstring();
                String _arguments = _input.read_wstring();
                int _result = (int)0;
                _result = this.insertToBatch(_worker_name, _batch_id, _agent_id, _alias, _method, _arguments);
                _out = responseHandler.createReply();
                _out.write_long(_result);
                break;
            }

            // operation: getBatch
            case 87: {
                String _worker_name = _input.read_wstring();
                int _batch_id = _input.read_long();
                com.zaldatro.nms.corba.servant.NMSBatch _result = null;
                // getBatch and getBatchResult share the same arguments and return type. They
                // differ only in which servant method is called.
                _result = this.getBatch(_worker_name, _batch_id);
                _out = responseHandler.createReply();
                NMSBatchHelper.write(_out, _result);
                break;
            }

            // operation: getBatchResult
            case 88: {
                String _worker_name = _input.read_wstring();
                int _batch_id = _input.read_long();
                com.zaldatro.nms.corba.servant.NMSBatch _result = null;
                _result = this.getBatchResult(_worker_name, _batch_id);
                _out = responseHandler.createReply();
                NMSBatchHelper.write(_out, _result);
                break;
            }

            // operation: getBatches
            case 89: {
                // Only the worker name is read. The reply is a list of batch structs.
                String _worker_name = _input.read_wstring();
                com.zaldatro.nms.corba.servant.NMSBatch _result[] = null;
                _result = this.getBatches(_worker_name);
                _out = responseHandler.createReply();
                NMSBatchListHelper.write(_out, _result);
                break;
            }

            // operation: executeBatch
            case 90: {
                // The worker name and batch id are read, and an int status is written back as a
                // long.
                String _worker_name = _input.read_wstring();
                int _batch_id = _input.read_long();
                int _result = (int)0;
                _result = this.executeBatch(_worker_name, _batch_id);
                _out = responseHandler.createReply();
                _out.write_long(_result);
                break;
            }

            // operation: putObject
            case 91: {
                int _tree_id = _input.read_long();
                int _node_id = _input.read_long();
                // Opaque bytes follow the tree and node ids. The servant's int result is the
                // reply.
                byte _data[] = ByteListHelper.read(_input);
                int _result = (int)0;
                _result = this.putObject(_tree_id, _node_id, _data);
                _out = responseHandler.createReply();
                _out.write_long(_result);
                break;
            }

            // operation: getObject
            case 92: {
                int _tree_id = _input.read_long();
                int _node_id = _input.read_long();
                byte _result[] = null;
                _result = this.getObject(_tree_id, _node_id);
                _out = responseHandler.createReply();
                // The byte array from getObject is written as a sequence by ByteListHelper, the
                // same helper used to read it in case 91.
                ByteListHelper.write(_out, _result);
                break;
            }

            // operation: clrObject
            case 93: {
                // Same two ids as getObject. The int result is sent back.
                int _tree_id = _input.read_long();
                int _node_id = _input.read_long();
                int _result = (int)0;
                _result = this.clrObject(_tree_id, _node_id);
                _out = responseHandler.createReply();
                _out.write_long(_result);
                break;
            }

            // operation: createTemplate
            case 94: {
                // Same layout as createBatch, so one sender routine could serve both as long as
                // the operation name differs.
                String _worker_name = _input.read_wstring();
                String _name = _input.read_wstring();
                int _creator_privilege = _input.read_long();
                int _params_read_mode = _input.read_long();
                int _result = (int)0;
                _result = this.createTemplate(_worker_name, _name, _creator_privilege, _params_read_mode);
                _out = responseHandler.createReply();
                _out.write_long(_result);
                break;
            }

            // operation: removeTemplate
            case 95: {
                // The worker name and template id are read, and an int status is written back.
                String _worker_name = _input.read_wstring();
                int _template_id = _input.read_long();
                int _result = (int)0;
                _result = this.removeTemplate(_worker_name, _template_id);
                _out = responseHandler.createReply();
                _out.write_long(_result);
                break;
            }

            // operation: insertToTemplate
            case 96: {
                // Six values in the same order as insertToBatch, with a template id in place of
                // the batch id.
                String _worker_name = _input.read_wstring();
                int _template_id = _input.read_long();
                String _agent_id = _input.read_wstring();
                String _alias = _input.read_wstring();
                String _method = _input.read_wstring();
                String _arguments = _input.read_wstring();
                int _result = (int)0;
                _result = this.insertToTemplate(_worker_name, _template_id, _agent_id, _alias, _method, _arguments);
                _out = responseHandler.createReply();
                _out.write_long(_result);
                break;
            }

            // operation: removeFromTemplate
            case 97: {
                String _worker_name = _input.read_wstring();
                // The long read second is named _id and is passed as removeFromTemplate's second
                // argument. Here it is a number, unlike the string ids in other cases.
                int _id = _input.read_long();
                int _result = (int)0;
                _result = this.removeFromTemplate(_worker_name, _id);
                _out = responseHandler.createReply();
                _out.write_long(_result);
                break;
            }

            // operation: getTemplate
            case 98: {
                String _worker_name = _input.read_wstring();
                int _template_id = _input.read_long();
                com.zaldatro.nms.corba.servant.NMSBatch _result = null;
                // Templates travel as NMSBatch structs, the same type used for batches, so the
                // batch helpers marshal them.
                _result = this.getTemplate(_worker_name, _template_id);
                _out = responseHandler.createReply();
                NMSBatchHelper.write(_out, _result);
                break;
            }

            // operation: getTemplates
            case 99: {
                // Only the worker name is read. The reply is a list of the same batch structs that
                // getBatches returns.
                String _worker_name = _input.read_wstring();
                com.zaldatro.nms.corba.servant.NMSBatch _result[] = null;
                _result = this.getTemplates(_worker_name);
                _out = responseHandler.createReply();
                NMSBatchListHelper.write(_out, _result);
                break;
            }

            // Reached only if the table gains a number that has no case here. It raises the same
            // exception as an unknown name.
            default:
                throw new org.omg.CORBA.BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        }
        // The ORB sends whatever was written to this stream as the reply.
        return _out;
    }

    // Type-specific CORBA::Object operations
    private static String[] __ids = {
        "IDL:com/zaldatro/nms/corba/servant/NMSBroker:1.0"};

    /**
     * Returns a copy of the one-element repository id array, so a caller that changes the returned
     * array cannot alter the shared static field. The id string must equal the one clients use for
     * this interface, or type checks such as narrowing fail.
     */
    @Override
    public String[] _ids() { return (String[])__ids.clone(); }

}
