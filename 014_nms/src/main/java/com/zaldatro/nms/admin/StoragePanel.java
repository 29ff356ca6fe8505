/*
 * Builds an administration tab for the ems database's storage, made of four scrolled panels:
 * storage status, backup, record reservation and record deletion. refreshTabPanel and the Refresh
 * button both call refreshDbStatus. It reads disk usage, data file size, table row counts and the
 * backup and history system properties, then pushes them into the widgets. Most option widgets
 * write their choice straight back as a system property from a listener, so a setting takes effect
 * on click with no separate save step. Backup, restore and delete run on a named worker thread
 * handed to a progress dialog. Import and Export work only when the database server is this host
 * and its BACKUP folder exists.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Admin tab whose widgets are fields so that refreshDbStatus, which runs after construction, and
 * the inner listeners can read and update the same components that the panel builders laid out.
 */
public class StoragePanel extends AdminPanel
{
    /**
     * Top gap shared by the button rows at the bottom of the status, backup and delete panels,
     * which separates the buttons from the rows above them.
     */
    private final Insets InsetsPanButton = new Insets(5, 0, 0, 0);
    
    // Storage status panel
    private final JTextField txtDisk = new JTextField();
    /**
     * Holds the ems data file size after refreshDbStatus scales it; the unit shown next to it is
     * labUnit, which changes with the scale.
     */
    private final JTextField txtDatabase = new JTextField();
    /**
     * This and the following five fields each show the row count of one table, filled together by
     * refreshDbStatus from dbTableRowCount.
     */
    private final JTextField txtClientActionLog = new JTextField();
    private final JTextField txtAlarmLog = new JTextField();
    private final JTextField txtTrap = new JTextField();
    private final JTextField txtPmParameter = new JTextField();
    private final JTextField txtPmPDH = new JTextField();
    private final JTextField txtInventory = new JTextField();
    /**
     * Starts as KB and is switched to MB or GB by refreshDbStatus when the data file size crosses
     * 1000 or 1000000 KB.
     */
    private final JLabel labUnit = new JLabel("KB");
    
    // Backup panel
    private final JLabel labRule = new JLabel(Language.BackupRule + " : ");
    /**
     * Text is written by BackupTypeItemListener according to whether manual or automatic backup is
     * selected.
     */
    private final JTextField txtDescr = new JTextField();
    private final JTextField txtBackupTime = new JTextField();
    private final JTextField txtRestoreTime = new JTextField();
    private final JRadioButton rbManual = new JRadioButton(Language.Manual);
    private final JRadioButton rbAuto = new JRadioButton(Language.Automatic);
    /**
     * The item index is one less than the stored backupRule value: index 0 (every day) is stored
     * as 1, index 2 (every month) as 3.
     */
    private final JComboBox cbboxRule = new JComboBox(new String[] {Language.EveryDay, Language.EveryWeek, Language.EveryMonth});
    /**
     * Folder used by Import and Export; it stays null unless getDbBackupPanel found the database
     * on this host with an existing BACKUP folder, and only then are those buttons enabled.
     */
    private File dirBbackup;
    
    //	Reserve panel 
    private JLabel labKeepFile;
    /**
     * Record-keeping choices; each button's MonthActionListener writes 3, 6 or 12 to the
     * historyPeriodRecord property.
     */
    private final JRadioButton rbReserveMonth3 = new JRadioButton("3 " + Language.Month1);
    private final JRadioButton rbReserveMonth6 = new JRadioButton("6 " + Language.Month1);
    private final JRadioButton rbReserveMonth12 = new JRadioButton("12 " + Language.Month1);
    
    /**
     * History-file choices write historyPeriodFile; Unlimited writes 0 and the others 3, 6 or 12.
     * The whole group is enabled or disabled by ckboxAutoSaved.
     */
    private final JRadioButton rbReserveMonthF0 = new JRadioButton(Language.Unlimited);
    private final JRadioButton rbReserveMonthF3 = new JRadioButton("3 " + Language.Month1);
    private final JRadioButton rbReserveMonthF6 = new JRadioButton("6 " + Language.Month1);
    private final JRadioButton rbReserveMonthF12 = new JRadioButton("12 " + Language.Month1);
    
    /**
     * Starts checked; its listener enables the history-file buttons and stores historyAutoFile as
     * 1 or 0.
     */
    private final JCheckBox ckboxAutoSaved = new JCheckBox(Language.AutoSaveHistory, true);
    
    //	Delete panel
    private final JCheckBox ckboxActionLog = new JCheckBox(Language.ActionLog, true);
    /**
     * Each checkbox in the delete panel maps to one table name in ButtonDeleteActionListener; all
     * six start checked.
     */
    private final JCheckBox ckboxAlarmLog = new JCheckBox(Language.AlarmLog, true);
    private final JCheckBox ckboxTrap = new JCheckBox(Language.Trap, true);
    private final JCheckBox ckboxPmParameter = new JCheckBox(Language.Performance, true);
    private final JCheckBox ckboxPmPDH = new JCheckBox("PDH " + Language.Performance, true);
    private final JCheckBox ckboxInventory = new JCheckBox(Language.Inventory, true);
    
    /**
     * Delete All gives keepMonth 0, which turns every selected table's statement into TRUNCATE
     * TABLE; the one-month button is selected by default.
     */
    private final JRadioButton rbClearMonth0 = new JRadioButton(Language.DeleteAll);
    private final JRadioButton rbClearMonth1 = new JRadioButton("1 " + Language.Month1, true);
    private final JRadioButton rbClearMonth3 = new JRadioButton("3 " + Language.Month1);
    private final JRadioButton rbClearMonth6 = new JRadioButton("6 " + Language.Month1);
    
