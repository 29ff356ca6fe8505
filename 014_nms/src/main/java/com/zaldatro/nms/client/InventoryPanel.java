/*
 * Swing panel for browsing and maintaining inventory records held in a database table, with a
 * filter bar on top, a switchable center area and action buttons at the bottom. Every filter
 * widget feeds getWhereSql, which builds one SQL WHERE clause. refreshTable then either pages the
 * detail table through DbTablePanel with that clause, or runs a joined query and folds the rows
 * into per-device-type counts for the summary table. The two radio buttons decide which table sits
 * in the center and whether Edit and Delete are shown. The shared flag isSuspendRefresh lets a
 * handler reset several filters and still trigger only one refresh.
 */
package com.zaldatro.nms.client;

import com.ctc.nms.util.TimeChooser;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.db.DbDrivable;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableColumn;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.db.DbTablePanel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.ServerInventoryInfo;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Extends ClientPanel, whose getWorker supplies the database driver for the detail model, the
 * user's role check and the inventory edit and delete calls used below.
 */
public class InventoryPanel extends ClientPanel
{
    /**
     * Selected means the paged detail table is shown, deselected means the summary table; its item
     * listener swaps the center component and refreshes.
     */
    private JRadioButton rbtInventory;
    
    /**
     * Read-only fields filled through the time chooser buttons; a non-empty value becomes a lower
     * or upper bound on the inventory date column in getWhereSql.
     */
    private JTextField txtTimeFrom;
    private JTextField txtTimeTo;
    /**
     * For every combo box in this panel, index 0 means no filter; getWhereSql tests the selected
     * index, not the item id, because ids repeat within some boxes.
     */
    private JComboBox cboxAgent;
    private JComboBox cboxRack;
    private JComboBox cboxSlot;
    private JComboBox cboxSite;
    private JComboBox cboxStatus;
    /**
     * Free-text filters; each edit refreshes through MessageListener, and non-empty text becomes a
     * LIKE '%text%' condition with single quotes doubled.
     */
    private JTextField txtType;
    private JTextField txtSN;
    private JTextField txtAlias;
    private JTextField txtIdentity;
    private JTextField txtRemark1;
    private JTextField txtRemark2;
    private JTextField txtRemark3;
    
    /**
     * Edit and Delete act on the selected detail row; they are disabled for users without the
     * system role and hidden while the summary is shown.
     */
    private JButton btEdit;
    private JButton btDelete;
    private JButton btExport;
    
    /**
     * Filled only by countSummary with plain string rows; it is not backed by a database model.
     */
    private UserTable tbSummary;
    /**
     * Backed by InventoryDbTableModel, whose database driver is also what getCurrentInventory uses
     * for the summary query.
     */
    private DbTable tbInventory;
    private JPanel panSummary;
    private DbTablePanel panTableInventory;
    
    /**
     * While true, refreshTable returns at once, so a handler can change several filters, each
     * firing its own listener, and then refresh once at the end.
     */
    boolean isSuspendRefresh;
    
    /**
     * The constructor builds all widgets, and the radio selection at the end of init already
     * triggers the first refresh.
     */
    public InventoryPanel(String panelName)
    {
        super(panelName);
        init();
    }
    
    private void init()
    {
        // The tables have to exist before the radio button is selected below, because that
        // selection fires ButtonInventoryListener, which places panTableInventory and calls
        // refreshTable.
        initTableSNInfoPanel();
        
        setLayout(new BorderLayout());
        add(getSearchPanel(), BorderLayout.NORTH);
        // The button panel also has to be built before the selection, since the same listener sets
        // Edit and Delete visible.
        add(getButtonPanel(), BorderLayout.SOUTH);
        
        // A new JRadioButton starts unselected, so this call fires a SELECTED item event: the
        // detail table becomes the center component and the first query runs.
        rbtInventory.setSelected(true);
        
        // Adding the ancestor listener last means the detail table is refreshed again each time
        // the panel is shown.
        addAncestorListener(new InventoryPanelAncestorListener());
    }

    /**
     * Builds the summary table with five columns (device, type, online count, offline count,
     * total) and row numbering enabled in its config, then the paged detail table, and wraps each
     * in its own panel.
     */
    private void initTableSNInfoPanel()
    {
        Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
        vtColumns.add(UserTableColumn.Inventory_Device);
        vtColumns.add(UserTableColumn.Inventory_Type);
        vtColumns.add(UserTableColumn.Inventory_OnNum);
        vtColumns.add(UserTableColumn.Inventory_OffNum);
        vtColumns.add(UserTableColumn.Inventory_TotalNum);
        
        UserTable.TableConfig config = new UserTable.TableConfig();
        config.isRowNumber = true;
        
        tbSummary = new UserTable(vtColumns, new Vector<Vector<Object>>(), config);
        tbSummary.differLineColor();
        tbSummary.setColumnPreferredWidth(UserTableColumn.Inventory_Device, 170);
        tbSummary.setColumnPreferredWidth(UserTableColumn.Inventory_Type, 140);
        tbSummary.setColumnPreferredWidth(UserTableColumn.Inventory_OnNum, 100);
        tbSummary.setColumnPreferredWidth(UserTableColumn.Inventory_OffNum, 100);
        tbSummary.setColumnPreferredWidth(UserTableColumn.Inventory_TotalNum, 100);
        panSummary = new SummaryUserTablePanel(tbSummary, Language.Summary);
        
        // The detail model reads inventoryListByServer with the list SQL from DbSql, orders by the
        // agent-id column by default, and has row numbers and paging switched on, following the
        // parameter order of the InventoryDbTableModel constructor.
        InventoryDbTableModel tbModelHistory = new InventoryDbTableModel("inventoryListByServer", DbSql.getTableInventoryList(), DbSql.Inventory_agent_id,
                true, true, getWorker());

        tbModelHistory.addTableModelListener(new InventoryTableModelListener());

        tbInventory = new DbTable(tbModelHistory, false);
        tbInventory.differLineColor();
        // Double-clicking a detail row selects the matching device node in the network tree.
        tbInventory.addMouseListener(new InventoryTableMouseListener());
        tbInventory.setColumnPreferredWidth(DbSql.Inventory_device, 150);
        tbInventory.setColumnPreferredWidth(DbSql.Inventory_ip, 120);
        tbInventory.setColumnPreferredWidth(DbSql.Inventory_location, 180);
        tbInventory.setColumnPreferredWidth(DbSql.Inventory_type, 160);
        tbInventory.setColumnPreferredWidth(DbSql.Inventory_HW, 110);
        tbInventory.setColumnPreferredWidth(DbSql.Inventory_FW, 110);
        tbInventory.setColumnPreferredWidth(DbSql.Inventory_SN, 210);
        tbInventory.setColumnPreferredWidth(DbSql.Inventory_alias, 150);
        tbInventory.setColumnPreferredWidth(DbSql.Inventory_status, 80);
        tbInventory.setColumnPreferredWidth(DbSql.Inventory_date, 150);
        tbInventory.setColumnPreferredWidth(DbSql.Inventory_identity, 150);
        tbInventory.setColumnPreferredWidth(DbSql.Inventory_remark1, 150);
        
        // DbTablePanel owns paging; refreshTableInventory hands it the current WHERE clause.
        panTableInventory = new DbTablePanel(tbInventory, Language.Inventory);
    }

