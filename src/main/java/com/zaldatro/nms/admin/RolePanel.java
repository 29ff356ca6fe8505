/*
 * Swing admin screen for roles: a sortable table of all roles sits above Add, Edit and Delete
 * buttons, and each button opens a modal dialog that writes through getDbDriver() and then reloads
 * the table. refresh() must run before the table is used, since it fills the shared roles array
 * that the table rows, the selection lookup and both name checks read. A role's privilege is a
 * 4-bit mask (administration 8, network 4, device 2, alarm 1), built from check boxes when saving
 * and decoded again for the table and the edit form. Editing works on a freshly fetched NMSRole:
 * four tab panels keep working copies, and apply() copies them into the role only after OK with a
 * valid role tab. The dialog then compares the role's users, devices and tree nodes with the
 * database to add and remove links.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.client.ui.Column;
import com.zaldatro.nms.client.ui.Table;
import com.zaldatro.nms.client.ui.TableConfig;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSDevice1;
import com.zaldatro.nms.corba.servant.NMSRole;
import com.zaldatro.nms.corba.servant.NMSRoleNode;
import com.zaldatro.nms.corba.servant.NMSUser1;
import com.zaldatro.nms.language.Language;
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
 * Roles with id 1 to 3 are fixed: their name and privileges can't be edited and they can't be
 * deleted. Role 1 also keeps user 1, and its device and tree lists are locked.
 */
public class RolePanel extends AdminPanel{

	public static final String[] ROLEFUNCTION = {
		Language.System1, Language.Network, Language.Device, Language.Alarm3
	};
    /**
     * Roles as last loaded by refresh(), and null until then. Table rows are built in this array's
     * order, so a model row index is also an index into it.
     */
    private NMSRole[] roles;
    /**
     * The role table; its selected row picks the role that Edit and Delete act on.
     */
    private Role1Panel panRole = new Role1Panel();
    
    /**
     * Places the role table in the center and the button row below it. No data is loaded here, so
     * the owner must call refresh() before the table shows anything.
     */
    public RolePanel(String panelName) {
        super(panelName);
        ButtonPanel panButton = new ButtonPanel();
        
        setLayout(new BorderLayout());
        add(panRole);
        add(panButton, BorderLayout.SOUTH);
    }
    
    /**
     * Reloads roles from the database, then rebuilds the table from them. Every dialog calls this
     * after a save or delete, so the table and the roles array stay in step. The order matters
     * because the table panel reads roles.
     */
    public void refresh() {
        roles = getDbDriver().getRoles();
        panRole.refresh();
    }
    
    /**
     * Read-only view of the loaded roles, with one row per role and the selection lookup used by
     * the buttons.
     */
    private class Role1Panel extends JPanel {
        private Table table;
        
        public Role1Panel() {
            // The ten columns must stay in the same order as the values refresh() puts in each
            // row: name, description, the four privilege flags, then the user, device and tree
            // values and the id.
            ArrayList<Column> lsColumns = new ArrayList<>();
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
            
            TableConfig config = new TableConfig();
            // Single selection, because getSelectedRole reads exactly one row and Edit and Delete
            // act on one role.
            config.selectionMode = javax.swing.ListSelectionModel.SINGLE_SELECTION;
            // Sorting lets the view order differ from the roles order, which is why
            // getSelectedRole converts the view row to a model row.
            config.sortable = true;
            table = new Table(lsColumns, new ArrayList<ArrayList<Object>>(), config);
            
            JScrollPane scr = new JScrollPane(table);
            // Preferred width is the sum of the column widths; height 100 is only a starting size
            // inside the BorderLayout center.
            scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(),100));

