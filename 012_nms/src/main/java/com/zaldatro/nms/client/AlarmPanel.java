/*
 * Shows alarms in two modes: a live list built in memory from the alarm events of polled agent
 * nodes, or a paged history read from the alarm log table. One row of search controls (time range,
 * device, rack, slot, site, severity, ack state) feeds refreshTable, which either filters the
 * in-memory events in filterTableAlarmData or turns the same choices into an SQL WHERE clause for
 * the history panel. Selecting the Current radio button swaps the live table into the centre and
 * starts a daemon refresher that reruns the refresh on the Swing event thread. A single-row change
 * event in either table model is handled as an acknowledgement toggle and written through the
 * worker, and a double-click selects the device in the network tree. The shared isSuspendRefresh
 * flag lets handlers reset several combo boxes before refreshing.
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

public class AlarmPanel extends ClientPanel {
	private JRadioButton rbtCurrentAlarm;
	private JTextField txtTimeFrom, txtTimeTo;
	private JComboBox cboxAgent;
	private JComboBox cboxRack, cboxSlot, cboxSite;
	private JComboBox cboxServerity, cboxAck;
	private final JLabel labRowCount = new JLabel();
	private JButton btAck;
	private UserTable tbAlarm;
	private DbTable tbHistory;
	private DbTablePanel panTableHistory;
	/**
	 * Built per instance because its third constructor argument comes from whether the worker's
	 * user has the alarm role. The live table, the cell renderer and the model listener all find
	 * the ack column through this same object, not a shared constant.
	 */
	private UserTableColumn columnAlarmLog_ack = new UserTableColumn(
			Language.Ack, Boolean.class, getWorker().isUserAlarmRole());
	/**
	 * Live-mode refresher, null whenever no thread is running. Every stop path sets it back to
	 * null, and every start path first checks for null, so at most one refresher is started by
	 * this panel at a time.
	 */
	private ThreadAlarmEventRefresher threadAlarmEventRefresher;
	/**
	 * When true, refreshTable returns at once. Handlers set it around a batch of combo box resets
	 * so the item listeners those resets fire do not each reload the table.
	 */
	private boolean isSuspendRefresh;

	public AlarmPanel(String panelName) {
		super(panelName);
		init();
	}

	/**
	 * Clears the reference after stopping so that a later ancestorAdded or a switch back to
	 * Current mode can start a new refresher.
	 */
	protected void stopThread() {
		if (threadAlarmEventRefresher != null) {
			threadAlarmEventRefresher.stopThread();
			threadAlarmEventRefresher = null;
		}
	}

	private void init() {
		// Must run first: the search panel's listeners and the radio button listener reach tbAlarm
		// and panTableHistory, which are created here.
		initTableAlarmPanel();
		setLayout(new BorderLayout());
		add(getSearchPanel(), BorderLayout.NORTH);
		add(getButtonPanel(), BorderLayout.SOUTH);
		// Neither table is added to the layout directly. This selection fires
		// ButtonCurrentAlarmListener, which puts the live table into the centre, so it has to come
		// after getButtonPanel has created btAck, which that listener enables or disables.
		rbtCurrentAlarm.setSelected(true);
		addAncestorListener(new AlarmPanelAncestorListener());
	}

	/**
	 * Both tables share the same renderer class, double-click listener and model listener class.
	 * Each listener checks which table or model raised the event.
	 */
	private void initTableAlarmPanel() {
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
		
		// Starts with no rows; refreshTableAlarm replaces the row data on every refresh.
		tbAlarm = new UserTable(vtColumns, new Vector<Vector<Object>>(), config);

		tbAlarm.setDefaultRenderer(Object.class, new AlarmTableCellRenderer());
		tbAlarm.addMouseListener(new AlarmTableMouseListener());
		tbAlarm.getModel().addTableModelListener(new AlarmTableModelListener());
		tbAlarm.setColumnPreferredWidth(columnAlarmLog_ack, 50);
		tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_icon, 20);
		tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_time, 150);
		tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_device, 150);
		tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_address, 120);
		tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_location, 250);
		tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_message, 350);
		tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_severity, 60);

		// The chain tbAlarm, viewport, JScrollPane, panAlarm is what ButtonCurrentAlarmListener
		// walks with three getParent calls to recover panAlarm, so the wrapping here must stay at
		// exactly this depth.
		JPanel panAlarm = new JPanel(new BorderLayout());
		panAlarm.setBorder(UIFormatter.getTitleBorder(Language.AlarmList, 3));
		panAlarm.add(new JScrollPane(tbAlarm));

		// The arguments follow AlarmDbTableModel's parameters: ordered by the alarm begin time,
		// with row numbers and paging switched on.
		AlarmDbTableModel tbModelHistory = new AlarmDbTableModel("alarmLog",
				DbSql.getTableAlarmLog(), DbSql.AlarmLog_time_begin, true, true,
				getWorker());
		tbModelHistory.addTableModelListener(new AlarmTableModelListener());

		tbHistory = new DbTable(tbModelHistory, false);
		tbHistory.setDefaultRenderer(Object.class, new AlarmTableCellRenderer());
		tbHistory.addMouseListener(new AlarmTableMouseListener());
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_time_begin, 150);
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_time_end, 150);
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_join_device, 150);
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_join_ip_address, 120);
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_location, 250);
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_message, 350);
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_severity, 60);
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_ack, 50);
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_join_actor, 150);
		tbHistory.setColumnPreferredWidth(DbSql.AlarmLog_time_ack, 150);
		// refreshTableHistory passes its WHERE clause to this panel's refreshPage, and the
		// renderer and listeners compare tables against its getTable.
		panTableHistory = new DbTablePanel(tbHistory, Language.AlarmLog);
	}

	public DbTable getHistoryTable() {
		return tbHistory;
	}

	/**
	 * Lays out five small groups left to right (type, time, device and location, severity and ack,
	 * Clear), with trailing glue, inside a scroll pane.
	 */
	private JScrollPane getSearchPanel() {
		final Insets inset = new Insets(2, 2, 2, 2);
		final JLabel labType = new JLabel(Language.Type + ":");
		rbtCurrentAlarm = new JRadioButton(Language.Current);
		// The listener is attached before init selects this button, so that first selection
		// already triggers the mode swap.
		rbtCurrentAlarm.addItemListener(new ButtonCurrentAlarmListener());
		final JRadioButton rbtHistory = new JRadioButton(Language.Historical);
		final ButtonGroup group = new ButtonGroup();
		group.add(rbtCurrentAlarm);
		group.add(rbtHistory);
		JPanel pan1 = new JPanel(new GridBagLayout());
		GridBagConstraints cs1 = new GridBagConstraints();
		cs1.fill = GridBagConstraints.BOTH;
		cs1.insets = inset;
		pan1.add(labType, cs1);
		cs1.gridwidth = GridBagConstraints.REMAINDER;
		pan1.add(rbtCurrentAlarm, cs1);
		cs1.gridwidth = 1;
		pan1.add(Box.createGlue(), cs1);
		pan1.add(rbtHistory, cs1);

		txtTimeFrom = new JTextField(13);
		txtTimeTo = new JTextField(13);
		// Read-only, so the text comes only from the TimeChooser dialog opened by the dot buttons,
		// or is blanked by Clear.
		txtTimeFrom.setEditable(false);
		txtTimeTo.setEditable(false);
		final JButton btTimeFrom = UIFormatter
				.getButtonDotFileSelector(new ButtonTimeChooserListener(
						txtTimeFrom));
		final JButton btTimeTo = UIFormatter
				.getButtonDotFileSelector(new ButtonTimeChooserListener(
						txtTimeTo));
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

		// On this first call cboxAgent is still null, so the method creates it with an All item at
		// index 0.
		refreshComboBoxAgent();
		// Index 0 is All Racks with id 0, followed by racks 0 through 9. Rack 0 also has id 0, so
		// the filters test getSelectedIndex, not the id, to decide whether a rack filter is
		// active.
		final Vector<ComboBoxItem> vtRacks = new Vector<ComboBoxItem>();
		vtRacks.add(new ComboBoxItem(0, Language.AllRacks));
		for (int i = 0; i < 10; i++) {
			vtRacks.add(new ComboBoxItem(i, Language.Rack + " " + i));
		}
		cboxRack = new JComboBox(vtRacks);
		// All Sites and Local both carry id 0, and Remote carries 1. Index 0 means no filter, and
		// the id is only compared for indices 1 and 2 against a siteId of 0 for local or 1 for
		// remote.
		cboxSite = new JComboBox(new ComboBoxItem[] {
				new ComboBoxItem(0, Language.AllSites),
				new ComboBoxItem(0, Language.Local),
				new ComboBoxItem(1, Language.Remote) });

		// Slots run from 1 to 20, so a slot item's index equals its id.
		final Vector<ComboBoxItem> vtSlots = new Vector<ComboBoxItem>();
		vtSlots.add(new ComboBoxItem(0, Language.AllSlots));
		for (int i = 1; i <= 20; i++) {
			vtSlots.add(new ComboBoxItem(i, Language.Slot + " " + i));
		}
		cboxSlot = new JComboBox(vtSlots);

		// The agent box gets its own listener, which also resets and enables or disables the
		// location boxes. The other boxes only trigger a refresh.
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

		// Each item carries a severity constant's id. The live filter matches an item by its
		// display name against the event's severity string, and the history query matches it by id
		// against the stored severity column.
		cboxServerity = new JComboBox(new ComboBoxItem[] {
				new ComboBoxItem(0, Language.All),
				new ComboBoxItem(NMSAlarmEventImpl.SEVERITY_MAJOR.id,
						NMSAlarmEventImpl.SEVERITY_MAJOR.langName),
				new ComboBoxItem(NMSAlarmEventImpl.SEVERITY_MINOR.id,
						NMSAlarmEventImpl.SEVERITY_MINOR.langName),
				new ComboBoxItem(NMSAlarmEventImpl.SEVERITY_WARNING.id,
						NMSAlarmEventImpl.SEVERITY_WARNING.langName) });
		// All and Non-acked both have id 0 and Acked has 1. Only the index tells All apart from
		// Non-acked, and the chosen id is compared with an event's isAck mapped to 1 or 0.
		cboxAck = new JComboBox(new ComboBoxItem[] {
				new ComboBoxItem(0, Language.All),
				new ComboBoxItem(1, Language.Acked),
				new ComboBoxItem(0, Language.NonAcked) });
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
		// The blank label fills the first row so the Clear button sits on the second row, like the
		// second row of the other groups.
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
		// Only this trailing glue has weight, so it takes all spare width and keeps the groups
		// packed to the left.
		cs.weightx = 1.0;
		panel.add(Box.createGlue(), cs);

		JScrollPane jscPan = new JScrollPane(panel);
		// In the NORTH slot of a BorderLayout only the preferred height matters, so this holds the
		// search strip at 100 pixels high and the scroll pane takes over when it is narrower than
		// its content.
		jscPan.setPreferredSize(new Dimension(2000, 100));
		return jscPan;
	}

	/**
	 * Row count label on the left, then glue, then the Export and Ack buttons on the right.
	 */
	private JPanel getButtonPanel() {
		labRowCount.setHorizontalTextPosition(SwingConstants.LEADING);
		JButton btExport = UIFormatter.getButtonWidthDefault(Language.Export1);
		btAck = UIFormatter.getButtonWidthDefault(Language.Ack);
		btExport.addActionListener(new ButtonExportListener());
		btAck.addActionListener(new ButtonAckAllListener());
		
		// ButtonCurrentAlarmListener recomputes this from the same role on every mode change, so
		// the two must stay in step.
		if (!getWorker().isUserAlarmRole()) {
			btAck.setEnabled(false);
		}
		
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(2, 2, 2, 2);
		panel.add(labRowCount, cs);
		cs.weightx = 1.0;
		panel.add(Box.createHorizontalGlue(), cs);
		cs.weightx = 0.0;
		panel.add(btExport, cs);
		panel.add(btAck, cs);

		return panel;
	}

	/**
	 * Get all current alarms from the polled nodes that are in the tree.
	 * Testing alarms are reported as warnings.
	 */
	private TreeSet<NMSAlarmEventImpl> getCurrentAlarm() {
		// Ordered by NMSAlarmEventImpl.Comparator. Events that the comparator ranks as equal
		// collapse into the first one added.
		final TreeSet<NMSAlarmEventImpl> tsAlarmEvents = new TreeSet<NMSAlarmEventImpl>(
				new NMSAlarmEventImpl.Comparator());
		for (AgentNode agentNode : AgentNode.getPolledAgentNodes()) {
			// Agents with no parent are skipped, so none of their events appear.
			if (agentNode.getParent() == null) {
				continue;
			}

			for (NMSAlarmEventImpl alarmEvent : agentNode
					.getAlarmEventFromEquips()) {
				if (alarmEvent.severity
						.equals(NMSAlarmEventImpl.SEVERITY_TESTING.langName)) {
					try {
						// The event is cloned before its severity is rewritten, so the event held
						// by the agent keeps its testing severity and only the copy in this set
						// reads as a warning. If cloning fails, the original is added unchanged.
						alarmEvent = alarmEvent.clone();
						alarmEvent.severity = NMSAlarmEventImpl.SEVERITY_WARNING.langName;
					} catch (CloneNotSupportedException e) {
						Debugger.print(e);
					}
				}
				tsAlarmEvents.add(alarmEvent);
			}
		}

		return tsAlarmEvents;
	}

	/**
	 * Filter all AlarmEvent to vector table data.
	 */
	private Vector<Vector<Object>> filterTableAlarmData(
			final TreeSet<NMSAlarmEventImpl> tsAlarmEvents) {
		// Reads every filter once, then for each event applies the time, severity, ack and agent
		// tests, parses the location text into rack, slot, port and site numbers, and applies the
		// location tests chosen by device type. Survivors become rows in the set's order.
		final ComboBoxItem selectedItemAgent = (ComboBoxItem) cboxAgent
				.getSelectedItem();
		final ComboBoxItem selectedItemRack = (ComboBoxItem) cboxRack
				.getSelectedItem();
		final ComboBoxItem selectedItemSite = (ComboBoxItem) cboxSite
				.getSelectedItem();
		final ComboBoxItem selectedItemSlot = (ComboBoxItem) cboxSlot
				.getSelectedItem();
		final ComboBoxItem selectedItemSeverity = (ComboBoxItem) cboxServerity
				.getSelectedItem();
		final ComboBoxItem selectedItemAck = (ComboBoxItem) cboxAck
				.getSelectedItem();
		final String selectedTimeFrom = txtTimeFrom.getText().trim();
		final String selectedTimeTo = txtTimeTo.getText().trim();
		final Vector<Vector<Object>> vtRows = new Vector<Vector<Object>>();

		for (final NMSAlarmEventImpl alarmEvent : tsAlarmEvents) {
			int rackId = 0, siteId = 0, slotId = 0, portId = 0;
			final AgentNode agentNode = alarmEvent.getAgentNode();

			// Events that resolve to no agent node are dropped before any filter runs.
			if (agentNode == null) {
				continue;
			}

			// Both time bounds are inclusive: an event is skipped only when it is strictly before
			// the from time or strictly after the to time. Both the event time and the bound are
			// parsed with TimeFormatter.getTime for every event.
			if (!selectedTimeFrom.equals("")) {
				final Date dateAlarmEvent = TimeFormatter
						.getTime(alarmEvent.time);
				final Date dateFrom = TimeFormatter.getTime(selectedTimeFrom);
				if (dateAlarmEvent.compareTo(dateFrom) < 0) {
					continue;
				}
			}
			if (!selectedTimeTo.equals("")) {
				final Date dateAlarmEvent = TimeFormatter
						.getTime(alarmEvent.time);
				final Date dateTo = TimeFormatter.getTime(selectedTimeTo);
				if (dateAlarmEvent.compareTo(dateTo) > 0) {
					continue;
				}
			}

			// Each test applies only when its box is off index 0. Example: with Acked chosen (id
			// 1), an unacknowledged event maps isAck to 0, so 1 != 0 and the event is dropped.
			if ((cboxServerity.getSelectedIndex() != 0 && !selectedItemSeverity.name
					.equals(alarmEvent.severity))
					|| (cboxAck.getSelectedIndex() != 0 && selectedItemAck.id != (alarmEvent.isAck ? 1
							: 0))
					|| (cboxAgent.getSelectedIndex() != 0 && alarmEvent.agentDbId != selectedItemAgent.id)) {
				continue;
			}

			// The location is split on spaces. Tokens with a colon are name:id pairs and others
			// may be site markers. Example: a token whose name part contains the rack label and
			// whose id part is 3 sets rackId to 3. A later matching token overwrites an earlier
			// one, and a token with nothing after the colon leaves equipId null.
			final String location = alarmEvent.location;
			for (String equip : location.split(" ")) {
				if (equip.contains(":")) {
					final String[] equipParts = equip.split(":");
					final String equipName = equipParts[0];
					final String equipId = (equipParts.length >= 2 ? equipParts[1]
							: null);

					if (equipName.contains(Language.AlarmLocationRack.langName)) {
						rackId = Integer.parseInt(equipId);
					} else if (equipName
							.contains(Language.AlarmLocationSlot.langName)) {
						// For device type 25 the agent is cast to AgentERMMUXPLUS, and its
						// getSlotId converts the slot text. Every other type parses the text as a
						// number.
						switch (agentNode.serverAgent.deviceType) {
						case 25:
							slotId = ((AgentERMMUXPLUS) agentNode)
									.getSlotId(equipId);
							break;
						default:
							slotId = Integer.parseInt(equipId);
						}
					} else if (equipName.contains(Language.Port)) {
						// This tests the whole location string, not just this token, so any port
						// in a location that mentions the LAN port label gets 0.
						if (location.contains(Language.LanPort)) {
							// all LAN port alarms count as port 0
							portId = 0;
						} else {
							portId = Integer.parseInt(equipId);
						}
					}
				} else if (equip.contains(Language.AlarmLocationLocal.langName)) {
					siteId = 0;
				} else if (equip
						.contains(Language.AlarmLocationRemote.langName)) {
					siteId = 1;
				}
			}
			// which location filters apply depends on the device type
			switch (agentNode.serverAgent.deviceType) {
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
				// Only the site is compared for this group, even if the rack or slot box is set.
				if (cboxSite.getSelectedIndex() != 0
						&& selectedItemSite.id != siteId) {
					continue;
				}
				break;
			case 25:
				// slot numbers of this device start at 4
				if ((cboxRack.getSelectedIndex() != 0 && selectedItemRack.id != rackId)
						|| (cboxSlot.getSelectedIndex() != 0 && selectedItemSlot.id != slotId
								- 4 + 1)) {
					continue;
				}
				break;
			case 30:
			case 31:
			case 32:
				// For these types the Slot box is compared with the port number parsed from the
				// location, not with slotId.
				if ((cboxSite.getSelectedIndex() != 0 && selectedItemSite.id != siteId)
						|| (cboxSlot.getSelectedIndex() != 0 && selectedItemSlot.id != portId)) {
					continue;
				}
				break;
			case 40:
			case 41:
			case 44:
				if ((cboxRack.getSelectedIndex() != 0 && selectedItemRack.id != rackId)
						|| (cboxSlot.getSelectedIndex() != 0 && selectedItemSlot.id != slotId)
						|| (cboxSite.getSelectedIndex() != 0 && selectedItemSite.id != siteId)) {
					continue;
				}
				break;
			case 50:
			case 51:
				if ((cboxRack.getSelectedIndex() != 0 && selectedItemRack.id != rackId)
						|| (cboxSlot.getSelectedIndex() != 0 && selectedItemSlot.id != slotId)) {
					continue;
				}
				break;
			}

			// refreshTableAlarm and the renderer later read the ack and severity cells of this row
			// by the column indices of tbAlarm's model.
			final Vector<Object> vtEventData = alarmEvent.toDataVector();
			vtRows.add(vtEventData);
		}

		return vtRows;
	}

	/**
	 * Returns three flags for major, minor and warning. Each flag is true only when audio is
	 * enabled, the beep for that severity is switched on, and at least one unacknowledged current
	 * event has that severity; testing events count as warnings because they come from
	 * getCurrentAlarm. Example: beeps on for major and warning, with unacknowledged minor and
	 * warning events, gives false, false, true.
	 */
	public boolean[] isMakeAlarmAudio() {
		boolean isEnableAudio = ClientFrame
				.getPropSettingBoolean("AlarmMonitor.EnableAudio");
		boolean isPlayAlarmMajor = ClientFrame
				.getPropSettingBoolean("AlarmMonitor.BeepMajor");
		boolean isPlayAlarmMinor = ClientFrame
				.getPropSettingBoolean("AlarmMonitor.BeepMinor");
		boolean isPlayAlarmWarning = ClientFrame
				.getPropSettingBoolean("AlarmMonitor.BeepWarning");
		final boolean[] isMakeSeverityAudio = new boolean[] { false, false,
				false };

		if (!isEnableAudio) {
			return isMakeSeverityAudio;
		}

		// Holds the severities still being looked for. Each one is removed once found, so the loop
		// can stop as soon as the vector is empty.
		Vector<Language.LangObject> searchSeverity = new Vector<Language.LangObject>();
		if (isPlayAlarmMajor) {
			searchSeverity.add(NMSAlarmEventImpl.SEVERITY_MAJOR);
		}
		if (isPlayAlarmMinor) {
			searchSeverity.add(NMSAlarmEventImpl.SEVERITY_MINOR);
		}
		if (isPlayAlarmWarning) {
			searchSeverity.add(NMSAlarmEventImpl.SEVERITY_WARNING);
		}
		if (searchSeverity.size() == 0) {
			return isMakeSeverityAudio;
		}

		final TreeSet<NMSAlarmEventImpl> tsAlarmEvents = getCurrentAlarm();
		for (final NMSAlarmEventImpl alarmEvent : tsAlarmEvents) {
			final boolean isAck = alarmEvent.isAck;
			final String severity = alarmEvent.severity;

			if (isAck) {
				continue;
			}

			if (severity.equals(NMSAlarmEventImpl.SEVERITY_MAJOR.langName)) {
				if (searchSeverity.contains(NMSAlarmEventImpl.SEVERITY_MAJOR)) {
					isMakeSeverityAudio[0] = true;
					searchSeverity.remove(NMSAlarmEventImpl.SEVERITY_MAJOR);
				}
			} else if (severity
					.equals(NMSAlarmEventImpl.SEVERITY_MINOR.langName)) {
				if (searchSeverity.contains(NMSAlarmEventImpl.SEVERITY_MINOR)) {
					isMakeSeverityAudio[1] = true;
					searchSeverity.remove(NMSAlarmEventImpl.SEVERITY_MINOR);
				}
			} else if (severity
					.equals(NMSAlarmEventImpl.SEVERITY_WARNING.langName)) {
				if (searchSeverity.contains(NMSAlarmEventImpl.SEVERITY_WARNING)) {
					isMakeSeverityAudio[2] = true;
					searchSeverity.remove(NMSAlarmEventImpl.SEVERITY_WARNING);
				}
			}

			if (searchSeverity.size() == 0) {
				break;
			}
		}

		return isMakeSeverityAudio;
	}

	/**
	 * Each item is labelled as the agent name followed by its IP address in parentheses, and
	 * carries the agent's database id.
	 */
	public void refreshComboBoxAgent() {
		Vector<ComboBoxItem> vtAgents = new Vector<ComboBoxItem>();
		for (AgentNode agentNode : AgentNode.getOrderPolledAgentNodes()) {
			int id = agentNode.serverAgent.dbId;
			String name = agentNode.serverAgent.name + " ("
					+ agentNode.serverAgent.ipAddress + ")";
			vtAgents.add(new ComboBoxItem(id, name));
		}
		// An existing box keeps its All item at index 0. Selecting index 0 before removing the
		// rest means the removals never change the selection, but the selection itself fires the
		// agent listener if a device was chosen.
		if (cboxAgent != null) {
			cboxAgent.setSelectedIndex(0);
			while (cboxAgent.getItemCount() > 1) {
				cboxAgent.removeItemAt(1);
			}
			for (ComboBoxItem item : vtAgents) {
				cboxAgent.addItem(item);
			}
		} else {
			vtAgents.add(0, new ComboBoxItem(0, Language.All));
			cboxAgent = new JComboBox(vtAgents);
		}
	}

	/**
	 * Called by every filter listener, the ancestor listener, the ack handlers and the refresher
	 * thread. It dispatches on the radio button each time it runs, so a refresh queued before a
	 * mode switch runs for the new mode.
	 */
	private void refreshTable() {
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
		// Only the row index is remembered. After the reload the same index is selected again,
		// which may now hold a different alarm.
		int selectedRow = tbAlarm.getSelectedRow();
		final UserTableModel tableModel = tbAlarm.getModel();
		final Vector<Vector<Object>> vtRowData = filterTableAlarmData(getCurrentAlarm());
		tableModel.setRowData(vtRowData);
		tableModel.fireTableDataChanged();
		int notAckNum = 0;
		int indexAck = tableModel.getColumnIndex(columnAlarmLog_ack);
		for (Vector<Object> vtData : vtRowData) {
			// The ack cell must hold a Boolean; a null there would fail on unboxing.
			if ((Boolean) vtData.get(indexAck) == false) {
				notAckNum++;
			}
		}

		if (rbtCurrentAlarm.isSelected()) {
			labRowCount
					.setIcon(notAckNum != 0 ? UIFormatter
							.getIconFromResource(UIFormatter.URL_ICON_ItemWarn)
							: null);
			labRowCount.setText(Language.AllEvent + ": " + vtRowData.size()
					+ "    " + Language.NonAckedEvent + ": " + notAckNum);
		}

		// With no rows there is nothing to reselect.
		if (vtRowData.size() == 0) {
			return;
		}

		// Example: row 5 was selected and only 3 rows remain, so no selection is restored.
		if (selectedRow != -1 && tbAlarm.getRowCount() > selectedRow) {
			tbAlarm.getSelectionModel().setSelectionInterval(selectedRow,
					selectedRow);
		}
	}

	/**
	 * Each active filter adds one clause. The first clause starts with WHERE and later ones with
	 * AND. Example: a from time and a severity give WHERE <begin time>>='<from>' AND
	 * <severity>='<id>'. Both time bounds compare against the alarm begin time.
	 */
	private void refreshTableHistory() {
		String selectedTimeFrom = txtTimeFrom.getText();
		String selectedTimeTo = txtTimeTo.getText();
		ComboBoxItem selectedItemAgent = (ComboBoxItem) cboxAgent
				.getSelectedItem();
		ComboBoxItem selectedItemRack = (ComboBoxItem) cboxRack
				.getSelectedItem();
		ComboBoxItem selectedItemSlot = (ComboBoxItem) cboxSlot
				.getSelectedItem();
		ComboBoxItem selectedItemSite = (ComboBoxItem) cboxSite
				.getSelectedItem();
		ComboBoxItem selectedItemSeverity = (ComboBoxItem) cboxServerity
				.getSelectedItem();
		ComboBoxItem selectedItemAck = (ComboBoxItem) cboxAck.getSelectedItem();

		String whereSql = "";
		if (!selectedTimeFrom.equals("")) {
			// Once the first clause is added, the string contains WHERE, so every later clause is
			// prefixed with AND.
			whereSql += (whereSql.contains("WHERE") ? "AND" : "WHERE");
			whereSql += " " + DbSql.AlarmLog_time_begin + ">='"
					+ selectedTimeFrom + "' ";
		}
		if (!selectedTimeTo.equals("")) {
			whereSql += (whereSql.contains("WHERE") ? "AND" : "WHERE");
			whereSql += " " + DbSql.AlarmLog_time_begin + "<='"
					+ selectedTimeTo + "' ";
		}
		if (cboxAgent.getSelectedIndex() != 0) {
			whereSql += (whereSql.contains("WHERE") ? "AND" : "WHERE");
			whereSql += " " + DbSql.AlarmLog_agent_id + "='"
					+ selectedItemAgent.id + "' ";
		}

		if (cboxRack.getSelectedIndex() != 0) {
			whereSql += (whereSql.contains("WHERE") ? "AND" : "WHERE");
			// '!' is declared the escape character so the brackets are matched literally. Example:
			// Rack 3 matches stored locations containing "[", the rack location id, ":3" and "]".
			// The stored text uses location ids, not the display names the live filter parses.
			whereSql += " " + DbSql.AlarmLog_location + " LIKE '%![" + Language.AlarmLocationRack.id + ":"
					+ selectedItemRack.id + "!]%' ESCAPE '!'";
		}
		if (cboxSlot.getSelectedIndex() != 0) {
			whereSql += (whereSql.contains("WHERE") ? "AND" : "WHERE");
			whereSql += " " + DbSql.AlarmLog_location + " LIKE '%![" + Language.AlarmLocationSlot.id + ":"
					+ selectedItemSlot.id + "!]%' ESCAPE '!'";
		}
		if (cboxSite.getSelectedIndex() != 0) {
			whereSql += (whereSql.contains("WHERE") ? "AND" : "WHERE");
			// Local requires the local marker. Remote matches any location lacking it, including
			// one with no site marker at all.
			if (selectedItemSite.id == 0) {
				whereSql += " " + DbSql.AlarmLog_location + " LIKE '%![" + Language.AlarmLocationLocal.id + "!]%' ESCAPE '!'";
			} else {
				whereSql += " " + DbSql.AlarmLog_location + " NOT LIKE '%![" + Language.AlarmLocationLocal.id + "!]%' ESCAPE '!'";
			}
		}

		if (cboxServerity.getSelectedIndex() != 0) {
			whereSql += (whereSql.contains("WHERE") ? "AND" : "WHERE");
			whereSql += " " + DbSql.AlarmLog_severity + "='"
					+ selectedItemSeverity.id + "' ";
		}
		if (cboxAck.getSelectedIndex() != 0) {
			whereSql += (whereSql.contains("WHERE") ? "AND" : "WHERE");
			whereSql += " " + DbSql.AlarmLog_ack + "='" + selectedItemAck.id
					+ "' ";
		}

		// The row count label is cleared because history mode shows no counts there.
		panTableHistory.refreshPage(whereSql);
		labRowCount.setIcon(null);
		labRowCount.setText("");
	}

	/**
	 * toString returns the name so the combo boxes display it, while id carries the filter value.
	 * Several items share id 0, so only their index tells them apart.
	 */
	private class ComboBoxItem {
		public int id;
		public String name;

		public ComboBoxItem(int id, String name) {
			this.id = id;
			this.name = name;
		}

		@Override
        public String toString() {
			return name;
		}
	}

	/**
	 * Converts raw database cells for display. The stored severity number becomes its language
	 * name, and location and message texts go through NMSAlarmEventImpl's description methods. On
	 * any exception, such as a null cell or a non-numeric severity, the stack trace is printed and
	 * the raw value is returned unchanged.
	 */
	private class AlarmDbTableModel extends DbTableModel {
		public AlarmDbTableModel(String dbTableName, String refreshTableSql,
				DbTableColumn ordeByColumn, boolean isRowNumerEnabled,
				boolean isPageable, DbDrivable dbDriver) {
			super(dbTableName, refreshTableSql, ordeByColumn, isRowNumerEnabled,
					isPageable, dbDriver);
		}

		@Override
        public Object getValueAt(int rowIndex, int columnIndex) {
			Object object = super.getValueAt(rowIndex, columnIndex);

			try {
				if (columnIndex == getColumnIndex(DbSql.AlarmLog_severity)) {
					return Language.getAlarmSeverity(Integer.parseInt(object
							.toString()));
				} else if (columnIndex == getColumnIndex(DbSql.AlarmLog_location)) {
					return NMSAlarmEventImpl
							.getLocationDescription(object.toString());
				} else if (columnIndex == getColumnIndex(DbSql.AlarmLog_message)) {
					return NMSAlarmEventImpl
							.getMessageDescription(object.toString());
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
	 * One renderer instance serves every cell of a table, so the icon and alignment must be set on
	 * every call, or a previous cell's icon would carry over. Severity decides the background,
	 * which DefaultTableCellRenderer uses only for unselected cells.
	 */
	private class AlarmTableCellRenderer extends DefaultTableCellRenderer {
		public AlarmTableCellRenderer() {
		}

		@Override
        public Component getTableCellRendererComponent(final JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			String severity = "";
			int indexAck = 0;
			// In the live table the severity and ack values are read from the model by model
			// column index, using the row the renderer was given.
			if (table.equals(tbAlarm)) {
				int indexSeverity = ((UserTableModel) table.getModel())
						.getColumnIndex(UserTableColumn.AlarmLog_severity);
				indexAck = ((UserTableModel) table.getModel())
						.getColumnIndex(columnAlarmLog_ack);
				severity = table.getModel().getValueAt(row, indexSeverity)
						.toString();
				boolean isAck = (Boolean) table.getModel().getValueAt(row,
						indexAck);

				// The icon column is found in the view by its header name, since the column
				// argument is a view index. Only unacknowledged rows show the warning icon there.
				int indexTableIcon = table.getColumnModel().getColumnIndex(
						UserTableColumn.AlarmLog_icon.langName);
				if (column == indexTableIcon) {
					setHorizontalAlignment(SwingConstants.CENTER);
					setIcon(isAck ? null : UIFormatter
							.getIconFromResource(UIFormatter.URL_ICON_ItemWarn));
				} else {
					setHorizontalAlignment(SwingConstants.LEADING);
					setIcon(null);
				}
			} else if (table.equals(panTableHistory.getTable())) {
				int indexSeverity = ((DbTableModel) table.getModel())
						.getColumnIndex(DbSql.AlarmLog_severity);
				indexAck = ((DbTableModel) table.getModel())
						.getColumnIndex(DbSql.AlarmLog_ack);
				severity = table.getModel().getValueAt(row, indexSeverity)
						.toString();
			}

			// The match ignores case. Any other severity falls back to white with no icon.
			if (severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MAJOR.langName)) {
				setBackground(ClientFrame
						.getPropSettingColor("AlarmColor.Major"));
			} else if (severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MINOR.langName)) {
				setBackground(ClientFrame
						.getPropSettingColor("AlarmColor.Minor"));
			} else if (severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_WARNING.langName)) {
				setBackground(ClientFrame
						.getPropSettingColor("AlarmColor.Warning"));
			} else {
				setBackground(Color.WHITE);
				setIcon(null);
			}

			return super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);
		}
	}

	/**
	 * The location boxes are reset under isSuspendRefresh, so their own listeners do not reload
	 * the table, and then the table is refreshed once. Afterwards the enabled state of each box is
	 * set from the chosen agent's device type.
	 */
	private class ComboBoxAgentListener implements ItemListener {
		public ComboBoxAgentListener() {
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() != ItemEvent.SELECTED) {
				return;
			}

			isSuspendRefresh = true;
			cboxRack.setSelectedIndex(0);
			cboxSlot.setSelectedIndex(0);
			cboxSite.setSelectedIndex(0);
			isSuspendRefresh = false;
			refreshTable();

			if (cboxAgent.getSelectedIndex() == 0) {
				cboxRack.setEnabled(true);
				cboxSlot.setEnabled(true);
				cboxSite.setEnabled(true);
			} else {
				final int agentDbId = ((ComboBoxItem) cboxAgent
						.getSelectedItem()).id;
				final AgentNode agentNode = AgentNode
						.getPolledAgentNode(agentDbId);

				// An agent that is no longer polled leaves the boxes enabled or disabled as they
				// were.
				if (agentNode == null) {
					return;
				}

				// enable only the location choosers the device type supports
				switch (agentNode.serverAgent.deviceType) {
				// Device types not listed in this switch leave the boxes' enabled state unchanged.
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
					switch (agentNode.serverAgent.deviceType) {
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

	/**
	 * A selection change fires DESELECTED for the old item and SELECTED for the new one, so
	 * filtering on SELECTED refreshes once per change.
	 */
	private class ComboBoxItemListener implements ItemListener {
		public ComboBoxItemListener() {
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				refreshTable();
			}
		}
	}

	/**
	 * The refresher runs only while the panel is in a displayed hierarchy. It is started here in
	 * Current mode and stopped when the panel is removed.
	 */
	private class AlarmPanelAncestorListener implements AncestorListener {
		public AlarmPanelAncestorListener() {
		}

		@Override
		public void ancestorAdded(AncestorEvent event) {
			refreshTable();

			// Checking for null avoids starting a second refresher when one is already running.
			if (rbtCurrentAlarm.isSelected()
					&& threadAlarmEventRefresher == null) {
				threadAlarmEventRefresher = new ThreadAlarmEventRefresher();
				threadAlarmEventRefresher.start();
			}
		}

		@Override
		public void ancestorMoved(AncestorEvent event) {
		}

		@Override
		public void ancestorRemoved(AncestorEvent event) {
			if (threadAlarmEventRefresher != null) {
				threadAlarmEventRefresher.stopThread();
				threadAlarmEventRefresher = null;
			}
		}
	}

	/**
	 * On a double-click, looks up the agent by the row's device name and the device by its
	 * location, then selects that device in the network tree. If the agent is not found, a null
	 * node is passed to setTreeSelectedNode.
	 */
	private class AlarmTableMouseListener extends MouseAdapter {
		public AlarmTableMouseListener() {
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() < 2) {
				return;
			}

			JTable table = (JTable) e.getComponent();
			if (table.getRowCount() == 0) {
				return;
			}

			// The selected row is used, not the clicked point; a double-click with no selection
			// does nothing.
			final int rowIndex = table.getSelectedRow();
			if (rowIndex < 0) {
				return;
			}

			int indexAgentName = -1;
			int indexLocation = -1;

			if (e.getSource().equals(tbAlarm)) {
				table = tbAlarm;
				final UserTableModel tbModel = (UserTableModel) table.getModel();
				indexAgentName = tbModel
						.getColumnIndex(UserTableColumn.AlarmLog_device);
				indexLocation = tbModel
						.getColumnIndex(UserTableColumn.AlarmLog_location);
			} else {
				table = panTableHistory.getTable();
				final DbTableModel tbModel = (DbTableModel) table.getModel();
				indexAgentName = tbModel
						.getColumnIndex(DbSql.AlarmLog_join_device);
				// For the history table, getValueAt goes through AlarmDbTableModel, so the
				// location handed to getEquipByLocation is the description text in both tables.
				indexLocation = tbModel.getColumnIndex(DbSql.AlarmLog_location);
			}

			final String agentName = table.getModel().getValueAt(rowIndex,
					indexAgentName).toString().trim();
			final String location = table.getModel().getValueAt(rowIndex,
					indexLocation).toString();

			DeviceNode deviceNode = null;
			final AgentNode agentNode = AgentNode
					.getPolledAgentNode(agentName);
			if (agentNode != null) {
				deviceNode = agentNode.getEquipByLocation(location);
			}
			ClientFrame.getNetworkPanel().setTreeSelectedNode(deviceNode, true,
					true);
		}
	}

	/**
	 * Treats every model change except a full data reload as an acknowledgement toggle of the
	 * event's first row, then refreshes.
	 */
	private class AlarmTableModelListener implements TableModelListener {
		public AlarmTableModelListener() {
		}

		@Override
		public void tableChanged(TableModelEvent e) {
			// fireTableDataChanged produces exactly this event (first row 0, all columns), so the
			// refresh below does not feed back into another toggle.
			if (e.getFirstRow() == 0 && e.getColumn() == -1) {
				return;
			}

			final int rowIndex = e.getFirstRow();
			if (e.getSource().equals(tbAlarm.getModel())) {
				final UserTableModel tbModel = tbAlarm.getModel();
				String deviceName = tbModel.getValueAt(rowIndex,
						tbModel.getColumnIndex(UserTableColumn.AlarmLog_device))
						.toString();
				String location = tbModel.getValueAt(rowIndex,
						tbModel.getColumnIndex(UserTableColumn.AlarmLog_location))
						.toString();
				String severity = tbModel.getValueAt(rowIndex,
						tbModel.getColumnIndex(UserTableColumn.AlarmLog_severity))
						.toString();
				String message = tbModel.getValueAt(rowIndex,
						tbModel.getColumnIndex(UserTableColumn.AlarmLog_message))
						.toString();
				Boolean isAck = (Boolean) tbModel.getValueAt(rowIndex,
						tbModel.getColumnIndex(columnAlarmLog_ack));

				AgentNode agentNode = AgentNode.getPolledAgentNode(deviceName);
				if (agentNode == null) {
					return;
				}

				// The identity id is rebuilt from the agent's node database id, location, message
				// and severity. The device node uses it to find the alarm and set its ack to the
				// negation of the cell's value. The log is updated only when the returned event
				// has a non-zero database id.
				String identityId = NMSAlarmEventImpl.getIdentityId(agentNode
						.getAgentNode().getNodeDbId(), location, message,
						severity);
				DeviceNode deviceNode = agentNode.getEquipByLocation(location);
				if (deviceNode != null) {
					NMSAlarmEventImpl alarmEvent = deviceNode.ackAlarmEvent(
							identityId, severity, !isAck);
					if (alarmEvent != null && alarmEvent.dbId != 0) {
						getWorker().editAlarmLog(alarmEvent.dbId, !isAck);
					}
				}
			} else if (e.getSource().equals(
					panTableHistory.getTable().getModel())) {
				final DbTableModel tbModel = panTableHistory.getTable()
						.getModel();
				// Raw database values are read here, bypassing AlarmDbTableModel's conversion. A
				// stored ack of "1" means acknowledged, and the log is written with the opposite.
				final int indexDbId = tbModel
						.getColumnIndexInDbColumn(DbSql.AlarmLog_id);
				final int indexLocation = tbModel
						.getColumnIndexInDbColumn(DbSql.AlarmLog_location);
				final int indexAck = tbModel
						.getColumnIndexInDbColumn(DbSql.AlarmLog_ack);
				final String dbId = tbModel.getValueAtInDbData(rowIndex,
						indexDbId);
				String location = tbModel.getValueAtInDbData(rowIndex,
						indexLocation);
				boolean isAck = tbModel.getValueAtInDbData(rowIndex, indexAck)
						.equals("1");
				getWorker().editAlarmLog(Integer.parseInt(dbId), !isAck);

				// The raw location is converted to its description before the lookup, matching the
				// form the live path passes to getEquipByLocation.
				location = NMSAlarmEventImpl.getLocationDescription(location);
				TreeSet<NMSAlarmEventImpl> tsAlarmEvents = getCurrentAlarm();
				// Finds the current alarm with the same database id, updates its in-memory ack and
				// its device node, and stops at the first match.
				for (final NMSAlarmEventImpl alarmEvent : tsAlarmEvents) {
					final AgentNode agentNode = alarmEvent.getAgentNode();
					if (agentNode == null
							|| alarmEvent.dbId != Integer.parseInt(dbId)) {
						continue;
					}

					alarmEvent.isAck = !isAck;
					final DeviceNode deviceNode = agentNode
							.getEquipByLocation(location);
					if (deviceNode != null) {
						deviceNode.ackAlarmEvent(alarmEvent);
					}
					break;
				}
			}

			// This refresh fires fireTableDataChanged, which the guard at the top ignores.
			refreshTable();
		}
	}

	private class ButtonCurrentAlarmListener implements ItemListener {
		public ButtonCurrentAlarmListener() {
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Walks the fixed tbAlarm, viewport, JScrollPane, panAlarm chain built in
			// initTableAlarmPanel.
			final JPanel panTableAlarm = (JPanel) tbAlarm.getParent()
					.getParent().getParent();
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// Removing a component that is not a child does nothing, so this is harmless on
				// the first selection, when the history panel was never added.
				remove(panTableHistory);
				add(panTableAlarm, BorderLayout.CENTER);

				// Only started when visible; otherwise ancestorAdded starts it later.
				if (isShowing() && threadAlarmEventRefresher == null) {
					threadAlarmEventRefresher = new ThreadAlarmEventRefresher();
					threadAlarmEventRefresher.start();
				}
			} else {
				// rbtHistory has no listener of its own; choosing it deselects this button, and
				// this branch stops the refresher before swapping in the history panel.
				if (threadAlarmEventRefresher != null) {
					threadAlarmEventRefresher.stopThread();
					threadAlarmEventRefresher = null;
				}

				remove(panTableAlarm);
				add(panTableHistory, BorderLayout.CENTER);
			}

			btAck.setEnabled(getWorker().isUserAlarmRole());
			refreshTable();
			// The centre component changed after layout, so validate and repaint are needed for
			// the swap to show.
			validate();
			repaint();
		}
	}

	private class ButtonExportListener implements ActionListener {
		public ButtonExportListener() {
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Exports whichever model is on screen.
			if (rbtCurrentAlarm.isSelected()) {
				new Reporter2(getRootPane(), tbAlarm.getModel(), "alarmLog", 0)
						.createReport();
			} else {
				new Reporter2(getRootPane(),
						panTableHistory.getTable().getModel(), "alarmLog", 0)
						.createReport();
			}
		}
	}

	private class ButtonAckAllListener implements ActionListener {
		public ButtonAckAllListener() {
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// The confirmation is asked first, and in history mode nothing happens after it.
			if (!UIMessage.showMsgOkCance(getRootPane(), Language.Msg108)) {
				return;
			}
			if (!rbtCurrentAlarm.isSelected()) {
				return;
			}

			// Works on a fresh getCurrentAlarm, not on the table rows, so every unacknowledged
			// current alarm with an agent is acknowledged, whatever the filters show. Each one is
			// marked in memory, on its device node, and in the log.
			final TreeSet<NMSAlarmEventImpl> tsAlarmEvents = getCurrentAlarm();
			for (final NMSAlarmEventImpl alarmEvent : tsAlarmEvents) {
				final AgentNode agentNode = alarmEvent.getAgentNode();
				if (agentNode == null) {
					continue;
				}

				if (alarmEvent.isAck) {
					continue;
				}

				alarmEvent.isAck = true;
				final DeviceNode deviceNode = agentNode
						.getEquipByLocation(alarmEvent.location);
				if (deviceNode != null) {
					deviceNode.ackAlarmEvent(alarmEvent);
				}
				getWorker().editAlarmLog(alarmEvent.dbId, alarmEvent.isAck);
			}

			refreshTable();
		}
	}

	private class ButtonTimeChooserListener implements ActionListener {
		private JTextField txtField;

		public ButtonTimeChooserListener(JTextField txtField) {
			this.txtField = txtField;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// TimeChooser is given the field to fill. refreshTable then uses whatever text the
			// field holds when the constructor returns.
			new TimeChooser(ClientFrame.getFrame_2(), true, txtField);
			refreshTable();
		}
	}

	private class ButtonClearListener implements ActionListener {
		public ButtonClearListener() {
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// The times are blanked before the boxes are reset, so the final refresh runs without
			// time bounds.
			txtTimeFrom.setText("");
			txtTimeTo.setText("");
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

	private class ThreadAlarmEventRefresher extends DaemonThread {
		public ThreadAlarmEventRefresher() {
			// Each runTask call queues one refreshTable on the event thread. When runTask is
			// called is decided by DaemonThread with this refresher's thread config.
			super(SysParam.ThreadConfig.THREAD_AlarmEventRefresher);
		}

		@Override
		public void runTask() {
			// Called from the daemon thread, not the Swing event thread, so the refresh, which
			// changes the table, selection and label, is handed to the event thread.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					refreshTable();
				}
			});
		}
	}
}