    public UserTable getSummaryTable()
    {
        return tbSummary;
    }

    public DbTable getInventoryTable()
    {
        return tbInventory;
    }

    /**
     * Builds the filter bar as a row of small GridBag panels, each with two lines of label and
     * control; a gridwidth of REMAINDER ends a line and resetting it to 1 starts the next. Every
     * listener attached here ends in refreshTable.
     */
    private JScrollPane getSearchPanel()
    {
        final Insets inset = new Insets(2, 2, 2, 2);
        
        JLabel labType = new JLabel(Language.Type+":");
        
        rbtInventory = new JRadioButton(Language.Inventory);
        // Only the Inventory button needs a listener: the group below makes the buttons exclusive,
        // so choosing Summary deselects Inventory and the listener sees a DESELECTED event.
        rbtInventory.addItemListener(new ButtonInventoryListener());
        
        JRadioButton rbtSummary = new JRadioButton(Language.Summary);
        
        ButtonGroup group = new ButtonGroup();
        group.add(rbtInventory);
        group.add(rbtSummary);
        
        /*********** 类型. ***********/
        
        JPanel pan1 = new JPanel(new GridBagLayout());
        GridBagConstraints cs1 = new GridBagConstraints();
        cs1.fill = GridBagConstraints.BOTH;
        cs1.insets = inset;
        pan1.add(labType, cs1);
        cs1.gridwidth = GridBagConstraints.REMAINDER;
        pan1.add(rbtInventory, cs1);
        cs1.gridwidth = 1;
        // Glue fills the first cell of the second line so the Summary button lines up under the
        // Inventory button.
        pan1.add(Box.createGlue(), cs1);
        pan1.add(rbtSummary, cs1);
                
        /*********** 时间. ***********/
        
        txtTimeFrom = new JTextField(13);
        txtTimeTo = new JTextField(13);
        // Not editable, so a bound can be set only through the chooser button, which hands its
        // field to TimeChooser.
        txtTimeFrom.setEditable(false);
        txtTimeTo.setEditable(false);
        JButton btTimeFrom = UIFormatter.getButtonDotFileSelector(new ButtonTimeChooserListener(txtTimeFrom));
        JButton btTimeTo = UIFormatter.getButtonDotFileSelector(new ButtonTimeChooserListener(txtTimeTo));
        
        JPanel pan2 = new JPanel(new GridBagLayout());
        GridBagConstraints cs2 = new GridBagConstraints();
        cs2.fill = GridBagConstraints.BOTH;
        cs2.insets = inset;
        
        pan2.add(new JLabel(Language.Time2+":"), cs2);
        // Zero insets between each text field and its button make the pair sit flush.
        cs2.insets = new Insets(2, 2, 2, 0);
        pan2.add(txtTimeFrom, cs2);
        cs2.insets = new Insets(0, 0, 0, 0);
        cs2.gridwidth = GridBagConstraints.REMAINDER;
        pan2.add(btTimeFrom, cs2);
        
        cs2.insets = inset;
        cs2.gridwidth = 1;
        pan2.add(new JLabel(Language.To, JLabel.TRAILING), cs2);
        cs2.insets = new Insets(2, 2, 2, 0);
        pan2.add(txtTimeTo, cs2);
        cs2.insets = new Insets(0, 0, 0, 0);
        pan2.add(btTimeTo, cs2);
        
        /*********** 设备, 位置. ***********/
        
        refreshComboBoxAgent();
        
        // Index 0 is All; indices 1 to 10 carry ids 0 to 9, so the entry at index 4 reads Rack 3
        // and filters on rack id 3.
        Vector<ComboBoxItem> vtRacks = new Vector<ComboBoxItem>();
        vtRacks.add(new ComboBoxItem(0, Language.AllRacks));
        for(int i=0; i<10; ++i)
            vtRacks.add(new ComboBoxItem(i, Language.Rack + " " + i));
        cboxRack = new JComboBox(vtRacks);
        
        // Local (id 0) becomes a LIKE on the local tag in the location string and Remote (id 1) a
        // NOT LIKE; All also has id 0 but is never used as a filter because its index is 0.
        cboxSite = new JComboBox(new ComboBoxItem[]{new ComboBoxItem(0, Language.AllSites),
                new ComboBoxItem(0, Language.Local),
                new ComboBoxItem(1, Language.Remote)});
        
        // Slot entries carry ids equal to their slot numbers, 1 to 20.
        Vector<ComboBoxItem> vtSlots = new Vector<ComboBoxItem>();
        vtSlots.add(new ComboBoxItem(0, Language.AllSlots));
        for(int i=1; i<=20; ++i)
            vtSlots.add(new ComboBoxItem(i, Language.Slot + " " + i));
        cboxSlot = new JComboBox(vtSlots);
        
        // The agent box has its own listener because choosing an agent also resets rack, slot and
        // site and enables or disables them by device type.
        cboxAgent.addItemListener(new ComboBoxAgentListener());
        cboxRack.addItemListener(new ComboBoxItemListener());
        cboxSite.addItemListener(new ComboBoxItemListener());
        cboxSlot.addItemListener(new ComboBoxItemListener());
        
        JPanel pan3 = new JPanel(new GridBagLayout());
        GridBagConstraints cs3 = new GridBagConstraints();
        cs3.fill = GridBagConstraints.BOTH;
        cs3.insets = inset;
        pan3.add(new JLabel(Language.Device+":"), cs3);
        cs3.gridwidth = GridBagConstraints.REMAINDER;
        pan3.add(cboxAgent, cs3);
        cs3.gridwidth = 1;
        pan3.add(new JLabel(Language.Location+":"), cs3);
        pan3.add(cboxRack, cs3);
        pan3.add(cboxSlot, cs3);
        pan3.add(cboxSite, cs3);
        
        /*********** 状态, 型号. ***********/
        
        cboxStatus = new JComboBox(new ComboBoxItem[]{new ComboBoxItem(0, Language.All),
                new ComboBoxItem(0, Language.Online), new ComboBoxItem(0, Language.Offline)});
        cboxStatus.addItemListener(new ComboBoxItemListener());
        
        txtType = new JTextField(13);
        txtType.getDocument().addDocumentListener(new MessageListener());
        
        JPanel pan4 = new JPanel(new GridBagLayout());
        GridBagConstraints cs4 = new GridBagConstraints();
        cs4.fill = GridBagConstraints.BOTH;
        cs4.insets = new Insets(2, 2, 2, 2);
        pan4.add(new JLabel(Language.Status4+":"), cs4);
        cs4.gridwidth = GridBagConstraints.REMAINDER;
        pan4.add(cboxStatus, cs4);
        cs4.gridwidth = 1;
        pan4.add(new JLabel(Language.Type3+":"), cs4);
        cs4.gridwidth = GridBagConstraints.REMAINDER;
        pan4.add(txtType, cs4);
        
        /*********** SN, 别名. ***********/
        
        txtSN = new JTextField(11);
        txtAlias = new JTextField(11);
        
        txtSN.getDocument().addDocumentListener(new MessageListener());
        txtAlias.getDocument().addDocumentListener(new MessageListener());
        
        JPanel pan5 = new JPanel(new GridBagLayout());
        GridBagConstraints cs5 = new GridBagConstraints();
        cs5.fill = GridBagConstraints.BOTH;
        cs5.insets = new Insets(2, 2, 2, 2);
        
        cs5.gridwidth = 1;
        pan5.add(new JLabel(Language.SerialNumber+":"), cs5);
        cs5.gridwidth = GridBagConstraints.REMAINDER;
        pan5.add(txtSN, cs5);
        cs5.gridwidth = 1;
        pan5.add(new JLabel(Language.Alias+":"), cs5);
        cs5.gridwidth = GridBagConstraints.REMAINDER;
        pan5.add(txtAlias, cs5);
        
        /*********** 身份, 备注1. ***********/
        
        txtIdentity = new JTextField(11);
        txtRemark1 = new JTextField(11);
        
        txtIdentity.getDocument().addDocumentListener(new MessageListener());
        txtRemark1.getDocument().addDocumentListener(new MessageListener());
        
        JPanel pan6 = new JPanel(new GridBagLayout());
        GridBagConstraints cs6 = new GridBagConstraints();
        cs6.fill = GridBagConstraints.BOTH;
        cs6.insets = new Insets(2, 2, 2, 2);
        
        cs6.gridwidth = 1;
        pan6.add(new JLabel(Language.Identity+":"), cs6);
        cs6.gridwidth = GridBagConstraints.REMAINDER;
        pan6.add(txtIdentity, cs6);
        cs6.gridwidth = 1;
        pan6.add(new JLabel(Language.Remark+":"), cs6);
        cs6.gridwidth = GridBagConstraints.REMAINDER;
        pan6.add(txtRemark1, cs6);
        
        /*********** 备注2, 备注3. ***********/
        
        txtRemark2 = new JTextField(11);
        txtRemark3 = new JTextField(11);
        
        txtRemark2.getDocument().addDocumentListener(new MessageListener());
        txtRemark3.getDocument().addDocumentListener(new MessageListener());
        
        JPanel pan7 = new JPanel(new GridBagLayout());
        GridBagConstraints cs7 = new GridBagConstraints();
        cs7.fill = GridBagConstraints.BOTH;
        cs7.insets = inset;
        
        cs7.gridwidth = 1;
        pan7.add(new JLabel(Language.Remark2+":"), cs7); // 备注2
        cs7.gridwidth = GridBagConstraints.REMAINDER;
        pan7.add(txtRemark2, cs7);
        cs7.gridwidth = 1;
        pan7.add(new JLabel(Language.Remark3+":"), cs7); // 备注3
        cs7.gridwidth = GridBagConstraints.REMAINDER;
        pan7.add(txtRemark3, cs7);
        
        /*********** [清空]. ***********/
        
        JButton btClear = new JButton(Language.Clear);
        btClear.addActionListener(new ButtonClearListener());
        
        JPanel pan8 = new JPanel(new GridBagLayout());
        GridBagConstraints cs8 = new GridBagConstraints();
        cs8.fill = GridBagConstraints.BOTH;
        cs8.insets = inset;
        cs8.gridwidth = GridBagConstraints.REMAINDER;
        // A blank label takes the first line so Clear sits on the second line, level with the
        // lower controls of the other groups.
        pan8.add(new JLabel(" "), cs8);
        cs8.gridwidth = GridBagConstraints.REMAINDER;
        pan8.add(btClear, cs8);
        
        /*********** panel. ***********/
        
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints cs = new GridBagConstraints();
        cs.fill = GridBagConstraints.BOTH;
        cs.insets = new Insets(0, 4, 0, 4);
        panel.add(pan1, cs);
        panel.add(pan2, cs);
        
        panel.add(pan3, cs);
        panel.add(pan4, cs);
        
        panel.add(pan5, cs);
        panel.add(pan6, cs);
        
        panel.add(Box.createHorizontalStrut(5), cs);
        panel.add(pan8, cs);
        cs.weightx = 1;
        panel.add(Box.createGlue(), cs);
        
        JScrollPane jscPan = new JScrollPane(panel);
        // In BorderLayout.NORTH only the preferred height of 100 counts; the width is stretched to
        // the container regardless of the 2000 given here.
        jscPan.setPreferredSize(new Dimension(2000, 100));
        return jscPan;
    }
    
