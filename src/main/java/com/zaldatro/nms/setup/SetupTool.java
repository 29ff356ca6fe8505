/*
 * Swing installer that loads `system.conf`, lets the user choose between a full server install,
 * server tools only, or client tools only, and then carries out that choice. `main` sets the look
 * and feel, prepares `Language` and builds the frame. `init` loads the configuration into the
 * inherited `propConfig` and shows a `SetupPanel`. The Install button validates the input, writes
 * the chosen values into `propConfig`, and runs `ProcessInstallPanel.processInstall` on a new
 * thread while the frame switches to that panel. Only a successful run saves `propConfig` back to
 * `system.conf`. Every exit goes through `exitSystem`, which records the outcome in
 * `CD_Install_System.properties` before the inherited shutdown.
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

/**
 * Frame of 640×600 built from a `SetupFrame`. It holds the two pages the window swaps between.
 */
public class SetupTool extends SetupFrame
{
	/**
	 * Created once in `init`. The process panel reads its radio buttons, and the Back action
	 * returns to it.
	 */
	private SetupPanel panSetup;
	/**
	 * Replaced by a new instance on every Install click.
	 */
	private ProcessInstallPanel panProcess;
	
	public SetupTool(String[] args)
	{
		super(args, new Dimension(640, 600));
		init();
	}

	/**
	 * 程序入口
	 * 
	 * @param args String[] 程序参数，该参数会传递给构造函数中
	 */
	public static void main(String[] args)
	{
		// 设置LookAndFeel为操作系统默认样式
		UIFormatter.setLookAndFeelSystem();
		
		// Runs before the frame is built because `SetupPanel`'s constructor calls `setUILanguage`,
		// which reads `Language` texts.
		new com.zaldatro.nms.language.Language(args);
		new SetupTool(args);
	}

	private void init()
	{
		// Both paths are relative, so the tool must be started from the installation directory for
		// these files to be found.
		File fileConfig = new File(SysParam.FILEPATH_SystemConf);
		File fileLog = new File(SysParam.FILEPATH_InstallLog);
		
		// 加载安装配置文件
		loadConfigFile(fileConfig, fileLog);
		
		// 初始化主面板
		panSetup = new SetupPanel();
		// `panSetup` stays null until this point, which is why `exitSystem` checks it for null.
		getContentPane().add(panSetup);
		
		// 刷新主界面
		validate();
		repaint();
	}
	
	//退出程序
	protected void exitSystem()
	{		
		// C/D盘快速安装结果标识
		File fileCDInstall = new File(SysParam.FILEPATH_CDInstallProperties);
		// Overwrites the result file with four `key=value` lines. `Code=2` and `Status=Exit` mean
		// the user left the tool.
		try
		{
			FileOperator.createFile(fileCDInstall);
			PrintWriter pw = new PrintWriter(fileCDInstall);
			
			// 安装结束时间
			pw.println("Time=" + TimeFormatter.getCurrentTime());
			
			// 安装结束位置
			pw.println("Side=" 
					+ (panSetup != null && !panSetup.isServerInstallation() ? 1 : 0)); 
			// 0（服务端）,1 （客户端）
			
			// 安装结束标识，2：退出
			pw.println("Code=2");             
			
			// 安装结果描述
			pw.println("Status=Exit");        
			pw.close();
		}
		catch (Exception e)
		{
			// A write failure is reported, but it does not stop the exit below.
			String msg = Language.getMessage(Language.Msg40, fileCDInstall.getName());
			printMessage(msg, e);
			UIMessage.showErrorMsg(this, msg);
		}
		
		// Runs after the file attempt whether or not it succeeded.
		super.exitSystem();
	}

	/*********************************************************************************
	 *                                                                               *
	 *                          主安装配置显示面板                             *
	 *                                                                               *
	 *********************************************************************************/
	private class SetupPanel extends ConfigurationPanel
	{
		/**
		 * Three radio buttons in one `ButtonGroup`, so at most one of them is selected.
		 */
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

		/**
		 * 组装显示面板
		 */
		private void init()
		{
			// 设置Border和Layout
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			// Children are added in a fixed order: language 0, options 1, parameters 2, buttons 3.
			// `RbtInstallOptionListener` relies on index 2 being the parameter panel.
			setLayout(new BoxLayout(SetupPanel.this, BoxLayout.Y_AXIS));

			// 添加各组成部分
			add(getLanguagePanel());
			add(getOptionPanel());
			add(getParamPanel());
			add(getButtonPanel());

			// 对所有界面组件进行国际化显示
			setUILanguage();
			
			// 检查所安装EMS的部署位置
			checkEmsSite();
		}
		
