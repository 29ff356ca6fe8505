/*
 * Builds an admin panel that lists the client worker's devices in a sortable table and lets the
 * user add, edit, bulk-edit, delete, export and reload them. The outer refresh loads the device
 * array into the shared devices field and then rebuilds the table and the count label. Each add,
 * edit, bulk edit and delete calls refresh again after it succeeds, so the view matches the
 * worker. Table rows are built in the same order as that array, so a selected view row maps back
 * to a device through the sorter's model index. Each add or edit action is a short-lived object
 * whose constructor builds a form and runs a modal loop that repeats until the input passes every
 * check or the dialog call returns false.
 */
package com.zaldatro.nms.client.admin;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.ui.Column;
import com.zaldatro.nms.client.ui.Table;
import com.zaldatro.nms.client.ui.TableConfig;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSDevice;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.ArrayHelper;
import com.zaldatro.nms.util.CompareHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.TableRowSorter;

public class DevicePanel extends JPanel 
{
	/**
	 * Snapshot of the worker's devices, replaced on every refresh. Both inner panels and the
	 * add/edit checks read it, and its order is the table's model row order.
	 */
	private NMSDevice[] devices;
	private DeviceTablePanel panDevice = new DeviceTablePanel();
	private ButtonPanel panButton = new ButtonPanel();
	
	/**
	 * Replaces the row sorter's default string ordering for the IP column with
	 * CompareHelper.compareIpAddress, so that column sorts by that helper rather than by character
	 * order.
	 */
	private class IpComparator implements Comparator<String> {
		@Override
		public int compare(String o1, String o2) {
			return CompareHelper.compareIpAddress(o1, o2);
		}
	}
	
	/**
	 * The table fills the center and the buttons sit on top. refresh runs last because both child
	 * panels need the devices array, which is null until then.
	 */
	public DevicePanel() {
		setLayout(new BorderLayout());
		add(panDevice);
		add(panButton, BorderLayout.NORTH);
		refresh();
	}
	
	/**
	 * Order matters: the array must be reloaded before the panels, because the table rows and the
	 * count label are both built from it.
	 */
	private void refresh() {
		devices = ClientFrame.getWorker().getDevices();
		panDevice.refresh();
		panButton.refresh();
	}
	
	private class DeviceTablePanel extends JPanel {
		
		private Table table;
		
