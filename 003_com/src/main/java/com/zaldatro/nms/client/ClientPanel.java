/*
 * Holds the five main tabs (network, alarm, trap, performance and graph). Later lookups find a tab
 * by matching its title, taken from each panel's getName, against the same Language constants
 * passed to the panel constructors.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.language.Language;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ClientPanel extends JPanel {
	public static ClientFrame parentFrame;
	
	private JTabbedPane tabPane;
	
	public ClientPanel(ClientFrame parentFrame) {
		// Static, so any code can reach the frame of the most recent ClientPanel.
		ClientPanel.parentFrame = parentFrame;
		
		initTabPane();
	}
	
	/**
	 * Only sets the component name and builds no tabs.
	 */
	public ClientPanel(String panelName) {
		setName(panelName);
	}
	
	private void initTabPane() {
		final NetworkPanel panNetwork = new NetworkPanel(Language.Network);
		AlarmPanel panAlarm = new AlarmPanel(Language.Alarm2);
		TrapPanel panTrap = new TrapPanel(Language.Trap);
		final PerformancePanel panPM = new PerformancePanel(Language.Performance);
		PMGraphPanel panGraph = new PMGraphPanel(Language.NMSClient_TableGraph);
		
		tabPane = new JTabbedPane();
		tabPane.addTab(panNetwork.getName(), panNetwork);
		tabPane.addTab(panAlarm.getName(), panAlarm);
		tabPane.addTab(panTrap.getName(), panTrap);
		tabPane.addTab(panPM.getName(), panPM);
		tabPane.addTab(panGraph.getName(), panGraph);
		// reload the performance list from the first page whenever its tab is selected
		tabPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				JTabbedPane tabPane = (JTabbedPane)e.getSource();
				final String TAB_TITLE = tabPane.getTitleAt(tabPane.getSelectedIndex());
				if (TAB_TITLE.equals(panPM.getName())) {
					panPM.page = 1;
					panPM.refreshPMList();
				}
			}
		});
		
		setLayout(new BorderLayout());
		add(tabPane);
	}

	/**
	 * Linear search by title. Returns null when no title matches, so the typed getters below then
	 * return null as well.
	 */
	private JPanel getTabPane(String panelName) {
		for (int i = 0; i < tabPane.getTabCount(); i++) {
			if (tabPane.getTitleAt(i).equals(panelName)) {
				return (JPanel) tabPane.getComponentAt(i);
			}
		}
		return null;
	}
	
	public JPanel getTabPaneSelectedPanel() {
		return (JPanel) tabPane.getSelectedComponent();
	}
	
	public void setTabPaneSelectedPanel(JPanel panel) {
		tabPane.setSelectedComponent(panel);
	}
	
	public NetworkPanel getNetworkPanel() {
		return (NetworkPanel) getTabPane(Language.Network);
	}
	
	public AlarmPanel getAlarmPanel() {
		return (AlarmPanel) getTabPane(Language.Alarm2);
	}
	
	public TrapPanel getTrapPanel() {
		return (TrapPanel) getTabPane(Language.Trap);
	}
}
