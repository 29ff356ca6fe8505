/*
 * Provides the administration console window on top of LoginFrame. It checks that the ORB host and
 * port settings exist, builds the System and Help menus, and runs the login flow. A successful
 * login opens the database connection from the dbServer and dbPara settings, checks the entered
 * credentials and the admin role against the stored user, and installs a new AdminPanel as the
 * window content; logout removes it again. The static adminPanel field lets other code reach the
 * broker tab through getBrokerPanel while someone is logged in.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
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

@SuppressWarnings("serial")
public class AdminFrame extends LoginFrame {
	/**
	 * Static so getBrokerPanel can reach it without a frame reference; it is set only by a
	 * successful doLogin and cleared by doLogout, so it is null whenever no one is logged in.
	 */
	private static AdminPanel adminPanel;

	public AdminFrame(String[] args) {
		super(args, Language.AdminConsole, true, true, true);
	}

	@Override
	protected boolean checkConfigurationSettings() {
		// Both ORB settings are required because AdminPanel's keep-alive thread reads the same two
		// properties to start the ORB; when both are missing, only the host is reported.
		String initialHost = propConfig.getProperty("serverORBInitialHost");
		String initialPort = propConfig.getProperty("serverORBInitialPort");
		if (initialHost == null) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80,
					"serverORBInitialHost"));
			return false;
		} else if (initialPort == null) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80,
					"serverORBInitialPort"));
			return false;
		} else
			return true;
	}

	@Override
	protected void setFrameMenuBar() {
		JMenuItem itemLogin = new JMenuItem(Language.Login);
		JMenuItem itemLogout = new JMenuItem(Language.Logout);
		JMenuItem itemExit = new JMenuItem(Language.Exit);
		itemLogin.addActionListener(new LoginListener());
		itemLogout.addActionListener(new LogoutListener());
		itemExit.addActionListener(new ExitListener());

		JMenuItem itemManual = new JMenuItem(Language.UserManual);
		JMenuItem itemAbout = new JMenuItem(Language.About);
		itemManual.addActionListener(new CommonListener.PDFFileListener(this,
				"manual/SmartView_EMS.pdf"));
		itemAbout.addActionListener(new CommonListener.AboutInfoListener(this
				.getName()));

		JMenu menuSystem = new JMenu(Language.System1);
		menuSystem.add(itemLogin);
		menuSystem.add(itemLogout);
		menuSystem.addSeparator();
		menuSystem.add(itemExit);

		JMenu menuHelp = new JMenu(Language.Help);
		// The manual item is offered only when Vendor.hasManual allows it, while About is always
		// present.
		if (Vendor.hasManual())
			menuHelp.add(itemManual);
		menuHelp.add(itemAbout);

		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menuSystem);
		menuBar.add(menuHelp);
		setJMenuBar(menuBar);

		formatMenuBar();
	}

	@Override
	protected boolean doLogin() {
		// Guards against a second login from the menu while a panel is already installed.
		if (isUserLogin)
			return false;

		String server = propConfig.getProperty("dbServer");
		String code = propConfig.getProperty("dbPara");
		if ((server == null) || (code == null)) {
			UIMessage.showErrorMsg(LoginFrame.getFrame(), Language.Msg44);
			return false;
		}

		// dbPara holds three fields read by index: 0 is the database name, 1 the database user and
		// 2 its password. Any missing field aborts before a connection is tried, and a failed
		// connection also returns false.
		String dbName = Encoder.getDbParamValue(code, 0);
		String username = Encoder.getDbParamValue(code, 1);
		String password = Encoder.getDbParamValue(code, 2);
		if ((dbName == null) || (username == null) || (password == null)) {
			UIMessage.showErrorMsg(LoginFrame.getFrame(), Language.Msg44);
			return false;
		} else if (!dbDriver.initConnection(server, dbName, username, password))
			return false;

		// The dialog components are built once and reused across retries, so the last typed
		// username stays in the field after a failed attempt.
		JTextField txtUser = new JTextField(loginUsername);
		JPasswordField txtPwd = new JPasswordField();
		txtPwd.requestFocusInWindow();
		JLabel labUsername = new JLabel(Language.Username);
		Component[][] component = { { labUsername, txtUser },
				{ new JLabel(Language.Password), txtPwd } };
		Vector<Component[][]> vtComponents = new Vector<Component[][]>();
		vtComponents.add(component);

		String iputPassword = null;
		// Loops until the user cancels, which returns false, or passes every check; each failed
		// check shows an error and then shows the dialog again.
		while (UIMessage.showInputDialogOkCancel(this, Language.Login,
				vtComponents)) {
			loginUsername = txtUser.getText();
			// An empty username skips the lookup and reopens the dialog.
			if (!InputChecker.checkStringEmpty(getRootPane(),
					labUsername.getText(), loginUsername))
				continue;
			iputPassword = String.valueOf(txtPwd.getPassword());

			String title = Language.AdminConsole + " " + "3.005" + " ( "
					+ Language.TryToLogin + "... )";
			setTitle(title);

			// Read DB with new connection
			DbData.DbDataClient clientDescr = dbDriver.getUserByName(loginUsername);
			// An unknown user and a wrong password get the same message, and the loop goes on to
			// another prompt.
			if ((clientDescr == null)
					|| (!clientDescr.password.equals(iputPassword))) {
				String msg = Language.Msg127 + "\n" + Language.Msg124;
				UIMessage.showErrorMsg(this, msg);
			} else if (!clientDescr.isContainRoleAdmin()) {
				String msg = Language.Msg127 + "\n" + Language.Msg146;
				UIMessage.showErrorMsg(this, msg);
				continue;
			} else {
				isUserLogin = true;
				setFrameTitle();
				formatMenuBar();
				// Constructing AdminPanel builds its tabs and starts its background broker and
				// message threads, so the admin session really begins here.
				adminPanel = new AdminPanel();
				getContentPane().add(adminPanel);
				validate();
				repaint();
				return true;
			}
		}

		return false;
	}

	@Override
	protected void doLogout() {
		if (!isUserLogin)
			return;

		// The panel must be removed before adminPanel is nulled, because the field is the only
		// reference used to find it in the content pane.
		getContentPane().remove(adminPanel);
		validate();
		repaint();
		adminPanel = null;

		isUserLogin = false;
		setFrameTitle();
		formatMenuBar();
	}

	public static BrokerPanel getBrokerPanel() {
		// Returns null when no one is logged in, so callers must check before use.
		if (adminPanel == null)
			return null;
		else
			return adminPanel.getBrokerPage();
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
			// Ends the JVM directly, without calling doLogout.
			System.exit(0);
		}
	}
}
