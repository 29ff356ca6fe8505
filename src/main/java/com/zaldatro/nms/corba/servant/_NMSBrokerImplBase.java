/*
 * Receives remote calls for the broker interface and routes each one, by operation name, to the
 * matching abstract method that a concrete subclass implements. A static table, built once when
 * the class is initialized, maps each operation name to a small integer. _invoke switches on that
 * integer to a branch that reads the arguments from the request stream in a fixed order, calls the
 * method on this object, then asks the response handler for a reply stream and writes any result
 * and out values into it. Four user-management branches also turn a thrown NMSException into an
 * exception reply, and names with no branch end in a BAD_OPERATION system exception. The name
 * table and the repository ID array are the only shared state; both are filled during class
 * initialization and are only read afterwards.
 */
package com.zaldatro.nms.corba.servant;

/**
 * Abstract because it supplies only the dispatching half: every NMSBroker operation that _invoke
 * reaches through this must be written in a subclass, and an instance of that subclass is what
 * actually receives calls. ObjectImpl supplies the portable object plumbing, and InvokeHandler is
 * the callback through which each incoming request is handed to _invoke.
 */
public abstract class _NMSBrokerImplBase extends org.omg.CORBA.portable.ObjectImpl
                implements com.zaldatro.nms.corba.servant.NMSBroker, org.omg.CORBA.portable.InvokeHandler
{

  // Constructor
  public _NMSBrokerImplBase ()
  {
  }

  // Type strings for this class and its superclases
  private static final String _type_ids[] = {
    "IDL:com/zaldatro/nms/corba/servant/NMSBroker:1.0"
  };

  /**
   * Reports the repository IDs this object claims to implement, here a single interface ID. The
   * result is what identifies the object's type to the portable layer.
   */
  public String[] _ids ()
  {
    // Cloning gives each caller its own array, so writing into the returned array cannot change
    // the static one shared by every instance; the elements are immutable Strings, so a shallow
    // copy is enough.
    return (String[])_type_ids.clone ();
  }

  /**
   * Maps each operation name, exactly as it arrives in a request, to the case label in _invoke's
   * switch. Keys are matched with String.equals, so lookup is case-sensitive: "ping" finds 100
   * while "Ping" finds nothing and is rejected. Values are stored as Integer in the raw Hashtable
   * and cast back in _invoke.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  /**
   * Runs once at class initialization, before any request can be dispatched. The numbers run 0 to
   * 136 with no gaps and no repeats, and each must equal the case label of the branch that handles
   * that name. Putting a name a second time would replace its earlier number and leave the first
   * branch unreachable, and a number with no matching case would send a known name to the default
   * branch.
   */
  static
  {
    _methods.put ("addDevice", new java.lang.Integer (0));
    _methods.put ("addDiscoveryDevices", new java.lang.Integer (1));
    _methods.put ("addImage", new java.lang.Integer (2));
    _methods.put ("addMessage", new java.lang.Integer (3));
    _methods.put ("addOIDMonitoredList", new java.lang.Integer (4));
    _methods.put ("addPoller", new java.lang.Integer (5));
    _methods.put ("addRole", new java.lang.Integer (6));
    _methods.put ("addTopologyDeviceLink", new java.lang.Integer (7));
    _methods.put ("addTopologyEquip", new java.lang.Integer (8));
    _methods.put ("addTopologyEquipLink", new java.lang.Integer (9));
    _methods.put ("addTree", new java.lang.Integer (10));
    _methods.put ("addTreeNode", new java.lang.Integer (11));
    _methods.put ("addTreeNodeProduct", new java.lang.Integer (12));
    _methods.put ("addUser", new java.lang.Integer (13));
    _methods.put ("addUserActionLog", new java.lang.Integer (14));
    _methods.put ("addView", new java.lang.Integer (15));
    _methods.put ("dbExecute", new java.lang.Integer (16));
    _methods.put ("dbQuery", new java.lang.Integer (17));
    _methods.put ("dbQueryRowCount", new java.lang.Integer (18));
    _methods.put ("dbTableRowCount", new java.lang.Integer (19));
    _methods.put ("deleteDevices", new java.lang.Integer (20));
    _methods.put ("deleteImage", new java.lang.Integer (21));
    _methods.put ("deleteInventory", new java.lang.Integer (22));
    _methods.put ("deleteOIDMonitoredList", new java.lang.Integer (23));
    _methods.put ("deletePollers", new java.lang.Integer (24));
    _methods.put ("deleteRoles", new java.lang.Integer (25));
    _methods.put ("deleteTopologyDeviceLink", new java.lang.Integer (26));
    _methods.put ("deleteTopologyEquip", new java.lang.Integer (27));
    _methods.put ("deleteTopologyEquipLink", new java.lang.Integer (28));
    _methods.put ("deleteTree", new java.lang.Integer (29));
    _methods.put ("deleteTreeNode", new java.lang.Integer (30));
    _methods.put ("deleteUsers", new java.lang.Integer (31));
    _methods.put ("deleteView", new java.lang.Integer (32));
    _methods.put ("editAlias", new java.lang.Integer (33));
    _methods.put ("editAlarmLog", new java.lang.Integer (34));
    _methods.put ("editDeviceAlarms", new java.lang.Integer (35));
    _methods.put ("editTemplateAlarms", new java.lang.Integer (36));
    _methods.put ("editInventory", new java.lang.Integer (37));
    _methods.put ("editOIDMonitoredList", new java.lang.Integer (38));
    _methods.put ("editTopology", new java.lang.Integer (39));
    _methods.put ("editTopologyDevice", new java.lang.Integer (40));
    _methods.put ("editTopologyEquip", new java.lang.Integer (41));
    _methods.put ("editTopologyLocation", new java.lang.Integer (42));
    _methods.put ("editTrapLog", new java.lang.Integer (43));
    _methods.put ("editTreeNode", new java.lang.Integer (44));
    _methods.put ("editTreeNodeRole", new java.lang.Integer (45));
    _methods.put ("editUpgrader", new java.lang.Integer (46));
    _methods.put ("getAgents", new java.lang.Integer (47));
    _methods.put ("getAgentIdsByUsername", new java.lang.Integer (48));
    _methods.put ("getAgentAlarmEvents", new java.lang.Integer (49));
    _methods.put ("getAgentMibProps", new java.lang.Integer (50));
    _methods.put ("getAlarmHistory", new java.lang.Integer (51));
    _methods.put ("getClientEvent", new java.lang.Integer (52));
    _methods.put ("getCards", new java.lang.Integer (53));
    _methods.put ("getDeviceAlarms", new java.lang.Integer (54));
    _methods.put ("getDeviceDefaultAlarms", new java.lang.Integer (55));
    _methods.put ("getDevicePmPeriod", new java.lang.Integer (56));
    _methods.put ("getDeviceMibParameters", new java.lang.Integer (57));
    _methods.put ("getDiscovery", new java.lang.Integer (58));
    _methods.put ("getImage", new java.lang.Integer (59));
    _methods.put ("getImageInfos", new java.lang.Integer (60));
    _methods.put ("getDeviceList", new java.lang.Integer (61));
    _methods.put ("getDevices", new java.lang.Integer (62));
    _methods.put ("getMibTemplates", new java.lang.Integer (63));
    _methods.put ("getMibParameters", new java.lang.Integer (64));
    _methods.put ("getMibTableParameters", new java.lang.Integer (65));
    _methods.put ("getNodeLinks", new java.lang.Integer (66));
    _methods.put ("getNodeNodes", new java.lang.Integer (67));
    _methods.put ("getPmConfig", new java.lang.Integer (68));
    _methods.put ("getPmModel", new java.lang.Integer (69));
    _methods.put ("getPmPeriod", new java.lang.Integer (70));
    _methods.put ("getPollDevices", new java.lang.Integer (71));
    _methods.put ("getPoller", new java.lang.Integer (72));
    _methods.put ("getPollers", new java.lang.Integer (73));
    _methods.put ("getRole", new java.lang.Integer (74));
    _methods.put ("getRoles", new java.lang.Integer (75));
    _methods.put ("getRoleList", new java.lang.Integer (76));
    _methods.put ("getRoleNodes", new java.lang.Integer (77));
    _methods.put ("getTemplateAlarms", new java.lang.Integer (78));
    _methods.put ("getTemplateDefaultAlarms", new java.lang.Integer (79));
    _methods.put ("getTimeConfig", new java.lang.Integer (80));
    _methods.put ("getTimeDevice", new java.lang.Integer (81));
    _methods.put ("getTopology", new java.lang.Integer (82));
    _methods.put ("getTopologyLocation", new java.lang.Integer (83));
    _methods.put ("getTrapHistory", new java.lang.Integer (84));
    _methods.put ("getTreeLinks", new java.lang.Integer (85));
    _methods.put ("getTreeNodes", new java.lang.Integer (86));
    _methods.put ("getUpgrader", new java.lang.Integer (87));
    _methods.put ("getUpgrades", new java.lang.Integer (88));
    _methods.put ("getUser", new java.lang.Integer (89));
    _methods.put ("getUsers", new java.lang.Integer (90));
    _methods.put ("getUserList", new java.lang.Integer (91));
    _methods.put ("getUserSecurity", new java.lang.Integer (92));
    _methods.put ("getUserTree", new java.lang.Integer (93));
    _methods.put ("globalEditAlarms", new java.lang.Integer (94));
    _methods.put ("isConnected", new java.lang.Integer (95));
    _methods.put ("login", new java.lang.Integer (96));
    _methods.put ("logout", new java.lang.Integer (97));
    _methods.put ("moveTreeNodeBackward", new java.lang.Integer (98));
    _methods.put ("moveTreeNodeForward", new java.lang.Integer (99));
    _methods.put ("ping", new java.lang.Integer (100));
    _methods.put ("pollDevices", new java.lang.Integer (101));
    _methods.put ("resetServer", new java.lang.Integer (102));
    _methods.put ("setDiscovery", new java.lang.Integer (103));
    _methods.put ("setDevice", new java.lang.Integer (104));
    _methods.put ("setDevices", new java.lang.Integer (105));
    _methods.put ("setMibParameters", new java.lang.Integer (106));
    _methods.put ("setPmConfig", new java.lang.Integer (107));
    _methods.put ("setPoller", new java.lang.Integer (108));
    _methods.put ("setRole", new java.lang.Integer (109));
    _methods.put ("setTime", new java.lang.Integer (110));
    _methods.put ("setTimeConfig", new java.lang.Integer (111));
    _methods.put ("setUser", new java.lang.Integer (112));
    _methods.put ("setUsers", new java.lang.Integer (113));
    _methods.put ("setUserPassword", new java.lang.Integer (114));
    _methods.put ("setUserSecurity", new java.lang.Integer (115));
    _methods.put ("setUserTree", new java.lang.Integer (116));
    _methods.put ("unpollDevices", new java.lang.Integer (117));
    _methods.put ("updateAgentConfig", new java.lang.Integer (118));
    _methods.put ("webRequest", new java.lang.Integer (119));
    // The order of these puts has no effect on dispatch; only each name-to-number pair matters,
    // which is why the batch, object and template operations can follow the alphabetical groups
    // above.
    _methods.put ("createBatch", new java.lang.Integer (120));
    _methods.put ("insertToBatch", new java.lang.Integer (121));
    _methods.put ("getBatch", new java.lang.Integer (122));
    _methods.put ("getBatchResult", new java.lang.Integer (123));
    _methods.put ("getBatches", new java.lang.Integer (124));
    _methods.put ("executeBatch", new java.lang.Integer (125));
    _methods.put ("putObject", new java.lang.Integer (126));
    _methods.put ("getObject", new java.lang.Integer (127));
    _methods.put ("clrObject", new java.lang.Integer (128));
    _methods.put ("createTemplate", new java.lang.Integer (129));
    _methods.put ("removeTemplate", new java.lang.Integer (130));
    _methods.put ("insertToTemplate", new java.lang.Integer (131));
    _methods.put ("removeFromTemplate", new java.lang.Integer (132));
    _methods.put ("getTemplate", new java.lang.Integer (133));
    _methods.put ("getTemplates", new java.lang.Integer (134));
    _methods.put ("setParameterConfig", new java.lang.Integer (135));
    _methods.put ("getParameterDevices", new java.lang.Integer (136));
  }

  /**
   * Called once per incoming request: $method is the operation name, in is positioned at the first
   * marshalled argument, and $rh creates the reply stream. It returns the reply stream with the
   * result already written. Every branch assigns out before its break, so a normal return never
   * yields null. For example, a request named "ping" looks up 100, reads one wstring, calls ping,
   * creates a reply and writes the boolean result.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    // Left null only until a branch creates the reply; no path reaches the final return with it
    // unset.
    org.omg.CORBA.portable.OutputStream out = null;
    // Hashtable.get returns null for a name it does not hold instead of throwing, so the test
    // below is what rejects unknown operations.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // Unknown names are rejected before any argument is read. Minor code 0 carries no extra
    // detail, and COMPLETED_MAYBE tells the caller the server does not vouch for whether anything
    // ran.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // Each branch keeps the same order: read every in argument in declaration order, call the
    // operation, then create the reply and write the return value followed by any out values. The
    // stream carries values by position with no field names, so the reads and writes must match
    // the client's marshalling exactly; reading a long where the client wrote a wstring misaligns
    // everything after it. An exception from an operation, other than the caught NMSException,
    // leaves _invoke before any reply is created.
    switch (__method.intValue ())
    {
       // Reads a wstring client, an NMSDevice struct, then two longs; addDevice returns nothing,
       // so the reply is created with an empty body.
       case 0:  // com/zaldatro/nms/corba/servant/NMSBroker/addDevice
       {
         String client = in.read_wstring ();
         NMSDevice device = NMSDeviceHelper.read (in);
         // An IDL long is 32 bits and maps to Java int, which is why every integer argument in
         // this dispatcher is read with read_long and every int result is written with write_long.
         int simuate = in.read_long ();
         int seq = in.read_long ();
         this.addDevice (client, device, simuate, seq);
         out = $rh.createReply();
         break;
       }

       // The device sequence is read by its list helper before the poller number, so the client
       // must send them in that order.
       case 1:  // com/zaldatro/nms/corba/servant/NMSBroker/addDiscoveryDevices
       {
         String client = in.read_wstring ();
         NMSDiscoveryDevice devices[] = NMSDiscoveryDeviceListHelper.read (in);
         int poller = in.read_long ();
         this.addDiscoveryDevices (client, devices, poller);
         out = $rh.createReply();
         break;
       }

       // Reads two wstrings, a long and a byte sequence, and answers with one boolean.
       case 2:  // com/zaldatro/nms/corba/servant/NMSBroker/addImage
       {
         String clientId = in.read_wstring ();
         String name = in.read_wstring ();
         // The declared size arrives as its own long ahead of the byte sequence, and both go to
         // addImage unchanged; nothing here compares size with image.length.
         int size = in.read_long ();
         byte[] image = ByteListHelper.read (in);
         // The false default is always replaced by the call's return value before anything is
         // written; it only gives the variable a value on declaration. Branches that return an
         // object or an int use null or 0 in the same way.
         boolean $result = false;
         $result = this.addImage (clientId, name, size, image);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 3:  // com/zaldatro/nms/corba/servant/NMSBroker/addMessage
       {
         // Takes a single struct and no client identifier, unlike most operations here, and sends
         // back an empty reply.
         NMSMessage message = NMSMessageHelper.read (in);
         this.addMessage (message);
         out = $rh.createReply();
         break;
       }

       // Eight arguments in a fixed order: wstring clientId, long profile_id, wstring
       // profile_name, long interval, long agent_id, then three wstrings for oidNum, oidName and
       // remark. The boolean result is the only reply content.
       case 4:  // com/zaldatro/nms/corba/servant/NMSBroker/addOIDMonitoredList
       {
         String clientId = in.read_wstring ();
         int profile_id = in.read_long ();
         String profile_name = in.read_wstring ();
         int interval = in.read_long ();
         int agent_id = in.read_long ();
         String oidNum = in.read_wstring ();
         String oidName = in.read_wstring ();
         String remark = in.read_wstring ();
         boolean $result = false;
         $result = this.addOIDMonitoredList (clientId, profile_id, profile_name, interval, agent_id, oidNum, oidName, remark);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 5:  // com/zaldatro/nms/corba/servant/NMSBroker/addPoller
       {
         String client = in.read_wstring ();
         NMSPoller poller = NMSPollerHelper.read (in);
         this.addPoller (client, poller);
         out = $rh.createReply();
         break;
       }

       case 6:  // com/zaldatro/nms/corba/servant/NMSBroker/addRole
       {
         String client = in.read_wstring ();
         NMSRole role = NMSRoleHelper.read (in);
         this.addRole (client, role);
         out = $rh.createReply();
         break;
       }

       // Same wire shape as addTopologyEquipLink except the sixth value: here it is the second
       // node's interface name, while case 9 sends an equipment name in that slot.
       case 7:  // com/zaldatro/nms/corba/servant/NMSBroker/addTopologyDeviceLink
       {
         String clientId = in.read_wstring ();
         int treeId = in.read_long ();
         int nodeId1 = in.read_long ();
         String interface1 = in.read_wstring ();
         int nodeId2 = in.read_long ();
         String interface2 = in.read_wstring ();
         boolean $result = false;
         $result = this.addTopologyDeviceLink (clientId, treeId, nodeId1, interface1, nodeId2, interface2);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // The equipment name comes after the tree id and before the node id, and the two location
       // coordinates are the last two longs.
       case 8:  // com/zaldatro/nms/corba/servant/NMSBroker/addTopologyEquip
       {
         String clientId = in.read_wstring ();
         int treeId = in.read_long ();
         String name = in.read_wstring ();
         int nodeId = in.read_long ();
         int locationX = in.read_long ();
         int locationY = in.read_long ();
         boolean $result = false;
         $result = this.addTopologyEquip (clientId, treeId, name, nodeId, locationX, locationY);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 9:  // com/zaldatro/nms/corba/servant/NMSBroker/addTopologyEquipLink
       {
         String clientId = in.read_wstring ();
         int treeId = in.read_long ();
         int nodeId1 = in.read_long ();
         String interface1 = in.read_wstring ();
         int nodeId2 = in.read_long ();
         String equipName = in.read_wstring ();
         boolean $result = false;
         $result = this.addTopologyEquipLink (clientId, treeId, nodeId1, interface1, nodeId2, equipName);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // The first value is a worker name rather than a client id, followed by the tree name and a
       // numeric type.
       case 10:  // com/zaldatro/nms/corba/servant/NMSBroker/addTree
       {
         String workerName = in.read_wstring ();
         String name = in.read_wstring ();
         int type = in.read_long ();
         boolean $result = false;
         $result = this.addTree (workerName, name, type);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Unlike most add operations, the result is an int, written as a long after the reply is
       // created.
       case 11:  // com/zaldatro/nms/corba/servant/NMSBroker/addTreeNode
       {
         String clientId = in.read_wstring ();
         int treeId = in.read_long ();
         int parentId = in.read_long ();
         String name = in.read_wstring ();
         int $result = (int)0;
         $result = this.addTreeNode (clientId, treeId, parentId, name);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       // Four longs follow the client id: the target tree and node, then the product tree and node
       // that are attached to it.
       case 12:  // com/zaldatro/nms/corba/servant/NMSBroker/addTreeNodeProduct
       {
         String clientId = in.read_wstring ();
         int treeId = in.read_long ();
         int nodeId = in.read_long ();
         int productTreeId = in.read_long ();
         int productNodeId = in.read_long ();
         boolean $result = false;
         $result = this.addTreeNodeProduct (clientId, treeId, nodeId, productTreeId, productNodeId);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // One of four branches that can answer with a user exception. If addUser throws
       // NMSException, the normal reply is never created; an exception reply is started instead
       // and the exception is written into it, so the client receives NMSException rather than a
       // success.
       case 13:  // com/zaldatro/nms/corba/servant/NMSBroker/addUser
       {
         try {
           String client = in.read_wstring ();
           NMSUser user = NMSUserHelper.read (in);
           this.addUser (client, user);
           // Created only after addUser returns normally, so a thrown NMSException never leaves a
           // partly built normal reply behind.
           out = $rh.createReply();
         }
         catch (com.zaldatro.nms.corba.servant.NMSException $ex)
         {
           // The exception reply must be created before the helper writes the exception body,
           // since the helper writes into that stream.
           out = $rh.createExceptionReply ();
           com.zaldatro.nms.corba.servant.NMSExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Takes a username directly rather than a client id, then a numeric action id and the text
       // content.
       case 14:  // com/zaldatro/nms/corba/servant/NMSBroker/addUserActionLog
       {
         String username = in.read_wstring ();
         int actionId = in.read_long ();
         String content = in.read_wstring ();
         boolean $result = false;
         $result = this.addUserActionLog (username, actionId, content);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // The OID list is a string sequence read after the agent id; addView returns nothing, so
       // the reply is empty.
       case 15:  // com/zaldatro/nms/corba/servant/NMSBroker/addView
       {
         String clientId = in.read_wstring ();
         int agentId = in.read_long ();
         String oids[] = StringListHelper.read (in);
         this.addView (clientId, agentId, oids);
         out = $rh.createReply();
         break;
       }

       // The statement text is the only argument and is handed to dbExecute as received; the
       // boolean result is the only reply value.
       case 16:  // com/zaldatro/nms/corba/servant/NMSBroker/dbExecute
       {
         String query = in.read_wstring ();
         boolean $result = false;
         $result = this.dbExecute (query);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // The result is a two-dimensional String array, so it needs its own list helper instead of
       // a single write call.
       case 17:  // com/zaldatro/nms/corba/servant/NMSBroker/dbQuery
       {
         String query = in.read_wstring ();
         String $result[][] = null;
         $result = this.dbQuery (query);
         out = $rh.createReply();
         String2ListHelper.write (out, $result);
         break;
       }

       // Returns an int for the query text; the value is written as a long in the reply.
       case 18:  // com/zaldatro/nms/corba/servant/NMSBroker/dbQueryRowCount
       {
         String query = in.read_wstring ();
         int $result = (int)0;
         $result = this.dbQueryRowCount (query);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       // Takes a table name rather than query text and returns an int count.
       case 19:  // com/zaldatro/nms/corba/servant/NMSBroker/dbTableRowCount
       {
         String tableName = in.read_wstring ();
         int $result = (int)0;
         $result = this.dbTableRowCount (tableName);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       // The device ids arrive as a sequence of longs, read into an int array by
       // IntegerListHelper; the reply is empty.
       case 20:  // com/zaldatro/nms/corba/servant/NMSBroker/deleteDevices
       {
         String client = in.read_wstring ();
         int devices[] = IntegerListHelper.read (in);
         this.deleteDevices (client, devices);
         out = $rh.createReply();
         break;
       }

       case 21:  // com/zaldatro/nms/corba/servant/NMSBroker/deleteImage
       {
         String clientId = in.read_wstring ();
         String name = in.read_wstring ();
         boolean $result = false;
         $result = this.deleteImage (clientId, name);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Reads client, two longs for the inventory id and device, then the location string, and
       // replies with a boolean.
       case 22:  // com/zaldatro/nms/corba/servant/NMSBroker/deleteInventory
       {
         String client = in.read_wstring ();
         int id = in.read_long ();
         int device = in.read_long ();
         String location = in.read_wstring ();
         boolean $result = false;
         $result = this.deleteInventory (client, id, device, location);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Both ids are longs: the entry id first, then the profile id.
       case 23:  // com/zaldatro/nms/corba/servant/NMSBroker/deleteOIDMonitoredList
       {
         String clientId = in.read_wstring ();
         int id = in.read_long ();
         int profile_id = in.read_long ();
         boolean $result = false;
         $result = this.deleteOIDMonitoredList (clientId, id, profile_id);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Same shape as deleteDevices and deleteRoles: a client id followed by a sequence of longs.
       case 24:  // com/zaldatro/nms/corba/servant/NMSBroker/deletePollers
       {
         String client = in.read_wstring ();
         int pollers[] = IntegerListHelper.read (in);
         this.deletePollers (client, pollers);
         out = $rh.createReply();
         break;
       }

       case 25:  // com/zaldatro/nms/corba/servant/NMSBroker/deleteRoles
       {
         String client = in.read_wstring ();
         int roles[] = IntegerListHelper.read (in);
         this.deleteRoles (client, roles);
         out = $rh.createReply();
         break;
       }

       // deleteTopologyDeviceLink and deleteTopologyEquipLink in case 28 carry identical
       // arguments, so only the operation name decides which servant method runs.
       case 26:  // com/zaldatro/nms/corba/servant/NMSBroker/deleteTopologyDeviceLink
       {
         String clientId = in.read_wstring ();
         int treeId = in.read_long ();
         int nodeId1 = in.read_long ();
         String interface1 = in.read_wstring ();
         boolean $result = false;
         $result = this.deleteTopologyDeviceLink (clientId, treeId, nodeId1, interface1);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // The node id precedes the equipment name here, the reverse of addTopologyEquip, where the
       // name comes before the node id.
       case 27:  // com/zaldatro/nms/corba/servant/NMSBroker/deleteTopologyEquip
       {
         String clientId = in.read_wstring ();
         int treeId = in.read_long ();
         int nodeId = in.read_long ();
         String name = in.read_wstring ();
         boolean $result = false;
         $result = this.deleteTopologyEquip (clientId, treeId, nodeId, name);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 28:  // com/zaldatro/nms/corba/servant/NMSBroker/deleteTopologyEquipLink
       {
         String clientId = in.read_wstring ();
         int treeId = in.read_long ();
         int nodeId1 = in.read_long ();
         String interface1 = in.read_wstring ();
         boolean $result = false;
         $result = this.deleteTopologyEquipLink (clientId, treeId, nodeId1, interface1);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Only a client id and the tree id; the boolean result is the reply.
       case 29:  // com/zaldatro/nms/corba/servant/NMSBroker/deleteTree
       {
         String clientId = in.read_wstring ();
         int treeId = in.read_long ();
         boolean $result = false;
         $result = this.deleteTree (clientId, treeId);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Reads three longs after the client id: tree, parent, and the selected node, in that
       // order.
       case 30:  // com/zaldatro/nms/corba/servant/NMSBroker/deleteTreeNode
       {
         String clientId = in.read_wstring ();
         int treeId = in.read_long ();
         int parentId = in.read_long ();
         int selectedNodeId = in.read_long ();
         boolean $result = false;
         $result = this.deleteTreeNode (clientId, treeId, parentId, selectedNodeId);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // The user ids arrive as a sequence of longs and the reply is empty; unlike addUser and
       // setUser this branch has no exception reply.
       case 31:  // com/zaldatro/nms/corba/servant/NMSBroker/deleteUsers
       {
         String client = in.read_wstring ();
         int users[] = IntegerListHelper.read (in);
         this.deleteUsers (client, users);
         out = $rh.createReply();
         break;
       }

       // The client id is the only argument and nothing is returned.
       case 32:  // com/zaldatro/nms/corba/servant/NMSBroker/deleteView
       {
         String clientId = in.read_wstring ();
         this.deleteView (clientId);
         out = $rh.createReply();
         break;
       }

       // The alias argument is a three-dimensional String array read by String3ListHelper after
       // the tree and agent ids.
       case 33:  // com/zaldatro/nms/corba/servant/NMSBroker/editAlias
       {
         String clientId = in.read_wstring ();
         int treeId = in.read_long ();
         int agentId = in.read_long ();
         String alias[][][] = String3ListHelper.read (in);
         boolean $result = false;
         $result = this.editAlias (clientId, treeId, agentId, alias);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // The acknowledgement flag is read as an IDL boolean after the alarm id.
       case 34:  // com/zaldatro/nms/corba/servant/NMSBroker/editAlarmLog
       {
         String clientId = in.read_wstring ();
         int alarmDbId = in.read_long ();
         boolean isAck = in.read_boolean ();
         boolean $result = false;
         $result = this.editAlarmLog (clientId, alarmDbId, isAck);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // The alarm sequence comes before the username, the reverse of the client-first order most
       // branches use; the client must marshal it the same way.
       case 35:  // com/zaldatro/nms/corba/servant/NMSBroker/editDeviceAlarms
       {
         NMSDeviceAlarm alarms[] = NMSDeviceAlarmListHelper.read (in);
         String username = in.read_wstring ();
         boolean $result = false;
         $result = this.editDeviceAlarms (alarms, username);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Same layout as editDeviceAlarms, but the sequence holds NMSTemplateAlarm values and uses
       // their own list helper.
       case 36:  // com/zaldatro/nms/corba/servant/NMSBroker/editTemplateAlarms
       {
         NMSTemplateAlarm alarms[] = NMSTemplateAlarmListHelper.read (in);
         String username = in.read_wstring ();
         boolean $result = false;
         $result = this.editTemplateAlarms (alarms, username);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Six arguments: client, two longs for inventory id and device, then three wstrings for
       // location, identity and remark.
       case 37:  // com/zaldatro/nms/corba/servant/NMSBroker/editInventory
       {
         String client = in.read_wstring ();
         int id = in.read_long ();
         int device = in.read_long ();
         String location = in.read_wstring ();
         String identity = in.read_wstring ();
         String remark = in.read_wstring ();
         boolean $result = false;
         $result = this.editInventory (client, id, device, location, identity, remark);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Same layout as addOIDMonitoredList with the entry id inserted as the second value, making
       // nine arguments.
       case 38:  // com/zaldatro/nms/corba/servant/NMSBroker/editOIDMonitoredList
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
         $result = this.editOIDMonitoredList (clientId, id, profile_id, profile_name, interval, agent_id, oidNum, oidName, remark);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Each of the four editTopology branches reads a client id followed by one struct through
       // that struct's helper, and replies with a boolean.
       case 39:  // com/zaldatro/nms/corba/servant/NMSBroker/editTopology
       {
         String clientId = in.read_wstring ();
         NMSTopology topology = NMSTopologyHelper.read (in);
         boolean $result = false;
         $result = this.editTopology (clientId, topology);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 40:  // com/zaldatro/nms/corba/servant/NMSBroker/editTopologyDevice
       {
         String clientId = in.read_wstring ();
         NMSTopologyDevice device = NMSTopologyDeviceHelper.read (in);
         boolean $result = false;
         $result = this.editTopologyDevice (clientId, device);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 41:  // com/zaldatro/nms/corba/servant/NMSBroker/editTopologyEquip
       {
         String clientId = in.read_wstring ();
         NMSTopologyEquip equip = NMSTopologyEquipHelper.read (in);
         boolean $result = false;
         $result = this.editTopologyEquip (clientId, equip);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 42:  // com/zaldatro/nms/corba/servant/NMSBroker/editTopologyLocation
       {
         String clientId = in.read_wstring ();
         NMSTopologyLocation location = NMSTopologyLocationHelper.read (in);
         boolean $result = false;
         $result = this.editTopologyLocation (clientId, location);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Mirrors editAlarmLog: a client id, the trap's database id, then the acknowledgement flag.
       case 43:  // com/zaldatro/nms/corba/servant/NMSBroker/editTrapLog
       {
         String clientId = in.read_wstring ();
         int trapDbId = in.read_long ();
         boolean isAck = in.read_boolean ();
         boolean $result = false;
         $result = this.editTrapLog (clientId, trapDbId, isAck);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Reads client, tree and node, then the new name string.
       case 44:  // com/zaldatro/nms/corba/servant/NMSBroker/editTreeNode
       {
         String client = in.read_wstring ();
         int tree = in.read_long ();
         int node = in.read_long ();
         String name = in.read_wstring ();
         boolean $result = false;
         $result = this.editTreeNode (client, tree, node, name);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // The role ids arrive packed in a single wstring rather than as a sequence of longs, and
       // are passed on as received.
       case 45:  // com/zaldatro/nms/corba/servant/NMSBroker/editTreeNodeRole
       {
         String clientId = in.read_wstring ();
         int treeId = in.read_long ();
         int nodeId = in.read_long ();
         String roleIds = in.read_wstring ();
         boolean $result = false;
         $result = this.editTreeNodeRole (clientId, treeId, nodeId, roleIds);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // A lone struct with no client id, and an empty reply.
       case 46:  // com/zaldatro/nms/corba/servant/NMSBroker/editUpgrader
       {
         NMSUpgrader upgrader = NMSUpgraderHelper.read (in);
         this.editUpgrader (upgrader);
         out = $rh.createReply();
         break;
       }

       // Reads nothing from the request; the reply body is the agent sequence.
       case 47:  // com/zaldatro/nms/corba/servant/NMSBroker/getAgents
       {
         NMSAgent $result[] = null;
         $result = this.getAgents ();
         out = $rh.createReply();
         NMSAgentListHelper.write (out, $result);
         break;
       }

       // Takes a name string and returns a sequence of strings.
       case 48:  // com/zaldatro/nms/corba/servant/NMSBroker/getAgentIdsByUsername
       {
         String name = in.read_wstring ();
         String $result[] = null;
         $result = this.getAgentIdsByUsername (name);
         out = $rh.createReply();
         StringListHelper.write (out, $result);
         break;
       }

       // One long id in; the reply is a sequence of alarm events.
       case 49:  // com/zaldatro/nms/corba/servant/NMSBroker/getAgentAlarmEvents
       {
         int id = in.read_long ();
         NMSAlarmEvent $result[] = null;
         $result = this.getAgentAlarmEvents (id);
         out = $rh.createReply();
         NMSAlarmEventListHelper.write (out, $result);
         break;
       }

       // Same input as getAgentAlarmEvents, but the reply is a sequence of NMSEvent written with
       // its own list helper.
       case 50:  // com/zaldatro/nms/corba/servant/NMSBroker/getAgentMibProps
       {
         int id = in.read_long ();
         NMSEvent $result[] = null;
         $result = this.getAgentMibProps (id);
         out = $rh.createReply();
         NMSEventListHelper.write (out, $result);
         break;
       }

       // Eight longs follow the client id, in this order: device, rack, slot, side, severity, ack,
       // period, count. The reply is a single NMSAlarmHistory struct.
       case 51:  // com/zaldatro/nms/corba/servant/NMSBroker/getAlarmHistory
       {
         String client = in.read_wstring ();
         int device = in.read_long ();
         int rack = in.read_long ();
         int slot = in.read_long ();
         int side = in.read_long ();
         int severity = in.read_long ();
         int ack = in.read_long ();
         int period = in.read_long ();
         int count = in.read_long ();
         NMSAlarmHistory $result = null;
         $result = this.getAlarmHistory (client, device, rack, slot, side, severity, ack, period, count);
         out = $rh.createReply();
         NMSAlarmHistoryHelper.write (out, $result);
         break;
       }

       // One client id in; the reply is a sequence of client events.
       case 52:  // com/zaldatro/nms/corba/servant/NMSBroker/getClientEvent
       {
         String clientId = in.read_wstring ();
         NMSClientEvent $result[] = null;
         $result = this.getClientEvent (clientId);
         out = $rh.createReply();
         NMSClientEventListHelper.write (out, $result);
         break;
       }

       case 53:  // com/zaldatro/nms/corba/servant/NMSBroker/getCards
       {
         String client = in.read_wstring ();
         int device = in.read_long ();
         NMSCard $result[] = null;
         $result = this.getCards (client, device);
         out = $rh.createReply();
         NMSCardListHelper.write (out, $result);
         break;
       }

       // Four longs locate the card: agent id, rack, slot and side, in that order.
       case 54:  // com/zaldatro/nms/corba/servant/NMSBroker/getDeviceAlarms
       {
         int agentId = in.read_long ();
         int rack = in.read_long ();
         int slot = in.read_long ();
         int side = in.read_long ();
         NMSDeviceAlarm $result[] = null;
         $result = this.getDeviceAlarms (agentId, rack, slot, side);
         out = $rh.createReply();
         NMSDeviceAlarmListHelper.write (out, $result);
         break;
       }

       // Identical input to getDeviceAlarms; only the operation name and the servant method
       // differ.
       case 55:  // com/zaldatro/nms/corba/servant/NMSBroker/getDeviceDefaultAlarms
       {
         int agentId = in.read_long ();
         int rack = in.read_long ();
         int slot = in.read_long ();
         int side = in.read_long ();
         NMSDeviceAlarm $result[] = null;
         $result = this.getDeviceDefaultAlarms (agentId, rack, slot, side);
         out = $rh.createReply();
         NMSDeviceAlarmListHelper.write (out, $result);
         break;
       }

       // Two longs in, a single NMSPmPeriod struct out.
       case 56:  // com/zaldatro/nms/corba/servant/NMSBroker/getDevicePmPeriod
       {
         int agentDbId = in.read_long ();
         int period = in.read_long ();
         NMSPmPeriod $result = null;
         $result = this.getDevicePmPeriod (agentDbId, period);
         out = $rh.createReply();
         NMSPmPeriodHelper.write (out, $result);
         break;
       }

       // Same wire shape as getMibParameters in case 64: a device long followed by a string
       // sequence, answered with a parameter sequence.
       case 57:  // com/zaldatro/nms/corba/servant/NMSBroker/getDeviceMibParameters
       {
         int device = in.read_long ();
         String parameters[] = StringListHelper.read (in);
         NMSMibParameter $result[] = null;
         $result = this.getDeviceMibParameters (device, parameters);
         out = $rh.createReply();
         NMSMibParamListHelper.write (out, $result);
         break;
       }

       // One client id in, one NMSDiscovery struct out.
       case 58:  // com/zaldatro/nms/corba/servant/NMSBroker/getDiscovery
       {
         String client = in.read_wstring ();
         NMSDiscovery $result = null;
         $result = this.getDiscovery (client);
         out = $rh.createReply();
         NMSDiscoveryHelper.write (out, $result);
         break;
       }

       // Two wstrings in, and the reply is a single NMSImage struct.
       case 59:  // com/zaldatro/nms/corba/servant/NMSBroker/getImage
       {
         String clientId = in.read_wstring ();
         String name = in.read_wstring ();
         NMSImage $result = null;
         $result = this.getImage (clientId, name);
         out = $rh.createReply();
         NMSImageHelper.write (out, $result);
         break;
       }

       // One client id in, and the reply is a sequence of NMSImage values.
       case 60:  // com/zaldatro/nms/corba/servant/NMSBroker/getImageInfos
       {
         String clientId = in.read_wstring ();
         NMSImage $result[] = null;
         $result = this.getImageInfos (clientId);
         out = $rh.createReply();
         NMSImageListHelper.write (out, $result);
         break;
       }

       // Returns NMSDevice1 values, not NMSDevice; the list helper must match the element type or
       // the client cannot read the reply.
       case 61:  // com/zaldatro/nms/corba/servant/NMSBroker/getDeviceList
       {
         String client = in.read_wstring ();
         NMSDevice1 $result[] = null;
         $result = this.getDeviceList (client);
         out = $rh.createReply();
         NMSDevice1ListHelper.write (out, $result);
         break;
       }

       // Same input as getDeviceList but the reply is a sequence of full NMSDevice structs.
       case 62:  // com/zaldatro/nms/corba/servant/NMSBroker/getDevices
       {
         String client = in.read_wstring ();
         NMSDevice $result[] = null;
         $result = this.getDevices (client);
         out = $rh.createReply();
         NMSDeviceListHelper.write (out, $result);
         break;
       }

       // One long in; the reply is a sequence of MIB properties.
       case 63:  // com/zaldatro/nms/corba/servant/NMSBroker/getMibTemplates
       {
         int id = in.read_long ();
         NMSMibProp $result[] = null;
         $result = this.getMibTemplates (id);
         out = $rh.createReply();
         NMSMibPropListHelper.write (out, $result);
         break;
       }

       case 64:  // com/zaldatro/nms/corba/servant/NMSBroker/getMibParameters
       {
         int device = in.read_long ();
         String oids[] = StringListHelper.read (in);
         NMSMibParameter $result[] = null;
         $result = this.getMibParameters (device, oids);
         out = $rh.createReply();
         NMSMibParamListHelper.write (out, $result);
         break;
       }

       // The column names come as a string sequence, then the index as a wstring, then the count
       // as a long.
       case 65:  // com/zaldatro/nms/corba/servant/NMSBroker/getMibTableParameters
       {
         int device = in.read_long ();
         String columns[] = StringListHelper.read (in);
         String index = in.read_wstring ();
         int count = in.read_long ();
         NMSMibParameter $result[] = null;
         $result = this.getMibTableParameters (device, columns, index, count);
         out = $rh.createReply();
         NMSMibParamListHelper.write (out, $result);
         break;
       }

       // The two integers precede the user string here, the reverse of the client-first order in
       // most branches.
       case 66:  // com/zaldatro/nms/corba/servant/NMSBroker/getNodeLinks
       {
         int tree = in.read_long ();
         int node = in.read_long ();
         String user = in.read_wstring ();
         NMSTreeLink $result[] = null;
         $result = this.getNodeLinks (tree, node, user);
         out = $rh.createReply();
         NMSTreeLinkListHelper.write (out, $result);
         break;
       }

       // Same input as getNodeLinks, but the reply is a sequence of node items.
       case 67:  // com/zaldatro/nms/corba/servant/NMSBroker/getNodeNodes
       {
         int tree = in.read_long ();
         int node = in.read_long ();
         String user = in.read_wstring ();
         NMSNodeItem $result[] = null;
         $result = this.getNodeNodes (tree, node, user);
         out = $rh.createReply();
         NMSNodeItemListHelper.write (out, $result);
         break;
       }

       // No arguments; the reply is a single config struct.
       case 68:  // com/zaldatro/nms/corba/servant/NMSBroker/getPmConfig
       {
         NMSPmConfig $result = null;
         $result = this.getPmConfig ();
         out = $rh.createReply();
         NMSPmConfigHelper.write (out, $result);
         break;
       }

       // Four longs in: device, rack, slot and side; a single int out.
       case 69:  // com/zaldatro/nms/corba/servant/NMSBroker/getPmModel
       {
         int device = in.read_long ();
         int rack = in.read_long ();
         int slot = in.read_long ();
         int side = in.read_long ();
         int $result = (int)0;
         $result = this.getPmModel (device, rack, slot, side);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       // Nine longs and no strings: device, rack, slot, side, model, parameter, index, period,
       // count, in that order.
       case 70:  // com/zaldatro/nms/corba/servant/NMSBroker/getPmPeriod
       {
         int device = in.read_long ();
         int rack = in.read_long ();
         int slot = in.read_long ();
         int side = in.read_long ();
         int model = in.read_long ();
         int parameter = in.read_long ();
         int index = in.read_long ();
         int period = in.read_long ();
         int count = in.read_long ();
         NMSPmPeriod $result = null;
         $result = this.getPmPeriod (device, rack, slot, side, model, parameter, index, period, count);
         out = $rh.createReply();
         NMSPmPeriodHelper.write (out, $result);
         break;
       }

       // One client id in, a sequence of poll devices out.
       case 71:  // com/zaldatro/nms/corba/servant/NMSBroker/getPollDevices
       {
         String client = in.read_wstring ();
         NMSPollDevice $result[] = null;
         $result = this.getPollDevices (client);
         out = $rh.createReply();
         NMSPollDeviceListHelper.write (out, $result);
         break;
       }

       // A client id and a poller number in, one NMSPoller struct out.
       case 72:  // com/zaldatro/nms/corba/servant/NMSBroker/getPoller
       {
         String client = in.read_wstring ();
         int poller = in.read_long ();
         NMSPoller $result = null;
         $result = this.getPoller (client, poller);
         out = $rh.createReply();
         NMSPollerHelper.write (out, $result);
         break;
       }

       case 73:  // com/zaldatro/nms/corba/servant/NMSBroker/getPollers
       {
         String client = in.read_wstring ();
         NMSPoller $result[] = null;
         $result = this.getPollers (client);
         out = $rh.createReply();
         NMSPollerListHelper.write (out, $result);
         break;
       }

       // A client id and a role number in, one NMSRole struct out.
       case 74:  // com/zaldatro/nms/corba/servant/NMSBroker/getRole
       {
         String client = in.read_wstring ();
         int role = in.read_long ();
         NMSRole $result = null;
         $result = this.getRole (client, role);
         out = $rh.createReply();
         NMSRoleHelper.write (out, $result);
         break;
       }

       case 75:  // com/zaldatro/nms/corba/servant/NMSBroker/getRoles
       {
         String client = in.read_wstring ();
         NMSRole $result[] = null;
         $result = this.getRoles (client);
         out = $rh.createReply();
         NMSRoleListHelper.write (out, $result);
         break;
       }

       // Returns NMSRole1 values through NMSRole1ListHelper, while getRoles writes NMSRole values;
       // the two replies are not interchangeable on the wire.
       case 76:  // com/zaldatro/nms/corba/servant/NMSBroker/getRoleList
       {
         String client = in.read_wstring ();
         NMSRole1 $result[] = null;
         $result = this.getRoleList (client);
         out = $rh.createReply();
         NMSRole1ListHelper.write (out, $result);
         break;
       }

       // One client id in, a sequence of role nodes out.
       case 77:  // com/zaldatro/nms/corba/servant/NMSBroker/getRoleNodes
       {
         String client = in.read_wstring ();
         NMSRoleNode $result[] = null;
         $result = this.getRoleNodes (client);
         out = $rh.createReply();
         NMSRoleNodeListHelper.write (out, $result);
         break;
       }

       // Two longs in, template id then side.
       case 78:  // com/zaldatro/nms/corba/servant/NMSBroker/getTemplateAlarms
       {
         int templateId = in.read_long ();
         int side = in.read_long ();
         NMSTemplateAlarm $result[] = null;
         $result = this.getTemplateAlarms (templateId, side);
         out = $rh.createReply();
         NMSTemplateAlarmListHelper.write (out, $result);
         break;
       }

       // Identical input to getTemplateAlarms, answered with the same element type.
       case 79:  // com/zaldatro/nms/corba/servant/NMSBroker/getTemplateDefaultAlarms
       {
         int templateId = in.read_long ();
         int side = in.read_long ();
         NMSTemplateAlarm $result[] = null;
         $result = this.getTemplateDefaultAlarms (templateId, side);
         out = $rh.createReply();
         NMSTemplateAlarmListHelper.write (out, $result);
         break;
       }

       // The argument is a wstring id, and the reply is a single time-config struct.
       case 80:  // com/zaldatro/nms/corba/servant/NMSBroker/getTimeConfig
       {
         String id = in.read_wstring ();
         NMSTimeConfig $result = null;
         $result = this.getTimeConfig (id);
         out = $rh.createReply();
         NMSTimeConfigHelper.write (out, $result);
         break;
       }

       // Same input as getTimeConfig; the reply is a sequence of time devices instead.
       case 81:  // com/zaldatro/nms/corba/servant/NMSBroker/getTimeDevice
       {
         String id = in.read_wstring ();
         NMSTimeDevice $result[] = null;
         $result = this.getTimeDevice (id);
         out = $rh.createReply();
         NMSTimeDeviceListHelper.write (out, $result);
         break;
       }

       // A client id and tree id in, one NMSTopology struct out, the same type editTopology
       // accepts.
       case 82:  // com/zaldatro/nms/corba/servant/NMSBroker/getTopology
       {
         String clientId = in.read_wstring ();
         int treeId = in.read_long ();
         NMSTopology $result = null;
         $result = this.getTopology (clientId, treeId);
         out = $rh.createReply();
         NMSTopologyHelper.write (out, $result);
         break;
       }

       // Client id, tree id and node id in; the reply is a single location struct.
       case 83:  // com/zaldatro/nms/corba/servant/NMSBroker/getTopologyLocation
       {
         String clientId = in.read_wstring ();
         int treeId = in.read_long ();
         int nodeId = in.read_long ();
         NMSTopologyLocation $result = null;
         $result = this.getTopologyLocation (clientId, treeId, nodeId);
         out = $rh.createReply();
         NMSTopologyLocationHelper.write (out, $result);
         break;
       }

       // Four longs follow the client: device, ack, period, count.
       case 84:  // com/zaldatro/nms/corba/servant/NMSBroker/getTrapHistory
       {
         String client = in.read_wstring ();
         int device = in.read_long ();
         int ack = in.read_long ();
         int period = in.read_long ();
         int count = in.read_long ();
         NMSTrapHistory $result = null;
         $result = this.getTrapHistory (client, device, ack, period, count);
         out = $rh.createReply();
         NMSTrapHistoryHelper.write (out, $result);
         break;
       }

       // The tree id comes before the user name, so the client must send the long first.
       case 85:  // com/zaldatro/nms/corba/servant/NMSBroker/getTreeLinks
       {
         int treeid = in.read_long ();
         String userName = in.read_wstring ();
         NMSTreeLink $result[] = null;
         $result = this.getTreeLinks (treeid, userName);
         out = $rh.createReply();
         NMSTreeLinkListHelper.write (out, $result);
         break;
       }

       // Same input order as getTreeLinks: a long tree id, then the user name.
       case 86:  // com/zaldatro/nms/corba/servant/NMSBroker/getTreeNodes
       {
         int treeId = in.read_long ();
         String userName = in.read_wstring ();
         NMSNodeItem $result[] = null;
         $result = this.getTreeNodes (treeId, userName);
         out = $rh.createReply();
         NMSNodeItemListHelper.write (out, $result);
         break;
       }

       // No arguments; the reply is a single NMSUpgrader struct.
       case 87:  // com/zaldatro/nms/corba/servant/NMSBroker/getUpgrader
       {
         NMSUpgrader $result = null;
         $result = this.getUpgrader ();
         out = $rh.createReply();
         NMSUpgraderHelper.write (out, $result);
         break;
       }

       // The only operation here with out parameters. It reads nothing from the request, and the
       // reply carries the upgrade sequence followed by two longs.
       case 88:  // com/zaldatro/nms/corba/servant/NMSBroker/getUpgrades
       {
         // Out parameters travel through holders that the servant fills in. The no-argument
         // IntHolder constructor starts value at 0, so 0 is sent for any holder the servant leaves
         // untouched.
         org.omg.CORBA.IntHolder status = new org.omg.CORBA.IntHolder ();
         org.omg.CORBA.IntHolder type = new org.omg.CORBA.IntHolder ();
         NMSUpgrade $result[] = null;
         $result = this.getUpgrades (status, type);
         out = $rh.createReply();
         NMSUpgradeListHelper.write (out, $result);
         // Out values follow the return value, in declaration order. For two upgrades with status
         // set to 1 and type to 2, the body is the two-element upgrade sequence, then 1, then 2.
         out.write_long (status.value);
         out.write_long (type.value);
         break;
       }

       // A client id and user number in, one NMSUser struct out.
       case 89:  // com/zaldatro/nms/corba/servant/NMSBroker/getUser
       {
         String client = in.read_wstring ();
         int user = in.read_long ();
         NMSUser $result = null;
         $result = this.getUser (client, user);
         out = $rh.createReply();
         NMSUserHelper.write (out, $result);
         break;
       }

       case 90:  // com/zaldatro/nms/corba/servant/NMSBroker/getUsers
       {
         String client = in.read_wstring ();
         NMSUser $result[] = null;
         $result = this.getUsers (client);
         out = $rh.createReply();
         NMSUserListHelper.write (out, $result);
         break;
       }

       // Returns NMSUser1 values, not NMSUser, so it needs NMSUser1ListHelper rather than the
       // helper getUsers uses.
       case 91:  // com/zaldatro/nms/corba/servant/NMSBroker/getUserList
       {
         String client = in.read_wstring ();
         NMSUser1 $result[] = null;
         $result = this.getUserList (client);
         out = $rh.createReply();
         NMSUser1ListHelper.write (out, $result);
         break;
       }

       // One client id in, one security struct out.
       case 92:  // com/zaldatro/nms/corba/servant/NMSBroker/getUserSecurity
       {
         String client = in.read_wstring ();
         NMSUserSecurity $result = null;
         $result = this.getUserSecurity (client);
         out = $rh.createReply();
         NMSUserSecurityHelper.write (out, $result);
         break;
       }

       // Takes a username and returns an int, which setUserTree in case 116 accepts back as its id
       // argument.
       case 93:  // com/zaldatro/nms/corba/servant/NMSBroker/getUserTree
       {
         String username = in.read_wstring ();
         int $result = (int)0;
         $result = this.getUserTree (username);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       // Reads an id sequence, then the alarm sequence, then the username.
       case 94:  // com/zaldatro/nms/corba/servant/NMSBroker/globalEditAlarms
       {
         int agentDbId[] = IntegerListHelper.read (in);
         NMSDeviceAlarm alarms[] = NMSDeviceAlarmListHelper.read (in);
         String username = in.read_wstring ();
         boolean $result = false;
         $result = this.globalEditAlarms (agentDbId, alarms, username);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // A client id and device number in, one boolean out.
       case 95:  // com/zaldatro/nms/corba/servant/NMSBroker/isConnected
       {
         String client = in.read_wstring ();
         int device = in.read_long ();
         boolean $result = false;
         $result = this.isConnected (client, device);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Five arguments: username, password, id and host as wstrings, then a boolean flag. The
       // reply is a single NMSMessage struct.
       case 96:  // com/zaldatro/nms/corba/servant/NMSBroker/login
       {
         String username = in.read_wstring ();
         String password = in.read_wstring ();
         String id = in.read_wstring ();
         // java.lang.String is the same type as String in the other branches; only the spelling
         // differs.
         java.lang.String host = in.read_wstring ();
         boolean isLast = in.read_boolean ();
         NMSMessage $result = null;
         $result = this.login (username, password, id, host, isLast);
         out = $rh.createReply();
         NMSMessageHelper.write (out, $result);
         break;
       }

       // A client id and a numeric action; the reply is empty.
       case 97:  // com/zaldatro/nms/corba/servant/NMSBroker/logout
       {
         String client = in.read_wstring ();
         int action = in.read_long ();
         this.logout (client, action);
         out = $rh.createReply();
         break;
       }

       // Six values: client, then five longs for tree, parent, node, index and the previous
       // sibling. moveTreeNodeForward in case 99 has the same shape, with the next sibling in the
       // last slot.
       case 98:  // com/zaldatro/nms/corba/servant/NMSBroker/moveTreeNodeBackward
       {
         String client = in.read_wstring ();
         int tree = in.read_long ();
         int parent = in.read_long ();
         int node = in.read_long ();
         int index = in.read_long ();
         int previous = in.read_long ();
         boolean $result = false;
         $result = this.moveTreeNodeBackward (client, tree, parent, node, index, previous);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 99:  // com/zaldatro/nms/corba/servant/NMSBroker/moveTreeNodeForward
       {
         String client = in.read_wstring ();
         int tree = in.read_long ();
         int parent = in.read_long ();
         int node = in.read_long ();
         int index = in.read_long ();
         int next = in.read_long ();
         boolean $result = false;
         $result = this.moveTreeNodeForward (client, tree, parent, node, index, next);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // The client id is the only argument, and the boolean result is the reply.
       case 100:  // com/zaldatro/nms/corba/servant/NMSBroker/ping
       {
         String clientId = in.read_wstring ();
         boolean $result = false;
         $result = this.ping (clientId);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Same layout as addDiscoveryDevices: client id, device sequence, poller number, with an
       // empty reply.
       case 101:  // com/zaldatro/nms/corba/servant/NMSBroker/pollDevices
       {
         String client = in.read_wstring ();
         NMSPollDevice devices[] = NMSPollDeviceListHelper.read (in);
         int poller = in.read_long ();
         this.pollDevices (client, devices, poller);
         out = $rh.createReply();
         break;
       }

       // No arguments and no result, so the reply is created empty right after the call returns.
       case 102:  // com/zaldatro/nms/corba/servant/NMSBroker/resetServer
       {
         this.resetServer ();
         out = $rh.createReply();
         break;
       }

       // A client id followed by one discovery struct; the reply is empty.
       case 103:  // com/zaldatro/nms/corba/servant/NMSBroker/setDiscovery
       {
         String client = in.read_wstring ();
         NMSDiscovery discovery = NMSDiscoveryHelper.read (in);
         this.setDiscovery (client, discovery);
         out = $rh.createReply();
         break;
       }

       case 104:  // com/zaldatro/nms/corba/servant/NMSBroker/setDevice
       {
         String client = in.read_wstring ();
         NMSDevice device = NMSDeviceHelper.read (in);
         this.setDevice (client, device);
         out = $rh.createReply();
         break;
       }

       // A device sequence rather than a single struct follows the client id.
       case 105:  // com/zaldatro/nms/corba/servant/NMSBroker/setDevices
       {
         String client = in.read_wstring ();
         NMSDevice devices[] = NMSDeviceListHelper.read (in);
         this.setDevices (client, devices);
         out = $rh.createReply();
         break;
       }

       // The device number comes first here, then name, the parameter sequence, a boolean flag and
       // finally the user string.
       case 106:  // com/zaldatro/nms/corba/servant/NMSBroker/setMibParameters
       {
         int device = in.read_long ();
         String name = in.read_wstring ();
         NMSMibParameter parameters[] = NMSMibParamListHelper.read (in);
         boolean simultaneous = in.read_boolean ();
         String user = in.read_wstring ();
         this.setMibParameters (device, name, parameters, simultaneous, user);
         out = $rh.createReply();
         break;
       }

       // The config struct comes before the username, and a boolean is returned.
       case 107:  // com/zaldatro/nms/corba/servant/NMSBroker/setPmConfig
       {
         NMSPmConfig config = NMSPmConfigHelper.read (in);
         String username = in.read_wstring ();
         boolean $result = false;
         $result = this.setPmConfig (config, username);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Same layout as addPoller in case 5; only the servant method differs.
       case 108:  // com/zaldatro/nms/corba/servant/NMSBroker/setPoller
       {
         String client = in.read_wstring ();
         NMSPoller poller = NMSPollerHelper.read (in);
         this.setPoller (client, poller);
         out = $rh.createReply();
         break;
       }

       // Same layout as addRole in case 6.
       case 109:  // com/zaldatro/nms/corba/servant/NMSBroker/setRole
       {
         String client = in.read_wstring ();
         NMSRole role = NMSRoleHelper.read (in);
         this.setRole (client, role);
         out = $rh.createReply();
         break;
       }

       // No arguments and no result, so the reply body is empty.
       case 110:  // com/zaldatro/nms/corba/servant/NMSBroker/setTime
       {
         this.setTime ();
         out = $rh.createReply();
         break;
       }

       // A single struct with no client id.
       case 111:  // com/zaldatro/nms/corba/servant/NMSBroker/setTimeConfig
       {
         NMSTimeConfig config = NMSTimeConfigHelper.read (in);
         this.setTimeConfig (config);
         out = $rh.createReply();
         break;
       }

       // Exception-reply branch like addUser, with the same argument layout.
       case 112:  // com/zaldatro/nms/corba/servant/NMSBroker/setUser
       {
         try {
           String client = in.read_wstring ();
           NMSUser user = NMSUserHelper.read (in);
           this.setUser (client, user);
           out = $rh.createReply();
         }
         catch (com.zaldatro.nms.corba.servant.NMSException $ex)
         {
           out = $rh.createExceptionReply ();
           com.zaldatro.nms.corba.servant.NMSExceptionHelper.write (out, $ex);
         }
         break;
       }

       // The trailing boolean named password is a flag read after the user sequence, not a
       // password string.
       case 113:  // com/zaldatro/nms/corba/servant/NMSBroker/setUsers
       {
         try {
           String client = in.read_wstring ();
           NMSUser users[] = NMSUserListHelper.read (in);
           boolean password = in.read_boolean ();
           this.setUsers (client, users, password);
           out = $rh.createReply();
         }
         catch (com.zaldatro.nms.corba.servant.NMSException $ex)
         {
           out = $rh.createExceptionReply ();
           com.zaldatro.nms.corba.servant.NMSExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Two wstrings, username then password; an NMSException from the servant becomes an
       // exception reply.
       case 114:  // com/zaldatro/nms/corba/servant/NMSBroker/setUserPassword
       {
         try {
           String username = in.read_wstring ();
           String password = in.read_wstring ();
           this.setUserPassword (username, password);
           out = $rh.createReply();
         }
         catch (com.zaldatro.nms.corba.servant.NMSException $ex)
         {
           out = $rh.createExceptionReply ();
           com.zaldatro.nms.corba.servant.NMSExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Client id followed by the security struct, the same type getUserSecurity returns.
       case 115:  // com/zaldatro/nms/corba/servant/NMSBroker/setUserSecurity
       {
         String client = in.read_wstring ();
         NMSUserSecurity security = NMSUserSecurityHelper.read (in);
         this.setUserSecurity (client, security);
         out = $rh.createReply();
         break;
       }

       // Username and a numeric id; the reply is empty.
       case 116:  // com/zaldatro/nms/corba/servant/NMSBroker/setUserTree
       {
         String username = in.read_wstring ();
         int id = in.read_long ();
         this.setUserTree (username, id);
         out = $rh.createReply();
         break;
       }

       // Like pollDevices, but with no poller number after the sequence.
       case 117:  // com/zaldatro/nms/corba/servant/NMSBroker/unpollDevices
       {
         String client = in.read_wstring ();
         NMSPollDevice devices[] = NMSPollDeviceListHelper.read (in);
         this.unpollDevices (client, devices);
         out = $rh.createReply();
         break;
       }

       // Agent database id first, then the MIB property sequence, then the username.
       case 118:  // com/zaldatro/nms/corba/servant/NMSBroker/updateAgentConfig
       {
         int agentDbId = in.read_long ();
         NMSMibProp mibProps[] = NMSMibPropListHelper.read (in);
         String username = in.read_wstring ();
         this.updateAgentConfig (agentDbId, mibProps, username);
         out = $rh.createReply();
         break;
       }

       // The job type long comes after the request struct.
       case 119:  // com/zaldatro/nms/corba/servant/NMSBroker/webRequest
       {
         String clientId = in.read_wstring ();
         NMSWebRequest request = NMSWebRequestHelper.read (in);
         int jobType = in.read_long ();
         this.webRequest (clientId, request, jobType);
         out = $rh.createReply();
         break;
       }

       // The two longs after the names are passed through as ppp then prm; createTemplate in case
       // 129 uses the same layout.
       case 120:  // com/zaldatro/nms/corba/servant/NMSBroker/createBatch
       {
         String worker_name = in.read_wstring ();
         String name = in.read_wstring ();
         int ppp = in.read_long ();
         int prm = in.read_long ();
         int $result = (int)0;
         $result = this.createBatch (worker_name, name, ppp, prm);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       // The agent id travels here as a wstring, although most other branches carry agent ids as
       // longs.
       case 121:  // com/zaldatro/nms/corba/servant/NMSBroker/insertToBatch
       {
         String worker_name = in.read_wstring ();
         int batch_id = in.read_long ();
         String agent_id = in.read_wstring ();
         String prop = in.read_wstring ();
         String row = in.read_wstring ();
         String val = in.read_wstring ();
         int $result = (int)0;
         $result = this.insertToBatch (worker_name, batch_id, agent_id, prop, row, val);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       // getBatch and getBatchResult read and write the same shapes; only the servant method
       // differs.
       case 122:  // com/zaldatro/nms/corba/servant/NMSBroker/getBatch
       {
         String worker_name = in.read_wstring ();
         int batch_id = in.read_long ();
         NMSBatch $result = null;
         $result = this.getBatch (worker_name, batch_id);
         out = $rh.createReply();
         NMSBatchHelper.write (out, $result);
         break;
       }

       case 123:  // com/zaldatro/nms/corba/servant/NMSBroker/getBatchResult
       {
         String worker_name = in.read_wstring ();
         int batch_id = in.read_long ();
         NMSBatch $result = null;
         $result = this.getBatchResult (worker_name, batch_id);
         out = $rh.createReply();
         NMSBatchHelper.write (out, $result);
         break;
       }

       // One worker name in; the reply is a sequence of NMSBatch values.
       case 124:  // com/zaldatro/nms/corba/servant/NMSBroker/getBatches
       {
         String worker_name = in.read_wstring ();
         NMSBatch $result[] = null;
         $result = this.getBatches (worker_name);
         out = $rh.createReply();
         NMSBatchListHelper.write (out, $result);
         break;
       }

       // Worker name and batch id in, an int out.
       case 125:  // com/zaldatro/nms/corba/servant/NMSBroker/executeBatch
       {
         String worker_name = in.read_wstring ();
         int batch_id = in.read_long ();
         int $result = (int)0;
         $result = this.executeBatch (worker_name, batch_id);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       // A raw byte sequence stored against a tree and node pair; the int result is written as a
       // long.
       case 126:  // com/zaldatro/nms/corba/servant/NMSBroker/putObject
       {
         int tree_id = in.read_long ();
         int node_id = in.read_long ();
         byte[] data = ByteListHelper.read (in);
         int $result = (int)0;
         $result = this.putObject (tree_id, node_id, data);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       // Same key as putObject, and the stored bytes come back through ByteListHelper.
       case 127:  // com/zaldatro/nms/corba/servant/NMSBroker/getObject
       {
         int tree_id = in.read_long ();
         int node_id = in.read_long ();
         byte $result[] = null;
         $result = this.getObject (tree_id, node_id);
         out = $rh.createReply();
         ByteListHelper.write (out, $result);
         break;
       }

       // Same key again, with an int result.
       case 128:  // com/zaldatro/nms/corba/servant/NMSBroker/clrObject
       {
         int tree_id = in.read_long ();
         int node_id = in.read_long ();
         int $result = (int)0;
         $result = this.clrObject (tree_id, node_id);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 129:  // com/zaldatro/nms/corba/servant/NMSBroker/createTemplate
       {
         String worker_name = in.read_wstring ();
         String name = in.read_wstring ();
         int ppp = in.read_long ();
         int prm = in.read_long ();
         int $result = (int)0;
         $result = this.createTemplate (worker_name, name, ppp, prm);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       // Worker name and template id in, an int out.
       case 130:  // com/zaldatro/nms/corba/servant/NMSBroker/removeTemplate
       {
         String worker_name = in.read_wstring ();
         int template_id = in.read_long ();
         int $result = (int)0;
         $result = this.removeTemplate (worker_name, template_id);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       // Same layout as insertToBatch, with a template id in place of the batch id.
       case 131:  // com/zaldatro/nms/corba/servant/NMSBroker/insertToTemplate
       {
         String worker_name = in.read_wstring ();
         int template_id = in.read_long ();
         String agent_id = in.read_wstring ();
         String prop = in.read_wstring ();
         String row = in.read_wstring ();
         String val = in.read_wstring ();
         int $result = (int)0;
         $result = this.insertToTemplate (worker_name, template_id, agent_id, prop, row, val);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       // Worker name and entry id in, an int out.
       case 132:  // com/zaldatro/nms/corba/servant/NMSBroker/removeFromTemplate
       {
         String worker_name = in.read_wstring ();
         int id = in.read_long ();
         int $result = (int)0;
         $result = this.removeFromTemplate (worker_name, id);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       // Templates are returned as NMSBatch values and share NMSBatchHelper with the batch
       // operations.
       case 133:  // com/zaldatro/nms/corba/servant/NMSBroker/getTemplate
       {
         String worker_name = in.read_wstring ();
         int template_id = in.read_long ();
         NMSBatch $result = null;
         $result = this.getTemplate (worker_name, template_id);
         out = $rh.createReply();
         NMSBatchHelper.write (out, $result);
         break;
       }

       // The reply is a sequence of NMSBatch values, written the same way as getBatches.
       case 134:  // com/zaldatro/nms/corba/servant/NMSBroker/getTemplates
       {
         String worker_name = in.read_wstring ();
         NMSBatch $result[] = null;
         $result = this.getTemplates (worker_name);
         out = $rh.createReply();
         NMSBatchListHelper.write (out, $result);
         break;
       }

       // A wstring id followed by a parameter-config struct; the reply is empty.
       case 135:  // com/zaldatro/nms/corba/servant/NMSBroker/setParameterConfig
       {
         String id = in.read_wstring ();
         NMSParameterConfig config = NMSParameterConfigHelper.read (in);
         this.setParameterConfig (id, config);
         out = $rh.createReply();
         break;
       }

       // One wstring id in, a sequence of parameter devices out.
       case 136:  // com/zaldatro/nms/corba/servant/NMSBroker/getParameterDevices
       {
         String id = in.read_wstring ();
         NMSParameterDevice $result[] = null;
         $result = this.getParameterDevices (id);
         out = $rh.createReply();
         NMSParameterDeviceListHelper.write (out, $result);
         break;
       }

       // Reached only if the table holds a number with no branch here. With the current table
       // every value from 0 to 136 has a case, so this catches the table and the switch drifting
       // apart when an operation is added.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // The ORB sends this stream back as the reply; it holds either a normal result or, in the four
    // user branches, a marshalled NMSException.
    return out;
  } // _invoke

} // class _NMSBrokerImplBase
