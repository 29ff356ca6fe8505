/*
 * Shows the agent table from the database in a Swing admin panel, with buttons to select all, add,
 * edit and delete agents. Add, single edit and multi-edit all go through the inner AgentAction
 * class. It builds a form from one or more DbDataAgent records and loops the dialog until the
 * input validates. It then applies license checks, writes through the db driver, refreshes the
 * table and reselects the saved row by name. The edit and delete listeners, and edits that touch
 * address, type or port, broadcast admin messages through newMessage so that other parts of the
 * program can react. addAgent fills a new record with derived defaults and opens the same add
 * dialog.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.servant.NMSSystemEventImpl;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.util.EditNodeRole;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class AgentPanel extends AdminPanel {
	/**
	 * Backing table for the whole panel. It is created in getTablePanel during construction, and
	 * every listener, AgentAction and getAgentName read it, so it must exist before any button is
	 * used.
	 */
	private DbTable tbAgent;

	/**
	 * The table panel is built first because it assigns tbAgent, which the button listeners
	 * created next dereference when clicked.
	 */
	public AgentPanel(String panelName) {
		super(panelName);
		setLayout(new BorderLayout());
		add(getTablePanel());
		add(getButtonPanel(), BorderLayout.SOUTH);
	}

	private JPanel getTablePanel() {
		tbAgent = new DbTable("agent", DbSql.getTableAgent(), DbSql.Agent_name,
				true, false, AdminFrame.getDbDriver(), false,
				2);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_name, 150);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_ip_address, 120);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_type_id, 170);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_version, 100);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_port, 100);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_port_trap, 100);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_repetition, 100);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_read_community, 120);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_write_community, 120);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_trap_community, 120);

		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(UIFormatter.getTitleBorder(getName(),
				3));
		panel.add(new JScrollPane(tbAgent), BorderLayout.CENTER);
		// The licensed node count label is added only for non-evaluation licenses. It is read once
		// at construction and is not updated afterwards.
		if (!AdminFrame.getLicense().isEvaluation()) {
			panel.add(
					new JLabel(Language.License1
							+ ": "
							+ AdminFrame.getLicense().getAgentNum() + " "
							+ Language.Nodes), BorderLayout.SOUTH);
		}
		return panel;
	}

	/**
	 * Select All sits at the left; the glue cell added with weightx 1 takes all spare width, which
	 * pushes Add, Edit and Delete to the right edge.
	 */
	private JPanel getButtonPanel() {
		JButton btAdd = UIFormatter.getButtonWidth(Language.Add, 80);
		JButton btEdit = UIFormatter.getButtonWidth(Language.Edit, 80);
		JButton btDelelte = UIFormatter.getButtonWidth(Language.Delete, 80);
		JButton btSelectAll = UIFormatter.getButtonWidth(Language.SelectAll, 80);

		btAdd.addActionListener(new ButtonAddActionListener());
		btEdit.addActionListener(new ButtonEditActionListener());
		btDelelte.addActionListener(new ButtonDeleteActionListener());
		btSelectAll.addActionListener(new ButtonSelectAllActionListener());

		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(5, 2, 5, 2);
		panel.add(btSelectAll, gc);

		gc.weightx = 1;
		panel.add(Box.createGlue(), gc);

		gc.weightx = 0;
		panel.add(btAdd, gc);
		panel.add(btEdit, gc);
		panel.add(btDelelte, gc);
		return panel;
	}

	/**
	 * Derives a name, SNMP version and communities from the type name and IP address, then opens
	 * the normal add dialog prefilled with them. It returns true only if the user confirms and the
	 * record is stored. ipAddress must end in a dotted decimal segment, or Integer.parseInt
	 * throws.
	 */
	public boolean addAgent(String ipAddress, String typeName,
			String community, String snmpPort) {
		// With MakeVersion.VERSION equal to 4, a type name for which getDeviceType yields -2 is
		// rejected with a warning before any dialog is shown.
		if (MakeVersion.VERSION == 4
				&& NMSAgentImpl.getDeviceType(typeName) == -2) {
			UIMessage.showWarningMsg(getRootPane(), Language.Msg175);
			return false;
		}

		String ipLastDigit = ipAddress.substring(ipAddress.lastIndexOf(".") + 1);
		// Zero-pads to three digits, so type "ABC" with "7" becomes "ABC-007"; 123 stays "123" and
		// wider values are not truncated.
		String agentName = typeName + "-" + String.format("%03d", Integer.parseInt(ipLastDigit));

		// Both switch statements below branch on this code. Any code not listed keeps the plain
		// name and default communities.
		short deviceType = (short) NMSAgentImpl.getDeviceType(typeName);
		// The renaming runs only when the MakeVersion build check returns false. On other builds
		// the type-dash-number name from above is kept unchanged.
		if (!MakeVersion.isVersionZelax()) {
			switch (deviceType) {
				case 42:
				case 45:
					agentName = agentName.replace("FRM220A-", "");
					break;

				case 43:
				case 47:
				case 80:
				case 81:
					agentName = agentName.replace("FRM220-", "");
					break;

				case 71:
				case 72:
				case 73:
				case 74:
				case 75:
				case 76:
				case 77:
				case 79:
				case 93:
				case 94:
				case 95:
					// Keeps only the text after the first dash and prefixes "I", so "ABC-007"
					// becomes "I007". If the type name itself contains a dash, the cut happens at
					// that first dash.
					agentName = "I" + agentName.substring(agentName.indexOf("-") + 1);
					break;

				case 90:
				case 91:
				case 92:
					// For these three codes the shortening is skipped when either of the two
					// MakeVersion variant checks returns true.
					if (!MakeVersion.isVersionCTCU() && !MakeVersion.isVersionCHT()) {
						agentName = "I" + agentName.substring(agentName.indexOf("-") + 1);
					}
					break;

				default:
					break;
			}
		}
		
		// Defaults are SNMP v1 with the given community used for read, write and trap. The cases
		// below override write and trap, and sometimes the version, per device code.
		int snmpVersion = 1;
		String writeCommunity = community;
		String trapCommunity = community;
		switch (deviceType) {
			case 41:
				writeCommunity = "private";
				break;

			case 48:
			case 49:
			case 72:
			case 73:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 84:
			case 85:
			case 90:
			case 91:
			case 92:
			case 93:
			case 94:
			case 95:
				snmpVersion = 2;
				writeCommunity = "private";
				trapCommunity = "Public";
				break;

			case 71:
			case 74:
				// The comparison is case-sensitive. Only an exact "public" switches the write
				// community; any other value is used for writing as given.
				if (community.equals("public")) {
					writeCommunity = "private";
				}
				break;
			default:
				break;
		}

		DbData.DbDataAgent dbData = new DbData.DbDataAgent();
		dbData.ipAddress = ipAddress;
		dbData.agentName = agentName;
		dbData.deviceType = deviceType;
		dbData.version = (short) snmpVersion;
		dbData.readCommunity = community;
		dbData.writeCommunity = writeCommunity;
		dbData.trapCommunity = trapCommunity;
		// A port string that does not parse is ignored here and the record's existing snmpPort is
		// kept. The dialog's checkInput still validates whatever ends up in the field.
		try {
			dbData.snmpPort = Integer.parseInt(snmpPort);
		} catch (Exception e) {
		}

		// The two-argument constructor passes -1, so the deviceType set above is kept instead of
		// being overwritten.
		AgentAction action = new AgentAction(AgentAction.ACTION_ADD, dbData);
		if (!action.doAction()) {
			return false;
		}
		return true;
	}

	/**
	 * Linear scan over the displayed rows. It returns the name of the first row whose address
	 * string equals the argument exactly, or null when none matches or the table is empty.
	 */
	public String getAgentName(String address) {
		DbTableModel model = tbAgent.getModel();
		int indexAddress = model.getColumnIndex(DbSql.Agent_ip_address);
		int indexName = model.getColumnIndex(DbSql.Agent_name);
		for (int i = 0; i < model.getRowCount(); i++) {
			String ipAddr = (String) model.getValueAt(i, indexAddress);
			if (ipAddr.equals(address))
				return (String) model.getValueAt(i, indexName);
		}
		return null;
	}

	private void refreshTable() {
		tbAgent.getModel().refreshModel();
	}

	/**
	 * Public entry point for reloading the table model from the database.
	 */
	public void refreshPanel() {
		refreshTable();
	}

	private class ButtonAddActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Preselects device type 40 for telecom licenses and 72 otherwise. The resulting blank
			// record becomes the form contents for the add dialog.
			int dvcType = (AdminFrame.getLicense().isTelecom())
					? 40
					: 72;
			AgentAction action = new AgentAction(AgentAction.ACTION_ADD, dvcType);
			action.doAction();
		}
	}

	private class ButtonEditActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Nothing happens on an empty table; with rows but no selection the user gets a
			// warning instead.
			if (tbAgent.getRowCount() == 0)
				return;

			if (tbAgent.getSelectedRow() == -1) {
				UIMessage.showWarningMsg(getRootPane(), Language.Msg131);
				return;
			}

			DbTableModel tbModel = tbAgent.getModel();
			// Ids are read through the db-column accessors (getColumnIndexInDbColumn /
			// getValueAtInDbData) rather than the displayed-column ones used for names and
			// addresses elsewhere.
			int indexId = tbModel.getColumnIndexInDbColumn(DbSql.Agent_id);
			int count = tbAgent.getSelectedRowCount();
			// One selected row opens the full edit form. Several rows open the reduced multi-edit
			// form, which changes only SNMP settings.
			if (count == 1) {
				int selectedRow = tbAgent.getSelectedRow();
				String agentDbId = (String) tbModel.getValueAtInDbData(selectedRow, indexId);
				DbData.DbDataAgent dbData = AdminFrame.getDbDriver().getAgentById(agentDbId);
				if (dbData == null) {
					return;
				}
				AgentAction action = new AgentAction(AgentAction.ACTION_EDIT, dbData);
				if (action.doAction()) {	//send message
					NMSSystemEventImpl[] elements = { 
							new NMSSystemEventImpl(0, 
								"agentDbId", agentDbId)
					};
					newMessage(
						new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_AGENT_EDITED, elements));
				}
				
			} else {
				// Rows whose id no longer loads from the database are dropped from both the edit
				// list and the message list, so the two stay in step.
				Vector<DbData.DbDataAgent> vtDbData = new Vector<DbData.DbDataAgent>();
				Vector<NMSSystemEventImpl> vtMessages = new Vector<NMSSystemEventImpl>(); 
				for (int index : tbAgent.getSelectedRows()) {
					String agentDbId = (String) tbModel.getValueAtInDbData(index, indexId);
					DbData.DbDataAgent dbData = AdminFrame.getDbDriver().getAgentById(agentDbId);
					if (dbData != null) {
						vtDbData.add(dbData);
						vtMessages.add(new NMSSystemEventImpl(0, "agentDbId", agentDbId));
					}
				}
				AgentAction action = new AgentAction(AgentAction.ACTION_EDIT_MULTI, vtDbData);
				// A single ADMIN_AGENT_EDITED message carries one agentDbId element per edited
				// agent.
				if (action.doAction()) {	//send message
					NMSSystemEventImpl[] elements = vtMessages.toArray(new NMSSystemEventImpl[0]);
					newMessage(
						new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_AGENT_EDITED, elements));
				}
			}
		}
	}

	private class ButtonDeleteActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// With rows present, count 1 deletes the selected row after a named confirmation. Any
			// other count, including zero, falls to the default branch.
			if (tbAgent.getRowCount() == 0)
				return;

			Vector<String> vtIds = new Vector<String>();
			DbTableModel tbModel = tbAgent.getModel();
			int indexId = tbModel.getColumnIndexInDbColumn(DbSql.Agent_id);
			int indexName = tbModel.getColumnIndexInDbColumn(DbSql.Agent_name);

			// Both branches fill vtIds and ask for confirmation. Cancelling returns before
			// anything is deleted or any message is sent.
			int count = tbAgent.getSelectedRowCount();
			switch (count) {
			case 1:
				int selectedRow = tbAgent.getSelectedRow();
				String agentDbId = (String) tbModel.getValueAtInDbData(selectedRow, indexId);
				String agentName = (String) tbModel.getValueAtInDbData(selectedRow, indexName);
				vtIds.add(agentDbId);
				String msg = Language.getMessage(Language.Msg182, agentName);
				if (!UIMessage.showMsgOkCance(getRootPane(), msg)) {
					return;
				}
				break;

			default:
				// Variables declared in case 1 stay in scope here because a switch shares one
				// block; they are only reassigned, never redeclared.
				selectedRow = tbAgent.getSelectedRow();
				// no selection: every row of the table is deleted
				if (selectedRow == -1) {
					for (int i = 0; i < tbAgent.getRowCount(); i++) {
						agentDbId = (String) tbModel.getValueAtInDbData(i, indexId);
						vtIds.add(agentDbId);
					}
				} else {
					for (int index : tbAgent.getSelectedRows()) {
						agentDbId = (String) tbModel.getValueAtInDbData(index, indexId);
						vtIds.add(agentDbId);
					}
				}

				msg = Language.getMessage(Language.Msg183, vtIds.size() + "");
				if (!UIMessage.showMsgOkCance(getRootPane(), msg)) {
					return;
				}
				break;
			}

			// Each id is deleted in its own call. A failed delete is not checked, so the loop
			// continues and the messages below still list every id.
			for (String id : vtIds) {
				AdminFrame.getDbDriver().deleteAgent(id);
			}
			// Compression and the table refresh run after all deletes and before the messages, so
			// listeners see the database already updated.
			AdminFrame.getDbDriver().doDbCompression();
			refreshTable();
			
			//send message
			Vector<NMSSystemEventImpl> vtMessages = new Vector<NMSSystemEventImpl>(); 
			for (String id : vtIds) {
				vtMessages.add(new NMSSystemEventImpl(0, "agentDbId", id));
			}
			NMSSystemEventImpl[] elements = vtMessages.toArray(new NMSSystemEventImpl[0]);
			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_AGENT_DELETED, elements));
			
			// After the per-agent deletion message, a separate inventory-removed message with
			// agentDbId "0" is sent, and then the broker panel is told that polling changed.
			NMSSystemEventImpl[] elm = { new NMSSystemEventImpl(0, "agentDbId", "0") };
			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_INVENTORY_AGENT_REMOVED, elm));
			AdminFrame.getBrokerPanel().inventoryPollingChanged();
		}
	}

	private class ButtonSelectAllActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// The guard avoids calling setSelectionInterval(0, -1) on an empty table.
			if (tbAgent.getRowCount() == 0)
				return;

			int rowCount = tbAgent.getRowCount();
			tbAgent.getSelectionModel().setSelectionInterval(0, rowCount - 1);
		}
	}

	/**
	 * Owns one add/edit dialog. Construction builds every label, field and combo from the first
	 * record, and doAction then shows the form, validates it and saves it. An instance is used for
	 * one doAction call.
	 */
	private class AgentAction {
		private static final int ACTION_ADD = 1;
		private static final int ACTION_EDIT = 2;
		private static final int ACTION_EDIT_MULTI = 3;

		private int action;
		/**
		 * Holds one record for add and single edit, or several for multi-edit. Form fields are
		 * always initialised from element 0.
		 */
		private Vector<DbData.DbDataAgent> vtDbData;
		private JLabel labName;
		private JLabel labAddress;
		private JLabel labType;
		private JLabel labVersion;
		private JLabel labSnmpPort;
		private JLabel labTrapPort;
		private JLabel labCommRead;
		private JLabel labCommWrite;
		private JLabel labCommTrap;
		private JLabel labBulk;
		private JTextField txtName;
		private JTextField txtAddress;
		private JTextField txtSnmpPort;
		private JTextField txtTrapPort;
		private JTextField txtCommRead;
		private JTextField txtCommWrite;
		private JTextField txtCommTrap;
		private JTextField txtBulk;
		private JComboBox cboxVersion;
		private JComboBox cboxType;
		/**
		 * Stays null until the role dialog returns a non-null selection. When set, it is saved
		 * after a successful single edit.
		 */
		private String roleIds; 

		/**
		 * Used by the Add button. It starts from a new empty record and presets its device type.
		 */
		private AgentAction(int action, int dvcType) {
			this(action, new DbData.DbDataAgent(), dvcType);
		}

		private AgentAction(int action, DbData.DbDataAgent dbData) {
			this(action, dbData, -1);
		}

		/**
		 * Only a positive dvcType overrides the record's deviceType, so the -1 passed by the
		 * two-argument constructor leaves it alone.
		 */
		private AgentAction(int action, DbData.DbDataAgent dbData, int dvcType) {
			if (dvcType > 0) {
				dbData.deviceType = (short) dvcType;
			}
			Vector<DbData.DbDataAgent> vtDbData = new Vector<DbData.DbDataAgent>();
			vtDbData.add(dbData);
			this.action = action;
			this.vtDbData = vtDbData;
			
			init();
		}

		/**
		 * Multi-edit entry point. The vector is used as given and is not copied.
		 */
		private AgentAction(int action, Vector<DbData.DbDataAgent> vtDbData) {
			this.action = action;
			this.vtDbData = vtDbData;
			
			init();
		}
		
		private void init() {
			// All form state is taken from the first record. In multi-edit the other records'
			// current values are not shown.
			DbData.DbDataAgent dbData = vtDbData.get(0);
			labName = new JLabel(Language.Name3 + ":");
			labAddress = new JLabel(Language.Address1 + ":");
			labType = new JLabel(Language.Type1 + ":");
			labVersion = new JLabel(Language.SNMPVersion + ":");
			labSnmpPort = new JLabel(Language.SNMPPort + ":");
			labTrapPort = new JLabel(Language.TrapPort + ":");
			labCommRead = new JLabel(Language.ReadCommunity + ":");
			labCommWrite = new JLabel(Language.WriteCommunity + ":");
			labCommTrap = new JLabel(Language.TrapCommunity + ":");
			labBulk = new JLabel(Language.MaxRepetitions + ":");
			txtName = new JTextField(dbData.agentName);
			txtAddress = new JTextField(dbData.ipAddress);
			txtSnmpPort = new JTextField(dbData.snmpPort + "");
			txtTrapPort = new JTextField(dbData.trapPort + "");
			txtCommRead = new JTextField(dbData.readCommunity);
			txtCommWrite = new JTextField(dbData.writeCommunity);
			txtCommTrap = new JTextField(dbData.trapCommunity);
			txtBulk = new JTextField(dbData.repetition + "");
			// The choice of type names depends on the telecom and industrial license flags. A
			// record whose type name is not in the list leaves the combo on its default item.
			cboxType = new JComboBox<String>(
					NMSAgentImpl.getDeviceTypeNames(AdminFrame.getLicense().isTelecom(),
							AdminFrame.getLicense().isIndustrial()));
			cboxVersion = new JComboBox<String>(new String[] { "SNMP v1", "SNMP v2c" });

			cboxType.setSelectedItem(NMSAgentImpl.getDeviceTypeName(dbData.deviceType));
			// Maps version 1 to index 0 ("SNMP v1") and 2 to index 1 ("SNMP v2c"). Other values
			// are out of range for the two-item combo.
			cboxVersion.setSelectedIndex(dbData.version - 1);
			cboxType.addItemListener(new ComboBoxTypeListener());
			cboxVersion.addItemListener(new ComboBoxVersionListener());
			// The selection was set before the listeners were attached, so the type listener is
			// invoked by hand with a SELECTED event (state 1). This makes the initial enabled
			// state of the fields match the preselected type. It relies on that listener being at
			// index 0.
			cboxType.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxType, 1, cboxType.getSelectedItem(), 1));
		}
		
		/**
		 * Dispatches to the reduced multi-edit form for ACTION_EDIT_MULTI and to the full form for
		 * add and single edit.
		 */
		private boolean doAction() {
			if (action == ACTION_EDIT_MULTI) {
				return doActionMultiEdit();
			} else {
				return doActions();
			}
		}

		/**
		 * Lays out label/field pairs, each label with gridwidth 1 and each field with REMAINDER to
		 * end its row. It shows the dialog until input is valid, runs the license checks, copies
		 * the fields into the record, saves, refreshes and reselects by name. It returns false on
		 * cancel or on any failed step.
		 */
		private boolean doActions() {
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.WEST;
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
			panel.add(cboxType, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createVerticalStrut(10), gc);
			panel.add(new JSeparator(), gc);
			panel.add(Box.createVerticalStrut(10), gc);

			gc.gridwidth = 1;
			panel.add(labVersion, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(cboxVersion, gc);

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
			panel.add(txtCommRead, gc);

			gc.gridwidth = 1;
			panel.add(labCommWrite, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtCommWrite, gc);

			gc.gridwidth = 1;
			panel.add(labCommTrap, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtCommTrap, gc);

			gc.gridwidth = 1;
			panel.add(labBulk, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtBulk, gc);

			// Only single edit gets the role access button, because it needs an existing record's
			// dbId.
			if (action == ACTION_EDIT) {
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(Box.createVerticalStrut(10), gc);
				panel.add(new JSeparator(), gc);
				panel.add(Box.createVerticalStrut(10), gc);
				
				JButton btEditRole = new JButton(Language.EditRoleAccess);
				btEditRole.addActionListener(new ButtonEditRoleActionListener());
				gc.gridwidth = 1;
				panel.add(new JLabel(" "), gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(btEditRole, gc);
			}
			// The same panel is shown again after a failed check, so the user's input is kept.
			// Only Cancel leaves the loop without saving.
			while (true) {
				String title = action == ACTION_ADD ? Language.Add : Language.Edit;
				if (!UIMessage.showDialogOkCanel(getRootPane(), title, panel)) {
					return false;
				}
				if (checkInput()) {
					break;
				}
			}

			DbData.DbDataAgent dbData = vtDbData.get(0);
			// A result of -1 from the db driver is treated as failure and aborts before anything
			// is written.
			int firstAgentDeviceType = AdminFrame.getDbDriver().getFirstAgentDeviceType();
			if (firstAgentDeviceType == -1) {
				return false;
			}
			//license check: type
			if (!AdminFrame.getLicense().checkProduct(dbData.deviceType, firstAgentDeviceType)) {
				return false;
			}
			//license check: agent num
			if (action == ACTION_ADD) {
				// The row count is incremented so the license check is made against the total
				// including the agent about to be added. For example, 9 stored rows are checked as
				// 10.
				int agentCount = AdminFrame.getDbDriver().dbTableRowCount("agent");
				if (agentCount == -1) {
					return false;
				}
				agentCount++;	//count new agent
				if (!AdminFrame.getLicense().checkAgentNum(agentCount)) {
					return false;
				}
			}
			
			// Edits that change address, type or SNMP port delete this agent's
			// inventoryListByServer rows and send an inventory-edited message. The check must run
			// before the record fields are overwritten below, since it compares old record values
			// with the form.
			if (action == ACTION_EDIT) {
				int type = NMSAgentImpl.getDeviceType((String) cboxType.getSelectedItem());
				// The address comparison is textual and ignores case. The port parse cannot fail
				// here because checkInput has already validated it as a service port.
				if (!dbData.ipAddress.equalsIgnoreCase(txtAddress.getText())
						|| dbData.deviceType != type
						|| dbData.snmpPort != Integer.parseInt(txtSnmpPort.getText())) {
					if (AgentPanel.this.getDbDriver().dbExecute(
							"DELETE FROM inventoryListByServer"
							+ " WHERE agent_id"
								+ "='" + Integer.toString(dbData.dbId) + "'"))
					{
						NMSSystemEventImpl[] elm = { 
								new NMSSystemEventImpl(0, 
									"agentDbId", Integer.toString(dbData.dbId)) 
								};
						newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_INVENTORY_AGENT_EDITED, elm));
					}
				}
			}

			// Copying starts only after every check has passed. A failure past this point can
			// leave the in-memory record partly updated without a database write.
			dbData.agentName = txtName.getText();
			try {
				// Resolves the entered host or address and stores the numeric address text, so a
				// host name is saved as its resolved IP.
				dbData.ipAddress = InetAddress.getByName(txtAddress.getText()).getHostAddress();
			} catch (UnknownHostException e1) {
				return false;
			}
			dbData.deviceType = (short) NMSAgentImpl.getDeviceType((String) cboxType.getSelectedItem());
			// Combo index 0 is stored as version 1; any other index as 2.
			dbData.version = (short) (cboxVersion.getSelectedIndex() == 0 ? 1 : 2);
			dbData.snmpPort = Integer.parseInt(txtSnmpPort.getText());
			dbData.trapPort = Integer.parseInt(txtTrapPort.getText());
			dbData.readCommunity = txtCommRead.getText();
			dbData.writeCommunity = txtCommWrite.getText();
			dbData.trapCommunity = txtCommTrap.getText();
			dbData.repetition = Short.parseShort(txtBulk.getText());

			// For add, the record is inserted once. In testing mode the same record is inserted
			// again under the names name-T002 through name-T500, which is 499 extra rows, and the
			// first failed insert stops the loop and returns false.
			if (action == ACTION_ADD) {
				boolean result = AdminFrame.getDbDriver().addAgent(dbData);
				if (!result) {
					return false;
				}
				if (MakeVersion.isTestingMode()) {
					String name = dbData.agentName;	
					for (int i = 2; i <= 500; i++) {
						dbData.agentName = name + "-T" + String.format("%03d", i);
						result = AdminFrame.getDbDriver().addAgent(dbData);
						if (!result) {
							return false;
						}
					}
				}
			} else if (action == ACTION_EDIT) {
				// Roles are written only after the agent edit succeeds and only if the role dialog
				// produced a value.
				if (!AdminFrame.getDbDriver().editAgent(dbData)) {
					return false;
				}
				//save roles
				if (roleIds != null && !AdminFrame.getDbDriver().editTreeNodeRole(dbData.dbId, roleIds)) {
					return false;
				}
			}
			// After the save, the model is reloaded and the row whose name equals the saved name
			// becomes the single selection.
			AgentPanel.this.refreshTable();
			UIFormatter.setJTableSingleSelection(tbAgent, DbSql.Agent_name, dbData.agentName);
			return true;
		}

		/**
		 * Shows only the SNMP fields, validates them, asks for confirmation with the record count
		 * and then applies the same values to every record in turn. A failure stops the loop, and
		 * records edited before it keep their new values.
		 */
		private boolean doActionMultiEdit() {
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(2, 2, 2, 2);

			gc.gridwidth = 1;
			panel.add(labVersion, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(cboxVersion, gc);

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
			panel.add(txtCommRead, gc);

			gc.gridwidth = 1;
			panel.add(labCommWrite, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtCommWrite, gc);

			gc.gridwidth = 1;
			panel.add(labCommTrap, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtCommTrap, gc);

			gc.gridwidth = 1;
			panel.add(labBulk, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtBulk, gc);

			while (true) {
				String title = Language.Edit;
				if (!UIMessage.showDialogOkCanel(getRootPane(), title, panel)) {
					return false;
				}
				if (checkInputMultiEdit()) {
					break;
				}
			}

			// Confirmation comes after validation, so cancelling here discards valid input and
			// writes nothing.
			String msg = Language.getMessage(Language.Msg185, vtDbData.size() + "");
			if (!UIMessage.showMsgOkCance(getRootPane(), msg)) {
				return false;
			}

			for (DbData.DbDataAgent dbData : vtDbData) {
				if (action == ACTION_EDIT) {
					int type = NMSAgentImpl.getDeviceType((String) cboxType.getSelectedItem());
					if (!dbData.ipAddress.equalsIgnoreCase(txtAddress.getText())
							|| dbData.deviceType != type
							|| dbData.snmpPort != Integer.parseInt(txtSnmpPort.getText())) {
						if (AgentPanel.this.getDbDriver().dbExecute(
								"DELETE FROM inventoryListByServer"
								+ " WHERE agent_id"
									+ "='" + Integer.toString(dbData.dbId) + "'"))
						{
							NMSSystemEventImpl[] elm = { 
									new NMSSystemEventImpl(0, 
										"agentDbId", Integer.toString(dbData.dbId)) 
									};
							newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_INVENTORY_AGENT_EDITED, elm));
						}
					}
				}
				// Name, address and type are not touched in multi-edit; only the version, ports,
				// communities and repetition values are overwritten.
				dbData.version = (short) (cboxVersion.getSelectedIndex() == 0 ? 1 : 2);
				dbData.snmpPort = Integer.parseInt(txtSnmpPort.getText());
				dbData.trapPort = Integer.parseInt(txtTrapPort.getText());
				dbData.readCommunity = txtCommRead.getText();
				dbData.writeCommunity = txtCommWrite.getText();
				dbData.trapCommunity = txtCommTrap.getText();
				dbData.repetition = Short.parseShort(txtBulk.getText());
				
				// Each record is written separately. There is no rollback of earlier records when
				// a later write fails.
				if (!AdminFrame.getDbDriver().editAgent(dbData)) {
					return false;
				}
			}

			// Reselects by the first record's name, so only one of the edited rows ends up
			// selected.
			AgentPanel.this.refreshTable();
			UIFormatter.setJTableSingleSelection(tbAgent, DbSql.Agent_name, vtDbData.get(0).agentName);
			return true;
		}

		/**
		 * Runs the checks in a fixed order and stops at the first failure; each InputChecker call
		 * is passed the root pane. Empty fields are checked first, then formats, then duplicates
		 * against the loaded table, then numeric ranges.
		 */
		private boolean checkInput() {
			if (!InputChecker.checkEmptyInput(getRootPane(), labName.getText(), txtName.getText())) {
				return false;
			}
			if (!InputChecker.checkEmptyInput(getRootPane(), labAddress.getText(), txtAddress.getText())) {
				return false;
			}
			if (!InputChecker.checkEmptyInput(getRootPane(), labSnmpPort.getText(), txtSnmpPort.getText())) {
				return false;
			}
			if (!InputChecker.checkEmptyInput(getRootPane(), labTrapPort.getText(), txtTrapPort.getText())) {
				return false;
			}
			if (!InputChecker.checkEmptyInput(getRootPane(), labCommRead.getText(), txtCommRead.getText())) {
				return false;
			}
			if (!InputChecker.checkEmptyInput(getRootPane(), labCommWrite.getText(), txtCommWrite.getText())) {
				return false;
			}
			if (!InputChecker.checkEmptyInput(getRootPane(), labCommTrap.getText(), txtCommTrap.getText())) {
				return false;
			}
			if (!InputChecker.checkEmptyInput(getRootPane(), labBulk.getText(), txtBulk.getText())) {
				return false;
			}
			// Names are limited to 128 characters by the format check.
			if (!InputChecker.checkNameFormat(getRootPane(), txtName.getText(), 128)) {
				return false;
			}
			// A null result from the IP format check means the address was rejected.
			if (InputChecker.checkIpFormat(getRootPane(), txtAddress.getText()) == null) {
				return false;
			}
				
			// Both the input and each table row are resolved with InetAddress, so the duplicate
			// test compares resolved address text rather than raw strings.
			String inputName = txtName.getText();
			String inputIpAddr;
			try {
				inputIpAddr = InetAddress.getByName(txtAddress.getText()).getHostAddress();
			} catch (UnknownHostException e) {
				return false;
			}
			DbTableModel tbModel = tbAgent.getModel();
			int indexName = tbModel.getColumnIndex(DbSql.Agent_name);
			int indexIpAddr = tbModel.getColumnIndex(DbSql.Agent_ip_address);
			for (int i = 0; i < tbModel.getRowCount(); i++) {
				// On edit, the currently selected row is the agent itself and is skipped, so
				// keeping its own name or address is not a duplicate.
				if (action == ACTION_EDIT && i == tbAgent.getSelectedRow())
					continue;
				String name = (String) tbModel.getValueAt(i, indexName);
				String ipAddr = (String) tbModel.getValueAt(i, indexIpAddr);

				// A stored address that no longer resolves makes the whole check fail, even if it
				// has nothing to do with the current input.
				try {
					ipAddr = InetAddress.getByName(ipAddr).getHostAddress();
				} catch (UnknownHostException e) {
					return false;
				}
				
				if (name.equalsIgnoreCase(inputName)) {
					String msg = Language.getMessage(Language.Msg113, name);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}

				// Duplicate names are always rejected; duplicate addresses are allowed only in
				// testing mode, which the repeated inserts in doActions depend on.
				if (!MakeVersion.isTestingMode()) {
					if (ipAddr.equalsIgnoreCase(inputIpAddr)) {

						String msg = Language.getMessage(Language.Msg181, ipAddr);
						UIMessage.showErrorMsg(getRootPane(), msg);
						return false;
					}
				}
			}
			// Both port fields must pass the service port check, and max repetitions must lie
			// between 1 and 100.
			if (!InputChecker.checkNumberServicePort(getRootPane(), txtSnmpPort.getText())) {
				return false;
			}
			if (!InputChecker.checkNumberServicePort(getRootPane(), txtTrapPort.getText())) {
				return false;
			}
			if (!InputChecker.checkNumberRange(getRootPane(), txtBulk.getText(), 1, 100)) {
				return false;
			}
			return true;
		}

		/**
		 * Same order as checkInput but without name, address or duplicate checks, since multi-edit
		 * leaves those fields alone.
		 */
		private boolean checkInputMultiEdit() {
			if (!InputChecker.checkEmptyInput(getRootPane(), labSnmpPort.getText(), txtSnmpPort.getText())) {
				return false;
			}
			if (!InputChecker.checkEmptyInput(getRootPane(), labTrapPort.getText(), txtTrapPort.getText())) {
				return false;
			}
			if (!InputChecker.checkEmptyInput(getRootPane(), labCommRead.getText(), txtCommRead.getText())) {
				return false;
			}
			if (!InputChecker.checkEmptyInput(getRootPane(), labCommWrite.getText(), txtCommWrite.getText())) {
				return false;
			}
			if (!InputChecker.checkEmptyInput(getRootPane(), labCommTrap.getText(), txtCommTrap.getText())) {
				return false;
			}
			if (!InputChecker.checkEmptyInput(getRootPane(), labBulk.getText(), txtBulk.getText())) {
				return false;
			}
			if (!InputChecker.checkNumberServicePort(getRootPane(), txtSnmpPort.getText())) {
				return false;
			}
			if (!InputChecker.checkNumberServicePort(getRootPane(), txtTrapPort.getText())) {
				return false;
			}
			if (!InputChecker.checkNumberRange(getRootPane(), txtBulk.getText(), 1, 100)) {
				return false;
			}
			return true;
		}

		private class ComboBoxTypeListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Deselection events are ignored; only the newly selected item drives the field
				// states.
				if (e.getStateChange() != ItemEvent.SELECTED)
					return;
				JComboBox box = (JComboBox) e.getSource();
				// Selecting "Generic" disables every SNMP label and field; any other type enables
				// them.
				boolean isGeneric = box.getSelectedItem().equals("Generic");

				labVersion.setEnabled(!isGeneric);
				labSnmpPort.setEnabled(!isGeneric);
				labTrapPort.setEnabled(!isGeneric);
				labCommRead.setEnabled(!isGeneric);
				labCommWrite.setEnabled(!isGeneric);
				labCommTrap.setEnabled(!isGeneric);
				labBulk.setEnabled(!isGeneric);
				cboxVersion.setEnabled(!isGeneric);
				txtSnmpPort.setEnabled(!isGeneric);
				txtTrapPort.setEnabled(!isGeneric);
				txtCommRead.setEnabled(!isGeneric);
				txtCommWrite.setEnabled(!isGeneric);
				txtCommTrap.setEnabled(!isGeneric);
				txtBulk.setEnabled(!isGeneric);

				// Enabling all fields above also enabled max repetitions. Re-running the version
				// listener disables it again when SNMP v1 is selected.
				if (!isGeneric) {
					cboxVersion.getItemListeners()[0].itemStateChanged(
							new ItemEvent(cboxVersion, 1, cboxVersion.getSelectedItem(), 1));
				}
			}
		}

		private class ComboBoxVersionListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() != ItemEvent.SELECTED)
					return;

				JComboBox box = (JComboBox) e.getSource();
				// Max repetitions is editable only for index 1, "SNMP v2c".
				boolean isSnmpV2 = box.getSelectedIndex() == 1;

				labBulk.setEnabled(isSnmpV2);
				txtBulk.setEnabled(isSnmpV2);
			}
		}
		
		private class ButtonEditRoleActionListener implements ActionListener {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Reads the role list and, when no selection has been made yet, this node's
				// current role access. It then opens EditNodeRole and keeps its result in roleIds
				// for saving after the edit. A null result leaves any earlier selection unchanged.
				if (vtDbData.size() == 0) {
					return;
				}
				int nodeId = vtDbData.get(0).dbId;
				
				String sql = "SELECT " + DbSql.UserRole_id + ", " + DbSql.UserRole_name 
						+ " FROM " + "userRole";
				String[][] rsTotal = getDbDriver().dbQuery(sql);
				
				String[][] rsAllow = null;
				// The current roles are loaded from roleAccess only when roleIds is null or empty.
				// Otherwise rsAllow stays null and the pending roleIds are passed to the dialog
				// instead.
				if (roleIds == null || (roleIds != null && roleIds.length() == 0)) {
					sql = "SELECT " + DbSql.RoleAccess_roleId
							+ " FROM " + "roleAccess"
							+ " WHERE " + DbSql.RoleAccess_nodeId + "=" + nodeId;
					rsAllow = getDbDriver().dbQuery(sql);
				}
				
				String frameTitle = txtName.getText() + " " + Language.RoleAccess; 
				EditNodeRole frame = new EditNodeRole(nodeId, rsTotal, rsAllow, frameTitle); 
				// Passes roleIds through unchanged, null included. Only a non-null return replaces
				// the pending selection.
				String modifiedIds = frame.getAllowRoldIds(roleIds == null ? null : roleIds);
				if (modifiedIds != null) {
					roleIds = modifiedIds;
				}
			}
		}
	}
}
