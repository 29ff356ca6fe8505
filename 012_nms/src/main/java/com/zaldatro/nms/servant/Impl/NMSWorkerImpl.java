/*
 * Client side of a remote management session. loginServer starts the ORB, resolves the broker and
 * logs in, passing this object as the callback target. It also stores the role flags and the
 * session id that most later broker calls carry. The many small wrappers forward database, agent,
 * tree, alarm, topology, image, batch and template requests to that broker and turn remote errors
 * into a null, false or -1 result through showCorbaErrorMsg. Server messages arrive through
 * addMessage and wait in vtMessages until ThreadMessegeProcessor drains them. startThread, run
 * after a successful login, also polls client events and pings the broker, which can start an
 * automatic reconnect.
 */
package com.zaldatro.nms.servant.Impl;

import com.zaldatro.nms.admin.RolePanel;
import com.zaldatro.nms.client.AlarmPanel;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.InventoryPanel;
import com.zaldatro.nms.client.NetworkPanel;
import com.zaldatro.nms.client.TrapPanel;
import com.zaldatro.nms.db.DbDrivable;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgent;
import com.zaldatro.nms.servant.NMSBatch;
import com.zaldatro.nms.servant.NMSBroker;
import com.zaldatro.nms.servant.NMSClientEvent;
import com.zaldatro.nms.servant.NMSClientEventImpl;
import com.zaldatro.nms.servant.NMSDeviceAlarm;
import com.zaldatro.nms.servant.NMSEvent;
import com.zaldatro.nms.servant.NMSImage;
import com.zaldatro.nms.servant.NMSImageImpl;
import com.zaldatro.nms.servant.NMSMessage;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.servant.NMSMessageImpl.TYPE;
import com.zaldatro.nms.servant.NMSMibProp;
import com.zaldatro.nms.servant.NMSMibPropImpl;
import com.zaldatro.nms.servant.NMSNodeItem;
import com.zaldatro.nms.servant.NMSOIDMonitoredEventImpl;
import com.zaldatro.nms.servant.NMSParamManageCopyImpl;
import com.zaldatro.nms.servant.NMSParamManageRestoreImpl;
import com.zaldatro.nms.servant.NMSParamManageSaveImpl;
import com.zaldatro.nms.servant.NMSPmConfig;
import com.zaldatro.nms.servant.NMSPmPeriod;
import com.zaldatro.nms.servant.NMSSystemEvent;
import com.zaldatro.nms.servant.NMSTemplateAlarm;
import com.zaldatro.nms.servant.NMSTimeSyncer;
import com.zaldatro.nms.servant.NMSTopology;
import com.zaldatro.nms.servant.NMSTopologyDevice;
import com.zaldatro.nms.servant.NMSTopologyEquip;
import com.zaldatro.nms.servant.NMSTopologyImpl;
import com.zaldatro.nms.servant.NMSTopologyLocation;
import com.zaldatro.nms.servant.NMSTrapEventImpl;
import com.zaldatro.nms.servant.NMSTreeImpl;
import com.zaldatro.nms.servant.NMSTreeLink;
import com.zaldatro.nms.servant.NMSTreeNodeImpl;
import com.zaldatro.nms.servant.NMSUpgrade;
import com.zaldatro.nms.servant.NMSUpgrader;
import com.zaldatro.nms.servant.NMSWorker_Tie;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.topology.TopologyLocation;
import com.zaldatro.nms.topology.TopologyPanel;
import com.zaldatro.nms.tree.DbNode;
import com.zaldatro.nms.tree.DbNodeable;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.NmsDBMapNode;
import com.zaldatro.nms.tree.NmsDBNodeDescription;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.util.CorbaOperator;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.MonitoredOIDInfo;
import com.zaldatro.nms.util.ServerInventoryInfo;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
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
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.io.IOUtils;
import org.omg.CORBA.IntHolder;

/**
 * Besides the broker wrappers, this object implements DbDrivable through the dbExecute, dbQuery
 * and row-count methods. It is the object handed to broker.login, so the server's addMessage calls
 * land here.
 */
public class NMSWorkerImpl extends NMSWorker_Tie implements DbDrivable
{

	public static final int SERVER_SIDE = 0;
	public static final int CLIENT_SIDE = 1;

	/**
	 * Holds one flag per RolePanel.ROLEFUNCTION entry, filled from the login reply. Indexes 0 to 3
	 * back the four isUser...Role accessors. isNodeEditable treats a user whose flags are all
	 * false as read-only.
	 */
	private boolean[] userRoleFuncBits;
	private boolean isUserHasAdminRole;
	private boolean isTelecom;
	private boolean isIndustrial;

	{
		userRoleFuncBits = new boolean[RolePanel.ROLEFUNCTION.length];
		isUserHasAdminRole = false;
		isTelecom = false;
		isIndustrial = false;
	}

	/**
	 * Session id built at login from the user name, an underscore and the login time in
	 * milliseconds. Tree, topology, image, logout, ping and client-event calls send it, while
	 * batch, template and agent-config calls send username instead.
	 */
	private String id;
	private String username;
	/**
	 * Kept as given so reLoginServer can repeat the login; it passes through Encoder.getEncryption
	 * only when sent.
	 */
	private String password;
	private String orbHost;

	/**
	 * Null before login and after a logout or a failed keep-alive ping. showCorbaErrorMsg treats a
	 * non-null broker as the sign that a session is open.
	 */
	private NMSBroker broker;
	/**
	 * Shared by addMessage, which the remote side calls, and ThreadMessegeProcessor, which takes
	 * entries from index 0.
	 */
	private List<NMSMessage> vtMessages = Collections.synchronizedList(new Vector<NMSMessage>()); 

	private ThreadMessegeProcessor threadMessage;
	private ThreadBorkerKeepAliveChecker threadKeepAlive;
	private ThreadClientEventRefresher threadEventRefresher;

	/** Business implementation */

	/* client side can use */
	public NMSBroker getBroker()
	{
		return broker;
	}

	/* client side can use */
	public String getUsername()
	{
		return username;
	}

	public boolean isUserSystemRole()
	{
		return userRoleFuncBits[0];
	}

	public boolean isUserNetworkRole()
	{
		return userRoleFuncBits[1];
	}

	public boolean isUserDeviceRole()
	{
		return userRoleFuncBits[2];
	}

	public boolean isUserAlarmRole()
	{
		return userRoleFuncBits[3];
	}

	public boolean isTelecom()
	{
		return isTelecom;
	}

	public boolean isIndustrial()
	{
		return isIndustrial;
	}

	public boolean isUserHasAdminRole()
	{
		return isUserHasAdminRole;
	}

	/**
	 * Tells whether the keep-alive thread is running an automatic reconnect. loginServer reads it
	 * to drop its parent frame and its broker-missing dialog. Returns false before startThread has
	 * run.
	 */
	public boolean getReconnectMode()
	{
		if(threadKeepAlive != null){
			synchronized(threadKeepAlive.isReconnectMode){
				return threadKeepAlive.isReconnectMode;
			}
		}
		return false;
	}

