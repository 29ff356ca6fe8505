/*
 * Shows paged alarm history for a device: an option panel chosen by the subclass, a button bar,
 * and a sortable table. Every reload goes through refresh. It reads the filter Option, asks the
 * worker for one page of NMSAlarmHistory, and passes the result to both the table and the button
 * bar. The shared page field starts at 1. The Previous and Next buttons move it, and any refresh
 * or filter change resets it to 1. Editing an Ack cell sends the acknowledgement to the device
 * node and the worker, logs the user action, and reloads.
 */
package com.zaldatro.nms.client.alarm;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmHistory;
import com.zaldatro.nms.corba.servant.NMSAlarmLog;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.TimeHelper;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;

public abstract class AlarmHistoryPanel extends JPanel {
	protected DeviceNode deviceNode;
	/**
	 * Page 1 is the first page fetched. Previous raises the number, and Next lowers it but never
	 * below 1.
	 */
	protected int page;
	private OptionPanel panOption;
	private ButtonPanel panButton;
	private TablePanel panTable;
	
	public AlarmHistoryPanel(DeviceNode deviceNode) {
		this.deviceNode = deviceNode;
		this.page = 1;
		// All three sub-panels must exist before the refresh call at the end of the constructor,
		// because refresh reads the options and updates both the table and the buttons.
		this.panOption = initOptionPanel();
		this.panButton = new ButtonPanel();
		this.panTable = new TablePanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(5, 5, 5, 5);
		gc.weightx = 1.0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panOption, gc);
		add(panButton, gc);
		// Only the table gets vertical weight, so it takes the extra height and the option and
		// button rows keep their natural size.
		gc.weighty = 1.0;
		gc.insets.top = 0;
		add(panTable, gc);
		gc.weighty = 0;
		
