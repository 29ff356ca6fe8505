/*
 * Builds the storage-management tab of the admin console and keeps its four sections in step with
 * the database. The status section shows the size of the "ems" data file and the row counts of
 * five log tables. The backup section runs backup, restore, import and export. The other two
 * sections store history-retention settings and delete old rows. Nothing is loaded when the panel
 * is built: refreshDbStatus, reached through refreshTabPanel or the Refresh button, fills every
 * field from sysfiles, the table counts and the "backup" and "history" system properties. Most
 * listeners write each user choice back at once as a system property.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.FileOperator;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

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
import java.net.InetAddress;
import java.net.UnknownHostException;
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * 存储空间管理
 */
public class StoragePanel extends AdminPanel {
    /**
     * Top inset shared by the button rows at the foot of the status, backup and deletion sections,
     * so each button row sits 5 pixels below the content above it.
     */
    private final Insets InsetsPanButton = new Insets(5, 0, 0, 0);
    // 存储空间状态
    private final JTextField txtDatabase    = new JTextField(); // 数据库已使用空间
    /**
     * Row counts of clientLog, clientAction, alarmLog, trapLog and pmList, in that order, filled
     * by refreshDbStatus with grouping separators.
     */
    private final JTextField txtClientLog   = new JTextField(); // 事件记录条数
    private final JTextField txtClientAction = new JTextField();
    private final JTextField txtAlarmLog     = new JTextField();
    private final JTextField txtTrap         = new JTextField();
    private final JTextField txtPerformance  = new JTextField();
    /**
     * refreshDbStatus switches this text between KB, MB and GB to match the scaled size it writes
     * into txtDatabase.
     */
    private final JLabel     labUnit         = new JLabel("KB");   // 空间单位
    
    // 数据库备份
    private final JLabel       labRule   = new JLabel(Language.BackupRule + " : "); // 备份规则设置
    /**
     * Not read back anywhere in this class; BackupTypeItemListener fills it with the message for
     * the selected backup type.
     */
    private final JTextField   txtDescr  = new JTextField(); // 描述
    private final JTextField   txtBackupTime    = new JTextField(); // 备份时间
    private final JTextField   txtRestoreTime   = new JTextField(); // 恢复时间
    /**
     * Grouped in getDbBackupPanel so that only one can be selected; the selection is stored as
     * backupAuto 0 for manual or 1 for automatic.
     */
    private final JRadioButton     rbManual     = new JRadioButton(Language.Manual);
    private final JRadioButton     rbAuto       = new JRadioButton(Language.Automatic);
    /**
     * The selected index plus one is stored as backupRule, so EveryDay, EveryWeek and EveryMonth
     * are stored as 1, 2 and 3, and refreshDbStatus subtracts one when it loads them.
     */
    private final JComboBox        cbboxRule    = new JComboBox(new String[] {Language.EveryDay,Language.EveryWeek,Language.EveryMonth});   // 备份规则
    
    /**
     * Stays null unless getDbBackupPanel finds an existing BACKUP folder. The import and export
     * listeners use it without a check, which works only because their buttons stay disabled while
     * it is null.
     */
    private File dirBbackup; // 数据库备份路径
    
    // 数据库记录保留设置
    private JLabel labKeepFile;
    /**
     * Each of these three buttons stores its month count under historyPeriodRecord when clicked;
     * the F buttons below store theirs under historyPeriodFile.
     */
    private final JRadioButton rbReserveMonth3  = new JRadioButton(3 + " " + Language.Month1);
    private final JRadioButton rbReserveMonth6  = new JRadioButton(6 + " " + Language.Month1);
    private final JRadioButton rbReserveMonth12 = new JRadioButton(12 + " " + Language.Month1);
    /**
     * Stored as month 0 under historyPeriodFile; refreshDbStatus selects it again when it reads 0.
     */
    private final JRadioButton rbReserveMonthF0  = new JRadioButton(Language.Unlimited);
    private final JRadioButton rbReserveMonthF3  = new JRadioButton(3 + " " + Language.Month1);
    private final JRadioButton rbReserveMonthF6  = new JRadioButton(6 + " " + Language.Month1);
    private final JRadioButton rbReserveMonthF12 = new JRadioButton(12 + " " + Language.Month1);
    /**
     * Starts checked, so the file-retention controls start enabled. Its listener disables them and
     * stores historyAutoFile as 0 or 1.
     */
    private final JCheckBox ckboxAutoSaved      = new JCheckBox(Language.AutoSaveHistory, true);
    // 数据库记录删除设置
    private final JCheckBox ckboxUserLog     = new JCheckBox(Language.UserLog, true);
    private final JCheckBox ckboxActionLog   = new JCheckBox(Language.ActionLog, true);
    private final JCheckBox ckboxAlarmLog    = new JCheckBox(Language.AlarmLog, true);
    private final JCheckBox ckboxTrap        = new JCheckBox(Language.Trap, true);
    private final JCheckBox ckboxPerformance = new JCheckBox(Language.Performance, true);
    /**
     * When this button is chosen, keepMonth in ButtonDeleteActionListener stays 0 and every
     * checked table is truncated instead of cut by date.
     */
    private final JRadioButton rbClearMonth0 = new JRadioButton(Language.DeleteAll);
    /**
     * Selected by default, so a delete with no change removes rows older than one month.
     */
    private final JRadioButton rbClearMonth1 = new JRadioButton(1 + " " + Language.Month1, true);
    private final JRadioButton rbClearMonth3 = new JRadioButton(3 + " " + Language.Month1);
    private final JRadioButton rbClearMonth6 = new JRadioButton(6 + " " + Language.Month1);

