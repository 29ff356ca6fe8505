/*
 * Dispatches incoming remote calls on the NMSBroker CORBA interface to Java methods that a
 * concrete subclass implements. A static table maps each operation name to an integer. _invoke
 * looks the name up and switches on that integer. Each case reads the arguments from the request
 * stream in their declared order, calls the matching operation on this object, and writes any
 * result into a reply built by the response handler. Four operations turn an NMSException into an
 * exception reply, and names missing from the table raise BAD_OPERATION; _ids reports the one
 * repository id the servant answers to.
 */
package com.zaldatro.nms.corba.servant;

/**
 * Subclasses supply the bodies of the NMSBroker operations, and the ORB reaches them only through
 * _invoke, which InvokeHandler requires. ObjectImpl holds the delegate that binds this servant to
 * its ORB. Because the class is abstract, it cannot be instantiated or activated without a
 * subclass that implements every operation called below.
 */
abstract public class _NMSBrokerImplBase extends org.omg.CORBA.portable.ObjectImpl implements NMSBroker, org.omg.CORBA.portable.InvokeHandler
{

	/**
	 * Sets up no per-instance state, because all dispatch data lives in the static table below;
	 * any number of servants share that one table.
	 */
	public _NMSBrokerImplBase() {}
	/**
	 * Filled once during class initialisation and only read afterwards, by every instance.
	 * Hashtable methods are synchronized, so _invoke running on several ORB threads can look names
	 * up without extra locking. Keys are the exact, case-sensitive operation names carried in the
	 * request.
	 */
	static private java.util.Hashtable methods = new java.util.Hashtable();
	static {
		// Each integer is the case label in _invoke that handles the name. The values run from 0
		// to 136 with no gaps. A new operation needs both an entry here and a case with the same
		// number; without the case the request reaches the default branch. A repeated name would
		// silently replace the earlier entry, because put overwrites.
		methods.put("addDevice", new java.lang.Integer(0));
		methods.put("addDiscoveryDevices", new java.lang.Integer(1));
		methods.put("addImage", new java.lang.Integer(2));
		methods.put("addMessage", new java.lang.Integer(3));
		methods.put("addOIDMonitoredList", new java.lang.Integer(4));
		methods.put("addPoller", new java.lang.Integer(5));
		methods.put("addRole", new java.lang.Integer(6));
		methods.put("addTopologyDeviceLink", new java.lang.Integer(7));
		methods.put("addTopologyEquip", new java.lang.Integer(8));
		methods.put("addTopologyEquipLink", new java.lang.Integer(9));
		methods.put("addTree", new java.lang.Integer(10));
		methods.put("addTreeNode", new java.lang.Integer(11));
		methods.put("addTreeNodeProduct", new java.lang.Integer(12));
		methods.put("addUser", new java.lang.Integer(13));
		methods.put("addUserActionLog", new java.lang.Integer(14));
		methods.put("addView", new java.lang.Integer(15));
		methods.put("dbExecute", new java.lang.Integer(16));
		methods.put("dbQuery", new java.lang.Integer(17));
		methods.put("dbQueryRowCount", new java.lang.Integer(18));
		methods.put("dbTableRowCount", new java.lang.Integer(19));
		methods.put("deleteDevices", new java.lang.Integer(20));
		methods.put("deleteImage", new java.lang.Integer(21));
		methods.put("deleteInventory", new java.lang.Integer(22));
		methods.put("deleteOIDMonitoredList", new java.lang.Integer(23));
		methods.put("deletePollers", new java.lang.Integer(24));
		methods.put("deleteRoles", new java.lang.Integer(25));
		methods.put("deleteTopologyDeviceLink", new java.lang.Integer(26));
		methods.put("deleteTopologyEquip", new java.lang.Integer(27));
		methods.put("deleteTopologyEquipLink", new java.lang.Integer(28));
		methods.put("deleteTree", new java.lang.Integer(29));
		methods.put("deleteTreeNode", new java.lang.Integer(30));
		methods.put("deleteUsers", new java.lang.Integer(31));
		methods.put("deleteView", new java.lang.Integer(32));
		methods.put("editAlias", new java.lang.Integer(33));
		methods.put("editAlarmLog", new java.lang.Integer(34));
		methods.put("editDeviceAlarms", new java.lang.Integer(35));
		methods.put("editTemplateAlarms", new java.lang.Integer(36));
		methods.put("editInventory", new java.lang.Integer(37));
		methods.put("editOIDMonitoredList", new java.lang.Integer(38));
		methods.put("editTopology", new java.lang.Integer(39));
		methods.put("editTopologyDevice", new java.lang.Integer(40));
		methods.put("editTopologyEquip", new java.lang.Integer(41));
		methods.put("editTopologyLocation", new java.lang.Integer(42));
		methods.put("editTrapLog", new java.lang.Integer(43));
		methods.put("editTreeNode", new java.lang.Integer(44));
		methods.put("editTreeNodeRole", new java.lang.Integer(45));
		methods.put("editUpgrader", new java.lang.Integer(46));
		methods.put("getAgents", new java.lang.Integer(47));
		methods.put("getAgentIdsByUsername", new java.lang.Integer(48));
		methods.put("getAgentAlarmEvents", new java.lang.Integer(49));
		methods.put("getAgentMibProps", new java.lang.Integer(50));
		methods.put("getAlarmHistory", new java.lang.Integer(51));
		methods.put("getClientEvent", new java.lang.Integer(52));
		methods.put("getCards", new java.lang.Integer(53));
		methods.put("getDeviceAlarms", new java.lang.Integer(54));
		methods.put("getDeviceDefaultAlarms", new java.lang.Integer(55));
		methods.put("getDevicePmPeriod", new java.lang.Integer(56));
		methods.put("getDeviceMibParameters", new java.lang.Integer(57));
		methods.put("getDiscovery", new java.lang.Integer(58));
		methods.put("getImage", new java.lang.Integer(59));
		methods.put("getImageInfos", new java.lang.Integer(60));
		methods.put("getDeviceList", new java.lang.Integer(61));
		methods.put("getDevices", new java.lang.Integer(62));
		methods.put("getMibTemplates", new java.lang.Integer(63));
		methods.put("getMibParameters", new java.lang.Integer(64));
		methods.put("getMibTableParameters", new java.lang.Integer(65));
		methods.put("getNodeLinks", new java.lang.Integer(66));
		methods.put("getNodeNodes", new java.lang.Integer(67));
		methods.put("getParameterDevices", new java.lang.Integer(68));
		methods.put("getPmConfig", new java.lang.Integer(69));
		methods.put("getPmModel", new java.lang.Integer(70));
		methods.put("getPmPeriod", new java.lang.Integer(71));
		methods.put("getPollDevices", new java.lang.Integer(72));
		methods.put("getPoller", new java.lang.Integer(73));
		methods.put("getPollers", new java.lang.Integer(74));
		methods.put("getRole", new java.lang.Integer(75));
		methods.put("getRoles", new java.lang.Integer(76));
		methods.put("getRoleList", new java.lang.Integer(77));
		methods.put("getRoleNodes", new java.lang.Integer(78));
		methods.put("getTemplateAlarms", new java.lang.Integer(79));
		methods.put("getTemplateDefaultAlarms", new java.lang.Integer(80));
		methods.put("getTimeConfig", new java.lang.Integer(81));
		methods.put("getTimeDevice", new java.lang.Integer(82));
		methods.put("getTopology", new java.lang.Integer(83));
		methods.put("getTopologyLocation", new java.lang.Integer(84));
		methods.put("getTrapHistory", new java.lang.Integer(85));
		methods.put("getTreeLinks", new java.lang.Integer(86));
		methods.put("getTreeNodes", new java.lang.Integer(87));
		methods.put("getUpgrader", new java.lang.Integer(88));
		methods.put("getUpgrades", new java.lang.Integer(89));
		methods.put("getUser", new java.lang.Integer(90));
		methods.put("getUsers", new java.lang.Integer(91));
		methods.put("getUserList", new java.lang.Integer(92));
		methods.put("getUserSecurity", new java.lang.Integer(93));
		methods.put("getUserTree", new java.lang.Integer(94));
		methods.put("globalEditAlarms", new java.lang.Integer(95));
		methods.put("isConnected", new java.lang.Integer(96));
		methods.put("login", new java.lang.Integer(97));
		methods.put("logout", new java.lang.Integer(98));
		methods.put("moveTreeNodeBackward", new java.lang.Integer(99));
		methods.put("moveTreeNodeForward", new java.lang.Integer(100));
		methods.put("ping", new java.lang.Integer(101));
		methods.put("pollDevices", new java.lang.Integer(102));
		methods.put("resetServer", new java.lang.Integer(103));
		methods.put("setDiscovery", new java.lang.Integer(104));
		methods.put("setDevice", new java.lang.Integer(105));
		methods.put("setDevices", new java.lang.Integer(106));
		methods.put("setMibParameters", new java.lang.Integer(107));
		methods.put("setParameterConfig", new java.lang.Integer(108));
		methods.put("setPmConfig", new java.lang.Integer(109));
		methods.put("setPoller", new java.lang.Integer(110));
		methods.put("setRole", new java.lang.Integer(111));
		methods.put("setTime", new java.lang.Integer(112));
		methods.put("setTimeConfig", new java.lang.Integer(113));
		methods.put("setUser", new java.lang.Integer(114));
		methods.put("setUsers", new java.lang.Integer(115));
		methods.put("setUserPassword", new java.lang.Integer(116));
		methods.put("setUserSecurity", new java.lang.Integer(117));
		methods.put("setUserTree", new java.lang.Integer(118));
		methods.put("unpollDevices", new java.lang.Integer(119));
		methods.put("updateAgentConfig", new java.lang.Integer(120));
		methods.put("webRequest", new java.lang.Integer(121));
		// Entries from 122 onward are not in alphabetical order, and that is harmless: a hash
		// lookup ignores insertion order, and only the number has to agree with the case label.
		methods.put("createBatch", new java.lang.Integer(122));
		methods.put("insertToBatch", new java.lang.Integer(123));
		methods.put("getBatch", new java.lang.Integer(124));
		methods.put("getBatchResult", new java.lang.Integer(125));
		methods.put("getBatches", new java.lang.Integer(126));
		methods.put("executeBatch", new java.lang.Integer(127));
		methods.put("putObject", new java.lang.Integer(128));
		methods.put("getObject", new java.lang.Integer(129));
		methods.put("clrObject", new java.lang.Integer(130));
		methods.put("createTemplate", new java.lang.Integer(131));
		methods.put("removeTemplate", new java.lang.Integer(132));
		methods.put("insertToTemplate", new java.lang.Integer(133));
		methods.put("removeFromTemplate", new java.lang.Integer(134));
		methods.put("getTemplate", new java.lang.Integer(135));
		methods.put("getTemplates", new java.lang.Integer(136));
	}

