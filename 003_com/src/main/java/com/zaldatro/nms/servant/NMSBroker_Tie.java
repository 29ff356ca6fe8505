/*
 * Forwards every broker operation to a separate NMSBrokerOperations object held in _impl, so the
 * servant behaviour can live in a class that does not extend _NMSBrokerImplBase. Each method makes
 * one call on _impl with its arguments unchanged and returns that call's result. Nothing is
 * checked, converted or caught here, so any runtime exception from the delegate passes straight
 * out to the caller. _impl has to be set through the one-argument constructor before the first
 * call.
 */
package com.zaldatro.nms.servant;

public class NMSBroker_Tie extends _NMSBrokerImplBase
{
    /**
     * Delegate that receives every call; it is set only by the one-argument constructor and is
     * null when the no-argument constructor was used.
     */
    private NMSBrokerOperations _impl;

    /**
     * Leaves _impl null, and each method dereferences _impl without a check, so only the
     * one-argument constructor yields a tie that can serve calls.
     */
    public NMSBroker_Tie ()
    {
    }

    /**
     * The given object receives all later calls; passing null leaves the tie in the same state as
     * the no-argument constructor.
     */
    public NMSBroker_Tie (NMSBrokerOperations impl)
    {
        _impl = impl;
    }


    public int[] clientLogin (NMSWorker worker)
    {
        // Returns the delegate's int array reference itself; no copy is made at this layer.
        return _impl.clientLogin (worker);
    }

    public void clientLogout (NMSWorker worker)
    {
        _impl.clientLogout (worker);
    }

    public void resetServer ()
    {
        _impl.resetServer ( );
    }

    public void addMessage (NMSMessage msg)
    {
        _impl.addMessage (msg);
    }

    public String ping ()
    {
        return _impl.ping ( );
    }

    public NMSAgent[] getAgents ()
    {
        return _impl.getAgents ();
    }

    public NMSMibProp[] getAgentTemplateMibProps (int agentDbId)
    {
        return _impl.getAgentTemplateMibProps (agentDbId);
    }

    public NMSEvent[] getAgentMibProps (int agentDbId)
    {
        return _impl.getAgentMibProps (agentDbId);
    }

    public void updateAgentConfig (int agentDbId, NMSMibProp[] mibProps, String username)
    {
        // The mibProps array and username are handed to the delegate as the same references.
        _impl.updateAgentConfig (agentDbId, mibProps, username);
    }

    public boolean dBExecute (String query)
    {
        // The query string reaches the delegate exactly as received, with no check made here.
        return _impl.dBExecute (query);
    }

    public String[][] dBQuery (String query)
    {
        return _impl.dBQuery (query);
    }

    public int dBQueryTableCount (String query)
    {
        return _impl.dBQueryTableCount (query);
    }

    public int dBQueryOneRecord (String query)
    {
        return _impl.dBQueryOneRecord (query);
    }

    public NMSNodeItem[] getTreeNodes (int tree_id)
    {
        return _impl.getTreeNodes (tree_id);
    }

    public NMSTreeLink[] getTreeLinks (int tree_id)
    {
        return _impl.getTreeLinks (tree_id);
    }

    public NMSNodeItem[] selectNodes (int tree_id, int node_id)
    {
        return _impl.selectNodes (tree_id, node_id);
    }

    public NMSTreeLink[] selectNodeLinks (int tree_id, int node_id)
    {
        return _impl.selectNodeLinks (tree_id, node_id);
    }

    public NMSNodeItem addDBNode (String workerName, String nodeName, int nodeTypeId, int treeId)
    {
        return _impl.addDBNode (workerName, nodeName, nodeTypeId, treeId);
    }

    public int copyDBNode (String worker_name, int fromTreeId, int toTreeId, int parentId, int cid, int thisIndex)
    {
        // All six arguments keep their order, so fromTreeId, toTreeId, parentId, cid and thisIndex
        // must line up with the delegate's parameters.
        return _impl.copyDBNode (worker_name, fromTreeId, toTreeId, parentId, cid, thisIndex);
    }

    public int removeDBNode (String workerName, int treeId, int id, int position)
    {
        return _impl.removeDBNode (workerName, treeId, id, position);
    }

    public NMSNodeItem addDBTree (String workerName, String treeName, int treeType)
    {
        return _impl.addDBTree (workerName, treeName, treeType);
    }

    public int removeDBTree (String workerName, int treeId)
    {
        return _impl.removeDBTree (workerName, treeId);
    }

    public int addDBTreeLink (String workerName, int newTreeId, int rootId, int id, int position)
    {
        return _impl.addDBTreeLink (workerName, newTreeId, rootId, id, position);
    }

    public boolean editAlarmLog (String workerName, int alarmLogId, boolean ackFlag)
    {
        return _impl.editAlarmLog (workerName, alarmLogId, ackFlag);
    }

    public boolean editTrapLog (String workerName, int trapLogId, boolean ackFlag)
    {
        return _impl.editTrapLog (workerName, trapLogId, ackFlag);
    }

    public int createBatch (String worker_name, String name, int ppp, int prm)
    {
        return _impl.createBatch (worker_name, name, ppp, prm);
    }

    public int insertToBatch (String worker_name, int batch_id, String agent_id, String prop, String row, String val)
    {
        return _impl.insertToBatch (worker_name, batch_id, agent_id, prop, row, val);
    }

    public NMSBatch getBatch (String worker_name, int batch_id)
    {
        return _impl.getBatch (worker_name, batch_id);
    }

    public NMSBatch getBatchResult (String worker_name, int batch_id)
    {
        return _impl.getBatchResult (worker_name, batch_id);
    }

    public NMSBatch[] getBatches (String worker_name)
    {
        return _impl.getBatches (worker_name);
    }

    public int executeBatch (String worker_name, int batch_id)
    {
        return _impl.executeBatch (worker_name, batch_id);
    }

    public int putObject (int tree_id, int node_id, byte[] str)
    {
        // The byte array is passed on as the same reference, without copying at this layer.
        return _impl.putObject (tree_id, node_id, str);
    }

    public byte[] getObject (int tree_id, int node_id)
    {
        return _impl.getObject (tree_id, node_id);
    }

    public int clrObject (int tree_id, int node_id)
    {
        return _impl.clrObject (tree_id, node_id);
    }

    public int createTemplate (String worker_name, String name, int ppp, int prm)
    {
        return _impl.createTemplate (worker_name, name, ppp, prm);
    }

    public int removeTemplate (String worker_name, int template_id)
    {
        return _impl.removeTemplate (worker_name, template_id);
    }

    public int insertToTemplate (String worker_name, int template_id, String agent_id, String prop, String row, String val)
    {
        // Same forwarding as insertToBatch, with template_id in place of the batch id.
        return _impl.insertToTemplate (worker_name, template_id, agent_id, prop, row, val);
    }

    public int removeFromTemplate (String worker_name, int batch_line_id)
    {
        return _impl.removeFromTemplate (worker_name, batch_line_id);
    }

    public NMSBatch getTemplate (String worker_name, int batch_id)
    {
        return _impl.getTemplate (worker_name, batch_id);
    }

    public NMSBatch[] getTemplates (String worker_name)
    {
        return _impl.getTemplates (worker_name);
    }

} // class NMSBroker_Tie
