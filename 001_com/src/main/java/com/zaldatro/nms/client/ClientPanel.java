/*
 * Tabbed container for a logged-in session: it builds the Network, Alarm, Trap and Inventory
 * panels and adds them as tabs. Lookups find a panel by tab title, so each getter's title must
 * match the name set when the tab was built. Version 5 renames three tabs and its getters use the
 * same fixed titles. Version 4 omits Inventory, so that getter returns null.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.client.network.NetworkPanel;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ClientPanel extends JPanel {
	private JTabbedPane tabPane;

	// ---------------------------------------------------------------------------------
	// Constructor
	// ---------------------------------------------------------------------------------
	public ClientPanel() {
		initTabPane();
	}

	/**
	 * This constructor builds no tab pane, so the lookup methods need an instance made with the
	 * no-argument constructor.
	 */
	public ClientPanel(String panelName) {
		setName(panelName);
	}

	// ---------------------------------------------------------------------------------
	// Initalize
	// ---------------------------------------------------------------------------------
	private void initTabPane() {
		// 패널 초기화
		NetworkPanel panNetwork = new NetworkPanel(Language.Network);
		AlarmPanel panAlarm = new AlarmPanel(Language.Alarm2);
		TrapPanel panTrap = new TrapPanel(Language.Trap);
		InventoryPanel panInv = new InventoryPanel(Language.Inventory);

		// 탭 생성
		tabPane = new JTabbedPane();

		// 버젼별 적용
		switch (MakeVersion.VERSION) {
		// Only version 5 renames tabs; Trap keeps its title in every version.
		case 5:
			panNetwork.setName("Tree구성");
			panAlarm.setName("알람내역");
			panInv.setName("장치보기");
			break;
		}// end switch
		
		// 버전 4는 Inventory 패널 제외
		switch (MakeVersion.VERSION) {
		// Version 4 gets three tabs and no Inventory.
		case 4:
			tabPane.addTab(panNetwork.getName(), panNetwork);
			tabPane.addTab(panAlarm.getName(), panAlarm);
			tabPane.addTab(panTrap.getName(), panTrap);
			break;
		default:
			tabPane.addTab(panNetwork.getName(), panNetwork);
			tabPane.addTab(panAlarm.getName(), panAlarm);
			tabPane.addTab(panTrap.getName(), panTrap);
			tabPane.addTab(panInv.getName(), panInv);
			break;
		}// end switch

		// 레이아웃 설정
		setLayout(new BorderLayout());
		add(tabPane);
	}

	// ---------------------------------------------------------------------------------
	// Public
	// ---------------------------------------------------------------------------------
	protected NMSWorkerImpl getWorker() {
		return ClientFrame.getWorker();
	}

	/**
	 * Linear search by tab title that returns the first match cast to JPanel, or null when no tab
	 * has that title.
	 */
	private JPanel getTabPane(String panelName) {
		for (int i = 0; i < tabPane.getTabCount(); i++) {
			if (tabPane.getTitleAt(i).equals(panelName)) {
				return (JPanel) tabPane.getComponentAt(i);
			}
		}

		// 패널없음
		return null;
	}

	public JPanel getTabPaneSelectedPanel() {
		return (JPanel) tabPane.getSelectedComponent();
	}

	public void setTabPaneSelectedPanel(JPanel panel) {
		tabPane.setSelectedComponent(panel);
	}

	public NetworkPanel getNetworkPanel() {
		// The title must match the one initTabPane gave the tab, which is why version 5 uses its
		// renamed title.
		return (NetworkPanel) getTabPane(MakeVersion.VERSION == 5 ? "Tree구성" : Language.Network);
	}

	public AlarmPanel getAlarmPanel() {
		return (AlarmPanel) getTabPane(MakeVersion.VERSION == 5 ? "알람내역" : Language.Alarm2);
	}

	public TrapPanel getTrapPanel() {
		return (TrapPanel) getTabPane(Language.Trap);
	}

	public InventoryPanel getInventoryPanel() {
		return (InventoryPanel) getTabPane(MakeVersion.VERSION == 5 ? "장치보기" : Language.Inventory);
	}

	public OIDMonitorPanel getOIDMonitorPanel() {
		return (OIDMonitorPanel) getTabPane(Language.Monitor);
	}

}
