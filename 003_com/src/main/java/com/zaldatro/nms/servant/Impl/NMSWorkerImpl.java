/*
 * Client side of a session with a CORBA broker. loginServer gets the broker from CorbaOperator and
 * registers this object with it. The other methods forward database queries, tree edits, batch and
 * template calls, agent configuration and serialized object storage to that broker. Most wrappers
 * turn any exception into a logout, an error message and a sentinel result: false, null or -1. The
 * broker pushes messages back through addMessage into a shared queue, which a message thread
 * drains about once a second and dispatches by type, while a second daemon thread pings the
 * broker. loginServer must succeed first, because it sets the broker and starts both threads;
 * logoutServer stops the threads and drops the broker.
 */
package com.zaldatro.nms.servant.Impl;

import com.ctc.nms.core.NmsIdentity;
import com.zaldatro.nms.LoginFrame;
import com.zaldatro.nms.client.AlarmPanel;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.ClientPanel;
import com.zaldatro.nms.client.NetworkPanel;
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
import java.awt.Dimension;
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
import java.util.HashMap;
import java.util.Iterator;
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
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Passed to broker.clientLogin as the client object, so its id, IP, username and password getters
 * and its addMessage callback are reachable from the broker side; it is also handed as a
 * DbDrivable to each NmsDBMapNode it creates.
 */
public class NMSWorkerImpl extends NMSWorker_Tie implements DbDrivable{
    /**
     * Compared with userAcl in isNodeEditable: level 3 edits no node, and only level 1 may edit
     * nodes that are linked as children in tree 1.
     */
    public static int USERLEVEL_ADMINISTRATOR  = 1 ;
    public static int USERLEVEL_OPERATOR       = 2 ;
    public static int USERLEVEL_USER           = 3 ;

	public static final int SERVER_SIDE = 0;
	public static final int CLIENT_SIDE = 1;

    /**
     * Taken from the first login status value, and only when that value is 1000 or below.
     */
    public int userAcl;
    /**
     * Login time in milliseconds turned into a string, returned by getId.
     */
    private String clientId;
    private String username;
    private String password;
    private ClientFrame parentFrame;

    private NMSBroker broker;
    /**
     * Shared by the broker callback in addMessage, by clearMessage and by ThreadMessege; every
     * access that changes it locks on the vector itself.
     */
    private Vector<NMSMessage> vtMessages = new Vector<NMSMessage>();

    /**
     * Both threads are created anew by startThread after each successful login; stopThread
     * dereferences them without a null check.
     */
    ThreadMessege  threadMessage;
    ThreadBorkerKeepAliveChecker threadKeepAlive;

    /**
     * One table and scroll pane shared by every window showTrapreal opens; the table is built with
     * JTable(int,int), so its model is a DefaultTableModel and the clear button's cast holds.
     */
    private JTable table_trapreal=new JTable(0,5);
    private JScrollPane scrtrap=new JScrollPane(table_trapreal);
    /**
     * Flipped by the stop button of the trap window; its value also picks the button label when a
     * new window opens.
     */
    private boolean trapreal_stop;

    public NMSWorkerImpl(ClientFrame parentFrame) {
        this.parentFrame = parentFrame;
    }

    /**
     * Returns true as soon as the broker call returns without throwing; on any exception it logs
     * out, shows the connection error and returns false, which editTreeNodeAlias uses to stop its
     * loop.
     */
    public boolean dBExecute(String strQuery) {
        try{
            broker.dBExecute(strQuery);
            return true;
        }catch (Exception e) {
            showCorbaErrorMsg(e);
            return false;
        }
    }

    @Override
    public String[][] dBQuery(String strQuery) {
        try{
            String[][] results = broker.dBQuery(strQuery);
            if(results.length != 0 )
                return results;
            else
                return null;
        }catch (Exception e) {
            showCorbaErrorMsg(e);
            return null;
        }
    }

    @Override
    public int dBQueryTableCount(String strQuery) {
        try{
            return broker.dBQueryTableCount(strQuery);
        }catch(Exception e) {
            showCorbaErrorMsg(e);
            return -1;
        }
    }
    
	/**
	 * -1 on failure; isNodeEditable treats that like a nonzero count, so after a failed query only
	 * an administrator gets true.
	 */
	public int dBQueryOneRecord(String strQuery){
		try{
			return broker.dBQueryOneRecord(strQuery);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
			return -1;
		}
	}

    /**
     * Credentials and the new client id are stored before the broker is contacted, so they are
     * already set when this object is handed to clientLogin.
     */
    public boolean loginServer(String username, String password) {
        clientId = System.currentTimeMillis()+"";
        this.username = username;
        this.password = password;

        // Without a broker the method shows Msg103 and returns false, and no thread is started.
        broker = CorbaOperator.getServiceObject(parentFrame);
        if(broker == null) {
            UIMessage.showErrorMsg(parentFrame, Language.Msg103);
            return false;
        }

        try{
	        // Element 0 of the status array is either an error code above 1000 or the user level;
	        // element 1 chooses how the license is handled.
	        int[] serverStatus = broker.clientLogin(this);
	        if(serverStatus[0] > 1000) {
	        	String msg = Language.MsgSystem_Login+"\n";
	            switch (serverStatus[0]) {
					case 1020:
						msg += Language.MsgLicense1;
						break;
					case 1021:
						msg += Language.MsgLicenseEval1;
						break;
					case 1030:
						msg += Language.MsgLicense6;
						break;
					case 1040:
						msg += Language.MsgSystem_DB4;
						break;
					case 1050:
						msg += Language.MsgSystem_Login1;
						break;
					// Codes without a message of their own show the raw number; for example 1099
					// yields "server status code:1099" under the login message.
					default:
						msg += "server status code:"+serverStatus[0];
						break;
				}

	            UIMessage.showErrorMsg(parentFrame, msg);
	            return false;
	        }else {
	        	userAcl = serverStatus[0];
	        	// A zero flag stops and drops any license thread held by the login frame; any
	        	// other value asks the frame to create a license with argument 2.
	        	if(serverStatus[1] == 0) {
	        		if(LoginFrame.license != null) {
	        			LoginFrame.license.stopThread();
	        			LoginFrame.license = null;
	        		}
	        	}else {
	        		parentFrame.createLicense(2);
	        	}

	        	// Threads start only here, after the broker is set and login passed, so neither
	        	// the queue nor the ping runs against a null broker.
	        	startThread();
	        	return true;
	        }
        }catch (Exception e) {
            showCorbaErrorMsg(e);
            return false;
        }
    }

