/*
 * Performance-log screen: a search strip on top, a paged database table of pmLog rows in the
 * middle, and an export button below. Every filter change, the Clear button, a time pick and each
 * showing of the panel rebuild an SQL WHERE clause in SearchPanel.getWhereSql and pass it to
 * panTable.refreshPage. The device combo lists only agents the current user may see, with an "All"
 * entry first. Double-clicking a row selects that row's device in the network tree.
 */
package com.zaldatro.nms.client;

import com.ctc.nms.util.TimeChooser;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.db.DbTablePanel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;

/*******************************************************************************
       class Definition:
             PmPanel 
        Performance Log Panel 

 ******************************************************************************/
public class PmPanel extends ClientPanel{
	private SearchPanel   panSearch;
	private DbTablePanel  panTable;

	/*=============================================================================
	 	Constructor
	 =============================================================================*/
	public PmPanel(String panelName){
		super(panelName);
		init();
	}
	/*=============================================================================
	 	init()
	 =============================================================================*/
	private void init() {
		// The table panel is built before the search panel, and refreshTable needs both fields set
		// before any listener can call it.
		panTable  = getTablePanel();
		panSearch = new SearchPanel();

		// add search panel
		JScrollPane scrPaneSearch = new JScrollPane(panSearch);
		scrPaneSearch.setBorder(UIFormatter.getTitleBorder(Language.Search, 2));
		scrPaneSearch.getHorizontalScrollBar().setUnitIncrement(50);
		// Only the 130-pixel height matters in the NORTH slot; BorderLayout stretches the width to
		// fill the panel.
		scrPaneSearch.setPreferredSize(new Dimension(0,130));

		// add all content
		setLayout(new BorderLayout());
		add(scrPaneSearch, BorderLayout.NORTH);
		add(panTable);
		add(getButtonPanel(), BorderLayout.SOUTH);

		// The table is reloaded with the current filters each time the panel becomes visible.
		addComponentListener(new PmComponentListener());
	}
//////////////////////////////////////////////////////////////////////////////////
//      (panTable part)
//////////////////////////////////////////////////////////////////////////////////
	private DbTable table;
	private DbTablePanel getTablePanel(){
		// getWorker is inherited from ClientPanel; the table is keyed to the pmLog data and its
		// PmLog_time column.
		table = new DbTable("pmLog", DbSql.getTablePmLog(), DbSql.PmLog_time, true, true, getWorker(), false);
		table.differLineColor();
		table.addMouseListener(new PmTableMouseListener());
		table.setColumnPreferredWidth(DbSql.PmLog_time, 150);
		table.setColumnPreferredWidth(DbSql.PmLog_join_device, 150);
		table.setColumnPreferredWidth(DbSql.PmLog_join_ip_address, 120);
		table.setColumnPreferredWidth(DbSql.PmLog_message, 600);

		return new DbTablePanel(table, Language.PerformanceLog);
	}
	/**
	 * Non-null once the constructor has finished, since init calls getTablePanel.
	 */
	public DbTable getPmTable(){
		return table;
	}
//////////////////////////////////////////////////////////////////////////////////
//      (button part)
//////////////////////////////////////////////////////////////////////////////////
	private JPanel getButtonPanel(){
		// The export button is aligned right, with 10 pixels of padding on the left and right.
		JButton btExport = UIFormatter.getButtonWidthDefault(Language.Export1);
		btExport.addActionListener(new ButtonExportListener());

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		panel.add(btExport);
		return panel;
	}
//////////////////////////////////////////////////////////////////////////////////
//      (listeners)
//////////////////////////////////////////////////////////////////////////////////
	private class PmComponentListener implements ComponentListener {
		public void componentShown(ComponentEvent e) {
			refreshTable();
		}
		public void componentHidden  (ComponentEvent e) { }
		public void componentMoved   (ComponentEvent e) { }
		public void componentResized (ComponentEvent e) { }
	}

//////////////////////////////////////////////////////////////////////////////////
//      (search panel)
//////////////////////////////////////////////////////////////////////////////////
	private class SearchPanel extends JPanel{
		/**
		 * The time fields are read-only, so they change only through the time chooser buttons or
		 * Clear.
		 */
		private JTextField txtTimeFrom, txtTimeTo, txtMessage;
		private JComboBox  cboxAgent;

		public SearchPanel(){ init(); }

