/*
 * Declares every remote operation of the broker, grouped into login and messaging, agents, agent
 * configuration, raw database queries, trees and their nodes, batches, stored byte objects and
 * templates. NMSBroker combines it with org.omg.CORBA.Object to form the remote interface.
 * NMSBroker_Tie supplies each of these methods by forwarding the call to another
 * NMSBrokerOperations instance. Tree edits, log edits and batch and template calls take a worker
 * name as their first argument, while the tree queries and the object calls take only numeric ids.
 */
package com.zaldatro.nms.servant;

public interface NMSBrokerOperations
{

    /*========== Basic Functions ==========*/
    int[] clientLogin (NMSWorker worker);
    void clientLogout (NMSWorker worker);
    void resetServer ();
    void addMessage (NMSMessage msg);
    String ping ();

    /*========== Agent Functions ==========*/
    NMSAgent[] getAgents ();

    /*========== Agent Configuration Functions ==========*/
    NMSMibProp[] getAgentTemplateMibProps (int agentDbId);
    NMSEvent[] getAgentMibProps (int agentDbId);
    /**
     * Takes a whole array of NMSMibProp, the same element type that getAgentTemplateMibProps
     * returns, together with the name of the user making the change.
     */
    void updateAgentConfig (int agentDbId, NMSMibProp[] mibProps, String username);

    /*========== Database Functions ==========*/
    boolean dBExecute (String query);
    /**
     * Returns a two-dimensional array of strings; dBQueryTableCount and dBQueryOneRecord take the
     * same kind of query string but return a single int.
     */
    String[][] dBQuery (String query);
    int dBQueryTableCount (String query);
    int dBQueryOneRecord (String query);

    /*========== Tree Functions ==========*/
    NMSNodeItem[] getTreeNodes (int tree_id);
    NMSTreeLink[] getTreeLinks (int tree_id);
    NMSNodeItem[] selectNodes (int tree_id, int node_id);
    NMSTreeLink[] selectNodeLinks (int tree_id, int node_id);
    /**
     * Returns the created node as an NMSNodeItem, whereas removeDBNode and the copy and link calls
     * return an int.
     */
    NMSNodeItem addDBNode (String workerName, String nodeName, int nodeTypeId, int treeId);
    int copyDBNode (String worker_name, int fromTreeId, int toTreeId, int parentId, int cid, int thisIndex);
    int removeDBNode (String workerName, int treeId, int id, int position);
    /**
     * A new tree is returned as an NMSNodeItem, the same type the node calls return.
     */
    NMSNodeItem addDBTree (String workerName, String treeName, int treeType);
    int removeDBTree (String workerName, int treeId);
    int addDBTreeLink (String workerName, int newTreeId, int rootId, int id, int position);
    boolean editAlarmLog (String workerName, int alarmLogId, boolean ackFlag);
    boolean editTrapLog (String workerName, int trapLogId, boolean ackFlag);

    /*========== Batch Functions ==========*/
    int createBatch (String worker_name, String name, int ppp, int prm);
    /**
     * The agent_id, prop, row and val arguments match the string fields of the same names in
     * NMSBatchLine, which also carries id, ag_id and result.
     */
    int insertToBatch (String worker_name, int batch_id, String agent_id, String prop, String row, String val);
    NMSBatch getBatch (String worker_name, int batch_id);
    NMSBatch getBatchResult (String worker_name, int batch_id);
    NMSBatch[] getBatches (String worker_name);
    int executeBatch (String worker_name, int batch_id);

    /*========== Object Functions ==========*/
    int putObject (int tree_id, int node_id, byte[] str);
    /**
     * Objects are byte arrays keyed by the pair tree_id and node_id, and putObject, getObject and
     * clrObject all take that same pair.
     */
    byte[] getObject (int tree_id, int node_id);
    int clrObject (int tree_id, int node_id);

    /*========== Template Functions ==========*/
    int createTemplate (String worker_name, String name, int ppp, int prm);
    int removeTemplate (String worker_name, int template_id);
    /**
     * Takes the same line fields as insertToBatch, and getTemplate and getTemplates return
     * NMSBatch values, so templates and batches share one value type.
     */
    int insertToTemplate (String worker_name, int template_id, String agent_id, String prop, String row, String val);
    /**
     * Removes a single line by its batch_line_id, with no template id given.
     */
    int removeFromTemplate (String worker_name, int batch_line_id);
    NMSBatch getTemplate (String worker_name, int batch_id);
    NMSBatch[] getTemplates (String worker_name);

} // interface NMSBrokerOperations
