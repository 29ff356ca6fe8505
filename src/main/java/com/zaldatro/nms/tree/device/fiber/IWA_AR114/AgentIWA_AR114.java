/*
 * Agent tree node for one device; it builds the device's configuration screen and supplies its
 * performance, alarm and parameter panels. getConfigurationPanel lays out a title, one tab per
 * section from getConfigPanels, and a function panel bound to the page found in the selected tab.
 * getConfigPanels fills only the tab at tabIndex: it picks a page from the option indexes that
 * getTabIndex returns and adds option panels for switching between them. The firmware version,
 * checked by isVersion2_93OrLater, adds sections and options. It also chooses between the page
 * classes of this package and those of the IWA_AR114_293 package.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_Device;
import com.zaldatro.nms.client.parameter.Parameter_IWA_AR114;
import com.zaldatro.nms.client.performance.Performance_IWA_AR114;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel2;
import com.zaldatro.nms.tree.device.fiber.IWA_AR114_293.Page_Redundancy;
import com.zaldatro.nms.tree.device.fiber.IWA_AR114_293.Page_WAN_Traffics;
import com.zaldatro.nms.tree.device.fiber.IWA_AR114_293.Page_WiFi_Module_VAP;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class AgentIWA_AR114 extends AgentNode {

	public AgentIWA_AR114(NMSAgentImpl serverAgent) {
		super(serverAgent);
	}

	// ------------- CREATE EQUIPMENT NODE --------------------------------------------

	protected void createEquipChildren() {
	}

	/**
	 * Together with the empty createEquipChildren, the node reports no equipment children.
	 */
	protected boolean checkEquipChildren() {
		return false;
	}

	/**
	 * The location is not used; the equipment is looked up by the agent's database id as a string.
	 */
	public DeviceNode getEquipByLocation(String location) {
		String id = "" + serverAgent.dbId;
		return getEquipment(id);
	}

	// ------------- GET GIU PANELS --------------------------------------------

	public JPanel getConfigurationPanel() {
		// Without a connection no screen is built and null is returned.
		if (!isConnected()) {
			return null;
		}

		JPanel panTitle = new Page_Title(this.agentNode.serverAgent.dbId, this.agentNode.serverAgent.deviceType,
				this.agentNode.serverAgent.ipAddress);
		JTabbedPane tabPane = new JTabbedPane();
		// checkMenuListDepth runs on each section panel before the panel is wrapped in a scroll
		// pane as a tab.
		for (MibConfigPanel panel : getConfigPanels()) {
			panel.checkMenuListDepth();
			tabPane.add(panel.getName(), new JScrollPane(panel));
		}
		tabPane.addChangeListener(new DeviceNode.TabPaneChangeListener());
		// A saved tabIndex beyond the tab count is ignored, which leaves the tab that JTabbedPane
		// selected when the first tab was added.
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}

		MibConfigPagePanel2 panConfig = null;
		// Searches the selected tab's configuration panel for its first MibConfigPagePanel2.
		// panConfig stays null when there is none, for example when only the no-property label was
		// added, or when the selected tab is not the one getConfigPanels filled.
		for (Component comp : ((MibConfigPanel) ((JScrollPane) tabPane.getSelectedComponent()).getViewport().getComponent(0))
				.getConfigurationPanel().getComponents()) {
			if (comp instanceof MibConfigPagePanel2) {
				panConfig = (MibConfigPagePanel2) comp;
				break;
			}
		}

		MibFunctionPanel2 panFunction = new FunctionPanel(this.agentNode.serverAgent.dbId,
				this.agentNode.serverAgent.deviceType, panConfig);

		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(panTitle, gc);
		// Only the tab pane gets vertical weight, so extra height goes to it while the title and
		// function panels keep their preferred height.
		gc.weighty = 1.0;
		gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);
		gc.weighty = 0.0;
		panel.add(panFunction, gc);

		return panel;
	}

	/**
	 * Builds the section panels in tab order; tabIndex counts positions in lsNames, so Redundancy,
	 * when present, is the seventh tab.
	 */
	private MibConfigPanel[] getConfigPanels() {
		int device = this.agentNode.serverAgent.dbId;
		ArrayList<String> lsNames = new ArrayList<>();
		lsNames.add(Language.Panel);
		lsNames.add("Device");
		lsNames.add("WAN & Uplink");
		lsNames.add("LAN & VLAN");
		lsNames.add("WiFi");
		lsNames.add("Routing");
		// The version is compared part by part as numbers, so "10.0" and "2.100" count as 2.93
		// or later.
		if (isVersion2_93OrLater()) {
			lsNames.add("Redundancy");
		}
		ArrayList<MibConfigPanel> lsPanels = new ArrayList<>();
		// Every section gets a MibConfigPanel, but only the one at tabIndex receives option panels
		// and a page; the others are left empty.
		for (int i = 0; i < lsNames.size(); i++) {
			String name = lsNames.get(i);
			MibConfigPanel panel = new MibConfigPanel(this.serverAgent.dbId, name);
			lsPanels.add(panel);

			if (i == tabIndex) {
				int index = 0;
				int index1 = 0;
				String[] options = null;
				String[] options1 = null;
				JPanel panPage = null;

				try {
					if (name.equals(Language.Panel)) {
						panPage = new Page_Panel(device);
					} else if (name.equals("Device")) {
						options = new String[] { "System", "Dashboard", "Time" };
						// getTabIndex gives the option index stored for this section name; that
						// index picks both the page and the option marked as selected.
						String option = options[index = getTabIndex(name)];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals("System")) {
							panPage = new Page_Device_System(device, name1);
						} else if (option.equals("Dashboard")) {
							panPage = new Page_Device_Dashboard(device, name1);
						} else if (option.equals("Time")) {
							panPage = new Page_Device_Time(device, name1);
						}
					} else if (name.equals("WAN & Uplink")) {
						if (isVersion2_93OrLater()) {
							// On 2.93 or later Traffics is inserted second, so the same stored
							// index can mean a different option: index 1 is Traffics there but
							// Interface on older firmware.
							options = new String[] { "Network", "Traffics", "Interface", "Connection", "SFP", "D/D" };
						} else {
							options = new String[] { "Network", "Interface", "Connection", "SFP", "D/D" };
						}
						String option = options[index = getTabIndex(name)];
						if (option.equals("Network")) {
							String name1 = String.format("%s > %s", name, option);
							if (isVersion2_93OrLater()) {
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114_293.Page_WAN_Network(device, name1);
							} else {
								panPage = new Page_WAN_Network(device, name1);
							}
						} else if (option.equals("Traffics")) {
							String name1 = String.format("%s > %s", name, option);
							if (isVersion2_93OrLater()) {
								panPage = new Page_WAN_Traffics(device, name1);
							}
						} else if (option.equals("Interface")) {
							if (isVersion2_93OrLater()) {
								options1 = new String[] { "WAN 1", "WAN 2", "WAN 3", "WAN 4", "WAN 5", "WAN 6" };
							} else {
								options1 = new String[] { "WAN 1", "WAN 2" };
							}
							// The second-level index is looked up by the option name rather than
							// the section name. Example: on 2.93 with index1 3 this picks WAN 4,
							// the title becomes WAN & Uplink > Interface > WAN 4, and inf is 4.
							String option1 = options1[index1 = getTabIndex(option)];
							String name1 = String.format("%s > %s > %s", name, option, option1);
							int inf = Integer.parseInt(option1.replace("WAN ", ""));
							if (isVersion2_93OrLater()) {
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114_293.Page_WAN_Interface(device, inf,
										name1);
							} else {
								panPage = new Page_WAN_Interface(device, inf, name1);
							}
						} else if (option.equals("Connection")) {
							if (isVersion2_93OrLater()) {
								options1 = new String[] { "WAN 1", "WAN 2", "WAN 3", "WAN 4", "WAN 5", "WAN 6" };
							} else {
								options1 = new String[] { "WAN 1", "WAN 2" };
							}
							String option1 = options1[index1 = getTabIndex(option)];
							String name1 = String.format("%s > %s > %s", name, option, option1);
							int inf = Integer.parseInt(option1.replace("WAN ", ""));
							if (isVersion2_93OrLater()) {
								// 2.93 has no connection page of its own; this page serves it
								panPage = new Page_WAN_Connection(device, inf, name1);
							} else {
								panPage = new Page_WAN_Connection(device, inf, name1);
							}
						} else if (option.equals("Load Balance")) {
							String name1 = String.format("%s > %s", name, option);
							panPage = new Page_WAN_LoadBalance(device, name1);
						} else if (option.equals("SFP")) {
							String name1 = String.format("%s > %s", name, option);
							panPage = new Page_WAN_SFP(device, name1);
						} else if (option.equals("D/D")) {
							String name1 = String.format("%s > %s", name, option);
							panPage = new Page_WAN_DD(device, name1);
						}
					} else if (name.equals("LAN & VLAN")) {
						options = new String[] { "Client", "LAN", "VLAN", "DHCP", "Ethernet" };
						String option = options[index = getTabIndex(name)];
						if (option.equals("Client")) {
							String name1 = String.format("%s > %s", name, option);
							panPage = new Page_LAN_Client(device, name1);
						} else if (option.equals("LAN")) {
							String name1 = String.format("%s > %s", name, option);
							if (isVersion2_93OrLater()) {
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114_293.Page_LAN_LAN(device, name1);
							} else {
								panPage = new Page_LAN_LAN(device, name1);
							}
						} else if (option.equals("VLAN")) {
							// VLAN is the only LAN option with a second level, and its Members
							// page has no 2.93 variant.
							options1 = new String[] { "Configuration", "Members" };
							String option1 = options1[index1 = getTabIndex(option)];
							String name1 = String.format("%s > %s > %s", name, option, option1);
							if (option1.equals("Configuration")) {
								if (isVersion2_93OrLater()) {
									panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114_293.Page_LAN_VLAN_Configuration(
											device, name1);
								} else {
									panPage = new Page_LAN_VLAN_Configuration(device, name1);
								}
							} else if (option1.equals("Members")) {
								panPage = new Page_LAN_VLAN_Members(device, name1);
							}
						} else if (option.equals("DHCP")) {
							String name1 = String.format("%s > %s", name, option);
							if (isVersion2_93OrLater()) {
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114_293.Page_LAN_DHCP(device, name1);
							} else {
								// firmware before 2.93 has no page of its own; the 2.93 page serves it
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114_293.Page_LAN_DHCP(device, name1);
							}
						} else if (option.equals("Ethernet")) {
							String name1 = String.format("%s > %s", name, option);
							if (isVersion2_93OrLater()) {
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114_293.Page_LAN_Ethernet(device, name1);
							} else {
								// firmware before 2.93 has no page of its own; the 2.93 page serves it
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114_293.Page_LAN_Ethernet(device, name1);
							}
						}
					} else if (name.equals("WiFi")) {
						if (isVersion2_93OrLater()) {
							// Module VAP is offered only on 2.93 or later, so older firmware gets
							// three options.
							options = new String[] { "VAP", "Traffics", "Module One", "Module VAP" };
						} else {
							options = new String[] { "VAP", "Traffics", "Module One" };
						}
						String option = options[index = getTabIndex(name)];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals("VAP")) {
							panPage = new Page_WiFi_VAP(device, name1);
						} else if (option.equals("Traffics")) {
							panPage = new Page_WiFi_Traffics(device, name1);
						} else if (option.equals("Module One")) {
							if (isVersion2_93OrLater()) {
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114_293.Page_WiFi_Module(device, name1);
							} else {
								// firmware before 2.93 has no page of its own; the 2.93 page serves it
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114_293.Page_WiFi_Module(device, name1);
							}
						} else if (option.equals("Module VAP")) {
							if (isVersion2_93OrLater()) {
								panPage = new Page_WiFi_Module_VAP(device, name1);
							}
						}
					} else if (name.equals("Routing")) {
						options = new String[] { "Static Routing", "Dynamic Routing", "Routing" };
						String option = options[index = getTabIndex(name)];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals("Static Routing")) {
							if (isVersion2_93OrLater()) {
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114_293.Page_Routing_Static(device,
										name1);
							} else {
								// firmware before 2.93 has no page of its own; the 2.93 page serves it
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114_293.Page_Routing_Static(device, name1);
							}
						} else if (option.equals("Dynamic Routing")) {
							if (isVersion2_93OrLater()) {
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114_293.Page_Routing_Dynamic(device,
										name1);
							} else {
								panPage = new Page_Routing_Dynamic(device, name1);
							}
						} else if (option.equals("Routing")) {
							panPage = new Page_Routing_Route(device, name1);
						}
					} else if (name.equals("Redundancy")) {
						// Redundancy has no option list, so its page takes the plain section name
						// as its title.
						panPage = new Page_Redundancy(device, name);
					}
				} catch (Exception e) {
					// Any failure while building a page is printed and leaves panPage as it was
					// (null if the constructor threw), so the no-property label is shown. Option
					// panels set up before the failure are still added, so another option can be
					// picked.
					e.printStackTrace();
				}

				MibConfigPanel.OptionPanel panOption = null;
				if (options != null) {
					// The option panel marks index as selected, and a listener is registered for
					// its index changes.
					panOption = panel.getOptionPanel(name, options, index);
					panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
				}
				MibConfigPanel.OptionPanel panOption1 = null;
				if (options1 != null) {
					// options1 is set only inside branches that also set options, so panOption is
					// non-null here; the second level is labelled from the first level's selected
					// label and the chosen option.
					panOption1 = panel.getOptionPanel(panOption.getSelectedLab(), options[index], options1, index1);
					panOption1.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
				}

				JPanel panConfig = panel.getConfigurationPanel();
				GridBagConstraints gc = panel.getDefaultGridBagConstraints();
				gc.gridwidth = GridBagConstraints.REMAINDER;
				if (panOption != null) {
					panConfig.add(panOption, gc);
				}
				if (panOption1 != null) {
					panConfig.add(panOption1, gc);
				}
				// With no page, a centred message takes all spare height; otherwise glue below the
				// page takes it, which keeps the page at the top.
				if (panPage == null) {
					gc.fill = GridBagConstraints.BOTH;
					gc.weighty = 1.0;
					panConfig.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER), gc);
				} else {
					panConfig.add(panPage, gc);
					gc.weighty = 1.0;
					gc.gridwidth = GridBagConstraints.REMAINDER;
					panConfig.add(Box.createGlue(), gc);
				}
			}
		}
		return lsPanels.toArray(new MibConfigPanel[0]);
	}

	/**
	 * Compares the firmware version with 2.93 part by part as numbers.
	 */
	private boolean isVersion2_93OrLater() {
		// Each dot-separated part loses its leading non-digits and everything from the next
		// non-digit on, and a missing or empty part counts as 0. So "V2.93b" gives 2 and 93, which
		// is true, and "2.9" gives 2 and 9, which is false.
		String[] parts = getVersion().trim().split("\\.");
		long[] target = {2, 93};
		for (int i = 0; i < target.length; i++) {
			String digits = i < parts.length ? parts[i].replaceAll("^\\D+", "").replaceAll("\\D.*", "") : "";
			// A digit run beyond the range of long makes Long.parseLong throw
			// NumberFormatException.
			long value = digits.isEmpty() ? 0 : Long.parseLong(digits);
			// The first part that differs decides, so "3.0" counts as later and "1.99" as earlier.
			if (value != target[i]) {
				return value > target[i];
			}
		}
		// Reached only when both parts equal 2 and 93, so exactly 2.93 returns true; parts after
		// the second are never read.
		return true;
	}

	/**
	 * These panels are built fresh from this node on each call, with no connection check.
	 */
	public JPanel getPerformancePanel() {
		return new Performance_IWA_AR114(this);
	}

	public JPanel getAlarmActivePanel() {
		return new AlarmActive_Device(this);
	}

	public JPanel getAlarmPanel() {
		return new AlarmHistory_Device(this);
	}

	public JPanel getParameterPanel() {
		return new Parameter_IWA_AR114(this);
	}
}