    /**
     * Builds the bottom bar: leading glue with weightx 1 pushes Export, Edit and Delete to the
     * right edge.
     */
    private JPanel getButtonPanel()
    {
        btEdit = UIFormatter.getButtonWidthDefault(Language.Edit);
        btDelete = UIFormatter.getButtonWidthDefault(Language.Delete);
        btExport = UIFormatter.getButtonWidthDefault(Language.Export1);
        
        btEdit.addActionListener(new ButtonEditListener());
        btDelete.addActionListener(new ButtonDeleteListener());
        btExport.addActionListener(new ButtonExportListener());
        
        // Users without the system role keep Export but cannot edit or delete.
        if(!getWorker().isUserSystemRole())
        {
            btEdit.setEnabled(false);
            btDelete.setEnabled(false);
        }
        
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        
        GridBagConstraints cs = new GridBagConstraints();
        cs.insets = new Insets(2, 2, 2, 2);
        
        cs.weightx = 1.0;
        panel.add(Box.createHorizontalGlue(), cs);
        
        cs.weightx = 0.0;
        panel.add(btExport, cs);
        panel.add(btEdit, cs);
        panel.add(btDelete, cs);
        
        return panel;
    }
    
    /**
     * Builds the agent list from the polled agent nodes in their ordered sequence, keeping only
     * ids found in the current user's allowed list; each item reads "name (ip)" and carries the
     * agent's database id.
     */
    public void refreshComboBoxAgent()
    {
        Vector<ComboBoxItem> vtAgents = new Vector<ComboBoxItem>();
        int id;
        String name;
        Vector<Integer> vtAllowed = ClientFrame.getWorker().getAgentIdsByUsername();
        for(AgentNode agentNode : AgentNode.getOrderPolledAgentNodes())
        {
            id = agentNode.serverAgent.dbId;
            name = agentNode.serverAgent.name + " (" + agentNode.serverAgent.ipAddress + ")";
            // 是否显示该代理节点.
            if(vtAllowed.contains(id))
                vtAgents.add(new ComboBoxItem(id, name));
        }

        if(cboxAgent != null)
        {
            // Selecting All first means the removal loop never removes the selected item; if
            // another agent was selected, this change fires ComboBoxAgentListener and one refresh.
            cboxAgent.setSelectedIndex(0);
            // Later calls keep the existing All entry at index 0, drop everything after it and
            // append the new list.
            while(cboxAgent.getItemCount() > 1)
                cboxAgent.removeItemAt(1);
            for(ComboBoxItem item : vtAgents)
                cboxAgent.addItem(item);
        }
        else
        {
            // On the first call the All entry with id 0 is put in front before the box is created.
            vtAgents.add(0, new ComboBoxItem(0, Language.All));
            cboxAgent = new JComboBox(vtAgents);
        }
    }
    
    /**
     * Refreshes whichever table the radio buttons currently show, unless a handler has suspended
     * refreshing.
     */
    public void refreshTable()
    {
        if(isSuspendRefresh)
            return;
        if(rbtInventory.isSelected())
            refreshTableInventory();
        else
            refreshTableSummary();
    }
    
