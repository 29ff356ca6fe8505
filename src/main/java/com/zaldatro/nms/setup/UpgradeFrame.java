/*
 * Runs an upgrade of an existing installation as a three-page wizard inside the ConfigFrame
 * window. The first page checks the chosen home folder for lib/ems.jar and loads its
 * scripts/config/system.conf, the second picks server or client mode from whether server.bat or
 * client.bat exists there and gathers parameters, and the third runs the upgrade on a background
 * thread. The pages share state through the frame: panInstallPath is read by both later pages,
 * panUpgrade by the progress page, and the inherited propConfig carries settings from loading
 * through saving. Pages must be created in that order, since each reads fields set by the one
 * before.
 */
package com.zaldatro.nms.setup;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.FileHelper;
import com.zaldatro.nms.util.SystemHelper;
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

/**
 * upgrade system main frame
 */
public class UpgradeFrame extends ConfigFrame
{
	/**
	 * Each page is built when reached: panUpgrade is replaced on every Next click and panProcess
	 * on every confirmed Upgrade, so older pages are dropped rather than reused.
	 */
	private InstallPathPanel        panInstallPath;
	private UpgradePanel            panUpgrade;
	private ProcessUpgradePanel     panProcess;
	

	public static void main(String[] args)
	{
		UIFormatter.setLookAndFeelSystem();
		// Language is constructed from the arguments before the frame, whose pages read Language
		// fields for all their texts.
		new Language(args);
		new UpgradeFrame(args);
	}

	/**
	 * Construction
	 */
	public UpgradeFrame(String[] args)
	{
		super(args, new Dimension(640, 550));
		init();
	}

	/**
	 * init main frame
	 */
	private void init()
	{
		// Only the first page is added here; later pages are shown through setFramePage.
		panInstallPath = new InstallPathPanel();
		getContentPane().add(panInstallPath);
		this.validate();
		this.repaint();
	}

	/*******************************************************************************
	 * layout of choose installation path
	 ******************************************************************************/
	private class InstallPathPanel extends MultiLangagePanel
	{
		private JLabel     labEMSPath;
		private JLabel     labNotice1;
		private JLabel     labNotice2;
		private JLabel     labNotice3;

		private JTextField txtEmsHome;

		private JButton    btNext;
		private JButton    btCancle;

		private TitledBorder borderInstallPath;

		public InstallPathPanel()
		{
			super();
			init();
		}

		/**
		 * setUILanguage runs last because it sets text on the labels, buttons and border that the
		 * two builder calls create; called earlier it would find those fields null.
		 */
		protected void init()
		{
			this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			this.add(getLanguagePanel());
			this.add(getInstallPathPanel());
			this.add(getButtonPanel());
			this.setUILanguage();
		}

