/*
 * Base window for the application: its constructor reads flags from the command line, checks the
 * Java runtime and loads scripts/config/system.conf into a static Properties. It then builds the
 * window and asks the subclass to log in. Subclasses supply the configuration check, menu bar,
 * login and logout. These run inside this constructor, so they must not depend on the subclass's
 * own field initializers. Configuration, license and database driver are static and shared by
 * every frame; each new frame reloads the configuration and, when asked, replaces the license and
 * driver. Login state decides the title text and which menu items are enabled.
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
import javax.swing.WindowConstants;

public abstract class LoginFrame extends JFrame {
    protected static Properties propConfig;
    private static License license;
    protected static DbDriver dbDriver;    
    protected boolean isUserLogin;	
    protected String loginUsername = "admin";
    
    public LoginFrame(String[] args, String frameName, boolean enableLicense, boolean enableDbDriver, boolean isLoginable) {    	
    	Argument arg = new Argument(args);
    	if (arg.contains("debug")) {
    		Version.DEBUG = true;
    	}
    	
    	if (arg.contains("log")) {
    		Version.LOG = true;
    	}
    	
    	// 设置界面的皮肤
		UIFormatter.setLookAndFeelSystem();
		
		// When the runtime is older than required, checkJreVersion shows its error and the program
		// ends here.
		if (!checkJreVersion()) {
			System.exit(0);
		}
    	
		// 读取系统配置参数		
    	File file = new File("scripts/config/system.conf");
    	try {
			propConfig = new Properties();     		
	    	// Any load failure shows a message and exits, so code after this block can assume
	    	// propConfig holds the file's settings.
	    	propConfig.load(new FileReader(file));
		} catch (FileNotFoundException e) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg101, file.getName()));
			System.exit(0);
		} catch (IOException e) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg57, file.getName()));
			System.exit(0);
		}
    
    	// 检查配置参数
        if (!checkConfigurationSettings()) {
        	System.exit(0);
        }
        
        setName(frameName);

		// 创建license
        if (enableLicense) {
			createLicense(1);
        }

        // 初始化数据库
		if (enableDbDriver) {
			dbDriver = new DbDriver(true);
		}
		
		// Frames without login count as logged in with no user, so setFrameTitle leaves out the
		// user part.
		if (!isLoginable) {
			isUserLogin = true;
			loginUsername = null;
		}
				
		if ((this instanceof ClientFrame) || (this instanceof AdminFrame)) {
			Rectangle rt = getGraphicsConfiguration().getBounds();
			// The cast binds to getWidth before the integer math; on a 1920x1080 screen this gives
			// 1920*4/5+50 = 1586 by 1080*4/5+50 = 914.
			int width = (int) rt.getWidth() * 4 / 5 + 50;
			int height = (int) rt.getHeight() * 4 / 5 + 50;
			setSize(new Dimension(width, height));
		}
		else {
			setSize(new Dimension(800, 560));	// 设置界面大小
		}
		
		setLocationRelativeTo(null);		// 设置界面出现在屏幕中央
		setIconImage(Vendor.getFrameIcon().getImage());		// 设置界面图标
        setFrameTitle();
        // formatMenuBar and getMenuItem both read getJMenuBar, so the menu bar must exist before
        // either is called.
        setFrameMenuBar();		// 设置界面菜单
        setVisible(true);		// 显示界面
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);   
        
		// doLogout runs only when doLogin returns false.
		if (!doLogin()) {
			doLogout();
		}
    }

    // 检查配置参数，由子类实现
    abstract protected boolean checkConfigurationSettings();
    
    // 设置菜单栏，由子类实现
    abstract protected void setFrameMenuBar();

	// 登录，由子类实现
    abstract protected boolean doLogin();
    
    abstract protected void doLogout();    
    
    protected void setFrameTitle() {
    	// The title is the frame name plus a fixed build string. Optional bracketed parts follow
    	// in this order: user or logout, evaluation, debug build, then mode.
    	String title = getName() + " " + "3.017.3";
    	if (isUserLogin) {
    		if (loginUsername != null) {
    			title += " ( " + Language.User + " " + loginUsername + " )";
    		}
    	}
    	else {
    		title += " ( " + Language.Logout + " )";
    	}
    	
		// The license's evaluation flag is checked first. The client worker is asked only for a
		// logged-in ClientFrame, and only when no evaluation license is present.
		if ((license != null) && license.isEvaluation()) {
			title += " ( " + Language.Evaluation + " )";
		}
		else if ((this instanceof ClientFrame) && isUserLogin && ClientFrame.getWorker().isEvaluation()) {
			title += " ( " + Language.Evaluation + " )";
		}
		
		if (Version.DEBUG) {
			title += " ( 3.017.3.0 )";
		}
		
		// With both flags set, the mode text is " Debug Log ", which is trimmed to "Debug Log";
		// with only LOG set it becomes "Log".
		String mode = "";
		if (Version.DEBUG) {
			mode += " Debug ";
		}
		
		if (Version.LOG) {
			mode += "Log ";
		}
		
		if (mode.length() != 0) {
			title += " ( " + mode.trim() + " )";
		}
    	

    	setTitle(title);
    }
    
    protected JMenuItem getMenuItem(String menuItemName) {
        JMenuBar menuBar = getJMenuBar();
		// Only the direct items of each top-level menu are searched, and the first item whose text
		// matches is returned; JMenu.getItem yields null for separators, hence the null check.
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			JMenu menu = menuBar.getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++) {
				JMenuItem item = menu.getItem(j);
				if ((item != null) && item.getText().equals(menuItemName)) {
					return item;
				}
			}
		}
		
		return null;
    }
    
    protected void formatMenuBar() {
        JMenuBar menuBar = getJMenuBar();
        // When logged out, every item is disabled, then Login, Exit, About and an optional User
        // Manual are enabled again; Login, Exit and About must exist, or the call fails on null.
        if (!isUserLogin) {
			for (int i = 0; i < menuBar.getMenuCount(); i++) {
				JMenu menu = menuBar.getMenu(i);
				for (int j = 0; j < menu.getItemCount(); j++) {
					JMenuItem item = menu.getItem(j);
					if (item != null) {
						item.setEnabled(false);
					}
				}
			}
        	
            getMenuItem(Language.Login).setEnabled(true); 
            getMenuItem(Language.Exit).setEnabled(true); 
            if (getMenuItem(Language.UserManual) != null) {
            	getMenuItem(Language.UserManual).setEnabled(true);
            } 
            getMenuItem(Language.About).setEnabled(true);
        }
        else {
            // When logged in, every item is enabled except Login.
            for (int i = 0; i < menuBar.getMenuCount(); i++) {
            	for (int j = 0; j < menuBar.getMenu(i).getItemCount(); j++) {
            		if (menuBar.getMenu(i).getItem(j) != null) {
                		menuBar.getMenu(i).getItem(j).setEnabled(true);
            		}
            	}
            }
  
            getMenuItem(Language.Login).setEnabled(false);
        }
    }
    
    public static License getLicense() {
		return license;
	}
    
    public void createLicense(int licenseMode) {
    	if (license != null) {
    		license = null;
    	}
    	
    	// The new license goes into the static field shared by all frames, and the title is
    	// rebuilt so its evaluation marker matches.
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
		// Returns the first frame the application created, cast to JFrame, or null when none
		// exists.
		if (getFrames().length == 0) {
			return null;
		}
		
		return (JFrame)getFrames()[0];
	}
    
	protected boolean checkJreVersion() {
		String needVer = "1.6.0_24";
		final String jreVer = System.getProperties().getProperty("java.version");		
		boolean isPass = true;
		try {
			// Both versions are split on dots and underscores, so "1.8.0_292" becomes 1, 8, 0, 292
			// against 1, 6, 0, 24; the first differing segment decides, and here 8 > 6 passes.
			String[] elementNeed = needVer.split("[._]");
			String[] elementJre = jreVer.split("[._]");
			// 逐段比较，第一个不同的段决定结果
			for (int i = 0; i < elementJre.length && i < elementNeed.length; i++) {
				int jrePart = Integer.parseInt(elementJre[i]);
				int needPart = Integer.parseInt(elementNeed[i]);
				if (jrePart != needPart) {
					isPass = jrePart > needPart;
					break;
				}
			}
		}
		catch (Exception e) {
			isPass = false;
		}

		if (!isPass) {
			UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg167, new String[] {needVer, jreVer}));
		}

		return isPass;
	}
	
	/**
	 * Plain holder of a name, IP and MAC; toString joins them with commas and no escaping, and a
	 * null field prints as "null".
	 */
	public static class ACLObj implements Cloneable {
		public String name;		// 名称
		public String ip;		// IP地址
		public String mac;		// MAC地址
		
		public ACLObj(String n, String i, String m) {
			name = n;
			ip = i;
			mac = m;
		}
		
		public String toString() {
			return name + "," + ip + "," + mac;
		}
	}
}