    /**
     * The summary is rebuilt from scratch on every call: a fresh query, a fresh count, then the
     * model's rows are replaced and its listeners told that all data changed.
     */
    private void refreshTableSummary()
    {
        Vector<ServerInventoryInfo> vtInfo = getCurrentInventory();    // 当前记录.
        if(vtInfo == null)        
            return;
        
        Vector<Vector<Object>> vtRowData = countSummary(vtInfo);
        
        UserTableModel tableModel = tbSummary.getModel();
        tableModel.setRowData(vtRowData);
        tableModel.fireTableDataChanged();
    }
    
    private void refreshTableInventory()
    {
        // The detail table is paged by DbTablePanel using the same clause that feeds the summary
        // query.
        panTableInventory.refreshPage(getWhereSql());
    }
    
    /**
     * @return 当前备品备件信息记录.
     */
    private Vector<ServerInventoryInfo> getCurrentInventory()
    {
        // Runs the filtered query joined with the nodes table, so each record carries the device
        // name, and turns the rows into ServerInventoryInfo objects; a null query result gives an
        // empty vector.
        Vector<ServerInventoryInfo> vtCurrent = new Vector<ServerInventoryInfo>();
        
        String where = getWhereSql();
        String query = "SELECT o.agent_id, n.name, o.type, o.status FROM inventorylistByServer o, nodes n WHERE o.agent_id=n.id ";
        // getWhereSql always returns a clause starting with "WHERE " because it always appends the
        // user filter; dropping the first word turns "WHERE a>='x' AND b IN (...)" into "a>='x'
        // AND b IN (...)" so it can follow the join condition after AND.
        if(where.length() > 0)
        {
            where = where.substring(where.indexOf(" ") + 1);
            query += "AND " + where;
        }

        String[][] result = tbInventory.getModel().getDbDriver().dbQuery(query);
        if(result == null)
            return vtCurrent;
        
        // The loop starts at index 1, so row 0 of the dbQuery result is treated as a header row;
        // columns follow the select list: agent_id, name, type, status.
        for(int i=1; i<result.length; ++i)
        {
            ServerInventoryInfo info = new ServerInventoryInfo();
            // A non-numeric agent_id throws NumberFormatException out of the summary refresh.
            info.agentId = Integer.parseInt(result[i][0].toString());
            info.device = result[i][1].toString();
            info.type = result[i][2].toString();
            info.status = result[i][3].toString();
            vtCurrent.add(info);
        }
        
        return vtCurrent;
    }
    
    /**
     * @param vtInfo 待统计.
     * @return 归类统计.
     */
    private Vector<Vector<Object>> countSummary(Vector<ServerInventoryInfo> vtInfo)
    {
        // Groups the records by the device type name of their agent and counts online and offline
        // modules per module type in each group. For each group it emits a header row with the
        // type name, one row per module type with NMC first and the rest in alphabetical order,
        // and a blank divider row.
        Vector<Vector<Object>> vtRows = new Vector<Vector<Object>>();
        Vector<Object> vtData;
        AgentNode agentNode = null;
        // TreeMaps with empty values serve as sorted sets: tmAgent gives the groups in
        // alphabetical order, tmType the module types of one group.
        TreeMap<String, String> tmAgent = new TreeMap<String, String>();
        TreeMap<String, String> tmType = new TreeMap<String, String>();
        Vector<String> vtTypeOn = new Vector<String>();
        Vector<String> vtTypeOff = new Vector<String>();
        
        // 输入汇总的设备类型(SDH, MSTP, ...).
        for(ServerInventoryInfo info : vtInfo)
        {
            // Records whose agent is not currently polled are skipped, and agents whose type name
            // is empty form no group.
            agentNode = AgentNode.getPolledAgentNode(info.agentId);
            if(agentNode == null)
                continue;
            String agtType = NMSAgentImpl.getDeviceTypeName(agentNode.serverAgent.deviceType);
            if(agtType.length()>0 && !tmAgent.containsKey(agtType))
                tmAgent.put(agtType, "");            
        }

        // For each group, all records are scanned again and only those whose agent's type name
        // matches, ignoring case, are counted.
        for(Map.Entry<String, String> entry : tmAgent.entrySet())
        {
            for(ServerInventoryInfo info : vtInfo)
            {
                agentNode = AgentNode.getPolledAgentNode(info.agentId);
                if(agentNode == null)
                    continue;
                if(!entry.getKey().equalsIgnoreCase(NMSAgentImpl.getDeviceTypeName(agentNode.serverAgent.deviceType)))
                    continue;
                
                if(!tmType.containsKey(info.type))
                    tmType.put(info.type, "");
                
                // Any status other than the Online text counts as offline. Example: one Online NMC
                // and one Offline X in group A give rows [A], [ , NMC, 1, 0, 1], [ , X, 0, 1, 1]
                // and a blank row.
                if(info.status.equalsIgnoreCase(Language.Online))
                    vtTypeOn.add(info.type);
                else
                    vtTypeOff.add(info.type);
            }
            
            Vector<Object> vtAgt = new Vector<Object>();
            vtAgt.add(entry.getKey());
            vtAgt.add("");
            vtAgt.add("");
            vtAgt.add("");
            vtAgt.add("");
            vtRows.add(vtAgt);
            
            // NMC优先显示
            for(Map.Entry<String, String> ety : tmType.entrySet())
            {
                String type = ety.getKey();
                if(!type.equalsIgnoreCase("NMC"))
                    continue;
                vtData = new Vector<Object>();
                vtData.add("");
                vtData.add(type);
                vtData.add(Integer.toString(Collections.frequency(vtTypeOn, "NMC")));
                vtData.add(Integer.toString(Collections.frequency(vtTypeOff, "NMC")));
                vtData.add(Integer.toString(Collections.frequency(vtTypeOn, "NMC")+Collections.frequency(vtTypeOff, "NMC")));
                vtRows.add(vtData);
                break;
            }
            // Removing NMC keeps the alphabetical loop below from listing it a second time.
            tmType.remove("NMC");
            // 发现的设备类型(2M, NCS, RTU, ...).
            for(Map.Entry<String, String> ety : tmType.entrySet())
            {
                String type = ety.getKey();
                vtData = new Vector<Object>();
                vtData.add("");
                vtData.add(type);
                vtData.add(Integer.toString(Collections.frequency(vtTypeOn, type)));
                vtData.add(Integer.toString(Collections.frequency(vtTypeOff, type)));
                vtData.add(Integer.toString(Collections.frequency(vtTypeOn, type)+Collections.frequency(vtTypeOff, type)));
                vtRows.add(vtData);
            }
            
            Vector<Object> vtDiv = new Vector<Object>();
            vtDiv.add("");
            vtDiv.add("");
            vtDiv.add("");
            vtDiv.add("");
            vtDiv.add("");
            vtRows.add(vtDiv);
            
            // Per-group collections are cleared so counts never carry over into the next device
            // type.
            tmType.clear();
            vtTypeOn.clear();
            vtTypeOff.clear();
        }
        
        return vtRows;
    }
    
