/*
 * Runs a multi-page Swing wizard that upgrades an existing installation in place. The first page
 * takes the install directory (from the first argument, or else a system preference), checks that
 * it holds lib/ems.jar, and loads its scripts/config/system.conf into the shared propConfig. The
 * second page detects whether the site is a server or client install, checks the installer's
 * version against the stored one and asks for confirmation. The third page runs the upgrade on a
 * background thread: it copies this installer's directory over the old one, runs the SQL script
 * for servers, recreates the launch files and saves the new version back to the config file.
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
import java.util.prefs.BackingStoreException;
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

/**
 * The three pages are kept as outer fields so each page's listeners can reach the others;
 * panUpgrade and panProcess are built anew each time Next or Upgrade is pressed.
 */
public class UpgradeTool extends SetupFrame
{
	/**
	 * Absolute form of the first argument, set only when that path exists; while null, the install
	 * page falls back to the system preference.
	 */
	private String emsPath;


	private InstallPathPanel panInstallPath;

	private UpgradePanel panUpgrade;

	private ProcessUpgradePanel panProcess;

	public UpgradeTool(String[] args)
	{
		super(args, new Dimension(600, 550));
		init(args);
	}

	/**
	 * Language is constructed from the arguments before the frame exists, because the panels read
	 * Language fields while they are built.
	 */
	public static void main(String[] args)
	{
		UIFormatter.setLookAndFeelSystem();
		new Language(args);
		new UpgradeTool(args);
	}

	/**
	 * emsPath must be set before InstallPathPanel is created, since its constructor reads it to
	 * prefill the text field.
	 */
	private void init(String[] args)
	{
		//check EMS path
		if(args.length != 0)
		{
			File filePath = new File(args[0]);
			if(filePath.exists())
				this.emsPath = filePath.getAbsolutePath();
		}

		panInstallPath = new InstallPathPanel();
		this.getContentPane().add(panInstallPath);

		this.validate();
		this.repaint();
	}

	private class InstallPathPanel extends MultiLangagePanel
	{
		private JLabel labEMSPath;

		private JLabel labNotice1;
		private JLabel labNotice2;
		private JLabel labNotice3;

		private JTextField txtEmsHome;

		private JButton btNext;
		private JButton btCancle;

		private TitledBorder borderInstallPath;

		public InstallPathPanel()
		{
			init();
		}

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
		 * The labels are created here but get their text only in setUILanguage, which init calls
		 * after all sub-panels exist.
		 */
		private JPanel getInstallPathPanel()
		{
			/* Initial Variables */
			labEMSPath = new JLabel();
			labNotice1 = new JLabel();
			labNotice2 = new JLabel();
			labNotice3 = new JLabel();

			txtEmsHome = new JTextField();
			JButton btEMSPath = UIFormatter.getButtonDotFileSelector(new ButtonFileChooserListener());


			if(emsPath != null)
			{
				txtEmsHome.setText(emsPath);
			}
			else
			{
				//read the install path stored in the system preferences
				try {
					// A missing node leaves the field empty; the key is looked up as "installpath"
					// because of the toLowerCase call.
					if(!Preferences.systemRoot().nodeExists("com.zaldatro.ems"))
					{
					}
					else
					{
						Preferences pref = Preferences.systemRoot().node("com.zaldatro.ems");
						String path = pref.get("installPath".toLowerCase(), null);
						if(path != null) 
						{
							// Forward slashes are turned into backslashes, so a stored "C:/ems"
							// shows as "C:\ems".
							path= path.replace("/", "\\");
							txtEmsHome.setText(path);
						}
					}
				} catch (BackingStoreException e) {
					// A failing preference store only prints the trace and leaves the field empty
					// for the user to fill.
					e.printStackTrace();
				}
			}

			JPanel panel = new JPanel(new GridBagLayout());
			borderInstallPath = UIFormatter.getTitleBorder(Language.InstallOption, 2);
			panel.setBorder(borderInstallPath);
			GridBagConstraints gc = new GridBagConstraints();

			gc.fill = GridBagConstraints.BOTH;
			// REMAINDER puts the label alone on its row; the text field then takes weight 1 so it
			// widens while the chooser button keeps its preferred size.
			gc.gridwidth = GridBagConstraints.REMAINDER;

			panel.add(labEMSPath, gc);

			gc.gridwidth = 1;
			gc.weightx = 1.0f;
			panel.add(txtEmsHome, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.weightx = 0.0f;
			panel.add(btEMSPath, gc);

			// gridwidth is still REMAINDER here, so the strut and each notice label take a full
			// row of their own.
			panel.add(Box.createVerticalStrut(30), gc);
			panel.add(labNotice1, gc);
			panel.add(labNotice2, gc);
			panel.add(labNotice3, gc);

			return panel;
		}

		private JPanel getButtonPanel()
		{
			// Buttons start with no text; setUILanguage fills it, so it must run after this panel
			// is built.
			btNext = UIFormatter.getButtonWidthDefault(null);
			btCancle = UIFormatter.getButtonWidthDefault(null);

			btNext.addActionListener(new ButtonNextListener());
			btCancle.addActionListener(new FrameExitListener());

			JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
			panel.add(btNext);
			panel.add(btCancle);

			return panel;
		}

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

			UpgradeTool.this.setTitle(Language.UpgradeTool + " " + Version.VERSION_NUM);
		}