	/**
	 * The ORB calls this once per request with the operation name, a stream positioned at the
	 * first marshalled argument, and a handler that creates the reply. It returns that reply
	 * stream with the result already written. For example, a request named getUser finds 90. Case
	 * 90 reads a wstring and a long, calls getUser with them, and writes the returned NMSUser with
	 * its helper.
	 */
	public org.omg.CORBA.portable.OutputStream _invoke(final String $method, final org.omg.CORBA.portable.InputStream in, final org.omg.CORBA.portable.ResponseHandler $rh) {
		// Stays null until a branch creates a reply. Every case that finishes normally assigns it,
		// so a known operation never returns null. An exception that no case catches leaves the
		// method before the return.
		org.omg.CORBA.portable.OutputStream out = null;
		// A miss yields null rather than an exception. For example, a misspelled name such as
		// addDevices, which is not in the table, gives null here.
		java.lang.Integer __method = (java.lang.Integer)methods.get($method);
		// Unknown names are rejected before anything is read from the stream. The exception
		// carries minor code 0 and completion status COMPLETED_MAYBE.
		if (__method == null)
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// In every case the reads must keep the exact order and types of that operation's
		// parameter list, because the request stream is consumed strictly in sequence. Reading a
		// long where a wstring was sent, or swapping two reads of different types, misaligns every
		// value after it.
		switch (__method.intValue()) {
			case 0: // com/zaldatro/nms/corba/servant/NMSBroker/addDevice
				{
					// read_wstring decodes a wide string. read_long decodes a 32-bit IDL long into
					// a Java int. The device struct is decoded whole by its helper, between the
					// string and the two ints.
					String client = in.read_wstring();
					NMSDevice device = NMSDeviceHelper.read(in);
					int simulate = in.read_long();
					int seq = in.read_long();
					// The operation returns nothing, so the reply created next has an empty body,
					// and the caller learns only that the call completed.
					this.addDevice(client,device,simulate,seq);
					// The reply is created only after the call returns. If addDevice throws, out
					// is never assigned and the exception leaves _invoke, instead of a normal
					// reply having been started.
					out = $rh.createReply();
					break;
				}

			case 1: // com/zaldatro/nms/corba/servant/NMSBroker/addDiscoveryDevices
				{
					String client = in.read_wstring();
					// The list helper reads the sequence's length prefix and then every element,
					// so the stream is positioned at poller only after the whole device list has
					// been consumed.
					NMSDiscoveryDevice devices[]= NMSDiscoveryDeviceListHelper.read(in);
					int poller = in.read_long();
					this.addDiscoveryDevices(client,devices,poller);
					out = $rh.createReply();
					break;
				}

			case 2: // com/zaldatro/nms/corba/servant/NMSBroker/addImage
				{
					String clientId = in.read_wstring();
					String name = in.read_wstring();
					int size = in.read_long();
					// The image bytes arrive as a length-prefixed octet sequence. size is a
					// separate parameter, passed through exactly as read, and nothing here
					// compares it with imageBytes.length.
					byte imageBytes[]= ByteListHelper.read(in);
					boolean ret=false;
					// The false default is always replaced by the call's result before anything is
					// written; the boolean is written only after createReply has produced the
					// reply body.
					ret = this.addImage(clientId,name,size,imageBytes);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 3: // com/zaldatro/nms/corba/servant/NMSBroker/addMessage
				{
					// addMessage takes no client identifier, unlike most operations here; the
					// message struct is its only argument.
					NMSMessage message = NMSMessageHelper.read(in);
					this.addMessage(message);
					out = $rh.createReply();
					break;
				}

			case 4: // com/zaldatro/nms/corba/servant/NMSBroker/addOIDMonitoredList
				{
					String clientId = in.read_wstring();
					int profile_id = in.read_long();
					String profile_name = in.read_wstring();
					int interval = in.read_long();
					int agent_id = in.read_long();
					String oidNum = in.read_wstring();
					String oidName = in.read_wstring();
					String remark = in.read_wstring();
					boolean ret=false;
					// Nine values are read in order: the identifier string, profile id, profile
					// name, interval, agent id, then the OID number, OID name and remark strings.
					// All of them reach the implementation unchanged.
					ret = this.addOIDMonitoredList(clientId,profile_id,profile_name,interval,agent_id,oidNum,oidName,remark);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 5: // com/zaldatro/nms/corba/servant/NMSBroker/addPoller
				{
					String client = in.read_wstring();
					NMSPoller poller = NMSPollerHelper.read(in);
					this.addPoller(client,poller);
					out = $rh.createReply();
					break;
				}

			case 6: // com/zaldatro/nms/corba/servant/NMSBroker/addRole
				{
					String client = in.read_wstring();
					NMSRole role = NMSRoleHelper.read(in);
					this.addRole(client,role);
					out = $rh.createReply();
					break;
				}

			case 7: // com/zaldatro/nms/corba/servant/NMSBroker/addTopologyDeviceLink
				{
					// The two endpoints are read as id then interface name for the first node,
					// then again for the second. Since long and wstring alternate, a misordered
					// read fails to decode rather than silently swapping ends.
					String clientId = in.read_wstring();
					int treeId = in.read_long();
					int nodeId1 = in.read_long();
					String interface1 = in.read_wstring();
					int nodeId2 = in.read_long();
					String interface2 = in.read_wstring();
					boolean ret=false;
					ret = this.addTopologyDeviceLink(clientId,treeId,nodeId1,interface1,nodeId2,interface2);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 8: // com/zaldatro/nms/corba/servant/NMSBroker/addTopologyEquip
				{
					String clientId = in.read_wstring();
					int treeId = in.read_long();
					String name = in.read_wstring();
					int nodeId = in.read_long();
					int locationX = in.read_long();
					int locationY = in.read_long();
					boolean ret=false;
					ret = this.addTopologyEquip(clientId,treeId,name,nodeId,locationX,locationY);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 9: // com/zaldatro/nms/corba/servant/NMSBroker/addTopologyEquipLink
				{
					// The layout matches addTopologyDeviceLink except the final argument, which is
					// an equipment name rather than a second interface.
					String clientId = in.read_wstring();
					int treeId = in.read_long();
					int nodeId1 = in.read_long();
					String interface1 = in.read_wstring();
					int nodeId2 = in.read_long();
					String equipName = in.read_wstring();
					boolean ret=false;
					ret = this.addTopologyEquipLink(clientId,treeId,nodeId1,interface1,nodeId2,equipName);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 10: // com/zaldatro/nms/corba/servant/NMSBroker/addTree
				{
					// The first argument is read and passed the same way as the client identifier
					// in other cases. Only its position in the parameter list matters to the wire
					// format.
					String workerName = in.read_wstring();
					String name = in.read_wstring();
					int type = in.read_long();
					boolean ret=false;
					ret = this.addTree(workerName,name,type);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 11: // com/zaldatro/nms/corba/servant/NMSBroker/addTreeNode
				{
					// Four values: client, tree, parent and name.
					String clientId = in.read_wstring();
					int treeId = in.read_long();
					int parentId = in.read_long();
					String name = in.read_wstring();
					int ret=0;
					ret = this.addTreeNode(clientId,treeId,parentId,name);
					out = $rh.createReply();
					// The result is an int rather than a boolean and is written as an IDL long.
					// What the value means is up to the implementation.
					out.write_long(ret);
					break;
				}

			case 12: // com/zaldatro/nms/corba/servant/NMSBroker/addTreeNodeProduct
				{
					// After the client string come four ints in a row. Since they share a type,
					// reading them in a different order would still decode but would hand each
					// value to the wrong parameter.
					String clientId = in.read_wstring();
					int treeId = in.read_long();
					int nodeId = in.read_long();
					int productTreeId = in.read_long();
					int productNodeId = in.read_long();
					boolean ret=false;
					ret = this.addTreeNodeProduct(clientId,treeId,nodeId,productTreeId,productNodeId);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 13: // com/zaldatro/nms/corba/servant/NMSBroker/addUser
				// This case uses try rather than a plain block because addUser can throw
				// NMSException, a user exception declared for this operation. Both the reads and
				// the call sit inside the try.
				try{
					String client = in.read_wstring();
					NMSUser user = NMSUserHelper.read(in);
					this.addUser(client,user);
					out = $rh.createReply();
				}catch(com.zaldatro.nms.corba.servant.NMSException ex){
					// createExceptionReply marks the reply as carrying a user exception, and the
					// helper then writes the exception into it so the client side can rethrow it
					// as NMSException. Only NMSException is caught. Any other exception still
					// leaves _invoke.
					out = $rh.createExceptionReply();
					NMSExceptionHelper.write(out,ex);
				}
				// The break sits after the try-catch, so the normal path and the exception path
				// both end the case here.
				break;

			case 14: // com/zaldatro/nms/corba/servant/NMSBroker/addUserActionLog
				{
					// Here the user is identified by a name, not a client identifier. The action
					// code and content text follow it.
					String username = in.read_wstring();
					int actionId = in.read_long();
					String content = in.read_wstring();
					boolean ret=false;
					ret = this.addUserActionLog(username,actionId,content);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 15: // com/zaldatro/nms/corba/servant/NMSBroker/addView
				{
					String clientId = in.read_wstring();
					int agentId = in.read_long();
					// The OID strings come as one sequence, decoded with its own length prefix
					// after the agent id.
					String oids[]= StringListHelper.read(in);
					this.addView(clientId,agentId,oids);
					out = $rh.createReply();
					break;
				}

			case 16: // com/zaldatro/nms/corba/servant/NMSBroker/dbExecute
				{
					// The query text goes to dbExecute exactly as received. This layer does no
					// processing of it; only the boolean result comes back.
					String query = in.read_wstring();
					boolean ret=false;
					ret = this.dbExecute(query);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 17: // com/zaldatro/nms/corba/servant/NMSBroker/dbQuery
				{
					String query = in.read_wstring();
					String ret[][]=null;
					ret = this.dbQuery(query);
					out = $rh.createReply();
					// dbQuery yields a two-level string array, which String2ListHelper writes as a
					// sequence of string sequences. Each inner sequence carries its own length, so
					// rows need not all have the same number of entries.
					String2ListHelper.write(out,ret);
					break;
				}

			case 18: // com/zaldatro/nms/corba/servant/NMSBroker/dbQueryRowCount
				{
					String query = in.read_wstring();
					int ret=0;
					// The count goes back as a single IDL long. Like dbExecute and dbQuery, this
					// case reads only the text, with no client identifier.
					ret = this.dbQueryRowCount(query);
					out = $rh.createReply();
					out.write_long(ret);
					break;
				}

			case 19: // com/zaldatro/nms/corba/servant/NMSBroker/dbTableRowCount
				{
					String tableName = in.read_wstring();
					int ret=0;
					ret = this.dbTableRowCount(tableName);
					out = $rh.createReply();
					out.write_long(ret);
					break;
				}

			case 20: // com/zaldatro/nms/corba/servant/NMSBroker/deleteDevices
				{
					String client = in.read_wstring();
					// The ids are read as an int array in one call, and the whole array goes to
					// the implementation. Passing an empty list is valid on the wire.
					int devices[]= IntegerListHelper.read(in);
					this.deleteDevices(client,devices);
					out = $rh.createReply();
					break;
				}

			case 21: // com/zaldatro/nms/corba/servant/NMSBroker/deleteImage
				{
					String clientId = in.read_wstring();
					String name = in.read_wstring();
					boolean ret=false;
					ret = this.deleteImage(clientId,name);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 22: // com/zaldatro/nms/corba/servant/NMSBroker/deleteInventory
				{
					// The inventory record is identified by client, record id, device and location
					// string, read in that order. editInventory below takes the same first four
					// values followed by two more strings.
					String client = in.read_wstring();
					int id = in.read_long();
					int device = in.read_long();
					String location = in.read_wstring();
					boolean ret=false;
					ret = this.deleteInventory(client,id,device,location);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 23: // com/zaldatro/nms/corba/servant/NMSBroker/deleteOIDMonitoredList
				{
					String clientId = in.read_wstring();
					int id = in.read_long();
					int profile_id = in.read_long();
					boolean ret=false;
					ret = this.deleteOIDMonitoredList(clientId,id,profile_id);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 24: // com/zaldatro/nms/corba/servant/NMSBroker/deletePollers
				{
					String client = in.read_wstring();
					int pollers[]= IntegerListHelper.read(in);
					this.deletePollers(client,pollers);
					out = $rh.createReply();
					break;
				}

			case 25: // com/zaldatro/nms/corba/servant/NMSBroker/deleteRoles
				{
					String client = in.read_wstring();
					int roles[]= IntegerListHelper.read(in);
					this.deleteRoles(client,roles);
					out = $rh.createReply();
					break;
				}

			case 26: // com/zaldatro/nms/corba/servant/NMSBroker/deleteTopologyDeviceLink
				{
					// Deleting a device link reads only the first endpoint: its tree, node and
					// interface. No second node is sent.
					String clientId = in.read_wstring();
					int treeId = in.read_long();
					int nodeId1 = in.read_long();
					String interface1 = in.read_wstring();
					boolean ret=false;
					ret = this.deleteTopologyDeviceLink(clientId,treeId,nodeId1,interface1);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 27: // com/zaldatro/nms/corba/servant/NMSBroker/deleteTopologyEquip
				{
					// The order here is node id then name, unlike addTopologyEquip, which sends
					// the name before the node id. Each case must follow its own operation's
					// declaration.
					String clientId = in.read_wstring();
					int treeId = in.read_long();
					int nodeId = in.read_long();
					String name = in.read_wstring();
					boolean ret=false;
					ret = this.deleteTopologyEquip(clientId,treeId,nodeId,name);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 28: // com/zaldatro/nms/corba/servant/NMSBroker/deleteTopologyEquipLink
				{
					String clientId = in.read_wstring();
					int treeId = in.read_long();
					int nodeId1 = in.read_long();
					String interface1 = in.read_wstring();
					boolean ret=false;
					ret = this.deleteTopologyEquipLink(clientId,treeId,nodeId1,interface1);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 29: // com/zaldatro/nms/corba/servant/NMSBroker/deleteTree
				{
					String clientId = in.read_wstring();
					int treeId = in.read_long();
					boolean ret=false;
					ret = this.deleteTree(clientId,treeId);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 30: // com/zaldatro/nms/corba/servant/NMSBroker/deleteTreeNode
				{
					String clientId = in.read_wstring();
					// Besides the node to delete, the parent id is sent, and both are passed
					// through unchanged.
					int treeId = in.read_long();
					int parentId = in.read_long();
					int selectedNodeId = in.read_long();
					boolean ret=false;
					ret = this.deleteTreeNode(clientId,treeId,parentId,selectedNodeId);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 31: // com/zaldatro/nms/corba/servant/NMSBroker/deleteUsers
				{
					String client = in.read_wstring();
					int users[]= IntegerListHelper.read(in);
					this.deleteUsers(client,users);
					out = $rh.createReply();
					break;
				}

			case 32: // com/zaldatro/nms/corba/servant/NMSBroker/deleteView
				{
					// deleteView sends only the client identifier; no agent or OID list is read,
					// unlike addView.
					String clientId = in.read_wstring();
					this.deleteView(clientId);
					out = $rh.createReply();
					break;
				}

			case 33: // com/zaldatro/nms/corba/servant/NMSBroker/editAlias
				{
					String clientId = in.read_wstring();
					int treeId = in.read_long();
					int agentId = in.read_long();
					// The alias data is a three-level string array decoded in one helper call
					// after the two ids.
					String alias[][][]= String3ListHelper.read(in);
					boolean ret=false;
					ret = this.editAlias(clientId,treeId,agentId,alias);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 34: // com/zaldatro/nms/corba/servant/NMSBroker/editAlarmLog
				{
					String clientId = in.read_wstring();
					int alarmDbId = in.read_long();
					// The acknowledgement flag arrives as an IDL boolean after the alarm id;
					// editTrapLog below uses the same three-value layout for traps.
					boolean isAck = in.read_boolean();
					boolean ret=false;
					ret = this.editAlarmLog(clientId,alarmDbId,isAck);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 35: // com/zaldatro/nms/corba/servant/NMSBroker/editDeviceAlarms
				{
					// In this case the alarm list comes before the username, so the read order
					// follows this operation's own parameters rather than the client-first pattern
					// seen elsewhere.
					NMSDeviceAlarm alarms[]= NMSDeviceAlarmListHelper.read(in);
					String username = in.read_wstring();
					boolean ret=false;
					ret = this.editDeviceAlarms(alarms,username);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 36: // com/zaldatro/nms/corba/servant/NMSBroker/editTemplateAlarms
				{
					NMSTemplateAlarm alarms[]= NMSTemplateAlarmListHelper.read(in);
					String username = in.read_wstring();
					boolean ret=false;
					ret = this.editTemplateAlarms(alarms,username);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 37: // com/zaldatro/nms/corba/servant/NMSBroker/editInventory
				{
					String client = in.read_wstring();
					int id = in.read_long();
					int device = in.read_long();
					String location = in.read_wstring();
					String identity = in.read_wstring();
					String remark = in.read_wstring();
					boolean ret=false;
					ret = this.editInventory(client,id,device,location,identity,remark);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 38: // com/zaldatro/nms/corba/servant/NMSBroker/editOIDMonitoredList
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
					boolean ret=false;
					ret = this.editOIDMonitoredList(clientId,id,profile_id,profile_name,interval,agent_id,oidNum,oidName,remark);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 39: // com/zaldatro/nms/corba/servant/NMSBroker/editTopology
				{
					String clientId = in.read_wstring();
					// Each topology edit in cases 39 to 42 reads the client string and then one
					// struct with its helper. The helper reads all of that struct's fields, so the
					// struct's field order fixes the bytes consumed.
					NMSTopology topology = NMSTopologyHelper.read(in);
					boolean ret=false;
					ret = this.editTopology(clientId,topology);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 40: // com/zaldatro/nms/corba/servant/NMSBroker/editTopologyDevice
				{
					String clientId = in.read_wstring();
					NMSTopologyDevice device = NMSTopologyDeviceHelper.read(in);
					boolean ret=false;
					ret = this.editTopologyDevice(clientId,device);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 41: // com/zaldatro/nms/corba/servant/NMSBroker/editTopologyEquip
				{
					String clientId = in.read_wstring();
					NMSTopologyEquip equip = NMSTopologyEquipHelper.read(in);
					boolean ret=false;
					ret = this.editTopologyEquip(clientId,equip);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 42: // com/zaldatro/nms/corba/servant/NMSBroker/editTopologyLocation
				{
					String clientId = in.read_wstring();
					NMSTopologyLocation location = NMSTopologyLocationHelper.read(in);
					boolean ret=false;
					ret = this.editTopologyLocation(clientId,location);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 43: // com/zaldatro/nms/corba/servant/NMSBroker/editTrapLog
				{
					String clientId = in.read_wstring();
					int trapDbId = in.read_long();
					boolean isAck = in.read_boolean();
					boolean ret=false;
					ret = this.editTrapLog(clientId,trapDbId,isAck);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 44: // com/zaldatro/nms/corba/servant/NMSBroker/editTreeNode
				{
					String client = in.read_wstring();
					int tree = in.read_long();
					int node = in.read_long();
					String name = in.read_wstring();
					boolean ret=false;
					ret = this.editTreeNode(client,tree,node,name);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 45: // com/zaldatro/nms/corba/servant/NMSBroker/editTreeNodeRole
				{
					String clientId = in.read_wstring();
					int treeId = in.read_long();
					int nodeId = in.read_long();
					// The role ids come in as one wide string, not as a sequence, and are passed
					// on as received.
					String roleIds = in.read_wstring();
					boolean ret=false;
					ret = this.editTreeNodeRole(clientId,treeId,nodeId,roleIds);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 46: // com/zaldatro/nms/corba/servant/NMSBroker/editUpgrader
				{
					// editUpgrader takes the upgrader struct alone, with no client or user
					// argument, and returns nothing.
					NMSUpgrader upgrader = NMSUpgraderHelper.read(in);
					this.editUpgrader(upgrader);
					out = $rh.createReply();
					break;
				}

			case 47: // com/zaldatro/nms/corba/servant/NMSBroker/getAgents
				{
					// getAgents has no parameters, so nothing is read from the request before the
					// call, and the list is the whole reply body.
					NMSAgent ret[]=null;
					ret = this.getAgents();
					out = $rh.createReply();
					NMSAgentListHelper.write(out,ret);
					break;
				}

			case 48: // com/zaldatro/nms/corba/servant/NMSBroker/getAgentIdsByUsername
				{
					String username = in.read_wstring();
					String ret[]=null;
					ret = this.getAgentIdsByUsername(username);
					out = $rh.createReply();
					StringListHelper.write(out,ret);
					break;
				}

			case 49: // com/zaldatro/nms/corba/servant/NMSBroker/getAgentAlarmEvents
				{
					// This case is keyed only by the agent id, read as a long, and no client
					// identifier is sent; getAgentMibProps below follows the same layout.
					int agentId = in.read_long();
					NMSAlarmEvent ret[]=null;
					ret = this.getAgentAlarmEvents(agentId);
					out = $rh.createReply();
					NMSAlarmEventListHelper.write(out,ret);
					break;
				}

			case 50: // com/zaldatro/nms/corba/servant/NMSBroker/getAgentMibProps
				{
					int agentId = in.read_long();
					NMSEvent ret[]=null;
					ret = this.getAgentMibProps(agentId);
					out = $rh.createReply();
					NMSEventListHelper.write(out,ret);
					break;
				}

			case 51: // com/zaldatro/nms/corba/servant/NMSBroker/getAlarmHistory
				{
					// Nine arguments are read: the client string, then eight longs for device,
					// rack, slot, side, severity, acknowledgement state, period and count. Because
					// the eight longs share one type, a reordered read would decode without error
					// but shift values into the wrong parameters.
					String client = in.read_wstring();
					int deviceId = in.read_long();
					int rack = in.read_long();
					int slot = in.read_long();
					int slotSide = in.read_long();
					int severity = in.read_long();
					int alarmAck = in.read_long();
					int period = in.read_long();
					int count = in.read_long();
					NMSAlarmHistory ret=null;
					ret = this.getAlarmHistory(client,deviceId,rack,slot,slotSide,severity,alarmAck,period,count);
					out = $rh.createReply();
					NMSAlarmHistoryHelper.write(out,ret);
					break;
				}

			case 52: // com/zaldatro/nms/corba/servant/NMSBroker/getClientEvent
				{
					String clientId = in.read_wstring();
					NMSClientEvent ret[]=null;
					ret = this.getClientEvent(clientId);
					out = $rh.createReply();
					NMSClientEventListHelper.write(out,ret);
					break;
				}

			case 53: // com/zaldatro/nms/corba/servant/NMSBroker/getCards
				{
					String client = in.read_wstring();
					int devId = in.read_long();
					NMSCard ret[]=null;
					ret = this.getCards(client,devId);
					out = $rh.createReply();
					NMSCardListHelper.write(out,ret);
					break;
				}

			case 54: // com/zaldatro/nms/corba/servant/NMSBroker/getDeviceAlarms
				{
					// getDeviceAlarms and getDeviceDefaultAlarms use the same four-long layout and
					// the same list helper for the result. Only the method called differs.
					int agentId = in.read_long();
					int rack = in.read_long();
					int slot = in.read_long();
					int side = in.read_long();
					NMSDeviceAlarm ret[]=null;
					ret = this.getDeviceAlarms(agentId,rack,slot,side);
					out = $rh.createReply();
					NMSDeviceAlarmListHelper.write(out,ret);
					break;
				}

			case 55: // com/zaldatro/nms/corba/servant/NMSBroker/getDeviceDefaultAlarms
				{
					int agentId = in.read_long();
					int rack = in.read_long();
					int slot = in.read_long();
					int side = in.read_long();
					NMSDeviceAlarm ret[]=null;
					ret = this.getDeviceDefaultAlarms(agentId,rack,slot,side);
					out = $rh.createReply();
					NMSDeviceAlarmListHelper.write(out,ret);
					break;
				}

			case 56: // com/zaldatro/nms/corba/servant/NMSBroker/getDevicePmPeriod
				{
					int agentDbId = in.read_long();
					int period = in.read_long();
					NMSPmPeriod ret=null;
					ret = this.getDevicePmPeriod(agentDbId,period);
					out = $rh.createReply();
					NMSPmPeriodHelper.write(out,ret);
					break;
				}

			case 57: // com/zaldatro/nms/corba/servant/NMSBroker/getDeviceMibParameters
				{
					int device = in.read_long();
					// The requested parameter names follow the device id as a string sequence; the
					// result is a list written with NMSMibParamListHelper, shared with
					// getMibParameters and getMibTableParameters.
					String parameters[]= StringListHelper.read(in);
					NMSMibParameter ret[]=null;
					ret = this.getDeviceMibParameters(device,parameters);
					out = $rh.createReply();
					NMSMibParamListHelper.write(out,ret);
					break;
				}

			case 58: // com/zaldatro/nms/corba/servant/NMSBroker/getDiscovery
				{
					String client = in.read_wstring();
					NMSDiscovery ret=null;
					ret = this.getDiscovery(client);
					out = $rh.createReply();
					NMSDiscoveryHelper.write(out,ret);
					break;
				}

			case 59: // com/zaldatro/nms/corba/servant/NMSBroker/getImage
				{
					String clientId = in.read_wstring();
					String name = in.read_wstring();
					NMSImage ret=null;
					ret = this.getImage(clientId,name);
					out = $rh.createReply();
					NMSImageHelper.write(out,ret);
					break;
				}

			case 60: // com/zaldatro/nms/corba/servant/NMSBroker/getImageInfos
				{
					String clientId = in.read_wstring();
					NMSImage ret[]=null;
					ret = this.getImageInfos(clientId);
					out = $rh.createReply();
					NMSImageListHelper.write(out,ret);
					break;
				}

			case 61: // com/zaldatro/nms/corba/servant/NMSBroker/getDeviceList
				{
					String client = in.read_wstring();
					NMSDevice1 ret[]=null;
					ret = this.getDeviceList(client);
					out = $rh.createReply();
					NMSDevice1ListHelper.write(out,ret);
					break;
				}

			case 62: // com/zaldatro/nms/corba/servant/NMSBroker/getDevices
				{
					String client = in.read_wstring();
					NMSDevice ret[]=null;
					ret = this.getDevices(client);
					out = $rh.createReply();
					NMSDeviceListHelper.write(out,ret);
					break;
				}

			case 63: // com/zaldatro/nms/corba/servant/NMSBroker/getMibTemplates
				{
					int templateId = in.read_long();
					NMSMibProp ret[]=null;
					ret = this.getMibTemplates(templateId);
					out = $rh.createReply();
					NMSMibPropListHelper.write(out,ret);
					break;
				}

			case 64: // com/zaldatro/nms/corba/servant/NMSBroker/getMibParameters
				{
					int device = in.read_long();
					String oids[]= StringListHelper.read(in);
					NMSMibParameter ret[]=null;
					ret = this.getMibParameters(device,oids);
					out = $rh.createReply();
					NMSMibParamListHelper.write(out,ret);
					break;
				}

			case 65: // com/zaldatro/nms/corba/servant/NMSBroker/getMibTableParameters
				{
					int device = in.read_long();
					// A table read sends the column names, a starting index string and a count.
					// All four values reach the implementation unchanged.
					String columns[]= StringListHelper.read(in);
					String index = in.read_wstring();
					int count = in.read_long();
					NMSMibParameter ret[]=null;
					ret = this.getMibTableParameters(device,columns,index,count);
					out = $rh.createReply();
					NMSMibParamListHelper.write(out,ret);
					break;
				}

			case 66: // com/zaldatro/nms/corba/servant/NMSBroker/getNodeLinks
				{
					// Here the tree and node ids come first and the user name last. getNodeNodes
					// uses the same three-value layout but returns node items instead of links.
					int treeId = in.read_long();
					int nodeId = in.read_long();
					String user = in.read_wstring();
					NMSTreeLink ret[]=null;
					ret = this.getNodeLinks(treeId,nodeId,user);
					out = $rh.createReply();
					NMSTreeLinkListHelper.write(out,ret);
					break;
				}

			case 67: // com/zaldatro/nms/corba/servant/NMSBroker/getNodeNodes
				{
					int treeId = in.read_long();
					int nodeId = in.read_long();
					String user = in.read_wstring();
					NMSNodeItem ret[]=null;
					ret = this.getNodeNodes(treeId,nodeId,user);
					out = $rh.createReply();
					NMSNodeItemListHelper.write(out,ret);
					break;
				}

			case 68: // com/zaldatro/nms/corba/servant/NMSBroker/getParameterDevices
				{
					String client = in.read_wstring();
					NMSParameterDevice ret[]=null;
					ret = this.getParameterDevices(client);
					out = $rh.createReply();
					NMSParameterDeviceListHelper.write(out,ret);
					break;
				}

			case 69: // com/zaldatro/nms/corba/servant/NMSBroker/getPmConfig
				{
					// No arguments are read. The whole configuration struct is the reply.
					NMSPmConfig ret=null;
					ret = this.getPmConfig();
					out = $rh.createReply();
					NMSPmConfigHelper.write(out,ret);
					break;
				}

			case 70: // com/zaldatro/nms/corba/servant/NMSBroker/getPmModel
				{
					int device = in.read_long();
					int rack = in.read_long();
					int slot = in.read_long();
					int side = in.read_long();
					int ret=0;
					// The model comes back as a bare int written as an IDL long. The caller
					// supplies the same device, rack, slot and side values that getPmPeriod takes
					// first.
					ret = this.getPmModel(device,rack,slot,side);
					out = $rh.createReply();
					out.write_long(ret);
					break;
				}

			case 71: // com/zaldatro/nms/corba/servant/NMSBroker/getPmPeriod
				{
					// Nine longs in a row: device, rack, slot, side, model, parameter, index,
					// period and count. Nothing in the stream separates them, so only this read
					// order maps each value to its parameter.
					int device = in.read_long();
					int rack = in.read_long();
					int slot = in.read_long();
					int side = in.read_long();
					int model = in.read_long();
					int parameter = in.read_long();
					int index = in.read_long();
					int period = in.read_long();
					int count = in.read_long();
					NMSPmPeriod ret=null;
					ret = this.getPmPeriod(device,rack,slot,side,model,parameter,index,period,count);
					out = $rh.createReply();
					NMSPmPeriodHelper.write(out,ret);
					break;
				}

			case 72: // com/zaldatro/nms/corba/servant/NMSBroker/getPollDevices
				{
					String client = in.read_wstring();
					NMSPollDevice ret[]=null;
					ret = this.getPollDevices(client);
					out = $rh.createReply();
					NMSPollDeviceListHelper.write(out,ret);
					break;
				}

			case 73: // com/zaldatro/nms/corba/servant/NMSBroker/getPoller
				{
					String client = in.read_wstring();
					int poller = in.read_long();
					NMSPoller ret=null;
					ret = this.getPoller(client,poller);
					out = $rh.createReply();
					NMSPollerHelper.write(out,ret);
					break;
				}

			case 74: // com/zaldatro/nms/corba/servant/NMSBroker/getPollers
				{
					String client = in.read_wstring();
					NMSPoller ret[]=null;
					ret = this.getPollers(client);
					out = $rh.createReply();
					NMSPollerListHelper.write(out,ret);
					break;
				}

			case 75: // com/zaldatro/nms/corba/servant/NMSBroker/getRole
				{
					String client = in.read_wstring();
					int role = in.read_long();
					NMSRole ret=null;
					ret = this.getRole(client,role);
					out = $rh.createReply();
					NMSRoleHelper.write(out,ret);
					break;
				}

			case 76: // com/zaldatro/nms/corba/servant/NMSBroker/getRoles
				{
					String client = in.read_wstring();
					NMSRole ret[]=null;
					ret = this.getRoles(client);
					out = $rh.createReply();
					NMSRoleListHelper.write(out,ret);
					break;
				}

			case 77: // com/zaldatro/nms/corba/servant/NMSBroker/getRoleList
				{
					String client = in.read_wstring();
					NMSRole1 ret[]=null;
					ret = this.getRoleList(client);
					out = $rh.createReply();
					NMSRole1ListHelper.write(out,ret);
					break;
				}

			case 78: // com/zaldatro/nms/corba/servant/NMSBroker/getRoleNodes
				{
					String client = in.read_wstring();
					NMSRoleNode ret[]=null;
					ret = this.getRoleNodes(client);
					out = $rh.createReply();
					NMSRoleNodeListHelper.write(out,ret);
					break;
				}

			case 79: // com/zaldatro/nms/corba/servant/NMSBroker/getTemplateAlarms
				{
					int templateId = in.read_long();
					int side = in.read_long();
					NMSTemplateAlarm ret[]=null;
					ret = this.getTemplateAlarms(templateId,side);
					out = $rh.createReply();
					NMSTemplateAlarmListHelper.write(out,ret);
					break;
				}

			case 80: // com/zaldatro/nms/corba/servant/NMSBroker/getTemplateDefaultAlarms
				{
					int templateId = in.read_long();
					int side = in.read_long();
					NMSTemplateAlarm ret[]=null;
					ret = this.getTemplateDefaultAlarms(templateId,side);
					out = $rh.createReply();
					NMSTemplateAlarmListHelper.write(out,ret);
					break;
				}

			case 81: // com/zaldatro/nms/corba/servant/NMSBroker/getTimeConfig
				{
					// The identifier is a wide string here, not an int. getTimeDevice below reads
					// it the same way.
					String id = in.read_wstring();
					NMSTimeConfig ret=null;
					ret = this.getTimeConfig(id);
					out = $rh.createReply();
					NMSTimeConfigHelper.write(out,ret);
					break;
				}

			case 82: // com/zaldatro/nms/corba/servant/NMSBroker/getTimeDevice
				{
					String id = in.read_wstring();
					NMSTimeDevice ret[]=null;
					ret = this.getTimeDevice(id);
					out = $rh.createReply();
					NMSTimeDeviceListHelper.write(out,ret);
					break;
				}

			case 83: // com/zaldatro/nms/corba/servant/NMSBroker/getTopology
				{
					String clientId = in.read_wstring();
					int treeId = in.read_long();
					NMSTopology ret=null;
					ret = this.getTopology(clientId,treeId);
					out = $rh.createReply();
					NMSTopologyHelper.write(out,ret);
					break;
				}

			case 84: // com/zaldatro/nms/corba/servant/NMSBroker/getTopologyLocation
				{
					String clientId = in.read_wstring();
					int treeId = in.read_long();
					int nodeId = in.read_long();
					NMSTopologyLocation ret=null;
					ret = this.getTopologyLocation(clientId,treeId,nodeId);
					out = $rh.createReply();
					NMSTopologyLocationHelper.write(out,ret);
					break;
				}

			case 85: // com/zaldatro/nms/corba/servant/NMSBroker/getTrapHistory
				{
					// The client string is followed by four longs: device, acknowledgement state,
					// period and count. The result is one history struct, not a list.
					String client = in.read_wstring();
					int device = in.read_long();
					int ack = in.read_long();
					int period = in.read_long();
					int count = in.read_long();
					NMSTrapHistory ret=null;
					ret = this.getTrapHistory(client,device,ack,period,count);
					out = $rh.createReply();
					NMSTrapHistoryHelper.write(out,ret);
					break;
				}

			case 86: // com/zaldatro/nms/corba/servant/NMSBroker/getTreeLinks
				{
					// The tree id comes before the user name, the reverse of the client-first
					// order used by most cases. getTreeNodes follows the same order.
					int treeId = in.read_long();
					String userName = in.read_wstring();
					NMSTreeLink ret[]=null;
					ret = this.getTreeLinks(treeId,userName);
					out = $rh.createReply();
					NMSTreeLinkListHelper.write(out,ret);
					break;
				}

			case 87: // com/zaldatro/nms/corba/servant/NMSBroker/getTreeNodes
				{
					int treeId = in.read_long();
					String userName = in.read_wstring();
					NMSNodeItem ret[]=null;
					ret = this.getTreeNodes(treeId,userName);
					out = $rh.createReply();
					NMSNodeItemListHelper.write(out,ret);
					break;
				}

			case 88: // com/zaldatro/nms/corba/servant/NMSBroker/getUpgrader
				{
					NMSUpgrader ret=null;
					ret = this.getUpgrader();
					out = $rh.createReply();
					NMSUpgraderHelper.write(out,ret);
					break;
				}

			case 89: // com/zaldatro/nms/corba/servant/NMSBroker/getUpgrades
				{
					// getUpgrades has two out parameters and no inputs. Fresh IntHolders are
					// handed to the implementation to fill, and nothing is read from the request
					// for them.
					org.omg.CORBA.IntHolder status=new org.omg.CORBA.IntHolder();
					org.omg.CORBA.IntHolder type=new org.omg.CORBA.IntHolder();
					NMSUpgrade ret[]=null;
					ret = this.getUpgrades(status,type);
					out = $rh.createReply();
					// The reply body holds the return value first, then the out parameters in
					// declared order. status must be written before type, or the client reads them
					// swapped. For example, if the implementation sets status to 2 and type to 5,
					// the body is the upgrade list, then 2, then 5.
					NMSUpgradeListHelper.write(out,ret);
					out.write_long(status.value);
					out.write_long(type.value);
					break;
				}

			case 90: // com/zaldatro/nms/corba/servant/NMSBroker/getUser
				{
					String client = in.read_wstring();
					int user = in.read_long();
					NMSUser ret=null;
					ret = this.getUser(client,user);
					out = $rh.createReply();
					NMSUserHelper.write(out,ret);
					break;
				}

			case 91: // com/zaldatro/nms/corba/servant/NMSBroker/getUsers
				{
					String client = in.read_wstring();
					NMSUser ret[]=null;
					ret = this.getUsers(client);
					out = $rh.createReply();
					NMSUserListHelper.write(out,ret);
					break;
				}

			case 92: // com/zaldatro/nms/corba/servant/NMSBroker/getUserList
				{
					String client = in.read_wstring();
					// getUserList returns NMSUser1 records through their own list helper, while
					// getUsers above returns full NMSUser records. The two are separate operations
					// with separate result types.
					NMSUser1 ret[]=null;
					ret = this.getUserList(client);
					out = $rh.createReply();
					NMSUser1ListHelper.write(out,ret);
					break;
				}

			case 93: // com/zaldatro/nms/corba/servant/NMSBroker/getUserSecurity
				{
					String client = in.read_wstring();
					NMSUserSecurity ret=null;
					ret = this.getUserSecurity(client);
					out = $rh.createReply();
					NMSUserSecurityHelper.write(out,ret);
					break;
				}

			case 94: // com/zaldatro/nms/corba/servant/NMSBroker/getUserTree
				{
					String username = in.read_wstring();
					int ret=0;
					// The username maps to a tree id, returned as an int; setUserTree below stores
					// the opposite direction from the same two values.
					ret = this.getUserTree(username);
					out = $rh.createReply();
					out.write_long(ret);
					break;
				}

			case 95: // com/zaldatro/nms/corba/servant/NMSBroker/globalEditAlarms
				{
					// The agent id list comes first, then the alarm list, then the username. All
					// three are read before the single call, so one request applies the alarms to
					// every agent listed.
					int agentIds[]= IntegerListHelper.read(in);
					NMSDeviceAlarm alarms[]= NMSDeviceAlarmListHelper.read(in);
					String username = in.read_wstring();
					boolean ret=false;
					ret = this.globalEditAlarms(agentIds,alarms,username);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 96: // com/zaldatro/nms/corba/servant/NMSBroker/isConnected
				{
					String client = in.read_wstring();
					int device = in.read_long();
					boolean ret=false;
					ret = this.isConnected(client,device);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 97: // com/zaldatro/nms/corba/servant/NMSBroker/login
				{
					// login reads four wide strings and a boolean, in that order, and answers with
					// an NMSMessage struct, not a plain flag. The values reach the implementation
					// as received.
					String username = in.read_wstring();
					String password = in.read_wstring();
					String clientId = in.read_wstring();
					String host = in.read_wstring();
					boolean isLast = in.read_boolean();
					NMSMessage ret=null;
					ret = this.login(username,password,clientId,host,isLast);
					out = $rh.createReply();
					NMSMessageHelper.write(out,ret);
					break;
				}

			case 98: // com/zaldatro/nms/corba/servant/NMSBroker/logout
				{
					String client = in.read_wstring();
					// The action code after the client string is passed through, and logout
					// returns nothing.
					int action = in.read_long();
					this.logout(client,action);
					out = $rh.createReply();
					break;
				}

			case 99: // com/zaldatro/nms/corba/servant/NMSBroker/moveTreeNodeBackward
				{
					// The node's position is sent as an index together with the id of the
					// neighbour it moves past. moveTreeNodeForward has the same layout, with the
					// next id in place of the previous id.
					String clientId = in.read_wstring();
					int treeId = in.read_long();
					int parentId = in.read_long();
					int nodeId = in.read_long();
					int index = in.read_long();
					int previousId = in.read_long();
					boolean ret=false;
					ret = this.moveTreeNodeBackward(clientId,treeId,parentId,nodeId,index,previousId);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 100: // com/zaldatro/nms/corba/servant/NMSBroker/moveTreeNodeForward
				{
					String clientId = in.read_wstring();
					int treeId = in.read_long();
					int parentId = in.read_long();
					int nodeId = in.read_long();
					int index = in.read_long();
					int nextId = in.read_long();
					boolean ret=false;
					ret = this.moveTreeNodeForward(clientId,treeId,parentId,nodeId,index,nextId);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 101: // com/zaldatro/nms/corba/servant/NMSBroker/ping
				{
					String clientId = in.read_wstring();
					boolean ret=false;
					ret = this.ping(clientId);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 102: // com/zaldatro/nms/corba/servant/NMSBroker/pollDevices
				{
					String client = in.read_wstring();
					// The poll list is read before the poller id. unpollDevices below reads the
					// same list type but no poller.
					NMSPollDevice pollDevices[]= NMSPollDeviceListHelper.read(in);
					int poller = in.read_long();
					this.pollDevices(client,pollDevices,poller);
					out = $rh.createReply();
					break;
				}

			// resetServer has no parameters and no result, so nothing is read and the reply body
			// is empty. The case needs no block because it declares no locals; setTime below is
			// handled the same way.
			case 103: // com/zaldatro/nms/corba/servant/NMSBroker/resetServer
				this.resetServer();
				out = $rh.createReply();
				break;
			case 104: // com/zaldatro/nms/corba/servant/NMSBroker/setDiscovery
				{
					String client = in.read_wstring();
					NMSDiscovery discovery = NMSDiscoveryHelper.read(in);
					this.setDiscovery(client,discovery);
					out = $rh.createReply();
					break;
				}

			case 105: // com/zaldatro/nms/corba/servant/NMSBroker/setDevice
				{
					String client = in.read_wstring();
					NMSDevice device = NMSDeviceHelper.read(in);
					this.setDevice(client,device);
					out = $rh.createReply();
					break;
				}

			case 106: // com/zaldatro/nms/corba/servant/NMSBroker/setDevices
				{
					String client = in.read_wstring();
					NMSDevice devices[]= NMSDeviceListHelper.read(in);
					this.setDevices(client,devices);
					out = $rh.createReply();
					break;
				}

			case 107: // com/zaldatro/nms/corba/servant/NMSBroker/setMibParameters
				{
					// The device id comes first, then a name, the parameter list, a boolean and a
					// user string. The boolean is read only after the whole list has been
					// consumed.
					int device = in.read_long();
					String name = in.read_wstring();
					NMSMibParameter parameters[]= NMSMibParamListHelper.read(in);
					boolean simultaneous = in.read_boolean();
					String user = in.read_wstring();
					this.setMibParameters(device,name,parameters,simultaneous,user);
					out = $rh.createReply();
					break;
				}

			case 108: // com/zaldatro/nms/corba/servant/NMSBroker/setParameterConfig
				{
					String client = in.read_wstring();
					NMSParameterConfig config = NMSParameterConfigHelper.read(in);
					this.setParameterConfig(client,config);
					out = $rh.createReply();
					break;
				}

			case 109: // com/zaldatro/nms/corba/servant/NMSBroker/setPmConfig
				{
					// The configuration struct precedes the username, and the boolean result is
					// written into the reply.
					NMSPmConfig config = NMSPmConfigHelper.read(in);
					String username = in.read_wstring();
					boolean ret=false;
					ret = this.setPmConfig(config,username);
					out = $rh.createReply();
					out.write_boolean(ret);
					break;
				}

			case 110: // com/zaldatro/nms/corba/servant/NMSBroker/setPoller
				{
					String client = in.read_wstring();
					NMSPoller poller = NMSPollerHelper.read(in);
					this.setPoller(client,poller);
					out = $rh.createReply();
					break;
				}

			case 111: // com/zaldatro/nms/corba/servant/NMSBroker/setRole
				{
					String client = in.read_wstring();
					NMSRole role = NMSRoleHelper.read(in);
					this.setRole(client,role);
					out = $rh.createReply();
					break;
				}

			case 112: // com/zaldatro/nms/corba/servant/NMSBroker/setTime
				this.setTime();
				out = $rh.createReply();
				break;
			case 113: // com/zaldatro/nms/corba/servant/NMSBroker/setTimeConfig
				{
					NMSTimeConfig config = NMSTimeConfigHelper.read(in);
					this.setTimeConfig(config);
					out = $rh.createReply();
					break;
				}

			case 114: // com/zaldatro/nms/corba/servant/NMSBroker/setUser
				// setUser can throw NMSException, so its reads and call sit inside a try, exactly
				// as in addUser. A thrown exception becomes an exception reply instead of a normal
				// one.
				try{
					String client = in.read_wstring();
					NMSUser user = NMSUserHelper.read(in);
					this.setUser(client,user);
					out = $rh.createReply();
				}catch(com.zaldatro.nms.corba.servant.NMSException ex){
					out = $rh.createExceptionReply();
					NMSExceptionHelper.write(out,ex);
				}
				break;

			case 115: // com/zaldatro/nms/corba/servant/NMSBroker/setUsers
				try{
					String client = in.read_wstring();
					NMSUser users[]= NMSUserListHelper.read(in);
					// withPassword is read only after the whole user list, matching the declared
					// order. A failure in setUsers is answered with an exception reply.
					boolean withPassword = in.read_boolean();
					this.setUsers(client,users,withPassword);
					out = $rh.createReply();
				}catch(com.zaldatro.nms.corba.servant.NMSException ex){
					out = $rh.createExceptionReply();
					NMSExceptionHelper.write(out,ex);
				}
				break;

			case 116: // com/zaldatro/nms/corba/servant/NMSBroker/setUserPassword
				// Unlike the other three cases that handle NMSException, this one takes a username
				// instead of a client identifier, followed by the new password string.
				try{
					String username = in.read_wstring();
					String newPassword = in.read_wstring();
					this.setUserPassword(username,newPassword);
					out = $rh.createReply();
				}catch(com.zaldatro.nms.corba.servant.NMSException ex){
					out = $rh.createExceptionReply();
					NMSExceptionHelper.write(out,ex);
				}
				break;

			case 117: // com/zaldatro/nms/corba/servant/NMSBroker/setUserSecurity
				{
					String client = in.read_wstring();
					NMSUserSecurity security = NMSUserSecurityHelper.read(in);
					this.setUserSecurity(client,security);
					out = $rh.createReply();
					break;
				}

			case 118: // com/zaldatro/nms/corba/servant/NMSBroker/setUserTree
				{
					String username = in.read_wstring();
					int treeId = in.read_long();
					this.setUserTree(username,treeId);
					out = $rh.createReply();
					break;
				}

			case 119: // com/zaldatro/nms/corba/servant/NMSBroker/unpollDevices
				{
					String client = in.read_wstring();
					NMSPollDevice pollDevices[]= NMSPollDeviceListHelper.read(in);
					this.unpollDevices(client,pollDevices);
					out = $rh.createReply();
					break;
				}

			case 120: // com/zaldatro/nms/corba/servant/NMSBroker/updateAgentConfig
				{
					// The agent is identified by its id as a long. The property list and username
					// follow, and nothing is returned.
					int agentDbId = in.read_long();
					NMSMibProp mibProps[]= NMSMibPropListHelper.read(in);
					String username = in.read_wstring();
					this.updateAgentConfig(agentDbId,mibProps,username);
					out = $rh.createReply();
					break;
				}

			case 121: // com/zaldatro/nms/corba/servant/NMSBroker/webRequest
				{
					String clientId = in.read_wstring();
					// The request struct sits between the client string and the job type, and the
					// call returns nothing.
					NMSWebRequest request = NMSWebRequestHelper.read(in);
					int jobType = in.read_long();
					this.webRequest(clientId,request,jobType);
					out = $rh.createReply();
					break;
				}

			case 122: // com/zaldatro/nms/corba/servant/NMSBroker/createBatch
				{
					String worker_name = in.read_wstring();
					String name = in.read_wstring();
					// ppp and prm are forwarded as read, and the returned int is written as an IDL
					// long. createTemplate below has the identical argument layout.
					int ppp = in.read_long();
					int prm = in.read_long();
					int ret=0;
					ret = this.createBatch(worker_name,name,ppp,prm);
					out = $rh.createReply();
					out.write_long(ret);
					break;
				}

			case 123: // com/zaldatro/nms/corba/servant/NMSBroker/insertToBatch
				{
					String worker_name = in.read_wstring();
					int batch_id = in.read_long();
					// agent_id arrives as a wide string in this operation, while other operations
					// send agent ids as longs. The read has to match this operation's declared
					// type, so it uses read_wstring.
					String agent_id = in.read_wstring();
					String prop = in.read_wstring();
					String row = in.read_wstring();
					String val = in.read_wstring();
					int ret=0;
					ret = this.insertToBatch(worker_name,batch_id,agent_id,prop,row,val);
					out = $rh.createReply();
					out.write_long(ret);
					break;
				}

			case 124: // com/zaldatro/nms/corba/servant/NMSBroker/getBatch
				{
					String worker_name = in.read_wstring();
					int batch_id = in.read_long();
					NMSBatch ret=null;
					// getBatch and getBatchResult take the same two values and both reply with one
					// NMSBatch through NMSBatchHelper; only the method called differs.
					ret = this.getBatch(worker_name,batch_id);
					out = $rh.createReply();
					NMSBatchHelper.write(out,ret);
					break;
				}

			case 125: // com/zaldatro/nms/corba/servant/NMSBroker/getBatchResult
				{
					String worker_name = in.read_wstring();
					int batch_id = in.read_long();
					NMSBatch ret=null;
					ret = this.getBatchResult(worker_name,batch_id);
					out = $rh.createReply();
					NMSBatchHelper.write(out,ret);
					break;
				}

			case 126: // com/zaldatro/nms/corba/servant/NMSBroker/getBatches
				{
					String worker_name = in.read_wstring();
					NMSBatch ret[]=null;
					ret = this.getBatches(worker_name);
					out = $rh.createReply();
					NMSBatchListHelper.write(out,ret);
					break;
				}

			case 127: // com/zaldatro/nms/corba/servant/NMSBroker/executeBatch
				{
					String worker_name = in.read_wstring();
					int batch_id = in.read_long();
					int ret=0;
					// Executing a batch takes only the worker name and batch id, and the int
					// result is written as an IDL long.
					ret = this.executeBatch(worker_name,batch_id);
					out = $rh.createReply();
					out.write_long(ret);
					break;
				}

			case 128: // com/zaldatro/nms/corba/servant/NMSBroker/putObject
				{
					int tree_id = in.read_long();
					int node_id = in.read_long();
					// The stored object travels as a length-prefixed byte sequence, keyed by tree
					// and node id. getObject returns such bytes for the same key, and clrObject
					// takes the same two ids.
					byte data[]= ByteListHelper.read(in);
					int ret=0;
					ret = this.putObject(tree_id,node_id,data);
					out = $rh.createReply();
					out.write_long(ret);
					break;
				}

			case 129: // com/zaldatro/nms/corba/servant/NMSBroker/getObject
				{
					int tree_id = in.read_long();
					int node_id = in.read_long();
					byte ret[]=null;
					ret = this.getObject(tree_id,node_id);
					out = $rh.createReply();
					// The byte array goes back through the same helper that putObject uses to read
					// it, so the bytes the client receives use the same encoding as those it sent.
					ByteListHelper.write(out,ret);
					break;
				}

			case 130: // com/zaldatro/nms/corba/servant/NMSBroker/clrObject
				{
					int tree_id = in.read_long();
					int node_id = in.read_long();
					int ret=0;
					ret = this.clrObject(tree_id,node_id);
					out = $rh.createReply();
					out.write_long(ret);
					break;
				}

			case 131: // com/zaldatro/nms/corba/servant/NMSBroker/createTemplate
				{
					String worker_name = in.read_wstring();
					String name = in.read_wstring();
					int ppp = in.read_long();
					int prm = in.read_long();
					int ret=0;
					ret = this.createTemplate(worker_name,name,ppp,prm);
					out = $rh.createReply();
					out.write_long(ret);
					break;
				}

			case 132: // com/zaldatro/nms/corba/servant/NMSBroker/removeTemplate
				{
					String worker_name = in.read_wstring();
					int template_id = in.read_long();
					// The template id is read as a long after the worker name. The int result is
					// written back as an IDL long.
					int ret=0;
					ret = this.removeTemplate(worker_name,template_id);
					out = $rh.createReply();
					out.write_long(ret);
					break;
				}

			case 133: // com/zaldatro/nms/corba/servant/NMSBroker/insertToTemplate
				{
					String worker_name = in.read_wstring();
					int template_id = in.read_long();
					// Same six-value layout as insertToBatch: a worker name, a numeric id, then
					// four wide strings, with agent_id again sent as a string.
					String agent_id = in.read_wstring();
					String prop = in.read_wstring();
					String row = in.read_wstring();
					String val = in.read_wstring();
					int ret=0;
					ret = this.insertToTemplate(worker_name,template_id,agent_id,prop,row,val);
					out = $rh.createReply();
					out.write_long(ret);
					break;
				}

			case 134: // com/zaldatro/nms/corba/servant/NMSBroker/removeFromTemplate
				{
					String worker_name = in.read_wstring();
					int id = in.read_long();
					int ret=0;
					ret = this.removeFromTemplate(worker_name,id);
					out = $rh.createReply();
					out.write_long(ret);
					break;
				}

			case 135: // com/zaldatro/nms/corba/servant/NMSBroker/getTemplate
				{
					String worker_name = in.read_wstring();
					int template_id = in.read_long();
					// Templates come back as NMSBatch, the same type getBatch returns, so the same
					// helper writes them; getTemplates likewise reuses NMSBatchListHelper.
					NMSBatch ret=null;
					ret = this.getTemplate(worker_name,template_id);
					out = $rh.createReply();
					NMSBatchHelper.write(out,ret);
					break;
				}

			case 136: // com/zaldatro/nms/corba/servant/NMSBroker/getTemplates
				{
					String worker_name = in.read_wstring();
					NMSBatch ret[]=null;
					ret = this.getTemplates(worker_name);
					out = $rh.createReply();
					NMSBatchListHelper.write(out,ret);
					break;
				}

			// Every value in the table has a case, so this branch is reached only if a table entry
			// is added without a matching case. It answers the same way as an unknown name.
			default:
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}

		// For a void operation this is a reply with an empty body. Otherwise the result, and for
		// getUpgrades its two out values, have already been written.
		return out;
	}

	/**
	 * The single repository id of the interface, shared by all instances.
	 */
	private static String[] ids = {"IDL:com/zaldatro/nms/corba/servant/NMSBroker:1.0"};

	/**
	 * ObjectImpl uses this to report which interface types the object supports. Returning a clone
	 * keeps callers from changing the shared static array.
	 */
	public String[] _ids()
	{
		return ids.clone();
	}

}
