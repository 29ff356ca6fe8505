/*
 * Provides the administrator console window on top of the shared login frame. It requires both ORB
 * bootstrap properties in the configuration and builds the System and Help menus. On login it adds
 * an AdminPanel to the content pane, but only after the user passes an administrator-level
 * database check; logout removes that panel again. The inherited isUserLogin flag guards both
 * directions, so a second login or logout in the same state does nothing.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.LoginFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class AdminFrame extends LoginFrame {

	/**
	 * Present only while a user is logged in; created in doLogin and set back to null in doLogout.
	 */
	private AdminPanel adminPanel;
	
	public AdminFrame(String[] args){
		super(args, Language.AdminConsole, true, true, true);
	}
	
	/**
	 * @see com.zaldatro.nms.LoginFrame#checkConfigurationSettings()
	 */
	protected boolean checkConfigurationSettings(){
		// Only a missing key is rejected; an empty value passes this check. AdminPanel's
		// keep-alive thread reads the same two keys to initialise the ORB.
		String initialHost = propConfig.getProperty("serverORBInitialHost");
		String initialPort = propConfig.getProperty("serverORBInitialPort");
		if ( initialHost == null){
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80, "serverORBInitialHost"));
			return false;
		}
		if ( initialPort == null){
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80, "serverORBInitialPort"));
			return false;
		}
		return true;
	}
	
	/**
	 * @see com.zaldatro.nms.LoginFrame#setFrameMenuBar()
	 */
	protected void setFrameMenuBar(){
		JMenuItem itemLogin = new JMenuItem(Language.Login);
		JMenuItem itemLogout = new JMenuItem(Language.Logout);
		JMenuItem itemExit = new JMenuItem(Language.Exit);
		itemLogin.addActionListener(new LoginListener());
		itemLogout.addActionListener(new LogoutListener());
		itemExit.addActionListener(new ExitListener());
		
		JMenuItem itemManual = new JMenuItem(Language.UserManual);
		JMenuItem itemAbout = new JMenuItem(Language.About);
		itemManual.addActionListener(new CommonListener.PDFFileListener(this, SysParam.FILEPATH_EMSPdf));
		itemAbout.addActionListener(new CommonListener.AboutInfoListener(this));
		
		JMenu menuSystem = new JMenu(Language.System1);
		menuSystem.add(itemLogin);
		menuSystem.add(itemLogout);
		menuSystem.addSeparator();
		menuSystem.add(itemExit);
		
		JMenu menuHelp = new JMenu(Language.Help);
		menuHelp.add(itemManual);
		menuHelp.add(itemAbout);
		
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menuSystem);
		// The Help menu is left out when MakeVersion.VERSION is 2 or 3; any other value shows it.
		if ( MakeVersion.VERSION != 2 && MakeVersion.VERSION != 3){
			menuBar.add(menuHelp);
		}
		setJMenuBar(menuBar);
		formatMenuBar();
	}
	
	/**
	 * @see com.zaldatro.nms.LoginFrame#doLogin()
	 */
	protected boolean doLogin(){
		// When already logged in, no dialog is shown and false is returned, the same result as a
		// cancelled login.
		if ( isUserLogin ){
			return false;
		}
		// The database connection is opened before the dialog because the credential check below
		// queries it; if it cannot be opened, doLogin gives up with false.
		if ( !dbDriver.initConnection(propConfig.getProperty("dbPara")) ){
			return false;
		}
		// The fields are created once, outside the loop, so each retry shows the previously typed
		// username and password again.
		JTextField txtUser = new JTextField(loginUsername);
		JPasswordField txtPwd = new JPasswordField();
		txtPwd.requestFocusInWindow();
		Component[][] component = {
			{new JLabel(Language.Username), txtUser},
			{new JLabel(Language.Password), txtPwd}
		};
		Vector<Component[][]> vtComponents = new Vector<Component[][]>();
		vtComponents.add(component);
		String iputPassword = null;
		// Repeats until an administrator logs in or the dialog is cancelled; cancelling is the
		// only way out without success.
		while ( true ){
			if ( UIMessage.showConfirmOkCanelInputDialog(this, Language.Login, vtComponents) == false ){
				return false;
			}
			loginUsername = txtUser.getText();
			// An empty username just reopens the dialog, with no error message and no password
			// check.
			if ( loginUsername.length() == 0 ){
				continue;
			}
			iputPassword = String.valueOf(txtPwd.getPassword());
			// Check password validation
			String title = Language.AdminConsole+" "+MakeVersion.VERSION_MAINID+" ( "+Language.TryToLogin+"... )";
			setTitle(title);
			int userAcl = dbDriver.getUserAcl(loginUsername, iputPassword); 
			// -1 means the credentials were rejected. A valid user whose level is not
			// administrator gets a separate error below. Both cases loop back to the dialog.
			if ( userAcl == -1 ){
				String msg = Language.MsgSystem_Login+"\n"+Language.MsgSystem_Login1;  
				UIMessage.showErrorMsg(this, msg);
				continue;
			}
			if ( userAcl == NMSWorkerImpl.USERLEVEL_ADMINISTRATOR ){
				break;
			} else {
				String msg = Language.MsgSystem_Login+"\n"+Language.MsgAdmin_Login;  
				JOptionPane.showMessageDialog(this, msg, Language.Error, JOptionPane.ERROR_MESSAGE);
			}
		}
		// The login state is set before the title and menu are refreshed, so both reflect the
		// logged-in state.
		isUserLogin = true;
		setFrameTitle();
		formatMenuBar();
		// Constructing AdminPanel also starts its background broker threads; validate and repaint
		// make the added panel appear in the frame.
		adminPanel = new AdminPanel(this);
		getContentPane().add(adminPanel);
		this.validate();
		this.repaint();
		return true;
	}
	
	/**
	 * @see com.zaldatro.nms.LoginFrame#doLogout()
	 */
	protected void doLogout(){
		// When logged out, adminPanel is null, so there is nothing to remove.
		if ( !isUserLogin ){
			return;
		}
		getContentPane().remove(adminPanel);
		this.validate();
		this.repaint();
		adminPanel = null;
		isUserLogin = false;
		setFrameTitle();
		formatMenuBar();
	}
	
	private class LoginListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			doLogin();
		}
	}
	
	private class LogoutListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			doLogout();
		}
	}
	
	private class ExitListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			// Ends the JVM immediately with status 0, without calling doLogout first.
			System.exit(0);
		}
	}
	
}
