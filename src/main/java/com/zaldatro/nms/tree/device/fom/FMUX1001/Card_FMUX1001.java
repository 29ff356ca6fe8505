/*
 * Builds the configuration tabs of a supported card: Device, Optical, four Port tabs and LAN. Only
 * the tab at tabIndex is filled in. For Device, Optical and LAN, tabSubIndex picks a sub-page, and
 * an option strip with the same choices is placed above it. Pages get the device id and the card's
 * one-based side, and the function panel for the card is a Function_Card.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.device.FMUX1001.CardType_FMUX1001;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Card_FMUX1001 extends Slot {
	public Card_FMUX1001(DeviceNode parent, CardType_FMUX1001 type, int side, String firmware, String hardware, String cpld, String fpga, String alias) {
		super(parent, type, side, firmware, hardware, cpld, fpga, alias);
	}

	@Override
	protected JPanel getFunctionPanel(int device, int type, int side, MibConfigPagePanel2 panel) {
		return new Function_Card(device, type, side, panel);
	}

	@Override
	public MibConfigPanel[] getConfigPanels() {
		int device = agentNode.serverAgent.dbId;
		int side = getSide();
		int index = tabIndex;

		// One-based side string passed to the pages: side 0 gives "1" and side 1 gives "2".
		String index2 = (side + 1) + "";

		ArrayList<String> lsNames = new ArrayList<String>();

		lsNames.add("Device");
		lsNames.add("Optical");
		lsNames.add("Port 1");
		lsNames.add("Port 2");
		lsNames.add("Port 3");
		lsNames.add("Port 4");
		lsNames.add("LAN");

		ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();
		for (int i = 0; i < lsNames.size(); i++) {
			String name = lsNames.get(i);

			MibConfigPanel panel = new MibConfigPanel(device, name);
			lsPanels.add(panel);

			if (i == index) {
				String[] options = null;
				JPanel panPage = null;
				try {
					if (name.equals("Device")) {
						// tabSubIndex indexes these options. Example: a tabSubIndex of 1 on the
						// LAN tab opens the QoS page titled "LAN > QoS".
						options = new String[] { "System", "Alarm", "Phone" };
						String option = options[tabSubIndex];
						String name2 = String.format("%s > %s", name, option);
						if (option.equals("System")) {
							panPage = new Page_Device_System(device, index2, name2);
						} else if (option.equals("Alarm")) {
							panPage = new Page_Device_Alarm(device, index2, name2);
						} else if (option.equals("Phone")) {
							panPage = new Page_Device_Phone(device, index2, name2);
						}
					} else if (name.equals("Optical")) {
						options = new String[] { "Optical", "DD" };
						String option = options[tabSubIndex];
						String name2 = String.format("%s > %s", name, option);
						if (option.equals("Optical")) {
							// This page also gets the card side, and its title is the plain tab
							// name.
							panPage = new Page_Optical_Optical(device, side, index2, name);
						} else if (option.equals("DD")) {
							panPage = new Page_Optical_DD(device, index2, name2);
						}
					} else if (name.equals("Port 1")) {
						// Each Port tab passes the agent node and its own port number, 1 to 4.
						panPage = new Page_Port(agentNode, device, 1, index2, name);
					} else if (name.equals("Port 2")) {
						panPage = new Page_Port(agentNode, device, 2, index2, name);
					} else if (name.equals("Port 3")) {
						panPage = new Page_Port(agentNode, device, 3, index2, name);
					} else if (name.equals("Port 4")) {
						panPage = new Page_Port(agentNode, device, 4, index2, name);
					} else if (name.equals("LAN")) {
						options = new String[] { "LAN", "QoS", "Port VLAN", "802.1Q VLAN" };
						String option = options[tabSubIndex];
						String name2 = String.format("%s > %s", name, option);
						if (option.equals("LAN")) {
							panPage = new Page_Lan_Lan(device, index2, name2);
						} else if (option.equals("QoS")) {
							panPage = new Page_Lan_QoS(device, index2, name2);
						} else if (option.equals("Port VLAN")) {
							panPage = new Page_Lan_PortVlan(device, index2, name2);
						} else if (option.equals("802.1Q VLAN")) {
							panPage = new Page_Lan_1QVlan(device, index2, name2);
						}
					}
				} catch (Exception e) {
					// A page that fails to build is printed and leaves panPage null, which shows
					// the no-property label.
					e.printStackTrace();
				}

				MibConfigPanel.OptionPanel panOption = null;
				// The option strip is made only for tabs that set options, and its listener reacts
				// when the sub-page choice changes.
				if (options != null) {
					panOption = panel.getOptionPanel(options, tabSubIndex);
					panOption.addIndexChangeListener(new OptionPanelListenter());
				}

				JPanel panConfig = panel.getConfigurationPanel();

				GridBagConstraints gc = panel.getDefaultGridBagConstraints();
				gc.gridwidth = GridBagConstraints.REMAINDER;

				if (panOption != null) {
					panConfig.add(panOption, gc);
				}

				if (panPage == null) {
					gc.fill = GridBagConstraints.BOTH;
					gc.weighty = 1;
					panConfig.add(new JLabel(Language.MsgNoProperty, SwingConstants.CENTER), gc);
				} else {
					panConfig.add(panPage, gc);
					// Glue takes the leftover height so the page stays at the top.
					gc.weighty = 1;
					gc.gridwidth = GridBagConstraints.REMAINDER;
					panConfig.add(Box.createGlue(), gc);
				}
			}
		}

		return lsPanels.toArray(new MibConfigPanel[0]);
	}
}