    /* 存储空间管理组件
     * 包括：存储空间状态、数据库备份/恢复、数据库记录保留设置、数据库记录删除设置
     */
    public StoragePanel(String panelName) {
        super(panelName);
        setLayout(new GridBagLayout());
        GridBagConstraints constr = new GridBagConstraints();
        constr.anchor = GridBagConstraints.WEST;
        constr.fill   = GridBagConstraints.BOTH;
        constr.insets = new Insets(2, 2, 2, 2);     
        constr.weighty = 1.0;

        // The sections fill a two-by-two grid: status and backup share the first row, retention
        // and deletion the second. Each left-hand cell ends with gridwidth 1 and each right-hand
        // cell with REMAINDER. The left column's weightx of 2.0 against 1.0 gives it two thirds of
        // any extra width.
        constr.gridwidth = 1;
        constr.weightx = 2.0;
        add(getDbStatusPanel(), constr);
        
        constr.gridwidth = GridBagConstraints.REMAINDER;
        constr.weightx = 1.0;
        add(getDbBackupPanel(), constr);
        
        constr.gridwidth = 1;
        constr.weightx = 2.0;
        add(getDbReservePanel(), constr);
        
        constr.gridwidth = GridBagConstraints.REMAINDER;
        constr.weightx = 1.0;
        add(getDbDeletePanel(), constr);
    }
    
