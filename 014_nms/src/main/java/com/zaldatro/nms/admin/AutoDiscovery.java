/*
 * Provides an admin panel that scans a range of IPv4 addresses with SNMP GETs and sorts each
 * replying device into a managed table or a discovered table. Start checks the form into
 * InputInfo, then ThreadSearchIP walks the range, builds a DiscoveredNode from each reply and
 * queues its row onto the event thread. Stop sets the shared isStopThread flag and waits until the
 * search thread clears it. Ticking Manage in the discovered table runs TheTableModelListener,
 * which checks the license, adds the agent through AgentPanel and moves the row to the managed
 * table. Both tables use TheTableModel, whose rows are keyed by header strings.
 */
package com.zaldatro.nms.admin;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

public class AutoDiscovery extends AdminPanel {
	
	/**
	 * These strings are both header text and the keys of the row maps passed to
	 * TheTableModel.addRow, so a value lands in a column only when its key equals that header.
	 */
	private final String columnManage = Language.Manage; // Only for unmanaged table.
	private final String columnName = Language.Device; // Only for managed table.
	private final String columnIP = Language.IP;
	private final String columnType = Language.Type1; // Only for unmanaged table.
	private final String columnSysName = Language.SysName;
	private final String columnSysLocation = Language.SysLocation;
	private final String columnSysDescr = Language.SysDescr;
	
	/**
	 * Decides which table a found device goes to, by looking up an existing agent by IP, and adds
	 * agents when Manage is ticked.
	 */
	private AgentPanel agentPanel;
	
	// Input
	InputInfo inputInfo;

	// Display
	private JTable tbManage;
	private JTable tbUnmanage;
	private JLabel labPollStatus;
	private JLabel labPollIp;
	
	// Control
	private JButton btStart;
	private JButton btStop;
	/**
	 * Shared by three threads: Stop sets it true, the search loop checks it before each address,
	 * and ThreadSearchIP.run clears it when the search ends, which releases the waiting stop
	 * thread.
	 */
	private boolean isStopThread;
	
	// Constructor and initialization
	
	AutoDiscovery(String panelName, AgentPanel agentPanel) {
		super(panelName);
		this.agentPanel = agentPanel;
		init();
	}
	
