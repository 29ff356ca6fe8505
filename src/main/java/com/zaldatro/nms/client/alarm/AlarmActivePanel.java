/*
 * Abstract panel that lists the alarms of one device node, or of an agent's equipments, filtered
 * by severity and acknowledge options taken from a subclass-supplied option panel. A refresh
 * rebuilds the rows on the Swing event thread by reading the current options and alarms, sorted by
 * the alarm comparator. Alarms can be acknowledged in two ways: all at once with the Ack button,
 * or one row at a time when a cell of the table model changes. In both cases the database alarm
 * log and a user action log entry are updated through the worker. Rows are coloured by severity,
 * and the export writes the visible rows without the icon column.
 */
package com.zaldatro.nms.client.alarm;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.ComparatorHelper;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;

public abstract class AlarmActivePanel extends JPanel
{
	protected DeviceNode deviceNode;
	private OptionPanel panOption;
	private ButtonPanel panButton;
	private TablePanel panTable;

	public AlarmActivePanel(DeviceNode deviceNode)
	{
		this.deviceNode = deviceNode;
		// The option panel is assigned before TablePanel is built, because the table's refresh
		// reads panOption. initOptionPanel runs inside this constructor, before any subclass field
		// initializers.
		this.panOption = initOptionPanel();
		this.panButton = new ButtonPanel();
		this.panTable = new TablePanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(5, 5, 5, 5);
		add(panOption, gc);
		gc.weightx = 1;
		add(Box.createHorizontalStrut(10), gc);
		gc.weightx = 0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panButton, gc);
		gc.weightx = 1;
		gc.weighty = 1;
		gc.insets.top = 0;
		add(panTable, gc);
		gc.weighty = 0;
	}
	
	protected abstract OptionPanel initOptionPanel();
	
	/**
	 * Model number passed to AlarmSelection when the Template button is pressed.
	 */
	protected abstract int getTemplateModel();
	
	/**
	 * Selects the first item whose id matches. When none matches, the current selection is left as
	 * it is.
	 */
	protected void setComboBoxSelection(JComboBox<OptionItem> box, int id)
	{
		for (int i = 0; i < box.getItemCount(); i++)
		{
			if (box.getItemAt(i).id == id)
			{
				box.setSelectedIndex(i);
				break;
			}
		}
	}
	
	public void refresh()
	{
		panTable.refresh();
	}
	
	protected OptionItem[] getSeverityItems()
	{
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		ls.add(new OptionItem(NMSAlarmEventImpl.SEVERITY_CRITICAL.id, NMSAlarmEventImpl.SEVERITY_CRITICAL.langName));
		ls.add(new OptionItem(NMSAlarmEventImpl.SEVERITY_MAJOR.id, NMSAlarmEventImpl.SEVERITY_MAJOR.langName));
		ls.add(new OptionItem(NMSAlarmEventImpl.SEVERITY_MINOR.id, NMSAlarmEventImpl.SEVERITY_MINOR.langName));
		ls.add(new OptionItem(NMSAlarmEventImpl.SEVERITY_WARNING.id, NMSAlarmEventImpl.SEVERITY_WARNING.langName));
		// An id of -1 means no filter. getTableData skips the severity test for it.
		ls.add(new OptionItem(-1, Language.All));
		return ls.toArray(new OptionItem[0]);
	}
	
	protected OptionItem[] getAcknowledgeItems()
	{
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		// The ids 1 and 0 are compared against isAck mapped to 1 or 0 in getTableData.
		ls.add(new OptionItem(1, Language.Acked));
		ls.add(new OptionItem(0, Language.NonAcked));
		ls.add(new OptionItem(-1, Language.All));
		return ls.toArray(new OptionItem[0]);
	}
	
	// an agent shows the alarms of its equipments
	private Vector<NMSAlarmEventImpl> getAlarms()
	{
		return deviceNode instanceof AgentNode ? ((AgentNode) deviceNode).getAlarmEventFromEquips() : deviceNode.getAlarmEvent();
	}
	
	private void ackAlarm()
	{
		// Declining the confirmation leaves every alarm unacknowledged.
		if (!UIMessage.showMsgOkCance(getRootPane(), Language.Msg108))
		{
			return;
		}
		for (NMSAlarmEventImpl alarm : getAlarms())
		{
			// Already acknowledged alarms are skipped, so they get no second database edit or log
			// entry.
			if (alarm.isAck)
			{
				continue;
			}
			alarm.isAck = true;
			ClientFrame.getWorker().editAlarmLog(alarm.dbId, alarm.isAck);
			// The log text is the content code, the alarm's dbId and the new state. For example,
			// dbId 42 gives "<code>:42,true".
			String msg = String.format("%s:%s,%s", Language.ClientActContentCodeAlarmLog.id, alarm.dbId, Boolean.toString(alarm.isAck));
			ClientFrame.getWorker().addUserActionLog(Language.ClientActCodeAckAlarm.id, msg);
		}
		refresh();
	}
	
	
	
	
	/***************************************************************************
	 * Inner Classes
	 ***************************************************************************/
	protected abstract class OptionPanel extends JPanel
	{
		protected abstract Option getOption();
		
		protected abstract String[] getOptionTexts();
	}
	
	private class ButtonPanel extends JPanel
	{
		public ButtonPanel()
		{
			JButton btSetting = UIFormatter.getButtonWidthDefault("Setting");
			JButton btTemplate = UIFormatter.getButtonWidthDefault("Template");
			JButton btExport = UIFormatter.getButtonWidthDefault(Language.Export1);
			JButton btAck = UIFormatter.getButtonWidthDefault(Language.Ack);
			btSetting.addActionListener(new SettingListener());
			btTemplate.addActionListener(new TemplateListener());
			btExport.addActionListener(new ExportListener());
			btAck.addActionListener(new AckListener());
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(0, 2, 0, 2);
			// Setting, Template and Ack appear only with administration privilege. Export is
			// always added.
			if (ClientFrame.getWorker().isPrivilegeAdministration())
			{
				add(btSetting, gc);
				add(btTemplate, gc);
			}
			add(btExport, gc);
			if (ClientFrame.getWorker().isPrivilegeAdministration())
			{
				add(btAck, gc);
			}
			gc.insets.right = 0;
		}
	}
	
	protected class TablePanel extends JPanel
	{
		private UserTable table;
		
		protected TablePanel()
		{
			UserTableColumn columnAck = new UserTableColumn(Language.Ack, Boolean.class, ClientFrame.getWorker().isPrivilegeDevice());
			Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
			vtColumns.add(UserTableColumn.AlarmLog_icon);
			vtColumns.add(UserTableColumn.AlarmLog_time);
			vtColumns.add(UserTableColumn.AlarmLog_location);
			vtColumns.add(UserTableColumn.AlarmLog_message);
			vtColumns.add(UserTableColumn.AlarmLog_severity);
			vtColumns.add(columnAck);
			UserTable.TableConfig config = new UserTable.TableConfig();
			config.isColumnAutoResize = false;
			config.isModelEditable = false;
			config.isRowNumber = true;
			table = new UserTable(vtColumns, new Vector<Vector<Object>>(), config);
			table.setDefaultRenderer(Object.class, new AlarmRenderer());
			table.setColumnPreferredWidth(UserTableColumn.AlarmLog_icon, 20);
			table.setColumnPreferredWidth(UserTableColumn.AlarmLog_time, 150);
			table.setColumnPreferredWidth(UserTableColumn.AlarmLog_location, 250);
			table.setColumnPreferredWidth(UserTableColumn.AlarmLog_message, 350);
			table.setColumnPreferredWidth(UserTableColumn.AlarmLog_severity, 60);
			table.getColumn(Language.Ack).setPreferredWidth(50);
			// Reacts to single-cell changes in the model and turns them into acknowledgements.
			table.getModel().addTableModelListener(new ModelListener());
			
			setLayout(new BorderLayout());
			add(new JScrollPane(table));
			refresh();
		}
		
		private void refresh()
		{
			try
			{
				// update table at swing's thread
				SwingUtilities.invokeLater(new Runnable()
				{
					@Override
					public void run()
					{
						table.getModel().setRowData(getTableData());
					}
				});
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		private Vector<Vector<Object>> getTableData()
		{
			Option op = panOption.getOption();
			// The comparator sets the row order. Alarms it ranks as equal collapse into a single
			// row.
			TreeSet<NMSAlarmEventImpl> tsAlarms = new TreeSet<NMSAlarmEventImpl>(new ComparatorHelper.AlarmEventComparator());
			for (NMSAlarmEventImpl alarm : getAlarms())
			{
				// severity option, on the severity as the table shows it (testing as warning)
				if (op.severity != -1 && !(alarm.severity == NMSAlarmEventImpl.SEVERITY_TESTING.langName ? NMSAlarmEventImpl.SEVERITY_WARNING.langName : alarm.severity).equals(Language.getAlarmSeverity(op.severity)))
				{
					continue;
				}
				// ack option
				if (op.ack != -1 && (alarm.isAck ? 1 : 0) != op.ack)
				{
					continue;
				}
				tsAlarms.add(alarm);
			}
			
			Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
			for (NMSAlarmEventImpl alarm : tsAlarms)
			{
				Vector<Object> vtRow = new Vector<Object>();
				// The icon column holds an empty string. AlarmRenderer draws its icon from the
				// row's ack value. Values are added in the same order as vtColumns.
				vtRow.add("");
				vtRow.add(alarm.time);
				vtRow.add(alarm.location);
				vtRow.add(alarm.message);
				// The severity is stored already mapped from testing to warning, so the renderer
				// colours such rows with the warning colour.
				vtRow.add(alarm.severity == NMSAlarmEventImpl.SEVERITY_TESTING.langName ? NMSAlarmEventImpl.SEVERITY_WARNING.langName : alarm.severity);
				vtRow.add(alarm.isAck);
				vtData.add(vtRow);
			}
			return vtData;
		}
		
		private ArrayList<ArrayList<String>> getReportData()
		{
			Vector<UserTableColumn> columns = table.getModel().getColumns();
			Vector<Vector<Object>> rows = table.getModel().getRowData();
			// The column named by a single space is skipped in both the header and each row, so
			// the export has one column fewer than the table.
			int indexIcon = table.getModel().getColumnIndex(" ");
			int indexAck = table.getModel().getColumnIndex(Language.Ack);
			ArrayList<ArrayList<String>> lsData = new ArrayList<ArrayList<String>>();
			
			// columns
			ArrayList<String> vtColumns = new ArrayList<String>();
			for (int i = 0; i < columns.size(); i++)
			{
				if (i == indexIcon) continue;
				vtColumns.add(columns.get(i).langName);
			}
			lsData.add(vtColumns);
			
			// rows
			for (Vector<Object> row : rows)
			{
				ArrayList<String> lsRow = new ArrayList<String>();
				for (int i = 0; i < row.size(); i++)
				{
					if (i == indexIcon) continue;
					String value = null;
					if (i == indexAck)
					{
						// The ack cell is exported as Y or N instead of true or false.
						value = (boolean) row.get(i) ? "Y" : "N";
					}
					else
					{
						value = row.get(i).toString();
					}
					lsRow.add(value);
				}
				lsData.add(lsRow);
			}
			
			return lsData;
		}
	}
	
	/**
	 * severity holds a severity id or -1. ack holds 1, 0 or -1. A value of -1 disables that
	 * filter.
	 */
	protected class Option
	{
		public int severity;
		public int ack;
	}

	private class SettingListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			new AlarmSelection(deviceNode);
		}
	}
	
	private class TemplateListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			new AlarmSelection(getTemplateModel());
		}
	}
	
	private class ExportListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// The report is labelled with the agent node's IP, the option texts and the current
			// table rows.
			new Reporter2().createReport(getRootPane(), 
											"alarm",
											"active",
											deviceNode.getAgentNode().getIp(),
											panOption.getOptionTexts(), 
											panTable.getReportData());
		}
	}
	
	private class AckListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			ackAlarm();
		}
	}
	
	/**
	 * toString returns the name, which is the text a JComboBox shows for each item.
	 */
	protected class OptionItem
	{
		public int id;
		public String name;

		public OptionItem(int id, String name)
		{
			this.id = id;
			this.name = name;
		}
		
		public String toString()
		{
			return this.name;
		}
	}
	
	protected class RefreshListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// A combo box change fires both DESELECTED and SELECTED events. Reacting to SELECTED
			// only refreshes once per change.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				refresh();
			}
		}
	}
	
	private class ModelListener implements TableModelListener
	{
		@Override
		public void tableChanged(TableModelEvent e)
		{
			// Whole-row updates such as setRowData report all columns and are ignored. Otherwise
			// the first changed row is treated as an acknowledge toggle.
			if (e.getColumn() == TableModelEvent.ALL_COLUMNS)
			{
				// do nothing
			}
			else
			{
				int row = e.getFirstRow();
				UserTableModel model = (UserTableModel) e.getSource();
				String location = (String) model.getValueAt(row, model.getColumnIndex(UserTableColumn.AlarmLog_location));
				String message = (String) model.getValueAt(row, model.getColumnIndex(UserTableColumn.AlarmLog_message));
				String severity = (String) model.getValueAt(row, model.getColumnIndex(UserTableColumn.AlarmLog_severity));
				boolean ack = (boolean) model.getValueAt(row, model.getColumnIndex(Language.Ack));
				
				// set ack alarm
				DeviceNode node = deviceNode.getAgentNode().getEquipByLocation(location);
				String id = NMSAlarmEventImpl.getIdentityId(deviceNode.getAgentNode().getId(), location, message, severity);
				// The stored ack state is set to the negation of the value read from the row. The
				// same negated value goes to the database and the action log.
				NMSAlarmEventImpl alarm = node.ackAlarmEvent(id, severity, !ack);
				
				// edit db alarm
				if (alarm != null && alarm.dbId != 0)
				{
					ClientFrame.getWorker().editAlarmLog(alarm.dbId, !ack);
					String msg = String.format("%s:%s,%s", Language.ClientActContentCodeAlarmLog.id, alarm.dbId, Boolean.toString(!ack));
					ClientFrame.getWorker().addUserActionLog(Language.ClientActCodeAckAlarm.id, msg);
				}
				
				refresh();
			}
		}
	}
	
	private class AlarmRenderer extends DefaultTableCellRenderer
	{
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			UserTableModel model = (UserTableModel) table.getModel();
			String severity = (String) model.getValueAt(row, model.getColumnIndex(UserTableColumn.AlarmLog_severity));
			boolean ack = (boolean) model.getValueAt(row, model.getColumnIndex(Language.Ack));
			
			// The renderer component is reused for every cell, so alignment and icon are reset for
			// non-icon cells. Only unacknowledged rows get the warning icon.
			if (column == model.getColumnIndex(UserTableColumn.AlarmLog_icon))
			{
				setHorizontalAlignment(SwingConstants.CENTER);
				setIcon(ack ? null : UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn));
			}
			else
			{
				setHorizontalAlignment(SwingConstants.LEADING);
				setIcon(null);
			}
			
			// With no severity match, the colour stays null.
			Color color = null;
			if (severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName))
			{
				color = ClientFrame.getPropSettingColor("AlarmColor.Critical");
			}
			else if (severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MAJOR.langName))
			{
				color = ClientFrame.getPropSettingColor("AlarmColor.Major");
			}
			else if (severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MINOR.langName))
			{
				color = ClientFrame.getPropSettingColor("AlarmColor.Minor");
			}
			else if (severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_WARNING.langName))
			{
				color = ClientFrame.getPropSettingColor("AlarmColor.Warning");
			}
			// Set before the super call, which uses it as the unselected background. A null value
			// falls back to the table background, and selected cells still use the selection
			// colour.
			setBackground(color);
			
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}
	
}