	/* server side can use */
	public boolean dbExecute(String query)
	{
		// Returns false instead of throwing. Any exception goes through showCorbaErrorMsg, which
		// calls doLogout and shows an error while a session is open.
		try{
			broker.dbExecute(query);
			return true;
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}

	/* server side can use */
	@Override
	public String[][] dbQuery(String query)
	{
		try{
			// An empty result becomes null, so callers test only for null. The callers in this
			// class read the first value from row 1 and treat fewer than two rows as no data.
			String[][] result = broker.dbQuery(query);
			if(result.length == 0){
				return null;
			}
			return result;
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	@Override
	public int dbQueryRowCount(String fromSql){
		// -1 marks a failed call and stays distinct from a real count of 0.
		try{
			return broker.dbQueryRowCount(fromSql);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return -1;
	}
	
	@Override
	public int dbTableRowCount(String tableName){
		try{
			return broker.dbTableRowCount(tableName);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return -1;
	}

	/* client side */
	@SuppressWarnings("static-access")
   public TYPE loginServer(String orbHost, String orbPort, String orbInitialHost, String orbInitialPort,
		String username, String password, boolean isLast)
	{		
		// Example: user admin gets an id of admin_ followed by the current millisecond count, so
		// two logins of one user get different ids unless they fall in the same millisecond.
		id = username + "_" + System.currentTimeMillis();
		this.username = username;
		this.password = password;
		this.orbHost = orbHost;	

		// The steps run in a fixed order: start the ORB, bind this object, resolve the broker,
		// then log in. Every failure after the ORB has started destroys it again before
		// SERVER_LOGIN_FAILED is returned.
		if(!CorbaOperator.initOrb(ClientFrame.getFrame_2(), orbHost, orbPort, orbInitialHost, orbInitialPort)){
			return TYPE.SERVER_LOGIN_FAILED;
		}

		// In reconnect mode no parent frame is passed here, unlike in the other CorbaOperator
		// calls.
		if(!CorbaOperator.bindServiceObject((getReconnectMode()?null:ClientFrame.getFrame_2()), this)){
			CorbaOperator.destoryOrb();
			return TYPE.SERVER_LOGIN_FAILED;
		}
		
		// hostInfo tells the server the client machine and the host it reached, as
		// localName/orbHost. If the local name cannot be resolved, only orbHost is sent.
		String hostInfo = null;
		try {
	      hostInfo = InetAddress.getLocalHost().getHostName() + "/" + orbHost;
      } catch (UnknownHostException e1) {
      	hostInfo = orbHost;
      }

		broker = (NMSBroker)CorbaOperator.getServiceObject(ClientFrame.getFrame_2());
		if(broker == null){
			if(!getReconnectMode()){
				UIMessage.showErrorMsg(ClientFrame.getFrame_2(), Language.Msg103);
			}
			CorbaOperator.destoryOrb();
			return TYPE.SERVER_LOGIN_FAILED;
		}

		NMSMessageImpl message = null;
		try{
			// A remote error, or a reply that is not an NMSMessageImpl, lands in the catch and
			// reports SERVER_LOGIN_FAILED. toMessageType is called before the type field is read
			// below.
			message = (NMSMessageImpl)broker.login(username, 
				Encoder.getEncryption(password), id, hostInfo, isLast, this);
			message.toMessageType();
		}catch(Exception e){
			showCorbaErrorMsg(e);
			CorbaOperator.destoryOrb();
			return TYPE.SERVER_LOGIN_FAILED;
		}
		
		boolean isErrMsg = false;
		String msg = null;
		boolean isEvaluation;
		// The reply type decides the outcome. On success, events 0 to 4 carry the evaluation flag,
		// the role bit string, the admin flag, the telecom flag and the industrial flag, each as a
		// string in which "1" means set.
		switch(message.type){
		case SERVER_LOGIN_SUCCEED:
			/* Save User Role bits. */
			  isEvaluation = Integer.parseInt(((NMSSystemEvent)message.events[0]).value) == 1;
                           if (isEvaluation)
                             ClientFrame.getFrame_2().createLicense(2);
                           else {
                             ClientFrame.getFrame_2().destroyLicense();
                           }
			  // The string holds one character per role function. With four functions, "1010" sets
			  // the system and device roles and clears the network and alarm roles. The string
			  // must be at least as long as userRoleFuncBits, or substring throws.
			  String bits = ((NMSSystemEvent)message.events[1]).value;
			  for (int i = 0; i < this.userRoleFuncBits.length; i++) {
				  this.userRoleFuncBits[i] = bits.substring(i, i+1).equals("1");
			  }
			  this.isUserHasAdminRole = ((NMSSystemEvent)message.events[2]).value.equals("1");
			  this.isTelecom = ((NMSSystemEvent)message.events[3]).value.equals("1");
			  this.isIndustrial = ((NMSSystemEvent)message.events[4]).value.equals("1");
			  break;
		case SERVER_LOGIN_FAILED:
			isErrMsg = true;
			msg = Language.Msg124;
			break;
		case SERVER_LOGIN_BICONNECTION_FAILED:
			// A dialog appears only when isLast is true, so a caller can retry with isLast false
			// without a dialog being shown.
			isErrMsg = isLast;
			msg = Language.Msg163;
			break;
		case SERVER_LOGIN_DBCONNECT_FAILED:
			isErrMsg = true;
			msg = Language.Msg123;
			break;
		case SERVER_LOGIN_CLIENTNUM_OVER:
			isErrMsg = true;
			msg = Language.Msg126;
			break;
		case SERVER_LICENSE_VALIDDATE_EXPIRED:
			isErrMsg = true;
			// Event 0 also picks the expiry text: an evaluation license gets Msg121 and any other
			// gets Msg122.
			isEvaluation = Integer.parseInt(((NMSSystemEvent)message.events[0]).value) == 1;
			msg = isEvaluation? Language.Msg121 : Language.Msg122;
			break;
		}
		
		// Only a successful login keeps the ORB. Every other type, including any type the switch
		// does not handle, tears it down.
		if(message.type != TYPE.SERVER_LOGIN_SUCCEED){
			CorbaOperator.destoryOrb();
		}
		if(isErrMsg){
			// Msg127 becomes the first line, above the specific reason.
			msg = Language.Msg127 + "\n" + msg;
			UIMessage.showErrorMsg(ClientFrame.getFrame_2(), msg);
		}
		
		// Returns the server's type even when no dialog was shown, so callers can tell the reasons
		// apart.
		return message.type;		
	}

	/* client side */
	@SuppressWarnings("static-access")
	public TYPE reLoginServer()
	{
		// Repeats the last login with the stored host, user and password. The ORB port and the
		// name server address are read again from the current settings. isLast is true, so a
		// bi-connection failure also shows its dialog.
		String orbHost = this.orbHost;
		String orbPort = LoginFrame.getPropConfig().getProperty("clientORBPort");
		String nameServerHost = ClientFrame.getPropSetting("Login.NameServerHost");
		String nameServerPort = ClientFrame.getPropSetting("Login.NameServerPort");
		String username = this.username;
		String password = this.password;
		return loginServer(orbHost, orbPort, nameServerHost, nameServerPort,
			username, password, true);
	}

	/* client side */
	public void logoutServer()
	{
		// The broker ends up null on every path, whether or not the remote logout succeeded.
		if(broker != null){
			try{
				broker.logout(id);
			}catch(Exception e){
				// Clearing broker before showCorbaErrorMsg makes that call find no session and
				// show nothing; the failure is only printed through Debugger.
				broker = null;
				Debugger.print(e);
				showCorbaErrorMsg(e);
			}
		}
		broker = null;
	}

	private void showCorbaErrorMsg(Exception e)
	{
		// Acts only while broker is set. Paths that clear broker first, such as logoutServer and
		// the keep-alive check, make later remote errors silent.
		if(broker != null){
			ClientFrame.getFrame_2().doLogout();
			UIMessage.showErrorMsg(ClientFrame.getFrame_2(), Language.Msg103);
		}
	}

	/* server side */
   @Override
   public void addMessage(NMSMessage message)
   {
   	// The cast requires the server to send NMSMessageImpl instances. toMessageType runs before
   	// type is read, as in loginServer.
   	NMSMessageImpl msg = (NMSMessageImpl)message;
   	msg.toMessageType();
   	Debugger.print("receive message:" + msg, false);		
   	
   	switch(msg.type){
   	// Login success notices are dropped here and never reach the queue.
   	case SERVER_LOGIN_SUCCEED:
   		break;
   	case SERVER_SNMPSET_SUCCEED:
   	case SERVER_SNMPSET_FAILED:
   		// This lets SNMP set results overtake events already waiting.
   		vtMessages.add(0, message); // insert at the head
   		break;
   	default:
   		// All other types are appended and handled in arrival order.
   		vtMessages.add(message);
   	}
   }

	/* client side */
	public void sendMessage(NMSMessage message)
	{
		// if this agent connection loss, don't need snmpset.
		AgentNode agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
		// Skips the send when the polled agent's Connect property reads disconnected, in any
		// letter case. If the agent is not polled here, so the lookup gives null, the message is
		// sent anyway.
		if(agentNode != null 
			&& agentNode.getMibPropertyValue("Connect").equalsIgnoreCase("disconnected")){
			return;
		}
		try{
			broker.addMessage(message);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
	}

   public void clearMessage() {
     vtMessages.clear();
   }

   /** Server Agent Management  */
	/* client side */
	public NMSAgent[] getServerPolledAgents()
	{
		try{
			return broker.getAgents();
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return null;
		}
	}

	/* client side */
	public NMSMibProp[] getAgentTemplateMibProps(AgentNode agentNode)
	{
		// Returns null when the remote call fails. The agent is identified by its server-side
		// dbId.
		NMSMibProp[] commonMIBProps = (NMSMibProp[])null;
		try{
			commonMIBProps = broker.getAgentTemplateMibProps(agentNode.serverAgent.dbId);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return commonMIBProps;
	}

	/* client side */
	public boolean getAgentMibProps(AgentNode agentNode)
	{
		// Unlike most calls here there is no try, so remote errors reach the caller. The elapsed
		// milliseconds are printed. An empty reply returns false and leaves agentNode unchanged.
		long time = System.currentTimeMillis();
		String ip = agentNode.serverAgent.ipAddress;
		
		int nodeDBId = agentNode.getNodeDbId();
		NMSEvent[] props = broker.getAgentMibProps(nodeDBId);
		System.out.println("[syncAgentMibProps] IP:"+ip+", sync mib props:" + props.length
			+", time:" + (System.currentTimeMillis()-time));
		if(props.length == 0){
			return false;
		}
		agentNode.addMibProperty(props);
		return true;
	}

	
	public Vector<Integer> getAgentIdsByUsername()
	{
		try{
			Vector<Integer> vtAgentIds = new Vector<Integer>();
			// The server returns ids as strings. A non-numeric id raises NumberFormatException,
			// which is caught like a remote error and ends in null.
			for(String id : broker.getAgentIdsByUsername(username)){
				vtAgentIds.add(Integer.parseInt(id));
			}
			return vtAgentIds;
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public boolean updateAgentConfig(int agentDbId, NMSMibProp[] mibProps)
	{
		try{
			// The change is sent with username. true only means the call raised no exception.
			broker.updateAgentConfig(agentDbId, mibProps, username);
			return true;
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public void updateAgentConfig(final Vector<MibProperty> vtMibProperties)
	{
		// This timeout goes to the progress dialog; the task below keeps its own count of 30
		// passes.
		int timeout = 30;
		Thread taskThread = new Thread(){
			@Override
			public void run()
			{
				this.setName(SysParam.ThreadConfig.THREAD_UpdateUserConfig.name());
				
				int agentDbId = -1;
				// All properties are sent under the agent id of the first one, so properties of
				// another agent would go out under that id.
				NMSMibProp[] mibProps = new NMSMibProp[vtMibProperties.size()];
				for(int i=0; i<mibProps.length; i++){
					MibProperty mibProperty = vtMibProperties.get(i);
					if(agentDbId == -1){
						agentDbId = mibProperty.agentNode.getNodeDbId();
					}
					mibProps[i] = new NMSMibPropImpl();
					mibProps[i].oid = mibProperty.oid;
					mibProps[i].oidName = mibProperty.oidName;
					mibProps[i].newValue = mibProperty.userConfigValue;
					// Status 0 clears the previous result. The loop below reads 1 as set and 2 as
					// failed, values this thread never writes itself.
					mibProperty.snmpSetStatus = 0; // reset
				}
				if(!updateAgentConfig(agentDbId, mibProps)){ // make server update
					return;
				}
				// Waits at most 30 passes with a one second sleep each. Example: with three
				// properties, one reads 1 and one reads 2 after the first pass. The first is
				// removed, two remain with failedNum 1, and the loop goes on until the last one
				// reaches 1 or 2 or the passes run out.
				int timer = 30;
				while(timer-- > 0){
					int failedNum = 0;
					for(int i=0; i<vtMibProperties.size(); i++){
						MibProperty property = vtMibProperties.get(i);
						if(property.snmpSetStatus == 1){
							// Removing at i and stepping i back keeps the next element from being
							// skipped. The caller's vector shrinks, so afterwards it holds only
							// the properties that were not confirmed as set.
							vtMibProperties.remove(i);
							i--;
						}else if(property.snmpSetStatus == 2){
							failedNum++;
						}
					}
					
					try{
						this.sleep(1000);
					}catch(Exception e2){
						e2.printStackTrace();
					}
					
					// Checked after the sleep, so even an immediate success keeps the task alive
					// for one more second.
					if(vtMibProperties.size() == 0
						|| vtMibProperties.size() == failedNum){
						break;
					}
				}
				
				// Leftovers, whether failed or still pending after the last pass, are listed one
				// per line under MsgClient20.
				if(vtMibProperties.size() != 0){
					String msg = Language.MsgClient20 + "\n";
					for(MibProperty property : vtMibProperties){
						msg += "\n" + property.displayedName;
						property.firePropertyValueChanged(); // reset value for view
					}
					
					boolean booLoading = false;
					if(vtMibProperties.size()==1){
						// no error dialog for a single failed set on these OID subtrees
						String oidNum = vtMibProperties.get(0).oid;
						if(oidNum.startsWith(".1.3.6.1.4.1.4756.121.10.7.2")
								|| oidNum.startsWith(".1.3.6.1.4.1.4756.121.10.7.3")){
							booLoading = true;
						}
					}
					if(!booLoading){
						UIMessage.showErrorMsg(ClientFrame.getFrame_2(), msg);
					}
				}
			}
		};
		// taskThread is handed to UIFormatter.showProcessBarDialog with the 30 second timeout
		// rather than started here.
		UIFormatter.showProcessBarDialog(ClientFrame.getFrame_2(), Language.MsgClient19, taskThread, timeout);
	}
	
	public void addAgentView(Vector<MibProperty> vtMibProperties)
	{
		// Builds an OID-only property list for addAgentView under this session id. The agent id
		// comes from the first element.
		int agentDbId = -1;
		NMSMibProp[] mibProps = new NMSMibProp[vtMibProperties.size()];
		for(int i=0; i<mibProps.length; i++){
			MibProperty mibProperty = vtMibProperties.get(i);
			if(agentDbId == -1){
				agentDbId = mibProperty.agentNode.getNodeDbId();
			}
			mibProps[i] = new NMSMibPropImpl();
			if(mibProperty == null){
				mibProps[i].oid = "";
			}else{
				mibProps[i].oid = mibProperty.oid;
			}
		}
		try{
			broker.addAgentView(id, agentDbId, mibProps);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
	}
	
	public void removeAgentView(Vector<MibProperty> vtMibProperties)
	{
		// Same list construction as addAgentView, sent to removeAgentView instead.
		int agentDbId = -1;
		NMSMibProp[] mibProps = new NMSMibProp[vtMibProperties.size()];
		for(int i=0; i<mibProps.length; i++){
			MibProperty mibProperty = vtMibProperties.get(i);
			if(agentDbId == -1){
				agentDbId = mibProperty.agentNode.getNodeDbId();
			}
			mibProps[i] = new NMSMibPropImpl();
			if(mibProperty == null){
				mibProps[i].oid = "";
			}else{
				mibProps[i].oid = mibProperty.oid;
			}
		}
		try{
			broker.removeAgentView(id, agentDbId, mibProps);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
	}

	public NMSUpgrader getUpgrader()
	{
		try{
			// Returns null when the remote call fails.
			return broker.getUpgrader();
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	public void editUpgrader(NMSUpgrader upgrader)
	{
		try{
			broker.editUpgrader(upgrader);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
	}

	public NMSTimeSyncer getTimeSyncer()
	{
		try{
			return broker.getTimeSyncer(username);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public void editTimeSyncer(NMSTimeSyncer syncer)
	{
		try{
			broker.editTimeSyncer(syncer);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
	}

	public void setTimeSyncAgent(int[] agentDbIds, int type)
	{
		try{
			broker.setTimeSyncAgent(agentDbIds, type);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
	}

	public void setTimeSyncNTPAddress(String ip)
	{
		try{
			broker.setTimeSyncNTPAddress(ip);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
	}

	public void syncTimeAction()
	{
		try{
			broker.syncTimeAction(username);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
	}

	public NMSUpgrade[] getUpgrades(IntHolder status, IntHolder type)
	{
		// There is no try, so remote errors reach the caller. status and type are CORBA IntHolder
		// out parameters that the call fills.
		return broker.getUpgrades(status, type);
	}

	/* client side */
	public EmsTreeNode getTreeRootNode(int treeDbId)
	{
		NMSNodeItem[] nodes = (NMSNodeItem[])null;
		NMSTreeLink[] links = (NMSTreeLink[])null;
		
		try{
			// treeDbId 0 asks for the user's saved default tree. When the query has no data row,
			// or the saved id is itself 0, null is returned.
			if(treeDbId == 0){ // Get User Default Network Tree.
				String sqlstr = DbSql.getUserDefaultTree(username);
				String[][] result = broker.dbQuery(sqlstr);
				if(result.length == 0 || result.length == 1){
					return null;
				}
				treeDbId = Integer.parseInt(result[1][0]);
				if(treeDbId == 0 ){ // default tree
					return null;
				}
			}else {
           // Opening any tree other than 0 or 1 saves it as the user's default, so a later call
           // with 0 reopens it. Tree 1 is never saved.
           if (treeDbId != 1) {
             String sqlstr = DbSql.setUserDefaultTree(treeDbId, username);
             broker.dbExecute(sqlstr);
           }
			}
			nodes = broker.getTreeNodes(treeDbId, username);
			links = broker.getTreeLinks(treeDbId, username);
			// Both arrays must be non-empty, since links[0] names the root further down.
			if(nodes.length == 0 || links.length == 0){
				return null;
			}
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return null;
		}
		
		// make dbnodes
		HashMap<Integer, EmsTreeNode> hmTreeNodes = new HashMap<Integer, EmsTreeNode>();
		// Node kinds: type 1, and any node of tree 1, become DbNode, and type 2 becomes
		// NmsDBMapNode. Other types reuse the polled AgentNode with the same id, so the tree holds
		// the object the alarm and message handlers update. When no polled agent exists they fall
		// back to DbNode.
		for(int i=0; i<nodes.length; i++){
			int nodeTreeDBId = nodes[i].treeDBId;
			int nodeDBId = nodes[i].nodeDBId;
			int nodeTypeDBId = nodes[i].nodeTypeId;
			String nodeName = nodes[i].nodeName;
			EmsTreeNode treeNode = null;
			if (nodeTypeDBId == 1) {
				treeNode = new DbNode(nodeTreeDBId, nodeDBId, nodeTypeDBId, nodeName);
			}
			else if (nodeTypeDBId == 2) {
				treeNode = new NmsDBMapNode(this, nodeTreeDBId, nodeDBId,
				nodeTypeDBId, nodeName);
			}
			else if (nodeTreeDBId == 1) {
				treeNode = new DbNode(nodeTreeDBId, nodeDBId, nodeTypeDBId, nodeName);
			}
			else {
				AgentNode agentNode = AgentNode.getPolledAgentNode(nodeDBId);
				if (agentNode == null) {
					treeNode = new DbNode(nodeTreeDBId, nodeDBId,
					nodeTypeDBId, nodeName);
				}
				else {
					treeNode = agentNode;
				}
			}
			// Keyed by node id, so when an id repeats only the last object is kept.
			hmTreeNodes.put(nodeDBId, treeNode);
		}
		
		
		// Tree 1 ignores the stored link index and orders each parent's children by display text.
		// Keys are the text, a colon and the child id, so equal names stay apart and sort by id as
		// text. Example: "A:9", "B:5" and "A:3" become "A:3", "A:9", "B:5" and are inserted at 0,
		// 1 and 2.
		if (treeDbId == 1) {
			HashMap<Integer, TreeSet<String>> hmParentNodeChildren = new HashMap<Integer,TreeSet<String>>();
			for (NMSTreeLink link : links) {
				// get this link info
				int parentId = link.parentId;
				int childId = link.childId;
				// Each linked child must be in the node map, or getDescription throws.
				EmsTreeNode childNode = hmTreeNodes.get(link.childId);
				
				// find parent node children collection
				TreeSet<String> parentNodeChildren = hmParentNodeChildren.get(parentId);
				if (parentNodeChildren != null) {
					parentNodeChildren.add(childNode.getDescription().getNodeText() + ":" + childId);
				}
				else{ // link to parent node collection
					parentNodeChildren = new TreeSet<String>();
					parentNodeChildren.add(childNode.getDescription().getNodeText() + ":" + childId);
					hmParentNodeChildren.put(parentId, parentNodeChildren);
				}
			}
			Iterator<Integer> it = hmParentNodeChildren.keySet().iterator();
			while (it.hasNext()) {
				int key = it.next(); // get parent node id
				TreeSet<String> parentNodeChildren = hmParentNodeChildren.get(key);
				EmsTreeNode parentNode = hmTreeNodes.get(key); // find parent node used
				// Parents not present in the node map are skipped together with their children.
				if (parentNode == null) {
					continue;
				}
				int index = 0;
				for (Iterator<String> itChildren = parentNodeChildren.iterator(); itChildren.hasNext();) {
					String childIdName = itChildren.next();
					String[] values = childIdName.split(":");
					// The id comes from the last colon-separated part, so names that contain
					// colons still resolve.
					EmsTreeNode childNode = hmTreeNodes.get(Integer.parseInt(values[values.length-1]));
					parentNode.insert(childNode, index);
					index++;
				}
			}
		}
		else {
			// Starts at 1 because links[0] only names the root. Each child goes under its parent
			// at the stored index, and links with an unknown parent are dropped.
			for(int i=1; i<links.length; i++){
				EmsTreeNode parent = hmTreeNodes.get(links[i].parentId);
				EmsTreeNode child = hmTreeNodes.get(links[i].childId);
				if(parent != null){
					parent.insert(child, links[i].index);
				}
			}
		}
		
		// The root is the child of the first link, and it gets the tree icon on every tree except
		// 1. The cast requires its description to be an NmsDBNodeDescription.
		EmsTreeNode rootNode = hmTreeNodes.get(links[0].childId);
		if (rootNode != null) {
			NmsDBNodeDescription description = (NmsDBNodeDescription)rootNode.getDescription();
			if (treeDbId != 1) {
				description.setIconTree();
			}
		}
		return rootNode;
	}

	public EmsTreeNode getTreeNode(int treeId, int nodeId)
	{
		NMSNodeItem[] nodes = (NMSNodeItem[])null;
		NMSTreeLink[] links = (NMSTreeLink[])null;
		
		try{
			// Loads the subtree under nodeId with its links. Unlike getTreeRootNode, every link is
			// used, including the first, and an empty link list is allowed, which yields the node
			// on its own.
			nodes = broker.selectNodes(treeId, nodeId, username);
			links = broker.selectNodeLinks(treeId, nodeId, username);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return null;
		}
		if(nodes.length == 0){
			return null;
		}
		
		// make dbnodes
		HashMap<Integer, EmsTreeNode> hmTreeNodes = new HashMap<Integer, EmsTreeNode>();
		for(int i=0; i<nodes.length; i++){
			int nodeDBTreeId = nodes[i].treeDBId;
			int nodeDBId = nodes[i].nodeDBId;
			int nodeDBTypeId = nodes[i].nodeTypeId;
			// When the build version is 4, three fixed node ids get fixed display names before
			// decoding.
			if (MakeVersion.VERSION == 4) {
				if(nodeDBId == 1){
					nodes[i].nodeName = "ZELAX";
				}else if(nodeDBId == 4){
					nodes[i].nodeName = "ZOS";
				}else if(nodeDBId == 7){
					nodes[i].nodeName = "ZES";
				}
			}
			// Names pass through Encoder.decodeUnicode here but not in getTreeRootNode.
			String nodeName = Encoder.decodeUnicode(nodes[i].nodeName);
			EmsTreeNode treeNode = null;
			if(nodeDBTypeId == 1){
				treeNode = new DbNode(nodeDBTreeId, nodeDBId, nodeDBTypeId, nodeName);
			}else if(nodeDBTypeId == 2){
				treeNode = new NmsDBMapNode(this, nodeDBTreeId, nodeDBId, nodeDBTypeId, nodeName);
			}else if(nodeDBTreeId == 1){
				treeNode = new DbNode(nodeDBTreeId, nodeDBId, nodeDBTypeId, nodeName);
			}else{
				AgentNode agentNode = AgentNode.getPolledAgentNode(nodeDBId);
				if(agentNode == null){
					treeNode = new DbNode(nodeDBTreeId, nodeDBId, nodeDBTypeId, nodeName);
				}else{
					treeNode = agentNode;
				}
			}
			hmTreeNodes.put(nodeDBId, treeNode);
		}
		
		// link tree node
		for(int i=0; i<links.length; i++){
			EmsTreeNode parent = hmTreeNodes.get(links[i].parentId);
			EmsTreeNode child = hmTreeNodes.get(links[i].childId);
			if(parent != null){
				// detach a device node from its old parent before inserting it
				if(child instanceof AgentNode){
					EmsTreeNode oldParent = child.getParent();
					if(oldParent != null){
						oldParent.remove(child);
					}
				}
				
				parent.insert(child, links[i].index);
			}
		}
		// Returns the node for nodeId, or null if the server's node list did not include it.
		EmsTreeNode selectTreeNode = hmTreeNodes.get(nodeId);
		return selectTreeNode;
	}

	public boolean isTreeCreator(int rootId)
	{
		// Returns false when the remote call fails.
		try{
			return broker.isTreeCreator(rootId, username);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean addTree(String name, int type)
	{
		try{
			return broker.addTree(username, name, type);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean deleteTree(int treeId)
	{
		try{
			return broker.deleteTree(id, treeId);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return true;
		}
	}

	public boolean addTreeNode(int treeId, int parentId, String name)
	{
		try{
			return broker.addTreeNode(id, treeId, parentId, name);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean addTreeNodeFromProduct(int treeId, int nodeId, int productTreeId, int productNodeId) {
		try{
			return broker.addTreeNodeFromProduct(id, treeId, nodeId, productTreeId, productNodeId);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public boolean deleteTreeNode(int treeId, int parentId, int selectedNodeId)
	{
		try{
			return broker.deleteTreeNode(id, treeId, parentId, selectedNodeId);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean moveTreeNode(int treeId, int replacedNodeId)
	{
		try{
			return broker.moveTreeNode(id, treeId, replacedNodeId);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean isNodeEditable(DbNodeable node)
	{
		/* tree editable */
		boolean isReadOnly = true;
		// A single set role flag is enough to make the user not read-only.
		for(boolean b : userRoleFuncBits){
			if(b){
				isReadOnly = false;
			}
		}
		if(isReadOnly){
			return false;
		}
		
		int nodeDBId = node.getNodeDbId();
		// Counts the links of tree 1 whose child is this node; a node found there is editable only
		// with the network role. Example: a user with only the alarm flag gets false for such a
		// node and true for any other. A failed query, or fewer than two rows, gives false.
		String query = "select count(*) from treelinks where tree_id=1 and child_id=" + nodeDBId;
		String[][] result = this.dbQuery(query);
		if(result == null){
			return false;
		}else if(result.length < 2){
			return false;
		}
		if(Integer.parseInt(result[1][0]) != 0){
			if(!isUserNetworkRole()){
				return false;
			}
		}
		return true;
	}

    public int createBatch(String name, short ppp, short prm)
    {
        try
        {
            // Batch calls are scoped by username, not the session id, and report failure as -1 or
            // null.
            return broker.createBatch(username, name, ppp, prm);
        }
        catch(Exception e)
        {
            showCorbaErrorMsg(e);
            return -1;
        }
    }

    public int insertToBatch(int batch_id, String agent_id, String prop, String row, String val)
    {
        try
        {
            return broker.insertToBatch(username, batch_id, agent_id, prop, row, val);
        }
        catch(Exception e)
        {
            showCorbaErrorMsg(e);
            return -1;
        }
    }

    public NMSBatch getBatch(int batch_id)
    {
        try
        {
            return broker.getBatch(username, batch_id);
        }
        catch(Exception e)
        {
            showCorbaErrorMsg(e);
            return null;
        }
    }

	public NMSBatch getBatchResult(int batch_id)
	{
		try
		{
			return broker.getBatchResult(username, batch_id);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

    public NMSBatch[] getBatches() {
        try
        {
            return broker.getBatches(username);
        }
        catch(Exception e)
        {
            showCorbaErrorMsg(e);
            return null;
        }
    }

    public int executeBatch(int batch_id)
    {
        try
        {
            return broker.executeBatch(username, batch_id);
        }
        catch(Exception e)
        {
            showCorbaErrorMsg(e);
            return -1;
        }
    }

	public boolean editTreeNode(DbNodeable dbNode, String newName)
	{
		// Tree and node ids are taken from the node itself, and the rename is sent under the
		// session id.
		int treeId = dbNode.getTreeDbId();
		int nodeId = dbNode.getNodeDbId();
		try{
			return broker.editTreeNode(id, treeId, nodeId, newName);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public void editTreeNodeRole(int treeId, int nodeId, String roleIds)
	{
		try{
			broker.editTreeNodeRole(id, treeId, nodeId, roleIds);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
	}

	/**
	 * @param aliases
	 *       mibups
	 *          filename
	 *          oidnum
	 *          aliasname
	 */
	public void editAlias(AgentNode agentNode, String[][][] aliases)
	{
		try{
			// The agent is identified by its server-side dbId, not by its tree node id.
			broker.editAlias(id, agentNode.serverAgent.dbId, aliases);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
	}

	public NMSDeviceAlarm[] getDeviceAlarms(int agentId, int rack, int slot, int side)
	{
		try{
			return broker.getDeviceAlarms(agentId, rack, slot, side);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSDeviceAlarm[] getDefaultAlarms(int agentId, int rack, int slot, int side)
	{
		try{
			return broker.getDeviceDefaultAlarms(agentId, rack, slot, side);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSTemplateAlarm[] getDefaultAlarms(int templateId, int side)
	{
		try{
			return broker.getTemplateDefaultAlarms(templateId, side);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSTemplateAlarm[] getTemplateAlarms(int templateId, int side)
	{
		try{
			return broker.getTemplateAlarms(templateId, side);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public boolean editDeviceAlarms(NMSDeviceAlarm[] alarms)
	{
		try{
			return broker.editDeviceAlarms(alarms);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean editTemplateAlarms(NMSTemplateAlarm[] alarms)
	{
		try{
			return broker.editTemplateAlarms(alarms);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean globalEditAlarms(Vector<Integer> vtAgtIds, NMSDeviceAlarm[] alarms)
	{
		try{
			// Copies the Vector into an int array because the broker takes int[]. A null element
			// would fail on unboxing and be reported like a remote error.
			int[] intArray = new int[vtAgtIds.size()];
			for(int i=0; i<intArray.length; i++){
				intArray[i] = vtAgtIds.get(i);
			}
			return broker.globalEditAlarms(intArray, alarms);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean editAlarmLog(int dbId, boolean isAck)
	{
		try{
			return broker.editAlarmLog(id, dbId, isAck);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public boolean editTrapLog(int dbId, boolean isAck)
	{
		try{
			return broker.editTrapLog(id, dbId, isAck);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public boolean editInventoryList(ServerInventoryInfo info)
	{
		try{
			return broker.editInventoryList(id, info.agentId, 
				info.location, info.identity, info.remark1, info.remark2, info.remark3);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean deleteInventoryList(ServerInventoryInfo info)
	{
		try{
			return broker.deleteInventoryList(id, info.agentId, info.location);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean addOIDMonitoredList(MonitoredOIDInfo info)
	{
		try{
			return broker.addOIDMonitoredList(id, info.profileId, info.profileName, 
				info.interval, info.agentId, info.oidNum, info.oidName, info.remark);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean editOIDMonitoredList(MonitoredOIDInfo info)
	{
		try{
			// dbId is held as a string and parsed here. A non-numeric value takes the same error
			// route and returns false.
			return broker.editOIDMonitoredList(id, Integer.parseInt(info.dbId), info.profileId, info.profileName, 
				info.interval, info.agentId, info.oidNum, info.oidName, info.remark);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean deleteOIDMonitoredList(MonitoredOIDInfo info)
	{
		try{
			return broker.deleteOIDMonitoredList(id, Integer.parseInt(info.dbId), info.profileId);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public NMSPmPeriod getPmPeriod(int agentDbId, int period, int page, int rack, int slot, int side,
		int modelId, int parameter, int[] ifIndexs)
	{
		try{
			return broker.getPmPeriod(agentDbId, period, page, rack, slot, side, modelId, parameter, ifIndexs);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSPmConfig getPmConfig()
	{
		try{
			return broker.getPmConfig();
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public boolean setPmConfig(NMSPmConfig config)
	{
		try{
			return broker.setPmConfig(config);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public NMSMessage saveParam(NMSParamManageSaveImpl impl){
		try{
			return broker.saveParam(impl);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return null;
	}
	
	public NMSMessage restoreParam(NMSParamManageRestoreImpl impl){
		try{
			return broker.restoreParam(impl);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return null;
	}
	
	public NMSMessage copyParam(NMSParamManageCopyImpl impl){
		try{
			return broker.copyParam(impl);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return null;
	}
	
	public NMSTopologyImpl getTopology(int treeId){
		try{
			// The cast requires the server to return an NMSTopologyImpl.
			return (NMSTopologyImpl)broker.getTopology(id, treeId);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	public boolean editTopology(NMSTopology topology){
		try{
			return broker.editTopology(id, topology);
		}catch(Exception e){
			showCorbaErrorMsg(e);
			return true;
		}
	}
	
	public NMSTopologyLocation getTopologyLocation(int treeId, int nodeId){
		try{
			NMSTopologyLocation data = broker.getTopologyLocation(id, treeId, nodeId);
			// A treeId of 0 in the reply means no stored location, which is returned as null.
			if(data.treeId != 0){
				return data;
			}
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return null;
	}
	
	public boolean editTopologyLocation(NMSTopologyLocation data){
		try{
			return broker.editTopologyLocation(id, data);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return false;
	}
	
	public boolean editTopologyDevice(NMSTopologyDevice data){
		try{
			return broker.editTopologyDevice(id, data);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return false;
	}
	
	public boolean addTopologyEquip(TopologyLocation location, String name, int locationX, int locationY){
		try{
			// The equipment is placed at locationX, locationY in the tree and node of the given
			// location.
			int treeId = location.getTreeId();
			int nodeId = location.getNodeId();
			return broker.addTopologyEquip(id, treeId, name, nodeId, locationX, locationY);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return false;
	}
	
	public boolean editTopologyEquip(NMSTopologyEquip data){
		try{
			return broker.editTopologyEquip(id, data);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return false;
	}
	
	public boolean deleteTopologyEquip(int treeId, int nodeId, String name){
		try{
			return broker.deleteTopologyEquip(id, treeId, nodeId, name);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return false;
	}
	
	public boolean addTopologyDeviceLink(int treeId, int nodeId1, String interface1,
			int nodeId2, String interface2){
		try{
			return broker.addTopologyDeviceLink(id, treeId, 
				nodeId1, interface1, nodeId2, interface2);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return false;
	}
	
	public boolean deleteTopologyDeviceLink(int treeId, int nodeId1, String interface1){
		try{
			return broker.deleteTopologyDeviceLink(id, treeId, nodeId1, interface1);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return false;
	}
	
	public boolean addTopologyEquipLink(int treeId, int nodeId1, String interface1,
			int nodeId2, String equipName){
		try{
			return broker.addTopologyEquipLink(id, treeId, 
				nodeId1, interface1, nodeId2, equipName);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return false;
	}
	
	public boolean deleteTopologyEquipLink(int treeId, int nodeId1, String interface1){
		try{
			return broker.deleteTopologyEquipLink(id, treeId, nodeId1, interface1);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return false;
	}
	
	public NMSImage getImage(String name){
		try{
			NMSImage image = broker.getImage(id, name);
			// Rejects empty images and images whose declared size does not match the bytes
			// received. For example, size 2048 with 2000 bytes gives null.
			if(image.size == 0 || image.size != image.data.length){
				return null;
			}
			
			return image;
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return null;
	}
	
	public NMSImage[] getImageInfos(){
		try{
			return broker.getImageInfos(id);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		// Returns an empty array rather than null on failure, so callers can loop over the result
		// directly.
		return new NMSImageImpl[0];
	}
	
	public boolean addImage(File file){
		String name = file.getName();
		// The file length is cast to int and sent along with the bytes read. A read error goes
		// through showCorbaErrorMsg too.
		long size = file.length();
		try{
			byte[] data = IOUtils.toByteArray(new FileInputStream(file));
			return broker.addImage(id, name, (int) size, data);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return false;
	}
	
	public boolean deleteImage(String name){
		try{
			return broker.deleteImage(id, name);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return false;
	}
	
	public Object getObject(int tree_id, int node_id) {
		try{
			Object o = null;
			// An empty byte array means nothing is stored and gives null. A stream or class error,
			// including a rejected class, also ends in null.
			byte[] bytes = broker.getObject(tree_id, node_id);
			if (bytes.length == 0)
				return null;
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
			ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream){
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// Leading array brackets and an L are stripped before the check. Only names
					// under java., javax. or the application's own package prefix resolve, and
					// one-character names left by primitive arrays pass. Example:
					// "[Ljava.lang.String;" becomes "java.lang.String;" and resolves, and "[[I"
					// becomes "I" and resolves.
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
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return null;
	}
	
	public int putObject(int tree_id, int node_id, Object o) {
		byte[] bytes = (byte[])null;
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			// Uses standard Java serialization, which getObject reads back. The object and
			// everything it references must be serializable, or the exception goes to
			// showCorbaErrorMsg and -1 is returned.
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			objectOutputStream.writeObject(o);
			objectOutputStream.flush();
			byteArrayOutputStream.close();
			bytes = byteArrayOutputStream.toByteArray();
			return broker.putObject(tree_id, node_id, bytes);
		}
		catch (Exception e) {
			showCorbaErrorMsg(e);
		}
		return -1;
	}
	
	public int clrObject(int tree_id, int node_id) {
		// There is no try, so remote errors reach the caller.
		return broker.clrObject(tree_id, node_id);
	}
	
	public int createTemplate(String name, short ppp, short prm){
		try{
			// Template calls follow the batch pattern: scoped by username, with -1 or null on
			// failure.
			return broker.createTemplate(username, name, ppp, prm);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return -1;
	}
	
	public int insertToTemplate(int batch_id, String agent_id, String prop, String row, String val) {
		try{
			return broker.insertToTemplate(username, batch_id, agent_id, prop, row, val);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return -1;
	}
	
	public NMSBatch getTemplate(int batch_id) {
		try{
			return broker.getTemplate(username, batch_id);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}
	
	public NMSBatch[] getTemplates() {
		try{
			return broker.getTemplates(username);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return null;
	}
	
	public int removeTemplate(int template_id)
	{
		try{
			return broker.removeTemplate(username, template_id);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return -1;
	}
	
	public int removeFromTemplate(int id)
	{
		try{
			return broker.removeFromTemplate(username, id);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return -1;
	}
	
	/**
	 * One table and one scroll pane belong to this worker and are reused by every trap window, so
	 * rows persist across windows. Swing keeps a component in one parent only, so each new window
	 * takes the scroll pane out of any earlier one.
	 */
	private JTable table_trapreal = new JTable(0, 5);
	private JScrollPane scrtrap = new JScrollPane(table_trapreal);

	/* Trap Realtime monitor */
	public void showTrapreal() {
		// Titles and widths are applied when column 0 does not already show the current language's
		// first title. That covers the first call and any call after a language change.
		if (!table_trapreal.getColumnName(0).equals(Language.NMSClient_TrapReal_Column1)) {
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
		// Each opening starts scrolled to the top left.
		scrtrap.getViewport().setViewPosition(new Point(0, 0));
		final JButton btstop = new JButton();
		// The button text follows trapreal_stop, so a reopened window shows the current state.
		if (trapreal_stop)
			btstop.setText(Language.NMSClient_TrapReal_button1_1);
		else
			btstop.setText(Language.NMSClient_TrapReal_button1);
		btstop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				trapreal_stop = !trapreal_stop;
				if (trapreal_stop)
					btstop.setText(Language.NMSClient_TrapReal_button1_1);
				else
					btstop.setText(Language.NMSClient_TrapReal_button1);
			}
		});
		JButton btclear = new JButton(Language.NMSClient_TrapReal_button2);
		btclear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
         ((DefaultTableModel) table_trapreal.getModel()).getDataVector()
									.removeAllElements(); // clear all
         ((DefaultTableModel) table_trapreal.getModel())
									.fireTableDataChanged();
			}
		});
		JPanel panbt = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panbt.add(btstop);
		panbt.add(btclear);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder(Language.NMSClient_TrapReal_title));
		panel.add(scrtrap);
		panel.add(panbt, BorderLayout.SOUTH);
		JFrame frame = new JFrame();
		frame.getContentPane().add(panel);
		frame.setSize(800, 600);
		frame.setLocationRelativeTo(ClientFrame.getFrame_2());
		URL upic = this.getClass().getClassLoader().getResource("images/theme/default/AboutCTC.gif");
		if (upic != null)
			frame.setIconImage(new ImageIcon(upic).getImage());
		frame.setTitle(Language.NMSClient_TrapReal_title);
		frame.setVisible(true);
		// Closing disposes only the window; the shared table stays with this worker for the next
		// one.
		frame.setDefaultCloseOperation(frame.DISPOSE_ON_CLOSE);
	}
	/**
	 * Starts false and is flipped here only by the stop button.
	 */
	private boolean trapreal_stop;
	
	
	/** Thread Management  */
	public void startThread()
	{
		// The keep-alive check treats a null broker as a lost connection, so these threads belong
		// after a successful login.
		threadMessage = new ThreadMessegeProcessor();
		threadMessage.start();
		// Make Client Thread.
		threadKeepAlive = new ThreadBorkerKeepAliveChecker();
		threadKeepAlive.start();
		threadEventRefresher = new ThreadClientEventRefresher();
		threadEventRefresher.start();
	}

	public void stopThread()
	{
		// Requires startThread to have run, since the three fields are used without a null check.
		threadMessage.stopThread();
		threadKeepAlive.stopThread();
		threadEventRefresher.stopThread();
	}

	public boolean isMakeAlarmAudio()
	{
		// True only while the keep-alive checker is handling a lost connection, which spans the
		// whole reconnect dialog, and only if audio is enabled in the settings.
		boolean isEnableAudio = ClientFrame.getPropSettingBoolean("Connection.EnableAudio");
		if(isEnableAudio
			 && threadKeepAlive != null
			 && threadKeepAlive.isConnectionLoss){
			return true;
		}
		return false;
	}

	private class ThreadClientEventRefresher extends DaemonThread
	{
		public ThreadClientEventRefresher(){
			super(SysParam.ThreadConfig.THREAD_ClientEventRefresher);
		}
		
		@Override
		protected void runTask() throws Exception {
			try{
				// Each pass fetches the pending client events for this session id and dispatches
				// them. Every event has its own try, so one failing handler does not drop the
				// rest. A failed fetch is only printed and does not end the session.
				NMSClientEvent[] clientEvents = broker.getClientEvent(id);
				for(NMSClientEvent clientEvent : clientEvents){
					NMSClientEventImpl event = (NMSClientEventImpl)clientEvent;
					event.toEventType();
					try{
						switch(event.type){
						case TREENODE_CHILD_ADDED:
						case TREENODE_CHILD_DELETED:
						case TREENODE_MOVED:
							// Added, deleted and moved children all reload the affected node's
							// subtree the same way.
							treeNodeChildChanged((NMSTreeNodeImpl)event.data);
							break;
						case TREENODE_NAME_CHANGED:
							treeNodeNameChanged((NMSTreeNodeImpl)event.data);
							break;
						case TREE_NODE_ROLE_CHANGED:
							treeNodeRoleChanged((NMSTreeNodeImpl)event.data);
							break;
						case TREE_DELETED:
							treeDeleted((NMSTreeImpl)event.data);
							break;
						case TOPOLOGY_CHANGED:
						case TOPOLOGY_LOCATION_CHANGED:
						case TOPOLOGY_DEVICE_CHANGED:
						case TOPOLOGY_EQUIPMENT_ADDED:
						case TOPOLOGY_EQUIPMENT_CHANGED:
						case TOPOLOGY_EQUIPMENT_DELETED:
						case TOPOLOGY_DEVICELINK_ADDED:
						case TOPOLOGY_DEVICELINK_DELETED:
						case TOPOLOGY_EQUIPLINK_ADDED:
						case TOPOLOGY_EQUIPLINK_DELETED:
						// Device disconnects and interface changes are handled by reloading the
						// topology.
						case DEVICE_DISCONNECTED:
						case DEVICE_INTERFACE_CHANGED:
							topologyChanged();
							break;
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		private void treeDeleted(NMSTreeImpl data){
			EmsTree tree = ClientFrame.getNetworkTree();
			if(tree != null
				&& tree.getTreeId() == data.id){
				reloadNetworkTree(0);
			}
		}
		
		private void treeNodeChildChanged(NMSTreeNodeImpl data){
			EmsTree tree = ClientFrame.getNetworkTree();
			if(tree == null){
				return;
			}
			// Nothing happens unless a tree with a root is shown, it is the event's tree, and it
			// contains the node.
			if(tree.getModel().getRoot() == null){
				return;
			}
			if(tree.getTreeId() != data.treeId){
				return;
			}
			EmsTreeNode node = tree.getNode(data.id);
			if(node == null){
				return;
			}
			// The fresh subtree is fetched through ClientFrame.getWorker() and then swapped in
			// place of the old node.
			EmsTreeNode newNode = ClientFrame.getWorker().getTreeNode(data.treeId, data.id);
			if(newNode == null){
				return;
			}
			replaceSetSelection(tree, node, newNode);
		}
		
		private void treeNodeNameChanged(NMSTreeNodeImpl data){
			EmsTree tree = ClientFrame.getNetworkTree();
			if(tree != null 
				&& tree.getTreeId() == data.treeId){
				EmsTreeNode node = tree.getNode(data.id);
				if(node == null){
					return;
				}
				// The rename is applied in place, with no reload from the server.
				tree.editNodeName(node, data.name);
			}
		}
		
		private void treeNodeRoleChanged(NMSTreeNodeImpl data){
			EmsTree tree = ClientFrame.getNetworkTree();
			// Picks the tree to reload. With no tree shown, or an empty one, the event's own tree
			// is loaded. When another tree is shown, a node of type above 1 is looked up in it by
			// procedure. Example: shown tree 5, event tree 3, the lookup returns two rows, so tree
			// 5 reloads. A type of 1 or less, or an empty lookup, gives -1.
			int reloadTreeId = data.treeId;
			if(tree != null
				&& tree.getModel().getRoot() != null){
				if(tree.getTreeId() != data.treeId){
					if(data.typeId > 1){
						Object[] params = {tree.getTreeId(), data.id};
						String sqlstr = DbSql.formatProcedureSql("getTreeNode", params);
						String[][] result = broker.dbQuery(sqlstr);
						reloadTreeId = result.length > 1 ? tree.getTreeId() : -1;
					}else{
						reloadTreeId = -1;
					}
				}
			}
			// -1 means the change does not touch the shown tree. Otherwise both the tree and the
			// topology reload.
			if(reloadTreeId >= 0){
				reloadNetworkTree(reloadTreeId);
				reloadTopology();
			}
		}
		
		private void topologyChanged(){
			reloadTopology();
		}
		
		private void replaceSetSelection(EmsTree tree, EmsTreeNode node, EmsTreeNode newNode){
			int selectedNodeId = 0;
			EmsTreeNode selectedNode = tree.getSelectedNode();
			if(selectedNode != null){
				selectedNodeId = selectedNode.getNodeDbId();
			}
			// A replacement root gets the tree icon again, as getTreeRootNode sets it.
			if(newNode.getNodeDbId() == tree.getModel().getRoot().getNodeDbId()){
				NmsDBNodeDescription description = (NmsDBNodeDescription) newNode.getDescription();
				description.setIconTree();
			}
			tree.replaceNode(node, newNode);
			// Selection is restored by node id; 0 means nothing was selected.
			if(selectedNodeId > 0){
				tree.setSelectedNode(selectedNodeId, true);
			}
		}
		
		private void reloadNetworkTree(int treeId){
			NetworkPanel panNetwork = ClientFrame.getNetworkPanel();
			if (panNetwork != null ) {
				panNetwork.loadTree(treeId);
				panNetwork.refreshAlarmEvent();
			}
		}
		
		private void reloadTopology(){
			TopologyPanel panTopology = ClientFrame.getNetworkTopologyPanel();
			if(panTopology == null) return;
			
			panTopology.reload();
		}
	}

	private class ThreadMessegeProcessor extends DaemonThread
	{
		public ThreadMessegeProcessor(){
			super(SysParam.ThreadConfig.THREAD_MessegeProcessor);
		}
		
		@Override
		@SuppressWarnings("unchecked")
		protected void runTask() throws Exception {
			// Takes from the head under the list's own lock, so get and remove act as one step
			// while addMessage may be adding. The loop stops when the queue is empty or the thread
			// is disabled.
			while(isThreadEnabled){
				NMSMessageImpl message = null;
				synchronized(vtMessages){
					if(!vtMessages.isEmpty()){
						message = (NMSMessageImpl)vtMessages.get(0);
						vtMessages.remove(message);
					}
				}
				
				if(message == null){
					break;
				}
				
				switch(message.type){
				// License expiry and service stop log the user out before the warning. The
				// evaluation text Msg121 and the general text Msg122 match the ones loginServer
				// uses.
				case SERVER_LICENSE_VALIDDATE_EXPIRED:
					ClientFrame.getFrame_2().doLogout();
					UIMessage.showWarningMsg(ClientFrame.getFrame_2(), Language.Msg122);
					break;
				case SERVER_LICENSE_VALIDDATE_EXPIRED_EVALDATE:
					ClientFrame.getFrame_2().doLogout();
					UIMessage.showWarningMsg(ClientFrame.getFrame_2(), Language.Msg121);
					break;
				case SERVER_SERVICE_STOP:
					ClientFrame.getFrame_2().doLogout();
					UIMessage.showWarningMsg(ClientFrame.getFrame_2(), Language.MsgServer19);
					break;
					
				case SERVER_TRAPEVENT:
				case SERVER_TRAPEVENT_ACKED:
					processTrapEvent(message);
					break;
					
				case SERVER_INVENTORY_ADDED:
				case SERVER_INVENTORY_EDITED:
				case SERVER_INVENTORY_DELETED:
				case SERVER_INVENTORY_CHECK_SN_ON:
				case SERVER_INVENTORY_CHECK_SN_OFF:
				case CLIENT_INVENTORY_ENABLE_CHECK_SN:
				case CLIENT_INVENTORY_DISABLE_CHECK_SN:
				case CLIENT_INVENTORY_IF_CHECK_SN:
					processInventoryEvent(message);
					break;
					
				case SERVER_OIDMonitored_ADDED:
				case SERVER_OIDMonitored_EDITED:
				case SERVER_OIDMonitored_DELETED:
				case SERVER_OIDMonitored_INTERVAL_CHANGED:
				case SERVER_OIDMonitor_PROPERTY_CHANGED:
					processOIDMonitorEvent(message);
					break;
					
				case SERVER_ALARMEVENT_ACKED:
				case SERVER_ALARMEVENT_SYNC:
				case SERVER_ALARMEVENT_ON:
				case SERVER_ALARMEVENT_OFF:
				{
					// Alarm messages go to the polled agent and are ignored when the agent is not
					// polled here.
					AgentNode agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
					if(agentNode != null){
						agentNode.processAlarmEvent(message);
					}
					break;
				}
				case SERVER_POLLING_CHANGED:
				{
					processAgentPollingChanged();
					break;
				}
				case CLIENT_ALARMEVENT_RECOVERACK:{
					AgentNode agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
					if(agentNode != null){
						agentNode.recoverAlarmEventAck(message);
					}
					break;
				}
				default:
					// Any other type needs both a shown tree and a polled agent, or it is dropped.
					EmsTree tree = ClientFrame.getNetworkTree();
					AgentNode agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
					if(tree != null && agentNode != null){
						agentNode.processMessage(message, tree.getModel());
					}
				}
			}
			
			// After the queue drains, the root is marked changed once and the topology is told
			// that alarms changed. That gives one refresh per drained batch, not one per message.
			EmsTree tree = ClientFrame.getNetworkTree();
			EmsTreeModel treeModel = tree == null ? null : (EmsTreeModel)tree.getModel();
			if(treeModel != null){
				treeModel.nodeChanged(treeModel.getRoot());
				TopologyPanel panTopology = ClientFrame.getNetworkTopologyPanel();
				if(panTopology != null){
					panTopology.treeNodeAlarmChanged();
				}
			}
		}
		
		private void processTrapEvent(NMSMessageImpl message){
			// Only the first event of a trap message is used.
			if(message.events.length == 0){
				return;
			}
			NMSTrapEventImpl trapEvent = (NMSTrapEventImpl)message.events[0];
			switch(message.type){
			case SERVER_TRAPEVENT:
				ClientFrame.getTrapPanel().addCurrentTrapEvent(trapEvent);
				break;
			case SERVER_TRAPEVENT_ACKED:
				ClientFrame.getTrapPanel().ackCurrentTrapEvent(trapEvent);
				break;
			}
		}
		
		private void processInventoryEvent(NMSMessageImpl message){
			// Version 4 builds ignore inventory messages, and processAgentPollingChanged likewise
			// skips the inventory panel there.
			if(MakeVersion.VERSION == 4) return;
			switch(message.type){
			case SERVER_INVENTORY_ADDED:
			case SERVER_INVENTORY_EDITED:
			case SERVER_INVENTORY_DELETED:
				ClientFrame.getInventoryPanel().refreshTable();
				break;
			case SERVER_INVENTORY_CHECK_SN_ON:
				ClientFrame.setPropSetting("Inventory.CheckDuplicatedSN", Boolean.TRUE.toString());
				ClientFrame.savePropSetting();
				break;
			case SERVER_INVENTORY_CHECK_SN_OFF:
				ClientFrame.setPropSetting("Inventory.CheckDuplicatedSN", Boolean.FALSE.toString());
				ClientFrame.savePropSetting();
				break;
			case CLIENT_INVENTORY_ENABLE_CHECK_SN:
			case CLIENT_INVENTORY_DISABLE_CHECK_SN:
			case CLIENT_INVENTORY_IF_CHECK_SN:
				// CLIENT_ inventory types found in the queue are sent back to the server
				// unchanged.
				broker.addMessage(message);
				break;
			}
		}
		
		private void processOIDMonitorEvent(NMSMessageImpl message) throws IOException{
			if(message.events.length < 1){
				return;
			}
			Vector<NMSOIDMonitoredEventImpl> oidEvent = new Vector<NMSOIDMonitoredEventImpl>();
			for (int i = 0; i < message.events.length; i++) {
				oidEvent.add((NMSOIDMonitoredEventImpl)message.events[i]);
			}
			// Two switches run in turn: the first updates panel data by type, the second refreshes
			// the table. ADDED reaches both, INTERVAL_CHANGED and PROPERTY_CHANGED only the first,
			// and EDITED only the second.
			switch (message.type) {
			case SERVER_OIDMonitored_ADDED:
			case SERVER_OIDMonitored_INTERVAL_CHANGED:
				ClientFrame.getOIDMonitorPanel().event_AddOID_IntervalChanged(oidEvent);
				break;
			case SERVER_OIDMonitored_DELETED:
				ClientFrame.getOIDMonitorPanel().eventDeleteOID(oidEvent);
				break;
			case SERVER_OIDMonitor_PROPERTY_CHANGED:
				ClientFrame.getOIDMonitorPanel().setRRDSample(oidEvent);
				break;
			}
			switch (message.type) {
			case SERVER_OIDMonitored_ADDED: 
			case SERVER_OIDMonitored_EDITED: 
			case SERVER_OIDMonitored_DELETED: 
				ClientFrame.getOIDMonitorPanel().refreshTable();
				break;
			}
			oidEvent = null;
		}

		private void processAgentPollingChanged() {
			NetworkPanel networkPanel = ClientFrame.getNetworkPanel();
			// Requires a network tree. The shown tree is reloaded by its id, or the default tree
			// when it has no root, and then the agent combo boxes are refreshed.
			EmsTreeModel treeModel = (EmsTreeModel) ClientFrame.getNetworkTree().getModel();
			if(treeModel.getRoot() == null){
				networkPanel.loadTree(0);
			}else{
				int treeDbId = ((DbNodeable)treeModel.getRoot()).getTreeDbId();
				treeModel = null;
				networkPanel.loadTree(treeDbId);
			}
			AlarmPanel alarmPanel = ClientFrame.getAlarmPanel();
			alarmPanel.refreshComboBoxAgent();
			TrapPanel trapPanel = ClientFrame.getTrapPanel();
			trapPanel.refreshComboBoxAgent();
			if (MakeVersion.VERSION != 4) {
				InventoryPanel invPanel = ClientFrame.getInventoryPanel();
				invPanel.refreshComboBoxAgent();
			}
		}
	}

	private class ThreadBorkerKeepAliveChecker extends DaemonThread
	{
		/**
		 * Set from a failed ping until the reconnect dialog or the error message is done;
		 * isMakeAlarmAudio reads it.
		 */
		private boolean isConnectionLoss;
		/**
		 * Read by getReconnectMode and by the reconnector thread to decide whether login attempts
		 * continue.
		 */
		private Boolean isReconnectMode;
		
		{
			isReconnectMode = new Boolean(false);
		}
		
		public ThreadBorkerKeepAliveChecker(){
			super(SysParam.ThreadConfig.THREAD_BrokerKeepAliveCherker);
		}
		
		@Override
		public void runTask() {
			ReconnectDialog dialogReconnect = null;
			try{
				// A false reply and any exception, including a null broker, count as a lost
				// connection.
				if(!broker.ping(id)){
					throw new Exception();
				}
			}catch(Exception e){
				isConnectionLoss = true;
				// broker is cleared before doLogout, so showCorbaErrorMsg stays silent and
				// logoutServer skips its remote call if it is reached.
				broker = null;
				ClientFrame.getFrame_2().doLogout();
				
				boolean enableReconnect = ClientFrame.getPropSettingBoolean("Connection.AutoReconnect");
				if(enableReconnect){
					synchronized(isReconnectMode){
						isReconnectMode = true;
					}
					// The constructor blocks, since init shows a modal dialog. It returns only
					// after the dialog is disposed by a successful login or closed otherwise.
					// stopConnect then ends the reconnector thread.
					dialogReconnect = new ReconnectDialog();
					dialogReconnect.stopConnect();
					synchronized(isReconnectMode){
						isReconnectMode = false;
					}
				}else{
					UIMessage.showErrorMsg(ClientFrame.getFrame_2(), Language.Msg104);
				}
				// Cleared only after the dialog or message has finished.
				isConnectionLoss = false;
			}
		}
		
		private class ReconnectDialog extends JDialog{
			private JProgressBar psBar;
			private ThreadConnectionLossReconnector thread;
			
			public ReconnectDialog(){
				// The dialog is modal over the client frame and titled with Language.Error.
				super(ClientFrame.getFrame_2(), Language.Error, true);
				init();
			}
			
			private void init(){
				// The range 0 to 10 matches the counter below, which wraps after 10.
				psBar = new JProgressBar(0, 10);
				psBar.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
				
				JPanel panel = new JPanel();
				panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
				panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
				panel.add(new JLabel(Language.Msg160));
				panel.add(Box.createVerticalStrut(10));
				panel.add(psBar, BorderLayout.SOUTH);
				getContentPane().add(panel);
				pack();
				setLocationRelativeTo(ClientFrame.getFrame_2());
				setResizable(false);
				
				// The thread starts before setVisible(true) because showing the modal dialog
				// blocks this thread until dispose.
				thread = new ThreadConnectionLossReconnector();
				thread.start();
				setVisible(true);
			}
			
			private void stopConnect(){
				thread.stopThread();
			}
			
			private class ThreadConnectionLossReconnector extends DaemonThread{
				
				public ThreadConnectionLossReconnector(){
					super(SysParam.ThreadConfig.THREAD_ConnectionLossReconnector);
				}
				
				@Override
 			public void run()
 			{
 				// The bar cycles 1 to 10: after showing 10, i %= 10 resets i to 0, so the next
 				// pass shows 1.
 				int i = 0;
 				while(isThreadEnabled){
 					psBar.setValue(++i);
 					i %= 10;
					ClientFrame frame = ClientFrame.getFrame_2();
 					if(frame == null) break;
					// doLogin is tried only while reconnect mode is set. A success disposes the
					// dialog, which frees the waiting constructor. A missing frame ends the loop.
					synchronized(isReconnectMode){
						if (isReconnectMode) {
							if(frame.doLogin()){
								dispose();
								break;
							}
						}
					}
 					try{
 						// Waits the configured cycle time between attempts. An interrupt is
 						// printed and the loop goes on.
 						Thread.sleep(SysParam.ThreadConfig.THREAD_ConnectionLossReconnector.
 							getCycleSleepTime());
 					}catch(InterruptedException e){
 						e.printStackTrace();
 					}
 				}
 				System.out.println("[Thread]" + Thread.currentThread() + " is stopped. ");
 			}
			}
		}
	}
}
