/*
 * A Swing panel that shows network alarms in one of two modes, chosen by radio buttons. Current
 * mode collects alarm events in memory from polled agent nodes, then filters and sorts them.
 * Historical mode reads pages of the alarm log table from the database. Both modes share one set
 * of filters: time range, device, rack, slot, site, severity and ack state. refreshTable sends the
 * work to refreshTableAlarm, which applies those filters in memory, or to refreshTableHistory,
 * which turns them into an SQL WHERE clause. Ack edits and Ack-all update the device node, the
 * alarm log record and the user action log before refreshing, while a ThreadAlarmEventRefresher
 * calls refreshTable from its own thread while current mode is shown.
 */
package com.zaldatro.nms.client;

import com.ctc.nms.util.TimeChooser;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.db.DbDrivable;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableColumn;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.db.DbTablePanel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS.AgentERMMUXPLUS;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.ComparatorHelper;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.TimeHelper;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.TreeSet;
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
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;

public class AlarmPanel extends JPanel
{
	/**
	 * Its selection state decides the mode everywhere: which table sits in CENTER, which refresh
	 * path runs, what Export writes and whether Ack-all does anything.
	 */
	private JRadioButton rbtCurrentAlarm;
	/**
	 * Both time fields are read-only and filled by TimeChooser. Empty text means the bound is not
	 * applied in either mode.
	 */
	private JTextField txtTimeFrom;
	private JTextField txtTimeTo;
	/**
	 * In every filter combo, index 0 is the "all" entry. Filters test the selected index rather
	 * than the id, because several non-"all" items also carry id 0.
	 */
	private JComboBox<ComboBoxItem> cboxAgent;
	private JComboBox<ComboBoxItem> cboxRack;
	private JComboBox<ComboBoxItem> cboxSlot;
	private JComboBox<ComboBoxItem> cboxSite;
	private JComboBox<ComboBoxItem> cboxServerity;
	private JComboBox<ComboBoxItem> cboxAck;
	/**
	 * Shows the total and unacknowledged counts only in current mode. refreshTableHistory clears
	 * it.
	 */
	private final JLabel labRowCount = new JLabel();
	/**
	 * Created for every user so that setEnabled calls are always valid, but added to the button
	 * panel only for users with the device privilege.
	 */
	private JButton btAck;

	/**
	 * Besides being the current-alarm table, it is the lock that refreshTable holds while
	 * rebuilding current rows, because the EDT and the refresher thread both call it.
	 */
	private UserTable tbAlarm;
	private DbTable tbHistory;

	private DbTablePanel panTableHistory;
	/**
	 * Built with the worker's device-privilege flag, the same flag that later sets
	 * DbSql.AlarmLog_ack.isEditable for the history table.
	 */
	private UserTableColumn columnAlarmLog_ack = new UserTableColumn(Language.Ack, Boolean.class, ClientFrame.getWorker().isPrivilegeDevice());

	/**
	 * Holds null whenever no refresher is running. Every stop path sets it back to null so that a
	 * later start check can create a new thread.
	 */
	private ThreadAlarmEventRefresher threadAlarmEventRefresher;


	public AlarmPanel()
	{
		initTablePanel();

		setLayout(new BorderLayout());
		add(getSearchPanel(), BorderLayout.NORTH);
		add(getButtonPanel(), BorderLayout.SOUTH);

		// Must run after the search and button panels exist. Selecting fires
		// ButtonCurrentAlarmListener, which uses btAck, the filter combos and tbAlarm's parent
		// chain, and it places the alarm table in CENTER. isShowing() is still false here, so no
		// refresher starts yet.
		rbtCurrentAlarm.setSelected(true);
		// Starts the refresher once the panel is shown and stops it when the panel is hidden or
		// removed.
		addAncestorListener(new AlarmPanelAncestorListener());
	}

