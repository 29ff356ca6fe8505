/*
 * Builds a two-tab Swing panel for device upgrades. The first tab edits the stored upgrade job.
 * The second shows the per-device records of that job. On the setting tab, an ordered list of
 * agent database ids is edited locally; the device table, its buttons and the configuration form
 * all share it. Apply sends the list and the form values to the worker through editUpgrader, then
 * the tab reloads what the worker returns. The status tab reads upgrade records and an overall
 * status from the worker, tints warning rows, and sends start and stop messages. Each tab reloads,
 * or starts its refresh thread, when it becomes displayed, and records its index in a static field
 * so a new panel opens on the last tab shown.
 */
package com.zaldatro.nms.client;

import com.ctc.nms.util.TimeChooser;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSUpgrade;
import com.zaldatro.nms.corba.servant.NMSUpgradeImpl;
import com.zaldatro.nms.corba.servant.NMSUpgrader;
import com.zaldatro.nms.corba.servant.NMSUpgraderImpl;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;
import com.zaldatro.nms.util.ComparatorHelper;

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
import java.util.TreeSet;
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
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.omg.CORBA.IntHolder;

/**
 * The constructor only builds the two tabs. No data is loaded here: the setting tab loads when its
 * ancestor listener fires or a button is pressed, and the status tab's refresh thread fills its
 * table.
 */
public class UpgradePanel extends JPanel {
    
    /**
     * Static, so it is shared by every instance. Each tab's ancestorAdded writes its own index
     * here: 0 for the setting tab and 1 for the status tab, following the add order in init. A
     * panel built later reads it to reopen on that tab.
     */
    private static int tabIndex = 0;
    
    public UpgradePanel() {
        init();
    }
    
    private void init() {
        JTabbedPane tabPane = new JTabbedPane();
        tabPane.add(Language.Setting, new SettingPanel());
        tabPane.add(Language.Upgrade, new StatusPanel());
        // tabIndex must stay within the two indexes created by the adds above, so the add order
        // fixes which tab each stored value selects.
        tabPane.setSelectedIndex(tabIndex);
        
        setLayout(new BorderLayout());
        add(tabPane);
    }
    
    /**
     * Selects the first row of the given table whose device name and address both equal those of
     * the agent behind the node selected in the network tree. It replaces any existing selection.
     * It does nothing if there is no tree, the selected node is not a DeviceNode, the node has no
     * agent, or no row matches.
     */
    private void setTreeNodeSelection(UserTable table) {
        EmsTree tree = ClientFrame.getNetworkTree();
        if (tree == null) return;
        
        EmsTreeNode node = tree.getSelectedNode();
        if (node == null || !(node instanceof DeviceNode)) return;
        
        AgentNode agentNode = ((DeviceNode)node).getAgentNode();
        if (agentNode == null) return;
        
        UserTableModel model = table.getModel();
        // The column indexes are looked up by column identity, so this works for both the setting
        // table and the status table even though their column sets differ.
        int indexDevice = model.getColumnIndex(UserTableColumn.Upgrade_device);
        int indexAddress = model.getColumnIndex(UserTableColumn.Upgrade_address);
        for (int i=0; i<model.getRowCount(); i++) {
            String device = (String)model.getValueAt(i, indexDevice);
            String address = (String)model.getValueAt(i, indexAddress);
            if (device.equals(agentNode.serverAgent.name) && address.equals(agentNode.serverAgent.ipAddress)) {
                // The loop walks model rows, but selection is held in view rows, so the index is
                // converted in case the table is sorted.
                int index = table.convertRowIndexToView(i);
                table.getSelectionModel().setSelectionInterval(index, index);
                return;
            }
        }
    }
    
    /**
     * Holds the upgrade job being edited. vtAgentDbIds is the single source for the device table.
     * The config form reads its device type from the first resolvable entry, and the buttons edit
     * the list and then rebuild the table from it.
     */
    private class SettingPanel extends JPanel {
        
        private TablePanel panTable;
        private ConfigPanel panConfig;
        private ButtonPanel panButton;
        
        /**
         * Final so that every inner panel and listener works on one shared instance. Its order is
         * the job's device order and is sent as-is by Apply. It is replaced from the worker in
         * refreshPanel and changed locally by add, delete, move and sort.
         */
        private final Vector<Integer> vtAgentDbIds;
        
        public SettingPanel() {
            vtAgentDbIds  = new Vector<Integer>();
            init();
        }
        
        private void init() {
            panTable = new TablePanel();
            panConfig = new ConfigPanel();
            panButton = new ButtonPanel();
            
            // The form is wrapped in a scroll pane with a fixed preferred height of 175 pixels,
            // leaving the rest of the tab to the device table. Horizontal scrolling moves 50
            // pixels per step.
            JScrollPane scrPaneConfig = new JScrollPane(panConfig);
            scrPaneConfig.setBorder(UIFormatter.getTitleBorder(Language.Setting, TitledBorder.CENTER));
            scrPaneConfig.getHorizontalScrollBar().setUnitIncrement(50);
            scrPaneConfig.setPreferredSize(new Dimension(0, 175));
            
            JPanel panSetting = new JPanel(new BorderLayout());
            panSetting.add(panTable);
            panSetting.add(scrPaneConfig, BorderLayout.SOUTH);
            
            setLayout(new BorderLayout());
            add(panSetting);
            add(panButton, BorderLayout.SOUTH);
            
            // Loads the stored job from the worker each time this tab is displayed.
            addAncestorListener(new PanelAncesorListerner());
        }
        
        /**
         * Returns the device type of the first id in the list whose agent is still polled, or 0
         * when the list is empty or no id resolves. For example, with ids [7, 12] where 7 is not
         * polled, it returns the type of agent 12. The config form uses it to pick upgrade types
         * and slot layout.
         */
        private int getDeviceType() {
            for (int agentDbId: vtAgentDbIds) {
                AgentNode agentNode = AgentNode.getPolledAgentNode(agentDbId);
                if (agentNode != null) {
                    return agentNode.serverAgent.deviceType;
                }
            }
            return 0;
        }
        
        /**
         * Reloads the tab from the worker's stored upgrader and returns with nothing changed when
         * there is none. The list must be refilled before panConfig.refresh, because the form's
         * rebuild calls getDeviceType, which reads the list. It must also be refilled before
         * panTable.refresh, which builds its rows from the list.
         */
        private void refreshPanel() {
            NMSUpgrader upgrader = ClientFrame.getWorker().getUpgrader();
            if (upgrader == null) return;
            
            // The contents are replaced in place, not reassigned, because the field is final and
            // shared.
            vtAgentDbIds.clear();
            for (int agentDbId: upgrader.agentDbIds) {
                vtAgentDbIds.add(agentDbId);
            }
            
            // The cast gives access to the slot and side accessors that the form's refresh uses to
            // preselect the location.
            panConfig.refresh((NMSUpgraderImpl)upgrader);
            panTable.refresh();
            // Disables Apply and Refresh while the stored job reports status 1.
            panButton.refresh(upgrader);
        }
        