		private void init() {
			Insets inset = new Insets(2, 2, 2, 2);

			// (1) time from & to
			txtTimeFrom = new JTextField(13);
			txtTimeTo   = new JTextField(13);	
			txtTimeFrom.setEditable(false);
			txtTimeTo.setEditable(false);
			JButton btTimeFrom = UIFormatter.getButtonDotFileSelector(new ButtonTimeChooserListener(txtTimeFrom));
			JButton btTimeTo   = UIFormatter.getButtonDotFileSelector(new ButtonTimeChooserListener(txtTimeTo));

			JPanel pan2 = new JPanel(new GridBagLayout());
			GridBagConstraints cs2 = new GridBagConstraints();

			// 1: time label
			cs2.fill = GridBagConstraints.BOTH;

			cs2.insets = inset;
			// In row one, the label and the From field keep gridwidth 1, and the button with
			// REMAINDER ends the row.
			pan2.add(new JLabel(Language.Time2+":"), cs2);

			cs2.insets = new Insets(2, 2, 2, 0);
			pan2.add(txtTimeFrom, cs2);

			cs2.insets = new Insets(0, 0, 0, 0);
			cs2.gridwidth = GridBagConstraints.REMAINDER;
			pan2.add(btTimeFrom, cs2);

			// 2: time To
			cs2.insets = inset;
			// gridwidth is reset to 1, otherwise the "To" label would take a whole row by itself.
			cs2.gridwidth = 1;
			pan2.add(new JLabel(Language.To, SwingConstants.TRAILING), cs2);

			cs2.insets = new Insets(2, 2, 2, 0);
			pan2.add(txtTimeTo, cs2); 

			cs2.insets = new Insets(0, 0, 0, 0);
			pan2.add(btTimeTo, cs2);

			// (2) agent ID [comboBox]
			refreshComboBoxAgent();

			// (3) message 
			txtMessage = new JTextField(13);
			// Listeners are attached only here, because cboxAgent is created by the
			// refreshComboBoxAgent call above.
			cboxAgent.addItemListener(new ComboBoxItemListener());
			txtMessage.getDocument().addDocumentListener(new MessageListener());

			JPanel pan3 = new JPanel(new GridBagLayout());
			GridBagConstraints cs3 = new GridBagConstraints();

			// 1
			cs3.fill = GridBagConstraints.BOTH;

			cs3.insets = inset;
			pan3.add(new JLabel(Language.Device+":"), cs3); 

			// The combo ends the Device row, so the Message label and field form a second row
			// underneath.
			cs3.gridwidth = GridBagConstraints.REMAINDER;
			pan3.add(cboxAgent, cs3);

			// 2
			cs3.gridwidth = 1;
			pan3.add(new JLabel(Language.Message+":"), cs3);

			pan3.add(txtMessage, cs3);

			// (4) clear button
			JButton btClear = new JButton(Language.Clear);
			btClear.addActionListener(new ButtonClearListener());

			JPanel pan5 = new JPanel(new GridBagLayout());
			GridBagConstraints cs5 = new GridBagConstraints();
			cs5.fill = GridBagConstraints.BOTH;
			cs5.insets = inset;

			// btClear
			cs5.gridwidth = GridBagConstraints.REMAINDER;
			// Both pan5 cells use REMAINDER, so they stack vertically; the blank label pushes
			// Clear down level with the second row of the other groups.
			pan5.add(new JLabel(" "), cs5);

			pan5.add(btClear, cs5);

			// add [2, 3, 5] to this panel
			setLayout(new GridBagLayout());
			GridBagConstraints cs = new GridBagConstraints();

			cs.fill = GridBagConstraints.BOTH;
			cs.insets = new Insets(0, 5, 0, 5);
			add(Box.createHorizontalStrut(5), cs);

			add(pan2, cs);
			add(pan3, cs);
			add(pan5, cs);
			// layout
			cs.weightx = 1.0;
			add(Box.createGlue(), cs); 
		}
		/**
		 * On the first call it creates the combo; on later calls it refills the existing combo
		 * while keeping the "All" entry at index 0.
		 */
		private void refreshComboBoxAgent(){ 
			Vector<ComboBoxItem> vtAgents = new Vector<ComboBoxItem>();

			// filter the agents by username
			Vector<Integer> vtAllowed = ClientFrame.getWorker().getAgentIdsByUsername();
			for(AgentNode agentNode: AgentNode.getOrderPolledAgentNodes()){ 
				int    id   = agentNode.serverAgent.dbId;
				String name = agentNode.serverAgent.name + " ("+agentNode.serverAgent.ipAddress + ")";
				// contains compares the boxed id by value, so an agent is listed only if its
				// database id is in the user's allowed list. Polled order is kept.
				if(vtAllowed.contains(id))
					vtAgents.add(new ComboBoxItem(id, name));
			}

			if(cboxAgent != null){
				// "All" is selected before the other items are removed, so the selection never
				// points at a removed agent.
				cboxAgent.setSelectedIndex(0);
				while(cboxAgent.getItemCount() > 1)
					cboxAgent.removeItemAt(1);
				for(ComboBoxItem item: vtAgents)
					cboxAgent.addItem(item);
			}else{
				// "All" carries id 0 but is recognised by index 0 in getWhereSql, not by its id.
				vtAgents.add(0, new ComboBoxItem(0, Language.All));
				cboxAgent = new JComboBox<ComboBoxItem>(vtAgents);
			}
		}
		private class ComboBoxItem{
			public int    id;
			public String name;

