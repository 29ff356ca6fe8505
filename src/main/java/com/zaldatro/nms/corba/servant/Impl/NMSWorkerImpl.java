/*
 * Client-side session object that talks to the NMS server through a remote broker obtained over
 * CORBA and feeds server events into the Swing panels. loginServer tries the local addresses in
 * turn until the server accepts one, then stores the session id, credentials and privilege flags
 * that later calls pass along. Most public methods are thin wrappers that forward to the broker
 * and, on an exception, go through showCorbaErrorMsg, which logs the user out and reports the
 * failure while a broker is still held. startThread launches one thread that polls the server
 * every two seconds into the shared lsEvents queue and another that drains that queue once a
 * second, dispatching each event to an event_ handler that updates the tree, network, topology,
 * inventory or OID monitor panels.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSParameterConfig;
import com.zaldatro.nms.corba.servant.NMSParameterDevice;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSAgent;
import com.zaldatro.nms.corba.servant.NMSAlarmHistory;
import com.zaldatro.nms.corba.servant.NMSBatch;
import com.zaldatro.nms.corba.servant.NMSBroker;
import com.zaldatro.nms.corba.servant.NMSCard;
import com.zaldatro.nms.corba.servant.NMSClientEvent;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSDevice;
import com.zaldatro.nms.corba.servant.NMSDevice1;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarm;
import com.zaldatro.nms.corba.servant.NMSDiscovery;
import com.zaldatro.nms.corba.servant.NMSDiscoveryDevice;
import com.zaldatro.nms.corba.servant.NMSEvent;
import com.zaldatro.nms.corba.servant.NMSEventCards;
import com.zaldatro.nms.corba.servant.NMSEventItem;
import com.zaldatro.nms.corba.servant.NMSEventItems;
import com.zaldatro.nms.corba.servant.NMSEventItemsImpl;
import com.zaldatro.nms.corba.servant.NMSException;
import com.zaldatro.nms.corba.servant.NMSImage;
import com.zaldatro.nms.corba.servant.NMSImageImpl;
import com.zaldatro.nms.corba.servant.NMSMessage;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSMibParameter;
import com.zaldatro.nms.corba.servant.NMSMibProp;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.corba.servant.NMSNodeItem;
import com.zaldatro.nms.corba.servant.NMSOIDMonitoredEventImpl;
import com.zaldatro.nms.corba.servant.NMSPmConfig;
import com.zaldatro.nms.corba.servant.NMSPmPeriod;
import com.zaldatro.nms.corba.servant.NMSPollDevice;
import com.zaldatro.nms.corba.servant.NMSPoller;
import com.zaldatro.nms.corba.servant.NMSRole;
import com.zaldatro.nms.corba.servant.NMSRole1;
import com.zaldatro.nms.corba.servant.NMSRoleNode;
import com.zaldatro.nms.corba.servant.NMSSystemEvent;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarm;
import com.zaldatro.nms.corba.servant.NMSTimeConfig;
import com.zaldatro.nms.corba.servant.NMSTimeDevice;
import com.zaldatro.nms.corba.servant.NMSTopology;
import com.zaldatro.nms.corba.servant.NMSTopologyDevice;
import com.zaldatro.nms.corba.servant.NMSTopologyEquip;
import com.zaldatro.nms.corba.servant.NMSTopologyImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyLocation;
import com.zaldatro.nms.corba.servant.NMSTrapHistory;
import com.zaldatro.nms.corba.servant.NMSTreeImpl;
import com.zaldatro.nms.corba.servant.NMSTreeLink;
import com.zaldatro.nms.corba.servant.NMSTreeNodeImpl;
import com.zaldatro.nms.corba.servant.NMSUpgrade;
import com.zaldatro.nms.corba.servant.NMSUpgrader;
import com.zaldatro.nms.corba.servant.NMSUser;
import com.zaldatro.nms.corba.servant.NMSUser1;
import com.zaldatro.nms.corba.servant.NMSUserSecurity;
import com.zaldatro.nms.corba.servant.NMSWebRequestImpl;
import com.zaldatro.nms.db.DbDrivable;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.topology.TopologyLocation;
import com.zaldatro.nms.topology.TopologyPanel;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.DbNode;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.util.CorbaOperator;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.IpHelper;
import com.zaldatro.nms.util.MonitoredOIDInfo;
import com.zaldatro.nms.util.TaskThread;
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
import java.io.ObjectInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.io.IOUtils;
import org.omg.CORBA.IntHolder;

/**
 * Implements DbDrivable by forwarding raw SQL strings to the broker, so panels can query the
 * server database through the same session.
 */
public class NMSWorkerImpl implements DbDrivable {
	/**
	 * Side selectors for the network panel's loadTree; only SERVER_SIDE is used here, by
	 * event_polling.
	 */
	public static final int SERVER_SIDE = 0;
	public static final int CLIENT_SIDE = 1;

	/**
	 * These flags and the counters below are filled from the fixed positions of the login reply's
	 * events in loginServer and stay unchanged until the next successful login.
	 */
	private boolean evaluation;
	private boolean telecom;
	private boolean industrial;
	private int agentNum;
	/**
	 * Idle value from the login reply; event_idle overwrites it when the server reports
	 * SERVER_USERIDLE_CHANGED.
	 */
	private int idle;

	private String id; // username + "_" + login time in milliseconds
	private String username;
	/**
	 * Kept in plain form only so reLoginServer can repeat the login with the same credentials; it
	 * is encrypted again on each login call.
	 */
	private String password;

	/**
	 * Null before login and after logoutServer; showCorbaErrorMsg checks it to decide whether a
	 * failure should log the user out.
	 */
	private NMSBroker broker;

	private boolean admin;
	/**
	 * Bit mask read by the isPrivilege methods: bit 3 administration, bit 2 network, bit 1 device,
	 * bit 0 alarm.
	 */
	private int privilege;

	/**
	 * Queue shared by the fetch and process threads and by addEvent; the threads also lock the
	 * list itself so that a batch add or a size-check-then-remove happens as one step.
	 */
	private List<NMSClientEventImpl> lsEvents = Collections.synchronizedList(new ArrayList<NMSClientEventImpl>());
	private ThreadGetEvent threadGetEvent;
	private ThreadProcessEvent threadProcessEvent;

	/**
	 * Five-column table with no rows, reused by every trap window that showTrapreal opens, so its
	 * contents persist between windows.
	 */
	private JTable table_trapreal = new JTable(0, 5);
	private JScrollPane scrtrap = new JScrollPane(table_trapreal);
	/**
	 * Pause flag toggled by the trap window's stop button; it lives on the worker, so a reopened
	 * window shows the state left by the last one.
	 */
	private boolean trapreal_stop;

	public NMSBroker getBroker() {
		return broker;
	}

	public String getUsername() {
		return username;
	}

	public boolean isAdministrator() {
		return admin;
	}

	public boolean isPrivilegeAdministration() {
		// Shifts the wanted bit to position 0 and masks it; with privilege 10 (binary 1010)
		// administration and device are true, network and alarm are false.
		if (((privilege >> 3) & 1) == 1)
			return true;
		else
			return false;
	}

	public boolean isPrivilegeNetwork() {
		if (((privilege >> 2) & 1) == 1)
			return true;
		else
			return false;
	}

	public boolean isPrivilegeDevice() {
		if (((privilege >> 1) & 1) == 1)
			return true;
		else
			return false;
	}

	public boolean isPrivilegeAlarm() {
		if (((privilege >> 0) & 1) == 1)
			return true;
		else
			return false;
	}

	// The role checks of the panels are the privilege bits: system = administration.
	public boolean isUserSystemRole() {
		return isPrivilegeAdministration();
	}

	public boolean isUserNetworkRole() {
		return isPrivilegeNetwork();
	}

	public boolean isUserDeviceRole() {
		return isPrivilegeDevice();
	}

	public boolean isUserAlarmRole() {
		return isPrivilegeAlarm();
	}

	public boolean isEvaluation() {
		return evaluation;
	}

	public boolean isTelecom() {
		return telecom;
	}

	public boolean isIndustrial() {
		return industrial;
	}

	public int getAgentNum() {
		return agentNum;
	}

	public int getIdle() {
		return idle;
	}

	public boolean isReconnectMode() {
		// Returns false until startThread has created the fetch thread; afterwards it reflects
		// whether that thread is waiting in its reconnect dialog.
		if (threadGetEvent != null)
			return threadGetEvent.isReconnectMode;
		else
			return false;
	}

	/**
	 * Both threads are created fresh on each call; the fetch thread fills lsEvents and the process
	 * thread empties it.
	 */
	public void startThread() {
		threadGetEvent = new ThreadGetEvent();
		threadGetEvent.start();
		threadProcessEvent = new ThreadProcessEvent();
		threadProcessEvent.start();
	}

	public void stopThread() {
		// Requires a prior startThread call, since both thread fields are dereferenced; queued but
		// unprocessed events are discarded by the clear.
		threadGetEvent.exit();
		threadProcessEvent.exit();
		lsEvents.clear();
	}

	public boolean isMakeAlarmAudio() {
		// Sound is requested only when the audio setting is on and the fetch thread is currently
		// handling a lost connection.
		boolean isEnableAudio = ClientFrame.getPropSettingBoolean("Connection.EnableAudio");
		if (!isEnableAudio)
			return false;
		if (threadGetEvent != null && threadGetEvent.isConnectionLoss)
			return true;
		else
			return false;
	}

