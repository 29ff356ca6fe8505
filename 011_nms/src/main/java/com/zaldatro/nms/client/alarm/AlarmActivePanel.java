/*
 * Shows a device node's active alarms in a table that the user can filter, with buttons for alarm
 * settings, templates, export and acknowledging every alarm. A subclass supplies the option panel
 * and a template model id. The option panel holds the severity and ack filters and the texts used
 * in the export header. Each refresh queues a rebuild of the rows on the Swing event thread. The
 * rebuild filters the node's alarms by the chosen options, sorts them through a TreeSet and writes
 * them to the table model. Editing an ack checkbox fires the model listener, which updates the
 * matching alarm and its database log, then refreshes again.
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
	protected DeviceNode	deviceNode;
	private OptionPanel		panOption;
	private ButtonPanel		panButton;
	private TablePanel		panTable;

	public AlarmActivePanel(DeviceNode deviceNode)
	{
		this.deviceNode = deviceNode;

		// The option panel must exist before the table panel, because the table's first refresh
		// reads the filter from panOption.
		panOption = initOptionPanel();
		panButton = new ButtonPanel();
		panTable = new TablePanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(5, 5, 5, 5);

		// Row one holds the options, a stretching strut and the buttons, which end the row. The
		// table takes the next row and all extra height.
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

	protected abstract int getTemplateModel();

	/**
	 * Selects the first item whose id matches. If no item matches, the current selection stays as
	 * it was.
	 */
	protected void setComboBoxSelection(JComboBox<OptionItem> box, int id)
	{
		for (int i = 0; i < box.getItemCount(); i++)
		{
			if (((OptionItem) box.getItemAt(i)).id == id)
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

	protected abstract class OptionPanel extends JPanel
	{
		protected abstract Option getOption();

		protected abstract String[] getOptionTexts();
	}

	protected class Option
	{
		public int	severity;
		public int	ack;
	}

	protected class OptionItem
	{
		public int		id;
		public String	name;

		public OptionItem(int id, String name)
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
	 * Lists the four severities by their ids, then All with id -1, which getTableData treats as
	 * "no severity filter".
	 */
	protected OptionItem[] getSeverityItems()
	{
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		ls.add(new OptionItem(NMSAlarmEventImpl.SEVERITY_CRITICAL.id, NMSAlarmEventImpl.SEVERITY_CRITICAL.langName));
		ls.add(new OptionItem(NMSAlarmEventImpl.SEVERITY_MAJOR.id, NMSAlarmEventImpl.SEVERITY_MAJOR.langName));
		ls.add(new OptionItem(NMSAlarmEventImpl.SEVERITY_MINOR.id, NMSAlarmEventImpl.SEVERITY_MINOR.langName));
		ls.add(new OptionItem(NMSAlarmEventImpl.SEVERITY_WARNING.id, NMSAlarmEventImpl.SEVERITY_WARNING.langName));
		ls.add(new OptionItem(-1, Language.All));
		return ls.toArray(new OptionItem[0]);
	}

	/**
	 * Ids are 1 for acked and 0 for non-acked, matching how getTableData maps isAck to 1 or 0. The
	 * id -1 turns the filter off.
	 */
	protected OptionItem[] getAcknowledgeItems()
	{
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		ls.add(new OptionItem(1, Language.Acked));
		ls.add(new OptionItem(0, Language.NonAcked));
		ls.add(new OptionItem(-1, Language.All));
		return ls.toArray(new OptionItem[0]);
	}

	private Vector<NMSAlarmEventImpl> getAlarms()
	{
		// An agent node collects the alarms of its equipment, while any other node returns its own
		// alarms.
		return deviceNode instanceof AgentNode ? ((AgentNode) deviceNode).getAlarmEventFromEquips() : deviceNode.getAlarmEvent();
	}

	private class ButtonPanel extends JPanel
	{
		public ButtonPanel()
		{
			JButton btSetting = UIFormatter.getButtonWidthDefault(Language.Setting);
			JButton btTemplate = UIFormatter.getButtonWidthDefault(Language.Template);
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

			// Setting, Template and Ack are added only for users with administration privilege.
			// Export is always shown.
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
		private UserTable	table;

		protected TablePanel()
		{
			// The Ack column is built with the device-privilege flag. It is later looked up by its
			// language name, Language.Ack, not by a shared column constant.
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
			// The Ack column is a local object rather than a constant, so it is sized here by its
			// header name.
			table.getColumn(Language.Ack).setPreferredWidth(50);
			table.getModel().addTableModelListener(new ModelListener());

			setLayout(new BorderLayout());
			add(new JScrollPane(table));

			refresh();
		}

		private void refresh()
		{
			try
			{
				// The rebuild runs later on the event thread, so the caller returns before the
				// rows change.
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
			// The TreeSet orders rows by AlarmEventComparator. Any alarms that the comparator
			// judges equal collapse into a single row.
			TreeSet<NMSAlarmEventImpl> tsAlarms = new TreeSet<NMSAlarmEventImpl>(new ComparatorHelper.AlarmEventComparator());
			for (NMSAlarmEventImpl alarm : getAlarms())
			{
				// A testing alarm is treated as a warning, so choosing Warning also keeps testing
				// alarms. For example, with severity set to the MAJOR id, only alarms whose
				// severity text equals Language.getAlarmSeverity of that id pass. An id of -1
				// skips this check.
				if (op.severity != -1 && !(alarm.severity == NMSAlarmEventImpl.SEVERITY_TESTING.langName ? NMSAlarmEventImpl.SEVERITY_WARNING.langName : alarm.severity).equals(Language.getAlarmSeverity(op.severity)))
					continue;
				// With op.ack of 0, only alarms with isAck false are kept. An ack of -1 keeps both
				// kinds.
				if (op.ack != -1 && (alarm.isAck ? 1 : 0) != op.ack)
					continue;
				tsAlarms.add(alarm);
			}
			Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
			for (NMSAlarmEventImpl alarm : tsAlarms)
			{
				Vector<Object> vtRow = new Vector<Object>();
				// Leaves the icon cell empty, since AlarmRenderer draws the icon itself.
				vtRow.add("");
				vtRow.add(alarm.time);
				vtRow.add(alarm.location);
				vtRow.add(alarm.message);
				// Testing is shown as warning here too, so the renderer colours it with the
				// warning colour.
				vtRow.add(alarm.severity == NMSAlarmEventImpl.SEVERITY_TESTING.langName ? NMSAlarmEventImpl.SEVERITY_WARNING.langName
						: alarm.severity);
				vtRow.add(alarm.isAck);
				vtData.add(vtRow);
			}
			return vtData;
		}

		/**
		 * Builds the export data. The first row holds the column names, and each table row follows
		 * as strings. The icon column is dropped, and the ack value becomes "Y" or "N".
		 */
		private ArrayList<ArrayList<String>> getReportData()
		{
			Vector<UserTableColumn> columns = table.getModel().getColumns();
			Vector<Vector<Object>> rows = table.getModel().getRowData();
			// The icon column is found by the name " ". Any column index that matches no column is
			// simply never skipped.
			int indexIcon = table.getModel().getColumnIndex(" ");
			int indexAck = table.getModel().getColumnIndex(Language.Ack);

			ArrayList<ArrayList<String>> lsData = new ArrayList<ArrayList<String>>();
			ArrayList<String> vtColumns = new ArrayList<String>();
			for (int i = 0; i < columns.size(); i++)
			{
				if (i != indexIcon)
					vtColumns.add(columns.get(i).langName);
			}
			lsData.add(vtColumns);
			for (Vector<Object> row : rows)
			{
				ArrayList<String> lsRow = new ArrayList<String>();
				for (int i = 0; i < row.size(); i++)
				{
					if (i != indexIcon)
					{
						String value = null;
						if (i == indexAck)
							value = ((Boolean) row.get(i)).booleanValue() ? "Y" : "N";
						else
							value = row.get(i).toString();
						lsRow.add(value);
					}
				}
				lsData.add(lsRow);
			}
			return lsData;
		}
	}

	private class ModelListener implements TableModelListener
	{
		@Override
		public void tableChanged(TableModelEvent e)
		{
			// Events for all columns (column -1) are skipped. Only a single-cell change, such as
			// an ack checkbox edit, is handled.
			if (e.getColumn() == -1)
				return;

			int row = e.getFirstRow();
			UserTableModel model = (UserTableModel) e.getSource();
			String location = (String) model.getValueAt(row, model.getColumnIndex(UserTableColumn.AlarmLog_location));
			String message = (String) model.getValueAt(row, model.getColumnIndex(UserTableColumn.AlarmLog_message));
			String severity = (String) model.getValueAt(row, model.getColumnIndex(UserTableColumn.AlarmLog_severity));
			boolean ack = (Boolean) model.getValueAt(row, model.getColumnIndex(Language.Ack));

			// update alarm ack in node
			DeviceNode node = deviceNode.getAgentNode().getEquipByLocation(location);
			// The alarm is found on the equipment node that matches the row's location. Its
			// identity is built from the agent id, location, message and severity.
			String id = NMSAlarmEventImpl.getIdentityId(deviceNode.getAgentNode().getId(), location, message, severity);
			NMSAlarmEventImpl alarm = node.ackAlarmEvent(id, severity, !ack);
			// update alarm ack in DB
			if (alarm != null && alarm.dbId != 0)
			{
				// The alarm log and the user action log are written only when the node returns an
				// alarm with a non-zero database id.
				ClientFrame.getWorker().editAlarmLog(alarm.dbId, !ack);
				// user action log
				String msg = String.format("%s:%s,%s", Language.ClientActContentCodeAlarmLog.id, alarm.dbId, Boolean.toString(!ack));
				ClientFrame.getWorker().addUserActionLog(Language.ClientActCodeAckAlarm.id, msg);
			}

			refresh();
		}
	}

	private class AlarmRenderer extends DefaultTableCellRenderer
	{
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			UserTableModel model = (UserTableModel) table.getModel();
			// Severity and ack are read from the model row, so every cell of a row shares the same
			// colour and icon state.
			String severity = (String) model.getValueAt(row, model.getColumnIndex(UserTableColumn.AlarmLog_severity));
			boolean ack = (Boolean) model.getValueAt(row, model.getColumnIndex(Language.Ack));

			// set icon
			if (column == model.getColumnIndex(UserTableColumn.AlarmLog_icon))
			{
				setHorizontalAlignment(SwingConstants.CENTER);
				// The warning icon shows only on unacknowledged rows.
				setIcon(ack ? null : UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn));
			}
			else
			{
				setHorizontalAlignment(SwingConstants.LEADING);
				setIcon(null);
			}

			// set background color
			Color color = null;
			// The colour comes from a client setting keyed by severity, compared without regard to
			// case. For example, a "Critical" row uses AlarmColor.Critical. Any other severity
			// gets a null background.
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
			setBackground(color);

			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

	protected class RefreshListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// A combo selection change fires both DESELECTED and SELECTED, so reacting only to
			// SELECTED gives one refresh per change.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				refresh();
			}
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

	private void ackAlarm()
	{
		// Nothing changes unless the user confirms the dialog.
		if (!UIMessage.showMsgOkCance(getRootPane(), Language.Msg108))
			return;

		// Every alarm not yet acked is marked acked in memory, then written to the alarm log and
		// logged as a user action one by one. A single refresh follows the loop.
		for (NMSAlarmEventImpl alarm : getAlarms())
		{
			if (alarm.isAck)
				continue;

			alarm.isAck = true;
			ClientFrame.getWorker().editAlarmLog(alarm.dbId, alarm.isAck);
			// user action log
			String msg = String.format("%s:%s,%s", Language.ClientActContentCodeAlarmLog.id, alarm.dbId, Boolean.toString(alarm.isAck));
			ClientFrame.getWorker().addUserActionLog(Language.ClientActCodeAckAlarm.id, msg);
		}
		refresh();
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
			// The report header combines the agent's IP with the subclass's option texts. The body
			// is the rows currently shown, so the active filter applies to the export.
			new Reporter2().createReport(getRootPane(), "alarm", "active", deviceNode.getAgentNode().getIp(), panOption.getOptionTexts(),
					panTable.getReportData());
		}
	}
}
