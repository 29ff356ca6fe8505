/*
 * Lets a user filter device inventory records held in a database and view them either as a paged
 * list or as per-type counts grouped by agent type. Every filter widget ends in refreshTable,
 * which either reloads the inventory page with the WHERE clause from getWhereSql, or runs the
 * model's report query and folds all matching rows into summary rows through getCurrentInventory
 * and countSummary. The isSuspendRefresh flag is shared by the handlers, so one that resets
 * several widgets triggers a single query. Edit and Delete act on the selected row through the
 * worker and then reload the page, and a double-click selects the matching device in the network
 * tree.
 */
package com.zaldatro.nms.client;

import com.ctc.nms.util.TimeChooser;
import com.zaldatro.nms.db.DbDrivable;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableColumn;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.db.DbTablePanel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.AgentComparator;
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
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * The search panel sits in the NORTH slot and the buttons in the SOUTH slot, while the CENTER slot
 * holds either the paged inventory table or the summary panel. ButtonInventoryListener swaps the
 * CENTER content when the radio buttons change.
 */
public class InventoryPanel extends ClientPanel {
	private JRadioButton rbtInventory;
	private JTextField txtTimeFrom;
	private JTextField txtTimeTo;
	private JComboBox cboxAgent;
	private JComboBox cboxRack;
	private JComboBox cboxSlot;
	private JComboBox cboxSite;
	private JComboBox cboxStatus;
	private JTextField txtType;
	private JTextField txtSN;
	private JTextField txtAlias;
	private JTextField txtIdentity;
	private JTextField txtRemark1;
	private JTextField txtRemark2;
	private JTextField txtRemark3;
	private JButton btEdit;
	private JButton btDelete;
	private JButton btExport;
	private UserTable tbSummary;
	private DbTable tbInventory;
	private JPanel panSummary;
	private DbTablePanel panTableInventory;

	/**
	 * While true, refreshTable returns at once. A handler that changes several filter widgets sets
	 * it, makes its changes, clears it and then refreshes once, so the database is queried one
	 * time instead of once per widget event.
	 */
	boolean isSuspendRefresh;

	public InventoryPanel(String panelName) {
		super(panelName);
		init();
	}

	/**
	 * Order matters: both tables must exist before any filter listener can refresh them, and the
	 * button panel must be built before rbtInventory is selected. That selection fires
	 * ButtonInventoryListener, which touches btEdit and btDelete, puts the inventory table in the
	 * CENTER slot and runs the first refresh.
	 */
	private void init() {
		initTableSNInfoPanel();
		setLayout(new BorderLayout());
		add(getSearchPanel(), BorderLayout.NORTH);
		add(getButtonPanel(), BorderLayout.SOUTH);
		rbtInventory.setSelected(true);
		// Each time the panel is added to a shown hierarchy, the inventory page is reloaded with
		// the current filter.
		addAncestorListener(new InventoryPanelAncestorListener());
	}

	/**
	 * Builds both result views up front. The summary table's six columns line up with the six
	 * values countSummary puts in every row, so a change to one list needs the same change to the
	 * other.
	 */
	private void initTableSNInfoPanel() {
		// inialize tbSummary
		Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
		vtColumns.add(UserTableColumn.COLUMN_rowNo);
		vtColumns.add(UserTableColumn.Inventory_Device);
		vtColumns.add(UserTableColumn.Inventory_Type);
		vtColumns.add(UserTableColumn.Inventory_OnNum);
		vtColumns.add(UserTableColumn.Inventory_OffNum);
		vtColumns.add(UserTableColumn.Inventory_TotalNum);
		// The summary table starts with no rows; refreshTableSummary later replaces its row data
		// as a whole.
		tbSummary = new UserTable(vtColumns, new Vector<Vector<Object>>(), 
				false);
		tbSummary.differLineColor();
		tbSummary.setColumnPreferredWidth(
				UserTableColumn.Inventory_Device, 150);
		tbSummary.setColumnPreferredWidth(
				UserTableColumn.Inventory_Type, 120);
		tbSummary.setColumnPreferredWidth(
				UserTableColumn.Inventory_OnNum, 100);
		tbSummary.setColumnPreferredWidth(
				UserTableColumn.Inventory_OffNum, 100);
		tbSummary.setColumnPreferredWidth(
				UserTableColumn.Inventory_TotalNum, 100);
		panSummary = new SummaryUserTablePanel(tbSummary, 
				Language.Summary);

		// initialize tbInventory
		InventoryDbTableModel tbModel = new InventoryDbTableModel(
				"inventoryListByServer", DbSql.getTableInventoryList(), 
				DbSql.Inventory_agent_id, true, true, getWorker());
		tbModel.addTableModelListener(new InventoryTableModelListener());
		tbInventory = new DbTable(tbModel, false);
		tbInventory.differLineColor();
		// Only tbInventory gets this listener, so a double-click on the summary table does
		// nothing.
		tbInventory.addMouseListener(new InventoryTableMouseListener());
		tbInventory.setColumnPreferredWidth(DbSql.Inventory_device, 150);		
		tbInventory.setColumnPreferredWidth(DbSql.Inventory_ip, 120);
		tbInventory.setColumnPreferredWidth(DbSql.Inventory_location, 180);		
		tbInventory.setColumnPreferredWidth(DbSql.Inventory_type, 140);
		tbInventory.setColumnPreferredWidth(DbSql.Inventory_HW, 110);
		tbInventory.setColumnPreferredWidth(DbSql.Inventory_FW, 110);
		tbInventory.setColumnPreferredWidth(DbSql.Inventory_SN, 210);
		tbInventory.setColumnPreferredWidth(DbSql.Inventory_alias, 150);
		tbInventory.setColumnPreferredWidth(DbSql.Inventory_status, 80);
		tbInventory.setColumnPreferredWidth(DbSql.Inventory_date, 150);
		tbInventory.setColumnPreferredWidth(DbSql.Inventory_identity, 150);
		tbInventory.setColumnPreferredWidth(DbSql.Inventory_remark1, 150);
		panTableInventory = new DbTablePanel(tbInventory, 
				Language.Inventory);
	}
	
