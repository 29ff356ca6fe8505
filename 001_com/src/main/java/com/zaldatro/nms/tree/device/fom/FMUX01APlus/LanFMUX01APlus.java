/*
 * Represents one trunk Ethernet LAN port under a PortFMUX01APlus node. It has no children, raises
 * alarms from the port's service mode, link state and interface alarm mask, and builds the
 * property tool panel. Site and port come from the parent node and the LAN index from the node's
 * own id, all zero-based, and the site- and port-indexed MIB lookups add one to each. The
 * interface-indexed lookups instead use IF_TRUNK plus the LAN index, plus IF_REMOTE on the remote
 * site.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01APlus;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class LanFMUX01APlus extends DeviceNode {
	
	public LanFMUX01APlus(DeviceNode parentNode, int chanID) {
		super(parentNode, chanID);
	}

	/**
	 * The parent has to be a PortFMUX01APlus, because any other parent makes this cast throw.
	 */
	public int getSide() {
		return ((PortFMUX01APlus) getParent()).getSide();
	}

	public int getPortId() {
		return ((PortFMUX01APlus) getParent()).getPortId();
	}

	/**
	 * Zero-based; MIB indexes and labels use this value plus one.
	 */
	public int getLanId() {
		return equipId;
	}

	protected void initNode() {
		super.initNode(new LanDescriptionFMUX01APlus());
	}

	protected void createEquipChildren() {
	}

	/**
	 * A port in servMode-OutOfService raises only the out-of-service warning, and its link and
	 * interface alarms are skipped. Otherwise a link-Down state adds a warning, and the agent then
	 * adds one warning per set bit of the interface alarm mask.
	 */
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();

		int siteID = getSide();
		int lanID = getLanId();
		int mibSiteID = siteID + 1;
		int mibLanID = lanID + 1;
		// Example: LAN index 1 on the remote site uses interface 6 + 1 + 24 = 31.
		int ifLanID = (siteID == 0) ? (AgentFMUX01APlus.IF_TRUNK + lanID)
				: (AgentFMUX01APlus.IF_TRUNK + lanID + AgentFMUX01APlus.IF_REMOTE);

		AgentNode agentNode = getAgentNode();
		// This is the same label format that AgentFMUX01APlus.getEquipByLocation parses, for
		// example Local followed by LanPort:2.
		String location = (getSide() == 0 ? Language.Local : Language.Remote)
				+ " " + Language.LanPort + ":" + mibLanID;
		String suffix = "." + mibSiteID + "." + mibLanID;
		String serviceMode = agentNode.getMibPropertyValue("entTkEtherServiceMode"
				+ suffix); // 服务模式
		if (serviceMode.equalsIgnoreCase("servMode-OutOfService")) {
			String msg = Language.MsgAlarm6A + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(
					NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
		}
		else {	
		String Link = agentNode.getMibPropertyValue("entTrunkEthernetLink"
				+ suffix); // 链路状态
		if (Link.equalsIgnoreCase("link-Down")) {
			String msg = Language.AlarmMsg3_FMUX01APlus + "."; 
			vtAlarmEvents.add(new NMSAlarmEventImpl(
					NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
		}
		
		((AgentFMUX01APlus) agentNode).checkAlarmTypeMsg(vtAlarmEvents, this,
		ifLanID, location);
		
		}
		return vtAlarmEvents;
	}

	/**
	 * Reports no structure change, since createEquipChildren adds no children.
	 */
	protected boolean checkEquipChildren() {
		return false;
	}

	/**
	 * Builds the LED view and a title with the agent's name and IP, the LAN label and the site,
	 * then one tab holding the port, rate, VLAN, QoS and performance groups.
	 */
	public JPanel getNodeToolPanel() {
		int siteID = getSide();
		int lanID = getLanId();
		int mibSiteID = siteID + 1;
		int mibLanID = lanID + 1;
		AgentNode agentNode = this.agentNode;
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] title1 = {
				{ Language.Name3, agentNode.getMibPropertyValue("Name") },
				{ Language.IP, agentNode.serverAgent.ipAddress } };
		vtTitleNames.add(title1);
		String[][] title2 = {
				{ Language.LanPort, (mibLanID == 3 ? "M" : mibLanID) + "" },
				{ Language.Site, siteID == 0 ? Language.Local : Language.Remote } };
		vtTitleNames.add(title2);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		JPanel panPortConfig = null, panRateCofig = null, panVLANConfig = null, panQoSConfig = null;
		
		Vector<JPanel> vtPanProps = new Vector<JPanel>();
		
		String suffix = "." + mibSiteID + "." + mibLanID;

		panPortConfig = new JPanel(new GridLayout(0, 1, 1, 1));
		panPortConfig.setBorder(BorderFactory
				.createTitledBorder(Language.PortConfig));
		// If any lookup in a group throws, for example because getPanel is called on a missing
		// property, the whole group, including rows already added, is replaced by an empty MIB
		// page. The same holds for each group below.
		try {
			panPortConfig.add(agentNode.getMibProperty(
					"entTkEtherCircuitId" + suffix).getPanel());
			panPortConfig.add(agentNode.getMibProperty(
					"entTkEtherServiceMode" + suffix).getPanel());
			panPortConfig.add(agentNode.getMibProperty(
					"entTkEtherAutoNegotiation" + suffix).getPanel());
			panPortConfig.add(agentNode.getMibProperty(
					"entTkEtherDuplexType" + suffix).getPanel());
			panPortConfig.add(agentNode.getMibProperty(
					"entTkEtherEtherSpeed" + suffix).getPanel());
			panPortConfig.add(agentNode.getMibProperty(
					"entTkEtherFlowControl" + suffix).getPanel());
		
		} catch (Exception e) {
			panPortConfig = agentNode.getEmptyMIBPage(Language.PortConfig);
		}

		panRateCofig = new JPanel(new GridLayout(0, 1));
		panRateCofig.setBorder(BorderFactory
				.createTitledBorder(Language.RateConfig));
		try{
		panRateCofig.add(agentNode.getMibProperty(
				"entTkEtherPortRateIngress" + suffix).getPanel());
		panRateCofig.add(agentNode.getMibProperty(
				"entTkEtherPortRateEgress" + suffix).getPanel());		
		} catch (Exception e) {
			panRateCofig = agentNode.getEmptyMIBPage(Language.RateConfig);
		}
		
		panVLANConfig = new JPanel(new GridLayout(0, 1));
		panVLANConfig.setBorder(BorderFactory
				.createTitledBorder(Language.VLANConfig));
		try{
		panVLANConfig.add(agentNode.getMibProperty(
				"entTkEtherPortVlanPvid" + suffix).getPanel());
		panVLANConfig.add(agentNode.getMibProperty(
				"entTkEtherPortVlanEgressMode" + suffix).getPanel());
		panVLANConfig.add(agentNode.getMibProperty(
				"entTkEtherPortVlanPriorityRemark" + suffix).getPanel());
	
		}catch (Exception e) {
			panVLANConfig = agentNode.getEmptyMIBPage(Language.VLANConfig);
		}
		
		panQoSConfig = new JPanel(new GridLayout(0, 1));
		panQoSConfig.setBorder(BorderFactory
				.createTitledBorder(Language.QoSConfig));
		try {
			panQoSConfig.add(agentNode.getMibProperty(
					"entTkEtherPortQosMode" + suffix).getPanel());
			panQoSConfig.add(agentNode.getMibProperty(
					"entTkEtherPortQosPriority" + suffix).getPanel());
		} catch (Exception e) {
			panQoSConfig = agentNode.getEmptyMIBPage(Language.QoSConfig);

		}
		// The performance properties are indexed by interface rather than by site and port. LAN 1
		// uses .6 and LAN 2 uses .7 on the local site, and remote sites add IF_REMOTE.
		suffix = "." + String.valueOf(AgentFMUX01APlus.IF_TRUNK + lanID
				+ (siteID == 0 ? 0 : AgentFMUX01APlus.IF_REMOTE));
		JPanel panTrunkEthernetPerformance = null;
		panTrunkEthernetPerformance = new JPanel(new GridLayout(0, 1));
		panTrunkEthernetPerformance.setBorder(BorderFactory
				.createTitledBorder(Language.Performance));
		try {
			panTrunkEthernetPerformance.add(agentNode.getMibProperty(
					"entTKEthernetPmTx" + suffix).getPanel());
			panTrunkEthernetPerformance.add(agentNode.getMibProperty(
					"entTKEthernetPmRx" + suffix).getPanel());
			panTrunkEthernetPerformance.add(agentNode.getMibProperty(
					"entTKEthernetPmRxDrop" + suffix).getPanel());
			panTrunkEthernetPerformance.add(agentNode.getMibProperty(
					"entTKEthernetPmRxCRC" + suffix).getPanel());
			panTrunkEthernetPerformance.add(agentNode.getMibProperty(
					"entTKEthernetPmRxFragment" + suffix).getPanel());
			panTrunkEthernetPerformance.add(agentNode.getMibProperty(
					"entTKEtherPmTableResetAction" + suffix).getPanel());
		} catch (Exception e) {
			panTrunkEthernetPerformance = agentNode.getEmptyMIBPage(Language.Performance);
		}
		



		// gridx 0 with the default relative row puts each group below the previous one at full
		// width, with 10 pixels of space above it.
		GridBagConstraints bagConst = new GridBagConstraints();
		bagConst.fill = GridBagConstraints.HORIZONTAL;
		bagConst.weightx = 1.0;
		bagConst.gridx = 0;
		bagConst.insets = new Insets(10, 0, 0, 0);
		JPanel panAll = new JPanel(new GridBagLayout());
		panAll.setName(Language.LanPort + " " + (mibLanID == 3 ? "M" : mibLanID));
		panAll.add(panPortConfig, bagConst);
		panAll.add(panRateCofig, bagConst);
		panAll.add(panVLANConfig, bagConst);
		panAll.add(panQoSConfig, bagConst);
		panAll.add(panTrunkEthernetPerformance, bagConst);
		// Only this combined panel is added, so the tab pane gets a single tab named after
		// panAll's name.
		vtPanProps.add(panAll);

		JTabbedPane tabPane = new JTabbedPane();
		for (JPanel panProps : vtPanProps) {
			JPanel panel = new JPanel(new BorderLayout());
			// Placing the content at NORTH keeps it at its preferred height inside the scroll pane
			// instead of stretching it.
			panel.add(panProps, BorderLayout.NORTH);
			tabPane.add(panProps.getName(), new JScrollPane(panel));
		}
		// Selects the stored tabIndex only when a tab with that index exists.
		if (tabIndex < tabPane.getComponentCount())
			tabPane.setSelectedIndex(tabIndex);
		tabPane.addChangeListener(new DeviceNode.TabPaneChangeListener());

		JPanel panN = new JPanel(new BorderLayout());
		panN.add(new LedPanelFMUX01APlus(this), BorderLayout.WEST);
		panN.add(new JScrollPane(panTitle), BorderLayout.CENTER);

		JPanel panTool = new JPanel(new BorderLayout(0, 5));
		panTool.add(panN, BorderLayout.NORTH);
		if (tabPane.getTabCount() != 0)
			panTool.add(tabPane, BorderLayout.CENTER);
		else
			panTool.add(
					new JLabel(Language.MsgNoProperty, JLabel.CENTER),
					BorderLayout.CENTER);
		return panTool;
	}
}
