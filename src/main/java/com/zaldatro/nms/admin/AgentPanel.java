/*
 * Shows the agent records of the database in a table with Add, Edit, Delete and Select All
 * buttons, and runs the forms that create or change them. Each button listener builds an
 * AgentAction. Its init fills the form fields from the first record it holds. Its doAction shows
 * the form again until validation passes, checks the license limits and writes through
 * AdminFrame's database driver. After a write the table is refreshed, and edits and deletes post
 * messages carrying each affected agentDbId through newMessage. addAgent lets callers prefill the
 * same Add form from an address and a device type name.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbData.DbDataAgent;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableColumn;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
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
import javax.swing.ListSelectionModel;

public class AgentPanel extends AdminPanel{

	/**
	 * Backs every lookup in this panel; row indexes read from it are used against its model, so
	 * selection and model must stay in the same row order.
	 */
	private DbTable tbAgent;
	
	/******************************************************************/
	//	Construction method
	/******************************************************************/
	public AgentPanel(String panelName){
		super(panelName);
		
		setLayout(new BorderLayout());
		add(getTablePanel());
		add(getButtonPanel(), BorderLayout.SOUTH);
	}

	/******************************************************************/
	//	Initialization method
	/******************************************************************/
	private JPanel getTablePanel(){
		// The table allows multi-interval selection, which the Edit and Delete listeners depend on
		// to choose their multi-record branches.
		tbAgent = new DbTable("agent", 
				DbSql.getTableAgent(), DbSql.Agent_name, true, false, AdminFrame.getDbDriver(), false, ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
		tbAgent.setColumnPreferredWidth(DbSql.Agent_name,     200);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_ip_address,    120);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_type_id,   170);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_version,  100);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_port,         100);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_port_trap,100);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_repetition,   100);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_read_community,      120);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_write_community,  120);
		tbAgent.setColumnPreferredWidth(DbSql.Agent_trap_community, 120);
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(UIFormatter.getTitleBorder(getName(), 3));
		panel.add(new JScrollPane(tbAgent), BorderLayout.CENTER);
		// The licensed device count is shown only for non-evaluation licenses.
		if (!AdminFrame.getLicense().isEvaluation()) {
			panel.add(new JLabel(Language.License1 + ": " + 
					AdminFrame.getLicense().getDevice() + " " + Language.Nodes), BorderLayout.SOUTH);
		}
		
		return panel;
	}
	
	private JPanel getButtonPanel(){
		JButton btAdd        = UIFormatter.getButtonWidth(Language.Add,       80);
		JButton btEdit  	 = UIFormatter.getButtonWidth(Language.Edit,      80);
		JButton btDelelte    = UIFormatter.getButtonWidth(Language.Delete,    80);
		JButton btSelectAll  = UIFormatter.getButtonWidth(Language.SelectAll, 80);
		
		btAdd.addActionListener(new ButtonAddActionListener());
		btEdit.addActionListener(new ButtonEditActionListener());
		btDelelte.addActionListener(new ButtonDeleteActionListener());
		btSelectAll.addActionListener(new ButtonSelectAllActionListener());
		
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(5, 2, 5, 2);
		
		// Select All sits alone on the left; the glue with weightx 1.0 takes all spare width,
		// pushing Add, Edit and Delete to the right edge.
		panel.add(btSelectAll,gc);
		gc.weightx = 1.0;
		panel.add(Box.createGlue(), gc);
		gc.weightx = 0.0;
		panel.add(btAdd,gc);
		panel.add(btEdit,gc);
		panel.add(btDelelte,gc);
		
		return panel;
	}
	
	/******************************************************************/
	//	Other method
	/******************************************************************/
	public boolean addAgent(String ipAddress, String typeName, String community, String port){
		int type = NMSAgentImpl.getDeviceType(typeName);
		// -2 is the value treated as an unresolved type name, here and in init.
		if(type == -2)
			return false;
		
		// derive the agent name prefix from the device type name
		String prefix = null;
		// For example, with a name "ABC-123" in the group that prepends "I", indexOf finds the
		// hyphen at 3, so temp is "123" and prefix is "I123". Types 96 to 98 need a hyphen in the
		// name, or split gives a single element and index 1 throws.
		switch(type){
		case 42:
			prefix = typeName.replace("FRM220A-", "");
			break;
		case 43:
		case 47:
			prefix = typeName.replace("FRM220-", "");
			break;
		case 71:
		case 72:
		case 73:
		case 74:
		case 75:
		case 76:
		case 77:
		case 79:
		case 90:
		case 91:
		case 92:
		case 93:
		case 94:
		case 95:
			String temp = typeName.substring(typeName.indexOf("-")+1);
			prefix = "I" + temp;
			break;
		case 96:
		case 97:
		case 98:
			prefix = typeName.split("-")[1];
			break;
		default:
			prefix = typeName;
			break;
		}
		String digit = ipAddress.substring(ipAddress.lastIndexOf(".")+1);		
		String name = prefix + "-" + String.format("%03d", Integer.parseInt(digit));
		
		int version = 0;
		// The chosen version later becomes cboxVersion index snmp - 1, so 2 preselects "SNMP v2c"
		// and enables the bulk field, and 1 preselects "SNMP v1".
		switch(type){
		case 41:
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
		case 83:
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
		case 99:
		case 100:
		case 102:
		case 103:
		case 104:
		case 105:
		case 106:
		case 107:
		case 109:
			version = 2;
			break;
		default:
			version = 1;
			break;
		}
		String writeComm = null;
		// These community values only prefill the form; the user sees and can change them before
		// checkInput runs and anything is saved.
		switch(type){
		case 41:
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
		case 99:
		case 100:
		case 101:
		case 103:
		case 104:
		case 105:
		case 106:
		case 109:
			writeComm = "private";
			break;
		case 83:
		case 102:
			writeComm = "cwdm";
			break;
		default:
			writeComm = "public";
			break;
		}
		
		String trapComm = null;
		switch(type){
		case 48:
		case 49:
		case 82:
		case 84:
		case 85:
		case 90:
		case 91:
		case 92:
		case 93:
		case 94:
		case 95:
		case 99:
			// Capital "Public" differs from the default "public" and is kept as typed, because the
			// text is copied into the form unchanged.
			trapComm = "Public";
			break;
		case 83:
		case 102:
			trapComm = "cwdm";
			break;
		default:
			trapComm = "public";
			break;
		}

		DbDataAgent data = new DbDataAgent();
		data.ipAddress = ipAddress;
		data.agentName = name;
		data.deviceType = (short)type;
		data.snmp = (short)version;
		data.readCommunity = community;
		data.writeCommunity = writeComm;
		data.trapCommunity = trapComm;
		// A port that is not a number is ignored here, and snmpPort keeps the value the new
		// DbDataAgent starts with. checkServicePort then validates whatever the user confirms in
		// the form.
		try{
			data.snmpPort = Integer.parseInt(port);
		}catch(Exception e){}
		
		AgentAction action = new AgentAction(1, data);
		if(!action.doAction())
			return false;
		
		return true;
	}

	/**
	 * Finds the first row whose cell in column equals value and returns that row's agent name, or
	 * null if no row matches. isUIColumn chooses between displayed cell values, read with
	 * getValueAt, and the model's database strings, read with getValueAtInDbData. Both column
	 * indexes are resolved in the same space.
	 */
	public String getAgentName(DbTableColumn column, String value, boolean isUIColumn){
		DbTableModel model = tbAgent.getModel();
		int index = isUIColumn ? model.getColumnIndex(column) : model.getColumnIndexInDbColumn(column);
		int indexName = isUIColumn ? model.getColumnIndex(DbSql.Agent_name) : model.getColumnIndexInDbColumn(DbSql.Agent_name);

		if(isUIColumn){
			for(int i=0; i<model.getRowCount(); i++){
				String tableValue = (String)model.getValueAt(i, index);
				if(tableValue.equals(value)){
					return (String)model.getValueAt(i, indexName);
				}
			}
		}else{
			for(int i=0; i<model.getRowCount(); i++){
				String tableValue = model.getValueAtInDbData(i, index);
				if(tableValue.equals(value)){
					return model.getValueAtInDbData(i, indexName);
				}
			}
		}
		
		return null;
	}
	
	private void refreshTable(){
		tbAgent.getModel().refreshModel();
	}
	
	public void refreshPanel(){
		refreshTable();
	}
	 
	/******************************************************************/
	//	Inner class
	/******************************************************************/
	private class ButtonAddActionListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			AgentAction action = new AgentAction(AgentAction.ACTION_ADD, new DbDataAgent());
			action.doAction();
		}
	}
	
	private class ButtonEditActionListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			// An empty table returns quietly, and a table with rows but no selection shows a
			// warning.
			if(tbAgent.getRowCount() == 0)
				return ;
			
			if(tbAgent.getSelectedRow() == -1){
				UIMessage.showWarningMsg(getRootPane(), Language.Msg131);
				return;
			}
			
			DbTableModel tbModel = tbAgent.getModel();
			int indexId = tbModel.getColumnIndexInDbColumn(DbSql.Agent_id);
			
			// One selected row takes the single-record form, which also lets the user pick role
			// access. Several rows take ACTION_EDIT_MULTI, which edits only the SNMP settings
			// shared by all of them.
			int count = tbAgent.getSelectedRowCount();
			if(count == 1){
				int selectedRow = tbAgent.getSelectedRow();
				String agentDbId = tbModel.getValueAtInDbData(selectedRow, indexId);
				
				// The record is reloaded from the database by id rather than taken from the table,
				// so the form shows every stored field. A missing record ends the edit silently.
				DbDataAgent dbData = AdminFrame.getDbDriver().getAgentById(agentDbId);
				if(dbData == null)
					return;
				
				AgentAction action = new AgentAction(AgentAction.ACTION_EDIT, dbData);
				if(action.doAction()){
					NMSSystemEventImpl[] elements = {
						new NMSSystemEventImpl(0, "agentDbId", agentDbId)
					};
	 				newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_AGENT_EDITED, elements));
	 				
	 				// After a successful edit, the inventory for that agent is switched off and
	 				// listeners are told the inventory changed. This comes after the edited
	 				// message.
	 				AdminFrame.getDbDriver().setInventoryOff(Integer.parseInt(agentDbId));
	 				newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_INVENTORY_CHANGED));
				}
			}else{
				Vector<DbDataAgent> vtDbData = new Vector<DbData.DbDataAgent>();
				Vector<NMSSystemEventImpl> vtMessages = new Vector<NMSSystemEventImpl>();
				
				// Ids whose record no longer loads are dropped from both the edit list and the
				// message list, so the two stay aligned.
				for(int i : tbAgent.getSelectedRows()){
					String agentDbId = tbModel.getValueAtInDbData(i, indexId);
					DbDataAgent dbData = AdminFrame.getDbDriver().getAgentById(agentDbId);
					if(dbData != null){
						vtDbData.add(dbData);
						vtMessages.add(new NMSSystemEventImpl(0, "agentDbId", agentDbId));
					}
				}
				
				AgentAction action = new AgentAction(AgentAction.ACTION_EDIT_MULTI, vtDbData);
				if(action.doAction()){
					// One inventory-changed message is posted per edited agent, then a single
					// edited message carries all of their ids.
					for (DbDataAgent data : vtDbData) {
						AdminFrame.getDbDriver().setInventoryOff(data.dbId);
						newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_INVENTORY_CHANGED));
					}
					NMSSystemEventImpl[] elements = vtMessages.toArray(new NMSSystemEventImpl[0]);
	 				newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_AGENT_EDITED, elements));
				}
			}
		}
	}
	
	private class ButtonDeleteActionListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			// With exactly one row selected, the confirmation names that agent. Otherwise every
			// selected row is collected, or every row in the table when nothing is selected, and
			// the confirmation shows only the count.
			if(tbAgent.getRowCount() == 0)
				return ;
			
			Vector<String> vtIds = new Vector<String>();
			
			DbTableModel tbModel = tbAgent.getModel();
			int indexId = tbModel.getColumnIndexInDbColumn(DbSql.Agent_id);
			int indexName = tbModel.getColumnIndexInDbColumn(DbSql.Agent_name);
			
			int count = tbAgent.getSelectedRowCount();
			if(count == 1){
				int selectedRow = tbAgent.getSelectedRow();
				String agentDbId = tbModel.getValueAtInDbData(selectedRow, indexId);
				String agentName = tbModel.getValueAtInDbData(selectedRow, indexName);
				vtIds.add(agentDbId);
				
				String msg = Language.getMessage(Language.Msg182, agentName);
				if(!UIMessage.showMsgOkCance(getRootPane(), msg))
					return;
			}else{
				int selectedRow = tbAgent.getSelectedRow();
				if(selectedRow == -1){
					for(int i=0; i<tbAgent.getRowCount(); i++){
						String agentDbId = tbModel.getValueAtInDbData(i, indexId);
						vtIds.add(agentDbId);
					}
				}else{
					for(int i : tbAgent.getSelectedRows()){
						String agentDbId = tbModel.getValueAtInDbData(i, indexId);
						vtIds.add(agentDbId);
					}
				}
				
				String msg = Language.getMessage(Language.Msg183, vtIds.size() + "");
				if(!UIMessage.showMsgOkCance(getRootPane(), msg))
					return;
			}
			
			// Each id is deleted on its own, then dbCompression runs once. The table is refreshed
			// before the messages are posted, so listeners receive the deleted ids after the view
			// no longer shows them.
			for(String agentDbId : vtIds)
				AdminFrame.getDbDriver().deleteAgent(agentDbId);
			
			AdminFrame.getDbDriver().dbCompression();
			
			refreshTable();
			
			Vector<NMSSystemEventImpl> vtMessages = new Vector<NMSSystemEventImpl>();
			for (String agentDbId : vtIds) {
				vtMessages.add(new NMSSystemEventImpl(0, "agentDbId", agentDbId));
			}
			NMSSystemEventImpl[] elements = vtMessages.toArray(new NMSSystemEventImpl[0]);
			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_AGENT_DELETED, elements));
			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_INVENTORY_CHANGED));
		}
	}
		
	private class ButtonSelectAllActionListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			// Checked first because an empty table would make the interval end at -1.
			if(tbAgent.getRowCount() == 0)
				return ;
			
			int rowCount = tbAgent.getRowCount();
			tbAgent.getSelectionModel().setSelectionInterval(0, rowCount-1);
		}
	}
	
	/**
	 * Holds one form for adding or editing agents. The field values are copied in from the first
	 * record by init, and doAction copies them back into one or many records.
	 */
	private class AgentAction{		
		/**
		 * ACTION_ADD equals 1, which addAgent passes as a plain literal, so the two must stay
		 * equal.
		 */
		private static final int ACTION_ADD  = 1;
		private static final int ACTION_EDIT = 2;
		private static final int ACTION_EDIT_MULTI = 3;

		private int action;
		private Vector<DbDataAgent> vtDbData;
		
		/**
		 * Wraps the single record in a vector so init, doActions and getCurrentRolePan can always
		 * read index 0.
		 */
		private AgentAction(int action, DbDataAgent dbData){
			Vector<DbDataAgent> vtDbData = new Vector<DbData.DbDataAgent>();
			vtDbData.add(dbData);
			
			this.action = action;
			this.vtDbData = vtDbData;
			
			init();
		}

		/**
		 * Used for multi edit; the vector must hold at least one record, because init reads
		 * element 0.
		 */
		private AgentAction(int action, Vector<DbDataAgent> vtDbData){			
			this.action = action;
			this.vtDbData = vtDbData;
			
			init();
		}

		/**
		 * Builds all labels, fields and combo boxes from the first record. Every form in doActions
		 * and doActionMultiEdit reuses these same components, so init must run before either of
		 * them.
		 */
		private void init(){
			DbDataAgent dbData = vtDbData.get(0);
			
			labName       = new JLabel(Language.Name3 + ":");
			labAddress    = new JLabel(Language.Address1 + ":");
			labType       = new JLabel(Language.Type1 + ":");
			labVersion    = new JLabel(Language.SNMPVersion + ":");
			labSnmpPort   = new JLabel(Language.SNMPPort + ":");
			labTrapPort   = new JLabel(Language.TrapPort + ":");
			labCommRead   = new JLabel(Language.ReadCommunity + ":");
			labCommWrite  = new JLabel(Language.WriteCommunity + ":");
			labCommTrap   = new JLabel(Language.TrapCommunity + ":");
			labBulk       = new JLabel(Language.MaxRepetitions + ":");
			
			txtName       = new JTextField(25);
			txtName.setText(dbData.agentName);
			txtAddress    = new JTextField(dbData.ipAddress);
 			txtSnmpPort   = new JTextField(dbData.snmpPort + "");
			txtTrapPort   = new JTextField(dbData.trapPort + "");
			txtCommRead   = new JTextField(dbData.readCommunity);
			txtCommWrite  = new JTextField(dbData.writeCommunity);
			txtCommTrap   = new JTextField(dbData.trapCommunity);
			txtBulk       = new JTextField(dbData.repetition + "");
			
			cboxType      = new JComboBox<String>(NMSAgentImpl.getDeviceTypeNames(AdminFrame.getLicense().isTelecom(), AdminFrame.getLicense().isIndustrial()));
			cboxVersion   = new JComboBox<String>(new String[] {"SNMP v1", "SNMP v2c"});

			// A record whose type is the unresolved value -2 leaves the type combo at its default
			// selection.
			if(dbData.deviceType != -2)
				cboxType.setSelectedItem(NMSAgentImpl.getDeviceTypeName(dbData.deviceType));
			
			// snmp 1 selects "SNMP v1" and 2 selects "SNMP v2c".
			cboxVersion.setSelectedIndex(dbData.snmp - 1);
			 
			// The listener is attached after setSelectedIndex, so that call fires nothing. The
			// following line invokes the listener once with a synthetic SELECTED event to set the
			// bulk fields.
			cboxVersion.addItemListener(new VersionListener());
			// apply the initial version selection to the bulk fields
			cboxVersion.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxVersion, -1, null, ItemEvent.SELECTED));
		}
		
		/**
		 * Multi edit has its own form and checks; Add and single Edit share doActions.
		 */
		private boolean doAction(){
			if(action == ACTION_EDIT_MULTI)
				return doActionMultiEdit();
			else
				return doActions();
		}

		private boolean doActions(){
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.NORTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			panel.add(labName,  gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtName,  gc);
			gc.gridwidth = 1;
			panel.add(labAddress,    gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtAddress,    gc);
			gc.gridwidth = 1;
			panel.add(labType,       gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(cboxType,       gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createVerticalStrut(10), gc);
			panel.add(new JSeparator(), gc);
			panel.add(Box.createVerticalStrut(10), gc);
			gc.gridwidth = 1;
			panel.add(labVersion,    gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(cboxVersion,    gc);
			gc.gridwidth = 1;
			panel.add(labSnmpPort,   gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtSnmpPort,   gc);
			gc.gridwidth = 1;
			panel.add(labTrapPort,   gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtTrapPort,   gc);			
			gc.gridwidth = 1;
			panel.add(labCommRead,   gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtCommRead,   gc);
			gc.gridwidth = 1;
			panel.add(labCommWrite,   gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtCommWrite,   gc);
			gc.gridwidth = 1;
			panel.add(labCommTrap,   gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtCommTrap,   gc);
			gc.gridwidth = 1;
			panel.add(labBulk,       gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtBulk, 		 gc);
			
			// The role list is built for every action but placed beside the form only for
			// ACTION_EDIT. For Add no role rows are written.
			ListPanel panList = getCurrentRolePan(panel.getPreferredSize());
			JPanel panCom = new JPanel();
			if(action == ACTION_EDIT){
				panCom.setLayout(new BoxLayout(panCom, BoxLayout.X_AXIS));
				panCom.add(panel);
				panCom.add(Box.createHorizontalStrut(10));
				panCom.add(new JSeparator(JSeparator.VERTICAL));
				panCom.add(Box.createHorizontalStrut(10));
				panCom.add(panList);
			}			
			
			// The form comes back with the same contents each time checkInput rejects it; only
			// Cancel leaves, returning false without saving.
			do{
				String title = (action == ACTION_ADD ? Language.Add : Language.Edit);
				if(!UIMessage.showDialogOkCanel(getRootPane(), title, (action == ACTION_EDIT) ? panCom : panel))
					return false;
			}while(!checkInput());
			
			int type = NMSAgentImpl.getDeviceType((String)cboxType.getSelectedItem());
			
			// check product type
			int firstType = AdminFrame.getDbDriver().getFirstAgentDeviceType();
			// A failed lookup of the first stored device type, signalled by -1, stops the save.
			// The license then decides whether the chosen type may join the types already stored.
			if (firstType == -1) return false;
			if (!AdminFrame.getLicense().checkProduct(type, firstType)) return false;
			
			// check node count
			if (action == AgentAction.ACTION_ADD){
				// The stored row count is increased before the license check so the new agent is
				// counted: 9 rows are checked as 10. Edits skip this check.
				int count = AdminFrame.getDbDriver().dbTableRowCount("agent");
				if (count == -1) return false;
				if (!AdminFrame.getLicense().checkDevice(++count)) return false;
			}
			
			DbDataAgent dbData = vtDbData.get(0);
			dbData.agentName    = txtName.getText();
			try{
				// Stores the resolved numeric form of the address, so a host name is saved as its
				// IP text. A failed lookup returns false with no message of its own.
				dbData.ipAddress = InetAddress.getByName(txtAddress.getText()).getHostAddress();
			}catch(UnknownHostException e){
				return false;
			}
			dbData.deviceType = (short)type;
			dbData.snmp = (short)((cboxVersion.getSelectedIndex() == 0) ? 1 : 2);
			// These parses rely on checkInput having accepted the port and repetition fields; a
			// value it let through that does not parse would throw here.
			dbData.snmpPort      = Integer.parseInt(txtSnmpPort.getText());
			dbData.trapPort      = Integer.parseInt(txtTrapPort.getText());
			dbData.readCommunity = txtCommRead.getText();
			dbData.writeCommunity = txtCommWrite.getText();
			dbData.trapCommunity = txtCommTrap.getText();
			dbData.repetition    = Short.parseShort(txtBulk.getText());
			
			if(action == ACTION_ADD){
				if(!AdminFrame.getDbDriver().addAgent(dbData))
					return false;
			}else if(action == ACTION_EDIT){
				if(!AdminFrame.getDbDriver().editAgent(dbData))
					return false;
				
				// Ids of 1 or below are skipped, including id 1, which getCurrentRolePan freezes.
				// The rest are joined with a trailing comma: configured ids 1, 3, 5 give "3,5,".
				if(panList.isListChanged()){
					String roleIds = "";
					for(int i : panList.getConfiguratedIds()){
						if(i <= 1)
							continue;
						
						roleIds += i + ",";
					}
					
					if(!AdminFrame.getDbDriver().editTreeNodeRole(dbData.dbId, roleIds))
						return false;
				}
			}
			
			// After the refresh, the row is reselected by name, which is the new name if the user
			// changed it.
			refreshTable();
			UIFormatter.setJTableSingleSelection(tbAgent, DbSql.Agent_name, dbData.agentName);
			
			return true;
		}
		
		private boolean doActionMultiEdit(){
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			panel.add(labVersion,    gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(cboxVersion,    gc);
			gc.gridwidth = 1;
			panel.add(labSnmpPort,   gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtSnmpPort,   gc);
			gc.gridwidth = 1;
			panel.add(labTrapPort,   gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtTrapPort,   gc);			
			gc.gridwidth = 1;
			panel.add(labCommRead,   gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtCommRead,   gc);
			gc.gridwidth = 1;
			panel.add(labCommWrite,   gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtCommWrite,   gc);
			gc.gridwidth = 1;
			panel.add(labCommTrap,   gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtCommTrap,   gc);
			gc.gridwidth = 1;
			panel.add(labBulk,       gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtBulk, 		 gc);
			
			// The role list starts from the roles of the first selected agent only, and whatever
			// it holds on OK is applied to every selected agent.
			ListPanel panList = getCurrentRolePan(panel.getPreferredSize());
			JPanel panCom = new JPanel();
			panCom.setLayout(new BoxLayout(panCom, BoxLayout.X_AXIS));
			panCom.add(panel);
			panCom.add(Box.createHorizontalStrut(10));
			panCom.add(new JSeparator(JSeparator.VERTICAL));
			panCom.add(Box.createHorizontalStrut(10));
			panCom.add(panList);
			
			do{
				String title = Language.Edit;				
				if(!UIMessage.showDialogOkCanel(getRootPane(), title, panCom))
					return false;
			}while(!checkInputMultiEdit());
			
			// A second confirmation shows how many agents will be changed before anything is
			// written.
			String msg = Language.getMessage(Language.Msg185, vtDbData.size() + "");
			if(!UIMessage.showMsgOkCance(getRootPane(), msg))
				return false;

			String roleIds = "";
			for(int i : panList.getConfiguratedIds()){
				if(i <= 1)
					continue;
				roleIds += i + ",";
			}
			
			// Every record gets the same SNMP settings and role ids. The loop stops at the first
			// failed write, and records written before it stay changed.
			for(DbDataAgent dbData : vtDbData){
				dbData.snmp = (short)((cboxVersion.getSelectedIndex() == 0) ? 1 : 2);
				dbData.snmpPort      = Integer.parseInt(txtSnmpPort.getText());
				dbData.trapPort      = Integer.parseInt(txtTrapPort.getText());
				dbData.readCommunity = txtCommRead.getText();
				dbData.writeCommunity = txtCommWrite.getText();
				dbData.trapCommunity = txtCommTrap.getText();
				dbData.repetition    = Short.parseShort(txtBulk.getText());
				
				if(!AdminFrame.getDbDriver().editAgent(dbData))
					return false;
				
				if(!AdminFrame.getDbDriver().editTreeNodeRole(dbData.dbId, roleIds))
					return false;
			}
			
			refreshTable();
			UIFormatter.setJTableSingleSelection(tbAgent, DbSql.Agent_name, vtDbData.get(0).agentName);
			
			return true;
		}

		/**
		 * Builds the role chooser. Every role is offered by name, and the roles already linked to
		 * the first record's node are marked. Role id 1 is frozen. The list is 180 pixels wide and
		 * 80 pixels shorter than the form next to it.
		 */
		private ListPanel getCurrentRolePan(Dimension dim){
			String sqlAllList = "SELECT " + DbSql.UserRole_id + ", " + DbSql.UserRole_name + " FROM " + "userRole" + " ORDER BY " + DbSql.UserRole_name;
			String sqlCurrentList = "SELECT ur." + DbSql.UserRole_id + " FROM " + "roleAccess" + " ra, " + "userRole" + " ur " + " WHERE ra." + 
					DbSql.RoleAccess_nodeId + "=" + vtDbData.get(0).dbId + " AND ur." + DbSql.UserRole_id + "=ra." + DbSql.RoleAccess_roleId + " ORDER BY ur." +
					DbSql.UserRole_name;

			int h = dim.height - 80;  
			Vector<Integer> vtFreezeId = new Vector<Integer>();
			vtFreezeId.add(1);
			
			return new ListPanel(null, Language.RoleAccess + ":", AgentPanel.this.getDbDriver(),
					sqlAllList, sqlCurrentList, vtFreezeId, true, new Dimension(180, h));
		}

		/**
		 * Validates the single-record form, returning false after the first failing check; the
		 * InputChecker calls receive the root pane and the label text. Duplicates are searched
		 * among the rows currently in the table.
		 */
		private boolean checkInput(){
			if(InputChecker.checkStringEmpty(getRootPane(), labName.getText(), txtName.getText())==false ||
			   InputChecker.checkStringEmpty(getRootPane(), labAddress.getText(), txtAddress.getText())==false  ||
			   InputChecker.checkStringEmpty(getRootPane(), labSnmpPort.getText(), txtSnmpPort.getText())==false ||
			   InputChecker.checkStringEmpty(getRootPane(), labTrapPort.getText(), txtTrapPort.getText())==false ||
			   InputChecker.checkStringEmpty(getRootPane(), labCommRead.getText(), txtCommRead.getText())==false ||
			   InputChecker.checkStringEmpty(getRootPane(), labCommWrite.getText(), txtCommWrite.getText())==false ||
			   InputChecker.checkStringEmpty(getRootPane(), labCommTrap.getText(), txtCommTrap.getText())==false ||			
			   InputChecker.checkStringEmpty(getRootPane(), labBulk.getText(), txtBulk.getText())==false)
			{
				return false;
			}

			if(InputChecker.checkStringMax(getRootPane(), Language.Name, txtName.getText(), 128)==false)
				return false;
			
			if(InputChecker.checkIpFormat(getRootPane(), txtAddress.getText()) == null)
				return false;
			
			String inputName = txtName.getText();
			String inputIpAddr;
			try{
				inputIpAddr = InetAddress.getByName(txtAddress.getText()).getHostAddress();
			}catch(UnknownHostException e){
				return false;
			}
			
			DbTableModel tbModel = tbAgent.getModel();
			int indexName = tbModel.getColumnIndex(DbSql.Agent_name);
			int indexIpAddr = tbModel.getColumnIndex(DbSql.Agent_ip_address);
			for(int i=0; i<tbModel.getRowCount(); i++){
				// During edit, the row being edited is skipped so the agent does not collide with
				// its own name and address.
				if(action == ACTION_EDIT && i == tbAgent.getSelectedRow())
					continue;
				
				String name = (String)tbModel.getValueAt(i, indexName);
				String ipAddr = (String)tbModel.getValueAt(i, indexIpAddr);
				try{
					// Each stored address is resolved to its numeric form, matching the resolved
					// input, so a host name and its IP count as equal. One unresolvable stored
					// address makes the whole check fail.
					ipAddr = InetAddress.getByName(ipAddr).getHostAddress();
				}catch(UnknownHostException e){
					return false;
				}
				
				if(name.equalsIgnoreCase(inputName)){
					String msg = Language.getMessage(Language.Msg113, name);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
				
				// Address duplicates are allowed only when Version.TEST is true; name duplicates
				// are always refused, ignoring case.
				if(!Version.TEST && ipAddr.equalsIgnoreCase(inputIpAddr)){
					String msg = Language.getMessage(Language.Msg181, ipAddr);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
			}
			
			if(InputChecker.checkStringCharater(getRootPane(), labName.getText(), txtName.getText()) == false)
				return false;
			
			if(!InputChecker.checkServicePort (getRootPane(), labSnmpPort.getText(), txtSnmpPort.getText()) ||
               !InputChecker.checkServicePort (getRootPane(), labTrapPort.getText(), txtTrapPort.getText()))
				return false;
			
			// Max repetitions must lie from 1 to 100, even when the field is disabled for SNMP v1.
			if(InputChecker.checkNumberRange(getRootPane(), labBulk.getText(), txtBulk.getText(), 1, 100) == false)
				return false;
			
			return true;
		}
		
		
		/**
		 * Validates only the fields shown in the multi-record form; name and address are neither
		 * shown nor checked.
		 */
		private boolean checkInputMultiEdit(){
			if(InputChecker.checkStringEmpty(getRootPane(), labSnmpPort.getText(), txtSnmpPort.getText())==false ||
			   InputChecker.checkStringEmpty(getRootPane(), labTrapPort.getText(), txtTrapPort.getText())==false ||
			   InputChecker.checkStringEmpty(getRootPane(), labCommRead.getText(), txtCommRead.getText())==false ||
			   InputChecker.checkStringEmpty(getRootPane(), labCommWrite.getText(), txtCommWrite.getText())==false ||
			   InputChecker.checkStringEmpty(getRootPane(), labCommTrap.getText(), txtCommTrap.getText())==false ||			
			   InputChecker.checkStringEmpty(getRootPane(), labBulk.getText(), txtBulk.getText())==false)
			{
				return false;
			}
			
			if(!InputChecker.checkServicePort(getRootPane(), labSnmpPort.getText(), txtSnmpPort.getText()) ||
			   !InputChecker.checkServicePort(getRootPane(), labTrapPort.getText(), txtTrapPort.getText()))
				return false;
			
			if(InputChecker.checkNumberRange(getRootPane(), labBulk.getText(), txtBulk.getText(), 1, 100) == false)
				return false;
			
			return true;
		}
		
		/**
		 * Enables the max-repetitions label and field only when index 1, "SNMP v2c", is selected;
		 * the DESELECTED event of a change is ignored.
		 */
		private class VersionListener implements ItemListener{
			public void itemStateChanged(ItemEvent e) {
				if(e.getStateChange() == ItemEvent.SELECTED){
					boolean isSnmpV2 = ((JComboBox<?>)e.getSource()).getSelectedIndex() == 1;
					labBulk.setEnabled(isSnmpV2);
					txtBulk.setEnabled(isSnmpV2);
				}
			}
		}
		
		   /**
		    * These components are created by init and shared by both forms, both checks and
		    * VersionListener; a new AgentAction is built for each dialog.
		    */
		   private JLabel     labName;
	       private JLabel     labAddress;
	       private JLabel     labType;
	       private JLabel     labVersion;
	       private JLabel     labSnmpPort;
	       private JLabel     labTrapPort;
	       private JLabel     labCommRead;
	       private JLabel     labCommWrite;
	       private JLabel     labCommTrap;
	       private JLabel     labBulk;

	       private JTextField txtName;
	       private JTextField txtAddress;
	       private JTextField txtSnmpPort;
	       private JTextField txtTrapPort;
	       private JTextField txtCommRead;
	       private JTextField txtCommWrite;
	       private JTextField txtCommTrap;
	       private JTextField txtBulk;

	       private JComboBox<String> cboxVersion;
	       private JComboBox<String> cboxType;
	}
}
