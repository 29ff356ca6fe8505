/*
 * Admin Swing panel that lists pollers taken from the worker returned by ClientFrame.getWorker()
 * and lets the user add, edit, delete and reload them. The outer refresh() stores a poller array
 * that both child panels read, and the table rows are built in that array's order, so a model row
 * index is also an array index. Add and Edit each run a dialog loop that reopens until the input
 * passes its checks or the user cancels, then send the result to the worker and reload. Edit pairs
 * a field panel with a device-list panel, and both write into one poller object that was re-read
 * by id before it is sent back.
 */
package com.zaldatro.nms.client.admin;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.ui.Column;
import com.zaldatro.nms.client.ui.Table;
import com.zaldatro.nms.client.ui.TableConfig;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSDevice1;
import com.zaldatro.nms.corba.servant.NMSPoller;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.ArrayHelper;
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
import java.net.InetAddress;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class PollerPanel extends JPanel {
	/**
	 * Replaced as a whole on each refresh; PollerTablePanel turns each selected model row index
	 * straight into an index of this array, so the array and the table data must always be
	 * reloaded together.
	 */
	private NMSPoller[] pollers;
	/**
	 * Both child panels are built at declaration so they exist before the constructor calls
	 * refresh(), which touches each of them.
	 */
	private PollerTablePanel panPoller = new PollerTablePanel();
	private ButtonPanel panButton = new ButtonPanel();

	public PollerPanel() {
		setLayout(new GridBagLayout());
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		// REMAINDER puts each child on its own row, stacking the buttons above the table.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panButton, gc);
		// Only the table row gets vertical weight, so extra height goes to the table and the
		// button row keeps its preferred height.
		gc.weighty = 1;
		add(panPoller, gc);
		
		refresh();
	}
	
	private void refresh() {
		// The array must be assigned before the child refreshes run, because both of them read it.
		pollers = ClientFrame.getWorker().getPollers();
		panPoller.refresh();
		panButton.refresh();
	}
	
	private class PollerTablePanel extends JPanel {
		private Table table;
		
		public PollerTablePanel() {
			ArrayList<Column> lsColumns = new ArrayList<Column>();
			lsColumns.add(new Column(Language.Name3, 200));
			lsColumns.add(new Column(Language.Interval4, Integer.class, 100));
			lsColumns.add(new Column(Language.Timeout1, Integer.class, 100));
			lsColumns.add(new Column(Language.Thread, Integer.class, 100));
			lsColumns.add(new Column(Language.Device, Integer.class, 100));
			
			TableConfig config = new TableConfig();
			config.sortable = true;
			
			table = new Table(lsColumns, new ArrayList<ArrayList<Object>>(), config);
			
			JScrollPane scr = new JScrollPane(table);
			// Preferred width is the sum of the column widths, 200 + 4 × 100 = 600, with an
			// initial height of 100.
			scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 100));
			setLayout(new BorderLayout());
			add(scr);
		}
		
		/**
		 * Rows are added in array order, so model row i holds pollers[i]; sorting changes only the
		 * view order, which the getters undo through convertRowIndexToModel.
		 */
		private void refresh() {
			ArrayList<ArrayList<Object>> lsData = new ArrayList<ArrayList<Object>>();
			for (NMSPoller p : pollers) {
				ArrayList<Object> lsRowData = new ArrayList<Object>();
				lsRowData.add(p.name);
				lsRowData.add(p.interval);
				lsRowData.add(p.timeout);
				lsRowData.add(p.thread);
				lsRowData.add(p.device);
				lsData.add(lsRowData);
			}
			
			table.getModel().setData(lsData);
		}
		
		private NMSPoller getSelectedPoller() {
			// A result of -1 means no row is selected and is mapped to null; when several rows are
			// selected, only this single row is used.
			int row = table.getSelectedRow();
			if (row == -1) {
				return null;
			}
			return pollers[table.convertRowIndexToModel(row)];
		}
		
		private NMSPoller[] getSelectedPollers() {
			ArrayList<NMSPoller> ls = new ArrayList<NMSPoller>();
			// With no rows selected, the loop never runs and an empty array is returned.
			for (int row : table.getSelectedRows()) {
				ls.add(pollers[table.convertRowIndexToModel(row)]);
			}
			return ls.toArray(new NMSPoller[0]);
		}
	}
	
	private class ButtonPanel extends JPanel {
		private JLabel labPollers;
		
		public ButtonPanel() {
			JLabel labPoller = new JLabel(Language.Poller + ":");
			labPollers = new JLabel();
			
			JButton btAdd = UIFormatter.getButtonWidthDefault(Language.Add);
			JButton btEdit = UIFormatter.getButtonWidthDefault(Language.Edit);
			JButton btDelete = UIFormatter.getButtonWidthDefault(Language.Delete);
			JButton btRefresh = UIFormatter.getButtonWidthDefault(Language.Refresh);
			btAdd.addActionListener(new AddListener());
			btEdit.addActionListener(new EditListener());
			btDelete.addActionListener(new DeleteListener());
			btRefresh.addActionListener(new RefreshListener());
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(5, 2, 5, 2);
			add(labPoller, gc);
			add(labPollers, gc);
			// The glue is the only cell with horizontal weight, so it takes the free width and
			// pushes the four buttons to the right edge.
			gc.weightx = 1;
			add(Box.createGlue(), gc);
			gc.weightx = 0;
			add(btAdd, gc);
			add(btEdit, gc);
			add(btDelete, gc);
			// GridBagLayout stores a copy of the constraints on each add, so the earlier buttons
			// keep their right inset of 2 and only Refresh sits flush with the edge.
			gc.insets.right = 0;
			add(btRefresh, gc);
		}
		
		private void refresh() {
			// Shows how many pollers are in the current snapshot.
			labPollers.setText(String.valueOf(pollers.length));
		}
	}
	
	/**
	 * All of the work happens in the constructor, which builds the form, runs the dialog and, on
	 * success, adds the poller; the instance itself is not used afterwards.
	 */
	private class AddAction {
		public AddAction() {
			JLabel labName = new JLabel(Language.Name3
					+ ":");
			JLabel labInterval = new JLabel(Language.Interval4 + ":");
			JLabel labTimeout = new JLabel(Language.Timeout1 + ":");
			JLabel labThread = new JLabel(Language.Thread + ":");
			JLabel labSec1 = new JLabel(Language.Seconds1);
			JLabel labSec2 = new JLabel(Language.Seconds1);

			JTextField txtName = new JTextField(30);
			// New pollers start with interval 1, timeout 3 and thread 1 unless the user changes
			// them.
			JTextField txtInterval = new JTextField("1");
			JTextField txtTimeout = new JTextField("3");
			JTextField txtThread = new JTextField("1");

			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.NORTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			panel.add(labName, gc);
			panel.add(txtName, gc);
			// REMAINDER closes each form row, so every row holds a label, a field, and then a
			// seconds unit or glue.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			panel.add(labInterval, gc);
			panel.add(txtInterval, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(labSec1, gc);
			gc.gridwidth = 1;
			panel.add(labTimeout, gc);
			panel.add(txtTimeout, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(labSec2, gc);
			gc.gridwidth = 1;
			panel.add(labThread, gc);
			panel.add(txtThread, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createGlue(), gc);

			// Each failed check uses continue to reopen the same panel, so typed values stay in
			// place; Cancel ends the loop without adding anything.
			while (UIMessage.showDialogOkCanel(getRootPane(), panel,
					Language.Add)) {
				// The name must be non-empty and at most 16 characters.
				if (!InputChecker.checkStringEmpty(getRootPane(), labName
						.getText(), txtName.getText())
						|| !InputChecker.checkStringMax(getRootPane(), labName
								.getText(), txtName.getText(), 16))
					continue;
				// Uniqueness is tested against the last loaded snapshot, not against the worker at
				// this moment.
				if (!checkName(txtName.getText())) {
					String msg = Language.getMessage(Language.Msg225, txtName.getText());
					UIMessage.showErrorMsg(getRootPane(), msg);
					continue;
				}
				// Interval and timeout must lie in 1..60 and thread in 1..1000; the parseInt calls
				// below run only after all of these checks pass.
				if (!InputChecker.checkStringEmpty(getRootPane(), labInterval.getText(),
						txtInterval.getText())
						|| !InputChecker.checkNumberRange(getRootPane(), labInterval.getText(),
								txtInterval.getText(), 1, 60))
					continue;
				if (!InputChecker.checkStringEmpty(getRootPane(), labTimeout.getText(),
						txtTimeout.getText())
						|| !InputChecker.checkNumberRange(getRootPane(), labTimeout.getText(),
								txtTimeout.getText(), 1, 60))
					continue;
				if (!InputChecker.checkStringEmpty(getRootPane(), labThread.getText(), txtThread
						.getText())
						|| !InputChecker.checkNumberRange(getRootPane(), labThread.getText(),
								txtThread.getText(), 1, 1000))
					continue;

				NMSPoller poller = new NMSPoller();
				poller.name = txtName.getText();
				poller.interval = Integer.parseInt(txtInterval.getText());
				poller.timeout = Integer.parseInt(txtTimeout.getText());
				poller.thread = Integer.parseInt(txtThread.getText());
				// A new poller starts with an empty device array; devices are assigned later
				// through Edit.
				poller.devices = new NMSDevice1[0];
				ClientFrame.getWorker().addPoller(poller);
				// The list is reloaded from the worker so the new poller appears, and break closes
				// the dialog loop.
				refresh();
				break;
			}
		}

		private boolean checkName(String text) {
			// Returns false on any case-insensitive match, so "Core" is rejected when "core"
			// already exists.
			for (int i = 0; i < pollers.length; i++) {
				if (pollers[i].name.equalsIgnoreCase(text))
					return false;
			}
			return true;
		}
	}

	private class EditAction {
		public EditAction() {
			// Only one selected row is edited; with nothing selected the action ends silently.
			NMSPoller select = panPoller.getSelectedPoller();
			if (select == null)
				return;
			
			// The poller is re-read from the worker by id instead of editing the snapshot entry,
			// and both edit panels share this one object.
			NMSPoller poller = ClientFrame.getWorker().getPoller(select.id);
			// This local panPoller hides the outer table-panel field of the same name for the rest
			// of this constructor.
			EditPollerPanel panPoller = new EditPollerPanel(poller);
			EditDevicePanel panDevice = new EditDevicePanel(poller);
			
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.NORTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			panel.add(panPoller, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			// The glue closes the first row, so the device panel gets a full-width row of its own
			// underneath.
			panel.add(Box.createGlue(), gc);
			panel.add(panDevice, gc);

			while (UIMessage.showDialogOkCanel(getRootPane(), panel,
					Language.Edit)) {
				// Only the poller fields are validated; nothing is applied until they pass, so a
				// cancel after a failed check leaves the poller unchanged.
				if (!panPoller.checkInput()) continue;
				// Both panels write into the same poller object before it is sent back to the
				// worker in a single call.
				panPoller.apply();
				panDevice.apply();
				ClientFrame.getWorker().setPoller(poller);
				refresh();
				break;
			}
		}
	}
	
	private class EditPollerPanel extends JPanel {
		private NMSPoller poller;
		private JLabel labName;
		private JLabel labInterval;
		private JLabel labTimeout;
		private JLabel labThread;
		private JLabel labSec1;
		private JLabel labSec2;
		private JTextField txtName;
		private JTextField txtInterval;
		private JTextField txtTimeout;
		private JTextField txtThread;
		
		public EditPollerPanel(NMSPoller poller) {
			this.poller = poller;
			
			labName = new JLabel(Language.Name3
					+ ":");
			labInterval = new JLabel(Language.Interval4 + ":");
			labTimeout = new JLabel(Language.Timeout1 + ":");
			labThread = new JLabel(Language.Thread + ":");
			labSec1 = new JLabel(Language.Seconds1);
			labSec2 = new JLabel(Language.Seconds1);

			// Fields are pre-filled from the poller, and the same name, length and range rules as
			// in the add dialog apply.
			txtName = new JTextField(poller.name, 30);
			txtInterval = new JTextField(String.valueOf(poller.interval));
			txtTimeout = new JTextField(String.valueOf(poller.timeout));
			txtThread = new JTextField(String.valueOf(poller.thread));

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.NORTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			add(labName, gc);
			add(txtName, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			add(labInterval, gc);
			add(txtInterval, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labSec1, gc);
			gc.gridwidth = 1;
			add(labTimeout, gc);
			add(txtTimeout, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labSec2, gc);
			gc.gridwidth = 1;
			add(labThread, gc);
			add(txtThread, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
		}
		
		/**
		 * Stops at the first failed check and returns false; apply() must run only after this
		 * returns true, since it parses the fields.
		 */
		private boolean checkInput() {
			if (!InputChecker.checkStringEmpty(getRootPane(), labName
					.getText(), txtName.getText())
					|| !InputChecker.checkStringMax(getRootPane(), labName
							.getText(), txtName.getText(), 16))
				return false;
			if (!checkName(txtName.getText())) {
				String msg = Language.getMessage(Language.Msg225, txtName.getText());
				UIMessage.showErrorMsg(getRootPane(), msg);
				return false;
			}
			if (!InputChecker.checkStringEmpty(getRootPane(), labInterval.getText(),
					txtInterval.getText())
					|| !InputChecker.checkNumberRange(getRootPane(), labInterval.getText(),
							txtInterval.getText(), 1, 60))
				return false;
			if (!InputChecker.checkStringEmpty(getRootPane(), labTimeout.getText(),
					txtTimeout.getText())
					|| !InputChecker.checkNumberRange(getRootPane(), labTimeout.getText(),
							txtTimeout.getText(), 1, 60))
				return false;
			if (!InputChecker.checkStringEmpty(getRootPane(), labThread.getText(), txtThread
					.getText())
					|| !InputChecker.checkNumberRange(getRootPane(), labThread.getText(),
							txtThread.getText(), 1, 1000))
				return false;
			return true;
		}

		private boolean checkName(String text) {
			for (NMSPoller p : pollers) {
				// The poller being edited is skipped by id, so keeping its name or changing only
				// its case, e.g. "A" to "a", passes.
				if (p.id == poller.id)
					continue;
				if (p.name.equalsIgnoreCase(text))
					return false;
			}
			return true;
		}
		
		private void apply() {
			poller.name = txtName.getText();
			poller.interval = Integer.parseInt(txtInterval.getText());
			poller.timeout = Integer.parseInt(txtTimeout.getText());
			poller.thread = Integer.parseInt(txtThread.getText());
		}
	}
	
	/**
	 * Device adds and removals change only lsDevices; poller.devices is replaced only in apply(),
	 * so if the dialog is cancelled those edits are dropped.
	 */
	private class EditDevicePanel extends JPanel {
		private NMSPoller poller;
		private ArrayList<NMSDevice1> lsDevices = new ArrayList<NMSDevice1>();
		private Table table;
		private JLabel labDevices;
		
		public EditDevicePanel(NMSPoller poller) {
			this.poller = poller;
			// The poller's devices are copied into a list so that entries can be added and removed
			// freely.
			for (NMSDevice1 d : poller.devices) {
				lsDevices.add(d);
			}
			
			JLabel labDevice = new JLabel(Language.Device + ":");
			labDevices = new JLabel();
			
			JButton btAdd = UIFormatter.getButtonWidthDefault(Language.Add);
			JButton btDelete = UIFormatter.getButtonWidthDefault(Language.Delete);
			btAdd.addActionListener(new AddDeviceListener(this));
			btDelete.addActionListener(new DeleteDeviceListener(this));
			
			ArrayList<Column> lsColumns = new ArrayList<Column>();
			lsColumns.add(new Column(Language.Name3, 250));
			lsColumns.add(new Column(Language.IPAddress,
					InetAddress.class, 130));
			lsColumns.add(new Column(Language.Type1, 200));
			
			TableConfig config = new TableConfig();
			config.sortable = true;
			
			table = new Table(lsColumns, new ArrayList<ArrayList<Object>>(), config);
			JScrollPane scr = new JScrollPane(table);
			scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 500));
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.NORTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			add(labDevice, gc);
			add(labDevices, gc);
			gc.weightx = 1;
			add(Box.createGlue(), gc);
			gc.weightx = 0;
			add(btAdd, gc);
			// REMAINDER on Delete ends the header row, and the scroll pane that follows inherits
			// it and fills a full row below.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(btDelete, gc);
			add(scr, gc);
			
			refresh();
		}
		
		/**
		 * Model row i is built from lsDevices element i, which deleteDevice depends on when it
		 * maps selected rows back to devices.
		 */
		private void refresh() {
			labDevices.setText(String.valueOf(lsDevices.size()));
			ArrayList<ArrayList<Object>> lsData = new ArrayList<ArrayList<Object>>();
			for (NMSDevice1 d : lsDevices) {
				ArrayList<Object> lsRowData = new ArrayList<Object>();
				lsRowData.add(d.name);
				lsRowData.add(d.ip);
				lsRowData.add(NMSAgentImpl.getDeviceTypeName(d.type));
				lsData.add(lsRowData);
			}
			table.getModel().setData(lsData);
		}
		
		/**
		 * Membership is decided by id, not by object reference.
		 */
		private boolean hasDevice(int id) {
			for (NMSDevice1 d : lsDevices) {
				if (d.id == id)
					return true;
			}
			return false;
		}
		
		/**
		 * Offers only worker devices whose id is not already in the list; any selected rows are
		 * appended on OK, and Cancel returns with no change.
		 */
		private void addDevice() {
			ArrayList<NMSDevice1> lsAvailable = new ArrayList<NMSDevice1>();
			for (NMSDevice1 d : ClientFrame.getWorker().getDeviceList()) {
				if (!hasDevice(d.id)) {
					lsAvailable.add(d);
				}
			}
			
			ArrayList<ArrayList<Object>> lsData = new ArrayList<ArrayList<Object>>();
			for (NMSDevice1 d : lsAvailable) {
				ArrayList<Object> lsRowData = new ArrayList<Object>();
				lsRowData.add(d.name);
				lsRowData.add(d.ip);
				lsRowData.add(NMSAgentImpl.getDeviceTypeName(d.type));
				lsData.add(lsRowData);
			}
			
			ArrayList<Column> lsColumns = new ArrayList<Column>();
			lsColumns.add(new Column(Language.Name3, 250));
			lsColumns.add(new Column(Language.IPAddress,
					InetAddress.class, 130));
			lsColumns.add(new Column(Language.Type1, 200));
			
			TableConfig config = new TableConfig();
			config.sortable = true;
			
			// This local table hides the field of the same name and exists only for this picker
			// dialog.
			Table table = new Table(lsColumns, lsData, config);
			JScrollPane scr = new JScrollPane(table);
			scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 500));
			
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(scr);
			
			if (!UIMessage.showDialogOkCanel(getRootPane(), panel, Language.Add)) {
				return;
			}
			
			for (int row : table.getSelectedRows()) {
				// lsData was built in lsAvailable order, so the model index picks the matching
				// available device.
				NMSDevice1 device = lsAvailable.get(table.convertRowIndexToModel(row));
				lsDevices.add(device);
			}
			
			refresh();
		}
		
		private void deleteDevice() {
			ArrayList<NMSDevice1> ls = new ArrayList<NMSDevice1>();
			// Selected devices are collected first and removed afterwards, because removing by
			// index inside the loop would shift the indexes of later selected rows.
			for (int row : table.getSelectedRows()) {
				ls.add(lsDevices.get(table.convertRowIndexToModel(row)));
			}
			lsDevices.removeAll(ls);
			refresh();
		}
		
		private void apply() {
			// Turns the edited list back into the array the poller holds; EditAction calls this
			// only after the poller fields have passed their checks.
			poller.devices = lsDevices.toArray(new NMSDevice1[0]);
		}
	}

	private class AddListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Each click builds a new AddAction, whose constructor runs the whole dialog.
			new AddAction();
		}
	}

	private class EditListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			new EditAction();
		}
	}

	private class DeleteListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// This local array of selected pollers hides the outer pollers field inside this
			// method.
			NMSPoller[] pollers = panPoller.getSelectedPollers();
			if (pollers.length == 0)
				return;
			
			// One selected poller is confirmed by name; several are confirmed by count, e.g.
			// "Delete 3 Pollers?" built from the language strings.
			if (pollers.length == 1) {
				String msg = Language.Delete + " " + pollers[0].name + "?";
				if (!UIMessage.showMsgOkCance(getRootPane(), msg)) return;
			}
			else {
				String msg = Language.Delete + " " + pollers.length + " "
						+ Language.Pollers + "?";
				if (!UIMessage.showMsgOkCance(getRootPane(), msg)) return;
			}	
			// Only the ids are sent to the worker, in a single deletePollers call.
			ArrayList<Integer> ls = new ArrayList<Integer>();
			for (NMSPoller p : pollers) {
				ls.add(p.id);
			}
			ClientFrame.getWorker().deletePollers(ArrayHelper.toIntegerArray(ls));
			refresh();
		}
	}
	
	private class AddDeviceListener implements ActionListener {
		/**
		 * Each listener keeps its own EditDevicePanel, so every edit dialog's buttons act on the
		 * list of that dialog.
		 */
		private EditDevicePanel panel;
		
		public AddDeviceListener(EditDevicePanel editPanel) {
			this.panel = editPanel;
		}
		
		public void actionPerformed(ActionEvent e) {
			panel.addDevice();
		}
	}
	
	private class DeleteDeviceListener implements ActionListener {
		private EditDevicePanel panel;
		
		public DeleteDeviceListener(EditDevicePanel editPanel) {
			this.panel = editPanel;
		}
		
		public void actionPerformed(ActionEvent e) {
			panel.deleteDevice();
		}
	}

	private class RefreshListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Reloads the pollers from the worker and redraws the table and the count label.
			refresh();
		}
	}
}
