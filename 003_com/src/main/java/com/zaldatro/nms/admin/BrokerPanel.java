/*
 * Admin page that edits three database-backed lists: brokers, the polling drivers of a broker, and
 * the polling agents of a broker. Each list is a DbTable built during construction, and the
 * inherited dbDriver carries every add, edit, delete, enable and disable. The selected row of
 * tbBroker drives the rest: selecting a broker swaps the SQL of the driver and agent tables for
 * queries filtered by that broker's id and reloads them. Edit dialogs loop until their input
 * passes validation before anything is written. After a change, a numbered NMSMessageImpl is
 * passed to newMessage, mostly only when the selected broker is enabled.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSBroker;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.servant.NMSSystemEventImpl;
import com.zaldatro.nms.util.InputRuleChecker;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Broker page
 */
public class BrokerPanel extends AdminPanel {
	/**
	 * tbBroker is the master list; tbPolling and tbPollingAgent are reloaded from its selected
	 * row. All three are created by the get*Panel methods, so they are null until the constructor
	 * has run those methods.
	 */
	private DbTable tbBroker, tbPolling, tbPollingAgent;
	/**
	 * Broker running indicator in the broker button bar; only updateBrokerStatus changes its text
	 * and icon.
	 */
	private final JLabel labServerStatus = new JLabel();

	/**
	 * Left column stacks the broker and driver panels, right column holds the agent panel. The
	 * constructor then selects the first enabled broker so the child tables open on that broker's
	 * data.
	 */
	public BrokerPanel(String panelName) {
		super(panelName);

		// add three tables
		JPanel panBrokerPolling = new JPanel(new GridLayout(0, 1));
		// getBrokerPanel must run first, because the rest of the constructor reads tbBroker.
		panBrokerPolling.add(getBrokerPanel());
		panBrokerPolling.add(getPollingDriverPanel());

		setLayout(new GridLayout(0, 2));
		add(panBrokerPolling);
		add(getPollingAgentPanel());

		// set selected row of Broker table
		int IndexEnable = tbBroker.getModel().getColumnIndex(
				DbSql.Broker_enable);

		// Takes the first row whose enable cell, as text, parses as "true" (case-insensitive); any
		// other text counts as false. If no row qualifies, nothing is selected and the child
		// tables keep the rows from their null-id queries.
		for (int i = 0; i < tbBroker.getRowCount(); i++) {
			boolean isEnable = Boolean.parseBoolean(tbBroker.getValueAt(i,
					IndexEnable).toString());

			if (isEnable) {
				// Selecting fires BrokerSelectionListener, which calls refreshPollingTable, so
				// this has to come after all three tables exist; break keeps only the first
				// enabled broker selected.
				tbBroker.setRowSelectionInterval(i, i);
				break;
			}
		}
	}

	/**
	 * Builds tbBroker with a model listener for enable-checkbox edits and a selection listener
	 * that reloads the child tables, then a bar with the status label on the left and
	 * Add/Edit/Delete on the right.
	 */
	private JPanel getBrokerPanel() {
		tbBroker = new DbTable("broker", DbSql.getTableBroker(),
				DbSql.Broker_name, true, false, dbDriver);
		tbBroker.getModel().addTableModelListener(new BrokerTableModelListener());
		tbBroker.getSelectionModel().addListSelectionListener(
				new BrokerSelectionListener());

		// set table column width
		UIFormatter.setTableColumnFixedSize(tbBroker, DbSql.COLUMN_rowNo, 60);
		UIFormatter.setTableColumnFixedSize(tbBroker, DbSql.Broker_ipAddress,
				120);
		UIFormatter.setTableColumnFixedSize(tbBroker, DbSql.Broker_enable, 50);

		JButton btAdd = new JButton(Language.Add);
		JButton btEdit = new JButton(Language.Edit);
		JButton btDelete = new JButton(Language.Delete);

		btAdd.addActionListener(new AddBrokerListener());
		btEdit.addActionListener(new EditBrokerListener());
		btDelete.addActionListener(new DeleteBrokerListener());

		UIFormatter.formatJButtonSize(btAdd, 80);
		UIFormatter.formatJButtonSize(btEdit, 80);
		UIFormatter.formatJButtonSize(btDelete, 80);

		JPanel panButton = new JPanel(new GridBagLayout());
		GridBagConstraints constr = new GridBagConstraints();
		Insets insets = UIFormatter.INSETS_SET2;

		// One constraints object serves all four cells; only the weights change after the label.
		constr.anchor = GridBagConstraints.EAST;
		constr.fill = GridBagConstraints.BOTH;
		constr.insets = insets;
		constr.weightx = 1;
		constr.weighty = 1;
		panButton.add(labServerStatus, constr);

		// With the weights back at 0 the buttons keep their preferred size, and the label (weight
		// 1, fill BOTH) takes all spare width, so the buttons sit at the right edge.
		constr.weightx = 0;
		constr.weighty = 0;
		panButton.add(btAdd, constr);
		panButton.add(btEdit, constr);
		panButton.add(btDelete, constr);

		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(UIFormatter.getTitleBorder(getName(), 3));
		panel.add(new JScrollPane(tbBroker));
		panel.add(panButton, BorderLayout.SOUTH);

		return panel;
	}

