/*
 * Shows SNMP trap events in one of two swappable views: a live list of at most 100 events held in
 * memory, or a paged history read from the trapLog database table. The outer panel owns the shared
 * event map; SearchPanel turns its filter fields into either an in-memory row list or an SQL WHERE
 * clause; ButtonPanel shows counts and offers export, clear and acknowledge-all. Events enter
 * through addCurrentTrapEvent and ackCurrentTrapEvent, and every filter change, view switch or
 * edit ends in refreshTable, which rebuilds whichever view is selected. Acknowledgement changes
 * made in either table are sent to the worker's editTrapLog.
 */
package com.zaldatro.nms.client;

import com.ctc.nms.util.TimeChooser;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.db.DbTablePanel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.corba.servant.NMSTrapEventImpl;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.AgentComparator;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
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
import java.util.Collections;
import java.util.Date;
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;

@SuppressWarnings("serial")
public class TrapPanel extends ClientPanel{
	/**
	 * Live events keyed by database id, so iteration runs in ascending id order; every loop over
	 * it locks the map itself, since a synchronized map only guards single calls.
	 */
	private Map<Integer, NMSTrapEventImpl>			tmCurrentTrapEvents	= Collections.synchronizedMap(new TreeMap<Integer, NMSTrapEventImpl>());

	/**
	 * Live-view table; its rows are rebuilt from the map on every refresh, never edited in place.
	 */
	private UserTable				tbTrap;
	/**
	 * History view; not placed in the layout here, ButtonCurrentTrapListener swaps it with the
	 * live table.
	 */
	private DbTablePanel			panTableHistory;
	private SearchPanel				panSearch;
	private ButtonPanel				panButton;

	public TrapPanel(String panelName) {
		super(panelName);
		init();
	}

	/**
	 * Tables must exist before the search and button panels, and both panels before the radio
	 * button is selected, because selecting it fires ButtonCurrentTrapListener, which puts the
	 * live table in the center and calls refreshTable through panSearch and panButton.
	 */
	private void init() {
		initTableTrapPanel();
		panSearch = new SearchPanel();
		panButton = new ButtonPanel();

		setLayout(new BorderLayout());
		add(panSearch, BorderLayout.NORTH);
		add(panButton, BorderLayout.SOUTH);
		panSearch.rbtCurrentTrap.setSelected(true);
		addComponentListener(new TrapComponentListener());
	}

	/**
	 * Builds both tables; only the live table goes into a titled panel here, and that panel is
	 * reached later through the table's parent chain.
	 */
	private void initTableTrapPanel() {
		Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
		vtColumns.add(UserTableColumn.COLUMN_rowNo);
		vtColumns.add(UserTableColumn.TrapLog_ack);
		vtColumns.add(UserTableColumn.TrapLog_icon);
		vtColumns.add(UserTableColumn.TrapLog_time);
		vtColumns.add(UserTableColumn.TrapLog_device);
		vtColumns.add(UserTableColumn.TrapLog_address);
		vtColumns.add(UserTableColumn.TrapLog_message);

		tbTrap = new UserTable(vtColumns, new Vector<Vector<Object>>(), false);
		tbTrap.differLineColor();
		tbTrap.setDefaultRenderer(Object.class, new TrapTableCellRenderer());
		tbTrap.addMouseListener(new TrapTableMouseListener());
		tbTrap.getModel().addTableModelListener(new TrapTableModelListener());
		tbTrap.setColumnPreferredWidth(UserTableColumn.TrapLog_ack, 50);
		tbTrap.setColumnPreferredWidth(UserTableColumn.TrapLog_icon, 20);
		tbTrap.setColumnPreferredWidth(UserTableColumn.TrapLog_time, 150);
		tbTrap.setColumnPreferredWidth(UserTableColumn.TrapLog_device, 150);
		tbTrap.setColumnPreferredWidth(UserTableColumn.TrapLog_address, 120);
		tbTrap.setColumnPreferredWidth(UserTableColumn.TrapLog_message, 600);
		JPanel panTrap = new JPanel(new BorderLayout());
		// The 100 in the title matches the cap enforced in addCurrentTrapEvent.
		panTrap.setBorder(UIFormatter.getTitleBorder(Language.TrapList + " (" + Language.Last1 + " " + 100 + ")", 3));
		panTrap.add(new JScrollPane(tbTrap));

		// The history table gets the same mouse and model listeners as the live table, so
		// double-click navigation and ack toggling work in both views.
		DbTable tbHistory = new DbTable("trapLog", DbSql.getTableTrapLog(), DbSql.TrapLog_time, true, true, getWorker(), false);
		tbHistory.differLineColor();
		tbHistory.addMouseListener(new TrapTableMouseListener());
		tbHistory.getModel().addTableModelListener(new TrapTableModelListener());
		tbHistory.setColumnPreferredWidth(DbSql.TrapLog_ack, 50);
		tbHistory.setColumnPreferredWidth(DbSql.TrapLog_time, 150);
		tbHistory.setColumnPreferredWidth(DbSql.TrapLog_join_device, 150);
		tbHistory.setColumnPreferredWidth(DbSql.TrapLog_join_ip_address, 120);
		tbHistory.setColumnPreferredWidth(DbSql.TrapLog_message, 500);
		tbHistory.setColumnPreferredWidth(DbSql.TrapLog_join_actor, 150);
		tbHistory.setColumnPreferredWidth(DbSql.TrapLog_time_ack, 150);
		panTableHistory = new DbTablePanel(tbHistory, Language.TrapLog);
	}