    /**
     * Returns the detail model's background rows as a String[][] of the same size, regrouped by
     * the current sort column, then by IP, then by location within each group, in the model's sort
     * direction. Returns null when the table or its model is missing.
     */
    public String[][] orderByRackSlot()
    {
        if(tbInventory == null)        
            return null;
        if(tbInventory.getModel() == null)        
            return null;
        String[][] slotSorted;        
        DbTableModel tbModel = tbInventory.getModel();
        String groupByRowValue = "";
        int groupByColIndex = -1;
        slotSorted = new String[tbModel.getRowCountInBkGroundTable()][tbModel.getColumnCountInBkGroundTable()];
        String[] tmValue;
        int slotSortedRowNum = 0;
        
        // 默认按IP分组
        groupByColIndex = tbModel.getBkGroundTableOrderByColumnIndex();
        // No sort column (-1) and column index 1 are both treated as grouping by the IP column.
        if(groupByColIndex == -1 || groupByColIndex == 1)
            groupByColIndex = tbModel.getColumnIndexInDbColumn(DbSql.Inventory_ip);
        // 按UI中Table的Column(IP或设备名或SN)分组
        Vector<String> vtGroup1 = new Vector<String>();
        for(int i=0;i<tbModel.getRowCountInBkGroundTable();i++)
        {
            groupByRowValue = tbModel.getValueAtInDbData(i,groupByColIndex).toString();
            if(!vtGroup1.contains(groupByRowValue))
                vtGroup1.add(groupByRowValue);
        }
        
        for(String g1 : vtGroup1)
        {
            // 按IP分组
            Vector<String> vtGroup2 = new Vector<String>();
            // vtGroup2 holds the distinct IPs over all rows and is rebuilt the same way for every
            // outer group; a pair with no matching row yields an empty map and adds no rows.
            for(int i=0;i<tbModel.getRowCountInBkGroundTable();i++)
            {
                groupByRowValue = tbModel.getValueAtInDbData(i,tbModel.getColumnIndexInDbColumn(DbSql.Inventory_ip)).toString();
                if(!vtGroup2.contains(groupByRowValue))
                    vtGroup2.add(groupByRowValue);
            }
            
            String g1TableValue =  "";
            String g2TableValue =  "";
            String locationTableValue = "";
            for(String g2 : vtGroup2)
            {
                // 按位置收集该分组下的记录
                TreeMap<String,String[]> tmCollect = (tbModel.getOrderByDir().equalsIgnoreCase("ASC")?new TreeMap<String,String[]>():new TreeMap<String,String[]>(Collections.reverseOrder()));
                for(int i=0;i<tbModel.getRowCountInBkGroundTable();i++)
                {
                    g1TableValue = tbModel.getValueAtInDbData(i,groupByColIndex).toString();
                    if(g1.equalsIgnoreCase(g1TableValue))
                    {
                        g2TableValue  = tbModel.getValueAtInDbData(i,tbModel.getColumnIndexInDbColumn(DbSql.Inventory_ip)).toString();
                        if(g2.equalsIgnoreCase(g2TableValue))
                        {
                            locationTableValue = tbModel.getValueAtInDbData(i,tbModel.getColumnIndexInDbColumn(DbSql.Inventory_location)).toString();
                            tmValue = new String[tbModel.getColumnCountInBkGroundTable()];
                            for(int c=0;c<tbModel.getColumnCountInBkGroundTable();c++)
                                tmValue[c] =  tbModel.getValueAtInDbData(i,c).toString();
                            
                            // Only locations containing the slot tag are rebuilt into a padded
                            // sort key; any other location string is used as its own key.
                            if (locationTableValue.indexOf("[" + Language.AlarmLocationSlot.id + ":") != -1)
                            {   
                            	String cat = "";
                                // Splitting on "]" gives fragments such as "[tag:value"; empty
                                // fragments are skipped and each one is re-wrapped in brackets
                                // after the "[" is stripped.
                                String[] split = locationTableValue.split("]");
                                for(int s=0;s<split.length;s++)
                                {
                                    if(split[s] == null || split[s].length() <= 0) continue;
                                    String ele = split[s].replace("[", "");
                                    
                                    // 槽位ID为单个数字的在前面补0，以解决排序时单个数字在两位数字后排列的问题
                                    if(ele.indexOf(Language.AlarmLocationSlot.id + ":")!=-1)
                                    {
                                      // Only the text between the first and second colon is kept
                                      // as the slot value; a value of 7 is rebuilt as 07, so as a
                                      // string it compares below 12.
                                      String slotNum = ele.split(":")[1];
                                      if (slotNum.length() == 1){
                                        slotNum = "0" + slotNum; 
                                      }
                                      cat += "[" + ele.split(":")[0]+":"+slotNum+"]";
                                    }
                                    else
                                      cat += "[" + ele+"]";
                                }                                                           
                                 
                                // The key is used only for ordering; the stored row keeps the
                                // unmodified values. A second row with the same key in the same
                                // group replaces the first in the map.
                                tmCollect.put(cat,tmValue);
                            }
                            else
                            {
                            	tmCollect.put(locationTableValue,tmValue);
                            }
                        }
                    }
                }
                // 按位置排序
                for(Map.Entry<String, String[]> ety : tmCollect.entrySet())
                {
                    String[] value = ety.getValue();
                    // Rows are written one after another from index 0, in group order and then key
                    // order; slotSortedRowNum counts the rows placed so far.
                    slotSorted[slotSortedRowNum] = value;
                    slotSortedRowNum++;
                }
            }
        }
        return slotSorted;
    }
    
