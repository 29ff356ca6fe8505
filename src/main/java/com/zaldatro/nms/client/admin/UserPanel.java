/*
 * Lists the server's user accounts in a sortable table and lets the operator add, edit, unlock or
 * delete them through the client worker. refresh reloads the users array and the table rows
 * together, so a selected view row maps back to a user through its model index. Add and
 * single-user edit loop on the UserForm dialog: show copies the fields into an NMSUser on OK, then
 * the worker call is made. If the server refuses with INVALID_INPUT, the password rules are shown
 * and the dialog reopens with the typed values kept. Selecting several users edits only their
 * next-login and unlock flags.
 */
package com.zaldatro.nms.client.admin;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.ui.Column;
import com.zaldatro.nms.client.ui.Table;
import com.zaldatro.nms.client.ui.TableConfig;
import com.zaldatro.nms.corba.servant.ExceptionType;
import com.zaldatro.nms.corba.servant.NMSException;
import com.zaldatro.nms.corba.servant.NMSRole;
import com.zaldatro.nms.corba.servant.NMSRole1;
import com.zaldatro.nms.corba.servant.NMSUser;
import com.zaldatro.nms.corba.servant.NMSUserSecurity;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * 用户页面：用户列表及其角色，通过 worker 的用户接口（getUsers/getUser/addUser/setUser/setUsers/deleteUsers）
 * 操作服务器，如同 RolePanel 通过角色接口操作；密码强度规则按 getUserSecurity 的设置检查。
 */
@SuppressWarnings("serial")
public class UserPanel extends JPanel {

	/**
	 * Holds one entry per model row, in the same order as the rows built by refresh, so users[i]
	 * is model row i. After refresh it is never null, because a null reply becomes an empty array.
	 */
	private NMSUser[] users;
	private Table table;
	private JLabel labUsers = new JLabel();

