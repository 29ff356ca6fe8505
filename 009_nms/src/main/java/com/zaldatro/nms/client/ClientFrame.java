package com.zaldatro.nms.client;

import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Vendor;
import com.zaldatro.nms.topology.TopologyPanel;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.CorbaOperator;
import com.zaldatro.nms.util.InputChecker;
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

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

/**
 * Main console window; worker, settings and client panel are static, so the static getters work
 * without an instance and state outlives a single login/logout cycle.
 */
public class ClientFrame extends LoginFrame {

	private static NMSWorkerImpl worker;
	private static ClientProperties propSetting;
	private static ClientPanel clientPanel;
	private ThreadAudioMaker threadAudioMaker;
	private IdleObj idleObj;

	public ClientFrame(String[] args) {

		// call super()
		super(args, Language.ElementManagementConsole, false, false, true);

		// initial the "ToolTip"
		ToolTipManager tip = ToolTipManager.sharedInstance();
		// Tooltips appear immediately and stay up to 100000 ms, so long texts can be read before
		// they vanish.
		tip.setInitialDelay(0); // initial delay is 0 sec.
		tip.setDismissDelay(100000); // dismiss time: 100 sec.

		// initial Timer
		new RegularTaskTimer();

		// add WindowListener
		addWindowListener(new ExitListener());
	}

	/**
	 * All four ORB keys must exist in the config file; the first missing one is reported and
	 * startup stops, while an empty value still passes.
	 */
	@Override
	protected boolean checkConfigurationSettings() {

		// fetch client parameter.
		String clientORBHost = propConfig.getProperty("clientORBHost");
		String clientORBPort = propConfig.getProperty("clientORBPort");
		String clientORBInitialHost = propConfig.getProperty("clientORBInitialHost");
		String clientORBInitialPort = propConfig.getProperty("clientORBInitialPort");

		// check "clientORBHost"
		if (clientORBHost == null) {
			String msgShow = Language.getMessage(Language.Msg80, "clientORBHost");
			UIMessage.showErrorMsg(this, msgShow);
			return false;
		}

		// check "clientORBPort"
		if (clientORBPort == null) {
			String msgShow = Language.getMessage(Language.Msg80, "clientORBPort");
			UIMessage.showErrorMsg(this, msgShow);
			return false;
		}

		// check "clientORBInitialHost"
		if (clientORBInitialHost == null) {
			String msgShow = Language.getMessage(Language.Msg80, "clientORBInitialHost");
			UIMessage.showErrorMsg(this, msgShow);
			return false;
		}

		// check "clientORBInitialPort"
		if (clientORBInitialPort == null) {
			String msgShow = Language.getMessage(Language.Msg80, "clientORBInitialPort");
			UIMessage.showErrorMsg(this, msgShow);
			return false;
		}

		return true;
	}

	@Override
	protected void setFrameMenuBar() {

		// File => Login
		JMenuItem itemLogin = new JMenuItem(Language.Login);

		// File => Logout
		JMenuItem itemLogout = new JMenuItem(Language.Logout);

		// File => Exit
		JMenuItem itemExit = new JMenuItem(Language.Exit);

		// add ActionListener.
		itemLogin.addActionListener(new LoginListener());
		itemLogout.addActionListener(new LogoutListener());
		itemExit.addActionListener(new ExitListener());

		// option menu
		JMenuItem itemOption = new JMenuItem(Language.Options);
		itemOption.addActionListener(new OptionListener());

		// HELP: Manual & About
		JMenuItem itemManual = new JMenuItem(Language.UserManual);
		JMenuItem itemAbout = new JMenuItem(Language.About);

		// add ActionListener.
		itemManual.addActionListener(new CommonListener.PDFFileListener(this, "manual/SmartView_EMS.pdf"));
		itemAbout.addActionListener(new CommonListener.AboutInfoListener(getName()));

		// menubar
		JMenu menuSystem = new JMenu(Language.System1);
		menuSystem.add(itemLogin);
		menuSystem.add(itemLogout);
		menuSystem.addSeparator();
		menuSystem.add(itemExit);

		JMenu menuTool = new JMenu(Language.Tool);
		menuTool.add(itemOption);

		JMenu menuHelp = new JMenu(Language.Help);
		if (Vendor.hasManual()) {
			menuHelp.add(itemManual);
		}
		menuHelp.add(itemAbout);

		// JMenuBar
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menuSystem);
		menuBar.add(menuTool);
		menuBar.add(menuHelp);
		setJMenuBar(menuBar);
		
