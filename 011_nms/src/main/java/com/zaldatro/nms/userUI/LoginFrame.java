/*
 * Builds the shared startup for the application's main windows. The constructor reads command-line
 * flags, checks the running JRE, loads scripts/config/system.conf and asks the subclass to
 * validate it, optionally creates the license and database driver, then sizes, titles, shows and
 * logs in the frame. Configuration, license and driver live in static fields, so each new frame
 * replaces the ones before it and the static getters always return the latest. Subclasses supply
 * the menu bar, login, logout and configuration checks, and call formatMenuBar to enable menu
 * items by login state.
 */
package com.zaldatro.nms.userUI;

import com.zaldatro.nms.admin.AdminFrame;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.setup.Vendor;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.util.Argument;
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

public abstract class LoginFrame extends JFrame {
	protected static Properties propConfig;
	private static License license;
	protected static DbDriver dbDriver;
	protected boolean isUserLogin;
	protected String loginUsername = "admin";
	
	public LoginFrame(String[] args, String frameName,
			boolean enableLicense, boolean enableDbDriver, boolean isLoginable) {
		// get arguments from user
		Argument arg = new Argument(args);
		// Flags are set before anything else so the later checks and the title already see debug,
		// log and test modes.
		if(arg.contains("debug"))	Version.DEBUG = true;
		if(arg.contains("log"))		Version.LOG = true;
		if(arg.contains("test"))	Version.TEST = true;
		
		// set Look and Feel
		UIFormatter.setLookAndFeelSystem();
		
		// check JRE version
		if(!checkJreVersion()) { System.exit(0); }
		
		// load system configuration file
		File file = new File("scripts/config/system.conf");
		try {
			propConfig = new Properties();
			// Loaded before checkConfigurationSettings runs, because the subclass check reads
			// propConfig; a missing or unreadable file ends the process.
			propConfig.load(new FileReader(file));
		} catch (FileNotFoundException e) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg101, file.getName()));
			System.exit(0);
		} catch (IOException e) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg57, file.getName()));
			System.exit(0);
		}
		
		// check configuration settings
		if(!checkConfigurationSettings()) { System.exit(0); }
		
		// set title name of frame
		setName(frameName);
		
		// create license
		if(enableLicense) createLicense(1);
		
		// create connection with and driver to database
		if(enableDbDriver) dbDriver = new DbDriver(true);
		
		// set flag of login judgment
		if(!isLoginable) {
			// A frame without login counts as logged in, and the null username keeps the user part
			// out of the title.
			isUserLogin = true;
			loginUsername = null;
		}
		
		// set size of frame
		if(this instanceof ClientFrame || this instanceof AdminFrame) {
			Rectangle rt = getGraphicsConfiguration().getBounds();
			// The cast applies before the multiplication, so on a 1920x1080 screen this gives
			// 1920*4/5+50 = 1586 wide and 1080*4/5+50 = 914 high.
			int width = (int) rt.getWidth() * 4 / 5 + 50;
			int height = (int) rt.getHeight() * 4 / 5 + 50;
			setSize(new Dimension(width, height));
		}
		else {
			setSize(new Dimension(800, 560));
		}
		
		// set location of frame
		setLocationRelativeTo(null);
		
		// set icon of frame
		setIconImage(Vendor.getFrameIcon().getImage());
		
		// set title of frame
		setFrameTitle();
		
		// set frame menu of frame
		setFrameMenuBar();
		
		// set frame visible
		setVisible(true);
		
		// set default close operation
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		// login to this system
		if(!doLogin()) doLogout();
	}
	
	/**
	 * 检查系统配置 
	 */
	protected abstract boolean checkConfigurationSettings();
	
	protected abstract void setFrameMenuBar();
	protected abstract boolean doLogin();
	protected abstract void doLogout();
	
	protected void setFrameTitle() {
		// Parts are appended in a fixed order: name, the literal 3.036, login state, evaluation,
		// debug build tag, then the active modes.
		String title = getName() + " " + "3.036";
		//登录到系统
		if(isUserLogin) {
			if(loginUsername != null) {
				title += " ( " + Language.User + " " + loginUsername + " )";
			}
		} else {
			title += " ( " + Language.Logout + " )";
		}
			
		// A license in evaluation mode takes priority; the client worker is asked only when there
		// is none and a user is logged in.
		if(license != null && license.isEvaluation()) {
			title += " ( " + Language.Evaluation + " )";
		} else if(this instanceof ClientFrame && isUserLogin &&
				ClientFrame.getWorker().isEvaluation()) {
			title += " ( " + Language.Evaluation + " )";
		}
		
		if(Version.DEBUG) {
			title += " ( 3.036.d02 )";
		}
		
		String mode = "";
		if(Version.DEBUG) mode += " " + "Debug" + " ";
		if(Version.TEST)  mode += "Test" + " ";
		if(Version.LOG)   mode += "Log" + " ";
		// With DEBUG, TEST and LOG all on, mode is " Debug Test Log " and trims to "( Debug Test
		// Log )"; with none on, nothing is added.
		if(mode.length() != 0) title += " ( " + mode.trim() + " )";
		
		setTitle(title);
	}
	
	/**
	 * 根据名字获取JMenuItem
	 */
	protected JMenuItem getMenuItem(String menuItemName) {
		JMenuBar menuBar = getJMenuBar();
		
		for(int i=0; i<menuBar.getMenuCount(); i++) {
			JMenu menu = menuBar.getMenu(i);
			for(int j=0; j<menu.getItemCount(); j++) {
				JMenuItem item = menu.getItem(j);
				// JMenu.getItem returns null for entries that are not menu items, such as
				// separators, so those are skipped.
				if(item == null) continue;
				// Matches on visible text and returns the first hit in menu order; null means no
				// item has that text.
				if(item.getText().equals(menuItemName)) return item;
			}
		}
		
		return null;
	}

	protected void formatMenuBar() {
		JMenuBar menuBar = getJMenuBar();
		
		// Logged out, every item is disabled and only Login, Exit, About and, when present,
		// UserManual are turned back on; Login, Exit and About must exist, since their lookups are
		// not null-checked.
		if(!isUserLogin) {
			for(int i=0; i<menuBar.getMenuCount(); i++) {
				JMenu menu = menuBar.getMenu(i);
				for(int j=0; j<menu.getItemCount(); j++) {
					JMenuItem item = menu.getItem(j);
					if(item == null) continue;
					
					item.setEnabled(false);
				}
			}
			
			getMenuItem(Language.Login).setEnabled(true);
			getMenuItem(Language.Exit).setEnabled(true);
			
			if(getMenuItem(Language.UserManual) != null) {
				getMenuItem(Language.UserManual).setEnabled(true);
			}
			
			getMenuItem(Language.About).setEnabled(true);
			
			return;
		}
		else {
			for(int i=0; i<menuBar.getMenuCount(); i++) {
				for(int j=0; j<menuBar.getMenu(i).getItemCount(); j++) {
					if(menuBar.getMenu(i).getItem(j) == null) continue;
					menuBar.getMenu(i).getItem(j).setEnabled(true);
				}
			}
			
			// Logged in, every item is enabled except Login.
			getMenuItem(Language.Login).setEnabled(false);
			return;
		}
	}
	
	public static License getLicense() {
		return license;
	}
	
	public void createLicense(int licenseMode) {
		// The static license is replaced, not reused, and the title is refreshed so the evaluation
		// marker matches the new license.
		if(license != null) {
			license = null;
		}
		
		license = new License(this, licenseMode);
		setFrameTitle();
	}
	
	public static Properties getPropConfig() {
		return propConfig;
	}
	
	public static DbDriver getDbDriver() {
		return dbDriver;
	}
	
	public static JFrame getFrame() {
		// Frame.getFrames lists every frame the application created; the first one is taken as the
		// main window.
		if(getFrames().length == 0) return null;
		return (JFrame)(getFrames()[0]);
	}
	
	/**
	 * 检查当前JRE版本
	 * 若当前JRE版本低于所需版本，则提示错误
	 */
	protected boolean checkJreVersion() {
		String needVer = "1.6.0_24";
		String jreVer = System.getProperties().getProperty("java.version");
		boolean isPass = true;
		
		try {
			/*
			 * "[._]" splits the version at "." and "_"
			 */
			String[] elementNeed = needVer.split("[._]");
			String[] elementJre = jreVer.split("[._]");
		
			// compare element by element, the first differing element decides
			for(int i=0; i<elementJre.length && i<elementNeed.length; i++) {
				int jrePart = Integer.parseInt(elementJre[i]);
				int needPart = Integer.parseInt(elementNeed[i]);
				if(jrePart > needPart) break;
				if(jrePart < needPart) {
					isPass = false;
					break;
				}
			}
		}
		catch (Exception e) {
			// Any part that is not a plain integer, such as an "-ea" suffix, makes the check fail.
			isPass = false;
		}
		
		if(!isPass) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg167,
				new String[]{needVer, jreVer}));
		}
		
		return isPass;
	}
	
	//用于存放ACL信息的类
	public static class ACLObj implements Cloneable {
		public String name;
		public String ip;
		public String mac;
		
		public ACLObj(String name, String ip, String mac) {
			this.name = name;
			this.ip = ip;
			this.mac = mac;
		}
		
	    @Override
		public String toString() {
			// Joins the three fields with commas; a null field prints as "null".
			return name + "," + ip + "," + mac;
		}
	}
}