	public UserPanel() {
		ArrayList<Column> lsColumns = new ArrayList<Column>();
		lsColumns.add(new Column(Language.Username, 150));
		lsColumns.add(new Column(Language.Description1, 200));
		lsColumns.add(new Column(Language.Division, 120));
		lsColumns.add(new Column(Language.Phone, 120));
		lsColumns.add(new Column(Language.Address, 200));
		lsColumns.add(new Column(Language.Role, Integer.class, 80));
		lsColumns.add(new Column(Language.AccountLockout, Boolean.class, 100));
		lsColumns.add(new Column(Language.Id, Integer.class, 80));
		TableConfig config = new TableConfig();
		config.sortable = true;
		table = new Table(lsColumns, new ArrayList<ArrayList<Object>>(), config);
		JScrollPane scr = new JScrollPane(table);
		scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 100));

		JButton btAdd = UIFormatter.getButtonWidthDefault(Language.Add);
		JButton btEdit = UIFormatter.getButtonWidthDefault(Language.Edit);
		JButton btDel = UIFormatter.getButtonWidthDefault(Language.Delete);
		JButton btRefresh = UIFormatter.getButtonWidthDefault(Language.Refresh);
		btAdd.addActionListener(e -> add());
		btEdit.addActionListener(e -> edit());
		btDel.addActionListener(e -> delete());
		btRefresh.addActionListener(e -> refresh());

		JPanel panButton = new JPanel(new GridBagLayout());
		panButton.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(2, 2, 2, 2);
		panButton.add(new JLabel(Language.User + ":"), gc);
		panButton.add(labUsers, gc);
		gc.weightx = 1.0;
		panButton.add(Box.createGlue(), gc);
		gc.weightx = 0.0;
		panButton.add(btAdd, gc);
		panButton.add(btEdit, gc);
		panButton.add(btDel, gc);
		panButton.add(btRefresh, gc);

		setLayout(new BorderLayout());
		add(panButton, BorderLayout.NORTH);
		add(scr, BorderLayout.CENTER);
		// Fills the table and the count label before the panel is first shown.
		refresh();
	}

	private void refresh() {
		users = ClientFrame.getWorker().getUsers();
		if (users == null)
			users = new NMSUser[0];
		ArrayList<ArrayList<Object>> lsData = new ArrayList<ArrayList<Object>>();
		for (NMSUser u : users) {
			ArrayList<Object> row = new ArrayList<Object>();
			row.add(u.name);
			row.add(u.description);
			row.add(u.division);
			row.add(u.phone);
			row.add(u.address);
			row.add(u.role);
			// A user counts as locked only when lock is non-null and non-empty, so both null and
			// "" show as unlocked.
			row.add(u.lock != null && u.lock.length() != 0);
			row.add(u.id);
			lsData.add(row);
		}
		// Rows are added in users order, which keeps users[i] aligned with model row i.
		table.getModel().setData(lsData);
		labUsers.setText(users.length + "");
	}

	private NMSUser[] getSelectedUsers() {
		ArrayList<NMSUser> ls = new ArrayList<NMSUser>();
		// The table is sortable, so view rows are converted to model rows first; after sorting,
		// view row 0 can be any user.
		for (int row : table.getSelectedRows())
			ls.add(users[table.convertRowIndexToModel(row)]);
		return ls.toArray(new NMSUser[0]);
	}

	private void add() {
		// Template for a new user: id 0, empty texts and a single preselected role with id 3. The
		// form ticks that role's checkbox if getRoles returns a role with that id.
		NMSUser user = new NMSUser(0, "", "", "", "", "", "", "", 0, 0, 0, 0, "", 0, new NMSRole1[] { new NMSRole1(3, "") }, 0);
		UserForm form = new UserForm(user, false);
		while (form.show(Language.Add + " " + Language.User)) {
			NMSRole1[] roles = user.roles;
			try {
				// 服务器新增的用户不带角色：按名字找到它后再设定角色
				ClientFrame.getWorker().addUser(user);
				for (NMSUser u : ClientFrame.getWorker().getUsers())
					if (u.name.equalsIgnoreCase(user.name)) {
						u.roles = roles;
						ClientFrame.getWorker().setUser(u);
					}
				// The loop ends only after both addUser and setUser succeed. An INVALID_INPUT
				// refusal reopens the form with the typed values still in user; any other
				// NMSException ends the loop.
				break;
			} catch (NMSException e) {
				if (!showPasswordError(e))
					break;
			}
		}
		// Runs whether the dialog was confirmed or cancelled.
		refresh();
	}

	private void edit() {
		NMSUser[] selected = getSelectedUsers();
		if (selected.length == 0)
			return;
		try {
			if (selected.length == 1) {
				// A null reply means the user no longer exists, and the method returns without
				// refreshing.
				NMSUser user = ClientFrame.getWorker().getUser(selected[0].id); // 带角色
				if (user == null)
					return;
				UserForm form = new UserForm(user, false);
				while (form.show(Language.Edit + " " + Language.User)) {
					try {
						ClientFrame.getWorker().setUser(user);
						break;
					} catch (NMSException e) {
						if (!showPasswordError(e))
							break;
					}
				}
			} else {
				// 多个用户：只设定下次登录改密码及解锁
				UserForm form = new UserForm(selected[0], true);
				if (form.show(Language.Edit + " " + selected.length + " " + Language.Users)) {
					for (NMSUser u : selected) {
						// show wrote only next and unlock, and only into selected[0]. These values
						// are copied to every selected user, and their other fields stay as loaded
						// by the last refresh.
						u.next = selected[0].next;
						u.unlock = selected[0].unlock;
					}
					ClientFrame.getWorker().setUsers(selected, false);
				}
			}
		} catch (NMSException e) {
			// Covers failures from getUser, setUser and setUsers. The return value is ignored
			// here, so the multi-user path never retries.
			showPasswordError(e);
		}
		refresh();
	}

	private void delete() {
		NMSUser[] selected = getSelectedUsers();
		if (selected.length == 0)
			return;
		ArrayList<Integer> ls = new ArrayList<Integer>();
		// The whole selection is checked before anything is sent, so one id-1 user in the
		// selection cancels the entire delete.
		for (NMSUser u : selected) {
			// 管理员用户名不能删除
			if (u.id == 1) {
				UIMessage.showWarningMsg(getRootPane(), Language.Msg290);
				return;
			}
			ls.add(u.id);
		}
		// Names the user when one is selected; otherwise it shows the count, for example "3 "
		// followed by the Users text.
		String msg = Language.Username + " : " + (selected.length == 1 ? selected[0].name : selected.length + " " + Language.Users) + "\n"
				+ Language.MsgAdmin_User2;
		if (!UIMessage.showMsgOkCance(getRootPane(), msg))
			return;
		int[] ids = new int[ls.size()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = ls.get(i);
		ClientFrame.getWorker().deleteUsers(ids);
		refresh();
	}

	/** The server refuses a password that breaks the strength rules; any other refusal ends the dialog. */
	private boolean showPasswordError(NMSException e) {
		// A true result tells add and edit to reopen the form. Only INVALID_INPUT counts as a
		// password refusal.
		if (e.type != ExceptionType.INVALID_INPUT)
			return false;
		UIMessage.showErrorMsg(getRootPane(), passwordRules());
		return true;
	}

	/**
	 * Shared by the server-refusal path and checkInput, so both show the same rule text.
	 */
	private static String passwordRules() {
		return Language.Password + ":\n" + Language.Msg299 + "\n" + Language.Msg300 + "\n" + Language.Msg301 + "\n"
				+ Language.Msg302 + "\n" + Language.Msg303;
	}

	/** The form of one user (or, for several, only their password flags); show copies it into the user on OK. */
	private class UserForm extends JPanel {
		private NMSUser user;
		private boolean flagsOnly;
		private JTextField txtName = new JTextField(20);
		private JPasswordField txtPassword = new JPasswordField(20);
		private JPasswordField txtConfirm = new JPasswordField(20);
		private JTextField txtDescr = new JTextField(20);
		private JTextField txtDivision = new JTextField(20);
		private JTextField txtPhone = new JTextField(20);
		private JTextField txtAddress = new JTextField(20);
		private JCheckBox ckNext = new JCheckBox(Language.Msg295);
		private JCheckBox ckLock = new JCheckBox(Language.AccountLockout);
		/**
		 * Filled from getRoles only in full mode, with ckRoles parallel to it by index. In
		 * flagsOnly mode both stay null, and neither show nor checkInput reaches them there.
		 */
		private NMSRole[] roles;
		private JCheckBox[] ckRoles;

		UserForm(NMSUser user, boolean flagsOnly) {
			this.user = user;
			this.flagsOnly = flagsOnly;
			txtName.setText(user.name);
			// The current password fills both fields, so leaving the password unchanged passes the
			// confirm check.
			txtPassword.setText(user.password);
			txtConfirm.setText(user.password);
			txtDescr.setText(user.description);
			txtDivision.setText(user.division);
			txtPhone.setText(user.phone);
			txtAddress.setText(user.address);
			// Only next == 1 ticks the box; any other value leaves it unticked.
			ckNext.setSelected(user.next == 1);
			// 锁定的用户取消勾选即解锁
			ckLock.setSelected(user.lock != null && user.lock.length() != 0);
			// In single-user mode the box is enabled only for a locked user, so it can be
			// unticked. With several users, selected[0]'s lock state sets the initial tick.
			ckLock.setEnabled(ckLock.isSelected() || flagsOnly);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			if (!flagsOnly) {
				String[] labels = { Language.Username, Language.Password, Language.ConfirmPassword, Language.Description1,
						Language.Division, Language.Phone, Language.Address };
				// Parallel to labels. Each label takes one cell and its field takes the rest of
				// the row, giving one row per pair.
				JTextField[] fields = { txtName, txtPassword, txtConfirm, txtDescr, txtDivision, txtPhone, txtAddress };
				for (int i = 0; i < labels.length; i++) {
					gc.gridwidth = 1;
					add(new JLabel(labels[i] + ":"), gc);
					gc.gridwidth = GridBagConstraints.REMAINDER;
					add(fields[i], gc);
				}
				// 默认的系统管理员的用户名及角色不可修改
				txtName.setEditable(user.id != 1);
				JPanel panRole = new JPanel(new GridBagLayout());
				panRole.setBorder(BorderFactory.createTitledBorder(Language.Role));
				roles = ClientFrame.getWorker().getRoles();
				if (roles == null)
					roles = new NMSRole[0];
				ckRoles = new JCheckBox[roles.length];
				for (int i = 0; i < roles.length; i++) {
					ckRoles[i] = new JCheckBox(roles[i].name);
					// Ticks each role whose id appears in user.roles, so user.roles must not be
					// null here.
					for (NMSRole1 r : user.roles)
						if (r.id == roles[i].id)
							ckRoles[i].setSelected(true);
					ckRoles[i].setEnabled(user.id != 1);
					panRole.add(ckRoles[i], gc);
				}
				add(panRole, gc);
			}
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckNext, gc);
			add(ckLock, gc);
		}

		/** Shows the form until its input passes or is cancelled; on OK the user holds the input. */
		boolean show(String title) {
			// An invalid entry makes checkInput show its own error, and continue redisplays the
			// same panel with the typed values kept.
			while (UIMessage.showDialogOkCanel(UserPanel.this.getRootPane(), this, title)) {
				if (!flagsOnly && !checkInput())
					continue;
				user.next = ckNext.isSelected() ? 1 : 0;
				// unlock is the inverse of the box: unticking a locked user sends 1, while leaving
				// it ticked sends 0.
				user.unlock = ckLock.isSelected() ? 0 : 1;
				// Multi-user edits stop here, leaving every other field of the user untouched.
				if (flagsOnly)
					return true;
				user.name = txtName.getText();
				user.password = String.valueOf(txtPassword.getPassword());
				user.description = txtDescr.getText();
				user.division = txtDivision.getText();
				user.phone = txtPhone.getText();
				user.address = txtAddress.getText();
				ArrayList<NMSRole1> ls = new ArrayList<NMSRole1>();
				for (int i = 0; i < roles.length; i++)
					if (ckRoles[i].isSelected())
						ls.add(new NMSRole1(roles[i].id, roles[i].name));
				// User id 1 keeps its existing roles, matching its disabled role checkboxes.
				if (user.id != 1)
					user.roles = ls.toArray(new NMSRole1[0]);
				return true;
			}
			return false;
		}

		/**
		 * Checks run in order, and the first failure shows its message and returns false.
		 */
		private boolean checkInput() {
			String name = txtName.getText();
			String password = String.valueOf(txtPassword.getPassword());
			if (!InputChecker.checkStringEmpty(this, Language.Username, name)) return false;
			if (!InputChecker.checkStringMax(this, Language.Username, name, 8)) return false;
			if (!InputChecker.checkStringCharater(this, Language.Username, name)) return false;
			if (!InputChecker.checkStringMax(this, Language.Password, password, 32)) return false;
			if (!InputChecker.checkStringMax(this, Language.Phone, txtPhone.getText(), 16)) return false;
			if (!InputChecker.checkStringMax(this, Language.Division, txtDivision.getText(), 16)) return false;
			if (!InputChecker.checkStringMax(this, Language.Address, txtAddress.getText(), 32)) return false;
			if (!InputChecker.checkStringMax(this, Language.Description1, txtDescr.getText(), 32)) return false;
			if (!password.equals(String.valueOf(txtConfirm.getPassword()))) {
				UIMessage.showErrorMsg(this, Language.Msg293);
				return false;
			}
			// Compares against the users array from the last refresh, case-insensitively, and
			// skips the edited user's own id. A new user has id 0.
			for (NMSUser u : users)
				if (u.id != user.id && u.name.equalsIgnoreCase(name)) {
					UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg113, name));
					return false;
				}
			boolean hasRole = false;
			for (JCheckBox ck : ckRoles)
				hasRole |= ck.isSelected();
			if (!hasRole) {
				UIMessage.showErrorMsg(this, Language.Msg43 + "\n" + Language.Role);
				return false;
			}
			// 密码强度检查：大小写字母、数字及特殊字符，至少 8 位
			NMSUserSecurity security = ClientFrame.getWorker().getUserSecurity();
			// The rule applies only when the server returns security settings with password == 1.
			// For example, "Abcdefg1" fails because it has no non-alphanumeric character, while
			// "Abcdef1!" passes with 8 characters and every class present.
			if (security != null && security.password == 1 && (password.length() < 8
					|| !Pattern.compile("[A-Z]").matcher(password).find() || !Pattern.compile("[a-z]").matcher(password).find()
					|| !Pattern.compile("[0-9]").matcher(password).find() || !Pattern.compile("[^A-Za-z0-9]").matcher(password).find())) {
				UIMessage.showErrorMsg(this, passwordRules());
				return false;
			}
			return true;
		}
	}
}
