/*
 * Shows network alarms in two switchable views: a live table built from the alarm events that
 * polled agents hold, and a paged history table read from the alarm log database. One search bar
 * (time range, device, rack, slot, site, severity and ack) filters both views. Every filter
 * change, mode switch and timer tick goes through refreshTable, which the isSuspendRefresh flag
 * can mute while several controls are reset together. Acknowledging happens either by editing a
 * row, which reaches AlarmTableModelListener, or with the ack-all button; both update the device
 * node's event and persist the change through ClientFrame.worker. A refresher thread runs only
 * while the live view is selected and showing, and an optional audio thread repeats a sound per
 * severity while unacknowledged events remain.
 */
package com.zaldatro.nms.client;

import com.ctc.nms.util.TimeChooser;
import com.zaldatro.nms.UserTableColumn;
import com.zaldatro.nms.UserTableHeaderCellRender;
import com.zaldatro.nms.UserTableModel;
import com.zaldatro.nms.db.DbDrivable;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableColumn;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.db.DbTablePanel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS.AgentERMMUXPLUS;
import com.zaldatro.nms.util.AgentComparator;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;
import com.zaldatro.nms.util.UserColor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.util.Date;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;

public class AlarmPanel extends ClientPanel {
	/**
	 * Selected means the live alarm view. Its item listener swaps the centre component, so
	 * refreshTable, the export button and the thread starters test it to choose between the two
	 * views.
	 */
	private JRadioButton rbtCurrentAlarm;
	/**
	 * Filled only through TimeChooser, since the field is not editable. An empty string means no
	 * lower bound, both in the live filter and in the history WHERE clause.
	 */
	private JTextField txtTimeFrom;
	private JTextField txtTimeTo;
	/**
	 * Index 0 is always the "All" entry added by refreshComboBoxAgent. The other items carry each
	 * agent's database id, which the filters compare with alarmEvent.agentDbId and with the agent
	 * id column.
	 */
	private JComboBox cboxAgent;
	private JComboBox cboxRack;
	private JComboBox cboxSlot;
	private JComboBox cboxSite;
	/**
	 * The live filter compares the selected item's name with event severities, but the history
	 * query compares its id with the stored severity column.
	 */
	private JComboBox cboxServerity;
	/**
	 * The All and NonAcked items both carry id 0, so filters test the selected index before the
	 * id. Index 0 means no filter; otherwise id 1 keeps acked rows and id 0 keeps unacked rows.
	 */
	private JComboBox cboxAck;
	private final JLabel labRowCount = new JLabel();
	/**
	 * Enabled only in the live view; ButtonCurrentAlarmListener toggles it together with the mode.
	 */
	private JButton btAck;

	/**
	 * Live alarm table. Its UserTableModel gets a whole new row vector from refreshTableAlarm on
	 * each refresh.
	 */
	private JTable tbAlarm;
	/**
	 * Wraps the paged history DbTable. refreshTableHistory hands it a WHERE clause, and the mode
	 * listener swaps it with the live table's panel in the centre of this panel.
	 */
	private DbTablePanel panTableHistory;

	/**
	 * Null while audio is off. It is created in init or by the audio dialog, and stopped by
	 * stopThread or by the dialog.
	 */
	private ThreadAlarmAudioMaker threadAlarmAudio;
	/**
	 * Non-null only while the live view is selected and showing. Each place that starts it checks
	 * for null first, so at most one refresher runs.
	 */
	private ThreadAlarmEventRefresher threadAlarmEventRefresher;

	/**
	 * Read from properties in init and changed by the audio dialog. The audio thread reads these
	 * flags on every cycle, so a change applies without restarting it.
	 */
	private boolean isBeepMajor;
	private boolean isBeepMinor;
	private boolean isBeepWarning;

	/* Flag to suspend automatically table refreshing */
	private boolean isSuspendRefresh;

	public AlarmPanel(String panelName) {
		super(panelName);

		init();
	}

	/**
	 * Nulling the fields lets ancestorAdded or the audio dialog start fresh threads later if the
	 * panel is shown again.
	 */
	protected void stopThread() {
		if (threadAlarmEventRefresher != null) {
			threadAlarmEventRefresher.stopThread();
			threadAlarmEventRefresher = null;
		}

		if (threadAlarmAudio != null) {
			threadAlarmAudio.stopThread();
			threadAlarmAudio = null;
		}
	}

	private void init() {
		// Beep flags are loaded before any audio thread can start, because that thread reads them
		// on its first cycle.
		isBeepMajor = ClientFrame.getPropSettingBoolean("AlarmMonitor.BeepMajor");
		isBeepMinor = ClientFrame.getPropSettingBoolean("AlarmMonitor.BeepMinor");
		isBeepWarning = ClientFrame.getPropSettingBoolean("AlarmMonitor.BeepWarning");

		// Runs before the search panel is built, so that tbAlarm and panTableHistory exist when
		// the mode listener first fires.
		initTableAlarmPanel();

		this.setLayout(new BorderLayout());
		this.add(getSearchPanel(), BorderLayout.NORTH);
		this.add(getButtonPanel(), BorderLayout.SOUTH);
		// Fires ButtonCurrentAlarmListener, and that first SELECTED event is what puts the live
		// table panel into the centre region. The radio button only exists after getSearchPanel,
		// so this call must come after it. The refresher is not started here because isShowing is
		// still false.
		rbtCurrentAlarm.setSelected(true);

		// The audio thread runs independently of which view is shown; only the dialog or
		// stopThread ends it.
		if (ClientFrame.getPropSettingBoolean("AlarmMonitor.EnableAudio")) {
			threadAlarmAudio = new ThreadAlarmAudioMaker();
			threadAlarmAudio.start();
		}

		// From now on, showing the panel refreshes the table and starts the refresher, and hiding
		// it stops the refresher.
		addAncestorListener(new AlarmPanelAncestorListener());
	}

