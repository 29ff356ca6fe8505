/*
 * Builds the admin screen for user accounts: a RADIUS settings form on top, the user table in the
 * middle and Add, Edit and Delete buttons below. The buttons open a dialog, held by
 * UserTableDialogInfo, that checks the fields and the role list, saves the user through the
 * database driver, then reloads the table and reselects the saved name. The RADIUS flag in the
 * system properties is shared state: the settings form writes it, and the button panel reads it to
 * decide which buttons work. The user with database id 1 is treated as the default admin, with
 * special handling in the dialog, the delete actions and the button rules.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.ListPanel;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The three inner panels reach one another through these fields, so the order in which they are
 * built matters.
 */
public class UserPanel extends AdminPanel{	
	private AuthPanel panAuth;
	private TablePanel panTable;
	private ButtonPanel panButton;
	
	
	public UserPanel(String panelName) {
		super(panelName);
		
		// Vertical scrolling is turned off, so only a horizontal scroll bar can appear around the
		// RADIUS form. The height is padded 15 pixels beyond the form's own preferred height.
		JScrollPane jspN = new JScrollPane(panAuth = new AuthPanel());
		jspN.setBorder(null);
		jspN.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		Dimension dim = new Dimension(jspN.getPreferredSize());
		dim.height += 15;
		jspN.setPreferredSize(dim);
		
		this.setLayout(new BorderLayout());
		this.add(jspN, BorderLayout.NORTH);
		this.add(panTable = new TablePanel());
		// The button panel must be built after the table panel, because its init calls refresh,
		// which reads panTable.tbUser.
		this.add(panButton = new ButtonPanel(), BorderLayout.SOUTH);
		
	}
	
	/**
	 * Buttons are refreshed last because their enabled state depends on the table's current
	 * selection.
	 */
	public void refreshPanel() {
		panAuth.refresh();
		panTable.refresh();
		panButton.refresh();
	}
	
	
	// ------- inner class -------
	private class UserTableDialogInfo implements TableDialogInfo {
		/**
		 * The user record being edited. The dialog copies its field values into the text fields
		 * and writes them back only after every check passes.
		 */
		private DbData.DbDataClient clientDescr;

		private JTextField txtName;
		private JPasswordField txtPassword;
		private JTextField txtPhone;
		private JTextField txtDivision;
		private JTextField txtAddress;
		private JTextField txtDescription;
		
		private UserTableDialogInfo() {
			this(new DbData.DbDataClient());
		}

		private UserTableDialogInfo(DbData.DbDataClient clientDescr) {
			this.clientDescr = clientDescr;
			init();
		}

		/**
		 * Text fields are filled from the record. For the record with dbId 1, the name field is
		 * passed to UIFormatter, and at 164 the same id test makes the role list non-editable.
		 */
		@Override
		public void init() {
			txtName = new JTextField(20);
			txtName.setText(clientDescr.name);
			txtPassword = new JPasswordField(clientDescr.password);
			txtPhone = new JTextField(clientDescr.phone);
			txtDivision = new JTextField(clientDescr.division);
			txtAddress = new JTextField(clientDescr.address);
			txtDescription = new JTextField(clientDescr.description);
			
			// admin不可修改
			if (clientDescr.dbId == 1) {
				UIFormatter.formatJTextCompoment(txtName);
			}
		}

