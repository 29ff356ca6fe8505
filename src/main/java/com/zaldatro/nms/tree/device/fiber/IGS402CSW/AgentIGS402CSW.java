/*
 * Builds the Swing views for one IGS402CSW agent node. The main one is a configuration view made
 * of a title page, a tabbed pane of menu tabs and a button bar. getConfigurationPanel asks
 * getConfigPanels for one MibConfigPanel per menu name, but only the tab at the inherited tabIndex
 * gets content. Inside that tab, getTabIndex supplies the remembered first-level and second-level
 * options, and these pick the page class to build. The selected tab is then searched for a
 * MibConfigPagePanel2, which is handed to FunctionPanel. The node builds no child equipment, and
 * its alarm and parameter panels are created anew on each request.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_Device;
import com.zaldatro.nms.client.parameter.Parameter_IGS402CSW;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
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
import javax.swing.SwingConstants;

public class AgentIGS402CSW extends AgentNode {

	public AgentIGS402CSW(NMSAgentImpl serverAgent) {
		super(serverAgent);
	}

	@Override
	protected void createEquipChildren() {
	}

	/**
	 * Always false, and createEquipChildren above adds nothing, so this node never builds
	 * equipment children of its own.
	 */
	@Override
	protected boolean checkEquipChildren() {
		return false;
	}

	@Override
	public DeviceNode getEquipByLocation(String location) {
		// The location argument is ignored. The agent's database id becomes a string by
		// concatenation (dbId 12 gives "12") and serves as the lookup key, so every location gives
		// the same lookup.
		String id = serverAgent.dbId + "";
		return getEquipment(id);
	}

	@Override
	public JPanel getConfigurationPanel() {
		// Returns null while the agent is disconnected, so callers must cope with a missing panel.
		if (!isConnected())
			return null;
		JPanel panTitle = new Page_Title(agentNode.serverAgent.dbId,
				agentNode.serverAgent.deviceType);
		JTabbedPane tabPane = new JTabbedPane();
		// Each tab is a JScrollPane wrapping one MibConfigPanel, titled with the panel's name. The
		// search for a page panel below depends on exactly this wrapping.
		for (MibConfigPanel panel : getConfigPanels()) {
			panel.checkMenuListDepth();
			JScrollPane p = new JScrollPane(panel);
			tabPane.add(panel.getName(), p);
		}
		// The listener is registered after the tabs are added. Adding the first tab selects it
		// automatically, and that event does not reach the listener. The setSelectedIndex call
		// below does reach it whenever it changes the selection.
		tabPane.addChangeListener(new DeviceNode.TabPaneChangeListener());
		// If tabIndex is at or past the tab count, the first tab stays selected. In that case
		// getConfigPanels built content for no tab, so the search below finds nothing.
		if (tabIndex < tabPane.getComponentCount())
			tabPane.setSelectedIndex(tabIndex);
		MibConfigPagePanel2 panConfig = null;
		// Walks from the selected scroll pane to its viewport's first child, casts that to the
		// MibConfigPanel, then scans its configuration panel's children in order. Only the first
		// MibConfigPagePanel2 is kept. If the tab shows the no-property label, or holds a page of
		// another type, panConfig stays null.
		for (Component comp : ((MibConfigPanel) ((JScrollPane) tabPane
				.getSelectedComponent()).getViewport().getComponent(0))
				.getConfigurationPanel().getComponents()) {
			if (comp instanceof MibConfigPagePanel2) {
				panConfig = (MibConfigPagePanel2) comp;
				break;
			}
		}
		// panConfig may still be null here and is passed to FunctionPanel as it is.
		MibFunctionPanel2 panFunction = new FunctionPanel(
				agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType,
				panConfig);
		// A single column in which every row spans the full width. The title is on top, the tabs
		// take all extra height through weighty 1, and the function bar sits at the bottom without
		// growing vertically.
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(panTitle, gc);
		gc.weighty = 1.0;
		// This 5-pixel top inset is never reset, so it also separates the function bar from the
		// tabs.
		gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);
		gc.weighty = 0.0;
		panel.add(panFunction, gc);
		return panel;
	}

	/** 获取设置面板 */
	private MibConfigPanel[] getConfigPanels() {
		int device = agentNode.serverAgent.dbId;
		int ports = agentNode.serverAgent.getInterfaceNumber();
		// The order of this list fixes the tab order. Reordering it changes which menu a stored
		// tabIndex refers to.
		ArrayList<String> lsNames = new ArrayList<String>();
		lsNames.add(Language.Panel);
		lsNames.add(Language.System1);
		lsNames.add(Language.Ports);
		lsNames.add(Language.Security);
		lsNames.add(Language.Aggregation);
		lsNames.add(Language.LoopProtection1);
		lsNames.add(Language.SPanningTree);
		lsNames.add(Language.MACTable);
		lsNames.add("VLANs");
		lsNames.add("VCL");
		lsNames.add("GVRP");
		ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();
		/** 菜单控制 */
		for (int i = 0; i < lsNames.size(); i++) {
			String name = lsNames.get(i);
			MibConfigPanel panel = new MibConfigPanel(serverAgent.dbId, name);
			lsPanels.add(panel);
			/** 仅构建当前选中标签页的内容 */
			if (i == tabIndex) {
				// Index 0 and null option arrays are the defaults. The Panel menu sets neither
				// array, so it gets no option bar.
				int index = 0, index1 = 0;
				String[] options = null, options1 = null;
				JPanel panPage = null;
				try {
					if (name.equals(Language.Panel))
						panPage = new Page_Panel(device, ports);
					else if (name.equals(Language.System1)) {
						options = new String[] { Language.Configuration,
								Language.Information, Language.IP,
								Language.LogInformation };
						// getTabIndex is keyed by the menu name and returns the remembered
						// first-level choice. It indexes the options array directly, so it must be
						// below options.length.
						index = getTabIndex(name);
						String option = options[index];
						// The page label joins the levels with " > ". For a menu name N and option
						// O it reads "N > O".
						String name1 = String.format("%s > %s", name, option);
						if (option.equals(Language.Configuration))
							panPage = new Page_System_Configuration(device,
									name1);
						else if (option.equals(Language.Information))
							panPage = new Page_System_Information(device, name1);
						else if (option.equals(Language.IP))
							panPage = new Page_IP(device, name1);
						else if (option.equals(Language.LogInformation))
							panPage = new Page_Log_Information(device, name1);
					} else if (name.equals(Language.Ports)) {
						options = new String[] { Language.Configuration,
								Language.Traffic, Language.QoS, Language.SFP };
						index = getTabIndex(name);
						String option = options[index];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals(Language.Configuration))
							panPage = new Page_Ports_Configuration(device,
									ports, name1);
						else if (option.equals(Language.Traffic))
							panPage = new Page_Ports_Traffics(device, ports,
									name1);
						else if (option.equals(Language.QoS))
							panPage = new Page_Ports_Qos(device, ports, name1);
						else if (option.equals(Language.SFP))
							panPage = new Page_Ports_SFP(device, name1);
					} else if (name.equals(Language.Security)) {
						// Security always has a second level. That level's remembered choice is
						// fetched with the first-level option text as the key, so each option
						// keeps its own sub-selection.
						options = new String[] { Language.PortSecurity, "NAS",
								"ACL" };
						index = getTabIndex(name);
						String option = options[index];
						if (option.equals(Language.PortSecurity)) {
							options1 = new String[] { Language.Configuration,
									Language.Status4 };
							index1 = getTabIndex(option);
							String option1 = options1[index1];
							String name1 = String.format("%s > %s > %s", name, option,
									option1);
							if (option1.equals(Language.Configuration))
								panPage = new Page_PortSecurity_Configuration(
										device, ports, name1);
							else if (option1.equals(Language.Status4))
								panPage = new Page_PortSecurity_Status(device,
										ports, name1);
						} else if (option.equals("NAS")) {
							options1 = new String[] { Language.Configuration,
									Language.Switch, Language.Port2 };
							index1 = getTabIndex(option);
							String option1 = options1[index1];
							String name1 = String.format("%s > %s > %s", name, option,
									option1);
							if (option1.equals(Language.Configuration))
								panPage = new Page_NAS_Configuration(device,
										ports, name1);
							else if (option1.equals(Language.Switch))
								panPage = new Page_NAS_Switch(device, ports,
										name1);
							else if (option1.equals(Language.Port2))
								panPage = new Page_NAS_Port(device, ports, name1);
						} else if (option.equals("ACL")) {
							options1 = new String[] { Language.Ports,
									Language.RateLimiters };
							index1 = getTabIndex(option);
							String option1 = options1[index1];
							String name1 = String.format("%s > %s > %s", name, option,
									option1);
							if (option1.equals(Language.Ports))
								panPage = new Page_ACL_Ports(device, ports, name1);
							else if (option1.equals(Language.RateLimiters))
								panPage = new Page_ACL_RateLimiters(device,
										name1);
						}
					} else if (name.equals(Language.Aggregation)) {
						// Only the LACP option has a second level here. The other three build a
						// two-part label in their own branch.
						options = new String[] { Language.Common,
								Language.Groups, Language.Status4, "LACP" };
						index = getTabIndex(name);
						String option = options[index];
						if (option.equals(Language.Common)) {
							String name1 = String.format("%s > %s", name, option);
							panPage = new Page_Aggregation_Common(device, name1);
						} else if (option.equals(Language.Groups)) {
							String name1 = String.format("%s > %s", name, option);
							panPage = new Page_Aggregation_Groups(device,
									ports, name1);
						} else if (option.equals(Language.Status4)) {
							String name1 = String.format("%s > %s", name, option);
							panPage = new Page_Aggregation_Status(device, name1);
						} else if (option.equals("LACP")) {
							options1 = new String[] { Language.Configuration,
									Language.System1, Language.Internal,
									Language.Neighbor, Language.Statistics };
							index1 = getTabIndex(option);
							String option1 = options1[index1];
							String name1 = String.format("%s > %s > %s", name, option,
									option1);
							if (option1.equals(Language.Configuration))
								panPage = new Page_LACP_Configuration(device,
										name1);
							else if (option1.equals(Language.System1))
								panPage = new Page_LACP_System(device, name1);
							else if (option1.equals(Language.Internal))
								panPage = new Page_LACP_Internal(device, ports,
										name1);
							else if (option1.equals(Language.Neighbor))
								panPage = new Page_LACP_Neighbor(device, ports,
										name1);
							else if (option1.equals(Language.Statistics))
								panPage = new Page_LACP_Statistics(device,
										ports, name1);
						}
					} else if (name.equals(Language.LoopProtection1)) {
						options = new String[] { Language.Configuration,
								Language.Status4 };
						index = getTabIndex(name);
						String option = options[index];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals(Language.Configuration))
							panPage = new Page_LoopProtect_Configuration(
									device, ports, name1);
						else if (option.equals(Language.Status4))
							panPage = new Page_LoopProtect_Status(device,
									ports, name1);
					} else if (name.equals(Language.SPanningTree)) {
						// Seven single-level options. Of all the pages built in this method, only
						// the MSTI ports page and the port status page also receive this agent.
						options = new String[] { Language.BridgeConfiguration,
								Language.MSTIPriorities, Language.CISTPorts,
								Language.MSTIPorts, Language.BridgeStatus,
								Language.PortStatus, Language.PortStatistics };
						index = getTabIndex(name);
						String option = options[index];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals(Language.BridgeConfiguration))
							panPage = new Page_STP_Bridge_Configuration(
									device, name1);
						else if (option.equals(Language.MSTIPriorities))
							panPage = new Page_STP_MSTI_Priorities(device, name1);
						else if (option.equals(Language.CISTPorts))
							panPage = new Page_STP_CIST_Ports(device, ports,
									name1);
						else if (option.equals(Language.MSTIPorts))
							panPage = new Page_STP_MSTI_Ports(device, this,
									ports, name1);
						else if (option.equals(Language.BridgeStatus))
							panPage = new Page_STP_Bridge_Status(device, name1);
						else if (option.equals(Language.PortStatus))
							panPage = new Page_STP_Port_Status(device, this,
									ports, name1);
						else if (option.equals(Language.PortStatistics))
							panPage = new Page_STP_Port_Statistics(device, name1);
					} else if (name.equals(Language.MACTable)) {
						options = new String[] { Language.Configuration,
								Language.Address1 };
						index = getTabIndex(name);
						String option = options[index];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals(Language.Configuration))
							panPage = new Page_MACTable_Configuration(device,
									ports, name1);
						else if (option.equals(Language.Address1))
							panPage = new Page_MACTable_Address(device, ports,
									name1);
					} else if (name.equals("VLANs")) {
						options = new String[] { Language.Configuration,
								Language.Membership };
						index = getTabIndex(name);
						String option = options[index];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals(Language.Configuration))
							panPage = new Page_VLANs_Configuration(device,
									ports, name1);
						else if (option.equals(Language.Membership))
							panPage = new Page_VLANs_Membership(device, ports,
									name1);
					} else if (name.equals("VCL")) {
						// Only the protocol-based option opens a second level. The MAC-based and
						// IP-subnet pages use a two-part label.
						options = new String[] { Language.MACbased,
								Language.ProtocolBased, Language.IPSubnetBased };
						index = getTabIndex(name);
						String option = options[index];
						if (option.equals(Language.MACbased)) {
							String name1 = String.format("%s > %s", name, option);
							panPage = new Page_VCL_MAC(device, ports, name1);
						} else if (option.equals(Language.ProtocolBased)) {
							options1 = new String[] { Language.ProtocoltoGroup,
									Language.GrouptoVLAN };
							index1 = getTabIndex(option);
							String option1 = options1[index1];
							String name1 = String.format("%s > %s > %s", name, option,
									option1);
							if (option1.equals(Language.ProtocoltoGroup))
								panPage = new Page_VCL_Protocol_Protocol(
										device, name1);
							else if (option1.equals(Language.GrouptoVLAN))
								panPage = new Page_VCL_Protocol_Group(device,
										ports, name1);
						} else if (option.equals(Language.IPSubnetBased)) {
							String name1 = String.format("%s > %s", name, option);
							panPage = new Page_VCL_IP(device, ports, name1);
						}
					} else if (name.equals("GVRP")) {
						options = new String[] { Language.Global,
								Language.Port2 };
						index = getTabIndex(name);
						String option = options[index];
						String name1 = String.format("%s > %s", name, option);
						if (option.equals(Language.Global))
							panPage = new Page_GVRP_Global(device, name1);
						else if (option.equals(Language.Port2))
							panPage = new Page_GVRP_Port(device, ports, name1);
					}
				} catch (Exception e) {
					// Any exception while building a page is printed and then swallowed. If it
					// comes from a page constructor, panPage stays null and the tab shows the
					// no-property label, so the rest of the view still appears.
					e.printStackTrace();
				}
				// An option bar is made only when the menu defined options. It opens on the
				// remembered index.
				MibConfigPanel.OptionPanel panOption = null;
				if (options != null) {
					panOption = panel.getOptionPanel(name, options, index);
					panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
				}
				MibConfigPanel.OptionPanel panOption1 = null;
				// The second-level bar is built from the first bar's selected label and the
				// first-level option text. panOption is never null here, because every branch that
				// fills options1 has already filled options.
				if (options1 != null) {
					panOption1 = panel.getOptionPanel(
							panOption.getSelectedLab(), options[index], options1,
							index1);
					panOption1
							.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
				}
				JPanel panConfig = panel.getConfigurationPanel();
				GridBagConstraints gc = panel.getDefaultGridBagConstraints();
				gc.gridwidth = GridBagConstraints.REMAINDER;
				// Rows stack in this order: first-level bar, second-level bar, then the page or
				// the label. Each takes a full row through REMAINDER.
				if (panOption != null)
					panConfig.add(panOption, gc);
				if (panOption1 != null)
					panConfig.add(panOption1, gc);
				// With no page, a centred message label takes all remaining height instead.
				if (panPage == null) {
					gc.fill = GridBagConstraints.BOTH;
					gc.weighty = 1.0;
					panConfig.add(new JLabel(Language.MsgNoProperty,
							SwingConstants.CENTER), gc);
				} else {
					panConfig.add(panPage, gc);
					// The page keeps its natural height. The glue after it, with weighty 1,
					// absorbs the leftover space and holds the page at the top.
					gc.weighty = 1.0;
					gc.gridwidth = GridBagConstraints.REMAINDER;
					panConfig.add(Box.createGlue(), gc);
				}
			}
		}
		// Always 11 panels, returned in the order of lsNames.
		return lsPanels.toArray(new MibConfigPanel[] {});
	}

	/**
	 * This panel and the two below are created anew with this agent on every call; nothing is
	 * cached.
	 */
	@Override
	public JPanel getAlarmActivePanel() {
		return new AlarmActive_Device(this);
	}

	@Override
	public JPanel getAlarmPanel() {
		return new AlarmHistory_Device(this);
	}

	@Override
	public JPanel getParameterPanel() {
		return new Parameter_IGS402CSW(this);
	}
}
