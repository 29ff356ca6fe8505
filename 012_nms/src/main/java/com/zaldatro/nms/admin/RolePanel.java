/*
 * Shows the roles stored in the userRole table and lets an administrator add, edit and delete
 * them. TablePanel lists each role, turning its function flag string into a comma-separated list
 * of function names and tinting the built-in roles. Selecting a row refreshes ButtonPanel. When
 * the system property radiusEnable is anything but "0", ButtonPanel disables Add and Delete and
 * enables Edit only while the default admin role is selected. Add and Edit open a
 * UserTableDialogInfo dialog that validates the name, writes through the db driver, then reloads
 * the table and reselects the role by name. Delete removes the selected non-default role or, with
 * nothing selected, every non-default role, then compresses the database.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbDrivable;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableColumn;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.AllowDenyPanel;
import com.zaldatro.nms.util.IdNameChkBoxPanel;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.JTextAreaLineWrapNoVerMargin;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("serial")
public class RolePanel extends AdminPanel {

	private TablePanel panTable;
	private ButtonPanel panButton;

	/**
	 * Character positions in a role's function string, in the same order as ROLEFUNCTION.
	 */
	public static final int FUNCTIONBIT_SYS = 0;
	public static final int FUNCTIONBIT_NET = 1;
	public static final int FUNCTIONBIT_DEVICE = 2;
	public static final int FUNCTIONBIT_ALARM = 3;

	/**
	 * Entry i names the function whose flag is character i of a role's function string. Its length
	 * sets how many characters are read, so every stored function string needs at least this many
	 * characters.
	 */
	public static final String[] ROLEFUNCTION = { Language.System1,
			Language.Network, Language.Device, Language.Alarm3 };

	/**
	 * Ids 1 to 3 are treated as built-in roles. Their rows are tinted, they cannot be deleted, and
	 * the dialog formats their name field and disables their function checkboxes.
	 */
	public static final int DEFAULT_ROLE_ADMIN = 1;
	public static final int DEFAULT_ROLE_OPERATOR = 2;
	public static final int DEFAULT_ROLE_USER = 3;

	public RolePanel(String panelName) {
		super(panelName);
		setLayout(new BorderLayout());
		// TablePanel must be created and assigned before ButtonPanel, because ButtonPanel's
		// constructor calls refresh(), which can read panTable.tbRole.
		add(panTable = new TablePanel());
		add(panButton = new ButtonPanel(), BorderLayout.SOUTH);
	}

	/**
	 * The table is reloaded before the buttons so that the button state is worked out from the
	 * reloaded rows.
	 */
	public void refreshPanel() {
		panTable.refresh();
		panButton.refresh();
	}

	private class TablePanel extends JPanel {

		private DbTable tbRole;

		public TablePanel() {
			init();
		}

		private void init() {

			// The model is ordered by role name, with row numbers and paging both turned off.
			RoleDbTableModel tbModelRole = new RoleDbTableModel("userRole",
					DbSql.getTableUserRole(), DbSql.UserRole_name, false, false,
					getDbDriver());
			tbRole = new DbTable(tbModelRole, true);
			tbRole.getSelectionModel().addListSelectionListener(
					new TableListSelectionListener());
			// The wrapping renderer is registered for Object, so every column that uses the
			// default renderer shows multi-line text.
			tbRole.setDefaultRenderer(Object.class,
					new RoleTableCellRenderer());

			// This gives widths of 180 for name and description, 200 for function, 360 for user
			// and 60 for id.
			int widthName = 180;
			tbRole.setColumnPreferredWidth(DbSql.UserRole_name, widthName);
			tbRole.setColumnPreferredWidth(DbSql.UserRole_description,
					widthName);
			tbRole.setColumnPreferredWidth(DbSql.UserRole_function,
					widthName + 20);
			tbRole.setColumnPreferredWidth(DbSql.UserRole_user, widthName * 2);
			tbRole.setColumnPreferredWidth(DbSql.UserRole_id, widthName / 3);

			tbRole.enableAutoRowHeight();

			setBorder(UIFormatter.getTitleBorder(Language.Role, 3));
			setLayout(new BorderLayout());
			add(new JScrollPane(tbRole));
		}

		/**
		 * Row heights are recomputed after reloading because new cell text can wrap onto a
		 * different number of lines.
		 */
		private void refresh() {
			tbRole.getModel().refreshModel();
			tbRole.updateRowHeights();
		}

		private class TableListSelectionListener implements
				ListSelectionListener {

			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Intermediate events during a drag are skipped. A cleared selection (-1) also
				// skips the refresh, so the buttons keep their previous state.
				if (!e.getValueIsAdjusting()) {
					int selectedRow = tbRole.getSelectedRow();
					if (selectedRow == -1) {
						return;
					}
					panButton.refresh();
				}
			}
		}

		private class RoleDbTableModel extends DbTableModel {

			public RoleDbTableModel(String dbTableName,
					String refreshTableSql, DbTableColumn ordeByColumn,
					boolean isRowNumerEnabled, boolean isPageable,
					DbDrivable dbDriver) {
				super(dbTableName, refreshTableSql, ordeByColumn,
						isRowNumerEnabled, isPageable, dbDriver);
			}

			@Override
			public Object getValueAt(int rowIndex, int columnIndex) {

				Object object = super.getValueAt(rowIndex, columnIndex);
				try {
					// Function string conversion example: "1010" yields ROLEFUNCTION[0] and
					// ROLEFUNCTION[2] joined by a comma. "0000" yields Language.ReadOnly.
					if (columnIndex == getColumnIndex(DbSql.UserRole_function)) {
						String func = "";
						for (int i = 0; i < ROLEFUNCTION.length; i++) {
							if (object.toString()
									.substring(i, i + 1).equals("1")) {
								func = func + ROLEFUNCTION[i] + ",";
							}
						}
						// The substring drops the trailing comma left by the loop.
						return func.length() == 0 ? Language.ReadOnly : func
								.substring(0, func.length() - 1);

					} else {
						return object;
					}
				} catch (Exception e) {
					e.printStackTrace();
					return object;
				}
			}
		}

		// for multiple line cell display
		private class RoleTableCellRenderer extends
				JTextAreaLineWrapNoVerMargin implements TableCellRenderer {

			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus,
					int row, int column) {

				// The id is read from the raw database data rather than the displayed value. Rows
				// whose id is at most DEFAULT_ROLE_USER get the lavender background unless
				// selected.
				int indexId = tbRole.getModel().getColumnIndexInDbColumn(
						DbSql.UserRole_id);
				String dbId = tbRole.getModel().getValueAtInDbData(row, indexId);

				if (row == tbRole.getSelectedRow()) {
					setBackground(tbRole.getSelectionBackground());
					setForeground(tbRole.getSelectionForeground());
				} else {
					setBackground(Integer.parseInt(dbId) <= DEFAULT_ROLE_USER ? UserColor.Lavender
							: Color.WHITE);
					setForeground(Color.BLACK);
				}

				this.setText((String) value);
				// Setting the width to the column's width makes the text area wrap its lines for
				// that width. The 500 height is only a working size.
				this.setSize(table.getColumnModel().getColumn(column).getWidth(),
						500);

				return this;
			}
		}
	}

	private class ButtonPanel extends JPanel {

		private JButton btAdd, btEdit, btDel;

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

			this.refresh();
		}

		private void refresh() {
			// If no system properties are available, the buttons are left exactly as they were.
			Properties sysProps = AdminFrame.getDbDriver().getSysProperty();
			if (sysProps == null) {
				return;
			}
			Object isEnable = sysProps.get("radiusEnable");

			// Any radiusEnable value other than "0" puts the panel in a restricted mode. Only Edit
			// can be on there, and only for the role with id DEFAULT_ROLE_ADMIN.
			if (!isEnable.equals("0")) {
				boolean isDefaultAdmin = false;
				int selectedRow = panTable.tbRole.getSelectedRow();
				if (selectedRow != -1) {
					int indexId = panTable.tbRole.getModel().getColumnIndexInDbColumn(
							DbSql.UserRole_id);
					int dbId = Integer.parseInt(panTable.tbRole.getModel()
							.getValueAtInDbData(selectedRow, indexId));
					isDefaultAdmin = (dbId == DEFAULT_ROLE_ADMIN);
				}

				btAdd.setEnabled(false);
				btEdit.setEnabled(isDefaultAdmin);
				btDel.setEnabled(false);
			} else {
				btAdd.setEnabled(true);
				btEdit.setEnabled(true);
				btDel.setEnabled(true);
			}
		}

		private class AddActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Add starts from an empty DbDataUserRole, which the dialog fills in.
				UserTableDialogInfo userDialogInfo = new UserTableDialogInfo();
				userDialogInfo.doDialog(Language.Add);
			}
		}

		private class EditActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {

				// An empty table returns without any message. A table with rows but no selection
				// shows a warning instead.
				if (panTable.tbRole.getRowCount() == 0) {
					return;
				} else if (panTable.tbRole.getSelectedRow() == -1) {
					UIMessage.showWarningMsg(getRootPane(),
							Language.MsgAdmin_UserRole);
					return;
				}

				DbTableModel tbModel = panTable.tbRole.getModel();
				int selectRow = panTable.tbRole.getSelectedRow();

				int indexId = tbModel
						.getColumnIndexInDbColumn(DbSql.UserRole_id);
				String dbId = tbModel.getValueAtInDbData(selectRow, indexId);
				// The role is reloaded from the database by id, so the dialog edits stored values
				// rather than table text. A null result cancels the edit.
				DbData.DbDataUserRole descr = getDbDriver().getRoleById(dbId);
				if (descr == null) {
					return;
				}

				UserTableDialogInfo userDialogInfo = new UserTableDialogInfo(
						descr);
				userDialogInfo.doDialog(Language.Edit);
			}
		}

		private class DeleteActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {

				if (panTable.tbRole.getRowCount() == 0)
					return;

				DbTableModel tbModel = panTable.tbRole.getModel();
				int selectedRow = panTable.tbRole.getSelectedRow();
				int indexId = tbModel
						.getColumnIndexInDbColumn(DbSql.UserRole_id);
				int indexName = tbModel
						.getColumnIndexInDbColumn(DbSql.UserRole_name);

				// With no row selected, Delete offers to remove every non-default role after
				// confirmation.
				if (selectedRow == -1) {
					boolean isConfirmed = UIMessage.showMsgOkCance(
							getRootPane(), Language.MsgAdmin_UserRole1);
					if (!isConfirmed)
						return;
					// delete all non-default roles
					int rowCount = panTable.tbRole.getRowCount();
					// Rows are removed in table order. The loop stops at the first failed
					// deletion, so roles after that row are kept.
					for (int i = 0; i < rowCount; i++) {
						String dbId = tbModel
								.getValueAtInDbData(i, indexId);
						if (Integer.parseInt(dbId) > DEFAULT_ROLE_USER) {
							if (!getDbDriver().deleteUserRole(dbId)) {
								break;
							}
						}
					}
				}
				// is row selected
				else {
					String dbId = tbModel.getValueAtInDbData(selectedRow,
							indexId);
					String name = tbModel.getValueAtInDbData(selectedRow,
							indexName);
					// Built-in roles (id at most 3) are refused with a warning before any
					// confirmation is shown.
					if (Integer.parseInt(dbId) <= DEFAULT_ROLE_USER) {
						UIMessage.showWarningMsg(getRootPane(),
								Language.MsgAdmin_UserRole3);
						return;
					}

					String msg = Language.Name + " : " + name + "\n"
							+ Language.MsgAdmin_UserRole2;
					boolean isConfirmed = UIMessage.showMsgOkCance(
							getRootPane(), msg);
					if (!isConfirmed) {
						return;
					}
					getDbDriver().deleteUserRole(dbId);
				}
				// Compression and the table reload run after both branches, including after a loop
				// that stopped early.
				getDbDriver().doDbCompression();
				panTable.refresh();
			}

		}
	}

	/**
	 * Holds one role descriptor. doDialog writes the entered name and description back into that
	 * same object once the input passes checkInput.
	 */
	private class UserTableDialogInfo implements TableDialogInfo {

		private DbData.DbDataUserRole roleDescr;

		private JTextField txtName;
		private JTextField txtDescription;

		private IdNameChkBoxPanel panFunc;
		private AllowDenyPanel panUser;

		private UserTableDialogInfo() {
			this(new DbData.DbDataUserRole());
		}

		private UserTableDialogInfo(DbData.DbDataUserRole descr) {
			this.roleDescr = descr;
			init();
		}

		@Override
		public void init() {

			txtName = new JTextField(roleDescr.name);
			txtDescription = new JTextField(roleDescr.description);

			// Checkbox ids are 0 to 3, the same as the character positions in the function string.
			// This is how doDialog turns stored flags into selections.
			Vector<Integer> vtId = new Vector<Integer>();
			Vector<String> vtName = new Vector<String>();
			for (int i = 0; i < ROLEFUNCTION.length; i++) {
				vtId.add(i);
				vtName.add(ROLEFUNCTION[i]);
			}

			panFunc = new IdNameChkBoxPanel(vtId, vtName, null,
					ROLEFUNCTION.length);

			String strWhere = "";
			// Roles other than the default admin role do not list client id 1, so only the admin
			// role can show that client.
			if (roleDescr.dbId != DEFAULT_ROLE_ADMIN) {
				strWhere = " WHERE " + DbSql.Client_id + ">1 ";
			}

			String[][] rs = getDbDriver().dbQuery(
					"SELECT " + DbSql.Client_id + ", " + DbSql.Client_name
							+ " FROM " + "client" + strWhere
							+ " ORDER BY " + DbSql.Client_name);
			String[] title = new String[] { Language.Member, Language.NonMember };
			boolean isRadiusEnabled = false;
			Properties sysProps = AdminFrame.getDbDriver().getSysProperty();
			if (sysProps != null
					&& !sysProps.get("radiusEnable").equals("0")) {
				isRadiusEnabled = true;
			}

			// With radiusEnable at "0", client id 1 is passed to AllowDenyPanel as the frozen id.
			// Otherwise nothing is frozen.
			Vector<Integer> vtFreezeId;
			if (isRadiusEnabled) {
				vtFreezeId = null;
			} else {
				vtFreezeId = new Vector<Integer>();
				vtFreezeId.add(Integer.valueOf(1));
			}

			panUser = new AllowDenyPanel(rs, title, vtFreezeId);
			// The Member side starts with the role's current user ids.
			panUser.initPanelLabels(roleDescr.getUserIds(), title[0]);

			// The dbId > 0 test keeps new roles out, so only stored built-in roles get a formatted
			// name field and locked function checkboxes.
			if (roleDescr.dbId > 0 && roleDescr.dbId <= DEFAULT_ROLE_USER) {
				UIFormatter.formatJTextCompoment(txtName);
				panFunc.disableAllElements();
			}

		}

		@Override
		public boolean doDialog(String action) {
			Border b1 = BorderFactory.createRaisedBevelBorder();
			Border b2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
			Border b3 = BorderFactory.createEmptyBorder(0, 10, 0, 10);

			JLabel labName = new JLabel(Language.Name);
			labName.setBorder(BorderFactory.createCompoundBorder(b1, b3));

			JLabel labDes = new JLabel(Language.Description1);
			labDes.setBorder(BorderFactory.createCompoundBorder(b1, b3));

			JPanel panLabel = new JPanel(new GridLayout(0, 1));
			panLabel.add(labName);
			panLabel.add(labDes);

			JPanel panTxt = new JPanel(new GridLayout(0, 1));
			panTxt.add(txtName);
			panTxt.add(txtDescription);

			JPanel panLabelTxt = new JPanel(new BorderLayout());
			panLabelTxt.add(panLabel, BorderLayout.WEST);
			panLabelTxt.add(panTxt, BorderLayout.CENTER);

			JPanel panInput = new JPanel(new BorderLayout());
			panInput.add(panLabelTxt);
			panInput.setBorder(BorderFactory.createCompoundBorder(b1, b2));

			// convert from function bits to vector
			if (action.equals(Language.Edit)) {

				Vector<Integer> vtId = new Vector<Integer>();

				for (int i = 0; i < ROLEFUNCTION.length; i++) {
					if (roleDescr.function.substring(i, i + 1).equals("1")) {
						vtId.add(i);
					}
				}
				panFunc.setSelected(vtId);
			}

			// function help
			JLabel labHelp = new JLabel(
					UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Help));
			labHelp.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			labHelp.setToolTipText(Language.Help);
			labHelp.addMouseListener(new HandCursorListener());
			JPanel panHelp = new JPanel(new BorderLayout());
			panHelp.add(labHelp, BorderLayout.NORTH);
			panHelp.add(Box.createVerticalStrut(15), BorderLayout.SOUTH);

			JPanel panFunction = new JPanel(new BorderLayout());
			panFunction.add(panFunc, BorderLayout.CENTER);
			panFunction.add(panHelp, BorderLayout.EAST);
			panFunction.setBorder(UIFormatter.getTitleBorder(Language.Function, 2));

			JPanel panAllowDeny = new JPanel(new BorderLayout());
			panAllowDeny.add(panUser);
			panAllowDeny.setBorder(UIFormatter.getTitleBorder(Language.User2, 2));

			JPanel panC = new JPanel(new BorderLayout());
			panC.add(panFunction, BorderLayout.NORTH);
			panC.add(panAllowDeny, BorderLayout.CENTER);

			JPanel panCom = new JPanel(new BorderLayout());
			panCom.add(panInput, BorderLayout.NORTH);
			panCom.add(panC, BorderLayout.CENTER);

			// The same panel is shown again after each failed check, so text the user typed is
			// kept. Cancel or closing returns false without saving. The message type -1 is
			// JOptionPane.PLAIN_MESSAGE.
			while (true) {
				int input = JOptionPane.showConfirmDialog(getRootPane(),
						panCom,
						action + " " + Language.Role,
						JOptionPane.OK_CANCEL_OPTION, -1);

				if (input != JOptionPane.OK_OPTION) {
					return false;
				}

				if (checkInput(action)) {
					break;
				}
			}

			// The descriptor is changed only after validation passes, so a cancelled dialog leaves
			// it untouched.
			roleDescr.name = txtName.getText();
			roleDescr.description = txtDescription.getText();

			// convert from checkboxes to function bits
			String funcIds = panFunc.getFunctionBits();

			// Member ids are joined with a trailing comma, and id 1 is left out. For example,
			// members 1, 4 and 7 give "4,7,".
			String userIds = "";
			for (int i : panUser.getPanelIds(Language.Member)) {
				if (i > 1) {
					userIds = userIds + i + ",";
				}
			}

			if (action.equals(Language.Add)) {
				if (!getDbDriver().addUserRole(roleDescr, funcIds, userIds)) {
					return false;
				}
			} else if (action.equals(Language.Edit)) {
				// isUserChanged compares the panel against the role's original user ids, before
				// any change is written.
				boolean isUserChanged = panUser.isPanelLabelChanged(
						roleDescr.getUserIds(), Language.Member);
				if (!getDbDriver().editUserRole(roleDescr, funcIds, userIds,
						isUserChanged)) {
					return false;
				}
			}

			// The reload must come before the reselection by name, so that an added or renamed
			// role can be found. The new selection then refreshes the buttons through the
			// selection listener.
			panTable.refresh();
			UIFormatter.setJTableSingleSelection(panTable.tbRole,
					DbSql.UserRole_name, roleDescr.name);
			return true;
		}

		@Override
		public boolean checkInput(String action) {

			// Checks run in order: non-empty name, name format with 16 as the limit, illegal
			// characters, then no duplicate names.
			if (!InputChecker.checkEmptyInput(getRootPane(), Language.Name,
					txtName.getText())) {
				return false;
			}

			if (!InputChecker.checkNameFormat(getRootPane(), txtName.getText(), 16)) {
				return false;
			}

			// check for illegal characters and if the name exists
			DbTableModel tbModel = panTable.tbRole.getModel();
			int indexName = tbModel.getColumnIndex(DbSql.UserRole_name);
			String inputName = txtName.getText();

			for (String s : DbSql.IllegalChar) {
				if (inputName.contains(s)) {
					String msg = Language.Msg221 + "\n" + Language.Name + ": " + inputName;
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
			}

			// Duplicate names are matched case-insensitively, so "Ops" clashes with "ops". On Edit
			// the selected row is skipped, so a role can keep its own name.
			for (int i = 0; i < tbModel.getRowCount(); i++) {
				if (action.equals(Language.Edit)
						&& i == panTable.tbRole.getSelectedRow()) {
					continue;
				}
				String name = tbModel.getValueAt(i, indexName).toString();
				if (name.equalsIgnoreCase(inputName)) {
					String msg = Language.getMessage(Language.Msg113,
							name);
					UIMessage.showErrorMsg(getRootPane(), msg);

					return false;
				}
			}
			return true;
		}

		/**
		 * Only a click is handled. It opens a description of each function: its name in bold on
		 * gray, then its message lines indented and check-marked, then a blank line.
		 */
		private class HandCursorListener implements MouseListener {

			@Override
			public void mouseClicked(MouseEvent e) {
				JLabel[] labName = new JLabel[ROLEFUNCTION.length];
				for (int i = 0; i < ROLEFUNCTION.length; i++) {
					labName[i] = new JLabel(ROLEFUNCTION[i]);
					labName[i].setFont(UIFormatter.FONT_Bold14);
					labName[i].setBackground(UserColor.LightGray210);
					labName[i].setOpaque(true);
				}

				String s8 = "        ";
				String uniCheck = "\u2714 ";

				// There is one row of lines per entry of ROLEFUNCTION, in the same order. The loop
				// below indexes msg by function position, so the two must stay the same length.
				String[][] msg = { { Language.MsgAdmin_UserRole4_1,
						Language.MsgAdmin_UserRole4_2, Language.MsgAdmin_UserRole4_3 },
						{ Language.MsgAdmin_UserRole5_1,
								Language.MsgAdmin_UserRole5_2 },
						{ Language.MsgAdmin_UserRole6_1,
						Language.MsgAdmin_UserRole6_2, Language.MsgAdmin_UserRole6_3 },
						{ Language.MsgAdmin_UserRole7 } };

				JPanel panel = new JPanel(new GridLayout(0, 1));
				for (int i = 0; i < labName.length; i++) {
					panel.add(labName[i]);
					for (int j = 0; j < msg[i].length; j++) {
						panel.add(new JLabel(s8 + uniCheck + msg[i][j]));
					}
					panel.add(new JLabel(" "));
				}

				Border b1 = BorderFactory.createRaisedBevelBorder();
				Border b2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
				JPanel panCom = new JPanel(new BorderLayout());
				panCom.add(panel);
				panCom.setBorder(BorderFactory.createCompoundBorder(b1, b2));

				// When an options array is given, JOptionPane shows those buttons instead of the
				// option type's buttons, so only the padded OK appears.
				Object[] options = { "   " + Language.OK + "   " };
				JOptionPane.showOptionDialog(getRootPane(), panCom,
						Language.FunctionDescription,
						JOptionPane.YES_NO_CANCEL_OPTION,
						JOptionPane.PLAIN_MESSAGE, null, options, "");
			}

			@Override
			public void mousePressed(MouseEvent e) {
			}

			@Override
			public void mouseReleased(MouseEvent e) {
			}

			@Override
			public void mouseEntered(MouseEvent e) {
			}

			@Override
			public void mouseExited(MouseEvent e) {
			}
		}
	}

}
