/*
 * Builds a card-slot node's tree label and text colour from the agent's card data. The label is a
 * slot name plus card name, then an alias and an unsupported note where they apply.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SlotDescriptionFRM220 extends TreeNodeDescription {

	@SuppressWarnings("deprecation")
	public void updateAlarmStatus(AlarmNode alarmNode) {
		SlotFRM220 slotNode = (SlotFRM220)alarmNode;
		AgentFRM220 agentNode = (AgentFRM220)slotNode.getAgentNode();
		int rackId = slotNode.getRack();
		int siteId = slotNode.getSide();
		int slotId = slotNode.getSlot();
		int remoteLinkId = slotNode.getRemoteLink();
		
		boolean isActive = agentNode.getCardActive(rackId, siteId, slotId, remoteLinkId);
		// Inactive cards are drawn light gray; null falls back to the default colour, and
		// multi-linker nodes are never grayed.
		textNonSelectionColor = (!isActive && !slotNode.isRemoteMultiLinker()) ? Color.LIGHT_GRAY : null;
		
		String slotName = "";
		String cardName = "";
		
		if(slotNode.isRemoteMultiLinker()){
			
			// A multi-linker lists each link's card name in brackets, and the link count comes
			// from getCardLocalLinkNum.
			int remoteLinkNum = agentNode.getCardLocalLinkNum(rackId, slotId);
			for(remoteLinkId = 0; remoteLinkId < remoteLinkNum; remoteLinkId++){
				String childCardName = agentNode.getCardName(rackId, siteId, slotId, remoteLinkId);
				cardName += "[" + childCardName + "] ";
			}
			
			// Slot numbers below 10 get two padding spaces: slot 7 gives the slot word, two spaces
			// and 7, while slot 12 gets none.
			slotName = Language.Slot + (slotId < 10 ? "  " : "") + slotId;
			
		}else{
			cardName = agentNode.getCardName(rackId, siteId, slotId, remoteLinkId);
			if(slotNode.isRemoteMultiLinkSlot())
				slotName = Language.Remote + (char)('A' + remoteLinkId);
			
			else
				slotName = Language.Slot + (slotId < 10 ? "  " : "") + slotId;
		}
		
		text = slotName + ": " + cardName;
		
		if(!slotNode.isRemoteMultiLinker()){
			String aliasName = agentNode.getCardAliasName(rackId, siteId, slotId, remoteLinkId);
			if(aliasName != null)
				text += " [" + aliasName + "]";
			
		}
		
		if(!slotNode.isRemoteMultiLinker()){
			EmsAgent_FRM220.Card cardType = slotNode.getCardType();
			if(cardType == EmsAgent_FRM220.Card.Unsupported){
				text += ": " + Language.CardUnsupported;
			}
		}
		super.updateAlarmStatus(alarmNode);
	}
}