		/**
		 * Returns false, after showing the same error, both for an empty path and when path +
		 * separator + "lib/ems.jar" is missing or is a directory.
		 */
		private boolean checkEmsHome(String path)
		{
			// Check empty symbol
			if(path.length() == 0)
			{
				UIMessage.showErrorMsg(txtEmsHome, Language.Msg84);
				return false;
			}

			// Check server site path
			File fileEmsJar = new File(path + File.separator + "lib/ems.jar");
			if(!fileEmsJar.exists() || fileEmsJar.isDirectory())
			{
				UIMessage.showErrorMsg(txtEmsHome, Language.Msg84);
				return false;
			}

			return true;
		}

		private String getEmsHomePath()
		{
			return txtEmsHome.getText();
		}

		//------------------------------------------------------------------
		//	Listeners
		//------------------------------------------------------------------
		private class ButtonFileChooserListener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// The previous pick is passed back in so the chooser reopens there; the loop
				// repeats until a valid home is chosen or the dialog is cancelled, and each
				// invalid pick shows checkEmsHome's error.
				JButton button = (JButton)e.getSource();
				File fileSelected = null;

				// Looping if not empty result but not valid EMS home path
				String emsHome;
				do
				{
					fileSelected = UIFormatter.showFileChooser(button, 0, 1, fileSelected);
					// Result path is null if cancel
					if(fileSelected == null)
						return;

					emsHome = fileSelected.getAbsolutePath();
				}
				while(!checkEmsHome(emsHome));

