/*
 * Swing panel for administering roles: it loads every role from the worker returned by
 * ClientFrame.getWorker() into the shared roles array, shows them in a sortable table with a count
 * and Add, Edit, Delete and Refresh buttons, and reloads the array after each change. Each role
 * carries a four-bit privilege value (bit 3 administration, bit 2 network, bit 1 device, bit 0
 * alarm) that the add and edit dialogs pack from checkboxes and the table unpacks into Boolean
 * columns. Editing fetches one role by id and shows four tabs that change its name, description,
 * privileges, users, devices and tree nodes on working copies. Those copies are written into the
 * role only after OK passes validation, and the role is then sent back with setRole. Roles with id
 * 3 or less keep a locked name and privilege set and cannot be deleted, and role 1 additionally
 * keeps its devices, its nodes and user 1.
 */
package com.zaldatro.nms.client.admin;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.ui.Column;
import com.zaldatro.nms.client.ui.Table;
import com.zaldatro.nms.client.ui.TableConfig;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSDevice1;
import com.zaldatro.nms.corba.servant.NMSRole;
import com.zaldatro.nms.corba.servant.NMSRoleImpl;
import com.zaldatro.nms.corba.servant.NMSRoleNode;
import com.zaldatro.nms.corba.servant.NMSUser1;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.ArrayHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.InetAddress;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Holds the roles array that every inner panel and dialog reads; the array is assigned only in
 * refresh, so inner code always sees the list loaded most recently.
 */
@SuppressWarnings("serial")
public class RolePanel extends JPanel {

	/**
	 * 角色列表
	 */
	private NMSRole roles[];

	/**
	 * 角色列表面板
	 */
	private RoleTablePanel panRole = new RoleTablePanel();

	/**
	 * 按钮面板
	 */
	private ButtonPanel panButton = new ButtonPanel();

	/**
	 * 构造函数
	 */
	public RolePanel() {

		/* 界面布局 */
		setLayout(new GridBagLayout());
		// Each child takes a full row through REMAINDER and fills both directions; the button
		// panel goes first with no vertical weight, so it keeps its preferred height.
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panButton, gc);

		// Only the table panel gets vertical weight, so it takes all extra height when the panel
		// grows.
		gc.weighty = 1.0;
		add(panRole, gc);

