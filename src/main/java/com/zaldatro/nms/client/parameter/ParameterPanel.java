/*
 * Swing panel for backing up or restoring a device's parameter files, either for the device it was
 * built for or for a chosen group of devices of the same type. Subclasses supply the mode-specific
 * option panels, the two target strings and the backup file name. The constructor builds the
 * device, mode, option, button and status-table sections. An ancestor listener starts a polling
 * thread while the panel is displayed and stops it when it is removed. Apply and Group collect
 * devices, a directory or file and HTTP credentials into a config for the worker; each poll fills
 * the table on the event thread and writes any returned file bytes into the shared backup
 * directory.
 */
package com.zaldatro.nms.client.parameter;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.ui.Column;
import com.zaldatro.nms.client.ui.Table;
import com.zaldatro.nms.client.ui.TableConfig;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSParameterConfig;
import com.zaldatro.nms.corba.servant.NMSParameterConfigImpl;
import com.zaldatro.nms.corba.servant.NMSParameterDevice;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.ArrayHelper;
import com.zaldatro.nms.util.ComparatorHelper;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.TaskThread;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

@SuppressWarnings("serial")
public abstract class ParameterPanel extends JPanel {
    /**
     * Shared by every panel instance. It starts as the absolute form of a relative backup path and
     * is replaced by the last directory chosen in getConfig. Later dialogs open there, and refresh
     * writes returned backups there.
     */
    private static String dir = new File("backup/parameter").getAbsolutePath();

    protected DeviceNode deviceNode;
    protected DevicePanel panDevice;
    protected ModePanel panMode;
    private JPanel panBackup;
    private JPanel panRestore;
    protected TablePanel panTable;

    /**
     * Non-null only while the panel sits in a displayed hierarchy; startThread and stopThread use
     * it to keep at most one poller per panel.
     */
    private ThreadParameter thread;

    /**
     * The init methods are called from here, before subclass field initializers run. setMode must
     * come after panMode, panBackup and panRestore exist, so that only the panel for the initial
     * combo choice is visible.
     */
    public ParameterPanel(DeviceNode device) {
        deviceNode = device;
        panDevice = new DevicePanel();
        panMode = new ModePanel();
        panBackup = initBackupPanel();
        panRestore = initRestorePanel();
        JPanel panButton = new ButtonPanel();
        panTable = new TablePanel();

        setMode();

        addAncestorListener(new RefreshListener());

        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panDevice, gc);

