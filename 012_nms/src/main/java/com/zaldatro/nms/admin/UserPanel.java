/*
 * Builds an administration panel for user accounts with three stacked parts: RADIUS settings on
 * top, the user table in the middle and Add/Edit/Delete buttons at the bottom. The three parts
 * share the "radiusEnable" system property read through the database driver. While it is anything
 * but "0", Add and Delete are disabled, and Edit is enabled only for the user whose database id is
 * 1. Add and Edit open a UserTableDialogInfo dialog. The dialog repeats until checkInput passes or
 * the user cancels, then writes the user and its role list through the driver, reloads the table
 * and reselects the saved name. Inner classes reach one another through the outer panTable and
 * panButton fields, so the table must be built before the button panel.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.AllowDenyPanel;
import com.zaldatro.nms.util.InputChecker;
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
import java.util.Vector;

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
 * <TT>UserPanel</TT> class is responsible for the panel of manage user
 */
public class UserPanel extends AdminPanel {

    /**
     * radius 
     */
    private AuthPanel       panAuth;

    /**
     * table showing all users
     */
    private TablePanel      panTable;

    /**
     * add, edit, delete users
     */
    private ButtonPanel     panButton;

    /**
     * Constructs the <TT>UserPanel</TT> with given title
     * 
     * @param panelName title of this panel
     */
    public UserPanel(String panelName) {
        super(panelName);

        // The RADIUS panel sits in a borderless scroll pane whose vertical bar is turned off. Its
        // preferred height is the content's preferred height plus 15 pixels.
        JScrollPane jspN = new JScrollPane(panAuth = new AuthPanel());

        jspN.setBorder(null);

        jspN.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        Dimension dim = new Dimension(jspN.getPreferredSize());
        dim.height += 15;
        jspN.setPreferredSize(dim);

        setLayout(new BorderLayout());
        add(jspN, BorderLayout.NORTH);
        // The table panel must be assigned before ButtonPanel is constructed, because
        // ButtonPanel.init calls refresh, and that reads panTable.tbUser when RADIUS is enabled.
        add(panTable = new TablePanel());
        add(panButton = new ButtonPanel(), BorderLayout.SOUTH);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zaldatro.nms.admin.AdminPanel#refreshPanel()
     */
    @Override
    public void refreshPanel() {
        // Buttons are refreshed last because their enabled state depends on the table's current
        // selection and on the RADIUS property that panAuth has just reloaded.
        panAuth.refresh();
        panTable.refresh();
        panButton.refresh();
    }

    /**
     * <TT>UserTableDialogInfo</TT> class is a <TT>TableDialogInfo</TT>
     * for user add or edit, It includes all necessary infomations for dialog
     * 
     */
    private class UserTableDialogInfo implements TableDialogInfo {

        /**
         * Holds the record the fields are filled from; doDialog writes the edited values back into
         * this same object and passes it to addUser or editUser.
         */
        private DbData.DbDataClient clientDescr;
        private JTextField          txtName;
        private JPasswordField      txtPassword;
        private AllowDenyPanel      panRole;
        private JTextField          txtPhone;
        private JTextField          txtDivision;
        private JTextField          txtAddress;
        private JTextField          txtDescription;

        /**
         * Used for Add: a fresh DbDataClient supplies the initial field values.
         */
        private UserTableDialogInfo() {
            this(new DbData.DbDataClient());
        }

        /**
         * Constructs a User Add/Edit Dialog
         * 
         * @param clientDescr user data
         */
        private UserTableDialogInfo(DbData.DbDataClient clientDescr) {
            this.clientDescr = clientDescr;
            init();
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.zaldatro.nms.admin.TableDialogInfo#init()
         */
        @Override
        public void init() {
            txtName = new JTextField(clientDescr.name);
            txtPassword = new JPasswordField(clientDescr.password);
            txtPhone = new JTextField(clientDescr.phone);
            txtDivision = new JTextField(clientDescr.division);
            txtAddress = new JTextField(clientDescr.address);
            txtDescription = new JTextField(clientDescr.description);

            // Loads every role as id and name, ordered by name; this result is the full role list
            // shown by the allow/deny panel.
            String[][] rs = getDbDriver().dbQuery(
                new StringBuilder("SELECT ").append(DbSql.UserRole_id)
                    .append(", ").append(DbSql.UserRole_name).append(" FROM ")
                    .append("userRole").append(" ORDER BY ")
                    .append(DbSql.UserRole_name).toString());
            // title[0] is the "belongs to" side: initPanelLabels fills it with the user's current
            // roles, and doDialog and checkInput read the chosen roles back from it by the same
            // label.
            String[] title = { Language.BelongTo, Language.NotBelongTo };
            boolean isRadiusEnabled = false;
            Properties sysProps = AdminFrame.getDbDriver().getSysProperty();
            // Any radiusEnable value other than "0" counts as enabled; with no system properties
            // at all the check falls through as disabled.
            if (sysProps != null && !sysProps.get("radiusEnable").equals("0")) {
                isRadiusEnabled = true;
            }
            Vector<Integer> vtFreezeId;
            // With RADIUS enabled no frozen ids are passed. Otherwise the list is empty for most
            // users, and holds role id 1 only for the user with database id 1.
            if (isRadiusEnabled) {
                vtFreezeId = null;
            } else { // if radius is not enabled
                vtFreezeId = new Vector<Integer>();
                // the default admin must always belong to the admin role of
                // roleId=1
                if (clientDescr.dbId == 1) {
                    vtFreezeId.add(1);
                }
            }
            Vector<Integer> vtAllowId = new Vector<Integer>();
            // Reads the role ids currently linked to this user in clientRole.
            String[][] roles = getDbDriver().dbQuery(
                new StringBuilder("SELECT ").append(DbSql.ClientRole_roleId)
                    .append(" FROM ").append("clientRole")
                    .append(" WHERE ").append(DbSql.ClientRole_clientId)
                    .append("=").append(clientDescr.dbId).toString());
            // Row 0 of the result is skipped and ids are parsed from row 1 on; for example, a
            // result of three rows yields two role ids. A result of one row or less leaves the
            // user with no preselected roles.
            if (roles != null && roles.length > 1) {
                for (int r = 1; r < roles.length; r++) {
                    vtAllowId.add(Integer.parseInt(roles[r][0]));
                }
            }
            panRole = new AllowDenyPanel(rs, title, vtFreezeId);
            panRole.initPanelLabels(vtAllowId, title[0]);

            // Only the user with database id 1 has its name field passed through
            // UIFormatter.formatJTextCompoment.
            if (clientDescr.dbId == 1) {
                UIFormatter.formatJTextCompoment(txtName);
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.zaldatro.nms.admin.TableDialogInfo#doDialog()
         */
        @Override
        public boolean doDialog(String action) {
            // Builds two bordered columns of label and field, one for name, password and
            // description and one for division, phone and address, with the role chooser below
            // them.
            Border b1 = BorderFactory.createRaisedBevelBorder();
            Border b2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
            Border b3 = BorderFactory.createEmptyBorder(0, 10, 0, 10);

            String[] strLab = { Language.Username, Language.Password,
                    Language.Description1 };
            JLabel[] labName = new JLabel[strLab.length];
            JPanel panLab = new JPanel(new GridLayout(0, 1));
            for (int i = 0; i < strLab.length; i++) {
                labName[i] = new JLabel(strLab[i]);
                labName[i].setBorder(BorderFactory.createCompoundBorder(b1, b3));
                panLab.add(labName[i]);
            }

            JPanel panTxt = new JPanel(new GridLayout(0, 1));
            panTxt.add(txtName);
            panTxt.add(txtPassword);
            panTxt.add(txtDescription);

            JPanel panLabelTxt = new JPanel(new BorderLayout());
            panLabelTxt.add(panLab, BorderLayout.WEST);
            panLabelTxt.add(panTxt, BorderLayout.CENTER);

            JPanel panInput1 = new JPanel(new BorderLayout());
            panInput1.add(panLabelTxt);
            panInput1.setBorder(BorderFactory.createCompoundBorder(b1, b2));

            String[] strLab2 = { Language.Division, Language.Phone,
                    Language.Address };
            JLabel[] labName2 = new JLabel[strLab2.length];
            JPanel panLab2 = new JPanel(new GridLayout(0, 1));
            for (int i = 0; i < strLab2.length; i++) {
                labName2[i] = new JLabel(strLab2[i]);
                labName2[i].setBorder(BorderFactory.createCompoundBorder(b1, b3));
                panLab2.add(labName2[i]);
            }

            JPanel panTxt2 = new JPanel(new GridLayout(0, 1));
            panTxt2.add(txtDivision);
            panTxt2.add(txtPhone);
            panTxt2.add(txtAddress);

            JPanel panLabelTxt2 = new JPanel(new BorderLayout());
            panLabelTxt2.add(panLab2, BorderLayout.WEST);
            panLabelTxt2.add(panTxt2, BorderLayout.CENTER);

            JPanel panInput2 = new JPanel(new BorderLayout());
            panInput2.add(panLabelTxt2);
            panInput2.setBorder(BorderFactory.createCompoundBorder(b1, b2));

            JPanel panInput = new JPanel(new GridLayout(0, 2));
            panInput.add(panInput1);
            panInput.add(panInput2);

            JPanel panAllowDeny = new JPanel(new BorderLayout());
            panAllowDeny.add(panRole);
            panAllowDeny.setBorder(UIFormatter.getTitleBorder(Language.Role,
                2));

            JPanel panCom = new JPanel(new BorderLayout());
            panCom.add(panInput, BorderLayout.NORTH);
            panCom.add(panAllowDeny, BorderLayout.CENTER);

            // The same panel is shown again after each failed check, so the user's entries stay in
            // place. Cancel or closing the dialog returns false without touching the record or the
            // database.
            do {
                int input = JOptionPane.showConfirmDialog(getRootPane(), panCom,
                    new StringBuilder(action).append(" ").append(Language.User)
                        .toString(), JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.PLAIN_MESSAGE);

                if (input != JOptionPane.OK_OPTION) {
                    return false;
                }
            }
            while (!checkInput(action));

            // The record is changed only after validation passed. The password is copied from the
            // char array into a String.
            clientDescr.name = txtName.getText();
            clientDescr.password = String.valueOf(txtPassword.getPassword());
            clientDescr.phone = txtPhone.getText();
            clientDescr.division = txtDivision.getText();
            clientDescr.address = txtAddress.getText();
            clientDescr.description = txtDescription.getText();

            // Joins the selected role ids with a trailing comma; for example, ids 2 and 5 give
            // "2,5,". With no roles the result is "", but checkInput has already rejected that
            // case.
            String roleIds = "";
            for (int i : panRole.getPanelIds(Language.BelongTo)) {
                roleIds = new StringBuilder(roleIds).append(i).append(",")
                    .toString();
            }

            // A failed driver call returns false before the table is refreshed, so the table still
            // shows the state from before the change.
            if (action.equals(Language.Add)) {
                if (!getDbDriver().addUser(clientDescr, roleIds)) {
                    return false;
                }
            }
            else if (action.equals(Language.Edit)) {
                if (!getDbDriver().editUser(clientDescr, roleIds)) {
                    return false;
                }
            }

            // After a successful write, the table is reloaded and the row whose name equals the
            // saved name is selected.
            panTable.refresh(); // refresh the table after add or edit
            UIFormatter.setJTableSingleSelection(panTable.tbUser,
                DbSql.Client_name, clientDescr.name);

            return true;
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.zaldatro.nms.admin.TableDialogInfo#checkInput()
         */
        @Override
        public boolean checkInput(String action) {
            // Checks run in order: name not empty, name format with a limit argument of 16, no
            // character from DbSql.IllegalChar, name not already used, and at least one role
            // chosen. The first failure shows its own message and returns false.
            if (!InputChecker
                .checkEmptyInput(getRootPane(), Language.Username,
                    txtName.getText())) {
                return false;
            }

            if (!InputChecker
                .checkNameFormat(getRootPane(), txtName.getText(), 16)) {
                return false;
            }

            // Existing names are read from the table model instead of the database, so the
            // duplicate check sees the rows loaded at the last refresh.
            DbTableModel tbModel = (DbTableModel) panTable.tbUser.getModel();
            int indexName = tbModel.getColumnIndex(DbSql.Client_name);
            String inputName = txtName.getText();

            for (String s : DbSql.IllegalChar) {
                if (inputName.contains(s)) {
                    String msg = new StringBuilder(Language.Msg221).append(
                        "\n").append(Language.Username).append(": ").append(
                        inputName).toString();
                    UIMessage.showErrorMsg(getRootPane(), msg);
                    return false;
                }
            }

            // Names are compared ignoring case; for example, "Admin" clashes with an existing
            // "admin". In Edit mode the row at the table's selected index is skipped, so a user
            // can keep its own name.
            for (int i = 0; i < tbModel.getRowCount(); i++) {
                if (action.equals(Language.Edit)
                    && i == panTable.tbUser.getSelectedRow()) {
                    continue;
                }
                String name = tbModel.getValueAt(i, indexName).toString();
                if (name.equalsIgnoreCase(inputName)) {
                    String msg = Language.getMessage(Language.Msg113, name);
                    UIMessage.showErrorMsg(getRootPane(), msg);
                    return false;
                }
            }

            // A user must belong to at least one role before it can be saved.
            if (panRole.getPanelIds(Language.BelongTo).size() == 0) {
                String msg = new StringBuilder(Language.Msg43).append("\n")
                    .append(Language.Role).toString();
                UIMessage.showErrorMsg(getRootPane(), msg);
                return false;
            }
            return true;
        }
    } // end class UserTableDialogInfo

    /**
     * <TT>AuthPanel</TT> class is to setup the authentication properties
     * 
     */
    private class AuthPanel extends JPanel {
        private JCheckBox  ckboxEnable;
        private JLabel     labIp, labPort, labSecret;
        private JTextField txtIp, txtPort, txtSecret;

        /**
         * Constructs a <TT>AuthPanel</TT>
         */
        public AuthPanel() {
            init();
        }

        /**
         * initializes components
         */
        private void init() {
            // The checkbox starts selected and its listener is attached before refresh. A stored
            // "0" therefore fires the listener and greys out the fields, while a stored non-"0"
            // value leaves them enabled.
            ckboxEnable = new JCheckBox(Language.EnableRADIUSAuthentication,
                true);
            ckboxEnable.addItemListener(new EnableListener());
            labIp = new JLabel(new StringBuilder(Language.RADIUSServerIPAddress)
                .append(":").toString());
            labPort = new JLabel(new StringBuilder(Language.Port1).append(":")
                .toString());
            labSecret = new JLabel(new StringBuilder(Language.ShareSecret)
                .append(":").toString());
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

            setBorder(UIFormatter.getTitleBorder(Language.RADIUSAuthentication,
                2));

            // Row layout: the checkbox fills the first row. The second row holds an indent strut,
            // IP, port and secret, and txtSecret closes that row with REMAINDER. A vertical strut
            // forms its own row.
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.insets = new Insets(0, 2, 0, 2);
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

            // The warning box spans 100 columns. The glue that follows has weightx 1, so it takes
            // the spare width and pushes Apply and Cancel to the right edge of that row.
            gc.gridwidth = 100;
            add(boxWarning, gc);

            gc.gridx = GridBagConstraints.RELATIVE;
            gc.gridwidth = 1;
            gc.weightx = 1;
            add(Box.createHorizontalGlue(), gc);
            gc.weightx = 0;
            add(btApply, gc);
            add(btCancle, gc);

            // Loads the stored values once the components exist, so the fields start with the
            // saved settings.
            refresh();
        }

        /**
         * reloads the RADIUS settings from the system properties
         */
        private void refresh() {
            // With no system properties, every field and the checkbox keep their current contents.
            Properties sysProps = AdminFrame.getDbDriver().getSysProperty();
            if (sysProps == null) {
                return;
            }

            Object isEnable = sysProps.get("radiusEnable");
            Object address = sysProps.get("radiusAddress");
            Object port = sysProps.get("radiusPort");
            Object secret = sysProps.get("radiusSecret");
            // Each key is applied only if present, so a missing key leaves that field's previous
            // value in place.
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
         * <TT>EnableListener</TT> class enables or disables the radius
         * settings fields according to the checkbox
         * 
         */
        private class EnableListener implements ItemListener {

            /*
             * (non-Javadoc)
             * 
             * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event
             *      .ItemEvent)
             */
            @Override
            public void itemStateChanged(ItemEvent e) {
                // The labels and fields follow the checkbox; the Apply and Cancel buttons stay
                // enabled either way.
                boolean isEnable = ((JCheckBox) e.getSource()).isSelected();
                labIp.setEnabled(isEnable);
                labPort.setEnabled(isEnable);
                labSecret.setEnabled(isEnable);
                txtIp.setEnabled(isEnable);
                txtPort.setEnabled(isEnable);
                txtSecret.setEnabled(isEnable);
            }
        } // end class EnableListener

        /**
         * <TT>ApplyListener</TT> actual apply the changes maded on panel
         * 
         */
        private class ApplyListener implements ActionListener {

            /*
             * (non-Javadoc)
             * 
             * @see
             * java.awt.event.ActionListener#actionPerformed(java.awt.event.
             * ActionEvent)
             */
            @Override
            public void actionPerformed(ActionEvent e) {
                // All three values are validated even when the checkbox is cleared, so turning
                // RADIUS off still needs a valid address, port and secret. The checks run in field
                // order and stop at the first failure.
                String ipAddr = txtIp.getText();
                String port = txtPort.getText();
                String secret = txtSecret.getText();
                if (!InputChecker.checkEmptyInput(getRootPane(), labIp.getText(),
                    ipAddr)) {
                    return;
                }
                // checkIpFormat signals failure by returning null rather than false.
                if (InputChecker.checkIpFormat(getRootPane(), ipAddr) == null) {
                    return;
                }
                if (!InputChecker.checkEmptyInput(getRootPane(),
                    labPort.getText(), port)) {
                    return;
                }
                if (!InputChecker.checkNumberServicePort(getRootPane(), port)) {
                    return;
                }
                if (!InputChecker.checkEmptyInput(getRootPane(),
                    labSecret.getText(), secret)) {
                    return;
                }
                if (!InputChecker.checkNameFormat(getRootPane(), secret, 16)) {
                    return;
                }

                // A new Properties object holds only the four RADIUS keys, with the checkbox
                // stored as "1" or "0".
                Properties sysProps = new Properties();
                sysProps.setProperty("radiusEnable", ckboxEnable.isSelected() ? "1"
                                                                             : "0");
                sysProps.setProperty("radiusAddress", ipAddr);
                sysProps.setProperty("radiusPort", port);
                sysProps.setProperty("radiusSecret", secret);
                AdminFrame.getDbDriver().updateSysProperty(sysProps);

                // Reloads from the stored properties so the panel shows what updateSysProperty
                // actually saved.
                refresh();

                // The button panel is refreshed because switching RADIUS on or off changes which
                // user actions are allowed.
                panButton.refresh();
            }
        } // end class ApplyListener

        /**
         *<TT>CancleListener</TT> return ta previous state if cancle presed
         *
         */
        private class CancleListener implements ActionListener {

            /*
             * (non-Javadoc)
             *
             * @see
             * java.awt.event.ActionListener#actionPerformed(java.awt.event.
             * ActionEvent)
             */
            @Override
            public void actionPerformed(ActionEvent e) {
                // Reloading from the system properties discards any unsaved edits in the fields
                // and the checkbox.
                refresh();
            }

        } // end class CancleListener

    } // end class AuthPanel

    /**
     * <TT>TablePanel</TT> class is responsible for the panel in which a
     * table display all users
     */
    private class TablePanel extends JPanel {

        /**
         * Also read by checkInput, doDialog, ButtonPanel and its listeners for the selection and
         * the row data.
         */
        private DbTable tbUser;

        /**
         * Constructs a <TT>TablePanel</TT>
         */
        public TablePanel() {
            init();
        }

        /**
         * initializes components of this panel
         */
        private void init() {
            // Backs the table with the "client" table using the user column set from DbSql, keyed
            // by the client name column.
            tbUser = new DbTable("client", DbSql.getTableUser(),
                DbSql.Client_name, true, false, getDbDriver());
            tbUser.getSelectionModel()
                .addListSelectionListener(new TableListSelectionListener());

            // Widths are relative to 40: division 30, name and phone 40, description 60, role and
            // address 160.
            final int widthName = 40;
            tbUser.setColumnPreferredWidth(DbSql.Client_name, widthName);
            tbUser.setColumnPreferredWidth(DbSql.Client_description,
                widthName + 20);
            tbUser.setColumnPreferredWidth(DbSql.Client_role, widthName * 4);
            tbUser.setColumnPreferredWidth(DbSql.Client_division,
                widthName - 10);
            tbUser.setColumnPreferredWidth(DbSql.Client_phone, widthName);
            tbUser.setColumnPreferredWidth(DbSql.Client_address, widthName * 4);

            setBorder(UIFormatter.getTitleBorder(Language.User, 3));
            setLayout(new BorderLayout());
            add(new JScrollPane(tbUser));
        }

        /**
         * refresh all information
         */
        private void refresh() {
            ((DbTableModel) tbUser.getModel()).refreshModel();
        }

        /**
         * <TT>TableListSelectionListener</TT> update edit ,delete button
         * status when the selected row changed
         * 
         */
        private class TableListSelectionListener implements ListSelectionListener {
            /*
             * (non-Javadoc)
             * 
             * @see
             * javax.swing.event.ListSelectionListener#valueChanged(javax.swing
             * .event.ListSelectionEvent)
             */
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Only the final event of a selection change is handled, so the buttons are
                // refreshed once per change.
                if (!e.getValueIsAdjusting()) {
                    int selectedRow = tbUser.getSelectedRow();
                    // When the selection is cleared, the buttons keep the state they had for the
                    // last selected row.
                    if (selectedRow == -1) {
                        return;
                    }
                    panButton.refresh();
                }
            }
        }
    }

    /**
     * <TT>ButtonPanel</TT> class is responsible for the panel containing
     * add,delete,edit buttons
     * 
     */
    private class ButtonPanel extends JPanel {

        private JButton btAdd, btEdit, btDel;

        /**
         * Constructs a <TT>ButtonPanel</TT>
         */
        public ButtonPanel() {
            init();
        }

        /**
         * initializes components of this panel
         */
        private void init() {
            btAdd = new JButton(Language.Add);
            btEdit = new JButton(Language.Edit);
            btDel = new JButton(Language.Delete);

            btAdd.addActionListener(new AddActionListener());
            btEdit.addActionListener(new EditActionListener());
            btDel.addActionListener(new DeleteActionListener());

            // The three buttons get the same size value, 80, from UIFormatter.
            UIFormatter.formatComponentSize(btAdd, 80);
            UIFormatter.formatComponentSize(btEdit, 80);
            UIFormatter.formatComponentSize(btDel, 80);

            setLayout(new FlowLayout(FlowLayout.TRAILING));
            add(btAdd);
            add(btEdit);
            add(btDel);

            // Sets the initial enabled states; this needs panTable already assigned in the outer
            // constructor.
            refresh();
        }

        /**
         * Refresh the enabled state of each button
         */
        private void refresh() {
            // With no system properties the buttons keep their current enabled state.
            Properties sysProps = AdminFrame.getDbDriver().getSysProperty();
            if (sysProps == null) {
                return;
            }
            Object isEnable = sysProps.get("radiusEnable");
            // In RADIUS mode only the user with id 1 can be edited. With no row selected,
            // isDefaultAdmin stays false and Edit is disabled too.
            if (!isEnable.equals("0")) {
                boolean isDefaultAdmin = false;
                int selectedRow = panTable.tbUser.getSelectedRow();
                if (selectedRow != -1) {
                    int indexId = ((DbTableModel) panTable.tbUser.getModel())
                        .getColumnIndexInDbColumn(DbSql.Client_id);
                    // The id is read from the model's database data by column index, so a row
                    // whose stored client id is 1 enables Edit and, for example, id 7 disables it.
                    int dbId = Integer.parseInt(((DbTableModel) panTable.tbUser
                        .getModel()).getValueAtInDbData(selectedRow, indexId));

                    // the default admin user has id 1
                    isDefaultAdmin = (dbId == 1);
                }
                btAdd.setEnabled(false);
                btEdit.setEnabled(isDefaultAdmin);
                btDel.setEnabled(false);
            }
            else {
                // Without RADIUS every action is available whatever row is selected.
                btAdd.setEnabled(true);
                btEdit.setEnabled(true);
                btDel.setEnabled(true);
            }
        }

        /**
         * <TT>AddActionListener</TT> class popup an add dialog
         * 
         */
        private class AddActionListener implements ActionListener {
            /*
             * (non-Javadoc)
             * 
             * @see
             * java.awt.event.ActionListener#actionPerformed(java.awt.event.
             * ActionEvent)
             */
            @Override
            public void actionPerformed(ActionEvent e) {
                // The dialog result is not needed here, because doDialog refreshes the table
                // itself on success.
                UserTableDialogInfo userDialogInfo = new UserTableDialogInfo();
                userDialogInfo.doDialog(Language.Add);
            }
        }

        /**
         * <TT>EditActionListener</TT> class popup an edit dialog
         * 
         */
        private class EditActionListener implements ActionListener {
            /*
             * (non-Javadoc)
             * 
             * @see
             * java.awt.event.ActionListener#actionPerformed(java.awt.event.
             * ActionEvent)
             */
            @Override
            public void actionPerformed(ActionEvent e) {
                // An empty table makes Edit do nothing. A non-empty table with no selection shows
                // a warning.
                if (panTable.tbUser.getRowCount() == 0) {
                    return;
                }
                if (panTable.tbUser.getSelectedRow() == -1) {
                    UIMessage.showWarningMsg(getRootPane(),
                        Language.MsgAdmin_User);
                    return;
                }
                DbTableModel tbModel = ((DbTableModel) panTable.tbUser.getModel());
                int selectRow = panTable.tbUser.getSelectedRow();
                int indexId = tbModel
                    .getColumnIndexInDbColumn(DbSql.Client_id);
                // Takes the client id from the database data and reloads the full record with
                // getUserById, so the dialog starts from stored values, password included, rather
                // than from the displayed cells.
                String clientDbId = tbModel.getValueAtInDbData(selectRow,
                    indexId);
                // If the user can no longer be loaded, nothing is shown.
                DbData.DbDataClient clientDescr = getDbDriver().getUserById(clientDbId);
                if (clientDescr == null) {
                    return;
                }
                UserTableDialogInfo userDialogInfo = new UserTableDialogInfo(clientDescr);
                userDialogInfo.doDialog(Language.Edit);
            }
        } // end class EditActionListener

        /**
         * <TT>DeleteActionListener</TT> class do deleteion action on deleting
         * button pressed
         * 
         */
        private class DeleteActionListener implements ActionListener {

            /*
             * (non-Javadoc)
             * 
             * @see
             * java.awt.event.ActionListener#actionPerformed(java.awt.event.
             * ActionEvent)
             */
            @Override
            public void actionPerformed(ActionEvent e) {
                if (panTable.tbUser.getRowCount() == 0) {
                    return;
                }
                DbTableModel tbModel = ((DbTableModel) panTable.tbUser.getModel());
                int selectedRow = panTable.tbUser.getSelectedRow();
                int indexId = tbModel
                    .getColumnIndexInDbColumn(DbSql.Client_id);
                int indexName = tbModel
                    .getColumnIndexInDbColumn(DbSql.Client_name);
                // With no row selected, after confirmation every row but the built-in administrator is deleted in table order.
                // The loop stops at the first failed deletion, so later rows remain.
                if (selectedRow == -1) {
                    if (!UIMessage.showMsgOkCance(getRootPane(),
                        Language.MsgAdmin_User1)) {
                        return;
                    }
                    // The row count is read once, and the model is not refreshed until after the
                    // loop, so the row indices stay valid during the deletions.
                    int rowCount = panTable.tbUser.getRowCount();
                    for (int i = 0; i < rowCount; i++) {
                        String clientDbId = tbModel.getValueAtInDbData(i,
                            indexId);
                        // Ids are compared as strings; the row whose id is exactly "1" is always
                        // skipped.
                        if (clientDbId.equals("1")) {
                            continue;
                        }

                        /*
                         * once the deletion of a row fails, then quit the loop
                         * immediately
                         */
                        if (!getDbDriver().deleteUser(clientDbId)) {
                            break;
                        }
                    }
                }
                else {
                    String clientDbId = tbModel.getValueAtInDbData(selectedRow,
                        indexId);
                    String str = tbModel.getValueAtInDbData(selectedRow,
                        indexName);
                    // The user with id 1 cannot be deleted singly either; a warning is shown and
                    // nothing else runs.
                    if (clientDbId.equals("1")) {
                        UIMessage.showWarningMsg(getRootPane(),
                            Language.MsgAdmin_User3);
                        return;
                    }
                    String msg = new StringBuilder(Language.Username).append(
                        " : ").append(str).append("\n").append(
                        Language.MsgAdmin_User2).toString();
                    if (!UIMessage.showMsgOkCance(getRootPane(), msg)) {
                        return;
                    }
                    // The result of this single deletion is not checked; compression and the table
                    // refresh run whether or not it succeeded.
                    getDbDriver().deleteUser(clientDbId);
                }

                // compress database
                getDbDriver().doDbCompression();

                // Reloads the table so deleted users disappear. The button states are updated
                // through the selection listener when the selection changes.
                panTable.refresh();
            }
        } // end class DeleteActionListener
    } // end class ButtonPanel
}