		/* 刷新列表 */
		refresh();
	}

	/**
	 * 刷新角色列表
	 */
	private void refresh() {
		// The array is replaced before the two child refreshes because both read it: the table
		// rebuilds its rows from it and the button panel its count.
		roles = ClientFrame.getWorker().getRoles();
		panRole.refresh();
		panButton.refresh();
	}

	/**
	 * 角色列表面板
	 */
	private class RoleTablePanel extends JPanel {

		/**
		 * 角色信息表
		 */
		private Table table;

		/**
		 * 构造函数
		 */
		public RoleTablePanel() {

			/* 定义列数据 */
			ArrayList<Column> lsColumns = new ArrayList<Column>();
			// Ten columns in the same order as the values each row adds in refresh; columns three
			// to six are typed Boolean to show the privilege bits, and the last four are typed
			// Integer.
			lsColumns.add(new Column(Language.Name, 200));
			lsColumns.add(new Column(Language.Description2, 250));
			lsColumns.add(new Column(Language.Administration, Boolean.class, 90));
			lsColumns.add(new Column(Language.Network1, Boolean.class, 90));
			lsColumns.add(new Column(Language.Device, Boolean.class, 90));
			lsColumns.add(new Column(Language.Alarm3, Boolean.class, 90));
			lsColumns.add(new Column(Language.User, Integer.class, 100));
			lsColumns.add(new Column(Language.Device, Integer.class, 100));
			lsColumns.add(new Column(Language.Tree, Integer.class, 100));
			lsColumns.add(new Column(Language.Id, Integer.class, 100));

			/* 设置该表格支持排序 */
			TableConfig config = new TableConfig();
			// Sorting reorders only the view, which is why both selection getters convert view
			// rows back to model indexes before indexing roles.
			config.sortable = true;

			/* 创建角色信息数据表 */
			table = new Table(lsColumns, new ArrayList<ArrayList<Object>>(), config);

			/* 配置滚动面板 */
			JScrollPane scr = new JScrollPane(table);
			// The preferred width is the sum of the column widths and the height is 100; the outer
			// vertical weight lets the scroll pane grow past that.
			scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 100));

			/* 配置界面 */
			setLayout(new BorderLayout());
			add(scr);
		}

		/**
		 * 刷新角色列表
		 */
		private void refresh() {

			/* 设置表格数据 */
			ArrayList<ArrayList<Object>> lsData = new ArrayList<ArrayList<Object>>();
			// Rows are built in the same order as roles, so model row i always matches roles[i],
			// and the selection getters depend on this.
			for (NMSRole r : roles) {
				ArrayList<Object> lsRowData = new ArrayList<Object>();
				lsRowData.add(r.name);
				lsRowData.add(r.description);
				// Each privilege bit is shifted down and masked into a Boolean; for privilege 9
				// (binary 1001) the four columns read true, false, false, true.
				lsRowData.add((r.privilege >> 3 & 1) == 1);
				lsRowData.add((r.privilege >> 2 & 1) == 1);
				lsRowData.add((r.privilege >> 1 & 1) == 1);
				lsRowData.add((r.privilege >> 0 & 1) == 1);
				lsRowData.add(r.user);
				lsRowData.add(r.device);
				lsRowData.add(r.tree);
				lsRowData.add(r.id);
				lsData.add(lsRowData);
			}
			table.getModel().setData(lsData);
		}

		/**
		 * 获取选中的角色
		 * 
		 * @return 当前选中的角色
		 */
		private NMSRole getSelectedRole() {

			/* 获取选中行 */
			int row = table.getSelectedRow();
			// -1 means no row is selected; EditListener treats the resulting null as nothing to
			// edit.
			if (row == -1)
				return null;

			/* 返回角色 */
			return roles[table.convertRowIndexToModel(row)];
		}

		/**
		 * 获取所有选中的角色
		 * 
		 * @return 所有选中的角色
		 */
		private NMSRole[] getSelectedRoles() {

			/* 获取选中行 */
			ArrayList<NMSRole> ls = new ArrayList<NMSRole>();
			// Each selected view row is mapped through the sorter before it indexes roles; an
			// empty selection yields an empty array, not null.
			for (int row : table.getSelectedRows())
				ls.add(roles[table.convertRowIndexToModel(row)]);

			/* 返回角色 */
			return ls.toArray(new NMSRole[0]);
		}
	}

	/**
	 * 按钮面板
	 */
	private class ButtonPanel extends JPanel {

		/**
		 * 角色个数
		 */
		private JLabel labRoles;

		/**
		 * 构造函数
		 */
		public ButtonPanel() {

			/* 创建组件 */
			JLabel labRole = new JLabel(Language.Role + ":");
			// Left blank here; refresh sets it to the number of loaded roles.
			labRoles = new JLabel();
			JButton btAdd = UIFormatter.getButtonWidthDefault(Language.Add);
			JButton btEdit = UIFormatter.getButtonWidthDefault(Language.Edit);
			JButton btDel = UIFormatter.getButtonWidthDefault(Language.Delete);
			JButton btRefresh = UIFormatter.getButtonWidthDefault(Language.Refresh);

			/* 添加事件处理器 */
			btAdd.addActionListener(new AddListener());
			btEdit.addActionListener(new EditListener());
			btDel.addActionListener(new DeleteListener());
			btRefresh.addActionListener(new RefreshListener());

			/* 配置界面 */
			setLayout(new GridBagLayout());
			setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			add(labRole, gc);
			add(labRoles, gc);

			// The glue with horizontal weight 1 takes all spare width and pushes the four buttons
			// to the right edge.
			gc.weightx = 1.0;
			add(Box.createGlue(), gc);
			gc.weightx = 0.0;
			add(btAdd, gc);
			add(btEdit, gc);
			add(btDel, gc);

			// The last button has no right inset, so only the 5-pixel empty border separates it
			// from the edge.
			gc.insets.right = 0;
			add(btRefresh, gc);
		}

		/**
		 * 刷新数据
		 */
		private void refresh() {
			// Concatenation turns the count into text; an empty role array shows 0.
			labRoles.setText(roles.length + "");
		}
	}

	/**
	 * 增加角色
	 */
	private class AddAction {

		/**
		 * 名称标签
		 */
		private JLabel labName = new JLabel(Language.Name + ":");

		/**
		 * 描述标签
		 */
		private JLabel labDescr = new JLabel(Language.Description2 + ":");

		/**
		 * 名称输入框
		 */
		private JTextField txtName;

		/**
		 * 描述输入框
		 */
		private JTextField txtDescr;

		/**
		 * 管理员权限复选框
		 */
		private JCheckBox ckAdmin;

		/**
		 * 网络权限复选框
		 */
		private JCheckBox ckNetwork;

		/**
		 * 设备权限复选框
		 */
		private JCheckBox ckDevice;

		/**
		 * 报警权限复选框
		 */
		private JCheckBox ckAlarm;

		/**
		 * 构造函数
		 */
		public AddAction() {

			/* 创建组件 */
			JLabel labPrivilege = new JLabel(Language.Privilege1 + ":");
			// The help label starts empty; the mouse listeners fill it while the pointer is over a
			// privilege checkbox and clear it when the pointer leaves.
			JLabel labPrivilegeHelp = new JLabel();
			txtName = new JTextField(20);
			txtDescr = new JTextField(20);
			ckAdmin = new JCheckBox(Language.Administration);
			ckNetwork = new JCheckBox(Language.Network1);
			ckDevice = new JCheckBox(Language.Device);
			ckAlarm = new JCheckBox(Language.Alarm3);

			/* 配置权限帮助标签 */
			labPrivilegeHelp.setVerticalAlignment(JLabel.TOP);
			// A width of 0 adds no width demand, and the fixed height of 150 keeps the dialog from
			// resizing as help text appears and disappears.
			labPrivilegeHelp.setPreferredSize(new Dimension(0, 150));

			/* 增加权限列表的鼠标事件 */
			ckAdmin.addMouseListener(new PrivilegeMouseLisener(ckAdmin.getText(), labPrivilegeHelp));
			ckNetwork.addMouseListener(new PrivilegeMouseLisener(ckNetwork.getText(), labPrivilegeHelp));
			ckDevice.addMouseListener(new PrivilegeMouseLisener(ckDevice.getText(), labPrivilegeHelp));
			ckAlarm.addMouseListener(new PrivilegeMouseLisener(ckAlarm.getText(), labPrivilegeHelp));

			/* 界面布局 */
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			// Setting gridwidth to 1 and then to REMAINDER puts each label and its field on one
			// row; the privilege row places the label and four checkboxes side by side and ends at
			// the alarm box.
			gc.gridwidth = 1;
			panel.add(labName, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtName, gc);

			gc.gridwidth = 1;
			panel.add(labDescr, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtDescr, gc);

			gc.gridwidth = 1;
			panel.add(labPrivilege, gc);
			panel.add(ckAdmin, gc);
			panel.add(ckNetwork, gc);
			panel.add(ckDevice, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(ckAlarm, gc);

			// The help label gets its own row below the checkboxes, separated by a 20-pixel top
			// gap.
			gc.insets.top = 20;
			panel.add(labPrivilegeHelp, gc);
			gc.insets.top = 2;

			/* 显示添加窗口 */
			while (UIMessage.showDialogOkCanel(RolePanel.this.getRootPane(), panel, Language.Add)) {

				/* 检查是否为空 */
				if (!InputChecker.checkStringEmpty(RolePanel.this.getRootPane(), labName.getText(), txtName.getText()))
					continue;

				/* 检查名字字符串长度 */
				if (!InputChecker.checkStringMax(RolePanel.this.getRootPane(), labName.getText(), txtName.getText(), 32))
					continue;

				/* 检查名字是否重复 */
				if (!checkName(txtName.getText())) {

					/* 提示名字重复 */
					String msg = Language.getMessage(Language.Msg225, txtName.getText());
					// Each failed check ends in continue, which reopens the same dialog with the
					// typed input still in the fields; the loop ends only on a false dialog result
					// or after a successful add.
					UIMessage.showErrorMsg(RolePanel.this.getRootPane(), msg);
					continue;
				}

				/* 检查描述字符串长度 */
				if (!InputChecker.checkStringMax(RolePanel.this.getRootPane(), labDescr.getText(), txtDescr.getText(),
						32))
					continue;

				/* 计算权限 */
				int privilege = 0;
				// Bits are packed from high to low, with administration 8, network 4, device 2 and
				// alarm 1; checking network and alarm gives 4 | 1 = 5.
				privilege |= (ckAdmin.isSelected() ? 1 : 0) << 3;
				privilege |= (ckNetwork.isSelected() ? 1 : 0) << 2;
				privilege |= (ckDevice.isSelected() ? 1 : 0) << 1;
				privilege |= (ckAlarm.isSelected() ? 1 : 0) << 0;

				/* 构造角色 */
				NMSRole role = new NMSRoleImpl();
				role.name = txtName.getText();
				role.description = txtDescr.getText();
				role.privilege = privilege;

				/* 在数据库中添加角色 */
				ClientFrame.getWorker().addRole(role);

				/* 刷新界面 */
				RolePanel.this.refresh();
				// break leaves the dialog loop once the role is added and the list reloaded, so
				// the dialog does not reopen.
				break;
			}
		}

		/**
		 * 检查该名字是否重复
		 * 
		 * @return 名字不重复返回真，否则返回假
		 */
		private boolean checkName(String name) {

			/* 循环检查该名字是否和已存在的名字重复 */
			for (NMSRole r : roles)

				/* 比较字符串，不区分大小写 */
				if (r.name.equalsIgnoreCase(name))
					return false;
			// The comparison ignores case, so "Admin" is rejected when "admin" exists; it checks
			// against the roles loaded at the last refresh.
			return true;
		}
	}

	/**
	 * 编辑角色
	 */
	private class EditAction {

		/**
		 * 构造函数
		 */
		public EditAction() {

			/* 从数据库中得到要编辑的角色 */
			NMSRole role = ClientFrame.getWorker().getRole(panRole.getSelectedRole().id);

			/* 创建角色信息面板 */
			EditRolePanel panRole = new EditRolePanel(role);

			/* 创建用户选择面板 */
			EditUserPanel panUser = new EditUserPanel(role);

			/* 创建设备选择面板 */
			EditDevicePanel panDevice = new EditDevicePanel(role);

			/* 创建树节点选择面板 */
			EditTreePanel panTree = new EditTreePanel(role);

			/* 创建选项卡 */
			JTabbedPane tabPane = new JTabbedPane();
			// The local panRole declared above hides the outer field of the same name, so from
			// here on it means the EditRolePanel; all four tabs wrap the one role object fetched
			// by id from the worker.
			tabPane.addTab(Language.Role, panRole);
			tabPane.addTab(Language.User, panUser);
			tabPane.addTab(Language.Device, panDevice);
			tabPane.addTab(Language.Tree, panTree);

			/* 显示编辑窗口 */
			while (UIMessage.showDialogOkCanel(RolePanel.this.getRootPane(), tabPane, Language.Edit)) {

				/* 检查角色信息输入的合法性 */
				if (!panRole.checkInput())
					continue;

				/* 应用修改 */
				panRole.apply();
				// The tabs keep their edits in their own fields and lists, so the role object is
				// unchanged until these apply calls run, and a dismissed dialog discards
				// everything.
				panUser.apply();
				panDevice.apply();
				panTree.apply();

				/* 在数据库中修改角色 */
				ClientFrame.getWorker().setRole(role);

				/* 刷新界面 */
				RolePanel.this.refresh();
				// A failed checkInput reopens the dialog through continue; this break ends the
				// loop after the role is saved and the list reloaded.
				break;
			}
		}
	}

	/**
	 * 编辑角色信息面板
	 */
	private class EditRolePanel extends JPanel {

		/**
		 * 要编辑的角色
		 */
		private NMSRole role;

		/**
		 * 名称标签
		 */
		private JLabel labName;

		/**
		 * 描述标签
		 */
		private JLabel labDescr;

		/**
		 * 名称输入框
		 */
		private JTextField txtName;

		/**
		 * 描述输入框
		 */
		private JTextField txtDescr;

		/**
		 * 管理员权限复选框
		 */
		private JCheckBox ckAdmin;

		/**
		 * 网络权限复选框
		 */
		private JCheckBox ckNetwork;

		/**
		 * 设备权限复选框
		 */
		private JCheckBox ckDevice;

		/**
		 * 报警权限复选框
		 */
		private JCheckBox ckAlarm;

		/**
		 * 构造函数
		 * 
		 * @param role
		 *            要编辑的角色
		 */
		public EditRolePanel(NMSRole role) {

			/* 保存要编辑的角色 */
			this.role = role;

			/* 创建组件 */
			labName = new JLabel(Language.Name + ":");
			labDescr = new JLabel(Language.Description2 + ":");
			JLabel labPrivilege = new JLabel(Language.Privilege1 + ":");
			JLabel labPrivilegeHelp = new JLabel();
			// Fields and checkboxes start from the role's current values; the checkboxes unpack
			// the same bits that apply packs again later.
			txtName = new JTextField(role.name, 20);
			txtDescr = new JTextField(role.description, 20);
			ckAdmin = new JCheckBox(Language.Administration, (role.privilege >> 3 & 1) == 1);
			ckNetwork = new JCheckBox(Language.Network1, (role.privilege >> 2 & 1) == 1);
			ckDevice = new JCheckBox(Language.Device, (role.privilege >> 1 & 1) == 1);
			ckAlarm = new JCheckBox(Language.Alarm3, (role.privilege >> 0 & 1) == 1);

			/* 配置权限帮助标签 */
			labPrivilegeHelp.setVerticalAlignment(JLabel.TOP);
			labPrivilegeHelp.setPreferredSize(new Dimension(0, 150));

			/* 如果角色ID不大于3，则不能修改名称和权限 */
			if (role.id <= 3) {
				txtName.setEnabled(false);
				ckAdmin.setEnabled(false);
				ckNetwork.setEnabled(false);
				ckDevice.setEnabled(false);
				ckAlarm.setEnabled(false);
			}

			/* 增加权限列表的鼠标事件 */
			ckAdmin.addMouseListener(new PrivilegeMouseLisener(ckAdmin.getText(), labPrivilegeHelp));
			ckNetwork.addMouseListener(new PrivilegeMouseLisener(ckNetwork.getText(), labPrivilegeHelp));
			ckDevice.addMouseListener(new PrivilegeMouseLisener(ckDevice.getText(), labPrivilegeHelp));
			ckAlarm.addMouseListener(new PrivilegeMouseLisener(ckAlarm.getText(), labPrivilegeHelp));

			/* 界面布局 */
			JPanel panel = new JPanel();
			panel.setLayout(new GridBagLayout());
			GridBagConstraints gcPanel = new GridBagConstraints();
			gcPanel.anchor = GridBagConstraints.WEST;
			gcPanel.fill = GridBagConstraints.BOTH;
			gcPanel.insets = new Insets(2, 2, 2, 2);
			gcPanel.gridwidth = 1;
			panel.add(labName, gcPanel);
			gcPanel.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtName, gcPanel);

			gcPanel.gridwidth = 1;
			panel.add(labDescr, gcPanel);
			gcPanel.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtDescr, gcPanel);

			gcPanel.gridwidth = 1;
			panel.add(labPrivilege, gcPanel);
			panel.add(ckAdmin, gcPanel);
			panel.add(ckNetwork, gcPanel);
			panel.add(ckDevice, gcPanel);
			gcPanel.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(ckAlarm, gcPanel);

			gcPanel.insets.top = 10;
			panel.add(labPrivilegeHelp, gcPanel);
			gcPanel.insets.top = 2;

			// The form sits in the top-left cell; one glue ends the first row, and a second glue
			// with both weights takes the spare space, so the form is not stretched across the
			// tab.
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			add(panel, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			gc.weightx = 1.0;
			gc.weighty = 1.0;
			add(Box.createGlue(), gc);
		}

		/**
		 * 检查该面板输入的合法性
		 * 
		 * @return 返回该面板输入的合法性
		 */
		private boolean checkInput() {

			/* 检查是否为空 */
			if (!InputChecker.checkStringEmpty(getRootPane(), labName.getText(), txtName.getText()))
				return false;

			/* 检查名字字符串长度 */
			if (!InputChecker.checkStringMax(getRootPane(), labName.getText(), txtName.getText(), 32))
				return false;

			/* 检查名字是否重复 */
			if (!checkName(txtName.getText())) {

				/* 提示名字重复 */
				String msg = Language.getMessage(Language.Msg225, txtName.getText());
				// These are the same checks and 32-character limits as the add dialog, but the
				// duplicate check skips this role's own id, so saving an unchanged name passes.
				UIMessage.showErrorMsg(getRootPane(), msg);
				return false;
			}

			/* 检查描述字符串长度 */
			if (!InputChecker.checkStringMax(getRootPane(), labDescr.getText(), txtDescr.getText(), 32))
				return false;

			// Reaching here means every check passed; each failing check has already shown its own
			// message.
			return true;
		}

		/**
		 * 检查该名字是否重复
		 * 
		 * @return 名字不重复返回真，否则返回假
		 */
		private boolean checkName(String name) {

			/* 循环检查该名字是否和其他角色的名字重复 */
			for (NMSRole r : roles)
				if (r.id != role.id)

					/* 比较字符串，不区分大小写 */
					if (r.name.equalsIgnoreCase(name))
						return false;
			// Returns true when no other role, compared by id, has the name ignoring case;
			// renaming "Ops" to "OPS" passes because the role's own entry is skipped.
			return true;
		}

		/**
		 * 应用所有修改
		 */
		private void apply() {

			/* 计算权限 */
			int privilege = 0;
			// Packs the checkbox states into the same four-bit layout the role table reads:
			// administration 8, network 4, device 2, alarm 1.
			privilege |= (ckAdmin.isSelected() ? 1 : 0) << 3;
			privilege |= (ckNetwork.isSelected() ? 1 : 0) << 2;
			privilege |= (ckDevice.isSelected() ? 1 : 0) << 1;
			privilege |= (ckAlarm.isSelected() ? 1 : 0) << 0;

			/* 更改数据 */
			role.name = txtName.getText();
			role.description = txtDescr.getText();
			role.privilege = privilege;
		}
	}

	/**
	 * 编辑用户
	 */
	private class EditUserPanel extends JPanel {

		/**
		 * 要编辑的角色
		 */
		private NMSRole role;

		/**
		 * 用户列表
		 */
		private ArrayList<NMSUser1> lsUsers = new ArrayList<NMSUser1>();

		/**
		 * 用户信息表
		 */
		private Table table;

		/**
		 * 用户个数
		 */
		private JLabel labUsers;

		/**
		 * 构造函数
		 * 
		 * @param role
		 *            要编辑的角色
		 */
		public EditUserPanel(NMSRole role) {

			/* 保存要编辑的角色 */
			this.role = role;

			/* 复制用户列表 */
			for (NMSUser1 r : role.users)
				lsUsers.add(r);

			/* 创建组件 */
			JLabel labUser = new JLabel(Language.User + ":");
			// The buttons change the working list lsUsers, which was filled above from role.users;
			// role.users itself is replaced only in apply.
			labUsers = new JLabel();
			JButton btAdd = UIFormatter.getButtonWidthDefault(Language.Add);
			JButton btDelete = UIFormatter.getButtonWidthDefault(Language.Delete);

			/* 添加事件处理器 */
			btAdd.addActionListener(new AddUserListener(this));
			btDelete.addActionListener(new DeleteUserListener(this));

			/* 定义列数据 */
			ArrayList<Column> lsColumns = new ArrayList<Column>();
			lsColumns.add(new Column(Language.Name3, 200));

			/* 设置该表格自动调整列宽 */
			TableConfig config = new TableConfig();
			config.columnResize = true;

			/* 创建用户列表 */
			table = new Table(lsColumns, new ArrayList<ArrayList<Object>>(), config);

			/* 配置该表格 */
			table.setTableHeader(null);
			table.setShowGrid(false);

			/* 配置滚动面板 */
			JScrollPane scr = new JScrollPane(table);
			scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 500));
			// The viewport is painted white, which also covers the empty area below the last row.
			scr.getViewport().setBackground(Color.WHITE);

			/* 配置界面 */
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.NORTH;
			gc.insets = new Insets(2, 2, 2, 2);
			// The top row holds the label, the count, a glue that takes spare width and the two
			// buttons; btDelete ends that row, and the scroll pane, still under REMAINDER, takes
			// the whole next row.
			gc.gridwidth = 1;
			add(labUser, gc);
			add(labUsers, gc);
			gc.weightx = 1.0;
			add(Box.createGlue(), gc);
			gc.weightx = 0;
			add(btAdd, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(btDelete, gc);
			add(scr, gc);

			/* 刷新列表 */
			refresh();
		}

		/**
		 * 刷新用户列表
		 */
		private void refresh() {

			/* 设置用户个数 */
			labUsers.setText(lsUsers.size() + "");

			/* 设置表格数据 */
			ArrayList<ArrayList<Object>> lsData = new ArrayList<ArrayList<Object>>();
			// Rows follow the order of lsUsers, so model row i is lsUsers.get(i), which deleteUser
			// relies on.
			for (NMSUser1 u : lsUsers) {
				ArrayList<Object> lsRowData = new ArrayList<Object>();
				lsRowData.add(u.name);
				lsData.add(lsRowData);
			}
			table.getModel().setData(lsData);
		}

		/**
		 * 增加用户
		 */
		private void addUser() {

			/* 得到可用的用户列表，排除ID为1的用户 */
			ArrayList<NMSUser1> lsAvailable = new ArrayList<NMSUser1>();
			// User id 1 is never offered, and users already in lsUsers are skipped by id, so the
			// picker lists only users that can still be added.
			for (NMSUser1 user : ClientFrame.getWorker().getUserList())
				if (user.id != 1)
					if (!hasUser(user.id))
						lsAvailable.add(user);

			/* 设置表格数据 */
			ArrayList<ArrayList<Object>> lsData = new ArrayList<ArrayList<Object>>();
			for (NMSUser1 user : lsAvailable) {
				ArrayList<Object> lsRowData = new ArrayList<Object>();
				lsRowData.add(user.name);
				lsData.add(lsRowData);
			}

			/* 定义列数据 */
			ArrayList<Column> lsColumns = new ArrayList<Column>();
			lsColumns.add(new Column(Language.Name3, 200));

			/* 设置该表格自动调整列宽 */
			TableConfig config = new TableConfig();
			config.columnResize = true;

			/* 创建用户列表 */
			Table table = new Table(lsColumns, lsData, config);

			/* 配置该表格 */
			table.setTableHeader(null);
			table.setShowGrid(false);

			/* 配置滚动面板 */
			JScrollPane scr = new JScrollPane(table);
			scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 500));
			scr.getViewport().setBackground(Color.WHITE);

			/* 配置界面 */
			JPanel panel = new JPanel(new BorderLayout());
			// The picker uses a local table that hides the panel's own table field; its rows match
			// lsAvailable one to one, so after OK each selected model row indexes lsAvailable
			// directly, and a false dialog result returns before anything is added.
			panel.add(scr);

			/* 显示添加数据的窗口 */
			if (!UIMessage.showDialogOkCanel(getRootPane(), panel, Language.Add))
				return;

			/* 把用户增加到用户列表 */
			for (int row : table.getSelectedRows())
				lsUsers.add(lsAvailable.get(table.convertRowIndexToModel(row)));
			refresh();
		}

		/**
		 * 删除用户
		 */
		private void deleteUser() {

			/* 得到选中的要删除的用户 */
			ArrayList<NMSUser1> ls = new ArrayList<NMSUser1>();
			// The selected entries are collected first and removed afterward, because removing
			// inside the loop would shift the indexes of later rows.
			for (int row : table.getSelectedRows())
				ls.add(lsUsers.get(table.convertRowIndexToModel(row)));

			/* 如果角色ID为1，则确保ID为1的用户不能被删除 */
			if (role.id == 1) {
				for (NMSUser1 u : ls)
					if (u.id == 1) {
						UIMessage.showWarningMsg(getRootPane(), Language.Msg318);
						return;
					}

				/* 从用户列表中删除用户 */
				lsUsers.removeAll(ls);
				refresh();

			} else {

				/* 从用户列表中删除用户 */
				lsUsers.removeAll(ls);
				refresh();
			}
		}

		/**
		 * 检查是否存在用户
		 * 
		 * @param id
		 *            用户ID
		 * 
		 * @return 如果用户存在，返回真，否则返回假
		 */
		private boolean hasUser(int id) {
			// A linear scan by id; addUser uses it to hide users who are already assigned.
			for (NMSUser1 user : lsUsers)
				if (user.id == id)
					return true;
			return false;
		}

		/**
		 * 应用所有修改
		 */
		private void apply() {
			// Replaces role.users with an array built from the working list; EditAction calls this
			// only after validation.
			role.users = lsUsers.toArray(new NMSUser1[0]);
		}
	}

	/**
	 * 编辑设备
	 */
	private class EditDevicePanel extends JPanel {

		/**
		 * 要编辑的角色
		 */
		private NMSRole role;

		/**
		 * 设备列表
		 */
		private ArrayList<NMSDevice1> lsDevices = new ArrayList<NMSDevice1>();

		/**
		 * 设备信息表
		 */
		private Table table;

		/**
		 * 设备个数
		 */
		private JLabel labDevices;

		/**
		 * 构造函数
		 * 
		 * @param role
		 *            要编辑的角色
		 */
		public EditDevicePanel(NMSRole role) {

			/* 保存要编辑的角色 */
			this.role = role;

			/* 复制设备列表 */
			for (NMSDevice1 d : role.devices)
				lsDevices.add(d);

			/* 创建组件 */
			JLabel labDevice = new JLabel(Language.Device + ":");
			labDevices = new JLabel();
			JButton btAdd = UIFormatter.getButtonWidthDefault(Language.Add);
			JButton btDelete = UIFormatter.getButtonWidthDefault(Language.Delete);

			/* 禁止编辑ID为1的角色的设备 */
			if (role.id == 1) {
				// For role 1 both buttons are disabled, so its device list can only be viewed.
				btAdd.setEnabled(false);
				btDelete.setEnabled(false);
			}

			/* 添加事件处理器 */
			btAdd.addActionListener(new AddDeviceListener(this));
			btDelete.addActionListener(new deleteDeviceListener(this));

			/* 定义列数据 */
			ArrayList<Column> lsColumns = new ArrayList<Column>();
			lsColumns.add(new Column(Language.Name3, 250));
			lsColumns.add(new Column(Language.IPAddress, InetAddress.class, 130));
			lsColumns.add(new Column(Language.Type1, 200));

			/* 设置该表格支持排序 */
			TableConfig config = new TableConfig();
			config.sortable = true;

			/* 创建设备信息数据表 */
			table = new Table(lsColumns, new ArrayList<ArrayList<Object>>(), config);

			/* 配置滚动面板 */
			JScrollPane scr = new JScrollPane(table);
			scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 500));

			/* 配置界面 */
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.NORTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			add(labDevice, gc);
			add(labDevices, gc);
			gc.weightx = 1.0;
			add(Box.createGlue(), gc);
			gc.weightx = 0;
			add(btAdd, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(btDelete, gc);
			add(scr, gc);

			/* 刷新列表 */
			refresh();
		}

		/**
		 * 刷新设备列表
		 */
		private void refresh() {

			/* 设置设备个数 */
			labDevices.setText(lsDevices.size() + "");

			/* 设置表格数据 */
			ArrayList<ArrayList<Object>> lsData = new ArrayList<ArrayList<Object>>();
			// Rows follow the order of lsDevices so deleteDevice can map model rows back to list
			// entries; the type column shows the name NMSAgentImpl.getDeviceTypeName derives from
			// d.type.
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
		 * 增加设备
		 */
		private void addDevice() {

			/* 得到可用的设备列表 */
			ArrayList<NMSDevice1> lsAvailable = new ArrayList<NMSDevice1>();
			// Devices already in lsDevices are filtered out by id, so the picker never offers a
			// device the role already has.
			for (NMSDevice1 d : ClientFrame.getWorker().getDeviceList())
				if (!hasDevice(d.id))
					lsAvailable.add(d);

			/* 设置表格数据 */
			ArrayList<ArrayList<Object>> lsData = new ArrayList<ArrayList<Object>>();
			for (NMSDevice1 d : lsAvailable) {
				ArrayList<Object> lsRowData = new ArrayList<Object>();
				lsRowData.add(d.name);
				lsRowData.add(d.ip);
				lsRowData.add(NMSAgentImpl.getDeviceTypeName(d.type));
				lsData.add(lsRowData);
			}

			/* 定义列数据 */
			ArrayList<Column> lsColumns = new ArrayList<Column>();
			lsColumns.add(new Column(Language.Name3, 250));
			lsColumns.add(new Column(Language.IPAddress, InetAddress.class, 130));
			lsColumns.add(new Column(Language.Type1, 200));

			/* 设置该表格支持排序 */
			TableConfig config = new TableConfig();
			config.sortable = true;

			/* 创建设备信息数据表 */
			Table table = new Table(lsColumns, lsData, config);

			/* 配置滚动面板 */
			JScrollPane scr = new JScrollPane(table);
			scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 500));

			/* 配置界面 */
			JPanel panel = new JPanel(new BorderLayout());
			// This follows the same picker pattern as addUser: the local table hides the field,
			// its model rows index lsAvailable, and a false dialog result adds nothing.
			panel.add(scr);

			/* 显示添加数据的窗口 */
			if (!UIMessage.showDialogOkCanel(getRootPane(), panel, Language.Add))
				return;

			/* 向列表中添加设备 */
			for (int row : table.getSelectedRows())
				lsDevices.add(lsAvailable.get(table.convertRowIndexToModel(row)));
			refresh();
		}

		/**
		 * 删除设备
		 */
		private void deleteDevice() {

			/* 得到选中的要删除的设备 */
			ArrayList<NMSDevice1> ls = new ArrayList<NMSDevice1>();
			// The entries are collected before removal so the view-to-model indexes stay valid
			// while the loop runs.
			for (int row : table.getSelectedRows()) {
				ls.add(lsDevices.get(table.convertRowIndexToModel(row)));
			}

			/* 从设备列表中删除设备 */
			lsDevices.removeAll(ls);
			refresh();
		}

		/**
		 * 检查是否存在设备
		 * 
		 * @param id
		 *            设备ID
		 * 
		 * @return 如果设备存在，返回真，否则返回假
		 */
		private boolean hasDevice(int id) {
			for (NMSDevice1 d : lsDevices)
				if (d.id == id)
					return true;
			return false;
		}

		/**
		 * 应用所有修改
		 */
		private void apply() {
			// The device array on the role is replaced only when EditAction saves.
			role.devices = lsDevices.toArray(new NMSDevice1[0]);
		}
	}

	/**
	 * 编辑树节点
	 */
	private class EditTreePanel extends JPanel {

		/**
		 * 要编辑的角色
		 */
		private NMSRole role;

		/**
		 * 节点列表
		 */
		private ArrayList<NMSRoleNode> lsNodes = new ArrayList<NMSRoleNode>();

		/**
		 * 节点信息表
		 */
		private Table table;

		/**
		 * 节点个数
		 */
		private JLabel labNodes;

		/**
		 * 构造函数
		 * 
		 * @param role
		 *            要编辑的角色
		 */
		public EditTreePanel(NMSRole role) {

			/* 保存要编辑的角色 */
			this.role = role;

			/* 复制节点列表 */
			for (NMSRoleNode n : role.nodes)
				lsNodes.add(n);

			/* 创建组件 */
			JLabel labNode = new JLabel(Language.Node + ":");
			labNodes = new JLabel();
			JButton btAdd = UIFormatter.getButtonWidthDefault(Language.Add);
			JButton btDelete = UIFormatter.getButtonWidthDefault(Language.Delete);

			/* 禁止编辑ID为1的角色的节点 */
			if (role.id == 1) {
				// Role 1's node list is likewise view-only in this tab.
				btAdd.setEnabled(false);
				btDelete.setEnabled(false);
			}

			/* 添加事件处理器 */
			btAdd.addActionListener(new AddNodeListener(this));
			btDelete.addActionListener(new DeleteNodeListener(this));

			/* 定义列数据 */
			ArrayList<Column> lsColumns = new ArrayList<Column>();
			lsColumns.add(new Column(Language.Name, 200));
			lsColumns.add(new Column(Language.Path, 380));

			/* 设置该表格支持排序 */
			TableConfig config = new TableConfig();
			config.sortable = true;

			/* 创建节点信息数据表 */
			table = new Table(lsColumns, new ArrayList<ArrayList<Object>>(), config);

			/* 配置滚动面板 */
			JScrollPane scr = new JScrollPane(table);
			scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 500));

			/* 配置界面 */
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.NORTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			add(labNode, gc);
			add(labNodes, gc);
			gc.weightx = 1.0;
			add(Box.createGlue(), gc);
			gc.weightx = 0;
			add(btAdd, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(btDelete, gc);
			add(scr, gc);

			/* 刷新列表 */
			refresh();
		}

		/**
		 * 刷新节点列表
		 */
		private void refresh() {

			/* 设置节点个数 */
			labNodes.setText(lsNodes.size() + "");

			/* 设置表格数据 */
			ArrayList<ArrayList<Object>> lsData = new ArrayList<ArrayList<Object>>();
			// Each row shows the node's name and path in lsNodes order, matching the indexes
			// deleteNode uses.
			for (NMSRoleNode n : lsNodes) {
				ArrayList<Object> lsRowData = new ArrayList<Object>();
				lsRowData.add(n.name);
				lsRowData.add(n.path);
				lsData.add(lsRowData);
			}
			table.getModel().setData(lsData);
		}

		/**
		 * 增加节点
		 */
		private void addNode() {

			/* 得到可用的节点列表 */
			ArrayList<NMSRoleNode> lsAvailable = new ArrayList<NMSRoleNode>();
			// The worker's full node list, minus the nodes already held by id, forms the picker's
			// choices.
			for (NMSRoleNode n : ClientFrame.getWorker().getRoleNodes())
				if (!hasNode(n.id))
					lsAvailable.add(n);

			/* 设置表格数据 */
			ArrayList<ArrayList<Object>> lsData = new ArrayList<ArrayList<Object>>();
			for (NMSRoleNode n : lsAvailable) {
				ArrayList<Object> lsRowData = new ArrayList<Object>();
				lsRowData.add(n.name);
				lsRowData.add(n.path);
				lsData.add(lsRowData);
			}

			/* 定义列数据 */
			ArrayList<Column> lsColumns = new ArrayList<Column>();
			lsColumns.add(new Column(Language.Name, 200));
			lsColumns.add(new Column(Language.Path, 380));

			/* 设置该表格支持排序 */
			TableConfig config = new TableConfig();
			config.sortable = true;

			/* 创建节点信息数据表 */
			Table table = new Table(lsColumns, lsData, config);

			/* 配置滚动面板 */
			JScrollPane scr = new JScrollPane(table);
			scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 500));

			/* 配置界面 */
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(scr);

			/* 显示添加数据的窗口 */
			if (!UIMessage.showDialogOkCanel(getRootPane(), panel, Language.Add))
				return;

			/* 向列表中添加节点 */
			for (int row : table.getSelectedRows())
				lsNodes.add(lsAvailable.get(table.convertRowIndexToModel(row)));
			// As in addDevice, a false dialog result returns early; only the selected rows are
			// appended, and then the count and the table are rebuilt.
			refresh();
		}

		/**
		 * 删除节点
		 */
		private void deleteNode() {

			/* 得到选中的要删除的节点 */
			ArrayList<NMSRoleNode> ls = new ArrayList<NMSRoleNode>();
			for (int row : table.getSelectedRows())
				ls.add(lsNodes.get(table.convertRowIndexToModel(row)));

			/* 从节点列表中删除节点 */
			lsNodes.removeAll(ls);
			refresh();
		}

		/**
		 * 检查是否存在节点
		 * 
		 * @param id
		 *            节点ID
		 * 
		 * @return 如果节点存在，返回真，否则返回假
		 */
		private boolean hasNode(int id) {
			for (NMSRoleNode n : lsNodes)
				if (n.id == id)
					return true;
			return false;
		}

		/**
		 * 应用所有修改
		 */
		private void apply() {
			// Like the other tabs, the node array on the role is replaced only when EditAction
			// saves.
			role.nodes = lsNodes.toArray(new NMSRoleNode[0]);
		}
	}

	/**
	 * 增加数据按钮事件处理器
	 */
	private class AddListener implements ActionListener {

		/**
		 * 按钮按下事件
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			// Constructing AddAction runs the whole add dialog inside its constructor; the object
			// itself is not kept.
			new AddAction();
		}
	}

	/**
	 * 编辑数据按钮事件处理器
	 */
	private class EditListener implements ActionListener {

		/**
		 * 按钮按下事件
		 */
		@Override
		public void actionPerformed(ActionEvent e) {

			/* 获取选中的行 */
			if (panRole.getSelectedRole() == null)
				return;

			/* 编辑数据 */
			new EditAction();
		}
	}

	/**
	 * 删除数据按钮事件处理器
	 */
	private class DeleteListener implements ActionListener {

		/**
		 * 按钮按下事件
		 */
		@Override
		public void actionPerformed(ActionEvent e) {

			/* 获取要删除的角色 */
			NMSRole[] roles = panRole.getSelectedRoles();
			// The local roles array holds the selection and hides the outer field inside this
			// method; an empty selection does nothing.
			if (roles.length == 0)
				return;

			/* 判断是否能够删除角色 */
			if (roles.length != 1) {

				/* 判断其中是否存在ID不大于3的角色 */
				for (NMSRole r : roles)
					if (r.id <= 3) {
						// Any selected role with id 3 or less stops the whole multi-role delete
						// with a warning, before the confirmation is shown.
						UIMessage.showWarningMsg(getRootPane(), Language.Msg319);
						return;
					}

				/* 弹出提示，确认是否要删除角色 */
				String msg = Language.Delete + " " + roles.length + " " + Language.Roles + "?";
				// The prompt joins Delete, the count and Roles with spaces; selecting three roles
				// gives a question with 3 in it.
				if (!UIMessage.showMsgOkCance(getRootPane(), msg))
					return;

			} else {

				/* 判断是否是ID不大于3的角色 */
				if (roles[0].id <= 3) {
					UIMessage.showWarningMsg(getRootPane(), Language.Msg319);
					return;
				}

				/* 弹出提示，确认是否要删除角色 */
				String msg = Language.Delete + " " + roles[0].name + "?";
				// A single-role prompt names the role instead of counting.
				if (!UIMessage.showMsgOkCance(getRootPane(), msg))
					return;
			}

			/* 从数据库中删除角色 */
			ArrayList<Integer> ls = new ArrayList<Integer>();
			for (NMSRole r : roles)
				ls.add(r.id);
			// Only the ids are sent: the Integer list is converted through
			// ArrayHelper.toIntegerArray for deleteRoles, and the panel then reloads roles.
			ClientFrame.getWorker().deleteRoles(ArrayHelper.toIntegerArray(ls));

			/* 刷新界面 */
			RolePanel.this.refresh();
		}
	}

	/**
	 * 刷新按钮事件处理器
	 */
	private class RefreshListener implements ActionListener {

		/**
		 * 按钮按下事件
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			// This resolves to RolePanel.refresh because the listener declares no refresh of its
			// own, so the button reloads roles from the worker.
			refresh();
		}
	}

	/**
	 * 鼠标移入权限复选框时显示权限说明
	 */
	private class PrivilegeMouseLisener implements MouseListener {

		/**
		 * 权限名称
		 */
		private String name;

		/**
		 * 帮助标签
		 */
		private JLabel label;

		/**
		 * 构造函数
		 * 
		 * @param name
		 *            权限名称
		 * @param label
		 *            帮助标签
		 */
		public PrivilegeMouseLisener(String name, JLabel label) {
			// name must be the checkbox text so that the equals checks in mouseEntered match a
			// Language constant.
			this.name = name;
			this.label = label;
		}

		/**
		 * 鼠标进入事件
		 */
		@Override
		public void mouseEntered(MouseEvent e) {

			/* 设置帮助 */
			String msg = "";
			// Picks help lines by privilege name, with four for administration, two for network,
			// five for device and one for alarm; an unmatched name leaves only the heading.
			if (name.equals(Language.Administration)) {
				msg += "* " + Language.Msg305 + "\n";
				msg += "* " + Language.Msg307 + "\n";
				msg += "* " + Language.Msg316 + "\n";
				msg += "* " + Language.Msg317 + "\n";
			} else if (name.equals(Language.Network1)) {
				msg += "* " + Language.Msg308 + "\n";
				msg += "* " + Language.Msg309 + "\n";
			} else if (name.equals(Language.Device)) {
				msg += "* " + Language.Msg310 + "\n";
				msg += "* " + Language.Msg311 + "\n";
				msg += "* " + Language.Msg312 + "\n";
				msg += "* " + Language.Msg313 + "\n";
				msg += "* " + Language.Msg314 + "\n";
			} else if (name.equals(Language.Alarm3)) {
				msg += "* " + Language.Msg315 + "\n";

			}

			/* 设置帮助信息 */
			String htmlMsg = "<HTML>" + Language.Privilege1 + " " + name + ":<BR>" + msg.replace("\n", "<BR>");
			// JLabel renders the text as HTML because it starts with <HTML>, so each newline is
			// turned into <BR> to put every help line on its own row.
			label.setText(htmlMsg);
		}

		/**
		 * 鼠标离开事件
		 */
		@Override
		public void mouseExited(MouseEvent e) {
			// All four listeners of a dialog share one label, and clearing it on exit means it
			// shows text only while the pointer is over a checkbox.
			label.setText("");
		}

		/**
		 * Required by MouseListener; clicks, presses and releases need no help update.
		 */
		@Override
		public void mouseClicked(MouseEvent e) {
		}

		@Override
		public void mousePressed(MouseEvent e) {
		}

		@Override
		public void mouseReleased(MouseEvent e) {
		}
	}

	/**
	 * 添加用户操作命令
	 */
	private class AddUserListener implements ActionListener {

		/**
		 * 要执行该命令的用户选择面板
		 */
		private EditUserPanel owner;

		/**
		 * 构造函数
		 * 
		 * @param owner
		 *            要执行该命令的用户选择面板
		 */
		public AddUserListener(EditUserPanel owner) {
			// Keeps the user tab it was created for, so the button acts on that tab's working
			// list.
			this.owner = owner;
		}

		/**
		 * 操作执行函数
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			// Delegates to the owner, which shows the picker and refreshes itself.
			owner.addUser();
		}
	}

	/**
	 * 删除用户操作命令
	 */
	private class DeleteUserListener implements ActionListener {

		/**
		 * 要执行该命令的用户选择面板
		 */
		private EditUserPanel owner;

		/**
		 * 构造函数
		 * 
		 * @param owner
		 *            要执行该命令的用户选择面板
		 */
		public DeleteUserListener(EditUserPanel owner) {
			// Keeps the user tab whose selected rows the delete button removes.
			this.owner = owner;
		}

		/**
		 * 操作执行函数
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			owner.deleteUser();
		}
	}

	/**
	 * 添加设备操作命令
	 */
	private class AddDeviceListener implements ActionListener {

		/**
		 * 要执行该命令的设备选择面板
		 */
		private EditDevicePanel owner;

		/**
		 * 构造函数
		 * 
		 * @param owner
		 *            要执行该命令的设备选择面板
		 */
		public AddDeviceListener(EditDevicePanel owner) {
			// Keeps the device tab it was created for; its button is disabled when the role id is
			// 1.
			this.owner = owner;
		}

		/**
		 * 操作执行函数
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			owner.addDevice();
		}
	}

	/**
	 * 删除设备操作命令
	 */
	private class deleteDeviceListener implements ActionListener {

		/**
		 * 要执行该命令的设备选择面板
		 */
		private EditDevicePanel owner;

		/**
		 * 构造函数
		 * 
		 * @param owner
		 *            要执行该命令的设备选择面板
		 */
		public deleteDeviceListener(EditDevicePanel owner) {
			// Keeps the device tab whose selected rows the delete button removes.
			this.owner = owner;
		}

		/**
		 * 操作执行函数
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			owner.deleteDevice();
		}
	}

	/**
	 * 添加节点操作命令
	 */
	private class AddNodeListener implements ActionListener {

		/**
		 * 要执行该命令的节点选择面板
		 */
		private EditTreePanel owner;

		/**
		 * 构造函数
		 * 
		 * @param owner
		 *            要执行该命令的节点选择面板
		 */
		public AddNodeListener(EditTreePanel owner) {
			// Keeps the tree tab it was created for; its button is disabled when the role id is 1.
			this.owner = owner;
		}

		/**
		 * 操作执行函数
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			owner.addNode();
		}
	}

	/**
	 * 删除节点操作命令
	 */
	private class DeleteNodeListener implements ActionListener {

		/**
		 * 要执行该命令的节点选择面板
		 */
		private EditTreePanel owner;

		/**
		 * 构造函数
		 * 
		 * @param owner
		 *            要执行该命令的节点选择面板
		 */
		public DeleteNodeListener(EditTreePanel owner) {
			// Keeps the tree tab whose selected rows the delete button removes.
			this.owner = owner;
		}

		/**
		 * 操作执行函数
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			owner.deleteNode();
		}
	}
}
