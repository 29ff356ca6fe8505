/*
 * Builds an administration tab for the program's database. It shows the database and log file
 * sizes, the disk usage and the row counts of four log tables, and it lets the user back up,
 * restore, import and export the database, set automatic backup, choose how many months of records
 * to keep, and purge old log rows. The widgets are fields so that refreshDbStatus can fill them
 * from the driver returned by getDbDriver. The refresh, delete, backup, restore and import
 * handlers all call refreshDbStatus at the end. Radio buttons and the rule combo box write the
 * user's choice back at once as system properties through DbSql.updateSysProperty.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.setup.Vendor;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Storage tab panel. Callers fill it through refreshTabPanel, because the constructor only builds
 * the widgets and loads no data.
 */
public class StoragePanel extends AdminPanel {
	/**
	 * Top margin of 5 pixels above the button row, shared by the storage, backup and delete
	 * sub-panels.
	 */
	private final Insets InsetsPanButton = new Insets(5, 0, 0, 0);

	private final JTextField txtDatabase = new JTextField();
	private final JTextField txtLog = new JTextField();
	private final JTextField txtDisk = new JTextField();

	private final JTextField txtClientActionLog = new JTextField();
	private final JTextField txtAlarmLog = new JTextField();
	private final JTextField txtTrap = new JTextField();
	private final JTextField txtPmParameter = new JTextField();

	/**
	 * Both start as KB, and refreshDbStatus relabels them when it scales the database or log file
	 * size.
	 */
	private final JLabel labUnit1 = new JLabel("KB");
	private final JLabel labUnit2 = new JLabel("KB");

	/**
	 * Kept as a field so that BackupTypeItemListener can enable it only while automatic backup is
	 * selected.
	 */
	private final JLabel labRule = new JLabel(Language.BackupRule + " : ");
	private final JTextField txtBackupTime = new JTextField();
	private final JTextField txtRestoreTime = new JTextField();

	private final JRadioButton rbManual = new JRadioButton(Language.Manual);
	private final JRadioButton rbAuto = new JRadioButton(Language.Automatic);
	/**
	 * Item order is significant: the selected index plus one is stored as backupRule (EveryDay 1,
	 * EveryWeek 2, EveryMonth 3), and refreshDbStatus maps the stored value back with value - 1.
	 */
	private final JComboBox<String> cbboxRule = new JComboBox<String>(new String[]{
			Language.EveryDay,
			Language.EveryWeek,
			Language.EveryMonth});
	/**
	 * These three map to historyPeriodRecord values 3, 6 and 12, both when saved by
	 * MonthActionListener and when loaded in refreshDbStatus.
	 */
	private final JRadioButton rbReserveMonth3 = new JRadioButton("3 " + Language.Month1);
	private final JRadioButton rbReserveMonth6 = new JRadioButton("6 " + Language.Month1);
	private final JRadioButton rbReserveMonth12 = new JRadioButton("12 " + Language.Month1);

	/**
	 * Select the tables that the Delete button purges. All start checked.
	 */
	private final JCheckBox ckboxActionLog = new JCheckBox(Language.ActionLog1, true);
	private final JCheckBox ckboxAlarmLog = new JCheckBox(Language.AlarmLog, true);
	private final JCheckBox ckboxTrap = new JCheckBox(Language.Trap, true);
	private final JCheckBox ckboxPmParameter = new JCheckBox(Language.Performance, true);
	/**
	 * DeleteAll leaves keepMonth at 0, which makes the delete handler truncate the chosen tables
	 * instead of deleting by date. The one-month option is the default.
	 */
	private final JRadioButton rbClearMonth0 = new JRadioButton(Language.DeleteAll);
	private final JRadioButton rbClearMonth1 = new JRadioButton("1 " + Language.Month1, true);
	private final JRadioButton rbClearMonth3 = new JRadioButton("3 " + Language.Month1);
	private final JRadioButton rbClearMonth6 = new JRadioButton("6 " + Language.Month1);

