/*
 * Provides the common startup and login sequence that each application window extends. The
 * constructor runs fixed steps in order: it checks the running Java version, loads the
 * configuration file and lets the subclass validate it. It then optionally creates the shared
 * license and database driver, sizes the window and sets its icon, title and menu bar. Finally it
 * shows the window and calls the subclass login hook, falling back to the logout hook when login
 * fails. Configuration, license and driver live in static fields, so one instance's startup sets
 * what every static getter returns, and title and menu state both follow isUserLogin and
 * loginUsername.
 */
package com.zaldatro.nms.userUI;

import com.zaldatro.nms.admin.AdminFrame;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.WindowConstants;

@SuppressWarnings("serial")
public abstract class LoginFrame extends JFrame {

	protected static Properties propConfig;
	private static License license;
	protected static DbDriver dbDriver;
	
	protected boolean isUserLogin;
	protected String loginUsername = "admin";
	
	public LoginFrame(String[] args, String frameName, boolean enableLicense, boolean enableDbDriver, boolean isLoginable) {
		super();
		UIFormatter.setLookAndFeelSystem();
		// A failed Java version check or configuration load ends the process here with status 0.
		if (!checkJreVersion())
			System.exit(0);
		propConfig = new Properties();
		File file = new File(SysParam.FILEPATH_SystemConf);
		try {
			propConfig.load(new FileReader(file));
		} catch (FileNotFoundException e) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg101, file.getName()));
			System.exit(0);
		} catch (IOException e) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg57, file.getName()));
			System.exit(0);
		}
		
		// checkConfigurationSettings and the later hooks are overridable calls made from this
		// constructor, so the overrides run before the subclass's own field initializers.
		if (!checkConfigurationSettings())
			System.exit(0);
		
		setName(frameName);
		
		if (enableLicense) 
			createLicense(1);
		
		if (enableDbDriver) 
			dbDriver = new DbDriver(true);
		
		// Without a login step the frame counts as logged in with no user name, so setFrameTitle
		// adds no user part.
		if (!isLoginable) {
			isUserLogin = true;
			loginUsername = null;
		}
		

		if (this instanceof ClientFrame || this instanceof AdminFrame) {
			Rectangle rt = getGraphicsConfiguration().getBounds();
			// The cast binds before the arithmetic, so a 1920 × 1080 screen gives 1920 × 4 / 5 +
			// 50 = 1586 wide by 1080 × 4 / 5 + 50 = 914 high.
			int width = (int)rt.getWidth() * 4 / 5 + 50;
			int height = (int)rt.getHeight() * 4 / 5 + 50;
			setSize(new Dimension(width, height));
		} else {
			setSize(new Dimension(800, 560));
		}
		setLocationRelativeTo(null);
		switch (MakeVersion.VERSION) {
		case 2:
		case 3:	
		case 5:
			setIconImage(UIFormatter.getImageFromResource(UIFormatter.URL_ICON_Logo1)); 
			break;
		case 4:
			setIconImage(UIFormatter.getImageFromResource(UIFormatter.URL_ICON_Logo_Zelax));
			break;
		default:
			setIconImage(UIFormatter.getImageFromResource(UIFormatter.URL_ICON_Logo));
		}

		setFrameTitle();
		setFrameMenuBar();		
		setVisible(true);
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
				
		if (!doLogin())
			doLogout();
	}
	
	protected abstract boolean checkConfigurationSettings();
	
	protected abstract void setFrameMenuBar();
	
	protected abstract boolean doLogin();
	
	protected abstract void doLogout();
	
	protected void setFrameTitle() {
		String title = this.getName() + " " + MakeVersion.VERSION_MAINID;
		if (isUserLogin) {
			if (loginUsername != null)
				title += " ( " + Language.User + " " + loginUsername + " )";
		} else {
			title += " ( " + Language.Logout + " )";
		}
		
		if (license != null && license.isEvaluation())
			title += " ( " + Language.EvaluationVersion + " )";
		
		if (MakeVersion.isTestingMode())
			title += " ( Testing Mode )";
		
		setTitle(title);
	}
	
	protected JMenuItem getMenuItem(String menuItemName) {
    	JMenuBar menuBar = getJMenuBar();
    	for (int i = 0; i < menuBar.getMenuCount(); i++) {
    		JMenu menu = menuBar.getMenu(i);
    		for (int j = 0; j < menu.getItemCount(); j++) {
    			JMenuItem item = menu.getItem(j);
        		if (item != null && item.getText().equals(menuItemName)) 
        			return item;
    		}
    	}
    	return null;
	}	

	protected void formatMenuBar() {
		JMenuBar menuBar = getJMenuBar();
		if (!isUserLogin) {
			for (int i = 0; i < menuBar.getMenuCount(); i++) {
				JMenu menu = menuBar.getMenu(i);
				for (int j = 0; j < menu.getItemCount(); j++) {
					JMenuItem item = menu.getItem(j);
					if (item != null) 
						item.setEnabled(false);
				}
			}
			// Login, Exit and About are used without a null check, so the menu bar must contain
			// items with exactly those texts; User Manual is optional.
			getMenuItem(Language.Login).setEnabled(true);
			getMenuItem(Language.Exit).setEnabled(true);
			if (getMenuItem(Language.UserManual) != null)
				getMenuItem(Language.UserManual).setEnabled(true);
			getMenuItem(Language.About).setEnabled(true);
			return;
		} 	
		
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			for (int j = 0; j < menuBar.getMenu(i).getItemCount(); j++) {
				if (menuBar.getMenu(i).getItem(j) != null)
					menuBar.getMenu(i).getItem(j).setEnabled(true);
			}
		}
		getMenuItem(Language.Login).setEnabled(false);
	}
	
	public static License getLicense() {
		return license;
	}
	
	/**
	 * Replaces any previous license; the license runs no thread of its own.
	 */
	public void createLicense(int licenseMode) {
		if (license != null) {
			license = null;
		}
		license = new License(this, licenseMode);
		setFrameTitle();
	}
	
	/**
	 * Keeps the reference, so getLicense() still returns the license; it runs no thread to stop.
	 */
	public void destroyLicense() {
		if (license == null)
			return;
	}
	
	public static Properties getPropConfig() {
		return propConfig;
	}
	
	public static DbDriver getDbDriver() {
		return dbDriver;
	}
	
	/**
	 * Frame.getFrames() lists the frames this application created, and the first one is cast to
	 * JFrame; null comes back only when there are none.
	 */
	public static JFrame getFrame() {
		if (LoginFrame.getFrames().length == 0)
			return null;
		return (JFrame)LoginFrame.getFrames()[0];
	}
	
	protected boolean checkJreVersion() {
		String needVer = "1.6.0_24";
		String jreVer = System.getProperties().getProperty("java.version");
		// If every compared element is equal, as with 1.6.0_24 itself, the check passes; 1.8.0_292
		// passes at its second element because 8 > 6.
		boolean isPass = true;
		try {
			String[] elementNeed = needVer.split("[._]");
			String[] elementJre = jreVer.split("[._]");
			// The first differing element decides which version is newer
			for (int i = 0; i < elementJre.length && i < elementNeed.length; i++) {
				int jreElement = Integer.parseInt(elementJre[i]);
				int needElement = Integer.parseInt(elementNeed[i]);
				if (jreElement != needElement) {
					isPass = jreElement > needElement;
					break;
				}				
			}
		} catch (Exception e) {
			isPass = false;
		}
		if (!isPass)
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg167, new String[]{needVer, jreVer}));
		return isPass;
	}
	
	/**
	 * Holds a name, IP and MAC as text; toString joins them with commas, so a null field prints as
	 * null.
	 */
	public static class ACLObj implements Cloneable
	{
		public String name, ip, mac;
		
		public ACLObj(String n, String i, String m) 
		{
			this.name = n;
			this.ip = i;
			this.mac = m;
		}
		
		@Override
		public String toString()
		{
			return name + "," + ip + "," + mac;
		}
	}
}
