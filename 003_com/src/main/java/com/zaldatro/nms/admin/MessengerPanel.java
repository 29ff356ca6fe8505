/*
 * Swing admin panel that lists and edits messenger entries, SMTP and SMS server entries, and the
 * links between messengers and agents, all kept in database tables reached through dbDriver.
 * initTable builds five JTables, each backed by a MessengerTableModel chosen by a type code, and
 * wires buttons to listeners that create a fresh SMTPServerInfo, SMSServerInfo or MessengerInfo on
 * each click. Each of those helpers fills its input fields and repeats a dialog until checkInput
 * accepts the values. It then writes them with an SQL string built through escapeSql and calls
 * refreshTable to reload and refocus the table. Selecting a messenger row reloads both agent
 * tables with that messenger's name, and the agent buttons insert or delete link rows for it; the
 * table fields are only assigned by initTable, so displayTable must run before any listener fires.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.NMSBrokerImpl;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Relies on dbDriver and parentFrame from AdminPanel: dialogs are parented to parentFrame and
 * every query in this class goes through dbDriver.
 */
public class MessengerPanel extends AdminPanel {

	private static final long serialVersionUID	= 1L;
	
	/**
	 * These fields are rebuilt on every displayTable call; listeners and helper classes read them
	 * at click time, so they act on the tables currently shown.
	 */
	private JTable		tableMessenger;
	private JTable		tableSMTP;
	private JTable		tableSMS;
	private JTable		tableAgentIn;
	private JTable		tableAgentOut;
	
	/**
	 * Holds the SMTP and SMS tabs; the server buttons branch on the name of its selected scroll
	 * pane, which initTable sets to the same localized text used as the tab title.
	 */
	private JTabbedPane	tabServer;

	/**
	 * Leaves the inherited dbDriver as it is, so it must be assigned before displayTable builds
	 * the table models from it.
	 */
	public MessengerPanel() {
		setName("messenger");
	}
	
	public MessengerPanel(DbDriver dbDriver) {
		setName("messenger");
		this.dbDriver = dbDriver;
	}
	
	/**
	 * removeAll drops the previous layout before initTable adds a new one; without it each call
	 * would stack another full set of panels. Every call creates new tables and models, so any
	 * earlier selection is lost.
	 */
	protected void displayTable() {
		removeAll();
		initTable();
	}
	
	// double single quotes so values stay inside SQL string literals
	private static String escapeSql(String value) {
		// Example: it's becomes it''s, which SQL reads back as the original text inside the
		// quotes. A null argument returns null, and string concatenation then writes the four
		// letters null between the quotes.
		return value == null ? null : value.replace("'", "''");
	}
	
	private void initTable() {
		// table types: 0 messenger, 1 SMTP, 2 SMS, 3 applied agents, 4 not applied agents
		tableMessenger = new JTable(new MessengerTableModel(dbDriver, 0));
		// Only the messenger table gets a selection listener, because its selected row is the
		// messenger whose applied and not applied agents the two agent tables show.
		tableMessenger.getSelectionModel().addListSelectionListener(new MessengerListSelectionListener());
		tableSMTP = new JTable(new MessengerTableModel(dbDriver, 1));
		tableSMS = new JTable(new MessengerTableModel(dbDriver, 2));
		tableAgentIn = new JTable(new MessengerTableModel(dbDriver, 3));
		tableAgentOut = new JTable(new MessengerTableModel(dbDriver, 4));
		
		// Single selection lets getSelectedRow stand for the one row that the edit, delete and
		// agent buttons act on.
		tableMessenger.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableSMTP.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableSMS.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableAgentIn.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableAgentOut.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Column reordering is off so view and model column indexes stay equal; the code looks
		// indexes up on the column model, which uses view order, and passes them to
		// getModel().getValueAt, which uses model order, and the two only agree while columns stay
		// in place.
		tableMessenger.getTableHeader().setReorderingAllowed(false);
		tableSMTP.getTableHeader().setReorderingAllowed(false);
		tableSMS.getTableHeader().setReorderingAllowed(false);
		tableAgentIn.getTableHeader().setReorderingAllowed(false);
		tableAgentOut.getTableHeader().setReorderingAllowed(false);

		// getColumn finds a column by identifier and throws IllegalArgumentException if none
		// matches, so these names must match the column names MessengerTableModel reports for each
		// type code. setMaxWidth caps the narrow flag columns, while setPreferredWidth only sets a
		// starting width.
		tableSMTP.getColumn("enable").setMaxWidth(50);
		tableSMTP.getColumn("name").setPreferredWidth(80);
		tableSMTP.getColumn("host").setPreferredWidth(150);
		tableSMTP.getColumn("user_account").setPreferredWidth(200);
		tableSMTP.getColumn("auth_account").setPreferredWidth(200);
		
		tableSMS.getColumn("enable").setMaxWidth(50);
		tableSMS.getColumn("name").setPreferredWidth(80);
		tableSMS.getColumn("host").setPreferredWidth(150);
		tableSMS.getColumn("port").setPreferredWidth(200);
		tableSMS.getColumn("auth_account").setPreferredWidth(200);
		
		tableMessenger.getColumn("enable").setMaxWidth(50);
		tableMessenger.getColumn("name").setPreferredWidth(80);
		tableMessenger.getColumn("type").setMaxWidth(80);
		tableMessenger.getColumn("send_mail").setPreferredWidth(150);
		tableMessenger.getColumn("send_phone").setPreferredWidth(100);
		tableMessenger.getColumn("work_time").setMaxWidth(80);
		tableMessenger.getColumn("keyword").setPreferredWidth(60);

		tableAgentIn.getColumn("name").setPreferredWidth(60);
		tableAgentOut.getColumn("name").setPreferredWidth(60);
		
		//--- Server Button Area ---
		JButton btServerAdd = new JButton(Language.Add + "");
		// Appending an empty string turns each Language value into its text for the button label.
		JButton btServerEit = new JButton(Language.Edit + "");
		JButton btServerDel = new JButton(Language.Delete + "");
		
		btServerAdd.addActionListener(new ServerAdd());
		btServerEit.addActionListener(new ServerEdit());
		btServerDel.addActionListener(new ServerDel());
		
		// GridLayout with one row and zero columns gives each button an equal cell with 5 pixel
		// gaps; the trailing FlowLayout then keeps the group at its preferred size on the right
		// edge.
		JPanel panBtServer = new JPanel(new GridLayout(1, 0, 5, 5));
		panBtServer.add(btServerAdd);
		panBtServer.add(btServerEit);
		panBtServer.add(btServerDel);
		
		JPanel panButtonServer = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panButtonServer.add(panBtServer);
		
		//--- Server Panel Area ---
		JScrollPane scrPaneSMTP = new JScrollPane(tableSMTP);
		JScrollPane scrPaneSMS = new JScrollPane(tableSMS);
		// The pane names serve as tab titles and as the keys that ServerAdd, ServerEdit and
		// ServerDel compare against, so both places must use the same Language values.
		scrPaneSMTP.setName(Language.SMTP + "");
		scrPaneSMS.setName(Language.SMS + "");
		
		tabServer = new JTabbedPane();
		tabServer.setBorder(UIFormatter.getTitleBorder(Language.Server, 2));	
		tabServer.addTab(scrPaneSMTP.getName(), scrPaneSMTP);
		tabServer.addTab(scrPaneSMS.getName(), scrPaneSMS);
		
		JPanel panTableServer = new JPanel(new BorderLayout());
		panTableServer.add(tabServer, BorderLayout.CENTER);
		panTableServer.add(panButtonServer, BorderLayout.SOUTH);
		
		//--- Messenger Button Area ---
		JButton btMessengerAdd = new JButton(Language.Add + "");
		JButton btMessengerEdit = new JButton(Language.Edit + "");
		JButton btMessengerDel = new JButton(Language.Delete + "");
		
		btMessengerAdd.addActionListener(new MessengerAdd());
		btMessengerEdit.addActionListener(new MessengerEdit());
		btMessengerDel.addActionListener(new MessengerDel());
		
		JPanel panBtMessenger = new JPanel(new GridLayout(1, 0, 5, 5));
		panBtMessenger.add(btMessengerAdd);
		panBtMessenger.add(btMessengerEdit);
		panBtMessenger.add(btMessengerDel);
		
		JPanel panButtonMessenger = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panButtonMessenger.add(panBtMessenger);
		
		//--- Messenger Panel Area ---
		JPanel panTableMessenger = new JPanel(new BorderLayout());
		panTableMessenger.setBorder(UIFormatter.getTitleBorder(Language.Messenger, 2));
		// Added without a constraint, the scroll pane goes to BorderLayout.CENTER and fills the
		// titled panel.
		panTableMessenger.add(new JScrollPane(tableMessenger));
		
		JPanel panMessenger = new JPanel(new BorderLayout());
		panMessenger.add(panTableMessenger);
		panMessenger.add(panButtonMessenger, BorderLayout.SOUTH);		
		
		//--- Agent Button Area ---
		JButton btAgentAdd = new JButton("\u25B2");
		// The first button runs AgentAdd and the second runs AgentRemove; the pair sits between
		// the applied table above and the not applied table below.
		JButton btAgentRemove = new JButton("\u25BC");
		
		btAgentAdd.addActionListener(new AgentAdd());
		btAgentRemove.addActionListener(new AgentRemove());
		
		JPanel panBtAgent = new JPanel(new GridLayout(1, 0, 5, 5));
		panBtAgent.add(btAgentAdd);
		panBtAgent.add(btAgentRemove);
		
		JPanel panButtonAgent = new JPanel(new FlowLayout());
		panButtonAgent.add(panBtAgent);
		
		//--- Agent Panel Area ---
		JPanel panTableAgentIn = new JPanel(new BorderLayout());
		panTableAgentIn.setBorder(BorderFactory.createTitledBorder(Language.AppliedAgents + ""));
		panTableAgentIn.add(new JScrollPane(tableAgentIn));
		
		JPanel panAgentIn = new JPanel(new BorderLayout());
		panAgentIn.add(panTableAgentIn, BorderLayout.CENTER);
		panAgentIn.add(panButtonAgent, BorderLayout.SOUTH);
		
		JPanel panTableAgentOut = new JPanel(new BorderLayout());
		panTableAgentOut.setBorder(BorderFactory.createTitledBorder(Language.NotAppiedAgents + ""));
		panTableAgentOut.add(new JScrollPane(tableAgentOut));

		//--- Group Panels ---
		JPanel panMessengerE = new JPanel(new GridLayout(0, 1));
		// With BorderLayout.EAST only the preferred width of 200 is used and the height follows
		// the panel; GridLayout(0, 1) splits that height evenly between the applied and not
		// applied agent panels.
		panMessengerE.setPreferredSize(new Dimension(200, 200));
		panMessengerE.add(panAgentIn);
		panMessengerE.add(panTableAgentOut);
		
		// Server tabs and the messenger section share the center area in two equal rows.
		JPanel panMessengerC = new JPanel(new GridLayout(0, 1));
		panMessengerC.add(panTableServer);
		panMessengerC.add(panMessenger);
		
		// Set panel layout
		setLayout(new BorderLayout());
		add(panMessengerE, BorderLayout.EAST);
		add(panMessengerC, BorderLayout.CENTER);
	}

