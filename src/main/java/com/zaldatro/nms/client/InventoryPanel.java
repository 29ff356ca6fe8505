/*
 * Builds a Swing panel that filters inventory records from the database and shows them either as a
 * paged per-item table or as per-device-type online and offline counts. Every filter control's
 * listener leads to refreshTable, which checks the isSuspendRefresh flag and the Inventory/Summary
 * radio button. It then either hands the clause from getWhereSql to the paged table panel or runs
 * its own query and tallies it in countSummary. The radio button's listener swaps the matching
 * table panel into the center of the layout, so init must build both tables and the button row
 * before selecting it. Edit and Delete read raw ids and location from the selected database row,
 * call the worker, then reload the table.
 */
package com.zaldatro.nms.client;

import com.ctc.nms.util.TimeChooser;
import com.zaldatro.nms.admin.TableDialogInfo;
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
import com.zaldatro.nms.util.InputChecker;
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
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

@SuppressWarnings("serial")
public class InventoryPanel extends JPanel
{
	/**
	 * Selected means the paged inventory table is shown and deselected means the summary; its item
	 * listener performs the swap.
	 */
	private JRadioButton rbtInventory;

	/**
	 * Filled only through the time chooser buttons, since both fields are read-only; their text
	 * goes into the WHERE clause verbatim as date bounds.
	 */
	private JTextField txtTimeFrom;
	private JTextField txtTimeTo;
	/**
	 * Index 0 is always the All entry; refreshComboBoxAgent rebuilds the items after it and keeps
	 * that entry.
	 */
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
	
	/**
	 * Edit and Delete are added to the layout only for users with administration privilege; their
	 * visibility is then toggled with the view mode.
	 */
	private JButton btEdit;
	private JButton btDelete;
	private JButton btExport;
	private UserTable tbSummary;
	private DbTable tbInventory;


	private JPanel panSummary;
	private DbTablePanel panTableInventory;

	/**
	 * While true, refreshTable returns at once; it is set around batches of filter resets so that
	 * one refresh can run at the end instead of one per control.
	 */
	boolean isSuspendRefresh;

	
	public InventoryPanel()
	{
		init();
	}
	
	private void init()
	{
		// Tables come first because selecting rbtInventory below fires ButtonInventoryListener,
		// which adds panTableInventory, touches the Edit and Delete buttons and refreshes through
		// the search fields, so the search and button panels must also exist by then.
		initTableSNInfoPanel();

		setLayout(new BorderLayout());
		add(getSearchPanel(), BorderLayout.NORTH);
		add(getButtonPanel(), BorderLayout.SOUTH);
		
		rbtInventory.setSelected(true);
		// Reloads the inventory page when the panel is attached to a showing hierarchy.
		this.addAncestorListener(new InventoryPanelAncestorListener());
	}
	