		/**
		 * 获取安装选项面板
		 * 
		 * @return JPanel 安装选项面板
		 */
		private JPanel getOptionPanel()
		{
			rbtInstallServer = new JRadioButton();
			rbtInstallServerTool = new JRadioButton();
			rbtInstallClientTool = new JRadioButton();
			
			// When the selection moves within the group, the old button fires DESELECTED and the
			// new one fires SELECTED. Only the SELECTED event rebuilds the panel.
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

		/**
		 * 获取按钮操作面板
		 * 
		 * @return JPanel 按钮面板
		 */
		private JPanel getButtonPanel()
		{
			// Created without text; `setUILanguage` fills it in.
			btInstall = UIFormatter.getButtonWidthDefault(null);
			btCancle = UIFormatter.getButtonWidthDefault(null);
			btInstall.addActionListener(new ButtonInstallListener());
			btCancle.addActionListener(new FrameExitListener());

			JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
			panel.add(btInstall);
			panel.add(btCancle);
			return panel;
		}

		/**
		 * 国际化显示各界面组件的文字
		 */
		protected void setUILanguage()
		{
			super.setUILanguage();
			
			rbtInstallServer.setText(Language.InstallServerAndTools);
			rbtInstallServerTool.setText(Language.InstallServerManagementTools);
			rbtInstallClientTool.setText(Language.InstallClientManagementTools);
			borderOption.setTitle(Language.InstallOption);
			btInstall.setText(Language.Install);
			btCancle.setText(Language.Cancel);
			// The window title joins the tool name and `MakeVersion.VERSION_MAINID` with a space.
			SetupTool.this.setTitle(Language.SetupTool + " " + MakeVersion.VERSION_MAINID);
		}
		
		/**
		 * 根据已存在的启动脚本确定默认安装选项
		 * 仅存在客户端脚本时，不再允许安装服务器端
		 */
		private void checkEmsSite()
		{
			// Three cases. If `server.bat` exists, server tools is preselected. Else, if only
			// `client.bat` exists, client tools is selected and both server options are disabled.
			// If neither exists, the full server install is selected. A directory with either name
			// counts as absent.
			File fileServer = new File(SysParam.FILEPATH_ServerBat);
			File fileClient = new File(SysParam.FILEPATH_ClientBat);
			if (fileServer.exists() && !fileServer.isDirectory())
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
		
		/**
		 * 判断选择安装的类型,true为服务器端安装,false为客户端安装
		 * @return boolean true为服务器端安装,false为客户端安装
		 */
		protected boolean isServerInstallation()
		{
			// True for both server options, and also when no button is selected.
			return !rbtInstallClientTool.isSelected();
		}
		
		/**
		 * 更新安装配置属性
		 */
		protected void updateConfig()
		{
			// The inherited values are set first, then these three keys are overwritten.
			super.updateConfig();
			
			// 安装路径
			String emsHome = new File(SysParam.DIRPATH_Lib).getAbsoluteFile().getParent(); 
			SetupTool.this.propConfig.setProperty(SysParam.PROPERTY_CONFIG_InstallPath, emsHome);
			
			// 界面语言
			SetupTool.this.propConfig.setProperty(SysParam.PROPERTY_CONFIG_Language, Language.getLangCodeName());
			
			// EMS版本号
			SetupTool.this.propConfig.setProperty(SysParam.PROPERTY_CONFIG_Version, "v2.45_06");
		}

		/*********************************************************************************
		 *                                                                               *
		 *                          安装方式监听器                               *
		 *                                                                               *
		 *********************************************************************************/
		private class RbtInstallOptionListener implements ItemListener
		{
			public void itemStateChanged(ItemEvent e)
			{
				// Ignores the deselection half of a switch, so the panel is rebuilt once per
				// change.
				if (e.getStateChange() == ItemEvent.DESELECTED)
				{
					return;
				}

				// Swaps the parameter panel at index 2 for a new one from `getParamPanel`.
				// `setUILanguage` then labels it.
				SetupPanel.this.remove(2);
				SetupPanel.this.add(getParamPanel(), 2);
				setUILanguage();
			}
		}

		/*********************************************************************************
		 *                                                                               *
		 *                          安装按钮监听器                               *
		 *                                                                               *
		 *********************************************************************************/
		private class ButtonInstallListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				// 检查参数合法性
				if (!SetupPanel.this.checkParameter())
				{
					return;
				}
				
				// 重新安装服务单元提醒
				if (rbtInstallServer.isSelected() 
						&& !UIMessage.showWarningMsgYesNo(panSetup, Language.Msg45))
				{
					return;
				}
				
				// 更新配置属性
				SetupPanel.this.updateConfig();

				panProcess = new ProcessInstallPanel();
				// The install runs on its own thread so this handler returns and `setFramePage`
				// can show the progress page straight away.
				new Thread()
				{
					public void run()
					{
						panProcess.processInstall();
					}
				}.start();
				setFramePage(panProcess);
			}
		}
	}

