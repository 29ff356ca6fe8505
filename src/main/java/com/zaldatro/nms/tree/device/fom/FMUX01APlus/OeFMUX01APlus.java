/*
 * Models one optical module under a PortFMUX01APlus as a leaf tree node that derives alarms and a
 * configuration view from agent MIB values. Side and port come from the parent, and the zero-based
 * module index comes from the inherited equipId. A module that is neither working nor in standby
 * service only raises one warning and does not show its restart actions. Labels are produced by
 * OeDescriptionFMUX01APlus, set in initNode.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01APlus;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class OeFMUX01APlus extends DeviceNode {

	/**
	 * Package-private, so only classes in this package can create the node.
	 */
	OeFMUX01APlus(DeviceNode parentNode, int portID) {
		super(parentNode, portID);
	}

	public int getSide() {
		return ((PortFMUX01APlus) getParent()).getSide();
	}

	public int getPortId() {
		return ((PortFMUX01APlus) getParent()).getPortId();
	}

	public int getOeId() {
		return equipId;
	}

	protected void initNode() {
		super.initNode(new OeDescriptionFMUX01APlus());
	}

	protected void createEquipChildren() {
	}

	protected boolean checkEquipChildren() {
		return false;
	}

	/**
	 * Builds this module's alarm list. The out-of-service check comes first and excludes the LED
	 * and board checks.
	 */
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
		// Check alarm information
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();

		int siteID = getSide();
		int oeID = getOeId();

		int mibSiteID = siteID + 1;
		int mibOeID = oeID + 1;
		// ifAgID is the agent-level index for the working-module lookup. ifOeID is the per-module
		// interface index: local module 0 gives 11, and remote module 1 gives 11 + 1 + 24 = 36.
		int ifAgID = 0 == siteID ? 5 : 29;
		int ifOeID = 0 == siteID ? (11 + oeID) : (11 + oeID + 24);

		String location = getSide() == 0 ? Language.Local : Language.Remote;
		location += " " + Language.Optical + ":" + mibOeID;
		String suffix = "." + mibSiteID + "." + mibOeID;
		String stanbyOeService = agentNode
				.getMibPropertyValue("entAggregateConfigStandbyOeService."
						+ mibSiteID);
		String workingOe = agentNode
				.getMibPropertyValue("entOeProtectionSwithcCurrentWorkingOe."
						+ ifAgID);
		// Only when standby service is off and this module is not the current working one does a
		// single warning replace all other checks. If this module is working, the LED checks still
		// run even with standby off.
		if (stanbyOeService.equalsIgnoreCase("off") && !workingOe.equalsIgnoreCase("oeMod-" + mibOeID)) {
			String msg = Language.MsgAlarm6A + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(
					NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
		} else {
			String LSR = agentNode
					.getMibPropertyValue("entOeModuleLedLSR" + suffix);
			// A laser LED that is off is reported as minor.
			if (LSR.equalsIgnoreCase("off")) {
				String msg = Language.AlarmMsg5_FMUX01APlus + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(
						NMSAlarmEventImpl.SEVERITY_MINOR, msg, location, this));
			}

			String LOS = agentNode
					.getMibPropertyValue("entOeModuleLedLOS" + suffix);
			// A red LOS LED is reported as major. Both LED alarms can be raised together.
			if (LOS.equalsIgnoreCase("on-red")) {
				String msg = Language.AlarmMsg4_FMUX01APlus + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(
						NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
			}

			// Check from board check LED alarm information
			((AgentFMUX01APlus) agentNode).checkAlarmTypeMsg(vtAlarmEvents,
					this, ifOeID, location);

		}

		return vtAlarmEvents;
	}

	/**
	 * Builds the tool view: an LED panel and title form on top, and at most one "Optical" tab
	 * holding the circuit id and, for an in-service module, the restart actions.
	 */
	public JPanel getConfigurationPanel() {
		// First get the site, port and optical IDs
		int siteID = getSide();
		int portID = getPortId();
		int oeID = getOeId();
		int mibSiteID = siteID + 1;
		int mibOeID = oeID + 1;
		int ifOeID = 0 == siteID ? (11 + oeID) : (11 + oeID + 24);
		String siteName = siteID == 0 ? "local" : "remote";
		// The agent node
		AgentNode agentNode = this.agentNode;

		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] title1 = {
				{
						Language.Name3,
						getUIShortName(agentNode
								.getMibPropertyValue("Name")) },
				{ Language.IP + "", agentNode.serverAgent.ipAddress },

		};
		vtTitleNames.add(title1);
		String[][] title2 = { { Language.Optical1, mibOeID + "" },
				{ Language.Site, (siteID == 0 ? Language.Local : Language.Remote) } };
		vtTitleNames.add(title2);

		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		// Add all tool tip panel
		Vector<JPanel> vtPanProps = new Vector<JPanel>();

		HashMap<String, String> hmPortTypes = ((AgentFMUX01APlus) getAgentNode())
				.getPortTypes();
		// Uses the same side, port and module key format as OeDescriptionFMUX01APlus.
		String portName = siteName + portID + oeID;
		String cardName = hmPortTypes.get(portName);

		// An empty slot adds no tab, so the view falls back to the "no property" label below.
		if (!cardName.equals(Language.Empty)) {
			JPanel panOe = new JPanel(new GridLayout(0, 1, 1, 1));
			panOe.setName(Language.Optical1);
			try {
				panOe.add(agentNode.getMibProperty(
						"entOeModuleCircuitIdentifier." + mibSiteID + "."
								+ mibOeID).getPanel());
				String stanbyOeService = agentNode
						.getMibPropertyValue("entAggregateConfigStandbyOeService."
								+ mibSiteID);
				// The working module is read from the aggregate configuration entry, not the
				// protection-switch entry used in the alarm check, and is matched by prefix.
				String workOE = agentNode
						.getMibPropertyValue(new StringBuilder(
								"entAggregateConfigWorkingOeModule.").append(
								mibSiteID).toString());

				// Restart actions are offered only when the module is in service, meaning standby
				// service is on or this module is the working one.
				if (stanbyOeService.equals("off")
						&& !workOE.startsWith("oeMod-" + mibOeID)) {
					// Do nothing
				} else {
					// Restart actions only when this module is in service
					JPanel temp=agentNode.getMibProperty(
							"entOeRestart-Action." + ifOeID).getPanel();
					// The restart pair is added only when the first restart property yields a
					// non-null panel. Both properties are then looked up again for the add.
					if(temp!=null){
					panOe.add(agentNode.getMibProperty(
							"entOeRestart-Action." + ifOeID).getPanel());
					panOe.add(agentNode.getMibProperty(
							"entOeRestart-test-Action." + ifOeID).getPanel());}
				}

				vtPanProps.add(panOe);
			} catch (Exception e) {
				// Any exception drops the whole optical tab content, including the circuit id
				// already added, and uses the agent's empty MIB page instead.
				vtPanProps.add(agentNode
						.getEmptyMIBPage(Language.Optical1));
			}
		}

		JTabbedPane tabPane = new JTabbedPane();
		for (JPanel panProps : vtPanProps) {
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(panProps, BorderLayout.NORTH);

			tabPane.add(panProps.getName(), new JScrollPane(panel));
		}
		// Reselects the remembered tab before the listener is attached, so this call does not
		// reach the listener.
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}
		tabPane.addChangeListener(new TabPaneChangeListener());

		JPanel panN = new JPanel(new BorderLayout());
		panN.add(new LedPanelFMUX01APlus(this), BorderLayout.WEST);
		panN.add(new JScrollPane(panTitle), BorderLayout.CENTER);

		JPanel panTool = new JPanel(new BorderLayout(0, 5));
		panTool.add(panN, BorderLayout.NORTH);
		// With no tab, a centred "no property" label fills the centre instead.
		if (tabPane.getTabCount() != 0)
			panTool.add(tabPane, BorderLayout.CENTER);
		else
			panTool.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER),
					BorderLayout.CENTER);

		return panTool;
	}

}
