/*
 * Receives remote NMSBroker calls from a CORBA ORB and sends each one to the matching method,
 * which a concrete subclass implements. The ORB hands _invoke an operation name and an input
 * stream. The name is looked up in the static _methods table to get a case number. That case reads
 * the arguments from the stream in the order the caller wrote them, calls the method on this
 * object, and writes any result into a reply stream taken from the response handler. The table and
 * the switch have to stay in step, and _ids reports the single repository id this object supports.
 */
package com.zaldatro.nms.servant;

/**
 * Abstract because the NMSBroker operations it calls, such as login or getAgents, are not defined
 * here; this class only adds the stream handling that connects them to the ORB through
 * InvokeHandler.
 */
public abstract class _NMSBrokerImplBase extends org.omg.CORBA.portable.ObjectImpl
                implements NMSBroker, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Maps each operation name, exactly as it arrives from the ORB, to a case number in the switch
   * in _invoke. It is filled once in the static block and only read afterwards. Lookups are
   * case-sensitive, so a request for "dbQuery" would miss the "dBQuery" entry and be rejected.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  /**
   * Numbers run from 0 to 40 with no gaps or repeats, one for each operation. Adding an operation
   * needs both a new entry here and a case with the same number below; if either is missing, calls
   * to it fail with BAD_OPERATION.
   */
  static
  {
    _methods.put ("login", new java.lang.Integer (0));
    _methods.put ("logout", new java.lang.Integer (1));
    _methods.put ("resetServer", new java.lang.Integer (2));
    _methods.put ("addMessage", new java.lang.Integer (3));
    _methods.put ("ping", new java.lang.Integer (4));
    _methods.put ("getAgents", new java.lang.Integer (5));
    _methods.put ("getAgentTemplateMibProps", new java.lang.Integer (6));
    _methods.put ("getAgentMibProps", new java.lang.Integer (7));
    _methods.put ("updateAgentConfig", new java.lang.Integer (8));
    _methods.put ("dBExecute", new java.lang.Integer (9));
    _methods.put ("dBQuery", new java.lang.Integer (10));
    _methods.put ("dBQueryTableCount", new java.lang.Integer (11));
    _methods.put ("dBQueryOneRecord", new java.lang.Integer (12));
    _methods.put ("getTreeNodes", new java.lang.Integer (13));
    _methods.put ("getTreeLinks", new java.lang.Integer (14));
    _methods.put ("selectNodes", new java.lang.Integer (15));
    _methods.put ("selectNodeLinks", new java.lang.Integer (16));
    _methods.put ("editTreeNode", new java.lang.Integer (17));
    _methods.put ("addDBNode", new java.lang.Integer (18));
    _methods.put ("copyDBNode", new java.lang.Integer (19));
    _methods.put ("removeDBNode", new java.lang.Integer (20));
    _methods.put ("addDBTree", new java.lang.Integer (21));
    _methods.put ("removeDBTree", new java.lang.Integer (22));
    _methods.put ("addDBTreeLink", new java.lang.Integer (23));
    _methods.put ("editAlarmLog", new java.lang.Integer (24));
    _methods.put ("editTrapLog", new java.lang.Integer (25));
    _methods.put ("createBatch", new java.lang.Integer (26));
    _methods.put ("insertToBatch", new java.lang.Integer (27));
    _methods.put ("getBatch", new java.lang.Integer (28));
    _methods.put ("getBatchResult", new java.lang.Integer (29));
    _methods.put ("getBatches", new java.lang.Integer (30));
    _methods.put ("executeBatch", new java.lang.Integer (31));
    _methods.put ("putObject", new java.lang.Integer (32));
    _methods.put ("getObject", new java.lang.Integer (33));
    _methods.put ("clrObject", new java.lang.Integer (34));
    _methods.put ("createTemplate", new java.lang.Integer (35));
    _methods.put ("removeTemplate", new java.lang.Integer (36));
    _methods.put ("insertToTemplate", new java.lang.Integer (37));
    _methods.put ("removeFromTemplate", new java.lang.Integer (38));
    _methods.put ("getTemplate", new java.lang.Integer (39));
    _methods.put ("getTemplates", new java.lang.Integer (40));
  }
  /**
   * Holds the one repository id for the NMSBroker interface; _ids hands out copies of this array
   * rather than the array itself.
   */
  private static String[] __ids = {
                "IDL:com/zaldatro/nms/servant/NMSBroker:1.0"};
  /**
   * Called by the ORB for each incoming request. For example, "ping" gives 4 from the table, so
   * case 4 reads one wide-string client id, calls ping, and writes the boolean result into the
   * reply. If a servant method throws, the exception leaves _invoke before createReply is reached,
   * so no normal reply is built here.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method, org.omg.CORBA.portable.InputStream in,
                                               org.omg.CORBA.portable.ResponseHandler $rh)
  {
    // Every path either assigns this in a case or throws, so the method never returns it as null.
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer) _methods.get ($method);
    // An unknown name is rejected before any argument is read. COMPLETED_MAYBE tells the caller it
    // cannot be sure whether the operation ran.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
    // login
      case 0:
      {
        // Arguments have to be read in exactly the order and types the caller wrote them, or the
        // stream is misparsed. Here four wide strings come before the worker reference.
        String userName = in.read_wstring();
        String password = in.read_wstring();
        String clientId = in.read_wstring();
        String hostName = in.read_wstring();
        // The worker is decoded from the stream by its helper, after all four strings.
        NMSWorker worker = com.zaldatro.nms.servant.NMSWorkerHelper.read (in);
        NMSMessage $result = null;
        $result = this.login ( userName, password, clientId, hostName, worker );
        // The reply is created only once login has returned, and the message struct is then
        // written into it by its helper.
        out = $rh.createReply();
        NMSMessageHelper.write (out, $result);
        break;
      }

    // logout
      case 1:
      {
        String clientId = in.read_wstring();
        this.logout ( clientId );
        // logout returns nothing, so the reply carries no body, but a reply is still created and
        // returned.
        out = $rh.createReply();
        break;
      }

    // resetServer
      case 2:
      {
        // resetServer takes no arguments, so nothing is read from the stream before the call.
        this.resetServer ();
        out = $rh.createReply();
        break;
      }

    // addMessage
      case 3:
      {
        NMSMessage msg = NMSMessageHelper.read (in);
        this.addMessage ( msg );
        out = $rh.createReply();
        break;
      }

    // ping
      case 4:
      {
        String clientId = in.read_wstring();
        boolean $result = false;
        $result = this.ping ( clientId );
        out = $rh.createReply();
        out.write_boolean ($result);
        break;
      }

    // getAgents
      case 5:
      {
        // getAgents takes no arguments; the returned array is written by its list helper.
        NMSAgent $result[] = null;
        $result = this.getAgents ();
        out = $rh.createReply();
        com.zaldatro.nms.servant.NMSAgentListHelper.write (out, $result);
        break;
      }

    // getAgentTemplateMibProps
      case 6:
      {
        // An IDL long maps to a 32-bit Java int, so read_long supplies the agent id directly.
        int agentId = in.read_long();
        NMSMibProp $result[] = null;
        $result = this.getAgentTemplateMibProps ( agentId );
        out = $rh.createReply();
        com.zaldatro.nms.servant.NMSMibPropListHelper.write (out, $result);
        break;
      }

    // getAgentMibProps
      case 7:
      {
        int agentId = in.read_long();
        // This case returns NMSEvent entries, written with the event list helper, while case 6
        // returns NMSMibProp entries.
        NMSEvent $result[] = null;
        $result = this.getAgentMibProps ( agentId );
        out = $rh.createReply();
        com.zaldatro.nms.servant.NMSEventListHelper.write (out, $result);
        break;
      }

    // updateAgentConfig
      case 8:
      {
        int agentId = in.read_long();
        // The property sequence is read between the agent id and the user name, matching the
        // caller's argument order.
        NMSMibProp props[] = com.zaldatro.nms.servant.NMSMibPropListHelper.read (in);
        String userName = in.read_wstring();
        this.updateAgentConfig ( agentId, props, userName );
        out = $rh.createReply();
        break;
      }

    // dBExecute
      case 9:
      {
        // The SQL text is passed on exactly as it was read, and the boolean result is written back
        // as the only reply value.
        String sql = in.read_wstring();
        boolean $result = false;
        $result = this.dBExecute ( sql );
        out = $rh.createReply();
        out.write_boolean ($result);
        break;
      }

    // dBQuery
      case 10:
      {
        String sql = in.read_wstring();
        String $result[][] = null;
        $result = this.dBQuery ( sql );
        out = $rh.createReply();
        // The two-dimensional string result is written with String2ListHelper.
        com.zaldatro.nms.servant.String2ListHelper.write (out, $result);
        break;
      }

    // dBQueryTableCount
      case 11:
      {
        String sql = in.read_wstring();
        int $result = (int)0;
        $result = this.dBQueryTableCount ( sql );
        out = $rh.createReply();
        // The count comes back as a single 32-bit value.
        out.write_long ($result);
        break;
      }

    // dBQueryOneRecord
      case 12:
      {
        String sql = in.read_wstring();
        int $result = (int)0;
        // Unlike case 10, this returns a single int rather than rows, and it is written with
        // write_long.
        $result = this.dBQueryOneRecord ( sql );
        out = $rh.createReply();
        out.write_long ($result);
        break;
      }

    // getTreeNodes
      case 13:
      {
        int treeId = in.read_long();
        NMSNodeItem $result[] = null;
        $result = this.getTreeNodes ( treeId );
        out = $rh.createReply();
        com.zaldatro.nms.servant.NMSNodeItemListHelper.write (out, $result);
        break;
      }

    // getTreeLinks
      case 14:
      {
        int treeId = in.read_long();
        NMSTreeLink $result[] = null;
        $result = this.getTreeLinks ( treeId );
        out = $rh.createReply();
        com.zaldatro.nms.servant.NMSTreeLinkListHelper.write (out, $result);
        break;
      }

    // selectNodes
      case 15:
      {
        int treeId = in.read_long();
        // The tree id is read before the node id. Both are longs, so swapping these two reads
        // would silently exchange the values instead of failing.
        int nodeId = in.read_long();
        NMSNodeItem $result[] = null;
        $result = this.selectNodes ( treeId, nodeId );
        out = $rh.createReply();
        com.zaldatro.nms.servant.NMSNodeItemListHelper.write (out, $result);
        break;
      }

    // selectNodeLinks
      case 16:
      {
        int treeId = in.read_long();
        int nodeId = in.read_long();
        NMSTreeLink $result[] = null;
        $result = this.selectNodeLinks ( treeId, nodeId );
        out = $rh.createReply();
        com.zaldatro.nms.servant.NMSTreeLinkListHelper.write (out, $result);
        break;
      }

    // editTreeNode
      case 17:
      {
        // The client id comes first here, followed by the tree id, the node id and the new name.
        String clientId = in.read_wstring();
        int treeId = in.read_long();
        int nodeId = in.read_long();
        String name = in.read_wstring();
        boolean $result = false;
        $result = this.editTreeNode ( clientId, treeId, nodeId, name );
        out = $rh.createReply();
        out.write_boolean ($result);
        break;
      }

    // addDBNode
      case 18:
      {
        String workerName = in.read_wstring();
        String nodeName = in.read_wstring();
        int nodeType = in.read_long();
        int treeId = in.read_long();
        NMSNodeItem $result = null;
        $result = this.addDBNode ( workerName, nodeName, nodeType, treeId );
        out = $rh.createReply();
        NMSNodeItemHelper.write (out, $result);
        break;
      }

    // copyDBNode
      case 19:
      {
        // The worker name is followed by five ints, read in this order: source tree, target tree,
        // parent, node and position.
        String workerName = in.read_wstring();
        int sourceTreeId = in.read_long();
        int targetTreeId = in.read_long();
        int parentId = in.read_long();
        int nodeId = in.read_long();
        int position = in.read_long();
        int $result = (int)0;
        $result = this.copyDBNode ( workerName, sourceTreeId, targetTreeId, parentId, nodeId, position );
        out = $rh.createReply();
        out.write_long ($result);
        break;
      }

    // removeDBNode
      case 20:
      {
        String workerName = in.read_wstring();
        // The tree id, parent id and position are read in that order; there is no node id, unlike
        // in case 19.
        int treeId = in.read_long();
        int parentId = in.read_long();
        int position = in.read_long();
        int $result = (int)0;
        $result = this.removeDBNode ( workerName, treeId, parentId, position );
        out = $rh.createReply();
        out.write_long ($result);
        break;
      }

    // addDBTree
      case 21:
      {
        String workerName = in.read_wstring();
        String treeName = in.read_wstring();
        int treeType = in.read_long();
        NMSNodeItem $result = null;
        // addDBTree replies with an NMSNodeItem, the same structure that addDBNode returns in case
        // 18.
        $result = this.addDBTree ( workerName, treeName, treeType );
        out = $rh.createReply();
        NMSNodeItemHelper.write (out, $result);
        break;
      }

    // removeDBTree
      case 22:
      {
        String workerName = in.read_wstring();
        int treeId = in.read_long();
        int $result = (int)0;
        $result = this.removeDBTree ( workerName, treeId );
        out = $rh.createReply();
        out.write_long ($result);
        break;
      }

    // addDBTreeLink
      case 23:
      {
        String workerName = in.read_wstring();
        // The parent id is read before the child id, and the position comes last.
        int treeId = in.read_long();
        int parentId = in.read_long();
        int childId = in.read_long();
        int position = in.read_long();
        int $result = (int)0;
        $result = this.addDBTreeLink ( workerName, treeId, parentId, childId, position );
        out = $rh.createReply();
        out.write_long ($result);
        break;
      }

    // editAlarmLog
      case 24:
      {
        String clientId = in.read_wstring();
        int alarmId = in.read_long();
        // The acknowledge flag is read as a boolean after the alarm id.
        boolean ack = in.read_boolean();
        boolean $result = false;
        $result = this.editAlarmLog ( clientId, alarmId, ack );
        out = $rh.createReply();
        out.write_boolean ($result);
        break;
      }

    // editTrapLog
      case 25:
      {
        String clientId = in.read_wstring();
        int trapId = in.read_long();
        // This follows the same layout as case 24, with a trap id in place of the alarm id.
        boolean ack = in.read_boolean();
        boolean $result = false;
        $result = this.editTrapLog ( clientId, trapId, ack );
        out = $rh.createReply();
        out.write_boolean ($result);
        break;
      }

    // createBatch
      case 26:
      {
        String workerName = in.read_wstring();
        String batchName = in.read_wstring();
        // ppp and prm are read as plain ints and forwarded unchanged.
        int ppp = in.read_long();
        int prm = in.read_long();
        int $result = (int)0;
        $result = this.createBatch ( workerName, batchName, ppp, prm );
        out = $rh.createReply();
        out.write_long ($result);
        break;
      }

    // insertToBatch
      case 27:
      {
        String workerName = in.read_wstring();
        int batchId = in.read_long();
        // Here the agent id is read as a wide string, unlike the int agent ids used in cases 6 to
        // 8.
        String agentId = in.read_wstring();
        String property = in.read_wstring();
        String rowKey = in.read_wstring();
        String value = in.read_wstring();
        int $result = (int)0;
        $result = this.insertToBatch ( workerName, batchId, agentId, property, rowKey, value );
        out = $rh.createReply();
        out.write_long ($result);
        break;
      }

    // getBatch
      case 28:
      {
        String workerName = in.read_wstring();
        int batchId = in.read_long();
        NMSBatch $result = null;
        $result = this.getBatch ( workerName, batchId );
        out = $rh.createReply();
        NMSBatchHelper.write (out, $result);
        break;
      }

    // getBatchResult
      case 29:
      {
        String workerName = in.read_wstring();
        int batchId = in.read_long();
        NMSBatch $result = null;
        // getBatchResult reads the same two arguments as getBatch and replies with the same
        // NMSBatch structure.
        $result = this.getBatchResult ( workerName, batchId );
        out = $rh.createReply();
        NMSBatchHelper.write (out, $result);
        break;
      }

    // getBatches
      case 30:
      {
        String workerName = in.read_wstring();
        NMSBatch $result[] = null;
        // Only the worker name is read; the batches are written by the batch list helper.
        $result = this.getBatches ( workerName );
        out = $rh.createReply();
        com.zaldatro.nms.servant.NMSBatchListHelper.write (out, $result);
        break;
      }

    // executeBatch
      case 31:
      {
        String workerName = in.read_wstring();
        int batchId = in.read_long();
        int $result = (int)0;
        $result = this.executeBatch ( workerName, batchId );
        out = $rh.createReply();
        out.write_long ($result);
        break;
      }

    // putObject
      case 32:
      {
        int treeId = in.read_long();
        int nodeId = in.read_long();
        // The payload arrives as a byte sequence, decoded by ByteListHelper after the tree and
        // node ids.
        byte data[] = ByteListHelper.read (in);
        int $result = (int)0;
        $result = this.putObject ( treeId, nodeId, data );
        out = $rh.createReply();
        out.write_long ($result);
        break;
      }

    // getObject
      case 33:
      {
        int treeId = in.read_long();
        int nodeId = in.read_long();
        byte $result[] = null;
        $result = this.getObject ( treeId, nodeId );
        out = $rh.createReply();
        // The stored bytes are returned through the same helper that decodes them in case 32.
        com.zaldatro.nms.servant.ByteListHelper.write (out, $result);
        break;
      }

    // clrObject
      case 34:
      {
        int treeId = in.read_long();
        int nodeId = in.read_long();
        int $result = (int)0;
        // clrObject takes the same tree and node pair as putObject and getObject.
        $result = this.clrObject ( treeId, nodeId );
        out = $rh.createReply();
        out.write_long ($result);
        break;
      }

    // createTemplate
      case 35:
      {
        String workerName = in.read_wstring();
        String templateName = in.read_wstring();
        // These are read in the same order as for createBatch in case 26: the worker, the name,
        // then ppp and prm.
        int ppp = in.read_long();
        int prm = in.read_long();
        int $result = (int)0;
        $result = this.createTemplate ( workerName, templateName, ppp, prm );
        out = $rh.createReply();
        out.write_long ($result);
        break;
      }

    // removeTemplate
      case 36:
      {
        String workerName = in.read_wstring();
        int templateId = in.read_long();
        int $result = (int)0;
        $result = this.removeTemplate ( workerName, templateId );
        out = $rh.createReply();
        out.write_long ($result);
        break;
      }

    // insertToTemplate
      case 37:
      {
        String workerName = in.read_wstring();
        int templateId = in.read_long();
        // The argument layout matches insertToBatch in case 27, with a template id in place of the
        // batch id.
        String agentId = in.read_wstring();
        String property = in.read_wstring();
        String rowKey = in.read_wstring();
        String value = in.read_wstring();
        int $result = (int)0;
        $result = this.insertToTemplate ( workerName, templateId, agentId, property, rowKey, value );
        out = $rh.createReply();
        out.write_long ($result);
        break;
      }

    // removeFromTemplate
      case 38:
      {
        String workerName = in.read_wstring();
        // Only an entry id is read, not a template id, so this removes a single entry by its own
        // id.
        int entryId = in.read_long();
        int $result = (int)0;
        $result = this.removeFromTemplate ( workerName, entryId );
        out = $rh.createReply();
        out.write_long ($result);
        break;
      }

    // getTemplate
      case 39:
      {
        String workerName = in.read_wstring();
        int templateId = in.read_long();
        NMSBatch $result = null;
        // Templates come back as NMSBatch structures, the same type that getBatch returns in case
        // 28.
        $result = this.getTemplate ( workerName, templateId );
        out = $rh.createReply();
        NMSBatchHelper.write (out, $result);
        break;
      }

    // getTemplates
      case 40:
      {
        String workerName = in.read_wstring();
        NMSBatch $result[] = null;
        $result = this.getTemplates ( workerName );
        out = $rh.createReply();
        // All templates are written with the batch list helper, just as getBatches does in case
        // 30.
        com.zaldatro.nms.servant.NMSBatchListHelper.write (out, $result);
        break;
      }

    // Reached only if a name in _methods maps to a number that has no case. With the current
    // table, every number from 0 to 40 has a case, so this catches the table and the switch
    // drifting apart.
    default:
      throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Returns the reply stream filled by the chosen case, for the ORB to send back to the caller.
    return out;
  } // _invoke

  /**
   * Returns a clone, so a caller that changes the array cannot alter the shared static one.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _NMSBrokerImplBase