    // 存储空间状态
    private JPanel getDbStatusPanel() {
        JLabel labDatabase = new JLabel(Language.DatabaseUsage + " : ");// 存储空间使用情况：
        JLabel labRecord = new JLabel(Language.RecordNumber + " : ");   // 数据记录条数：
        JLabel labClientLog     = new JLabel(Language.UserLog + " : ");
        JLabel labClientAction  = new JLabel(Language.ActionLog + " : ");
        JLabel labAlarmLog      = new JLabel(Language.AlarmLog + " : ");
        JLabel labTrap          = new JLabel(Language.Trap + " : ");
        JLabel labPerformance   = new JLabel(Language.Performance + " : ");
        // 数据库已使用空间
        UIFormatter.formatJTextCompoment(txtDatabase, 4);
        // 事件记录条数
        UIFormatter.formatJTextCompoment(txtClientLog, 4);
        UIFormatter.formatJTextCompoment(txtClientAction, 4);
        UIFormatter.formatJTextCompoment(txtAlarmLog, 4);
        UIFormatter.formatJTextCompoment(txtTrap, 4);
        UIFormatter.formatJTextCompoment(txtPerformance, 4);
        // 刷新按钮
        JButton btRefresh = new JButton(Language.Refresh);
        // Refresh only re-runs refreshDbStatus, which reloads the status figures and also
        // re-selects the backup and retention controls from stored values.
        btRefresh.addActionListener(new RefreshActionListener());
        UIFormatter.formatJButtonSize(btRefresh, 80);
        JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING,0,0));
        panButton.add(btRefresh);
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(UIFormatter.getTitleBorder(Language.StorageStatus, 2));
        GridBagConstraints constr = new GridBagConstraints();
        Insets insets1 = new Insets(2, 2, 2, 2);
        Insets insets2 = new Insets(5, 2, 2, 2);
        Insets insets3 = new Insets(2, 20, 2, 2);
        constr.anchor = GridBagConstraints.WEST;
        constr.fill = GridBagConstraints.BOTH;
        constr.insets = insets1;
        constr.gridwidth = 1;
 
        // Each status row is label, stretching field, then a unit label. Only the field has
        // weightx 1.0, so it alone takes extra width, and the unit label ends the row with
        // REMAINDER.
        constr.weightx = 0.0;
        panel.add(labDatabase, constr);
        constr.weightx = 1.0;
        panel.add(txtDatabase, constr);
        constr.gridwidth = GridBagConstraints.REMAINDER;
        constr.weightx = 0.0;
        panel.add(labUnit, constr);
 
        constr.gridwidth = 1;
        constr.insets = insets2;
        constr.gridwidth = GridBagConstraints.REMAINDER;
        // labRecord has a row of its own as a heading. The count rows after it use insets3, whose
        // 20-pixel left inset indents them under it.
        panel.add(labRecord, constr);
 
        // 事件记录条数
        constr.gridwidth = 1;
        constr.insets = insets3;
        constr.weightx = 0.0;
        panel.add(labClientLog, constr);
        constr.insets = insets1;
        constr.weightx = 1.0;
        panel.add(txtClientLog, constr);
        constr.gridwidth = GridBagConstraints.REMAINDER;
        constr.weightx = 0.0;
        panel.add(new JLabel(Language.Rows), constr);
 
        constr.gridwidth = 1;
        constr.insets = insets3;
        constr.weightx = 0.0;
        panel.add(labClientAction, constr);
        constr.insets = insets1;
        constr.weightx = 1.0;
        panel.add(txtClientAction, constr);
        constr.gridwidth = GridBagConstraints.REMAINDER;
        constr.weightx = 0.0;
        panel.add(new JLabel(Language.Rows), constr);
 
        constr.gridwidth = 1;
        constr.insets = insets3;
        constr.weightx = 0.0;
        panel.add(labAlarmLog, constr);
        constr.insets = insets1;
        constr.weightx = 1.0;
        panel.add(txtAlarmLog, constr);
        constr.gridwidth = GridBagConstraints.REMAINDER;
        constr.weightx = 0.0;
        panel.add(new JLabel(Language.Rows), constr);
 
        constr.gridwidth = 1;
        constr.insets = insets3;
        constr.weightx = 0.0;
        panel.add(labTrap, constr);
        constr.insets = insets1;
        constr.weightx = 1.0;
        panel.add(txtTrap, constr);
        constr.gridwidth = GridBagConstraints.REMAINDER;
        constr.weightx = 0.0;
        panel.add(new JLabel(Language.Rows), constr);
 
        constr.gridwidth = 1;
        constr.insets = insets3;
        constr.weightx = 0.0;
        panel.add(labPerformance, constr);
        constr.insets = insets1;
        constr.weightx = 1.0;
        panel.add(txtPerformance, constr);
        constr.gridwidth = GridBagConstraints.REMAINDER;
        constr.weightx = 0.0;
        panel.add(new JLabel(Language.Rows), constr);
 
        constr.gridwidth = GridBagConstraints.REMAINDER;
        constr.insets = InsetsPanButton;
        panel.add(panButton, constr);
        return panel;
    }
    
    // 数据库备份
    private JPanel getDbBackupPanel() {
        JLabel labBackupTime   = new JLabel(Language.LastBackupTime + " : ");
        JLabel labRestoreTime  = new JLabel(Language.LastRestoreTime + " : ");
        JLabel labType         = new JLabel(Language.BackupType + " : ");
        JLabel labDescr        = new JLabel(Language.Description + " : ");
        
        UIFormatter.formatJTextCompoment(txtBackupTime, 10);
        UIFormatter.formatJTextCompoment(txtRestoreTime, 10);
        UIFormatter.formatJTextCompoment(txtDescr, 10);
        // Both radio buttons get a listener because selecting one deselects the other. Only the
        // SELECTED event does any work, so one change writes once.
        rbManual.addItemListener(new BackupTypeItemListener());
        rbAuto.addItemListener(new BackupTypeItemListener());
        
        ButtonGroup group = new ButtonGroup();
        group.add(rbManual);
        group.add(rbAuto);
        cbboxRule.setBackground(Color.WHITE);
        cbboxRule.addItemListener(new BackupRuleItemListener());
        // 备份及恢复按钮
        JButton btBackup = new JButton(Language.Backup);
        JButton btRestore= new JButton(Language.Restore);
        JButton btImport = new JButton(Language.Import);
        JButton btExport = new JButton(Language.Export);
        btImport.addActionListener(new ImportActionListener());
        btExport.addActionListener(new ExportActionListener());
        btBackup.addActionListener(new BackupActionListener());
        btRestore.addActionListener(new RestoreActionListener());
        UIFormatter.formatJButtonSize(btImport, 80);
        UIFormatter.formatJButtonSize(btExport, 80);
        UIFormatter.formatJButtonSize(btBackup, 80);
        UIFormatter.formatJButtonSize(btRestore, 80);
        // Import and export start disabled. They are enabled below only when the database runs on
        // this machine and its BACKUP folder is found, since both copy files straight into that
        // folder.
        btImport.setEnabled(false);
        btExport.setEnabled(false);
        JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING,5,0));
        panButton.add(btImport);
        panButton.add(btExport);
        panButton.add(btBackup);
        panButton.add(btRestore);
        JPanel panBackup = new JPanel(new GridBagLayout());
        panBackup.setBorder(UIFormatter.getTitleBorder(Language.Backup1, 2));
        GridBagConstraints constr = new GridBagConstraints();
        constr.anchor = GridBagConstraints.WEST;
        constr.fill   = GridBagConstraints.BOTH;
        constr.insets = new Insets(2, 2, 2, 2);     
 
        // 第一行备份时间
        constr.gridwidth = 1;
        constr.weightx = 0.0;
        panBackup.add(labBackupTime, constr);
        constr.gridwidth = GridBagConstraints.REMAINDER;
        constr.weightx = 1.0;
        panBackup.add(txtBackupTime, constr);
        // 第二行恢复时间
        constr.gridwidth = 1;
        constr.weightx = 0.0;
        panBackup.add(labRestoreTime, constr);
        constr.gridwidth = GridBagConstraints.REMAINDER;
        constr.weightx = 1.0;
        panBackup.add(txtRestoreTime, constr);
        // 第三行类型
        constr.gridwidth = 1;
        constr.weightx = 0.0;
        panBackup.add(labType, constr);
        constr.weightx = 1.0;
        panBackup.add(rbManual, constr);
        constr.gridwidth = GridBagConstraints.REMAINDER;
        panBackup.add(rbAuto, constr);
        // 第四行描述
        constr.gridwidth = 1;
        constr.weightx = 0.0;
        panBackup.add(labDescr, constr);
        constr.gridwidth = GridBagConstraints.REMAINDER;
        constr.weightx = 1.0;
        panBackup.add(txtDescr, constr);
        // 第五行备份规则
        constr.gridwidth = 1;
        constr.weightx = 0.0;
        panBackup.add(labRule, constr);
        constr.gridwidth = GridBagConstraints.REMAINDER;
        constr.weightx = 1.0;
        panBackup.add(cbboxRule, constr);
        // 备份及恢复按钮
        constr.gridwidth = GridBagConstraints.REMAINDER;
        constr.weightx = 0.0;
        constr.insets = InsetsPanButton;
        panBackup.add(panButton, constr);
        
        // 是否允许导入导出，只有当管理软件和数据库在同一部机器上时才允许
        String dbHostName = null;
        // The database server's machine name is compared case-insensitively with the local host
        // name. If the query returns no rows, or the local name cannot be resolved, the two
        // buttons stay disabled.
        String sqlstr = DbSql.getDbMachineName();
        String[][] results = dbDriver.dBQueryTableData(sqlstr);
        if( results.length != 0 )
        	dbHostName = results[0][0];
        if( dbHostName != null ) {
	        try {
				String localHostName = InetAddress.getLocalHost().getHostName();
				// Only on the same machine does the physical file path stored in sysfiles name a
				// folder this process can reach.
				if( dbHostName.equalsIgnoreCase(localHostName) ) {
					// 查询BACKUP文件夹
					sqlstr = "SELECT " + DbSql.SysFiles_filename + " FROM " + "sysfiles"
						+ " " + "WHERE " + DbSql.SysFiles_name + "='" + "ems" + "'";
					results = dbDriver.dBQueryTableData(sqlstr);
					if( results.length != 0 ) {
						// The path is upper-cased before the search so that a "\Data" or "\data"
						// folder name still matches "\DATA". For C:\SQL\DATA\ems.mdf, sqlPath is
						// C:\SQL and the candidate folder is C:\SQL\BACKUP.
						String filename = results[0][0].toUpperCase();
						// The BACKUP folder is assumed to sit beside the DATA folder of the ems
						// data file; a path without "\DATA" leaves dirBbackup unset.
						int dataIndex = filename.indexOf("\\DATA");
						if( dataIndex >= 0 ) {
							String sqlPath = filename.substring(0, dataIndex);
							File backupFile = new File(sqlPath + File.separator + "BACKUP");
							// dirBbackup is set only when the folder exists; import and export are
							// enabled only once it is set.
							if( backupFile.exists() && backupFile.isDirectory() ) {
								dirBbackup = backupFile;
								btImport.setEnabled(true);
								btExport.setEnabled(true);
							}
						}
					}
				}
			} catch (UnknownHostException e) {
				e.printStackTrace();
			}
        }
        return panBackup;
    }
    
 // 数据库记录保留设置
    private JPanel getDbReservePanel() {
        JLabel labKeepHistory = new JLabel(Language.KeeyRecord + " : "); // 数库据记录历史保留期限:
        labKeepFile    = new JLabel(Language.KeeyHistoryFile + " : ");
        
        // These are action listeners, not item listeners. They fire only on a user click, so
        // refreshDbStatus calling setSelected on them writes nothing back.
        rbReserveMonth3.addActionListener(new MonthActionListener(3, "historyPeriodRecord"));
        rbReserveMonth6.addActionListener(new MonthActionListener(6, "historyPeriodRecord"));
        rbReserveMonth12.addActionListener(new MonthActionListener(12, "historyPeriodRecord"));
        
        ButtonGroup group = new ButtonGroup();
        group.add(rbReserveMonth3);
        group.add(rbReserveMonth6);
        group.add(rbReserveMonth12);
        ckboxAutoSaved.addItemListener(new AutoSavedItemListener());
        rbReserveMonthF3.addActionListener(new MonthActionListener(3, "historyPeriodFile"));
        rbReserveMonthF6.addActionListener(new MonthActionListener(6, "historyPeriodFile"));
        rbReserveMonthF12.addActionListener(new MonthActionListener(12,"historyPeriodFile"));
        // The Unlimited button shares the historyPeriodFile key with the others and stores 0 for
        // its month count.
        rbReserveMonthF0.addActionListener(new MonthActionListener(0, "historyPeriodFile"));
        
        ButtonGroup groupFile = new ButtonGroup();
        groupFile.add(rbReserveMonthF3);
        groupFile.add(rbReserveMonthF6);
        groupFile.add(rbReserveMonthF12);
        groupFile.add(rbReserveMonthF0);
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(UIFormatter.getTitleBorder(Language.RecordReservation, 2));
        GridBagConstraints constr = new GridBagConstraints();
        Insets insets1 = new Insets(0, 0, 0, 0);
        Insets insets2 = new Insets(5, 0, 0, 0);
        Insets insets3 = new Insets(0, 20, 0, 0);
        constr.anchor = GridBagConstraints.WEST;
        constr.fill   = GridBagConstraints.BOTH;
        constr.insets = insets1;
        
        constr.weightx = 1.0;
        constr.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(labKeepHistory, constr);
 
        constr.gridwidth = 1;
        constr.insets = insets3;
        panel.add(rbReserveMonth3, constr);
        constr.insets = insets1;
        panel.add(rbReserveMonth6, constr);
        constr.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(rbReserveMonth12, constr);
 
        // 间隔
        panel.add(Box.createVerticalStrut(10), constr);
 
        constr.insets = insets2;
        constr.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(ckboxAutoSaved, constr);
        constr.insets = insets2;
        constr.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(labKeepFile, constr);
        constr.gridwidth = 1;
        constr.insets = insets3;
        panel.add(rbReserveMonthF3, constr);
        constr.insets = insets1;
        panel.add(rbReserveMonthF6, constr);
        constr.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(rbReserveMonthF12, constr);
        constr.insets = insets3;
        constr.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(rbReserveMonthF0, constr);
        
        return panel;
    }
    
 // 数据库记录删除设置
    private JPanel getDbDeletePanel() {
        JLabel labDelRecord = new JLabel(Language.DeleteRecord + " : "); // 删除数据表记录:
        JLabel labDelPeriod = new JLabel(Language.DeleteRecordBefore + " : "); // 删除以下记录:
        
        // The four period buttons share one group, so keepMonth in the delete listener is decided
        // by whichever is selected.
        ButtonGroup groupKeep = new ButtonGroup();
        groupKeep.add(rbClearMonth1);
        groupKeep.add(rbClearMonth3);
        groupKeep.add(rbClearMonth6);
        groupKeep.add(rbClearMonth0);
        // 删除按钮
        JButton btDelete = new JButton(Language.Delete);
        btDelete.addActionListener(new ButtonDeleteActionListener());
        UIFormatter.formatJButtonSize(btDelete, 80);
        JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING,0,0));
        panButton.add(btDelete);
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(UIFormatter.getTitleBorder(Language.RecordDeletion, 2));
        GridBagConstraints constr = new GridBagConstraints();
        Insets insets1 = new Insets(0, 0, 0, 0);
        Insets insets2 = new Insets(5, 0, 0, 0);
        Insets insets3 = new Insets(0, 20, 0, 0);
        constr.anchor = GridBagConstraints.WEST;
        constr.fill   = GridBagConstraints.BOTH;
        constr.weightx = 1.0;
 
        constr.gridwidth = GridBagConstraints.REMAINDER;
        constr.insets = insets1;
        panel.add(labDelRecord, constr);
 
        constr.gridwidth = 1;
        constr.insets = insets3;
        panel.add(ckboxUserLog, constr);
        constr.insets = insets1;
        panel.add(ckboxActionLog, constr);
        constr.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(ckboxAlarmLog, constr);
 
        constr.gridwidth = 1;
        constr.insets = insets3;
        panel.add(ckboxTrap, constr);
        constr.insets = insets1;
        constr.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(ckboxPerformance, constr);
 
        // 间隔
        panel.add(Box.createVerticalStrut(10), constr);
 
        constr.insets = insets2;
        panel.add(labDelPeriod, constr);
        constr.gridwidth = 1;
        constr.insets = insets3;
        panel.add(rbClearMonth1, constr);
        constr.insets = insets1;
        panel.add(rbClearMonth3, constr);
        constr.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(rbClearMonth6, constr);
        constr.insets = insets3;
        constr.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(rbClearMonth0, constr);
        constr.gridwidth = GridBagConstraints.REMAINDER;
        constr.insets = InsetsPanButton;
 
        panel.add(panButton, constr);
        return panel;
    }
    
    //获取并设置数据库使用信息
    private void refreshDbStatus() {
        // SQL Server's sysfiles lists the database's files; the row whose logical name is "ems"
        // supplies the data file's size.
        String sqlstr = "SELECT " + DbSql.SysFiles_size + " FROM " + "sysfiles"
                + " " + "WHERE " + DbSql.SysFiles_name + "='" + "ems" + "'";
        String[][] result = dbDriver.dBQueryTableData(sqlstr);
        if( result.length == 0 ) {
            return;
        }
        // sysfiles reports size in 8 KB pages, so multiplying by 8 gives KB. The product is
        // computed as an int before it is widened to float.
        float size = Integer.parseInt(result[0][0])*8; // unit - KB
        // Scaling uses powers of 1000. For 250000 pages the value is 2,000,000 KB, above
        // 1,000,000, so it shows 2.00 GB. For 5000 pages it is 40,000 KB, so it shows 40.00 MB.
        // Values of 1000 KB or less stay in KB.
        if( size > 1000000 ) {
            size /= 1000000;
            labUnit.setText("GB");
        } else if( size > 1000 ) {
            size /= 1000;
            labUnit.setText("MB");
        }
        DecimalFormat nf = new DecimalFormat("###,##0.00");
        txtDatabase.setText(nf.format(size));
        
        // The counts go through a map keyed by table name and are then written to the fields by
        // name. The array order therefore has no effect on which field shows which table.
        Hashtable<String,Integer> htTableRowCount = new Hashtable<String,Integer>();
        String[] tableNames = new String[] {"clientLog","clientAction",
                "alarmLog", "trapLog", "pmList"};
        int count = 0;
        for( String name : tableNames ) {
        	// A table is queried only while the last count is not negative. After a negative
        	// result, the remaining tables are stored with that same value without being queried.
        	if( count >= 0 )
        		count = dbDriver.dBQueryTableCount(name);
            htTableRowCount.put(name, count);
        }
        NumberFormat nf1 = DecimalFormat.getInstance();
        txtClientLog.setText(nf1.format(htTableRowCount.get("clientLog")));
        txtClientAction.setText(nf1.format(htTableRowCount.get("clientAction")));
        txtAlarmLog.setText(nf1.format(htTableRowCount.get("alarmLog")));
        txtTrap.setText(nf1.format(htTableRowCount.get("trapLog")));
        txtPerformance.setText(nf1.format(htTableRowCount.get("pmList")));
        
        // 查询并设置备份设置
        sqlstr = DbSql.getSysPropertyByCategory("backup");
        // Rows come back as name then value. Each known name sets one control, and unknown names
        // are ignored.
        result = dbDriver.dBQueryTableData(sqlstr);
        if( result.length != 0) {
            for( String[] row : result ) {
                String name = row[0];
                String value = row[1];
                // Any non-zero backupAuto selects automatic. Each setSelected that changes state
                // fires BackupTypeItemListener, which writes the value back and rewrites the
                // description.
                if( name.equalsIgnoreCase("backupAuto") ) {
                    if( Integer.parseInt(value) == 0 ) {
                        rbManual.setSelected(true);
                    } else {
                        rbAuto.setSelected(true);
                    }
                } else if( name.equalsIgnoreCase("backupRule") ) {
                    // A stored rule of 1 to 3 maps to index 0 to 2. Any other value makes
                    // setSelectedIndex throw.
                    cbboxRule.setSelectedIndex(Integer.parseInt(value)-1);
                } else if( name.equalsIgnoreCase("backupStartTime") ) {
                    txtBackupTime.setText(value);
                } else if( name.equalsIgnoreCase("backupRestoreTime") ) {
                    txtRestoreTime.setText(value);
                }
            }
        } else {
            // With no backup properties at all, both time fields are cleared and the radio buttons
            // and rule keep their current state.
            txtBackupTime.setText("");
            txtRestoreTime.setText("");
        }
        // 查询并设置历史记录保存设置
        sqlstr = DbSql.getSysPropertyByCategory("history");
        // The history names are matched case-sensitively, unlike the backup names above.
        result = dbDriver.dBQueryTableData(sqlstr);
        if( result.length != 0 ) {
            for( String[] row : result ) {
                String name = row[0];
                String value = row[1];
                if( name.equals("historyPeriodRecord") ) {
                    int month = Integer.parseInt(value);
                    // Month counts other than those listed leave the current selection unchanged.
                    switch(month) {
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
                } else if( name.equals("historyPeriodFile") ) {
                    int month = Integer.parseInt(value);
                    switch(month) {
                    case 0:
                        rbReserveMonthF0.setSelected(true);
                        break;
                    case 3:
                        rbReserveMonthF3.setSelected(true);
                        break;
                    case 6:
                        rbReserveMonthF6.setSelected(true);
                        break;
                    case 12:
                        rbReserveMonthF12.setSelected(true);
                        break;
                    }
                } else if( name.equals("historyAutoFile") ) {
                    // Only the exact string "1" checks the box. A state change here fires
                    // AutoSavedItemListener, which stores historyAutoFile again and toggles the
                    // file-retention controls.
                    ckboxAutoSaved.setSelected(value.equals("1"));
                }
            }
        }
    }
    
    /**
     * Public entry point that loads the panel's data. The constructor does not load anything, so
     * the fields stay empty until this or Refresh runs.
     */
    public void refreshTabPanel() {
        refreshDbStatus();
    }
    
    private void doDbRestore(final String restorePath) {
        // The restore runs on a named worker thread handed to the progress dialog. Callers pass a
        // bare file name: "ems.emsbak" from Restore, or the temporary copy's name from Import.
        Thread taskThread = new Thread() {
            public void run() {
                setName(SysParam.ThreadConfig.THREAD_RestoreDb.name());
                // This client's own pooled connections are closed first so they do not hold the
                // ems database open while RESTORE replaces it.
                dbDriver.closeConnections();
                // 转义单引号，防止文件名破坏SQL语句
                String sqlstr = "USE master; RESTORE DATABASE " + "ems" + " FROM DISK='" + restorePath.replace("'", "''")
                    + "' WITH REPLACE; " + "USE " + "ems" + "; ";
                // The restore time is recorded and the status reloaded only when the batch reports
                // success. ImportActionListener relies on this to judge success by comparing
                // backupRestoreTime before and after.
                if( dbDriver.dBExecute(sqlstr) ) {
                    String time = TimeFormatter.getCurrentTime();
                    sqlstr = DbSql.updateSysProperty("backupRestoreTime", time);
                        dbDriver.dBExecute(sqlstr);
                    refreshDbStatus();
                }
            }
        };
        // Shows the progress dialog for the restore thread; the 0 argument is passed as given.
        UIFormatter.showProcessBarDialog(parentFrame, Language.RestoreNow, taskThread, 0);
    }
    
    private class RefreshActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            refreshDbStatus();
        }
    }
    
    // 删除按钮侦听器
    private class ButtonDeleteActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // keepMonth stays 0 when the Delete All button is selected, because none of the three
            // dated buttons match.
            int keepMonth = 0;
            if( rbClearMonth1.isSelected() )
                keepMonth = 1;
            else if( rbClearMonth3.isSelected() )
                keepMonth = 3;
            else if( rbClearMonth6.isSelected() )
                keepMonth = 6;
            
            // 保存要删除的数据库表名
            Vector<String> clearTables = new Vector<String>();
            // Each checked box adds its table in a fixed order: clientLog, clientAction, alarmLog,
            // trapLog, pmList.
            if( ckboxUserLog.isSelected() )
                clearTables.add("clientLog");
            if( ckboxActionLog.isSelected() )
                clearTables.add("clientAction");
            if( ckboxAlarmLog.isSelected() )
                clearTables.add("alarmLog");
            if( ckboxTrap.isSelected() )
                clearTables.add("trapLog");
            if( ckboxPerformance.isSelected() )
                clearTables.add("pmList");
            
            // With no table checked, a warning is shown and nothing is sent to the database.
            if( clearTables.size() == 0 ) {
                String msg = Language.MsgAdmin_Storage1;
                JOptionPane.showMessageDialog(parentFrame, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
                return;
            }
            // The cutoff and the SQL are built only after the user confirms.
            if( UIMessage.showConfirmWarningMsgYesNo(parentFrame,Language.MsgAdmin_Storage2) ) {
                Calendar cal = Calendar.getInstance();
                // The cutoff is now minus keepMonth calendar months. On 2024-05-31 with keepMonth
                // 3, Calendar clamps to 2024-02-29, and rows stamped before 2024-02-29 at the
                // current time of day are deleted.
                cal.add(Calendar.MONTH, -keepMonth);
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());
                String sqlstr = "";
                for( String tbName : clearTables ) {
                    // A period of 0 empties each checked table with TRUNCATE and never uses the
                    // cutoff string.
                    if( keepMonth == 0 ) {
                        sqlstr += "TRUNCATE TABLE " + tbName + ";";
                        continue;
                    }
                    
                    // clientLog and clientAction share one timestamp column name. pmList uses the
                    // literal column timestamp_system.
                    String timeStampColName = null;
                    if( tbName.equals("clientLog") || tbName.equals("clientAction") ) {
                        timeStampColName = DbSql.ClientLog_timestamp.dbName;
                    } else if( tbName.equals("alarmLog") ) {
                        timeStampColName = DbSql.AlarmLog_timeBegin.dbName;
                    } else if( tbName.equals("trapLog") ) {
                        timeStampColName = DbSql.TrapLog_time.dbName;
                    } else if( tbName.equals("pmList") ) {
                        timeStampColName = "timestamp_system";
                    }
                    // All statements are joined into one semicolon-separated batch. For alarmLog
                    // with a cutoff it reads DELETE alarmLog WHERE <timeBegin column> <
                    // 'yyyy-MM-dd HH:mm:ss';
                    sqlstr += "DELETE " + tbName + " WHERE " + timeStampColName + "<'" + time + "';";
                }
                
                // 执行删除及压缩
                final String sqlstr1 = sqlstr;
                // Deletion and compression run on one worker thread, in that order, so compression
                // works on the already reduced tables.
                Thread taskThread = new Thread() {
                    public void run() {
                        setName(SysParam.ThreadConfig.THREAD_CompressDb.name());
                        dbDriver.dBExecute(sqlstr1);
                        dbDriver.doDbCompression();
                    }
                };
                UIFormatter.showProcessBarDialog(parentFrame, Language.ClearNow, taskThread, 0);
            }
            
            // This runs after the dialog call whether the user confirmed or not, so the row counts
            // are reloaded either way.
            refreshDbStatus();
        }
    }
    
    /* 备份类型选择按钮事件
     * (1)若选择“手动备份”，则将描述设为下述内容，并将控制规则选择框禁用
     * (2)若选择“自动备份”，则将描述设为下述内容，并将控制规则选择框可用
     */
    private class BackupTypeItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            if( e.getStateChange() == ItemEvent.SELECTED ) {
                // 根据备份类型调整备份规则可用性
                labRule.setEnabled(rbAuto.isSelected());
                cbboxRule.setEnabled(rbAuto.isSelected());
                // backupAuto becomes 1 only when the automatic button is selected. The stored
                // value and the description always follow the button that is now selected.
                int backupAuto = 0;
                if( rbManual.isSelected() ) {
                    txtDescr.setText(Language.MsgAdmin_Storage3);
                } else {
                    txtDescr.setText(Language.MsgAdmin_Storage4);
                    backupAuto = 1;
                }
                // The setting is written on every SELECTED event, including those caused by
                // refreshDbStatus loading the same value.
                String sqlstr = DbSql.updateSysProperty("backupAuto", backupAuto);
                dbDriver.dBExecute(sqlstr);
            }
        }
    }
    
    // 备份规则调整事件，将调整后的值保持至数据库中
    private class BackupRuleItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            if( e.getStateChange() == ItemEvent.SELECTED ) {
                // 获取备份规则
                int rule = ((JComboBox)e.getSource()).getSelectedIndex() + 1;
                // A change to EveryMonth, index 2, stores 3. refreshDbStatus selecting an index
                // also fires this listener and stores the value back.
                String sqlstr = DbSql.updateSysProperty("backupRule", rule);
                dbDriver.dBExecute(sqlstr);
            }
        }
    }
    
    // 导入按钮事件
    private class ImportActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// 打开FileChooser
			File fileImport = UIFormatter.showFileChooser(parentFrame);
			// Cancelling the chooser ends the import with no change.
			if( fileImport == null )
				return;
			// 确认消息
			String msg = Language.MsgAdmin_Storage8;
			int input = JOptionPane.showConfirmDialog(parentFrame, msg, Language.Question, JOptionPane.YES_NO_OPTION);
			if( input == JOptionPane.YES_OPTION ) {
				// 复制文件至数据库备份目录
				File fileTmp = new File(dirBbackup.getAbsolutePath()+File.separator+fileImport.getName()+".tmp");
				// The chosen file is copied into the backup folder under its own name plus ".tmp".
				// The restore reads the copy, so the original file is left as it is.
				FileOperator.copyFile(parentFrame, fileImport, fileTmp);
				// 记下当前的恢复时间
				String sqlstr = DbSql.getSysProperty("backupRestoreTime");
				// If backupRestoreTime is not stored yet, the import stops here and leaves the
				// .tmp copy in place.
				String result[][] = dbDriver.dBQueryTableData(sqlstr);
				if( result.length == 0 )
					return;
				// Success is judged by whether doDbRestore updated backupRestoreTime. An unchanged
				// value means the restore failed, and the copy is deleted.
				String timeLast = result[0][0];
				// 恢复数据库
				doDbRestore(fileTmp.getName());
				// 如果恢复失败则清空该文件
				result = dbDriver.dBQueryTableData(sqlstr);
				if( result.length == 0 )
					return;
				String timeNow = result[0][0];
				// The two times are compared as strings, case-insensitively.
				if( timeLast.equalsIgnoreCase(timeNow) ) {
					fileTmp.delete();
					System.out.println("restore failed!!");
					return;
				}
				// 恢复成功，重命名备份文件为标准名称ems.emsbak
				File fileBackup = new File(dirBbackup.getAbsoluteFile() + File.separator + "ems.emsbak");
				// Any existing ems.emsbak is deleted before the rename so the imported copy can
				// take the standard name that Restore and Export use.
				fileBackup.delete();
				fileTmp.renameTo(fileBackup);
				// After a successful rename the .tmp file no longer exists. This delete removes it
				// only if the rename failed.
				fileTmp.delete();// 万一失败则清空
			}
		}
    }
    
    // 导出按钮事件
    private class ExportActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// 检查标准名称文件是否存在
			File backupFile = new File(dirBbackup.getAbsoluteFile() + File.separator + "ems.emsbak");
			// Export needs a file named ems.emsbak in the backup folder and shows an error without
			// one.
			if( !backupFile.isFile() ) {
				String msg = Language.MsgAdmin_Storage7;
				JOptionPane.showMessageDialog(parentFrame, msg, Language.Error, JOptionPane.ERROR_MESSAGE);
				return;
			}
			// 选择导出路径
			File dirExport = UIFormatter.showFileChooser(parentFrame, JFileChooser.DIRECTORIES_ONLY);
			// The chooser accepts folders only, and cancelling ends the export.
			if( dirExport == null )	return;
			// 判断导出路径是否存在ems.emsbak文件
			File fileExist = new File(dirExport.getAbsolutePath() + File.separator + "ems.emsbak");
			// An ems.emsbak already in the target folder is overwritten only if the user answers
			// Yes.
			if(fileExist.exists()) {
				String msg = Language.MsgAdmin_Storage9;
				int input = JOptionPane.showConfirmDialog(parentFrame, msg, Language.Warning, JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE);
				if( input != JOptionPane.YES_OPTION ) return;
			}
			// The source file and the target folder are passed to FileOperator.copyFile as they
			// are; the target file name is not built here.
			FileOperator.copyFile(parentFrame, backupFile, dirExport);
		}
    }
    
    private class BackupActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            String msg = Language.MsgAdmin_Storage5;
            // Only a Yes answer starts a backup; No or closing the dialog does nothing.
            int i = JOptionPane.showConfirmDialog(parentFrame, msg, Language.Question, JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            if( i == JOptionPane.YES_OPTION ) {
                Thread taskThread = new Thread() {
                    public void run() {
                        setName(SysParam.ThreadConfig.THREAD_BackupDb.name());
                        dbDriver.dbBackup();
                    }
                };
                UIFormatter.showProcessBarDialog(parentFrame, Language.BackupNow, taskThread, 0);
                // The status is reloaded after the dialog call so the displayed backup fields are
                // re-read from the stored properties.
                refreshDbStatus();
            }
        }
    }
    
    private class RestoreActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            String msg = Language.MsgAdmin_Storage6;
            int in = JOptionPane.showConfirmDialog(parentFrame, msg, Language.Question, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if( in == JOptionPane.YES_OPTION ) {
                // Restore always uses the standard name ems.emsbak, the same file that Import
                // renames to and Export copies from.
                doDbRestore("ems.emsbak");
            }
        }
    }
    
    // 数据库记录保留设置
    private class AutoSavedItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            // This handles both checking and unchecking. The file-retention label and all four of
            // its buttons follow the box, and the state is stored as historyAutoFile 1 or 0.
            boolean selected = e.getStateChange() == ItemEvent.SELECTED;
            labKeepFile.setEnabled(selected);
            rbReserveMonthF3.setEnabled(selected);
            rbReserveMonthF6.setEnabled(selected);
            rbReserveMonthF12.setEnabled(selected);
            rbReserveMonthF0.setEnabled(selected);
            
            int enable = selected ? 1 : 0;
            String sqlstr = DbSql.updateSysProperty("historyAutoFile", enable);
            dbDriver.dBExecute(sqlstr);
        }
    }
    /**
     * Each instance is bound at creation to one property key and month count. The reserve panel
     * creates one per radio button, so a click stores only that button's pair.
     */
    private class MonthActionListener implements ActionListener  {
        private int month;
        private String historyType;
        
        public MonthActionListener(int month, String keepType) {
            this.month = month;
            this.historyType = keepType;
        }
        
        /**
         * The write is made on every click, even when the button was already selected and the
         * value is unchanged.
         */
        public void actionPerformed(ActionEvent e) {
            String sqlstr = DbSql.updateSysProperty(historyType, month);
            dbDriver.dBExecute(sqlstr);
        }
    }
    

}
