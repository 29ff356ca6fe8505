/*
 * Shows network alarms in a Swing panel that switches between two views: a live table built from
 * the alarms held by polled agent nodes, and a paged history table read from the alarm log
 * database. The same filter widgets (time range, device, rack, slot, site, severity, ack) drive
 * both views. In live mode refreshTable filters and sorts the in-memory alarms, and in history
 * mode it turns the selections into a SQL WHERE clause. A daemon refresher thread re-runs
 * refreshTable while the live table is on screen. Table model listeners turn ack edits into
 * device-node updates, alarm-log writes and user action log entries.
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
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS.AgentERMMUXPLUS;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.TimeFormatter;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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

/**
 * Keeps the filter widgets and both tables as fields because the listeners, the renderer and the
 * refresher thread all read them. tbAlarm also serves as the lock for building live rows.
 */
public class AlarmPanel extends ClientPanel
{
	/**
	 * Selected means live mode. Its item listener swaps the centre table and starts or stops the
	 * refresher. refreshTable, the export button and the ack-all button all branch on this
	 * button's state.
	 */
	private JRadioButton rbtCurrentAlarm;
	/**
	 * Blank text means no bound. Live mode parses the text with TimeFormatter.getTime for every
	 * alarm, while history mode puts it into the SQL as it is.
	 */
	private JTextField txtTimeFrom;
	private JTextField txtTimeTo;
	/**
	 * Each filter combo has an "all" entry at index 0. Filters test the selected index, not the
	 * item id, because ids repeat within a box: All and Local in cboxSite share id 0, and so do
	 * All and NonAcked in cboxAck.
	 */
	private JComboBox  cboxAgent;
	private JComboBox  cboxRack;
	private JComboBox  cboxSlot;
	private JComboBox  cboxSite;
	private JComboBox  cboxServerity;
	private JComboBox  cboxAck;
	/**
	 * In live mode this shows the total and unacked counts, with a warning icon when any alarm is
	 * unacked. refreshTableHistory clears it.
	 */
	private final JLabel labRowCount = new JLabel();
	/**
	 * Kept as a field so ButtonCurrentAlarmListener can re-apply the alarm-role check on every
	 * mode switch.
	 */
	private JButton btAck;
	
	/**
	 * The live alarm table. refreshTable holds its monitor while building live rows, so the
	 * refresher thread and UI listeners never build at the same time.
	 */
	private UserTable tbAlarm;
	/**
	 * tbHistory is wrapped by panTableHistory, which runs the paged queries. The renderer and the
	 * listeners reach the table through panTableHistory.getTable().
	 */
	private DbTable tbHistory;
	private DbTablePanel panTableHistory;
	/**
	 * Built per instance from the user's alarm role, unlike the shared static columns.
	 * Column-index lookups in the renderer and listeners need this exact object.
	 */
	private UserTableColumn columnAlarmLog_ack = new UserTableColumn(Language.Ack, Boolean.class, getWorker().isUserAlarmRole());
	
	/**
	 * Null whenever no refresher runs. One is created only in live mode while the panel is
	 * showing, and every stop path sets the field back to null.
	 */
	private ThreadAlarmEventRefresher threadAlarmEventRefresher;
	
	public AlarmPanel(String panelName)
	{
		super(panelName);
		
		init();
	}
	
	/**
	 * Stops and drops the refresher. The ancestor and radio listeners create a new one when live
	 * mode is shown again.
	 */
	protected void stopThread()
	{
		if (threadAlarmEventRefresher != null)
		{
			threadAlarmEventRefresher.stopThread();
			threadAlarmEventRefresher = null;
		}
	}
	
	private void init()
	{
		// Both tables must exist first: the search panel's listeners and the selection of
		// rbtCurrentAlarm below read tbAlarm and panTableHistory.
		initTableAlarmPanel();
		
		setLayout(new BorderLayout());
		add(getSearchPanel(), BorderLayout.NORTH);
		add(getButtonPanel(), BorderLayout.SOUTH);
		
		// Selecting this button fires ButtonCurrentAlarmListener, which puts the live table in the
		// centre and runs the first refresh. That listener also reads btAck, so the selection must
		// follow getButtonPanel. The panel is not showing yet, so no refresher starts here.
		rbtCurrentAlarm.setSelected(true);
		
		// Starts and stops the refresher as the panel enters or leaves a showing hierarchy.
		addAncestorListener(new AlarmPanelAncestorListener());
	}
	
