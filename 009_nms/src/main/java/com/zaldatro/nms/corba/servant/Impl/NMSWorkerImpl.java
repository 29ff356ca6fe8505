/*
 * Acts as the client's gateway to a remote broker reached over CORBA. loginServer finds a
 * reachable local address, logs in, and stores the session id, user name and role flags that most
 * later broker calls pass back. Most public methods wrap one broker call, send any exception to
 * showCorbaErrorMsg, and return null, false, -1 or an empty array instead of throwing. Messages
 * given to addMessage are queued in vtMessages and drained by a processor thread, which updates
 * agent nodes and the trap, inventory and OID monitor panels. startThread also launches a
 * keep-alive checker, which logs out and can run a modal reconnect loop, and a refresher that
 * polls client events to reload trees and topology.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.admin.RolePanel;
import com.zaldatro.nms.client.AlarmPanel;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.InventoryPanel;
import com.zaldatro.nms.client.NetworkPanel;
import com.zaldatro.nms.client.TrapPanel;
import com.zaldatro.nms.corba.servant.NMSAgent;
import com.zaldatro.nms.corba.servant.NMSAlarmEvent;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSBatch;
import com.zaldatro.nms.corba.servant.NMSBroker;
import com.zaldatro.nms.corba.servant.NMSClientEvent;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarm;
import com.zaldatro.nms.corba.servant.NMSEvent;
import com.zaldatro.nms.corba.servant.NMSImage;
import com.zaldatro.nms.corba.servant.NMSImageImpl;
import com.zaldatro.nms.corba.servant.NMSMessage;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSMibProp;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.corba.servant.NMSNodeItem;
import com.zaldatro.nms.corba.servant.NMSOIDMonitoredEventImpl;
import com.zaldatro.nms.corba.servant.NMSPmConfig;
import com.zaldatro.nms.corba.servant.NMSPmPeriod;
import com.zaldatro.nms.corba.servant.NMSSystemEvent;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarm;
import com.zaldatro.nms.corba.servant.NMSTimeSyncer;
import com.zaldatro.nms.corba.servant.NMSTopology;
import com.zaldatro.nms.corba.servant.NMSTopologyDevice;
import com.zaldatro.nms.corba.servant.NMSTopologyEquip;
import com.zaldatro.nms.corba.servant.NMSTopologyImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyLocation;
import com.zaldatro.nms.corba.servant.NMSTrapEventImpl;
import com.zaldatro.nms.corba.servant.NMSTreeImpl;
import com.zaldatro.nms.corba.servant.NMSTreeLink;
import com.zaldatro.nms.corba.servant.NMSTreeNodeImpl;
import com.zaldatro.nms.corba.servant.NMSUpgrade;
import com.zaldatro.nms.corba.servant.NMSUpgrader;
import com.zaldatro.nms.corba.servant.NMSWebRequestImpl;
import com.zaldatro.nms.corba.servant.NMSWorker_Tie;
import com.zaldatro.nms.db.DbDrivable;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.topology.TopologyLocation;
import com.zaldatro.nms.topology.TopologyPanel;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.DbNode;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.util.CorbaOperator;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.IpHelper;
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
import java.io.ObjectInputStream;
import java.io.InvalidClassException;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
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
 * The same instance is handed to CorbaOperator.connectService and passed as the last argument of
 * broker.login, so it is both the caller of the broker and an object given to it.
 */
public class NMSWorkerImpl extends NMSWorker_Tie implements DbDrivable {

	public static final int SERVER_SIDE = 0;
	public static final int CLIENT_SIDE = 1;

	/**
	 * Holds one flag per entry of RolePanel.ROLEFUNCTION, filled from the login reply's bit
	 * string; indexes 0 to 3 back the four isUser...Role getters.
	 */
	private boolean[] userRoleFuncBits = new boolean[RolePanel.ROLEFUNCTION.length];
	private boolean isUserHasAdminRole = false;
	private boolean isTelecom = false;
	private boolean isIndustrial = false;
	private int idleLimitMin = 0;
	/**
	 * id is the session id built in loginServer from the user name, an underscore and the current
	 * milliseconds, and it identifies this client in logout, ping, view, tree and topology calls.
	 * The password is kept as typed so reLoginServer can repeat the login.
	 */
	private String id, username, password;
	/**
	 * Holds the address that actually succeeded at login, not the value passed in, so
	 * reLoginServer retries only that one address.
	 */
	private String orbHost;	
	/**
	 * Null before login, after logout and after a failed keep-alive check; showCorbaErrorMsg and
	 * the event refresher both treat null as no session.
	 */
	private NMSBroker broker;
	/**
	 * Inbound queue shared by addMessage and the processor thread. It is a synchronized list, and
	 * the processor also locks it so that its get-then-remove pair is atomic.
	 */
	private List<NMSMessage> vtMessages = Collections.synchronizedList(new Vector<NMSMessage>());
	private ThreadMessegeProcessor threadMessage;
	private ThreadBorkerKeepAliveChecker threadKeepAlive;
	private ThreadClientEventRefresher threadEventRefresher;
	/**
	 * Real-time trap table with zero rows and five columns, kept as a field so its rows survive
	 * closing and reopening the showTrapreal window.
	 */
	private JTable table_trapreal = new JTable(0, 5);
	private JScrollPane scrtrap = new JScrollPane(table_trapreal);
	/**
	 * Toggled by the stop button in showTrapreal; false until that button is first pressed.
	 */
	private boolean trapreal_stop;

	public NMSBroker getBroker() {
		return broker;
	}

	public String getUsername() {
		return username;
	}

	public boolean isUserSystemRole() {	return userRoleFuncBits[0]; }

	public boolean isUserNetworkRole() { return userRoleFuncBits[1]; }

	public boolean isUserDeviceRole() { return userRoleFuncBits[2]; }

	public boolean isUserAlarmRole() { return userRoleFuncBits[3]; }

	public boolean isTelecom(){ return isTelecom; }
	
	public boolean isIndustrial(){ return isIndustrial; }

	public int getIdleLimitMin() { return idleLimitMin; }

	private void setIdleLimitMin(int min) { idleLimitMin = min; }

	public boolean isUserHasAdminRole(){ return isUserHasAdminRole; }

	/**
	 * Reads the reconnect flag owned by the keep-alive thread and returns false before startThread
	 * has created it. loginServer checks it to suppress the missing-broker message while retrying.
	 */
	public boolean isReconnectMode() {
		if(threadKeepAlive != null) {
			synchronized(threadKeepAlive.isReconnectMode) {
				return threadKeepAlive.isReconnectMode;
			}
		}
		return false;
	}
	
	/**
	 * Returns true only when the broker call raised no exception.
	 */
	public boolean dbExecute(String query) {
		try {
			broker.dbExecute(query);
			return true;
		} catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}

