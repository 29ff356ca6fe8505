/*
 * Shows trap events in one of two tables, chosen by a radio button: a live list of at most 100
 * recent events held in memory, or a paged history read from the database. Incoming events arrive
 * through addCurrentTrapEvent and ackCurrentTrapEvent. Each refresh reads the search panel: the
 * live view filters the in-memory map in Java, and the history view turns the same fields into a
 * SQL WHERE clause. Editing a row or pressing ack-all updates the stored event and writes the flag
 * through ClientFrame.worker. The map is shared between the callers that add events and the Swing
 * listeners that read it, so each iteration over it holds its lock.
 */
package com.zaldatro.nms.client;

import com.ctc.nms.util.TimeChooser;
import com.zaldatro.nms.UserTableColumn;
import com.zaldatro.nms.UserTableHeaderCellRender;
import com.zaldatro.nms.UserTableModel;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.db.DbTablePanel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSTrapEventImpl;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.AgentComparator;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;
import com.zaldatro.nms.util.UserColor;

import java.awt.BorderLayout;
import java.awt.Component;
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
import java.util.Date;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The center slot of the border layout is left empty by init and filled only by
 * ButtonCurrentTrapListener, which swaps the live table panel and panTableHistory in and out.
 */
public class TrapPanel extends ClientPanel {

	// use synchronized map
	private SortedMap<Integer, NMSTrapEventImpl> tmCurrentTrapEvents = Collections
			.synchronizedSortedMap(new TreeMap<Integer, NMSTrapEventImpl>());

	/**
	 * Live table; its UserTableModel rows are replaced wholesale on each refreshTableTrap, so a
	 * row position does not identify an event from one refresh to the next.
	 */
	private JTable tbTrap;
	/**
	 * Kept only as a field until the history radio button is chosen; it is not added to the panel
	 * in init.
	 */
	private DbTablePanel panTableHistory;
	private SearchPanel panSearch;
	private ButtonPanel panButton;

	public TrapPanel(String panelName) {
		super(panelName);
		init();
	}

	/**
	 * Order matters: both tables, panSearch and panButton must exist before the radio button below
	 * is selected, since its listener reads all of them.
	 */
	private void init() {

		initTableTrapPanel();

		panSearch = new SearchPanel();
		panButton = new ButtonPanel();

		setLayout(new BorderLayout());
		add(panSearch, BorderLayout.NORTH);
		// add table panel later at inner class
		add(panButton, BorderLayout.SOUTH);

		// This selection fires ButtonCurrentTrapListener, which puts the live table into the empty
		// center slot and runs the first refresh.
		panSearch.rbtCurrentTrap.setSelected(true);
	}