    /**
     * 转义SQL字符串常量中的单引号.
     */
    private static String quoteSql(String value)
    {
        // Doubling each single quote keeps the value inside one SQL string literal: it's becomes
        // 'it''s'.
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * Builds the filter clause in a fixed order. The first condition is prefixed with WHERE and
     * every later one with AND, decided by searching the text so far for "WHERE"; each condition
     * ends in a space so the next keyword joins cleanly. With only SN set to ab it yields "WHERE
     * <SN column> LIKE '%ab%' AND <agent column> IN (...)".
     */
    private String getWhereSql()
    {
        String timeFrom = txtTimeFrom.getText();
        String timeTo = txtTimeTo.getText();
        String Type = txtType.getText();
        String SN = txtSN.getText();
        String Alias = txtAlias.getText();
        String Identity = txtIdentity.getText();
        String Remark1 = txtRemark1.getText();
        ComboBoxItem itemStatus = (ComboBoxItem)cboxStatus.getSelectedItem();
        ComboBoxItem itemAgent = (ComboBoxItem)cboxAgent.getSelectedItem();
        ComboBoxItem selectedItemRack = (ComboBoxItem)cboxRack.getSelectedItem();
        ComboBoxItem selectedItemSlot= (ComboBoxItem)cboxSlot.getSelectedItem();
        ComboBoxItem selectedItemSite = (ComboBoxItem)cboxSite.getSelectedItem();
        
        String whereSql = "";
        if(!timeFrom.equals(""))
        {
            whereSql = whereSql.contains("WHERE") ? (whereSql + "AND") : (whereSql + "WHERE");
            whereSql += " " + DbSql.Inventory_date + ">=" + "'" + timeFrom + "'" + " ";
        }
        if(!timeTo.equals(""))
        {
            whereSql = whereSql.contains("WHERE") ? (whereSql + "AND") : (whereSql + "WHERE");
            whereSql += " " + DbSql.Inventory_date + "<=" + "'" + timeTo + "'" + " ";
        }
        // Index 0 is All; otherwise the agent's database id is compared as a quoted literal.
        if(cboxAgent.getSelectedIndex()!=0)
        {
            whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
            whereSql += " " + DbSql.Inventory_agent_id + "=" + "'" + itemAgent.id + "'" + " ";
        }
        if(cboxRack.getSelectedIndex()!=0)
        {
            whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
            // In a T-SQL LIKE pattern, square brackets start a character set, so they are escaped
            // with '!', declared by ESCAPE, to match literal brackets. Choosing Rack 3 matches any
            // location containing "[<rack tag>:3]".
            whereSql += " " + DbSql.Inventory_location + " LIKE '%" + "![" +Language.AlarmLocationRack.id+":"+ selectedItemRack.id + "!]%' "+ "ESCAPE '!'";
        }
        if(cboxSlot.getSelectedIndex()!=0)
        {
            whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
            whereSql += " " + DbSql.Inventory_location + " LIKE '%" + "![" +Language.AlarmLocationSlot.id+":"+ selectedItemSlot.id + "!]%' "+ "ESCAPE '!'";
        }
        if(cboxSite.getSelectedIndex()!=0)
        {
            whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
            // Site id 0 is Local and keeps rows with the local tag; Remote, id 1, keeps rows
            // without it.
            if(selectedItemSite.id == 0)
            {
                whereSql += " " + DbSql.Inventory_location + " LIKE '%" + "![" +Language.AlarmLocationLocal.id+ "!]%' "+ "ESCAPE '!'";
            }
            else
            {
                whereSql += " " + DbSql.Inventory_location + " NOT LIKE '%" + "![" +Language.AlarmLocationLocal.id+ "!]%' "+ "ESCAPE '!'";
            }
        }
        if(cboxStatus.getSelectedIndex()!=0)
        {
            whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
            // Status matches the item's display name exactly, since all status ids are 0.
            whereSql += " " + DbSql.Inventory_status + "=" + "'" + itemStatus.name + "'" + " ";
        }
        if(Type.length()>0)
        {
            whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
            whereSql += " " + DbSql.Inventory_type + " LIKE '%" + quoteSql(Type) + "%' ";
        }           
        if(SN.length()>0)
        {
            whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
            whereSql += " " + DbSql.Inventory_SN + " LIKE '%" + quoteSql(SN) + "%' ";
        }
        if(Alias.length()>0)
        {
            whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
            whereSql += " " + DbSql.Inventory_alias + " LIKE '%" + quoteSql(Alias) + "%' ";
        }
        if(Identity.length()>0)
        {
            whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
            whereSql += " " + DbSql.Inventory_identity + " LIKE '%" + quoteSql(Identity) + "%' ";
        }
        if(Remark1.length()>0)
        {
            whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
            whereSql += " " + DbSql.Inventory_remark1 + " LIKE '%" + quoteSql(Remark1) + "%' ";
        }
        // This last condition is always added, limiting rows to agents returned by the
        // allowed-nodes function for the logged-in user; it is why the clause is never empty and
        // always starts with WHERE.
        whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
        whereSql += " " + DbSql.Inventory_agent_id + " IN (SELECT id FROM [dbo].[fn_getAllowedNodesByUserName]('" +
                quoteSql(ClientFrame.getWorker().getUsername()) + "')) ";        
        return whereSql;
    }

    private void releaseResource()
    {
        // Only asks the JVM to run garbage collection; it frees nothing itself.
        System.gc();
    }
       
    /**
     * Removes all children and nulls the detail panel field, so afterwards the panel cannot show
     * or refresh the detail table.
     */
    public void releasePanelResource()
    {
        releaseResource();               
        panTableInventory = null;
        removeAll();
    }
    
    /**
     * Combo box entry with a numeric id and a display name; JComboBox shows toString, which is the
     * name. Ids are not unique within the site and status boxes, so callers tell entries apart by
     * index.
     */
    private class ComboBoxItem
    {
        public int id;   
        public String name;
        
        public ComboBoxItem(int id, String name)
        {
            this.id = id;
            this.name = name;
        }
        
        public String toString()
        {
            return name;
        }
    }
    
    /**
     * Handles a change of agent: resets the location filters, refreshes once, then enables rack,
     * slot and site according to the chosen agent's device type.
     */
    private class ComboBoxAgentListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent e)
        {
            // JComboBox also fires DESELECTED for the old item; handling only SELECTED gives one
            // refresh per change.
            if(e.getStateChange() != ItemEvent.SELECTED)
                return;
            
            // Each reset fires ComboBoxItemListener; the flag swallows those refreshes so only the
            // one below runs, with the new agent.
            isSuspendRefresh = true;
            cboxRack.setSelectedIndex(0);
            cboxSlot.setSelectedIndex(0);
            cboxSite.setSelectedIndex(0);
            isSuspendRefresh = false;
                
            refreshTable();
            
