/*
 * Builds an admin panel that lists user accounts from the database in a table, with add, edit and
 * delete buttons below it. Add and edit each wrap a client record in a UserTableDialogInfo. They
 * show a two-section form until it passes validation or is cancelled, copy the fields back into
 * the record and pass it to the driver. They then reload the table and select the saved name.
 * Delete removes either the selected user or, with nothing selected, every listed user, then
 * compresses the database and reloads. The user with database id 1 is the built-in administrator:
 * its name and privilege are locked and this panel never deletes it.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.InputRuleChecker;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class UserPanel extends AdminPanel {
	/**
	 * Shared by the builder, the dialog's name check and every listener, so getUserPanel must
	 * assign it before any of them run.
	 */
	private DbTable tbUser ;

	public UserPanel(String panelName) {
		super(panelName) ;
		setLayout(new BorderLayout()) ;
		add(getUserPanel()) ;
	}

	private JPanel getUserPanel() {
		// 用户管理
		tbUser = new DbTable("client", DbSql.getTableUser(), DbSql.Client_name, true, false, dbDriver);
		UIFormatter.setTableColumnFixedSize(tbUser, DbSql.COLUMN_rowNo, 60);

		JButton btAgentAdd = new JButton(Language.Add);
		JButton btAgentEdit = new JButton(Language.Edit);
		JButton btAgentDel = new JButton(Language.Delete);

		btAgentAdd.addActionListener(new AddActionListener());
		btAgentEdit.addActionListener(new EditActionListener());
		btAgentDel.addActionListener(new DeleteActionListener());

		UIFormatter.formatJButtonSize(btAgentAdd, 80);
		UIFormatter.formatJButtonSize(btAgentEdit, 80);
		UIFormatter.formatJButtonSize(btAgentDel, 80);

		JPanel panButton = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panButton.add(btAgentAdd);
		panButton.add(btAgentEdit);
		panButton.add(btAgentDel);

		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(UIFormatter.getTitleBorder(getName(), 3));
		panel.add(new JScrollPane(tbUser));
		panel.add(panButton, BorderLayout.SOUTH);

		return panel;
	}

	/**
	 * Reloads rows from the database so the list matches stored data after a save or a delete
	 * pass.
	 */
	protected void refreshTable() {
		tbUser.getModel().refreshModel();
	}

	/**
	 * Binds one client record to its form fields; the no-argument constructor starts from an empty
	 * record for adding, the other from a record fetched for editing.
	 */
	private class UserTableDialogInfo implements TableDialogInfo {
		private DbData.DbDataClient clientDescr;

		private JTextField txtName;
		private JPasswordField txtPassword;
		private JComboBox cbPrivilege;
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

		public void init() {
			txtName = new JTextField(clientDescr.name);
			txtPassword = new JPasswordField(clientDescr.password);
			// Privilege names come from the driver in list order, and the stored acl is that list
			// index plus one.
			cbPrivilege = new JComboBox(dbDriver.getUserPrivilegeNames());
			txtPhone = new JTextField(clientDescr.phone);
			txtDivision = new JTextField(clientDescr.division);
			txtAddress = new JTextField(clientDescr.address);
			txtDescription = new JTextField(clientDescr.description);

			// 系统默认管理员，不可编辑
			if (clientDescr.dbId == 1) {
				// Id 1 is the built-in administrator, so its name field and privilege choice are
				// locked.
				UIFormatter.formatJTextCompoment(txtName);
				cbPrivilege.setEnabled(false);
			}

			// acl = 0 表示，添加用户，采用默认设置
			if (clientDescr.acl != 0) {
				// The stored acl is one-based, so acl 3 selects index 2; a new record's acl of 0
				// leaves the combo box on its default first entry.
				cbPrivilege.setSelectedIndex(clientDescr.acl - 1);
			}

		}

		public boolean doDialogInfo(String action) {
			Component[][] accountRows = new Component[][] { { new JLabel(Language.Username), txtName },
					{ new JLabel(Language.Password), txtPassword }, { new JLabel(Language.Privilege), cbPrivilege } };

			Component[][] infoRows = new Component[][] { { new JLabel(Language.Description1), txtDescription },
					{ new JLabel(Language.Division), txtDivision }, { new JLabel(Language.Phone), txtPhone },
					{ new JLabel(Language.Address), txtAddress } };

			Vector<Component[][]> vtComponents = new Vector<Component[][]>();
			vtComponents.add(accountRows);
			vtComponents.add(infoRows);

			// After each failed check the form is shown again with what was typed; only cancel
			// leaves without saving, returning false.
			while (true) {
				if (UIMessage.showConfirmOkCanelInputDialog(parentFrame, action, vtComponents)) {
					if (CheckDialogInfo(action))
						break;
				} else {
					return false;
				}
			}

			// Fields are copied into the record only once validation has passed.
			clientDescr.name = txtName.getText();
			clientDescr.password = String.valueOf(txtPassword.getPassword());
			// Reverses the one-based mapping, so index 0 saves acl 1.
			clientDescr.acl = cbPrivilege.getSelectedIndex() + 1;
			clientDescr.phone = txtPhone.getText();
			clientDescr.division = txtDivision.getText();
			clientDescr.address = txtAddress.getText();
			clientDescr.description = txtDescription.getText();

			if (action.equals(Language.Add)) {
				if (!dbDriver.addUser(clientDescr))
					return false;
			} else if (action.equals(Language.Edit)) {
				if (!dbDriver.editUser(clientDescr))
					return false;
			}

			// 添加或编辑成功后刷新表格
			refreshTable();
			// Selects the row holding the saved name once the table has reloaded.
			UIFormatter.setJTableSingleSelection(tbUser, DbSql.Client_name, clientDescr.name);

			return true;
		}

		/**
		 * Checks the name format, then rejects a name that matches any listed user regardless of
		 * case, so "Admin" clashes with "admin". When editing, the selected row (the user being
		 * edited) is skipped, so an unchanged name passes.
		 */
		public boolean CheckDialogInfo(String action) {
			if (!InputRuleChecker.checkNameFormat(parentFrame, txtName.getText()))
				return false;

			// 用户名称不能一样。
			DbTableModel tbModel = tbUser.getModel();
			int indexName = tbModel.getColumnIndex(DbSql.Client_name);
			String inputName = txtName.getText();
			for (int i = 0; i < tbModel.getRowCount(); i++) {
				// 修改操作，自己的名称可以保持原来的名称
				if (action.equals(Language.Edit) && i == tbUser.getSelectedRow())
					continue;

				String name = tbModel.getValueAt(i, indexName).toString();
				if (name.equalsIgnoreCase(inputName)) {
					// The message names the existing user that clashes.
					String msg = Language.MsgSystem_CheckName2 + "\n" + Language.BrokerName + " : " + name;
					UIMessage.showErrorMsg(parentFrame, msg);
					return false;
				}
			}

			return true;
		}
	}

	// /////////////// Events /////////////
	private class AddActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			UserTableDialogInfo userDialogInfo = new UserTableDialogInfo();
			userDialogInfo.doDialogInfo(Language.Add);
		}
	}

	private class EditActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// 表格为空
			if (tbUser.getRowCount() == 0)
				return;

			// 没有选择表格中的任何对象
			if (tbUser.getSelectedRow() == -1) {
				UIMessage.showWarningMsg(parentFrame, Language.MsgAdmin_User);
				return;
			}

			DbTableModel tbModel = tbUser.getModel();
			int selectRow = tbUser.getSelectedRow();
			// The id is read from the model's database-column data rather than the visible cells,
			// and the full record is fetched fresh from the driver; if none comes back, no dialog
			// opens.
			int indexId = tbModel.getColumnIndexInDbColumn(DbSql.Client_id);
			String clientDbId = tbModel.getValueAtInDbData(selectRow, indexId);
			DbData.DbDataClient clientDescr = dbDriver.getUserById(clientDbId);

			if (clientDescr == null)
				return;

			UserTableDialogInfo userDialogInfo = new UserTableDialogInfo(clientDescr);
			userDialogInfo.doDialogInfo(Language.Edit);
		}
	}

	private class DeleteActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// 表格为空
			if (tbUser.getRowCount() == 0)
				return;

			DbTableModel tbModel = tbUser.getModel();
			int selectedRow = tbUser.getSelectedRow();
			
			// Both indexes refer to database columns and are read through getValueAtInDbData by
			// row.
			int indexId = tbModel.getColumnIndexInDbColumn(DbSql.Client_id);
			int indexName = tbModel.getColumnIndexInDbColumn(DbSql.Client_name);

			// With no row selected, after confirmation every listed user except the built-in
			// administrator is deleted, stopping at the first failure.
			if (selectedRow == -1) {
				if (!UIMessage.showConfirmMsgOkCance(parentFrame, Language.MsgAdmin_User1))
					return;

				// 没有选择对象时，删除所有数据
				int rowCount = tbUser.getRowCount();
				// The built-in administrator (id "1") is skipped, as for single deletes.
				for (int i = 0; i < rowCount; i++) {
					String clientDbId = tbModel.getValueAtInDbData(i, indexId);
					if (clientDbId.equals("1"))
						continue;
					if (!dbDriver.deleteUser(clientDbId)) {
						break;
					}
				}
			} else {
				String clientDbId = tbModel.getValueAtInDbData(selectedRow, indexId);
				String clientName = tbModel.getValueAtInDbData(selectedRow, indexName);
				if (clientDbId.equals("1")) {// 删除系统默认管理员时
					UIMessage.showWarningMsg(parentFrame, Language.MsgAdmin_User3);
					return;
				}

				String msg = Language.Username + " : " + clientName + "\n" + Language.MsgAdmin_User2 ;
				if (!UIMessage.showConfirmMsgOkCance(parentFrame, msg))
					return;
				dbDriver.deleteUser(clientDbId);
			}
			
			// Runs after either branch once a deletion is confirmed, even if a delete failed, and
			// is followed by a reload that shows the users that remain.
			dbDriver.doDbCompression();
			refreshTable() ;
		}
	}

}