	/**
	 * Adds or replaces an event by dbId and redraws the live view. The lock covers the size check,
	 * removal and insertion together so another thread cannot push the map past the cap in
	 * between.
	 */
	public void addCurrentTrapEvent(NMSTrapEventImpl trapEvent) {
		synchronized (tmCurrentTrapEvents) {
			// drop the oldest events so at most 100 are kept
			while (tmCurrentTrapEvents.size() >= 100){
				// The first key of the TreeMap is the smallest dbId. If a full map gets a dbId it
				// already holds, one entry is still removed before the replace, leaving 99.
				tmCurrentTrapEvents.remove(tmCurrentTrapEvents.keySet().toArray()[0]);
			}

			tmCurrentTrapEvents.put(trapEvent.dbId, trapEvent);
		}
		refreshTableTrap();
	}

	/**
	 * Applies an acknowledgement reported for an event already in the map; unknown events are
	 * ignored and an unchanged flag skips the refresh.
	 */
	public void ackCurrentTrapEvent(NMSTrapEventImpl trapEvent) {
		NMSTrapEventImpl event = tmCurrentTrapEvents.get(trapEvent.dbId);
		if (event == null)
			return;

		if (event.isAck == trapEvent.isAck)
			return;

		event.isAck	= trapEvent.isAck;
		refreshTableTrap();
	}

	public void refreshComboBoxAgent() {
		panSearch.refreshComboBoxAgent();
	}

	/**
	 * Single entry point used by listeners: redraws whichever view the radio button currently
	 * selects.
	 */
	private void refreshTable() {
		if (panSearch.isCurrentTrapView())
			refreshTableTrap();
		else
			refreshTableHistory();
	}