	private void initTablePanel()
	{
		{
			// This column order must match the values toTableAlarmData adds. refreshTableAlarm
			// reads element 0 as the Boolean ack flag.
			Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
			vtColumns.add(columnAlarmLog_ack);
			vtColumns.add(UserTableColumn.AlarmLog_icon);
			vtColumns.add(UserTableColumn.AlarmLog_time);
			vtColumns.add(UserTableColumn.AlarmLog_device);
			vtColumns.add(UserTableColumn.AlarmLog_address);
			vtColumns.add(UserTableColumn.AlarmLog_location);
			vtColumns.add(UserTableColumn.AlarmLog_message);
			vtColumns.add(UserTableColumn.AlarmLog_severity);

			UserTable.TableConfig config = new UserTable.TableConfig();
			config.isColumnAutoResize = false;
			config.isModelEditable = false;
			config.isRowNumber = true;
			// Starts with no rows; refreshTableAlarm replaces the row data on each refresh.
			tbAlarm = new UserTable(vtColumns, new Vector<Vector<Object>>(), config);

			// The same renderer class serves both tables and checks which table it is drawing to
			// choose the severity source.
			tbAlarm.setDefaultRenderer(Object.class, new AlarmTableCellRenderer());
			// Ack checkbox edits reach AlarmTableModelListener, which turns them into acknowledge
			// actions.
			tbAlarm.getModel().addTableModelListener(new AlarmTableModelListener());
			tbAlarm.setColumnPreferredWidth(columnAlarmLog_ack, 50);
			tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_icon, 20);
			tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_time, 150);
			tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_device, 200);
			tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_address, 120);
			tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_location, 250);
			tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_message, 350);
			tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_severity, 60);
		}

		{
			// panAlarm is not stored in a field. ButtonCurrentAlarmListener reaches it through
			// tbAlarm's viewport, then the scroll pane, then this panel.
			JPanel panAlarm = new JPanel(new BorderLayout());
			panAlarm.setBorder(UIFormatter.getTitleBorder(Language.AlarmList, 3));
			panAlarm.add(new JScrollPane(tbAlarm));
		}

		{
			// A paged model ordered by begin time. Its getValueAt turns raw severity, location and
			// message values into display text.
			AlarmDbTableModel tbModelHistory = new AlarmDbTableModel("alarmLog",
					DbSql.getTableAlarmLog(), DbSql.AlarmLog_time_begin, true, true, ClientFrame.getWorker());
			tbModelHistory.addTableModelListener(new AlarmTableModelListener());
			tbHistory = new DbTable(tbModelHistory, false);
			tbHistory.setDefaultRenderer(Object.class, new AlarmTableCellRenderer());
			// DbSql.AlarmLog_ack is reached through the class, so this editable flag changes that
			// shared column object for every table that uses it.
			DbSql.AlarmLog_ack.isEditable = ClientFrame.getWorker().isPrivilegeDevice();

			tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_time_begin, 150);
			tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_time_end, 150);
			tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_join_device, 200);
			tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_join_ip_address, 120);
			tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_location, 250);
			tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_message, 350);
			tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_severity, 60);
			tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_ack, 50);
			tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_join_actor, 150);
			tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_time_ack, 150);
		}

		panTableHistory = new DbTablePanel(tbHistory, Language.AlarmLog);
	}

	/**
	 * Stops and drops the refresher if one is running. It does the same thing as the
	 * ancestor-removed path.
	 */
	protected void stopThread()
	{
		if( threadAlarmEventRefresher != null )
		{
			threadAlarmEventRefresher.stopThread();
			threadAlarmEventRefresher = null;
		}
	}

	public DbTable getHistoryTable()
	{
		return tbHistory;
	}

	private JScrollPane getSearchPanel()
	{
		final Insets inset = new Insets(2, 2, 2, 2);

		{
			JLabel labType = new JLabel(Language.Type + ":");

			// Both radio buttons share a ButtonGroup, so choosing Historical sends a DESELECTED
			// event to rbtCurrentAlarm's listener. That one listener therefore handles both mode
			// switches.
			rbtCurrentAlarm = new JRadioButton(Language.Current);
			rbtCurrentAlarm.addItemListener(new ButtonCurrentAlarmListener());
			JRadioButton rbtHistory = new JRadioButton(Language.Historical);
			ButtonGroup group = new ButtonGroup();
			group.add(rbtCurrentAlarm);
			group.add(rbtHistory);

			JPanel pan1 = new JPanel(new GridBagLayout());
			GridBagConstraints cs1 = new GridBagConstraints();
			cs1.fill = GridBagConstraints.BOTH;
			cs1.insets = inset;
			pan1.add(labType, cs1);
			// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the current-mode button ends
			// the first row. The glue and the Historical button then form a second row below it.
			cs1.gridwidth = 0;
			pan1.add(rbtCurrentAlarm, cs1);
			cs1.gridwidth = 1;
			pan1.add(Box.createGlue(), cs1);
			pan1.add(rbtHistory, cs1);
		

			txtTimeFrom = new JTextField(13);
			txtTimeTo = new JTextField(13);
			txtTimeFrom.setEditable(false);
			txtTimeTo.setEditable(false);

			// Each chooser button is bound to its own text field, and the listener refreshes the
			// table after the chooser closes.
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
			cs2.gridwidth = 0;
			pan2.add(btTimeFrom, cs2);
			cs2.insets = inset;
			cs2.gridwidth = 1;
			pan2.add(new JLabel(Language.To, SwingConstants.TRAILING), cs2);
			cs2.insets = new Insets(2, 2, 2, 0);
			pan2.add(txtTimeTo, cs2);
			cs2.insets = new Insets(0, 0, 0, 0);
			pan2.add(btTimeTo, cs2);

			cboxAgent = new JComboBox<ComboBoxItem>();
			// Called before the combo listeners are attached, so filling the agent box here
			// triggers no refresh.
			refreshComboBoxAgent();

			// Index 0 is "all racks" with id 0, and the loop adds racks 0 through 9. "Rack 0"
			// therefore also has id 0 but sits at index 1, so it still counts as a filter.
			Vector<ComboBoxItem> vtRacks = new Vector<AlarmPanel.ComboBoxItem>();
			vtRacks.add(new ComboBoxItem(0, Language.AllRacks));
			for (int i = 0; i < 10; i++)
			{
				vtRacks.add(new ComboBoxItem(i, Language.Rack + " " + i));
			}
			cboxRack = new JComboBox<ComboBoxItem>(vtRacks);
			// The site ids 0 (Local) and 1 (Remote) match the site values parsed in
			// getTableAlarmData and the id == 0 test in refreshTableHistory.
			cboxSite = new JComboBox<ComboBoxItem>(new ComboBoxItem[] { new ComboBoxItem(0, Language.AllSites), new ComboBoxItem(0, Language.Local), new ComboBoxItem(1, Language.Remote) });
			Vector<ComboBoxItem> vtSlots = new Vector<AlarmPanel.ComboBoxItem>();
			vtSlots.add(new ComboBoxItem(0, Language.AllSlots));
			// Slots 1 through 20 are listed, and the item id equals the slot number compared in
			// both refresh paths.
			for (int i = 1; i <= 20; i++)
			{
				vtSlots.add(new ComboBoxItem(i, Language.Slot + " " + i));
			}
			cboxSlot = new JComboBox<ComboBoxItem>(vtSlots);

			JPanel pan3 = new JPanel(new GridBagLayout());
			GridBagConstraints cs3 = new GridBagConstraints();
			cs3.fill = GridBagConstraints.BOTH;
			cs3.insets = inset;
			pan3.add(new JLabel(Language.Device + ":"), cs3);
			cs3.gridwidth = 0;
			pan3.add(cboxAgent, cs3);
			cs3.gridwidth = 1;
			pan3.add(new JLabel(Language.Location + ":"), cs3);
			pan3.add(cboxRack, cs3);
			pan3.add(cboxSlot, cs3);
			pan3.add(cboxSite, cs3);

			// Current mode compares an alarm's severity text with the item name, while history
			// mode compares the stored severity with the item id.
			cboxServerity = new JComboBox<ComboBoxItem>(new ComboBoxItem[] { new ComboBoxItem(0, Language.All), new ComboBoxItem(NMSAlarmEventImpl.SEVERITY_CRITICAL.id, NMSAlarmEventImpl.SEVERITY_CRITICAL.langName), new ComboBoxItem(NMSAlarmEventImpl.SEVERITY_MAJOR.id, NMSAlarmEventImpl.SEVERITY_MAJOR.langName), new ComboBoxItem(NMSAlarmEventImpl.SEVERITY_MINOR.id, NMSAlarmEventImpl.SEVERITY_MINOR.langName), new ComboBoxItem(NMSAlarmEventImpl.SEVERITY_WARNING.id, NMSAlarmEventImpl.SEVERITY_WARNING.langName) });
			// Acked has id 1 and NonAcked has id 0. Current mode compares these ids with isAck ? 1
			// : 0, and history mode compares them with the stored ack column.
			cboxAck = new JComboBox<ComboBoxItem>(new ComboBoxItem[] { new ComboBoxItem(0, Language.All), new ComboBoxItem(1, Language.Acked), new ComboBoxItem(0, Language.NonAcked)});
			// The listeners are attached only after every combo exists, because
			// removeComboBoxItemListener and addComboBoxItemListener always touch all six.
			addComboBoxItemListener();

			JPanel pan4 = new JPanel(new GridBagLayout());
			GridBagConstraints cs4 = new GridBagConstraints();
			cs4.fill = GridBagConstraints.BOTH;
			cs4.insets = new Insets(2, 2, 2, 2);
			pan4.add(new JLabel(Language.Severity + ":"), cs4);
			cs4.gridwidth = 0;
			pan4.add(cboxServerity, cs4);
			cs4.gridwidth = 1;
			pan4.add(new JLabel(Language.Ack + ":"), cs4);
			pan4.add(cboxAck, cs4);

			JButton btClear = new JButton(Language.Clear);
			btClear.addActionListener(new ButtonClearListener());

			JPanel pan5 = new JPanel(new GridBagLayout());
			GridBagConstraints cs5 = new GridBagConstraints();
			cs5.fill = GridBagConstraints.BOTH;
			cs5.insets = inset;
			cs5.gridwidth = 0;
			// The blank label fills the first row so that Clear lines up with the second row of
			// the other groups.
			pan5.add(new JLabel(" "), cs5);
			pan5.add(btClear, cs5);


			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints cs = new GridBagConstraints();
			cs.fill = GridBagConstraints.BOTH;
			cs.insets = new Insets(0, 5, 0, 5);
			panel.add(pan1, cs);
			panel.add(Box.createHorizontalStrut(5), cs);
			panel.add(pan2, cs);
			panel.add(pan3, cs);
			panel.add(pan4, cs);
			panel.add(pan5, cs);
			// Only the trailing glue takes extra width, which keeps the filter groups packed to
			// the left.
			cs.weightx = 1;
			panel.add(Box.createGlue(), cs);

			JScrollPane jscPan = new JScrollPane(panel);
			// The preferred width of 2000 is larger than the content, so the scroll pane mainly
			// sets the 100-pixel height of the search strip.
			jscPan.setPreferredSize(new Dimension(2000, 100));
			return jscPan;
		}
	}

	private JPanel getButtonPanel()
	{
		labRowCount.setHorizontalTextPosition(SwingConstants.LEADING);
		
		JButton btExport = UIFormatter.getButtonWidthDefault(Language.Export1);
		btAck = UIFormatter.getButtonWidthDefault(Language.Ack);

		btExport.addActionListener(new ButtonExportListener());
		btAck.addActionListener(new ButtonAckAllListener());

		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(2, 2, 2, 2);
		panel.add(labRowCount, cs);
		cs.weightx = 1;
		panel.add(Box.createHorizontalGlue(), cs);
		cs.weightx = 0;
		panel.add(btExport, cs);
		if (ClientFrame.getWorker().isPrivilegeDevice())
			panel.add(btAck, cs);
		return panel;
	}

	/**
	 * Turns a single-cell change in either table into an acknowledge toggle for that row, then
	 * refreshes.
	 */
	private class AlarmTableModelListener implements TableModelListener
	{
		@Override
		public void tableChanged(TableModelEvent e)
		{
			// fireTableDataChanged, which refreshTableAlarm calls after replacing rows, produces
			// an event with first row 0 and column -1 (ALL_COLUMNS). Returning here stops a
			// whole-table refresh from being treated as a toggle of row 0 and from re-entering
			// refreshTable again and again.
			if( e.getFirstRow() == 0 && e.getColumn() == -1 )
				return;

			int rowIndex = e.getFirstRow();
			if( e.getSource().equals(tbAlarm.getModel()) )
			{
				UserTableModel tbModel = tbAlarm.getModel();
				String deviceName = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(UserTableColumn.AlarmLog_device)).toString();
				String location = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(UserTableColumn.AlarmLog_location)).toString();
				String severity = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(UserTableColumn.AlarmLog_severity)).toString();
				String message = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(UserTableColumn.AlarmLog_message)).toString();
				Boolean isAck = (Boolean) tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(columnAlarmLog_ack));

				// Rows whose device name no longer matches a polled agent are ignored.
				AgentNode agentNode = AgentNode.getPolledAgentNode(deviceName);
				if( agentNode == null ) return;
				// The identity key is built from the agent id and the location, message and
				// severity text shown in the row. The device node uses this key to find its live
				// event.
				String identityId = NMSAlarmEventImpl.getIdentityId(agentNode.getAgentNode().getId(), location, message, severity);

				DeviceNode deviceNode = agentNode.getEquipByLocation(location);
				if( deviceNode != null )
				{
					// The third argument is the negation of the ack value read from the row.
					NMSAlarmEventImpl alarmEvent = deviceNode.ackAlarmEvent(identityId, severity, !isAck);
					// Only events with a non-zero database id are written to the alarm log and the
					// user action log.
					if( alarmEvent != null && alarmEvent.dbId != 0 )
					{
						ClientFrame.getWorker().editAlarmLog(alarmEvent.dbId, !isAck);
						int actionId = Language.ClientActCodeAckAlarm.id;
						// The content string is "<code>:<dbId>,<state>". For example, code 5, dbId
						// 42 and state true give "5:42,true".
						String content = Language.ClientActContentCodeAlarmLog.id + ":" + alarmEvent.dbId + "," + Boolean.toString(!isAck);
						ClientFrame.getWorker().addUserActionLog(actionId, content);
					}
				}
			}
			else if( e.getSource().equals(panTableHistory.getTable().getModel()) )
			{
				// Uses the raw database values (getValueAtInDbData) rather than getValueAt, which
				// would return translated display text for location. The ack value here is "1" or
				// "0".
				DbTableModel tbModel = panTableHistory.getTable().getModel();
				int indexDbId = tbModel.getColumnIndexInDbColumn(DbSql.AlarmLog_id);
				int indexLocation = tbModel.getColumnIndexInDbColumn(DbSql.AlarmLog_location);
				int indexAck = tbModel.getColumnIndexInDbColumn(DbSql.AlarmLog_ack);
				String dbId = tbModel.getValueAtInDbData(rowIndex, indexDbId);
				String location = tbModel.getValueAtInDbData(rowIndex, indexLocation);
				boolean isAck = tbModel.getValueAtInDbData(rowIndex, indexAck).equals("1");
				
				ClientFrame.getWorker().editAlarmLog(Integer.parseInt(dbId), !isAck);
				int actionId = Language.ClientActCodeAckAlarm.id;
				String content = Language.ClientActContentCodeAlarmLog.id + ":" + dbId + ","
						+ Boolean.toString(!isAck);
				ClientFrame.getWorker().addUserActionLog(actionId, content);
				
				// The stored location is turned into its description form before the lookup,
				// matching the form the current events use.
				location = NMSAlarmEventImpl.getLocationDescription(location);
				// Finds the live current event with the same database id, mirrors the toggled
				// state onto it and its device node, and stops at the first match.
				for( NMSAlarmEventImpl alarmEvent : getCurrentAlarm() )
				{
					AgentNode agentNode = AgentNode.getPolledAgentNode(alarmEvent.agentDbId);
					if( agentNode == null ) continue;
					if( alarmEvent.dbId == Integer.parseInt(dbId))
					{
						alarmEvent.isAck = !isAck;
						DeviceNode deviceNode = agentNode.getEquipByLocation(location);
						if( deviceNode != null )
							deviceNode.ackAlarmEvent(alarmEvent);
						break;
					}
				}
			}
			
			// Runs after both branches so the visible table shows the toggled state.
			refreshTable();
		}
	}

	/**
	 * Resets every filter to "all" and the time range to empty. The listeners are detached so the
	 * six index changes do not each trigger a refresh, and one refresh follows at the end.
	 */
	private class ButtonClearListener implements ActionListener
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			txtTimeFrom.setText("");
			txtTimeTo.setText("");
			removeComboBoxItemListener();
			cboxAgent.setSelectedIndex(0);
			cboxRack.setSelectedIndex(0);
			cboxSlot.setSelectedIndex(0);
			cboxSite.setSelectedIndex(0);
			cboxServerity.setSelectedIndex(0);
			cboxAck.setSelectedIndex(0);

			// Re-enables the location combos, which ComboBoxAgentListener may have disabled for
			// the previously chosen agent.
			cboxRack.setEnabled(true);
			cboxSlot.setEnabled(true);
			cboxSite.setEnabled(true);

			addComboBoxItemListener();
			refreshTable();
		}
	}

	/**
	 * Exports whichever table model is currently visible, both under the name "alarmLog".
	 */
	private class ButtonExportListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			if (rbtCurrentAlarm.isSelected())
			{
				new Reporter2(getRootPane(), tbAlarm.getModel(), "alarmLog", 0).createReport();
			}
			else
			{
				new Reporter2(getRootPane(), panTableHistory.getTable().getModel(), "alarmLog", 0).createReport();
			}
		}
	}

	/**
	 * Acknowledges every unacknowledged current alarm whose agent is still polled. For each one it
	 * updates the device node, the alarm log record and the user action log.
	 */
	private class ButtonAckAllListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{		
			// Asks for confirmation before checking the mode. In historical mode the button is
			// disabled by ButtonCurrentAlarmListener, and this check returns anyway.
			if( !UIMessage.showMsgOkCance(getRootPane(), Language.Msg108) )
				return;
			if( !rbtCurrentAlarm.isSelected() )
				return;
			
			for( NMSAlarmEventImpl alarmEvent : getCurrentAlarm() )
			{
				AgentNode agentNode = AgentNode.getPolledAgentNode(alarmEvent.agentDbId);
				if( agentNode == null ) continue;
				// Already acknowledged alarms are skipped, so running Ack-all twice adds no second
				// set of log entries.
				if( alarmEvent.isAck == false )
				{
					alarmEvent.isAck = true;
					DeviceNode deviceNode = agentNode.getEquipByLocation(alarmEvent.location);
					if( deviceNode != null )
						deviceNode.ackAlarmEvent(alarmEvent);
					ClientFrame.getWorker().editAlarmLog(alarmEvent.dbId, alarmEvent.isAck);
					int actionId = Language.ClientActCodeAckAlarm.id;
					// Uses the same content format as single-row acks, for example "5:42,true".
					String content = Language.ClientActContentCodeAlarmLog.id + ":" + alarmEvent.dbId + ","
							+ Boolean.toString(alarmEvent.isAck);
					ClientFrame.getWorker().addUserActionLog(actionId, content);
				}
			}

			refreshTable();
		}
	}

	/**
	 * Opens a TimeChooser for one text field and refreshes with whatever time it left there.
	 */
	private class ButtonTimeChooserListener implements ActionListener
	{
		private JTextField txtField;

		public ButtonTimeChooserListener(JTextField txtField)
		{
			this.txtField = txtField;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			new TimeChooser(ClientFrame.getFrame(), true, txtField);
			refreshTable();
		}
	}

	/**
	 * DefaultTableCellRenderer reuses one component for every cell, so each branch resets the icon
	 * and alignment it changed for earlier cells.
	 */
	private class AlarmTableCellRenderer extends DefaultTableCellRenderer
	{
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			String severity = "";
			int indexAck = 0;
			// For the current table, the severity and ack values come from the UserTableModel. The
			// warning icon appears only in the icon column of unacknowledged rows.
			if( table.equals(tbAlarm) )
			{
				int indexSeverity = ((UserTableModel)table.getModel()).getColumnIndex(UserTableColumn.AlarmLog_severity);
				indexAck = ((UserTableModel)table.getModel()).getColumnIndex(columnAlarmLog_ack);
				severity = table.getModel().getValueAt(row, indexSeverity).toString();

				boolean isAck = (Boolean)table.getModel().getValueAt(row, indexAck);
				// The column model is looked up by identifier, and the icon column's identifier is
				// its language name.
				int indexTableIcon = table.getColumnModel().getColumnIndex(UserTableColumn.AlarmLog_icon.langName);
				if (column == indexTableIcon)
				{
					setHorizontalAlignment(CENTER);
					setIcon(isAck ? null : UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn));
				}
				else
				{
					setHorizontalAlignment(LEADING);
					setIcon(null);
				}
			}			
			else if( table.equals(panTableHistory.getTable()) )
			{
				int indexSeverity = ((DbTableModel)table.getModel()).getColumnIndex(DbSql.AlarmLog_severity);
				indexAck = ((DbTableModel)table.getModel()).getColumnIndex(DbSql.AlarmLog_ack);
				severity = table.getModel().getValueAt(row, indexSeverity).toString();
			}

			// setBackground on DefaultTableCellRenderer sets the colour for unselected cells, so
			// severity colours show only when a row is not selected. Colours come from the client
			// settings keys.
			if( severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName) )
			{
				setBackground(ClientFrame.getPropSettingColor("AlarmColor.Critical"));
			}
			else if( severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MAJOR.langName) )
			{
				setBackground(ClientFrame.getPropSettingColor("AlarmColor.Major"));
			}
			else if( severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MINOR.langName) )
			{
				setBackground(ClientFrame.getPropSettingColor("AlarmColor.Minor"));
			}
			else if( severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_WARNING.langName) )
			{
				setBackground(ClientFrame.getPropSettingColor("AlarmColor.Warning"));
			}
			else
			{
				// Severities that match none of the four names get a white background and no icon.
				setBackground(Color.WHITE);
				setIcon(null);
			}

			// Called last so the superclass applies the value, selection and focus on top of the
			// colours set above.
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

	/**
	 * Switches between the two tables. Entering current mode enables Ack and starts the refresher
	 * if the panel is showing; leaving it stops the refresher and disables Ack.
	 */
	private class ButtonCurrentAlarmListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// Three steps up from the table is the titled panAlarm built in initTablePanel:
			// viewport, then scroll pane, then panel.
			JPanel panTableAlarm = ((JPanel)(tbAlarm.getParent().getParent().getParent()));

			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				// Removing a component that is not a child does nothing, so this is harmless on
				// the first selection during construction.
				remove(panTableHistory);
				add(panTableAlarm, BorderLayout.CENTER);
				btAck.setEnabled(true);
				
				// The null check stops a second refresher from starting if ancestorAdded already
				// started one.
				if( isShowing() && threadAlarmEventRefresher == null )
				{
					threadAlarmEventRefresher = new ThreadAlarmEventRefresher();
					threadAlarmEventRefresher.start();
				}
			}
			else
			{
				if( threadAlarmEventRefresher != null )
				{
					threadAlarmEventRefresher.stopThread();
					threadAlarmEventRefresher = null;
				}
				remove(panTableAlarm);
				add(panTableHistory, BorderLayout.CENTER);
				btAck.setEnabled(false);
			}
			refreshTable();
			// validate and repaint are needed because the CENTER component was swapped after the
			// panel was laid out.
			validate();
			repaint();
		}
	}

	/**
	 * Refreshes only on SELECTED, because each combo change also fires a DESELECTED event for the
	 * old item.
	 */
	private class ComboBoxItemListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				refreshTable();	
			}


		}
	}

	/**
	 * When the device changes, it resets rack, slot and site, refreshes once, and then enables
	 * only the location filters that fit the selected agent's type.
	 */
	private class ComboBoxAgentListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			if( e.getStateChange() == ItemEvent.SELECTED )
			{
				//To avoid refresh twice
				removeComboBoxItemListener();
				cboxRack.setSelectedIndex(0);
				cboxSlot.setSelectedIndex(0);
				cboxSite.setSelectedIndex(0);
				addComboBoxItemListener();

				refreshTable();
				// Index 0 ("all devices") re-enables every location filter. No agent lookup is
				// needed in that case.
				if( cboxAgent.getSelectedIndex() == 0 )
				{
					cboxRack.setEnabled(true);
					cboxSlot.setEnabled(true);
					cboxSite.setEnabled(true);
					return;
				}

				// The item id is the agent's database id, as set in refreshComboBoxAgent.
				int agentDbId = ((ComboBoxItem)cboxAgent.getSelectedItem()).id;
				AgentNode agentNode = AgentNode.getPolledAgentNode(agentDbId);
				if( agentNode == null ) return;

				// enable the location filters that apply to the selected agent type
				switch (agentNode.getType())
				{
					case 0:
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
					case 93:
					case 94:
					case 95:
					case 96:
					case 97:
					case 98:
					case 99:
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
					case 47:
					case 71:
					case 74:
					case 90:
					case 91:
					case 92:
						cboxRack.setEnabled(false);
						cboxSlot.setEnabled(false);
						cboxSite.setEnabled(true);
						break;
					case 25:
						cboxRack.setEnabled(true);
						cboxSlot.setEnabled(true);
						cboxSite.setEnabled(false);
						break;
					case 30:
					case 31:
					case 32:
					case 50:
					case 51:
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
					// Unlisted types leave the enabled flags as they were, so they keep whatever
					// state the previous selection set.
					default:
						break;
				}
			}
		}
	}

	/**
	 * Removes only this panel's own listeners, leaving any other item listeners on the combos in
	 * place. It is always paired with addComboBoxItemListener.
	 */
	private void removeComboBoxItemListener()
	{
		for (JComboBox<?> cbbox : new JComboBox[] { cboxAgent, cboxRack, cboxSite, cboxSlot, cboxServerity, cboxAck })
		{
			for (ItemListener listener : cbbox.getItemListeners())
			{
				if (listener instanceof ComboBoxAgentListener || listener instanceof ComboBoxItemListener)
				{
					cbbox.removeItemListener(listener);
				}
			}
		}
	}

	/**
	 * Adds a new listener to each combo. If it is called without a matching remove, every change
	 * would trigger duplicate refreshes.
	 */
	private void addComboBoxItemListener()
	{
		cboxAgent.addItemListener(new ComboBoxAgentListener());
		cboxRack.addItemListener(new ComboBoxItemListener());
		cboxSite.addItemListener(new ComboBoxItemListener());
		cboxSlot.addItemListener(new ComboBoxItemListener());
		cboxServerity.addItemListener(new ComboBoxItemListener());
		cboxAck.addItemListener(new ComboBoxItemListener());
	}

	/** Collects the current alarms of all attached polled agents; alarms with Testing severity
	 * are reported as Warning on a copy. */
	private NMSAlarmEventImpl[] getCurrentAlarm()
	{
		Vector<NMSAlarmEventImpl> vtAlarms = new Vector<NMSAlarmEventImpl>();
		for( AgentNode agentNode : AgentNode.getPolledAgentNodes() )
		{
			// Agents without a tree parent are skipped, so only agents attached to the device tree
			// contribute alarms.
			if( agentNode.getParent() != null )
			{
				for( NMSAlarmEventImpl alarm : agentNode.getAlarmEventFromEquips() )
				{
					if( alarm.severity.equals(NMSAlarmEventImpl.SEVERITY_TESTING.langName) )
					{
						try 
						{
							// The clone is changed instead of the original, so the agent's own
							// event keeps its Testing severity. If cloning fails, the original is
							// added unchanged.
							alarm = alarm.clone();
							alarm.severity = NMSAlarmEventImpl.SEVERITY_WARNING.langName;
						} 
						catch (CloneNotSupportedException e) 
						{
							Debug.print(e);
						}
					}
					vtAlarms.add(alarm);
				}				
			}
		}

		return vtAlarms.toArray(new NMSAlarmEventImpl[0]);
	}

	private Vector<Vector<Object>> getTableAlarmData(NMSAlarmEventImpl[] alarms)
	{
		// Each empty field or index-0 combo becomes null, meaning that filter is skipped.
		String selectedTimeFrom = txtTimeFrom.getText().length() == 0 ? null : txtTimeFrom.getText();
		String selectedTimeTo = txtTimeTo.getText().length() == 0 ? null : txtTimeTo.getText();
		ComboBoxItem selectedAgent = cboxAgent.getSelectedIndex() == 0 ? null : (ComboBoxItem) cboxAgent.getSelectedItem();
		ComboBoxItem selectedRack = cboxRack.getSelectedIndex() == 0 ? null : (ComboBoxItem) cboxRack.getSelectedItem();
		ComboBoxItem selectedSite = cboxSite.getSelectedIndex() == 0 ? null : (ComboBoxItem) cboxSite.getSelectedItem();
		ComboBoxItem selectedSlot = cboxSlot.getSelectedIndex() == 0 ? null : (ComboBoxItem) cboxSlot.getSelectedItem();
		ComboBoxItem selectedSeverity = cboxServerity.getSelectedIndex() == 0 ? null : (ComboBoxItem) cboxServerity.getSelectedItem();
		ComboBoxItem selectedAck = cboxAck.getSelectedIndex() == 0 ? null : (ComboBoxItem) cboxAck.getSelectedItem();

		Vector<NMSAlarmEventImpl> vtAlarms = new Vector<NMSAlarmEventImpl>();
		for (NMSAlarmEventImpl alarm : alarms)
		{
			// Both time bounds are inclusive: an alarm at exactly the from or to time passes. Both
			// strings are parsed again for every alarm.
			if( selectedTimeFrom != null )
			{
				Date dateAlarm = TimeHelper.toDate(alarm.time);
				Date dateFrom = TimeHelper.toDate(selectedTimeFrom);
				if( dateAlarm.compareTo(dateFrom) < 0 )
					continue;
			}
			if( selectedTimeTo != null )
			{
				Date dateAlarm = TimeHelper.toDate(alarm.time);
				Date dateTo = TimeHelper.toDate(selectedTimeTo);
				if( dateAlarm.compareTo(dateTo) > 0 )
					continue;
			}

			// Severity is matched by display text against the item name. Testing alarms already
			// read Warning here.
			if (selectedSeverity != null && !alarm.severity.equals(selectedSeverity.name))
				continue;

			// For example, NonAcked has id 0, so an acknowledged alarm (1 != 0) is dropped.
			if( selectedAck != null && (alarm.isAck ? 1 : 0) != selectedAck.id )
				continue;

			if (selectedAgent != null && alarm.agentDbId != selectedAgent.id)
				continue;
			
			// Location filters parse the alarm's location text only when at least one of rack,
			// site or slot is chosen.
			if( selectedRack != null || selectedSite != null || selectedSlot != null )
			{
				int rack = -1;
				int site = -1;
				int slot = -1;

				// The location is split on spaces into tokens of the form name:id. Local and
				// Remote tokens are compared whole. For example, a token made of the rack name, a
				// colon and 3 sets rack to 3.
				for (String element : alarm.location.split(" "))
				{
					String[] elements = element.split(":");
					String name = elements[0];
					String id = elements.length >= 2 ? elements[1] : null;

					if (name.equals(Language.AlarmLocationRack.langName))
					{
						rack = Integer.parseInt(id);
					}
					else if( element.equals(Language.AlarmLocationLocal.langName) )
					{
						site = 0;
					}
					else if( element.equals(Language.AlarmLocationRemote.langName) )
					{
						site = 1;
					}
					else if (name.equals(Language.AlarmLocationSlot.langName))
					{
						AgentNode agentNode = AgentNode.getPolledAgentNode(alarm.agentDbId);
						if( agentNode != null )
						{
							// For type-25 agents the slot number is derived: if getSlotId returns
							// 6, the slot is 6 - 4 + 1 = 3. Other agents use the parsed number
							// directly.
							if( agentNode.getType() == 25 )
								slot = ((AgentERMMUXPLUS) agentNode).getSlotId(id) - 4 + 1;
							else
								slot = Integer.parseInt(id);
						}
					}
					else if( name.equals(Language.Port) )
					{
						slot = Integer.parseInt(id);
					}
					else if(name.equals(Language.LanPort))
					{
						slot = 0;
					}
				}

				// && binds tighter than ||, so each line is one filter. A value left at -1 means
				// the location has no such part, and the alarm then passes that filter. For
				// example, with rack filter 2, an alarm whose location has no rack token is kept.
				if(  selectedRack != null && (rack != -1 && rack != selectedRack.id) ||
					 selectedSite != null && (site != -1 && site != selectedSite.id) ||
					 selectedSlot != null && (slot != -1 && slot != selectedSlot.id) )
					 {
						continue;
					}				
			}

			vtAlarms.add(alarm);
		}

		// The TreeSet sorts by AlarmEventComparator2 and keeps only one of any alarms the
		// comparator finds equal.
		TreeSet<NMSAlarmEventImpl> tsAlarms = new TreeSet<NMSAlarmEventImpl>(new ComparatorHelper.AlarmEventComparator2());
		for (NMSAlarmEventImpl alarm : vtAlarms)
			tsAlarms.add(alarm);

		Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
		for (NMSAlarmEventImpl alarm : tsAlarms)
			vtData.add(toTableAlarmData(alarm));

		return vtData;
	}

	/**
	 * Builds one current-table row in the column order set in initTablePanel. The icon cell is an
	 * empty string because the renderer draws the icon.
	 */
	private Vector<Object> toTableAlarmData(NMSAlarmEventImpl event)
	{
		Vector<Object> vtEvent = new Vector<Object>();
		AgentNode agentNode = AgentNode.getPolledAgentNode(event.agentDbId);
		// If the agent is not polled, the row is returned with no values.
		if (agentNode == null)
			return vtEvent;

		// AlarmLog_ack(Boolean), AlarmLog_Icon, AlarmLog_time, AlarmLog_device, AlarmLog_address, AlarmLog_location, AlarmLog_message, AlarmLog_severity
		vtEvent.add(event.isAck);
		vtEvent.add("");
		vtEvent.add(event.time);
		vtEvent.add(agentNode.serverAgent.name);
		vtEvent.add(agentNode.serverAgent.ipAddress);
		vtEvent.add(event.location);
		vtEvent.add(event.message);
		vtEvent.add(event.severity);

		return vtEvent;
	}

	/**
	 * Returns four flags in the order critical, major, minor, warning. Each flag is true when
	 * audio is enabled, beeping for that severity is enabled, and at least one unacknowledged
	 * current alarm has that severity.
	 */
	public boolean[] isMakeAlarmAudio()
	{
		boolean isEnableAudio = ClientFrame.getPropSettingBoolean("AlarmMonitor.EnableAudio");
		boolean isPlayAlarmCritical = ClientFrame.getPropSettingBoolean("AlarmMonitor.BeepCritical");
		boolean isPlayAlarmMajor = ClientFrame.getPropSettingBoolean("AlarmMonitor.BeepMajor");
		boolean isPlayAlarmMinor = ClientFrame.getPropSettingBoolean("AlarmMonitor.BeepMinor");
		boolean isPlayAlarmWarning = ClientFrame.getPropSettingBoolean("AlarmMonitor.BeepWarning");

		// All false when audio is off or no severity is selected for beeping.
		boolean[] isMakeSeverityAudio =
		{ false, false, false, false };
		if (!isEnableAudio)
			return isMakeSeverityAudio;

		Vector<Language.LangObject> searchSeverity = new Vector<Language.LangObject>();

		if (isPlayAlarmCritical)
			searchSeverity.add(NMSAlarmEventImpl.SEVERITY_CRITICAL);
		if (isPlayAlarmMajor)
			searchSeverity.add(NMSAlarmEventImpl.SEVERITY_MAJOR);
		if (isPlayAlarmMinor)
			searchSeverity.add(NMSAlarmEventImpl.SEVERITY_MINOR);
		if (isPlayAlarmWarning)
			searchSeverity.add(NMSAlarmEventImpl.SEVERITY_WARNING);

		if (searchSeverity.size() == 0)
			return isMakeSeverityAudio;

		// Testing alarms arrive as Warning from getCurrentAlarm, so they can set the warning flag.
		for (NMSAlarmEventImpl alarmEvent : getCurrentAlarm())
		{
			boolean isAck = alarmEvent.isAck;
			String severity = alarmEvent.severity;
			if (!isAck)
			{
				if (severity.equals(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName))
				{
					if (searchSeverity.contains(NMSAlarmEventImpl.SEVERITY_CRITICAL))
					{
						isMakeSeverityAudio[0] = true;
						// Removing a found severity from the search list stops it being checked
						// again. For example, with critical and minor enabled and unacknowledged
						// major and minor alarms present, the result is [false, false, true,
						// false].
						searchSeverity.remove(NMSAlarmEventImpl.SEVERITY_CRITICAL);
					}
				}
				else if (severity.equals(NMSAlarmEventImpl.SEVERITY_MAJOR.langName))
				{
					if (searchSeverity.contains(NMSAlarmEventImpl.SEVERITY_MAJOR))
					{
						isMakeSeverityAudio[1] = true;
						searchSeverity.remove(NMSAlarmEventImpl.SEVERITY_MAJOR);
					}
				}
				else if (severity.equals(NMSAlarmEventImpl.SEVERITY_MINOR.langName))
				{
					if (searchSeverity.contains(NMSAlarmEventImpl.SEVERITY_MINOR))
					{
						isMakeSeverityAudio[2] = true;
						searchSeverity.remove(NMSAlarmEventImpl.SEVERITY_MINOR);
					}
				}
				else if (severity.equals(NMSAlarmEventImpl.SEVERITY_WARNING.langName))
				{
					if (searchSeverity.contains(NMSAlarmEventImpl.SEVERITY_WARNING))
					{
						isMakeSeverityAudio[3] = true;
						searchSeverity.remove(NMSAlarmEventImpl.SEVERITY_WARNING);
					}
				}

				// Returns early once every requested severity has been found.
				if (searchSeverity.size() == 0)
					return isMakeSeverityAudio;
			}
		}

		return isMakeSeverityAudio;
	}

	/**
	 * Fills the agent combo with the polled agents this user is allowed to see, in
	 * getOrderPolledAgentNodes order, with "All" (id 0) first.
	 */
	public void refreshComboBoxAgent()
	{
		Vector<ComboBoxItem> vtAgents = new Vector<ComboBoxItem>();
		Vector<Integer> vtAllowed = ClientFrame.getWorker().getAgentIdsByUsername();
		for (AgentNode agentNode : AgentNode.getOrderPolledAgentNodes())
		{
			int id = agentNode.getId();
			// The label is the short device name followed by the IP in parentheses.
			String name = DeviceNode.getUIShortName(agentNode.getName()) + " " + "(" + agentNode.getIp() + ")";
			if (vtAllowed.contains(id))
				vtAgents.add(new ComboBoxItem(id, name));
		}
		vtAgents.add(0, new ComboBoxItem(0, Language.All));

		// Once listeners are attached, clearing and refilling the box can fire item events on the
		// agent combo.
		cboxAgent.removeAllItems();
		for (ComboBoxItem item : vtAgents)
			cboxAgent.addItem(item);
	}

	/**
	 * The single refresh entry point for both modes, used by listeners, the ancestor listener and
	 * the refresher thread.
	 */
	private void refreshTable()
	{
		if (rbtCurrentAlarm.isSelected())
		{
			synchronized (tbAlarm)
			{
				refreshTableAlarm();
			}
		}
		else
		{
			refreshTableHistory();
		}
	}

	private void refreshTableAlarm()
	{
		// Rows are filtered and sorted on the caller's thread. Only the model update below runs on
		// the EDT.
		final Vector<Vector<Object>> vtRowData = getTableAlarmData(getCurrentAlarm());

		// The unacknowledged count is taken from the filtered rows, so it follows the current
		// filters.
		int nonAck = 0;
		for( Vector<Object> vtData : vtRowData )
		{
			boolean isAck = (Boolean)vtData.get(0);
			if( !isAck ) nonAck++;
		}
		
		final int fNonAck = nonAck;
		Runnable task = new Runnable()
		{
			@Override
			public void run()
			{
				UserTableModel tableModel = tbAlarm.getModel();
				// The selection is saved by row index and restored after the data is replaced. It
				// is restored only if that index still exists, and it may then point at a
				// different alarm.
				int selectedRow = tbAlarm.getSelectedRow();

				// fireTableDataChanged produces the whole-table event that AlarmTableModelListener
				// ignores.
				tableModel.setRowData(vtRowData);
				tableModel.fireTableDataChanged();

				if (rbtCurrentAlarm.isSelected())
				{
					// The label reads "<all>:N    <non-acked>:M"; for example, 12 rows with 3
					// unacknowledged give 12 and 3. The icon shows only when M is above 0.
					labRowCount.setIcon(fNonAck == 0 ? null : UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn));
					labRowCount.setText(String.format("%s:%s    %s:%s",
							Language.AllEvent, vtRowData.size(),
							Language.NonAckedEvent, fNonAck ));
				}
				
				if( selectedRow != -1 && tbAlarm.getRowCount() > selectedRow)
					tbAlarm.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
			}
		};

		// Runs at once on the EDT; from the refresher thread it is queued to the EDT instead.
		if(SwingUtilities.isEventDispatchThread())
			task.run();
		else
		{
			try
			{
				SwingUtilities.invokeLater(task);
			}
			catch( Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a WHERE clause from the same filters and hands it to the paged history table.
	 */
	private void refreshTableHistory()
	{		
		String selectedTimeFrom = txtTimeFrom.getText();
		String selectedTimeTo = txtTimeTo.getText();
		ComboBoxItem selectedItemAgent = (ComboBoxItem)cboxAgent.getSelectedItem();
		ComboBoxItem selectedItemRack = (ComboBoxItem)cboxRack.getSelectedItem();
		ComboBoxItem selectedItemSlot = (ComboBoxItem)cboxSlot.getSelectedItem();
		ComboBoxItem selectedItemSite = (ComboBoxItem)cboxSite.getSelectedItem();
		ComboBoxItem selectedItemSeverity = (ComboBoxItem)cboxServerity.getSelectedItem();
		ComboBoxItem selectedItemAck = (ComboBoxItem)cboxAck.getSelectedItem();

		// Each filter adds "WHERE" if none is present yet and "AND" otherwise, followed by one
		// condition.
		String whereSql = "";
		if (!selectedTimeFrom.equals(""))
		{
			whereSql = whereSql.contains("WHERE") ? whereSql + "AND" : whereSql + "WHERE";
			whereSql += " " + DbSql.AlarmLog_time_begin + ">=" + "\'" + selectedTimeFrom + "\' ";
		}

		if (!selectedTimeTo.equals(""))
		{
			whereSql = whereSql.contains("WHERE") ? whereSql + "AND" : whereSql + "WHERE";
			// Both the from and to bounds compare against the begin time column, and both are
			// inclusive.
			whereSql += " " + DbSql.AlarmLog_time_begin + "<=" + "\'" + selectedTimeTo + "\' ";
		}

		// Compares the agent id column with the selected agent's database id.
		if (cboxAgent.getSelectedIndex() != 0)
		{
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			whereSql += " " + DbSql.AlarmLog_agent_id + "=" + "\'" + selectedItemAgent.id + "\' ";
		}

		// In SQL Server LIKE, square brackets start a character class, so each "[" is escaped as
		// "![" with ESCAPE '!'. The pattern then matches a stored location containing "[<rack
		// id>:<n>]".
		if (cboxRack.getSelectedIndex() != 0)
		{
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			whereSql += " " + DbSql.AlarmLog_location + " LIKE '%!["
					+ Language.AlarmLocationRack.id + ":" + selectedItemRack.id + "!]%' ESCAPE '!'";
		}

		if (cboxSlot.getSelectedIndex() != 0)
		{
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			whereSql += " " + DbSql.AlarmLog_location + " LIKE '%!["
					+ Language.AlarmLocationSlot.id + ":" + selectedItemSlot.id + "!]%' ESCAPE '!'";
		}

		if (cboxSite.getSelectedIndex() != 0)
		{
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			// Local (id 0) matches locations containing the local marker, and Remote matches those
			// without it.
			if( selectedItemSite.id == 0 )
				whereSql += " " + DbSql.AlarmLog_location + " LIKE '%![" + Language.AlarmLocationLocal.id + "!]%' ESCAPE '!'";
			else 
				whereSql += " " + DbSql.AlarmLog_location + " NOT LIKE '%![" + Language.AlarmLocationLocal.id + "!]%' ESCAPE '!'";
				
		}

		// Severity and ack are compared as stored codes, namely the combo item ids.
		if (cboxServerity.getSelectedIndex() != 0)
		{
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			whereSql += " " + DbSql.AlarmLog_severity + "=" + "\'" + selectedItemSeverity.id  + "\' ";
		}

		if (cboxAck.getSelectedIndex() != 0)
		{
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			whereSql += " " + DbSql.AlarmLog_ack + "=" + "\'" + selectedItemAck.id  + "\' ";
		}
		
		// quotes in the user name are doubled so the name stays inside the SQL string literal
		String username = String.valueOf(ClientFrame.getWorker().getUsername()).replace("'", "''");
		// This condition is always added, so every history query, even with no filters, is limited
		// to the agents the fn_getAllowedNodesByUserName function returns for this user.
		whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
		whereSql += " " + DbSql.AlarmLog_agent_id + " IN (SELECT id FROM [dbo].[fn_getAllowedNodesByUserName]('"+ username +"')) ";

		// The row-count label is cleared because only the paged panel knows the history row
		// counts.
		panTableHistory.refreshPage(whereSql);
		labRowCount.setIcon(null);
		labRowCount.setText("");
	}

	/**
	 * Ties the refresher to visibility: it starts when the panel or one of its ancestors is shown
	 * in current mode, and stops when it is hidden or removed.
	 */
	private class AlarmPanelAncestorListener implements AncestorListener
	{
		@Override
		public void ancestorAdded(AncestorEvent event)
		{
			// Refreshes before starting the thread so the table is filled immediately in either
			// mode.
			refreshTable();
			if( rbtCurrentAlarm.isSelected() )
			{
				if( threadAlarmEventRefresher == null )
				{
					threadAlarmEventRefresher = new ThreadAlarmEventRefresher();
					threadAlarmEventRefresher.start();
				}
			}
		}

		@Override
		public void ancestorRemoved(AncestorEvent event)
		{
			// Uses the same stop sequence as stopThread, leaving the field null for the next
			// ancestorAdded.
			if (threadAlarmEventRefresher != null)
			{
				threadAlarmEventRefresher.stopThread();
				threadAlarmEventRefresher = null;
			}
		}

		@Override
		public void ancestorMoved(AncestorEvent event)
		{
		}
	}

	/**
	 * Wraps DbTableModel so that displayed severity, location and message are readable text. The
	 * renderer's severity colouring relies on this severity translation.
	 */
	private class AlarmDbTableModel extends DbTableModel
	{

		public AlarmDbTableModel(String dbTableName, String refreshTableSql, DbTableColumn ordeByColumn,
				boolean isRowNumerEnabled, boolean isPageable, DbDrivable dbDriver)
		{
			super(dbTableName, refreshTableSql, ordeByColumn, isRowNumerEnabled, isPageable, dbDriver);
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex)
		{
			// The raw value is fetched first. If translating it throws, for example on a
			// non-numeric severity, the stack trace is printed and the raw value is shown.
			Object object = super.getValueAt(rowIndex, columnIndex);
			try
			{
				if (columnIndex == getColumnIndex(DbSql.AlarmLog_severity))
					return Language.getAlarmSeverity(Integer.parseInt(object.toString()));
				else if (columnIndex == getColumnIndex(DbSql.AlarmLog_location))
					return NMSAlarmEventImpl.getLocationDescription(object.toString());
				else if (columnIndex == getColumnIndex(DbSql.AlarmLog_message))
					return NMSAlarmEventImpl.getMessageDescription(object.toString());
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return object;
		}
	}

	/**
	 * A combo entry whose id drives the filters and whose name is the visible text. Current-mode
	 * severity filtering compares the name.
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

		@Override
		public String toString()
		{
			return name;
		}
	}
	
	/**
	 * A DaemonThread configured by THREAD_AlarmEventRefresher. Each runTask call refreshes
	 * whichever mode is selected.
	 */
	private class ThreadAlarmEventRefresher extends DaemonThread
	{
		public ThreadAlarmEventRefresher()
		{
			super(SysParam.ThreadConfig.THREAD_AlarmEventRefresher);
		}

		@Override
		public void runTask()
		{
			refreshTable();
		}
	}
}