		formatMenuBar();
	}

	/**
	 * Returns false if already logged in or the login was cancelled or failed; only a successful
	 * login builds the client panel and starts threads.
	 */
	@Override
	public boolean doLogin() {

		// user already login.
		if (isUserLogin == true) {
			return false;
		}

		// initial the properties file.
		if (propSetting == null) {
			// Settings are loaded once and kept across logouts, so edits made in an earlier
			// session stay in memory.
			propSetting = new ClientProperties(this);
		}

		// create NMSWorker: (CORBA)
		if (worker == null) {

			// create parameter: rmi / corba
			worker = new NMSWorkerImpl();
		}
		
		// In reconnect mode the stored credentials are reused and no dialog is shown; a failed
		// relogin leaves the frame logged out.
		if (worker.isReconnectMode()) {

			// Do RE-Connect
			if (!worker.reLoginServer()) {
				return false;
			}
		}

		else {
			// create ClientLoginDialog.
			LoginPanel panel = new LoginPanel();
			if (panel.doLogin() == false) {
				return false;
			}
		}


		// the user has been login now. 
		isUserLogin = true;
		// The title and menu are refreshed only after isUserLogin is set, because both read that
		// flag.
		setFrameTitle();
		formatMenuBar();

		// ClientPanel
		clientPanel = new ClientPanel();
		getContentPane().add(clientPanel);
		validate();
		repaint();

		// IdleObject
		idleObj = new IdleObj();

		// start NMSWorkThread
		worker.startThread();

		// If audio is enabled, create ThreadAudioMaker.
		checkAudioMaker();

		// send CLIENT_INVENTORY_IF_CHECK_SN message 
		NMSMessageImpl msgIfCheckSN = new NMSMessageImpl(NMSMessageImpl.TYPE.CLIENT_INVENTORY_IF_CHECK_SN);
		// The first message is queued only after the worker thread has started, so it is not sent
		// before the worker runs.
		getWorker().addMessage(msgIfCheckSN);

		return true;
	}

	@Override
	public void doLogout() {
		int logoutType = Language.ClientActCodeLogout.id;
		doLogout(logoutType);
	}

	/**
	 * Teardown order matters: the server logout runs while the worker is still alive, the panels
	 * are released before clientPanel is cleared, and the ORB is destroyed last.
	 */
	public void doLogout(int logoutType) {

		// user NOT login.
		if (isUserLogin == false) {
			return;
		}

		// logout from server.
		worker.logoutServer(logoutType);
		// Clearing idleObj stops the timer's idle check from firing another logout while teardown
		// is in progress.
		idleObj = null;

		// remove all ui objects.
		getContentPane().removeAll();
		validate();
		repaint();

		// stop Thread.
		worker.stopThread();

		// destroyLicense
		destroyLicense();

		// destroy AlarmPanel
		clientPanel.getAlarmPanel().stopThread();
		
		// clear AgentNode
		AgentNode.clearAgentNode();
		
		// release NetworkPanel and TrapPanel resource.
		clientPanel.getNetworkPanel().releasePanelResource();
		clientPanel.getTrapPanel().releasePanelResource();
		
		// The inventory panel may be absent, unlike the network and trap panels, so it is checked
		// before release.
		if (clientPanel.getInventoryPanel() != null) {
			clientPanel.getInventoryPanel().releasePanelResource();
		}

		// release ClientPanel.
		// XXX: Hierarchy ClientPane are very large. We should release the ClientPane for GC.
		clientPanel = null;

		// destroy ORB
		CorbaOperator.destoryOrb();

		// the user has been logout now. 
		isUserLogin = false;
		setFrameTitle();
		formatMenuBar();

		// some panel needs to release the resources.
		// XXX: clientPanel != null. Hierachy, After the release of the panel, then GC to release (delay).

		new Thread() {
			@Override
			public void run() {
				setName("ThreadGC");
				
				Runtime rt = Runtime.getRuntime();
				// Loops every 2 s until a new login recreates clientPanel or free memory reaches
				// 80% of max heap; with a 1000 MB max the loop stops at 800 MB free.
				double memFree = 0;
				do {
					System.gc();
					memFree = ((double)rt.freeMemory() / (double)rt.maxMemory());
					
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					// Stop!! Message Box Appear ? such as "Login", "Confirm"
				} while(clientPanel == null && memFree < 0.8);
			}
		}.start();

	}

	public static NMSWorkerImpl getWorker() {
		return worker;
	}

	/**
	 * Assumes the first frame the JVM created is this ClientFrame; the cast fails if another frame
	 * was created earlier.
	 */
	public static ClientFrame getFrame() {
		if (getFrames().length == 0) {
			return null;
		}
		return (ClientFrame) getFrames()[0];
	}

	public static NetworkPanel getNetworkPanel() {
		if (clientPanel == null) {
			return null;
		}
		return clientPanel.getNetworkPanel();
	}

	public static TopologyPanel getNetworkTopologyPanel() {
		NetworkPanel networkPanel = getNetworkPanel();
		if (networkPanel == null) {
			return null;
		}
		return networkPanel.getToolViewTopologyPanel();
	}

	public static AlarmPanel getAlarmPanel() {
		if (clientPanel == null) {
			return null;
		}
		return clientPanel.getAlarmPanel();
	}

	public static TrapPanel getTrapPanel() {
		if (clientPanel == null) {
			return null;
		}
		return clientPanel.getTrapPanel();
	}
	
	public static InventoryPanel getInventoryPanel() {
		if (clientPanel == null) {
			return null;
		}
		return clientPanel.getInventoryPanel();
	}
	
	public static OIDMonitorPanel getOIDMonitorPanel() {
		if (clientPanel == null) {
			return null;
		}
		return clientPanel.getOIDMonitorPanel();
	}

	public static EmsTree getNetworkTree() {
		NetworkPanel netwrokPanel = getNetworkPanel();
		if (netwrokPanel == null) {
			return null;
		}
		return netwrokPanel.getTree();
	}

	/**
	 * Unlike the other getters, this one has no null guard, so callers must be logged in.
	 */
	public static JPanel getSelectedPanel() {
		return clientPanel.getTabPaneSelectedPanel();
	}

	public static void setSelectedPanel(JPanel panel) {
		clientPanel.setTabPaneSelectedPanel(panel);
	}

	/**
	 * @param key
	 * @return get particular property color.
	 */
	public static Color getPropSettingColor(String key) {
		return UIFormatter.RGBParseToColor(propSetting.getProperty(key));
	}

	/**
	 * @param key
	 * @return get particular property.
	 */
	public static int getPropSettingInt(String key) {
		// Throws NumberFormatException if the stored value is not an integer.
		return Integer.parseInt(propSetting.getProperty(key));
	}

	public static String getPropSetting(String key) {
		return propSetting.getProperty(key);
	}

	public static boolean getPropSettingBoolean(String key) {
		return propSetting.getPropertyBoolean(key);
	}

	/**
	 * set property
	 * 
	 * @param key
	 * @param value
	 */
	public static void setPropSetting(String key, String value) {
		propSetting.setProperty(key, value);
	}

	/**
	 * save Properties.
	 */
	public static void savePropSetting() {
		propSetting.saveFile();
	}

	/**
	 * Keeps a single audio thread, starting or stopping it to match the current setting; it runs
	 * after login and after options are saved.
	 */
	private void checkAudioMaker() {

		if (ThreadAudioMaker.isMakeAudio()) {
			if (threadAudioMaker == null) {
				threadAudioMaker = new ThreadAudioMaker();
				threadAudioMaker.start();
			}
		}

		else {
			if (threadAudioMaker != null) {
				threadAudioMaker.stopThread();
				threadAudioMaker = null;
			}
		}
	}

	// -------------------------------------------------------------------------
	// inner class
	// -------------------------------------------------------------------------

	private class LoginPanel extends JPanel {

		// UI variable.
		private JLabel labNameServerIp, labNameServerPort, labUsername;
		private JTextField txtNameServerIP, txtNameServerPort, txtUsername;
		private JPasswordField txtPassword;

		public LoginPanel() {
			init();
		}

		private void init() {

			// initial properties.
			String orbInitialHost = ClientFrame.propConfig.getProperty("clientORBInitialHost");
			String orbInitialPort = ClientFrame.propConfig.getProperty("clientORBInitialPort");
			String nameServerHost = ClientFrame.propSetting.getProperty("Login.NameServerHost", orbInitialHost);
			String nameServerPort = ClientFrame.propSetting.getProperty("Login.NameServerPort", orbInitialPort);
			String username = ClientFrame.propSetting.getProperty("Login.Username", "admin");

			// format: JLabel
			labNameServerIp = UIFormatter.getLabel(Language.ServerIpAddress, 1);
			labNameServerPort = UIFormatter.getLabel(Language.ServerServicePort, 1);
			labUsername = UIFormatter.getLabel(Language.Username, 1);
			JLabel labPassword = UIFormatter.getLabel(Language.Password, 1);

			// format: JTextField
			txtNameServerIP = new JTextField(nameServerHost, 10);
			txtNameServerPort = new JTextField(nameServerPort);
			txtUsername = new JTextField(username);
			txtPassword = new JPasswordField();

			// add components.
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.gridwidth = 1;
			add(labNameServerIp, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtNameServerIP, gc);
			gc.gridwidth = 1;
			add(labNameServerPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtNameServerPort, gc);
			gc.gridwidth = 1;
			add(labUsername, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtUsername, gc);
			gc.gridwidth = 1;
			add(labPassword, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtPassword, gc);
		}

		private boolean doLogin() {

			// Loops until the login succeeds or the dialog is cancelled; bad input or a failed
			// connection shows the dialog again with the values kept.
			while (true) {

				// show Login dialog
				boolean isOK = UIMessage.showDialogOkCanel(getRootPane(), Language.Login, this);
				if (!isOK) {
					return false;
				}

				// check parameter
				if (!checkParameter()) {
					continue;
				}

				// set application title. 
				String name = ClientFrame.getFrame().getName();
				String title = name + " " + "3.005" + " ( " + Language.TryToLogin + "... )";
				setTitle(title);

				// fetch parameter
				final String host = txtNameServerIP.getText();
				final String port = txtNameServerPort.getText();
				final String username = txtUsername.getText();
				final String password = String.valueOf(txtPassword.getPassword());

				// try to connect server.
				final StringBuffer result = new StringBuffer();
				// Connects off the UI thread; a non-empty result buffer is the only success signal
				// passed back.
				Thread thread = new Thread() {
					public void run() {

						// propertis: clientORBHost and clientORBPort,
						String orbHost = ClientFrame.propConfig.getProperty("clientORBHost");
						String orbPort = ClientFrame.propConfig.getProperty("clientORBPort");

						// try to connect server.
						if (worker.loginServer(orbHost, orbPort, host, port, username, password)) {
							result.append("ok");
						}
					}
				};

				// show progress bar while connecting.
				String msg = Language.TryToLogin + "...";
				// Assumed to block until the thread ends, since the result buffer is read right
				// after this returns.
				UIFormatter.showProcessBarDialog(getFrame(), msg, thread, 0);

				// if result.length == 0, the login is fail.
				if (result.length() == 0) {
					continue;
				}

				// save account name
				loginUsername = username;

				// Finally, write properties.
				propSetting.setProperty("Login.NameServerHost", host);
				propSetting.setProperty("Login.NameServerPort", port);
				propSetting.setProperty("Login.Username", username);
				propSetting.saveFile();

				return true;
			}
		}

		private boolean checkParameter() {

			String host = txtNameServerIP.getText();
			String port = txtNameServerPort.getText();
			String username = txtUsername.getText();

			//
			// nameServer IP.
			//
			if (InputChecker.checkStringEmpty(this, labNameServerIp.getText(), host) == false) {
				return false;
			}
			if (InputChecker.checkIpFormat(this, host) == null) {
				return false;
			}
			//
			// name service port.
			//
			if (InputChecker.checkStringEmpty(this, labNameServerPort.getText(), port) == false) {
				return false;
			}
			if (InputChecker.checkServicePort(this, labNameServerPort.getText(), port) == false) {
				return false;
			}
			//
			// username
			//
			if (InputChecker.checkStringEmpty(this, labUsername.getText(), username) == false) {
				return false;
			}
			return true;
		}

	}

	private class LoginListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			doLogin();
		}
	}

	private class LogoutListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			doLogout();
		}
	}

	private class ExitListener extends WindowAdapter implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			doExit();
		}

		public void windowClosing(WindowEvent e) {
			doExit();
		}

		private void doExit() {

			// do logout
			doLogout();

			// exit NMS.
			System.exit(0);
		}
	}

	/**
	 * Show option dialog.
	 */
	private class OptionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			// show option dialog.
			OptionPanel panel = new OptionPanel();
			// Keeps the dialog open until apply() accepts every field; cancel discards the changes
			// without saving.
			while (true) {

				boolean isOK = UIMessage.showDialogOkCanel(getRootPane(), Language.Options, panel);
				if (!isOK) {
					return;
				}

				// check or apply all fields data.
				if (panel.apply()) {
					break;
				}
			}

			// update to file
			propSetting.saveFile();

			// update audio.
			checkAudioMaker();
		}
	}

	/**
	 * If doLogout() is required in this class, it must be treated return and
	 * terminate the thread.
	 */
	public class RegularTaskTimer extends Timer {

		public RegularTaskTimer() {
			super("RegularTaskTimer");
			init();
		}

		private void init() {

			// CheckMemoryUsage, every 3 seconds
			schedule(new CheckMemoryUsage(), 0, 3000);
		}

		/**
		 * Reports heap usage and checks the idle state.
		 */
		public class CheckMemoryUsage extends TimerTask {

			// The unit of percent is 1-90
			public final static int PERCENT_WARNING = 90;

			public void run() {

				// Uses decimal megabytes; all values are truncated, so 1.9 MB counts as 1.
				final long MEG = 1000 * 1000;

				// Get the Java Runtime environment
				Runtime rt = Runtime.getRuntime();

				// Get maximum size of heap in bytes.The heap cannot grow beyond this size.
				// Any attempt will result in an OutOfMemoryException.
				long maxMB = rt.maxMemory() / MEG;

				// Get amount of total memory in the JVM
				long totalMB = rt.totalMemory() / MEG;

				// Get amount of free memory in the JVM
				long freeMB = rt.freeMemory() / MEG;

				// used memory
				long usedMB = totalMB - freeMB;

				// percent
				final long percent = usedMB * 100 / maxMB;

				// Above 85% a collection is requested here, below the 90 warning constant.
				if (percent > 85) {
					System.gc();
				}

				// The memory status and the idle check run on the Swing thread, where a logout
				// from the menu also runs, so one logout cannot overlap another.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// show memory status
						NetworkPanel panNetwork = getNetworkPanel();
						if (panNetwork != null) {
							panNetwork.updateMemoryStatus(percent);
						}

						// check idle
						if (idleObj != null) {
							idleObj.checkIdle();
						}
					}
				});
			}
		}
	}

	private class IdleObj {

		private int mouseX = -1;
		private int mouseY = -1;
		private long time = System.currentTimeMillis();

		public IdleObj() {

		}

		public void checkIdle() {

			// A limit of 0 turns the idle logout off.
			if (ClientFrame.getWorker().getIdleLimitMin() == 0) {
				return;
			}

			// Only pointer movement counts as activity; keyboard use alone does not reset the
			// timer.
			int x = MouseInfo.getPointerInfo().getLocation().x;
			int y = MouseInfo.getPointerInfo().getLocation().y;

			// mouse moved!?
			if (x != mouseX || y != mouseY) {

				// update mouse position
				mouseX = x;
				mouseY = y;

				// update time
				time = System.currentTimeMillis();
			}

			// check time
			long propTime = 60 * 1000 * ClientFrame.getWorker().getIdleLimitMin();
			if ((System.currentTimeMillis() - time) > propTime) {
				// Logout runs on the timer thread; it clears idleObj, so this check does not run
				// again until the next login.
				doLogout(Language.ClientActCodeLogoutIdle.id);
				UIMessage.showWarningMsg(ClientFrame.getFrame(), Language.IdleLogout + ".");
			}
		}
	}
}
