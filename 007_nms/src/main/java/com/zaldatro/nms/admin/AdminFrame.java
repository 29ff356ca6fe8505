/*
 * Admin console window built on LoginFrame. It requires the ORB host and port settings, builds a
 * System/Help menu, and on login opens a database connection from the stored connection
 * parameters. It then prompts for credentials until a user holding the admin role signs in or the
 * dialog is cancelled, and installs an AdminPanel. Logout removes that panel again. The panel is
 * kept in a static field so other code can reach the broker tab through getBrokerPanel.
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

@SuppressWarnings("serial")
public class AdminFrame extends LoginFrame {
	/**
	 * Static so getBrokerPanel works without a frame instance; null until a login succeeds and set
	 * back to null on logout.
	 */
	private static AdminPanel adminPanel;
	
	public AdminFrame(String[] args) {
		super(args, Language.AdminConsole, true, true, true);
	}
	
	/**
	 * Host is checked before port, and only the first missing setting is reported by name before
	 * false is returned.
	 */
	@Override
	protected boolean checkConfigurationSettings() {
		String orbHost=propConfig.getProperty("serverORBInitialHost");
		String orbPort=propConfig.getProperty("serverORBInitialPort");
		if (orbHost==null) {
			UIMessage.showErrorMsg(this,Language.getMessage(Language.Msg80,"serverORBInitialHost"));
			return false;
		}
		if (orbPort==null) {
			UIMessage.showErrorMsg(this,Language.getMessage(Language.Msg80,"serverORBInitialPort"));
			return false;
		}
		return true;
	}

	@Override
	protected void setFrameMenuBar() {
		JMenuItem itemLogin=new JMenuItem(Language.Login);
		JMenuItem itemLogout=new JMenuItem(Language.Logout);
		JMenuItem itemExit=new JMenuItem(Language.Exit);
		itemLogin.addActionListener(new LoginListener());
		itemLogout.addActionListener(new LogoutListener());
		itemExit.addActionListener(new ExitListener());
		
		JMenuItem itemManual=new JMenuItem(Language.UserManual);
		JMenuItem itemAbout=new JMenuItem(Language.About);		
		itemManual.addActionListener(new CommonListener.PdfFileListener(getRootPane(),Vendor.getManual()));		
		itemAbout.addActionListener(new CommonListener.AboutInfoListener(getName()));

		JMenu menuSystem=new JMenu(Language.System1);
		menuSystem.add(itemLogin);
		menuSystem.add(itemLogout);
		menuSystem.addSeparator();
		menuSystem.add(itemExit);
		
		JMenu menuHelp=new JMenu(Language.Help);
		// The user manual item is added only when the vendor supplies a manual, while About is
		// always present.
		if (Vendor.hasManual()) {
			menuHelp.add(itemManual);
		}
		menuHelp.add(itemAbout);
		
		JMenuBar menuBar=new JMenuBar();
		menuBar.add(menuSystem);				
		menuBar.add(menuHelp);
		setJMenuBar(menuBar);
		
		formatMenuBar();
	}

	@Override
	protected boolean doLogin() {		
		// A second login while already logged in does nothing and returns false.
		if (isUserLogin) {
			return false;
		}

    	String server=propConfig.getProperty("dbServer");
    	String code=propConfig.getProperty("dbPara");    	
    	// Both settings are required; dbPara carries the database name, user and password, read
    	// below by Encoder.getDbParamValue at indexes 0, 1 and 2.
    	if (server==null || code==null) {
    		UIMessage.showErrorMsg(getFrame(),Language.Msg44);
    		return false;	
    	}
    	else {
        	String dbName=Encoder.getDbParamValue(code,0);
        	String username=Encoder.getDbParamValue(code,1);
        	String password=Encoder.getDbParamValue(code,2);
        	if (dbName!=null && username!=null && password!=null) {
        		// No message is shown here when the connection fails; the method just returns
        		// false.
        		if (!dbDriver.initConnection(server, dbName, username, password)) {
        			return false;
        		}
        		
    			// The username field is prefilled with the last name entered, so a retry keeps it.
    			JTextField txtUser=new JTextField(loginUsername);
    			JPasswordField txtPwd=new JPasswordField();
    			txtPwd.requestFocusInWindow();
    			JLabel labUsername=new JLabel(Language.Username);
    			Component[][] component=new Component[][] {
            			{labUsername,txtUser},
            			{new JLabel(Language.Password),txtPwd}            				
    			};

            	// The dialog takes a list of component grids; this one holds a single grid of two
            	// label/field rows.
            	Vector<Component[][]> vtComponents=new Vector<Component[][]>();
            	vtComponents.add(component);
            	String iputPassword=null;
            	String msg;
    			// Repeats the dialog until an admin logs in; only Cancel leaves the loop,
    			// returning false after the database connection was already opened.
    			while (true) {
                	if (!UIMessage.showInputDialogOkCancel(this,Language.Login,vtComponents)) {
                		return false;
                	}
                	
        	    	loginUsername=txtUser.getText();
                	// An empty username shows an error that names the field by its label, then the
                	// dialog is shown again.
                	if (!InputChecker.checkStringEmpty(getRootPane(),labUsername.getText(),loginUsername)) {
						continue;
					}
                	
    	    		iputPassword=String.valueOf(txtPwd.getPassword());
    	    		String title=Language.AdminConsole+" "+"3.017.3"+" ( "+Language.TryToLogin+"... )";
    	    		setTitle(title);
            		// Credentials are checked through ServerFrame's driver, where -1 means
            		// rejected; the role check below uses this frame's dbDriver.
            		if (ServerFrame.getDbDriver().getUserPrivilege(loginUsername,iputPassword)==-1) {
            			msg=Language.Msg127+"\n"+Language.Msg124;//incorrect username/password
            			UIMessage.showErrorMsg(this, msg);
            			continue;
            		}
            		// Valid credentials are not enough, because the user record must also contain
            		// the admin role.
            		if (dbDriver.getUserByName(loginUsername).isContainRoleAdmin()) {
            			break;
            		}
            		else {//current user doesn't assign admin role
                		msg=Language.Msg127+"\n"+Language.Msg146;
                		UIMessage.showErrorMsg(this, msg);
                		continue;
            		}
    			}
        		
    			// The flag is set first so the title and menu refresh show the logged-in state;
    			// creating AdminPanel starts its background threads, and validate/repaint show the
    			// new content.
    			isUserLogin=true;
    			setFrameTitle();
    			formatMenuBar();
    			adminPanel=new AdminPanel();
        		getContentPane().add(adminPanel);        			
        		this.validate();
        		this.repaint();        			
        		return true;
        	}
        	else {
        		UIMessage.showErrorMsg(getFrame(),Language.Msg44);
        		return false;
        	}
    	}
	}

	@Override
	protected void doLogout() {
		if (!isUserLogin) {
			return;
		}
		
		// Clearing the static reference makes getBrokerPanel return null again.
		getContentPane().remove(adminPanel);
		this.validate();
		this.repaint();		
		adminPanel=null;
		isUserLogin=false;
		setFrameTitle();
		formatMenuBar();
	}
	
	/**
	 * Returns null while no one is logged in.
	 */
	public static BrokerPanel getBrokerPanel() {
		if (adminPanel==null) {
			return null;
		}
		return adminPanel.getBrokerPage();
	}

	private class LoginListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			doLogin();
		}
	}
	
	private class LogoutListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			doLogout();
		}
	}
	
	private class ExitListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Ends the JVM directly, without running doLogout.
			System.exit(0);
		}
	}	
}
