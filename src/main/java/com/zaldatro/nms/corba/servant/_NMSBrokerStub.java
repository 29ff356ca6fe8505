/*
 * Client-side proxy for the remote NMSBroker object: each operation opens a request named after
 * the operation, writes its arguments in declaration order, sends it through the delegate
 * inherited from ObjectImpl and decodes the reply with the matching helper. Every method follows
 * the same steps: _request, argument writes, _invoke, result read, then _releaseReply in a finally
 * block. Application exceptions become CORBA MARSHAL errors carrying the reported repository id,
 * except in the four operations declaring NMSException, which rebuild and rethrow it. A
 * RemarshalException makes a method call itself again with the same arguments. Java serialization
 * stores the stub as a stringified object reference.
 */
package com.zaldatro.nms.corba.servant;

public class _NMSBrokerStub extends org.omg.CORBA.portable.ObjectImpl implements com.zaldatro.nms.corba.servant.NMSBroker
{

  /**
   * Sends the client string, the device value and the ints simuate and seq, and waits for a reply
   * with no body. The receiving side reads arguments by position, so this write order is part of
   * the wire contract.
   */
  public void addDevice (String client, NMSDevice device, int simuate, int seq)
  {
    // Declared outside the try so the finally block can release whichever reply stream was
    // obtained, including one taken from an application exception; it stays null if no reply
    // arrived.
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       // The second argument true asks for a response, so _invoke blocks until the reply arrives
       // or an exception is raised.
       org.omg.CORBA.portable.OutputStream $out = _request ("addDevice", true);
       $out.write_wstring (client);
       NMSDeviceHelper.write ($out, device);
       $out.write_long (simuate);
       $out.write_long (seq);
       // Sends the marshaled request; a void operation has nothing to read afterwards.
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       // Keeps the exception's stream in $in so the finally block releases it as well.
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       // No user exception is declared for this operation, so any reported one becomes a MARSHAL
       // system exception whose message is its repository id.
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       // Raised by the delegate when the request must be marshaled again; the method rebuilds
       // everything by calling itself and then returns normally because it is void.
       addDevice (client, device, simuate, seq);
    } finally {
        // Runs on every exit path, success or exception, so the delegate can free the reply
        // stream.
        _releaseReply ($in);
    }
  } // addDevice

  /**
   * The device array goes through its list helper as a count followed by each element, and the
   * poller int is written after it; the reply has no body.
   */
  public void addDiscoveryDevices (String client, NMSDiscoveryDevice[] devices, int poller)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("addDiscoveryDevices", true);
       $out.write_wstring (client);
       NMSDiscoveryDeviceListHelper.write ($out, devices);
       $out.write_long (poller);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       addDiscoveryDevices (client, devices, poller);
    } finally {
        _releaseReply ($in);
    }
  } // addDiscoveryDevices

  /**
   * Writes the client id, name, size and the image bytes through ByteListHelper, then reads one
   * boolean from the reply. The size int is sent as given; nothing here compares it with the array
   * length.
   */
  public boolean addImage (String clientId, String name, int size, byte[] image)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("addImage", true);
       $out.write_wstring (clientId);
       $out.write_wstring (name);
       $out.write_long (size);
       ByteListHelper.write ($out, image);
       $in = _invoke ($out);
       // The boolean is read only after _invoke returns normally; an exception path never reaches
       // this read.
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       // Non-void methods return the retried call's result, so the retry path still yields a
       // value.
       return addImage (clientId, name, size, image);
    } finally {
        _releaseReply ($in);
    }
  } // addImage

  /**
   * The only argument is the message value written through its helper; no client string precedes
   * it, unlike most operations here. The reply carries no data.
   */
  public void addMessage (NMSMessage message)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("addMessage", true);
       NMSMessageHelper.write ($out, message);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       addMessage (message);
    } finally {
        _releaseReply ($in);
    }
  } // addMessage

  /**
   * Eight arguments alternating between strings and ints: clientId, profile_id, profile_name,
   * interval, agent_id, oidNum, oidName, remark. Swapping any two writes would misalign every
   * later read on the server; the reply is one boolean.
   */
  public boolean addOIDMonitoredList (String clientId, int profile_id, String profile_name, int interval, int agent_id, String oidNum, String oidName, String remark)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("addOIDMonitoredList", true);
       $out.write_wstring (clientId);
       $out.write_long (profile_id);
       $out.write_wstring (profile_name);
       $out.write_long (interval);
       $out.write_long (agent_id);
       $out.write_wstring (oidNum);
       $out.write_wstring (oidName);
       $out.write_wstring (remark);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return addOIDMonitoredList (clientId, profile_id, profile_name, interval, agent_id, oidNum, oidName, remark);
    } finally {
        _releaseReply ($in);
    }
  } // addOIDMonitoredList

  /**
   * Writes a client string and one poller value through NMSPollerHelper and expects an empty
   * reply.
   */
  public void addPoller (String client, NMSPoller poller)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("addPoller", true);
       $out.write_wstring (client);
       NMSPollerHelper.write ($out, poller);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       addPoller (client, poller);
    } finally {
        _releaseReply ($in);
    }
  } // addPoller

  /**
   * Writes a client string and a role value through NMSRoleHelper; the reply has no body, so only
   * exceptions report trouble.
   */
  public void addRole (String client, NMSRole role)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("addRole", true);
       $out.write_wstring (client);
       NMSRoleHelper.write ($out, role);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       addRole (client, role);
    } finally {
        _releaseReply ($in);
    }
  } // addRole

  /**
   * After the client id and tree id come two node and interface pairs, int then string each time;
   * the boolean read from the reply is returned unchanged.
   */
  public boolean addTopologyDeviceLink (String clientId, int treeId, int nodeId1, String interface1, int nodeId2, String interface2)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("addTopologyDeviceLink", true);
       $out.write_wstring (clientId);
       $out.write_long (treeId);
       $out.write_long (nodeId1);
       $out.write_wstring (interface1);
       $out.write_long (nodeId2);
       $out.write_wstring (interface2);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return addTopologyDeviceLink (clientId, treeId, nodeId1, interface1, nodeId2, interface2);
    } finally {
        _releaseReply ($in);
    }
  } // addTopologyDeviceLink

  /**
   * The name string sits between treeId and nodeId, and the two location ints come last; returns
   * the boolean read from the reply.
   */
  public boolean addTopologyEquip (String clientId, int treeId, String name, int nodeId, int locationX, int locationY)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("addTopologyEquip", true);
       $out.write_wstring (clientId);
       $out.write_long (treeId);
       $out.write_wstring (name);
       $out.write_long (nodeId);
       $out.write_long (locationX);
       $out.write_long (locationY);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return addTopologyEquip (clientId, treeId, name, nodeId, locationX, locationY);
    } finally {
        _releaseReply ($in);
    }
  } // addTopologyEquip

  /**
   * Same six-argument layout as addTopologyDeviceLink, except that the final string is equipName
   * rather than a second interface name.
   */
  public boolean addTopologyEquipLink (String clientId, int treeId, int nodeId1, String interface1, int nodeId2, String equipName)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("addTopologyEquipLink", true);
       $out.write_wstring (clientId);
       $out.write_long (treeId);
       $out.write_long (nodeId1);
       $out.write_wstring (interface1);
       $out.write_long (nodeId2);
       $out.write_wstring (equipName);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return addTopologyEquipLink (clientId, treeId, nodeId1, interface1, nodeId2, equipName);
    } finally {
        _releaseReply ($in);
    }
  } // addTopologyEquipLink

  /**
   * Writes two strings and an int and returns the boolean reply. The parameter named type is just
   * an int argument and has nothing to do with the helpers' type() methods.
   */
  public boolean addTree (String workerName, String name, int type)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("addTree", true);
       $out.write_wstring (workerName);
       $out.write_wstring (name);
       $out.write_long (type);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return addTree (workerName, name, type);
    } finally {
        _releaseReply ($in);
    }
  } // addTree

  /**
   * Writes the client id, two ints and a name, and reads an int from the reply instead of the
   * boolean most tree operations return.
   */
  public int addTreeNode (String clientId, int treeId, int parentId, String name)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("addTreeNode", true);
       $out.write_wstring (clientId);
       $out.write_long (treeId);
       $out.write_long (parentId);
       $out.write_wstring (name);
       $in = _invoke ($out);
       int $result = $in.read_long ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return addTreeNode (clientId, treeId, parentId, name);
    } finally {
        _releaseReply ($in);
    }
  } // addTreeNode

  /**
   * Four ints follow the client id: treeId, nodeId, productTreeId and productNodeId; the reply is
   * one boolean.
   */
  public boolean addTreeNodeProduct (String clientId, int treeId, int nodeId, int productTreeId, int productNodeId)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("addTreeNodeProduct", true);
       $out.write_wstring (clientId);
       $out.write_long (treeId);
       $out.write_long (nodeId);
       $out.write_long (productTreeId);
       $out.write_long (productNodeId);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return addTreeNodeProduct (clientId, treeId, nodeId, productTreeId, productNodeId);
    } finally {
        _releaseReply ($in);
    }
  } // addTreeNodeProduct

  /**
   * One of the four operations in this class that declare NMSException, so its
   * application-exception branch checks the reported id instead of always raising MARSHAL.
   */
  public void addUser (String client, NMSUser user) throws com.zaldatro.nms.corba.servant.NMSException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("addUser", true);
       $out.write_wstring (client);
       NMSUserHelper.write ($out, user);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       // When the reported repository id equals NMSException's, the exception is unmarshaled from
       // the same reply stream and thrown to the caller; any other id still becomes MARSHAL.
       // Example: a server raising NMSException reaches the caller as NMSException, not as a
       // system exception.
       if (_id.equals ("IDL:com/zaldatro/nms/corba/servant/NMSException:1.0"))
         throw com.zaldatro.nms.corba.servant.NMSExceptionHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       // Void retry: the whole request is rebuilt by the recursive call, which can itself throw
       // NMSException.
       addUser (client, user);
    } finally {
        _releaseReply ($in);
    }
  } // addUser

  /**
   * Writes the username, the actionId int and the content string, and returns the boolean from the
   * reply.
   */
  public boolean addUserActionLog (String username, int actionId, String content)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("addUserActionLog", true);
       $out.write_wstring (username);
       $out.write_long (actionId);
       $out.write_wstring (content);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return addUserActionLog (username, actionId, content);
    } finally {
        _releaseReply ($in);
    }
  } // addUserActionLog

  /**
   * The oids array goes through StringListHelper as a count followed by wide strings; a null array
   * throws NullPointerException there, before _invoke is reached.
   */
  public void addView (String clientId, int agentId, String[] oids)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("addView", true);
       $out.write_wstring (clientId);
       $out.write_long (agentId);
       StringListHelper.write ($out, oids);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       addView (clientId, agentId, oids);
    } finally {
        _releaseReply ($in);
    }
  } // addView

  /**
   * Sends one wide string as given and returns the single boolean the reply carries.
   */
  public boolean dbExecute (String query)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("dbExecute", true);
       $out.write_wstring (query);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return dbExecute (query);
    } finally {
        _releaseReply ($in);
    }
  } // dbExecute

  /**
   * The reply is decoded by String2ListHelper into a jagged two-level array: an outer count, then
   * for each row its own count and strings. Example: a reply with two rows of 3 and 1 strings
   * yields row lengths 3 and 1.
   */
  public String[][] dbQuery (String query)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("dbQuery", true);
       $out.write_wstring (query);
       $in = _invoke ($out);
       String[][] $result = String2ListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return dbQuery (query);
    } finally {
        _releaseReply ($in);
    }
  } // dbQuery

  /**
   * Sends the query string and returns the int read from the reply, without decoding any rows.
   */
  public int dbQueryRowCount (String query)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("dbQueryRowCount", true);
       $out.write_wstring (query);
       $in = _invoke ($out);
       int $result = $in.read_long ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return dbQueryRowCount (query);
    } finally {
        _releaseReply ($in);
    }
  } // dbQueryRowCount

  /**
   * Sends a table name string and returns the int read from the reply.
   */
  public int dbTableRowCount (String tableName)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("dbTableRowCount", true);
       $out.write_wstring (tableName);
       $in = _invoke ($out);
       int $result = $in.read_long ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return dbTableRowCount (tableName);
    } finally {
        _releaseReply ($in);
    }
  } // dbTableRowCount

  /**
   * The id array is written with IntegerListHelper after the client string; the reply has no body.
   */
  public void deleteDevices (String client, int[] devices)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("deleteDevices", true);
       $out.write_wstring (client);
       IntegerListHelper.write ($out, devices);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       deleteDevices (client, devices);
    } finally {
        _releaseReply ($in);
    }
  } // deleteDevices

  /**
   * Sends the client id and image name, both wide strings, and returns the boolean reply.
   */
  public boolean deleteImage (String clientId, String name)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("deleteImage", true);
       $out.write_wstring (clientId);
       $out.write_wstring (name);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return deleteImage (clientId, name);
    } finally {
        _releaseReply ($in);
    }
  } // deleteImage

  /**
   * Writes client, the id and device ints and the location string, in that order, and returns the
   * boolean reply.
   */
  public boolean deleteInventory (String client, int id, int device, String location)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("deleteInventory", true);
       $out.write_wstring (client);
       $out.write_long (id);
       $out.write_long (device);
       $out.write_wstring (location);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return deleteInventory (client, id, device, location);
    } finally {
        _releaseReply ($in);
    }
  } // deleteInventory

  /**
   * Writes the client id and two ints, id then profile_id, and returns the boolean reply.
   */
  public boolean deleteOIDMonitoredList (String clientId, int id, int profile_id)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("deleteOIDMonitoredList", true);
       $out.write_wstring (clientId);
       $out.write_long (id);
       $out.write_long (profile_id);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return deleteOIDMonitoredList (clientId, id, profile_id);
    } finally {
        _releaseReply ($in);
    }
  } // deleteOIDMonitoredList

  /**
   * Same layout as deleteDevices: a client string, then an int list through IntegerListHelper,
   * with an empty reply.
   */
  public void deletePollers (String client, int[] pollers)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("deletePollers", true);
       $out.write_wstring (client);
       IntegerListHelper.write ($out, pollers);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       deletePollers (client, pollers);
    } finally {
        _releaseReply ($in);
    }
  } // deletePollers

  /**
   * A client string followed by the role ids through IntegerListHelper; nothing is read back.
   */
  public void deleteRoles (String client, int[] roles)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("deleteRoles", true);
       $out.write_wstring (client);
       IntegerListHelper.write ($out, roles);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       deleteRoles (client, roles);
    } finally {
        _releaseReply ($in);
    }
  } // deleteRoles

  /**
   * Identifies the link by tree, first node and first interface only; the boolean reply is
   * returned.
   */
  public boolean deleteTopologyDeviceLink (String clientId, int treeId, int nodeId1, String interface1)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("deleteTopologyDeviceLink", true);
       $out.write_wstring (clientId);
       $out.write_long (treeId);
       $out.write_long (nodeId1);
       $out.write_wstring (interface1);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return deleteTopologyDeviceLink (clientId, treeId, nodeId1, interface1);
    } finally {
        _releaseReply ($in);
    }
  } // deleteTopologyDeviceLink

  /**
   * Writes the client id, the tree and node ints and the equipment name, and returns the boolean
   * reply.
   */
  public boolean deleteTopologyEquip (String clientId, int treeId, int nodeId, String name)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("deleteTopologyEquip", true);
       $out.write_wstring (clientId);
       $out.write_long (treeId);
       $out.write_long (nodeId);
       $out.write_wstring (name);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return deleteTopologyEquip (clientId, treeId, nodeId, name);
    } finally {
        _releaseReply ($in);
    }
  } // deleteTopologyEquip

  /**
   * Same four-argument layout as deleteTopologyDeviceLink; only the operation name differs, and
   * that name selects the server method.
   */
  public boolean deleteTopologyEquipLink (String clientId, int treeId, int nodeId1, String interface1)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("deleteTopologyEquipLink", true);
       $out.write_wstring (clientId);
       $out.write_long (treeId);
       $out.write_long (nodeId1);
       $out.write_wstring (interface1);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return deleteTopologyEquipLink (clientId, treeId, nodeId1, interface1);
    } finally {
        _releaseReply ($in);
    }
  } // deleteTopologyEquipLink

  /**
   * Sends a client id and a tree id and returns the boolean reply.
   */
  public boolean deleteTree (String clientId, int treeId)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("deleteTree", true);
       $out.write_wstring (clientId);
       $out.write_long (treeId);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return deleteTree (clientId, treeId);
    } finally {
        _releaseReply ($in);
    }
  } // deleteTree

  /**
   * Writes the client id and three ints, treeId, parentId and selectedNodeId, and returns the
   * boolean reply.
   */
  public boolean deleteTreeNode (String clientId, int treeId, int parentId, int selectedNodeId)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("deleteTreeNode", true);
       $out.write_wstring (clientId);
       $out.write_long (treeId);
       $out.write_long (parentId);
       $out.write_long (selectedNodeId);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return deleteTreeNode (clientId, treeId, parentId, selectedNodeId);
    } finally {
        _releaseReply ($in);
    }
  } // deleteTreeNode

  /**
   * A client string then the user ids through IntegerListHelper; the reply has no body.
   */
  public void deleteUsers (String client, int[] users)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("deleteUsers", true);
       $out.write_wstring (client);
       IntegerListHelper.write ($out, users);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       deleteUsers (client, users);
    } finally {
        _releaseReply ($in);
    }
  } // deleteUsers

  /**
   * Sends only the client id; the reply has no body.
   */
  public void deleteView (String clientId)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("deleteView", true);
       $out.write_wstring (clientId);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       deleteView (clientId);
    } finally {
        _releaseReply ($in);
    }
  } // deleteView

  /**
   * The alias array goes through String3ListHelper, which nests counts three deep: outer count,
   * then per entry a String2List, then per row a StringList. Example: [[["a","b"]]] is written as
   * 1, 1, 2, "a", "b".
   */
  public boolean editAlias (String clientId, int treeId, int agentId, String[][][] alias)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editAlias", true);
       $out.write_wstring (clientId);
       $out.write_long (treeId);
       $out.write_long (agentId);
       String3ListHelper.write ($out, alias);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return editAlias (clientId, treeId, agentId, alias);
    } finally {
        _releaseReply ($in);
    }
  } // editAlias

  /**
   * Writes the client id, the alarm id int and the isAck boolean, and returns the boolean reply.
   */
  public boolean editAlarmLog (String clientId, int alarmDbId, boolean isAck)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editAlarmLog", true);
       $out.write_wstring (clientId);
       $out.write_long (alarmDbId);
       $out.write_boolean (isAck);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return editAlarmLog (clientId, alarmDbId, isAck);
    } finally {
        _releaseReply ($in);
    }
  } // editAlarmLog

  /**
   * The alarm list is written before the username, the reverse of the client-first order most
   * operations use; returns the boolean reply.
   */
  public boolean editDeviceAlarms (NMSDeviceAlarm[] alarms, String username)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editDeviceAlarms", true);
       NMSDeviceAlarmListHelper.write ($out, alarms);
       $out.write_wstring (username);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return editDeviceAlarms (alarms, username);
    } finally {
        _releaseReply ($in);
    }
  } // editDeviceAlarms

  /**
   * Same layout as editDeviceAlarms, but the list is encoded by NMSTemplateAlarmListHelper.
   */
  public boolean editTemplateAlarms (NMSTemplateAlarm[] alarms, String username)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editTemplateAlarms", true);
       NMSTemplateAlarmListHelper.write ($out, alarms);
       $out.write_wstring (username);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return editTemplateAlarms (alarms, username);
    } finally {
        _releaseReply ($in);
    }
  } // editTemplateAlarms

  /**
   * Six arguments: client, id, device, then three strings location, identity and remark; the
   * boolean reply is returned.
   */
  public boolean editInventory (String client, int id, int device, String location, String identity, String remark)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editInventory", true);
       $out.write_wstring (client);
       $out.write_long (id);
       $out.write_long (device);
       $out.write_wstring (location);
       $out.write_wstring (identity);
       $out.write_wstring (remark);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return editInventory (client, id, device, location, identity, remark);
    } finally {
        _releaseReply ($in);
    }
  } // editInventory

  /**
   * Nine arguments; compared with addOIDMonitoredList an id int is inserted right after the client
   * id and the rest follow in the same order.
   */
  public boolean editOIDMonitoredList (String clientId, int id, int profile_id, String profile_name, int interval, int agent_id, String oidNum, String oidName, String remark)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editOIDMonitoredList", true);
       $out.write_wstring (clientId);
       $out.write_long (id);
       $out.write_long (profile_id);
       $out.write_wstring (profile_name);
       $out.write_long (interval);
       $out.write_long (agent_id);
       $out.write_wstring (oidNum);
       $out.write_wstring (oidName);
       $out.write_wstring (remark);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return editOIDMonitoredList (clientId, id, profile_id, profile_name, interval, agent_id, oidNum, oidName, remark);
    } finally {
        _releaseReply ($in);
    }
  } // editOIDMonitoredList

  /**
   * Writes the client id and the whole topology value through NMSTopologyHelper, then reads a
   * boolean.
   */
  public boolean editTopology (String clientId, NMSTopology topology)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editTopology", true);
       $out.write_wstring (clientId);
       NMSTopologyHelper.write ($out, topology);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return editTopology (clientId, topology);
    } finally {
        _releaseReply ($in);
    }
  } // editTopology

  /**
   * A client id followed by one topology device value; the reply is one boolean.
   */
  public boolean editTopologyDevice (String clientId, NMSTopologyDevice device)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editTopologyDevice", true);
       $out.write_wstring (clientId);
       NMSTopologyDeviceHelper.write ($out, device);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return editTopologyDevice (clientId, device);
    } finally {
        _releaseReply ($in);
    }
  } // editTopologyDevice

  /**
   * A client id followed by one topology equipment value through its helper; returns the boolean
   * reply.
   */
  public boolean editTopologyEquip (String clientId, NMSTopologyEquip equip)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editTopologyEquip", true);
       $out.write_wstring (clientId);
       NMSTopologyEquipHelper.write ($out, equip);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return editTopologyEquip (clientId, equip);
    } finally {
        _releaseReply ($in);
    }
  } // editTopologyEquip

  /**
   * A client id followed by a topology location value; the same helper decodes this type in
   * getTopologyLocation.
   */
  public boolean editTopologyLocation (String clientId, NMSTopologyLocation location)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editTopologyLocation", true);
       $out.write_wstring (clientId);
       NMSTopologyLocationHelper.write ($out, location);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return editTopologyLocation (clientId, location);
    } finally {
        _releaseReply ($in);
    }
  } // editTopologyLocation

  /**
   * Same layout as editAlarmLog, a string, an int and a boolean, under a different operation name;
   * returns the boolean reply.
   */
  public boolean editTrapLog (String clientId, int trapDbId, boolean isAck)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editTrapLog", true);
       $out.write_wstring (clientId);
       $out.write_long (trapDbId);
       $out.write_boolean (isAck);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return editTrapLog (clientId, trapDbId, isAck);
    } finally {
        _releaseReply ($in);
    }
  } // editTrapLog

  /**
   * Writes client, tree, node and name, and returns the boolean reply.
   */
  public boolean editTreeNode (String client, int tree, int node, String name)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editTreeNode", true);
       $out.write_wstring (client);
       $out.write_long (tree);
       $out.write_long (node);
       $out.write_wstring (name);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return editTreeNode (client, tree, node, name);
    } finally {
        _releaseReply ($in);
    }
  } // editTreeNode

  /**
   * roleIds travels as one wide string rather than as an int list, so any separators inside it
   * pass through untouched.
   */
  public boolean editTreeNodeRole (String clientId, int treeId, int nodeId, String roleIds)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editTreeNodeRole", true);
       $out.write_wstring (clientId);
       $out.write_long (treeId);
       $out.write_long (nodeId);
       $out.write_wstring (roleIds);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return editTreeNodeRole (clientId, treeId, nodeId, roleIds);
    } finally {
        _releaseReply ($in);
    }
  } // editTreeNodeRole

  /**
   * Sends only the upgrader value, with no client string; the reply has no body.
   */
  public void editUpgrader (NMSUpgrader upgrader)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editUpgrader", true);
       NMSUpgraderHelper.write ($out, upgrader);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       editUpgrader (upgrader);
    } finally {
        _releaseReply ($in);
    }
  } // editUpgrader

  /**
   * Takes no arguments, so the request carries only the operation name; the reply is decoded as an
   * NMSAgent array by its list helper.
   */
  public NMSAgent[] getAgents ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getAgents", true);
       $in = _invoke ($out);
       NMSAgent[] $result = NMSAgentListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getAgents ();
    } finally {
        _releaseReply ($in);
    }
  } // getAgents

  /**
   * Reply decoded by StringListHelper, a count then that many wide strings, so the ids arrive as
   * strings, not ints.
   */
  public String[] getAgentIdsByUsername (String name)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getAgentIdsByUsername", true);
       $out.write_wstring (name);
       $in = _invoke ($out);
       String[] $result = StringListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getAgentIdsByUsername (name);
    } finally {
        _releaseReply ($in);
    }
  } // getAgentIdsByUsername

  /**
   * Sends one int and decodes an NMSAlarmEvent array from the reply.
   */
  public NMSAlarmEvent[] getAgentAlarmEvents (int id)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getAgentAlarmEvents", true);
       $out.write_long (id);
       $in = _invoke ($out);
       NMSAlarmEvent[] $result = NMSAlarmEventListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getAgentAlarmEvents (id);
    } finally {
        _releaseReply ($in);
    }
  } // getAgentAlarmEvents

  /**
   * Sends one int; the reply is decoded by NMSEventListHelper into NMSEvent values.
   */
  public NMSEvent[] getAgentMibProps (int id)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getAgentMibProps", true);
       $out.write_long (id);
       $in = _invoke ($out);
       NMSEvent[] $result = NMSEventListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getAgentMibProps (id);
    } finally {
        _releaseReply ($in);
    }
  } // getAgentMibProps

  /**
   * Nine arguments, a client string then eight ints from device through count; the reply is a
   * single NMSAlarmHistory value.
   */
  public NMSAlarmHistory getAlarmHistory (String client, int device, int rack, int slot, int side, int severity, int ack, int period, int count)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getAlarmHistory", true);
       $out.write_wstring (client);
       $out.write_long (device);
       $out.write_long (rack);
       $out.write_long (slot);
       $out.write_long (side);
       $out.write_long (severity);
       $out.write_long (ack);
       $out.write_long (period);
       $out.write_long (count);
       $in = _invoke ($out);
       NMSAlarmHistory $result = NMSAlarmHistoryHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getAlarmHistory (client, device, rack, slot, side, severity, ack, period, count);
    } finally {
        _releaseReply ($in);
    }
  } // getAlarmHistory

  /**
   * Sends the client id and decodes an array of NMSClientEvent from the reply.
   */
  public NMSClientEvent[] getClientEvent (String clientId)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getClientEvent", true);
       $out.write_wstring (clientId);
       $in = _invoke ($out);
       NMSClientEvent[] $result = NMSClientEventListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getClientEvent (clientId);
    } finally {
        _releaseReply ($in);
    }
  } // getClientEvent

  /**
   * Writes a client string and a device int, and decodes an NMSCard array.
   */
  public NMSCard[] getCards (String client, int device)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getCards", true);
       $out.write_wstring (client);
       $out.write_long (device);
       $in = _invoke ($out);
       NMSCard[] $result = NMSCardListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getCards (client, device);
    } finally {
        _releaseReply ($in);
    }
  } // getCards

  /**
   * Four ints, agentId, rack, slot and side, with no client string; the reply is an NMSDeviceAlarm
   * array.
   */
  public NMSDeviceAlarm[] getDeviceAlarms (int agentId, int rack, int slot, int side)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getDeviceAlarms", true);
       $out.write_long (agentId);
       $out.write_long (rack);
       $out.write_long (slot);
       $out.write_long (side);
       $in = _invoke ($out);
       NMSDeviceAlarm[] $result = NMSDeviceAlarmListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getDeviceAlarms (agentId, rack, slot, side);
    } finally {
        _releaseReply ($in);
    }
  } // getDeviceAlarms

  /**
   * Same request layout and reply type as getDeviceAlarms; only the operation name differs, and
   * that is what selects the server method.
   */
  public NMSDeviceAlarm[] getDeviceDefaultAlarms (int agentId, int rack, int slot, int side)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getDeviceDefaultAlarms", true);
       $out.write_long (agentId);
       $out.write_long (rack);
       $out.write_long (slot);
       $out.write_long (side);
       $in = _invoke ($out);
       NMSDeviceAlarm[] $result = NMSDeviceAlarmListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getDeviceDefaultAlarms (agentId, rack, slot, side);
    } finally {
        _releaseReply ($in);
    }
  } // getDeviceDefaultAlarms

  /**
   * Two ints go out and one NMSPmPeriod value comes back, decoded by the same helper getPmPeriod
   * uses.
   */
  public NMSPmPeriod getDevicePmPeriod (int agentDbId, int period)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getDevicePmPeriod", true);
       $out.write_long (agentDbId);
       $out.write_long (period);
       $in = _invoke ($out);
       NMSPmPeriod $result = NMSPmPeriodHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getDevicePmPeriod (agentDbId, period);
    } finally {
        _releaseReply ($in);
    }
  } // getDevicePmPeriod

  /**
   * A device int and a StringListHelper-encoded name list; the reply is decoded by
   * NMSMibParamListHelper.
   */
  public NMSMibParameter[] getDeviceMibParameters (int device, String[] parameters)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getDeviceMibParameters", true);
       $out.write_long (device);
       StringListHelper.write ($out, parameters);
       $in = _invoke ($out);
       NMSMibParameter[] $result = NMSMibParamListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getDeviceMibParameters (device, parameters);
    } finally {
        _releaseReply ($in);
    }
  } // getDeviceMibParameters

  /**
   * Sends the client string and decodes one NMSDiscovery value, the type setDiscovery sends back.
   */
  public NMSDiscovery getDiscovery (String client)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getDiscovery", true);
       $out.write_wstring (client);
       $in = _invoke ($out);
       NMSDiscovery $result = NMSDiscoveryHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getDiscovery (client);
    } finally {
        _releaseReply ($in);
    }
  } // getDiscovery

  /**
   * Sends the client id and image name, and decodes one NMSImage value.
   */
  public NMSImage getImage (String clientId, String name)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getImage", true);
       $out.write_wstring (clientId);
       $out.write_wstring (name);
       $in = _invoke ($out);
       NMSImage $result = NMSImageHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getImage (clientId, name);
    } finally {
        _releaseReply ($in);
    }
  } // getImage

  /**
   * Sends the client id only; the reply is an NMSImage array decoded by its list helper.
   */
  public NMSImage[] getImageInfos (String clientId)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getImageInfos", true);
       $out.write_wstring (clientId);
       $in = _invoke ($out);
       NMSImage[] $result = NMSImageListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getImageInfos (clientId);
    } finally {
        _releaseReply ($in);
    }
  } // getImageInfos

  /**
   * Returns NMSDevice1 values through NMSDevice1ListHelper, a different element type from the
   * NMSDevice array getDevices returns.
   */
  public NMSDevice1[] getDeviceList (String client)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getDeviceList", true);
       $out.write_wstring (client);
       $in = _invoke ($out);
       NMSDevice1[] $result = NMSDevice1ListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getDeviceList (client);
    } finally {
        _releaseReply ($in);
    }
  } // getDeviceList

  /**
   * Sends the client string and decodes an NMSDevice array, the same type setDevices sends.
   */
  public NMSDevice[] getDevices (String client)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getDevices", true);
       $out.write_wstring (client);
       $in = _invoke ($out);
       NMSDevice[] $result = NMSDeviceListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getDevices (client);
    } finally {
        _releaseReply ($in);
    }
  } // getDevices

  /**
   * Sends one int and decodes an NMSMibProp array, the type updateAgentConfig sends back.
   */
  public NMSMibProp[] getMibTemplates (int id)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getMibTemplates", true);
       $out.write_long (id);
       $in = _invoke ($out);
       NMSMibProp[] $result = NMSMibPropListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getMibTemplates (id);
    } finally {
        _releaseReply ($in);
    }
  } // getMibTemplates

  /**
   * Same layout and reply type as getDeviceMibParameters: a device int, a string list, then an
   * NMSMibParameter array back.
   */
  public NMSMibParameter[] getMibParameters (int device, String[] oids)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getMibParameters", true);
       $out.write_long (device);
       StringListHelper.write ($out, oids);
       $in = _invoke ($out);
       NMSMibParameter[] $result = NMSMibParamListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getMibParameters (device, oids);
    } finally {
        _releaseReply ($in);
    }
  } // getMibParameters

  /**
   * After the device int and column list come the index string and the count int; the reply is an
   * NMSMibParameter array.
   */
  public NMSMibParameter[] getMibTableParameters (int device, String[] columns, String index, int count)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getMibTableParameters", true);
       $out.write_long (device);
       StringListHelper.write ($out, columns);
       $out.write_wstring (index);
       $out.write_long (count);
       $in = _invoke ($out);
       NMSMibParameter[] $result = NMSMibParamListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getMibTableParameters (device, columns, index, count);
    } finally {
        _releaseReply ($in);
    }
  } // getMibTableParameters

  /**
   * Writes tree and node ints then the user string, and decodes an NMSTreeLink array.
   */
  public NMSTreeLink[] getNodeLinks (int tree, int node, String user)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getNodeLinks", true);
       $out.write_long (tree);
       $out.write_long (node);
       $out.write_wstring (user);
       $in = _invoke ($out);
       NMSTreeLink[] $result = NMSTreeLinkListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getNodeLinks (tree, node, user);
    } finally {
        _releaseReply ($in);
    }
  } // getNodeLinks

  /**
   * Same arguments as getNodeLinks, but the reply is decoded as an NMSNodeItem array.
   */
  public NMSNodeItem[] getNodeNodes (int tree, int node, String user)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getNodeNodes", true);
       $out.write_long (tree);
       $out.write_long (node);
       $out.write_wstring (user);
       $in = _invoke ($out);
       NMSNodeItem[] $result = NMSNodeItemListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getNodeNodes (tree, node, user);
    } finally {
        _releaseReply ($in);
    }
  } // getNodeNodes

  /**
   * No arguments; the reply is one NMSPmConfig value, the type setPmConfig sends.
   */
  public NMSPmConfig getPmConfig ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getPmConfig", true);
       $in = _invoke ($out);
       NMSPmConfig $result = NMSPmConfigHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getPmConfig ();
    } finally {
        _releaseReply ($in);
    }
  } // getPmConfig

  /**
   * Four ints out, one int back read directly from the reply.
   */
  public int getPmModel (int device, int rack, int slot, int side)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getPmModel", true);
       $out.write_long (device);
       $out.write_long (rack);
       $out.write_long (slot);
       $out.write_long (side);
       $in = _invoke ($out);
       int $result = $in.read_long ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getPmModel (device, rack, slot, side);
    } finally {
        _releaseReply ($in);
    }
  } // getPmModel

  /**
   * Nine ints in a fixed order, device through count, with no client string; the reply is one
   * NMSPmPeriod value.
   */
  public NMSPmPeriod getPmPeriod (int device, int rack, int slot, int side, int model, int parameter, int index, int period, int count)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getPmPeriod", true);
       $out.write_long (device);
       $out.write_long (rack);
       $out.write_long (slot);
       $out.write_long (side);
       $out.write_long (model);
       $out.write_long (parameter);
       $out.write_long (index);
       $out.write_long (period);
       $out.write_long (count);
       $in = _invoke ($out);
       NMSPmPeriod $result = NMSPmPeriodHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getPmPeriod (device, rack, slot, side, model, parameter, index, period, count);
    } finally {
        _releaseReply ($in);
    }
  } // getPmPeriod

  /**
   * Sends the client string and decodes an NMSPollDevice array, the element type pollDevices and
   * unpollDevices send.
   */
  public NMSPollDevice[] getPollDevices (String client)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getPollDevices", true);
       $out.write_wstring (client);
       $in = _invoke ($out);
       NMSPollDevice[] $result = NMSPollDeviceListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getPollDevices (client);
    } finally {
        _releaseReply ($in);
    }
  } // getPollDevices

  /**
   * A client string and a poller int; the reply is one NMSPoller value.
   */
  public NMSPoller getPoller (String client, int poller)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getPoller", true);
       $out.write_wstring (client);
       $out.write_long (poller);
       $in = _invoke ($out);
       NMSPoller $result = NMSPollerHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getPoller (client, poller);
    } finally {
        _releaseReply ($in);
    }
  } // getPoller

  /**
   * Sends the client string and decodes an NMSPoller array through NMSPollerListHelper.
   */
  public NMSPoller[] getPollers (String client)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getPollers", true);
       $out.write_wstring (client);
       $in = _invoke ($out);
       NMSPoller[] $result = NMSPollerListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getPollers (client);
    } finally {
        _releaseReply ($in);
    }
  } // getPollers

  /**
   * A client string and a role int; one NMSRole value is decoded from the reply.
   */
  public NMSRole getRole (String client, int role)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getRole", true);
       $out.write_wstring (client);
       $out.write_long (role);
       $in = _invoke ($out);
       NMSRole $result = NMSRoleHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getRole (client, role);
    } finally {
        _releaseReply ($in);
    }
  } // getRole

  /**
   * Sends the client string; the reply is an NMSRole array.
   */
  public NMSRole[] getRoles (String client)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getRoles", true);
       $out.write_wstring (client);
       $in = _invoke ($out);
       NMSRole[] $result = NMSRoleListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getRoles (client);
    } finally {
        _releaseReply ($in);
    }
  } // getRoles

  /**
   * Returns NMSRole1 values through NMSRole1ListHelper, a different element type from getRoles.
   */
  public NMSRole1[] getRoleList (String client)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getRoleList", true);
       $out.write_wstring (client);
       $in = _invoke ($out);
       NMSRole1[] $result = NMSRole1ListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getRoleList (client);
    } finally {
        _releaseReply ($in);
    }
  } // getRoleList

  /**
   * Sends the client string and decodes an NMSRoleNode array.
   */
  public NMSRoleNode[] getRoleNodes (String client)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getRoleNodes", true);
       $out.write_wstring (client);
       $in = _invoke ($out);
       NMSRoleNode[] $result = NMSRoleNodeListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getRoleNodes (client);
    } finally {
        _releaseReply ($in);
    }
  } // getRoleNodes

  /**
   * Two ints, templateId and side; the reply is an NMSTemplateAlarm array.
   */
  public NMSTemplateAlarm[] getTemplateAlarms (int templateId, int side)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getTemplateAlarms", true);
       $out.write_long (templateId);
       $out.write_long (side);
       $in = _invoke ($out);
       NMSTemplateAlarm[] $result = NMSTemplateAlarmListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getTemplateAlarms (templateId, side);
    } finally {
        _releaseReply ($in);
    }
  } // getTemplateAlarms

  /**
   * Same layout and reply type as getTemplateAlarms under a different operation name.
   */
  public NMSTemplateAlarm[] getTemplateDefaultAlarms (int templateId, int side)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getTemplateDefaultAlarms", true);
       $out.write_long (templateId);
       $out.write_long (side);
       $in = _invoke ($out);
       NMSTemplateAlarm[] $result = NMSTemplateAlarmListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getTemplateDefaultAlarms (templateId, side);
    } finally {
        _releaseReply ($in);
    }
  } // getTemplateDefaultAlarms

  /**
   * Sends one string and decodes a single NMSTimeConfig value, the type setTimeConfig sends.
   */
  public NMSTimeConfig getTimeConfig (String id)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getTimeConfig", true);
       $out.write_wstring (id);
       $in = _invoke ($out);
       NMSTimeConfig $result = NMSTimeConfigHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getTimeConfig (id);
    } finally {
        _releaseReply ($in);
    }
  } // getTimeConfig

  /**
   * Sends one string and decodes an NMSTimeDevice array through its list helper.
   */
  public NMSTimeDevice[] getTimeDevice (String id)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getTimeDevice", true);
       $out.write_wstring (id);
       $in = _invoke ($out);
       NMSTimeDevice[] $result = NMSTimeDeviceListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getTimeDevice (id);
    } finally {
        _releaseReply ($in);
    }
  } // getTimeDevice

  /**
   * Writes the id string and a config value through NMSParameterConfigHelper; the reply has no
   * body.
   */
  public void setParameterConfig (String id, NMSParameterConfig config)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setParameterConfig", true);
       $out.write_wstring (id);
       NMSParameterConfigHelper.write ($out, config);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       setParameterConfig (id, config);
    } finally {
        _releaseReply ($in);
    }
  } // setParameterConfig

  /**
   * Sends one string and decodes an NMSParameterDevice array.
   */
  public NMSParameterDevice[] getParameterDevices (String id)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getParameterDevices", true);
       $out.write_wstring (id);
       $in = _invoke ($out);
       NMSParameterDevice[] $result = NMSParameterDeviceListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getParameterDevices (id);
    } finally {
        _releaseReply ($in);
    }
  } // getParameterDevices

  /**
   * A client id and tree id go out; one NMSTopology value comes back, the type editTopology sends.
   */
  public NMSTopology getTopology (String clientId, int treeId)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getTopology", true);
       $out.write_wstring (clientId);
       $out.write_long (treeId);
       $in = _invoke ($out);
       NMSTopology $result = NMSTopologyHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getTopology (clientId, treeId);
    } finally {
        _releaseReply ($in);
    }
  } // getTopology

  /**
   * Writes the client id, tree and node ints, and decodes one NMSTopologyLocation value.
   */
  public NMSTopologyLocation getTopologyLocation (String clientId, int treeId, int nodeId)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getTopologyLocation", true);
       $out.write_wstring (clientId);
       $out.write_long (treeId);
       $out.write_long (nodeId);
       $in = _invoke ($out);
       NMSTopologyLocation $result = NMSTopologyLocationHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getTopologyLocation (clientId, treeId, nodeId);
    } finally {
        _releaseReply ($in);
    }
  } // getTopologyLocation

  /**
   * A client string and four ints, device, ack, period and count; the reply is one NMSTrapHistory
   * value.
   */
  public NMSTrapHistory getTrapHistory (String client, int device, int ack, int period, int count)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getTrapHistory", true);
       $out.write_wstring (client);
       $out.write_long (device);
       $out.write_long (ack);
       $out.write_long (period);
       $out.write_long (count);
       $in = _invoke ($out);
       NMSTrapHistory $result = NMSTrapHistoryHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getTrapHistory (client, device, ack, period, count);
    } finally {
        _releaseReply ($in);
    }
  } // getTrapHistory

  /**
   * The tree id int comes before the user name, the reverse of the string-first order most
   * operations use; the reply is an NMSTreeLink array.
   */
  public NMSTreeLink[] getTreeLinks (int treeid, String userName)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getTreeLinks", true);
       $out.write_long (treeid);
       $out.write_wstring (userName);
       $in = _invoke ($out);
       NMSTreeLink[] $result = NMSTreeLinkListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getTreeLinks (treeid, userName);
    } finally {
        _releaseReply ($in);
    }
  } // getTreeLinks

  /**
   * Same argument order as getTreeLinks, int then string, but the reply is decoded as an
   * NMSNodeItem array.
   */
  public NMSNodeItem[] getTreeNodes (int treeId, String userName)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getTreeNodes", true);
       $out.write_long (treeId);
       $out.write_wstring (userName);
       $in = _invoke ($out);
       NMSNodeItem[] $result = NMSNodeItemListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getTreeNodes (treeId, userName);
    } finally {
        _releaseReply ($in);
    }
  } // getTreeNodes

  /**
   * No arguments; the reply is one NMSUpgrader value, the type editUpgrader sends.
   */
  public NMSUpgrader getUpgrader ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getUpgrader", true);
       $in = _invoke ($out);
       NMSUpgrader $result = NMSUpgraderHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getUpgrader ();
    } finally {
        _releaseReply ($in);
    }
  } // getUpgrader

  /**
   * Besides the returned array it fills two IntHolder out parameters from the reply; both holders
   * must be non-null because their value fields are assigned directly.
   */
  public NMSUpgrade[] getUpgrades (org.omg.CORBA.IntHolder status, org.omg.CORBA.IntHolder type)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getUpgrades", true);
       $in = _invoke ($out);
       // The reply holds the return value before the out parameters, so the list is read first,
       // then status, then type; any other order would misread the bytes.
       NMSUpgrade[] $result = NMSUpgradeListHelper.read ($in);
       status.value = $in.read_long ();
       type.value = $in.read_long ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       // The retry receives the same holders, so the recursive call fills them and its result is
       // returned.
       return getUpgrades (status, type);
    } finally {
        _releaseReply ($in);
    }
  } // getUpgrades

  /**
   * A client string and a user int; the reply is one NMSUser value.
   */
  public NMSUser getUser (String client, int user)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getUser", true);
       $out.write_wstring (client);
       $out.write_long (user);
       $in = _invoke ($out);
       NMSUser $result = NMSUserHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getUser (client, user);
    } finally {
        _releaseReply ($in);
    }
  } // getUser

  /**
   * Sends the client string and decodes an NMSUser array through NMSUserListHelper.
   */
  public NMSUser[] getUsers (String client)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getUsers", true);
       $out.write_wstring (client);
       $in = _invoke ($out);
       NMSUser[] $result = NMSUserListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getUsers (client);
    } finally {
        _releaseReply ($in);
    }
  } // getUsers

  /**
   * Returns NMSUser1 values through NMSUser1ListHelper, a different element type from getUsers.
   */
  public NMSUser1[] getUserList (String client)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getUserList", true);
       $out.write_wstring (client);
       $in = _invoke ($out);
       NMSUser1[] $result = NMSUser1ListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getUserList (client);
    } finally {
        _releaseReply ($in);
    }
  } // getUserList

  /**
   * Sends the client string and decodes one NMSUserSecurity value, the type setUserSecurity sends.
   */
  public NMSUserSecurity getUserSecurity (String client)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getUserSecurity", true);
       $out.write_wstring (client);
       $in = _invoke ($out);
       NMSUserSecurity $result = NMSUserSecurityHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getUserSecurity (client);
    } finally {
        _releaseReply ($in);
    }
  } // getUserSecurity

  /**
   * Sends one string and returns the int read from the reply; setUserTree sends such an int.
   */
  public int getUserTree (String username)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getUserTree", true);
       $out.write_wstring (username);
       $in = _invoke ($out);
       int $result = $in.read_long ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getUserTree (username);
    } finally {
        _releaseReply ($in);
    }
  } // getUserTree

  /**
   * Writes an int list, an alarm list and the username, in that order, and returns the boolean
   * reply.
   */
  public boolean globalEditAlarms (int[] agentDbId, NMSDeviceAlarm[] alarms, String username)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("globalEditAlarms", true);
       IntegerListHelper.write ($out, agentDbId);
       NMSDeviceAlarmListHelper.write ($out, alarms);
       $out.write_wstring (username);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return globalEditAlarms (agentDbId, alarms, username);
    } finally {
        _releaseReply ($in);
    }
  } // globalEditAlarms

  /**
   * A client string and a device int; the returned boolean is read straight from the reply.
   */
  public boolean isConnected (String client, int device)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("isConnected", true);
       $out.write_wstring (client);
       $out.write_long (device);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return isConnected (client, device);
    } finally {
        _releaseReply ($in);
    }
  } // isConnected

  /**
   * Four wide strings and the isLast boolean are written as given, and the reply is decoded as one
   * NMSMessage. host is declared as java.lang.String, the same type as String.
   */
  public NMSMessage login (String username, String password, String id, java.lang.String host, boolean isLast)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("login", true);
       $out.write_wstring (username);
       $out.write_wstring (password);
       $out.write_wstring (id);
       $out.write_wstring (host);
       $out.write_boolean (isLast);
       $in = _invoke ($out);
       NMSMessage $result = NMSMessageHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return login (username, password, id, host, isLast);
    } finally {
        _releaseReply ($in);
    }
  } // login

  /**
   * A client string and an action int; the reply has no body.
   */
  public void logout (String client, int action)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("logout", true);
       $out.write_wstring (client);
       $out.write_long (action);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       logout (client, action);
    } finally {
        _releaseReply ($in);
    }
  } // logout

  /**
   * Writes client, tree, parent, node, index and previous, and returns the boolean reply.
   */
  public boolean moveTreeNodeBackward (String client, int tree, int parent, int node, int index, int previous)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("moveTreeNodeBackward", true);
       $out.write_wstring (client);
       $out.write_long (tree);
       $out.write_long (parent);
       $out.write_long (node);
       $out.write_long (index);
       $out.write_long (previous);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return moveTreeNodeBackward (client, tree, parent, node, index, previous);
    } finally {
        _releaseReply ($in);
    }
  } // moveTreeNodeBackward

  /**
   * Mirrors moveTreeNodeBackward, with next in the last slot instead of previous.
   */
  public boolean moveTreeNodeForward (String client, int tree, int parent, int node, int index, int next)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("moveTreeNodeForward", true);
       $out.write_wstring (client);
       $out.write_long (tree);
       $out.write_long (parent);
       $out.write_long (node);
       $out.write_long (index);
       $out.write_long (next);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return moveTreeNodeForward (client, tree, parent, node, index, next);
    } finally {
        _releaseReply ($in);
    }
  } // moveTreeNodeForward

  /**
   * Sends only the client id and returns the boolean read from the reply.
   */
  public boolean ping (String clientId)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("ping", true);
       $out.write_wstring (clientId);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return ping (clientId);
    } finally {
        _releaseReply ($in);
    }
  } // ping

  /**
   * A client string, an NMSPollDevice array and a poller int; the reply has no body.
   */
  public void pollDevices (String client, NMSPollDevice[] devices, int poller)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("pollDevices", true);
       $out.write_wstring (client);
       NMSPollDeviceListHelper.write ($out, devices);
       $out.write_long (poller);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       pollDevices (client, devices, poller);
    } finally {
        _releaseReply ($in);
    }
  } // pollDevices

  /**
   * No arguments and no result, so only an exception can report trouble to the caller.
   */
  public void resetServer ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("resetServer", true);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       resetServer ();
    } finally {
        _releaseReply ($in);
    }
  } // resetServer

  /**
   * Writes the client string and one NMSDiscovery value; nothing is read back.
   */
  public void setDiscovery (String client, NMSDiscovery discovery)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setDiscovery", true);
       $out.write_wstring (client);
       NMSDiscoveryHelper.write ($out, discovery);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       setDiscovery (client, discovery);
    } finally {
        _releaseReply ($in);
    }
  } // setDiscovery

  /**
   * A client string and one NMSDevice value; the reply has no body.
   */
  public void setDevice (String client, NMSDevice device)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setDevice", true);
       $out.write_wstring (client);
       NMSDeviceHelper.write ($out, device);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       setDevice (client, device);
    } finally {
        _releaseReply ($in);
    }
  } // setDevice

  /**
   * A client string and an NMSDevice array through NMSDeviceListHelper; the reply is empty.
   */
  public void setDevices (String client, NMSDevice[] devices)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setDevices", true);
       $out.write_wstring (client);
       NMSDeviceListHelper.write ($out, devices);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       setDevices (client, devices);
    } finally {
        _releaseReply ($in);
    }
  } // setDevices

  /**
   * Five arguments, device, name, the parameter list, the simultaneous flag and user, with no
   * client-first string; nothing is read back.
   */
  public void setMibParameters (int device, String name, NMSMibParameter[] parameters, boolean simultaneous, String user)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setMibParameters", true);
       $out.write_long (device);
       $out.write_wstring (name);
       NMSMibParamListHelper.write ($out, parameters);
       $out.write_boolean (simultaneous);
       $out.write_wstring (user);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       setMibParameters (device, name, parameters, simultaneous, user);
    } finally {
        _releaseReply ($in);
    }
  } // setMibParameters

  /**
   * The config value goes before the username; the boolean read from the reply is returned.
   */
  public boolean setPmConfig (NMSPmConfig config, String username)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setPmConfig", true);
       NMSPmConfigHelper.write ($out, config);
       $out.write_wstring (username);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return setPmConfig (config, username);
    } finally {
        _releaseReply ($in);
    }
  } // setPmConfig

  /**
   * Same layout as addPoller under a different operation name; the reply is empty.
   */
  public void setPoller (String client, NMSPoller poller)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setPoller", true);
       $out.write_wstring (client);
       NMSPollerHelper.write ($out, poller);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       setPoller (client, poller);
    } finally {
        _releaseReply ($in);
    }
  } // setPoller

  /**
   * Same layout as addRole, a client string then an NMSRole value; the reply is empty.
   */
  public void setRole (String client, NMSRole role)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setRole", true);
       $out.write_wstring (client);
       NMSRoleHelper.write ($out, role);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       setRole (client, role);
    } finally {
        _releaseReply ($in);
    }
  } // setRole

  /**
   * No arguments and no reply data; the request carries only its operation name.
   */
  public void setTime ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setTime", true);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       setTime ();
    } finally {
        _releaseReply ($in);
    }
  } // setTime

  /**
   * Sends only an NMSTimeConfig value; the reply has no body.
   */
  public void setTimeConfig (NMSTimeConfig config)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setTimeConfig", true);
       NMSTimeConfigHelper.write ($out, config);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       setTimeConfig (config);
    } finally {
        _releaseReply ($in);
    }
  } // setTimeConfig

  /**
   * Declares NMSException like addUser and uses the same layout, a client string then an NMSUser
   * value.
   */
  public void setUser (String client, NMSUser user) throws com.zaldatro.nms.corba.servant.NMSException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setUser", true);
       $out.write_wstring (client);
       NMSUserHelper.write ($out, user);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       // NMSException is rebuilt from the reply stream and thrown; every other application
       // exception becomes MARSHAL.
       if (_id.equals ("IDL:com/zaldatro/nms/corba/servant/NMSException:1.0"))
         throw com.zaldatro.nms.corba.servant.NMSExceptionHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       setUser (client, user);
    } finally {
        _releaseReply ($in);
    }
  } // setUser

  /**
   * After the user array comes the password boolean; NMSException is passed back to the caller the
   * same way as in setUser.
   */
  public void setUsers (String client, NMSUser[] users, boolean password) throws com.zaldatro.nms.corba.servant.NMSException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setUsers", true);
       $out.write_wstring (client);
       NMSUserListHelper.write ($out, users);
       $out.write_boolean (password);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       // Same id comparison as addUser and setUser, so only NMSException escapes as a user
       // exception.
       if (_id.equals ("IDL:com/zaldatro/nms/corba/servant/NMSException:1.0"))
         throw com.zaldatro.nms.corba.servant.NMSExceptionHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       setUsers (client, users, password);
    } finally {
        _releaseReply ($in);
    }
  } // setUsers

  /**
   * Two wide strings sent as given; the only declared failure is NMSException, decoded below.
   */
  public void setUserPassword (String username, String password) throws com.zaldatro.nms.corba.servant.NMSException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setUserPassword", true);
       $out.write_wstring (username);
       $out.write_wstring (password);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       // Matches the NMSException id and rethrows the decoded exception; any other id becomes
       // MARSHAL.
       if (_id.equals ("IDL:com/zaldatro/nms/corba/servant/NMSException:1.0"))
         throw com.zaldatro.nms.corba.servant.NMSExceptionHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       setUserPassword (username, password);
    } finally {
        _releaseReply ($in);
    }
  } // setUserPassword

  /**
   * A client string and an NMSUserSecurity value; the reply has no body.
   */
  public void setUserSecurity (String client, NMSUserSecurity security)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setUserSecurity", true);
       $out.write_wstring (client);
       NMSUserSecurityHelper.write ($out, security);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       setUserSecurity (client, security);
    } finally {
        _releaseReply ($in);
    }
  } // setUserSecurity

  /**
   * Writes a username string and an int; nothing is read back.
   */
  public void setUserTree (String username, int id)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setUserTree", true);
       $out.write_wstring (username);
       $out.write_long (id);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       setUserTree (username, id);
    } finally {
        _releaseReply ($in);
    }
  } // setUserTree

  /**
   * Same layout as pollDevices but without the trailing poller int.
   */
  public void unpollDevices (String client, NMSPollDevice[] devices)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("unpollDevices", true);
       $out.write_wstring (client);
       NMSPollDeviceListHelper.write ($out, devices);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       unpollDevices (client, devices);
    } finally {
        _releaseReply ($in);
    }
  } // unpollDevices

  /**
   * An int, an NMSMibProp list and the username, in that order; the reply has no body.
   */
  public void updateAgentConfig (int agentDbId, NMSMibProp[] mibProps, String username)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("updateAgentConfig", true);
       $out.write_long (agentDbId);
       NMSMibPropListHelper.write ($out, mibProps);
       $out.write_wstring (username);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       updateAgentConfig (agentDbId, mibProps, username);
    } finally {
        _releaseReply ($in);
    }
  } // updateAgentConfig

  /**
   * The request value is written with NMSWebRequestHelper, that is as a CORBA value tagged with
   * that helper's repository id, between the client id and the jobType int.
   */
  public void webRequest (String clientId, NMSWebRequest request, int jobType)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("webRequest", true);
       $out.write_wstring (clientId);
       NMSWebRequestHelper.write ($out, request);
       $out.write_long (jobType);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       webRequest (clientId, request, jobType);
    } finally {
        _releaseReply ($in);
    }
  } // webRequest

  /**
   * Two strings then the ints ppp and prm; the int read from the reply is returned.
   */
  public int createBatch (String worker_name, String name, int ppp, int prm)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("createBatch", true);
       $out.write_wstring (worker_name);
       $out.write_wstring (name);
       $out.write_long (ppp);
       $out.write_long (prm);
       $in = _invoke ($out);
       int $result = $in.read_long ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return createBatch (worker_name, name, ppp, prm);
    } finally {
        _releaseReply ($in);
    }
  } // createBatch

  /**
   * agent_id travels as a string here, unlike the int agent ids other operations send; the reply
   * is one int.
   */
  public int insertToBatch (String worker_name, int batch_id, String agent_id, String prop, String row, String val)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("insertToBatch", true);
       $out.write_wstring (worker_name);
       $out.write_long (batch_id);
       $out.write_wstring (agent_id);
       $out.write_wstring (prop);
       $out.write_wstring (row);
       $out.write_wstring (val);
       $in = _invoke ($out);
       int $result = $in.read_long ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return insertToBatch (worker_name, batch_id, agent_id, prop, row, val);
    } finally {
        _releaseReply ($in);
    }
  } // insertToBatch

  /**
   * A worker name and a batch id go out; one NMSBatch value is decoded from the reply.
   */
  public NMSBatch getBatch (String worker_name, int batch_id)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getBatch", true);
       $out.write_wstring (worker_name);
       $out.write_long (batch_id);
       $in = _invoke ($out);
       NMSBatch $result = NMSBatchHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getBatch (worker_name, batch_id);
    } finally {
        _releaseReply ($in);
    }
  } // getBatch

  /**
   * Same request and reply types as getBatch; the operation name selects the server method.
   */
  public NMSBatch getBatchResult (String worker_name, int batch_id)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getBatchResult", true);
       $out.write_wstring (worker_name);
       $out.write_long (batch_id);
       $in = _invoke ($out);
       NMSBatch $result = NMSBatchHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getBatchResult (worker_name, batch_id);
    } finally {
        _releaseReply ($in);
    }
  } // getBatchResult

  /**
   * Sends one string and decodes an NMSBatch array through NMSBatchListHelper.
   */
  public NMSBatch[] getBatches (String worker_name)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getBatches", true);
       $out.write_wstring (worker_name);
       $in = _invoke ($out);
       NMSBatch[] $result = NMSBatchListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getBatches (worker_name);
    } finally {
        _releaseReply ($in);
    }
  } // getBatches

  /**
   * A worker name and a batch id; returns the int read from the reply.
   */
  public int executeBatch (String worker_name, int batch_id)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("executeBatch", true);
       $out.write_wstring (worker_name);
       $out.write_long (batch_id);
       $in = _invoke ($out);
       int $result = $in.read_long ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return executeBatch (worker_name, batch_id);
    } finally {
        _releaseReply ($in);
    }
  } // executeBatch

  /**
   * Two ints and a byte array through ByteListHelper; returns the int read from the reply.
   */
  public int putObject (int tree_id, int node_id, byte[] data)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("putObject", true);
       $out.write_long (tree_id);
       $out.write_long (node_id);
       ByteListHelper.write ($out, data);
       $in = _invoke ($out);
       int $result = $in.read_long ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return putObject (tree_id, node_id, data);
    } finally {
        _releaseReply ($in);
    }
  } // putObject

  /**
   * Two ints out; the reply is decoded by ByteListHelper into a byte array.
   */
  public byte[] getObject (int tree_id, int node_id)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getObject", true);
       $out.write_long (tree_id);
       $out.write_long (node_id);
       $in = _invoke ($out);
       byte[] $result = ByteListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getObject (tree_id, node_id);
    } finally {
        _releaseReply ($in);
    }
  } // getObject

  /**
   * Same two-int request as getObject, but the reply is read as a single int.
   */
  public int clrObject (int tree_id, int node_id)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("clrObject", true);
       $out.write_long (tree_id);
       $out.write_long (node_id);
       $in = _invoke ($out);
       int $result = $in.read_long ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return clrObject (tree_id, node_id);
    } finally {
        _releaseReply ($in);
    }
  } // clrObject

  /**
   * Same four-argument layout as createBatch under a different operation name; returns the reply
   * int.
   */
  public int createTemplate (String worker_name, String name, int ppp, int prm)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("createTemplate", true);
       $out.write_wstring (worker_name);
       $out.write_wstring (name);
       $out.write_long (ppp);
       $out.write_long (prm);
       $in = _invoke ($out);
       int $result = $in.read_long ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return createTemplate (worker_name, name, ppp, prm);
    } finally {
        _releaseReply ($in);
    }
  } // createTemplate

  /**
   * A worker name and a template id; the reply is one int.
   */
  public int removeTemplate (String worker_name, int template_id)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("removeTemplate", true);
       $out.write_wstring (worker_name);
       $out.write_long (template_id);
       $in = _invoke ($out);
       int $result = $in.read_long ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return removeTemplate (worker_name, template_id);
    } finally {
        _releaseReply ($in);
    }
  } // removeTemplate

  /**
   * Same six-argument layout as insertToBatch, with template_id in the second slot.
   */
  public int insertToTemplate (String worker_name, int template_id, String agent_id, String prop, String row, String val)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("insertToTemplate", true);
       $out.write_wstring (worker_name);
       $out.write_long (template_id);
       $out.write_wstring (agent_id);
       $out.write_wstring (prop);
       $out.write_wstring (row);
       $out.write_wstring (val);
       $in = _invoke ($out);
       int $result = $in.read_long ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return insertToTemplate (worker_name, template_id, agent_id, prop, row, val);
    } finally {
        _releaseReply ($in);
    }
  } // insertToTemplate

  /**
   * A worker name and an id int; returns the int read from the reply.
   */
  public int removeFromTemplate (String worker_name, int id)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("removeFromTemplate", true);
       $out.write_wstring (worker_name);
       $out.write_long (id);
       $in = _invoke ($out);
       int $result = $in.read_long ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return removeFromTemplate (worker_name, id);
    } finally {
        _releaseReply ($in);
    }
  } // removeFromTemplate

  /**
   * The reply is decoded as an NMSBatch, the same type getBatch returns.
   */
  public NMSBatch getTemplate (String worker_name, int template_id)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getTemplate", true);
       $out.write_wstring (worker_name);
       $out.write_long (template_id);
       $in = _invoke ($out);
       NMSBatch $result = NMSBatchHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getTemplate (worker_name, template_id);
    } finally {
        _releaseReply ($in);
    }
  } // getTemplate

  /**
   * Sends one string and decodes an NMSBatch array, like getBatches.
   */
  public NMSBatch[] getTemplates (String worker_name)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getTemplates", true);
       $out.write_wstring (worker_name);
       $in = _invoke ($out);
       NMSBatch[] $result = NMSBatchListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getTemplates (worker_name);
    } finally {
        _releaseReply ($in);
    }
  } // getTemplates

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:com/zaldatro/nms/corba/servant/NMSBroker:1.0"};

  /**
   * Returns a copy of the static array so callers cannot alter the ids shared by every stub
   * instance; its single entry is the NMSBroker repository id.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

  /**
   * Restores a deserialized stub: reads the stringified reference written by writeObject, resolves
   * it with a temporary ORB and adopts the resulting object's delegate, so this instance forwards
   * calls the same way as the original stub.
   */
  private void readObject (java.io.ObjectInputStream s) throws java.io.IOException
  {
     String str = s.readUTF ();
     // Initialized with no arguments or properties and destroyed in the finally block whether
     // resolving the string succeeds or fails.
     org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ((String[]) null, null);
     try {
       org.omg.CORBA.Object obj = orb.string_to_object (str);
       org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
       // The stub keeps only the delegate, not the object returned by string_to_object.
       _set_delegate (delegate);
     } finally {
       orb.destroy() ;
     }
  }

  /**
   * Serializes nothing but the stringified object reference through writeUTF, which readObject
   * reads back with readUTF; writeUTF throws UTFDataFormatException if the encoded string exceeds
   * 65535 bytes.
   */
  private void writeObject (java.io.ObjectOutputStream s) throws java.io.IOException
  {
     org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ((String[]) null, null);
     try {
       // object_to_string turns this stub's reference into a string that any ORB can resolve
       // again, which is what makes the stub serializable.
       String str = orb.object_to_string (this);
       s.writeUTF (str);
     } finally {
       orb.destroy() ;
     }
  }
} // class _NMSBrokerStub