	/**
	 * The driver table starts from getTablePollingDriver(null); refreshPollingTable later replaces
	 * that SQL with the selected broker's id. It has no model listener, so cell edits here trigger
	 * nothing in this class.
	 */
	private JPanel getPollingDriverPanel() {
		tbPolling = new DbTable("agentsdriver",
				DbSql.getTablePollingDriver(null),
				DbSql.AgentsDriver_name, true, false, dbDriver);

		// set table column width
		UIFormatter.setTableColumnFixedSize(tbPolling, DbSql.COLUMN_rowNo, 60);

		JButton btAdd = new JButton(Language.Add);
		JButton btEdit = new JButton(Language.Edit);
		JButton btDelete = new JButton(Language.Delete);

		btAdd.addActionListener(new AddPollingListener());
		btEdit.addActionListener(new EditPollingListener());
		btDelete.addActionListener(new DeletePollingListener());

		UIFormatter.formatJButtonSize(btAdd, 80);
		UIFormatter.formatJButtonSize(btEdit, 80);
		UIFormatter.formatJButtonSize(btDelete, 80);

		JPanel panButton = new JPanel(
				new FlowLayout(FlowLayout.TRAILING));	
		panButton.add(btAdd);
		panButton.add(btEdit);
		panButton.add(btDelete);

		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(UIFormatter.getTitleBorder(Language.Polling, 3));
		panel.add(new JScrollPane(tbPolling));
		panel.add(panButton, BorderLayout.SOUTH);

		return panel;
	}

	/**
	 * The agent table's model listener turns edits in the pollingStatus column into enable or
	 * disable calls. Its buttons enable every disabled agent or disable all agents of the broker.
	 */
	private JPanel getPollingAgentPanel() {
		tbPollingAgent = new DbTable("pollingAgent",
				DbSql.getTablePollingAgent(null),
				DbSql.PollingAgent_name, true, false, dbDriver);
		tbPollingAgent.getModel().addTableModelListener(
				new PollingAgentTableModelListener());

		// set table column width
		UIFormatter.setTableColumnFixedSize(tbPollingAgent,
				DbSql.COLUMN_rowNo, 60);
		UIFormatter.setTableColumnFixedSize(tbPollingAgent,
				DbSql.PollingAgent_ipAddress, 120);
		UIFormatter.setTableColumnFixedSize(tbPollingAgent,
				DbSql.PollingAgent_pollingStatus, 50);

		JButton btPollAll = new JButton(Language.PollAll);
		JButton btRemoveAll = new JButton(Language.RemoveAll1);

		btPollAll.addActionListener(new PollAllEnabledListener());
		// The RemoveAll button is wired to PollAllDisabledListener, which disables all agents of
		// the selected broker.
		btRemoveAll.addActionListener(new PollAllDisabledListener());

		UIFormatter.formatJButtonSize(btPollAll, 100);
		UIFormatter.formatJButtonSize(btRemoveAll, 100);

		JPanel panButton = new JPanel(
				new FlowLayout(FlowLayout.TRAILING));
		panButton.add(btPollAll);
		panButton.add(btRemoveAll);

		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(UIFormatter.getTitleBorder(Language.PollingAgent, 3));
		panel.add(new JScrollPane(tbPollingAgent));
		panel.add(panButton, BorderLayout.SOUTH);

		return panel;
	}

	/**
	 * Reads the broker id from the selected row through the DB-data accessors
	 * (getColumnIndexInDbColumn with getValueAtInDbData), not from the displayed cells. With no
	 * selection it shows a warning and returns null, so callers must stop on null.
	 */
	private String getBrokerDbIdFromTable() {
		int selectedRow = tbBroker.getSelectedRow();
		if (selectedRow == -1) {
			UIMessage.showWarningMsg(parentFrame, Language.MsgAdmin_Broker);
			return null;
		}

		DbTableModel tbModel = tbBroker.getModel();
		int indexDbBrokerDbid = tbModel
				.getColumnIndexInDbColumn(DbSql.Broker_id);
		String brokerDbId = tbModel.getValueAtInDbData(selectedRow,
				indexDbBrokerDbid);

		return brokerDbId;
	}

	/**
	 * Returns false silently when nothing is selected. Otherwise it parses the row's stored enable
	 * value as an int, and any value above zero means enabled: "1" gives true, "0" gives false. A
	 * non-numeric value would throw NumberFormatException.
	 */
	private boolean getBrokerEnabledFromTable() {
		int selectedRow = tbBroker.getSelectedRow();
		if (selectedRow == -1) {
			return false;
		}

		DbTableModel tbModel = tbBroker.getModel();
		int indexDbBrokerEnabled = tbModel
				.getColumnIndexInDbColumn(DbSql.Broker_enable);
		int num = Integer.parseInt(tbModel.getValueAtInDbData(selectedRow,
				indexDbBrokerEnabled));

		return num > 0;
	}