        /**
         * Device list of the job, with its own edit buttons above the table. The table's rows are
         * rebuilt from vtAgentDbIds on every change.
         */
        private class TablePanel extends JPanel {
            
            private UserTable table;
            /**
             * View indexes that were selected just before the last refresh; recoverSelection
             * reapplies them.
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
                config.rowSelectionMode = 2;
                config.isRowNumber = true;
                config.isSortable = true;
                
                table = new UserTable(vtColumns, new Vector<Vector<Object>>(), config);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_device, 150);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_address, 120);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_type, 170);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_version, 120);
                // This listener copies the order of a user-chosen sort back into vtAgentDbIds, so
                // that sorting also changes the job's device order.
                table.getRowSorter().addRowSorterListener(new TableRowSorterListener());
                
                UserTableModel tbModel = table.getModel();
                int indexAddr = tbModel.getColumnIndex(UserTableColumn.Upgrade_address);
                // Sorting on the address column uses the shared IP address comparator instead of
                // the sorter's default comparison.
                table.getRowSorter().setComparator(indexAddr, new ComparatorHelper.IpAddressComparator());
                
                setBorder(UIFormatter.getTitleBorder(Language.Device, TitledBorder.RIGHT));
                setLayout(new BorderLayout());
                // Inside TablePanel, this name resolves to TablePanel's own nested ButtonPanel,
                // which holds the add, delete and move buttons. It is not the Apply and Refresh
                // panel of SettingPanel.
                add(new ButtonPanel(), BorderLayout.NORTH);
                add(new JScrollPane(table));
            }
            
            /**
             * Builds one row per listed id, in list order: name, address, type name and version.
             */
            private void refresh() {
                Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
                for (int agentDbId: vtAgentDbIds) {
                    AgentNode agentNode = AgentNode.getPolledAgentNode(agentDbId);
                    // Ids whose agent is no longer polled get no row, so the table can have fewer
                    // rows than the list.
                    if (agentNode == null) continue;

                    Vector<Object> vtRow = new Vector<Object>();
                    vtRow.add(agentNode.serverAgent.name);
                    vtRow.add(agentNode.serverAgent.ipAddress);
                    vtRow.add(NMSAgentImpl.getDeviceTypeName(agentNode.serverAgent.deviceType));
                    vtRow.add(getVersion(agentNode));
                    vtData.add(vtRow);
                }
                // The selection is saved before the model data is replaced, so that
                // recoverSelection can put it back afterwards.
                lastSelectedRows = table.getSelectedRows();
                
                UserTableModel tbModel = table.getModel();
                tbModel.setRowData(vtData);
            }
            
            /**
             * Reselects each saved view row that still exists. For example, saved rows [1, 4] with
             * only 3 rows left reselect row 1 only. When nothing was saved, it falls back to the
             * agent selected in the network tree.
             */
            private void recoverSelection() {
                if (lastSelectedRows != null && lastSelectedRows.length != 0) {
                    for (int row: lastSelectedRows) {
                        if (table.getRowCount() > row) {
                            table.getSelectionModel().addSelectionInterval(row, row);
                        }
                    }
                }
                else {
                    setTreeNodeSelection(table);
                }
            }
            
            /**
             * Reads a version string from the node's MIB property values, chosen by device type.
             * Types not listed in the switch show the Unsupported label instead.
             */
            private String getVersion(AgentNode node) {
                NMSAgentImpl agent = node.serverAgent;
                switch (agent.deviceType) {
                case 40:
                    String chassisId = node.getMibPropertyValue("thisChassisID.0");
                    boolean isCh8 = (node.getMibPropertyValue("chassisType.0").equals("ch8"))?true:false;
                    boolean isCh04A = (node.getMibPropertyValue("chassisType.0").equals("ch04A"))?true:false;
                    // For type 40 the object name depends on the chassis type and ends with the
                    // chassis id. For example, chassisType "ch8" with thisChassisID "2" reads
                    // "snmpFWVerCH08.2". Any chassis type other than ch8 or ch04A uses the plain
                    // snmpFWVer prefix.
                    String cmd = ((isCh8)?"snmpFWVerCH08":((isCh04A)?"snmpFWVerCH04A":"snmpFWVer")) + "." + chassisId;
                    return node.getMibPropertyValue(cmd);
                    
                case 42:
                    return node.getMibPropertyValue("cardFWVerLocal.0");
                    
                case 48:
                case 49:
                case 72:
                case 73:
                case 75:
                case 76:
                case 77:
                case 78:
                case 79:
                case 84:
                case 85:
                case 90:
                case 91:
                case 92:
                case 93:
                case 94:
                case 95:
                    // All of these types share one object, and any double quotes in its value are
                    // stripped before display.
                    return node.getMibPropertyValue("iSoftWareVersion.0").replace("\"", "");
                }
                return Language.Unsupported;
            }
            
            /**
             * Add, Delete, Delete All, Up and Down. Each one changes vtAgentDbIds and then calls
             * refresh, so the table always mirrors the list.
             */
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
                    // The glue takes all extra width (weightx 1), which keeps the buttons packed
                    // on the left. The weight is reset so it does not spread to later cells.
                    gc.weightx = 1;
                    add(Box.createGlue(), gc);
                    gc.weightx = 0;
                }
                
                /**
                 * Opens a dialog listing polled agents of one device type that are not already in
                 * the job, each with a checkbox. Checked agents are appended to the list when the
                 * user confirms.
                 */
                private class ButtonAddListener implements ActionListener {
                    
                    /**
                     * Kept as a field because refreshTableSelect and the type combo's listener
                     * both refill it. A new table is created each time the dialog opens.
                     */
                    private UserTable tableSelect;

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        JLabel labType = new JLabel(Language.Type1+":");
                        JComboBox cboxType = new JComboBox(NMSAgentImpl.getDeviceTypeNames(ClientFrame.getWorker().isTelecom(), ClientFrame.getWorker().isIndustrial()));
                        