	/**
	 * Builds both result views: a five-column summary UserTable that countSummary fills, and a
	 * database-backed inventory table wrapped in a paged panel.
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
		
		
		// Ordered by agent id, with row numbers and paging switched on; location cells pass
		// through InventoryDbTableModel.getValueAt for display.
		DbTableModel tbModelHistory = new InventoryDbTableModel("inventoryListByServer", DbSql.getTableInventoryList(), DbSql.Inventory_agent_id, true, true, ClientFrame.getWorker());
		tbModelHistory.addTableModelListener(new InventoryTableModelListener());
		tbInventory = new DbTable(tbModelHistory, false);
		tbInventory.differLineColor();
		
		tbInventory.setColumnPreferredWidth(DbSql.Inventory_device, 200);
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
	 * Builds the filter strip from small GridBag groups placed side by side in one scrolled row:
	 * view radio buttons, date range, device and location combos, status and type, and text
	 * filters. Listeners are attached after each control is created.
	 */
	private JScrollPane getSearchPanel()
	{ 
		Insets inset = new Insets(2, 2, 2, 2);
		
		JLabel labType = new JLabel(Language.Type + ":");
		rbtInventory = new JRadioButton(Language.Inventory);
		rbtInventory.addItemListener(new ButtonInventoryListener());
		
		JRadioButton rbtSummary = new JRadioButton(Language.Summary);

		// The group keeps one of the two view buttons selected, so selecting Summary deselects
		// rbtInventory and fires its listener.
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
		
		//date
		txtTimeFrom = new JTextField(13);
		txtTimeTo = new JTextField(13);
		txtTimeFrom.setEditable(false);
		txtTimeTo.setEditable(false);
		
		// Each chooser button writes into its own field and then refreshes.
		JButton btTimeFrom = UIFormatter.getButtonDotFileSelector(new ButtonTimeChooserListener(txtTimeFrom));
		JButton btTimeTo = UIFormatter.getButtonDotFileSelector(new ButtonTimeChooserListener(txtTimeTo));
		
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
		pan2.add(new JLabel(Language.To, JLabel.TRAILING), cs2);
		cs2.insets = new Insets(2, 2, 2, 0);
		pan2.add(txtTimeTo, cs2);
		cs2.insets = new Insets(0, 0, 0, 0);
		pan2.add(btTimeTo, cs2);
		
		//agent
		refreshComboBoxAgent();
		
		//rack
		Vector<ComboBoxItem> vtRacks = new Vector<ComboBoxItem>();
		// Index 0 is All with id 0, and the racks that follow also start at id 0, so getWhereSql
		// tests the selected index rather than the id to tell All from rack 0.
		vtRacks.add(new ComboBoxItem(0, Language.AllRacks));
		for (int i = 0; i < 10; i++)
			vtRacks.add(new ComboBoxItem(i, Language.Rack + " " + i));
		cboxRack = new JComboBox(vtRacks);
		
		//site
		cboxSite = new JComboBox(new ComboBoxItem[]{new ComboBoxItem(0, Language.AllSites), new ComboBoxItem(0, Language.Local), new ComboBoxItem(1, Language.Remote)});

		//slot
		Vector<ComboBoxItem> vtSlots = new Vector<ComboBoxItem>();
		// Slot ids run 1 to 20 and equal the entry's index, with All at index 0.
		vtSlots.add(new ComboBoxItem(0, Language.AllSlots));
		for (int i = 1; i <= 20; i++)
			vtSlots.add(new ComboBoxItem(i, Language.Slot + " " + i));
		cboxSlot = new JComboBox(vtSlots);
		
		//listener
		cboxAgent.addItemListener(new ComboBoxAgentListener());
		// Rack, slot and site share a listener type that only refreshes; the agent combo has its
		// own because it also resets and enables the location filters.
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

		//status
		cboxStatus = new JComboBox(new ComboBoxItem[]{new ComboBoxItem(0, Language.All), new ComboBoxItem(0, Language.Online), new ComboBoxItem(0, Language.Offline)});
		// Every status entry has id 0, so getWhereSql filters on the entry's displayed name rather
		// than its id.
		cboxStatus.addItemListener(new ComboBoxItemListener());

		//type
		txtType = new JTextField(13);
		// Edits to the type text reach refreshTable through MessageListener.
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
		
		//serial number and alias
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
		
		
		//identity and remark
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
		
		//remark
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

		JButton btClear = new JButton(Language.Clear);
		btClear.addActionListener(new ButtonClearListener());
		JPanel pan8 = new JPanel(new GridBagLayout());
		GridBagConstraints cs8 = new GridBagConstraints();
		cs8.fill = GridBagConstraints.BOTH;
		cs8.insets = inset;
		cs8.gridwidth = GridBagConstraints.REMAINDER;
		pan8.add(new JLabel(" "), cs8);
		cs8.gridwidth = GridBagConstraints.REMAINDER;
		pan8.add(btClear, cs8);
		
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.fill = GridBagConstraints.BOTH;
		cs.insets = new Insets(0,4,0,4);
		panel.add(pan1, cs);
		panel.add(pan2, cs);
		panel.add(pan3, cs);
		panel.add(pan4, cs);
		panel.add(pan5, cs);
		panel.add(pan6, cs);
		panel.add(Box.createHorizontalStrut(5), cs);
		panel.add(pan8, cs);
		// The final glue takes all spare width so the groups stay packed to the left.
		cs.weightx = 1; panel.add(Box.createGlue(), cs);
		
		JScrollPane jscPan = new JScrollPane(panel);
		// Fixes the strip's preferred height at 100 pixels; the contents scroll when they do not
		// fit.
		jscPan.setPreferredSize(new Dimension(2000, 100));
		
		return jscPan;
	}
	
	/**
	 * Right-aligns Export, then Edit and Delete for administrators, after a glue that absorbs the
	 * spare width.
	 */
	private JPanel getButtonPanel()
	{
		btEdit = UIFormatter.getButtonWidthDefault(Language.Edit);
		btDelete = UIFormatter.getButtonWidthDefault(Language.Delete);
		btExport = UIFormatter.getButtonWidthDefault(Language.Export1);
		
		btEdit.addActionListener(new ButtonEditListener());
		btDelete.addActionListener(new ButtonDeleteListener());
		btExport.addActionListener(new ButtonExportListener());
		
		
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(2, 2, 2, 2);
		cs.weightx = 1; panel.add(Box.createHorizontalGlue(), cs);
		
		cs.weightx = 0;
		panel.add(btExport, cs);
		
		if(ClientFrame.getWorker().isPrivilegeAdministration())
		{
			panel.add(btEdit, cs);
			panel.add(btDelete, cs);
		}
		
		return panel;
	}
	