		/**
		 * Returns true only after a successful database write, or for an action other than Add or
		 * Edit. Returns false on cancel or when the driver reports failure.
		 */
		@Override
		public boolean doDialog(String action) {
			Border bevelBorder = BorderFactory.createRaisedBevelBorder();
			Border panelBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
			Border labelBorder = BorderFactory.createEmptyBorder(0, 10, 0, 10);

			/* add components */
			String[] strLab = { Language.Username, Language.Password,Language.Description1,Language.Division,Language.Phone,Language.Address };
			JLabel[] labName = new JLabel[strLab.length];
			JPanel panLab = new JPanel(new GridLayout(0, 1));
			for (int i = 0; i < strLab.length; i++) {
				labName[i] = new JLabel(strLab[i]);
				labName[i].setBorder(BorderFactory.createCompoundBorder(//复合边框
						bevelBorder, labelBorder));
				panLab.add(labName[i]);
			}

			
			JPanel panTxt = new JPanel(new GridLayout(0, 1));
			panTxt.add(txtName);
			panTxt.add(txtPassword);
			panTxt.add(txtDescription);
			panTxt.add(txtDivision);
			panTxt.add(txtPhone);
			panTxt.add(txtAddress);
			
			

			JPanel panLabelTxt = new JPanel(new BorderLayout());
			panLabelTxt.add(panLab, BorderLayout.WEST);
			panLabelTxt.add(panTxt, BorderLayout.CENTER);

			// 角色列表
			String sqlAllList = new StringBuilder().append("SELECT ")
					.append(DbSql.UserRole_id).append(", ")
					.append(DbSql.UserRole_name).append(" FROM ")
					.append("userRole").append(" ORDER BY ")
					.append(DbSql.UserRole_name).toString();
			// Builds the query that picks the roles shown as already assigned. It reuses the
			// column list of the full role query so ListPanel can match ids between the two lists.
			String sqlCurrentList = new StringBuilder().append("SELECT ur.")
					.append(DbSql.UserRole_id).toString();
			
			if (action.equals(Language.Add)) {
				// a new user starts with role id 3 preselected
				sqlCurrentList += " FROM userRole ur "
					+ " WHERE ur." + DbSql.UserRole_id + "=3";
				

			} else {//edit状态
				
				// For an edit, the client's rows in clientRole are joined to userRole on role id,
				// so the role names the user already holds come back ordered by name.
				sqlCurrentList += " FROM clientRole cr, userRole ur "
						+ " WHERE cr." + DbSql.ClientRole_clientId + "="
						+ clientDescr.dbId + " AND cr."
						+ DbSql.ClientRole_roleId + "=ur."
						+ DbSql.UserRole_id + " ORDER BY ur."
						+ DbSql.UserRole_name;
			}
			
			// Gives the role list a width matching the label and field block and a height of 200
			// pixels. Editing is allowed unless the record is the default admin.
			ListPanel panRole = new ListPanel(Language.Role, null,
					getDbDriver(), sqlAllList, sqlCurrentList, null,
					clientDescr.dbId != 1,
					new Dimension(panLabelTxt.getPreferredSize().width, 200));

			JPanel panCom = new JPanel(new BorderLayout());
			panCom.setBorder(BorderFactory.createCompoundBorder(bevelBorder,
					panelBorder));//复合边框，外面内面都要有
			panCom.add(panLabelTxt, BorderLayout.NORTH);
			panCom.add(panRole, BorderLayout.CENTER);//角色列表在中間

			
			// The same panel and fields are shown again on each pass, so a rejected entry reopens
			// with the user's edits intact. The loop ends only on cancel or when every check
			// passes.
			while (true) {
				int input = JOptionPane.showConfirmDialog(
						UserPanel.this.getRootPane(), panCom, action + " "
								+ Language.User, JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.PLAIN_MESSAGE);
				
				
				if (input != JOptionPane.OK_OPTION) {
					return false;
				}
				
				// checkInput returns true when all checks pass. A false result redisplays the
				// dialog.
				boolean hasError = checkInput(action);
				if (!hasError) {//当有错时
					continue;
				}
				
				// The name is also screened by DbSql.isHasIllegalChar, which shows its own message
				// before the dialog reopens.
				boolean hasIllegalChar = DbSql.isHasIllegalChar(txtName
						.getText());
				
				if (hasIllegalChar) {
					UIMessage.showErrorMsg(getRootPane(), Language.Msg231);
					continue;
				}

				// With no roles chosen the error is shown and the loop runs again. Only a
				// non-empty role list reaches the break.
				if (panRole.getConfiguratedIds().size() == 0) {
					String msg = Language.Msg43 + "\n" + Language.Role;//要有item
					UIMessage.showErrorMsg(getRootPane(), msg);
				} else {
					break;
				}
			}

			clientDescr.name = txtName.getText();
			clientDescr.password = String.valueOf(txtPassword.getPassword());
			clientDescr.phone = txtPhone.getText();
			clientDescr.division = txtDivision.getText();
			clientDescr.address = txtAddress.getText();
			clientDescr.description = txtDescription.getText();
			
			// Role ids are joined with a trailing comma, so roles 2 and 5 give "2,5," for the
			// driver.
			String roleIds = "";
			for (int i : panRole.getConfiguratedIds()) {
				roleIds += i + ",";
			}
			
			// Any action other than Add or Edit skips the database call but still refreshes the
			// table and returns true.
			if (action.equals(Language.Add)) {
				if (!getDbDriver().addUser(clientDescr, roleIds)) {
					return false;
				}
			} else if (action.equals(Language.Edit)) {
				// update database
				if (!getDbDriver().editUser(clientDescr, roleIds)) {
					return false;
				}
			}

			// update table
			panTable.refresh();
			// After the reload, the row whose name equals the saved name is reselected, so the
			// user sees the row just added or edited.
			UIFormatter.setJTableSingleSelection(panTable.tbUser, DbSql.Client_name,
					clientDescr.name);
			
			return true;
		}//end doDialog()