    /**
     * Precondition: startThread must have run, because stopThread dereferences both thread fields.
     * Threads are stopped before clientLogout, so no ping races the logout.
     */
    public void logoutServer() {
    	stopThread();
        if(broker != null) {
	        try{
	            broker.clientLogout(this);
	        }catch (Exception e) {
	            showCorbaErrorMsg(e);
	        }
        }

        // Cleared whether clientLogout succeeded or threw.
        broker = null;
    }

    /**
     * The exception is not inspected: every failure logs the frame out and shows the same Msg103
     * text.
     */
    private void showCorbaErrorMsg(Exception e) {
        parentFrame.doLogout();
        UIMessage.showErrorMsg(parentFrame, Language.Msg103);
    }

    /**
     * Same as showCorbaErrorMsg but with Msg104; only the keep-alive thread uses it when a ping
     * fails.
     */
    private void showCorbaLostMsg(Exception e){
        parentFrame.doLogout();
        UIMessage.showErrorMsg(parentFrame, Language.Msg104);
    }

    @Override
    public String getIp() {
        try{
            // InetAddress.toString gives the "hostname/address" form; "Unknown" is returned when
            // the local host name cannot be resolved.
            return InetAddress.getLocalHost().toString();
        }catch (UnknownHostException e) {
            return "Unknown";
        }
    }

