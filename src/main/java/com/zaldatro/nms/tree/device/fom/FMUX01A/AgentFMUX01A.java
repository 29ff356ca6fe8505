/*
 * Represents an FMUX01A agent in the device tree, with two site children where index 0 is local
 * and 1 is remote. checkEquipChildren parses each site's interface-card-type MIB string into a
 * port-to-card map, which ChanDescriptionFMUX01A reads to choose which channel values to show, and
 * it creates any missing site nodes. getEquipByLocation turns a location text into a structure id
 * for lookup. The panel methods build a per-site configuration view and the alarm panels.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01A;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_Device;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.UserColor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

public class AgentFMUX01A extends AgentNode {
	/**
	 * Keys are site name plus port name, such as "localPort 1" or "remoteOpti", and values are
	 * card names. getPortTypes returns this same map, so callers see later updates.
	 */
	private HashMap<String, String> hmPortTypes = new HashMap<String, String>();

	public AgentFMUX01A(NMSAgentImpl serverAgent) {
		super(serverAgent);
	}

	public HashMap<String, String> getPortTypes() {
		return hmPortTypes;
	}

	@Override
	protected void createEquipChildren() {
		// Slots stay null until checkEquipChildren fills them.
		equipChildren = new SiteFMUX01A[2];
	}

	@Override
	protected boolean checkEquipChildren() {
		for (int siteID = 0; siteID < 2; siteID++) {
			String siteName = siteID == 0 ? "local" : "remote";
			String cardType = agentNode.getMibPropertyValue(siteName
					+ "_Interface-Card-Type");
			// For an unlinked or empty card type, the optical entry and ports 1 to 4 are set to
			// "NoCard", so channel lookups still find a value.
			if (cardType.equalsIgnoreCase("Unlink!")
					|| cardType.equalsIgnoreCase("")) {
				cardType = "NoCard";
				hmPortTypes.put(siteName + "Opti", cardType);
				hmPortTypes.put(siteName + "Port 1", cardType);
				hmPortTypes.put(siteName + "Port 2", cardType);
				hmPortTypes.put(siteName + "Port 3", cardType);
				hmPortTypes.put(siteName + "Port 4", cardType);
				continue;
			} else {
				// Pieces between brackets that hold a colon are read as "port:card"; for example
				// "[Port 1:E1]" maps "localPort 1" to "E1". Pieces without a colon are skipped.
				StringTokenizer tokens = new StringTokenizer(cardType, "[]");
				while (tokens.hasMoreElements()) {
					String token = tokens.nextToken();
					if (!token.contains(":"))
						continue;
					String[] splits = token.split(":");
					String portName = splits[0].trim();
					String cardName = splits[1].trim();
					String oldCardName = hmPortTypes
							.get(siteName + portName);
					// The comparison ignores case, so a change of case alone keeps the stored
					// name.
					if (!cardName.equalsIgnoreCase(oldCardName)) {
						hmPortTypes.put(siteName + portName, cardName);
					}
				}
			}
		}
		// True only when a site node was created in this call; changes to the port map alone do
		// not count.
		boolean isStructureChanged = false;
		for (int i = 0; i < equipChildren.length; i++) {
			if (equipChildren[i] == null) {
				equipChildren[i] = new SiteFMUX01A(this, i);
				isStructureChanged = true;
			}
		}
		return isStructureChanged;
	}

	@Override
	public DeviceNode getEquipByLocation(String location) {
		// A value of -1 means the part was absent, and it is left out of the structure id.
		int siteId = -1;
		int portId = -1;
		int chanId = -1;
		// Location parts are space-separated "name:id" pairs, matched to Language strings ignoring
		// case, and a later part overwrites an earlier one. Local, Port:2 and Channel:B give
		// "dbId:0:3:1"; Optical:1 gives port 0.
		for (String equipment : location.split(" ")) {
			String[] equipParts = equipment.split(":");
			String equipName = equipParts[0];
			String equipId = equipParts.length >= 2 ? equipParts[1] : null;
			if (equipName.equalsIgnoreCase(Language.Local)) {
				siteId = 0;
			} else if (equipName.equalsIgnoreCase(Language.Remote)) {
				siteId = 1;
			} else if (equipName.equalsIgnoreCase(Language.Optical)) {
				portId = Integer.parseInt(equipId) - 1;
			} else if (equipName.equalsIgnoreCase(Language.Port)) {
				portId = Integer.parseInt(equipId) + 1;
			} else if (equipName.equalsIgnoreCase(Language.Channel)) {
				// The letter's code minus 65 maps 'A' to 0 and 'B' to 1.
				chanId = (int) equipId.charAt(0) - 65;
			}
		}
		// Structure id: dbId[:site][:port][:channel]
		String equipStructureId = serverAgent.dbId + "";
		equipStructureId += (siteId != -1 ? (":" + siteId) : "");
		equipStructureId += (portId != -1 ? (":" + portId) : "");
		equipStructureId += (chanId != -1 ? (":" + chanId) : "");
		return getEquipment(equipStructureId);
	}

	@Override
	public JPanel getConfigurationPanel() {
		String connectStatus = this.getMibPropertyValue("Connect");
		// With no connection status or a "disconnected" one, there is no configuration panel and
		// null is returned.
		if ((connectStatus == null)
				|| connectStatus.equalsIgnoreCase("disconnected")) {
			return null;
		} else {
			JPanel panN = new JPanel(new GridLayout(0, 1, 0, 10));
			for (int siteID = 0; siteID < 2; siteID++) {
				String siteName = siteID == 0 ? "local" : "remote";
				Vector<String[][]> vtTitleName = new Vector<String[][]>();
				// Name & IP
				String[][] title1 = {
						{
								Language.Name3 + "",
								DeviceNode.getUIShortName(agentNode
										.getMibPropertyValue("Name")) },
						{ Language.IP + "", agentNode.serverAgent.ipAddress }, };
				vtTitleName.add(title1);
				// Firmware Version, SNMP Version & Site
				String oidFWVersion = siteName + "_Firmware51-Version";
				String oidSNMPVersion = siteName + "_SNMP-Version";
				String[][] title2 = {
						{
								agentNode.getMibProperty(oidFWVersion).displayedName,
								agentNode.getMibPropertyValue(oidFWVersion) },
						{
								agentNode.getMibProperty(oidSNMPVersion).displayedName,
								agentNode.getMibPropertyValue(oidSNMPVersion) },
						{
								Language.Site + "",
								siteID == 0 ? Language.Local + "" : Language.Remote + "" } };
				vtTitleName.add(title2);
				JPanel panTitle = new JPanel(new GridLayout(vtTitleName.size(),
						1, 0, 0));
				for (String[][] title : vtTitleName) {
					// Each title group becomes a two-row grid. Inserting each name at index i
					// keeps all names in the first row ahead of the appended values: after two
					// pairs the order is name0, name1, value0, value1.
					JPanel panel = new JPanel(new GridLayout(2, title.length,
							0, 0));
					for (int i = 0; i < title.length; i++) {
						JLabel name = new JLabel(title[i][0], JLabel.CENTER);
						name.setOpaque(true);
						name.setBackground(UserColor.LightBlue);
						name.setForeground(Color.WHITE);
						name.setBorder(BorderFactory.createBevelBorder(0));
						JLabel value = new JLabel(title[i][1], JLabel.CENTER);
						value.setForeground(Color.BLUE);
						value.setBorder(BorderFactory.createEtchedBorder(
								EtchedBorder.LOWERED));
						panel.add(name, i);
						panel.add(value);
					}
					panTitle.add(panel);
				}
				String borderName = null;
				if (siteID == 0) {
					borderName = Language.Local;
				} else {
					borderName = Language.Remote;
				}
				JPanel panSite = new JPanel(new BorderLayout());
				panSite.setBorder(BorderFactory.createTitledBorder(borderName));
				panSite.add(panTitle, BorderLayout.NORTH);
				// This relies on checkEquipChildren having created the site nodes first.
				panSite.add(new LEDPanelFMUX01A(this.getEquipChildren()[siteID]),
						BorderLayout.CENTER);
				panN.add(panSite);
			}		
			JPanel panSiteAll = new JPanel(new BorderLayout());
			panSiteAll.add(panN, BorderLayout.NORTH);
			
			JPanel panTool = new JPanel(new BorderLayout());
			panTool.add(new JScrollPane(panSiteAll));
			return panTool;
		}
	}

	@Override
	public JPanel getAlarmActivePanel() {
		// A new panel is built on each call.
		return new AlarmActive_Device(this);
	}

	@Override
	public JPanel getAlarmPanel() {
		// A new history panel is built on each call.
		return new AlarmHistory_Device(this);
	}
}
