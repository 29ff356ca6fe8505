/*
 * Models an FMUX01A agent as a tree node with two site children, local and remote. It also keeps a
 * table of which card sits in each port of each site. checkEquipChildren refreshes that table from
 * the agent's card-type MIB values, then creates any missing site children. Channel nodes read the
 * same table through getPortTypes to choose which MIB properties to query. getEquipByLocation
 * turns a location text into a colon-joined structure id, and getNodeToolPanel builds a per-site
 * summary while the agent is connected.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01A;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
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
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

public class AgentFMUX01A extends AgentNode {
	/**
	 * Keys are the site name joined to the port name with no separator, such as "localPort 1" or
	 * "remoteOpti", and values are card names. Entries are only added or overwritten, never
	 * removed, so a port missing from a later card-type string keeps its earlier card.
	 */
	private HashMap<String, String> hmPortTypes = new HashMap<String, String>();

	public AgentFMUX01A(NMSAgentImpl serverAgent) {
		super(serverAgent);
	}

	@Override
	protected void createEquipChildren() {
		// Index 0 is the local site and 1 the remote; both slots stay null until
		// checkEquipChildren fills them.
		equipChildren = new SiteFMUX01A[2];
	}

	@Override
	protected void checkEquipChildren(EmsTreeModel treeModel) {
		String oidCardType;
		for (int i = 0; i < 2; i++) {
			String siteName = (i == 0 ? "local" : "remote");
			oidCardType = siteName + "_Interface-Card-Type";
			String strCardType = agentNode.getMibPropertyValue(oidCardType);
			// An "Unlink!" or empty card-type value marks the optical port and ports 1 to 4 of
			// that site as "NoCard".
			if (strCardType.equalsIgnoreCase("Unlink!") || strCardType.equalsIgnoreCase("")) {
				String sVal = "NoCard";
				hmPortTypes.put(siteName + "Opti", sVal);
				hmPortTypes.put(siteName + "Port 1", sVal);
				hmPortTypes.put(siteName + "Port 2", sVal);
				hmPortTypes.put(siteName + "Port 3", sVal);
				hmPortTypes.put(siteName + "Port 4", sVal);
			} else {
				// Splits on both '[' and ']', so "[Port 1:E1][Port 2:V.35]" yields "Port 1:E1" and
				// "Port 2:V.35", stored under localPort 1 and localPort 2. Tokens without a colon
				// are skipped.
				StringTokenizer stoken = new StringTokenizer(strCardType, "[]");
				while (stoken.hasMoreElements()) {
					String sCard = stoken.nextToken();
					if (sCard.contains(":")) {
						String[] splits = sCard.split(":");
						String portName = splits[0].trim();
						String cardName = splits[1].trim();
						String s = hmPortTypes.get(siteName + portName);
						if (!cardName.equalsIgnoreCase(s)) {
							hmPortTypes.put(siteName + portName, cardName);
						}
					}
				}
			}
		}
		boolean isStructureChanged = false;
		// The tree model is told of a structure change only when a site node was newly made, so
		// repeated refreshes don't rebuild the tree.
		for (int i = 0; i < equipChildren.length; i++) {
			if (equipChildren[i] == null) {
				equipChildren[i] = new SiteFMUX01A(this, i);
				isStructureChanged = true;
			}
		}

		if (isStructureChanged) {
			treeModel.nodeStructureChanged(this);
		}
	}

	@Override
	public DeviceNode getEquipByLocation(String location) {
		int siteId = -1;
		int portId = -1;
		int chanId = -1;
		// A later token of the same kind overwrites an earlier one, and an id left at -1 is
		// dropped from the structure id.
		for (String equipment : location.split(" ")) {
			// each token is either "Name" or "Name:Id"
			String[] equipParts = equipment.split(":");
			String equipName = equipParts[0];
			String equipId = (equipParts.length >= 2 ? equipParts[1] : null);
			if (equipName.equalsIgnoreCase(Language.Local)) {
				siteId = 0;
			} else if (equipName.equalsIgnoreCase(Language.Remote)) {
				siteId = 1;
			} else if (equipName.equalsIgnoreCase(Language.Optical)) {
				// Optical:n gives port id n-1 and Port:n gives n+1, so Optical:1 is 0 and Port:2
				// is 3.
				portId = Integer.parseInt(equipId) - 1;
			} else if (equipName.equalsIgnoreCase(Language.Port)) {
				portId = Integer.parseInt(equipId) + 1;
			} else if (equipName.equalsIgnoreCase(Language.Channel)) {
				// Only the first letter counts, so A gives 0 and B gives 1.
				chanId = equipId.charAt(0) - 'A';
			}
		}

		// For example, Local, Port:2 and Channel:B in the Language words build dbId:0:3:1, which
		// getEquipment then resolves.
		String equipStructureId = serverAgent.dbId + "";
		equipStructureId += (siteId != -1 ? (":" + siteId) : "");
		equipStructureId += (portId != -1 ? (":" + portId) : "");
		equipStructureId += (chanId != -1 ? (":" + chanId) : "");
		return getEquipment(equipStructureId);
	}

	@Override
	public JPanel getNodeToolPanel() {
		String connectStatus = getMibPropertyValue("Connect");
		// When the Connect value is absent or "disconnected", no panel is built and null is
		// returned.
		if (connectStatus != null && !connectStatus.equalsIgnoreCase("disconnected")) {
			JPanel panN = new JPanel(new GridLayout(0, 1, 0, 10));
			for (int i = 0; i < 2; i++) {
				String siteName = i == 0 ? "local" : "remote";

				// agent titles: name, ip
				Vector<String[][]> vtTitleName = new Vector<String[][]>();
				String[][] titles = new String[][] { { Language.Name3 + "", agentNode.getMibPropertyValue("Name") }, { Language.IP + "", agentNode.serverAgent.ipAddress } };
				vtTitleName.add(titles);

				// card titles
				String oidFWVersion = siteName + "_Firmware51-Version";
				String oidSNMPVersion = siteName + "_SNMP-Version";
				titles = new String[][] { { agentNode.getMibProperty(oidFWVersion).displayedName, agentNode.getMibPropertyValue(oidFWVersion) }, { agentNode.getMibProperty(oidSNMPVersion).displayedName, agentNode.getMibPropertyValue(oidSNMPVersion) },
						{ Language.Site + "", i == 0 ? Language.Local + "" : Language.Remote + "" } };
				vtTitleName.add(titles);

				JPanel panTitle = new JPanel(new GridLayout(vtTitleName.size(), 1, 0, 0));
				for (String[][] tiles : vtTitleName) {
					JPanel panel = new JPanel(new GridLayout(2, tiles.length, 0, 0));
					for (int n = 0; n < tiles.length; n++) {
						JLabel name = new JLabel(tiles[n][0], JLabel.CENTER);
						name.setOpaque(true);
						name.setBackground(UserColor.LightBlue);
						name.setForeground(Color.WHITE);
						name.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
						JLabel value = new JLabel(tiles[n][1], JLabel.CENTER);
						value.setForeground(Color.BLUE);
						value.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
						// Each name is inserted at index n while values are appended. This puts
						// all names in the grid's first row and the values in the second, each
						// value under its name.
						panel.add(name, n);
						panel.add(value);
					}
					panTitle.add(panel);
				}

				String borderName = null;
				if (i == 0)
					borderName = Language.Local;
				else
					borderName = Language.Remote;

				JPanel panSite = new JPanel(new BorderLayout());
				panSite.setBorder(BorderFactory.createTitledBorder(borderName));
				panSite.add(panTitle, BorderLayout.NORTH);
				// The LED panel uses the site child at index i, which checkEquipChildren creates.
				panSite.add(new LEDPanelFMUX01A(getEquipChildren()[i]), BorderLayout.CENTER);
				panN.add(panSite);
			}
			JPanel panSiteAll = new JPanel(new BorderLayout());
			panSiteAll.add(panN, BorderLayout.NORTH);
			JPanel panTool = new JPanel(new BorderLayout());
			panTool.add(new JScrollPane(panSiteAll));
			return panTool;
		} else
			return null;
	}

	/**
	 * Returns the map itself, not a copy; ChanFMUX01A reads it to pick MIB property names for a
	 * channel's card.
	 */
	public HashMap<String, String> getPortTypes() {
		return hmPortTypes;
	}
}