	public UserTable getSummaryTable(){
		return tbSummary;
	}
	
	public DbTable getInventoryTable(){
		return tbInventory;
	}

	/**
	 * Builds the filter bar as a row of small grid-bag panels inside a scroll pane. In each panel,
	 * GridBagConstraints.REMAINDER ends a grid row, so the label and field pairs stack in two
	 * rows.
	 */
	private JScrollPane getSearchPanel() {
		Insets inset = new Insets(2, 2, 2, 2);
		// rbtInventory Panel
		JLabel labType = new JLabel(Language.Type + ":");
		rbtInventory = new JRadioButton(Language.Inventory);
		rbtInventory.addItemListener(new ButtonInventoryListener());
		JRadioButton rbtSummary = new JRadioButton(Language.Summary);
		// The group makes the two buttons exclusive. Only rbtInventory has a listener, because its
		// SELECTED and DESELECTED events already cover both directions of the switch.
		ButtonGroup group = new ButtonGroup();
		group.add(rbtInventory);
		group.add(rbtSummary);		
		JPanel pan1 = new JPanel(new GridBagLayout());
		GridBagConstraints cs1 = new GridBagConstraints();
		cs1.fill = GridBagConstraints.BOTH;
		cs1.insets = inset;
		pan1.add(labType, cs1);
		cs1.gridwidth = GridBagConstraints.REMAINDER;
		pan1.add(rbtInventory, cs1);
		cs1.gridwidth = 1;
		pan1.add(Box.createGlue(), cs1);
		pan1.add(rbtSummary, cs1);

		// Time Panel
		txtTimeFrom = new JTextField(13);
		txtTimeTo = new JTextField(13);
		// The time fields are read-only, so their text comes only from the chooser buttons or from
		// Clear. They have no document listener; ButtonTimeChooserListener refreshes instead.
		txtTimeFrom.setEditable(false);
		txtTimeTo.setEditable(false);
		JButton btTimeFrom = UIFormatter.getButtonDotFileSelector(
				new InventoryPanel.ButtonTimeChooserListener(txtTimeFrom));
		JButton btTimeTo = UIFormatter.getButtonDotFileSelector(
				new InventoryPanel.ButtonTimeChooserListener(txtTimeTo));
		JPanel pan2 = new JPanel(new GridBagLayout());
		GridBagConstraints cs2 = new GridBagConstraints();
		cs2.fill = GridBagConstraints.BOTH;
		cs2.insets = inset;
		pan2.add(new JLabel(Language.Time2 + ":"), cs2);
		cs2.insets = new Insets(2, 2, 2, 0);
		pan2.add(txtTimeFrom, cs2);
		cs2.insets = new Insets(0, 0, 0, 0);
		cs2.gridwidth = GridBagConstraints.REMAINDER;
		pan2.add(btTimeFrom, cs2);
		cs2.insets = inset;
		cs2.gridwidth = 1;
		pan2.add(new JLabel(Language.To, SwingConstants.TRAILING), cs2);
		cs2.insets = new Insets(2, 2, 2, 0);
		pan2.add(txtTimeTo, cs2);
		cs2.insets = new Insets(0, 0, 0, 0);
		pan2.add(btTimeTo, cs2);

		// location panel
		refreshComboBoxAgent();
		// Index 0 is the "all racks" entry, and Rack 0 also has id 0. getWhereSql tests the
		// selected index and not the id, so choosing Rack 0 still adds a rack condition for id 0.
		Vector<ComboBoxItem> vtRacks = new Vector<ComboBoxItem>();
		vtRacks.add(new ComboBoxItem(0, Language.AllRacks));
		for (int i = 0; i < 10; i++) {
			vtRacks.add(new ComboBoxItem(i, Language.Rack + " " + i));
		}
		cboxRack = new JComboBox(vtRacks);
		// AllSites and Local share id 0. The selected index tells getWhereSql whether to filter at
		// all, and the id then chooses LIKE (id 0, local) or NOT LIKE (id 1, remote).
		cboxSite = new JComboBox(new ComboBoxItem[] {
				new ComboBoxItem(0, Language.AllSites),
				new ComboBoxItem(0, Language.Local),
				new ComboBoxItem(1, Language.Remote) });
		Vector<ComboBoxItem> vtSlots = new Vector<ComboBoxItem>();
		vtSlots.add(new ComboBoxItem(0, Language.AllSlots));
		// Slot entries run from 1 to 20, so each slot item's id equals its index.
		for (int i = 1; i <= 20; i++) {
			vtSlots.add(new ComboBoxItem(i, Language.Slot + " " + i));
		}
		cboxSlot = new JComboBox(vtSlots);
		// The agent combo has its own listener because a device change also resets the location
		// filters and sets which of them are enabled.
		cboxAgent.addItemListener(new ComboBoxAgentListener());
		cboxRack.addItemListener(new ComboBoxItemListener());
		cboxSite.addItemListener(new ComboBoxItemListener());
		cboxSlot.addItemListener(new ComboBoxItemListener());
		JPanel pan3 = new JPanel(new GridBagLayout());
		GridBagConstraints cs3 = new GridBagConstraints();
		cs3.fill = GridBagConstraints.BOTH;
		cs3.insets = inset;
		pan3.add(new JLabel(Language.Device + ":"), cs3);
		cs3.gridwidth = GridBagConstraints.REMAINDER;
		pan3.add(cboxAgent, cs3);
		cs3.gridwidth = 1;
		pan3.add(new JLabel(Language.Location + ":"), cs3);
		pan3.add(cboxRack, cs3);
		pan3.add(cboxSlot, cs3);
		pan3.add(cboxSite, cs3);

		// status panel
		cboxStatus = new JComboBox(new ComboBoxItem[] {
				new ComboBoxItem(0, Language.All),
				new ComboBoxItem(0, Language.OnLine),
				new ComboBoxItem(0, Language.OffLine) });
		cboxStatus.addItemListener(new ComboBoxItemListener());
		txtType = new JTextField(13);
		// Each edit of a text filter refreshes the current view through MessageListener.
		txtType.getDocument().addDocumentListener(new MessageListener());
		JPanel pan4 = new JPanel(new GridBagLayout());
		GridBagConstraints cs4 = new GridBagConstraints();
		cs4.fill = GridBagConstraints.BOTH;
		cs4.insets = new Insets(2, 2, 2, 2);
		pan4.add(new JLabel(Language.Status4 + ":"), cs4);
		cs4.gridwidth = GridBagConstraints.REMAINDER;
		pan4.add(cboxStatus, cs4);
		cs4.gridwidth = 1;
		pan4.add(new JLabel(Language.Type3 + ":"), cs4);
		cs4.gridwidth = GridBagConstraints.REMAINDER;
		pan4.add(txtType, cs4);

		// SN and alias panel
		txtSN = new JTextField(11);
		txtAlias = new JTextField(11);
		txtSN.getDocument().addDocumentListener(new MessageListener());
		txtAlias.getDocument().addDocumentListener(new MessageListener());
		JPanel pan5 = new JPanel(new GridBagLayout());
		GridBagConstraints cs5 = new GridBagConstraints();
		cs5.fill = GridBagConstraints.BOTH;
		cs5.insets = new Insets(2, 2, 2, 2);
		cs5.gridwidth = 1;
		pan5.add(new JLabel(Language.SerialNumber + ":"), cs5);
		cs5.gridwidth = GridBagConstraints.REMAINDER;
		pan5.add(txtSN, cs5);
		cs5.gridwidth = 1;
		pan5.add(new JLabel(Language.Alias + ":"), cs5);
		cs5.gridwidth = GridBagConstraints.REMAINDER;
		pan5.add(txtAlias, cs5);

		// identity and remark1 panel
		txtIdentity = new JTextField(11);
		txtRemark1 = new JTextField(11);
		txtIdentity.getDocument().addDocumentListener(new MessageListener());
		txtRemark1.getDocument().addDocumentListener(new MessageListener());
		JPanel pan6 = new JPanel(new GridBagLayout());
		GridBagConstraints cs6 = new GridBagConstraints();
		cs6.fill = GridBagConstraints.BOTH;
		cs6.insets = new Insets(2, 2, 2, 2);
		cs6.gridwidth = 1;
		pan6.add(new JLabel(Language.Identity + ":"), cs6);
		cs6.gridwidth = GridBagConstraints.REMAINDER;
		pan6.add(txtIdentity, cs6);
		cs6.gridwidth = 1;
		pan6.add(new JLabel(Language.Remark + ":"), cs6);
		cs6.gridwidth = GridBagConstraints.REMAINDER;
		pan6.add(txtRemark1, cs6);

		// remark2 and remark3 panel
		txtRemark2 = new JTextField(11);
		txtRemark3 = new JTextField(11);
		txtRemark2.getDocument().addDocumentListener(new MessageListener());
		txtRemark3.getDocument().addDocumentListener(new MessageListener());
		JPanel pan7 = new JPanel(new GridBagLayout());
		GridBagConstraints cs7 = new GridBagConstraints();
		cs7.fill = GridBagConstraints.BOTH;
		cs7.insets = inset;
		cs7.gridwidth = 1;
		pan7.add(new JLabel(Language.Remark2 + ":"), cs7);
		cs7.gridwidth = GridBagConstraints.REMAINDER;
		pan7.add(txtRemark2, cs7);
		cs7.gridwidth = 1;
		pan7.add(new JLabel(Language.Remark3 + ":"), cs7);
		cs7.gridwidth = GridBagConstraints.REMAINDER;
		pan7.add(txtRemark3, cs7);
		// clear button
		JButton btClear = new JButton(Language.Clear);
		btClear.addActionListener(new InventoryPanel.ButtonClearListener());
		JPanel pan8 = new JPanel(new GridBagLayout());
		GridBagConstraints cs8 = new GridBagConstraints();
		cs8.fill = GridBagConstraints.BOTH;
		cs8.insets = inset;
		cs8.gridwidth = GridBagConstraints.REMAINDER;
		pan8.add(new JLabel(" "), cs8);
		cs8.gridwidth = GridBagConstraints.REMAINDER;
		pan8.add(btClear, cs8);

		// The sub-panels sit side by side in one grid-bag row. The last glue is the only cell with
		// weightx 1.0, so spare width collects at the right instead of spreading the filters
		// apart.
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
		cs.weightx = 1.0;
		panel.add(Box.createGlue(), cs);
		JScrollPane jscPan = new JScrollPane(panel);
		// BorderLayout uses the preferred height for the NORTH slot, so 100 fixes the strip's
		// height. The large width is stretched or cut to the frame, and the scroll pane handles
		// any overflow.
		jscPan.setPreferredSize(new Dimension(2000, 100));
		return jscPan;
	}