	private void init() {
		// Input
		// Search range
		inputInfo = new InputInfo();
		JPanel panSearchRange = new JPanel();
		panSearchRange.setBorder(UIFormatter.getTitleBorder(Language.SearchRange, 2));
		panSearchRange.add(new JLabel(Language.IP));
		panSearchRange.add(new JLabel(Language.From));
		panSearchRange.add(inputInfo.txtIpFrom);
		panSearchRange.add(new JLabel(Language.To));
		panSearchRange.add(inputInfo.txtIpTo);
		// SNMP Setting
		JPanel panSnmpSetting = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panSnmpSetting.setBorder(UIFormatter.getTitleBorder(Language.SnmpSetting, 2));
		panSnmpSetting.add(new JLabel(Language.CommunityString));
		panSnmpSetting.add(inputInfo.txtSnmpComm);
		panSnmpSetting.add(new JLabel(Language.Port1));
		panSnmpSetting.add(inputInfo.txtSnmpPort);
		panSnmpSetting.add(new JLabel(Language.TimeoutSecond));
		panSnmpSetting.add(inputInfo.txtSnmpTimeout);
		// Combine
		JPanel panN = new JPanel(new BorderLayout());
		panN.add(panSearchRange, BorderLayout.WEST);
		panN.add(panSnmpSetting);

		// Display
		// Table
		tbManage = new JTable(new TheTableModel(TheTableModel.TableManaged));
		JPanel panManage = new JPanel(new BorderLayout());
		panManage.setBorder(UIFormatter.getTitleBorder(Language.DeviceManaged, 2));
		panManage.add(new JScrollPane(tbManage));

		tbUnmanage = new JTable(new TheTableModel(TheTableModel.TableUnmanaged));
		JPanel panUnManage = new JPanel(new BorderLayout());
		panUnManage.setBorder(UIFormatter.getTitleBorder(Language.DeviceDiscovered, 2));
		panUnManage.add(new JScrollPane(tbUnmanage));

		JPanel panC = new JPanel(new GridLayout(0, 1));
		panC.add(panManage);
		panC.add(panUnManage);

		// Control
		// Button
		btStart = new JButton(Language.StartSearch);
		btStop = new JButton(Language.StopSearch);
		// Stop is enabled only after Start launches a search thread, and its wait loop depends on
		// that thread clearing isStopThread.
		btStop.setEnabled(false);
		JPanel panButton = new JPanel(new GridLayout(1, 0, 5, 5));
		panButton.add(btStart);
		panButton.add(btStop);
		// Status
		labPollIp = new JLabel("");
		labPollStatus = new JLabel(Language.Completed);
		JPanel panStatus = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panStatus.add(new JLabel(Language.Status));
		panStatus.add(labPollStatus);
		panStatus.add(labPollIp);
		// Combine
		JPanel panS = new JPanel(new BorderLayout());
		panS.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		panS.add(panButton, BorderLayout.EAST);
		panS.add(panStatus);
		
		// Reset North panel's preferred size (Because of JScrollPane).
		JScrollPane jspN = new JScrollPane(panN);
		jspN.setBorder(null);
		jspN.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		Dimension dim = new Dimension(jspN.getPreferredSize());
		dim.height += 15;
		jspN.setPreferredSize(dim);

		// Combine all
		this.setLayout(new BorderLayout());
		this.add(jspN, BorderLayout.NORTH);
		this.add(panC);
		this.add(panS, BorderLayout.SOUTH);

		// Adjust table
		tbManage.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Widths are set by header name, so these strings must match the columns TheTableModel
		// defines; Type and Manage exist only in the discovered table.
		UIFormatter.setTableColumnFixedWidth(tbManage, columnIP, 120);

		tbUnmanage.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		UIFormatter.setTableColumnFixedWidth(tbUnmanage, columnIP, 120);
		UIFormatter.setTableColumnFixedWidth(tbUnmanage, columnManage, 60);
		UIFormatter.setTableColumnFixedWidth(tbUnmanage, columnType, 170);

		// Action
		btStart.addActionListener(new ActionStartSearch());
		btStop.addActionListener(new ActionStopSearch());

		// Only the discovered table listens, because its Manage column holds the only editable
		// cells in either table.
		tbUnmanage.getModel().addTableModelListener(new TheTableModelListener());
	}
	
	// Sub-classes
	private class InputInfo {
		private JTextField txtIpFrom;
		private JTextField txtIpTo;
		private JTextField txtSnmpComm;
		private JTextField txtSnmpPort;
		private JTextField txtSnmpTimeout;
		
		// Getted information.
		private int[] ipFrom;
		private int[] ipTo;
		private String snmpComm;
		private int snmpPort;
		private int snmpTimeout;
		
		InputInfo() {
			String ip = "10.1.1.1";
			try {
				ip = InetAddress.getLocalHost().getHostAddress();
			} catch (UnknownHostException e) {
			}
			String ipFrom = ip.substring(0, ip.lastIndexOf(".")) + ".1";
			String ipTo = ip.substring(0, ip.lastIndexOf(".")) + ".254";
			txtIpFrom = new JTextField(ipFrom, 12);
			txtIpTo = new JTextField(ipTo, 12);
			txtSnmpComm = new JTextField("public", 10);
			txtSnmpPort = new JTextField("161", 5);
			txtSnmpTimeout = new JTextField("1", 5);
			
			// Only the To field listens, so each time focus enters it, it is rebuilt from From.
			txtIpTo.addFocusListener(new IPFocusListener());
		}
		