	/**
	 * Lists the polled agents the current user may see, in the order from
	 * getOrderPolledAgentNodes, as name (ip) items carrying the agent's database id. On the first
	 * call the combo is created with All prepended; on later calls All is selected and kept while
	 * every other item is replaced, which fires the agent listener if another agent had been
	 * selected.
	 */
	public void refreshComboBoxAgent()
	{
		Vector<ComboBoxItem> vtAgents = new Vector<ComboBoxItem>();
		Vector<Integer> vtAllowed = ClientFrame.getWorker().getAgentIdsByUsername();
		for(AgentNode agentNode : AgentNode.getOrderPolledAgentNodes())
		{
			int id = agentNode.serverAgent.dbId;
			String name = DeviceNode.getUIShortName(agentNode.serverAgent.name) + " (" + agentNode.serverAgent.ipAddress + ")";
			// Agents missing from the user's allowed id list are left out.
			if(vtAllowed.contains(id))
				vtAgents.add(new ComboBoxItem(id, name));
		}
		
		if(cboxAgent != null)
		{
			cboxAgent.setSelectedIndex(0);
			while(cboxAgent.getItemCount() > 1)
				cboxAgent.removeItemAt(1);
			for(ComboBoxItem item : vtAgents)
				cboxAgent.addItem(item);
		}
		else
		{
			vtAgents.add(0, new ComboBoxItem(0, Language.All));
			cboxAgent = new JComboBox(vtAgents);
		}
	}

	private void refreshTable()
	{
		// A batch of filter resets in progress suppresses the refresh here.
		if(isSuspendRefresh) return;
		
		if (rbtInventory.isSelected())
			refreshTableInventory();
		else
			refreshTableSummary();
	}
	
	/**
	 * Runs its own query through getCurrentInventory, replaces all summary rows and signals a full
	 * data change so the table redraws.
	 */
	private void refreshTableSummary()
	{
		Vector<ServerInventoryInfo> vtInfo = getCurrentInventory();
		if(vtInfo == null) return;
		
		Vector<Vector<Object>> vtRowData = countSummary(vtInfo);
		
		UserTableModel tableModel= tbSummary.getModel();

		tableModel.setRowData(vtRowData);
		tableModel.fireTableDataChanged();
	}
	
	private void refreshTableInventory()
	{
		panTableInventory.refreshPage(getWhereSql());
	}
	
	/**
	 * Fetches agent id, node name, item type and status for each inventory row passing the current
	 * filters, joining inventory rows to nodes on the agent id. The filter is the same clause used
	 * for the paged table, rewritten to extend this query's own WHERE.
	 */
	private Vector<ServerInventoryInfo> getCurrentInventory()
	{
		Vector<ServerInventoryInfo> vtCurrent = new Vector<ServerInventoryInfo>();
		String where = getWhereSql();
		
		String query = "SELECT o.agent_id, n.name, o.type, o.status" +
				       " FROM inventorylistByServer o, nodes n" +
				       " WHERE o.agent_id=n.id ";
		
		// getWhereSql always appends the user clause, so the string always starts with WHERE and
		// this branch always runs.
		if(where.length() > 0)
		{
			//drop the leading "WHERE"
			where = where.substring(where.indexOf(" ") + 1); 
			// For example WHERE a='1' AND b IN (...) becomes AND a='1' AND b IN (...) after the
			// join condition.
			query += "AND " + where;
		}
		
		String[][] result = tbInventory.getModel().getDbDriver().dbQuery(query);

		// A null result gives an empty list, which yields an empty summary.
		if(result == null) return vtCurrent;

		for(int i = 1; i < result.length; i++) //skip column name
		{
			ServerInventoryInfo info = new ServerInventoryInfo();
			// Cells are read by position in the SELECT list; agent_id must parse as an int or the
			// refresh throws.
			info.agentId = Integer.parseInt(result[i][0].toString());
			info.name = result[i][1].toString();
			info.type = result[i][2].toString();
			info.status = result[i][3].toString();
			
			vtCurrent.add(info);
		}
		
		return vtCurrent;
	}
	