		/**
		 * layout of EMS Home path and notices
		 */
		private JPanel getInstallPathPanel()
		{
			labEMSPath = new JLabel();
			labNotice1 = new JLabel();
			labNotice2 = new JLabel();
			labNotice3 = new JLabel();

			// Prefilled from the stored installPath preference, which a successful upgrade writes
			// back.
			txtEmsHome = new JTextField(SystemHelper.getWindowsPerfs("installPath"));

			JButton btEMSPath = UIFormatter.getButtonDotFileSelector(new ButtonFileChooserListener());

			JPanel panel = new JPanel(new GridBagLayout());
			borderInstallPath = UIFormatter.getTitleBorder(Language.InstallOption, 2);
			panel.setBorder(borderInstallPath);
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;

			// The label fills its row, the text field takes all spare width beside the button that
			// ends the second row, and since gridwidth stays REMAINDER the strut and each notice
			// get a row of their own.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(labEMSPath, gc);

			gc.gridwidth = 1;
			gc.weightx = 1;
			panel.add(txtEmsHome, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.weightx = 0;
			panel.add(btEMSPath, gc);

			panel.add(Box.createVerticalStrut(30), gc);
			panel.add(labNotice1, gc);
			panel.add(labNotice2, gc);
			panel.add(labNotice3, gc);
			
			return panel;
		}

		/**
		 * Layout of button panel
		 */
		private JPanel getButtonPanel()
		{
			// Buttons start without text; setUILanguage supplies it.
			btNext = UIFormatter.getButtonWidthDefault(null);
			btCancle = UIFormatter.getButtonWidthDefault(null);
	
			btNext.addActionListener(new ButtonNextListener());		
			btCancle.addActionListener(new FrameExitListener());

			JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
			panel.add(btNext);
			panel.add(btCancle);
			return panel;
		}

		/*******************************************************************************
		 * language resource
		 ******************************************************************************/
		@Override
		protected void setUILanguage()
		{
			super.setUILanguage();
			
			labEMSPath.setText(Language.EMSInstallPath);
			labNotice1.setText(Language.Msg83);
			labNotice2.setText(Language.Msg93);

			btNext.setText(Language.Next1 + " >");
			btCancle.setText(Language.Cancel);
			
			borderInstallPath.setTitle(Language.UpgradePath);
			UpgradeFrame.this.setTitle(Language.Upgrade + " " + Version.VERSION_NUM);
		}

		/**
		 * check EMS Home
		 */
		private boolean checkEmsHome(String path)
		{
			// Both an empty path and a folder without a regular file lib/ems.jar give the same
			// message, shown against the text field, and return false.
			if (path.length() == 0) {
				UIMessage.showErrorMsg(txtEmsHome, Language.Msg84);
				return false;
			}
			
			File fileEmsJar = new File(path + File.separator + "lib/ems.jar");
			if (!fileEmsJar.exists() || fileEmsJar.isDirectory())
			{
				UIMessage.showErrorMsg(txtEmsHome, Language.Msg84);
				return false;
			}

			return true;
		}
		
		private String getEmsHomePath()
		{
			// Reads the field live, so later pages see the path as it is when they call, including
			// edits made after going back.
			return txtEmsHome.getText();
		}

		/*******************************************************************************
		 * inner listener 
		 ******************************************************************************/
		private class ButtonFileChooserListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				// The chooser is shown again, with the previous pick passed in, until a folder
				// passes checkEmsHome or the user cancels; cancelling leaves the field as it was.
				JButton button = (JButton) e.getSource();
				File fileSelected = null;
				while (true)
				{
					fileSelected = UIFormatter.showFileChooser(button, 0, 1, fileSelected);
					if (fileSelected == null) {
						return;
					}
					String emsHome = fileSelected.getAbsolutePath();
					if (checkEmsHome(emsHome)) {
						txtEmsHome.setText(emsHome);
						break;
					}
				}
			}
		}
		
		private class ButtonNextListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				// Validates the typed path, loads its config and log files, then builds a fresh
				// UpgradePanel; the page only changes if checkEmsSite finds a server or client
				// installation.
				String emsHome = txtEmsHome.getText();
				if (!checkEmsHome(emsHome)) {
					return;
				}

				File fileConfig = new File(emsHome + File.separator + "scripts/config/system.conf");
				File fileLog = new File(emsHome + File.separator + "scripts/log/upgrade.log");
				loadConfigFile(fileConfig, fileLog);