		/**
		 * Reads and checks each field in turn, with messages shown by InputChecker or UIMessage,
		 * and returns false at the first failure; the range is stored low to high whatever order
		 * it was typed in.
		 */
		private boolean getInfo() {
			String snmpIpFrom = txtIpFrom.getText().trim();
			String snmpIpTo = txtIpTo.getText().trim();
			snmpComm = txtSnmpComm.getText().trim();
			String snmpPort = txtSnmpPort.getText().trim();
			String snmpTimeout = txtSnmpTimeout.getText().trim();
			
			try {
				int[] ip1 = InputChecker.checkIpFormat(getRootPane(), snmpIpFrom);
				int[] ip2 = InputChecker.checkIpFormat(getRootPane(), snmpIpTo);
				if (ip1 == null || ip2 == null) {
					return false;
				}
				long ip1Bits = ((long)ip1[0] << 24) + ((long)ip1[1] << 16) + ((long)ip1[2] << 8) + ip1[3];
				long ip2Bits = ((long)ip2[0] << 24) + ((long)ip2[1] << 16) + ((long)ip2[2] << 8) + ip2[3];
				// Equal addresses take the second branch of each test, which stores the same
				// values, so a one-address range works.
				ipFrom = ip1Bits < ip2Bits ? ip1 : ip2;
				ipTo = ip1Bits < ip2Bits ? ip2 : ip1;
			} catch (Exception e1) {
				String msg = e1.getMessage();
				UIMessage.showErrorMsg(getRootPane(), msg, e1);
				return false;
			}
			
			if (!InputChecker.checkNumberServicePort(getRootPane(), snmpPort)) {
				return false;
			}
			this.snmpPort = Integer.parseInt(snmpPort);
			
			// Limits the timeout to the range 1 to 10 passed to InputChecker.
			if (!InputChecker.checkNumberRange(getRootPane(), snmpTimeout, 1, 10)) {
				return false;
			}
			this.snmpTimeout = Integer.parseInt(snmpTimeout);
			
			return true;
		}
		
		private class IPFocusListener implements FocusListener {
	
			@Override
			public void focusGained(FocusEvent e) {
				String ipFrom = txtIpFrom.getText();
				int index = ipFrom.lastIndexOf(".");
				if (ipFrom.length() == 0 || index == -1) {
					return;
				}
				String ipTo = ipFrom.substring(0, index) + ".254";
				txtIpTo.setText(ipTo);
			}
	
			@Override
			public void focusLost(FocusEvent e) {
			}
			
		}
	}
	
	// Action classes
	private class ActionStartSearch implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// A failed check starts no thread and leaves both buttons unchanged.
			if (!inputInfo.getInfo()) {
				return;
			}
			