	/**
	 * Rebuilds the live table from the filtered map while keeping the user's selection. A row is
	 * identified by agent id, time and message rather than by index, because filtering and the cap
	 * shift row positions.
	 */
	private void refreshTableTrap() {
		String selectedIdentity = null;
		UserTableModel tbModel = tbTrap.getModel();
		int indexTime = tbModel.getColumnIndex(UserTableColumn.TrapLog_time);
		int indexDevice = tbModel.getColumnIndex(UserTableColumn.TrapLog_device);
		int indexMessage = tbModel.getColumnIndex(UserTableColumn.TrapLog_message);

		// find selected row
		int selectedRow = tbTrap.getSelectedRow();
		if (selectedRow != -1) {
			String time = tbModel.getValueAt(selectedRow, indexTime).toString();
			String deviceName = tbModel.getValueAt(selectedRow, indexDevice).toString();
			String message = tbModel.getValueAt(selectedRow, indexMessage).toString();
			AgentNode agentNode = AgentNode.getPolledAgentNode(deviceName);
			// A selected row whose device name no longer resolves to a polled agent gets no
			// identity, so the selection is simply lost.
			if (agentNode != null)
				selectedIdentity = NMSTrapEventImpl.getIdentityId(agentNode.getId(), time, message);
		}

		Vector<Vector<Object>> vtRowData = panSearch.getTableTrapData();
		tbModel.setRowData(vtRowData);
		// This full-data event carries first row 0 and all columns, which TrapTableModelListener
		// ignores, so a plain refresh is never taken for an ack edit.
		tbModel.fireTableDataChanged();
		panButton.showRowNumber(vtRowData);

		// Scans the new rows for the saved identity and reselects the first match; rows whose
		// agent cannot be resolved are skipped.
		if (selectedIdentity != null) // restore selection
		for (int i = 0; i < vtRowData.size(); i++) {
			String time = tbModel.getValueAt(i, indexTime).toString();
			String deviceName = tbModel.getValueAt(i, indexDevice).toString();
			String message = tbModel.getValueAt(i, indexMessage).toString();
			AgentNode agentNode = AgentNode.getPolledAgentNode(deviceName);
			if (agentNode != null) {
				String identity = NMSTrapEventImpl.getIdentityId(agentNode.getId(), time, message);
				if (identity.equals(selectedIdentity)) {
					tbTrap.getSelectionModel().setSelectionInterval(i, i);
					break;
				}
			}
		}
	}

	public DbTable getHistoryTable() {
		return panTableHistory.getTable();
	}

	/**
	 * History rows come from the database through the WHERE clause; the counter label is blanked
	 * for this view.
	 */
	private void refreshTableHistory() {
		panTableHistory.refreshPage(panSearch.getWhereSql());
		panButton.showRowNumber(null);
	}

	/**
	 * Drops the map and all child panels; nothing that touches these fields may run afterwards.
	 */
	public void releasePanelResource() {
		tmCurrentTrapEvents.clear();
		tmCurrentTrapEvents = null;
		tbTrap = null;
		panTableHistory = null;
		panSearch = null;
		panButton = null;
	}

	/**
	 * Filter controls shared by both views; each control change calls refreshTable, and the
	 * current values are read back by getWhereSql or getTableTrapData.
	 */
	private class SearchPanel extends JPanel {
		private JRadioButton	rbtCurrentTrap;
		private JTextField		txtTimeFrom;
		private JTextField		txtTimeTo;
		private JComboBox		cboxAgent;
		private JTextField		txtMessage;
		private JComboBox		cboxAck;

		public SearchPanel() {
			init();
		}

