/*
 * Shows the user access-control entries (user name, IP address, MAC address) from the database in
 * a table and lets the administrator add, edit and delete them. refreshPanel reloads the shared
 * user combo box, the table model and the button states. The button listeners read the table
 * selection through getSelectedACLs, then either open an ACLAction dialog or delete rows through
 * the db driver. After each change they broadcast an ADMIN_ACL_* message through newMessage and
 * refresh the table. cboxUser is created only by refreshUserComboBox, so refreshPanel must have
 * run before Add or Edit is pressed, because ACLAction.init uses the combo box directly.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.corba.servant.NMSACLEventImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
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

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class UserACLPanel extends AdminPanel {
    private TablePanel panTable;
    private ButtonPanel panButton;
    
    /**
     * One combo box instance is shared by every add/edit dialog; ACLAction.init sets its selection
     * and enabled state each time a dialog is opened.
     */
    private JComboBox cboxUser; // used for Add/Edit actions
        
    /**
     * panTable is assigned before ButtonPanel is constructed because ButtonPanel.init registers a
     * selection listener on panTable.tbACL; reversing these two lines would dereference a null
     * panTable.
     */
    public UserACLPanel(String panelName) {
        super(panelName);
        this.setLayout(new BorderLayout());
        this.add(panTable = new TablePanel());
        this.add(panButton = new ButtonPanel(), BorderLayout.SOUTH);
    }
    /**
     * The table is reloaded before the buttons are refreshed, because ButtonPanel.refresh reads
     * the selected row and its user name from the table.
     */
    public void refreshPanel() {
        this.refreshUserComboBox();
        this.panTable.refresh();
        this.panButton.refresh();
    }
    /**
     * On later calls the model is replaced instead of creating a new component, so dialogs that
     * embed cboxUser keep pointing at the same live instance.
     */
    private void refreshUserComboBox() {
        Vector<String> vtUserNames = new Vector<String>();
        String[] userNames = this.getDbDriver().getUserNames();
        for (String userName : userNames)
            vtUserNames.add(userName);
        if (cboxUser == null)
            cboxUser = new JComboBox(vtUserNames);
        else
            cboxUser.setModel(new DefaultComboBoxModel(vtUserNames));
    }
    
    private class TablePanel extends JPanel {
        private DbTable tbACL;
        
        public TablePanel() {
            this.init();
        }
        private void init() {
            this.tbACL = new DbTable(
                    "clientACL",
                    DbSql.getTableUserACL(),
                    DbSql.ClientACL_join_name,
                    true,
                    false,
                    UserACLPanel.this.getDbDriver(),
                    false,
                    2);
            // Name, IP and MAC columns all get the same preferred width of 200.
            int widthName = 200;
            this.tbACL.setColumnPreferredWidth(DbSql.ClientACL_join_name, widthName);
            this.tbACL.setColumnPreferredWidth(DbSql.ClientACL_ip, widthName);
            this.tbACL.setColumnPreferredWidth(DbSql.ClientACL_mac, widthName);
            
            
            this.setBorder(UIFormatter.getTitleBorder(Language.AccessControlList, 3));
            this.setLayout(new BorderLayout());
            this.add(new JScrollPane(this.tbACL));
        }
        private void refresh() {
            // Reloads the model's rows from the database; the selection-driven button state is
            // updated separately by ButtonPanel.
            this.tbACL.getModel().refreshModel();
        }
        /**
         * Returns three distinct results that callers rely on: null when the table has no rows, an
         * empty vector when rows exist but none is selected, otherwise one ACLObj per selected
         * row. Delete treats the empty vector as "delete all", so the two empty cases must not be
         * merged.
         */
        public Vector<LoginFrame.ACLObj> getSelectedACLs() {
            Vector<LoginFrame.ACLObj> vtACL = new Vector<LoginFrame.ACLObj>();
            if (this.tbACL.getRowCount() == 0)
                return null;
            if (this.tbACL.getSelectedRow() == -1)
                return vtACL;
            
            DbTableModel tbModel = this.tbACL.getModel();
            // Column positions are looked up by database column name, so the lookup still works if
            // the displayed column order differs.
            int indexName = tbModel.getColumnIndexInDbColumn(DbSql.ClientACL_join_name);
            int indexIP = tbModel.getColumnIndexInDbColumn(DbSql.ClientACL_ip);
            int indexMac = tbModel.getColumnIndexInDbColumn(DbSql.ClientACL_mac);
            for (int selectRow : this.tbACL.getSelectedRows()) {
                String name = tbModel.getValueAtInDbData(selectRow, indexName);
                String ip = tbModel.getValueAtInDbData(selectRow, indexIP);
                String mac = tbModel.getValueAtInDbData(selectRow, indexMac);
                vtACL.add(new LoginFrame.ACLObj(name, ip, mac));
            }
            return vtACL;
        }
    }
    private class ButtonPanel extends JPanel {
        private JButton btAdd;
        private JButton btEdit;
        private JButton btDel;
        
        public ButtonPanel() {
            this.init();
        }
        private void init() {
            this.btAdd  = new JButton(Language.Add);
            this.btEdit = new JButton(Language.Edit);
            this.btDel  = new JButton(Language.Delete);
            this.btAdd.addActionListener(new AddActionListener());
            this.btEdit.addActionListener(new EditActionListener());
            this.btDel.addActionListener(new DeleteActionListener());
            
            UIFormatter.formatComponentSize(this.btAdd, 80);
            UIFormatter.formatComponentSize(this.btEdit, 80);
            UIFormatter.formatComponentSize(this.btDel, 80);
            
            this.setLayout(new FlowLayout(FlowLayout.TRAILING));
            this.add(this.btAdd);
            this.add(this.btEdit);
            this.add(this.btDel);
            // Button state follows the selection; events with getValueIsAdjusting set (for example
            // during a mouse drag) are skipped so refresh runs once per final selection.
            UserACLPanel.this.panTable.tbACL.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    if (!e.getValueIsAdjusting())
                        ButtonPanel.this.refresh();
                }
            });
            // Sets the initial button state before any selection exists.
            this.refresh(); // cause to change button status
        }
        /**
         * When system properties are unavailable the buttons keep whatever state they had. When
         * radiusEnable is anything other than "0", Add and Delete are disabled and Edit is enabled
         * only if the selected row belongs to user "admin". For example, selecting an "admin" row
         * enables Edit, while selecting a "bob" row or nothing leaves all three disabled. With
         * radiusEnable "0" all three buttons are enabled.
         */
        private void refresh() {
            Properties sysProps = AdminFrame.getDbDriver().getSysProperty();
            if (sysProps == null)
                return;
            Object isEnable = sysProps.get("radiusEnable");
            if (!isEnable.equals("0")) { // RADIUS function enabled
                boolean isDefaultAdmin = false;
                int selectedRow = UserACLPanel.this.panTable.tbACL.getSelectedRow();
                if (selectedRow != -1) {
                    int indexName = UserACLPanel.this.panTable.tbACL.getModel().getColumnIndexInDbColumn(DbSql.ClientACL_join_name);
                    String name = UserACLPanel.this.panTable.tbACL.getModel().getValueAtInDbData(selectedRow, indexName);
                    isDefaultAdmin = name.equals("admin");
                }
                this.btAdd.setEnabled(false);
                this.btEdit.setEnabled(isDefaultAdmin);
                this.btDel.setEnabled(false);
            } else { // RADIUS function disabled
                this.btAdd.setEnabled(true);
                this.btEdit.setEnabled(true);
                this.btDel.setEnabled(true);
            }
        }
        
        /**
         * Opens the add dialog prefilled with user "admin" and empty IP and MAC fields.
         */
        private class AddActionListener implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                ACLAction act = new ACLAction(ACLAction.ACTION_ADD);
                act.doAction();
            }
        }
        /**
         * Edit needs exactly one selected row: an empty table returns silently, no selection shows
         * Msg131, and more than one shows Msg226.
         */
        private class EditActionListener implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                Vector<LoginFrame.ACLObj> vtACL = UserACLPanel.this.panTable.getSelectedACLs();
                if (vtACL == null)
                    return; // no record in database
                if (vtACL.size() == 0) {
                    UIMessage.showWarningMsg(ButtonPanel.this.getRootPane(),Language.Msg131);
                    return;
                }
                if (vtACL.size() > 1) { // selecting more than 1 record
                    UIMessage.showWarningMsg(ButtonPanel.this.getRootPane(),Language.Msg226);
                    return;
                }
                ACLAction act = new ACLAction(ACLAction.ACTION_EDIT, vtACL);
                act.doAction();
            }
        }
        private class DeleteActionListener implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                Vector<LoginFrame.ACLObj> vtACL = UserACLPanel.this.panTable.getSelectedACLs();
                if (vtACL == null)
                    return; // no record in database
                // With rows present but nothing selected, Delete removes every ACL entry after
                // confirmation. The user names are collected before deleteAllUserACL, while the
                // table still holds the rows. They are deduplicated so each user gets one event;
                // for example, rows admin/ip1, admin/ip2 and bob produce events for admin and bob
                // only.
                if (vtACL.size() == 0) { // select nothing and delete ALL
                    if (!UIMessage.showMsgOkCance(ButtonPanel.this.getRootPane(), Language.Msg227))
                        return; // canceled action
                    Vector<String> vtAllName = new Vector<String>();
                    DbTableModel tbModel = UserACLPanel.this.panTable.tbACL.getModel();
                    int indexName = tbModel.getColumnIndexInDbColumn(DbSql.ClientACL_join_name);
                    for (int i = 0; i < UserACLPanel.this.panTable.tbACL.getRowCount(); i++) {
                        String name = tbModel.getValueAtInDbData(i, indexName);
                        if (!vtAllName.contains(name))
                            vtAllName.add(name);
                    }
                    UserACLPanel.this.getDbDriver().deleteAllUserACL();
                    // notify event to feedback monitor client
                    for (String name : vtAllName) {
                        NMSACLEventImpl[] elm = new NMSACLEventImpl[1];
                        elm[0] = new NMSACLEventImpl(name);
                        UserACLPanel.this.newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_ACL_DELETED, elm));
                    }
                } else {
                    // Confirmation is asked only for multi-row deletes; a single selected row is
                    // deleted without a prompt.
                    if (vtACL.size() > 1) { // selected more than 1 acl object
                        String msg = Language.getMessage(Language.Msg228,vtACL.size()+"");
                        if (!UIMessage.showMsgOkCance(ButtonPanel.this.getRootPane(), msg))
                            return; // canceled
                    }
                    Vector<String> vtName = new Vector<String>();
                    for (LoginFrame.ACLObj obj : vtACL) {
                        // Deletion stops at the first failed deleteUserACL. Entries already
                        // deleted stay deleted, and only their user names are notified.
                        if (!UserACLPanel.this.getDbDriver().deleteUserACL(obj))
                            break;
                        if (!vtName.contains(obj.name))
                            vtName.add(obj.name);
                    }
                    // notify event to feedback monitor client
                    for (String name : vtName) {
                        NMSACLEventImpl[] elm = new NMSACLEventImpl[1];
                        elm[0] = new NMSACLEventImpl(name);
                        UserACLPanel.this.newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_ACL_DELETED, elm));
                    }
                }
                // do db Compression
                UserACLPanel.this.getDbDriver().doDbCompression();
                // refresh table
                UserACLPanel.this.panTable.refresh();
            }
        }
    }
    
    /**
     * Builds and runs one modal add or edit dialog. It combines the shared cboxUser with fresh IP
     * and MAC text fields, validates the input, writes it to the database and broadcasts the
     * change.
     */
    private class ACLAction {
        private static final int ACTION_ADD = 1;
        private static final int ACTION_EDIT = 2;
        
        private int action;
        private Vector<LoginFrame.ACLObj> vtDbData; // ACL objects to edit; only the first one is used
        
        private JLabel labUser;
        private JLabel labIP;
        private JLabel labMac;
        private JTextField txtIP;
        private JTextField txtMac;
        
        /**
         * Add mode seeds vtDbData with a placeholder entry so init can prefill the form the same
         * way as edit mode.
         */
        private ACLAction(int action) { // for add action
            this.action = action;
            Vector<LoginFrame.ACLObj> vt = new Vector<LoginFrame.ACLObj>();
            vt.add(new LoginFrame.ACLObj("admin", "", ""));
            this.vtDbData = vt;
            this.init();
        }
        /**
         * Edit mode expects the vector from getSelectedACLs, which EditActionListener has already
         * checked holds exactly one entry.
         */
        private ACLAction(int action, Vector<LoginFrame.ACLObj> vtDbData) { // for edit action
            this.action = action;
            this.vtDbData = vtDbData;
            this.init();
        }
        private void init() {
            LoginFrame.ACLObj dbData = this.vtDbData.get(0);
            
            this.labUser = new JLabel(Language.User+":");
            this.labIP   = new JLabel(Language.IPAddress+":");
            this.labMac  = new JLabel(Language.MACAddress+":");
            
            this.txtIP   = new JTextField(15);
            this.txtMac  = new JTextField(15);
            this.txtIP.setText(dbData.ip);
            this.txtMac.setText(dbData.mac);
            
            UserACLPanel.this.cboxUser.setSelectedItem(dbData.name);
            // The user cannot be changed while editing; the combo box is enabled only in add mode.
            UserACLPanel.this.cboxUser.setEnabled(this.action == ACLAction.ACTION_ADD);
        }
        private boolean doAction() {
            return doActions();
        }
        /**
         * Lays out a two-column GridBag form with user, IP and MAC rows, each followed by a hint
         * line. It shows the form in an OK/Cancel dialog until checkInput accepts the input or the
         * user cancels, which returns false. Because the same panel is shown again, the values
         * typed so far stay in place on each retry. A failed database write returns false without
         * refreshing the panel.
         */
        private boolean doActions() {
            // main panel
            JPanel panel = new JPanel(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.fill = GridBagConstraints.BOTH;
            gc.anchor = GridBagConstraints.NORTH;
            gc.insets = new Insets(5,2,5,2);
            
            gc.gridwidth = 1;
            panel.add(this.labUser, gc);
            
            // REMAINDER makes this component the last one in its row, so the next add starts a new
            // row.
            gc.gridwidth = GridBagConstraints.REMAINDER; // add last
            panel.add(UserACLPanel.this.cboxUser, gc);
            
            gc.gridwidth = 1;
            panel.add(this.labIP, gc);
            
            gc.gridwidth = GridBagConstraints.REMAINDER; // add last
            panel.add(this.txtIP, gc);
            // add extra mesage
            gc.insets = new Insets(0,2, 0, 2);
            gc.gridwidth = 1;
            panel.add(new JLabel(" "), gc);
            
            gc.gridwidth = GridBagConstraints.REMAINDER; // add last
            panel.add(new JLabel(Language.MsgAdmin_UserACL1), gc);
            
            //add MAC Address field
            gc.insets = new Insets(5,2,5,2);
            gc.gridwidth = 1;
            panel.add(this.labMac, gc);
            
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(this.txtMac, gc);
            // add extra message
            gc.insets = new Insets(0,2, 0, 2);
            gc.gridwidth = 1;
            panel.add(new JLabel(" "), gc);
            
            gc.gridwidth = GridBagConstraints.REMAINDER; // add last
            panel.add(new JLabel(Language.MsgAdmin_UserACL2), gc);
            
            
            LoginFrame.ACLObj oldObj;
            LoginFrame.ACLObj newObj;
            do {
                String title = (this.action == ACLAction.ACTION_ADD) ? Language.Add : Language.Edit;
                if (!UIMessage.showDialogOkCanel(UserACLPanel.this.getRootPane(),title, panel))
                    return false;
                // Each pass reads the same single entry, and the loop repeats only while
                // checkInput returns null.
                oldObj = this.vtDbData.get(0); // only 1 object at a time!!
                newObj = this.checkInput();
            } while (newObj == null); // invalid input

            // input is valid, store it
            if (this.action == ACLAction.ACTION_ADD) {
                if (!AdminFrame.getDbDriver().addUserACL(newObj))
                    return false;
                // broadcast message
                NMSACLEventImpl[] elm = new NMSACLEventImpl[1];
                elm[0] = new NMSACLEventImpl(newObj.name);
                UserACLPanel.this.newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_ACL_ADDED, elm));
            } else if (this.action == ACLAction.ACTION_EDIT) {
                if (!AdminFrame.getDbDriver().editUserACL(oldObj, newObj))
                    return false;
                // broadcast message
                NMSACLEventImpl[] elm = new NMSACLEventImpl[1];
                // The edited event is keyed by the entry's previous user name, whereas the added
                // event uses the new entry's name.
                elm[0] = new NMSACLEventImpl(oldObj.name);
                UserACLPanel.this.newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_ACL_EDITED, elm));
            }
            // refresh user list and panels's status
            UserACLPanel.this.refreshPanel();
            // set selected current insert record
            UIFormatter.setJTableSingleSelection(UserACLPanel.this.panTable.tbACL, DbSql.ClientACL_join_name, newObj.name);
            return true;
        }
        /**
         * Returns null, which makes doActions show the dialog again, when IP and MAC are both
         * empty (silently), when the IP fails InputChecker, when the MAC is malformed, or when an
         * identical entry already exists.
         */
        private LoginFrame.ACLObj checkInput() {
            // validate input; returns null when it is invalid
            String inputName = UserACLPanel.this.cboxUser.getSelectedItem().toString();
            String inputIpAddr = this.txtIP.getText();
            String inputMac = this.txtMac.getText();
            
            if ((inputIpAddr.length() + inputMac.length()) == 0) // nothing to check
                return null;
            // check if ip is correct
            if (inputIpAddr.length() > 0) {
                if (InputChecker.checkACLIpFormat(UserACLPanel.this.getRootPane(),inputIpAddr) == null)
                    return null;
                // "localhost" in any letter case is stored as the resolved loopback address text;
                // if resolution throws, the text stays as typed.
                if (inputIpAddr.equalsIgnoreCase("localhost")) { // convert to loopback address
                    try {
                        inputIpAddr = InetAddress.getByName(inputIpAddr).getHostAddress();
                    } catch (UnknownHostException exp) {
                        
                    }
                }
            }
            // check if mac is correct
            if (inputMac.length() > 0) {
                // Hyphens are removed only for the check; the stored value keeps them. The
                // remainder must be exactly 12 characters from 0-9 or upper-case A-F. For example,
                // "00-1A-2B-3C-4D-5E" becomes "001A2B3C4D5E" and passes, while lower-case letters
                // or colon separators fail.
                String rpMac = inputMac.replaceAll("-", ""); // remove hyphen
                boolean isValid = true;
                if (rpMac.length() != 12)
                    isValid = false;
                if (isValid) {
                    for (int i = 0; i < rpMac.length(); i++) {
                        char c = rpMac.charAt(i);
                        if ((c >= '0' && c <= '9') ||(c >= 'A' && c <= 'F')) {
                            continue;
                        } else {
                            isValid = false;
                            break;
                        }
                    } // end for
                }
                if (!isValid) {
                    String msg = Language.Msg221+"\n"+Language.MACAddress+": "+inputMac;
                    JOptionPane.showMessageDialog(UserACLPanel.this.getRootPane(), msg, Language.Error, JOptionPane.ERROR_MESSAGE);
                    return null;
                }
            }
            // check if duplicated
            DbTableModel tbModel = UserACLPanel.this.panTable.tbACL.getModel();
            int indexUser = tbModel.getColumnIndex(DbSql.ClientACL_join_name);
            int indexIP   = tbModel.getColumnIndex(DbSql.ClientACL_ip);
            int indexMac  = tbModel.getColumnIndex(DbSql.ClientACL_mac);
            for (int i = 0; i < tbModel.getRowCount(); i++) {
                if (this.action == ACLAction.ACTION_EDIT && i == UserACLPanel.this.panTable.tbACL.getSelectedRow())
                    continue; // skip this object
                String name = (String) tbModel.getValueAt(i, indexUser);
                String ip = (String) tbModel.getValueAt(i, indexIP);
                String mac = (String) tbModel.getValueAt(i, indexMac);
                String cat = name+ip+mac;
                if (cat.equalsIgnoreCase(inputName+inputIpAddr+inputMac)) {
                    String lines = Language.User+": "+inputName +"\n"+ Language.IPAddress+": "+inputIpAddr+"\n"+Language.MACAddress+": "+inputMac;
                    String msg = Language.getMessage(Language.Msg225, lines);
                    UIMessage.showErrorMsg(UserACLPanel.this.getRootPane(), msg);
                    return null;
                }
            }
            // Only valid, non-duplicate input reaches this point; the MAC is upper-cased before
            // the object is handed to the db driver.
            return new LoginFrame.ACLObj(inputName, inputIpAddr, inputMac.toUpperCase());
        }
    }
}
