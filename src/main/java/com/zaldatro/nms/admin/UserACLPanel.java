/*
 * Shows the client access list in a table, one row per user name, IP address and MAC address, and
 * lets an administrator add, edit and delete rows through modal dialogs. TablePanel owns the
 * table, ButtonPanel owns the three buttons and their listeners, and ACLAction builds and runs one
 * Add or Edit dialog, checking input before it calls the database driver. Each change that is
 * saved is announced with an ADMIN_ACL_ADDED, ADMIN_ACL_EDITED or ADMIN_ACL_DELETED message per
 * affected user name, and the table is then reloaded. The user combo box is shared state that only
 * refreshPanel creates, so refreshPanel must run before any dialog opens.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.corba.servant.NMSACLEventImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.userUI.LoginFrame.ACLObj;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.ListPanel;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class UserACLPanel extends AdminPanel {
	private TablePanel panTable;
	private com.zaldatro.nms.admin.UserACLPanel.ButtonPanel panButton;

	private JComboBox cboxUser;

	public UserACLPanel(String panelName) {
		super(panelName);

		setLayout(new BorderLayout());

		// The table panel is built first because ButtonPanel's init reads panTable.tbACL to
		// register its selection listener; swapping these two lines would throw a
		// NullPointerException.
		add(panTable = new TablePanel());
		add(panButton = new ButtonPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Reloads user names, table rows and button states; ACLAction calls this after a save so the
	 * new row can be selected.
	 */
	public void refreshPanel() {
		refreshUserComboBox();
		panTable.refresh();
		panButton.refresh();
	}

	/**
	 * Creates the combo box on first use and afterwards only swaps its model, so the component
	 * that the Edit dialog embeds stays the same instance across refreshes.
	 */
	private void refreshUserComboBox() {
		Vector<String> vtUserNames = new Vector<>();
		for (String userName : getDbDriver().getUserNames()) {
			vtUserNames.add(userName);
		}

		if (cboxUser == null) {
			cboxUser = new JComboBox<String>(vtUserNames);
		} else {
			cboxUser.setModel(new DefaultComboBoxModel<String>(vtUserNames));
		}
	}

	private class TablePanel extends JPanel {
		private DbTable tbACL;

		public TablePanel() {
			init();
		}

		private void init() {
			tbACL = new DbTable("clientACL", DbSql.getTableUserACL(), DbSql.ClientACL_join_name, true, false,
					getDbDriver(), false, 2);

			int widthName = 200;
			tbACL.setColumnPreferredWidth(DbSql.ClientACL_join_name, widthName);
			tbACL.setColumnPreferredWidth(DbSql.ClientACL_ip, widthName);
			tbACL.setColumnPreferredWidth(DbSql.ClientACL_mac, widthName);

			setBorder(UIFormatter.getTitleBorder(Language.ACLWhiteList, 3));
			setLayout(new BorderLayout());
			add(new JScrollPane(tbACL));
		}

		private void refresh() {
			tbACL.getModel().refreshModel();
		}

		/**
		 * Returns null when the table has no rows, an empty vector when rows exist but none is
		 * selected, and otherwise one ACLObj per selected row; the Edit and Delete listeners use
		 * these three cases to do nothing, warn or clear all, or act on the selection.
		 */
		public Vector<ACLObj> getSelectedACLs() {
			Vector<ACLObj> vtACL = new Vector<>();
			if (tbACL.getRowCount() == 0) {
				return null;
			}
			if (tbACL.getSelectedRow() == -1) {
				return vtACL;
			}

			DbTableModel tbModel = tbACL.getModel();
			int indexName = tbModel.getColumnIndexInDbColumn(DbSql.ClientACL_join_name);
			int indexIP = tbModel.getColumnIndexInDbColumn(DbSql.ClientACL_ip);
			int indexMac = tbModel.getColumnIndexInDbColumn(DbSql.ClientACL_mac);

			for (int selectRow : tbACL.getSelectedRows()) {
				String name = tbModel.getValueAtInDbData(selectRow, indexName);
				String ip = tbModel.getValueAtInDbData(selectRow, indexIP);
				String mac = tbModel.getValueAtInDbData(selectRow, indexMac);

				vtACL.add(new ACLObj(name, ip, mac));
			}

			return vtACL;
		}

	}

	/**
	 * Holds the Add, Edit and Delete buttons, whose enabled state follows the radiusEnable system
	 * property and, in locked mode, the selected row.
	 */
	private class ButtonPanel extends JPanel {
		private JButton btAdd;
		private JButton btEdit;
		private JButton btDel;

		public ButtonPanel() {
			init();
		}

		private void init() {
			btAdd = new JButton(Language.Add);
			btEdit = new JButton(Language.Edit);
			btDel = new JButton(Language.Delete);

			btAdd.addActionListener(new AddActionListener());
			btEdit.addActionListener(new EditActionListener());
			btDel.addActionListener(new DeleteActionListener());

			UIFormatter.formatComponentSize(btAdd, 80);
			UIFormatter.formatComponentSize(btEdit, 80);
			UIFormatter.formatComponentSize(btDel, 80);

			setLayout(new FlowLayout(FlowLayout.TRAILING));
			add(btAdd);
			add(btEdit);
			add(btDel);
			// Registered here so the locked-mode Edit button follows the selection; events with
			// getValueIsAdjusting true are skipped, so a drag selection recomputes once when it
			// ends.
			panTable.tbACL.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				@Override
				public void valueChanged(ListSelectionEvent e) {
					if (!e.getValueIsAdjusting()) {
						refresh();
					}
				}
			});

			refresh();
		}

		private void refresh() {
			Properties sysProps = AdminFrame.getDbDriver().getSysProperty();
			// Without system properties the buttons keep whatever state they already had.
			if (sysProps == null)
				return;

			// A value of "0" unlocks all three buttons; any other value disables Add and Delete.
			Object isEnable = sysProps.get("radiusEnable");
			if (isEnable.equals("0")) {
				btAdd.setEnabled(true);
				btEdit.setEnabled(true);
				btDel.setEnabled(true);
			} else {
				// only the default admin entry can be edited
				boolean isDefaultAdmin = false;
				// In locked mode, whether Edit is enabled depends on the selected row. It is
				// recomputed when refresh runs and when the selection changes.
				int selectedRow = panTable.tbACL.getSelectedRow();
				if (selectedRow != -1) {
					int indexName = panTable.tbACL.getModel().getColumnIndexInDbColumn(DbSql.ClientACL_join_name);
					String name = panTable.tbACL.getModel().getValueAtInDbData(selectedRow, indexName);
					// The comparison is exact and case sensitive, so a row named Admin does not
					// enable Edit.
					isDefaultAdmin = name.equals("admin");
				}
				btAdd.setEnabled(false);
				btEdit.setEnabled(isDefaultAdmin);
				btDel.setEnabled(false);
			}
		}

		private class AddActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Add needs no selection; the one-argument constructor seeds the dialog with blank
				// IP and MAC fields.
				ACLAction act = new ACLAction(ACLAction.ACTION_ADD);
				act.doAction();
			}
		}

		private class EditActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				Vector<ACLObj> vtACL = panTable.getSelectedACLs();
				if (vtACL == null) { // empty table
					return;
				}
				// The dialog edits exactly one row, so no selection and a multiple selection each
				// end in a warning instead.
				if (vtACL.size() == 0) {
					UIMessage.showWarningMsg(getRootPane(), Language.Msg131);
				} else if (vtACL.size() > 1) {
					UIMessage.showWarningMsg(getRootPane(), Language.Msg226);
				} else { // edit a row
					ACLAction act = new ACLAction(ACLAction.ACTION_EDIT, vtACL);
					act.doAction();
				}
			}
		}

		private class DeleteActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				Vector<ACLObj> vtACL = panTable.getSelectedACLs();
				if (vtACL == null) {
					return;
				}

				// With nothing selected, Delete offers to clear the whole ACL after confirmation.
				// As for single-row deletes, one ADMIN_ACL_DELETED event goes to each user name.
				if (vtACL.size() == 0) {
					if (!UIMessage.showMsgOkCance(getRootPane(), Language.Msg227)) {
						return;
					}

					// Names are read from the model before deleteAllUserACL, while the rows are
					// still there to read; duplicates are skipped, so rows bob, bob, amy give two
					// events.
					Vector<String> vtAllName = new Vector<>();
					DbTableModel tbModel = panTable.tbACL.getModel();
					int indexName = tbModel.getColumnIndexInDbColumn(DbSql.ClientACL_join_name);
					for (int i = 0; i < panTable.tbACL.getRowCount(); i++) {
						String name = tbModel.getValueAtInDbData(i, indexName);
						if (!vtAllName.contains(name)) {
							vtAllName.add(name);
						}
					}
					getDbDriver().deleteAllUserACL();
					for (String name : vtAllName) {
						NMSACLEventImpl[] elm = { new NMSACLEventImpl(name) };
						newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_ACL_DELETED, elm));
					}
				} else {
					// A single selected row is deleted without asking; two or more ask for
					// confirmation with the count, so 3 selected rows fill Msg228 with "3".
					if (vtACL.size() > 1) {
						String msg = Language.getMessage(Language.Msg228, String.valueOf(vtACL.size()));
						if (!UIMessage.showMsgOkCance(getRootPane(), msg)) {
							return;
						}
					}

					Vector<String> vtName = new Vector<>();
					for (ACLObj obj : vtACL) {
						// The first failed delete stops the loop, so later rows stay and only the
						// names of rows already deleted get an event.
						if (!getDbDriver().deleteUserACL(obj)) {
							break;
						}

						if (!vtName.contains(obj.name)) {
							vtName.add(obj.name);
						}
					}

					for (String name : vtName) {
						NMSACLEventImpl[] elm = { new NMSACLEventImpl(name) };
						newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_ACL_DELETED, elm));
					}

				}

				// Runs after both branches and is skipped only by the early returns for an empty
				// table or a cancelled confirmation.
				getDbDriver().dbCompression();
				panTable.refresh();
			}
		}
	}

	/**
	 * Holds the state of one Add or Edit dialog: the action code, the row data that fills the
	 * fields, and the labels and text fields that doActions reuses each time it shows the dialog
	 * again.
	 */
	private class ACLAction {
		private static final int ACTION_ADD = 1;
		private static final int ACTION_EDIT = 2;

		private int action;

		/**
		 * Only the first element is read; it supplies the initial user, IP and MAC.
		 */
		private Vector<ACLObj> vtDbData;

		private JLabel labUser;
		private JLabel labIP;
		private JLabel labMac;

		private JTextField txtIP;
		private JTextField txtMac;

		private ACLAction(int action) {
			this.action = action;

			// The placeholder entry preselects admin in the user combo box and leaves the IP and
			// MAC fields empty.
			Vector<ACLObj> vt = new Vector<>();
			vt.add(new ACLObj("admin", "", ""));
			this.vtDbData = vt;

			init();
		}

		private ACLAction(int action, Vector<ACLObj> vtDbData) {
			this.action = action;
			this.vtDbData = vtDbData;

			init();
		}

		private void init() {
			ACLObj dbData = vtDbData.get(0);

			labUser = new JLabel(Language.User + ":");
			labIP = new JLabel(Language.IPAddress + ":");
			labMac = new JLabel(Language.MACAddress + ":");

			txtIP = new JTextField(15);
			txtMac = new JTextField(15);

			txtIP.setText(dbData.ip);
			txtMac.setText(dbData.mac);

			// Edit disables the combo box, so the dialog keeps the edited row's user name and
			// checkInput_All receives that name.
			cboxUser.setSelectedItem(dbData.name);
			cboxUser.setEnabled(action == ACTION_ADD);

		}

		private boolean doAction() {
			return doActions();
		}

		/**
		 * Loops until the dialog is cancelled, the IP or MAC check fails, or a save finishes;
		 * continue shows the dialog again with the text fields still holding what was typed.
		 * Returns true only on the path that reaches refreshPanel.
		 */
		private boolean doActions() {
			// Created once, outside the loop, so the chosen names survive when the dialog is shown
			// again.
			ListPanel panAddList = getPanNameList();
			String nameUISelect = "";
			// do action
			while (true) {
				String title = action == ACTION_ADD ? Language.Add : Language.Edit;

				JPanel pan;
				if (action == ACTION_ADD) {
					pan = getPan_Add(panAddList);
				} else {
					pan = getPan_Edit();
				}

				boolean isOK = UIMessage.showDialogOkCanel(getRootPane(), title, pan);
				if (!isOK) {
					return false;
				}

				if (!checkInput_IP()) {
					return false;
				}
				if (!checkInput_MAC()) {
					return false;
				}

				// Reset on each pass so a rejected attempt leaves no name to select.
				nameUISelect = "";
				// check Dup
				if (action == ACTION_ADD) {
					// An empty name selection shows an information message and reopens the dialog.
					Vector<String> vtNameList = panAddList.getConfiguratedNames();
					if (vtNameList.size() == 0) {
						String msg = Language.Msg236;
						JOptionPane.showMessageDialog(getRootPane(), msg, Language.Information,
								JOptionPane.INFORMATION_MESSAGE);
						continue;
					}
					// Each chosen user gets its own row with the same IP and MAC. A duplicate is
					// reported and skipped while the other names are still saved; a database
					// failure returns false at once, leaving earlier names saved and the table not
					// reloaded.
					for (String nameAllow : vtNameList) {
						ACLObj newObj = checkInput_All(nameAllow);
						if (newObj == null) {
							continue;
						}
						// After the loop this holds the last name that passed the duplicate check.
						nameUISelect = newObj.name;

						if (!(AdminFrame.getDbDriver().addUserACL(newObj))) {
							return false;
						}

						NMSACLEventImpl[] elm = { new NMSACLEventImpl(newObj.name) };
						newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_ACL_ADDED, elm));
					}
					break;
				} else if (action == ACTION_EDIT) {
					ACLObj oldObj = vtDbData.get(0);
					// A duplicate reopens the dialog; a database failure returns false without
					// reloading the table.
					ACLObj newObj = checkInput_All(cboxUser.getSelectedItem().toString());
					if (newObj == null) {
						continue;
					}
					nameUISelect = newObj.name;

					if (!(AdminFrame.getDbDriver().editUserACL(oldObj, newObj))) {
						return false;
					}

					// The event carries the old row's name, which matches the new one because the
					// user combo box is disabled in Edit.
					NMSACLEventImpl[] elm = { new NMSACLEventImpl(oldObj.name) };
					newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_ACL_EDITED, elm));
				}
				break;
			}

			refreshPanel();
			// Selects the row named by the last save; the name stays an empty string when nothing
			// was saved.
			UIFormatter.setJTableSingleSelection(panTable.tbACL, DbSql.ClientACL_join_name, nameUISelect);

			return true;
		}

		/**
		 * The first query lists every client id and name, sorted by name, for the list panel; the
		 * second selects the client whose id is 1, which ListPanel receives as its current list.
		 */
		private ListPanel getPanNameList() {
			String sqlAllList = "SELECT " + DbSql.Client_id + ", " + DbSql.Client_name + " FROM "
					+ "client" + " ORDER BY " + DbSql.Client_name;
			String sqlCurrentList = "SELECT " + DbSql.Client_id + " FROM " + "client" + " WHERE "
					+ DbSql.Client_id + "=1";
			ListPanel panListMain = new ListPanel(null, Language.Username + ":", getDbDriver(), sqlAllList,
					sqlCurrentList, null, true, new Dimension(180, 250));

			return panListMain;
		}

		/**
		 * Stacks the IP and MAC labels, fields and hint lines one per row on the left, and puts
		 * the user name list to the right of a vertical separator.
		 */
		private JPanel getPan_Add(ListPanel panAddList) {
			JPanel panIPMAC = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.NORTHWEST;

			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panIPMAC.add(labIP, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			panIPMAC.add(txtIP, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			panIPMAC.add(new JLabel(Language.MsgAdmin_UserACL1), gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			panIPMAC.add(new JLabel(Language.MsgAdmin_UserACL3), gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			panIPMAC.add(Box.createVerticalStrut(15), gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			panIPMAC.add(labMac, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			panIPMAC.add(txtMac, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			panIPMAC.add(new JLabel(Language.MsgAdmin_UserACL2), gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			panIPMAC.add(new JLabel(Language.MsgAdmin_UserACL3), gc);

			// Placing the fields at NORTH keeps them at the top when the list on the right is
			// taller.
			JPanel panLeft = new JPanel(new BorderLayout());
			panLeft.add(panIPMAC, BorderLayout.NORTH);
			panLeft.add(new JLabel(" "), BorderLayout.CENTER);

			JPanel panCom = new JPanel();
			panCom.setLayout(new BoxLayout(panCom, BoxLayout.LINE_AXIS));
			panCom.add(panLeft);
			panCom.add(Box.createHorizontalStrut(10));
			panCom.add(new JSeparator(JSeparator.VERTICAL));
			panCom.add(Box.createHorizontalStrut(10));
			panCom.add(panAddList);
			return panCom;
		}

		/**
		 * Lays out a two-column grid of labels and fields; blank labels fill the first column so
		 * each hint line sits under its field, with smaller insets than the field rows.
		 */
		private JPanel getPan_Edit() {
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.NORTH;

			gc.insets = new Insets(5, 2, 5, 2);
			gc.gridwidth = 1;
			panel.add(labUser, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(cboxUser, gc);

			gc.gridwidth = 1;
			panel.add(labIP, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtIP, gc);

			gc.insets = new Insets(0, 2, 0, 2);
			gc.gridwidth = 1;
			panel.add(new JLabel(" "), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(new JLabel(Language.MsgAdmin_UserACL1), gc);
			gc.insets = new Insets(0, 2, 0, 2);
			gc.gridwidth = 1;
			panel.add(new JLabel(" "), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(new JLabel(Language.MsgAdmin_UserACL3), gc);

			gc.insets = new Insets(5, 2, 5, 2);
			gc.gridwidth = 1;
			panel.add(labMac, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtMac, gc);

			gc.insets = new Insets(0, 2, 0, 2);
			gc.gridwidth = 1;
			panel.add(new JLabel(" "), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(new JLabel(Language.MsgAdmin_UserACL2), gc);
			gc.insets = new Insets(0, 2, 0, 2);
			gc.gridwidth = 1;
			panel.add(new JLabel(" "), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(new JLabel(Language.MsgAdmin_UserACL3), gc);

			return panel;
		}

		/**
		 * An empty IP is accepted; otherwise the text must pass InputChecker, and localhost is
		 * replaced in the field by the address the resolver returns, so the saved value is a
		 * numeric address.
		 */
		private boolean checkInput_IP() {
			if (txtIP.getText().length() == 0) {
				return true;
			}

			if (InputChecker.checkACLIpFormat(getRootPane(), txtIP.getText()) == null) {
				return false;
			}

			if (txtIP.getText().equalsIgnoreCase("localhost")) {
				try {
					txtIP.setText(InetAddress.getByName(txtIP.getText()).getHostAddress());
				} catch (UnknownHostException e) {
					String msg = Language.Msg221 + "\n" + Language.IPAddress + ": " + "localhost";
					JOptionPane.showMessageDialog(getRootPane(), msg, Language.Error, JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}

			return true;
		}

		private boolean checkInput_MAC() {
			String inputMac = txtMac.getText();
			if (inputMac.length() == 0) {
				return true;
			}

			// Dashes are removed before checking, so 00-1A-2B-3C-4D-5E becomes 001A2B3C4D5E, 12
			// characters, and passes; colons are not removed and lowercase letters are rejected,
			// so 001a2b3c4d5e fails at the a.
			String rpMac = inputMac.replaceAll("-", "");

			boolean isValid = true;
			if (rpMac.length() != 12) {
				isValid = false;
			}
			if (isValid) {
				for (int i = 0; i < rpMac.length(); i++) {
					char c = rpMac.charAt(i);
					if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F')) {
						continue;
					}
					isValid = false;
					break;
				}
			}

			if (!isValid) {
				String msg = Language.Msg221 + "\n" + Language.MACAddress + ": " + inputMac;
				JOptionPane.showMessageDialog(getRootPane(), msg, Language.Error, JOptionPane.ERROR_MESSAGE);
			}

			return isValid;
		}

		/**
		 * Joins name, IP and MAC of each table row into one string and compares it with the input,
		 * ignoring case; in Edit the selected row is skipped so saving unchanged values is not
		 * reported as a duplicate. A match shows an error and returns null; otherwise the returned
		 * ACLObj carries the MAC upper-cased.
		 */
		private ACLObj checkInput_All(String inputName) {
			String inputIpAddr = txtIP.getText();
			String inputMac = txtMac.getText();

			DbTableModel tbModel = panTable.tbACL.getModel();

			int indexUser = tbModel.getColumnIndex(DbSql.ClientACL_join_name);
			int indexIP = tbModel.getColumnIndex(DbSql.ClientACL_ip);
			int indexMac = tbModel.getColumnIndex(DbSql.ClientACL_mac);

			for (int i = 0; i < tbModel.getRowCount(); i++) {
				if (action == ACTION_EDIT && i == panTable.tbACL.getSelectedRow()) {
					continue;
				}

				String name = (String) (tbModel.getValueAt(i, indexUser));
				String ip = (String) tbModel.getValueAt(i, indexIP);
				String mac = (String) tbModel.getValueAt(i, indexMac);

				String cat = name + ip + mac;
				if (!cat.equalsIgnoreCase(inputName + inputIpAddr + inputMac)) {
					continue;
				}

				String lines = Language.User + ": " + inputName + "\n" + Language.IPAddress + ": " + inputIpAddr + "\n"
						+ Language.MACAddress + ": " + inputMac;
				String msg = Language.getMessage(Language.Msg225, lines);
				UIMessage.showErrorMsg(getRootPane(), msg);

				return null;
			}

			return new ACLObj(inputName, inputIpAddr, inputMac.toUpperCase());
		}

	}
}