			public ComboBoxItem(int id, String name) {
				this.id    = id; 
				this.name  = name;
			}
			public String toString() {
				return name;
			}
		}
		// compose where statement to the DB  
		private String getWhereSql(){
			String timeFrom = txtTimeFrom.getText();
			String timeTo   = txtTimeTo.getText();
			String message  = txtMessage.getText();
			ComboBoxItem itemAgent  = (ComboBoxItem)cboxAgent.getSelectedItem();
			String whereSql = "";

			// (1) time from
			if(!timeFrom.equals("")){
				whereSql += (whereSql.contains("WHERE"))?"AND":"WHERE";
				whereSql += " " + (DbSql.PmLog_time) + ">='" + timeFrom + "' ";
			}
			// (2) time to
			if(!timeTo.equals("")){
				whereSql += (whereSql.contains("WHERE"))?"AND":"WHERE";
				whereSql += " " + (DbSql.PmLog_time) + "<='" + timeTo + "' ";
			}
			// (3) agent ID
			if(cboxAgent.getSelectedIndex()!=0){
				whereSql += (whereSql.contains("WHERE"))?"AND":"WHERE";
				whereSql += " " + (DbSql.PmLog_agent_id) + "='" + itemAgent.id + "' ";
			}
			// (4) message (single quotes escaped for the SQL literal)
			if(!message.equals("")){
				whereSql += (whereSql.contains("WHERE"))?"AND":"WHERE";
				// Doubling quotes keeps the literal closed; "it's" becomes "it''s". The '%'
				// wildcards match the text anywhere in the message.
				whereSql += " " + (DbSql.PmLog_message) + " LIKE '%" + message.replace("'", "''") + "%' ";
			}
			return whereSql;
		}
//////////////////////////////////////////////////////////////////////////////////
//      (listeners)
//////////////////////////////////////////////////////////////////////////////////
		// clear  
		private class ButtonClearListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				txtTimeFrom.setText("");
				txtTimeTo.setText("");
				txtMessage.setText("");
				cboxAgent.setSelectedIndex(0);
				// The time fields have no change listener, so this explicit refresh ensures the
				// cleared filters take effect.
				refreshTable();
			}
		}
		// time chooser
		private class ButtonTimeChooserListener implements ActionListener {
			private JTextField txtField;

			public ButtonTimeChooserListener(JTextField txtField){
				this.txtField = txtField;
			}
			public void actionPerformed(ActionEvent e) {
				// The refresh after the chooser call re-queries with whatever the field then
				// holds.
				new TimeChooser(ClientFrame.getFrame_2(), true, txtField);
				refreshTable();
			}
		}
		private class ComboBoxItemListener implements ItemListener{
			public void itemStateChanged(ItemEvent e) {
				// A selection change fires DESELECTED for the old item and SELECTED for the new
				// one; reacting to one only avoids a double reload.
				if(e.getStateChange() == ItemEvent.SELECTED)
					refreshTable();
			}
		}
		private class MessageListener extends CommonListener.TextFieldListener{
			@Override
			protected void doTask(DocumentEvent e) {
				refreshTable();
			}
		}
	}

//////////////////////////////////////////////////////////////////////////////////
//      (other utils)
//////////////////////////////////////////////////////////////////////////////////
	// reload the agent list of the search panel
	public void refreshComboBoxAgent(){ panSearch.refreshComboBoxAgent(); }
	// refresh table
	private void refreshTable(){
		// The search panel's current filters become the WHERE clause for the table's page reload.
		panTable.refreshPage(panSearch.getWhereSql());
	}
//////////////////////////////////////////////////////////////////////////////////
//      (inner class)
//////////////////////////////////////////////////////////////////////////////////
	//(1) mouse listener to switch to network tree
	private class PmTableMouseListener extends MouseAdapter {
		/**
		 * Single clicks are ignored. Empty tables and clicks with no selected row return before
		 * any cell is read.
		 */
		public void mouseClicked(MouseEvent e) {
			// double-click
			if(e.getClickCount()<2) return;

			// if no entries, or selectedRow<0, return
			DbTable table = (DbTable)e.getComponent();
			if(table.getRowCount() == 0) return;
			int rowIndex = table.getSelectedRow();
			if(rowIndex < 0) return;

			// get agent-name cell-value
			int indexAgentName = -1;
			DbTableModel tbModel = table.getModel();
			// The device column is looked up by name, so this keeps working if the column order
			// changes.
			indexAgentName = tbModel.getColumnIndex(DbSql.PmLog_join_device);
			// The trimmed device name is the key used to find the polled AgentNode.
			String agentName = table.getModel().getValueAt(rowIndex, indexAgentName).toString().trim();
			AgentNode agentNode = AgentNode.getPolledAgentNode(agentName);
			// select the agent node in the network tree
			ClientFrame.getNetworkPanel().setTreeSelectedNode(agentNode, true, true);
		}
	}

	// (2) [export] performance log report
	private class ButtonExportListener implements ActionListener {
		/**
		 * The report is built from the model of the table currently shown in panTable, under the
		 * name "pmLog".
		 */
		public void actionPerformed(ActionEvent e) {
			Reporter2 report = new Reporter2(getRootPane(),
					PmPanel.this.panTable.getTable().getModel(),"pmLog",0);
			report.createReport();
		}
	}
}
