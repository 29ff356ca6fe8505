/*
 * Builds the management view for one device of this model: the tree node reports the firmware
 * version, resolves equipment lookups to one entry keyed by the agent's database id, and assembles
 * the tool panel. getNodeToolPanel asks getConfigPanels for six tabs, of which only the one at the
 * inherited tabIndex gets page content. It then finds the first MibConfigPagePanel2 on that tab
 * and hands it to FunctionPanel, so the bottom buttons work alongside that page. The current
 * selection is read from tabIndex and getTabIndex, and the tab pane and option strips get
 * listeners for later changes.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibParameter;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel2;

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

public class AgentIWA_AR114 extends AgentNode{
	public AgentIWA_AR114(NMSAgentImpl serverAgent){ super(serverAgent); }

	/**
	 * Fetches only the firmware version object from the device through the client worker, and
	 * returns its value, or null when the worker returns an empty array.
	 */
	public String getMibVersion() {
		String[] oids = new String[]{ "sysinfoSystemInformationFWVersion.0"};
		NMSMibParameter[] params = ClientFrame.getWorker().getDeviceMibParameters(serverAgent.dbId, oids);
		if(params.length != 0)
			return params[0].value;
		return null;
	}
	
	/**
	 * No equipment child nodes are created or checked for this model, so both hooks are left
	 * empty.
	 */
	@Override protected void createEquipChildren(){}
	@Override protected void checkEquipChildren(EmsTreeModel treeModel) {}
	
	/**
	 * The location argument is not used; the lookup key is always the agent's database id as a
	 * decimal string, so for example 17 becomes "17".
	 */
	@Override public DeviceNode getEquipByLocation(String location){
		String id = ""+serverAgent.dbId;
		return getEquipment(id);
	}
	
	/**
	 * Returns null while the agent is disconnected. Otherwise it stacks three rows in one column:
	 * the title, the tab pane, which takes all extra height (weighty 1), and the function bar,
	 * which keeps its preferred height (weighty 0).
	 */
	@Override public JPanel getNodeToolPanel(){
		if(!isConnected()) return null;
		JPanel panTitle = new Page_Title(
				agentNode.serverAgent.dbId, 
				agentNode.serverAgent.deviceType,
				agentNode.serverAgent.ipAddress);
		JTabbedPane tabPane = new JTabbedPane();
		for(MibConfigPanel panel : getConfigPanels()){ 
			panel.checkMenuListDepth(); 
			tabPane.add(panel.getName(), new JScrollPane(panel)); 
		}
		tabPane.addChangeListener(new TabPaneChangeListener());
		// Restores the stored tab only when its index is within the six tabs; otherwise the pane
		// keeps the first tab it selected when tabs were added.
		if(tabIndex < tabPane.getComponentCount())
			tabPane.setSelectedIndex(tabIndex);
		MibConfigPagePanel2 panConfig = null;
		// Unwraps the selected tab the same way it was wrapped above, scroll pane then viewport
		// then MibConfigPanel, so these casts hold only while every tab is added as a JScrollPane
		// around a MibConfigPanel. panConfig stays null when no component there is a
		// MibConfigPagePanel2.
		for(Component comp : ((MibConfigPanel)((JScrollPane)tabPane.getSelectedComponent()).
				getViewport().getComponent(0)).getConfigurationPanel().getComponents()){
			if(comp instanceof MibConfigPagePanel2){
				panConfig = (MibConfigPagePanel2) comp;
				break;
			}
		}
		MibFunctionPanel2 panFunction = new FunctionPanel(
				agentNode.serverAgent.dbId, 
				agentNode.serverAgent.deviceType, panConfig);
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(panTitle, gc);
		gc.weighty = 1.0;
		gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);
		gc.weighty = 0.0;
		panel.add(panFunction, gc);
		return panel;
	}
	
	/**
	 * Creates one MibConfigPanel per tab name in display order; the first name comes from Language
	 * and the rest are fixed. For the tab at tabIndex it picks a second-level option with
	 * getTabIndex(tab name). For Interface, Connection and VLAN it also picks a third-level option
	 * with getTabIndex(option name), builds the matching page and lays out option strips above it.
	 */
	private MibConfigPanel[] getConfigPanels(){
		final int device = agentNode.serverAgent.dbId;
		final ArrayList<String> lsNames = new ArrayList<String>();
		lsNames.add(Language.Panel);
		lsNames.add("Device");
		lsNames.add("WAN & Uplink");
		lsNames.add("LAN & VLAN");
		lsNames.add("WiFi");
		lsNames.add("Routing");
		final ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();
		for(int i = 0; i < lsNames.size(); i++){
			String name = lsNames.get(i);
			MibConfigPanel panel = new MibConfigPanel(serverAgent.dbId, name);
			lsPanels.add(panel);
			// only the selected tab gets its page content built
			if(i == tabIndex){
				int index = 0, index1 = 0;
				String[] options = null, options1 = null;
				JPanel panPage = null;
				try{
					if(name.equals(Language.Panel)){
						panPage = new Page_Panel(device);
					}else if(name.equals("Device")){
						options = new String[]{ "System", "Dashboard", "Time",};
						index = getTabIndex(name);
						String option = options[index];
						// The page title is the breadcrumb of the chosen options, for example
						// "Device > Time" when getTabIndex returns 2.
						String name1 = String.format("%s > %s", name, option);
						if(option.equals("System"))
							panPage = new Page_Device_System(device, name1);
						else if(option.equals("Dashboard")) 
							panPage = new Page_Device_Dashboard(device, name1); 
						else if(option.equals("Time")) 
							panPage = new Page_Device_Time(device, name1); 
					}else if(name.equals("WAN & Uplink")){
						options = new String[]{ "Network", "Interface", "Connection", "SFP", "D/D",};
						index = getTabIndex(name);
						String option = options[index];
						if(option.equals("Network")){					
							String name1 = String.format("%s > %s", name, option);
							panPage = new Page_WAN_Network(device, name1);
						}else if(option.equals("Interface")){
							options1 = new String[]{ "WAN 1", "WAN 2"};
							// The third level is keyed by the second-level option name. Example:
							// WAN & Uplink with index 1 gives Interface, and index 1 stored for
							// Interface gives WAN 2. The page is then built for interface 2 with
							// the title "WAN & Uplink > Interface > WAN 2".
							index1 = getTabIndex(option);
							String option1 = options1[index1];
							String name1 = String.format("%s > %s > %s", name, option, option1);
							if(option1.equals("WAN 1"))
								panPage = new Page_WAN_Interface(device, 1, name1);
							else if(option1.equals("WAN 2"))
								panPage = new Page_WAN_Interface(device, 2, name1);
						}else if(option.equals("Connection")){
							options1 = new String[]{ "WAN 1", "WAN 2"};
							index1 = getTabIndex(option);
							String option1 = options1[index1];
							String name1 = String.format("%s > %s > %s", name, option, option1);
							if(option1.equals("WAN 1"))
								panPage = new Page_WAN_Connection(device, 1, name1);
							else if(option1.equals("WAN 2"))
								panPage = new Page_WAN_Connection(device, 2, name1);
						} else if(option.equals("Load Balance")) {
							String name1 = String.format("%s > %s", name, option);
							panPage = new Page_WAN_LoadBalance(device, name1);							
						}else if(option.equals("SFP")){
							String name1 = String.format("%s > %s", name, option);
							panPage = new Page_WAN_SFP(device, name1);							
						}else if(option.equals("D/D")){
							String name1 = String.format("%s > %s", name, option);
							panPage = new Page_WAN_DD(device, name1);							
						}
					}else if(name.equals("LAN & VLAN")){
						options = new String[]{ "Client", "LAN", "VLAN", "DHCP", "Ethernet",};
						index = getTabIndex(name);
						String option = options[index];
						if(option.equals("Client")){
							String name1 = String.format("%s > %s", name, option);
							panPage = new Page_LAN_Client(device, name1);
						}else if(option.equals("LAN")){
							String name1 = String.format("%s > %s", name, option);
							panPage = new Page_LAN_LAN(device, name1);
						}else if(option.equals("VLAN")){
							options1 = new String[]{ "Configuration", "Members",};
							index1 = getTabIndex(option);
							String option1 = options1[index1];
							String name1 = String.format("%s > %s > %s", name, option, option1);
							if(option1.equals("Configuration"))
								panPage = new Page_LAN_VLAN_Configuration(device, name1);
							else if(option1.equals("Members"))
								panPage = new Page_LAN_VLAN_Members(device, name1);
						}else if(option.equals("DHCP")){
							String name1 = String.format("%s > %s", name, option);
							panPage = new Page_LAN_DHCP(device, name1);
						}else if(option.equals("Ethernet")){
							String name1 = String.format("%s > %s", name, option);
							panPage = new Page_LAN_Ethernet(device, name1);
						}
					}else if(name.equals("WiFi")){
						options = new String[]{ "VAP", "Traffics", "Module One",};
						index = getTabIndex(name);
						String option = options[index];
						String name1 = String.format("%s > %s", name, option);
						if(option.equals("VAP"))
							panPage = new Page_WiFi_VAP(device, name1);
						else if (option.equals("Traffics"))
							panPage = new Page_WiFi_Traffics(device, name1);
						else if (option.equals("Module One"))
							panPage = new Page_WiFi_Module(device, name1);
					}else if (name.equals("Routing")) {
						options = new String[]{ "Static Routing", "Dynamic Routing", "Routing",};
						index = getTabIndex(name);
						String option = options[index];
						String name1 = String.format("%s > %s", name, option);
						if(option.equals("Static Routing"))
							panPage = new Page_Routing_Static(device, name1);
						else if (option.equals("Dynamic Routing"))
							panPage = new Page_Routing_Dynamic(device, name1);
						else if (option.equals("Routing"))
							panPage = new Page_Routing_Route(device, name1);
					}
				}catch(Exception e){
					// Any exception while choosing or building a page is only printed. The page is
					// assigned as the last step of each branch, so panPage stays null and the
					// fallback label is shown below.
					e.printStackTrace();
				}
				MibConfigPanel.OptionPanel panOption = null;
				// A strip exists only for tabs with a second level, which leaves the
				// Language.Panel tab without one.
				if(options != null){
					panOption = panel.getOptionPanel(name, options, index);
					panOption.addIndexChangeListener(new OptionPanelListenter());
				}
				MibConfigPanel.OptionPanel panOption1 = null;
				if(options1 != null) {
					// options1 is set only inside branches that also set options, so panOption is
					// non-null here. The second strip is labelled from the first strip's selected
					// label and the chosen second-level option.
					panOption1 = panel.getOptionPanel(panOption.getSelectedLab(), options[index], options1, index1);
					panOption1.addIndexChangeListener(new OptionPanelListenter());
				}
				JPanel panConfig = panel.getConfigurationPanel();
				GridBagConstraints gc = panel.getDefaultGridBagConstraints();
				gc.gridwidth = GridBagConstraints.REMAINDER;
				// The order of these adds sets the vertical order: first strip, then second strip,
				// then the page or the fallback label.
				if(panOption != null) panConfig.add(panOption, gc);
				if(panOption1 != null) panConfig.add(panOption1, gc);
				// With no page, the message label is centred and fills the remaining space. With a
				// page, glue with weighty 1 takes the extra height so the page stays at the top.
				if(panPage == null){
					gc.fill = GridBagConstraints.BOTH;
					gc.weighty = 1.0;
					panConfig.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER), gc);
				}else{
					panConfig.add(panPage, gc);
					gc.weighty = 1.0;
					gc.gridwidth = GridBagConstraints.REMAINDER;
					panConfig.add(Box.createGlue(), gc);
				}
			}
		}
		return lsPanels.toArray(new MibConfigPanel[0]);
	} 
}
