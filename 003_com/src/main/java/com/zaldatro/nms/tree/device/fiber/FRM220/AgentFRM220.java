/*
 * Agent-level tree node for a fiber chassis. It sizes and refreshes its rack children from
 * hardware-version MIB properties, and resolves space-separated location text to an equipment
 * node. It also builds a scrolling tool panel from each rack's two site nodes and creates the
 * card-slot node subclass that matches the card type. Chassis and card queries go to the server
 * agent, cast to EmsAgentFRM220, with this node passed along. createEquipChildren fixes the rack
 * array's length, and checkEquipChildren then fills and prunes it against current MIB values.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220.CardType;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AgentFRM220 extends AgentNode {

	public AgentFRM220(NMSAgentImpl sa) {
		super(sa);
	}
	@Override
	protected void createEquipChildren() {
		// A 20-slot chassis gets room for 10 rack nodes; any other slot count gets a single rack
		// entry.
		if (getChassisSlotNum() == 20){
			equipChildren = new RackFRM220[10];			
		}
		else{
			equipChildren = new RackFRM220[1];
		}
	}
	@Override
	protected void checkEquipChildren(EmsTreeModel treeModel) {
		boolean isStructureChanged = false;

		for (int i = 0; i < equipChildren.length; i++) {
			// An 8-slot chassis keeps its hardware version under a different property name. The
			// rack index is appended, so rack 3 on such a chassis reads "snmpHWVerCH08.3".
			String propName = getChassisSlotNum() == 8? "snmpHWVerCH08":"snmpHWVer";
			String snmpHWVer = getMibPropertyValue(propName + "." + i);

			if (snmpHWVer == null || snmpHWVer.equals(""))
				// rack not present
			{
				// A rack node is created only for an empty entry, so a rack that stays present
				// keeps its existing node and children across refreshes.
				if (equipChildren[i] != null) {
					remove(equipChildren[i]);
					isStructureChanged = true;
				}
			} else {
				if (equipChildren[i] == null) {
					equipChildren[i] = new RackFRM220(this,i);
					isStructureChanged = true;
				}
			}
		}

		// One structure-changed event is fired after the whole scan, and only if some rack was
		// added or removed.
		if (isStructureChanged)
			treeModel.nodeStructureChanged(this);
	}

	/**
	 * Each space-separated token has the form "Name:Number". Rack keeps its number, slot becomes
	 * zero-based, Local sets site 0 and Remote sets site 1. A remote name longer than the Remote
	 * label takes its last letter as the link index, so a trailing B gives 1. A Rack or Slot token
	 * without a number makes Integer.parseInt throw NumberFormatException.
	 */
	@Override
	public DeviceNode getEquipByLocation(String location) {
		int rackId = -1;
		int siteId = -1;
		int slotId = -1;
		int remoteLinkId = -1;
		
		for (String equipStr : location.split(" ")) {
			String [] equipArr = equipStr.split(":");
			String equipName = equipArr[0];
			String equipNum = (equipArr.length >= 2) ? equipArr[1] : null;
			
			if (equipName.equalsIgnoreCase(Language.Rack)) {
				rackId = Integer.parseInt(equipNum);
			} else if (equipName.equalsIgnoreCase(Language.Slot)) {
				slotId = Integer.parseInt(equipNum) - 1;
			} else if (equipName.equalsIgnoreCase(Language.Local)) {
				siteId = 0;
			} else if (equipName.startsWith(Language.Remote)) {
				siteId = 1;
				if (!equipName.equalsIgnoreCase(Language.Remote))
					remoteLinkId = equipName.charAt(equipName.length() - 1) - 'A';
			}
		}
		
		// The lookup key is the agent's dbId followed by each part that was found, in rack, site,
		// slot, link order. For example, dbId 7, rack 2, local, slot 4 gives "7:2:0:3"; parts that
		// are absent are left out.
		String equipStructureId = "" + serverAgent.dbId;
		
		equipStructureId += (rackId != -1) ? ":" + rackId : "";
		equipStructureId += (siteId != -1) ? ":" + siteId : "";
		equipStructureId += (slotId != -1) ? ":" + slotId : "";
		equipStructureId += (remoteLinkId != -1) ? ":" + remoteLinkId : "";

		return getEquipment(equipStructureId);
	}
	
	@Override
	public JPanel getNodeToolPanel() {
		// With no children there is nothing to show, and the caller receives null instead of a
		// panel.
		if (agentNode.getChildCount() == 0)
			return null;
		
		JPanel panel = new JPanel();

		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		for (int i = 0; i < agentNode.getEquipChildren().length; i++) {
			if (agentNode.getEquipChildren()[i] == null)
				continue;
			// Each present rack must hold SiteFRM220 nodes at child indexes 0 and 1, which are
			// local and remote. Otherwise the cast or the lookup fails.
			for (int jj = 0; jj <=1; jj++) {
				SiteFRM220 siteNode = (SiteFRM220) agentNode.getEquipChildren()[i].getEquipChildren()[jj];
						
				panel.add(siteNode.getNodeToolPanel());
				// A fixed 20-pixel vertical gap separates consecutive site panels.
				panel.add(Box.createRigidArea(new Dimension(0, 20)));
			}
		}
		
		JPanel panTool = new JPanel(new BorderLayout());
		panTool.add(new JScrollPane(panel));

		return panTool;
	}

	/**
	 * The slot count is asked from the server agent on every call; checkEquipChildren calls this
	 * once per loop iteration.
	 */
	public int getChassisSlotNum() {
		return ((EmsAgentFRM220) serverAgent).getChassisSlotNum(this);
	}
	
	public CardType getCardType(int rackId, int siteId, int slotId, 	int remoteLinkId) {
		return ((EmsAgentFRM220) serverAgent).getCardType(rackId, siteId, slotId, remoteLinkId, this);
	}
	
	public String getCardOidPrefix(int rackId, int siteId, int slotId, 	int remoteLinkId) {
		return ((EmsAgentFRM220) serverAgent).getCardOidPrefix (rackId, siteId, slotId, remoteLinkId, this);
	}
	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId) {
		return ((EmsAgentFRM220) serverAgent).getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, this);
	}

	public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId) {
		return ((EmsAgentFRM220) serverAgent).getCardActive(rackId, siteId, slotId, remoteLinkId, this);
	}

	public int getCardLocalLinkNum(int rackId, int slotId) {
		return ((EmsAgentFRM220) serverAgent).getCardLocalLinkNum(rackId, slotId, this);
	}
	
	public String getCardName(int rackId, int siteId, int slotId, int remoteLinkId) {
		// Slot 1 is named "NMC" without a MIB lookup, whatever the site or link.
		if (slotId == 1)
			return "NMC";

		String propName = null;
		
		if (siteId == 0)
			propName = "localCardName." + rackId + "." + slotId;
		else {
			// Only remote link 1 has its own property family. Every other link value, including -1
			// and 0, reads the plain remote card name.
			switch (remoteLinkId)
			{
			case 1:
				propName = "remoteBCardName." + rackId + "." + slotId;
				break;
			default:
				propName = "remoteCardName." + rackId + "." + slotId;
				break;
			}
		}

		String cardName = agentNode.getMibPropertyValue(propName);
		
		// A missing, blank or literal "Empty" value, compared case-insensitively after trimming,
		// becomes the localized empty label.
		if (cardName == null || cardName.equals("")) {
			return Language.Empty;
		} else {
			cardName = cardName.trim();
			
			if (cardName.equalsIgnoreCase("Empty"))
				return Language.Empty;
			
			// Model prefixes are removed wherever they occur in the name, so " FRM220-E1 " becomes
			// "E1" after trimming.
			cardName = cardName.replace("FRM220-", "");
			cardName = cardName.replace("FRM220A-", "");
			cardName = cardName.replace("FRM220 OFC-", "");
			cardName = cardName.replace("FMC-", "");
			cardName = cardName.replace("FTH4-", "");
			
			return cardName;
		}
	}
	
	public String getCardAliasName(int rackId, int siteId, int slotId, int remoteLinkId) {
		// For remote link 1 the letter B is appended, so rack 2 slot 5 reads "aliasRemoteB.2.5".
		// Remote links 0 and -1 use the bare "aliasRemote" name.
		String propName = (siteId == 0) ? "aliasLocal" : "aliasRemote";
		
		if (siteId == 1 && remoteLinkId > 0)
			propName += (char)('A' + remoteLinkId);
		
		propName += "." + rackId + "." + slotId;
		
		String aliasName = agentNode.getMibPropertyValue(propName);
		
		// An empty alias is returned as null, so callers can tell "no alias" from a real name.
		if (aliasName.equals(""))
			aliasName = null;
		
		return aliasName;
	}

	public SlotFRM220 createCardSlot(DeviceNode deviceNode, int slotId) {
		// A link of -1 means the card is not addressed by a specific remote link.
		return createCardSlot(deviceNode, slotId, -1);
	}

	public SlotFRM220 createCardSlot(DeviceNode deviceNode, int slotId, int remoteLinkId) {
		int rackId = deviceNode.getRackId();
		int siteId = deviceNode.getSiteId();
		
		// This cast local shadows the inherited field so that the FRM220-specific card queries
		// below can be called.
		AgentFRM220 agentNode = (AgentFRM220) this.agentNode;
		
		// The local NMC in slot 1 is built directly without a card-type lookup. Every card node
		// gets slotId - 1, so slot 1 becomes index 0.
		if (siteId == 0 && slotId == 1)
			return new CardFRM220_NMC(deviceNode, slotId - 1, remoteLinkId, CardType.CARD_NMC);
				
		CardType cardType = agentNode.getCardType(rackId, siteId, slotId, remoteLinkId);
		int linkNum = agentNode.getCardLocalLinkNum(rackId, slotId);
		
		// For a card with several local links, the remote side without a specific link gets the
		// generic node, whatever its card type.
		if (linkNum > 1 && siteId == 1 && remoteLinkId == -1) {
			return new CardFRM220_Other(deviceNode, slotId - 1, remoteLinkId, cardType);
		}
	
		// Several card types share one node class here. Any type not listed below falls through to
		// the generic CardFRM220_Other node.
		switch (cardType) {
		case CARD_E1T1:
			return new CardFRM220_E1T1(deviceNode, slotId - 1, remoteLinkId, cardType);
	
		case CARD_DATA:
			return new CardFRM220_DATA(deviceNode, slotId - 1, remoteLinkId, cardType);
	
		case CARD_ET100:
			return new CardFRM220_ET100(deviceNode, slotId - 1, remoteLinkId, cardType);
	
		case CARD_SERIAL:
			return new CardFRM220_SERIAL(deviceNode, slotId - 1, remoteLinkId, cardType);
	
		case CARD_FXOFXS:
			return new CardFRM220_FXOFXS(deviceNode, slotId - 1, remoteLinkId, cardType);
	
		case CARD_100I:
		case CARD_FMC_100I:
			return new CardFRM220_100I(deviceNode, slotId - 1, remoteLinkId, cardType);
	
		case CARD_100IS_2:
			return new CardFRM220_100IS_2(deviceNode, slotId - 1, remoteLinkId, cardType);
			
		case CARD_FOM01:
			return new CardFRM220_FOM01(deviceNode, slotId - 1, remoteLinkId, cardType);
	
		case CARD_FOM04:
			return new CardFRM220_FOM04(deviceNode, slotId - 1, remoteLinkId, cardType);
	
		case CARD_MD40_5157:
		case CARD_MD40_5561:
		case CARD_MD40_UP02:
		case CARD_MD40_WA:
		case CARD_MD40_WB:
		case CARD_MD80:
		case CARD_MD80_UP01:
			return new CardFRM220_MD(deviceNode, slotId - 1, remoteLinkId, cardType);
	
		case CARD_2R4G_2S:
		case CARD_2R4G_3S:
			return new CardFRM220_2R4G(deviceNode, slotId - 1, remoteLinkId, cardType);
	
		case CARD_3R10G_SS:
			return new CardFRM220_3R10G(deviceNode, slotId - 1, remoteLinkId, cardType);
	
		case CARD_10G_SX:
		case CARD_10G_XX:
		case CARD_10G_SXX:
			return new CardFRM220_10G(deviceNode, slotId - 1, remoteLinkId, cardType);
	
		case CARD_FSW103:
			return new CardFRM220_FSW103(deviceNode, slotId - 1, remoteLinkId, cardType);
	
		case CARD_1000EDS:
		case CARD_1000ES_2F:
		case CARD_1000ES_1:
		case CARD_1000E_2F:
		case CARD_1000E_1:
			return new CardFRM220_1000EDS(deviceNode, slotId - 1, remoteLinkId, cardType);
	
		case CARD_1002ES:
			return new CardFRM220_1002ES(deviceNode, slotId - 1, remoteLinkId, cardType);
			
		case CARD_100I_2E:
			return new CardFRM220_100I_2E(deviceNode, slotId - 1, remoteLinkId, cardType);

	

		case CARD_100A:
		case CARD_100AS:
			return new CardFRM220_100AS(deviceNode, slotId - 1, remoteLinkId, cardType);
	
		case CARD_100M:
		case CARD_100MS:
		case CARD_1000M:
		case CARD_1000MS:
			return new CardFRM220_100M(deviceNode, slotId - 1, remoteLinkId, cardType);
	
		case CARD_1000EAS:
		case CARD_1000EAS_1:
		case CARD_1000EAS_2F:
		case CARD_1000EA_1:
		case CARD_1000EA_2F:
			return new CardFRM220_1000EAS(deviceNode, slotId - 1, remoteLinkId, cardType);

		case CARD_1000EASX:
			return new CardFRM220_1000EASX(deviceNode, slotId - 1, remoteLinkId, cardType);

		default:
			return new CardFRM220_Other(deviceNode, slotId - 1, remoteLinkId, cardType);
		}
	}

}