	/**
	 * Returns false instead of throwing when the broker call fails; the failure is already
	 * reported through showCorbaErrorMsg.
	 */
	public boolean dbExecute(String query) {
		try {
			broker.dbExecute(query);
			return true;
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	/**
	 * Query data from db. Returns null if no data is filtered.
	 */
	@Override
	public String[][] dbQuery(String query) {
		try {
			// An empty result is turned into null, so callers test for null both on no rows and on
			// a failed call.
			String result[][] = broker.dbQuery(query);
			if (result.length != 0)
				return result;
			return null;
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	@Override
	public int dbQueryRowCount(String fromSql) {
		try {
			// Yields -1 on failure, which callers can tell apart from a real count of zero.
			return broker.dbQueryRowCount(fromSql);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	@Override
	public int dbTableRowCount(String tableName) {
		try {
			return broker.dbTableRowCount(tableName);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	/**
	 * Establishing a connection to NMS.
	 * 
	 * @return String the name of the login message TYPE, or an error message.
	 */
	public String loginServer(String remoteHost, String remotePort, String username, String password) {
		// Built before any attempt so every address tried in the loop logs in with the same
		// session id; it is stored only on success.
		String id = username + "_" + System.currentTimeMillis();
		// Both ORB values are fixed to "default", so the address list is built from the local host
		// addresses and the ORB port is left to the ORB setup.
		String orbHost = "default";
		String orbPort = "default";

		ArrayList<String> lsAddrs = new ArrayList<String>();
		if (orbHost.equals("default")) {
			// The address saved from the last successful login is moved to the front of the list
			// so it is tried first; the rest keep the order IpHelper returns.
			String localIP = ClientFrame.getPropSetting("Login.LocalIP");
			String[] addrs = IpHelper.getHostAddresses();
			// Without any local address the loopback address is the single candidate.
			if (addrs == null)
				addrs = new String[] { "127.0.0.1" };
			for (String addr : addrs) {
				if (addr.equals(localIP))
					lsAddrs.add(0, addr);
				else
					lsAddrs.add(addr);
			}
		} else {
			lsAddrs.add(orbHost);
		}

		String ipAddr = null;
		NMSMessageImpl message = null;
		// Each pass initialises a new ORB on one local address; a pass ends the method on hard
		// errors, continues only when the server rejects the address by ACL, and breaks on any
		// other reply.
		for (int i = 0; i < lsAddrs.size(); i++) {
			// Tells the server whether this is the final candidate, so it can treat an ACL
			// mismatch on the last address differently from one that still has alternatives.
			boolean last = (i == (lsAddrs.size() - 1));

			ipAddr = lsAddrs.get(i);
			// A failed ORB start ends the whole login rather than trying the next address.
			if (!CorbaOperator.initOrb(ClientFrame.getFrame(), ipAddr, orbPort, remoteHost, remotePort))
				return Language.Msg103;
			Debug.print("ORB initialized. orbHost:%s, orbPort:%s, remoteHost:%s, remotePort:%s", ipAddr, orbPort, remoteHost, remotePort);

			// Connect to the object
			broker = CorbaOperator.getServiceObject(ClientFrame.getFrame());
			// The ORB is torn down before returning so the next login attempt starts from a fresh
			// ORB.
			if (broker == null) {
				CorbaOperator.destoryOrb();
				return Language.Msg103;
			}

			String host = null;
			try {
				String hostname = InetAddress.getLocalHost().getHostName();
				StringBuilder mac = new StringBuilder();
				// Looks up the network interface owning the chosen address and formats its
				// hardware address as upper-case hex pairs joined by dashes, for example bytes
				// 0x00, 0x1A, 0x2B give 00-1A-2B; an interface without one contributes a single
				// space.
				byte[] bytes = NetworkInterface.getByInetAddress(InetAddress.getByName(ipAddr)).getHardwareAddress();
				if (bytes != null && bytes.length != 0) {
					for (int x = 0; x < bytes.length; x++)
						mac.append(String.format("%02X%s", bytes[x], ((x == (bytes.length - 1)) ? "" : "-")));
				} else {
					mac.append(" ");
				}
				// Host description sent with the login, in the form hostname/address/MAC; a
				// failure while building it aborts the login with a message naming the address.
				host = hostname + "/" + ipAddr + "/" + mac;

			} catch (Exception e) {
				CorbaOperator.destoryOrb();
				return Language.getMessage(Language.Msg239, ipAddr);
			}

			try {
				// User name, password and host description are encrypted before they cross the
				// wire; the reply is converted so message.type can be compared with the TYPE enum
				// below.
				message = (NMSMessageImpl) broker.login(Encoder.getEncryption(username), Encoder.getEncryption(password), id, Encoder.getEncryption(host), last);
				message.toMessageType();
			} catch (Exception e) {
				CorbaOperator.destoryOrb();
				return Language.Msg103;
			}

			// An ACL rejection discards this ORB and moves to the next address; if every address
			// is rejected the loop ends holding that rejection reply.
			if (message.type == NMSMessageImpl.TYPE.SERVER_ACL_MATCH_FAILED) {
				CorbaOperator.destoryOrb();
				continue;
			}
			break;
		}

		// Event 0 carries the evaluation flag in every reply that reaches this point, including
		// failed logins, so evaluation is updated even when the login is refused.
		evaluation = (Integer.parseInt(((NMSSystemEvent) message.events[0]).value) == 1);
		if (message.type == NMSMessageImpl.TYPE.SERVER_LOGIN_SUCCEED) {
			// Only a successful login fills the session fields, reading events 1 to 6 in fixed
			// order: privilege mask, admin, telecom, industrial, agent count and idle value.
			privilege = Integer.parseInt(((NMSSystemEvent) message.events[1]).value);
			admin = ((NMSSystemEvent) message.events[2]).value.equals("1");
			telecom = ((NMSSystemEvent) message.events[3]).value.equals("1");
			industrial = ((NMSSystemEvent) message.events[4]).value.equals("1");
			agentNum = Integer.parseInt(((NMSSystemEvent) message.events[5]).value);
			idle = Integer.parseInt(((NMSSystemEvent) message.events[6]).value);
			this.id = id;
			this.username = username;
			this.password = password;
			// The working address is saved to the settings only when it differs from the stored
			// one, which makes it the first candidate next time.
			if (!ClientFrame.getPropSetting("Login.LocalIP").equals(ipAddr)) {
				ClientFrame.setPropSetting("Login.LocalIP", ipAddr);
				ClientFrame.savePropSetting();
			}
		}

		// On normal replies the caller gets the enum name of the reply type; the earlier returns
		// give a localized error text instead, so callers compare against TYPE names.
		return message.type.name();
	}

	public boolean reLoginServer() {
		// Repeats loginServer with the name server host and port from the settings and the
		// credentials stored by the last successful login; true only for SERVER_LOGIN_SUCCEED.
		String nameServerHost = ClientFrame.getPropSetting("Login.NameServerHost");
		String nameServerPort = ClientFrame.getPropSetting("Login.NameServerPort");
		String username = this.username;
		String password = this.password;
		String message = loginServer(nameServerHost, nameServerPort, username, password);
		return message.equals(NMSMessageImpl.TYPE.SERVER_LOGIN_SUCCEED.name());
	}

	/**
	 * Disconnect from NMS.
	 */
	public void logoutServer(int actionCode) {
		// Tells the server this session is ending with the given action code; the local broker
		// reference is dropped whether the call succeeds or fails.
		if (broker != null)
			try {
				broker.logout(id, actionCode);
			} catch (Exception e) {
				// Clearing the broker first makes the following showCorbaErrorMsg only print the
				// trace, instead of starting another logout from inside a logout.
				broker = null;
				Debug.print(e);
				showCorbaErrorMsg(e);
			}
		broker = null;
	}

	private void showCorbaErrorMsg(Exception e) {
		e.printStackTrace();
		// After a logout the broker is null, so later failing calls print their stack trace
		// without repeating the logout and error dialog.
		if (broker != null) {
			ClientFrame.getFrame().doLogout();
			UIMessage.showErrorMsg(ClientFrame.getFrame(), Language.Msg103);
		}
	}

	// EVENT Processing

	public void addEvent(NMSMessageImpl message) {
		// Wraps a message as a LEGACY_MESSAGE event and queues it behind the server events, so it
		// is handled by the process thread like a message from the server.
		lsEvents.add(new NMSClientEventImpl(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message));
	}

	private void event_addAgent(final NMSClientEventImpl event) {
		ArrayList<Integer> ls = new ArrayList<Integer>();
		// Each event item carries one agent database id as text; a non-numeric value throws
		// NumberFormatException, which the process thread catches and prints.
		for (NMSEventItem item : ((NMSEventItemsImpl) event.data).items)
			ls.add(Integer.parseInt(item.value));
		ClientFrame.getNetworkPanel().event_addAgent(ls.toArray(new Integer[0]));

		// Builds with VERSION 4 have no inventory panel refresh; the others update the agent combo
		// box after the network panel change.
		if (Version.VERSION != 4) {
			try {
				// invokeAndWait blocks the process thread until the Swing thread has refreshed the
				// combo box, so the next queued event sees the updated list.
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						// Refresh agent list of inventory panel
						ClientFrame.getInventoryPanel().refreshComboBoxAgent();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void event_removeAgent(final NMSClientEventImpl event) {
		ArrayList<Integer> ls = new ArrayList<Integer>();
		// A first item of "0" stands for every polled agent, whose ids are gathered from the local
		// agent list; otherwise each item is one id to remove.
		if (((NMSEventItemsImpl) event.data).items[0].value.equals("0")) {
			for (AgentNode agentNode : AgentNode.getPolledAgentNodes()) {
				ls.add(agentNode.getId());
			}
		} else {
			for (NMSEventItem item : ((NMSEventItemsImpl) event.data).items)
				ls.add(Integer.parseInt(item.value));
		}
		ClientFrame.getNetworkPanel().event_removeAgent(ls.toArray(new Integer[0]));

		if (Version.VERSION != 4) {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						// Refresh agent list of inventory panel
						ClientFrame.getInventoryPanel().refreshComboBoxAgent();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void event_deleteAgent(final NMSClientEventImpl event) {
		ArrayList<Integer> ls = new ArrayList<Integer>();
		// Same id parsing as event_addAgent, but forwarded as a deletion rather than a removal
		// from polling.
		for (NMSEventItem item : ((NMSEventItemsImpl) event.data).items)
			ls.add(Integer.parseInt(item.value));

		ClientFrame.getNetworkPanel().event_deleteAgent(ls.toArray(new Integer[0]));

		if (Version.VERSION != 4) {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						// Refresh agent list of inventory panel
						ClientFrame.getInventoryPanel().refreshComboBoxAgent();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void event_deleteTree(final NMSClientEventImpl event) {
		NMSTreeImpl data = (NMSTreeImpl) event.data;
		ClientFrame.getNetworkPanel().event_deleteTree(data.id);
	}

	private void event_addNode(final NMSClientEventImpl event) {
		// The tree node events carry the tree id plus the node id, and for adds also the parent id
		// and insert index, which the network panel applies to its tree.
		NMSTreeNodeImpl data = (NMSTreeNodeImpl) event.data;
		ClientFrame.getNetworkPanel().event_addNode(data.treeId, data.parentId, data.id, data.index);
	}

	private void event_deleteNode(final NMSClientEventImpl event) {
		NMSTreeNodeImpl data = (NMSTreeNodeImpl) event.data;
		ClientFrame.getNetworkPanel().event_deleteNode(data.treeId, data.id);
	}

	private void event_changeNode(final NMSClientEventImpl event) {
		NMSTreeNodeImpl data = (NMSTreeNodeImpl) event.data;
		ClientFrame.getNetworkPanel().event_changeNode(data.treeId, data.id);
	}

	private void event_editNode(final NMSClientEventImpl event) {
		NMSTreeNodeImpl data = (NMSTreeNodeImpl) event.data;
		ClientFrame.getNetworkPanel().event_editNode(data.treeId, data.id, data.name);
	}

	private void event_moveNodeBackward(final NMSClientEventImpl event) {
		NMSTreeNodeImpl data = (NMSTreeNodeImpl) event.data;
		ClientFrame.getNetworkPanel().event_moveNodeBackward(data.treeId, data.id);
	}

	private void event_moveNodeForward(final NMSClientEventImpl event) {
		NMSTreeNodeImpl data = (NMSTreeNodeImpl) event.data;
		ClientFrame.getNetworkPanel().event_moveNodeForward(data.treeId, data.id);
	}

	private void event_editRole(final NMSClientEventImpl event) {
		NMSTreeNodeImpl data = (NMSTreeNodeImpl) event.data;
		// typeId of the node data is forwarded as the new role; the topology view is reloaded and
		// the inventory agent list refreshed, since the set of visible agents can change with it.
		ClientFrame.getNetworkPanel().event_changeRole(data.treeId, data.id, data.typeId);

		// Reload topology panel
		TopologyPanel topology = ClientFrame.getTopologyPanel();
		if (topology != null) {
			topology.reload();
		}

		if (Version.VERSION != 4) {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						// Refresh agent list of inventory panel
						ClientFrame.getInventoryPanel().refreshComboBoxAgent();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void event_addCard(final NMSClientEvent event) {
		// The card events carry the device and its changed cards, which the network panel adds,
		// removes or updates.
		NMSEventCards card = (NMSEventCards) event.data;
		ClientFrame.getNetworkPanel().event_addCard(card.device, card.cards);
	}

	private void event_removeCard(final NMSClientEvent event) {
		NMSEventCards card = (NMSEventCards) event.data;
		ClientFrame.getNetworkPanel().event_removeCard(card.device, card.cards);
	}

	private void event_updateCard(final NMSClientEvent event) {
		NMSEventCards card = (NMSEventCards) event.data;
		ClientFrame.getNetworkPanel().event_updateCard(card.device, card.cards);
	}

	private void event_message(final NMSClientEvent event) {
		NMSMessageImpl message = (NMSMessageImpl) event.data;
		// Routes the legacy message by its type; licence expiry and service stop force a logout
		// with a warning, and types not listed fall to event_property.
		switch (message.type) {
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
		case SERVER_OIDMonitored_ADDED:
		case SERVER_OIDMonitored_EDITED:
		case SERVER_OIDMonitored_DELETED:
		case SERVER_OIDMonitored_INTERVAL_CHANGED:
		case SERVER_OIDMonitor_PROPERTY_CHANGED:
			event_OIDMonitor(message);
			break;
		case SERVER_ALARMEVENT_ACKED:
		case SERVER_ALARMEVENT_ON:
		case SERVER_ALARMEVENT_OFF:
			event_alarm(message);
			break;
		case SERVER_AGENT_CONNECTED:
		case SERVER_AGENT_DISCONNECTED:
			event_connect(message);
			break;
		case SERVER_INVENTORY_CHANGED:
			event_inventory(message);
			break;
		case SERVER_USERIDLE_CHANGED:
			event_idle(message);
			break;
		case CLIENT_ALARMEVENT_RECOVERACK:
			event_alarm_recoverAck(message);
			break;
		default:
			event_property(message);
			break;
		}

		// Runs after every legacy message, whatever its type, so alarm state on the tree and
		// topology is recomputed from the root.
		if (ClientFrame.getTreePanel().isValidTree())
			ClientFrame.getTreePanel().updateNode(ClientFrame.getTreePanel().getRoot());

		TopologyPanel topology = ClientFrame.getTopologyPanel();
		if (topology != null)
			topology.treeNodeAlarmChanged();
	}

	private void event_connect(NMSMessageImpl message) {
		// Events for agents not in the local polled list are ignored, as are connect reports for
		// an agent already connected and disconnect reports for one already disconnected.
		AgentNode agent = AgentNode.getPolledAgentNode(message.agentDbId);
		if (agent == null)
			return;
		if (message.type == NMSMessageImpl.TYPE.SERVER_AGENT_CONNECTED) {
			if (agent.isConnected())
				return;
			long time = System.currentTimeMillis();
			// Quick-poll agents are confirmed with a direct isConnected call and get their cards
			// in one request; the other agents are treated as connected only when the server
			// returns at least one MIB property.
			if (agent.serverAgent.isQuickPoll()) {
				boolean connected = broker.isConnected(id, agent.serverAgent.dbId);
				if (connected) {
					agent.setConnected(connected);
					// Cards are added and the equipment tree refreshed on the Swing thread;
					// nothing is scheduled when the device reports no cards.
					final NMSCard cards[] = broker.getCards(id, agent.serverAgent.dbId);
					if (cards.length != 0) {
						try {
							SwingUtilities.invokeAndWait(new Runnable() {
								@Override
								public void run() {
									// Add cards and refresh equipment tree
									agent.addCard(cards);
									ClientFrame.getTreePanel().changeNode(agent);
									// Refresh tree
									agent.fireAlarmChangedFromChild();
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					Debug.print("Device connected. %s:%s, cards:%s", agent.serverAgent.name, agent.serverAgent.ipAddress, cards.length);
				} else {
					Debug.print("Device disconnected. %s:%s", agent.serverAgent.name, agent.serverAgent.ipAddress);
				}
			} else {
				// An empty property list leaves the agent marked disconnected and only logs it;
				// the final alarm refresh below still runs.
				NMSEvent[] mibProperties = broker.getAgentMibProps(agent.getId());
				if (mibProperties.length == 0) {
					Debug.print("Device disconnected. %s:%s", agent.serverAgent.name, agent.serverAgent.ipAddress);
				} else {
					agent.addMibProperty(mibProperties);
					agent.setConnected(true);
					try {
						SwingUtilities.invokeAndWait(new Runnable() {
							@Override
							public void run() {
								// Check equipment
								agent.checkEquipment();
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The logged time is the elapsed whole seconds since the connect handling
					// began.
					Debug.print("Device connected. %s:%s, size:%s, time:%s", agent.serverAgent.name, agent.serverAgent.ipAddress, mibProperties.length, (System.currentTimeMillis() - time) / 1000);
				}
			}
		} else if (message.type == NMSMessageImpl.TYPE.SERVER_AGENT_DISCONNECTED) {
			if (!agent.isConnected())
				return;
			agent.setConnected(false);
		}

		// Reached for both connect and disconnect, so the agent's alarm list is reloaded from the
		// server after its state changes.
		agent.addAlarmEvent(broker.getAgentAlarmEvents(agent.getId()));
	}

	private void event_inventory(NMSMessageImpl message) {
		// With VERSION 4 inventory messages are ignored, matching the missing inventory refresh
		// elsewhere in this class.
		if (Version.VERSION == 4)
			return;
		switch (message.type) {
		case SERVER_INVENTORY_CHANGED:
			ClientFrame.getInventoryPanel().event_change();
			break;
		}
	}

	private void event_alarm(NMSMessageImpl message) {
		// Alarm messages are passed with their type to the matching agent node; messages for
		// unknown agents are dropped.
		AgentNode agent = AgentNode.getPolledAgentNode(message.agentDbId);
		if (agent != null)
			agent.event_alarm(message.type, message.events);
	}

	private void event_alarm_recoverAck(NMSMessageImpl message) {
		AgentNode agent = AgentNode.getPolledAgentNode(message.agentDbId);
		if (agent != null)
			agent.event_alarm_recoverAck(message.events);
	}

	private void event_trap(NMSClientEventImpl event) {
		// The trap event carries only the agent database id as text.
		int dbId = Integer.parseInt(((NMSEventItem) event.data).value);
		AgentNode agent = AgentNode.getPolledAgentNode(dbId);
		if (agent == null)
			return;
		EmsTreeNode select = ClientFrame.getTreePanel().getSelectedNode();
		if (select == null)
			return;
		// Only a trap for the agent currently selected in the tree refreshes the trap view, and
		// that refresh is queued on the Swing thread without waiting.
		if (select.equals(agent)) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					ClientFrame.getNetworkPanel().refreshTrap();
				}
			});
		}
	}

	private void event_polling() {
		// Reset tree
		AgentNode.clearAgentNode();
		// The whole local agent list is rebuilt before the tree is reloaded from the server side,
		// because polling changes can add and drop many agents at once.
		AgentNode.addAgentNode();
		ClientFrame.getNetworkPanel().loadTree(SERVER_SIDE);
		if (Version.VERSION != 4) {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						// Refresh agent list of inventory panel
						ClientFrame.getInventoryPanel().refreshComboBoxAgent();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void event_idle(NMSMessageImpl message) {
		// Event 0 of the message carries the new idle value as text.
		idle = Integer.parseInt(((NMSSystemEventImpl) message.events[0]).value);
	}

	/**
	 * @param message
	 *            Agent property info
	 */
	private void event_property(NMSMessageImpl message) {
		// Each event is one key and value pair naming a MIB property; messages for agents not
		// polled locally are ignored.
		AgentNode agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
		if (agentNode == null) {
			return;
		}
		for (int i = 0; i < message.events.length; i++) {
			String name = ((NMSSystemEvent) message.events[i]).key;
			String value = ((NMSSystemEvent) message.events[i]).value;
			MibProperty property = agentNode.getMibProperty(name);
			// The message type decides what happens to each pair: changed adds or updates, removed
			// deletes, and the two SNMP set results update the value and status.
			switch (message.type) {
			case SERVER_AGENT_PROPERTY_CHANGED:
				if (property == null) {
					agentNode.addMibProperty(name, value);
				} else {
					agentNode.setMibPropertyValue(name, value);
				}
				break;
			case SERVER_AGENT_PROPERTY_REMOVED:
				if (property != null) {
					agentNode.removeMibProperty(name);
				}
				break;
			case SERVER_SNMPSET_SUCCEED:
				if (property != null) {
					agentNode.setMibPropertyValue(name, value);
					// Status 1 marks a confirmed set and the pending user value is dropped;
					// updateAgentConfig's waiting loop watches this status.
					property.snmpSetStatus = 1;
					property.userConfigValue = null;
				}
				break;
			case SERVER_SNMPSET_FAILED:
				if (property != null) {
					// Status 2 marks a failed set; the property keeps its old value and loses the
					// pending user value.
					property.snmpSetStatus = 2;
					property.userConfigValue = null;
				}
				break;
			default:
				break;
			}
		}
		// Equipment is rechecked once after all pairs are applied, not per pair.
		agentNode.checkEquipment();
	}

	private void event_OIDMonitor(NMSMessageImpl message) {
		// A message with no events is ignored before any panel is touched.
		if (message.events.length < 1) {
			return;
		}

		Vector<NMSOIDMonitoredEventImpl> oidEvent = new Vector<NMSOIDMonitoredEventImpl>();
		for (int i = 0; i < message.events.length; i++)
			oidEvent.add((NMSOIDMonitoredEventImpl) message.events[i]);

		// ADDED and INTERVAL_CHANGED share one panel update, DELETED removes entries and
		// PROPERTY_CHANGED passes new samples; EDITED has no entry here.
		switch (message.type) {
		case SERVER_OIDMonitored_ADDED: // Drop down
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

		// A second pass refreshes the table for additions, edits and deletions, so ADDED and
		// DELETED take both steps and EDITED only this one.
		switch (message.type) {
		case SERVER_OIDMonitored_ADDED: // Drop down
		case SERVER_OIDMonitored_EDITED:
		case SERVER_OIDMonitored_DELETED:
			ClientFrame.getOIDMonitorPanel().refreshTable();
			break;
		}
		oidEvent = null;
	}

	private void event_updateVersion(NMSClientEvent event) {
		NMSEventItems data = (NMSEventItems) event.data;
		// Item 0 is the agent id and item 1 the new version text.
		int id = Integer.parseInt(data.items[0].value);
		String version = data.items[1].value;
		AgentNode agent = AgentNode.getPolledAgentNode(id);
		if (agent != null)
			agent.updateVersion(version);
	}

	private void event_topology() {
		TopologyPanel topology = ClientFrame.getTopologyPanel();
		if (topology != null)
			topology.reload();
	}

	/**
	 * Send a message to server side. Nothing is sent if the target agent is
	 * disconnected.
	 */
	public void sendMessage(NMSMessage message) {
		// Messages to an agent whose Connect property reads "disconnected", compared
		// case-insensitively, are dropped; messages whose agent is not found are still sent.
		AgentNode agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
		if (agentNode != null && agentNode.getMibPropertyValue("Connect").equalsIgnoreCase("disconnected"))
			return;

		try {
			broker.addMessage(message);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	/**
	 * Retrieve all agent values from server.
	 * 
	 * @return NMSAgent[]
	 */
	public NMSAgent[] getServerPolledAgents() {
		try {
			return broker.getAgents();
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	/**
	 * Get the mibTemplate of the agent of the specify type
	 */
	public NMSMibProp[] getMibTemplates(int type) {
		try {
			return broker.getMibTemplates(type);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public Vector<Integer> getAgentIdsByUsername() {
		try {
			Vector<Integer> vtAgentIds = new Vector<Integer>();
			// The server returns ids as text; each is parsed into the vector, and a failure
			// anywhere yields null rather than a partial list.
			for (String id : broker.getAgentIdsByUsername(username)) {
				vtAgentIds.add(Integer.parseInt(id));
			}
			return vtAgentIds;
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public boolean updateAgentConfig(int agentDbId, NMSMibProp[] mibProps) {
		try {
			// Returns true on success; the asynchronous overload below stops waiting when this
			// returns false.
			broker.updateAgentConfig(agentDbId, mibProps, username);
			return true;
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public void updateAgentConfig(Vector<MibProperty> vtMibProperties) {
		// -1 means no fixed agent: the agent of the first property is used.
		updateAgentConfig(vtMibProperties, -1);
	}

	public void updateAgentConfig(final Vector<MibProperty> vtMibProperties, final int agentDbIdFin) {
		// Seconds the confirmation loop may poll, also passed to the progress dialog.
		final int timeout = 30;// second
		Thread taskThread = new Thread() {
			@Override
			public void run() {
				this.setName(SysParam.ThreadConfig.THREAD_UpdateUserConfig.name());

				int agentDbId = -1;
				// Each property becomes one remote set request carrying its OID, OID name and the
				// user's pending value.
				NMSMibProp[] mibProps = new NMSMibProp[vtMibProperties.size()];
				for (int i = 0; i < mibProps.length; i++) {
					final MibProperty mibProperty = vtMibProperties.get(i);
					// When no agent id was given, the agent of the first property decides the
					// target for the whole batch.
					if (agentDbId == -1 && agentDbIdFin == -1) {
						agentDbId = mibProperty.agentNode.getId();
					}
					mibProps[i] = new NMSMibPropImpl();
					mibProps[i].oid = mibProperty.oid;
					mibProps[i].oidName = mibProperty.oidName;
					mibProps[i].newValue = mibProperty.userConfigValue;
					// Status 0 marks the property as waiting for the server's answer; status 3 is
					// left as it is, and the loop below treats it like a confirmed set.
					if (mibProperty.snmpSetStatus != 3) {
						mibProperty.snmpSetStatus = 0;
					}
				}

				// Nothing is waited for when the request itself fails, since showCorbaErrorMsg has
				// already reported it.
				if (!updateAgentConfig((agentDbIdFin == -1 ? agentDbId : agentDbIdFin), mibProps)) {
					return;
				}

				try {
					// Fixed three-second pause before checking, giving the server time to send the
					// SNMP set results that event_property turns into status 1 or 2.
					sleep(3000);
				} catch (Exception e) {
					e.printStackTrace();
				}

				int timer = timeout;
				// Polls once a second for at most 30 passes. With 4 properties where 2 are
				// confirmed, 1 failed and 1 still pending, 2 remain with 1 failed, so polling goes
				// on; it stops once the vector is empty or every remaining property has failed.
				while (timer-- > 0) {
					int failedNum = 0;
					for (int i = 0; i < vtMibProperties.size(); i++) {
						MibProperty property = vtMibProperties.get(i);
						switch (property.snmpSetStatus) {
						case 1:
						case 3:
							// Confirmed entries are removed from the caller's vector, and i is
							// stepped back so the element that slides into this slot is not
							// skipped.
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
					try {
						sleep(1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (vtMibProperties.size() == 0 || vtMibProperties.size() == failedNum) {
						break;
					}
				}

				// Whatever is left after the loop, failed or unanswered, is listed by displayed
				// name in one error message under the device name of the first remaining property,
				// and each property is told its value changed so views drop the pending value.
				if (vtMibProperties.size() != 0) {
					String msg = Language.Device + ": " + vtMibProperties.get(0).agentNode.serverAgent.name + "\n\n";
					msg += Language.MsgClient20;
					for (MibProperty property : vtMibProperties) {
						msg += ("\n" + property.displayedName);
						property.firePropertyValueChanged();
					}

					boolean booLoading = false;
					// The error dialog is suppressed when exactly one property remains and its OID
					// starts with one of the two listed prefixes.
					if (vtMibProperties.size() == 1) {
						String oidNum = vtMibProperties.get(0).oid;
						if (oidNum.startsWith(".1.3.6.1.4.1.4756.121.10.7.2") || oidNum.startsWith(".1.3.6.1.4.1.4756.121.10.7.3")) {// Start up parameters for all loops
							booLoading = true;
						}
					}

					if (!booLoading) {
						UIMessage.showErrorMsg(ClientFrame.getFrame(), msg);
					}
				}
			}
		};

		// A given agent id puts that device's name in front of the progress text; this reads
		// element 0, so the vector must not be empty then.
		String globalMsg = (agentDbIdFin == -1) ? "" : (vtMibProperties.get(0).agentNode.serverAgent.name + ", ");
		UIFormatter.showProcessBarDialog(ClientFrame.getFrame(), globalMsg + Language.MsgClient19, taskThread, timeout);
	}

	public void addView(int agentId, String oids[]) {
		try {
			// Views are registered under the session id, so deleteView clears them for this
			// session without naming an agent.
			broker.addView(id, agentId, oids);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public void deleteView() {
		try {
			broker.deleteView(id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public NMSUpgrader getUpgrader() {
		try {
			return broker.getUpgrader();
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public void editUpgrader(NMSUpgrader upgrader) {
		try {
			broker.editUpgrader(upgrader);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	/**
	 * Retrieve time configurations from server.
	 * 
	 * @return NMSTimeConfig
	 */
	public NMSTimeConfig getTimeConfig() {
		try {
			return broker.getTimeConfig(id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	/**
	 * Set time configurations to server.
	 */
	public void setTimeConfig(NMSTimeConfig config) {
		try {
			broker.setTimeConfig(config);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public void setTime() {
		try {
			broker.setTime();
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public NMSTimeDevice[] getTimeDevice() {
		try {
			return broker.getTimeDevice(id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSUpgrade[] getUpgrades(IntHolder status, IntHolder type) {
		// Unlike most wrappers, this and clrObject have no catch, so remote exceptions reach the
		// caller; status and type come back through the holders.
		return broker.getUpgrades(status, type);
	}

	/**
	 * @return EmsTreeNode root
	 */
	public EmsTreeNode getTreeRoot(int treeId) {
		NMSNodeItem[] nodes = null;
		NMSTreeLink[] links = null;
		try {
			// Tree id 0 asks the server for this user's tree; -1 from the server means the user
			// has none and null is returned.
			if (treeId == 0) {
				treeId = broker.getUserTree(username);
				if (treeId == -1) {
					return null;
				}
			}
			nodes = broker.getTreeNodes(treeId, username);
			links = broker.getTreeLinks(treeId, username);
			// A tree with no nodes or no links yields null, since the root is found through the
			// first link below.
			if (nodes.length == 0 || links.length == 0)
				return null;
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}

		// Detach polled agent nodes from their previous parents
		for (AgentNode node : AgentNode.getPolledAgentNodes()) {
			// Polled agent nodes are reused across trees, so their old parents are cleared before
			// they are inserted into this one.
			if (node.getParent() != null) {
				node.setParent(null);
			}
		}
		HashMap<Integer, EmsTreeNode> hmNodes = new HashMap<Integer, EmsTreeNode>();
		for (NMSNodeItem node : nodes) {
			int nodeTreeId = node.treeDBId;
			int id = node.nodeDBId;
			int type = node.nodeTypeId;
			String name = node.nodeName;
			EmsTreeNode treeNode = null;

			// Type 1 nodes are plain database nodes; the others reuse the live AgentNode of the
			// same id, or get a placeholder DbNode when that agent is not polled.
			if (type == 1) {
				treeNode = new DbNode(nodeTreeId, id, type, name);
			} else {
				EmsTreeNode agent = AgentNode.getPolledAgentNode(id);
				if (agent == null)
					agent = new DbNode(nodeTreeId, id, type, name);
				treeNode = agent;
			}

			hmNodes.put(id, treeNode);
		}
		for (NMSTreeLink link : links) {
			EmsTreeNode parent = hmNodes.get(link.parentId);
			EmsTreeNode child = hmNodes.get(link.childId);
			// Links whose parent id is not among the returned nodes are skipped; children are
			// placed at the index stored in the link.
			if (parent != null) {
				parent.insert(child, link.index);
			}
		}
		// Alarm state is recalculated only after every link is in place, so each node can see its
		// full subtree.
		for (EmsTreeNode node : hmNodes.values()) {
			((AlarmNode) node).fireAlarmChanged();
		}

		try {
			// The tree just loaded is stored as the user's current tree; a failure here discards
			// the built tree and returns null.
			broker.setUserTree(username, treeId);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}

		// The child of the first link is taken as the root, so the server must list the root's
		// link first.
		return hmNodes.get(links[0].childId);
	}

	public EmsTreeNode getProductRoot() {
		NMSNodeItem[] nodes = null;
		NMSTreeLink[] links = null;
		try {
			// Tree id 1 is the product tree, read with this user's rights.
			nodes = broker.getTreeNodes(1, username);
			links = broker.getTreeLinks(1, username);
			if (nodes.length == 0 || links.length == 0)
				return null;
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
		HashMap<Integer, EmsTreeNode> hmNodes = new HashMap<Integer, EmsTreeNode>();
		for (NMSNodeItem node : nodes) {
			// Every product node is a DbNode, even when an agent with the same id is polled, and
			// its alarm state is computed before linking.
			EmsTreeNode treeNode = new DbNode(node.treeDBId, node.nodeDBId, node.nodeTypeId, node.nodeName);
			((AlarmNode) treeNode).fireAlarmChanged();
			hmNodes.put(node.nodeDBId, treeNode);
		}

		HashMap<EmsTreeNode, TreeSet<EmsTreeNode>> hmLinkNodes = new HashMap<EmsTreeNode, TreeSet<EmsTreeNode>>();
		for (NMSTreeLink link : links) {
			EmsTreeNode parent = hmNodes.get(link.parentId);
			EmsTreeNode child = hmNodes.get(link.childId);
			if (parent != null) {
				TreeSet<EmsTreeNode> tsNodes = hmLinkNodes.get(parent);
				if (tsNodes == null) {
					// Children are ordered by their description text rather than by the stored
					// link index; children whose text compares equal collapse into one entry of
					// the set.
					tsNodes = new TreeSet<>(new Comparator<EmsTreeNode>() {
						@Override
						public int compare(EmsTreeNode o1, EmsTreeNode o2) {
							return o1.getDescription().getText().compareTo(o2.getDescription().getText());
						}
					});
					hmLinkNodes.put(parent, tsNodes);
				}
				tsNodes.add(child);
			}
		}

		Iterator<EmsTreeNode> it = hmLinkNodes.keySet().iterator();
		while (it.hasNext()) {
			EmsTreeNode node = it.next();
			// The insert index restarts at 0 for each parent, so children take consecutive
			// positions in text order.
			int index = 0;
			TreeSet<EmsTreeNode> tsNodes = hmLinkNodes.get(node);
			Iterator<EmsTreeNode> it2 = tsNodes.iterator();
			while (it2.hasNext()) {
				node.insert(it2.next(), index++);
			}
		}

		// As in getTreeRoot, the child of the first link is the returned root.
		return hmNodes.get(links[0].childId);
	}

	public EmsTreeNode getTreeNode(int tree, int node) {
		NMSNodeItem[] nodes = null;
		NMSTreeLink[] links = null;
		try {
			// Loads only the subtree under one node; an empty node list yields null.
			nodes = broker.getNodeNodes(tree, node, username);
			links = broker.getNodeLinks(tree, node, username);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
		if (nodes.length == 0)
			return null;

		HashMap<Integer, EmsTreeNode> hmTreeNodes = new HashMap<Integer, EmsTreeNode>();
		for (int i = 0; i < nodes.length; i++) {
			int treeId = nodes[i].treeDBId;
			int id = nodes[i].nodeDBId;
			int type = nodes[i].nodeTypeId;
			// Node names in this reply are unicode-escaped and decoded here, unlike in the full
			// tree loads.
			String name = Encoder.decodeUnicode(nodes[i].nodeName);
			EmsTreeNode treeNode = null;

			if (type == 1) {
				treeNode = new DbNode(treeId, id, type, name);
			} else {
				EmsTreeNode agent = AgentNode.getPolledAgentNode(id);
				if (agent == null)
					agent = new DbNode(treeId, id, type, name);
				// The reused agent node is detached from any current parent before the links place
				// it again.
				agent.setParent(null);
				treeNode = agent;
			}

			hmTreeNodes.put(id, treeNode);
		}

		for (NMSTreeLink link : links) {
			EmsTreeNode parent = hmTreeNodes.get(link.parentId);
			EmsTreeNode child = hmTreeNodes.get(link.childId);
			if (parent != null) {
				parent.insert(child, link.index);
			}
		}
		for (EmsTreeNode n : hmTreeNodes.values()) {
			((AlarmNode) n).fireAlarmChanged();
		}

		// Returns the requested node itself, or null when it is not among the returned nodes.
		return hmTreeNodes.get(node);
	}

	public boolean addTree(String name, int type) {
		try {
			return broker.addTree(username, name, type);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	/**
	 * Tree edits pass the session id, while tree creation, batches and templates pass the user
	 * name.
	 */
	public boolean deleteTree(int treeId) {
		try {
			return broker.deleteTree(id, treeId);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public int addTreeNode(int treeId, int parentId, String name) {
		try {
			return broker.addTreeNode(id, treeId, parentId, name);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public boolean addTreeNodeProduct(int treeId, int nodeId, int productTreeId, int productNodeId) {
		try {
			return broker.addTreeNodeProduct(id, treeId, nodeId, productTreeId, productNodeId);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean deleteTreeNode(int treeId, int parentId, int selectedNodeId) {
		try {
			return broker.deleteTreeNode(id, treeId, parentId, selectedNodeId);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean moveTreeNodeBackward(int tree, int parent, int node, int index, int previous) {
		try {
			return broker.moveTreeNodeBackward(id, tree, parent, node, index, previous);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean moveTreeNodeForward(int tree, int parent, int node, int index, int next) {
		try {
			return broker.moveTreeNodeForward(id, tree, parent, node, index, next);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public int createBatch(String name, short ppp, short prm) {
		try {
			return broker.createBatch(username, name, ppp, prm);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public int insertToBatch(int batch_id, String agent_id, String prop, String row, String val) {
		try {
			return broker.insertToBatch(username, batch_id, agent_id, prop, row, val);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public NMSBatch getBatch(int batch_id) {
		try {
			return broker.getBatch(username, batch_id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSBatch getBatchResult(int batch_id) {
		try {
			return broker.getBatchResult(username, batch_id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSBatch[] getBatches() {
		try {
			return broker.getBatches(username);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public int executeBatch(int batch_id) {
		try {
			return broker.executeBatch(username, batch_id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public boolean editTreeNode(int tree, int node, String name) {
		try {
			return broker.editTreeNode(id, tree, node, name);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public void editTreeNodeRole(int treeId, int nodeId, String roleIds) {
		try {
			broker.editTreeNodeRole(id, treeId, nodeId, roleIds);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public void editAlias(int treeId, AgentNode agentNode, String[][][] aliases) {
		try {
			broker.editAlias(id, treeId, agentNode.serverAgent.dbId, aliases);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public NMSMibParameter[] getDeviceMibParameters(int device, String groups[]) {
		try {
			return broker.getDeviceMibParameters(device, groups);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSMibParameter[] getMibParameters(int device, String oids[]) {
		try {
			return broker.getMibParameters(device, oids);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSMibParameter[] getMibTableParameters(int device, String prefixs[], String indexs, int columns) {
		try {
			// A null index list is sent as an empty string.
			return broker.getMibTableParameters(device, prefixs, indexs == null ? "" : indexs, columns);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public void setMibParameters(int device, String groupName, NMSMibParameter[] parameters, boolean simultaneous) {
		try {
			broker.setMibParameters(device, groupName, parameters, simultaneous, username);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public NMSDeviceAlarm[] getDeviceAlarms(int agentId, int rack, int slot, int port) {
		try {
			return broker.getDeviceAlarms(agentId, rack, slot, port);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSDeviceAlarm[] getDeviceDefaultAlarms(int agentId, int rack, int slot, int port) {
		try {
			return broker.getDeviceDefaultAlarms(agentId, rack, slot, port);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSTemplateAlarm[] getTemplateAlarms(int templateId, int type) {
		try {
			return broker.getTemplateAlarms(templateId, type);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSTemplateAlarm[] getTempleateDefaultAlarms(int templateId, int type) {
		try {
			return broker.getTemplateDefaultAlarms(templateId, type);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public boolean editDeviceAlarms(NMSDeviceAlarm[] alarms) {
		try {
			return broker.editDeviceAlarms(alarms, username);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean editTemplateAlarms(NMSTemplateAlarm[] alarms) {
		try {
			return broker.editTemplateAlarms(alarms, username);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean globalEditAlarms(Vector<Integer> vtAgtIds, NMSDeviceAlarm[] alarms) {
		try {
			// The ids are unboxed into an int array for the remote call; a null element throws
			// during unboxing and is handled by the catch below.
			int intArray[] = new int[vtAgtIds.size()];
			for (int i = 0; i < intArray.length; i++) {
				intArray[i] = vtAgtIds.get(i);
			}

			return broker.globalEditAlarms(intArray, alarms, username);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	/**
	 * Edit an alarm log entry.
	 */
	public boolean editAlarmLog(int dbId, boolean isAck) {
		try {
			// Alarm and trap log edits go under the session id; isAck selects whether the entry is
			// acknowledged.
			return broker.editAlarmLog(id, dbId, isAck);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean editTrapLog(int dbId, boolean isAck) {
		try {
			return broker.editTrapLog(id, dbId, isAck);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean editInventory(int id1, int device, String location, String identity, String remark) {
		try {
			return broker.editInventory(id, id1, device, location, identity, remark);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public NMSParameterDevice[] getParameterDevices() {
		try {
			return broker.getParameterDevices(id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public void setParameterConfig(NMSParameterConfig config) {
		try {
			broker.setParameterConfig(id, config);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public boolean deleteInventory(int id1, int device, String location) {
		try {
			return broker.deleteInventory(id, id1, device, location);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean addOIDMonitoredList(MonitoredOIDInfo info) {
		try {
			return broker.addOIDMonitoredList(id, info.profileId, info.profileName, info.interval, info.agentId, info.oidNum, info.oidName, info.remark);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean editOIDMonitoredList(MonitoredOIDInfo info) {
		try {
			return broker.editOIDMonitoredList(id, Integer.parseInt(info.dbId), info.profileId, info.profileName, info.interval, info.agentId, info.oidNum, info.oidName, info.remark);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean deleteOIDMonitoredList(MonitoredOIDInfo info) {
		try {
			return broker.deleteOIDMonitoredList(id, Integer.parseInt(info.dbId), info.profileId);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public NMSAlarmHistory getAlarmHistory(int device, int rack, int slot, int port, int alarms, int ack, int days, int page) {
		try {
			return broker.getAlarmHistory(id, device, rack, slot, port, alarms, ack, days, page);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSTrapHistory getTrapHistory(int device, int ack, int days, int page) {
		try {
			return broker.getTrapHistory(id, device, ack, days, page);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSPmPeriod getPmPeriod(int agent, int rack, int slot, int port, int model, int parameter, int index, int period, int page) {
		try {
			return broker.getPmPeriod(agent, rack, slot, port, model, parameter, index, period, page);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSPmPeriod getDevicePmPeriod(int agentDbId, int period) {
		try {
			return broker.getDevicePmPeriod(agentDbId, period);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public int getPmModel(int agent, int rack, int slot, int port) {
		try {
			return broker.getPmModel(agent, rack, slot, port);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public NMSPmConfig getPmConfig() {
		try {
			return broker.getPmConfig();
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public boolean setPmConfig(NMSPmConfig config) {
		try {
			// The current user name is attached so the server can record who changed the
			// configuration.
			return broker.setPmConfig(config, getUsername());
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public void webRequest(NMSWebRequestImpl impl, int jobType) {
		try {
			broker.webRequest(id, impl, jobType);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public NMSTopologyImpl getTopology(int treeId) {
		try {
			return (NMSTopologyImpl) broker.getTopology(id, treeId);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public boolean editTopology(NMSTopology topology) {
		try {
			return broker.editTopology(id, topology);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			// The value returned after a failed call is true.
			return true;
		}
	}

	public NMSTopologyLocation getTopologyLocation(int treeId, int nodeId) {
		try {
			NMSTopologyLocation data = broker.getTopologyLocation(id, treeId, nodeId);
			// A returned location with tree id 0 means none is stored and is turned into null.
			if (data.treeId != 0)
				return data;
			return null;
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public boolean editTopologyLocation(NMSTopologyLocation data) {
		try {
			return broker.editTopologyLocation(id, data);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean editTopologyDevice(NMSTopologyDevice data) {
		try {
			return broker.editTopologyDevice(id, data);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean addTopologyEquip(TopologyLocation location, String name, int locationX, int locationY) {
		try {
			int treeId = location.getTreeId();
			int nodeId = location.getNodeId();
			// The equipment is placed at the given coordinates under the location's tree and node.
			return broker.addTopologyEquip(id, treeId, name, nodeId, locationX, locationY);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean editTopologyEquip(NMSTopologyEquip data) {
		try {
			return broker.editTopologyEquip(id, data);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean deleteTopologyEquip(int treeId, int nodeId, String name) {
		try {
			return broker.deleteTopologyEquip(id, treeId, nodeId, name);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean addTopologyDeviceLink(int treeId, int nodeId1, String interface1, int nodeId2, String interface2) {
		try {
			return broker.addTopologyDeviceLink(id, treeId, nodeId1, interface1, nodeId2, interface2);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean deleteTopologyDeviceLink(int treeId, int nodeId1, String interface1) {
		try {
			return broker.deleteTopologyDeviceLink(id, treeId, nodeId1, interface1);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean addTopologyEquipLink(int treeId, int nodeId1, String interface1, int nodeId2, String equipName) {
		try {
			return broker.addTopologyEquipLink(id, treeId, nodeId1, interface1, nodeId2, equipName);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean deleteTopologyEquipLink(int treeId, int nodeId1, String interface1) {
		try {
			return broker.deleteTopologyEquipLink(id, treeId, nodeId1, interface1);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public NMSImage getImage(String name) {
		try {
			NMSImage image = broker.getImage(id, name);
			// An image is accepted only when its declared size is non-zero and equals the length
			// of the data received; otherwise null is returned.
			if (image.size == 0 || image.size != image.data.length)
				return null;
			return image;
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSImage[] getImageInfos() {
		try {
			return broker.getImageInfos(id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			// Failure returns an empty array, so callers can loop over the result without a null
			// check.
			return new NMSImageImpl[0];
		}
	}

	public boolean addImage(File file) {
		String name = file.getName();
		// The file length is sent as an int beside the bytes read; the whole file is read into
		// memory first.
		long size = file.length();

		try (FileInputStream in = new FileInputStream(file)) {
			byte[] data = IOUtils.toByteArray(in);
			return broker.addImage(id, name, (int) size, data);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean deleteImage(String name) {
		try {
			return broker.deleteImage(id, name);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean addUserActionLog(int actionId, String content) {
		try {
			return broker.addUserActionLog(username, actionId, content);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public Object getObject(int tree_id, int node_id) {
		try {
			Object o = null;
			// The server stores arbitrary Java objects per tree node as serialized bytes; an empty
			// array means nothing is stored.
			byte[] bytes = broker.getObject(tree_id, node_id);
			if (bytes.length == 0)
				return null;
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
			ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream){
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// Leading array markers are stripped before the check: "[Ljava.lang.String;"
					// becomes "java.lang.String;", while a primitive array such as "[I" becomes
					// "I".
					String name = desc.getName().replaceFirst("^\\[+L?", "");
					// One-character names, the primitive array codes, pass; any other class
					// outside the java, javax and application package prefixes is rejected with
					// InvalidClassException.
					if(name.length() > 1 && !name.startsWith("java.") && !name.startsWith("javax.")
						&& !name.startsWith("com.zaldatro.")){
						throw new InvalidClassException(desc.getName(), "class not allowed");
					}
					return super.resolveClass(desc);
				}
			};
			// Failures while reading, including a rejected class, go through showCorbaErrorMsg and
			// return null.
			o = objectInputStream.readObject();
			objectInputStream.close();
			return o;
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public int putObject(int tree_id, int node_id, Object o) {
		byte[] bytes = null;
		try {
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			final ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			objectOutputStream.writeObject(o);
			// The flush moves the object stream's buffered data into the byte array before it is
			// read out; closing a ByteArrayOutputStream does not discard its contents.
			objectOutputStream.flush();
			byteArrayOutputStream.close();
			bytes = byteArrayOutputStream.toByteArray();

			// Returns the broker's result, or -1 when serialization or the remote call fails.
			return broker.putObject(tree_id, node_id, bytes);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public int clrObject(int tree_id, int node_id) {
		return broker.clrObject(tree_id, node_id);
	}

	public int createTemplate(String name, short ppp, short prm) {
		try {
			return broker.createTemplate(username, name, ppp, prm);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public int insertToTemplate(int batch_id, String agent_id, String prop, String row, String val) {
		try {
			return broker.insertToTemplate(username, batch_id, agent_id, prop, row, val);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public NMSBatch getTemplate(int batch_id) {
		try {
			return broker.getTemplate(username, batch_id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSBatch[] getTemplates() {
		try {
			return broker.getTemplates(username);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public int removeTemplate(int template_id) {
		try {
			return broker.removeTemplate(username, template_id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public int removeFromTemplate(int id) {
		try {
			return broker.removeFromTemplate(username, id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public void showTrapreal() {
		// Headers and widths are set only when column 0 does not already carry the localized
		// title, so after the first call they are not reapplied.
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
			// Column 4 gets no width limits and takes the remaining space.
			table_trapreal.getColumnModel().getColumn(3).setMaxWidth(100);
		}
		// Each opening scrolls the shared table back to the top-left corner.
		scrtrap.getViewport().setViewPosition(new Point(0, 0));
		final JButton btstop = new JButton();
		if (trapreal_stop)
			btstop.setText(Language.NMSClient_TrapReal_button1_1);
		else
			btstop.setText(Language.NMSClient_TrapReal_button1);
		btstop.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The button flips the shared pause flag and relabels itself to match.
				trapreal_stop = !trapreal_stop;
				if (trapreal_stop)
					btstop.setText(Language.NMSClient_TrapReal_button1_1);
				else
					btstop.setText(Language.NMSClient_TrapReal_button1);
			}
		});
		// Clearing empties the shared table model, so every window showing the table loses the
		// rows.
		JButton btclear = new JButton(Language.NMSClient_TrapReal_button2);
		btclear.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				((DefaultTableModel) table_trapreal.getModel()).getDataVector().removeAllElements();
				((DefaultTableModel) table_trapreal.getModel()).fireTableDataChanged();
			}
		});
		JPanel panbt = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panbt.add(btstop);
		panbt.add(btclear);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder(Language.NMSClient_TrapReal_title));
		// The same scroll pane is added to each new frame; a Swing component has one parent, so
		// opening the window again moves the table into the new frame.
		panel.add(scrtrap);
		panel.add(panbt, BorderLayout.SOUTH);
		JFrame frame = new JFrame();
		frame.getContentPane().add(panel);
		frame.setSize(800, 600);
		frame.setLocationRelativeTo(ClientFrame.getFrame());
		URL upic = getClass().getClassLoader().getResource("images/theme/default/AboutCTC.gif");
		if (upic != null) {
			frame.setIconImage(new ImageIcon(upic).getImage());
		}
		frame.setTitle(Language.NMSClient_TrapReal_title);
		frame.setVisible(true);
		// Closing disposes only this frame; the table and pause flag stay on the worker.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}

	public NMSDevice1[] getDeviceList() {
		// Device, discovery and poller calls are all keyed by the session id and report failures
		// through showCorbaErrorMsg.
		try {
			return broker.getDeviceList(id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSDevice[] getDevices() {
		try {
			return broker.getDevices(id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public void addDevice(NMSDevice device, int simulate, int sequence) {
		try {
			broker.addDevice(id, device, simulate, sequence);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public void setDevice(NMSDevice device) {
		try {
			broker.setDevice(id, device);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public void setDevices(NMSDevice[] devices) {
		try {
			broker.setDevices(id, devices);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public void deleteDevices(int[] devices) {
		try {
			broker.deleteDevices(id, devices);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public NMSDiscovery getDiscovery() {
		try {
			return broker.getDiscovery(id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public void setDiscovery(NMSDiscovery discovery) {
		try {
			broker.setDiscovery(id, discovery);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public void addDiscoveryDevices(NMSDiscoveryDevice[] devices, int poller) {
		try {
			broker.addDiscoveryDevices(id, devices, poller);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public NMSPollDevice[] getPollDevices() {
		try {
			return broker.getPollDevices(id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public void pollDevices(NMSPollDevice[] devices, int poller) {
		try {
			broker.pollDevices(id, devices, poller);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public void unpollDevices(NMSPollDevice[] devices) {
		try {
			broker.unpollDevices(id, devices);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public NMSPoller[] getPollers() {
		try {
			return broker.getPollers(id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSPoller getPoller(int poller) {
		try {
			return broker.getPoller(id, poller);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public void addPoller(NMSPoller poller) {
		try {
			broker.addPoller(id, poller);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public void setPoller(NMSPoller poller) {
		try {
			broker.setPoller(id, poller);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public void deletePollers(int[] pollers) {
		try {
			broker.deletePollers(id, pollers);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public NMSUser getUser(int user) {
		try {
			NMSUser user1 = broker.getUser(id, user);
			// Passwords arrive encrypted and are decrypted here, so callers of getUser and
			// getUsers work with plain text.
			user1.password = Encoder.getDecryption(user1.password);
			return user1;
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSUser[] getUsers() {
		try {
			NMSUser[] users = broker.getUsers(id);
			for (NMSUser u : users) {
				u.password = Encoder.getDecryption(u.password);
			}
			return users;
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSUser1[] getUserList() {
		try {
			return broker.getUserList(id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public void addUser(NMSUser user) throws NMSException {
		// The caller's object is encrypted in place before sending; on an NMSException it is
		// decrypted back and the exception rethrown for the dialog to show.
		user.password = Encoder.getEncryption(user.password);
		try {
			broker.addUser(id, user);
		} catch (NMSException e) {
			user.password = Encoder.getDecryption(user.password);
			throw e;
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public void setUser(NMSUser user) throws NMSException {
		user.password = Encoder.getEncryption(user.password);
		try {
			broker.setUser(id, user);
		} catch (NMSException e) {
			user.password = Encoder.getDecryption(user.password);
			throw e;
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public void setUsers(NMSUser[] users, boolean password) throws NMSException {
		// Every user's password is encrypted in place before the batch call and decrypted again if
		// the server throws NMSException.
		for (NMSUser u : users) {
			u.password = Encoder.getEncryption(u.password);
		}
		try {
			broker.setUsers(id, users, password);
		} catch (NMSException e) {
			for (NMSUser u : users) {
				u.password = Encoder.getDecryption(u.password);
			}
			throw e;
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public void deleteUsers(int[] users) {
		try {
			broker.deleteUsers(id, users);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	/**
	 * Sets the password of the given user.
	 * 
	 * @throws NMSException
	 */
	public void setUserPassword(String username, String password) throws NMSException {
		try {
			// Changes the password of the named user, which need not be the logged-in one;
			// NMSException is rethrown, other failures go through showCorbaErrorMsg.
			broker.setUserPassword(username, Encoder.getEncryption(password));
		} catch (NMSException e) {
			throw e;
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public NMSUserSecurity getUserSecurity() {
		try {
			return broker.getUserSecurity(id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public void setUserSecurity(NMSUserSecurity security) {
		try {
			broker.setUserSecurity(id, security);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public NMSRole[] getRoles() {
		try {
			return broker.getRoles(id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSRole getRole(int role) {
		try {
			return broker.getRole(id, role);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSRole1[] getRoleList() {
		try {
			return broker.getRoleList(id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public void addRole(NMSRole role) {
		try {
			broker.addRole(id, role);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public void setRole(NMSRole role) {
		try {
			broker.setRole(id, role);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public void deleteRoles(int[] roles) {
		try {
			broker.deleteRoles(id, roles);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
		}
	}

	public NMSRoleNode[] getRoleNodes() {
		// Role nodes, like the other role calls, are read under the session id.
		try {
			return broker.getRoleNodes(id);
		} catch (Exception e) {
			showCorbaErrorMsg(e);
			return null;
		}
	}

	// ============================================
	// PRIVATE CLASSES BLOK
	// ============================================
	// This thread is designed to get events from server.
	private class ThreadGetEvent extends TaskThread {
		/**
		 * Set while a fetch failure is handled, which makes isMakeAlarmAudio request sound, and
		 * cleared once handling ends.
		 */
		private boolean isConnectionLoss;
		/**
		 * True only while the reconnect dialog is up; the reconnector thread checks it before each
		 * login attempt.
		 */
		private Boolean isReconnectMode = new Boolean(false);

		@Override
		public void run() {
			setName(getClass().getSimpleName());
			while (enabled) {
				try {
					// Fetches every event the server has queued for this session id; the loop
					// repeats every two seconds while enabled stays true.
					NMSClientEvent events[] = broker.getClientEvent(id);
					// The batch is added under the list lock so the process thread cannot remove
					// between the adds of one batch.
					synchronized (lsEvents) {
						for (NMSClientEvent e : events) {
							NMSClientEventImpl event = (NMSClientEventImpl) e;
							event.toEventType();
							// A CLIENT_LOST event is turned into an exception so it takes the same
							// path as a failed remote call; events earlier in the batch are
							// already queued.
							if (event.type == NMSClientEventImpl.TYPE.CLIENT_LOST) {
								throw new Exception();
							}
							// Legacy messages get their type decoded here so the process thread
							// can switch on message.type.
							if (event.type == NMSClientEventImpl.TYPE.LEGACY_MESSAGE) {
								NMSMessageImpl message = (NMSMessageImpl) event.data;
								message.toMessageType();
							}
							lsEvents.add(event);
						}
					}
					sleep(2000);
				} catch (InterruptedException e) {
					// Stop on interruption
					break;
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure of the fetch, including a lost session, counts as connection
					// loss until this handler finishes.
					isConnectionLoss = true;
					// With auto-reconnect on, the user is logged out and the modal reconnect
					// dialog blocks this thread until a login succeeds or the dialog is closed;
					// without it, an error message is shown.
					if (ClientFrame.getPropSettingBoolean("Connection.AutoReconnect")) {
						if (broker != null) {
							// Connection lost
							ClientFrame.getFrame().doLogout();
							synchronized (isReconnectMode) {
								isReconnectMode = true;
							}
							// The constructor does not return until the dialog is disposed, so
							// stopConnect runs only after reconnecting ends.
							ReconnectDialog dialogReconnect = new ReconnectDialog();
							// Try to close thread
							dialogReconnect.stopConnect();
							synchronized (isReconnectMode) {
								isReconnectMode = false;
							}
						}
					} else {
						if (broker != null) {
							ClientFrame.getFrame().doLogout();
							UIMessage.showErrorMsg(ClientFrame.getFrame(), Language.Msg104);
						}
					}
					// Polling resumes on the next pass with whatever broker the reconnect left
					// behind.
					isConnectionLoss = false;
				}
			}
		}

		/**
		 * Modal dialog shown while the reconnector thread retries the login, with a progress bar
		 * that shows activity only.
		 */
		private class ReconnectDialog extends JDialog {
			private JProgressBar psBar;
			private ThreadConnectionLossReconnector thread;

			public ReconnectDialog() {
				super(ClientFrame.getFrame(), Language.Error, true);
				init();
			}

			private void init() {
				// Range 0 to 10 matches the reconnector's counter, which cycles through 1 to 10.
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
				setLocationRelativeTo(ClientFrame.getFrame());
				setResizable(false);
				// The thread must start before setVisible, because setVisible on a modal dialog
				// blocks until the dialog is disposed.
				thread = new ThreadConnectionLossReconnector();
				thread.start();
				setVisible(true);
			}

			private void stopConnect() {
				thread.stopThread();
			}

			private class ThreadConnectionLossReconnector extends DaemonThread {
				public ThreadConnectionLossReconnector() {
					super(SysParam.ThreadConfig.THREAD_ConnectionLossReconnector);
				}

				@Override
				public void run() {
					// Reconnect to server
					int i = 0;
					while (isThreadEnabled) {
						// The counter goes 1, 2, up to 10 and then back to 1: after setValue(10)
						// the modulo resets i to 0.
						psBar.setValue(++i);
						i = i % 10;
						ClientFrame frame = ClientFrame.getFrame();
						// Without a main frame there is nothing to log into, so the thread stops.
						if (frame == null)
							break;
						synchronized (isReconnectMode) {
							// A login is tried only while reconnect mode is set; success disposes
							// the dialog, which releases the fetch thread blocked in the dialog's
							// constructor.
							if (isReconnectMode && frame.doLogin()) {
								ReconnectDialog.this.dispose();
								break;
							}
						}
						try {
							// Waits the configured cycle time between login attempts.
							Thread.sleep(SysParam.ThreadConfig.THREAD_ConnectionLossReconnector.getCycleSleepTime());
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					System.out.println("[Thread]" + Thread.currentThread() + " is stopped. ");
				}
			}
		}
	}

	/**
	 * This thread processes the events queued in lsEvents.
	 */
	private class ThreadProcessEvent extends TaskThread {

		@Override
		public void run() {
			setName(getClass().getSimpleName());
			while (enabled) {
				try {
					while (enabled) {
						NMSClientEventImpl event = null;
						// The size check and the removal share one lock so an event cannot slip in
						// or out between them; handling happens outside the lock so fetching is
						// not held up.
						synchronized (lsEvents) {
							if (lsEvents.size() == 0)
								break;
							// Events are taken from the front, so they are handled in the order
							// the server sent them.
							event = lsEvents.remove(0);
						}

						if (event.type == NMSClientEventImpl.TYPE.LEGACY_MESSAGE) {
							NMSMessageImpl message = (NMSMessageImpl) event.data;
							Debug.print(false, "Receive event. type:%s, message:%s, events:%s, remains:%s", event.type.name(), message.type.name(), message.events.length, lsEvents.size());
						} else {
							Debug.print(false, "Receive event. type:%s, remains:%s", event.type.name(), lsEvents.size());
						}

						// Maps each client event type to its handler; types not listed are
						// dropped.
						switch (event.type) {
						case ACL_DENIED:
							// A denied access check logs out with its own action code before
							// warning the user.
							ClientFrame.getFrame().doLogout(Language.ClientActCodeLogoutAClDenied.id);
							UIMessage.showWarningMsg(ClientFrame.getFrame(), Language.Msg229);
							break;
						// An agent edit and a new polled agent both go through event_addAgent.
						case AGENT_EDIT:
						case POLLING_ADD:
							event_addAgent(event);
							break;
						case AGENT_DELETE:
							event_deleteAgent(event);
							break;
						case CARD_ADD:
							event_addCard(event);
							break;
						case CARD_REMOVE:
							event_removeCard(event);
							break;
						case CARD_CHANGE:
							event_updateCard(event);
							break;
						case DEVICE_INTERFACE_CHANGED:
						case TOPOLOGY_CHANGED:
						case DEVICE_DISCONNECTED:
						case TOPOLOGY_LOCATION_CHANGED:
						case TOPOLOGY_DEVICE_CHANGED:
						case TOPOLOGY_EQUIPMENT_ADDED:
						case TOPOLOGY_EQUIPMENT_CHANGED:
						case TOPOLOGY_EQUIPMENT_DELETED:
						case TOPOLOGY_DEVICELINK_ADDED:
						case TOPOLOGY_DEVICELINK_DELETED:
						case TOPOLOGY_EQUIPLINK_ADDED:
						case TOPOLOGY_EQUIPLINK_DELETED:
							event_topology();
							break;
						case LEGACY_MESSAGE:
							event_message(event);
							break;
						case POLLING_CHANGE:
							event_polling();
							break;
						case POLLING_REMOVE:
							event_removeAgent(event);
							break;
						case TRAP:
							event_trap(event);
							break;
						case TREE_DELETED:
							event_deleteTree(event);
							break;
						case TREENODE_ADDED:
							event_addNode(event);
							break;
						case TREENODE_CHANGED:
							event_changeNode(event);
							break;
						case TREENODE_DELETED:
							event_deleteNode(event);
							break;
						case TREENODE_NAME_CHANGED:
							event_editNode(event);
							break;
						case TREENODE_MOVE_BACKWARD:
							event_moveNodeBackward(event);
							break;
						case TREENODE_MOVE_FORWARD:
							event_moveNodeForward(event);
							break;
						case TREE_NODE_ROLE_CHANGED:
							event_editRole(event);
							break;
						case VERSION_UPDATE:
							event_updateVersion(event);
							break;
						// The first argument to refreshWeb tells the operation apart: 0 upgrade, 1
						// backup, 2 restore and 3 copy, with success and failure sharing the same
						// code.
						case WEB_UPGRADE_SUCCEED:
						case WEB_UPGRADE_FAILED:
							ClientFrame.getNetworkPanel().refreshWeb(0, event);
							break;
						case WEB_BACKUP_SUCCEED:
						case WEB_BACKUP_FAILED:
							ClientFrame.getNetworkPanel().refreshWeb(1, event);
							break;
						case WEB_RESTORE_SUCCEED:
						case WEB_RESTORE_FAILED:
							ClientFrame.getNetworkPanel().refreshWeb(2, event);
							break;
						case WEB_COPY_SUCCEED:
						case WEB_COPY_FAILED:
							ClientFrame.getNetworkPanel().refreshWeb(3, event);
							break;
						default:
							break;
						}
					}
					// The one-second pause comes only after the queue is empty, so a backlog is
					// drained without waiting.
					sleep(1000);
				} catch (InterruptedException e) {
					// Stop on interruption
					break;
				} catch (Exception e) {
					// A handler that throws loses only its own event; the loop goes on with the
					// rest of the queue on the next pass.
					e.printStackTrace();
				}
			}
		}
	}
}