	/**
	 * Builds the live table over an empty UserTableModel and the history DbTable; the same
	 * renderer, model-listener and mouse-listener classes serve both, each telling the tables
	 * apart by comparing against tbTrap or the history table.
	 */
	private void initTableTrapPanel() {

		// trap current
		Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
		// Row number comes first because getTableTrapData inserts it at index 0 of each row; the
		// rest of this order must match the vector returned by toDataVector.
		vtColumns.add(UserTableColumn.COLUMN_rowNo);
		vtColumns.add(UserTableColumn.TrapLog_ack);
		vtColumns.add(UserTableColumn.TrapLog_icon);
		vtColumns.add(UserTableColumn.TrapLog_time);
		vtColumns.add(UserTableColumn.TrapLog_device);
		vtColumns.add(UserTableColumn.TrapLog_address);
		vtColumns.add(UserTableColumn.TrapLog_message);
		UserTableModel tbModelTrap = new UserTableModel(vtColumns,
				new Vector<Vector<Object>>());
		// Edits in this model reach TrapTableModelListener, which flips the matching event's ack
		// flag and saves it.
		tbModelTrap.addTableModelListener(new TrapTableModelListener());

		tbTrap = new JTable(tbModelTrap);
		tbTrap.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tbTrap.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Columns whose class the model reports as Integer are drawn by the header's renderer
		// instead of TrapTableCellRenderer, so they get no striping or icon.
		tbTrap.setDefaultRenderer(Integer.class, tbTrap.getTableHeader()
				.getDefaultRenderer());
		// Supplies the alternate-row stripes and, in the icon column, the warning icon for
		// unacknowledged events.
		tbTrap.setDefaultRenderer(Object.class, new TrapTableCellRenderer());
		tbTrap.getTableHeader().setDefaultRenderer(
				new UserTableHeaderCellRender(tbTrap));
		tbTrap.addMouseListener(new TrapTableMouseListener());

		// Columns are looked up by their localized header text, so widths follow langName rather
		// than a fixed index.
		tbTrap.getColumn(UserTableColumn.COLUMN_rowNo.langName)
				.setPreferredWidth(60);
		tbTrap.getColumn(UserTableColumn.TrapLog_ack.langName)
				.setPreferredWidth(50);
		tbTrap.getColumn(UserTableColumn.TrapLog_icon.langName)
				.setPreferredWidth(20);
		tbTrap.getColumn(UserTableColumn.TrapLog_time.langName)
				.setPreferredWidth(150);
		tbTrap.getColumn(UserTableColumn.TrapLog_device.langName)
				.setPreferredWidth(150);
		tbTrap.getColumn(UserTableColumn.TrapLog_address.langName)
				.setPreferredWidth(120);
		tbTrap.getColumn(UserTableColumn.TrapLog_message.langName)
				.setPreferredWidth(600);

		JPanel panTrap = new JPanel(new BorderLayout());
		panTrap.setBorder(UIFormatter.getTitleBorder(Language.TrapList,
				TitledBorder.RIGHT));
		// panTrap is not kept in a field; ButtonCurrentTrapListener reaches it as the third parent
		// of tbTrap (viewport, scroll pane, panTrap), so adding or removing a wrapper here changes
		// what that listener removes and adds.
		panTrap.add(new JScrollPane(tbTrap));

		// History rows are loaded through ClientFrame.worker; the WHERE clause from getWhereSql is
		// applied later by panTableHistory.refreshPage.
		DbTableModel tbModelHistory = new DbTableModel("trapLog",
				DbSql.getTableTrapLog(), DbSql.TrapLog_time, true, true,
				ClientFrame.worker);
		// Same listener class as the live table, so history edits take the database branch of
		// TrapTableModelListener.
		tbModelHistory.addTableModelListener(new TrapTableModelListener());

		DbTable tbHistory = new DbTable(tbModelHistory);
		tbHistory.setDefaultRenderer(Object.class, new TrapTableCellRenderer());
		tbHistory.addMouseListener(new TrapTableMouseListener());

		// The history columns differ from the live ones: there is no icon column, and actor and
		// ack-time columns are added.
		tbHistory.getColumn(DbSql.COLUMN_rowNo.langName).setPreferredWidth(60);
		tbHistory.getColumn(DbSql.TrapLog_ack.langName).setPreferredWidth(50);
		tbHistory.getColumn(DbSql.TrapLog_time.langName).setPreferredWidth(150);
		tbHistory.getColumn(DbSql.TrapLog_join_device.langName)
				.setPreferredWidth(150);
		tbHistory.getColumn(DbSql.TrapLog_join_ipAddress.langName)
				.setPreferredWidth(120);
		tbHistory.getColumn(DbSql.TrapLog_message.langName)
				.setPreferredWidth(500);
		tbHistory.getColumn(DbSql.TrapLog_join_actor.langName)
				.setPreferredWidth(150);
		tbHistory.getColumn(DbSql.TrapLog_timeAck.langName).setPreferredWidth(
				150);

		// Not added to the panel here; ButtonCurrentTrapListener swaps it into the center when the
		// history view is chosen.
		panTableHistory = new DbTablePanel(tbHistory, Language.AlarmLog, 0);
	}

	/**
	 * Keeps the map to at most 100 events by dropping the smallest dbId before inserting, so with
	 * keys 1..100 present, adding dbId 101 removes 1 and leaves 2..101. An event whose dbId is
	 * already present replaces the stored one. Eviction and insert share one lock so concurrent
	 * adds cannot overshoot the cap; the table refresh runs after the lock is released.
	 */
	public void addCurrentTrapEvent(NMSTrapEventImpl trapEvent) {
		synchronized (tmCurrentTrapEvents) {
			while (tmCurrentTrapEvents.size() >= 100) {
				tmCurrentTrapEvents.remove(tmCurrentTrapEvents.firstKey());
			}
			tmCurrentTrapEvents.put(trapEvent.dbId, trapEvent);
		}
		refreshTableTrap();
	}

	public void ackCurrentTrapEvent(NMSTrapEventImpl trapEvent) {
		// Matches by dbId only; an event already evicted or never added is ignored without error.
		NMSTrapEventImpl event = tmCurrentTrapEvents.get(trapEvent.dbId);
		if (event == null)
			return;
		// Only the ack flag is copied onto the stored event; the refresh then rebuilds the rows
		// from it.
		event.isAck = trapEvent.isAck;
		refreshTableTrap();
	}

	public void refreshComboBoxAgent() {
		panSearch.refreshComboBoxAgent();
	}

	/**
	 * refresh requires search parameters
	 */
	private void refreshTable() {
		// The radio state picks the source: in-memory filtering for the live view, a database
		// reload for the history view.
		if (panSearch.isCurrentTrapView())
			refreshTableTrap();
		else
			refreshTableHistory();
	}