                        // When the job already has devices, the type is fixed to that of the first
                        // resolvable entry and the combo is disabled. This keeps every device in
                        // the list the same type. If no entry resolves, deviceType stays 0.
                        if (vtAgentDbIds.size() != 0) {
                            int deviceType = 0;
                            for (int agentDbId: vtAgentDbIds) {
                                AgentNode agentNode = AgentNode.getPolledAgentNode(agentDbId);
                                if (agentNode != null) {
                                    deviceType = agentNode.serverAgent.deviceType;
                                    break;
                                }
                            }
                            cboxType.setSelectedItem(NMSAgentImpl.getDeviceTypeName(deviceType));
                            cboxType.setEnabled(false);
                        }
                        else {
                            // With an empty job, the combo starts on the type of the first agent
                            // in the ordered polled set and stays changeable.
                            TreeSet<AgentNode> tsAgentNodes = AgentNode.getOrderPolledAgentNodes();
                            if (tsAgentNodes.size() != 0) {
                                int deviceType = tsAgentNodes.first().serverAgent.deviceType;
                                cboxType.setSelectedItem(NMSAgentImpl.getDeviceTypeName(deviceType));
                            }
                        }
                        // The listener is attached after the initial selection, so the
                        // setSelectedItem calls above do not trigger a rebuild. The first fill is
                        // done explicitly below.
                        cboxType.addItemListener(new ComboBoxTypeItemListener());
                        
                        JPanel panButton = new JPanel(new FlowLayout(FlowLayout.LEADING));
                        panButton.add(labType);
                        panButton.add(cboxType);
                        
                        Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
                        vtColumns.add(UserTableColumn.COLUMN_selectItem);
                        vtColumns.add(UserTableColumn.Upgrade_device);
                        vtColumns.add(UserTableColumn.Upgrade_address);
                        vtColumns.add(UserTableColumn.Upgrade_type);
                        vtColumns.add(UserTableColumn.Upgrade_version);
                        
                        UserTable.TableConfig config = new UserTable.TableConfig();
                        config.rowSelectionMode = 1;
                        config.isRowNumber = true;
                        config.isSortable = true;
                        config.isSelectItem = true;
                        
                        tableSelect = new UserTable(vtColumns, new Vector<Vector<Object>>(), config);
                        tableSelect.setColumnPreferredWidth(UserTableColumn.Upgrade_device, 150);
                        tableSelect.setColumnPreferredWidth(UserTableColumn.Upgrade_address, 120);
                        tableSelect.setColumnPreferredWidth(UserTableColumn.Upgrade_type, 170);
                        tableSelect.setColumnPreferredWidth(UserTableColumn.Upgrade_version, 120);
                        
                        UserTableModel model = tableSelect.getModel();
                        int indexSelect = model.getColumnIndex(UserTableColumn.COLUMN_selectItem);
                        int indexDevice = model.getColumnIndex(UserTableColumn.Upgrade_device);
                        int indexAddr = model.getColumnIndex(UserTableColumn.Upgrade_address);
                        TableRowSorter<TableModel> sorter = tableSelect.getRowSorter();
                        sorter.setComparator(indexAddr, new ComparatorHelper.IpAddressComparator());
                        refreshTableSelect((String)cboxType.getSelectedItem());
                        
                        JPanel panel = new JPanel(new BorderLayout());
                        panel.add(panButton, BorderLayout.NORTH);
                        panel.add(new JScrollPane(tableSelect));
                        // The dialog is 700 pixels wide and two-thirds of the main frame's height.
                        panel.setPreferredSize(new Dimension(700, ClientFrame.getFrame_2().getHeight()*2/3));
                        // Cancel leaves the list untouched.
                        if (!UIMessage.showDialogOkCanel(getRootPane(), Language.Add, panel)) {
                            return;
                        }
                        
                        // Captured before appending, so the form is rebuilt only when the job goes
                        // from empty to having devices. That is when its type and location options
                        // change.
                        boolean isNewType = (vtAgentDbIds.size() == 0)?true:false;
                        for (int i=0; i<model.getRowCount(); i++) {
                            Boolean isSelect = (Boolean)model.getValueAt(i, indexSelect);
                            // The checkbox column holds Boolean values, starting as false in
                            // refreshTableSelect.
                            if (isSelect) {
                                String name = (String)model.getValueAt(i, indexDevice);
                                // Agents are found again by their device name from the row. A
                                // checked row whose name no longer resolves is skipped. New ids
                                // are appended in model row order, whatever sort the dialog
                                // showed.
                                AgentNode node = AgentNode.getPolledAgentNode(name);
                                if (node != null) {
                                    vtAgentDbIds.add(node.serverAgent.dbId);
                                }
                            }
                        }
                        
                        // Clearing the sort keys makes the table show list order. The sort
                        // listener sees empty keys and does not rewrite the list.
                        table.getRowSorter().setSortKeys(null);
                        refresh();
                        
                        if (isNewType) {
                            panConfig.init();
                        }
                    }
                    
                    /**
                     * Fills the dialog table with polled agents of the named type, in the order of
                     * the ordered polled set. Agents already in the job are skipped. Every
                     * checkbox starts unchecked.
                     */
                    private void refreshTableSelect(String typeName) {
                        int deviceType = NMSAgentImpl.getDeviceType(typeName);
                        
                        Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
                        for (AgentNode node: AgentNode.getOrderPolledAgentNodes()) {
                            if (vtAgentDbIds.contains(node.serverAgent.dbId)) {
                                continue;
                            }

                            if (node.serverAgent.deviceType == deviceType) {
                                Vector<Object> vtRow = new Vector<Object>();
                                vtRow.add(false);
                                vtRow.add(node.serverAgent.name);
                                vtRow.add(node.serverAgent.ipAddress);
                                vtRow.add(NMSAgentImpl.getDeviceTypeName(node.serverAgent.deviceType));
                                vtRow.add(getVersion(node));
                                vtData.add(vtRow);
                            }
                        }
                        
                        UserTableModel model = tableSelect.getModel();
                        model.setRowData(vtData);
                    }
                    
                    private class ComboBoxTypeItemListener implements ItemListener {

                        @Override
                        public void itemStateChanged(ItemEvent e) {
                            // Only the SELECTED event is handled. A combo also fires DESELECTED
                            // for the previous item, so the table is rebuilt once per change.
                            if (e.getStateChange() == ItemEvent.SELECTED) {
                                String itemType = (String)e.getItem();
                                refreshTableSelect(itemType);
                            }
                        }
                    }
                }
                
                /**
                 * Removes the selected devices from the job after a confirmation. The message
                 * names the device when one row is selected and gives the count otherwise.
                 */
                private class ButtonDeleteListener implements ActionListener {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        int[] selectedRows = table.getSelectedRows();
                        // With no selection, a warning is shown and nothing is removed.
                        if (selectedRows.length == 0) {
                            UIMessage.showWarningMsg(getRootPane(), Language.Msg131);
                            return;
                        }
                        