	private void initTableAlarmPanel() {
		// Column order fixes the model's column indexes. filterTableAlarmData prepends the row
		// number, so each row vector lines up with COLUMN_rowNo first and the event's own data
		// after it.
		Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
		vtColumns.add(UserTableColumn.COLUMN_rowNo);
		vtColumns.add(UserTableColumn.AlarmLog_ack);
		vtColumns.add(UserTableColumn.AlarmLog_icon);
		vtColumns.add(UserTableColumn.AlarmLog_time);
		vtColumns.add(UserTableColumn.AlarmLog_device);
		vtColumns.add(UserTableColumn.AlarmLog_address);
		vtColumns.add(UserTableColumn.AlarmLog_location);
		vtColumns.add(UserTableColumn.AlarmLog_message);
		vtColumns.add(UserTableColumn.AlarmLog_severity);
		UserTableModel tbModelAlarm = new UserTableModel(vtColumns, new Vector<Vector<Object>>());
		// The same listener class serves both tables and tells them apart by the event source; the
		// history model below gets another instance.
		tbModelAlarm.addTableModelListener(new AlarmTableModelListener());

		tbAlarm = new JTable(tbModelAlarm);
		tbAlarm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Cells whose column class is Integer are drawn with the header's renderer, so such
		// columns look like header cells.
		tbAlarm.setDefaultRenderer(Integer.class, tbAlarm.getTableHeader().getDefaultRenderer());
		// Set alarm color depends on severity
		tbAlarm.setDefaultRenderer(Object.class, new AlarmTableCellRenderer());
		tbAlarm.getTableHeader().setDefaultRenderer(new UserTableHeaderCellRender(tbAlarm));
		// Double-clicking a row in either table selects that alarm's device in the network tree.
		tbAlarm.addMouseListener(new AlarmTableMouseListener());

		UIFormatter.setTableColumnFixedSize(tbAlarm, UserTableColumn.COLUMN_rowNo, 60);
		UIFormatter.setTableColumnFixedSize(tbAlarm, UserTableColumn.AlarmLog_ack, 50);
		UIFormatter.setTableColumnFixedSize(tbAlarm, UserTableColumn.AlarmLog_icon, 20);
		UIFormatter.setTableColumnFixedSize(tbAlarm, UserTableColumn.AlarmLog_time, 150);
		UIFormatter.setTableColumnFixedSize(tbAlarm, UserTableColumn.AlarmLog_address, 120);
		// The message column gets only a preferred width, not a fixed size, so it can take up the
		// remaining width.
		tbAlarm.getColumn(UserTableColumn.AlarmLog_message.langName).setPreferredWidth(300);
		UIFormatter.setTableColumnFixedSize(tbAlarm, UserTableColumn.AlarmLog_severity, 60);

		// The scroll pane of the alarm table fills this panel (BorderLayout)
		JPanel panAlarm = new JPanel(new BorderLayout());
		// panAlarm is not kept in a field; ButtonCurrentAlarmListener reaches it through tbAlarm's
		// parent chain.
		panAlarm.setBorder(UIFormatter.getTitleBorder(Language.AlarmList, 3));
		panAlarm.add(new JScrollPane(tbAlarm));

		// Pages rows from the alarmLog table ordered by AlarmLog_timeBegin, with row numbers and
		// paging turned on by the two true flags, and runs its queries through ClientFrame.worker.
		AlarmDbTableModel tbModelHistory = new AlarmDbTableModel("alarmLog", DbSql.getTableAlarmLog(), DbSql.AlarmLog_timeBegin, true, true, ClientFrame.worker);
		tbModelHistory.addTableModelListener(new AlarmTableModelListener());

		DbTable tbHistory = new DbTable(tbModelHistory);
		// Reuses the renderer class, which branches on the table it is drawing for, to colour
		// history rows by their translated severity.
		tbHistory.setDefaultRenderer(Object.class, new AlarmTableCellRenderer());
		tbHistory.addMouseListener(new AlarmTableMouseListener());
		tbHistory.getColumn(DbSql.COLUMN_rowNo.langName).setPreferredWidth(60);
		tbHistory.getColumn(DbSql.AlarmLog_timeBegin.langName).setPreferredWidth(150);
		tbHistory.getColumn(DbSql.AlarmLog_join_device.langName).setPreferredWidth(150);
		tbHistory.getColumn(DbSql.AlarmLog_join_ipAddress.langName).setPreferredWidth(120);
		tbHistory.getColumn(DbSql.AlarmLog_locaion.langName).setPreferredWidth(200);
		tbHistory.getColumn(DbSql.AlarmLog_message.langName).setPreferredWidth(500);
		tbHistory.getColumn(DbSql.AlarmLog_severity.langName).setPreferredWidth(60);
		tbHistory.getColumn(DbSql.AlarmLog_ack.langName).setPreferredWidth(50);
		tbHistory.getColumn(DbSql.AlarmLog_join_actor.langName).setPreferredWidth(150);
		tbHistory.getColumn(DbSql.AlarmLog_timeAck.langName).setPreferredWidth(150);

		panTableHistory = new DbTablePanel(tbHistory, Language.AlarmLog, 0);
	}

	/**
	 * Builds the search bar from five small GridBag groups placed in one row. It also creates
	 * every filter control and attaches the listeners that call refreshTable, so it must run
	 * before any refresh.
	 */
	private JPanel getSearchPanel() {
		Insets inset = new Insets(2, 2, 2, 2);

		JLabel labType = new JLabel(Language.Type + ":");
		rbtCurrentAlarm = new JRadioButton(Language.Current);
		rbtCurrentAlarm.addItemListener(new ButtonCurrentAlarmListener());
		JRadioButton rbtHistory = new JRadioButton(Language.Historical);
		// The group keeps Current and Historical mutually exclusive, so selecting one fires a
		// DESELECTED event on rbtCurrentAlarm that the mode listener handles.
		ButtonGroup group = new ButtonGroup();
		group.add(rbtCurrentAlarm);
		group.add(rbtHistory);

		JPanel pan1 = new JPanel(new GridBagLayout());
		GridBagConstraints cs1 = new GridBagConstraints();
		cs1.fill = GridBagConstraints.BOTH;
		cs1.insets = inset;
		pan1.add(labType, cs1);
		// REMAINDER ends the first row after Current, so Historical sits below it, with glue under
		// the label.
		cs1.gridwidth = GridBagConstraints.REMAINDER;
		pan1.add(rbtCurrentAlarm, cs1);
		cs1.gridwidth = 1;
		pan1.add(Box.createGlue(), cs1);
		pan1.add(rbtHistory, cs1);

		txtTimeFrom = new JTextField(13);
		txtTimeTo = new JTextField(13);
		txtTimeFrom.setEditable(false);
		txtTimeTo.setEditable(false);

		// Each chooser listener writes into its own text field and then refreshes.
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

		// Creates cboxAgent on its first call, since the field is still null at this point.
		refreshComboBoxAgent();
		Vector<ComboBoxItem> vtRacks = new Vector<ComboBoxItem>();
		// Item 0 means all racks. Rack 0 to Rack 9 follow with ids 0 to 9, so "All" and "Rack 0"
		// share id 0 and only the selected index tells them apart.
		vtRacks.add(new ComboBoxItem(0, Language.AllRacks));
		for (int i = 0; i < 10; i++) {
			vtRacks.add(new ComboBoxItem(i, Language.Rack + " " + i));
		}
		cboxRack = new JComboBox(vtRacks);
		// All and Local both carry id 0. Filters skip the site test at index 0, so Local at index
		// 1 keeps events whose parsed siteId is 0.
		cboxSite = new JComboBox(new ComboBoxItem[] { new ComboBoxItem(0, Language.AllSites), new ComboBoxItem(0, Language.Local), new ComboBoxItem(1, Language.Remote) });
		Vector<ComboBoxItem> vtSlots = new Vector<ComboBoxItem>();
		vtSlots.add(new ComboBoxItem(0, Language.AllSlots));
		// Slot items 1 to 20 carry ids equal to their numbers; item 0 is the all-slots entry with
		// id 0.
		for (int i = 1; i <= 20; i++) {
			vtSlots.add(new ComboBoxItem(i, Language.Slot + " " + i));
		}
		cboxSlot = new JComboBox(vtSlots);
		// The agent combo gets its own listener because it must also reset and enable the location
		// combos before refreshing.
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

		cboxServerity = new JComboBox(new ComboBoxItem[] { new ComboBoxItem(0, Language.All),
				new ComboBoxItem(NMSAlarmEventImpl.SEVERITY_MAJOR.id, NMSAlarmEventImpl.SEVERITY_MAJOR.langName),
				new ComboBoxItem(NMSAlarmEventImpl.SEVERITY_MINOR.id, NMSAlarmEventImpl.SEVERITY_MINOR.langName),
				new ComboBoxItem(NMSAlarmEventImpl.SEVERITY_WARNING.id, NMSAlarmEventImpl.SEVERITY_WARNING.langName) });
		cboxAck = new JComboBox(new ComboBoxItem[] { new ComboBoxItem(0, Language.All), new ComboBoxItem(1, Language.Acked), new ComboBoxItem(0, Language.NonAcked) });
		cboxServerity.addItemListener(new ComboBoxItemListener());
		cboxAck.addItemListener(new ComboBoxItemListener());

		JPanel pan4 = new JPanel(new GridBagLayout());
		GridBagConstraints cs4 = new GridBagConstraints();
		cs4.fill = GridBagConstraints.BOTH;
		cs4.insets = new Insets(2, 2, 2, 2);
		pan4.add(new JLabel(Language.Severity + ":"), cs4);
		cs4.gridwidth = GridBagConstraints.REMAINDER;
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
		cs5.gridwidth = GridBagConstraints.REMAINDER;
		pan5.add(new JLabel(" "), cs5);
		pan5.add(btClear, cs5);

		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(UIFormatter.getTitleBorder(Language.Search, 2));
		GridBagConstraints cs = new GridBagConstraints();
		cs.fill = GridBagConstraints.BOTH;
		cs.insets = new Insets(0, 5, 0, 5);
		panel.add(pan1, cs);
		panel.add(Box.createHorizontalStrut(5), cs);
		panel.add(pan2, cs);
		panel.add(pan3, cs);
		panel.add(pan4, cs);
		panel.add(pan5, cs);
		// Only the trailing glue has weight, so extra width goes to it and the groups stay packed
		// at the left.
		cs.weightx = 1;
		panel.add(Box.createGlue(), cs);

		return panel;
	}

