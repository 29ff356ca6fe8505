/*
 * Models one LAN port of a PortFMUX01APlus as a leaf tree node that reports alarms and builds its
 * configuration view from the agent's MIB values. The node's side and port come from its parent,
 * and its zero-based LAN index comes from the inherited equipId. Both checkEquipAlarmEvent and
 * getConfigurationPanel add one to the side and LAN indices to form the ".site.lan" MIB suffix.
 * Both also compute a flat interface index for the per-interface entries: board LED alarms and
 * performance counters. Tree label and alarm colouring are delegated to the
 * LanDescriptionFMUX01APlus set in initNode.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01APlus;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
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
	 * Delegates to the parent, which must be a PortFMUX01APlus or the cast throws
	 * ClassCastException.
	 */
	public int getSide() {
		return ((PortFMUX01APlus) getParent()).getSide();
	}

	public int getPortId() {
		return ((PortFMUX01APlus) getParent()).getPortId();
	}

	/**
	 * Zero-based LAN index held in the inherited equipId, shifted by one before use in MIB names.
	 */
	public int getLanId() {
		return equipId;
	}

	protected void initNode() {
		super.initNode(new LanDescriptionFMUX01APlus());
	}

	/**
	 * A LAN port has no child equipment, so nothing is created here.
	 */
	protected void createEquipChildren() {
	}

	protected boolean checkEquipChildren() {
		return false;
	}

	/**
	 * Collects this port's alarms from cached MIB values. An out-of-service port yields only one
	 * warning. Otherwise it checks link state and then adds board LED alarms through the agent.
	 */
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
		// Check alarm information
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();

		int siteID = getSide();
		int lanID = getLanId();

		// MIB table indices are one-based while the node ids are zero-based.
		int mibSiteID = siteID + 1;
		int mibLanID = lanID + 1;
		// Flat interface index for the LED check: local LAN 0 gives 6, and remote LAN 2 gives 6 +
		// 2 + 24 = 32.
		int ifLanID = 0 == siteID ? (6 + lanID) : (6 + lanID + 24);

		AgentNode agentNode = getAgentNode();
		String location = getSide() == 0 ? Language.Local : Language.Remote;
		location += " " + Language.LanPort + ":" + mibLanID;
		// For example, remote side, LAN 0 gives ".2.1".
		String suffix = "." + mibSiteID + "." + mibLanID;
		String serviceMode = agentNode
				.getMibPropertyValue("entTkEtherServiceMode" + suffix);
		// An out-of-service port raises only this warning and skips the link and LED checks.
		if (serviceMode.equalsIgnoreCase("servMode-OutOfService")) {
			String msg = Language.MsgAlarm6A + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(
					NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
		} else {
			String Link = agentNode
					.getMibPropertyValue("entTrunkEthernetLink" + suffix);
			// Link down is reported as a warning and does not stop the LED check that follows.
			if (Link.equalsIgnoreCase("link-Down")) {
				String msg = Language.AlarmMsg3_FMUX01APlus + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(
						NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
			}

			// Check from board check LED alarm information
			((AgentFMUX01APlus) agentNode).checkAlarmTypeMsg(vtAlarmEvents,
					this, ifLanID, location);
		}

		// Empty when no condition matched.
		return vtAlarmEvents;
	}

	/**
	 * Builds the tool view: an LED panel and title form on top, with one tab below it stacking
	 * five titled property groups. Each group is filled from agent MIB properties, using the same
	 * ".site.lan" suffix as the alarm check.
	 */
	public JPanel getConfigurationPanel() {
		// First get the site ID and the lan ID
		int siteID = getSide();
		int lanID = getLanId();

		// Get the site number and the lan
		int mibSiteID = siteID + 1;
		int mibLanID = lanID + 1;

		// The agent node
		AgentNode agentNode = this.agentNode;

		// Add all tool title name
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] title1 = {
				{ Language.Name3,
						getUIShortName(agentNode.getMibPropertyValue("Name")) },
				{ Language.IP, agentNode.serverAgent.ipAddress } };
		vtTitleNames.add(title1);

		// One-based LAN id 3 is shown as "M" rather than a number, and other ids show as digits.
		String[][] title2 = {
				{ Language.LanPort, "" + (mibLanID == 3 ? "M" : mibLanID) },
				{
						Language.Site,
						siteID == 0 ? Language.Local : Language.Remote } };
		vtTitleNames.add(title2);

		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		// Add all tool tip panel
		Vector<JPanel> vtPanProps = new Vector<JPanel>();

		// Port config
		String suffix = "." + mibSiteID + "." + mibLanID;
		JPanel panPortConfig = new JPanel(new GridLayout(0, 1, 1, 1));
		panPortConfig.setBorder(BorderFactory
				.createTitledBorder(Language.PortConfig));
		// If any property lookup in a group throws, the partly filled group is discarded and
		// replaced by the agent's empty MIB page with the same title. The other groups are
		// unaffected.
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
			// The replacement panel comes from the agent, so the titled border set above is
			// dropped with the discarded panel.
			panPortConfig = agentNode
					.getEmptyMIBPage(Language.PortConfig);
		}

		// Rate config
		JPanel panRateCofig = new JPanel(new GridLayout(0, 1));
		panRateCofig.setBorder(BorderFactory
				.createTitledBorder(Language.RateConfig));
		try {
			panRateCofig.add(agentNode.getMibProperty(
					"entTkEtherPortRateIngress" + suffix).getPanel());
			panRateCofig.add(agentNode.getMibProperty(
					"entTkEtherPortRateEgress" + suffix).getPanel());
		} catch (Exception e) {
			panRateCofig = agentNode.getEmptyMIBPage(Language.RateConfig);
		}

		// VLAN config
		JPanel panVLANConfig = new JPanel(new GridLayout(0, 1));
		panVLANConfig.setBorder(BorderFactory
				.createTitledBorder(Language.VLANConfig));
		try {
			panVLANConfig.add(agentNode.getMibProperty(
					"entTkEtherPortVlanPvid" + suffix).getPanel());
			panVLANConfig.add(agentNode.getMibProperty(
					"entTkEtherPortVlanEgressMode" + suffix).getPanel());
			panVLANConfig.add(agentNode.getMibProperty(
					"entTkEtherPortVlanPriorityRemark" + suffix).getPanel());
		} catch (Exception e) {
			panVLANConfig = agentNode.getEmptyMIBPage(Language.VLANConfig);
		}

		// QoS config
		JPanel panQoSConfig = new JPanel(new GridLayout(0, 1));
		panQoSConfig
				.setBorder(BorderFactory.createTitledBorder(Language.QoSConfig));
		try {
			panQoSConfig.add(agentNode.getMibProperty(
					"entTkEtherPortQosMode" + suffix).getPanel());
			panQoSConfig.add(agentNode.getMibProperty(
					"entTkEtherPortQosPriority" + suffix).getPanel());
		} catch (Exception e) {
			panQoSConfig = agentNode.getEmptyMIBPage(Language.QoSConfig);
		}
		// Performance
		suffix = "." + String.valueOf(0 == siteID ? (6 + lanID) : (6 + lanID + 24));

		// Performance counters use the flat interface index instead of the two-part suffix, the
		// same value as ifLanID in the alarm check. For example, remote LAN 1 gives ".31".
		JPanel panTrunkEthernetPerformance = new JPanel(new GridLayout(0, 1));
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
			panTrunkEthernetPerformance = agentNode
					.getEmptyMIBPage(Language.Performance);
		}
		// The constraints are shared by all five adds. gridx 0 keeps one column, and the default
		// relative gridy places each group below the previous one, stretched horizontally with a
		// 10-pixel top gap.
		GridBagConstraints bagConst = new GridBagConstraints();
		bagConst.fill = GridBagConstraints.HORIZONTAL;
		bagConst.weightx = 1.0;
		bagConst.gridx = 0;
		bagConst.insets = new Insets(10, 0, 0, 0);
		JPanel panAll = new JPanel(new GridBagLayout());
		// The panel name becomes the tab title in the loop below.
		panAll.setName(Language.LanPort
				+ " "
				+ (mibLanID == 3 ? "M" : mibLanID));

		panAll.add(panPortConfig, bagConst);
		panAll.add(panRateCofig, bagConst);
		panAll.add(panVLANConfig, bagConst);
		panAll.add(panQoSConfig, bagConst);
		panAll.add(panTrunkEthernetPerformance, bagConst);

		vtPanProps.add(panAll);

		// Add all tool tip panels to a panel
		JTabbedPane tabPane = new JTabbedPane();
		// Each property panel is wrapped at BorderLayout.NORTH so it keeps its preferred height
		// inside the scroll pane instead of stretching.
		for (JPanel panProps : vtPanProps) {
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(panProps, BorderLayout.NORTH);

			tabPane.add(panProps.getName(), new JScrollPane(panel));
		}

		// Change to the same tool tip if possible
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}
		tabPane.addChangeListener(new TabPaneChangeListener());

		// replace blank with all panels and the title form

		JPanel panN = new JPanel(new BorderLayout());
		panN.add(new LedPanelFMUX01APlus(this), BorderLayout.WEST);
		panN.add(new JScrollPane(panTitle), BorderLayout.CENTER);

		JPanel panTool = new JPanel(new BorderLayout(0, 5));
		panTool.add(panN, BorderLayout.NORTH);
		// Falls back to a centred "no property" label when no tab was built.
		if (tabPane.getTabCount() != 0)
			panTool.add(tabPane, BorderLayout.CENTER);
		else
			panTool.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER),
					BorderLayout.CENTER);

		return panTool;
	}

}