		refresh();
	}
	
	protected abstract OptionPanel initOptionPanel();
	
	/**
	 * Used after every page move, filter change and acknowledgement; the fetched history is passed
	 * to both panels.
	 */
	protected void refresh() {
		NMSAlarmHistory alarm = getAlarm();
		panTable.refresh(alarm);
		panButton.refresh(alarm);
	}
	
	/**
	 * Reloads only while on page 1, so a list opened on a higher page is not replaced.
	 */
	protected void refreshAlarm() {
		if(page == 1)
			refresh();
	}
	
	private NMSAlarmHistory getAlarm() {
		int device = deviceNode.getAgentNode().getId();
		Option option = panOption.getOption();
		NMSAlarmHistory alarm = null;
		// Periods above 100 are the day (101) and month (201) choices, and only those show the
		// wait cursor during the fetch; the 1 and 24 hour choices fetch without it.
		if (option.period > 100) {
			UIFormatter.setGlassCursorWait(getRootPane());
			alarm = ClientFrame.getWorker().getAlarmHistory(device, option.rack, option.slot, option.side, option.severity, option.ack, option.period, page);
			UIFormatter.setGlassCursorClose(getRootPane());
		}
		else
			alarm = ClientFrame.getWorker().getAlarmHistory(device, option.rack, option.slot, option.side, option.severity, option.ack, option.period, page);
		return alarm;	
	}
	
	/**
	 * Selects the first item with a matching id. If no item matches, the current selection is
	 * kept.
	 */
	protected void setComboBoxSelection(JComboBox<OptionItem> box, int id) {
		for(int i=0; i<box.getItemCount(); i++) {
			if(box.getItemAt(i).id == id) {
				box.setSelectedIndex(i);
				break;
			}
		}
	}
	
	/**
	 * Puts the new box at the same z-order index with the same GridBag constraints as the old one,
	 * so it takes the old cell. The parent must use GridBagLayout, or the cast fails.
	 */
	protected void replaceComboBox(JComboBox<?> oldBox, JComboBox<?> box) {
		Container parent = oldBox.getParent();
		int index = parent.getComponentZOrder(oldBox);
		GridBagConstraints gc = ((GridBagLayout)parent.getLayout()).getConstraints(oldBox);
		parent.remove(index);
		parent.add(box, gc, index);
		parent.validate();
		parent.repaint();
	}
	
	protected OptionItem[] getSeverityItems() {
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		ls.add(new OptionItem(NMSAlarmEventImpl.SEVERITY_CRITICAL.id, NMSAlarmEventImpl.SEVERITY_CRITICAL.langName));
		ls.add(new OptionItem(NMSAlarmEventImpl.SEVERITY_MAJOR.id, NMSAlarmEventImpl.SEVERITY_MAJOR.langName));
		ls.add(new OptionItem(NMSAlarmEventImpl.SEVERITY_MINOR.id, NMSAlarmEventImpl.SEVERITY_MINOR.langName));
		ls.add(new OptionItem(NMSAlarmEventImpl.SEVERITY_WARNING.id, NMSAlarmEventImpl.SEVERITY_WARNING.langName));
		ls.add(new OptionItem(-1, Language.All));
		return ls.toArray(new OptionItem[0]);
	}
	
	protected OptionItem[] getAcknowledgeItems() {
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		ls.add(new OptionItem(1, Language.Acked));
		ls.add(new OptionItem(0, Language.NonAcked));
		ls.add(new OptionItem(-1, Language.All));
		return ls.toArray(new OptionItem[0]);
	}
	
	/**
	 * Ids 1 and 24 count hours. 101 and 201 mark day and month, which getAlarm and getTime test
	 * for.
	 */
	protected OptionItem[] getPeriodItems() {
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		ls.add(new OptionItem(1, "1 "+Language.Hour));
		ls.add(new OptionItem(24, "24 "+Language.Hours));
		ls.add(new OptionItem(101, Language.Day));
		ls.add(new OptionItem(201, Language.Month));
		return ls.toArray(new OptionItem[0]);
	}
	
	protected abstract class OptionPanel extends JPanel {
		protected abstract Option getOption();
		protected abstract String[] getOptionTexts();
	}
	
	/**
	 * toString returns the name, so the combo boxes display the name while code reads the id.
	 */
	protected class OptionItem {
		public int id;
		public String name;
		
		public OptionItem(int id, String name) {
			this.id = id;
			this.name = name;
		}
		
		public String toString() {
			return name;
		}
	}
	
	/**
	 * Filter passed to the worker. Severity and ack use -1 for All, as in the item lists.
	 */
	protected class Option {
		public int rack;
		public int slot;
		public int side;
		public int severity;
		public int ack;
		public int period;
	}
	
	private class ButtonPanel extends JPanel {
		private JLabel labTime;
		private JButton btNext;

		public ButtonPanel() {
			labTime = new JLabel();
			JButton btExport = UIFormatter.getButtonWidthDefault(Language.Export1);
			JButton btPrevious = UIFormatter.getButtonWidthDefault(Language.Previous);
			btNext = UIFormatter.getButtonWidthDefault(Language.Next);
			JButton btRefresh = UIFormatter.getButtonWidthDefault(Language.Refresh);
			
			btExport.addActionListener(new ExportListener());
			btPrevious.addActionListener(new PreviousListener());
			btNext.addActionListener(new NextListener());
			btRefresh.addActionListener(new RefreshListener());
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(0, 2, 0, 2);
			gc.gridwidth = 1;
			gc.insets.left = 0;
			add(labTime, gc);
			gc.insets.left = 2;
			gc.weightx = 1;
			add(Box.createHorizontalStrut(10), gc);
			gc.weightx = 0;
			add(btExport, gc);
			add(btPrevious, gc);
			add(btNext, gc);
			gc.insets.right = 0;
			add(btRefresh, gc);
		}
		
		private void refresh(NMSAlarmHistory alarm) {
			labTime.setText(getTime(alarm));
			// Next is disabled on page 1 because NextListener can lower the page no further.
			btNext.setEnabled(page == 1 ? false : true);
		}
		
		/**
		 * The day period shows only the begin date as year-month-day, and the month period shows
		 * year-month. Any other period shows the raw begin and end values joined by " -- ".
		 */
		private String getTime(NMSAlarmHistory trap) {
			Date date = TimeHelper.toDate(trap.begin);
			int period = panOption.getOption().period;
			if (period == 101) {
				return new SimpleDateFormat("yyyy-MM-dd").format(date);
			}
			else if (period == 201) {
				return new SimpleDateFormat("yyyy-MM").format(date);
			}
			return String.format("%s -- %s", trap.begin, trap.end);
		}
	}
	
	private class ExportListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Reporter2 report = new Reporter2();
			// The report holds the option panel's header texts, followed by the table's column
			// names and rows.
			report.createReport(getRootPane(), "alarm", "alarm", deviceNode.getAgentNode().getIp(), panOption.getOptionTexts(), panTable.getReportData());
		}
	}
	
	/**
	 * Moves to page+1 with no upper bound here; the worker's result decides what that page holds.
	 */
	private class PreviousListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			page++;
			refresh();
		}
	}
	
	private class NextListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (page > 1) {
				page--;
			}
			refresh();
		}
	}
	
	/**
	 * Registered on combo boxes (item events) and on the Refresh button (action events). Both go
	 * back to page 1. For item events only SELECTED counts, because a selection change also fires
	 * DESELECTED for the old item, which would cause a second fetch.
	 */
	protected class RefreshListener implements ItemListener, ActionListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				page = 1;
				refresh();
			}
		}
		
		public void actionPerformed(ActionEvent e) {
			page = 1;
			refresh();
		}
	}
	
	private class TablePanel extends JPanel {
		private UserTable table;
		
		public TablePanel() {
			UserTableColumn columnBegin = new UserTableColumn(Language.Begin);
			UserTableColumn columnEnd = new UserTableColumn(Language.End);
			UserTableColumn columnLocation = new UserTableColumn(Language.Location);
			UserTableColumn columnMessage = new UserTableColumn(Language.Message);
			UserTableColumn columnSeverity = new UserTableColumn(Language.Severity);
			// Ack is a Boolean column, and its third argument comes from the worker's
			// device-privilege check.
			UserTableColumn columnAck = new UserTableColumn(Language.Ack, Boolean.class, ClientFrame.getWorker().isPrivilegeDevice());
			UserTableColumn columnAcked = new UserTableColumn(Language.Acked);
			UserTableColumn columnUser = new UserTableColumn(Language.User);
			Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
			vtColumns.add(columnBegin);
			vtColumns.add(columnEnd);
			vtColumns.add(columnLocation);
			vtColumns.add(columnMessage);
			vtColumns.add(columnSeverity);
			vtColumns.add(columnAck);
			vtColumns.add(columnAcked);
			vtColumns.add(columnUser);
			UserTable.TableConfig config = new UserTable.TableConfig();
			config.isRowNumber = true;
			config.isSortable = true;
			config.isColumnAutoResize = false;
			table = new UserTable(vtColumns, new Vector<Vector<Object>>(), config);
			table.setDefaultRenderer(Object.class, new AlarmRenderer());
			table.setColumnPreferredWidth(columnBegin, 150);
			table.setColumnPreferredWidth(columnEnd, 150);
			table.setColumnPreferredWidth(columnLocation, 250);
			table.setColumnPreferredWidth(columnMessage, 350);
			table.setColumnPreferredWidth(columnSeverity, 60);
			table.setColumnPreferredWidth(columnAck, 50);
			table.setColumnPreferredWidth(columnUser, 150);
			table.setColumnPreferredWidth(columnAcked, 150);
			table.getModel().addTableModelListener(new ModelListener());
			setLayout(new BorderLayout());
			add(new JScrollPane(table));
		}
		
		private void refresh(NMSAlarmHistory alarm) {
			Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
			for (NMSAlarmLog alarmLog : alarm.alarms) {
				Vector<Object> vtRow = new Vector<Object>();
				vtRow.add(alarmLog.begin);
				vtRow.add(alarmLog.end);
				vtRow.add(NMSAlarmEventImpl.getLocationDescription(alarmLog.location));
				vtRow.add(NMSAlarmEventImpl.getMessageDescription(alarmLog.message));
				vtRow.add(Language.getAlarmSeverity(alarmLog.severity));
				// Only ack value 1 becomes true; any other value shows as not acknowledged.
				vtRow.add(alarmLog.ack == 1 ? true : false);
				vtRow.add(alarmLog.acked);
				vtRow.add(alarmLog.user);
				// A ninth value with no column: the alarm id, which ModelListener reads back when
				// an Ack cell changes.
				vtRow.add(alarmLog.id);
				vtData.add(vtRow);
			}
			table.getModel().setRowData(vtData);
		}
		
		/**
		 * The first list holds the column names, followed by one list of strings per row. In the
		 * Ack column, Boolean values become "Y" or "N".
		 */
		private ArrayList<ArrayList<String>> getReportData() {
			Vector<UserTableColumn> columns = table.getModel().getColumns();
			Vector<Vector<Object>> rows = table.getModel().getRowData();
			int indexAck = table.getModel().getColumnIndex(Language.Ack);
			ArrayList<ArrayList<String>> lsData = new ArrayList<ArrayList<String>>();
			ArrayList<String> vtColumns = new ArrayList<String>();
			for (int i=0; i<columns.size(); i++) {
				vtColumns.add(columns.get(i).langName);
			}
			lsData.add(vtColumns);
			for (Vector<Object> row : rows) {
				ArrayList<String> lsRow = new ArrayList<String>();
				for (int i=0; i<row.size(); i++) {
					String value = null;
					if (i == indexAck) {
						value = ((Boolean)row.get(i)).booleanValue() ? "Y" : "N";
					}
					else {
						value = row.get(i).toString();
					}
					lsRow.add(value);
				}
				lsData.add(lsRow);
			}
			return lsData;
		}
	}
	
	private class ModelListener implements TableModelListener {
		public void tableChanged(TableModelEvent e){
			// Ignores events for column 0 and for all columns, which TableModelEvent reports as
			// -1. Only a change in a single later column goes on to acknowledge an alarm.
			if(e.getColumn() <= 0)
				return;
			int row = e.getFirstRow();
			UserTableModel model = (UserTableModel)e.getSource();
			// the alarm id is kept in a hidden column after the visible ones
			int id = (Integer)model.getValueAt(row, model.getColumnCount());
			String location = (String)model.getValueAt(row, model.getColumnIndex(Language.Location));
			String severity = (String)model.getValueAt(row, model.getColumnIndex(Language.Severity));
			boolean ack = (Boolean)model.getValueAt(row, model.getColumnIndex(Language.Ack));
			// The node is found from the row's location text. The acknowledgement goes to that
			// node, then to the stored alarm log, then to the user action log as
			// "code:id,true/false". The table is then reloaded.
			DeviceNode node = deviceNode.getAgentNode().getEquipByLocation(location);
			node.ackAlarmEvent(id, severity, ack);
			ClientFrame.getWorker().editAlarmLog(id, ack);
			String content = Language.ClientActContentCodeAlarmLog.id+":"+id+","+Boolean.toString(ack);
			ClientFrame.getWorker().addUserActionLog(Language.ClientActCodeAckAlarm.id, content);
			refresh();
		}
	}
	
	/**
	 * Colours every cell of a row by that row's severity text, matched without regard to case
	 * against the four severity names. Colours come from the AlarmColor.* settings. Any other
	 * severity gives a null background.
	 */
	private class AlarmRenderer extends DefaultTableCellRenderer {
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			UserTableModel model = (UserTableModel)table.getModel();
			String severity = (String)model.getValueAt(row, model.getColumnIndex(Language.Severity));
			Color color = null;
			if(severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName))
				color = ClientFrame.getPropSettingColor("AlarmColor.Critical");
			else if(severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MAJOR.langName))
				color = ClientFrame.getPropSettingColor("AlarmColor.Major");
			else if(severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MINOR.langName))
				color = ClientFrame.getPropSettingColor("AlarmColor.Minor");
			else if(severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_WARNING.langName))
				color = ClientFrame.getPropSettingColor("AlarmColor.Warning");
			setBackground(color);
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}
}