	private void refreshTableTrap() {
		// Selection is restored by row position, not by event, and only if that position still
		// exists after filtering: with row 5 selected and 3 rows left, nothing stays selected.
		int selectedRow = tbTrap.getSelectedRow();

		Vector<Vector<Object>> vtRowData = panSearch.getTableTrapData();
		UserTableModel tableModel = (UserTableModel) tbTrap.getModel();
		tableModel.setRowData(vtRowData);
		// This whole-table event reaches TrapTableModelListener with first row 0 and column -1,
		// which it ignores, so refreshing from inside that listener does not loop.
		tableModel.fireTableDataChanged();
		if (selectedRow != -1 && tbTrap.getRowCount() > selectedRow)
			tbTrap.getSelectionModel().setSelectionInterval(selectedRow,
					selectedRow);

		// Counts come from the filtered rows, so the label reflects the current search, not the
		// whole map.
		panButton.showRowNumber(vtRowData);
	}

	private void refreshTableHistory() {
		// An empty string means no filter; otherwise the string starts with WHERE.
		panTableHistory.refreshPage(panSearch.getWhereSql());
		// Passing null is allowed because showRowNumber reads its argument only in the live view;
		// here it clears the label.
		panButton.showRowNumber(null);
	}

	@Override
	public void releasePanelResource() {
		tmCurrentTrapEvents.clear();
		tmCurrentTrapEvents = null;
		tbTrap = null;
		panTableHistory = null;
		panSearch = null;
		panButton = null;
	}

	// -------------------------------------------------------------------------
	// inner classes
	// -------------------------------------------------------------------------

	private class SearchPanel extends JPanel {

		/**
		 * Its selected state is the single switch between the live and history views; the history
		 * button needs no field because the button group deselects this one.
		 */
		private JRadioButton rbtCurrentTrap;
		/**
		 * Read-only text filled by TimeChooser; the same text is parsed with TimeFormatter.getDate
		 * for the live view and inserted as a literal into the WHERE clause for the history view.
		 */
		private JTextField txtTimeFrom, txtTimeTo;
		/**
		 * Created by refreshComboBoxAgent rather than in init; index 0 is the All entry, which
		 * both filters read as no filter.
		 */
		private JComboBox cboxAgent;
		private JTextField txtMessage;
		/**
		 * Entries carry ids 0, 1, 0; only the index decides whether the filter applies, so All and
		 * NonAcked can share id 0.
		 */
		private JComboBox cboxAck;

		public SearchPanel() {
			init();
		}

