/*
 * Runs the server console window. On construction it starts a `tnameserv` child process on the
 * configured initial port, sets up the ORB, starts the broker and binds it in the CORBA naming
 * service, logging each step to a scrolling text area. A status panel shows whether the service is
 * up and how many users are connected, and offers start, stop, clear and setting buttons. The
 * `isServiceUp` flag and the static broker are shared by `startService`, `stopService` and every
 * listener. Importing a license replaces `SN.txt`, keeping a backup, and then restarts the service
 * on a background thread.
 */
package com.zaldatro.nms.server;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.NMSBrokerImpl;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTablePanel;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.CorbaOperator;
import com.zaldatro.nms.util.FileOperator;
import com.zaldatro.nms.util.SystemOperator;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Comparator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

// EMS服务器主窗口
public class ServerFrame extends LoginFrame {

	/**
	 * Static so `getBorker` can reach it without a frame reference; created on the first
	 * `startService` and reused across later stop/start cycles.
	 */
	private static NMSBrokerImpl broker;
	/**
	 * Set true only after the broker has started and been bound; the start and stop listeners
	 * check it, and `updateStatus` enables buttons from it.
	 */
	private boolean isServiceUp;
	private final JTextArea txtArea = new JTextArea();
	private StatusPanel panStatus;
	/**
	 * The `tnameserv` child process, destroyed in `exit()` before the JVM stops.
	 */
	private Process processNameService;

	public ServerFrame(final String[] args) {
		super(args, Language.ServerConsole, false, true, false);
		// Runs after the superclass constructor, so the name service and server service start as
		// part of building the window.
		init();
	}

	// 菜单栏
	@Override
	protected void setFrameMenuBar() {
		final JMenuItem itemExit = new JMenuItem(Language.Exit);
		// `FrameExitListener` is also registered as the window listener in `initPanel`, so the
		// menu item and closing the window both end in `exit()`.
		itemExit.addActionListener(new FrameExitListener());
		final JMenuItem itemImport = new JMenuItem(Language.ImportLicense);
		itemImport.addActionListener(new ImportLicenseListener());
		final JMenuItem itemManual = new JMenuItem(Language.UserManual);
		final JMenuItem itemAbout = new JMenuItem(Language.About);
		itemManual.addActionListener(new CommonListener.PDFFileListener(this,
				SysParam.FILEPATH_EMSPdf));
		itemAbout.addActionListener(new CommonListener.AboutInfoListener(this));

		final JMenu menuSystem = new JMenu(Language.System1);
		menuSystem.add(itemExit);
		final JMenu menuTool = new JMenu(Language.Tool);
		menuTool.add(itemImport);
		final JMenu menuHelp = new JMenu(Language.Help);
		menuHelp.add(itemManual);
		menuHelp.add(itemAbout);

		final JMenuBar menuBar = new JMenuBar();
		menuBar.add(menuSystem);
		menuBar.add(menuTool);
		// 版本2和3不显示帮助菜单
		if (MakeVersion.VERSION != 2 && MakeVersion.VERSION != 3)
			menuBar.add(menuHelp);
		setJMenuBar(menuBar);
	}

