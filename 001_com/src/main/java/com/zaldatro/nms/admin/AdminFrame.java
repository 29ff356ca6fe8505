/*
 * Provides the administration console window on top of LoginFrame. It checks that the ORB host and
 * port settings are present, builds the System and Help menus, and runs the login and logout
 * cycle. Login opens the database connection and keeps asking for a username and password until
 * the user cancels or a user with the admin role matches. A successful login puts a new AdminPanel
 * in the content pane, and logout takes it out again. isUserLogin guards both directions, so a
 * second login or logout in a row returns at once.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.util.CommonListener;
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

/**
 * Main Frame in Administration Console
 * 
 */
public class AdminFrame extends LoginFrame {
	/**
	 * Static so getBrokerPanel can reach it without a frame instance. It is set only on a
	 * successful admin login and cleared on logout, so it is null while no admin is logged in.
	 */
	private static AdminPanel adminPanel;

	public AdminFrame(String args[]) {
		super(args, Language.AdminConsole, true, true, true);
	}

	/**
	 * Checks only that both keys exist, not what their values are. The first missing key is
	 * reported and ends the check, so a missing host is reported before a missing port.
	 * AdminPanel's keepalive thread reads these same two keys to start the ORB.
	 */
	protected boolean checkConfigurationSettings() {
		String serverORBInitialHost = propConfig.getProperty("serverORBInitialHost");
		String serverORBInitialPort = propConfig.getProperty("serverORBInitialPort");

		if (serverORBInitialHost == null) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80, "serverORBInitialHost"));
			return false;
		}
		if (serverORBInitialPort == null) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80, "serverORBInitialPort"));
			return false;
		}

		return true;
	}

	/**
	 * The About item is always added, while the manual item depends on the version switch below.
	 * formatMenuBar runs here after setJMenuBar, and doLogin and doLogout call it again after
	 * changing isUserLogin.
	 */
	protected void setFrameMenuBar() {
		// -- Menu Item --
		/* System menu item */
		JMenuItem itemLogin = new JMenuItem(Language.Login);
		JMenuItem itemLogout = new JMenuItem(Language.Logout);
		JMenuItem itemExit = new JMenuItem(Language.Exit);

		/* Help menu item */
		JMenuItem itemManual = new JMenuItem(Language.UserManual);
		JMenuItem itemAbout = new JMenuItem(Language.About);

		// -- Action Listener --
		/* System menu item */
		itemLogin.addActionListener(new LoginListener());
		itemLogout.addActionListener(new LogoutListener());
		itemExit.addActionListener(new ExitListener());

		/* Help menu item */
		itemManual.addActionListener(new CommonListener.PDFFileListener(this, SysParam.FILEPATH_EMSPdf));
		itemAbout.addActionListener(new CommonListener.AboutInfoListener(this));

		// -- Menu and MenuBar --
		JMenu menuSystem = new JMenu(Language.System1);
		menuSystem.add(itemLogin);
		menuSystem.add(itemLogout);
		menuSystem.addSeparator();
		menuSystem.add(itemExit);

		JMenu menuHelp = new JMenu(Language.Help);
		switch (MakeVersion.VERSION) {
		case 2:
		case 3:
		case 4:
		case 5:
			// Deliberately left blank: these versions have no user manual.
			break;
		default:
			menuHelp.add(itemManual);
			break;
		}

		menuHelp.add(itemAbout);

		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menuSystem);
		menuBar.add(menuHelp);

		setJMenuBar(menuBar);
		formatMenuBar();
	}

	/**
	 * Returns false straight away if a user is already logged in or the dbPara connection fails.
	 * Otherwise, each OK press re-reads the fields and an empty username re-prompts. A name lookup
	 * with an equal password and the admin role returns true. Wrong credentials or a missing admin
	 * role show an error and loop back, and Cancel returns false.
	 */
	protected boolean doLogin() {
		if (isUserLogin) {
			return false;
		}

		/* Initial database connection */
		if (!dbDriver.initConnection(propConfig.getProperty("dbPara"))) {
			return false;
		}

		/* Create the components for login frame */
		final JTextField txtUser = new JTextField(loginUsername);
		final JPasswordField txtPwd = new JPasswordField();
		txtPwd.requestFocusInWindow();

		final JLabel labUsername = new JLabel(Language.Username);
		Component[][] component = { { labUsername, txtUser }, { new JLabel(Language.Password), txtPwd } };
		Vector<Component[][]> vtComponents = new Vector<Component[][]>();
		vtComponents.add(component);

		/* Show Login frame */
		String iputPassword = null;
		while (UIMessage.showInputDialogOkCancel(this, Language.Login, vtComponents)) {
			// Stored before the empty check, so even a rejected name persists into the next
			// prompt.
			loginUsername = txtUser.getText();
			if (!InputChecker.checkEmptyInput(getRootPane(), labUsername.getText(), loginUsername)) {
				continue;
			}
			iputPassword = String.valueOf(txtPwd.getPassword());

			// Shows that a login attempt is running. It is replaced by setFrameTitle only on
			// success; after a failed attempt this title stays.
			String title = Language.AdminConsole + " " + MakeVersion.VERSION_MAINID + " ( "
					+ Language.TryToLogin + "... )";
			setTitle(title);

			DbData.DbDataClient clientDescr = dbDriver.getUserByName(loginUsername);
			// The null test comes first, so an unknown username takes the error branch instead of
			// dereferencing null.
			if ((clientDescr != null) && (clientDescr.password.equals(iputPassword))) {
				if (!clientDescr.isContainRoleAdmin()) {
					String msg = Language.Msg127 + "\n" + Language.Msg146;
					UIMessage.showErrorMsg(this, msg);
					continue;
				}

				isUserLogin = true;

				/* Set login frame title */
				setFrameTitle();

				/* Reset menu bar */
				formatMenuBar();

				// Building AdminPanel starts its keepalive and message-sender threads, so broker
				// contact begins only after an admin has logged in.
				adminPanel = new AdminPanel();
				getContentPane().add(adminPanel);
				// The panel is added to a frame that is already showing, so it needs a validate
				// and repaint to appear.
				this.validate();
				this.repaint();

				return true;
			} else {
				String msg = Language.Msg127 + "\n" + Language.Msg124;
				UIMessage.showErrorMsg(this, msg);
			}
		}

		return false;
	}

	/**
	 * Reverses the end of doLogin: removes the panel, clears the flag, then refreshes the title
	 * and menu bar.
	 */
	protected void doLogout() {
		if (!isUserLogin) {
			return;
		}

		getContentPane().remove(adminPanel);
		this.validate();
		this.repaint();

		// Once cleared, getBrokerPanel returns null until the next login.
		adminPanel = null;

		isUserLogin = false;

		/* Set login frame title */
		setFrameTitle();

		/* Reset menu bar */
		formatMenuBar();
	}

	// Getters
	public static BrokerPanel getBrokerPanel() {
		if (adminPanel == null) {
			return null;
		}
		return adminPanel.getBrokerPage();
	}

	/*------------------------------
	 * Action Listeners
	 ------------------------------*/
	// -- System Listener --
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
			// Ends the JVM directly, without going through doLogout.
			System.exit(0);
		}
	}
}
