/*
 * Scans a user-given IPv4 range over SNMP and sorts the devices that answer into two tables: those
 * already known to the agent panel and newly discovered ones. Start validates the form through
 * InputInfo.getInfo and launches a ThreadSearch, which probes each address in order with
 * checkDevice. checkDevice reads four system values and, for some sysObjectIDs, a model value,
 * then maps them to a device type code. Found devices are added to a table on the event thread.
 * Ticking Manage on a discovered row checks the license, adds the agent and moves the row to the
 * managed table. Stop and the search thread coordinate through the shared isStopThread flag.
 */
package com.zaldatro.nms.admin;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.mib.Mib_FRM220A_1000EASX;
import com.zaldatro.nms.mib.Mib_FRM220A_2000EAS;
import com.zaldatro.nms.mib.Mib_FRM220A_GSW_N;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.Vendor;
import com.zaldatro.nms.setup.Version;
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
import java.util.ArrayList;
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
	 * These header strings also serve as column identifiers: SearchTableModel builds its columns
	 * from them, and addRow and findColumn look cells up by the same strings, so every row map
	 * must use these keys.
	 */
	private final String				columnManage = Language.Manage;
	private final String				columnName = Language.Device;
	private final String				columnIP = Language.IP;
	private final String				columnType = Language.Type1;
	private final String				columnSysName = Language.SysName;
	private final String				columnSysLocation = Language.SysLocation;
	private final String				columnSysDescr = Language.SysDescr;
	
	private AgentPanel					agentPanel;

	/**
	 * Holds the form fields and the values getInfo parses from them; the search thread reads
	 * ipFrom, ipTo, snmpComm, snmpPort and snmpTimeout only after getInfo has returned true.
	 */
	InputInfo							inputInfo;
	private JTable						tbManage;
	private JTable						tbUnmanage;
	private JLabel						labPollStatus;
	private JLabel						labPollIp;
	private JButton						btStart, btStop;
	/**
	 * The stop thread sets this to true, and the search loop checks it before each address. The
	 * search thread resets it to false when it finishes, and that reset is what the stop thread
	 * waits for.
	 */
	private boolean						isStopThread;

	
	/**
	 * agentPanel is used later to look up whether a found IP is already managed and to add newly
	 * managed agents.
	 */
	AutoDiscovery(String panelName, AgentPanel agentPanel) {
		super(panelName);
		this.agentPanel = agentPanel;
		init();
	}
	
	private void init() {
		inputInfo = new InputInfo();

		// North
		JPanel panSearchRange = new JPanel();
		panSearchRange.setBorder(UIFormatter.getTitleBorder(Language.SearchRange, 2));
		panSearchRange.add(new JLabel(Language.IP));
		panSearchRange.add(new JLabel(Language.From));
		panSearchRange.add(inputInfo.txtIpFrom);
		panSearchRange.add(new JLabel(Language.To));
		panSearchRange.add(inputInfo.txtIpTo);
		
		JPanel panSnmpSetting = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panSnmpSetting.setBorder(UIFormatter.getTitleBorder(Language.SnmpSetting, 2));
		panSnmpSetting.add(new JLabel(Language.CommunityString));
		panSnmpSetting.add(inputInfo.txtSnmpComm);
		panSnmpSetting.add(new JLabel(Language.Port1));
		panSnmpSetting.add(inputInfo.txtSnmpPort);
		panSnmpSetting.add(new JLabel(Language.TimeoutSecond));
		panSnmpSetting.add(inputInfo.txtSnmpTimeout);

		JPanel panN = new JPanel(new BorderLayout());
		panN.add(panSearchRange, BorderLayout.WEST);
		panN.add(panSnmpSetting);

		// Center
		tbManage = new JTable(new SearchTableModel(SearchTableModel.TableManaged));
		JPanel panManage = new JPanel(new BorderLayout());
		panManage.setBorder(UIFormatter.getTitleBorder(Language.DeviceManaged, 2));
		panManage.add(new JScrollPane(tbManage));

		tbUnmanage = new JTable(new SearchTableModel(SearchTableModel.TableUnmanaged));
		JPanel panUnManage = new JPanel(new BorderLayout());
		panUnManage.setBorder(UIFormatter.getTitleBorder(Language.DeviceDiscovered, 2));
		panUnManage.add(new JScrollPane(tbUnmanage));

		JPanel panC = new JPanel(new GridLayout(0, 1));
		panC.add(panManage);
		panC.add(panUnManage);

		// South
		btStart = new JButton(Language.StartSearch);
		btStop = new JButton(Language.StopSearch);
		btStop.setEnabled(false);
		JPanel panButton = new JPanel(new GridLayout(1, 0, 5, 5));
		panButton.add(btStart);
		panButton.add(btStop);

		labPollIp = new JLabel("");
		labPollStatus = new JLabel(Language.Completed);
		JPanel panStatus = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panStatus.add(new JLabel(Language.Status));
		panStatus.add(labPollStatus);
		panStatus.add(labPollIp);

		JPanel panS = new JPanel(new BorderLayout());
		panS.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		panS.add(panButton, BorderLayout.EAST);
		panS.add(panStatus);

		// Main
		JScrollPane jspN = new JScrollPane(panN);
		jspN.setBorder(null);
		jspN.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		// The preferred size is copied before being changed; the extra height leaves room for a
		// horizontal scroll bar, since the vertical one is turned off.
		Dimension dim = new Dimension(jspN.getPreferredSize());
		dim.height += 15;// adjust the height of scroll bar
		jspN.setPreferredSize(dim);
		
		this.setLayout(new BorderLayout());
		this.add(jspN, BorderLayout.NORTH);
		this.add(panC);
		this.add(panS, BorderLayout.SOUTH);
		
		// fire event
		tbManage.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Widths are applied by header name, so the names must match the identifiers set in
		// SearchTableModel; the managed table has no Manage or Type column, so only its IP width
		// is set.
		UIFormatter.setTableColumnFixedWidth(tbManage, columnIP, 120);
		tbUnmanage.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		UIFormatter.setTableColumnFixedWidth(tbUnmanage, columnIP, 120);
		UIFormatter.setTableColumnFixedWidth(tbUnmanage, columnManage, 60);
		UIFormatter.setTableColumnFixedWidth(tbUnmanage, columnType, 170);
		btStart.addActionListener(new ActionStartSearch());
		btStop.addActionListener(new ActionStopSearch());
		// Only the discovered table gets this listener, because its Manage column holds the only
		// editable cells.
		tbUnmanage.getModel().addTableModelListener(new SearchTableModelListener());
	}

	private class InputInfo {

		private JTextField	txtIpFrom, txtIpTo;
		private JTextField	txtSnmpComm, txtSnmpPort, txtSnmpTimeout;
		private int[]		ipFrom, ipTo;
		private String		snmpComm;
		private int			snmpPort;
		private int			snmpTimeout;

		InputInfo() {
			String ip = "10.1.1.1";
			try {
				ip = InetAddress.getLocalHost().getHostAddress();
			} 
			catch (UnknownHostException e) { }
			String ipFrom = ip.substring(0, ip.lastIndexOf(".")) + ".1";
			String ipTo = ip.substring(0, ip.lastIndexOf(".")) + ".254";
			txtIpFrom = new JTextField(ipFrom, 12);
			txtIpTo = new JTextField(ipTo, 12);
			txtSnmpComm = new JTextField(Version.isCHT() ? "cwdm" : "public", 10);
			txtSnmpPort = new JTextField("161", 5);
			txtSnmpTimeout = new JTextField("1", 5);
			txtIpTo.addFocusListener(new IPFocusListener());
		}

		/**
		 * Returns false at the first check that fails. snmpComm is stored before any check, so it
		 * is updated even when validation fails; the port and timeout are stored only after their
		 * own checks pass.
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
				if (ip1 == null || ip2 == null)
					return false;

				long ip1Bits = ( ( (long) ip1[0]) << 24) + (ip1[1] << 16) + (ip1[2] << 8) + (ip1[3]);
				long ip2Bits = ( ( (long) ip2[0]) << 24) + (ip2[1] << 16) + (ip2[2] << 8) + (ip2[3]);
				ipFrom = (ip1Bits < ip2Bits) ? ip1 : ip2;
				ipTo = (ip1Bits < ip2Bits) ? ip2 : ip1;

			} 
			catch (Exception e) {
				// Any exception from the IP checks is shown with its message, and getInfo returns
				// false.
				String msg = e.getMessage();
				UIMessage.showErrorMsg(getRootPane(), msg, e);
				return false;
			}

			// check port
			if (!InputChecker.checkServicePort(getRootPane(), Language.Port1, snmpPort))
				return false;
			this.snmpPort = Integer.parseInt(snmpPort);

			// check timeout
			if (!InputChecker.checkNumberRange(getRootPane(), Language.TimeoutSecond, snmpTimeout, 1, 10))
				return false;
			this.snmpTimeout = Integer.parseInt(snmpTimeout);

			return true;
		}

		private class IPFocusListener implements FocusListener {

			@Override
			public void focusGained(FocusEvent e) {
				// auto fill
				String ipFrom = txtIpFrom.getText();
				int index = ipFrom.lastIndexOf(".");
				if (ipFrom.length() == 0 || index == -1)
					return;

				String ipTo = ipFrom.substring(0, index) + ".254";
				txtIpTo.setText(ipTo);
			}

			@Override
			public void focusLost(FocusEvent e) {
			}
		}
	}

	private class ThreadSearch extends Thread {

		/**
		 * One SnmpTarget per search is reused for every address by changing its host and OID list
		 * between requests.
		 */
		private final SnmpTarget	target = new SnmpTarget();

		@Override
		public void run() {
			// After search returns, whether by reaching the last address or by a stop, the status
			// and buttons are restored and the stop flag is cleared, which releases a waiting stop
			// thread.
			setName(ThreadSearch.class.getSimpleName());
			target.setTimeout(inputInfo.snmpTimeout);
			target.setCommunity(inputInfo.snmpComm);
			target.setTargetPort(inputInfo.snmpPort);
			search();

			labPollIp.setText("");
			labPollStatus.setText(Language.Completed);
			isStopThread = false;
			btStart.setEnabled(true);
			btStop.setEnabled(false);
		}

		private void search() {
			SearchTableModel tmManage = (SearchTableModel) tbManage.getModel();
			SearchTableModel tmUnManage = (SearchTableModel) tbUnmanage.getModel();
			// Clearing the tables is queued on the event thread before any row additions, which
			// are also queued there, so the clear runs first.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					tmManage.getDataVector().removeAllElements();
					tmUnManage.getDataVector().removeAllElements();
					tmManage.fireTableDataChanged();
					tmUnManage.fireTableDataChanged();
				}
			});

			labPollStatus.setText(Language.Searching + " ... ");
			// The loop ends when the formatted current address equals this string.
			String lastIP = inputInfo.ipTo[0] + "." + 
					inputInfo.ipTo[1] + "." +
					inputInfo.ipTo[2] + "." + inputInfo.ipTo[3];
			// The counters are cloned so that advancing them leaves inputInfo.ipFrom unchanged.
			int[] ipOperation = inputInfo.ipFrom.clone();

			for ( ; !isStopThread && ipOperation[0] <= 255; ipOperation[0]++) {
				for ( ; ipOperation[1] <= 255; ipOperation[1]++) {
					for ( ; ipOperation[2] <= 255; ipOperation[2]++) {
						for ( ; ipOperation[3] <= 255; ipOperation[3]++) {

							if (isStopThread)
								return;

							String ipAddr = ipOperation[0] + "." +
											ipOperation[1] + "." +
											ipOperation[2] + "." + ipOperation[3];
							labPollIp.setText(ipAddr);

							// A host that does not answer is tried with the bulk request and then
							// with the first single request before it is skipped.
							Device device = checkDevice(ipAddr);
							if (device != null) {
								// The agent and search tables are Swing state, so the row is sorted
								// and added on the event thread, in turn with the Manage edits.
								SwingUtilities.invokeLater(new Runnable() {
									public void run() {
										// Runs on the event thread. A null name means the IP is
										// not yet an agent, so the row goes to the discovered
										// table with Manage unticked; otherwise it goes to the
										// managed table with that agent name.
										String name = agentPanel.getAgentName(DbSql.Agent_ip_address, ipAddr, true);
										if (name == null) {
											// unmanaged
											HashMap<String, Object> hmData = new HashMap<>();
											hmData.put(columnManage, false);
											hmData.put(columnIP, device.ipAddress);
											hmData.put(columnType, NMSAgentImpl.getDeviceTypeName(device.type));
											hmData.put(columnSysName, device.name);
											hmData.put(columnSysLocation, device.location);
											hmData.put(columnSysDescr, device.description);
											tmUnManage.addRow(hmData);
										}
										else {
											// managed
											HashMap<String, Object> hmData = new HashMap<>();
											hmData.put(columnName, name);
											hmData.put(columnIP, device.ipAddress);
											hmData.put(columnSysName, device.name);
											hmData.put(columnSysLocation, device.location);
											hmData.put(columnSysDescr, device.description);
											tmManage.addRow(hmData);
										}
									}
								});
							}
							
							// Because ipFrom is at most ipTo numerically, this match is reached
							// before the octets pass ipTo.
							if (ipAddr.equals(lastIP))
								return;
						}
						// Resetting the lower octet after it wraps makes the next pass start from
						// 0.
						ipOperation[3] = 0;
					}
					ipOperation[2] = 0;
				}
				ipOperation[1] = 0;
			}
		}

		/**
		 * Returns null when the system values or a needed model value cannot be read. Otherwise it
		 * returns a Device whose type is -2 when nothing matched. The varBinds indexes 0 to 3
		 * follow the order of the OID list set here.
		 */
		private Device checkDevice(String address) {
			target.setTargetHost(address);
			// sysDescr, sysObjectID, sysName, sysLocation
			target.setObjectIDList(new String[] { 
					".1.3.6.1.2.1.1.1.0",
					".1.3.6.1.2.1.1.2.0",
					".1.3.6.1.2.1.1.5.0",
					".1.3.6.1.2.1.1.6.0" });
			SnmpVarBind[] varBinds = target.snmpGetVariableBindings();
			if(varBinds == null) {
				varBinds = snmpGetVariableBindsBySingleVariable();
				if(varBinds == null)
					return null;
			}
			String descr = varBinds[0].getVariable().toString();
			String id = varBinds[1].getVariable().toString();
			String name = varBinds[2].getVariable().toString();
			String location = varBinds[3].getVariable().toString();
			
			String model = null;
			String oid = null;
			// Only the sysObjectIDs listed here need a second GET for a model value. If that GET
			// fails, the whole host is dropped even though its system values answered.
			if (id.equals(".1.3.6.1.4.1.4756.142")) {
				oid = ".1.3.6.1.4.1.4756.142.20.1.1.7.1";
			}
			else if (id.equals(Mib_FRM220A_GSW_N.OID_PRODUCT)) {
				oid = Mib_FRM220A_GSW_N.OID_MODEL;
			}
			else if (id.equals(Mib_FRM220A_2000EAS.OID_PRODUCT)) {
				oid = Mib_FRM220A_2000EAS.OID_MODEL;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.124")) {
				oid = ".1.3.6.1.4.1.4756.124.20.1.1.6.1";
			}
			else if (id.equals(".1.3.6.1.4.1.4756.153")) {
				oid = ".1.3.6.1.4.1.4756.153.10.1.0";
			}
			else if (id.equals(NMSAgentImpl.MIBROOT_IGS812)) {
				oid = ".1.3.6.1.4.1.4756.132.10.1.0";
			}
			else if (id.equals(NMSAgentImpl.MIBROOT_MSW202)) {
				oid = ".1.3.6.1.4.1.4756.101.10.1.0";
			}
			if (oid != null) {
				target.setObjectID(oid);
				SnmpVarBind[] varBinds1 = target.snmpGetVariableBindings();

				if(varBinds1 == null)
					return null;
				else
					model = varBinds1[0].getVariable().toString();
			}
			
			// device type code from sysObjectID, model and sysDescr
			int type = 0;
			// The first matching branch sets the type. Branches that compare model are reached
			// only for ids that also selected a model OID above, so model is set there. An
			// unlisted model value leaves the type at 0.
			if (id.equals(".1.3.6.1.4.1.4756.124")) {
				if (model.equals("1")) {
					type = 34;
				}
				else if (model.equals("2")) {
					type = 36;
				}
				else if (model.equals("3")) {
					type = 35;
				}
				else if (model.equals("4")) {
					type = 37;
				}
			}
			else if (id.equals(".1.3.6.1.4.1.4756.142")) {
				if (model.equals("1")) {
					type = 108;
				}
			}
			else if (id.equals(NMSAgentImpl.MIBROOT_FRM220)) {
				type = 40;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.33")) {
				type = 43;
			}
			else if (id.equals(Mib_FRM220A_GSW_N.OID_PRODUCT)) {
				if (model.equals("1")) {
					type = 103;
				}
				else if (model.equals("2")) {
					type = 107;
				}
			}
			else if (id.equals(Mib_FRM220A_1000EASX.OID_PRODUCT)) {
				type = 42;
			}
			else if (id.equals(Mib_FRM220A_2000EAS.OID_PRODUCT)) {
				if (model.equals("1")) {
					type = 104;
				}
				else if (model.equals("2")) {
					type = 105;
				}
				else if (model.equals("3")) {
					type = 106;
				}
			}
			else if (id.equals(".1.3.6.1.4.1.4756.119")) {
				type = 44;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.148")) {
				type = 83;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.103")) {
				type = 87;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.146")) {
				type = 86;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.156")) {
				type = 99;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.174")) {
				type = 102;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.153")) {
				if (model.equals("1")) {
					type = 97;
				}
				else if (model.equals("2")) {
					type = 96;
				}
				else if (model.equals("8")) {
					type = 98;
				}
			}
			else if (id.equals(".1.3.6.1.4.1.4756.150")) {
				type = 94;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.149")) {
				type = 93;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.127")) {
				type = 73;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.188.1")) {
				type = 109;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.128")) {
				type = 77;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.121")) {
				type = 72;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.143")) {
				type = 79;
			}
			else if (id.equals(NMSAgentImpl.MIBROOT_IGS812)) {
				if (model.equals("1")
						|| model.equals("2")) {
					type = 76;
				}
				else if (model.equals("3")
						|| model.equals("4")) {
					type = 75;
				}
			}
			else if (id.equals(".1.3.6.1.4.1.4756.151")) {
				type = 95;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.131")) {
				type = 74;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.105")) {
				type = 71;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.133")) {
				type = 78;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.170")) {
				type = 101;
			}
			else if (id.equals(NMSAgentImpl.MIBROOT_MSW202)) {
				if (model.equals("1")) {
					type = 48;
				}
				else if (model.equals("2")) {
					type = 49;
				}
			}
			else if (id.equals(".1.3.6.1.4.1.4756.138")) {
				type = 84;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.108")) {
				type = 85;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.136")) {
				type = 82;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.171")) {
				type = 100;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.120")) {
				type = 46;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.15")) {
				type = 50;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.14")) {
				type = 51;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.1") || descr.toUpperCase().contains("ETU-01A")) {
				type = 21;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.1") || descr.toUpperCase().contains("E-LINK")) {
				type = 24;
				
			}
			else if (id.equals(".1.3.6.1.4.1.4756.11") || descr.toUpperCase().contains("ERM-MUX-PLUS")) {
				type = 25;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.29") || descr.toUpperCase().contains("FMUX01A+")
					|| descr.toUpperCase().contains("FMUX01APLUS")) {
				type = 31;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.10") || descr.toUpperCase().contains("FMUX01A")) {
				type = 30;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.47") || descr.toUpperCase().contains("FMUX04E")) {
				type = 33;
			}
			else if (id.equals(".1.3.6.1.4.1.4756.13") || descr.toUpperCase().contains("FMUX04")) {
				type = 32;
			}

			else if (descr.startsWith("FRM220A-GSW")
					|| descr.startsWith("TT-48000A-CC")) {
				type = 41;
			}

			Device device = new Device();
			device.ipAddress = address;
			device.name = name;
			device.description = descr;
			device.location = location;
			// -2 marks an unknown type; the Manage listener maps it to the generic type 0 when the
			// vendor supports one.
			device.type = (type == 0) ? -2 : type; // can't get type from device
			return device;
		}

		/**
		 * Sends one GET per OID in the target's current list and returns the results in list
		 * order, matching the indexes checkDevice reads. The first failed GET discards any partial
		 * results and returns null.
		 */
		private SnmpVarBind[] snmpGetVariableBindsBySingleVariable() {
			ArrayList<SnmpVarBind> ls = new ArrayList<>();
			for (String oid : target.getObjectIDList()) {
				target.setObjectID(oid);
				SnmpVarBind vb = target.snmpGetVariableBinding();
				if(vb == null) {
					return null;
				}
				ls.add(vb);
			}
			return ls.toArray(new SnmpVarBind[0]);
		}
	}
	
	/**
	 * Carries one probe result from the search thread into the runnable that adds the table row.
	 */
	private class Device {
		private String ipAddress;
		private String description;
		private String name;
		private String location;
		private int type;
	}

	private class ActionStartSearch implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// On a validation failure, the buttons stay as they are. Otherwise a new search thread
			// starts, and Start is disabled so this button cannot start a second one.
			if (!inputInfo.getInfo())
				return;

			new ThreadSearch().start();
			btStart.setEnabled(false);
			btStop.setEnabled(true);
		}
	}

	private class ActionStopSearch implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// The wait runs on its own thread so the event thread is not blocked while it polls
			// every 10 ms for the search thread to clear the flag. Start is enabled only after
			// that.
			new Thread() {
				@Override
				public void run() {
					setName("ThreadStopSearch");
					btStop.setEnabled(false);
					labPollStatus.setText(Language.SearchStopping + " ...");
					labPollIp.setText("");
					isStopThread = true;
					while (isStopThread) {
						try {
							Thread.sleep(10);
						}
						catch (InterruptedException e1) {
							Debug.print(e1);
						}
					}
					btStart.setEnabled(true);
				}
			}.start();
		}
	}

	private class SearchTableModelListener implements TableModelListener {

		@Override
		public void tableChanged(TableModelEvent e) {
			final int rowIndex = e.getFirstRow();
			int columnIndex = e.getColumn();
			if(rowIndex == -1 || columnIndex == -1) {
				return;
			}
			
			// event from the manage column
			SearchTableModel tmUnmanage = (SearchTableModel) tbUnmanage.getModel();
			int indexManage = tmUnmanage.findColumn(columnManage);
			Boolean valueManage = (Boolean) tmUnmanage.getValueAt(rowIndex, columnIndex);
			if (columnIndex != indexManage || valueManage == false)
				return;

			String ipAddr = tmUnmanage.getValueAt(rowIndex, tmUnmanage.findColumn(columnIP)).toString();
			String typeName = tmUnmanage.getValueAt(rowIndex, tmUnmanage.findColumn(columnType)).toString();
			String community = inputInfo.txtSnmpComm.getText();
			String port = inputInfo.txtSnmpPort.getText();

			// The type is turned from its display name back into a code; an unknown type (-2)
			// becomes the generic type 0 when the vendor has one.
			int type = NMSAgentImpl.getDeviceType(typeName);
			if (type == -2 && Vendor.hasGenericDevice()) {
				type = 0;
				typeName = NMSAgentImpl.getDeviceTypeName(type);
			}
			
			// If the license check, the agent add or the name lookup fails, the box is unticked.
			// That update fires this listener again with false, and the value check stops it
			// there.
			if (!AdminFrame.getLicense().checkProduct(type, 0)) {
				tmUnmanage.setValueAt(false, rowIndex, columnIndex);
				return;
			}
			if (!agentPanel.addAgent(ipAddr, typeName, community, port)) {
				tmUnmanage.setValueAt(false, rowIndex, columnIndex);
				return;
			}
			String manageName = agentPanel.getAgentName(DbSql.Agent_ip_address, ipAddr, true);
			if (manageName == null) {
				tmUnmanage.setValueAt(false, rowIndex, columnIndex);
				return;
			}

			// Add managed device
			HashMap<String, Object> hmData = new HashMap<>();
			// Every discovered column is copied by header name. The managed model's addRow then
			// keeps only its own columns, so Type and Manage are dropped and the Device column
			// takes the new agent name.
			for (int index = 0 ; index < tmUnmanage.getColumnCount() ; index ++) {
				String columnName = tmUnmanage.getColumnName(index);
				Object columnValue = tmUnmanage.getValueAt(rowIndex, index);
				hmData.put(columnName, columnValue);
			}
			hmData.put(columnName, manageName);
			hmData.put(columnIP, ipAddr);
			SearchTableModel tmManage = (SearchTableModel) tbManage.getModel();
			tmManage.addRow(hmData);

			// Remove unmanaged device
			tmUnmanage.removeRow(rowIndex);
		}
	}

	/**
	 * Both tables have the IP, SysName, SysLocation and SysDescr columns; the managed table adds
	 * the Device name, and the discovered table adds Type and then Manage.
	 */
	private class SearchTableModel extends DefaultTableModel {

		private static final int TableManaged = 0;
		private static final int TableUnmanaged = 1;

		private int	tableType;

		SearchTableModel(int tableType) {
			this.tableType = tableType;

			// column name
			Vector<String> vtColumnName = new Vector<String>();
			vtColumnName.add(columnIP);
			vtColumnName.add(columnSysName);
			vtColumnName.add(columnSysLocation);
			vtColumnName.add(columnSysDescr);
			if (this.tableType == TableUnmanaged) {
				vtColumnName.add(columnType);
			}
			if (this.tableType == TableManaged) {
				vtColumnName.add(columnName);
			}
			else if (this.tableType == TableUnmanaged) {
				vtColumnName.add(columnManage);
			}
			setColumnIdentifiers(vtColumnName);
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			// Only the Manage column of the discovered table is editable; its index is looked up
			// by identifier rather than fixed.
			if (tableType == TableUnmanaged
					&& columnIndex == columnIdentifiers.indexOf(columnManage))
				return true;
			else
				return false;
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// The class of the first row's value decides the column class, so the Boolean Manage
			// values render and edit as checkboxes in JTable.
			return getValueAt(0, columnIndex).getClass();
		}

		/**
		 * Places each map value under the column whose header matches its key; columns with no key
		 * in the map get null cells, and extra keys are ignored.
		 */
		public void addRow(HashMap<String, Object> hmData) {
			Vector<Object> vtRowData = new Vector<Object>();

			int columnCount = this.getColumnCount();
			for (int i = 0 ; i < columnCount ; i ++) {
				String columnName = getColumnName(i);
				vtRowData.add(hmData.get(columnName));
			}

			addRow(vtRowData);
		}
	}
}
