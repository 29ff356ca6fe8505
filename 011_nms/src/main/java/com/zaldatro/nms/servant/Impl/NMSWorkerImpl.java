/*
 * Acts as the client's single gateway to a remote broker service, which loginServer looks up
 * through CorbaOperator. Most broker calls, covering database, tree, batch, template, log and
 * stored-object requests, go through small wrappers. On an exception these wrappers log the frame
 * out, show one error dialog and return false, null or -1. Server messages delivered to addMessage
 * are queued in vtMessages. A ThreadMessegeProcessor drains that queue and dispatches each message
 * by type to agent nodes, the trap panel or the network tree, while a second daemon thread pings
 * the broker. loginServer must succeed first, because it sets broker, id and username, which the
 * other methods read.
 */
package com.zaldatro.nms.servant.Impl;

import com.ctc.nms.core.NmsIdentity;
import com.zaldatro.nms.client.AlarmPanel;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.NetworkPanel;
import com.zaldatro.nms.client.PmPanel;
import com.zaldatro.nms.client.TrapPanel;
import com.zaldatro.nms.db.DbDrivable;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgent;
import com.zaldatro.nms.servant.NMSBatch;
import com.zaldatro.nms.servant.NMSBroker;
import com.zaldatro.nms.servant.NMSEvent;
import com.zaldatro.nms.servant.NMSMessage;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.servant.NMSMibProp;
import com.zaldatro.nms.servant.NMSMibPropImpl;
import com.zaldatro.nms.servant.NMSNodeItem;
import com.zaldatro.nms.servant.NMSSystemEvent;
import com.zaldatro.nms.servant.NMSSystemEventImpl;
import com.zaldatro.nms.servant.NMSTrapEventImpl;
import com.zaldatro.nms.servant.NMSTreeLink;
import com.zaldatro.nms.servant.NMSWorker_Tie;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.DbNode;
import com.zaldatro.nms.tree.DbNodeable;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.NmsDBMapNode;
import com.zaldatro.nms.tree.TreeNodeDescription;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.util.CorbaOperator;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public class NMSWorkerImpl extends NMSWorker_Tie implements DbDrivable {
	/**
	 * Access levels compared against userAcl by isNodeEditable; a lower number grants more rights.
	 */
	public static int USERLEVEL_ADMINISTRATOR = 1;
	public static int USERLEVEL_OPERATOR = 2;
	public static int USERLEVEL_USER = 3;
	public static final int SERVER_SIDE = 0;
	public static final int CLIENT_SIDE = 1;
	
	/**
	 * Parsed from the second event of a successful login reply and then compared with the
	 * USERLEVEL constants.
	 */
	private int userAcl;
	/**
	 * Per-login session key of the form username + "_" + login time in milliseconds, e.g.
	 * "admin_123456". It is passed to logout, ping, editTreeNode and the log-editing calls,
	 * whereas the other broker calls pass username.
	 */
	private String id;
	private String username;
	/**
	 * Null until loginServer finds the service, and set back to null by logoutServer; the
	 * remaining methods expect it to be set.
	 */
	private NMSBroker broker;
	/**
	 * Message queue filled by addMessage and drained by ThreadMessegeProcessor. The synchronized
	 * wrapper locks on the list itself, so the processor's synchronized block also excludes
	 * concurrent adds while it reads and removes the head.
	 */
	private List<NMSMessage> vtMessages = Collections.synchronizedList(new Vector<NMSMessage>());
	/**
	 * Both threads are created anew by each startThread call.
	 */
	ThreadMessegeProcessor threadMessage;
	ThreadBorkerKeepAliveChecker threadKeepAlive;
	
	/**
	 * Trap table with no rows and five columns; its headers and widths are applied lazily by
	 * showTrapreal.
	 */
	private JTable table_trapreal = new JTable(0,5);	
	/**
	 * One scroll pane is shared by every window that showTrapreal opens; Swing moves a component
	 * to the most recent container it is added to.
	 */
	private JScrollPane scrtrap = new JScrollPane(table_trapreal);
	/**
	 * Toggled by the stop button in showTrapreal, which also chooses the button label from its
	 * current value.
	 */
	private boolean trapreal_stop;
	
	public String getUsername(){
		return username;
	}
	
	public int getUserAcl(){
		return userAcl;
	}
	
	/**
	 * Returns true whenever the broker call completes without throwing; any exception logs out and
	 * returns false.
	 */
	public boolean dBExecute(String str) {
		try {
			broker.dBExecute(str);
			return true;
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	/**
	 * An empty result array is turned into null, so callers test for null both for "no rows" and
	 * for failure.
	 */
	@Override
	public String[][] dBQuery(String str) {		
		try {
			String[][] table = broker.dBQuery(str);
			return table.length != 0 ? table : null;
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	/**
	 * Returns -1 on failure, which cannot be confused with a real count of zero.
	 */
	@Override
	public int dBQueryRowCount(String str) {
		try{
			return broker.dBQueryTableCount(str);
		}
		catch(Exception e){
			showCorbaErrorMsg(e);
			return -1;
		}
	}
	
	/**
	 * The -1 failure value is non-zero, so isNodeEditable treats a failed count as "node is in
	 * tree 1".
	 */
	public int dBQueryOneRecord(String str) {
		try {
			return broker.dBQueryOneRecord(str);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return -1;
		}
	}
	
	public boolean loginServer(String username, String password) {
		// The millisecond suffix keeps two logins by the same user distinct.
		id = username + "_" + System.currentTimeMillis();
		this.username = username;
		String hostname = null;
		try {
			// InetAddress.toString yields "name/address"; if the local host cannot be resolved,
			// the literal "unknown" is sent instead.
			hostname = InetAddress.getLocalHost().toString();
		} catch (UnknownHostException e) { 
			hostname = "unknown";
		}
		// The service object is looked up fresh on every login; if none is found, the method fails
		// before anything is sent.
		broker = CorbaOperator.getServiceObject(ClientFrame.getFrame_2());
		if(broker == null){
			UIMessage.showErrorMsg(ClientFrame.getFrame_2(),Language.Msg103);
			return false;
		}
		try {			
			// The password is passed through Encoder.getEncryption before it leaves the client,
			// and this worker itself is handed to the broker as the last argument.
			NMSMessageImpl message = (NMSMessageImpl)broker.login(username, Encoder.getEncryption(password), id, hostname, this);
			// The reply is converted to a typed message, just as addMessage does, before its type
			// is compared.
			message.toMessageType();
			// events[0] is read before the success check, so every login reply, failed ones
			// included, must carry it; a value of 1 marks an evaluation licence. That flag also
			// selects the expiry text further down.
			boolean isEvaluation = Integer.parseInt(((NMSSystemEvent)message.events[0]).value)==1?true:false;
			if(message.type == NMSMessageImpl.TYPE.SERVER_LOGIN_SUCCEED){
				if(isEvaluation) ClientFrame.getFrame_2().createLicense(2);
				else ClientFrame.getFrame_2().destroyLicense();
				//fetch the access level
				userAcl = Integer.parseInt(((NMSSystemEvent)message.events[1]).value);
				return true;
			}
			// The general failure text is followed by a reason line for known failure types; any
			// other type shows only the general text.
			String msg = Language.Msg127;
			switch(message.type){
			case SERVER_LOGIN_FAILED:
				msg += "\n" + Language.Msg124;//Wrong username and password
				break;
			case SERVER_LOGIN_DBCONNECT_FAILED:
				msg += "\n" + Language.Msg123;//database connect failed
				break;
			case SERVER_LOGIN_CLIENTNUM_OVER:
				msg += "\n" + Language.Msg126 ;//client num over
				break;
			case SERVER_LICENSE_VALIDDATE_EXPIRED:
				msg += "\n" + (isEvaluation?Language.Msg121:Language.Msg122);
				break;
			default:
				break;
			}
			UIMessage.showErrorMsg(ClientFrame.getFrame_2(),msg);
			return false;
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}	
	}
		
	/**
	 * Errors from logout are only printed, and broker is cleared in every case, so this can be
	 * called repeatedly or without a prior login.
	 */
	public void logoutServer(){
		if(broker!=null){
			try {
				broker.logout(id);
			} catch (Exception e) {
				Debugger.print(e);
			}
		}
		broker = null;	
	}
	
	/**
	 * The exception is not inspected; every failure gets the same logout followed by the same
	 * message.
	 */
	private void showCorbaErrorMsg(Exception e){  
		ClientFrame.getFrame_2().doLogout();		
			UIMessage.showErrorMsg(ClientFrame.getFrame_2(),Language.Msg103);
	}
	
	/**
	 * Same pattern with the connection-lost text; used by the keep-alive thread.
	 */
	private void showCorbaLostMsg(Exception e) {
		ClientFrame.getFrame_2().doLogout();
			UIMessage.showErrorMsg(ClientFrame.getFrame_2(), Language.Msg104);// connection lost
	}
	
	/**
	 * Each incoming message is converted to its typed form once, here, so the processor can switch
	 * on type directly.
	 */
	@Override
	public void addMessage(NMSMessage message) {	
		NMSMessageImpl msg = (NMSMessageImpl)message;
		msg.toMessageType();
		Debugger.print("receive message:"+msg,false);
		// SNMP set results are put at the head of the queue so they are processed before anything
		// already waiting; all other messages are appended in arrival order.
		if(msg.type == NMSMessageImpl.TYPE.SERVER_SNMPSET_SUCCEED 
				|| msg.type == NMSMessageImpl.TYPE.SERVER_SNMPSET_FAILED){
			vtMessages.add(0,message);
		}
		else{
			vtMessages.add(message);
		}
	}
	
	/**
	 * For a polled agent whose "Connect" property reads "disconnected" (in any letter case), the
	 * message is silently dropped. Agents with no polled node are always sent.
	 */
	public void sendMessage(NMSMessage message) {
		AgentNode agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
		if(agentNode!=null){
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			if(connectStatus.equalsIgnoreCase("disconnected")) return;
		}
		try {
			broker.addMessage(message);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}
	
	public void clearMessage(){
		vtMessages.clear();
	}
	
	public NMSAgent[] getServerPolledAgents(){
		try {
			return broker.getAgents();
		}
		catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	public NMSMibProp[] getAgentTemplateMibProps(AgentNode agentNode){		
		NMSMibProp[] commonMIBProps = null;
		try{			
			commonMIBProps = broker.getAgentTemplateMibProps(agentNode.serverAgent.dbId);			
		}
		catch (Exception e){
			showCorbaErrorMsg(e);
		}
		return commonMIBProps;
	}
	
	/**
	 * This method has no try/catch, so broker exceptions reach the caller instead of triggering
	 * logout. An empty result counts as failure only when deviceType is non-zero; for deviceType
	 * 0, an empty array is still passed to addMibProperty and true is returned.
	 */
	public boolean getAgentMibProps(AgentNode agentNode){
		long stime = System.currentTimeMillis();		
		String ip = agentNode.serverAgent.ipAddress;	
		int nodeDBId = agentNode.getNodeDbId();
		NMSEvent[] props = broker.getAgentMibProps(nodeDBId);		
		System.out.println("[syncAgentMibProps] IP:"+ip
				+", sync mib props:"+props.length
				+", time:"+(System.currentTimeMillis() - stime));
		if(props.length == 0 && agentNode.serverAgent.deviceType!=0) {
			return false;
		}
		else{
			agentNode.addMibProperty(props);
			return true;
		}
	}
		
	/**
	 * Sends the new values tagged with username; returns true if the broker call does not throw.
	 */
	public boolean updateAgentConfig(int agentDbId, NMSMibProp[] configProperties){		
		try{					
			broker.updateAgentConfig(agentDbId, configProperties, username);
			return true;
		}
		catch (Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}

	/**
	 * Sends the user's edits from a worker thread, then watches each property's snmpSetStatus for
	 * up to 30 one-second rounds. The thread is handed to the progress dialog along with that same
	 * limit. The passed vector is mutated: properties that succeed are removed from it.
	 */
	public void updateAgentConfig(final Vector<MibProperty> vtMibProperties)
	{
		int MAX_WAIT_SECONDS = 30;
		Thread taskThread = new Thread()
		{
			@Override
			public void run()
			{
				setName(SysParam.ThreadConfig.THREAD_UpdateUserConfig.name());
				// Only the first property's agent id is used, so the vector is expected to hold
				// one agent's properties; an empty vector sends id -1 with no properties.
				int agentDbId = -1;
				NMSMibProp[] mibProps = new NMSMibProp[vtMibProperties.size()];
				for(int i=0; i<mibProps.length; i++)
				{
					MibProperty mibProperty = vtMibProperties.get(i);
					if(agentDbId == -1) agentDbId = mibProperty.agentNode.getNodeDbId();
					mibProps[i] = new NMSMibPropImpl();
					mibProps[i].oid = mibProperty.oid;
					mibProps[i].oidName = mibProperty.oidName;
					mibProps[i].newValue = mibProperty.userConfigValue;
					// Status is reset to 0, meaning pending, so a result from an earlier attempt
					// is not mistaken for this one.
					mibProperty.snmpSetStatus = 0;
				}
				
				// A broker failure has already logged out and shown a message, so there is nothing
				// to wait for.
				if(!updateAgentConfig(agentDbId, mibProps)) return;

				int timer = MAX_WAIT_SECONDS;
				// Post-decrement makes this loop run exactly MAX_WAIT_SECONDS times: it tests 30,
				// 29, and so on down to 1.
				while(timer-- > 0)
				{
					int failedNum = 0;
					for(int i=0; i<vtMibProperties.size(); i++)
					{
						MibProperty property = vtMibProperties.get(i);
						// 1: set succeeded, 2: set failed
						switch(property.snmpSetStatus)						
						{
						case 1:
							// Stepping i back after the removal re-examines the element that
							// shifted into slot i. For example, if index 1 of three is removed,
							// the old index 2 is checked next.
							vtMibProperties.remove(i);
							i--;
							break;
						case 2:					    
							failedNum++;
							break;
						default:
							break;
						}
					}

					// The loop stops early when every property succeeded, or when all that remain
					// have failed; any pending property keeps it waiting.
					if(vtMibProperties.size() == 0) break;
					if(vtMibProperties.size() == failedNum) break;
					try
					{
						sleep(1000);
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
				}

				// The leftovers are failures plus those still pending at timeout; each is listed
				// by name and fires a value-changed event.
				if(vtMibProperties.size() != 0)
				{
					String msg = Language.MsgClient20 + "\n";
					Iterator<MibProperty> i = vtMibProperties.iterator();
					while(i.hasNext())
					{
						MibProperty property = i.next();  
					    msg += "\n" + property.displayedName;
					    property.firePropertyValueChanged();
					}
					UIMessage.showErrorMsg(ClientFrame.getFrame_2(), msg);
				}
			}
		};

		UIFormatter.showProcessBarDialog(ClientFrame.getFrame_2(), Language.MsgClient19,
			taskThread, MAX_WAIT_SECONDS);
	}

    /**
     * treeId 0 means "load the user's default tree", and treeId 1 is loaded without changing the
     * default. Any other id is loaded and also saved as the user's default. Returns null when no
     * tree or no nodes are found, or when a broker call fails.
     */
    public EmsTreeNode getTreeFirstNode(int treeId) {
		NMSNodeItem[] nodes = null;
		NMSTreeLink[] links = null;
		try {
			if (treeId == 0) {// login: use the user's default tree
				String sqlstr = DbSql.getUserDefaultTree(username);
				String[][] result = broker.dBQuery(sqlstr);
				// Data starts at result[1], so row 0 is taken as a header; a length of 0 or 1
				// means there is no default row.
				if (result.length == 0 || result.length == 1) {
					return null;
				} else {
					treeId = Integer.parseInt(result[1][0]);
					if (treeId == 0) {
						return null;
					}
				} 
			} else if (treeId != 1) {// save as the user's default tree
				String sqlstr = DbSql.setUserDefaultTree(treeId, username);
				broker.dBExecute(sqlstr);
			}
			nodes = broker.getTreeNodes(treeId);
			links = broker.getTreeLinks(treeId);
			if (nodes.length == 0) {
				return null;
			}
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
		// Nodes are keyed by nodeDBId, so a later node with the same id replaces an earlier one.
		// Types 1 and 2 get their own classes; other nodes become DbNode inside tree 1, and
		// elsewhere reuse the polled AgentNode when one exists, so the tree shares its live state.
		HashMap<Integer, EmsTreeNode> hmTreeNodes = new HashMap<Integer, EmsTreeNode>();
		for (int i = 0; i < nodes.length; i++) {
			int nodeTreeDBId = nodes[i].treeDBId;
			int nodeDBId = nodes[i].nodeDBId;
			int nodeTypeDBId = nodes[i].nodeTypeId;
			String nodeName = nodes[i].nodeName;
			EmsTreeNode treeNode = null;
			if (nodeTypeDBId == 1) {
				treeNode = new DbNode(nodeTreeDBId, nodeDBId, nodeTypeDBId,
						nodeName);
			} else if (nodeTypeDBId == 2) {
				treeNode = new NmsDBMapNode(this, nodeTreeDBId, nodeDBId,
						nodeTypeDBId, nodeName);
			} else if (nodeTreeDBId == 1) {
				treeNode = new DbNode(nodeTreeDBId, nodeDBId, nodeTypeDBId,
						nodeName);
			} else {
				AgentNode agentNode = AgentNode
						.getPolledAgentNode(nodeDBId);
				if (agentNode == null) {
					treeNode = new DbNode(nodeTreeDBId, nodeDBId, nodeTypeDBId,
							nodeName);
				} else {
					treeNode = agentNode;
				}
			}

			hmTreeNodes.put(nodeDBId, treeNode);
		}

		// setup tree
		 if(treeId==1) {
			 HashMap<Integer,TreeSet<String>> hmParentNodeChildren = new
			 HashMap<Integer,TreeSet<String>>();
			 //collect the children of every parent of network tree node, sorted by name.
			 for(NMSTreeLink link:links) {
				 int parentId = link.parentId;
				 int childId = link.childId;
				 EmsTreeNode childNode = hmTreeNodes.get(link.childId);
			 	TreeSet<String> parentNodeChildren = hmParentNodeChildren.get(parentId);
			 	//if parentNode's children is exist,add childNode into it.
			 	if(parentNodeChildren!=null) {			 		
			 		 parentNodeChildren.add(childNode.getDescription().getNodeText()+":"+childId);
			 	}
			 	else {//else create a new value one.
			 		parentNodeChildren = new TreeSet<String>();
			 		parentNodeChildren.add(childNode.getDescription().getNodeText()+":"+childId);
			 		 hmParentNodeChildren.put(parentId,parentNodeChildren);
			 	}
			 } 
		      // insert the sorted children into their parent nodes.
			 for(int key:hmParentNodeChildren.keySet()) {
				 TreeSet<String> parentNodeChildren = hmParentNodeChildren.get(key);
				 EmsTreeNode parentNode = hmTreeNodes.get(key);
				 // Links whose parent is not among the loaded nodes are skipped.
				 if(parentNode==null) {
					 continue;
				 }
				 int index=0;
				 Iterator<String> itChildren = parentNodeChildren.iterator();
				 while(itChildren.hasNext()) {
					 String childIdName = itChildren.next();
					 // The id is the last piece after splitting, so names that contain ":" still
					 // work: "Rack:A:17" gives 17.
					 String[] values = childIdName.split(":");
					 EmsTreeNode childNode = hmTreeNodes.get(Integer.parseInt(values[values.length-1]));
					 // add element to parent node.
					 parentNode.insert(childNode, index);
					 index++;
				 }
			 }
		}
		 else {
			 for (int i = 1; i < links.length; i++) {
				 EmsTreeNode parent = hmTreeNodes.get(links[i].parentId);
				 EmsTreeNode child = hmTreeNodes.get(links[i].childId);
				 if(parent!=null) {
					 parent.insert(child, links[i].index);
				 }	
			 }
		 }
		EmsTreeNode treeFirstNode = hmTreeNodes.get(links[0].childId);
		return treeFirstNode;
	}
	
	/**
	 * Builds the subtree the broker returns for connectId and hands back that node. Unlike
	 * getTreeFirstNode, it decodes node names with Encoder.decodeUnicode and uses every link,
	 * including index 0, with its stored index.
	 */
	public EmsTreeNode broker_getDBSelectTreeNode(EmsTreeModel treeModel, int treeId,int connectId){
		NMSNodeItem[] nodes = null;
		NMSTreeLink[] links = null;
		try {			
			nodes = broker.selectNodes(treeId, connectId);
			links = broker.selectNodeLinks(treeId, connectId);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
		if(nodes.length==0){
			return null;
		}
		HashMap<Integer, EmsTreeNode> hmTreeNodes = new HashMap<Integer, EmsTreeNode>();
		for (int i = 0; i < nodes.length; i++) {
			int nodeDBTreeId = nodes[i].treeDBId;
			int nodeDBId = nodes[i].nodeDBId;
			int nodeDBTypeId = nodes[i].nodeTypeId;
			String nodeName = Encoder.decodeUnicode(nodes[i].nodeName);
			EmsTreeNode treeNode = null;
			if (nodeDBTypeId == 1) {
				treeNode = new DbNode(nodeDBTreeId, nodeDBId, nodeDBTypeId,
						nodeName);
			} else if (nodeDBTypeId == 2) {
				treeNode = new NmsDBMapNode(this, nodeDBTreeId, nodeDBId,
						nodeDBTypeId, nodeName);
			} 
			else if (nodeDBTreeId == 1) {
				treeNode = new DbNode(nodeDBTreeId, nodeDBId, nodeDBTypeId,
						nodeName);
			} 
			else {
				AgentNode agentNode = AgentNode
						.getPolledAgentNode(nodeDBId);
				if (agentNode == null) {
					treeNode = new DbNode(nodeDBTreeId, nodeDBId, nodeDBTypeId,
							nodeName);
				} else {
					treeNode = agentNode;
				} 
			}

			hmTreeNodes.put(nodeDBId, treeNode);
	}
    // setup tree
		for (int i = 0; i < links.length; i++) {
			EmsTreeNode parent = hmTreeNodes.get(links[i].parentId);
			EmsTreeNode child = hmTreeNodes.get(links[i].childId);
			if (parent != null) {
				parent.insert(child,links[i].index);
			}
       }
		EmsTreeNode selectTreeNode = hmTreeNodes.get(connectId);
		return selectTreeNode;
	}
	
	/**
	 * Creates a new tree root owned by username; the returned name is decoded before the node is
	 * built. Returns null on failure.
	 */
	public DbNode broker_addDBTree(String rootName, int emsType){
		try
		{
			NMSNodeItem item = broker.addDBTree(username, rootName, emsType);                 
			return new DbNode(new Integer(item.treeDBId),new Integer(item.nodeDBId),item.nodeTypeId, 
					Encoder.decodeUnicode(item.nodeName));
		}catch (Exception e)
		{
			showCorbaErrorMsg(e);
		}
		return null;
	}
	
	
	/**
	 * The broker reports success as 0. Any other result, or an exception, shows the Msg141 dialog,
	 * so an exception produces two dialogs: the logout message first, then this one.
	 */
	public boolean broker_removeDBTree(int rootId){
		boolean isSuccess = false;
		try
		{
			int success = broker.removeDBTree(username, rootId);
			 if (success == 0) {
				 isSuccess = true;
           }
		}catch (Exception e)
		{
			showCorbaErrorMsg(e); 
	   } 
		if (!isSuccess)
	    {
	        String msg = Language.Msg141;
	        JOptionPane.showMessageDialog(ClientFrame.getFrame_2(), msg, Language.Error, JOptionPane.ERROR_MESSAGE);
	        return false;
	    }
		return isSuccess;
	}
	
	/**
	 * The new node's tree id is taken from the rootId argument, not from the reply, and its name
	 * is used without decoding. nodeType 2 yields an NmsDBMapNode.
	 */
	public DbNode broker_addDBNode(String nodeName,int nodeType,int rootId){
		NMSNodeItem item = null;
		try {
			item = broker.addDBNode(username, nodeName, nodeType,  rootId);
		} catch (Exception e) {
			showCorbaErrorMsg(e); 
			return null;
		}
		int nodeDBTreeId = rootId;
		int nodeDBId = item.nodeDBId;
		int nodeDBTypeId = item.nodeTypeId;
		String nodeDBName = item.nodeName;
		DbNode treeNode = null;
		if(nodeType == 2)
			treeNode = new NmsDBMapNode(this,nodeDBTreeId,nodeDBId,nodeDBTypeId,nodeDBName);
		else
			treeNode =  new DbNode(nodeDBTreeId,nodeDBId,nodeDBTypeId,nodeDBName);
		return treeNode;
	}
	
	public int broker_copyDBNode(int fromTreeId, int toTreeId, int parentId,int nodeId, int index) {
		try {
			return broker.copyDBNode(username,fromTreeId,toTreeId,parentId, nodeId,index);
		} catch (Exception e) {
			showCorbaErrorMsg(e); 
			return -1;
		}
	}
	
	public int broker_removeDBNode(int rootId,int parentId,int index){
		try {
			return broker.removeDBNode(username,rootId,parentId,index);
		} catch (Exception e) {
			showCorbaErrorMsg(e); 
		return -1;
		}
	}
	
	public int broker_addDBTreeLink(int parentTreeId,int parentId,int childId,int index){
		try {
			return broker.addDBTreeLink(username,parentTreeId,parentId,childId,index);
		} catch (Exception e) {
			showCorbaErrorMsg(e); 
		return -1;
		}
	}
	
	/**
	 * USER never edits. A node linked into tree 1 (a non-zero count) can be edited only by
	 * ADMINISTRATOR, while other nodes are also open to OPERATOR. Example: for an operator, a
	 * failed query returns -1, which is non-zero, so the result is false.
	 */
	public boolean isNodeEditable(DbNodeable node) {
		if(userAcl == USERLEVEL_USER) return false;
		//only building tree Admin edit it
		int nodeDBId = node.getNodeDbId();
		String query = "select count(*) from treelinks where tree_id=1 and child_id="+nodeDBId;
		if(dBQueryOneRecord(query)!=0){
			if(userAcl != USERLEVEL_ADMINISTRATOR) return false;
		}		
		return true;	
	}
	/**
	 * Batch calls all pass username and return -1 or null when the broker call throws.
	 */
	public int createBatch(String name,short count,short prm){
	    try{
	        return broker.createBatch(username,name,count,prm);
	    }catch(Exception e){
	        showCorbaErrorMsg(e);
	        return -1;
	    }
	}
	public int insertToBatch(int bbid,String name,String oid,String ip,String prm){
	    try{
	        return broker.insertToBatch(username,bbid,name,oid,ip,prm);
	    }catch(Exception e){
	        showCorbaErrorMsg(e);
	        return -1;
	    }
	}
	public NMSBatch getBatch(int bbid){
	    try{
	        return broker.getBatch(username,bbid);
	    }catch(Exception e){
	        showCorbaErrorMsg(e);
	        return null;
	    }
	}
	public NMSBatch getBatchResult(int bbid) {
		try{
	        return broker.getBatchResult(username,bbid);
	    }catch(Exception e){
	        showCorbaErrorMsg(e);
	        return null;
	    }
	}
	public NMSBatch[] getBatches(){
	    try{
	        return broker.getBatches(username);
	    }catch(Exception e){
	        showCorbaErrorMsg(e);
	        return null;
	    }
	}
	public int executeBatch(int bbid){
	    try{
	        return broker.executeBatch(username,bbid);
	    }catch(Exception e){
	        showCorbaErrorMsg(e);
	        return -1;
	    }
	}
	
	/**
	 * Uses the session id rather than username; returns the broker's verdict, or false on error.
	 */
	public boolean editTreeNode(DbNodeable node, String name) {
		  int treeId = node.getTreeDbId();
		  int nodeId = node.getNodeDbId();		          
		  try {
			  return broker.editTreeNode(id, treeId, nodeId, name);	              
		  } catch (Exception e) {
			  showCorbaErrorMsg(e); 
			  return false;
		  }
	}
	
	/**
	 * Loop bounds come from txtAlias[0] and txtAlias[0][0], so the array is expected to be
	 * rectangular, and null cells are skipped. siteId 0-4 selects the alias property name. The
	 * array index is zero-based, but the property suffix and idx column are one-based: rack 2,
	 * site 1, index 0 gives "aliasRemote.2.1" and idx=1.
	 */
	public void editTreeNodeAlias(JTextField[][][] txtAlias,AgentNode agentNode){
		if(txtAlias == null) return;
		int nodeDbId = agentNode.getNodeDbId();
		for(int rackId=0; rackId<txtAlias.length; rackId++)
			for(int siteId=0; siteId<txtAlias[0].length; siteId++)
				for(int index=0; index<txtAlias[0][0].length; index++)
				{										
					if(txtAlias[rackId][siteId][index] != null)
					{
						String propName = "";
						switch(siteId)
						{
						case 0: propName = "aliasLocal"; break;
						case 1: propName = "aliasRemote"; break;
						case 2: propName = "aliasRemoteB"; break;
						case 3: propName = "aliasRemoteC"; break;
						case 4: propName = "aliasRemoteD"; break;
						default: break;
						}
						propName = propName+"."+rackId+"."+(index+1);
							String oldName = agentNode.getMibPropertyValue(propName);
							String newName = txtAlias[rackId][siteId][index].getText();
							// Only changed names are written. A failed update returns at once,
							// leaving the remaining fields unsaved, and each saved change is
							// announced to the broker as a property-changed message.
							if(!newName.equals(oldName))
							{
								// quotes doubled so the name stays a single SQL literal
								String query = "update alias set name='"+newName.replace("'", "''")+"' "+
									"where node_id="+nodeDbId+" and rack_id="+rackId+" and site_id="+siteId+" and idx="+(index+1);
								if(!dBExecute(query)) return;
								NMSEvent[] elements = new NMSEvent[1];
								elements[0] = new NMSSystemEventImpl(0,propName,newName);
								NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_CHANGED,
										agentNode.serverAgent,elements);
								sendMessage(message);
							}
					}
				}	
		}
	
	/**
	 * Both log edits pass the session id and return false when the broker throws.
	 */
	public boolean editAlarmLog(int id_log, boolean isAcked)
	{
		try
		{
			return broker.editAlarmLog(id, id_log, isAcked);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public boolean editTrapLog(int id_log, boolean isAcked)
	{
		try
		{
			return broker.editTrapLog(id, id_log, isAcked);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	/**
	 * Fetches a Java-serialized object stored for a tree node. An empty byte array means nothing
	 * is stored and gives null; any read or class error logs out and gives null.
	 */
	public Object getObject(int tree_id,int node_id){
		try {
			Object obj = null;;
			byte[] byteData = null;
			byteData = broker.getObject(tree_id,node_id);
			if(byteData.length == 0) return null;
			ByteArrayInputStream bais = new ByteArrayInputStream(byteData);
			ObjectInputStream ois = new ObjectInputStream(bais){
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// Leading "[" array markers and the "L" prefix are stripped before checking.
					// "[Ljava.lang.String;" becomes "java.lang.String;" and passes; "[[I" becomes
					// "I", whose length of 1 passes. Names outside the java., javax. and
					// com.zaldatro. prefixes are refused.
					String name = desc.getName().replaceFirst("^\\[+L?", "");
					if(name.length() > 1 && !name.startsWith("java.") && !name.startsWith("javax.")
						&& !name.startsWith("com.zaldatro.")){
						throw new InvalidClassException(desc.getName(), "class not allowed");
					}
					return super.resolveClass(desc);
				}
			};
			obj = ois.readObject();
			ois.close();
			return obj;
		}
		catch (Exception e){
			showCorbaErrorMsg(e); 
			return null ;
		}
	}
	
	/**
	 * Serializes obj with standard Java serialization and stores the bytes for the node. An object
	 * that is not Serializable throws here and yields -1; otherwise the broker's own result is
	 * returned.
	 */
	public int putObject(int tree_id,int node_id,Object obj){
		byte[] byteData = null;
		try {
	            ByteArrayOutputStream baos = new ByteArrayOutputStream();
	            ObjectOutputStream oos = new ObjectOutputStream(baos);
	            
	            oos.writeObject(obj);
	            oos.flush();
	            baos.close();
	            byteData = baos.toByteArray();		 
                return broker.putObject(tree_id,node_id,byteData);
		}
		catch (Exception e){
			showCorbaErrorMsg(e); 
			return -1 ;
		}
	}
	
	/**
	 * No exception handling here, so broker errors propagate to the caller.
	 */
	public int clrObject(int tree_id,int node_id){
		    return broker.clrObject(tree_id,node_id);
	}
	
	/**
	 * Template calls mirror the batch calls: username is passed, and -1 or null is returned on
	 * error.
	 */
	public int createTemplate(String name,short count,short prm){
	    try{
	        return broker.createTemplate(username,name,count,prm);
	    }catch(Exception e){
	        showCorbaErrorMsg(e);
	        return -1;
	    }
	}
	public int insertToTemplate(int bbid,String name,String oid,String ip,String prm){
	    try{
	        return broker.insertToTemplate(username,bbid,name,oid,ip,prm);
	    }catch(Exception e){
	        showCorbaErrorMsg(e);
	        return -1;
	    }
	}
	public NMSBatch getTemplate(int bbid){
	    try{
	        return broker.getTemplate(username,bbid);
	    }catch(Exception e){
	        showCorbaErrorMsg(e);
	        return null;
	    }
	}
	public NMSBatch[] getTemplates(){
	    try{
	        return broker.getTemplates(username);
	    }catch(Exception e){
	        showCorbaErrorMsg(e);
	        return null;
	    }
	}
	public int removeTemplate(int bbid){
	    try{
	        return broker.removeTemplate(username,bbid);
	    }catch(Exception e){
	        showCorbaErrorMsg(e);
	        return -1;
	    }
	}
	public int removeFromTemplate(int id){
	    try{
	        return broker.removeFromTemplate(username,id);
	    }catch(Exception e){
	        showCorbaErrorMsg(e);
	        return -1;
	    }
	}
	public void showTrapreal(){
    	// Headers and widths are applied only once; after that, column 0 already carries the
    	// localized title. Column 4 keeps its default width.
    	if(!table_trapreal.getColumnName(0).equals(Language.NMSClient_TrapReal_Column1))
    	{
    	table_trapreal.getColumnModel().getColumn(0).setHeaderValue(Language.NMSClient_TrapReal_Column1);
    	table_trapreal.getColumnModel().getColumn(1).setHeaderValue(Language.NMSClient_TrapReal_Column2);
    	table_trapreal.getColumnModel().getColumn(2).setHeaderValue(Language.NMSClient_TrapReal_Column3);
    	table_trapreal.getColumnModel().getColumn(3).setHeaderValue(Language.NMSClient_TrapReal_Column4);
    	table_trapreal.getColumnModel().getColumn(4).setHeaderValue(Language.NMSClient_TrapReal_Column5);
    	table_trapreal.getColumnModel().getColumn(0).setMinWidth(60);
    	table_trapreal.getColumnModel().getColumn(0).setMaxWidth(60);
    	table_trapreal.getColumnModel().getColumn(1).setMinWidth(120);
    	table_trapreal.getColumnModel().getColumn(1).setMaxWidth(160);
    	table_trapreal.getColumnModel().getColumn(2).setMinWidth(100);
    	table_trapreal.getColumnModel().getColumn(2).setMaxWidth(100);
    	table_trapreal.getColumnModel().getColumn(3).setMinWidth(100);
    	table_trapreal.getColumnModel().getColumn(3).setMaxWidth(100);
    	}
    	// Each call opens a new frame around the same table and scrolls it back to the top, so
    	// rows persist between windows until Clear is pressed.
    	scrtrap.getViewport().setViewPosition(new Point(0, 0));
    	final JButton btstop = new JButton();
    	if(trapreal_stop) btstop.setText(Language.NMSClient_TrapReal_button1_1);
    	else btstop.setText(Language.NMSClient_TrapReal_button1);
        btstop.addActionListener(new ActionListener()
        	{
        		@Override
        		public void actionPerformed(ActionEvent e)
        		{
        			trapreal_stop = !trapreal_stop;
        			if(trapreal_stop)btstop.setText(Language.NMSClient_TrapReal_button1_1);
        			else btstop.setText(Language.NMSClient_TrapReal_button1);
        		}
        	});
        final JButton btclear = new JButton(Language.NMSClient_TrapReal_button2);
        btclear.addActionListener(new ActionListener()
        	{
        		@Override
        		public void actionPerformed(ActionEvent e)
        		{
        			((DefaultTableModel)table_trapreal.getModel()).getDataVector().removeAllElements();
        			((DefaultTableModel)table_trapreal.getModel()).fireTableDataChanged();
        		}
        	});
        JPanel panbt = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        panbt.add(btstop);
        panbt.add(btclear);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createTitledBorder(Language.NMSClient_TrapReal_title));
        panel.add(scrtrap);
        panel.add(panbt,BorderLayout.SOUTH);
	    JFrame frame = new JFrame();
		frame.getContentPane().add(panel);
		frame.setSize(800,600);
		frame.setLocationRelativeTo(ClientFrame.getFrame_2());
		// The icon is optional; a missing resource just leaves the default frame icon.
		URL upic = getClass().getClassLoader().getResource("images/theme/default/AboutCTC.gif");
		if (upic != null) {
             frame.setIconImage(new ImageIcon(upic).getImage());
        }
		frame.setTitle(Language.NMSClient_TrapReal_title);
		frame.setVisible(true);
		// DISPOSE_ON_CLOSE releases only this window; the shared table and its rows live on in the
		// worker.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
	}
	
	public void startThread(){
		threadMessage = new ThreadMessegeProcessor();
		threadMessage.start();
		threadKeepAlive = new ThreadBorkerKeepAliveChecker();
		threadKeepAlive.start();
	}
	/**
	 * Must follow startThread, because both thread fields are null until it runs.
	 */
	public void stopThread(){
		threadMessage.stopThread();
		threadKeepAlive.stopThread();
	}
	
	/**
	 * Each runTask drains vtMessages until it is empty and then returns, notifying the network
	 * tree's root once after the batch.
	 */
	private class ThreadMessegeProcessor extends DaemonThread{
		public ThreadMessegeProcessor(){
			super(SysParam.ThreadConfig.THREAD_MessegeProcessor);
		}
		@Override
		protected void runTask() throws Exception{
			while(this.isThreadEnabled){
				NMSMessageImpl message = null;
				synchronized (vtMessages) {
					if(!vtMessages.isEmpty()){
						message = (NMSMessageImpl)vtMessages.get(0);
						vtMessages.remove(message);
					}		  
				}
				// An empty queue ends this pass; how often runTask runs again is left to
				// DaemonThread.
				if(message == null) break;
				switch(message.type){
					case SERVER_TRAPEVENT:
					case SERVER_TRAPEVENT_ACKED: processTrapEvent(message); break;
					case SERVER_ALARMEVENT_SYNC:
					case SERVER_ALARMEVENT_ON:
					case SERVER_ALARMEVENT_OFF:	
					case SERVER_ALARMEVENT_ACKED:
						AgentNode agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
						if(agentNode!=null){
							agentNode.processAlarmEvent(message);
						}
						break;
					case SERVER_POLLING_CHANGED: processAgentPollingChanged(); break;
					case SERVER_TREE_CHANGED:{
						EmsTree tree = ClientFrame.getNetworkTree();	
						// The break runs whether or not a tree exists, so a missing tree just
						// drops the message.
						if(tree != null) processTreeChanged(message,tree.getModel()); break;
					}
					case CLIENT_ALARMEVENT_RECOVERACK:						
						agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
						if(agentNode!=null){
							agentNode.recoverAlarmEventAck(message);
						}
						break;	
					// Licence expiry and service stop all log the frame out before showing their
					// warning.
					case SERVER_LICENSE_VALIDDATE_EXPIRED:ClientFrame.getFrame_2().doLogout();UIMessage.showWarningMsg(ClientFrame.getFrame_2(), Language.Msg122);break;
					case SERVER_LICENSE_VALIDDATE_EXPIRED_EVALDATE:ClientFrame.getFrame_2().doLogout();UIMessage.showWarningMsg(ClientFrame.getFrame_2(), Language.Msg121);break;
					case SERVER_SERVICE_STOP:ClientFrame.getFrame_2().doLogout();UIMessage.showWarningMsg(ClientFrame.getFrame_2(), Language.MsgServer19);break;
					default:
						// Any other type goes to the polled agent's own handler, but only when
						// both a network tree and that agent exist; otherwise it is dropped.
						EmsTree tree = ClientFrame.getNetworkTree();
						agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
						if(tree!=null && agentNode!=null) agentNode.processMessage(message,tree.getModel());
						break;
				}
			}
			// One nodeChanged on the root per drained batch refreshes the tree display.
			EmsTree tree = ClientFrame.getNetworkTree();
			EmsTreeModel treeModel = tree==null?null:tree.getModel();
			if(treeModel!=null) treeModel.nodeChanged(treeModel.getRoot());				
		}
		/**
		 * Only the first event is used; a message with no events is ignored.
		 */
		private void processTrapEvent(NMSMessageImpl message){
			if(message.events.length == 0) return;
			NMSTrapEventImpl trapEvent = (NMSTrapEventImpl)message.events[0];
			switch(message.type){
				case SERVER_TRAPEVENT:
					ClientFrame.getTrapPanel().addCurrentTrapEvent(trapEvent);
				break;
				case SERVER_TRAPEVENT_ACKED:
					ClientFrame.getTrapPanel().ackCurrentTrapEvent(trapEvent);
				break;
				default:
				break;
			}
		}
	   /**
	    * Events 0, 1 and 2 carry the tree id, node id and new name as strings. Every node found is
	    * cast to AlarmNode; an AgentNode additionally gets its server-side name and its "Name" MIB
	    * property updated.
	    */
	   private void processTreeChanged(NMSMessageImpl message,EmsTreeModel treeModel){
		   int treeDBId = Integer.parseInt(((NMSSystemEventImpl)message.events[0]).value);
		   int nodeDBId = Integer.parseInt(((NMSSystemEventImpl)message.events[1]).value);			   
		   String newName = ((NMSSystemEventImpl)message.events[2]).value;
		   DbNodeable node = treeModel.getNode(treeDBId,nodeDBId);				  
		   if(node == null) return;
		   if(node instanceof AgentNode){
			   ((AgentNode)node).serverAgent.name = newName;
			   ((AgentNode)node).setMibPropertyValue("Name", newName);
		   }
		   NmsIdentity identity = ((AlarmNode) node).getIdentity();
		   identity.setName(newName);
		   TreeNodeDescription description = ((AlarmNode) node).getDescription();
		   description.updateAlarmStatus((AlarmNode) node);
	   }
		/**
		 * Reloads whichever tree is currently shown, identified by its root's tree id, then
		 * refreshes topology labels and the agent lists of the alarm, trap and PM panels. Nothing
		 * is done while the tree has no root.
		 */
		private void processAgentPollingChanged(){			
			EmsTreeModel treeModel = ClientFrame.getNetworkTree().getModel();
			if(treeModel.getRoot() != null)
			{
				int treeDbId = ((DbNodeable)treeModel.getRoot()).getTreeDbId();	
				treeModel = null;
				NetworkPanel networkPanel = ClientFrame.getNetworkPanel();
				networkPanel.loadTree(treeDbId);	
				networkPanel.getTopoloy().updateNodeLabels();
				AlarmPanel alarmPanel = ClientFrame.getAlarmPanel();
				alarmPanel.refreshComboBoxAgent();	
				TrapPanel trapPanel = ClientFrame.getTrapPanel();
				trapPanel.refreshComboBoxAgent();
				PmPanel pmPanel = ClientFrame.getPmPanel();
				pmPanel.refreshComboBoxAgent();
			}
		}

	}



	private class ThreadBorkerKeepAliveChecker extends DaemonThread{
		public ThreadBorkerKeepAliveChecker(){
			super(SysParam.ThreadConfig.THREAD_BrokerKeepAliveCherker);
		}
		@Override
		public void runTask(){
			try {
				// A false ping is turned into an exception, so both a refused ping and a failed
				// call take the connection-lost path.
				if(!broker.ping(id)) throw new Exception();
			} catch (Exception e) {
				showCorbaLostMsg(e);
			}
		}
	}
}