	/**
	 * Create dialog to get agent name and polling name.
	 */
	private int getPollingAgentDialog(String title) {
		// Returns the row index in tbPolling of the driver the user picked, or -1 when no broker
		// is selected, the broker has no drivers, or the dialog is cancelled. Callers feed the
		// index straight into tbPolling's model to fetch the driver id.
		int selectedRowBroker = tbBroker.getSelectedRow();
		if (selectedRowBroker == -1) {
			UIMessage.showWarningMsg(parentFrame, Language.MsgAdmin_Broker);
			return -1;
		}
		if (tbPolling.getRowCount() == 0) {
			UIMessage.showWarningMsg(parentFrame, Language.MsgAdmin_Broker8);
			return -1;
		}

		DbTableModel tbModelBroker = tbBroker.getModel();
		int indexBrokerEnable = tbModelBroker.getColumnIndex(DbSql.Broker_enable);
		DbTableModel tbModelPolling = tbPolling.getModel();
		int indexPollingName = tbModelPolling.getColumnIndex(DbSql.AgentsDriver_name);

		// The displayed enable column holds Boolean objects, unlike the stored int that
		// getBrokerEnabledFromTable parses.
		Boolean isBorkerEnabled = (Boolean) tbModelBroker.getValueAt(
				selectedRowBroker, indexBrokerEnable);

		// create agent name text field
		DbTableModel tbModelPollingAgent = tbPollingAgent.getModel();
		int indexDbAgentName = tbModelPollingAgent.getColumnIndexInDbColumn(DbSql.PollingAgent_name);
		String agentName = null;
		// The agent name field is only pre-filled. For EnablePolling it shows the selected agent
		// row's name, for PollAll a message text, and for any other title it starts empty.
		if (title.equals(Language.EnablePolling)) {
			int selectedRowPolling = tbPollingAgent.getSelectedRow();
			agentName = tbModelPollingAgent.getValueAtInDbData(selectedRowPolling, indexDbAgentName);
		}
		else if (title.equals(Language.PollAll)) {
			agentName = Language.MsgAdmin_Broker13;
		}
		JTextField txtAgentName = new JTextField(agentName);
		UIFormatter.formatJTextCompoment(txtAgentName);

		// create polling name combo box
		Vector <String> vtPollingNames = new Vector<String>();
		// Names are collected in tbPolling model row order, so a list position is also a model row
		// index.
		for (int i=0; i<tbPolling.getRowCount(); i++) {
			String pollingDriverName = tbModelPolling.getValueAt(i, indexPollingName).toString();
			vtPollingNames.add(pollingDriverName);
		}

		// The list is not empty here because an empty driver table returned -1 above. With exactly
		// one driver a text field shows its name and index 0 is returned; with two or more a combo
		// box replaces the text field.
		Component pollingName = new JTextField(vtPollingNames.firstElement());
		UIFormatter.formatJTextCompoment((JTextField) pollingName);

		if (vtPollingNames.size() != 1) {
			pollingName = new JComboBox<String>(vtPollingNames);
		}
		
		Component[][] component;

		// A disabled broker adds a third row with the MsgAdmin_Broker9 label under the two input
		// rows.
		if (isBorkerEnabled) {
			component =  new Component[][] { {new JLabel(Language.AgentName), txtAgentName }, {
				new JLabel(Language.PollingName), pollingName }
				};
		}
		else {
			component =  new Component[][] { {new JLabel(Language.AgentName), txtAgentName }, {
				new JLabel(Language.PollingName), pollingName },
				{new JLabel(Language.MsgAdmin_Broker9) } };
		}

		Vector<Component[][]> vtComponents = new Vector<Component[][]>();
		vtComponents.add(component);

		if (!UIMessage.showConfirmOkCanelInputDialog(parentFrame, title,
				vtComponents)) {
			return -1;
		}
		
		// Example: drivers A, B and C with B chosen in the combo box gives 1, the model row of B
		// in tbPolling.
		int pollingDriverSelectedIndex = 0;
		if (vtPollingNames.size() != 1) {
			pollingDriverSelectedIndex = ((JComboBox<?>) pollingName).getSelectedIndex();
		}
		
		return pollingDriverSelectedIndex;
	}