		/**
		 * The time fields are read-only, so they are filled only by the time chooser or emptied by
		 * the Clear button.
		 */
		private void init() {
			Insets inset = new Insets(2, 2, 2, 2);

			JLabel labType = new JLabel(Language.Type + ":");
			rbtCurrentTrap = new JRadioButton(Language.Current);
			// The listener is on the Current button only; its deselected event covers the switch
			// to history, since the two buttons share a group.
			rbtCurrentTrap.addItemListener(new ButtonCurrentTrapListener());
			JRadioButton rbtHistory = new JRadioButton(Language.Historical);
			ButtonGroup group = new ButtonGroup();
			group.add(rbtCurrentTrap);
			group.add(rbtHistory);
			JPanel pan1 = new JPanel(new GridBagLayout());
			{
				GridBagConstraints cs = new GridBagConstraints();
				cs.fill = GridBagConstraints.BOTH;
				cs.insets = inset;
				pan1.add(labType, cs);
				cs.gridwidth = GridBagConstraints.REMAINDER;
				pan1.add(rbtCurrentTrap, cs);
				cs.gridwidth = 1;
				pan1.add(Box.createGlue(), cs);
				pan1.add(rbtHistory, cs);
			}

			txtTimeFrom = new JTextField(13);
			txtTimeTo = new JTextField(13);
			txtTimeFrom.setEditable(false);
			txtTimeTo.setEditable(false);
			JButton btTimeFrom = UIFormatter.getButtonDotFileSelector(new ButtonTimeChooserListener(txtTimeFrom));
			JButton btTimeTo = UIFormatter.getButtonDotFileSelector(new ButtonTimeChooserListener(txtTimeTo));
			JPanel pan2 = new JPanel(new GridBagLayout());
			{
				GridBagConstraints cs = new GridBagConstraints();
				cs.fill = GridBagConstraints.BOTH;
				cs.insets = inset;
				pan2.add(new JLabel(Language.Time2 + ":"), cs);
				cs.insets = new Insets(2, 2, 2, 0);
				pan2.add(txtTimeFrom, cs);
				cs.insets = new Insets(0, 0, 0, 0);
				cs.gridwidth = GridBagConstraints.REMAINDER;
				pan2.add(btTimeFrom, cs);
				cs.insets = inset;
				cs.gridwidth = 1;
				pan2.add(new JLabel(Language.To, JLabel.TRAILING), cs);
				cs.insets = new Insets(2, 2, 2, 0);
				pan2.add(txtTimeTo, cs);
				cs.insets = new Insets(0, 0, 0, 0);
				pan2.add(btTimeTo, cs);
			}

			// Creates cboxAgent on this first call; the item listener is attached only afterwards,
			// so building the list fires no refresh.
			refreshComboBoxAgent();
			txtMessage = new JTextField(13);
			cboxAgent.addItemListener(new ComboBoxItemListener());
			txtMessage.getDocument().addDocumentListener(new MessageListener());
			JPanel pan3 = new JPanel(new GridBagLayout());
			{
				GridBagConstraints cs = new GridBagConstraints();
				cs.fill = GridBagConstraints.BOTH;
				cs.insets = inset;
				pan3.add(new JLabel(Language.Device + ":"), cs);
				cs.gridwidth = GridBagConstraints.REMAINDER;
				pan3.add(cboxAgent, cs);
				cs.gridwidth = 1;
				pan3.add(new JLabel(Language.Message + ":"), cs);
				pan3.add(txtMessage, cs);
			}

			// The ids are what the filters compare with the event's ack flag as 1 or 0; index 0
			// means no filter, so its id is never used.
			cboxAck = new JComboBox(new ComboBoxItem[]{
					new ComboBoxItem(0, Language.All),	// 0, for any
					new ComboBoxItem(1, Language.Acked),	// 1, for true
					new ComboBoxItem(0, Language.NonAcked),	// 2, for false
				});
			cboxAck.addItemListener(new ComboBoxItemListener());

			JPanel pan4 = new JPanel(new GridBagLayout());
			{
				GridBagConstraints cs = new GridBagConstraints();
				cs.fill = GridBagConstraints.BOTH;
				cs.insets = new Insets(2, 2, 2, 2);
				pan4.add(new JLabel(Language.Ack + ":"), cs);
				cs.gridwidth = GridBagConstraints.REMAINDER;
				pan4.add(cboxAck, cs);
				cs.gridwidth = 1;
				pan4.add(new JLabel(" "), cs);
			}

			JButton btClear = new JButton(Language.Clear);
			btClear.addActionListener(new ButtonClearListener());
			JPanel pan5 = new JPanel(new GridBagLayout());
			{
				GridBagConstraints cs = new GridBagConstraints();
				cs.fill = GridBagConstraints.BOTH;
				cs.insets = inset;
				cs.gridwidth = GridBagConstraints.REMAINDER;
				pan5.add(new JLabel(" "), cs);
				pan5.add(btClear, cs);
			}

			setLayout(new GridBagLayout());
			setBorder(UIFormatter.getTitleBorder(Language.Search, 2));
			{
				GridBagConstraints cs = new GridBagConstraints();
				cs.fill = GridBagConstraints.BOTH;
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
		}

		/**
		 * On the first call it builds the combo with an All entry at index 0. Later calls select
		 * index 0 first, then remove only items from index 1 on, so the selection never moves off
		 * All while the list is replaced; the single select may fire one refresh if another agent
		 * was chosen.
		 */
		private void refreshComboBoxAgent() {
			Vector<Object> vtAgents = new Vector<Object>();
			for (AgentNode agentNode : AgentComparator.getAgentOrder()) {
				int		id = agentNode.serverAgent.dbId;
				String	name = agentNode.serverAgent.name + " (" + agentNode.serverAgent.ipAddress + ")";
				vtAgents.add(new ComboBoxItem(id, name));
			}

			if (cboxAgent != null) {
				cboxAgent.setSelectedIndex(0);
				while (cboxAgent.getItemCount() > 1)
					cboxAgent.removeItemAt(1);

				for (Object o : vtAgents)
					cboxAgent.addItem(o);
			} else {
				vtAgents.add(0, new ComboBoxItem(0, Language.All));
				cboxAgent = new JComboBox(vtAgents);
			}
		}

		/**
		 * Builds a clause from each filled field, joined with AND after the first WHERE; with no
		 * filters it returns an empty string. Example: only agent id 7 and Acked selected gives
		 * WHERE agent='7' AND ack='1', each clause ending in a space so the next keyword stays
		 * separate.
		 */
		private String getWhereSql() {
			String			timeFrom = txtTimeFrom.getText();
			String			timeTo = txtTimeTo.getText();
			String			message = txtMessage.getText();
			ComboBoxItem	itemAgent = (ComboBoxItem) cboxAgent.getSelectedItem();
			ComboBoxItem	itemAck = (ComboBoxItem) cboxAck.getSelectedItem();

			String whereSql = "";
			if (!timeFrom.equals("")) {
				// The contains check decides WHERE versus AND, so the first non-empty filter
				// always starts the clause.
				whereSql = whereSql.contains("WHERE") ? whereSql + "AND" : whereSql + "WHERE";
				whereSql += " " + DbSql.TrapLog_time + ">='" + timeFrom + "' ";
			}
			if (!timeTo.equals("")) {
				whereSql = whereSql.contains("WHERE") ? whereSql + "AND" : whereSql + "WHERE";
				whereSql += " " + DbSql.TrapLog_time + "<='" + timeTo + "' ";
			}
			// Index 0 is the All entry, so only a real agent adds a clause.
			if (cboxAgent.getSelectedIndex() != 0) {
				whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
				whereSql += " " + DbSql.TrapLog_agent_id + "='" + itemAgent.id + "' ";
			}

			if (!message.equals("")) {
				whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
				// quotes in the typed text are doubled so they stay inside the literal
				whereSql += " " + DbSql.TrapLog_message + " LIKE '%" + message.replace("'", "''") + "%' ";
			}

			// Non-acked maps to id 0, producing ack='0'.
			if (cboxAck.getSelectedIndex() != 0) {
				whereSql += whereSql.contains("WHERE") ? "AND" : "WHERE";
				whereSql += " " + DbSql.TrapLog_ack + "='" + itemAck.id + "' ";
			}
			return whereSql;
		}

		/**
		 * Applies the same filters as getWhereSql to the in-memory events. Time bounds are
		 * inclusive because only strictly earlier or later events are skipped; the message match
		 * ignores case; the agent and ack tests reuse the combo ids.
		 */
		private Vector<Vector<Object>> getTableTrapData() {
			String			timeFrom	= txtTimeFrom.getText();
			String			timeTo		= txtTimeTo.getText();
			String			message		= txtMessage.getText();
			ComboBoxItem	itemAgent	= (ComboBoxItem) cboxAgent.getSelectedItem();
			ComboBoxItem	itemAck		= (ComboBoxItem) cboxAck.getSelectedItem();
			int					rowNum			= 1;
			Vector<Vector<Object>>	vtRowData		= new Vector<Vector<Object>>();
			// Held for the whole loop so no event is added or removed while rows are built.
			synchronized (tmCurrentTrapEvents) {
				for (NMSTrapEventImpl trapEvent : tmCurrentTrapEvents.values()) {
						if (!timeFrom.equals("")) {
							Date dateTrapEvent = TimeFormatter.getTime(trapEvent.time);
							Date dateFrom = TimeFormatter.getTime(timeFrom);
							if (dateTrapEvent.compareTo(dateFrom) < 0)
								continue;
						}

						if (!timeTo.equals("")) {
							Date dateTrapEvent	= TimeFormatter.getTime(trapEvent.time);	// time of trapEvent
							Date dateTo			= TimeFormatter.getTime(timeTo);				// which time is selected
							if (dateTrapEvent.compareTo(dateTo) > 0)
								continue;
						}

						if ((cboxAgent.getSelectedIndex() != 0 && trapEvent.agentDbId != itemAgent.id)
							|| (cboxAck.getSelectedIndex() != 0	&& itemAck.id != (trapEvent.isAck ? 1 : 0))
							|| (!message.equals("") && !trapEvent.message.toLowerCase().contains(message.toLowerCase())))
							continue;

						// The row number goes in front of the event's data so the vector lines up
						// with the table, whose first column is the row number.
						Vector<Object> vtItems = trapEvent.toDataVector();
						vtItems.add(0, rowNum ++);
						vtRowData.add(vtItems);
					}
				return vtRowData;
			}
		}

		private boolean isCurrentTrapView() {
			return rbtCurrentTrap.isSelected();
		}

		/**
		 * Resets every filter to its empty or All state, then redraws once.
		 */
		private class ButtonClearListener implements ActionListener {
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
		 * Opens a TimeChooser tied to one of the two time fields, then redraws with whatever that
		 * field holds.
		 */
		private class ButtonTimeChooserListener implements ActionListener {
			private JTextField txtField;

			public ButtonTimeChooserListener(JTextField txtField) {
				this.txtField = txtField;
			}

			@Override
			public void actionPerformed(ActionEvent e) {
				new TimeChooser(ClientFrame.getFrame_2(), true, txtField);
				refreshTable();
			}
		}

		/**
		 * Combo entry whose id feeds the filters and whose name is what the combo displays through
		 * toString.
		 */
		private class ComboBoxItem {
			public int		id;
			public String	name;

			public ComboBoxItem(int id, String name) {
				this.id		= id;
				this.name	= name;
			}

			@Override
			public String toString() {
				return name;
			}
		}

		/**
		 * Combos fire both a deselect and a select on change; reacting only to SELECTED keeps it
		 * to one refresh.
		 */
		private class ComboBoxItemListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED)
					refreshTable();
			}
		}