	private JPanel getButtonPanel() {
		labRowCount.setHorizontalTextPosition(SwingConstants.LEADING);
		JButton btSetAlarm = UIFormatter.getButtonDefaultWidth(Language.Audio);
		JButton btExport = UIFormatter.getButtonDefaultWidth(Language.Export1);
		btAck = UIFormatter.getButtonDefaultWidth(Language.Ack);
		btSetAlarm.addActionListener(new ButtonSetAudioListener());
		btExport.addActionListener(new ButtonExportListener());
		btAck.addActionListener(new ButtonAckAllListener());

		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(2, 2, 2, 2);
		panel.add(labRowCount, cs);
		// The weighted glue pushes the buttons to the right edge and leaves the row count label at
		// the left.
		cs.weightx = 1;
		panel.add(Box.createHorizontalGlue(), cs);
		cs.weightx = 0;
		panel.add(btSetAlarm, cs);
		panel.add(btExport, cs);
		panel.add(btAck, cs);

		return panel;
	}

	private Vector<NMSAlarmEventImpl> getCurrentAlarm() {
		Vector<NMSAlarmEventImpl> vtNewAlarmEvents = new Vector<NMSAlarmEventImpl>();
		// Agents come in IP address order, so live rows are grouped by agent in that order.
		TreeSet<AgentNode> tsAgents = AgentComparator.getAgentOrder(AgentComparator.ORDER_IPAddress);

		for (AgentNode agentNode : tsAgents) {
			// Agents whose getParent() returns null contribute no events.
			if (agentNode.getParent() == null) {
				continue;
			}
			for (NMSAlarmEventImpl alarmEvent : agentNode.getAlarmEventFromEquips()) {
				// Testing-severity events are cloned before being relabelled as warnings, so the
				// event the agent holds keeps its own severity. If cloning throws, the unchanged
				// original is added and still shows the testing severity. The method builds a new
				// vector each call and never returns null.
				if (alarmEvent.severity.equals(NMSAlarmEventImpl.SEVERITY_TESTING.langName)) {
					try {
						alarmEvent = alarmEvent.clone();
						alarmEvent.severity = NMSAlarmEventImpl.SEVERITY_WARNING.langName;
					} catch (CloneNotSupportedException e) {
						Debugger.print(e);
					}
				}
				vtNewAlarmEvents.add(alarmEvent);
			}
		}

		return vtNewAlarmEvents;
	}

	/**
	 * Filter alarm data by the selected search criteria.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Vector<Vector<Object>> filterTableAlarmData(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		/* Get selected items from search criteria */
		ComboBoxItem selectedItemAgent = (ComboBoxItem) cboxAgent.getSelectedItem();
		ComboBoxItem selectedItemRack = (ComboBoxItem) cboxRack.getSelectedItem();
		ComboBoxItem selectedItemSite = (ComboBoxItem) cboxSite.getSelectedItem();
		ComboBoxItem selectedItemSlot = (ComboBoxItem) cboxSlot.getSelectedItem();
		ComboBoxItem selectedItemSeverity = (ComboBoxItem) cboxServerity.getSelectedItem();
		ComboBoxItem selectedItemAck = (ComboBoxItem) cboxAck.getSelectedItem();
		String selectedTimeFrom = txtTimeFrom.getText().trim();
		String selectedTimeTo = txtTimeTo.getText().trim();

		// Applies the filters in this order: time range; then severity, ack and device; then
		// location by device type. An event that fails any test is skipped, and each remaining
		// event becomes a row numbered from 1 in input order.
		int rowNum = 0;
		Vector<Vector<Object>> vtRows = new Vector<Vector<Object>>();
		for (NMSAlarmEventImpl alarmEvent : vtAlarmEvents) {
			int rackId = 0;
			int siteId = 0;
			int slotId = 0;
			int portId = 0;

			AgentNode agentNode = alarmEvent.getAgentNode();
			// Events without an agent node are dropped before any filter, because the location
			// test needs the agent's device type.
			if (agentNode == null) {
				continue;
			}

			// The event time and both bounds are parsed with TimeFormatter.getDate for every
			// event. Both bounds are inclusive, since only strictly earlier or strictly later
			// times are skipped.
			if (!selectedTimeFrom.equals("")) {
				Date dateAlarmEvent = TimeFormatter.getDate(alarmEvent.time);
				Date dateFrom = TimeFormatter.getDate(selectedTimeFrom);
				if (dateAlarmEvent.compareTo(dateFrom) < 0) {
					continue;
				}
			}
			if (!selectedTimeTo.equals("")) {
				Date dateAlarmEvent = TimeFormatter.getDate(alarmEvent.time);
				Date dateTo = TimeFormatter.getDate(selectedTimeTo);
				if (dateAlarmEvent.compareTo(dateTo) > 0) {
					continue;
				}
			}

			// Index 0 of each combo means no filter. Severity matches by name against the event's
			// severity string, ack by id (1 for acked, 0 for unacked), and device by database id.
			if ((cboxServerity.getSelectedIndex() != 0 && !selectedItemSeverity.name.equals(alarmEvent.severity)) || (cboxAck.getSelectedIndex() != 0 && selectedItemAck.id != (alarmEvent.isAck ? 1 : 0))
					|| (cboxAgent.getSelectedIndex() != 0 && alarmEvent.agentDbId != selectedItemAgent.id)) {
				continue;
			}

			// Get location values
			String location = alarmEvent.location;
			// The location is split on spaces. Each token with a colon is read as name:id, id
			// being the text after the first colon. A token sets rackId, siteId, slotId or portId
			// when its name contains the matching Language label. Tokens without a colon are
			// ignored, and parts that are not found stay 0.
			for (String equip : location.split(" ")) {
				if (equip.contains(":")) {
					String[] equipParts = equip.split(":");
					String name = equipParts[0];
					String id = (equipParts.length >= 2) ? equipParts[1] : null;

					if (name.contains(Language.AlarmLocationRack.langName)) {
						rackId = Integer.parseInt(id);
					} else if (name.contains(Language.AlarmLocationLocal.langName)) {
						siteId = 0;
					} else if (name.contains(Language.AlarmLocationRemote.langName)) {
						siteId = 1;
					} else if (name.contains(Language.AlarmLocationSlot.langName)) {
						// For device type 25 the slot number comes from AgentERMMUXPLUS.getSlotId,
						// which relies on the agent node being that class; other types parse the
						// id as an integer.
						switch (agentNode.serverAgent.deviceType) {
						case 25:
							slotId = ((AgentERMMUXPLUS) agentNode).getSlotId(id);
							break;
						default:
							slotId = Integer.parseInt(id);
							break;
						}
					} else if (name.contains(Language.Port)) {
						// If the whole location mentions Language.LanPort, the port is taken as 0,
						// whatever the token's id.
						if (location.contains(Language.LanPort)) {
							portId = 0;
						} else {
							portId = Integer.parseInt(id);
						}
					}

				}
			}

			// Each group of device types tests only the location parts it uses. Types not listed
			// pass unfiltered, and so does every event when the rack, slot and site combos all sit
			// at index 0.
			switch (agentNode.serverAgent.deviceType) {
			case 21:
			case 24:
			case 33:
			case 42:
			case 43:
				if (cboxSite.getSelectedIndex() != 0 && selectedItemSite.id != siteId) {
					continue;
				}
				break;

			case 25:
				// For type 25 the slot item's id is compared with slotId - 4 + 1. A parsed slotId
				// of 4 therefore matches Slot 1, and 7 matches Slot 4.
				if ((cboxRack.getSelectedIndex() != 0 && selectedItemRack.id != rackId) || (cboxSlot.getSelectedIndex() != 0 && selectedItemSlot.id != (slotId - 4 + 1) )) {
					continue;
				}
				break;

			case 30:
			case 31:
			case 32:
				// For types 30 to 32 the slot combo is compared with the parsed port id, not the
				// slot id.
				if ((cboxSite.getSelectedIndex() != 0 && selectedItemSite.id != siteId) || (cboxSlot.getSelectedIndex() != 0 && selectedItemSlot.id != portId) ) {
					continue;
				}
				break;

			case 40:
			case 41:
				if ((cboxRack.getSelectedIndex() != 0 && selectedItemRack.id != rackId) || (cboxSlot.getSelectedIndex() != 0 && selectedItemSlot.id != slotId)
							|| (cboxSite.getSelectedIndex() != 0 && selectedItemSite.id != siteId)) {
					continue;
				}
				break;

			case 50:
			case 51:
				if ((cboxRack.getSelectedIndex() != 0 && selectedItemRack.id != rackId) || (cboxSlot.getSelectedIndex() != 0 && selectedItemSlot.id != slotId))
					continue;
				break;

			default:
				break;
			}

			Vector<Object> vtEventData = alarmEvent.toDataVector();
			// rowNum counts only kept events, so row numbers stay consecutive after filtering.
			vtEventData.add(0, ++rowNum);
			vtRows.add(vtEventData);
		}