	/**
	 * Groups items by the type name of their polled agent's device, sorted by name. Each group
	 * gets a header row with the name, then one row per item type with online, offline and total
	 * counts, then a blank separator. Items whose agent is not polled or whose device type name is
	 * empty are left out. For example, NMC online, NMC offline and FAN online on agents of type X
	 * give rows X; NMC 1 1 2; FAN 1 0 1; blank.
	 */
	private Vector<Vector<Object>> countSummary(Vector<ServerInventoryInfo> vtInfo)
	{
		 Vector<Vector<Object>> vtRows = new Vector<Vector<Object>>();
		 AgentNode agentNode = null;
		 
		 TreeMap<String, String> tmAgent = new TreeMap<String, String>();
		 TreeMap<String, String> tmType = new TreeMap<String, String>();
		 Vector<String> vtTypeOn = new Vector<String>();
		 Vector<String> vtTypeOff = new Vector<String>();
		 
		 //collect device types
		 for(ServerInventoryInfo info : vtInfo)
		 {
			 agentNode = AgentNode.getPolledAgentNode(info.agentId);
			 if(agentNode != null)
			 {
				 String agtType = NMSAgentImpl.getDeviceTypeName(agentNode.serverAgent.deviceType);
				 if(agtType.length() > 0)
					 if(!tmAgent.containsKey(agtType))
						 tmAgent.put(agtType, "");
			 }
		 }
		 
		 // Each group scans the whole list again, so the work grows with groups times items.
		 for(Map.Entry<String, String> entry : tmAgent.entrySet())
		 {
			 //count items of this device type
			 for(ServerInventoryInfo info : vtInfo)
			 {
				 agentNode = AgentNode.getPolledAgentNode(info.agentId);
				 
				 if(agentNode != null)
				 {
					 // Only a status equal to Language.Online, ignoring case, counts as online;
					 // every other status counts as offline.
					 if(entry.getKey().equalsIgnoreCase(NMSAgentImpl.getDeviceTypeName(agentNode.serverAgent.deviceType)))
					 {
						 //list type
						 if(!tmType.containsKey(info.type))
							 tmType.put(info.type, "");
						 
						 //list status
						 if(info.status.equalsIgnoreCase(Language.Online))
							 vtTypeOn.add(info.type);
						 else
							 vtTypeOff.add(info.type);
					 }
				 }
			 }
			
			 // Header row for the group: the type name in the first column and the four count
			 // cells blank.
			 Vector<Object> vtAgt = new Vector<Object>();
			 vtAgt.add(entry.getKey());
			 vtAgt.add("");
			 vtAgt.add("");
			 vtAgt.add("");
			 vtAgt.add("");
			 vtRows.add(vtAgt);
			 
			 //NMC
			 for(Map.Entry<String, String> ety : tmType.entrySet())
			 {
				 // The NMC row, when present, is emitted before the other types; this loop only
				 // finds it and stops.
				 String type = ety.getKey();
				 
				 if(!type.equalsIgnoreCase("NMC"))
					 continue;

				 Vector<Object> vtData = new Vector<Object>();
				 vtData.add("");
				 vtData.add(type);
				 vtData.add(Integer.toString(Collections.frequency(vtTypeOn, "NMC")));
				 vtData.add(Integer.toString(Collections.frequency(vtTypeOff, "NMC")));
				 vtData.add(Integer.toString(Collections.frequency(vtTypeOn, "NMC") + Collections.frequency(vtTypeOff, "NMC")));
				 vtRows.add(vtData);
				 
				 break;
			 }
			 
			 // Removed so the alphabetical loop below does not list NMC a second time.
			 tmType.remove("NMC");
			 
			 //others
			 for(Map.Entry<String, String> ety : tmType.entrySet())
			 {
				 String type = ety.getKey();
				 
				 Vector<Object> vtData = new Vector<Object>();
				 vtData.add("");
				 vtData.add(type);
				 // Counts are how often the type name appears in this group's on and off lists.
				 vtData.add(Integer.toString(Collections.frequency(vtTypeOn, type)));
				 vtData.add(Integer.toString(Collections.frequency(vtTypeOff, type)));
				 vtData.add(Integer.toString(Collections.frequency(vtTypeOn, type) + Collections.frequency(vtTypeOff, type)));
				 vtRows.add(vtData);
			 }
			 
			 //space divide
			 Vector<Object> vtDiv = new Vector<Object>();
			 vtDiv.add("");
			 vtDiv.add("");
			 vtDiv.add("");
			 vtDiv.add("");
			 vtDiv.add("");
			 vtRows.add(vtDiv);
			 
			 
			 // Cleared so the next group's counts start from zero.
			 tmType.clear();
			 vtTypeOn.clear();
			 vtTypeOff.clear();
		 }
		 
		 return vtRows;
	}
	
