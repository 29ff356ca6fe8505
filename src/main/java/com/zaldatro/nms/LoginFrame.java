package com.zaldatro.nms;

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

/**
 * Base Swing frame that loads the system configuration, sizes and decorates the window, and then
 * runs a subclass's login. The constructor's order matters: the properties are loaded, and the
 * process exits on failure, before checkConfigurationSettings runs. The frame name, license and
 * login flags are set before setFrameTitle reads them, and the window is made visible before
 * doLogin. Subclasses supply the login, logout, menu-bar and configuration checks. formatMenuBar
 * and getMenuItem enable or disable items according to isUserLogin.
 */
public abstract class LoginFrame extends JFrame {
  protected boolean isUserLogin;
  protected String loginUsername="admin";
  /**
   * Static fields, so they are shared by every LoginFrame subclass in the process and replaced by
   * each new frame's constructor.
   */
  public static Properties propConfig;
  public static License license;
  public static DbDriver dbDriver;
    
  public LoginFrame(String[] args, String frameName, boolean enableLicense, boolean enableDbDriver, boolean isLoginable) {
	  super();
	  
	  UIFormatter.setLookAndFeelSystem();
	  
	  //*** Read params ***//

	  propConfig = new Properties();
	  File propFile = new File(SysParam.FILEPATH_SystemConf);
	  try {
		  propConfig.load(new FileReader(propFile));
	  } catch (FileNotFoundException e) {
		  UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg101, propFile.getName()));
		  // Both a missing file and a read error end the process, so later steps can rely on
		  // propConfig being loaded.
		  System.exit(0);
	  } catch (IOException e) {
		  UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg57, propFile.getName()));
		  System.exit(0);
	  }
	  
	  if(!checkConfigurationSettings())
		  System.exit(0);
	 
	  setName(frameName);
	  
	 
	  if(enableLicense)
		  createLicense(1);
	  	 
	  if(enableDbDriver)
		  dbDriver= new DbDriver(true);
	  
	  // A non-loginable frame counts as logged in from the start, and the null user name keeps the
	  // title from showing a user.
	  if(!isLoginable) {
		  isUserLogin = true;
		  loginUsername = null;
	  }
		  
	
	  //**** set initial layout ****//
	  // ClientFrame and AdminFrame now extend userUI.LoginFrame, so the test goes through JFrame.
	  if((JFrame) this instanceof ClientFrame || (JFrame) this instanceof AdminFrame) {
		  Rectangle rt= getGraphicsConfiguration().getBounds();		  
		  // For example, a 1920x1080 screen gives 1536+50 = 1586 by 864+50 = 914.
		  int width= ((int) rt.getWidth())*4/5 +50;
		  int height= ((int)rt.getHeight())*4/5 +50;
		  setSize(new Dimension(width, height));
	  }
	  else
		  setSize(new Dimension(800, 560));
	  setLocationRelativeTo(null);
	  
	  if((MakeVersion.VERSION == 2)||(MakeVersion.VERSION == 3))
		  setIconImage( UIFormatter.getImageFromResource(UIFormatter.URL_ICON_Logo1) );
	  else
		  setIconImage(UIFormatter.getImageFromResource(UIFormatter.URL_ICON_Logo));
	  // The title is built after setName and createLicense, so it includes the frame name and,
	  // where it applies, the evaluation tag.
	  setFrameTitle();	  
	  setFrameMenuBar();

	  //**** show frame and perform login *****//
	  setVisible(true);
	  this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	 
	  // A false result from doLogin falls back to the logged-out state through doLogout.
	  if(!doLogin()) {
		  doLogout();
	  }
  }

  /**
   * Perform login 
   * @return true if login succeeded, false to fall back to the logged-out state
   */
  protected abstract boolean doLogin();
  
  /**
   * Perform logout.
   */
  protected abstract void doLogout();
  
  /** 
   * Set frame menu bar
   */
  protected abstract void setFrameMenuBar();

  /**
   * Checks configuration settings
   * @return true if configuration settings is correct, otherwise false
   */
  protected abstract boolean checkConfigurationSettings();
  
  protected void setFrameTitle() {
	  // For example, a logged-out frame named "NMS" gets "NMS <main id> ( <Logout text> )", plus
	  // the evaluation and testing tags when they apply.
	  String title = getName()+ " " + MakeVersion.VERSION_MAINID;
	  if(isUserLogin) {
		  if(loginUsername!=null)
			  title += " ( " + Language.User + " " +  loginUsername + " )";
	      }
	  else {
		  	title += " ( " + Language.Logout + " )";
	      }
	  
	  if(license!=null && license.isEvaluation())
		  	title +=" ( " + Language.EvaluationVersion + " )";
		  
	  
	  if(MakeVersion.VERSION == 0)
		  title +=" ( TESTING VERSION )";
	  setTitle(title);
  }
  
  /**
   * Find & return MenuItem
   * @return MenuItem with given name if available, otherwise returns null
   */
  protected JMenuItem getMenuItem(String menuItemName) {
	  // The menu bar must already be set; a null bar would throw here.
	  JMenuBar menuBar= this.getJMenuBar();
	  for(int i=0;i<menuBar.getMenuCount(); i++) {
		  JMenu menu = menuBar.getMenu(i);
		  for(int j=0;j<menu.getItemCount();j++) {
			  JMenuItem item = menu.getItem(j);
			  // Null entries such as separators are skipped, and the first item whose text matches
			  // exactly is returned.
			  if(item!=null && item.getText().equals(menuItemName)) {
				 return item;
			  }
		  }
	  }
	  return null;
  }
  
  /**
   * Format JMenuBar depending user Login/Logout
   */
  protected void formatMenuBar() {
	  JMenuBar menuBar = getJMenuBar();
	  // While logged out, every item is disabled and then only Login, Exit and, outside versions 2
	  // and 3, User Manual and About are enabled again. These items must exist, because a null
	  // result from getMenuItem would throw.
	  if(!isUserLogin) {
		  for(int i=0;i<menuBar.getMenuCount(); i++) {
			  JMenu menu= menuBar.getMenu(i);
			  for(int j=0;j<menu.getItemCount();j++) {
				  JMenuItem item= menu.getItem(j);
				  if(item!=null) 
					  item.setEnabled(false);
			  }
		  }
		  //**** Activate disabled menu items  ****//
		  getMenuItem(Language.Login).setEnabled(true);
		  getMenuItem(Language.Exit).setEnabled(true);
		  if( (MakeVersion.VERSION != 2) && (MakeVersion.VERSION != 3) ) {
			  getMenuItem(Language.UserManual).setEnabled(true);
			  getMenuItem(Language.About).setEnabled(true);
		  }
		 
	} 
	else {
		  for(int i=0;i<menuBar.getMenuCount(); i++) {
			  for(int j=0;j<menuBar.getMenu(i).getItemCount();j++) {
				  if(menuBar.getMenu(i).getItem(j)!=null)
					  menuBar.getMenu(i).getItem(j).setEnabled(true);
			  }
		  }
		  // While logged in, every item is enabled except Login.
		  getMenuItem(Language.Login).setEnabled(false);
	  }
	  
  }

  /**
   * The check mode goes straight to the License constructor. The title is rebuilt afterwards so
   * that an evaluation license shows in it.
   */
  public void createLicense(int licenseCheckMode) {
	  // The old license is dropped before replacement; the built License runs no checker thread to
	  // stop.
	  if(license!=null) {
		  license= null;
	  }
	  
	  license= new License(this, licenseCheckMode);
	  setFrameTitle();
  }
}
