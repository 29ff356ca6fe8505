/*
 * Swing panel that lists the time state of managed devices and lets the user edit and push
 * time-sync settings. TimePanel stacks a read-only device table over a button row. Setting opens a
 * ConfigPanel that reads the time config from the worker, edits mode, zone, NTP address and which
 * devices use the chosen mode, then sends the whole config back. Apply and Refresh call the worker
 * and reload the device rows. panConfig is shared with ModeListener, which is only attached after
 * panConfig has been assigned.
 */
package com.zaldatro.nms.client.network;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSTimeConfig;
import com.zaldatro.nms.corba.servant.NMSTimeDevice;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.ArrayHelper;
import com.zaldatro.nms.util.ComparatorHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class TimePanel extends JPanel {
	/**
	 * Built at field initialisation, so DevicePanel's constructor already calls refresh() and
	 * queries the worker while TimePanel is being constructed.
	 */
	private DevicePanel panDevice = new DevicePanel();
	/**
	 * Null until Setting is first clicked, then replaced on each click; ModeListener calls setMode
	 * on whichever instance was opened last.
	 */
	private ConfigPanel panConfig;
	
	public TimePanel() {
		ButtonPanel panButton = new ButtonPanel();
		
		// init
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(5, 5, 5, 5);
		
		// panel
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weightx = 1;
		gc.weighty = 1;
		add(panDevice, gc);
		// The device table takes all spare height; the button row gets weight 0 so it keeps its
		// preferred height, and a zero top inset avoids a double gap.
		gc.weighty = 0;
		gc.insets.top = 0;
		add(panButton, gc);
	}
	
	// config
	private class ConfigPanel extends JPanel {
		/**
		 * Fetched fresh in action(), changed in place and passed whole to setTimeConfig.
		 */
		private NMSTimeConfig config;
		private JComboBox<OptionItem> cbMode;
		private JComboBox<OptionItem> cbZone;
		private JTextField txtNtp;
		private UserTable table;
		
		public void action() {
			// init
			config = ClientFrame.getWorker().getTimeConfig();
			JLabel labMode = new JLabel(Language.TimeMode + ":");
			JLabel labZone = new JLabel(Language.TimeZone2 + ":");
			JLabel labNtp = new JLabel(Language.NTPServerIP + ":");
			// Id "1" means NTP mode everywhere in this panel; setMode and the save step both test
			// for exactly that string.
			cbMode = new JComboBox<>(new OptionItem[] { new OptionItem("1", "NTP Server"), new OptionItem("2", "EMS Server") });
			cbZone = new JComboBox<>(getTimeZones());
			txtNtp = new JTextField(12);
			table = getTable();
			JScrollPane srcTable = new JScrollPane(table);
			srcTable.setPreferredSize(new Dimension(0, 100));
			
			// select
			setComboBoxSelection(cbMode, config.mode + "");
			setComboBoxSelection(cbZone, config.timezone + "");
			txtNtp.setText(config.ntp);
			setMode();
			// The listener is added after the initial selection and the direct setMode call, so
			// the table is filled once before any mode event can reach it.
			cbMode.addItemListener(new ModeListener());
			
			// config
			setPreferredSize(new Dimension(600, ClientFrame.getFrame().getHeight() * 2 / 3));
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.NONE;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			add(labMode, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbMode, gc);
			gc.gridwidth = 1;
			add(labZone, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbZone, gc);
			gc.gridwidth = 1;
			add(labNtp, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtNtp, gc);
			gc.weightx = 1;
			gc.weighty = 1;
			gc.fill = GridBagConstraints.BOTH;
			add(srcTable, gc);
			
			// ok/cancel
			while (true) {
				// ok/cancel
				if (!UIMessage.showDialogOkCanel(getRootPane(), Language.Setting, this)) return;
				
				// check
				if (txtNtp.isEnabled() && (	!InputChecker.checkStringEmpty(getRootPane(), labNtp.getText(), txtNtp.getText()) ||
						!InputChecker.checkIpAddress(getRootPane(), labNtp.getText(), txtNtp.getText()))) continue;
				// Reached only after OK and, while the NTP field is enabled, a non-empty valid IP
				// address. A failed check shows the dialog again with the user's entries kept.
				// Cancel returns before config is touched.
				break;
			}
			
			// set
			String mode = ((OptionItem)cbMode.getSelectedItem()).id;
			String zone = ((OptionItem)cbZone.getSelectedItem()).id;
			String ntp = txtNtp.getText();
			UserTableModel model = table.getModel();
			int indexSelect = model.getColumnIndex(UserTableColumn.COLUMN_selectItem);
			int indexDevice = model.getColumnIndex(UserTableColumn.Time_device);
			ArrayList<Integer> lsSelect = new ArrayList<>();
			// Checked rows are turned into agent dbIds by looking up the device name; a row whose
			// name yields no polled agent is left out of the save.
			for (int i = 0; i < model.getRowCount(); i++) {
				if ((boolean)model.getValueAt(i, indexSelect)) {
					String name = (String)model.getValueAt(i, indexDevice);
					AgentNode agent = AgentNode.getPolledAgentNode(name);
					if (agent != null) lsSelect.add(agent.serverAgent.dbId);
				}
			}
			boolean ntpMode = mode.equals("1");
			ArrayList<Integer> lsNtp = null, lsEms = null;
			// The checked set becomes the whole list for the chosen mode, and the other mode's
			// stored list loses any checked device, so the two lists never share an id. Example,
			// NTP mode with stored ems [3,5] and checked [5,7]: ntp becomes [5,7] and ems becomes
			// [3].
			if (ntpMode) {
				lsNtp = lsSelect;
				lsEms = ArrayHelper.toIntegerList(config.emsDevices);
				lsEms.removeAll(lsSelect);
			} else {
				lsNtp = ArrayHelper.toIntegerList(config.ntpDevices);
				lsNtp.removeAll(lsSelect);
				lsEms = lsSelect;
			}
			config.mode = Integer.parseInt(mode);
			config.ntpDevices = ArrayHelper.toIntegerArray(lsNtp);
			config.emsDevices = ArrayHelper.toIntegerArray(lsEms);
			// Zone and NTP address are only written in NTP mode; in EMS mode those inputs are
			// disabled and the stored values are sent back unchanged.
			if (ntpMode) {
				config.timezone = Integer.parseInt(zone);
				config.ntp = ntp;
			}
			
			// call
			ClientFrame.getWorker().setTimeConfig(config);
		}
		
		/**
		 * Each id packs the offset as hours times 100 plus minutes, so "-930" is UTC-09:30 and
		 * "545" is UTC+05:45. Ids are compared as strings with config.timezone and parsed with
		 * Integer.parseInt on save.
		 */
		private OptionItem[] getTimeZones() {
			OptionItem[] options = new OptionItem[] {
					new OptionItem("-1200", "UTC-12:00"), new OptionItem("-1100", "UTC-11:00"), new OptionItem("-1000", "UTC-10:00"),
					new OptionItem("-930", "UTC-09:30"), new OptionItem("-900", "UTC-09:00"), new OptionItem("-800", "UTC-08:00"),
					new OptionItem("-700", "UTC-07:00"), new OptionItem("-600", "UTC-06:00"), new OptionItem("-500", "UTC-05:00"),
					new OptionItem("-400", "UTC-04:00"), new OptionItem("-330", "UTC-03:30"), new OptionItem("-300", "UTC-03:00"),
					new OptionItem("-200", "UTC-02:00"), new OptionItem("-100", "UTC-01:00"), new OptionItem("0", "UTC+00:00"),
					new OptionItem("100", "UTC+01:00"), new OptionItem("200", "UTC+02:00"), new OptionItem("300", "UTC+03:00"),
					new OptionItem("330", "UTC+03:30"), new OptionItem("400", "UTC+04:00"), new OptionItem("430", "UTC+04:30"),
					new OptionItem("500", "UTC+05:00"), new OptionItem("530", "UTC+05:30"), new OptionItem("545", "UTC+05:45"),
					new OptionItem("600", "UTC+06:00"), new OptionItem("630", "UTC+06:30"), new OptionItem("700", "UTC+07:00"),
					new OptionItem("800", "UTC+08:00"), new OptionItem("830", "UTC+08:30"), new OptionItem("845", "UTC+08:45"),
					new OptionItem("900", "UTC+09:00"), new OptionItem("930", "UTC+09:30"), new OptionItem("1000", "UTC+10:00"),
					new OptionItem("1030", "UTC+10:30"), new OptionItem("1100", "UTC+11:00"), new OptionItem("1200", "UTC+12:00"),
					new OptionItem("1245", "UTC+12:45"), new OptionItem("1300", "UTC+13:00"), new OptionItem("1400", "UTC+14:00")
			};
			return options;
		}
		
		/**
		 * The checkbox column comes first; action() reads it by column lookup, not by position.
		 */
		private UserTable getTable() {
			Vector<UserTableColumn> vtColumns = new Vector<>();
			vtColumns.add(UserTableColumn.COLUMN_selectItem);
			vtColumns.add(UserTableColumn.Time_device);
			vtColumns.add(UserTableColumn.Time_address);
			vtColumns.add(UserTableColumn.Time_type);
			UserTable.TableConfig tableConfig = new UserTable.TableConfig();
			tableConfig.rowSelectionMode = ListSelectionModel.SINGLE_INTERVAL_SELECTION;
			tableConfig.isRowNumber = true;
			tableConfig.isSortable = true;
			tableConfig.isSelectItem = true;
			UserTable table = new UserTable(vtColumns, new Vector<Vector<Object>>(), tableConfig);
			table.setColumnPreferredWidth(UserTableColumn.Time_device, 200);
			table.setColumnPreferredWidth(UserTableColumn.Time_address, 120);
			table.setColumnPreferredWidth(UserTableColumn.Time_type, 170);
			// set address comparator
			UserTableModel model = table.getModel();
			int indexAddr = model.getColumnIndex(UserTableColumn.Time_address);
			TableRowSorter<TableModel> sorter = table.getRowSorter();
			// Replaces the sorter's default comparator on the address column with
			// IpAddressComparator.
			sorter.setComparator(indexAddr, new ComparatorHelper.IpAddressComparator());
			return table;
		}
		
		/**
		 * Linear scan in which the first matching id wins; with no match the current selection
		 * stays.
		 */
		private void setComboBoxSelection(JComboBox<OptionItem> box, String id) {
			for (int i = 0; i < box.getItemCount(); i++) {
				if (box.getItemAt(i).id.equals(id)) {
					box.setSelectedIndex(i);
					break;
				}
			}
		}
		
		/**
		 * Runs on load and on every mode change. The checkboxes are rebuilt from the stored list
		 * of the mode now selected, so ticks made under the other mode and not yet saved are lost.
		 */
		private void setMode() {
			boolean ntp = ((OptionItem)cbMode.getSelectedItem()).id.equals("1");
			// enable
			cbZone.setEnabled(ntp);
			txtNtp.setEnabled(ntp);
			// table
			ArrayList<Integer> lsDevices = ArrayHelper.toIntegerList(ntp ? config.ntpDevices : config.emsDevices);
			Vector<Vector<Object>> vtData = new Vector<>();
			for (NMSTimeDevice device : config.devices) {
				Vector<Object> vtRow = new Vector<>();
				// A device is ticked when its id appears in the stored list for this mode.
				vtRow.add(lsDevices.contains(device.id));
				vtRow.add(device.name);
				vtRow.add(device.address);
				vtRow.add(device.type);
				vtData.add(vtRow);
			}
			table.getModel().setRowData(vtData);
		}
	}
	
	// device
	private class DevicePanel extends JPanel {
		private UserTable table;
		
		/**
		 * Rows are added in refresh() in this same column order, so both must change together.
		 */
		public DevicePanel() {
			// columns
			Vector<UserTableColumn> vtColumns = new Vector<>();
			vtColumns.add(UserTableColumn.Time_device);
			vtColumns.add(UserTableColumn.Time_address);
			vtColumns.add(UserTableColumn.Time_type);
			vtColumns.add(UserTableColumn.Time_time);
			vtColumns.add(UserTableColumn.Time_apply);
			// table
			UserTable.TableConfig tbConfig = new UserTable.TableConfig();
			tbConfig.rowSelectionMode = ListSelectionModel.SINGLE_INTERVAL_SELECTION;
			tbConfig.isModelEditable = false;
			tbConfig.isSortable = false;
			tbConfig.isRowNumber = false;
			table = new UserTable(vtColumns, new Vector<Vector<Object>>(), tbConfig);
			table.setColumnPreferredWidth(UserTableColumn.Time_device, 200);
			table.setColumnPreferredWidth(UserTableColumn.Time_address, 120);
			table.setColumnPreferredWidth(UserTableColumn.Time_type, 170);
			table.setColumnPreferredWidth(UserTableColumn.Time_time, 200);
			table.setColumnPreferredWidth(UserTableColumn.Time_apply, 100);
			
			// device
			setLayout(new BorderLayout());
			add(new JScrollPane(table), BorderLayout.CENTER);
			
			// init
			refresh();
		}
		
		/**
		 * Replaces every row with the worker's current device list, in the order the worker
		 * returns it.
		 */
		private void refresh() {
			// set data
			Vector<Vector<Object>> vtRows = new Vector<>();
			for (NMSTimeDevice device : ClientFrame.getWorker().getTimeDevice()) {
				Vector<Object> vtRow = new Vector<>();
				vtRow.add(device.name);
				vtRow.add(device.address);
				vtRow.add(device.type);
				vtRow.add(device.time);
				vtRow.add(device.status);
				vtRows.add(vtRow);
			}
			table.getModel().setRowData(vtRows);
		}
	}
	
	// button
	private class ButtonPanel extends JPanel {
		/**
		 * The weighted glue takes the free width, leaving Setting on the left and Apply and
		 * Refresh on the right.
		 */
		public ButtonPanel() {
			// init
			JButton btSetting = UIFormatter.getButtonWidthDefault(Language.Setting);
			JButton btApply = UIFormatter.getButtonWidthDefault(Language.Apply1);
			JButton btRefresh = UIFormatter.getButtonWidthDefault(Language.Refresh);
			btSetting.addActionListener(new SettingListener());
			btApply.addActionListener(new ApplyListener());
			btRefresh.addActionListener(new RefreshListener());
			
			// button
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.insets = new Insets(2, 2, 2, 2);
			add(btSetting, gc);
			gc.weightx = 1;
			add(Box.createHorizontalGlue(), gc);
			gc.weightx = 0;
			add(btApply, gc);
			gc.insets.left = 2;
			add(btRefresh, gc);
		}
	}
	
	// listener - setting
	private class SettingListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// A new ConfigPanel on each click reloads the config. action() returns after OK or
			// Cancel, and the device table is refreshed in both cases.
			panConfig = new ConfigPanel();
			panConfig.action();
			panDevice.refresh();
		}
	}
	
	// listener - apply
	private class ApplyListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// The device table is reloaded afterwards to show the resulting times and status.
			ClientFrame.getWorker().setTime();
			panDevice.refresh();
		}
	}
	
	// listener - mode
	private class ModeListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			// A combo change fires DESELECTED for the old item and SELECTED for the new one;
			// handling only SELECTED rebuilds the table once per change.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				panConfig.setMode();
			}
		}
	}
	
	// listener - refresh
	private class RefreshListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			panDevice.refresh();
		}
	}
	
	// OptionItem
	private class OptionItem {
		/**
		 * id is the value matched and saved; name is what the combo shows, through toString.
		 */
		private String id, name;
		
		public OptionItem(String id, String name) {
			this.id = id;
			this.name = name;
		}
		
		@Override
		public String toString() {
			return name;
		}
	}
}