		/**
		 * check input data
		 * 
		 * @param action
		 * @return If true, has no ERROR.
		 */
		@Override
		public boolean checkInput(String action) {
			// check name
			boolean hasError = InputChecker.checkEmptyInput(getRootPane(),
					Language.Username, txtName.getText());
			// Each check returns true on success, so the first failing check ends the method with
			// false. The limits are 8 characters for name, 32 for description, 16 each for phone
			// and division, and 32 for address.
			if (!hasError) {
				return false;
			}
			hasError = InputChecker.checkTextLengthN(getRootPane(),
					Language.Username, txtName.getText(), 8);
			if (!hasError) {
				return false;
			}
			hasError = InputChecker.checkTextLengthN(getRootPane(),
					Language.Description1, txtDescription.getText(), 32);
			if (!hasError) {
				return false;
			}
			hasError = InputChecker.checkTextLengthN(getRootPane(),
					Language.Phone, txtPhone.getText(), 16);
			if (!hasError) {
				return false;
			}
			hasError = InputChecker.checkTextLengthN(getRootPane(),
					Language.Division, txtDivision.getText(), 16);
			if (!hasError) {
				return false;
			}
			hasError = InputChecker.checkTextLengthN(getRootPane(),
					Language.Address, txtAddress.getText(), 32);
			if (!hasError) {
				return false;
			}

			// The duplicate test reads names from the table already loaded, not from the database.
			DbTableModel tbModel = panTable.tbUser.getModel();
			int indexName = tbModel.getColumnIndex(DbSql.Client_name);
			String inputName = txtName.getText();
			// check the name for illegal characters
			for (String illegalChar : DbSql.IllegalChar) {
				if (inputName.contains(illegalChar)) {
					String msg = Language.Msg221 + "\n" + Language.Username
							+ ": " + inputName;
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
			}
			
			// check the name duplication
			// about the 'Edit' action, if the selected row is the current row
			// being compared, we don't check it.
			for (int i = 0; i < tbModel.getRowCount(); i++) {
				// When editing, the selected row is skipped so that keeping one's own name is not
				// reported as a clash.
				if (action.equals(Language.Edit)
						&& i == panTable.tbUser.getSelectedRow()) {
					continue;
				}
				String name = tbModel.getValueAt(i, indexName).toString();
				// The comparison ignores case, so "Admin" clashes with an existing "admin".
				if (name.equalsIgnoreCase(inputName)) {
					String msg = Language.getMessage(Language.Msg113, name);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
			}
			return true;
		}
	}

	// -------- inner class --------
	private class AuthPanel extends JPanel {
		/**
		 * Edits the RADIUS settings kept in the system properties under the keys radiusEnable,
		 * radiusAddress, radiusPort and radiusSecret.
		 */
		private JCheckBox ckboxEnable;
		private JLabel labIp;
		private JLabel labPort;
		private JLabel labSecret;
		private JTextField txtIp;
		private JTextField txtPort;
		private JTextField txtSecret;

		public AuthPanel() {
			init();
		}

		private void init() {
			/* add components */
			ckboxEnable = new JCheckBox(Language.EnableRADIUSAuthentication,
					true);
			ckboxEnable.addItemListener(new EnableListener());

			labIp = new JLabel(Language.RADIUSServerIPAddress + ":");
			labPort = new JLabel(Language.Port1 + ":");
			labSecret = new JLabel(Language.ShareSecret + ":");

			txtIp = new JTextField(10);
			txtPort = new JTextField(5);
			txtSecret = new JTextField(10);
			
			JLabel labMsg1 = UIFormatter.getLabel(Language.Msg144,3);
			JLabel labMsg2 = UIFormatter.getLabel(Language.Msg145,3);

			JButton btApply = UIFormatter
					.getButtonWidthDefault(Language.Apply1);
			JButton btCancle = UIFormatter
					.getButtonWidthDefault(Language.Cancel);
			
			btApply.addActionListener(new ApplyListener());
			btCancle.addActionListener(new CancleListener());
			Box boxWarning = Box.createVerticalBox();
			boxWarning.add(labMsg1);
			boxWarning.add(labMsg2);
			

			/* layout components */
			setBorder(UIFormatter.getTitleBorder(
					Language.RADIUSAuthentication, JLabel.LEFT));
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(0, 2, 0, 2);

			// Row one holds only the checkbox. The 50-pixel strut on row two indents the label and
			// field pairs, which are split by 5-pixel struts, and the secret field ends the row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxEnable, gc);

			gc.gridwidth = 1;
			add(Box.createHorizontalStrut(50), gc);
			add(labIp, gc);
			add(txtIp, gc);
			add(Box.createHorizontalStrut(5), gc);
			add(labPort, gc);
			add(txtPort, gc);
			add(Box.createHorizontalStrut(5), gc);
			add(labSecret, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtSecret, gc);

			add(Box.createVerticalStrut(10), gc);

			// The warning box spans a wide grid run. The glue with weight 1.0 then takes all the
			// spare width, which pushes Apply and Cancel to the right edge.
			gc.gridwidth = 100;
			add(boxWarning,gc);
			
			gc.gridx = GridBagConstraints.RELATIVE;
			gc.gridwidth = 1;
			gc.weightx = 1.0;
			add(Box.createHorizontalGlue(),gc);
			gc.weightx = 0.0;
			
			add(btApply, gc);
			add(btCancle, gc);

			refresh();
		}

		/**
		 * When the driver returns no properties, the fields keep their current values. Any stored
		 * flag other than "0" counts as enabled, and keys that are missing leave their field
		 * unchanged.
		 */
		private void refresh() {
			Properties sysProps = AdminFrame.getDbDriver().getSysProperty();
			if (sysProps == null) {
				return;
			}
			Object isEnable = sysProps.get("radiusEnable");
			Object address = sysProps.get("radiusAddress");
			Object port = sysProps.get("radiusPort");
			Object secret = sysProps.get("radiusSecret");

			if (isEnable != null) {
				ckboxEnable.setSelected(!isEnable.equals("0"));
			}
			if (address != null) {
				txtIp.setText(address.toString());
			}
			if (port != null) {
				txtPort.setText(port.toString());
			}
			if (secret != null) {
				txtSecret.setText(secret.toString());
			}
		}

		/**
		 * Greys out or restores the labels and fields together so that they always match the
		 * checkbox.
		 */
		private class EnableListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				boolean isEnable = ((JCheckBox) e.getSource()).isSelected();
				labIp.setEnabled(isEnable);
				labPort.setEnabled(isEnable);
				labSecret.setEnabled(isEnable);
				txtIp.setEnabled(isEnable);
				txtPort.setEnabled(isEnable);
				txtSecret.setEnabled(isEnable);
			}
		}