	/**
	 * Lays out four titled sub-panels in a two-by-two grid and places the grid in a scroll pane,
	 * so every box stays reachable in a small window.
	 */
	public StoragePanel(String text) {
		super(text);

		JPanel panel = new JPanel(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(2, 2, 2, 2);
		gc.weightx = 1.0;
		gc.weighty = 1.0;
		gc.gridwidth = 1;

		// A gridwidth of 1 followed by REMAINDER ends the row, so storage and backup share the
		// first row and reserve and delete share the second.
		panel.add(getDbStoragePanel(), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(getDbBackupPanel(), gc);

		gc.gridwidth = 1;
		panel.add(getDbReservePanel(), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(getDbDeletePanel(), gc);

		setLayout(new BorderLayout());
		this.add(new JScrollPane(panel));
	}

	/**
	 * Builds the Storage box: a Usage section (database size, log size, disk percent), a Record
	 * section (row counts per log table) and a Refresh button. The text fields stay empty until
	 * refreshDbStatus runs.
	 */
	private JPanel getDbStoragePanel() {
		JLabel labUsage = new JLabel(Language.Usage);
		JLabel labDatabase = new JLabel(Language.Database + " : ");
		JLabel labLog = new JLabel(Language.Log + " : ");
		JLabel labDisk = new JLabel(Language.Disk + " : ");

		JLabel labRecord = new JLabel(Language.Record);
		JLabel labActionLog = new JLabel(Language.ActionLog1 + " : ");
		JLabel labAlarmLog = new JLabel(Language.AlarmLog + " : ");
		JLabel labTrap = new JLabel(Language.Trap + " : ");
		JLabel labPmParameter = new JLabel(Language.Performance + " : ");

		UIFormatter.formatJTextCompoment(txtLog, SwingConstants.RIGHT);
		UIFormatter.formatJTextCompoment(txtDatabase, SwingConstants.RIGHT);
		UIFormatter.formatJTextCompoment(txtDisk, SwingConstants.RIGHT);
		UIFormatter.formatJTextCompoment(txtClientActionLog, SwingConstants.RIGHT);
		UIFormatter.formatJTextCompoment(txtAlarmLog, SwingConstants.RIGHT);
		UIFormatter.formatJTextCompoment(txtTrap, SwingConstants.RIGHT);
		UIFormatter.formatJTextCompoment(txtPmParameter, SwingConstants.RIGHT);

		JButton btRefresh = new JButton(Language.Refresh);
		btRefresh.addActionListener(new RefreshActionListener());
		UIFormatter.formatComponentSize(btRefresh, 80);

		JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING, 0, 0));
		panButton.add(btRefresh);

		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(UIFormatter.getTitleBorder(Language.Storage2, 2));

		GridBagConstraints gc = new GridBagConstraints();
		// insets2 adds 10 pixels above each section heading, and insets3 indents the rows beneath
		// a heading by 20 pixels.
		Insets insets1 = new Insets(2, 2, 2, 2);
		Insets insets2 = new Insets(10, 2, 2, 2);
		Insets insets3 = new Insets(2, 20, 2, 2);
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;

		gc.insets = insets1;
		gc.gridwidth = 1;

		gc.insets = insets2;
		gc.gridwidth = GridBagConstraints.REMAINDER;		
		panel.add(labUsage, gc);

		// Each row follows one pattern: the caption with weightx 0, the value field with weightx 1
		// so that it takes the spare width, and a unit label with REMAINDER that closes the row.
		gc.insets = insets3;
		gc.gridwidth = 1;
		gc.weightx = 0;
		panel.add(labDatabase, gc);
		gc.insets = insets1;
		gc.weightx = 1;
		panel.add(txtDatabase, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weightx = 0;
		panel.add(labUnit1, gc);

		gc.insets = insets3;
		gc.gridwidth = 1;
		gc.weightx = 0;
		panel.add(labLog, gc);
		gc.insets = insets1;
		gc.weightx = 1;
		panel.add(txtLog, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weightx = 0;
		panel.add(labUnit2, gc);

		gc.insets = insets3;
		gc.gridwidth = 1;
		gc.weightx = 0;
		panel.add(labDisk, gc);
		gc.insets = insets1;
		gc.weightx = 1;
		panel.add(txtDisk, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weightx = 0;
		panel.add(new JLabel("%"), gc);

		gc.gridwidth = 1;
		gc.insets = insets2;
		gc.gridwidth = GridBagConstraints.REMAINDER;		
		panel.add(labRecord, gc);

		gc.gridwidth = 1;
		gc.insets = insets3;
		gc.weightx = 0;
		panel.add(labActionLog, gc);
		gc.insets = insets1;
		gc.weightx = 1;
		panel.add(txtClientActionLog, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weightx = 0;
		panel.add(new JLabel(Language.Rows), gc);

		gc.gridwidth = 1;
		gc.insets = insets3;
		gc.weightx = 0;
		panel.add(labAlarmLog, gc);
		gc.insets = insets1;
		gc.weightx = 1;
		panel.add(txtAlarmLog, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weightx = 0;
		panel.add(new JLabel(Language.Rows), gc);

		gc.gridwidth = 1;
		gc.insets = insets3;
		gc.weightx = 0;
		panel.add(labTrap, gc);
		gc.insets = insets1;
		gc.weightx = 1;
		panel.add(txtTrap, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weightx = 0;
		panel.add(new JLabel(Language.Rows), gc);

		// The performance row is added only when Vendor.isFunctionPerformance() is true.
		// refreshDbStatus still sets txtPmParameter even when the row is not shown.
		if (Vendor.isFunctionPerformance()) {
			gc.gridwidth = 1;
			gc.insets = insets3;
			gc.weightx = 0;
			panel.add(labPmParameter, gc);
			gc.insets = insets1;
			gc.weightx = 1;
			panel.add(txtPmParameter, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.weightx = 0;
			panel.add(new JLabel(Language.Rows), gc);
		}

		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.insets = InsetsPanButton;
		panel.add(panButton, gc);
		// Glue with weighty 1 takes the leftover height, which keeps the rows packed at the top of
		// the border.
		gc.weighty = 1;
		panel.add(Box.createGlue(), gc);

		return panel;
	}

	/**
	 * Builds the Backup box: manual or automatic mode, the rule, the last backup and restore
	 * times, and four action buttons that are enabled or disabled according to what the driver
	 * reports.
	 */
	private JPanel getDbBackupPanel() {
		JLabel labType = new JLabel(Language.BackupType + " : ");
		JLabel labBackupTime = new JLabel(Language.BackupTime + " : ");
		JLabel labRestoreTime = new JLabel(Language.RestoreTime + " : ");

		// The ButtonGroup keeps manual and automatic mutually exclusive. One switch fires a
		// deselect event and a select event, and the listener acts only on the select event.
		ButtonGroup group = new ButtonGroup();
		group.add(rbManual);
		group.add(rbAuto);
		rbManual.addItemListener(new BackupTypeItemListener());
		rbAuto.addItemListener(new BackupTypeItemListener());

		cbboxRule.addItemListener(new BackupRuleItemListener());

		JButton btBackup = new JButton(Language.Backup);
		JButton btRestore = new JButton(Language.Restore);
		JButton btImport = new JButton(Language.Import);
		JButton btExport = new JButton(Language.Export);

		UIFormatter.formatComponentSize(btImport, 80);
		UIFormatter.formatComponentSize(btExport, 80);
		UIFormatter.formatComponentSize(btBackup, 80);
		UIFormatter.formatComponentSize(btRestore, 80);

		// A driver that cannot back up disables all four buttons. Import and export additionally
		// require a local database.
		if (!this.getDbDriver().isBackupable()) {
			btBackup.setEnabled(false);
			btRestore.setEnabled(false);
			btImport.setEnabled(false);
			btExport.setEnabled(false);
		}
		if (!this.getDbDriver().isLocalDB()) {
			btImport.setEnabled(false);
			btExport.setEnabled(false);
		}

		btImport.addActionListener(new ImportActionListener());
		btExport.addActionListener(new ExportActionListener());
		btBackup.addActionListener(new BackupActionListener());
		btRestore.addActionListener(new RestoreActionListener());

		JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING, 5, 0));		
		panButton.add(btBackup);
		panButton.add(btRestore);
		panButton.add(btImport);
		panButton.add(btExport);

		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(UIFormatter.getTitleBorder(Language.Backup1, 2));

		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(2, 2, 2, 2);
		gc.gridwidth = 1;

		gc.weightx = 0;
		panel.add(labType, gc);
		gc.weightx = 1;
		panel.add(rbManual, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(rbAuto, gc);

		gc.gridwidth = 1;
		gc.weightx = 0;
		panel.add(labRule, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weightx = 1;
		panel.add(cbboxRule, gc);

		gc.gridwidth = 1;
		gc.weightx = 0;
		panel.add(labBackupTime, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weightx = 1;
		panel.add(txtBackupTime, gc);

		gc.gridwidth = 1;
		gc.weightx = 0;
		panel.add(labRestoreTime, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weightx = 1;
		panel.add(txtRestoreTime, gc);

		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weightx = 0;
		gc.insets = InsetsPanButton;
		panel.add(panButton, gc);
		gc.weighty = 1;
		panel.add(Box.createGlue(), gc);

		return panel;
	}

	/**
	 * Builds the Record Reservation box. Each month button saves its count to historyPeriodRecord
	 * as soon as it is clicked.
	 */
	private JPanel getDbReservePanel() {
		JLabel labKeepHistory = new JLabel(Language.KeepRecord + " : ");
		// These are ActionListeners, so the programmatic setSelected calls in refreshDbStatus do
		// not fire them. Only a user click writes the property.
		rbReserveMonth3.addActionListener(new MonthActionListener(3, "historyPeriodRecord"));
		rbReserveMonth6.addActionListener(new MonthActionListener(6, "historyPeriodRecord"));
		rbReserveMonth12.addActionListener(new MonthActionListener(12, "historyPeriodRecord"));
		ButtonGroup group = new ButtonGroup();
		group.add(rbReserveMonth3);
		group.add(rbReserveMonth6);
		group.add(rbReserveMonth12);

		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(UIFormatter.getTitleBorder(Language.RecordReservation, 2));

		GridBagConstraints gc = new GridBagConstraints();
		Insets insets1 = new Insets(0, 0, 0, 0);
		Insets insets3 = new Insets(0, 20, 0, 0);
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;

		gc.insets = insets1;
		gc.weightx = 1;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(labKeepHistory, gc);

		gc.gridwidth = 1;
		gc.insets = insets3;
		panel.add(rbReserveMonth3, gc);
		gc.insets = insets1;
		panel.add(rbReserveMonth6, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(rbReserveMonth12, gc);
		gc.weighty = 1;
		panel.add(Box.createGlue(), gc);

		return panel;
	}

	/**
	 * Builds the Record Deletion box: checkboxes for the tables, a period group, and the Delete
	 * button that ButtonDeleteActionListener handles.
	 */
	private JPanel getDbDeletePanel() {
		JLabel labDelRecord = new JLabel(Language.DeleteRecord + " : ");
		JLabel labDelPeriod = new JLabel(Language.RecordsBefore + " : ");
		ButtonGroup groupKeep = new ButtonGroup();
		groupKeep.add(rbClearMonth1);
		groupKeep.add(rbClearMonth3);
		groupKeep.add(rbClearMonth6);
		groupKeep.add(rbClearMonth0);

		JButton btDelete = new JButton(Language.Delete);
		btDelete.addActionListener(new ButtonDeleteActionListener());
		UIFormatter.formatComponentSize(btDelete, 80);
		JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING, 0, 0));		
		panButton.add(btDelete);

		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(UIFormatter.getTitleBorder(Language.RecordDeletion, 2));

		GridBagConstraints gc = new GridBagConstraints();
		Insets insets1 = new Insets(0, 0, 0, 0);
		Insets insets2 = new Insets(5, 0, 0, 0);
		Insets insets3 = new Insets(0, 20, 0, 0);
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;

		gc.weightx = 1;
		gc.gridwidth = GridBagConstraints.REMAINDER;		
		gc.insets = insets1;
		panel.add(labDelRecord, gc);

		gc.gridwidth = 1;
		gc.insets = insets3;
		panel.add(ckboxActionLog, gc);
		gc.insets = insets1;
		panel.add(ckboxAlarmLog, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(ckboxTrap, gc);

		gc.insets = insets3;
		gc.gridwidth = GridBagConstraints.REMAINDER;		
		panel.add(ckboxPmParameter, gc);

		// The 10-pixel strut separates the table choices from the period choices.
		panel.add(Box.createVerticalStrut(10), gc);

		gc.insets = insets2;
		panel.add(labDelPeriod, gc);

		gc.gridwidth = 1;
		gc.insets = insets3;
		panel.add(rbClearMonth1, gc);
		gc.insets = insets1;
		panel.add(rbClearMonth3, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(rbClearMonth6, gc);

		gc.insets = insets3;
		gc.gridwidth = GridBagConstraints.REMAINDER;		
		panel.add(rbClearMonth0, gc);

		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.insets = InsetsPanButton;
		panel.add(panButton, gc);
		gc.weighty = 1;
		panel.add(Box.createGlue(), gc);

		return panel;
	}

	/**
	 * Reloads every figure on the tab from the driver: file sizes, disk usage, row counts, backup
	 * settings and the reservation period.
	 */
	private void refreshDbStatus() {
		float sizeDB = this.getDbDriver().getDbFileSize();
		// Sizes are shown in KB and divided by 1000 when above 1000. For example, 2500 becomes 2.5
		// under the MB label and is displayed as "2.50".
		if (sizeDB > 1000) {
			labUnit1.setText("MB");
			sizeDB /= 1000;
		} else if (sizeDB > 1000 * 1000) {
			labUnit1.setText("GB");
			sizeDB /= 1000 * 1000;
		}

		float sizeLog = this.getDbDriver().getLogFileSize();
		if (sizeLog > 1000) {
			labUnit2.setText("MB");
			sizeLog /= 1000;
		} else if (sizeLog > 1000 * 1000) {
			labUnit2.setText("GB");
			sizeLog /= 1000 * 1000;
		}

		txtDatabase.setText(new DecimalFormat("###,##0.00").format(sizeDB));
		txtLog.setText(new DecimalFormat("###,##0.00").format(sizeLog));

		// Disk usage turns red when it reaches the diskUsageWarn threshold. With a threshold of
		// 90, a usage of 92 is red and 89 is black.
		int warn = this.getDbDriver().getSysPropertyInt("diskUsageWarn");
		int usage = this.getDbDriver().getDiskUsage();
		txtDisk.setText(usage + "");
		txtDisk.setForeground(usage >= warn ? Color.RED : Color.BLACK);

		Hashtable<String, Integer> htTableRowCount = new Hashtable<String, Integer>();
		// If any table count comes back as -1, the method returns at once. The old counts stay on
		// screen, and the backup and history sections are not reloaded.
		for (String name : new String[]{
				"clientActionLog",
				"alarmLog",
				"trapLog",
				"pmParameterLog" }) {
			int count = this.getDbDriver().dbTableRowCount(name);
			if (count == -1)
				return;
			htTableRowCount.put(name, count);
		}

		// The default-locale number format adds digit grouping, so 12345 shows as "12,345" in an
		// English locale.
		NumberFormat nf = DecimalFormat.getInstance();
		txtClientActionLog.setText(nf.format(htTableRowCount.get("clientActionLog")));
		txtAlarmLog.setText(nf.format(htTableRowCount.get("alarmLog")));
		txtTrap.setText(nf.format(htTableRowCount.get("trapLog")));
		txtPmParameter.setText(nf.format(htTableRowCount.get("pmParameterLog")));

		String sql = null;
		String[][] rs = null;

		sql = DbSql.getSysPropertyByCategory("backup");
		rs = this.getDbDriver().dbQuery(sql, false);

		// With no backup properties, only the two time fields are cleared. The mode buttons and
		// the rule box keep their current state.
		if (rs == null || rs.length == 0) {
			txtBackupTime.setText("");
			txtRestoreTime.setText("");
		} else
			for (String[] row : rs) {
				String name = row[0];
				String value = row[1];
				if (name.equalsIgnoreCase("backupAuto")) {
					if (Integer.parseInt(value) == 0)
						rbManual.setSelected(true);
					else
						rbAuto.setSelected(true);
				} else if (name.equalsIgnoreCase("backupRule"))
					cbboxRule.setSelectedIndex(Integer.parseInt(value) - 1);
				else if (name.equalsIgnoreCase("backupStartTime"))
					txtBackupTime.setText(value);
				else if (name.equalsIgnoreCase("backupRestoreTime"))
					txtRestoreTime.setText(value);
			}

		sql = DbSql.getSysPropertyByCategory("history");
		rs = this.getDbDriver().dbQuery(sql, false);

		if (rs == null || rs.length == 0) {
			return;
		}

		// Only historyPeriodRecord is applied. A stored value other than 3, 6 or 12 leaves the
		// current selection unchanged, and historyPeriodFile and historyAutoFile are read but
		// ignored.
		for (String[] row : rs) {
			String name = row[0];
			String value = row[1];
			if (name.equals("historyPeriodRecord")) {
				int month = Integer.parseInt(value);
				switch (month) {
				case 3:
					rbReserveMonth3.setSelected(true);
					break;
				case 6:
					rbReserveMonth6.setSelected(true);
					break;
				case 12:
					rbReserveMonth12.setSelected(true);
					break;
				}
			} else if (name.equals("historyPeriodFile")) {}
			else if (name.equals("historyAutoFile")) {}
		}

	}

	/**
	 * Public entry point that reloads the whole tab. It does the same work as the Refresh button.
	 */
	public void refreshTabPanel() {
		this.refreshDbStatus();
	}

	private class RefreshActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			refreshDbStatus();
		}
	}

	/**
	 * Collects the period and the checked tables, asks for confirmation, builds one SQL batch, and
	 * runs it with a compression pass on a worker thread behind a progress dialog.
	 */
	private class ButtonDeleteActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// keepMonth stays 0 only when DeleteAll is selected.
			int keepMonth = 0;
			if (rbClearMonth1.isSelected())
				keepMonth = 1;
			else if (rbClearMonth3.isSelected())
				keepMonth = 3;
			else if (rbClearMonth6.isSelected())
				keepMonth = 6;

			final Vector<String> clearTables = new Vector<String>();
			if (ckboxActionLog.isSelected())
				clearTables.add("clientActionLog");
			if (ckboxAlarmLog.isSelected())
				clearTables.add("alarmLog");
			if (ckboxTrap.isSelected())
				clearTables.add("trapLog");
			if (ckboxPmParameter.isSelected())
				clearTables.add("pmParameterLog");

			// With no table checked, the handler warns the user and returns before any
			// confirmation or refresh.
			if (clearTables.size() == 0) {
				String msg = Language.MsgAdmin_Storage1;
				JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				return;
			}
			if (UIMessage.showMsgOkCance(getRootPane(), Language.MsgAdmin_Storage2)) {
				// The cutoff is the current time moved back keepMonth months. With 3, only rows
				// stamped earlier than the same moment three months ago are deleted.
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.MONTH, -keepMonth);
				final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());

				// The statements are joined with semicolons into one string and passed to a single
				// dbExecute call.
				String sqlstr = "";
				for (String tbName : clearTables) {
					if (keepMonth == 0) {
						sqlstr += "TRUNCATE TABLE " + tbName + ";";
					} else {
						// Each table deletes by its own time column, picked by name from the DbSql
						// column descriptors.
						String timestamp = null;
						if (tbName.equals("clientActionLog"))
							timestamp = DbSql.ClientActionLog_time.dbName;
						else if (tbName.equals("alarmLog"))
							timestamp = DbSql.AlarmLog_time_begin.dbName;
						else if (tbName.equals("trapLog"))
							timestamp = DbSql.TrapLog_time.dbName;
						else if (tbName.equals("pmLog"))
							timestamp = DbSql.PmLog_time.dbName;
						sqlstr += "DELETE FROM " + tbName
								+ " WHERE " + timestamp + "<'" + time + "';";
					}
				}
				// The anonymous thread needs an effectively final variable, so the string that
				// grew in the loop is copied here.
				final String sqlstr2 = sqlstr;
				Thread taskThread = new Thread() {
					public void run() {
						setName(SysParam.ThreadConfig.THREAD_CompressDb.name());
						getDbDriver().dbExecute(sqlstr2);
						// When pmParameterLog is selected, it is also cleared through
						// deletePmParameterLogByTime with the same cutoff. Compression runs only
						// after the deletions.
						if (clearTables.contains("pmParameterLog"))
							getDbDriver().deletePmParameterLogByTime(time);
						getDbDriver().dbCompression();
					}
				};
				UIFormatter.showProcessBarDialog((JFrame) getRootPane().getParent(), Language.ClearNow, taskThread, 0);
			}
			// This refresh runs whether the user confirmed or cancelled the deletion.
			refreshDbStatus();
		}
	}

	/**
	 * Saves the backup mode and enables the rule controls only for automatic mode. Because this is
	 * an ItemListener, the setSelected calls in refreshDbStatus also trigger it and write the
	 * loaded value back.
	 */
	private class BackupTypeItemListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			// Ignores the deselect event of the button being turned off, so each switch writes the
			// property once.
			if (e.getStateChange() != ItemEvent.SELECTED) {
				return;
			}
			labRule.setEnabled(rbAuto.isSelected());
			cbboxRule.setEnabled(rbAuto.isSelected());
			int backupAuto = rbManual.isSelected() ? 0 : 1;
			String sqlstr = DbSql.updateSysProperty("backupAuto", backupAuto);
			getDbDriver().dbExecute(sqlstr);
		}
	}

	/**
	 * Saves the chosen backup rule as index + 1, so EveryMonth at index 2 is stored as 3.
	 * setSelectedIndex in refreshDbStatus also fires this listener.
	 */
	private class BackupRuleItemListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			// A change of selection fires a deselect for the old item and a select for the new
			// one. Only the select event is stored.
			if (e.getStateChange() != ItemEvent.SELECTED) {
				return;
			}
			int rule = ((JComboBox) e.getSource()).getSelectedIndex() + 1;
			String sqlstr = DbSql.updateSysProperty("backupRule", rule);
			getDbDriver().dbExecute(sqlstr);
		}
	}

	/**
	 * Asks for confirmation, then runs backupDB on a named worker thread under a progress dialog
	 * before reloading the tab.
	 */
	private class BackupActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			String msg = Language.MsgAdmin_Storage5;
			int i = JOptionPane.showConfirmDialog(getRootPane(), msg, Language.Question, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			// 0 is YES_OPTION. No, and closing the dialog (which returns -1), both abort.
			if (i != 0) {
				return;
			}
			Thread thread = new Thread() {
				public void run() {
					setName(SysParam.ThreadConfig.THREAD_BackupDb.name());
					getDbDriver().backupDB();
				}
			};
			UIFormatter.showProcessBarDialog((JFrame) getRootPane().getParent(), Language.BackupNow, thread, 600);

			refreshDbStatus();
		}
	}