	/*********************************************************************************
	 *                                                                               *
	 *                          安装过程显示面板                                 *
	 *                                                                               *
	 *********************************************************************************/
	private class ProcessInstallPanel extends ProcessPanel
	{
		private void processInstall()
		{
			// Blank log line separating this run from earlier ones.
			pwLog.println();
			// 禁用后退按钮
			btBack.setEnabled(false);
			
			// 定义返回标志
			boolean isSucceed = false;
			
			// 描述信息
			String msg = "";
			// The `ButtonGroup` allows one selected branch. If none is selected, `isSucceed` stays
			// false and the failure path runs.
			if (panSetup.rbtInstallServer.isSelected())
			{
				// 安装服务器端
				msg = Language.getMessage(Language.Msg50, panSetup.rbtInstallServer.getText());
				printMessage(msg);
				isSucceed = doInstallServer();
			}
			else if (panSetup.rbtInstallServerTool.isSelected())
			{
				// 安装服务器端工具
				msg = Language.getMessage(Language.Msg50, panSetup.rbtInstallServerTool.getText());
				printMessage(msg);
				isSucceed = doInstallServerTool();
			}
			else if (panSetup.rbtInstallClientTool.isSelected())
			{
				// 安装客户端
				msg = Language.getMessage(Language.Msg50, panSetup.rbtInstallClientTool.getText());
				printMessage(msg);
				isSucceed = doInstallClientTool();
			}

			// 安装步骤完成后启用后退按钮
			btBack.setEnabled(true);
			// On failure the progress bar drops to its minimum and `system.conf` is not saved.
			if (!isSucceed)
			{
				// 显示进度条最小刻度
				progressBar.setValue(progressBar.getMinimum());
				msg = Language.Msg59;
				printMessage(msg);
				return;
			}

			// 将各属性保存到配置文件中
			saveConfigFile(new File(SysParam.FILEPATH_SystemConf));

			// 显示进度条最大刻度
			progressBar.setValue(progressBar.getMaximum());
			msg = Language.Msg56;
			printMessage(msg);
			UIMessage.showInfoMsg(this, msg);
		}

		/**
		 * 安装服务器端
		 * @return boolean true为成功，false为失败
		 */
		private boolean doInstallServer()
		{
			// Steps run in order: create the database, load its data, then write the script files.
			// The first failure returns false and skips everything after it.
			if (!createDB())
			{
				return false;
			}

			if (!creatDbData())
			{
				return false;
			}
			
			printMessage(Language.Msg62);
			// `&&` short-circuits, so the file creators after the first failing one are never
			// called.
			if (createJenvFile(null) && createServerFile(null) && createAdminFile(null) 
					&& createClientFile(null))
			{
				// 写入安装时间以及evaluation试用期限计算时间 
				int evalDate = License.getEvaluationDay();
				// Current time moved forward by the evaluation day count, for example day D plus
				// 30 days.
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.DATE, evalDate);
				String installTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
				// Both strings are built from the shifted date and passed through
				// `Encoder.getEncryption` before storage, so the config file holds only the
				// encoded forms.
				String expiredDate = new SimpleDateFormat("*yyyy###MMdd").format(cal.getTime()) + "cc5";
				String evaluationDays = new SimpleDateFormat("HH:mm/MM/dd").format(cal.getTime()) + "-" + evalDate;
				SetupTool.this.propConfig.setProperty(SysParam.PROPERTY_CONFIG_InstallDate, installTime);
				SetupTool.this.propConfig.setProperty(SysParam.PROPERTY_CONFIG_Sys1, Encoder.getEncryption(expiredDate));
				SetupTool.this.propConfig.setProperty(SysParam.PROPERTY_CONFIG_Sys2, Encoder.getEncryption(evaluationDays));
				
				// 将EMS安装路径写入Registry
				String emsHome = new File(SysParam.DIRPATH_Lib).getAbsoluteFile().getParent(); 
				// `Preferences.systemRoot` is the machine-wide tree, which on Windows lives in the
				// system registry. Writing there can need elevated rights.
				Preferences pref = Preferences.systemRoot().node(SysParam.PARA_REGISTRY_EmsNode);
				pref.put(SysParam.PARA_REGISTRY_InstallPath.toLowerCase(), emsHome.toLowerCase());
			}
			else
			{
				return false;
			}

			return true;
		}
	
		/**
		 * 安装服务器端工具
		 * @return boolean true为成功，false为失败
		 */
		private boolean doInstallServerTool()
		{
			// Server tools reuse an existing database. They only check the connection and create
			// no schema or data.
			if (!testDBConnection(true))
			{
				return false;
			}
			
			printMessage(Language.Msg62);
			if (createJenvFile(null) && createServerFile(null) && createAdminFile(null) 
					&& createClientFile(null))
			{
				// do nothing
			}
			else
			{
				return false;
			}
			
			return true;
		}
		
		/**
		 * 安装客户端工具
		 * @return boolean true为成功，false为失败
		 */
		private boolean doInstallClientTool()
		{
			// The client install writes just the environment file and the client file; no database
			// step is involved.
			printMessage(Language.Msg62);
			if (createJenvFile(null) && createClientFile(null))
			{
				// Do nothing
			}
			else
			{
				return false;
			}
			
			return true;
		}

		/*********************************************************************************
		 *                                                                               *
		 *                          强行定义后退按钮功能                             *
		 *                                                                               *
		 *********************************************************************************/
		// 后退监听器
		protected void buttonBackAction()
		{
			// Returns to the same `panSetup`, which keeps the selections and parameters entered
			// earlier.
			setFramePage(panSetup);
		}

		// 退出监听器
		protected void buttonExitAction()
		{
			// Goes through the outer `exitSystem`, so the result file is written on this path too.
			exitSystem();
		}
	}

}
