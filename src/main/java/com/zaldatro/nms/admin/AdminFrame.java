/*
 * Admin console window built on the shared login frame. It checks the server address settings,
 * builds the System and Help menus, and guards an admin panel behind a database login loop that
 * only lets through users with the admin role. A successful login creates a static AdminPanel and
 * adds it to the window. Logout removes that panel and clears the field, so getBrokerPanel returns
 * null while nobody is logged in. The isUserLogin flag stops a second login or logout from doing
 * anything.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.Vendor;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class AdminFrame extends LoginFrame {
	
	/**
	 * Static so that getBrokerPanel can reach the current panel without a frame instance. It is
	 * null before the first login and after each logout.
	 */
	private static AdminPanel adminPanel;
	
	public AdminFrame(String[] args) {
		super(args, Language.AdminConsole, true, true, true);
	}

	/**
	 * Reports only the first missing ORB setting, host before port, and returns false. Both
	 * properties must be present for the check to pass.
	 */
	protected boolean checkConfigurationSettings()  {
		String initialHost = propConfig.getProperty("serverORBInitialHost");
		String initialPort = propConfig.getProperty("serverORBInitialPort");
		
		if (initialHost == null) {
			String msg = Language.getMessage(Language.Msg80, "serverORBInitialHost");
			UIMessage.showErrorMsg(this, msg);
			return false;
		}
		
		if (initialPort == null) {
			String msg = Language.getMessage(Language.Msg80, "serverORBInitialPort");
			UIMessage.showErrorMsg(this, msg);
			return false;
		}
		
		return true;
	}
	
	protected void setFrameMenuBar() {
		JMenuItem itemLogin = new JMenuItem(Language.Login);
		JMenuItem itemLogout = new JMenuItem(Language.Logout);
		JMenuItem itemExit = new JMenuItem(Language.Exit);
		itemLogin.addActionListener(new LoginListener());
		itemLogout.addActionListener(new LogoutListener());
		itemExit.addActionListener(new ExitListener());
		
		JMenuItem itemManual = new JMenuItem(Language.UserManual);
		JMenuItem itemAbout = new JMenuItem(Language.About);
		itemManual.addActionListener(new CommonListener.PDFFileListener(getRootPane(), Vendor.getManual()));
		itemAbout.addActionListener(new CommonListener.AboutInfoListener(this));
		
		//add menu
		JMenu menuSystem = new JMenu(Language.System1);
		menuSystem.add(itemLogin);
		menuSystem.add(itemLogout);
		menuSystem.addSeparator();
		menuSystem.add(itemExit);
		
		JMenu menuHelp = new JMenu(Language.Help);
		// The manual item and its listener are always built, but the item is only shown when the
		// vendor supplies a manual. About is always shown.
		if (Vendor.hasManual()) {
			menuHelp.add(itemManual);
		}
		menuHelp.add(itemAbout);
		
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menuSystem);
		menuBar.add(menuHelp);
		setJMenuBar(menuBar);
		
		formatMenuBar();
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
	
	private class ExitListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Ends the JVM at once without calling doLogout.
			System.exit(0);
		}
	}
	
	////////////////////////////////////////////////////////////
	//                     User Login                         //
	////////////////////////////////////////////////////////////
	
	protected boolean doLogin() {
		// A second login while one is active returns false without showing any dialog.
		if (isUserLogin) {
			return false;
		}
		
		String server = propConfig.getProperty("dbServer");
		String code = propConfig.getProperty("dbPara");


		// A missing dbServer or dbPara gives the same Msg44 error as a bad dbPara value below.
		if (server == null || code == null ) {
			UIMessage.showErrorMsg(LoginFrame.getFrame(), Language.Msg44);
			return false;
		}
		
		// dbPara packs three fields read by index 0, 1 and 2. If any of them is null the login is
		// refused.
		String dbName = Encoder.getDbParamValue(code, 0);
		String username = Encoder.getDbParamValue(code, 1);
		String password = Encoder.getDbParamValue(code, 2);
		
		if (dbName == null || username == null || password == null) {
			UIMessage.showErrorMsg(LoginFrame.getFrame(), Language.Msg44);
			return false;
		}
		
		if (!dbDriver.initConnection(server, dbName, username, password)) {
			return false;
		}
		
		//Try to login
		JTextField txtUser = new JTextField(loginUsername);
		JPasswordField txtPwd = new JPasswordField();
		txtPwd.requestFocusInWindow();
		JLabel labUsername = new JLabel(Language.Username);
		
		Component[][] component = new Component[2][];
		component[0] = new Component[] {labUsername, txtUser};
		component[1] = new Component[] {new JLabel(Language.Password), txtPwd};
		
		//Show input Frame
		String iputPassword = null;
		Vector<Component[][]> vtComponents = new Vector<Component[][]>();
		vtComponents.add(component);
		// Repeats until an admin user logs in or the dialog is cancelled. An empty username,
		// rejected credentials or a non-admin user each show the same dialog again. The same text
		// fields are reused, so the typed username stays filled in.
		while (true)
		{
			if (!UIMessage.showInputDialogOkCancel(this, Language.Login, vtComponents)) {
				return false;
			}
			
			loginUsername = txtUser.getText();
			if (!InputChecker.checkStringEmpty(getRootPane(), labUsername.getText(), loginUsername)) {
				continue;
			}
			
			iputPassword = String.valueOf(txtPwd.getPassword());
			
			//Check user and get user privilege
		    String title = Language.AdminConsole + " " + "3.036" + " ( " + Language.TryToLogin + "... )";
			setTitle(title);

			// A privilege of -1 means the username and password were rejected.
			if (ServerFrame.getDbDriver().getUserPrivilege(loginUsername, iputPassword) == -1) {
				
				String msg = Language.Msg127 + "\n" + Language.Msg124;
				UIMessage.showErrorMsg(this, msg);
				continue;
			}
			
			if (dbDriver.getUserByName(loginUsername).isContainRoleAdmin()) {
				break;
			}
			else
			{
				String msg = Language.Msg127 + "\n" + Language.Msg146;
				UIMessage.showErrorMsg(this, msg);
			}
		}
		
		// The flag is set before the title and menu bar are refreshed. A new AdminPanel is built
		// on each login, and validate/repaint are needed so Swing lays out a component added at
		// runtime.
		isUserLogin = true;
		setFrameTitle();
		formatMenuBar();

		adminPanel = new AdminPanel();
		getContentPane().add(adminPanel);
		validate();
		repaint();		
		return true;
	}
	
	protected void doLogout() {
		if (!isUserLogin) {
			return;
		}
		
		// Mirrors doLogin in reverse: the panel is removed and the layout refreshed before the
		// field is cleared and the flag reset.
		getContentPane().remove(adminPanel);
		validate();
		repaint();
		adminPanel = null;
		isUserLogin = false;
		setFrameTitle();
		formatMenuBar();
	}
	
	/**
	 * Returns null while logged out. Otherwise it returns the broker page of the current admin
	 * panel.
	 */
	public static BrokerPanel getBrokerPanel() {
		
		if (adminPanel == null) {
			return null;
		}
		
		return adminPanel.getBrokerPage();
	}
}
