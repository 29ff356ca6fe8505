/*
 * Builds and navigates the equipment tree for an FRM220 chassis agent, and supplies the card
 * details that rack, site and slot nodes ask for. It creates rack nodes from MIB hardware-version
 * properties, and it turns a text location into a colon-joined structure id for lookup. It reads
 * card names and aliases from MIB properties and picks the card node class for each slot. Chassis
 * slot count, card type, OID parts, activity and link counts are all forwarded to the server-side
 * EmsAgentFRM220, so serverAgent must be that type.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220.CardType;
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

public class AgentFRM220 extends AgentNode {
	
	public AgentFRM220(NMSAgentImpl serverAgent) {
		super(serverAgent);
	}

	/**
	 * Sizes the rack array from the chassis slot count: a 20-slot chassis gets 10 rack positions
	 * and any other chassis gets one. checkEquipChildren relies on this length.
	 */
	@Override
	protected void createEquipChildren() {
		if(getChassisSlotNum() == 20)
			this.equipChildren = new RackFRM220[10];
		else
			this.equipChildren = new RackFRM220[1];
	}

	/**
	 * Adds a rack node for each index whose hardware-version property is non-empty, and removes an
	 * existing node when the property is null or empty. The tree model is told about a change only
	 * once, after the loop, and only if a node was added or removed.
	 */
	@Override
	protected void checkEquipChildren(EmsTreeModel treeModel) {
		boolean isStructureChanged = false;
		for(int rackId=0; rackId<this.equipChildren.length; rackId++){
			boolean isCh04A = getMibPropertyValue("chassisType.0").equals("ch04A");
			// An 8-slot chassis is checked first, so it uses snmpHWVerCH08 even if its chassis
			// type is ch04A; for rack 2 on a ch04A chassis of another size the key is
			// "snmpHWVerCH04A.2".
			String propName = getChassisSlotNum()==8?"snmpHWVerCH08":(isCh04A?"snmpHWVerCH04A":"snmpHWVer");
			String snmpHWVer = getMibPropertyValue(propName+"."+rackId);
			if(snmpHWVer == null || snmpHWVer.equals("")){
				if(this.equipChildren[rackId] != null){
					this.remove(this.equipChildren[rackId]);
					isStructureChanged = true;
				}
			}else{
				if(this.equipChildren[rackId] == null){
					this.equipChildren[rackId] = new RackFRM220(this, rackId);
					isStructureChanged = true;
				}
			}
		}
		if(isStructureChanged)
			treeModel.nodeStructureChanged(this);
	}

	/**
	 * Parses a space-separated location of "Name:Id" tokens into ids, then appends each id that
	 * was found to serverAgent.dbId. For example, "Rack:0 RemoteB Slot:3" with dbId 5 gives rack
	 * 0, site 1, link 1 and slot 2, so the lookup id is "5:0:1:2:1". A token without ":" has a
	 * null id, so a Rack or Slot token must carry one or parseInt throws.
	 */
	@Override
	public DeviceNode getEquipByLocation(String location) {
		int rackId = -1, siteId = -1, slotId = -1, remoteLinkId = -1;
		for(String equipment: location.split(" ")){
			String[] equipParts = equipment.split(":");
			String equipName = equipParts[0];
			String equipId = equipParts.length>=2?equipParts[1]:null;
			if(equipName.equalsIgnoreCase(Language.Rack)){
				rackId = Integer.parseInt(equipId);
			}else if(equipName.equalsIgnoreCase(Language.Slot)){
				// Slot numbers in the location are 1-based, while structure ids use the zero-based
				// index that createCardSlot passes to the card nodes.
				slotId = Integer.parseInt(equipId)-1;
			}else if(equipName.equalsIgnoreCase(Language.Local)){
				siteId = 0;
			}else if(equipName.startsWith(Language.Remote)){
				siteId = 1;
				if(!equipName.equalsIgnoreCase(Language.Remote))
					remoteLinkId = equipName.charAt(equipName.length()-1) - 'A';
			}
		}
		String equipStructureId = serverAgent.dbId+"";
		equipStructureId += (rackId!=-1 ? ":"+rackId : "");
		equipStructureId += (siteId!=-1 ? ":"+siteId : "");
		equipStructureId += (slotId!=-1 ? ":"+slotId : "");
		equipStructureId += (remoteLinkId!=-1 ? ":"+remoteLinkId : "");
		return getEquipment(equipStructureId);
	}
	
	/**
	 * Returns null when the agent has no children. Otherwise it stacks the tool panel of every
	 * site in every present rack, with a 20-pixel gap after each one, inside a scroll pane. Empty
	 * rack positions are skipped, but each site entry is cast and used without a null check.
	 */
	@Override
	public JPanel getNodeToolPanel(){
		if(agentNode.getChildCount() == 0)
			return null;
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		for(int rackId=0; rackId<agentNode.getEquipChildren().length; rackId++){
			RackFRM220 rackNode = (RackFRM220)agentNode.getEquipChildren()[rackId];
			if(rackNode == null)
				continue;
			for(int siteId=0; siteId<rackNode.getEquipChildren().length; siteId++){
				SiteFRM220 siteNode = (SiteFRM220) rackNode.getEquipChildren()[siteId];
				panel.add(siteNode.getNodeToolPanel());
				panel.add(Box.createRigidArea(new Dimension(0, 20)));
			}
		}
		JPanel panTool = new JPanel(new BorderLayout());
		panTool.add(new JScrollPane(panel));
		return panTool;
	}

	/**
	 * Each of the following accessors casts serverAgent to EmsAgentFRM220 and passes this node
	 * along, so the server reads this agent's MIB data.
	 */
	public int  getChassisSlotNum(){
		return ((EmsAgentFRM220)serverAgent).getChassisSlotNum(this);
	}
	public CardType  getCardType(int rackId, int siteId, int slotId, int remoteLinkId){
		return ((EmsAgentFRM220)serverAgent).getCardType(rackId, siteId, slotId, remoteLinkId, this);
	}
	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId){
		return ((EmsAgentFRM220)serverAgent).getCardOidPrefix(rackId, siteId, slotId, remoteLinkId, this);
	}
	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId){
		return ((EmsAgentFRM220)serverAgent).getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, this);
	}
	public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId){
		return ((EmsAgentFRM220)serverAgent).getCardActive(rackId, siteId, slotId, remoteLinkId, this);
	}
	public int getCardLocalLinkNum(int rackId, int slotId){
		return ((EmsAgentFRM220)serverAgent).getCardLocalLinkNum(rackId, slotId, this);
	}
	/**
	 * Slot 1 is named from MakeVersion.VERSION alone ("MNT" for version 4, "NMC" otherwise) at
	 * either site. For other slots, site 0 reads localCardName, remote link 1 reads
	 * remoteBCardName, and any other remote link id, including -1, reads remoteCardName, all keyed
	 * by rack and slot.
	 */
	public String getCardName(int rackId, int siteId, int slotId, int remoteLinkId){
		if(slotId==1)
			return MakeVersion.VERSION == 4 ? "MNT" : "NMC";
		
		String propName = null;
		if(siteId == 0){
			propName = "localCardName."+rackId+"."+slotId;
		}else{
			switch(remoteLinkId){
			case 1:
				propName = "remoteBCardName."+rackId+"."+slotId;
				break;
			default:
				propName = "remoteCardName."+rackId+"."+slotId;
			}
		}
		String cardName = agentNode.getMibPropertyValue(propName);
		//(插卡不在位时，插卡名、插卡别名为null或空)
		if(cardName == null || cardName.equals(""))
			return Language.Empty;
		cardName = cardName.trim();
		// A device may report the literal "Empty" for a vacant slot, so it maps to the same
		// Language.Empty as a missing name.
		if(cardName.equalsIgnoreCase("Empty"))
			return Language.Empty;

		return getCardName_GetUIName(cardName);
	}
	
	/**
	 * Strips the fixed product prefixes so the name is short enough for display, e.g.
	 * "FRM220-1000EAS" becomes "1000EAS" and "CWDM16-MUX" becomes "16MUX". Each replace covers
	 * every occurrence, and "FRM220-" is removed before the longer "FRM220A-" and "FRM220 OFC-",
	 * which it does not match.
	 */
	public static String getCardName_GetUIName(String cardName) {
		cardName = cardName.replace("FRM220-", "");
		cardName = cardName.replace("FRM220A-", "");
		cardName = cardName.replace("FRM220 OFC-", "");
		cardName = cardName.replace("FMC-", ""); // 9GFOM_4-40:FMC-GFOM_4-40
		cardName = cardName.replace("FTH4-", ""); // FTH4-1 -> 1
		cardName = cardName.replace("2CH Edge WDMM", "2 Edge WDM");
		cardName = cardName.replace("CWDM8-", "8");
		cardName = cardName.replace("CWDM16-", "16");
		return cardName;
	}

	/**
	 * Builds a key such as "aliasRemoteB.0.3" for site 1, link 1, rack 0, slot 3. Link 0 or -1
	 * uses plain "aliasRemote", and site 0 ignores the link. An empty alias is returned as null,
	 * so callers must handle null.
	 */
	public String getCardAliasName(int rackId, int siteId, int slotId, int remoteLinkId){
		String propName = siteId == 0 ? "aliasLocal" : "aliasRemote";
		if(siteId==1 && remoteLinkId>0)
			propName = propName + (char)('A' + remoteLinkId);
		propName = propName+"."+rackId+"."+slotId;
		String aliasName = agentNode.getMibPropertyValue(propName);
		if(aliasName == null || aliasName.equals(""))
			aliasName = null;
		return aliasName;
	}
	
	/**
	 * A remote link id of -1 means no specific remote link.
	 */
	public SlotFRM220 createCardSlot(DeviceNode deviceNode, int slotId){
		return createCardSlot(deviceNode, slotId, -1);
	}

	/**
	 * The slotId given here is 1-based and is used for the MIB lookups, while every card node
	 * receives slotId - 1. A remote-site slot whose local card reports more than one link, when no
	 * specific link is given, becomes a generic card node whatever its type.
	 */
	public SlotFRM220 createCardSlot(DeviceNode deviceNode, int slotId, int remoteLinkId){
		int rackId = deviceNode.getRackId();
		int siteId = deviceNode.getSiteId();
		AgentFRM220 agentNode = (AgentFRM220)this.agentNode;
		//槽位1为NMC
		if(siteId==0 && slotId == 1){
			return new CardFRM220_NMC(deviceNode, slotId - 1 , remoteLinkId, CardType.CARD_NMC);
		}
		CardType cardType = agentNode.getCardType(rackId, siteId, slotId, remoteLinkId);
		int linkNum = agentNode.getCardLocalLinkNum(rackId, slotId);
		if(linkNum>1 && siteId==1 && remoteLinkId==-1){
			return new CardFRM220_Other(deviceNode, slotId - 1 , remoteLinkId, cardType);
		}
		// Card types sharing hardware behaviour map to one node class. When MakeVersion.VERSION is
		// 6, the 10G, 1000EAS and MSW202/MX210 families get their CardCHT variants, and any type
		// not listed falls through to CardFRM220_Other.
		switch(cardType){
		case CARD_EOE1:
			return new CardFRM220_Eoe1(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_EOE1G:
			return new CardFRM220_Eoe1G(deviceNode, slotId - 1, remoteLinkId, cardType);

		case CARD_IMUX4T:
		case CARD_IMUX4S:
		case CARD_IMUX5T:
		case CARD_IMUX5S:
		case CARD_IMUX8T:
		case CARD_IMUX8S:
		case CARD_IMUX16T:
		case CARD_IMUX16S:
			return new CardFRM220_4_5_8_16E1ET100(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_FTEC:
			return new CardFRM220_FTEC(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_E1T1:
			return new CardFRM220_E1T1(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_DATA:
			return new CardFRM220_DATA(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_ET100:
			return new CardFRM220_ET100(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_DS3E3:
			return new CardFRM220_DS3E3(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_SERIAL:
			return new CardFRM220_SERIAL(deviceNode, slotId - 1, remoteLinkId, cardType);	
		case CARD_FXOFXS:
			return new CardFRM220_FXOFXS(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_FXOFXS4:
			return new CardFRM220_FXOFXS4(deviceNode, slotId - 1, remoteLinkId, cardType);

		case CARD_FMC_100I:
		case CARD_100I:
			return new CardFRM220_100I(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_100IS_2:
			return new CardFRM220_100IS_2(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_10GE_TX:
		case CARD_10GE_TS:
			return new CardFRM220_10GE(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_1000T:
		case CARD_1000TS:
			return new CardFRM220_1000TS(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_FOM01:
			return new CardFRM220_FOM01(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_FOM04:
			return new CardFRM220_FOM04(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_GFOM04:
			return new CardFRM220_GFOM04(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_MD40_5157:
		case CARD_MD40_5561:
		case CARD_MD40_UP02:
		case CARD_MD40_WA:
		case CARD_MD40_WB:
		case CARD_MD41_WA:
		case CARD_MD41_WB:
		case CARD_MD80:
		case CARD_MD80_UP01:
		case CARD_CWDM8_MUX:
		case CARD_CWDM8_MUXOE:
		case CARD_CWDM16_MUX:
		case CARD_CWDM16_DMUX:
		case CARD_2CH_Edge_WDMM:
			return new CardFRM220_MD(deviceNode, slotId - 1, remoteLinkId, cardType);

		case CARD_Protection:
			return new CardFRM220_Protection(deviceNode, slotId - 1, remoteLinkId, cardType);

		case CARD_2R4G_2S:
		case CARD_2R4G_3S:
			return new CardFRM220_2R4G(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_3R27G_2S:
		case CARD_3R27G_3S:
			return new CardFRM220_3R27G(deviceNode, slotId - 1, remoteLinkId, cardType);

		case CARD_3R10G_SS:
			return new CardFRM220_3R10G(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_1000DS:
			return new CardFRM220_1000DS(deviceNode, slotId - 1, remoteLinkId, cardType);

		case CARD_10G_XX:
		case CARD_10G_SX:
		case CARD_10G_SXX:
			if(MakeVersion.VERSION == 6)
				return new CardCHTFRM220_10G(deviceNode, slotId - 1, remoteLinkId, cardType);
			return new CardFRM220_10G(deviceNode, slotId - 1, remoteLinkId, cardType);
			
		case CARD_16G_3R:
			return new CardFRM220_16G3R(deviceNode, slotId - 1, remoteLinkId, cardType);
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
		case CARD_IMC_100M:
		case CARD_IMC_100MS:
		case CARD_1000M:
		case CARD_1000MS:
		case CARD_IMC_1000M:
		case CARD_IMC_1000MS:
			return new CardFRM220_100M(deviceNode, slotId - 1, remoteLinkId, cardType);
		
		case CARD_1000EAS:
		case CARD_1000EAS_1:
		case CARD_1000EAS_2F:
		case CARD_1000EA_1:
		case CARD_1000EA_2F:
			if(MakeVersion.VERSION == 6)
				return new CardCHTFRM220_1000EAS(deviceNode, slotId - 1, remoteLinkId, cardType);
			return new CardFRM220_1000EAS(deviceNode, slotId - 1, remoteLinkId, cardType);
			
		case CARD_1000EASX:
			return new CardFRM220_1000EASX(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_1000EASX_1:
			return new CardFRM220_1000EASX_1(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_100AS_1:
			return new CardFRM220_100AS_1(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_1000EASX_2F:
			return new CardFRM220_1000EASX_2F(deviceNode, slotId - 1, remoteLinkId, cardType);

		case CARD_MSW202:
		case CARD_MX210:
			if(MakeVersion.VERSION == 6)
				return new CardCHTFRM220_MSW202(deviceNode, slotId - 1, remoteLinkId, cardType);
			return new CardFRM220_MSW202(deviceNode, slotId - 1, remoteLinkId, cardType);
			
		default:
			return new CardFRM220_Other(deviceNode, slotId - 1, remoteLinkId, cardType);
		}
	}

}
