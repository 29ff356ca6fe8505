/*
 * Shows the admin tab that lists user roles in a table and lets an operator add, edit and delete
 * them through a button bar and a modal role dialog. TablePanel loads the rows through a
 * database-backed table model, which turns the stored function bit string into readable names.
 * ButtonPanel enables its buttons from the "radiusEnable" system property and the selected row's
 * radius id. UserTableDialogInfo builds the form with user, device and tree assignment lists,
 * validates it, then calls the driver's add or edit method and reselects the saved row. After each
 * change the table is refreshed; the outer refreshPanel call refreshes both panels.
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
import com.zaldatro.nms.util.IdNameChkBoxPanel;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.JTextAreaLineWrapNoVerMargin;
import com.zaldatro.nms.util.ListPanel;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("serial")
public class RolePanel extends AdminPanel {
	
	/**
	 * Created in the constructor before panButton, so it is already set when ButtonPanel's init
	 * calls refresh, which reads panTable.tbRole.
	 */
	private TablePanel panTable;
	private ButtonPanel panButton;
	
	/**
	 * Positions in the role's function string and in ROLEFUNCTION; the character at index
	 * FUNCTIONBIT_NET, for example, is '1' when the role has the network function.
	 */
	public static final int FUNCTIONBIT_SYS = 0;
	public static final int FUNCTIONBIT_NET = 1;
	public static final int FUNCTIONBIT_DEVICE = 2;
	public static final int FUNCTIONBIT_ALARM = 3;
	
	/**
	 * Display names, one per function position, so index i labels bit i. The table model, the
	 * dialog checkboxes and the help popup all loop over this array's length.
	 */
	public static final String[] ROLEFUNCTION = {
		Language.System1, Language.Network, Language.Device, Language.Alarm3
	};

	/**
	 * Default role ids; ids 1 to 3 are treated as built-in roles, which are shaded in the table,
	 * cannot be deleted and have their name, radius id and functions disabled in the dialog.
	 */
	public static final int DEFAULT_ROLE_ADMIN = 1;
	public static final int DEFAULT_ROLE_OPERATOR = 2;
	public static final int DEFAULT_ROLE_USER = 3;
	
	/**
	 * TablePanel is built first because ButtonPanel's constructor reads its table to set the
	 * initial button states.
	 */
	public RolePanel(String panelName) {
		super(panelName);
		this.setLayout(new BorderLayout());
		add(panTable=new TablePanel());
		add(panButton=new ButtonPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Reloads the table rows and then recomputes which buttons are enabled.
	 */
	public void refreshPanel() {
		panTable.refresh();
		panButton.refresh();
	}	

	
	/////////////////////////////////////////////////////////////////////
	//////////////////// Table Panel and related classes
	////////////////////////////////////////////////////////////////////
	private class TablePanel extends JPanel {
		private DbTable tbRole;
		
		public TablePanel() {
			init();
		}
		
		private void init() {			
			// Rows come from the user role table ordered by name, with no row-number column and no
			// paging.
			RoleDbTableModel tbModelRole = new RoleDbTableModel("userRole", 
					DbSql.getTableUserRole(), DbSql.UserRole_name, false, false, getDbDriver());
			tbRole = new DbTable(tbModelRole, true);
			// Each finished selection change re-evaluates the button states.
			tbRole.getSelectionModel().addListSelectionListener(new TableListSelectionListener());
			// One renderer for every column wraps text and colours rows by radius id.
			tbRole.setDefaultRenderer(Object.class, new RoleTableCellRenderer());
			
			int widthName = 180;
			tbRole.setColumnPreferredWidth(DbSql.UserRole_name, widthName);
			tbRole.setColumnPreferredWidth(DbSql.UserRole_description, widthName);
			tbRole.setColumnPreferredWidth(DbSql.UserRole_function, widthName+20);			
			tbRole.setColumnPreferredWidth(DbSql.UserRole_user, 2*widthName);
			// The radius id column is a third of the base width, 60 pixels; the user column is
			// twice it, 360.
			tbRole.setColumnPreferredWidth(DbSql.UserRole_radiusId, widthName/3);
			// Row heights follow the wrapped cell text, so refresh must recompute them after
			// reloading.
			tbRole.enableAutoRowHeight();
			
			this.setBorder(UIFormatter.getTitleBorder(Language.Role, 3));
			this.setLayout(new BorderLayout());
			add(new JScrollPane(tbRole));
		}
		
		/**
		 * Reloads from the database and then resizes the rows to the new contents.
		 */
		private void refresh() {
			tbRole.getModel().refreshModel();
			tbRole.updateRowHeights();
		}
	//////////////////////////////////////////////////////////////////////////
	/////// Inner Class: TableListSelectionListener
	//////////////////////////////////////////////////////////////////////////
		private class TableListSelectionListener implements ListSelectionListener {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Intermediate events while the user drags are ignored; a cleared selection leaves
				// the buttons as they were.
				if(!e.getValueIsAdjusting()) {
					int selectedRow = tbRole.getSelectedRow();
					if(selectedRow==-1)
						return;
					else {
						panButton.refresh();
					}
				}
			}		
		}//end of inner class TableListSelectionListener
		
	//////////////////////////////////////////////////////////////////////////
	/////// Inner Class: RoleDbTableModel
	//////////////////////////////////////////////////////////////////////////
		private class RoleDbTableModel extends DbTableModel {
			public RoleDbTableModel(String dbTableName, String refreshTableSql, DbTableColumn ordeByColumn, boolean isRowNumerEnabled, boolean isPageable, DbDrivable dbDriver) {
				super(dbTableName, refreshTableSql, ordeByColumn, isRowNumerEnabled, isPageable, dbDriver);
			}
			
			/**
			 * For the function column, each '1' character at position i adds ROLEFUNCTION[i]. For
			 * example "1010" gives ROLEFUNCTION[0] + "," + ROLEFUNCTION[2], and "0000" gives
			 * Language.ReadOnly. A string shorter than four characters throws inside the loop, and
			 * the catch returns the raw value. Other columns pass through unchanged.
			 */
			public Object getValueAt(int rowIndex, int columnIndex) {
				Object object = super.getValueAt(rowIndex, columnIndex);
				try {
					if(columnIndex==this.getColumnIndex(DbSql.UserRole_function)) { //function
						String func = "";
						for (int i = 0; i < ROLEFUNCTION.length; i++) 
							if (object.toString().substring(i, i+1).equals("1"))
								func += ROLEFUNCTION[i]+",";
						// Drops the trailing comma left by the loop.
						return func.length()==0?Language.ReadOnly:func.substring(0, func.length()-1);
					}
					else 
						return object;
				} catch (Exception e) {
					e.printStackTrace();
					return object;
				}
			}
			
		}//end of inner class RoleDbTableModel
	
	//////////////////////////////////////////////////////////////////////////
	/////// Inner Class: RoleTableCellRenderer
	//////////////////////////////////////////////////////////////////////////
		private class RoleTableCellRenderer extends JTextAreaLineWrapNoVerMargin implements TableCellRenderer {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				// Reads the raw radius id from the model's data, not from the displayed column, so
				// colouring works whatever columns are shown.
				int indexId = tbRole.getModel().getColumnIndexInDbColumn(DbSql.UserRole_radiusId);
				String radiusId = (String) tbRole.getModel().getValueAtInDbData(row, indexId);
				if(row==tbRole.getSelectedRow()) {
					this.setBackground(tbRole.getSelectionBackground());
					this.setForeground(tbRole.getSelectionForeground());
				}
				else {
					// Unselected built-in roles, radius id 3 or less, get a lavender background;
					// the rest stay white.
					this.setBackground(Integer.parseInt(radiusId)<=3? UserColor.Lavender : Color.WHITE);
					this.setForeground(Color.BLACK);
				}
				this.setText((String)value);
				// Gives the text area the column's current width so its line wrapping is computed
				// against it; the height is only a working size.
				this.setSize(table.getColumnModel().getColumn(column).getWidth(), 500);
				return this;
			}
		}//end of inner class RoleTableCellRenderer		
		
	}//end of class TablePanel
	
	
	/////////////////////////////////////////////////////////////////////
	//////////////////// Button Panel and related classes
	////////////////////////////////////////////////////////////////////
	private class ButtonPanel extends JPanel {
		/**
		 * Add, edit and delete; their enabled state is set only by refresh.
		 */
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
			// Each button gets the same 80-pixel size and sits at the trailing edge of the bar.
			UIFormatter.formatComponentSize(btAdd, 80);
			UIFormatter.formatComponentSize(btEdit, 80);
			UIFormatter.formatComponentSize(btDel, 80);
			this.setLayout(new FlowLayout(FlowLayout.TRAILING));
			add(btAdd);
			add(btEdit);
			add(btDel);
			
			refresh();
		}
		
		/**
		 * Nothing changes when no system properties are available. When "radiusEnable" is anything
		 * other than "0", add and delete are disabled and edit is enabled only when the selected
		 * row's radius id equals DEFAULT_ROLE_ADMIN. When it is "0", all three buttons are
		 * enabled.
		 */
		private void refresh() {
			Properties sysProps = AdminFrame.getDbDriver().getSysProperty();
			if(sysProps==null)
				return;
			Object isEnable = sysProps.get("radiusEnable");
			if(!isEnable.equals("0")) {
				boolean isDefaultAdmin = false;
				int selectedRow = panTable.tbRole.getSelectedRow();
				if(selectedRow!=-1) {
					int indexId = panTable.tbRole.getModel().getColumnIndexInDbColumn(DbSql.UserRole_radiusId);
					int id = Integer.parseInt((String)panTable.tbRole.getModel().getValueAtInDbData(selectedRow, indexId));
					isDefaultAdmin = (id==DEFAULT_ROLE_ADMIN);
				}
								
				btAdd.setEnabled(false);
				btEdit.setEnabled(isDefaultAdmin);
				btDel.setEnabled(false);
			}
			else {
				btAdd.setEnabled(true);
				btEdit.setEnabled(true);
				btDel.setEnabled(true);
			}
		}

		private class AddActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A fresh role object gives a blank form with no functions selected.
				UserTableDialogInfo userDialogInfo = new UserTableDialogInfo();
				userDialogInfo.doDialog(Language.Add);
			}			
		}//end: inner class AddActionListener

		private class EditActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				// With an empty table nothing happens; with rows but none selected the user is
				// warned to pick a role.
				if(panTable.tbRole.getRowCount()==0)
					return;
				else if (panTable.tbRole.getSelectedRow()==-1)
					UIMessage.showWarningMsg(getRootPane(), Language.MsgAdmin_UserRole);
				else {
					DbTableModel tbModel = panTable.tbRole.getModel();
					int selectRow = panTable.tbRole.getSelectedRow();
					int indexId = tbModel.getColumnIndexInDbColumn(DbSql.UserRole_radiusId);
					String id = (String) tbModel.getValueAtInDbData(selectRow ,indexId);
					// The dialog edits a role loaded again from the database by the row's radius
					// id; if no role is found, no dialog opens.
					DbData.DbDataUserRole descr = getDbDriver().getRoleByRadiusId(id);
					if(descr==null)
						return;
					UserTableDialogInfo userDialogInfo = new UserTableDialogInfo(descr);
					userDialogInfo.doDialog(Language.Edit);
				}
			}		
		}//end inner class: EditActionListener
		
		private class DeleteActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(panTable.tbRole.getRowCount()==0)
					return;
				else {
					DbTableModel tbModel = panTable.tbRole.getModel();
					int selectedRow = panTable.tbRole.getSelectedRow();
					int indexId = tbModel.getColumnIndexInDbColumn(DbSql.UserRole_radiusId);
					int indexName = tbModel.getColumnIndexInDbColumn(DbSql.UserRole_name);
					// No selection means delete every user-defined role, those with radius id
					// above 3, after one confirmation. The loop stops at the first failed delete,
					// leaving later roles in place.
					if(selectedRow==-1) { //to delete all
						if(!UIMessage.showMsgOkCance(getRootPane(), Language.MsgAdmin_UserRole1))
							return;
						int rowCount = panTable.tbRole.getRowCount();
						for (int i = 0; i < rowCount; i++) {
							String id = (String) tbModel.getValueAtInDbData(i, indexId);
							if(Integer.parseInt(id)>3) //user defined
								if(getDbDriver().deleteUserRole(id)==false)
									break;
						}						
					}
					else {
						String id = (String) tbModel.getValueAtInDbData(selectedRow, indexId);
						String name = (String) tbModel.getValueAtInDbData(selectedRow, indexName);
						// A selected built-in role only triggers a warning; any other role is
						// deleted after a confirmation that shows its name.
						if(Integer.parseInt(id)<=3) {
							UIMessage.showWarningMsg(getRootPane(), Language.MsgAdmin_UserRole3);
							return;
						}
						else {
							String msg = Language.Name+" : "+name+"\n" + Language.MsgAdmin_UserRole2;
							if(!UIMessage.showMsgOkCance(getRootPane(), msg))
								return;						
							getDbDriver().deleteUserRole(id);
						} 
					}
					// Runs after either delete path, then the table reloads to drop the removed
					// rows.
					getDbDriver().doDbCompression();
					panTable.refresh();
				}				
			}		
		}//end inner class: DeleteActionListener		

	}//end: inner class ButtonPanel	
	
	
	/////////////////////////////////////////////////////////////////////
	//////////////////// UserTableDialogInfo and related classes
	////////////////////////////////////////////////////////////////////
	private class UserTableDialogInfo implements TableDialogInfo {
		/**
		 * The role being added or edited; doDialog writes the form values back into it before
		 * saving.
		 */
		private DbData.DbDataUserRole roleDescr;
		private JTextField txtName, txtDescription, txtRadius;
		/**
		 * One checkbox per ROLEFUNCTION entry, with the array index as its id.
		 */
		private IdNameChkBoxPanel panFunc; //for function
		
		/**
		 * Used for Add: an empty role record, so the form starts from its default field values.
		 */
		private UserTableDialogInfo() {
			this(new DbData.DbDataUserRole());
		}
		
		private UserTableDialogInfo(DbData.DbDataUserRole descr) {
			this.roleDescr = descr;
			init();
		}
		
		public void init() {
			txtName = new JTextField(roleDescr.name);
			txtDescription = new JTextField(roleDescr.description);
			txtRadius = new JTextField(roleDescr.radiusId+"");
			
			Vector<Integer> vtId = new Vector<Integer>();
			Vector<String> vtName = new Vector<String>();
			for (int i = 0; i < ROLEFUNCTION.length; i++) {
				vtId.add(Integer.valueOf(i));
				vtName.add(ROLEFUNCTION[i]);
			}			
			panFunc = new IdNameChkBoxPanel(vtId, vtName, null, ROLEFUNCTION.length);
			// Roles with database id 1 to 3 have their name and radius fields passed through
			// formatJTextCompoment and all function checkboxes disabled.
			if(roleDescr.dbId>0 && roleDescr.dbId<=DEFAULT_ROLE_USER) {
				UIFormatter.formatJTextCompoment(txtName);
				UIFormatter.formatJTextCompoment(txtRadius);
				panFunc.disableAllElements();
			}
		}

		/**
		 * Returns true only after the role is saved; cancel, or a failed add or edit call, returns
		 * false.
		 */
		public boolean doDialog(String action) {
			Border b1 = BorderFactory.createRaisedBevelBorder();
			Border b2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
			Border b3 = BorderFactory.createEmptyBorder(0, 10, 0, 10);
			
			JLabel labName = new JLabel(Language.Name);
			labName.setBorder(BorderFactory.createCompoundBorder(b1, b3));
			JLabel labDes = new JLabel(Language.Description1);
			labDes.setBorder(BorderFactory.createCompoundBorder(b1, b3));
			JLabel labRadius = new JLabel("Radius "+Language.Id);
			labRadius.setBorder(BorderFactory.createCompoundBorder(b1, b3));			
						
			JPanel panLabel = new JPanel(new GridLayout(0, 1));
			panLabel.add(labName);
			panLabel.add(labDes);
			panLabel.add(labRadius);
			
			JPanel panTxt = new JPanel(new GridLayout(0, 1));
			panTxt.add(txtName);
			panTxt.add(txtDescription);
			panTxt.add(txtRadius);			
						
			JPanel panLabelTxt = new JPanel(new BorderLayout());
			panLabelTxt.add(panLabel, BorderLayout.WEST);
			panLabelTxt.add(panTxt, BorderLayout.CENTER);
									
			JPanel panInput = new JPanel(new BorderLayout());
			panInput.add(panLabelTxt);
			panInput.setBorder(BorderFactory.createCompoundBorder(b1, b2));
			
			// On edit the checkboxes are preset from the role's function string, position i
			// checked when its character is '1'. A new role starts with none checked.
			if(action.equals(Language.Edit)) {
				Vector<Integer> vtId = new Vector<Integer>();
				for (int i = 0; i < ROLEFUNCTION.length; i++) {
					if(roleDescr.function.substring(i, i+1).equals("1"))
						vtId.add(i);
				}				
				panFunc.setSelected(vtId);
			}
			
			JButton butHelp = new JButton(Language.Help);
			// The help button opens its description popup through a mouse listener, not an action
			// listener.
			butHelp.addMouseListener(new HandCursorListener());
			JPanel panHelp = new JPanel(new GridLayout(0, 2));
			panHelp.add(new JLabel(" "));
			panHelp.add(butHelp);
			JPanel panFunction = new JPanel(new BorderLayout());
			panFunction.add(panFunc, BorderLayout.CENTER);
			panFunction.add(butHelp, BorderLayout.EAST);
			panFunction.setBorder(UIFormatter.getTitleBorder(Language.Function, 2));
			
			// Assignment lists for users, devices and tree nodes, each loaded for this role's
			// database id and shown on its own tab.
			ListPanel panUser = getCurrentUserPan();
			ListPanel panDevice = getCurrentDevicePan();
			ListPanel panTree = getCurrentTreePan();
			
			JTabbedPane panList = new JTabbedPane();
			panList.add(panUser, Language.User2);
			panList.add(panDevice, Language.Device);
			panList.add(panTree, Language.Tree);
			
			JPanel panC = new JPanel(new BorderLayout());
			panC.add(panFunction, BorderLayout.NORTH);
			panC.add(panList, BorderLayout.CENTER);
			
			JPanel panCom = new JPanel(new BorderLayout());
			panCom.add(panInput, BorderLayout.NORTH);
			panCom.add(panC, BorderLayout.CENTER);
			
			int input;
			// Shows the same panel again after each failed check, so typed values are kept. It
			// exits with false on cancel or close and breaks only when checkInput passes and the
			// name has no character DbSql flags as illegal.
			while (true) {
				input = JOptionPane.showConfirmDialog(getRootPane(), panCom, action+" "+Language.Role, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
				if(input!=JOptionPane.OK_OPTION) {
					return false;
				}
				else if(!checkInput(action)) //failed and continue
					continue;
				else if(DbSql.isHasIllegalChar(txtName.getText())) { //failed and continue
					UIMessage.showErrorMsg(getRootPane(), Language.Msg231);
				}
				else
					break;
			}
			
			//begin processing
			roleDescr.name = txtName.getText();
			roleDescr.description = txtDescription.getText();
			// Cannot fail here, because checkInput already confirmed the text parses to a
			// non-negative integer.
			roleDescr.radiusId = Integer.parseInt(txtRadius.getText());
			
			String funcIds = panFunc.getFunctionBits();
							
			// Builds a comma-terminated id list that skips client id 1; for example, chosen ids 1,
			// 4 and 7 give "4,7,".
			String userIds = "";
			for (int i : panUser.getConfiguratedIds())
				if(i>1)
					userIds +=i+",";
			
			// Device and tree node ids go into one comma-terminated list, device ids first.
			String nodeIds = "";
			for (int i : panDevice.getConfiguratedIds()) 
				nodeIds+=i+",";
			for (int i : panTree.getConfiguratedIds())
				nodeIds+=i+",";
			
			if(action.equals(Language.Add)) {
				if(getDbDriver().addUserRole(roleDescr, funcIds, userIds, nodeIds)==false)
					return false;
			}
			else if(action.equals(Language.Edit)){
				// Edit also passes whether the user list or either node list changed, along with
				// the rebuilt id strings.
				boolean isUserChanged = panUser.isListChanged();
				boolean isNodeChanged = panDevice.isListChanged() || panTree.isListChanged();
				if(getDbDriver().editUserRole(roleDescr, funcIds, userIds, isUserChanged, nodeIds, isNodeChanged)==false)
					return false;
			}
		
			panTable.refresh();
			// Reselects the saved role by name so it stays highlighted after the reload.
			UIFormatter.setJTableSingleSelection(panTable.tbRole, DbSql.UserRole_name, roleDescr.name);
			return true;
		}
		
		/**
		 * Only clicks are handled. A click shows a read-only popup that describes each function
		 * under its bold, shaded name.
		 */
		private class HandCursorListener implements MouseListener {		
			public void mouseClicked(MouseEvent e) {
				JLabel[] labName = new JLabel[ROLEFUNCTION.length];
				for (int i = 0; i < ROLEFUNCTION.length; i++) {
					labName[i] = new JLabel(ROLEFUNCTION[i]);
					labName[i].setFont(UIFormatter.FONT_Bold14);
					labName[i].setBackground(UserColor.LightGray210);
					labName[i].setOpaque(true);
				}
				
				String s8 = "        ", uniCheck = "\u2731 ";
				// Each row holds the description lines for the function at the same index of
				// ROLEFUNCTION, so both must keep the same order and length.
				String[][] msg = {
						{Language.MsgAdmin_UserRole4_1, Language.MsgAdmin_UserRole4_2, 
							Language.MsgAdmin_UserRole4_3},
						{Language.MsgAdmin_UserRole5_1, Language.MsgAdmin_UserRole5_2},
						{Language.MsgAdmin_UserRole6_1, Language.MsgAdmin_UserRole6_2, 
							Language.MsgAdmin_UserRole6_3, Language.MsgAdmin_UserRole6_4},
						{Language.MsgAdmin_UserRole7}
				};
				JPanel panel = new JPanel(new GridLayout(0, 1));
				for (int i = 0; i < labName.length; i++) {
					panel.add(labName[i]);
					for (int j = 0; j < msg[i].length; j++)
						panel.add(new JLabel(s8+uniCheck+msg[i][j]));
					panel.add(new JLabel(" "));
				}
				
				Border b1 = BorderFactory.createRaisedBevelBorder();
				Border b2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
				JPanel panCom = new JPanel(new BorderLayout());
				panCom.add(panel);
				panCom.setBorder(BorderFactory.createCompoundBorder(b1, b2));
				// A single padded OK button, so the popup can only be dismissed.
				Object[] options = {"   "+Language.OK+"   "};
				JOptionPane.showOptionDialog(getRootPane(), panCom, Language.FunctionDescription, JOptionPane.YES_NO_CANCEL_OPTION,
						JOptionPane.PLAIN_MESSAGE, null, options, "");
			}
			public void mousePressed(MouseEvent e) {}
			public void mouseReleased(MouseEvent e) {}
			public void mouseEntered(MouseEvent e) {}
			public void mouseExited(MouseEvent e) {}			
		}//end of inner class HandCursorListener
		
		/**
		 * For roles other than the admin role, client id 1 is left out of the selectable list. The
		 * current list holds the clients linked to this role in clientRole, sorted by client name.
		 * Client id 1 is passed as a frozen id.
		 */
		private ListPanel getCurrentUserPan() {
			String strWhere = "";
			if(roleDescr.dbId!=DEFAULT_ROLE_ADMIN)
				strWhere = " WHERE "+DbSql.Client_id+">1 ";
			String sqlAllList = "SELECT "+DbSql.Client_id+", "+DbSql.Client_name+" FROM " + 
				"client" + strWhere + " ORDER BY "+DbSql.Client_name;
			String sqlCurrentList = "SELECT cr."+DbSql.ClientRole_clientId+" FROM "+"clientRole"+" cr, "+
				"client"+" c "+" WHERE cr."+DbSql.ClientRole_roleId+"="+
				roleDescr.dbId+" AND cr."+DbSql.ClientRole_clientId+"=c."+
				DbSql.Client_id+" ORDER BY c."+DbSql.Client_name;
			Vector<Integer> vtFreezeId = new Vector<Integer>();
			vtFreezeId.add(1);
			return getCurrentListPanel(null, sqlAllList, sqlCurrentList, vtFreezeId, true);
		}
		
		private ListPanel getCurrentTreePan() {
			// Lists tree links whose tree id is above 1 and whose child id is above 1000, with the
			// child's name, its parent's name and the name of the tree's own node. The second
			// branch covers root links with parent id -1, where the parent name column repeats the
			// child's name. All three nodes must have type id 1.
			String sqlAllList = "SELECT k."+DbSql.TreeLinks_child_id + "," +
				" n1."+DbSql.Nodes_name + " AS "+Language.Node+"," +
				" n2."+DbSql.Nodes_name + " AS "+Language.Parent+"," +
				" n3."+DbSql.Nodes_name + " AS "+Language.Tree+" FROM " +
				"treelinks"+" k," + 
				" " + "trees" + " t," +
				" " + "nodes" +" n1," +
				" " + "nodes" +" n2," +
				" " + "nodes" +" n3" +
				" WHERE ((k."+DbSql.TreeLinks_child_id + "=n1."+DbSql.Nodes_id+" AND " +
				"k."+DbSql.TreeLinks_parent_id+"=n2."+DbSql.Nodes_id+" AND " +
				"k."+DbSql.TreeLinks_tree_id+"=t."+DbSql.Trees_id+" AND " +
				"t."+DbSql.Trees_node_id+"=n3."+DbSql.Nodes_id+" AND " +
				"k."+DbSql.TreeLinks_tree_id+">1"+" AND "+
				"k."+DbSql.TreeLinks_child_id+">1000"+")" +
				" OR (k."+DbSql.TreeLinks_child_id + "=n1."+DbSql.Nodes_id+" AND " +
				"k."+DbSql.TreeLinks_parent_id+"=-1 AND "+
				"k."+DbSql.TreeLinks_child_id+"=n2."+DbSql.Nodes_id+" AND "+
				"k."+DbSql.TreeLinks_tree_id+"=t."+DbSql.Trees_id+" AND "+
				"t."+DbSql.Trees_node_id+"=n3."+DbSql.Nodes_id+" AND "+
				"k."+DbSql.TreeLinks_tree_id+">1"+" AND "+
				"k."+DbSql.TreeLinks_child_id+">1000"+"))"+
				" AND n1."+DbSql.Nodes_type_id+"=1"+
				" AND n2."+DbSql.Nodes_type_id+"=1"+
				" AND n3."+DbSql.Nodes_type_id+"=1";
			// Current tree selections are type-1 nodes above id 1000 that have a roleAccess row
			// for this role.
			String sqlCurrentList = "SELECT n."+DbSql.Nodes_id+" FROM " + 
				"nodes" + " n, " + "roleAccess" + " ra " +
				" WHERE n." + DbSql.Nodes_id + ">1000" + " AND " +
				"n." +  DbSql.Nodes_type_id + "=1" + " AND " +
				"ra." + DbSql.RoleAccess_roleId + "=" + roleDescr.dbId + " AND " +
				"n." + DbSql.Nodes_id + "=ra." + DbSql.RoleAccess_nodeId;
			
			// Unlike the other lists, this one also passes a column index array, and its buttons
			// are enabled for every role except the admin role.
			return new ListPanel(null, null, getDbDriver(), sqlAllList,
				sqlCurrentList, null, (roleDescr.dbId!=DEFAULT_ROLE_ADMIN), new Dimension(400,300),
				new int[]{2,1,0});
		}
		
		
		private ListPanel getCurrentDevicePan() {
			// Devices are nodes above id 1000 with a type id greater than 1, so they never overlap
			// the type-1 nodes offered on the tree tab.
			String sqlAllList = "SELECT "+DbSql.Nodes_id+", "+DbSql.Nodes_name+" FROM " + 
				"nodes" + " WHERE "+DbSql.Nodes_id+">1000"+" AND "+
				DbSql.Nodes_type_id+">1"+
				" ORDER BY "+DbSql.Nodes_name;
			String sqlCurrentList = "SELECT n."+DbSql.Nodes_id+" FROM " + 
				"nodes" + " n, " + "roleAccess" + " ra " +
				" WHERE n." + DbSql.Nodes_id + ">1000" + " AND " +
				"n." +  DbSql.Nodes_type_id + ">1" + " AND " +
				"ra." + DbSql.RoleAccess_roleId + "=" + roleDescr.dbId + " AND " +
				"n." + DbSql.Nodes_id + "=ra." + DbSql.RoleAccess_nodeId +
				" ORDER BY n."+DbSql.Nodes_name;
			return getCurrentListPanel(null, sqlAllList, 
				sqlCurrentList, null, (roleDescr.dbId!=DEFAULT_ROLE_ADMIN));
		}
		
		/**
		 * Shared builder for the user and device lists with a fixed 400 by 300 size.
		 */
		private ListPanel getCurrentListPanel(String borderTitle, String sqlAllList, String sqlCurrentList,
				Vector<Integer> vtFreezeId, boolean isEnableBut) {
			return new ListPanel(borderTitle, null, getDbDriver(), sqlAllList,
				sqlCurrentList, vtFreezeId, isEnableBut, new Dimension(400,300));
		}	
		
		/**
		 * Stops at the first failure, after showing a message. It checks that the name is not
		 * empty, then the name and description lengths against limits of 8 and 32, then illegal
		 * characters. On edit, the selected row is skipped in both duplicate scans, so an
		 * unchanged name or radius id is accepted.
		 */
		public boolean checkInput(String action) {
			if(!InputChecker.checkEmptyInput(getRootPane(), Language.Name, txtName.getText()))
				return false;
			else if(!InputChecker.checkTextLengthN(getRootPane(), Language.Name, txtName.getText(), 8))
				return false;
			else if(!InputChecker.checkTextLengthN(getRootPane(), Language.Description1, txtDescription.getText(), 32))
				return false;
			
			DbTableModel tbModel = panTable.tbRole.getModel();
			int indexName = tbModel.getColumnIndex(DbSql.UserRole_name);
			String inputName = txtName.getText();
			for (String illegalChar: DbSql.IllegalChar)
				if(inputName.contains(illegalChar)){
					String msg = Language.Msg221+"\n"+Language.Name+": "+inputName;
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
			for (int i = 0; i < tbModel.getRowCount(); i++) {
				if(action.equals(Language.Edit) && i==panTable.tbRole.getSelectedRow())
					continue;
				String name = tbModel.getValueAt(i, indexName).toString();
				// Names are compared ignoring case, so "Ops" clashes with an existing "ops".
				if(name.equalsIgnoreCase(inputName)) {
					String msg = Language.getMessage(Language.Msg113, name);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
			}
			
			int indexRadius = tbModel.getColumnIndex(DbSql.UserRole_radiusId);
			String inputRadius = txtRadius.getText();
			// Text that does not parse, such as "abc", becomes -1, so it is rejected the same way
			// as a negative number.
			int radiusId = -1;
			try {
				radiusId = Integer.parseInt(inputRadius);
			} catch (Exception e) {
				radiusId = -1;
			}
			if(radiusId<0) {
				String msg = Language.Msg221+"\n"+"Radius "+Language.Id+": "+inputRadius;
				UIMessage.showErrorMsg(getRootPane(), msg);
				return false;
			}
			for (int i = 0; i < tbModel.getRowCount(); i++) {
				if(action.equals(Language.Edit) && i==panTable.tbRole.getSelectedRow())
					continue;
				String num = tbModel.getValueAt(i, indexRadius).toString();
				// Radius ids are compared as the displayed text against the typed text.
				if(num.equalsIgnoreCase(inputRadius)) {
					String msg = Language.getMessage(Language.Msg113, num);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
			}
			
			return true;
		}

	}//end: inner class UserTableDialogInfo		

}