		/**
		 * Redraws as the message text changes, so filtering follows typing.
		 */
		private class MessageListener extends CommonListener.TextFieldListener {
			@Override
			protected void doTask(DocumentEvent e) {
				refreshTable();
			}
		}
	}

	/**
	 * Bottom strip with the event counter and the export, clear and ack-all buttons.
	 */
	private class ButtonPanel extends JPanel {
		private JLabel	labRowCount;
		private JButton	btClear;
		private JButton	btAck;

		public ButtonPanel() {
			init();
		}

		private void init() {
			labRowCount = new JLabel();
			labRowCount.setHorizontalTextPosition(JLabel.LEADING);

			JButton btExport = UIFormatter.getButtonWidthDefault(Language.Export1);
			btClear = UIFormatter.getButtonWidthDefault(Language.Clear);
			btAck = UIFormatter.getButtonWidthDefault(Language.Ack);

			btExport.addActionListener(new ButtonExportListener());
			btClear.addActionListener(new ButtonClearListener());
			btAck.addActionListener(new ButtonAckAllListener());

			setLayout(new GridBagLayout());
			setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
			{
				GridBagConstraints cs = new GridBagConstraints();
				cs.insets = new Insets(2, 2, 2, 2);
				add(labRowCount, cs);
				cs.weightx = 1;
				// The glue takes all extra width, pushing the buttons to the right edge.
				add(Box.createHorizontalGlue(), cs);
				cs.weightx = 0;
				add(btExport, cs);
				add(btClear, cs);
				add(btAck, cs);
			}
		}

		/**
		 * In the live view it counts all rows and the unacknowledged ones, reading the ack column
		 * at the live table's index; e.g. 5 rows with 2 unacked show 5 and 2 plus the warning
		 * icon. History passes null and is never dereferenced because of the view check.
		 */
		private void showRowNumber(Vector<Vector<Object>> vtRowData) {
			// not show number for history view
			if (panSearch.isCurrentTrapView()) {
				int rowNum = vtRowData.size();
				int notAckNum = 0;
				int indexAck = tbTrap.getModel().getColumnIndex(UserTableColumn.TrapLog_ack);
				for (Vector<Object> vtData : vtRowData)
					if (!(Boolean) vtData.get(indexAck))
						notAckNum ++;

				labRowCount.setIcon(notAckNum != 0 ? UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn) : null);
				labRowCount.setText(Language.AllEvent + ": " + rowNum + "    " + Language.NonAckedEvent + ": " + notAckNum);
			} else {
				labRowCount.setIcon(null);
				labRowCount.setText("");
			}
		}

		/**
		 * Clear and ack-all act only on the in-memory events, so they are disabled in the history
		 * view; export stays enabled.
		 */
		private void enableButtons() {
			btClear.setEnabled(panSearch.isCurrentTrapView());
			btAck.setEnabled(panSearch.isCurrentTrapView());
		}

		/**
		 * Exports the model of the view currently shown.
		 */
		private class ButtonExportListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (panSearch.isCurrentTrapView())
					new Reporter2(getRootPane(), tbTrap.getModel(), "trapLog", 0).createReport();
				else
					new Reporter2(getRootPane(), panTableHistory.getTable().getModel(), "trapLog", 0).createReport();
			}
		}

		/**
		 * After confirmation it empties only the in-memory map; the database log is not touched
		 * here.
		 */
		private class ButtonClearListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!UIMessage.showMsgOkCance(getRootPane(), Language.Msg109))
					return;

				tmCurrentTrapEvents.clear();
				refreshTable();
			}
		}

		/**
		 * After confirmation, and only in the live view, marks every unacked event as acked and
		 * reports each one to the worker while the map is locked.
		 */
		private class ButtonAckAllListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!UIMessage.showMsgOkCance(getRootPane(), Language.Msg108))
					return;

				if (!panSearch.isCurrentTrapView())
					return;

				synchronized (tmCurrentTrapEvents) {
					for (NMSTrapEventImpl trapEvent : tmCurrentTrapEvents.values()) {
						if (trapEvent.isAck)
							continue;

						trapEvent.isAck = true;
						getWorker().editTrapLog(trapEvent.dbId, trapEvent.isAck);
					}
				}
				refreshTable();
			}
		}
	}

	/**
	 * Used only by the live table. The renderer object is reused for every cell, so the non-icon
	 * branch must reset the alignment and icon or they would leak into other columns.
	 */
	private class TrapTableCellRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			UserTableModel tbModel = (UserTableModel)table.getModel();
			int indexAck = tbModel.getColumnIndex(UserTableColumn.TrapLog_ack);
			int indexIcon = tbModel.getColumnIndex(UserTableColumn.TrapLog_icon);

			if (column == indexIcon) {
				boolean isAck = (Boolean)tbModel.getValueAt(row, indexAck);
				setHorizontalAlignment(SwingConstants.CENTER);
				// The warning icon marks events not yet acknowledged.
				setIcon(isAck ? null : UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn));
			} else {
				setHorizontalAlignment(SwingConstants.LEADING);
				setIcon(null);
			}

			// Even rows use the default background and odd rows lavender.
			setBackground(row % 2 == 0 ? null : UserColor.Lavender);
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

	/**
	 * Only the show event matters: the view is redrawn each time the panel becomes visible.
	 */
	private class TrapComponentListener implements ComponentListener {
		@Override
		public void componentHidden(ComponentEvent e) {
		}

		@Override
		public void componentMoved(ComponentEvent e) {
		}

		@Override
		public void componentResized(ComponentEvent e) {
		}

		@Override
		public void componentShown(ComponentEvent e) {
			refreshTable();
		}
	}

	/**
	 * Swaps the center component between the live and history panels. Three parents up from the
	 * table are the viewport, the scroll pane and the titled panel built in initTableTrapPanel.
	 * Removing a component that is not currently a child does nothing, which covers the first
	 * selection when no table is present yet.
	 */
	private class ButtonCurrentTrapListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			JPanel panTableTrap = (JPanel)tbTrap.getParent().getParent().getParent();
			if (e.getStateChange() == ItemEvent.SELECTED) {
				TrapPanel.this.remove(panTableHistory);
				TrapPanel.this.add(panTableTrap, BorderLayout.CENTER);
			} else {
				TrapPanel.this.remove(panTableTrap);
				TrapPanel.this.add(panTableHistory, BorderLayout.CENTER);
			}
			panButton.enableButtons();
			refreshTable();
			// Validate and repaint are needed after add and remove so the new center component is
			// laid out and drawn.
			TrapPanel.this.validate();
			TrapPanel.this.repaint();
		}
	}

	/**
	 * Double-click on a row selects that row's device in the network tree; the device column is
	 * looked up per table because the two models index columns differently.
	 */
	private class TrapTableMouseListener extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() < 2)
				return;

			JTable table = (JTable)e.getComponent();
			if (table.getRowCount() == 0)
				return;

			int rowIndex = table.getSelectedRow();
			if (rowIndex < 0)
				return;

			int indexAgentName = -1;
			if (e.getSource().equals(tbTrap)) {
				table = tbTrap;
				UserTableModel tbModel = (UserTableModel)table.getModel();
				indexAgentName = tbModel.getColumnIndex(UserTableColumn.TrapLog_device);
			} else {
				table = panTableHistory.getTable();
				DbTableModel tbModel = (DbTableModel)table.getModel();
				indexAgentName = tbModel.getColumnIndex(DbSql.TrapLog_join_device);
			}
			// The device name is trimmed before lookup, since the lookup is by exact name.
			String agentName = table.getModel().getValueAt(rowIndex, indexAgentName).toString().trim();
			AgentNode agentNode = AgentNode.getPolledAgentNode(agentName);
			ClientFrame.getNetworkPanel().setTreeSelectedNode(agentNode, true, true);
		}
	}

	/**
	 * Reacts to a cell edit in either table by writing the opposite of the row's ack value to the
	 * worker, then redrawing.
	 */
	private class TrapTableModelListener implements TableModelListener {
		@Override
		public void tableChanged(TableModelEvent e) {
			// Skips the full-table event fired on refresh; a real edit, even in row 0, names a
			// single column and passes.
			if (e.getFirstRow() == 0 && e.getColumn() == TableModelEvent.ALL_COLUMNS)
				return;

			int rowIndex = e.getFirstRow();
			if (e.getSource().equals(tbTrap.getModel())) {
				UserTableModel tbModel = tbTrap.getModel();
				String time = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(UserTableColumn.TrapLog_time)).toString();
				String deviceName = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(UserTableColumn.TrapLog_device)).toString();
				String message = tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(UserTableColumn.TrapLog_message)).toString();
				Boolean isAck = (Boolean)tbModel.getValueAt(rowIndex, tbModel.getColumnIndex(UserTableColumn.TrapLog_ack));
				AgentNode agentNode = AgentNode.getPolledAgentNode(deviceName);
				if (agentNode == null)
					return;

				// The event is found by the same agent, time and message identity used to restore
				// the selection, because rows carry no dbId.
				String identityId = NMSTrapEventImpl.getIdentityId(agentNode.getId(), time, message);
				synchronized (tmCurrentTrapEvents) {
					for (NMSTrapEventImpl trapEvent : tmCurrentTrapEvents.values()) {
						if (trapEvent.getIdentityId().equals(identityId)) {
							trapEvent.isAck = !isAck;
							getWorker().editTrapLog(trapEvent.dbId, !isAck);
							break;
						}
					}
				}
			}
			else if (e.getSource().equals(panTableHistory.getTable().getModel())) {
				// History rows carry the raw database id and ack value, where the string "1" means
				// acknowledged.
				DbTableModel tbModel = panTableHistory.getTable().getModel();
				int indexDbId = tbModel.getColumnIndexInDbColumn(DbSql.TrapLog_id);
				int indexAck = tbModel.getColumnIndexInDbColumn(DbSql.TrapLog_ack);
				String dbId = tbModel.getValueAtInDbData(rowIndex, indexDbId);
				boolean isAck = tbModel.getValueAtInDbData(rowIndex, indexAck).equals("1");
				getWorker().editTrapLog(Integer.parseInt(dbId), !isAck);
			}

			refreshTable();
		}
	}
}