		private class ApplyListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				String ipAddr = txtIp.getText();
				String port = txtPort.getText();
				String secret = txtSecret.getText();

				// check data
				boolean hasError = InputChecker.checkEmptyInput(getRootPane(),
						labIp.getText(), ipAddr);
				if (!hasError) {
					return;
				}
				// checkIpFormat reports failure by returning null, not false.
				if (InputChecker.checkIpFormat(getRootPane(), ipAddr) == null) {
					return;
				}

				hasError = InputChecker.checkEmptyInput(getRootPane(),
						labPort.getText(), port);
				if (!hasError) {
					return;
				}
			
				hasError = InputChecker.checkNumberServicePort(getRootPane(),
						port);
				if (!hasError) {
					return;
				}

				hasError = InputChecker.checkEmptyInput(getRootPane(),
						labSecret.getText(), secret);
				if (!hasError) {
					return;
				}
				// Limits the secret to 16 characters under checkNameFormat's rules.
				hasError = InputChecker.checkNameFormat(getRootPane(), secret,
						16);
				if (!hasError) {
					return;
				}

				// update database
				Properties sysProps = new Properties();
				// The flag is stored as "1" or "0", the same form refresh and ButtonPanel.refresh
				// compare against.
				sysProps.setProperty("radiusEnable", ckboxEnable.isSelected() ? "1" : "0");
				sysProps.setProperty("radiusAddress", ipAddr);
				sysProps.setProperty("radiusPort", port);
				sysProps.setProperty("radiusSecret", secret);
				AdminFrame.getDbDriver().updateSysProperty(sysProps);
				// redraw components
				refresh();
				// The button panel is refreshed here as well because its enabled rules depend on
				// the RADIUS flag just saved.
				UserPanel.this.panButton.refresh();
			}
		}

		private class CancleListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Reloads the stored values, discarding any unsaved edits.
				refresh();
			}
		}
	}

	private class TablePanel extends JPanel {
		private DbTable tbUser;

		public TablePanel() {
			init();
		}

		private void init() {
			// Shows the user table with rows identified by the name column. DbSql.Client_name is
			// also the column the dialog's duplicate check and reselection read.
			tbUser = new DbTable("client", DbSql.getTableUser(),
					DbSql.Client_name, true, false, getDbDriver());
			tbUser.getSelectionModel().addListSelectionListener(
					new TableListSelectionListener());

			// The widths scale from 40: name and phone get 40, description 60, division 30, and
			// role and address 160 each.
			int widthName = 40;
			tbUser.setColumnPreferredWidth(DbSql.Client_name, widthName);
			tbUser.setColumnPreferredWidth(DbSql.Client_description, widthName + 20);
			tbUser.setColumnPreferredWidth(DbSql.Client_role, widthName * 4);
			tbUser.setColumnPreferredWidth(DbSql.Client_division, widthName - 10);
			tbUser.setColumnPreferredWidth(DbSql.Client_phone, widthName);
			tbUser.setColumnPreferredWidth(DbSql.Client_address, widthName * 4);
			
			setBorder(UIFormatter.getTitleBorder(Language.User, 3));
			setLayout(new BorderLayout());
			add(new JScrollPane(tbUser));
		}

		private void refresh() {
			tbUser.getModel().refreshModel();
		}

		private class TableListSelectionListener implements
				ListSelectionListener {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Waits for the final event of a selection change. Clearing the selection leaves
				// the buttons as they were.
				if (!e.getValueIsAdjusting()) {
					int selectedRow = tbUser.getSelectedRow();
					if (selectedRow == -1) {
						return;
					}
					panButton.refresh();
				}
			}
		}
	}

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
			
			refresh();
		}

		/**
		 * When the flag is "0", all three buttons are enabled. Otherwise Add and Delete are
		 * disabled, and Edit is enabled only while the selected row has database id 1.
		 */
		private void refresh() {
			Properties sysProps = AdminFrame.getDbDriver().getSysProperty();
			if (sysProps == null) {
				return;
			}
			Object isEnable = sysProps.get("radiusEnable");
			
			if (isEnable.equals("0")) {
				btAdd.setEnabled(true);
				btEdit.setEnabled(true);
				btDel.setEnabled(true);
			} else {	
				// with RADIUS enabled only the default admin can be edited
				boolean isDefaultAdmin = false;
				int selectedRow = panTable.tbUser.getSelectedRow();
				if (selectedRow != -1) {
					// The id is read from the model's database data rather than from the displayed
					// columns, then parsed as an integer.
					int indexId = panTable.tbUser.getModel().getColumnIndexInDbColumn(DbSql.Client_id);
					int dbId = Integer.parseInt(panTable.tbUser.getModel().getValueAtInDbData(selectedRow, indexId));
					isDefaultAdmin = (dbId == 1);
				}
				btAdd.setEnabled(false);
				btEdit.setEnabled(isDefaultAdmin);
				btDel.setEnabled(false);
			}
		}

		private class AddActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				UserTableDialogInfo userDialogInfo = new UserTableDialogInfo();
				userDialogInfo.doDialog(Language.Add);
			}
		}

		private class EditActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				// table empty
				if (panTable.tbUser.getRowCount() == 0) {
					return;
				}
				// no selected row
				if (panTable.tbUser.getSelectedRow() == -1) {
					UIMessage.showWarningMsg(getRootPane(),
							Language.MsgAdmin_User);
					return;
				}
				DbTableModel tbModel = panTable.tbUser
						.getModel();
				int selectRow = panTable.tbUser.getSelectedRow();
				int indexId = tbModel
						.getColumnIndexInDbColumn(DbSql.Client_id);
				String clientDbId = tbModel.getValueAtInDbData(selectRow,
						indexId);
				// The record is fetched again by id rather than taken from the table row. If the
				// fetch returns null, no dialog opens.
				DbData.DbDataClient clientDescr = getDbDriver().getUserById(clientDbId);

				if (clientDescr == null) {
					return;
				}
				UserTableDialogInfo userDialogInfo = new UserTableDialogInfo(
						clientDescr);
				userDialogInfo.doDialog(Language.Edit);
			}
		}

		private class DeleteActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				// table empty
				if (panTable.tbUser.getRowCount() == 0) {
					return;
				}
				DbTableModel tbModel = panTable.tbUser
						.getModel();
				int selectedRow = panTable.tbUser.getSelectedRow();
				int indexId = tbModel
						.getColumnIndexInDbColumn(DbSql.Client_id);
				int indexName = tbModel
						.getColumnIndexInDbColumn(DbSql.Client_name);

				// no selection
				if (selectedRow == -1) {
					boolean isOk = UIMessage.showMsgOkCance(getRootPane(),
							Language.MsgAdmin_User1);
					if (!isOk) {
						return;
					}
					// delete all
					int rowCount = panTable.tbUser.getRowCount();
					String clientDbId;
					for (int i = 0; i < rowCount; i++) {
						clientDbId = tbModel.getValueAtInDbData(i, indexId);
						// admin
						if (clientDbId.equals("1")) {
							continue;
						}
						boolean result = getDbDriver().deleteUser(clientDbId);
						if (!result) {
							break;
						}
					}
				} else {
					String clientDbId = tbModel.getValueAtInDbData(
							selectedRow, indexId);
					String clientName = tbModel.getValueAtInDbData(
							selectedRow, indexName);
					// admin
					if (clientDbId.equals("1")) {
						UIMessage.showWarningMsg(getRootPane(),
								Language.MsgAdmin_User3);
						return;
					}

					String msg = Language.Username + " : " + clientName + "\n"
							+ Language.MsgAdmin_User2;
					boolean isOk = UIMessage.showMsgOkCance(getRootPane(), msg);
					if (!isOk) {
						return;
					}
					getDbDriver().deleteUser(clientDbId);
				}

				// Compression and the table reload run after either branch, including after a bulk
				// delete that stopped early.
				getDbDriver().doDbCompression();
				panTable.refresh();
			}
		}
	}
	
}
