/*
 * Displays the device list from the client worker in a sortable table and provides Add, Edit,
 * Delete, Export and Refresh buttons above it. Every action works on the `devices` array that
 * `refresh` loads. Table row order matches that array, so a selected row is mapped back to a
 * device through the table's model index. The add, edit and multi-edit dialogs loop until the
 * input passes validation or the user cancels. They then send the change to the worker and call
 * `refresh`, which reloads the array and redraws both the table and the device count.
 */
package com.zaldatro.nms.client.admin;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.ui.Column;
import com.zaldatro.nms.client.ui.Table;
import com.zaldatro.nms.client.ui.TableConfig;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSDevice;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.util.ArrayHelper;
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

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Top-level panel that owns the shared device snapshot and the two sub-panels that read it; the
 * nested listener and action classes reach `devices`, `panDevice`, `refresh` and `getRootPane`
 * through the enclosing instance.
 */
public class DevicePanel extends JPanel {

	/**
	 * Snapshot of the worker's devices, replaced on each refresh; table model rows are built in
	 * this array's order, so a model row index is also an index into this array.
	 */
	private NMSDevice[] devices;
	private DeviceTablePanel panDevice;
	private ButtonPanel panButton;

	/**
	 * Both sub-panels must exist before `refresh` runs, because `refresh` calls into each of them;
	 * the table takes the centre of the border layout and the button bar sits above it.
	 */
	public DevicePanel() {
		panDevice = new DeviceTablePanel();
		panButton = new ButtonPanel();

		this.setLayout(new BorderLayout());
		this.add(panDevice);
		this.add(panButton, BorderLayout.NORTH);

		refresh();
	}

	/**
	 * Loads the array first and only then updates the sub-panels, since both read the `devices`
	 * field rather than taking it as an argument.
	 */
	private void refresh() {
		devices = ClientFrame.getWorker().getDevices();

		panDevice.refresh();
		panButton.refresh();
	}

	/**
	 * Table view of the device snapshot; it rebuilds all rows on refresh and translates view
	 * selections back to entries of `devices`.
	 */
	private class DeviceTablePanel extends JPanel {

		private Table table;

		public DeviceTablePanel() {

			// Column order here must match the order in which `refresh` adds values to each row,
			// or values will show under the wrong headings.
			ArrayList<Column> lsColumns = new ArrayList<Column>();
			lsColumns.add(new Column(Language.Name3, 250));
			lsColumns.add(new Column(Language.IPAddress, InetAddress.class, 130));
			lsColumns.add(new Column(Language.Type1, 200));
			lsColumns.add(new Column(Language.SNMPVersion, Integer.class, 100));
			lsColumns.add(new Column(Language.SNMPPort, Integer.class, 100));
			lsColumns.add(new Column(Language.TrapPort, Integer.class, 100));
			lsColumns.add(new Column(Language.ReadCommunity1, 120));
			lsColumns.add(new Column(Language.WriteCommunity1, 120));
			lsColumns.add(new Column(Language.TrapCommunity1, 120));
			lsColumns.add(new Column(Language.MaxRepetitions, Integer.class, 100));

			TableConfig config = new TableConfig();
			// Sorting lets the view order differ from the model order, which is why the selection
			// methods below convert view rows with `convertRowIndexToModel` before indexing
			// `devices`.
			config.sortable = true;

			table = new Table(lsColumns, new ArrayList<ArrayList<Object>>(), config);

			JScrollPane scr = new JScrollPane(table);
			// The declared column widths add up to 1340, and the scroll pane asks for the table's
			// total column width with a height of 100.
			scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 100));