                        String msg = null;
                        if (selectedRows.length == 1) {
                            int index = table.convertRowIndexToModel(selectedRows[0]);
                            AgentNode agentNode = AgentNode.getPolledAgentNode(vtAgentDbIds.get(index));
                            // If the single selected agent is no longer polled, the method returns
                            // without asking and without removing anything.
                            if (agentNode == null) return;
                            msg = Language.getMessage(Language.Msg186, agentNode.serverAgent.name);
                        }
                        else {
                            msg = Language.getMessage(Language.Msg187, selectedRows.length+"");
                        }
                        if (!UIMessage.showMsgOkCance(getRootPane(), msg)) {
                            return;
                        }

                        // Removes from the last selected row to the first. When view and model
                        // order agree, each removal leaves the indexes still to be removed
                        // unchanged. For example, with rows 1 and 3 selected, removing 1 first
                        // would shift the entry at 3 down to index 2.
                        for (int i=selectedRows.length; i>0; i--) {
                            int index = table.convertRowIndexToModel(selectedRows[i-1]);
                            vtAgentDbIds.remove(index);
                        }
                        refresh();
                        
                        // Once the job has no devices, the form is rebuilt. getDeviceType now
                        // returns 0, so the type combo falls back to its single default entry.
                        if (vtAgentDbIds.size() == 0) {
                            panConfig.init();
                        }
                    }
                }
                
                /**
                 * Clears the whole job after confirming with the current row count.
                 */
                private class ButtonDeleteAllListener implements ActionListener {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        int rowCount = table.getRowCount();
                        // An empty table returns before asking anything.
                        if (rowCount == 0) return;
                        
                        String msg = Language.getMessage(Language.Msg187, table.getRowCount()+"");
                        if (!UIMessage.showMsgOkCance(getRootPane(), msg)) return;
                        
                        // The list is cleared in place, then the table and the form are rebuilt
                        // for an empty job.
                        vtAgentDbIds.clear();
                        refresh();
                        
                        if (vtAgentDbIds.size() == 0) {
                            panConfig.init();
                        }
                    }
                }
                
                /**
                 * Moves every selected device one place up in the job's order. It refuses with a
                 * warning when nothing is selected, or when the first selected row's model index
                 * is already 0.
                 */
                private class ButtonMoveUpListener implements ActionListener {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        int[] selectedRows = table.getSelectedRows();
                        if (selectedRows.length == 0) {
                            UIMessage.showWarningMsg(getRootPane(), Language.Msg131);
                            return;
                        }
                        int firstIndex = table.convertRowIndexToModel(selectedRows[0]);
                        if (firstIndex == 0) {
                            UIMessage.showWarningMsg(getRootPane(), Language.Msg179);
                            return;
                        }

                        // Entries are swapped with their upper neighbour in ascending order, so a
                        // contiguous block moves up as one. For example, [a,b,c,d] with rows 1 and
                        // 2 selected gives [b,a,c,d] and then [b,c,a,d].
                        for (int row: selectedRows) {
                            int index = table.convertRowIndexToModel(row);
                            int agentDbId = vtAgentDbIds.get(index);
                            vtAgentDbIds.remove(index);
                            vtAgentDbIds.add(index-1, agentDbId);
                        }
                        
                        // The sort is cleared so the view shows the new list order, and refresh
                        // rebuilds the rows.
                        table.getRowSorter().setSortKeys(null);
                        refresh();
                        // The same view rows shifted up by one are reselected, so the selection
                        // follows the moved devices.
                        for (int row: selectedRows) {
                            int newIndex = row-1;
                            table.getSelectionModel().addSelectionInterval(newIndex, newIndex);
                        }
                    }
                }
                
                /**
                 * Moves every selected device one place down. It refuses when nothing is selected,
                 * or when the last selected row's model index is already the table's last row.
                 */
                private class ButtonMoveDownListener implements ActionListener {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        int[] selectedRows = table.getSelectedRows();
                        if (selectedRows.length == 0) {
                            UIMessage.showWarningMsg(getRootPane(), Language.Msg131);
                            return;
                        }
                        int lastIndex = table.convertRowIndexToModel(selectedRows[selectedRows.length-1]);
                        if (lastIndex == table.getRowCount()-1) {
                            UIMessage.showWarningMsg(getRootPane(), Language.Msg180);
                            return;
                        }
                        
                        // Entries are processed from last to first so that a contiguous block
                        // moves down as one. For example, [a,b,c,d] with rows 1 and 2 selected
                        // gives [a,b,d,c] and then [a,d,b,c].
                        for (int i=selectedRows.length; i>0; i--) {
                            int index = table.convertRowIndexToModel(selectedRows[i-1]);
                            int agentDbId = vtAgentDbIds.get(index);
                            vtAgentDbIds.remove(index);
                            vtAgentDbIds.add(index+1, agentDbId);
                        }
                        
                        table.getRowSorter().setSortKeys(null);
                        refresh();
                        // Reselects each previously selected view row shifted down by one.
                        for (int row: selectedRows) {
                            int newIndex = row+1;
                            table.getSelectionModel().addSelectionInterval(newIndex, newIndex);
                        }
                    }
                }
            }
            
            // Applies a finished sort to the order of the stored agent ids
            private class TableRowSorterListener implements RowSorterListener {
                
                /**
                 * True from a SORT_ORDER_CHANGED event with non-empty keys until the following
                 * sort event is handled. Clearing the keys sets it false, so programmatic clears
                 * never rewrite the list.
                 */
                private boolean isSorting;
                /**
                 * Agent ids of the rows selected when the sort order changed. Keeping ids rather
                 * than row numbers lets the selection follow the same agents after the reorder.
                 */
                private Vector<Integer> vtLastSelectedDbIds;

                @Override
                public void sorterChanged(RowSorterEvent e) {
                    // At this point the rows are not yet in their new order, so the ids are
                    // captured against the old view-to-model mapping.
                    if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED) {
                        isSorting = (e.getSource().getSortKeys().size() != 0)?true:false;
                        
                        vtLastSelectedDbIds = new Vector<Integer>();
                        for (int selectedRow: table.getSelectedRows()) {
                            // View rows beyond the list's size are skipped, so the list lookup
                            // below stays in range.
                            if (selectedRow < vtAgentDbIds.size()) {
                                int modelIndex = table.convertRowIndexToModel(selectedRow);
                                Integer agentDbId = vtAgentDbIds.get(modelIndex);
                                vtLastSelectedDbIds.add(agentDbId);
                            }
                        }
                    }
                    else if (isSorting) {
                        // Reads the list in the new view order. The result is the sorted device
                        // order.
                        Vector<Integer> vtTempAgentDbIds = new Vector<Integer>();
                        for (int i=0; i<table.getRowCount(); i++) {
                            int modelIndex = table.convertRowIndexToModel(i);
                            Integer agentDbId = vtAgentDbIds.get(modelIndex);
                            if (agentDbId != null) {
                                vtTempAgentDbIds.add(agentDbId);
                            }
                        }
                        
                        // The existing shared instance is refilled rather than replaced, because
                        // the field is final and every panel holds this same instance.
                        vtAgentDbIds.clear();
                        for (int agentDbId: vtTempAgentDbIds) {
                            vtAgentDbIds.add(agentDbId);
                        }

                        // Cleared before refresh, so any sort event fired while the table reloads
                        // falls to neither branch with a rewrite and cannot reorder the list a
                        // second time.
                        isSorting = false;
                        refresh();
                        // Each saved agent is found at its new position in the list and added back
                        // to the selection.
                        for (int agentDbId: vtLastSelectedDbIds) {
                            int modelIndex = vtAgentDbIds.indexOf(agentDbId);
                            int tableIndex = table.convertRowIndexToModel(modelIndex);
                            table.getSelectionModel().addSelectionInterval(tableIndex, tableIndex);
                        }
                    }
                }
            }
        }
        
        /**
         * Form for the job's settings: upgrade type, slot and side, TFTP server and file,
         * interval, and an optional scheduled time. It is rebuilt from scratch by init whenever
         * the type changes, the job becomes empty or first gets devices, or it is refreshed from
         * the worker.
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
             * With -1 for type, slot and side, nothing is preselected, so each combo keeps its
             * first item.
             */
            private void init() {
                init(-1, -1, -1);
            }
            
            /**
             * Removes all components and creates new ones. The current field texts and the
             * scheduler state are read first, so values the user typed survive a rebuild. On the
             * very first call every field is still null, so the fields start empty and the
             * scheduler is off.
             */
            private void init(int type, int slot, int side) {
                removeAll();
                
                String tftpIp = null;
                String filename = null;
                String interval = null;
                String schTime = null;
                boolean isSchOn = false;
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
                
                JLabel labType = new JLabel(Language.Type3+":");
                JLabel labLocation = new JLabel(Language.Location+":");
                labInterval = new JLabel(Language.Interval2+":");
                labTftpIp = new JLabel(Language.TFTPServerIp+":");
                labFilename = new JLabel(Language.TFTPFilename+":");
                
                txtTftpIp = new JTextField(tftpIp, 12);
                txtFilename = new JTextField(filename, 12);
                txtInterval = new JTextField(interval, 5);
                txtSchTime = new JTextField(schTime, 13);
                // The time field cannot be typed into; it is filled only through the time chooser
                // button.
                txtSchTime.setEditable(false);
                txtSchTime.setEnabled(false);
                
                // initType must run before initLocation, because the location options depend on
                // cboxType's selected index.
                initType(type);
                initLocation(slot, side);
                
                // The checkbox is created unselected, its listener is attached, and only then is
                // the carried state applied. When that state is true, the listener fires and
                // enables the time field and button. Reversing the order would leave them disabled
                // while the box is ticked.
                chkBoxScheduler = new JCheckBox(Language.Scheduler+":", false);
                btSchTime = UIFormatter.getButtonDotFileSelector(new ButtonTimeChooserListener(txtSchTime));
                btSchTime.setEnabled(false);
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
                gc.gridwidth = 1;
                add(labType, gc);
                // The type combo spans two columns so that it lines up above the slot and side
                // combos in the next row.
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
                // Glue with the remaining width ends the first row: type, TFTP address and
                // interval. The next adds start the location and filename row.
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(Box.createGlue(), gc);
                gc.weightx = 0;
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
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(Box.createVerticalStrut(10), gc);
                // After a vertical gap row, the scheduler group spans three columns.
                gc.gridwidth = 3;
                gc.insets = new Insets(2, 0, 2, 2);
                add(panSch, gc);
                add(Box.createHorizontalStrut(10), gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(Box.createHorizontalStrut(10), gc);
                
                // On the first build the panel has no parent yet. On later rebuilds the parent is
                // revalidated and repainted so the new components appear.
                Component parent = getParent();
                if (parent != null) {
                    getParent().validate();
                    getParent().repaint();
                }
            }
            
            /**
             * Fills the type combo and preselects the entry whose id equals type. If no id
             * matches, the first entry stays selected.
             */
            private void initType(int type) {
                int deviceType = getDeviceType();
                Vector<Integer> vtTypes = new Vector<Integer>();
                // Device type 40 offers a fixed list of fourteen upgrade type ids in the order
                // shown. Every other device type, including 0 for an empty job, offers only id 0.
                switch (deviceType) {
                case 40:
                    vtTypes.add(1);
                    vtTypes.add(2);
                    vtTypes.add(6);
                    vtTypes.add(4);
                    vtTypes.add(3);
                    vtTypes.add(5);
                    vtTypes.add(7);
                    vtTypes.add(8);
                    vtTypes.add(9);
                    vtTypes.add(10);
                    vtTypes.add(11);
                    vtTypes.add(12);
                    vtTypes.add(13);
                    vtTypes.add(14);
                    break;
                    
                default:
                    vtTypes.add(0);
                    break;
                }

                cboxType = new JComboBox();
                for (int typeId: vtTypes) {
                    cboxType.addItem(new ComboBoxItem(typeId, NMSUpgraderImpl.getTypeName(typeId)));
                }
                if (type != -1) {
                    for (int i=0; i<cboxType.getItemCount(); i++) {
                        ComboBoxItem item = (ComboBoxItem)cboxType.getItemAt(i);
                        if (item.id == type) {
                            cboxType.setSelectedIndex(i);
                            break;
                        }
                    }
                }
                // The listener is attached after preselection, because its handler calls init.
                // Attaching it earlier would rebuild the panel from inside this build.
                cboxType.addItemListener(new ComboBoxTypeListener());
            }
            
            /**
             * Builds the slot and side combos. Both always start with an id-0 entry: System for
             * slot, Local for side. More entries come from the device structure only when a type
             * other than the first is selected.
             */
            private void initLocation(int slot, int side) {
                int deviceType = getDeviceType();
                
                cboxSlot = new JComboBox();
                cboxSide = new JComboBox();
                
                cboxSlot.addItem(new ComboBoxItem(0, Language.System1));
                cboxSide.addItem(new ComboBoxItem(0, Language.Local));
                
                // For devices with the single default type, the index is always 0, so only System
                // and Local are offered.
                boolean isLocation = (cboxType.getSelectedIndex() > 0)?true:false;
                if (isLocation) {
                    NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);
                    int slotNum = structure.slots;
                    int sideNum = structure.sides;
                    String name;
                    for (int i=1; i<slotNum; i++) {
                        name = Language.Slot+" "+i;
                        switch (deviceType) {
                        // For type 40, slot index 1 replaces the System entry with an All Slots
                        // entry of id 100, and the break leaves only the switch. Later indexes
                        // fall through to the default and add numbered slots. For example, 5 slots
                        // gives All Slots, Slot 2, Slot 3, Slot 4. Other device types give System,
                        // Slot 1 to Slot 4.
                        case 40:
                            // slot id 100 stands for all slots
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
                    
                    // Side ids run from 1 to sides minus 1. For example, 3 sides gives Local (0),
                    // Remote (A) (1) and Remote B (2).
                    for (int i=1; i<sideNum; i++) {
                        name = null;
                        if (i == 1) {
                            name = Language.Remote+" (A)";
                        }
                        else {
                            name = Language.Remote+" "+(char)('A'+i-1);
                        }
                        cboxSide.addItem(new ComboBoxItem(i, name));
                    }
                }
                
                // Preselection matches on item id, so a stored slot id that is not offered leaves
                // the first item selected.
                if (slot != -1) {
                    for (int i=0; i<cboxSlot.getItemCount(); i++) {
                        ComboBoxItem item = (ComboBoxItem)cboxSlot.getItemAt(i);
                        if (item.id == slot) {
                            cboxSlot.setSelectedIndex(i);
                            break;
                        }
                    }
                }
                if (side != -1) {
                    for (int i=0; i<cboxSide.getItemCount(); i++) {
                        ComboBoxItem item = (ComboBoxItem)cboxSide.getItemAt(i);
                        if (item.id == side) {
                            cboxSide.setSelectedIndex(i);
                            break;
                        }
                    }
                }
                // The slot listener is attached after preselection and then called once directly
                // with a SELECTED event for the current item. This applies the enable rules to the
                // starting state. Index 0 is the listener just added, since the combo was created
                // above.
                cboxSlot.addItemListener(new ComboBoxSlotListener());
                cboxSlot.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxSlot, 0, cboxSlot.getSelectedItem(), ItemEvent.SELECTED));
            }
            
            /**
             * Rebuilds the form for the worker's stored type and location, then overwrites the
             * text fields and the scheduler box with the stored values.
             */
            private void refresh(NMSUpgraderImpl upgrader) {
                int type = upgrader.type;
                int slot = upgrader.getLocationSlotId();
                int side = upgrader.getLocationSideId();
                init(type, slot, side);
                txtInterval.setText(upgrader.interval+"");
                txtTftpIp.setText(upgrader.tftpIp);
                txtFilename.setText(upgrader.tftpFile);
                chkBoxScheduler.setSelected(upgrader.schedulerEnable);
                // A stored time of 0 or less leaves the time field as carried over from before the
                // rebuild. The pattern matches the one Apply parses.
                if (upgrader.schedulerTime > 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    txtSchTime.setText(sdf.format(new Date(upgrader.schedulerTime)));
                }
            }
            
            /**
             * Returns false at the first failed check, evaluated left to right: TFTP address,
             * filename and interval must be non-empty, the address must pass the IP format check,
             * and the interval must be between 1 and 30.
             */
            private boolean checkConfig() {
                JRootPane rootPane = getRootPane();
                
                if (!InputChecker.checkEmptyInput(rootPane, labTftpIp.getText(), txtTftpIp.getText())
                        || !InputChecker.checkEmptyInput(rootPane, labFilename.getText(), txtFilename.getText())
                        || !InputChecker.checkEmptyInput(rootPane, labInterval.getText(), txtInterval.getText())
                        || InputChecker.checkIpFormat(rootPane, txtTftpIp.getText()) == null
                        || !InputChecker.checkNumberRange(rootPane, txtInterval.getText(), 1, 30)) {
                    return false;
                }
                
                // With the scheduler on, the time must be non-empty and later than the current
                // time. The comparison is done on strings, so it follows time order only if both
                // use the same fixed-width format.
                if (chkBoxScheduler.isSelected()) {
                    if (txtSchTime.getText().length() == 0) {
                        UIMessage.showErrorMsg(getRootPane(), Language.Scheduler+": "+Language.InvalidTime+".");
                        return false;
                    }
                    else if (txtSchTime.getText().compareTo(TimeFormatter.getCurrentTime()) <= 0) {
                        UIMessage.showErrorMsg(getRootPane(), Language.Scheduler+": "+Language.InvalidTime+".");
                        return false;
                    }
                }
                
                return true;
            }
            
            private int getSelectedType() {
                return ((ComboBoxItem)cboxType.getSelectedItem()).id;
            }
            
            /**
             * Encodes the location as slot id, colon, side id. For example, All Slots with Local
             * gives "100:0", and Slot 3 with Remote B gives "3:2".
             */
            private String getSelectedLocation() {
                int slotId = ((ComboBoxItem)cboxSlot.getSelectedItem()).id;
                int sideId = ((ComboBoxItem)cboxSide.getSelectedItem()).id;
                return slotId+":"+sideId;
            }
            
            /**
             * Selecting a new type rebuilds the whole form with that type and the default
             * location. The combo that fired is discarded and replaced during the rebuild.
             */
            private class ComboBoxTypeListener implements ItemListener {

                @Override
                public void itemStateChanged(ItemEvent e) {
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        ComboBoxItem item = (ComboBoxItem)e.getItem();
                        int type = item.id;
                        // The -1 values reset slot and side, because the offered locations depend
                        // on the type.
                        init(type, -1, -1);
                    }
                }
            }
            
            /**
             * Keeps the location controls consistent with the chosen type and slot. It handles
             * only SELECTED events.
             */
            private class ComboBoxSlotListener implements ItemListener {

                @Override
                public void itemStateChanged(ItemEvent e) {
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        ComboBoxItem item = (ComboBoxItem)e.getItem();
                        int slotId = item.id;
                        // The slot combo is usable only when a type other than the first is
                        // selected.
                        cboxSlot.setEnabled((cboxType.getSelectedIndex() > 0)?true:false);
                        // All Slots (id 100) forces the side back to Local and locks it. Otherwise
                        // the side combo is enabled only when it has more than one entry.
                        if (slotId == 100) {
                            cboxSide.setSelectedIndex(0);
                            cboxSide.setEnabled(false);
                        }
                        else {
                            cboxSide.setEnabled((cboxSide.getItemCount() != 1)?true:false);
                        }
                    }
                }
            }
            
            /**
             * Pairs an id with its display label. The combos show toString, and the surrounding
             * code reads id directly when selecting or saving.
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
             * Enables and disables the time field and its chooser button together with the
             * checkbox. The field stays non-editable, so only the chooser can set it.
             */
            private class SchedulerEnableListener implements ItemListener {

                @Override
                public void itemStateChanged(ItemEvent e) {
                    JCheckBox ckbox = (JCheckBox)e.getSource();
                    if (ckbox.isSelected()) {
                        txtSchTime.setEnabled(true);
                        btSchTime.setEnabled(true);
                    }
                    else {
                        txtSchTime.setEnabled(false);
                        btSchTime.setEnabled(false);
                    }
                }
            }
            
            /**
             * Opens a time chooser over the main frame that writes into the given field. The field
             * is passed in because each rebuild creates a new time field with its own listener.
             */
            private class ButtonTimeChooserListener implements ActionListener {
                
                private JTextField txtField;

                public ButtonTimeChooserListener(JTextField txtField) {
                    this.txtField = txtField;
                }
                
                @Override
                public void actionPerformed(ActionEvent e) {
                    new TimeChooser(ClientFrame.getFrame_2(), true, txtField);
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
             * Disables every button of this panel, Apply and Refresh, while the stored job's
             * status is 1. Any other status enables them.
             */
            private void refresh(NMSUpgrader upgrader) {
                boolean isRun = upgrader.status == 1;
                for (Component comp: getComponents()) {
                    comp.setEnabled(!isRun);
                }
            }
            
            /**
             * Validates the form, sends the job built from the list and the form to the worker,
             * and reloads the tab from what the worker then holds.
             */
            private class ButtonApplyListener implements ActionListener {

                @Override
                public void actionPerformed(ActionEvent e) {
                    if (!panConfig.checkConfig()) {
                        return;
                    }
                    
                    // Copies the ids in list order, which becomes the job's device order.
                    int[] agentDbIds = new int[vtAgentDbIds.size()];
                    for (int i=0; i<vtAgentDbIds.size(); i++) {
                        agentDbIds[i] = vtAgentDbIds.get(i);
                    }
                    
                    NMSUpgraderImpl upgrader = new NMSUpgraderImpl();
                    upgrader.type = panConfig.getSelectedType();
                    upgrader.location = panConfig.getSelectedLocation();
                    // The interval text was checked by checkConfig above for presence and the 1 to
                    // 30 range.
                    upgrader.interval = Integer.parseInt(panConfig.txtInterval.getText());
                    upgrader.tftpIp = panConfig.txtTftpIp.getText();
                    upgrader.tftpFile = panConfig.txtFilename.getText();
                    upgrader.agentDbIds = agentDbIds;
                    upgrader.schedulerEnable = panConfig.chkBoxScheduler.isSelected();
                    
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // A blank or unparsable time leaves 0 here, because the ParseException is
                    // swallowed. This is the usual case when the scheduler is off and the field is
                    // empty.
                    long epoch = 0;
                    try {
                        Date date = df.parse(panConfig.txtSchTime.getText());
                        epoch = date.getTime();
                    }
                    catch (ParseException ex) {}
                    upgrader.schedulerTime = epoch;
                    
                    // The tab is reloaded afterwards, so it shows the worker's stored job rather
                    // than the values typed.
                    ClientFrame.getWorker().editUpgrader(upgrader);
                    refreshPanel();
                }
            }
            
            /**
             * Clears the sort so that the reload shows the stored order, reloads, then restores
             * the saved selection or the tree's selection.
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
                // Records this tab as last shown. The cast holds only while this panel sits
                // directly in the tabbed pane.
                tabIndex = ((JTabbedPane)getParent()).getSelectedIndex();
                refreshPanel();
                panTable.recoverSelection();
            }

            @Override
            public void ancestorRemoved(AncestorEvent event) {}
            @Override
            public void ancestorMoved(AncestorEvent event) {}
        }
    }
    
    /**
     * Shows the per-device records of the current upgrade and the Upgrade, Stop and Refresh
     * buttons. While the tab is displayed, a daemon thread refreshes it.
     */
    private class StatusPanel extends JPanel {
        
        private final TablePanel panTable;
        private final ButtonPanel panButton;
        /**
         * Non-null only while the tab is displayed. It is created in ancestorAdded, and stopped
         * and cleared in ancestorRemoved.
         */
        private ThreadRefresh threadRefresh;
        
        public StatusPanel() {
            this.panTable = new TablePanel();
            this.panButton = new ButtonPanel();
            setLayout(new BorderLayout());
            add(panTable);
            add(panButton, BorderLayout.SOUTH);
            addAncestorListener(new PanelAncesorListerner());
        }
        
        /**
         * getUpgrades returns the records and fills two holders, the overall status and the
         * upgrade type. A null result leaves the table and buttons unchanged.
         */
        public void refreshPanel() {
            IntHolder status = new IntHolder();
            IntHolder type = new IntHolder();
            NMSUpgrade[] upgrades = ClientFrame.getWorker().getUpgrades(status, type);
            if (upgrades == null) return;
            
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
                // Auto-resize is off, so the nine preferred widths below apply as set; they total
                // 1250 pixels.
                config.isColumnAutoResize = false;
                
                table = new UserTable(vtColumns, new Vector<Vector<Object>>(), config);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_device, 150);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_address, 120);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_type, 170);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_location, 170);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_command, 120);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_time, 150);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_previousVersion, 120);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_currentVersion, 120);
                table.setColumnPreferredWidth(UserTableColumn.Upgrade_status, 130);
                
                UserTableModel tbModel = table.getModel();
                int indexAddr = tbModel.getColumnIndex(UserTableColumn.Upgrade_address);
                if (table.getRowSorter() != null) {
                    table.getRowSorter().setComparator(indexAddr, new ComparatorHelper.IpAddressComparator());
                }
                // This renderer is used for every column of Object class, so the warning tint
                // covers whole rows.
                table.setDefaultRenderer(Object.class, new StatusTableCellRenderer());
                
                setBorder(UIFormatter.getBorderRaisedBevel());
                setLayout(new BorderLayout());
                add(new JScrollPane(table));
            }
            
            /**
             * Builds one row per record whose agent is still polled. The type column shows the
             * device type name for system-location records and the job's upgrade type name for all
             * others.
             */
            private void refresh(NMSUpgrade[] upgrades, int type) {
                Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
                for (NMSUpgrade newUpgrade: upgrades) {
                    NMSUpgradeImpl upgrade = (NMSUpgradeImpl)newUpgrade;

                    AgentNode agentNode = AgentNode.getPolledAgentNode(upgrade.agentDbId);
                    if (agentNode == null) continue;

                    String typeName = null;
                    if (upgrade.isLocationSystem()) {
                        typeName = NMSAgentImpl.getDeviceTypeName(agentNode.serverAgent.deviceType);
                    }
                    else {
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
                    vtRow.add(upgrade.getStatusName());
                    vtData.add(vtRow);
                }
                
                // Only a single view index is kept. After the reload, that same index is
                // reselected when one was selected. Otherwise the tree's device is selected.
                int selectedRow = table.getSelectedRow();
                UserTableModel tbModel = table.getModel();
                tbModel.setRowData(vtData);
                if (selectedRow != -1 && table.getRowCount() >= selectedRow) {
                    table.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
                }
                else {
                    setTreeNodeSelection(table);
                }
            }
            
            /**
             * Tints every cell of a row with OldLace when the row's status is Unmanaged,
             * Unsupported, ConnectionFailed or WrongType.
             */
            private class StatusTableCellRenderer extends DefaultTableCellRenderer {

                @Override
                public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                    UserTableModel model = (UserTableModel)table.getModel();
                    int indexStatus = model.getColumnIndex(UserTableColumn.Upgrade_status);
                    if (table.getRowSorter() != null) {
                        // The status is read from the model, so the view row is converted first;
                        // otherwise sorting would tint the wrong rows.
                        row = table.convertRowIndexToModel(row);
                    }
                    String status = (String)model.getValueAt(row, indexStatus);
                    
                    boolean isWarn = status.equals(Language.Unmanaged) || status.equals(Language.Unsupported) || status.equals(Language.ConnectionFailed) || status.equals(Language.WrongType);
                    // Setting the background before calling super makes it the unselected colour,
                    // so selected rows still show the selection colour. Null restores the table's
                    // default.
                    setBackground(isWarn?UserColor.OldLace:null);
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
             * While running (status 1), every component is disabled except Stop. Otherwise all are
             * enabled and Stop is disabled. Stop is set after the loop so that its value overrides
             * the loop's.
             */
            private void refresh(int status) {
                boolean isRun = status == 1;
                for (Component comp: getComponents()) {
                    comp.setEnabled(!isRun);
                }
                btStop.setEnabled(isRun);
            }
            
            /**
             * Asks for confirmation and then tells the worker to start the stored job.
             */
            private class ButtonUpgradeListener implements ActionListener {

                @Override
                public void actionPerformed(ActionEvent e) {
                    NMSUpgraderImpl upgrader = (NMSUpgraderImpl)ClientFrame.getWorker().getUpgrader();
                    if (upgrader == null) return;
                    
                    String deviceTypeName = null;
                    // The device type name comes from the first id that resolves to a polled
                    // agent.
                    for (int agentDbId: upgrader.agentDbIds) {
                        AgentNode agentNode = AgentNode.getPolledAgentNode(agentDbId);
                        if (agentNode != null) {
                            deviceTypeName = NMSAgentImpl.getDeviceTypeName(agentNode.serverAgent.deviceType);
                            break;
                        }
                    }
                    // When none of the job's agents is polled, it returns without any message.
                    if (deviceTypeName == null) {
                        return;
                    }

                    String typeName = upgrader.getTypeName();
                    
                    // With the scheduler on, a time already in the past is rejected. A stored time
                    // of 0 also fails here, because 0 minus the current time is negative.
                    if (upgrader.schedulerEnable && (upgrader.schedulerTime-System.currentTimeMillis()) < 0) {
                        UIMessage.showErrorMsg(getRootPane(), Language.Scheduler+": "+Language.InvalidTime+".");
                        return;
                    }
                    
                    String msg = Language.getMessage(Language.Msg178, deviceTypeName+" "+typeName);
                    // The scheduled time is added to the confirmation only when it is still in the
                    // future. A time equal to the current millisecond passes the check above but
                    // is not shown.
                    if (upgrader.schedulerEnable && upgrader.schedulerTime > 0 && (upgrader.schedulerTime-System.currentTimeMillis()) > 0) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        msg += "\n"+Language.Time2+": "+sdf.format(new Date(upgrader.schedulerTime))+".";
                    }

                    if (!UIMessage.showMsgOkCance(getRootPane(), msg)) return;
                    
                    // The start request is sent as a message. The reload that follows picks up the
                    // new status, which disables the buttons while the job runs.
                    NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.CLIENT_UPGRADE_START);
                    ClientFrame.getWorker().sendMessage(message);
                    panTable.table.getRowSorter().setSortKeys(null);
                    refreshPanel();
                }
            }
            
            /**
             * Sends the stop request without confirmation and reloads the tab.
             */
            private class ButtonStopListener implements ActionListener {

                @Override
                public void actionPerformed(ActionEvent e) {
                    NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.CLIENT_UPGRADE_STOP);
                    ClientFrame.getWorker().sendMessage(message);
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
         * Background refresher for the status tab. It is created and started by ancestorAdded and
         * stopped by ancestorRemoved, and takes its settings from the THREAD_UpgradeRefresher
         * entry.
         */
        private class ThreadRefresh extends DaemonThread {
            
            public ThreadRefresh() {
                super(SysParam.ThreadConfig.THREAD_UpgradeRefresher);
            }

            @Override
            protected void runTask() throws Exception {
                // This runs on the daemon thread, so the refresh, which changes the table and
                // buttons, is handed to the Swing event thread; it is skipped there once the tab
                // has stopped this thread.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (isThreadEnabled) refreshPanel();
                    }
                });
            }
        }
        
        /**
         * Does not load data itself. The table is filled when the refresh thread's task runs.
         */
        private class PanelAncesorListerner implements AncestorListener {

            @Override
            public void ancestorAdded(AncestorEvent event) {
                tabIndex = ((JTabbedPane)getParent()).getSelectedIndex();
                // Clearing the sort shows the records in the order the worker returns them.
                panTable.table.getRowSorter().setSortKeys(null);
                // The null check stops a second thread from starting when the tab is shown again
                // without having been removed.
                if (threadRefresh == null) {
                    threadRefresh = new ThreadRefresh();
                    threadRefresh.start();
                }
            }

            @Override
            public void ancestorRemoved(AncestorEvent event) {
                if (threadRefresh != null) {
                    threadRefresh.stopThread();
                    threadRefresh = null;
                }
            }
            
            @Override
            public void ancestorMoved(AncestorEvent event) {}
        }
    }
}