	/**
	 * Turns every non-default filter into a condition, joining them with AND after a leading
	 * WHERE, then always adds a condition limiting rows to nodes the current user may see, so the
	 * result is never empty. Text inputs have single quotes doubled; date text comes from the
	 * read-only chooser fields. For example, with only slot 3 chosen the clause is WHERE location
	 * LIKE '%![slot marker id:3!]%' ESCAPE '!' followed by AND and the user clause.
	 */
	private String getWhereSql()
	{
		String timeFrom = txtTimeFrom.getText();
		String timeTo = txtTimeTo.getText();
		//quotes doubled so typed text stays inside the SQL literals
		String Type = txtType.getText().replace("'", "''");
		String SN = txtSN.getText().replace("'", "''");
		String Alias = txtAlias.getText().replace("'", "''");
		String Identity = txtIdentity.getText().replace("'", "''");
		String Remark1 = txtRemark1.getText().replace("'", "''");
		ComboBoxItem itemStatus = (ComboBoxItem) cboxStatus.getSelectedItem();
		ComboBoxItem itemAgent = (ComboBoxItem) cboxAgent.getSelectedItem();
		
		ComboBoxItem selectedItemRack = (ComboBoxItem) cboxRack.getSelectedItem();
		ComboBoxItem selectedItemSlot = (ComboBoxItem) cboxSlot.getSelectedItem();
		ComboBoxItem selectedItemSite = (ComboBoxItem) cboxSite.getSelectedItem();
		
		String whereSql = "";
		
		if (!timeFrom.equals("")) {
			// Whether WHERE is already present decides between WHERE and AND; every later
			// condition repeats this test.
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			whereSql += " " + DbSql.Inventory_date + ">='" + timeFrom + "' ";
		}
		
		if (!timeTo.equals("")) {
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			whereSql += " " + DbSql.Inventory_date + "<='" + timeTo + "' ";
		}

		//agent
		if(cboxAgent.getSelectedIndex() != 0)
		{
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			// The agent id is compared as a quoted literal.
			whereSql += " " + DbSql.Inventory_agent_id + "='" + itemAgent.id + "' ";
		}
		
		//rack
		if(cboxRack.getSelectedIndex() != 0)
		{
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			// The ! escape makes the brackets literal, since SQL Server LIKE treats [ ] as a
			// character set; the location must contain the bracketed rack marker with the chosen
			// rack number.
			whereSql += " " + DbSql.Inventory_location + " LIKE '%![" + Language.AlarmLocationRack.id + ":" + selectedItemRack.id + "!]%' ESCAPE '!'";
		}

		//slot
		if(cboxSlot.getSelectedIndex() != 0)
		{
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			whereSql += " " + DbSql.Inventory_location + " LIKE '%![" + Language.AlarmLocationSlot.id + ":" + selectedItemSlot.id + "!]%' ESCAPE '!'";
		}

		//site
		if(cboxSite.getSelectedIndex() != 0)
		{
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			// Site index 1 (Local, id 0) keeps rows carrying the local marker and index 2 (Remote,
			// id 1) keeps rows without it; All also has id 0, which is why the index is checked
			// first.
			if(selectedItemSite.id == 0)
			{
				whereSql += " " + DbSql.Inventory_location + " LIKE '%![" + Language.AlarmLocationLocal.id +"!]%' ESCAPE '!'";
			}
			else
			{
				whereSql += " " + DbSql.Inventory_location + " NOT LIKE '%![" + Language.AlarmLocationLocal.id +"!]%' ESCAPE '!'";
			}
		}
		
		//status
		if(cboxStatus.getSelectedIndex() != 0)
		{
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			// Matches the shown label, such as the Online text, exactly against the status column.
			whereSql += " " + DbSql.Inventory_status + "='" + itemStatus.name + "' ";
		}
		
		//type
		if (Type.length() > 0)
		{
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			whereSql += " " + DbSql.Inventory_type + " LIKE '%" + Type + "%' ";
		}
		
		//SN
		if (SN.length() > 0) {
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			whereSql += " " + DbSql.Inventory_SN + " LIKE '%" + SN + "%' ";
		}
		
		//alias
		if (Alias.length() > 0) {
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			whereSql += " " + DbSql.Inventory_alias + " LIKE '%" + Alias + "%' ";
		}
		
		//identity
		if (Identity.length() > 0) {
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			whereSql += " " + DbSql.Inventory_identity + " LIKE '%" + Identity + "%' ";
		}
		
		//remark
		if (Remark1.length() > 0) {
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			whereSql += " " + DbSql.Inventory_remark1 + " LIKE '%" + Remark1 + "%' ";
		}
		
		//username
		whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
		// Always appended: limits rows to the agent ids that the database function returns for the
		// worker's username, with quotes in the name doubled.
		whereSql += " " + DbSql.Inventory_agent_id + " IN (SELECT id FROM [dbo].[fn_getAllowedNodesByUserName]('" + String.valueOf(ClientFrame.getWorker().getUsername()).replace("'", "''") + "')) ";
		
		return whereSql;
	}
	
	
	private void releaseResource()
	{
		System.gc();
	}
	