			new ThreadSearchIP().start();
			btStart.setEnabled(false);
			btStop.setEnabled(true);
		}
		
	}
	
	private class ActionStopSearch implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// The wait runs on its own thread so the sleep loop does not hold up the event thread.
			new Thread() {
				@Override
				public void run() {
					setName("ThreadStopSearch");
					
					btStop.setEnabled(false);
					labPollStatus.setText(Language.SearchStopping + " ...");
					labPollIp.setText("");
					// Set after the status texts, so the Completed text the search thread writes
					// on seeing the flag replaces Stopping rather than being overwritten by it.
					isStopThread = true;

					// Wait for thread to stop.
					while (isStopThread) {
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							Debugger.print(e);
						}
					}

					btStart.setEnabled(true);
				}
			}.start();
		}
		
	}
	
	/**
	 * A new instance is made per Start, as a Java thread can be started only once.
	 */
	private class ThreadSearchIP extends Thread {

		ThreadSearchIP() {
			setName(this.getClass().getSimpleName());
		}
		
		@Override
		public void run() {
			// searchIP returns on stop, after the last address or when the octet loops run out;
			// each way, the status and buttons are reset and the flag is cleared.
			searchIP();
			
			labPollIp.setText("");
			labPollStatus.setText(Language.Completed);
			// Clearing the flag releases a stop thread waiting on it and lets the next search run.
			isStopThread = false;
			btStart.setEnabled(true);
			btStop.setEnabled(false);
		}

		private void searchIP() {
			final TheTableModel tmManage = (TheTableModel)tbManage.getModel();
			final TheTableModel tmUnManage = (TheTableModel)tbUnmanage.getModel();
			// The clear is queued before any row, and invokeLater tasks run in order, so rows from
			// this search land in tables already emptied.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					tmManage.getDataVector().removeAllElements();
					tmUnManage.getDataVector().removeAllElements();
					tmManage.fireTableDataChanged();
					tmUnManage.fireTableDataChanged();
				}
			});

			// One SnmpTarget serves every address; only the host changes per step. DiscoveredNode
			// reads the four values back by these same OID strings.
			SnmpTarget target = new SnmpTarget();
			target.setTimeout(inputInfo.snmpTimeout);
			target.setCommunity(inputInfo.snmpComm);
			target.setTargetPort(inputInfo.snmpPort);
			target.setObjectIDList(new String[] {
					".1.3.6.1.2.1.1.1.0",
					".1.3.6.1.2.1.1.2.0",
					".1.3.6.1.2.1.1.5.0",
					".1.3.6.1.2.1.1.6.0" });

			labPollStatus.setText(Language.Searching + " ... ");
			
			String lastIP = "" + inputInfo.ipTo[0] + "." + inputInfo.ipTo[1] + "." + inputInfo.ipTo[2] + "." + inputInfo.ipTo[3];
			// Cloned because the loops write zeros into the lower octets of this array as they
			// roll over, and ipFrom must stay as entered.
			int[] ipOperation = inputInfo.ipFrom.clone();
			
			if (isStopThread) {
				return;
			}
			// Lower octets restart from 0 once the starting address has been passed.
			for (int IP0 = ipOperation[0]; IP0 <= 255; ipOperation[1] = 0, IP0++) {
				for (int IP1 = ipOperation[1]; IP1 <= 255; ipOperation[2] = 0, IP1++) {
					for (int IP2 = ipOperation[2]; IP2 <= 255; ipOperation[3] = 0, IP2++) {
						for (int IP3 = ipOperation[3]; IP3 <= 255; IP3++) {
							if (isStopThread) {
								return;
							}
							
							final String hostIP = "" + IP0 + "." + IP1 + "." + IP2 + "." + IP3;
							labPollIp.setText(hostIP);
							target.setTargetHost(hostIP);
							
							// A null result is taken as no device at this address and the scan
							// moves on; this blocking call sets the pace of the whole scan.
							SnmpVarBind[] result = target.snmpGetVariableBindings();
							if(result != null) {
								// Built on the search thread, since DiscoveredNode may send
								// further SNMP requests; only the table update goes to the event
								// thread.
								final DiscoveredNode node = new DiscoveredNode(hostIP, result);
								// The agent and search tables are Swing state, so the row is sorted
								// and added on the event thread, in turn with the Manage edits.
								SwingUtilities.invokeLater(new Runnable() {
									public void run() {
										// An address already known to agentPanel goes to the
										// managed table with its agent name; any other goes to the
										// discovered table.
										String manageName = agentPanel.getAgentName(DbSql.Agent_ip_address, hostIP, true);
								
										if (manageName != null) {
											HashMap<String, Object> hmData = new HashMap<>();
											hmData.put(columnName, manageName);
											hmData.put(columnIP, node.ip);
											hmData.put(columnSysName, node.name);
											hmData.put(columnSysLocation, node.location);
											hmData.put(columnSysDescr, node.description);
											tmManage.addRow(hmData);
										} else {
											HashMap<String, Object> hmData = new HashMap<>();
											// node.managed is never assigned, so every discovered
											// row starts with Manage unticked.
											hmData.put(columnManage, node.managed);
											hmData.put(columnIP, node.ip);
											String typeName = NMSAgentImpl.getDeviceTypeName(node.deviceType);
											// The Type text stored here is what
											// TheTableModelListener later turns back into a device
											// type when Manage is ticked.
											if (typeName.equals("Unknown")) {
												typeName = "Generic"; // Use device type "Generic".
											}
											hmData.put(columnType, typeName);
											hmData.put(columnSysName, node.name);
											hmData.put(columnSysLocation, node.location);
											hmData.put(columnSysDescr, node.description);
											tmUnManage.addRow(hmData);
										}
									}
								});
							}
							// Exit when it's the last IP.
							if (hostIP.equals(lastIP)) {
								return;
							}
						}
					}
				}
			}
		}
		
		@SuppressWarnings("unused")
		private class DiscoveredNode {
			
			private boolean managed;
			private String ip;
			private String name;
			private String objectID;
			private String location;
			private String description;
			private int deviceType;

			DiscoveredNode(String hostIP, SnmpVarBind[] result) {
				HashMap<String, String> hmMib2 = new HashMap<>();
		        // Maps each returned OID string to its value text, so an OID missing from the
		        // reply reads as null below.
		        for (SnmpVarBind varBind : result) {
		        	String oid = varBind.getObjectID().toString();
		            String vale = varBind.getVariable().toString();
		            hmMib2.put(oid, vale);
				}
		        this.ip = hostIP;
		        this.name = hmMib2.get(".1.3.6.1.2.1.1.5.0");
		        this.objectID = hmMib2.get(".1.3.6.1.2.1.1.2.0");
		        this.location = hmMib2.get(".1.3.6.1.2.1.1.6.0");
		        this.description = hmMib2.get(".1.3.6.1.2.1.1.1.0");
				
		        // Determine device type from object ID and system description.
		        String sysDescr = description.toUpperCase();
		        // Zero stays when no branch matches or the matching branch assigns nothing.
		        deviceType = 0;
				// A VERSION of 4 uses a short rule list; any other value uses the full chain
				// below.
				switch (MakeVersion.VERSION) {
				case 4:
					if (objectID.equals(NMSAgentImpl.MIBROOT_FRM220) || sysDescr.contains("FRM220")) {
						deviceType = 40;
					} else if (objectID.equals(NMSAgentImpl.MIBROOT_MSW202)) {
						deviceType = 49;
					} else if (objectID.equals(NMSAgentImpl.MIBROOT_IGS812)) {
						// Recognized, but no device type is assigned.
					}
					break;
				default:
					// First match wins, so a description text containing another branch's text
					// must be tested first: the test giving 31 precedes the shorter one giving 30,
					// and the one giving 33 precedes the one giving 32.
					if (objectID.equals(".1.3.6.1.4.1.4756.1") || sysDescr.contains("ETU-01A")) {
						deviceType = 21;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.1") || sysDescr.contains("E-LINK")) {
						deviceType = 24;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.11") || sysDescr.contains("ERM-MUX-PLUS")) {
						deviceType = 25;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.29") || sysDescr.contains("FMUX01A+") || sysDescr.contains("FMUX01APLUS")) {
						deviceType = 31;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.10") || sysDescr.contains("FMUX01A")) {
						deviceType = 30;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.47") || sysDescr.contains("FMUX04E")) {
						deviceType = 33;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.13") || sysDescr.contains("FMUX04")) {
						deviceType = 32;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.124")) {
						// Query the model to tell the variants apart.
						SnmpTarget target = new SnmpTarget();
						// A second GET with the scan's settings reads one value, found in
						// model[0]; replies 1, 2, 3 and 4 give 34, 36, 35 and 37, and no reply
						// yields an empty string that leaves the type 0.
						target.setTimeout(inputInfo.snmpTimeout);
						target.setCommunity(inputInfo.snmpComm);
						target.setTargetPort(inputInfo.snmpPort);
						target.setTargetHost(hostIP);
						target.setObjectID(".1.3.6.1.4.1.4756.124.20.1.1.6.1");
						SnmpVarBind[] model = target.snmpGetVariableBindings();
						sysDescr = (model != null) ? model[0].getVariable().toString() : "";
						if (sysDescr.equalsIgnoreCase("1")) {
							deviceType = 34;
						} else if (sysDescr.equalsIgnoreCase("2")) {
							deviceType = 36;
						} else if (sysDescr.equalsIgnoreCase("3")) {
							deviceType = 35;
						} else if (sysDescr.equalsIgnoreCase("4")) {
							deviceType = 37;
						}
					} else if (objectID.equals(".1.3.6.1.4.1.4756.42") || sysDescr.contains("FRM220A")) {
						deviceType = 41;
					} else if (objectID.equals(NMSAgentImpl.MIBROOT_FRM220) ) {
						deviceType = 40;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.148")) {
						// Some object IDs get a type only when the MakeVersion check beside them
						// holds; otherwise the type stays 0.
						if (MakeVersion.isVersionCHT()) {
							deviceType = 83;
						}
					} else if (objectID.equals(".1.3.6.1.4.1.4756.119") || sysDescr.contains("FRM220B")) {
						deviceType = 44;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.33")) {
						deviceType = 43;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.126")) {
						deviceType = 47;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.100")) {
						deviceType = 42;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.106")) {
						deviceType = 45;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.120")) {
						deviceType = 46;
					} else if (objectID.equals(NMSAgentImpl.MIBROOT_MSW202)) {
						// Query the model to tell the variants apart.
						SnmpTarget target = new SnmpTarget();
						// Same single-value query as above: a reply of 1 gives 48, 2 gives 49, and
						// anything else leaves 0.
						target.setTimeout(inputInfo.snmpTimeout);
						target.setCommunity(inputInfo.snmpComm);
						target.setTargetPort(inputInfo.snmpPort);
						target.setTargetHost(hostIP);
						target.setObjectID(".1.3.6.1.4.1.4756.101.10.1.0");
						SnmpVarBind[] model = target.snmpGetVariableBindings();
						sysDescr = (model != null) ? model[0].getVariable().toString() : "";
						if (sysDescr.equalsIgnoreCase("1")) {
							deviceType = 48;
						} else if (sysDescr.equalsIgnoreCase("2")) {
							deviceType = 49;
						}
					} else if (objectID.equals(".1.3.6.1.4.1.4756.138")) {
						if (MakeVersion.isVersionCTCU() || MakeVersion.isVersionCHT()) {
							deviceType = 84;
						}
					} else if (objectID.equals(".1.3.6.1.4.1.4756.108")) {
						if (!MakeVersion.isVersionNJ()) {
							deviceType = 85;
						}
					} else if (objectID.equals(".1.3.6.1.4.1.4756.15")) {
						deviceType = 50;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.14")) {
						deviceType = 51;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.105")) {
						deviceType = 71;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.131")) {
						deviceType = 74;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.121")) {
						deviceType = 72;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.133")) {
						deviceType = 78;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.143")) {
						deviceType = 79;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.127")) {
						deviceType = 73;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.128")) {
						deviceType = 77;
					} else if (objectID.equals(NMSAgentImpl.MIBROOT_IGS812)) {
						// sysDescr is still the uppercased description here, so these texts are
						// matched in upper case.
						if (sysDescr.contains("812") || sysDescr.contains("12X SFP")) {
							deviceType = 75;
						} else if (sysDescr.contains("1604") || sysDescr.contains("4X SFP")) {
							deviceType = 76;
						}
					} else if (objectID.equals(".1.3.6.1.4.1.4756.149")) {
						deviceType = 93;
					} else if (objectID.equals(".1.3.6.1.4.1.4756.150")) {
						if (!MakeVersion.isVersionNJ()) {
							deviceType = 94;
						}
					} else if (objectID.equals(".1.3.6.1.4.1.4756.151")) {
						if (!MakeVersion.isVersionNJ()) {
							deviceType = 95;
						}
					} 
					break;
				}
			}
			
		}
		
	}
	
	// Table classes
	private class TheTableModelListener implements TableModelListener {

		@Override
		public void tableChanged(TableModelEvent e) {
			// Row inserts, removals and fireTableDataChanged carry column -1 and header events
			// carry row -1, so only single-cell edits made through setValueAt get past this check.
			int rowIndex = e.getFirstRow();
			int columnIndex = e.getColumn();
			if (   (rowIndex == -1)
				|| (columnIndex == -1)   ) {
				return;
			}

			TheTableModel tmUnmanage =(TheTableModel)tbUnmanage.getModel();
			
            int indexManage = tmUnmanage.findColumn(columnManage);
            
            Boolean valueManage = (Boolean)tmUnmanage.getValueAt(rowIndex, columnIndex);
            
			// Acts only when Manage turns true; each reset to false below fires this listener
			// again for the same cell, and the false value ends that call here.
			if (   (columnIndex == indexManage)
				&& (valueManage)   ){
				String ipAddr = tmUnmanage.getValueAt(rowIndex, tmUnmanage.findColumn(columnIP)).toString();
				String typeName = tmUnmanage.getValueAt(rowIndex, tmUnmanage.findColumn(columnType)).toString();
				// Community and port are taken from the text fields as they read now, not from the
				// values getInfo checked at Start.
				String community = inputInfo.txtSnmpComm.getText();
				String snmpPort = inputInfo.txtSnmpPort.getText();
				
				// Check count of product.
				if (!AdminFrame.getLicense().checkProduct(NMSAgentImpl.getDeviceType(typeName), 0)) {
					// Do not have license for this product.
					tmUnmanage.setValueAt(false, rowIndex, columnIndex);
					return;
				}
				
				// Any failure, whether the license check, addAgent or the follow-up name lookup,
				// unticks the box and leaves the row in the discovered table.
				if (!agentPanel.addAgent(ipAddr, typeName, community, snmpPort)) {
					tmUnmanage.setValueAt(false, rowIndex, columnIndex);
					return;
				}
				
				// The name is read back so the managed row shows the name agentPanel stored for
				// this IP.
				String manageName = agentPanel.getAgentName(DbSql.Agent_ip_address, ipAddr, true);
				if (manageName == null) {
					tmUnmanage.setValueAt(false, rowIndex, columnIndex);
					return;
				}
				
				// Move record from unmanage table to manage table.
				HashMap<String, Object> hmData = new HashMap<>();
				// Copies every discovered column by header, then sets the name and IP; addRow
				// keeps only keys matching managed headers, so Type and Manage drop out.
				for (int index = 0; index < tmUnmanage.getColumnCount(); index++) {
					String columnName = tmUnmanage.getColumnName(index);
					Object columnValue = tmUnmanage.getValueAt(rowIndex, index);
					hmData.put(columnName, columnValue);
				}
				hmData.put(AutoDiscovery.this.columnName, manageName);
				hmData.put(AutoDiscovery.this.columnIP, ipAddr);
				
				TheTableModel tmManage =(TheTableModel)tbManage.getModel();
				tmManage.addRow(hmData);
				// Removal fires a whole-row event, which the check at the top ignores.
				tmUnmanage.removeRow(rowIndex);
			}
		}
		
	}
	
	/**
	 * tableType fixes the columns and whether Manage is editable; managed rows hold IP, SysName,
	 * SysLocation, SysDescr and Device, and discovered rows hold the same four plus Type and
	 * Manage.
	 */
	private class TheTableModel extends DefaultTableModel {
		
		private static final int TableManaged = 0;
		private static final int TableUnmanaged = 1;
		
		private int tableType;
		
		TheTableModel(int tableType) {			
			this.tableType = tableType;
			
			// Define columns.
			Vector<String> vtColumnName = new Vector<>();
			vtColumnName.add(columnIP);
			vtColumnName.add(columnSysName);
			vtColumnName.add(columnSysLocation);
			vtColumnName.add(columnSysDescr);
			if (tableType == TableUnmanaged) { vtColumnName.add(columnType); }
			if (tableType == TableManaged) { vtColumnName.add(columnName); }
			else if (tableType == TableUnmanaged) { vtColumnName.add(columnManage); }
			
			this.setColumnIdentifiers(vtColumnName);
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			// The Manage column is found by its position among the header identifiers, only in the
			// discovered table.
			if (   (tableType == TableUnmanaged)
				&& (columnIndex == columnIdentifiers.indexOf(columnManage))   ) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// The class comes from the value in row 0, so a Boolean Manage value gets JTable's
			// check box renderer and editor.
			return getValueAt(0, columnIndex).getClass();
		}

		/**
		 * Builds the row in column order by header name; keys with no column are ignored and a
		 * column with no key gets null.
		 */
		public void addRow(HashMap<String, Object> hmData) {
			Vector<Object> vtRowData = new Vector<Object>();
			
			int columnCount = getColumnCount();
			for (int i = 0; i < columnCount; i++) {
				String columnName = getColumnName(i);
				vtRowData.add(hmData.get(columnName));
			}

			// Calls DefaultTableModel's Vector form, which appends the row and fires a row-insert
			// event.
			this.addRow(vtRowData);
		}
		
	}
	
}