	/**
	 * Reloads the model, then, when focusKey is given, selects the first row whose name cell
	 * equals it ignoring case and scrolls so that row sits near the middle of the viewport. With a
	 * null focusKey only the reload happens; the delete actions use this because the deleted row
	 * is gone.
	 */
	private void refreshTable(JTable table, String focusKey) {
		((MessengerTableModel)table.getModel()).refresh();
		
		if (focusKey != null) {
			int newRowIndex = 0;
			int rowCount = table.getRowCount();
			// Here both the index lookup and table.getValueAt use view indexes, so this loop stays
			// consistent on its own.
			int columnIndex = table.getColumnModel().getColumnIndex("name");
			
			// If no row matches, newRowIndex stays 0 and no selection is made; the scroll below
			// then treats row 0 as the target, which moves the view to the top.
			for (int i = 0; i < rowCount; i++) {
				Object obj = table.getValueAt(i, columnIndex);
				String value = obj.toString();
				if (value.equalsIgnoreCase(focusKey)) {
					newRowIndex = i;
					table.getSelectionModel().setSelectionInterval(newRowIndex, newRowIndex);
					break;
				}
			}
			
			// Worked example: rowHeight 16, rowCount 50, a match at index 9 and a viewport 200
			// high give totalTableHeight 800 and viewTableHeight 160. The bottom limit is 800 -
			// 200 = 600, the centering start is 160 - 100 = 60, and the smaller value, 60, becomes
			// the new top y. For index 48 the centering start would be 684, so the limit 600 wins
			// and the last rows fill the view.
			int rowHeight = table.getRowHeight();
			final int totalTableHeight = rowHeight * rowCount; // total table height
			final int viewTableHeight = rowHeight * (newRowIndex + 1); // from table's head to newRow's tail
			// The cast holds because every table here is wrapped in a JScrollPane, whose viewport
			// is the table's parent. The heights are computed now, before the thread starts, and
			// are final so the anonymous thread can read them.
			final JViewport viewPort = (JViewport)table.getParent(); // the viewing port
			final int viewPartHeight = (int)viewPort.getViewRect().getHeight(); // the viewing port's height
			
			// scroll to new location
			new Thread() {
		        // Runs on a separate thread that waits 100 ms and then moves the viewport; an
		        // interrupt during the wait only prints the stack trace, and the scroll still
		        // happens.
		        public void run() {	        
		        	try {
		        		sleep(100);
		        	} catch (InterruptedException e) {
		        		e.printStackTrace();
		        	}

		        	// get new viewing port's top start, make sure viewing port is against the table's bottom
		        	int bottomViewPartFromY = (totalTableHeight > viewPartHeight) ? (totalTableHeight - viewPartHeight) : 0;
		        	// get new viewing port's top start, make sure new row lies in the center of viewing port
		        	int viewPartFromY = (viewTableHeight > viewPartHeight / 2) ? (viewTableHeight - viewPartHeight / 2) : 0;		    
		        	// re-set proper viewing port's top y postion 
		        	viewPartFromY = (viewPartFromY < bottomViewPartFromY)? viewPartFromY : bottomViewPartFromY;

		        	// set the view port's position
		        	viewPort.setViewPosition(new Point(0, viewPartFromY));
		  
		        	// refresh UI
		        	viewPort.validate();
		        	viewPort.repaint();
		        }
		    }.start();
		}
	}
	
