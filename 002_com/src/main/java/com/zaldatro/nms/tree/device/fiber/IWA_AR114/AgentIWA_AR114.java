/*
 * Tree node for an IWA_AR114 agent that supplies its configuration, performance and alarm views.
 * getConfigurationPanel asks getConfigPanels for one MibConfigPanel per top-level tab. Only the
 * tab at the inherited tabIndex is filled in, with its option and sub-option selectors and a page
 * chosen by the indices getTabIndex returns. The firmware check isVersion2_93OrLater decides
 * whether the Redundancy tab and the extra options exist, and whether pages come from the v2_93
 * package or this one. The MibConfigPagePanel2 found in the selected tab is handed to
 * FunctionPanel, shown below the tabs.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_Device;
import com.zaldatro.nms.client.performance.Performance_IWA_AR114;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel2;
import com.zaldatro.nms.tree.device.fiber.IWA_AR114.v2_93.Page_Redundancy;
import com.zaldatro.nms.tree.device.fiber.IWA_AR114.v2_93.Page_WAN_Traffics;
import com.zaldatro.nms.tree.device.fiber.IWA_AR114.v2_93.Page_WiFi_Module_VAP;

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

public class AgentIWA_AR114 extends AgentNode
{
	public AgentIWA_AR114(NMSAgentImpl serverAgent)
	{
		super(serverAgent);
	}
	
	@Override
	protected void createEquipChildren()
	{
		
	}

	@Override
	protected boolean checkEquipChildren()
	{
		return false;
	}

	@Override
	public DeviceNode getEquipByLocation(String location)
	{
		// The location argument is ignored; the agent's database id, as a string, is the equipment
		// key.
		String id = String.valueOf(serverAgent.dbId) ;
		return getEquipment(id);
	}

	@Override
	public JPanel getConfigurationPanel()
	{
		// A disconnected agent yields no configuration view, so no tabs or pages are built.
		if (!isConnected())
		{
			return null;
		}
		
		JPanel panTitle = new Page_Title(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType);
		JTabbedPane tabPane = new JTabbedPane();
		for (MibConfigPanel panel : getConfigPanels())
		{
			panel.checkMenuListDepth();
			tabPane.add(panel.getName(), new JScrollPane(panel));
		}
		tabPane.addChangeListener(new DeviceNode.TabPaneChangeListener());
		// The stored selection is applied only if it is in range. For example, tabIndex 6
		// (Redundancy) on firmware before 2.93, which has only tabs 0 to 5, leaves the first tab
		// selected.
		if (tabIndex < tabPane.getComponentCount())
		{
			tabPane.setSelectedIndex(tabIndex);
		}
		
		MibConfigPagePanel2 panConfig = null;
		// The selected tab's scroll pane wraps its MibConfigPanel. The first MibConfigPagePanel2
		// among that panel's children becomes FunctionPanel's target, or null if there is none.
		JScrollPane scrollPane = (JScrollPane)tabPane.getSelectedComponent();
		MibConfigPanel mibPanel = (MibConfigPanel)scrollPane.getViewport().getComponent(0);
		JPanel cfgPanel = mibPanel.getConfigurationPanel();
		for (Component comp : cfgPanel.getComponents())
		{
			if (comp instanceof MibConfigPagePanel2)
			{
				panConfig = (MibConfigPagePanel2)comp;
				break;
			}
		}
		MibFunctionPanel2 panFunction = new FunctionPanel(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType, panConfig);
		
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		
		gc.weightx = 1;
        // REMAINDER puts title, tabs and function panel on separate rows. Only the tabs get
        // vertical weight.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(panTitle, gc);
        
		gc.weighty = 1;
		gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);
		
		gc.weighty = 0;
		panel.add(panFunction, gc);
		
		return panel;
	}
	
	private MibConfigPanel[] getConfigPanels()
	{
		int device = agentNode.serverAgent.dbId;
		// The order of this list defines the tab indices compared with tabIndex below. Panel is 0,
		// Device 1, and so on, with Redundancy 6 when present.
		ArrayList<String> lsNames = new ArrayList<>();
		lsNames.add(Language.Panel);
		lsNames.add("Device");
		lsNames.add("WAN & Uplink");
		lsNames.add("LAN & VLAN");
		lsNames.add("WiFi");
		lsNames.add("Routing");
		// Versions are compared part by part as numbers, so 2.93 and later get the
		// Redundancy tab.
		if (isVersion2_93OrLater())
		{
			lsNames.add("Redundancy");
		}
		
		ArrayList<MibConfigPanel> lsPanels = new ArrayList<>();
		for (int i = 0; i < lsNames.size(); i++)
		{
			String name = lsNames.get(i);
			MibConfigPanel panel = new MibConfigPanel(serverAgent.dbId, name);
			lsPanels.add(panel);
			// Only the selected tab gets option selectors and a page; every other tab is just a
			// named, empty MibConfigPanel.
			if (i == tabIndex)
			{
				int index = 0;
				int subIndex = 0;
				String[] options = null;
				String[] subOptions = null;
				String option;
				String subOption;
				String pageTitle;
				JPanel panPage = null;
				// An exception while choosing or building a page, including an index from
				// getTabIndex outside the options array, is printed. panPage then stays null,
				// which leads to the no-property label below.
				try
				{
					if (name.equals(Language.Panel))
					{
						panPage = new Page_Panel(device);
					}
					else if (name.equals("Device"))
					{
						options = new String[] {"System", "Dashboard", "Time"};
						index = getTabIndex(name);
						option = options[index];
						pageTitle = String.format("%s > %s", name, option);
						if (option.equals("System"))
						{
							panPage = new Page_Device_System(device, pageTitle);
						}
						else if (option.equals("Dashboard"))
						{
							panPage = new Page_Device_Dashboard(device, pageTitle);
						}
						else if (option.equals("Time"))
						{
							panPage = new Page_Device_Time(device, pageTitle);
						}
					}
					else if (name.equals("WAN & Uplink"))
					{
						if (isVersion2_93OrLater())
						{
							// On 2.93 and later, Traffics is inserted at position 1, shifting the
							// later options. Index 1 therefore selects Traffics on new firmware
							// but Interface on older firmware.
							options = new String[] {"Network", "Traffics", "Interface", "Connection", "SFP", "D/D"};
						}
						else
						{
							options = new String[] {"Network", "Interface", "Connection", "SFP", "D/D"};
						}
						index = getTabIndex(name);
						option = options[index];
						if (option.equals("Network"))
						{
							pageTitle = String.format("%s > %s", name, option);
							if (isVersion2_93OrLater())
							{
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114.v2_93.Page_WAN_Network(device, pageTitle);
							}
							else
							{
								panPage = new Page_WAN_Network(device, pageTitle);
							}
						}
						else if (option.equals("Traffics"))
						{
							pageTitle = String.format("%s > %s", name, option);
							if (isVersion2_93OrLater())
							{
								panPage = new Page_WAN_Traffics(device, pageTitle);
							}
						}
						else if (option.equals("Interface"))
						{
							if (isVersion2_93OrLater())
							{
								subOptions = new String[] {"WAN 1", "WAN 2", "WAN 3", "WAN 4", "WAN 5", "WAN 6"};
							}
							else
							{
								subOptions = new String[] {"WAN 1", "WAN 2"};
							}
							// The sub-option index is looked up by the option name rather than the
							// tab name.
							subIndex = getTabIndex(option);
							subOption = subOptions[subIndex];
							pageTitle = String.format("%s > %s > %s", name, option, subOption);
							// The interface number is the digits after "WAN ", for example "WAN 4"
							// gives 4. Older firmware offers only WAN 1 and 2.
							int inf = Integer.parseInt(subOption.replace("WAN ", ""));
							if (isVersion2_93OrLater())
							{
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114.v2_93.Page_WAN_Interface(device, inf, pageTitle);
							}
							else
							{
								panPage = new Page_WAN_Interface(device, inf, pageTitle);
							}
						}
						else if (option.equals("Connection"))
						{
							if (isVersion2_93OrLater())
							{
								subOptions = new String[] {"WAN 1", "WAN 2", "WAN 3", "WAN 4", "WAN 5", "WAN 6"};
							}
							else
							{
								subOptions = new String[] {"WAN 1", "WAN 2"};
							}
							subIndex = getTabIndex(option);
							subOption = subOptions[subIndex];
							pageTitle = String.format("%s > %s > %s", name, option, subOption);
							int inf = Integer.parseInt(subOption.replace("WAN ", ""));
							if (isVersion2_93OrLater())
							{
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114.v2_93.Page_WAN_Connection(device, inf, pageTitle);
							}
							else
							{
								panPage = new Page_WAN_Connection(device, inf, pageTitle);
							}
						}
						else if (option.equals("Load Balance"))
						{
							pageTitle = String.format("%s > %s", name, option);
							panPage = new Page_WAN_LoadBalance(device, pageTitle);
						}
						else if (option.equals("SFP"))
						{
							pageTitle = String.format("%s > %s", name, option);
							panPage = new Page_WAN_SFP(device, pageTitle);
						}
						else if (option.equals("D/D"))
						{
							pageTitle = String.format("%s > %s", name, option);
							panPage = new Page_WAN_DD(device, pageTitle);
						}
					}
					else if (name.equals("LAN & VLAN"))
					{
						options = new String[] {"Client", "LAN", "VLAN", "DHCP", "Ethernet"};
						index = getTabIndex(name);
						option = options[index];
						if (option.equals("Client"))
						{
							pageTitle = String.format("%s > %s", name, option);
							panPage = new Page_LAN_Client(device, pageTitle);
						}
						else if (option.equals("LAN"))
						{
							pageTitle = String.format("%s > %s", name, option);
							if (isVersion2_93OrLater())
							{
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114.v2_93.Page_LAN_LAN(device, pageTitle);
							}
							else
							{
								panPage = new Page_LAN_LAN(device, pageTitle);
							}
						}
						else if (option.equals("VLAN"))
						{
							// The VLAN sub-options are the same for every version. Only the
							// Configuration page has a v2_93 variant.
							subOptions = new String[] {"Configuration", "Members"};
							subIndex = getTabIndex(option);
							subOption = subOptions[subIndex];
							pageTitle = String.format("%s > %s > %s", name, option, subOption);
							if (subOption.equals("Configuration"))
							{
								if (isVersion2_93OrLater())
								{
									panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114.v2_93.Page_LAN_VLAN_Configuration(device, pageTitle);
								}
								else
								{
									panPage = new Page_LAN_VLAN_Configuration(device, pageTitle);
								}
							}
							else if (subOption.equals("Members"))
							{
								panPage = new Page_LAN_VLAN_Members(device, pageTitle);
							}
						}
						else if (option.equals("DHCP"))
						{
							pageTitle = String.format("%s > %s", name, option);
							if (isVersion2_93OrLater())
							{
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114.v2_93.Page_LAN_DHCP(device, pageTitle);
							}
							else
							{
								panPage = new Page_LAN_DHCP(device, pageTitle);
							}
						}
						else if (option.equals("Ethernet"))
						{
							pageTitle = String.format("%s > %s", name, option);
							if (isVersion2_93OrLater())
							{
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114.v2_93.Page_LAN_Ethernet(device, pageTitle);
							}
							else
							{
								panPage = new Page_LAN_Ethernet(device, pageTitle);
							}
						}
					}
					else if (name.equals("WiFi"))
					{
						if (isVersion2_93OrLater())
						{
							options = new String[] {"VAP", "Traffics", "Module One", "Module VAP"};
						}
						else
						{
							options = new String[] {"VAP", "Traffics", "Module One"};
						}
						index = getTabIndex(name);
						option = options[index];
						pageTitle = String.format("%s > %s", name, option);
						if (option.equals("VAP"))
						{
							panPage = new Page_WiFi_VAP(device, pageTitle);
						}
						else if (option.equals("Traffics"))
						{
							panPage = new Page_WiFi_Traffics(device, pageTitle);
						}
						else if (option.equals("Module One"))
						{
							if (isVersion2_93OrLater())
							{
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114.v2_93.Page_WiFi_Module(device, pageTitle);
							}
							else
							{
								panPage = new Page_WiFi_Module(device, pageTitle);
							}
						}
						else if (option.equals("Module VAP") && isVersion2_93OrLater())
						{
							panPage = new Page_WiFi_Module_VAP(device, pageTitle);
						}
					}
					else if (name.equals("Routing"))
					{
						// One option shares the tab's own name, so its page title reads "Routing >
						// Routing".
						options = new String[] {"Static Routing", "Dynamic Routing", "Routing"};
						index = getTabIndex(name);
						option = options[index];
						pageTitle = String.format("%s > %s", name, option);
						if (option.equals("Static Routing"))
						{
							if (isVersion2_93OrLater())
							{
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114.v2_93.Page_Routing_Static(device, pageTitle);
							}
							else
							{
								panPage = new Page_Routing_Static(device, pageTitle);
							}
						}
						else if (option.equals("Dynamic Routing"))
						{
							if (isVersion2_93OrLater())
							{
								panPage = new com.zaldatro.nms.tree.device.fiber.IWA_AR114.v2_93.Page_Routing_Dynamic(device, pageTitle);
							}
							else
							{
								panPage = new Page_Routing_Dynamic(device, pageTitle);
							}
						}
						else if (option.equals("Routing"))
						{
							panPage = new Page_Routing_Route(device, pageTitle);
						}
					}
					else if (name.equals("Redundancy"))
					{
						// Redundancy has no option list, so its title is just the tab name and no
						// selector is shown.
						panPage = new Page_Redundancy(device, name);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				MibConfigPanel.OptionPanel panOption = null;
				// Options stay null for the Panel and Redundancy tabs, and those tabs get no
				// option selector.
				if (options != null)
				{
					panOption = panel.getOptionPanel(name, options, index);
					panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
				}
				MibConfigPanel.OptionPanel panOption1 = null;
				if (subOptions != null)
				{
					// subOptions is assigned only inside branches that also set options, so
					// panOption exists here. Its selected label and the chosen option name head
					// the second-level selector.
					panOption1 = panel.getOptionPanel(panOption.getSelectedLab(), options[index], subOptions, subIndex);
					panOption1.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
				}
				
				JPanel panConfig = panel.getConfigurationPanel();
				// Rows are added in order: option selector, sub-option selector, then the page or
				// placeholder.
				GridBagConstraints gc = panel.getDefaultGridBagConstraints();
				gc.gridwidth = GridBagConstraints.REMAINDER;
				if (panOption != null)
				{
					panConfig.add(panOption, gc);
				}
				if (panOption1 != null)
				{
					panConfig.add(panOption1, gc);
				}
				if (panPage == null)
				{
					// A missing page, from an unmatched option or a caught exception, is replaced
					// by a centred message that fills the remaining height.
					gc.fill = GridBagConstraints.BOTH;
					gc.weighty = 1;
					panConfig.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER), gc);
				}
				else
				{
					panConfig.add(panPage, gc);
					gc.weighty = 1;
			        gc.gridwidth = GridBagConstraints.REMAINDER;
					// The weighted glue after the page absorbs extra height, keeping the page at
					// the top.
					panConfig.add(Box.createGlue(), gc);
				}
			}
		}
		
		return lsPanels.toArray(new MibConfigPanel[0]);
	}

	/**
	 * Compares the firmware version with 2.93 part by part as numbers.
	 */
	private boolean isVersion2_93OrLater()
	{
		// The version is split on dots. For example, "2.100" gives parts 2 and 100, and "v2.9"
		// gives "v2" and "9".
		String[] parts = getVersion().trim().split("\\.");
		long[] target = {2, 93};
		for (int i = 0; i < target.length; i++)
		{
			// Leading non-digits are dropped, then everything from the first remaining non-digit
			// is cut. "v2" becomes 2, "93-beta" becomes 93, and an absent or digit-free part
			// counts as 0.
			String digits = i < parts.length ? parts[i].replaceAll("^\\D+", "").replaceAll("\\D.*", "") : "";
			long value = digits.isEmpty() ? 0 : Long.parseLong(digits);
			if (value != target[i])
			{
				// The first part that differs decides the result. "2.100" is later because 100 >
				// 93, "2.9" is not because 9 < 93, and "3.0" is decided at its first part.
				return value > target[i];
			}
		}
		// Both parts equal 2.93, as in "2.93" or "2.93.5", whose third part is never read, so the
		// version counts as 2.93 or later.
		return true;
	}

	@Override
	public JPanel getPerformancePanel()
	{
		// The performance and alarm views are each built around this node.
		return new Performance_IWA_AR114(this);
	}
	
	@Override
	public JPanel getAlarmActivePanel()
	{
		return new AlarmActive_Device(this);
	}
	
	@Override
	public JPanel getAlarmPanel()
	{
		return new AlarmHistory_Device(this);
	}
}
