/*
 * Main console window: it checks the ORB settings, runs a modal login loop over CORBA, and swaps a
 * tabbed ClientPanel into the content pane while a user is logged in. doLogin creates the shared
 * settings and worker objects once and keeps them, then builds a new LoginPanel on each attempt.
 * doLogout reverses the login: it clears the view, ends the server session and background threads,
 * releases panel resources and destroys the ORB, then starts a thread that calls the collector.
 * Other classes reach the live tabs and the user settings through the static accessors. The tab
 * getters return null while logged out.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.LoginFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.CorbaOperator;
import com.zaldatro.nms.util.InputRuleChecker;
import com.zaldatro.nms.util.SystemOperator;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;

public class ClientFrame extends LoginFrame {
	/**
	 * Created on the first login and reused for every later login, so each new ORB binds this same
	 * worker object.
	 */
	public static NMSWorkerImpl worker;
	
	/**
	 * Loaded on the first doLogin; the static setting accessors below need that first login to
	 * have happened.
	 */
	private static ClientProperties propSetting;
	/**
	 * Non-null only between a successful doLogin and doLogout; the collector thread in doLogout
	 * reads it to notice a new login.
	 */
	private static ClientPanel clientPanel;
	
	public ClientFrame(String[] args) {
		super(args, Language.ElementManagementConsole, false, false, true);
		//setup tip-hoding time even if mouse remains on dialog
		ToolTipManager tooManager = ToolTipManager.sharedInstance();
		// Delays are in milliseconds: tips appear at once and stay for 100 seconds.
		tooManager.setInitialDelay(0);
		tooManager.setDismissDelay(100 * 1000);
		// Closing the window goes through the same doExit as the Exit menu item, so logout runs
		// before the JVM stops.
		addWindowListener(new ExitListener());
	}
	
	/**
	 * Checks the four keys in a fixed order; only the first missing key is reported, and the
	 * caller gets false.
	 */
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
	
	protected void setFrameMenuBar() {
		JMenuItem itemLogin  = new JMenuItem(Language.Login);
		JMenuItem itemLogout = new JMenuItem(Language.Logout);
		JMenuItem itemExit   = new JMenuItem(Language.Exit);
		itemLogin.addActionListener(new LoginListener());
		itemLogout.addActionListener(new LogoutListener());
		itemExit.addActionListener(new ExitListener());
		
		JMenuItem itemOption = new JMenuItem(Language.Options);
		itemOption.addActionListener(new OptionListener());
		
		JMenuItem itemManual = new JMenuItem(Language.UserManual);
		JMenuItem itemAbout  = new JMenuItem(Language.About);
		itemManual.addActionListener(new CommonListener.PDFFileListener(this, SysParam.FILEPATH_EMSPdf));
		itemAbout.addActionListener(new CommonListener.AboutInfoListener(this));
		
		JMenu menuSystem = new JMenu(Language.System1);
		menuSystem.add(itemLogin);
		menuSystem.add(itemLogout);
		menuSystem.addSeparator();
		menuSystem.add(itemExit);
		
		JMenu menuTool = new JMenu(Language.Tool);
		menuTool.add(itemOption);
		
		JMenu menuHelp = new JMenu(Language.Help);
		menuHelp.add(itemManual);
		menuHelp.add(itemAbout);
		
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menuSystem);
		menuBar.add(menuTool);
		// help menu is not shown for versions 2 and 3
		if (MakeVersion.VERSION !=2 && MakeVersion.VERSION !=3){
		menuBar.add(menuHelp);
		}
		// formatMenuBar runs after the bar is installed and runs again at each login and logout,
		// so it can reflect the login state.
		setJMenuBar(menuBar);
		formatMenuBar();
	}
	
	protected boolean doLogin() {
		// A second login while one is active is refused and returns false.
		if (isUserLogin) {
			return false;
		}
		if (propSetting == null) {
			propSetting = new ClientProperties(this);
		}
		if (worker == null) {
			worker = new NMSWorkerImpl(this);
		}
		
		LoginPanel panel = new LoginPanel();
		// The panel loops until login succeeds or the user cancels, so false here means the user
		// cancelled.
		if (!panel.doLogin(this)) {
			return false;
		}
		isUserLogin = true;
		setFrameTitle();
		formatMenuBar();
		
		// Tabs are built only after the server login succeeds, so panels created here can use the
		// bound worker.
		clientPanel = new ClientPanel(this);
		getContentPane().add(clientPanel);
		validate();
		repaint();
		return true;
	}
	
	public void doLogout() {
		if (!isUserLogin) {
			return;
		}
		
		// The view is cleared first, so no tab is left on screen while its resources are released
		// below.
		getContentPane().removeAll();
		validate();
		repaint();
		
		// Logout is sent before the ORB is destroyed further down, because the call still needs
		// the ORB.
		worker.logoutServer();
		if (license != null) {
			license.stopThread();
			license= null;
		}
		// clientPanel is still set at this point; it is cleared only after the alarm thread has
		// stopped and the network and trap panels have released their resources.
		clientPanel.getAlarmPanel().stopThread();
		AgentNode.clearAgentNode();
		
		clientPanel.getNetworkPanel().releasePanelResource();
		clientPanel.getTrapPanel().releasePanelResource();
		clientPanel = null;
		CorbaOperator.destoryOrb();
		
		isUserLogin = false;
		setFrameTitle();
		formatMenuBar();
		
		// The loop runs at least once and then repeats every 2 seconds. It ends when a new login
		// sets clientPanel or when free memory reaches 80% of the maximum heap. For example, 300
		// MB free of 512 MB gives about 0.59, so the loop goes on.
		new Thread() {
			public void run() {
				setName("ThreadGC");
				Runtime rt = Runtime.getRuntime();
				double memFree = 0D;
				
				// keep collecting while logged out until 80% of the heap is free
				do {
					System.gc();
					memFree = (double)rt.freeMemory() / rt.maxMemory();
					try { Thread.sleep(2000); }
					catch (InterruptedException e) { e.printStackTrace(); }
				} while (clientPanel == null && memFree < 0.8);
			}
		}.start();
	}
	
	/**
	 * These getters return null while logged out, so callers must check the result.
	 */
	public static NetworkPanel getNetworkPanel() {
		if (clientPanel == null) {
			return null;
		}
		return clientPanel.getNetworkPanel();
	}
	
	public static TrapPanel getTrapPanel() {
		if (clientPanel == null) {
			return null;
		}
		return clientPanel.getTrapPanel();
	}

	public static AlarmPanel getAlarmPanel() {
		if (clientPanel == null) {
			return null;
		}
		return clientPanel.getAlarmPanel();
	}
	
	public static EmsTree getNetworkTree() {
		NetworkPanel netwrokPanel = getNetworkPanel();
		if (netwrokPanel == null) {
			return null;
		}
		return netwrokPanel.getTree();
	}
	
	/**
	 * Needs an active login, because clientPanel is used here without a null check.
	 */
	public static JPanel getSelectedPanel() {
		return clientPanel.getTabPaneSelectedPanel();
	}
	
	public static void setSelectedPanel(JPanel panel) {
		clientPanel.setTabPaneSelectedPanel(panel);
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
	
	/**
	 * One object serves as both a window listener and a menu action, so both ways out share
	 * doExit. doLogout does nothing when no user is logged in.
	 */
	private class ExitListener extends WindowAdapter  implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			doExit();
		}
		public void windowClosing(WindowEvent e) {
			doExit();
		}
		private void doExit() {
			doLogout();
			System.exit(0);
		}
	}
	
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
			String orbInitialHost = propConfig.getProperty("clientORBInitialHost");
			String orbInitialPort = propConfig.getProperty("clientORBInitialPort");
			// A saved setting takes priority over the config value. The username falls back to
			// Admin.
			String nameServerHost = propSetting.getProperty("Login.NameServerHost", orbInitialHost);
			String nameServerPort = propSetting.getProperty("Login.NameServerPort", orbInitialPort);
			String username = propSetting.getProperty("Login.Username", "Admin");
			
			// A loopback host is replaced with the first address that
			// SystemOperator.getHostAddresses returns for this machine.
			if (nameServerHost.equals("127.0.0.1")) {
				nameServerHost = SystemOperator.getHostAddresses(this, true)[0];
			}
			labNameServerIp = UIFormatter.getLabel(Language.ServerIpAddress, 1);
			labNameServerPort = UIFormatter.getLabel(Language.ServerServicePort, 1);
			labUsername = UIFormatter.getLabel(Language.Username, 1);
			JLabel labPassword = UIFormatter.getLabel(Language.Password, 1);
			txtNameServerIP = new JTextField(nameServerHost, 10);
			txtNameServerPort = new JTextField(nameServerPort);
			txtUsername = new JTextField(username);
			txtPassword = new JPasswordField();
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill   = GridBagConstraints.BOTH;
			// Each label takes one cell and each field ends its row with REMAINDER, giving a
			// two-column grid of four rows.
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

		private boolean doLogin(ClientFrame clientFrame) {
			String orbHost = propConfig.getProperty("clientORBHost");
			String orbPort = propConfig.getProperty("clientORBPort");
			String nameServerHost;
			String nameServerPort;
			String username;
			
			// A cancel returns false. Invalid input, an ORB init failure, a bind failure or a
			// refused login all show the dialog again. After a failed bind or login the ORB is
			// destroyed first, so each retry starts from a fresh ORB.
			while (true) {
				if (!UIMessage.showConfirmDialogOkCanel(clientFrame, Language.Login, this)) {
					return false;
				}
				if (!checkParameter()) {
					continue;
				}
				nameServerHost = txtNameServerIP.getText();
				nameServerPort = txtNameServerPort.getText();
				username = txtUsername.getText();
				String password = String.valueOf(txtPassword.getPassword());
				if (!CorbaOperator.initOrb(this, orbHost, orbPort, nameServerHost, nameServerPort)) {
					continue;
				}
				if (!CorbaOperator.bindServiceObject(this, worker)) {
					CorbaOperator.destoryOrb();
					continue;
				}
				
				String title = new StringBuilder(String.valueOf(clientFrame.getName()))
					.append(" ").append(MakeVersion.VERSION_MAINID).append(" ( ").append(Language.TryToLogin).append("... )").toString();
				// setTitle resolves to the enclosing frame, since JPanel has no such method; the
				// frame shows that a login is in progress.
				setTitle(title);
				if (worker.loginServer(username, password)) {
					break;
				} else {
					CorbaOperator.destoryOrb();
				}
			}
			
			// The values are saved only after a successful login, so the next dialog is prefilled
			// with the last working host, port and username.
			loginUsername = username;
			propSetting.setProperty("Login.NameServerHost", nameServerHost);
			propSetting.setProperty("Login.NameServerPort", nameServerPort);
			propSetting.setProperty("Login.Username", username);
			propSetting.saveFile();
			return true;
		}
		
		private boolean checkParameter() {
			String host = txtNameServerIP.getText();
			String port = txtNameServerPort.getText();
			String username = txtUsername.getText();
			
			// Checks run in field order and stop at the first failure. A null from checkIpFormat
			// means the host was rejected. The password is not checked, so it may be empty.
			if (!InputRuleChecker.checkEmptyInput(this, labNameServerIp.getText(), host)) {
				return false;
			}
			if (InputRuleChecker.checkIpFormat(this, host) == null) {
				return false;
			}
			if (!InputRuleChecker.checkEmptyInput(this, labNameServerPort.getText(), port)) {
				return false;
			}
			if (!InputRuleChecker.checkNumberServicePort(this, port)) {
				return false;
			}
			if (!InputRuleChecker.checkEmptyInput(this, labUsername.getText(), username)) {
				return false;
			}
			return true;
		}
	}
	
	private class OptionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			boolean isTreeBrief = propSetting.getPropertyBoolean("Tree.BriefMode");
			JCheckBox ckboxBriefMode = new JCheckBox(Language.BriefMode);
			ckboxBriefMode.setSelected(isTreeBrief);
			
			JPanel panTree = new JPanel(new FlowLayout(), false);
			panTree.setBorder(UIFormatter.getTitleBorder(Language.TreeOption, 2));
			panTree.add(ckboxBriefMode);
			
			JPanel panOptions = new JPanel(new BorderLayout());
			panOptions.add(panTree, BorderLayout.CENTER);
			if (!UIMessage.showConfirmDialogOkCanel(getRootPane(), Language.Options, panOptions)) {
				return;
			}
			// The tree is reloaded only when the brief-mode choice changes; the new choice is then
			// saved either way.
			if (ckboxBriefMode.isSelected() != isTreeBrief) {
				clientPanel.getNetworkPanel().loadTree(0);
			}
			propSetting.setProperty("Tree.BriefMode", Boolean.toString(ckboxBriefMode.isSelected()));
			propSetting.saveFile();
		}
	}
}
