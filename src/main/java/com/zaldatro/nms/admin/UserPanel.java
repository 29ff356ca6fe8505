/*
 * Provides the admin screen for user accounts, built from three inner panels that share the
 * enclosing instance. A RADIUS settings strip sits at the top, a database-backed user table in the
 * middle, and Add, Edit and Delete buttons at the bottom. Selecting a table row re-evaluates which
 * buttons are enabled. The buttons open a UserTableDialogInfo dialog, which validates its input
 * against the table rows, writes through the database driver and then reloads the table. RADIUS
 * settings are read from and saved to system properties through AdminFrame's driver, and those
 * settings also decide the button states.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.corba.servant.NMSMessageImpl;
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
import java.util.regex.Pattern;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class UserPanel extends AdminPanel
{
	private AuthPanel panAuth;
	private TablePanel panTable;
	private ButtonPanel panButton;
	
	public UserPanel(String panelName)
	{
		super(panelName);
		
		JScrollPane jspN = new JScrollPane(panAuth = new AuthPanel());
		jspN.setBorder(null);
		jspN.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		// The vertical bar is suppressed but the horizontal policy keeps its default, so the extra
		// 15 pixels of preferred height leave room for a horizontal bar when the window is
		// narrower than the settings row.
		Dimension dim = new Dimension(jspN.getPreferredSize());
		dim.height += 15;
		jspN.setPreferredSize(dim);
		
		setLayout(new BorderLayout());
		add(jspN, BorderLayout.NORTH);
		// The table panel must be constructed before the button panel, because ButtonPanel.init
		// calls refresh, which reads panTable.tbUser.
		add(panTable = new TablePanel());
		add(panButton = new ButtonPanel(), BorderLayout.SOUTH);
	}
	
	/**
	 * Reloads all three panels from the database; the button panel goes last so that it judges the
	 * table's selection after the table has reloaded.
	 */
	public void refreshPanel()
	{
		panAuth.refresh();
		panTable.refresh();
		panButton.refresh();
	}
	
	// 描述添加或编辑User相关信息的对话框
	private class UserTableDialogInfo implements TableDialogInfo
	{
		// User的信息
		private DbData.DbDataClient clientDescr;
		
		/**
		 * Input fields are created from clientDescr in init, placed into the dialog by doDialog,
		 * and read back by checkInput and doDialog after OK.
		 */
		private JTextField txtName;
		private JPasswordField txtPassword;
		private JTextField txtPhone;
		private JTextField txtDivision;
		private JTextField txtAddress;
		private JTextField txtDescription;
		
		/**
		 * Used by Add: a blank DbDataClient is filled in only after the dialog's input has passed
		 * every check.
		 */
		private UserTableDialogInfo()
		{
			this(new DbData.DbDataClient());
		}
		/**
		 * Used by Edit with a record freshly loaded from the database; doDialog overwrites its
		 * fields in place before saving.
		 */
		private UserTableDialogInfo(DbData.DbDataClient clientDescr)
		{
			this.clientDescr = clientDescr;
			
			init();
		}
		
		@Override
		public void init()
		{
			// Each field starts from the matching clientDescr value, so Edit shows the stored data
			// and Add shows whatever a new DbDataClient holds.
			txtName = new JTextField(20);
			txtName.setText(clientDescr.name);
			txtPassword = new JPasswordField(clientDescr.password);
			txtPhone = new JTextField(clientDescr.phone);
			txtDivision = new JTextField(clientDescr.division);
			txtAddress = new JTextField(clientDescr.address);
			txtDescription = new JTextField(clientDescr.description);
			
			// 默认的系统管理员的用户名不可修改
			if (clientDescr.dbId == 1)
			{
				UIFormatter.formatJTextCompoment(txtName);
			}
		}
		
		/**
		 * Builds the form and role list, then loops on a modal confirm dialog until the input is
		 * valid or the user cancels, copies the values into clientDescr, saves through addUser or
		 * editUser, and reselects the saved user. Returns false on cancel or a failed save, true
		 * otherwise.
		 */
		@Override
		public boolean doDialog(String action)
		{
			Border raisedBevel = BorderFactory.createRaisedBevelBorder();
			Border paddingBorder = BorderFactory.createEmptyBorder(5,5,5,5);
			Border labelPadding = BorderFactory.createEmptyBorder(0,10,0,10);
			
			// Label order must match the order in which the text fields are added to panTxt below,
			// because the two GridLayout columns pair labels and fields purely by row position.
			String[] strLab = new String[]{Language.Username, Language.Password, 
					Language.Description1, Language.Division, Language.Phone, Language.Address};
			
			JLabel labName[] = new JLabel[strLab.length];
			JPanel panLab = new JPanel(new GridLayout(0, 1));
			// 使用JLabel显示
			for (int i = 0; i < strLab.length; i++)
			{
				labName[i] = new JLabel(strLab[i]);
				labName[i].setBorder(BorderFactory.createCompoundBorder(raisedBevel, labelPadding));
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
			
			// userRole表中的所有角色
			String sqlAllList = "SELECT " + DbSql.UserRole_id + ", " + DbSql.UserRole_name 
					+ " FROM " + "userRole"
					+ " ORDER BY " + DbSql.UserRole_name;
			// 用户现有的Role信息(ID)
			String sqlCurrentList = "SELECT ur." + DbSql.UserRole_id;
			// A new user's list starts with role id 3 preselected; an edited user's list is filled
			// from that user's clientRole rows joined to userRole.
			if (action.equals(Language.Add)) // 新添加的用户,使用默认的Role
			{
				sqlCurrentList += 
						" FROM " + "userRole" + " ur " 
								+ " WHERE ur." + DbSql.UserRole_id + "=" + 3;
			}
			else // 编辑已有用户,则其Role信息从clientRole表中中获得
			{
				sqlCurrentList += 
						" FROM " + "clientRole" + " cr, " + "userRole" + " ur " 
								+ " WHERE cr." + DbSql.ClientRole_clientId + "=" + clientDescr.dbId
								+ " AND cr." + DbSql.ClientRole_roleId + "=ur." + DbSql.UserRole_id
								+ " ORDER BY ur." + DbSql.UserRole_name;
			}
			// The flag argument is false only for database id 1. The list's width is matched to
			// the label and field block above it, and its height is fixed at 200.
			ListPanel panRole = new ListPanel(Language.Role, null, 
					getDbDriver(), sqlAllList, sqlCurrentList, null, clientDescr.dbId != 1,
					new Dimension(panLabelTxt.getPreferredSize().width, 200));
			
			JPanel panCom = new JPanel(new BorderLayout());
			panCom.setBorder(BorderFactory.createCompoundBorder(raisedBevel, paddingBorder));
			panCom.add(panLabelTxt, BorderLayout.NORTH);
			panCom.add(panRole, BorderLayout.CENTER);
			
			// The same panCom is shown again on each pass, so values typed before a failed check
			// stay in the fields. A continue in a do-while(true) jumps back to the dialog.
			do
			{
				int input = JOptionPane.showConfirmDialog(
						getRootPane(), panCom, 
						action + " " + Language.User, 
						JOptionPane.OK_CANCEL_OPTION, 
						JOptionPane.PLAIN_MESSAGE);
				if (input != JOptionPane.OK_OPTION)
				{
					return false;
				}
				if (!checkInput(action)) continue;
			
				// OK is accepted only when input passes checkInput and at least one role is
				// configured; otherwise an error naming the role list is shown and the dialog
				// reopens.
				if (panRole.getConfiguratedIds().size() != 0)
				{
					break;
				}
				String msg = Language.Msg43 + "\n" + Language.Role;
				UIMessage.showErrorMsg(getRootPane(), msg);
			}
			while (true);
			
			// 获取对话框中填入的信息
			clientDescr.name = txtName.getText();
			// The values are copied only after validation, so a cancelled dialog leaves
			// clientDescr untouched.
			clientDescr.password = String.valueOf(txtPassword.getPassword());
			clientDescr.phone = txtPhone.getText();
			clientDescr.division = txtDivision.getText();
			clientDescr.address = txtAddress.getText();
			clientDescr.description = txtDescription.getText();

			// role
			String roleIds = "";
			// Builds a comma-terminated id list; for example, roles 2 and 5 give "2,5,". The list
			// can't be empty, because the loop above rejects an empty role selection.
			for (int i:panRole.getConfiguratedIds())
			{
				roleIds += i + ",";
			}
			
			// 添加或编辑
			if (action.equals(Language.Add))
			{
				// 如果数据库操作失败,返回false
				if (!getDbDriver().addUser(clientDescr, roleIds))
				{
					// Returning here skips the table refresh, so the table keeps its previous
					// contents after a failed save.
					return false;
				}
			}
			else if (action.equals(Language.Edit))
			{
				// 如果数据库操作失败,返回false
				if (!getDbDriver().editUser(clientDescr, roleIds))
				{
					return false;
				}
			}

			// 刷新表格
			panTable.refresh();
			// After the reload, the row whose name column equals the saved name is selected, which
			// also makes the button panel re-evaluate.
			UIFormatter.setJTableSingleSelection(panTable.tbUser, DbSql.Client_name, clientDescr.name);
			return true;
		}
		
		/**
		 * Checks run in a fixed order and stop at the first failure, and each failing checker is
		 * passed the root pane. Returns false outright if system properties can't be read, and
		 * applies the password complexity rule only when the userPassword property equals "1".
		 */
		@Override
		public boolean checkInput(String action)
		{
			Properties sysProps = AdminFrame.getDbDriver().getSysProperty();
			if (sysProps == null)
			{
				return false;
			}
			boolean ckPassword = sysProps.get("userPassword").equals("1");
			// 检查输入名字为空
			if (!InputChecker.checkStringEmpty(UserPanel.this.getRootPane(), Language.Username, txtName.getText())) return false;
			// 检查名字最大长度
			if (!InputChecker.checkStringMax(UserPanel.this.getRootPane(), Language.Username, txtName.getText(), 8)) return false;
			// 检查密码最大长度
			if (!InputChecker.checkStringMax(UserPanel.this.getRootPane(), Language.Password, String.valueOf(txtPassword.getPassword()), 32)) return false;
			// 检查电话的最大长度
			if (!InputChecker.checkStringMax(UserPanel.this.getRootPane(), Language.Phone, txtPhone.getText(), 16)) return false;
			// 检查院系的最大长度
			if (!InputChecker.checkStringMax(UserPanel.this.getRootPane(), Language.Division, txtDivision.getText(), 16)) return false;
			// 检查地址的最大长度
			if (!InputChecker.checkStringMax(UserPanel.this.getRootPane(), Language.Address, txtAddress.getText(), 32)) return false;
			// 检查描述的最大长度
			if (!InputChecker.checkStringMax(UserPanel.this.getRootPane(), Language.Description1, txtDescription.getText(), 32)) return false;

			// Uniqueness is checked against the rows currently loaded in the table, not by
			// querying the database, and the comparison ignores case, so "Admin" clashes with
			// "admin".
			DbTableModel tbModel = UserPanel.this.panTable.tbUser.getModel();
			int indexName = tbModel.getColumnIndex(DbSql.Client_name);
			// 检查名字是否包含非法字符
			if (!InputChecker.checkStringCharater(UserPanel.this.getRootPane(), Language.Username, txtName.getText())) return false;
			// 检查User名字是否已经存在
			for (int i = 0; i < tbModel.getRowCount(); i++)
			{
				// 编辑时除掉编辑组件的名字进行检查
				if (action.equals(Language.Edit) && i == UserPanel.this.panTable.tbUser.getSelectedRow())
				{
					continue;
				}
				String name = tbModel.getValueAt(i, indexName).toString();
				if (name.equalsIgnoreCase(txtName.getText()))
				{
					String msg = Language.getMessage(Language.Msg113, name);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
			}
			if (ckPassword)
			{
				// 检查密码长度及是否包含大写字母、小写字母、数字、特殊字符
				String password = String.valueOf(txtPassword.getPassword());
				// Requires at least 8 characters, including an uppercase letter, a lowercase
				// letter, a digit and a character outside A-Z, a-z and 0-9. For example,
				// "Abcdef1!" passes, while "abcdefg1" fails because it lacks both an uppercase
				// letter and a special character.
				if (password.length() < 8 || 
						!Pattern.compile("[A-Z]").matcher(password).find() || 
						!Pattern.compile("[a-z]").matcher(password).find() || 
						!Pattern.compile("[0-9]").matcher(password).find() || 
						!Pattern.compile("[^A-Za-z0-9]").matcher(password).find())
				{
					String msg = Language.Password + ":\n" 
							+ Language.Msg299 + "\n"
							+ Language.Msg300 + "\n"
							+ Language.Msg301 + "\n"
							+ Language.Msg302 + "\n"
							+ Language.Msg303;
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
			}
			return true;
		}
	}
	
	// 认证信息面板
	private class AuthPanel extends JPanel
	{
		private JCheckBox ckboxEnable;
		private JLabel labIp;
		private JLabel labPort;
		private JLabel labSecret;
		private JTextField txtIp;
		private JTextField txtPort;
		private JTextField txtSecret;
		
		public AuthPanel()
		{
			init();
		}
		
		private void init()
		{
			// The box starts selected and the listener is attached before refresh runs. An
			// ItemListener fires only on a state change, so a stored "0" fires it and disables the
			// fields, while a stored enabled value leaves the fields enabled.
			ckboxEnable = new JCheckBox(Language.EnableRADIUSAuthentication, true);
			ckboxEnable.addItemListener(new EnableListener());
			
			labIp = new JLabel(Language.RADIUSServerIPAddress + ":");
			labPort = new JLabel(Language.Port1 + ":");
			labSecret = new JLabel(Language.ShareSecret + ":");
			
			txtIp = new JTextField(10);
			txtPort = new JTextField(5);
			txtSecret = new JTextField(10);
			
			JLabel labMsg1 = UIFormatter.getLabel(Language.Msg144, 3);
			JLabel labMsg2 = UIFormatter.getLabel(Language.Msg145, 3);
			JButton btApply = UIFormatter.getButtonWidthDefault(Language.Apply1);
			JButton btCancle = UIFormatter.getButtonWidthDefault(Language.Cancel);
			btApply.addActionListener(new ApplyListener());
			btCancle.addActionListener(new CancleListener());
			
			Box boxWarning = Box.createVerticalBox();
			boxWarning.add(labMsg1);
			boxWarning.add(labMsg2);
			
			setBorder(UIFormatter.getTitleBorder(Language.RADIUSAuthentication, 2));
			setLayout(new GridBagLayout());
			
			// First row: the checkbox spanning the full width. Second row: an indent strut, then
			// the IP, port and secret label and field pairs ending the row. Then a vertical gap,
			// and a last row holding the warning text, a glue that takes all spare width, and the
			// two buttons pushed to the right.
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(0,2,0,2);
			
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
			
			gc.gridwidth = 100;
			add(boxWarning, gc);
			
			gc.gridx = GridBagConstraints.RELATIVE;
			gc.gridwidth = 1;
			gc.weightx = 1;
			add(Box.createHorizontalGlue(), gc);
			gc.weightx = 0;
			add(btApply, gc);
			add(btCancle, gc);

			refresh();
		}
		
		/**
		 * Only properties present in the map overwrite the widgets, so a missing key keeps the
		 * current widget value. Any radiusEnable value other than "0" counts as enabled.
		 */
		private void refresh()
		{
			Properties sysProps = AdminFrame.getDbDriver().getSysProperty();
			if (sysProps == null)
			{
				return;
			}
			Object isEnable = sysProps.get("radiusEnable");
			Object address = sysProps.get("radiusAddress");
			Object port = sysProps.get("radiusPort");
			Object secret = sysProps.get("radiusSecret");
			
			if (isEnable != null) ckboxEnable.setSelected(!isEnable.equals("0"));
			if (address != null) txtIp.setText(address.toString());
			if (port != null) txtPort.setText(port.toString());
			if (secret != null) txtSecret.setText(secret.toString());
		}
		
		// 启用监听器
		private class EnableListener implements ItemListener
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				boolean isEnable = ((JCheckBox)e.getSource()).isSelected();
				
				labIp.setEnabled(isEnable);
				labPort.setEnabled(isEnable);
				labSecret.setEnabled(isEnable);
				
				txtIp.setEnabled(isEnable);
				txtPort.setEnabled(isEnable);
				txtSecret.setEnabled(isEnable);
			}
		}
		
		/**
		 * Validates IP, port and secret in order and stops at the first failure. It then saves all
		 * four RADIUS properties, announces the change with an ADMIN_SYSPROPERTY_CHANGED message,
		 * re-reads the stored values, and refreshes the buttons, whose enabled state depends on
		 * radiusEnable.
		 */
		private class ApplyListener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				String ipAddr = txtIp.getText();
				String port = txtPort.getText();
				String secret = txtSecret.getText();
				
				// ip地址为空
				if (!InputChecker.checkStringEmpty(AuthPanel.this.getRootPane(), labIp.getText(), ipAddr))
				{
					return;
				}
				// ip地址格式错误
				if (InputChecker.checkIpFormat(AuthPanel.this.getRootPane(), ipAddr) == null)
				{
					return;
				}
				// 端口为空
				if (!InputChecker.checkStringEmpty(AuthPanel.this.getRootPane(), labPort.getText(), port))
				{
					return;
				}
				// 端口范围检查
				if (!InputChecker.checkServicePort(AuthPanel.this.getRootPane(), labPort.getText(), port))
				{
					return;
				}
				// 密钥为空
				if (!InputChecker.checkStringEmpty(AuthPanel.this.getRootPane(), labSecret.getText(), secret))
				{
					return;
				}
				// 密钥长度检查
				if (!InputChecker.checkStringMax(AuthPanel.this.getRootPane(), Language.Name, secret, 16))
				{
					return;
				}
							
				Properties sysProps = new Properties();
				// Stored as "1" or "0", matching the "0" test in both refresh methods.
				sysProps.setProperty("radiusEnable", ckboxEnable.isSelected() ? "1" : "0");
				sysProps.setProperty("radiusAddress", ipAddr);
				sysProps.setProperty("radiusPort", port);
				sysProps.setProperty("radiusSecret", secret);
				AdminFrame.getDbDriver().updateSysProperty(sysProps);
				UserPanel.this.newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_SYSPROPERTY_CHANGED));
				AuthPanel.this.refresh();
				UserPanel.this.panButton.refresh();
			}
		}
		
		/**
		 * Discards unsaved edits by reloading the stored settings into the widgets.
		 */
		private class CancleListener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				AuthPanel.this.refresh();
			}
		}
	}
	
	// User面板中的表格显示面板
	private class TablePanel extends JPanel
	{
		private DbTable tbUser;
		
		public TablePanel()
		{
			init();
		}

		private void init()
		{
			tbUser = new DbTable("client", DbSql.getTableUser(), DbSql.Client_name, 
					true, false, getDbDriver());
			tbUser.getSelectionModel().addListSelectionListener(new TableListSelectionListener());
			
			// Column widths are derived from a base of 40: description, division and phone get 80,
			// address gets 120, and role gets 10.
			int widthName = 40;
			tbUser.setColumnPreferredWidth(DbSql.Client_name, widthName);
			tbUser.setColumnPreferredWidth(DbSql.Client_description, widthName * 2);
			tbUser.setColumnPreferredWidth(DbSql.Client_role, widthName - 30);
			tbUser.setColumnPreferredWidth(DbSql.Client_division, widthName * 2);
			tbUser.setColumnPreferredWidth(DbSql.Client_phone, widthName * 2);
			tbUser.setColumnPreferredWidth(DbSql.Client_address, widthName * 3);
			
			setBorder(UIFormatter.getTitleBorder(Language.User, 3));
			setLayout(new BorderLayout());
			add(new JScrollPane(tbUser));
		}
		
		private void refresh()
		{
			tbUser.getModel().refreshModel();
		}
		
		// 表格的选择事件监听器
		private class TableListSelectionListener implements ListSelectionListener
		{
			@Override
			public void valueChanged(ListSelectionEvent e)
			{
				// Runs only once a selection gesture has finished. A cleared selection (row -1)
				// returns without refreshing, so the buttons keep their last enabled state.
				if (!e.getValueIsAdjusting()) // 选择结束后处理
				{
					int selectedRow = tbUser.getSelectedRow();
					// 单击不在表格行中
					if (selectedRow == -1)
					{
						return;
					}
					panButton.refresh();
				}
			}
		}
	}
	
	// User面板中的按键面板
	private class ButtonPanel extends JPanel
	{
		private JButton btAdd;
		private JButton btEdit;
		private JButton btDel;
		
		public ButtonPanel()
		{
			init();
		}
		
		private void init()
		{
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
		 * With radiusEnable "0", all three buttons are enabled. With any other value, Add and
		 * Delete are disabled, and Edit is enabled only when the selected row's hidden id column
		 * parses to 1.
		 */
		private void refresh()
		{
			Properties sysProps = AdminFrame.getDbDriver().getSysProperty();
			if (sysProps == null)
			{
				return;
			}
			Object isEnable = sysProps.get("radiusEnable");
			
			if (isEnable.equals("0"))
			{
				btAdd.setEnabled(true);
				btEdit.setEnabled(true);
				btDel.setEnabled(true);
			}
			else
			{
				boolean isDefaultAdmin = false;
				// 启用RADIUS认证时,只能编辑默认的系统管理员
				int selectedRow = panTable.tbUser.getSelectedRow();
				if (selectedRow != -1)
				{
					int indexId = panTable.tbUser.getModel().getColumnIndexInDbColumn(DbSql.Client_id);
					// The id is read from the model's underlying database data by column index,
					// not from the displayed cells, and is parsed as a decimal integer.
					int dbId = Integer.parseInt(panTable.tbUser.getModel().getValueAtInDbData(selectedRow, indexId));
					isDefaultAdmin = dbId == 1;
				}
				
				btAdd.setEnabled(false);
				btEdit.setEnabled(isDefaultAdmin);
				btDel.setEnabled(false);
			}
		}
		
		// 添加按钮监听器
		private class AddActionListener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// 创建一个空的TableDialogInfo,添加一个新的用户信息到数据库
				UserTableDialogInfo userDialogInfo = new UserTableDialogInfo();
				userDialogInfo.doDialog(Language.Add);
			}
		}
		
		// 编辑按钮监听器
		private class EditActionListener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// An empty table makes Edit do nothing silently; a table with rows but no
				// selection shows a warning instead.
				if (panTable.tbUser.getRowCount() == 0)
				{
					return;
				}
				
				if (panTable.tbUser.getSelectedRow() == -1)
				{
					UIMessage.showWarningMsg(getRootPane(), Language.MsgAdmin_User);
					return;
				}
				DbTableModel tbModel = panTable.tbUser.getModel();
				int selectRow = panTable.tbUser.getSelectedRow();
				// 编辑选中行中的User信息
				int indexId = tbModel.getColumnIndexInDbColumn(DbSql.Client_id);
				String clientDbId = tbModel.getValueAtInDbData(selectRow, indexId);
				// The record is reloaded from the database by id rather than built from the table
				// cells; if the lookup returns null, the edit is abandoned without a message.
				DbData.DbDataClient clientDescr = getDbDriver().getUserById(clientDbId);
				if (clientDescr == null)
				{
					return;
				}
				
				UserTableDialogInfo userDialogInfo = new UserTableDialogInfo(clientDescr);
				userDialogInfo.doDialog(Language.Edit);
			}
		}
		
		// 删除按钮监听器
		private class DeleteActionListener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// 表中没有一条信息的情况
				if (panTable.tbUser.getRowCount() == 0)
				{
					return;
				}
				DbTableModel tbModel = panTable.tbUser.getModel();
				int selectedRow = panTable.tbUser.getSelectedRow();
				int indexId = tbModel.getColumnIndexInDbColumn(DbSql.Client_id);
				int indexName = tbModel.getColumnIndexInDbColumn(DbSql.Client_name);
				// With no row selected, Delete offers to remove every user listed except the built-in
				// administrator.
				if (selectedRow == -1) // 未在表格单元格中
				{
					// 询问用户删除表格中的全部信息
					if (!UIMessage.showMsgOkCance(getRootPane(), Language.MsgAdmin_User1))
					{
						return;
					}
					// 删除表中的所有数据
					int rowCount = panTable.tbUser.getRowCount();
					for (int i = 0; i < rowCount; i++)
					{
						String clientDbId = tbModel.getValueAtInDbData(i, indexId);
						if (clientDbId.equals("1"))
						{
							continue;
						}
						if (!getDbDriver().deleteUser(clientDbId))
						{
							break;
						}
					}
				}
				else
				{
					String clientDbId = tbModel.getValueAtInDbData(selectedRow, indexId);
					String clientName = tbModel.getValueAtInDbData(selectedRow, indexName);
					
					// 管理员用户名不能删除
					if (clientDbId.equals("1"))
					{
						// The built-in administrator can't be deleted; the method returns before
						// compression and refresh.
						UIMessage.showWarningMsg(getRootPane(), Language.Msg290);
						return;
					}
					String msg = Language.Username + " : " + clientName	+ "\n"
							+ Language.MsgAdmin_User2;
					if (!UIMessage.showMsgOkCance(getRootPane(), msg))
					{
						return;
					}
					getDbDriver().deleteUser(clientDbId);
				}
				// Reached after either delete path but not after a cancelled confirmation.
				// Compression and the table reload run even if some deletions failed.
				getDbDriver().dbCompression();
				panTable.refresh();
			}
		}
	}
}