            setLayout(new BorderLayout());
            add(scr);
        }
        
        /**
         * Replaces all table data with one row per loaded role, in array order.
         */
        private void refresh() {
            ArrayList<ArrayList<Object>> lsData = new ArrayList<>();
            // Reads the outer roles field directly, so this throws if the outer refresh() has not
            // loaded roles yet.
            for (NMSRole r : roles) {
                ArrayList<Object> lsRowData = new ArrayList<>();
                lsRowData.add(r.name);
                lsRowData.add(r.description);
                // Decodes the privilege mask from the highest bit down. For example, privilege 9
                // (binary 1001) shows administration and alarm checked, and network and device
                // unchecked.
                lsRowData.add(((r.privilege >> 3) & 1) == 1);
                lsRowData.add(((r.privilege >> 2) & 1) == 1);
                lsRowData.add(((r.privilege >> 1) & 1) == 1);
                lsRowData.add(((r.privilege >> 0) & 1) == 1);
                lsRowData.add(r.user);
                lsRowData.add(r.device);
                lsRowData.add(r.tree);
                lsRowData.add(r.id);
                lsData.add(lsRowData);
            }
            
            table.getModel().setData(lsData);
        }
        
        /**
         * Returns null when no row is selected. Otherwise the view row is mapped back to the model
         * row, because sorting can reorder the view: after sorting by name, view row 0 might be
         * model row 4, which is roles[4].
         */
        private NMSRole getSelectedRole() {
            int row = table.getSelectedRow();
            if (row == -1) {
                return null;
            }
            return roles[table.convertRowIndexToModel(row)];
        }
    }
    
    /**
     * Right-aligned row of the Add, Edit and Delete buttons, each wired to its listener.
     */
    private class ButtonPanel extends JPanel {
        public ButtonPanel() {
            JButton btAdd = UIFormatter.getButtonWidthDefault(Language.Add);
            JButton btEdit = UIFormatter.getButtonWidthDefault(Language.Edit);
            JButton btDel = UIFormatter.getButtonWidthDefault(Language.Delete);
            btAdd.addActionListener(new AddListener());
            btEdit.addActionListener(new EditListener());
            btDel.addActionListener(new DeleteListener());

            this.setLayout(new GridBagLayout());
            this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(2, 2, 2, 2);
            // The glue cell takes all extra width (weightx 1) and pushes the three buttons to the
            // right. The weight is then reset to 0, so the buttons keep their natural width.
            gc.weightx = 1.0;
            this.add(Box.createGlue(), gc);
            gc.weightx = 0.0;
            this.add(btAdd, gc);
            this.add(btEdit, gc);
            this.add(btDel, gc);
        }
    }

    /**
     * Runs the whole add dialog from its constructor: building the form, validating and saving all
     * happen during new AddAction().
     */
    private class AddAction {
        /**
         * The labels are fields because their text is passed to the input checks as the name of
         * the field being checked.
         */
        private JLabel labName  = new JLabel(Language.Name + ":");
        private JLabel labDescr = new JLabel(Language.Description2 + ":");
        private JTextField txtName;
        private JTextField txtDescr;
        private JCheckBox ckAdmin;
        private JCheckBox ckNetwork;
        private JCheckBox ckDevice;
        private JCheckBox ckAlarm;
        
        public AddAction() {
            JLabel labPrivilege = new JLabel(Language.Privilege1 + ":");
            // One hint label is shared by all four check boxes; the mouse listener of each box
            // writes that box's hint into it on hover.
            JLabel labPrivilegeHint = new JLabel();
            
            txtName = new JTextField(20);
            txtDescr = new JTextField(20);
            ckAdmin = new JCheckBox(Language.Administration);
            ckNetwork = new JCheckBox(Language.Network1);
            ckDevice = new JCheckBox(Language.Device);
            ckAlarm = new JCheckBox(Language.Alarm3);
            
            labPrivilegeHint.setVerticalAlignment(JLabel.TOP);
            // Reserves 150 pixels of height for the hint area; width 0 leaves the width to the
            // grid's fill.
            labPrivilegeHint.setPreferredSize(new Dimension(0,150));
            ckAdmin.addMouseListener(new PrivilegeMouseLisener(ckAdmin.getText(), labPrivilegeHint));
            ckNetwork.addMouseListener(new PrivilegeMouseLisener(ckNetwork.getText(), labPrivilegeHint));
            ckDevice.addMouseListener(new PrivilegeMouseLisener(ckDevice.getText(), labPrivilegeHint));
            ckAlarm.addMouseListener(new PrivilegeMouseLisener(ckAlarm.getText(), labPrivilegeHint));
            
            JPanel panel2 = new JPanel(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(2, 2, 2, 2);
            // Each label takes one cell and its field takes the rest of the row (REMAINDER). In
            // the privilege row the label and three boxes take one cell each, and the alarm box
            // ends the row.
            gc.gridwidth = 1; panel2.add(this.labName, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER; panel2.add(this.txtName, gc);
            gc.gridwidth = 1; panel2.add(this.labDescr, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER; panel2.add(this.txtDescr, gc);
            gc.gridwidth = 1; panel2.add(labPrivilege, gc);
            panel2.add(this.ckAdmin, gc);
            panel2.add(this.ckNetwork, gc);
            panel2.add(this.ckDevice, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER; panel2.add(this.ckAlarm, gc);
            
            // Only the hint row gets the larger top gap, and the inset is put back afterwards.
            gc.insets.top = 20;
            panel2.add(labPrivilegeHint, gc);
            gc.insets.top = 2;
            // The same form reopens each time a check fails and keeps what was typed. A false
            // result from the dialog leaves without saving, and a successful save breaks out of
            // the loop.
            while (UIMessage.showDialogOkCanel(getRootPane(), panel2, Language.Add)) {
                // The name must be non-empty and at most 32 characters. The description only has
                // the 32-character limit, so it may be empty.
                if (!InputChecker.checkStringEmpty(getRootPane(), this.labName.getText(), this.txtName.getText())) {
                    continue;
                }
                
                if (!InputChecker.checkStringMax(getRootPane(), this.labName.getText(), this.txtName.getText(), 32)) {
                    continue;
                }
                
                // A name already used by a loaded role shows Msg225 with the typed name, then
                // reopens the form.
                if (!checkName(this.txtName.getText())) {
                    String msg = Language.getMessage(Language.Msg225, this.txtName.getText());
                    UIMessage.showErrorMsg(getRootPane(), msg);
                    continue;
                }
                
                if (!InputChecker.checkStringMax(getRootPane(), this.labDescr.getText(), this.txtDescr.getText(), 32)) {
                    continue;
                }

                String name = this.txtName.getText();
                String description = this.txtDescr.getText();
                // Packs the four boxes into the mask that the table decodes: administration is bit
                // 3 (8), network bit 2 (4), device bit 1 (2) and alarm bit 0 (1). For example,
                // network plus device gives 4 | 2 = 6.
                int privilege = 0;
                privilege |= (this.ckAdmin.isSelected() ? 1 : 0) << 3;
                privilege |= (this.ckNetwork.isSelected() ? 1 : 0) << 2;
                privilege |= (this.ckDevice.isSelected() ? 1 : 0) << 1;
                privilege |= (this.ckAlarm.isSelected() ? 1 : 0) << 0;
                // Saves, then reloads, so the new role appears in the table and later duplicate
                // checks see it.
                getDbDriver().addRole(name, description, privilege);
                refresh();
                break;
            }
        }
        
        /**
         * Compares without regard to case against every role from the last refresh, so "Admin"
         * clashes with an existing "admin".
         */
        private boolean checkName(String name) {
            for (NMSRole r : roles) {
                if (r.name.equalsIgnoreCase(name)) {
                    return false;
                }
            }
            return true;
        }
    }
    
    /**
     * Runs the edit dialog from its constructor. EditListener only creates it when a row is
     * selected, since the selected role is used at once.
     */
    private class EditAction {
        public EditAction() {
            // Reload the selected role from the database
            NMSRole role = getDbDriver().getRole(panRole.getSelectedRole().id);

            // From here on, the local panRole hides the outer table field; the database lookup
            // above is the last use of that field in this constructor.
            EditRolePanel   panRole = new EditRolePanel(role);
            EditUserPanel   panUser = new EditUserPanel(role);
            EditDevicePanel panDevice = new EditDevicePanel(role);
            // Each tab keeps its own working copy and writes into the shared role object only in
            // its apply().
            EditTreePanel   panTree = new EditTreePanel(role);
            
            JTabbedPane tabPane = new JTabbedPane();
            tabPane.addTab(Language.Role, panRole);
            tabPane.addTab(Language.User, panUser);
            tabPane.addTab(Language.Device, panDevice);
            tabPane.addTab(Language.Tree, panTree);
            // Cancel leaves without changing the role or the database. OK is accepted only when
            // the role tab's checks pass; otherwise the same tabbed dialog reopens with all edits
            // kept. The user, device and tree tabs are not validated.
            while (true) {
                if (!UIMessage.showDialogOkCanel(getRootPane(), tabPane, Language.Edit)) {
                    return;
                }
                if (panRole.checkInput()) {
                    break;
                }
            }
            
            // Each apply() sets a different field of role, so their order among themselves does
            // not matter. All of them must run before setRole and before the comparisons below
            // read role.
            panRole.apply();
            panUser.apply();
            panDevice.apply();
            panTree.apply();

            // Saves name, description and privilege; the user, device and node links are updated
            // separately below.
            getDbDriver().setRole(role.id, role.name, role.description, role.privilege);
            
            //Users
            NMSUser1[] users = getDbDriver().getRoleUsers(role.id);
            // Compares the edited list with the database by user id. Users only in the edited list
            // are linked, and users only in the database are unlinked. For example, with database
            // {2, 5} and edited {5, 7}, user 7 is added and user 2 removed. A null result skips
            // the user sync entirely.
            if (users != null) {
                for (NMSUser1 u1 : role.users) {
                    boolean exist = false;
                    for (NMSUser1 u2 : users) {
                        if (u2.id == u1.id) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        getDbDriver().addUserRole(u1.id, role.id);
                    }
                }
                for (NMSUser1 u1 : users) {
                    boolean exist = false;
                    for (NMSUser1 u2 : role.users) {
                        if (u2.id == u1.id) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        getDbDriver().deleteUserRole(u1.id, role.id);
                    }
                }
            }
            //Devices
            NMSDevice1[] devices = getDbDriver().getRoleDevices(role.id);
            // The same two-way comparison for devices, keyed on device id, written through
            // addRoleNode and deleteRoleNode with the device id. A null database result skips it.
            if (devices != null) {
                for (NMSDevice1 d1 : role.devices) {
                    boolean exist = false;
                    for (NMSDevice1 d2 : devices) {
                        if (d2.id == d1.id) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        getDbDriver().addRoleNode(role.id, d1.id);
                    }
                }
                for (NMSDevice1 d1 : devices) {
                    boolean exist = false;
                    for (NMSDevice1 d2 : role.devices) {
                        if (d2.id == d1.id) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        getDbDriver().deleteRoleNode(role.id, d1.id);
                    }
                }
            }
            //Nodes
            NMSRoleNode[] nodes = getDbDriver().getRoleNodes(role.id);
            // The same two-way comparison for tree nodes, keyed on node id. A null database result
            // leaves the node links untouched.
            if (nodes != null) {
                for (NMSRoleNode n1 : role.nodes) {
                    boolean exist = false;
                    for (NMSRoleNode n2 : nodes) {
                        if (n2.id == n1.id) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        getDbDriver().addRoleNode(role.id, n1.id);
                    }
                }
                for (NMSRoleNode n1 : nodes) {
                    boolean exist = false;
                    for (NMSRoleNode n2 : role.nodes) {
                        if (n2.id == n1.id) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        getDbDriver().deleteRoleNode(role.id, n1.id);
                    }
                }
            }
            
            // Reloads the roles so the edited name, flags and the other columns show in the table.
            refresh();
        }
    }
    
    /**
     * Role tab of the edit dialog: name, description and privilege boxes, filled from the role
     * being edited.
     */
    private class EditRolePanel extends JPanel {
        private NMSRole role;
        private JLabel labName;
        private JLabel labDescr;
        private JTextField txtName;
        private JTextField txtDescr;
        private JCheckBox ckAdmin;
        private JCheckBox ckNetwork;
        private JCheckBox ckDevice;
        private JCheckBox ckAlarm;
        
        public EditRolePanel(NMSRole r) {
            this.role = r;
            
            labName = new JLabel(Language.Name + ":");
            labDescr = new JLabel(Language.Description2 + ":");
            JLabel labPrivilege = new JLabel(Language.Privilege1 + ":");
            JLabel labPrivilegeHint = new JLabel();
            // Fields and boxes start from the fetched role, so OK with no changes writes the same
            // values back.
            txtName = new JTextField(r.name, 20);
            txtDescr = new JTextField(r.description, 20);
            ckAdmin = new JCheckBox(Language.Administration, ((r.privilege >> 3) & 1) == 1);
            ckNetwork = new JCheckBox(Language.Network1, ((r.privilege >> 2) & 1) == 1);
            ckDevice = new JCheckBox(Language.Device, ((r.privilege >> 1) & 1) == 1);
            ckAlarm = new JCheckBox(Language.Alarm3, ((r.privilege >> 0) & 1) == 1);

            labPrivilegeHint.setVerticalAlignment(JLabel.TOP);
            labPrivilegeHint.setPreferredSize(new Dimension(0,150));

            // Roles with id up to 3 keep their name and privileges fixed, and only the description
            // can be edited. Disabled boxes still hold their loaded state, so apply() rebuilds the
            // same mask.
            if (r.id <= 3) {
                txtName.setEnabled(false);
                ckAdmin.setEnabled(false);
                ckNetwork.setEnabled(false);
                ckDevice.setEnabled(false);
                ckAlarm.setEnabled(false);
            }
            
            ckAdmin.addMouseListener(new PrivilegeMouseLisener(ckAdmin.getText(), labPrivilegeHint));
            ckNetwork.addMouseListener(new PrivilegeMouseLisener(ckNetwork.getText(), labPrivilegeHint));
            ckDevice.addMouseListener(new PrivilegeMouseLisener(ckDevice.getText(), labPrivilegeHint));
            ckAlarm.addMouseListener(new PrivilegeMouseLisener(ckAlarm.getText(), labPrivilegeHint));
            
            // Same form layout as the add dialog, but with a gap of 10 above the hint row.
            JPanel panel2 = new JPanel();
            panel2.setLayout(new GridBagLayout());
            GridBagConstraints formGc = new GridBagConstraints();
            formGc.anchor = GridBagConstraints.WEST;
            formGc.fill = GridBagConstraints.BOTH;
            formGc.insets = new Insets(2, 2, 2, 2);
            formGc.gridwidth = 1; panel2.add(labName, formGc);
            formGc.gridwidth = GridBagConstraints.REMAINDER; panel2.add(this.txtName, formGc);
            formGc.gridwidth = 1; panel2.add(labDescr, formGc);
            formGc.gridwidth = GridBagConstraints.REMAINDER; panel2.add(this.txtDescr, formGc);
            formGc.gridwidth = 1; panel2.add(labPrivilege, formGc);
            panel2.add(ckAdmin, formGc);
            panel2.add(ckNetwork, formGc);
            panel2.add(ckDevice, formGc);
            formGc.gridwidth = GridBagConstraints.REMAINDER; panel2.add(ckAlarm, formGc);
            formGc.insets.top = 10;
            panel2.add(labPrivilegeHint, formGc);
            formGc.insets.top = 2;
            
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(2, 2, 2, 2);
            // The form sits in the first cell with glue beside it. The weighted glue in the next
            // row takes all spare space, so the form stays in the top-left corner when the tab is
            // larger than the form.
            gc.gridwidth = 1; add(panel2, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER; add(Box.createGlue(), gc);
            gc.weightx = 1.0;
            gc.weighty = 1.0;
            add(Box.createGlue(), gc);
        }
        
        /**
         * Applies the add dialog's rules in the same order and returns false at the first failing
         * check. EditAction reopens the dialog whenever this returns false.
         */
        private boolean checkInput() {
            if (!InputChecker.checkStringEmpty(getRootPane(), this.labName.getText(), this.txtName.getText())) {
                return false;
            }
            
            if (!InputChecker.checkStringMax(getRootPane(), this.labName.getText(), this.txtName.getText(), 32)) {
                return false;
            }
                
            if (!checkName(this.txtName.getText())) {
                String msg = Language.getMessage(Language.Msg225, this.txtName.getText());
                UIMessage.showErrorMsg(getRootPane(), msg);
                return false;
            }
            if (!InputChecker.checkStringMax(getRootPane(), this.labDescr.getText(), this.txtDescr.getText(), 32)) {
                return false;
            }
            return true;
        }
        
        /**
         * Skips the role being edited, so keeping its own name, or only changing the case of it,
         * passes. A name that matches any other loaded role, ignoring case, fails.
         */
        private boolean checkName(String name) {
            for (NMSRole r : roles) {
                if (r.id == role.id) {
                    continue;
                }
                if (r.name.equalsIgnoreCase(name)) {
                    return false;
                }
            }
            return true;
        }
        
        /**
         * Rebuilds the mask with the same bit layout as the add dialog; for example, all four
         * boxes checked gives 8 + 4 + 2 + 1 = 15.
         */
        private void apply() {
            int privilege = 0;
            privilege |= (ckAdmin.isSelected() ? 1 : 0) << 3;
            privilege |= (ckNetwork.isSelected() ? 1 : 0) << 2;
            privilege |= (ckDevice.isSelected() ? 1 : 0) << 1;
            privilege |= (ckAlarm.isSelected() ? 1 : 0) << 0;
            role.name = txtName.getText();
            role.description = txtDescr.getText();
            role.privilege = privilege;
        }
    }
    
    /**
     * Users tab: a working list of the role's users that the Add and Delete buttons change before
     * apply().
     */
    private class EditUserPanel extends JPanel {
        private NMSRole role;
        /**
         * Filled element by element from role.users, so adding and removing here leaves role.users
         * unchanged until apply().
         */
        private ArrayList<NMSUser1> lsUsers = new ArrayList<>();
        private Table table;
        private JLabel labUsers;
        
        public EditUserPanel(NMSRole role) {
            this.role = role;
            for (NMSUser1 r : role.users) {
                lsUsers.add(r);
            }
            
            JLabel labUser = new JLabel(Language.User + ":");
            labUsers = new JLabel();
            
            JButton btAdd = UIFormatter.getButtonWidthDefault(Language.Add);
            JButton btDelete = UIFormatter.getButtonWidthDefault(Language.Delete);
            btAdd.addActionListener(new AddUserListener(this));
            btDelete.addActionListener(new DeleteUserListener(this));
            
            ArrayList<Column> lsColumns = new ArrayList<>();
            lsColumns.add(new Column(Language.Name3, 200));
            TableConfig config = new TableConfig();
            config.columnResize = true;
            table = new Table(lsColumns, new ArrayList<ArrayList<Object>>(), config);
            // No header and no grid, so the single column reads as a plain list.
            table.setTableHeader(null);
            table.setShowGrid(false);
            
            JScrollPane scr = new JScrollPane(table);
            scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 500));
            scr.getViewport().setBackground(Color.WHITE);
            
            setLayout(new GridBagLayout());
            
            GridBagConstraints gc = new GridBagConstraints();
            gc.fill = GridBagConstraints.BOTH;
            gc.anchor = GridBagConstraints.NORTHWEST;
            gc.insets = new Insets(2, 2, 2, 2);
            gc.gridwidth = 1;
            this.add(labUser, gc);
            // labUsers shows the user count, which refresh() keeps current.
            this.add(labUsers, gc);
            gc.weightx = 1.0;
            this.add(Box.createGlue(), gc);
            gc.weightx = 0.0;
            this.add(btAdd, gc);
            // The Delete button ends the top row, and the scroll pane then takes a full row of its
            // own.
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(btDelete, gc);
            this.add(scr, gc);

            refresh();
        }
        
        /**
         * Updates the count label and rebuilds the list from lsUsers; it is called after every
         * change to the list.
         */
        private void refresh() {
            labUsers.setText(lsUsers.size() + "");
            
            ArrayList<ArrayList<Object>> lsData = new ArrayList<>();
            for (NMSUser1 u : lsUsers) {
                ArrayList<Object> lsRowData = new ArrayList<>();
                lsRowData.add(u.name);
                lsData.add(lsRowData);
            }
            
            table.getModel().setData(lsData);
        }
        
        /**
         * Offers every user except user 1 and those already in the working list. The users picked
         * in the dialog are appended after OK; Cancel, or OK with nothing selected, changes
         * nothing.
         */
        private void addUser() {
            ArrayList<NMSUser1> lsUser1 = new ArrayList<>();
            for (NMSUser1 user : getDbDriver().getUserList()) {
                // User 1 is never offered here, so it can't be added to any role from this tab.
                if (user.id == 1) {
                    continue;
                }
                if (!hasUser(user.id)) {
                    lsUser1.add(user);
                }
            }

            ArrayList<ArrayList<Object>> lsData = new ArrayList<>();
            for (NMSUser1 user : lsUser1) {
                ArrayList<Object> lsRowData = new ArrayList<>();
                lsRowData.add(user.name);
                lsData.add(lsRowData);
            }

            ArrayList<Column> lsColumns = new ArrayList<>();
            lsColumns.add(new Column(Language.Name3, 200));
            TableConfig config = new TableConfig();
            config.columnResize = true;
            Table table = new Table(lsColumns, lsData, config);
            table.setTableHeader(null);
            table.setShowGrid(false);

            JScrollPane scr = new JScrollPane(table);
            scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 500));
            scr.getViewport().setBackground(Color.WHITE);

            JPanel panel = new JPanel(new BorderLayout());
            panel.add(scr);
            
            if (!UIMessage.showDialogOkCanel(getRootPane(), panel, Language.Add)) {
                return;
            }
            
            for (int row : table.getSelectedRows()) {
                // The picker's rows are built in lsUser1's order, so the model index selects the
                // matching user.
                lsUsers.add(lsUser1.get(table.convertRowIndexToModel(row)));
            }
            refresh();
        }
        
        /**
         * Collects the selected entries first, then removes them, so row indexes don't shift while
         * they are being read.
         */
        private void deleteUser() {
            ArrayList<NMSUser1> ls = new ArrayList<>();
            for (int row : table.getSelectedRows()) {
                ls.add(lsUsers.get(table.convertRowIndexToModel(row)));
            }
            
            // In role 1, a selection that includes user 1 only shows Msg318, and nothing is
            // removed, not even the other selected users.
            if (role.id == 1) {
                for (NMSUser1 u : ls) {
                    if (u.id == 1) {
                        UIMessage.showWarningMsg(getRootPane(), Language.Msg318);
                        return;
                    }
                }
                
                lsUsers.removeAll(ls);
                refresh();
                return;
            } 
            
            lsUsers.removeAll(ls);
            refresh();
        }
        
        private boolean hasUser(int id) {
            for (NMSUser1 u : lsUsers) {
                if (u.id == id) {
                    return true;
                }
            }
            return false;
        }
        
        /**
         * Replaces role.users with the working list; EditAction then compares this array with the
         * database.
         */
        private void apply() {
            role.users = lsUsers.toArray(new NMSUser1[0]);
        }
    }
    
    /**
     * Devices tab: a working list of the role's devices with name, IP address and type columns,
     * changed only through Add and Delete.
     */
    private class EditDevicePanel extends JPanel {
        private NMSRole role;
        private ArrayList<NMSDevice1> lsDevices = new ArrayList<>();
        private Table table;
        private JLabel labDevices;
        
        public EditDevicePanel(NMSRole role) {
            this.role = role;
            for (NMSDevice1 d : role.devices) {
                lsDevices.add(d);
            }
            
            JLabel labDevice = new JLabel(Language.Device + ":");
            labDevices = new JLabel();
            
            JButton btAdd = UIFormatter.getButtonWidthDefault(Language.Add);
            JButton btDelete = UIFormatter.getButtonWidthDefault(Language.Delete);
            // Role 1's device list can't be changed from this tab, because both buttons are
            // disabled.
            if (role.id == 1) {
                btAdd.setEnabled(false);
                btDelete.setEnabled(false);
            }
            btAdd.addActionListener(new AddDeviceListener(this));
            btDelete.addActionListener(new deleteDeviceListener(this));
            
            ArrayList<Column> lsColumns = new ArrayList<>();
            lsColumns.add(new Column(Language.Name3, 250));
            // The IP column is declared with InetAddress as its class, so the table handles it by
            // that type rather than as text.
            lsColumns.add(new Column(Language.IPAddress, InetAddress.class, 130));
            lsColumns.add(new Column(Language.Type1, 200));
            TableConfig config = new TableConfig();
            config.sortable = true;
            table = new Table(lsColumns, new ArrayList<ArrayList<Object>>(), config);
            JScrollPane scr = new JScrollPane(table);
            scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 500));
            
            setLayout(new GridBagLayout());
            
            GridBagConstraints gc = new GridBagConstraints();
            gc.fill = GridBagConstraints.BOTH;
            gc.anchor = GridBagConstraints.NORTHWEST;
            gc.insets = new Insets(2, 2, 2, 2);
            gc.gridwidth = 1;
            this.add(labDevice, gc);
            this.add(labDevices, gc);
            gc.weightx = 1.0;
            this.add(Box.createGlue(), gc);
            gc.weightx = 0.0;
            this.add(btAdd, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(btDelete, gc);
            this.add(scr, gc);

            refresh();
        }
        
        private void refresh() {
            labDevices.setText(lsDevices.size() + "");
            
            ArrayList<ArrayList<Object>> lsData = new ArrayList<>();
            for (NMSDevice1 d : lsDevices) {
                ArrayList<Object> lsRowData = new ArrayList<>();
                lsRowData.add(d.name);
                lsRowData.add(d.ip);
                // The type column shows the name from NMSAgentImpl.getDeviceTypeName, not the raw
                // type value.
                lsRowData.add(NMSAgentImpl.getDeviceTypeName(d.type));
                lsData.add(lsRowData);
            }
            
            table.getModel().setData(lsData);
        }
        
        /**
         * Offers every device from getDeviceList() that is not already in the working list; there
         * are no other exclusions.
         */
        private void addDevice() {
            ArrayList<NMSDevice1> lsDevices1 = new ArrayList<>();
            for (NMSDevice1 d : getDbDriver().getDeviceList()) {
                if (!hasDevice(d.id)) {
                    lsDevices1.add(d);
                }
            }
            
            ArrayList<ArrayList<Object>> lsData = new ArrayList<>();
            for (NMSDevice1 d : lsDevices1) {
                ArrayList<Object> lsRowData = new ArrayList<>();
                lsRowData.add(d.name);
                lsRowData.add(d.ip);
                lsRowData.add(NMSAgentImpl.getDeviceTypeName(d.type));
                lsData.add(lsRowData);
            }
            
            ArrayList<Column> lsColumns = new ArrayList<>();
            lsColumns.add(new Column(Language.Name3, 250));
            lsColumns.add(new Column(Language.IPAddress, InetAddress.class, 130));
            lsColumns.add(new Column(Language.Type1, 200));
            TableConfig config = new TableConfig();
            config.sortable = true;
            
            Table table = new Table(lsColumns, lsData, config);
            JScrollPane scr = new JScrollPane(table);
            scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 500));
            
            JPanel panel = new JPanel(new BorderLayout());
            panel.add(scr);
            
            if (!UIMessage.showDialogOkCanel(getRootPane(), panel, Language.Add)) {
                return;
            }
            
            for (int row : table.getSelectedRows()) {
                // The picker is sortable, so each selected view row is mapped back to its index in
                // lsDevices1.
                lsDevices.add(lsDevices1.get(table.convertRowIndexToModel(row)));
            }
            refresh();
        }
        
        /**
         * Removes the selected rows from the working list only; the database changes when
         * EditAction runs its comparison.
         */
        private void deleteDevice() {
            ArrayList<NMSDevice1> ls = new ArrayList<>();
            for (int row : table.getSelectedRows()) {
                ls.add(lsDevices.get(table.convertRowIndexToModel(row)));
            }
            lsDevices.removeAll(ls);
            refresh();
        }
        
        private boolean hasDevice(int id) {
            for (NMSDevice1 d : lsDevices) {
                if (d.id == id) {
                    return true;
                }
            }
            return false;
        }
        
        /**
         * Replaces role.devices with the working list for EditAction's comparison.
         */
        private void apply() {
            role.devices = lsDevices.toArray(new NMSDevice1[0]);
        }
    }
    
    /**
     * Tree tab: a working list of the role's tree nodes with name and path columns, following the
     * same add, delete and apply pattern as the devices tab.
     */
    private class EditTreePanel extends JPanel {
        private NMSRole role;
        private ArrayList<NMSRoleNode> lsNodes = new ArrayList<>();
        private Table table;
        private JLabel labNodes;
        
        public EditTreePanel(NMSRole role) {
            this.role = role;
            for (NMSRoleNode n : role.nodes) {
                lsNodes.add(n);
            }
            
            JLabel labNode = new JLabel(Language.Node + ":");
            labNodes = new JLabel();
            
            JButton btAdd = UIFormatter.getButtonWidthDefault(Language.Add);
            JButton btDelete = UIFormatter.getButtonWidthDefault(Language.Delete);
            // As with devices, role 1's node list is locked.
            if (role.id == 1) {
                btAdd.setEnabled(false);
                btDelete.setEnabled(false);
            }
            btAdd.addActionListener(new AddNodeListener(this));
            btDelete.addActionListener(new DeleteNodeListener(this));
            
            ArrayList<Column> lsColumns = new ArrayList<>();
            lsColumns.add(new Column(Language.Name, 200));
            lsColumns.add(new Column(Language.Path, 380));
            TableConfig config = new TableConfig();
            config.sortable = true;
            table = new Table(lsColumns, new ArrayList<ArrayList<Object>>(), config);
            JScrollPane scr = new JScrollPane(table);
            scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 500));
            
            setLayout(new GridBagLayout());
            
            GridBagConstraints gc = new GridBagConstraints();
            gc.fill = GridBagConstraints.BOTH;
            gc.anchor = GridBagConstraints.NORTHWEST;
            gc.insets = new Insets(2, 2, 2, 2);
            gc.gridwidth = 1;
            this.add(labNode, gc);
            this.add(labNodes, gc);
            gc.weightx = 1.0;
            this.add(Box.createGlue(), gc);
            gc.weightx = 0.0;
            this.add(btAdd, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(btDelete, gc);
            this.add(scr, gc);

            refresh();
        }
        
        private void refresh() {
            labNodes.setText(lsNodes.size() + "");
            
            ArrayList<ArrayList<Object>> lsData = new ArrayList<>();
            for (NMSRoleNode n : lsNodes) {
                ArrayList<Object> lsRowData = new ArrayList<>();
                lsRowData.add(n.name);
                lsRowData.add(n.path);
                lsData.add(lsRowData);
            }
            
            table.getModel().setData(lsData);
        }
        
        /**
         * Candidates come from getRoleNodes() with no argument, minus the nodes already in the
         * working list.
         */
        private void addNode() {
            ArrayList<NMSRoleNode> lsNodes1 = new ArrayList<>();
            for (NMSRoleNode n : getDbDriver().getRoleNodes()) {
                if (!hasNode(n.id)) {
                    lsNodes1.add(n);
                }
            }
            
            ArrayList<ArrayList<Object>> lsData = new ArrayList<>();
            for (NMSRoleNode n : lsNodes1) {
                ArrayList<Object> lsRowData = new ArrayList<>();
                lsRowData.add(n.name);
                lsRowData.add(n.path);
                lsData.add(lsRowData);
            }
            
            ArrayList<Column> lsColumns = new ArrayList<>();
            lsColumns.add(new Column(Language.Name, 200));
            lsColumns.add(new Column(Language.Path, 380));
            TableConfig config = new TableConfig();
            config.sortable = true;
            
            Table table = new Table(lsColumns, lsData, config);
            JScrollPane scr = new JScrollPane(table);
            scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 500));
            
            JPanel panel = new JPanel(new BorderLayout());
            panel.add(scr);
            
            if (!UIMessage.showDialogOkCanel(getRootPane(), panel, Language.Add)) {
                return;
            }
            
            // The picker is sortable, so each selected view row is mapped back to its index in
            // lsNodes1.
            for (int row : table.getSelectedRows()) {
                lsNodes.add(lsNodes1.get(table.convertRowIndexToModel(row)));
            }
            refresh();
        }
        
        /**
         * Removes the selected nodes from the working list; the links in the database change only
         * after OK in EditAction.
         */
        private void deleteNode() {
            ArrayList<NMSRoleNode> ls = new ArrayList<>();
            for (int row : table.getSelectedRows()) {
                ls.add(lsNodes.get(table.convertRowIndexToModel(row)));
            }
            lsNodes.removeAll(ls);
            refresh();
        }
        
        private boolean hasNode(int id) {
            for (NMSRoleNode n : lsNodes) {
                if (n.id == id) {
                    return true;
                }
            }
            return false;
        }
        
        /**
         * Replaces role.nodes with the working list for EditAction's comparison.
         */
        private void apply() {
            role.nodes = lsNodes.toArray(new NMSRoleNode[0]);
        }
    }
    
    /**
     * Creating AddAction runs the whole add dialog within this call.
     */
    private class AddListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            new AddAction();
        }
    }

    private class EditListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Nothing happens without a selected row, because EditAction uses the selected role's
            // id at once.
            NMSRole role = panRole.getSelectedRole();
            if (role == null) {
                return;
            }
            new EditAction();
        }
    }
    
    private class DeleteListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            NMSRole role = panRole.getSelectedRole();
            
            // With no row selected, Delete deletes all roles after confirmation: every loaded role
            // with id above 3 is removed, and roles 1 to 3 stay.
            if (role == null) {
                if (!UIMessage.showMsgOkCance(getRootPane(), Language.MsgAdmin_UserRole1)) {
                    return;
                }
                for (NMSRole r : roles) {
                    if (r.id > 3) {
                        getDbDriver().deleteRole(r.id);
                    }
                }
            } else {
                // A single fixed role is refused with Msg319; any other role needs a confirmation
                // that names it.
                if (role.id <= 3) {
                    UIMessage.showWarningMsg(getRootPane(), Language.Msg319);
                    return;
                }
                
                String msg = Language.Delete + " " + role.name+"?";
                if (!UIMessage.showMsgOkCance(getRootPane(), msg)) {
                    return;
                }
                getDbDriver().deleteRole(role.id);
            }
            // Runs after either delete branch, so the table and the roles array match the
            // database.
            refresh();
        }
    }
    
    /**
     * Shows the hint for one privilege box in the shared label while the pointer is over that box;
     * clicks and presses are ignored.
     */
    private class PrivilegeMouseLisener implements MouseListener {
        private String name;
        private JLabel label;
        
        public PrivilegeMouseLisener(String name, JLabel label) {
            this.name = name;
            this.label = label;
        }
        
        @Override
        public void mouseClicked(MouseEvent e) {
        }

        @Override
        public void mousePressed(MouseEvent e) {
        }

        @Override
        public void mouseReleased(MouseEvent e) {
        }

        /**
         * Picks the hint lines by matching the box's text against the Language constants; a text
         * that matches none gives only the heading. Lines are joined with newlines and then turned
         * into <BR>, because the label renders the text as HTML, where a newline does not break
         * the line.
         */
        @Override
        public void mouseEntered(MouseEvent e) {
            String msg = "";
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
            
            String htmlMsg = "<HTML>" + Language.Privilege1 + " " + name + ":<BR>";
            htmlMsg += msg.replace("\n","<BR>");
            label.setText(htmlMsg);
        }

        @Override
        public void mouseExited(MouseEvent e) {
            // Clears the hint when the pointer leaves, so a hint shows only while hovering.
            label.setText("");
        }

    }
    
    /**
     * Each of these listeners is bound to one tab panel instance, so its button changes that tab's
     * working list only.
     */
    private class AddUserListener implements ActionListener {
        private EditUserPanel panel;

        public AddUserListener(EditUserPanel panels) {
            panel = panels;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            panel.addUser();
        }
    }
    
    /**
     * Forwards to deleteUser on the bound users tab.
     */
    private class DeleteUserListener implements ActionListener {
        private EditUserPanel panel;

        public DeleteUserListener(EditUserPanel panels) {
            panel = panels;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            panel.deleteUser();
        }
    }
    
    /**
     * Forwards to addDevice on the bound devices tab.
     */
    private class AddDeviceListener implements ActionListener {
        private EditDevicePanel panel;

        public AddDeviceListener(EditDevicePanel panels) {
            panel = panels;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            panel.addDevice();
        }
    }
    
    /**
     * Forwards to deleteDevice on the bound devices tab.
     */
    private class deleteDeviceListener implements ActionListener {
        private EditDevicePanel panel;

        public deleteDeviceListener(EditDevicePanel panels) {
            panel = panels;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            panel.deleteDevice();
        }
    }
    
    /**
     * Forwards to addNode on the bound tree tab.
     */
    private class AddNodeListener implements ActionListener {
        private EditTreePanel panel;

        public AddNodeListener(EditTreePanel panels) {
            panel = panels;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            panel.addNode();
        }
    }
    
    /**
     * Forwards to deleteNode on the bound tree tab.
     */
    private class DeleteNodeListener implements ActionListener {
        private EditTreePanel panel;

        public DeleteNodeListener(EditTreePanel panels) {
            panel = panels;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            panel.deleteNode();
        }
    }
}