	/**
	 * Glue with weightx 1.0 takes all spare width, which pushes Export, Edit and Delete to the
	 * right edge.
	 */
	private JPanel getButtonPanel() {
		btEdit = UIFormatter.getButtonDefaultWidth(Language.Edit);
		btDelete = UIFormatter.getButtonDefaultWidth(Language.Delete);
		btExport = UIFormatter.getButtonDefaultWidth(Language.Export1);
		btEdit.addActionListener(new ButtonEditListener());
		btDelete.addActionListener(new ButtonDeleteListener());
		btExport.addActionListener(new ButtonExportListener());
		// Any user whose ACL value from the worker is not 1 keeps Export but cannot press Edit or
		// Delete.
		if (getWorker().getUserAcl() != 1) {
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
	 * Lists agents in AgentComparator.getAgentOrder order. Each is labelled "name (ip)" and keeps
	 * its database id as the item id, which getWhereSql later uses as the agent filter.
	 */
	public void refreshComboBoxAgent(){
		Vector<ComboBoxItem> vtAgents = new Vector<ComboBoxItem>();
		for (AgentNode agentNode : AgentComparator.getAgentOrder()) {
			int id = agentNode.serverAgent.dbId;
			String name = agentNode.serverAgent.name + " ("
					+ agentNode.serverAgent.ipAddress + ")";
			vtAgents.add(new ComboBoxItem(id, name));
		}
		// Later calls update the existing combo in place, so its listener and layout position
		// stay. Index 0 is selected first so the selection rests on the entry that is kept while
		// the others are removed. If the selection moves there, ComboBoxAgentListener fires and
		// refreshes.
		if(cboxAgent!=null){
			cboxAgent.setSelectedIndex(0);
			while(cboxAgent.getItemCount()>1)
				cboxAgent.removeItemAt(1);
			for (ComboBoxItem item : vtAgents) {
				cboxAgent.addItem(item);
			}
		}else{
			vtAgents.add(0, new ComboBoxItem(0, Language.All));
			cboxAgent = new JComboBox(vtAgents);
		}
	}

	/**
	 * This is the single refresh entry for every filter listener. It reloads only the view the
	 * radio buttons show.
	 */
	private void refreshTable() {
		if (isSuspendRefresh)
			return;
		if (rbtInventory.isSelected()) {
			refreshTableInventory();
		} else {
			refreshTableSummary();
		}
	}

	/**
	 * Summary rows are computed from every row that matches the filter, not from the loaded page,
	 * and are then set on the model in one step. fireTableDataChanged makes the table redraw with
	 * the new row set.
	 */
	private void refreshTableSummary() {
		Vector<ServerInventoryInfo> vtInfo = getCurrentInventory();
		if (vtInfo == null)
			return;
		Vector<Vector<Object>> vtRowData = countSummary(vtInfo);
		UserTableModel tableModel = (UserTableModel) tbSummary.getModel();
		tableModel.setRowData(vtRowData);
		tableModel.fireTableDataChanged();
	}

	/**
	 * The current WHERE clause is passed along; it is an empty string when no filter is set.
	 */
	public void refreshTableInventory() {
		panTableInventory.refreshPage(getWhereSql());
	}

	/**
	 * Gathers the agent id, device, type and status of every row that matches the filter, for
	 * countSummary to group.
	 */
	private Vector<ServerInventoryInfo> getCurrentInventory() {
		Vector<ServerInventoryInfo> vtCurrent = 
			new Vector<ServerInventoryInfo>();
		// The page is reloaded with the current clause before the model is asked for its report
		// SQL, so that call follows this filter.
		panTableInventory.refreshPage(getWhereSql());
		DbTableModel tbModel = (DbTableModel) tbInventory.getModel();
		// The report query holds every row of the filter, not only the loaded page; row 0 holds
		// the column names.
		String[][] result = getWorker().dBQuery(tbModel.getReportSql());
		// A null result gives an empty vector, so the summary shows no rows instead of failing.
		for (int i = 1; result != null && i < result.length; i++) {
			ServerInventoryInfo info = new ServerInventoryInfo();
			// The agent id is parsed from column 1 of the raw result, and a value that is not an
			// integer throws NumberFormatException out of the refresh. The other three fields are
			// located by column through getColumnIndexInDbColumn.
			info.agentId = Integer.parseInt(result[i][1]);
			info.device = result[i][tbModel.getColumnIndexInDbColumn(DbSql.Inventory_device)];
			info.type = result[i][tbModel.getColumnIndexInDbColumn(DbSql.Inventory_type)];
			info.status = result[i][tbModel.getColumnIndexInDbColumn(DbSql.Inventory_status)];
			vtCurrent.add(info);
		}
		return vtCurrent;
	}

	/**
	 * TreeMaps act as sorted sets here: only their keys matter, so agent types and item types come
	 * out in sorted key order.
	 */
	private Vector<Vector<Object>> countSummary(Vector<ServerInventoryInfo> vtInfo) {
		Vector<Vector<Object>> vtRows = new Vector<Vector<Object>>();
		int rowNum = 1;
		AgentNode agentNode = null;
		TreeMap<String, String> tmAgent = new TreeMap<String, String>();
		TreeMap<String, String> tmType = new TreeMap<String, String>();
		Vector<String> vtTypeOn = new Vector<String>();
		Vector<String> vtTypeOff = new Vector<String>();

		// First pass: collects the distinct non-empty agent type names of agents found by id. A
		// row whose agent is not polled is left out of the summary.
		for (ServerInventoryInfo info : vtInfo) {
			agentNode = AgentNode.getPolledAgentNode(info.agentId);
			if (agentNode != null) {
				String agtType = agentNode.serverAgent.getAgentTypeName();
				if (agtType.length() > 0 && !tmAgent.containsKey(agtType))
					tmAgent.put(agtType, "");
			}
		}
		// For each agent type, a second pass over all rows gathers the item types and adds one on
		// or off entry per row. A status equal to Language.OnLine, ignoring case, counts as on,
		// and anything else counts as off.
		for (Map.Entry<String, String> entry : tmAgent.entrySet()) {
			for (ServerInventoryInfo info : vtInfo) {
				agentNode = AgentNode.getPolledAgentNode(info.agentId);
				if (agentNode != null
						&& entry.getKey().equalsIgnoreCase(
								agentNode.serverAgent.getAgentTypeName())) {
					if (!tmType.containsKey(info.type)) {
						tmType.put(info.type, "");
					}
					if (info.status.equalsIgnoreCase(Language.OnLine))
						vtTypeOn.add(info.type);
					else{
						vtTypeOff.add(info.type);
					}
				}
			}
			// agent type row
			Vector<Object> vtAgt = new Vector<Object>();
			vtAgt.add(Integer.toString(rowNum));
			vtAgt.add(entry.getKey());
			vtAgt.add("");
			vtAgt.add("");
			vtAgt.add("");
			vtAgt.add("");
			vtRows.add(vtAgt);
			rowNum++;
			// equipment type row
			for (Map.Entry<String, String> typeEntry : tmType.entrySet()) {
				String type = typeEntry.getKey();
				if(!type.equalsIgnoreCase("NMC"))
					continue;
				Vector<Object> vtData = new Vector<Object>();
				vtData.add(Integer.toString(rowNum));
				vtData.add("");
				vtData.add(type);
				vtData.add(Integer.toString(Collections.frequency(vtTypeOn,
						"NMC")));
				vtData.add(Integer.toString(Collections.frequency(vtTypeOff,
						"NMC")));
				vtData.add(Integer.toString(Collections.frequency(vtTypeOn,
						"NMC") + Collections.frequency(vtTypeOff, "NMC")));
				vtRows.add(vtData);
				rowNum++;
				break;
			}
			tmType.remove("NMC");
			// Each remaining type gets online, offline and total counts from its frequency in the
			// two lists. For example, agent type A with rows NMC on, NMC off and PSU on gives "1
			// A", "2 NMC 1 1 2", "3 PSU 1 0 1" and a blank divider numbered 4, and the next agent
			// type starts at 5.
			for (Map.Entry<String, String> typeEntry : tmType.entrySet()) {
				String type = typeEntry.getKey();
				Vector<Object> vtData = new Vector<Object>();
				vtData.add(Integer.toString(rowNum));
				vtData.add("");
				vtData.add(type);
				vtData.add(Integer.toString(Collections.frequency(vtTypeOn,
						type)));
				vtData.add(Integer.toString(Collections.frequency(vtTypeOff,
						type)));
				vtData.add(Integer.toString(Collections.frequency(vtTypeOn,
						type) + Collections.frequency(vtTypeOff, type)));
				vtRows.add(vtData);
				rowNum++;
			}
			// Div. Line
			Vector<Object> vtDiv = new Vector<Object>();
			vtDiv.add(Integer.toString(rowNum));
			vtDiv.add("");
			vtDiv.add("");
			vtDiv.add("");
			vtDiv.add("");
			vtDiv.add("");
			vtRows.add(vtDiv);
			rowNum++;

			// The lists are cleared so the next agent type counts only its own rows; rowNum keeps
			// running across all groups.
			tmType.clear();
			vtTypeOn.clear();
			vtTypeOff.clear();
		}

		return vtRows;
	}

	/**
	 * Appends one condition per active filter. The first condition gets "WHERE" and later ones get
	 * "AND", and an empty string means no filter. For example, SN "ab" plus alias "c" gives "WHERE
	 * <SN column> LIKE '%ab%' AND <alias column> LIKE '%c%' ".
	 */
	private String getWhereSql() {
		String timeFrom = this.txtTimeFrom.getText();
		String timeTo = this.txtTimeTo.getText();
		// single quotes are doubled so typed text stays inside the SQL literal
		String type = this.txtType.getText().replace("'", "''");
		String sn = this.txtSN.getText().replace("'", "''");
		String alias = this.txtAlias.getText().replace("'", "''");
		String identity = this.txtIdentity.getText().replace("'", "''");
		String remark1 = this.txtRemark1.getText().replace("'", "''");
		ComboBoxItem itemStatus = (ComboBoxItem) this.cboxStatus
				.getSelectedItem();
		ComboBoxItem itemAgent = (ComboBoxItem) this.cboxAgent
				.getSelectedItem();
		ComboBoxItem selectedItemRack = (ComboBoxItem) this.cboxRack
				.getSelectedItem();
		ComboBoxItem selectedItemSlot = (ComboBoxItem) this.cboxSlot
				.getSelectedItem();
		ComboBoxItem selectedItemSite = (ComboBoxItem) this.cboxSite
				.getSelectedItem();

		String whereSql = "";
		// Both time bounds are inclusive, and the text is used exactly as the time chooser wrote
		// it.
		if (!timeFrom.equals("")) {
			whereSql += (whereSql.contains("WHERE")) ? "AND" : "WHERE";
			whereSql += " " + DbSql.Inventory_date + ">='" + timeFrom + "' ";
		}
		if (!timeTo.equals("")) {
			whereSql += (whereSql.contains("WHERE")) ? "AND" : "WHERE";
			whereSql += " " + DbSql.Inventory_date + "<='" + timeTo + "' ";
		}
		// Index 0 is "all", so any other entry filters on the agent's database id.
		if (this.cboxAgent.getSelectedIndex() != 0) {
			whereSql += (whereSql.contains("WHERE")) ? "AND" : "WHERE";
			whereSql += " " + DbSql.Inventory_agent_id + "='" + itemAgent.id
					+ "' ";
		}
		// With ESCAPE '!', the sequences "![" and "!]" stand for literal brackets, so the pattern
		// matches a location that contains "[<rack marker id>:<rack number>]" anywhere in it.
		if (this.cboxRack.getSelectedIndex() != 0) {
			whereSql += (whereSql.contains("WHERE")) ? "AND" : "WHERE";
			whereSql += " " + DbSql.Inventory_location + " LIKE '%![" 
			+ Language.AlarmLocationRack.id 
				+ ":" + selectedItemRack.id + "!]%' ESCAPE '!'";
		}
		if (this.cboxSlot.getSelectedIndex() != 0) {
			whereSql += (whereSql.contains("WHERE")) ? "AND" : "WHERE";
			whereSql += " " + DbSql.Inventory_location + " LIKE '%![" 
				+ Language.AlarmLocationSlot.id 
				+ ":" + selectedItemSlot.id + "!]%' ESCAPE '!'";
		}
		// A local site means the location contains the local marker in brackets; a remote site
		// means it does not.
		if (this.cboxSite.getSelectedIndex() != 0) {
			whereSql += (whereSql.contains("WHERE")) ? "AND" : "WHERE";
			if (selectedItemSite.id == 0) {
				whereSql += " " + DbSql.Inventory_location 
					+ " LIKE '%![" + Language.AlarmLocationLocal.id 
					+ "!]%' ESCAPE '!'";
			} else {
				whereSql += " " + DbSql.Inventory_location 
					+ " NOT LIKE '%![" + Language.AlarmLocationLocal.id
					+ "!]%' ESCAPE '!'";
			}
		}
		// Matches the status column against the chosen item's shown text, because every status
		// item has id 0.
		if (this.cboxStatus.getSelectedIndex() != 0) {
			whereSql += (whereSql.contains("WHERE")) ? "AND" : "WHERE";
			whereSql += " " + DbSql.Inventory_status + "='" + itemStatus.name
					+ "' ";
		}
		// The free-text filters match a substring anywhere in the column through the surrounding %
		// wildcards.
		if (type.length() > 0) {
			whereSql += (whereSql.contains("WHERE")) ? "AND" : "WHERE";
			whereSql += " " + DbSql.Inventory_type + " LIKE '%" + type + "%' ";
		}
		if (sn.length() > 0) {
			whereSql += (whereSql.contains("WHERE")) ? "AND" : "WHERE";
			whereSql += " " + DbSql.Inventory_SN + " LIKE '%" + sn + "%' ";
		}
		if (alias.length() > 0) {
			whereSql += (whereSql.contains("WHERE")) ? "AND" : "WHERE";
			whereSql += " " + DbSql.Inventory_alias + " LIKE '%" + alias
					+ "%' ";
		}
		if (identity.length() > 0) {
			whereSql += (whereSql.contains("WHERE")) ? "AND" : "WHERE";
			whereSql += " " + DbSql.Inventory_identity + " LIKE '%"
					+ identity + "%' ";
		}
		if (remark1.length() > 0) {
			whereSql += (whereSql.contains("WHERE")) ? "AND" : "WHERE";
			whereSql += " " + DbSql.Inventory_remark1 + " LIKE '%" + remark1
					+ "%' ";
		}

		return whereSql;
	}

	private void releaseResource() {
		// Only asks the JVM to run garbage collection; releasePanelResource does the actual
		// detaching.
		System.gc();
	}

	/**
	 * Drops the reference to the inventory table panel and removes every child component from this
	 * panel.
	 */
	public void releasePanelResource() {
		releaseResource();
		panTableInventory = null;
		removeAll();
	}

	/**
	 * Combo entry that pairs the id read by getWhereSql with the text the combo shows through
	 * toString.
	 */
	private class ComboBoxItem {
		public int id;
		public String name;

		public ComboBoxItem(int id, String name) {
			this.id = id;
			this.name = name;
		}

		public String toString() {
			return this.name;
		}
	}

	private class ComboBoxAgentListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// Suspending refresh stops each reset from triggering ComboBoxItemListener's
				// refresh; exactly one refresh follows below.
				isSuspendRefresh = true;
				cboxRack.setSelectedIndex(0);
				cboxSlot.setSelectedIndex(0);
				cboxSite.setSelectedIndex(0);
				isSuspendRefresh = false;
				refreshTable();
				// The "all devices" entry enables every location filter again.
				if (cboxAgent.getSelectedIndex() == 0) {
					cboxRack.setEnabled(true);
					cboxSlot.setEnabled(true);
					cboxSite.setEnabled(true);
				} else {
					int agentDbId = ((ComboBoxItem) cboxAgent
							.getSelectedItem()).id;
					AgentNode agentNode = AgentNode
							.getPolledAgentNode(agentDbId);
					// If the agent is no longer polled, the enabled states stay as they were.
					if (agentNode == null)
						return;
					// enable only the location filters that apply to this device type
					switch (agentNode.serverAgent.deviceType) {
					case 0:
						cboxRack.setEnabled(false);
						cboxSlot.setEnabled(false);
						cboxSite.setEnabled(false);
						break;
					case 25:
						cboxRack.setEnabled(true);
						cboxSlot.setEnabled(true);
						cboxSite.setEnabled(false);
						break;
					case 21:
					case 24:
					case 33:
					case 42:
					case 43:
						cboxRack.setEnabled(false);
						cboxSlot.setEnabled(false);
						cboxSite.setEnabled(true);
						break;
					case 30:
					case 31:
					case 32:
						cboxRack.setEnabled(false);
						cboxSlot.setEnabled(true);
						cboxSite.setEnabled(true);
						break;
					case 40:
					case 41:
						cboxRack.setEnabled(true);
						cboxSlot.setEnabled(true);
						cboxSite.setEnabled(true);
						break;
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
		}
	}

	/**
	 * Shared by the rack, slot, site and status combos. Only SELECTED events refresh, because a
	 * selection change also fires DESELECTED for the old item and reacting to both would query
	 * twice.
	 */
	private class ComboBoxItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				refreshTable();
			}
		}
	}

	private class InventoryPanelAncestorListener implements AncestorListener {
		/**
		 * Fires whenever this panel or one of its ancestors is added to a shown hierarchy.
		 */
		public void ancestorAdded(AncestorEvent event) {
			refreshTableInventory();
		}

		public void ancestorMoved(AncestorEvent event) {
		}

		public void ancestorRemoved(AncestorEvent event) {
		}
	}

	private class InventoryTableMouseListener extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() < 2)
				return;
			JTable table = (JTable) e.getComponent();
			// A double-click on an empty table, or with no row selected, does nothing.
			if(table.getRowCount()==0) return;
			int rowIndex = table.getSelectedRow();
			if (rowIndex < 0)
				return;
			int indexIp = -1;
			int indexLocation = -1;
			if (e.getSource().equals(tbInventory)) {
				DbTableModel tbModel = (DbTableModel) tbInventory.getModel();
				indexIp = tbModel.getColumnIndex(DbSql.Inventory_ip);
				indexLocation = tbModel.getColumnIndex(DbSql.Inventory_location);
			}
			// The location comes through the model's getValueAt, so getEquipByLocation receives
			// the described form that InventoryDbTableModel returns for that column.
			String ip = table.getModel().getValueAt(rowIndex, indexIp)
					.toString().trim();
			String location = table.getModel()
					.getValueAt(rowIndex, indexLocation).toString();
			String agentName = "";
			// The agent is matched by IP address, ignoring case, and then looked up by its name.
			// When no agent matches, deviceNode stays null and null is passed to
			// setTreeSelectedNode.
			for (AgentNode agt : AgentNode.getPolledAgentNodes()) {
				if (agt.serverAgent.ipAddress.equalsIgnoreCase(ip)) {
					agentName = agt.serverAgent.name;
					break;
				}
			}
			DeviceNode deviceNode = null;
			AgentNode agentNode = AgentNode.getPolledAgentNode(agentName);
			if (agentNode != null) {
				deviceNode = agentNode.getEquipByLocation(location);
			}
			ClientFrame.getNetworkPanel().setTreeSelectedNode(deviceNode, true, true);
		}
	}
	
	/**
	 * Shows the location column through NMSAlarmEventImpl.getLocationDescription while the raw
	 * value stays in the database data. Edit and Delete read the raw location with
	 * getValueAtInDbData for this reason.
	 */
	private class InventoryDbTableModel extends DbTableModel{
		public InventoryDbTableModel(String dbTableName,
				String refreshTableSql, DbTableColumn ordeByColumn,
				boolean isRowNumerEnabled, boolean isPageable,
				DbDrivable dbDriver) {
			super(dbTableName, refreshTableSql, ordeByColumn, isRowNumerEnabled,
					isPageable, dbDriver);
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			Object object = super.getValueAt(rowIndex, columnIndex);
			try {
				// Every other column passes through unchanged.
				if(columnIndex != this.getColumnIndex(DbSql.Inventory_location))
					return object;
				return NMSAlarmEventImpl.getLocationDescription(object.toString());
			} catch (Exception e) {
				e.printStackTrace();
				return object;
			}
		}

	}

	// listener for tables
	private class InventoryTableModelListener implements TableModelListener{
		public void tableChanged(TableModelEvent e) {
			if (e.getFirstRow() == 0
					&& e.getColumn() == -1)
				return;
		}		
	}

	/**
	 * rbtInventory's SELECTED and DESELECTED events drive both directions of the switch. Calling
	 * remove on a component that is not a child does nothing, so the first selection during init
	 * works even before panSummary was ever added.
	 */
	private class ButtonInventoryListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				remove(panSummary);
				add(panTableInventory, BorderLayout.CENTER);
				// Edit and Delete are visible only in the inventory view; Export stays visible in
				// both views.
				btEdit.setVisible(true);
				btDelete.setVisible(true);

			} else {
				remove(panTableInventory);
				add(panSummary, BorderLayout.CENTER);
				btEdit.setVisible(false);
				btDelete.setVisible(false);
			}
			// validate is needed after add and remove so the new CENTER child gets laid out, and
			// repaint then redraws it.
			refreshTable();
			validate();
			repaint();
		}
	}

	/**
	 * Reads the raw agent id (column 1) and raw location (column 4) from the database data, and
	 * the device, IP, status, identity and remark1 from the model. It opens the edit dialog and
	 * then reloads the page whether or not anything was saved.
	 */
	private class ButtonEditListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (tbInventory == null || tbInventory.getModel() == null)
				return;
			if(tbInventory.getRowCount()==0 || tbInventory.getSelectedRow()==-1) return;
			DbTableModel tbModel = (DbTableModel) tbInventory.getModel();
			int rowIndex = tbInventory.getSelectedRow();
			ServerInventoryInfo info = new ServerInventoryInfo();
			// The cell is cast to String before parsing, so the agent id column must hold text.
			info.agentId = Integer.parseInt((String) (tbModel
					.getValueAtInDbData(rowIndex, 1)));
			info.location = tbModel.getValueAtInDbData(rowIndex, 4).toString();
			info.device = tbModel.getValueAt(rowIndex,
					tbModel.getColumnIndex(DbSql.Inventory_device)).toString();
			info.ip = tbModel.getValueAt(rowIndex,
					tbModel.getColumnIndex(DbSql.Inventory_ip)).toString();
			info.status = tbModel.getValueAt(rowIndex,
					tbModel.getColumnIndex(DbSql.Inventory_status)).toString();
			info.identity = tbModel.getValueAt(rowIndex,
					tbModel.getColumnIndex(DbSql.Inventory_identity)).toString();
			info.remark1 = tbModel.getValueAt(rowIndex,
					tbModel.getColumnIndex(DbSql.Inventory_remark1)).toString();
			InventoryPanel.UserTableDialogInfo userDialogInfo = new InventoryPanel.UserTableDialogInfo(
					info);
			userDialogInfo.doDialog(Language.Edit);
			refreshTableInventory();
		}
	}

	/**
	 * Asks for confirmation with the device and its described location. The page is reloaded only
	 * when the worker reports that the delete succeeded.
	 */
	private class ButtonDeleteListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (tbInventory == null || tbInventory.getModel() == null)
				return;
			if(tbInventory.getRowCount()==0 || tbInventory.getSelectedRow()==-1) return;
			DbTableModel tbModel = (DbTableModel) tbInventory.getModel();
			final int rowIndex = tbInventory.getSelectedRow();
			if (rowIndex == -1)
				return;
			ServerInventoryInfo info = new ServerInventoryInfo();
			info.agentId = Integer.parseInt((String) (tbModel
					.getValueAtInDbData(rowIndex, 1)));
			info.device = tbModel.getValueAt(rowIndex,
					tbModel.getColumnIndex(DbSql.Inventory_device)).toString();
			info.location = tbModel.getValueAtInDbData(rowIndex, 4).toString();
			// A "no" answer returns here without deleting anything.
			if (!UIMessage.showWarningMsgYesNo(
					getRootPane(),
					Language.getMessage(Language.Msg168 + "\n" 
							+ Language.Device + ": " + info.device
							+ "\n" + Language.Location + ": " 
							+ NMSAlarmEventImpl.getLocationDescription(info.location), ""))) {
				return;
			}
			if(getWorker().deleteInventoryList(info))
				refreshTableInventory();
		}
	}

	/**
	 * Exports whichever model the radio buttons currently show, under the same report name in both
	 * views.
	 */
	private class ButtonExportListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (rbtInventory.isSelected()) {
				new Reporter2(getRootPane(), tbInventory.getModel(),
						"inventoryListByServer", 0).createReport();

			} else {
				new Reporter2(getRootPane(), (UserTableModel) tbSummary
						.getModel(), "inventoryListByServer", 0)
						.createReport();
			}
		}
	}

	/**
	 * Each time chooser button has its own listener, bound to the text field it writes into.
	 */
	private class ButtonTimeChooserListener implements ActionListener {
		private JTextField txtField;

		public ButtonTimeChooserListener(JTextField txtField) {
			this.txtField = txtField;
		}

		public void actionPerformed(ActionEvent e) {
			// The refresh runs after the TimeChooser constructor returns.
			new TimeChooser(ClientFrame.getFrame_2(), true, txtField);
			refreshTable();
		}
	}

	/**
	 * The time fields are cleared first because they have no listeners. The combos and text
	 * filters are reset while refresh is suspended, and one refresh runs at the end.
	 */
	private class ButtonClearListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			txtTimeFrom.setText("");
			txtTimeTo.setText("");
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

	private class MessageListener extends
			CommonListener.TextFieldListener {
		/**
		 * Runs each time the shared text-field listener reports a document change, so every
		 * keystroke in a filter field reloads the current view.
		 */
		protected void doTask(DocumentEvent e) {
			refreshTable();
		}
	}

	/**
	 * Edit dialog for one inventory row. It is built from a ServerInventoryInfo, shows the
	 * location as a description, and keeps IP and location read-only.
	 */
	private class UserTableDialogInfo implements TableDialogInfo {
		private ServerInventoryInfo info;
		private JTextField txtDevice;
		private JTextField txtIp;
		private JTextField txtLocation;
		private JTextField txtIdentity;
		private JTextField txtRemark1;

		private UserTableDialogInfo(ServerInventoryInfo info) {
			this.info = info;
			init();
		}

		public void init() {
			txtDevice = new JTextField(info.device);
			txtIp = new JTextField(info.ip);
			txtLocation = new JTextField(
					NMSAlarmEventImpl.getLocationDescription(info.location));
			txtIdentity = new JTextField(info.identity);
			txtRemark1 = new JTextField(info.remark1);
			txtIp.setEditable(false);
			txtLocation.setEditable(false);
		}

		public boolean checkInput(String action) {
			return false;
		}

		/**
		 * Returns false on Cancel or when the worker's edit fails, and true otherwise. For any
		 * action other than Language.Edit, it only copies the entered text back into info.
		 */
		public boolean doDialog(String action) {
			// gui buile
			Component[][] components = {
					{ new JLabel(Language.Device), txtDevice },
					{ new JLabel(Language.IP), txtIp },
					{ new JLabel(Language.Location), txtLocation },
					{ new JLabel(Language.Identity), txtIdentity },
					{ new JLabel(Language.Remark1), txtRemark1 }, };
			Vector<Component[][]> vtComponents = new Vector<Component[][]>();
			vtComponents.add(components);
			if (!UIMessage.showInputDialogOkCancel(getRootPane(), action,
					vtComponents))
				return false;
			info.identity = txtIdentity.getText();
			info.remark1 = txtRemark1.getText();
			// remark2 and remark3 are always sent as empty strings with the edit.
			info.remark2 = "";
			info.remark3 = "";
			if (action.equals(Language.Edit)) {
				if(!getWorker().editInventoryList(info))
					return false;
			}
			return true;
		}
	}

	/**
	 * Titled panel with a Refresh button above the scrolling summary table.
	 */
	private class SummaryUserTablePanel extends JPanel {
		private UserTable table;

		public SummaryUserTablePanel(UserTable table, String tableName) {
			this.table = table;
			setName(tableName);
			init();
		}

		private void init() {
			JButton btRefresh = new JButton(Language.Refresh);
			UIFormatter.formatJButtonSize(btRefresh, 80);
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
			// The border title is the name set in the constructor, which must happen before init
			// runs.
			setBorder(UIFormatter.getTitleBorder(getName(), 3));
			add(panButton, BorderLayout.NORTH);
			add(new JScrollPane(table));
		}

		private class ButtonListener implements ActionListener {
			public ButtonListener() {
			}

			public void actionPerformed(ActionEvent e) {
				// This calls the outer refreshTable, which refreshes whichever view is selected;
				// while this panel is shown, that is the summary.
				refreshTable();
			}
		}
	}

}
