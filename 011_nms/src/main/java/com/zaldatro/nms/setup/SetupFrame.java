/*
 * Builds the installer window and runs the chosen installation. At start it passes the system
 * config and the install log to loadConfigFile, then shows an option page whose preselected choice
 * depends on which launcher scripts already exist. On Install the page writes path, language and
 * version into the shared propConfig, and a progress page runs the chosen steps on a background
 * thread. The progress page saves propConfig to system.conf only after the steps succeed. On exit
 * a small properties file records the time, the side, a fixed code and the exit status, then the
 * parent's exit runs.
 */
package com.zaldatro.nms.setup;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.FileHelper;
import com.zaldatro.nms.util.SystemHelper;
import com.zaldatro.nms.util.TimeHelper;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class SetupFrame extends ConfigFrame
{
	/**
	 * The option page, which exitSystem and the progress page both read to learn the selected
	 * option.
	 */
	private SetupPanel panSetup;
	/**
	 * A new instance is made on every Install click, so each run starts with a fresh progress
	 * page.
	 */
	private ProcessInstallPanel panProcess;

	
	public SetupFrame(String[] args)
	{
		super(args, new Dimension(600, 600));
		init();
	}
	
	public static void main(String[] args)
	{
		// Language is built from the arguments before the frame, so its strings are ready when
		// SetupPanel sets its texts.
		UIFormatter.setLookAndFeelSystem();
		new Language(args);
		new SetupFrame(args);
	}
	
	private void init()
	{
		// Both paths resolve against the current working directory, as do the script checks and
		// the install path.
		File fileConfig = new File("scripts/config/system.conf");
		File fileLog = new File("scripts/log/install.log");
		loadConfigFile(fileConfig, fileLog);
		
		panSetup = new SetupPanel();
		getContentPane().add(panSetup);
		
		// The panel is added after the frame exists, so the layout is redone and repainted to show
		// it.
		validate();
		repaint();
	}
	
	protected void exitSystem()
	{
		File fileCDInstall = new File("scripts/config/CD_Install_System.properties");
		try
		{
			FileHelper.createFile(fileCDInstall);
			PrintWriter pw = new PrintWriter(fileCDInstall);
			
			pw.println("Time=" + TimeHelper.getCurrentTime());
			// Side is 1 only when the page exists and the client tool option is selected, and 0
			// otherwise, including when panSetup is null.
			pw.println("Side=" + ((panSetup != null && !panSetup.isServerInstallation())? 1:0));
			pw.println("Code=" + 2);
			pw.println("Status=" + "Exit");
			
			pw.close();
		}
		catch(Exception e)
		{
			// A write failure is logged and shown, but the parent exit below still runs.
			String msg = Language.getMessage(Language.Msg40, fileCDInstall.getName());
			printMessage(msg, e);
			UIMessage.showErrorMsg(SetupFrame.this, msg);
		}
		
		super.exitSystem();
	}
	
	private class SetupPanel extends ConfigurationPanel
	{
		private JRadioButton rbtInstallServer;
		private JRadioButton rbtInstallServerTool;
		private JRadioButton rbtInstallClientTool;
		
		private JButton btInstall;
		private JButton btCancle;
		
		private TitledBorder borderOption;
		
		public SetupPanel()
		{
			super();
			init();
		}
		
		private void init()
		{
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			
			add(this.getLanguagePanel());
			add(this.getOptionPanel());
			add(this.getParamPanel());
			add(this.getButtonPanel());
			
			// Texts are set only after every child exists, because setUILanguage writes to the
			// radios, border and buttons made above.
			setUILanguage();
			// Selecting a radio here fires its item listener, which replaces child 2, so all four
			// children must already be added.
			checkEmsSite();
		}
		
		private JPanel getOptionPanel()
		{
			rbtInstallServer = new JRadioButton();
			rbtInstallServerTool = new JRadioButton();
			rbtInstallClientTool = new JRadioButton();
			
			// The ButtonGroup keeps exactly one radio selected, so a switch fires DESELECTED on
			// the old radio and SELECTED on the new one. The listener acts only on the second, so
			// the panel is rebuilt once per switch.
			rbtInstallServer.addItemListener(new RbtInstallOptionListener());
			rbtInstallServerTool.addItemListener(new RbtInstallOptionListener());
			rbtInstallClientTool.addItemListener(new RbtInstallOptionListener());
			
			ButtonGroup btGroup = new ButtonGroup();
			btGroup.add(rbtInstallServer);
			btGroup.add(rbtInstallServerTool);
			btGroup.add(rbtInstallClientTool);
			
			JPanel panel = new JPanel(new GridLayout(0, 1));
			borderOption = UIFormatter.getTitleBorder(Language.InstallOption, 2);
			panel.setBorder(borderOption);
			
			panel.add(rbtInstallServer);
			panel.add(rbtInstallServerTool);
			panel.add(rbtInstallClientTool);
			return panel;
		}
		
		private JPanel getButtonPanel()
		{
			// Buttons start without text, and setUILanguage fills it in, so a language change
			// relabels them.
			btInstall = UIFormatter.getButtonWidthDefault(null);
			btCancle = UIFormatter.getButtonWidthDefault(null);
			
			btInstall.addActionListener(new ButtonInstallListener());
			btCancle.addActionListener(new FrameExitListener());
			
			JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
			panel.add(btInstall);
			panel.add(btCancle);
			return panel;
		}
		
		protected void setUILanguage()
		{
			super.setUILanguage();
			
			rbtInstallServer.setText(Language.InstallServerAndTools);
			rbtInstallServerTool.setText(Language.InstallServerManagementTools);
			rbtInstallClientTool.setText(Language.InstallClientManagementTools);
			
			borderOption.setTitle(Language.InstallOption);
			
			btInstall.setText(Language.Install);
			btCancle.setText(Language.Cancel);
			
			SetupFrame.this.setTitle(Language.Setup + " " + "3.036");
		}
		
	    /**
	     * server.bat preselects the server tools. With only client.bat, the client tool is forced
	     * and the other two options are disabled. With neither script, the full server install is
	     * chosen. Directories with those names are ignored.
	     */
	    private void checkEmsSite()
	    {
			File fileServer = new File("server.bat");
			File fileClient = new File("client.bat");
			
			if(fileServer.exists() && !fileServer.isDirectory())
			{
				rbtInstallServerTool.setSelected(true);
			}
			else if(fileClient.exists() && !fileClient.isDirectory())
			{
				rbtInstallClientTool.setSelected(true);
				rbtInstallServer.setEnabled(false);
				rbtInstallServerTool.setEnabled(false);
			}
			else
			{
				rbtInstallServer.setSelected(true);
			}
	    }
	    
	    protected boolean isServerInstallation()
	    {
	    	// True for both server options, false only for the client tool.
	    	return !rbtInstallClientTool.isSelected();
	    }
		
		protected void updateConfig()
		{
			super.updateConfig();
			
			// The install path is the parent of the absolute lib directory, so a working directory
			// C:\nms yields C:\nms\lib and then C:\nms.
			String emsHome = new File("lib").getAbsoluteFile().getParent();
			propConfig.setProperty("installPath", emsHome);
			propConfig.setProperty("language", Language.getLangCodeName());
			propConfig.setProperty("version", "3.036");
		}

		
		private class RbtInstallOptionListener implements ItemListener
		{
			public void itemStateChanged(ItemEvent e)
			{
				if(e.getStateChange() == ItemEvent.DESELECTED)
					return;
				
				// rebuild the parameter panel (third child) for the selected option
				remove(2);
				add(SetupPanel.this.getParamPanel(), 2);
				// The rebuilt parameter panel has no texts yet, so the whole page is relabelled.
				setUILanguage();
			}
		}
		
		private class ButtonInstallListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				if(!checkParameter())
					return;
				
				// Only the full server install asks for confirmation with Msg45, and answering No
				// leaves the page unchanged.
				if(rbtInstallServer.isSelected() && 
						!UIMessage.showWarningMsgYesNo(panSetup, Language.Msg45))
					return;
				
				// The configuration is filled before the thread starts, so the install steps and
				// the later save see the new values.
				updateConfig();
				
				panProcess = new ProcessInstallPanel();
				// The install runs off the event thread so the progress page can be shown and
				// updated while it works.
				new Thread() {
					public void run(){
						panProcess.processInstall();
					}
				}.start();
				setFramePage(panProcess);
			}
		}
	}
	
	private class ProcessInstallPanel extends ProcessPanel
	{
		/**
		 * Back is disabled for the whole run. If no radio is selected, isSucceed stays false and
		 * the failure branch runs. On failure the bar is reset and Msg59 is printed, and
		 * system.conf is not saved.
		 */
		private void processInstall()
		{
			pwLog.println();
			btBack.setEnabled(false);
			
			boolean isSucceed = false;
			if (panSetup.rbtInstallServer.isSelected())
			{
				String msg = Language.getMessage(Language.Msg50, panSetup.rbtInstallServer.getText());
				printMessage(msg);
				isSucceed = doInstallServer();
			}
			else if (panSetup.rbtInstallServerTool.isSelected())
			{
				String msg = Language.getMessage(Language.Msg50, panSetup.rbtInstallServerTool.getText());
				printMessage(msg);
				isSucceed = doInstallServerTool();
			}
			else if (panSetup.rbtInstallClientTool.isSelected())
			{
				String msg = Language.getMessage(Language.Msg50, panSetup.rbtInstallClientTool.getText());
				printMessage(msg);
				isSucceed = doInstallClientTool();
			}

			btBack.setEnabled(true);
			
			if (!isSucceed)
			{
				progressBar.setValue(progressBar.getMinimum());
				
				String msg = Language.Msg59;
				printMessage(msg);
				return;
			}
			
			// Saving after the steps lets the install date and encoded values set by
			// doInstallServer reach the file.
			saveConfigFile(new File("scripts/config/system.conf"));
			
			String emsHome = new File("lib").getAbsoluteFile().getParent();
			SystemHelper.setWindowsPerfs("installPath", emsHome);
			
			progressBar.setValue(progressBar.getMaximum());
			
			String msg = Language.Msg56;
			printMessage(msg);
			UIMessage.showInfoMsg(this, msg);
		}

		
		private boolean doInstallServer()
		{
			// The steps run in order and stop at the first failure; the && chain below also skips
			// the remaining launcher files once one fails.
			if (!createDb())
				return false;
			
			if (!creatDbData())
				return false;

			printMessage(Language.Msg62);
			if (!(createJenvFile(".")
					&& createServerFile(".")
					&& createClientFile(".")
					&& createAdminFile(".")))
				return false;
			
			// store the install time and the encrypted evaluation expiry
			int evalDate = License.getEvaluationDay();
			// The expiry is now plus the evaluation days, for example 30 days ahead. The two
			// encoded values format that same date in different ways.
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DATE, evalDate);
			String installTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
			String expiredDate = new SimpleDateFormat("*yyyy###MMdd").format(cal.getTime()) + "cc5";
			String evaluationDays = new SimpleDateFormat("HH:mm/MM/dd").format(cal.getTime()) + "-" +	evalDate;
	
			propConfig.setProperty("installDate", installTime);
			propConfig.setProperty("sys1", Encoder.getEncryption(expiredDate));
			propConfig.setProperty("sys2", Encoder.getEncryption(evaluationDays));
			
			return true;
		}
		
		private boolean doInstallServerTool()
		{
			// Unlike the full server install, this option only connects to the database and
			// creates neither the database nor its data.
			if (!conenctDb())
				return false;
			
			printMessage(Language.Msg62);
			if (!(createJenvFile(".")
					&& createServerFile(".")
					&& createClientFile(".")
					&& createAdminFile(".")))
				return false;

			return true;
		}
		
		private boolean doInstallClientTool()
		{	
			printMessage(Language.Msg62);
			// The client tool needs only the environment file and the client launcher.
			if (!(createJenvFile(".")
					&& createClientFile(".")))
				return false;
			
			return true;
		}
		
		protected void buttonBackAction()
		{
			// Returns to the existing option page, so the earlier choices and parameters are kept.
			setFramePage(panSetup);
		}
		protected void buttonExitAction()
		{
			exitSystem();
		}
	}
}