	/**
	 * The live table's wrapper panAlarm stays a local variable. ButtonCurrentAlarmListener later
	 * reaches it by walking up the parents of tbAlarm.
	 */
	private void initTableAlarmPanel()
	{
		//add current alarm data table
		Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
		// The ack column must stay first: refreshTableAlarm counts unacked rows by reading index 0
		// of each row vector as a Boolean.
		vtColumns.add(columnAlarmLog_ack);
		vtColumns.add(UserTableColumn.AlarmLog_icon);
		vtColumns.add(UserTableColumn.AlarmLog_time);
		vtColumns.add(UserTableColumn.AlarmLog_device);
		vtColumns.add(UserTableColumn.AlarmLog_address);
		vtColumns.add(UserTableColumn.AlarmLog_location);
		vtColumns.add(UserTableColumn.AlarmLog_message);
		vtColumns.add(UserTableColumn.AlarmLog_severity);
		
		UserTable.TableConfig config = new UserTable.TableConfig();
		config.isModelEditable = false;
		config.isRowNumber = true;
		tbAlarm = new UserTable(vtColumns, new Vector<Vector<Object>>(), config);
		// One renderer class colours rows by severity in both tables. The mouse listener and model
		// listener classes are likewise shared, and they branch on the event source.
		tbAlarm.setDefaultRenderer(Object.class, new AlarmTableCellRenderer());
		tbAlarm.addMouseListener(new AlarmTableMouseListener());
		tbAlarm.getModel().addTableModelListener(new AlarmTableModelListener());
		tbAlarm.setColumnPreferredWidth(columnAlarmLog_ack, 50);
		tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_icon, 20);
		tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_time, 150);
		tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_device, 150);
		tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_address, 120);
		tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_location, 200);
		tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_message, 350);
		tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_severity, 60);
		
		JPanel panAlarm = new JPanel(new BorderLayout());
		panAlarm.setBorder(UIFormatter.getTitleBorder(Language.AlarmList, 3));
		panAlarm.add(new JScrollPane(tbAlarm));
		
		//add history data table
		AlarmDbTableModel tbModelHistory = new AlarmDbTableModel("alarmLog", DbSql.getTableAlarmLog(), DbSql.AlarmLog_time_begin, true, true, getWorker());
		tbModelHistory.addTableModelListener(new AlarmTableModelListener());
		tbHistory = new DbTable(tbModelHistory, false);
		tbHistory.setDefaultRenderer(Object.class, new AlarmTableCellRenderer());
		tbHistory.addMouseListener(new AlarmTableMouseListener());
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_time_begin, 150);
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_time_end, 150);
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_join_device, 150);
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_join_ip_address, 120);
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_location, 200);
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_message, 500);
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_severity, 60);
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_ack, 50);
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_join_actor, 150);
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_time_ack, 150);
		// ButtonCurrentAlarmListener swaps this panel in and out of the centre.
		// refreshTableHistory passes its WHERE clause to this panel's refreshPage.
		panTableHistory = new DbTablePanel(tbHistory, Language.AlarmLog);
	}
	
	public DbTable getHistoryTable()
	{
		return tbHistory;
	}
	
	/**
	 * Creates the filter widgets and assigns their fields, so it must run before any refresh reads
	 * them. The widgets are laid out as five GridBag groups in one row inside a scroll pane.
	 */
	private JScrollPane getSearchPanel()
	{
		Insets inset = new Insets(2, 2, 2, 2);
		
		//type panel
		JLabel labType = new JLabel(Language.Type + ":");
		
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
		// REMAINDER ends the row after the current-alarm radio button. The glue then takes the
		// first cell of the next row, which places the history radio button under the current one.
		cs1.gridwidth = GridBagConstraints.REMAINDER;
		pan1.add(rbtCurrentAlarm, cs1);
		cs1.gridwidth = 1;
		pan1.add(Box.createGlue(), cs1);
		pan1.add(rbtHistory, cs1);
		
		//time panel
		txtTimeFrom = new JTextField(13);
		txtTimeTo = new JTextField(13);
		// Not editable, so the text changes only through TimeChooser or the clear button.
		txtTimeFrom.setEditable(false);
		txtTimeTo.setEditable(false);
		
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
		pan2.add(new JLabel(Language.To, SwingConstants.TRAILING), cs2);
		cs2.insets = new Insets(2, 2, 2, 0);
		pan2.add(txtTimeTo, cs2);
		cs2.insets = new Insets(0, 0, 0, 0);
		pan2.add(btTimeTo, cs2);
		
		//location panel
		//AllRacks,Rack 0-9
		//AllSlots,Slot 1-20
		//AllSites,Local,Remote
		JPanel pan3 = new JPanel(new GridBagLayout());
		GridBagConstraints cs3 = new GridBagConstraints();
		cs3.fill = GridBagConstraints.BOTH;
		cs3.insets = inset;
		
		cboxAgent = new JComboBox();
		// Fills the agent list before addComboBoxItemListener runs, so this first fill triggers no
		// refresh.
		refreshComboBoxAgent();
		
		Vector<ComboBoxItem> vtRacks = new Vector<ComboBoxItem>();
		// Rack 0 and the All entry both have id 0; only the selected index tells them apart.
		vtRacks.add(new ComboBoxItem(0, Language.AllRacks));
		for (int i = 0; i < 10; i++)
		{
			vtRacks.add(new ComboBoxItem(i, Language.Rack + " " + i));
		}
		
		cboxRack = new JComboBox(vtRacks);
		// Remote has id 1 and Local has id 0. These ids match the site values that
		// getTableAlarmData parses from live alarm locations.
		cboxSite = new JComboBox(new ComboBoxItem[] {
				new ComboBoxItem(0, Language.AllSites),
				new ComboBoxItem(0, Language.Local),
				new ComboBoxItem(1, Language.Remote)
			});
		
		Vector<ComboBoxItem> vtSlots = new Vector<ComboBoxItem>();
		vtSlots.add(new ComboBoxItem(0, Language.AllSlots));
		// Slots are numbered 1 to 20, so id 0 is used only by the All entry.
		for (int i = 1; i <= 20; i++)
		{
			vtSlots.add(new ComboBoxItem(i, Language.Slot + " " + i));
		}
		
		cboxSlot = new JComboBox(vtSlots);
		
		pan3.add(new JLabel(Language.Device + ":"), cs3);
		cs3.gridwidth = GridBagConstraints.REMAINDER;
		pan3.add(cboxAgent, cs3);
		cs3.gridwidth = 1;
		pan3.add(new JLabel(Language.Location + ":"), cs3);
		pan3.add(cboxRack, cs3);
		pan3.add(cboxSlot, cs3);
		pan3.add(cboxSite, cs3);
		
		//severity,Critical,Major,Minor,Warning
		//ack,AllEvents,AckedEvents,NonAckedEvents
		JPanel pan4 = new JPanel(new GridBagLayout());
		GridBagConstraints cs4 = new GridBagConstraints();
		cs4.fill = GridBagConstraints.BOTH;
		cs4.insets = new Insets(2, 2, 2, 2);
		
		// The ids come from the NMSAlarmEventImpl severity constants. History mode compares the id
		// with the stored severity column, while live mode compares the item's name with the
		// alarm's severity text.
		cboxServerity = new JComboBox(new ComboBoxItem[] {
				new ComboBoxItem(0, Language.All),
				new ComboBoxItem(NMSAlarmEventImpl.SEVERITY_CRITICAL.id, NMSAlarmEventImpl.SEVERITY_CRITICAL.langName), 
				new ComboBoxItem(NMSAlarmEventImpl.SEVERITY_MAJOR.id, NMSAlarmEventImpl.SEVERITY_MAJOR.langName),
				new ComboBoxItem(NMSAlarmEventImpl.SEVERITY_MINOR.id, NMSAlarmEventImpl.SEVERITY_MINOR.langName),
				new ComboBoxItem(NMSAlarmEventImpl.SEVERITY_WARNING.id, NMSAlarmEventImpl.SEVERITY_WARNING.langName)
			});
		// Acked has id 1 and NonAcked has id 0. These match the 1/0 values that history mode
		// writes into the SQL, and live mode tests them as id != 0.
		cboxAck = new JComboBox(new ComboBoxItem[] {
				new ComboBoxItem(0, Language.All),
				new ComboBoxItem(1, Language.Acked),
				new ComboBoxItem(0, Language.NonAcked)
			});
		// Listeners are attached only after all six combos exist, because
		// removeComboBoxItemListener touches all of them.
		addComboBoxItemListener();
		
		pan4.add(new JLabel(Language.Severity + ":"), cs4);
		cs4.gridwidth = GridBagConstraints.REMAINDER;
		pan4.add(cboxServerity, cs4);
		cs4.gridwidth = 1;
		pan4.add(new JLabel(Language.Ack + ":"), cs4);
		pan4.add(cboxAck, cs4);
		
		//clear filter
		JButton btClear = new JButton(Language.Clear);
		btClear.addActionListener(new ButtonClearListener());
		
		JPanel pan5 = new JPanel(new GridBagLayout());
		GridBagConstraints cs5 = new GridBagConstraints();
		cs5.fill = GridBagConstraints.BOTH;
		cs5.insets = inset;
		cs5.gridwidth = GridBagConstraints.REMAINDER;
		pan5.add(new JLabel(" "), cs5);
		pan5.add(btClear, cs5);
		
		//contain all the panels
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.fill   = GridBagConstraints.BOTH;
		cs.insets = new Insets(0, 5, 0, 5);
		panel.add(pan1, cs);
		panel.add(Box.createHorizontalStrut(5), cs);
		panel.add(pan2, cs);
		panel.add(pan3, cs);
		panel.add(pan4, cs);
		panel.add(pan5, cs);
		cs.weightx = 1;
		panel.add(Box.createGlue(), cs);
		
		JScrollPane jscPan = new JScrollPane(panel);
		// The scroll pane asks for a wide, short strip. Filter groups that do not fit can still be
		// scrolled into view.
		jscPan.setPreferredSize(new Dimension(2000, 100));
		return jscPan;
	}

	private JPanel getButtonPanel()
	{
		labRowCount.setHorizontalTextPosition(SwingConstants.LEADING);
		
		JButton btExport = UIFormatter.getButtonWidthDefault(Language.Export1);
		btAck = UIFormatter.getButtonWidthDefault(Language.Ack);
		btExport.addActionListener(new ButtonExportListener());
		btAck.addActionListener(new ButtonAckAllListener());
		
		// ButtonCurrentAlarmListener sets the enabled state again from the same role check
		// whenever the mode changes.
		if (!getWorker().isUserAlarmRole())
		{
			btAck.setEnabled(false);
		}
		
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(2, 2, 2, 2);
		cs.weightx = 0;
		panel.add(labRowCount, cs);
		cs.weightx = 1;
		// The glue takes all spare width, keeping the count label at the left and the two buttons
		// at the right.
		panel.add(Box.createHorizontalGlue(), cs);
		cs.weightx = 0;
		panel.add(btExport, cs);
		panel.add(btAck, cs);
		return panel;
	}
	
	/**
	 * Gathers the alarms of every polled agent node that has a parent, in node order; nodes
	 * without a parent are skipped. It runs on every refresh and on the audio and ack paths, so it
	 * reflects the nodes' state at the moment of the call.
	 */
	private NMSAlarmEventImpl[] getCurrentAlarm()
	{
		Vector<NMSAlarmEventImpl> vtAlarms = new Vector<NMSAlarmEventImpl>();
		for (AgentNode agentNode : AgentNode.getPolledAgentNodes())
		{
			if (agentNode.getParent() != null)
			{
				for (NMSAlarmEventImpl alarm : agentNode.getAlarmEventFromEquips())
				{
					// Testing-severity alarms are shown as warnings. The alarm is cloned first so
					// the relabel leaves the device's own object alone. If cloning fails, the
					// alarm is added with its testing severity unchanged.
					if (alarm.severity.equals(NMSAlarmEventImpl.SEVERITY_TESTING.langName))
					{
						try
						{
							alarm = (NMSAlarmEventImpl) alarm.clone();
							alarm.severity = NMSAlarmEventImpl.SEVERITY_WARNING.langName;
						}
						catch (CloneNotSupportedException e)
						{
							Debugger.print(e);
						}
					}
					
					vtAlarms.add(alarm);
				}
			}
		}
		
		return vtAlarms.toArray(new NMSAlarmEventImpl[0]);
	}
	
	//================================================================
	
	private Vector<Vector<Object>> getTableAlarmData(NMSAlarmEventImpl[] alarms)
	{
		String selectedTimeFrom = txtTimeFrom.getText().length() == 0 ? null : txtTimeFrom.getText();
		String selectedTimeTo   = txtTimeTo.getText().length() == 0 ? null : txtTimeTo.getText();
		ComboBoxItem selectedAgent    = cboxAgent.getSelectedIndex() == 0 ? null : (ComboBoxItem) cboxAgent.getSelectedItem();
		ComboBoxItem selectedRack     = cboxRack.getSelectedIndex() == 0 ? null : (ComboBoxItem) cboxRack.getSelectedItem();
		ComboBoxItem selectedSite     = cboxSite.getSelectedIndex() == 0 ? null : (ComboBoxItem) cboxSite.getSelectedItem();
		ComboBoxItem selectedSlot     = cboxSlot.getSelectedIndex() == 0 ? null : (ComboBoxItem) cboxSlot.getSelectedItem();
		ComboBoxItem selectedSeverity = cboxServerity.getSelectedIndex() == 0 ? null : (ComboBoxItem) cboxServerity.getSelectedItem();
		ComboBoxItem selectedAck = cboxAck.getSelectedIndex() == 0 ? null : (ComboBoxItem) cboxAck.getSelectedItem();
		
		Vector<NMSAlarmEventImpl> vtAlarms = new Vector<NMSAlarmEventImpl>();
		for (NMSAlarmEventImpl alarm : alarms)
		{
			//timeFrom
			if (selectedTimeFrom != null)
			{
				// Both times are parsed again for every alarm. An alarm exactly at the bound
				// passes, because only compareTo < 0 drops it (and > 0 for the upper bound).
				Date dateAlarm = TimeFormatter.getTime(alarm.time);
				Date dateFrom  = TimeFormatter.getTime(selectedTimeFrom);
				if (dateAlarm.compareTo(dateFrom) < 0)
				{
					continue;
				}
			}
			
			//dateTo
			if (selectedTimeTo != null)
			{
				Date dateAlarm = TimeFormatter.getTime(alarm.time);
				Date dateTo    = TimeFormatter.getTime(selectedTimeTo);
				if (dateAlarm.compareTo(dateTo) > 0)
				{
					continue;
				}
			}
			
			//severity
			if (selectedSeverity != null && !alarm.severity.equals(selectedSeverity.name))
			{
				continue;
			}
			
			//ack
			if (selectedAck != null && alarm.isAck != (selectedAck.id != 0))
			{
				continue;
			}
			
			//agent
			if (selectedAgent != null && alarm.agentDbId != selectedAgent.id)
			{
				continue;
			}
			
			//location
			if (selectedRack != null || selectedSite != null || selectedSlot != null)
			{
				int rack = -1;
				int site = -1;
				int slot = -1;
				
				for (String element : alarm.location.split(" "))
				{
					String[] elements = element.split(":");
					String name = elements[0];
					String id = elements.length >= 2 ? elements[1] : null;
					
					if (name.equals(Language.AlarmLocationRack.langName))
					{
						rack = Integer.parseInt(id);
					}
					else if (element.equals(Language.AlarmLocationLocal.langName))
					{
						site = 0;
					}
					else if (element.equals(Language.AlarmLocationRemote.langName))
					{
						site = 1;
					}
					else if (name.equals(Language.AlarmLocationSlot.langName))
					{
						AgentNode agentNode = alarm.getAgentNode();
						if (agentNode != null)
						{
							if (agentNode.serverAgent.deviceType == 25)
							{
								// For device type 25 the slot text goes through
								// AgentERMMUXPLUS.getSlotId, and the result is shifted down by 3:
								// a getSlotId result of 10 gives slot 7. When the alarm has no
								// agent node, slot stays -1.
								slot = ((AgentERMMUXPLUS) agentNode).getSlotId(id) - 4 + 1; 
							}
							else
							{
								slot = Integer.parseInt(id);
							}
						}
					}
					else if (name.equals(Language.Port))
					{
						slot = Integer.parseInt(id);
					}
					else if (name.equals(Language.LanPort))
					{
						slot = 0;
					}
				}
				
				// A location part that is absent leaves its value at -1, and -1 never drops an
				// alarm. With rack filter 3, an alarm at rack 2 is dropped, but an alarm whose
				// location names no rack is kept.
				if ((selectedRack != null && rack != -1 && rack != selectedRack.id)
						|| (selectedSite != null && site != -1 && site != selectedSite.id)
						|| (selectedSlot != null && slot != -1 && slot != selectedSlot.id))
				{
					continue;
				}
			}
			
			vtAlarms.add(alarm);
		}
		
		// Sorting happens only after filtering, so the comparator sees only the rows that will be
		// shown.
		TreeSet<NMSAlarmEventImpl> tsAlarms = new TreeSet<NMSAlarmEventImpl>(new NMSAlarmEventImpl.Comparator());
		for (NMSAlarmEventImpl alarm : vtAlarms)
		{
			tsAlarms.add(alarm);
		}
		
		Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
		for (NMSAlarmEventImpl alarm : tsAlarms)
		{
			vtData.add(alarm.toDataVector());
		}
		
		return vtData;
	}
	
	//per severity (critical, major, minor, warning): true when an unacked alarm of it should beep
	public boolean[] isMakeAlarmAudio()
	{
		boolean isEnableAudio = ClientFrame.getPropSettingBoolean("AlarmMonitor.EnableAudio");
		boolean isPlayAlarmCritical = ClientFrame.getPropSettingBoolean("AlarmMonitor.BeepCritical");
		boolean isPlayAlarmMajor = ClientFrame.getPropSettingBoolean("AlarmMonitor.BeepMajor");
		boolean isPlayAlarmMinor = ClientFrame.getPropSettingBoolean("AlarmMonitor.BeepMinor");
		boolean isPlayAlarmWarning = ClientFrame.getPropSettingBoolean("AlarmMonitor.BeepWarning");
		// Index order is critical, major, minor, warning. The explicit false values equal Java's
		// default for a new boolean array.
		boolean[] isMakeSeverityAudio = new boolean[4];
		isMakeSeverityAudio[0] = false;
		isMakeSeverityAudio[1] = false;
		isMakeSeverityAudio[2] = false;
		isMakeSeverityAudio[3] = false;
		
		if (!isEnableAudio)
		{
			return isMakeSeverityAudio;
		}
		
		Vector<Language.LangObject> searchSeverity = new Vector<Language.LangObject>();
		if (isPlayAlarmCritical)
		{
			searchSeverity.add(NMSAlarmEventImpl.SEVERITY_CRITICAL);
		}
		if (isPlayAlarmMajor)
		{
			searchSeverity.add(NMSAlarmEventImpl.SEVERITY_MAJOR);
		}
		if (isPlayAlarmMinor)
		{
			searchSeverity.add(NMSAlarmEventImpl.SEVERITY_MINOR);
		}
		if (isPlayAlarmWarning)
		{
			searchSeverity.add(NMSAlarmEventImpl.SEVERITY_WARNING);
		}
		if (searchSeverity.size() == 0)
		{
			return isMakeSeverityAudio;
		}
		
		// getCurrentAlarm already relabels testing alarms as warnings, so they count toward the
		// warning flag.
		for (NMSAlarmEventImpl alarmEvent : getCurrentAlarm())
		{
			boolean isAck = alarmEvent.isAck;
			String severity = alarmEvent.severity;
			
			if (isAck)
			{
				continue;
			}
			else if (severity.equals(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName))
			{
				if (searchSeverity.contains(NMSAlarmEventImpl.SEVERITY_CRITICAL))
				{
					isMakeSeverityAudio[0] = true;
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
			
			//every searched severity has been found, stop early
			if (searchSeverity.size() == 0)
			{
				return isMakeSeverityAudio;
			}
		}
		
		return isMakeSeverityAudio;
	}
	
	//================================================================
	
	public void refreshComboBoxAgent()
	{
		Vector<ComboBoxItem> vtAgents = new Vector<ComboBoxItem>();
		Vector<Integer> vtAllowed = ClientFrame.getWorker().getAgentIdsByUsername();
		for (AgentNode agentNode : AgentNode.getOrderPolledAgentNodes())
		{
			int id = agentNode.serverAgent.dbId;
			String name = agentNode.serverAgent.name + " (" + agentNode.serverAgent.ipAddress + ")";
			if (vtAllowed.contains(id))
			{
				vtAgents.add(new ComboBoxItem(id, name));
			}
		}
		vtAgents.add(0, new ComboBoxItem(0, Language.All));
		
		cboxAgent.removeAllItems();
		for (ComboBoxItem item : vtAgents)
		{
			cboxAgent.addItem(item);
		}
	}
	
	/**
	 * Every refresh goes through here, whether it comes from UI listeners or the refresher thread.
	 * Live mode builds rows while holding the tbAlarm lock. The table update itself may be queued
	 * to the EDT, so the lock covers building and scheduling only. History mode queries through
	 * panTableHistory without that lock.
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
		Vector<Vector<Object>> vtRowData = getTableAlarmData(getCurrentAlarm());
		// Counted on the calling thread. The final copy lets the EDT task read the count.
		int nonAck = 0;
		for (Vector<Object> vtData : vtRowData)
		{
			if (!(Boolean) vtData.get(0))
			{
				nonAck++;
			}
		}
		final int fNonAck = nonAck;
		
		// Model and label changes run on the EDT: directly when the caller is already there,
		// otherwise queued with invokeLater.
		Runnable task = new Runnable()
		{
			public void run()
			{
				UserTableModel tableModel = tbAlarm.getModel();
				// The selected row index is saved before the data swap and restored afterwards if
				// it is still in range. This keeps the position, not the alarm, so after rows
				// reorder a different alarm may be selected.
				int selectedRow = tbAlarm.getSelectedRow();
				
				tableModel.setRowData(vtRowData);
				tableModel.fireTableDataChanged();
				
				// Checked again inside the task because a queued update can run after a switch to
				// history mode, whose label refreshTableHistory has already cleared.
				if (rbtCurrentAlarm.isSelected())
				{
					labRowCount.setIcon(fNonAck == 0 ? 
							null : 
							UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn));
					// For example, 12 rows with 3 unacked give "AllEvent:12    NonAckedEvent:3",
					// with both labels in the current language.
					labRowCount.setText(String.format("%s:%s    %s:%s", 
							Language.AllEvent, vtRowData.size(), 
							Language.NonAckedEvent, fNonAck));
				}
				
				if (selectedRow != -1 && tbAlarm.getRowCount() > selectedRow)
				{
					tbAlarm.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
				}
			}
		};
		
		if (SwingUtilities.isEventDispatchThread())
		{
			task.run();
		}
		else
		{
			try
			{
				SwingUtilities.invokeLater(task);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Builds a WHERE clause string from the filter selections and hands it to
	 * panTableHistory.refreshPage. Each condition is prefixed with WHERE when the string has none
	 * yet, otherwise with AND. Example: with a from-time and severity Critical chosen, the clause
	 * becomes WHERE time_begin>='from' AND severity='critical id' AND agent_id IN (...).
	 */
	private void refreshTableHistory()
	{
		String selectedTimeFrom = txtTimeFrom.getText();
		String selectedTimeTo = txtTimeTo.getText();
		ComboBoxItem selectedItemAgent = (ComboBoxItem) cboxAgent.getSelectedItem();
		ComboBoxItem selectedItemRack = (ComboBoxItem) cboxRack.getSelectedItem();
		ComboBoxItem selectedItemSlot = (ComboBoxItem) cboxSlot.getSelectedItem();
		ComboBoxItem selectedItemSite = (ComboBoxItem) cboxSite.getSelectedItem();
		ComboBoxItem selectedItemSeverity = (ComboBoxItem) cboxServerity.getSelectedItem();
		ComboBoxItem selectedItemAck = (ComboBoxItem) cboxAck.getSelectedItem();
		
		String whereSql = "";
		if (!selectedTimeFrom.equals(""))
		{
			whereSql = whereSql.contains("WHERE") ? whereSql + "AND" : whereSql + "WHERE";
			whereSql += " " + DbSql.AlarmLog_time_begin + ">='" + selectedTimeFrom + "' ";
		}
		
		// Both bounds test the begin time, and both are inclusive.
		if (!selectedTimeTo.equals(""))
		{
			whereSql = whereSql.contains("WHERE") ? whereSql + "AND" : whereSql + "WHERE";
			whereSql += " " + DbSql.AlarmLog_time_begin + "<='" + selectedTimeTo + "' ";
		}
		
		if (cboxAgent.getSelectedIndex() != 0)
		{
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			whereSql += " " + DbSql.AlarmLog_agent_id + "='" + selectedItemAgent.id + "' ";
		}
		
		// Matches a substring of the stored location. In SQL Server LIKE, square brackets open a
		// character class, so '!' is declared as the escape character to make ![ and !] literal
		// brackets. Rack 3 therefore matches locations containing [rackId:3], where rackId is
		// Language.AlarmLocationRack.id.
		if (cboxRack.getSelectedIndex() != 0)
		{
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			whereSql += " " + DbSql.AlarmLog_location + " LIKE " + "'%![" + Language.AlarmLocationRack.id + ":" + selectedItemRack.id + "!]%' ESCAPE '!'";
		}
		
		if (cboxSlot.getSelectedIndex() != 0)
		{
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			whereSql += " " + DbSql.AlarmLog_location + " LIKE " + "'%![" + Language.AlarmLocationSlot.id + ":" + selectedItemSlot.id + "!]%' ESCAPE '!'";
		}
		
		if (cboxSite.getSelectedIndex() != 0)
		{
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			// Local matches locations that carry the local marker. Remote is taken to be any
			// location without that marker.
			if (selectedItemSite.id == 0)
			{
				whereSql += " " + DbSql.AlarmLog_location + " LIKE " + "'%![" + Language.AlarmLocationLocal.id + "!]%' ESCAPE '!'";
			}
			else
			{
				whereSql += " " + DbSql.AlarmLog_location + " NOT LIKE " + "'%![" + Language.AlarmLocationLocal.id + "!]%' ESCAPE '!'";
			}
		}
		
		if (cboxServerity.getSelectedIndex() != 0)
		{
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			// Unlike live mode, severity and ack here compare the stored ids, not display text.
			whereSql += " " + DbSql.AlarmLog_severity + "='" + selectedItemSeverity.id + "' ";
		}
		
		if (cboxAck.getSelectedIndex() != 0)
		{
			whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
			whereSql += " " + DbSql.AlarmLog_ack + "='" + selectedItemAck.id + "' ";
		}
		
		//quotes in the user name are doubled so they stay inside the SQL literal
		String username = String.valueOf(ClientFrame.getWorker().getUsername()).replace("'", "''");
		// The allowed-nodes condition is always added, so the clause is never empty. History then
		// shows only agents that the database function returns for this user, in line with the
		// agent list built by refreshComboBoxAgent.
		whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
		whereSql += " " + DbSql.AlarmLog_agent_id + " IN "
				+ "(SELECT id FROM [dbo].[fn_getAllowedNodesByUserName]('" + username + "')) ";
		
		panTableHistory.refreshPage(whereSql);
		// The count label belongs to live mode, so it is cleared here.
		labRowCount.setIcon(null);
		labRowCount.setText("");
	}
	
	/**
	 * The agent combo gets its own listener, which also resets and enables the location filters;
	 * the other combos only refresh. Calls must pair with removeComboBoxItemListener, because
	 * adding twice would refresh twice per change.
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
	
	/**
	 * Removes only listeners of these two classes, leaving any others in place. Callers use it to
	 * change several selections without one refresh per change.
	 */
	private void removeComboBoxItemListener()
	{
		for (JComboBox cbbox : new JComboBox[] {cboxAgent, cboxRack, cboxSite, cboxSlot, cboxServerity, cboxAck})
		{
			for (ItemListener listener : cbbox.getItemListeners())
			{
				if (listener instanceof ComboBoxAgentListener
						|| listener instanceof ComboBoxItemListener)
				{
					cbbox.removeItemListener(listener);
				}
			}
		}
	}
	
	//Listener/////////////////////////////////////////////////////////////////////////
	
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
	
	private class AlarmDbTableModel extends DbTableModel
	{
		public AlarmDbTableModel(String dbTableName, String refreshTableSql, DbTableColumn ordeByColumn, boolean isRowNumerEnabled, boolean isPageable, DbDrivable dbDriver)
		{
			super(dbTableName, refreshTableSql, ordeByColumn, isRowNumerEnabled, isPageable, dbDriver);
		}
		
		/**
		 * Converts raw database values for display: the severity number becomes its language name,
		 * and location and message codes become description text. The renderer and mouse listener
		 * read these converted values, while the ack listener reads raw values through
		 * getValueAtInDbData. If conversion throws, for example on a value that is not a number,
		 * the trace is printed and the raw value is returned.
		 */
		public Object getValueAt(int rowIndex, int columnIndex)
		{
			Object object = super.getValueAt(rowIndex, columnIndex);
			
			try
			{
				if (columnIndex == getColumnIndex(DbSql.AlarmLog_severity))
				{
					return Language.getAlarmSeverity(Integer.parseInt(object.toString()));
				}
				else if (columnIndex == getColumnIndex(DbSql.AlarmLog_location))
				{
					return NMSAlarmEventImpl.getLocationDescription(object.toString());
				}
				else if (columnIndex == getColumnIndex(DbSql.AlarmLog_message))
				{
					return NMSAlarmEventImpl.getMessageDescription(object.toString());
				}
				else
				{
					return object;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return object;
			}
		}
	}
	
	/**
	 * A single instance renders every cell of a table, so the alignment and icon are set again on
	 * each call.
	 */
	private class AlarmTableCellRenderer extends DefaultTableCellRenderer
	{
		public AlarmTableCellRenderer() {}

		public Component getTableCellRendererComponent(JTable table, 
				Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			String severity = "";
			int indexAck = 0;
			
			// Severity and ack are read from the model by model column index. The icon column is
			// looked up in the column model by its identifier and compared with the view column
			// argument.
			if (table.equals(tbAlarm))
			{
				int indexSeverity = ((UserTableModel) table.getModel()).getColumnIndex(UserTableColumn.AlarmLog_severity);
				indexAck = ((UserTableModel) table.getModel()).getColumnIndex(columnAlarmLog_ack);
				severity = table.getModel().getValueAt(row, indexSeverity).toString();
				boolean isAck = (Boolean) table.getModel().getValueAt(row, indexAck);
				
				int indexTableIcon = table.getColumnModel().getColumnIndex(UserTableColumn.AlarmLog_icon.langName);
				if (column == indexTableIcon)
				{
					setHorizontalAlignment(SwingConstants.CENTER);
					setIcon(isAck ? null : UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn));
				}
				else
				{
					setHorizontalAlignment(SwingConstants.LEADING);
					setIcon(null);
				}
			}
			else if (table.equals(panTableHistory.getTable()))
			{
				// The history severity arrives already converted to its language name by
				// AlarmDbTableModel, so the comparisons below work for both tables.
				int indexSeverity = ((DbTableModel) table.getModel()).getColumnIndex(DbSql.AlarmLog_severity);
				indexAck = ((DbTableModel) table.getModel()).getColumnIndex(DbSql.AlarmLog_ack);
				severity = table.getModel().getValueAt(row, indexSeverity).toString();
			}
			
			// DefaultTableCellRenderer keeps the colour passed to setBackground for unselected
			// cells, so selected rows still show the selection colour. An unknown or empty
			// severity falls back to white.
			if (severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName))
			{
				setBackground(ClientFrame.getPropSettingColor("AlarmColor.Critical"));
			}
			else if (severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MAJOR.langName))
			{
				setBackground(ClientFrame.getPropSettingColor("AlarmColor.Major"));
			}
			else if (severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MINOR.langName))
			{
				setBackground(ClientFrame.getPropSettingColor("AlarmColor.Minor"));
			}
			else if (severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_WARNING.langName))
			{
				setBackground(ClientFrame.getPropSettingColor("AlarmColor.Warning"));
			}
			else
			{
				setBackground(Color.WHITE);
				setIcon(null);
			}
			
			return super.getTableCellRendererComponent(table, 
					value, isSelected, hasFocus, row, column);
		}
	}
	
	/**
	 * On a new device choice, resets rack, slot and site to All with listeners detached, then
	 * refreshes once. After that it enables only the location filters that apply to the device's
	 * type. If the agent is no longer polled, or its type is not listed, the filters keep their
	 * previous enabled state.
	 */
	private class ComboBoxAgentListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// A change fires DESELECTED for the old item as well. Acting only on SELECTED keeps it
			// to one refresh per change.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				removeComboBoxItemListener();
				cboxRack.setSelectedIndex(0);
				cboxSlot.setSelectedIndex(0);
				cboxSite.setSelectedIndex(0);
				addComboBoxItemListener();
				
				refreshTable();
				
				if (cboxAgent.getSelectedIndex() == 0)
				{
					cboxRack.setEnabled(true);
					cboxSlot.setEnabled(true);
					cboxSite.setEnabled(true);
				}
				else
				{
					int agentDbId = ((ComboBoxItem) cboxAgent.getSelectedItem()).id;
					AgentNode agentNode = AgentNode.getPolledAgentNode(agentDbId);
					if (agentNode == null)
					{
						return;
					}
					
					//enable only the location filters the selected device type supports
					switch (agentNode.serverAgent.deviceType)
					{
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
						cboxRack.setEnabled(false);
						cboxSlot.setEnabled(false);
						// Within this group rack and slot are always disabled, and this inner
						// switch decides only whether site stays usable.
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
						case 84:
						case 85:
						case 93:
						case 94:
						case 95:
							cboxSite.setEnabled(false);
							break;
						default: 
							cboxSite.setEnabled(true);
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
					}
				}
			}
		}
	}
	
	private class ComboBoxItemListener implements ItemListener
	{
		/**
		 * Acts only on SELECTED, so each selection change causes a single refresh.
		 */
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				refreshTable();
			}
		}
	}
	
	private class AlarmPanelAncestorListener implements AncestorListener
	{
		/**
		 * Fires when the panel becomes part of a showing hierarchy. It refreshes and, in live
		 * mode, starts a refresher unless one already exists.
		 */
		public void ancestorAdded(AncestorEvent event)
		{
			refreshTable();
			
			if (rbtCurrentAlarm.isSelected())
			{
				if (threadAlarmEventRefresher == null)
				{
					threadAlarmEventRefresher = new ThreadAlarmEventRefresher();
					threadAlarmEventRefresher.start();
				}
			}
		}
		
		public void ancestorMoved(AncestorEvent event) {}
			
		/**
		 * Stops the refresher so no thread keeps refreshing a hidden panel.
		 */
		public void ancestorRemoved(AncestorEvent event)
		{
			if (threadAlarmEventRefresher != null)
			{
				threadAlarmEventRefresher.stopThread();
				threadAlarmEventRefresher = null;
			}
		}
	}
	
	private class AlarmTableMouseListener extends MouseAdapter
	{
		/**
		 * On a double-click, selects in the network tree the device node for the chosen row. The
		 * agent is found by device name and the equipment by location; if either lookup fails,
		 * null is passed to setTreeSelectedNode.
		 */
		public void mouseClicked(MouseEvent e)
		{
			if (e.getClickCount() < 2)
			{
				return;
			}
			else
			{
				JTable table = (JTable) e.getComponent();
				if (table.getRowCount() == 0)
				{
					return;
				}
				
				int rowIndex = table.getSelectedRow();
				if (rowIndex < 0)
				{
					return;
				}
				
				int indexAgentName = -1;
				int indexLocation  = -1;
				if (e.getSource().equals(tbAlarm))
				{
					table = tbAlarm;
					UserTableModel tbModel = (UserTableModel) table.getModel();
					indexAgentName = tbModel.getColumnIndex(UserTableColumn.AlarmLog_device);
					indexLocation  = tbModel.getColumnIndex(UserTableColumn.AlarmLog_location);
				}
				else
				{
					table = panTableHistory.getTable();
					DbTableModel tbModel = (DbTableModel) table.getModel();
					// History rows take the device name from the join column. Their location is
					// already description text, produced by AlarmDbTableModel.
					indexAgentName = tbModel.getColumnIndex(DbSql.AlarmLog_join_device);
					indexLocation  = tbModel.getColumnIndex(DbSql.AlarmLog_location);
				}
				
				String agentName = table.getModel().getValueAt(rowIndex, indexAgentName).toString().trim();
				String location = table.getModel().getValueAt(rowIndex, indexLocation).toString();
				DeviceNode deviceNode = null;
				AgentNode agentNode = AgentNode.getPolledAgentNode(agentName);
				if (agentNode != null)
				{
					deviceNode = agentNode.getEquipByLocation(location);
				}
				
				ClientFrame.getNetworkPanel().setTreeSelectedNode(deviceNode, true, true);
			}
		}
	}
	
	private class AlarmTableModelListener implements TableModelListener
	{
		/**
		 * Handles a change to a single row, such as an ack cell edit. fireTableDataChanged sends
		 * first row 0 with column -1 (ALL_COLUMNS), and such events are ignored; otherwise each
		 * refresh would trigger another refresh.
		 */
		public void tableChanged(TableModelEvent e)
		{
			if (e.getFirstRow() == 0
					&& e.getColumn() == -1)
			{
				return;
			}
			
			// Live branch: rebuilds the alarm identity from the agent's node id, location, message
			// and severity, then has the device node set the ack state. The log row and action
			// entry are written only when the returned alarm has a database id, that is dbId != 0.
			int rowIndex = e.getFirstRow();
			if (e.getSource().equals(tbAlarm.getModel()))
			{
				UserTableModel tbModel = (UserTableModel) tbAlarm.getModel();
				String deviceName = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(UserTableColumn.AlarmLog_device)).toString();
				String location   = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(UserTableColumn.AlarmLog_location)).toString();
				String severity   = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(UserTableColumn.AlarmLog_severity)).toString();
				String message    = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(UserTableColumn.AlarmLog_message)).toString();
				Boolean isAck = (Boolean) tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(columnAlarmLog_ack));
				
				AgentNode agentNode = AgentNode.getPolledAgentNode(deviceName);
				if (agentNode == null)
				{
					return;
				}
				
				String identityId = NMSAlarmEventImpl.getIdentityId(agentNode.getAgentNode().getNodeDbId(), location, message, severity);
				DeviceNode deviceNode = agentNode.getEquipByLocation(location);
				if (deviceNode != null)
				{
					NMSAlarmEventImpl alarmEvent = 
							deviceNode.ackAlarmEvent(identityId, severity, !isAck);
					if (alarmEvent != null
							&& alarmEvent.dbId != 0)
					{
						getWorker().editAlarmLog(alarmEvent.dbId, !isAck);
						
						int actionId = Language.ClientActCodeAckAlarm.id;
						// The action content is contentCode:dbId,flag. For example, dbId 120 with
						// flag true gives code:120,true.
						String content =  Language.ClientActContentCodeAlarmLog.id
								+ ":" + alarmEvent.dbId
								+ "," + Boolean.toString(!isAck);
						getWorker().addUserActionLog(actionId, content);
					}
				}
			}
			else if (e.getSource().equals(panTableHistory.getTable().getModel()))
			{
				// History branch: reads raw database values, and the row counts as acked when the
				// stored ack text is "1". The log is updated and the action recorded first. Then
				// the current alarm with the same dbId is flipped in memory and passed to its
				// device node.
				DbTableModel tbModel = (DbTableModel) panTableHistory.getTable().getModel();
				int indexDbId = tbModel.getColumnIndexInDbColumn(DbSql.AlarmLog_id);
				int indexLocation = tbModel.getColumnIndexInDbColumn(DbSql.AlarmLog_location);
				int indexAck = tbModel.getColumnIndexInDbColumn(DbSql.AlarmLog_ack);
				String dbId = tbModel.getValueAtInDbData(rowIndex, indexDbId);
				String location = tbModel.getValueAtInDbData(rowIndex, indexLocation);
				boolean isAck = tbModel.getValueAtInDbData(rowIndex, indexAck).equals("1");
				
				getWorker().editAlarmLog(Integer.parseInt(dbId), !isAck);
				
				int actionId = Language.ClientActCodeAckAlarm.id;
				String content =  Language.ClientActContentCodeAlarmLog.id
						+ ":" + dbId
						+ "," + Boolean.toString(!isAck);
				getWorker().addUserActionLog(actionId, content);
				
				// Converted to description text, the same form the history mouse path passes to
				// getEquipByLocation.
				location = NMSAlarmEventImpl.getLocationDescription(location);
				for (NMSAlarmEventImpl alarmEvent : getCurrentAlarm())
				{
					AgentNode agentNode = alarmEvent.getAgentNode();
					if (agentNode == null)
					{
						continue;
					}
					
					if (alarmEvent.dbId == Integer.parseInt(dbId))
					{
						alarmEvent.isAck = !isAck;
						DeviceNode deviceNode = agentNode.getEquipByLocation(location);
						if (deviceNode != null)
						{
							deviceNode.ackAlarmEvent(alarmEvent);
						}
						break;
					}
				}
			}
			
			// Every handled row change ends in a refresh. That refresh's data-changed event is
			// ignored by the guard above.
			refreshTable();
		}
	}
	
	private class ButtonCurrentAlarmListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// tbAlarm sits in a JViewport inside a JScrollPane inside panAlarm, so three getParent
			// calls reach panAlarm. This is the only route to it, because it was never stored in a
			// field.
			JPanel panTableAlarm = (JPanel) tbAlarm.getParent().getParent().getParent();
			
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				AlarmPanel.this.remove(panTableHistory);
				AlarmPanel.this.add(panTableAlarm, BorderLayout.CENTER);
				
				// The refresher starts only while the panel is showing; otherwise ancestorAdded
				// starts it later.
				if (isShowing())
				{
					if (threadAlarmEventRefresher == null)
					{
						threadAlarmEventRefresher = new ThreadAlarmEventRefresher();
						threadAlarmEventRefresher.start();
					}
				}
			}
			else
			{
				// Stopped before the switch so no live refresh keeps running behind the history
				// table.
				if (threadAlarmEventRefresher != null)
				{
					threadAlarmEventRefresher.stopThread();
					threadAlarmEventRefresher = null;
				}
				
				AlarmPanel.this.remove(panTableAlarm);
				AlarmPanel.this.add(panTableHistory, BorderLayout.CENTER);
			}
			
			btAck.setEnabled(getWorker().isUserAlarmRole());
			
			refreshTable();
			
			// Components were swapped in a container that is already laid out, so it needs
			// validate and repaint to show the change.
			AlarmPanel.this.validate();
			AlarmPanel.this.repaint();
		}
	}
	
	private class ButtonExportListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Exports whichever model is currently on screen.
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
	
	private class ButtonAckAllListener implements ActionListener
	{
		/**
		 * After the user confirms, acks every unacked current alarm: in memory, on its device node
		 * and in the log, then refreshes once. The mode check comes after the dialog, so in
		 * history mode a confirmation does nothing. Alarms without an agent node are skipped
		 * entirely.
		 */
		public void actionPerformed(ActionEvent e)
		{
			if (!UIMessage.showMsgOkCance(getRootPane(), Language.Msg108))
			{
				return;
			}
			
			if (!rbtCurrentAlarm.isSelected())
			{
				return;
			}
			
			for (NMSAlarmEventImpl alarmEvent : getCurrentAlarm())
			{
				AgentNode agentNode = alarmEvent.getAgentNode();
				if (agentNode == null)
				{
					continue;
				}
				
				if (!alarmEvent.isAck)
				{
					alarmEvent.isAck = true;
					
					DeviceNode deviceNode = agentNode.getEquipByLocation(alarmEvent.location);
					if (deviceNode != null)
					{
						deviceNode.ackAlarmEvent(alarmEvent);
					}
					
					getWorker().editAlarmLog(alarmEvent.dbId, alarmEvent.isAck);
				}
			}
			
			refreshTable();
		}
	}
	
	private class ButtonTimeChooserListener implements ActionListener
	{
		private JTextField txtField;
		
		public ButtonTimeChooserListener(JTextField txtField)
		{
			this.txtField = txtField;
		}
		
		/**
		 * refreshTable runs once the TimeChooser constructor returns and picks up whatever text it
		 * left in the field.
		 */
		public void actionPerformed(ActionEvent e)
		{
			new TimeChooser(ClientFrame.getFrame_2(), true, txtField);
			
			refreshTable();
		}
	}
	
	private class ButtonClearListener implements ActionListener
	{
		/**
		 * Clears every filter with listeners detached, re-enables the location combos, reattaches
		 * the listeners, then refreshes once.
		 */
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
			cboxRack.setEnabled(true);
			cboxSlot.setEnabled(true);
			cboxSite.setEnabled(true);
			addComboBoxItemListener();
			
			refreshTable();
		}
	}
	
	/**
	 * Each runTask call refreshes on this daemon thread, using the thread settings named in
	 * SysParam. refreshTableAlarm moves the table update onto the EDT.
	 */
	private class ThreadAlarmEventRefresher extends DaemonThread
	{
		public ThreadAlarmEventRefresher()
		{
			super(SysParam.ThreadConfig.THREAD_AlarmEventRefresher);
		}
		
		public void runTask()
		{
			refreshTable();
		}
	}
}
