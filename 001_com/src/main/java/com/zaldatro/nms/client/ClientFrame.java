/*
 * Main client window: it checks the ORB settings, builds the menus, and handles login, logout and
 * exit for the console. A login goes through the worker's reconnect path or through a dialog loop
 * that runs the server call on a background thread. Once logged in, it installs a fresh
 * ClientPanel, starts the worker thread, the audio thread and idle tracking. The static worker,
 * settings and panel fields let other code reach the panels and settings through static getters,
 * and most panel getters return null while logged out. A three-second timer reports memory use and
 * enforces the idle logout, while logout tears all of this down in a fixed order.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.client.network.NetworkPanel;
import com.zaldatro.nms.client.network.TreePanel;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.topology.TopologyPanel;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.CorbaOperator;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.SystemOperator;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.MouseInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

public class ClientFrame extends LoginFrame {
	/**
	 * Created on the first login and kept across logouts, so its reconnect mode can drive the next
	 * login.
	 */
	private static NMSWorkerImpl worker;
	/**
	 * Created lazily by the first doLogin; the static property accessors below read it, so a login
	 * attempt must have run before they are called.
	 */
	private static ClientProperties propSetting;
	/**
	 * Non-null only between a successful login and logout; the panel getters and the
	 * garbage-collection thread in doLogout test it for null.
	 */
	private static ClientPanel clientPanel;
	/**
	 * Holds the running audio thread, or null when none runs; only checkAudioMaker starts or
	 * clears it.
	 */
	private ThreadAudioMaker threadAudioMaker;
	/**
	 * Set at login and cleared at logout, so the timer's idle check runs only while a user is
	 * logged in.
	 */
	private IdleObj idleObj;

	// ---------------------------------------------------------------------------------
	// Constructor
	// ---------------------------------------------------------------------------------
	public ClientFrame(String[] args) {
		super(args, Language.ElementManagementConsole, false, false, true);

		// ToolTip 효과 설정
		ToolTipManager toolTipManager = ToolTipManager.sharedInstance();
		toolTipManager.setInitialDelay(0); // 0초후 Tooltip 표시
		toolTipManager.setDismissDelay(100000); // 100초후 Tooltip 숨김

		// The timer schedules its task in its own constructor, so no reference is kept;
		// java.util.Timer uses a non-daemon thread by default, which is why exit goes through
		// System.exit.
		new RegularTaskTimer(); // Java Timer
		// Closing the window takes the same logout-then-exit path as the Exit menu item.
		addWindowListener(new ExitListener());
	}

	/**
	 * Stops at the first of the four ORB keys that is absent, shows a message naming that key and
	 * returns false; only the key's presence is checked, not its format.
	 */
	@Override
	protected boolean checkConfigurationSettings() {
		String orbHost = propConfig.getProperty("clientORBHost");
		String orbPort = propConfig.getProperty("clientORBPort");
		String initialHost = propConfig.getProperty("clientORBInitialHost");
		String initialPort = propConfig.getProperty("clientORBInitialPort");

		if (orbHost == null) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80, "clientORBHost"));
			return false;
		}
		if (orbPort == null) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80, "clientORBPort"));
			return false;
		}
		if (initialHost == null) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80, "clientORBInitialHost"));
			return false;
		}
		if (initialPort == null) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80, "clientORBInitialPort"));
			return false;
		}
		return true;
	}

	@Override
	protected void setFrameMenuBar() {
		// Menu System Component
		JMenuItem itemLogin = new JMenuItem(Language.Login);
		JMenuItem itemLogout = new JMenuItem(Language.Logout);
		JMenuItem itemExit = new JMenuItem(Language.Exit);
		itemLogin.addActionListener(new LoginListener());
		itemLogout.addActionListener(new LogoutListener());
		itemExit.addActionListener(new ExitListener());

		// Menu Tool Component
		JMenuItem itemOption = new JMenuItem(Language.Options);
		itemOption.addActionListener(new OptionListener());

		// Menu Help Component
		JMenuItem itemManual = new JMenuItem(Language.UserManual);
		JMenuItem itemAbout = new JMenuItem(Language.About);
		itemManual.addActionListener(new CommonListener.PDFFileListener(this, SysParam.FILEPATH_EMSPdf));
		itemAbout.addActionListener(new CommonListener.AboutInfoListener(this));

		// Menu
		JMenu menuSystem = new JMenu(Language.System1);
		menuSystem.add(itemLogin);
		menuSystem.add(itemLogout);
		menuSystem.addSeparator();
		menuSystem.add(itemExit);

		JMenu menuTool = new JMenu(Language.Tool);
		menuTool.add(itemOption);

		JMenu menuHelp = new JMenu(Language.Help);
		// Versions 2 to 5 get no User Manual item, while every version gets About.
		switch (MakeVersion.VERSION) {
		case 2:
		case 3:
		case 4:
		case 5:
			break; // 해당 버전은 사용자 매뉴얼 제외

		default:
			{
			menuHelp.add(itemManual);
			break;
			}
		}// end switch
		menuHelp.add(itemAbout);

		// Menu bar
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menuSystem);
		menuBar.add(menuTool);
		menuBar.add(menuHelp);

		// 설정
		setJMenuBar(menuBar);
		formatMenuBar();
	}

	// ---------------------------------------------------------------------------------
	// Login
	// ---------------------------------------------------------------------------------
	private class LoginListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			doLogin();
		}
	}// end internal class

	@Override
	public boolean doLogin() {
		// A second login while already logged in is refused, so the panel and threads are never
		// built twice.
		if (isUserLogin)
			return false;

		if (propSetting == null)
			propSetting = new ClientProperties(this);
		if (worker == null)
			worker = new NMSWorkerImpl();

		// 재접속 모드일 경우 기존 정보로 재로그인, 아니면 로그인 창 표시
		if (worker.isReconnectMode()) {
			// In reconnect mode no dialog is shown; the worker logs in again with the details it
			// already holds, and a failure ends the login.
			if (!worker.reLoginServer())
				return false;
		} else {
			// Returns only on success or on Cancel, because the panel re-shows its dialog after
			// each failed attempt.
			LoginPanel panel = new LoginPanel();
			if (!panel.doLogin(this))
				return false;
		}

		isUserLogin = true;
		setFrameTitle();
		formatMenuBar();

		// A new panel is built on each login because logout sets clientPanel to null.
		clientPanel = new ClientPanel();
		getContentPane().add(clientPanel);
		validate();
		repaint();

		// A fresh IdleObj also restarts the idle clock from the moment of login.
		idleObj = new IdleObj();
		worker.startThread();
		checkAudioMaker();

		// Sent only once the panels exist and the worker thread has started.
		NMSMessageImpl msgIfCheckSN = new NMSMessageImpl(NMSMessageImpl.TYPE.CLIENT_INVENTORY_IF_CHECK_SN);
		getWorker().sendMessage(msgIfCheckSN);
		return true;
	}

	/**
	 * Login form with four fields. Its values come from the saved client settings, falling back to
	 * the config file's initial ORB host and port.
	 */
	private class LoginPanel extends JPanel {
		private JLabel labNameServerIp;
		private JLabel labNameServerPort;
		private JLabel labUsername;
		private JTextField txtNameServerIP;
		private JTextField txtNameServerPort;
		private JTextField txtUsername;
		private JPasswordField txtPassword;

		public LoginPanel() {
			init();
		}

		private void init() {
			// Default chain for the host field: saved Login.NameServerHost, else
			// clientORBInitialHost; the port works the same way, and the user name defaults to
			// "admin".
			final String orbInitialHost = propConfig.getProperty("clientORBInitialHost");
			final String orbInitialPort = propConfig.getProperty("clientORBInitialPort");
			String nameServerHost = propSetting.getProperty("Login.NameServerHost", orbInitialHost);
			String nameServerPort = propSetting.getProperty("Login.NameServerPort", orbInitialPort);
			String username = propSetting.getProperty("Login.Username", "admin");

			// IP 주소가 정확히 설정되지 않았을 때, Local IP 주소로 설정
			if (nameServerHost.equals("127.0.0.1"))
				nameServerHost = SystemOperator.getHostAddresses(this, true)[0];

			// Label
			labNameServerIp = UIFormatter.getLabel(Language.ServerIpAddress, 1);
			labNameServerPort = UIFormatter.getLabel(Language.ServerServicePort, 1);
			labUsername = UIFormatter.getLabel(Language.Username, 1);
			JLabel labPassword = UIFormatter.getLabel(Language.Password, 1);

			// 컴포넌트
			txtNameServerIP = new JTextField(nameServerHost, 10);
			txtNameServerPort = new JTextField(nameServerPort);
			txtUsername = new JTextField(username);
			txtPassword = new JPasswordField();

			// 레이아웃 설정
			this.setLayout(new GridBagLayout());
			// Each label uses gridwidth 1 and each field uses REMAINDER, which ends the row, so
			// the form is a two-column grid of four rows.
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.gridwidth = 1;
			this.add(labNameServerIp, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtNameServerIP, gc);
			gc.gridwidth = 1;
			this.add(labNameServerPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtNameServerPort, gc);
			gc.gridwidth = 1;
			this.add(labUsername, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtUsername, gc);
			gc.gridwidth = 1;
			this.add(labPassword, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtPassword, gc);
		}

		/**
		 * Each pass shows the dialog. Cancel returns false, invalid input shows the dialog again,
		 * and a failed login also loops back with the typed values still in place.
		 */
		private boolean doLogin(final ClientFrame thisClientFrame) {
			while (true) {
				// 사용자 로그인 창 보여주기
				if (!UIMessage.showDialogOkCanel(thisClientFrame, Language.Login, this)) {
					return false; // 사용자 취소버튼
				}

				// 파라메터 입력 체크
				if (!checkParameter())
					continue;

				// 로그인 시도
				String title = thisClientFrame.getName() + " " + MakeVersion.VERSION_MAINID + " ( " + Language.TryToLogin + "... )";
				// setTitle here is the enclosing ClientFrame's, so the window title shows the
				// login attempt while it runs.
				setTitle(title);

				final String nameServerHost = txtNameServerIP.getText();
				final String nameServerPort = txtNameServerPort.getText();
				final String user = txtUsername.getText();
				final String password = String.valueOf(txtPassword.getPassword());
				// Captured locals must be effectively final, so the login thread signals success
				// by appending to this buffer; it stays empty on any failure.
				final StringBuffer sbuf = new StringBuffer();

				Thread thread = new Thread() {
					@Override
					public void run() {
						// The worker tries each local address itself (the client Corba address is
						// its own choice) and answers the message type's name, or an error text.
						String message = worker.loginServer(nameServerHost, nameServerPort, user, password);
						if (message.equals(NMSMessageImpl.TYPE.SERVER_LOGIN_SUCCEED.name()))
							sbuf.append("1");
						else if (message.equals(NMSMessageImpl.TYPE.SERVER_LOGIN_FAILED.name()))
							UIMessage.showErrorMsg(getFrame_2(), Language.Msg124);
						else
							UIMessage.showErrorMsg(getFrame_2(), message);
					}
				};

				String msg = Language.TryToLogin + "...";
				// Once the progress dialog returns, a thread that is still alive is interrupted,
				// and only the buffer decides the result.
				UIFormatter.showProcessBarDialog(getFrame_2(), msg, thread, 0);

				// Thread가 아직 종료되지 않았을 경우, 강제 종료 시도
				if (thread.getState() != Thread.State.TERMINATED)
					thread.interrupt();
				// Login 상태 확인후 결과 처리
				if (sbuf.length()== 0) {
					// Login 선언 실패
					continue;
				} else {
					// Login 선언 성공
					// 현재 로그인 유저명을 저장
					loginUsername = user;

					// Property에 저장
					propSetting.setProperty("Login.NameServerHost", nameServerHost);
					// Saved only after a success, so the next dialog starts with the last working
					// host, port and user.
					propSetting.setProperty("Login.NameServerPort", nameServerPort);
					propSetting.setProperty("Login.Username", user);
					propSetting.saveFile(); // Client Setting File Save

					// Login Success
					return true;
				}
			}// end while(true)
		}

		/**
		 * Checks run in this order: host empty, host format, port empty, port number, then user
		 * name empty; the first failure returns false, and the password is never checked.
		 */
		private boolean checkParameter() {
			String host = txtNameServerIP.getText();
			String port = txtNameServerPort.getText();
			String username = txtUsername.getText();

			// IP 주소 확인
			if (!InputChecker.checkEmptyInput(this, labNameServerIp.getText(), host))
				return false;
			if (InputChecker.checkIpFormat(this, host) == null)
				return false;

			// 포트 확인
			if (!InputChecker.checkEmptyInput(this, labNameServerPort.getText(), port))
				return false;
			if (!InputChecker.checkNumberServicePort(this, port))
				return false;

			// 사용자 이름 확인
			if (!InputChecker.checkEmptyInput(this, labUsername.getText(), username))
				return false;

			return true;
		}
	}// end internal class

	// ---------------------------------------------------------------------------------
	// Logout
	// ---------------------------------------------------------------------------------
	private class LogoutListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			doLogout();
		}
	}// end internal class

	/**
	 * 일반 Logout
	 */
	@Override
	public void doLogout() {
		// A plain logout sends the ordinary logout code, while the idle check sends its own code
		// through the overload below.
		doLogout(Language.ClientActCodeLogout.id);
	}

	/**
	 * Action Code를 직접 입력받아 Logout 진행
	 */
	public void doLogout(int actionCode) {
		// Does nothing when logged out, so exiting without a session goes straight to System.exit.
		if (!isUserLogin)
			return;

		// The server is told first, while the worker thread still runs; the thread is stopped only
		// after the panels are cleared.
		worker.logoutServer(actionCode);
		// Clearing this stops the timer from running further idle checks.
		idleObj = null;
		this.getContentPane().removeAll();

		validate();
		repaint();

		worker.stopThread();
		destroyLicense();

		// ---------------------------------------------------------------------------------------
		// 자원반납 및 객체 Null 처리하여 GC 정리가 가능하도록 함.
		// ---------------------------------------------------------------------------------------
		// Alarm Panel Thread 정지 (자원반납용)
		clientPanel.getAlarmPanel().stopThread();

		// Agent Node 자원반납
		AgentNode.clearAgentNode();
		clientPanel.getNetworkPanel().releasePanelResource();
		clientPanel.getTrapPanel().releasePanelResource();

		// Version 4 adds no Inventory tab, so the lookup returns null there and must be skipped.
		if (clientPanel.getInventoryPanel() != null)
			clientPanel.getInventoryPanel().releasePanelResource();

		// Client Panel을 Null 처리하여 GC에서 회수하도록 함.
		clientPanel = null;

		// Corba Orb 종료
		CorbaOperator.destoryOrb();
		// ---------------------------------------------------------------------------------------

		isUserLogin = false;
		// Title and menus are refreshed after the flag is cleared so they show the logged-out
		// state.
		setFrameTitle();
		formatMenuBar();

		// Logout 이후 Garbage Collect 시도 Thread
		new Thread() {
			@Override
			public void run() {
				// Loops gc, then ratio, then a 2-second sleep while still logged out and the
				// free/max ratio is under 0.8; for example, 300 MB free of a 1000 MB maximum gives
				// 0.3 and keeps looping. A new login makes clientPanel non-null and ends the loop.
				this.setName("ThreadGC");
				Runtime rt = Runtime.getRuntime();
				double memFree = 0.0;
				do {
					System.gc();
					memFree = (double) rt.freeMemory() / rt.maxMemory();
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} while (clientPanel == null && memFree < 0.8);
			}
		}.start();
	}

	// ---------------------------------------------------------------------------------
	// Get Method
	// ---------------------------------------------------------------------------------
	public static ClientFrame getFrame() {
		return getFrame_2();
	}

	public static NMSWorkerImpl getWorker() {
		return worker;
	}

	/**
	 * Returns the first frame the application created, cast to ClientFrame, or null when no frame
	 * exists; the cast assumes this frame was created first.
	 */
	public static ClientFrame getFrame_2() {
		if (getFrames().length == 0)
			return null;
		return (ClientFrame) getFrames()[0];
	}

	/**
	 * This getter and the panel getters after it return null while logged out, because clientPanel
	 * is null then.
	 */
	public static NetworkPanel getNetworkPanel() {
		if (clientPanel == null)
			return null;
		return (NetworkPanel) clientPanel.getNetworkPanel();
	}

	public static TreePanel getTreePanel() {
		NetworkPanel panel = getNetworkPanel();
		return panel == null ? null : panel.getTreePanel();
	}

	public static TopologyPanel getNetworkTopologyPanel() {
		NetworkPanel panel = getNetworkPanel();
		if (panel == null)
			return null;
		return panel.getTopologyPanel();
	}

	public static TopologyPanel getTopologyPanel() {
		return getNetworkTopologyPanel();
	}

	public static AlarmPanel getAlarmPanel() {
		if (clientPanel == null)
			return null;
		return (AlarmPanel) clientPanel.getAlarmPanel();
	}

	public static TrapPanel getTrapPanel() {
		if (clientPanel == null)
			return null;
		return (TrapPanel) clientPanel.getTrapPanel();
	}

	public static InventoryPanel getInventoryPanel() {
		if (clientPanel == null)
			return null;
		return (InventoryPanel) clientPanel.getInventoryPanel();
	}

	public static OIDMonitorPanel getOIDMonitorPanel() {
		if (clientPanel == null)
			return null;
		return (OIDMonitorPanel) clientPanel.getOIDMonitorPanel();
	}

	/**
	 * Returns null only when logged out; the tree panel itself is not null-checked.
	 */
	public static EmsTree getNetworkTree() {
		NetworkPanel netwrokPanel = getNetworkPanel();
		if (netwrokPanel == null)
			return null;
		return netwrokPanel.getTreePanel().getTree();
	}

	/**
	 * Needs an active login, because clientPanel is read without a null check.
	 */
	public static JPanel getSelectedPanel() {
		return clientPanel.getTabPaneSelectedPanel();
	}

	// ---------------------------------------------------------------------------------
	// Set Method
	// ---------------------------------------------------------------------------------
	public static void setSelectedPanel(JPanel panel) {
		clientPanel.setTabPaneSelectedPanel(panel);
	}

	// ---------------------------------------------------------------------------------
	// Property Setting
	// ---------------------------------------------------------------------------------
	public static Color getPropSettingColor(String key) {
		return UIFormatter.RGBParseToColor(propSetting.getProperty(key));
	}

	public static int getPropSettingInt(String key) {
		// Integer.parseInt throws NumberFormatException if the key is missing (null) or its value
		// is not a whole number.
		return Integer.parseInt(propSetting.getProperty(key));
	}

	public static String getPropSetting(String key) {
		return propSetting.getProperty(key);
	}

	public static boolean getPropSettingBoolean(String key) {
		return propSetting.getPropertyBoolean(key);
	}

	public static void setPropSetting(String key, String value) {
		propSetting.setProperty(key, value);
	}

	public static void savePropSetting() {
		propSetting.saveFile();
	}

	// ---------------------------------------------------------------------------------
	// Option 설정
	// ---------------------------------------------------------------------------------
	private class OptionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// One panel is kept for the whole dialog loop, so a rejected apply re-shows the values
			// the user entered.
			OptionPanel panel = new OptionPanel();
			while (true) {
				if (!UIMessage.showDialogOkCanel(getRootPane(), Language.Options, panel)) {
					return; // Cancel 처리
				}

				// When apply fails, the loop shows the dialog again; on success the settings are
				// saved and the audio thread is started or stopped at once.
				if (panel.apply()) {
					propSetting.saveFile();

					// Option 변경사항 즉시 적용
					checkAudioMaker();

					return; // 적용 처리
				}
			}
		}
	}// end internal class

	// ---------------------------------------------------------------------------------
	// Regular Task Timer
	// ---------------------------------------------------------------------------------
	public class RegularTaskTimer extends Timer {
		public RegularTaskTimer() {
			super("RegularTaskTimer");
			init();
		}

		private void init() {
			// First run at once, then every 3000 ms.
			schedule(new CheckMemoryUsage(), 0, 3000);
		}

		public class CheckMemoryUsage extends TimerTask {
			public final static int PERCENT_WARNING = 90;

			@Override
			public void run() {
				long maxMem = Runtime.getRuntime().maxMemory() / 1000000;
				long totalMem = Runtime.getRuntime().totalMemory() / 1000000;
				long freeMem = Runtime.getRuntime().freeMemory() / 1000000;
				long usedMem = totalMem - freeMem;

				// Sizes are whole megabytes (divided by 1,000,000), and usage is a percentage of
				// the maximum heap: max 1000, total 900 and free 30 give used 870, so usage is 87,
				// which is over 85 and triggers gc; used 850 gives exactly 85, which does not.
				final long usage = usedMem * 100 / maxMem;
				if (usage > 85) {
					System.gc();
				}

				// The panel and the idle check, every 3 seconds and only while logged in, run on
				// the Swing thread, where a logout from the menu also runs, so one logout cannot
				// overlap another.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						NetworkPanel panNetwork = getNetworkPanel();
						if (panNetwork != null) {
							panNetwork.setMemory(usage);
						}

						if (idleObj!=null) {
							idleObj.checkIdle();
						}
					}
				});
			}
		}
	}

	// ---------------------------------------------------------------------------------
	// Audio 알림음 실행
	// ---------------------------------------------------------------------------------
	private void checkAudioMaker() {
		// 현재 실행중지된 경우 신규 실행
		if (ThreadAudioMaker.isMakeAudio()) {
			// Starts a thread only when none exists. A stopped thread is dropped to null because a
			// Java Thread cannot be started twice, so re-enabling audio creates a new one.
			if (threadAudioMaker == null) {
				threadAudioMaker = new ThreadAudioMaker();
				threadAudioMaker.start();
			}
		}

		// 실행중이나 미실행상태 -> 정지
		else {
			if (threadAudioMaker != null) {
				threadAudioMaker.stopThread();
				threadAudioMaker = null;
			}
		}
	}

	// ---------------------------------------------------------------------------------
	// Exit
	// ---------------------------------------------------------------------------------
	private class ExitListener extends WindowAdapter implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			doExit();
		}

		@Override
		public void windowClosing(WindowEvent e) {
			doExit();
		}

		/**
		 * Logs out first, which does nothing if no one is logged in, then ends the JVM with status
		 * 0.
		 */
		private void doExit() {
			doLogout();
			System.exit(0);
		}
	}// end internal class

	/**
	 * Idle detection based only on mouse pointer position, polled by the timer about every 3
	 * seconds.
	 */
	private class IdleObj {
		/**
		 * The -1 start values differ from any real position, so the first check records the
		 * pointer and restarts the clock.
		 */
		private int mouseX = -1, mouseY = -1;
		private long time = System.currentTimeMillis();
		
		public IdleObj() {
			
		}
		
		public void checkIdle() {
			// An idle limit of 0 turns the check off.
			if (ClientFrame.getWorker().getIdle()==0)
				return;
			
			int x = MouseInfo.getPointerInfo().getLocation().x;
			int y = MouseInfo.getPointerInfo().getLocation().y;
			// Any pointer movement since the last poll resets the idle clock to now.
			if (x!=mouseX || y!=mouseY) {
				mouseX = x; mouseY = y;
				time = System.currentTimeMillis();
			}

			// The limit is in minutes: 5 gives 300000 ms, and with 3-second polling the logout
			// comes within about 3 seconds after the limit passes.
			long propTime = 60000 * ClientFrame.getWorker().getIdle();
			if (System.currentTimeMillis() - time > propTime ) {
				// doLogout sets idleObj to null, so this object is never checked again; the
				// warning is shown after the session is gone.
				doLogout(Language.ClientActCodeLogoutIdle.id);
				UIMessage.showWarningMsg(getFrame_2(), Language.IdleLogout+".");
				
			}
		}		
	}
}
