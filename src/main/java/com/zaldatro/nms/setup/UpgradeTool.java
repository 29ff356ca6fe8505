/*
 * Runs a Swing wizard that upgrades an existing server or client installation in place across
 * three pages. InstallPathPanel reads the home folder and validates it by looking for the program
 * jar. It then hands the config and upgrade-log files to loadConfigFile and switches to
 * UpgradePanel. UpgradePanel detects the installation type from the launch scripts, checks the
 * installed version and saves the settings into the inherited propConfig. ProcessUpgradePanel then
 * runs on a background thread: database test, SQL script, file copy and script generation for a
 * server, or file copy and script generation for a client. The pages share state through the outer
 * fields, and later steps read panInstallPath's path.
 */
package com.zaldatro.nms.setup;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.FileOperator;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class UpgradeTool extends SetupFrame {
	
	// -------------------------------------------------------------------------------
	// UI panel
	// -------------------------------------------------------------------------------
	private InstallPathPanel panInstallPath;
	/**
	 * Created fresh each time Next passes validation; null until then, and read by
	 * ProcessUpgradePanel for the selected radio button.
	 */
	private UpgradePanel panUpgrade;
	/**
	 * Created by the Upgrade button just before its worker thread starts, so the thread always
	 * sees a non-null panel.
	 */
	private ProcessUpgradePanel panProcess;
	
	
	// -------------------------------------------------------------------------------
	// constructor and init UI
	// -------------------------------------------------------------------------------
	
	public UpgradeTool(String[] args) {
		super(args, new Dimension(640, 550));
		init();
	}
	
	// main function
	public static void main(String[] args) {
		
		UIFormatter.setLookAndFeelSystem();
		
		// execute first, then other UI
		new Language(args);
		
		new UpgradeTool(args);
	}
	
	/**
	 * Shows the first page; validate and repaint make the newly added panel get laid out and
	 * drawn.
	 */
	private void init() {
		panInstallPath = new InstallPathPanel();
		this.getContentPane().add(panInstallPath);
		this.validate();this.repaint();
	}
	
	
	// =================================================================================================
	// class for panel
	// =================================================================================================
	
	/**
	 * Panel for input installpath
	 */
	private class InstallPathPanel extends MultiLangagePanel {

		private JLabel labEMSPath, labNotice1, labNotice2, labNotice3;
		private JTextField txtEmsHome;
		private JButton btNext, btCancle;
		private TitledBorder borderInstallPath;
		
		
		// init UI
		public InstallPathPanel() {
			super();
			init();
		}
		protected void init() {
			this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			
			this.add(getLanguagePanel());
			this.add(getInstallPathPanel());
			this.add(getButtonPanel());
			
			setUILanguage();
		}
		
		private JPanel getInstallPathPanel() {
			labEMSPath = new JLabel();
			labNotice1 = new JLabel();
			labNotice2 = new JLabel();
			labNotice3 = new JLabel();
			txtEmsHome = new JTextField();
			JButton btEMSPath = UIFormatter.getButtonDotFileSelector(new ButtonFileChooserListener());
			
			// prefill with the install path stored in system preferences
			Preferences prefEms = Preferences.systemRoot().node("com.zaldatro.ems");
			// The key is lowercased to "installpath" before lookup; a missing key yields null and
			// leaves the field empty.
			String installPath = prefEms.get("installPath".toLowerCase(), null);
			if (installPath != null) {
				// Forward slashes become backslashes, e.g. "C:/ems" is shown as "C:\ems".
				installPath = installPath.replace("/", "\\");
				txtEmsHome.setText(installPath);
			}
			
			JPanel panel = new JPanel(new GridBagLayout());
			borderInstallPath = UIFormatter.getTitleBorder(Language.InstallOption, 2);
			panel.setBorder( borderInstallPath );
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			// row 1
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(labEMSPath, gc);
			// The text field is the only component with weightx 1, so it takes all extra width
			// while the chooser button keeps its own size.
			gc.gridwidth = 1; gc.weightx = 1;
			panel.add(txtEmsHome, gc);
			// gridwidth stays REMAINDER from here on, so the strut and each notice label get a row
			// of their own.
			gc.gridwidth = GridBagConstraints.REMAINDER; gc.weightx = 0;
			panel.add(btEMSPath, gc);
			// row 2
			panel.add( Box.createVerticalStrut(30), gc);
			// row 3
			panel.add(labNotice1, gc);
			panel.add(labNotice2, gc);
			panel.add(labNotice3, gc);
			
			return panel;
		}
		
		private JPanel getButtonPanel() {
			btNext = UIFormatter.getButtonWidthDefault(null);
			btCancle = UIFormatter.getButtonWidthDefault(null);
			
			// add listeners
			btNext.addActionListener(new ButtonNextListener());
			btCancle.addActionListener( new FrameExitListener() );
			
			JPanel panel = new JPanel( new FlowLayout(FlowLayout.RIGHT, 10, 10) );
			panel.add(btNext);
			panel.add(btCancle);
			return panel;
		}
		
		/**
		 * Called once from init and again by the superclass when the language changes. It rewrites
		 * every visible text, including the frame title built from the upgrade tool name and the
		 * main version id.
		 */
		protected void setUILanguage() {
			super.setUILanguage();
			
			// text label
			labEMSPath.setText(Language.EMSInstallPath);
			labNotice1.setText(Language.Msg83);
			labNotice2.setText(Language.Msg93);
			
			// button
			btNext.setText(Language.Next1 + " >");
			btCancle.setText(Language.Cancel);
			
			// border
			borderInstallPath.setTitle(Language.UpgradePath);
			
			// title
			UpgradeTool.this.setTitle( Language.UpgradeTool + " " + MakeVersion.VERSION_MAINID);
		}
		
		
		/**
		 * Check input EMS Home whether existed
		 */
		private boolean checkEmsHome(String path) {
			// An empty path is rejected before the jar check, so the same error message covers
			// both a blank field and a wrong folder.
			if (path.length() == 0){
				UIMessage.showErrorMsg(txtEmsHome, Language.Msg84);
				return false;
			}
			
			// check EMS folder
			File fileEmsJar = new File(path + File.separator + SysParam.FILEPATH_EmsJar);
			// The jar path must exist and be a regular file; a directory of the same name does not
			// count as a valid home.
			if( !fileEmsJar.exists() || fileEmsJar.isDirectory() ){
				UIMessage.showErrorMsg(txtEmsHome, Language.Msg84);
				return false;
			}
			
			return true;
		}
		
		private String getEmsHomePath() {
			return txtEmsHome.getText();
		}
		
		// click button to open file dialog to select file path
		private class ButtonFileChooserListener implements ActionListener {
			
			/**
			 * Each failed pick passes the previous selection back to the chooser as its starting
			 * point. Cancelling returns without touching the text field, and a valid pick is
			 * written into the field.
			 */
			public void actionPerformed(ActionEvent e) {
				JButton button = (JButton) e.getSource();
				File fileSelected = null;
				String emsHome;
				// show file dialog until a valid EMS home is chosen or the dialog is cancelled
				while(true) {
					fileSelected = UIFormatter.showFileChooser(button, 0, 1, fileSelected);
					if (fileSelected == null) return;
					emsHome = fileSelected.getAbsolutePath();
					if (checkEmsHome(emsHome)) break;
				}
				txtEmsHome.setText(emsHome);
			}
		}
		
		// click button to do next step work
		private class ButtonNextListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The field is re-validated here because the user may have typed a path instead of
				// using the chooser.
				String emsHome = txtEmsHome.getText();
	    		// check input emshome
				if ( !checkEmsHome(emsHome) ) return;
				
	    		// load config.properties and setup.log
				File fileConfig = new File(emsHome + File.separator + SysParam.FILEPATH_SystemConf);
				File fileLog = new File(emsHome + File.separator + SysParam.FILEPATH_UpgradeLog);
				loadConfigFile(fileConfig, fileLog);
				
				// change to upgrade panel
				panUpgrade = new UpgradePanel();
				// If neither launch script is found the wizard stays on this page and the new
				// UpgradePanel is discarded.
				if ( !panUpgrade.checkEmsSite() ) return;
				setFramePage(panUpgrade);
			}
		}
		
	}
	
	
	/**
	 * Panel for Upgrade attribute
	 */
	private class UpgradePanel extends ConfigurationPanel {

		private JRadioButton rbtInstallServerTool, rbtInstallClientTool;
		private JButton btBack, btUpgrade, btCancle;
		private TitledBorder borderOption;
		
		
		// init UI
		public UpgradePanel() {
			super();
			init();
		}
		
		/**
		 * The order of the adds matters: the parameter panel must sit at child index 1, which
		 * RbtInstallOptionListener replaces.
		 */
		private void init() {
			this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			
			this.add(getOptionPanel());
			this.add(getParamPanel());
			this.add(getButtonPanel());
			
			setUILanguage();
		}
		
		private JPanel getOptionPanel() {
			rbtInstallServerTool = new JRadioButton();
			rbtInstallClientTool = new JRadioButton();
			
			// add listener
			rbtInstallServerTool.addItemListener( new RbtInstallOptionListener() );
			rbtInstallClientTool.addItemListener( new RbtInstallOptionListener() );
			
			ButtonGroup btGroup = new ButtonGroup();
			btGroup.add(rbtInstallServerTool);
			btGroup.add(rbtInstallClientTool);
			
			JPanel panel = new JPanel(new GridLayout(0, 1) );
			borderOption = UIFormatter.getTitleBorder(Language.InstallOption, 2);
			panel.setBorder( borderOption );
			panel.add(rbtInstallServerTool);
			panel.add(rbtInstallClientTool);
			
			return panel;
		}
		
		private JPanel getButtonPanel() {
			btBack = UIFormatter.getButtonWidthDefault(null);
			btUpgrade = UIFormatter.getButtonWidthDefault(null);
			btCancle = UIFormatter.getButtonWidthDefault(null);
			
			// add listener
			btBack.addActionListener( new ButtonBackListener() );
			btUpgrade.addActionListener(new ButtonUpgradeListener());
			btCancle.addActionListener( new FrameExitListener() );
			
			JPanel panel = new JPanel( new FlowLayout(FlowLayout.RIGHT, 10, 10) );
			panel.add(btBack);
			panel.add(btUpgrade);
			panel.add(Box.createHorizontalStrut(10));
			panel.add(btCancle);
			return panel;
		}
		
		
		protected void setUILanguage() {
			super.setUILanguage();
			
			// check button
			rbtInstallServerTool.setText(Language.UpgradeServerMangementTools);
			rbtInstallClientTool.setText(Language.UpgradeClientManagementTools);
			
			// border
			borderOption.setTitle(Language.UpgradeOption);
			
			// button
			btBack.setText("< " + Language.Back1);
			btUpgrade.setText(Language.Upgrade);
			btCancle.setText(Language.Cancel);
		}

		
		/**
		 * Check EMSHome and select server/client type
		 */
		private boolean checkEmsSite() {
			// get path for server exec and client exec to check ServerSite then
			String emsHome = panInstallPath.getEmsHomePath() + File.separator;
			// server.bat is tested first, so a home containing both server.bat and client.bat is
			// treated as a server installation.
			File fileServer = new File(emsHome + "server.bat");
			File fileClient = new File(emsHome + "client.bat");
			
			if ( fileServer.exists() && !fileServer.isDirectory() ) {
				// setSelected fires RbtInstallOptionListener, which rebuilds the parameter panel
				// for the detected type; disabling the other button keeps the user from switching
				// type.
				rbtInstallServerTool.setSelected(true);
				rbtInstallClientTool.setEnabled(false);
			}
			else if ( fileClient.exists() && !fileClient.isDirectory() ) {
				rbtInstallClientTool.setSelected(true);
				rbtInstallServerTool.setEnabled(false);
			}
			else {
				UIMessage.showErrorMsg(this, Language.Msg87);
				return false;
			}
			
			return true;
		}
		
		
		/**
		 * Reports a server installation whenever the client button is not selected, including
		 * before any button has been selected.
		 */
		@Override
		protected boolean isServerInstallation() {
			// check which button is selected
			if (rbtInstallClientTool.isSelected()) return false;
			else return true;
		}
		
		// update config object
		@Override
		protected void updateConfig() {
			
			// Runs after the superclass fills propConfig from the form, so these two values
			// overwrite whatever it set for the same keys.
			super.updateConfig();
			
			// installPath is cannot configured in UpgradePanel
			propConfig.setProperty("installPath", panInstallPath.getEmsHomePath());
			// save language
			propConfig.setProperty("language", Language.getLangCodeName());
		}
		
		
		// act as Server/Client Radio Button click listener
		private class RbtInstallOptionListener implements ItemListener{
			/**
			 * Selecting one button deselects the other, so a switch delivers a DESELECTED and a
			 * SELECTED event; only SELECTED rebuilds the panel, so the work happens once per
			 * switch.
			 */
			@Override
			public void itemStateChanged(ItemEvent e) {
				
				// when multi-option jradiobutton selected, we should skip one selected event
				if (e.getStateChange() == ItemEvent.DESELECTED) return;
				
				// replace with another jpanel
				UpgradePanel.this.remove(1);
				// The rebuilt parameter panel goes back at index 1, between the option and button
				// panels; setUILanguage then gives its new components their texts.
				UpgradePanel.this.add(getParamPanel(), 1);
				setUILanguage();
			}
		}
		
		// click button to do back step work
		private class ButtonBackListener implements ActionListener {
			/**
			 * Returns to the existing path panel, so the typed path is kept; pressing Next again
			 * builds a new UpgradePanel.
			 */
			@Override
			public void actionPerformed(ActionEvent e) {
	    		// change to install path panel
				setFramePage(panInstallPath);
			}
		}
		
		// click button to do upgrade work
		private class ButtonUpgradeListener implements ActionListener {
			/**
			 * The steps run in a fixed order: parameter check, version check, user confirmation,
			 * config update, then the upgrade thread. Any failed check or a Cancel leaves
			 * propConfig and the page unchanged.
			 */
			@Override
			public void actionPerformed(ActionEvent e) {
				// check input parameter
				if ( !checkParameter() ) return;
				
				// check emsversion, should not be newer than this release
				if (!checkEmsVersion()) return;
				
	    		// confirm before upgrade
				if( !UIMessage.showWarningMsgOkCancle(panUpgrade, Language.Msg99) ) return;
				
				// update config
				updateConfig();
				
				// The panel is assigned before the thread starts, so processUpgrade can run
				// against it while setFramePage shows it.
				panProcess = new ProcessUpgradePanel();
				
	    		final Thread thread = new Thread() {
		    		public void run() {
		    			
		    			panProcess.processUpgrade();
		    			
		    		}
		    	};
		    	thread.start();
	    			
				setFramePage(panProcess);
			}
			
			
			/**
			 * A missing version key is accepted. Otherwise the installed version must sort at or
			 * below "v2.90_01" by String.compareTo, which compares character by character; for
			 * example "v2.80_03" passes and "v2.91_00" is refused.
			 */
			private boolean checkEmsVersion() {
				// installed version must not be newer than v2.90_01
				String version = propConfig.getProperty("version");
				if (version == null) return true;
				
				if ("v2.90_01".compareTo(version) >= 0) return true;
				
				return false;
			}
		}
	 
		
	}
	
	
	private class ProcessUpgradePanel extends ProcessPanel {
			
		private ProcessUpgradePanel() {
			super();
		}
		
	    
	    /**
	     * Back is disabled while the upgrade runs and enabled again afterwards, whatever the
	     * result. If neither radio button is selected, isSucceed stays false and the failure
	     * branch runs.
	     */
	    private void processUpgrade() {
	    	// 0. initial panel
	    	pwLog.println();
	    	btBack.setEnabled(false);
	    	boolean isSucceed = false;
	    	String msg;
			// 1. check Install Server/Client Tool
	    	if (panUpgrade.rbtInstallServerTool.isSelected()) {
	    		msg = Language.getMessage(Language.Msg50, panUpgrade.rbtInstallServerTool.getText());
	    		printMessage(msg);
	    		isSucceed = doUpgradeServer();
	    	}
	    	else if (panUpgrade.rbtInstallClientTool.isSelected()) {
	    		msg = Language.getMessage(Language.Msg50, panUpgrade.rbtInstallClientTool.getText());
	    		printMessage(msg);
	    		isSucceed = doUpgradeClient();
	    	}
	    	btBack.setEnabled(true);
	    	
	    	// failed
	    	if (isSucceed == false) {
	    		// reset progressbar
	    		progressBar.setValue( progressBar.getMinimum() );
	    		msg = Language.Msg92;
	    		printMessage(msg);
	    	}
	    	// succeeced
	    	else {
	    		progressBar.setValue( progressBar.getMaximum() );
	    		// update emsVersion
				String emsVersion = propConfig.getProperty("version");
				if (emsVersion == null || emsVersion.length() == 0) emsVersion = Language.Unknown;
				propConfig.setProperty("version", "v2.90_01");
				File fileConfig = new File(panInstallPath.getEmsHomePath() + File.separator + SysParam.FILEPATH_SystemConf);
				// The config file is written only on success, so a failed upgrade leaves the
				// stored version as it was.
				saveConfigFile(fileConfig);
				msg = Language.getMessage(Language.Msg91, new String[]{emsVersion, "v2.90_01"});
	    		printMessage(msg);
	    		UIMessage.showInfoMsg(this, msg);
	    	}
	    	
	    }
	    
	    // do installation for Server Tool
	    private boolean doUpgradeServer() {
	    	// 2.Check database connection
	    	if (!testDBConnection(false)) return false;
	    	
	    	// 3.Run create database
	    	if (!upgradeDB()) return false;
	    	
	    	// 4.copy file
	    	if (!upgradeFile()) return false;
	    	
	    	// 5.create file for Server
	    	printMessage(Language.Msg62);
	    	String emsHome = panInstallPath.getEmsHomePath();
	    	if ( createJenvFile(emsHome) && createServerFile(emsHome) && createAdminFile(emsHome) && createClientFile(emsHome) ) {
	    		;
	    	}
	    	else {
	    		return false;
	    	}
	    	return true;
	    }
	    
	    // do installation for Client Tool
	    private boolean doUpgradeClient() {
	    	// 2.copy file
	    	if (!upgradeFile()) return false;
	    	
	    	// 3.create file for Client
	    	printMessage(Language.Msg62);
	    	String emsHome = panInstallPath.getEmsHomePath();
	    	if (createJenvFile(emsHome) && createClientFile(emsHome) ) {
	    		;
	    	}
	    	else {
	    		return false;
	    	}
	    	return true;
	    }
	    
		/**
		 * Reads the upgrade script line by line and builds a statement until a line starting with
		 * GO or go, then executes the accumulated text. Separator lines starting with "-----" are
		 * dropped. A failed statement is thrown as an exception carrying its SQL, reported, and
		 * ends the upgrade.
		 */
		private boolean upgradeDB() {
			printMessage(Language.Msg97);
			// create tables
			File fileUpgrade = new File(SysParam.FILEPATH_UpgradeSql);
			
			BufferedReader br = null;
			try {
				br = new BufferedReader(new FileReader(fileUpgrade));
				String line = null, sqlstr = "";
				while( (line=br.readLine()) != null ) {
					// 1. skip line startsWith "-----"
					if ( line.startsWith("-----") ) continue;
					
					// 2. skip GO predicate , trim(), then execute sql statement
					if ( line.startsWith("GO") || line.startsWith("go") ) {
						line = line.trim();
						if( dbDriver.dbExecute(sqlstr) ){
							// The buffer is cleared only after a successful execute, so each GO
							// batch runs on its own.
							sqlstr = "";
						}
						else {
							throw new Exception("sql statement:"+sqlstr);
						}
					}
					else {
						sqlstr += line + "\n";
					}
				}
				
			} catch (Exception e) {
				String msg = Language.getMessage(Language.Msg95, e.getMessage());
	    		printMessage(msg);
	    		UIMessage.showErrorMsg(this, msg);
	    		return false;
			} finally {
				// The reader is closed on both success and failure; a close error is ignored
				// because the result is already decided.
				if (br != null)
					try { br.close(); } catch (IOException e) {}
			}
	    	
			addProgressBarValue(5);
			printMessage(Language.Msg96);
			return true;
	    }

		/**
		 * The new release folder is taken as the parent of "lib" resolved against the working
		 * directory, i.e. the directory the tool runs from. Each top-level entry there is copied
		 * into the old home.
		 */
		private boolean upgradeFile() {
			printMessage(Language.Msg89);
			
			String emsHome = panInstallPath.getEmsHomePath();
			// folder to add
			File dirEmsNew = new File("lib").getAbsoluteFile().getParentFile();
			File dirEmsOld = new File(emsHome);
			// 1. old and new home should be different
			if (dirEmsNew.getAbsolutePath().equalsIgnoreCase(dirEmsOld.getAbsolutePath())) {
				String msg = Language.Msg102;
	    		printMessage(msg);
	    		UIMessage.showErrorMsg(this, msg);
	    		return false;
			}
			// 2. copy file
			int totalSize = 0, copiedSize = 0;
			for (File fileChild : dirEmsNew.listFiles()) {
				// total
				totalSize += FileOperator.getFileSize(fileChild);
				// copy
				try {
					// The first copy that throws stops the loop, and entries already copied stay
					// in the old home.
					copiedSize += FileOperator.copyFile(fileChild, dirEmsOld);
				} catch (Exception e) {
					// failed for copy
					String msg = Language.getMessage(Language.Msg88, e.getMessage());
					printMessage(msg);
		    		UIMessage.showErrorMsg(this, msg);
					return false;
				}
			}
			
			// The summed sizes of the source entries must match the byte counts returned by
			// copyFile, so a partial copy that does not throw is still reported as a failure.
			if (copiedSize != totalSize) {
				// failed for copy
				String msg = Language.Msg90;
				printMessage(msg);
				UIMessage.showErrorMsg(this, msg);
				return false;
			}
			
			addProgressBarValue(5);
			printMessage(Language.Msg98);
			return true;
		}
		
	    
	    /**
	     * Returns to the existing UpgradePanel with its selections intact.
	     */
	    @Override
		protected void buttonBackAction() {
			setFramePage(panUpgrade);
		}
	    
	    @Override
	    protected void buttonExitAction() {
	    	// exit this application
			exitSystem();
		}
	    
	}

}