				txtEmsHome.setText(emsHome);
			}
		}

		private class ButtonNextListener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				//check Path correction
				String emsHome = txtEmsHome.getText();
				if(!checkEmsHome(emsHome))
					return;

				//load new config
				File fileConfig = new File(emsHome + File.separator + "scripts/config/system.conf");
				File fileLog = new File(emsHome + File.separator + "scripts/log/upgrade.log");
				// The config and log files are loaded before UpgradePanel is constructed; if
				// checkEmsSite fails, the wizard stays on this page.
				loadConfigFile(fileConfig, fileLog);

				//check installation site
				panUpgrade = new UpgradePanel();
				if(!panUpgrade.checkEmsSite())
					return;

				setFramePage(panUpgrade);
			}
		}
	}

	/**
	 * Option page: the radio buttons pick server or client upgrade, and the parameter panel from
	 * getParamPanel sits at child index 1 between the options and the buttons.
	 */
	private class UpgradePanel extends ConfigurationPanel
	{
		private JRadioButton rbtInstallServerTool;
		private JRadioButton rbtInstallClientTool;

		private JButton btBack;
		private JButton btUpgrade;
		private JButton btCancle;

		private TitledBorder borderOption;


		public UpgradePanel()
		{
			init();
		}

		private void init()
		{
			this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

			// The order fixes the parameter panel at index 1, which RbtInstallOptionListener
			// removes and replaces.
			this.add(getOptionPanel());
			this.add(getParamPanel());
			this.add(getButtonPanel());

			this.setUILanguage();
		}

		private JPanel getOptionPanel()
		{
			/* Initial Variables */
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
		 * server.bat is tested first, so a directory holding both launchers counts as a server
		 * site. The other option is disabled so the user cannot switch. If neither launcher is a
		 * regular file, an error is shown and false keeps the wizard on the first page.
		 */
		private boolean checkEmsSite()
		{
			//check server site
			String emsHome = UpgradeTool.this.panInstallPath.getEmsHomePath() + File.separator;
			File fileServer = new File(emsHome + "server.bat");
			File fileClient = new File(emsHome + "client.bat");
			if(fileServer.exists() && !fileServer.isDirectory())
			{
				rbtInstallServerTool.setSelected(true);
				rbtInstallClientTool.setEnabled(false);
			}
			else if(fileClient.exists() && !fileClient.isDirectory())
			{
				rbtInstallClientTool.setSelected(true);
				rbtInstallServerTool.setEnabled(false);
			}
			else
			{
				UIMessage.showErrorMsg(this, Language.Msg87);
				return false;
			}

			return true;
		}

		@Override
		protected boolean isServerInstallation()
		{
			// Counts as a server install unless the client button is selected, including when
			// neither is selected.
			return !rbtInstallClientTool.isSelected();
		}


		@Override
		protected void updateConfig()
		{
			// The superclass writes first, so installPath and language set below override any
			// values it put under the same keys.
			super.updateConfig();

			//write back directly
			UpgradeTool.this.propConfig.setProperty("installPath", UpgradeTool.this.panInstallPath.getEmsHomePath());
			UpgradeTool.this.propConfig.setProperty("language", Language.getLangCodeName());
		}

		private class ButtonBackListener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				setFramePage(panInstallPath);
			}
		}

		private class ButtonUpgradeListener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// The checks run in order: parameters, version, confirmation. propConfig is
				// updated only after all three pass, so cancelling at any step leaves it as
				// loaded.
				if(!UpgradePanel.this.checkParameter())
					return;

				//check installer version
				if(checkEmsVersion() == false)
					return;

				if(!UIMessage.showWarningMsgOkCancle(panUpgrade, Language.Msg99))
					return;

				//write back parameters to propConfig
				updateConfig();

				panProcess = new ProcessUpgradePanel();

				// The upgrade runs off the event thread so the window stays responsive; the
				// progress page is shown right after start, so work may begin before it appears.
				new Thread()
				{
					@Override
					public void run()
					{
						panProcess.processUpgrade();
					}
				}.start();

				setFramePage(panProcess);
			}

			//returns false if the installer version isn't newer than the installed version
			private boolean checkEmsVersion()
			{
				String version1 = Version.VERSION_NUM;
				String version2 = propConfig.getProperty("version");

				if(version2 == null || version1.equals(version2))
					return true;

				String[] versions1 = version1.split("[._]");
				String[] versions2 = version2.split("[v._]");

				int length = Math.min(versions1.length, versions2.length);
				for(int i = 0; i < length; i++)
				{
					String v1 = versions1[i];
					String v2 = versions2[i];
					try
					{
						int i1 = Integer.parseInt(v1);
						int i2 = Integer.parseInt(v2);
						if(i1 > i2)
							return true;
						if(i1 < i2)
							break;
					}
					catch(Exception e)
					{
						if(v1.compareTo(v2) > 0)
							return true;
						if(v1.compareTo(v2) < 0)
							break;
					}
				}

				//show prompt message
				String msg = Language.getMessage(Language.Msg85, new String[]{version2, version1});
				UIMessage.showErrorMsg(getRootPane(), msg);
				return false;
			}
		}

		private class RbtInstallOptionListener implements ItemListener
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				// Each switch fires a deselect for one button and a select for the other; ignoring
				// deselects makes the panel rebuild once per switch.
				if(e.getStateChange() == ItemEvent.DESELECTED)
					return;

				//change panParamters
				UpgradePanel.this.remove(1);
				UpgradePanel.this.add(getParamPanel(), 1);
				// The fresh parameter panel has no text until the language is applied again.
				UpgradePanel.this.setUILanguage();
			}
		}
	}

	private class ProcessUpgradePanel extends ProcessPanel
	{
		private ProcessUpgradePanel()
		{
			super();
		}

		/**
		 * Back stays disabled while the steps run. On failure, the bar is reset to its minimum and
		 * the process stops. On success, the bar is filled and the version is saved.
		 */
		private void processUpgrade()
		{
			// show new line to print
			pwLog.println();

			//lock back button
			btBack.setEnabled(false);

			boolean isSucceed = false;
			if(panUpgrade.rbtInstallServerTool.isSelected())
			{
				String msg = Language.getMessage(Language.Msg50, panUpgrade.rbtInstallServerTool.getText());
				printMessage(msg);
				isSucceed = doUpgradeServer();
			}
			else if(panUpgrade.rbtInstallClientTool.isSelected())
			{
				String msg = Language.getMessage(Language.Msg50, panUpgrade.rbtInstallClientTool.getText());
				printMessage(msg);
				isSucceed = doUpgradeClient();
			}

			//unlock back button
			btBack.setEnabled(true);

			if(!isSucceed)
			{
				progressBar.setValue(progressBar.getMinimum());
				String msg = Language.Msg92;
				printMessage(msg);
				return;
			}

			progressBar.setValue(progressBar.getMaximum());

			//store version info
			String version = propConfig.getProperty("version");
			propConfig.setProperty("version", Version.VERSION_NUM);
			File fileConfig = new File(panInstallPath.getEmsHomePath() + File.separator + "scripts/config/system.conf");
			// The config is saved only after every step succeeded, so a failed upgrade keeps the
			// old version number and can be retried.
			saveConfigFile(fileConfig);

			String msg = Language.getMessage(Language.Msg91, new String[]{version, Version.VERSION_NUM});
			printMessage(msg);

			//show message
			UIMessage.showInfoMsg(this, msg);
		}

		/**
		 * Server steps run in a fixed order (database connection, SQL script, file copy, launch
		 * files), and the first failing step ends the upgrade with false.
		 */
		private boolean doUpgradeServer()
		{
			// create connection
			if(!testDBConnection(false))
				return false;

			// upgrade EMS database
			if(!upgradeDB())
				return false;

			// overwrite old files
			if(!upgradeFile())
				return false;

			printMessage(Language.Msg62);

			//create files
			String emsHome = panInstallPath.getEmsHomePath();
			// The || chain stops at the first creator that returns false, so later files are not
			// created.
			if(createJenvFile(emsHome) == false ||
					createServerFile(emsHome) == false ||
					createAdminFile(emsHome) == false ||
					createClientFile(emsHome) == false)
				return false;

			return true;
		}

		/**
		 * Same as the server path minus the database steps; only the Java environment file and the
		 * client launcher are recreated.
		 */
		private boolean doUpgradeClient()
		{
			// overwrite old files
			if(!upgradeFile())
				return false;

			printMessage(Language.Msg62);

			//create files
			String emsHome = panInstallPath.getEmsHomePath();
			if(createJenvFile(emsHome) == false ||
					createClientFile(emsHome) == false)
				return false;

			return true;
		}

		/**
		 * The script path is relative to the working directory, that is, the installer's own copy.
		 * Lines starting with "-----" are skipped. Other lines build up a batch until a line
		 * starting with GO or go, and the batch is then run as one statement, e.g. "ALTER ...\n"
		 * then "GO" runs "ALTER ...\n". Any failure, including a missing file, becomes a Msg95
		 * error and false.
		 */
		private boolean upgradeDB()
		{
			printMessage(Language.Msg97);

			File fileUpgrade = new File("scripts/upgrade/database/upgrade.sql");
			BufferedReader br = null;
			try			
			{
				br = new BufferedReader(new FileReader(fileUpgrade));

				String sqlstr = "";
				String line = null; 
				while ((line = br.readLine()) != null)
				{
					if(line.startsWith("-----"))
						continue;

					if(line.startsWith("GO") || line.startsWith("go"))
					{
						line = line.trim();
						if(!dbDriver.dbExecute(sqlstr))
							throw new Exception("sql statement:"+sqlstr);

						sqlstr = "";
					}
					else
						sqlstr += line+"\n";
				}
			}
			catch (Exception e)
			{
				String msg = Language.getMessage(Language.Msg95, e.getMessage());
				printMessage(msg);
				UIMessage.showErrorMsg(this, msg);
				return false;
			}
			finally
			{
				if(br != null)
				{
					// A close failure is ignored, since the result is already decided by then.
					try{ br.close(); } catch (IOException e) { }
				}
			}

			// Adds 5 to the progress bar.
			addProgressBarValue(5);
			printMessage(Language.Msg96);
			return true;
		}

		/**
		 * The new tree is the parent of "lib" resolved against the working directory. Copying onto
		 * itself is refused, comparing paths without case. Each top-level entry is copied into the
		 * old home. Bytes reported copied must equal the summed sizes, or the step fails.
		 */
		private boolean upgradeFile()
		{
			printMessage(Language.Msg89);

			//overwrite all old files
			String emsHome = panInstallPath.getEmsHomePath();
			File dirEmsNew = new File("lib").getAbsoluteFile().getParentFile();
			File dirEmsOld = new File(emsHome);
			if(dirEmsNew.getAbsolutePath().equalsIgnoreCase(dirEmsOld.getAbsolutePath()))
			{
				//show error message
				String msg = Language.Msg102;
				printMessage(msg);
				UIMessage.showErrorMsg(this, msg);
				return false;
			}

			// Sizes are added as int; getFileSize and copyFile results are summed per top-level
			// entry.
			int totalSize = 0;
			int copiedSize = 0;
			for(File fileChild : dirEmsNew.listFiles())
			{
				totalSize += FileOperator.getFileSize(fileChild);

				try
				{
					copiedSize += FileOperator.copyFile(fileChild, dirEmsOld);
				}
				catch (Exception e)
				{
					//show error message
					String msg = Language.getMessage(Language.Msg88, e.getMessage());
					printMessage(msg);
					UIMessage.showErrorMsg(this, msg);
					return false;
				}
			}

			//checking copy size
			if(copiedSize != totalSize)
			{
				//show error message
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
		 * Back returns to the option page, where a new Upgrade press builds a new process page.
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