    @Override
    public String getId() {
        return clientId;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void addMessage(NMSMessage message) {
        Debugger.print("client receive message:"+message, false);
        // The lock is held only for the insert. Because add(0, ...) puts each 1152 or 1153 message
        // in front of earlier ones, among those types the newest comes first: A(1152) then B(1153)
        // arriving in that order leaves the queue as B, A, followed by the rest.
        synchronized(vtMessages) {
	        // messages of type 1152 and 1153 are queued first
	        if(message.type == 1152 || message.type == 1153)
	            vtMessages.add(0, message);
	        else
	            vtMessages.add(message);
        }
    }

    // Forwards a client-side message to the broker unless the agent is disconnected
    public void sendMessage(NMSMessage message) {
    	// A message whose agent is not a polled node always goes through; only a polled node whose
    	// "Connect" property equals "disconnected", ignoring case, makes the message drop
    	// silently.
    	AgentNode agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
    	if(agentNode != null) {
    		if( agentNode.getMibPropertyValue("Connect").equalsIgnoreCase("disconnected") )
    			return;
    	}

        try{
            broker.addMessage(message);
        }catch (Exception e) {
            showCorbaErrorMsg(e);
        }
    }

    public void clearMessage() {
        // Asks the message thread to pause 1000 ms before its next message, then empties the queue
        // under its lock, so pending messages are discarded rather than handled.
        if(threadMessage != null)
            threadMessage.sleepThread(1000);
        synchronized(vtMessages){
            vtMessages.removeAllElements();
        }
    }

    public NMSAgent[] getServerPolledAgents() {
        try{
            // null on failure.
            return broker.getAgents();
        }catch (Exception e) {
            showCorbaErrorMsg(e);
            return null;
        }
    }

    public NMSMibProp[] getAgentTemplateMibProps(AgentNode agentNode) {
    	NMSMibProp[] commonMIBProps = (NMSMibProp[])null;
        try{
        	// Looks up by the server agent's dbId, not the tree node id; the result stays null
        	// when the call throws.
        	commonMIBProps = broker.getAgentTemplateMibProps(agentNode.serverAgent.dbId);
        }catch (Exception e) {
            showCorbaErrorMsg(e);
        }
        return commonMIBProps;
    }

    //initialize agent mib properties at client side...
    public boolean getAgentMibProps(AgentNode agentNode) {
    	long d = System.currentTimeMillis();

    	String ip = agentNode.serverAgent.ipAddress;
    	int nodeDBId = agentNode.getNodeDbId();

    	NMSEvent[] props = broker.getAgentMibProps(nodeDBId);
    	System.out.println("[syncAgentMibProps] IP:"+ip+", sync mib props:"+props.length+", time:"+(System.currentTimeMillis()-d));

    	if(props.length == 0 && agentNode.serverAgent.deviceType != 0)
    		return false;
        agentNode.addMibProperty(props);
        return true;
    }

    public void updateAgentConfig(int agentDbId, NMSMibProp[] mibProps){
        try {
            broker.updateAgentConfig(agentDbId, mibProps, username);
        } catch (Exception e) {
        	showCorbaErrorMsg(e);
        }
    }

    /**
     * Builds one property array for the broker, taking the agent id from the first property, so
     * every entry is treated as belonging to that agent. It then polls snmpSetStatus once a
     * second, up to 30 times. Status 1 removes the entry from the caller's vector, status 2 counts
     * as failed, and anything else is still pending. Example with three entries: one at 1, one at
     * 2 and one at 0 leaves size 2 with 1 failed, so it keeps waiting; once the third reaches 1,
     * size 1 equals failed 1 and the loop ends.
     */
    public void updateAgentConfigValue(final Vector<MibProperty> vtMibProperties){
    	final int timeout = 30;

    	Thread taskThread = new Thread(){
    		@Override
    		public void run(){
    			setName(SysParam.ThreadConfig.THREAD_UpdateUserConfig.name());

                //refresh status
                int agentDbId = -1;
            	NMSMibProp[] mibProps = new NMSMibProp[vtMibProperties.size()];
				for(int i =0; i<mibProps.length; i++){
					MibProperty mibProperty = vtMibProperties.get(i);
					if(agentDbId == -1) {
						agentDbId = mibProperty.agentNode.getNodeDbId();
					}

					mibProps[i] = new NMSMibPropImpl();
					mibProps[i].oid = mibProperty.oid;
					mibProps[i].oidName = mibProperty.oidName;
					mibProps[i].newValue = mibProperty.userConfigValue;
					// Reset to 0 before sending, so a status left over from an earlier update is
					// not read as this one's outcome.
					mibProperty.snmpSetStatus = 0;
				}

				updateAgentConfig(agentDbId, mibProps);

				int timer=timeout;
				// The post-decrement test with timer starting at 30 allows at most 30 passes,
				// about 30 seconds with the sleep.
				while(timer-- > 0){
					//remove the succeeded updation
					int failedNum = 0;
					for(int i =0; i<vtMibProperties.size(); i++){
						MibProperty property = vtMibProperties.get(i);
						switch(property.snmpSetStatus){
							case 1:
								vtMibProperties.remove(i);
								// Stepping back keeps the element that shifted into slot i after
								// the removal from being skipped.
								i--;
								break;
							case 2:
								failedNum++;
								break;
						}
					}

					if(vtMibProperties.size() == 0 || vtMibProperties.size() == failedNum)
						break;

					try{
						sleep(1000);
					}catch(Exception e2){
						e2.printStackTrace();
					}
				}

				//has failed property
				if(vtMibProperties.size() != 0 ){
					// Entries left here are the failed ones plus any still pending when the passes
					// ran out; each is named in the message and fires a value-changed event for
					// its listeners.
					String msg = Language.MsgClient20+"\n";
					Iterator<MibProperty> it = vtMibProperties.iterator();
					while(it.hasNext()){
						MibProperty property = it.next();
						msg +="\n"+property.displayedName;
						property.firePropertyValueChanged();
					}
					UIMessage.showErrorMsg(ClientPanel.parentFrame, msg);
				}
    		}
    	};

    	// The task thread is passed with the same 30 value that bounds the polling loop.
    	UIFormatter.showProcessBarDialog(ClientPanel.parentFrame, Language.MsgClient19, taskThread, timeout);
    }

    // Loads the nodes and links of a tree from the broker and returns its first node
    public EmsTreeNode getTreeFirstNode(int treeDbId) {
        NMSNodeItem[] nodes = (NMSNodeItem[])null;
        NMSTreeLink[] links = (NMSTreeLink[])null;

        try{
        	// An id of 0 means the user's stored default tree. A header-only or empty result, or a
        	// stored id of 0, gives null. Any other id except 1 is saved as the new default before
        	// loading, while tree 1 loads without touching it.
        	if(treeDbId == 0){
            	String sqlstr = DbSql.getUserDefaultTree(username);
            	String[][] result = broker.dBQuery(sqlstr);

            	if(result.length == 0 || result.length == 1)
            		return null;

            	treeDbId = Integer.parseInt(result[1][0]);
            	if(treeDbId == 0)
            		return null;
        	}
        	else
        	if(treeDbId != 1){
            	String sqlstr = DbSql.setUserDefaultTree(treeDbId, username);
            	broker.dBExecute(sqlstr);
        	}

        	nodes = broker.getTreeNodes(treeDbId);
            links = broker.getTreeLinks(treeDbId);

            // Only nodes are checked for emptiness; links[0] is read at the end without a length
            // check.
            if(nodes.length == 0)
                return null;
        }catch (Exception e) {
            showCorbaErrorMsg(e);
            return null;
        }

        HashMap<Integer, EmsTreeNode> hmTreeNodes = new HashMap<Integer, EmsTreeNode>();
        for(int i=0; i<nodes.length; i++) {
            int nodeTreeDBId = nodes[i].treeDBId;
            int nodeDBId = nodes[i].nodeDBId;
            int nodeTypeDBId = nodes[i].nodeTypeId;
            String nodeName = nodes[i].nodeName;
            EmsTreeNode treeNode = null;

            // Node types: 1 gives a DbNode, 2 an NmsDBMapNode bound to this client, other types in
            // tree 1 a DbNode, and otherwise the polled AgentNode with that id if one exists, else
            // a DbNode. Nodes are keyed by nodeDBId, so a repeated id replaces the earlier entry.
            if(nodeTypeDBId == 1)
                treeNode = new DbNode(nodeTreeDBId, nodeDBId, nodeTypeDBId, nodeName);
            else
            if(nodeTypeDBId == 2)
                treeNode = new NmsDBMapNode(this, nodeTreeDBId, nodeDBId, nodeTypeDBId, nodeName);
            else
            if(nodeTreeDBId == 1)
            	treeNode = new DbNode(nodeTreeDBId, nodeDBId, nodeTypeDBId, nodeName);
            else{
                AgentNode agentNode = AgentNode.getPolledAgentNode(nodeDBId);
                if(agentNode == null){
                	treeNode = new DbNode(nodeTreeDBId, nodeDBId, nodeTypeDBId, nodeName);
                }
                else{
                	treeNode = agentNode;
                }
            }
            hmTreeNodes.put(nodeDBId, treeNode);
        }

		// In tree 1 the stored link index is ignored. Children are ordered by the TreeSet of
		// "text:id" strings, which sorts by text and then by the id compared as text. For example
		// "B:7" and "A:9" insert A at 0 and B at 1, and "A:10" sorts before "A:9".
		if(treeDbId == 1){
			// children of each parent, sorted by "name:id"
			HashMap<Integer, TreeSet<String>> hmParentNodeChildren = new HashMap<Integer, TreeSet<String>>();

			for (NMSTreeLink link : links) {
				int parentId = link.parentId;
				int childId = link.childId;

				// Every linked child must be present in the node map, because its description is
				// read straight away.
				EmsTreeNode childNode = hmTreeNodes.get(link.childId);

				TreeSet<String> parentNodeChildren = hmParentNodeChildren.get(parentId);
				if (parentNodeChildren != null) {
					parentNodeChildren.add(childNode.getDescription().getNodeText()+":"+childId);
				} else {
					parentNodeChildren = new TreeSet<String>();
					parentNodeChildren.add(childNode.getDescription().getNodeText()+":"+childId);
					hmParentNodeChildren.put(parentId, parentNodeChildren);
				}
			}

			Iterator<Integer> it = hmParentNodeChildren.keySet().iterator();
			while (it.hasNext()) {
				int key = (int) it.next();
				TreeSet<String> parentNodeChildren = hmParentNodeChildren.get(key);
				EmsTreeNode parentNode = hmTreeNodes.get(key);
				// Parents not among the loaded nodes are skipped, and their children stay
				// detached.
				if(parentNode == null) continue;

				int index = 0;
				Iterator<String> itChildren = parentNodeChildren.iterator();
				while (itChildren.hasNext()) {
					String childIdName = (String) itChildren.next();
					// The last piece after splitting is the id, so a node text that itself
					// contains ':' still resolves correctly.
					String[] value = childIdName.split(":");
					EmsTreeNode childNode = hmTreeNodes.get(Integer.parseInt(value[value.length-1]));

					parentNode.insert(childNode, index);
					index++;
				}

			}

		}
		else{
	        // Starts at 1 because link 0 only names the first node returned below; the other links
	        // insert children at their stored index.
	        for(int i=1; i<links.length; i++) {
	            EmsTreeNode parent = hmTreeNodes.get(links[i].parentId);
	            EmsTreeNode child = hmTreeNodes.get(links[i].childId);

	            if(parent != null)
	                parent.insert(child, links[i].index);
	        }
    	}

        // In both branches the child of the first link is taken as the tree's first node.
        EmsTreeNode treeFirstNode = hmTreeNodes.get(links[0].childId);
        return treeFirstNode;
    }


  /**
   * Loads only the part of a tree selected by connectId. Node names are Unicode-decoded and mapped
   * to node classes by the same type rules as getTreeFirstNode. Every link, including the first,
   * is applied at its stored index, and the node for connectId is returned, or null if it was not
   * loaded.
   */
  public EmsTreeNode broker_getDBSelectTreeNode(EmsTreeModel treeModel,int treeId,int connectId) {
        NMSNodeItem[] nodes = (NMSNodeItem[])null;
        NMSTreeLink[] links = (NMSTreeLink[])null;
        try{
        	nodes = broker.selectNodes(treeId,connectId);
            links = broker.selectNodeLinks(treeId,connectId); 
        }catch (Exception e) {
            showCorbaErrorMsg(e);
            return null;
        }
        if(nodes.length == 0)
            return null;

        HashMap<Integer, EmsTreeNode> hmTreeNodes = new HashMap<Integer, EmsTreeNode>();
        for(int i=0; i<nodes.length; i++) {
            int nodeDBTreeId = nodes[i].treeDBId;
            int nodeDBId = nodes[i].nodeDBId;
            int nodeDBTypeId = nodes[i].nodeTypeId;
            // node names arrive Unicode-escaped
            String nodeName = Encoder.decodeUnicode(nodes[i].nodeName);
            EmsTreeNode treeNode = null;

             if(nodeDBTypeId == 1)
                treeNode = new DbNode(nodeDBTreeId, nodeDBId, nodeDBTypeId, nodeName);
            else
            if(nodeDBTypeId == 2)
                treeNode = new NmsDBMapNode(this, nodeDBTreeId, nodeDBId, nodeDBTypeId, nodeName);
            else
            if(nodeDBTreeId == 1)
            	treeNode = new DbNode(nodeDBTreeId, nodeDBId, nodeDBTypeId, nodeName);
            else{
                AgentNode agentNode = AgentNode.getPolledAgentNode(nodeDBId);

                if(agentNode == null){
                	treeNode = new DbNode(nodeDBTreeId, nodeDBId, nodeDBTypeId, nodeName);
                }
                else{
                	treeNode = agentNode;
                }
            }
            
            hmTreeNodes.put(nodeDBId, treeNode);
        }

        for(int i=0; i<links.length; i++) {
            EmsTreeNode parent = hmTreeNodes.get(links[i].parentId);
            EmsTreeNode child = hmTreeNodes.get(links[i].childId);

            if(parent != null){
            	parent.insert(child, links[i].index);
            }
        }

        EmsTreeNode selectTreeNode = hmTreeNodes.get(connectId);
        return selectTreeNode;
    }

    public DbNode broker_addDBTree(String rootName, int treeType){
        try{
            NMSNodeItem item = broker.addDBTree(username, rootName, treeType);
            // The returned name is Unicode-decoded, as in broker_getDBSelectTreeNode.
            return new DbNode(new Integer(item.treeDBId), new Integer(item.nodeDBId), item.nodeTypeId, Encoder.decodeUnicode(item.nodeName));
        }catch (Exception e) {
            showCorbaErrorMsg(e);
            return null;
        }
    }

    public boolean broker_removeDBTree(int treeId){
        boolean isSuccess = false;

        try{
            int success = broker.removeDBTree(username, treeId);
            // Only a broker result of 0 counts as success.
            if( success == 0)
                isSuccess = true;
        }catch (Exception e) {
            showCorbaErrorMsg(e);
        }

        // Any other code shows MsgClient11 and returns false; after an exception this dialog
        // follows the connection error.
        if(!isSuccess) {
            String msg = Language.MsgClient11;
            JOptionPane.showMessageDialog(parentFrame, msg, Language.Error, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return isSuccess;
    }

	public int getSelectedTreeId(String title) {
        int selectedId = -1;
        String[][] result = (String[][])null;

        try{
            // The procedure call embeds the current username as a quoted literal.
            String  sqlstr = "exec treeList '"+username+"'";
            result = broker.dBQuery(sqlstr);
            if(result == null)
                return -1;
            // A single row holds only the column names, so the user is told there are no trees.
            if(result.length == 1){
                String msg = Language.MsgNoTrees.toString();
                JOptionPane.showMessageDialog(parentFrame, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
                return -1;
        	}
        }catch (Exception e) {
            showCorbaErrorMsg(e);
            return -1;
        }

        HashMap<String, Integer> hmColumnIndex = new HashMap<String, Integer>();
        String[] columnNames = new String[result[0].length];
        String[][] rowData = new String[result.length - 1][result[0].length];

        for (int i = 0; i < result.length; i++) {
          for (int j = 0; j < result[0].length; j++) {
            if (i == 0){
              // Row 0 fills the name-to-index map before any data row needs the "type" column, and
              // headers are localized as "column" plus the name.
              hmColumnIndex.put(result[i][j], j);
              columnNames[j] = Language.getLang("column"+result[i][j]);
            }
            else{
              // A type of "0" shows as Private and any other value as Public; this relies on the
              // query returning a "type" column.
              if (j == (hmColumnIndex.get("type")).intValue())
                rowData[i - 1][j] = result[i][j].equals("0") ? Language.Private : Language.Public;
              else
                rowData[i - 1][j] = result[i][j];
            }
          }
        }

        JTable tbTree = new JTable(rowData, columnNames);
        tbTree.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JPanel panel = new JPanel(new BorderLayout(0, 10));
        panel.setBorder(BorderFactory.createTitledBorder(Language.TreeList.toString()));
        panel.setPreferredSize(new Dimension(400, 300));
        panel.add(new JScrollPane(tbTree));

        int input = JOptionPane.showConfirmDialog(parentFrame, panel,title,
                                  JOptionPane.YES_NO_OPTION,
                                  JOptionPane.PLAIN_MESSAGE);

        // OK_OPTION and YES_OPTION share the value 0, so pressing Yes in the yes/no dialog selects
        // the tree.
        if(input == JOptionPane.OK_OPTION){
        		int selectedRow = tbTree.getSelectedRow();
        		if(selectedRow == -1)
        			return -1;

                // The tree id is read from the last column of the selected row.
                String value = tbTree.getValueAt(selectedRow, columnNames.length-1).toString();
                selectedId = Integer.parseInt(value);
        }
        return selectedId;
    }

    /**
     * The tree id comes from the argument, not from the returned item. The class is chosen by the
     * requested type while the node stores the type the broker returned. The name is not
     * Unicode-decoded here.
     */
    public DbNode broker_addDBNode(String nodeName, int nodeTypeId, int nodeTreeId) {
        NMSNodeItem item = null;
        try{
            item= broker.addDBNode(username, nodeName, nodeTypeId, nodeTreeId);
        }catch (Exception e) {
            showCorbaErrorMsg(e);
            return null;
        }

        int nodeDBTreeId = nodeTreeId ;
        int nodeDBId = item.nodeDBId;
        int nodeDBTypeId = item.nodeTypeId;
        String nodeDBName = item.nodeName;

        DbNode treeNode = null;
        if(nodeTypeId == 2 ) //db mapping node
            treeNode = new NmsDBMapNode(this, nodeDBTreeId, nodeDBId, nodeDBTypeId, nodeDBName);
        else
            treeNode = new DbNode(nodeDBTreeId, nodeDBId, nodeDBTypeId, nodeDBName);

        return treeNode;
    }

    /**
     * The broker's result is passed through, with -1 on exception; the same holds for the two
     * wrappers that follow.
     */
    public int broker_copyDBNode(int fromTreeId, int toTreeId, int parentId, int nodeId, int index){
        try{
            return broker.copyDBNode(username, fromTreeId, toTreeId, parentId, nodeId, index);
        }catch (Exception e) {
            showCorbaErrorMsg(e);
            return -1;
        }
    }

    public int broker_removeDBNode(int treeId, int parentId, int idx){
    	try{
    		return broker.removeDBNode(username, treeId, parentId, idx);
    	}catch (Exception e) {
           showCorbaErrorMsg(e);
           return -1;
       }
    }

    public int broker_addDBTreeLink(int parentTreeId, int parentNodeId, int childNodeId, int index){
        try{
            return broker.addDBTreeLink(username, parentTreeId, parentNodeId, childNodeId, index);
        }catch (Exception e) {
            showCorbaErrorMsg(e);
            return -1;
        }
    }

    /**
     * Rules: level 3 users never edit. A node linked as a child in tree 1, where the count is
     * nonzero, is editable only by an administrator. Any other node is editable by levels 1 and 2.
     */
    public boolean isNodeEditable(DbNodeable node) {
        if(userAcl == USERLEVEL_USER )
            return false;

    	int nodeDBId = node.getNodeDbId();
    	String query = "select count(*) from treelinks where tree_id=1 and child_id="+nodeDBId;
    	if(dBQueryOneRecord(query) != 0) {
    		if(userAcl == USERLEVEL_ADMINISTRATOR) {
    			return true;
    		}else {
    			return false;
    		}
    	}

    	return true;
    }

	/**
	 * Batch calls pass the current username along, returning -1 or null when the broker call
	 * fails.
	 */
	public int createBatch(String name, short ppp, short prm){
		try{
			return broker.createBatch(username, name, ppp, prm);
		}catch (Exception e){
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public int insertToBatch(int batch_id, String agent_id, String prop, String row, String val){
		try{
			return broker.insertToBatch(username, batch_id, agent_id, prop, row, val);
		}catch (Exception e){
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public NMSBatch getBatch(int batch_id){
		try{
			return broker.getBatch(username, batch_id);
		}catch (Exception e){
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSBatch getBatchResult(int batch_id){
		try{
			return broker.getBatchResult(username, batch_id);
		}catch (Exception e){
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSBatch[] getBatches(){
		try{
			return broker.getBatches(username);
		}catch (Exception e){
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public int executeBatch(int batch_id){
		try{
			return broker.executeBatch(username, batch_id);
		}catch (Exception e){
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public boolean editTreeNodeName(String oldName, String newName, DbNodeable treeNode) {
		int nodeTreeDbId = treeNode.getTreeDbId();
		int nodeDbId = treeNode.getNodeDbId();

		try {
			// quotes are doubled so the name stays a single SQL string literal
			String updateName = newName.replace("'", "''");
			String sqlstr = "exec nodeUpdate '" + username + "', " + nodeDbId + ", '"
			+ updateName + "', " + nodeTreeDbId;

			String[][] result = dBQuery(sqlstr);
			if (result == null)
				return false;
			// Row 1, column 0 holds the procedure's status; anything other than "0" shows the
			// not-editable warning.
			if (!result[1][0].equals("0")) {
				String msg = Language.NMSClient_NodeNotEdit;
				String title = Language.Warning;
				JOptionPane.showMessageDialog(parentFrame, msg, title, JOptionPane.OK_OPTION);
				return false;
			}

		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}

		// Event order matters: processTreeChanged reads the tree id, node id and new name by
		// position 0, 1 and 3.
		NMSEvent[] elements = {
				new NMSSystemEventImpl(0, "nodeDBTreeId", nodeTreeDbId+""),
				new NMSSystemEventImpl(0, "nodeDBId", nodeDbId+""),
				new NMSSystemEventImpl(0, "oldName", oldName),
				new NMSSystemEventImpl(0, "newName", newName), };

		// Type 5010 is handled in ThreadMessege by processTreeChanged on the clients that receive
		// it.
		NMSMessageImpl message = new NMSMessageImpl( 5010, elements);
		sendMessage(message);

		return true;
	}

	/**
	 * The text fields are indexed [rack][site][index], and the loop sizes come from the first rack
	 * and site, so the array is taken as rectangular. Only texts that differ from the stored
	 * property are written. The first database failure ends the whole method, and earlier updates
	 * stay in place.
	 */
	public void editTreeNodeAlias(JTextField[][][] txtAlias, AgentNode agentNode) {
		if( txtAlias == null )
			return;

		int nodeDbId = agentNode.getNodeDbId();
		for (int rackId = 0; rackId < txtAlias.length; rackId++){
			for (int siteId = 0; siteId < txtAlias[0].length; siteId++){
				for (int indexId = 0; indexId < txtAlias[0][0].length; indexId++){
					if(txtAlias[rackId][siteId][indexId] == null){
						continue;
					}

					String propName="";
					switch(siteId){
						case 0:
							propName = "aliasLocal";
							break;
						case 1:
							propName = "aliasRemote";
							break;
						case 2:
							propName = "aliasRemoteB";
							break;
						case 3:
							propName = "aliasRemoteC";
							break;
						case 4:
							propName = "aliasRemoteD";
							break;
					}


					// Example: rack 2, site 1, index 0 gives "aliasRemote.2.1". A site above 4
					// leaves the prefix empty, giving a name such as ".2.1".
					propName += "."+rackId+"."+(indexId+1);
					String oldName = agentNode.getMibPropertyValue(propName);
					String newName = txtAlias[rackId][siteId][indexId].getText();

					if(!newName.equals(oldName)){
						// The index is stored 1-based, matching the property suffix.
						String query = "update alias set name='"+newName.replace("'", "''")+"' "+
													"where node_id="+nodeDbId+" and rack_id="+rackId+" and site_id="+siteId+" and idx="+(indexId+1);
						if(!dBExecute(query)) {
							return;
						}

						NMSEvent[] elements = new NMSEvent[1];
						elements[0] =  new NMSSystemEventImpl(0, propName, newName);
						// Each changed alias is sent as its own 1150 message tied to the agent.
						NMSMessageImpl message = new NMSMessageImpl(1150, elements, agentNode.serverAgent);
						sendMessage(message);
					}
				}
			}
		}
	}

    public boolean editAlarmLog(int dbId, boolean isAck){
        try {
            // The flag tells the broker whether the log entry is acknowledged; false also means
            // the call failed. editTrapLog works the same way.
            return broker.editAlarmLog(username, dbId, isAck);
        } catch (Exception e) {
            showCorbaErrorMsg(e);
            return false;
        }
    }

    public boolean editTrapLog(int dbId, boolean isAck){
        try {
            return broker.editTrapLog(username, dbId, isAck);
        } catch (Exception e) {
            showCorbaErrorMsg(e);
            return false;
        }
    }

    public Object getObject(int tree_id, int node_id) {
        try {
            Object o = null;
            // An empty byte array means nothing is stored and gives null.
            byte[] data = broker.getObject(tree_id, node_id);

            if( data.length == 0)
                return null;

            ByteArrayInputStream  byteArrayInputStream = new ByteArrayInputStream(data);
            ObjectInputStream     objectInputStream    = new ObjectInputStream( byteArrayInputStream ){
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Leading array brackets and an optional L are stripped, so
                    // "[[Ljava.lang.String;" is checked as "java.lang.String;". Primitive arrays
                    // such as "[I" leave one character and pass the length test. Other names must
                    // start with java., javax. or com.zaldatro., and a rejected class throws
                    // InvalidClassException, which the catch turns into a logout.
                    String name = desc.getName().replaceFirst("^\\[+L?", "");
                    if(name.length() > 1 && !name.startsWith("java.") && !name.startsWith("javax.")
                        && !name.startsWith("com.zaldatro.")){
                        throw new InvalidClassException(desc.getName(), "class not allowed");
                    }
                    return super.resolveClass(desc);
                }
            };
            o = objectInputStream.readObject();
            objectInputStream.close();

            return o;
        } catch (Exception e) {
            showCorbaErrorMsg(e);
            return null;
        }
    }

    public int putObject(int tree_id, int node_id, Object o) {
        byte[] data = (byte[])null;

        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream    objectOutputStream    = new ObjectOutputStream( byteArrayOutputStream );
            objectOutputStream.writeObject(o);
            // The flush pushes the stream's buffered bytes into the array before toByteArray;
            // closing a ByteArrayOutputStream has no effect.
            objectOutputStream.flush();
            byteArrayOutputStream.close();

            data = byteArrayOutputStream.toByteArray();
            return broker.putObject(tree_id, node_id, data);
        } catch (Exception e) {
           showCorbaErrorMsg(e);
           return -1;
        }
    }

    public int clrObject(int tree_id, int node_id) {
            // This call has no catch, so broker exceptions reach the caller.
            return broker.clrObject(tree_id, node_id);
        
    }

	/**
	 * Template calls mirror the batch calls, with -1 or null on failure.
	 */
	public int createTemplate(String name, short ppp, short prm){
		try{
			return broker.createTemplate(username, name, ppp, prm);
		}catch (Exception e){
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public int insertToTemplate(int batch_id, String agent_id, String prop, String row, String val){
		try{
			return broker.insertToTemplate(username, batch_id, agent_id, prop, row, val);
		}catch (Exception e){
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public NMSBatch getTemplate(int batch_id){
		try{
			return broker.getTemplate(username, batch_id);
		}catch (Exception e){
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSBatch[] getTemplates(){
		try{
			return broker.getTemplates(username);
		}catch (Exception e){
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public int removeTemplate(int template_id){
		try{
			return broker.removeTemplate(username, template_id);
		}catch (Exception e){
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public int removeFromTemplate(int id){
		try{
			return broker.removeFromTemplate(username, id);
		}catch (Exception e){
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public void showTrapreal() {
		// Headers and widths are set when the first header differs from the localized text, so a
		// language change applies them again. Column 4 has no limits and takes the remaining
		// width.
		if(!table_trapreal.getColumnName(0).equals(Language.NMSClient_TrapReal_Column1)){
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
		
		// Each opening scrolls the shared view back to the top.
		scrtrap.getViewport().setViewPosition(new Point(0, 0));

		final JButton btstop=new JButton();

		// The label reflects the stop state at the time the window opens; the listener below keeps
		// label and flag in step.
		if(trapreal_stop)
			btstop.setText(Language.NMSClient_TrapReal_button1_1);
		else
			btstop.setText(Language.NMSClient_TrapReal_button1);

		btstop.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e){
				trapreal_stop=!trapreal_stop;
				if(trapreal_stop)
					btstop.setText(Language.NMSClient_TrapReal_button1_1);
				else
					btstop.setText(Language.NMSClient_TrapReal_button1);
			}
		});

		JButton btclear=new JButton(Language.NMSClient_TrapReal_button2);
		btclear.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e){
				((DefaultTableModel)table_trapreal.getModel()).getDataVector().removeAllElements();
				((DefaultTableModel)table_trapreal.getModel()).fireTableDataChanged();
			}
		});

		JPanel panbt=new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panbt.add(btstop);
		panbt.add(btclear);

		JPanel panel=new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder(Language.NMSClient_TrapReal_title));
		// The same scroll pane is added to each new window; Swing removes a component from its
		// previous parent when it is added elsewhere.
		panel.add(scrtrap);
		panel.add(panbt,BorderLayout.SOUTH);

		JFrame frame=new JFrame();
		frame.getContentPane().add(panel);
		frame.setSize(800,600);
		frame.setLocationRelativeTo(parentFrame);
		URL upic =getClass().getClassLoader().getResource("images/theme/default/AboutCTC.gif");
		// The icon is set only when the image resource is found.
		if(upic!=null){
			ImageIcon ciconkl=new ImageIcon(upic);
			frame.setIconImage(ciconkl.getImage());
		}
		frame.setTitle(Language.NMSClient_TrapReal_title);
		frame.setVisible(true);
		// Closing disposes only this frame; the shared table and its rows survive for the next
		// window.
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}

	public void startThread() {
        threadMessage = new ThreadMessege();
        threadMessage.start();

        threadKeepAlive = new ThreadBorkerKeepAliveChecker();
        threadKeepAlive.start();
    }

    public void stopThread() {
    	threadMessage.stopThread();
        threadKeepAlive.stopThread();
    }

	/**
	 * Loops while isThreadEnabled, draining the queue and then sleeping a second; an exception is
	 * printed and the loop goes on.
	 */
	private class ThreadMessege extends DaemonThread {

		public ThreadMessege() {
			super(SysParam.ThreadConfig.THREAD_ProcessMessege);
        }

        @Override
        public void run() {
        	while(isThreadEnabled) {
        		try{
					proceedMessage();
					Thread.sleep(1000);
				}catch (Exception e) {
					e.printStackTrace();
				}
    		}
		}

        private void proceedMessage() throws Exception {
	        NMSMessageImpl message = null;

	        // The emptiness test outside the lock is rechecked inside, because clearMessage may
	        // empty the queue in between.
	        while(!vtMessages.isEmpty()){
	        	// A pause requested by clearMessage is applied once and then reset.
	        	if(sleepMomentTime != 0) {
	        		Thread.sleep(sleepMomentTime);
	        		sleepMomentTime = 0;
	        	}

	        	// The lock is held for the whole dispatch, so addMessage and clearMessage wait
	        	// until the current message has been handled.
	        	synchronized(vtMessages){
	        		if(!isThreadEnabled)
	        			break;

		            if(vtMessages.isEmpty())
		            	continue;

	                message = (NMSMessageImpl)vtMessages.firstElement();
	                vtMessages.remove(message);

		            AgentNode agentNode = null;

		            switch(message.type) {
		                // Types 1020, 1021 and 1060 log the frame out with their own warning.
		                case 1020:
		                	parentFrame.doLogout();
		                	UIMessage.showWarningMsg(parentFrame, Language.MsgLicense1);
		                	break;
		                case 1021:
		                	parentFrame.doLogout();
		                	UIMessage.showWarningMsg(parentFrame, Language.MsgLicenseEval1);
		                	break;
		                case 1060:
		                	parentFrame.doLogout();
		                	UIMessage.showWarningMsg(parentFrame, Language.MsgServer19);
		                	break;
		                case 1100:
		                case 1101:
		                	processTrapEvent(message);
		                    break;
		                case 1132:
		                	processAgentPollingChangedMessage(message);
		                    break;
		                case 5010:
		                	EmsTree tree = ClientFrame.getNetworkTree();
		                	if(tree != null)
		                		processTreeChanged(message, tree.getModel());
		                    break;
		                default:
		                	// Any other type goes to the polled agent node named by agentDbId;
		                	// messages for unknown agents are dropped and skip the rest of this
		                	// pass.
		                	agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
		                    if(agentNode == null)
		                        continue;

		                    tree = ClientFrame.getNetworkTree();
		                    if(tree != null) {
		                    	agentNode.processMessage(message, tree.getModel());
		                    }

		                    break;
		            }
	            }
	        }

	        // After each drain, even one with no messages, the root is marked changed so the
	        // network tree redraws.
	        if(ClientFrame.getNetworkTree() == null)
        		return;

	        EmsTreeModel treeModel = ClientFrame.getNetworkTree().getModel();
	        if(treeModel != null)
	        	treeModel.nodeChanged(treeModel.getRoot());
		}

		/**
		 * Only the first event is used: type 1100 adds it to the trap panel and 1101 acknowledges
		 * it.
		 */
		private void processTrapEvent(NMSMessageImpl message){
			if( message.events.length == 0)
				return;

			NMSTrapEventImpl trapEvent = (NMSTrapEventImpl)message.events[0];
			switch(message.type) {
                case 1100:
                	ClientFrame.getTrapPanel().addCurrentTrapEvent(trapEvent);
                    break;
                case 1101:
                	ClientFrame.getTrapPanel().ackCurrentTrapEvent(trapEvent);
                    break;
            }
		}

        // Applies a node rename to the matching node of the shown tree
        private void processTreeChanged(NMSMessageImpl message, EmsTreeModel treeModel){
            int treeDBId = Integer.parseInt( ((NMSSystemEventImpl)message.events[0]).value);
            int nodeDBId = Integer.parseInt( ((NMSSystemEventImpl)message.events[1]).value);
            // Event 2, the old name, is not needed here.
            String newName = ((NMSSystemEventImpl)message.events[3]).value;

            DbNodeable node = treeModel.getNode(treeDBId, nodeDBId);
            if(node == null)
                return;

            if(node instanceof AgentNode){
            	((AgentNode)node).serverAgent.name = newName;
            	((AgentNode)node).setMibPropertyValue("Name", newName);
            }

            // Every node found is cast to AlarmNode; the identity name and the alarm-status
            // description are refreshed for the new name.
            NmsIdentity nmsIdentity = ((AlarmNode)node).getIdentity();
            nmsIdentity.setName(newName);

            TreeNodeDescription description = ( (AlarmNode)node).getDescription();
            description.updateAlarmStatus((AlarmNode)node);
        }

        /**
         * Reloads the whole tree currently shown, using its root's tree id, then refreshes the
         * topology labels and the agent lists of the alarm and trap panels. It does nothing when
         * the tree has no root.
         */
        private void processAgentPollingChangedMessage(NMSMessage message){
        	EmsTreeModel treeModel = ClientFrame.getNetworkTree().getModel();
        	if( treeModel.getRoot() == null)
        		return;

        	int treeDbId = ((DbNodeable)treeModel.getRoot()).getTreeDbId();
        	treeModel =(EmsTreeModel) null;

        	NetworkPanel networkPanel = ClientFrame.getNetworkPanel();
        	networkPanel.loadTree(treeDbId);
        	networkPanel.getTopoloy().updateNodeLabels();

        	AlarmPanel alarmPanel = ClientFrame.getAlarmPanel();
        	alarmPanel.refreshComboBoxAgent();
        	TrapPanel trapPanel = ClientFrame.getTrapPanel();
        	trapPanel.refreshComboBoxAgent();
        }
	}

	private class ThreadBorkerKeepAliveChecker extends DaemonThread {

		public ThreadBorkerKeepAliveChecker() {
			super(SysParam.ThreadConfig.THREAD_BrokerKeepAliveCherker);
		}

		@Override
		public void task() {
			try{
				broker.ping();
			}catch(Exception e){
				showCorbaLostMsg(e);
			}
		}

	}
}
