/*
 * Declares the complete set of client-server calls that the NMS broker offers. They cover sessions
 * (login, logout, ping), agent and MIB property access, raw SQL calls, tree node and link edits,
 * alarm and trap log edits, batches, stored byte objects and templates. NMSBroker_Tie implements
 * each method by forwarding it to an instance of this interface, so any method added here also
 * needs a forwarding method there.
 */
package com.zaldatro.nms.servant;

/**
 * User-defined operations for NMS, please define all operations for client-server.
 */
public interface NMSBrokerOperations {
	/**
	 * The caller's NMSWorker travels with the credentials, and the outcome comes back as an
	 * NMSMessage rather than a boolean.
	 */
	NMSMessage login(String username, String password, String address, String clientName, NMSWorker worker) ;
	void logout(String clientName) ;
	void resetServer() ;
	void addMessage(NMSMessage message) ;
	boolean ping(String clientName) ;
	NMSAgent[] getAgents() ;
	NMSMibProp[] getAgentTemplateMibProps(int agentId) ;
	NMSEvent[] getAgentMibProps(int agentId) ;
	void updateAgentConfig(int agentId, NMSMibProp[] mibItems, String message) ;
	/**
	 * These four take SQL as plain text. dBQuery returns rows as String[][], so every column value
	 * arrives as a string, while the two int variants return a single number.
	 */
	boolean dBExecute(String sql) ;
	String[][] dBQuery(String sql) ;
	int dBQueryTableCount(String sql) ;
	int dBQueryOneRecord(String sql) ;
	NMSNodeItem[] getTreeNodes(int treeId) ;
	NMSTreeLink[] getTreeLinks(int treeId) ;
	NMSNodeItem[] selectNodes(int treeId, int nodeId) ;
	NMSTreeLink[] selectNodeLinks(int treeId, int nodeId) ;
	boolean editTreeNode(String clientName, int treeId, int index, String title) ;
	NMSNodeItem addDBNode(String workerName, String nodeName, int nodeTypeId, int treeId) ;
	int copyDBNode(String workerName, int fromTreeId, int toTreeId, int parentId, int nodeId, int index) ;
	int removeDBNode(String workerName, int treeId, int parentId, int index) ;
	NMSNodeItem addDBTree(String workerName, String treeName, int treeType) ;
	int removeDBTree(String workerName, int treeId) ;
	int addDBTreeLink(String workerName, int treeId, int parentId, int childId, int index) ;
	boolean editAlarmLog(String clientName, int index, boolean clear) ;
	boolean editTrapLog(String clientName, int index, boolean clear) ;
	int createBatch(String clientName, String agentIds, int isTemplate, int id) ;
	int insertToBatch(String clientName, int agentId, String oid, String mibValue, String mibClassName, String mibPropName) ;
	NMSBatch getBatch(String username, int batchId) ;
	NMSBatch getBatchResult(String username, int batchId) ;
	NMSBatch[] getBatches(String username) ;
	int executeBatch(String clientName, int batchId) ;
	int putObject(int agentId, int templateId, byte[] data) ;
	byte[] getObject(int id, int isTemplate) ;
	int clrObject(int agentId, int templateId) ;
	int createTemplate(String clientName, String oids, int agentId, int deviceType) ;
	int removeTemplate(String clientName, int templateId) ;
	int insertToTemplate(String clientName, int templateId, String oid, String mibValue, String mibClassName, String mibPropName) ;
	int removeFromTemplate(String clientName, int propId) ;
	NMSBatch getTemplate(String clientName, int templateId) ;
	NMSBatch[] getTemplates(String clientName) ;
}