	/**
	 * Returns null both on error and when the result has no rows, so callers cannot tell an empty
	 * result from a failure.
	 */
	public String[][] dbQuery(String query) {
		try {
			String[][] result = broker.dbQuery(query);
			if(result.length != 0)
				return result;
		} catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	/**
	 * -1 marks a failed call, which keeps it distinct from a valid count of zero.
	 */
	public int dbQueryRowCount(String fromSql) {
		try {
			return broker.dbQueryRowCount(fromSql);
		} catch(Exception e) {
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public int dbTableRowCount(String tableName) {
		try {
			return broker.dbTableRowCount(tableName);
		} catch(Exception e) {
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	@SuppressWarnings("deprecation")
	public boolean loginServer(String orbHost, String orbPort, String remoteHost, String remotePort, String username, String password) {
		// For user admin at millisecond 123456 the id is admin_123456; a fresh id is made on every
		// login, reconnects included.
		String id = new StringBuilder(String.valueOf(username)).append("_").append(System.currentTimeMillis()).toString();
		String msg1 = null, msg2 = null;
		ArrayList<String> lsAddrs = new ArrayList<String>();
		if(orbHost.equals("default")) {
			String localIP = ClientFrame.getPropSetting("Login.LocalIP");
			String[] addrs = IpHelper.getHostAddresses();
			if(addrs == null)
				addrs = new String[] {"127.0.0.1"};
			for(String addr : addrs) {
				// The saved address is inserted at index 0, so for addresses A, B, C with B saved
				// the order becomes B, A, C.
				if(addr.equals(localIP))
					lsAddrs.add(0, addr);
				else
					lsAddrs.add(addr);
			}
		}else {
			lsAddrs.add(orbHost);
		}
		loginServer:{
			for(int i=0; i<lsAddrs.size(); i++) {
				// Tells the broker whether this is the final candidate; only on that candidate
				// does a bi-connection failure turn into an error message.
				boolean last = (i==lsAddrs.size()-1);
				orbHost = lsAddrs.get(i);
				// init ORB
				if(!CorbaOperator.initOrb(ClientFrame.getFrame(), orbHost, orbPort, remoteHost, remotePort)) {
					break;
				}else {
					Debug.print("ORB initialized. orbHost:%s, orbPort:%s, remoteHost:%s, remotePort:%s", orbHost, orbPort, remoteHost, remotePort);
					CorbaOperator.connectService(this);
					
					broker = CorbaOperator.getServiceObject(ClientFrame.getFrame());
					if(broker == null) {
						// While reconnect mode is on, no message is recorded, so the retry loop
						// does not raise a dialog on each failed cycle.
						if(!isReconnectMode())
							msg1 = Language.Msg103;
						break;
					}
					// get host string
					String host = null;
					// Builds hostname/address/MAC for the login. MAC bytes 00 1A 2B become
					// 00-1A-2B, and a single space is used when the interface or its hardware
					// address is unavailable.
					try {
						String hostname = InetAddress.getLocalHost().getHostName();
						StringBuilder mac = new StringBuilder();
						NetworkInterface netIf = NetworkInterface.getByInetAddress(InetAddress.getByName(orbHost));
						byte[] bytes = netIf == null ? null : netIf.getHardwareAddress();
						if(bytes != null && bytes.length != 0){
							for(int x=0; x<bytes.length; x++)
								mac.append(String.format("%02X%s", bytes[x], (x==bytes.length-1) ? "" : "-"));
						}else
							mac.append(" ");
						host = new StringBuilder(hostname).append("/").append(orbHost).append("/").append(mac).toString();
					} catch (Exception e) {
						// Any failure here, such as an unresolvable local host name, aborts the
						// whole login with Msg239 naming the address.
						msg1 = Language.getMessage(Language.Msg239, orbHost);
						break loginServer;
					}
					NMSMessageImpl message = null;
					try {
						// The user name, password and host string go through
						// Encoder.getEncryption, while the session id and the last-candidate flag
						// are sent as they are.
						message = (NMSMessageImpl)broker.login(Encoder.getEncryption(username), Encoder.getEncryption(password), id, Encoder.getEncryption(host), last, this);
						// Maps the raw reply to its TYPE enum; message.type is only meaningful
						// after this call.
						message.toMessageType();
					} catch(Exception e) {
						showCorbaErrorMsg(e);
						break;
					}
					// The first event carries the evaluation flag, with "1" meaning evaluation. It
					// is read before the success check because the expiry case below also uses it
					// to pick its message.
					boolean evaluation = Integer.parseInt(((NMSSystemEvent)message.events[0]).value)==1;
					if(message.type == NMSMessageImpl.TYPE.SERVER_LOGIN_SUCCEED) {
						// initialize license monitor
						if(evaluation) {
							ClientFrame.getFrame().createLicense(2);
						} else
							ClientFrame.getFrame().destroyLicense();
						// get user's property and role function
						String bits = ((NMSSystemEvent)message.events[1]).value;
						// Event 1 holds one character per role function, and position x set to "1"
						// grants role x, so "1010" grants the first and third. The string must be
						// at least as long as userRoleFuncBits.
						for(int x=0; x<userRoleFuncBits.length; x++)
							userRoleFuncBits[x] = bits.substring(x, x+1).equals("1");
						// Events 2 to 5 carry, in order, the admin, telecom and industrial flags
						// and the idle limit in minutes.
						isUserHasAdminRole = ((NMSSystemEvent)message.events[2]).value.equals("1");
						isTelecom = ((NMSSystemEvent)message.events[3]).value.equals("1");
						isIndustrial = ((NMSSystemEvent)message.events[4]).value.equals("1");
						idleLimitMin = Integer.parseInt(((NMSSystemEvent)message.events[5]).value);
						// Session fields are stored only after a successful reply, so a failed
						// attempt leaves the earlier session values unchanged.
						this.id = id;
						this.username = username;
						this.password = password;
						this.orbHost = orbHost;
						// save client local settings
						if(!ClientFrame.getPropSetting("Login.LocalIP").equals(orbHost)) {
							// Remembers the working address so the next default login tries it
							// first; the file is written only when the address changed.
							ClientFrame.setPropSetting("Login.LocalIP", orbHost);
							ClientFrame.savePropSetting();
						}
						return true;
					}
					// Each refusal type listed sets msg2, except that
					// SERVER_LOGIN_BICONNECTION_FAILED sets it only on the last candidate. A type
					// not listed also leaves msg2 null, and in those cases the loop destroys the
					// ORB and tries the next address.
					switch(message.type) {
						case SERVER_LOGIN_FAILED:
							msg2 = Language.Msg124;
							break;
						case SERVER_LOGIN_BICONNECTION_FAILED:
							if(last)
								msg2 = Language.Msg163;
							break;
						case SERVER_LOGIN_DBCONNECT_FAILED:
							msg2 = Language.Msg123;
							break;
						case SERVER_LOGIN_CLIENTNUM_OVER:
							msg2 = Language.Msg126;
							break;
						case SERVER_ACL_DENIED:
							msg2 = Language.Msg229;
							break;
						case SERVER_LICENSE_VALIDDATE_EXPIRED:
							msg2 = evaluation ? Language.Msg121 : Language.Msg122;
							break;
					}
					// A definite refusal stops the search instead of retrying on another address.
					if(msg2 != null)
						break;
					CorbaOperator.destoryOrb();
				}
			}
		}
		// msg1, from setup or connection steps, wins and is shown alone; msg2 is shown after
		// Msg127 on a new line.
		if(msg1 != null) {
			UIMessage.showErrorMsg(ClientFrame.getFrame(), msg1);
		} else if(msg2 != null) {
			UIMessage.showErrorMsg(ClientFrame.getFrame(), Language.Msg127 + "\n" + msg2);
		}
		// Every failing path reaches this point, so the ORB is torn down before false is returned.
		CorbaOperator.destoryOrb();
		return false;
	}

	/**
	 * Repeats the login with the stored address, user name and password, reading the ORB port and
	 * name-server settings fresh. It needs a prior successful login, because orbHost is null until
	 * then.
	 */
	public boolean reLoginServer() {
		String orbHost = this.orbHost;
		String orbPort = LoginFrame.getPropConfig().getProperty("clientORBPort"); 
		String nameServerHost = ClientFrame.getPropSetting("Login.NameServerHost");
		String nameServerPort = ClientFrame.getPropSetting("Login.NameServerPort");
		String username = this.username;
		String password = this.password;
		return loginServer(orbHost, orbPort, nameServerHost, nameServerPort, username, password);
	}

	/**
	 * broker is cleared whether or not the logout call succeeds. On failure it is cleared before
	 * showCorbaErrorMsg runs, so no second logout and error dialog follow.
	 */
	public void logoutServer(int actionCode) {
		if(broker != null) {
			try {
				broker.logout(id, actionCode);
			} catch(Exception e) {
				broker = null;
				Debug.print(e);
				showCorbaErrorMsg(e);
			}
		}
		broker = null;
	}

	/**
	 * Ignores the exception's details. While a session exists it logs the frame out and shows
	 * Msg103; once broker is null it does nothing, so calls made after logout stay silent.
	 */
	private void showCorbaErrorMsg(Exception e) {
		if(broker != null) {
			ClientFrame.getFrame().doLogout();
			UIMessage.showErrorMsg(ClientFrame.getFrame(), Language.Msg103); 
		}	
	}

	/**
	 * Bi-connection test messages are dropped. SNMP set results go to the head of the queue so
	 * they are handled before earlier queued messages, because updateAgentConfig is polling the
	 * status they set; everything else is appended in arrival order.
	 */
	public void addMessage(NMSMessage message) { 
		NMSMessageImpl msg = (NMSMessageImpl)message;
		msg.toMessageType();
		switch(msg.type) {
			case SERVER_LOGIN_BICONNECTION_TEST:
				break;
			case SERVER_SNMPSET_SUCCEED:
			case SERVER_SNMPSET_FAILED:
				vtMessages.add(0, message); 
				break;
			default:
				vtMessages.add(message);
		}
	}

	/**
	 * Skips sending when the polled agent's Connect property reads "disconnected" in any letter
	 * case; messages for agents outside the polled set are still sent.
	 */
	public void sendMessage(NMSMessage message) { 
		AgentNode agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
		if(agentNode != null) {
			if(agentNode.getMibPropertyValue("Connect").equalsIgnoreCase("disconnected")) 
				return;
		}
		try {
			broker.addMessage(message); 
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		} 
	}

	public void clearMessage(){
		vtMessages.clear();
	}

	public NMSAgent[] getServerPolledAgents() {
		try {
			return broker.getAgents();  
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	public NMSMibProp[] getMibTemplates(int id) {
		try {
			return broker.getMibTemplates(id);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	/**
	 * Converts the broker's string ids to integers; a non-numeric id throws NumberFormatException,
	 * which takes the error path and returns null.
	 */
	public Vector<Integer> getAgentIdsByUsername() {
		try {
			Vector<Integer> vtAgentIds = new Vector<Integer>();
			for(String id : broker.getAgentIdsByUsername(username))
				vtAgentIds.add(Integer.parseInt(id));
			return vtAgentIds;
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	/**
	 * true only means the broker call returned without an exception; results for each property
	 * arrive later as SNMP set messages.
	 */
	public boolean updateAgentConfig(int agentDbId, NMSMibProp[] mibProps) { 
		try {
			broker.updateAgentConfig(agentDbId, mibProps, username); 
			return true;
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}

	/**
	 * -1 makes the overload below take the agent from the first property.
	 */
	public void updateAgentConfig(final Vector<MibProperty> vtMibProperties) {
		updateAgentConfig(vtMibProperties, -1);
	}

	/**
	 * Runs the update on a worker thread shown under a progress dialog with a 30-second limit,
	 * then waits for each property's snmpSetStatus to settle. processProperty writes 1 for success
	 * and 2 for failure, and 0 marks pending; 3 is left unchanged and treated as finished, like 1.
	 * vtMibProperties is changed in place, so afterwards it holds only properties that failed or
	 * are still pending.
	 */
	public void updateAgentConfig(final Vector<MibProperty> vtMibProperties, final int agentDbIdFin) {
		final int timeout = 30;
		Thread taskThread = new Thread() {

			public void run() {
				setName(SysParam.ThreadConfig.THREAD_UpdateUserConfig.name());

				int agentDbId = -1;
				NMSMibProp[] mibProps = new NMSMibProp[vtMibProperties.size()];
				for(int i=0; i<mibProps.length; i++) {
					MibProperty mibProperty = vtMibProperties.get(i);
					// Without an explicit agent id, the first property's agent is used for all of
					// them, so the vector should hold properties of a single agent.
					if(agentDbId == -1 && agentDbIdFin == -1)
						agentDbId = mibProperty.agentNode.getId();
					mibProps[i] = new NMSMibPropImpl();
					mibProps[i].oid = mibProperty.oid;
					mibProps[i].oidName = mibProperty.oidName; 
					mibProps[i].newValue = mibProperty.userConfigValue;
					// Resets the status to pending before sending, so a result left over from an
					// earlier set is not mistaken for this one.
					if(mibProperty.snmpSetStatus != 3)
						mibProperty.snmpSetStatus = 0;
				}
				if(updateAgentConfig(agentDbIdFin == -1 ? agentDbId : agentDbIdFin, mibProps)) {
					// Gives the device three seconds before polling, then checks at most 30 times,
					// one second apart: timer starts at 30 and the test timer-- > 0 runs the body
					// for 29 down to 0.
					try {sleep(3000);} catch (Exception e) {e.printStackTrace();}

					// wait until every property is set or failed
					for(int timer = timeout; timer-- > 0;) {
						int failedNum = 0;
						for(int i=0; i<vtMibProperties.size(); i++) {
							MibProperty property = vtMibProperties.get(i);
							switch(property.snmpSetStatus) {
								case 1: 
								case 3:
									// i-- keeps the index on the element that shifted into the
									// removed slot.
									vtMibProperties.remove(i--);
									break;
								case 2:
									failedNum ++;
									break;
							}
						}
						try {sleep(1000);} catch (Exception e) {e.printStackTrace();}
						// Stops early when nothing is pending. For three properties with one
						// succeeded and two failed, size is 2 and failedNum is 2, so the loop
						// ends.
						if(vtMibProperties.size() == 0 || vtMibProperties.size() == failedNum)
							break;
					}
					// The remaining properties either failed or were still pending when polling
					// ended; each is named in the message and fires a value change.
					if(vtMibProperties.size() != 0) {
						String msg = Language.Device + ": " + vtMibProperties.get(0).agentNode.serverAgent.name + "\n\n";
						msg += Language.MsgClient20;
						for(MibProperty property : vtMibProperties) {
							msg += "\n" + property.displayedName;
							property.firePropertyValueChanged();
						}
						boolean booLoading = false;
						// A single remaining property under either of these two OID prefixes
						// produces no error dialog.
						if(vtMibProperties.size() == 1) {
							String oidNum = vtMibProperties.get(0).oid;
							if(oidNum.startsWith(".1.3.6.1.4.1.4756.121.10.7.2") || oidNum.startsWith(".1.3.6.1.4.1.4756.121.10.7.3")) {
								booLoading = true;
							}
						}
						if(! booLoading){
							UIMessage.showErrorMsg(ClientFrame.getFrame(), msg);
						}
					}
				}
				
			}
		};
		// With an explicit agent, the dialog text starts with that agent's device name; this reads
		// element 0, so the vector must not be empty.
		String globalMsg = agentDbIdFin == -1 ? "" : (vtMibProperties.get(0).agentNode.serverAgent.name + ", ");
		UIFormatter.showProcessBarDialog(ClientFrame.getFrame(), globalMsg + Language.MsgClient19, taskThread, timeout);
	} 

	public void addView(int agentId, String[] oids) {
		try {
			broker.addView(id, agentId, oids);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public void deleteView() {
		try {
			broker.deleteView(id);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public NMSUpgrader getUpgrader() {
		try {
			return broker.getUpgrader();
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	public void editUpgrader(NMSUpgrader upgrader) {
		try {
			broker.editUpgrader(upgrader);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public NMSTimeSyncer getTimeSyncer() {
		try {
			return broker.getTimeSyncer(username);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}	
		return null;
	}

	public void setTimeSyncAgent(int[] agentDbIds, int type) {
		try {
			broker.setTimeSyncAgent(agentDbIds, type);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}		
	}

	public void setTimeSyncNTPAddress(String ip) {
		try {
			broker.setTimeSyncNTPAddress(ip);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public void syncTimeAction() {
		try {
			broker.syncTimeAction(username);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	/**
	 * Unlike the other wrappers, broker exceptions are not caught here and reach the caller; the
	 * two holders receive status and type as out values.
	 */
	public NMSUpgrade[] getUpgrades(IntHolder status, IntHolder type) {
		return broker.getUpgrades(status, type);
	}

	/**
	 * Builds a tree from flat node and link lists; treeId 0 means the user's saved tree, and -1
	 * from the broker means there is none. Type 1 nodes become DbNode. Other nodes reuse the live
	 * AgentNode when the agent is polled, so the tree holds the same object the message processor
	 * updates; otherwise they fall back to DbNode. The root is the child of the first link.
	 */
	public EmsTreeNode getTreeRoot(int treeId) {
		NMSNodeItem[] nodes = null;
		NMSTreeLink[] links = null;
		try {
			if(treeId == 0) {
				treeId = broker.getUserTree(username);
				if(treeId == -1)
					return null;
			}
			nodes = broker.getTreeNodes(treeId, username);
			links = broker.getTreeLinks(treeId, username);
			// If either list is empty the result is null, so a tree needs at least one link to
			// have a root.
			if(nodes.length == 0 || links.length == 0)
				return null;
		}catch(Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
		// make tree
		HashMap<Integer, EmsTreeNode> hmNodes = new HashMap<Integer, EmsTreeNode>();	
		for(NMSNodeItem node : nodes) {
			int nodeTreeId = node.treeDBId;
			int id = node.nodeDBId;
			int type = node.nodeTypeId;
			String name = node.nodeName;
			EmsTreeNode treeNode = null;
			if(type == 1) {
				treeNode = new DbNode(nodeTreeId, id, type, name);
			}else {
				AgentNode agent = AgentNode.getPolledAgentNode(id);
				if(agent == null) {
					treeNode = new DbNode(nodeTreeId, id, type, name);
				}else {
					treeNode = agent;
				}
			}
			((AlarmNode)treeNode).fireAlarmChanged();
			// Keys are node database ids, so a repeated id replaces the earlier node.
			hmNodes.put(id, treeNode);
		}
		for(NMSTreeLink link : links) {
			EmsTreeNode parent = hmNodes.get(link.parentId);
			EmsTreeNode child = hmNodes.get(link.childId);
			// Links whose parent is absent are skipped; link.index sets the child's position.
			if(parent != null)
				parent.insert(child, link.index);
		}
		EmsTreeNode root = hmNodes.get(links[0].childId);
		// set user tree
		try {
			// Saves this tree as the user's current one; if that call fails, the built tree is
			// discarded and null is returned.
			broker.setUserTree(username, treeId);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
		return root;		
	}

	/**
	 * Builds tree 1 from plain DbNode objects and ignores the link indexes: each parent's children
	 * are ordered by description text instead. The TreeSet counts equal texts as one entry, so of
	 * two siblings with the same text only the first one linked is inserted.
	 */
	public EmsTreeNode getProductRoot() {
		NMSNodeItem[] nodes = null;
		NMSTreeLink[] links = null;
		try {
			nodes = broker.getTreeNodes(1, username);
			links = broker.getTreeLinks(1, username);
			if(nodes.length == 0 || links.length == 0)
				return null;
		}catch(Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
		// make tree
		HashMap<Integer, EmsTreeNode> hmNodes = new HashMap<Integer, EmsTreeNode>();	
		for(NMSNodeItem node : nodes) {
			EmsTreeNode treeNode = new DbNode(node.treeDBId, node.nodeDBId, node.nodeTypeId, node.nodeName);
			((AlarmNode)treeNode).fireAlarmChanged();
			hmNodes.put(node.nodeDBId, treeNode);
		}
		// children of each parent, sorted by description
		HashMap<EmsTreeNode, TreeSet<EmsTreeNode>> hmLinkNodes = new HashMap<EmsTreeNode, TreeSet<EmsTreeNode>>();
		for(NMSTreeLink link : links) {
			EmsTreeNode parent = hmNodes.get(link.parentId);
			EmsTreeNode child = hmNodes.get(link.childId);
			if(parent == null) {
				continue;
			}
			TreeSet<EmsTreeNode> tsNodes = hmLinkNodes.get(parent);
			if(tsNodes == null) {
				tsNodes = new TreeSet<EmsTreeNode>(new Comparator<EmsTreeNode>() {
					public int compare(EmsTreeNode o1, EmsTreeNode o2) {
						return o1.getDescription().getText().compareTo(o2.getDescription().getText());
					}
				});
				hmLinkNodes.put(parent, tsNodes);
			}
			tsNodes.add(child);
		}
		// Inserting in ascending order with a running index gives positions 0, 1, 2 in sorted
		// order.
		for(EmsTreeNode node : hmLinkNodes.keySet()) {
			int index = 0;
			TreeSet<EmsTreeNode> tsNodes = hmLinkNodes.get(node);
			for(EmsTreeNode childNode : tsNodes)
				node.insert(childNode, index++);
		}
		return hmNodes.get(links[0].childId);		
	}

	/**
	 * Fetches the subtree below one node and rebuilds it like getTreeRoot, with three differences:
	 * node names are decoded with Encoder.decodeUnicode, only the node list is checked for
	 * emptiness, and the node with nodeId is returned instead of a root taken from the links.
	 */
	public EmsTreeNode getTreeNode(int treeId, int nodeId) {
		NMSNodeItem[] nodes = null;
		NMSTreeLink[] links = null;
		try {
			nodes = broker.selectNodes(treeId, nodeId, username);
			links = broker.selectNodeLinks(treeId, nodeId, username); 
		}catch(Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
		if(nodes.length == 0)
			return null;		
		// make tree
		HashMap<Integer, EmsTreeNode> hmTreeNodes = new HashMap<Integer, EmsTreeNode>();
		for(int i=0; i<nodes.length; i++) {
			int nodeDBTreeId = nodes[i].treeDBId;
			int nodeDBId = nodes[i].nodeDBId;
			int nodeDBTypeId = nodes[i].nodeTypeId;
			String nodeName = Encoder.decodeUnicode(nodes[i].nodeName);
			EmsTreeNode treeNode = null;
			if(nodeDBTypeId == 1) {
				treeNode = new DbNode(nodeDBTreeId, nodeDBId, nodeDBTypeId, nodeName);
			}else {
				AgentNode agentNode = AgentNode.getPolledAgentNode(nodeDBId);
				if(agentNode == null) {
					treeNode = new DbNode(nodeDBTreeId, nodeDBId, nodeDBTypeId, nodeName);
				}else {
					treeNode = agentNode;
				}
			}
			((AlarmNode)treeNode).fireAlarmChanged();
			hmTreeNodes.put(nodeDBId, treeNode);
		}
		for(int i=0; i<links.length; i++) {
			EmsTreeNode parent = hmTreeNodes.get(links[i].parentId);
			EmsTreeNode child = hmTreeNodes.get(links[i].childId);
			if(parent == null)
				continue;
			// A polled AgentNode may already sit in the displayed tree, so it is detached from its
			// old parent before being placed under the new one.
			if(child instanceof AgentNode) {
				EmsTreeNode oldParent = child.getParent();
				if(oldParent != null)
					oldParent.remove(child);
			} 
			parent.insert(child, links[i].index);
		}
		// Null when nodeId is not among the returned nodes.
		EmsTreeNode selectTreeNode = hmTreeNodes.get(nodeId);
		return selectTreeNode;		
	}

	public boolean isTreeCreator(int rootId) {
		try {
			return broker.isTreeCreator(rootId, username);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}		
		return false;
	}

	public boolean addTree(String name, int type) {
		try {
			return broker.addTree(username, name, type);  
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}

	public boolean deleteTree(int treeId) {
		try {
			return broker.deleteTree(id, treeId);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return true;
	}

	public boolean addTreeNode(int treeId, int parentId, String name) {
		try {
			return broker.addTreeNode(id, treeId, parentId, name);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}

	public boolean addTreeNodeFromProduct(int treeId, int nodeId, int productTreeId, int productNodeId) {
		try {
			return broker.addTreeNodeFromProduct(id, treeId, nodeId, productTreeId, productNodeId);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}

	public boolean deleteTreeNode(int treeId, int parentId, int selectedNodeId) {
		try {
			return broker.deleteTreeNode(id, treeId, parentId, selectedNodeId);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}

	public boolean moveTreeNode(int treeId, int replacedNodeId) {
		try {
			return broker.moveTreeNode(id, treeId, replacedNodeId);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}

	public int createBatch(String name, short ppp, short prm) {
		try {
			return broker.createBatch(username, name, ppp, prm);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return -1;		
	}

 	public int insertToBatch(int batch_id, String agent_id, String prop, String row, String val) {
		try {
			return broker.insertToBatch(username, batch_id, agent_id, prop, row, val);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return -1;
	}

	public NMSBatch getBatch(int batch_id) {
		try {
			return broker.getBatch(username, batch_id);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	public NMSBatch getBatchResult(int batch_id) {
		try {
			return broker.getBatchResult(username, batch_id);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	public NMSBatch[] getBatches() {
		try {
			return broker.getBatches(username);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	public int executeBatch(int batch_id) {
		try {
			return broker.executeBatch(username, batch_id);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return -1;
	}

	/**
	 * Tree and node ids come from the node object itself, while the session id identifies the
	 * editor.
	 */
	public boolean editTreeNode(EmsTreeNode dbNode, String newName) {
		int treeId = dbNode.getTreeId();
		int nodeId = dbNode.getId();
		try {
			return broker.editTreeNode(id, treeId, nodeId, newName);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}

	public void editTreeNodeRole(int treeId, int nodeId, String roleIds) {
		try {
			broker.editTreeNodeRole(id, treeId, nodeId, roleIds);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}		
	}

	/**
	 * Sends the agent's database id taken from its server-side record, not a tree node id.
	 */
	public void editAlias(int treeId, AgentNode agentNode, String[][][] aliases) {
		try {
			broker.editAlias(id, treeId, agentNode.serverAgent.dbId, aliases);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}		
	}

	public NMSDeviceAlarm[] getDeviceAlarms(int agentId, int rack, int slot, int side) {
		try {
			return broker.getDeviceAlarms(agentId, rack, slot, side);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	public NMSDeviceAlarm[] getDefaultAlarms(int agentId, int rack, int slot, int side) {
		try {
			return broker.getDeviceDefaultAlarms(agentId, rack, slot, side);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	public NMSTemplateAlarm[] getDefaultAlarms(int templateId, int side) {
		try {
			return broker.getTemplateDefaultAlarms(templateId, side);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	public NMSTemplateAlarm[] getTemplateAlarms(int templateId, int side) {
		try {
			return broker.getTemplateAlarms(templateId, side);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	public boolean editDeviceAlarms(NMSDeviceAlarm[] alarms) {
		try {
			return broker.editDeviceAlarms(alarms, username);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}

	public boolean editTemplateAlarms(NMSTemplateAlarm[] alarms) {
		try {
			return broker.editTemplateAlarms(alarms, username);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}

	/**
	 * Unboxes the agent ids into an int array for the CORBA call; a null element throws, takes the
	 * error path and returns false.
	 */
	public boolean globalEditAlarms(Vector<Integer> vtAgtIds, NMSDeviceAlarm[] alarms) {
		try {
			int[] intArray= new int[vtAgtIds.size()];
			for(int i=0; i<intArray.length; i++)
				intArray[i] = vtAgtIds.get(i);
			return broker.globalEditAlarms(intArray, alarms, username);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}

	public boolean editAlarmLog(int dbId, boolean isAck) {
		try {
			return broker.editAlarmLog(id, dbId, isAck);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}

	public boolean editTrapLog(int dbId, boolean isAck) {
		try {
			return broker.editTrapLog(id, dbId, isAck);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}
	
	public boolean editInventoryList(ServerInventoryInfo info){ 
		try {
			return broker.editInventoryList(this.id, info.agentId, info.location, info. identity,info. remark1,
					  info.remark2, info.remark3);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}
	
	public boolean deleteInventoryList(ServerInventoryInfo info){
		try{
			return broker.deleteInventoryList(this.id, info.agentId, info.location);
		}catch(Exception e){
			showCorbaErrorMsg(e);
		}
		return false;
	}
	
	public boolean addOIDMonitoredList(MonitoredOIDInfo info) {
		try {
			return broker.addOIDMonitoredList(this.id, info.profileId, info.profileName, info.interval, info.agentId, info.oidNum, info.oidName, info.remark);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}
	
	public boolean editOIDMonitoredList(MonitoredOIDInfo info) {
		try {
			// dbId is held as text and parsed here; a non-numeric value takes the error path and
			// returns false.
			return broker.editOIDMonitoredList(this.id, Integer.parseInt(info.dbId), info.profileId, info.profileName, info.interval, info.agentId, info.oidNum, info.oidName, info.remark); 
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}
	
	public boolean deleteOIDMonitoredList(MonitoredOIDInfo info) {
		try {
			return broker.deleteOIDMonitoredList(this.id, Integer.parseInt(info.dbId), info.profileId);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}

	public NMSPmPeriod getPmPeriod(int agentDbId, int period, int page, int rack, int slot, int side, int modelId, int parameter, int[] ifIndexs) {
		try {
			return broker.getPmPeriod(agentDbId, period, page, rack, slot, side, modelId, parameter, ifIndexs);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	public NMSPmPeriod getDevicePmPeriod(int agentDbId, int period) {
		try {
			return broker.getDevicePmPeriod(agentDbId, period);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	public NMSPmConfig getPmConfig() {
		try {
			return broker.getPmConfig();
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	public boolean setPmConfig(NMSPmConfig config) {
		try {
			return broker.setPmConfig(config, getUsername());
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}

	public void webRequest(NMSWebRequestImpl impl, int jobType) {
		try {
			broker.webRequest(id, impl, jobType);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	/**
	 * Casts the reply to the implementation type; a reply of another type raises
	 * ClassCastException, which takes the error path and returns null.
	 */
	public NMSTopologyImpl getTopology(int treeId) {
		try {
			return (NMSTopologyImpl)broker.getTopology(id, treeId);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	public boolean editTopology(NMSTopology topology) {
		try {
			return broker.editTopology(id, topology);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return true;
	}

	/**
	 * A returned location with treeId 0 is treated as not found and becomes null.
	 */
	public NMSTopologyLocation getTopologyLocation(int treeId, int nodeId) {
		try {
			NMSTopologyLocation data = broker.getTopologyLocation(id, treeId, nodeId);
			if(data.treeId != 0)
				return data;
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	public boolean editTopologyLocation(NMSTopologyLocation data) {
		try {
			return broker.editTopologyLocation(id, data);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}

	public boolean editTopologyDevice(NMSTopologyDevice data) {
		try {
			return broker.editTopologyDevice(id, data);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}
	
	/**
	 * Tree and node ids come from the location object; the coordinates are passed through
	 * unchanged.
	 */
	public boolean addTopologyEquip(TopologyLocation location, String name, int locationX, int locationY) {
		try {
			int treeId = location.getTreeId();
			int nodeId = location.getNodeId();
			return broker.addTopologyEquip(id, treeId, name, nodeId, locationX, locationY);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;		
	}
	
	public boolean editTopologyEquip(NMSTopologyEquip data) {
		try {
			return broker.editTopologyEquip(id, data);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}
	
	public boolean deleteTopologyEquip(int treeId, int nodeId, String name) {
		try {
			return broker.deleteTopologyEquip(id, treeId, nodeId, name);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}
	
	public boolean addTopologyDeviceLink(int treeId, int nodeId1, String interface1, int nodeId2, String interface2) {
		try {
			return broker.addTopologyDeviceLink(id, treeId, nodeId1, interface1, nodeId2, interface2);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;		
	}
	
	public boolean deleteTopologyDeviceLink(int treeId, int nodeId1, String interface1) {
		try {
			return broker.deleteTopologyDeviceLink(id, treeId, nodeId1, interface1);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;		
	}
	
	public boolean addTopologyEquipLink(int treeId, int nodeId1, String interface1, int nodeId2, String equipName) {
		try {
			return broker.addTopologyEquipLink(id, treeId, nodeId1, interface1, nodeId2, equipName);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;		
	}
	
	public boolean deleteTopologyEquipLink(int treeId, int nodeId1, String interface1) {
		try {
			return broker.deleteTopologyEquipLink(id, treeId, nodeId1, interface1);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;		
	}

	/**
	 * Returns the image only when its declared size is non-zero and equals the received byte
	 * count; an empty or short transfer yields null.
	 */
	public NMSImage getImage(String name) {
		try {
			NMSImage image = broker.getImage(id, name); 
			if(image.size != 0 && image.size == image.data.length)
				return image;
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;		
	}

	/**
	 * On error an empty array is returned, not null, so callers can iterate the result directly.
	 */
	public NMSImage[] getImageInfos() {
		try {
			return broker.getImageInfos(id);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return new NMSImageImpl[0];
	}

	/**
	 * Reads the whole file into memory and sends its name, its length narrowed to int, and its
	 * bytes in one call.
	 */
	public boolean addImage(File file) {
		String name = file.getName();
		long size = file.length();
		try {
			byte[] data = IOUtils.toByteArray(new FileInputStream(file)); 
			return broker.addImage(id, name, Long.valueOf(size).intValue(), data);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}

	public boolean deleteImage(String name) {
		try {
			return broker.deleteImage(id, name);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}

	public boolean addUserActionLog(int actionId, String content) {
		try {
			return broker.addUserActionLog(username, actionId, content);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return false;
	}

	/**
	 * Fetches a serialized Java object stored for a tree node; an empty byte array means nothing
	 * is stored and gives null.
	 */
	public Object getObject(int tree_id, int node_id) {
		try {
			Object o = null;
			byte[] bytes = broker.getObject(tree_id, node_id);
			if(bytes.length == 0) return null;
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
			ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream){
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					String name = desc.getName().replaceFirst("^\\[+L?", "");
					if(name.length() > 1 && !name.startsWith("java.") && !name.startsWith("javax.")
						&& !name.startsWith("com.zaldatro.")){
						// A rejected class stops the read. The exception reaches the outer catch,
						// so the caller gets null, and while connected showCorbaErrorMsg logs the
						// session out.
						throw new InvalidClassException(desc.getName(), "class not allowed");
					}
					return super.resolveClass(desc);
				}
			};
			o = objectInputStream.readObject();
			objectInputStream.close();
			return o;
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	/**
	 * Serializes o with standard Java serialization and stores the bytes under the tree and node.
	 * The whole object graph must be Serializable; otherwise the error path returns -1.
	 */
	public int putObject(int tree_id, int node_id, Object o) {
		byte[] bytes = null;
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			objectOutputStream.writeObject(o);
			objectOutputStream.flush();
			byteArrayOutputStream.close();
			bytes = byteArrayOutputStream.toByteArray();
			return broker.putObject(tree_id, node_id, bytes);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return -1;
	}

	/**
	 * Not wrapped, so broker exceptions reach the caller.
	 */
	public int clrObject(int tree_id, int node_id) {
		return broker.clrObject(tree_id, node_id);
	}

	public int createTemplate(String name, short ppp, short prm) {
		try {
			return broker.createTemplate(username, name, ppp, prm);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return -1;
	}

	/**
	 * The batch_id parameter here is the template id handed to insertToTemplate.
	 */
	public int insertToTemplate(int batch_id, String agent_id, String prop, String row, String val) {
		try {
			return broker.insertToTemplate(username, batch_id, agent_id, prop, row, val);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return -1;
	}

	public NMSBatch getTemplate(int batch_id) {
		try {
			return broker.getTemplate(username, batch_id);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	public NMSBatch[] getTemplates() {
		try {
			return broker.getTemplates(username);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return null;
	}

	public int removeTemplate(int template_id) {
		try {
			return broker.removeTemplate(username, template_id);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return -1;
	}

	/**
	 * The parameter id hides the session id field; here it is the template entry to remove.
	 */
	public int removeFromTemplate(int id) {
		try {
			return broker.removeFromTemplate(username, id);
		}catch(Exception e) {
			showCorbaErrorMsg(e);
		}
		return -1;
	}

	/**
	 * Opens a new window around the shared trap table. Headers and widths are set only when column
	 * 0 does not already show the current-language title, so later calls skip this setup unless
	 * the language has changed. Swing allows one parent per component, so adding scrtrap to the
	 * new panel takes it out of any window opened earlier.
	 */
	public void showTrapreal(){
		if(!table_trapreal.getColumnName(0).equals(Language.NMSClient_TrapReal_Column1)){
			table_trapreal.getColumnModel().getColumn(0).setHeaderValue(Language.NMSClient_TrapReal_Column1);
			table_trapreal.getColumnModel().getColumn(1).setHeaderValue(Language.NMSClient_TrapReal_Column2);
			table_trapreal.getColumnModel().getColumn(2).setHeaderValue(Language.NMSClient_TrapReal_Column3);
			table_trapreal.getColumnModel().getColumn(3).setHeaderValue(Language.NMSClient_TrapReal_Column4);
			table_trapreal.getColumnModel().getColumn(4).setHeaderValue(Language.NMSClient_TrapReal_Column5);

			// Columns 0, 2 and 3 are fixed at 60, 100 and 100 pixels, column 1 may range from 120
			// to 160, and column 4 has no limits.
			table_trapreal.getColumnModel().getColumn(0).setMinWidth(60);
			table_trapreal.getColumnModel().getColumn(0).setMaxWidth(60);
			table_trapreal.getColumnModel().getColumn(1).setMinWidth(120);
			table_trapreal.getColumnModel().getColumn(1).setMaxWidth(160);
			table_trapreal.getColumnModel().getColumn(2).setMinWidth(100);
			table_trapreal.getColumnModel().getColumn(2).setMaxWidth(100);
			table_trapreal.getColumnModel().getColumn(3).setMinWidth(100);
			table_trapreal.getColumnModel().getColumn(3).setMaxWidth(100);
		}
		// Scrolls back to the top-left corner each time the window opens.
		scrtrap.getViewport().setViewPosition(new Point(0, 0));
		final JButton btstop = new JButton();
		// The label follows the current stop state, which persists between windows because
		// trapreal_stop is a field.
		if(trapreal_stop){
			btstop.setText(Language.NMSClient_TrapReal_button1_1);
		}else{
			btstop.setText(Language.NMSClient_TrapReal_button1);
		}
		btstop.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				trapreal_stop = !trapreal_stop;
				if(trapreal_stop){
					btstop.setText(Language.NMSClient_TrapReal_button1_1);
				}else{
					btstop.setText(Language.NMSClient_TrapReal_button1);
				}
			}
		});
		JButton btclear = new JButton(Language.NMSClient_TrapReal_button2);
		btclear.addActionListener(new ActionListener(){
			// The model's row vector is emptied directly, so the table must be told afterwards
			// through fireTableDataChanged.
			public void actionPerformed(ActionEvent e) {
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
		panel.add(panbt, BorderLayout.SOUTH);
		
		JFrame frame = new JFrame();
		frame.getContentPane().add(panel);
		frame.setSize(800, 600);
		frame.setLocationRelativeTo(ClientFrame.getFrame());
		// The icon is optional; a missing resource leaves the default frame icon.
		URL upic = this.getClass().getClassLoader().getResource("images/theme/default/AboutCTC.gif");
		if(upic != null)
			frame.setIconImage(new ImageIcon(upic).getImage());
		frame.setTitle(Language.NMSClient_TrapReal_title);
		frame.setVisible(true);
		// Closing the window disposes only this frame, not the application.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}
	
	/**
	 * Must run before stopThread, which dereferences all three fields; until the keep-alive thread
	 * exists, isReconnectMode and isMakeAlarmAudio return false.
	 */
	public void startThread() {
		threadMessage = new ThreadMessegeProcessor();
		threadMessage.start();

		threadKeepAlive = new ThreadBorkerKeepAliveChecker();
		threadKeepAlive.start();

		threadEventRefresher = new ThreadClientEventRefresher();
		threadEventRefresher.start();
	}

	public void stopThread() {
		threadMessage.stopThread();
		threadKeepAlive.stopThread();
		threadEventRefresher.stopThread();
	}

	/**
	 * True only while the keep-alive thread has flagged a lost connection and the
	 * Connection.EnableAudio setting is on; the flag stays set for the whole reconnect dialog.
	 */
	public boolean isMakeAlarmAudio() {
		boolean isEnableAudio = ClientFrame.getPropSettingBoolean("Connection.EnableAudio");
		if(isEnableAudio) {
			if(threadKeepAlive != null && threadKeepAlive.isConnectionLoss) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Consumer of vtMessages that dispatches each message by type to the handlers below.
	 */
	private class ThreadMessegeProcessor extends DaemonThread {

		public ThreadMessegeProcessor() {
			super(SysParam.ThreadConfig.THREAD_MessegeProcessor);
		}

		@Override
		protected void runTask() throws Exception {
			// Each pass drains the queue until it is empty, then refreshes the network tree root
			// and topology once, so a burst of messages costs a single repaint.
			while(isThreadEnabled){
				NMSMessageImpl message = null;
				synchronized(vtMessages) {
					// Taking and removing under the list lock keeps addMessage from inserting
					// between the two steps; an SNMP result added at index 0 is therefore the next
					// one picked.
					if(! vtMessages.isEmpty()) {
						message = (NMSMessageImpl)vtMessages.get(0);
						vtMessages.remove(message);						
					}
				}
				// An empty queue ends this pass of the drain loop.
				if(message == null)
					break;
				switch(message.type) {
					// License expiry and service stop log the user out before showing the warning.
					case SERVER_LICENSE_VALIDDATE_EXPIRED:
						ClientFrame.getFrame().doLogout();
						UIMessage.showWarningMsg(ClientFrame.getFrame(), Language.Msg122);
						break;
					case SERVER_LICENSE_VALIDDATE_EXPIRED_EVALDATE:
						ClientFrame.getFrame().doLogout();
						UIMessage.showWarningMsg(ClientFrame.getFrame(), Language.Msg121);
						break;
					case SERVER_SERVICE_STOP:
						ClientFrame.getFrame().doLogout();
						UIMessage.showWarningMsg(ClientFrame.getFrame(), Language.MsgServer19);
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
						// Alarm messages for agents outside the polled set are dropped.
						AgentNode agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
						if(agentNode != null) 
							agentNode.processAlarmEvent(message);								
						break;
					case SERVER_AGENT_CONNECTED:
					case SERVER_AGENT_DISCONNECTED:
						processConnect(message);
						break;
					case SERVER_POLLING_CHANGED:
						processAgentPollingChanged();
						break;
					case SERVER_USERIDLE_CHANGED:
						// The new idle limit arrives as text in the first event and replaces the
						// value received at login.
						NMSSystemEventImpl idleEvent = (NMSSystemEventImpl)message.events[0];
						setIdleLimitMin(Integer.parseInt(idleEvent.value));
						break;
					case CLIENT_ALARMEVENT_RECOVERACK:
						agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
						if(agentNode != null)
							agentNode.recoverAlarmEventAck(message);
						break;										
					default:
						// Any type not listed, including property changes and SNMP set results,
						// goes to processProperty.
						processProperty(message);
						break;
				}
			}
			// fire change tree
			EmsTree tree = ClientFrame.getNetworkTree();
			// The tree may not exist yet; in that case neither the tree nor the topology is
			// refreshed.
			EmsTreeModel treeModel = tree == null ? null : (EmsTreeModel)tree.getModel();
			if(treeModel != null) {
				treeModel.nodeChanged(treeModel.getRoot());
				TopologyPanel panTopology = ClientFrame.getNetworkTopologyPanel();
				if(panTopology != null) {
					panTopology.treeNodeAlarmChanged();
				}
			}
		}

		/**
		 * Handles connect and disconnect for a polled agent and ignores a repeat of its current
		 * state. On connect it loads all MIB properties and marks the node connected only when
		 * some came back. In both cases it then reloads the agent's alarms and reports a structure
		 * change so the tree redraws the node.
		 */
		private void processConnect(NMSMessageImpl message) {
			AgentNode agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
			if(agentNode == null) return;
			
			EmsTree tree = ClientFrame.getNetworkTree();
			NMSMessageImpl.TYPE type = message.type;
			if(type == NMSMessageImpl.TYPE.SERVER_AGENT_CONNECTED) {
				if(agentNode.isConnected())
					return;
				long time = System.currentTimeMillis();
				// get whole snmp messages
				NMSEvent[] properties = broker.getAgentMibProps(agentNode.getId());	
				// With no properties the node stays disconnected, so a later connect message does
				// not hit the early return and tries again.
				if(properties.length == 0) {
					try {Thread.sleep(1);} catch (InterruptedException e) {e.printStackTrace();}
				}else {
					agentNode.addMibProperty(properties);			
					agentNode.setConnected(true);
					if(tree != null) agentNode.checkEquipment((EmsTreeModel)tree.getModel());
				}
				// Elapsed time is logged in whole seconds, so 2500 ms prints as 2.
				Debug.print("Device connected, get mib properties, %s, time:%s, props:%s", 
						agentNode.serverAgent.ipAddress, 
						(System.currentTimeMillis()-time)/1000, 
						properties.length);
			}else if(type == NMSMessageImpl.TYPE.SERVER_AGENT_DISCONNECTED) {
				if(!agentNode.isConnected())
					return;
				agentNode.setConnected(false);
			}
			// get alarms
			NMSAlarmEvent[] alarms = broker.getAgentAlarmEvents(agentNode.getId());
			// Copies the CORBA array into an NMSAlarmEventImpl array, which requires every element
			// to be of that implementation type.
			agentNode.addAlarmEvent(Arrays.asList(alarms).toArray(new NMSAlarmEventImpl[0]));
			if(tree != null)
				((EmsTreeModel)tree.getModel()).nodeStructureChanged(agentNode);				
		}

		/**
		 * Each event is a key/value pair naming one MIB property of the agent. A changed property
		 * is added or updated, and a removed one is deleted if present. SNMP set results write the
		 * status that updateAgentConfig polls, 1 for success and 2 for failure, and clear the
		 * pending user value. Equipment is rechecked against the tree after all events are
		 * applied.
		 */
		private void processProperty(NMSMessageImpl message) {
			AgentNode agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
			if(agentNode == null) return;
			for(int i=0; i<message.events.length; i++) {
				String name = ((NMSSystemEvent)message.events[i]).key;
				String value = ((NMSSystemEvent)message.events[i]).value;
				// update the agent's mib property
				MibProperty property = agentNode.getMibProperty(name);
				switch(message.type) {
					case SERVER_AGENT_PROPERTY_CHANGED:
						if(property == null) {
							agentNode.addMibProperty(name, value);
						}else {
							agentNode.setMibPropertyValue(name, value);
						} 
						break;
					case SERVER_AGENT_PROPERTY_REMOVED:
						if(property == null) break;
						agentNode.removeMibProperty(name);	
						break;
					case SERVER_SNMPSET_SUCCEED:
						if(property == null) break;
						agentNode.setMibPropertyValue(name, value);
						property.snmpSetStatus = 1;
						property.userConfigValue = null;
						break;
					case SERVER_SNMPSET_FAILED:
						if(property == null) break;
						property.snmpSetStatus = 2;
						property.userConfigValue = null;
						break;
				} 
			}
			EmsTree tree = ClientFrame.getNetworkTree();
			if(tree != null)
				agentNode.checkEquipment((EmsTreeModel)tree.getModel());
		}

		/**
		 * Only the first event is used; an empty message is ignored.
		 */
		private void processTrapEvent(NMSMessageImpl message) {
			if(message.events.length == 0) return;
			NMSTrapEventImpl trapEvent = (NMSTrapEventImpl)message.events[0];
			switch(message.type) {
				case SERVER_TRAPEVENT:
					ClientFrame.getTrapPanel().addCurrentTrapEvent(trapEvent); 
					break;
				case SERVER_TRAPEVENT_ACKED:
					ClientFrame.getTrapPanel().ackCurrentTrapEvent(trapEvent);
					break;
			}
		}

		private void processInventoryEvent(NMSMessageImpl message) {
			// When Version.VERSION is 4, inventory messages are ignored, just as
			// processAgentPollingChanged skips the inventory panel for that version.
			if(Version.VERSION == 4)
				return;
			
			switch(message.type) {
				case SERVER_INVENTORY_ADDED:
				case SERVER_INVENTORY_EDITED:
				case SERVER_INVENTORY_DELETED:
					ClientFrame.getInventoryPanel().refreshTable();
					break;
				case SERVER_INVENTORY_CHECK_SN_ON:
					// The server's duplicate-serial setting is copied into the local properties
					// and saved at once.
					ClientFrame.setPropSetting("Inventory.CheckDuplicatedSN", Boolean.TRUE.toString());
					ClientFrame.savePropSetting();
					break;
				case SERVER_INVENTORY_CHECK_SN_OFF:
					ClientFrame.setPropSetting("Inventory.CheckDuplicatedSN", Boolean.FALSE.toString());
					ClientFrame.savePropSetting();
					break;
				case CLIENT_INVENTORY_ENABLE_CHECK_SN:
				case CLIENT_INVENTORY_DISABLE_CHECK_SN:
					// Client requests to toggle the check are stamped with this user's name and
					// forwarded to the broker; the query type is forwarded unchanged.
					message.announcer = getUsername();
					broker.addMessage(message);
					break;
				case CLIENT_INVENTORY_IF_CHECK_SN:
					broker.addMessage(message);
					break;
			}
		}			
		
		/**
		 * Collects all events as OID monitor events, then runs two independent switches. ADDED
		 * updates the panel data and refreshes the table, EDITED only refreshes, and DELETED
		 * deletes and refreshes. INTERVAL_CHANGED only updates, and PROPERTY_CHANGED only feeds
		 * the new sample.
		 */
		private void processOIDMonitorEvent(NMSMessageImpl message) throws IOException {
			if (message.events.length<1) return;
			Vector<NMSOIDMonitoredEventImpl> oidEvent = new Vector<NMSOIDMonitoredEventImpl>();
			for(int i=0;i<message.events.length;i++){
				oidEvent.add((NMSOIDMonitoredEventImpl)message.events[i]);
			}
			switch (message.type){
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
			oidEvent=null;
		}

		/**
		 * Reloads the network tree after the polled agent set changes, keeping the shown tree id,
		 * or passing 0 when no root is loaded. It then refreshes the agent combo boxes of the
		 * alarm and trap panels, and of the inventory panel except on version 4. It expects the
		 * network tree to exist, since getModel is called without a null check.
		 */
		private void processAgentPollingChanged() {
			NetworkPanel networkPanel = ClientFrame.getNetworkPanel();
			EmsTreeModel treeModel = (EmsTreeModel)ClientFrame.getNetworkTree().getModel();
			if(treeModel.getRoot() == null) {
				networkPanel.loadTree(0);
			}else {
				int treeDbId = treeModel.getRoot().getTreeId();
				treeModel = null;
				networkPanel.loadTree(treeDbId);
			}
			AlarmPanel alarmPanel = ClientFrame.getAlarmPanel();
			alarmPanel.refreshComboBoxAgent();
			TrapPanel trapPanel = ClientFrame.getTrapPanel();
			trapPanel.refreshComboBoxAgent();
			if(Version.VERSION != 4){
				InventoryPanel invPanel = ClientFrame.getInventoryPanel();
				invPanel.refreshComboBoxAgent();
			}
		}
	}

	/**
	 * A ping that returns false is handled the same way as a CORBA exception.
	 */
	private class ThreadBorkerKeepAliveChecker extends DaemonThread { 

		/**
		 * Read by isMakeAlarmAudio; true from the failed ping until handling of the loss finishes.
		 */
		private boolean isConnectionLoss;
		/**
		 * Guarded by synchronizing on the Boolean object itself. loginServer reads it through
		 * isReconnectMode, and the reconnect thread needs it true before each login attempt.
		 */
		private Boolean isReconnectMode = new Boolean(false);

		public ThreadBorkerKeepAliveChecker() {
			super(SysParam.ThreadConfig.THREAD_BrokerKeepAliveCherker);
		}

		/**
		 * On failure it flags the loss and drops the broker so later wrappers stay silent, then
		 * logs out. It then either runs the modal reconnect dialog or, when
		 * Connection.AutoReconnect is off, shows Msg104.
		 */
		public void runTask() {
			try {
				if(! broker.ping(id)) { 
					throw new Exception();
				}
			} catch(Exception e) {
				isConnectionLoss = true;
				broker = null;
				ClientFrame.getFrame().doLogout();
				boolean enableReconnect = ClientFrame.getPropSettingBoolean("Connection.AutoReconnect");
				if(enableReconnect) {
					synchronized(isReconnectMode) {
						isReconnectMode = true;
					}
					// reconnecting steps
					ReconnectDialog dialogReconnect = new ReconnectDialog();
					// The constructor blocks in setVisible until the modal dialog goes away,
					// either disposed after a successful login or closed by the user; stopConnect
					// then halts the retry thread.
					dialogReconnect.stopConnect();

					synchronized(isReconnectMode) {
						isReconnectMode = false;
					}
				} else { // not enable automatic reconnection
					UIMessage.showErrorMsg(ClientFrame.getFrame(), Language.Msg104); 
				}
				isConnectionLoss = false;
			}
		}

		/**
		 * Modal progress dialog shown during automatic reconnection; it owns the thread that
		 * retries the login.
		 */
		private class ReconnectDialog extends JDialog {

			private JProgressBar psBar;
			private ThreadConnectionLossReconnector thread;

			public ReconnectDialog() {
				super(ClientFrame.getFrame(), Language.Error, true); 
				init();
			}

			private void init() {
				// Range 0 to 10; the retry thread cycles the value from 1 through 10.
				psBar = new JProgressBar(0, 10);
				psBar.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
				JPanel panel = new JPanel();
				panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
				panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
				panel.add(new JLabel(Language.Msg160));
				panel.add(Box.createVerticalStrut(10));
				panel.add(psBar, BorderLayout.SOUTH);						
				this.getContentPane().add(panel);
				this.pack();
				this.setLocationRelativeTo(ClientFrame.getFrame());
				this.setResizable(false);
				// The thread starts before setVisible(true), because for a modal dialog that call
				// does not return until the dialog closes.
				thread = new ThreadConnectionLossReconnector();
				thread.start();
				this.setVisible(true);
			}

			private void stopConnect() {
				thread.stopThread();
			}

			private class ThreadConnectionLossReconnector extends DaemonThread {
				public ThreadConnectionLossReconnector() {
					super(SysParam.ThreadConfig.THREAD_ConnectionLossReconnector); 
				}

				/**
				 * Overrides run rather than runTask, so this thread drives its own loop while
				 * isThreadEnabled holds or until a login succeeds.
				 */
				public void run() {
					int i = 0;
					while(isThreadEnabled) {
						// Pre-increment, then modulo: i goes from 1 to 9, and on the tenth cycle
						// the bar shows 10 before i wraps to 0, so the values 1 to 10 repeat.
						psBar.setValue(++ i);
						i %= 10;
						ClientFrame frame = ClientFrame.getFrame();
						if(frame == null) 
							break;
						synchronized(isReconnectMode) {
							// Tries a full login through the frame only while reconnect mode is
							// still on; success disposes the dialog, which releases the blocked
							// constructor.
							if(isReconnectMode && frame.doLogin()) {
								ReconnectDialog.this.dispose();
								break;
							}
						}
						try {
							// Waits the configured cycle time between login attempts.
							sleep(SysParam.ThreadConfig.THREAD_ConnectionLossReconnector.getCycleSleepTime());
						} catch(InterruptedException e) {
							e.printStackTrace();
						}
					}
					System.out.println("[Thread]" + currentThread() + " is stopped. ");
				}
			}

		}
	}

	/**
	 * Polls the broker for this session's client events and dispatches each one. Every event has
	 * its own try, so an exception in one skips only that event.
	 */
	private class ThreadClientEventRefresher extends DaemonThread {

		public ThreadClientEventRefresher() {
			super(SysParam.ThreadConfig.THREAD_ClientEventRefresher);
		}

		@Override
		protected void runTask() throws Exception {
			// broker is null before login and after a lost connection, and in either case nothing
			// is polled.
			if(broker == null) 
				return;
			try {
				NMSClientEvent[] clientEvents = (NMSClientEvent[])broker.getClientEvent(id); 
				for(NMSClientEvent clientEvent : clientEvents) {
					NMSClientEventImpl event = (NMSClientEventImpl)clientEvent;
					event.toEventType();
					try {
						switch(event.type) {
							case ACL_DENIED:
								// An access-list denial logs out with its own action code before
								// showing the warning.
								ClientFrame.getFrame().doLogout(Language.ClientActCodeLogoutAClDenied.id);
								UIMessage.showWarningMsg(ClientFrame.getFrame(), Language.Msg229);
								break;
							case TREE_DELETED:
								treeDeleted((NMSTreeImpl)event.data);
								break;
							case TREENODE_CHILD_ADDED:
							case TREENODE_CHILD_DELETED:
							case TREENODE_MOVED:
								treeNodeChildChanged((NMSTreeNodeImpl)event.data);
								break;
							case TREENODE_NAME_CHANGED:
								 treeNodeNameChanged((NMSTreeNodeImpl)event.data);
								break;
							case TREE_NODE_ROLE_CHANGED:
								treeNodeRoleChanged((NMSTreeNodeImpl)event.data);
								break;
							case DEVICE_INTERFACE_CHANGED:
							case DEVICE_DISCONNECTED:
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
								topologyChanged();
								break;
							// WEB events
							case WEB_UPGRADE_SUCCEED:
							case WEB_UPGRADE_FAILED:
								NetworkPanel panNetwork = ClientFrame.getNetworkPanel();
								// refreshWeb takes 0 for upgrade, 1 for backup, 2 for restore and
								// 3 for copy results; the network panel may be absent.
								if(panNetwork != null) panNetwork.refreshWeb(0, event);
								break;
							case WEB_BACKUP_SUCCEED:
							case WEB_BACKUP_FAILED:
								panNetwork = ClientFrame.getNetworkPanel();
								if(panNetwork != null) panNetwork.refreshWeb(1, event);
								break;
							case WEB_RESTORE_SUCCEED:
							case WEB_RESTORE_FAILED:
								panNetwork = ClientFrame.getNetworkPanel();
								if(panNetwork != null) panNetwork.refreshWeb(2, event);
								break;
							case WEB_COPY_SUCCEED:
							case WEB_COPY_FAILED:
								panNetwork = ClientFrame.getNetworkPanel();
								if(panNetwork != null) panNetwork.refreshWeb(3, event);
								break;
						}
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Acts only on the tree currently shown; if that tree was deleted, the panel falls back to
		 * the user's default tree through id 0.
		 */
		private void treeDeleted(NMSTreeImpl data) {
			EmsTree tree = ClientFrame.getNetworkTree();
			if(tree == null || tree.getTreeId() != data.id)
				return;
			reloadNetworkTree(0);
		}
		
		/**
		 * Rebuilds the changed node's subtree from the broker and swaps it in, but only when the
		 * event is for the shown tree and that node is present in it.
		 */
		private void treeNodeChildChanged(NMSTreeNodeImpl data) {
			EmsTree tree = ClientFrame.getNetworkTree();
			if(tree == null) return;
			if(tree.getModel().getRoot() == null) return;
			// get node
			if(tree.getTreeId() != data.treeId) return;
			EmsTreeNode node = tree.getNode(data.id);
			if(node == null) return;
			// get new tree node
			EmsTreeNode newNode = ClientFrame.getWorker().getTreeNode(data.treeId, data.id);
			if(newNode == null) return;
			replaceSetSelection(tree, node, newNode);
		}

		private void treeNodeNameChanged(NMSTreeNodeImpl data) {
			EmsTree tree = ClientFrame.getNetworkTree();
			if(tree == null || tree.getTreeId() != data.treeId) return;
			// get node
			EmsTreeNode node = tree.getNode(data.id);
			if(node == null) return;
			tree.editNodeName(node, data.name);
		}
		
		/**
		 * Picks which tree, if any, to reload after a role change. With no loaded tree, or the
		 * event's tree shown, the event's tree id is reloaded. When another tree is shown, nodes
		 * of type 1 or lower are ignored. For higher types the getTreeNode procedure is queried on
		 * the shown tree, and more than one result row reloads it. Example: shown tree 5, event
		 * for tree 7, typeId 2, two rows returned, so tree 5 and the topology are reloaded.
		 */
		private void treeNodeRoleChanged(NMSTreeNodeImpl data) {
			EmsTree tree = ClientFrame.getNetworkTree();
			int reloadTreeId = data.treeId;
			if(tree != null && tree.getModel().getRoot() != null && tree.getTreeId() != data.treeId) {
				if(data.typeId > 1) {
					Object[] params = {tree.getTreeId(), data.id};
					String sqlstr = DbSql.formatProcedureSql("getTreeNode", params);
					// Calls the broker directly instead of dbQuery, so an exception escapes to the
					// per-event catch without logging out.
					String[][] result = broker.dbQuery(sqlstr);
					reloadTreeId = result.length > 1 ? tree.getTreeId() : -1;
				} else reloadTreeId = -1;
			}
			if(reloadTreeId >= 0) {
				reloadNetworkTree(reloadTreeId);
				reloadTopology();
			}
		}

		private void topologyChanged() {
			reloadTopology();
		}

		/**
		 * Remembers the selection by id because the old node object is replaced; id 0 means
		 * nothing was selected, and no reselection is attempted.
		 */
		private void replaceSetSelection(EmsTree tree, EmsTreeNode node, EmsTreeNode newNode) {
			int selectedNodeId = 0;
			EmsTreeNode selectedNode = tree.getSelectedNode();
			if(selectedNode != null)
				selectedNodeId = selectedNode.getId();
			tree.replaceNode(node, newNode);
			if(selectedNodeId > 0)
				tree.setSelectedNode(selectedNodeId, true);
		}

		/**
		 * Loads the tree and then refreshes its alarm events, but only when the network panel
		 * exists.
		 */
		private void reloadNetworkTree(int treeId) {
			NetworkPanel panNetwork = ClientFrame.getNetworkPanel();
			if(panNetwork != null) {
				panNetwork.loadTree(treeId);
				panNetwork.refreshAlarmEvent();
			}
		}

		private void reloadTopology() {
			TopologyPanel panTopology = ClientFrame.getNetworkTopologyPanel();
			if(panTopology == null) {
				return;
			}
			panTopology.reload();
		}
	}
}