		return vtRows;
	}

	/**
	 * Refresh the list of the combo box.
	 */
	@SuppressWarnings("unchecked")
	public void refreshComboBoxAgent() {
		Vector<ComboBoxItem> vtAgents = new Vector<ComboBoxItem>();

		// Items are labelled "name (ipAddress)", carry the agent's database id, and follow
		// AgentComparator.getAgentOrder().
		for (AgentNode agentNode : AgentComparator.getAgentOrder()) {
			int id = agentNode.serverAgent.dbId;
			String name = agentNode.serverAgent.name + " (" + agentNode.serverAgent.ipAddress + ")";
			vtAgents.add(new ComboBoxItem(id, name));
		}

		if (cboxAgent != null) {
			// Selecting index 0 first, which fires ComboBoxAgentListener if the selection changes,
			// then removing only the items after index 0, keeps the All entry selected while the
			// agents are re-added.
			cboxAgent.setSelectedIndex(0);
			while (cboxAgent.getItemCount() > 1) {
				cboxAgent.removeItemAt(1);
			}
			for (ComboBoxItem item : vtAgents) {
				cboxAgent.addItem(item);
			}
		} else {
			// First call: the All entry is put at index 0 before the combo is built from the
			// vector.
			vtAgents.add(0, new ComboBoxItem(0, Language.All));
			cboxAgent = new JComboBox(vtAgents);
		}
	}

	private void refreshTable() {
		// Set by the listeners that reset several combos at once, so their intermediate selection
		// events cause no reloads.
		if (isSuspendRefresh) {
			return;
		}

		if (rbtCurrentAlarm.isSelected()) {
			refreshTableAlarm();
		} else {
			refreshTableHistory();
		}
	}

	private void refreshTableAlarm() {
		// Selection is kept by row position, not by event, so after rows come or go the same index
		// can point at a different alarm.
		int selectedRow = tbAlarm.getSelectedRow();

		Vector<NMSAlarmEventImpl> vtAlarmEvents = getCurrentAlarm();
		if (vtAlarmEvents == null) {
			return;
		}
		Vector<Vector<Object>> vtRowData = filterTableAlarmData(vtAlarmEvents);

		/* Refresh table data */
		UserTableModel tableModel = (UserTableModel) tbAlarm.getModel();
		// The model receives the filtered rows in one step; fireTableDataChanged is the event
		// AlarmTableModelListener ignores.
		tableModel.setRowData(vtRowData);
		tableModel.fireTableDataChanged();

		/* Count number of not ack rows */
		int notAckNum = 0;
		// Counts unacknowledged rows among the filtered rows only, so the label follows the
		// current filters. The ack cell must hold a Boolean for the cast.
		int indexAck = tableModel.getColumnIndex(UserTableColumn.AlarmLog_ack);
		for (Vector<Object> vtData : vtRowData) {
			if (!(Boolean) vtData.get(indexAck)) {
				notAckNum++;
			}
		}

		// Restores the old selection only if that index still exists in the new row count.
		if (selectedRow != -1 && tbAlarm.getRowCount() > selectedRow) {
			tbAlarm.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
		}
		// The row count label is updated only in current mode; history mode clears it.
		if (rbtCurrentAlarm.isSelected()) {
			labRowCount.setIcon((notAckNum != 0) ? UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn) : null);
			labRowCount.setText(Language.AllEvent + ": " + vtRowData.size() + "    " + Language.NonAckedEvent + ": " + notAckNum);
		}
	}

	private void refreshTableHistory() {
		// The history query uses the untrimmed text, while the live filter trims it.
		String selectedTimeFrom = txtTimeFrom.getText();
		String selectedTimeTo = txtTimeTo.getText();
		ComboBoxItem selectedItemAgent = (ComboBoxItem) cboxAgent.getSelectedItem();
		ComboBoxItem selectedItemRack = (ComboBoxItem) cboxRack.getSelectedItem();
		ComboBoxItem selectedItemSlot = (ComboBoxItem) cboxSlot.getSelectedItem();
		ComboBoxItem selectedItemSite = (ComboBoxItem) cboxSite.getSelectedItem();
		ComboBoxItem selectedItemSeverity = (ComboBoxItem) cboxServerity.getSelectedItem();
		ComboBoxItem selectedItemAck = (ComboBoxItem) cboxAck.getSelectedItem();

		// Each condition is appended after WHERE if none is present yet, otherwise after AND. For
		// example, a from-time plus agent id 7 gives WHERE timeBegin>='from' AND agent_id='7'.
		// With no criteria, the empty string goes to refreshPage.
		String whereSql = "";
		if (!selectedTimeFrom.equals("")) {
			whereSql += whereSql.contains("WHERE") ? ("AND") : ("WHERE");
			whereSql += " " + DbSql.AlarmLog_timeBegin + ">='" + selectedTimeFrom + "' ";
		}
		if (!selectedTimeTo.equals("")) {
			whereSql += whereSql.contains("WHERE") ? ("AND") : ("WHERE");
			whereSql += " " + DbSql.AlarmLog_timeBegin + "<='" + selectedTimeTo + "' ";
		}
		if (cboxAgent.getSelectedIndex() != 0) {
			whereSql += whereSql.contains("WHERE") ? ("AND") : ("WHERE");
			whereSql += " " + DbSql.AlarmLog_agent_id + "='" + selectedItemAgent.id + "' ";
		}
		if (cboxRack.getSelectedIndex() != 0) {
			whereSql += whereSql.contains("WHERE") ? ("AND") : ("WHERE");
			// Matches a bracketed rack token anywhere in the stored location. The '!' escape makes
			// the brackets match literally; rack 2, for example, searches for [rack label id:2].
			whereSql += " " + DbSql.AlarmLog_locaion + " LIKE '%![" + Language.AlarmLocationRack.id + ":" + selectedItemRack.id + "!]%' ESCAPE '!'";
		}
		if (cboxSlot.getSelectedIndex() != 0) {
			whereSql += whereSql.contains("WHERE") ? ("AND") : ("WHERE");
			whereSql += " " + DbSql.AlarmLog_locaion + " LIKE '%![" + Language.AlarmLocationSlot.id + ":" + selectedItemSlot.id + "!]%' ESCAPE '!'";
		}
		if (cboxSite.getSelectedIndex() != 0) {
			whereSql += whereSql.contains("WHERE") ? ("AND") : ("WHERE");
			// Local (id 0) is expressed as the absence of the remote token, and Remote as its
			// presence.
			if (selectedItemSite.id == 0) {
				whereSql += " " + DbSql.AlarmLog_locaion + " NOT LIKE '%![" + Language.AlarmLocationRemote.id + "!]%' ESCAPE '!'";
			} else {
				whereSql += " " + DbSql.AlarmLog_locaion + " LIKE '%![" + Language.AlarmLocationRemote.id + "!]%' ESCAPE '!'";
			}
		}
		if (cboxServerity.getSelectedIndex() != 0) {
			whereSql += whereSql.contains("WHERE") ? ("AND") : ("WHERE");
			// Compared by severity id, since the stored column holds the id that AlarmDbTableModel
			// turns into a name for display.
			whereSql += " " + DbSql.AlarmLog_severity + "='" + selectedItemSeverity.id + "' ";
		}
		if (cboxAck.getSelectedIndex() != 0) {
			whereSql += whereSql.contains("WHERE") ? ("AND") : ("WHERE");
			whereSql += " " + DbSql.AlarmLog_ack + "='" + selectedItemAck.id + "' ";
		}

		panTableHistory.refreshPage(whereSql);
		// History mode shows no counts, so the label set in live mode is cleared here.
		labRowCount.setIcon(null);
		labRowCount.setText("");
	}

	/**
	 * Pairs a display name with an int id; toString returns the name so JComboBox shows it. Ids
	 * repeat within some combos, so code compares indexes to detect the All entry.
	 */
	private class ComboBoxItem {
		public int id;
		public String name;

		public ComboBoxItem(int id, String name) {
			this.id = id;
			this.name = name;
		}

		public String toString() {
			return name;
		}
	}

	/**
	 * Translates stored cells for display. The severity id becomes its language name, which
	 * AlarmTableCellRenderer matches, and location and message become their descriptions. Other
	 * columns, and any cell whose conversion throws, are returned as stored. Code that needs the
	 * raw values uses getValueAtInDbData instead.
	 */
	private class AlarmDbTableModel extends DbTableModel {
		public AlarmDbTableModel(String dbTableName, String refreshTableSql, DbTableColumn ordeByColumn, boolean isRowNumerEnabled, boolean isPageable, DbDrivable dbDriver) {
			super(dbTableName, refreshTableSql, ordeByColumn, isRowNumerEnabled, isPageable, dbDriver);
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			Object object = super.getValueAt(rowIndex, columnIndex);

			try {
				if (columnIndex == getColumnIndex(DbSql.AlarmLog_severity)) {
					return Language.getAlarmSeverity(Integer.parseInt(object.toString()));
				} else if (columnIndex == getColumnIndex(DbSql.AlarmLog_locaion)) {
					return NMSAlarmEventImpl.getLocationDescription(object.toString());
				} else if (columnIndex == getColumnIndex(DbSql.AlarmLog_message)) {
					return NMSAlarmEventImpl.getMessageDescription(object.toString());
				} else {
					return object;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return object;
			}
		}
	}

	/**
	 * One instance per table is reused for every cell, so each call sets icon, alignment and
	 * background afresh. The background set before calling super serves as the unselected colour,
	 * while selected rows still get the table's selection colours.
	 */
	private class AlarmTableCellRenderer extends DefaultTableCellRenderer {
		public AlarmTableCellRenderer() {
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			String severity = "";

			// The live table's severity and ack are read from its model; the history table's
			// severity is read already translated by AlarmDbTableModel.
			if (table.equals(tbAlarm)) {
				int indexSeverity = ((UserTableModel) table.getModel()).getColumnIndex(UserTableColumn.AlarmLog_severity);
				int indexAck = ((UserTableModel) table.getModel()).getColumnIndex(UserTableColumn.AlarmLog_ack);
				severity = table.getModel().getValueAt(row, indexSeverity).toString();
				boolean isAck = (Boolean) table.getModel().getValueAt(row, indexAck);

				// Alarm table column setting
				int indexTableIcon = table.getColumnModel().getColumnIndex(UserTableColumn.AlarmLog_icon.langName);
				// Only the icon column shows the warning icon, and only for unacknowledged rows.
				// Clearing it elsewhere stops the shared renderer from carrying the icon into
				// other cells.
				if (column == indexTableIcon) {
					setHorizontalAlignment(JLabel.CENTER);
					setIcon(isAck ? null : UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn));
				} else {
					setHorizontalAlignment(JLabel.LEADING);
					setIcon(null);
				}
			} else if (table.equals(panTableHistory.getTable())) {
				int indexSeverity = ((DbTableModel) table.getModel()).getColumnIndex(DbSql.AlarmLog_severity);
				severity = table.getModel().getValueAt(row, indexSeverity).toString();
			}

			// Major rows get light coral, minor orange, warning old lace; anything else, including
			// testing severity, is white.
			if (severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MAJOR.langName)) {
				setBackground(UserColor.LightCoral);
			} else if (severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MINOR.langName)) {
				setBackground(Color.ORANGE);
			} else if (severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_WARNING.langName)) {
				setBackground(UserColor.OldLace);
			} else {
				setBackground(Color.WHITE);
				// Also removes any icon set above, so a row with another severity never shows the
				// warning icon.
				setIcon(null);
			}

			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

	/**
	 * Set enable/disable to combo box for "Rack", "Slot", and "Remote/Local".
	 * This is called by changing combo box for "Device".
	 */
	private class ComboBoxAgentListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// Suspends refresh while the three location combos are reset, so the change
				// produces one reload instead of up to four.
				isSuspendRefresh = true;
				cboxRack.setSelectedIndex(0);
				cboxSlot.setSelectedIndex(0);
				cboxSite.setSelectedIndex(0);
				isSuspendRefresh = false;
				refreshTable();

				// With All selected, every location combo is usable again.
				if (cboxAgent.getSelectedIndex() == 0) {
					cboxRack.setEnabled(true);
					cboxSlot.setEnabled(true);
					cboxSite.setEnabled(true);
					return;
				}

				int agentDbId = ((ComboBoxItem) cboxAgent.getSelectedItem()).id;

				AgentNode agentNode = AgentNode.getPolledAgentNode(agentDbId);
				// An agent that is not polled leaves the combos in their previous enabled state.
				if (agentNode == null) {
					return;
				}

				// Enables only the location parts that the filter checks for this device type;
				// unlisted types leave the previous states.
				switch (agentNode.serverAgent.deviceType) {
				case 0:
					cboxRack.setEnabled(false);
					cboxSlot.setEnabled(false);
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

	private class ComboBoxItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			// Reacts only to SELECTED, so one change of choice triggers one refresh rather than
			// two.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				refreshTable();
			}
		}
	}

	private class AlarmPanelAncestorListener implements AncestorListener {
		public void ancestorAdded(AncestorEvent event) {
			// Reloads on show, since the data may have changed while the panel was hidden.
			refreshTable();

			// The refresher is started only in the live view; history mode refreshes only on user
			// actions.
			if (rbtCurrentAlarm.isSelected() && threadAlarmEventRefresher == null) {
				threadAlarmEventRefresher = new ThreadAlarmEventRefresher();
				threadAlarmEventRefresher.start();
			}
		}

		public void ancestorRemoved(AncestorEvent event) {
			// Stopping here means no refresh is queued while the panel is not visible.
			if (threadAlarmEventRefresher != null) {
				threadAlarmEventRefresher.stopThread();
				threadAlarmEventRefresher = null;
			}
		}

		public void ancestorMoved(AncestorEvent event) {
		}
	}

	private class AlarmTableMouseListener extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			// Only double clicks act, and only when a row is selected.
			if (e.getClickCount() < 2) {
				return;
			}

			JTable table = (JTable) e.getComponent();
			if (table.getRowCount() == 0) {
				return;
			}
			int rowIndex = table.getSelectedRow();
			if (rowIndex < 0) {
				return;
			}

			int indexAgentName = -1;
			int indexLocation = -1;
			// Any table other than tbAlarm is treated as the history table, whose device and
			// location come from the DbSql join and location columns.
			if (e.getSource().equals(tbAlarm)) {
				table = tbAlarm;
				UserTableModel tbModel = (UserTableModel) table.getModel();
				indexAgentName = tbModel.getColumnIndex(UserTableColumn.AlarmLog_device);
				indexLocation = tbModel.getColumnIndex(UserTableColumn.AlarmLog_location);
			} else {// Alarm History table
				table = panTableHistory.getTable();
				DbTableModel tbModel = (DbTableModel) table.getModel();
				indexAgentName = tbModel.getColumnIndex(DbSql.AlarmLog_join_device);
				indexLocation = tbModel.getColumnIndex(DbSql.AlarmLog_locaion);
			}

			String agentName = table.getModel().getValueAt(rowIndex, indexAgentName).toString().trim();
			// Values come through getValueAt, so in history mode the location has already been
			// turned into its description by AlarmDbTableModel.
			String location = table.getModel().getValueAt(rowIndex, indexLocation).toString();

			DeviceNode deviceNode = null;
			AgentNode agentNode = AgentNode.getPolledAgentNode(agentName);
			if (agentNode != null) {
				deviceNode = agentNode.getEquipByLocation(location);
			}

			// deviceNode stays null when the agent or its equipment is not found, and is passed on
			// as is.
			ClientFrame.getNetworkPanel().setTreeSelectedNode(deviceNode, true, true);
		}
	}

	private class AlarmTableModelListener implements TableModelListener {
		public void tableChanged(TableModelEvent e) {
			// fireTableDataChanged, which every live refresh calls, sends first row 0 with
			// ALL_COLUMNS. Returning on it keeps the refreshTable call at the end of this method
			// from recursing. Any other change, such as a single cell edit, is taken as an ack
			// toggle of the row at getFirstRow.
			if (e.getFirstRow() == 0 && e.getColumn() == TableModelEvent.ALL_COLUMNS) {
				return;
			}

			int rowIndex = e.getFirstRow();
			if (e.getSource().equals(tbAlarm.getModel())) {
				UserTableModel tbModel = (UserTableModel) tbAlarm.getModel();
				String deviceName = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(UserTableColumn.AlarmLog_device)).toString();
				String location = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(UserTableColumn.AlarmLog_location)).toString();
				String severity = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(UserTableColumn.AlarmLog_severity)).toString();
				String message = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(UserTableColumn.AlarmLog_message)).toString();
				Boolean isAck = (Boolean) tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(UserTableColumn.AlarmLog_ack));

				AgentNode agentNode = AgentNode.getPolledAgentNode(deviceName);
				if (agentNode == null) {
					return;
				}

				// The identity from the agent node's database id, location, message and severity
				// selects the device's event. ackAlarmEvent receives the negation of the ack value
				// read from the row.
				String identityId = NMSAlarmEventImpl.getIdentityId(agentNode.getAgentNode().getNodeDbId(), location, message, severity);
				DeviceNode deviceNode = agentNode.getEquipByLocation(location);
				if (deviceNode != null) {
					NMSAlarmEventImpl alarmEvent = deviceNode.ackAlarmEvent(identityId, severity, !isAck);
					// The log is updated only when an event came back with a non-zero database id.
					if (alarmEvent != null && alarmEvent.dbId != 0) {
						ClientFrame.worker.editAlarmLog(alarmEvent.dbId, !isAck);
					}
				}
			} else if (e.getSource().equals(panTableHistory.getTable().getModel())) {
				DbTableModel tbModel = panTableHistory.getTable().getModel();
				// Indexes into the raw database data, because getValueAt returns translated text;
				// a stored ack of "1" means acknowledged.
				int indexDbId = tbModel.getColumnIndexInDbColumn(DbSql.AlarmLog_id);
				int indexLocation = tbModel.getColumnIndexInDbColumn(DbSql.AlarmLog_locaion);
				int indexAck = tbModel.getColumnIndexInDbColumn(DbSql.AlarmLog_ack);

				String dbId = tbModel.getValueAtInDbData(rowIndex, indexDbId);
				String location = tbModel.getValueAtInDbData(rowIndex, indexLocation);
				boolean isAck = tbModel.getValueAtInDbData(rowIndex, indexAck).equals("1");

				// Writes the inverted ack state straight to the alarm log by its database id.
				ClientFrame.worker.editAlarmLog(Integer.parseInt(dbId), !isAck);

				/* Update this event on alarm list if it exists in alarm list */
				location = NMSAlarmEventImpl.getLocationDescription(location);
				
				// getEquipByLocation gets the description form, hence the conversion above. Only
				// the first live event with the matching dbId is updated.
				Vector<NMSAlarmEventImpl> alarmEvents =  getCurrentAlarm();
				for (NMSAlarmEventImpl alarmEvent : alarmEvents) {
					AgentNode agentNode = alarmEvent.getAgentNode();
					if (agentNode != null && alarmEvent.dbId == Integer.parseInt(dbId)) {
						alarmEvent.isAck = !isAck;
						DeviceNode deviceNode = agentNode.getEquipByLocation(location);
						if (deviceNode != null) {
							deviceNode.ackAlarmEvent(alarmEvent);
						}
						break;
					}
				}
			}

			// Reloads whichever view is selected, so both views show the new ack state.
			refreshTable();
		}
	}

	private class ButtonCurrentAlarmListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			// tbAlarm sits in a JViewport inside the JScrollPane inside panAlarm, so three
			// getParent calls reach panAlarm.
			JPanel panTableAlarm = (JPanel) tbAlarm.getParent().getParent().getParent();
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// On the first call from init the history panel is not yet a child, and
				// Container.remove then changes nothing.
				remove(panTableHistory);
				add(panTableAlarm, BorderLayout.CENTER);
				btAck.setEnabled(true);

				// Starts the refresher only if the panel is on screen; otherwise ancestorAdded
				// starts it later.
				if (isShowing() && threadAlarmEventRefresher == null) {
					threadAlarmEventRefresher = new ThreadAlarmEventRefresher();
					threadAlarmEventRefresher.start();
				}
			} else {
				// Stop thread to refresh automatically
				if (threadAlarmEventRefresher != null) {
					threadAlarmEventRefresher.stopThread();
					threadAlarmEventRefresher = null;
				}

				remove(panTableAlarm);
				add(panTableHistory, BorderLayout.CENTER);
				btAck.setEnabled(false);
			}

			refreshTable();
			// validate lays out the new centre component after the add and remove; repaint then
			// redraws it.
			validate();
			repaint();
		}
	}

	private class ButtonSetAudioListener implements ActionListener {
		public void actionPerformed(ActionEvent arg0) {
			// Dialog for setting alarm audio
			final JCheckBox ckboxMajor = new JCheckBox(Language.MajorAlarmAudio, isBeepMajor);
			final JCheckBox ckboxMinor = new JCheckBox(Language.MinorAlarmAudio, isBeepMinor);
			final JCheckBox ckboxWarning = new JCheckBox(Language.WarningAlarmAudio, isBeepWarning);
			final JTextField txtMajorAlarmAudio = new JTextField(10);
			final JTextField txtMinorAlarmAudio = new JTextField(10);
			final JTextField txtWarningAlarmAudio = new JTextField(10);
			// Only the file name of each stored path is shown; the full path stays in the
			// property.
			txtMajorAlarmAudio.setText(new File(ClientFrame.getPropSetting("AlarmMonitor.FileMajor")).getName());
			txtMinorAlarmAudio.setText(new File(ClientFrame.getPropSetting("AlarmMonitor.FileMinor")).getName());
			txtWarningAlarmAudio.setText(new File(ClientFrame.getPropSetting("AlarmMonitor.FileWarning")).getName());
			txtMajorAlarmAudio.setEditable(false);
			txtMinorAlarmAudio.setEditable(false);
			txtWarningAlarmAudio.setEditable(false);
			String picPath = "images/theme/default/TreeNode/GenericOpen.gif";
			URL urlOpen = this.getClass().getClassLoader().getResource(picPath);
			final JButton btnMajorAlarmAudio;
			final JButton btnMinorAlarmAudio;
			final JButton btnWarningAlarmAudio;
			// Falls back to text buttons when the folder icon resource is not on the classpath.
			if (urlOpen != null) {
				btnMajorAlarmAudio = new JButton(new ImageIcon(urlOpen));
				btnMinorAlarmAudio = new JButton(new ImageIcon(urlOpen));
				btnWarningAlarmAudio = new JButton(new ImageIcon(urlOpen));
			} else {
				btnMajorAlarmAudio = new JButton(Language.Browser);
				btnMinorAlarmAudio = new JButton(Language.Browser);
				btnWarningAlarmAudio = new JButton(Language.Browser);
			}
			btnMajorAlarmAudio.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
			btnMinorAlarmAudio.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
			btnWarningAlarmAudio.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

			JPanel panelEnableAlarm = new JPanel();
			GridBagLayout gridbag = new GridBagLayout();
			panelEnableAlarm.setLayout(gridbag);
			GridBagConstraints c = new GridBagConstraints();

			c.gridx = 0;
			c.gridy = 1;
			c.gridwidth = 1;
			c.anchor = GridBagConstraints.WEST;
			gridbag.setConstraints(ckboxMajor, c);
			panelEnableAlarm.add(ckboxMajor);
			c.gridx = 1;
			c.gridy = 1;
			c.gridwidth = 1;
			c.anchor = GridBagConstraints.WEST;
			gridbag.setConstraints(txtMajorAlarmAudio, c);
			panelEnableAlarm.add(txtMajorAlarmAudio);
			btnMajorAlarmAudio.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The chosen absolute path is stored at once, before the outer dialog's OK or
					// Cancel, so Cancel does not undo it. The audio thread reads the path again
					// before each play.
					JFileChooser fileChooser = new JFileChooser(ClientFrame.getPropSetting("AlarmMonitor.FileMajor"));
					if (fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
						ClientFrame.setPropSetting("AlarmMonitor.FileMajor", fileChooser.getSelectedFile().getAbsolutePath());
						txtMajorAlarmAudio.setText(fileChooser.getSelectedFile().getName());
					}
				}
			});
			c.gridx = 2;
			c.gridy = 1;
			c.gridwidth = 1;
			c.anchor = GridBagConstraints.WEST;
			gridbag.setConstraints(btnMajorAlarmAudio, c);
			panelEnableAlarm.add(btnMajorAlarmAudio);

			c.gridx = 0;
			c.gridy = 2;
			c.gridwidth = 1;
			c.anchor = GridBagConstraints.WEST;
			gridbag.setConstraints(ckboxMinor, c);
			panelEnableAlarm.add(ckboxMinor);
			c.gridx = 1;
			c.gridy = 2;
			c.gridwidth = 1;
			c.anchor = GridBagConstraints.WEST;
			gridbag.setConstraints(txtMinorAlarmAudio, c);
			panelEnableAlarm.add(txtMinorAlarmAudio);
			btnMinorAlarmAudio.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JFileChooser fileChooser = new JFileChooser(ClientFrame.getPropSetting("AlarmMonitor.FileMinor"));
					if (fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
						ClientFrame.setPropSetting("AlarmMonitor.FileMinor", fileChooser.getSelectedFile().getAbsolutePath());
						txtMinorAlarmAudio.setText(fileChooser.getSelectedFile().getName());
					}
				}
			});
			c.gridx = 2;
			c.gridy = 2;
			c.gridwidth = 1;
			c.anchor = GridBagConstraints.WEST;
			gridbag.setConstraints(btnMinorAlarmAudio, c);
			panelEnableAlarm.add(btnMinorAlarmAudio);

			c.gridx = 0;
			c.gridy = 3;
			c.gridwidth = 1;
			c.anchor = GridBagConstraints.WEST;
			gridbag.setConstraints(ckboxWarning, c);
			panelEnableAlarm.add(ckboxWarning);
			c.gridx = 1;
			c.gridy = 3;
			c.gridwidth = 1;
			c.anchor = GridBagConstraints.WEST;
			gridbag.setConstraints(txtWarningAlarmAudio, c);
			panelEnableAlarm.add(txtWarningAlarmAudio);
			btnWarningAlarmAudio.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JFileChooser fileChooser = new JFileChooser(ClientFrame.getPropSetting("AlarmMonitor.FileWarning"));
					if (fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
						ClientFrame.setPropSetting("AlarmMonitor.FileWarning", fileChooser.getSelectedFile().getAbsolutePath());
						txtWarningAlarmAudio.setText(fileChooser.getSelectedFile().getName());
					}
				}
			});
			c.gridx = 2;
			c.gridy = 3;
			c.gridwidth = 1;
			c.anchor = GridBagConstraints.WEST;
			gridbag.setConstraints(btnWarningAlarmAudio, c);
			panelEnableAlarm.add(btnWarningAlarmAudio);

			JRadioButton rbEnable = new JRadioButton(Language.EnableAlarmAudio);
			rbEnable.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// Enabling restores the checkboxes and browse buttons; the file name fields
					// stay read-only in both states.
					if (e.getStateChange() == ItemEvent.SELECTED) {
						ckboxMajor.setEnabled(true);
						ckboxMinor.setEnabled(true);
						ckboxWarning.setEnabled(true);
						btnMajorAlarmAudio.setEnabled(true);
						btnMinorAlarmAudio.setEnabled(true);
						btnWarningAlarmAudio.setEnabled(true);
					}
				}
			});
			JRadioButton rbDisable = new JRadioButton(Language.DisableAlarmAudio);
			rbDisable.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						ckboxMajor.setEnabled(false);
						ckboxMinor.setEnabled(false);
						ckboxWarning.setEnabled(false);
						btnMajorAlarmAudio.setEnabled(false);
						btnMinorAlarmAudio.setEnabled(false);
						btnWarningAlarmAudio.setEnabled(false);
					}
				}
			});

			ButtonGroup group = new ButtonGroup();
			group.add(rbEnable);
			group.add(rbDisable);

			// Selecting the initial radio fires its listener, which sets the starting enabled
			// state of the checkboxes and browse buttons.
			if (ClientFrame.getPropSettingBoolean("AlarmMonitor.EnableAudio")) {
				rbEnable.setSelected(true);
			} else {
				rbDisable.setSelected(true);
			}

			JPanel panelRadio = new JPanel(new FlowLayout(FlowLayout.LEADING));
			panelRadio.add(rbEnable);
			panelRadio.add(rbDisable);

			JPanel panelSetAlarm = new JPanel(new BorderLayout());
			panelSetAlarm.add(panelRadio, BorderLayout.NORTH);
			panelSetAlarm.add(panelEnableAlarm, BorderLayout.WEST);

			int option = JOptionPane.showConfirmDialog(null, panelSetAlarm, Language.AlarmAudioSetting, JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			// Cancel or closing the dialog leaves the beep flags, the audio thread and the enable
			// property unchanged.
			if (option != JOptionPane.OK_OPTION) {
				return;
			}

			// When enabled, the checkboxes become the new beep flags and a thread is started if
			// none runs. When disabled, the flags keep their old values and are saved unchanged.
			if (rbEnable.isSelected()) {
				isBeepMajor = ckboxMajor.isSelected();
				isBeepMinor = ckboxMinor.isSelected();
				isBeepWarning = ckboxWarning.isSelected();
				if (threadAlarmAudio == null) {
					threadAlarmAudio = new ThreadAlarmAudioMaker();
					threadAlarmAudio.start();
				}
			} else {
				if (rbDisable.isSelected()) {
					if (threadAlarmAudio != null) {
						threadAlarmAudio.stopThread();
						threadAlarmAudio = null;
					}
				}
			}
			// All four settings are written and saved to the property store in one go.
			ClientFrame.setPropSetting("AlarmMonitor.EnableAudio", Boolean.toString(rbEnable.isSelected()));
			ClientFrame.setPropSetting("AlarmMonitor.BeepMajor", Boolean.toString(isBeepMajor));
			ClientFrame.setPropSetting("AlarmMonitor.BeepMinor", Boolean.toString(isBeepMinor));
			ClientFrame.setPropSetting("AlarmMonitor.BeepWarning", Boolean.toString(isBeepWarning));
			ClientFrame.savePropSetting();
		}
	}

	private class ButtonExportListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Exports whichever model is on screen; in history mode that is the model of the
			// current page's table.
			if (rbtCurrentAlarm.isSelected()) {
				new Reporter2(parentFrame, (UserTableModel) tbAlarm.getModel(), "alarmLog", 0).createReport();
			} else {
				new Reporter2(parentFrame, panTableHistory.getTable().getModel(), "alarmLog", 0).createReport();
			}
		}
	}

	private class ButtonAckAllListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// The confirmation comes before the mode check, so in history mode the user is asked
			// and then nothing happens.
			if (!UIMessage.showConfirmMsgOkCance(getRootPane(), Language.Msg108)) {
				return;
			}
			if (!rbtCurrentAlarm.isSelected()) {
				return;
			}

			Vector<NMSAlarmEventImpl> vtAlarmEvents = getCurrentAlarm();
			for (NMSAlarmEventImpl alarmEvent : vtAlarmEvents) {
				AgentNode agentNode = alarmEvent.getAgentNode();
				// Skips events without an agent and events already acknowledged, so each event is
				// written at most once per click.
				if (agentNode == null || alarmEvent.isAck) {
					continue;
				}

				alarmEvent.isAck = true;
				// The event's stored location is used directly to find its device node.
				DeviceNode deviceNode = agentNode.getEquipByLocation(alarmEvent.location);
				if (deviceNode != null) {
					deviceNode.ackAlarmEvent(alarmEvent);
				}
				// The log is written even when no device node was found, using the event's own
				// database id.
				ClientFrame.worker.editAlarmLog(alarmEvent.dbId, alarmEvent.isAck);
			}
			// A single refresh after the loop shows every new ack state together.
			refreshTable();
		}
	}

	private class ButtonTimeChooserListener implements ActionListener {
		private JTextField txtField;

		public ButtonTimeChooserListener(JTextField txtField) {
			this.txtField = txtField;
		}

		public void actionPerformed(ActionEvent e) {
			// refreshTable runs right after the chooser is constructed, reading whatever the text
			// field then holds.
			new TimeChooser(parentFrame, true, txtField);
			refreshTable();
		}
	}

	private class ButtonClearListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Text fields fire no item events, so clearing them needs no suspension.
			txtTimeFrom.setText("");
			txtTimeTo.setText("");

			// Suspends refresh while six combos reset, then reloads once with every filter
			// cleared.
			isSuspendRefresh = true;
			cboxAgent.setSelectedIndex(0);
			cboxRack.setSelectedIndex(0);
			cboxSlot.setSelectedIndex(0);
			cboxSite.setSelectedIndex(0);
			cboxServerity.setSelectedIndex(0);
			cboxAck.setSelectedIndex(0);
			isSuspendRefresh = false;
			refreshTable();
		}
	}

	/**
	 * Refresh records on Alarm panel periodically.
	 */
	private class ThreadAlarmEventRefresher extends DaemonThread {
		public ThreadAlarmEventRefresher() {
			// Timing for this thread comes from SysParam.ThreadConfig.THREAD_AlarmEventRefresher.
			super(SysParam.ThreadConfig.THREAD_AlarmEventRefresher);
		}

		public void task() {
			// The table, selection and label are Swing state, so the refresh runs on the event thread.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					refreshTable();
				}
			});
		}
	}

	/**
	 * Play alarm sounds while non-acknowledged alarm events exist.
	 */
	private class ThreadAlarmAudioMaker extends DaemonThread {
		public ThreadAlarmAudioMaker() {
			super(SysParam.ThreadConfig.THREAD_AlarmAudioMaker);
		}

		/**
		 * Overrides run with its own loop, which lasts while isThreadEnabled holds. The three
		 * players are built once from the configured files and released after the loop ends.
		 */
		public void run() {
			AudioPlayer playerMajor = new AudioPlayer(new File(ClientFrame.getPropSetting("AlarmMonitor.FileMajor")));
			AudioPlayer playerMinor = new AudioPlayer(new File(ClientFrame.getPropSetting("AlarmMonitor.FileMinor")));
			AudioPlayer playerWarning = new AudioPlayer(new File(ClientFrame.getPropSetting("AlarmMonitor.FileWarning")));
			// Milliseconds added after each sound before the next one starts.
			int playDelay = 100;

			while (isThreadEnabled) {
				try {
					boolean isPlayMajor = false;
					boolean isPlayMinor = false;
					boolean isPlayWarning = false;

					// The event list is fetched again each cycle, so acknowledgements stop the
					// sound on the next cycle.
					Vector<NMSAlarmEventImpl> vtAlarmEvents = getCurrentAlarm();
					if (vtAlarmEvents == null) {
						continue;
					}
					for (NMSAlarmEventImpl alarmEvent : vtAlarmEvents) {
						String severity = alarmEvent.severity;

						// Only unacknowledged events count, and only for severities whose beep
						// flag is on.
						if (!alarmEvent.isAck) {
							if (isBeepMajor && severity.equals(NMSAlarmEventImpl.SEVERITY_MAJOR.langName)) {
								isPlayMajor = true;
							} else if (isBeepMinor && severity.equals(NMSAlarmEventImpl.SEVERITY_MINOR.langName)) {
								isPlayMinor = true;
							} else if (isBeepWarning && severity.equals(NMSAlarmEventImpl.SEVERITY_WARNING.langName)) {
								isPlayWarning = true;
							}
						}

						// Stops scanning once all three sounds are due; more events cannot change
						// the outcome.
						if (isPlayMajor && isPlayMinor && isPlayWarning) {
							break;
						}
					}

					// Sounds play in order major, minor, warning. Each is followed by a sleep of
					// getAudioSecond() plus playDelay, and the file is reset from the current
					// property before playing.
					if (isThreadEnabled && isPlayMajor) {
						playerMajor.setAudioFile(new File(ClientFrame.getPropSetting("AlarmMonitor.FileMajor")));
						playerMajor.play();
						try {
							Thread.sleep(playerMajor.getAudioSecond() + playDelay);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
					if (isThreadEnabled && isPlayMinor) {
						playerMinor.setAudioFile(new File(ClientFrame.getPropSetting("AlarmMonitor.FileMinor")));
						playerMinor.play();
						try {
							Thread.sleep(playerMinor.getAudioSecond() + playDelay);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
					if (isThreadEnabled && isPlayWarning) {
						playerWarning.setAudioFile(new File(ClientFrame.getPropSetting("AlarmMonitor.FileWarning")));
						playerWarning.play();
						try {
							Thread.sleep(playerWarning.getAudioSecond() + playDelay);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}

					// Pause between cycles, taken from THREAD_AlarmAudioMaker's configured cycle
					// sleep time.
					Thread.sleep(SysParam.ThreadConfig.THREAD_AlarmAudioMaker.cycleSleepTime());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Clips are released only after the loop exits, once isThreadEnabled is false.
			playerMajor.releaseClip();
			playerMinor.releaseClip();
			playerWarning.releaseClip();
			System.out.println("[Thread]" + Thread.currentThread() + " is stopped. ");
		}
	}
}