    /**
     * Lays the four panels out in a two-by-two grid. Status and reservation sit in the left column
     * and backup and delete in the right column.
     */
    public StoragePanel(String panelName)
    {
	super(panelName);
	
	// getDbBackupPanel queries the database while it builds, so constructing this panel needs a
	// working database driver.
	JScrollPane jspStatus = new JScrollPane(this.getDbStatusPanel());
	JScrollPane jspBackup = new JScrollPane(this.getDbBackupPanel());
	JScrollPane jspReserve = new JScrollPane(this.getDbReservePanel());
	JScrollPane jspDelete = new JScrollPane(this.getDbDeletePanel());
	
	jspStatus.setBorder(null);
	jspBackup.setBorder(null);
	jspReserve.setBorder(null);
	jspDelete.setBorder(null);
	
	this.setLayout(new GridBagLayout());
	
	GridBagConstraints constr = new GridBagConstraints();
	constr.anchor = GridBagConstraints.WEST;
	constr.fill = GridBagConstraints.BOTH;
	constr.insets = new Insets(2, 2, 2, 2);
	constr.weighty = 1.0;
	
	// Left-column cells get weightx 2.0 and right-column cells 1.0, so extra horizontal space goes
	// two parts to status/reservation and one part to backup/delete; REMAINDER ends each row.
	constr.gridwidth = 1;
	constr.weightx = 2.0;
	this.add(jspStatus, constr);
	constr.gridwidth = GridBagConstraints.REMAINDER;
	constr.weightx = 1.0;
	this.add(jspBackup, constr);
	
	constr.gridwidth = 1;
	constr.weightx = 2.0;
	this.add(jspReserve, constr);
	constr.gridwidth = GridBagConstraints.REMAINDER;
	constr.weightx = 1.0;
	this.add(jspDelete, constr);
    }
    
