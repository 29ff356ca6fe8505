/*
 * Builds a two-tab Swing panel for TFTP firmware upgrades of polled agents. The settings tab keeps
 * an ordered list of agent database IDs in vtAgentDbIds. That list is edited through an add
 * dialog, delete, reorder and column sorting, and is paired with a form for upgrade type,
 * slot/side location, TFTP server, file name, interval and an optional schedule. Apply saves both
 * to the client worker as an upgrader and reloads the tab from it. The upgrade tab shows per-agent
 * upgrade rows from the worker, sends start and stop messages, and refreshes from a daemon thread
 * only while it is visible. Each tab records its index in a shared static, so the next panel built
 * opens on the same tab.
 */
package com.zaldatro.nms.client.network;

import com.ctc.nms.util.TimeChooser;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_GSW3424FM;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSUpgrade;
import com.zaldatro.nms.corba.servant.NMSUpgradeImpl;
import com.zaldatro.nms.corba.servant.NMSUpgrader;
import com.zaldatro.nms.corba.servant.NMSUpgraderImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.fiber.MSW4428X.AgentMSW4428X;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.ComparatorHelper;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.TimeHelper;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.omg.CORBA.IntHolder;

/**
 * TFTP upgrade panel.
 */
public class TFTPUpgradePanel extends JPanel {
    /**
     * Static, so it is shared by every TFTPUpgradePanel: each tab writes its index here when
     * shown, and init() selects that tab in the next panel built.
     */
    private static int tabIndex = 0;

    public TFTPUpgradePanel() {
        init();
    }

    private void init() {
        JTabbedPane tabPane = new JTabbedPane();
        // Tab order matters: index 0 is the settings tab and 1 the upgrade tab, matching the
        // values stored in tabIndex.
        tabPane.add(Language.Setting, new SettingPanel());
        tabPane.add(Language.Upgrade, new StatusPanel());
        tabPane.setSelectedIndex(tabIndex);

        setLayout(new BorderLayout());
        add(tabPane);
    }

    /**
     * Type IDs 1001 and 1002 are offered as extra upgrade types for device type 83, and they make
     * the status tab show the raw status value; a new list is built on each call.
     */
    private Vector<Integer> getR4LineCards() {
        Vector<Integer> vtR4LineCard = new Vector<Integer>();
        vtR4LineCard.add(1001);
        vtR4LineCard.add(1002);
        return vtR4LineCard;
    }

    /**
     * Selects the first table row whose device name and IP address both equal those of the agent
     * behind the tree's selected device node; it does nothing when the tree selection is not a
     * DeviceNode or has no agent.
     */
    private void setTreeNodeSelection(UserTable table) {
        EmsTreeNode node = ClientFrame.getTreePanel().getSelectedNode();
        if (node == null || !(node instanceof DeviceNode)) {
            return;
        }
        AgentNode agentNode = ((DeviceNode) node).getAgentNode();
        if (agentNode == null) {
            return;
        }

        UserTableModel model = table.getModel();
        int indexDevice = model.getColumnIndex(UserTableColumn.Upgrade_device);
        int indexAddress = model
                .getColumnIndex(UserTableColumn.Upgrade_address);
        for (int i = 0; i < model.getRowCount(); i++) {
            // Columns are looked up by UserTableColumn, so this works for both the settings table
            // and the status table, whose column layouts differ.
            String device = (String) model.getValueAt(i, indexDevice);
            String address = (String) model.getValueAt(i, indexAddress);
            if (device.equals(agentNode.serverAgent.name)
                    && address.equals(agentNode.serverAgent.ipAddress)) {
                // i is a model row, but the selection model works on view rows, so it is converted
                // for the case where the table is sorted.
                int index = table.convertRowIndexToView(i);
                table.getSelectionModel().setSelectionInterval(index, index);
                return;
            }
        }
    }

    /**
     * vtAgentDbIds is the shared state of this tab: the table shows it row by row, the config
     * panel derives its choices from its first polled agent, and Apply sends it in this order.
     */
    private class SettingPanel extends JPanel {
        private TablePanel panTable;
        private ConfigPanel panConfig;
        private ButtonPanel panButton;
        /**
         * Ordered agent database IDs chosen for the upgrade; duplicates are kept out only because
         * the add dialog hides agents already listed.
         */
        private final Vector<Integer> vtAgentDbIds = new Vector<Integer>();

        public SettingPanel() {
            init();
        }

        private void init() {
            panTable = new TablePanel();
            panConfig = new ConfigPanel();
            panButton = new ButtonPanel();

            JScrollPane scrPaneConfig = new JScrollPane(panConfig);
            scrPaneConfig.setBorder(UIFormatter.getTitleBorder(Language.Setting, 2));
            scrPaneConfig.getHorizontalScrollBar().setUnitIncrement(50);
            // Width 0 leaves the width to the BorderLayout; only the height of 175 acts as a
            // preference for the south area.
            scrPaneConfig.setPreferredSize(new Dimension(0, 175));

            JPanel panSetting = new JPanel(new BorderLayout());
            panSetting.add(panTable);
            panSetting.add(scrPaneConfig, BorderLayout.SOUTH);

            setLayout(new BorderLayout());
            add(panSetting);
            add(panButton, BorderLayout.SOUTH);

            // Reloads the tab each time it becomes visible, for example when the user switches
            // back to it.
            addAncestorListener(new PanelAncesorListerner());
        }

        /**
         * Returns the device type of the first listed agent that is still polled, or 0 when the
         * list is empty or none is polled; the add dialog and the config panel both rely on all
         * listed agents sharing that type.
         */
        private int getDeviceType() {
            for (int agentDbId : vtAgentDbIds) {
                AgentNode agentNode = AgentNode.getPolledAgentNode(agentDbId);
                if (agentNode != null) {
                    return agentNode.serverAgent.deviceType;
                }
            }
            return 0;
        }

        /**
         * Pulls the worker's saved upgrader and rebuilds the whole tab from it; with no upgrader
         * the tab is left as it is.
         */
        private void refreshPanel() {
            NMSUpgrader upgrader = ClientFrame.getWorker().getUpgrader();
            if (upgrader == null) {
                return;
            }

            // IDs are copied before the panels refresh because panConfig.refresh rebuilds its type
            // choices through getDeviceType, and panTable.refresh builds its rows from this list.
            vtAgentDbIds.clear();
            for (int agentDbId : upgrader.agentDbIds) {
                vtAgentDbIds.add(agentDbId);
            }

            // The cast assumes the worker returns the implementation class, whose location
            // accessors the config panel reads.
            panConfig.refresh((NMSUpgraderImpl) upgrader);
            panTable.refresh();
            // Disables Apply and Refresh while the upgrader reports status 1.
            panButton.refresh(upgrader);
        }

        private class TablePanel extends JPanel {
            private UserTable table;
            /**
             * View rows selected just before the last refresh; recoverSelection reapplies them
             * after the row data is replaced.
             */
            private int[] lastSelectedRows;

            public TablePanel() {
                init();
            }

