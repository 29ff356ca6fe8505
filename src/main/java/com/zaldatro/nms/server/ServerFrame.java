/*
 * Runs a server console window: on construction it starts the tnameserv naming process, then
 * `startService` starts the ORB, binds the static broker and EMS servants, and logs each step to a
 * text area. The `isServiceUp` flag, the static `broker` and `nbiWorker`, and the disk-usage and
 * idle-logout caches are shared by the start/stop code, the status panel buttons, the options
 * dialog and a background timer. The timer polls memory and disk usage every three seconds. It
 * stops the service once disk usage reaches the stop threshold, and restarts it when usage falls
 * back if auto restart is set. Settings edited in the options dialog go to the database first and
 * reach the caches only when the write succeeds.
 */
package com.zaldatro.nms.server;

import com.zaldatro.nms.corba.ems.impl.Ems_IImpl;
import com.zaldatro.nms.corba.servant.Impl.NMSBrokerImpl;
import com.zaldatro.nms.corba.servant.NMSBroker;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.CorbaOperator;
import com.zaldatro.nms.util.FileOperator;
import com.zaldatro.nms.util.FileReaderWriter;
import com.zaldatro.nms.util.SystemOperator;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ServerFrame extends LoginFrame
{

	/**
	 * Created only on the first `startService` call and then reused across every stop and restart;
	 * other classes read it through the static getters.
	 */
	private static NMSBrokerImpl broker;
	/**
	 * Replaced by a fresh `Ems_IImpl` on each `startService` call; it stays null until the first
	 * start, which `updateUserStatus()` allows for.
	 */
	private static Ems_IImpl nbiWorker;

	/* Message text area */
	private final JTextArea txtMessage = new JTextArea();

	/* Status panel */
	private StatusPanel panStatus;

	/* Disk Usage value */
	private DiskUsageObj diskUsage;

	/* User Idle value */
	private UserIdleObj userIdle;

	/* Server status flag */
	private boolean isServiceUp;

	/* Ref. to nameService process */
	private Process processNameService;

	/**
	 * `init()` runs inside the constructor, so the name service and the server service are already
	 * started, or the process has exited, before the constructor returns.
	 */
	public ServerFrame(String[] args)
	{
		super(args, Language.ServerConsole, false, true, false);
		init();
	}

	/**
	 * Returns true with no credential check.
	 */
	@Override
	protected boolean doLogin()
	{
		return true;
	}

	@Override
	protected void doLogout()
	{
	}

	/**
	 * The exit item shares `FrameExitListener` with the window-closing handler, so both paths end
	 * in `exit()`.
	 */
	@Override
	protected void setFrameMenuBar()
	{
		/* menuSystem - menuItemExit */
		final JMenuItem itemExit = new JMenuItem(Language.Exit);
		itemExit.addActionListener(new FrameExitListener());

		/* menuTool - menuItemOption */
		final JMenuItem itemOption = new JMenuItem(Language.Options);
		itemOption.addActionListener(new OptionListener());

		/* menuTool - menuItemImport */
		final JMenuItem itemImport = new JMenuItem(Language.ImportLicense);
		itemImport.addActionListener(new ImportLicenseListener());

		/* menuHelp */
		final JMenuItem itemManual = new JMenuItem(Language.UserManual);
		final JMenuItem itemAbout = new JMenuItem(Language.About);
		itemManual.addActionListener(new CommonListener.PDFFileListener(this, SysParam.FILEPATH_EMSPdf));
		itemAbout.addActionListener(new CommonListener.AboutInfoListener(this));

		/* Create Menu */
		final JMenu menuSystem = new JMenu(Language.System1);
		menuSystem.add(itemExit);

		final JMenu menuTool = new JMenu(Language.Tool);
		menuTool.add(itemImport);
		menuTool.add(itemOption);

		final JMenu menuHelp = new JMenu(Language.Help);
		/* versions 2 to 5 come without the user manual */
		switch (MakeVersion.VERSION)
		{
			case 2:
			case 3:
			case 4:
			case 5:
				break;
			default:
				menuHelp.add(itemManual);
				break;
		}
		menuHelp.add(itemAbout);

		final JMenuBar menuBar = new JMenuBar();
		menuBar.add(menuSystem);
		menuBar.add(menuTool);
		menuBar.add(menuHelp);
		this.setJMenuBar(menuBar);
	}

	/**
	 * The four ORB keys are required: the first missing one is named in a Msg80 error and the
	 * check fails. A missing `checkDuplicatedSN` is instead defaulted to "false" and written back,
	 * which rewrites the whole config file.
	 */
	@Override
	protected boolean checkConfigurationSettings()
	{
		String orbHost = propConfig.getProperty("serverORBHost");
		String orbPort = propConfig.getProperty("serverORBPort");
		String initialHost = propConfig.getProperty("serverORBInitialHost");
		String initialPort = propConfig.getProperty("serverORBInitialPort");
		String ifCheckSN = propConfig.getProperty("checkDuplicatedSN");
		/* error checking */
		if (orbHost == null)
		{
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80, "serverORBHost"));
			return false;
		}
		if (orbPort == null)
		{
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80, "serverORBPort"));
			return false;
		}
		if (initialHost == null)
		{
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80, "serverORBInitialHost"));
			return false;
		}
		if (initialPort == null)
		{
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80, "serverORBInitialPort"));
			return false;
		}
		if (ifCheckSN == null)
		{
			propConfig.setProperty("checkDuplicatedSN", Boolean.FALSE.toString());
			saveConfigFile();
		}
		return true;
	}

	/* Initialize this class */
	private void init()
	{
		// The caches must exist before `startService`, which calls `initValue` on both.
		diskUsage = new DiskUsageObj();
		userIdle = new UserIdleObj();

		// Must run before any print call or `startService`, because both use `txtMessage` and
		// `panStatus`, which are created here.
		initPanel();
		/* Resolve the host address for the name service */
		String orbHost = propConfig.getProperty("serverORBHost");
		String initialPort = propConfig.getProperty("serverORBInitialPort");
		// The value "default" selects the first address returned by
		// `SystemOperator.getHostAddresses`. A null result ends the application through `exit()`.
		if (orbHost.equals("default"))
		{
			String[] address = SystemOperator.getHostAddresses(this, true);
			if (address == null)
			{
				exit();
			}
			orbHost = address[0];
		}

		/* Check if the name server port is already in use */
		if (SystemOperator.isServicePortInUsed(null, initialPort))
		{
			// If the operator answers No the application exits; Yes continues and launches
			// tnameserv on the busy port anyway.
			String msg = Language.getMessage(Language.Msg67, initialPort);
			if (!UIMessage.showWarningMsgYesNo(this, msg))
			{
				exit();
			}
		}

		/* Start JAVA Naming Service */
		printTime("Start name service on host <" + orbHost + ">... ");
		try
		{
			String cmd = "tnameserv -ORBServerHost " + orbHost + " -" + "ORBInitialPort" + " " + initialPort;
			processNameService = Runtime.getRuntime().exec(cmd);
			BufferedReader br = new BufferedReader(new InputStreamReader(processNameService.getInputStream()));
			// Polls up to five times, 500 ms apart, so about 2.5 seconds in total. On the fifth
			// pass `retry` is already 0 inside the body: if no output is waiting, the process is
			// destroyed and the field is set to null. When `readLine` returns null, `continue
			// waitOutput` re-tests the loop condition without resetting `retry`.
			int retry = 5;

			waitOutput: while (retry-- > 0)
			{
				Thread.sleep(500);
				if (br.ready())
				{
					// "OK." finishes the same console line that `printTime` started, because
					// `printTime` adds no newline.
					println("OK.");
					String str = null;
					do
					{
						if ((str = br.readLine()) == null)
						{
							continue waitOutput;
						}
						println("\t" + str);
					} while (br.ready());
					retry = 0; // stop after the first burst of output
				} else
				{
					if (retry == 0)
					{
						println("Failed.");
						processNameService.destroy();
						processNameService = null;
					}
				}
			}
		} catch (Exception e)
		{
			UIMessage.showErrorMsg(this, Language.Msg68);
			exit();
		}

		/* Start center server */
		startService();

		/* Start schedule task */
		new RegularTaskTimer();
	}

	/* Initialize the panel layout */
	private void initPanel()
	{
		// The area is read-only because it serves only as a log that `printTextArea` appends to.
		this.txtMessage.setLineWrap(true);
		this.txtMessage.setEditable(false);

		this.panStatus = new StatusPanel();

		final JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JScrollPane(this.txtMessage));
		panel.add(this.panStatus, BorderLayout.SOUTH);

		// `txtMessage` sits in the CENTER region inside its scroll pane, and the status panel sits
		// at SOUTH.
		this.getContentPane().add(panel);
		this.validate();
		this.repaint();

		/* Exit the application when the window is closed */
		this.addWindowListener(new FrameExitListener());
	}

	/* Start service, the NMSBroker that manages the logged-in users and registers some servant object */
	public boolean startService()
	{
		// Reads the ORB settings fresh on every start, so edits to the config file apply on
		// restart. `orbHost` is not resolved here the way `init()` resolves "default".
		final String hostAddress = propConfig.getProperty("serverORBHost");
		final String servicePort = propConfig.getProperty("serverORBPort");
		final String initialHost = propConfig.getProperty("serverORBInitialHost");
		final String initialPort = propConfig.getProperty("serverORBInitialPort");

		// Both buttons stay disabled for the whole start. Success re-enables them through
		// `updateStatus()`. Every failure path calls `stopService`, which also calls
		// `updateStatus()` and leaves Start enabled.
		this.panStatus.btStart.setEnabled(false);
		this.panStatus.btStop.setEnabled(false);

		/* Check if another server is running */
		this.printTime("Check on-line EMS Server...");
		// An ORB init failure ends the whole application instead of returning false.
		if (!CorbaOperator.initOrb(this, hostAddress, servicePort, initialHost, initialPort))
		{
			this.exit();
		}
		// A non-null result means a broker is already registered with the name service. Declining
		// the prompt exits; accepting goes on to bind this server's broker, which the log reports
		// as a replacement.
		final NMSBroker oldBroker = CorbaOperator.getServiceObject(null);
		if (oldBroker != null)
		{// There is another server running, ask user whether to replace it
			if (!UIMessage.showWarningMsgYesNo(this, Language.Msg72))
			{
				this.exit();
			}
			this.println("OK. \n\tThe existing EMS Server is replaced.");
		} else
		{
			this.println("OK.");
		}

		/* Start new service */
		this.printTimeln("Start EMS server service... ");
		// Paired with `destroyLicense` in `stopService`.
		this.createLicense(1);
		/* Create service broker, which manages all logged-in users */
		if (broker == null)
		{
			// Created once only, so later restarts call `startBrokerService` again on the same
			// instance after `stopBrokerService`.
			broker = new NMSBrokerImpl();
		}
		// On failure `stopService` still runs in full, stopping the broker, unbinding both
		// servants and releasing the license, even for steps that never happened.
		if (!broker.startBrokerService())
		{
			this.stopService();
			return false;
		}
		/* register the broker */
		this.print("\tRegister service broker... ");
		if (!CorbaOperator.bindServiceObject(this, broker))
		{
			this.println("Failed.");
			this.stopService();
			return false;
		}
        this.println("OK.");
		
		/* register EMS Servant */
		this.print("\tRegister service ems... ");
		// `nbiWorker` is assigned before the bind, so after a failed bind it still refers to the
		// new, unbound instance.
		if (!CorbaOperator.bindEmsServant(nbiWorker = new Ems_IImpl()))
		{
			this.println("Failed.");
			this.stopService();
			return false;
		}
        this.println("OK.");
		
		/* check diskusage */
		this.print("\tCheck Disk Usage... ");
		// Reloads the thresholds from the database and resets the state to normal. This must come
		// before the checks below, which read those thresholds.
		this.initDiskUsageValue();
		// Example: stop 95 and usage 96 stop the service and mark it down-by-usage. That mark is
		// what lets `CheckDiskUsage` restart it once usage drops below 95 with auto restart on.
		if (this.isDiskUsageStop())
		{
			this.println(Language.Msg232);
			this.setDownByUsage();
			this.stopService();
			return false;
		} else if (this.isDiskUsageWarn())
		{
			// Reaching the warn level only logs the percentage; the service still starts.
			this.println(Language.Warning1 + ": " + ServerFrame.getDbDriver().getDiskUsage() + "%.");
		} else
		{
			this.println("OK.");
		}

		/* check useridle */
		this.initUserIdleValue();

		// Reached only after every bind and check above has succeeded.
		this.isServiceUp = true;
		this.panStatus.updateStatus();
		this.printTimeln(Language.Msg74);
		return true;
	}

	/* Stop service and unbind servant object */
	public void stopService()
	{
		// Runs whether or not the start got this far, because the failure paths of `startService`
		// end here.
		broker.stopBrokerService();
		// The EMS servant is unbound first: the broker's unbind destroys the ORB in its own thread,
		// and an EMS unbind still waiting on that ORB's answer never returned.
		CorbaOperator.unbindEmsServant();
		CorbaOperator.unbindServiceObject(broker);
		// Releases the license taken by `createLicense` in `startService`.
		this.destroyLicense();

		this.isServiceUp = false;
		this.panStatus.updateStatus();
		this.printTimeln(Language.Msg75);

		// The log is closed on every stop, including a failed start.
		FileReaderWriter.closeLog();
	}

	/* Update Status Panel */
	public void updateUserStatus(int clientNum)
	{
		this.panStatus.updateUserStatus(clientNum);
	}

	public void updateUserStatus()
	{
		// Counts broker clients plus EMS managers; for example 3 clients and 2 managers show
		// "User: 5". `nbiWorker` is null before the first start and then counts as zero.
		this.updateUserStatus(broker.getClients().length + (nbiWorker == null ? 0 : nbiWorker.getManagerCount()));
	}

	/* Exit this application */
	public void exit()
	{
		// Destroys the tnameserv child process; the field is null when that process produced no
		// output during `init`.
		if (this.processNameService != null)
		{
			this.processNameService.destroy();
		}
		FileReaderWriter.closeLog();

		// Exits with status 0 on every path, including the error exits during startup.
		System.exit(0);
	}

	/* A static method to get server frame */
	public static ServerFrame getFrame_2()
	{
		// `Frame.getFrames` lists the frames this application has created. The first one is cast,
		// so a non-`ServerFrame` first frame raises `ClassCastException`. It returns null before
		// any frame exists.
		if (getFrames().length == 0)
		{
			return null;
		}
		return (ServerFrame) getFrames()[0];
	}

	/**
	 * Returns the same static field as `getBroker`.
	 */
	public static NMSBrokerImpl getBorker()
	{
		return broker;
	}

	public static NMSBrokerImpl getBroker()
	{
		return broker;
	}

	public static Ems_IImpl getNbiWorker()
	{
		return nbiWorker;
	}

	/* Get isServiceUp */
	public boolean isServiceUp()
	{
		return this.isServiceUp;
	}

	/* Set checkDuplicatedSN to true */
	public void enableCheckSN()
	{
		this.propConfig.setProperty("checkDuplicatedSN", Boolean.TRUE.toString());
		saveConfigFile();
	}

	/* Set checkDuplicatedSN to false */
	public void disableCheckSN()
	{
		this.propConfig.setProperty("checkDuplicatedSN", Boolean.FALSE.toString());
		saveConfigFile();
	}

	/* Whether the duplicated SN check is enabled */
	public boolean isCheckSN()
	{
		// `parseBoolean` gives false for a missing key or any value other than "true", ignoring
		// case.
		return Boolean.parseBoolean(this.propConfig.getProperty("checkDuplicatedSN"));
	}

	/* flag OIDMonitor */
	public void enableOIDMonitor()
	{
		// Each enable or disable rewrites the whole config file through `saveConfigFile`.
		this.propConfig.setProperty("enableOIDMonitor", Boolean.TRUE.toString());
		saveConfigFile();
	}

	public void disableOIDMonitor()
	{
		this.propConfig.setProperty("enableOIDMonitor", Boolean.FALSE.toString());
		saveConfigFile();
	}

	public boolean isEnableOIDMonitor()
	{
		return Boolean.parseBoolean(this.propConfig.getProperty("enableOIDMonitor"));
	}

	/* Print message to console */
	public void print(String message)
	{
		this.printTextArea(message, false, false);
	}

	public void println()
	{
		this.printTextArea("", false, true);
	}

	public void println(String message)
	{
		this.printTextArea(message, false, true);
	}

	public void printTime(String message)
	{
		this.printTextArea(message, true, false);
	}

	public void printTimeln(String message)
	{
		this.printTextArea(message, true, true);
	}

	/**
	 * Builds "time: message" when `showDate` is set and appends "\n" when `changeLine` is set.
	 * Once more than 10000 lines have built up, the whole area is cleared before appending. Moving
	 * the caret to the end keeps the newest text in view.
	 */
	private void printTextArea(String message, boolean showDate, boolean changeLine)
	{
		if (showDate)
		{
			message = TimeFormatter.getCurrentTime() + ": " + message;
		}
		if (changeLine)
		{
			message += "\n";
		}
		if (this.txtMessage.getLineCount() > 10000)
		{
			this.txtMessage.setText("");
		}
		this.txtMessage.append(message);
		this.txtMessage.setCaretPosition(this.txtMessage.getDocument().getLength());
	}

	/* init DiskUsage */
	private void initDiskUsageValue()
	{
		this.diskUsage.initValue();
	}

	private void initUserIdleValue()
	{
		this.userIdle.initValue();
	}

	/* Return if DiskUageWarn is reached */
	private boolean isDiskUsageWarn()
	{
		// Unlike the stop check, a warn value of 0 is not treated as unset: any usage of 0 or more
		// counts. `checkDisk` therefore tests `warn > 0` first.
		if (ServerFrame.getDbDriver().getDiskUsage() >= this.diskUsage.getWarn())
		{
			return true;
		} else
		{
			return false;
		}
	}

	/* Return if DiskUageStop is reached */
	private boolean isDiskUsageStop()
	{
		// A stop value of 0 turns this check off. Otherwise the threshold itself counts: stop 90
		// with usage 90 returns true.
		if (this.diskUsage.getStop() != 0 && ServerFrame.getDbDriver().getDiskUsage() >= this.diskUsage.getStop())
		{
			return true;
		} else
		{
			return false;
		}
	}

	/* DiskUsage get Warn Value */
	private int getDiskUsageWarn()
	{
		return this.diskUsage.getWarn();
	}

	/* DiskUsage get Stop Value */
	private int getDiskUsageStop()
	{
		return this.diskUsage.getStop();
	}

	/* DiskUsage get Stop Auto Restart */
	private boolean getDiskUsageStopAutoRestart()
	{
		return this.diskUsage.getAutoRestart();
	}

	/* Whether the service was stopped because of disk usage */
	private boolean isDownByUsage()
	{
		return this.diskUsage.isDownByUsage();
	}

	/* userIdle get min value */
	public int getUserIdleMin()
	{
		return this.userIdle.getMin();
	}

	/* userIdle get enable */
	public boolean getUserIdleEnable()
	{
		return this.userIdle.getEnable();
	}

	/* set diskUsageWarn Value */
	private void setDiskUsageWarnValue(int value)
	{
		// Writes the database first and updates the cache only if `dbExecute` succeeds, so on
		// failure the old value stays in both. The other setters below follow the same pattern.
		final String sqlstr = DbSql.updateSysProperty("diskUsageWarn", value);
		if (getDbDriver().dbExecute(sqlstr))
		{
			this.diskUsage.setWarn(value);
		}
	}

	/* set diskUsageStop Value */
	private void setDiskUsageStop(int value)
	{
		final String sqlstr = DbSql.updateSysProperty("diskUsageStop", value);
		if (getDbDriver().dbExecute(sqlstr))
		{
			this.diskUsage.setStop(value);
		}
	}

	/* set diskUsageStopAutoRestart Value */
	private void setDiskUsageStopAutoRestart(int value)
	{
		final String sqlstr = DbSql.updateSysProperty("diskUsageStopAutoRestart", value);
		if (getDbDriver().dbExecute(sqlstr))
		{
			// Stored as 1 or 0. The cache maps any nonzero value to true, in line with `initValue`
			// treating anything but "0" as true.
			this.diskUsage.setAutoRestart(value != 0);
		}
	}

	/* set diskUsage DownByUsage */
	private void setDownByUsage()
	{
		this.diskUsage.setDownByUsage();
	}

	/* set userIdle min value */
	private void setUserIdleMin(int value)
	{
		final String sqlstr = DbSql.updateSysProperty("userIdleLogoutMinutes", value);
		if (getDbDriver().dbExecute(sqlstr))
		{
			this.userIdle.setMin(value);
		}
	}

	/* set userIdle enable */
	private void setUserIdleEnable(int value)
	{
		final String sqlstr = DbSql.updateSysProperty("userIdleLogoutEnable", value);
		if (getDbDriver().dbExecute(sqlstr))
		{
			this.userIdle.setEnable(value != 0);
		}
	}

	/* Write the configuration settings to file */
	public void saveConfigFile()
	{
		/* get sorted and updated keys */
		final TreeSet<Object> tsKeys = new TreeSet<Object>(this.propConfig.keySet());
		// Keys are sorted by the `TreeSet`, so the file is rewritten in key order under one
		// timestamped comment line. Comments and ordering from the previous file are not kept.
		final File file = new File(SysParam.FILEPATH_SystemConf);
		final String comment = "### " + TimeFormatter.getCurrentTime() + " updated.";
		try
		{
			// `PrintWriter(File)` creates or truncates the file. A `FileNotFoundException` is an
			// `IOException`, so it ends in the Msg58 error naming the file.
			final PrintWriter pw = new PrintWriter(file);
			pw.println(comment);
			for (final Object objkey : tsKeys)
			{
				final String key = objkey.toString();
				String value = this.propConfig.getProperty(key);
				// `quoteReplacement` puts a backslash before each backslash or dollar sign; for
				// example C:\dir is written as C:\\dir, which `Properties.load` reads back as
				// C:\dir. Keys are written without escaping.
				value = Matcher.quoteReplacement(value);
				pw.println(key + "=" + value);
			}
			pw.close();
		} catch (final IOException e)
		{
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg58, file.getName()));
		}
	}

	public static ServerFrame getFrame()
	{
		return getFrame_2();
	}

	/**
	 * Reads and discards whatever stdout and stderr lines tnameserv has pending, using `ready()`
	 * so it never blocks. Draining keeps the child's output pipes from filling up.
	 */
	public void checkProcess()
	{
		if (processNameService != null)
		{
			try
			{
				BufferedReader br1 = new BufferedReader(new InputStreamReader(processNameService.getInputStream()));
				while (br1.ready())
					br1.readLine();
				BufferedReader br2 = new BufferedReader(new InputStreamReader(processNameService.getErrorStream()));
				while (br2.ready())
					br2.readLine();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Class modeling disk-usage data
	 **/
	private class DiskUsageObj
	{
		/**
		 * `MIN` and `MAX` bound the stop and warn percentages the Disk options page accepts, 1 to
		 * 99 inclusive.
		 */
		private int MAX = 99;

		private int MIN = 1;
		private int warn;

		private int stop;
		private boolean autoRestart;

		/**
		 * `STATE_DOWN_BY_USAGE` marks a stop caused by the disk threshold; only that state lets
		 * `CheckDiskUsage` restart the service automatically.
		 */
		private final int STATE_DOWN_BY_USAGE = 0;
		private final int STATE_NORMAL = 1;

		private int state;

		public DiskUsageObj()
		{
			this.warn = 0;
			this.stop = 0;
			this.autoRestart = false;
		}

		/**
		 * Each value is taken from the first cell of a query result. A non-numeric value throws
		 * `NumberFormatException` and an empty result throws an index exception; either one
		 * propagates into `startService`. The state is reset to normal here, which clears any
		 * earlier down-by-usage mark.
		 */
		private void initValue()
		{
			String sqlstr = DbSql.getSysProperty("diskUsageWarn");
			String[][] result = getDbDriver().dbQuery(sqlstr, false);
			this.warn = Integer.parseInt(result[0][0]);

			sqlstr = DbSql.getSysProperty("diskUsageStop");
			result = getDbDriver().dbQuery(sqlstr, false);
			this.stop = Integer.parseInt(result[0][0]);

			sqlstr = DbSql.getSysProperty("diskUsageStopAutoRestart");
			result = getDbDriver().dbQuery(sqlstr, false);
			this.autoRestart = !result[0][0].equals("0");

			this.state = this.STATE_NORMAL;
		}

		private int getWarn()
		{
			return this.warn;
		}

		private int getStop()
		{
			return this.stop;
		}

		private boolean getAutoRestart()
		{
			return this.autoRestart;
		}

		private boolean isDownByUsage()
		{
			if (this.state == this.STATE_DOWN_BY_USAGE)
			{
				return true;
			} else
			{
				return false;
			}
		}

		private void setWarn(int value)
		{
			this.warn = value;
		}

		private void setStop(int value)
		{
			this.stop = value;
		}

		private void setAutoRestart(boolean value)
		{
			this.autoRestart = value;
		}

		private void setDownByUsage()
		{
			this.state = this.STATE_DOWN_BY_USAGE;
		}
	}

	private class UserIdleObj
	{
		private int min = 0;
		private boolean enable = false;

		public UserIdleObj()
		{
		}

		/**
		 * A minute value of 0 is shown as "---" in `UserPanel`, which then disables both idle
		 * controls. The enable flag is true for anything except "0".
		 */
		private void initValue()
		{
			String sqlstr = DbSql.getSysProperty("userIdleLogoutMinutes");
			String[][] result = getDbDriver().dbQuery(sqlstr, false);
			this.min = Integer.parseInt(result[0][0]);

			sqlstr = DbSql.getSysProperty("userIdleLogoutEnable");
			result = getDbDriver().dbQuery(sqlstr, false);
			this.enable = !result[0][0].equals("0");
		}

		private int getMin()
		{
			return this.min;
		}

		private boolean getEnable()
		{
			return this.enable;
		}

		private void setMin(int value)
		{
			this.min = value;
		}

		private void setEnable(boolean value)
		{
			this.enable = value;
		}

	}

	/**
	 * WindowAdapter and ActionListener for the menuItemExit.
	 */
	private class FrameExitListener extends WindowAdapter implements ActionListener
	{

		@Override
		public void windowClosing(WindowEvent e)
		{
			ServerFrame.this.exit();
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			ServerFrame.this.exit();
		}
	}

	/**
	 * ActionListener for the Options menu item.
	 */
	private class OptionListener implements ActionListener
	{

		public OptionListener()
		{
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Opens the dialog on the Memory page, because the no-argument `OptionPanel` shows its
			// first label.
			final OptionPanel panel = new OptionPanel();
			UIMessage.showDialogOK(ServerFrame.this.getRootPane(), Language.Options, panel);
		}
	}

	/**
	 * ActionListener that imports a new license file and restarts the service.
	 **/
	private class ImportLicenseListener implements ActionListener
	{
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			/* let user select the SN file */
			final File fileNewLicense = UIFormatter.showFileChooser(ServerFrame.this.getRootPane());
			// A null file means the chooser was cancelled, so nothing changes.
			if (fileNewLicense == null)
			{
				return;
			}

			// The relative name resolves against the working directory, the same location the
			// backup below uses.
			final File fileOldLicense = new File("SN.txt");

			/* check old SN file exist */
			if (fileOldLicense.exists())
			{
				if (!UIMessage.showWarningMsgOkCancle(ServerFrame.this.getRootPane(), Language.Msg135))
				{
					return;
				}

				/* backup old SN file */
				final File fileBackup = new File("SN.txt.emsbak");
				// Any earlier backup is deleted first so that only one backup is kept and the
				// rename has a free target.
				fileBackup.delete();
				// If the rename fails, Msg136 is shown and the import stops before any copy, so
				// the old `SN.txt` stays in place.
				if (!fileOldLicense.renameTo(fileBackup))
				{
					UIMessage.showErrorMsg(ServerFrame.this.getRootPane(), Language.getMessage(Language.Msg136,
							fileOldLicense.getName()));
					return;
				}
			}

			// The new license is copied over `SN.txt`; a failed copy ends the handler without
			// restarting the service.
			if (!FileOperator.copyFile(ServerFrame.this.getRootPane(), fileNewLicense, fileOldLicense))
			{
				return;
			}

			/* reload SN.txt */
			ServerFrame.this.printTimeln("Loading new license...OK.");

			/* restart service */
			ServerFrame.this.stopService();
			// `stopService` runs on the event thread, but the restart runs on a new thread after a
			// two-second pause so the window stays responsive. The buttons stay disabled until
			// `startService` finishes.
			new Thread()
			{
				@Override
				public void run()
				{
					ServerFrame.this.panStatus.btStart.setEnabled(false);
					ServerFrame.this.panStatus.btStop.setEnabled(false);
					try
					{
						Thread.sleep(2000); // wait a while
					} catch (final InterruptedException e1)
					{
						e1.printStackTrace();
					}
					ServerFrame.this.startService();
				}
			}.start();
		}

	}

	/**
	 * Option Panel
	 */
	private class OptionPanel extends JPanel
	{

		/**
		 * These page numbers are also given to the status-bar labels so a click opens the matching
		 * page.
		 */
		public static final int PAGE_MEMORY = 1;
		public static final int PAGE_DISK = 2;

		public static final int PAGE_USER = 3;

		/**
		 * Zero until the first label click, so no label matches it during that first simulated
		 * click.
		 */
		private int page;

		public OptionPanel()
		{
			this.init();
		}

		/**
		 * `this()` first shows the Memory page and then a simulated click switches to the
		 * requested one. For a page number with no label, `getPageLabel` returns null and the call
		 * below fails with a `NullPointerException`.
		 */
		public OptionPanel(int page)
		{
			this();
			/* simulate press the label which should be displayed first */
			final PageLabel label = this.getPageLabel(page);
			// The listener reads only the event source, so the zero time, modifiers and
			// coordinates do not matter.
			label.getMouseListeners()[0].mouseClicked(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 2,
					false));
		}

		private void init()
		{
			/* Labels */
			final JLabel[] labels = { new PageLabel(Language.Memory, PAGE_MEMORY),
					new PageLabel(Language.Disk, PAGE_DISK), new PageLabel(Language.User, PAGE_USER) };
			/* label panel on the left side */
			final JPanel panLabel = new JPanel();
			// In the label panel, labels alternate with vertical struts, so index 0 below is the
			// Memory label.
			panLabel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
			panLabel.setBackground(Color.WHITE);
			panLabel.setPreferredSize(new Dimension(100, 0));
			panLabel.setLayout(new BoxLayout(panLabel, BoxLayout.Y_AXIS));
			for (final JLabel label : labels)
			{
				panLabel.add(label);
				panLabel.add(Box.createVerticalStrut(10));
			}

			this.setPreferredSize(new Dimension(700, 300));
			this.setBorder(BorderFactory.createEtchedBorder());
			this.setLayout(new BorderLayout());
			this.add(panLabel, BorderLayout.WEST);

			/* simulate press the first component */
			final Component comp = panLabel.getComponent(0);
			// The simulated click sets `page` and builds the first content panel, so the dialog
			// never opens empty.
			comp.getMouseListeners()[0].mouseClicked(new MouseEvent(comp, MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 2,
					false));
		}

		private void refresh()
		{
			JPanel panel = null;
			// A new panel is built on every switch, so each page re-reads its values when shown.
			switch (this.page)
			{
				case PAGE_MEMORY:
					panel = new MemoryPanel();
					break;
				case PAGE_DISK:
					panel = new DiskPanel();
					break;
				case PAGE_USER:
					panel = new UserPanel();
					break;
				default:
					break;
			}
			panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			// Removes whatever sits in CENTER before adding the new page, so only one page is
			// shown at a time.
			final BorderLayout layout = (BorderLayout) this.getLayout();
			Component comp = layout.getLayoutComponent(BorderLayout.CENTER);
			if (comp != null)
			{
				this.remove(comp);
			}
			this.add(panel);
			this.validate();
			this.repaint();
		}

		private PageLabel getPageLabel(int page)
		{
			// Finds the label panel through the WEST slot of the layout and skips the struts
			// between labels.
			final BorderLayout layout = (BorderLayout) this.getLayout();
			final JPanel panel = (JPanel) layout.getLayoutComponent(BorderLayout.WEST);
			for (final Component comp : panel.getComponents())
			{
				if (comp instanceof PageLabel)
				{
					final PageLabel label = (PageLabel) comp;
					if (label.page == page)
					{
						return label;
					}
				}
			}
			return null;
		}

		private class PageLabel extends JLabel
		{

			private int page;

			public PageLabel(String text, int page)
			{
				super(text);
				this.page = page;
				this.addMouseListener(new PageLabelListener());
			}

			/**
			 * Returns the page number as text.
			 */
			@Override
			public String toString()
			{
				return this.page + "";
			}
		}

		private class PageLabelListener implements MouseListener
		{

			@Override
			public void mouseClicked(MouseEvent e)
			{
				// Restores the default font and colour of the label for the page being left, then
				// marks the clicked label bold and blue.
				final PageLabel label = (PageLabel) e.getSource();

				/* change label style: reset the previously selected label */
				for (final Component comp : label.getParent().getComponents())
				{
					if (comp instanceof PageLabel)
					{
						final PageLabel pageLabel = (PageLabel) comp;
						if (pageLabel.page == OptionPanel.this.page)
						{
							pageLabel.setFont(null);
							pageLabel.setForeground(null);
							break;
						}
					}
				}
				label.setFont(UIFormatter.FONT_Bold14);
				label.setForeground(Color.BLUE);

				OptionPanel.this.page = label.page;
				OptionPanel.this.refresh();
			}

			/**
			 * Highlights any label under the pointer; `mouseExited` restores only labels that are
			 * not the current page, so the selected one stays blue.
			 */
			@Override
			public void mouseEntered(MouseEvent e)
			{
				final JLabel label = (JLabel) e.getSource();
				label.setForeground(Color.BLUE);
				label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			@Override
			public void mouseExited(MouseEvent e)
			{
				final PageLabel label = (PageLabel) e.getSource();
				if (label.page != OptionPanel.this.page)
				{
					label.setForeground(null);
					label.setCursor(null);
				}
			}

			@Override
			public void mousePressed(MouseEvent e)
			{
			}

			@Override
			public void mouseReleased(MouseEvent e)
			{
			}
		}

		/**
		 * Memory Option
		 */
		private class MemoryPanel extends JPanel
		{

			/* Memory Items */
			private JLabel labUsage;
			private JLabel labWarning;
			private JTextField txtMax;
			private JTextField txtUsed;

			private JTextField txtUsage;

			public MemoryPanel()
			{
				this.init();
			}

			private void init()
			{
				this.setLayout(new GridBagLayout());
				final GridBagConstraints gc = new GridBagConstraints();

				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.weightx = 1;
				gc.weighty = 1;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(this.getMemoryPanel(), gc);
				gc.weighty = 0;
				this.add(Box.createVerticalStrut(10), gc);
				this.add(new JSeparator(), gc);
				this.add(this.getButtonPanel(), gc);

				/* check Memory */
				this.checkMemory();
			}

			private JPanel getMemoryPanel()
			{
				this.labUsage = new JLabel(Language.MemoryUsage + ":");
				this.labWarning = new JLabel();

				this.txtMax = new JTextField(5);
				this.txtUsed = new JTextField();
				this.txtUsage = new JTextField();
				this.txtMax.setHorizontalAlignment(JTextField.TRAILING);
				this.txtUsed.setHorizontalAlignment(JTextField.TRAILING);
				this.txtUsage.setHorizontalAlignment(JTextField.TRAILING);
				this.txtMax.setEditable(false);
				this.txtUsed.setEditable(false);

				this.txtUsage.setEditable(false);

				final JPanel panel = new JPanel(new GridBagLayout());
				final GridBagConstraints gc = new GridBagConstraints();
				gc.fill = GridBagConstraints.BOTH;
				gc.anchor = GridBagConstraints.WEST;
				gc.insets = new Insets(2, 2, 2, 2);

				panel.add(new JLabel(Language.AllocatedMemory + ":"), gc);
				panel.add(this.txtMax, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(new JLabel("MB"), gc);

				gc.gridwidth = 1;
				panel.add(new JLabel(Language.UsedMemory + ":"), gc);
				panel.add(this.txtUsed, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(new JLabel("MB"), gc);

				gc.gridwidth = 1;
				panel.add(this.labUsage, gc);
				panel.add(this.txtUsage, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(new JLabel("%"), gc);
				panel.add(Box.createVerticalStrut(20), gc);

				panel.add(this.labWarning, gc);

				gc.weightx = 1;
				gc.weighty = 1;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(Box.createGlue(), gc);
				return panel;
			}

			private JPanel getButtonPanel()
			{
				final JButton btRefresh = new JButton(Language.Refresh);
				btRefresh.addActionListener(new ButtonRefreshActionListener());

				final JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
				panel.add(btRefresh);
				return panel;
			}

			/**
			 * Figures are decimal megabytes (divided by 1000000), and usage is measured against
			 * max memory, not total. Example: max 256, total 200, free 50 give used 150 and usage
			 * 150*100/256 = 58 after integer division.
			 */
			private void checkMemory()
			{
				final long maxMem = Runtime.getRuntime().maxMemory() / 1000000;
				final long totalMem = Runtime.getRuntime().totalMemory() / 1000000;
				final long freeMem = Runtime.getRuntime().freeMemory() / 1000000;
				final long usedMem = totalMem - freeMem;
				final long usage = usedMem * 100 / maxMem;

				this.txtMax.setText(maxMem + "");
				this.txtUsed.setText(usedMem + "");
				this.txtUsage.setText(usage + "");

				// The warning needs usage strictly above 90; passing null clears the colour, icon
				// and text.
				final boolean isWarning = usage > RegularTaskTimer.CheckMemoryUsage.PERCENT_WARNING;
				this.labUsage.setForeground(isWarning ? Color.RED : null);
				this.labWarning.setForeground(isWarning ? Color.RED : null);
				this.labWarning.setIcon(isWarning ? UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn)
						: null);
				this.labWarning.setText(isWarning ? Language.Msg184 : null);
			}

			private class ButtonRefreshActionListener implements ActionListener
			{

				@Override
				public void actionPerformed(ActionEvent e)
				{
					MemoryPanel.this.checkMemory();
				}

			}
		}

		/**
		 * User Option
		 */
		private class UserPanel extends JPanel
		{

			/* User Items */
			private UserTable tbUser;

			private JCheckBox cboxIdleEnable;
			private JTextField txtIdleMin;

			public UserPanel()
			{
				this.init();
			}

			private void init()
			{
				this.setLayout(new GridBagLayout());
				final GridBagConstraints gc = new GridBagConstraints();

				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.weightx = 1;
				gc.weighty = 1;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(this.getTablePanel(), gc);
				gc.weighty = 0;
				this.add(Box.createVerticalStrut(10), gc);
				this.add(new JSeparator(), gc);
				this.add(this.getButtonPanel(), gc);

				this.refreshTableData();
				this.refreshIdleItems();
			}

			private JPanel getTablePanel()
			{
				/* Create Columns */
				final Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
				vtColumns.add(UserTableColumn.ClientSession_username);
				vtColumns.add(UserTableColumn.ClientSession_from);
				vtColumns.add(UserTableColumn.ClientSession_time);

				/* Create table configuration */
				final UserTable.TableConfig config = new UserTable.TableConfig();
				config.isRowNumber = true;
				/* Create empty table data */
				final Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();

				this.tbUser = new UserTable(vtColumns, vtData, config);
				this.tbUser.setColumnPreferredWidth(UserTableColumn.ClientSession_from, 200); // force IP long enough

				final JPanel panel = new JPanel(new BorderLayout());
				panel.add(new JScrollPane(this.tbUser));
				panel.add(this.getIdlePanel(), BorderLayout.SOUTH);
				return panel;
			}

			private JPanel getIdlePanel()
			{
				this.cboxIdleEnable = new JCheckBox(Language.IdleLogout + ":");
				this.txtIdleMin = new JTextField(5);
				this.cboxIdleEnable.addItemListener(new EnableListener());

				final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING));

				panel.add(this.cboxIdleEnable);
				panel.add(this.txtIdleMin);
				panel.add(new JLabel(Language.Minutes1To30));
				return panel;
			}

			private JPanel getButtonPanel()
			{
				final JButton btApply = new JButton(Language.Apply);
				btApply.addActionListener(new ButtonApplyActionListener());

				final JButton btRefresh = new JButton(Language.Refresh);
				btRefresh.addActionListener(new ButtonRefreshActionListener());

				final JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
				panel.add(btApply);
				panel.add(btRefresh);
				return panel;
			}

			private void refreshTableData()
			{
				// Sessions go into a `TreeSet` ordered by `ClientSession.Comparator`, so sessions
				// the comparator ranks equal collapse into one row.
				final ClientSession[] clients = broker.getClients();
				final TreeSet<ClientSession> tsSessions = new TreeSet<ClientSession>(new ClientSession.Comparator());
				for (final ClientSession client : clients)
				{
					tsSessions.add(client);
				}
				final Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
				final Object[] sessionArray = tsSessions.toArray();
				for (int i = 0; i < sessionArray.length; i++)
				{
					vtData.add(((ClientSession) sessionArray[i]).toTableData());
				}
				this.tbUser.getModel().setRowData(vtData);
			}

			private void refreshIdleItems()
			{
				// With 0 minutes, both controls are disabled and "---" is shown. The minutes field
				// is enabled only when a value exists and idle logout is on.
				final int min = getUserIdleMin();
				this.txtIdleMin.setText(min == 0 ? "---" : min + "");
				this.cboxIdleEnable.setSelected(getUserIdleEnable());
				this.cboxIdleEnable.setEnabled(min != 0);
				this.txtIdleMin.setEnabled(min != 0 && getUserIdleEnable());
			}

			private class EnableListener implements ItemListener
			{

				@Override
				public void itemStateChanged(ItemEvent e)
				{
					// The field follows the checkbox only; nothing is saved until Apply is
					// pressed.
					final boolean isEnable = ((JCheckBox) e.getSource()).isSelected();
					UserPanel.this.txtIdleMin.setEnabled(isEnable);
				}

			}

			private class ButtonRefreshActionListener implements ActionListener
			{

				@Override
				public void actionPerformed(ActionEvent e)
				{
					UserPanel.this.refreshTableData();
					UserPanel.this.refreshIdleItems();
				}

			}

			private class ButtonApplyActionListener implements ActionListener
			{

				@Override
				public void actionPerformed(ActionEvent e)
				{
					// Text that is not a plain integer fails the parse and shows Msg188 with the
					// text; for example "---" with " 7" both fail.
					final String strMin = UserPanel.this.txtIdleMin.getText();
					int valueMin = 0;
					try
					{
						valueMin = Integer.parseInt(strMin);
					} catch (final Exception ex)
					{
						UIMessage.showWarningMsg(UserPanel.this.getRootPane(), Language.getMessage(Language.Msg188,
								strMin));
						return;
					}
					// Accepts 1 to 30 inclusive. The minutes and the enable flag are written to
					// the database one after the other.
					if (valueMin >= 1 && 30 >= valueMin)
					{
						ServerFrame.this.setUserIdleMin(valueMin);
						ServerFrame.this.setUserIdleEnable(UserPanel.this.cboxIdleEnable.isSelected() ? 1 : 0);

						UserPanel.this.refreshIdleItems();
						
		            	// The event carries the minutes as typed, or "0" when idle logout is off.
		            	// The broker passes it to clients as a `SERVER_USERIDLE_CHANGED` legacy
		            	// message.
		            	final NMSSystemEventImpl[] events = {
		                        new NMSSystemEventImpl(
		                            0,
		                            "user idle setting",
		                            UserPanel.this.cboxIdleEnable.isSelected() ? strMin : "0")};
		            	final NMSMessageImpl message = new NMSMessageImpl(
								NMSMessageImpl.TYPE.SERVER_USERIDLE_CHANGED,
								events);					
						ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
						
						return;
					} else
					{
						UIMessage.showWarningMsg(UserPanel.this.getRootPane(), Language.getMessage(Language.Msg188, Language.Minimum + ":1, " + Language.Maximum + ":30"));
						return;
					}

				}

			}

		}

		/**
		 * Disk Option
		 */
		private class DiskPanel extends JPanel
		{

			/* Disk Items */
			private JLabel labWarning;
			private JLabel labUsage;
			private JTextField txtStop;
			private JTextField txtWarn;
			private JTextField txtCurrent;
			private JCheckBox boxAuto;

			public DiskPanel()
			{
				this.init();
			}

			private void init()
			{
				this.setLayout(new GridBagLayout());
				final GridBagConstraints gc = new GridBagConstraints();

				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.weightx = 1;
				gc.weighty = 1;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(this.getDiskPanel(), gc);
				gc.weighty = 0;
				this.add(Box.createVerticalStrut(10), gc);
				this.add(new JSeparator(), gc);
				this.add(this.getButtonPanel(), gc);

				this.checkDisk();
			}

			private JPanel getDiskPanel()
			{
				this.labWarning = new JLabel();
				this.labUsage = new JLabel(Language.CurrentUsage + ":");
				this.txtStop = new JTextField(5);
				this.txtWarn = new JTextField(5);
				this.txtCurrent = new JTextField(5);
				this.boxAuto = new JCheckBox(Language.AutoRestart);

				this.txtStop.setHorizontalAlignment(JTextField.TRAILING);
				this.txtWarn.setHorizontalAlignment(JTextField.TRAILING);
				this.txtCurrent.setHorizontalAlignment(JTextField.TRAILING);
				this.txtStop.setEditable(true);
				this.txtWarn.setEditable(true);
				this.txtCurrent.setEditable(false);

				final JPanel panel = new JPanel(new GridBagLayout());
				final GridBagConstraints gc = new GridBagConstraints();
				gc.fill = GridBagConstraints.BOTH;
				gc.anchor = GridBagConstraints.WEST;
				gc.insets = new Insets(2, 2, 2, 2);

				gc.gridwidth = 1;
				panel.add(new JLabel(Language.ServiceStopUsage + ":"), gc);
				panel.add(this.txtStop, gc);
				panel.add(new JLabel("%"), gc);
				panel.add(Box.createHorizontalStrut(10), gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(this.boxAuto, gc);

				gc.gridwidth = 1;
				panel.add(new JLabel(Language.WarningUsage + ":"), gc);
				panel.add(this.txtWarn, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(new JLabel("%"), gc);
				gc.gridwidth = 1;
				panel.add(this.labUsage, gc);
				panel.add(this.txtCurrent, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(new JLabel("%"), gc);
				panel.add(Box.createVerticalStrut(20), gc);

				panel.add(this.labWarning, gc);

				gc.weightx = 1;
				gc.weighty = 1;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(Box.createGlue(), gc);
				return panel;
			}

			private JPanel getButtonPanel()
			{
				final JButton btApply = new JButton(Language.Apply);
				btApply.addActionListener(new ButtonApplyActionListener());

				final JButton btRefresh = new JButton(Language.Refresh);
				btRefresh.addActionListener(new ButtonRefreshActionListener());

				final JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
				panel.add(btApply);
				panel.add(btRefresh);
				return panel;
			}

			private void checkDisk()
			{
				final int stop = getDiskUsageStop();
				final int warn = getDiskUsageWarn();
				final int usage = ServerFrame.getDbDriver().getDiskUsage();

				// A 0 threshold is shown as "---", and the auto-restart box is enabled only when a
				// stop threshold exists.
				this.txtStop.setText(stop == 0 ? "---" : stop + "");
				this.txtWarn.setText(warn == 0 ? "---" : warn + "");
				this.txtCurrent.setText(usage + "");
				this.boxAuto.setSelected(getDiskUsageStopAutoRestart());
				this.boxAuto.setEnabled(stop != 0);

				final boolean isWarn = warn > 0 ? isDiskUsageWarn() : false;
				// Both flags depend on warn being set.
				final boolean isOver = warn > 0 ? isDiskUsageStop() : false;
				this.labUsage.setForeground(isWarn ? Color.RED : null);
				this.labWarning.setForeground(isWarn ? Color.RED : null);
				this.labWarning.setIcon(isWarn ? UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn)
						: null);
				// Example: warn 80, stop 90 and usage 85 colour the labels red and show Msg234
				// with "90"; usage 92 shows Msg232 instead.
				this.labWarning.setText(isOver ? Language.Msg232 : isWarn ? Language.getMessage(Language.Msg234, stop + "")
						: null);
			}

			private class ButtonRefreshActionListener implements ActionListener
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					DiskPanel.this.checkDisk();
				}

			}

			private class ButtonApplyActionListener implements ActionListener
			{

				@Override
				public void actionPerformed(ActionEvent e)
				{
					final String strStop = DiskPanel.this.txtStop.getText();
					final String strWarn = DiskPanel.this.txtWarn.getText();
					int valueStop = 0;
					int valueWarn = 0;
					try
					{
						valueStop = Integer.parseInt(strStop);
					} catch (final Exception ex)
					{
						UIMessage.showWarningMsg(DiskPanel.this.getRootPane(), Language.getMessage(Language.Msg188,
								strStop));
						return;
					}

					try
					{
						valueWarn = Integer.parseInt(strWarn);
					} catch (final Exception ex)
					{
						UIMessage.showWarningMsg(DiskPanel.this.getRootPane(), Language.getMessage(Language.Msg188,
								strWarn));
						return;
					}

					// Both values must be between `diskUsage.MIN` and `diskUsage.MAX`, 1 to 99;
					// the first failing check shows Msg188 and nothing is written.
					if (valueStop < ServerFrame.this.diskUsage.MIN
							|| ServerFrame.this.diskUsage.MAX < valueStop)
					{
						UIMessage.showWarningMsg(DiskPanel.this.getRootPane(), Language.getMessage(Language.Msg188,
								ServerFrame.this.diskUsage.MIN + " ~ " + ServerFrame.this.diskUsage.MAX));
						return;
					}

					if (valueWarn < ServerFrame.this.diskUsage.MIN
							|| ServerFrame.this.diskUsage.MAX < valueWarn)
					{
						UIMessage.showWarningMsg(DiskPanel.this.getRootPane(), Language.getMessage(Language.Msg188,
								ServerFrame.this.diskUsage.MIN + " ~ " + ServerFrame.this.diskUsage.MAX));
						return;
					}

					// Warn must be strictly below stop, so warn 90 with stop 90 is rejected.
					if (valueWarn >= valueStop)
					{
						UIMessage.showWarningMsg(DiskPanel.this.getRootPane(), Language.getMessage(Language.Msg188,
								Language.WarningUsage + " < " + Language.ServiceStopUsage));
						return;
					}

					// Three separate database writes; a failed one leaves its cached value
					// unchanged while the others still apply. `checkDisk` then shows the cached
					// values.
					ServerFrame.this.setDiskUsageStop(valueStop);
					ServerFrame.this.setDiskUsageWarnValue(valueWarn);
					ServerFrame.this.setDiskUsageStopAutoRestart(DiskPanel.this.boxAuto.isSelected() ? 1 : 0); // 1: yes/ 0: no
					DiskPanel.this.checkDisk();
				}
			}
		}

	}

	/* Timer for this project to do regular task */
	private class RegularTaskTimer extends Timer
	{

		/**
		 * Created once at the end of `init` without keeping a reference. The timer thread is not a
		 * daemon and runs until `exit()` calls `System.exit`.
		 */
		public RegularTaskTimer()
		{
			super("RegularTaskTimer");
			this.init();
		}

		private void init()
		{
			/* schedule timer tasks */
			this.schedule(new CheckMemoryUsage(), 0, 3000); // check memory usage every 3 seconds
			// All tasks start at once and share the single timer thread, so a slow `startService`
			// inside `CheckDiskUsage` delays the other tasks.
			this.schedule(new CheckDiskUsage(), 0, 3000); // check disk usage every 3 seconds
			// Every 300000 ms, that is five minutes.
			this.schedule(new ShowDiskUsageWarnning(), 0, 300000); // show disk usage warning every 5 minutes
		}

		/* Inner class that checks memory usage periodically. */
		private class CheckMemoryUsage extends TimerTask
		{

			/**
			 * Also used by the status label and the Memory page to decide when to show the
			 * warning.
			 */
			public static final int PERCENT_WARNING = 90;

			@Override
			public void run()
			{
				final long maxMem = Runtime.getRuntime().maxMemory() / 1000000;
				final long totalMem = Runtime.getRuntime().totalMemory() / 1000000;
				final long freeMem = Runtime.getRuntime().freeMemory() / 1000000;
				final long usedMem = totalMem - freeMem;
				// Same integer percentage as the Memory page. Garbage collection is requested
				// above 85, while the red warning starts only above 90.
				final long usage = usedMem * 100 / maxMem;

				/* Memory Management: More than 85% usage and run garbage collection. */
				if (usage > 85)
				{
					System.gc();
				}
				/* Show Memory status on panel. */
				ServerFrame.this.panStatus.updateMemoryStatus(usage);
			}
		}

		/* Inner class that checks disk usage periodically. */
		private class CheckDiskUsage extends TimerTask
		{

			@Override
			public void run()
			{
				// The label is refreshed before the thresholds are checked.
				ServerFrame.this.panStatus.updateDiskStatus();
				/* If not exceed any usage */
				if (!ServerFrame.this.isDiskUsageStop())
				{
					/* Auto Restart */
					if (!ServerFrame.this.isServiceUp && ServerFrame.this.getDiskUsageStopAutoRestart()
							&& ServerFrame.this.isDownByUsage())
					{
						// Only a service stopped by the disk threshold restarts, and only with
						// auto restart on. A manual stop follows a successful start that reset the
						// state to normal, so it never restarts here.
						ServerFrame.this.startService();
					}
				}
				/* If exceed usage */
				if (ServerFrame.this.isDiskUsageStop() && ServerFrame.this.isServiceUp)
				{
					// The state is marked before stopping so a later pass can restart the service
					// once usage drops below the threshold.
					ServerFrame.this.printTimeln(Language.Msg232);
					ServerFrame.this.setDownByUsage();
					ServerFrame.this.stopService();
				}
			}
		}

		/* Inner class that shows disk usage information periodically. */
		private class ShowDiskUsageWarnning extends TimerTask
		{

			@Override
			public void run()
			{
				// Logs only while the service is up; usage and the stop threshold are read again
				// for the message.
				if (ServerFrame.this.isDiskUsageWarn() && ServerFrame.this.isServiceUp)
				{
					ServerFrame.this.printTimeln(Language.getMessage(Language.Msg233, ServerFrame.getDbDriver().getDiskUsage() + "") + " "
							+ Language.getMessage(Language.Msg234, ServerFrame.this.getDiskUsageStop() + ""));
				}
			}
		}
	}

	/**
	 * Status Panel
	 */
	private class StatusPanel extends JPanel
	{
		/* Status Items */
		private JLabel labService;
		private JLabel labMemory;
		private JLabel labDisk;
		private JLabel labUser;

		/* Buttons */
		private JButton btStart;
		private JButton btStop;
		private JButton btClear;
		private JButton btSetting;

		public StatusPanel()
		{
			this.init();
		}

		private void init()
		{
			/* create labels */
			this.labService = new JLabel(Language.Msg76);
			this.labService.setIconTextGap(10);

			this.labMemory = new JLabel();
			// Each label opens the options dialog at its page, but only while enabled, which
			// `updateStatus` ties to the service being up.
			this.labMemory.addMouseListener(new LabelListener(OptionPanel.PAGE_MEMORY));
			this.labMemory.setOpaque(true);

			this.labDisk = new JLabel();
			this.labDisk.addMouseListener(new LabelListener(OptionPanel.PAGE_DISK));
			this.labDisk.setOpaque(true);

			this.labUser = new JLabel();
			this.labUser.addMouseListener(new LabelListener(OptionPanel.PAGE_USER));
			this.labUser.setOpaque(true);

			// Placeholder text until the timer's first memory run and the first user count.
			this.updateMemoryStatus(0);
			this.updateUserStatus(0);

			/* create buttons */
			this.btStart = UIFormatter.getButtonWidth(Language.Start, 80);
			// Start and Stop stay disabled until `updateStatus` runs at the end of `startService`
			// or in `stopService`.
			this.btStop = UIFormatter.getButtonWidth(Language.Stop, 80);
			this.btClear = UIFormatter.getButtonWidth(Language.Clear, 80);
			this.btSetting = UIFormatter.getButtonWidth(Language.Setting, 80);

			/* listener */
			this.btStart.addActionListener(new ButtonStartListener());
			this.btStop.addActionListener(new ButtonStopListener());
			this.btClear.addActionListener(new ButtonClearListener());
			this.btSetting.addActionListener(new ButtonSettingListener());

			/* disable items */
			this.labUser.setEnabled(false);
			this.labMemory.setEnabled(false);
			this.labDisk.setEnabled(false);
			this.btStart.setEnabled(false);
			this.btStop.setEnabled(false);

			this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			this.setLayout(new GridBagLayout());

			final GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(0, 2, 0, 2);
			/* label area */
			this.add(this.labService, gc);
			gc.weightx = 1;
			this.add(Box.createGlue(), gc);
			gc.weightx = 0;
			this.add(this.labMemory, gc);
			this.add(Box.createHorizontalStrut(10), gc);
			this.add(this.labDisk, gc);
			this.add(Box.createHorizontalStrut(10), gc);
			this.add(this.labUser, gc);
			/* button area */
			this.add(Box.createHorizontalStrut(20), gc);
			this.add(this.btStart, gc);
			this.add(this.btStop, gc);
			this.add(this.btClear, gc);
			this.add(this.btSetting, gc);

		}

		/**
		 * Start is enabled only while the service is down and Stop only while it is up, so both
		 * buttons are never enabled at once.
		 */
		private void updateStatus()
		{
			this.labMemory.setEnabled(ServerFrame.this.isServiceUp);
			this.labDisk.setEnabled(ServerFrame.this.isServiceUp);
			this.labUser.setEnabled(ServerFrame.this.isServiceUp);

			this.btStart.setEnabled(!ServerFrame.this.isServiceUp);
			this.btStop.setEnabled(ServerFrame.this.isServiceUp);

			this.labService.setForeground(null);
			if (ServerFrame.this.isServiceUp)
			{
				this.labService.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedGreenBlink));
				this.labService.setText(Language.Msg74);
			} else
			{
				this.labService.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedRed));
				this.labService.setText(Language.Msg75);
			}
		}

		private void updateMemoryStatus(long usage)
		{
			// Same above-90 rule as the Memory options page.
			final boolean isWarning = usage > RegularTaskTimer.CheckMemoryUsage.PERCENT_WARNING;
			this.labMemory.setText(Language.Memory + ": " + usage + " %");
			this.labMemory.setIcon(isWarning ? UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn) : null);
			this.labMemory.setForeground(isWarning ? Color.RED : null);
		}

		private void updateDiskStatus()
		{
			// The disk label turns red once usage reaches the warn level, including when warn is
			// 0.
			this.labDisk.setText(Language.Disk + ": " + ServerFrame.getDbDriver().getDiskUsage() + " %");
			this.labDisk.setIcon(isDiskUsageWarn() ? UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn)
					: null);
			this.labDisk.setForeground(isDiskUsageWarn() ? Color.RED : null);
		}

		private void updateUserStatus(int clientNum)
		{
			this.labUser.setText(Language.User + ": " + clientNum);
		}

		private class LabelListener implements MouseListener
		{

			private int page;

			public LabelListener(int p)
			{
				this.page = p;
			}

			@Override
			public void mouseClicked(MouseEvent e)
			{
				// Clicks on a disabled label are ignored, so options from the status bar open only
				// while the service is up.
				final JLabel label = (JLabel) e.getSource();
				if (label.isEnabled())
				{
					final OptionPanel panel = new OptionPanel(this.page);
					UIMessage.showDialogOK(StatusPanel.this.getRootPane(), Language.Options, panel);
				}
			}

			@Override
			public void mouseEntered(MouseEvent e)
			{
				final JLabel label = (JLabel) e.getSource();
				label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				label.setForeground(Color.BLUE);
			}

			@Override
			public void mouseExited(MouseEvent e)
			{
				// Setting black replaces any red warning colour until the next timer update
				// repaints the label, within three seconds.
				final JLabel label = (JLabel) e.getSource();
				label.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				label.setForeground(Color.BLACK);
			}

			@Override
			public void mousePressed(MouseEvent e)
			{
			}

			@Override
			public void mouseReleased(MouseEvent e)
			{
			}

		}

		private class ButtonStartListener implements ActionListener
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Warns with Msg78 and does nothing while the service is already up.
				if (ServerFrame.this.isServiceUp)
				{
					UIMessage.showWarningMsg(ServerFrame.this.txtMessage, Language.Msg78);
					return;
				}
				// Runs `startService` on its own named thread so the event thread is not blocked
				// by the ORB and database work.
				new Thread()
				{
					@Override
					public void run()
					{
						this.setName(SysParam.ThreadConfig.THREAD_StartServerService.name());
						ServerFrame.this.startService();
					}
				}.start();
			}

		}

		private class ButtonStopListener implements ActionListener
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				if (!ServerFrame.this.isServiceUp)
				{
					UIMessage.showWarningMsg(ServerFrame.this.txtMessage, Language.Msg77);
					return;
				}
				// Unlike Start, `stopService` runs directly on the event thread.
				ServerFrame.this.stopService();
			}

		}

		private class ButtonClearListener implements ActionListener
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Clears the console and then logs the clear itself, so the area is never left
				// empty.
				ServerFrame.this.txtMessage.setText("");
				ServerFrame.this.printTimeln("Clear console message.");
			}
		}

		private class ButtonSettingListener implements ActionListener
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					// Launches `admin.bat`, resolved against the working directory; any launch
					// exception shows Msg79.
					Runtime.getRuntime().exec("admin.bat");
				} catch (final Exception e1)
				{
					UIMessage.showErrorMsg(ServerFrame.getFrame_2(), Language.Msg79);
				}
			}

		}
	}

}