		/**
		 * Column order here must match the order in which refresh adds values to each row. The IP
		 * comparator is bound through cIp.getIndex(), so it stays on that column.
		 */
		public DeviceTablePanel() {
			Column cIp = new Column(Language.IPAddress, 130);
			ArrayList<Column> lsColumns = new ArrayList<Column>();
			lsColumns.add(new Column(Language.Name3, 250));
			lsColumns.add(cIp);
			lsColumns.add(new Column(Language.Type1, 200));
			// Declared with Integer.class to match the boxed int values that refresh puts in this
			// column and the other numeric ones.
			lsColumns.add(new Column(Language.SNMPVersion, Integer.class, 100));
			lsColumns.add(new Column(Language.SNMPPort, Integer.class, 100));
			lsColumns.add(new Column(Language.TrapPort, Integer.class, 100));
			lsColumns.add(new Column(Language.ReadCommunity1, 120));
			lsColumns.add(new Column(Language.WriteCommunity1, 120));
			lsColumns.add(new Column(Language.TrapCommunity1, 120));
			lsColumns.add(new Column(Language.MaxRepetitions, Integer.class, 100));
			
			TableConfig config = new TableConfig();
			config.sortable = true;
			
			table = new Table(lsColumns,new ArrayList<ArrayList<Object>>() ,config);
			((TableRowSorter<?>) table.getRowSorter()).setComparator(cIp.getIndex(), new IpComparator());
			JScrollPane scr = new JScrollPane(table);
			// Preferred width is the summed column width, so the scroll pane opens wide enough for
			// every column. The height of 100 is only a starting size under BorderLayout.
			scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 100));
			setLayout(new BorderLayout());
			add(scr);
		}
		
		/**
		 * Builds one row per device in array order, with ten values matching the ten columns.
		 * Keeping this order is what lets getSelectedDevice index devices by model row. An empty
		 * array yields an empty table.
		 */
		private void refresh() {
			ArrayList<ArrayList<Object>> lsData = new ArrayList<ArrayList<Object>>();
			
			for (NMSDevice d : devices) {
				ArrayList<Object> lsRowData = new ArrayList<Object>();
				lsRowData.add(d.name);
				lsRowData.add(d.ip);
				// The numeric type code is shown as its display name, so the table holds no raw
				// type code.
				lsRowData.add(NMSAgentImpl.getDeviceTypeName(d.type));
				lsRowData.add(d.version);
				lsRowData.add(d.snmpPort);
				lsRowData.add(d.trapPort);
				lsRowData.add(d.readComm);
				lsRowData.add(d.writeComm);
				lsRowData.add(d.trapComm);
				lsRowData.add(d.repetition);
				lsData.add(lsRowData);
			}
			table.getModel().setData(lsData);
		}
		
		/**
		 * Returns null when nothing is selected. convertRowIndexToModel undoes sorting: with rows
		 * sorted by IP, view row 0 may be model row 3, which is devices[3].
		 */
		private NMSDevice getSelectedDevice() {
			int row = table.getSelectedRow();
			if (row == -1)
				return null;
			return devices[table.convertRowIndexToModel(row)];
		}
		
		/**
		 * Returns an empty array, never null, when nothing is selected. Each view index is mapped
		 * through the sorter the same way as in getSelectedDevice.
		 */
		private NMSDevice[] getSelectedDevices() {
			ArrayList<NMSDevice> ls = new ArrayList<NMSDevice>();
			for (int rowIndex : table.getSelectedRows())
				ls.add(devices[table.convertRowIndexToModel(rowIndex)]);
			return ls.toArray(new NMSDevice[0]);
		}
		
	}
	
	/**
	 * Top bar with the device count and the action buttons. Each button gets its own listener
	 * instance.
	 */
	private class ButtonPanel extends JPanel {
		private JLabel labDevices;
		public ButtonPanel() {
			JLabel labDevice = new JLabel(Language.Device + ":");
			labDevices = new JLabel();
			
			JButton btAdd = UIFormatter.getButtonWidthDefault(Language.Add);
			JButton btEdit = UIFormatter.getButtonWidthDefault(Language.Edit);
			JButton btDelete = UIFormatter.getButtonWidthDefault(Language.Delete);
			JButton btExport = UIFormatter.getButtonWidthDefault(Language.Export1);
			JButton btRefresh = UIFormatter.getButtonWidthDefault(Language.Refresh);
			
			btAdd.addActionListener(new AddListener());
			btEdit.addActionListener(new EditListener());
			btDelete.addActionListener(new DeleteListener());
			btExport.addActionListener(new ExportListener());
			btRefresh.addActionListener(new RefreshListener());
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(5, 2, 5, 2);
			add(labDevice, gc);
			add(labDevices, gc);
			// Only the glue has horizontal weight, so it absorbs the spare width and pushes the
			// buttons to the right edge.
			gc.weightx = 1;
			add(Box.createGlue(), gc);
			gc.weightx = 0;
			add(btAdd, gc);
			add(btEdit, gc);
			add(btDelete, gc);
			add(btExport, gc);
			// This changes the shared Insets object, so only the last button loses its right gap.
			// Any component added after it would also get the zero.
			gc.insets.right = 0;
			add(btRefresh, gc);
		}
		
		/**
		 * Shows the array length; for example, 12 devices gives "12". Requires devices to be
		 * loaded first.
		 */
		private void refresh() {
			labDevices.setText("" + devices.length);
		}
	}
	
	/**
	 * Dialog for one new device. Only the widgets that the type and version listeners must reach
	 * are fields; the rest stay local to the constructor.
	 */
	private class AddAction {
		
		private JComboBox<String> cbType;
		private JComboBox<String> cbVersion;
		
		private JLabel labRepetition;
		private JTextField txtReadComm;
		private JTextField txtWriteComm;
		private JTextField txtTrapComm;
		private JTextField txtRepetition;
		
		public AddAction() {
			JLabel labName = new JLabel(Language.Name3 + ":");
			JLabel labAddress = new JLabel(Language.IPAddress + ":");
			JLabel labType = new JLabel(Language.Type1 + ":");
			JLabel labVersion = new JLabel(Language.SNMPVersion + ":");
			JLabel labSnmpPort = new JLabel(Language.SNMPPort + ":");
			JLabel labTrapPort = new JLabel(Language.TrapPort + ":");
			JLabel labCommRead = new JLabel(Language.ReadCommunity + ":");
			JLabel labCommWrite = new JLabel(Language.WriteCommunity + ":");
			JLabel labCommTrap = new JLabel(Language.TrapCommunity + ":");
			labRepetition = new JLabel(Language.MaxRepetitions + ":");
			
			JTextField txtName = new JTextField(40);
			JTextField txtAddress = new JTextField();
			// The type choices depend on the worker's telecom and industrial flags, so the list
			// can differ between workers that report different flags.
			cbType = new JComboBox<String>(
					NMSAgentImpl.getDeviceTypeNames(ClientFrame.getWorker().isTelecom(), ClientFrame.getWorker().isIndustrial()));
			// Index 0 stands for SNMP version 1 and index 1 for version 2, matching the
			// getSelectedIndex() + 1 conversion when saving.
			cbVersion = new JComboBox<String>(new String[]{"SNMP v1","SNMP v2c"});
			JTextField txtSnmpPort = new JTextField("161");
			JTextField txtTrapPort = new JTextField("162");
			txtReadComm = new JTextField();
			txtWriteComm = new JTextField();
			txtTrapComm = new JTextField();
			txtRepetition = new JTextField("10");
			
			// setType may change the version selection while the version listener is not attached
			// yet, so setVersion is called explicitly afterwards to sync the repetition field.
			setType();
			setVersion();
			
			// Listeners are attached only after the defaults are set, so building the form
			// triggers no listener calls.
			cbType.addItemListener(new TypeListener1(this));
			cbVersion.addItemListener(new VersionListener1(this));
			
			JPanel panel1 = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.NORTH;
			gc.insets = new Insets(2,2,2,2);
			
			gc.gridwidth = 1 ;
			panel1.add(labName, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtName, gc);
			gc.gridwidth = 1 ;
			panel1.add(labAddress, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtAddress, gc);
			gc.gridwidth = 1 ;
			panel1.add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(cbType, gc);
			gc.gridwidth = 1 ;
			panel1.add(labVersion, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(cbVersion, gc);
			gc.gridwidth = 1 ;
			panel1.add(labSnmpPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtSnmpPort, gc);
			gc.gridwidth = 1 ;
			panel1.add(labTrapPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtTrapPort, gc);
			gc.gridwidth = 1 ;
			panel1.add(labCommRead, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtReadComm, gc);
			gc.gridwidth = 1 ;
			panel1.add(labCommWrite, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtWriteComm, gc);
			gc.gridwidth = 1 ;
			panel1.add(labCommTrap, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtTrapComm, gc);
			gc.gridwidth = 1 ;
			panel1.add(labRepetition, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtRepetition, gc);
			
			// After each failed check, continue shows the dialog again and keeps the typed values.
			// The loop ends only when the call returns false or when the device is saved and break
			// runs.
			while (UIMessage.showDialogOkCanel(getRootPane(), panel1, Language.Add))
			{
				// The || chain short-circuits at the first check that returns false, and the later
				// checks in the chain do not run.
				if (!InputChecker.checkStringEmpty(getRootPane(), labName.getText(), txtName.getText()) ||
					!InputChecker.checkStringMax(getRootPane(), labName.getText(), txtName.getText(), 128) ||
					!InputChecker.checkStringCharater(getRootPane(), labName.getText(), txtName.getText()))
					continue;
				// Name uniqueness is checked ignoring case, and only after the format checks pass.
				if (!checkName(txtName.getText())) {
					String msg = Language.getMessage(Language.Msg225,txtName.getText());
					UIMessage.showErrorMsg(getRootPane(), msg);
					continue;
				}
				if (!InputChecker.checkStringEmpty(getRootPane(), labAddress.getText(), txtAddress.getText()) ||
					!InputChecker.checkIpAddress(getRootPane(), labAddress.getText(), txtAddress.getText()))
					continue;
				if (!checkIp(txtAddress.getText())) {
					String msg = Language.getMessage(Language.Msg225,txtAddress.getText());
					UIMessage.showErrorMsg(getRootPane(), msg);
					continue;
				}
				// Repetition is validated here whatever SNMP version is selected, so even a
				// disabled field must hold a number from 10 to 100.
				if (!InputChecker.checkStringEmpty(getRootPane(), labSnmpPort.getText(), txtSnmpPort.getText()) ||
					!InputChecker.checkServicePort(getRootPane(), labSnmpPort.getText(), txtSnmpPort.getText()) ||
					!InputChecker.checkStringEmpty(getRootPane(), labTrapPort.getText(), txtTrapPort.getText()) ||
					!InputChecker.checkServicePort(getRootPane(), labTrapPort.getText(), txtTrapPort.getText()) ||
					!InputChecker.checkStringEmpty(getRootPane(), labCommRead.getText(), txtReadComm.getText()) ||
					!InputChecker.checkStringEmpty(getRootPane(), labCommWrite.getText(), txtWriteComm.getText()) ||
					!InputChecker.checkStringEmpty(getRootPane(), labCommTrap.getText(), txtTrapComm.getText()) ||
					!InputChecker.checkStringEmpty(getRootPane(), labRepetition.getText(), txtRepetition.getText()) ||
					!InputChecker.checkNumberRange(getRootPane(), labRepetition.getText(), txtRepetition.getText(), 10, 100))
					continue;
				// The device limit is checked last, so it is reported only after every field is
				// valid. The message differs when the worker is an evaluation.
				if (!checkDeviceNum()) {
					String msg = (ClientFrame.getWorker().isEvaluation() ? Language.MsgLicenseEval3 : Language.Msg291);
					UIMessage.showErrorMsg(getRootPane(), msg);
					continue;
				}
				
				NMSDevice device = new NMSDevice();
				device.name = txtName.getText();
				device.ip = txtAddress.getText();
				// Type is stored as the code for the selected display name. Version is index + 1,
				// so "SNMP v2c" at index 1 becomes 2.
				device.type = NMSAgentImpl.getDeviceType((String)cbType.getSelectedItem());
				device.version = cbVersion.getSelectedIndex() + 1;
				// parseInt is reached only after checkServicePort and checkNumberRange have
				// accepted these texts.
				device.snmpPort = Integer.parseInt(txtSnmpPort.getText());
				device.trapPort = Integer.parseInt(txtTrapPort.getText());
				device.readComm = txtReadComm.getText();
				device.writeComm = txtWriteComm.getText();
				device.trapComm = txtTrapComm.getText();
				device.repetition = Integer.parseInt(txtRepetition.getText());
				// The new device goes to the worker, and refresh then reloads the array, so the
				// table and the count come from the worker rather than from this object.
				ClientFrame.getWorker().addDevice(device);
				refresh();
				break;
			}	
		}
		
		/**
		 * Applies the defaults of the chosen device type. Its SNMP version, 1 or 2, becomes combo
		 * index 0 or 1, and the three community fields are overwritten, discarding what the user
		 * typed there.
		 */
		private void setType() {
			int type = NMSAgentImpl.getDeviceType((String)cbType.getSelectedItem());
			int version = NMSAgentImpl.getSnmpVersion(type);
			String readComm = NMSAgentImpl.getReadCommunity(type);
			String writeComm = NMSAgentImpl.getWriteCommunity(type);
			String trapComm = NMSAgentImpl.getTrapCommunity(type);
			cbVersion.setSelectedIndex(version-1);
			txtReadComm.setText(readComm);
			txtWriteComm.setText(writeComm);
			txtTrapComm.setText(trapComm);
		}
		
		/**
		 * Max repetitions can only be edited for SNMP v2c (index 1). For v1 both the label and the
		 * field are greyed out but keep their text.
		 */
		private void setVersion() {
			boolean v2 = cbVersion.getSelectedIndex() == 1;
			labRepetition.setEnabled(v2);
			txtRepetition.setEnabled(v2);
		}
		
		/**
		 * Returns false if any existing device has the same name ignoring case; for example,
		 * "Core" clashes with "CORE".
		 */
		private boolean checkName(String text) {
			for (int i = 0; i < devices.length; i++) {
				if (devices[i].name.equalsIgnoreCase(text))
					return false;
			}
			return true;
		}
		
		/**
		 * Resolves the text with InetAddress.getByName, which may perform a name lookup, and
		 * compares the resulting address string with each stored ip ignoring case. Input that
		 * cannot be resolved returns false, the same as a clash.
		 */
		private boolean checkIp(String text) {
			String ip = null;
			try {
				ip = InetAddress.getByName(text).getHostAddress();
			}catch (UnknownHostException e) {
				return false;
			}
			for (int i = 0; i < devices.length; i++) {
				if (devices[i].ip.equalsIgnoreCase(ip))
					return false;
			}
			return true;
		}
		
		/**
		 * Allows an add only while the current count is below the worker's agent limit. With a
		 * limit of 50, the device count can grow from 49 to 50, but not beyond.
		 */
		private boolean checkDeviceNum() {
			if (devices.length >= ClientFrame.getWorker().getAgentNum())
				return false;
			return true;
		}
		
	}
	
	/**
	 * Dialog for exactly one selected device, prefilled from it. The type is shown read-only and
	 * is never written back.
	 */
	private class EditAction {
		
		private JComboBox<String> cbVersion;
		
		private JLabel labRepetition;
		private JTextField txtRepetition;
		
		public EditAction() {
			// Reads the selection again. EditListener creates this object only when exactly one
			// row is selected, so device is non-null here.
			NMSDevice device = panDevice.getSelectedDevice();
			
			JLabel labName = new JLabel(Language.Name3 + ":");
			JLabel labAddress = new JLabel(Language.IPAddress + ":");
			JLabel labType = new JLabel(Language.Type1 + ":");
			JLabel labVersion = new JLabel(Language.SNMPVersion + ":");
			JLabel labSnmpPort = new JLabel(Language.SNMPPort + ":");
			JLabel labTrapPort = new JLabel(Language.TrapPort + ":");
			JLabel labReadComm = new JLabel(Language.ReadCommunity + ":");
			JLabel labWriteComm = new JLabel(Language.WriteCommunity + ":");
			JLabel labTrapComm = new JLabel(Language.TrapCommunity + ":");
			labRepetition = new JLabel(Language.MaxRepetitions + ":");
			
			JTextField txtName = new JTextField(device.name,40);
			JTextField txtAddress = new JTextField(device.ip);
			// Type is a disabled text field rather than a combo, so no type listener or setType
			// defaults apply when editing.
			JTextField txtType = new JTextField(NMSAgentImpl.getDeviceTypeName(device.type));
			cbVersion = new JComboBox<String>(new String[]{"SNMP v1","SNMP v2c"});
			JTextField txtSnmpPort = new JTextField(device.snmpPort+"");
			JTextField txtTrapPort = new JTextField(device.trapPort+"");
			JTextField txtReadComm = new JTextField(device.readComm);
			JTextField txtWriteComm = new JTextField(device.writeComm);
			JTextField txtTrapComm = new JTextField(device.trapComm);
			txtRepetition = new JTextField(device.repetition+"");
			
			txtType.setEnabled(false);
			// The stored version, 1 or 2, selects index 0 or 1. setVersion then sets the
			// repetition field to match, before the listener is attached.
			cbVersion.setSelectedIndex(device.version - 1);
			setVersion();
			cbVersion.addItemListener(new VersionListener2(this));
			
			JPanel panel1 = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.NORTH;
			gc.insets = new Insets(2,2,2,2);
			
			gc.gridwidth = 1;
			panel1.add(labName, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtName, gc); 
			gc.gridwidth = 1;
			panel1.add(labAddress, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtAddress, gc);
			gc.gridwidth = 1 ;
			panel1.add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtType, gc);
			gc.gridwidth = 1 ;
			panel1.add(labVersion, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(cbVersion, gc);
			gc.gridwidth = 1 ;
			panel1.add(labSnmpPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtSnmpPort, gc);
			gc.gridwidth = 1 ;
			panel1.add(labTrapPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtTrapPort, gc);
			gc.gridwidth = 1 ;
			panel1.add(labReadComm, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtReadComm, gc);
			gc.gridwidth = 1 ;
			panel1.add(labWriteComm, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtWriteComm, gc);
			gc.gridwidth = 1 ;
			panel1.add(labTrapComm, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtTrapComm, gc);
			gc.gridwidth = 1 ;
			panel1.add(labRepetition, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtRepetition, gc);
			
			while (UIMessage.showDialogOkCanel(getRootPane(), panel1, Language.Edit))
			{
				if (!InputChecker.checkStringEmpty(getRootPane(), labName.getText(), txtName.getText()) ||
					!InputChecker.checkStringMax(getRootPane(), labName.getText(), txtName.getText(), 128) ||
					!InputChecker.checkStringCharater(getRootPane(), labName.getText(), txtName.getText()))
					continue;
				// This duplicate-name check skips the device being edited, so keeping the same
				// name passes.
				if (!checkName(txtName.getText(), device)) {
					String msg = Language.getMessage(Language.Msg225,txtName.getText());
					UIMessage.showErrorMsg(getRootPane(), msg);
					continue;
				}
				if (!InputChecker.checkStringEmpty(getRootPane(), labAddress.getText(), txtAddress.getText()) ||
					!InputChecker.checkIpAddress(getRootPane(), labAddress.getText(), txtAddress.getText()))
					continue;
				if (!checkIp(txtAddress.getText())) {
					String msg = Language.getMessage(Language.Msg225,txtAddress.getText());
					UIMessage.showErrorMsg(getRootPane(), msg);
					continue;
				}
				// Unlike the add dialog, this chain also limits each community string to 32
				// characters.
				if (!InputChecker.checkStringEmpty(getRootPane(), labSnmpPort.getText(), txtSnmpPort.getText()) ||
					!InputChecker.checkServicePort(getRootPane(), labSnmpPort.getText(), txtSnmpPort.getText()) ||
					!InputChecker.checkStringEmpty(getRootPane(), labTrapPort.getText(), txtTrapPort.getText()) ||
					!InputChecker.checkServicePort(getRootPane(), labTrapPort.getText(), txtTrapPort.getText()) ||
					!InputChecker.checkStringEmpty(getRootPane(), labReadComm.getText(), txtReadComm.getText()) ||
					!InputChecker.checkStringMax(getRootPane(), labReadComm.getText(), txtReadComm.getText(), 32) ||
					!InputChecker.checkStringEmpty(getRootPane(), labWriteComm.getText(), txtWriteComm.getText()) ||
					!InputChecker.checkStringMax(getRootPane(), labWriteComm.getText(), txtWriteComm.getText(), 32) ||
					!InputChecker.checkStringEmpty(getRootPane(), labTrapComm.getText(), txtTrapComm.getText()) ||
					!InputChecker.checkStringMax(getRootPane(), labTrapComm.getText(), txtTrapComm.getText(), 32) ||
					!InputChecker.checkStringEmpty(getRootPane(), labRepetition.getText(), txtRepetition.getText()) ||
					!InputChecker.checkNumberRange(getRootPane(), labRepetition.getText(), txtRepetition.getText(), 10, 100))
					continue;
				
				// Fields are written onto the same object held in the devices array and then sent
				// to the worker. Type and id are left as they were.
				device.name = txtName.getText();
				device.ip = txtAddress.getText();
				device.version = cbVersion.getSelectedIndex() + 1;
				device.snmpPort = Integer.parseInt(txtSnmpPort.getText());
				device.trapPort = Integer.parseInt(txtTrapPort.getText());
				device.readComm = txtReadComm.getText();
				device.writeComm = txtWriteComm.getText();
				device.trapComm = txtTrapComm.getText();
				device.repetition = Integer.parseInt(txtRepetition.getText());
				ClientFrame.getWorker().setDevice(device);
				refresh();
				break;
			}
		}
		
		private void setVersion() {
			boolean v2 = cbVersion.getSelectedIndex() == 1;
			labRepetition.setEnabled(v2);
			txtRepetition.setEnabled(v2);
		}
		
		/**
		 * Skips the edited device by equals, then rejects any other device whose name matches
		 * ignoring case.
		 */
		private boolean checkName(String text, NMSDevice device) {
			for (int i = 0; i < devices.length; i++) {
				if (devices[i].equals(device))
					continue;
				if (devices[i].name.equalsIgnoreCase(text))
					return false;
			}
			return true;
		}
		
		/**
		 * Uses the same resolution and comparison as the add check, but excludes the row currently
		 * selected in the table, so an unchanged address passes.
		 */
		private boolean checkIp(String text) {
			NMSDevice device = panDevice.getSelectedDevice();
			String resolvedIp = null;
			try {
				resolvedIp = InetAddress.getByName(text).getHostAddress();
			}catch (UnknownHostException e) {
				return false;
			}
			for (int i = 0; i < devices.length; i++) {
				if (devices[i].equals(device))
					continue;
				if (devices[i].ip.equalsIgnoreCase(resolvedIp))
					return false;
			}
			return true;
		}
		
	}
	
	/**
	 * Bulk editor for two or more selected devices. Each field has a checkbox, and only fields
	 * whose editor is enabled are validated and applied.
	 */
	private class EditMultiAction {
		
		private JCheckBox ckVersion = new JCheckBox(Language.SNMPVersion + ":");
		private JCheckBox ckSnmpPort = new JCheckBox(Language.SNMPPort + ":");
		private JCheckBox ckTrapPort = new JCheckBox(Language.TrapPort + ":");
		private JCheckBox ckReadComm = new JCheckBox(Language.ReadCommunity + ":");
		private JCheckBox ckWriteComm = new JCheckBox(Language.WriteCommunity + ":");
		private JCheckBox ckTrapComm = new JCheckBox(Language.TrapCommunity + ":");
		private JCheckBox ckRepetition = new JCheckBox(Language.MaxRepetitions + ":");
		
		/**
		 * These values are shown when the dialog opens and are applied only if the matching box is
		 * ticked.
		 */
		private JComboBox<String> cbVersion = new JComboBox<String>(new String[]{"SNMP v1","SNMP v2c"});
		private JTextField txtSnmpPort = new JTextField("161",25);
		private JTextField txtTrapPort = new JTextField("162");
		private JTextField txtReadComm = new JTextField("public");
		private JTextField txtWriteComm = new JTextField("private");
		private JTextField txtTrapComm = new JTextField("public");
		private JTextField txtRepetition = new JTextField("10");
		
		/**
		 * checkEnable runs before any listener is attached, so every editor starts disabled,
		 * because no box is ticked yet.
		 */
		public EditMultiAction() {
			checkEnable();
			ckVersion.addItemListener(new CheckListener(this));
			ckSnmpPort.addItemListener(new CheckListener(this));
			ckTrapPort.addItemListener(new CheckListener(this));
			ckReadComm.addItemListener(new CheckListener(this));
			ckWriteComm.addItemListener(new CheckListener(this));
			ckTrapComm.addItemListener(new CheckListener(this));
			ckRepetition.addItemListener(new CheckListener(this));
			cbVersion.addItemListener(new VersionListener3(this));
			
			JPanel panel1 = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.NORTH;
			gc.insets = new Insets(2,2,2,2);
			
			gc.gridwidth = 1 ;
			panel1.add(ckVersion, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(cbVersion, gc);
			gc.gridwidth = 1 ;
			panel1.add(ckSnmpPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtSnmpPort, gc);
			gc.gridwidth = 1 ;
			panel1.add(ckTrapPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtTrapPort, gc);
			gc.gridwidth = 1 ;
			panel1.add(ckReadComm, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtReadComm, gc);
			gc.gridwidth = 1 ;
			panel1.add(ckWriteComm, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtWriteComm, gc);
			gc.gridwidth = 1 ;
			panel1.add(ckTrapComm, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtTrapComm, gc);
			gc.gridwidth = 1 ;
			panel1.add(ckRepetition, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel1.add(txtRepetition, gc);
			
			// Disables every non-checkbox component, the editors included, so the form opens with
			// only the checkboxes usable.
			for (Component comp : panel1.getComponents()) {
				if (comp instanceof JCheckBox)
					continue;
				comp.setEnabled(false);
			}
			
			while (UIMessage.showDialogOkCanel(getRootPane(), panel1, Language.MultiEdit))
			{
				// Each check runs only for an enabled editor, so fields that are not ticked are
				// neither validated nor parsed.
				if (txtSnmpPort.isEnabled() && 
					(!InputChecker.checkStringEmpty(getRootPane(), ckSnmpPort.getText(), txtSnmpPort.getText()) ||
					 !InputChecker.checkServicePort(getRootPane(), ckSnmpPort.getText(), txtSnmpPort.getText())))
					continue;
				if (txtTrapPort.isEnabled() && 
					(!InputChecker.checkStringEmpty(getRootPane(), ckTrapPort.getText(), txtTrapPort.getText()) ||
					 !InputChecker.checkServicePort(getRootPane(), ckTrapPort.getText(), txtTrapPort.getText())))
					continue;
				if (txtReadComm.isEnabled() && 
					!InputChecker.checkStringEmpty(getRootPane(), ckReadComm.getText(), txtReadComm.getText()))
					continue;
				if (txtWriteComm.isEnabled() && 
					!InputChecker.checkStringEmpty(getRootPane(), ckWriteComm.getText(), txtWriteComm.getText()))
					continue;
				if (txtTrapComm.isEnabled() && 
					!InputChecker.checkStringEmpty(getRootPane(), ckTrapComm.getText(), txtTrapComm.getText()))
					continue;
				if (txtRepetition.isEnabled() && 
					(!InputChecker.checkStringEmpty(getRootPane(), ckRepetition.getText(), txtRepetition.getText()) ||
					 !InputChecker.checkNumberRange(getRootPane(), ckRepetition.getText(), txtRepetition.getText(), 10, 100)))
					continue;
				
				ArrayList<NMSDevice> lsDevices = new ArrayList<NMSDevice>();
				// Applies only the enabled fields to each selected device in place. For example,
				// ticking just the SNMP port with "1161" sets snmpPort to 1161 on every selected
				// device and leaves their other fields unchanged.
				for (NMSDevice device : panDevice.getSelectedDevices())
				{
					if (cbVersion.isEnabled()) device.version = cbVersion.getSelectedIndex() + 1;
					if (txtSnmpPort.isEnabled()) device.snmpPort = Integer.parseInt(txtSnmpPort.getText());
					if (txtTrapPort.isEnabled()) device.trapPort = Integer.parseInt(txtTrapPort.getText());
					if (txtReadComm.isEnabled()) device.readComm = txtReadComm.getText();
					if (txtWriteComm.isEnabled()) device.writeComm = txtWriteComm.getText();
					if (txtTrapComm.isEnabled()) device.trapComm = txtTrapComm.getText();
					if (txtRepetition.isEnabled()) device.repetition = Integer.parseInt(txtRepetition.getText());
					lsDevices.add(device);
				}
				// All changed devices are sent in one call, followed by a refresh.
				ClientFrame.getWorker().setDevices(lsDevices.toArray(new NMSDevice[0]));
				refresh();
				break;
			}
		}
		
		/**
		 * Sets each editor's enabled state from its checkbox. The dialog loop reads this state to
		 * decide which fields to validate and apply.
		 */
		private void checkEnable() {
			boolean version = ckVersion.isSelected();
			boolean snmpPort = ckSnmpPort.isSelected();
			boolean trapPort = ckTrapPort.isSelected();
			boolean readComm = ckReadComm.isSelected();
			boolean writeComm = ckWriteComm.isSelected();
			boolean trapComm = ckTrapComm.isSelected();
			boolean repetition = ckRepetition.isSelected();
			
			cbVersion.setEnabled(version);
			txtSnmpPort.setEnabled(snmpPort);
			txtTrapPort.setEnabled(trapPort);
			txtReadComm.setEnabled(readComm);
			txtWriteComm.setEnabled(writeComm);
			txtTrapComm.setEnabled(trapComm);
			txtRepetition.setEnabled(repetition);
			
			// Repetition also needs SNMP v2c selected in the combo, which is read even when the
			// version box is not ticked. With its box ticked but v1 showing, the field stays
			// disabled, so repetition is not applied.
			if (repetition) {
				boolean v2 = cbVersion.getSelectedIndex() == 1;
				txtRepetition.setEnabled(v2);
			}
		}
	}
	
	/**
	 * Exports the table's current column names and data through Reporter2 under the device title.
	 */
	private class ExportListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			new Reporter2(getRootPane(), Language.Device, panDevice.table.getColumnNames(), panDevice.table.getTableData())
				.createReport();
		}
	}
	
	private class RefreshListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			refresh();
		}
	}
	
	private class AddListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			new AddAction();
		}
	}
	
	/**
	 * No selection does nothing, one selected row opens the single editor, and two or more open
	 * the bulk editor.
	 */
	private class EditListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// This local array hides the devices field and holds only the selection.
			NMSDevice[] devices = panDevice.getSelectedDevices();
			if (devices.length == 0)
				return;
			if (devices.length == 1)
				new EditAction();
			else
				new EditMultiAction();
		}
	}
	
	/**
	 * Asks for confirmation, naming the device when one is selected or giving the count for
	 * several, then deletes by id in one call.
	 */
	private class DeleteListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			NMSDevice[] devices = panDevice.getSelectedDevices();
			if (devices.length == 0)
				return;
			if (devices.length == 1) {
				String msg = Language.getMessage(Language.Msg288, devices[0].name);
				if (!UIMessage.showMsgOkCance(getRootPane(), msg))
					return;
			}
			else  {
				String msg = Language.getMessage(Language.Msg289, devices.length + "");
				if (!UIMessage.showMsgOkCance(getRootPane(), msg))
					return;
			}
			
			// Only the ids are sent; the list is converted through ArrayHelper.toIntegerArray.
			ArrayList<Integer> ls = new ArrayList<Integer>();
			for (NMSDevice d : devices)
				ls.add(d.id);
			
			ClientFrame.getWorker().deleteDevices(ArrayHelper.toIntegerArray(ls));
			refresh();
		}
	}
	
	/**
	 * A combo box fires DESELECTED and SELECTED for each change, so reacting only to SELECTED runs
	 * setType once per new choice.
	 */
	private class TypeListener1 implements ItemListener {
		private AddAction action;
		public TypeListener1(AddAction action) {
			this.action = action;
		}
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED)
				action.setType();
		}
	}
	
	/**
	 * Filters on SELECTED for the same reason as the type listener, so setVersion runs once per
	 * version change.
	 */
	private class VersionListener1 implements ItemListener {
		private AddAction action;
		public VersionListener1(AddAction action) {
			this.action = action;
		}
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED)
				action.setVersion();
		}
	}
	
	private class VersionListener2 implements ItemListener {
		private EditAction action;
		public VersionListener2(EditAction action) {
			this.action = action;
		}
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED)
				action.setVersion();
		}
	}
	
	/**
	 * Reruns checkEnable when the version changes, because whether the repetition field is enabled
	 * depends on v2c being selected.
	 */
	private class VersionListener3 implements ItemListener {
		private EditMultiAction action;
		public VersionListener3(EditMultiAction action) {
			this.action = action;
		}
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED)
				action.checkEnable();
		}
	}
	
	/**
	 * Reacts to both ticking and unticking, because unticking must disable the editor again.
	 */
	private class CheckListener implements ItemListener {
		private EditMultiAction action;
		public CheckListener(EditMultiAction action) {
			this.action = action;
		}
		@Override
		public void itemStateChanged(ItemEvent e) {
			action.checkEnable();
		}
	}
}
