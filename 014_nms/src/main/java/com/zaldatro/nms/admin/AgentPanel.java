/*
 * Shows the stored SNMP agents in a database-backed table and lets the operator add, edit, delete
 * and select them. Add and edit run through the inner AgentAction. It fills a form from one or
 * more DbDataAgent records and shows it in an OK/Cancel dialog until validation passes. It then
 * writes the records through AdminFrame's database driver and refreshes the table. Deletes and
 * edits broadcast NMSMessageImpl events that carry the affected agent database ids. addAgent lets
 * other code create an agent without the dialog, deriving its name, SNMP version and communities
 * from the device type.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableColumn;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.ListPanel;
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
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Admin tab holding the agent table and its button row; tbAgent is created in getTablePanel and is
 * read by every listener and AgentAction method afterwards.
 */
public class AgentPanel extends AdminPanel
{
	private DbTable tbAgent;							 	// agent table
	
	
	/**
	 * Constructor of AgentPanel
	 * @param panelName  the name of this AgentPanel
	 */
	public AgentPanel(String panelName) {
		super(panelName);
		
		// The table panel fills the centre and the button row sits below it; getTablePanel must
		// run first so tbAgent exists before any button can fire.
		setLayout(new BorderLayout());
		add(getTablePanel());
		add(getButtonPanel(),BorderLayout.SOUTH);
	}
	
	
	/**
	 * Create the agent table panel
	 * @return the table panel 
	 */
	private JPanel getTablePanel()
	{
		// Builds the table over the agent query, keyed on the name column, with the shared
		// database driver; the widths below only set the preferred starting size of each column.
		tbAgent = new DbTable("agent",DbSql.getTableAgent(),DbSql.Agent_name,
				true,false,AdminFrame.getDbDriver(),false,DefaultTableCellRenderer.LEFT);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_name, 150);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_ip_address, 120);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_type_id, 170);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_version, 100);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_port, 100);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_port_trap, 100);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_repetition, 100);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_read_community, 120);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_write_community, 120);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_trap_community, 120);		
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(UIFormatter.getTitleBorder(this.getName(),3));
		panel.add(new JScrollPane(tbAgent),BorderLayout.CENTER);
		
		// The licensed node count is shown under the table only for non-evaluation licenses.
		if(!AdminFrame.getLicense().isEvaluation())
		{
			panel.add(new JLabel(Language.License1+": "+
					AdminFrame.getLicense().getAgentNum()+" "+Language.Nodes),
					BorderLayout.SOUTH);
		}
		
		return panel;
	}
	
	/**
	 * Create the button panel
	 * @return the button panel
	 */
	private JPanel getButtonPanel()
	{
		JButton btAdd = UIFormatter.getButtonWidth(Language.Add,80);
		JButton btEdit = UIFormatter.getButtonWidth(Language.Edit,80);
		JButton btDelelte = UIFormatter.getButtonWidth(Language.Delete,80);
		JButton btSelectAll = UIFormatter.getButtonWidth(Language.SelectAll,80);
		
		btAdd.addActionListener(new ButtonAddActionListener());
		btEdit.addActionListener(new ButtonEditActionListener());
		btDelelte.addActionListener(new ButtonDeleteActionListener());
		btSelectAll.addActionListener(new ButtonSelectAllActionListener());
		
		// One GridBag row: Select All on the left, then glue with weightx 1.0 that takes all spare
		// width and pushes Add, Edit and Delete to the right edge.
		JPanel panel = new JPanel(new GridBagLayout());
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(5,2,5,2);
		
		panel.add(btSelectAll,gc);
		gc.weightx = 1.0;
		panel.add(Box.createGlue(),gc);
		// weightx is reset to 0 so the three right-hand buttons keep their fixed width instead of
		// sharing the spare space.
		gc.weightx = 0.0;
		panel.add(btAdd,gc);			
		panel.add(btEdit,gc);
		panel.add(btDelelte,gc);
		
		return panel;
	}
	
	/**
	 * Add an agent, with name and SNMP settings derived from its device type
	 * @param ipAddress the IP address of the agent to be added
	 * @param typeName the type name
	 * @param community the SNMP community
	 * @param snmpPort  the SNMP port
	 * @return true:successful, false:failed
	 */
	public boolean addAgent(String ipAddress,String typeName,String community,String snmpPort)
	{
		// In builds where MakeVersion.VERSION is 4, a type name that getDeviceType maps to -2 is
		// rejected with a warning before any record is built.
		if(MakeVersion.VERSION == 4)
		{
			if (NMSAgentImpl.getDeviceType(typeName) == -2) {
				UIMessage.showWarningMsg(this.getRootPane(),Language.Msg175);
				return false;
			}
		}
		String ipLastDigit = ipAddress.substring(ipAddress.lastIndexOf(".")+1);
		String agentName = typeName+"-"+String.format("%03d",Integer.parseInt(ipLastDigit));
		
		short deviceType = (short)NMSAgentImpl.getDeviceType(typeName);
		// Unless a MakeVersion build-variant check holds, some device types get a shorter name:
		// two groups drop a fixed type prefix. The other groups keep only the text after the first
		// hyphen, prefixed with "I", e.g. "AB-CD-007" becomes "ICD-007". The last group does this
		// only when neither of two further variant checks holds.
		if(!MakeVersion.isVersionZelax()) {
			switch(deviceType) {
			case 42:
			case 45:
				agentName = agentName.replace("FRM220A-", "");
				break;
			case 43:
			case 47:
			case 80:
			case 81:
				agentName = agentName.replace("FRM220-", "");
				break;	
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
			case 79:
			case 93:
			case 94:
			case 95:
				agentName = "I"+agentName.substring(agentName.indexOf("-")+1);
				break;
			case 90:
			case 91:
			case 92:
				if(!MakeVersion.isVersionCTCU() && !MakeVersion.isVersionCHT())
					agentName = "I"+agentName.substring(agentName.indexOf("-")+1);
				break;
			default:
				break;
			}
		}
		 
		// Defaults are SNMP v1 with the given community used for read, write and traps. The cases
		// below override these per device type, and types not listed keep the defaults.
		int snmpVersion = 1;
		String writeCommunity = community;
		String trapCommunity = community;
		switch(deviceType) {
		case 41:
			writeCommunity = "private";
			snmpVersion = 2;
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
		case 84:
		case 85:
		case 90:
		case 91:
		case 92:
		case 93:
		case 94:
		case 95:
			snmpVersion = 2;
			writeCommunity = "private";
			trapCommunity = "Public";
			break;
		case 71:
		case 74:
			// For these two types the write community is switched to "private" only when the read
			// community is exactly "public"; any other community is kept for writing.
			if (community.equals("public")) {
				writeCommunity = "private";
			}
			break;
		case 83:
			writeCommunity = "private";
			trapCommunity = "Public";
			snmpVersion = 2;
			break;
		default:
			break;
		}
		DbData.DbDataAgent dbData = new DbData.DbDataAgent();
		dbData.ipAddress = ipAddress;
		dbData.agentName = agentName;		
		dbData.deviceType = deviceType;
		dbData.version = (short)snmpVersion;
		dbData.readCommunity = community;
		dbData.writeCommunity = writeCommunity;
		dbData.trapCommunity = trapCommunity;
		// A port that is not a number is ignored silently, so snmpPort keeps whatever value a new
		// DbDataAgent starts with.
		try {
			dbData.snmpPort = Integer.parseInt(snmpPort);
		} catch(Exception e) {}
		
		// The record still goes through the add dialog, so the user can adjust the derived values;
		// the result is false on cancel or when validation or the insert fails.
		AgentAction action = new AgentAction(AgentAction.ACTION_ADD, dbData);
		if(!action.doAction())
		{
			return false;
		}
				
		return true;
	}
	
	/**
	 * Get agent name by the value of a given column
	 * @param col 			the column of matched data
	 * @param value 		the matched data
	 * @param isUIColumn	the column is UI column or Db column
	 * @return	the matched agent name
	 */
	public String getAgentName(DbTableColumn col,String value,boolean isUIColumn)
	{
		// The lookup column and the name column must be indexed in the same space, UI or database.
		// That is why both indexes are resolved through the same branch.
		DbTableModel model = tbAgent.getModel();
		int index = 0;
		if(isUIColumn)
			index = model.getColumnIndex(col);
		else
			index = model.getColumnIndexInDbColumn(col);
		
		// The name index is a UI column index or a Db column index, matching the lookup column.
		int indexName = isUIColumn ? model.getColumnIndex(DbSql.Agent_name)
				: model.getColumnIndexInDbColumn(DbSql.Agent_name);
		// UI columns are read with getValueAt and database columns with getValueAtInDbData. Either
		// loop returns the name of the first row whose value equals the given one, or null when no
		// row matches.
		if (isUIColumn) {
			for(int i=0;i<model.getRowCount();i++)
			{
				String tableValue = (String)model.getValueAt(i,index);
				if(tableValue.equals(value))
					return (String)model.getValueAt(i,indexName);
			}
			return null;
		}
		for(int i=0;i<model.getRowCount();i++)
		{
			String tableValue = (String)model.getValueAtInDbData(i,index);
			if(tableValue.equals(value))
				return (String)model.getValueAtInDbData(i,indexName);
		}
		return null;
	}
	
	/**
	 * Reloads the model from the database; called after every add, edit and delete so the table
	 * reflects the stored rows.
	 */
	private void refreshTable()
	{
		tbAgent.getModel().refreshModel();
	}
	
	public void refreshPanel()
	{
		refreshTable();
	}
	
	    	
	/************************************************************************/
	/*****************************LISTENER***********************************/
	/************************************************************************/
	private class ButtonAddActionListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e) {		
			
			// A new agent starts with one of two fixed device types, chosen by whether the license
			// is a telecom license; the user can change it in the dialog.
			int dvcType = AdminFrame.getLicense().isTelecom() ? 40 : 72;
			AgentAction action = new AgentAction(AgentAction.ACTION_ADD,dvcType);
			action.doAction();
		}
	}
	
	private class ButtonEditActionListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e) {
			// Nothing happens on an empty table, and with rows but no selection a warning is
			// shown. This guarantees at least one selected row below.
			if(tbAgent.getRowCount() == 0)
				return;
			
			if(tbAgent.getSelectedRow() == -1)
			{
				UIMessage.showWarningMsg(AgentPanel.this.getRootPane(),Language.Msg131);
				return;
			}
			
			DbTableModel tbModel = tbAgent.getModel();
		    // Agent ids are read from the database-data view of the row, not the displayed
		    // columns, so they are available whatever the visible columns are.
		    int indexId = tbModel.getColumnIndexInDbColumn(DbSql.Agent_id);
			
		    int count = tbAgent.getSelectedRowCount();	    
		    // Two or more selected rows go to the multi-edit form. Each id is looked up fresh in
		    // the database, and an id with no record is left out of both the edit list and the
		    // event list, so the two stay paired.
		    if(count != 1)
		    {
		    	// EDIT MULTI				
				Vector<DbData.DbDataAgent> vtDbData = new Vector<DbData.DbDataAgent>();
				Vector<NMSSystemEventImpl> vtMessages = new Vector<NMSSystemEventImpl>();
				for(int index:tbAgent.getSelectedRows())
				{
					String agentDbId = (String)tbModel.getValueAtInDbData(index,indexId);
					DbData.DbDataAgent dbData = AdminFrame.getDbDriver().getAgentById(agentDbId);
					if(dbData != null)
					{
						vtDbData.add(dbData);
						vtMessages.add(new NMSSystemEventImpl(
								0,"agentDbId",agentDbId));
					}					
				}
							
				AgentAction action = new AgentAction(AgentAction.ACTION_EDIT_MULTI,vtDbData);
				// The edited event is sent only when the dialog was confirmed and every write
				// succeeded.
				if(action.doAction())
				{					
					NMSSystemEventImpl[] elements = vtMessages.toArray(new NMSSystemEventImpl[0]);
					newMessage(new NMSMessageImpl(
							NMSMessageImpl.TYPE.ADMIN_AGENT_EDITED,elements));
				}
		    	return;
		    }   
		    // EDIT ONE
		    int selectedRow = tbAgent.getSelectedRow();
			// Single edit reloads the record from the database rather than using the table values.
			// If the record is gone, nothing is shown.
			String agentDbId = (String)tbModel.getValueAtInDbData(selectedRow,indexId);
		    DbData.DbDataAgent dbData = AdminFrame.getDbDriver().getAgentById(agentDbId);
			if(dbData == null)
				return;
			
		    AgentAction action = new AgentAction(AgentAction.ACTION_EDIT,dbData);
			if(action.doAction())
			{
				NMSSystemEventImpl[] elements = new NMSSystemEventImpl[]{
						new NMSSystemEventImpl(0,"agentDbId",agentDbId)
				};
				newMessage(new NMSMessageImpl(
						NMSMessageImpl.TYPE.ADMIN_AGENT_EDITED,elements));
			}
		}
	}
	
	private class ButtonDeleteActionListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e) {
			if(tbAgent.getRowCount() == 0)
				return;
			
			
			// Ids are collected before any delete, because refreshTable below rebuilds the model
			// and the row indexes would no longer point at the same agents.
			Vector<String> vtIds = new Vector<String>();
			DbTableModel tbModel = tbAgent.getModel();
		    int indexId = tbModel.getColumnIndexInDbColumn(DbSql.Agent_id);
		    int indexName = tbModel.getColumnIndexInDbColumn(DbSql.Agent_name);
		    
		    int count = tbAgent.getSelectedRowCount();	    
		    // One selected row is confirmed by name. With several rows, or with none, the
		    // confirmation shows only how many agents will be deleted.
		    if(count == 1)
		    {
		    	// DELETE ONE
		    	int selectedRow = tbAgent.getSelectedRow();
				String agentDbId = (String)tbModel.getValueAtInDbData(selectedRow,indexId);
				String agentName = (String)tbModel.getValueAtInDbData(selectedRow,indexName);
				vtIds.add(agentDbId);
				
				String msg = Language.getMessage(Language.Msg182,agentName);
				if(!UIMessage.showMsgOkCance(AgentPanel.this.getRootPane(),msg))
					return;
		    }
		    else
		    {   	
		    	// DELETE MULTI or ALL
		    	int selectedRow = tbAgent.getSelectedRow();
		    	// With rows present but no selection, every row in the table is collected, so
		    	// pressing Delete without a selection offers to delete all agents.
		    	if(selectedRow == -1)
		    	{
		    		// DELETE ALL
		    		for(int i=0;i<tbAgent.getRowCount();i++)
					{
						String agentDbId = (String)tbModel.getValueAtInDbData(i,indexId);
						vtIds.add(agentDbId);
					}
		    	}
		    	else
		    	{
		    		// DELETE MULTI
		    		for(int index:tbAgent.getSelectedRows())
					{
						String agentDbId = (String)tbModel.getValueAtInDbData(index,indexId);
						vtIds.add(agentDbId);
					}
		    	}
		    	
		    	String msg = Language.getMessage(Language.Msg183,vtIds.size()+"");
				if(!UIMessage.showMsgOkCance(AgentPanel.this.getRootPane(),msg))
					return;		
		    }
			
			// Each id is deleted separately. The driver is then asked to compress the database,
			// and the table is reloaded once after all deletes.
			for(String agentDbId:vtIds)
			{
				AdminFrame.getDbDriver().deleteAgent(agentDbId);
			}
			
			AdminFrame.getDbDriver().doDbCompression();
			refreshTable();
			
			// After the deletes, one deleted event carrying every removed id is broadcast. It is
			// followed by an inventory-removed event carrying id "0" and a notice to the broker
			// panel that inventory polling changed.
			Vector<NMSSystemEventImpl> vtMessages = new Vector<NMSSystemEventImpl>();			
			for(String agentDbId:vtIds)
			{
				vtMessages.add(new NMSSystemEventImpl(
						0,"agentDbId",agentDbId));				
			}
			
			NMSSystemEventImpl[] elements = vtMessages.toArray(new NMSSystemEventImpl[0]);
			newMessage(new NMSMessageImpl(
					NMSMessageImpl.TYPE.ADMIN_AGENT_DELETED,elements));
			
			NMSSystemEventImpl[] elm = new NMSSystemEventImpl[] {
					new NMSSystemEventImpl(0, 
											"agentDbId", "0") };
			newMessage(new NMSMessageImpl(
					NMSMessageImpl.TYPE.ADMIN_INVENTORY_AGENT_REMOVED, elm));
			
			AdminFrame.getBrokerPanel().inventoryPollingChanged();
			
		}
	}
	
	private class ButtonSelectAllActionListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e) {
			if(tbAgent.getRowCount() == 0)
				return;
			// Selects rows 0 to rowCount-1, e.g. 5 rows gives the interval 0..4. The empty-table
			// guard above keeps the end from becoming -1.
			int rowCount = tbAgent.getRowCount();
			tbAgent.getSelectionModel().setSelectionInterval(0,rowCount-1);
		}
	}
	
	/**
	 * Holds one add or edit operation: the form widgets, the mode and the records being edited.
	 * The form is filled from the first record, and doAction shows the dialog and writes the
	 * result.
	 */
	private class AgentAction 
	{
		private static final int ACTION_ADD = 1;
		private static final int ACTION_EDIT = 2;
		private static final int ACTION_EDIT_MULTI = 3;
		
    	private int action;
    	/**
    	 * Always holds at least one record. Single add and edit wrap their record in a one-element
    	 * vector, and multi-edit passes the selected records.
    	 */
    	private Vector<DbData.DbDataAgent> vtDbData;

    	private JLabel labName,labAddress,labType,labVersion,
    				labSnmpPort,labTrapPort,labCommRead,
    				labCommWrite,labCommTrap,labBulk;
    	
    	private JTextField txtName,txtAddress,txtSnmpPort,txtTrapPort,
    				txtCommRead,txtCommWrite,txtCommTrap,txtBulk;
    	
    	private JComboBox cboxVersion,cboxType;
    	
    	private AgentAction(int action,int dvcType) {
    		this(action,new DbData.DbDataAgent(),dvcType);
    	}
    	
		private AgentAction(int action,DbData.DbDataAgent dbData) {
			this(action,dbData,-1);
		}
		    	
    	/**
    	 * A dvcType above 0 overwrites the record's device type. The two-argument constructor
    	 * passes -1, so an edited record keeps its stored type.
    	 */
    	private AgentAction(int action,DbData.DbDataAgent dbData,int dvcType) {
    		
    		if(dvcType > 0)
    			dbData.deviceType = (short)dvcType;
    		
    		Vector<DbData.DbDataAgent> vtDbData = new Vector<DbData.DbDataAgent>();
    		vtDbData.add(dbData);
    		
    		this.action = action;
    		this.vtDbData = vtDbData;
    		
    		init();
		}
    	
    	private AgentAction(int action,Vector<DbData.DbDataAgent> vtDbData)
    	{
    		this.action = action;
    		this.vtDbData = vtDbData;
    		
    		init();
    	}
    	
    	private void init()
    	{
    		// All widgets are prefilled from the first record only; in multi-edit the other
    		// records' current values are not shown.
    		DbData.DbDataAgent dbData = vtDbData.get(0);
    		
    		labName = new JLabel(Language.Name3+":");
    		labAddress = new JLabel(Language.Address1+":");
    		labType = new JLabel(Language.Type1+":");
    		labVersion = new JLabel(Language.SNMPVersion+":");
    		labSnmpPort = new JLabel(Language.SNMPPort+":");
    		labTrapPort = new JLabel(Language.TrapPort+":");
    		labCommRead = new JLabel(Language.ReadCommunity+":");
    		labCommWrite = new JLabel(Language.WriteCommunity+":");
    		labCommTrap = new JLabel(Language.TrapCommunity+":");
    		labBulk = new JLabel(Language.MaxRepetitions+":");
    		
    		txtName = new JTextField(dbData.agentName);
    		txtAddress = new JTextField(dbData.ipAddress);
    		txtSnmpPort = new JTextField(""+dbData.snmpPort);
    		txtTrapPort = new JTextField(""+dbData.trapPort);
    		txtCommRead = new JTextField(dbData.readCommunity);
    		txtCommWrite = new JTextField(dbData.writeCommunity);
    		txtCommTrap = new JTextField(dbData.trapCommunity);
    		txtBulk = new JTextField(""+dbData.repetition);
    		
    		cboxType = new JComboBox(
    				NMSAgentImpl.getDeviceTypeNames(
    						AdminFrame.getLicense().isTelecom(),
    						AdminFrame.getLicense().isIndustrial()));
    		cboxVersion = new JComboBox(new String[]{"SNMP v1","SNMP v2c"});
    		
    		cboxType.setSelectedItem(
    				NMSAgentImpl.getDeviceTypeName(dbData.deviceType));
    		// Stored version 1 selects "SNMP v1" (index 0) and 2 selects "SNMP v2c" (index 1);
    		// doActions and doActionMultiEdit map the index back the same way.
    		cboxVersion.setSelectedIndex(dbData.version-1);
    		// The version listener is added after the initial selection, so the starting selection
    		// does not pass through it.
    		cboxVersion.addItemListener(new ComboBoxVersionListener());
    		
    		// Sends a SELECTED event for the current device type through the first item listener
    		// registered on the type box, as if the user had just picked it.
    		cboxType.getItemListeners()[0].itemStateChanged(
    				new ItemEvent(cboxType,1,cboxType.getSelectedItem(),ItemEvent.SELECTED));
    	}
    	
    	/**
    	 * Multi-edit uses the shorter form without name, address and type; add and single edit
    	 * share doActions.
    	 */
    	private boolean doAction()
    	{
    		if(action == ACTION_EDIT_MULTI)
    			return doActionMultiEdit();
    		
    		return doActions();
    	}
    	
    	private boolean doActions()
    	{
    		// Builds a two-column form: each label takes one cell, and its field takes the rest of
    		// the row through REMAINDER.
    		JPanel panel = new JPanel(new GridBagLayout());
    		GridBagConstraints gc = new GridBagConstraints();
    		gc.fill = GridBagConstraints.BOTH;
    		gc.anchor = GridBagConstraints.NORTH;
    		gc.insets = new Insets(2,2,2,2);
    		
    		gc.gridwidth = 1;
    		panel.add(labName,gc);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		panel.add(txtName,gc);
    		
    		gc.gridwidth = 1;
    		panel.add(labAddress,gc);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		panel.add(txtAddress,gc);
    		
    		gc.gridwidth = 1;
    		panel.add(labType,gc);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		panel.add(cboxType,gc);
    		
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		panel.add(Box.createVerticalStrut(10),gc);
    		panel.add(new JSeparator(),gc);
    		panel.add(Box.createVerticalStrut(10),gc);

    		gc.gridwidth = 1;
    		panel.add(labVersion,gc);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		panel.add(cboxVersion,gc);
    		
    		gc.gridwidth = 1;
    		panel.add(labSnmpPort,gc);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		panel.add(txtSnmpPort,gc);
    		
    		gc.gridwidth = 1;
    		panel.add(labTrapPort,gc);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		panel.add(txtTrapPort,gc);
    		
    		gc.gridwidth = 1;
    		panel.add(labCommRead,gc);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		panel.add(txtCommRead,gc);
    		
    		gc.gridwidth = 1;
    		panel.add(labCommWrite,gc);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		panel.add(txtCommWrite,gc);
    		
    		gc.gridwidth = 1;
    		panel.add(labCommTrap,gc);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		panel.add(txtCommTrap,gc);
    		
    		gc.gridwidth = 1;
    		panel.add(labBulk,gc);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		panel.add(txtBulk,gc);
    		
    		ListPanel panList = getCurrentRolePan(panel.getPreferredSize());
    		JPanel panCom = new JPanel();
    		
    		// Only single edit shows the role-access list next to the form. Add shows the bare
    		// form, though the list panel is still built for both.
    		if(action == ACTION_EDIT)
    		{
    			panCom.setLayout(new BoxLayout(panCom,BoxLayout.LINE_AXIS));
	    		panCom.add(panel);
	    		panCom.add(Box.createHorizontalStrut(10));
	    		panCom.add(new JSeparator(JSeparator.VERTICAL));
	    		panCom.add(Box.createHorizontalStrut(10));
	    		panCom.add(panList);
    		}    		
    		// The dialog is shown again until checkInput passes; Cancel at any time returns false
    		// with nothing written.
    		do {
    			
    			String title = action == ACTION_ADD ? Language.Add : Language.Edit;
    			if(!UIMessage.showDialogOkCanel(AgentPanel.this.getRootPane(),
    					title,action==ACTION_EDIT? panCom:panel))
    				return false;
    		}while(!checkInput());
    		
    		
    		
    		DbData.DbDataAgent dbData = vtDbData.get(0);
    		
    		// This check runs after the dialog closed, so a name with an illegal character ends
    		// the action instead of reopening the form.
    		if(DbSql.isHasIllegalChar(txtName.getText()))
    		{
    			UIMessage.showErrorMsg(AgentPanel.this.getRootPane(),Language.Msg231);
    			return false;
    		}
    		
    		// A -1 from the driver means the lookup failed, and the action stops before anything
    		// is written.
    		int firstAgentDeviceType = AdminFrame.getDbDriver().getFirstAgentDeviceType();
    		if(firstAgentDeviceType == -1)
    	    	// get device type error
    	    	return false;
    		
    		// The license check is given the record's device type as it stands here, before the
    		// form values are copied in at the lines below.
    		if(!AdminFrame.getLicense().checkProduct(dbData.deviceType,firstAgentDeviceType))
    		{
    	    	return false;
    		}
    		
    		if(action == ACTION_ADD)
    		{
    			int agentCount = AdminFrame.getDbDriver().dbTableRowCount("agent");
    			if(agentCount == -1)
    				// check count error
    				return false;			
    			
    			// The count is raised by one first, so the license is checked against the total
    			// after this agent is added, e.g. 9 stored agents are checked as 10.
    			if(!AdminFrame.getLicense().checkAgentNum(++agentCount))
    				return false;
    		}
    		// This comparison must run before the form is copied into dbData, because it compares
    		// the stored address, type and SNMP port with the form. If any differ, the agent's
    		// rows in inventoryListByServer are deleted, and an inventory-edited event is sent
    		// only when that delete succeeds.
    		if(action == ACTION_EDIT){
    			//if address, type or SNMP port changes, then delete agent from inventory list
    			int type = NMSAgentImpl.getDeviceType((String)cboxType.getSelectedItem());
    			if(!dbData.ipAddress.equalsIgnoreCase(txtAddress.getText()) //ip change
    					|| dbData.deviceType!=type
    					|| dbData.snmpPort!=Integer.parseInt(txtSnmpPort.getText())) { //snmpPort change
    				String sql = "DELETE FROM inventoryListByServer WHERE agent_id='"+Integer.toString(dbData.dbId)+"'";
    				if(getDbDriver().dbExecute(sql)) {
    					NMSSystemEventImpl[] elm = new NMSSystemEventImpl[] {
    						new NMSSystemEventImpl(0,
    												"agentDbId",Integer.toString(dbData.dbId)) };
    					newMessage(new NMSMessageImpl(
    							NMSMessageImpl.TYPE.ADMIN_INVENTORY_AGENT_EDITED, elm));
    				}
    			}				
    		}
    		
    		dbData.agentName = txtName.getText();
    		try {
    			// The address is stored as resolved text from InetAddress, and a name that does
    			// not resolve aborts the save. The numeric parses below rely on checkInput having
    			// passed.
    			dbData.ipAddress = InetAddress.getByName(txtAddress.getText()).getHostAddress();
    		} catch (UnknownHostException e1) {
    			return false;
    		}
    		dbData.deviceType = (short)NMSAgentImpl.getDeviceType((String)cboxType.getSelectedItem());
    		dbData.version = (short)(cboxVersion.getSelectedIndex()==0?1:2);
    		dbData.snmpPort = Integer.parseInt(txtSnmpPort.getText());
    		dbData.trapPort = Integer.parseInt(txtTrapPort.getText());
    		dbData.readCommunity = txtCommRead.getText();
    		dbData.writeCommunity = txtCommWrite.getText();
    		dbData.trapCommunity = txtCommTrap.getText();
    		dbData.repetition = Short.parseShort(txtBulk.getText());    		
    		    		
    		if(action == ACTION_ADD)
    		{
    			if(!AdminFrame.getDbDriver().addAgent(dbData))
    				return false;
				
				// In testing mode, 499 extra copies are added named like name-T002 to name-T500.
				// The first failed insert stops the loop and returns false.
				if(MakeVersion.isTestingMode()) {
					String name = dbData.agentName;
					for(int i=2; i<=500; i++) {
						dbData.agentName = name +"-T"+String.format("%03d", i);
						if(!AdminFrame.getDbDriver().addAgent(dbData))
							return false;
					}
				}
    			
    		}
    		else if(action == ACTION_EDIT)
    		{
    			if(!AdminFrame.getDbDriver().editAgent(dbData))
    				return false;

    			// Role access is rewritten only if the list was changed. Ids of 1 or less are left
    			// out and the rest are joined with a trailing comma, e.g. ids 1, 3 and 5 give
    			// "3,5,".
    			if(panList.isListChanged()) {
    				String roleIds = "";
    				for(int i : panList.getConfiguratedIds()) {
    					if(i>1) {
    						roleIds += i+",";
    					}
    				}    			
    				if(!AdminFrame.getDbDriver().editTreeNodeRole(dbData.dbId, roleIds)) {
    					return false;
    				}
    			}
    		}
    		    		
    		// After the table reloads, the saved agent is reselected by its name.
    		refreshTable();
    		UIFormatter.setJTableSingleSelection(tbAgent,DbSql.Agent_name,dbData.agentName);
    		
    		return true;
    	}
    	
    	private boolean doActionMultiEdit()
    	{
    		JPanel panel = new JPanel(new GridBagLayout());
    		GridBagConstraints gc = new GridBagConstraints();
    		gc.fill = GridBagConstraints.BOTH;
    		gc.anchor = GridBagConstraints.WEST;
    		gc.insets = new Insets(2,2,2,2);
    		
    		gc.gridwidth = 1;
    		panel.add(labVersion,gc);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		panel.add(cboxVersion,gc);
    		
    		gc.gridwidth = 1;
    		panel.add(labSnmpPort,gc);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		panel.add(txtSnmpPort,gc);
    		
    		gc.gridwidth = 1;
    		panel.add(labTrapPort,gc);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		panel.add(txtTrapPort,gc);
    		
    		gc.gridwidth = 1;
    		panel.add(labCommRead,gc);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		panel.add(txtCommRead,gc);
    		
    		gc.gridwidth = 1;
    		panel.add(labCommWrite,gc);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		panel.add(txtCommWrite,gc);
    		
    		gc.gridwidth = 1;
    		panel.add(labCommTrap,gc);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		panel.add(txtCommTrap,gc);
    		
    		gc.gridwidth = 1;
    		panel.add(labBulk,gc);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		panel.add(txtBulk,gc);
    		
    		// Multi-edit always shows the role list next to the form, and the list starts from the
    		// roles of the first selected agent.
    		ListPanel panList = getCurrentRolePan(panel.getPreferredSize());
    		
    		JPanel panCom = new JPanel();
    		panCom.setLayout(new BoxLayout(panCom,BoxLayout.LINE_AXIS));
    		panCom.add(panel);
    		panCom.add(Box.createHorizontalStrut(10));
    		panCom.add(new JSeparator(JSeparator.VERTICAL));
    		panCom.add(Box.createHorizontalStrut(10));
    		panCom.add(panList);
    		do {    			
    			String title = Language.Edit;
    			if(!UIMessage.showDialogOkCanel(AgentPanel.this.getRootPane(),title,panCom))
    				return false;
    		}while(!checkInputMultiEdit());
    		
    		
    		// A second confirmation, carrying the number of agents, is required before any record
    		// is changed.
    		String msg = Language.getMessage(Language.Msg185,vtDbData.size()+"");
			if(!UIMessage.showMsgOkCance(AgentPanel.this.getRootPane(),msg))
				return false;		
			
			// The role string is built once and applied to every selected agent, whether or not
			// the list was changed.
			String roleIds = "";
			for(int i : panList.getConfiguratedIds()) {
				if(i>1) {
					roleIds += i +",";
				}
			}			
    		
    		for(DbData.DbDataAgent dbData:vtDbData)
    		{
    			if(action == ACTION_EDIT){
        			//if address, type or SNMP port changes, then delete agent from inventory list
        			int type = NMSAgentImpl.getDeviceType((String)cboxType.getSelectedItem());
        			if(!dbData.ipAddress.equalsIgnoreCase(txtAddress.getText()) //ip change
        					|| dbData.deviceType!=type
        					|| dbData.snmpPort!=Integer.parseInt(txtSnmpPort.getText())) { //snmpPort change
        				String sql = "DELETE FROM inventoryListByServer WHERE agent_id='"+Integer.toString(dbData.dbId)+"'";
        				if(getDbDriver().dbExecute(sql)) {
        					NMSSystemEventImpl[] elm = new NMSSystemEventImpl[] {
        						new NMSSystemEventImpl(0,
        												"agentDbId",Integer.toString(dbData.dbId)) };
        					newMessage(new NMSMessageImpl(
        							NMSMessageImpl.TYPE.ADMIN_INVENTORY_AGENT_EDITED, elm));
        				}
        			}				
        		}
        		// Every selected agent gets the same version, ports, communities and repetitions.
        		// Names, addresses and types are not touched.
        		dbData.version = (short)(cboxVersion.getSelectedIndex()==0?1:2);
        		dbData.snmpPort = Integer.parseInt(txtSnmpPort.getText());
        		dbData.trapPort = Integer.parseInt(txtTrapPort.getText());
        		dbData.readCommunity = txtCommRead.getText();
        		dbData.writeCommunity = txtCommWrite.getText();
        		dbData.trapCommunity = txtCommTrap.getText();
        		dbData.repetition = Short.parseShort(txtBulk.getText());
    			
        		// Records are saved one by one, and the first failed save or role update returns
        		// false. Agents saved before that keep their new values.
        		if(!AdminFrame.getDbDriver().editAgent(dbData))
        			return false;
        		if(!AdminFrame.getDbDriver().editTreeNodeRole(dbData.dbId, roleIds)) {
        			return false;
        		}
    		}
    		
    		refreshTable();
    		// The table is reloaded once at the end, and the first record of the list is
    		// reselected.
    		UIFormatter.setJTableSingleSelection(tbAgent,DbSql.Agent_name,vtDbData.get(0).agentName);
    		
    		return true;
    	}
    	
		private ListPanel getCurrentRolePan(Dimension dim) {

			String sqlAllList = "SELECT "+DbSql.UserRole_id+", "+DbSql.UserRole_name+" FROM "+"userRole"
								+" ORDER BY "+DbSql.UserRole_name;
			// The current roles are those linked in roleAccess to the first record's dbId, so add
			// and multi-edit both start from the first record's roles.
			String sqlCurrentList = "SELECT ur."+DbSql.UserRole_id+" FROM "+"roleAccess"+" ra, "
									+"userRole"+" ur "
									+" WHERE ra."+DbSql.RoleAccess_nodeId+"="+vtDbData.get(0).dbId
									+" AND ur."+DbSql.UserRole_id+"=ra."+DbSql.RoleAccess_roleId
									+" ORDER BY ur."+DbSql.UserRole_name;
			
			// The list is 180 wide and 80 less than the form's preferred height tall, so it fits
			// beside the form.
			int h = dim.height - 80;
			Vector<Integer> vtFreezeId = new Vector<Integer>();
			// Role id 1 is passed as the frozen entry, and the save code also leaves id 1 out of
			// the stored role string.
			vtFreezeId.add(1);

			ListPanel panel = new ListPanel(null, Language.RoleAccess + ":",
					AgentPanel.this.getDbDriver(), sqlAllList,
					sqlCurrentList, vtFreezeId, true, new Dimension(180, h));
			
			return panel;
		}
    	
    	private boolean checkInput()
    	{
    		// Each empty check reports the field by its label text, and the first failure returns
    		// false, which reopens the dialog.
    		if(!InputChecker.checkEmptyInput(AgentPanel.this.getRootPane(),labName.getText(),txtName.getText()))
    			return false;
    		
    		if(!InputChecker.checkEmptyInput(AgentPanel.this.getRootPane(),labAddress.getText(),txtAddress.getText()))
    			return false;
    		
    		if(!InputChecker.checkEmptyInput(AgentPanel.this.getRootPane(),labSnmpPort.getText(),txtSnmpPort.getText()))
    			return false;
    		
    		if(!InputChecker.checkEmptyInput(AgentPanel.this.getRootPane(),labTrapPort.getText(),txtTrapPort.getText()))
    			return false;
    		
    		if(!InputChecker.checkEmptyInput(AgentPanel.this.getRootPane(),labCommRead.getText(),txtCommRead.getText()))
    			return false;
    		
    		if(!InputChecker.checkEmptyInput(AgentPanel.this.getRootPane(),labCommWrite.getText(),txtCommWrite.getText()))
    			return false;
    		
    		if(!InputChecker.checkEmptyInput(AgentPanel.this.getRootPane(),labCommTrap.getText(),txtCommTrap.getText()))
    			return false;
    		
    		if(!InputChecker.checkEmptyInput(AgentPanel.this.getRootPane(),labBulk.getText(),txtBulk.getText()))
    			return false;
    		
    		// Names are limited to 128 characters, and the address must pass the IP format check
    		// before it is resolved.
    		if(!InputChecker.checkNameFormat(AgentPanel.this.getRootPane(),txtName.getText(),128))
    			return false;
    		
    		if(InputChecker.checkIpFormat(AgentPanel.this.getRootPane(),txtAddress.getText()) == null)
    			return false;
    		
    		String inputName = txtName.getText();
    		String inputIpAddr;
    		
    		try {
    			inputIpAddr = InetAddress.getByName(txtAddress.getText()).getHostAddress();
    		} catch (UnknownHostException e1) {
    			return false;
    		}
    		
    		DbTableModel tbModel = tbAgent.getModel();
    		int indexName = tbModel.getColumnIndex(DbSql.Agent_name);
    		int indexIpAddr = tbModel.getColumnIndex(DbSql.Agent_ip_address);
    		for(int i=0;i<tbModel.getRowCount();i++)
    		{
    			// When editing, the selected row is skipped so the agent being edited is not
    			// compared with itself.
    			if(action == ACTION_EDIT && i == tbAgent.getSelectedRow())
    				continue;
    			
    			String name = (String)tbModel.getValueAt(i,indexName);
    			String ipAddr = (String)tbModel.getValueAt(i,indexIpAddr);
    			
        		// Stored addresses are resolved the same way as the input, so both sides are
        		// compared as InetAddress host-address text. A stored address that does not
        		// resolve fails validation.
        		try {
        			ipAddr = InetAddress.getByName(ipAddr).getHostAddress();
        		} catch (UnknownHostException e1) {
        			return false;
        		}
        		
    			// Names must be unique ignoring case. Duplicate addresses are rejected too, except
    			// in testing mode, where the testing copies made in doActions all share one
    			// address.
    			if(name.equalsIgnoreCase(inputName))
    			{
    				String msg = Language.getMessage(Language.Msg113,name);
    				UIMessage.showErrorMsg(AgentPanel.this.getRootPane(),msg);
    				return false;
    			}
    			if(!MakeVersion.isTestingMode() && ipAddr.equalsIgnoreCase(inputIpAddr))
    			{
    				String msg = Language.getMessage(Language.Msg181,ipAddr);
    				UIMessage.showErrorMsg(AgentPanel.this.getRootPane(),msg);
    				return false;
    			}

    		}
    		
    		// Both ports must pass the service-port check, and max repetitions must lie in 1 to
    		// 100.
    		if(!InputChecker.checkNumberServicePort(AgentPanel.this.getRootPane(),txtSnmpPort.getText())
    			|| !InputChecker.checkNumberServicePort(AgentPanel.this.getRootPane(),txtTrapPort.getText()))
    			return false;
    		
    		if(!InputChecker.checkNumberRange(AgentPanel.this.getRootPane(),txtBulk.getText(),1,100))
    			return false;
    		
    		return true;
    	}
    	
    	/**
    	 * Multi-edit checks only the fields it shows; name and address uniqueness is not checked
    	 * because those fields are not edited.
    	 */
    	private boolean checkInputMultiEdit()
    	{    		
    		if(!InputChecker.checkEmptyInput(AgentPanel.this.getRootPane(),labSnmpPort.getText(),txtSnmpPort.getText()))
    			return false;
    		
    		if(!InputChecker.checkEmptyInput(AgentPanel.this.getRootPane(),labTrapPort.getText(),txtTrapPort.getText()))
    			return false;
    		
    		if(!InputChecker.checkEmptyInput(AgentPanel.this.getRootPane(),labCommRead.getText(),txtCommRead.getText()))
    			return false;
    		
    		if(!InputChecker.checkEmptyInput(AgentPanel.this.getRootPane(),labCommWrite.getText(),txtCommWrite.getText()))
    			return false;
    		
    		if(!InputChecker.checkEmptyInput(AgentPanel.this.getRootPane(),labCommTrap.getText(),txtCommTrap.getText()))
    			return false;
    		
    		if(!InputChecker.checkEmptyInput(AgentPanel.this.getRootPane(),labBulk.getText(),txtBulk.getText()))
    			return false;
    		    		
    		if(!InputChecker.checkNumberServicePort(AgentPanel.this.getRootPane(),txtSnmpPort.getText())
    			|| !InputChecker.checkNumberServicePort(AgentPanel.this.getRootPane(),txtTrapPort.getText()))
    			return false;
    		
    		if(!InputChecker.checkNumberRange(AgentPanel.this.getRootPane(),txtBulk.getText(),1,100))
    			return false;
    		
    		return true;
    	}
    	
    	private class ComboBoxVersionListener implements ItemListener
    	{
			@Override
			public void itemStateChanged(ItemEvent e) {
				if(e.getStateChange() != ItemEvent.SELECTED)
					return;
				
				JComboBox box = (JComboBox)e.getSource();
				// Max repetitions can only be edited when "SNMP v2c" (index 1) is selected;
				// choosing v1 greys the label and field out.
				boolean isSnmpV2 = box.getSelectedIndex()==1?true:false;
				labBulk.setEnabled(isSnmpV2);
				txtBulk.setEnabled(isSnmpV2);
			}
    	}
	}
}
