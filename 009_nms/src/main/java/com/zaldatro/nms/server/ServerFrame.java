/*
 * Runs the server console window. On startup it launches a CORBA name service unless its port is
 * already taken, then starts the EMS broker and the northbound servant, binds them, and logs each
 * step to a scrolling text area. A status bar and an options dialog show memory, disk and user
 * figures. They also let the operator change disk-usage thresholds and idle-logout settings, which
 * are written to the database before the in-memory copies change. A background timer polls memory
 * and disk every three seconds and stops the service when disk usage reaches the stop threshold.
 * If auto-restart is set, it starts the service again once usage falls back. The static broker and
 * servant and the isServiceUp flag are the shared state: startService sets them up, stopService
 * tears them down, and exit kills any name service process this console started.
 */
package com.zaldatro.nms.server;

import com.zaldatro.nms.corba.ems.impl.Ems_IImpl;
import com.zaldatro.nms.corba.servant.Impl.NMSBrokerImpl;
import com.zaldatro.nms.corba.servant.NMSBroker;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.setup.Vendor;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.CorbaOperator;
import com.zaldatro.nms.util.FileHelper;
import com.zaldatro.nms.util.FileReaderWriter;
import com.zaldatro.nms.util.IpHelper;
import com.zaldatro.nms.util.SystemHelper;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.Vector;
import java.util.regex.Matcher;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ServerFrame extends LoginFrame {
	
	/**
	 * Created once on the first start and reused across later restarts; static so other classes
	 * can reach it through getBroker.
	 */
	private static NMSBrokerImpl broker;
	/**
	 * Replaced by a fresh instance on every startService call, unlike the broker.
	 */
	private static Ems_IImpl nbiWorker;
	
	/**
	 * Set true only at the end of a fully successful startService and false by stopService. The
	 * status panel, the start/stop buttons and the timer tasks all read it.
	 */
	private boolean isServiceUp;
	
	private final JTextArea txtMessage = new JTextArea();
	
	private StatusPanel panStatus;
	
	private DiskUsageObj diskUsage;
	private UserIdleObj userIdle;
			
	/**
	 * Non-null only when this console launched the name service itself and saw it print output. It
	 * stays null when the port was already in use, so exit then leaves that external service
	 * running.
	 */
	private Process psNameService;
	
	public ServerFrame(String[] args) {
		// The superclass constructor runs first, so propConfig and dbDriver are available by the
		// time init reads them.
		super(args, Language.ServerConsole, false, true, false);
		
		init();
	}

	/**
	 * Accepts every login without checking, so the console opens directly.
	 */
	protected boolean doLogin() {
		return true;
	}
	
	protected void doLogout() {
						
	}

	/**
	 * The user-manual item is added to Help only when Vendor.hasManual() is true. The About item
	 * is always present.
	 */
	protected void setFrameMenuBar() {
		JMenuItem itemExit = new JMenuItem(Language.Exit);
		itemExit.addActionListener(new FrameExitListener());
		JMenuItem itemOption = new JMenuItem(Language.Options);
		itemOption.addActionListener(new OptionListener());
		JMenuItem itemImport = new JMenuItem(Language.ImportLicense);
		itemImport.addActionListener(new ImportLicenseListener());

		JMenuItem itemManual = new JMenuItem(Language.UserManual);
		JMenuItem itemAbout = new JMenuItem(Language.About);
		itemManual.addActionListener(new CommonListener.PDFFileListener(this, "manual/SmartView_EMS.pdf"));
		itemAbout.addActionListener(new CommonListener.AboutInfoListener(getName()));
		
		JMenu menuSystem = new JMenu(Language.System1);
		menuSystem.add(itemExit);
		JMenu menuTool = new JMenu(Language.Tool);
		menuTool.add(itemImport);
		menuTool.add(itemOption);
		
		JMenu menuHelp = new JMenu(Language.Help);
		if(Vendor.hasManual() == true){
			menuHelp.add(itemManual);
		}
		menuHelp.add(itemAbout);
		
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menuSystem);
		menuBar.add(menuTool);
		menuBar.add(menuHelp);
				
		setJMenuBar(menuBar);	
	}

	/**
	 * The four ORB keys are mandatory: the first missing one is reported by name and the check
	 * fails. A missing checkDuplicatedSN key is not an error; it is set to "false" and written
	 * back to the config file so later reads find it.
	 */
	protected boolean checkConfigurationSettings() {
		String orbHost = propConfig.getProperty("serverORBHost");
		String orbPort = propConfig.getProperty("serverORBPort");
		String initialHost = propConfig.getProperty("serverORBInitialHost");
		String initialPort = propConfig.getProperty("serverORBInitialPort");
		String ifCheckSN = propConfig.getProperty("checkDuplicatedSN");
		
		if (orbHost == null) {
			UIMessage.showErrorMsg(this, Language.getMessage(
					Language.Msg80, "serverORBHost"));
			return false;
		}
		if (orbPort == null) {
			UIMessage.showErrorMsg(this, Language.getMessage(
					Language.Msg80, "serverORBPort"));
			return false;
		}
		if (initialHost == null) {
			UIMessage.showErrorMsg(this, Language.getMessage(
					Language.Msg80, "serverORBInitialHost"));
			return false;
		}
		if (initialPort == null) {
			UIMessage.showErrorMsg(this, Language.getMessage(
					Language.Msg80, "serverORBInitialPort"));
			return false;
		}
		if(ifCheckSN == null){
			propConfig.setProperty("checkDuplicatedSN", Boolean.FALSE.toString());
			saveConfigFile();
		}
		return true;
	}

	/**
	 * Startup order matters. Both settings holders and the panel must exist before startService
	 * uses them. The name service must be reachable before startService initialises the ORB. The
	 * timer starts last, so its tasks never see a null status panel.
	 */
	private void init() {
		diskUsage = new DiskUsageObj();
		userIdle = new UserIdleObj();
		initPanel();
		
		String orbHost = propConfig.getProperty("serverORBHost");

		String initPort = propConfig.getProperty("serverORBInitialPort");	
		
		if(orbHost.equals("default")) {
			String[] addrs = IpHelper.getHostAddresses();
			
			if (addrs == null) {
				if (!UIMessage.showWarningMsgYesNo(getRootPane(), Language.Msg238)) {
					exit();
				}
				
				addrs = new String[]{"127.0.0.1"};
			}
			
			orbHost = addrs[0];				
		}
		
		// If something is already listening on the initial port and the user agrees to use it,
		// served skips launching a new name service and psNameService stays null.
		boolean served = false;
		// the name service port may already be in use
		if(SystemHelper.isServicePortInUsed(null, initPort)) {
			if (!UIMessage.showWarningMsgYesNo(this, Language.getMessage(Language.Msg67, initPort))) {
				exit();
			}
			
			served = true;
		}
		
		// start name service
		if (!served) {
			printTime("Start name service on host " + orbHost + "... ");
			
			try {
				String cmd = String.format("tnameserv -%s %s -%s %s",
						"ORBServerHost", orbHost, "ORBInitialPort", initPort);
				
				Process process = Runtime.getRuntime().exec(cmd);
				BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
				// Polls the child's stdout up to 10 times at 500 ms intervals, about 5 seconds in
				// all. The launch counts as successful only if the name service writes something
				// in that time; its available lines are echoed, indented, to the console.
				int retry = 10;
				while (retry-- > 0) {
					if (br.ready()) {
						println("OK.");
						while (br.ready()) {
							println("\t" + br.readLine());
						}
						psNameService = process;
						break;
					} else {
						Thread.sleep(500);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// No output within the polling window, or an exception from exec, leaves psNameService
			// null. That is treated as a failed start and the application exits.
			if (psNameService == null) {
				println("Failed.");
				UIMessage.showErrorMsg(this, Language.Msg68);
				exit();
			}
		}
		Debug.print("Name service started. host:%s, port:%s.", orbHost, initPort);
		
		// start EMS server service
		startService();
		
		new RegularTaskTimer();
	}
	
	/**
	 * The scrollable message area takes the centre of the frame and the status bar the bottom
	 * edge. The window-close listener routes closing through exit so the name service child is
	 * destroyed.
	 */
	private void initPanel() {
		txtMessage.setLineWrap(true);
		txtMessage.setEditable(false);
		
		panStatus = new StatusPanel();
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JScrollPane(txtMessage));
		panel.add(panStatus, BorderLayout.SOUTH);
		
		getContentPane().add(panel);
		validate();
		repaint();
		
		addWindowListener(new FrameExitListener());
	}
		
	/**
	 * Returns true only when every step succeeds. Both buttons are disabled for the duration. Each
	 * failure path calls stopService, which clears isServiceUp and lets updateStatus re-enable
	 * Start. ORB initialisation failure, or declining to replace a running server, ends the
	 * process instead.
	 */
	public boolean startService() {
		
		String orbHost = propConfig.getProperty("serverORBHost");
		String orbPort = propConfig.getProperty("serverORBPort");
		String initHost = propConfig.getProperty("serverORBInitialHost");
		String initPort = propConfig.getProperty("serverORBInitialPort");
		
		panStatus.btStart.setEnabled(false);
		panStatus.btStop.setEnabled(false);

		// check corba:orb and corba:nameservice on
		printTime("Check on-line EMS Server...");
		if (!CorbaOperator.initOrb(this, orbHost, orbPort, initHost, initPort)) {
			exit();
		}
		
		// A broker already registered under the service name means another EMS server is online.
		// Continuing replaces its binding when this broker is bound below.
		NMSBroker oldBroker = CorbaOperator.getServiceObject(null);
		if (oldBroker != null) {
			if (!UIMessage.showWarningMsgYesNo(this, Language.Msg72)) {
				exit();
			}
			println("OK. \n\tThe existing EMS Server is replaced.");
		} else {
			println("OK.");
		}
		
		// Create broker & create ems_I
		printTimeln("Start EMS server service... ");
	    // The license is created before the broker starts; stopService destroys it, so each start
	    // and stop pair brackets one license lifetime.
	    createLicense(1);
		
		if(broker == null){
			broker = new NMSBrokerImpl();
		}
		
		nbiWorker = new Ems_IImpl();
		
		if(broker.startBrokerService() == false){
		    stopService();
			return false;
		}
		
		print("\tRegister service broker... ");		
		if (!CorbaOperator.bindService(this, broker)) {
			println("Failed.");
			stopService();
			return false;
		}
		println("OK.");
		
		// The northbound servant is registered only when Language.RUNCODE is 0; otherwise only the
		// broker is bound.
		if(Language.RUNCODE == 0){
			print("\tRegister service ems... ");
			if(!CorbaOperator.bindNbiServant(nbiWorker)){
				println("Failed.");
				stopService();
				return false;
			}
			println("OK.");
		}

		print("\tCheck Disk Usage... ");
		// Reloading the thresholds also resets the down-by-usage state to normal. It is set again
		// here if usage is still at or above the stop value, which keeps the timer's auto-restart
		// condition accurate. For example, with stop 90 and usage 93 the service stops again and
		// stays marked as down by usage.
		initDiskUsageValue();
		if (isDiskUsageStop()) {
			println(Language.Msg232);
			setDownByUsage();
			stopService();
			return false;
		} else if (isDiskUsageWarn()){
			println(Language.Warning1 + ": " + dbDriver.getDiskUsage() + "%.");
		} else{
			println("OK.");
		}
		
		initUserIdleValue();
		
		isServiceUp = true;
		
		panStatus.updateStatus();
		
		printTimeln(Language.Msg74);
		
		return true;
	}
	
	/**
	 * Used both for an operator stop and to roll back a partly finished start. It always runs the
	 * full teardown: broker stop, servant clear, both unbinds, license release, flag and status
	 * update. It then closes the log file.
	 */
	public void stopService() {
		broker.stopBrokerService();
		nbiWorker.clear();
		
		CorbaOperator.unbindNbiServant(nbiWorker);
		CorbaOperator.unbindService(broker);
		destroyLicense();
		
		isServiceUp = false;
		getFrame().updateUserStatus();
		panStatus.updateStatus();
		
		printTimeln(Language.Msg75);
		FileReaderWriter.closeLog();
	}
	
	/**
	 * Counts broker clients plus northbound managers; for example, 3 GUI clients and 2 managers
	 * show "User: 5".
	 */
	public void updateUserStatus() {
		int count = broker.getClients().length + nbiWorker.getManagerCount();
		panStatus.updateUserStatus(count);
	}

	/**
	 * Ends the JVM with status 0. It first destroys the name service child if this console
	 * launched it and closes the log. Callers in init and startService rely on it never returning
	 * normally.
	 */
	public void exit() {
		if (psNameService != null) {
			psNameService.destroy();
		}
		
		FileReaderWriter.closeLog();
		System.exit(0);
	}
	
	/**
	 * Returns the first frame the AWT knows about, cast to ServerFrame; this assumes the server
	 * console is the first frame created. Returns null when no frame exists yet.
	 */
	public static ServerFrame getFrame() {
		if (getFrames().length == 0) {
			return null;
		}
		return (ServerFrame)getFrames()[0];
	}
	
	public static NMSBrokerImpl getBroker() {
		return broker;
	}
	
	public static Ems_IImpl getNbiWorker() {
		return nbiWorker;
	}

	/**
	 * Reads and discards whatever the name service process has already written to stdout and
	 * stderr. Each line is read only while ready() reports data, so the loop stops when the pipe
	 * is empty. Draining the pipes keeps the child from stalling on a full output buffer.
	 */
	public void checkProcess() {
		if ( psNameService != null) {
			try {
				BufferedReader br1 = new BufferedReader(
						new InputStreamReader(psNameService.getInputStream()));
				while (br1.ready()) {
					br1.readLine();
				}
				
				BufferedReader br2 = new BufferedReader(
						new InputStreamReader(psNameService.getErrorStream()));
				while (br2.ready()) {
					br2.readLine();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}																																																		
	}
	
	public boolean isServiceUp() {
		return isServiceUp;
	}
	
	public void enableCheckSN(){
		propConfig.setProperty("checkDuplicatedSN", Boolean.TRUE.toString());
		saveConfigFile();
	}
	
	public void disableCheckSN(){
		propConfig.setProperty("checkDuplicatedSN", Boolean.FALSE.toString());
		saveConfigFile();
	}
	
	/**
	 * Boolean.parseBoolean treats a missing key or any text other than "true" (case-insensitive)
	 * as false.
	 */
	public boolean isCheckSN(){
		return Boolean.parseBoolean(propConfig.getProperty("checkDuplicatedSN"));
	}
	
	public void enableOIDMonitor(){
		propConfig.setProperty("enableOIDMonitor", Boolean.TRUE.toString());
		saveConfigFile();
	}
	
	public void disableOIDMonitor(){
		propConfig.setProperty("enableOIDMonitor", Boolean.FALSE.toString());
		saveConfigFile();
	}
	
	public boolean isEnableOIDMonitor(){
		return Boolean.parseBoolean(propConfig.getProperty("enableOIDMonitor"));
	}
	
	public void print(String message) {
		printTextArea(message, false, false);
	}
	
	public void println() {
		printTextArea("", false, true);
	}
	
	public void println(String message) {
		printTextArea(message, false, true);
	}
	
	public void printTime(String message) {
		printTextArea(message, true, false);
	}
	
	public void printTimeln(String message) {
		printTextArea(message, true, true);
	}
	
	/**
	 * All console output goes through here. The timestamp is prefixed before the newline is
	 * appended, so "Start" with both flags becomes "<time>: Start\n". Once the area holds more
	 * than 10000 lines it is wiped before appending, which bounds memory use. Moving the caret to
	 * the end keeps the view scrolled to the newest text.
	 */
	private void printTextArea(String message, boolean showDate, boolean changeLine) {
		if (showDate) {
			message = TimeFormatter.getCurrentTime() + ": " + message;
		}
		if (changeLine) {
			message = message + "\n";
		}
		
		if (txtMessage.getLineCount() > 10000) {
			txtMessage.setText("");
		}
		
		txtMessage.append(message);
		txtMessage.setCaretPosition(txtMessage.getDocument().getLength());
	}
	
	private void initDiskUsageValue() {
		diskUsage.initValue();
	}
	
	private void initUserIdleValue() {
		userIdle.initValue();
	}	
	
	/**
	 * Has no guard for a zero threshold: with warn at 0, any usage of 0 or more returns true. The
	 * disk options page checks warn > 0 before calling it.
	 */
	private boolean isDiskUsageWarn() {
		if (dbDriver.getDiskUsage() >= diskUsage.getWarn()) {
			return true;
		}
		return false;
	}
	
	/**
	 * A stop value of 0 means no stop threshold; for example, stop 0 with usage 99 returns false,
	 * while stop 90 with usage 92 returns true.
	 */
	private boolean isDiskUsageStop() {
		if (diskUsage.getStop() > 0 && dbDriver.getDiskUsage() >= diskUsage.getStop()) {
			return true;
		}
		return false;
	}
	
	private int getDiskUsageWarn() {
		return diskUsage.getWarn();
	}
	
	private int getDiskUsageStop() {
		return diskUsage.getStop();
	}
	
	private boolean getDiskUsageStopAutoRestart() {
		return diskUsage.getAutoRestart();
	}
	
	private boolean isDownByUsage() {
		return diskUsage.isDownByUsage();
	}
	
	public int getUserIdleMin() {
		return userIdle.getMin();
	}
	
	public boolean getUserIdleEnable() {
		return userIdle.getEnable();
	}

	/**
	 * Each setter writes the system property to the database first and updates the in-memory value
	 * only when dbExecute reports success, so a failed write leaves the old value in effect.
	 */
	private void setDiskUsageWarnValue(int value) {
		String sqlstr = DbSql.updateSysProperty("diskUsageWarn", value);
		if (getDbDriver().dbExecute(sqlstr)) {
			diskUsage.setWarn(value);
		}
	}
	
	private void setDiskUsageStop(int value) {
		String sqlstr = DbSql.updateSysProperty("diskUsageStop", value);
		if (getDbDriver().dbExecute(sqlstr)) {
			diskUsage.setStop(value);
		}
	}
	
	/**
	 * The database stores the flag as an integer; any non-zero value becomes true in memory.
	 */
	private void setDiskUsageStopAutoRestart(int value) {
		String sqlstr = DbSql.updateSysProperty("diskUsageStopAutoRestart", value);
		if (getDbDriver().dbExecute(sqlstr)) {
			diskUsage.setAutoRestart(value != 0);
		}
	}
	
	private void setDownByUsage() {
		diskUsage.setDownByUsage();
	}
	
	private void setUserIdleMin(int value) {
		String sqlstr = DbSql.updateSysProperty("userIdleLogoutMinutes", value);
		if (getDbDriver().dbExecute(sqlstr)) {
			userIdle.setMin(value);
		}
	}
	
	private void setUserIdleEnable(int value) {
		String sqlstr = DbSql.updateSysProperty("userIdleLogoutEnable", value);
		if (getDbDriver().dbExecute(sqlstr)) {
			userIdle.setEnable(value != 0);
		}
	}

	/**
	 * Rewrites the whole config file with a timestamp header, then one key=value line per
	 * property. The TreeSet gives alphabetical key order. Matcher.quoteReplacement puts a
	 * backslash before each backslash and dollar sign, so a value C:\logs is written as C:\\logs.
	 * A write failure shows an error naming the file and leaves propConfig unchanged.
	 */
	public void saveConfigFile() {
		TreeSet<Object> tsKeys = new TreeSet<Object>(propConfig.keySet());
		File file = new File("scripts/config/system.conf");
		String key, value, comment = "### " + TimeFormatter.getCurrentTime() + " updated.";
		
		try {
			PrintWriter pw = new PrintWriter(file);
			pw.println(comment);
			
			for (Object objkey : tsKeys) {
				key = objkey.toString();
				value = propConfig.getProperty(key);
				value = Matcher.quoteReplacement(value);
				pw.println(key + "=" + value);
			}
			pw.close();

		} catch (IOException e) {
			UIMessage.showErrorMsg(this,
					Language.getMessage(Language.Msg58, file.getName()));
		}
	}
	
	/**
	 * In-memory copy of the disk-usage thresholds plus whether the service was stopped because of
	 * disk usage.
	 */
	private class DiskUsageObj {
		/**
		 * Bounds that the disk options page enforces on both thresholds when the user applies
		 * them.
		 */
		private int MAX = 99;
		private int MIN = 1;
		
		private int warn = 0;
		
		private int stop = 0;
		private boolean autoRestart = false;
		
		private final int STATE_DOWN_BY_USAGE = 0;
		private final int STATE_NORMAL = 1;
		/**
		 * Until initValue runs, this holds the int default 0, which equals STATE_DOWN_BY_USAGE.
		 */
		private int state;
		
		public DiskUsageObj() {
		}
		
		/**
		 * Reloads both thresholds and the auto-restart flag from the database and resets the state
		 * to normal; startService calls it on every start.
		 */
		private void initValue() {
			warn = dbDriver.getSysPropertyInt("diskUsageWarn");
			stop = dbDriver.getSysPropertyInt("diskUsageStop");
			autoRestart = dbDriver.getSysPropertyBoolean("diskUsageStopAutoRestart");
			state = STATE_NORMAL;
		}
		
		private int getWarn() {
			return warn;
		}
		
		private int getStop() {
			return stop;
		}
		
		private boolean getAutoRestart() {
			return autoRestart;
		}
		
		private boolean isDownByUsage() {
			if (state == STATE_DOWN_BY_USAGE) {
				return true;
			}
			return false;
		}
		
		private void setWarn(int value) {
			warn = value;
		}
		
		private void setStop(int value) {
			stop = value;
		}
		
		private void setAutoRestart(boolean value) {
			autoRestart = value;
		}
		
		private void setDownByUsage() {
			state = STATE_DOWN_BY_USAGE;
		}
	}
	
	/**
	 * In-memory copy of the idle-logout minutes and on/off flag, loaded from and written back to
	 * the database.
	 */
	private class UserIdleObj {
		private int min = 0;
		private boolean enable = false;
		
		public UserIdleObj() {
		}
		
		/**
		 * Takes the first cell of each query result. The minutes are parsed as an integer, and the
		 * flag is true for any stored value other than "0".
		 */
		private void initValue() {
			String sqlstr = DbSql.getSysProperty("userIdleLogoutMinutes");
			String[][] result = getDbDriver().dbQuery(sqlstr, false);
			min = Integer.parseInt(result[0][0]);
			
			sqlstr = DbSql.getSysProperty("userIdleLogoutEnable");
			result = getDbDriver().dbQuery(sqlstr, false);
			enable = !result[0][0].equals("0");
		}
		
		private int getMin() {
			return min;
		}
		
		private boolean getEnable() {
			return enable;
		}
		
		private void setMin(int value) {
			min = value;
		}
		
		private void setEnable(boolean value) {
			enable = value;
		}
	}

	/**
	 * One instance serves both the window close button and the Exit menu item, so either way ends
	 * in exit.
	 */
	private class FrameExitListener extends WindowAdapter implements ActionListener {

		public void windowClosing(WindowEvent e) {
			exit();
		}

		public void actionPerformed(ActionEvent e) {
			exit();
		}
		
	}

	private class OptionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			OptionPanel panel = new OptionPanel();
			
			UIMessage.showDialogOK(getRootPane(), Language.Options, panel);
		}
	}	

	/**
	 * Replaces SN.txt in the working directory with a file the user picks. An existing SN.txt
	 * first needs confirmation and is renamed to SN.txt.bak, replacing any old backup. A failed
	 * rename or copy shows an error and leaves the service running. After a successful copy the
	 * service stops at once and restarts on a separate thread after a 2 second pause, so the event
	 * thread is not blocked.
	 */
	private class ImportLicenseListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			File file = UIFormatter.showFileChooser(getRootPane());
			
			if (file == null) return;
			
			File fileLicense = new File("SN.txt");
			
			if (fileLicense.exists()) {				
				if (!UIMessage.showMsgOkCance(getRootPane(),
						Language.Msg135)) {
					return;
				}
				
				File fileBackup = new File(fileLicense.getPath() + ".bak");
				fileBackup.delete();
				
				if (!fileLicense.renameTo(fileBackup)) {
					UIMessage.showErrorMsg(getRootPane(),
							Language.getMessage(Language.Msg40, fileBackup.getName()));
					return;
				}
			}
			
			if (!FileHelper.copyFile(file, fileLicense)) {
				UIMessage.showErrorMsg(getRootPane(),
						Language.getMessage(Language.Msg237, file.getName()));
				return;
			}
			
			printTimeln("Loading new license...OK.");
			stopService();
			
			new Thread() {

				public void run() {
					// Both buttons stay disabled during the pause so the operator cannot start or
					// stop the service mid-restart.
					panStatus.btStart.setEnabled(false);
					panStatus.btStop.setEnabled(false);
					
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					startService();
				}
				
			}.start();
		}
	}

	/**
	 * Bottom bar of the console: service state with an LED icon, clickable memory, disk and user
	 * figures that open the options dialog on the matching page, and the Start, Stop, Clear and
	 * Setting buttons.
	 */
	private class StatusPanel extends JPanel {
		
		private JLabel labService;
		private JLabel labMemory;
		private JLabel labDisk;
		private JLabel labUser;
		
		private JButton btStart;
		private JButton btStop;
		private JButton btClear;
		private JButton btSetting;
		
		public StatusPanel() {
			init();
		}
		
		private void init() {
			labService = new JLabel(Language.Msg76);
			labService.setIconTextGap(10);
			
			labMemory = new JLabel();
			labMemory.addMouseListener(new LabelListener(OptionPanel.PAGE_MEMORY));
			labMemory.setOpaque(true);
			
			labDisk = new JLabel();
			labDisk.addMouseListener(new LabelListener(OptionPanel.PAGE_DISK));
			labDisk.setOpaque(true);
			
			labUser = new JLabel();
			labUser.addMouseListener(new LabelListener(OptionPanel.PAGE_USER));
			labUser.setOpaque(true);
			
			// Seeds the labels with zero so they have text before the first timer tick or user
			// count arrives.
			updateMemoryStatus(0);
			updateUserStatus(0);
			
			btStart = UIFormatter.getButtonWidth(Language.Start, 80);
			btStop = UIFormatter.getButtonWidth(Language.Stop, 80);
			btClear = UIFormatter.getButtonWidth(Language.Clear, 80);
			btSetting = UIFormatter.getButtonWidth(Language.Setting, 80);
			
			btStart.addActionListener(new ButtonStartListener());
			btStop.addActionListener(new ButtonStopListener());
			btClear.addActionListener(new ButtonClearListener());
			btSetting.addActionListener(new ButtonSettingListener());
			
			// Everything but Clear and Setting starts disabled; updateStatus enables the right set
			// once startService has finished.
			labUser.setEnabled(false);
			labMemory.setEnabled(false);
			labDisk.setEnabled(false);
			btStart.setEnabled(false);
			btStop.setEnabled(false);
			
			setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(0, 2, 0, 2);
			
			add(labService, gc);
			// The glue takes all extra width, pushing the figures and buttons to the right edge.
			gc.weightx = 1.0;
			add(Box.createGlue(), gc);

			gc.weightx = 0;
			add(labMemory, gc);
			add(Box.createHorizontalStrut(10), gc);
			add(labDisk, gc);
			add(Box.createHorizontalStrut(10), gc);
			add(labUser, gc);
			
			add(Box.createHorizontalStrut(20), gc);
			add(btStart, gc);
			add(btStop, gc);
			add(btClear, gc);
			add(btSetting, gc);
		}
		
		/**
		 * Start and Stop are always opposite: Start is enabled only while the service is down and
		 * Stop only while it is up. The figure labels are clickable only while the service is up.
		 */
		private void updateStatus() {
			labMemory.setEnabled(isServiceUp);
			labDisk.setEnabled(isServiceUp);
			labUser.setEnabled(isServiceUp);
			btStart.setEnabled(!isServiceUp);
			btStop.setEnabled(isServiceUp);
			
			labService.setForeground(null);
			if (isServiceUp) {
				labService.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedGreenBlink));
				labService.setText(Language.Msg74);
			} else {
				labService.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedRed));
				labService.setText(Language.Msg75);
			}
		}
		
		/**
		 * Above 90 percent the label turns red and shows a warning icon; exactly 90 does not
		 * count.
		 */
		private void updateMemoryStatus(long usage) {
			boolean isWarning = usage > RegularTaskTimer.CheckMemoryUsage.PERCENT_WARNING;
			
			labMemory.setText(Language.Memory + ": " + usage + " %");
			labMemory.setIcon(isWarning ?
					UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn) : null);
			labMemory.setForeground(isWarning ? Color.RED : null);
		}
		
		/**
		 * Reads disk usage from the database driver on each call and shares isDiskUsageWarn with
		 * the timer, so both use the same threshold.
		 */
		private void updateDiskStatus() {
			labDisk.setText(Language.Disk + ": " + dbDriver.getDiskUsage() + " %");
			labDisk.setIcon(isDiskUsageWarn() ?
					UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn) : null);
			labDisk.setForeground(isDiskUsageWarn() ? Color.RED : null);
		}
		
		private void updateUserStatus(int clientNum) {
			labUser.setText(Language.User + ": " + clientNum);
		}
		
		private class LabelListener implements MouseListener {

			private int page;
			
			public LabelListener(int pageNo) {
				page = pageNo;
			}
			
			/**
			 * Disabled labels ignore clicks, so the options dialog opens from the status bar only
			 * while the service is up.
			 */
			public void mouseClicked(MouseEvent e) {
				JLabel label = (JLabel)e.getSource();
				
				if (label.isEnabled() == false) {
					return;
				}

				OptionPanel panel = new OptionPanel(page);
				
				UIMessage.showDialogOK(getRootPane(), Language.Options, panel);
			}

			public void mouseEntered(MouseEvent e) {
				JLabel label = (JLabel)e.getSource();
				label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				label.setForeground(Color.BLUE);
			}

			/**
			 * Resets the text to black, which hides a red warning until the next 3-second timer
			 * update recolours the label.
			 */
			public void mouseExited(MouseEvent e) {
				JLabel label = (JLabel)e.getSource();
				label.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				label.setForeground(Color.BLACK);
			}

			public void mousePressed(MouseEvent e) {

			}

			public void mouseReleased(MouseEvent e) {

			}
			
		}
		
		private class ButtonStartListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				if (isServiceUp) {
					UIMessage.showWarningMsg(txtMessage, Language.Msg78);
					return;
				}
				
				// Starting runs on its own named thread so ORB initialisation and binding do not
				// freeze the Swing event thread.
				new Thread() {
					public void run() {
						setName(SysParam.ThreadConfig.THREAD_StartServerService.name());
						startService();
					}
				}.start();
			}
		}
		
		private class ButtonStopListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				// Stopping runs directly on the event thread, unlike starting.
				if (!isServiceUp) {
					UIMessage.showWarningMsg(txtMessage, Language.Msg77);
					return;
				}
				stopService();
			}
		}
		
		private class ButtonClearListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				txtMessage.setText("");
				printTimeln("Clear console message.");
			}
		}
		
		private class ButtonSettingListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				try {
					// Launches admin.bat from the working directory; any exception from exec is
					// shown as an error dialog.
					Runtime.getRuntime().exec("admin.bat");
				} catch (Exception ex) {
					UIMessage.showErrorMsg(getFrame(), Language.Msg79);
				}				
			}
		}
		
	}
	
	/**
	 * Options dialog: a white column of page labels on the left selects which settings page fills
	 * the centre.
	 */
	private class OptionPanel extends JPanel {
		
		public static final int PAGE_MEMORY = 1;
		public static final int PAGE_DISK = 2;
		public static final int PAGE_USER = 3;
		
		private int page;
		
		public OptionPanel() {
			init();
		}
		
		/**
		 * Builds the dialog, which already shows the memory page, then simulates a click on the
		 * label for the requested page so that page replaces it.
		 */
		public OptionPanel(int page) {
			this();
			
			PageLabel label = getPageLabel(page);
			
			label.getMouseListeners()[0].mouseClicked(
					new MouseEvent(label, MouseEvent.MOUSE_CLICKED,
							0, 0, 0, 0, 2, false));
		}
		
		private void init() {
			JLabel[] labels = new JLabel[] {
					new PageLabel(Language.Memory, PAGE_MEMORY),
					new PageLabel(Language.Disk, PAGE_DISK),
					new PageLabel(Language.User, PAGE_USER)
			};
			
			JPanel panLabel = new JPanel();
			panLabel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
			panLabel.setBackground(Color.WHITE);
			panLabel.setPreferredSize(new Dimension(100, 0));
			panLabel.setLayout(new BoxLayout(panLabel, BoxLayout.Y_AXIS));
			
			for (JLabel label : labels) {
				panLabel.add(label);
				panLabel.add(Box.createVerticalStrut(10));
			}
			
			setPreferredSize(new Dimension(700, 300));
			setBorder(BorderFactory.createEtchedBorder());
			setLayout(new BorderLayout());
			
			add(panLabel, BorderLayout.WEST);
			
			// Simulating a click on the first label, the memory page, makes sure a page is always
			// shown when the dialog opens.
			Component comp = panLabel.getComponent(0);
			comp.getMouseListeners()[0].mouseClicked(
					new MouseEvent(comp, MouseEvent.MOUSE_CLICKED,
							0, 0, 0, 0, 2, false));
		}
		
		/**
		 * Builds a fresh page every time, so each visit re-reads current values. The BorderLayout
		 * centre slot holds at most one component, so the old page is removed before the new one
		 * is added there.
		 */
		private void refresh() {
			JPanel panel = null;
			
			switch (page) {
			case PAGE_MEMORY:
				panel = new MemoryPanel();
				break;
			case PAGE_DISK:
				panel = new DiskPanel();
				break;
			case PAGE_USER:
				panel = new UserPanel();
				break;
			}
			
			panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			
			BorderLayout layout = (BorderLayout)getLayout();
			Component comp = layout.getLayoutComponent(BorderLayout.CENTER);
			
			if (comp != null) {
				remove(comp);
			}
			add(panel);
			validate();
			repaint();
		}
		
		/**
		 * Looks up the label by page number among the left column's children; the spacer struts
		 * are skipped by the instanceof check. Returns null when no label matches.
		 */
		private PageLabel getPageLabel(int page) {
			BorderLayout layout = (BorderLayout)getLayout();
			JPanel panel = (JPanel)layout.getLayoutComponent(BorderLayout.WEST);
			
			for (Component comp : panel.getComponents()) {
				if (comp instanceof PageLabel) {
					PageLabel label = (PageLabel)comp;
					if (label.page == page) {
						return label;
					}
				}
			}			
			return null;
		}
		
		private class PageLabel extends JLabel {
			
			private int page;
			
			public PageLabel(String text, int page) {
				super(text);
				this.page = page;
				addMouseListener(new PageLabelListener());
			}

			/**
			 * The label's string form is its page number, for example "2" for the disk page.
			 */
			public String toString() {
				return page + "";
			}
			
		}
		
		private class PageLabelListener implements MouseListener {

			/**
			 * Uses the dialog's current page to find and unstyle the previously selected label; on
			 * the first simulated click page is still 0, so nothing is reset. The clicked label is
			 * then bolded and blue, becomes the current page, and refresh swaps in its panel.
			 */
			public void mouseClicked(MouseEvent e) {
				PageLabel label = (PageLabel)e.getSource();
								
				for (Component comp : label.getParent().getComponents()) {
					if (comp instanceof PageLabel) {
						PageLabel pageLabel = (PageLabel)comp;
						if (pageLabel.page == page) {
							pageLabel.setFont(null);
							pageLabel.setForeground(null);
							break;
						}
					}
				}
				
				label.setFont(UIFormatter.FONT_Bold14);
				label.setForeground(Color.BLUE);
				
				page = label.page;
				
				refresh();
			}

			public void mouseEntered(MouseEvent e) {
				JLabel label = (JLabel)e.getSource();
				label.setForeground(Color.BLUE);
				label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			/**
			 * The selected page's label keeps its blue colour and hand cursor when the mouse
			 * leaves; only the others revert.
			 */
			public void mouseExited(MouseEvent e) {
				PageLabel label = (PageLabel)e.getSource();
				
				if (label.page != page) {
					label.setForeground(null);
					label.setCursor(null);
				}
			}

			public void mousePressed(MouseEvent e) {

			}

			public void mouseReleased(MouseEvent e) {

			}
			
		}
		
		private class MemoryPanel extends JPanel {
			
			private JLabel labUsage;
			private JLabel labWarning;
			
			private JTextField txtMax;
			private JTextField txtUsed;
			private JTextField txtUsage;

			public MemoryPanel() {
				init();
			}
			
			private void init() {
				setLayout(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.weightx = 1.0;
				gc.weighty = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				
				add(getMemoryPanel(), gc);
				
				gc.weighty = 0;
				add(Box.createVerticalStrut(10), gc);
				add(new JSeparator(), gc);
				add(getButtonPanel(), gc);	
				
				checkMemory();
			}
			
			private JPanel getMemoryPanel() {

				labUsage = new JLabel(Language.MemoryUsage + ":");
				labWarning = new JLabel();
				
				txtMax = new JTextField(5);
				txtUsed = new JTextField();
				txtUsage = new JTextField();
				
				txtMax.setHorizontalAlignment(JTextField.TRAILING);
				txtUsed.setHorizontalAlignment(JTextField.TRAILING);
				txtUsage.setHorizontalAlignment(JTextField.TRAILING);			
				
				txtMax.setEditable(false);
				txtUsed.setEditable(false);
				txtUsage.setEditable(false);
				
				JPanel panel = new JPanel(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.fill = GridBagConstraints.BOTH;
				gc.anchor = GridBagConstraints.WEST;
				gc.insets = new Insets(2, 2, 2, 2);
				
				panel.add(new JLabel(Language.AllocatedMemory + ":"), gc);
				panel.add(txtMax, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(new JLabel("MB"), gc);
				
				gc.gridwidth = 1;
				panel.add(new JLabel(Language.UsedMemory + ":"), gc);
				panel.add(txtUsed, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(new JLabel("MB"), gc);
				
				gc.gridwidth = 1;
				panel.add(labUsage, gc);
				panel.add(txtUsage, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(new JLabel("%"), gc);
				
				panel.add(Box.createVerticalStrut(20), gc);
				
				panel.add(labWarning, gc);
				
				gc.weightx = 1.0;
				gc.weighty = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(Box.createGlue(), gc);
				
				return panel;
			}
			
			private JPanel getButtonPanel() {
				JButton btRefresh = new JButton(Language.Refresh);
				
				btRefresh.addActionListener(new ButtonRefreshActionListener());
				
				JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
				panel.add(btRefresh);
				
				return panel;
			}
			
			/**
			 * Same formula as the timer's memory check. Values are in units of 1,000,000 bytes,
			 * and usage is heap in use as a percentage of the maximum heap. For example, max 1000,
			 * total 600 and free 150 give used 450 and usage 45.
			 */
			private void checkMemory() {
				long maxMem = Runtime.getRuntime().maxMemory() / 1000000;
				long totalMem = Runtime.getRuntime().totalMemory() / 1000000;
				long freeMem = Runtime.getRuntime().freeMemory() / 1000000;
				long usedMem = totalMem - freeMem;
				// usage relative to the max memory
				long usage = usedMem * 100 / maxMem;
				
				txtMax.setText(maxMem + "");
				txtUsed.setText(usedMem + "");
				txtUsage.setText(usage + "");
				
				// Warning only above 90 percent, matching the status bar.
				boolean isWarning = usage > RegularTaskTimer.CheckMemoryUsage.PERCENT_WARNING;
				
				labUsage.setForeground(isWarning ? Color.RED : null);
				labWarning.setForeground(isWarning ? Color.RED : null);
				labWarning.setIcon(isWarning ?
						UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn) : null);
				labWarning.setText(isWarning ? Language.Msg184 : null);
			}
			
			private class ButtonRefreshActionListener implements ActionListener {

				public void actionPerformed(ActionEvent e) {
					checkMemory();
				}
				
			}
			
		}
		
		private class UserPanel extends JPanel {
			
			private UserTable tbUser;
			private JCheckBox cboxIdleEnable;
			private JTextField txtIdleMin;
			
			public UserPanel() {
				init();
			}
			
			private void init() {
				setLayout(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.weightx = 1.0;
				gc.weighty = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				
				add(getTablePanel(), gc);
				
				gc.weighty = 0;
				add(Box.createVerticalStrut(10), gc);
				add(new JSeparator(), gc);
				add(getButtonPanel(), gc);
				
				refreshTableData();
				refreshIdleItems();
			}
			
			private JPanel getTablePanel() {

				Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
				vtColumns.add(UserTableColumn.ClientSession_username);
				vtColumns.add(UserTableColumn.ClientSession_from);
				vtColumns.add(UserTableColumn.ClientSession_time);
				
				UserTable.TableConfig config = new UserTable.TableConfig();
				config.isRowNumber = true;
				
				Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
				tbUser = new UserTable(vtColumns, vtData, config);
				tbUser.setColumnPreferredWidth(UserTableColumn.ClientSession_from, 200);
				
				JPanel panel = new JPanel(new BorderLayout());
				panel.add(new JScrollPane(tbUser));
				panel.add(getIdlePanel(), BorderLayout.SOUTH);
				
				return panel;
			}
			
			private JPanel getIdlePanel() {
				// settings for auto-logout of idle users
				cboxIdleEnable = new JCheckBox(Language.IdleLogout + ":");
				txtIdleMin = new JTextField(5);
				
				cboxIdleEnable.addItemListener(new EnableListener());
				
				JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING));
				panel.add(cboxIdleEnable);
				panel.add(txtIdleMin);
				panel.add(new JLabel(Language.Minutes1To30));
				
				return panel;
			}
			
			private JPanel getButtonPanel() {
				JButton btApply = new JButton(Language.Apply);
				btApply.addActionListener(new ButtonApplyActionListener());
				
				JButton btRefresh = new JButton(Language.Refresh);
				btRefresh.addActionListener(new ButtonRefreshActionListener());
				
				JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
				panel.add(btApply);
				panel.add(btRefresh);
				
				return panel;
			}
			
			/**
			 * Lists GUI client sessions from the broker together with northbound sessions from the
			 * servant.
			 */
			private void refreshTableData() {
				ClientSession[] clients = broker.getClients();
				// sorted set of sessions, dropping duplicates
				TreeSet<ClientSession> tsSessions = new TreeSet<ClientSession>(new ClientSession.Comparator());
				// Sessions that ClientSession.Comparator ranks as equal appear once, and rows
				// follow the comparator's order.
				for(ClientSession client : clients){
					tsSessions.add(client);
				}
				tsSessions.addAll(Arrays.asList(nbiWorker.getClientSession()));
				Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
				Object[] sessionArray = tsSessions.toArray();
				for (int i = 0; i < sessionArray.length; i++) {
					vtData.add(((ClientSession)sessionArray[i]).toDataVector());
				}
				tbUser.getModel().setRowData(vtData);
			}
			
			/**
			 * A stored idle time of 0 shows "---" and disables both controls. The minutes field is
			 * editable only when a time is set and idle logout is on.
			 */
			private void refreshIdleItems() {
				int min = getUserIdleMin();
				txtIdleMin.setText(min == 0 ? "---" : min + "");
				cboxIdleEnable.setSelected(getUserIdleEnable());
				cboxIdleEnable.setEnabled(min != 0);
				txtIdleMin.setEnabled(min != 0 && getUserIdleEnable());
			}
			
			private class EnableListener implements ItemListener {

				public void itemStateChanged(ItemEvent e) {
					// Ticking or unticking the box enables or disables the minutes field directly,
					// without checking whether a time is stored.
					boolean isEnable = ((JCheckBox)e.getSource()).isSelected();
					
					txtIdleMin.setEnabled(isEnable);
				}
				
			}
			
			private class ButtonRefreshActionListener implements ActionListener {

				public void actionPerformed(ActionEvent e) {
					refreshTableData();
					refreshIdleItems();
				}
				
			}
			
			private class ButtonApplyActionListener implements ActionListener {

				/**
				 * The minutes must parse and lie in 1..30 even when idle logout is being switched
				 * off. Text such as "---" or "45" is rejected with a warning before anything is
				 * saved.
				 */
				public void actionPerformed(ActionEvent e) {
					String strMin = txtIdleMin.getText();
					int valueMin = 0;
					
					try {
						valueMin = Integer.parseInt(strMin);
					} catch (Exception ex) {
						UIMessage.showWarningMsg(getRootPane(),
								Language.getMessage(Language.Msg188, strMin));
						
						return;
					}
					
					if (valueMin < 1 || 30 < valueMin) {
						UIMessage.showWarningMsg(getRootPane(),
								Language.getMessage(Language.Msg188, Language.Minimum + ":1, " + Language.Maximum + ":30"));
						
						return;
					}
					
					// Minutes and the enable flag are written separately, each updating memory
					// only if its database write succeeds.
					ServerFrame.this.setUserIdleMin(valueMin);
					ServerFrame.this.setUserIdleEnable(cboxIdleEnable.isSelected() ? 1 : 0);
					
					refreshIdleItems();
					
					// Clients are notified through the broker. The event carries the minutes when
					// enabled and "0" when disabled; for example, text 15 with the box unticked
					// stores 15 but sends "0".
					NMSSystemEventImpl[] events = new NMSSystemEventImpl[1];
					events[0] = new NMSSystemEventImpl(0, "user idle setting", 
					cboxIdleEnable.isSelected() ? strMin : "0");
					
					NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_USERIDLE_CHANGED, events);
					ServerFrame.getBroker().newMessage(message);
				}
				
			}
			
		}
		
		private class DiskPanel extends JPanel {
			
			private JLabel labWarning;
			private JLabel labUsage;		
			
			private JTextField txtStop;
			private JTextField txtWarn;
			private JTextField txtCurrent;	
			private JCheckBox boxAuto;
			
			public DiskPanel() {
				init();
			}
			
			private void init() {
				setLayout(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.weightx = 1.0;
				gc.weighty = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				
				add(getDiskPanel(), gc);
				
				gc.weighty = 0;
				add(Box.createVerticalStrut(10), gc);
				add(new JSeparator(), gc);
				add(getButtonPanel(), gc);
				
				checkDisk();
			}
			
			private JPanel getDiskPanel() {

				labWarning = new JLabel();			
				labUsage = new JLabel(Language.CurrentUsage + ":");
				
				txtStop = new JTextField(5);
				txtWarn = new JTextField(5);
				txtCurrent = new JTextField(5);
				boxAuto = new JCheckBox(Language.AutoRestart);
				
				txtStop.setHorizontalAlignment(JTextField.TRAILING);
				txtWarn.setHorizontalAlignment(JTextField.TRAILING);
				txtCurrent.setHorizontalAlignment(JTextField.TRAILING);
				
				txtStop.setEditable(true);
				txtWarn.setEditable(true);
				txtCurrent.setEditable(false);
				
				JPanel panel = new JPanel(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.fill = GridBagConstraints.BOTH;
				gc.anchor = GridBagConstraints.WEST;
				gc.insets = new Insets(2, 2, 2, 2);
								
				panel.add(new JLabel(Language.ServiceStopUsage + ":"), gc);
				panel.add(txtStop, gc);
				panel.add(new JLabel("%"), gc);
				panel.add(Box.createHorizontalStrut(10), gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(boxAuto, gc);
				
				gc.gridwidth = 1;
				panel.add(new JLabel(Language.WarningUsage + ":"), gc);
				panel.add(txtWarn, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(new JLabel("%"), gc);
				
				gc.gridwidth = 1;
				panel.add(labUsage, gc);
				panel.add(txtCurrent, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(new JLabel("%"), gc);
				
				panel.add(Box.createVerticalStrut(20), gc);
				
				panel.add(labWarning, gc);
				
				gc.weightx = 1.0;
				gc.weighty = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(Box.createGlue(), gc);
				
				return panel;
			}
			
			private JPanel getButtonPanel() {
				JButton btApply = new JButton(Language.Apply);
				
				btApply.addActionListener(new ButtonApplyActionListener());
				
				JButton btRefresh = new JButton(Language.Refresh);
				btRefresh.addActionListener(new ButtonRefreshActionListener());
				
				JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
				panel.add(btApply);
				panel.add(btRefresh);
				
				return panel;
			}
			
			/**
			 * Zero thresholds show as "---", and the auto-restart box is usable only when a stop
			 * threshold is set. Both the warning colour and the over-limit message are gated on
			 * warn > 0. The over-limit message takes precedence; otherwise the warning text names
			 * the stop value.
			 */
			private void checkDisk() {
				int stop = ServerFrame.this.getDiskUsageStop(); 
				int warn = ServerFrame.this.getDiskUsageWarn();
				int usage = dbDriver.getDiskUsage();
				
				txtStop.setText(stop == 0 ? "---" : stop + "");
				txtWarn.setText(warn == 0 ? "---" : warn + "");
				txtCurrent.setText(usage + "");
				boxAuto.setSelected(ServerFrame.this.getDiskUsageStopAutoRestart());
				boxAuto.setEnabled(stop != 0);
				
				boolean isWarn = warn > 0 ? ServerFrame.this.isDiskUsageWarn() : false;
				boolean isOver = warn > 0 ? ServerFrame.this.isDiskUsageStop() : false;
				
				labUsage.setForeground(isWarn ? Color.RED : null);
				labWarning.setForeground(isWarn ? Color.RED : null);
				labWarning.setIcon(isWarn ?
						UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn) : null);
				labWarning.setText(isOver ? Language.Msg232 :
					isWarn ? Language.getMessage(Language.Msg234,
							stop + "") : null);
			}
			
			private class ButtonRefreshActionListener implements ActionListener {

				public void actionPerformed(ActionEvent e) {
					checkDisk();
				}
				
			}
			
			private class ButtonApplyActionListener implements ActionListener {

				/**
				 * Both fields must parse and lie within 1..99, and warn must be strictly below
				 * stop. For example, stop 95 with warn 80 is accepted, while warn 95 with stop 95
				 * is rejected. The first failing check shows a warning and nothing is saved.
				 */
				public void actionPerformed(ActionEvent e) {
					String strStop = txtStop.getText();
					String strWarn = txtWarn.getText();
					int valueStop = 0;
					int valueWarn = 0;
					
					try {
						valueStop = Integer.parseInt(strStop);
					} catch (Exception ex) {
						UIMessage.showWarningMsg(getRootPane(),
								Language.getMessage(Language.Msg188, strStop));
						
						return;
					}
					
					try {
						valueWarn = Integer.parseInt(strWarn);
					} catch (Exception ex) {
						UIMessage.showWarningMsg(getRootPane(),
								Language.getMessage(Language.Msg188, strWarn));
						
						return;
					}
					
					if (valueStop < diskUsage.MIN || diskUsage.MAX < valueStop) {
						UIMessage.showWarningMsg(getRootPane(),
								Language.getMessage(Language.Msg188,
										diskUsage.MIN + " ~ " + diskUsage.MAX));
						
						return;
					}
					
					if (valueWarn < diskUsage.MIN || diskUsage.MAX < valueWarn) {
						UIMessage.showWarningMsg(getRootPane(),
								Language.getMessage(Language.Msg188,
										diskUsage.MIN + " ~ " + diskUsage.MAX));
						
						return;
					}
					
					if (valueWarn >= valueStop) {
						UIMessage.showWarningMsg(getRootPane(),
								Language.getMessage(Language.Msg188,
										Language.WarningUsage + " < " + Language.ServiceStopUsage));
						
						return;
					}
					
					// Stop, warn and auto-restart are written one at a time; a failed write leaves
					// that one value unchanged while the others may already be saved.
					ServerFrame.this.setDiskUsageStop(valueStop);
					ServerFrame.this.setDiskUsageWarnValue(valueWarn);
					ServerFrame.this.setDiskUsageStopAutoRestart(boxAuto.isSelected() ? 1 : 0);
					
					checkDisk();
				}
				
			}
			
		}
		
	}
	
	/**
	 * Background scheduler started at the end of init. java.util.Timer runs all its tasks one
	 * after another on a single thread, so a slow task delays the others.
	 */
	private class RegularTaskTimer extends Timer {

		public RegularTaskTimer() {
			super("RegularTaskTimer");
			init();
		}
		
		private void init() {
			// Memory and disk checks start immediately and repeat every 3000 ms; the disk warning
			// starts immediately and repeats every 300000 ms, that is every 5 minutes.
			schedule(new CheckMemoryUsage(), 0, 3000);
			schedule(new CheckDiskUsage(), 0, 3000);
			//for prompting the disk is full or will be full.
			schedule(new ShowDiskUsageWarnning(), 0, 300000);
		}
		
		private class CheckMemoryUsage extends TimerTask {
			
			/**
			 * Shared with the status bar and the memory page: usage strictly above this percentage
			 * counts as a warning.
			 */
			public static final int PERCENT_WARNING = 90;

			public void run() {
				// usage relative to the max memory
				long maxMem = Runtime.getRuntime().maxMemory() / 1000000;
				// Same arithmetic as the memory page. The garbage collector is requested once
				// usage passes 85 percent, five points before the warning line, and the figure is
				// pushed to the status bar.
				long totalMem = Runtime.getRuntime().totalMemory() / 1000000;
				long freeMem = Runtime.getRuntime().freeMemory() / 1000000;
				long usedMem = totalMem - freeMem;
				long usage = usedMem * 100 / maxMem;
				
				if (usage > CheckMemoryUsage.PERCENT_WARNING - 5) {
					System.gc();
				}
				
				panStatus.updateMemoryStatus(usage);
				
			}
			
		}
		
		private class CheckDiskUsage extends TimerTask {

			/**
			 * Refreshes the disk label, then applies two rules in order. First it restarts a
			 * stopped service when usage is below the stop threshold, auto-restart is on, and the
			 * stop was caused by disk usage. Then it stops a running service once usage reaches
			 * the stop threshold. For example, with stop 90 and auto-restart on, usage 95 stops
			 * the service, and a later reading of 88 starts it again.
			 */
			public void run() {
				panStatus.updateDiskStatus();
				
				if(!ServerFrame.this.isDiskUsageStop() &&
						!ServerFrame.this.isServiceUp() &&
						ServerFrame.this.getDiskUsageStopAutoRestart() && 
						ServerFrame.this.isDownByUsage()) {
					// startService runs on the timer thread, so the other timer tasks wait until
					// it returns.
					ServerFrame.this.startService();
				}
				
				if (ServerFrame.this.isDiskUsageStop() &&
						ServerFrame.this.isServiceUp()) {
					printTimeln(Language.Msg232);
					// Marking the state before stopping is what later allows the auto-restart rule
					// above to fire.
					ServerFrame.this.setDownByUsage();
					ServerFrame.this.stopService();
				}
			}
			
		}
		
		private class ShowDiskUsageWarnning extends TimerTask {

			public void run() {
				// Logs the current usage and the stop threshold only while the service is up and
				// usage is at or above the warn value.
				if (ServerFrame.this.isDiskUsageWarn() && isServiceUp) {
					printTimeln(Language.getMessage(Language.Msg233,"" + dbDriver.getDiskUsage()) + " " 
							+ Language.getMessage(Language.Msg234, ServerFrame.this.getDiskUsageStop()+ ""));
				}
			}
			
		}
		
	}

}