	/**
	 * Drops the inventory table panel and all children; refreshTableInventory and the view-switch
	 * listener use panTableInventory, so neither may run after this call.
	 */
	public void releasePanelResource()
	{
		releaseResource();
		
		panTableInventory = null;
		
		removeAll();
	}
	
	/**
	 * Runs refreshTable on the event dispatch thread and waits for it to finish. It must be called
	 * from another thread, since invokeAndWait rejects calls from the dispatch thread; an
	 * interrupt or an exception from the refresh is printed and swallowed.
	 */
	public void event_change()
	{
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					refreshTable();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Pairs an id used in SQL filters with the label that the combo shows through toString.
	 */
	private class ComboBoxItem
	{
		public int id;
		public String name;
		
		public ComboBoxItem (int id, String name)
		{
			this.id = id;
			this.name = name;
		}
		
		public String toString()
		{
			return this.name;
		}
	}
	
	/**
	 * On selecting an agent, resets rack, slot and site to All under the suspend flag, refreshes
	 * once, then enables only the location filters that apply to the agent's device type.
	 */
	private class ComboBoxAgentListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e) 
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				// Suspension keeps the three resets from each running a query; the single refresh
				// below covers them.
				isSuspendRefresh = true;
				cboxRack.setSelectedIndex(0);
				cboxSlot.setSelectedIndex(0);
				cboxSite.setSelectedIndex(0);
				isSuspendRefresh = false;
				
				refreshTable();
				
				// With All agents every location filter is usable.
				if (cboxAgent.getSelectedIndex() == 0)
				{
					cboxRack.setEnabled(true);
					cboxSlot.setEnabled(true);
					cboxSite.setEnabled(true);
					
					return;
				}
				
				int agentDbId = ((ComboBoxItem)cboxAgent.getSelectedItem()).id;
				AgentNode agentNode = AgentNode.getPolledAgentNode(agentDbId);
				// If the agent is not polled, the enabled states stay as they were.
				if (agentNode == null) return;
				
				//enable the location filters that apply to the device type
				switch (agentNode.serverAgent.deviceType) {
					// Disabled filters were just reset to All, so they add no condition to the
					// query.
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
					case 82:
					case 84:
					case 85:
					case 86:
					case 87:
					case 90:
					case 91:
					case 92:
					case 93:
					case 94:
					case 95:
					case 96:
					case 97:
					case 98:
						cboxRack.setEnabled(false);
						cboxSlot.setEnabled(false);
						
						// Within this group the site filter is disabled for the listed types and
						// enabled for the rest.
						switch (agentNode.serverAgent.deviceType)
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
						case 82:
						case 84:
						case 85:
						case 86:
						case 87:
						case 90:
						case 91:
						case 92:
						case 93:
						case 94:
						case 95:
						case 96:
						case 97:
						case 98:
							cboxSite.setEnabled(false);
							break;
						default:
							cboxSite.setEnabled(true);
							break;
						}
			            
						break;
					case 25:
						cboxRack.setEnabled(true);
						cboxSlot.setEnabled(true);
						cboxSite.setEnabled(false);
						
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
					case 44:
					case 83:
					case 103:
					case 107:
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
					case 104:
					case 105:
					case 106:
					case 108:
						cboxRack.setEnabled(false);
						cboxSlot.setEnabled(false);
						cboxSite.setEnabled(true);
						
