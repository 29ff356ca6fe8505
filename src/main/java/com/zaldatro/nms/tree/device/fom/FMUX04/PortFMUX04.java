/*
 * Tree node for one port on one side of the multiplexer. Port 0 is the optical port; ports 1 and
 * up are electrical ports with four channel children. The side comes from the parent site node and
 * the port ID from equipId. createEquipChildren sizes the child array and checkEquipChildren fills
 * its empty slots. checkEquipAlarmEvent derives alarms from LED and loopback MIB values.
 * getConfigurationPanel assembles the title, LED panel and tabs of MIB property editors.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class PortFMUX04 extends DeviceNode {

	/**
	 * The port ID is passed up as the equipment ID, which getPortId returns.
	 */
	public PortFMUX04(DeviceNode parentNode, int portID) {
		super(parentNode, portID);
	}

	public int getSide() {
		// Requires the parent to be a SiteFMUX04; the cast fails otherwise.
		return ((SiteFMUX04) getParent()).getSide();
	}

	public int getPortId() {
		return equipId;
	}

	protected void initNode() {
		super.initNode(new PortDescriptionFMUX04(this));
	}

	protected void createEquipChildren() {
		// port 0 is the optical port and has no channels
		if (equipId == 0) {
			return;
		}
		
		// Only allocates four empty slots; checkEquipChildren creates the channel nodes. Port 0
		// never gets an array.
		equipChildren = new ChanFMUX04[4];

	}

	protected boolean checkEquipChildren() {
		int portID = getPortId();
		boolean isStructureChanged = false;

		// Port 0 is skipped because it has no child array; for other ports this relies on
		// createEquipChildren having run first.
		if (portID >= 1) {
			for (int i = 0; i < equipChildren.length; i++) {
				if (equipChildren[i] == null) {
					// Channels are numbered from 1, so slot 0 holds channel 1. The result is true
					// only if some slot was empty, so a repeat call returns false.
					equipChildren[i] = new ChanFMUX04(this, i + 1);
					isStructureChanged = true;
				}
			}
			return isStructureChanged;
		}
		return isStructureChanged;
	}

	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
		int portID = getPortId();

		String siteName = getSide() == 0 ? "local" : "remote";
		String location = (getSide() == 0 ? Language.Local : Language.Remote);

		// For example, side 0, port 0 gives Local + " " + Optical + ":1".
		if (portID == 0) {
			location += " " + Language.Optical + ":" + (portID + 1);
		} else {
			location += " " + Language.Port + ":" + portID;
		}

		String ledStatus = "";
		// Only the optical port yields events; electrical ports always return an empty vector.
		if (portID == 0) {
			ledStatus = agentNode
					.getMibPropertyValue(siteName + "LedRemoteError");
			// An empty LED value is skipped. Any value starting with "red" raises AlarmMsg4, "off"
			// raises AlarmMsg5, and any other value raises nothing.
			if (!ledStatus.equals("")) {
				String msg = null;
				if (ledStatus.startsWith("red")) {
					msg = Language.AlarmMsg4_FMUX04 + ".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location,
							this));
				} else if (ledStatus.equalsIgnoreCase("off")) {
					msg = Language.AlarmMsg5_FMUX04 + ".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location,
							this));
				}
			}

			ledStatus = agentNode.getMibPropertyValue(siteName + "LedBert");
			if (!ledStatus.equals("")) {
				String msg = null;
				if (ledStatus.startsWith("red")) {
					// The "flash" suffix separates a flashing red (AlarmMsg6) from a steady red
					// (AlarmMsg7).
					if (ledStatus.endsWith("flash")) {
						msg = Language.AlarmMsg6_FMUX04 + ".";
						vtAlarmEvents.add(new NMSAlarmEventImpl(
								NMSAlarmEventImpl.SEVERITY_MAJOR, msg,
								location, this));
					} else {
						msg = Language.AlarmMsg7_FMUX04 + ".";
						vtAlarmEvents.add(new NMSAlarmEventImpl(
								NMSAlarmEventImpl.SEVERITY_MAJOR, msg,
								location, this));
					}
				}
			}

			ledStatus = agentNode.getMibPropertyValue(siteName
					+ "LedOpticalLink");
			if (!ledStatus.equals("")) {
				if (ledStatus.startsWith("red")) {
					String msg = Language.AlarmMsg8_FMUX04 + ".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location,
							this));
				}
			}

			String loopbackStatus = "";
			loopbackStatus = agentNode.getMibPropertyValue(siteName
					+ "OpticalLoopback");
			// Every loopback value other than "off" and "error_unlink" raises a testing-severity
			// event. The three known modes pick their message; any other value keeps an empty
			// message.
			if (!loopbackStatus.equalsIgnoreCase("off")
					&& !loopbackStatus.equalsIgnoreCase("error_unlink")) {
				String msg = "";
				if (loopbackStatus.equalsIgnoreCase("loopbackLLB")) {
					msg = Language.MsgAlarm51A + ".";
				} else if (loopbackStatus.equalsIgnoreCase("loopbackRLB")) {
					msg = Language.MsgAlarm52A + ".";
				} else if (loopbackStatus.equalsIgnoreCase("loopbackRRLB")) {
					msg = Language.MsgAlarm53A + ".";
				}
				vtAlarmEvents.add(new NMSAlarmEventImpl(
						NMSAlarmEventImpl.SEVERITY_TESTING, msg, location,
						this));
			}

		}

		return vtAlarmEvents;
	}

	public JPanel getConfigurationPanel() {
		int siteID = getSide();
		int portID = getPortId();

		Vector<String[][]> vtTitleName = new Vector<String[][]>();

		// Each title block is a list of label/value rows passed to UIFormatter.
		String[][] title1 = {
				{ Language.Name3 + "",
						DeviceNode.getUIShortName(agentNode
								.getMibPropertyValue("Name")) },
				{ Language.IP + "", agentNode.serverAgent.ipAddress } };
		vtTitleName.add(title1);

		String[][] title2 = new String[2][];
		if (portID == 0) {
			// As in the label, the optical port is shown as number 1.
			title2[0] = new String[] { Language.Optical + "", (portID + 1) + "" };
		} else {
			title2[0] = new String[] { Language.Port + "", portID + "" };
		}
		title2[1] = new String[] {
				Language.Site + "",
				(siteID == 0 ? Language.Local + "" : Language.Remote + "") };

		vtTitleName.add(title2);

		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleName);

		JTabbedPane tabPane = new JTabbedPane();

		Vector<JPanel> vtPanProps = new Vector<JPanel>();

		// This initial panel is used only by the optical branch; the electrical branch makes a new
		// panel for each tab.
		JPanel panProperties = new JPanel(new GridLayout(0, 1, 1, 1));
		String siteName = siteID == 0 ? "local" : "remote";

		if (portID != 0) {

			// Each tab has its own try, so a missing MIB property empties only that tab, e.g. a
			// failure on channel 3 still leaves channels 1, 2 and 4 filled.
			try {
				panProperties = new JPanel(new GridLayout(0, 1, 1, 1));
				panProperties.add(agentNode.getMibProperty(
						siteName + "TerminationType").getPanel());
				panProperties.setName(Language.E1T1Configuration);
				vtPanProps.add(panProperties);
			} catch (Exception e) {
				vtPanProps.add(agentNode
						.getEmptyMIBPage(Language.E1T1Configuration));
			}

			// One tab per channel, 1 to 4, with keys such as "localCh2Linecode".
			for (int i = 1; i <= 4; i++) {
				try {
					panProperties = new JPanel(new GridLayout(0, 1, 1, 1));

					panProperties.add(agentNode.getMibProperty(
							siteName + "Ch" + i + "Service").getPanel());
					panProperties.add(agentNode.getMibProperty(
							siteName + "Ch" + i + "Linecode").getPanel());
					panProperties.add(agentNode.getMibProperty(
							siteName + "Ch" + i + "Loopback").getPanel());
					panProperties.add(agentNode.getMibProperty(
							siteName + "Ch" + i + "LOS").getPanel());
					panProperties.add(agentNode.getMibProperty(
							siteName + "Ch" + i + "BPV").getPanel());
					panProperties.setName(Language.Channel + " " + i);
					vtPanProps.add(panProperties);
				} catch (Exception e) {
					vtPanProps.add(agentNode.getEmptyMIBPage(Language.Channel
							+ " " + i));
				}
			}
		} else {
			try {

				panProperties.add(agentNode.getMibProperty(
						siteName + "OpticalLoopback").getPanel());
				panProperties.add(agentNode.getMibProperty(
						siteName + "OpticalFEF").getPanel());
				panProperties.add(agentNode.getMibProperty(
						siteName + "OpticalClearBitError").getPanel());
				panProperties.add(agentNode.getMibProperty(
						siteName + "OpticalInsertErrorBit").getPanel());
				// The two optical LOS settings are offered only on the local side.
				if (siteID == 0) {
					panProperties.add(agentNode.getMibProperty(
							siteName + "OpticalLOS").getPanel());
					panProperties.add(agentNode.getMibProperty(
							siteName + "OpticalFEFLOS").getPanel());
				}
				panProperties.setName(Language.Optical);
				vtPanProps.add(panProperties);
			} catch (Exception e) {
				vtPanProps.add(agentNode.getEmptyMIBPage(Language.Optical));
			}
		}

		for (JPanel panProps : vtPanProps) {
			JPanel panel = new JPanel(new BorderLayout());
			// Placing the properties in the NORTH region keeps rows at their preferred height
			// instead of stretching to fill the scroll area.
			panel.add(panProps, BorderLayout.NORTH);
			// The tab title is the name set on the panel before it was added.
			tabPane.add(panProps.getName(), new JScrollPane(panel));
		}

		// Restores the previously selected tab only if it exists here, e.g. tabIndex 3 on the
		// optical port, which has one tab, leaves the default selection.
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}
		tabPane.addChangeListener(new DeviceNode.TabPaneChangeListener());

		JPanel panLED = new LEDPanelFMUX04(this);

		JPanel panN = new JPanel(new BorderLayout());
		panN.add(panLED, BorderLayout.WEST);
		panN.add(new JScrollPane(panTitle), BorderLayout.CENTER);

		
		JPanel panTool = new JPanel(new BorderLayout(0, 5));
		panTool.add(panN, BorderLayout.NORTH);
		
		if (tabPane.getTabCount() != 0) {
				
			panTool.add(tabPane, BorderLayout.CENTER);
		}

		return panTool;
	}

}
