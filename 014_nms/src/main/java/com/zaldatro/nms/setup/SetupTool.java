/*
 * Runs the graphical installer: main sets the look and feel and the language, then builds the
 * frame, whose init loads the existing configuration file and install log and shows a SetupPanel.
 * There the user picks one of three install modes, preselected from which startup scripts already
 * exist in the working directory. Pressing Install checks the parameters, writes the form into the
 * shared propConfig and starts ProcessInstallPanel.processInstall on a separate thread while that
 * panel is shown. Depending on the mode, the install creates the database and writes the startup
 * files, and on success saves the configuration. On exit a result file records the chosen side and
 * an exit status.
 */
package com.zaldatro.nms.setup;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.FileOperator;
import com.zaldatro.nms.util.TimeFormatter;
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
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class SetupTool extends SetupFrame
{
	/**
	 * Created once in init and used by both the exit routine and the install panel to read the
	 * selected mode.
	 */
	private SetupPanel panSetup;
	/**
	 * Replaced with a new instance on every Install click, so each run gets a fresh progress page.
	 */
	private ProcessInstallPanel panProcess;
		
	public SetupTool (String[] args)
	{
		super(args, new Dimension (600, 600));
		init();
	}	
	
	public static void main (String[] args)
	{
		UIFormatter.setLookAndFeelSystem();
		new Language(args);
		new SetupTool(args);
	}
	
	private void init()
	{
		// Both files are handed to the frame's loader before the panel is built, so the panel
		// starts from the loaded values.
		File fileConfig = new File (SysParam.FILEPATH_SystemConf);
		File fileLog = new File (SysParam.FILEPATH_InstallLog);
		
		// 加载配置文件和安装日志
		loadConfigFile (fileConfig, fileLog);
		
		panSetup = new SetupPanel ();
		getContentPane().add (panSetup);
		validate();
		repaint();
	}
	
	protected void exitSystem ()
	{
		File fileCDInstall = new File (SysParam.FILEPATH_CDInstallProperties);
		
		// 记录安装状态，创建CD Install结果文件，供CD Install使用
		try
		{
			// The file is rewritten on each exit with four key=value lines; a write failure is
			// logged and shown, but the exit still goes ahead.
			FileOperator.createFile (fileCDInstall);
			PrintWriter pw = new PrintWriter(fileCDInstall);
			
			pw.println ("Time=" + TimeFormatter.getCurrentTime());
			// Side is 1 only when the panel exists and the client-tool mode is chosen; a missing
			// panel or either server mode gives 0.
			pw.println ("Side=" + (panSetup!=null && !panSetup.isServerInstallation() ? "1" : "0"));
			pw.println ("Code=2");
			pw.println ("Status=Exit");
			
			pw.close ();
		}
		catch (Exception e)
		{
			String msg = Language.getMessage(Language.Msg40, fileCDInstall.getName());
			printMessage (msg, e);
			UIMessage.showErrorMsg (this, msg);
		}
		
		// Runs after the try block, so the frame's own exit happens even when the result file
		// could not be written.
		super.exitSystem();
	}
	
	/*********************************************************************************
	 * 安装设置工具类
	 *********************************************************************************/
	private class SetupPanel extends SetupFrame.ConfigurationPanel
	{
		private JRadioButton rbtInstallServer;
		private JRadioButton rbtInstallServerTool;
		private JRadioButton rbtInstallClientTool;
		private JButton btInstall;
		private JButton btCancle;
		private TitledBorder borderOption;
		
		public SetupPanel ()
		{
			super(); // UI面板
			init ();
		}
		
		private void init ()
		{
			setBorder (BorderFactory.createEmptyBorder(10, 10, 10, 10));
			setLayout (new BoxLayout(this, BoxLayout.Y_AXIS));
			
			// Child order matters: the option listener replaces the child at index 2, which is
			// this parameter panel (language 0, options 1, params 2, buttons 3).
			add(getLanguagePanel());
			add(getOptionPanel());
			add(getParamPanel());
			add(getButtonPanel());

			// Must run before checkEmsSite, since selecting a radio button fires the listener,
			// which rebuilds the parameter panel and calls setUILanguage again.
			setUILanguage();
			// 自动识别要安装的服务器
			checkEmsSite();
		}
		
		private JPanel getOptionPanel ()
		{
			rbtInstallServer = new JRadioButton ();
			rbtInstallServerTool = new JRadioButton ();
			rbtInstallClientTool = new JRadioButton ();
			
			rbtInstallServer.addItemListener(new RbtInstallOptionListener());
			rbtInstallServerTool.addItemListener(new RbtInstallOptionListener());
			rbtInstallClientTool.addItemListener(new RbtInstallOptionListener());
			
			ButtonGroup btGroup = new ButtonGroup();
			btGroup.add(rbtInstallServer);
			btGroup.add(rbtInstallServerTool);
			btGroup.add(rbtInstallClientTool);
			
			JPanel panel = new JPanel (new GridLayout(0, 1));
			borderOption = UIFormatter.getTitleBorder(Language.InstallOption, 2);
			panel.setBorder(borderOption);
			
			panel.add(rbtInstallServer);
			panel.add(rbtInstallServerTool);
			panel.add(rbtInstallClientTool);
					
			return panel;
		}
		
		private JPanel getButtonPanel ()
		{
			btInstall = UIFormatter.getButtonWidthDefault(null);
			btCancle = UIFormatter.getButtonWidthDefault(null);

			btInstall.addActionListener(new ButtonInstallListener());
			btCancle.addActionListener(new FrameExitListener());
			
			JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
			panel.add(btInstall);
			panel.add(btCancle);
			return panel;
		}
		
		protected void setUILanguage ()
		{
			super.setUILanguage();
			
			rbtInstallServer.setText(Language.InstallServerAndTools);
			rbtInstallServerTool.setText(Language.InstallServerManagementTools);
			rbtInstallClientTool.setText(Language.InstallClientManagementTools);
			borderOption.setTitle(Language.InstallOption);
			btInstall.setText(Language.Install);
			btCancle.setText(Language.Cancel);
			
			setTitle (Language.SetupTool + " " + MakeVersion.VERSION_MAINID);	
		}
		
		// 根据现有启动文件识别安装类型，设置选中状态
		private void checkEmsSite()
		{
			File fileServer = new File("server.bat");
			File fileClient = new File("client.bat");
			
			// server.bat takes precedence: if it exists, the server-tool mode is chosen even when
			// client.bat also exists; only client.bat locks out both server modes.
			if (fileServer.exists() && !fileServer.isDirectory())
			{
				// 安装服务器管理工具: client.bat + server (无客户端)
				rbtInstallServerTool.setSelected(true);
			}
			else if (fileClient.exists() && !fileClient.isDirectory())
			{
				// 安装客户端管理工具: client.bat
				rbtInstallClientTool.setSelected(true);
				
				// 禁止服务器安装
				rbtInstallServer.setEnabled(false);
				rbtInstallServerTool.setEnabled(false);
			}
			else
			{
				// 安装服务器和管理工具: client.bat + server.bat + tools
				rbtInstallServer.setSelected(true);
			}
		}
		
		/**
		 * True for both server modes; only client-tool mode counts as a client-side install.
		 */
		protected boolean isServerInstallation ()
		{
			// 是否安装服务端
			return !rbtInstallClientTool.isSelected();
		}
		
		protected void updateConfig()
		{
			super.updateConfig ();
			
			// Takes the parent of the absolute path of "lib", which is the working directory;
			// started in /opt/nms this gives /opt/nms.
			String userDir = new File ("lib").getAbsoluteFile().getParent();
			propConfig.setProperty ("installPath", userDir);
			propConfig.setProperty ("language", Language.getLangCodeName());
			propConfig.setProperty ("version", "v2.90_01");
		}
		
		private class RbtInstallOptionListener implements ItemListener
		{
			public void itemStateChanged (ItemEvent e)
			{
				// Item listeners fire for both the deselected and the newly selected button, so
				// skipping DESELECTED rebuilds the panel once per switch, not twice.
				if (e.getStateChange() == ItemEvent.DESELECTED)
				{
					return; // off
				}
				
				// 跟据设置窗口变化，显示参数状态对应的面板
				remove(2);
				// Swaps in a parameter panel built for the new selection at the same index, then
				// resets the texts on the new components.
				add(getParamPanel(), 2);
				setUILanguage();
			}
		}
		
		private class ButtonInstallListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e) 
			{
				// 参数检查，无错误继续
				if (!checkParameter())
				{
					return;
				}
				
				// Only the full server install asks for confirmation; a No answer returns before
				// anything is written to propConfig.
				if (rbtInstallServer.isSelected() &&
					!UIMessage.showWarningMsgYesNo (panSetup, Language.Msg45))
				{
					// 继续服务端安装提示，否则返回
					return;
				}
				
				// 保存系统设置
				updateConfig ();
				
				// 用新线程执行安装事务
				panProcess = new ProcessInstallPanel();
				
				// processInstall runs on this thread, so the page switch below happens at once and
				// the progress page is visible while the install proceeds.
				new Thread ()
				{
					public void run ()
					{
						panProcess.processInstall();
					}
				}.start();
				
				// 显示安装进度界面和事务处理
				setFramePage(panProcess);
			}
		}
	}

	/*********************************************************************************
	 * 安装子面板
	 *********************************************************************************/
	private class ProcessInstallPanel extends SetupFrame.ProcessPanel
	{
		private ProcessInstallPanel ()
		{
		}

		private void processInstall ()
		{
			pwLog.println();
			// Back stays disabled for the whole run and is enabled again whatever the outcome.
			btBack.setEnabled(false);

			// 系统保存各类目录文件处理
			boolean isSucceed = false;
			// The branches follow the three buttons of one ButtonGroup, so at most one matches; if
			// none is selected, isSucceed stays false and the failure path runs.
			if (panSetup.rbtInstallServer.isSelected())
			{
				// 安装服务器和管理工具
				String msg = Language.getMessage(Language.Msg50,
					panSetup.rbtInstallServer.getText());
				printMessage(msg);
				isSucceed = doInstallServer();
			}
			else if (panSetup.rbtInstallServerTool.isSelected())
			{
				// 仅安装服务器管理工具
				String msg = Language.getMessage(Language.Msg50,
					panSetup.rbtInstallServerTool.getText());
				printMessage(msg);
				isSucceed = doInstallServerTool();
			}
			else if (panSetup.rbtInstallClientTool.isSelected())
			{
				// 仅安装客户端管理工具
				String msg = Language.getMessage(Language.Msg50,
					panSetup.rbtInstallClientTool.getText());
				printMessage(msg);
				isSucceed = doInstallClientTool();
			}

			btBack.setEnabled(true);
			if (!isSucceed)
			{
				// On failure the bar resets to its minimum and the configuration file is not
				// saved.
				progressBar.setValue(progressBar.getMinimum());

				// 安装出错请仔细检查，然后重新安装
				String msg = Language.Msg59;
				printMessage(msg);
			}
			else
			{
				// 安装成功
				// 保存配置文件
				saveConfigFile(new File (SysParam.FILEPATH_SystemConf));
				// The configuration is saved only here, after every step of the chosen mode has
				// succeeded.
				progressBar.setValue(progressBar.getMaximum());

				String msg = Language.Msg56;
				printMessage(msg);
				UIMessage.showInfoMsg(this, msg);
			}
		}

		// 安装服务器端和管理工具
		private boolean doInstallServer ()
		{
			// 添加创建数据库及相关表处理代码
			if (!createDB())
			{
				// 创建错误，返回
				return false;
			}

			// 通过java程序自动初始化数据库表
			if (!creatDbData())
			{
				// 创建错误，返回
				return false;
			}

			// 创建系统运行设置文件
			printMessage(Language.Msg62);
			// The && chain stops at the first file that fails, so later files are not created and
			// the method returns false.
			if (createJenvFile(null) &&
				createServerFile(null) &&
				createAdminFile(null) &&
				createClientFile(null))
			{
				// 重新生成授权
				int evalDate = License.getEvaluationDayNum();
				// Adds the evaluation day count to today; with 30 days and a 1 March install, cal
				// lands on 31 March at the same time of day.
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.DATE, evalDate);

				// 安装时间及两种格式编码的到期日期
				String installTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
				// Both values format the same expiry moment with different patterns and suffixes,
				// and each is stored only after passing through Encoder.
				String expiredDate = new SimpleDateFormat("*yyyy###MMdd").format(cal.getTime()) + "cc5";
				String evaluationDays = new SimpleDateFormat("HH:mm/MM/dd").format(cal.getTime()) + "-" + evalDate;

				propConfig.setProperty("installDate", installTime);
				propConfig.setProperty("sys1", Encoder.getEncryption(expiredDate));
				propConfig.setProperty("sys2", Encoder.getEncryption(evaluationDays));

				// 最后在系统首选项中记录安装路径
				String emsHome = new File("lib").getAbsoluteFile().getParent();
				// Writes to the system preference tree, not the user one; both key and path are
				// lower-cased, so the key is "installpath".
				Preferences pref = Preferences.systemRoot().node("com.zaldatro.ems");
				pref.put("installPath".toLowerCase(), emsHome.toLowerCase());

				return true;
			}
			return false;
		}

		// 安装服务器管理工具
		private boolean doInstallServerTool ()
		{
			// Server-tool mode creates no database and needs only a successful connection test
			// before writing its files.
			if (!testDBConnection(true))
			{
				return false;
			}

			printMessage(Language.Msg62);
			if (createJenvFile(null) &&
				createServerFile(null) &&
				createAdminFile(null) &&
				createClientFile(null))
			{
				return true;
			}
			return false;
		}

		// 安装客户端管理工具
		private boolean doInstallClientTool ()
		{
			printMessage(Language.Msg62);
			// Client mode writes only the environment and client files, with no database step.
			if (createJenvFile(null) &&
				createClientFile(null))
			{
				return true;
			}
			return false;
		}
		
		/**
		 * Goes back to the same SetupPanel instance, so the choices made earlier are still shown.
		 */
		protected void buttonBackAction ()
		{
			// 点击【上一步】按钮
			setFramePage(panSetup);
		}

		/**
		 * Calls the outer frame's exitSystem, so the result file is written here as well.
		 */
		protected void buttonExitAction ()
		{
			// 退出系统，无提示
			exitSystem();
		}
	}
}