	/**
	 * Refuses with an error when the driver reports no backup. Otherwise it confirms and runs
	 * restoreDB on a worker thread, like the backup handler.
	 */
	private class RestoreActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (!getDbDriver().hasBackup()) {
				String msg = Language.MsgAdmin_Storage7;
				JOptionPane.showMessageDialog(getRootPane(), msg, Language.Error, JOptionPane.ERROR_MESSAGE);
				return;
			}

			String msg = Language.MsgAdmin_Storage6;
			int i = JOptionPane.showConfirmDialog(getRootPane(), msg, Language.Question, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (i != 0) {
				return;
			}
			Thread thread = new Thread() {
				public void run() {
					setName(SysParam.ThreadConfig.THREAD_RestoreDb.name());
					getDbDriver().restoreDB();
				}
			};
			UIFormatter.showProcessBarDialog((JFrame) getRootPane().getParent(), Language.RestoreNow, thread, 600);

			refreshDbStatus();
		}
	}

	/**
	 * Lets the user pick a backup file, confirms, and calls importBackup directly on the event
	 * thread, with no progress dialog or worker thread, then reloads the tab.
	 */
	private class ImportActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			File file = UIFormatter.showFileChooser(getRootPane());
			// A null file means the chooser was cancelled, and nothing happens.
			if (file == null)
				return;

			String msg = Language.MsgAdmin_Storage8;
			int i = JOptionPane.showConfirmDialog(getRootPane(), msg, Language.Question, JOptionPane.YES_NO_OPTION);

			if (i != 0)
				return;

			getDbDriver().importBackup(file);
			refreshDbStatus();
		}
	}

	/**
	 * Requires an existing backup, then asks for a target directory in a directories-only save
	 * dialog and hands it to exportBackup. The tab is not refreshed afterwards.
	 */
	private class ExportActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (!getDbDriver().hasBackup()) {
				String msg = Language.MsgAdmin_Storage7;
				JOptionPane.showMessageDialog(getRootPane(), msg, Language.Error, JOptionPane.ERROR_MESSAGE);
				return;
			}
			File dir = UIFormatter.showFileChooser(getRootPane(), JFileChooser.DIRECTORIES_ONLY, JFileChooser.SAVE_DIALOG, null);
			if (dir == null)
				return;
			getDbDriver().exportBackup(dir);
		}
	}

	/**
	 * Pairs a month count with the system property it is written to, and saves that pair on every
	 * click, even when the button clicked is already selected.
	 */
	private class MonthActionListener implements ActionListener {
		private int month;
		private String historyType;

		public MonthActionListener(int month, String keepType) {
			this.month = month;
			this.historyType = keepType;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			String sqlstr = DbSql.updateSysProperty(historyType, month);
			getDbDriver().dbExecute(sqlstr);
		}
	}

}