				panUpgrade = new UpgradePanel();
				if (!panUpgrade.checkEmsSite()) {
					return;
				}
				setFramePage(panUpgrade);
			}
		}
	}

	/*******************************************************************************
	 * layout of upgrade option and configuration parameter
	 ******************************************************************************/
	private class UpgradePanel extends ConfigurationPanel
	{
		private JRadioButton rbtInstallServerTool;
		private JRadioButton rbtInstallClientTool;
		private JButton      btBack;
		private JButton      btUpgrade;
		private JButton      btCancle;

		private TitledBorder borderOption;

		public UpgradePanel()
		{
			super();
			init();
		}

		/**
		 * The getParamPanel result must stay at index 1, since RbtInstallOptionListener replaces
		 * the component at that position.
		 */
		private void init()
		{
			this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			this.add(getOptionPanel());
			this.add(getParamPanel());
			this.add(getButtonPanel());
			this.setUILanguage();
		}

		private JPanel getOptionPanel()
		{
			rbtInstallServerTool = new JRadioButton();
			rbtInstallClientTool = new JRadioButton();
			rbtInstallServerTool.addItemListener(new RbtInstallOptionListener());
			rbtInstallClientTool.addItemListener(new RbtInstallOptionListener());

			ButtonGroup btGroup = new ButtonGroup();
			btGroup.add(rbtInstallServerTool);
			btGroup.add(rbtInstallClientTool);

			JPanel panel = new JPanel(new GridLayout(0, 1));
			borderOption = UIFormatter.getTitleBorder(Language.InstallOption, 2);
			panel.setBorder(borderOption);
			panel.add(rbtInstallServerTool);
			panel.add(rbtInstallClientTool);
			return panel;
		}

		private JPanel getButtonPanel()
		{
			btBack = UIFormatter.getButtonWidthDefault(null);
			btUpgrade = UIFormatter.getButtonWidthDefault(null);
			btCancle = UIFormatter.getButtonWidthDefault(null);
		
			btBack.addActionListener(new ButtonBackListener());
			btUpgrade.addActionListener(new ButtonUpgradeListener());
			btCancle.addActionListener(new FrameExitListener());

			JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));

			panel.add(btBack);
			panel.add(btUpgrade);
			panel.add(Box.createHorizontalStrut(10));
			panel.add(btCancle);

			return panel;
		}
		
		/*******************************************************************************
		 * language resource
		 ******************************************************************************/
		@Override
		protected void setUILanguage()
		{			
			super.setUILanguage();
			
			rbtInstallServerTool.setText(Language.UpgradeServerMangementTools);
			rbtInstallClientTool.setText(Language.UpgradeClientManagementTools);
			borderOption.setTitle(Language.UpgradeOption);

			btBack.setText("< " + Language.Back1);
			btUpgrade.setText(Language.Upgrade);
			btCancle.setText(Language.Cancel);			
		}

		/**
		 * server.bat wins: with both files present, server mode is selected and the client option
		 * disabled. With neither, an error is shown and false keeps the user on the first page.
		 */
		private boolean checkEmsSite()
		{
			String emsHome = panInstallPath.getEmsHomePath() + File.separator;
			File fileServer = new File(emsHome + "server.bat");
			File fileClient = new File(emsHome + "client.bat");
			if (fileServer.exists() && !fileServer.isDirectory()) {
				rbtInstallServerTool.setSelected(true);
				rbtInstallClientTool.setEnabled(false);
			} else if (fileClient.exists() && !fileClient.isDirectory()) {
				rbtInstallClientTool.setSelected(true);
				rbtInstallServerTool.setEnabled(false);
			} else {
				UIMessage.showErrorMsg(this, Language.Msg87);
				return false;
			}

			return true;
		}
		
		/**
		 * overwrite Superclass method
		 */
		@Override
		protected boolean isServerInstallation()
		{
			// True whenever client mode is not selected, which includes the case where neither
			// button is selected.
			return !rbtInstallClientTool.isSelected();
		}

		/**
		 * overwrite Superclass method
		 */
		@Override
		protected void updateConfig()
		{
			// The superclass runs first so the two settings written here take precedence over
			// anything it put under the same keys.
			super.updateConfig();
			propConfig.setProperty("installPath", panInstallPath.getEmsHomePath());
			propConfig.setProperty("language", Language.getLangCodeName());
		}

		/*******************************************************************************
		 * inner listener 
		 ******************************************************************************/
		private class RbtInstallOptionListener implements ItemListener
		{
			public void itemStateChanged(ItemEvent e)
			{
				// Each mode switch fires DESELECTED on one button and SELECTED on the other;
				// ignoring the first means the parameter panel is rebuilt once per switch.
				if (e.getStateChange() == ItemEvent.DESELECTED) return;

				// Swaps the component at index 1, the parameter panel added by init, for a newly
				// built one and reapplies the texts.
				remove(1);
				add(getParamPanel(), 1);
				setUILanguage();
			}
		}
		private class ButtonBackListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				setFramePage(panInstallPath);
			}
		}
		private class ButtonUpgradeListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				// Gates run in order: parameters, version, then user confirmation; updateConfig
				// only runs after all three pass, so refusing at any gate skips it.
				if (!checkParameter()) {
					return;
				}
				if (!checkEmsVersion()) { //check whether EMS version can use this upgrade
					return;
				}

				if (!UIMessage.showWarningMsgOkCancle(panUpgrade, Language.Msg99)) {
					return;
				}

				updateConfig();
				
				// The upgrade runs on a new thread so this listener returns and the progress page
				// can be shown while files and the database are processed.
				panProcess = new ProcessUpgradePanel();
				(new Thread() {
					@Override
					public void run()
					{
						panProcess.processUpgrade();
					}
				}).start();
				setFramePage(panProcess);
							
			}

			private boolean checkEmsVersion()
			{
				// A null or identical installed version passes. Otherwise parts are compared left
				// to right, as integers when both parse and as strings when not; the first larger
				// new part passes and the first smaller one fails. Example: new 3.005 against old
				// 3.004 gives 3=3, then 5>4, so it passes; against old 3.006 it stops at 5<6 and
				// shows the error. When the new version has more parts than the old one, it passes
				// without comparing.
				String newVersion = Version.VERSION_NUM;
				String oldVersion = propConfig.getProperty("version");
				if (oldVersion != null && !newVersion.equals(oldVersion))
				{
					String[] element1 = newVersion.split("[._]");
					String[] element2 = oldVersion.split("[v._]");
					if (element1.length > element2.length) {
						return true;
					}
					
					int length = Math.min(element1.length, element2.length);
					for (int i = 0; i < length; i++) {
						String part1 = element1[i];
						String part2 = element2[i];
						try {
							if (Integer.parseInt(part1) > Integer.parseInt(part2)) {
								return true;
							}
							if (Integer.parseInt(part1) < Integer.parseInt(part2)) {
								break;
							}
						} catch(Exception ex) //split part not all is number, compare as string
						{
							if (part1.compareTo(part2) > 0) {
								return true;
							}
							if (part1.compareTo(part2) < 0) {
								break;
							}
						}
					}
					// Reached when no part of the new version was larger; the message names the
					// old and new versions.
					String msg = Language.getMessage(Language.Msg85, new String[] { oldVersion, newVersion });
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}

				return true;
			}
		}
	}

	/*******************************************************************************
	 * upgrade progress panel
	 ******************************************************************************/
	private class ProcessUpgradePanel extends ProcessPanel
	{
		/**
		 * Runs on the worker thread started by the Upgrade button, with Back disabled while work
		 * is in progress. The mode comes from panUpgrade's radio buttons; if neither is selected
		 * nothing runs and the failure path is taken. On success the progress bar is filled, the
		 * saved version becomes VERSION_NUM, system.conf is rewritten and installPath is stored as
		 * a preference; on failure the bar is reset.
		 */
		private void processUpgrade() 
		{
			pwLog.println();
			btBack.setEnabled(false);

			boolean isSucceed = false;
			if (panUpgrade.rbtInstallServerTool.isSelected()) {
				String msg = Language.getMessage(Language.Msg50, panUpgrade.rbtInstallServerTool.getText());
				printMessage(msg);
				isSucceed = doUpgradeServer();
			}
			else if (panUpgrade.rbtInstallClientTool.isSelected()) {
				String msg = Language.getMessage(Language.Msg50, panUpgrade.rbtInstallClientTool.getText());
				printMessage(msg);
				isSucceed = doUpgradeClient();
			}

			btBack.setEnabled(true);
			String msg = "";
			if (!isSucceed) 
			{
				progressBar.setValue(progressBar.getMinimum());
				msg = Language.Msg92;
				printMessage(msg);
			}
			else
			{
				progressBar.setValue(progressBar.getMaximum());

				// The old version is read before it is overwritten so the success message can show
				// both.
				String version = propConfig.getProperty("version");
				propConfig.setProperty("version", Version.VERSION_NUM);
				File fileConfig = new File(panInstallPath.getEmsHomePath() + File.separator + "scripts/config/system.conf");
				saveConfigFile(fileConfig);
				SystemHelper.setWindowsPerfs("installPath", propConfig.getProperty("installPath"));

				msg = Language.getMessage(Language.Msg91, new String[] { version, Version.VERSION_NUM });
				printMessage(msg);
				UIMessage.showInfoMsg(this, msg);
				
			}
		}

		/**
		 * Each step must succeed before the next, and the first failure stops the upgrade:
		 * database connection, the SQL script, copying files, then the start scripts. The scripts
		 * use installPath from propConfig, which updateConfig set from the first page.
		 */
		private boolean doUpgradeServer()
		{
			if (!conenctDb())
			{
				return false;
			}
			if (!upgradeDB()) 
			{
				return false;
			}
			if (!upgradeFile()) 
			{
				return false;
			}

			printMessage(Language.Msg62);					
			String emsHome = propConfig.getProperty("installPath");
			if (!createJenvFile(emsHome)) {
				return false;
			}
			if (!createServerFile(emsHome)) {
				return false;
			}
			if (!createClientFile(emsHome)) {
				return false;
			}
			if (!createAdminFile(emsHome)) {
				return false;
			}
			
			return true;
		}

		/**
		 * Client mode skips the database and regenerates only the jenv and client scripts, taking
		 * the path straight from the first page.
		 */
		private boolean doUpgradeClient()
		{
			if (!upgradeFile()) 
			{
				return false;
			}

			printMessage(Language.Msg62);					
			String emsHome = panInstallPath.getEmsHomePath();
			if (!createJenvFile(emsHome)) {
				return false;
			}
			if (!createClientFile(emsHome)) {
				return false;
			}
			return true;
		}

		/**
		 * Reads scripts/upgrade/database/upgrade.sql relative to the working directory. Lines
		 * starting with five dashes are skipped, other lines build up a batch, and a line starting
		 * with GO or go executes the batch and starts a new one; text after the last GO is not
		 * executed. A failed batch, missing file or read error reports the message and returns
		 * false; the reader is closed in every case.
		 */
		private boolean upgradeDB()
		{
			printMessage(Language.Msg97);
			File fileUpgrade = new File("scripts/upgrade/database/upgrade.sql");
			BufferedReader br = null;
			try 
			{
				br = new BufferedReader(new FileReader(fileUpgrade));
				int count = 0;
				String sqlstr = "";
				String line = null;
				while ((line = br.readLine()) != null) 
				{
					if (line.startsWith("-----")) {
						continue;
					}
					if (!line.startsWith("GO") && !line.startsWith("go")) {
						sqlstr += line + "\n";
						continue;
					}
					line = line.trim();
					if (!dbDriver.dbExecute(sqlstr)) {
						throw new Exception("sql statement:" + sqlstr);
					}
					sqlstr = "";
					count ++;
					// One progress unit per ten batches, so 25 executed batches add 2.
					if (count % 10 == 0) {
						addProgressBarValue(1);
					}
				}
			} catch (Exception e) 
			{
				String msg = Language.getMessage(Language.Msg95, e.getMessage());
				printMessage(msg);
				UIMessage.showErrorMsg(this, msg);
				return false;
			}
			finally
			{
				if (br != null) 
				{
					try
					{
						br.close();
					}catch (IOException e) {}
				}
			}
			printMessage(Language.Msg96);
			return true;
		}
		
		private boolean upgradeFile()
		{
			printMessage(Language.Msg89);

			// The new distribution folder is the parent of lib resolved against the working
			// directory, that is the working directory itself; copying onto the target is refused
			// when the two paths match ignoring case.
			File dirEmsNew = new File("lib").getAbsoluteFile().getParentFile();
			File dirEmsOld = new File(panInstallPath.getEmsHomePath());
			if (dirEmsNew.getAbsolutePath().equalsIgnoreCase(dirEmsOld.getAbsolutePath())) 
			{
				String msg = Language.Msg102;
				printMessage(msg);
				UIMessage.showErrorMsg(this, msg);
				return false;
			}

			long sum1 = 0;
			long sum2 = 0;		
			for (File file : dirEmsNew.listFiles())
			{
				// An existing jre in the target is kept; otherwise the new one is copied.
				if (file.getName().equalsIgnoreCase("jre") && new File(dirEmsOld, "jre").exists() ) {
					continue;
				}
				
				try
				{
					long size1 = FileHelper.getFileSize(file);
					// Each top-level entry is copied and its copied size must match its measured
					// size; a mismatch or exception stops the upgrade, and each matching entry
					// adds 2 progress units.
					long size2 = FileHelper.copyFile2(file, dirEmsOld);
					sum1 += size1;
					sum2 += size2;
					if (size2 != size1)	
					{
						String msg = Language.getMessage(Language.Msg243, file.getName());
						printMessage(msg);
						UIMessage.showErrorMsg(this, msg);
						return false;
					}
					else
					{
						addProgressBarValue(2);
					}
				} catch (Exception e) {

					String msg = Language.getMessage(Language.Msg88, file.getName());
					printMessage(msg);
					UIMessage.showErrorMsg(this, msg);
					return false;
				}
			}
			// Also compares the totals over all copied entries.
			if (sum2 != sum1)
			{
				String msg = Language.Msg90;
				printMessage(msg);
				UIMessage.showErrorMsg(this, msg);
				return false;
			}

			// A jre6 folder left in the target is removed after the copy.
			File fileJre6= new File(dirEmsOld, "jre6");
			if (fileJre6.exists()) {
				FileHelper.deleteFile(fileJre6);
			}
			
			printMessage(Language.Msg98);
			return true;
		}

		/**
		 * Back returns to the options page, which keeps its earlier choices since panUpgrade is
		 * reused.
		 */
		@Override
		protected void buttonBackAction()
		{
			setFramePage(panUpgrade);
		}

		@Override
		protected void buttonExitAction()
		{
			exitSystem();
		}
	}
}
