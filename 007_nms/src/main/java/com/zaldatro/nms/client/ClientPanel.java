/*
 * Builds the client's main tabbed area with network, alarm and trap tabs, plus an inventory tab
 * when the vendor enables it and an administration tab when the worker has administration
 * privilege, and gives typed access to the panels by tab title. Titles are the lookup keys, so
 * each getter must pick the same title initTabPane assigned, including the fixed titles used when
 * Version.VERSION is 5. A change listener calls refresh on every tab switch, which swaps the
 * administration tab's contents. Only the no-argument constructor builds the tabs; the named
 * constructor just sets the component name.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.client.admin.AdminPanel;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Vendor;
import com.zaldatro.nms.setup.Version;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 前景面板
 */
public class ClientPanel extends JPanel
{
	//标签页面板
	private JTabbedPane tabPane;
	
	/**
	 * 构造函数
	 */
	public ClientPanel()
	{
		// initTabPane asks ClientFrame.getWorker() for the privilege check, so the frame's worker
		// must be available before this constructor runs.
		initTabPane();
	}

	public ClientPanel(String panelName)
	{
		this.setName(panelName);
	}
	
	/**
	 * 初始化标签页面板
	 */
	private void initTabPane()
	{
		NetworkPanel panNetwork = new NetworkPanel(Language.Network);//网络配置
		AlarmPanel panAlarm = new AlarmPanel(Language.Alarm2);//告警内容
		TrapPanel panTrap = new TrapPanel(Language.Trap);//陷阱记录
		InventoryPanel panInv = new InventoryPanel(Language.Inventory);//设备盘点
		tabPane = new JTabbedPane();
		
		//根据版本号修改标签名称
		switch(Version.VERSION)
		{
			// Only version 5 replaces these three titles; the trap tab keeps Language.Trap, which
			// is why getTrapPanel has no version check.
			case 5:
				panNetwork.setName("Tree구성");
				panAlarm.setName("알람내역");
				panInv.setName("장치보기");
				break;
		}
		
		//构建面板
		tabPane.addTab(panNetwork.getName(), panNetwork);
		tabPane.addTab(panAlarm.getName(), panAlarm);
		tabPane.addTab(panTrap.getName(), panTrap);
		// When inventory is off no tab carries its title, so getInventoryPanel then gets null from
		// getTabPane.
		if(Vendor.isFunctionInventory())
			tabPane.addTab(panInv.getName(), panInv);
		//只有具有管理权限时才显示管理页
		if(ClientFrame.getWorker().isPrivilegeAdministration())	
			tabPane.addTab(Language.Administration, new JPanel());
		
		//添加标签页变换事件监听
		tabPane.addChangeListener(new TabListener());
		
		//添加面板
		this.setLayout(new BorderLayout());
		this.add(tabPane);
	}
	
	/**
	 * 刷新
	 */
	private void refresh()
	{
		// Tabs are matched by title rather than fixed index because the administration tab's
		// position shifts: it is index 4 when inventory is shown (network 0, alarm 1, trap 2,
		// inventory 3) and index 3 otherwise.
		for(int i=0;i<tabPane.getTabCount();i++)
		{
			Component comp = tabPane.getComponent(i);
			if(comp == null || (comp instanceof ClientPanel))
				continue;
			
			//根据不同面板进行更新
			JPanel panel = null;
			// Only the administration tab is swapped: it holds an AdminPanel while selected and a
			// blank panel otherwise; all other tabs keep their contents.
			String name = tabPane.getTitleAt(i);
			if(!name.equals(Language.Administration))
				continue;
			if(i == tabPane.getSelectedIndex())
			{
				// A new AdminPanel is built each time the tab is selected, so its contents are
				// recreated rather than kept between visits.
				panel = new AdminPanel();
			}
			else
				panel = new JPanel();
			
			tabPane.setComponentAt(i, panel);
		}
	}
	
	/**
	 * 获得工作程序
	 * @return
	 */
	protected NMSWorkerImpl getWorker()
	{
		return ClientFrame.getWorker();
	}
	
	/**
	 * 获得选择面板
	 * @param panelName 面板名称
	 * @return
	 */
	private JPanel getTabPane(String panelName)
	{
		// Linear scan comparing exact titles; the first match wins, and null is returned when no
		// tab has that title.
		for(int i=0;i<tabPane.getTabCount();i++)
		{
			if(tabPane.getTitleAt(i).equals(panelName))
				return (JPanel)tabPane.getComponentAt(i);
		}
		
		return null;
	}
	
	/**
	 * 得到当前选中的面板
	 * @return 当前选中的面板
	 */
	public JPanel getTabPaneSelectedPanel()
	{
		// The cast throws ClassCastException if the selected component is not a JPanel, and null
		// passes through when nothing is selected.
		return (JPanel)tabPane.getSelectedComponent();
	}
	
	/**
	 * 设置当前选中的面板
	 * @param panel 用于选中的面板
	 */
	public void setTabPaneSelectedPanel(JPanel panel)
	{
		tabPane.setSelectedComponent(panel);
	}
	
	/**
	 * 获得网络配置面板
	 * @return 网络配置面板
	 */
	public NetworkPanel getNetworkPanel()
	{
		// The title here must match the one initTabPane chose; with Version.VERSION 5 the network
		// tab is found only under its fixed title.
		return (NetworkPanel)this.getTabPane((Version.VERSION == 5 ? "Tree구성" : Language.Network));
	}
	
	/**
	 * 获得告警内容面板
	 * @return 告警内容面板
	 */
	public AlarmPanel getAlarmPanel()
	{
		return (AlarmPanel)this.getTabPane((Version.VERSION == 5 ? "알람내역" : Language.Alarm2));
	}
	
	/**
	 * 获得陷阱记录事件面板
	 * @return 陷阱记录事件面板
	 */
	public TrapPanel getTrapPanel()
	{
		return (TrapPanel)this.getTabPane(Language.Trap);
	}

	/**
	 * 获得设备盘点面板
	 * @return 设备盘点面板
	 */
	public InventoryPanel getInventoryPanel()
	{
		return (InventoryPanel)this.getTabPane((Version.VERSION == 5 ? "장치보기" : Language.Inventory));
	}
	
	/**
	 * 获得单值监视面板
	 * @return 单值监视面板
	 */
	public OIDMonitorPanel getOIDMonitorPanel()
	{
		return (OIDMonitorPanel)this.getTabPane(Language.Monitor);
	}

	/**
	 * 页签切换事件监听
	 */
	private class TabListener implements ChangeListener
	{
		@Override
		public void stateChanged(ChangeEvent e)
		{
			refresh();
		}
		
	}
}