						break;
					// Unlisted device types leave the enabled states unchanged.
					default:
						break;
				}
			}
		}
	}
	
	/**
	 * A combo fires DESELECTED for the old item and SELECTED for the new one; reacting only to
	 * SELECTED gives one refresh per change.
	 */
	private class ComboBoxItemListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e) 
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
				refreshTable();
		}
	}
		
	
	private class InventoryPanelAncestorListener implements AncestorListener
	{
		/**
		 * Reloads the paged inventory table, whichever view is selected.
		 */
		@Override
		public void ancestorAdded(AncestorEvent event) {
			refreshTableInventory();
		}

		@Override
		public void ancestorMoved(AncestorEvent event) {
		}

		@Override
		public void ancestorRemoved(AncestorEvent event) {
		}
	}
	
	/**
	 * Paged database model whose location column shows a readable description instead of the
	 * stored bracketed text.
	 */
	private class InventoryDbTableModel extends DbTableModel
	{
		public InventoryDbTableModel(String dbTableName, String refreshTableSql, DbTableColumn ordeByColumn, boolean isRowNumerEnabled, boolean isPageable, DbDrivable dbDriver)
		{
			super(dbTableName, refreshTableSql, ordeByColumn, isRowNumerEnabled, isPageable, dbDriver);
		}
		
		public Object getValueAt(int rowIndex, int columnIndex)
		{
			Object object = super.getValueAt(rowIndex, columnIndex);
			
			try {
				// Only location cells containing a [ are converted; any other cell, or plain
				// location text, is returned as stored.
				if(columnIndex != getColumnIndex(DbSql.Inventory_location)) return object;
				
				if(object.toString().indexOf("[") == -1) return object;
				
				return NMSAlarmEventImpl.getLocationDescription(object.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return object;
		}
	}
	
	private class InventoryTableModelListener implements TableModelListener
	{
		@Override
		public void tableChanged(TableModelEvent e) 
		{
			if(e.getFirstRow() == 0 && e.getColumn() == TableModelEvent.ALL_COLUMNS) return;
		}
	}
	
	/**
	 * Fires for both the selection and the deselection of rbtInventory, so it handles switching in
	 * either direction; removing a panel that is not present does nothing, which covers the first
	 * selection during init.
	 */
	private class ButtonInventoryListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				remove(panSummary);
				add(panTableInventory, BorderLayout.CENTER);
				
				// Edit and Delete act only on the inventory table, so they are hidden in summary
				// view.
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
			
			refreshTable();
			
			// Children changed after layout, so the panel must be revalidated and repainted to
			// show the swap.
			InventoryPanel.this.validate();
			InventoryPanel.this.repaint();
		}
	}
	
	/**
	 * Opens the edit dialog for the selected row and reloads the page afterwards, whether or not
	 * anything was saved.
	 */
	private class ButtonEditListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			if (tbInventory == null || tbInventory.getModel() == null) return;
			
			if (tbInventory.getRowCount() == 0 || tbInventory.getSelectedRow() == -1) return;
			
			DbTableModel tbModel = tbInventory.getModel();
			int rowIndex = tbInventory.getSelectedRow();
			
			ServerInventoryInfo info = new ServerInventoryInfo();
			// Ids and location come from the raw database row (columns 0, 1 and 4), not from
			// getValueAt, which would return the converted location description.
			info.id = Integer.parseInt(tbModel.getValueAtInDbData(rowIndex, 0));
			info.agentId = Integer.parseInt(tbModel.getValueAtInDbData(rowIndex, 1));
			info.location = tbModel.getValueAtInDbData(rowIndex, 4).toString();
			
			// Display values come from the model's visible columns, looked up by name.
			info.name = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(DbSql.Inventory_device)).toString();
			info.ip = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(DbSql.Inventory_ip)).toString();
			info.identity = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(DbSql.Inventory_identity)).toString();
			info.remark1 = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(DbSql.Inventory_remark1)).toString();
			
			UserTableDialogInfo userDialogInfo = new UserTableDialogInfo(info);
			userDialogInfo.doDialog(Language.Edit);
			
			refreshTableInventory();
		}
	}
	
	/**
	 * Asks for confirmation with the device and readable location, then asks the worker to delete
	 * by id, agent id and raw location; the page reloads only when the worker reports success.
	 */
	private class ButtonDeleteListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			if (tbInventory == null || tbInventory.getModel() == null) return;
			
			if (tbInventory.getRowCount() == 0 || tbInventory.getSelectedRow() == -1) return;
			
			DbTableModel tbModel = tbInventory.getModel();
			int rowIndex = tbInventory.getSelectedRow();
			if (rowIndex == -1) return;
			
			ServerInventoryInfo info = new ServerInventoryInfo();
			info.id = Integer.parseInt(tbModel.getValueAtInDbData(rowIndex, 0));
			info.agentId = Integer.parseInt(tbModel.getValueAtInDbData(rowIndex, 1));

			info.name = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(DbSql.Inventory_device)).toString();
			info.location = tbModel.getValueAtInDbData(rowIndex, 4).toString();
			
			if(!UIMessage.showWarningMsgYesNo(getRootPane(), Language.getMessage(Language.Msg168 + "\n" +
										  											   Language.Device + ": " + info.name + "\n" +
			 								  										   Language.Location + ": " + NMSAlarmEventImpl.getLocationDescription(info.location), "")))
			{
				return;
			}
			
			if(ClientFrame.getWorker().deleteInventory(info.id, info.agentId, info.location))
				refreshTableInventory();
		}
	}
	
	/**
	 * Exports whichever table is currently shown, under the same report name in both views.
	 */
	private class ButtonExportListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			if (rbtInventory.isSelected())
				new Reporter2(InventoryPanel.this.getRootPane(), tbInventory.getModel(), "inventoryListByServer", 0).createReport();
			else
				new Reporter2(InventoryPanel.this.getRootPane(), tbSummary.getModel(), "inventoryListByServer", 0).createReport();
		}
	}
	
	
	/**
	 * Opens a TimeChooser bound to one of the date fields, then refreshes with whatever text that
	 * field holds at that point.
	 */
	private class ButtonTimeChooserListener implements ActionListener
	{
		private JTextField txtField;

		public ButtonTimeChooserListener(JTextField txtField) {
			this.txtField = txtField;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			new TimeChooser(ClientFrame.getFrame(), true, this.txtField);
			refreshTable();
		}
	}
	
	/**
	 * Resets every filter to its default and ends with one refresh.
	 */
	private class ButtonClearListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			
			// The date fields have no document listener, so clearing them triggers no refresh.
			txtTimeFrom.setText("");
			txtTimeTo.setText("");
			
			// refreshTable returns early while this is true; cboxAgent's listener sets the flag
			// itself and clears it when the agent selection changes.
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
	 * Refreshes whenever the base text-field listener calls doTask for an edit of a filter field.
	 */
	private class MessageListener extends CommonListener.TextFieldListener
	{
		protected void doTask(DocumentEvent e)
		{
			refreshTable();
		}
	}
	
	/**
	 * Edit dialog for one inventory row: device, IP and location are read-only, identity and
	 * remark are editable, and on OK the new values are checked and sent to the worker.
	 */
	private class UserTableDialogInfo implements TableDialogInfo
	{
		private ServerInventoryInfo info;
		private JTextField txtName;
		private JTextField txtIp;
		private JTextField txtLocation;
		private JTextField txtIdentity;
		private JTextField txtRemark1;

		
		private UserTableDialogInfo(ServerInventoryInfo info)
		{
			this.info = info;
			
			init();
		}

		@Override
		public void init() 
		{
			txtName = new JTextField(info.name);
			txtIp = new JTextField(info.ip);
			// Shows the stored bracketed location as its description; info.location keeps the raw
			// text for the worker call.
			txtLocation = new JTextField(NMSAlarmEventImpl.getLocationDescription(info.location));
			txtIdentity = new JTextField(info.identity);
			txtRemark1 = new JTextField(info.remark1);
			
			txtName.setEditable(false);
			txtIp.setEditable(false);
			txtLocation.setEditable(false);
		}
		
		/**
		 * Returns false on cancel, on rejected characters or when the worker refuses the edit;
		 * info is updated before the worker call, so it holds the new values even on failure.
		 * Actions other than Edit return true without calling the worker.
		 */
		@Override
		public boolean doDialog(String action)
		{
			Component[][] component1 = {{new JLabel(Language.Device), txtName},
										{new JLabel(Language.IP), txtIp},
										{new JLabel(Language.Location), txtLocation},
										{new JLabel(Language.Identity), txtIdentity},
										{new JLabel(Language.Remark), txtRemark1}};
			
			Vector<Component[][]> vtComponents = new Vector<Component[][]>();
			vtComponents.add(component1);
			
			if(!UIMessage.showInputDialogOkCancel(getRootPane(), action, vtComponents)) 
				return false;

			//check characters
			if(!InputChecker.checkStringCharater(getRootPane(), Language.Identity, txtIdentity.getText())) return false;
			if(!InputChecker.checkStringCharater(getRootPane(), Language.Remark, txtRemark1.getText())) return false;
			
			info.identity = txtIdentity.getText();
			info.remark1 = txtRemark1.getText();

			if(action.equals(Language.Edit))
				if(!ClientFrame.getWorker().editInventory(info.id, info.agentId, info.location, info.identity, info.remark1)) 
					return false;
			
			return true;
		}

		@Override
		public boolean checkInput(String action) 
		{
			return false;
		}
	}
	
	/**
	 * Titled panel holding the summary table with a Refresh button above it; the name must be set
	 * before init, since the border title reads getName.
	 */
	private class SummaryUserTablePanel extends JPanel
	{
		private UserTable table;
		
		public SummaryUserTablePanel(UserTable table, String tableName)
		{
			this.table = table;
			
			setName(tableName);
			init();
		}
		
		private void init()
		{
			JButton btRefresh = new JButton(Language.Refresh);
			UIFormatter.formatComponentSize(btRefresh, 80);
			btRefresh.addActionListener(new ButtonListener());
			
			//common panels
			JPanel panButton = new JPanel(new GridBagLayout());
			GridBagConstraints constr = new GridBagConstraints();

			Insets insets1 = new Insets(0, 2, 5, 2);
			Insets insets2 = new Insets(0, 20, 5, 2);
			
			constr.insets = insets1;			constr.weightx = 1; 		panButton.add(Box.createGlue(), constr);
			
			constr.insets = insets2;			constr.weightx = 0; 		panButton.add(btRefresh, constr);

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
			
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Goes through the outer refreshTable, so it obeys the suspend flag and the
				// selected view.
				refreshTable();
			}
		}
	}
}