		/**
		 * Lays out five sub-panels side by side: type, time range, device and message, ack state,
		 * and a clear button.
		 */
		private void init() {
			Insets inset = new Insets(2, 2, 2, 2);

			JLabel labType = new JLabel(Language.Type + ":");
			rbtCurrentTrap = new JRadioButton(Language.Current);
			rbtCurrentTrap.addItemListener(new ButtonCurrentTrapListener());
			JRadioButton rbtHistory = new JRadioButton(Language.Historical);
			ButtonGroup group = new ButtonGroup();
			group.add(rbtCurrentTrap);
			group.add(rbtHistory);
			JPanel pan1 = new JPanel(new GridBagLayout());
			GridBagConstraints cs1 = new GridBagConstraints();
			cs1.fill = GridBagConstraints.BOTH;
			cs1.insets = inset;
			pan1.add(labType, cs1);
			// REMAINDER ends the row, so the label and Current share the first row while glue and
			// Historical form the second, placing Historical under Current.
			cs1.gridwidth = GridBagConstraints.REMAINDER;
			pan1.add(rbtCurrentTrap, cs1);
			cs1.gridwidth = 1;
			pan1.add(Box.createGlue(), cs1);
			pan1.add(rbtHistory, cs1);

			txtTimeFrom = new JTextField(13);
			txtTimeTo = new JTextField(13);
			// Editing is blocked so that times are entered only through the chooser buttons.
			txtTimeFrom.setEditable(false);
			txtTimeTo.setEditable(false);
			JButton btTimeFrom = UIFormatter
					.getButtonDotFileSelector(new ButtonTimeChooserListener(
							txtTimeFrom));
			JButton btTimeTo = UIFormatter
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

			// Must run before cboxAgent is used below, since the first call creates it.
			refreshComboBoxAgent();

			txtMessage = new JTextField(13);

			// Listeners are attached after the first fill, so building the list does not trigger a
			// refresh.
			cboxAgent.addItemListener(new ComboBoxItemListener());
			txtMessage.getDocument().addDocumentListener(new MessageListener());

			JPanel pan3 = new JPanel(new GridBagLayout());
			GridBagConstraints cs3 = new GridBagConstraints();
			cs3.fill = GridBagConstraints.BOTH;
			cs3.insets = inset;
			pan3.add(new JLabel(Language.Device + ":"), cs3);
			cs3.gridwidth = GridBagConstraints.REMAINDER;
			pan3.add(cboxAgent, cs3);
			cs3.gridwidth = 1;
			pan3.add(new JLabel(Language.Message + ":"), cs3);
			pan3.add(txtMessage, cs3);

			// Choosing NonAcked (index 2, id 0) keeps live events whose isAck is false and adds an
			// ack of '0' to the SQL; Acked (id 1) keeps acknowledged ones.
			cboxAck = new JComboBox(new ComboBoxItem[] {
					new ComboBoxItem(0, Language.All),
					new ComboBoxItem(1, Language.Acked),
					new ComboBoxItem(0, Language.NonAcked) });
			cboxAck.addItemListener(new ComboBoxItemListener());

			JPanel pan4 = new JPanel(new GridBagLayout());
			GridBagConstraints cs4 = new GridBagConstraints();
			cs4.fill = GridBagConstraints.BOTH;
			cs4.insets = new Insets(2, 2, 2, 2);
			pan4.add(new JLabel(Language.Ack + ":"), cs4);
			cs4.gridwidth = GridBagConstraints.REMAINDER;
			pan4.add(cboxAck, cs4);
			cs4.gridwidth = 1;
			// The blank label fills the second row so this column lines up with the clear button,
			// which pan5 places on its second row.
			pan4.add(new JLabel(" "), cs4);

			JButton btClear = new JButton(Language.Clear);
			btClear.addActionListener(new ButtonClearListener());

			JPanel pan5 = new JPanel(new GridBagLayout());
			GridBagConstraints cs5 = new GridBagConstraints();
			cs5.fill = GridBagConstraints.BOTH;
			cs5.insets = inset;
			cs5.gridwidth = GridBagConstraints.REMAINDER;
			pan5.add(new JLabel(" "), cs5);
			pan5.add(btClear, cs5);

			setLayout(new GridBagLayout());
			setBorder(UIFormatter.getTitleBorder(Language.Search,
					TitledBorder.CENTER));

			GridBagConstraints cs = new GridBagConstraints();
			cs.fill = GridBagConstraints.BOTH;
			// The trailing glue alone gets weightx 1 and takes all extra width, keeping the
			// sub-panels packed to the left.
			cs.insets = new Insets(0, 5, 0, 5);
			add(pan1, cs);
			add(Box.createHorizontalStrut(5), cs);
			add(pan2, cs);
			add(pan3, cs);
			add(pan4, cs);
			add(pan5, cs);
			cs.weightx = 1;
			add(Box.createGlue(), cs);
		}

		/**
		 * Lists agents in AgentComparator.getAgentOrder order, labelled "name (ip)" and keyed by
		 * the agent's dbId, which both filters compare against.
		 */
		private void refreshComboBoxAgent() {
			// item: agent
			Vector<ComboBoxItem> vtAgents = new Vector<>();
			for (AgentNode agentNode : AgentComparator.getAgentOrder()) {
				int id = agentNode.serverAgent.dbId;
				String name = agentNode.serverAgent.name + " ("
						+ agentNode.serverAgent.ipAddress + ")";
				vtAgents.add(new ComboBoxItem(id, name));
			}

			// refill, keeping the first item
			if (cboxAgent != null) {
				// Selecting All first means removing the other items never removes the selected
				// one, so no selection events fire mid-refill; if another agent was selected, this
				// change itself triggers one refresh through ComboBoxItemListener.
				cboxAgent.setSelectedIndex(0);
				while (cboxAgent.getItemCount() > 1)
					cboxAgent.removeItemAt(1);

				for (ComboBoxItem item : vtAgents)
					cboxAgent.addItem(item);
				// The existing combo is refilled in place, so its listeners and its place in the
				// layout stay.
				return;
			}

			// first init
			vtAgents.add(0, new ComboBoxItem(0, Language.All));
			// All is inserted at index 0 only on this first build; later refills keep it and
			// replace everything after it.
			cboxAgent = new JComboBox(vtAgents);
		}