            // With All selected every location filter is enabled again.
            if(cboxAgent.getSelectedIndex()==0)
            {
                cboxRack.setEnabled(true);
                cboxSlot.setEnabled(true);
                cboxSite.setEnabled(true);                
                return ;
            }            
            int agentDbId = ((ComboBoxItem)cboxAgent.getSelectedItem()).id;
            AgentNode agentNode  = AgentNode.getPolledAgentNode(agentDbId);
            // If the agent is no longer polled, the enabled state of the three boxes is left as it
            // was.
            if(agentNode == null)
            {
                return ;   
            }
            // 按设备类型启用位置筛选.
            switch(agentNode.serverAgent.deviceType)
            {
            // Code 0 disables all three location filters.
            case 0:
                cboxRack.setEnabled(false);
                cboxSlot.setEnabled(false);
                cboxSite.setEnabled(false);
                break;   
            case 21:
            case 24:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 42:
            case 43:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
            case 81:
            case 84:
            case 85:
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
                // This group never uses rack or slot; the inner switch below decides only whether
                // the site filter stays usable.
                cboxRack.setEnabled(false);
                cboxSlot.setEnabled(false);

                switch(agentNode.serverAgent.deviceType)
                {
                case 46:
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
                    cboxSite.setEnabled(false);
                    break;
                default:
                    cboxSite.setEnabled(true);
                    break;                                                    
                }
                break;
            // Code 25 allows rack and slot but not site.
            case 25:  
                cboxRack.setEnabled(true);
                cboxSlot.setEnabled(true);
                cboxSite.setEnabled(false);
                break;
            // Codes 30 to 32 allow slot and site but not rack.
            case 30:               
            case 31:
            case 32:
                cboxRack.setEnabled(false);
                cboxSlot.setEnabled(true);
                cboxSite.setEnabled(true);
                break;
            // These codes allow all three filters.
            case 40:
            case 41:
            case 44:
            case 83:
                cboxRack.setEnabled(true);
                cboxSlot.setEnabled(true);
                cboxSite.setEnabled(true);
                break;
            // Codes 50 and 51 allow slot and site but not rack.
            case 50:
            case 51:
                cboxRack.setEnabled(false);
                cboxSlot.setEnabled(true);
                cboxSite.setEnabled(true);
                break;
            default:
                break;                
            }            
        }        
    }
    
    /**
     * Shared by the rack, slot, site and status boxes: each new selection refreshes whichever
     * table is visible.
     */
    private class ComboBoxItemListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent e)
        {
            if(e.getStateChange() == ItemEvent.SELECTED)
                refreshTable();
        }        
    }

    /**
     * 面板显示时, 刷新备品备件表.
     */
    private class InventoryPanelAncestorListener implements AncestorListener
    {
        /**
         * Runs whenever the panel or one of its ancestors is added or becomes visible, and reloads
         * the detail table even while the summary is selected.
         */
        public void ancestorAdded(AncestorEvent e)
        {            
            refreshTableInventory();
        }

        public void ancestorMoved(AncestorEvent e)
        {
        }

        public void ancestorRemoved(AncestorEvent e)
        {
        }
    }

    /**
     * 双击用户表格, 选中对应的树节点.
     */
    private class InventoryTableMouseListener extends MouseAdapter
    {
        /**
         * On a double-click, finds the agent whose IP matches the selected row and the device at
         * the row's location, then selects that node in the network tree.
         */
        public void mouseClicked(MouseEvent e)
        {
            if(e.getClickCount() < 2)
                return;

            JTable table = (JTable)e.getComponent();
            if(table.getRowCount() == 0)
                return;

            int rowIndex = table.getSelectedRow();
            if(rowIndex < 0)
                return;
            
            int indexIp = -1;
            int indexLocation = -1;
            // Column indices are resolved by name only for tbInventory, the table this listener is
            // attached to.
            if(e.getSource().equals(tbInventory))
            {
                DbTableModel tbModel = tbInventory.getModel();
                indexIp = tbModel.getColumnIndex(DbSql.Inventory_ip);
                indexLocation = tbModel.getColumnIndex(DbSql.Inventory_location);
            }
            
            String ip = table.getModel().getValueAt(rowIndex, indexIp).toString().trim();
            // getValueAt returns the display form of the location produced by
            // InventoryDbTableModel, and that text is what getEquipByLocation receives.
            String location = table.getModel().getValueAt(rowIndex, indexLocation).toString();
            String agentName = "";
            // Agents are matched by IP ignoring case among the polled nodes; if none matches, the
            // lookup below runs with an empty name.
            for(AgentNode agt : AgentNode.getPolledAgentNodes())
            {
                if(agt.serverAgent.ipAddress.equalsIgnoreCase(ip))
                {
                    agentName = agt.serverAgent.name;
                    break;
                }
            }
            DeviceNode deviceNode = null;
            AgentNode agentNode = AgentNode.getPolledAgentNode(agentName);
            if(agentNode != null)
                deviceNode = agentNode.getEquipByLocation(location);
            
            // deviceNode is passed as found, null included, when no agent or device matched.
            ClientFrame.getNetworkPanel().setTreeSelectedNode(deviceNode, true, true);
        }
    }

    /**
     * Detail model that turns tagged location strings into readable descriptions for display;
     * getValueAtInDbData still gives the raw value.
     */
    private class InventoryDbTableModel extends DbTableModel
    {
        public InventoryDbTableModel(String dbTableName, String refreshTableSql, DbTableColumn orderByColumn, boolean isRowNumberEnabled, boolean isPageable,
                DbDrivable dbDriver)
        {
            super(dbTableName, refreshTableSql, orderByColumn, isRowNumberEnabled, isPageable, dbDriver);
        }
        @Override
        public Object getValueAt(int rowIndex, int columnIndex)
        {
            // Only a value in the location column that contains "[" is converted; all other cells
            // pass through unchanged.
            Object object = super.getValueAt(rowIndex, columnIndex);
            try
            { 
                int indexLocation = getColumnIndex(DbSql.Inventory_location);
                if(columnIndex == indexLocation
                        && object.toString().indexOf("[")!=-1)
                {
                    return NMSAlarmEventImpl.getLocationDescription(object.toString());
                }
            }
            catch(Exception e)
            {
                // Any exception while converting, such as a null cell, is printed and the
                // unconverted value is returned.
                e.printStackTrace();
            }
            return object;
        }
    }

    private class InventoryTableModelListener implements TableModelListener
    {
        public void tableChanged(TableModelEvent e)
        {
            if(e.getFirstRow() == 0 && e.getColumn() == TableModelEvent.ALL_COLUMNS)
                return;
        }
    }
    
    /**
     * Swaps the center component between the detail and summary panels and shows Edit and Delete
     * only for the detail table.
     */
    private class ButtonInventoryListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent e)
        {
            if(e.getStateChange() == ItemEvent.SELECTED)
            {
                // Container.remove does nothing for a component that is not a child, so the very
                // first selection, with no summary panel added yet, works too.
                remove(panSummary);
                add(panTableInventory, BorderLayout.CENTER);
                btEdit.setVisible(true);
                btDelete.setVisible(true);
                
            }
            else
            {
                remove(panTableInventory);
                add(panSummary, BorderLayout.CENTER);
                btEdit.setVisible(false);
                btDelete.setVisible(false);
            }
            // The table for the new mode is refreshed, then validate lays out the swapped
            // component and repaint redraws it.
            refreshTable();
            validate();
            repaint();
        }        
    }
    
    /**
     * Opens the edit dialog for the selected detail row and reloads the detail table afterwards.
     */
    private class ButtonEditListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            if(tbInventory == null || 
                    tbInventory.getModel() == null)
                return;

            if(tbInventory.getRowCount() == 0 || 
                    tbInventory.getSelectedRow() == -1)
                return;
            
            DbTableModel tbModel = tbInventory.getModel();
            int rowIndex = tbInventory.getSelectedRow();
            ServerInventoryInfo info = new ServerInventoryInfo();
            // Raw column 1 is parsed as the agent id and raw column 4 taken as the location, read
            // from the database data rather than getValueAt so the tagged form is kept instead of
            // the display text.
            info.agentId = Integer.parseInt(tbModel.getValueAtInDbData(rowIndex, 1));
            info.location = tbModel.getValueAtInDbData(rowIndex,4).toString();
            info.device = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(DbSql.Inventory_device)).toString();
            info.ip = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(DbSql.Inventory_ip)).toString();
            info.status = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(DbSql.Inventory_status)).toString();
            info.identity = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(DbSql.Inventory_identity)).toString();
            info.remark1 = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(DbSql.Inventory_remark1)).toString();

            UserTableDialogInfo userDialogInfo = new UserTableDialogInfo(info);
            // The dialog saves only on OK with valid input; the table is reloaded whatever the
            // outcome.
            userDialogInfo.doDialog(Language.Edit);

            refreshTableInventory();
        }        
    }
    
    /**
     * Deletes the selected detail row after the user confirms.
     */
    private class ButtonDeleteListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            if(tbInventory == null || 
                    tbInventory.getModel() == null)
                return;

            if(tbInventory.getRowCount() == 0 || 
                    tbInventory.getSelectedRow() == -1)
                return;

            DbTableModel tbModel = tbInventory.getModel();
            int rowIndex = tbInventory.getSelectedRow();
            if(rowIndex == -1)
                return;
            
            ServerInventoryInfo info = new ServerInventoryInfo();
            info.agentId = Integer.parseInt(tbModel.getValueAtInDbData(rowIndex, 1));
            info.device = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(DbSql.Inventory_device)).toString();
            info.location = tbModel.getValueAtInDbData(rowIndex, 4).toString();
            
            // The confirmation shows the device and the readable location; answering no leaves the
            // data untouched.
            if(!UIMessage.showWarningMsgYesNo(getRootPane(),
                    Language.getMessage(Language.Msg168 + "\n" +
                            Language.Device + ": " + info.device + "\n" +
                                    Language.Location + ": " +
                                    NMSAlarmEventImpl.getLocationDescription(info.location),
                                    "")))
                return;

            // The table is reloaded only when the worker reports that the delete succeeded.
            if(getWorker().deleteInventoryList(info))
                refreshTableInventory();
        }        
    }
    
    private class ButtonExportListener implements ActionListener
    {
        /**
         * Exports whichever table is currently visible: the detail model in inventory mode, the
         * summary model otherwise.
         */
        public void actionPerformed(ActionEvent e)
        {
            if(rbtInventory.isSelected()) {
                new Reporter2(getRootPane(), tbInventory.getModel(), "inventoryListByServer", 0).createReport();
            } else {
                new Reporter2(getRootPane(), tbSummary.getModel(), "inventoryListByServer", 0).createReport();
            }
        }
    }

    /**
     * [日期] 点击监听器.
     */
    private class ButtonTimeChooserListener implements ActionListener
    {
        /**
         * The text field the chooser writes the picked time into.
         */
        private JTextField txtField;

        public ButtonTimeChooserListener(JTextField txtField)
        {
            this.txtField = txtField;
        }

        public void actionPerformed(ActionEvent e)
        {
            new TimeChooser(ClientFrame.getFrame_2(), true, txtField);
             // The time fields have no document listener, so the refresh has to be triggered here,
             // right after the chooser is created.
             refreshTable();
        }
    }
    
    private class ButtonClearListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // The time fields have no listener, so clearing them before the flag is set triggers
            // no refresh.
            txtTimeFrom.setText("");
            txtTimeTo.setText("");
            // Every setText and setSelectedIndex below would otherwise fire its own refresh; the
            // flag holds them back until the single refresh at the end.
            isSuspendRefresh = true;
            cboxAgent.setSelectedIndex(0);
            cboxRack.setSelectedIndex(0);
            cboxSlot.setSelectedIndex(0);
            cboxSite.setSelectedIndex(0);
            cboxStatus.setSelectedIndex(0);
            txtType.setText("");
            txtSN.setText("");
            txtAlias.setText("");
            txtIdentity.setText("");
            txtRemark1.setText("");
            txtRemark2.setText("");
            txtRemark3.setText("");
            isSuspendRefresh = false;
            refreshTable();
        }
    }
    
    /**
     * Refreshes on every document change of the text field it is attached to; while
     * isSuspendRefresh is set, the refresh returns at once.
     */
    private class MessageListener extends CommonListener.TextFieldListener
    {
        protected void doTask(DocumentEvent e)
        {
            refreshTable();
        } 
    }

    /**
     * 备品备件信息编辑对话框信息.
     */
    private class UserTableDialogInfo implements TableDialogInfo
    {
        /**
         * The record being edited; doDialog writes the new identity and remark values back into it
         * before saving.
         */
        private ServerInventoryInfo info;

        private JTextField txtDevice; // 设备.
        private JTextField txtIp; // 设备IP.
        private JTextField txtLocation; // 位置.
        private JTextField txtIdentity; // 身份标识.
        private JTextField txtRemark1; // 备注.

        private UserTableDialogInfo(ServerInventoryInfo info) {
            this.info = info;
            init();
        }

        public void init()
        {
            txtDevice = new JTextField(info.device);
            txtIp = new JTextField(info.ip);
            txtLocation = new JTextField(NMSAlarmEventImpl.getLocationDescription(info.location));
            txtIdentity = new JTextField(info.identity);
            txtRemark1 = new JTextField(info.remark1);

            // Device, IP and location are shown read-only; only identity and the first remark can
            // be changed.
            txtDevice.setEditable(false);
            txtIp.setEditable(false);
            txtLocation.setEditable(false);
        }

        public boolean checkInput(String action)
        {
            return false;
        }

        /**
         * Shows the dialog and returns false on cancel, on illegal characters or when the edit
         * fails; otherwise returns true.
         */
        public boolean doDialog(String action)
        {
            Component[][] component1 = {
                    {new JLabel(Language.Device), txtDevice},
                    {new JLabel(Language.IP), txtIp},
                    {new JLabel(Language.Location), txtLocation},
                    {new JLabel(Language.Identity), txtIdentity},
                    {new JLabel(Language.Remark), txtRemark1}
            };

            Vector<Component[][]> vtComponents = new Vector<Component[][]>();
            vtComponents.add(component1);
            if(!UIMessage.showInputDialogOkCancel(getRootPane(), action, vtComponents))
                return false;

            // 非法字符检查.
            if(DbSql.isHasIllegalChar(txtIdentity.getText()) || DbSql.isHasIllegalChar(txtRemark1.getText()))
            {
                UIMessage.showErrorMsg(getRootPane(), Language.Msg231);
                return false;
            }

            info.identity = txtIdentity.getText();
            info.remark1 = txtRemark1.getText();
            // Remark2 and remark3 are always sent as empty strings.
            info.remark2 = "";
            info.remark3 = "";
            // Only the Edit action writes through the worker; any other action returns true
            // without saving.
            if(action.equals(Language.Edit))
            {
                if(getWorker().editInventoryList(info))
                    return true;
                else
                    return false;
            }
            return true;
        }
    }
    
    /**
     * Wraps the summary table in a titled panel with its own Refresh button.
     */
    private class SummaryUserTablePanel extends JPanel
    {
        private UserTable table;

        public SummaryUserTablePanel(UserTable table, String tableName)
        {
            this.table = table;
            // The name has to be set before init, because the title border reads it back through
            // getName.
            setName(tableName);
            init();
        }

        private void init()
        {
            JButton btRefresh = new JButton(Language.Refresh);
            UIFormatter.formatComponentSize(btRefresh, 80);
            btRefresh.addActionListener(new ButtonListener());

            JPanel panButton = new JPanel(new GridBagLayout());
            GridBagConstraints constr = new GridBagConstraints();
            Insets insets1 = new Insets(0, 2, 5, 2);
            Insets insets2 = new Insets(0, 20, 5, 2);
            constr.insets = insets1;
            constr.weightx = 1.0;

            constr.insets = insets1;
            panButton.add(Box.createGlue(), constr);
            constr.weightx = 0.0;
            constr.insets = insets2;
            panButton.add(btRefresh, constr);

            setLayout(new BorderLayout());
            setBorder(UIFormatter.getTitleBorder(getName(), 3));
            add(panButton, BorderLayout.NORTH);
            add(new JScrollPane(table));
        }        
        private class ButtonListener implements ActionListener
        {
            public ButtonListener()
            {
            }

            public void actionPerformed(ActionEvent e)
            {
                // Calls the outer refreshTable, so it honors isSuspendRefresh and the current
                // radio selection.
                refreshTable();
            }
        }

    }
}
