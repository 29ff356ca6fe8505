/*
 * Builds the agent-level tree node for an FRM220R4 chassis, which sizes and fills its rack
 * children from MIB properties, maps text locations to structure ids, and picks the card node
 * class for each slot. createEquipChildren must run before checkEquipChildren, because
 * checkEquipChildren walks the equipChildren array that createEquipChildren allocates. Card type,
 * OID parts, activity and link counts come from the EmsAgentFRM220R4 server agent, while card
 * names, aliases and fan labels are read from MIB property values.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220R4;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AgentFRM220R4 extends AgentNode {

	public AgentFRM220R4(NMSAgentImpl serverAgent) {
		super(serverAgent);
	}

	@Override
	protected void createEquipChildren() {
		// A 20-slot chassis gets room for 10 racks, and any other slot count gets a single rack at
		// index 0.
		if (getChassisSlotNum() == 20) {
			equipChildren = new RackFRM220R4[10];
		} else {
			equipChildren = new RackFRM220R4[1];
		}
	}

	@Override
	protected void checkEquipChildren(EmsTreeModel treeModel) {
		boolean isStructureChanged = false;

		// create racks
		int rackId = 0;
		// Each rack index is probed by a MIB property suffixed with that index, such as
		// "chassisType.3" for rack 3, or "fanRPM1.3" in testing mode.
		for (rackId = 0; rackId < equipChildren.length; rackId++) {
			String propName = "chassisType";
			if (MakeVersion.isTestingMode())
				propName = "fanRPM1";

			String snmpHWVer = this.getMibPropertyValue(propName + "." + rackId);
			// A null or empty value means the rack is absent, so an existing node for it is taken
			// out of the tree and no new one is made.
			if (snmpHWVer == null || snmpHWVer.equals("")) {
				if (equipChildren[rackId] != null) {
					this.remove(equipChildren[rackId]);
					isStructureChanged = true;
				}
				continue;
			}
			if (equipChildren[rackId] == null) {
				equipChildren[rackId] = new RackFRM220R4(this, rackId);
				isStructureChanged = true;
			}
		}
		// The tree model is notified once, after all racks are checked, and only if a rack node
		// was added or removed.
		if (isStructureChanged) {
			treeModel.nodeStructureChanged(this);
		}

	}

	@Override
	public DeviceNode getEquipByLocation(String location) {
		int rackId = -1;
		int siteId = -1;
		int slotId = -1;
		int remoteLinkId = -1;

		// Tokens are separated by spaces and each has the form "Name:id". A Rack or Slot token
		// without a colon leaves the id null, and Integer.parseInt then throws
		// NumberFormatException.
		String equipNames[] = location.split(" ");
		for (String equipment : equipNames) {
			String equipNameParts[] = equipment.split(":");
			String equipName = equipNameParts[0];
			String equipId = (equipNameParts.length >= 2) ? equipNameParts[1] : null;
			if (equipName.equalsIgnoreCase(Language.Rack)) {
				rackId = Integer.parseInt(equipId);
			} else if (equipName.equalsIgnoreCase(Language.Slot)) {
				// Slots are numbered from 1 in the location text but from 0 in the structure id,
				// so "Slot:3" gives 2.
				slotId = Integer.parseInt(equipId) - 1;
			} else if (equipName.equalsIgnoreCase(Language.Local)) {
				siteId = 0;
			} else if (equipName.startsWith(Language.Remote)) {
				siteId = 1;
				if (!equipName.equalsIgnoreCase(Language.Remote)) {
					// The last letter of a longer Remote token is the link, counted from 'A' as 0,
					// so a trailing 'C' gives link 2.
					remoteLinkId = equipName.charAt(equipName.length() - 1) - 'A';
				}
			}
		}

		// format as [AgentNode id]:[Rack id]:[Site id]:[Slot id]:[Remote link id]
		String equipStructureId = serverAgent.dbId + "";
		// Only the parts found in the location are appended. Rack 1, remote site, "Slot:3" and
		// link C give "dbId:1:1:2:2", and a rack alone gives "dbId:1".
		equipStructureId += (rackId != -1) ? ":" + rackId : "";
		equipStructureId += (siteId != -1) ? ":" + siteId : "";
		equipStructureId += (slotId != -1) ? ":" + slotId : "";
		equipStructureId += (remoteLinkId != -1) ? ":" + remoteLinkId : "";

		return getEquipment(equipStructureId);
	}

	@Override
	public JPanel getNodeToolPanel() {
		if (agentNode.getChildCount() == 0)
			return null;

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		for (int rackId = 0; rackId < agentNode.getEquipChildren().length; rackId++) {
			RackFRM220R4 rackNode = (RackFRM220R4) agentNode.getEquipChildren()[rackId];
			if (rackNode == null)
				continue;

			// Each site of each present rack adds its own tool panel, followed by a 20-pixel gap,
			// and the whole stack is wrapped in a scroll pane.
			for (int siteId = 0; siteId < rackNode.getEquipChildren().length; siteId++) {
				SiteFRM220R4 siteNode = (SiteFRM220R4) rackNode.getEquipChildren()[siteId];
				panel.add(siteNode.getNodeToolPanel());
				panel.add(Box.createRigidArea(new Dimension(0, 20)));
			}
		}
		JPanel panTool = new JPanel(new BorderLayout());
		panTool.add(new JScrollPane(panel));
		return panTool;
	}

	public int getChassisSlotNum() {
		return ((EmsAgentFRM220R4) serverAgent).getChassisSlotNum(this);
	}

	public int getFanNum() {
		String chType = agentNode.getMibPropertyValue("chassisType.0");
		int fanNum = 4;
		if (chType.equalsIgnoreCase("ch20")) {
			fanNum = 2;
		}
		return fanNum;
	}

	public String getFanName(int i) {
		String chType = agentNode.getMibPropertyValue("chassisType.0");
		String idx = "";
		if (chType.equalsIgnoreCase("ch08")) {
			// A ch08 chassis labels fans 1 to 4 as 1a, 1b, 2a, 2b, while ch08f and ch20h use 1-1,
			// 1-2, 2-1, 2-2, and other types use the plain number. In the first two layouts, any
			// index other than 1 to 3 gets the fourth label.
			idx = (i == 1) ? "1a" : (i == 2) ? "1b" : (i == 3) ? "2a" : "2b";
		} else if (chType.equalsIgnoreCase("ch08f") || chType.equalsIgnoreCase("ch20h")) {
			idx = (i == 1) ? "1-1" : (i == 2) ? "1-2" : (i == 3) ? "2-1" : "2-2";
		} else {
			idx = i + "";
		}
		return Language.Fan + " " + idx;
	}

	public EmsAgentFRM220R4.CardType getCardType(int rackId, int siteId, int slotId, int remoteLinkId) {
		return ((EmsAgentFRM220R4) serverAgent).getCardType(rackId, siteId, slotId, remoteLinkId, this);
	}

	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId) {
		return ((EmsAgentFRM220R4) serverAgent).getCardOidPrefix(rackId, siteId, slotId, remoteLinkId, this);
	}

	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId) {
		return ((EmsAgentFRM220R4) serverAgent).getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, this);
	}

	public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId) {

		return ((EmsAgentFRM220R4) serverAgent).getCardActive(rackId, siteId, slotId, remoteLinkId, this);
	}

	public int getCardLocalLinkNum(int rackId, int slotId) {
		return ((EmsAgentFRM220R4) serverAgent).getCardLocalLinkNum(rackId, slotId, this);
	}

	public String getCardName(int rackId, int siteId, int slotId, int remoteLinkId) {
		// Slot 1 is named NMC-R4 at every site without reading the MIB.
		if (slotId == 1)
			return "NMC-R4";
		// The key numbers the site from 1, so the local site of rack 0, slot 4 reads
		// "cardName.0.4.1".
		String propName = "cardName." + rackId + "." + slotId + "." + (siteId + 1);
		String cardName = agentNode.getMibPropertyValue(propName);
		if (cardName == null || cardName.equals(""))
			return Language.Empty;
		cardName = cardName.trim();
		if (cardName.equalsIgnoreCase("Empty")) {
			return Language.Empty;
		} else if (cardName.toUpperCase().equalsIgnoreCase("12G3R")) {
			return "TP";
		} else if (cardName.toUpperCase().equalsIgnoreCase("ACSC16D")) {
			return "ACSC16DA";
		} else {
			return getCardName_GetUIName(cardName);
		}
	}

	public static String getCardName_GetUIName(String cardName) {
		// Replacements run in this order on every occurrence, so "FRM220-CWDM8-MS" becomes
		// "CWDM8-MS" and then "8MS".
		cardName = cardName.replace("FRM220-", "");
		cardName = cardName.replace("FRM220A-", "");
		cardName = cardName.replace("FRM220 OFC-", "");
		cardName = cardName.replace("FMC-", "");
		cardName = cardName.replace("FTH4-", "");
		cardName = cardName.replace("2CH Edge WDMM", "2 Edge WDM");
		cardName = cardName.replace("CWDM8-", "8"); // ACSC8
		cardName = cardName.replace("CWDM16-", "16"); // ACSC16
		return cardName;
	}

	public String getCardAliasName(int rackId, int siteId, int slotId, int remoteLinkId) {
		String propName = (siteId == 0) ? "aliasLocal" : "aliasRemote";
		// Only links above 0 add a letter, so link 1 reads "aliasRemoteB.<rack>.<slot>", while
		// links 0 and -1 read plain "aliasRemote".
		if (siteId == 1 && remoteLinkId > 0) {
			propName += (char) ('A' + remoteLinkId);
		}
		propName = propName + "." + rackId + "." + slotId;

		String aliasName = this.agentNode.getMibPropertyValue(propName);
		if (aliasName.equals(""))
			aliasName = null;
		return aliasName;

	}

	public SlotFRM220R4 createCardSlot(DeviceNode deviceNode, int slotId) {
		return createCardSlot(deviceNode, slotId, -1);
	}

	public SlotFRM220R4 createCardSlot(DeviceNode deviceNode, int slotId, int remoteLinkId) {

		int rackId = deviceNode.getRackId();
		int siteId = deviceNode.getSiteId();

		AgentFRM220R4 agentNode = (AgentFRM220R4) this.agentNode;
		// The local slot 1 always gets the NMC card without asking the server agent for its type.
		// Every card node receives the slot as a 0-based index (slotId - 1).
		if (siteId == 0 && slotId == 1)
			return new CardFRM220R4_NMC(deviceNode, slotId - 1, remoteLinkId, EmsAgentFRM220R4.CardType.CARD_NMC_R4);

		EmsAgentFRM220R4.CardType cardType = agentNode.getCardType(rackId, siteId, slotId, remoteLinkId);
		int linkNum = agentNode.getCardLocalLinkNum(rackId, slotId);

		// A card with several local links, shown at the remote site with no link chosen, gets the
		// generic node instead of a type-specific one.
		if (linkNum > 1 && siteId == 1 && remoteLinkId == -1)
			return new CardFRM220R4_Other(deviceNode, slotId - 1, remoteLinkId, cardType);

		switch (cardType) {
		case CARD_TP:
			return new CardFRM220R4_12G3R(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_ACSC16D:
		case CARD_ACSC16MS:
		case CARD_ACSC8MOES:
		case CARD_ACSC8MS:
		case CARD_EDGE_WDMM:
			return new CardFRM220R4_MD(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_PROTECTION:
			return new CardFRM220R4_Protection(deviceNode, slotId - 1, remoteLinkId, cardType);
		default:
			return new CardFRM220R4_Other(deviceNode, slotId - 1, remoteLinkId, cardType);
		}

	}

}