		/**
		 * Each active filter appends WHERE for the first condition and AND for later ones, every
		 * condition padded with spaces; a from time plus Acked gives the shape "WHERE t>='f' AND
		 * a='1' ", and no active filter gives an empty string.
		 */
		private String getWhereSql() {
			String timeFrom = txtTimeFrom.getText();
			String timeTo = txtTimeTo.getText();
			String message = txtMessage.getText();

			ComboBoxItem itemAgent = (ComboBoxItem) cboxAgent.getSelectedItem();
			ComboBoxItem itemAck = (ComboBoxItem) cboxAck.getSelectedItem();

			String whereSql = "";
			if (!timeFrom.equals("")) {
				// Both time bounds are inclusive, matching the live-view filter.
				whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
				whereSql += " " + DbSql.TrapLog_time + ">='" + timeFrom + "' ";
			}
			if (!timeTo.equals("")) {
				whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
				whereSql += " " + DbSql.TrapLog_time + "<='" + timeTo + "' ";
			}
			// index 0 always mean all
			if (cboxAgent.getSelectedIndex() != 0) {
				whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
				whereSql += " " + DbSql.TrapLog_agent_id + "='"
						+ itemAgent.id + "' ";
			}
			if (!message.equals("")) {
				whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
				// escape quotes of the typed text
				whereSql += " " + DbSql.TrapLog_message + " LIKE '%"
						+ message.replace("'", "''") + "%' ";
			}
			if (cboxAck.getSelectedIndex() != 0) {
				whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
				whereSql += " " + DbSql.TrapLog_ack + "='" + itemAck.id + "' ";
			}

			return whereSql;
		}

		/**
		 * Applies the same filters as getWhereSql, but in memory: time bounds are inclusive, the
		 * agent test compares agentDbId with the chosen id, and the message test is a
		 * case-insensitive substring match. Kept rows are numbered 1, 2, 3 in map order, so with
		 * events 7, 9 and 12 and only 9 filtered out, 7 gets 1 and 12 gets 2.
		 */
		private Vector<Vector<Object>> getTableTrapData() {
			String timeFrom = txtTimeFrom.getText();
			String timeTo = txtTimeTo.getText();
			String message = txtMessage.getText();

			ComboBoxItem itemAgent = (ComboBoxItem) cboxAgent.getSelectedItem();
			ComboBoxItem itemAck = (ComboBoxItem) cboxAck.getSelectedItem();

			// filter
			int rowNum = 1;
			Vector<Vector<Object>> vtRowData = new Vector<>();
			// The map is iterated holding its lock, as in the ack-all loop, so events added meanwhile
			// cannot break the iteration. The values come in ascending dbId order.
			synchronized (tmCurrentTrapEvents) {
				for (NMSTrapEventImpl trapEvent : tmCurrentTrapEvents.values()) {
					// Event time and bound are both parsed with TimeFormatter.getDate, so both
					// texts must be in the format it accepts.
					if (!timeFrom.equals("")) {
						// after
						Date dateTrapEvent = TimeFormatter.getDate(trapEvent.time);
						Date dateFrom = TimeFormatter.getDate(timeFrom);
						if (dateTrapEvent.compareTo(dateFrom) < 0)
							continue;
					}
					if (!timeTo.equals("")) {
						// before
						Date dateTrapEvent = TimeFormatter.getDate(trapEvent.time);
						Date dateTo = TimeFormatter.getDate(timeTo);
						if (dateTrapEvent.compareTo(dateTo) > 0)
							continue;
					}
					// compare both ids
					if (cboxAgent.getSelectedIndex() != 0
							&& trapEvent.agentDbId != itemAgent.id)
						continue;
					if (cboxAck.getSelectedIndex() != 0) {
						// Converts the flag to the combo's id scheme: true is 1, false is 0.
						int ackId = trapEvent.isAck ? 1 : 0;
						if (itemAck.id != ackId)
							continue;
					}
					// contain
					if (!message.equals("")
							&& !trapEvent.message.toLowerCase().contains(
									message.toLowerCase()))
						continue;

					Vector<Object> vtItems = trapEvent.toDataVector();
					// The row number goes in front to match the first declared column; the stripe
					// renderer later reads it from there.
					vtItems.add(0, Integer.valueOf(rowNum++));
					vtRowData.add(vtItems);
				}
			}

			return vtRowData;
		}

		private boolean isCurrentTrapView() {
			return rbtCurrentTrap.isSelected();
		}

		// --------------------------------------------------------------------
		// combo box item
		// --------------------------------------------------------------------
		private class ComboBoxItem {
			/**
			 * Agent dbId in the device combo, ack value in the ack combo; All uses 0.
			 */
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

		// --------------------------------------------------------------------
		// listeners
		// --------------------------------------------------------------------

		private class ButtonClearListener implements ActionListener {
			/**
			 * Resetting the fields may itself trigger refreshes through the combo and message
			 * listeners; the final refreshTable covers the case where nothing changed.
			 */
			@Override
			public void actionPerformed(ActionEvent e) {
				txtTimeFrom.setText("");
				txtTimeTo.setText("");
				txtMessage.setText("");
				cboxAgent.setSelectedIndex(0);
				cboxAck.setSelectedIndex(0);
				refreshTable();
			}
		}

		/**
		 * One instance per time field, so each button writes into its own field.
		 */
		private class ButtonTimeChooserListener implements ActionListener {
			private JTextField txtField;

