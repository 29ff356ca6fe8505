/*
 * Lays out a scrollable panel with a device header above a web information panel, and forwards
 * running state, job IDs, the simultaneous flag, web account and backup directory to panWebInfo.
 * panWebInfo must be set before initLayout or any forwarding method runs, since each dereferences
 * it. ButtonListener drives one job: it asks for a file, resolves target device IDs from the tree
 * selection or a multi-device dialog, gathers input, stores IDs and the running flag in
 * panWebInfo, then runs doJob on a new thread and refreshes the buttons.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.userUI.GlobalAgentPanel;
import com.zaldatro.nms.userUI.GlobalAgentTable;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * 网络-Switch面板
 */
public class WebPanel extends JPanel
{
	protected void initLayout()
	{
		// Clearing first lets initLayout be called again to rebuild the view without stacking a
		// second copy of the children.
		this.removeAll();
		
		//Tab 공통head
		JPanel panN = new JPanel(new BorderLayout());
		panN.add(getDevicePan(), BorderLayout.WEST);
		// The header's border title is read from panWebInfo, so the header depends on panWebInfo
		// even though it shows the device panel.
		panN.setBorder(UIFormatter.getTitleBorder(panWebInfo.getTitleName(), 2));
		//Tab 공통body
		JPanel panC = new JPanel(new BorderLayout());
		panC.add(panWebInfo, BorderLayout.WEST);
		panC.setBorder(UIFormatter.getTitleBorder(Language.Information, 2));
		//整个Tab
		JPanel panComp = new JPanel(new BorderLayout());
		panComp.add(panN, BorderLayout.NORTH);
		panComp.add(panC, BorderLayout.CENTER);
		//加入
		this.setLayout(new BorderLayout());
		// Wrapping everything in the scroll pane lets content wider than the window scroll
		// horizontally instead of being clipped.
		this.add(new MyJScrollPane(panComp), BorderLayout.CENTER);
	}
	
	public void refreshButton()
	{
		panWebInfo.refreshButton();
	}
	JPanel getDevicePan()
	{
		return null;
	}
	void setWebRunning(boolean boo)
	{
		panWebInfo.setRunning(boo);
	}
	boolean getWebRunning()
	{
		return panWebInfo.getRunning();
	}
	void setSwitchFW(boolean boo)
	{
		panWebInfo.setSwitchFW(boo);
	}
	void setAtOnce(boolean boo)
	{
		panWebInfo.setAtOnce(boo);
	}
	boolean getAtOnce()
	{
		return panWebInfo.getAtOnce();
	}
	void setJobIds(Vector<Integer> vt)
	{
		panWebInfo.setJobIds(vt);
	}
	void setWebAccount(String name, String pwd)
	{
		panWebInfo.setWebAccount(name, pwd);
	}
	String getWebUserName()
	{
		return panWebInfo.getWebUserName();
	}
	String getWebUserPwd()
	{
		return panWebInfo.getWebUserPwd();
	}
	public void setDirBackup(File file)
	{
		panWebInfo.setDirBackup(file);
	}
	public File getDirBackup()
	{
		return panWebInfo.getDirBackup();
	}
	
	protected com.zaldatro.nms.client.network.WebInfoPan panWebInfo;
	
	private class MyJScrollPane extends JScrollPane
	{
		public MyJScrollPane(Component comPan)
		{
			super(comPan);
			
			this.setBorder(null);
			// Each arrow click on the horizontal bar moves 50 pixels; the preferred size below
			// asks for height 400, and width 0 is stretched by the CENTER slot.
			this.getHorizontalScrollBar().setUnitIncrement(50);
			this.setPreferredSize(new Dimension(0, 400));
		}
	}
	
	/**
	 * 按钮监听器: 选择文件和设备后在后台执行任务
	 */
	protected abstract class ButtonListener implements ActionListener
	{
		//执行对象
		protected Object objImpl;
		//是否可选择多个设备
		private boolean isGroup = false;

		public ButtonListener(boolean isGrp)
		{
			isGroup = isGrp;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			//选择文件, 取消时返回
			File file = chooseFile();
			// Every early return happens before setJobIds and setWebRunning, so cancelling at any
			// step starts nothing and leaves the stored state unchanged.
			if(file == null)	return;
			
			//获得选择的设备列表
			Vector<Integer> vtJobIds = getSelectedIds(getTreeAgentId());
			// Null or empty covers an unknown tree device, a cancelled selection dialog and a
			// confirmed dialog with no rows chosen.
			if(vtJobIds == null || vtJobIds.size() == 0) return;
			
			//获得输入数据
			if(!getInputData(file))
				return;
			
			//设置任务设备
			setJobIds(vtJobIds);
			//设置运行状态
			setWebRunning(true);
			//在后台执行任务
			Vector<Integer> vt = vtJobIds;
			// IDs and the running flag are stored before the thread starts, so refreshButton below
			// already sees the running state; doJob then works on the same ID list outside the
			// Swing event thread.
			Thread tBackground = new Thread()
			{
				public void run()
				{
					doJob(vt);
				}
			};
			tBackground.start();
			//刷新按钮状态
			refreshButton();
		}

		/**
		 * 获得要执行任务的设备ID列表
		 * @param agentId 当前设备ID
		 * @return 设备ID列表, 设备不存在或取消时为null
		 */
		private Vector<Integer> getSelectedIds(int agentId)
		{
			AgentNode agtNode = AgentNode.getPolledAgentNode(agentId);
			// The tree's agent must be a polled node; otherwise null is returned and no job
			// starts, even in single-device mode.
			if(agtNode == null)						return null;

			if(!isGroup)
			{
				//只有当前设备
				Vector<Integer> vtId = new Vector<Integer>();
				// Single-device mode returns a one-element list with the tree's agent and leaves
				// the simultaneous flag as it was.
				vtId.add(agentId);
				return vtId;
			}
			else
			{
				//设备选择表格
				GlobalAgentTable tableSelect = new GlobalAgentTable(ClientFrame.getWorker().getAgentIdsByUsername(),agtNode);
				GlobalAgentPanel tablePanel = new GlobalAgentPanel(tableSelect);
				//是否同时执行的选项
				JCheckBox chkAtOnce = new JCheckBox(Language.Simultaneously);

				JPanel panComp = new JPanel(new BorderLayout());
				panComp.add(tablePanel, BorderLayout.CENTER);
				panComp.add(chkAtOnce, BorderLayout.SOUTH);
				//显示设备选择对话框
				if(!UIMessage.showDialogOkCanel(WebPanel.this.getRootPane(), Language.SelectDevice, panComp))
					return null;

				//是否同时执行
				setAtOnce(chkAtOnce.isSelected());
				//返回选中的设备
				return tableSelect.getSelectedIds();
			}
		}
		
		/**
		 * 选择文件
		 * @return 选择的文件, 取消时为null
		 */
		protected abstract File chooseFile();

		/**
		 * 获得输入数据
		 * @return 是否继续执行
		 */
		protected abstract boolean getInputData(File file);
		
		/**
		 * 获得树中选择的设备ID
		 * @return
		 */
		protected abstract int getTreeAgentId();

		/**
		 * 对设备执行任务
		 */
		protected abstract void doJob(Vector<Integer> jobIds);
	}
	
}