			this.setLayout(new BorderLayout());
			this.add(scr);
		}

		/**
		 * Replaces the whole table content with one row per device, in array order, so that model
		 * row i always describes `devices[i]`; the device type code is shown as its display name.
		 */
		private void refresh() {
			// set data
			ArrayList<ArrayList<Object>> lsData = new ArrayList<ArrayList<Object>>();

			for (NMSDevice d : devices) {
				ArrayList<Object> lsRowData = new ArrayList<Object>();

				lsRowData.add(d.name);
				lsRowData.add(d.ip);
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
		 * Returns the device of the first selected row as reported by `getSelectedRow`, or null
		 * when nothing is selected; the view index is converted to a model index so the lookup
		 * stays correct after sorting.
		 */
		private NMSDevice getSelectedDevice() {
			//get select index and check
			int row = table.getSelectedRow();
			if (row == -1) return null;

			//get data
			return devices[table.convertRowIndexToModel(row)];
		}

		/**
		 * Returns the devices of all selected rows, or an empty array when none are selected;
		 * callers use the length to decide between no action, single edit and multi edit.
		 */
		private NMSDevice[] getSelectedDevices() {
			// collect devices of all selected rows
			ArrayList<NMSDevice> ls = new ArrayList<NMSDevice>();

			for (int i : table.getSelectedRows()) {
				ls.add(devices[table.convertRowIndexToModel(i)]);
			}

			return ls.toArray(new NMSDevice[0]);
		}
	}

	/**
	 * Button bar showing the device count and the action buttons; each button is wired to one
	 * listener of the enclosing panel.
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

			this.setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(5, 2, 5, 2);
			this.add(labDevice, gc);
			this.add(labDevices, gc);
			// Only the glue gets horizontal weight, so it takes all spare width and pushes the
			// buttons to the right; the weight is reset so the buttons keep their own width.
			gc.weightx = 1;
			this.add(Box.createGlue(), gc);
			gc.weightx = 0;
			this.add(btAdd, gc);
			this.add(btEdit, gc);
			this.add(btDelete, gc);
			this.add(btExport, gc);
			// GridBagLayout keeps a copy of the constraints for each added component, so clearing
			// the right inset here affects only the Refresh button and not the buttons added
			// before it.
			gc.insets.right = 0;
			this.add(btRefresh, gc);
		}

		/**
		 * Shows the number of devices in the current snapshot, which is the array length loaded by
		 * the last refresh.
		 */
		private void refresh() {
			labDevices.setText("" + devices.length);
		}
	}

	private class AddListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// The whole add dialog, including validation and saving, runs inside the `AddAction`
			// constructor, so creating the object is enough.
			new AddAction();
		}
	}

	private class EditListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// This local array shadows the field; with no selection nothing happens, one selected
			// device opens the single editor and two or more open the multi editor.
			NMSDevice[] devices = panDevice.getSelectedDevices();
			if (devices.length == 0) return;
			if (devices.length == 1)
				new EditAction();
			else
				new EditMultiAction();
		}
	}

	private class DeleteListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			NMSDevice[] devices = panDevice.getSelectedDevices();
			// The confirmation names the device when exactly one is selected, and otherwise gives
			// the count; answering cancel leaves everything unchanged.
			if (devices.length == 0) return;
			// check confirm
			if (devices.length == 1) {
				String msg = Language.getMessage(Language.Msg288, devices[0].name);
				if (!UIMessage.showMsgOkCance(getRootPane(), msg)) return;
			}
			else {
				String msg = Language.getMessage(Language.Msg289, "" + devices.length);
				if (!UIMessage.showMsgOkCance(getRootPane(), msg)) return;
			}

			// delete device
			ArrayList<Integer> ls = new ArrayList<Integer>();
			// Only the ids are sent to the worker, and afterwards the enclosing panel's `refresh`
			// reloads the list so the deleted rows disappear.
			for (NMSDevice d : devices)
				ls.add(d.id);
			ClientFrame.getWorker().deleteDevices(ArrayHelper.toIntegerArray(ls));

			// refresh
			refresh();
		}
	}

	private class ExportListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Hands the current column names and table data to the report writer, using the device
			// label as the report title.
			new Reporter2(getRootPane(), Language.Device, panDevice.table.getColumnNames(), panDevice.table.getTableData()).createReport();
		}
	}

	private class RefreshListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			refresh();
		}
	}

	/**
	 * Modal add dialog; the combo boxes and the fields touched by `setType` and `setVersion` are
	 * kept as fields because the item listeners call back into those methods.
	 */
	private class AddAction {

		private JLabel labRepetition;
		private JComboBox<String> cbType;
		private JComboBox<String> cbVersion;
		private JTextField txtReadComm;
		private JTextField txtWriteComm;
		private JTextField txtTrapComm;
		private JTextField txtRepetition;

		public AddAction() {
			final JLabel labName = new JLabel(Language.Name3 + ":");
			final JLabel labAddress = new JLabel(Language.IPAddress + ":");
			final JLabel labSimulate = new JLabel("Simulation number:");
			final JLabel labSeqence = new JLabel("Sequence from:");
			final JLabel labType = new JLabel(Language.Type1 + ":");
			final JLabel labVersion = new JLabel(Language.SNMPVersion + ":");
			final JLabel labSnmpPort = new JLabel(Language.SNMPPort + ":");
			final JLabel labTrapPort = new JLabel(Language.TrapPort + ":");
			final JLabel labCommRead = new JLabel(Language.ReadCommunity + ":");
			final JLabel labCommWrite = new JLabel(Language.WriteCommunity + ":");
			final JLabel labCommTrap = new JLabel(Language.TrapCommunity + ":");
			labRepetition = new JLabel(Language.MaxRepetitions + ":");

			final JTextField txtName = new JTextField(40);
			final JTextField txtAddress = new JTextField();
			// The simulation number and sequence start values only appear in TEST builds, but they
			// are parsed and passed to the worker in every build, so outside TEST the initial
			// texts "10" and "1" are the values sent.
			final JTextField txtSimulate = new JTextField("10", 20);
			final JTextField txtSeqence = new JTextField("1");
			// The offered device types depend on the worker's telecom and industrial flags; the
			// selected name is turned back into a type code with `getDeviceType`.
			cbType = new JComboBox<String>(NMSAgentImpl.getDeviceTypeNames(ClientFrame.getWorker().isTelecom(), ClientFrame.getWorker().isIndustrial()));
			cbVersion = new JComboBox<String>(new String[] { "SNMP v1", "SNMP v2c" });
			final JTextField txtSnmpPort = new JTextField("161");
			final JTextField txtTrapPort = new JTextField("162");
			txtReadComm = new JTextField();
			txtWriteComm = new JTextField();
			txtTrapComm = new JTextField();
			txtRepetition = new JTextField("10");

			// `setType` must run first, because it selects the SNMP version for the default type;
			// `setVersion` then reads that selection to enable or disable the repetition inputs,
			// and no listener is attached yet to do it.
			setType();
			setVersion();

			// Once these listeners are attached, choosing a type calls `setType`, which changes
			// the version selection, which in turn fires the version listener and updates the
			// repetition inputs.
			cbType.addItemListener(new TypeListener1(this));
			cbVersion.addItemListener(new VersionListener1(this));

			JPanel panel = new JPanel(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.NORTH;
			gc.insets = new Insets(2, 2, 2, 2);

			gc.gridwidth = 1;
			panel.add(labName, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtName, gc);

			gc.gridwidth = 1;
			panel.add(labAddress, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtAddress, gc);

			// Adds one extra row with four cells, the simulation number and the sequence start,
			// with extra left padding before the second label.
			if (Version.TEST) {
				gc.gridwidth = 1;
				panel.add(labSimulate, gc);
				panel.add(txtSimulate, gc);
				gc.insets.left = 10;
				panel.add(labSeqence, gc);
				gc.insets.left = 2;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(txtSeqence, gc);
			}

			gc.gridwidth = 1;
			panel.add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(cbType, gc);

			gc.gridwidth = 1;
			panel.add(labVersion, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(cbVersion, gc);

			gc.gridwidth = 1;
			panel.add(labSnmpPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtSnmpPort, gc);

			gc.gridwidth = 1;
			panel.add(labTrapPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtTrapPort, gc);

			gc.gridwidth = 1;
			panel.add(labCommRead, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtReadComm, gc);

			gc.gridwidth = 1;
			panel.add(labCommWrite, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtWriteComm, gc);

			gc.gridwidth = 1;
			panel.add(labCommTrap, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtTrapComm, gc);

			gc.gridwidth = 1;
			panel.add(labRepetition, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtRepetition, gc);

			// The dialog is shown again after any failed check, with the values already entered
			// kept in the fields; only cancel or a successful add leaves the loop.
			while (true) {
				// show dialog
				if (!UIMessage.showDialogOkCanel(getRootPane(), panel, Language.Add)) return;

				// check input
				if (!InputChecker.checkStringEmpty(getRootPane(), labName.getText(), txtName.getText())) continue;
				// Names are limited to 128 characters; the repetition check at the end requires a
				// value from 10 to 100 and runs even when the repetition field is disabled for
				// SNMP v1.
				if (!InputChecker.checkStringMax(getRootPane(), labName.getText(), txtName.getText(), 128)) continue;
				if (!InputChecker.checkStringCharater(getRootPane(), labName.getText(), txtName.getText())) continue;
				if (!InputChecker.checkStringEmpty(getRootPane(), labAddress.getText(), txtAddress.getText())) continue;
				if (!InputChecker.checkIpAddress(getRootPane(), labAddress.getText(), txtAddress.getText())) continue;
				if (!InputChecker.checkStringEmpty(getRootPane(), labSnmpPort.getText(), txtSnmpPort.getText())) continue;
				if (!InputChecker.checkServicePort(getRootPane(), labSnmpPort.getText(), txtSnmpPort.getText())) continue;
				if (!InputChecker.checkStringEmpty(getRootPane(), labTrapPort.getText(), txtTrapPort.getText())) continue;
				if (!InputChecker.checkServicePort(getRootPane(), labTrapPort.getText(), txtTrapPort.getText())) continue;
				if (!InputChecker.checkStringEmpty(getRootPane(), labCommRead.getText(), txtReadComm.getText())) continue;
				if (!InputChecker.checkStringEmpty(getRootPane(), labCommWrite.getText(), txtWriteComm.getText())) continue;
				if (!InputChecker.checkStringEmpty(getRootPane(), labCommTrap.getText(), txtTrapComm.getText())) continue;
				if (!InputChecker.checkStringEmpty(getRootPane(), labRepetition.getText(), txtRepetition.getText())) continue;
				if (!InputChecker.checkNumberRange(getRootPane(), labRepetition.getText(), txtRepetition.getText(), 10, 100)) continue;

				if (Version.TEST) {
					if (!InputChecker.checkStringEmpty(getRootPane(), labSimulate.getText(), txtSimulate.getText())) continue;
					if (!InputChecker.checkNumberRange(getRootPane(), labSimulate.getText(), txtSimulate.getText(), 1, 10000)) continue;
					if (!InputChecker.checkStringEmpty(getRootPane(), labSeqence.getText(), txtSeqence.getText())) continue;
					if (!InputChecker.checkNumberMin(getRootPane(), labSeqence.getText(), txtSeqence.getText(), 1)) continue;

					// In TEST builds, checks every generated name against existing names and
					// reports the first existing device whose name clashes.
					String name = checkName(txtName.getText(), txtSimulate.getText(), txtSeqence.getText());
					if (name != null) {
						UIMessage.showErrorMsg(getRootPane(), Language.getMessage(Language.Msg225, name));
						continue;
					}

					// The license check counts all devices that the simulation would create, not
					// just one.
					if (!checkDeviceNum(txtSimulate.getText())) {
						UIMessage.showErrorMsg(getRootPane(), ClientFrame.getWorker().isEvaluation() ? Language.MsgLicenseEval3 : Language.Msg291);
						continue;
					}
				}
				else {
					if (!checkName(txtName.getText())) {
						UIMessage.showErrorMsg(getRootPane(), Language.getMessage(Language.Msg225, txtName.getText()));
						continue;
					}

					// Outside TEST builds, a new device may not reuse an existing name or IP
					// address; both comparisons ignore case and compare the raw text.
					if (!checkIp(txtAddress.getText())) {
						UIMessage.showErrorMsg(getRootPane(), Language.getMessage(Language.Msg225, txtAddress.getText()));
						continue;
					}

					// Refuses the add when the device count has already reached the worker's agent
					// number; the error text depends on whether the worker reports an evaluation
					// license.
					if (!checkDeviceNum()) {
						UIMessage.showErrorMsg(getRootPane(), ClientFrame.getWorker().isEvaluation() ? Language.MsgLicenseEval3 : Language.Msg291);
						continue;
					}
				}

				// add device
				NMSDevice device = new NMSDevice();
				device.name = txtName.getText();
				device.ip = txtAddress.getText();
				device.type = NMSAgentImpl.getDeviceType((String) cbType.getSelectedItem());
				// The version is the combo index plus one: "SNMP v1" at index 0 gives 1 and "SNMP
				// v2c" at index 1 gives 2.
				device.version = cbVersion.getSelectedIndex() + 1;
				device.snmpPort = Integer.parseInt(txtSnmpPort.getText());
				device.trapPort = Integer.parseInt(txtTrapPort.getText());
				device.readComm = txtReadComm.getText();
				device.writeComm = txtWriteComm.getText();
				device.trapComm = txtTrapComm.getText();
				device.repetition = Integer.parseInt(txtRepetition.getText());

				// These parses cannot fail after validation in TEST builds; in other builds the
				// hidden fields still hold their initial numeric texts.
				int simulate = Integer.parseInt(txtSimulate.getText());
				int sequence = Integer.parseInt(txtSeqence.getText());
				// The worker receives the template device along with the simulation count and
				// sequence start, and the list is then reloaded so the new rows appear.
				ClientFrame.getWorker().addDevice(device, simulate, sequence);

				// refresh
				refresh();

				return;
			}
		}

		/**
		 * Fills the version and the three community fields with the defaults for the selected
		 * type, overwriting anything the user typed there.
		 */
		private void setType() {
			int type = NMSAgentImpl.getDeviceType((String) cbType.getSelectedItem());
			int version = NMSAgentImpl.getSnmpVersion(type);
			String readComm = NMSAgentImpl.getReadCommunity(type);
			String writeComm = NMSAgentImpl.getWriteCommunity(type);
			String trapComm = NMSAgentImpl.getTrapCommunity(type);

			// The type's default version is expected to be 1 or 2, matching the two combo entries
			// at indexes 0 and 1.
			cbVersion.setSelectedIndex(version - 1);
			txtReadComm.setText(readComm);
			txtWriteComm.setText(writeComm);
			txtTrapComm.setText(trapComm);
		}

		/**
		 * Repetitions apply only to SNMP v2c, so the label and field are enabled only when index 1
		 * is selected.
		 */
		private void setVersion() {
			boolean v2 = cbVersion.getSelectedIndex() == 1;
			labRepetition.setEnabled(v2);
			txtRepetition.setEnabled(v2);
		}

		/**
		 * Returns false when any existing device already has this name, ignoring case.
		 */
		private boolean checkName(String text) {
			for (int i = 0; i < devices.length; i++) {
				if (devices[i].name.equalsIgnoreCase(text)) return false;
			}
			return true;
		}

		/**
		 * Builds each name the simulation would create as the base name, a dash and a five-digit
		 * number; for example base "sw", sequence 1 and number 3 give "sw-00001", "sw-00002" and
		 * "sw-00003". It returns the stored name of the first existing device that matches
		 * ignoring case, or null when there is no match.
		 */
		private String checkName(String text, String simulate, String sequence) {
			int sim = Integer.parseInt(simulate);
			int seq = Integer.parseInt(sequence);
			for (int i = 0; i < sim; i++) {
				String name = String.format("%s-%05d", text, seq + i);
				for (NMSDevice d : devices) {
					if (d.name.equalsIgnoreCase(name)) return d.name;
				}
			}
			return null;
		}

		/**
		 * Returns false when the entered text equals an existing device's IP string, ignoring
		 * case; no address lookup is done here.
		 */
		private boolean checkIp(String text) {
			for (int i = 0; i < devices.length; i++) {
				if (devices[i].ip.equalsIgnoreCase(text)) return false;
			}
			return true;
		}

		/**
		 * With an agent number of 50, a list that already has 50 devices refuses the add, while 49
		 * devices allows one more.
		 */
		private boolean checkDeviceNum() {
			if (devices.length >= ClientFrame.getWorker().getAgentNum()) return false;
			return true;
		}

		/**
		 * Allows the add only when the total stays within the agent number; for example, with an
		 * agent number of 50, 40 existing devices plus 10 simulated gives exactly 50, which is
		 * allowed, but 45 plus 10 gives 55, which is refused.
		 */
		private boolean checkDeviceNum(String simulate) {
			int sim = Integer.parseInt(simulate);
			if (devices.length + sim > ClientFrame.getWorker().getAgentNum()) return false;
			return true;
		}
	}

	private class TypeListener1 implements ItemListener {

		private AddAction action;

		public TypeListener1(AddAction action) {
			this.action = action;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// A combo change fires a DESELECTED event for the old item and a SELECTED event for
			// the new one; reacting only to SELECTED runs `setType` once for each change.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				action.setType();
			}
		}
	}

	private class VersionListener1 implements ItemListener {

		private AddAction action;

		public VersionListener1(AddAction action) {
			this.action = action;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				action.setVersion();
			}
		}
	}

	/**
	 * Modal editor for the single selected device; it edits that device object in place and then
	 * passes it to the worker.
	 */
	private class EditAction {

		private JLabel labRepetition;
		private JComboBox<String> cbVersion;
		private JTextField txtRepetition;

		public EditAction() {
			// Reads the lead selection again instead of taking it from the listener; when exactly
			// one row is selected, both give the same device.
			NMSDevice device = panDevice.getSelectedDevice();

			final JLabel labName = new JLabel(Language.Name3 + ":");
			final JLabel labAddress = new JLabel(Language.IPAddress + ":");
			final JLabel labType = new JLabel(Language.Type1 + ":");
			final JLabel labVersion = new JLabel(Language.SNMPVersion + ":");
			final JLabel labSnmpPort = new JLabel(Language.SNMPPort + ":");
			final JLabel labTrapPort = new JLabel(Language.TrapPort + ":");
			final JLabel labReadComm = new JLabel(Language.ReadCommunity + ":");
			final JLabel labWriteComm = new JLabel(Language.WriteCommunity + ":");
			final JLabel labTrapComm = new JLabel(Language.TrapCommunity + ":");
			labRepetition = new JLabel(Language.MaxRepetitions + ":");

			final JTextField txtName = new JTextField(device.name, 40);
			final JTextField txtAddress = new JTextField(device.ip);
			final JTextField txtType = new JTextField(NMSAgentImpl.getDeviceTypeName(device.type));
			cbVersion = new JComboBox<String>(new String[] { "SNMP v1", "SNMP v2c" });
			final JTextField txtSnmpPort = new JTextField(device.snmpPort + "");
			final JTextField txtTrapPort = new JTextField(device.trapPort + "");
			final JTextField txtReadComm = new JTextField(device.readComm);
			final JTextField txtWriteComm = new JTextField(device.writeComm);
			final JTextField txtTrapComm = new JTextField(device.trapComm);
			txtRepetition = new JTextField(device.repetition + "");

			// The type is shown read-only and is never written back, so editing cannot change a
			// device's type.
			txtType.setEnabled(false);
			// The stored version 1 or 2 becomes combo index 0 or 1, and it is set before
			// `setVersion` so the repetition inputs start in the matching state.
			cbVersion.setSelectedIndex(device.version - 1);

			setVersion();

			// The listener is attached after the initial selection, so setting the stored version
			// does not trigger it.
			cbVersion.addItemListener(new VersionListener2(this));

			JPanel panel = new JPanel(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.NORTH;
			gc.insets = new Insets(2, 2, 2, 2);

			gc.gridwidth = 1;
			panel.add(labName, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtName, gc);

			gc.gridwidth = 1;
			panel.add(labAddress, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtAddress, gc);

			gc.gridwidth = 1;
			panel.add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtType, gc);

			gc.gridwidth = 1;
			panel.add(labVersion, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(cbVersion, gc);

			gc.gridwidth = 1;
			panel.add(labSnmpPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtSnmpPort, gc);

			gc.gridwidth = 1;
			panel.add(labTrapPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtTrapPort, gc);

			gc.gridwidth = 1;
			panel.add(labReadComm, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtReadComm, gc);

			gc.gridwidth = 1;
			panel.add(labWriteComm, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtWriteComm, gc);

			gc.gridwidth = 1;
			panel.add(labTrapComm, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtTrapComm, gc);

			gc.gridwidth = 1;
			panel.add(labRepetition, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtRepetition, gc);

			while (true) {
				// show dialog
				if (!UIMessage.showDialogOkCanel(getRootPane(), panel, Language.Edit)) return;

				// check input
				if (!InputChecker.checkStringEmpty(getRootPane(), labName.getText(), txtName.getText())) continue;
				if (!InputChecker.checkStringMax(getRootPane(), labName.getText(), txtName.getText(), 128)) continue;
				if (!InputChecker.checkStringCharater(getRootPane(), labName.getText(), txtName.getText())) continue;

				// The name must be unique among the other devices, so keeping the current name
				// passes.
				if (!checkName(txtName.getText(), device)) {
					String msg = Language.getMessage(Language.Msg225, txtName.getText());
					UIMessage.showErrorMsg(getRootPane(), msg);
					continue;
				}

				if (!InputChecker.checkStringEmpty(getRootPane(), labAddress.getText(), txtAddress.getText())) continue;
				if (!InputChecker.checkIpAddress(getRootPane(), labAddress.getText(), txtAddress.getText())) continue;

				// IP uniqueness is enforced only outside TEST builds, where several devices may
				// share an address.
				if (!Version.TEST) {
					if (!checkIp(txtAddress.getText())) {
						String msg = Language.getMessage(Language.Msg225, txtAddress.getText());
						UIMessage.showErrorMsg(getRootPane(), msg);
						continue;
					}
				}

				if (!InputChecker.checkStringEmpty(getRootPane(), labSnmpPort.getText(), txtSnmpPort.getText())) continue;
				if (!InputChecker.checkServicePort(getRootPane(), labSnmpPort.getText(), txtSnmpPort.getText())) continue;
				if (!InputChecker.checkStringEmpty(getRootPane(), labTrapPort.getText(), txtTrapPort.getText())) continue;
				if (!InputChecker.checkServicePort(getRootPane(), labTrapPort.getText(), txtTrapPort.getText())) continue;
				if (!InputChecker.checkStringEmpty(getRootPane(), labReadComm.getText(), txtReadComm.getText())) continue;
				if (!InputChecker.checkStringMax(getRootPane(), labReadComm.getText(), txtReadComm.getText(), 32)) continue;
				if (!InputChecker.checkStringEmpty(getRootPane(), labWriteComm.getText(), txtWriteComm.getText())) continue;
				if (!InputChecker.checkStringMax(getRootPane(), labWriteComm.getText(), txtWriteComm.getText(), 32)) continue;
				if (!InputChecker.checkStringEmpty(getRootPane(), labTrapComm.getText(), txtTrapComm.getText())) continue;
				if (!InputChecker.checkStringMax(getRootPane(), labTrapComm.getText(), txtTrapComm.getText(), 32)) continue;
				if (!InputChecker.checkStringEmpty(getRootPane(), labRepetition.getText(), txtRepetition.getText())) continue;
				if (!InputChecker.checkNumberRange(getRootPane(), labRepetition.getText(), txtRepetition.getText(), 10, 100)) continue;

				// save changes
				device.name = txtName.getText();
				device.ip = txtAddress.getText();
				device.version = cbVersion.getSelectedIndex() + 1;
				device.snmpPort = Integer.parseInt(txtSnmpPort.getText());
				device.trapPort = Integer.parseInt(txtTrapPort.getText());
				device.readComm = txtReadComm.getText();
				device.writeComm = txtWriteComm.getText();
				device.trapComm = txtTrapComm.getText();
				device.repetition = Integer.parseInt(txtRepetition.getText());

				// The fields above were written straight into the object from the `devices` array,
				// so the snapshot already holds the new values before the worker is told and the
				// list is reloaded.
				ClientFrame.getWorker().setDevice(device);

				// refresh
				refresh();

				return;
			}
		}

		/**
		 * Same rule as in the add dialog: repetition inputs are enabled only for SNMP v2c at index
		 * 1.
		 */
		private void setVersion() {
			boolean v2 = cbVersion.getSelectedIndex() == 1;
			labRepetition.setEnabled(v2);
			txtRepetition.setEnabled(v2);
		}

		/**
		 * Skips the device being edited, then fails on any other device whose name matches
		 * ignoring case.
		 */
		private boolean checkName(String text, NMSDevice device) {
			for (int i = 0; i < devices.length; i++) {
				if (devices[i].equals(device)) continue;

				if (devices[i].name.equalsIgnoreCase(text)) return false;
			}
			return true;
		}

		/**
		 * Resolves the entered text to an address string first, so the comparison uses the
		 * resolved address; text that cannot be resolved counts as a failed check and shows the
		 * same duplicate message.
		 */
		private boolean checkIp(String text) {
			NMSDevice device = panDevice.getSelectedDevice();

			String text1 = null;
			try {
				text1 = InetAddress.getByName(text).getHostAddress();
			}
			catch (UnknownHostException e) {
				return false;
			}

			for (int i = 0; i < devices.length; i++) {
				if (devices[i].equals(device)) continue;

				if (devices[i].ip.equalsIgnoreCase(text1)) return false;
			}
			return true;
		}
	}

	/**
	 * Keeps the single-edit repetition inputs in step with the chosen version, reacting only to
	 * the SELECTED half of each change.
	 */
	private class VersionListener2 implements ItemListener {

		private EditAction action;

		public VersionListener2(EditAction action) {
			this.action = action;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				action.setVersion();
			}
		}
	}

	/**
	 * Bulk editor for several selected devices; each setting has a checkbox, and only settings
	 * whose input is enabled are checked and written to the devices.
	 */
	private class EditMultiAction {

		// SNMP Version
		private JCheckBox ckVersion;
		private JComboBox<String> cbVersion;
		// SNMP Port
		private JCheckBox ckSnmpPort;
		private JTextField txtSnmpPort;
		// Trap Port
		private JCheckBox ckTrapPort;
		private JTextField txtTrapPort;
		// Read Community
		private JCheckBox ckReadComm;
		private JTextField txtReadComm;
		// Write Community
		private JCheckBox ckWriteComm;
		private JTextField txtWriteComm;
		// Trap Community
		private JCheckBox ckTrapComm;
		private JTextField txtTrapComm;
		// Repetition
		private JCheckBox ckRepetition;
		private JTextField txtRepetition;

		public EditMultiAction() {
			// create controls
			ckVersion = new JCheckBox(Language.SNMPVersion + ":");
			ckSnmpPort = new JCheckBox(Language.SNMPPort + ":");
			ckTrapPort = new JCheckBox(Language.TrapPort + ":");
			ckReadComm = new JCheckBox(Language.ReadCommunity + ":");
			ckWriteComm = new JCheckBox(Language.WriteCommunity + ":");
			ckTrapComm = new JCheckBox(Language.TrapCommunity + ":");
			ckRepetition = new JCheckBox(Language.MaxRepetitions + ":");

			cbVersion = new JComboBox<String>(new String[] { "SNMP v1", "SNMP v2c" });
			// Starting values for the bulk fields; they are applied only to settings whose
			// checkbox the user ticks.
			txtSnmpPort = new JTextField("161", 25);
			txtTrapPort = new JTextField("162");
			txtReadComm = new JTextField("public");
			txtWriteComm = new JTextField("private");
			txtTrapComm = new JTextField("public");
			txtRepetition = new JTextField("10");

			// Checkboxes start unticked, so this first call disables every input before any
			// listener is attached.
			checkEnable();

			// add listener
			ckVersion.addItemListener(new CheckListener(this));
			ckSnmpPort.addItemListener(new CheckListener(this));
			ckTrapPort.addItemListener(new CheckListener(this));
			ckReadComm.addItemListener(new CheckListener(this));
			ckWriteComm.addItemListener(new CheckListener(this));
			ckTrapComm.addItemListener(new CheckListener(this));
			ckRepetition.addItemListener(new CheckListener(this));
			cbVersion.addItemListener(new VersionListener3(this));

			JPanel panel = new JPanel(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.NORTH;
			gc.insets = new Insets(2, 2, 2, 2);

			gc.gridwidth = 1;
			panel.add(ckVersion, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(cbVersion, gc);

			gc.gridwidth = 1;
			panel.add(ckSnmpPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtSnmpPort, gc);

			gc.gridwidth = 1;
			panel.add(ckTrapPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtTrapPort, gc);

			gc.gridwidth = 1;
			panel.add(ckReadComm, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtReadComm, gc);

			gc.gridwidth = 1;
			panel.add(ckWriteComm, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtWriteComm, gc);

			gc.gridwidth = 1;
			panel.add(ckTrapComm, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtTrapComm, gc);

			gc.gridwidth = 1;
			panel.add(ckRepetition, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtRepetition, gc);

			// Leaves only the checkboxes active when the dialog first opens; each input becomes
			// usable through `checkEnable` once its checkbox is ticked.
			for (Component comp : panel.getComponents()) {
				if (!(comp instanceof JCheckBox)) {
					comp.setEnabled(false);
				}
			}

			// Like the other dialogs, it shows the dialog again with the entered values after a
			// failed check and stops on cancel or after saving.
			while (true) {
				if (!UIMessage.showDialogOkCanel(getRootPane(), panel, Language.MultiEdit)) return;

				// check snmp port
				if (txtSnmpPort.isEnabled()) {
					// Each check is skipped when its input is disabled, so unticked settings are
					// never validated.
					if (!InputChecker.checkStringEmpty(getRootPane(), ckSnmpPort.getText(), txtSnmpPort.getText())) continue;
					if (!InputChecker.checkServicePort(getRootPane(), ckSnmpPort.getText(), txtSnmpPort.getText())) continue;
				}

				// check trap port
				if (txtTrapPort.isEnabled()) {
					if (!InputChecker.checkStringEmpty(getRootPane(), ckTrapPort.getText(), txtTrapPort.getText())) continue;
					if (!InputChecker.checkServicePort(getRootPane(), ckTrapPort.getText(), txtTrapPort.getText())) continue;
				}

				// check read community
				if (txtReadComm.isEnabled()) {
					if (!InputChecker.checkStringEmpty(getRootPane(), ckReadComm.getText(), txtReadComm.getText())) continue;
				}

				// check write community
				if (txtWriteComm.isEnabled()) {
					if (!InputChecker.checkStringEmpty(getRootPane(), ckWriteComm.getText(), txtWriteComm.getText())) continue;
				}

				// check trap community
				if (txtTrapComm.isEnabled()) {
					if (!InputChecker.checkStringEmpty(getRootPane(), ckTrapComm.getText(), txtTrapComm.getText())) continue;
				}

				// check repetition
				if (txtRepetition.isEnabled()) {
					if (!InputChecker.checkStringEmpty(getRootPane(), ckRepetition.getText(), txtRepetition.getText())) continue;
					if (!InputChecker.checkNumberRange(getRootPane(), ckRepetition.getText(), txtRepetition.getText(), 10, 100)) continue;
				}

				// edit devices
				ArrayList<NMSDevice> lsDevices = new ArrayList<NMSDevice>();
				// The enabled state decides which settings are applied; for example, ticking only
				// the trap port changes that port on every selected device and leaves all other
				// values as they were.
				for (NMSDevice device : panDevice.getSelectedDevices()) {
					if (cbVersion.isEnabled()) device.version = cbVersion.getSelectedIndex() + 1;
					if (txtSnmpPort.isEnabled()) device.snmpPort = Integer.parseInt(txtSnmpPort.getText());
					if (txtTrapPort.isEnabled()) device.trapPort = Integer.parseInt(txtTrapPort.getText());
					if (txtReadComm.isEnabled()) device.readComm = txtReadComm.getText();
					if (txtWriteComm.isEnabled()) device.writeComm = txtWriteComm.getText();
					if (txtTrapComm.isEnabled()) device.trapComm = txtTrapComm.getText();
					if (txtRepetition.isEnabled()) device.repetition = Integer.parseInt(txtRepetition.getText());

					lsDevices.add(device);
				}

				// Sends all changed devices in one call, then reloads the list from the worker.
				ClientFrame.getWorker().setDevices(lsDevices.toArray(new NMSDevice[0]));

				// refresh
				refresh();

				return;
			}
		}

		/**
		 * Sets each input's enabled state from its checkbox; the save step depends on this,
		 * because it writes a setting only when its input is enabled.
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

			// A ticked repetition box enables its field only while the version combo sits at SNMP
			// v2c; the combo's selection counts even when its own checkbox is unticked.
			if (repetition) {
				boolean v2 = cbVersion.getSelectedIndex() == 1;
				txtRepetition.setEnabled(v2);
			}
		}
	}

	private class CheckListener implements ItemListener {

		private EditMultiAction action;

		public CheckListener(EditMultiAction action) {
			this.action = action;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Reacts to both ticking and unticking, because unticking must disable the paired
			// input again.
			action.checkEnable();
		}
	}

	private class VersionListener3 implements ItemListener {

		private EditMultiAction action;

		public VersionListener3(EditMultiAction action) {
			this.action = action;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Recomputes enabled states once per version change, so selecting SNMP v1 disables a
			// ticked repetition field and selecting SNMP v2c enables it again.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				action.checkEnable();
			}
		}
	}

}