			public ButtonTimeChooserListener(JTextField txtField) {
				this.txtField = txtField;
			}

			@Override
			public void actionPerformed(ActionEvent e) {
				// refreshTable runs once the constructor returns, using whatever text the chooser
				// left in txtField.
				new TimeChooser(parentFrame, true, txtField);
				refreshTable();
			}
		}

		/**
		 * Shared by both combos; a selection change fires DESELECTED for the old item and SELECTED
		 * for the new, so acting on SELECTED alone gives one refresh per change.
		 */
		private class ComboBoxItemListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED)
					refreshTable();
			}
		}

		/**
		 * Debounces message typing: edits only raise a flag, and a single background thread
		 * refreshes once typing pauses.
		 */
		private class MessageListener implements DocumentListener {

			/**
			 * Set by each edit and cleared by the thread each round, both under this listener's
			 * monitor.
			 */
			boolean isUpdating = false;
			/**
			 * Non-null while a debounce thread is running; that thread clears it under the same
			 * monitor before it exits.
			 */
			ThreadCheckUpdate thread = null;

			@Override
			public void changedUpdate(DocumentEvent e) {
				checkUpdate();
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				checkUpdate();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				checkUpdate();
			}

			/**
			 * Starts a thread only if none is running; otherwise the flag alone keeps the running
			 * one waiting another round.
			 */
			private synchronized void checkUpdate() {
				isUpdating = true;
				if (thread == null) {
					// start thread
					thread = new ThreadCheckUpdate();
					thread.start();
				}
			}

			private class ThreadCheckUpdate extends Thread {
				@Override
				public void run() {
					setName(SysParam.ThreadConfig.THREAD_CheckMessageUpdate.name());
					// The thread loops until a full 500 ms passes with no further edits, then
					// refreshes once. Typing "abc" quickly therefore causes a single refresh about
					// 500 ms after the last key. The reference is cleared under the same lock as
					// checkUpdate, so a later edit either keeps this thread waiting or starts a
					// new one.
					while (true) {
						synchronized (MessageListener.this) {
							if (!isUpdating) {
								thread = null;
								break;
							}
							isUpdating = false;
						}

						// wait 500ms, then check again
						try {
							Thread.sleep(500);
						} catch (InterruptedException ie) {
							return;
						}
					}

					// The table is Swing state, so the refresh runs on the event thread.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							refreshTable();
						}
					});
				}
			}
		}
	}

	/**
	 * Shows the live-view counts and holds the Export, Clear and Ack actions for the active view.
	 */
	private class ButtonPanel extends JPanel {

		private JLabel labRowCount;
		private JButton btClear;
		private JButton btAck;

		public ButtonPanel() {
			init();
		}

		private void init() {

			labRowCount = new JLabel();
			labRowCount.setHorizontalTextPosition(SwingConstants.LEADING);
			JButton btExport = UIFormatter
					.getButtonDefaultWidth(Language.Export1);
			btClear = UIFormatter.getButtonDefaultWidth(Language.Clear);
			btAck = UIFormatter.getButtonDefaultWidth(Language.Ack);

			btExport.addActionListener(new ButtonExportListener());
			btClear.addActionListener(new ButtonClearListener());
			btAck.addActionListener(new ButtonAckAllListener());

			setLayout(new GridBagLayout());
			setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

			GridBagConstraints cs = new GridBagConstraints();

			cs.insets = new Insets(2, 2, 2, 2);
			add(labRowCount, cs);
			cs.weightx = 1;
			add(Box.createHorizontalGlue(), cs);
			cs.weightx = 0;
			add(btExport, cs);
			add(btClear, cs);
			add(btAck, cs);
		}

		/**
		 * In the live view the argument must be the rows just shown; the ack column is located
		 * through the model and its values are cast to boolean. With 5 rows of which 2 are
		 * unacknowledged, the label reads 5 and 2 and shows the warning icon; with 0
		 * unacknowledged the icon is removed.
		 */
		private void showRowNumber(Vector<Vector<Object>> vtRowData) {
			if (panSearch.isCurrentTrapView()) {
				int rowNum = vtRowData.size();
				int notAckNum = 0;

				int indexAck = ((UserTableModel) tbTrap.getModel())
						.getColumnIndex(UserTableColumn.TrapLog_ack);
				for (Vector<Object> vtData : vtRowData) {
					if ((boolean) vtData.get(indexAck))
						continue;
					notAckNum++;
				}

				labRowCount
						.setIcon(notAckNum != 0 ? UIFormatter
								.getIconFromResource(UIFormatter.URL_ICON_ItemWarn)
								: null);
				labRowCount.setText(Language.AllEvent + ": " + rowNum
						+ "    " + Language.NonAckedEvent + ": " + notAckNum);
			} else {
				labRowCount.setIcon(null);
				labRowCount.setText("");
			}
		}

		/**
		 * Clear and Ack act only on the in-memory list, so they are disabled in the history view;
		 * Export stays enabled.
		 */
		private void enableButtons() {
			btClear.setEnabled(panSearch.isCurrentTrapView());
			btAck.setEnabled(panSearch.isCurrentTrapView());
		}

		// --------------------------------------------------------------------
		// listeners
		// --------------------------------------------------------------------
		private class ButtonExportListener implements ActionListener {
			/**
			 * Exports whichever model is visible: the filtered live rows or the history table's
			 * model.
			 */
			@Override
			public void actionPerformed(ActionEvent e) {
				if (panSearch.isCurrentTrapView()) {
					new Reporter2(getRootPane(),
							(UserTableModel) tbTrap.getModel(), "trapLog",
							JFileChooser.FILES_ONLY).createReport();
				} else {
					new Reporter2(getRootPane(), panTableHistory.getTable()
							.getModel(), "trapLog",
							JFileChooser.FILES_ONLY).createReport();
				}
			}
		}

		/**
		 * Distinct from the search panel's ButtonClearListener: this one empties the stored events
		 * after confirmation.
		 */
		private class ButtonClearListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!UIMessage.showConfirmMsgOkCance(getRootPane(),
						Language.Msg109))
					return;

				// Only the in-memory map is emptied; nothing is sent to ClientFrame.worker.
				tmCurrentTrapEvents.clear();
				refreshTable();
			}
		}

		/**
		 * Marks each stored unacknowledged event as acknowledged after confirmation, including
		 * events hidden by the current filter, saving each through ClientFrame.worker before the
		 * table is rebuilt.
		 */
		private class ButtonAckAllListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!UIMessage.showConfirmMsgOkCance(getRootPane(),
						Language.Msg108))
					return;

				// only for current trap
				if (!panSearch.isCurrentTrapView())
					return;

				// ack all
				synchronized (tmCurrentTrapEvents) {
					// Runs under the map lock, so events arriving through addCurrentTrapEvent wait
					// until every flag is set and saved.
					for (NMSTrapEventImpl trapEvent : tmCurrentTrapEvents
							.values()) {
						if (trapEvent.isAck)
							continue;

						trapEvent.isAck = true;
						// save in db
						ClientFrame.worker.editTrapLog(trapEvent.dbId,
								trapEvent.isAck);
					}
				}

				refreshTable();
			}
		}
	}

	/**
	 * One instance per table; stripes are chosen from the row-number column rather than from the
	 * view row index.
	 */
	private class TrapTableCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			int rowNum = 0;
			if (table.equals(tbTrap)) {
				UserTableModel tbModel = (UserTableModel) table.getModel();
				int indexRowNum = tbModel
						.getColumnIndex(UserTableColumn.COLUMN_rowNo);
				int indexAck = tbModel
						.getColumnIndex(UserTableColumn.TrapLog_ack);
				int indexIcon = tbModel
						.getColumnIndex(UserTableColumn.TrapLog_icon);

				rowNum = Integer
						.parseInt(tbModel.getValueAt(row, indexRowNum)
								.toString());

				// Alignment and icon are reset in each live-table cell because the renderer
				// component is reused across cells; otherwise an icon would carry over into the
				// next column drawn.
				if (column == indexIcon) {
					boolean isAck = (boolean) tbModel.getValueAt(row, indexAck);

					setHorizontalAlignment(SwingConstants.CENTER);
					setIcon(isAck ? null : UIFormatter
							.getIconFromResource(UIFormatter.URL_ICON_ItemWarn));
				} else {
					setHorizontalAlignment(SwingConstants.LEADING);
					setIcon(null);
				}
			} else if (table.equals(panTableHistory.getTable())) {
				DbTableModel tbModel = (DbTableModel) table.getModel();
				int indexRowNum = tbModel
						.getColumnIndex(DbSql.COLUMN_rowNo);
				rowNum = Integer
						.parseInt(tbModel.getValueAt(row, indexRowNum)
								.toString());
			}

			// Even row numbers get lavender and odd ones pass null, which makes the default
			// renderer fall back to the table background; selected cells use the selection colors.
			// Row 4 is lavender, row 3 plain.
			setBackground(rowNum % 2 == 0 ? UserColor.Lavender : null);

			return super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);
		}
	}

	// -------------------------------------------------------------------------
	// listeners
	// -------------------------------------------------------------------------

	private class ButtonCurrentTrapListener implements ItemListener {
		/**
		 * Fires on both selection and deselection of Current, since choosing Historical deselects
		 * it; the first call from init removes a panel that was never added, which
		 * Container.remove ignores.
		 */
		@Override
		public void itemStateChanged(ItemEvent e) {

			// get the table panel
			JPanel panTableTrap = (JPanel) tbTrap.getParent().getParent()
					.getParent();

			if (e.getStateChange() == ItemEvent.SELECTED) {
				remove(panTableHistory);
				add(panTableTrap, BorderLayout.CENTER);
			} else {
				remove(panTableTrap);
				add(panTableHistory, BorderLayout.CENTER);
			}

			panButton.enableButtons();

			refreshTable();
			// validate and repaint are needed because children were swapped after the panel was
			// laid out.
			validate();
			repaint();
		}
	}

	/**
	 * Turns an edit in either table into an acknowledgement change and persists it.
	 */
	private class TrapTableModelListener implements TableModelListener {
		@Override
		public void tableChanged(TableModelEvent e) {
			if (e.getFirstRow() == 0 && e.getColumn() == -1)
				return; // whole data reloaded, not an edit

			int rowIndex = e.getFirstRow();

			if (e.getSource().equals(tbTrap.getModel())) {
				UserTableModel tbModel = (UserTableModel) tbTrap.getModel();
				String time = tbModel.getValueAt(rowIndex,
						tbModel.getColumnIndex(UserTableColumn.TrapLog_time))
						.toString();
				String deviceName = tbModel.getValueAt(rowIndex,
						tbModel.getColumnIndex(UserTableColumn.TrapLog_device))
						.toString();
				String message = tbModel.getValueAt(rowIndex,
						tbModel.getColumnIndex(UserTableColumn.TrapLog_message))
						.toString();
				Boolean isAck = (Boolean) tbModel.getValueAt(rowIndex,
						tbModel.getColumnIndex(UserTableColumn.TrapLog_ack));

				// Live events are matched by an identity built from the device's node id, time and
				// message, because the live table's columns hold no dbId; if no polled node has
				// this device name, nothing is saved.
				AgentNode agentNode = AgentNode.getPolledAgentNode(deviceName);
				if (agentNode == null)
					return;

				String identityId = NMSTrapEventImpl.getIdentityId(
						agentNode.getNodeDbId(), time, message);
				synchronized (tmCurrentTrapEvents) {
					for (NMSTrapEventImpl trapEvent : tmCurrentTrapEvents.values()) {
						if (trapEvent.getIdentityId().equals(identityId)) {
							// The stored flag becomes the opposite of the value read from the ack
							// cell: a cell reading false marks the event acknowledged and saves
							// true. Only the first match is changed.
							trapEvent.isAck = !isAck;
							// save in db
							ClientFrame.worker.editTrapLog(trapEvent.dbId, !isAck);
							break;
						}
					}
				}

				// Rebuilding the rows fires a whole-table event that the first check ignores, so
				// this does not recurse.
				refreshTable();
			} else if (e.getSource().equals(
					panTableHistory.getTable().getModel())) {

				// get from the db row
				DbTableModel tbModel = (DbTableModel) panTableHistory.getTable()
						.getModel();
				// Reads the raw database row, where id and ack are strings and "1" means
				// acknowledged.
				int indexDbId = tbModel
						.getColumnIndexInDbColumn(DbSql.TrapLog_id);
				int indexAck = tbModel
						.getColumnIndexInDbColumn(DbSql.TrapLog_ack);
				String dbId = tbModel.getValueAtInDbData(rowIndex, indexDbId);
				boolean isAck = tbModel.getValueAtInDbData(rowIndex, indexAck)
						.equals("1");

				// save in db
				ClientFrame.worker.editTrapLog(Integer.parseInt(dbId), !isAck);
				refreshTable();
			}

		}
	}

	/**
	 * A double-click on either table selects the event's device in the network tree.
	 */
	private class TrapTableMouseListener extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() < 2)
				return;

			JTable table = (JTable) e.getComponent();
			if (table.getRowCount() == 0)
				return;

			int rowIndex = table.getSelectedRow();
			if (rowIndex < 0)
				return;

			int indexAgentName = -1;
			// The device column is located per table because the live and history models name it
			// with different column constants.
			if (e.getSource().equals(tbTrap)) {
				table = tbTrap;
				UserTableModel tbModel = (UserTableModel) table.getModel();
				indexAgentName = tbModel
						.getColumnIndex(UserTableColumn.TrapLog_device);
			} else {
				table = panTableHistory.getTable();
				DbTableModel tbModel = (DbTableModel) table.getModel();
				indexAgentName = tbModel
						.getColumnIndex(DbSql.TrapLog_join_device);
			}

			String agentName = table.getModel().getValueAt(rowIndex,
					indexAgentName).toString().trim();
			AgentNode agentNode = AgentNode.getPolledAgentNode(agentName);

			ClientFrame.getNetworkPanel().setTreeSelectedNode(agentNode, true,
					true);
		}
	}

}
