/*
 * Server-side CORBA dispatch for the NMSBroker interface. The ORB calls _invoke with an operation
 * name, the request's input stream and a ResponseHandler. The name is looked up in a static table
 * to get a case number. That case reads the arguments from the stream in a fixed order, calls the
 * matching abstract NMSBroker method that a concrete subclass implements, then creates a reply and
 * marshals any result into it. Names missing from the table raise BAD_OPERATION. _ids reports the
 * single repository id the object supports.
 */
package com.zaldatro.nms.servant;

/**
 * Left abstract because the NMSBroker operations themselves are not implemented here; a subclass
 * supplies them, and this class only converts between the wire format and those Java calls.
 */
public abstract class _NMSBrokerImplBase extends org.omg.CORBA.portable.ObjectImpl
        implements NMSBroker, org.omg.CORBA.portable.InvokeHandler {
    /**
     * Operation name to case number, shared by all instances. It is filled once in the static
     * initializer and only read afterwards. Hashtable is synchronized, so concurrent request
     * threads can look names up without extra locking.
     */
    private static java.util.Hashtable _methods = new java.util.Hashtable();

    static {
        // Each number here must equal a case label in _invoke, and each key must match exactly,
        // case included, the operation name a client sends. Adding an operation therefore needs
        // both a new entry and a new case. Putting the same key twice would silently replace the
        // earlier number.
        _methods.put("clientLogin", new Integer(0));
        _methods.put("clientLogout", new Integer(1));
        _methods.put("resetServer", new Integer(2));
        _methods.put("addMessage", new Integer(3));
        _methods.put("ping", new Integer(4));
        _methods.put("getAgents", new Integer(5));
        _methods.put("getAgentTemplateMibProps", new Integer(6));
        _methods.put("getAgentMibProps", new Integer(7));
        _methods.put("updateAgentConfig", new Integer(8));
        _methods.put("dBExecute", new Integer(9));
        _methods.put("dBQuery", new Integer(10));
        _methods.put("dBQueryTableCount", new Integer(11));
        _methods.put("dBQueryOneRecord", new Integer(12));
        _methods.put("getTreeNodes", new Integer(13));
        _methods.put("getTreeLinks", new Integer(14));
        _methods.put("selectNodes", new Integer(15));
        _methods.put("selectNodeLinks", new Integer(16));
        _methods.put("addDBNode", new Integer(17));
        _methods.put("copyDBNode", new Integer(18));
        _methods.put("removeDBNode", new Integer(19));
        _methods.put("addDBTree", new Integer(20));
        _methods.put("removeDBTree", new Integer(21));
        _methods.put("addDBTreeLink", new Integer(22));
        _methods.put("editAlarmLog", new Integer(23));
        _methods.put("editTrapLog", new Integer(24));
        _methods.put("createBatch", new Integer(25));
        _methods.put("insertToBatch", new Integer(26));
        _methods.put("getBatch", new Integer(27));
        _methods.put("getBatchResult", new Integer(28));
        _methods.put("getBatches", new Integer(29));
        _methods.put("executeBatch", new Integer(30));
        _methods.put("putObject", new Integer(31));
        _methods.put("getObject", new Integer(32));
        _methods.put("clrObject", new Integer(33));
        _methods.put("createTemplate", new Integer(34));
        _methods.put("removeTemplate", new Integer(35));
        _methods.put("insertToTemplate", new Integer(36));
        _methods.put("removeFromTemplate", new Integer(37));
        _methods.put("getTemplate", new Integer(38));
        _methods.put("getTemplates", new Integer(39));
    }

    /**
     * Called by the ORB once per incoming request. The returned stream is the one created from
     * __rh, so the ORB sends exactly what each case wrote into it. The implementation method runs
     * before createReply in every case, so an exception it throws propagates with no reply stream
     * created.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String __method,
                                                       org.omg.CORBA.portable.InputStream __is,
                                                       org.omg.CORBA.portable.ResponseHandler __rh) {
        org.omg.CORBA.portable.OutputStream __out = null;
        // get returns null for a name absent from the table; that null is what the next check
        // tests.
        java.lang.Integer __method_obj = (java.lang.Integer) _methods.get(__method);
        if (__method_obj == null) {
            // Minor code 0 with COMPLETED_MAYBE is thrown before any argument is read or any
            // method runs.
            throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        }

        switch (__method_obj.intValue()) {
            case 0:  // clientLogin
            {
                // Unmarshals an object reference to an NMSWorker, the interface whose incoming
                // calls _NMSWorkerImplBase dispatches, and hands that reference to the
                // implementation.
                NMSWorker worker = NMSWorkerHelper.read(__is);
                int __result[] = (int[]) null;
                __result = this.clientLogin(worker);
                __out = __rh.createReply();

                // The int array goes out through IntegerListHelper, so the client must read the
                // reply with the same helper.
                IntegerListHelper.write(__out, __result);
                break;
            }

            case 1:  // logout
            {

                NMSWorker worker = NMSWorkerHelper.read(__is);
                // Operations with no return value still call createReply, giving the client an
                // empty reply that tells it the call finished.
                this.clientLogout(worker);
                __out = __rh.createReply();
                break;
            }

            case 2:  // resetServer
            {
                this.resetServer();
                __out = __rh.createReply();
                break;
            }

            case 3:  //add messages
            {
                NMSMessage msg = NMSMessageHelper.read(__is);
                this.addMessage(msg);
                __out = __rh.createReply();
                break;
            }

            case 4:  //ping
            {
                String rslt = null;
                rslt = this.ping();
                __out = __rh.createReply();
                // The ping result is written as a wide string, matching the read_wstring used for
                // string arguments elsewhere in this switch.
                __out.write_wstring(rslt);
                break;
            }

            case 5:  //getAgents
            {
                NMSAgent[] rslt = (NMSAgent[]) null;
                rslt = this.getAgents();
                __out = __rh.createReply();
                NMSAgentListHelper.write(__out, rslt);
                break;
            }

            case 6:  //get Template-snmp-config
            {
                // read_long reads a 32-bit IDL long, which maps to a Java int; every int argument
                // in this switch is read this way.
                int agentDbId = __is.read_long();
                NMSMibProp[] rslt = (NMSMibProp[]) null;
                rslt = this.getAgentTemplateMibProps(agentDbId);
                __out = __rh.createReply();
                NMSMibPropListHelper.write(__out, rslt);
                break;
            }

            case 7:  //getAgentMibProps
            {
                int agentDbId = __is.read_long();
                // This result is marshaled as an NMSEvent list, so the client side must decode the
                // reply with NMSEventListHelper rather than the NMSMibProp helper used in case 6.
                NMSEvent __result[] = null;

                __result = this.getAgentMibProps(agentDbId);
                __out = __rh.createReply();
                NMSEventListHelper.write(__out, __result);
                break;
            }

            case 8:  //updateAgentConfig
            {
                int agentDbId = __is.read_long();
                // Arguments come off the stream strictly in the order the client wrote them: the
                // id, then the property list, then the user name. Reading them in a different
                // order would misparse the rest of the request.
                NMSMibProp[] mibProps = NMSMibPropListHelper.read(__is);
                String username = __is.read_wstring();
                this.updateAgentConfig(agentDbId, mibProps, username);
                __out = __rh.createReply();
                break;
            }

            case 9:  //dBExecute
            {
                // The SQL text is passed to the implementation exactly as received; nothing is
                // checked or altered here.
                String sql = __is.read_wstring();
                boolean __result = false;
                // Only the boolean returned by the implementation is sent back to the client.
                __result = this.dBExecute(sql);
                __out = __rh.createReply();
                __out.write_boolean(__result);
                break;
            }

            case 10:  //dBQuery
            {
                String sql = __is.read_wstring();
                // A two-dimensional string array, sent back through String2ListHelper.
                String __result[][] = (String[][]) null;
                __result = this.dBQuery(sql);
                __out = __rh.createReply();
                String2ListHelper.write(__out, __result);
                break;
            }

            case 11:  //dBQueryTableCount
            {
                String sql = __is.read_wstring();
                int __result;
                __result = this.dBQueryTableCount(sql);
                __out = __rh.createReply();
                // write_long sends the int as a 32-bit IDL long, the counterpart of read_long on
                // the client side.
                __out.write_long(__result);
                break;
            }

            case 12:  //dBQueryOneRecord
            {
                String sql = __is.read_wstring();
                int __result;
                // dBQueryOneRecord returns an int, not a row, and it is sent back as a single
                // long.
                __result = this.dBQueryOneRecord(sql);
                __out = __rh.createReply();
                __out.write_long(__result);
                break;
            }

            case 13:  //getTreeNodes
            {
                int tree_id = __is.read_long();
                NMSNodeItem[] rslt = (NMSNodeItem[]) null;
                // The tree id is the only argument; the implementation's array is written back
                // whole through NMSNodeItemListHelper.
                rslt = this.getTreeNodes(tree_id);
                __out = __rh.createReply();
                NMSNodeItemListHelper.write(__out, rslt);
                break;
            }

            case 14:  //getTreeLinks
            {
                int tree_id = __is.read_long();
                NMSTreeLink[] rslt = (NMSTreeLink[]) null;
                rslt = this.getTreeLinks(tree_id);
                __out = __rh.createReply();
                NMSTreeLinkListHelper.write(__out, rslt);
                break;
            }

            case 15:  //selectNodes
            {
                int tree_id = __is.read_long();
                int node_id = __is.read_long();
                NMSNodeItem[] rslt = (NMSNodeItem[]) null;
                // Both ids are read before the call, first tree_id and then node_id, which must
                // match the order the client used.
                rslt = this.selectNodes(tree_id, node_id);
                __out = __rh.createReply();
                NMSNodeItemListHelper.write(__out, rslt);

                break;
            }

            case 16:  //selectNodeLinks
            {
                int tree_id = __is.read_long();
                int node_id = __is.read_long();
                NMSTreeLink[] rslt = (NMSTreeLink[]) null;
                rslt = this.selectNodeLinks(tree_id, node_id);
                __out = __rh.createReply();
                NMSTreeLinkListHelper.write(__out, rslt);
                break;
            }

            case 17:  //addDBNode
            {
                // For the tree-editing operations the first argument is the worker's name as a
                // wide string, not a worker object reference as in cases 0 and 1.
                String worker = __is.read_wstring();
                String name = __is.read_wstring();
                int node_type = __is.read_long();
                int tree_id = __is.read_long();
                NMSNodeItem rslt = null;
                rslt = this.addDBNode(worker, name, node_type, tree_id);
                __out = __rh.createReply();
                NMSNodeItemHelper.write(__out, rslt);
                break;
            }

            case 18:  //copyDBNode
            {
                String worker = __is.read_wstring();
                // Six values are read in a fixed order: worker, old tree id, new tree id, parent
                // id, node id and idx. Swapping two int reads would still parse without error but
                // would pass the wrong ids.
                int old_tree_id = __is.read_long();
                int new_tree_id = __is.read_long();
                int parent_id = __is.read_long();
                int node_id = __is.read_long();
                int idx = __is.read_long();
                int rslt = 0;
                rslt = this.copyDBNode(worker, old_tree_id, new_tree_id,
                        parent_id, node_id, idx);
                __out = __rh.createReply();
                __out.write_long(rslt);
                break;
            }

            case 19:  //removeDBNode
            {
                String worker = __is.read_wstring();
                int tree_id = __is.read_long();
                int parent_id = __is.read_long();
                int node_id = __is.read_long();
                int rslt = 0;
                // The int result is sent back to the client as a long.
                rslt = this.removeDBNode(worker, tree_id, parent_id, node_id);
                __out = __rh.createReply();
                __out.write_long(rslt);
                break;
            }

            case 20:  //addDBTree
            {

                String worker = __is.read_wstring();
                String name = __is.read_wstring();
                int tree_type = __is.read_long();
                NMSNodeItem rslt = null;
                // Returns a single NMSNodeItem written through NMSNodeItemHelper, the same reply
                // type addDBNode uses.
                rslt = this.addDBTree(worker, name, tree_type);
                __out = __rh.createReply();
                NMSNodeItemHelper.write(__out, rslt);
                break;
            }

            case 21:  //removeDBTree
            {

                String worker = __is.read_wstring();
                int tree_id = __is.read_long();
                int rslt = 0;
                rslt = this.removeDBTree(worker, tree_id);
                __out = __rh.createReply();
                __out.write_long(rslt);
                break;
            }


            case 22:  //addDBTreeLink
            {
                String worker = __is.read_wstring();
                int tree_id = __is.read_long();
                int from = __is.read_long();
                int to = __is.read_long();
                // The fifth value, col, is read after from and to and passed through unchanged.
                int col = __is.read_long();

                int rslt = 0;
                rslt = this.addDBTreeLink(worker, tree_id, from, to, col);
                __out = __rh.createReply();
                __out.write_long(rslt);
                break;
            }

            case 23:  //editAlarmLog
            {
                String worker = __is.read_wstring();
                int db_id = __is.read_long();
                // read_boolean consumes one IDL boolean, so the flag must come after the int db_id
                // on the wire.
                boolean isConfirmed = __is.read_boolean();

                boolean rslt = false;
                rslt = this.editAlarmLog(worker, db_id, isConfirmed);
                __out = __rh.createReply();
                __out.write_boolean(rslt);
                break;
            }

            case 24:  //editTrapLog
            {
                String worker = __is.read_wstring();
                int db_id = __is.read_long();
                boolean isConfirmed = __is.read_boolean();

                boolean rslt = false;
                // editTrapLog takes the same arguments in the same order as editAlarmLog and
                // differs only in the method it calls.
                rslt = this.editTrapLog(worker, db_id, isConfirmed);
                __out = __rh.createReply();
                __out.write_boolean(rslt);
                break;
            }

            case 25:  //createBatch
            {
                String worker_name = __is.read_wstring();
                String name = __is.read_wstring();
                // ppp and prm are two ints read in this order and passed straight to createBatch;
                // the reply carries the int it returns.
                int ppp = __is.read_long();
                int prm = __is.read_long();
                int rslt = 0;
                rslt = this.createBatch(worker_name, name, ppp, prm);
                __out = __rh.createReply();
                __out.write_long(rslt);
                break;
            }

            // insertToBatch: one int batch id, then four wide strings in the order agent_id, prop,
            // row, val.
            case 26:
            {
                String worker_name = __is.read_wstring();
                int batch_id = __is.read_long();
                String agent_id = __is.read_wstring();
                String prop = __is.read_wstring();
                String row = __is.read_wstring();
                String val = __is.read_wstring();
                int rslt = 0;
                rslt = this.insertToBatch(worker_name, batch_id,
                        agent_id, prop, row, val);
                __out = __rh.createReply();
                __out.write_long(rslt);
                break;
            }

            // getBatch and the next case, getBatchResult, read identical arguments and both reply
            // with one NMSBatch through NMSBatchHelper.
            case 27:
            {
                String worker_name = __is.read_wstring();
                int batch_id = __is.read_long();
                NMSBatch rslt = null;
                rslt = this.getBatch(worker_name, batch_id);
                __out = __rh.createReply();
                NMSBatchHelper.write(__out, rslt);
                break;
            }

            case 28:
            {
                String worker_name = __is.read_wstring();
                int batch_id = __is.read_long();
                NMSBatch rslt = null;
                rslt = this.getBatchResult(worker_name, batch_id);
                __out = __rh.createReply();
                NMSBatchHelper.write(__out, rslt);
                break;
            }

            case 29:
            {
                String worker_name = __is.read_wstring();
                NMSBatch[] rslt = (NMSBatch[]) null;
                // getBatches takes only the worker name and replies with an array through
                // NMSBatchListHelper.
                rslt = this.getBatches(worker_name);
                __out = __rh.createReply();
                NMSBatchListHelper.write(__out, rslt);
                break;
            }

            case 30:
            {
                String worker_name = __is.read_wstring();
                int batch_id = __is.read_long();
                int rslt = 0;
                // The int returned by executeBatch is the whole reply.
                rslt = this.executeBatch(worker_name, batch_id);
                __out = __rh.createReply();
                __out.write_long(rslt);
                break;
            }

            case 31:
            {
                int tree_id = __is.read_long();
                int node_id = __is.read_long();
                // The object payload arrives as a byte sequence decoded by ByteListHelper;
                // getObject below sends bytes back with the same helper.
                byte[] data = ByteListHelper.read(__is);
                int rslt = 0;
                rslt = this.putObject(tree_id, node_id, data);
                __out = __rh.createReply();
                __out.write_long(rslt);
                break;
            }

            case 32:
            {
                int tree_id = __is.read_long();
                int node_id = __is.read_long();
                byte[] rslt = (byte[]) null;
                rslt = this.getObject(tree_id, node_id);
                __out = __rh.createReply();
                ByteListHelper.write(__out, rslt);
                break;
            }

            case 33:
            {
                int tree_id = __is.read_long();
                int node_id = __is.read_long();
                int rslt = 0;
                // clrObject takes the same two ids as getObject and replies with an int instead of
                // data.
                rslt = this.clrObject(tree_id, node_id);
                __out = __rh.createReply();
                __out.write_long(rslt);
                break;
            }

            case 34:
            {
                String worker_name = __is.read_wstring();
                String name = __is.read_wstring();
                int ppp = __is.read_long();
                int prm = __is.read_long();;
                int rslt = 0;
                // createTemplate reads the same four arguments in the same order as createBatch.
                rslt = this.createTemplate(worker_name, name, ppp, prm);
                __out = __rh.createReply();
                __out.write_long(rslt);
                break;
            }

            case 35:
            {
                String worker_name = __is.read_wstring();
                int template_id = __is.read_long();
                int rslt = 0;
                rslt = this.removeTemplate(worker_name, template_id);
                __out = __rh.createReply();
                __out.write_long(rslt);
                break;
            }

            case 36:
            {
                String worker_name = __is.read_wstring();
                int template_id = __is.read_long();
                String agent_id = __is.read_wstring();
                String prop = __is.read_wstring();
                String row = __is.read_wstring();
                String val = __is.read_wstring();
                int rslt = 0;
                // Same argument layout as insertToBatch, with a template id in place of the batch
                // id.
                rslt = this.insertToTemplate(worker_name,
                        template_id, agent_id, prop, row, val);
                __out = __rh.createReply();
                __out.write_long(rslt);
                break;
            }

            case 37:
            {
                String worker_name = __is.read_wstring();
                int id = __is.read_long();
                int rslt = 0;
                rslt = this.removeFromTemplate(worker_name, id);
                __out = __rh.createReply();
                __out.write_long(rslt);
                break;
            }

            case 38:
            {
                String worker_name = __is.read_wstring();
                int template_id = __is.read_long();
                NMSBatch rslt = null;
                // Templates are returned with the NMSBatch type and NMSBatchHelper, the same reply
                // format as batches.
                rslt = this.getTemplate(worker_name, template_id);
                __out = __rh.createReply();
                NMSBatchHelper.write(__out, rslt);
                break;
            }

            case 39:
            {
                String worker_name = __is.read_wstring();
                NMSBatch[] rslt = (NMSBatch[]) null;
                // The template list uses NMSBatchListHelper, matching getBatches.
                rslt = this.getTemplates(worker_name);
                __out = __rh.createReply();
                NMSBatchListHelper.write(__out, rslt);
                break;
            }

            // Every number from 0 to 39 in the table has a case above, so this is reached only if
            // a table entry is added without a matching case.
            default: {
                throw new org.omg.CORBA.BAD_OPERATION(0,
                        org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
            }
        }

        // Each case that completes has assigned __out from createReply, so the value returned here
        // is not null.
        return __out;
    }

    // Type strings for this class and its superclases
    private static final java.lang.String[] __ids = {
            "IDL:com/zaldatro/nms/servant/NMSBroker:1.0"};

    /**
     * A clone is returned, so a caller that modifies the array cannot change the shared static
     * __ids.
     */
    public java.lang.String[] _ids() {
        return (java.lang.String[]) __ids.clone();
    }

} // class _NMSBrokerImplBase