    /**
     * Builds the status panel: a disk percentage row, a database size row, then a heading over six
     * indented row-count lines, and a Refresh button. The panel shows only blank fields until
     * refreshDbStatus fills them.
     */
    private JPanel getDbStatusPanel()
    {
	JLabel labDisk =  new JLabel(Language.DiskUsage + " : ");
	JLabel labDatabase = new JLabel(Language.DatabaseUsed + " : ");
	JLabel labRecord = new JLabel(Language.RecordNumber +" : ");
	JLabel labActionLog = new JLabel(Language.ActionLog + " : ");
	JLabel labAlarmLog = new JLabel(Language.AlarmLog + " : ");
	JLabel labTrap = new JLabel(Language.Trap + " : ");
	JLabel labPmParameter = new JLabel(Language.Performance + " : ");
	JLabel labPmPDH = new JLabel("PDH " + Language.Performance + " : ");
	JLabel labInventory = new JLabel(Language.Inventory + " : ");
	
	txtDisk.setOpaque(true);
	UIFormatter.formatJTextCompoment(txtDisk, 4);
	UIFormatter.formatJTextCompoment(txtDatabase, 4);
	UIFormatter.formatJTextCompoment(txtClientActionLog, 4);
	UIFormatter.formatJTextCompoment(txtAlarmLog, 4);
	UIFormatter.formatJTextCompoment(txtTrap, 4);
	UIFormatter.formatJTextCompoment(txtPmParameter, 4);
	UIFormatter.formatJTextCompoment(txtPmPDH, 4);
	UIFormatter.formatJTextCompoment(txtInventory, 4);
	
	JButton btRefresh = new JButton(Language.Refresh);
	btRefresh.addActionListener(new RefreshActionListener());
	UIFormatter.formatComponentSize(btRefresh, 80);
	
	JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING, 0, 0));
	panButton.add(btRefresh);
	
	JPanel panel = new JPanel(new GridBagLayout());
	panel.setBorder(UIFormatter.getTitleBorder(Language.StorageStatus, 2));
	GridBagConstraints constr = new GridBagConstraints();
	Insets insets1 = new Insets(2, 2, 2, 2);
	Insets insets2 = new Insets(5, 2, 2, 2);
	Insets insets3 = new Insets(2, 20, 2, 2);
	
	// Each data row follows the same pattern: label with weight 0, text field with weight 1 so it
	// takes the extra width, and a unit label with REMAINDER that closes the row.
	constr.anchor = GridBagConstraints.WEST;
	constr.fill = GridBagConstraints.BOTH;
	constr.insets = insets1;
	constr.gridwidth = 1;
	constr.weightx = 0.0;
	panel.add(labDisk, constr);
	constr.weightx = 1.0;
	panel.add(txtDisk, constr);
	constr.gridwidth = GridBagConstraints.REMAINDER;
	constr.weightx = 0.0;
	panel.add(new JLabel("%"), constr);
	
	constr.gridwidth = 1;
	constr.weightx = 0.0;
	panel.add(labDatabase, constr);
	constr.weightx = 1.0;
	panel.add(txtDatabase, constr);
	constr.gridwidth = GridBagConstraints.REMAINDER;
	constr.weightx = 0.0;
	panel.add(labUnit, constr);
	
	constr.gridwidth = 1;
	// The record-count heading takes a whole row with a larger top inset; the rows after it use
	// insets3 on their labels to indent them by 20 pixels under it.
	constr.insets = insets2;
	constr.gridwidth = GridBagConstraints.REMAINDER;
	panel.add(labRecord, constr);
	
	constr.gridwidth = 1;
	constr.insets = insets3;
	constr.weightx = 0.0;
	panel.add(labActionLog, constr);
	constr.insets = insets1;
	constr.weightx = 1.0;
	panel.add(txtClientActionLog, constr);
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
	panel.add(labPmParameter, constr);
	constr.insets = insets1;
	constr.weightx = 1.0;
	panel.add(txtPmParameter, constr);
	constr.gridwidth = GridBagConstraints.REMAINDER;
	constr.weightx = 0.0;
	panel.add(new JLabel(Language.Rows), constr);
	
	constr.gridwidth = 1;
	constr.insets = insets3;
	constr.weightx = 0.0;
	panel.add(labPmPDH, constr);
	constr.insets = insets1;
	constr.weightx = 1.0;
	panel.add(txtPmPDH, constr);
	constr.gridwidth = GridBagConstraints.REMAINDER;
	constr.weightx = 0.0;
	panel.add(new JLabel(Language.Rows), constr);
	
	constr.gridwidth = 1;
	constr.insets = insets3;
	constr.weightx = 0.0;
	panel.add(labInventory, constr);
	constr.insets = insets1;
	constr.weightx = 1.0;
	panel.add(txtInventory, constr);
	constr.gridwidth = GridBagConstraints.REMAINDER;
	constr.weightx = 0.0;
	panel.add(new JLabel(Language.Rows), constr);
	
	constr.gridwidth = GridBagConstraints.REMAINDER;
	// The Refresh button row spans the full width and is right-aligned by its FlowLayout.TRAILING
	// panel.
	constr.insets = InsetsPanButton;
	panel.add(panButton, constr);
	
	return panel;
    }
    
    /**
     * Builds the backup panel and, while doing so, decides from the database host and file
     * location whether Import and Export can be used.
     */
    private JPanel getDbBackupPanel()
    {
	JLabel labBackupTime = new JLabel(Language.LastBackupTime + " : ");
	JLabel labRestoreTime = new JLabel(Language.LastRestoreTime + " : ");
	JLabel labType = new JLabel(Language.BackupType +" : ");
	JLabel labDescr = new JLabel(Language.Description + " : ");
	
	UIFormatter.formatJTextCompoment(txtBackupTime, 10);
	UIFormatter.formatJTextCompoment(txtRestoreTime, 10);
	UIFormatter.formatJTextCompoment(txtDescr,  10);
	
	// Both radio buttons share the same listener logic. Selecting either fires a SELECTED event
	// that updates the rule widgets and description and writes backupAuto.
	this.rbManual.addItemListener(new BackupTypeItemListener());
	this.rbAuto.addItemListener(new BackupTypeItemListener());
	ButtonGroup group = new ButtonGroup();
	group.add(this.rbManual);
	group.add(this.rbAuto);
	
	this.cbboxRule.setBackground(Color.WHITE);
	// Changing the rule writes backupRule right away; refreshDbStatus setting the index from the
	// stored value also fires this listener.
	this.cbboxRule.addItemListener(new BackupRuleItemListener());
	
	JButton btBackup = new JButton(Language.Backup);
	JButton btRestore = new JButton(Language.Restore);
	JButton btImport = new JButton(Language.Import);
	JButton btExport = new JButton(Language.Export);
	
	btImport.addActionListener(new ImportActionListener());
	btExport.addActionListener(new ExportActionListener());
	btBackup.addActionListener(new BackupActionListener());
	btRestore.addActionListener(new RestoreActionListener());
	
	UIFormatter.formatComponentSize(btImport, 80);
	UIFormatter.formatComponentSize(btExport, 80);
	UIFormatter.formatComponentSize(btBackup, 80);
	UIFormatter.formatComponentSize(btRestore, 80);
	
	//	enabled below only when the database runs on this host
	btImport.setEnabled(false);
	btExport.setEnabled(false);
	
	JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING, 5, 0));
	panButton.add(btImport);
	panButton.add(btExport);
	panButton.add(btBackup);
	panButton.add(btRestore);
	
	JPanel panBackup = new JPanel(new GridBagLayout());
	panBackup.setBorder(UIFormatter.getTitleBorder(Language.Backup1, 2));
	GridBagConstraints constr = new GridBagConstraints();
	
	constr.anchor = GridBagConstraints.WEST;
	constr.fill = GridBagConstraints.BOTH;
	constr.insets = new Insets(2, 2, 2, 2);
	constr.gridwidth = 1;
	constr.weightx = 0.0;
	panBackup.add(labBackupTime, constr);
	constr.gridwidth = GridBagConstraints.REMAINDER;
	constr.weightx = 1.0;
	panBackup.add(txtBackupTime, constr);
	
	constr.gridwidth = 1;
	constr.weightx = 0.0;
	panBackup.add(labRestoreTime, constr);
	constr.gridwidth = GridBagConstraints.REMAINDER;
	constr.weightx = 1.0;
	panBackup.add(txtRestoreTime, constr);
	
	constr.gridwidth = 1;
	constr.weightx = 0.0;
	panBackup.add(labType, constr);
	constr.weightx = 1.0;
	panBackup.add(this.rbManual, constr);
	constr.gridwidth = GridBagConstraints.REMAINDER;
	panBackup.add(this.rbAuto, constr);
	
	constr.gridwidth = 1;
	constr.weightx = 0.0;
	panBackup.add(labDescr, constr);
	constr.gridwidth = GridBagConstraints.REMAINDER;
	constr.weightx = 1.0;
	panBackup.add(txtDescr, constr);
	constr.gridwidth = 1;
	constr.weightx = 0.0;
	panBackup.add(labRule, constr);
	constr.gridwidth = GridBagConstraints.REMAINDER;
	constr.weightx = 1.0;
	panBackup.add(cbboxRule, constr);
	constr.gridwidth = GridBagConstraints.REMAINDER;
	constr.weightx = 0.0;
	constr.insets = InsetsPanButton;
	panBackup.add(panButton, constr);
	
	// Import and Export remain disabled when the machine-name query returns nothing, when the
	// names differ, or when the local host name cannot be resolved.
	String dbHostName = null;
	String sqlstr = DbSql.getDbMachineName();
	String[][] results = getDbDriver().dbQuery(sqlstr, false);
        if (results != null && results.length != 0)
            dbHostName = results[0][0];
        if (dbHostName != null) 
        {
            try 
            {
                String localHostName = InetAddress.getLocalHost().getHostName();
                // The host names are compared ignoring case. Import and Export work on files on
                // the local disk, so they are enabled only when the database server is this
                // machine and its backup folder is found below.
                if (dbHostName.equalsIgnoreCase(localHostName)) 
                {
                    //	get backup path according ems data file path
                    sqlstr = "SELECT " + DbSql.SysFiles_filename + 
                    	" FROM " + "sysfiles" +
                    	" " + "WHERE " + DbSql.SysFiles_name + "=" + "'" + "ems" + "'";
                    results = getDbDriver().dbQuery(sqlstr, false);
                    if (results != null && results.length != 0) 
                    {
                        String filename = results[0][0].toUpperCase();
                        // The file name was upper-cased, so "\DATA" matches regardless of case.
                        // The backup folder is taken as a sibling of the data folder:
                        // "C:\SQL\DATA\EMS.MDF" gives "C:\SQL" and then "C:\SQL\BACKUP".
                        // A path without "\DATA" leaves dirBbackup unset.
                        int dataIndex = filename.indexOf("\\DATA");
                        File backupFile = dataIndex < 0 ? null
                        	: new File(filename.substring(0, dataIndex) + File.separator + "BACKUP");
                        if (backupFile != null && backupFile.exists() && backupFile.isDirectory()) 
                        {
                            // dirBbackup is set only when the database runs on this host and that
                            // BACKUP folder already exists; Import and Export build their paths
                            // from it, so they are enabled only once it is set.
                            this.dirBbackup = backupFile;
                            btImport.setEnabled(true);
                            btExport.setEnabled(true);
                        }
                    }
                }
            } catch (UnknownHostException e) 
            {
                e.printStackTrace();
            }
        }

	
	return panBackup;
    }
    
    /**
     * Builds the reservation panel: three record-keeping periods, an auto-save checkbox, and four
     * history-file periods that the checkbox enables or disables.
     */
    private JPanel getDbReservePanel()
    {
	JLabel labKeepHistory = new JLabel(Language.KeeyRecord + " : ");
	labKeepFile = new JLabel(Language.KeeyHistoryFile + " : ");
	// Each button gets its own listener instance carrying the month count and property name it
	// writes, so one listener class serves both groups.
	rbReserveMonth3.addActionListener(new MonthActionListener(3, "historyPeriodRecord"));
	rbReserveMonth6.addActionListener(new MonthActionListener(6, "historyPeriodRecord"));
	rbReserveMonth12.addActionListener(new MonthActionListener(12, "historyPeriodRecord"));;
	
	ButtonGroup group = new ButtonGroup();
	group.add(rbReserveMonth3);
	group.add(rbReserveMonth6);
	group.add(rbReserveMonth12);
	
	ckboxAutoSaved.addItemListener(new AutoSavedItemListener());
	rbReserveMonthF3.addActionListener(new MonthActionListener(3, "historyPeriodFile"));
	rbReserveMonthF6.addActionListener(new MonthActionListener(6, "historyPeriodFile"));
	rbReserveMonthF12.addActionListener(new MonthActionListener(12, "historyPeriodFile"));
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
	constr.fill = GridBagConstraints.BOTH;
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
	
	// The vertical strut takes a full row and adds 10 pixels between the record group and the
	// auto-save checkbox.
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
    
    /**
     * Builds the deletion panel: six table checkboxes, four cutoff choices and a Delete button
     * whose listener reads these widgets when clicked.
     */
    private JPanel getDbDeletePanel()
    {
	JLabel labDelRecord = new JLabel(Language.DeleteRecord + " : ");
	JLabel labDelPeriod = new JLabel(Language.DeleteRecordBefore + " : ");
	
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
	GridBagConstraints constr = new GridBagConstraints();
	Insets insets1 = new Insets(0, 0, 0, 0);
	Insets insets2 = new Insets(5, 0, 0, 0);
	Insets insets3 = new Insets(0, 20, 0, 0);
	
	constr.anchor = GridBagConstraints.WEST;
	constr.fill = GridBagConstraints.BOTH;
	constr.weightx = 1.0;
	constr.gridwidth = GridBagConstraints.REMAINDER;
	constr.insets = insets1;
	panel.add(labDelRecord, constr);
	
	constr.gridwidth = 1;
	panel.add(ckboxActionLog, constr);
	panel.add(ckboxAlarmLog, constr);
	constr.gridwidth = GridBagConstraints.REMAINDER;
	panel.add(ckboxTrap, constr);
	
	constr.gridwidth = 1;
	constr.insets = insets3;
	panel.add(ckboxPmParameter, constr);
	constr.insets = insets1;
	panel.add(ckboxPmPDH, constr);
	constr.gridwidth = GridBagConstraints.REMAINDER;
	panel.add(ckboxInventory, constr);
	
	// A 10-pixel spacer row separates the table checkboxes from the period choices.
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
    
    /**
     * Reads the stored settings and database statistics and copies them into the widgets. Each
     * step returns early when its query gives no rows, so the widgets for that step and all later
     * steps keep their previous contents.
     */
    private void refreshDbStatus()
    {
	String sqlstr = DbSql.getSysProperty("diskUsageWarn");
	String[][] result = getDbDriver().dbQuery(sqlstr, false);
	if (result == null || result.length == 0) {
	    return;
	}
	
	// The warning threshold is parsed as an integer, so a non-numeric stored value throws
	// NumberFormatException out of this method.
	int warn = Integer.parseInt(result[0][0]);
	int usage = FileOperator.getDiskUsage();
	
	// Example: with warn 80 and usage 85 the percentage turns red; at 79 it stays black.
	this.txtDisk.setForeground(usage >= warn ? Color.RED : Color.BLACK);
	this.txtDisk.setText("" + FileOperator.getDiskUsage());
	
	sqlstr = "SELECT " + DbSql.SysFiles_size + " FROM " + "sysfiles" + " " +
		"WHERE " + DbSql.SysFiles_name + "=" + "'" + "ems" + "'";
	result = getDbDriver().dbQuery(sqlstr, false);
	if (result == null || result.length == 0) 
	    return;
	
	// size is reported in 8 KB pages
	float size = Integer.parseInt(result[0][0]) * 8;
	if (size > 1000000) {
	    size /= 1000000;
	    this.labUnit.setText("GB");
	} else if (size > 1000) {
	    size /= 1000;
	    this.labUnit.setText("MB");
	}
	
	// The pattern always shows two decimals with grouping, for example 1234.5 becomes "1,234.50".
	DecimalFormat nf = new DecimalFormat("###,##0.00");
	this.txtDatabase.setText(nf.format(size));
	
	Hashtable<String, Integer> htTableRowCount = new Hashtable<String, Integer>();
	String[] tableNames = {"clientActionLog", "alarmLog", "trapLog", 
		"pmParameterLog", "pmLog", "inventoryListByServer"};
	for (String name : tableNames) {
	    // A count of -1 stops the refresh before any row count is shown, so the six count fields
	    // are updated all together or not at all.
	    int count = getDbDriver().dbTableRowCount(name);
	    if (count == -1)
		return;
	    htTableRowCount.put(name, count);
	}
	
	// Uses the default locale's number format, so counts show with that locale's grouping
	// separators.
	NumberFormat nf1 = DecimalFormat.getInstance();
	this.txtClientActionLog.setText(nf1.format(htTableRowCount.get("clientActionLog")));;
	this.txtAlarmLog.setText(nf1.format(htTableRowCount.get("alarmLog")));
	this.txtTrap.setText(nf1.format(htTableRowCount.get("trapLog")));
	this.txtPmParameter.setText(nf1.format(htTableRowCount.get("pmParameterLog")));
	this.txtPmPDH.setText(nf1.format(htTableRowCount.get("pmLog")));
	this.txtInventory.setText(nf1.format(htTableRowCount.get("inventoryListByServer")));
	
	sqlstr = DbSql.getSysPropertyByCategory("backup");
	result = getDbDriver().dbQuery(sqlstr, false);
	// With no backup properties, both time fields are cleared and the backup type and rule are
	// left as they were.
	if (result != null && result.length != 0) {
	    for (String[] row : result) {
		String name = row[0];
		String value = row[1];
		
		if (name.equalsIgnoreCase("backupAuto")) {
		    if (Integer.parseInt(value) == 0) {
			// setSelected on a radio button fires BackupTypeItemListener, so this also updates the
			// rule enablement and description and writes backupAuto back to the database.
			rbManual.setSelected(true);
		    } else {
			rbAuto.setSelected(true);
		    }
		} else if (name.equalsIgnoreCase("backupRule")) {
		    // The stored rule is 1-based; a value outside 1 to 3 gives an invalid index and
		    // setSelectedIndex throws IllegalArgumentException.
		    cbboxRule.setSelectedIndex(Integer.parseInt(value) - 1);
		} else if (name.equalsIgnoreCase("backupStartTime")) {
		    txtBackupTime.setText(value);
		} else if (name.equalsIgnoreCase("backupRestoreTime")) {
		    txtRestoreTime.setText(value);
		} 
	    }
	} else {
	    txtBackupTime.setText("");
	    txtRestoreTime.setText("");
	}
	
	sqlstr = DbSql.getSysPropertyByCategory("history");
	result = getDbDriver().dbQuery(sqlstr, false);
	if (result != null && result.length != 0) {
	    for (String[] row : result) {
		String name = row[0];
		String value = row[1];
		
		if (name.equals("historyPeriodRecord")) {
		    int month = Integer.parseInt(value);
		    // A stored period other than 3, 6 or 12 selects no button and leaves the current
		    // selection as it is.
		    switch (month) {
		    case 3:
			this.rbReserveMonth3.setSelected(true);
			break;			
		    case 6:
			this.rbReserveMonth6.setSelected(true);
			break;
		    case 12:
			this.rbReserveMonth12.setSelected(true);
			break;
		    }
		} else if (name.equals("historyPeriodFile")) {
		    int month = Integer.parseInt(value);
		    // For the file period, 0 selects Unlimited; unlisted values again leave the selection
		    // unchanged.
		    switch (month) {
		    case 0:
			this.rbReserveMonthF0.setSelected(true);
			break;
		    case 3:
			this.rbReserveMonthF3.setSelected(true);
			break;			
		    case 6:
			this.rbReserveMonthF6.setSelected(true);
			break;
		    case 12:
			this.rbReserveMonthF12.setSelected(true);
			break;
		    }
		} else if (name.equals("historyAutoFile")) {
		    // When the checked state changes, setSelected fires AutoSavedItemListener. That
		    // listener enables or disables the file-period buttons and writes historyAutoFile
		    // back.
		    this.ckboxAutoSaved.setSelected(value.equals("1"));
		}
	    }		
	} 
    }
    
    /**
     * Public entry point used when the tab is shown or refreshed; it does the same work as the
     * Refresh button.
     */
    public void refreshTabPanel()
    {
	this.refreshDbStatus();
    }
    
    /**
     * Restores the ems database from a backup file name on a worker thread run under a progress
     * dialog. Both callers pass only a file name, with no folder: "ems.emsbak" from Restore or the
     * temporary import name from Import.
     */
    private void doDbRestore(final String restorePath)
    {
	Thread taskThread = new Thread() {
	    @Override
	    public void run() 
	    {
		this.setName(SysParam.ThreadConfig.THREAD_RestoreDb.name());
		// The driver's own connections are closed first so they do not hold the ems database open
		// during the restore.
		getDbDriver().closeConnections();
		
		//	kill every session still connected to the ems database
		String sqlstr = "USE master "
			+ "Declare @dbname sysname "
			+ "Set @dbname = 'ems' "
			+ "Declare @spid int "
			+ "Select @spid = min(spid) from master.dbo.sysprocesses "
			+ "where dbid = db_id(@dbname) "
			+ "While @spid Is Not Null "
			+ "Begin "
			+ "Execute ('Kill ' + @spid) "
			+ "Select @spid = min(spid) from master.dbo.sysprocesses "
			+ "where dbid = db_id(@dbname) and spid > @spid "
			+ "End ";
		// The restore runs only if the session-kill batch reports success, and WITH REPLACE lets
		// it overwrite the existing ems database.
		if (getDbDriver().dbExecute(sqlstr)) {
		    sqlstr = "USE master; RESTORE DATABASE ems" 
			    + " FROM DISK='" + String.valueOf(restorePath).replace("'", "''") + "' WITH REPLACE; "
			    + "USE ems; ";
		    // backupRestoreTime changes only after a successful restore; ImportActionListener
		    // compares this value before and after to tell success from failure.
		    if (getDbDriver().dbExecute(sqlstr)) {
			//	update restore time
			String time = TimeFormatter.getCurrentTime();
			sqlstr = DbSql.updateSysProperty("backupRestoreTime", time);
			getDbDriver().dbExecute(sqlstr);
			refreshDbStatus();
		    }
		}
	    }
	};
	UIFormatter.showProcessBarDialog((JFrame)getRootPane().getParent(), Language.RestoreNow, taskThread, 600);
    }
    
    
    /**
     * Re-reads everything that refreshDbStatus shows.
     */
    private class RefreshActionListener implements ActionListener 
    {
	@Override
	public void actionPerformed(ActionEvent e)
	{
	    refreshDbStatus();
	}
    }
    
    /**
     * Builds one SQL batch from the checked tables and the chosen cutoff and runs it on a worker
     * thread. It then handles the performance-parameter log through a separate driver call,
     * compresses the database and posts a storage-deleted message.
     */
    private class ButtonDeleteActionListener implements ActionListener 
    {
	@Override
	public void actionPerformed(ActionEvent e) 
	{
	    // Delete All matches none of these branches, so keepMonth stays 0; the other buttons give
	    // 1, 3 or 6.
	    int keepMonth = 0;
	    if (rbClearMonth1.isSelected())
		keepMonth = 1;
	    else if (rbClearMonth3.isSelected()) 
		keepMonth = 3;
	    else if (rbClearMonth6.isSelected()) 
		keepMonth = 6;
	    
	    Vector<String> clearTables = new Vector<String>();
	    if (ckboxActionLog.isSelected()) 
		clearTables.add("clientActionLog");
	    if (ckboxAlarmLog.isSelected()) 
		clearTables.add("alarmLog");
	    if (ckboxTrap.isSelected()) 
		clearTables.add("trapLog");
	    if (ckboxPmParameter.isSelected()) 
		clearTables.add("pmParameterLog");
	    if (ckboxPmPDH.isSelected()) 
		clearTables.add("pmLog");
	    if (ckboxInventory.isSelected()) 
		clearTables.add("inventoryListByServer");
	    
	    // With no table checked, the user gets a warning and nothing is deleted or refreshed.
	    if (clearTables.size() == 0) 
	    {
		String msg = Language.MsgAdmin_Storage1;
		JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
		return;
	    }
	    
	    if (UIMessage.showWarningMsgYesNo(getRootPane(), Language.MsgAdmin_Storage2)) 
	    {
		Calendar cal = Calendar.getInstance();
		// The cutoff is keepMonth months before now, formatted as yyyy-MM-dd HH:mm:ss; rows older
		// than it are deleted, and with keepMonth 0 the cutoff is now.
		cal.add(Calendar.MONTH, -keepMonth);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = sdf.format(cal.getTime());

		String sqlstr = "";
		// All statements end in ";" and are joined into one string, so a single dbExecute call
		// runs them as one batch.
		for (String tbName : clearTables) 
		{
		    if (keepMonth == 0) 
		    {
			sqlstr += "TRUNCATE TABLE " + tbName + ";";
		    } else {
			String timestamp = null;
			// Each table is filtered on its own time column: alarmLog uses the alarm begin time
			// and inventoryListByServer uses its date column.
			if (tbName.equals("clientActionLog")) 
			{
			    timestamp = DbSql.ClientActionLog_time.dbName;
			} else if (tbName.equals("alarmLog")) 
			{
			    timestamp = DbSql.AlarmLog_time_begin.dbName;
			} else if (tbName.equals("trapLog")) 
			{
			    timestamp = DbSql.TrapLog_time.dbName;
			} else if (tbName.equals("pmLog")) 
			{
			    timestamp = DbSql.PmLog_time.dbName;
			} else if (tbName.equals("inventoryListByServer")) 
			{
			    timestamp = DbSql.Inventory_date.dbName;
			}
			sqlstr += "DELETE FROM " + tbName + " WHERE " + timestamp + "<'" + time + "';";
		    }	
		}
		// The anonymous thread needs a final reference to the finished SQL string.
		final String runSql = sqlstr;

		Thread taskThread = new Thread() {
		    @Override
		    public void run() {
			this.setName(SysParam.ThreadConfig.THREAD_CompressDb.name());
			getDbDriver().dbExecute(runSql);
			
			//	delete pmparameter log
			if (clearTables.contains("pmParameterLog")) 
			{
			    getDbDriver().deletePmParameterLogByTime(time);
			}
			// Compression runs after every deletion. The system event with agentDbId "0" goes into
			// a message of type ADMIN_INVENTORY_STORAGE_DELETED, which is posted through
			// newMessage.
			getDbDriver().doDbCompression();
			NMSSystemEventImpl[] elm = {new NMSSystemEventImpl(0, "agentDbId", "0")};
			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_INVENTORY_STORAGE_DELETED, elm));
		    }
		};
		UIFormatter.showProcessBarDialog((JFrame)getRootPane().getParent(), Language.ClearNow, taskThread, 0);
	    }

	    // The status is refreshed whether or not the user confirmed the deletion.
	    refreshDbStatus();
	}
	
    }
    
    /**
     * Acts only on SELECTED events, because switching the group also sends DESELECTED to the other
     * button and that would write the setting twice.
     */
    private class BackupTypeItemListener implements ItemListener 
    {
	@Override
	public void itemStateChanged(ItemEvent e)
	{
	    if (e.getStateChange() == ItemEvent.SELECTED) 
	    {
		// The backup rule label and combo box are usable only for automatic backup.
		labRule.setEnabled(rbAuto.isSelected());
		cbboxRule.setEnabled(rbAuto.isSelected());
		
		int backupAuto = 0;
		if (rbManual.isSelected()) 
		{
		    txtDescr.setText(Language.MsgAdmin_Storage3);
		} else {
		    txtDescr.setText(Language.MsgAdmin_Storage4);
		    backupAuto = 1;
		}
		String sqlstr = DbSql.updateSysProperty("backupAuto", backupAuto);
		getDbDriver().dbExecute(sqlstr);
	    }
	}
    }
    
    /**
     * Stores the chosen rule as index plus one whenever a new item is selected.
     */
    private class BackupRuleItemListener implements ItemListener 
    {
	@Override
	public void itemStateChanged(ItemEvent e)
	{
	    if (e.getStateChange() == ItemEvent.SELECTED) 
	    {
		// Example: choosing the second item (every week) gives index 1 and stores backupRule 2.
		int rule = ((JComboBox)e.getSource()).getSelectedIndex() + 1;
		String sqlstr = DbSql.updateSysProperty("backupRule", rule);
		getDbDriver().dbExecute(sqlstr);
	    }
	}
	
    }
    
    /**
     * Import copies a chosen file into dirBbackup as "<name>.tmp" and restores from it. If
     * backupRestoreTime then changed, the temporary file replaces ems.emsbak; otherwise the
     * temporary file is deleted.
     */
    private	class ImportActionListener implements ActionListener 
    {
	@Override
	public void actionPerformed(ActionEvent e)
	{
	    File fileImport = UIFormatter.showFileChooser(getRootPane());
	    if (fileImport == null)
		return;
	    
	    String msg = Language.MsgAdmin_Storage8;
	    int input = JOptionPane.showConfirmDialog(getRootPane(), msg, Language.Question, JOptionPane.YES_NO_OPTION); 
	    if(input==JOptionPane.YES_OPTION)
	    {
		//	copy the imported file into the backup directory as a temp file
		File fileTmp = new File(dirBbackup.getAbsolutePath() + File.separator + fileImport.getName() + ".tmp");
		FileOperator.copyFile(getRootPane(), fileImport, fileTmp);
		
		//	get last restore time
		String sqlstr = DbSql.getSysProperty("backupRestoreTime");
		String[][] result = getDbDriver().dbQuery(sqlstr, false);
		if (result == null || result.length == 0) {
		    return;
		}
		// Recorded before the restore so the value can be compared with the one read after
		// doDbRestore returns.
		String timeLast = result[0][0];
		
		//	restore now, must specify restore file.	temp file name can not be "ems.emsbak",it conflict with backupfile name 
		doDbRestore(fileTmp.getName());
		
		//	get restore time again
		result = getDbDriver().dbQuery(sqlstr, false);
	    	if (result == null || result.length == 0)
	    	    return;
	    	String timeNow = result[0][0];
	    	
	    	//	restore failed if restore time not updated.
	    	if (timeLast.equalsIgnoreCase(timeNow))
	    	{
	    	    //	delete temp file
	    	    fileTmp.delete();
	    	    System.out.println("restore failed!!");
	    	    
	    	}
	    	else
	    	{
	    	    //	replace the backup file with the temp file
	    	    File fileBackup = new File(dirBbackup.getAbsoluteFile() + File.separator + "ems" + ".emsbak");
	    	    fileBackup.delete();
	    	    fileTmp.renameTo(fileBackup);
	    	    
	    	    //	delete temp file
	    	    fileTmp.delete();
	    	}
	    }
	}
    }
    
    /**
     * Export copies the fixed backup file ems.emsbak from dirBbackup to a directory the user
     * chooses. It checks first that the file exists and asks before overwriting a file of the same
     * name.
     */
    private class ExportActionListener implements ActionListener
    {
	@Override
	public void actionPerformed(ActionEvent e)
	{
	    // If no backup has been made yet, an error is shown and no chooser opens.
	    File backupFile = new File(dirBbackup.getAbsoluteFile() + File.separator + "ems" + ".emsbak");
	    if (!backupFile.isFile())
	    {
		String msg = Language.MsgAdmin_Storage7;
		JOptionPane.showMessageDialog(getRootPane(), msg, Language.Error, JOptionPane.ERROR_MESSAGE);
		return;
	    }
	    
	    File dirExport = UIFormatter.showFileChooser(getRootPane(), JFileChooser.DIRECTORIES_ONLY);
	    if (dirExport == null)
		return;
	    
	    // The overwrite check looks for the same file name in the chosen directory; a No answer
	    // cancels the copy.
	    File fileExist = new File(dirExport.getAbsolutePath() + File.separator + "ems" + ".emsbak");
	    if (fileExist.exists())
	    {
		String msg = Language.MsgAdmin_Storage9;
		int input = JOptionPane.showConfirmDialog(getRootPane(), msg, Language.Warning, JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE); 		
		if (input != JOptionPane.YES_OPTION)
		    return;
	    }
	    
	    //	copy backup file to the chosen directory
	    FileOperator.copyFile(getRootPane(), backupFile, dirExport);
	}
    }
    
    /**
     * After confirmation, runs the driver's backup on a named worker thread under a progress
     * dialog, then refreshes the status so the new backup time shows.
     */
    private class BackupActionListener implements ActionListener 
    {
	@Override
	public void actionPerformed(ActionEvent e)
	{
	    String msg = Language.MsgAdmin_Storage5;
	    int i = JOptionPane.showConfirmDialog(getRootPane(), msg, Language.Question, JOptionPane.YES_NO_OPTION, 
		    JOptionPane.QUESTION_MESSAGE); 
	    
	    if (i == JOptionPane.YES_OPTION) 
	    {
		Thread taskThread = new Thread() {
		    @Override
		    public void run() 
		    {
			this.setName(SysParam.ThreadConfig.THREAD_BackupDb.name());
			getDbDriver().dbBackup();
		    }
		};
		
		UIFormatter.showProcessBarDialog((JFrame)getRootPane().getParent(), Language.BackupNow, taskThread, 600);
		refreshDbStatus();
	    }
	
	}
    }
    
    /**
     * After confirmation, restores from the fixed backup file name ems.emsbak through doDbRestore.
     */
    private class RestoreActionListener implements ActionListener 
    {
	@Override
	public void actionPerformed(ActionEvent e)
	{
	    String msg = Language.MsgAdmin_Storage6;
	    int in = JOptionPane.showConfirmDialog(getRootPane(),msg, Language.Question, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE); 
	    if (in == JOptionPane.YES_OPTION) {
		doDbRestore("ems" + ".emsbak");
	    }
	}
    }
    
    /**
     * Enables or disables the history-file period buttons to follow the checkbox. Both states
     * write historyAutoFile, so unchecking stores 0 as well.
     */
    private class AutoSavedItemListener implements ItemListener 
    {
	@Override
	public void itemStateChanged(ItemEvent e)
	{
	    boolean selected = e.getStateChange() == ItemEvent.SELECTED;
	    
	    labKeepFile.setEnabled(selected);
	    rbReserveMonthF3.setEnabled(selected);
	    rbReserveMonthF6.setEnabled(selected);
	    rbReserveMonthF12.setEnabled(selected);
	    rbReserveMonthF0.setEnabled(selected);
	    int enable = selected ? 1: 0;	
	    String sqlstr = DbSql.updateSysProperty("historyAutoFile", enable);
	    getDbDriver().dbExecute(sqlstr);
	}
    }
    
    /**
     * Writes one history period property when its button is clicked. Action events come from user
     * clicks, not from setSelected, so the selections refreshDbStatus makes do not write back
     * through here.
     */
    private class MonthActionListener  implements ActionListener 
    {
	private int month;
	private String historyType;
	
	public MonthActionListener(int month, String keepType)
	{
	    this.month = month;
	    this.historyType = keepType;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
	    // historyType is either historyPeriodRecord or historyPeriodFile, as passed by
	    // getDbReservePanel, and month is the number shown on the button, or 0 for Unlimited.
	    String sqlstr = DbSql.updateSysProperty(this.historyType, this.month);
	    getDbDriver().dbExecute(sqlstr);
	}
    }
}