	// 检查配置参数
	@Override
	protected boolean checkConfigurationSettings() {
		// Only checks that each key is present, not its format; the four keys are checked in order
		// and the first missing one is reported.
		final String orbHost = propConfig
				.getProperty("serverORBHost");
		final String orbPort = propConfig
				.getProperty("serverORBPort");
		final String initialHost = propConfig
				.getProperty("serverORBInitialHost");
		final String initialPort = propConfig
				.getProperty("serverORBInitialPort");

		// 检查配置文件
		if (orbHost == null) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80,
					"serverORBHost"));
			return false;
		}
		if (orbPort == null) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80,
					"serverORBPort"));
			return false;
		}
		if (initialHost == null) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80,
					"serverORBInitialHost"));
			return false;
		}
		if (initialPort == null) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80,
					"serverORBInitialPort"));
			return false;
		}

		return true;
	}

	private void init() {
		// The panel must exist before `printTime`, because all logging goes to `txtArea` and the
		// status panel.
		initPanel();
		printTime("Start name service...");

		final String initialPort = propConfig
				.getProperty("serverORBInitialPort");

		// 确保需要的端口没有被占用
		if (SystemOperator.isServicePortInUsed(null, initialPort)) {
			final String msg = Language.getMessage(Language.Msg67, initialPort);
			// Declining exits the process; accepting carries on and tries to start the name
			// service on the busy port anyway.
			if (!UIMessage.showWarningMsgYesNo(this, msg))
				exit();
		}

		// 启动 name service
		try {
			final String cmd = "tnameserv -ORBInitialPort " + initialPort;
			processNameService = Runtime.getRuntime().exec(cmd);
			// Waits one second so the child has time to write its startup output; `ready()` below
			// does not block, so if nothing has been written yet the log shows "Failed." but
			// startup continues.
			Thread.sleep(1000);

			final BufferedReader br = new BufferedReader(new InputStreamReader(
					processNameService.getInputStream()));
			if (br.ready()) {
				println("OK.");
				String str = null;
				// Copies each buffered line, indented with a tab, until the stream ends or no more
				// output is ready.
				do {
					if ((str = br.readLine()) == null)
						break;
					println("\t" + str);
				} while (br.ready());
			} else
				println("Failed.");
		} catch (final Exception e) {
			// Any exception, including a failure to launch the command or an interrupted sleep,
			// shows an error and terminates the process.
			UIMessage.showErrorMsg(this, Language.Msg68);
			exit();
		}

		// 启动EMS Server服务
		startService();
	}

	private void initPanel() {
		txtArea.setLineWrap(true);
		txtArea.setEditable(false);

		panStatus = new StatusPanel();

		final JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JScrollPane(txtArea));
		panel.add(panStatus, BorderLayout.SOUTH);
		getContentPane().add(panel);
		validate();
		repaint();

		addWindowListener(new FrameExitListener());
	}

	// 启动EMS Server服务
	public boolean startService() {
		final String orbHost = propConfig
				.getProperty("serverORBHost");
		final String orbPort = propConfig
				.getProperty("serverORBPort");
		final String initialHost = propConfig
				.getProperty("serverORBInitialHost");
		final String initialPort = propConfig
				.getProperty("serverORBInitialPort");

		// Both buttons stay disabled during startup; `updateStatus` re-enables them through the
		// success path or through `stopService` on failure.
		panStatus.btStart.setEnabled(false);
		panStatus.btStop.setEnabled(false);
		printTime("Check on-line EMS Server...");

		// If the ORB cannot be initialised, the whole process exits rather than returning false.
		if (!CorbaOperator.initOrb(this, orbHost, orbPort, initialHost,
				initialPort))
			exit();

		// 是否已经有同样的Server在线
		if (CorbaOperator.getServiceObject(null) != null) {
			// A non-null lookup means a server is already registered; declining exits, accepting
			// lets the bind below replace it.
			if (!UIMessage.showWarningMsgYesNo(this, Language.Msg72))
				exit();
			println("OK. \n\tThe existing EMS Server is replaced.");
		} else
			println("OK.");

		printTimeln("Start EMS server service... ");

		// 创建许可证
		createLicense(1);
		if (broker == null)
			broker = new NMSBrokerImpl();
		if (!broker.startBrokerService()) {
			// 失败后停止服务并释放资源
			stopService();
			return false;
		}

		// 绑定服务到CORABA名字服务
		print("\tRegister name service... ");
		if (!CorbaOperator.bindServiceObject(this, broker)) {
			println("Failed.");
			stopService();
			return false;
		} else
			println("OK.");

		// Reached only after both the broker start and the name binding succeed.
		isServiceUp = true;
		panStatus.updateStatus(isServiceUp);
		printTimeln(Language.Msg74);
		return true;
	}

	// 停止EMS Server服务
	public void stopService() {
		// 停止服务
		broker.stopBrokerService();
		// The broker is stopped before it is unbound from the naming service, then the license is
		// released. `startService` also uses this path to roll back a failed start.
		CorbaOperator.unbindServiceObject(broker);

		// 释放资源
		destroyLicense();
		isServiceUp = false;
		panStatus.updateStatus(isServiceUp);
		printTimeln(Language.Msg75);
	}

	// 显示在线用户数量
	public void updateUserStatus(final int clientNum) {
		panStatus.updateUserStatus(clientNum);
	}

	protected void exit() {
		if (processNameService != null)
			processNameService.destroy();
		// Exits with status 0 on every path, including startup errors.
		System.exit(0);
	}

	@Override
	protected boolean doLogin() {
		// Always reports success, so no credentials are checked for the server console.
		return true;
	}

	@Override
	protected void doLogout() {
		// do nothing
	}

	private class StatusPanel extends JPanel {
		private JLabel labService;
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
			labUser = new JLabel();
			labUser.addMouseListener(new LabelUserListener());
			// Resolves to `StatusPanel`'s own `updateUserStatus`, so it must come after `labUser`
			// is created; the label starts as "User: 0".
			updateUserStatus(0);

			btStart = UIFormatter.getButtonDefaultWidth(Language.Start);
			btStop = UIFormatter.getButtonDefaultWidth(Language.Stop);
			btClear = UIFormatter.getButtonDefaultWidth(Language.Clear);
			btSetting = UIFormatter.getButtonDefaultWidth(Language.Setting);

			btStart.addActionListener(new ButtonStartListener());
			btStop.addActionListener(new ButtonStopListener());
			btClear.addActionListener(new ButtonClearListener());
			btSetting.addActionListener(new ButtonSettingListener());

			// Start and Stop begin disabled until `updateStatus` reports the real service state.
			labUser.setEnabled(false);
			btStart.setEnabled(false);
			btStop.setEnabled(false);

			final JPanel panButton = new JPanel();
			panButton.add(btStart);
			panButton.add(btStop);
			panButton.add(btClear);
			panButton.add(btSetting);

			setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			setLayout(new GridBagLayout());

			final GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(0, 2, 0, 2);
			// Only the service label gets horizontal weight, so it absorbs extra width and pushes
			// the user label and buttons to the right.
			gc.weightx = 1;
			gc.gridwidth = 1;
			add(labService, gc);

			gc.weightx = 0;
			add(labUser, gc);
			// Fixed 80-pixel gap between the user count and the buttons.
			add(Box.createHorizontalStrut(80), gc);
			add(btStart, gc);
			add(btStop, gc);
			add(btClear, gc);
			add(btSetting, gc);
		}

		// 更新状态显示
		private void updateStatus(final boolean isServiceUp) {
			// The user label is clickable only while the service is up, and Start and Stop are
			// always enabled opposite to each other.
			labUser.setEnabled(isServiceUp);
			btStart.setEnabled(!isServiceUp);
			btStop.setEnabled(isServiceUp);
			if (isServiceUp) {
				labService.setIcon(UIFormatter
						.getIconFromResource(UIFormatter.URL_ICON_LedGREENBLINK));
				labService.setText(" " + Language.Msg74);
			} else {
				labService.setIcon(UIFormatter
						.getIconFromResource(UIFormatter.URL_ICON_LedRed));
				labService.setText(" " + Language.Msg75);
			}
		}

		private void updateUserStatus(final int clientNum) {
			labUser.setText(Language.User + ": " + clientNum);
		}

		private class LabelUserListener implements MouseListener {
			public void mouseEntered(final MouseEvent e) {
				// `setCursor` here applies to the whole `StatusPanel`, not just the label;
				// `mouseExited` resets it whether or not the label is enabled.
				if (((JLabel) e.getSource()).isEnabled())
					setCursor(Cursor
							.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(final MouseEvent e) {
				setCursor(Cursor
						.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}

			public void mouseClicked(final MouseEvent e) {
				// A disabled label, meaning the service is down, opens no dialog.
				if (!((JLabel) e.getSource()).isEnabled())
					return;

				final Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
				vtColumns.add(UserTableColumn.COLUMN_rowNo);
				vtColumns.add(UserTableColumn.ClientSession_username);
				vtColumns.add(UserTableColumn.ClientSession_from);
				vtColumns.add(UserTableColumn.ClientSession_time);

				final ClientSession[] clients = broker.getClients();

				final TreeSet<ClientSession> tsSessions = new TreeSet<ClientSession>(
						new Comparator<ClientSession>() {
							public int compare(final ClientSession o1,
									final ClientSession o2) {
								// Sorts by timestamp, oldest first, and never returns 0, so the
								// `TreeSet` keeps sessions with equal timestamps: two sessions
								// both at 100 are both stored rather than one being dropped as a
								// duplicate.
								return o1.timestamp > o2.timestamp ? 1 : -1;
							}
						});
				for (final ClientSession client : clients)
					tsSessions.add(client);

				final Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
				Object[] sortedSessions = tsSessions.toArray();
				// Row numbers follow the sorted order and start at 1.
				for (int i = 0; i < sortedSessions.length; i++)
					vtData
							.add(((ClientSession) sortedSessions[i])
									.toDataVector(i + 1));

				final UserTable tbUser = new UserTable(vtColumns, vtData);
				tbUser.setViewPortPreferredSize(new Dimension(500, 200));
				tbUser.setColumnPreferredWidth(
						UserTableColumn.ClientSession_from, 200);
				final UserTablePanel panUser = new UserTablePanel(tbUser);
				UIMessage.showDialogOK(getFrame_2(), Language.ClientSession, panUser);
			}

			public void mousePressed(final MouseEvent e) {
				;
			}

			public void mouseReleased(final MouseEvent e) {
				;
			}
		}

		private class ButtonStartListener implements ActionListener {
			public void actionPerformed(final ActionEvent e) {
				// A second start is refused while the service is up.
				if (isServiceUp) {
					UIMessage.showWarningMsg(txtArea, Language.Msg78);
					return;
				}

				// `startService` runs on a named background thread, so ORB setup and binding do
				// not block the Swing event thread.
				new Thread() {
					@Override
					public void run() {
						setName(SysParam.ThreadConfig.THREAD_StartServerService.name());
						startService();
					}
				}.start();
			}
		}

		private class ButtonStopListener implements ActionListener {
			public void actionPerformed(final ActionEvent e) {
				if (!isServiceUp) {
					UIMessage.showWarningMsg(txtArea, Language.Msg77);
					return;
				}
				// Unlike start, stop runs synchronously on the event thread.
				stopService();
			}
		}

		private class ButtonClearListener implements ActionListener {
			public void actionPerformed(final ActionEvent e) {
				// The clear itself is logged with a timestamp, so the area is never left
				// completely empty.
				txtArea.setText("");
				printTimeln("Clear console message.");
			}
		}

		private class ButtonSettingListener implements ActionListener {
			public void actionPerformed(final ActionEvent e) {
				try {
					// Launches `admin.bat` from the working directory; only a launch failure is
					// reported, not the script's exit status.
					Runtime.getRuntime().exec("admin.bat");
				} catch (final Exception e1) {
					UIMessage.showErrorMsg(getFrame_2(), Language.Msg79);
				}
			}
		}
	}

	private class ImportLicenseListener implements ActionListener {
		public void actionPerformed(final ActionEvent e) {
			final File fileNewLicense = UIFormatter
					.showFileChooser(getRootPane());
			if (fileNewLicense == null)
				return;

			// `SN.txt` is resolved against the working directory; a new license is copied over it
			// after any existing file is moved to a backup.
			final File fileOldLicense = new File("SN.txt");
			if (fileOldLicense.exists()) {
				if (!UIMessage.showWarningMsgOkCancle(getRootPane(),
						Language.Msg135))
					return;

				final File fileBackup = new File("SN.txt.emsbak");
				// Any older backup is deleted first so `renameTo` can succeed; if the rename still
				// fails, the import stops and `SN.txt` is left as it was.
				fileBackup.delete();
				if (!fileOldLicense.renameTo(fileBackup)) {
					UIMessage.showErrorMsg(getRootPane(), Language.getMessage(
							Language.Msg136, fileOldLicense.getName()));
					return;
				}
			}

			// If the copy fails after a backup was made, the previous license remains only as
			// `SN.txt.emsbak`.
			if (!FileOperator.copyFile(getRootPane(), fileNewLicense,
					fileOldLicense))
				return;
			printTimeln("Loading new license...OK.");
			// The service is stopped on the event thread, then restarted on a background thread
			// after two seconds, with both buttons disabled while it waits.
			stopService();

			new Thread() {
				@Override
				public void run() {
					panStatus.btStart.setEnabled(false);
					panStatus.btStop.setEnabled(false);
					try {
						Thread.sleep(2000);
					} catch (final InterruptedException e) {
						e.printStackTrace();
					}
					startService();
				}
			}.start();
		}
	}

	/**
	 * Returns null until `startService` has created the broker.
	 */
	public static NMSBrokerImpl getBorker() {
		return broker;
	}

	private class FrameExitListener extends WindowAdapter implements
			ActionListener {
		@Override
		public void windowClosing(final WindowEvent e) {
			exit();
		}

		public void actionPerformed(final ActionEvent e) {
			exit();
		}
	}

	public boolean isServiceUp() {
		return isServiceUp;
	}

	public void print(final String message) {
		printTextArea(message, false, false);
	}

	public void println() {
		printTextArea("", false, true);
	}

	public void println(final String message) {
		printTextArea(message, false, true);
	}

	public void printTime(final String message) {
		printTextArea(message, true, false);
	}

	public void printTimeln(final String message) {
		printTextArea(message, true, true);
	}

	private void printTextArea(String message, final boolean showDate,
			final boolean changeLine) {
		// Builds the final text, for example `printTimeln("x")` appends the current time, ": x"
		// and a newline, while `print` adds neither.
		if (showDate)
			message = TimeFormatter.getCurrentTime() + ": " + message;
		if (changeLine)
			message += "\n";
		// Once the area passes 10000 lines it is wiped before appending, which bounds its memory.
		if (txtArea.getLineCount() > 10000)
			txtArea.setText("");
		txtArea.append(message);
		// Moving the caret to the end keeps the latest message scrolled into view.
		txtArea.setCaretPosition(txtArea.getDocument().getLength());
	}

	public static ServerFrame getFrame_2() {
		// Returns null when no frame exists, and otherwise casts the first frame, so that frame
		// must be a `ServerFrame`.
		if (getFrames().length == 0)
			return null;
		else
			return (ServerFrame) getFrames()[0];
	}

	public static JFrame getFrame() {
		// Returns the same object as `getFrame_2`, typed as `JFrame`.
		return getFrame_2();
	}
	
}