	/**
	 * Update broker running status.
	 * 
	 * @param broker
	 *            current broker loaded in the system.
	 */
	protected void updateBrokerStatus(NMSBroker broker) {
		
		// Only null is tested; a null broker shows the red LED text, and any other broker shows
		// the green one without reading its contents.
		if (broker == null) { // disable NMS
			labServerStatus.setText(Language.MsgAdmin_Broker12);
			labServerStatus
					.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedRed));
		} else { // enable NMS
			labServerStatus.setText(Language.MsgAdmin_Broker11);
			labServerStatus
					.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedGREEN));
		}
	}

	/**
	 * Sync broker table with database.
	 */

	private void refreshBrokerTable() {
		// After a reload the selection may be gone, for example when the selected broker was
		// deleted. The child tables are then cleared so they don't keep showing drivers and agents
		// of a broker that is no longer selected.
		tbBroker.getModel().refreshModel();
		if (tbBroker.getSelectedRow() == -1) {
			tbPolling.getModel().clearModelData();
			tbPollingAgent.getModel().clearModelData();
		}
	}

	/**
	 * Sync agent poller table with database.
	 */
	private void refreshPollingTable() {
		// Checking the selection first keeps this silent, because getBrokerDbIdFromTable would
		// otherwise show a warning dialog on every refresh with no broker selected.
		if (tbBroker.getSelectedRow() == -1) {
			return;
		}
		
		String brokerDbId = getBrokerDbIdFromTable();
		if (brokerDbId == null) {
			return;
		}

		DbTableModel tbModelPolling = tbPolling.getModel();
		// Both child tables get the same broker id, so they always show data of one broker.
		tbModelPolling.setRefreshTableSql(DbSql.getTablePollingDriver(brokerDbId));
		tbModelPolling.refreshModel();

		DbTableModel tbModelPollingAgent = tbPollingAgent.getModel();
		tbModelPollingAgent.setRefreshTableSql(DbSql.getTablePollingAgent(brokerDbId));
		tbModelPollingAgent.refreshModel();
	}

	/**
	 * Called when user changed tap panel
	 */
	public void refreshTabPanel() {
		// Only the child tables are reloaded when the tab is shown; the broker list itself is not
		// requeried here.
		refreshPollingTable();
	}

	/**
	 * Customize table dialog to get user input information.
	 */
	private class BrokerTableDialogInfo implements TableDialogInfo {
		/**
		 * Holds the existing broker record for Edit, or an empty one for Add. Its name and IP are
		 * overwritten from the text fields only after validation passes, then it is passed to
		 * addBroker or editBroker.
		 */
		private DbData.DbDataBroker brokerDescr;
		private JTextField txtBrokerName;
		private JTextField txtIpAddr;

		private BrokerTableDialogInfo() {
			this(new DbData.DbDataBroker());
		}

		private BrokerTableDialogInfo(DbData.DbDataBroker brokerDescr) {
			this.brokerDescr = brokerDescr;
			// init must run before doDialogInfo, because the dialog reuses the text fields it
			// creates.
			init();
		}

		@Override
		public void init() {
			txtBrokerName = new JTextField(brokerDescr.brokerName);
			txtIpAddr = new JTextField(brokerDescr.ipAddress);
		}

		@Override
		public boolean doDialogInfo(String action) {

			Component[][] component = { { new JLabel(Language.BrokerName), txtBrokerName },
					{ new JLabel(Language.IPAddress), txtIpAddr } };

			Vector<Component[][]> vtComponents = new Vector<Component[][]>();
			vtComponents.add(component);

			// The same components are shown again after each failed check, so typed text survives.
			// Cancel returns false with nothing saved.
			do {
				if (!UIMessage.showConfirmOkCanelInputDialog(parentFrame, action,
						vtComponents)) {
					return false;
				}
			} while (!CheckDialogInfo(action));

			brokerDescr.brokerName = txtBrokerName.getText();
			brokerDescr.ipAddress = txtIpAddr.getText();

			// Any action other than Add or Edit saves nothing but still refreshes and returns
			// true. A failed addBroker or editBroker returns false before the refresh.
			if (action.equals(Language.Add)) {
				if (!dbDriver.addBroker(brokerDescr)) {
					return false;
				}
			} else if (action.equals(Language.Edit)) {
				if (!dbDriver.editBroker(brokerDescr)) {
					return false;
				}
			}

			refreshBrokerTable();
			// The reload can drop the selection, so the saved broker is reselected by its name.
			UIFormatter.setJTableSingleSelection(tbBroker, DbSql.Broker_name, brokerDescr.brokerName);
			
			return true;
		}

		@Override
		public boolean CheckDialogInfo(String action) {
			// Checks run in order (name format, IP format, duplicate name), and the first failure
			// makes the dialog loop show again.
			if (!InputRuleChecker.checkNameFormat(parentFrame,
					txtBrokerName.getText())) {
				return false;
			}

			if (InputRuleChecker.checkIpFormat(parentFrame,
					txtIpAddr.getText()) == null) { // ip address format error
				return false;
			}

			// check name
			DbTableModel tbModel = tbBroker.getModel();
			int indexName = tbModel.getColumnIndex(DbSql.Broker_name);

			String inputName = txtBrokerName.getText();

			String name;
			// Names are compared case-insensitively, so "Main" blocks adding "main". On Edit the
			// selected row is skipped, so a broker may keep its own name.
			for (int i = 0; i < tbModel.getRowCount(); i++) {
				if (action.equals(Language.Edit)
						&& i == tbBroker.getSelectedRow()) {
					continue;
				}

				name = tbModel.getValueAt(i, indexName).toString();
				if (name.equalsIgnoreCase(inputName)) {
					String msg = Language.MsgSystem_CheckName2 + "\n"
							+ Language.BrokerName + " : " + name;
					UIMessage.showErrorMsg(parentFrame, msg);
					return false;
				}
			}

			return true;
		}
	}

	/**
	 * Same dialog-validate-save pattern as the broker dialog, for a driver's name, poll interval
	 * (1 to 3600 seconds) and poll timeout (1 to 60 seconds).
	 */
	private class PollingTableDialogInfo implements TableDialogInfo {
		private DbData.DbDataAgentDriver agentDriverDescr;
		private JTextField txtPollingName, txtInterval, txtTimeout;

		private PollingTableDialogInfo() {
			this(new DbData.DbDataAgentDriver());
		}

		private PollingTableDialogInfo(DbData.DbDataAgentDriver agentDriverDescr) {
			this.agentDriverDescr = agentDriverDescr;
			init();
		}

		@Override
		public void init() {
			txtPollingName = new JTextField(agentDriverDescr.driverName);
			txtInterval = new JTextField(agentDriverDescr.pollInterval + "");
			txtTimeout = new JTextField(agentDriverDescr.pollTimeout + "");
		}

		@Override
		public boolean doDialogInfo(String action) {

			Component[][] component = { { new JLabel(Language.PollingName), txtPollingName },
					{ new JLabel(Language.intervalSecond), txtInterval },
					{ new JLabel(Language.TimeoutSecond), txtTimeout } };

			Vector<Component[][]> vtComponents = new Vector<Component[][]>();
			vtComponents.add(component);

			do {
				if (!UIMessage.showConfirmOkCanelInputDialog(parentFrame,
						action, vtComponents)) {
					return false;
				}
			} while (!CheckDialogInfo(action));

			// Add links the new driver to the selected broker's id; Edit takes the driver id from
			// the selected driver row rather than from the loaded record.
			if (action.equals(Language.Add)) {
				String brokerDbId = getBrokerDbIdFromTable();
				if (brokerDbId == null) {
					return false;
				}

				// brokerDbId is kept in the descriptor because AddPollingListener reads it
				// afterwards for the 8040 message.
				agentDriverDescr.brokerDbId = Integer.parseInt(brokerDbId);
				agentDriverDescr.driverName = txtPollingName.getText();
				agentDriverDescr.pollInterval = Integer.parseInt(txtInterval.getText());
				agentDriverDescr.pollTimeout = Integer.parseInt(txtTimeout.getText());

				if (!dbDriver.addPollingDriver(agentDriverDescr)) {
					return false;
				}
			} else if (action.equals(Language.Edit)) {
				int selectedRow = tbPolling.getSelectedRow();
				// If the driver selection is gone after the dialog closes, nothing is saved and
				// false is returned.
				if (selectedRow == -1) {
					return false;
				}

				DbTableModel tbModel = tbPolling.getModel();
				int indexDbId = tbModel
						.getColumnIndexInDbColumn(DbSql.AgentsDriver_id);
				String driverDbId = tbModel.getValueAtInDbData(selectedRow,
						indexDbId);

				agentDriverDescr.dbId = Integer.parseInt(driverDbId);
				agentDriverDescr.driverName = txtPollingName.getText();
				agentDriverDescr.pollInterval = Integer
						.parseInt(txtInterval.getText());
				agentDriverDescr.pollTimeout = Integer.parseInt(txtTimeout
						.getText());

				if (!dbDriver.editPollingDriver(agentDriverDescr)) {
					return false;
				}
			}

			// The reload can drop the selection, so the saved driver is reselected by its name.
			refreshPollingTable();
			UIFormatter.setJTableSingleSelection(tbPolling, DbSql.AgentsDriver_name, agentDriverDescr.driverName);
			
			return true;
		}

		@Override
		public boolean CheckDialogInfo(String action) {
			if (!InputRuleChecker.checkNameFormat(parentFrame,
					txtPollingName.getText())) {
				return false;
			}

			if (!InputRuleChecker
					.checkNumberFormat(parentFrame, txtInterval.getText(), 1, 3600)) {
				return false;
			}
			if (!InputRuleChecker
					.checkNumberFormat(parentFrame, txtTimeout.getText(), 1, 60)) {
				return false;
			}

			DbTableModel tbModel = tbPolling.getModel();
			int indexName = tbModel.getColumnIndex(DbSql.AgentsDriver_name);

			String inputName = txtPollingName.getText();

			String name;
			// Only tbPolling rows are compared, and after refreshPollingTable those are the
			// selected broker's drivers, so the same driver name may exist under another broker.
			for (int i = 0; i < tbModel.getRowCount(); i++) {
				if (action.equals(Language.Edit)
						&& i == tbPolling.getSelectedRow()) {
					continue;
				}

				name = tbModel.getValueAt(i, indexName).toString();
				if (name.equalsIgnoreCase(inputName)) {
					String msg = Language.MsgSystem_CheckName2 + "\n"
							+ Language.PollingName + " : " + name;
					UIMessage.showErrorMsg(parentFrame, msg);
					return false;
				}
			}

			return true;
		}
	}

	private class AddBrokerListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// A new empty record is used, and no broker message is sent after adding.
			BrokerTableDialogInfo brokerDialogInfo = new BrokerTableDialogInfo();
			brokerDialogInfo.doDialogInfo(Language.Add);
		}

	}

	private class EditBrokerListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// An empty table returns silently; a table with no selected row shows a warning
			// instead.
			if (tbBroker.getRowCount() == 0) {
				return;
			}

			if (tbBroker.getSelectedRow() == -1) {
				UIMessage.showWarningMsg(parentFrame, Language.MsgAdmin_Broker);
				return;
			}

			String BrokerDbId = getBrokerDbIdFromTable();
			if (BrokerDbId == null) {
				return;
			}
			// The record is loaded from the database by id instead of from the table cells; a null
			// result aborts without a dialog.
			DbData.DbDataBroker brokerDescr = dbDriver.getBroker(BrokerDbId);
			if (brokerDescr == null) {
				return;
			}

			BrokerTableDialogInfo brokerDialogInfo = new BrokerTableDialogInfo(
					brokerDescr);
			brokerDialogInfo.doDialogInfo(Language.Edit);
		}
	}

	// Delete Broker
	private class DeleteBrokerListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// With no row selected, the button deletes every broker after confirmation; otherwise
			// it deletes only the selected broker.
			if (tbBroker.getRowCount() == 0) {
				return;
			}

			// This variable mark there is any broker which is deleted and is
			// running, if true, need to notify broker that there is one Broker
			// changed.
			boolean isBrokerEnabled = getBrokerEnabledFromTable();
			
			// isBrokerEnabled was read before anything is deleted because the row is gone after
			// the refresh.
			DbTableModel tbModel = tbBroker.getModel();
			int indexDbBrokerDbId = tbModel.getColumnIndexInDbColumn(DbSql.Broker_id);
			int indexDbName = tbModel.getColumnIndexInDbColumn(DbSql.Broker_name);
			int selectedRow = tbBroker.getSelectedRow();

			if (selectedRow == -1) { //delete all Brokers
				if (!UIMessage.showConfirmMsgOkCance(parentFrame,
						Language.MsgAdmin_Broker1)) {
					return;
				}

				// delete all Brokers
				dbDriver.deleteBrokerAll();
				// Deleting all brokers is followed by doDbCompression, which single deletes skip.
				dbDriver.doDbCompression();
				// Deleting all brokers also removes the enabled one, so the 8050 notice is always
				// sent.
				isBrokerEnabled = true;
			} else { // delete selected Broker
				String brokerDbId = tbModel.getValueAtInDbData(selectedRow, indexDbBrokerDbId);
				String brokerName = tbModel.getValueAtInDbData(selectedRow, indexDbName);

				// The stored id is compared as text, and the broker with id "1" is always refused.
				if (brokerDbId.equals("1")) { // can not delete default Broker
					UIMessage.showWarningMsg(parentFrame, Language.MsgAdmin_Broker4);
					return;
				}

				int indexEnable = tbModel.getColumnIndex(DbSql.Broker_enable);
				// The displayed Boolean picks the confirmation text: MsgAdmin_Broker2_1 for an
				// enabled broker, MsgAdmin_Broker2 otherwise.
				Boolean isEnable = (Boolean) tbModel.getValueAt(selectedRow, indexEnable);

				String msg;
				if (isEnable) {
					msg = Language.BrokerName + " : " + brokerName + "\n" + Language.MsgAdmin_Broker2_1;
				}
				else {
					msg = Language.BrokerName + " : " + brokerName + "\n" + Language.MsgAdmin_Broker2;
				}				

				if (!UIMessage.showConfirmMsgOkCance(parentFrame, msg)) {
					return;
				}

				dbDriver.deleteBroker(brokerDbId);
			}

			refreshBrokerTable();

			if (isBrokerEnabled) {
				// 8050 carries no elements; the same code is sent when another broker is made
				// active.
				newMessage(new NMSMessageImpl(8050));
			}

		}
	}

	private class AddPollingListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Checked here as well as inside the dialog, so no empty dialog opens without a broker
			// to attach the driver to.
			if (tbBroker.getSelectedRow() == -1) {
				UIMessage.showWarningMsg(parentFrame, Language.MsgAdmin_Broker);
				return;
			}

			PollingTableDialogInfo pollingDialogInfo = new PollingTableDialogInfo();
			boolean isSuccess = pollingDialogInfo.doDialogInfo(Language.Add);
			// getBrokerEnabledFromTable still reads tbBroker, which refreshPollingTable does not
			// reload, so the broker selection is unchanged.
			if (isSuccess && getBrokerEnabledFromTable()) { // just send message when
										// successful
										// and parent
										// Broker is
										// enabled
				NMSSystemEventImpl[] elements = {
						new NMSSystemEventImpl(0, "BrokerDbId", pollingDialogInfo.agentDriverDescr.brokerDbId + "")};
				newMessage(new NMSMessageImpl(8040, elements));
			}
		}

	}

	private class EditPollingListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// An empty driver table returns silently; a missing selection shows MsgAdmin_Broker5.
			if (tbPolling.getRowCount() == 0) {
				return;
			}

			if (tbPolling.getSelectedRow() == -1) {
				UIMessage.showWarningMsg(parentFrame, Language.MsgAdmin_Broker5);
				return;
			}

			int selectedRow = tbPolling.getSelectedRow();
			DbTableModel tbModel = tbPolling.getModel();
			int indexDbId = tbModel
					.getColumnIndexInDbColumn(DbSql.AgentsDriver_id);
			String driverDbId = tbModel.getValueAtInDbData(selectedRow,
					indexDbId);

			// The full driver record is loaded by its stored id; a null result stops before the
			// dialog.
			DbData.DbDataAgentDriver agentDriverDescr = dbDriver.getPollingDriver(driverDbId);
			if (agentDriverDescr == null) {
				return;
			}

			PollingTableDialogInfo pollingDialogInfo = new PollingTableDialogInfo(
					agentDriverDescr);
			boolean isSuccess = pollingDialogInfo.doDialogInfo(Language.Edit);
			if (isSuccess
					&& getBrokerEnabledFromTable()) { // just send message when successful and parent Broker is enabled
				// The 8041 message carries the saved id, name, interval and timeout, each as text.
				NMSSystemEventImpl[] elements = {
						new NMSSystemEventImpl(0, "DriverDbId",
								pollingDialogInfo.agentDriverDescr.dbId + ""),
						new NMSSystemEventImpl(0, "DriverName",
								pollingDialogInfo.agentDriverDescr.driverName),
						new NMSSystemEventImpl(0,"pollInterval",
								pollingDialogInfo.agentDriverDescr.pollInterval + ""),
						new NMSSystemEventImpl(0,"pollTimeout",
								pollingDialogInfo.agentDriverDescr.pollTimeout + "") };
				newMessage(new NMSMessageImpl(8041, elements));
			}
		}

	}

	private class DeletePollingListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// With no driver row selected, all drivers of the selected broker are deleted after
			// confirmation; otherwise only the selected driver is.
			if (tbPolling.getRowCount() == 0) {
				return;
			}

			String pollingDbId = null;
			String pollingName = "";

			DbTableModel tbModel = tbPolling.getModel();
			int indexDbId = tbModel.getColumnIndexInDbColumn(DbSql.AgentsDriver_id);
			int indexDbName = tbModel.getColumnIndexInDbColumn(DbSql.AgentsDriver_name);

			int selectedRow = tbPolling.getSelectedRow();
			if (selectedRow == -1) { // delete all polling
				if (!UIMessage.showConfirmMsgOkCance(parentFrame,
						Language.MsgAdmin_Broker6)) {
					return;
				}

				// In the delete-all case the 8042 message carries "0" as the driver id and an
				// empty name in place of a single driver.
				pollingDbId = "0";// when send message, this is used
				// The broker id is fetched only after confirmation; with no broker selected a
				// warning appears and nothing is deleted.
				String brokerDBId = getBrokerDbIdFromTable();
				if (brokerDBId == null) {
					return;
				}

				// Deleting all drivers is followed by doDbCompression, as with deleting all
				// brokers.
				dbDriver.deletePollingDriverAll(brokerDBId);
				dbDriver.doDbCompression();
			} else {
				pollingDbId = tbModel.getValueAtInDbData(selectedRow, indexDbId);
				pollingName = tbModel.getValueAtInDbData(selectedRow, indexDbName);

				String msg = Language.PollingName + " : "
						+ pollingName + "\n" + Language.MsgAdmin_Broker7;
				if (!UIMessage.showConfirmMsgOkCance(parentFrame, msg)) {
					return;
				}

				dbDriver.deletePollingDriver(pollingDbId);
			}

			refreshPollingTable();

			// The notice is sent after the reload and depends only on the broker, not on whether
			// any rows were deleted.
			if (getBrokerEnabledFromTable()) { // just send message when parent Broker is enabled
				NMSSystemEventImpl[] elements = {
						new NMSSystemEventImpl(0, "DriverDbId", pollingDbId),
						new NMSSystemEventImpl(0, "DriverName", pollingName) };
				newMessage(new NMSMessageImpl(8042, elements));
			}
		}

	}

	/**
	 * Turns a checkbox edit in the enable column into making that broker the single active one.
	 */
	private class BrokerTableModelListener implements TableModelListener {

		@Override
		public void tableChanged(TableModelEvent e) {
			DbTableModel tbModel = tbBroker.getModel();

			// When broker table model changed
			int columnIndex = e.getColumn(); // 列
			int rowIndex = e.getFirstRow(); // 行

			// Edits in any other column are ignored here.
			if (columnIndex != tbModel.getColumnIndex(DbSql.Broker_enable)) {
				return;
			}

			boolean isEnableBefore = getBrokerEnabledFromTable();

			// When getBrokerEnabledFromTable already reports the selected broker as enabled,
			// nothing is written, so a broker is never switched off here; it changes only when
			// another broker is enabled.
			if (isEnableBefore) { // Just set one Broker enabled.
				return;
			}

			// get Broker db id and name
			int IndexDbBrokerDbId = tbModel
					.getColumnIndexInDbColumn(DbSql.Broker_id);
			int IndexDbBrokerName = tbModel
					.getColumnIndexInDbColumn(DbSql.Broker_name);

			// The id and name come from the row named by the event, not from the selection.
			String brokerDbId = tbModel.getValueAtInDbData(rowIndex,
					IndexDbBrokerDbId);
			String brokerName = tbModel.getValueAtInDbData(rowIndex,
					IndexDbBrokerName);

			String msg = Language.BrokerName + " : " + brokerName + "\n"
					+ Language.MsgAdmin_Broker3;
			if (!UIMessage.showConfirmMsgOkCance(parentFrame, msg)) {
				return;
			}

			// Set one Broker enabled.
			dbDriver.setActiveBroker(brokerDbId);
			refreshBrokerTable();
			UIFormatter.setJTableSingleSelection(tbBroker, DbSql.Broker_name, brokerName);

			if (getBrokerEnabledFromTable()) {

				// Same 8050 notice as deleting an enabled broker.
				newMessage(new NMSMessageImpl(8050));
			}

		}

	}

	private class BrokerSelectionListener implements ListSelectionListener {

		@Override
		public void valueChanged(ListSelectionEvent e) {
			// Intermediate adjusting events are skipped so a drag or click reloads the child
			// tables once. A cleared selection leaves them as they are.
			if (!e.getValueIsAdjusting()) {
				// Notify driver panel and table panel update its view content
				if (tbBroker.getSelectedRow() == -1) {
					return;
				} else {
					refreshPollingTable();
				}
			}
		}

	}

	/**
	 * Turns a checkbox edit in the agent pollingStatus column into a database enable or disable
	 * and a message to the broker.
	 */
	private class PollingAgentTableModelListener implements TableModelListener {

		@Override
		public void tableChanged(TableModelEvent e) {
			
			// When polling agent table model changed
			DbTableModel tbModelPolling = tbPolling.getModel();
			DbTableModel tbModelPollingAgent = tbPollingAgent.getModel();

			int columnIndex = e.getColumn(); // column index
			int rowIndex = e.getFirstRow(); // row index

			if (columnIndex != tbModelPollingAgent.getColumnIndex(DbSql.PollingAgent_pollingStatus)) {
				return;
			}

			// With no drivers the edit is refused with a warning, even for a disable.
			if (tbPolling.getRowCount() == 0) {
				UIMessage.showWarningMsg(parentFrame, Language.MsgAdmin_Broker8);
				return;
			}

			// get Polling agent db id and name and driver id
			int indexDbAgentDbId = tbModelPollingAgent.getColumnIndexInDbColumn(DbSql.PollingAgent_id);
			int indexDbAgentName = tbModelPollingAgent.getColumnIndexInDbColumn(DbSql.PollingAgent_name);
			int indexDbDriverDbId = tbModelPollingAgent.getColumnIndexInDbColumn(DbSql.PollingAgent_driverId);

			String agentDbId = tbModelPollingAgent.getValueAtInDbData(rowIndex, indexDbAgentDbId);
			String agentName = tbModelPollingAgent.getValueAtInDbData(rowIndex, indexDbAgentName);
			String driverDbId = tbModelPollingAgent.getValueAtInDbData(rowIndex, indexDbDriverDbId);

			// The status cell of the edited row decides the branch: true disables the agent, false
			// asks for a driver and enables it.
			boolean isPolling = (Boolean) tbModelPollingAgent.getValueAt(rowIndex, columnIndex);

			if (isPolling) { // disable polling agent

				if (dbDriver.disablePollingAgent(agentDbId, driverDbId)) {
					if (getBrokerEnabledFromTable()) { // just send message when parent Broker is enabled
						NMSSystemEventImpl[] elements = { new NMSSystemEventImpl(
								0, "agentDbId", agentDbId) };
						// 8031 carries the single agent id.
						newMessage(new NMSMessageImpl(8031, elements));
					}
				}

			} 
			else { // enable polling agent
				
				// The dialog returns a tbPolling row index, which is turned into that driver's
				// stored id; -1 (cancel or no drivers) ends the edit without changes.
				int pollingDriverIndex = getPollingAgentDialog(Language.EnablePolling);
				if (pollingDriverIndex == -1) {
					return;
				}
				
				int indexDbPollingDbId = tbModelPolling.getColumnIndexInDbColumn(DbSql.AgentsDriver_id);
				String pollingDbId = tbModelPolling.getValueAtInDbData(pollingDriverIndex, indexDbPollingDbId);

				if (dbDriver.enablePollingAgent(agentDbId, pollingDbId)) {
					if (getBrokerEnabledFromTable()) { // just send message when parent Broker is enabled
						NMSSystemEventImpl[] elements = {new NMSSystemEventImpl(0, "pollingDbId", pollingDbId),
								new NMSSystemEventImpl(1, "agentDbId", agentDbId) };
						// 8030 carries the driver id followed by the agent id.
						newMessage(new NMSMessageImpl(8030, elements));
					}
				}
			}

			// Both tables are reloaded whatever the outcome, and the agent row is reselected by
			// its name because the reload drops the selection.
			refreshPollingTable();
			UIFormatter.setJTableSingleSelection(tbPollingAgent, DbSql.PollingAgent_name, agentName);
		}

	}

	// Enable polling of all disabled agents under the selected Broker, using
	// the driver chosen in the dialog.
	private class PollAllEnabledListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// An empty agent table returns silently, before any dialog opens.
			if (tbPollingAgent.getRowCount() == 0) {
				return;
			}

			int pollingDriverIndex = getPollingAgentDialog(Language.PollAll);
			if (pollingDriverIndex == -1) {
				return;
			}

			// get polling db id
			DbTableModel tbModelPolling = tbPolling.getModel();
			int indexDbPollingDbId = tbModelPolling.getColumnIndexInDbColumn(DbSql.AgentsDriver_id);
			String pollingDbId = tbModelPolling.getValueAtInDbData(pollingDriverIndex, indexDbPollingDbId);

			// get DbID and status of polling agent
			DbTableModel tbModelPollingAgent = tbPollingAgent.getModel();
			int indexDbAgentDbId = tbModelPollingAgent.getColumnIndexInDbColumn(DbSql.PollingAgent_id);
			int indexPollingEnable = tbModelPollingAgent.getColumnIndex(DbSql.PollingAgent_pollingStatus);

			// collect db ids of the agents enabled here
			Vector<String> vtEnablePollingAgentId = new Vector<String>();

			boolean isEnable;
			String agentDbId;

			// Stops at the first agent that fails to enable, and the agents enabled before it stay
			// enabled and are still reported. Example: with disabled agents in rows 0 and 2, if
			// row 2 fails only row 0's id is sent.
			for (int i = 0; i < tbPollingAgent.getRowCount(); i++) {
				isEnable = (Boolean) tbModelPollingAgent.getValueAt(i, indexPollingEnable);

				if (!isEnable) { // disabled polling agent
					agentDbId = tbModelPollingAgent.getValueAtInDbData(i, indexDbAgentDbId);

					if (dbDriver.enablePollingAgent(agentDbId, pollingDbId)) {
						vtEnablePollingAgentId.add(agentDbId);
					} 
					else {
						break;
					}
				}
			}

			refreshPollingTable();

			// send messages to NMSBroker
			if (getBrokerEnabledFromTable()) { // just send message when parent Broker is enabled
				// The array size is the enabled count plus one: slot 0 holds the driver id and the
				// rest hold agent ids, so 2 enabled agents give 3 elements. With none enabled, the
				// driver id is still sent alone.
				NMSSystemEventImpl[] elements = new NMSSystemEventImpl[vtEnablePollingAgentId.size() + 1];

				elements[0] = new NMSSystemEventImpl(0, "pollingDbId", pollingDbId);

				for (int i = 0; i < vtEnablePollingAgentId.size(); i++) {
					agentDbId = vtEnablePollingAgentId.get(i);
					elements[i + 1] = new NMSSystemEventImpl(0, "agentDbId", agentDbId);
				}

				newMessage(new NMSMessageImpl(8030, elements));
			}
		}
	}

	// Remove all polling agents under the selected Broker
	private class PollAllDisabledListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			if (tbPollingAgent.getRowCount() == 0) {
				return;
			}

			// get Enable status of broker
			int selectedRowBroker = tbBroker.getSelectedRow();
			// The broker is checked first because its enable flag decides whether the confirmation
			// text gets the extra MsgAdmin_Broker9 note.
			if (selectedRowBroker == -1) {
				UIMessage.showWarningMsg(parentFrame, Language.MsgAdmin_Broker);
				return;
			}
			DbTableModel tbModelBroker = tbBroker.getModel();
			int indexBrokerEnable = tbModelBroker.getColumnIndex(DbSql.Broker_enable);

			Boolean isBorkerEnabled = (Boolean) tbModelBroker.getValueAt(selectedRowBroker, indexBrokerEnable);

			String msg = Language.MsgAdmin_Broker10;
			if (!isBorkerEnabled) {
				msg += "\n\n" + Language.MsgAdmin_Broker9;
			}

			if (!UIMessage.showConfirmMsgOkCance(parentFrame, msg)) {
				return;
			}

			// The broker was checked as selected above, so this normally returns without showing
			// its warning.
			String brokerDbId = getBrokerDbIdFromTable();
			if (brokerDbId == null) {
				return;
			}

			dbDriver.disablePollingAgentAll(brokerDbId);
			refreshPollingTable();

			// send message
			if (getBrokerEnabledFromTable()) { // just send message when parent Broker is enabled
				// The same 8031 code as a single disable, with "0" as the agent id in place of one
				// agent.
				NMSSystemEventImpl[] elements = { new NMSSystemEventImpl(0, "agentDbId", "0"), };
				newMessage(new NMSMessageImpl(8031, elements));
			}
		}

	}


}