            private void init() {
                Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
                vtColumns.add(UserTableColumn.Upgrade_device);
                vtColumns.add(UserTableColumn.Upgrade_address);
                vtColumns.add(UserTableColumn.Upgrade_type);
                vtColumns.add(UserTableColumn.Upgrade_version);

                UserTable.TableConfig config = new UserTable.TableConfig();
                config.rowSelectionMode = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
                config.isRowNumber = true;
                config.isSortable = true;

                table = new UserTable(vtColumns,
                        new Vector<Vector<Object>>(), config);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_device, 200);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_address, 120);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_type, 170);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_version, 120);

                // The listener rewrites vtAgentDbIds into the sorted view order, so sorting by a
                // column also changes the saved upgrade order.
                table.getRowSorter().addRowSorterListener(new TableRowSorterListener());

                UserTableModel tbModel = table.getModel();
                int indexAddr = tbModel.getColumnIndex(UserTableColumn.Upgrade_address);
                table.getRowSorter().setComparator(indexAddr, new ComparatorHelper.IpAddressComparator());

                setBorder(UIFormatter.getTitleBorder(Language.Device, 3));
                setLayout(new BorderLayout());

                // Inside TablePanel the name ButtonPanel resolves to the nested list-editing panel
                // (Add, Delete, Delete All, Up, Down), not SettingPanel's Apply/Refresh panel.
                add(new ButtonPanel(), BorderLayout.NORTH);
                add(new JScrollPane(table));
            }

            /**
             * Builds one row per listed agent that is still polled, in list order; rows line up
             * with vtAgentDbIds by index only while every listed agent is polled.
             */
            private void refresh() {
                Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
                for (int agentDbId : vtAgentDbIds) {
                    AgentNode agentNode = AgentNode.getPolledAgentNode(agentDbId);
                    if (agentNode == null) {
                        continue;
                    }
                    Vector<Object> vtRow = new Vector<Object>();
                    vtRow.add(agentNode.serverAgent.name);
                    vtRow.add(agentNode.serverAgent.ipAddress);
                    vtRow.add(NMSAgentImpl
                            .getDeviceTypeName(agentNode.serverAgent.deviceType));
                    vtRow.add(getVersion(agentNode));
                    vtData.add(vtRow);
                }

                // The selection is captured before the row data is replaced, so recoverSelection
                // can restore it by row position.
                lastSelectedRows = table.getSelectedRows();
                UserTableModel tbModel = table.getModel();
                tbModel.setRowData(vtData);
            }

            /**
             * With no saved selection it falls back to the row matching the tree's selected
             * device; otherwise it re-adds each saved row that still exists, e.g. saved rows {1,
             * 4} on a 3-row table restore only row 1.
             */
            private void recoverSelection() {
                if (lastSelectedRows == null || lastSelectedRows.length == 0) {
                    setTreeNodeSelection(table);
                    return;
                }

                for (int row : lastSelectedRows) {
                    if (table.getRowCount() > row) {
                        table.getSelectionModel().addSelectionInterval(row, row);
                    }
                }
            }

            /**
             * Reads the firmware version shown for an agent from the source that fits its device
             * type: MIB properties, the node's own version, or device-specific accessors; unlisted
             * types show Language.Unsupported, and a null version from the break cases becomes an
             * empty string.
             */
            private String getVersion(AgentNode node) {
                String version = null;
                NMSAgentImpl agent = node.serverAgent;
                switch (agent.deviceType) {
                case 40:
                    // The version property name is built from the chassis type and chassis ID:
                    // type "ch08" with ID "3" reads "snmpFWVerCH08.3", "ch04A" reads
                    // "snmpFWVerCH04A.3", and any other type reads "snmpFWVer.3".
                    String chassisId = node.getMibPropertyValue("thisChassisID.0");
                    boolean isCh8 = node.getMibPropertyValue("chassisType.0")
                            .equals("ch08");
                    boolean isCh04A = node.getMibPropertyValue("chassisType.0")
                            .equals("ch04A");
                    String idVersion = isCh8 ? "snmpFWVerCH08" : isCh04A ? "snmpFWVerCH04A"
                            : "snmpFWVer";
                    // Returns directly, so this value bypasses the null-to-empty conversion at the
                    // end of the method.
                    return node.getMibPropertyValue(idVersion + "." + chassisId);
                case 42:
                case 101:
                case 109:
                    version = node.getVersion();
                    break;
                case 48:
                case 49:
                case 72:
                case 73:
                case 75:
                case 76:
                case 77:
                case 78:
                case 79:
                case 83:
                case 84:
                case 85:
                case 90:
                case 91:
                case 92:
                case 93:
                case 94:
                case 95:
                case 96:
                case 97:
                case 98:
                    // Double quotes in the MIB value are stripped, so "\"1.2.0\"" shows as 1.2.0;
                    // every quote is removed, not only the outer ones.
                    return node.getMibPropertyValue("iSoftWareVersion.0")
                            .replace("\"", "");
                case 99:
                    // These two cases cast the agent or the node to a device-specific class; an
                    // agent of the matching type must be built as that class.
                    return ((EmsAgent_GSW3424FM) agent).getMibFwVersion(node);
                case 100:
                    version = ((AgentMSW4428X) node).getMibVersion();
                    break;
                default:
                    return Language.Unsupported;
                }
                return (version == null) ? "" : version;
            }

            private class ButtonPanel extends JPanel {
                public ButtonPanel() {
                    init();
                }

                private void init() {
                    JButton btAdd = UIFormatter.getButtonWidth(Language.Add, 80);
                    JButton btDelete = UIFormatter.getButtonWidth(Language.Delete, 80);
                    JButton btMoveUp = UIFormatter.getButtonWidth(Language.Up, 80);
                    JButton btMoveDown = UIFormatter.getButtonWidth(Language.Down, 80);
                    JButton btDeleteAll = UIFormatter.getButtonWidth(Language.DeleteAll, 80);

                    btAdd.addActionListener(new ButtonAddListener());
                    btDelete.addActionListener(new ButtonDeleteListener());
                    btDeleteAll.addActionListener(new ButtonDeleteAllListener());
                    btMoveUp.addActionListener(new ButtonMoveUpListener());
                    btMoveDown.addActionListener(new ButtonMoveDownListener());

                    // Default grid positions put each component in the next column of a single
                    // row; the glue with weightx 1 takes the spare width and pushes the buttons to
                    // the left.
                    setLayout(new GridBagLayout());
                    GridBagConstraints gc = new GridBagConstraints();
                    gc.anchor = GridBagConstraints.WEST;
                    gc.fill = GridBagConstraints.BOTH;
                    gc.insets = new Insets(5, 2, 5, 2);

                    add(btAdd, gc);
                    add(btDelete, gc);
                    add(Box.createHorizontalStrut(10), gc);
                    add(btDeleteAll, gc);
                    add(Box.createHorizontalStrut(10), gc);
                    add(btMoveUp, gc);
                    add(btMoveDown, gc);

                    gc.weightx = 1;
                    add(Box.createGlue(), gc);
                    gc.weightx = 0;
                }

                /**
                 * Opens a dialog listing agents that can be added and appends the checked ones to
                 * vtAgentDbIds; tableSelect is rebuilt on every click and is the table
                 * refreshTableSelect fills when the type combo changes.
                 */
                private class ButtonAddListener implements ActionListener {
                    private UserTable tableSelect;

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        JLabel labType = new JLabel(Language.Type1 + ":");
                        JComboBox<String> cboxType = new JComboBox<String>(
                                NMSAgentImpl.getDeviceTypeNames(ClientFrame
                                        .getWorker().isTelecom(), ClientFrame
                                        .getWorker().isIndustrial()));

                        // Once the list holds agents, the dialog is locked to the device type of
                        // the first polled one (0 if none is polled), which keeps a single device
                        // type in the list.
                        if (vtAgentDbIds.size() != 0) {
                            int deviceType = 0;
                            for (int agentDbId : vtAgentDbIds) {
                                AgentNode agentNode = AgentNode
                                        .getPolledAgentNode(agentDbId);
                                if (agentNode != null) {
                                    deviceType = agentNode.serverAgent.deviceType;
                                    break;
                                }
                            }
                            cboxType.setSelectedItem(NMSAgentImpl
                                    .getDeviceTypeName(deviceType));
                            cboxType.setEnabled(false);
                        } else {
                            // For an empty list the type is only a default taken from the tree's
                            // selected agent; the combo stays enabled so the user can change it.
                            EmsTreeNode node = ClientFrame.getTreePanel()
                                    .getSelectedNode();
                            if (node instanceof AgentNode) {
                                int type = ((AgentNode) node).serverAgent.deviceType;
                                cboxType.setSelectedItem(NMSAgentImpl
                                        .getDeviceTypeName(type));
                            }
                        }
                        // Added after the initial selection so preselecting a type does not fire
                        // it; the table is filled once explicitly below instead.
                        cboxType.addItemListener(new ComboBoxTypeItemListener());

                        JPanel panButton = new JPanel(new FlowLayout(
                                FlowLayout.LEADING));
                        panButton.add(labType);
                        panButton.add(cboxType);

                        Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
                        vtColumns.add(UserTableColumn.COLUMN_selectItem);
                        vtColumns.add(UserTableColumn.Upgrade_device);
                        vtColumns.add(UserTableColumn.Upgrade_address);
                        vtColumns.add(UserTableColumn.Upgrade_type);
                        vtColumns.add(UserTableColumn.Upgrade_version);

                        UserTable.TableConfig config = new UserTable.TableConfig();
                        config.rowSelectionMode = ListSelectionModel.SINGLE_INTERVAL_SELECTION;
                        config.isRowNumber = true;
                        config.isSortable = true;
                        config.isSelectItem = true;

                        tableSelect = new UserTable(vtColumns,
                                new Vector<Vector<Object>>(), config);
                        tableSelect.setColumnPreferredWidth(UserTableColumn.Upgrade_device, 200);
                        tableSelect.setColumnPreferredWidth(UserTableColumn.Upgrade_address, 120);
                        tableSelect.setColumnPreferredWidth(UserTableColumn.Upgrade_type, 170);
                        tableSelect.setColumnPreferredWidth(UserTableColumn.Upgrade_version, 120);

                        UserTableModel model = tableSelect.getModel();
                        // Column indexes are fetched once and used after the dialog closes to read
                        // each row's check box and device name.
                        int indexSelect = model.getColumnIndex(UserTableColumn.COLUMN_selectItem);
                        int indexDevice = model.getColumnIndex(UserTableColumn.Upgrade_device);
                        int indexAddr = model.getColumnIndex(UserTableColumn.Upgrade_address);
                        TableRowSorter<TableModel> sorter = tableSelect.getRowSorter();
                        sorter.setComparator(indexAddr, new ComparatorHelper.IpAddressComparator());

                        // refresh table
                        refreshTableSelect((String) cboxType.getSelectedItem());

                        // show dialog
                        JPanel panel = new JPanel(new BorderLayout());
                        panel.add(panButton, BorderLayout.NORTH);
                        panel.add(new JScrollPane(tableSelect));
                        // Width is fixed at 700 and height is two thirds of the main frame, e.g.
                        // 600 for a 900-pixel frame.
                        panel.setPreferredSize(new Dimension(700, ClientFrame
                                .getFrame().getHeight() * 2 / 3));
                        // Cancel discards the checks and nothing is added.
                        if (!UIMessage
                                .showDialogOkCanel(ButtonPanel.this.getRootPane(),
                                        Language.Add, panel)) {
                            return;
                        }

                        // add device to vector
                        boolean isNewType = vtAgentDbIds.size() == 0;
                        // Model rows are read, so a sort in the dialog table does not matter; each
                        // checked row is matched back to a polled agent by device name, and names
                        // with no polled agent are skipped.
                        for (int i = 0; i < model.getRowCount(); i++) {
                            boolean select = (Boolean) model.getValueAt(i, indexSelect);
                            if (!select) {
                                continue;
                            }
                            String name = (String) model.getValueAt(i, indexDevice);
                            AgentNode node = AgentNode.getPolledAgentNode(name);
                            if (node != null) {
                                vtAgentDbIds.add(node.serverAgent.dbId);
                            }
                        }
                        // Sort keys are cleared so new agents appear at the end in list order, and
                        // view rows equal list indexes for the delete and move buttons.
                        table.getRowSorter().setSortKeys(null);
                        refresh();

                        // initially refresh config panel
                        if (isNewType) {
                            // Rebuilds the type and location choices for the device type just
                            // added, keeping what the text fields hold.
                            panConfig.init();
                        }
                    }

                    /**
                     * Fills the dialog with polled agents, in AgentNode's order, that the current
                     * user may manage, that are not listed yet and whose device type matches
                     * typeName; every row starts unchecked.
                     */
                    private void refreshTableSelect(String typeName) {
                        Vector<Integer> vtAllowed = ClientFrame.getWorker()
                                .getAgentIdsByUsername();
                        int deviceType = NMSAgentImpl.getDeviceType(typeName);

                        Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
                        for (AgentNode node : AgentNode.getOrderPolledAgentNodes()) {
                            if (!vtAllowed.contains(node.serverAgent.dbId)
                                    || vtAgentDbIds
                                            .contains(node.serverAgent.dbId)
                                    || node.serverAgent.deviceType != deviceType) {
                                continue;
                            }
                            Vector<Object> vtRow = new Vector<Object>();
                            vtRow.add(false);
                            vtRow.add(node.serverAgent.name);
                            vtRow.add(node.serverAgent.ipAddress);
                            vtRow.add(NMSAgentImpl.getDeviceTypeName(node.serverAgent.deviceType));
                            vtRow.add(getVersion(node));
                            vtData.add(vtRow);
                        }
                        tableSelect.getModel().setRowData(vtData);
                    }

                    private class ComboBoxTypeItemListener implements ItemListener {
                        @Override
                        public void itemStateChanged(ItemEvent e) {
                            // Only the SELECTED half of a combo change is handled, so each switch
                            // reloads the table once.
                            if (e.getStateChange() == ItemEvent.SELECTED) {
                                refreshTableSelect((String) e.getItem());
                            }
                        }
                    }
                }

                /**
                 * Removes the selected agents from the list after a confirmation that names the
                 * agent for one row or gives the count for several.
                 */
                private class ButtonDeleteListener implements ActionListener {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        int[] selectedRows = table.getSelectedRows();
                        if (selectedRows.length == 0) {
                            UIMessage.showWarningMsg(ButtonPanel.this.getRootPane(),
                                    Language.Msg131);
                            return;
                        }

                        String msg = null;
                        if (selectedRows.length == 1) {
                            int index = table.convertRowIndexToModel(selectedRows[0]);
                            // For a single row the name in the message comes from the list entry
                            // behind it; if that agent is no longer polled, the action ends
                            // without a message.
                            AgentNode agentNode = AgentNode.getPolledAgentNode(vtAgentDbIds.get(index).intValue());
                            if (agentNode == null) {
                                return;
                            }
                            msg = Language.getMessage(Language.Msg186, agentNode.serverAgent.name);
                        } else {
                            msg = Language.getMessage(Language.Msg187,
                                    String.valueOf(selectedRows.length));
                        }
                        if (!UIMessage.showMsgOkCance(ButtonPanel.this.getRootPane(), msg)) {
                            return;
                        }

                        // Removing from the highest index down keeps lower indexes valid: with
                        // rows 1 and 3 selected, index 3 goes first, then 1; the reverse order
                        // would remove the entry that shifted into index 3.
                        for (int i = selectedRows.length; i > 0; i--) {
                            int index = table.convertRowIndexToModel(selectedRows[i - 1]);
                            vtAgentDbIds.remove(index);
                        }
                        refresh();

                        // An emptied list has no device type, so the config panel is rebuilt with
                        // the default choices.
                        if (vtAgentDbIds.size() == 0) {
                            panConfig.init();
                        }
                    }
                }

                private class ButtonDeleteAllListener implements ActionListener {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Counts table rows, not list entries, so a list whose agents are all
                        // unpolled shows nothing to delete and the click does nothing.
                        int rowCount = table.getRowCount();
                        if (rowCount == 0) {
                            return;
                        }

                        String msg = Language.getMessage(Language.Msg187,
                                String.valueOf(table.getRowCount()));
                        if (!UIMessage.showMsgOkCance(ButtonPanel.this.getRootPane(), msg)) {
                            return;
                        }

                        vtAgentDbIds.clear();
                        refresh();

                        // The list was just cleared, so this rebuild runs on every confirmed
                        // Delete All.
                        if (vtAgentDbIds.size() == 0) {
                            panConfig.init();
                        }
                    }
                }

                /**
                 * Moves each selected agent one place up in the list, refusing when the first
                 * selected entry is already at the top.
                 */
                private class ButtonMoveUpListener implements ActionListener {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        int[] selectedRows = table.getSelectedRows();
                        if (selectedRows.length == 0) {
                            UIMessage.showWarningMsg(ButtonPanel.this.getRootPane(), Language.Msg131);
                            return;
                        }
                        // Only the first selected row is checked because selectedRows is
                        // ascending; if it can move up, every row below it can too.
                        int firstIndex = table.convertRowIndexToModel(selectedRows[0]);
                        if (firstIndex == 0) {
                            UIMessage.showWarningMsg(ButtonPanel.this.getRootPane(), Language.Msg179);
                            return;
                        }

                        // Working top-down keeps moved entries in their relative order: [A, B, C,
                        // D] with B and C selected becomes [B, A, C, D], then [B, C, A, D].
                        for (int row : selectedRows) {
                            int index = table.convertRowIndexToModel(row);
                            int agentDbId = vtAgentDbIds.get(index);
                            vtAgentDbIds.remove(index);
                            vtAgentDbIds.add(index - 1, agentDbId);
                        }
                        // Clearing the sort makes view order equal list order, so the shifted row
                        // numbers below point at the moved agents.
                        table.getRowSorter().setSortKeys(null);
                        refresh();

                        // Reselects each moved agent at its new row one above the old one, e.g.
                        // rows 1 and 2 become 0 and 1.
                        for (int row : selectedRows) {
                            int newIndex = row - 1;
                            table.getSelectionModel().addSelectionInterval(newIndex, newIndex);
                        }
                    }
                }

                /**
                 * Mirror of move up: refuses when the last selected entry is already at the
                 * bottom.
                 */
                private class ButtonMoveDownListener implements ActionListener {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        int[] selectedRows = table.getSelectedRows();
                        if (selectedRows.length == 0) {
                            UIMessage.showWarningMsg(ButtonPanel.this.getRootPane(), Language.Msg131);
                            return;
                        }
                        int lastIndex = table.convertRowIndexToModel(selectedRows[selectedRows.length - 1]);
                        if (lastIndex == table.getRowCount() - 1) {
                            UIMessage.showWarningMsg(ButtonPanel.this.getRootPane(), Language.Msg180);
                            return;
                        }

                        // Working bottom-up stops a moved entry from being pushed again: [A, B, C,
                        // D] with B and C selected becomes [A, B, D, C], then [A, D, B, C].
                        for (int i = selectedRows.length; i > 0; i--) {
                            int index = table.convertRowIndexToModel(selectedRows[i - 1]);
                            int agentDbId = vtAgentDbIds.get(index);
                            vtAgentDbIds.remove(index);
                            vtAgentDbIds.add(index + 1, agentDbId);
                        }
                        table.getRowSorter().setSortKeys(null);
                        refresh();

                        // Reselects each moved agent one row below, e.g. rows 1 and 2 become 2 and
                        // 3.
                        for (int row : selectedRows) {
                            int newIndex = row + 1;
                            table.getSelectionModel().addSelectionInterval(newIndex, newIndex);
                        }
                    }
                }
            }

            /**
             * Makes a column sort permanent: after a user sort, vtAgentDbIds is rewritten in the
             * sorted order, and the selection is carried over by agent ID rather than by row.
             */
            private class TableRowSorterListener implements RowSorterListener {
                /**
                 * Set when the sort order changes to a non-empty key list, and cleared after the
                 * reorder so later sorter events, including those fired by refresh itself, return
                 * early.
                 */
                private boolean isSorting;
                /**
                 * IDs selected when the sort began, used to reselect the same agents afterwards.
                 */
                private Vector<Integer> vtLastSelectedDbIds;

                @Override
                public void sorterChanged(RowSorterEvent e) {
                    // record select rows
                    if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED) {
                        // Clearing the sort keys, as the refresh and move buttons do, gives an
                        // empty key list, so no reorder follows.
                        isSorting = e.getSource().getSortKeys().size() != 0;

                        vtLastSelectedDbIds = new Vector<Integer>();
                        for (int selectedRow : table.getSelectedRows()) {
                            // Skips view rows past the end of the list before converting them to
                            // model indexes.
                            if (selectedRow >= vtAgentDbIds.size()) {
                                continue;
                            }
                            int modelIndex = table.convertRowIndexToModel(selectedRow);
                            Integer agentDbId = vtAgentDbIds.get(modelIndex);
                            vtLastSelectedDbIds.add(agentDbId);
                        }
                        return;
                    } else if (!isSorting) {
                        return;
                    }

                    // reorder vtAgentDbIds to match the sorted view
                    Vector<Integer> vtTempAgentDbIds = new Vector<Integer>();
                    // Walks the view top to bottom, so entry i of the new list is the agent shown
                    // in row i; sorting names descending on [A, C, B] gives [C, B, A].
                    for (int i = 0; i < table.getRowCount(); i++) {
                        int modelIndex = table.convertRowIndexToModel(i);
                        Integer agentDbId = vtAgentDbIds.get(modelIndex);
                        if (agentDbId != null) {
                            vtTempAgentDbIds.add(agentDbId);
                        }
                    }
                    vtAgentDbIds.clear();
                    for (Integer agentDbId : vtTempAgentDbIds) {
                        vtAgentDbIds.add(agentDbId);
                    }

                    // recover selected rows
                    isSorting = false;
                    refresh();
                    // Each remembered agent is found by ID in the reordered list and its row
                    // reselected.
                    for (int agentDbId : vtLastSelectedDbIds) {
                        int modelIndex = vtAgentDbIds.indexOf(agentDbId);
                        int tableIndex = table.convertRowIndexToModel(modelIndex);
                        table.getSelectionModel().addSelectionInterval(tableIndex, tableIndex);
                    }
                }
            }
        }

        /**
         * Form for upgrade type, slot and side location, TFTP server address, file name, interval
         * and optional scheduled time; the type and location choices depend on the listed agents'
         * device type, and the whole form is rebuilt whenever those choices change.
         */
        private class ConfigPanel extends JPanel {
            private JLabel labInterval;
            private JLabel labTftpIp;
            private JLabel labFilename;

            private JComboBox cboxType;
            private JComboBox cboxSlot;
            private JComboBox cboxSide;

            private JTextField txtInterval;
            private JTextField txtTftpIp;
            private JTextField txtFilename;

            private JCheckBox chkBoxScheduler;
            private JTextField txtSchTime;
            private JButton btSchTime;

            public ConfigPanel() {
                init();
            }

            /**
             * Rebuilds with no preselected type, slot or side.
             */
            private void init() {
                init(-1, -1, -1);
            }

            /**
             * Clears and recreates every widget, carrying over the text fields and the scheduler
             * check box from the previous build; type, slot and side are preselected by ID, with
             * -1 leaving the first entry selected.
             */
            private void init(int type, int slot, int side) {
                removeAll();

                String tftpIp = null;
                String filename = null;
                String interval = null;
                String schTime = null;
                boolean isSchOn = false;

                // Null only on the first build; later builds copy the previous text, so a rebuild
                // caused by a type change keeps what the user typed.
                if (txtInterval != null) {
                    interval = txtInterval.getText();
                }
                if (txtTftpIp != null) {
                    tftpIp = txtTftpIp.getText();
                }
                if (txtFilename != null) {
                    filename = txtFilename.getText();
                }
                if (txtSchTime != null) {
                    schTime = txtSchTime.getText();
                }
                if (chkBoxScheduler != null) {
                    isSchOn = chkBoxScheduler.isSelected();
                }

                JLabel labType = new JLabel(Language.Type3 + ":");
                JLabel labLocation = new JLabel(Language.Location + ":");
                labInterval = new JLabel(Language.Interval2 + ":");
                labTftpIp = new JLabel(Language.TFTPServerIp + ":");
                labFilename = new JLabel(Language.TFTPFilename + ":");

                txtTftpIp = new JTextField(tftpIp, 18);
                txtFilename = new JTextField(filename);
                txtInterval = new JTextField(interval, 5);
                txtSchTime = new JTextField(schTime, 13);
                // The time field is filled only through the chooser button, never typed.
                txtSchTime.setEditable(false);
                txtSchTime.setEnabled(false);

                // initType must come before initLocation, which reads the selected type index to
                // decide whether slots and sides are offered.
                initType(type);
                initLocation(slot, side);

                chkBoxScheduler = new JCheckBox(Language.Scheduler + ":", false);
                // The chooser writes the picked time into txtSchTime.
                btSchTime = UIFormatter.getButtonDotFileSelector(new ButtonTimeChooserListener(txtSchTime));
                btSchTime.setEnabled(false);
                // The listener is attached before restoring isSchOn, so restoring a checked state
                // also enables the time field and button; both start disabled for the unchecked
                // case.
                chkBoxScheduler.addItemListener(new SchedulerEnableListener());
                chkBoxScheduler.setSelected(isSchOn);

                JPanel panSch = new JPanel(new GridBagLayout());
                GridBagConstraints gSch = new GridBagConstraints();
                gSch.anchor = GridBagConstraints.WEST;
                gSch.fill = GridBagConstraints.BOTH;
                gSch.insets = new Insets(2, 0, 2, 2);
                panSch.add(chkBoxScheduler, gSch);
                panSch.add(txtSchTime, gSch);
                panSch.add(btSchTime, gSch);

                setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
                setLayout(new GridBagLayout());

                GridBagConstraints gc = new GridBagConstraints();
                gc.anchor = GridBagConstraints.WEST;
                gc.fill = GridBagConstraints.BOTH;
                gc.insets = new Insets(2, 2, 2, 2);

                // First row: type, TFTP server address and interval; the REMAINDER glue ends the
                // row and takes the spare width.
                gc.gridwidth = 1;
                add(labType, gc);
                gc.gridwidth = 2;
                add(cboxType, gc);
                gc.gridwidth = 1;
                add(Box.createHorizontalStrut(10), gc);
                add(labTftpIp, gc);
                add(txtTftpIp, gc);
                add(Box.createHorizontalStrut(10), gc);
                add(labInterval, gc);
                add(txtInterval, gc);
                gc.weightx = 1;
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(Box.createGlue(), gc);
                gc.weightx = 0;

                // Second row: the slot and side combos under the type combo, then the file name.
                gc.gridwidth = 1;
                add(labLocation, gc);
                add(cboxSlot, gc);
                add(cboxSide, gc);
                add(Box.createHorizontalStrut(10), gc);
                add(labFilename, gc);
                add(txtFilename, gc);
                add(Box.createHorizontalStrut(10), gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(Box.createHorizontalStrut(10), gc);

                // Third row, after a vertical gap: the scheduler check box, time field and button,
                // spanning three columns.
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(Box.createVerticalStrut(10), gc);
                gc.gridwidth = 3;
                gc.insets = new Insets(2, 0, 2, 2);
                add(panSch, gc);
                add(Box.createHorizontalStrut(10), gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(Box.createHorizontalStrut(10), gc);

                // On a rebuild the parent is revalidated and repainted so the new widgets are laid
                // out; on the first build there is no parent yet.
                Component parent = getParent();
                if (parent != null) {
                    getParent().validate();
                    getParent().repaint();
                }
            }

            /**
             * Offers the upgrade types allowed for the current device type, attaching the listener
             * only after preselecting so that restoring a type does not trigger another rebuild.
             */
            private void initType(int type) {
                int deviceType = getDeviceType();
                Vector<Integer> vtTypes = new Vector<Integer>();
                // Device type 40 gets a fixed list in this display order, type 83 gets 1999 plus
                // the line-card types, and any other type gets the single type 0; display names
                // come from NMSUpgraderImpl.getTypeName.
                switch (deviceType) {
                case 40:
                    vtTypes.add(1);
                    vtTypes.add(2);
                    vtTypes.add(6);
                    vtTypes.add(11);
                    vtTypes.add(4);
                    vtTypes.add(3);
                    vtTypes.add(5);
                    vtTypes.add(13);
                    vtTypes.add(14);
                    vtTypes.add(12);
                    vtTypes.add(7);
                    vtTypes.add(8);
                    vtTypes.add(9);
                    vtTypes.add(10);
                    break;
                case 83:
                    vtTypes.add(1999);
                    for (int cardId : getR4LineCards()) {
                        vtTypes.add(cardId);
                    }
                    break;
                default:
                    vtTypes.add(0);
                    break;
                }

                cboxType = new JComboBox();
                for (int typeId : vtTypes) {
                    cboxType.addItem(new ComboBoxItem(typeId, NMSUpgraderImpl.getTypeName(typeId)));
                }
                // With -1 or an ID not in the list, the first entry stays selected.
                if (type != -1) {
                    for (int i = 0; i < cboxType.getItemCount(); i++) {
                        ComboBoxItem item = (ComboBoxItem) cboxType.getItemAt(i);
                        if (item.id == type) {
                            cboxType.setSelectedIndex(i);
                            break;
                        }
                    }
                }
                cboxType.addItemListener(new ComboBoxTypeListener());
            }

            /**
             * Builds the slot and side combos: System slot 0 and Local side 0 always start the
             * lists, and more entries are added only when the selected type is not the first one.
             */
            private void initLocation(int slot, int side) {
                int deviceType = getDeviceType();
                cboxSlot = new JComboBox();
                cboxSide = new JComboBox();
                cboxSlot.addItem(new ComboBoxItem(0,
                        Language.System1));
                cboxSide.addItem(new ComboBoxItem(0,
                        Language.Local));
                boolean isLocation = cboxType.getSelectedIndex() > 0;
                if (isLocation) {
                    // Slot and side counts come from the device structure; the loops start at 1,
                    // so each count includes entry 0.
                    NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);
                    int slotNum = structure.slots;
                    int sideNum = structure.sides;
                    for (int i = 1; i < slotNum; i++) {
                        String name = Language.Slot + " " + i;
                        // For device types 40 and 83, slot 1 is replaced by an all-slots entry
                        // with ID 100 and System is removed; the break inside the if leaves the
                        // switch, while later slots fall through to default. With 4 slots: All
                        // slots, Slot 2, Slot 3; other types get System, Slot 1, Slot 2, Slot 3.
                        switch (deviceType) {
                        case 40:
                        case 83:
                            if (i == 1) {
                                cboxSlot.removeItemAt(0);
                                name = Language.AllSlots;
                                cboxSlot.addItem(new ComboBoxItem(100, name));
                                break;
                            }
                        default:
                            cboxSlot.addItem(new ComboBoxItem(i, name));
                            break;
                        }

                    }
                    // Side 1 is named Remote (A) and later sides use the letter for 64 + i, so 3
                    // sides give Local, Remote (A), Remote B.
                    for (int i = 1; i < sideNum; i++) {
                        String name = null;
                        if (i == 1) {
                            name = Language.Remote + " (A)";
                        } else {
                            name = Language.Remote + " " + ((char) (64 + i));
                        }
                        cboxSide.addItem(new ComboBoxItem(i, name));
                    }
                }
                if (slot != -1) {
                    for (int i = 0; i < cboxSlot.getItemCount(); i++) {
                        ComboBoxItem item = (ComboBoxItem) cboxSlot.getItemAt(i);
                        if (item.id == slot) {
                            cboxSlot.setSelectedIndex(i);
                            break;
                        }
                    }
                }
                if (side != -1) {
                    for (int i = 0; i < cboxSide.getItemCount(); i++) {
                        ComboBoxItem item = (ComboBoxItem) cboxSide.getItemAt(i);
                        if (item.id == side) {
                            cboxSide.setSelectedIndex(i);
                            break;
                        }
                    }
                }
                // Added after preselection so restoring a slot does not fire it; the first
                // registered item listener is then called with a synthetic SELECTED event so the
                // enabled states match the current choice.
                cboxSlot.addItemListener(new ComboBoxSlotListener());
                cboxSlot.getItemListeners()[0].itemStateChanged(new ItemEvent(
                        cboxSlot, 0, cboxSlot.getSelectedItem(),
                        ItemEvent.SELECTED));
            }

            /**
             * Rebuilds the form from the saved upgrader, preselecting its type, slot and side,
             * then overwrites the text fields with its values.
             */
            private void refresh(NMSUpgraderImpl upgrader) {
                int type = upgrader.type;
                int slot = upgrader.getLocationSlotId();
                int side = upgrader.getLocationSideId();
                init(type, slot, side);

                txtInterval.setText(String.valueOf(upgrader.interval));
                txtTftpIp.setText(upgrader.tftpIp);
                txtFilename.setText(upgrader.tftpFile);

                chkBoxScheduler.setSelected(upgrader.schedulerEnable);
                // A time of 0 or less leaves the text carried over from the previous build.
                if (upgrader.schedulerTime > 0) {
                    // Same pattern the Apply button parses, so the saved time round-trips through
                    // the field.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    txtSchTime.setText(sdf.format(new Date(
                            upgrader.schedulerTime)));
                }
            }

            /** Return false if check fail. */
            private boolean checkConfig() {
                // Each failing check shows its own message through InputChecker, and the || chain
                // stops at the first failure, so only one message appears; the interval must lie
                // from 1 to 30.
                JRootPane rootPane = ConfigPanel.this.getRootPane();
                if (!InputChecker.checkStringEmpty(rootPane, labTftpIp.getText(), txtTftpIp.getText())
                        || !InputChecker.checkStringEmpty(rootPane, labFilename.getText(), txtFilename.getText())
                        || !InputChecker.checkStringEmpty(rootPane, labInterval.getText(), txtInterval.getText())
                        || InputChecker.checkIpFormat(rootPane, txtTftpIp.getText()) == null
                        || !InputChecker.checkNumberRange(rootPane, labInterval.getText(), txtInterval.getText(), 1, 30)) {
                    return false;
                }

                // The time is compared as text with TimeHelper.getCurrentTime(), which orders
                // correctly only when both use the same yyyy-MM-dd HH:mm:ss layout; a time equal
                // to or before now is rejected.
                if (chkBoxScheduler.isSelected()) {
                    if (txtSchTime.getText().length() == 0) {
                        UIMessage.showErrorMsg(ConfigPanel.this.getRootPane(),
                                Language.Scheduler + ": " + Language.InvalidTime + ".");
                        return false;
                    }
                    if (txtSchTime.getText().compareTo(
                            TimeHelper.getCurrentTime()) <= 0) {
                        UIMessage.showErrorMsg(ConfigPanel.this.getRootPane(),
                                Language.Scheduler + ": " + Language.InvalidTime + ".");
                        return false;
                    }
                }
                return true;
            }

            /**
             * Returns the ID of the chosen item; initType fills this combo with ComboBoxItem
             * entries only.
             */
            private int getSelectedType() {
                return ((ComboBoxItem) cboxType.getSelectedItem()).id;
            }

            /**
             * Encodes the location as "slot:side", e.g. "100:0" for all slots or "2:1" for slot 2
             * on Remote (A).
             */
            private String getSelectedLocation() {
                int slotId = ((ComboBoxItem) cboxSlot.getSelectedItem()).id;
                int sideId = ((ComboBoxItem) cboxSide.getSelectedItem()).id;
                return slotId + ":" + sideId;
            }

            /**
             * Choosing a type rebuilds the whole form with the default slot and side, since which
             * slots exist depends on the type index.
             */
            private class ComboBoxTypeListener implements ItemListener {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        ComboBoxItem item = (ComboBoxItem) e.getItem();
                        int type = item.id;
                        init(type, -1, -1);
                    }
                }
            }

            private class ComboBoxSlotListener implements ItemListener {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        int slotId = ((ComboBoxItem) e.getItem()).id;

                        // Slot choice is enabled only when the type is not the first entry,
                        // matching initLocation, which otherwise offers only System.
                        cboxSlot.setEnabled(cboxType.getSelectedIndex() > 0);
                        if (slotId == 100) { // all slots
                            // All slots forces the Local side and locks it; any other slot enables
                            // the side combo only when it holds more than the Local entry.
                            cboxSide.setSelectedIndex(0);
                            cboxSide.setEnabled(false);
                        } else {
                            cboxSide.setEnabled(cboxSide.getItemCount() != 1);
                        }
                    }
                }
            }

            /**
             * Pairs a numeric ID with its display name; JComboBox shows toString(), so the name is
             * what the user sees.
             */
            public class ComboBoxItem {
                private int id;
                private String name;

                public ComboBoxItem(int id, String name) {
                    this.id = id;
                    this.name = name;
                }

                @Override
                public String toString() {
                    return name;
                }
            }

            /**
             * Enables the time field and chooser button only while the scheduler box is checked.
             */
            private class SchedulerEnableListener implements ItemListener {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    JCheckBox ckbox = (JCheckBox) e.getSource();
                    if (ckbox.isSelected()) {
                        txtSchTime.setEnabled(true);
                        btSchTime.setEnabled(true);
                    } else {
                        txtSchTime.setEnabled(false);
                        btSchTime.setEnabled(false);
                    }
                }
            }

            private class ButtonTimeChooserListener implements ActionListener {
                private JTextField txtField;

                public ButtonTimeChooserListener(JTextField txtField) {
                    this.txtField = txtField;
                }

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Opens the chooser bound to the field given at construction.
                    new TimeChooser(ClientFrame.getFrame(), true, txtField);
                }
            }
        }

        private class ButtonPanel extends JPanel {
            public ButtonPanel() {
                init();
            }

            private void init() {
                JButton btApply = UIFormatter.getButtonWidthDefault(Language.Apply1);
                JButton btRefresh = UIFormatter.getButtonWidthDefault(Language.Refresh);

                btApply.addActionListener(new ButtonApplyListener());
                btRefresh.addActionListener(new ButtonRefreshListener());

                setLayout(new FlowLayout(FlowLayout.TRAILING));
                add(btApply);
                add(btRefresh);
            }

            /**
             * Locks Apply and Refresh while status is 1, so the settings cannot be edited in that
             * state.
             */
            private void refresh(NMSUpgrader upgrader) {
                boolean isRun = upgrader.status == 1;
                for (Component comp : getComponents()) {
                    comp.setEnabled(!isRun);
                }
            }

            /**
             * Validates the form, packs it with the ordered agent list into a new upgrader, saves
             * that through the worker, then reloads the tab from what the worker returns.
             */
            private class ButtonApplyListener implements ActionListener {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if (!panConfig.checkConfig()) {
                        return;
                    }

                    // The list is copied in order; this is the agent order saved with the
                    // upgrader.
                    int[] agentDbIds = new int[vtAgentDbIds.size()];
                    for (int i = 0; i < vtAgentDbIds.size(); i++) {
                        agentDbIds[i] = vtAgentDbIds.get(i);
                    }
                    NMSUpgraderImpl upgrader = new NMSUpgraderImpl();
                    upgrader.type = panConfig.getSelectedType();
                    upgrader.location = panConfig.getSelectedLocation();
                    // checkConfig has already required a number from 1 to 30, so parseInt gets a
                    // valid value here.
                    upgrader.interval = Integer.parseInt(panConfig.txtInterval.getText());
                    upgrader.tftpIp = panConfig.txtTftpIp.getText();
                    upgrader.tftpFile = panConfig.txtFilename.getText();
                    upgrader.agentDbIds = agentDbIds;
                    upgrader.schedulerEnable = panConfig.chkBoxScheduler.isSelected();

                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long epoch;
                    try {
                        // An empty or unparsable time gives 0, e.g. when no schedule was ever
                        // picked.
                        Date date = df.parse(panConfig.txtSchTime.getText());
                        epoch = date.getTime();
                    } catch (ParseException parseException) {
                        epoch = 0L;
                    }
                    upgrader.schedulerTime = epoch;

                    ClientFrame.getWorker().editUpgrader(upgrader);
                    refreshPanel();
                }
            }

            /**
             * Clears the sort so the reloaded rows appear in list order, then restores the earlier
             * selection.
             */
            private class ButtonRefreshListener implements ActionListener {
                @Override
                public void actionPerformed(ActionEvent e) {
                    panTable.table.getRowSorter().setSortKeys(null);
                    refreshPanel();
                    panTable.recoverSelection();
                }
            }
        }

        private class PanelAncesorListerner implements AncestorListener {
            @Override
            public void ancestorAdded(AncestorEvent event) {
                // The panel is added straight to the tabbed pane, so its parent is the
                // JTabbedPane.
                JTabbedPane tabPane = (JTabbedPane) SettingPanel.this.getParent();
                tabIndex = tabPane.getSelectedIndex();
                refreshPanel();
                panTable.recoverSelection();
            }

            @Override
            public void ancestorMoved(AncestorEvent event) {
            }

            @Override
            public void ancestorRemoved(AncestorEvent event) {
            }
        }
    }

    /**
     * Upgrade tab: shows per-agent progress from the worker and offers Upgrade, Stop and Refresh;
     * a refresh thread runs only while the tab is visible.
     */
    private class StatusPanel extends JPanel {
        private final TablePanel panTable;
        private final ButtonPanel panButton;
        /**
         * Non-null only between the tab being shown and hidden.
         */
        private ThreadRefresh threadRefresh;

        public StatusPanel() {
            panTable = new TablePanel();
            panButton = new ButtonPanel();

            setLayout(new BorderLayout());
            add(panTable);
            add(panButton, BorderLayout.SOUTH);

            addAncestorListener(new PanelAncesorListerner());
        }

        /**
         * The IntHolder objects are CORBA out parameters: getUpgrades fills the overall status and
         * upgrade type alongside the rows. A null result leaves the table and buttons unchanged.
         */
        public void refreshPanel() {
            IntHolder status = new IntHolder();
            IntHolder type = new IntHolder();
            NMSUpgrade[] upgrades = ClientFrame.getWorker().getUpgrades(status, type);
            if (upgrades == null) {
                return;
            }

            panTable.refresh(upgrades, type.value);
            panButton.refresh(status.value);
        }

        private class TablePanel extends JPanel {
            private UserTable table;

            public TablePanel() {
                init();
            }

            private void init() {
                Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
                vtColumns.add(UserTableColumn.Upgrade_device);
                vtColumns.add(UserTableColumn.Upgrade_address);
                vtColumns.add(UserTableColumn.Upgrade_type);
                vtColumns.add(UserTableColumn.Upgrade_location);
                vtColumns.add(UserTableColumn.Upgrade_command);
                vtColumns.add(UserTableColumn.Upgrade_time);
                vtColumns.add(UserTableColumn.Upgrade_previousVersion);
                vtColumns.add(UserTableColumn.Upgrade_currentVersion);
                vtColumns.add(UserTableColumn.Upgrade_status);

                UserTable.TableConfig config = new UserTable.TableConfig();
                config.isRowNumber = true;
                config.isSortable = true;
                config.isColumnAutoResize = false;

                table = new UserTable(vtColumns,
                        new Vector<Vector<Object>>(), config);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_device, 200);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_address, 120);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_type, 170);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_location, 170);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_command, 120);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_time, 150);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_previousVersion, 120);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_currentVersion, 120);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_status, 180);

                UserTableModel tbModel = table.getModel();
                int indexAddr = tbModel.getColumnIndex(UserTableColumn.Upgrade_address);
                if (table.getRowSorter() != null) {
                    table.getRowSorter().setComparator(indexAddr, new ComparatorHelper.IpAddressComparator());
                }
                // One renderer for every Object column, so whole rows are coloured by their
                // status.
                table.setDefaultRenderer(Object.class, new StatusTableCellRenderer());

                setBorder(UIFormatter.getBorderRaisedBevel());
                setLayout(new BorderLayout());
                add(new JScrollPane(table));
            }

            /**
             * Builds one row per upgrade whose agent is still polled.
             */
            private void refresh(NMSUpgrade[] upgrades, int type) {
                Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
                for (NMSUpgrade newUpgrade : upgrades) {
                    NMSUpgradeImpl upgrade = (NMSUpgradeImpl) newUpgrade;
                    AgentNode agentNode = AgentNode
                            .getPolledAgentNode(upgrade.agentDbId);
                    if (agentNode == null) {
                        continue;
                    }

                    String typeName = null;
                    // Upgrades at the system location show the device type name; others show the
                    // name of the upgrade type reported with the list.
                    if (upgrade.isLocationSystem()) {
                        typeName = NMSAgentImpl
                                .getDeviceTypeName(agentNode.serverAgent.deviceType);
                    } else {
                        typeName = NMSUpgraderImpl.getTypeName(type);
                    }

                    Vector<Object> vtRow = new Vector<Object>();
                    vtRow.add(agentNode.serverAgent.name);
                    vtRow.add(agentNode.serverAgent.ipAddress);
                    vtRow.add(typeName);
                    vtRow.add(upgrade.getLocationName());
                    vtRow.add(upgrade.getCommandName());
                    vtRow.add(upgrade.time);
                    vtRow.add(upgrade.previousVersion);
                    vtRow.add(upgrade.version);
                    // For device types 99, 100, 101 and 109, or for a line-card upgrade type,
                    // status is shown as received; otherwise getStatusName() turns it into a name.
                    if (agentNode.serverAgent.deviceType == 99
                            || agentNode.serverAgent.deviceType == 109
                            || agentNode.serverAgent.deviceType == 101
                            || agentNode.serverAgent.deviceType == 100
                            || getR4LineCards().contains(type)) {
                        vtRow.add(upgrade.status);
                    } else {
                        vtRow.add(upgrade.getStatusName());
                    }
                    vtData.add(vtRow);
                }

                // The selection is kept by view row, so the same row position stays selected after
                // a refresh; with nothing selected, or a table that shrank below it, the tree's
                // selected device is matched instead.
                int selectedRow = table.getSelectedRow();
                UserTableModel tbModel = table.getModel();
                tbModel.setRowData(vtData);
                if (selectedRow != -1 && table.getRowCount() > selectedRow) {
                    table.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
                } else {
                    setTreeNodeSelection(table);
                }
            }

            /**
             * Compares each row's status text with the warning strings and paints the row OldLace
             * when one matches.
             */
            private class StatusTableCellRenderer extends DefaultTableCellRenderer {
                @Override
                public Component getTableCellRendererComponent(JTable table,
                        Object value,
                        boolean isSelected,
                        boolean hasFocus,
                        int row,
                        int column) {
                    UserTableModel model = (UserTableModel) table.getModel();
                    int indexStatus = model.getColumnIndex(UserTableColumn.Upgrade_status);
                    if (table.getRowSorter() != null) {
                        // row is a view index, but the status is read from the model, so it is
                        // converted when a sorter is set; the converted index is also what is
                        // passed to super.
                        row = table.convertRowIndexToModel(row);
                    }
                    String status = (String) model.getValueAt(row, indexStatus);
                    boolean isWarn = status.equals(Language.Unmanaged)
                            || status.equals(Language.Unsupported)
                            || status.equals(Language.ConnectionFailed)
                            || status.equals(Language.WrongType);
                    // One renderer paints every cell, so the background is set on every call; null
                    // clears a colour left from an earlier warning row.
                    setBackground(isWarn ? UserColor.OldLace : null);
                    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                }
            }
        }

        private class ButtonPanel extends JPanel {
            private JButton btStop;

            public ButtonPanel() {
                init();
            }

            private void init() {
                JButton btUpgrade = UIFormatter.getButtonWidthDefault(Language.Upgrade);
                btStop = UIFormatter.getButtonWidthDefault(Language.Stop);
                JButton btRefresh = UIFormatter.getButtonWidthDefault(Language.Refresh);

                btUpgrade.addActionListener(new ButtonUpgradeListener());
                btStop.addActionListener(new ButtonStopListener());
                btRefresh.addActionListener(new ButtonRefreshListener());

                setLayout(new FlowLayout(FlowLayout.TRAILING));
                add(Box.createHorizontalStrut(10));
                add(btUpgrade);
                add(btStop);
                add(Box.createHorizontalStrut(10));
                add(btRefresh);
            }

            /**
             * While status is 1, everything except Stop is disabled; otherwise Stop is the only
             * disabled button.
             */
            private void refresh(int status) {
                boolean isRun = status == 1;
                for (Component comp : getComponents()) {
                    comp.setEnabled(!isRun);
                }
                btStop.setEnabled(isRun);
            }

            /**
             * Starts the saved upgrade after confirmation: sends a start message to the worker,
             * logs one user action per polled agent, then reloads the tab.
             */
            private class ButtonUpgradeListener implements ActionListener {
                @Override
                public void actionPerformed(ActionEvent e) {
                    NMSUpgraderImpl upgrader = (NMSUpgraderImpl) ClientFrame
                            .getWorker().getUpgrader();
                    if (upgrader == null) {
                        return;
                    }

                    Vector<Integer> vtAgentId = new Vector<Integer>();
                    String deviceTypeName = null;
                    // deviceTypeName ends as the type name of the last polled agent; with no
                    // polled agents there is nothing to upgrade and the click does nothing.
                    for (int agentDbId : upgrader.agentDbIds) {
                        AgentNode agentNode = AgentNode.getPolledAgentNode(agentDbId);
                        if (agentNode != null) {
                            deviceTypeName = NMSAgentImpl.getDeviceTypeName(agentNode.serverAgent.deviceType);
                            vtAgentId.add(agentDbId);
                        }
                    }
                    if (deviceTypeName == null) {
                        return;
                    }

                    String typeName = upgrader.getTypeName();
                    // A schedule already in the past is refused here, since the time may have
                    // passed after Apply.
                    if (upgrader.schedulerEnable && (upgrader.schedulerTime - System.currentTimeMillis() < 0)) {
                        UIMessage.showErrorMsg(ButtonPanel.this.getRootPane(), Language.Scheduler + ": "
                                + Language.InvalidTime + ".");
                        return;
                    }

                    String time = "";
                    String msg = Language.getMessage(Language.Msg178,
                            deviceTypeName + " " + typeName);
                    // Only a future scheduled time is added to the message and used in the log;
                    // otherwise the log uses the current time.
                    if (upgrader.schedulerEnable && upgrader.schedulerTime > 0
                            && (upgrader.schedulerTime - System.currentTimeMillis() > 0)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        time = sdf.format(new Date(upgrader.schedulerTime));
                        msg += "\n" + Language.Time2 + ": " + time + ".";
                    }
                    if (!UIMessage.showMsgOkCance(ButtonPanel.this.getRootPane(), msg)) {
                        return;
                    }

                    NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.CLIENT_UPGRADE_START);
                    ClientFrame.getWorker().sendMessage(message);

                    if (time.length() == 0) {
                        time = TimeHelper.getCurrentTime();
                    }
                    int actionId = Language.ClientActCodeUpgrade.id;
                    for (int id : vtAgentId) {
                        // The log content is the node content code, the agent ID and the time, as
                        // "code:id,time".
                        ClientFrame.getWorker().addUserActionLog(actionId,
                                Language.ClientActContentCodeNode.id + ":" + id + "," + time);
                    }

                    panTable.table.getRowSorter().setSortKeys(null);
                    refreshPanel();
                }
            }

            /**
             * Sends the stop message first, then logs a Stop action for each listed agent that is
             * still polled.
             */
            private class ButtonStopListener implements ActionListener {
                @Override
                public void actionPerformed(ActionEvent e) {
                    NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.CLIENT_UPGRADE_STOP);
                    ClientFrame.getWorker().sendMessage(message);

                    // The stop message goes out even when no upgrader is returned; only the
                    // logging is skipped.
                    NMSUpgraderImpl upgrader = (NMSUpgraderImpl) ClientFrame.getWorker().getUpgrader();
                    if (upgrader == null) {
                        return;
                    }

                    for (int agentDbId : upgrader.agentDbIds) {
                        AgentNode agentNode = AgentNode.getPolledAgentNode(agentDbId);
                        if (agentNode != null) {
                            int actionId = Language.ClientActCodeUpgrade.id;
                            ClientFrame.getWorker().addUserActionLog(actionId,
                                    Language.ClientActContentCodeNode.id + ":" + agentDbId + "," + Language.Stop);
                        }
                    }

                    refreshPanel();
                }
            }

            private class ButtonRefreshListener implements ActionListener {
                @Override
                public void actionPerformed(ActionEvent e) {
                    panTable.table.getRowSorter().setSortKeys(null);
                    refreshPanel();
                }
            }
        }

        /**
         * Each runTask call queues one refresh on the Swing event thread; the thread is stopped
         * when the tab is hidden.
         */
        private class ThreadRefresh extends DaemonThread {
            public ThreadRefresh() {
                super(SysParam.ThreadConfig.THREAD_UpgradeRefresher);
            }

            @Override
            protected void runTask() throws Exception {
                // The refresh changes the table and buttons, so it runs on the Swing event
                // thread; it is skipped there once the tab has stopped this thread.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (isThreadEnabled) refreshPanel();
                    }
                });
            }
        }

        private class PanelAncesorListerner implements AncestorListener {
            @Override
            public void ancestorAdded(AncestorEvent event) {
                // Records the tab index, clears the sort and starts a refresh thread if none is
                // running.
                JTabbedPane tabPane = (JTabbedPane) StatusPanel.this.getParent();
                tabIndex = tabPane.getSelectedIndex();
                panTable.table.getRowSorter().setSortKeys(null);
                if (threadRefresh == null) {
                    threadRefresh = new ThreadRefresh();
                    threadRefresh.start();
                }
            }

            @Override
            public void ancestorRemoved(AncestorEvent event) {
                // Hiding the tab stops the thread and drops it, so showing the tab again starts a
                // new one.
                if (threadRefresh != null) {
                    threadRefresh.stopThread();
                    threadRefresh = null;
                }
            }

            @Override
            public void ancestorMoved(AncestorEvent event) {
            }
        }
    }
}