	/**
	 * Each server button reads the selected tab at click time and hands the action to a new
	 * SMTPServerInfo or SMSServerInfo, so no values carry over from one click to the next. The
	 * return after the SMTP branch skips the second name comparison once the first one matched.
	 */
	private class ServerAdd implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Component comp = tabServer.getSelectedComponent();
			if (comp.getName().equalsIgnoreCase(Language.SMTP + "")) {
				(new SMTPServerInfo()).actionAdd();
				return;
			}
			if (comp.getName().equalsIgnoreCase(Language.SMS + "")) {
				(new SMSServerInfo()).actionAdd();
			}
		}
	}
	
	private class ServerEdit implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Component comp = tabServer.getSelectedComponent();
			if (comp.getName().equalsIgnoreCase(Language.SMTP + "")) {
				(new SMTPServerInfo()).actionEdit();
				return;
			}
			if (comp.getName().equalsIgnoreCase(Language.SMS + "")) {
				(new SMSServerInfo()).actionEdit();
			}			
		}
	}
	
	private class ServerDel implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Component comp = tabServer.getSelectedComponent();
			if (comp.getName().equalsIgnoreCase(Language.SMTP + "")) {
				(new SMTPServerInfo()).actionDel();
				return;
			}
			if (comp.getName().equalsIgnoreCase(Language.SMS + "")) {
				(new SMSServerInfo()).actionDel();
			}			
		}
	}
	
	/**
	 * The messenger buttons need no dispatch; each click builds a fresh MessengerInfo whose value
	 * fields start as null and false.
	 */
	private class MessengerAdd implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			(new MessengerInfo()).actionAdd();
		}
	}

	private class MessengerEdit implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			(new MessengerInfo()).actionEdit();
		}
	}
	
	private class MessengerDel implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			(new MessengerInfo()).actionDel();
		}
	}
	
	/**
	 * Links agents to the selected messenger; with no messenger selected it only warns. With no
	 * not applied agent selected, it asks whether to link all and, on yes, runs
	 * admin_messengerAgentAdd with the messenger name. Otherwise it links the one selected agent.
	 * Either way both agent tables are then reloaded with the messenger name as their query
	 * parameter.
	 */
	private class AgentAdd implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			int selectRow = tableMessenger.getSelectedRow();
    		if (selectRow == -1) {
    			String msg = Language.MsgSelect + " " + Language.Messenger + " !!";
    			JOptionPane.showMessageDialog(parentFrame, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);		
    			return;
    		}
    		
			int columnIndex = tableMessenger.getColumnModel().getColumnIndex("name");
			
    		// Messenger names act as keys, because the SQL below finds the messenger row by name.
    		// checkInput's case-insensitive duplicate scan keeps names entered through this panel
    		// distinct.
    		String msgerName = tableMessenger.getModel().getValueAt(selectRow, columnIndex).toString();
    		String agentName = null;
    		
    		// From here on, selectRow refers to the not applied table.
    		selectRow = tableAgentOut.getSelectedRow();
        	
        	if (selectRow == -1) {
        		String msg = Language.MsgSelect + " " + Language.NotAppiedAgents + " !!\n" + Language.AddAll + " ?";
        		String title = Language.AddTo + " " + Language.AppliedAgents;
        		int input = JOptionPane.showConfirmDialog(parentFrame, msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        		if (input == JOptionPane.YES_OPTION) {
            		String query;
        			query = "exec admin_messengerAgentAdd '" + escapeSql(msgerName) + "'";
        			dbDriver.dBExecute(query);
        			
        			String[] queryPara = new String[]{msgerName};
        			((MessengerTableModel)tableAgentIn.getModel()).refresh(queryPara);
        			((MessengerTableModel)tableAgentOut.getModel()).refresh(queryPara);
        		}
        		return;
        	}
			
			columnIndex = tableAgentOut.getColumnModel().getColumnIndex("name");
    		agentName = tableAgentOut.getModel().getValueAt(selectRow, columnIndex).toString();
    		
    		String query;
			// A single SQL batch resolves both names to ids in variables and inserts the pair. The
			// agent is found through nodes, whose row shares its id with the agent row. If a name
			// matches no row, its variable stays NULL and the insert receives NULL for it.
			query = "declare @messenger_id int, @agent_id int;" +
					//get messenger id
					"select @messenger_id=id from messenger where name='" + escapeSql(msgerName) + "'; " +
					//get agent id
					"select @agent_id=a.id from agent a, nodes n where n.name='" + escapeSql(agentName) + "' and n.id=a.id;" +
					// link messenger and agent
					"insert into messengerAgent values(@messenger_id, @agent_id)";
			dbDriver.dBExecute(query);
			
			String[] queryPara = new String[]{msgerName};
			((MessengerTableModel)tableAgentIn.getModel()).refresh(queryPara);
			((MessengerTableModel)tableAgentOut.getModel()).refresh(queryPara);
		}
	}

	/**
	 * Mirrors AgentAdd on the applied table. With no applied agent selected, it can delete every
	 * link of the messenger in one batch; otherwise it deletes only the row for the selected
	 * messenger and agent pair. Both agent tables are then reloaded.
	 */
	private class AgentRemove implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			int selectRow = tableMessenger.getSelectedRow();
    		if (selectRow == -1) {
    			String msg = Language.MsgSelect + " " + Language.Messenger + " !!";
    			JOptionPane.showMessageDialog(parentFrame, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);		
    			return;
    		}
    		
			int columnIndex = tableMessenger.getColumnModel().getColumnIndex("name");
			
    		String msgerName = tableMessenger.getModel().getValueAt(selectRow, columnIndex).toString();
    		String agentName = null;
    		
    		selectRow = tableAgentIn.getSelectedRow();        	
        	if (selectRow == -1) {
        		String msg = Language.MsgSelect + " " + Language.AppliedAgents + " !!\n" + Language.RemoveAll + " ?";
        		String title = Language.Remove + " " + Language.AppliedAgents;
        		int input = JOptionPane.showConfirmDialog(parentFrame, msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        		if (input == JOptionPane.YES_OPTION) {
            		String query;
        			// The messenger id is looked up once, and every messengerAgent row holding it
        			// is targeted; the statement itself names no messenger or agent table.
        			query = "declare @messenger_id int; " + 
        					"select @messenger_id=id from messenger where name='" + escapeSql(msgerName) + "'; " +
        					"delete from messengerAgent where messenger_id=@messenger_id;";
        			dbDriver.dBExecute(query);
        			
        			String[] queryPara = new String[]{msgerName};
        			((MessengerTableModel)tableAgentIn.getModel()).refresh(queryPara);
        			((MessengerTableModel)tableAgentOut.getModel()).refresh(queryPara);
        		}
        		return;
        	}
			
			columnIndex = tableAgentIn.getColumnModel().getColumnIndex("name");
    		agentName = tableAgentIn.getModel().getValueAt(selectRow, columnIndex).toString();
    		
    		String query;
			query = "declare @messenger_id int, @agent_id int;" +
					//get messenger id
					"select @messenger_id=id from messenger where name='" + escapeSql(msgerName) + "'; " +
					//get agent id
					"select @agent_id=a.id from agent a, nodes n where n.name='" + escapeSql(agentName) + "' and n.id=a.id;" +
					// unlink messenger and agent
					"delete from messengerAgent where messenger_id=@messenger_id and agent_id=@agent_id;";
			dbDriver.dBExecute(query);
			
			String[] queryPara = new String[]{msgerName};
			((MessengerTableModel)tableAgentIn.getModel()).refresh(queryPara);
			((MessengerTableModel)tableAgentOut.getModel()).refresh(queryPara);
		}
	}
	
	/**
	 * Holds one SMTP server's values and the input fields that edit them. For add and edit,
	 * setInputUI creates fresh fields and the dialog repeats until checkInput passes. checkInput
	 * then copies the text into the value fields the SQL is built from, and the name field also
	 * serves as the row key in WHERE clauses.
	 */
	public class SMTPServerInfo {
		public String 		name;
		public String 		host;
		public String 		userAccount;
		public String 		authAccount;
		public String 		authPassword;
		/**
		 * Never set from the dialog: add stores 0, and edit stores whatever initServerInfo loaded.
		 */
		public boolean 		isEnable;
		
		public JTextField 		txtName;
		public JTextField 		txtHost;
		public JTextField 		txtUserAccount;
		public JTextField 		txtAuthAccount;
		public JPasswordField 	txtAuthPassword;
		
		/**
		 * isEnable is forced to false so a new server is inserted with enable 0.
		 */
		public void actionAdd() {
			isEnable = false;
			setInputUI(true);
			
			// Each inner pair is a label and its field, shown in this order; the sender email row
			// comes last in the dialog but is stored in user_account.
			Component[][] inputRows = new Component[][] {
					{new JLabel(Language.Name1), txtName},
					{new JLabel(Language.HostAddress), txtHost},
					{new JLabel(Language.AuthAccount), txtAuthAccount},
					{new JLabel(Language.AuthPassword), txtAuthPassword},
					{new JLabel(Language.SenderEmail), txtUserAccount}
			};
			
			Vector<Component[][]> vtComps = new Vector<Component[][]>();
			vtComps.add(inputRows);
			String title = Language.Add + " " + Language.SMTP;
			// The same field objects are passed on every pass, so their text is kept between
			// attempts; cancel returns before any SQL runs.
			do {
				if (UIMessage.showConfirmOkCanelInputDialog(parentFrame, title, vtComps) == false) {
					return;
				}
			} while(checkInput() == false);
			
			// The flag is written into the SQL as a quoted '1' or '0' literal.
			int enable = (isEnable==true)?1:0;
			String query = "insert into messengerSMTP(name, host, user_account, auth_account, auth_password, enable) " + 
					"values('" + 
			        escapeSql(name) + "','" + escapeSql(host) + "','" + escapeSql(userAccount) + "','" +  escapeSql(authAccount) + "','" + escapeSql(authPassword) + "','" + enable + "')";
			dbDriver.dBExecute(query);
			
			// refresh table
			refreshTable(tableSMTP, name);
		}
		
		/**
		 * With nothing selected, it offers to delete every SMTP row, and a no answer clears the
		 * selection. That clear is guarded on row count because removeRowSelectionInterval(0, -1)
		 * on an empty table throws IllegalArgumentException. With a row selected, it confirms that
		 * row's name and deletes by name; refreshTable gets null because the removed row cannot be
		 * focused.
		 */
		public void actionDel() {
			int selectRow = tableSMTP.getSelectedRow();
			if (selectRow == -1) {
				String msg = Language.MsgSelect + " " + Language.SMTP + " !!\n" + Language.OrDeleteAll + " ?";
				String title = Language.Delete + " " + Language.Messenger;
				int input = JOptionPane.showConfirmDialog(parentFrame, msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				if (input == JOptionPane.YES_OPTION) {
					// The statement has no WHERE clause, so every row of messengerSMTP is removed.
					String query = "delete messengerSMTP";
					dbDriver.dBExecute(query);
					refreshTable(tableSMTP, null);
				} else {
					if (tableSMTP.getRowCount() != 0) {
						tableSMTP.removeRowSelectionInterval(0, tableSMTP.getRowCount() - 1);
					}
				}
				return;
			}
			
			int columnIndex = tableSMTP.getColumnModel().getColumnIndex("name");
			// Overwrites this object's name with the selected row's name; the object is discarded
			// after the click.
			name = tableSMTP.getModel().getValueAt(selectRow, columnIndex).toString();
			String title = Language.Delete + " " + Language.SMTP;
			String msg = Language.Delete + " " + Language.SMTP + " ?" + "\n" + Language.Name1 +": " + name;
					
			int input = JOptionPane.showConfirmDialog(parentFrame, msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if (input == JOptionPane.YES_OPTION) {
				String query = "delete messengerSMTP where name='" + escapeSql(name) + "'";
				dbDriver.dBExecute(query);
				refreshTable(tableSMTP, null);
			} else {
				if (tableSMTP.getRowCount() != 0) {
					tableSMTP.removeRowSelectionInterval(0, tableSMTP.getRowCount() - 1);
				}
			}
		}
		
		/**
		 * Edit reloads the full row from the database by name, including the password that
		 * initInfo selects, then fills the fields from it. If no row matches, the value fields
		 * stay null and the text fields open empty, since setText(null) clears them. The local
		 * name shadows the field only until initServerInfo copies the row into the fields.
		 */
		public void actionEdit() {
			JTable table = tableSMTP;
			int selectRow = table.getSelectedRow();
			if (selectRow == -1) {
	    		String msg = Language.MsgSelect + " " + Language.SMTP + " !!";
	    		JOptionPane.showMessageDialog(parentFrame, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);		
	    		return;
	    	}
			
			int columnIndex = table.getColumnModel().getColumnIndex("name");
	    	String name = table.getModel().getValueAt(selectRow, columnIndex).toString();
	    	
	    	initServerInfo(name);
	    	
	    	setInputUI(false);
			
	    	Component[][] inputRows = new Component[][] {
	    			{new JLabel(Language.Name1), txtName},
	    			{new JLabel(Language.HostAddress), txtHost},
	    			{new JLabel(Language.AuthAccount), txtAuthAccount},
	    			{new JLabel(Language.AuthPassword), txtAuthPassword},
	    			{new JLabel(Language.SenderEmail), txtUserAccount}
	    	};
	    	
	    	Vector<Component[][]> vtComps = new Vector<Component[][]>();
	    	vtComps.add(inputRows);
	    	String title = Language.Edit + " " + Language.SMTP;
	    	// oldName is captured before checkInput overwrites this.name, so the WHERE clause
	    	// still finds the row after a rename. Example: renaming SMTP1 to SMTP2 updates the row
	    	// where name='SMTP1'.
	    	String oldName = this.name;
	    	do {
	    		if (UIMessage.showConfirmOkCanelInputDialog(parentFrame, title, vtComps) == false) {
	    			return;
	    		}
	    	} while(checkInput() == false);
	    	int enable = (isEnable==true)?1:0;

	    	String query;
			query = "update messengerSMTP set name='" + escapeSql(this.name) + "', host='" + escapeSql(host) + "', " +
					"user_account='" + escapeSql(userAccount) + "', auth_account='" + escapeSql(authAccount) + "', " +
					"auth_password='" + escapeSql(authPassword) + "', enable='" + enable + "' " + 
					"where name='" + escapeSql(oldName) + "'";
			dbDriver.dBExecute(query);
			
			// refresh table
			refreshTable(tableSMTP, this.name);
		}
		
		/**
		 * Warns and returns false on the first problem found, checking the required fields in the
		 * order name, host, sender email, auth account; the password may be empty. Value fields
		 * are written only once every check passes, so a failed pass leaves them as they were.
		 */
		public boolean checkInput() {
			// check non-input
			{
				String msgNoInput = null;
				if (txtName.getText().length() == 0) {
					msgNoInput = Language.MsgInput + " " + Language.Name1 + " !!";
				} else if (txtHost.getText().length() == 0) {
					msgNoInput = Language.MsgInput + " " + Language.HostAddress + " !!";
				} else if (txtUserAccount.getText().length() == 0) {
					msgNoInput = Language.MsgInput + " " + Language.SenderEmail + " !!";
				} else if (txtAuthAccount.getText().length() == 0) {
					msgNoInput = Language.MsgInput + " " + Language.AuthAccount + " !!";					
				}				
				if (msgNoInput != null) {
					JOptionPane.showMessageDialog(parentFrame, msgNoInput, Language.Warning, JOptionPane.WARNING_MESSAGE);			
					return false;
				}
			}
			
			// check name duplicated
			{
				String name = txtName.getText();
				int columnIndex = tableSMTP.getColumnModel().getColumnIndex("name");
				int rows = tableSMTP.getModel().getRowCount();
				// The duplicate scan is skipped when the typed name equals this.name ignoring
				// case. In edit, this.name is the row being edited, so keeping or recasing its own
				// name passes. In add, this.name is still null, equalsIgnoreCase(null) is false,
				// and every row is checked. Example: with rows SMTP1 and SMTP2, editing SMTP1 to
				// smtp2 fails and editing it to smtp1 passes.
				if (name.equalsIgnoreCase(this.name) == false) {
					for (int i = 0; i < rows; i++) {
						Object obj = tableSMTP.getModel().getValueAt(i, columnIndex);
						String value = obj.toString();
						if (value.equalsIgnoreCase(name)) {
							String msg = Language.MsgNameExist + " !!";
							JOptionPane.showMessageDialog(parentFrame, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
							return false;
						}
					}
				}
			}
			
			this.name = txtName.getText();
			this.host = txtHost.getText();
			this.userAccount = txtUserAccount.getText();
			this.authAccount = txtAuthAccount.getText();
			// getPassword returns a char array, turned into a String here so it can go into the
			// SQL.
			this.authPassword = new String(txtAuthPassword.getPassword());
			
			return true;
		}
		
		/**
		 * Creates new field objects on every call, so the dialog rows must be built after it; rows
		 * built earlier would point at the replaced fields. isDefault true fills sample values and
		 * leaves the password empty, while false copies the current value fields.
		 */
		public void setInputUI(boolean isDefault) {
			txtName = new JTextField(15);
			txtHost = new JTextField();
			txtUserAccount = new JTextField();
			txtAuthAccount = new JTextField();
			txtAuthPassword = new JPasswordField();
			
			if (isDefault) {
				txtName.setText("SMTP1");
				txtHost.setText("10.1.1.1");
				txtUserAccount.setText("user@test.com");
				txtAuthAccount.setText("user@test.com");
			} else {
				txtName.setText(name);
				txtHost.setText(host);
				txtUserAccount.setText(userAccount);
				txtAuthAccount.setText(authAccount);
				txtAuthPassword.setText(authPassword);
			}
		}
		
		/**
		 * Both loaders share initInfo and differ only in the WHERE clause; the name is escaped
		 * because it is quoted in the SQL.
		 */
		private boolean initServerInfo(String name) {
			String whereSql = "where name='" + escapeSql(name) + "'";
			return initInfo(whereSql);
		}
		
		/**
		 * Only the first returned row is used, so with several enabled SMTP rows the choice
		 * follows the row order the database returns.
		 */
		public boolean initActiveServerInfo() {
			String whereSql = "where enable=1";
			return initInfo(whereSql);
		}
		
		/**
		 * Returns false and leaves the fields untouched when no row matches.
		 */
		private boolean initInfo(String whereSql) {
			String query = "select name,host,user_account,auth_account,auth_password,enable from MessengerSMTP " + whereSql;
			String[][] result = dbDriver.dBQueryTableData(query);	
			
			if (result.length == 0) {
				return false;
			}
			
			this.name = result[0][0];
			this.host = result[0][1];
			this.userAccount = result[0][2];
			this.authAccount = result[0][3];
			this.authPassword = result[0][4];
			// Boolean.valueOf gives true only for the text true in any letter case; any other
			// text, such as a digit, gives false, so the flag depends on how dBQueryTableData
			// renders the enable column.
			this.isEnable = Boolean.valueOf(result[0][5]);
			
			return true;
		}
	}
	
	/**
	 * Follows the same add, edit and delete flow as SMTPServerInfo for SMS rows, with a numeric
	 * port in place of the sender email. Edit here takes most values from the selected table row
	 * instead of reloading the whole record.
	 */
	public class SMSServerInfo {
		public String 		name;		
		public String 		host;
		/**
		 * Kept as an int and written unquoted into the SQL; checkInput only stores it after
		 * Integer.parseInt succeeds.
		 */
		public int    		port;
		public String 		authAccount;
		public String 		authPassword;
		public boolean 		isEnable;
		
		public JTextField 	txtName;
		public JTextField 	txtHost;
		public JTextField 	txtPort;
		public JTextField 	txtAuthAccount;
		public JPasswordField 	txtAuthPassword;
		
		public void actionAdd() {
			isEnable = false;
			setInputUI(true);
			
			Component[][] inputRows = new Component[][] {
					{new JLabel(Language.Name1), txtName},
					{new JLabel(Language.HostAddress), txtHost},
					{new JLabel(Language.HostPort), txtPort},
					{new JLabel(Language.AuthAccount), txtAuthAccount},
					{new JLabel(Language.AuthPassword), txtAuthPassword}
			};
			
			Vector<Component[][]> vtComps = new Vector<Component[][]>();
			vtComps.add(inputRows);
			String title = Language.Add + " " + Language.SMS;
			do {
				if (UIMessage.showConfirmOkCanelInputDialog(parentFrame, title, vtComps) == false) {
					return;
				}
			} while(checkInput() == false);
			
			int enable = (isEnable==true)?1:0;
			// The port is concatenated without quotes as a number, unlike the text columns, so it
			// goes through no escaping.
			String query = "insert into messengerSMS(name, host, port, auth_account, auth_password, enable) " + 
					"values('" + 
			        escapeSql(name) + "','" + escapeSql(host) + "'," + port + ",'" +  escapeSql(authAccount) + "','" + escapeSql(authPassword) + "','" + enable + "')";
			dbDriver.dBExecute(query);
			
			// refresh table
			refreshTable(tableSMS, name);
		}
		
		public void actionDel() {
			int selectRow = tableSMS.getSelectedRow();
			if (selectRow == -1) {
				String msg = Language.MsgSelect + " " + Language.SMS + " !!\n" + Language.OrDeleteAll + " ?";
				String title = Language.Delete + " " + Language.Messenger;
				int input = JOptionPane.showConfirmDialog(parentFrame, msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				if (input == JOptionPane.YES_OPTION) {
					String query = "delete messengerSMS";
					dbDriver.dBExecute(query);
					refreshTable(tableSMS, null);
				} else {
					if (tableSMS.getRowCount() != 0) {
						tableSMS.removeRowSelectionInterval(0, tableSMS.getRowCount() - 1);
					}
				}
				return;
			}
			
			int columnIndex = tableSMS.getColumnModel().getColumnIndex("name");
			name = tableSMS.getModel().getValueAt(selectRow, columnIndex).toString();
			String title = Language.Delete + " " + Language.SMS;
			String msg = Language.Delete + " " + Language.SMS + " ?" + "\n" + Language.Name1 +": " + name;
					
			int input = JOptionPane.showConfirmDialog(parentFrame, msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if (input == JOptionPane.YES_OPTION) {
				String query = "delete messengerSMS where name='" + escapeSql(name) + "'";
				dbDriver.dBExecute(query);
				refreshTable(tableSMS, null);
			} else {
				if (tableSMS.getRowCount() != 0) {
					tableSMS.removeRowSelectionInterval(0, tableSMS.getRowCount() - 1);
				}
			}
		}
		
		/**
		 * Values come from the selected table row as text; the port cell must parse as an int, or
		 * Integer.parseInt throws NumberFormatException and the edit ends there.
		 */
		public void actionEdit() {
			JTable table = tableSMS;
			int selectRow = table.getSelectedRow();
			if (selectRow == -1) {
	    		String msg = Language.MsgSelect + " " + Language.SMS + " !!";
	    		JOptionPane.showMessageDialog(parentFrame, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);		
	    		return;
	    	}
	    	
	    	int columnIndex = table.getColumnModel().getColumnIndex("name");
	    	this.name = (table.getModel().getValueAt(selectRow, columnIndex)).toString();
	    	
	    	columnIndex = table.getColumnModel().getColumnIndex("host");
	    	this.host = (table.getModel().getValueAt(selectRow, columnIndex)).toString();
	    	
	    	columnIndex = table.getColumnModel().getColumnIndex("port");
	    	this.port = Integer.parseInt((table.getModel().getValueAt(selectRow, columnIndex)).toString());
	    	
	    	columnIndex = table.getColumnModel().getColumnIndex("auth_account");
	    	this.authAccount = (table.getModel().getValueAt(selectRow, columnIndex)).toString();
	    	
	    	// The password is not shown in the table, so it is read from the database.
	    	String[][] pwResult = dbDriver.dBQueryTableData("select auth_password from MessengerSMS where name=?", this.name);
	    	// If no row has that name, the password stays null and the password field opens empty.
	    	if (pwResult.length != 0) {
	    		this.authPassword = pwResult[0][0];
	    	}

	    	// The flag is true only when the cell's text is true in any letter case.
	    	columnIndex = table.getColumnModel().getColumnIndex("enable");
	    	this.isEnable = Boolean.valueOf((table.getModel().getValueAt(selectRow, columnIndex)).toString());
	    	
	    	setInputUI(false);
	    	
	    	Component[][] inputRows = new Component[][] {
	    			{new JLabel(Language.Name1), txtName},
	    			{new JLabel(Language.HostAddress), txtHost},
	    			{new JLabel(Language.HostPort), txtPort},
	    			{new JLabel(Language.AuthAccount), txtAuthAccount},
	    			{new JLabel(Language.AuthPassword), txtAuthPassword}
	    	};
	    	
	    	Vector<Component[][]> vtComps = new Vector<Component[][]>();
	    	vtComps.add(inputRows);
	    	String title = Language.Edit + " " + Language.SMS;
	    	// As in SMTP edit, oldName keeps the name from before the edit for the WHERE clause.
	    	String oldName = this.name;
	    	do {
	    		if (UIMessage.showConfirmOkCanelInputDialog(parentFrame, title, vtComps) == false) {
	    			return;
	    		}
	    	} while(checkInput() == false);
	    	
	    	int enable = (isEnable==true)?1:0;

	    	String query;
			query = "update messengerSMS set name='" + escapeSql(this.name) + "', host='" + escapeSql(host) + "', " +
					"port=" + port + ", auth_account='" + escapeSql(authAccount) + "', " +
					"auth_password='" + escapeSql(authPassword) + "', enable='" + enable + "' " + 
					"where name='" + escapeSql(oldName) + "'";
			dbDriver.dBExecute(query);
			
			// refresh table
			refreshTable(tableSMS, this.name);
		}
		
		/**
		 * Runs the same required-field and duplicate checks as SMTP, then the port text must parse
		 * with Integer.parseInt. Only the format is checked: 8000 passes and 80a fails, and any
		 * int, negative ones included, is accepted.
		 */
		public boolean checkInput() {
			// check non-input
			{
				String msgNoInput = null;
				if (txtName.getText().length() == 0) {
					msgNoInput = Language.MsgInput + " " + Language.Name1 + " !!";
				} else if (txtHost.getText().length() == 0) {
					msgNoInput = Language.MsgInput + " " + Language.HostAddress + " !!";
				} else if (txtPort.getText().length() == 0) {
					msgNoInput = Language.MsgInput + " " + Language.HostPort + " !!";
				} else if (txtAuthAccount.getText().length() == 0) {
					msgNoInput = Language.MsgInput + " " + Language.AuthAccount + " !!";					
				}				
				if (msgNoInput != null) {
					JOptionPane.showMessageDialog(parentFrame, msgNoInput, Language.Warning, JOptionPane.WARNING_MESSAGE);			
					return false;
				}
			}
			
			// check name duplicated
			{
				String name = txtName.getText();
				int columnIndex = tableSMS.getColumnModel().getColumnIndex("name");
				int rows = tableSMS.getModel().getRowCount();
				if (name.equalsIgnoreCase(this.name) == false) {
					for (int i = 0; i < rows; i++) {
						Object obj = tableSMS.getModel().getValueAt(i, columnIndex);
						String value = obj.toString();
						if (value.equalsIgnoreCase(name)) {
							String msg = Language.MsgNameExist + " !!";
							JOptionPane.showMessageDialog(parentFrame, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
							return false;
						}
					}
				}
			}
			
			// check number format of the port
			int port = 0;
			// The parsed port goes into a local first, so this.port changes only after every check
			// has passed.
			try {
				port = Integer.parseInt(txtPort.getText());
			} catch (Exception e) {
				String msg = Language.HostPort + " " + Language.MsgWrongDigit + " !!";
				JOptionPane.showMessageDialog(parentFrame, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				return false;
			}
			
			this.name = txtName.getText();
			this.host = txtHost.getText();
			this.port = port;
			this.authAccount = txtAuthAccount.getText();
			this.authPassword = new String(txtAuthPassword.getPassword());
			
			return true;
		}
		
		/**
		 * Like SMTP setInputUI, it creates fresh field objects on each call, with sample values
		 * for add and stored values for edit; the int port is shown through string concatenation.
		 */
		public void setInputUI(boolean isDefault) {
			txtName = new JTextField(15);
			txtHost = new JTextField();
			txtPort = new JTextField();
			txtAuthAccount = new JTextField();
			txtAuthPassword = new JPasswordField();
			
			if (isDefault) {
				txtName.setText("SMS1");
				txtHost.setText("10.1.1.1");
				txtPort.setText("8000");
				txtAuthAccount.setText("user");
			} else {
				txtName.setText(name);
				txtHost.setText(host);
				txtPort.setText(port+"");
				txtAuthAccount.setText(authAccount);
				txtAuthPassword.setText(authPassword);
			}
		}
		
		/**
		 * Loads the first enabled SMS row into this object, or returns false and leaves the fields
		 * unchanged when no row is enabled. Integer.parseInt throws NumberFormatException if the
		 * port text is not a number.
		 */
		public boolean getSMSServerInfo() {
			String query = "select name,host,port,auth_account,auth_password,enable from MessengerSMS where enable=1";
			String[][] result = dbDriver.dBQueryTableData(query);	
			
			if (result.length == 0) {
				return false;
			}
			
			this.name = result[0][0];
			this.host = result[0][1];
			this.port = Integer.parseInt(result[0][2]);
			this.authAccount = result[0][3];
			this.authPassword = result[0][4];
			this.isEnable = Boolean.valueOf(result[0][5]);
			return true;
		}
	}
	
	/**
	 * Holds one messenger row (type code, mail and phone targets, work time window, keyword) plus
	 * the dialog controls. type is stored as SMTP, SMS or SMTP/SMS while the combo shows localized
	 * labels, and setInputUI and checkInput translate between the two. workTime has the form
	 * HH:MM-HH:MM.
	 */
	public class MessengerInfo {
		public String 	name;
		public String 	type;
		public String 	sendMail;
		public String 	sendPhone;
		public String 	workTime;
		public String 	keyword;
		public boolean	isEnable;
		
		public JTextField 	txtName;
		public JComboBox 	cboxType;
		public JTextField 	txtSendMail;
		public JTextField 	txtSendPhone;
		public JComboBox 	cboxFromTimeH;
		public JComboBox 	cboxFromTimeM;
		public JComboBox 	cboxToTimeH;
		public JComboBox 	cboxToTimeM;
		public JTextField 	txtKeyword;
		
		/**
		 * Creates all controls anew on each call. Add gets sample values and a 00:00 to 23:59
		 * window, because the from boxes stay on their first item. Edit requires type and workTime
		 * to be set first, since it reads both.
		 */
		public void setInputUI(boolean isDefault) {
			txtName = new JTextField(15);			
			txtSendMail = new JTextField();
			txtSendPhone = new JTextField();			
			cboxType = new JComboBox(new String[]{
					Language.SMTP1.toString(),
					Language.SMS1.toString(),
					Language.SMTPSMS.toString()
			});
			
			// Hours and minutes are zero padded so stored times such as 07 match the list items
			// exactly, and each item's index equals its numeric value, which checkInput relies on.
			// Example: i = 7 gives 07, and i = 12 gives 12.
			String timeH[] = new String[24]; // 00~23
			for (int i = 0; i < 24; i++) {
				String value = i+"";
				if (i < 10) {
					value = "0" + value;
				}
				timeH[i] = value;
			}
			String timeM[] = new String[60]; // 00~59
			for (int i = 0; i < 60; i++) {
				String value = i+"";
				if (i < 10) {
					value = "0" + value;
				}
				timeM[i] = value;
			}
			
			// The same arrays back both hour boxes and both minute boxes; each JComboBox builds
			// its own model from the array, so their selections stay independent.
			cboxFromTimeH = new JComboBox(timeH);
			cboxFromTimeM = new JComboBox(timeM);
			cboxToTimeH = new JComboBox(timeH);
			cboxToTimeM = new JComboBox(timeM);
			
			cboxFromTimeH.setPreferredSize(new Dimension(50, 20));
			cboxFromTimeM.setPreferredSize(new Dimension(50, 20));
			cboxToTimeH.setPreferredSize(new Dimension(50, 20));
			cboxToTimeM.setPreferredSize(new Dimension(50, 20));
			
			txtKeyword = new JTextField();
			
			if (isDefault) {
				txtName.setText("msg1");
				txtSendMail.setText("user@test.com");
				txtSendPhone.setText("123456789");
				cboxToTimeH.setSelectedItem("23");
				cboxToTimeM.setSelectedItem("59");
			} else {
				txtName.setText(name);
				txtSendMail.setText(sendMail);
				txtSendPhone.setText(sendPhone);
				
				// A type matching none of the three codes leaves the combo on its first item, so
				// saving such a row rewrites its type as SMTP.
				if (type.equalsIgnoreCase("SMTP")) {
					cboxType.setSelectedItem(Language.SMTP1.toString());
				} else if (type.equalsIgnoreCase("SMS")) {
					cboxType.setSelectedItem(Language.SMS1.toString());
				} else if (type.equalsIgnoreCase("SMTP/SMS")) {
					cboxType.setSelectedItem(Language.SMTPSMS.toString());
				}
				
				// Splits HH:MM-HH:MM into its parts: 08:30-17:45 gives from 08 and 30, and to 17
				// and 45. A value without the dash or a colon makes the array access throw
				// ArrayIndexOutOfBoundsException. A part missing from the lists leaves that box on
				// its current item, because setSelectedItem ignores unknown items in a
				// non-editable combo.
				String[] tokens = workTime.split("-");
				String[] tokenFromTime = tokens[0].split(":");
				String[] tokenToTime = tokens[1].split(":");
				cboxFromTimeH.setSelectedItem(tokenFromTime[0]);
				cboxFromTimeM.setSelectedItem(tokenFromTime[1]);
				cboxToTimeH.setSelectedItem(tokenToTime[0]);
				cboxToTimeM.setSelectedItem(tokenToTime[1]);
				
				txtKeyword.setText(keyword);
			}
		}
		
		/**
		 * Checks run in this order, and the first failure warns and returns false: the name is
		 * present, no other messenger uses it, then the mail, phone or both that the chosen type
		 * needs. The work time checks warn but adjust the boxes and still pass. On success all
		 * value fields are copied from the controls, while isEnable is left as the caller set it.
		 */
		public boolean checkInput() {
			// get name
			String name = txtName.getText();
			if (name.length() == 0) {
				String msg = Language.MsgInput + " " + Language.Name2 + " !!";
				JOptionPane.showMessageDialog(parentFrame, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				return false;
			}
			
			// check name duplicated
			{
				int columnIndex = tableMessenger.getColumnModel().getColumnIndex("name");
				int rows = tableMessenger.getModel().getRowCount();
				// As in the server classes, the scan is skipped when the name equals this.name
				// ignoring case. In edit that is the edited row's own name; in add it is null, so
				// every row is checked.
				if (name.equalsIgnoreCase(this.name) == false) {
					for (int i = 0; i < rows; i++) {
						Object obj = tableMessenger.getModel().getValueAt(i, columnIndex);
						String value = obj.toString();
						if (value.equalsIgnoreCase(name)) {
							String msg = Language.MsgNameExist + " !!";
							JOptionPane.showMessageDialog(parentFrame, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
							return false;
						}
					}					
				}
			}		
			
			// get type
			String type = null;
			
			//get fields
			String sendMail = txtSendMail.getText();
			String sendPhone = txtSendPhone.getText();
	    	
	    	//check fields
	    	if (cboxType.getSelectedItem().toString().equalsIgnoreCase(Language.SMTP1.toString())) {
	    		type = "SMTP";
	    	} else if (cboxType.getSelectedItem().toString().equalsIgnoreCase(Language.SMS1.toString())) {
	    		type = "SMS";
	    	} else if (cboxType.getSelectedItem().toString().equalsIgnoreCase(Language.SMTPSMS.toString())) {
	    		type = "SMTP/SMS";
	    	}
			
			// Each type asks for its own contact: SMTP needs a mail address, SMS a phone number,
			// and SMTP/SMS both.
			if (type.equalsIgnoreCase("SMTP") && sendMail.length() == 0) {
				String msg = Language.MsgInputMail + " !!";
				JOptionPane.showMessageDialog(parentFrame, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				return false;
			}
			
			if (type.equalsIgnoreCase("SMS") && sendPhone.length() == 0) {
				String msg = Language.MsgInputPhone + " !!";
				JOptionPane.showMessageDialog(parentFrame, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				return false;
			}
			
			if (type.equalsIgnoreCase("SMTP/SMS") && (sendMail.length() == 0 || sendPhone.length() == 0)) {
				String msg = Language.MsgInputMailPhone + " !!";
				JOptionPane.showMessageDialog(parentFrame, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				return false;
			}
			
			// get work time
			if (cboxFromTimeH.getSelectedIndex() == cboxToTimeH.getSelectedIndex()) {			
				// Work time is checked only when both hours match; different hours pass unchanged,
				// even a from hour later than the to hour, such as 22 to 06. The minute indexes
				// equal their values because the lists are zero padded.
				int indexFromTimeM = cboxFromTimeM.getSelectedIndex();
				int indexToTimeM = cboxToTimeM.getSelectedIndex();
				// Equal start and end, such as 10:15-10:15, warn and reset the window to
				// 00:00-23:59, and the pass still succeeds with the reset values. The next check
				// compares the minute indexes read before the reset, which are equal, so it does
				// not also fire.
				if (indexFromTimeM == indexToTimeM) {
					String msg = Language.MsgWorkTime + " !!";
					JOptionPane.showMessageDialog(parentFrame, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
					cboxFromTimeH.setSelectedItem("00");
					cboxFromTimeM.setSelectedItem("00");
					cboxToTimeH.setSelectedItem("23");
					cboxToTimeM.setSelectedItem("59");
				}
				
				// Reversed minutes within one hour are swapped rather than rejected: 10:40-10:15
				// becomes 10:15-10:40 after the warning.
				if (indexFromTimeM > indexToTimeM) {
					String msg = Language.MsgWorkTime1 + " !!";
					JOptionPane.showMessageDialog(parentFrame, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
					cboxFromTimeM.setSelectedIndex(indexToTimeM);
					cboxToTimeM.setSelectedIndex(indexFromTimeM);
				}
			}
			
			this.name = name;
			this.type = type;
			this.sendMail = sendMail;
			this.sendPhone = sendPhone;
			
			// Built from the box items, so the result has the HH:MM-HH:MM form that setInputUI
			// splits, for example 08:30-17:45.
			this.workTime = cboxFromTimeH.getSelectedItem().toString() + ":" +
							cboxFromTimeM.getSelectedItem().toString() + "-" +
							cboxToTimeH.getSelectedItem().toString() + ":" +
							cboxToTimeM.getSelectedItem().toString();
			
			this.keyword = txtKeyword.getText();
			
			return true;
		}
		
		/**
		 * Lays out each time as an hour box, a colon label in CENTER and a minute box. It passes
		 * two groups of label and control rows to the dialog, then inserts the row with enable 0
		 * and focuses it by name.
		 */
		public void actionAdd() {
			isEnable = false;
			setInputUI(true);
			
			JPanel panTimeFrom = new JPanel(new BorderLayout());
			panTimeFrom.add(cboxFromTimeH, BorderLayout.WEST);
			panTimeFrom.add(new JLabel("  :"));
			panTimeFrom.add(cboxFromTimeM, BorderLayout.EAST);
			JPanel panTimeTo = new JPanel(new BorderLayout());
			panTimeTo.add(cboxToTimeH, BorderLayout.WEST);
			panTimeTo.add(new JLabel("  :"));
			panTimeTo.add(cboxToTimeM, BorderLayout.EAST);
			
			Component[][] mainRows = new Component[][] {
					{new JLabel(Language.Name2 + ""), txtName},
					{new JLabel(Language.Type2 + ""), cboxType},
					{new JLabel(Language.ReceiverEmail + ""), txtSendMail},
					{new JLabel(Language.PhoneNumber + ""), txtSendPhone}
			};
			
			Component[][] timeRows = new Component[][] {
					{new JLabel(Language.FromTime+""), panTimeFrom},
					{new JLabel(Language.ToTime+""), panTimeTo},
					{new JLabel(Language.MessageKeyword + ""), txtKeyword}
			};
			
			Vector<Component[][]> vtComps = new Vector<Component[][]>();
			vtComps.add(mainRows);
			vtComps.add(timeRows);
			String title = Language.Add + " " + Language.Messenger;
			do {
				if (UIMessage.showConfirmOkCanelInputDialog(parentFrame, title, vtComps) == false) {
					return;
				}
			} while(checkInput() == false);
			
			// As in the server classes, enable is written as a quoted 1 or 0; for add it is 0,
			// since isEnable was set to false above and checkInput does not change it.
			int enable = (isEnable==true)?1:0;
			String query = "insert into messenger(name, type, send_mail, send_phone, work_time, keyword, enable) values('" + 
			        escapeSql(name) + "','" + escapeSql(type) + "','" + escapeSql(sendMail) + "','" +  escapeSql(sendPhone) + "','" + escapeSql(workTime) + "','" + escapeSql(keyword) + "','" + enable + "')";
			dbDriver.dBExecute(query);
			
			// refresh table
			refreshTable(tableMessenger, name);
		}
		
		/**
		 * Fills every value field from the selected table row before setInputUI, which reads type
		 * and workTime. The enable flag is read from the row through Boolean.valueOf, so only a
		 * cell text of true keeps it set.
		 */
		public void actionEdit() {
			JTable table = tableMessenger;
			int selectRow = table.getSelectedRow();
			if (selectRow == -1) {
				String msg = Language.MsgSelect + " " + Language.Messenger + " !!";
				JOptionPane.showMessageDialog(parentFrame, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				return;
			}
			
			int columnIndex = table.getColumnModel().getColumnIndex("name");
	    	this.name = (table.getModel().getValueAt(selectRow, columnIndex)).toString();
	    	
	    	columnIndex = table.getColumnModel().getColumnIndex("type");
	    	this.type = (table.getModel().getValueAt(selectRow, columnIndex)).toString();
	    	
	    	columnIndex = table.getColumnModel().getColumnIndex("send_mail");
	    	this.sendMail = (table.getModel().getValueAt(selectRow, columnIndex)).toString();
	    	
	    	columnIndex = table.getColumnModel().getColumnIndex("send_phone");
	    	this.sendPhone = (table.getModel().getValueAt(selectRow, columnIndex)).toString();

	    	columnIndex = table.getColumnModel().getColumnIndex("work_time");
	    	this.workTime = (table.getModel().getValueAt(selectRow, columnIndex)).toString();
	    	
	    	columnIndex = table.getColumnModel().getColumnIndex("keyword");
	    	this.keyword = (table.getModel().getValueAt(selectRow, columnIndex)).toString();

	    	columnIndex = table.getColumnModel().getColumnIndex("enable");
	    	this.isEnable =  Boolean.valueOf((table.getModel().getValueAt(selectRow, columnIndex)).toString());
	    	
	    	setInputUI(false);
	    	
	    	JPanel panTimeFrom = new JPanel(new BorderLayout());
			panTimeFrom.add(cboxFromTimeH, BorderLayout.WEST);
			panTimeFrom.add(new JLabel("  :"));
			panTimeFrom.add(cboxFromTimeM, BorderLayout.EAST);
			JPanel panTimeTo = new JPanel(new BorderLayout());
			panTimeTo.add(cboxToTimeH, BorderLayout.WEST);
			panTimeTo.add(new JLabel("  :"));
			panTimeTo.add(cboxToTimeM, BorderLayout.EAST);
			
			Component[][] mainRows = new Component[][] {
					{new JLabel(Language.Name2 + ""), txtName},
					{new JLabel(Language.Type2 + ""), cboxType},
					{new JLabel(Language.ReceiverEmail + ""), txtSendMail},
					{new JLabel(Language.PhoneNumber + ""), txtSendPhone}
			};
			
			Component[][] timeRows = new Component[][] {
					{new JLabel(Language.FromTime+""), panTimeFrom},
					{new JLabel(Language.ToTime+""), panTimeTo},
					{new JLabel(Language.MessageKeyword + ""), txtKeyword}
			};
			
			Vector<Component[][]> vtComps = new Vector<Component[][]>();
			vtComps.add(mainRows);
			vtComps.add(timeRows);
			String title = Language.Edit + " " + Language.Messenger;
			// oldName keeps the name from before the edit for the WHERE clause; the later
			// refreshTable call receives the field name, which checkInput has by then set to the
			// new name.
			String oldName = this.name;
			do {
				if (UIMessage.showConfirmOkCanelInputDialog(parentFrame, title, vtComps) == false) {
					return;
				}
			} while(checkInput() == false);
			
			int enable = (isEnable==true)?1:0;
			String query = "update messenger " + 
							" set name='" + escapeSql(this.name) + "', type='" + escapeSql(type) + "', send_mail='" + escapeSql(sendMail) + "', send_phone='" + escapeSql(sendPhone) + "', " +
							" work_time='" + escapeSql(workTime) + "', keyword='" + escapeSql(keyword) + "', enable='" + enable + "'" +
							" where name='" + escapeSql(oldName) + "'";
			dbDriver.dBExecute(query);
			
			// refresh table
			refreshTable(tableMessenger, name);
		}
		
		public void actionDel() {
			int selectRow = tableMessenger.getSelectedRow();
			if (selectRow == -1) {
				String msg = Language.MsgSelect + " " + Language.Messenger + " !!\n" + Language.OrDeleteAll + " ?";
				String title = Language.Delete + " " + Language.Messenger;
				int input = JOptionPane.showConfirmDialog(parentFrame, msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				if (input == JOptionPane.YES_OPTION) {
					// The statement has no WHERE clause, so every messenger row is targeted.
					String query = "delete messenger";
					dbDriver.dBExecute(query);
					refreshTable(tableMessenger, null);
				} else {
					if (tableMessenger.getRowCount() != 0) {
						tableMessenger.removeRowSelectionInterval(0, tableMessenger.getRowCount() - 1);
					}
				}
				return;
			}
			
			int columnIndex = tableMessenger.getColumnModel().getColumnIndex("name");
			name = tableMessenger.getModel().getValueAt(selectRow, columnIndex).toString();
			String title = Language.Delete + " " + Language.Messenger;
			String msg = Language.Delete + " " + Language.Messenger + " ?" + "\n" + Language.Name2 +": " + name;
					
			int input = JOptionPane.showConfirmDialog(parentFrame, msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if (input == JOptionPane.YES_OPTION) {
				String query = "delete messenger where name='" + escapeSql(name) + "'";
				dbDriver.dBExecute(query);
				refreshTable(tableMessenger, null);
			} else {
				// This branch runs only when a row was selected, so getRowCount is at least 1 and
				// the interval from 0 to count minus 1 is valid.
				tableMessenger.removeRowSelectionInterval(0, tableMessenger.getRowCount() - 1);
			}
		}
		
		/**
		 * Returns the enabled messengers linked to an agent. NMSBrokerImpl.getPolledAgent maps the
		 * database id to an agent object, and that agent's name is matched against nodes.name.
		 * Returns null rather than an empty array when the agent is not found or no enabled
		 * messenger is linked. Each result is a new MessengerInfo holding six text values; the
		 * selected enable column is not read, so isEnable keeps its default false.
		 */
		public MessengerInfo[] getMessengerInfo(int agentDbId) {
			NMSAgentImpl agent = NMSBrokerImpl.getPolledAgent(agentDbId);
			if (agent == null) {
				return null;
			}
			String agentName = agent.name;
			
			String query = "select m.name,m.type,m.send_mail,m.send_phone,m.work_time,m.keyword,enable" +
							" from messenger m, messengerAgent ma, nodes n" +
							" where m.enable=1 and m.id=ma.messenger_id and ma.agent_id=n.id" +
							" and n.name='" + escapeSql(agentName) + "'";
			String[][] result = dbDriver.dBQueryTableData(query);
			if (result.length == 0) {
				return null;
			}
			
			// The array is sized from the row count, so two linked enabled rows give an array of
			// length 2 in the order the query returns them.
			MessengerInfo[] messengerInfos = new MessengerInfo[result.length];
			for (int i = 0; i < result.length; i++) {
				messengerInfos[i] = new MessengerInfo();
				messengerInfos[i].name = result[i][0];
				messengerInfos[i].type = result[i][1];
				messengerInfos[i].sendMail = result[i][2];
				messengerInfos[i].sendPhone = result[i][3];
				messengerInfos[i].workTime = result[i][4];
				messengerInfos[i].keyword = result[i][5];
			}
			
			return messengerInfos;
		}
	}
	
	/**
	 * Keeps the two agent tables in step with the selected messenger.
	 */
	private class MessengerListSelectionListener implements ListSelectionListener {
	  
		/**
		 * Events with a first index of -1, and events still adjusting during a drag, are skipped,
		 * so the agent tables reload once per settled selection. The cast holds for the JTable's
		 * default selection model. A cleared selection returns early and leaves the agent tables
		 * showing the previous messenger.
		 */
		public void valueChanged(ListSelectionEvent e) {            
            int firstIndex = e.getFirstIndex();
            boolean IsAdjusting = ((DefaultListSelectionModel)e.getSource()).getValueIsAdjusting();
            if (firstIndex != -1 && !IsAdjusting) {           	
            	int selectRow = tableMessenger.getSelectedRow();
            	if (selectRow == -1) {
            		return;
            	}
            	// The name is passed as the single query parameter of both agent models, the same
            	// array shape that AgentAdd and AgentRemove use after a change.
            	int columnIndex = tableMessenger.getColumnModel().getColumnIndex("name");
            	String name = tableMessenger.getModel().getValueAt(selectRow, columnIndex).toString();
            	
            	String[] queryPara = new String[]{name};
            	((MessengerTableModel)tableAgentIn.getModel()).refresh(queryPara);
            	((MessengerTableModel)tableAgentOut.getModel()).refresh(queryPara);
            }
        }
	}
}
