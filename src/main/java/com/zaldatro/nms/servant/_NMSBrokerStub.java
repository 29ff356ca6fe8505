/*
 * Turns each NMSBroker call into a two-way CORBA request. Each operation method opens a request
 * named after itself, writes its arguments with primitive writes or the list and struct helpers,
 * invokes the request, and decodes the reply with the matching helper. Every operation method uses
 * the same try/catch/finally shape, so the reply stream held in $in is released on all paths. An
 * application exception in the reply is rethrown as MARSHAL, and a remarshal signal makes the
 * method call itself again with the same arguments. The class also supplies its repository id and
 * Java serialization through a stringified object reference.
 */
package com.zaldatro.nms.servant;

import com.zaldatro.nms.nbi.EmsManager_I;
import com.zaldatro.nms.nbi.EmsManager_IHelper;

import org.omg.CORBA.IntHolder;

/**
 * Client stub of NMSBroker: each operation marshals its arguments in the order the skeleton
 * (_NMSBrokerImplBase) reads them and reads back the reply it writes.
 */
public class _NMSBrokerStub extends org.omg.CORBA.portable.ObjectImpl implements com.zaldatro.nms.servant.NMSBroker
{

  /**
   * Void operation: after _invoke returns there is no result to read, so the reply is only
   * released. The arguments go out as a wide string, a CORBA long, then the MIB property list; the
   * receiver decodes them by position, so these three writes must keep this order.
   */
  public void addAgentView (String clientId, int agentDbId, NMSMibProp[] mibProps)
  {
    // $in stays null until _invoke returns, so if _request or _invoke throws, the finally block
    // hands null to _releaseReply.
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       // The true flag requests a two-way call, so _invoke blocks until a reply or an exception
       // arrives. The operation name string is the only thing on the wire that tells this request
       // apart from others with the same argument layout.
       org.omg.CORBA.portable.OutputStream $out = _request ("addAgentView", true);
       $out.write_wstring (clientId);
       $out.write_long (agentDbId);
       NMSMibPropListHelper.write ($out, mibProps);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       // $in is set to the exception's reply stream so the finally block releases it too. The
       // exception body is never decoded; only its repository id survives, as the MARSHAL message.
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       // A remarshal signal means the request has to be rebuilt from scratch, so the method calls
       // itself with the same arguments. Each further signal recurses one level deeper. In this
       // void case, control then runs the finally block and returns normally.
       addAgentView (clientId, agentDbId, mibProps);
    } finally {
        _releaseReply ($in);
    }
  } // addAgentView

  /**
   * The byte count travels as its own long ahead of the ByteList. Nothing here compares size with
   * image.length, so both values reach the server exactly as the caller gave them.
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
       // The reply holds only this one boolean, so no further read is needed before the stream is
       // released.
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return addImage (clientId, name, size, image);
    } finally {
        _releaseReply ($in);
    }
  } // addImage

  /**
   * One NMSMessage struct is the entire request body, marshalled by NMSMessageHelper. No client id
   * is written ahead of it, unlike most operations here.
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
   * Eight arguments mix wide strings and longs in the pattern string, long, string, long, long,
   * string, string, string. Swapping two adjacent writes of different kinds would shift every
   * later field on the reading side.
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
   * A link is described by two node id and interface name pairs. Each end is written as a long
   * followed by a wide string, and the first pair always precedes the second.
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
   * locationX and locationY go out as two 32-bit CORBA longs after the name and node id; the reply
   * is a single boolean.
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
   * Shares its first five writes with addTopologyDeviceLink. Only the last wide string differs: it
   * carries equipName where the device link carries a second interface.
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
   * The leading wide string is a worker name rather than a client id. It is followed by the tree
   * name and a long type code.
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
   * parentId is written as a long between treeId and the node name; the reply boolean is returned
   * unchanged.
   */
  public boolean addTreeNode (String clientId, int treeId, int parentId, String name)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("addTreeNode", true);
       $out.write_wstring (clientId);
       $out.write_long (treeId);
       $out.write_long (parentId);
       $out.write_wstring (name);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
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
   * After the client id, four longs follow in the order treeId, nodeId, productTreeId,
   * productNodeId. None is range-checked on this side.
   */
  public boolean addTreeNodeFromProduct (String clientId, int treeId, int nodeId, int productTreeId, int productNodeId)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("addTreeNodeFromProduct", true);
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
       return addTreeNodeFromProduct (clientId, treeId, nodeId, productTreeId, productNodeId);
    } finally {
        _releaseReply ($in);
    }
  } // addTreeNodeFromProduct

  /**
   * The request is one NMSParamManageCopy struct. The reply is decoded by NMSMessageHelper.read,
   * so the caller receives a message struct rather than a success flag.
   */
  public NMSMessage copyParam (NMSParamManageCopy copy)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("copyParam", true);
       NMSParamManageCopyHelper.write ($out, copy);
       $in = _invoke ($out);
       NMSMessage $result = NMSMessageHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return copyParam (copy);
    } finally {
        _releaseReply ($in);
    }
  } // copyParam

  /**
   * The query text goes out verbatim as a single wide string. This stub does no checking or
   * escaping of it, and the boolean reply is returned as is.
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
   * The result is a list of StringList rows read by String2ListHelper. For a reply of two rows
   * with three columns each, the stream holds the long 2, then for each row the long 3 followed by
   * three wide strings.
   */
  public String[][] dbQuery (String query)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("dbQuery", true);
       $out.write_wstring (query);
       $in = _invoke ($out);
       // Decoding consumes the whole table before returning, so the reply can be released in
       // finally with nothing left to read.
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
   * Same single wide string request as dbQuery and dbExecute, but the reply is one CORBA long
   * mapped to a Java int.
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
   * Sends only a table name, not a query. The count comes from read_long, so it is limited to the
   * signed 32-bit range.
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
   * The image is identified by its name alone after the client id, matching the name argument of
   * addImage and getImage.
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
   * id goes out as a long and location as a wide string after the client id; this stub validates
   * neither.
   */
  public boolean deleteInventoryList (String clientId, int id, String location)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("deleteInventoryList", true);
       $out.write_wstring (clientId);
       $out.write_long (id);
       $out.write_wstring (location);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return deleteInventoryList (clientId, id, location);
    } finally {
        _releaseReply ($in);
    }
  } // deleteInventoryList

  /**
   * Three fields: the client id, then the entry id and profile_id as two longs, in that order.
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
   * Only one end of a link is sent, nodeId1 and interface1, whereas addTopologyDeviceLink writes
   * both ends.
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
   * The equipment is named by both nodeId and name; the long precedes the wide string in the
   * stream.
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
   * Same four-field layout as deleteTopologyDeviceLink; only the operation name passed to _request
   * distinguishes the two on the wire.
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
   * The shortest change request in this stub: a client id and a tree id, answered by one boolean.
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
   * Three longs follow the client id: treeId, parentId and selectedNodeId. Reordering them would
   * make the reader take a parent id where it expects a tree id.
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
   * Only treeId and replaceNodeId are sent after the client id; no other node position travels
   * with the request.
   */
  public boolean moveTreeNode (String clientId, int treeId, int replaceNodeId)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("moveTreeNode", true);
       $out.write_wstring (clientId);
       $out.write_long (treeId);
       $out.write_long (replaceNodeId);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return moveTreeNode (clientId, treeId, replaceNodeId);
    } finally {
        _releaseReply ($in);
    }
  } // moveTreeNode

  /**
   * isAck travels as a CDR boolean, a single octet, after the alarm's database id.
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
   * The whole request is one NMSDeviceAlarm sequence, with no client id or agent id ahead of it.
   */
  public boolean editDeviceAlarms (NMSDeviceAlarm[] alarms)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editDeviceAlarms", true);
       NMSDeviceAlarmListHelper.write ($out, alarms);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return editDeviceAlarms (alarms);
    } finally {
        _releaseReply ($in);
    }
  } // editDeviceAlarms

  /**
   * Template counterpart of editDeviceAlarms: one NMSTemplateAlarm sequence in, one boolean out.
   */
  public boolean editTemplateAlarms (NMSTemplateAlarm[] alarms)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editTemplateAlarms", true);
       NMSTemplateAlarmListHelper.write ($out, alarms);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return editTemplateAlarms (alarms);
    } finally {
        _releaseReply ($in);
    }
  } // editTemplateAlarms

  /**
   * Two lists are written back to back, the agent id list first and the alarm list second. The
   * reader expects that order, so the two helper calls must not be swapped.
   */
  public boolean globalEditAlarms (int[] agentDbId, NMSDeviceAlarm[] alarms)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("globalEditAlarms", true);
       IntegerListHelper.write ($out, agentDbId);
       NMSDeviceAlarmListHelper.write ($out, alarms);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return globalEditAlarms (agentDbId, alarms);
    } finally {
        _releaseReply ($in);
    }
  } // globalEditAlarms

  /**
   * Seven arguments: the client id, the long id, then five wide strings. The three remark fields
   * go out in numeric order.
   */
  public boolean editInventoryList (String clientId, int id, String location, String userId, String remark1, String remark2, String remark3)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editInventoryList", true);
       $out.write_wstring (clientId);
       $out.write_long (id);
       $out.write_wstring (location);
       $out.write_wstring (userId);
       $out.write_wstring (remark1);
       $out.write_wstring (remark2);
       $out.write_wstring (remark3);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return editInventoryList (clientId, id, location, userId, remark1, remark2, remark3);
    } finally {
        _releaseReply ($in);
    }
  } // editInventoryList

  /**
   * Mirrors addOIDMonitoredList, with the entry id inserted as a long right after the client id.
   * The other seven fields then follow in the same order as in the add call.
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
   * Void operation that sends one NMSTimeSyncer struct. Nothing is read back, so success shows
   * only as the absence of an exception.
   */
  public void editTimeSyncer (NMSTimeSyncer syncer)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editTimeSyncer", true);
       NMSTimeSyncerHelper.write ($out, syncer);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       editTimeSyncer (syncer);
    } finally {
        _releaseReply ($in);
    }
  } // editTimeSyncer

  /**
   * A client id followed by a whole NMSTopology struct. The struct layout comes from
   * NMSTopologyHelper, so field changes there alter this request as well.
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
   * Same two-part layout as editTopology, with an NMSTopologyDevice struct in place of the
   * topology.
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
   * Client id plus an NMSTopologyEquip struct, answered with a boolean.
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
   * NMSTopologyLocation is also the type getTopologyLocation returns, so a value read there can be
   * sent back here after editing.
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
   * Same shape as editAlarmLog (a client id, a long id and an acknowledgement boolean) but sent
   * under the trap log operation name.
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
   * The name wide string comes last, after treeId and nodeId.
   */
  public boolean editTreeNode (String clientId, int treeId, int nodeId, String name)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editTreeNode", true);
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
       return editTreeNode (clientId, treeId, nodeId, name);
    } finally {
        _releaseReply ($in);
    }
  } // editTreeNode

  /**
   * roleIds is one wide string, not a list. Any separator between several ids is part of that
   * string and is not interpreted here.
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
   * Void operation that sends one NMSUpgrader value through NMSUpgraderHelper; the value's fields
   * run from type through schedulerTime.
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
   * Only the agent's database id is sent, and the reply is decoded as an NMSEvent sequence by
   * NMSEventListHelper.
   */
  public NMSEvent[] getAgentMibProps (int agentDbId)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getAgentMibProps", true);
       $out.write_long (agentDbId);
       $in = _invoke ($out);
       NMSEvent[] $result = NMSEventListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getAgentMibProps (agentDbId);
    } finally {
        _releaseReply ($in);
    }
  } // getAgentMibProps

  /**
   * No arguments are written, so the request carries only the operation name; the whole agent list
   * comes back as one sequence.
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
   * The ids come back as wide strings in a StringList. For two ids the reply holds the long 2
   * followed by two wide strings, which StringListHelper.read turns into a two-element array.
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
   * Returns NMSMibProp entries, the same type that addAgentView, removeAgentView and
   * updateAgentConfig send.
   */
  public NMSMibProp[] getAgentTemplateMibProps (int agentDbId)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getAgentTemplateMibProps", true);
       $out.write_long (agentDbId);
       $in = _invoke ($out);
       NMSMibProp[] $result = NMSMibPropListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getAgentTemplateMibProps (agentDbId);
    } finally {
        _releaseReply ($in);
    }
  } // getAgentTemplateMibProps

  /**
   * Keyed by the client id alone. The returned NMSClientEvent sequence may be empty, in which case
   * a zero-length array comes back.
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
   * Four longs address the alarms, written in the order agentId, rack, slot, side.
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
   * Same request layout and reply type as getDeviceAlarms; only the operation name differs.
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
   * Fetches one NMSImage by name; the struct is decoded by NMSImageHelper.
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
   * Returns an NMSImage sequence for the client id rather than a single image.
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
   * Takes no arguments. The NMSPmConfig read here is the same type that setPmConfig sends back.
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
   * Eight longs precede the interface list, in the order agentDbId, period, page, rack, slot,
   * side, modelId, parameter.
   */
  public NMSPmPeriod getPmPeriod (int agentDbId, int period, int page, int rack, int slot, int side, int modelId, int parameter, int[] ifIndexs)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getPmPeriod", true);
       $out.write_long (agentDbId);
       $out.write_long (period);
       $out.write_long (page);
       $out.write_long (rack);
       $out.write_long (slot);
       $out.write_long (side);
       $out.write_long (modelId);
       $out.write_long (parameter);
       // The ifIndexs list is written last, so its length cannot disturb the positions of the
       // eight longs before it.
       IntegerListHelper.write ($out, ifIndexs);
       $in = _invoke ($out);
       NMSPmPeriod $result = NMSPmPeriodHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getPmPeriod (agentDbId, period, page, rack, slot, side, modelId, parameter, ifIndexs);
    } finally {
        _releaseReply ($in);
    }
  } // getPmPeriod

  /**
   * Argument-free read of an NMSTimeSyncer, the same struct that editTimeSyncer sends and
   * getTimeSyncer returns.
   */
  public NMSTimeSyncer getTimeSyncConfig ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getTimeSyncConfig", true);
       $in = _invoke ($out);
       NMSTimeSyncer $result = NMSTimeSyncerHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getTimeSyncConfig ();
    } finally {
        _releaseReply ($in);
    }
  } // getTimeSyncConfig

  /**
   * templateId then side, both longs; the reply is an NMSTemplateAlarm sequence.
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
   * Same layout as getTemplateAlarms under a different operation name.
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
   * Unlike getTimeSyncConfig, this sends a name wide string first; the reply struct type is the
   * same.
   */
  public NMSTimeSyncer getTimeSyncer (String name)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getTimeSyncer", true);
       $out.write_wstring (name);
       $in = _invoke ($out);
       NMSTimeSyncer $result = NMSTimeSyncerHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getTimeSyncer (name);
    } finally {
        _releaseReply ($in);
    }
  } // getTimeSyncer

  /**
   * The returned NMSTopology is the struct type that editTopology accepts.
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
   * treeId and nodeId follow the client id as two longs.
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
   * The tree id long is written before the user name wide string, the reverse of the string-first
   * order most operations here use.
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
   * Same argument order as getTreeLinks; the reply is decoded as NMSNodeItem entries.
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
   * Reads an NMSUpgrader value. That class is abstract, so the object NMSUpgraderHelper.read
   * yields must be an instance of a concrete subclass.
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
   * The reply holds the upgrade sequence first, then two longs for the IntHolder out parameters:
   * the list is read first, then status, then type. Any other read order would assign the wrong
   * values. Both holders must be non-null, because their value fields are assigned once the reply
   * arrives.
   */
  public NMSUpgrade[] getUpgrades (IntHolder status, IntHolder type)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getUpgrades", true);
       $in = _invoke ($out);
       NMSUpgrade[] $result = NMSUpgradeListHelper.read ($in);
       // The list must be decoded completely before this read; otherwise status would be taken
       // from the middle of the sequence.
       status.value = $in.read_long ();
       type.value = $in.read_long ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getUpgrades (status, type);
    } finally {
        _releaseReply ($in);
    }
  } // getUpgrades

  /**
   * rootId goes out as a long before the username wide string; the boolean reply is returned
   * unchanged.
   */
  public boolean isTreeCreator (int rootId, String username)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("isTreeCreator", true);
       $out.write_long (rootId);
       $out.write_wstring (username);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return isTreeCreator (rootId, username);
    } finally {
        _releaseReply ($in);
    }
  } // isTreeCreator

  /**
   * The four strings and the isLast flag come first, and the worker goes last. The result is an
   * NMSMessage struct rather than a boolean.
   */
  public NMSMessage login (String username, String password, String id, String host, boolean isLast, NMSWorker worker)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("login", true);
       $out.write_wstring (username);
       $out.write_wstring (password);
       $out.write_wstring (id);
       $out.write_wstring (host);
       $out.write_boolean (isLast);
       // NMSWorkerHelper.write casts the worker to org.omg.CORBA.Object and writes it as an object
       // reference, so the server receives a reference to it, not a copy of its state.
       NMSWorkerHelper.write ($out, worker);
       $in = _invoke ($out);
       NMSMessage $result = NMSMessageHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return login (username, password, id, host, isLast, worker);
    } finally {
        _releaseReply ($in);
    }
  } // login

  /**
   * Void operation whose only argument is the client id; the empty reply is just released.
   */
  public void logout (String clientId)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("logout", true);
       $out.write_wstring (clientId);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       logout (clientId);
    } finally {
        _releaseReply ($in);
    }
  } // logout

  /**
   * A minimal two-way call: one wide string out, one boolean back. A transport failure surfaces as
   * a CORBA system exception thrown from _invoke, not as false.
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
   * Same request layout as addAgentView; the two differ only in the operation name given to
   * _request.
   */
  public void removeAgentView (String clientId, int agentDbId, NMSMibProp[] mibProps)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("removeAgentView", true);
       $out.write_wstring (clientId);
       $out.write_long (agentDbId);
       NMSMibPropListHelper.write ($out, mibProps);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       removeAgentView (clientId, agentDbId, mibProps);
    } finally {
        _releaseReply ($in);
    }
  } // removeAgentView

  /**
   * Carries no arguments and reads no result, yet the call still waits for the reply because the
   * request is two-way.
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
   * One NMSParamManageRestore struct out and an NMSMessage back, the same reply type as copyParam
   * and saveParam.
   */
  public NMSMessage restoreParam (NMSParamManageRestore restore)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("restoreParam", true);
       NMSParamManageRestoreHelper.write ($out, restore);
       $in = _invoke ($out);
       NMSMessage $result = NMSMessageHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return restoreParam (restore);
    } finally {
        _releaseReply ($in);
    }
  } // restoreParam

  /**
   * Third of the param-manage operations; its struct is marshalled by NMSParamManageSaveHelper and
   * the reply by NMSMessageHelper.
   */
  public NMSMessage saveParam (NMSParamManageSave save)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("saveParam", true);
       NMSParamManageSaveHelper.write ($out, save);
       $in = _invoke ($out);
       NMSMessage $result = NMSMessageHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return saveParam (save);
    } finally {
        _releaseReply ($in);
    }
  } // saveParam

  /**
   * tree_id and node_id go out as longs before the user name; the reply uses the same NMSNodeItem
   * list decoder as getTreeNodes.
   */
  public NMSNodeItem[] selectNodes (int tree_id, int node_id, String userName)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("selectNodes", true);
       $out.write_long (tree_id);
       $out.write_long (node_id);
       $out.write_wstring (userName);
       $in = _invoke ($out);
       NMSNodeItem[] $result = NMSNodeItemListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return selectNodes (tree_id, node_id, userName);
    } finally {
        _releaseReply ($in);
    }
  } // selectNodes

  /**
   * Same three arguments as selectNodes, but returns NMSTreeLink entries, as getTreeLinks does.
   */
  public NMSTreeLink[] selectNodeLinks (int tree_id, int node_id, String userName)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("selectNodeLinks", true);
       $out.write_long (tree_id);
       $out.write_long (node_id);
       $out.write_wstring (userName);
       $in = _invoke ($out);
       NMSTreeLink[] $result = NMSTreeLinkListHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return selectNodeLinks (tree_id, node_id, userName);
    } finally {
        _releaseReply ($in);
    }
  } // selectNodeLinks

  /**
   * Sends the full NMSPmConfig struct in one piece; no operation here updates only part of it.
   */
  public boolean setPmConfig (NMSPmConfig config)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setPmConfig", true);
       NMSPmConfigHelper.write ($out, config);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return setPmConfig (config);
    } finally {
        _releaseReply ($in);
    }
  } // setPmConfig

  /**
   * The address is a plain wide string, and this stub applies no format check to it.
   */
  public boolean setTimeSyncNTPAddress (String ip)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setTimeSyncNTPAddress", true);
       $out.write_wstring (ip);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return setTimeSyncNTPAddress (ip);
    } finally {
        _releaseReply ($in);
    }
  } // setTimeSyncNTPAddress

  /**
   * The agent id list comes first and the type long after it, the reverse of getPmPeriod, where
   * the longs precede the list.
   */
  public boolean setTimeSyncAgent (int[] agentDbIds, int type)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setTimeSyncAgent", true);
       IntegerListHelper.write ($out, agentDbIds);
       $out.write_long (type);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return setTimeSyncAgent (agentDbIds, type);
    } finally {
        _releaseReply ($in);
    }
  } // setTimeSyncAgent

  /**
   * Void operation that takes only a user name.
   */
  public void syncTimeAction (String username)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("syncTimeAction", true);
       $out.write_wstring (username);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       syncTimeAction (username);
    } finally {
        _releaseReply ($in);
    }
  } // syncTimeAction

  /**
   * Order is agent id, property list, user name. The wide string comes last here, whereas
   * addAgentView writes its wide string first.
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
   * The reply is an object reference decoded by EmsManager_IHelper, so the caller gets a handle to
   * another remote object rather than a data struct.
   */
  public EmsManager_I getEmsManager (String username, String password)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getEmsManager", true);
       // Both strings go out with write_string, the narrow CDR string, while every other string
       // argument in this stub uses write_wstring. The two encodings differ on the wire, so the
       // reader has to use the narrow form for these two fields.
       $out.write_string (username);
       $out.write_string (password);
       $in = _invoke ($out);
       EmsManager_I $result = EmsManager_IHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getEmsManager (username, password);
    } finally {
        _releaseReply ($in);
    }
  } // getEmsManager

  /**
   * Returns an int from read_long rather than a boolean; ppp and prm go out as two longs after the
   * worker name and the batch name.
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
   * agent_id, prop, row and val are all wide strings, even agent_id; only batch_id is a long.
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
   * worker_name and batch_id select one NMSBatch struct.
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
   * Same request and reply types as getBatch, under its own operation name.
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
   * Lists the batches for one worker name as an NMSBatch sequence.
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
   * The int reply is whatever long the server writes; this stub gives no meaning to its value.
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
   * No size argument is sent, unlike addImage; the data array's length travels only inside the
   * ByteList.
   */
  public int putObject (int tree_id, int node_id, byte[] data)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("putObject", true);
       $out.write_long (tree_id);
       $out.write_long (node_id);
       // The byte list comes after both ids, so an empty array still leaves the ids in their usual
       // positions.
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
   * Read counterpart of putObject: the same id pair goes out, and the byte array is decoded by
   * ByteListHelper.read.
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
   * Uses the same tree_id and node_id pair as putObject and getObject, and returns an int.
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
   * Same layout as createBatch; only the operation name tells the two apart.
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
   * worker_name then template_id; the int reply is returned without interpretation.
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
   * Mirrors insertToBatch, with template_id in the slot where the batch id goes.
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
   * The id is a single long after the worker name; no template id is sent with it.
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
   * Templates come back as NMSBatch structs, the same type getBatch returns.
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
   * Returns every template for the worker as an NMSBatch sequence.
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

  /**
   * The alias argument is a three-level nested list written by String3ListHelper. For one table
   * holding one row of two cells, the stream holds the long 1, the long 1, the long 2, then two
   * wide strings.
   */
  public boolean editAlias (String clientId, int agentId, String[][][] alias)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("editAlias", true);
       $out.write_wstring (clientId);
       $out.write_long (agentId);
       // The nested list comes after both scalars, so its variable length does not move the client
       // id or the agent id.
       String3ListHelper.write ($out, alias);
       $in = _invoke ($out);
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return editAlias (clientId, agentId, alias);
    } finally {
        _releaseReply ($in);
    }
  } // editAlias

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:com/zaldatro/nms/servant/NMSBroker:1.0"};

  /**
   * Returns a clone, so a caller that modifies the array cannot change the static list shared by
   * every stub instance.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

  /**
   * Java deserialization rebuilds the stub from the stringified reference that writeObject
   * produced. A temporary ORB parses the string, and this stub adopts the resulting object's
   * delegate.
   */
  private void readObject (java.io.ObjectInputStream s) throws java.io.IOException
  {
     // readUTF has to mirror the writeUTF in writeObject; this one string is the stub's only
     // serialized content.
     String str = s.readUTF ();
     org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ((String[]) null, null);
     try {
       org.omg.CORBA.Object obj = orb.string_to_object (str);
       org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
       _set_delegate (delegate);
     } finally {
       orb.destroy() ;
     }
  }

  /**
   * Serializes the stub as one UTF string from object_to_string. writeUTF throws
   * UTFDataFormatException if the encoded string exceeds 65535 bytes.
   */
  private void writeObject (java.io.ObjectOutputStream s) throws java.io.IOException
  {
     // A fresh ORB is created for each call and destroyed in finally, whether or not the write
     // succeeds.
     org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ((String[]) null, null);
     try {
       String str = orb.object_to_string (this);
       s.writeUTF (str);
     } finally {
       orb.destroy() ;
     }
  }
} // class _NMSBrokerStub