        // The device row spans the full width. The next row holds the mode, backup and restore
        // panels, then glue that takes the spare width and pushes the buttons right, then the
        // button panel, which ends the row.
        gc.gridwidth = 1;
        add(panMode, gc);
        add(panBackup, gc);
        add(panRestore, gc);
        gc.weightx = 1.0;
        add(Box.createGlue(), gc);
        gc.weightx = 0.0;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panButton, gc);

        // The table fills the last row and takes all extra space in both directions.
        gc.weightx = 1.0;
        gc.weighty = 1.0;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets.top = 5;
        add(panTable, gc);
    }

    protected abstract JPanel initBackupPanel();

    protected abstract JPanel initRestorePanel();

    // Target1, Target2 for the given mode
    protected abstract String[] getTargets(int mode);

    /**
     * Returns only a file name; refresh prefixes it with dir. time is the device's time string as
     * received from the worker.
     */
    protected abstract String getBackupFilename(String ip, String target, String time);

    /**
     * Subclasses return false to hide the HTTP username and password fields.
     */
    protected boolean isHttpAuthenticated() {
        return true;
    }

    private void setMode() {
        // mode 1 = backup, 2 = restore
        int mode = panMode.getMode();
        panBackup.setVisible(mode == 1);
        panRestore.setVisible(mode == 2);
    }

    /**
     * The null check stops repeated ancestorAdded events from starting a second thread.
     */
    private void startThread() {
        if(thread == null) {
            thread = new ThreadParameter();
            thread.start();
        }
    }

    /**
     * Dropping the reference lets a later ancestorAdded start a new thread.
     */
    private void stopThread() {
        if(thread != null) {
            thread.exit();
            thread = null;
        }
    }

    /**
     * Called every poll from the thread and once from apply. It fetches the status list from the
     * worker, queues the table rebuild on the event dispatch thread and saves each entry that
     * carries file bytes.
     */
    private void refresh() {
        // devices is final so the Runnable can capture it; the rebuild is queued because Swing
        // components are updated on the event dispatch thread.
        final NMSParameterDevice[] devices = ClientFrame.getWorker().getParameterDevices();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                panTable.refresh(devices);
            }
        });
        // Save backup file
        for(NMSParameterDevice device : devices) {
            // An empty array means there is nothing to save for that entry. Otherwise the bytes go
            // to dir plus the subclass name, overwriting any file with the same name.
            if(device.file.length != 0) {
                try {
                    String file = String.format("%s/%s",
                            dir, getBackupFilename(device.address, device.target,
                            device.time));
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    bos.write(device.file);
                    bos.close();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when the dialog is cancelled or no row is ticked, which getConfig treats as
     * abort; otherwise it returns the ticked agent ids.
     */
    private int[] getSelectedDevices() {
        TableGroupPanel panel = new TableGroupPanel();
        if(!UIMessage.showDialogOkCanel(getRootPane(), Language.Group, panel)) {
            return null;
        }
        ArrayList<Integer> ls = panel.getSelectedDevices();
        if(ls.isEmpty()) {
            return null;
        }
        return ArrayHelper.toIntegerArray(ls);
    }

    /**
     * Creates the remembered directory if it is absent so the chooser can open in it. Returns the
     * directory picked in a directories-only save dialog, or null on cancel.
     */
    private File getSelectedDir() {
        File dir = new File(ParameterPanel.dir);
        if(!dir.exists()) {
            dir.mkdirs();
        }
        File chosen = UIFormatter.showFileChooser(getRootPane(),
                JFileChooser.SAVE_DIALOG,
                JFileChooser.DIRECTORIES_ONLY,
                dir.getAbsoluteFile());
        if(chosen == null) {
            return null;
        }
        return chosen;
    }

    /**
     * Works like getSelectedDir, but picks one file to restore.
     */
    private File getSelectedFile() {
        File dir = new File(ParameterPanel.dir);
        if(!dir.exists()) {
            dir.mkdirs();
        }
        File file = UIFormatter.showFileChooser(getRootPane(),
                JFileChooser.OPEN_DIALOG,
                JFileChooser.FILES_ONLY,
                dir.getAbsoluteFile());
        if(file == null) {
            return null;
        }
        return file;
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks. On any failure it returns null, which
     * leaves config.file null.
     */
    private byte[] toFileBytes(File file) {
        byte[] data = null;
        try {
            BufferedInputStream is = new BufferedInputStream(new FileInputStream(file));
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int len = 0;
            byte[] buffer = new byte[1024];
            while((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            is.close();
            os.close();
            data = os.toByteArray();
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
        return data;
    }

    /**
     * Returns null at the first step that is cancelled or cannot proceed: the wrong target count,
     * no group, no directory or no file. Backup (mode 1) only records the chosen directory and
     * puts no path in the config, because returned backups are written by refresh. Restore (mode
     * 2) reads the chosen file into config.file.
     */
    private NMSParameterConfig getConfig(int action) {
        int mode = panMode.getMode();
        String[] targets = getTargets(mode);
        // Subclasses must return exactly two entries; either may be null, and a null becomes an
        // empty string below.
        if(targets.length != 2) {
            return null;
        }

        // action 1 = this device, 2 = selected group
        int[] devices = null;
        // Any action other than 1 or 2 leaves devices null.
        if(action == 1) {
            devices = new int[] { deviceNode.getId() };
        } else if(action == 2) {
            devices = getSelectedDevices();
            if(devices == null) {
                return null;
            }
        }

        File file = null;
        if(mode == 1) {
            File dir = getSelectedDir();
            if(dir == null) {
                return null;
            }
            // Remembering this choice changes both where the next dialog starts and where refresh
            // saves incoming backups.
            ParameterPanel.dir = dir.getAbsolutePath();
        } else if(mode == 2) {
            File file1 = getSelectedFile();
            if(file1 == null) {
                return null;
            }
            // For a restore, the chosen file's parent directory becomes the new default.
            ParameterPanel.dir = file1.getParentFile().getAbsolutePath();
            file = file1;
        }

        NMSParameterConfig config = new NMSParameterConfigImpl();
        // Both credentials go into the config only in the form Encoder.getEncryption returns;
        // hidden fields still contribute their empty text.
        config.username = Encoder.getEncryption(panDevice.getUsername());
        config.password = Encoder.getEncryption(panDevice.getPassword());
        // type carries the mode number: 1 for backup, 2 for restore.
        config.type = mode;
        config.target1 = targets[0] == null ? "" : targets[0];
        config.target2 = targets[1] == null ? "" : targets[1];
        config.devices = devices;
        if(file != null) {
            config.file = toFileBytes(file);
        }
        return config;
    }

    /**
     * Handles both buttons: action 1 targets this device, action 2 a group picked in a dialog.
     * Once the worker takes the config, refresh runs right away so the table updates without
     * waiting for the next poll.
     */
    private void apply(int action) {
        NMSParameterConfig config = getConfig(action);
        if(config == null) {
            return;
        }

        // Confirmation comes after the device and file choices; cancelling here discards the built
        // config and nothing is sent.
        if(panMode.getMode() == 2) {
            // confirm before restoring
            String msg = String.format("%s?", Language.Restore);
            if(!UIMessage.showWarningMsgOkCancle(getRootPane(), msg)) {
                return;
            }
        }

        ClientFrame.getWorker().setParameterConfig(config);
        refresh();
    }

    /**
     * Combo entry that pairs the numeric code read by getMode and the subclass getters with the
     * label the combo shows through toString.
     */
    protected class OptionItem {
        public int id;
        public String name;

        public OptionItem(int id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Shows the device model and holds the HTTP credentials that getConfig reads on every apply.
     */
    protected class DevicePanel extends JPanel {
        private JTextField txtUsername;
        private JPasswordField txtPassword;

        public DevicePanel() {
            JLabel labModel = new JLabel(Language.Model + ":");
            JLabel labModel1 = new JLabel(NMSAgentImpl.getDeviceTypeName(deviceNode.getType()));
            JLabel labUsername = new JLabel("HTTP " + Language.Username + ":");
            JLabel labPassword = new JLabel(Language.Password + ":");
            txtUsername = new JTextField(10);
            txtPassword = new JPasswordField(10);

            // The fields are hidden but still exist, so getUsername and getPassword keep working
            // and return empty text.
            if(!isHttpAuthenticated()) {
                labUsername.setVisible(false);
                labPassword.setVisible(false);
                txtUsername.setVisible(false);
                txtPassword.setVisible(false);
            }

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(2, 2, 2, 2);
            add(labModel, gc);
            add(labModel1, gc);
            gc.insets.left = 10;
            add(labUsername, gc);
            gc.insets.left = 2;
            add(txtUsername, gc);
            gc.insets.left = 10;
            add(labPassword, gc);
            gc.insets.left = 2;
            add(txtPassword, gc);
        }

        protected String getUsername() {
            return txtUsername.getText();
        }

        protected String getPassword() {
            // Copies the field's char array into a String for encryption.
            return new String(txtPassword.getPassword());
        }
    }

    /**
     * Its item listener calls setMode, so only the option panel matching the selected mode is
     * visible.
     */
    protected class ModePanel extends JPanel {
        private JComboBox<OptionItem> cbMode;

        public ModePanel() {
            JLabel labMode = new JLabel(Language.Mode + ":");
            cbMode = new JComboBox<OptionItem>(getModeItems());
            cbMode.addItemListener(new ModeListener());

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(2, 2, 2, 2);
            add(labMode, gc);
            add(cbMode, gc);
        }

        private OptionItem[] getModeItems() {
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            // Backup comes first, so it is selected when the panel opens and the constructor's
            // setMode shows the backup panel.
            ls.add(new OptionItem(1, Language.Backup));
            ls.add(new OptionItem(2, Language.Restore));
            return ls.toArray(new OptionItem[0]);
        }

        protected int getMode() {
            return ((OptionItem)cbMode.getSelectedItem()).id;
        }
    }

    /**
     * Both buttons are enabled only when the worker reports device privilege.
     */
    private class ButtonPanel extends JPanel {
        public ButtonPanel() {
            JButton btApply = UIFormatter.getButtonWidthDefault(Language.Apply1);
            JButton btGroup = UIFormatter.getButtonWidthDefault(Language.Group);
            btApply.setEnabled(ClientFrame.getWorker().isPrivilegeDevice());
            btGroup.setEnabled(ClientFrame.getWorker().isPrivilegeDevice());
            btApply.addActionListener(new ApplyListener());
            btGroup.addActionListener(new GroupListener());

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.insets = new Insets(2, 2, 2, 2);
            gc.gridwidth = 1;
            gc.weightx = 1.0;
            add(Box.createGlue(), gc);
            gc.weightx = 0.0;
            add(btApply, gc);
            add(btGroup, gc);
        }
    }

    private class ApplyListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            apply(1);
        }
    }

    private class GroupListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            apply(2);
        }
    }

    /**
     * Status table with one row per entry from the worker. refresh fills the columns in this
     * order: name, address, type, mode, time, status, message.
     */
    private class TablePanel extends JPanel {
        private Table table;

        public TablePanel() {
            ArrayList<Column> lsColumns = new ArrayList<Column>();
            lsColumns.add(new Column(Language.Model, 250));
            lsColumns.add(new Column(Language.IPAddress, InetAddress.class, 130));
            lsColumns.add(new Column(Language.Type3, 200));
            lsColumns.add(new Column(Language.Mode, 100));
            lsColumns.add(new Column(Language.Time2, 150));
            lsColumns.add(new Column(Language.Status4, 100));
            lsColumns.add(new Column(Language.Message, 400));

            TableConfig config = new TableConfig();
            config.selectionMode = ListSelectionModel.SINGLE_SELECTION;
            config.sortable = true;
            table = new Table(lsColumns, new ArrayList<ArrayList<Object>>(), config);

            setLayout(new BorderLayout());
            add(new JScrollPane(table), BorderLayout.CENTER);
        }

        private void refresh(NMSParameterDevice[] devices) {
            ArrayList<ArrayList<Object>> lsData = new ArrayList<ArrayList<Object>>();
            for(NMSParameterDevice device : devices) {
                ArrayList<Object> lsRow = new ArrayList<Object>();
                lsRow.add(device.name);
                lsRow.add(device.address);
                lsRow.add(device.type);
                lsRow.add(device.mode);
                lsRow.add(device.time);
                lsRow.add(device.status);
                lsRow.add(device.message);
                lsData.add(lsRow);
            }
            // All rows are replaced on each poll rather than merged, so the table shows exactly
            // the worker's latest list.
            table.getModel().setData(lsData);
        }
    }

    /**
     * Dialog content listing agents with a checkbox column. Each row carries the agent id as a
     * fifth value beyond the four declared columns, and getSelectedDevices reads it back.
     */
    private class TableGroupPanel extends JPanel {
        private UserTable table;

        public TableGroupPanel() {
            UserTableColumn clDevice = new UserTableColumn(Language.Model);
            UserTableColumn clAddress = new UserTableColumn(Language.Address1);
            UserTableColumn clType = new UserTableColumn(Language.Type3);
            Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
            vtColumns.add(UserTableColumn.COLUMN_selectItem);
            vtColumns.add(clDevice);
            vtColumns.add(clAddress);
            vtColumns.add(clType);

            UserTable.TableConfig config = new UserTable.TableConfig();
            config.rowSelectionMode = ListSelectionModel.SINGLE_INTERVAL_SELECTION;
            config.isRowNumber = true;
            config.isSortable = true;
            config.isSelectItem = true;

            // only devices of the same type that the user may access
            Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
            for(AgentNode node : getNodes()) {
                Vector<Object> vtRow = new Vector<Object>();
                // Every row starts unticked, including the row for the current device.
                vtRow.add(false);
                vtRow.add(node.getName());
                vtRow.add(node.getIp());
                vtRow.add(NMSAgentImpl.getDeviceTypeName(node.getType()));
                vtRow.add(node.getId());
                vtData.add(vtRow);
            }

            table = new UserTable(vtColumns, vtData, config);
            table.setColumnPreferredWidth(clDevice, 200);
            table.setColumnPreferredWidth(clAddress, 120);
            table.setColumnPreferredWidth(clType, 170);

            UserTableModel model = table.getModel();
            int indexAddr = model.getColumnIndex(clAddress);
            // sort addresses as IP addresses
            TableRowSorter<TableModel> sorter = table.getRowSorter();
            sorter.setComparator(indexAddr, new ComparatorHelper.IpAddressComparator());

            JScrollPane srcTable = new JScrollPane(table);
            srcTable.setPreferredSize(new Dimension(0, 100));

            // Width is fixed at 600 and height is two thirds of the main frame; for example, a
            // 900-pixel frame gives 600.
            setPreferredSize(new Dimension(600, ClientFrame.getFrame().getHeight() * 2 / 3));
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.NONE;
            gc.insets = new Insets(2, 2, 2, 2);
            gc.weightx = 1.0;
            gc.weighty = 1.0;
            gc.fill = GridBagConstraints.BOTH;
            add(srcTable, gc);
        }

        /**
         * Keeps agents of exactly this device's type whose id is in the user's allowed list, in
         * the order getOrderPolledAgentNodes returns them.
         */
        private ArrayList<AgentNode> getNodes() {
            Vector<Integer> vtAllowed = ClientFrame.getWorker().getAgentIdsByUsername();
            ArrayList<AgentNode> ls = new ArrayList<AgentNode>();
            for(AgentNode node : AgentNode.getOrderPolledAgentNodes()) {
                if(node.getType() == deviceNode.getType() && vtAllowed.contains(node.getId())) {
                    ls.add(node);
                }
            }
            return ls;
        }

        /**
         * Reads the model directly, so the ids come in model row order whatever the table's sort.
         * The list is empty when nothing is ticked.
         */
        private ArrayList<Integer> getSelectedDevices() {
            UserTableModel model = table.getModel();
            int indexSelect = model.getColumnIndex(UserTableColumn.COLUMN_selectItem);
            int indexId = model.getColumnCount();     // Id column is invisible
            ArrayList<Integer> ls = new ArrayList<Integer>();
            for(int i = 0; i < model.getRowCount(); i++) {
                // Each row's first value is a Boolean, so the cast holds for every row built
                // above.
                if((Boolean)model.getValueAt(i, indexSelect)) {
                    ls.add((Integer)model.getValueAt(i, indexId));
                }
            }
            return ls;
        }
    }

    private class ModeListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            if(e.getStateChange() == ItemEvent.SELECTED) {
                setMode();
            }
        }
    }

    /**
     * Polls every 2000 ms while enabled is true. An interrupt while still enabled is printed and
     * the loop continues; once enabled is false, the loop ends at its next check.
     */
    private class ThreadParameter extends TaskThread {
        public void run() {
            // Names the thread after this class, which identifies it in thread dumps.
            setName(getClass().getSimpleName());
            while(enabled) {
                refresh();
                try {
                    Thread.sleep(2000);
                } catch(InterruptedException e) {
                    if(enabled) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Ties polling to the panel's place in the hierarchy: being added starts the thread, being
     * removed stops it, and moves are ignored.
     */
    private class RefreshListener implements AncestorListener {
        @Override
        public void ancestorAdded(AncestorEvent event) {
            startThread();
        }

        @Override
        public void ancestorRemoved(AncestorEvent event) {
            stopThread();
        }

        @Override
        public void ancestorMoved(AncestorEvent event) {
        }
    }
}
